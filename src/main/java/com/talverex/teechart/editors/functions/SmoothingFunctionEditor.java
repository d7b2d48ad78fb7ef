package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.Smoothing;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a Smoothing function: the number of output points drawn between two source
 * points.
 */
public class SmoothingFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	Smoothing smoothing;

	JLabel jLabel1 = new JLabel();
	/**
	 * Starts at 4 and steps by 1 between 1 and 1000, so the user cannot pick a factor below 1
	 * here.
	 */
	JSpinner spFactor = new JSpinner(new SpinnerNumberModel(4, 1, 1000, 1));

	public SmoothingFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a Smoothing or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		smoothing = (Smoothing) function;
		// The value must be an Integer to match the model, or the cast in spFactor_stateChanged
		// fails.
		spFactor.setValue(new Integer(smoothing.getFactor()));
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		jLabel1.setDisplayedMnemonic(Language.getString("F").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(spFactor);
		jLabel1.setText(Language.getString("Factor"));
		jLabel1.setBounds(new Rectangle(1, 17, 77, 15));
		spFactor.setBounds(new Rectangle(85, 13, 64, 23));
		spFactor.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spFactor_stateChanged(e);
			}
		});

		add(jLabel1);
		add(spFactor);
	}

	/**
	 * The function keeps the factor at 1 or more, and recalculates when it changes.
	 */
	public void spFactor_stateChanged(ChangeEvent e) {
		if (!setting)
			smoothing.setFactor(((Integer) spFactor.getValue()).intValue());
	}
}
