package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Rotate;
import com.talverex.teechart.tools.RotateStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a Rotate tool: inverted dragging, what a drag rotates (all, rotation or
 * elevation), the mouse button and the outline pen drawn while rotating.
 */
public class RotateEditor extends BaseToolsEditor {
	/**
	 * True while setTool loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	/**
	 * Set by setTool. Every handler below reads it.
	 */
	Rotate rotate;

	JCheckBox cbInverted = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	JComboBox cbButton = new JComboBox();
	ButtonPen bOutline = new ButtonPen();

	public RotateEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a Rotate or the cast throws.
	 */
	public void setTool(Tool tool) {
		setting = true;
		rotate = (Rotate) tool;

		cbInverted.setSelected(rotate.getInverted());
		// The style value is the combo index: 0 All, 1 Rotation, 2 Elevation.
		cbStyle.setSelectedIndex(rotate.getStyle().getValue());
		// Buttons 1 to 3 (left, middle, right) sit at indexes 0 to 2.
		cbButton.setSelectedIndex(buttonIndex(rotate.getButton()));
		bOutline.setPen(rotate.getPen());

		setting = false;
	}

	/**
	 * MouseEvent.BUTTON1 to BUTTON3 as index 0 to 2; any other button shows as the left one.
	 */
	static int buttonIndex(int button) {
		// For example, BUTTON2 gives 2 - 1 = 1, and NOBUTTON (0) falls to 0.
		if ((button >= MouseEvent.BUTTON1) && (button <= MouseEvent.BUTTON3))
			return button - MouseEvent.BUTTON1;
		else
			return 0;
	}

	/**
	 * The mouse button chosen in a combo filled by addButtonsToCombo; the left one while none is
	 * chosen.
	 */
	static int selectedButton(JComboBox combo) {
		// For example, index 2 gives BUTTON1 + 2 = BUTTON3. Index -1 is clamped to 0, which gives
		// the left button.
		return MouseEvent.BUTTON1 + Math.max(0, combo.getSelectedIndex());
	}

	/**
	 * Fills a combo with the three mouse buttons in the order buttonIndex maps to.
	 */
	static void addButtonsToCombo(JComboBox combo) {
		// DrawLineEditor fills its combo with this method too. Reordering these items breaks the
		// index arithmetic in buttonIndex and selectedButton.
		combo.addItem(Language.getString("Left"));
		combo.addItem(Language.getString("Middle"));
		combo.addItem(Language.getString("Right"));
	}

	private void initComponents() throws Exception {
		// There is no layout manager, so every control is placed by its bounds.
		this.setLayout(null);

		// The item order must follow the RotateStyle values, because setTool uses getValue()
		// directly as the index.
		cbStyle.addItem(Language.getString("All"));
		cbStyle.addItem(Language.getString("Rotation"));
		cbStyle.addItem(Language.getString("Elevation"));
		addButtonsToCombo(cbButton);

		cbInverted.setMnemonic(Language.getString("I").charAt(0));
		cbInverted.setText(Language.getString("Inverted"));
		cbInverted.setBounds(new Rectangle(65, 13, 131, 23));
		cbInverted.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbInverted_actionPerformed(e);
			}
		});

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

		jLabel2.setDisplayedMnemonic(Language.getString("M").charAt(0));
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

		bOutline.setBounds(new Rectangle(65, 113, 87, 23));
		bOutline.setMnemonic(Language.getString("O").charAt(0));
		bOutline.setText(Language.getString("Outline"));

		add(cbInverted);
		add(jLabel1);
		add(cbStyle);
		add(jLabel2);
		add(cbButton);
		add(bOutline);
	}

	public void cbInverted_actionPerformed(ActionEvent e) {
		if (!setting)
			rotate.setInverted(cbInverted.isSelected());
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		if (!setting)
			switch (cbStyle.getSelectedIndex()) {
			case 1:
				rotate.setStyle(RotateStyle.ROTATION);
				break;
			case 2:
				rotate.setStyle(RotateStyle.ELEVATION);
				break;
			default:
				rotate.setStyle(RotateStyle.ALL);
			}
	}

	public void cbButton_actionPerformed(ActionEvent e) {
		if (!setting)
			rotate.setButton(selectedButton(cbButton));
	}
}
