/*
 * Shows a Pie series' colour each flag, biggest-slice explode amount and border pen, and writes
 * each change back as soon as a control fires. setSeries loads the controls from the series and
 * only then stores it, so the spinner's change event raised by the loading finds no series and
 * writes nothing. A plain Pie also gets a Circled page inserted once into the caller's tabs, and
 * the pattern button opens a brush dialog on the series' brush.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Donut;
import com.talverex.teechart.styles.Pie;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the Pie series, also shown by DonutEditor on its Pie page. Every control writes
 * straight to the series.
 */
public class PieEditor extends BaseSeriesEditor {

	/**
	 * Series being edited; cleared at the start of setSeries and set again at its end, which is
	 * the state the explode listener's null check tests.
	 */
	private Pie pie;

	/**
	 * Created on the first setSeries with a non-Donut series and then kept, so later calls insert
	 * no further Circled page.
	 */
	private CircledEditor circledEditor;

	JCheckBox cbColorEach = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	/**
	 * Whole-number spinner from 0 to 100 in steps of 1, starting at 0.
	 */
	JSpinner spExplode = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
	ButtonPen bPen = new ButtonPen();
	JButton bPattern = new JButton();

	public PieEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Pie. For a plain Pie a Circled page is
	 * added on the first call; DonutEditor adds the Circled page of a Donut itself.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Cleared before loading, because setValue below fires a change event when the value
		// differs, and the null series keeps spExplode_stateChanged from writing the loaded value
		// back.
		pie = null;
		Pie s = (Pie) series;
		cbColorEach.setSelected(s.getColorEach());
		spExplode.setValue(new Integer(s.getExplodeBiggest()));
		bPen.setPen(s.getPen());
		pie = s;

		// The page goes in at tab index 1, just after the first tab.
		if ((circledEditor == null) && !(s instanceof Donut)) {
			circledEditor = new CircledEditor();
			circledEditor.setSeries(s, tabs);
			tabs.add(circledEditor, Language.getString("Circled"), 1);
		}
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(10, 10, 120, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spExplode);
		jLabel1.setText(Language.getString("Explode"));
		jLabel1.setBounds(new Rectangle(4, 44, 100, 14));
		spExplode.setBounds(new Rectangle(110, 40, 55, 22));
		spExplode.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spExplode_stateChanged(e);
			}
		});
		bPen.setText(Language.getString("Border"));
		bPen.setBounds(new Rectangle(10, 76, 90, 23));
		bPattern.setText(Language.getString("Pattern"));
		bPattern.setBounds(new Rectangle(110, 76, 90, 23));
		bPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern_actionPerformed(e);
			}
		});
		this.add(cbColorEach);
		this.add(jLabel1);
		this.add(spExplode);
		this.add(bPen);
		this.add(bPattern);
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		pie.setColorEach(cbColorEach.isSelected());
	}

	/**
	 * Percent of the radius the biggest slice moves out; 0 moves none.
	 */
	public void spExplode_stateChanged(ChangeEvent e) {
		// The spinner holds Integer values, read through Number; for example one step up from 10
		// sets 11.
		if (pie != null)
			pie.setExplodeBiggest(((Number) spExplode.getValue()).intValue());
	}

	public void bPattern_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, pie.getBrush());
	}
}
