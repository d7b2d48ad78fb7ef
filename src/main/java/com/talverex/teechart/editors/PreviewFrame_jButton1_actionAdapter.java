/*
 * Action listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards jButton1 clicks to PreviewFrame.jButton1_actionPerformed.
 */
class PreviewFrame_jButton1_actionAdapter implements ActionListener {
    /**
     * Set once; a null frame would throw NullPointerException at the first click.
     */
    private PreviewFrame adaptee;

    PreviewFrame_jButton1_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.jButton1_actionPerformed(e);
    }
}
