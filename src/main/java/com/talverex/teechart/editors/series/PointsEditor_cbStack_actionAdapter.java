/*
 * Forwards every action event it receives, unchanged, to cbStack_actionPerformed on the
 * PointsEditor passed to its constructor, which it holds for life.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PointsEditor_cbStack_actionAdapter implements ActionListener {
    private PointsEditor adaptee;
    
    PointsEditor_cbStack_actionAdapter(PointsEditor adaptee) {
        this.adaptee = adaptee;
    }
    
    public void actionPerformed(ActionEvent e) {
        adaptee.cbStack_actionPerformed(e);
    }
}
