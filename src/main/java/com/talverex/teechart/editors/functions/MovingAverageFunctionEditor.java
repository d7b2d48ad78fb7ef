package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.MovingAverage;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Editor panel for a MovingAverage function: whether newer points weigh more. The number of
 * points averaged is the function's period, set in the function editor above this panel.
 */
public class MovingAverageFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	MovingAverage movingAverage;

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
		// The flag is raised around the load as in the other function editors, so the listener
		// never writes back the value being loaded.
		setting = true;
		movingAverage = (MovingAverage) function;
		cbWeighted.setSelected(movingAverage.getWeighted());
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		cbWeighted.setMnemonic(Language.getString("W").charAt(0));
		cbWeighted.setText(Language.getString("Weighted"));
		// The panel's only control, so it starts at the left edge with no label column.
		cbWeighted.setBounds(new Rectangle(6, 13, 134, 23));
		cbWeighted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbWeighted_actionPerformed(e);
			}
		});

		add(cbWeighted);
	}

	/**
	 * Writes the box's state straight to the function; the panel keeps no copy of its own.
	 */
	public void cbWeighted_actionPerformed(ActionEvent e) {
		if (!setting)
			movingAverage.setWeighted(cbWeighted.isSelected());
	}
}
