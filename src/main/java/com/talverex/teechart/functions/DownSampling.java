/*
 * Shrinks a source by grouping consecutive points whose X lies within tolerance of the group's
 * first X. Each group becomes one point at its middle X (the average, maximum or minimum Y), or,
 * for MINMAX, two points: the minimum Y at the first X and the maximum Y at the last. addPoints
 * does not add the points one by one; it replaces the output's value arrays with the arrays built
 * by reduce.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.ValueListOrder;

import java.util.ArrayList;

public class DownSampling extends Function {

  // Reduced points and their number
  private final class ReduceResults {
    int size;
    double[] x;
    double[] y;
  }
  
  private double tolerance;
  private DownSamplingMethod samplingMethod;
  private ReduceResults reduced;
  
  public DownSampling() {
    this((IBaseChart)null);
  }
  
  public DownSampling(IBaseChart chart) {
    super(chart);

    canUsePeriod = false;
    SingleSource = true;

    dPeriod = 1.0;
    tolerance = 1.0;
    samplingMethod = DownSamplingMethod.AVERAGE;
  }
  
  // Groups consecutive points whose x lies within tolerance of the group's first x
  public ReduceResults reduce(DownSamplingMethod method, double tolerance,
      int firstPoint, int lastPoint, double[] x, double[] y) {

    ReduceResults r = new ReduceResults();
    // lastPoint is exclusive, and each point can yield up to two outputs under MINMAX, hence twice
    // the range.
    r.x = new double[2 * Math.max(0, lastPoint - firstPoint)];
    r.y = new double[2 * Math.max(0, lastPoint - firstPoint)];
    
    boolean repeat;
    double sum;
    double maxy;
    double miny;
    int t1,t2;

    r.size = 0;
    t1 = firstPoint;

    int endOfLastRange = t1;

    while (t1 < lastPoint)
    {
      t2 = t1;
      sum=y[t1];
      maxy=y[t1];
      miny=y[t1];

      do {
        // Distance is measured from the group's first X, not the previous one; with tolerance 1
        // and X 0, 0.5, 0.9, 1.2 the first three group and 1.2 starts a new group.
        repeat = (t2+1 < lastPoint) && (Math.abs(x[t2+1]-x[t1])<tolerance); 
        if (repeat) {            
          t2++;
          sum=sum+y[t2];

          if (y[t2]>maxy)
            maxy=y[t2];

          if (y[t2]<miny)
            miny=y[t2];            
        }
      } while (repeat);

      if (method!=DownSamplingMethod.MINMAX) {
        r.x[r.size]=(x[t2]+x[t1])*0.5;

        if (method==DownSamplingMethod.AVERAGE)
          r.y[r.size]=(sum/(t2-t1+1)); 
        else if (method==DownSamplingMethod.MAX)
          r.y[r.size]=maxy;              
        else if (method==DownSamplingMethod.MIN)
          r.y[r.size]=miny;

        r.size++;   
      } else
      {
        // The pair is written only when both slots fit in the arrays.
        if (r.size < r.x.length - 1) {

          r.x[r.size]=x[t1];
          r.x[r.size+1]=x[t2];

          r.y[r.size]=miny;
          r.y[r.size+1]=maxy;

          r.size = r.size + 2;
        }
      }

      // The next group begins right after the last point taken into this one.
      t1=t2+1;
    }
    
    return r;
  }
  
  public int getReducedSize() {
    // Valid only after addPoints has reduced a non-empty source; before that reduced is null.
    return reduced.size;
  }
  
  public double getTolerance() {
    return tolerance;
  }
  
  public void setTolerance(double d) {
    if (tolerance!=d) {
      // Negatives become 0, and with 0 no two points group because an absolute difference is never
      // below 0.
      tolerance = Math.max(0.0, d);
      recalculate();
    }
  }
  
  public DownSamplingMethod getMethod() {
    return samplingMethod;
  }
  
  public void setMethod(DownSamplingMethod dm) {
    if (samplingMethod!=dm) {
      samplingMethod = dm;
      recalculate();
    }
  }
  
  @Override
  public void addPoints(ArrayList arrays) {
    if (updating || arrays == null || arrays.size() <= 0) return;

    ISeries input = (ISeries) arrays.get(0);

    getSeries().clear();

    int count = input.getCount();
    if (count > 0) {
      if (input.getYMandatory() == getSeries().getYMandatory()) {
        getSeries().getNotMandatory().setOrder(ValueListOrder.ASCENDING);
        getSeries().getMandatory().setOrder(ValueListOrder.NONE);
      }
      else {
        getSeries().getNotMandatory().setOrder(ValueListOrder.NONE);
        getSeries().getMandatory().setOrder(ValueListOrder.ASCENDING);          
      }

      reduced = reduce(samplingMethod, tolerance, 0, count, input.getNotMandatory().value, input.getMandatory().value);

      // The counts must be set alongside the arrays, since the arrays are longer than the number
      // of reduced points.
      getSeries().getNotMandatory().count = reduced.size;
      getSeries().getNotMandatory().value = reduced.x;
      
      getSeries().getMandatory().count = reduced.size;
      getSeries().getMandatory().value = reduced.y;      
    }
  }
  
  @Override
  public String getDescription() {
    return Language.getString("FunctionDownSampling");
  }
}
