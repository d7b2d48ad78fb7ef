package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.languages.Language;

/**
 * Dialog with the print preview of a chart (a PreviewFrame on the chart's own printer) and a
 * Close button among the preview's buttons, built by BaseEditorDialog; the caller shows it.
 */
public class PreviewDialog extends BaseEditorDialog
{
  public PreviewDialog(Chart chart)
  {
    // The printer is read from the chart, so chart must not be null. The dialog is then centred on
    // screen.
    super(new PreviewFrame(chart, chart.getPrinter()));
    setTitle(Language.getString("Print_Preview"));
    setSize(640, 480);
    setLocationRelativeTo(null);
  }
}
