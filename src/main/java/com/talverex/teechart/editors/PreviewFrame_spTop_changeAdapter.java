/*
 * Change listener holding one PreviewFrame and relaying each event, unchanged, to one handler.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spTop value changes to PreviewFrame.spTop_stateChanged.
 */
class PreviewFrame_spTop_changeAdapter implements ChangeListener {
    private PreviewFrame adaptee;

    PreviewFrame_spTop_changeAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Runs on each value change of the spinner, arrow steps included.
     */
    public void stateChanged(ChangeEvent e) {
        adaptee.spTop_stateChanged(e);
    }
}
