package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.CCI;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a CCI function: the number of points of each period, the constant the mean
 * deviation is scaled by, and the OHLC source series.
 */
public class CCIFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	CCI cci;

	JLabel jLabel1 = new JLabel();
	JSpinner spPeriod = new JSpinner();
	JLabel jLabel2 = new JLabel();
	JTextField tbConstant = new JTextField();
	JLabel lSource = new JLabel();
	JComboBox cbSource = new JComboBox();

	public CCIFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a CCI or the cast throws.
	 */
	public void setFunction(Function function) {
		// The spinner's setValue fires stateChanged, and fillSources fires action events. Without
		// the flag, loading would write the rounded period back and reset the source.
		setting = true;
		cci = (CCI) function;
		// Rounded to an int so the spinner holds Integer values, which spPeriod_stateChanged casts
		// back; a period of 14.6 shows as 15.
		spPeriod.setValue(new Integer((int) Math.round(cci.getPeriod())));
		tbConstant.setText(String.valueOf(cci.getConstant()));
		fillSources(cbSource, cci);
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

		jLabel2.setDisplayedMnemonic(Language.getString("C").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(tbConstant);
		jLabel2.setText(Language.getString("Constant"));
		jLabel2.setBounds(new Rectangle(1, 47, 77, 15));
		tbConstant.setBounds(new Rectangle(85, 44, 64, 20));
		tbConstant.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbConstant_keyReleased(e);
			}
		});

		// At y 75, below the constant row, which ends at y 64.
		placeSource(lSource, cbSource, 75);
		cbSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!setting)
					setSource(cbSource, cci);
			}
		});

		add(jLabel1);
		add(spPeriod);
		add(jLabel2);
		add(tbConstant);
		add(lSource);
		add(cbSource);
	}

	/**
	 * The cast holds because setFunction fills the spinner with Integer values. The function
	 * recalculates when its period changes.
	 */
	public void spPeriod_stateChanged(ChangeEvent e) {
		// Skipped while loading, so a fractional period is not replaced by its rounded value just
		// from being shown.
		if (!setting)
			cci.setPeriod(((Integer) spPeriod.getValue()).intValue());
	}

	/**
	 * Runs on each key release; text that does not parse sets the usual 0.015.
	 */
	public void tbConstant_keyReleased(KeyEvent e) {
		// Needs no setting guard: setText in setFunction fires no key events.
		cci.setConstant(Utils.stringToDouble(tbConstant.getText(), 0.015d));
	}
}
