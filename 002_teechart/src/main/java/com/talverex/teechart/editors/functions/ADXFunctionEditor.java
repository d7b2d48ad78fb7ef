package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.ADX;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for an ADX function: the period, and the pens of its +DI and -DI lines.
 */
public class ADXFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	ADX adx;

	JLabel jLabel1 = new JLabel();
	JSpinner spPeriod = new JSpinner();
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
		setting = true;
		adx = (ADX) function;
		spPeriod.setValue(new Integer((int) Math.round(adx.getPeriod())));
		bUp.setPen(adx.getUpLine().getLinePen());
		bDown.setPen(adx.getDownLine().getLinePen());
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		jLabel1.setDisplayedMnemonic(Language.getString("P").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(spPeriod);
		jLabel1.setText(Language.getString("Period"));
		jLabel1.setBounds(new Rectangle(1, 17, 77, 15));
		spPeriod.setBounds(new Rectangle(85, 13, 64, 23));
		spPeriod.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spPeriod_stateChanged(e);
			}
		});

		bUp.setBounds(new Rectangle(85, 44, 87, 23));
		bUp.setMnemonic(Language.getString("U").charAt(0));
		bUp.setText(Language.getString("Up"));

		bDown.setBounds(new Rectangle(85, 73, 87, 23));
		bDown.setMnemonic(Language.getString("D").charAt(0));
		bDown.setText(Language.getString("Down"));

		add(jLabel1);
		add(spPeriod);
		add(bUp);
		add(bDown);
	}

	/**
	 * The cast holds because setFunction fills the spinner with Integer values. The function
	 * recalculates when its period changes.
	 */
	public void spPeriod_stateChanged(ChangeEvent e) {
		if (!setting)
			adx.setPeriod(((Integer) spPeriod.getValue()).intValue());
	}
}
