/*
 * Action listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbPrintBackground clicks to PreviewFrame.cbPrintBackground_actionPerformed.
 */
class PreviewFrame_cbPrintBackground_actionAdapter implements ActionListener {
    /**
     * Set once; a null frame would throw NullPointerException when the first click arrives, since
     * nothing checks it.
     */
    private PreviewFrame adaptee;

    PreviewFrame_cbPrintBackground_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cbPrintBackground_actionPerformed(e);
    }
}
