package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

/**
 * The series values as XML: a series element for each series (with its title and point
 * count), holding a point element for each point, whose attributes are the point's index,
 * label and values (named after the value lists, e.g. X and Y).
 */
public class XMLFormat extends DataExportFormat {

	public XMLFormat(IBaseChart chart) {
		super(chart);
	}

	public String getFileExtension() {
		return "xml";
	}

	public String getFilterFiles() {
		return Language.getString("XML") + " (*.xml)";
	}

	/**
	 * The header option has no effect here: the attribute names always name the values.
	 */
	public String getContent() {
		Column[] columns = columns();
		String newLine = System.lineSeparator();
		StringBuilder sb = new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(newLine);
		sb.append("<chart>").append(newLine);

		// The point count is written from each series' own count, not from rowCount, so series of
		// different lengths each list all of their points.
		Series[] all = exportedSeries();
		for (int s = 0; s < all.length; s++) {
			Series ser = all[s];
			sb.append("<series title=\"").append(escape(ser.getTitle())).append("\" type=\"")
					.append(ser.getClass().getSimpleName()).append("\">").append(newLine);
			sb.append("<points count=\"").append(ser.getCount()).append("\">").append(newLine);

			for (int r = 0; r < ser.getCount(); r++) {
				sb.append("<point");
				for (int c = 0; c < columns.length; c++) {
					Column col = columns[c];
					// The index column adds an index attribute to the points of every series. The
					// other columns add attributes only to the points of the series they belong
					// to.
					if (col.kind == INDEX)
						sb.append(" index=\"").append(r).append('"');
					else if (col.series == ser) {
						// The labels column is always written as "text". Value columns take their
						// value list's name, made into a valid attribute name.
						String name = (col.kind == LABELS) ? "text" : attributeName(col.values.getName());
						sb.append(' ').append(name).append("=\"").append(escape(cell(col, r))).append('"');
					}
				}
				sb.append("/>").append(newLine);
			}

			sb.append("</points>").append(newLine);
			sb.append("</series>").append(newLine);
		}

		sb.append("</chart>").append(newLine);
		return sb.toString();
	}

	/** A value list name made a valid attribute name: letters, digits, '_', '-' and '.'. */
	private static String attributeName(String name) {
		StringBuilder sb = new StringBuilder();
		for (int t = 0; t < name.length(); t++) {
			char c = name.charAt(t);
			sb.append((Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.') ? c : '_');
		}
		// A name that does not start with a letter gets a leading '_'. "Y value" gives "Y_value",
		// "2x" gives "_2x", "_a" gives "__a" and an empty name gives "_".
		if (sb.length() == 0 || !Character.isLetter(sb.charAt(0)))
			sb.insert(0, '_');
		return sb.toString();
	}

	/** The text with the XML special characters written as entities. */
	static String escape(String s) {
		// A null text, such as a missing title, is written as an empty attribute value.
		return SerializedXML.escape(s == null ? "" : s);
	}
}
