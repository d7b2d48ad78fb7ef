/*
 * Builds a tabbed Swing editor for one annotation tool and writes each user edit straight back to
 * it. setTool casts the tool, raises the setting flag, and copies its text, alignment, position,
 * cursor and callout settings into the Options and Callout controls. On its first call it also
 * builds a ShapeEditor over the same tab pane. Every listener is registered once in initComponents
 * and forwards to a handler. All handlers except the text one ignore events while setting is true.
 * Combo indices are tied to enum values by fixed index mappings, so reordering combo items changes
 * both loading and saving.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.ShapeEditor;
import com.talverex.teechart.editors.Utils;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ArrowHeadStyle;
import com.talverex.teechart.tools.Annotation;
import com.talverex.teechart.tools.AnnotationCallout;
import com.talverex.teechart.tools.AnnotationPosition;
import com.talverex.teechart.tools.PageNumber;
import com.talverex.teechart.tools.Tool;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for an Annotation tool (and for PageNumber, whose text is made by the tool). An
 * Options tab holds the text, its alignment, the position and the cursor; the shape's Format,
 * Text, Gradient, Shadow and Bevels tabs come from ShapeEditor; a Callout tab holds the callout's
 * visibility, arrow and target point.
 */
public class AnnotationEditor extends BaseToolsEditor {
	/**
	 * True while setTool loads the controls, so the listeners they fire do not write back.
	 */
	boolean setting;
	/**
	 * Every handler reads this without a null check, so setTool must run before any control is
	 * used.
	 */
	Annotation annotation;
	/**
	 * Null until the first setTool call. Later calls reuse it through setShape.
	 */
	ShapeEditor shapeEditor;

	JTabbedPane jTabbedPane1 = new JTabbedPane();

	/**
	 * The Options tab panel. Its controls are placed by absolute bounds.
	 */
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JTextArea memoText = new JTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JComboBox cbTextAlign = new JComboBox();
	JLabel jLabel3 = new JLabel();
	JComboBox cbPosition = new JComboBox();
	JLabel jLabel4 = new JLabel();
	/**
	 * The default JSpinner model holds Integer values with no bounds and a step of 1, which is why
	 * the handlers cast getValue to Integer.
	 */
	JSpinner spLeft = new JSpinner();
	JLabel jLabel5 = new JLabel();
	JSpinner spTop = new JSpinner();
	JLabel jLabel6 = new JLabel();
	JComboBox cbCursor = new JComboBox();

	/**
	 * The Callout tab panel, laid out the same way as the Options panel.
	 */
	JPanel jPanel2 = new JPanel();
	JCheckBox cbCallVisible = new JCheckBox();
	/**
	 * Given the callout's arrow pen in setTool. No listener is attached to it here.
	 */
	ButtonPen bArrow = new ButtonPen();
	JLabel jLabel7 = new JLabel();
	JComboBox cbHead = new JComboBox();
	JLabel jLabel8 = new JLabel();
	JSpinner spHeadSize = new JSpinner();
	JLabel jLabel9 = new JLabel();
	JSpinner spDistance = new JSpinner();
	JLabel jLabel10 = new JLabel();
	JSpinner spCallX = new JSpinner();
	JLabel jLabel11 = new JLabel();
	JSpinner spCallY = new JSpinner();

	public AnnotationEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be an Annotation or the cast throws. The shape's tabs are added the first time
	 * only; later calls point the same shape editor at the new tool's shape.
	 */
	public void setTool(Tool tool) {
		setting = true;
		annotation = (Annotation) tool;

		memoText.setText(annotation.getText());
		// A PageNumber makes its own text, so its text is shown but cannot be edited.
		memoText.setEditable(!(annotation instanceof PageNumber));

		// The combo order Left, Center, Right maps to NEAR, CENTER and FAR.
		if (annotation.getTextAlign() == StringAlignment.CENTER)
			cbTextAlign.setSelectedIndex(1);
		else if (annotation.getTextAlign() == StringAlignment.FAR)
			cbTextAlign.setSelectedIndex(2);
		else
			cbTextAlign.setSelectedIndex(0);

		// Index 4 is Custom; otherwise the position value is the combo index.
		if (annotation.getShape().getCustomPosition())
			cbPosition.setSelectedIndex(4);
		else
			cbPosition.setSelectedIndex(annotation.getPosition().getValue());

		// The spinners always show the shape's left and top, but enablePosition lets them be
		// edited only when the shape has a custom position.
		spLeft.setValue(new Integer(annotation.getShape().getLeft()));
		spTop.setValue(new Integer(annotation.getShape().getTop()));
		enablePosition();

		// Utils.addCursorsToCombo lists the cursors by their type number.
		cbCursor.setSelectedIndex(annotation.getCursor().getType());

		// The callout is fetched once and read for all seven callout controls.
		AnnotationCallout callout = annotation.getCallout();
		cbCallVisible.setSelected(callout.getVisible());
		bArrow.setPen(callout.getArrow());
		// The index is loaded from the style's value, while cbHead_actionPerformed maps index 1 to
		// LINE, 2 to SOLID and any other index to NONE.
		cbHead.setSelectedIndex(callout.getArrowHead().getValue());
		spHeadSize.setValue(new Integer(callout.getArrowHeadSize()));
		spDistance.setValue(new Integer(callout.getDistance()));
		spCallX.setValue(new Integer(callout.getXPosition()));
		spCallY.setValue(new Integer(callout.getYPosition()));

		if (shapeEditor == null) {
			// Adds Format, Text, Gradient, Shadow and Bevels after Options; Callout moves last.
			shapeEditor = new ShapeEditor(jTabbedPane1, annotation.getShape());
			jTabbedPane1.remove(jPanel2);
			jTabbedPane1.add(jPanel2, Language.getString("Callout"));
		} else
			shapeEditor.setShape(annotation.getShape());

		// Cleared only at the end, so this class's guarded handlers ignored the events from every
		// load above.
		setting = false;
	}

	/**
	 * Reads the flag from the shape rather than from the combo, so it reflects what the annotation
	 * holds after a handler has written it.
	 */
	private void enablePosition() {
		boolean custom = annotation.getShape().getCustomPosition();
		spLeft.setEnabled(custom);
		spTop.setEnabled(custom);
	}

	private void initComponents() throws Exception {
		// BorderLayout lets the tab pane fill the editor. The panels inside the tabs use null
		// layouts with absolute bounds.
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(400, 260));

		// Items are added before any listener is registered, so filling the combos calls no
		// handler. Their order fixes the index mappings used in setTool and in the handlers.
		cbTextAlign.addItem(Language.getString("Left"));
		cbTextAlign.addItem(Language.getString("Center"));
		cbTextAlign.addItem(Language.getString("Right"));

		// Indices 0 to 3 are the four corners, handled in this order in
		// cbPosition_actionPerformed. Index 4 is Custom.
		cbPosition.addItem(Language.getString("Left_Top"));
		cbPosition.addItem(Language.getString("Left_Bottom"));
		cbPosition.addItem(Language.getString("Right_Top"));
		cbPosition.addItem(Language.getString("Right_Bottom"));
		cbPosition.addItem(Language.getString("Custom"));

		Utils.addCursorsToCombo(cbCursor);

		cbHead.addItem(Language.getString("None"));
		cbHead.addItem(Language.getString("Line"));
		cbHead.addItem(Language.getString("Solid"));

		// Options tab
		jPanel1.setLayout(null);
		// Each mnemonic is the first character of a localized string, so each translation picks
		// its own key.
		jLabel1.setDisplayedMnemonic(Language.getString("T").charAt(0));
		jLabel1.setLabelFor(memoText);
		jLabel1.setText(Language.getString("Text"));
		jLabel1.setBounds(new Rectangle(9, 8, 120, 15));
		jScrollPane1.setBounds(new Rectangle(9, 25, 180, 88));
		jScrollPane1.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(165, 163, 151)));
		// The text area sits inside the scroll pane's viewport, so long text scrolls within the
		// 180 by 88 bounds.
		jScrollPane1.getViewport().add(memoText);
		memoText.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				memoText_keyReleased(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("G").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(cbTextAlign);
		jLabel2.setText(Language.getString("Text_Alignment"));
		jLabel2.setBounds(new Rectangle(9, 125, 80, 15));
		cbTextAlign.setBounds(new Rectangle(95, 121, 94, 23));
		cbTextAlign.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbTextAlign_actionPerformed(e);
			}
		});

		jLabel6.setDisplayedMnemonic(Language.getString("U").charAt(0));
		jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel6.setLabelFor(cbCursor);
		jLabel6.setText(Language.getString("Cursor"));
		jLabel6.setBounds(new Rectangle(9, 156, 80, 15));
		cbCursor.setBounds(new Rectangle(95, 152, 94, 23));
		cbCursor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCursor_actionPerformed(e);
			}
		});

		jLabel3.setDisplayedMnemonic(Language.getString("P").charAt(0));
		jLabel3.setLabelFor(cbPosition);
		jLabel3.setText(Language.getString("Position"));
		jLabel3.setBounds(new Rectangle(205, 8, 120, 15));
		cbPosition.setBounds(new Rectangle(205, 25, 113, 23));
		cbPosition.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbPosition_actionPerformed(e);
			}
		});

		jLabel4.setDisplayedMnemonic(Language.getString("L").charAt(0));
		jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel4.setLabelFor(spLeft);
		jLabel4.setText(Language.getString("Left"));
		jLabel4.setBounds(new Rectangle(205, 62, 40, 15));
		spLeft.setBounds(new Rectangle(252, 58, 66, 23));
		spLeft.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spLeft_stateChanged(e);
			}
		});

		jLabel5.setDisplayedMnemonic(Language.getString("O").charAt(0));
		jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel5.setLabelFor(spTop);
		jLabel5.setText(Language.getString("Top"));
		jLabel5.setBounds(new Rectangle(205, 93, 40, 15));
		spTop.setBounds(new Rectangle(252, 89, 66, 23));
		spTop.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spTop_stateChanged(e);
			}
		});

		jPanel1.add(jLabel1);
		jPanel1.add(jScrollPane1);
		jPanel1.add(jLabel2);
		jPanel1.add(cbTextAlign);
		jPanel1.add(jLabel6);
		jPanel1.add(cbCursor);
		jPanel1.add(jLabel3);
		jPanel1.add(cbPosition);
		jPanel1.add(jLabel4);
		jPanel1.add(spLeft);
		jPanel1.add(jLabel5);
		jPanel1.add(spTop);

		// Callout tab
		jPanel2.setLayout(null);
		cbCallVisible.setMnemonic(Language.getString("V").charAt(0));
		cbCallVisible.setText(Language.getString("Visible"));
		cbCallVisible.setBounds(new Rectangle(9, 8, 100, 23));
		cbCallVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCallVisible_actionPerformed(e);
			}
		});

		bArrow.setBounds(new Rectangle(12, 38, 87, 23));
		bArrow.setMnemonic(Language.getString("A").charAt(0));
		bArrow.setText(Language.getString("Arrow"));

		jLabel7.setDisplayedMnemonic(Language.getString("H").charAt(0));
		jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel7.setLabelFor(cbHead);
		jLabel7.setText(Language.getString("Head"));
		jLabel7.setBounds(new Rectangle(1, 76, 60, 15));
		cbHead.setBounds(new Rectangle(68, 72, 90, 23));
		cbHead.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbHead_actionPerformed(e);
			}
		});

		jLabel8.setDisplayedMnemonic(Language.getString("S").charAt(0));
		jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel8.setLabelFor(spHeadSize);
		jLabel8.setText(Language.getString("Size"));
		jLabel8.setBounds(new Rectangle(1, 107, 60, 15));
		spHeadSize.setBounds(new Rectangle(68, 103, 60, 23));
		spHeadSize.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spHeadSize_stateChanged(e);
			}
		});

		jLabel9.setDisplayedMnemonic(Language.getString("D").charAt(0));
		jLabel9.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel9.setLabelFor(spDistance);
		jLabel9.setText(Language.getString("Distance"));
		jLabel9.setBounds(new Rectangle(1, 138, 60, 15));
		spDistance.setBounds(new Rectangle(68, 134, 60, 23));
		spDistance.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spDistance_stateChanged(e);
			}
		});

		jLabel10.setDisplayedMnemonic(Language.getString("X").charAt(0));
		jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel10.setLabelFor(spCallX);
		jLabel10.setText("X");
		jLabel10.setBounds(new Rectangle(170, 76, 20, 15));
		spCallX.setBounds(new Rectangle(197, 72, 66, 23));
		spCallX.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spCallX_stateChanged(e);
			}
		});

		jLabel11.setDisplayedMnemonic(Language.getString("Y").charAt(0));
		jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel11.setLabelFor(spCallY);
		jLabel11.setText("Y");
		jLabel11.setBounds(new Rectangle(170, 107, 20, 15));
		spCallY.setBounds(new Rectangle(197, 103, 66, 23));
		spCallY.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spCallY_stateChanged(e);
			}
		});

		jPanel2.add(cbCallVisible);
		jPanel2.add(bArrow);
		jPanel2.add(jLabel7);
		jPanel2.add(cbHead);
		jPanel2.add(jLabel8);
		jPanel2.add(spHeadSize);
		jPanel2.add(jLabel9);
		jPanel2.add(spDistance);
		jPanel2.add(jLabel10);
		jPanel2.add(spCallX);
		jPanel2.add(jLabel11);
		jPanel2.add(spCallY);

		// Only these two tabs exist until the first setTool call adds the shape tabs.
		jTabbedPane1.add(jPanel1, Language.getString("Options"));
		jTabbedPane1.add(jPanel2, Language.getString("Callout"));
		this.add(jTabbedPane1, BorderLayout.CENTER);
	}

	/**
	 * Runs on each key release, so the annotation follows every keystroke.
	 */
	public void memoText_keyReleased(KeyEvent e) {
		// A PageNumber leaves the text area read-only, so its key releases change nothing.
		if (memoText.isEditable())
			annotation.setText(memoText.getText());
	}

	public void cbTextAlign_actionPerformed(ActionEvent e) {
		// Index 0, and any other index including -1 when nothing is selected, falls to NEAR.
		if (!setting)
			switch (cbTextAlign.getSelectedIndex()) {
			case 1:
				annotation.setTextAlign(StringAlignment.CENTER);
				break;
			case 2:
				annotation.setTextAlign(StringAlignment.FAR);
				break;
			default:
				annotation.setTextAlign(StringAlignment.NEAR);
			}
	}

	/**
	 * Custom keeps the annotation where it was last drawn and lets the Left and Top spinners move
	 * it; the other items place it at a corner of the chart.
	 */
	public void cbPosition_actionPerformed(ActionEvent e) {
		if (!setting) {
			switch (cbPosition.getSelectedIndex()) {
			case 0:
				setCornerPosition(AnnotationPosition.LEFTTOP);
				break;
			case 1:
				setCornerPosition(AnnotationPosition.LEFTBOTTOM);
				break;
			case 2:
				setCornerPosition(AnnotationPosition.RIGHTTOP);
				break;
			case 3:
				setCornerPosition(AnnotationPosition.RIGHTBOTTOM);
				break;
			default:
				// Custom copies the drawn bounds into left and top. An annotation drawn at x 40, y
				// 25 therefore stays at 40, 25, and the spinners show those numbers.
				annotation.setLeft(annotation.getShape().getShapeBounds().x);
				annotation.setTop(annotation.getShape().getShapeBounds().y);
				// The flag is raised around the spinner updates so that their change events do not
				// write the same values back and invalidate again.
				setting = true;
				spLeft.setValue(new Integer(annotation.getLeft()));
				spTop.setValue(new Integer(annotation.getTop()));
				setting = false;
			}
			// Runs for corners and Custom alike. A corner clears the custom flag, which disables
			// both spinners.
			enablePosition();
			// Called once, after the position and the spinner enabling have been updated.
			annotation.invalidate();
		}
	}

	/**
	 * Drops any custom position as well, also when the corner is the one already set.
	 */
	private void setCornerPosition(AnnotationPosition position) {
		annotation.getShape().setCustomPosition(false);
		annotation.setPosition(position);
	}

	public void spLeft_stateChanged(ChangeEvent e) {
		if (!setting) {
			// Each change writes the new left value and invalidates, so stepping the spinner
			// updates the annotation at every step.
			annotation.setLeft(((Integer) spLeft.getValue()).intValue());
			annotation.invalidate();
		}
	}

	public void spTop_stateChanged(ChangeEvent e) {
		if (!setting) {
			annotation.setTop(((Integer) spTop.getValue()).intValue());
			annotation.invalidate();
		}
	}

	/**
	 * Index -1 means no selection and is skipped. Otherwise the index is used as the predefined
	 * cursor type, which matches how setTool selects the item by getType.
	 */
	public void cbCursor_actionPerformed(ActionEvent e) {
		if (!setting && (cbCursor.getSelectedIndex() != -1))
			annotation.setCursor(Cursor.getPredefinedCursor(cbCursor.getSelectedIndex()));
	}

	/**
	 * Toggles only the callout's visibility. Its arrow and position settings stay as they are.
	 */
	public void cbCallVisible_actionPerformed(ActionEvent e) {
		if (!setting)
			annotation.getCallout().setVisible(cbCallVisible.isSelected());
	}

	/**
	 * The reverse of the load in setTool. Index 0 and -1 both give NONE.
	 */
	public void cbHead_actionPerformed(ActionEvent e) {
		if (!setting)
			switch (cbHead.getSelectedIndex()) {
			case 1:
				annotation.getCallout().setArrowHead(ArrowHeadStyle.LINE);
				break;
			case 2:
				annotation.getCallout().setArrowHead(ArrowHeadStyle.SOLID);
				break;
			default:
				annotation.getCallout().setArrowHead(ArrowHeadStyle.NONE);
			}
	}

	/**
	 * Like the other callout spinners, this one writes on every change once setting is false. The
	 * default model sets no bounds, so any integer the spinner holds is passed on.
	 */
	public void spHeadSize_stateChanged(ChangeEvent e) {
		if (!setting)
			annotation.getCallout().setArrowHeadSize(((Integer) spHeadSize.getValue()).intValue());
	}

	public void spDistance_stateChanged(ChangeEvent e) {
		if (!setting)
			annotation.getCallout().setDistance(((Integer) spDistance.getValue()).intValue());
	}

	/**
	 * Each spinner writes one coordinate on its own, so moving the target point diagonally takes
	 * two edits.
	 */
	public void spCallX_stateChanged(ChangeEvent e) {
		if (!setting)
			annotation.getCallout().setXPosition(((Integer) spCallX.getValue()).intValue());
	}

	public void spCallY_stateChanged(ChangeEvent e) {
		if (!setting)
			annotation.getCallout().setYPosition(((Integer) spCallY.getValue()).intValue());
	}
}
