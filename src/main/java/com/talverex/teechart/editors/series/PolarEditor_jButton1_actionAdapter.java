/*
 * Registered on bFont by PolarEditor; it forwards every action event, unchanged, to
 * bFont_actionPerformed on the editor passed in.
 */
package com.talverex.teechart.editors.series;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolarEditor_jButton1_actionAdapter implements ActionListener {
    private PolarEditor adaptee;
    PolarEditor_jButton1_actionAdapter(PolarEditor adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bFont_actionPerformed(e);
    }
}
