/*
 * Builds the form that edits a GanttTool beside the series combo of ToolSeriesEditor. setTool
 * loads two allow boxes, two cursor combos and a pixel spinner with the inherited setting flag
 * raised. enableControls then ties each cursor combo and the spinner to their allow box. The allow
 * handlers write the flag into the tool and call enableControls again, so the dependent controls
 * switch on and off with the boxes. The cursor combos and the spinner write back only while the
 * flag is down.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.Utils;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.GanttTool;
import com.talverex.teechart.tools.Tool;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a GanttTool: whether bars can be moved and resized, the cursors shown for each,
 * and the smallest bar width in pixels a resize leaves.
 */
public class GanttToolEditor extends ToolSeriesEditor {
	GanttTool ganttTool;

	JCheckBox cbAllowDrag = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	JComboBox cbCursorDrag = new JComboBox();
	JCheckBox cbAllowResize = new JCheckBox();
	JLabel jLabel2 = new JLabel();
	JComboBox cbCursorResize = new JComboBox();
	JLabel jLabel3 = new JLabel();
	/**
	 * A default JSpinner, so its model is a SpinnerNumberModel holding Integers with no bounds.
	 * This is what lets spMinPixels_stateChanged cast the value to Integer.
	 */
	JSpinner spMinPixels = new JSpinner();

	public GanttToolEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a GanttTool or the cast throws. super.setTool fills the series combo; the
	 * tool acts only while its series is a Gantt.
	 */
	public void setTool(Tool tool) {
		// Casting before super.setTool means a tool of the wrong type throws before the base class
		// changes anything.
		ganttTool = (GanttTool) tool;
		super.setTool(ganttTool);

		setting = true;
		cbAllowDrag.setSelected(ganttTool.getAllowDrag());
		cbAllowResize.setSelected(ganttTool.getAllowResize());
		// Utils.addCursorsToCombo lists the cursors by their type number.
		cbCursorDrag.setSelectedIndex(ganttTool.getCursorDrag().getType());
		cbCursorResize.setSelectedIndex(ganttTool.getCursorResize().getType());
		// Boxed as an Integer to match the model's value type. setValue fires stateChanged, and
		// the raised flag stops it.
		spMinPixels.setValue(new Integer(ganttTool.getMinPixels()));
		// Reads the tool rather than the boxes, so the enabled states follow what was just loaded.
		enableControls();
		setting = false;
	}

	private void enableControls() {
		// Resizing uses both its cursor and the minimum width, so those two share the resize flag.
		// With Allow Drag on and Allow Resize off, the drag cursor combo stays enabled while the
		// resize combo and the spinner are greyed.
		cbCursorDrag.setEnabled(ganttTool.getAllowDrag());
		cbCursorResize.setEnabled(ganttTool.getAllowResize());
		spMinPixels.setEnabled(ganttTool.getAllowResize());
	}

	private void initComponents() throws Exception {
		// Both combos get the same list, so in each one the index equals the cursor type number.
		Utils.addCursorsToCombo(cbCursorDrag);
		Utils.addCursorsToCombo(cbCursorResize);

		cbAllowDrag.setMnemonic(Language.getString("D").charAt(0));
		cbAllowDrag.setText(Language.getString("Allow_Drag"));
		cbAllowDrag.setBounds(new Rectangle(62, 47, 134, 23));
		cbAllowDrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAllowDrag_actionPerformed(e);
			}
		});

		jLabel1.setDisplayedMnemonic(Language.getString("C").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(cbCursorDrag);
		jLabel1.setText(Language.getString("Cursor"));
		jLabel1.setBounds(new Rectangle(1, 78, 57, 15));
		cbCursorDrag.setBounds(new Rectangle(65, 74, 131, 23));
		cbCursorDrag.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCursorDrag_actionPerformed(e);
			}
		});

		cbAllowResize.setMnemonic(Language.getString("R").charAt(0));
		cbAllowResize.setText(Language.getString("Allow_Resize"));
		cbAllowResize.setBounds(new Rectangle(62, 107, 134, 23));
		cbAllowResize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAllowResize_actionPerformed(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("U").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(cbCursorResize);
		jLabel2.setText(Language.getString("Cursor"));
		jLabel2.setBounds(new Rectangle(1, 138, 57, 15));
		cbCursorResize.setBounds(new Rectangle(65, 134, 131, 23));
		cbCursorResize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCursorResize_actionPerformed(e);
			}
		});

		jLabel3.setDisplayedMnemonic(Language.getString("M").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(spMinPixels);
		jLabel3.setText(Language.getString("Min_Pixels"));
		jLabel3.setBounds(new Rectangle(1, 171, 57, 15));
		spMinPixels.setBounds(new Rectangle(65, 167, 64, 23));
		spMinPixels.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spMinPixels_stateChanged(e);
			}
		});

		add(cbAllowDrag);
		add(jLabel1);
		add(cbCursorDrag);
		add(cbAllowResize);
		add(jLabel2);
		add(cbCursorResize);
		add(jLabel3);
		add(spMinPixels);
	}

	public void cbAllowDrag_actionPerformed(ActionEvent e) {
		if (!setting) {
			// The tool is written before enableControls, because enableControls reads the tool,
			// not the box.
			ganttTool.setAllowDrag(cbAllowDrag.isSelected());
			enableControls();
		}
	}

	public void cbAllowResize_actionPerformed(ActionEvent e) {
		if (!setting) {
			ganttTool.setAllowResize(cbAllowResize.isSelected());
			enableControls();
		}
	}

	public void cbCursorDrag_actionPerformed(ActionEvent e) {
		// -1 means nothing is selected and is skipped. Otherwise the index is the predefined
		// cursor type, as in DragPointEditor.
		if (!setting && (cbCursorDrag.getSelectedIndex() != -1))
			ganttTool.setCursorDrag(Cursor.getPredefinedCursor(cbCursorDrag.getSelectedIndex()));
	}

	public void cbCursorResize_actionPerformed(ActionEvent e) {
		if (!setting && (cbCursorResize.getSelectedIndex() != -1))
			ganttTool.setCursorResize(Cursor.getPredefinedCursor(cbCursorResize.getSelectedIndex()));
	}

	public void spMinPixels_stateChanged(ChangeEvent e) {
		// Each arrow step or committed edit fires this and writes the new pixel count into the
		// tool at once.
		if (!setting)
			ganttTool.setMinPixels(((Integer) spMinPixels.getValue()).intValue());
	}
}
