/*
 * Forwards action events from the grayscale checkbox to PreviewFrame.cbGrayScale_actionPerformed
 * on the frame passed to its constructor.
 */
package com.talverex.teechart.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewFrame_cbGrayScale_actionAdapter implements ActionListener {
    private PreviewFrame adaptee;
    PreviewFrame_cbGrayScale_actionAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbGrayScale_actionPerformed(e);
    }
}
