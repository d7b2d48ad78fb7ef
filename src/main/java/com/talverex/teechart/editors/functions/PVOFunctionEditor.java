package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.PVO;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a PVO function: the period of its long exponential average. The short one's
 * is the function's period, set in the function editor above this panel.
 */
public class PVOFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	PVO pvo;

	JLabel jLabel2 = new JLabel();
	/**
	 * A default JSpinner holds Integer values from 0 with no bounds, so the cast in
	 * spPeriod2_stateChanged holds.
	 */
	JSpinner spPeriod2 = new JSpinner();

	public PVOFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a PVO or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		pvo = (PVO) function;
		// The period is held as a double and rounded for the spinner, e.g. 26.4 shows as 26. A
		// later spinner change writes back the whole number.
		spPeriod2.setValue(new Integer((int) Math.round(pvo.getPeriod2())));
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		jLabel2.setDisplayedMnemonic(Language.getString("L").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(spPeriod2);
		jLabel2.setText(Language.getString("Long_Period"));
		jLabel2.setBounds(new Rectangle(1, 17, 87, 15));
		spPeriod2.setBounds(new Rectangle(95, 13, 64, 23));
		spPeriod2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spPeriod2_stateChanged(e);
			}
		});

		add(jLabel2);
		add(spPeriod2);
	}

	/**
	 * The cast holds because setFunction fills the spinner with Integer values. The function
	 * recalculates when the period changes.
	 */
	public void spPeriod2_stateChanged(ChangeEvent e) {
		if (!setting)
			pvo.setPeriod2(((Integer) spPeriod2.getValue()).intValue());
	}
}
