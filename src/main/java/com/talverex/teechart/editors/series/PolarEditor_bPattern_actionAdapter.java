/*
 * Forwards every action event it receives, unchanged, to bPattern_actionPerformed on the
 * PolarEditor passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_bPattern_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_bPattern_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bPattern_actionPerformed(e);
    }
}
