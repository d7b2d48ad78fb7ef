/*
 * Loads a FastLine series into a pen button, a colour button, stairs and inverted check boxes,
 * draw-all and ignore-nulls check boxes, and a transparency slider; each handler writes its
 * control's value back. setSeries fills the controls with fastLine cleared and sets it at the end.
 * The slider handler tests for null, so the change event from loading its value does not write
 * back. The inverted box is enabled only while stairs is on, both on load and on toggle. Check box
 * and button handlers use fastLine directly, so setSeries must run first.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.FastLine;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the FastLine series. Every control writes straight to the series.
 */
public class FastLineEditor extends BaseSeriesEditor {

	private FastLine fastLine;

	Border etchedStairs = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	/**
	 * This titled border wraps the two stairs check boxes in jPanel1.
	 */
	Border stairsBorder = new TitledBorder(etchedStairs,
			Language.getString("Line_mode"));

	ButtonPen bLine = new ButtonPen();
	ButtonColor bColor = new ButtonColor();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbStairs = new JCheckBox();
	JCheckBox cbInverted = new JCheckBox();
	JCheckBox cbDrawAll = new JCheckBox();
	JCheckBox cbIgnoreNulls = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	/**
	 * The default JSlider range is 0 to 100 with a start of 50. Loading clamps the series value
	 * into that range, so a value of 150 shows as 100.
	 */
	JSlider slTransp = new JSlider();

	public FastLineEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a FastLine.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		fastLine = null;
		FastLine s = (FastLine) series;
		bLine.setPen(s.getLinePen());
		bColor.setColor(s.getColor());
		cbStairs.setSelected(s.getStairs());
		cbInverted.setSelected(s.getInvertedStairs());
		// Loading enables Inverted from the series' stairs flag, matching what
		// cbStairs_actionPerformed does on a toggle.
		cbInverted.setEnabled(s.getStairs());
		cbDrawAll.setSelected(s.getDrawAllPoints());
		cbIgnoreNulls.setSelected(s.getIgnoreNulls());
		slTransp.setValue(s.getTransparency());
		fastLine = s;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bLine.setText(Language.getString("Line"));
		bLine.setBounds(new Rectangle(10, 10, 90, 23));
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(10, 40, 90, 23));
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		jPanel1.setBorder(stairsBorder);
		// jPanel1 also uses a null layout, so its check box bounds are relative to the panel. For
		// example, Stairs sits at 10,18 inside a panel placed at 120,6.
		jPanel1.setBounds(new Rectangle(120, 6, 120, 72));
		jPanel1.setLayout(null);
		cbStairs.setText(Language.getString("Stairs"));
		cbStairs.setBounds(new Rectangle(10, 18, 100, 22));
		cbStairs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStairs_actionPerformed(e);
			}
		});
		cbInverted.setText(Language.getString("Inverted"));
		cbInverted.setBounds(new Rectangle(10, 42, 100, 22));
		cbInverted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbInverted_actionPerformed(e);
			}
		});
		jPanel1.add(cbStairs);
		jPanel1.add(cbInverted);
		cbDrawAll.setText(Language.getString("Draw_All_Points"));
		cbDrawAll.setBounds(new Rectangle(10, 86, 200, 22));
		cbDrawAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbDrawAll_actionPerformed(e);
			}
		});
		cbIgnoreNulls.setText(Language.getString("Ignore_Nulls"));
		cbIgnoreNulls.setBounds(new Rectangle(10, 110, 200, 22));
		cbIgnoreNulls.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbIgnoreNulls_actionPerformed(e);
			}
		});
		jLabel1.setLabelFor(slTransp);
		jLabel1.setText(Language.getString("Transparency"));
		jLabel1.setBounds(new Rectangle(12, 142, 100, 14));
		slTransp.setBounds(new Rectangle(110, 138, 130, 23));
		slTransp.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				slTransp_stateChanged(e);
			}
		});
		this.add(bLine);
		this.add(bColor);
		this.add(jPanel1);
		this.add(cbDrawAll);
		this.add(cbIgnoreNulls);
		this.add(jLabel1);
		this.add(slTransp);
	}

	public void bColor_actionPerformed(ActionEvent e) {
		fastLine.setColor(bColor.getColor());
	}

	/**
	 * Inverted stairs only means something with stairs on, as in CustomEditor.
	 */
	public void cbStairs_actionPerformed(ActionEvent e) {
		fastLine.setStairs(cbStairs.isSelected());
		// Inverted is disabled but not cleared, so the series keeps its inverted flag while stairs
		// is off.
		cbInverted.setEnabled(cbStairs.isSelected());
	}

	public void cbInverted_actionPerformed(ActionEvent e) {
		fastLine.setInvertedStairs(cbInverted.isSelected());
	}

	public void cbDrawAll_actionPerformed(ActionEvent e) {
		fastLine.setDrawAllPoints(cbDrawAll.isSelected());
	}

	public void cbIgnoreNulls_actionPerformed(ActionEvent e) {
		fastLine.setIgnoreNulls(cbIgnoreNulls.isSelected());
	}

	public void slTransp_stateChanged(ChangeEvent e) {
		// Dragging the slider fires a change event per step, and each one writes the current
		// value, so the series follows the thumb.
		if (fastLine != null)
			fastLine.setTransparency(slTransp.getValue());
	}
}
