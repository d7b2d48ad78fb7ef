package com.talverex.teechart.tools;

import java.util.ArrayList;

/**
 * The lines of a DrawLine tool, in the order they were added. The owner tool repaints when a
 * line is added or removed.
 */
public class DrawLines extends ArrayList {

	private static final long serialVersionUID = 1L;

	/**
	 * The DrawLine that owns the list; set by the tool's constructor.
	 */
	public DrawLine tool;

	public DrawLineItem getLine(int index) {
		return (DrawLineItem) get(index);
	}

	/**
	 * tool must be set before the first add, since every add calls tool.invalidate(). Each add
	 * repaints on its own.
	 */
	public void add(DrawLineItem item) {
		super.add(item);
		tool.invalidate();
	}

	/**
	 * A removed line that was the tool's selection is deselected as well, so its handles are no
	 * longer drawn.
	 */
	public void remove(DrawLineItem item) {
		// When the item is not in the list, nothing happens and there is no repaint.
		if (super.remove(item)) {
			if (tool.getSelected() == item) {
				tool.setSelected(null);
			}

			tool.invalidate();
		}
	}
}
