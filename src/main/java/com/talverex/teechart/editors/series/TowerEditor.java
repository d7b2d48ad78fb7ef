/*
 * Builds a Swing panel that edits a tower series' style, depth and width percents, origin,
 * transparency, dark 3D flag, border pen and brush, with each control writing straight to the
 * series it was given. The constructor lays out controls at fixed positions and fills the style
 * list. setSeries then binds the panel to a series, loads the controls from it and, on the first
 * call only, adds a 3D grid editor tab. Each interactive control reaches one handler here through
 * a small adapter class, and every handler except the pattern one reads its control and calls one
 * setter on the bound series, so setSeries must run before the user touches any control.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Tower;
import com.talverex.teechart.styles.TowerStyle;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
*
* <p>Description: TeeChart series Tower editor concrete implementation  </p>
**/
public class TowerEditor extends BaseSeriesEditor {

	/**
	 * Created and bound to a series on the first setSeries call only, then reused; it is shown in
	 * its own tab of the JTabbedPane passed to setSeries, not on this panel.
	 */
	private GridEditor gridEditor;

	Border etchedCustom = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));

	Border customBorder = new TitledBorder(etchedCustom, Language
			.getString("custom"));

	/**
	 * The series being edited, assigned in setSeries; every handler below dereferences it, so it
	 * is null until that call and any control event before then throws NullPointerException.
	 */
	private Tower tower;

	Border etchedMultipleCustoms = BorderFactory.createEtchedBorder(0,
			Color.white, new Color(148, 145, 140));

	Border multipleCustomsBorder = new TitledBorder(etchedMultipleCustoms,
			Language.getString("Multiple_customs"));

	Border etchedColor = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));

	Border colorBorder = new TitledBorder(etchedColor, Language
			.getString("Color"));

	Border etchedPlain = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(148, 145, 140));

	Border etchedLevels = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));

	Border levelsBorder = new TitledBorder(etchedLevels, Language
			.getString("Levels"));

	JTextField eValue = new JTextField();

	Border etchedLineMode = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));

	Border lineModeBorder = new TitledBorder(etchedLineMode, Language
			.getString("Line_mode"));

	JLabel transparencyLabel = new JLabel();

	JLabel transparencyCaption = new JLabel();

	Border etchedButton = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(148, 145, 140));

	JButton bPattern = new JButton();

	Border etchedDarkColor = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));

	Border darkColorBorder = new TitledBorder(etchedDarkColor, Language
			.getString("Color"));

	JCheckBox cbDark = new JCheckBox();

	JCheckBox cbOrigin = new JCheckBox();

	ButtonPen bBorder = new ButtonPen();

	JTextField eOrigin = new JTextField();

	JPanel jPanel1 = new JPanel();

	Border emptyOriginBase = BorderFactory.createEmptyBorder();

	Border originTitle = new TitledBorder(emptyOriginBase, Language
			.getString("Origin"));

	Border bevelOrigin = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.white, Color.white, new Color(115, 114, 105), new Color(165,
					163, 151));

	Border bevelOriginTitle = new TitledBorder(bevelOrigin, Language
			.getString("Origin"));

	JLabel styleLabel = new JLabel();

	Border etchedOrigin = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(165, 163, 151));

	Border etchedOriginTitle = new TitledBorder(etchedOrigin, Language
			.getString("Origin"));

	JSpinner spTransp = new JSpinner();

	JComboBox cbStyle = new JComboBox();

	JPanel jPanel2 = new JPanel();

	Border emptyPercent = BorderFactory.createEmptyBorder();

	Border emptyPercentTitle = new TitledBorder(emptyPercent, Language
			.getString("Percent"));

	Border bevelPercent = BorderFactory.createBevelBorder(BevelBorder.RAISED,
			Color.white, Color.white, new Color(115, 114, 105), new Color(165,
					163, 151));

	Border bevelPercentTitle = new TitledBorder(bevelPercent, Language
			.getString("Percent"));

	TitledBorder blankTitledBorder = new TitledBorder("");

	Border etchedPercent = BorderFactory.createEtchedBorder(Color.white,
			new Color(165, 163, 151));

	Border etchedPercentTitle = new TitledBorder(etchedPercent, Language
			.getString("Percent"));

	Border etchedOriginBase = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(165, 163, 151));

	/**
	 * Titled etched border applied to jPanel1, the box that groups the Use Origin check box and
	 * the origin value field.
	 */
	Border originPanelBorder = new TitledBorder(etchedOriginBase, Language
			.getString("Origin"));

	Border etchedPercentSecond = BorderFactory.createEtchedBorder(0,
			Color.white, new Color(165, 163, 151));

	Border percentTitleSecond = new TitledBorder(etchedPercentSecond, Language
			.getString("Percent"));

	Border etchedWidthBase = BorderFactory.createEtchedBorder(0, Color.white,
			new Color(165, 163, 151));

	/**
	 * Titled border applied to jPanel2, the box that groups the depth and width percent spinners
	 * with their labels.
	 */
	Border percentPanelBorder = new TitledBorder(etchedWidthBase, Language
			.getString("Percent"));

	JLabel widthLabel = new JLabel();

	JSpinner spWidth = new JSpinner();

	JLabel depthLabel = new JLabel();

	JSpinner spDepth = new JSpinner();

	/**
	 * TowerEditor constructor
	 */
	public TowerEditor() {
		try {
			initComponents();
			// The item order here is the index order that setSeries selects from
			// getTowerStyle().getValue() and that cbStyle_actionPerformed maps back to a
			// TowerStyle, so adding or moving an entry means changing both places; for example,
			// index 3 is Cylinder in both directions.
			DefaultComboBoxModel m = new DefaultComboBoxModel();
			m.addElement(Language.getString("Cube"));
			m.addElement(Language.getString("Rectangle"));
			m.addElement(Language.getString("Cover"));
			m.addElement(Language.getString("Cylinder"));
			m.addElement(Language.getString("Arrow"));
			m.addElement(Language.getString("Cone"));
			m.addElement(Language.getString("Pyramid"));
			cbStyle.setModel(m);
		} catch (Exception e) {
			// A failure during layout or localization is printed and swallowed, so the editor is
			// still constructed, possibly with some controls left unset.
			e.printStackTrace();
		}

	}

	/**
	 * Sets the series object and set the components depending on data to the
	 * series.
	 * 
	 * @param series
	 *            Series object
	 * @param tab
	 *            JTabbedPane object
	 */
	public void setSeries(Series series, JTabbedPane tab) {
		// Assigned first because the spinner setValue calls and setSelectedIndex below can fire
		// the change and action listeners, which write back into this series; a series that is not
		// a Tower throws ClassCastException here.
		tower = (Tower) series;
		// Values are boxed as Integer because the spinner handlers cast getValue() back to
		// Integer.
		spDepth.setValue(new Integer(tower.getPercentDepth()));
		spWidth.setValue(new Integer(tower.getPercentWidth()));
		spTransp.setValue(new Integer(tower.getTransparency()));
		cbDark.setSelected(tower.getDark3D());
		bBorder.setPen(tower.getPen());
		cbOrigin.setSelected(tower.getUseOrigin());
		eOrigin.setText(String.valueOf(tower.getOrigin()));
		// Parses the text just written and stores it back as the origin, so the series holds the
		// same value the field shows.
		tower.setOrigin(Double.parseDouble(eOrigin.getText()));
		// Relies on the style's value being a list index from 0 to 6; a value outside that range
		// makes JComboBox throw IllegalArgumentException.
		cbStyle.setSelectedIndex(tower.getTowerStyle().getValue());
		

		// Only the first call builds and adds the grid tab; later calls with another series leave
		// the existing grid editor bound to the series it was first given.
		if (gridEditor == null) {
			gridEditor = new GridEditor();
			gridEditor.setSeries(series, tab);
			tab.add(Language.getString("Grid_3D"), gridEditor);
		}

	}

	/**
	 * Called inside constructor
	 */
	private void initComponents() throws Exception {
		etchedButton = BorderFactory.createEtchedBorder(Color.white, new Color(
				148, 145, 140));
		// With a null layout every control below is placed by its setBounds rectangle, and the
		// same holds inside jPanel1 and jPanel2, so moving a control means editing its
		// coordinates.
		this.setLayout(null);

		// Each mnemonic here is the first character of a localized string looked up by its own
		// key, not of the label text itself.
		transparencyLabel.setDisplayedMnemonic(Language.getString("T19")
				.charAt(0));
		transparencyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		transparencyLabel.setLabelFor(spTransp);
		transparencyLabel.setText(Language.getString("Transparency"));
		transparencyLabel.setBounds(new Rectangle(25, 169, 81, 14));

		transparencyCaption.setDisplayedMnemonic(Language.getString("O40")
				.charAt(0));
		transparencyCaption.setHorizontalAlignment(SwingConstants.TRAILING);
		transparencyCaption.setText(Language.getString("Transparency"));
		transparencyCaption.setBounds(new Rectangle(-9, 154, 93, 14));

		bPattern.setBounds(new Rectangle(104, 14, 75, 23));
		bPattern.setMnemonic(Language.getString("P19").charAt(0));
		bPattern.setText(Language.getString("Pattern"));
		// Each interactive control gets an adapter object that forwards its event to the matching
		// handler method of this editor.
		bPattern.addActionListener(new TowerEditor_bPattern_actionAdapter(this));

		cbDark.setMnemonic(Language.getString("D16").charAt(0));
		cbDark.setText(Language.getString("Dark_3D"));
		cbDark.setBounds(new Rectangle(192, 17, 92, 17));
		cbDark.addActionListener(new TowerEditor_cbDark_actionAdapter(this));

		cbOrigin.setMnemonic(Language.getString("U8").charAt(0));
		cbOrigin.setText(Language.getString("Use_Origin"));
		cbOrigin.setBounds(new Rectangle(12, 20, 92, 17));
		cbOrigin.addActionListener(new TowerEditor_cbOrigin_actionAdapter(this));

		// bBorder gets no listener here; it only receives the series pen through setPen in
		// setSeries.
		bBorder.setBounds(new Rectangle(17, 14, 76, 23));
		bBorder.setMnemonic(Language.getString("B29").charAt(0));
		bBorder.setText(Language.getString("Border"));

		eOrigin.setBounds(new Rectangle(14, 42, 87, 20));
		eOrigin.addActionListener(new TowerEditor_eOrigin_actionAdapter(this));

		jPanel1.setBorder(originPanelBorder);
		jPanel1.setBounds(new Rectangle(193, 40, 118, 75));
		jPanel1.setLayout(null);

		styleLabel.setDisplayedMnemonic(Language.getString("S25").charAt(0));
		styleLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		styleLabel.setLabelFor(cbStyle);
		styleLabel.setText(Language.getString("Style"));
		styleLabel.setBounds(new Rectangle(16, 52, 49, 14));

		spTransp.setBounds(new Rectangle(115, 165, 53, 23));
		spTransp.addChangeListener(new TowerEditor_spTransp_changeAdapter(this));

		cbStyle.setBounds(new Rectangle(72, 48, 108, 23));
		cbStyle.addActionListener(new TowerEditor_cbStyle_actionAdapter(this));

		jPanel2.setBorder(percentPanelBorder);
		jPanel2.setBounds(new Rectangle(20, 73, 162, 85));
		jPanel2.setLayout(null);

		widthLabel.setDisplayedMnemonic(Language.getString("W").charAt(0));
		widthLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		widthLabel.setLabelFor(spWidth);
		widthLabel.setText(Language.getString("Width"));
		widthLabel.setBounds(new Rectangle(9, 54, 52, 15));

		spWidth.setBounds(new Rectangle(75, 49, 74, 24));
		spWidth.addChangeListener(new TowerEditor_spWidth_changeAdapter(this));
		depthLabel.setDisplayedMnemonic(Language.getString("D17").charAt(0));
		depthLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		depthLabel.setLabelFor(spDepth);
		depthLabel.setText(Language.getString("Depth"));
		depthLabel.setBounds(new Rectangle(9, 26, 52, 15));
		spDepth.setBounds(new Rectangle(75, 21, 74, 24));
		spDepth.addChangeListener(new TowerEditor_spDepth_changeAdapter(this));
		// Children of jPanel1 and jPanel2 use bounds relative to those panels: the origin field
		// and check box sit in jPanel1, and the two percent spinners with their labels in jPanel2.
		add(bBorder, null);
		jPanel1.add(eOrigin, null);
		jPanel1.add(cbOrigin, null);
		add(jPanel1, null);
		add(styleLabel, null);
		add(cbStyle, null);
		add(bPattern, null);
		jPanel2.add(depthLabel, null);
		jPanel2.add(spDepth, null);
		jPanel2.add(spWidth, null);
		jPanel2.add(widthLabel, null);
		add(cbDark, null);
		add(transparencyLabel, null);
		add(spTransp, null);
		add(jPanel2, null);
	}

	/**
	 * Fires on each click and copies the new check state to the series.
	 */
	public void cbDark_actionPerformed(ActionEvent e) {
		tower.setDark3D(cbDark.isSelected());
	}

	public void cbOrigin_actionPerformed(ActionEvent e) {
		tower.setUseOrigin(cbOrigin.isSelected());
	}

	/**
	 * Fires when Enter is pressed in the field; text that is not a valid double makes parseDouble
	 * throw NumberFormatException, and the origin stays unchanged.
	 */
	public void eOrigin_actionPerformed(ActionEvent e) {
		tower.setOrigin(Double.parseDouble(eOrigin.getText()));
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		// Maps the list index back to a style; for example, selecting the fifth entry gives index
		// 4 and ARROW, while index -1, with nothing selected, matches no case and leaves the style
		// as it was.
		switch(cbStyle.getSelectedIndex()){
		case 0:
			tower.setTowerStyle(TowerStyle.CUBE);
			break;
		case 1:
			tower.setTowerStyle(TowerStyle.RECTANGLE);
			break;
		case 2:
			tower.setTowerStyle(TowerStyle.COVER);
			break;
		case 3:
			tower.setTowerStyle(TowerStyle.CYLINDER);
			break;
		case 4:
			tower.setTowerStyle(TowerStyle.ARROW);
			break;
		case 5:
			tower.setTowerStyle(TowerStyle.CONE);
			break;
		case 6:
			tower.setTowerStyle(TowerStyle.PYRAMID);
			break;
			
		}
	}

	/**
	 * Fires on every spinner value change, including the ones setSeries causes, and copies the
	 * value to the series as an int percent.
	 */
	public void spDepth_stateChanged(ChangeEvent e) {
		tower.setPercentDepth(((Integer) spDepth.getValue()).intValue());
	}

	public void spWidth_stateChanged(ChangeEvent e) {
		tower.setPercentWidth(((Integer) spWidth.getValue()).intValue());
	}

	/**
	 * Same pattern as depth and width: the spinner value is passed through unchanged, with no
	 * range enforced in this editor.
	 */
	public void spTransp_stateChanged(ChangeEvent e) {
		tower.setTransparency(((Integer) spTransp.getValue()).intValue());
	}

	/**
	 * Hands the series' brush to BrushEditor.edit; this one-argument form passes no parent
	 * component, unlike the TriSurface editor's call.
	 */
	public void bPattern_actionPerformed(ActionEvent e) {
		BrushEditor.edit(tower.getBrush());
	}

}
