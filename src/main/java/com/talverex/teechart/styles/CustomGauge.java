package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.Color;

/**
 * The colour palettes of the gauges. A gauge palette holds, by index: 0-3 the frame's outer
 * and inner rings, 4-5 the face, 6-8 the red line, 9-11 the green line, 12-15 the hand's pen
 * and gradient, 16-19 the centre, 20 the labels, 21 the title, 22 the ticks and 23 the minor
 * ticks.
 */
public final class CustomGauge {

	/** Dark face, light marks. */
	public static final Color[] BlackPalette = new Color[] {
			new Color(220, 220, 220), new Color(90, 90, 90), // frame, outer ring
			new Color(60, 60, 60), new Color(200, 200, 200), // frame, inner ring
			new Color(70, 70, 70), new Color(10, 10, 10), // face
			new Color(255, 90, 90), new Color(220, 0, 0), new Color(120, 0, 0), // red line
			new Color(120, 230, 120), new Color(0, 180, 0), new Color(0, 90, 0), // green line
			new Color(40, 0, 0), new Color(255, 120, 80), new Color(230, 40, 0),
			new Color(140, 20, 0), // hand
			new Color(30, 30, 30), new Color(200, 200, 200), new Color(110, 110, 110),
			new Color(40, 40, 40), // centre
			Color.WHITE, Color.WHITE, // labels, title
			new Color(230, 230, 230), new Color(180, 180, 180) // ticks, minor ticks
	};

	/**
	 * Holds only static palettes, so it is never instantiated.
	 */
	private CustomGauge() {
	}

	/**
	 * The colour at index in palette; an index past the palette's end takes the default
	 * palette's colour, and a missing palette the black one.
	 */
	public static Color getGaugePaletteColor(int index, Color[] palette) {
		if (palette != null && index < palette.length && palette[index] != null) {
			return palette[index];
		}
		// A null entry in the given palette also falls back. Past the 24 black entries the index
		// wraps, so index 25 gives entry 1.
		return BlackPalette[index % BlackPalette.length];
	}
}
