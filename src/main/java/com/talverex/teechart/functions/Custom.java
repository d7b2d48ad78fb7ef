/*
 * Generates a series with no data source: numPoints points starting at startX and stepping by the
 * period. Each Y comes from the YCalculator callback, or is 0 when no calculator is set.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

import java.util.ArrayList;

public class Custom extends Function {

  public interface YCalculator {
    double calculate(Custom function, double x);
  }
  
  private int numPoints;
  private YCalculator yCalculator;
  private double startX;
  
  /**
   * Holds the current X during each callback, so a calculator can also read it through the
   * function argument.
   */
  public double x;
  
  public Custom() {
    this((IBaseChart)null);
  }
  
  public Custom(IBaseChart chart) {
    super(chart);
    numPoints = 100;
    noSourceRequired = true;
    dPeriod = 1.0;
  }
  
  public int getNumPoints() {
    return numPoints;
  }
  
  /**
   * Setting the count does not recalculate; the new count applies on the next addPoints.
   */
  public void setNumPoints(int i) {
    numPoints = i;
  }
  
  public YCalculator getYCalculator() {
    return yCalculator;
  }
  
  public void setYCalculator(YCalculator yc) {
    yCalculator = yc;
  }
  
  public double getStartX() {
    return startX;
  }
  
  public void setStartX(double d) {
    startX = d;
  }
  
  @Override
  public void addPoints(ArrayList arrays) {
    double value;

    if (updating) return;
    
    getSeries().clear();
    value=0;
    
    x = startX;

    for (int t = 1; t<=numPoints; t++)
    {
      if (yCalculator!=null)
        value = yCalculator.calculate(this, x);

      // For a horizontal series the arguments are swapped so the generated X stays on the
      // non-value axis.
      if (getSeries().getYMandatory())
        getSeries().add(x, value);
      else
        getSeries().add(value, x);

      // The step is the period, 1.0 by default, so startX 0 with 100 points gives X from 0 to 99.
      x += getPeriod();
    }

  }
  
  @Override
  public String getDescription() {
    return Language.getString("FunctionCustom");
  }

}
