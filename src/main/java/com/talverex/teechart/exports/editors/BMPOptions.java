package com.talverex.teechart.exports.editors;

import com.talverex.teechart.languages.Language;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The settings of the BMP image writer, as shown in the options page of the export dialog:
 * the color reduction, 0 for none (the chart's full colors), 1 for gray scale.
 */
public class BMPOptions extends JPanel {

	private static final long serialVersionUID = 1L;

	/** No color reduction. */
	public static final int NONE = 0;

	/** Colors reduced to gray scale. */
	public static final int GRAYSCALE = 1;

	private final JComboBox cbReduction = new JComboBox();

	public BMPOptions() {
		super(new FlowLayout(FlowLayout.LEFT));
		JLabel label = new JLabel(Language.getString("Colors"));
		label.setLabelFor(cbReduction);
		// The items must stay in this order. getColorReduction returns the selected index, so item
		// 0 must be NONE and item 1 GRAYSCALE.
		cbReduction.addItem(Language.getString("None"));
		cbReduction.addItem(Language.getString("Grayscale"));
		cbReduction.setSelectedIndex(NONE);
		add(label);
		add(cbReduction);
	}

	/**
	 * The chosen color reduction: {@link #NONE} or {@link #GRAYSCALE}.
	 */
	public int getColorReduction() {
		// This returns -1 only if the selection is cleared, because the constructor always selects
		// an item.
		return cbReduction.getSelectedIndex();
	}
}
