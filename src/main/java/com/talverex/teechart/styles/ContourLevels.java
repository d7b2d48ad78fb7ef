package com.talverex.teechart.styles;

import java.util.ArrayList;

/**
 * The filled levels of a Contour series, from the lowest to the highest.
 */
public final class ContourLevels extends ArrayList {

	private static final long serialVersionUID = 1L;

	/** Appends a level. */
	public void add(ContourLevel level) {
		// The inherited add(Object) still accepts other types, which getLevel then fails to cast.
		super.add(level);
	}

	/** The level at the given position. */
	public ContourLevel getLevel(int index) {
		// Past the end this throws, unlike ColorList.getColor.
		return (ContourLevel) get(index);
	}
}
