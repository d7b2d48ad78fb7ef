/*
 * Forwards action events from the Setup button to PreviewFrame.bSetup_actionPerformed on the frame
 * passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_bSetup_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_bSetup_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bSetup_actionPerformed(e);
    }
}
