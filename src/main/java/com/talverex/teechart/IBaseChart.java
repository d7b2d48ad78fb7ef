/*
 * Declares what a chart object offers to the pieces it owns: access to its panel, legend, walls,
 * header, axes, series and tools, its bounds and drawing surface, invalidation and event
 * broadcasting, zoom and axis range queries, and painting. Components hold an IBaseChart and call
 * back through it. Panel asks canDrawPanelBack before painting and reaches the host control
 * through getParent. Page reports getNumPages as its page count. getParent gives the IChart side,
 * which carries the callbacks to the hosting control.
 */
package com.talverex.teechart;

import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.TeeEvent;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesCollection;
import com.talverex.teechart.styles.SeriesEventStyle;
import com.talverex.teechart.tools.ToolsCollection;

import java.awt.Image;
import java.awt.geom.Point2D;

public interface IBaseChart {
	/**
	 * The host-control side of the chart; Panel.setTransparent goes through it to set the
	 * control's opaque flag.
	 */
	IChart getParent();

	Panel getPanel();

	Legend getLegend();

	Walls getWalls();

	Header getHeader();

	void doBaseInvalidate();

	void doChangedBrush(ChartBrush brush);

	void doChangedFont(ChartFont font);

	IGraphics3D getGraphics3D();

	Rectangle recalcWidthHeight(Rectangle rect);

	void broadcastEvent(TeeEvent event);

	/**
	 * Panel.draw paints its background, and takes the shadow size off the rectangle, only when
	 * this returns true; its margins are cut whether or not it does.
	 */
	boolean canDrawPanelBack();

	/**
	 * Page.getCount returns this value, so Page.setCurrent accepts only 1 up to it.
	 */
	int getNumPages();

	Aspect getAspect();

	MultiLine multiLineTextWidth(String text);

	ToolsCollection getTools();

	Series getSeries(int index);

	SeriesCollection getSeries();

	void invalidate();

	int getSeriesCount();

	TeeEvent broadcastEvent(Series s, SeriesEventStyle e);

	Rectangle getChartRect();

	void setChartRect(Rectangle value);

	Rectangle getChartBounds() ;

	Page getPage();

	void setAutoRepaint(boolean value);

	boolean getAutoRepaint();

	int getMaxZOrder();

	void setMaxZOrder(int value);

	int getWidth();

	int getHeight();

	int getLeft();

	int getRight();

	int getBottom();

	int getTop();

	int countActiveSeries();

	int getSeriesIndexOf(Series s);

	ChartPen getLegendPen();

	void setBrushCanvas(Color defaultColor, ChartBrush brush, Color backColor);

	/**
	 * Sets the top, bottom, left and right axes to the given ranges (x is the minimum, y the
	 * maximum of each point).
	 */
	void doZoom(Point2D.Double topRange, Point2D.Double bottomRange,
			Point2D.Double leftRange, Point2D.Double rightRange);

	/**
	 * Second zoom form, taking left, top, right and bottom coordinates together with four matching
	 * last* values.
	 */
	void doZoom(double left, double top, double right, double bottom,
			double lastLeft, double lastRight, double lastTop,
			double lastBottom);

	int maxMarkWidth();

	int maxTextWidth();

	int addSeries(Series s);

	void removeSeries(Series s);

	void moveSeriesTo(Series s, int position);

	boolean isAxisVisible(Axis axis);

	/**
	 * Returns the minimum when isMin is true, otherwise the maximum, of the X values when isX is
	 * true, otherwise of the Y values, over the active series of the axis.
	 */
	double internalMinMax(Axis axis, boolean isMin, boolean isX);

	double getMaxXValue(Axis axis);

	double getMaxYValue(Axis axis);

	double getMinXValue(Axis axis);

	double getMinYValue(Axis axis);

	Series getFirstActiveSeries();

	Axes getAxes();

	boolean isAxisCustom(Axis axis);

	String getSeriesTitleLegend(int index, boolean onlyActive);

	/**
	 * The series at a legend position, counting only the active ones when onlyActive is true.
	 */
	Series seriesLegend(int index, boolean onlyActive);

	Series activeSeriesLegend(int index);

	String formattedLegend(int seriesIndex);

	String formattedValueLegend(Series series, int index);

	void setLegendPen(ChartPen legendPen);

	void setCancelMouse(boolean value);

	boolean getPrinting();

	void setPrinting(boolean value);

	int getMaxValuesCount();

	boolean canClip();

	Color freeSeriesColor(boolean checkAll);

	int getSeriesWidth3D();

	int getSeriesHeight3D();

	ToolTip getToolTip();
	
	void setLegend(Legend legend);

	Rectangle doDrawLegend(IGraphics3D g, Rectangle rect);

	void paint(IGraphics3D g);

	void paint(IGraphics3D g, Rectangle r);

	void restoreAxisScales();

	/**
	 * Pairs with getGraphics3D; Shadow and Panel draw through an IGraphics3D passed in by their
	 * callers.
	 */
	void setGraphics3D(IGraphics3D graphics3d);

	void setWidth(int w);

	void setHeight(int h);

	Image image(int w, int h);
}
