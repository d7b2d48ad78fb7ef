/*
 * Computes a close location value for each bar of an OHLC source: where the close sits between low
 * and high, from -1 at the low to 1 at the high. Each value can be multiplied by the matching
 * point of an optional volume series and added to the previous output as a running total. Changing
 * the volume or the accumulate flag calls recalculate, and addPoints rebuilds the whole output
 * each time.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.OHLC;

import java.util.ArrayList;

public class CLV extends Function {
  private ISeries volume;
  private boolean accumulate;
  
  public CLV() {
    this((IBaseChart)null);
  }
  
  public CLV(IBaseChart chart) {
    super(chart);

    setPeriod(1);
    canUsePeriod = false;
    accumulate = true;
    SingleSource = true;
    HideSourceList = true;
  }
  
  public boolean getAccumulate() {
    return accumulate;
  }
  
  public void setAccumulate(boolean b) {
    if (accumulate!=b) {
      accumulate = b;
      recalculate();
    }
  }
  
  public ISeries getVolume() {
    return volume;
  }
  
  public void setVolume(ISeries s) {
    if (volume != s) {
      volume = s;
      recalculate();
    }
  }
  
  @Override
  public void addPoints(ArrayList arrays) {
    double value;
    double h;
    double l;
    double c;

    boolean hasVolume = (volume!=null);

    if (updating || arrays == null || arrays.size() <= 0) return;

    ISeries input = (ISeries) arrays.get(0);
    int count = input.getCount();
    if ((count == 0) || !(input instanceof OHLC))
      return;

    getSeries().clear();

    for (int t = 0; t < input.getCount(); t++) {      

      h = ((OHLC) input).getHighValues().value[t];
      c = ((OHLC) input).getCloseValues().value[t];
      l = ((OHLC) input).getLowValues().value[t];

      // For high 10, low 0 and close 7 this is (7-3)/10 = 0.4. When high equals low the value is
      // zero.
      value = (h != l) ? ((c-l)-(h-c)) / (h-l) : 0;

      // Bars past the end of the volume series keep their unscaled value instead of reading
      // outside the volume list.
      if (hasVolume)
        if (volume.getCount() > t)
          value = value*volume.getMandatory().value[t];

      // Adding the last output turns the line into a running sum that starts at the first bar;
      // values 0.4 then 0.2 give 0.4 and 0.6.
      if (getAccumulate() && t > 0)
        value=value+getSeries().getMandatory().getLast();

      // The X of each point is the bar's date value.
      getSeries().add(((OHLC)input).getDateValues().value[t],value);       
    }

  }

  @Override
  public String getDescription() {
    return Language.getString("FunctionCLV");
  }
}
