/*
 * Builds the form that edits a DrawLine tool beside the series combo of ToolSeriesEditor. setTool
 * loads the pen, the mouse button and the two enable flags with the inherited setting flag raised.
 * It also enables Remove All only while the tool holds lines. The button combo and check boxes
 * then write straight into the tool, and the pen button has no listener in this class. Remove All
 * empties the tool's line list and repaints, and only a later setTool can enable it again.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.DrawLine;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a DrawLine tool: the lines' pen, the mouse button that draws, whether lines
 * can be drawn and selected, and a button that removes every drawn line.
 */
public class DrawLineEditor extends ToolSeriesEditor {
	DrawLine drawLine;

	ButtonPen bPen = new ButtonPen();
	JLabel jLabel1 = new JLabel();
	JComboBox cbButton = new JComboBox();
	JCheckBox cbEnableDraw = new JCheckBox();
	JCheckBox cbEnableSelect = new JCheckBox();
	JButton bRemoveAll = new JButton();

	public DrawLineEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a DrawLine or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		// Casting before super.setTool means a tool of the wrong type throws before the base class
		// changes anything.
		drawLine = (DrawLine) tool;
		super.setTool(drawLine);

		setting = true;
		bPen.setPen(drawLine.getPen());
		// Uses the same RotateEditor button mapping as the combo filled in initComponents.
		cbButton.setSelectedIndex(RotateEditor.buttonIndex(drawLine.getButton()));
		cbEnableDraw.setSelected(drawLine.getEnableDraw());
		cbEnableSelect.setSelected(drawLine.getEnableSelect());
		// Checked once per setTool. Lines drawn on the chart afterwards do not enable the button
		// until setTool runs again.
		bRemoveAll.setEnabled(drawLine.getLines().size() > 0);
		setting = false;
	}

	private void initComponents() throws Exception {
		// Filled before the listener is attached, so filling fires no handler of this class.
		RotateEditor.addButtonsToCombo(cbButton);

		bPen.setBounds(new Rectangle(65, 47, 87, 23));
		bPen.setMnemonic(Language.getString("P").charAt(0));
		bPen.setText(Language.getString("Pen"));

		jLabel1.setDisplayedMnemonic(Language.getString("U").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbButton);
		jLabel1.setText(Language.getString("Button"));
		jLabel1.setBounds(new Rectangle(1, 84, 57, 15));
		cbButton.setBounds(new Rectangle(65, 80, 131, 23));
		cbButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbButton_actionPerformed(e);
			}
		});

		cbEnableDraw.setMnemonic(Language.getString("D").charAt(0));
		cbEnableDraw.setText(Language.getString("Enable_Draw"));
		cbEnableDraw.setBounds(new Rectangle(62, 111, 134, 23));
		cbEnableDraw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbEnableDraw_actionPerformed(e);
			}
		});

		cbEnableSelect.setMnemonic(Language.getString("L").charAt(0));
		cbEnableSelect.setText(Language.getString("Enable_Select"));
		cbEnableSelect.setBounds(new Rectangle(62, 136, 134, 23));
		cbEnableSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbEnableSelect_actionPerformed(e);
			}
		});

		bRemoveAll.setBounds(new Rectangle(65, 167, 131, 23));
		bRemoveAll.setMnemonic(Language.getString("R").charAt(0));
		bRemoveAll.setText(Language.getString("Remove_All"));
		bRemoveAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bRemoveAll_actionPerformed(e);
			}
		});

		add(bPen);
		add(jLabel1);
		add(cbButton);
		add(cbEnableDraw);
		add(cbEnableSelect);
		add(bRemoveAll);
	}

	public void cbButton_actionPerformed(ActionEvent e) {
		if (!setting)
			drawLine.setButton(RotateEditor.selectedButton(cbButton));
	}

	public void cbEnableDraw_actionPerformed(ActionEvent e) {
		if (!setting)
			drawLine.setEnableDraw(cbEnableDraw.isSelected());
	}

	public void cbEnableSelect_actionPerformed(ActionEvent e) {
		if (!setting)
			drawLine.setEnableSelect(cbEnableSelect.isSelected());
	}

	/**
	 * Deselects and removes every line the tool holds, and repaints the chart.
	 */
	public void bRemoveAll_actionPerformed(ActionEvent e) {
		// The selection is cleared first so the tool is not left pointing at a line that is no
		// longer in its list. invalidate then repaints without the lines.
		drawLine.setSelected(null);
		drawLine.getLines().clear();
		drawLine.invalidate();
		// The list is now empty, so the button is disabled until a later setTool finds lines
		// again.
		bRemoveAll.setEnabled(false);
	}
}
