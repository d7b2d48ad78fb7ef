/*
 * A Swing panel that edits a SeriesPointer in place. The constructor that takes a pointer copies
 * its settings into the controls. Each control has a listener adapter that calls a handler here,
 * and the handler writes the new value straight to the pointer, so changes take effect at once
 * with no apply or cancel step. Controls sit at fixed pixel bounds on a Format tab, with a
 * Gradient tab beside it. The static edit method wraps a new editor in a modal dialog.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.GradientEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.PointerStyle;
import com.talverex.teechart.styles.SeriesPointer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;

/**
 * The editor for the SeriesPointer of a Series. Can be also used in stand-alone
 * mode by using the edit method.
 */
public class SeriesPointerEditor extends JPanel {

	/**
	 * Stays null after the no-argument constructor; only the style handler checks for null,
	 * because adding the style items fires it while the panel is still being built.
	 */
	private SeriesPointer pointer;
	JCheckBox cbVisible = new JCheckBox();
	JCheckBox cb3D = new JCheckBox();
	JCheckBox cbDark3D = new JCheckBox();
	JCheckBox cbInflate = new JCheckBox();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	GradientEditor gradient = new GradientEditor();
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	JSpinner spWidth = new JSpinner();
	JLabel jLabel3 = new JLabel();
	JSpinner spHeight = new JSpinner();
	ButtonPen bPen = new ButtonPen();
	JPanel jPanel3 = new JPanel();
	/**
	 * Raised etched frame with a white highlight and grey shadow, drawn around the panel that
	 * groups the Pattern button and the Default check box.
	 */
	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	JButton jButton1 = new JButton();
	JCheckBox cbDefaultBrush = new JCheckBox();
	JLabel jLabel4 = new JLabel();
	JSlider slTransp = new JSlider();
    /**
     * Creates a new editor control.
     */
	public SeriesPointerEditor() {
		super();
		// A failure while laying out the controls is printed and not rethrown, so construction
		// carries on and the style list is still filled.
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Item order must match the integer values of PointerStyle, because the list index is read
		// from getStyle().getValue() and written back through PointerStyle.fromInt. Adding the
		// first item to the empty list selects it and fires the style handler while pointer is
		// still null.
		cbStyle.addItem(Language.getString("Square"));
		cbStyle.addItem(Language.getString("Circle"));
		cbStyle.addItem(Language.getString("Triangle"));
		cbStyle.addItem(Language.getString("Down_Triangle"));
		cbStyle.addItem(Language.getString("Cross"));
		cbStyle.addItem(Language.getString("Diagonal_Cross"));
		cbStyle.addItem(Language.getString("Star"));
		cbStyle.addItem(Language.getString("Diamond"));
		cbStyle.addItem(Language.getString("Small_Dot"));
		cbStyle.addItem(Language.getString("Nothing"));
		cbStyle.addItem(Language.getString("Left_Triangle"));
		cbStyle.addItem(Language.getString("Right_Triangle"));
	}
    /**
     * Creates a new editor control.
     * @param p The SeriesPointer object to be edited.
     */
	public SeriesPointerEditor(SeriesPointer p) {
		// Calling this() first builds the controls and the style list, so the setters below have
		// something to fill.
		this();
		pointer = p;

		cbVisible.setSelected(pointer.getVisible());
		cb3D.setSelected(pointer.getDraw3D());
		cbDark3D.setSelected(pointer.getDark3D());
		cbInflate.setSelected(pointer.getInflateMargins());
		gradient.refreshControls(pointer.getGradient());
		// Selecting the index fires the style handler, which writes the same style back to the
		// pointer.
		cbStyle.setSelectedIndex(pointer.getStyle().getValue());
		// Setting the spinner values fires their change handlers, which write the same sizes back.
		// setSelected on the check boxes above fires no action event, so their handlers stay
		// quiet.
		spWidth.setValue(new Integer(pointer.getHorizSize()));
		spHeight.setValue(new Integer(pointer.getVertSize()));
		bPen.setPen(pointer.getPen());

		// Must run after pointer is assigned, since it reads the pointer's colours.
		updateDefaultBrush();

		// The slider keeps its default 0..100 range, so a transparency outside that range is
		// clamped here and then written back clamped.
		slTransp.setValue(pointer.getTransparency());
	}

	/**
	 * Shows Default as checked only when both the pointer colour and its pen colour are empty.
	 * This is the same state the Default handler creates when the box is checked.
	 */
	private void updateDefaultBrush() {
		cbDefaultBrush.setSelected(pointer.getColor().isEmpty()
				&& pointer.getPen().getColor().isEmpty());
	}

	/**
	 * Builds the Format tab with absolute pixel bounds and registers one adapter per control. Each
	 * mnemonic is the first character of a localized string.
	 */
	private void initComponents() throws Exception {
		cbVisible.setMnemonic(Language.getString("V5").charAt(0));
		cbVisible.setText(Language.getString("Visible"));
		cbVisible.setBounds(new Rectangle(3, 0, 55, 23));
		cbVisible
				.addActionListener(new SeriesPointerEditor_cbVisible_actionAdapter(
						this));
		setLayout(borderLayout1);
		cb3D.setMnemonic('3');
		cb3D.setText(Language.getString("3D"));
		cb3D.setBounds(new Rectangle(3, 21, 59, 23));
		cb3D.addActionListener(new SeriesPointerEditor_cb3D_actionAdapter(this));
		cbDark3D.setMnemonic(Language.getString("K5").charAt(0));
		cbDark3D.setText(Language.getString("Dark_3D"));
		cbDark3D.setBounds(new Rectangle(65, 21, 81, 23));
		cbDark3D
				.addActionListener(new SeriesPointerEditor_cbDark3D_actionAdapter(
						this));
		cbInflate.setMnemonic(Language.getString("M5").charAt(0));
		cbInflate.setText(Language.getString("Inflate_Margins"));
		cbInflate.setBounds(new Rectangle(3, 45, 103, 23));
		cbInflate
				.addActionListener(new SeriesPointerEditor_cbInflate_actionAdapter(
						this));
		// With a null layout, only the setBounds rectangles decide where controls appear, so
		// moving a control means editing its Rectangle.
		jPanel1.setLayout(null);
		jPanel2.setLayout(borderLayout2);
		jLabel1.setDisplayedMnemonic(Language.getString("S26").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(cbStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(117, 4, 55, 14));
		cbStyle.setBounds(new Rectangle(178, 2, 117, 22));
		cbStyle
				.addActionListener(new SeriesPointerEditor_cbStyle_actionAdapter(
						this));
        
		jLabel2.setDisplayedMnemonic(Language.getString("W7").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spWidth);
		jLabel2.setText(Language.getString("Width"));
		jLabel2.setBounds(new Rectangle(172, 37, 63, 14));
		spWidth.setBounds(new Rectangle(241, 34, 54, 20));
		spWidth
				.addChangeListener(new SeriesPointerEditor_spWidth_changeAdapter(
						this));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setLabelFor(spHeight);
		jLabel3.setText(Language.getString("Height_4"));
		jLabel3.setBounds(new Rectangle(172, 62, 63, 14));
		spHeight.setBounds(new Rectangle(241, 58, 54, 20));
		spHeight
				.addChangeListener(new SeriesPointerEditor_spHeight_changeAdapter(
						this));
		bPen.setBounds(new Rectangle(204, 95, 91, 23));
		bPen.setMnemonic(Language.getString("B28").charAt(0));
		bPen.setText(Language.getString("Border"));
		jPanel3.setBorder(border1);
		jPanel3.setBounds(new Rectangle(3, 79, 181, 41));
		jPanel3.setLayout(null);
		jButton1.setBounds(new Rectangle(7, 8, 78, 23));
		jButton1.setMargin(new Insets(2, 1, 2, 1));
		jButton1.setMnemonic(Language.getString("P18").charAt(0));
		jButton1.setText(Language.getString("Pattern"));
		jButton1
				.addActionListener(new SeriesPointerEditor_jButton1_actionAdapter(
						this));
		cbDefaultBrush.setMnemonic(Language.getString("D15").charAt(0));
		cbDefaultBrush.setText(Language.getString("Default"));
		cbDefaultBrush.setBounds(new Rectangle(90, 8, 87, 23));
		cbDefaultBrush
				.addActionListener(new SeriesPointerEditor_cbDefaultBrush_actionAdapter(
						this));
		jLabel4.setDisplayedMnemonic(Language.getString("T17").charAt(0));
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setLabelFor(slTransp);
		jLabel4.setText(Language.getString("Transparency"));
		jLabel4.setBounds(new Rectangle(93, 130, 100, 14));
		slTransp.setBounds(new Rectangle(192, 125, 103, 24));
		slTransp
				.addChangeListener(new SeriesPointerEditor_slTransp_changeAdapter(
						this));
		// Format is added first, so it is the tab selected when the panel opens, and Gradient
		// follows it.
		jTabbedPane1.add(jPanel1, Language.getString("Format"));
		jPanel1.add(cbVisible);
		jPanel1.add(cb3D);
		jPanel1.add(cbDark3D);
		jPanel1.add(cbInflate);
		jPanel1.add(jLabel1);
		jPanel1.add(cbStyle);
		jPanel1.add(bPen);
		jPanel1.add(jPanel3);
		jPanel3.add(jButton1);
		jPanel3.add(cbDefaultBrush);
		jPanel1.add(jLabel3);
		jPanel1.add(jLabel2);
		jPanel1.add(spWidth);
		jPanel1.add(spHeight);
		jPanel1.add(slTransp);
		jPanel1.add(jLabel4);

		add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, Language.getString("Gradient"));
		jPanel2.add(gradient, BorderLayout.CENTER);
	}

	public void cbVisible_actionPerformed(ActionEvent actionEvent) {
		pointer.setVisible(cbVisible.isSelected());
	}

	public void cb3D_actionPerformed(ActionEvent actionEvent) {
		pointer.setDraw3D(cb3D.isSelected());
	}

	public void cbDark3D_actionPerformed(ActionEvent actionEvent) {
		pointer.setDark3D(cbDark3D.isSelected());
	}

	public void cbInflate_actionPerformed(ActionEvent actionEvent) {
		pointer.setInflateMargins(cbInflate.isSelected());
	}

    /**
     * Shows the SeriesPointerEditor for the specified SeriesPointer object.
     * @param owner A Container with the parent control of the series pointer editor.
     * @param _pointer The SeriesPointer object to be edited.
     */
	public static void edit(Container owner, SeriesPointer _pointer) {
		// The dialog is built without a parent window; owner is used only to position it.
		JDialog dlg = new JDialog();
		
		dlg.setTitle(Language.getString("Pointer_Editor"));
		// Because the dialog is modal, setVisible below blocks until the user closes it, and by
		// then every edit has already been written to the pointer.
		dlg.setModal(true);
		dlg.setSize(new Dimension(315, 250));
		SeriesPointerEditor ee = new SeriesPointerEditor(_pointer);
		dlg.getContentPane().add(ee);
		dlg.setLocationRelativeTo(owner);
		dlg.setVisible(true);
	}

	public void cbStyle_actionPerformed(ActionEvent actionEvent) {
		// Guards against the action events fired while the style list is filled during
		// construction, before pointer is set.
		if (pointer != null)
			pointer.setStyle(PointerStyle.fromInt(cbStyle.getSelectedIndex()));
	}

	public void spWidth_stateChanged(ChangeEvent changeEvent) {
		// The cast holds because the spinner keeps its default number model and the constructor
		// sets Integer values.
		pointer.setHorizSize(((Integer) spWidth.getValue()).intValue());
	}

	public void spHeight_stateChanged(ChangeEvent changeEvent) {
		pointer.setVertSize(((Integer) spHeight.getValue()).intValue());
	}

	public void jButton1_actionPerformed(ActionEvent actionEvent) {
		// Opens the separate brush editor on the pointer's brush, with this panel as its owner.
		BrushEditor.edit(this, pointer.getBrush());
	}

	public void cbDefaultBrush_actionPerformed(ActionEvent actionEvent) {
		// Checked: the pointer colour and pen colour are both emptied, which matches what
		// updateDefaultBrush tests. Unchecked with an empty pen: the pen turns black and the
		// pointer colour stays empty. Unchecked with a pen colour already set: nothing changes.
		if (cbDefaultBrush.isSelected()) {
			pointer.setColor(Color.EMPTY);
			pointer.getPen().setColor(Color.EMPTY);
		} else if (pointer.getPen().getColor().isEmpty()) {
			pointer.getPen().setColor(Color.BLACK);
		}

		// Marks the pen button as needing layout, since its pen colour may have just changed.
		bPen.invalidate();
	}

	public void slTransp_stateChanged(ChangeEvent changeEvent) {
		// The slider value, from 0 to 100, goes to the pointer unchanged.
		pointer.setTransparency(slTransp.getValue());
	}
}
