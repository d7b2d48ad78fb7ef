package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Custom3DGrid;
import com.talverex.teechart.styles.Custom3DPalette;
import com.talverex.teechart.styles.PaletteStyle;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Grid 3D page of the grid and palette series (Surface, Contour, Tower, ColorGrid, TriSurface,
 * Vector3D, Map...): how points are coloured (series colour, a colour range, or a palette), the
 * palette style and steps, the range colours, and for grid series whether the grid is irregular.
 * ColorGridEditor adds its controls below row 130. Every control writes straight to the series.
 */
public class GridEditor extends BaseSeriesEditor {

	/**
	 * The palette styles in the order of the style combo's items.
	 */
	private static final PaletteStyle[] STYLES = { PaletteStyle.PALE,
			PaletteStyle.STRONG, PaletteStyle.GRAYSCALE,
			PaletteStyle.INVERTED_GRAYSCALE, PaletteStyle.RAINBOW };

	/**
	 * Null until setSeries runs and while it loads the controls, so the listeners fired by the
	 * loading do not write back.
	 */
	private Custom3DPalette palette;

	JRadioButton rbSingle = new JRadioButton();
	JRadioButton rbRange = new JRadioButton();
	JRadioButton rbPalette = new JRadioButton();
	ButtonGroup group = new ButtonGroup();
	JLabel jLabel1 = new JLabel();
	JComboBox cbPaletteStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	/**
	 * Steps run from 1 to 10000 in steps of 1.
	 */
	JSpinner spSteps = new JSpinner(new SpinnerNumberModel(1, 1, 10000, 1));
	ButtonColor bStart = new ButtonColor();
	ButtonColor bMid = new ButtonColor();
	ButtonColor bEnd = new ButtonColor();
	JCheckBox cbIrregular = new JCheckBox();

	public GridEditor() {
		try {
			// A failure while building the controls is printed and the editor is still
			// constructed.
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The item order must match STYLES, because the handlers map the selected index straight
		// into that array.
		cbPaletteStyle.addItem(Language.getString("Pale"));
		cbPaletteStyle.addItem(Language.getString("Strong"));
		cbPaletteStyle.addItem(Language.getString("Grayscale"));
		cbPaletteStyle.addItem(Language.getString("Inverted_Grayscale"));
		cbPaletteStyle.addItem(Language.getString("Rainbow"));
	}

	/**
	 * Throws ClassCastException if the series is not a Custom3DPalette. The Irregular box shows
	 * for Custom3DGrid series only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Cleared first so the listeners fired by the setSelected and setValue calls below hit the
		// handlers' null checks and write nothing back.
		palette = null;
		Custom3DPalette s = (Custom3DPalette) series;

		rbRange.setSelected(s.getUseColorRange());
		// Colour range wins when both flags are set, so exactly one of the three buttons ends up
		// selected.
		rbPalette.setSelected(!s.getUseColorRange() && s.getUsePalette());
		rbSingle.setSelected(!s.getUseColorRange() && !s.getUsePalette());

		// If the series style is not in STYLES, the combo keeps whatever it showed before.
		for (int t = 0; t < STYLES.length; t++)
			if (STYLES[t] == s.getPaletteStyle())
				cbPaletteStyle.setSelectedIndex(t);
		// Steps below the spinner minimum of 1 show as 1, so a series with 0 steps shows 1.
		spSteps.setValue(new Integer(Math.max(1, s.getPaletteSteps())));
		bStart.setColor(s.getStartColor());
		bMid.setColor(s.getMidColor());
		bEnd.setColor(s.getEndColor());

		// Hidden for other palettes, so only a Custom3DGrid can reach cbIrregular_actionPerformed
		// and its cast.
		cbIrregular.setVisible(s instanceof Custom3DGrid);
		if (s instanceof Custom3DGrid)
			cbIrregular.setSelected(((Custom3DGrid) s).getIrregularGrid());

		// Assigned last so that only user edits from here on reach the series.
		palette = s;
		enableControls();
	}

	/**
	 * Palette controls are enabled in palette mode, colour controls in range mode.
	 */
	private void enableControls() {
		cbPaletteStyle.setEnabled(rbPalette.isSelected());
		jLabel1.setEnabled(rbPalette.isSelected());
		spSteps.setEnabled(rbPalette.isSelected());
		jLabel2.setEnabled(rbPalette.isSelected());
		bStart.setEnabled(rbRange.isSelected());
		bMid.setEnabled(rbRange.isSelected());
		bEnd.setEnabled(rbRange.isSelected());
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		// One listener serves all three buttons; the handler reads the selected button rather than
		// the event source.
		ActionListener modeListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbMode_actionPerformed(e);
			}
		};
		rbSingle.setText(Language.getString("SingleColor"));
		rbSingle.setBounds(new Rectangle(8, 6, 120, 22));
		rbSingle.addActionListener(modeListener);
		rbRange.setText(Language.getString("ColorRange"));
		rbRange.setBounds(new Rectangle(8, 28, 120, 22));
		rbRange.addActionListener(modeListener);
		rbPalette.setText(Language.getString("Palette"));
		rbPalette.setBounds(new Rectangle(8, 50, 120, 22));
		rbPalette.addActionListener(modeListener);
		group.add(rbSingle);
		group.add(rbRange);
		group.add(rbPalette);

		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(cbPaletteStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(4, 80, 50, 14));
		cbPaletteStyle.setBounds(new Rectangle(60, 76, 120, 22));
		cbPaletteStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbPaletteStyle_actionPerformed(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spSteps);
		jLabel2.setText(Language.getString("Steps"));
		jLabel2.setBounds(new Rectangle(4, 106, 50, 14));
		spSteps.setBounds(new Rectangle(60, 102, 60, 22));
		spSteps.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spSteps_stateChanged(e);
			}
		});

		bStart.setText(Language.getString("Start"));
		bStart.setBounds(new Rectangle(200, 6, 100, 23));
		bStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bStart_actionPerformed(e);
			}
		});
		bMid.setText(Language.getString("Center"));
		bMid.setBounds(new Rectangle(200, 34, 100, 23));
		bMid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bMid_actionPerformed(e);
			}
		});
		bEnd.setText(Language.getString("End"));
		bEnd.setBounds(new Rectangle(200, 62, 100, 23));
		bEnd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bEnd_actionPerformed(e);
			}
		});
		cbIrregular.setText(Language.getString("Irregular"));
		cbIrregular.setBounds(new Rectangle(200, 100, 110, 22));
		cbIrregular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbIrregular_actionPerformed(e);
			}
		});

		this.add(rbSingle);
		this.add(rbRange);
		this.add(rbPalette);
		this.add(jLabel1);
		this.add(cbPaletteStyle);
		this.add(jLabel2);
		this.add(spSteps);
		this.add(bStart);
		this.add(bMid);
		this.add(bEnd);
		this.add(cbIrregular);
	}

	/**
	 * Colours the points with the series colour, with the start-mid-end colour range, or with
	 * the palette.
	 */
	public void rbMode_actionPerformed(ActionEvent e) {
		if (palette != null) {
			// Both flags are written on every click, so one mode clears the other; single colour
			// sets both to false.
			palette.setUseColorRange(rbRange.isSelected());
			palette.setUsePalette(rbPalette.isSelected());
			enableControls();
		}
	}

	public void cbPaletteStyle_actionPerformed(ActionEvent e) {
		// The selected index maps into STYLES, so it relies on the constructor's item order.
		if (palette != null)
			palette.setPaletteStyle(STYLES[cbPaletteStyle.getSelectedIndex()]);
	}

	/**
	 * Number of palette entries; setting it rebuilds the palette.
	 */
	public void spSteps_stateChanged(ChangeEvent e) {
		if (palette != null) {
			// The steps are written before invalidate so that the rebuild uses the new count.
			palette.setPaletteSteps(((Number) spSteps.getValue()).intValue());
			palette.invalidate();
		}
	}

	public void bStart_actionPerformed(ActionEvent e) {
		// Runs only on a click, so setSeries must have run first or palette is null.
		palette.setStartColor(bStart.getColor());
	}

	public void bMid_actionPerformed(ActionEvent e) {
		palette.setMidColor(bMid.getColor());
	}

	public void bEnd_actionPerformed(ActionEvent e) {
		palette.setEndColor(bEnd.getColor());
	}

	public void cbIrregular_actionPerformed(ActionEvent e) {
		((Custom3DGrid) palette).setIrregularGrid(cbIrregular.isSelected());
	}
}
