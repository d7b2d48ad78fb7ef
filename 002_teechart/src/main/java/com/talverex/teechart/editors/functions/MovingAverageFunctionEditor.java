package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.MovingAverage;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a MovingAverage function: the number of points averaged, and whether newer
 * points weigh more.
 */
public class MovingAverageFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	MovingAverage movingAverage;

	JLabel jLabel1 = new JLabel();
	JSpinner spPeriod = new JSpinner();
	JCheckBox cbWeighted = new JCheckBox();

	public MovingAverageFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a MovingAverage or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		movingAverage = (MovingAverage) function;
		spPeriod.setValue(new Integer((int) Math.round(movingAverage.getPeriod())));
		cbWeighted.setSelected(movingAverage.getWeighted());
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

		cbWeighted.setMnemonic(Language.getString("W").charAt(0));
		cbWeighted.setText(Language.getString("Weighted"));
		cbWeighted.setBounds(new Rectangle(82, 44, 134, 23));
		cbWeighted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbWeighted_actionPerformed(e);
			}
		});

		add(jLabel1);
		add(spPeriod);
		add(cbWeighted);
	}

	/**
	 * The cast holds because setFunction fills the spinner with Integer values. The function
	 * recalculates when its period changes.
	 */
	public void spPeriod_stateChanged(ChangeEvent e) {
		if (!setting)
			movingAverage.setPeriod(((Integer) spPeriod.getValue()).intValue());
	}

	public void cbWeighted_actionPerformed(ActionEvent e) {
		if (!setting)
			movingAverage.setWeighted(cbWeighted.isSelected());
	}
}
