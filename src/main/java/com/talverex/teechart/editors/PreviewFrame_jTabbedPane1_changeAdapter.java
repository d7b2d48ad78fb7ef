/*
 * Change listener holding one PreviewFrame and relaying each event, unchanged, to one of its
 * handlers.
 */
package com.talverex.teechart.editors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards jTabbedPane1 value changes to PreviewFrame.jTabbedPane1_stateChanged.
 */
class PreviewFrame_jTabbedPane1_changeAdapter implements ChangeListener {
    private PreviewFrame adaptee;

    PreviewFrame_jTabbedPane1_changeAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Runs on each change of the tabbed pane's state, such as a switch to another tab.
     */
    public void stateChanged(ChangeEvent e) {
        adaptee.jTabbedPane1_stateChanged(e);
    }
}
