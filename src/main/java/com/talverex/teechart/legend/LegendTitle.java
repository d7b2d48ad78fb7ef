package com.talverex.teechart.legend;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;

/**
 * The text drawn at the top of the legend, above the items. calcHeight measures it and sets its
 * height; the legend then reserves getHeight pixels for it and at least getTotalWidth pixels of
 * width.
 */
public class LegendTitle extends TextShape {

	/**
	 * Centered unless changed; internalDraw places each line by this alignment.
	 */
	private StringAlignment textAlign = StringAlignment.CENTER;

	/**
	 * Both are recomputed by every calcHeight call and are not stored with the chart.
	 */
	private transient int totalWidth;
	private transient int fontHeight;

	public LegendTitle(IBaseChart chart) {
		super(chart);
		// The frame is drawn by TextShape.paint; the lines are drawn here, one by one.
		drawText = false;
		bTransparent = true;
	}

	/**
	 * drawText is transient and TextShape sets it back to true when it is read, so after a
	 * template import the lines are still drawn here only.
	 */
	protected Object readResolve() {
		super.readResolve();
		drawText = false;
		return this;
	}

	/**
	 * The alignment of each title line within the legend width.
	 */
	public StringAlignment getTextAlign() {
		return textAlign;
	}

	public void setTextAlign(StringAlignment value) {
		if (textAlign != value) {
			textAlign = value;
			// Only a real change calls invalidate, so setting the same alignment again does
			// nothing.
			invalidate();
		}
	}

	/**
	 * The width the title needs, measured by the last calcHeight call.
	 */
	public int getTotalWidth() {
		return totalWidth;
	}

	/**
	 * Width of the frame pen, or 0 when the frame is not drawn.
	 */
	private int frameWidth() {
		return (!getTransparent() && getPen().getVisible()) ? getPen().getWidth() : 0;
	}

	/**
	 * Measures the lines with the title font and sets the title height: one font height per line.
	 * The width needed is the widest line with a "W" width of padding. The frame, when drawn,
	 * adds its width on each side.
	 */
	public void calcHeight() {
		IGraphics3D g = chart.getGraphics3D();
		g.setFont(getFont());
		fontHeight = g.getFontHeight();

		int maxWidth = 0;
		String[] lines = getLines();
		for (int t = 0; t < getLinesLength(); t++) {
			if (lines[t] != null) {
				maxWidth = Math.max(maxWidth, g.textWidth(lines[t]));
			}
		}

		int frame = frameWidth();
		// For example two lines with a font height of 14 and a frame of 1 give 2*14 + 2*1 = 30.
		// Null lines still count toward the height.
		shapeBounds.height = getLinesLength() * fontHeight + 2 * frame;
		totalWidth = maxWidth + g.textWidth("W") + 2 * frame;
	}

	/**
	 * Draws the frame and the lines across the top of rect, the legend bounds, taking the height
	 * set by calcHeight.
	 */
	public void internalDraw(IGraphics3D g, Rectangle rect) {
		Rectangle bounds = new Rectangle(rect.x, rect.y, rect.width, getHeight());
		setShapeBounds(bounds);
		paint(g, new Rectangle(bounds));

		g.setFont(getFont());
		g.setTextAlign(textAlign);

		int frame = frameWidth();
		int x;
		if (textAlign == StringAlignment.NEAR) {
			// Half a "W" from the frame on each side uses up the one "W" of padding that
			// calcHeight added to the width.
			x = bounds.x + frame + g.textWidth("W") / 2;
		} else if (textAlign == StringAlignment.FAR) {
			x = bounds.getRight() - frame - g.textWidth("W") / 2;
		} else {
			x = (bounds.x + bounds.getRight()) / 2;
		}

		// fontHeight comes from the last calcHeight; before any call it is 0 and every line is
		// drawn at the same y.
		int y = bounds.y + frame;
		String[] lines = getLines();
		for (int t = 0; t < getLinesLength(); t++) {
			if (lines[t] != null) {
				g.textOut(x, y, lines[t]);
			}
			// y advances for null lines too, so each line keeps the slot that calcHeight counted
			// for it.
			y += fontHeight;
		}
	}
}
