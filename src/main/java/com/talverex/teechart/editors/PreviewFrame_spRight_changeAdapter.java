/*
 * Change listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards spRight value changes to PreviewFrame.spRight_stateChanged.
 */
class PreviewFrame_spRight_changeAdapter implements ChangeListener {
    private PreviewFrame adaptee;

    PreviewFrame_spRight_changeAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Runs on each value change of the spinner, arrow steps included.
     */
    public void stateChanged(ChangeEvent e) {
        adaptee.spRight_stateChanged(e);
    }
}
