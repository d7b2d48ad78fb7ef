/*
 * Builds the form that edits a DragPoint tool beside the series combo of ToolSeriesEditor. Three
 * combos map to tool properties by index. The style maps by its value, the mouse button through
 * RotateEditor's shared helpers, and the cursor by its predefined type number. setTool loads all
 * three with the inherited setting flag raised. The listeners write the chosen item back only
 * while the flag is down.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.Utils;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.DragPoint;
import com.talverex.teechart.tools.DragPointStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a DragPoint tool: the direction points are dragged in, the mouse button that
 * drags and the cursor shown over a point.
 */
public class DragPointEditor extends ToolSeriesEditor {
	DragPoint dragPoint;

	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	JComboBox cbButton = new JComboBox();
	JLabel jLabel3 = new JLabel();
	JComboBox cbCursor = new JComboBox();

	public DragPointEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a DragPoint or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		// Casting before super.setTool means a tool of the wrong type throws before the base class
		// changes anything.
		dragPoint = (DragPoint) tool;
		super.setTool(dragPoint);

		setting = true;
		// The style value is the combo index: 0 X, 1 Y, 2 Both.
		cbStyle.setSelectedIndex(dragPoint.getStyle().getValue());
		// buttonIndex and addButtonsToCombo both come from RotateEditor, so the index returned
		// matches the item order filled in initComponents.
		cbButton.setSelectedIndex(RotateEditor.buttonIndex(dragPoint.getButton()));
		// Utils.addCursorsToCombo lists the cursors by their type number.
		cbCursor.setSelectedIndex(dragPoint.getCursor().getType());
		setting = false;
	}

	/**
	 * The combos are filled before their listeners are attached, so filling them fires none of
	 * this class's handlers.
	 */
	private void initComponents() throws Exception {
		cbStyle.addItem(Language.getString("X"));
		cbStyle.addItem(Language.getString("Y"));
		cbStyle.addItem(Language.getString("Both"));
		RotateEditor.addButtonsToCombo(cbButton);
		Utils.addCursorsToCombo(cbCursor);

		jLabel1.setDisplayedMnemonic(Language.getString("S").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(1, 51, 57, 15));
		cbStyle.setBounds(new Rectangle(65, 47, 131, 23));
		cbStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStyle_actionPerformed(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("U").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(cbButton);
		jLabel2.setText(Language.getString("Button"));
		jLabel2.setBounds(new Rectangle(1, 84, 57, 15));
		cbButton.setBounds(new Rectangle(65, 80, 131, 23));
		cbButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbButton_actionPerformed(e);
			}
		});

		jLabel3.setDisplayedMnemonic(Language.getString("C").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(cbCursor);
		jLabel3.setText(Language.getString("Cursor"));
		jLabel3.setBounds(new Rectangle(1, 117, 57, 15));
		cbCursor.setBounds(new Rectangle(65, 113, 131, 23));
		cbCursor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCursor_actionPerformed(e);
			}
		});

		add(jLabel1);
		add(cbStyle);
		add(jLabel2);
		add(cbButton);
		add(jLabel3);
		add(cbCursor);
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		// Index 0 gives X and 1 gives Y. Anything else, including -1, gives BOTH.
		if (!setting)
			switch (cbStyle.getSelectedIndex()) {
			case 0:
				dragPoint.setStyle(DragPointStyle.X);
				break;
			case 1:
				dragPoint.setStyle(DragPointStyle.Y);
				break;
			default:
				dragPoint.setStyle(DragPointStyle.BOTH);
			}
	}

	public void cbButton_actionPerformed(ActionEvent e) {
		if (!setting)
			dragPoint.setButton(RotateEditor.selectedButton(cbButton));
	}

	public void cbCursor_actionPerformed(ActionEvent e) {
		// -1 means nothing is selected and is skipped. Otherwise the index is used as the cursor
		// type: index 12, the hand cursor's type, gives Cursor.getPredefinedCursor(12), the hand
		// cursor.
		if (!setting && (cbCursor.getSelectedIndex() != -1))
			dragPoint.setCursor(Cursor.getPredefinedCursor(cbCursor.getSelectedIndex()));
	}
}
