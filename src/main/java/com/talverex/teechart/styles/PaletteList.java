package com.talverex.teechart.styles;

import java.util.ArrayList;

/**
 * The entries of a 3D palette, kept in ascending upToValue order by their series.
 */
public final class PaletteList extends ArrayList {

	private static final long serialVersionUID = 1L;

	/** The palette entry at the given position. */
	public GridPalette getPalette(int index) {
		// Throws ClassCastException if the entry at index is not a GridPalette, since the list is
		// untyped.
		return (GridPalette) get(index);
	}
}
