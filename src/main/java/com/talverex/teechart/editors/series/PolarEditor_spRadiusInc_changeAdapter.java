/*
 * Forwards every change event it receives, unchanged, to spRadiusInc_stateChanged on the
 * PolarEditor passed to its constructor, which it keeps.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PolarEditor_spRadiusInc_changeAdapter implements ChangeListener {
    private PolarEditor adaptee;
    PolarEditor_spRadiusInc_changeAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void stateChanged(ChangeEvent e) {
        adaptee.spRadiusInc_stateChanged(e);
    }
}
