/*
 * Builds a Swing page of fixed-position controls that edits one bar series' multi-bar mode, stack
 * group and origin. setSeries fills the controls while the bar field is null and only then stores
 * the series, so events raised by loading reach the handlers but write nothing. After that, the
 * public handler methods write each user edit straight to the series. The stack group spinner and
 * its label are enabled only while a stacked mode is selected, and the origin field only while the
 * origin is in use.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.CustomBar;
import com.talverex.teechart.styles.CustomBar.MultiBars;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * Stack page of the bar editors: how the bars of several series share the space (MultiBar), the
 * stack group and the bars origin. Every control writes straight to the series.
 */
public class StackBarEditor extends BaseSeriesEditor {

	/**
	 * Null until setSeries runs; the handlers check it, since loading the controls fires them.
	 */
	private CustomBar bar;

	/**
	 * Both panel borders are etched with a white highlight and a grey shadow, and titled with a
	 * localized string from Language.
	 */
	Border etchedMulti = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border multiBorder = new TitledBorder(etchedMulti,
			Language.getString("Multiple_Bar"));
	Border etchedOrigin = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border originBorder = new TitledBorder(etchedOrigin,
			Language.getString("Origin"));

	JPanel jPanel1 = new JPanel();
	JRadioButton rbNone = new JRadioButton();
	JRadioButton rbSide = new JRadioButton();
	JRadioButton rbStacked = new JRadioButton();
	JRadioButton rbStacked100 = new JRadioButton();
	JRadioButton rbSideAll = new JRadioButton();
	JRadioButton rbSelfStack = new JRadioButton();
	ButtonGroup group = new ButtonGroup();
	JLabel jLabel1 = new JLabel();
	/**
	 * Steps from 0 to 1000 by 1. Loading a group number through setValue fires a change event.
	 */
	JSpinner spStackGroup = new JSpinner(new SpinnerNumberModel(0, 0, 1000, 1));
	JPanel jPanel2 = new JPanel();
	JCheckBox cbUseOrigin = new JCheckBox();
	JTextField eOrigin = new JTextField();

	public StackBarEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a bar series.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Cleared first so that events raised while a second series is loaded, such as the
		// spinner's change event, write nothing to the previous series.
		bar = null;
		CustomBar s = (CustomBar) series;

		MultiBars multi = s.getMultiBar();
		// The comparison that matches selects its button, and the button group then clears the
		// other five.
		rbNone.setSelected(multi == MultiBars.NONE);
		rbSide.setSelected(multi == MultiBars.SIDE);
		rbStacked.setSelected(multi == MultiBars.STACKED);
		rbStacked100.setSelected(multi == MultiBars.STACKED100);
		rbSideAll.setSelected(multi == MultiBars.SIDEALL);
		rbSelfStack.setSelected(multi == MultiBars.SELFSTACK);
		spStackGroup.setValue(new Integer(s.getStackGroup()));

		cbUseOrigin.setSelected(s.getUseOrigin());
		eOrigin.setText(Double.toString(s.getOrigin()));
		eOrigin.setEnabled(s.getUseOrigin());

		// Stored only after every control is loaded. enableStackGroup then reads the radio state
		// set above, so a STACKED series enables the spinner while a SIDE series greys it out.
		bar = s;
		enableStackGroup();
	}

	/**
	 * The stack group only matters when the bars are stacked.
	 */
	private void enableStackGroup() {
		// Only STACKED and STACKED100 count. NONE, SIDE, SIDEALL and SELFSTACK disable both the
		// spinner and its label.
		boolean stacked = rbStacked.isSelected() || rbStacked100.isSelected();
		spStackGroup.setEnabled(stacked);
		jLabel1.setEnabled(stacked);
	}

	private void initComponents() throws Exception {
		// With a null layout, every control is placed by the absolute bounds set below, relative
		// to its panel.
		this.setLayout(null);
		jPanel1.setBorder(multiBorder);
		jPanel1.setBounds(new Rectangle(6, 6, 170, 190));
		jPanel1.setLayout(null);
		rbNone.setText(Language.getString("None"));
		rbNone.setBounds(new Rectangle(10, 18, 150, 22));
		rbNone.addActionListener(new StackBarEditor_rbNone_actionAdapter(this));
		rbSide.setText(Language.getString("Side"));
		rbSide.setBounds(new Rectangle(10, 40, 150, 22));
		rbSide.addActionListener(new StackBarEditor_rbSide_actionAdapter(this));
		rbStacked.setText(Language.getString("Stacked"));
		rbStacked.setBounds(new Rectangle(10, 62, 150, 22));
		rbStacked.addActionListener(new StackBarEditor_rbStacked_actionAdapter(this));
		rbStacked100.setText(Language.getString("Stacked_100"));
		rbStacked100.setBounds(new Rectangle(10, 84, 150, 22));
		rbStacked100.addActionListener(new StackBarEditor_rbStacked100_actionAdapter(this));
		rbSideAll.setText(Language.getString("Side_All"));
		rbSideAll.setBounds(new Rectangle(10, 106, 150, 22));
		rbSideAll.addActionListener(new StackBarEditor_rbSideAll_actionAdapter(this));
		rbSelfStack.setText(Language.getString("Self_Stack"));
		rbSelfStack.setBounds(new Rectangle(10, 128, 150, 22));
		rbSelfStack.addActionListener(new StackBarEditor_rbSelfStack_actionAdapter(this));
		group.add(rbNone);
		group.add(rbSide);
		group.add(rbStacked);
		group.add(rbStacked100);
		group.add(rbSideAll);
		group.add(rbSelfStack);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spStackGroup);
		jLabel1.setText(Language.getString("Stack_Group"));
		jLabel1.setBounds(new Rectangle(4, 158, 80, 14));
		spStackGroup.setBounds(new Rectangle(90, 154, 55, 22));
		spStackGroup.addChangeListener(new StackBarEditor_spStackGroup_changeAdapter(this));
		jPanel1.add(rbNone);
		jPanel1.add(rbSide);
		jPanel1.add(rbStacked);
		jPanel1.add(rbStacked100);
		jPanel1.add(rbSideAll);
		jPanel1.add(rbSelfStack);
		jPanel1.add(jLabel1);
		jPanel1.add(spStackGroup);

		jPanel2.setBorder(originBorder);
		jPanel2.setBounds(new Rectangle(184, 6, 150, 80));
		jPanel2.setLayout(null);
		cbUseOrigin.setText(Language.getString("Use_Origin"));
		cbUseOrigin.setBounds(new Rectangle(10, 18, 130, 22));
		cbUseOrigin.addActionListener(new StackBarEditor_cbUseOrigin_actionAdapter(this));
		// The origin is applied when Enter is pressed in the field.
		eOrigin.setBounds(new Rectangle(14, 46, 100, 21));
		eOrigin.addActionListener(new StackBarEditor_eOrigin_actionAdapter(this));
		jPanel2.add(cbUseOrigin);
		jPanel2.add(eOrigin);

		this.add(jPanel1);
		this.add(jPanel2);
	}

	/**
	 * Shared by the six radio handlers. It writes the mode and then refreshes the stack group
	 * enabling, so clicking Stacked 100% stores STACKED100 and enables the spinner. It does
	 * nothing before setSeries.
	 */
	private void setMultiBar(MultiBars value) {
		if (bar != null) {
			bar.setMultiBar(value);
			enableStackGroup();
		}
	}

	public void rbNone_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.NONE);
	}

	public void rbSide_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.SIDE);
	}

	public void rbStacked_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.STACKED);
	}

	public void rbStacked100_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.STACKED100);
	}

	public void rbSideAll_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.SIDEALL);
	}

	public void rbSelfStack_actionPerformed(ActionEvent e) {
		setMultiBar(MultiBars.SELFSTACK);
	}

	public void spStackGroup_stateChanged(ChangeEvent e) {
		// The number model yields Integer values. Reading them as Number and taking intValue
		// stores, for example, group 3.
		if (bar != null)
			bar.setStackGroup(((Number) spStackGroup.getValue()).intValue());
	}

	/**
	 * Writes the flag and sets the field's enabled state to match, so turning the origin off greys
	 * out the field and keeps its text.
	 */
	public void cbUseOrigin_actionPerformed(ActionEvent e) {
		if (bar != null) {
			bar.setUseOrigin(cbUseOrigin.isSelected());
			eOrigin.setEnabled(cbUseOrigin.isSelected());
		}
	}

	/**
	 * Text that is not a number is replaced by the series' current origin.
	 */
	public void eOrigin_actionPerformed(ActionEvent e) {
		if (bar != null) {
			try {
				// Trimming lets text such as " 12.5 " parse as 12.5.
				bar.setOrigin(Double.parseDouble(eOrigin.getText().trim()));
			} catch (NumberFormatException ex) {
				eOrigin.setText(Double.toString(bar.getOrigin()));
			}
		}
	}
}
