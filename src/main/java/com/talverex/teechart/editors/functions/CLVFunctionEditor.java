package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.CLV;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a CLV function: whether the values accumulate, the optional series of volumes
 * chosen among the chart's other series, and the OHLC source series.
 */
public class CLVFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	CLV clv;

	JCheckBox cbAccumulate = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	JComboBox cbVolume = new JComboBox();
	JLabel lSource = new JLabel();
	JComboBox cbSource = new JComboBox();

	public CLVFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a CLV or the cast throws.
	 */
	public void setFunction(Function function) {
		// Setting the combos' selection fires their action listeners, so the flag must be up
		// before the first load and lowered only after the last.
		setting = true;
		clv = (CLV) function;
		cbAccumulate.setSelected(clv.getAccumulate());
		fillSeries(cbVolume, clv, clv.getVolume());
		fillSources(cbSource, clv);
		setting = false;
	}

	private void initComponents() throws Exception {
		// With no layout manager, each control is placed only by its setBounds; rows sit 31 pixels
		// apart (13, 44, 75).
		this.setLayout(null);

		// The mnemonic is the first character of the translated key, so it follows the current
		// language.
		cbAccumulate.setMnemonic(Language.getString("A").charAt(0));
		cbAccumulate.setText(Language.getString("Accumulate"));
		cbAccumulate.setBounds(new Rectangle(82, 13, 134, 23));
		cbAccumulate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAccumulate_actionPerformed(e);
			}
		});

		jLabel1.setDisplayedMnemonic(Language.getString("V").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbVolume);
		jLabel1.setText(Language.getString("Volume"));
		jLabel1.setBounds(new Rectangle(1, 48, 77, 15));
		cbVolume.setBounds(new Rectangle(85, 44, 131, 23));
		cbVolume.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbVolume_actionPerformed(e);
			}
		});

		// The source row goes at y 75, one row below the volume combo at 44.
		placeSource(lSource, cbSource, 75);
		cbSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Filling the source combo in setFunction fires this listener; the check keeps
				// that from writing the source back.
				if (!setting)
					setSource(cbSource, clv);
			}
		});

		add(cbAccumulate);
		add(jLabel1);
		add(cbVolume);
		add(lSource);
		add(cbSource);
	}

	public void cbAccumulate_actionPerformed(ActionEvent e) {
		if (!setting)
			clv.setAccumulate(cbAccumulate.isSelected());
	}

	/**
	 * "None" clears the volume series.
	 */
	public void cbVolume_actionPerformed(ActionEvent e) {
		if (!setting)
			clv.setVolume(selectedSeries(cbVolume));
	}
}
