package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.MACD;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a MACD function: the periods of the long average and of the signal line, and
 * the pens of the signal line and of the histogram. The short average's period is the
 * function's period, set in the function editor above this panel.
 */
public class MACDFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	MACD macd;

	JLabel jLabel2 = new JLabel();
	/**
	 * A default JSpinner holds Integer values from 0 with no bounds, so the casts in the change
	 * handlers hold.
	 */
	JSpinner spPeriod2 = new JSpinner();
	JLabel jLabel3 = new JLabel();
	JSpinner spPeriod3 = new JSpinner();
	ButtonPen bSignal = new ButtonPen();
	ButtonPen bHistogram = new ButtonPen();

	public MACDFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a MACD or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		macd = (MACD) function;
		// The periods are held as doubles and rounded for the spinner, e.g. 12.5 shows as 13. Any
		// later spinner change writes back a whole number.
		spPeriod2.setValue(new Integer((int) Math.round(macd.getPeriod2())));
		spPeriod3.setValue(new Integer((int) Math.round(macd.getPeriod3())));
		// The buttons are given the pens of the signal series and the histogram series themselves,
		// not settings of the function.
		bSignal.setPen(macd.getMACDExp().getLinePen());
		bHistogram.setPen(macd.getHistogram().getLinePen());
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

		jLabel3.setDisplayedMnemonic(Language.getString("G").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(spPeriod3);
		jLabel3.setText(Language.getString("Signal_Period"));
		jLabel3.setBounds(new Rectangle(1, 48, 87, 15));
		spPeriod3.setBounds(new Rectangle(95, 44, 64, 23));
		spPeriod3.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spPeriod3_stateChanged(e);
			}
		});

		// The pen buttons sit in a second column at x 180, level with the two period rows.
		bSignal.setBounds(new Rectangle(180, 13, 87, 23));
		bSignal.setMnemonic(Language.getString("N").charAt(0));
		bSignal.setText(Language.getString("Signal"));

		bHistogram.setBounds(new Rectangle(180, 44, 87, 23));
		bHistogram.setMnemonic(Language.getString("H").charAt(0));
		bHistogram.setText(Language.getString("Histogram"));

		add(jLabel2);
		add(spPeriod2);
		add(jLabel3);
		add(spPeriod3);
		add(bSignal);
		add(bHistogram);
	}

	/**
	 * The casts hold because setFunction fills the spinners with Integer values. The function
	 * recalculates when a period changes.
	 */
	public void spPeriod2_stateChanged(ChangeEvent e) {
		if (!setting)
			macd.setPeriod2(((Integer) spPeriod2.getValue()).intValue());
	}

	public void spPeriod3_stateChanged(ChangeEvent e) {
		if (!setting)
			macd.setPeriod3(((Integer) spPeriod3.getValue()).intValue());
	}
}
