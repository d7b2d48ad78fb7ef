package com.talverex.teechart.editors;

import com.talverex.teechart.styles.Series;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Base of the series format panels. SeriesGeneral creates the panel of the selected series style
 * from Utils.seriesEditorsOf, calls setSeries and shows it on its Format page.
 */
public abstract class BaseSeriesEditor extends JPanel {

	/**
	 * Binds the panel to the series and copies its properties into the controls. The tabbed pane
	 * is the series editor's one, so a panel may add pages of its own next to the fixed ones.
	 *
	 * @param series Series to edit; each control change writes to it at once.
	 * @param tabs JTabbedPane of the series editor.
	 */
	public abstract void setSeries(Series series, JTabbedPane tabs);
}
