package com.talverex.teechart.events;

/**
 * Paint event. The id is 2004 before drawing, 2005 after drawing and 2006
 * after printing; the draw part is 1 for the whole chart, 2 for the axes and
 * 3 for the series.
 */
public class ChartDrawEvent extends ChartEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * 1 is the whole chart, 2 the axes, 3 the series.
	 */
	private final int drawPart;

	/**
	 * The id should be 2004, 2005 or 2006, as listed on the class.
	 */
	public ChartDrawEvent(Object source, int id, int drawPart) {
		super(source, id);
		this.drawPart = drawPart;
	}

	/**
	 * The part of the chart being drawn: 1 chart, 2 axes, 3 series.
	 */
	public int getDrawPart() {
		return drawPart;
	}
}
