/*
 * Edits a chart's paging settings in a Swing panel with an absolute layout. A spinner sets the
 * maximum points per page, and two check boxes set the legend's current-page flag and the page's
 * scale-last-page flag. A slider picks the current page, which a label shows as "Page N of M". The
 * no-argument constructor only builds and wires the controls; the Chart constructor then binds the
 * chart and loads its values into them.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.Page;
import com.talverex.teechart.languages.Language;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Editor panel for chart paging options
 */
public class PagingEditor extends JPanel {
	private Chart chart;
	private Page page;
	JLabel jLabel1 = new JLabel();
	JSpinner jSpinner1 = new JSpinner();
	JCheckBox jCheckBox1 = new JCheckBox();
	JCheckBox cbScaleLast = new JCheckBox();
	JLabel labelPages = new JLabel();

	/**
	 * The page count depends on points per page, so the label and the slider maximum are refreshed
	 * here; if the slider sits above the new maximum, the slider clamps its value, which fires
	 * sPages_stateChanged and moves the current page.
	 */
	private final ChangeListener pointsListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent arg0) {
			page.setMaxPointsPerPage((Integer) jSpinner1.getModel().getValue());
			updateLabel();
			sPages.setMaximum(page.getCount());
		}
	};

	JSlider sPages = new JSlider();

	public PagingEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PagingEditor(Chart chart) {
		this();

		this.chart = chart;
		page = chart.getPage();

		// The value is set before pointsListener is attached, so loading the stored setting does
		// not write it back to the page.
		jSpinner1.setValue(new Integer(page.getMaxPointsPerPage()));
		jSpinner1.addChangeListener(pointsListener);

		jCheckBox1.setSelected(this.chart.getLegend().getCurrentPage());
		cbScaleLast.setSelected(this.chart.getPage().getScaleLastPage());

		// The slider listener is already attached, so these calls can move the chart's current
		// page; with a fresh slider (range 0 to 100, value 50) and 3 pages, setMaximum(3) clamps
		// the value to 3, then setValue(1) selects page 1.
		sPages.setMinimum(1);
		sPages.setMaximum(page.getCount());
		sPages.setValue(1);
		updateLabel();
	}

	private void updateLabel() {
		labelPages.setText(Language.getString("Page") + " " + Integer.toString(page.getCurrent())
				+ " " + Language.getString("of") + " " + Integer.toString(page.getCount()));
	}

	/**
	 * The panel has a null layout, so each control needs explicit bounds; each mnemonic is the
	 * first character of a localized string, so that string must not be empty.
	 */
	private void initComponents() throws Exception {
		setLayout(null);
		jLabel1.setDisplayedMnemonic(Language.getString("P").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(jSpinner1);
		jLabel1.setText(Language.getString("Points_per_page"));
		jLabel1.setBounds(new Rectangle(20, 11, 148, 29));
		jSpinner1.setBounds(new Rectangle(177, 15, 74, 25));
		jCheckBox1.setMnemonic(Language.getString("C1").charAt(0));
		jCheckBox1.setText(Language.getString("Current_page_Legend"));
		jCheckBox1.setBounds(new Rectangle(94, 67, 186, 22));
		jCheckBox1.addActionListener(new PagingEditor_jCheckBox1_actionAdapter(this));

		cbScaleLast.setMnemonic(Language.getString("S").charAt(0));
		cbScaleLast.setText(Language.getString("Scale_Last_page"));
		cbScaleLast.setBounds(new Rectangle(94, 92, 175, 23));
		cbScaleLast.addActionListener(new PagingEditor_cbScaleLast_actionAdapter(this));

		labelPages.setBounds(new Rectangle(121, 132, 176, 14));

		sPages.setPaintTicks(true);
		sPages.setBounds(new Rectangle(96, 156, 234, 40));
		sPages.addChangeListener(new PagingEditor_sPages_changeAdapter(this));

		this.add(jSpinner1);
		this.add(jCheckBox1);
		this.add(jLabel1);
		this.add(cbScaleLast);
		this.add(labelPages);
		this.add(sPages);
	}

	public void jCheckBox1_actionPerformed(ActionEvent e) {
		chart.getLegend().setCurrentPage(jCheckBox1.isSelected());
	}

	public void cbScaleLast_actionPerformed(ActionEvent e) {
		chart.getPage().setScaleLastPage(cbScaleLast.isSelected());
	}

	public void sPages_stateChanged(ChangeEvent e) {
		chart.getPage().setCurrent(sPages.getValue());
		updateLabel();
	}

}
