package com.talverex.teechart;

/**
 * A text shape that is either placed automatically by its owner or kept at a custom position
 * given by its left and top.
 */
public class TextShapePosition extends TextShape {

	private static final long serialVersionUID = 1L;

	/**
	 * True when the shape stays where its bounds say instead of being placed by its owner.
	 */
	protected boolean bCustomPosition;

	public TextShapePosition() {
		// Builds the shape without a chart; the chart reference is passed on as null.
		this(null);
	}

	public TextShapePosition(IBaseChart chart) {
		super(chart);
	}

	public boolean getCustomPosition() {
		return bCustomPosition;
	}

	public void setCustomPosition(boolean value) {
		// The flag changes only through setBooleanProperty, like the other flags of the shape.
		bCustomPosition = setBooleanProperty(bCustomPosition, value);
	}
}
