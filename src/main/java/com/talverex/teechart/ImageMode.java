package com.talverex.teechart;

/**
 * Describes how an image fills the rectangle it is drawn into.
 */
public final class ImageMode extends com.talverex.teechart.misc.Enum {

	/** The image is drawn once at its own size, from the top-left corner. */
	public static final ImageMode NORMAL = new ImageMode(0);

	/** The image is stretched to fill the whole rectangle. */
	public static final ImageMode STRETCH = new ImageMode(1);

	/** The image is drawn once at its own size, centered in the rectangle. */
	public static final ImageMode CENTER = new ImageMode(2);

	/** The image is repeated to cover the rectangle. */
	public static final ImageMode TILE = new ImageMode(3);

	/**
	 * Private, so NORMAL, STRETCH, CENTER and TILE, with values 0 to 3, are the only instances
	 * this class creates.
	 */
	private ImageMode(int value) {
		super(value);
	}
}
