package com.talverex.teechart.misc;

import com.talverex.teechart.languages.Language;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JToolTip;

/**
 * A tooltip that shows its text on several lines, broken at each language line separator.
 */
public class JMultiLineToolTip extends JToolTip {

	private static final long serialVersionUID = 1L;

	/** Pixels left between the border and the text on each side. */
	private static final int MARGIN = 3;

	private String[] getLines() {
		String text = getTipText();
		// A null text gives no lines, so the preferred size is only insets and margins.
		return (text == null) ? new String[0]
				: StringFormat.split(text, Language.getString("LineSeparator"));
	}

	/**
	 * Wide enough for the widest line and tall enough for all of them, plus border and margins.
	 */
	public Dimension getPreferredSize() {
		String[] lines = getLines();
		FontMetrics fm = getFontMetrics(getFont());

		int width = 0;
		for (int t = 0; t < lines.length; t++) {
			width = Math.max(width, fm.stringWidth(lines[t]));
		}

		Insets insets = getInsets();
		return new Dimension(width + insets.left + insets.right + 2 * MARGIN,
				lines.length * fm.getHeight() + insets.top + insets.bottom + 2 * MARGIN);
	}

	/**
	 * Fills the background and draws the lines one under the other.
	 */
	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		g.setFont(getFont());
		g.setColor(getForeground());

		FontMetrics fm = g.getFontMetrics();
		Insets insets = getInsets();
		String[] lines = getLines();

		int x = insets.left + MARGIN;
		// drawString takes the baseline, so the first line is lowered by the ascent to start at
		// the top margin.
		int y = insets.top + MARGIN + fm.getAscent();
		for (int t = 0; t < lines.length; t++) {
			g.drawString(lines[t], x, y);
			// Same step as getPreferredSize uses, so all lines fit in the height it asked for.
			y += fm.getHeight();
		}
	}
}
