package com.talverex.teechart.styles;

import java.util.ArrayList;

/**
 * The value lists of a series: index 0 is the X list, index 1 the Y list, and any
 * further lists (Z, Open, High, ...) follow in the order the series created them.
 */
public final class ValuesLists extends ArrayList {

	private static final long serialVersionUID = 1L;

	/** Adds the list once; a list already present keeps its place. */
	public void add(ValueList list) {
		// contains uses equals, so adding a list that is already present leaves the order
		// unchanged.
		if (!contains(list))
			super.add(list);
	}

	/** The list at the given position. */
	public ValueList getValueList(int index) {
		// An element added through the raw ArrayList methods that is not a ValueList throws
		// ClassCastException here.
		return (ValueList) get(index);
	}
}
