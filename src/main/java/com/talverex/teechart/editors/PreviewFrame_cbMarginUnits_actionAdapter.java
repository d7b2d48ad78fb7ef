/*
 * Forwards action events from the margin units combo to PreviewFrame.cbMarginUnits_actionPerformed
 * on the frame passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_cbMarginUnits_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_cbMarginUnits_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbMarginUnits_actionPerformed(e);
    }
}
