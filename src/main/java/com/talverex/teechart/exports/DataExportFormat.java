package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;
import com.talverex.teechart.styles.ValuesLists;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Base of the formats that write the values of a chart's series (of one series, or of all).<br>
 * The values form a table: one row per point, and the columns: the point index (optional),
 * then for each series its point labels (optional) and its value lists (X only when the series
 * has X values of its own, then Y and any other list). A header row names the columns
 * (optional). Each format writes that table in its own way.
 */
public abstract class DataExportFormat {

	/** The kinds of column. */
	protected static final int INDEX = 0;
	protected static final int LABELS = 1;
	protected static final int VALUES = 2;

	protected IBaseChart chart;
	private Series series;
	private boolean includeHeader = true;
	private boolean includeIndex = false;
	private boolean includeLabels = true;

	public DataExportFormat(IBaseChart chart) {
		this.chart = chart;
	}

	/**
	 * The series to export, or null (the default) for all the chart's series.
	 */
	public Series getSeries() {
		return series;
	}

	/**
	 * null means all the chart's series.
	 */
	public void setSeries(Series value) {
		series = value;
	}

	/** Whether a first row names the columns. Default true. */
	public boolean getIncludeHeader() {
		return includeHeader;
	}

	public void setIncludeHeader(boolean value) {
		includeHeader = value;
	}

	/** Whether a first column holds the point index. Default false. */
	public boolean getIncludeIndex() {
		return includeIndex;
	}

	public void setIncludeIndex(boolean value) {
		includeIndex = value;
	}

	/** Whether each series has a column with its point labels. Default true. */
	public boolean getIncludeLabels() {
		return includeLabels;
	}

	public void setIncludeLabels(boolean value) {
		includeLabels = value;
	}

	/** Extension of the files of this format, without the dot, e.g. "txt". */
	public abstract String getFileExtension();

	/** Description of the files of this format, for a file chooser. */
	public abstract String getFilterFiles();

	/** The exported data, as the text of a file of this format. */
	public abstract String getContent();

	/**
	 * Saves the data to the named file (UTF-8 text).
	 */
	public void save(String fileName) throws IOException {
		// The stream is closed even when writing throws.
		OutputStream out = new FileOutputStream(fileName);
		try {
			save(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Writes the data to the stream (UTF-8 text). The stream is left open.
	 */
	public void save(OutputStream out) throws IOException {
		// The whole content is built in memory before any byte is written.
		out.write(getContent().getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	/**
	 * Copies the data, as text, to the system clipboard.
	 */
	public void copyToClipboard() {
		// There is no owner, so nothing is told when other contents replace these.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(getContent()), null);
	}

	/* The table of values */

	/** A column of the table. */
	protected static final class Column {
		/** INDEX, LABELS or VALUES. */
		public final int kind;
		/** The series, for LABELS and VALUES columns. */
		public final Series series;
		/** The values, for VALUES columns. */
		public final ValueList values;
		/** The column name, for the header. */
		public final String name;

		Column(int kind, Series series, ValueList values, String name) {
			this.kind = kind;
			this.series = series;
			this.values = values;
			this.name = name;
		}

		/** True for the columns that hold numbers (index and values). */
		public boolean isNumber() {
			return kind != LABELS;
		}
	}

	/** The exported series: the chosen one, or all of the chart. */
	protected Series[] exportedSeries() {
		if (series != null)
			return new Series[] { series };
		// Read from the chart on each call. columns and rowCount each call this.
		Series[] result = new Series[chart.getSeriesCount()];
		for (int t = 0; t < result.length; t++)
			result[t] = chart.getSeries(t);
		return result;
	}

	/** The columns of the table, left to right. */
	protected Column[] columns() {
		ArrayList result = new ArrayList();
		if (includeIndex)
			result.add(new Column(INDEX, null, null, Language.getString("Index")));

		Series[] all = exportedSeries();
		for (int s = 0; s < all.length; s++) {
			Series ser = all[s];
			// Several series: each column name starts with the series title.
			String prefix = (all.length > 1) ? ser.getTitle() + " " : "";

			if (includeLabels)
				result.add(new Column(LABELS, ser, null, prefix + Language.getString("Labels")));

			ValuesLists lists = ser.getValuesLists();
			for (int t = 0; t < lists.size(); t++) {
				ValueList list = lists.getValueList(t);
				// The X (or Y, for horizontal series) values are left out while they are just
				// 0, 1, 2...
				if (list == ser.getNotMandatory() && !ser.hasNoMandatoryValues())
					continue;
				result.add(new Column(VALUES, ser, list, prefix + list.getName()));
			}
		}
		return (Column[]) result.toArray(new Column[result.size()]);
	}

	/** Number of rows of the table (without the header): the most points of the series. */
	protected int rowCount() {
		Series[] all = exportedSeries();
		int result = 0;
		for (int t = 0; t < all.length; t++)
			result = Math.max(result, all[t].getCount());
		return result;
	}

	/**
	 * The text of a cell: the index, the label or the value of the point; empty past the last
	 * point of the series.
	 */
	protected String cell(Column column, int row) {
		switch (column.kind) {
		case INDEX:
			return Integer.toString(row);
		case LABELS:
			// The label list can be shorter than the point count, so both bounds are checked. A
			// null label becomes an empty cell.
			if (row < column.series.getCount() && row < column.series.getLabels().size()) {
				String s = column.series.getLabels().getString(row);
				return (s == null) ? "" : s;
			}
			return "";
		default:
			// Bounded by the value list's own count, not the series count.
			return (row < column.values.getCount()) ? number(column.values.getValue(row)) : "";
		}
	}

	/** A value as text: whole numbers without decimals, others in full precision. */
	protected static String number(double value) {
		// The bound keeps the cast to long exact. 3.0 gives "3", -0.0 gives "0", 2.5 gives "2.5"
		// and 1e20 gives "1.0E20". NaN fails the equality and infinity fails the bound, so both go
		// to Double.toString.
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}
}
