package com.talverex.teechart.editors.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesMarks;
import com.talverex.teechart.styles.SeriesMarksPosition;
import com.talverex.teechart.tools.DragMarks;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Editor panel for a DragMarks tool: the series whose marks can be dragged (all while "None"), and
 * a button that puts the dragged marks back beside their points.
 */
public class DragMarksEditor extends ToolSeriesEditor {
	DragMarks dragMarks;

	JButton bReset = new JButton();

	public DragMarksEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a DragMarks or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		// The cast runs before super.setTool, so a tool of the wrong type throws before the series
		// combo is touched.
		dragMarks = (DragMarks) tool;
		super.setTool(dragMarks);
	}

	private void initComponents() throws Exception {
		bReset.setBounds(new Rectangle(65, 51, 131, 23));
		bReset.setMnemonic(Language.getString("R").charAt(0));
		bReset.setText(Language.getString("Reset_Positions"));
		bReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bReset_actionPerformed(e);
			}
		});

		add(bReset);
	}

	/**
	 * Drops the custom flag of every mark position of the tool's series, or of every series while
	 * the tool has none, so the marks are drawn at their default places again.
	 */
	public void bReset_actionPerformed(ActionEvent e) {
		if (dragMarks.getSeries() != null)
			resetPositions(dragMarks.getSeries());
		else {
			IBaseChart chart = dragMarks.getChart();
			// A chart with no series leaves nothing to reset, but the chart is still repainted.
			for (int t = 0; t < chart.getSeriesCount(); t++)
				resetPositions(chart.getSeries(t));
		}

		// The repaint makes the marks show at their default places at once.
		dragMarks.getChart().invalidate();
	}

	/**
	 * The position objects are kept. Only their custom flag is cleared.
	 */
	private static void resetPositions(Series series) {
		SeriesMarks.Positions positions = series.getMarks().getPositions();

		for (int t = 0; t < positions.size(); t++) {
			SeriesMarksPosition position = positions.getPosition(t);
			// Null entries have nothing to reset and are skipped.
			if (position != null)
				position.custom = false;
		}
	}
}
