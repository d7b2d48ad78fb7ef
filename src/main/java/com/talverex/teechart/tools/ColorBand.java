/*
 * Fills the strip of the chart rectangle between two values on one axis, with optional draggable
 * lines at its edges. start and end are axis values; updateLines copies them into two ColorLine
 * helpers. While a line is active, the band passes mouse and draw events to it and copies a
 * dragged line's value back into end or start. drawBand orders the two values and skips a band
 * that lies wholly outside the axis range. It clips the strip to the axis pixel span and paints it
 * either behind the series or on top, depending on drawBehind.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public class ColorBand extends ToolAxis {
  private boolean drawBehind = true;
  private double end;
  private double start;
  private Rectangle bounds;
  /**
   * The lines are built with no chart and start inactive; setResizeEnd and setResizeStart give
   * them the chart when they are turned on.
   */
  private ColorLine endLine = createLine();
  private ColorLine startLine = createLine();

  public ColorBand() {
    this((IBaseChart) null);
  }

  public ColorBand(IBaseChart chart) {
    super(chart);
    updateLines();
  }

  private ColorLine createLine() {
    ColorLine line = new ColorLine();
    line.setActive(false);
    line.setDragRepaint(true);
    line.setDraw3D(false);
    line.setDrawBehind(true);
    return line;
  }

  private void updateLines() {
    endLine.setValue(getEnd());
    startLine.setValue(getStart());
    invalidate();
  }

  @Override
  public Cursor mouseEvent(final MouseEvent e, Cursor current) {
    // A dragged line's value is the band's new end or start.
    if (endLine.getActive()) {
      current = endLine.mouseEvent(e, current);
      // The value is assigned directly rather than through setEnd, so updateLines does not run
      // during a drag.
      end = endLine.getValue();
    }

    if (startLine.getActive()) {
      current = startLine.mouseEvent(e, current);
      start = startLine.getValue();
    }

    return current;
  }

  @Override
  public void setAxis(final Axis a) {
    super.setAxis(a);
    endLine.setAxis(a);
    startLine.setAxis(a);
  }

  @Override
  public String getDescription() {
    return Language.getString("ColorBandTool");
  }

  @Override
  public String getSummary() {
    return Language.getString("ColorBandSummary");
  }

  public boolean getDrawBehind() {
    return drawBehind;
  }

  public void setDrawBehind(final boolean value) {
    drawBehind = setBooleanProperty(drawBehind, value);
    // The lines' drawBehind setting is kept the same as the band's.
    endLine.setDrawBehind(value);
    startLine.setDrawBehind(value);
  }

  public double getStart() {
    return start;
  }

  public void setStart(final double value) {
    start = setDoubleProperty(start, value);
    updateLines();
  }

  public double getEnd() {
    return end;
  }

  public void setEnd(final double value) {
    end = setDoubleProperty(end, value);
    updateLines();
  }

  public int getTransparency() {
    return getBrush().getTransparency();
  }

  public void setTransparency(final int t) {
    getBrush().setTransparency(t);
  }

  public Gradient getGradient() {
    return getBrush().getGradient();
  }

  public Color getColor() {
    return getBrush().getColor();
  }

  public void setColor(final Color color) {
    getBrush().setColor(color);
  }

  public ChartBrush getBrush() {
    if (bBrush == null)
      bBrush = new ChartBrush(chart);
      
    return bBrush;
  }

  public ColorLine getStartLine() {
    return startLine;
  }

  public ColorLine getEndLine() {
    return endLine;
  }

  public boolean getResizeEnd() {
    return getEndLine().getActive();
  }

  /**
   * The line is given the chart before activating, since a line made in the initializer has none.
   * It is not one of the chart's tools: the band passes it the mouse and paint events.
   */
  public void setResizeEnd(final boolean Value) {
    getEndLine().chart = chart;
    getEndLine().setActive(Value);
    invalidate();
  }

  public boolean getResizeStart() {
    return getStartLine().getActive();
  }

  public void setResizeStart(final boolean Value) {
    getStartLine().chart = chart;
    getStartLine().setActive(Value);
    invalidate();
  }

  public ChartPen getStartLinePen() {
    return getStartLine().getPen();
  }

  public ChartPen getEndLinePen() {
    return getEndLine().getPen();
  }

  /**
   * drawBand paints nothing while no axis is set.
   */
  private void drawBand() {
    if (iAxis == null)
      return;

    final Rectangle r = new Rectangle(chart.getChartRect());

    // On a normal axis, hi ends up as the smaller value and lo as the larger; on an inverted axis
    // this is reversed. For start 30 and end 10, hi = 10 and lo = 30. The band is drawn whenever
    // the interval overlaps the axis range, even partly.
    double hi = start;
    double lo = end;
    boolean doDraw;

    if (iAxis.getInverted()) {
      if (hi < lo) {
        double dAux = hi;
        hi = lo;
        lo = dAux;
      }

      doDraw = (lo <= iAxis.getMaximum() && hi >= iAxis.getMinimum());
    } else {
      if (hi > lo) {
        double dAux = hi;
        hi = lo;
        lo = dAux;
      }

      doDraw = (hi <= iAxis.getMaximum() && lo >= iAxis.getMinimum());
    }

    if (doDraw) {
      if (iAxis.getHorizontal()) {
        // Each edge is clamped to the axis pixel span. If calcPosValue maps 10 to 90 and 30 to 170
        // inside a span from 50 to 450, then r.x = 90 and the width is 80.
        r.x = Math.max(iAxis.iStartPos, iAxis.calcPosValue(hi));
        r.width = Math.min(iAxis.iEndPos, iAxis.calcPosValue(lo)) - r.x;

        // With no outline, the fill is made one pixel larger.
        if (!getPen().getVisible())
          r.width++;
      } else {
        // A vertical band takes its first edge from lo and its second from hi, so the order of the
        // two values is reversed from the horizontal case.
        r.y = Math.max(iAxis.iStartPos, iAxis.calcPosValue(lo));
        r.height = Math.min(iAxis.iEndPos, iAxis.calcPosValue(hi)) - r.y;
        r.x++;

        if (!getPen().getVisible()) {
          r.height++;
          r.width++;
        }
      }

      final IGraphics3D g = chart.getGraphics3D();

      g.setBrush(getBrush());
      g.setPen(getPen());

      // The gradient replaces the brush fill, so the brush is hidden after it; the brush is
      // shown again once the band is drawn.
      final boolean brushVisible = getBrush().getVisible();
      // A gradient is drawn only in an orthogonal view. The rectangle shrinks by one pixel each
      // way first, and the frame drawn after it uses that same smaller rectangle.
      if (getGradient().getVisible() && chart.getAspect().getOrthogonal()) {
        r.width--;
        r.height--;

        getGradient().draw(g, g.calcRect3D(r, chart.getAspect().getWidth3D()));
        getBrush().setVisible(false);
      }
     
      // The band is drawn as a box with the chart's 3D depth only when the view is 3D and the band
      // is behind the series; otherwise it is a flat rectangle.
      if (chart.getAspect().getView3D() && drawBehind) {
        g.rectangle(r, chart.getAspect().getWidth3D());
      } else {
        g.rectangle(r);
      }
      getBrush().setVisible(brushVisible);
    }
  }

  @Override
  public void chartEvent(final ChartDrawEvent e) {
    super.chartEvent(e);

    // A band drawn behind paints on event 2004 part 3 and one drawn on top paints on event 2005
    // part 1, so each pass paints it at most once.
    if ((e.getID() == 2004
        && e.getDrawPart() == 3 && drawBehind)
        || (e.getID() == 2005
            && e.getDrawPart() == 1 && !drawBehind)) {
      drawBand();
    }

    // The lines are not tools of the chart, so they receive draw events only from here and only
    // while active.
    if (endLine.getActive())
      endLine.chartEvent(e);

    if (startLine.getActive())
      startLine.chartEvent(e);
  }

}
