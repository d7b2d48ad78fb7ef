package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.Color;

import java.util.ArrayList;

/**
 * The colors of the points of a series, one per point index.
 * Missing entries read as Color.EMPTY (the point takes its automatic color).
 */
public final class ColorList extends ArrayList {

	private static final long serialVersionUID = 1L;

	public ColorList(int capacity) {
		// The size is only the initial capacity; the list starts empty.
		super(Math.max(capacity, 0));
	}

	public int getCount() {
		return size();
	}

	/** The color at index, or Color.EMPTY past the end. */
	public Color getColor(int index) {
		return (index < size()) ? (Color) get(index) : Color.EMPTY;
	}

	/** Stores the color at index, padding the list with empty colors as needed. */
	public void setColor(int index, Color value) {
		// Setting index 5 on an empty list grows it to six entries, the first five Color.EMPTY.
		while (size() <= index)
			super.add(Color.EMPTY);
		set(index, value);
	}

	/** Removes count colors starting at index. */
	public void removeRange(int index, int count) {
		// The second argument is a count, not an end index; a count past the end is clipped, e.g.
		// size 4, index 2, count 5 removes indexes 2 and 3.
		super.removeRange(index, Math.min(size(), index + count));
	}

	/** Swaps the colors at the two indexes. */
	public void exchange(int index1, int index2) {
		// An index past the end reads as Color.EMPTY and setColor pads, so swapping with such an
		// index grows the list.
		Color tmp = getColor(index1);
		setColor(index1, getColor(index2));
		setColor(index2, tmp);
	}
}
