/*
 * Action listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards radioButton2 clicks to PreviewFrame.radioButton2_actionPerformed.
 */
class PreviewFrame_radioButton2_actionAdapter implements ActionListener {
    /**
     * Set once; a null frame would throw NullPointerException at the first click, since nothing
     * checks it.
     */
    private PreviewFrame adaptee;

    PreviewFrame_radioButton2_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.radioButton2_actionPerformed(e);
    }
}
