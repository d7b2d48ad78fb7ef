/*
 * Change listener holding one PreviewFrame and relaying each event, unchanged, to one handler.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spLeft value changes to PreviewFrame.spLeft_stateChanged.
 */
class PreviewFrame_spLeft_changeAdapter implements ChangeListener {
    private PreviewFrame adaptee;

    PreviewFrame_spLeft_changeAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Runs on each value change of the spinner, arrow steps included.
     */
    public void stateChanged(ChangeEvent e) {
        adaptee.spLeft_stateChanged(e);
    }
}
