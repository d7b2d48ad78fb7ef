/*
 * Forwards every action event it receives, unchanged, to bColor_actionPerformed on the PolarEditor
 * passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_bColor_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_bColor_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bColor_actionPerformed(e);
    }
}
