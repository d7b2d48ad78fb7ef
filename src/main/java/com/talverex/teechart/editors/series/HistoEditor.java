/*
 * Builds the Histogram format page and binds it to one series. setSeries clears histogram, loads
 * every control from the cast series and only then stores it, so the ChangeEvent that the slider's
 * setValue fires during loading finds histogram null and writes nothing back. The pattern button
 * opens BrushEditor on the series' brush, and the colour, colour-each and transparency handlers
 * write their control's value straight to the series.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Histogram;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the Histogram series: the outline and dividing lines pens, the fill pattern,
 * colour, colour each and transparency. Every control writes straight to the series.
 */
public class HistoEditor extends BaseSeriesEditor {

	/**
	 * Null while setSeries loads the controls; the slider handler checks it because
	 * JSlider.setValue fires a ChangeEvent during loading.
	 */
	private Histogram histogram;

	ButtonPen bBorder = new ButtonPen();
	ButtonPen bLines = new ButtonPen();
	JButton bPattern = new JButton();
	ButtonColor bColor = new ButtonColor();
	JCheckBox cbColorEach = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	/**
	 * A default JSlider, so its range is 0 to 100 and the series transparency is taken in those
	 * units.
	 */
	JSlider slTransp = new JSlider();

	public HistoEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Histogram.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		histogram = null;
		Histogram s = (Histogram) series;
		bBorder.setPen(s.getLinePen());
		bLines.setPen(s.getLinesPen());
		bColor.setColor(s.getColor());
		cbColorEach.setSelected(s.getColorEach());
		// A value outside 0 to 100 is clamped by the slider model, so the slider may then show a
		// different value than the series holds.
		slTransp.setValue(s.getTransparency());
		// Stored last, so only changes made by the user after loading reach the series.
		histogram = s;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bBorder.setText(Language.getString("Border"));
		bBorder.setBounds(new Rectangle(10, 10, 100, 23));
		bLines.setText(Language.getString("Dividing_Lines"));
		bLines.setBounds(new Rectangle(120, 10, 120, 23));
		bPattern.setText(Language.getString("Pattern"));
		bPattern.setBounds(new Rectangle(10, 40, 100, 23));
		bPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern_actionPerformed(e);
			}
		});
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(120, 40, 120, 23));
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(10, 72, 120, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		jLabel1.setLabelFor(slTransp);
		jLabel1.setText(Language.getString("Transparency"));
		jLabel1.setBounds(new Rectangle(12, 106, 100, 14));
		slTransp.setBounds(new Rectangle(110, 102, 130, 23));
		slTransp.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				slTransp_stateChanged(e);
			}
		});
		this.add(bBorder);
		this.add(bLines);
		this.add(bPattern);
		this.add(bColor);
		this.add(cbColorEach);
		this.add(jLabel1);
		this.add(slTransp);
	}

	/**
	 * Opens the brush dialog on the series' own brush object, so its edits apply to the histogram
	 * fill.
	 */
	public void bPattern_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, histogram.getBrush());
	}

	public void bColor_actionPerformed(ActionEvent e) {
		histogram.setColor(bColor.getColor());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		histogram.setColorEach(cbColorEach.isSelected());
	}

	/**
	 * The slider fires a ChangeEvent for each intermediate value while being dragged, so the
	 * series transparency follows the thumb as it moves.
	 */
	public void slTransp_stateChanged(ChangeEvent e) {
		if (histogram != null)
			histogram.setTransparency(slTransp.getValue());
	}
}
