package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.ADX;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;

/**
 * Editor panel for an ADX function: the pens of its +DI and -DI lines. The period is set in the
 * function editor above this panel.
 */
public class ADXFunctionEditor extends BaseFunctionEditor {
	ADX adx;

	ButtonPen bUp = new ButtonPen();
	ButtonPen bDown = new ButtonPen();

	public ADXFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be an ADX or the cast throws.
	 */
	public void setFunction(Function function) {
		adx = (ADX) function;
		bUp.setPen(adx.getUpLine().getLinePen());
		bDown.setPen(adx.getDownLine().getLinePen());
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		bUp.setBounds(new Rectangle(6, 13, 87, 23));
		bUp.setMnemonic(Language.getString("U").charAt(0));
		bUp.setText(Language.getString("Up"));

		bDown.setBounds(new Rectangle(99, 13, 87, 23));
		bDown.setMnemonic(Language.getString("D").charAt(0));
		bDown.setText(Language.getString("Down"));

		add(bUp);
		add(bDown);
	}
}
