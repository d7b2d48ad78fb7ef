/*
 * Builds the HighLow format page and binds it to one series: setSeries casts and keeps the series
 * in highLow, hands its main, high and low pens to the three pen buttons and loads the colour-each
 * box. Two titled panels group the high and low line and pattern buttons, and each pattern button
 * opens BrushEditor on the series' own high or low brush. The handlers read highLow directly, so
 * setSeries has to run before the user can use any control.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.HighLow;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Format page of the HighLow series: the pen of the line joining the high and low values, the
 * high and low lines and the fills above and below. Every control writes straight to the series.
 */
public class HighLowEditor extends BaseSeriesEditor {

	/**
	 * Set by setSeries and read by every handler; the page relies on it being bound before any
	 * control is clicked.
	 */
	private HighLow highLow;

	/**
	 * Each titled border gets its own etched border instance, with the same white highlight and
	 * grey shadow for both panels.
	 */
	Border etchedHigh = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border highBorder = new TitledBorder(etchedHigh,
			Language.getString("ValuesHigh"));
	Border etchedLow = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border lowBorder = new TitledBorder(etchedLow,
			Language.getString("ValuesLow"));

	/**
	 * The pen buttons get the series' pens only through setPen; this class adds no listener to
	 * them.
	 */
	ButtonPen bPen = new ButtonPen();
	JCheckBox cbColorEach = new JCheckBox();
	JPanel jPanel1 = new JPanel();
	ButtonPen bHighPen = new ButtonPen();
	JButton bHighBrush = new JButton();
	JPanel jPanel2 = new JPanel();
	ButtonPen bLowPen = new ButtonPen();
	JButton bLowBrush = new JButton();

	/**
	 * Layout errors are printed rather than thrown, so the editor is still constructed if
	 * initComponents fails part way.
	 */
	public HighLowEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a HighLow.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		highLow = (HighLow) series;
		bPen.setPen(highLow.getPen());
		bHighPen.setPen(highLow.getHighPen());
		bLowPen.setPen(highLow.getLowPen());
		// JCheckBox.setSelected fires no ActionEvent, so loading the box does not call
		// cbColorEach_actionPerformed and writes nothing back.
		cbColorEach.setSelected(highLow.getColorEach());
	}

	private void initComponents() throws Exception {
		// Null layout: each control is placed by setBounds, and the buttons inside the panels use
		// coordinates relative to their panel.
		this.setLayout(null);
		bPen.setText(Language.getString("Pen"));
		bPen.setBounds(new Rectangle(10, 10, 90, 23));
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(110, 10, 120, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		jPanel1.setBorder(highBorder);
		// The high panel spans x 6 to 126 and the low panel starts at 134, leaving an 8 pixel gap
		// between the two 120 wide panels.
		jPanel1.setBounds(new Rectangle(6, 44, 120, 84));
		jPanel1.setLayout(null);
		bHighPen.setText(Language.getString("Line"));
		bHighPen.setBounds(new Rectangle(12, 20, 94, 23));
		bHighBrush.setText(Language.getString("Pattern"));
		bHighBrush.setBounds(new Rectangle(12, 50, 94, 23));
		bHighBrush.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bHighBrush_actionPerformed(e);
			}
		});
		jPanel1.add(bHighPen);
		jPanel1.add(bHighBrush);
		jPanel2.setBorder(lowBorder);
		jPanel2.setBounds(new Rectangle(134, 44, 120, 84));
		jPanel2.setLayout(null);
		bLowPen.setText(Language.getString("Line"));
		bLowPen.setBounds(new Rectangle(12, 20, 94, 23));
		bLowBrush.setText(Language.getString("Pattern"));
		bLowBrush.setBounds(new Rectangle(12, 50, 94, 23));
		bLowBrush.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bLowBrush_actionPerformed(e);
			}
		});
		jPanel2.add(bLowPen);
		jPanel2.add(bLowBrush);
		this.add(bPen);
		this.add(cbColorEach);
		this.add(jPanel1);
		this.add(jPanel2);
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		highLow.setColorEach(cbColorEach.isSelected());
	}

	/**
	 * Edits the brush that fills the high side; the low button below does the same for the low
	 * brush.
	 */
	public void bHighBrush_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, highLow.getHighBrush());
	}

	public void bLowBrush_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, highLow.getLowBrush());
	}
}
