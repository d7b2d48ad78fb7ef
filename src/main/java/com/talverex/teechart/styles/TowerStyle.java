package com.talverex.teechart.styles;

/**
 * Shape of each cell of a Tower series.
 */
public final class TowerStyle extends com.talverex.teechart.misc.Enum {

	/** Cube. */
	public static final TowerStyle CUBE = new TowerStyle(0);

	/** Flat rectangle. */
	public static final TowerStyle RECTANGLE = new TowerStyle(1);

	/** Cover (top face only). */
	public static final TowerStyle COVER = new TowerStyle(2);

	/** Cylinder. */
	public static final TowerStyle CYLINDER = new TowerStyle(3);

	/** Arrow. */
	public static final TowerStyle ARROW = new TowerStyle(4);

	/** Cone. */
	public static final TowerStyle CONE = new TowerStyle(5);

	/** Pyramid. */
	public static final TowerStyle PYRAMID = new TowerStyle(6);

	/**
	 * Private, so the constants above are the only instances; each one carries its own number from
	 * 0 to 6.
	 */
	private TowerStyle(int value) {
		super(value);
	}
}
