/*
 * Forwards action events from the Print button to PreviewFrame.bPrint_actionPerformed on the frame
 * passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_bPrint_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_bPrint_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bPrint_actionPerformed(e);
    }
}
