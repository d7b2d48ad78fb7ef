package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.ADX;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Editor panel for an ADX function: the pens of its +DI and -DI lines, and the OHLC source series.
 * The period is set in the function editor above this panel.
 */
public class ADXFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	ADX adx;

	ButtonPen bUp = new ButtonPen();
	ButtonPen bDown = new ButtonPen();
	JLabel lSource = new JLabel();
	JComboBox cbSource = new JComboBox();

	public ADXFunctionEditor() {
		super();

		// A failure is only printed, and the panel stays partly built.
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
		// Both removeAllItems and setSelectedIndex in fillSources fire action events, which would
		// otherwise call setSource and recalculate while loading.
		setting = true;
		adx = (ADX) function;
		bUp.setPen(adx.getUpLine().getLinePen());
		bDown.setPen(adx.getDownLine().getLinePen());
		fillSources(cbSource, adx);
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		bUp.setBounds(new Rectangle(6, 13, 87, 23));
		// The mnemonic is the first character of the translation, so an empty translation throws.
		bUp.setMnemonic(Language.getString("U").charAt(0));
		bUp.setText(Language.getString("Up"));

		bDown.setBounds(new Rectangle(99, 13, 87, 23));
		bDown.setMnemonic(Language.getString("D").charAt(0));
		bDown.setText(Language.getString("Down"));

		// At y 44, below the pen buttons, which end at y 36.
		placeSource(lSource, cbSource, 44);
		cbSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Skipped while setFunction fills the combo, so loading never resets the source.
				if (!setting)
					setSource(cbSource, adx);
			}
		});

		add(bUp);
		add(bDown);
		add(lSource);
		add(cbSource);
	}
}
