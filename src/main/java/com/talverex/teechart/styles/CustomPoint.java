/*
 * Draws a series as individual pointer marks, works out their screen positions, and can stack
 * several such series in one chart. The stacking mode is held per series, but setStacked copies it
 * to every CustomPoint in the chart. In a stacking mode, calcXPos and calcYPos go through
 * calcStackedPos, which adds the positive origin values of active series that come earlier in the
 * chart's list. The range methods report stacked tops or a fixed 0 to 100 range so the axes fit
 * the stacked layout. One lazily created SeriesPointer is shared by drawing, the legend and hit
 * testing.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.SeriesMouseListener;

import java.awt.Point;

public class CustomPoint extends BaseLine
{
	/**
	 * Optional per-index style override read by onGetPointerStyle; being transient, Java
	 * serialization skips it.
	 */
	private transient PointerStyleResolver pointerStyleResolver;

	public void setPointerStyleResolver(PointerStyleResolver apointerStyleResolver)
	{
		this.pointerStyleResolver = apointerStyleResolver;
	}

	public void removePointerStyleResolver()
	{
		this.pointerStyleResolver = null;
	}

	protected SeriesPointer point;

	/**
	 * Stacking mode; NONE and OVERLAP both keep the unstacked positions and origins.
	 */
	protected CustomStack iStacked = CustomStack.NONE;

	public CustomPoint()
	{
		this(null);
	}

	public CustomPoint(IBaseChart achart)
	{
		super(achart);
	}

	public void assign(Series source)
	{
		if (source instanceof CustomPoint) {
			CustomPoint s = (CustomPoint) source;

			if (s.point != null)
				getPointer().assign(s.point);

			iStacked = s.iStacked;
		}

		super.assign(source);
	}

	public void addSeriesMouseListener(final SeriesMouseListener listener)
	{
		listenerList.add(SeriesMouseListener.class, listener);
	}

	public void removeSeriesMouseListener(final SeriesMouseListener listener)
	{
		listenerList.remove(SeriesMouseListener.class, listener);
	}

	/**
	 * Copies this series' mode into every CustomPoint in the chart, this one included, so all of
	 * them share one mode.
	 */
	private void updateSeriesStacked()
	{
		if (chart != null)
		{
			for (int t = 0; t < chart.getSeriesCount(); t++)
			{
				Series s = chart.getSeries(t);
				if (s instanceof CustomPoint)
					((CustomPoint)s).iStacked = iStacked;
			}
		}
	}

	public CustomStack getStacked() { return iStacked; }

	public void setStacked(CustomStack value)
	{
		// Only a real change propagates and repaints; iStacked is set first because
		// updateSeriesStacked copies it.
		if (iStacked != value)
		{
			iStacked = value;
			this.updateSeriesStacked();
			invalidate();
		}
	}

	/**
	 * Creates the pointer on first use, bound to the current chart, so this getter never returns
	 * null.
	 */
	public SeriesPointer getPointer()
	{
		if (point == null)
			point = new SeriesPointer(chart, this);
		return point;
	}

	public void setChart(IBaseChart achart)
	{
		super.setChart(achart);

		// Only an existing pointer is rebound; one created later gets this.chart through
		// getPointer.
		if (point != null)
			point.setChart(this.chart);
	}

	protected PointerStyle onGetPointerStyle(int index, PointerStyle style)
	{
		PointerStyle result = style;

		if (pointerStyleResolver != null)
			result = pointerStyleResolver.getStyle(this, index, result);

		return result;
	}

	private int getStackedEndPos() 
	{ 
		if (getYMandatory())
			return getVertAxis().iEndPos;
		else
			return getHorizAxis().iEndPos;
	}

	/**
	 * Gives the pixel position of value placed on top of the earlier series. In STACK mode,
	 * earlier values 20 and 30 plus value 10 give a sum of 60, and calcPosValue(60) is capped by
	 * Math.min at the axis end position. Otherwise the sum becomes a percentage of the total over
	 * all active series: earlier 20 and 30 with value 50 and a total of 100 give 100 percent. A
	 * zero total falls back to the axis end position.
	 */
	private int calcStackedPos(int index, double value)
	{
		int result;

		double sum = value + sumOriginValues(index, false);

		if (iStacked == CustomStack.STACK)
			result = Math.min(getStackedEndPos(), calcPosValue(sum));
		else 
		{
			final double total = sumOriginValues(index, true);

			if (total != 0)
				result = calcPosValue(sum * 100 / total);
			else
				result = getStackedEndPos();
		}

		return result;
	}

	// Sums positive origin values at "index" position of active
	// CustomPoint series (up to this series unless AllActive).
	private double sumOriginValues(int index, boolean AllActive)
	{
		double result = 0;

		for (int t = 0; t < chart.getSeriesCount(); t++)
		{
			ISeries s = chart.getSeries(t);

			if ((!AllActive) && (s == this))
				break;
			else
			{
				// Adds nothing for inactive series, non-CustomPoint series, series too short for
				// this index, or non-positive values. With AllActive false the loop stops at this
				// series, so only earlier series count.
				if ((s.getActive()) && (s instanceof CustomPoint) && (s.getCount() > index))
				{
					double tmp = s.getOriginValue(index);

					if (tmp > 0)
						result = result + tmp;
				}
			}
		}
		return result;
	}

	public void calcHorizMargins(Margins m)
	{
		super.calcHorizMargins(m);

		getPointer().calcHorizMargins(m);
	}

	public void calcVerticalMargins(Margins m)
	{
		super.calcVerticalMargins(m);

		getPointer().calcVerticalMargins(m);
	}

	public void calcZOrder()
	{
		// Stacked series all take the chart's maximum Z order instead of computing their own.
		if (iStacked == CustomStack.NONE)
			super.calcZOrder();
		else
			iZOrder = chart.getMaxZOrder();
	}

	public boolean clickedPointer(int index, int xx, int yy, int x, int y)
	{
		// A hit needs both distances strictly below the pointer's horizontal and vertical sizes;
		// if no pointer was created, nothing is hit.
		return (point != null) && (Math.abs(xx - x) < point.getHorizSize()) && (Math.abs(yy - y) < point.getVertSize());
	}

	protected void drawLegendShape(IGraphics3D g, int i, Rectangle r)
	{
		if (getPointer().getVisible())
		{
			Color c;

			// An index of -1 asks for the series' own color. point is non-null here because
			// getPointer created it.
			if (i == -1)
				c = getColor();
			else
				c = getValueColor(i);

			point.drawLegendShape(g, c, r, false);
		}
		else
			super.drawLegendShape(g, i, r);
	}

	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos)
	{
		// Marks sit at this series' starting depth; for vertical series the arrow length is
		// applied to the position.
		getMarks().zPosition = getStartZ();

		if (getYMandatory())
			pos = getMarks().applyArrowLength(pos);

		super.drawMark(valueIndex, st, pos);
	}

	public void drawPointer(int x, int y, Color color, int valueIndex)
	{
		point.prepareCanvas(chart.getGraphics3D(), color);

		// The resolver may replace the pointer's configured style for this index.
		PointerStyle style = this.onGetPointerStyle(valueIndex, point.getStyle());

		point.draw(x, y, color, style);
	}

	public int calcYPos(int valueIndex)
	{
		// Stacks along Y only for series with vertical values in a mode other than NONE or
		// OVERLAP; calcXPos mirrors this for horizontal ones.
		if (getYMandatory() && (iStacked != CustomStack.NONE) && (iStacked != CustomStack.OVERLAP))
			return calcStackedPos(valueIndex, vyValues.value[valueIndex]);
		else
			return super.calcYPos(valueIndex);
	}

	public int calcXPos(int valueIndex)
	{
		if ((! getYMandatory()) && (iStacked != CustomStack.NONE) && (iStacked != CustomStack.OVERLAP))
			return calcStackedPos(valueIndex, vxValues.value[valueIndex]);
		else
			return super.calcXPos(valueIndex);
	}

	protected int getOriginPos(int valueIndex)
	{
		// Unstacked origins sit at the axis edge chosen by inversion. Stacked origins are the top
		// of the earlier series, found by stacking a zero value.
		if ((iStacked == CustomStack.NONE) || (iStacked == CustomStack.OVERLAP))
		{
			if (yMandatory)
				return getVertAxis().getInverted() ? getVertAxis().iStartPos : getVertAxis().iEndPos;
			else
				return getHorizAxis().getInverted() ? getHorizAxis().iEndPos : getHorizAxis().iStartPos;
		}
		else
			return calcStackedPos(valueIndex, 0.0);
	}

	public void drawValue(int valueIndex)
	{
		drawPointer(this.calcXPos(valueIndex), this.calcYPos(valueIndex), this.getValueColor(valueIndex), valueIndex);
	}

	public int clicked(int x, int y)
	{
		int result;

		if (chart != null)
		{
			// Screen coordinates are projected onto this series' depth plane before any hit test.
			final Point pp = chart.getGraphics3D().calculate2DPosition(x, y, this.getStartZ());
			x = pp.x;
			y = pp.y;
		}

		result = super.clicked(x, y);

		if (result == -1)
		{
			// Pointers are tested only when the base hit test misses, from the last visible index
			// down, so the highest matching index wins.
			if ((firstVisible > -1) && (lastVisible > -1))
				for (int t = lastVisible; t >= firstVisible; t--)
					if (clickedPointer(t, this.calcXPos(t), this.calcYPos(t), x, y))
					{
						result = t;

						break;
					}
		}

		return result;
	}

	public double getMaxXValue()
	{
		double value1;

		// The X range is stacked only when values run horizontally: STACK100 fixes the maximum at
		// 100, and STACK widens it to the largest stacked top.
		if (yMandatory)
			value1 = super.getMaxXValue();
		else if (iStacked == CustomStack.STACK100)
			value1 = 100;
		else
		{
			value1 = super.getMaxXValue();
			if (iStacked == CustomStack.STACK)
				for (int t = 0; t < getCount(); t++)
					value1 = Math.max(value1, pointMinMax(t, false));
		}
		return value1;
	}

	public double getMinXValue()
	{
		// Percentage stacking starts at zero, matching the maximum of 100.
		if (!getYMandatory() && (iStacked == CustomStack.STACK100))
			return 0;
		else
			return super.getMinXValue();
	}
	
	public double getMaxYValue()
	{
		double value1;

		if ( getYMandatory())
		{
			if (iStacked == CustomStack.STACK100)
				return 100;
			else
			{
				value1 = super.getMaxYValue();
				if (iStacked == CustomStack.STACK)
					for (int t = 0; t < getCount(); t++)
						value1 = Math.max(value1, pointMinMax(t, false));
			}
		}
		else 
			value1 = super.getMaxYValue();

		return value1;
	}

	public double getMinYValue()
	{
		if (getYMandatory() && (iStacked == CustomStack.STACK100))
			return 0;
		else
			return super.getMinYValue();
	}

	/** A stacked point reaches the top of its stack; 100% stacked points span 0 to 100. */
	public double pointMinMax(int valueIndex, boolean isMin)
	{
		if (iStacked == CustomStack.STACK100)
			return isMin ? 0 : 100;
		double value = super.pointMinMax(valueIndex, isMin);
		if (isMin || (iStacked != CustomStack.STACK))
			return value;
		// For the STACK maximum, an own value of 10 on earlier 20 and 30 gives max(10, 60) = 60;
		// minima keep the base value.
		return Math.max(value, sumOriginValues(valueIndex, false) + value);
	}
}
