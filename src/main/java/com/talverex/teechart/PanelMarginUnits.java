package com.talverex.teechart;

import java.util.ArrayList;

public final class PanelMarginUnits extends com.talverex.teechart.misc.Enum {
	private static int count = 0;
	private static ArrayList values = new ArrayList();

	/**
	 * Count of defined enum values
	 */
	public static int size() {
		return count;
	}

	/**
	 * Return a defined enum value at the specified index (starts at 0)
	 */
	public PanelMarginUnits atIndex(int i) {
		return (PanelMarginUnits) values.get(i);
	}

	/**
	 * Panel margins are defined in percent
	 */
	public static final PanelMarginUnits PERCENT = new PanelMarginUnits(0);

	/**
	 * Panel margins are defined in pixels
	 */
	public static final PanelMarginUnits PIXELS = new PanelMarginUnits(1);

	/**
	 * Each constant registers itself in creation order, so atIndex(0) is PERCENT and atIndex(1) is
	 * PIXELS.
	 */
	private PanelMarginUnits(int value) {
		super(value);
		count++;
		values.add(this);
	}

}
