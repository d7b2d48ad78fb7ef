/*
 * Forwards action events from the last-page button to PreviewFrame.bLast_actionPerformed on the
 * frame passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_bLast_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_bLast_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bLast_actionPerformed(e);
    }
}
