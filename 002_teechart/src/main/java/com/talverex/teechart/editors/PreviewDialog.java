package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Dialog with the print preview of a chart (a PreviewFrame on the chart's own printer) and a
 * Close button among the preview's buttons. The caller chooses modality and shows it.
 */
public class PreviewDialog extends JDialog
{
  public PreviewDialog(Chart chart)
  {
    setTitle(Language.getString("Print_Preview"));
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    PreviewFrame preview = new PreviewFrame(chart, chart.getPrinter());

    JButton bClose = new JButton(Language.getString("Close"));
    bClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    preview.addCloseButton(bClose);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(preview, BorderLayout.CENTER);
    setSize(640, 480);
    setLocationRelativeTo(null);
  }
}
