/*
 * Edits a Point and Figure series through two decimal spinners, for box size and reversal, and two
 * buttons that open a pointer dialog on the rising or falling symbol. setSeries loads the spinners
 * while the series field is null and stores the series afterwards, so the change events raised by
 * the loading write nothing back. From then on each spinner change is copied into the series at
 * once.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.PointFigure;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the Point and Figure series: box size, reversal amount, and the symbols of the
 * rising and falling columns. Every control writes straight to the series.
 */
public class PointFigureEditor extends BaseSeriesEditor {

	/**
	 * Null before the first setSeries and while it loads the spinners; the spinner listeners test
	 * it before writing.
	 */
	private PointFigure pointFigure;

	JLabel jLabel1 = new JLabel();
	/**
	 * Box size spinner: starts at 1.0, goes no lower than 0.0, steps by 0.5, with Double.MAX_VALUE
	 * as its upper bound.
	 */
	JSpinner spBoxSize = new JSpinner(new SpinnerNumberModel(1.0, 0.0, Double.MAX_VALUE, 0.5));
	JLabel jLabel2 = new JLabel();
	/**
	 * Reversal spinner: same range as the box size, but steps by 1.0; its values stay doubles.
	 */
	JSpinner spReversal = new JSpinner(new SpinnerNumberModel(1.0, 0.0, Double.MAX_VALUE, 1.0));
	JButton bUp = new JButton();
	JButton bDown = new JButton();

	public PointFigureEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a PointFigure.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Cleared so the change events that setValue fires, when a value differs from the
		// spinner's, reach the listeners with no series and are ignored.
		pointFigure = null;
		PointFigure s = (PointFigure) series;
		// Boxed as Double to match the double values of the spinner's model.
		spBoxSize.setValue(new Double(s.getBoxSize()));
		spReversal.setValue(new Double(s.getReversal()));
		// Stored only after both spinners are loaded, so later user changes reach the series.
		pointFigure = s;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spBoxSize);
		jLabel1.setText(Language.getString("Box_Size"));
		jLabel1.setBounds(new Rectangle(4, 14, 80, 14));
		spBoxSize.setBounds(new Rectangle(90, 10, 70, 22));
		spBoxSize.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spBoxSize_stateChanged(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spReversal);
		jLabel2.setText(Language.getString("Reversal"));
		jLabel2.setBounds(new Rectangle(4, 44, 80, 14));
		spReversal.setBounds(new Rectangle(90, 40, 70, 22));
		spReversal.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spReversal_stateChanged(e);
			}
		});
		bUp.setText(Language.getString("Up_Close"));
		bUp.setBounds(new Rectangle(180, 10, 100, 23));
		bUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bUp_actionPerformed(e);
			}
		});
		bDown.setText(Language.getString("Down_Close"));
		bDown.setBounds(new Rectangle(180, 40, 100, 23));
		bDown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bDown_actionPerformed(e);
			}
		});
		this.add(jLabel1);
		this.add(spBoxSize);
		this.add(jLabel2);
		this.add(spReversal);
		this.add(bUp);
		this.add(bDown);
	}

	/**
	 * Reads the spinner through Number and writes the double box size; for example one step up
	 * from 1.0 sets 1.5.
	 */
	public void spBoxSize_stateChanged(ChangeEvent e) {
		if (pointFigure != null)
			pointFigure.setBoxSize(((Number) spBoxSize.getValue()).doubleValue());
	}

	/**
	 * Same pattern for the reversal; one step up from 1.0 sets 2.0.
	 */
	public void spReversal_stateChanged(ChangeEvent e) {
		if (pointFigure != null)
			pointFigure.setReversal(((Number) spReversal.getValue()).doubleValue());
	}

	/**
	 * Edits the symbol of the rising columns in a dialog.
	 */
	public void bUp_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, pointFigure.getUpSymbol());
	}

	/**
	 * Edits the symbol of the falling columns in a dialog.
	 */
	public void bDown_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, pointFigure.getDownSymbol());
	}
}
