/*
 * Builds the form that edits a ColorLine tool and keeps the tool in step with it. setTool loads
 * the tool into the controls with the setting flag raised, so the listeners those loads fire
 * return early. After that, each listener writes one control straight into the tool. The value
 * field writes on every key release and has no flag check. The style combo and enableValue work as
 * a pair: the value field is editable only while the style is Custom. Every handler reads
 * colorLine, so setTool must run before any control is used.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.tools.ColorLine;
import com.talverex.teechart.tools.ColorLineStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Editor panel for a ColorLine tool. Below the axis combo and pen button of AxisToolEdit: the
 * line's value and style, and the dragging and drawing options.
 */
public class ColorLineEditor extends AxisToolEdit {
	/**
	 * True while setTool loads values, so the listeners fired then skip writing back. This flag is
	 * separate from the base class's private flag.
	 */
	boolean setting;
	/**
	 * The same object super.setTool received, kept with its ColorLine type so the calls below need
	 * no cast.
	 */
	ColorLine colorLine;

	JLabel jLabel1 = new JLabel();
	JTextField tbValue = new JTextField();
	JLabel jLabel2 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JCheckBox cbAllowDrag = new JCheckBox();
	JCheckBox cbDragRepaint = new JCheckBox();
	JCheckBox cbNoLimitDrag = new JCheckBox();
	JCheckBox cbDraw3D = new JCheckBox();
	JCheckBox cbDrawBehind = new JCheckBox();

	public ColorLineEditor() {
		super();

		// A failure while building is only printed. The add calls come last in initComponents, so
		// a failure before them leaves none of this editor's controls on the panel.
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a ColorLine or the cast throws. super.setTool runs first to fill the axis
	 * combo and the pen button.
	 */
	public void setTool(Tool tool) {
		// Each setSelected and setSelectedIndex below fires its listener, and with the flag up
		// those listeners leave the tool alone.
		setting = true;
		super.setTool(tool);
		colorLine = (ColorLine) tool;

		// setText raises no key event, so tbValue_keyReleased does not run here.
		tbValue.setText(String.valueOf(colorLine.getValue()));
		// The style value is the combo index: 0 Custom, 1 Maximum, 2 Center, 3 Minimum.
		cbStyle.setSelectedIndex(colorLine.getStyle().getValue());
		cbAllowDrag.setSelected(colorLine.getAllowDrag());
		cbDragRepaint.setSelected(colorLine.getDragRepaint());
		cbNoLimitDrag.setSelected(colorLine.getNoLimitDrag());
		cbDraw3D.setSelected(colorLine.getDraw3D());
		cbDrawBehind.setSelected(colorLine.getDrawBehind());
		// Runs after the style combo is loaded, so the field's enabled state matches the tool's
		// style.
		enableValue();

		setting = false;
	}

	/**
	 * Only the Custom style uses the stored value; the others follow the axis range.
	 */
	private void enableValue() {
		// For example, with style Maximum the value field is greyed out.
		tbValue.setEnabled(colorLine.getStyle() == ColorLineStyle.CUSTOM);
	}

	private void initComponents() throws Exception {
		// This item order is the mapping used both by setTool, which selects by style value, and
		// by the switch in cbStyle_actionPerformed. Reordering items means changing both.
		cbStyle.addItem(Language.getString("Custom"));
		cbStyle.addItem(Language.getString("Maximum"));
		cbStyle.addItem(Language.getString("Center"));
		cbStyle.addItem(Language.getString("Minimum"));

		jLabel1.setDisplayedMnemonic(Language.getString("V").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(tbValue);
		jLabel1.setText(Language.getString("Value"));
		// Absolute bounds: labels sit at x 1 and fields at x 50, and the check boxes form a second
		// column at x 180, 25 pixels apart.
		jLabel1.setBounds(new Rectangle(1, 85, 42, 15));
		tbValue.setBounds(new Rectangle(50, 82, 77, 20));
		tbValue.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbValue_keyReleased(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("S").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(cbStyle);
		jLabel2.setText(Language.getString("Style"));
		jLabel2.setBounds(new Rectangle(1, 114, 42, 15));
		cbStyle.setBounds(new Rectangle(50, 110, 113, 23));
		cbStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStyle_actionPerformed(e);
			}
		});

		cbAllowDrag.setMnemonic(Language.getString("D").charAt(0));
		cbAllowDrag.setText(Language.getString("Allow_Drag"));
		cbAllowDrag.setBounds(new Rectangle(180, 13, 130, 23));
		cbAllowDrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAllowDrag_actionPerformed(e);
			}
		});

		cbDragRepaint.setMnemonic(Language.getString("R").charAt(0));
		cbDragRepaint.setText(Language.getString("Drag_Repaint"));
		cbDragRepaint.setBounds(new Rectangle(180, 38, 130, 23));
		cbDragRepaint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbDragRepaint_actionPerformed(e);
			}
		});

		cbNoLimitDrag.setMnemonic(Language.getString("N").charAt(0));
		cbNoLimitDrag.setText(Language.getString("No_Limit_Drag"));
		cbNoLimitDrag.setBounds(new Rectangle(180, 63, 130, 23));
		cbNoLimitDrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbNoLimitDrag_actionPerformed(e);
			}
		});

		cbDraw3D.setMnemonic(Language.getString("3").charAt(0));
		cbDraw3D.setText(Language.getString("Draw_3D"));
		cbDraw3D.setBounds(new Rectangle(180, 88, 130, 23));
		cbDraw3D.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbDraw3D_actionPerformed(e);
			}
		});

		cbDrawBehind.setMnemonic(Language.getString("B").charAt(0));
		cbDrawBehind.setText(Language.getString("Draw_Behind"));
		cbDrawBehind.setBounds(new Rectangle(180, 113, 130, 23));
		cbDrawBehind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbDrawBehind_actionPerformed(e);
			}
		});

		add(jLabel1);
		add(tbValue);
		add(jLabel2);
		add(cbStyle);
		add(cbAllowDrag);
		add(cbDragRepaint);
		add(cbNoLimitDrag);
		add(cbDraw3D);
		add(cbDrawBehind);
	}

	/**
	 * Runs on each key release, so the line follows every keystroke. Text that does not parse
	 * sets 0.
	 */
	public void tbValue_keyReleased(KeyEvent e) {
		// Needs no setting guard, because setTool fills the field with setText and never raises a
		// key event. Typing 1 then 2 sets 1, then 12.
		colorLine.setValue(Utils.stringToDouble(tbValue.getText(), 0.0d));
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		if (!setting) {
			// Index 0, and any index outside 1 to 3 such as -1 with nothing selected, falls to
			// CUSTOM. Picking Center gives index 2, the style becomes CENTER, and enableValue
			// disables the field.
			switch (cbStyle.getSelectedIndex()) {
			case 1:
				colorLine.setStyle(ColorLineStyle.MAXIMUM);
				break;
			case 2:
				colorLine.setStyle(ColorLineStyle.CENTER);
				break;
			case 3:
				colorLine.setStyle(ColorLineStyle.MINIMUM);
				break;
			default:
				colorLine.setStyle(ColorLineStyle.CUSTOM);
			}
			enableValue();
		}
	}

	/**
	 * Each check box handler copies its state into the matching ColorLine property and does
	 * nothing more.
	 */
	public void cbAllowDrag_actionPerformed(ActionEvent e) {
		if (!setting)
			colorLine.setAllowDrag(cbAllowDrag.isSelected());
	}

	public void cbDragRepaint_actionPerformed(ActionEvent e) {
		if (!setting)
			colorLine.setDragRepaint(cbDragRepaint.isSelected());
	}

	public void cbNoLimitDrag_actionPerformed(ActionEvent e) {
		if (!setting)
			colorLine.setNoLimitDrag(cbNoLimitDrag.isSelected());
	}

	public void cbDraw3D_actionPerformed(ActionEvent e) {
		if (!setting)
			colorLine.setDraw3D(cbDraw3D.isSelected());
	}

	public void cbDrawBehind_actionPerformed(ActionEvent e) {
		if (!setting)
			colorLine.setDrawBehind(cbDrawBehind.isSelected());
	}
}
