/*
 * Builds a scroll pager: a strip-shaped sub-chart along the bottom of the host control that shows
 * a clone of the assigned series, with a translucent color band marking the range of the host
 * chart's bottom axis. Assigning a series discards the lazily created sub-chart, band and
 * pointers, then runs layout, series copy and band setup in that order. Dragging the band or its
 * edge lines in the sub-chart sets the host bottom axis min/max. Panning or releasing the mouse on
 * the host copies that axis range back into the band. Triangle pointers, drawn after each
 * sub-chart paint, mark the band edges and change color on hover.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursor;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.ScrollMode;
import com.talverex.teechart.TChart;
import com.talverex.teechart.ZoomDirections;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.events.ChangeEvent;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.ChartPaintAdapter;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.events.FrameworkMouseEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.PointerStyle;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesPointer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class ScrollPager extends ToolSeries implements DragListener
{
	private SubChartTool subChartTool;

	private ColorBand colorBandTool;

	private TChart subChartTChart;

	/**
	 * The host control height is divided by this to get the sub-chart height; for example, a 600
	 * px control with 3.0 gives a 200 px strip.
	 */
	private double divisionRatio = 3.0;

	/**
	 * These three flags are set by a press in the sub-chart and cleared on release; the drag
	 * handler and mouseEvent read them.
	 */
	private boolean colorBandClicked = false;

	private boolean startPointerClicked = false;

	private boolean endPointerClicked = false;

	/**
	 * The x value under the mouse when the band was pressed; with origStart/origEnd it lets each
	 * drag offset apply to the band bounds at press time, so offsets do not accumulate.
	 */
	private double scrollValue;

	private double origStart;

	private double origEnd;

	private SeriesPointer startPointer, endPointer;

	private Color pointHLColor = new Color(255, 0, 0, 100);

	/**
	 * Holds the pointer pen color from before highlighting, used to restore it; it stays EMPTY
	 * until a non-highlight color is first captured.
	 */
	private Color oldColor = Color.EMPTY;

	/**
	 * Last button pressed on the host, compared against the panning button during moves and drags.
	 */
	private int mouseButtonPressed;

	public ScrollPager(IBaseChart chart)
	{
		super(chart);
		
		// Only adds itself to the chart's tools when a chart is given; the no-argument constructor
		// passes null.
		if (chart != null)
			chart.getTools().add(this);
	}
	
	public ScrollPager()
	{
		this((IBaseChart)null);
	}

	private void subChartTChart_AfterDraw()
	{
		if (getSeries() != null)
		{
			// Points the sub-chart's graphics at the host chart's graphics before drawing the
			// pointers.
			getSubChartTChart().getGraphics3D().setGraphics(getChart().getGraphics3D());

			// Only draw the pointers that lie inside the axis range
			if (getColorBandTool().getAxis().calcPosValue(getColorBandTool().getStart()) > getColorBandTool()
				.getAxis().iStartPos
				&& getColorBandTool().getAxis().calcPosValue(getColorBandTool().getStart()) < getColorBandTool()
					.getAxis().iEndPos
				&& getStartLinePointer().getVisible())
			{
				getStartLinePointer().draw(
					getColorBandTool().getAxis().calcPosValue(getColorBandTool().getStart()),
					this.subChartTChart.getAxes().getBottom().getPosition(),
					getStartLinePointer().getColor());
			}
			if (getColorBandTool().getAxis().calcPosValue(getColorBandTool().getEnd()) > getColorBandTool()
				.getAxis().iStartPos
				&& getColorBandTool().getAxis().calcPosValue(getColorBandTool().getEnd()) < getColorBandTool().getAxis().iEndPos 
				&& getEndLinePointer().getVisible())
			{
				getEndLinePointer().draw(
					getColorBandTool().getAxis().calcPosValue(getColorBandTool().getEnd()),
					this.subChartTChart.getAxes().getBottom().getPosition(), 
					getEndLinePointer().getColor());
			}
		}
	}

	public SeriesPointer getStartLinePointer()
	{
		if (startPointer == null)
		{
			// Created on first use, bound to the sub-chart and its first series; setSeries clears
			// it so it is rebuilt for a new sub-chart.
			startPointer = new SeriesPointer(getSubChartTChart().getChart(), getSubChartTChart().getSeries(0));
			startPointer.setStyle(PointerStyle.TRIANGLE);
		}
		return startPointer;
	}

	public SeriesPointer getEndLinePointer()
	{
		if (endPointer == null)
		{
			endPointer = new SeriesPointer(getSubChartTChart().getChart(), getSubChartTChart().getSeries(0));
			endPointer.setStyle(PointerStyle.TRIANGLE);
		}
		return endPointer;
	}

	public TChart getSubChartTChart()
	{
		if (subChartTChart == null)
		{
			// The paint and mouse listeners are attached only here, when the sub-chart is created;
			// setSeries nulls this field so a new sub-chart gets its own listeners.
			subChartTChart = this.getSubChartTool().getCharts().addChart("SubChartTChart");
			subChartTChart.addChartPaintListener(new ChartPaintAdapter()
			{
				@Override
				public void chartPainted(ChartDrawEvent event)
				{
					subChartTChart_AfterDraw();
				}
			});

			MouseListener mouseListeners = new MouseListener()
			{
				public void mouseClicked(MouseEvent me)
				{
				}

				public void mousePressed(MouseEvent me)
				{
					// A press counts as grabbing the band only if it misses both edge lines, so
					// resizing an edge is not also treated as moving the whole band.
					if (getColorBandTool().clicked(me.getX(), me.getY()))
						if (!getColorBandTool().getStartLine().clicked(me.getX(), me.getY())
							&& !getColorBandTool().getEndLine().clicked(me.getX(), me.getY()))
							colorBandClicked = true;
					if (colorBandClicked)
					{
						scrollValue = getSubChartTChart().getSeries(0).xScreenToValue(me.getX());
						origStart = getColorBandTool().getStart();
						origEnd = getColorBandTool().getEnd();
					}

					startPointerClicked = seriesPointerClick(me.getX(), me.getY(), getStartLinePointer(), true);
					endPointerClicked = seriesPointerClick(me.getX(), me.getY(), getEndLinePointer(), false);

					// An edge line's dragging flag is copied from the pointer hit only while that
					// line is not already dragging.
					if (!getColorBandTool().getStartLine().getDragging())
						getColorBandTool().getStartLine().setDragging(startPointerClicked);

					if (!getColorBandTool().getEndLine().getDragging())
						getColorBandTool().getEndLine().setDragging(endPointerClicked);
				}

				public void mouseReleased(MouseEvent me)
				{
					if (colorBandClicked)
						colorBandClicked = false;
					if (startPointerClicked)
						startPointerClicked = false;
					if (endPointerClicked)
						endPointerClicked = false;
				}

				public void mouseEntered(MouseEvent me)
				{
				}

				public void mouseExited(MouseEvent me)
				{
				}
			};
			subChartTChart.addMouseListener(mouseListeners);

			MouseMotionListener mouseMotionListeners = new MouseMotionListener()
			{
				public void mouseDragged(MouseEvent me)
				{
					if (colorBandClicked)
					{
						// For example, pressing at value 50 on a band of 40..60 and dragging to
						// value 55 gives d = 5, so the band and the host axis both become 45..65.
						double d = getSubChartTChart().getSeries(0).xScreenToValue(me.getX()) - scrollValue;
						getColorBandTool().setStart(origStart + d);
						getColorBandTool().setEnd(origEnd + d);
						getChart().getAxes().getBottom().setMinMax(getColorBandTool().getStart(),
							getColorBandTool().getEnd());
					}
				}

				public void mouseMoved(MouseEvent me)
				{
					highLightSeriesPointer(me.getX(), me.getY(), getStartLinePointer(), true);
					highLightSeriesPointer(me.getX(), me.getY(), getEndLinePointer(), false);
				}

				// Sets the highlight color while the mouse is over the pointer; otherwise restores
				// the saved color, or saves the current one if nothing is saved yet and it is not
				// the highlight.
				private void highLightSeriesPointer(int x, int y, SeriesPointer point, boolean isStart)
				{
					if (seriesPointerClick(x, y, point, isStart))
						point.getPen().setColor(pointHLColor);
					else
					{
						if (!Utils.colorIsEmpty(oldColor))
							point.getPen().setColor(oldColor);
						else if (point.getPen().getColor() != pointHLColor)
							oldColor = point.getPen().getColor();
					}

				}
			};
			subChartTChart.addMouseMotionListener(mouseMotionListeners);
		}
		return subChartTChart;
	}

	public SubChartTool getSubChartTool()
	{
		if (subChartTool == null)
		{
			subChartTool = new SubChartTool();
			subChartTool.InternalUse = true;
			subChartTool.setChart(getChart());
		}
		return subChartTool;
	}

	public ColorBand getColorBandTool()
	{
		if (this.colorBandTool == null)
			this.colorBandTool = new ColorBand(getSubChartTChart().getChart());
		return this.colorBandTool;
	}

	public Color getPointerHighlightColor()
	{
		return pointHLColor;
	}

	public void setPointerHighlightColor(Color value)
	{
		this.pointHLColor = setColorProperty(pointHLColor, value);
	}

	public double getDivisionRatio()
	{
		return divisionRatio;
	}

	public void setDivisionRatio(double value)
	{
		// Re-layout and repaint happen only when the ratio actually changes.
		if (this.divisionRatio != value)
		{
			divisionRatio = value;
			setUpChartLayout();

			getChart().invalidate();
		}
	}

	@Override
	public void setSeries(Series value)
	{
		super.setSeries(value);
		if (value != null)
		{
			// Clears every cached part so the getters build a new sub-chart, band and pointers for
			// the new series.
			this.colorBandTool = null;
			this.endPointer = null;
			this.startPointer = null;
			this.subChartTChart = null;
			this.subChartTool = null;
			setUpScrollPager();
		}
	}

	@Override
	public void chartEvent(ChartDrawEvent event)
	{
		if (getActive())
			getSubChartTool().chartEvent(event);
	}

	@Override
	public Cursor mouseEvent(FrameworkMouseEvent e, Cursor cursor)
	{
		// Returns the default cursor when the tool is inactive; otherwise starts from the
		// sub-chart tool's cursor.
		Cursor result = Cursor.DEFAULT;
		if (getActive())
		{

			result = getSubChartTool().mouseEvent(e, cursor);

			// Outside the first sub-chart's bounds, with both pointer flags set, the cursor falls
			// back to the default.
			if (!getSubChartTool().getCharts().get(0).getBounds().contains(e.getX(), e.getY()))
				if (startPointerClicked && endPointerClicked)
				{
					result = Cursor.DEFAULT;
				}

			// 501, 502, 503 and 506 are the AWT mouse pressed, released, moved and dragged event
			// IDs.
			if (e.getID() == 501)
				mouseButtonPressed = e.getButton();

			// mouse moved or dragged
			if (e.getID() == 503 || e.getID() == 506)
			{
				if (getColorBandTool().clicked(e.getX(), e.getY()))
					result = Cursor.HAND;

				// While panning with the host's panning button, the band follows the host bottom
				// axis so the strip shows the panned range.
				if (mouseButtonPressed == getChart().getPanning().getMouseButton()) // Mouse Panning
				{
					getColorBandTool().setStart(getChart().getAxes().getBottom().getMinimum());
					getColorBandTool().setEnd(getChart().getAxes().getBottom().getMaximum());
				}
			}
			else if (e.getID() == 502)
			{
				// On release the band is synced to the host axis, so the result of a zoom or pan
				// shows in the strip.
				getColorBandTool().setStart(getChart().getAxes().getBottom().getMinimum());
				getColorBandTool().setEnd(getChart().getAxes().getBottom().getMaximum());
			}
		}
		return result;
	}

	/**
	 * Gives the sub-chart the full control width and height/ratio, pins it to the bottom, and sets
	 * the host chart rect to fill the area above it.
	 */
	private void setUpChartLayout()
	{
		this.getChart().getAspect().setView3D(false);
		this.getChart().getLegend().setVisible(false);

		int subChartWidth, subChartHeight;
		subChartWidth = this.getChart().getParent().getControlWidth();
		subChartHeight = Utils.round(this.getChart().getParent().getControlHeight() / getDivisionRatio());

		this.getSubChartTChart().getAspect().setView3D(false);

		this.getSubChartTChart().setWidth(subChartWidth);
		this.getSubChartTChart().setHeight(subChartHeight);
		// With a 600 px control and a 200 px sub-chart, the sub-chart top is 400.
		int subChartY = this.getChart().getParent().getControlHeight()
			- this.getSubChartTool().getCharts().get(0).getHeight();

		this.getSubChartTool().getCharts().get(0).setLeft(0);
		this.getSubChartTool().getCharts().get(0).setTop(subChartY);

		this.getChart().setCustomChartRect(true);
		// Left 0, top 10, right at sub-chart width minus 20, bottom at the sub-chart's top edge.
		Rectangle chartRect = Utils.fromLTRB(0, 10, getSubChartTChart().getWidth() - 20, getSubChartTChart()
			.getY());
		this.getChart().setChartRect(chartRect);

		this.getSubChartTChart().getPanel().setMarginRight(4);

		this.getSubChartTChart().getHeader().setVisible(false);
		getChart().getAspect().setView3D(false);

		// The host allows only horizontal zoom and panning; the sub-chart allows neither, so drags
		// there only move the band.
		this.getChart().getZoom().setDirection(ZoomDirections.HORIZONTAL);
		this.getChart().getZoom().getPen().setVisible(true);
		this.getChart().getZoom().getPen().setStyle(DashStyle.SOLID);

		this.getChart().getPanning().setAllow(ScrollMode.HORIZONTAL);
		this.getSubChartTChart().getPanning().setAllow(ScrollMode.NONE);
		this.getSubChartTChart().getZoom().setAllow(false);
	}

	/**
	 * Puts the band over the middle third of the series X range; X values 0..90 give a band of
	 * 30..60.
	 */
	public void resetColorBand()
	{
		if (getSeries() != null)
		{
			this.getColorBandTool().setStart(
				getSeries().getXValues().getMinimum() + (getSeries().getXValues().getRange() / 3));
			this.getColorBandTool().setEnd(
				getSeries().getXValues().getMaximum() - (getSeries().getXValues().getRange() / 3));
		}
	}

	private void setUpScrollPager()
	{
		setUpChartLayout();
		copySeries();
		setUpColorBand();
	}

	private void copySeries()
	{
		// The cloned series is detached from any chart before it is added to the sub-chart.
		Series auxSeries = getSeries().cloneSeries();
		auxSeries.setChart(null);

		this.getSubChartTChart().getSeries().add(auxSeries);
	}

	private void setUpColorBand()
	{
		getColorBandTool().setAxis(this.getSubChartTChart().getAxes().getBottom());
		resetColorBand();
		getColorBandTool().setResizeStart(true);
		getColorBandTool().setResizeEnd(true);

		Color auxColor = getSeries().getColor();
		// Uses the series color at alpha 100 so the copied series stays visible under the band.
		getColorBandTool().setColor(new Color(auxColor.getRed(), auxColor.getGreen(), auxColor.getBlue(), 100));
		getColorBandTool().getStartLinePen().setVisible(false);
		getColorBandTool().getEndLinePen().setVisible(false);
		// Registering as drag listener makes dragMoving keep the host axis in step while an edge
		// line is dragged.
		getColorBandTool().getStartLine().addDragListener(this);
		getColorBandTool().getEndLine().addDragListener(this);

		// The host axis starts with the same range as the band.
		this.getChart().getAxes().getBottom().setMinMax(getColorBandTool().getStart(), getColorBandTool().getEnd());
	}

	/**
	 * A hit lies within the pointer's horizontal and vertical size of the band edge, at the
	 * sub-chart bottom axis position.
	 */
	private boolean seriesPointerClick(int x, int y, SeriesPointer seriesPoint, boolean isStart)
	{
		int xPos = getColorBandTool().getAxis().calcPosValue(
			isStart ? getColorBandTool().getStart() : getColorBandTool().getEnd());
		int yPos = getSubChartTChart().getAxes().getBottom().getPosition();

		return Math.abs(xPos - x) < seriesPoint.getHorizSize() && Math.abs(yPos - y) < seriesPoint.getVertSize();
	}

	/**
	 * No action is needed here; dragMoving already keeps the axis updated.
	 */
	public void dragFinished(ChangeEvent changeEvent)
	{
	}

	public void dragMoving(ChangeEvent changeEvent)
	{
		this.getChart().getAxes().getBottom().setMinMax(getColorBandTool().getStart(),
			getColorBandTool().getEnd());
	}

	public String getDescription()
	{
		return Language.getString("ScrollPager");
	}
	
	public String getSummary()
	{
		return Language.getString("ScrollPagerSummary");
	}	
}
