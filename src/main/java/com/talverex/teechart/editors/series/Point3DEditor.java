package com.talverex.teechart.editors.series;

import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Points3D;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesPointer;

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
 * join the points. Every control writes straight to the series. GanttEditor is this page with
 * the Gantt's connecting lines pen on the line button.
 */
public class Point3DEditor extends BaseSeriesEditor {

	private Series series;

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
		Points3D s = (Points3D) series;
		// Points3D supplies its own pointer and line pen to the shared three-argument form.
		setSeries(s, s.getPointer(), s.getLinePen());
	}

	/**
	 * Shows the pointer and line pen of the series, which are not on a common series class.
	 */
	void setSeries(Series series, SeriesPointer pointer, ChartPen linePen) {
		this.series = series;

		// The old pointer panel must be removed first. BorderLayout keeps one component per
		// region, but the old panel would otherwise stay in the container.
		if (pointerEditor != null)
			this.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(pointer);
		this.add(pointerEditor, BorderLayout.CENTER);

		cbColorEach.setSelected(series.getColorEach());
		bLine.setPen(linePen);
		// revalidate lays out the swapped pointer panel. Without it the new panel may not show
		// until the next layout pass.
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
		// series is set by setSeries before any click, and setSelected there fires no ActionEvent.
		series.setColorEach(cbColorEach.isSelected());
	}
}
