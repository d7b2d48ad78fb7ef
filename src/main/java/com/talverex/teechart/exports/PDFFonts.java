package com.talverex.teechart.exports;

import com.talverex.teechart.drawing.ChartFont;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The fonts used in a PDF document. Each chart font maps to one of the standard PDF Type 1
 * fonts (Helvetica, Times or Courier, in plain, bold, italic or bold italic), which every PDF
 * reader has; each distinct font is listed once.
 */
public class PDFFonts {

	private final ArrayList fonts = new ArrayList();

	/**
	 * Returns the index of the PDF font for the chart font, adding the font when it is not
	 * listed yet.
	 */
	public int findFont(ChartFont font) {
		// Fonts are listed by standard font name, so chart fonts of different names or sizes that
		// map alike share one entry.
		String baseFont = baseFont(font.getName(), font.getBold(), font.getItalic());
		for (int t = 0; t < fonts.size(); t++)
			if (get(t).getBaseFont().equals(baseFont))
				return t;
		fonts.add(new PDFFont(baseFont, fonts.size() + 1));
		return fonts.size() - 1;
	}

	/** The font at the index. */
	public PDFFont get(int index) {
		return (PDFFont) fonts.get(index);
	}

	/** Number of fonts listed. */
	public int size() {
		return fonts.size();
	}

	/**
	 * The standard font closest to the named font: serif names go to Times, fixed width names
	 * to Courier, any other name to Helvetica.
	 */
	static String baseFont(String name, boolean bold, boolean italic) {
		// A null name is treated as empty and so maps to Helvetica.
		String n = (name == null) ? "" : name.toLowerCase(Locale.ROOT);

		String family;
		String plain;
		String slant;
		// Fixed width names are checked first, so "Serif Mono" goes to Courier. "serif" counts
		// only without "sans", so "Sans Serif" goes to Helvetica.
		if (n.indexOf("courier") >= 0 || n.indexOf("mono") >= 0 || n.indexOf("consol") >= 0
				|| n.indexOf("typewriter") >= 0) {
			family = "Courier";
			plain = "";
			slant = "Oblique";
		} else if (n.indexOf("times") >= 0 || n.indexOf("georgia") >= 0
				|| n.indexOf("garamond") >= 0 || (n.indexOf("serif") >= 0 && n.indexOf("sans") < 0)) {
			family = "Times";
			plain = "-Roman";
			slant = "Italic";
		} else {
			family = "Helvetica";
			plain = "";
			slant = "Oblique";
		}

		// E.g. Times bold italic gives "Times-BoldItalic", Courier italic gives "Courier-Oblique"
		// and plain Times gives "Times-Roman".
		if (bold && italic)
			return family + "-Bold" + slant;
		if (bold)
			return family + "-Bold";
		if (italic)
			return family + "-" + slant;
		return family + plain;
	}

	/**
	 * A font of the PDF document: its standard font name and the resource name by which the
	 * page content selects it.
	 */
	public static class PDFFont {
		private final String baseFont;
		private final String fontName;

		PDFFont(String baseFont, int number) {
			this.baseFont = baseFont;
			this.fontName = PDFData.resourceName(number);
		}

		/** The standard Type 1 font name, e.g. "Helvetica-Bold". */
		public String getBaseFont() {
			return baseFont;
		}

		/** The resource name written in the page content before the Tf operator, e.g. "/R1". */
		public String getFontName() {
			return fontName;
		}
	}
}
