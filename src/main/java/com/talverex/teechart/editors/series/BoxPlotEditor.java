/*
 * Fills a format page for box plot series from a CustomBox and writes each edit back to it.
 * setSeries loads the two spinners and two pen buttons while box is null, then stores the series.
 * Because of that order, the spinner change events fired during loading are ignored by the guarded
 * handlers. The box and outlier buttons open the pointer editor dialog on the series' pointers, so
 * setSeries must run before they are pressed.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.CustomBox;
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
 * Format page of the Box and HorizBox series: whisker length, box position, the box, whisker and
 * median drawing, and the symbols of the mild and extreme outliers. Every control writes straight
 * to the series.
 */
public class BoxPlotEditor extends BaseSeriesEditor {

	/**
	 * Series being edited. It is null before setSeries and while it loads the controls, and the
	 * two spinner handlers test it for exactly that.
	 */
	private CustomBox box;

	JLabel jLabel1 = new JLabel();
	/**
	 * The arrows step by 0.1 between 0 and 1000, starting from 1.5.
	 */
	JSpinner spWhisker = new JSpinner(new SpinnerNumberModel(1.5, 0.0, 1000.0, 0.1));
	JLabel jLabel2 = new JLabel();
	/**
	 * Steps by whole units over a wide range of either sign, so negative positions can be entered.
	 */
	JSpinner spPosition = new JSpinner(new SpinnerNumberModel(0.0, -1.0E9, 1.0E9, 1.0));
	JButton bBox = new JButton();
	ButtonPen bWhisker = new ButtonPen();
	ButtonPen bMedian = new ButtonPen();
	JButton bMildOut = new JButton();
	JButton bExtrOut = new JButton();

	public BoxPlotEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Box or HorizBox.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Clearing box first means the setValue calls below reach spWhisker_stateChanged and
		// spPosition_stateChanged with box null. Loading therefore does not write the same values
		// back to the series.
		box = null;
		CustomBox s = (CustomBox) series;
		spWhisker.setValue(new Double(s.getWhiskerLength()));
		spPosition.setValue(new Double(s.getPosition()));
		bWhisker.setPen(s.getWhiskerPen());
		bMedian.setPen(s.getMedianPen());
		// From here on, spinner edits reach the series.
		box = s;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spWhisker);
		jLabel1.setText(Language.getString("Length"));
		jLabel1.setBounds(new Rectangle(4, 14, 70, 14));
		spWhisker.setBounds(new Rectangle(80, 10, 70, 22));
		spWhisker.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spWhisker_stateChanged(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spPosition);
		jLabel2.setText(Language.getString("Position"));
		jLabel2.setBounds(new Rectangle(4, 44, 70, 14));
		spPosition.setBounds(new Rectangle(80, 40, 70, 22));
		spPosition.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spPosition_stateChanged(e);
			}
		});
		bBox.setText(Language.getString("Box"));
		bBox.setBounds(new Rectangle(170, 10, 110, 23));
		bBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bBox_actionPerformed(e);
			}
		});
		bWhisker.setText(Language.getString("Whisker"));
		bWhisker.setBounds(new Rectangle(170, 40, 110, 23));
		bMedian.setText(Language.getString("Median"));
		bMedian.setBounds(new Rectangle(170, 70, 110, 23));
		bMildOut.setText(Language.getString("Mild_Out"));
		bMildOut.setBounds(new Rectangle(10, 80, 140, 23));
		bMildOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bMildOut_actionPerformed(e);
			}
		});
		bExtrOut.setText(Language.getString("Extr_Out"));
		bExtrOut.setBounds(new Rectangle(10, 110, 140, 23));
		bExtrOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bExtrOut_actionPerformed(e);
			}
		});
		this.add(jLabel1);
		this.add(spWhisker);
		this.add(jLabel2);
		this.add(spPosition);
		this.add(bBox);
		this.add(bWhisker);
		this.add(bMedian);
		this.add(bMildOut);
		this.add(bExtrOut);
	}

	/**
	 * Whisker length as a factor of the interquartile range.
	 */
	public void spWhisker_stateChanged(ChangeEvent e) {
		// Pressing the up arrow from 1.5 stores about 1.6 on the series. Reading through Number
		// keeps the handler independent of the boxed type.
		if (box != null)
			box.setWhiskerLength(((Number) spWhisker.getValue()).doubleValue());
	}

	public void spPosition_stateChanged(ChangeEvent e) {
		if (box != null)
			box.setPosition(((Number) spPosition.getValue()).doubleValue());
	}

	/**
	 * No null test here: the handler reaches the series' box pointer directly, so setSeries must
	 * have run first.
	 */
	public void bBox_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, box.getBox());
	}

	/**
	 * The mild and extreme outlier symbols use the same pointer dialog as the box.
	 */
	public void bMildOut_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, box.getMildOut());
	}

	public void bExtrOut_actionPerformed(ActionEvent e) {
		SeriesPointerEditor.edit(this, box.getExtrOut());
	}
}
