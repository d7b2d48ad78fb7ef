package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

/**
 * Commodity Channel Index over an OHLC source: (typical - moving average of typical) / (constant *
 * mean deviation) over the last period bars, one output point per bar from the period-th bar on.
 */
public class CCI extends Function {
  private double constant;
  private Line averageLine;
  private MovingAverage movingAverage;
  private Line typicalLine;
  private int intPeriod;
  private final static double ONE_THIRD = 1.0 / 3.0;

  public CCI() {
    this((IBaseChart) null);
  }

  public CCI(IBaseChart chart) {
    super(chart);
    SingleSource = true;
    HideSourceList = true;

    // The period is rounded to an int when points are added; a period of 1 or less produces no
    // output.
    setPeriod(20);
    canUsePeriod = false;
    constant = 0.015;
    typicalLine = new Line();
    movingAverage = new MovingAverage();
    averageLine = new Line();
    averageLine.setFunction(movingAverage);
  }

  public double getConstant() {
    return constant;
  }

  public void setConstant(double d) {
    if (constant!=d) {
      constant = d;
      recalculate();
    }
  }

  // Mean deviation of the typical values from the moving average
  private double meanDeviation(int index) {
    double result = 0;
    ValueList points = typicalLine.getMandatory();

    // averageLine starts at source index intPeriod, so its entry index-intPeriod lines up with
    // this source index.
    double total = averageLine.getMandatory().value[index-intPeriod];

    for (int t = index; t >= index - intPeriod; t--)
      result = result + Math.abs(total - points.value[t]);
    result = result / (intPeriod + 1);
    return result;
  }   

  private void calculateAverage(ISeries series) {
    // Calculates the Moving Average of Typical Line
    typicalLine.clear();
    averageLine.clear();
    movingAverage.setPeriod(intPeriod + 1);

    typicalLine.beginUpdate();              
    // Typical value is (high + low + close) / 3; for example 12, 8 and 10 give 10.
    for (int t = 0; t < series.getCount(); t++)
      typicalLine.add((((OHLC) series).getHighValues().value[t] + 
          ((OHLC) series).getLowValues().value[t] + 
          ((OHLC) series).getCloseValues().value[t]) * ONE_THIRD);
    typicalLine.endUpdate();

    // Each average covers typical points count-intPeriod..count, so averageLine holds
    // count-intPeriod entries.
    for (int count = intPeriod; count < typicalLine.getCount(); count++)
      averageLine.add(movingAverage.calculate(typicalLine, count - intPeriod, count));      
  }  

  @Override
  public void addPoints(ArrayList arrays) {
    double cciValue;

    if (updating || arrays == null || arrays.size() <= 0) return;

    ISeries originalSeries = (ISeries) arrays.get(0);
    int count = originalSeries.getCount();
    if ((count == 0) || !(originalSeries instanceof OHLC))
      return;

    getSeries().clear();
    // Each window holds a bar and the intPeriod bars before it: period bars in all.
    intPeriod = MathUtils.round(getPeriod()) - 1;
    if (intPeriod > 0) {

      calculateAverage(originalSeries);

      double cconst = getConstant();
      // A zero constant would divide by zero, so 1 is used in its place.
      if (cconst == 0) cconst = 1;    

      // Calculates the CCI line
      for (int t1 = intPeriod; t1 < originalSeries.getCount(); t1++) {           
        cciValue = (typicalLine.getMandatory().value[t1] - averageLine.getMandatory().value[t1 - intPeriod]) / 
        (cconst * meanDeviation(t1));
        getSeries().add(originalSeries.getNotMandatory().value[t1], cciValue);
      }
    }
  }

  @Override
  public String getDescription() {
    return Language.getString("FunctionCCI");
  }
}
