/*
 * Forwards every change event it receives, unchanged, to spAngleInc_stateChanged on the
 * PolarEditor passed to its constructor.
 */
package com.talverex.teechart.editors.series;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PolarEditor_spAngleInc_changeAdapter implements ChangeListener {
    private PolarEditor adaptee;
    PolarEditor_spAngleInc_changeAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void stateChanged(ChangeEvent e) {
        adaptee.spAngleInc_stateChanged(e);
    }
}
