package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.OBV;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for an OBV function: the series that holds the volumes, chosen among the chart's
 * other series, and the OHLC source series.
 */
public class OBVFunctionEditor extends BaseFunctionEditor {
	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	/**
	 * Set by setFunction; the listeners read it, so they assume setFunction has run first.
	 */
	OBV obv;

	JLabel jLabel1 = new JLabel();
	JComboBox cbVolume = new JComboBox();
	JLabel lSource = new JLabel();
	JComboBox cbSource = new JComboBox();

	public OBVFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be an OBV or the cast throws.
	 */
	public void setFunction(Function function) {
		// Filling the volume and source combos fires their listeners; the flag keeps them from
		// writing back while loading.
		setting = true;
		obv = (OBV) function;
		fillSeries(cbVolume, obv, obv.getVolume());
		fillSources(cbSource, obv);
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		jLabel1.setDisplayedMnemonic(Language.getString("V").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbVolume);
		jLabel1.setText(Language.getString("Volume"));
		jLabel1.setBounds(new Rectangle(1, 17, 77, 15));
		cbVolume.setBounds(new Rectangle(85, 13, 131, 23));
		cbVolume.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbVolume_actionPerformed(e);
			}
		});

		// The source row goes at y 44, one row (31 pixels) below the volume combo at 13.
		placeSource(lSource, cbSource, 44);
		cbSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Without this check, filling the combo in setFunction would set the source again.
				if (!setting)
					setSource(cbSource, obv);
			}
		});

		add(jLabel1);
		add(cbVolume);
		add(lSource);
		add(cbSource);
	}

	/**
	 * "None" clears the volume series.
	 */
	public void cbVolume_actionPerformed(ActionEvent e) {
		if (!setting)
			obv.setVolume(selectedSeries(cbVolume));
	}
}
