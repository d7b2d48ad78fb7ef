/*
 * Action listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbPrinter clicks to PreviewFrame.cbPrinter_actionPerformed.
 */
class PreviewFrame_cbPrinter_actionAdapter implements ActionListener {
    /**
     * Set once by the constructor; the registered listener keeps this frame reachable.
     */
    private PreviewFrame adaptee;

    PreviewFrame_cbPrinter_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cbPrinter_actionPerformed(e);
    }
}
