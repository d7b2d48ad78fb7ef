package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.Bollinger;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a Bollinger function: the period of the average, how many standard
 * deviations the bands are from it, and the pen of the lower band (the upper band is the
 * function's own series).
 */
public class BollingerFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	Bollinger bollinger;

	JLabel jLabel1 = new JLabel();
	JSpinner spPeriod = new JSpinner();
	JLabel jLabel2 = new JLabel();
	JTextField tbDeviation = new JTextField();
	ButtonPen bLowBand = new ButtonPen();

	public BollingerFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a Bollinger or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		bollinger = (Bollinger) function;
		spPeriod.setValue(new Integer((int) Math.round(bollinger.getPeriod())));
		tbDeviation.setText(String.valueOf(bollinger.getDeviation()));
		bLowBand.setPen(bollinger.getLowBand().getLinePen());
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

		jLabel2.setDisplayedMnemonic(Language.getString("D").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(tbDeviation);
		jLabel2.setText(Language.getString("Deviation"));
		jLabel2.setBounds(new Rectangle(1, 47, 77, 15));
		tbDeviation.setBounds(new Rectangle(85, 44, 64, 20));
		tbDeviation.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbDeviation_keyReleased(e);
			}
		});

		bLowBand.setBounds(new Rectangle(85, 73, 87, 23));
		bLowBand.setMnemonic(Language.getString("L").charAt(0));
		bLowBand.setText(Language.getString("Low_Band"));

		add(jLabel1);
		add(spPeriod);
		add(jLabel2);
		add(tbDeviation);
		add(bLowBand);
	}

	/**
	 * The cast holds because setFunction fills the spinner with Integer values. The function
	 * recalculates when its period changes.
	 */
	public void spPeriod_stateChanged(ChangeEvent e) {
		if (!setting)
			bollinger.setPeriod(((Integer) spPeriod.getValue()).intValue());
	}

	/**
	 * Runs on each key release; text that does not parse sets the usual 2.
	 */
	public void tbDeviation_keyReleased(KeyEvent e) {
		bollinger.setDeviation(Utils.stringToDouble(tbDeviation.getText(), 2.0d));
	}
}
