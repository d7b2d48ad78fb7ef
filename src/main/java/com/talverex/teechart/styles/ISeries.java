package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Swapper;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;

/**
 * The members of a series that charts, axes, tools, functions and data sources use
 * without knowing the series class. Series implements it.
 */
public interface ISeries {

	/** The chart that owns the series, or null. */
	IBaseChart getChart();

	/**
	 * The series is moved to another chart. Implementations also move the pens they own, as
	 * IsoSurface does with its level lines.
	 */
	void setChart(IBaseChart value);

	/** Marks the series (and its chart) as needing a repaint. */
	void invalidate();

	/** Whether the series is shown in the chart. */
	boolean getActive();

	void setActive(boolean value);

	/** The default color of the series points. */
	Color getColor();

	void setColor(Color value);

	/** Whether each point is painted in its own color. */
	boolean getColorEach();

	String getTitle();

	void setTitle(String value);

	/** A short text describing the series style. */
	String getDescription();

	/** Number of points. */
	int getCount();

	/** Adds a point with the given mandatory value at the next position. */
	int add(double value);

	/** True when the point at index has no value. */
	boolean isNull(int index);

	/** The independent values of the series. */
	ValueList getXValues();

	/** The dependent values of the series. */
	ValueList getYValues();

	/** The values list that gives the point count (Y for vertical series, X for horizontal). */
	ValueList getMandatory();

	/** The other values list (X for vertical series, Y for horizontal). */
	ValueList getNotMandatory();

	/** True when Y is the mandatory value (vertical series). */
	boolean getYMandatory();

	/** The values list with the given name, or null. */
	ValueList getValueList(String name);

	/** Adds a values list to the series' lists. */
	void valuesListAdd(ValueList list);

	/** The point labels. */
	StringList getLabels();

	/** The point marks. */
	SeriesMarks getMarks();

	/** The value a mark shows for the given point. */
	double getMarkValue(int index);

	/** The value a point is measured from (used to place "Other" slices). */
	double getOriginValue(int valueIndex);

	/**
	 * Horizontal series may return a widened value, as HorizBar does through minMandatoryValue.
	 */
	double getMinXValue();

	/**
	 * A self-stacked HorizBar returns its own series index here.
	 */
	double getMinYValue();

	double getMinZValue();

	double getMaxZValue();

	/** True when the series has its own Z values. */
	boolean getHasZValues();

	/** The Z position of the series among the series of the chart. */
	int getZOrder();

	/**
	 * These are the start, middle and end of the series' depth. Solid shapes span start to end,
	 * while lines and ellipses are drawn at the middle.
	 */
	int getStartZ();

	int getMiddleZ();

	int getEndZ();

	/** The first point index drawn, or -1. */
	int getFirstVisible();

	/** The last point index drawn, or -1. */
	int getLastVisible();

	/** Draws the point at valueIndex. */
	void drawValue(int valueIndex);

	/** True when the series is drawn against the given axis. */
	boolean associatedToAxis(Axis axis);

	/** Whether a single point is enough to draw the series. */
	boolean getAllowSinglePoint();

	/** Swaps all values, colors and labels of two points; used to sort. */
	Swapper getValueIndexSwapper();

	/** The object the series takes its values from, or null. */
	Object getDataSource();

	/**
	 * Passing null detaches the series from its source.
	 */
	void setDataSource(Object value);

	/** True when o is the data source of the series, or one of its sources. */
	boolean hasDataSource(Object o);

	/** True when this series may take values from the given series. */
	boolean isValidSourceOf(Series series);

	/** Refills the values from the data source or function. */
	void checkDataSource();

	/** Selects one of the gallery variants of the series style. */
	void setSubGallery(int index);
}
