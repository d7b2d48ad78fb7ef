package com.talverex.teechart.editors.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.OHLC;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Base of the function editor panels. The function editor of a series creates the panel of the
 * series' function from editors.Utils.functionEditorsOf (by the function's index in
 * misc.Utils.functionTypesOf; a null entry means the function has no panel), calls setFunction
 * and shows it; each control change writes to the function at once, and the function
 * recalculates its series.
 */
public abstract class BaseFunctionEditor extends JPanel {

	/**
	 * Binds the panel to the function and copies the function's properties into the controls.
	 *
	 * @param function Function to edit, of the class the panel is made for.
	 */
	public abstract void setFunction(Function function);

	/**
	 * The chart of the function, or else of the function's series; null when neither has one.
	 */
	static IBaseChart chartOf(Function function) {
		// The function's own chart comes first; the series' chart is only a fallback.
		if (function.getChart() != null)
			return function.getChart();
		else if (function.getSeries() != null)
			return function.getSeries().getChart();
		else
			return null;
	}

	/**
	 * Fills a combo with "None" and then every series of the function's chart except the
	 * function's own series, and selects the given series ("None" when it is null or not listed).
	 */
	static void fillSeries(JComboBox combo, Function function, ISeries selected) {
		combo.removeAllItems();
		combo.addItem(Language.getString("None"));

		IBaseChart chart = chartOf(function);
		if (chart != null)
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				// The function's own series is left out, so it is never offered as its own input.
				if (s != function.getSeries())
					combo.addItem(s);
			}

		if (selected == null)
			combo.setSelectedIndex(0);
		else {
			// For a non-editable combo an unlisted item leaves the selection unchanged, so the
			// identity check below falls back to "None".
			combo.setSelectedItem(selected);
			if (combo.getSelectedItem() != selected)
				combo.setSelectedIndex(0);
		}
	}

	/**
	 * Fills a combo with the OHLC series of the function's chart except the function's own series,
	 * and selects the one its series has as data source (nothing when none is listed). For the
	 * functions whose source list the function editor hides.
	 */
	static void fillSources(JComboBox combo, Function function) {
		combo.removeAllItems();

		IBaseChart chart = chartOf(function);
		if (chart != null)
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				Series s = chart.getSeries(t);
				if (s != function.getSeries() && s instanceof OHLC)
					combo.addItem(s);
			}

		// Adding the first item to an empty combo selects it, so the selection is cleared and
		// nothing shows when no series matches.
		combo.setSelectedIndex(-1);
		// There is no break, so when several series match, the last one stays selected.
		for (int t = 0; t < combo.getItemCount(); t++)
			if (function.getSeries() != null && function.getSeries().hasDataSource(combo.getItemAt(t)))
				combo.setSelectedIndex(t);
	}

	/**
	 * Lays out the label and the combo of the source series at the height y of the panel.
	 */
	static void placeSource(JLabel label, JComboBox combo, int y) {
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		label.setLabelFor(combo);
		label.setText(Language.getString("Series"));
		// The label is 4 px lower than the combo so that their texts line up.
		label.setBounds(new Rectangle(1, y + 4, 77, 15));
		combo.setBounds(new Rectangle(85, y, 131, 23));
	}

	/**
	 * Makes the series selected in a combo filled by fillSources the data source of the function's
	 * series, and recalculates the function.
	 */
	static void setSource(JComboBox combo, Function function) {
		// Null when the combo is empty or nothing is selected, and the data source is then left as
		// it is.
		if (combo.getSelectedItem() != null) {
			// The function must have a series here or this throws.
			function.getSeries().setDataSource(combo.getSelectedItem());
			function.recalculate();
		}
	}

	/**
	 * The series selected in a combo filled by fillSeries, or null for "None".
	 */
	static Series selectedSeries(JComboBox combo) {
		Object item = combo.getSelectedItem();
		// "None" is a String and not a Series, so it maps to null.
		return (item instanceof Series) ? (Series) item : null;
	}
}
