package com.talverex.teechart.editors.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolSeries;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Base editor for series-bound tools: a series combo in the top band of the panel (y 13), whose
 * item 0 is "None" and whose item i+1 is the chart's series i. Subclasses place their own
 * controls below y 48.
 */
public class ToolSeriesEditor extends BaseToolsEditor {
	/**
	 * True while setTool fills the combo, so the selections it makes are not written back to the
	 * tool. Subclasses may use it for their own controls.
	 */
	boolean setting;
	/**
	 * The same object that subclasses also keep under their own type.
	 */
	ToolSeries toolSeries;

	JLabel jLabelSeries = new JLabel();
	JComboBox cbSeries = new JComboBox();

	public ToolSeriesEditor() {
		super();

		try {
			initSeriesComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a ToolSeries or the cast throws. Fills the combo from the tool's chart and
	 * selects the tool's series, or "None" when it has none.
	 */
	public void setTool(Tool tool) {
		setting = true;
		toolSeries = (ToolSeries) tool;

		// removeAllItems and addItem fire action events. setting is true here, so
		// cbSeries_actionPerformed ignores them.
		cbSeries.removeAllItems();
		cbSeries.addItem(Language.getString("None"));

		if (toolSeries != null) {
			IBaseChart chart = toolSeries.getChart();

			if (chart != null)
				for (int t = 0; t < chart.getSeriesCount(); t++)
					cbSeries.addItem(chart.getSeries(t));

			// With no chart, the combo holds only "None", so index 0 is the only valid choice.
			if ((toolSeries.getSeries() == null) || (chart == null))
				cbSeries.setSelectedIndex(0);
			else
				cbSeries.setSelectedIndex(1 + chart.getSeriesIndexOf(toolSeries.getSeries()));
		}

		// Cleared even when the tool is null.
		setting = false;
	}

	private void initSeriesComponents() throws Exception {
		// Absolute layout: subclasses place their controls by bounds too.
		this.setLayout(null);

		jLabelSeries.setDisplayedMnemonic(Language.getString("S5").charAt(0));
		jLabelSeries.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabelSeries.setLabelFor(cbSeries);
		jLabelSeries.setText(Language.getString("Series"));
		jLabelSeries.setBounds(new Rectangle(1, 17, 57, 15));

		cbSeries.setBounds(new Rectangle(65, 13, 131, 23));
		cbSeries.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbSeries_actionPerformed(e);
			}
		});

		add(jLabelSeries);
		add(cbSeries);
	}

	/**
	 * Index 0 (or -1, nothing selected) clears the tool's series; index i+1 sets the chart's
	 * series i.
	 */
	public void cbSeries_actionPerformed(ActionEvent e) {
		if (!setting && (toolSeries != null)) {
			int index = cbSeries.getSelectedIndex();

			if (index <= 0)
				toolSeries.setSeries(null);
			else
				toolSeries.setSeries(toolSeries.getChart().getSeries(index - 1));
		}
	}
}
