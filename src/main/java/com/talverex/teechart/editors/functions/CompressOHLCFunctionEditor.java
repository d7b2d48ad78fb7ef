package com.talverex.teechart.editors.functions;

import com.talverex.teechart.functions.CompressOHLC;
import com.talverex.teechart.functions.CompressionPeriod;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a CompressOHLC function: the calendar period that source points are merged
 * into, and the OHLC source series.
 */
public class CompressOHLCFunctionEditor extends BaseFunctionEditor {
	/**
	 * The periods in combo order; a period's value is its index here.
	 */
	private static final CompressionPeriod[] PERIODS = { CompressionPeriod.DAY,
			CompressionPeriod.WEEK, CompressionPeriod.MONTH, CompressionPeriod.BIMONTH,
			CompressionPeriod.QUARTER, CompressionPeriod.YEAR };

	/**
	 * True while setFunction loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	/**
	 * Set by setFunction; the listeners read it, so they assume setFunction has run first.
	 */
	CompressOHLC compressOHLC;

	JLabel jLabel1 = new JLabel();
	JComboBox cbCompress = new JComboBox();
	JLabel lSource = new JLabel();
	JComboBox cbSource = new JComboBox();

	public CompressOHLCFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a CompressOHLC or the cast throws.
	 */
	public void setFunction(Function function) {
		setting = true;
		compressOHLC = (CompressOHLC) function;
		// The period's value is used directly as a combo index, e.g. MONTH's value 2 selects the
		// third item. The item order in initComponents and the PERIODS order must stay the same.
		cbCompress.setSelectedIndex(compressOHLC.getCompress().getValue());
		fillSources(cbSource, compressOHLC);
		setting = false;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		// The items are added in PERIODS order, so an item's index maps straight to its period.
		// Reordering one list without the other picks the wrong period.
		cbCompress.addItem(Language.getString("Day"));
		cbCompress.addItem(Language.getString("Week"));
		cbCompress.addItem(Language.getString("Month"));
		cbCompress.addItem(Language.getString("BiMonth"));
		cbCompress.addItem(Language.getString("Quarter"));
		cbCompress.addItem(Language.getString("Year"));

		jLabel1.setDisplayedMnemonic(Language.getString("C").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbCompress);
		jLabel1.setText(Language.getString("Compress"));
		jLabel1.setBounds(new Rectangle(1, 17, 77, 15));
		cbCompress.setBounds(new Rectangle(85, 13, 113, 23));
		cbCompress.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCompress_actionPerformed(e);
			}
		});

		// The source row goes at y 44, one row (31 pixels) below the compress combo at 13.
		placeSource(lSource, cbSource, 44);
		cbSource.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!setting)
					setSource(cbSource, compressOHLC);
			}
		});

		add(jLabel1);
		add(cbCompress);
		add(lSource);
		add(cbSource);
	}

	public void cbCompress_actionPerformed(ActionEvent e) {
		// The index is -1 when nothing is selected; the check keeps it out of PERIODS.
		if (!setting && (cbCompress.getSelectedIndex() != -1))
			compressOHLC.setCompress(PERIODS[cbCompress.getSelectedIndex()]);
	}
}
