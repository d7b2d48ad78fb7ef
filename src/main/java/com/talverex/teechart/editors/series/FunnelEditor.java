/*
 * Loads a Funnel series into three colour buttons, a difference-limit spinner, border and lines
 * pen buttons, and a sorted check box, and writes each edited value back. The pattern button
 * passes the series' brush to BrushEditor.edit. setSeries fills the controls with funnel cleared
 * and stores it last, so the spinner's change event from loading is ignored by its null test. The
 * colour, pattern and sorted handlers use funnel without a test, so setSeries must run first.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Funnel;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the Funnel series: the segment colours for opportunities above, within and below
 * their quote, the difference limit, and the border, lines and pattern. Every control writes
 * straight to the series.
 */
public class FunnelEditor extends BaseSeriesEditor {

	/**
	 * Null before setSeries and while it loads; only the spinner handler checks it.
	 */
	private Funnel funnel;

	Border etchedColors = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border colorsBorder = new TitledBorder(etchedColors,
			Language.getString("Colors"));

	JPanel jPanel1 = new JPanel();
	ButtonColor bAbove = new ButtonColor();
	ButtonColor bWithin = new ButtonColor();
	ButtonColor bBelow = new ButtonColor();
	JLabel jLabel1 = new JLabel();
	/**
	 * The arrows step by 1 between 0 and 100, the range of a percent.
	 */
	JSpinner spDifference = new JSpinner(new SpinnerNumberModel(0.0, 0.0, 100.0, 1.0));
	ButtonPen bPen = new ButtonPen();
	ButtonPen bLines = new ButtonPen();
	JButton bPattern = new JButton();
	JCheckBox cbSorted = new JCheckBox();

	public FunnelEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Funnel.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		funnel = null;
		Funnel s = (Funnel) series;
		bAbove.setColor(s.getAboveColor());
		bWithin.setColor(s.getWithinColor());
		bBelow.setColor(s.getBelowColor());
		// Boxed as Double to match the Double values the spinner model was built with.
		spDifference.setValue(new Double(s.getDifferenceLimit()));
		// The two pen buttons have no listener here; they are only given the series' pens.
		bPen.setPen(s.getPen());
		bLines.setPen(s.getLinesPen());
		cbSorted.setSelected(s.getQuotesSorted());
		funnel = s;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		jPanel1.setBorder(colorsBorder);
		// The Colors panel has its own null layout, with its three buttons stacked 30 pixels apart
		// at y 18, 48 and 78.
		jPanel1.setBounds(new Rectangle(6, 6, 150, 110));
		jPanel1.setLayout(null);
		bAbove.setText(Language.getString("FunnelExceed"));
		bAbove.setBounds(new Rectangle(10, 18, 130, 23));
		bAbove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bAbove_actionPerformed(e);
			}
		});
		bWithin.setText(Language.getString("FunnelWithin"));
		bWithin.setBounds(new Rectangle(10, 48, 130, 23));
		bWithin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bWithin_actionPerformed(e);
			}
		});
		bBelow.setText(Language.getString("FunnelBelow"));
		bBelow.setBounds(new Rectangle(10, 78, 130, 23));
		bBelow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bBelow_actionPerformed(e);
			}
		});
		jPanel1.add(bAbove);
		jPanel1.add(bWithin);
		jPanel1.add(bBelow);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spDifference);
		jLabel1.setText(Language.getString("FunnelPercent"));
		jLabel1.setBounds(new Rectangle(4, 130, 90, 14));
		spDifference.setBounds(new Rectangle(100, 126, 60, 22));
		spDifference.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spDifference_stateChanged(e);
			}
		});
		bPen.setText(Language.getString("Border"));
		bPen.setBounds(new Rectangle(170, 12, 100, 23));
		bLines.setText(Language.getString("Lines"));
		bLines.setBounds(new Rectangle(170, 42, 100, 23));
		bPattern.setText(Language.getString("Pattern"));
		bPattern.setBounds(new Rectangle(170, 72, 100, 23));
		bPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern_actionPerformed(e);
			}
		});
		cbSorted.setText(Language.getString("Sorted"));
		cbSorted.setBounds(new Rectangle(170, 126, 120, 22));
		cbSorted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbSorted_actionPerformed(e);
			}
		});
		this.add(jPanel1);
		this.add(jLabel1);
		this.add(spDifference);
		this.add(bPen);
		this.add(bLines);
		this.add(bPattern);
		this.add(cbSorted);
	}

	/**
	 * Each colour handler copies its button's current colour to the matching series colour, so
	 * bWithin sets the Within colour, for example.
	 */
	public void bAbove_actionPerformed(ActionEvent e) {
		funnel.setAboveColor(bAbove.getColor());
	}

	public void bWithin_actionPerformed(ActionEvent e) {
		funnel.setWithinColor(bWithin.getColor());
	}

	public void bBelow_actionPerformed(ActionEvent e) {
		funnel.setBelowColor(bBelow.getColor());
	}

	/**
	 * Percent difference between opportunity and quote within which a segment has the Within
	 * colour.
	 */
	public void spDifference_stateChanged(ChangeEvent e) {
		// Raising the spinner from 0 to 1 sets a limit of 1.0 on the series.
		if (funnel != null)
			funnel.setDifferenceLimit(((Number) spDifference.getValue()).doubleValue());
	}

	public void bPattern_actionPerformed(ActionEvent e) {
		// Hands the series' own brush to BrushEditor.edit; this handler stores nothing afterwards.
		BrushEditor.edit(this, funnel.getBrush());
	}

	/**
	 * Tells the series its quotes are already in descending order, so it does not sort them.
	 */
	public void cbSorted_actionPerformed(ActionEvent e) {
		// Loading uses setSelected, which fires no action event, so only user clicks reach this
		// handler.
		funnel.setQuotesSorted(cbSorted.isSelected());
	}
}
