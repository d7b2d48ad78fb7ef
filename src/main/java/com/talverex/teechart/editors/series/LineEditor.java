package com.talverex.teechart.editors.series;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Custom;
import com.talverex.teechart.styles.Series;

import javax.swing.JTabbedPane;

/**
 * Format page of the Line and HorizLine series: the line options of CustomEditor, plus a
 * Pointer page for the points drawn on the line.
 */
public class LineEditor extends CustomEditor {

	private SeriesPointerEditor pointerEditor;

	public LineEditor() {
		super();
	}

	/**
	 * Throws ClassCastException if the series is not a Custom. The Pointer page is added on the
	 * first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		super.setSeries(series, tabs);

		if (pointerEditor == null) {
			pointerEditor = new SeriesPointerEditor(((Custom) series).getPointer());
			// Index 1 puts the Pointer page right after the first tab and pushes any page already
			// there one place to the right.
			tabs.add(pointerEditor, Language.getString("Pointer"), 1);
		}
	}
}
