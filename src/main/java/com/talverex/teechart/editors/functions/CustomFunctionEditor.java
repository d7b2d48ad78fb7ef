package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Custom;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a Custom function: the first x, the x step between points (the function's
 * period) and the number of points. The y of each point comes from the function's calculator.
 */
public class CustomFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	Custom custom;

	JLabel jLabel1 = new JLabel();
	JTextField tbStartX = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField tbStep = new JTextField();
	JLabel jLabel3 = new JLabel();
	/**
	 * Starts at 100 and steps by 1 between 0 and 1000000. Its values are Integer, which the cast
	 * in spNumPoints_stateChanged relies on.
	 */
	JSpinner spNumPoints = new JSpinner(new SpinnerNumberModel(100, 0, 1000000, 1));

	public CustomFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a Custom or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		custom = (Custom) function;
		// Shows the double as Java prints it, e.g. 0 shows as "0.0".
		tbStartX.setText(String.valueOf(custom.getStartX()));
		tbStep.setText(String.valueOf(custom.getPeriod()));
		// The value must be an Integer to match the model, or the later cast fails.
		spNumPoints.setValue(new Integer(custom.getNumPoints()));
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		jLabel1.setDisplayedMnemonic(Language.getString("S").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(tbStartX);
		jLabel1.setText(Language.getString("Start_X"));
		jLabel1.setBounds(new Rectangle(1, 16, 77, 15));
		tbStartX.setBounds(new Rectangle(85, 13, 77, 20));
		tbStartX.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbStartX_keyReleased(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("T").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(tbStep);
		jLabel2.setText(Language.getString("Step"));
		jLabel2.setBounds(new Rectangle(1, 46, 77, 15));
		tbStep.setBounds(new Rectangle(85, 43, 77, 20));
		tbStep.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbStep_keyReleased(e);
			}
		});

		jLabel3.setDisplayedMnemonic(Language.getString("N").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(spNumPoints);
		jLabel3.setText(Language.getString("Num_Points"));
		jLabel3.setBounds(new Rectangle(1, 77, 77, 15));
		spNumPoints.setBounds(new Rectangle(85, 73, 77, 23));
		spNumPoints.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spNumPoints_stateChanged(e);
			}
		});

		add(jLabel1);
		add(tbStartX);
		add(jLabel2);
		add(tbStep);
		add(jLabel3);
		add(spNumPoints);
	}

	/**
	 * Runs on each key release; text that does not parse sets 0. The function does not
	 * recalculate by itself on this change, so it is asked to.
	 */
	public void tbStartX_keyReleased(KeyEvent e) {
		// setText in setFunction fires no key events, so this handler and tbStep_keyReleased need
		// no setting check.
		custom.setStartX(Utils.stringToDouble(tbStartX.getText(), 0.0d));
		custom.recalculate();
	}

	/**
	 * Text that does not parse sets a step of 1; the function recalculates when its period
	 * changes.
	 */
	public void tbStep_keyReleased(KeyEvent e) {
		custom.setPeriod(Utils.stringToDouble(tbStep.getText(), 1.0d));
	}

	public void spNumPoints_stateChanged(ChangeEvent e) {
		if (!setting) {
			custom.setNumPoints(((Integer) spNumPoints.getValue()).intValue());
			// As with start X, the function does not recalculate by itself when the point count
			// changes, so it is asked to.
			custom.recalculate();
		}
	}
}
