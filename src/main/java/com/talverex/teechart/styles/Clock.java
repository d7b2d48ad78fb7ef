/*
 * Draws an analog clock as a polar series: a one-second Swing timer repaints the series, and each
 * draw reads the current time and turns hour, minute and second into hand angles. The constructor
 * and setChart set up a single point, labels 30 degrees apart and hidden axes, and getCircleLabel
 * maps each label angle back to an hour in Roman or decimal form. The timer is transient, so
 * readResolve restarts it after deserialization, setChart stops or restarts it as the chart is
 * removed or attached, and dispose stops it.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Clock extends Custom2DPolar {
  /**
   * Indexed by hour minus one, so hour 12 reads the last entry.
   */
  private static final String[] ROMAN_NUMERALS = new String[]{"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};
  private ChartPen hourPen;
  private ChartPen minutePen;
  private ChartPen secondPen;
  private ClockStyle style = ClockStyle.ROMAN;
  private transient Timer timer;

  public Clock() {
    this((IBaseChart)null);
  }

  public Clock(IBaseChart chart) {
    super(chart);
    this.hourPen = new ChartPen(chart, Color.BLACK);
    this.minutePen = new ChartPen(chart, Color.BLACK);
    this.secondPen = new ChartPen(chart, Color.BLACK);
    this.getPointer().setDefaultVisible(false);
    this.setShowInLegend(false);
    this.getBrush().setVisible(true);
    this.getBrush().setSolid(true);
    this.setCircleLabels(true);
    this.setRotationAngle(90);
    this.setCircled(true);
    // One value gives the series a point to draw; draw never reads it.
    this.add(0);
    this.startTimer();
  }

  private void startTimer() {
    if (this.timer == null) {
      // Each tick stops the timer, repaints and starts it again, so the next tick counts a full
      // second from the end of the repaint.
      this.timer = new Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          Clock.this.timer.stop();
          Clock.this.repaint();
          Clock.this.timer.start();
        }
      });
    }

    this.timer.start();
  }

  protected Object readResolve() {
    this.startTimer();
    return super.readResolve();
  }

  public void setChart(IBaseChart chart) {
    super.setChart(chart);
    // Thirty degrees per step gives the twelve hour labels.
    this.setAngleIncrement(30.0);
    if (this.chart != null) {
      this.chart.getAxes().setVisible(false);
    }

    this.hourPen.setChart(this.chart);
    this.minutePen.setChart(this.chart);
    this.secondPen.setChart(this.chart);
    if (this.chart == null) {
      this.timer.stop();
    } else {
      this.startTimer();
    }

  }

  /**
   * Scale is applied to half the radius, so the hand scales 1.3, 1.7 and 1.8 reach 65, 85 and 90
   * percent of the radius.
   */
  private Point polarPoint(double degrees, double scale) {
    // degrees to radians
    double radians = degrees * PIDEGREE;
    return this.angleToPos(radians, this.getXRadius() * scale * 0.5, this.getYRadius() * scale * 0.5);
  }

  public void dispose() {
    this.timer.stop();
    super.dispose();
  }

  protected void draw() {
    DateTime now = DateTime.getNow();
    int hour = now.getHour();
    int minute = now.getMinute();
    int second = now.getSecond();
    int millisecond = now.getMillisecond();
    IGraphics3D g = this.chart.getGraphics3D();
    g.setBrush(this.getBrush());
    g.getBrush().setColor(this.getColor());
    if (this.hourPen.getVisible()) {
      g.setPen(this.hourPen);
      // Angles fall as time rises: at 3:00 the angle is 360 - 360*180/720 = 270. A 24-hour value
      // such as 15 gives -90, one full turn away from 270.
      double hourAngle = 360.0 - 360.0 * (double)(60 * hour + minute) / 720.0;
      Point hourPoint = this.polarPoint(hourAngle, 1.3);
      g.arrow(true, new Point(this.getCircleXCenter(), this.getCircleYCenter()), hourPoint, 14, 20, this.getEndZ());
    }

    double angle;
    if (this.minutePen.getVisible()) {
      g.setPen(this.minutePen);
      // Only whole minutes count, so the minute hand jumps once a minute.
      angle = 360.0 - 360.0 * (double)minute / 60.0;
      Point minutePoint = this.polarPoint(angle, 1.7);
      g.arrow(true, new Point(this.getCircleXCenter(), this.getCircleYCenter()), minutePoint, 10, 16, this.getEndZ());
    }

    // Milliseconds are included so the second hand moves in fractions: at 15.5 s the angle is 360
    // - 93 = 267.
    angle = 360.0 - 360.0 * ((double)second + (double)millisecond / 1000.0) / 60.0;
    // Computed outside the pen check because the pointer is drawn at the same tip.
    Point secondPoint = this.polarPoint(angle, 1.8);
    if (this.secondPen.getVisible()) {
      g.setPen(this.secondPen);
      g.moveTo(this.getCircleXCenter(), this.getCircleYCenter(), this.getEndZ());
      g.lineTo(secondPoint, this.getEndZ());
    }

    // The pointer, hidden by default in the constructor, marks the tip of the second hand.
    if (this.iPointer.getVisible()) {
      Color pointerColor = this.iPointer.getBrush().getColor();
      this.iPointer.prepareCanvas(g, pointerColor);
      this.iPointer.draw(secondPoint, pointerColor);
    }

  }

  protected String getCircleLabel(double angle, int index) {
    // Reverses the hand formula: a label at 330 degrees gives round(30/30) = 1, and one at 0 or
    // 360 gives 12 or 0, both shown as 12.
    int hour = MathUtils.round((360.0 - angle) / 30.0);
    if (hour == 0) {
      hour = 12;
    }

    return this.style == ClockStyle.DECIMAL ? Integer.toString(hour) : ROMAN_NUMERALS[hour - 1];
  }

  protected int numSampleValues() {
    return 1;
  }

  public Timer getTimer() {
    return this.timer;
  }

  public String getDescription() {
    return Language.getString("GalleryClock");
  }

  public ChartPen getPenHours() {
    return this.hourPen;
  }

  public ChartPen getPenMinutes() {
    return this.minutePen;
  }

  public ChartPen getPenSeconds() {
    return this.secondPen;
  }

  public ClockStyle getStyle() {
    return this.style;
  }

  public void setStyle(ClockStyle value) {
    // Repaints only when the style actually changes.
    if (this.style != value) {
      this.style = value;
      this.invalidate();
    }

  }
}
