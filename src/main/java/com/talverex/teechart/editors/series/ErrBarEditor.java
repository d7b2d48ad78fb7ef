package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.CustomError;
import com.talverex.teechart.styles.ErrorBar;
import com.talverex.teechart.styles.ErrorStyle;
import com.talverex.teechart.styles.ErrorWidthUnit;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the Error and ErrorBar series: the error pen, which sides the error lines are
 * drawn on, and their width and its units. For ErrorBar series a Bar page is added next to it.
 * Every control writes straight to the series.
 */
public class ErrBarEditor extends BaseSeriesEditor {

	/**
	 * The error styles in the order of the style combo's items.
	 */
	private static final ErrorStyle[] STYLES = { ErrorStyle.LEFT,
			ErrorStyle.RIGHT, ErrorStyle.LEFTRIGHT, ErrorStyle.TOP,
			ErrorStyle.BOTTOM, ErrorStyle.TOPBOTTOM };

	/**
	 * The width units in the order of the units combo's items.
	 */
	private static final ErrorWidthUnit[] UNITS = { ErrorWidthUnit.PERCENT,
			ErrorWidthUnit.PIXELS };

	/**
	 * Null until setSeries runs and while it loads the controls, so the listeners fired by the
	 * loading do not write back.
	 */
	private CustomError error;

	/**
	 * Created on the first setSeries call that gets an ErrorBar and kept from then on. It stays
	 * null while only Error series are shown.
	 */
	private BarEditor barEditor;

	ButtonPen bPen = new ButtonPen();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	/**
	 * Integer model from 0 to 10000 in steps of 1. The change handler reads it through Number, so
	 * any Number value works.
	 */
	JSpinner spWidth = new JSpinner(new SpinnerNumberModel(0, 0, 10000, 1));
	JComboBox cbUnits = new JComboBox();

	public ErrBarEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The item order must match STYLES, because the selected index is used directly as an
		// index into STYLES.
		cbStyle.addItem(Language.getString("Left"));
		cbStyle.addItem(Language.getString("Right"));
		cbStyle.addItem(Language.getString("Left_and_Right"));
		cbStyle.addItem(Language.getString("Top"));
		cbStyle.addItem(Language.getString("Bottom"));
		cbStyle.addItem(Language.getString("Top_and_Bottom"));

		// Index 0 is Percent and 1 is Pixels, matching UNITS and the PIXELS test in setSeries.
		cbUnits.addItem(Language.getString("Percent"));
		cbUnits.addItem(Language.getString("Pixels"));
	}

	/**
	 * Throws ClassCastException if the series is not an Error or ErrorBar. The Bar page is added
	 * on the first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		error = null;
		CustomError s = (CustomError) series;

		bPen.setPen(s.getErrorPen());
		// A style not found in STYLES leaves the combo on its previous selection.
		for (int t = 0; t < STYLES.length; t++)
			if (STYLES[t] == s.getErrorStyle())
				cbStyle.setSelectedIndex(t);
		spWidth.setValue(new Integer(s.getErrorWidth()));
		// Any unit other than PIXELS is shown as Percent.
		cbUnits.setSelectedIndex(s.getErrorWidthUnits() == ErrorWidthUnit.PIXELS ? 1 : 0);

		// Set only after every control is loaded. Setting it earlier would let the listeners fired
		// above write the loaded values straight back to the series.
		error = s;

		if ((barEditor == null) && (s instanceof ErrorBar)) {
			barEditor = new BarEditor();
			barEditor.setSeries(s, tabs);
			// Index 1 puts the Bar page directly after the first tab.
			tabs.add(barEditor, Language.getString("Bar"), 1);
		}
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bPen.setText(Language.getString("Pen"));
		bPen.setBounds(new Rectangle(10, 10, 90, 23));
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(cbStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(4, 48, 60, 14));
		cbStyle.setBounds(new Rectangle(70, 44, 130, 22));
		cbStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStyle_actionPerformed(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spWidth);
		jLabel2.setText(Language.getString("Width"));
		jLabel2.setBounds(new Rectangle(4, 80, 60, 14));
		spWidth.setBounds(new Rectangle(70, 76, 60, 22));
		spWidth.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spWidth_stateChanged(e);
			}
		});
		cbUnits.setBounds(new Rectangle(136, 76, 90, 22));
		cbUnits.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbUnits_actionPerformed(e);
			}
		});
		this.add(bPen);
		this.add(jLabel1);
		this.add(cbStyle);
		this.add(jLabel2);
		this.add(spWidth);
		this.add(cbUnits);
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		if (error != null)
			error.setErrorStyle(STYLES[cbStyle.getSelectedIndex()]);
	}

	public void spWidth_stateChanged(ChangeEvent e) {
		if (error != null)
			error.setErrorWidth(((Number) spWidth.getValue()).intValue());
	}

	/**
	 * The width is a percent of the bar width, or pixels.
	 */
	public void cbUnits_actionPerformed(ActionEvent e) {
		if (error != null)
			error.setErrorWidthUnits(UNITS[cbUnits.getSelectedIndex()]);
	}
}
