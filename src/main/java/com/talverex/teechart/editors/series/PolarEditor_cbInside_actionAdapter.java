/*
 * Forwards every action event it receives, unchanged, to cbInside_actionPerformed on the
 * PolarEditor passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_cbInside_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_cbInside_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbInside_actionPerformed(e);
    }
}
