package com.talverex.teechart.tools;

/**
 * Corner of the chart where an Annotation is placed when it has no custom position.
 */
public final class AnnotationPosition extends com.talverex.teechart.misc.Enum {

	/** 10 pixels from the left and top edges. */
	public static final AnnotationPosition LEFTTOP = new AnnotationPosition(0);

	/** Left side, 8 pixels above the bottom edge. */
	public static final AnnotationPosition LEFTBOTTOM = new AnnotationPosition(1);

	/** Right side, 10 pixels below the top edge. */
	public static final AnnotationPosition RIGHTTOP = new AnnotationPosition(2);

	/** Right side, 8 pixels above the bottom edge. */
	public static final AnnotationPosition RIGHTBOTTOM = new AnnotationPosition(3);

	/**
	 * Private, so the four constants above are the only instances of this type.
	 */
	private AnnotationPosition(int value) {
		super(value);
	}
}
