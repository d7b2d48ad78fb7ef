package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Gantt;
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
 * Format page of the Gantt series: the pointer that draws the bars, colour each, and the pen of
 * the lines that connect each bar to its next task. Every control writes straight to the series.
 */
public class GanttEditor extends BaseSeriesEditor {

	private Gantt gantt;

	private SeriesPointerEditor pointerEditor;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbColorEach = new JCheckBox();
	ButtonPen bConnecting = new ButtonPen();

	public GanttEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Gantt.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		gantt = (Gantt) series;

		if (pointerEditor != null)
			this.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(gantt.getPointer());
		this.add(pointerEditor, BorderLayout.CENTER);

		cbColorEach.setSelected(gantt.getColorEach());
		bConnecting.setPen(gantt.getConnectingPen());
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
		bConnecting.setText(Language.getString("Lines"));
		bConnecting.setBounds(new Rectangle(124, 4, 100, 23));
		jPanel1.add(cbColorEach);
		jPanel1.add(bConnecting);
		this.add(jPanel1, BorderLayout.SOUTH);
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		gantt.setColorEach(cbColorEach.isSelected());
	}
}
