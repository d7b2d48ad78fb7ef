package com.talverex.teechart.printer;

import com.talverex.teechart.Rectangle;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A page being printed: its graphics, the bounds of the whole page and the bounds inside the
 * margins, in page coordinates.
 */
public class PrintPage {

	private final Graphics graphics;
	private final Rectangle pageBounds;
	private final Rectangle marginBounds;

	/**
	 * Both rectangles are in page coordinates. calcPageRect fits into marginBounds and centres on
	 * pageBounds.
	 */
	public PrintPage(Graphics graphics, Rectangle pageBounds, Rectangle marginBounds) {
		this.graphics = graphics;
		this.pageBounds = pageBounds;
		this.marginBounds = marginBounds;
	}

	/** The whole page. */
	public Rectangle getPageBounds() {
		return pageBounds;
	}

	/** The page inside its margins. */
	public Rectangle getMarginBounds() {
		return marginBounds;
	}

	/**
	 * Draws the source part of the image, scaled, into the destination area of the page.
	 */
	public void drawImage(Image image, Rectangle dest, Rectangle source) {
		// The corners form half-open ranges, from x to x + width. No observer is passed, so the
		// image should already be fully loaded.
		graphics.drawImage(image, dest.x, dest.y, dest.x + dest.width, dest.y + dest.height, source.x, source.y,
				source.x + source.width, source.y + source.height, null);
	}
}
