package com.talverex.teechart.axis;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.languages.Language;

import java.util.ArrayList;

/**
 * The axes of a chart: the six standard ones (left, top, right, bottom, depth and depth-top) and
 * any custom axes. By index, 0 to 5 are left, right, top, bottom, depth and depth-top, and custom
 * axes follow from 6.
 */
public class Axes extends TeeBase {

	private static final long serialVersionUID = 1L;

	private Axis left;
	private Axis top;
	private Axis right;
	private Axis bottom;
	private Axis depth;
	private Axis depthTop;
	private CustomAxes custom;
	private boolean visible = true;
	private boolean drawBehind = true;

	/**
	 * Creates the standard axes. Axes on the other side (top and right) sit at the back of the 3D
	 * depth, the vertical titles are turned to read along their axes, and the depth axes start
	 * hidden.
	 */
	public Axes(IBaseChart chart) {
		super(chart);
		// The custom list gets the chart first; each custom axis added later takes the chart from
		// it.
		custom = new CustomAxes(chart);

		left = new Axis(false, false, chart);
		left.getTitle().angle = 90;

		top = new Axis(true, true, chart);
		top.zPosition = 100.0;

		right = new Axis(false, true, chart);
		right.zPosition = 100.0;
		right.getTitle().angle = 270;

		bottom = new Axis(true, false, chart);

		// depth is built on the other side and depthTop is not, so Axis places depth up from the
		// chart bottom and depthTop down from the top.
		depth = new Axis(false, true, chart);
		depth.isDepthAxis = true;
		depth.bVisible = false;

		depthTop = new Axis(false, false, chart);
		depthTop.isDepthAxis = true;
		depthTop.bVisible = false;
	}

	public void setChart(IBaseChart chart) {
		super.setChart(chart);
		// Every axis keeps its own chart reference, so each one, custom axes included, is moved to
		// the new chart.
		custom.setChart(chart);
		left.setChart(chart);
		top.setChart(chart);
		right.setChart(chart);
		bottom.setChart(chart);
		depth.setChart(chart);
		depthTop.setChart(chart);
	}

	public Axis getLeft() {
		return left;
	}

	public Axis getTop() {
		return top;
	}

	public Axis getRight() {
		return right;
	}

	public Axis getBottom() {
		return bottom;
	}

	/**
	 * The depth axis, along the 3D depth at the bottom right of the chart.
	 */
	public Axis getDepth() {
		return depth;
	}

	/**
	 * The second depth axis, along the 3D depth at the top left of the chart.
	 */
	public Axis getDepthTop() {
		return depthTop;
	}

	/**
	 * The custom axes, in the order they were added.
	 */
	public CustomAxes getCustom() {
		return custom;
	}

	/**
	 * The number of axes: the six standard ones plus the custom ones.
	 */
	public int getCount() {
		return 6 + custom.size();
	}

	/**
	 * The axis at index: 0 left, 1 right, 2 top, 3 bottom, 4 depth, 5 depth-top, then the custom
	 * axes.
	 */
	public Axis getAxis(int index) {
		// The index order differs from the field order: 1 is right and 2 is top.
		switch (index) {
			case 0:
				return left;
			case 1:
				return right;
			case 2:
				return top;
			case 3:
				return bottom;
			case 4:
				return depth;
			case 5:
				return depthTop;
			default:
				// Indexes beyond the custom axes, and negative ones, reach ArrayList.get and throw
				// IndexOutOfBoundsException.
				return custom.getAxis(index - 6);
		}
	}

	/**
	 * The index of axis as getAxis counts, or -1 when it is not an axis of this chart.
	 */
	public int indexOf(Axis axis) {
		// Matches by identity, so an equal but different Axis object gives -1.
		for (int t = 0; t < getCount(); t++) {
			if (getAxis(t) == axis) {
				return t;
			}
		}
		return -1;
	}

	/**
	 * The names of all axes, in index order: the title (or the standard name) of each standard
	 * axis, and a numbered name for each custom axis.
	 */
	public String[] stringItems() {
		String[] result = new String[getCount()];
		for (int t = 0; t < result.length; t++) {
			if (t < 6) {
				result[t] = getAxis(t).titleOrName();
			} else {
				// Custom axes are numbered from 0, so index 6 gets the number 0.
				result[t] = Language.getString("CustomAxesEditor") + " " + Integer.toString(t - 6);
			}
		}
		return result;
	}

	/**
	 * Whether the chart draws its axes at all.
	 */
	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	/**
	 * Whether the axes are drawn before the series, behind them, rather than over them.
	 */
	public boolean getDrawBehind() {
		return drawBehind;
	}

	public void setDrawBehind(boolean value) {
		drawBehind = setBooleanProperty(drawBehind, value);
	}

	/**
	 * The custom axes of a chart. Each axis added joins the chart.
	 */
	public static class CustomAxes extends ArrayList {

		private static final long serialVersionUID = 1L;

		/**
		 * Transient, so after deserialization it stays null until setChart, and add and remove
		 * skip invalidation until then.
		 */
		private transient IBaseChart chart;

		public CustomAxes(IBaseChart chart) {
			super();
			this.chart = chart;
		}

		void setChart(IBaseChart chart) {
			this.chart = chart;
			for (int t = 0; t < size(); t++) {
				getAxis(t).setChart(chart);
			}
		}

		/**
		 * Adds an axis and gives it the chart.
		 */
		public boolean add(Object axis) {
			((Axis) axis).setChart(chart);
			// The cast above throws ClassCastException for a non-Axis before anything is stored; a
			// null chart is passed on to the axis as it is.
			boolean result = super.add(axis);
			if (chart != null) {
				chart.invalidate();
			}
			return result;
		}

		public boolean remove(Object axis) {
			// The chart is invalidated even when the axis was not in the list.
			boolean result = super.remove(axis);
			if (chart != null) {
				chart.invalidate();
			}
			return result;
		}

		public Axis getAxis(int index) {
			return (Axis) get(index);
		}
	}
}
