package com.talverex.teechart.tools;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Pie;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * 
 * Allows interactive rotation of a 3D chart (or pie and derivatives).
 * 
 */
public class Rotate extends Tool {

	private int button = MouseEvent.BUTTON1;
	private RotateStyle style = RotateStyle.ALL;
	private boolean inverted;

	private int lastX;
	private int lastY;

	/** Angle changes of the drag not yet applied, as the angles are whole degrees. */
	private double restX;
	private double restY;

	private boolean dragging;
	private boolean dragStarted;
	private boolean autoRepaint;

	public Rotate() {
		this((IBaseChart)null);
	}

	public Rotate(IBaseChart iChart) {
		super(iChart);
	}

	public boolean getInverted() {
		return inverted;
	}

	public void setInverted(boolean value) {
		inverted = value;
	}

	public RotateStyle getStyle() {
		return style;
	}

	public void setStyle(RotateStyle value) {
		style = value;
	}

	public int getButton() {
		return button;
	}

	public void setButton(int value) {
		button = value;
	}

	private Point project(IGraphics3D g, int x, int y, int z) {
		return g.calc3DPoint(x, y, z);
	}

	/**
	 * Draws the outline of the chart rectangle as a box in 3D, projected at depth 0 and at the
	 * aspect's 3D width.
	 */
	private void drawBoundingBox() {

		IGraphics3D g;
		Aspect a;

		g = chart.getGraphics3D();
		g.setPen(getPen());

		a = chart.getAspect();

		int zDepth;
		Rectangle r;
		Point[] coords;
		
		zDepth = a.getWidth3D();
		r = chart.getChartRect();
		
		coords = new Point[8];

		// First face	
		coords[0] = project(g, r.getLeft(), r.getTop(), 0);
		coords[1] = project(g, r.getLeft(), r.getBottom(), 0);
		coords[2] = project(g, r.getRight(), r.getBottom(), 0);
		coords[3] = project(g, r.getRight(), r.getTop(), 0);

		// Second face (opposite to first)
		coords[4] = project(g, r.getLeft(), r.getTop(), zDepth);
		coords[5] = project(g, r.getLeft(), r.getBottom(), zDepth);
		coords[6] = project(g, r.getRight(), r.getBottom(), zDepth);
		coords[7] = project(g, r.getRight(), r.getTop(), zDepth);

		// Draw back face
		g.line(coords[0], coords[1]);
		g.line(coords[1], coords[2]);		
		g.line(coords[2], coords[3]);		
		g.line(coords[3], coords[0]);

		// Draw front face

		g.line(coords[4], coords[5]);		
		g.line(coords[5], coords[6]);
		g.line(coords[6], coords[7]);
		g.line(coords[7], coords[4]);		
		
		// Draw lines connecting both faces
		
		g.line(coords[0], coords[4]);		
		g.line(coords[1], coords[5]);
		g.line(coords[2], coords[6]);
		g.line(coords[3], coords[7]);
	}

	/**
	 * Brings an angle back into 0..360 with a single wrap. For example, 370 becomes 10 and -15
	 * becomes 345. A step larger than 360 is not fully wrapped.
	 */
	private static int wrapAngle(int value) {
		if (value > 360)
			return value - 360;
		else if (value < 0)
			return 360 + value;
		else
			return value;
	}

	// Applies the change, keeping the angle within the allowed range
	private int clampAngle(int current, int increase) {
		if (increase > 0) {
			return Math.min(360, current + increase);
		} else {
			int min;

			if (chart.getGraphics3D().getSupportsFullRotation()) {
				min = 0;
			} else {
				min = 270;
			}

			return Math.max(min, current + increase);
		}
	}

	public String getDescription() {
		return Language.getString("RotateTool");
	}

	public String getSummary() {
		return Language.getString("RotateSummary");
	}

	/**
	 * Returns the first Pie series that is active, or null. Inactive pies are skipped.
	 */
	public static Pie firstSeriesPie(IBaseChart iChart) {
		int t;
		ISeries ps;
		Pie result;

		result = null;
		// Find and use the first active Pie series found
		t = 0;
		
		while (t < iChart.getSeriesCount()) {

			ps = iChart.getSeries(t);
			
			if (ps instanceof Pie) {
				if (ps.getActive()) {
					result = (Pie) ps;
					break;
				}
			}
			
			t++;
		}
		
		return result;
	}

	private void dragRotate(MouseEvent e) {

		Aspect a;

		a = chart.getAspect();

		if (getPen().getVisible()) {
			// On the first drag step, auto-repaint is saved and switched off so the bounding-box
			// outline can be drawn. It is restored when the button is released.
			if (dragStarted) {
				
				autoRepaint = chart.getAutoRepaint();
				chart.setAutoRepaint(false);
				dragStarted = false;
			} else {
				drawBoundingBox();
			}
		}

		// Ensure we Rotate View3D
		a.setView3D(true);
		a.setOrthogonal(false);

		int x, y;

		// Turns the pixel movement into degrees, so dragging across the full chart width gives 90
		// degrees, plus what earlier moves left unapplied. For example, 50 px on a 500 px chart
		// gives 9.
		double dx = 90 * (e.getX() - lastX) / (double) chart.getWidth() + restX;
		x = MathUtils.round(dx);
		restX = dx - x;
		
		if (inverted) {
			x = -x;
		}

		double dy = 90 * (lastY - e.getY()) / (double) chart.getHeight() + restY;
		y = MathUtils.round(dy);
		restY = dy - y;

		if (inverted) {
			y = -y;
		}

		if (chart.getGraphics3D().getSupportsFullRotation()) {
			if ((style == RotateStyle.ROTATION) || (style == RotateStyle.ALL)) {
				a.setRotation(wrapAngle(a.getRotation() + x));
			}
			if ((style == RotateStyle.ELEVATION) || (style == RotateStyle.ALL)) {
				a.setElevation(wrapAngle(a.getElevation() + y));
			}
		} else {
			if ((style == RotateStyle.ROTATION) || (style == RotateStyle.ALL)) {

				// Without full rotation, a pie turns its own rotation angle while the view is
				// fixed at 360 with no perspective.
				Pie p = firstSeriesPie(chart);
				
				if (p != null) {
					a.setRotation(360);
					
					if (!chart.getGraphics3D().getSupportsFullRotation()) {
					  a.setPerspective(0);
					}

					if (x != 0)
						p.setRotationAngle(wrapAngle(p.getRotationAngle() + x));
				} else {
					a.setRotation(clampAngle(a.getRotation(), x));
				}
			}
			
			if ((style == RotateStyle.ELEVATION) || (style == RotateStyle.ALL)) {
				a.setElevation(clampAngle(a.getElevation(), y));
			}
		}

		// The last position is stored after applying the change, so each drag step only adds the
		// movement since the previous event (and the part of a degree kept in restX, restY).
		lastX = e.getX();
		lastY = e.getY();
		
		// Stops other mouse handling from acting on this drag.
		chart.setCancelMouse(true);
		
		if (getPen().getVisible()) {
			
			chart.getGraphics3D().getAspect().setOrthogonal(false);
			
			chart.getGraphics3D().calcTrigValues();
			chart.getGraphics3D().calcPerspective(chart.getChartRect());
			
			drawBoundingBox();
		}
		
		chart.getParent().refreshControl();
	}

	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {

		if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			if (dragging) {
				dragging = false;

				if (getPen().getVisible() && !dragStarted) {
									
					chart.setAutoRepaint(autoRepaint);
					chart.invalidate();
					
				}
			}
		} else if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			if (dragging)
				dragRotate(e);
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			// Only the configured button starts a drag. The press position becomes the reference
			// for the first delta.
			if (e.getButton() == button) {
				dragging = true;
				lastX = e.getX();
				lastY = e.getY();
				restX = 0;
				restY = 0;
				dragStarted = true;
				chart.setCancelMouse(true);
			}
		}

		return cursor;
	}

	public ChartPen getPen() {
		
		if (pPen==null)
			pPen = new ChartPen(chart, Color.WHITE,false);
		
		return pPen;
	}
		
	/**
	 * Increases wrap once past 360. Decreases stop at 0 when supportsFullRotation is true and otherwise wrap
	 * below 0. For example, 10 - 20 gives 350.
	 */
	public static double rotationChange(boolean supportsFullRotation, double currentRotation, double increase) {

		double result;

		result = currentRotation;

		if (increase != 0) {

			if (increase > 0) {

				result = currentRotation + increase;
				
				if (result > 360) {
					result = result - 360;
				}
				
			} else {

				if (supportsFullRotation) {

					result = Math.max(0, currentRotation + increase);
					
				} else {
					
					result = currentRotation + increase;
					
					if (result < 0) {
						result = 360 + result;
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Same limits as clampAngle: increases are capped at 360, and decreases stop at 0 when
	 * supportsFullRotation is true, otherwise at 270.
	 */
	public static double elevationChange(boolean supportsFullRotation, double currentElevation, double increase) {
		
		double result;

		result = currentElevation;

		if (increase != 0) {

			if (increase > 0) {
				result = Math.min(360, currentElevation + increase);
			} else {

				int min;

				if (supportsFullRotation) {
					min = 0;
				} else {
					min = 270;
				}

				result = Math.max(min, currentElevation + increase);
			}
		}

		return result;
	}

}
