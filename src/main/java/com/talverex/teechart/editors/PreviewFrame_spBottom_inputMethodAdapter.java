package com.talverex.teechart.editors;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

/**
 * Forwards text typed through an input method in spBottom to
 * PreviewFrame.spBottom_inputMethodTextChanged; caret moves are not passed on.
 */
class PreviewFrame_spBottom_inputMethodAdapter implements InputMethodListener {
    /**
     * inputMethodTextChanged fires for composed as well as committed text, so the frame receives
     * both kinds.
     */
    private PreviewFrame adaptee;

    PreviewFrame_spBottom_inputMethodAdapter(PreviewFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void inputMethodTextChanged(InputMethodEvent e) {
        adaptee.spBottom_inputMethodTextChanged(e);
    }

    public void caretPositionChanged(InputMethodEvent e) {
    }
}
