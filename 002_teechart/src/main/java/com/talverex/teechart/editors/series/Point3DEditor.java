package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Points3D;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Format page of the Points3D series: the pointer, colour each, and the pen of the lines that
 * join the points. Every control writes straight to the series.
 */
public class Point3DEditor extends BaseSeriesEditor {

	private Points3D points;

	private SeriesPointerEditor pointerEditor;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbColorEach = new JCheckBox();
	ButtonPen bLine = new ButtonPen();

	public Point3DEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Points3D.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		points = (Points3D) series;

		if (pointerEditor != null)
			this.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(points.getPointer());
		this.add(pointerEditor, BorderLayout.CENTER);

		cbColorEach.setSelected(points.getColorEach());
		bLine.setPen(points.getLinePen());
		this.revalidate();
	}

	private void initComponents() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(null);
		jPanel1.setPreferredSize(new Dimension(310, 32));
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(4, 4, 110, 23));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		bLine.setText(Language.getString("Line"));
		bLine.setBounds(new Rectangle(124, 4, 90, 23));
		jPanel1.add(cbColorEach);
		jPanel1.add(bLine);
		this.add(jPanel1, BorderLayout.SOUTH);
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		points.setColorEach(cbColorEach.isSelected());
	}
}
