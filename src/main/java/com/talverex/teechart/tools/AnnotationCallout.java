/*
 * Holds the anchor point of an annotation's pointer as x, y and z values, and finds where the
 * pointer meets the box. The line and the arrow both start hidden, so the pointer shows nothing
 * until one of them is made visible. Each setter invalidates only when the value actually changes.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Rectangle;
import com.talverex.teechart.styles.Callout;
import com.talverex.teechart.styles.ISeries;

import java.awt.Point;

public class AnnotationCallout extends Callout {
  private int xPosition = 0;
  private int yPosition = 0;
  private int zPosition = 0;

  public AnnotationCallout(final ISeries series) {
    super(series);
    getArrow().setVisible(false);
    setVisible(false);
  }

  /**
   * Each coordinate snaps to the nearer edge when it lies outside the rectangle, and to the middle
   * when it lies inside. For a rectangle spanning x 10 to 110 and y 20 to 60, the point (200, 30)
   * gives (110, 40).
   */
  protected Point closerPoint(final Rectangle rect, final Point p) {
    final int x;

    if (p.x > rect.getRight())
      x = rect.getRight();
    else if (p.x < rect.getLeft())
      x = rect.getLeft();
    else
      x = (rect.getLeft() + rect.getRight()) / 2;

    final int y;

    if (p.y > rect.getBottom())
      y = rect.getBottom();
    else if (p.y < rect.getTop())
      y = rect.getTop();
    else
      y = (rect.getTop() + rect.getBottom()) / 2;

    return new Point(x, y);
  }

  public int getXPosition() {
    return xPosition;
  }

  public void setXPosition(final int value) {
    if (xPosition != value) {
      xPosition = value;
      invalidate();
    }
  }

  public int getYPosition() {
    return yPosition;
  }

  public void setYPosition(final int value) {
    if (yPosition != value) {
      yPosition = value;
      invalidate();
    }
  }

  public int getZPosition() {
    return zPosition;
  }

  public void setZPosition(final int value) {
    if (zPosition != value) {
      zPosition = value;
      invalidate();
    }
  }
}
