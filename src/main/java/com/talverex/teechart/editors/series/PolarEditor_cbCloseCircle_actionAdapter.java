/*
 * Forwards every action event it receives, unchanged, to cbCloseCircle_actionPerformed on the
 * PolarEditor passed to its constructor, which it keeps.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_cbCloseCircle_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_cbCloseCircle_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbCloseCircle_actionPerformed(e);
    }
}
