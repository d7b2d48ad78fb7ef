/*
 * Edits a Smith series: the series and outer-circle pens, the pen, label visibility and label font
 * of the resistance and reactance circles, and the imaginary unit symbol. setSeries copies the
 * series' values into the controls and also manages two pages in the caller's tabs: a Circled page
 * at index 1, created once and pointed at the new series on later calls, and a Point page at index
 * 2, rebuilt for each series. The check boxes, font buttons and symbol field write to the stored
 * series when the user acts on them.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.ChartFontEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Smith;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Format page of the Smith series: the series line, the outer circle, the resistance and
 * reactance circles with their labels and fonts, and the imaginary unit symbol. Circled and
 * Point pages are added next to it. Every control writes straight to the series.
 */
public class SmithEditor extends BaseSeriesEditor {

	/**
	 * Series from the last setSeries; every listener writes to it.
	 */
	private Smith smith;

	/**
	 * Created on the first setSeries and reused afterwards.
	 */
	private CircledEditor circledEditor;

	/**
	 * Built around one pointer object, so it is replaced on every setSeries.
	 */
	private SeriesPointerEditor pointerEditor;

	/**
	 * Both group boxes use the same etched look, each with its own titled border.
	 */
	Border etchedR = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border rBorder = new TitledBorder(etchedR,
			Language.getString("SmithResistance"));
	Border etchedC = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border cBorder = new TitledBorder(etchedC,
			Language.getString("SmithReactance"));

	/**
	 * The pen buttons receive the series' pen objects in setSeries; this class adds no listener to
	 * them.
	 */
	ButtonPen bPen = new ButtonPen();
	ButtonPen bCircle = new ButtonPen();
	JPanel jPanel1 = new JPanel();
	ButtonPen bRCircle = new ButtonPen();
	JCheckBox cbRLabels = new JCheckBox();
	JButton bRFont = new JButton();
	JPanel jPanel2 = new JPanel();
	ButtonPen bCCircle = new ButtonPen();
	JCheckBox cbCLabels = new JCheckBox();
	JButton bCFont = new JButton();
	JLabel jLabel1 = new JLabel();
	JTextField eSymbol = new JTextField();

	public SmithEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Smith. The Circled and Point pages are
	 * added on the first call and show the new series on later ones.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// No null guard is needed while loading: setSelected and setText fire no ActionEvent, and
		// only ActionListeners are attached here.
		smith = (Smith) series;
		bPen.setPen(smith.getPen());
		bCircle.setPen(smith.getCirclePen());
		bRCircle.setPen(smith.getRCirclePen());
		bCCircle.setPen(smith.getCCirclePen());
		cbRLabels.setSelected(smith.getRLabels());
		cbCLabels.setSelected(smith.getCLabels());
		eSymbol.setText(smith.getImagSymbol());

		// The first call inserts the page at index 1; later calls only point the existing page at
		// the new series.
		if (circledEditor == null) {
			circledEditor = new CircledEditor();
			circledEditor.setSeries(smith, tabs);
			tabs.add(circledEditor, Language.getString("Circled"), 1);
		} else {
			circledEditor.setSeries(smith, tabs);
		}

		// The previous Point page is removed before its replacement goes in at index 2, so when
		// the same tabs are passed again the old pointer page does not stay beside the new one.
		if (pointerEditor != null)
			tabs.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(smith.getPointer());
		tabs.add(pointerEditor, Language.getString("Point"), 2);
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bPen.setText(Language.getString("Line"));
		bPen.setBounds(new Rectangle(10, 10, 100, 23));
		bCircle.setText(Language.getString("Circle"));
		bCircle.setBounds(new Rectangle(120, 10, 100, 23));

		// Resistance group on the left; the reactance group sits to its right at x 164, which is 6
		// plus its 150 width plus an 8 gap.
		jPanel1.setBorder(rBorder);
		jPanel1.setBounds(new Rectangle(6, 42, 150, 110));
		jPanel1.setLayout(null);
		bRCircle.setText(Language.getString("Pen"));
		bRCircle.setBounds(new Rectangle(10, 20, 90, 23));
		cbRLabels.setText(Language.getString("Labels"));
		cbRLabels.setBounds(new Rectangle(10, 48, 130, 22));
		cbRLabels.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbRLabels_actionPerformed(e);
			}
		});
		bRFont.setText(Language.getString("Font"));
		bRFont.setBounds(new Rectangle(10, 76, 90, 23));
		bRFont.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bRFont_actionPerformed(e);
			}
		});
		jPanel1.add(bRCircle);
		jPanel1.add(cbRLabels);
		jPanel1.add(bRFont);

		jPanel2.setBorder(cBorder);
		jPanel2.setBounds(new Rectangle(164, 42, 150, 110));
		jPanel2.setLayout(null);
		bCCircle.setText(Language.getString("Pen"));
		bCCircle.setBounds(new Rectangle(10, 20, 90, 23));
		cbCLabels.setText(Language.getString("Labels"));
		cbCLabels.setBounds(new Rectangle(10, 48, 130, 22));
		cbCLabels.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCLabels_actionPerformed(e);
			}
		});
		bCFont.setText(Language.getString("Font"));
		bCFont.setBounds(new Rectangle(10, 76, 90, 23));
		bCFont.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bCFont_actionPerformed(e);
			}
		});
		jPanel2.add(bCCircle);
		jPanel2.add(cbCLabels);
		jPanel2.add(bCFont);

		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(eSymbol);
		jLabel1.setText(Language.getString("Symbol"));
		jLabel1.setBounds(new Rectangle(4, 166, 60, 14));
		// The symbol is applied when Enter is pressed in the field.
		eSymbol.setBounds(new Rectangle(70, 162, 60, 21));
		// Writes the field's text to the series as it stands, with no trimming or checks.
		eSymbol.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eSymbol_actionPerformed(e);
			}
		});

		this.add(bPen);
		this.add(bCircle);
		this.add(jPanel1);
		this.add(jPanel2);
		this.add(jLabel1);
		this.add(eSymbol);
	}

	/**
	 * Label visibility changes reach the series as soon as the box is clicked.
	 */
	public void cbRLabels_actionPerformed(ActionEvent e) {
		smith.setRLabels(cbRLabels.isSelected());
	}

	public void cbCLabels_actionPerformed(ActionEvent e) {
		smith.setCLabels(cbCLabels.isSelected());
	}

	/**
	 * Each font button opens the font dialog on the matching label font object of the series.
	 */
	public void bRFont_actionPerformed(ActionEvent e) {
		ChartFontEditor.edit(this, smith.getRLabelsFont());
	}

	public void bCFont_actionPerformed(ActionEvent e) {
		ChartFontEditor.edit(this, smith.getCLabelsFont());
	}

	/**
	 * Symbol of the imaginary unit in the reactance labels.
	 */
	public void eSymbol_actionPerformed(ActionEvent e) {
		smith.setImagSymbol(eSymbol.getText());
	}
}
