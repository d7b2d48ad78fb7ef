/*
 * Builds the exported series values as the text of an HTML table. It takes the columns and the row
 * count from DataExportFormat, writes an optional heading row, then one row per point, and escapes
 * all text through XMLFormat.escape.
 */
package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * The series values as an HTML table: one row per point, with a first row of column headings.
 */
public class HTMLFormat extends DataExportFormat {

	public HTMLFormat(IBaseChart chart) {
		super(chart);
	}

	public String getFileExtension() {
		return "htm";
	}

	public String getFilterFiles() {
		return Language.getString("HTML_Table") + " (*.htm, *.html)";
	}

	public String getContent() {
		Column[] columns = columns();
		String newLine = System.lineSeparator();
		StringBuilder sb = new StringBuilder();

		sb.append("<table border=\"1\">").append(newLine);
		if (getIncludeHeader()) {
			sb.append("<tr>");
			for (int c = 0; c < columns.length; c++)
				sb.append("<th>").append(XMLFormat.escape(columns[c].name)).append("</th>");
			sb.append("</tr>").append(newLine);
		}

		// The table has as many rows as the longest series has points. For series of 3 and 5
		// points there are 5 rows, and the shorter series' cells in rows 3 and 4 are empty.
		int rows = rowCount();
		for (int r = 0; r < rows; r++) {
			sb.append("<tr>");
			for (int c = 0; c < columns.length; c++) {
				String s = cell(columns[c], r);
				// Index and value columns are right-aligned.
				sb.append(columns[c].isNumber() ? "<td align=\"right\">" : "<td>");
				sb.append(s.length() == 0 ? "&nbsp;" : XMLFormat.escape(s));
				sb.append("</td>");
			}
			sb.append("</tr>").append(newLine);
		}
		sb.append("</table>").append(newLine);
		return sb.toString();
	}
}
