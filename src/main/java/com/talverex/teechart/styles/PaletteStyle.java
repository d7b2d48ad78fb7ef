package com.talverex.teechart.styles;

/**
 * Predefined color palettes of 3D palette series.
 */
public final class PaletteStyle extends com.talverex.teechart.misc.Enum {

	/** Pale colors. */
	public static final PaletteStyle PALE = new PaletteStyle(0);

	/** Strong colors. */
	public static final PaletteStyle STRONG = new PaletteStyle(1);

	/** Shades of gray from light to dark. */
	public static final PaletteStyle GRAYSCALE = new PaletteStyle(2);

	/** Shades of gray from dark to light. */
	public static final PaletteStyle INVERTED_GRAYSCALE = new PaletteStyle(3);

	/** Rainbow colors. */
	public static final PaletteStyle RAINBOW = new PaletteStyle(4);

	/**
	 * Private so only the five constants above exist; their values 0 to 4 follow the order of
	 * declaration.
	 */
	private PaletteStyle(int value) {
		super(value);
	}
}
