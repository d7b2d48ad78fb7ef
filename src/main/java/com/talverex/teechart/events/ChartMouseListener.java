package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told when a part of the chart is clicked.
 */
public interface ChartMouseListener extends EventListener {

	/**
	 * The event's getClickedPart tells which part was hit. The position comes from getMouseEvent.
	 */
	void axesClicked(ChartMouseEvent e);

	void backgroundClicked(ChartMouseEvent e);

	void legendClicked(ChartMouseEvent e);

	void titleClicked(ChartMouseEvent e);
}
