package com.talverex.teechart.editors;

import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Modal dialog that shows one editor panel and a Close button. The editors write their changes
 * straight into the chart, so closing is the only action. A panel that implements CloseButtonPane
 * places the Close button among its own buttons; any other gets it below, on the right.
 */
public class BaseEditorDialog extends JDialog
{
  private final JButton bClose = new JButton();

  public BaseEditorDialog(JComponent pane)
  {
    // Modal, so showModal returns only after the dialog is closed.
    setModal(true);
    setTitle(Language.getString("TeeChart"));
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    bClose.setText(Language.getString("Close"));
    bClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pane, BorderLayout.CENTER);

    // The panel places the button itself; nothing is added at SOUTH.
    if (pane instanceof CloseButtonPane)
      ((CloseButtonPane) pane).addCloseButton(bClose);
    else
    {
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(bClose);
      getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    // Enter presses Close unless the focused control consumes it.
    getRootPane().setDefaultButton(bClose);
    // Escape closes the dialog wherever the focus is inside it.
    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
    getRootPane().getActionMap().put("close", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Same as the Close button: the dialog is disposed, not just hidden.
        dispose();
      }
    });

    pack();
    // Panels with a null layout may report a small preferred size; the dialog is never smaller
    // than 320 by 240.
    Dimension d = getSize();
    setSize(Math.max(d.width, 320), Math.max(d.height, 240));
    // With null the dialog is centred on the screen.
    setLocationRelativeTo(null);
  }

  /**
   * Shows the panel in a modal dialog and returns when the dialog is closed.
   */
  public static void showModal(JComponent pane)
  {
    BaseEditorDialog dialog = new BaseEditorDialog(pane);
    dialog.setVisible(true);
  }
}
