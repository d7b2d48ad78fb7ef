package com.talverex.teechart.editors;

import javax.swing.AbstractButton;

/**
 * A panel that places the close button of the dialog that shows it (BaseEditorDialog) among its
 * own buttons, instead of the dialog putting it below the panel.
 */
public interface CloseButtonPane {

	/**
	 * Called by the dialog with its close button. The panel adds the button to its own layout.
	 */
	void addCloseButton(AbstractButton button);
}
