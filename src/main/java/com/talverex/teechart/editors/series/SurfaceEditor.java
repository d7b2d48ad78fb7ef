/*
 * Builds a Swing panel with no layout manager that edits a Surface series through a pen button,
 * brush and side-brush buttons, a smooth-palette check box and three drawing-mode radio buttons.
 * The constructor runs jbInit, which places every control at fixed pixel bounds and attaches
 * adapter listeners that call back into the public handler methods. setSeries must run before any
 * handler fires, because each handler uses the surface field it stores. It also copies the series'
 * current settings into the controls and adds a Grid 3D tab once. The radio handlers set both the
 * wire-frame and dot-frame flags on every click, so at most one of them is true afterwards.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Surface;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SurfaceEditor extends BaseSeriesEditor {
	/**
	 * Created on the first setSeries call with a non-null series and then kept, so the Grid 3D tab
	 * is added only once per editor.
	 */
	private GridEditor gridEditor;
	Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border2 = new TitledBorder(border1, Language.getString("custom"));
	/**
	 * Series being edited; null until setSeries runs, and replaced by each later call.
	 */
	private Surface surface;
	Border border3 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	Border border4 = new TitledBorder(border3, Language
			.getString("Multiple_customs"));

	Border border5 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border6 = new TitledBorder(border5, Language.getString("Color"));

	Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	Border border8 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border9 = new TitledBorder(border8, Language.getString("Levels"));
	JTextField eValue = new JTextField();
	Border border10 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border11 = new TitledBorder(border10, Language
			.getString("Line_mode"));
	JLabel jLabel3 = new JLabel();

	Border border12 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));

	JCheckBox cbSmooth = new JCheckBox();
	JButton bBrush = new JButton();
	Border border13 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border14 = new TitledBorder(border13, Language.getString("Color"));
	ButtonPen bPen = new ButtonPen();
	JButton bSideBrush = new JButton();
	JRadioButton rbSolid = new JRadioButton();
	JPanel jPanel1 = new JPanel();
	JRadioButton rbWireFrame = new JRadioButton();
	JRadioButton rbDotFrame = new JRadioButton();
	Border border15 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
			Color.white, Color.white, new Color(115, 114, 105), new Color(165,
					163, 151));
	Border border16 = new TitledBorder(border15, Language
			.getString("Drawing_Mode"));
	Border border17 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(165, 163, 151));
	Border border18 = new TitledBorder(border17, Language
			.getString("Drawing_Mode"));

	public SurfaceEditor() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSeries(Series series, JTabbedPane tabs) {
		// The cast throws ClassCastException for a series that is not a Surface; a null series
		// passes the cast and skips the control sync below.
		surface = (Surface) series;

		if (surface != null) {
			cbSmooth.setSelected(surface.getSmoothPalette());
			bPen.setPen(surface.getPen());
			// Wire-frame takes precedence: if both flags were true, only rbWireFrame would be
			// selected; with neither set, Solid is chosen.
			if (surface.getWireFrame())
				rbWireFrame.setSelected(true);
			else if (surface.getDotFrame())
				rbDotFrame.setSelected(true);
			else
				rbSolid.setSelected(true);

			if (gridEditor == null) {
				gridEditor = new GridEditor();
				gridEditor.setSeries(series, tabs);
				tabs.add(Language.getString("Grid_3D"), gridEditor);
			}
		}

		// Grouping makes a click on one drawing-mode radio button clear the other two.
		ButtonGroup group = new ButtonGroup();
		group.add(rbSolid);
		group.add(rbWireFrame);
		group.add(rbDotFrame);
	}

	/**
	 * Because layout is null, every bounds rectangle is an absolute pixel position; the radio
	 * buttons use coordinates relative to jPanel1, not to this panel.
	 */
	private void jbInit() throws Exception {
		border12 = BorderFactory.createEtchedBorder(Color.white, new Color(148,
				145, 140));
		this.setLayout(null);
		// Each mnemonic is taken as the first character of a localized string looked up by key.
		jLabel3.setDisplayedMnemonic(Language.getString("O25").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText(Language.getString("Transparency"));
		jLabel3.setBounds(new Rectangle(-9, 154, 93, 14));
		cbSmooth.setMnemonic(Language.getString("S16").charAt(0));
		cbSmooth.setText(Language.getString("Smooth_Palette"));
		cbSmooth.setBounds(new Rectangle(10, 69, 110, 17));
		cbSmooth
				.addActionListener(new SurfaceEditor_cbSmooth_actionAdapter(
						this));
		bBrush.setBounds(new Rectangle(12, 36, 75, 23));
		bBrush.setMnemonic(Language.getString("B18").charAt(0));
		bBrush.setText(Language.getString("Brush"));
		bBrush
				.addActionListener(new SurfaceEditor_bBrush_actionAdapter(this));
		bPen.setBounds(new Rectangle(11, 9, 76, 23));
		bPen.setMnemonic(Language.getString("P14").charAt(0));
		bPen.setText(Language.getString("Pen"));
		bSideBrush.setBounds(new Rectangle(146, 66, 129, 23));
		bSideBrush.setMnemonic(Language.getString("I8").charAt(0));
		bSideBrush.setText(Language.getString("Side_Brush"));
		bSideBrush
				.addActionListener(new SurfaceEditor_bSideBrush_actionAdapter(
						this));
		rbSolid.setMnemonic(Language.getString("O26").charAt(0));
		rbSolid.setText(Language.getString("Solid"));
		rbSolid.setBounds(new Rectangle(11, 15, 63, 23));
		rbSolid.addActionListener(new SurfaceEditor_rbSolid_actionAdapter(this));
		// border18 carries the localized Drawing_Mode title around the radio-button panel.
		jPanel1.setBorder(border18);
		jPanel1.setBounds(new Rectangle(96, 11, 285, 44));
		jPanel1.setLayout(null);
		rbWireFrame.setMnemonic(Language.getString("W5").charAt(0));
		rbWireFrame.setText(Language.getString("WireFrame"));
		rbWireFrame.setBounds(new Rectangle(77, 15, 86, 23));
		rbWireFrame
				.addActionListener(new SurfaceEditor_rbWireFrame_actionAdapter(
						this));
		rbDotFrame.setMnemonic(Language.getString("F3").charAt(0));
		rbDotFrame.setText(Language.getString("DotFrame"));
		rbDotFrame.setBounds(new Rectangle(175, 15, 93, 23));
		rbDotFrame
				.addActionListener(new SurfaceEditor_rbDotFrame_actionAdapter(
						this));
		// The radio buttons go inside jPanel1, and only jPanel1 is added to this panel.
		jPanel1.add(rbDotFrame);
		jPanel1.add(rbSolid);
		jPanel1.add(rbWireFrame);
		this.add(bSideBrush);
		this.add(bPen);
		this.add(bBrush);
		this.add(cbSmooth);
		this.add(jPanel1);
	}

	public void bBrush_actionPerformed(ActionEvent e) {
		// Passes the surface's own main brush object to BrushEditor.edit, with this panel as the
		// parent component.
		BrushEditor.edit(this, surface.getBrush());
	}

	/**
	 * Reached from bSideBrush through its adapter; works like bBrush_actionPerformed but on the
	 * side brush.
	 */
	public void cSideBrush_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, surface.getSideBrush());
	}

	public void rbSolid_actionPerformed(ActionEvent e) {
		// Clearing both flags is what setSeries reads back as solid mode.
		surface.setWireFrame(false);
		surface.setDotFrame(false);
	}

	public void rbWireFrame_actionPerformed(ActionEvent e) {
		surface.setWireFrame(true);
		surface.setDotFrame(false);
	}

	public void rbDotFrame_actionPerformed(ActionEvent e) {
		surface.setWireFrame(false);
		surface.setDotFrame(true);
	}

	public void cbSmooth_actionPerformed(ActionEvent e) {
		// Reads the check box after the click has already toggled it, so the series receives the
		// new state.
		surface.setSmoothPalette(cbSmooth.isSelected());
	}

}
