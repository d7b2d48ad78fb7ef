package com.talverex.teechart;

/**
 * The part of a chart under a mouse click. The values are the ones that the chart's mouse
 * listeners dispatch on: legend 1, axis 3, the four titles 4 to 7 and the chart background 8.
 */
public final class ClickedParts extends com.talverex.teechart.misc.Enum {

	/** Nothing was clicked. */
	public static final ClickedParts NONE = new ClickedParts(0);

	/** The legend. */
	public static final ClickedParts LEGEND = new ClickedParts(1);

	/** A series point. */
	public static final ClickedParts SERIES = new ClickedParts(2);

	/** An axis. */
	public static final ClickedParts AXIS = new ClickedParts(3);

	/** The header title. */
	public static final ClickedParts HEADER = new ClickedParts(4);

	/** The footer title. */
	public static final ClickedParts FOOTER = new ClickedParts(5);

	/** The sub-header title. */
	public static final ClickedParts SUBHEADER = new ClickedParts(6);

	/** The sub-footer title. */
	public static final ClickedParts SUBFOOTER = new ClickedParts(7);

	/** The chart background, inside or outside the chart rectangle. */
	public static final ClickedParts CHARTRECT = new ClickedParts(8);

	/**
	 * The constructor is private and the class final, so these nine constants are the only
	 * instances, and no two of them share a value.
	 */
	private ClickedParts(int value) {
		super(value);
	}
}
