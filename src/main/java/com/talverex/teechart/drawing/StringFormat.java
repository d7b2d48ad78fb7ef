package com.talverex.teechart.drawing;

import java.io.Serializable;

/**
 * Text layout settings of a canvas: the horizontal alignment used when text
 * is drawn.
 */
public class StringFormat implements Serializable {

	/**
	 * Set explicitly so the serialized form does not depend on a computed id.
	 */
	private static final long serialVersionUID = 1L;

	/** Alignment of the text relative to its drawing position. */
	public StringAlignment alignment = StringAlignment.NEAR;
}
