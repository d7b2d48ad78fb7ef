package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;

import java.util.ArrayList;

/**
 * The tools of a chart, in the order they were added. The chart paints and passes mouse events
 * to its tools in this order. A tool belongs to at most one chart: adding it here moves it from
 * the chart it had.
 */
public class ToolsCollection extends ArrayList {

	private static final long serialVersionUID = 1L;

	/**
	 * The chart that owns the list. It is transient like the chart reference of TeeBase.
	 */
	public transient IBaseChart chart;

	public ToolsCollection(IBaseChart chart) {
		super();
		this.chart = chart;
	}

	/**
	 * Creates a tool of the given class through its no-argument constructor and adds it.
	 */
	public Tool add(Class type) throws InstantiationException, IllegalAccessException {
		// newInstance needs an accessible no-argument constructor, and the cast throws if the
		// class is not a Tool.
		return add((Tool) type.newInstance());
	}

	/**
	 * A tool bound to another chart is moved to this one first: setChart takes it out of the
	 * other chart's tools. A tool already bound to this chart (as a tool constructed with the
	 * chart is) is only put in the list.
	 */
	public Tool add(Tool tool) {
		// setChart runs only for a tool of another chart or of none, moving it here.
		if (tool.getChart() != chart) {
			tool.setChart(chart);
		}

		internalAdd(tool);
		return tool;
	}

	/**
	 * Puts the tool in the list, once, without changing its chart, and repaints.
	 */
	public void internalAdd(Tool tool) {
		// A tool already in the list is neither added twice nor repainted for.
		if (!contains(tool)) {
			super.add(tool);
			invalidate();
		}
	}

	public Tool getTool(int index) {
		return (Tool) get(index);
	}

	/**
	 * Takes the tool out of the list; the chart no longer paints it or passes it mouse events.
	 */
	public void remove(Tool tool) {
		// The chart repaints only when the tool was actually in the list.
		if (super.remove(tool)) {
			invalidate();
		}
	}

	public void clear() {
		super.clear();
		invalidate();
	}

	private void invalidate() {
		// chart is null when the list was built without one or after deserialization, as the field
		// is transient.
		if (chart != null) {
			chart.invalidate();
		}
	}
}
