/*
 * Forwards action events from the first-page button to PreviewFrame.bFirst_actionPerformed on the
 * frame passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_bFirst_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_bFirst_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bFirst_actionPerformed(e);
    }
}
