/*
 * Computes a correlation coefficient over a range of the source with the inherited coefficient
 * method. It outputs the coefficient either as a single point or as a flat segment spanning the
 * source's X range.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

public class Correlation extends BaseTrend {
  private void addPoint(double x, double y)
  {
    // The arguments are swapped so the coefficient always lands on the output series' value axis.
    if (getSeries().getYMandatory())
      getSeries().add(x, y);
    else
      getSeries().add(y, x);    
  }

  @Override
  public double calculate(Series source, int firstPoint, int lastPoint) {
    return coefficient(source, firstPoint, lastPoint);
  }

  @Override
  protected void calculatePeriod(Series source, double valuePeriod,
      int firstPoint, int lastPoint) {
    
    double val = calculate(source, firstPoint, lastPoint);
    if (getSeries().getAllowSinglePoint())
      getSeries().add(val);
    else
    {
      // Two points at the smallest and largest source X, both at the coefficient, draw a level
      // line across the data.
      addPoint(source.getNotMandatory().getMinimum(), val);
      addPoint(source.getNotMandatory().getMaximum(), val);
    }
  }

  @Override
  public String getDescription() {
    return Language.getString("FunctionCorrelation");
  }
}
