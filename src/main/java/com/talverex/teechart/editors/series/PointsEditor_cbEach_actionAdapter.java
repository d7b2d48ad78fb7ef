/*
 * Forwards every action event it receives, unchanged, to cbEach_actionPerformed on the
 * PointsEditor passed to its constructor, which it holds for life.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PointsEditor_cbEach_actionAdapter implements ActionListener {
    private PointsEditor adaptee;

    PointsEditor_cbEach_actionAdapter(PointsEditor adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.cbEach_actionPerformed(e);
    }
}
