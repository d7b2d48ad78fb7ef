/*
 * Plots a chart series where each point has a high value (the series' main Y list) and a low value
 * kept in a separate list. Each point is drawn as a vertical bar between the two, with lines
 * joining successive highs and successive lows and an optional filled band between neighbouring
 * points. The Add overloads store the low value on the low list and then pass the rest to the base
 * add. drawValue keeps the previous point's screen coordinates in fields, so points must be drawn
 * in increasing order for segments and fills to join correctly.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class HighLow extends Series {

  private ChartPen pen;
  private ChartPen highPen;
  private ValueList lowValues;
  private ChartPen lowPen;
  /**
   * Screen coordinates of the last point drawn. Each drawValue call writes them at its end and the
   * next call reads them.
   */
  private transient int prevX;
  private transient int prevHighY;
  private transient int prevLowY;
  private ChartBrush highBrush;
  private ChartBrush lowBrush;

  public HighLow() {
    this((IBaseChart) null);
  }

  public HighLow(IBaseChart ch) {
    super(ch);

    calcVisiblePoints = false;

    // An empty main pen colour makes drawValue use each point's own colour for its vertical bar.
    getPen().setColor(Color.EMPTY);
    lowValues = new ValueList(this, Language.getString("ValuesLow"));
  }

  /**
   * Only pens and brushes already created are updated here; the getters give later ones the chart
   * that is current when they are created.
   */
  public void setChart(IBaseChart ch) {
    super.setChart(ch);

    if (pen != null)
      pen.setChart(ch);

    if (highPen != null)
      highPen.setChart(ch);

    if (lowPen != null)
      lowPen.setChart(ch);

    if (highBrush != null)
      highBrush.setChart(ch);

    if (lowBrush != null)
      lowBrush.setChart(ch);
  }

  public ChartPen getPen() {
    if (pen == null)
      pen = new ChartPen(chart);

    return pen;
  }

  public ChartPen getHighPen() {
    if (highPen == null) {
      highPen = new ChartPen(chart, Color.BLACK);
    }

    return highPen;
  }

  public ChartPen getLowPen() {
    if (lowPen == null) {
      lowPen = new ChartPen(chart, Color.BLACK);
    }

    return lowPen;
  }

  public ChartBrush getLowBrush() {
    if (lowBrush == null)
      lowBrush = new ChartBrush(chart, Color.EMPTY, false);

    return lowBrush;
  }

  public ChartBrush getHighBrush() {
    if (highBrush == null)
      highBrush = new ChartBrush(chart, Color.EMPTY, false);

    return highBrush;
  }

  /**
   * The high values are the base series' Y list.
   */
  public ValueList getHighValues() {
    return vyValues;
  }

  public ValueList getLowValues() {
    return lowValues;
  }

  protected void addSampleValues(int numValues) {
    SeriesRandom p = randomBounds(numValues);
    // Random walk. With DifY = 100, each step adds a random multiple of 20 and subtracts 10. Each
    // low lies a random multiple of 20 below its high.
    double ty = p.DifY * p.Random();

    for (int t = 1; t <= numValues; t++) {
      ty += p.Random() * MathUtils.round(p.DifY / 5d) - (p.DifY / 10d);
      Add(p.tmpX, ty, ty - (p.Random() * MathUtils.round(p.DifY / 5d)));
      p.tmpX += p.StepX;
    }
  }

  public int Add(double x, double y, double tempValue) {
    return Add(x, y, tempValue, "", Color.EMPTY);
  }

  public int Add(double x, double y, double tempValue, Color color) {
    return Add(x, y, tempValue, "", color);
  }

  public int Add(double x, double y, double tempValue, String xLabel) {
    return Add(x, y, tempValue, xLabel, Color.EMPTY);
  }

  public int Add(double x, double y, double tempValue, String xLabel,
      Color color) {
    // The low is placed on the low list before the base add runs, so it goes in with the same
    // point.
    lowValues.tempValue = tempValue;
    return add(x, y, xLabel, color);
  }

  public void createSubGallery(Gallery g) {
    super.createSubGallery(g);

    g.createSubChart(Language.getString("Filled"));
    g.createSubChart(Language.getString("NoLines"));
    g.createSubChart(Language.getString("NoHigh"));
    g.createSubChart(Language.getString("NoLow"));
  }

  public void setSubGallery(int index) {
    // Index 0 and any unknown index go to the base gallery handling.
    switch (index) {
      case 1:
        // Filled
        getHighBrush().setVisible(true);
        getLowBrush().setVisible(true);
        break;
      case 2:
        // no lines
        getPen().setVisible(false);
        break;
      case 3:
        // no high
        getHighPen().setVisible(false);
        break;
      case 4:
        // no low
        getLowPen().setVisible(false);
        break;
      default:
        super.setSubGallery(index);
        break;
    }
  }

  /**
   * Draws from the previous point's x and the given y to the current point, at the series' middle
   * depth when the view is 3D. Nothing is drawn if the pen is hidden.
   */
  private void drawSegment(ChartPen pen, int py1, int y, int x) {
    IGraphics3D g3d = chart.getGraphics3D();

    if (pen.getVisible()) {
      g3d.setPen(pen);
      if (chart.getAspect().getView3D()) {
        g3d.moveTo(prevX, py1, getMiddleZ());
        g3d.lineTo(x, y, getMiddleZ());
      }
      else {
        g3d.moveTo(prevX, py1);
        g3d.lineTo(x, y);
      }
    }
  }

  public void drawValue(int i) {
    IGraphics3D g3d = chart.getGraphics3D();

    int x = calcXPos(i);
    int y = calcYPos(i);
    int yl = calcYPosValue(lowValues.getValue(i));

    Color col = getValueColor(i);

    // The first visible point has no previous point, so it gets only its vertical bar.
    if (i != getFirstVisible()) {
      // A low below its high uses highBrush. Equal or inverted values use lowBrush, which is still
      // null unless getLowBrush was called.
      ChartBrush b =
          lowValues.getValue(i) < getHighValues().getValue(i) ? highBrush : lowBrush;

      if (b != null && b.getVisible()) {
        g3d.getPen().setVisible(false);
        // When the main pen is visible, the fill's left edge moves right by the pen width so it
        // starts past the previous bar.
        int tmp = prevX;

        if (getPen().getVisible())
          tmp += getPen().getWidth();

        g3d.setBrush(b);
        // An empty brush colour takes the point's colour.
        if (g3d.getBrush().getColor().isEmpty())
          g3d.getBrush().setColor(col);

        // The quadrilateral runs from the previous high and low to the current low and high.
        g3d.plane(new Point(tmp, prevHighY), new Point(tmp, prevLowY),
            new Point(x, yl), new Point(x, y), getMiddleZ());
      }

      // draw high pen
      drawSegment(getHighPen(), prevHighY, y, x);

      // draw low pen
      drawSegment(getLowPen(), prevLowY, yl, x);
    }

    // draw main pen
    if (getPen().getVisible()) {
      // The field is non-null here because getPen just created it if needed.
      Color pcol = pen.getColor();

      if (pcol.isEmpty())
        pcol = col;

      g3d.setPen(pen);
      g3d.getPen().setColor(pcol);
      if (chart.getAspect().getView3D()) {
        g3d.verticalLine(x, y, yl, getMiddleZ());
      }
      else {
        g3d.verticalLine(x, y, yl);
      }
    }

    // Saved for the next drawValue call.
    prevX = x;
    prevHighY = y;
    prevLowY = yl;
  }

  public boolean isValidSourceOf(ISeries series) {
    return series instanceof HighLow;
  }

  public double getMaxYValue() {
    // Lows can be larger than highs, so the axis maximum covers both lists.
    return Math.max(super.getMaxYValue(), lowValues.getMaximum());
  }

  public double getMinYValue() {
    return Math.min(super.getMinYValue(), lowValues.getMinimum());
  }

  public double pointMinMax(int valueIndex, boolean isMin) {
    // For high 5, low 8: isMin returns 5, otherwise 8.
    double high = super.pointMinMax(valueIndex, isMin), low = lowValues.value[valueIndex];
    return isMin ? Math.min(high, low) : Math.max(high, low);
  }

  public String getDescription() {
    return Language.getString("GalleryHighLow");
  }

}
