/*
 * Action listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cbProportional clicks to PreviewFrame.cbProportional_actionPerformed.
 */
class PreviewFrame_cbProportional_actionAdapter implements ActionListener {
    /**
     * Set only by the constructor and never checked, so it must not be null when an event fires.
     */
    private PreviewFrame adaptee;

    PreviewFrame_cbProportional_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.cbProportional_actionPerformed(e);
    }
}
