/*
 * Forwards every action event it receives, unchanged, to cbAngleLabels_actionPerformed on the
 * PolarEditor passed to its constructor, which it keeps.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_cbAngleLabels_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_cbAngleLabels_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.cbAngleLabels_actionPerformed(e);
    }
}
