/*
 * Draws a line across the chart rectangle at one value of the attached axis and lets the user drag
 * that value with the mouse. calcValue picks the value: the axis maximum, minimum or midpoint for
 * those styles, otherwise the stored value. chartEvent draws the line in two passes, one for the
 * parts in front and one for the parts behind. mouseEvent turns the hovering flag on when a press
 * lands near the line, moves the value on later drag or move events, and clears the flag and fires
 * the dragged notification on release.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.languages.Language;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;

/**
 * A Tool to specify one line that represents a value associated to a color
 * grade. The method <code>setAxis</code> can be used for associating this
 * tool to an Axis.
 * 
 */
public class ColorLine extends ToolAxis {

	/**
	 * Turns all mouse handling off when false; mouseEvent checks it before anything else.
	 */
	private boolean allowDrag = true;
	/**
	 * When true a drag stores the value through setValue; when false the line is redrawn directly
	 * during the drag.
	 */
	private boolean dragRepaint = false;
	/**
	 * When false, dragged values are clamped to the value range covered by the axis pixel span.
	 */
	private boolean noLimitDrag = false;
	private boolean draw3D = true;
	private boolean drawBehind = false;
	private ColorLineStyle style = ColorLineStyle.CUSTOM;
	private double value = 0;
	/**
	 * True from a press near the line until the release; it marks a drag in progress.
	 */
	private boolean hovering = false;

	public ColorLine() {
		this((IBaseChart) null);
	}

	public ColorLine(IBaseChart chart) {
		super(chart);
	}

	public ColorLine(Axis iAxis) {
		this(iAxis.getChart());
		this.iAxis = iAxis;
	}

	public void addDragListener(final DragListener listener) {
		listenerList.add(DragListener.class, listener);
	}

	public void removeDragListener(final DragListener listener) {
		listenerList.remove(DragListener.class, listener);
	}

	public ColorLineStyle getStyle() {
		return style;
	}

	public void setStyle(ColorLineStyle style) {
		if (this.style != style) {
			this.style = style;
			this.invalidate();
		}
	}

	/**
	 * For CENTER with an axis running from 10 to 30, the result is (30 + 10) * 0.5 = 20; CUSTOM
	 * and any other style return the stored value.
	 */
	protected double calcValue() {
		if (this.style == ColorLineStyle.MAXIMUM) {
			return iAxis.getMaximum();
		} else if (this.style == ColorLineStyle.CENTER) {
			return (iAxis.getMaximum() + iAxis.getMinimum()) * 0.5;
		} else if (this.style == ColorLineStyle.MINIMUM) {
			return iAxis.getMinimum();
		} else {
			return value;
		}
	}

	/**
	 * The front pass draws the depth edge at the bottom or left side of the chart rectangle and a
	 * line at depth tmpZ. The behind pass draws the depth edge at the top or right side and a line
	 * at depth 0. A horizontal axis gives a vertical line and a vertical axis a horizontal one.
	 */
	private void drawLine(boolean front) {
		IGraphics3D g = chart.getGraphics3D();
		Rectangle rect = chart.getChartRect();

		// A hidden pen still draws below, so its color is set to Color.EMPTY.
		if (!g.getPen().getVisible()) {
			g.getPen().color = Color.EMPTY;
		}

		int tmpZ = chart.getAspect().getWidth3D();
		int iTmp = iAxis.calcPosValue(calcValue());

		if (front) {
			if (iAxis.getHorizontal()) {
				if (draw3D) {
					g.zLine(iTmp, rect.getBottom(), 0, tmpZ);
				}
				if (draw3D || drawBehind) {
					g.verticalLine(iTmp, rect.y, rect.getBottom(), tmpZ);
				}
			} else { // Vertical ColorLine
				if (draw3D) {
					g.zLine(rect.x, iTmp, 0, tmpZ);
				}
				if (draw3D || drawBehind) {
					g.horizontalLine(rect.x, rect.getRight(), iTmp, tmpZ);
				}
			}
		} else { // behind
			// In a 2D view with a drag under way and dragRepaint off, the behind pass draws
			// nothing.
			if (!chart.getAspect().getView3D() && hovering && !dragRepaint) {
			} else {
				if (iAxis.getHorizontal()) {
					if (draw3D) {
						g.zLine(iTmp, rect.y, 0, tmpZ);
					}
					if (!drawBehind) {
						g.verticalLine(iTmp, rect.y, rect.getBottom(), 0);
					}
				} else {
					if (draw3D) {
						g.zLine(rect.getRight(), iTmp, 0, tmpZ);
					}
					if (!drawBehind) {
						g.horizontalLine(rect.x, rect.getRight(), iTmp, 0);
					}
				}
			}
		}
	}

	public void chartEvent(ChartDrawEvent e) {
		super.chartEvent(e);

		if (iAxis != null) {
			// Only these two event ID and draw part pairs draw the line; the first pair selects
			// the front pass and the second the behind pass.
			if (((e.getID() == 2004) && (e
					.getDrawPart() == 3))
					|| ((e.getID() == 2005) && (e
							.getDrawPart() == 1))) {
				chart.getGraphics3D().setPen(getPen());
				drawLine((e.getID() == 2004)
						&& (e.getDrawPart() == 3));
			}
		}
	}

	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {
		
		int iTemp;
		boolean validDrag = false;
		
		// Nothing happens without an axis, since every branch converts between pixels and axis
		// values.
		if (allowDrag && iAxis != null) {
			if (e.getID() == MouseEvent.MOUSE_RELEASED) {
				hovering = false;

				// With dragRepaint on, the chart already repaints after each setValue during the
				// drag.
				if (!dragRepaint) {
					this.invalidate();
				}

				doEndDragLine();
			} else if (e.getID() == MouseEvent.MOUSE_DRAGGED || e.getID() == MouseEvent.MOUSE_MOVED) {
				if (hovering) {
					
					if (!dragRepaint) {
						this.invalidate();
					}

					iTemp = iAxis.getHorizontal() ? e.getX() : e.getY();
					
					double newValue = getAxis().calcPosPoint(iTemp);

					if (!noLimitDrag) {
						if (iAxis.getHorizontal()) {
							// Clamps between the values at the axis start and end pixels. Say they
							// map to 0 and 100: a drag to 120 becomes 100 and a drag to -5 becomes
							// 0. The maximum is tested only when the value is not below the
							// minimum.
							double minValue = iAxis.calcPosPoint(iAxis.iStartPos);

							if (newValue < minValue) {
								newValue = minValue;
							} else {
								double maxValue = iAxis.calcPosPoint(iAxis.iEndPos);

								if (newValue > maxValue) {
									newValue = maxValue;
								}
							}
						} else {
							// A vertical axis takes its minimum from iEndPos and its maximum from
							// iStartPos.
							double minValue = iAxis.calcPosPoint(iAxis.iEndPos);

							if (newValue < minValue) {
								newValue = minValue;
							} else {
								double maxValue = iAxis.calcPosPoint(iAxis.iStartPos);

								if (newValue > maxValue) {
									newValue = maxValue;
								}
							}
						}
					}


					if (dragRepaint) {
						setValue(newValue);
					} else {
						// The line is drawn at the old value, the new value is stored, listeners
						// get the dragging event, and then the line is drawn at the new value. All
						// of this happens only when the value actually changed.
						validDrag = (this.value != newValue);

						if (validDrag) {
							chart.getGraphics3D().setPen(getPen());
							drawLine(true);
							drawLine(false);
							this.value = newValue;
						}
					}

					chart.setCancelMouse(true);
					doDragLine();

					if (validDrag) {
						drawLine(true);
						drawLine(false);
					}
				} else {
					if (isNear(e.getX(), e.getY())) {
						// If the named cursor cannot be loaded, the exception is ignored and the
						// cursor passed in is returned.
						String cursorName = iAxis.getHorizontal() ? "VSPLIT" : "HSPLIT";
						try {
							cursor = Cursor.getSystemCustomCursor(cursorName);
						} catch (Exception ex) {
						}
						chart.setCancelMouse(true);
					}
				}
			} else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				// A press arms dragging only near the line, and the chart's own mouse handling is
				// cancelled only in that case.
				hovering = isNear(e.getX(), e.getY());
				chart.setCancelMouse(hovering);
			}
		}

		return cursor;
	}

	/** {@inheritDoc} */
	public String getDescription() {
		return Language.getString("ColorLineTool");
	}

	/** {@inheritDoc} */
	@Override
	public String getSummary() {
		return Language.getString("ColorLineSummary");
	}

	protected void doEndDragLine() {
		fireDragged(new ChangeEvent(this));
	}

	protected void doDragLine() {
		fireDragging(new ChangeEvent(this));
	}

	/**
	 * Measures the distance along the axis direction only, then requires the other coordinate to
	 * lie inside the chart rectangle, edges included. With the line at x = 200 and a
	 * clickTolerance of 3, a press at x = 202 counts as near, but one at x = 203 does not.
	 */
	private boolean isNear(int x, int y) {
		int i = (iAxis.getHorizontal() ? x : y)
				- iAxis.calcPosValue(calcValue());

		if (Math.abs(i) < clickTolerance) {
			Rectangle rect = chart.getChartRect();

			if (iAxis.getHorizontal()) {
				return (y >= rect.y && y <= rect.getBottom());
			} else {
				return (x >= rect.x && x <= rect.getRight());
			}
		} else {
			return false;
		}
	}

	public boolean getAllowDrag() {
		return allowDrag;
	}

	public void setAllowDrag(boolean allowDrag) {
		this.allowDrag = setBooleanProperty(this.allowDrag, allowDrag);
	}

	public boolean getDragRepaint() {
		return dragRepaint;
	}

	public void setDragRepaint(boolean dragRepaint) {
		this.dragRepaint = setBooleanProperty(this.dragRepaint, dragRepaint);
	}

	public boolean getDraw3D() {
		return draw3D;
	}

	public void setDraw3D(boolean draw3D) {
		this.draw3D = setBooleanProperty(this.draw3D, draw3D);
	}

	public boolean getDrawBehind() {
		return drawBehind;
	}

	public void setDrawBehind(boolean drawBehind) {
		this.drawBehind = setBooleanProperty(this.drawBehind, drawBehind);
	}

	public boolean getNoLimitDrag() {
		return noLimitDrag;
	}

	public void setNoLimitDrag(boolean noLimitDrag) {
		this.noLimitDrag = setBooleanProperty(this.noLimitDrag, noLimitDrag);
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = setDoubleProperty(this.value, value);
	}
}
