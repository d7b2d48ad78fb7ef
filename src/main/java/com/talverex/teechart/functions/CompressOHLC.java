/*
 * Merges consecutive source points into OHLC bars. When the period is 0 it groups them by calendar
 * bucket (day, week, month, two months, quarter or year); otherwise it groups fixed runs of period
 * points. The first point of a bucket opens a bar. Later points in the same bucket set that bar's
 * close, date and label and widen its high and low. A non-OHLC source feeds the list chosen by
 * valueList into all four prices. An optional DateCompressor can replace each point's date before
 * bucketing, and addPoints needs the output series to be an OHLC.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

public class CompressOHLC extends Function {
  /**
   * Supplies the date used to bucket the point at index of series, in place of the point's own X
   * date.
   */
  public interface DateCompressor {
    DateTime compress(ISeries series, int index);
  }
  
  private DateCompressor dateCompressor;
  private CompressionPeriod compressPeriod;
  
  public CompressOHLC() {
    this((IBaseChart)null);
  }
  
  public CompressOHLC(IBaseChart chart) {
    super(chart);

    canUsePeriod = false;
    SingleSource = true;
    HideSourceList = true;
    compressPeriod = CompressionPeriod.WEEK;
  }
  
  public CompressionPeriod getCompress() {
    return compressPeriod;
  }
  
  /**
   * recalculate runs even when the value is unchanged.
   */
  public void setCompress(CompressionPeriod cp) {
    if (compressPeriod!=cp) {
      compressPeriod = cp;
    }
    recalculate();
  }
  
  @Override
  public void addPoints(ArrayList arrays) {
    Series input;

    if (updating || arrays == null || arrays.size() <= 0) return;

    input = (Series) arrays.get(0);
    // Nothing is built for an empty source or when the output series is not an OHLC.
    if ((input.getCount() == 0) || !(getSeries() instanceof OHLC)) return;
    
    // No companion series is passed, so only the OHLC bars are built on this path.
    compressData(input,  (OHLC)getSeries(), null, null);
  }
  
  public DateCompressor getDateCompressor() {
    return dateCompressor;
  }
  
  public void setDateCompressor(DateCompressor dc) {
    dateCompressor = dc;
  }
  
  
  /**
   * When a companion pair is given, each output point of otherOutputSeries shares its index with a
   * bar of series2: its Y sums the companion Y values of the bucket, and its X is the latest
   * point's X.
   */
  private void compressData(Series input, OHLC series2, Series otherInputSeries, Series otherOutputSeries) {
    DateTime d;
    int month;
    int year;
    int key=0, lastkey=0;
    boolean newvalue;
    int t2;
    int lastindex;
    ValueList colors;
    double val;
    int intPeriod;

    series2.clear();
    if (otherOutputSeries!=null)
      otherOutputSeries.clear();

    colors = valueList(input);

    // The period is truncated to an int, and 0 selects calendar mode; with period 3, indices 0, 3
    // and 6 open new bars.
    intPeriod = (int)getPeriod();

    for (int t1 = 0; t1 < input.getCount(); t1++) {      

      // The bucket date comes from the source's X values.
      d = new DateTime(input.getNotMandatory().value[t1]);
      newvalue=true;

      if (intPeriod==0)
      {
        if (dateCompressor!=null)
          d = dateCompressor.compress(input, t1);

        d.getDay();
        month=d.getMonth();
        year=d.getYear();

        CompressionPeriod cp = getCompress();
        // For DAY the key is the whole-day part of the date's double value.
        if (cp==CompressionPeriod.DAY) key=(int)MathUtils.trunc(d.toDouble());
        else if (cp==CompressionPeriod.WEEK) {
          key = d.getDayOfWeek();
          // Sunday (1) is moved to 8 so the week rises from Monday to Sunday and only goes down
          // at a week boundary.
          if (key == 1) key = 8;
        } else if (cp==CompressionPeriod.MONTH) key = month;
        else if (cp==CompressionPeriod.BIMONTH) key = (month-1)/2;
        else if (cp==CompressionPeriod.QUARTER) key = (month-1)/3;
        else if (cp==CompressionPeriod.YEAR) key = year;

        // A new week starts when the day of week goes back
        if (cp==CompressionPeriod.WEEK) newvalue = key<lastkey;
        else newvalue = (key != lastkey);

        // lastkey starts at 0, but the first point opens a bar anyway through the t1 != 0 test
        // below.
        lastkey=key;      
      }
      else newvalue = ((t1 % intPeriod) == 0);      

      // Merge into the bar opened last; this needs at least one bar, which the first point always
      // creates.
      if (t1 != 0 && !newvalue) 
      {
        lastindex=series2.getCount()-1;

        if (input instanceof OHLC) {
          // The close and date track the latest point in the bucket, while the open stays that of
          // the first.
          series2.getCloseValues().value[lastindex] = ((OHLC) input).getCloseValues().value[t1];
          series2.getDateValues().value[lastindex] = ((OHLC) input).getDateValues().value[t1];

          if (((OHLC) input).getHighValues().value[t1] > series2.getHighValues().value[lastindex])
            series2.getHighValues().value[lastindex] = ((OHLC) input).getHighValues().value[t1];

          if (((OHLC) input).getLowValues().value[t1] < series2.getLowValues().value[lastindex])
            series2.getLowValues().value[lastindex] = ((OHLC) input).getLowValues().value[t1];
        } else {
          // A single value stands in for the point's close, high and low.
          val = colors.value[t1];
          series2.getCloseValues().value[lastindex] = val;
          series2.getDateValues().value[lastindex] = input.getNotMandatory().value[t1];            

          if (val > series2.getHighValues().value[lastindex])
            series2.getHighValues().value[lastindex] = val;

          if (val < series2.getLowValues().value[lastindex])
            series2.getLowValues().value[lastindex] = val;
        }
        
        // The bar takes the label of the latest point merged into it.
        series2.getLabels().setString(lastindex, input.getLabels().getString(t1));

        if (otherOutputSeries != null) {  
          // Companion Y values accumulate across the bucket, and its X follows the latest point.
          otherOutputSeries.getYValues().value[lastindex] += otherInputSeries.getYValues().value[t1];
          otherOutputSeries.getXValues().value[lastindex] = otherInputSeries.getXValues().value[t1];
        }
      } else {
        // A new bar is dated d, which may be the compressor's date rather than the source X.
        if (input instanceof OHLC)
          t2=series2.add(d, ((OHLC) input).getOpenValues().value[t1], 
              ((OHLC) input).getHighValues().value[t1], ((OHLC) input).getLowValues().value[t1], ((OHLC) input).getCloseValues().value[t1]);
        else
        {
          val = colors.value[t1];
          // With a non-OHLC source, open, high, low and close all start at the same value.
          t2=series2.add(d, val, val, val, val);
        }
          
        series2.getLabels().setString(t2, input.getLabels().getString(t1));

        if (otherOutputSeries != null) {  
          otherOutputSeries.add(input.getNotMandatory().value[t1], otherInputSeries.getYValues().value[t1]);  
        }

      }
    }
  }

  
  @Override
  public String getDescription() {
    return Language.getString("FunctionCompressOHLC");
  }
}
