package com.talverex.teechart.tools;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.Cursor;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.events.FrameworkMouseEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Pie;

/**
 * Rotates the chart by dragging with the mouse. Rotate works in combination with the Chart {@link Aspect} property,
 * to change the current {@link Aspect#getElevation} {@link Aspect#getRotation} or both, of {@link #getChart()}
 * according to changes in dragging movement by the mouse. {@link #getButton} specifies the button that starts the
 * rotating action during dragging. {@link #getStyle} determines if rotating is done by elevation, rotation, or both.
 * By default, {@link #getButton} equals 1, and {@link #getStyle} is equal to RotateAll. This means that pressing
 * and holding the left mouse key down changes both elevation and rotation of {@link #getChart}. However, for the
 * first {@link com.talverex.teechart.styles.Pie} series present in {@link #getChart} the rotation is calculated
 * differently, to rotate the pie slices only.
 */
public class Rotate extends Tool
{
	private int button = 1;

	private RotateStyle style = RotateStyle.ALL;

	private boolean inverted;

	private int iOldX, iOldY;

	private boolean dragging;

	private boolean iFirstTime;

	private boolean iOldRepaint;

	public Rotate()
	{
		this((IBaseChart)null);
	}
	
	public Rotate(IBaseChart chart)
	{
		super(chart);
	}
	
	/**
	 * If Inverted is true, horizontal and vertical mouse moves are inverted, to rotate the {@link #getChart} at
	 * runtime, similarly to the way how the flight simulator works. By default, the Inverted property is false.
	 * 
	 * @return True if mouse moves are inverted.
	 */
	public boolean getInverted()
	{
		return inverted;
	}

	public void setInverted(boolean value)
	{
		inverted = value;
	}

	/**
	 * Changes rotation style from elevation, rotation, or both. By default, Style is equal to RotateAll. The property
	 * Style determines how to change {@link #getChart} at runtime, in combination with {@link #getButton}
	 * 
	 * @return The current style for rotation.
	 */
	public RotateStyle getStyle()
	{
		return style;
	}

	public void setStyle(RotateStyle value)
	{
		style = value;
	}

	/**
	 * Button indicates which Mouse button allows to rotate {@link #getChart} at runtime. By default, Button is equal to
	 * 1, which means left mouse button. The {@link #getStyle} property works in combination with Button, to
	 * rotate {@link #getChart} while the selected button is down and the mouse pointer moves.
	 * 
	 * @link #getStyle
	 * @return Mouse button to enable rotation by dragging.
	 */
	public int getButton()
	{
		return button;
	}

	public void setButton(int value)
	{
		button = value;
	}

	private Point Calc3DPoint(IGraphics3D g, int x, int y, int z)
	{
		return g.calc3DPoint(x, y, z);
	}

	private void DrawCubeOutline()
	{
		Point p0;
		Point p1;
		Point p2;
		Point p3;
		Point p4;
		Point p5;
		Point p6;
		Point p7;
		IGraphics3D g;

		g = chart.getGraphics3D();

		g.setPen(this.getPen());
		int z = chart.getAspect().getWidth3D();
		Rectangle rect = chart.getChartRect();
		p0 = Calc3DPoint(g, rect.getLeft(), rect.getTop(), 0);
		p1 = Calc3DPoint(g, rect.getLeft(), rect.getBottom(), 0);
		p2 = Calc3DPoint(g, rect.getRight(), rect.getBottom(), 0);
		p3 = Calc3DPoint(g, rect.getRight(), rect.getTop(), 0);
		p4 = Calc3DPoint(g, rect.getLeft(), rect.getTop(), z);
		p5 = Calc3DPoint(g, rect.getLeft(), rect.getBottom(), z);
		p6 = Calc3DPoint(g, rect.getRight(), rect.getBottom(), z);
		p7 = Calc3DPoint(g, rect.getRight(), rect.getTop(), z);
		g.line(p0, p1);
		g.line(p1, p2);
		g.line(p2, p3);
		g.line(p3, p0);
		g.line(p4, p5);
		g.line(p5, p6);
		g.line(p6, p7);
		g.line(p7, p4);
		g.line(p0, p4);
		g.line(p1, p5);
		g.line(p2, p6);
		g.line(p3, p7);
	}

	/**
	 * Wraps an angle back into 0..360 by adding or subtracting a single 360, so it only fully
	 * normalises inputs within one turn of that range. 360 itself is kept as 360; for example 370
	 * becomes 10 and -15 becomes 345.
	 */
	private static int correctAngle(int a)
	{
		int result = a;
		if (result > 360)
			result -= 360;
		else if (result < 0)
			result = result + 360;
		return result;
	}

	private int calcAngleChange(int a, int increment)
	{
		if (increment > 0)
			return Math.min(360, a + increment);
		else if (increment < 0)
			return Math.max(270, a + increment);
		return a;
	}

	/**
	 * Returns a string describing the custom {@link IChartTool}
	 * 
	 * @return A description for the custom tool.
	 */
	public String getDescription()
	{
		return Language.getString("RotateTool");
	}

	public String getSummary()
	{
		return Language.getString("RotateSummary");
	}

	// give the first active Pie series
	public static Pie firstSeriesPie(IBaseChart chart)
	{
		for (int t = 0; t < chart.getSeriesCount(); t++)
		{
			ISeries ser = chart.getSeries(t);
			if (ser instanceof Pie)
				if (ser.getActive())
					return (Pie)ser;
		}
		return null;
	}

	private void mouseMove(FrameworkMouseEvent e)
	{
		Aspect currentAspect = chart.getAspect();
		// With a visible pen, the first move turns off auto repaint and saves its old value for
		// restoring on release. Each later move first redraws the previous cube outline before the
		// aspect changes.
		if (this.getPen().getVisible())
			if (iFirstTime)
			{
				iOldRepaint = chart.getAutoRepaint();
				chart.setAutoRepaint(false);
				iFirstTime = false;
			}
			else
				DrawCubeOutline();

		// Rotation only has a visible effect in a 3D, non-orthogonal view, so the view is forced
		// into that mode on every move.
		currentAspect.setView3D(true);
		currentAspect.setOrthogonal(false);
		int xLength;
		int yLength;
		// A drag across the full chart width changes the angle by 90 degrees. For example, a 200
		// pixel move on an 800 pixel wide chart gives round(90 * 200 / 800) = 23 degrees.
		xLength = MathUtils.round(90.0 * (e.getX() - iOldX) / chart.getWidth());

		if (inverted)
			xLength = -xLength;
		// Screen Y grows downward, so the old Y minus the new Y makes an upward drag a positive
		// elevation change.
		yLength = MathUtils.round(90.0 * (iOldY - e.getY()) / chart.getHeight());
		if (inverted)
			yLength = -yLength;

		// Only renderers with full rotation get angles wrapped into 0..360. The other branch adds
		// the raw change to the rotation and elevation without wrapping.
		if (chart.getGraphics3D().getSupportsFullRotation())
		{
			if ((style == RotateStyle.ROTATION) || (style == RotateStyle.ALL))
				currentAspect.setRotation(correctAngle(currentAspect.getRotation() + xLength));

			if ((style == RotateStyle.ELEVATION) || (style == RotateStyle.ALL))
				currentAspect.setElevation(correctAngle(currentAspect.getElevation() + yLength));
		}
		else
		{
			if ((style == RotateStyle.ROTATION) || (style == RotateStyle.ALL))
			{
				Pie pie = firstSeriesPie(chart);
				if (pie != null)
				{
					// When a Pie is active, the chart rotation stays fixed at 360 and the drag
					// turns the pie slices through its rotation angle instead.
					currentAspect.setRotation(360);
					if (!chart.getGraphics3D().getSupportsFullRotation())
					{
						currentAspect.setPerspective(0);
					}
					if (xLength != 0)
						pie.setRotationAngle(correctAngle(pie.getRotationAngle() + xLength));
				}
				else
					currentAspect.setRotation(calcAngleChange(currentAspect.getRotation(), xLength));
			}
			if ((style == RotateStyle.ELEVATION) || (style == RotateStyle.ALL))
				currentAspect.setElevation(calcAngleChange(currentAspect.getElevation(), yLength));
		}

		// The current position becomes the reference point, so the next move applies only the
		// change since this event.
		iOldX = e.getX();
		iOldY = e.getY();
		chart.setCancelMouse(true);
		if (this.getPen().getVisible())
		{
			// The trig and perspective values are recomputed for the new angles before the outline
			// is drawn, so the cube matches the updated aspect.
			chart.getGraphics3D().getAspect().setOrthogonal(false);
			chart.getGraphics3D().calcTrigValues();
			chart.getGraphics3D().calcPerspective(chart.getChartRect());

			DrawCubeOutline();
		}
		chart.getParent().refreshControl();
	}

	/**
	 * Internally called by the TeeChart {@link IDrawable} for every generated mouse event.
	 * 
	 * @return the cursor passed in.
	 */
	public Cursor mouseEvent(FrameworkMouseEvent e, Cursor cursor)
	{
		// Event IDs 501, 502 and 506 are the AWT mouse pressed, released and dragged codes.
		if (e.getID() == 502)
		{
			if (dragging)
			{
				dragging = false;
				if (this.getPen().getVisible())
				{
					// Auto repaint is restored only when the pen is visible, which matches the
					// only case where mouseMove turned it off.
					chart.setAutoRepaint(iOldRepaint);
					chart.invalidate();
				}
			}
		}
		else if (e.getID() == 506)
		{
			if (dragging)
			{
				mouseMove(e);
			}
		}
		else if (e.getID() == 501)
		{
			// Dragging starts only for the configured button. The press position becomes the first
			// reference for the angle changes.
			if (e.getButton() == button)
			{
				dragging = true;
				iOldX = e.getX();
				iOldY = e.getY();
				iFirstTime = true;
				chart.setCancelMouse(true);
			}
			if (dragging && true)
			{
				int i = 0;
			}
		}
		return cursor;
	}

	public ChartPen getPen()
	{
		// The pen is created lazily, white and hidden, so by default no cube outline is drawn
		// while dragging.
		if (pPen == null)
		{
			pPen = new ChartPen(chart, Color.WHITE, false);
		}
		return pPen;
	}

	/**
	 * A positive change wraps above 360. A negative change is clamped at 0 when panelRound360 is
	 * true, and wrapped by adding 360 otherwise. For example, rotation 10 with a change of -30
	 * gives 0 or 340.
	 */
	public static double rotationChange(boolean panelRound360, double rotation, double value)
	{
		if (value == 0)
			return rotation;
		double result = rotation;

		if (value > 0)
		{
			result += value;
			if (result > 360)
				result -= 360;
		}
		else if (panelRound360)
		{
			result = Math.max(0, rotation + value);
		}
		else
		{
			result += value;
			if (result < 0)
				result += 360;
		}
		return result;
	}

	/**
	 * Elevation is capped at 360 and floored at 0 for radar charts, or at 270 for other charts.
	 * For example, elevation 280 with a change of -20 gives 270 for a non-radar chart.
	 */
	public static double elevationChange(boolean chartTypeRadar, double elevation, double value)
	{
		if (value == 0)
			return elevation;
		double result = elevation;

		if (value > 0)
			result = Math.min(360, elevation + value);
		else
			result = Math.max(chartTypeRadar ? 0 : 270, elevation + value);

		return result;
	}

}
