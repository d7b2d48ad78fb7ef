package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * The series values as an Excel worksheet, in the XML Spreadsheet format (SpreadsheetML) that
 * Excel (2002 and later) and other spreadsheets open: one row per point, numbers as number
 * cells, with a first row of column names.
 */
public class ExcelFormat extends DataExportFormat {

	public ExcelFormat(IBaseChart chart) {
		super(chart);
	}

	public String getFileExtension() {
		return "xml";
	}

	public String getFilterFiles() {
		return "Excel (*.xml)";
	}

	public String getContent() {
		Column[] columns = columns();
		String newLine = System.lineSeparator();
		StringBuilder sb = new StringBuilder();

		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(newLine);
		// Tells the desktop to open the file with Excel.
		sb.append("<?mso-application progid=\"Excel.Sheet\"?>").append(newLine);
		sb.append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\"").append(newLine);
		sb.append(" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">").append(newLine);
		// The title is escaped because it sits inside a quoted attribute and may hold quotes,
		// ampersands or angle brackets.
		sb.append("<Worksheet ss:Name=\"").append(XMLFormat.escape(sheetName())).append("\">").append(newLine);
		sb.append("<Table>").append(newLine);

		if (getIncludeHeader()) {
			sb.append("<Row>");
			for (int c = 0; c < columns.length; c++)
				cell(sb, "String", columns[c].name);
			sb.append("</Row>").append(newLine);
		}

		int rows = rowCount();
		for (int r = 0; r < rows; r++) {
			sb.append("<Row>");
			for (int c = 0; c < columns.length; c++) {
				String s = cell(columns[c], r);
				// An empty value becomes a Cell with no Data element, so it is written neither as
				// a number nor as an empty string.
				if (s.length() == 0)
					sb.append("<Cell/>");
				else
					cell(sb, columns[c].isNumber() ? "Number" : "String", s);
			}
			sb.append("</Row>").append(newLine);
		}

		sb.append("</Table>").append(newLine);
		sb.append("</Worksheet>").append(newLine);
		sb.append("</Workbook>").append(newLine);
		return sb.toString();
	}

	private static void cell(StringBuilder sb, String type, String text) {
		sb.append("<Cell><Data ss:Type=\"").append(type).append("\">").append(XMLFormat.escape(text))
				.append("</Data></Cell>");
	}

	/**
	 * The worksheet name: the exported series title, or "Data". Excel takes at most 31
	 * characters and none of : \ / ? * [ ].
	 */
	private String sheetName() {
		String s = (getSeries() != null) ? getSeries().getTitle() : Language.getString("Data");
		// Each character Excel refuses in a sheet name becomes an underscore, e.g. "Sales: Q1/Q2"
		// becomes "Sales_ Q1_Q2".
		s = s.replaceAll("[:\\\\/?*\\[\\]]", "_");
		if (s.length() > 31)
			s = s.substring(0, 31);
		// An empty title cannot be a sheet name, so it falls back to "Data" too.
		return (s.length() == 0) ? Language.getString("Data") : s;
	}
}
