package com.talverex.teechart.editors.series;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Gantt;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;

import javax.swing.JTabbedPane;

/**
 * Format page of the Gantt series: the pointer that draws the bars, colour each, and the pen of
 * the lines that connect each bar to its next task. Every control writes straight to the series.
 */
public class GanttEditor extends Point3DEditor {

	public GanttEditor() {
		bLine.setText(Language.getString("Lines"));
		// The inherited line button edits the connecting pen passed in setSeries, so it is
		// relabelled Lines and moved.
		bLine.setBounds(new Rectangle(124, 4, 100, 23));
	}

	/**
	 * Throws ClassCastException if the series is not a Gantt.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		Gantt gantt = (Gantt) series;
		setSeries(gantt, gantt.getPointer(), gantt.getConnectingPen());
	}
}
