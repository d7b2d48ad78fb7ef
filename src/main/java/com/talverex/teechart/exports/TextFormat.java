package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * The series values as plain text: one line per point, the columns separated by
 * {@link #textDelimiter} (a tab by default), with a first line of column names.
 */
public class TextFormat extends DataExportFormat {

	/** What separates the columns of a line. */
	public String textDelimiter = "\t";

	public TextFormat(IBaseChart chart) {
		super(chart);
	}

	public String getFileExtension() {
		return "txt";
	}

	public String getFilterFiles() {
		return Language.getString("Text") + " (*.txt)";
	}

	/**
	 * Every line, the last one included, ends with the platform line separator. With no rows and
	 * no header the result is empty.
	 */
	public String getContent() {
		Column[] columns = columns();
		String newLine = System.lineSeparator();
		StringBuilder sb = new StringBuilder();

		if (getIncludeHeader()) {
			for (int c = 0; c < columns.length; c++) {
				// The delimiter goes only between columns, never after the last one.
				if (c > 0)
					sb.append(textDelimiter);
				sb.append(columns[c].name);
			}
			sb.append(newLine);
		}

		int rows = rowCount();
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns.length; c++) {
				if (c > 0)
					sb.append(textDelimiter);
				sb.append(cell(columns[c], r));
			}
			sb.append(newLine);
		}
		return sb.toString();
	}
}
