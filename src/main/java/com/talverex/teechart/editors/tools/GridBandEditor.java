/*
 * Lets the user edit the two brushes of a GridBand tool, one group of controls per brush. setTool
 * must run before any control is used: it stores the tool, then copies each brush's color into its
 * color button and its transparency into its spinner while the setting flag is up. After that,
 * each control writes straight into its brush: the color buttons on action and the spinners on
 * change. The pattern buttons open a brush dialog and then copy the brush's color back into the
 * color button.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.GridBand;
import com.talverex.teechart.tools.Tool;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a GridBand tool. Below the axis combo of AxisToolEdit, one group for each of
 * the two alternating bands: color, pattern and transparency. The bands have no border, so the
 * inherited pen button is hidden.
 */
public class GridBandEditor extends AxisToolEdit {
	/**
	 * True while setTool loads values, so the spinner listeners skip writing back. This flag is
	 * separate from the base class's private flag.
	 */
	boolean setting;
	/**
	 * Set by setTool and read by every handler; none of them checks it for null, so a handler
	 * fired before setTool throws a NullPointerException.
	 */
	GridBand gridBand;

	/**
	 * Both groups use the same etched edge colors, and the titled borders wrap them with the
	 * translated captions for First and Second.
	 */
	Border etchedBorder1 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border titledBorder1 = new TitledBorder(etchedBorder1, Language.getString("First"));
	Border etchedBorder2 = BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151));
	Border titledBorder2 = new TitledBorder(etchedBorder2, Language.getString("Second"));

	/**
	 * First-band group; its layout is null, so its children are placed by bounds relative to the
	 * group.
	 */
	JPanel jPanel1 = new JPanel();
	ButtonColor bColor1 = new ButtonColor();
	JButton bPattern1 = new JButton();
	JLabel jLabel1 = new JLabel();
	JSpinner spTransp1 = new JSpinner();

	/**
	 * Second-band group, built exactly like the first and stacked under it.
	 */
	JPanel jPanel2 = new JPanel();
	ButtonColor bColor2 = new ButtonColor();
	JButton bPattern2 = new JButton();
	JLabel jLabel2 = new JLabel();
	JSpinner spTransp2 = new JSpinner();

	public GridBandEditor() {
		super();

		// A failure while building the controls is only printed, so the editor can appear with
		// some controls missing.
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a GridBand or the cast throws. super.setTool runs first to fill the axis
	 * combo.
	 */
	public void setTool(Tool tool) {
		setting = true;
		super.setTool(tool);
		gridBand = (GridBand) tool;

		// Only color and transparency are loaded here; the pattern is shown only inside the brush
		// dialog.
		ChartBrush band1 = gridBand.getBand1();
		ChartBrush band2 = gridBand.getBand2();
		bColor1.setColor(band1.getColor());
		// Values are boxed as Integer because the transparency handlers cast getValue() to
		// Integer.
		spTransp1.setValue(new Integer(band1.getTransparency()));
		bColor2.setColor(band2.getColor());
		spTransp2.setValue(new Integer(band2.getTransparency()));

		setting = false;
	}

	private void initComponents() throws Exception {
		bPen.setVisible(false);

		jPanel1.setBorder(titledBorder1);
		// The group starts at y 48, under the axis combo, and is 85 high; the second group starts
		// at y 138, which is 48 + 85 plus a 5-pixel gap.
		jPanel1.setBounds(new Rectangle(9, 48, 200, 85));
		jPanel1.setLayout(null);
		bColor1.setBounds(new Rectangle(10, 20, 87, 23));
		// Each mnemonic is the first character of a translated string. The two groups look theirs
		// up with different keys, C, P and T here and O, A and R below, so the same key does not
		// serve both groups.
		bColor1.setMnemonic(Language.getString("C").charAt(0));
		bColor1.setText(Language.getString("Color"));
		bColor1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor1_actionPerformed(e);
			}
		});
		bPattern1.setBounds(new Rectangle(103, 20, 87, 23));
		bPattern1.setMnemonic(Language.getString("P").charAt(0));
		bPattern1.setText(Language.getString("Pattern"));
		bPattern1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern1_actionPerformed(e);
			}
		});
		jLabel1.setDisplayedMnemonic(Language.getString("T").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(spTransp1);
		jLabel1.setText(Language.getString("Transparency"));
		jLabel1.setBounds(new Rectangle(10, 55, 87, 15));
		// The spinner keeps the default number model: an Integer starting at 0 with no minimum or
		// maximum, so any whole number the user enters reaches setTransparency.
		spTransp1.setBounds(new Rectangle(103, 51, 53, 23));
		spTransp1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spTransp1_stateChanged(e);
			}
		});

		jPanel2.setBorder(titledBorder2);
		jPanel2.setBounds(new Rectangle(9, 138, 200, 85));
		jPanel2.setLayout(null);
		bColor2.setBounds(new Rectangle(10, 20, 87, 23));
		bColor2.setMnemonic(Language.getString("O").charAt(0));
		bColor2.setText(Language.getString("Color"));
		bColor2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor2_actionPerformed(e);
			}
		});
		bPattern2.setBounds(new Rectangle(103, 20, 87, 23));
		bPattern2.setMnemonic(Language.getString("A").charAt(0));
		bPattern2.setText(Language.getString("Pattern"));
		bPattern2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern2_actionPerformed(e);
			}
		});
		jLabel2.setDisplayedMnemonic(Language.getString("R").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(spTransp2);
		jLabel2.setText(Language.getString("Transparency"));
		jLabel2.setBounds(new Rectangle(10, 55, 87, 15));
		spTransp2.setBounds(new Rectangle(103, 51, 53, 23));
		spTransp2.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spTransp2_stateChanged(e);
			}
		});

		jPanel1.add(bColor1);
		jPanel1.add(bPattern1);
		jPanel1.add(jLabel1);
		jPanel1.add(spTransp1);
		jPanel2.add(bColor2);
		jPanel2.add(bPattern2);
		jPanel2.add(jLabel2);
		jPanel2.add(spTransp2);
		// The groups are added to this panel after their children are in place, at the bounds set
		// above.
		add(jPanel1);
		add(jPanel2);
	}

	public void bColor1_actionPerformed(ActionEvent e) {
		// Copies the color the button holds at the time of the action into the first brush.
		gridBand.getBand1().setColor(bColor1.getColor());
	}

	public void bPattern1_actionPerformed(ActionEvent e) {
		// The dialog works on the brush object itself, so nothing needs to be copied back from it.
		// Only the color button is refreshed from the brush once the call returns, because the
		// dialog can change the color.
		BrushEditor.edit(gridBand.getBand1());
		bColor1.setColor(gridBand.getBand1().getColor());
	}

	public void spTransp1_stateChanged(ChangeEvent e) {
		// Skipped while setTool loads the spinner, so loading a value does not write it back into
		// the brush it came from.
		if (!setting)
			gridBand.getBand1().setTransparency(((Integer) spTransp1.getValue()).intValue());
	}

	public void bColor2_actionPerformed(ActionEvent e) {
		gridBand.getBand2().setColor(bColor2.getColor());
	}

	public void bPattern2_actionPerformed(ActionEvent e) {
		// Works like the first band's pattern button, but on the second brush.
		BrushEditor.edit(gridBand.getBand2());
		bColor2.setColor(gridBand.getBand2().getColor());
	}

	public void spTransp2_stateChanged(ChangeEvent e) {
		if (!setting)
			gridBand.getBand2().setTransparency(((Integer) spTransp2.getValue()).intValue());
	}
}
