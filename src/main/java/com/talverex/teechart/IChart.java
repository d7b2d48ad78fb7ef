/*
 * Declares the callbacks between the chart and the control that hosts it. They cover notifications
 * around drawing, the axes and the series, and clicks on axes, legend, series, titles and
 * background. They also cover zoom, unzoom and scroll notifications, and access to the host's
 * Container, cursor, tooltip, screen coordinates and opaque flag. IBaseChart.getParent returns an
 * object of this type. Panel.setTransparent calls setOpaque on it with the inverse of the
 * transparency flag.
 */
package com.talverex.teechart;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelResolver;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendResolver;
import com.talverex.teechart.styles.Series;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

public interface IChart {
	void checkBackground(Object component, MouseEvent event);

	Graphics3D checkGraphics();

	void checkTitle(Title title, MouseEvent event, ClickedParts clickedPart);

	void doAfterDraw();

	void doAfterDrawSeries();

	void doAllowScroll(Axis axis, double scrollPos, ScrollResult result);

	void doBeforeDraw();

	void doBeforeDrawAxes();

	void doBeforeDrawSeries();

	void doChartPrint();

	void doClickAxis(Axis axis, MouseEvent mouseEvent);

	void doClickLegend(Legend legend, MouseEvent mouseEvent);

	void doClickSeries(Object component, Series series, int index,
			MouseEvent mouseEvent);

	void doDrawImage(IGraphics3D canvas3D);

	AxisLabelResolver getAxisLabelResolver();

	LegendResolver getLegendResolver();

	void doScroll(Object component);

	void doSetBuffered(boolean value);

	void doUnZoomed(Object component);

	void doZoomed(Object component);

	Cursor getCursor();

	void doInvalidate();

	void setChart(IChart value);

	boolean checkClickSeries();

	/**
	 * Container where the chart is located.
	 */
    Container getControl();
	
	/**
	 * Maps a point given in the control's coordinates to screen coordinates.
	 */
	Point pointToScreen(Point p);

	void setCursor(Cursor value);

	void refreshControl();

	void setToolTip(ToolTip value, String toolTip);

	void setOpaque(boolean value);
}
