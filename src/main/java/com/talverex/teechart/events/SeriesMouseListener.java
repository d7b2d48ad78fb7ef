package com.talverex.teechart.events;

import java.util.EventListener;

/**
 * Told when a series is clicked, or when the mouse enters or leaves it.
 */
public interface SeriesMouseListener extends EventListener {

	/**
	 * The ids are 2000 for a click, 2001 for entered and 2002 for exited.
	 */
	void seriesClicked(SeriesMouseEvent e);

	void seriesEntered(SeriesMouseEvent e);

	void seriesExited(SeriesMouseEvent e);
}
