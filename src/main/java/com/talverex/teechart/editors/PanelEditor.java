/*
 * Edits a chart's panel in a Swing panel with four tabs. Background covers colour, Default colour,
 * transparency and brush pattern; Borders covers a border pen button, a choice between plain and
 * image bevel, and the two bevel sub-editors; Gradient and Shadow each host an editor. The
 * no-argument constructor builds the tabs and places the gradient and shadow editors. The Chart
 * constructor then binds chart.getPanel(), fills the controls from it, and creates the bevel
 * editors around the panel's own bevel objects. Handlers write each change straight to that panel.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.Panel;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PanelEditor extends JPanel {
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	ButtonColor bColor = new ButtonColor();
	JCheckBox cbDefault = new JCheckBox();
	private Panel panel;
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JCheckBox cbTransp = new JCheckBox();
	GradientEditor gradient = new GradientEditor();
	ShadowEditor shadow = new ShadowEditor();
	JButton jButton1 = new JButton();
	JPanel jPanel5 = new JPanel();
	Border border1 = BorderFactory.createEmptyBorder();
	Border border2 = new TitledBorder(border1, Language.getString("Bevel"));
	JPanel jPanel6 = new JPanel();
	Border border3 = BorderFactory.createEmptyBorder();
	Border border4 = new TitledBorder(border3, Language.getString("Image_Bevel"));
	ButtonPen button10 = new ButtonPen();
	JComboBox cbBevel = new JComboBox();
	/**
	 * This editor is created in the Chart constructor from panel.getBevel() rather than in
	 * initComponents, so it stays null until then; cbBevel_actionPerformed enables or disables it.
	 */
	private BevelEditor bevelEditor;
	BorderLayout borderLayout4 = new BorderLayout();
	/**
	 * Raised etched borders with localized titles frame the plain-bevel and image-bevel boxes on
	 * the Borders tab.
	 */
	Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
			new Color(165, 163, 151));
	Border border6 = new TitledBorder(border5, Language.getString("Image_Bevel"));
	Border border7 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
			new Color(165, 163, 151));
	Border border8 = new TitledBorder(border7, Language.getString("Bevel"));
	private BevelImageEditor bevelImageEditor;
	BorderLayout borderLayout5 = new BorderLayout();

	/**
	 * The gradient and shadow editors go into the centres of jPanel3 and jPanel4 only after
	 * initComponents has given those panels BorderLayouts.
	 */
	public PanelEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.jPanel3.add(gradient, java.awt.BorderLayout.CENTER);
		this.jPanel4.add(shadow, java.awt.BorderLayout.CENTER);
	}

	public PanelEditor(Chart chart) {
		this();

		this.panel = chart.getPanel();

		this.gradient.refreshControls(this.panel.getGradient());
		// The Default box starts checked only when the panel colour equals SystemColor.control.
		this.cbDefault.setSelected(this.panel.getColor().equals(SystemColor.control));
		this.bColor.setColor(this.panel.getColor());
		this.shadow.refreshControls(this.panel.getShadow());
		this.cbTransp.setSelected(this.panel.getTransparent());

		this.button10.setPen(this.panel.getPen());
		// The bevel editors need the panel's Bevel and ImageBevel objects, so they are built here
		// and placed in the BorderLayout centres of jPanel5 and jPanel6.
		this.bevelEditor = new BevelEditor(this.panel.getBevel());
		this.jPanel5.add(this.bevelEditor, BorderLayout.CENTER);

		this.bevelImageEditor = new BevelImageEditor(this.panel.getImageBevel());
		this.jPanel6.add(this.bevelImageEditor, BorderLayout.CENTER);

		// The order of these items fixes the indices that cbBevel_actionPerformed switches on: 0
		// for the plain bevel, 1 for the image bevel.
		this.cbBevel.addItem(Language.getString("Bevel"));
		this.cbBevel.addItem(Language.getString("Image_Bevel"));

		// setSelectedIndex fires an action event, so cbBevel_actionPerformed sets image-bevel
		// visibility and enables the matching bevel editor.
		if (this.panel.getImageBevel().getVisible())
			cbBevel.setSelectedIndex(1);
		else
			cbBevel.setSelectedIndex(0);

	}

	/**
	 * The Background and Borders tabs use null layouts with fixed bounds, while Gradient and
	 * Shadow use BorderLayouts; each mnemonic is the first character of a localized string, so
	 * that string must not be empty.
	 */
	private void initComponents() throws Exception {
		this.jTabbedPane1.setPreferredSize(new Dimension(5, 50));
		this.bColor.setBounds(new Rectangle(7, 14, 85, 23));
		this.bColor.setMnemonic(Language.getString("C19").charAt(0));
		this.bColor.setText(Language.getString("Color"));
		this.bColor.addActionListener(new PanelEditor_bColor_actionAdapter(this));
		this.jPanel1.setLayout(null);
		this.cbDefault.setMnemonic(Language.getString("D10").charAt(0));
		this.cbDefault.setText(Language.getString("Default"));
		this.cbDefault.setBounds(new Rectangle(102, 15, 81, 23));
		// cbDefault is wired through the adapter named after jCheckBox1, so its handler is
		// jCheckBox1_actionPerformed.
		this.cbDefault.addActionListener(new PanelEditor_jCheckBox1_actionAdapter(this));
		this.setLayout(borderLayout2);
		this.jPanel3.setLayout(borderLayout1);
		this.jPanel4.setLayout(borderLayout3);
		this.cbTransp.setMnemonic(Language.getString("T12").charAt(0));
		this.cbTransp.setText(Language.getString("Transparent"));
		this.cbTransp.setBounds(new Rectangle(203, 15, 167, 23));
		this.cbTransp.addActionListener(new PanelEditor_cbTransp_actionAdapter(this));
		this.jButton1.setBounds(new Rectangle(7, 46, 85, 25));
		this.jButton1.setMnemonic(Language.getString("P9").charAt(0));
		this.jButton1.setText(Language.getString("Pattern"));
		this.jButton1.addActionListener(new PanelEditor_jButton1_actionAdapter(this));
		this.jPanel2.setLayout(null);
		this.jPanel5.setBorder(border8);
		this.jPanel5.setBounds(new Rectangle(1, 53, 200, 143));

		this.jPanel5.setLayout(borderLayout4);
		this.jPanel6.setBorder(border6);
		this.jPanel6.setBounds(new Rectangle(199, 53, 157, 143));

		this.jPanel6.setLayout(borderLayout5);
		this.button10.setBounds(new Rectangle(23, 9, 80, 25));
		this.button10.setMnemonic(Language.getString("B10").charAt(0));
		this.button10.setText(Language.getString("Border"));
		this.cbBevel.setBounds(new Rectangle(136, 10, 105, 23));
		this.cbBevel.addActionListener(new PanelEditor_cbBevel_actionAdapter(this));

		this.jPanel1.add(this.cbTransp);
		this.jPanel1.add(this.cbDefault);
		this.jPanel1.add(this.bColor);
		this.jPanel1.add(this.jButton1);
		this.add(this.jTabbedPane1, BorderLayout.CENTER);
		this.jTabbedPane1.add(this.jPanel1, Language.getString("Background"));

		this.jPanel2.add(this.button10);
		this.jPanel2.add(this.cbBevel);
		this.jPanel2.add(this.jPanel5);
		this.jPanel2.add(this.jPanel6);
		this.jTabbedPane1.add(this.jPanel2, Language.getString("Borders"));
		this.jTabbedPane1.add(this.jPanel3, Language.getString("Gradient"));
		this.jTabbedPane1.add(this.jPanel4, Language.getString("Shadow"));
	}

	/**
	 * Handles cbDefault. When checked, it sets the panel colour to SystemColor.control, shows it
	 * on the colour button and marks the colour button for relayout.
	 */
	public void jCheckBox1_actionPerformed(ActionEvent e) {
		if (this.cbDefault.isSelected()) {
			this.panel.setColor(SystemColor.control);
			this.bColor.setColor(SystemColor.control);
		}
		// Unchecking Default leaves the panel colour as it was; bColor is invalidated in either
		// case.
		this.bColor.invalidate();
	}

	/**
	 * The Default box is re-derived from the new colour, so choosing SystemColor.control by hand
	 * checks it and any other colour clears it.
	 */
	public void bColor_actionPerformed(ActionEvent e) {
		this.panel.setColor(this.bColor.getColor());
		this.cbDefault.setSelected(this.panel.getColor().equals(SystemColor.control));
	}
	
    public void cbTransp_actionPerformed(ActionEvent e) {
        this.panel.setTransparent(cbTransp.isSelected());
      }

	/**
	 * Passes the panel's brush to BrushEditor.edit; this handler writes nothing back to the panel
	 * itself.
	 */
	public void jButton1_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this.panel.getBrush());
	}

	/**
	 * Index 0 hides the image bevel and enables only the plain bevel editor, and index 1 does the
	 * reverse; any other index, such as -1 when nothing is selected, changes nothing.
	 */
	public void cbBevel_actionPerformed(ActionEvent e) {
		switch (cbBevel.getSelectedIndex()) {
		case 0:
			this.panel.getImageBevel().setVisible(false);
			this.bevelEditor.doEnableControls(true);
			this.bevelImageEditor.doEnableControls(false);
			break;
		case 1:
			this.panel.getImageBevel().setVisible(true);
			this.bevelEditor.doEnableControls(false);
			this.bevelImageEditor.doEnableControls(true);
			break;
		}
	}
}
