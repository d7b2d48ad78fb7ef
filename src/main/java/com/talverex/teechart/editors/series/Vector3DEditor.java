/*
 * Builds a fixed-layout page that shows one Vector3D series' line pen, start and end arrow pens
 * and arrow head size, and writes size edits back through two spinners. setSeries hands the
 * series' pen objects to the three ButtonPen buttons, loads both spinners while vector is null,
 * and then stores the series. The first call also creates a GridEditor for the same series and
 * inserts it as the Palette tab at index 1.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Vector3D;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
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
 * Format page of the Vector3D series: the vector pen, the pens of the start and end arrows and
 * the arrow head size. A palette page (GridEditor) is added next to it. Every control writes
 * straight to the series.
 */
public class Vector3DEditor extends BaseSeriesEditor {

	private Vector3D vector;

	/**
	 * Created on the first setSeries call. While it is non-null, later calls add no second palette
	 * tab.
	 */
	private GridEditor gridEditor;

	Border etchedArrows = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border arrowsBorder = new TitledBorder(etchedArrows,
			Language.getString("Arrow_Head"));

	ButtonPen bPen = new ButtonPen();
	ButtonPen bStart = new ButtonPen();
	ButtonPen bEnd = new ButtonPen();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	/**
	 * Width and height both step from 0 to 1000 by 1.
	 */
	JSpinner spWidth = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
	JLabel jLabel2 = new JLabel();
	JSpinner spHeight = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));

	public Vector3DEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Vector3D. The palette page is added on
	 * the first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Null while the spinners are loaded, because setValue fires their change listeners and
		// the handlers skip the write when vector is null.
		vector = null;
		Vector3D s = (Vector3D) series;
		// No listeners are attached to the pen buttons here. They receive the series' own pen
		// objects.
		bPen.setPen(s.getPen());
		bStart.setPen(s.getStartArrow());
		bEnd.setPen(s.getEndArrow());
		spWidth.setValue(new Integer(s.getArrowWidth()));
		spHeight.setValue(new Integer(s.getArrowHeight()));
		vector = s;

		if (gridEditor == null) {
			gridEditor = new GridEditor();
			gridEditor.setSeries(s, tabs);
			// Index 1 places the palette tab directly after the tab at index 0.
			tabs.add(gridEditor, Language.getString("Palette"), 1);
		}
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bPen.setText(Language.getString("Line"));
		bPen.setBounds(new Rectangle(10, 10, 100, 23));
		bStart.setText(Language.getString("Start"));
		bStart.setBounds(new Rectangle(10, 40, 100, 23));
		bEnd.setText(Language.getString("End"));
		bEnd.setBounds(new Rectangle(10, 70, 100, 23));
		jPanel1.setBorder(arrowsBorder);
		jPanel1.setBounds(new Rectangle(124, 6, 150, 84));
		jPanel1.setLayout(null);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spWidth);
		jLabel1.setText(Language.getString("Width"));
		jLabel1.setBounds(new Rectangle(4, 24, 60, 14));
		spWidth.setBounds(new Rectangle(70, 20, 60, 22));
		spWidth.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spWidth_stateChanged(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spHeight);
		jLabel2.setText(Language.getString("Height"));
		jLabel2.setBounds(new Rectangle(4, 54, 60, 14));
		spHeight.setBounds(new Rectangle(70, 50, 60, 22));
		spHeight.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spHeight_stateChanged(e);
			}
		});
		jPanel1.add(jLabel1);
		jPanel1.add(spWidth);
		jPanel1.add(jLabel2);
		jPanel1.add(spHeight);
		this.add(bPen);
		this.add(bStart);
		this.add(bEnd);
		this.add(jPanel1);
	}

	public void spWidth_stateChanged(ChangeEvent e) {
		// Reads the spinner as a Number and stores its int value, so a spinner showing 8 gives an
		// arrow width of 8.
		if (vector != null)
			vector.setArrowWidth(((Number) spWidth.getValue()).intValue());
	}

	public void spHeight_stateChanged(ChangeEvent e) {
		if (vector != null)
			vector.setArrowHeight(((Number) spHeight.getValue()).intValue());
	}
}
