/*
 * Forwards every action event it receives, unchanged, to cbLabelsRot_actionPerformed on the
 * PolarEditor passed to its constructor, which it keeps.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_cbLabelsRot_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_cbLabelsRot_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbLabelsRot_actionPerformed(e);
    }
}
