/*
 * Draws arrows at the start and/or end of one axis, and scrolls that axis by a percentage of its
 * range when an arrow is pressed. chartEvent draws the arrows over the axis's start and end pixel
 * spans, and mouseEvent hit-tests those same spans through arrowAt, so arrowLength and
 * arrowPosition control both drawing and clicking. A scroll is first offered to the chart's parent
 * through doAllowScroll, which can refuse it or change the range. If allowed, it is applied and
 * reported through doScroll; a chart with no parent never scrolls.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ScrollResult;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class AxisArrow extends ToolAxis {
  private int arrowLength = 16;
  private AxisArrowPosition arrowPosition = AxisArrowPosition.BOTH;
  private int scrollPercent = 10;
  private boolean scrollInverted;

  public AxisArrow() {
    this((IBaseChart) null);
  }

  public AxisArrow(final IBaseChart chart) {
    super(chart);
  }

  public AxisArrow(final Axis axis) {
    this(axis.getChart());
    iAxis = axis;
  }

  // Returns 0 for the start arrow, 1 for the end arrow, -1 when none is hit.
  private int hitArrow(int across, int along) {
    int result = -1;
    // across is the pixel coordinate at right angles to the axis and along is the one parallel to
    // it. A hit needs across within clickTolerance of the axis line and along strictly inside an
    // arrow's span; with iStartPos 50 and length 16, along values 51 to 65 hit the start arrow.
    // The start arrow is tested first, so it wins where the two spans overlap.
    if (Math.abs(across - this.iAxis.getPosition()) < this.clickTolerance) {
      if ((this.arrowPosition == AxisArrowPosition.START || this.arrowPosition == AxisArrowPosition.BOTH) && along > this.iAxis.iStartPos && along < this.iAxis.iStartPos + this.arrowLength) {
        result = 0;
      } else if ((this.arrowPosition == AxisArrowPosition.END || this.arrowPosition == AxisArrowPosition.BOTH) && along < this.iAxis.iEndPos && along > this.iAxis.iEndPos - this.arrowLength) {
        result = 1;
      }
    }
    return result;
  }

  private int arrowAt(final Point p) {
    // On a horizontal axis y is measured across the axis and x along it; on a vertical axis the
    // two are swapped.
    return this.iAxis.getHorizontal() ? this.hitArrow(p.y, p.x) : this.hitArrow(p.x, p.y);
  }

  public int getLength() {
    return this.arrowLength;
  }

  public void setLength(final int length) {
    this.arrowLength = this.setIntegerProperty(this.arrowLength, length);
  }

  public AxisArrowPosition getPosition() {
    return this.arrowPosition;
  }

  public void setPosition(final AxisArrowPosition p) {
    if (this.arrowPosition != p) {
      this.arrowPosition = p;
      this.invalidate();
    }
  }

  /**
   * The arrow spans pos to pos+length on the axis line. The end arrow is given a negative length,
   * so its span lies inside the axis end, matching the span hitArrow tests.
   */
  private void drawArrow(final int pos, final int length, final int offset) {
    final Point p1;
    final Point p2;
    if (this.iAxis.getHorizontal()) {
      p1 = new Point(pos + length, this.iAxis.getPosition());
      p2 = new Point(pos, this.iAxis.getPosition());
    } else {
      p1 = new Point(this.iAxis.getPosition(), pos + length);
      p2 = new Point(this.iAxis.getPosition(), pos);
    }

    this.chart.getGraphics3D().arrow(true, p1, p2, 8, 8, offset);
  }

  public ChartBrush getBrush() {
    if (this.bBrush == null) {
      this.bBrush = new ChartBrush(this.chart);
    }

    return this.bBrush;
  }

  @Override
  public void chartEvent(final ChartDrawEvent e) {
    if (e.getID() == 2005 && e.getDrawPart() == 1 && this.iAxis != null) {
      this.chart.getGraphics3D().setBrush(this.getBrush());
      this.chart.getGraphics3D().setPen(this.getPen());
      // In a 3D view, an axis on the other side is drawn at the 3D depth, so the arrows are moved
      // back by the same amount.
      final int offset = this.chart.getAspect().getView3D() && this.iAxis.getOtherSide() ? this.chart.getAspect().getWidth3D() : 0;
      if (this.arrowPosition == AxisArrowPosition.START || this.arrowPosition == AxisArrowPosition.BOTH) {
        this.drawArrow(this.iAxis.iStartPos, this.arrowLength, offset);
      }

      if (this.arrowPosition == AxisArrowPosition.END || this.arrowPosition == AxisArrowPosition.BOTH) {
        this.drawArrow(this.iAxis.iEndPos, -this.arrowLength, offset);
      }
    }

  }

  @Override
  public String getDescription() {
    return Language.getString("AxisArrowTool");
  }

  @Override
  public String getSummary() {
    return Language.getString("AxisArrowSummary");
  }

  private void scrollAxis(final double voffset) {
    if (this.chart.getParent() != null) {
      // The result is preset to the current minimum and maximum, so the parent sees the current
      // range. When it allows the scroll, whatever range it leaves is written back before the axis
      // scrolls.
      ScrollResult allowScroll = new ScrollResult();
      allowScroll.min = this.iAxis.getMinimum();
      allowScroll.max = this.iAxis.getMaximum();
      this.chart.getParent().doAllowScroll(this.iAxis, voffset, allowScroll);
      if (allowScroll.allow) {
        this.iAxis.setMinimum(allowScroll.min);
        this.iAxis.setMaximum(allowScroll.max);
        this.iAxis.scroll(voffset, false);
        if (this.chart.getParent() != null) {
          this.chart.getParent().doScroll(this);
        }
      }
    }
  }

  @Override
  public Cursor mouseEvent(final MouseEvent e, Cursor current) {
    if (this.iAxis != null && this.iAxis.getVisible()) {
      if (e.getID() == MouseEvent.MOUSE_PRESSED) {
        // A scrollPercent of 0 turns off scrolling by click, but the hand cursor still appears
        // over an arrow.
        if (this.scrollPercent != 0) {
          int hit = this.arrowAt(e.getPoint());
          // For an axis from 0 to 200 at 10 percent, delta is 20: the start arrow scrolls by +20
          // and the end arrow by -20, and scrollInverted swaps the two signs.
          double delta = (this.iAxis.getMaximum() - this.iAxis.getMinimum()) * this.scrollPercent * 0.01D;
          if (this.scrollInverted) {
            delta = -delta;
          }

          if (hit == 0) {
            this.scrollAxis(delta);
          } else if (hit == 1) {
            this.scrollAxis(-delta);
          }

          // Only a press on an arrow sets the chart's cancel-mouse flag; other presses are left
          // alone.
          if (hit == 0 || hit == 1) {
            this.chart.setCancelMouse(true);
          }
        }
      } else if (e.getID() == MouseEvent.MOUSE_MOVED && this.arrowAt(e.getPoint()) != -1) {
        current = Cursors.HAND;
        this.chart.setCancelMouse(true);
      }
    }

    return current;
  }

  public int getScrollPercent() {
    return this.scrollPercent;
  }

  public void setScrollPercent(final int p) {
    this.scrollPercent = p;
  }

  public boolean getScrollInverted() {
    return this.scrollInverted;
  }

  public void setScrollInverted(final boolean inv) {
    this.scrollInverted = inv;
  }
}
