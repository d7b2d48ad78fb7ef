/*
 * Builds the form that edits a CursorTool on top of the series combo from ToolSeriesEditor.
 * setTool casts the tool and hands it to the base class first. It then loads the controls with the
 * inherited setting flag raised, so the listeners they fire return early. After that, each
 * listener writes one control into the tool, and the snap box also moves and repaints the cursor.
 * The pen button gets the tool's pen in setTool and has no listener in this class.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.CursorTool;
import com.talverex.teechart.tools.CursorToolStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Editor panel for a CursorTool: which lines it shows, following the mouse, snapping to the
 * series' points, confinement to the chart rectangle and the lines' pen.
 */
public class CursorEditor extends ToolSeriesEditor {
	CursorTool cursorTool;

	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JCheckBox cbFollow = new JCheckBox();
	JCheckBox cbSnap = new JCheckBox();
	JCheckBox cbChartRect = new JCheckBox();
	ButtonPen bPen = new ButtonPen();

	public CursorEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a CursorTool or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		// Casting before super.setTool means a tool of the wrong type throws before the base class
		// changes anything.
		cursorTool = (CursorTool) tool;
		super.setTool(cursorTool);

		// The flag is inherited, and the base class's setTool has finished by now. The loads below
		// fire cbStyle and the check box listeners, which this flag silences.
		setting = true;
		// The style value is the combo index: 0 Horizontal, 1 Vertical, 2 Both.
		cbStyle.setSelectedIndex(cursorTool.getStyle().getValue());
		cbFollow.setSelected(cursorTool.getFollowMouse());
		cbSnap.setSelected(cursorTool.getSnap());
		cbChartRect.setSelected(cursorTool.getUseChartRect());
		// No listener is attached to bPen here; edits made through it go to whatever pen setPen
		// handed it.
		bPen.setPen(cursorTool.getPen());
		setting = false;
	}

	private void initComponents() throws Exception {
		cbStyle.addItem(Language.getString("Horizontal"));
		cbStyle.addItem(Language.getString("Vertical"));
		cbStyle.addItem(Language.getString("Both"));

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

		cbFollow.setMnemonic(Language.getString("F").charAt(0));
		cbFollow.setText(Language.getString("Follow_Mouse1"));
		cbFollow.setBounds(new Rectangle(62, 78, 134, 23));
		cbFollow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbFollow_actionPerformed(e);
			}
		});

		cbSnap.setMnemonic(Language.getString("N").charAt(0));
		cbSnap.setText(Language.getString("Snap"));
		cbSnap.setBounds(new Rectangle(62, 103, 134, 23));
		cbSnap.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbSnap_actionPerformed(e);
			}
		});

		cbChartRect.setMnemonic(Language.getString("U").charAt(0));
		cbChartRect.setText(Language.getString("Use_Chart_Rect"));
		cbChartRect.setBounds(new Rectangle(62, 128, 134, 23));
		cbChartRect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbChartRect_actionPerformed(e);
			}
		});

		bPen.setBounds(new Rectangle(65, 158, 87, 23));
		bPen.setMnemonic(Language.getString("P").charAt(0));
		bPen.setText(Language.getString("Pen"));

		add(jLabel1);
		add(cbStyle);
		add(cbFollow);
		add(cbSnap);
		add(cbChartRect);
		add(bPen);
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		// Index 0 gives HORIZONTAL and 1 gives VERTICAL. Anything else, including -1 with nothing
		// selected, gives BOTH.
		if (!setting)
			switch (cbStyle.getSelectedIndex()) {
			case 0:
				cursorTool.setStyle(CursorToolStyle.HORIZONTAL);
				break;
			case 1:
				cursorTool.setStyle(CursorToolStyle.VERTICAL);
				break;
			default:
				cursorTool.setStyle(CursorToolStyle.BOTH);
			}
	}

	public void cbFollow_actionPerformed(ActionEvent e) {
		if (!setting)
			cursorTool.setFollowMouse(cbFollow.isSelected());
	}

	/**
	 * Turning snap on moves the lines to the nearest point of the series at once.
	 */
	public void cbSnap_actionPerformed(ActionEvent e) {
		// snapToPoint runs only after reading back getSnap, so it follows what the tool holds. The
		// repaint runs whether snap was turned on or off, so the chart shows the change at once.
		if (!setting) {
			cursorTool.setSnap(cbSnap.isSelected());
			if (cursorTool.getSnap())
				cursorTool.snapToPoint();
			cursorTool.invalidate();
		}
	}

	public void cbChartRect_actionPerformed(ActionEvent e) {
		// Like cbFollow, a plain copy of the box into the tool, skipped while setTool loads.
		if (!setting)
			cursorTool.setUseChartRect(cbChartRect.isSelected());
	}
}
