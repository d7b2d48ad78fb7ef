/*
 * Swing panel for a Donut series that edits the hole size through one spinner. On the first
 * setSeries call it also builds PieEditor and CircledEditor tabs for the same series. setSeries
 * stores the donut and loads its percent before those editors are created, and the spinner's
 * change adapter then writes each new value back to it.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Donut;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Editor panel for Donut series; also adds Pie and Circled tabs.
 */
public class DonutEditor extends BaseSeriesEditor {

	/**
	 * Created lazily by setSeries; once it is non-null, its tab has already been added to the
	 * pane.
	 */
	private CircledEditor circledEditor;

	private PieEditor pieEditor;

	Border etchedCustom = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border customBorder = new TitledBorder(etchedCustom,
			Language.getString("custom"));

	private Donut donut;

	Border etchedDonut = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(148, 145, 140));
	Border multipleCustomsBorder = new TitledBorder(etchedDonut,
			Language.getString("Multiple_customs"));

	Border etchedColor = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border colorBorder = new TitledBorder(etchedColor,
			Language.getString("Color"));

	Border etchedUnused = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(148, 145, 140));

	Border etchedLevels = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border levelsBorder = new TitledBorder(etchedLevels,
			Language.getString("Levels"));

	JTextField eValue = new JTextField();

	Border etchedLineMode = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border lineModeBorder = new TitledBorder(etchedLineMode,
			Language.getString("Line_mode"));

	JLabel jLabel2 = new JLabel();

	JSpinner spDonut = new JSpinner();

	public DonutEditor() {
		super();

		try {
			initComponents();
		} catch (Exception err) {
			err.printStackTrace();
		}

	}

	@Override
	public void setSeries(Series s, JTabbedPane p) {
		donut = (Donut) s;

		// Loaded after donut is assigned, because a changed spinner value fires
		// spDonut_stateChanged, which writes to donut.
		spDonut.setValue(new Integer(donut.getDonutPercent()));

		// Built only once, so repeated setSeries calls do not add a second Pie tab. Inserting at
		// index 1 places it right after the first tab and needs the pane to hold at least one tab.
		if (pieEditor == null) {
			pieEditor = new PieEditor();
			pieEditor.setSeries(donut, p);
			p.add(pieEditor, Language.getString("Pie"), 1);
		}

		if (circledEditor == null) {
			circledEditor = new CircledEditor();
			circledEditor.setSeries(donut, p);
			// Using getTabCount as the index appends Circled after every existing tab, including
			// the Pie tab just inserted.
			p.add(circledEditor, Language.getString("Circled"), p.getTabCount());
		}
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		spDonut.setToolTipText("");
		spDonut.setBounds(new Rectangle(89, 20, 46, 23));
		spDonut.addChangeListener(new DonutEditor_spDonut_changeAdapter(this));
		jLabel2.setDisplayedMnemonic(Language.getString("H").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spDonut);
		jLabel2.setText(Language.getString("Hole"));
		jLabel2.setBounds(new Rectangle(25, 25, 57, 14));
		this.add(jLabel2);
		this.add(spDonut);

	}

	public void spDonut_stateChanged(ChangeEvent e) {
		// The cast needs the default integer model, which has no bounds, so any integer in the
		// spinner reaches setDonutPercent.
		donut.setDonutPercent(((Integer) spDonut.getValue()).intValue());
	}
}
