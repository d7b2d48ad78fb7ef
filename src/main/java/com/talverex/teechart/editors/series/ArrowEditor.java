/*
 * Builds a fixed-layout Swing panel that edits an arrow series: its color, color-each flag, border
 * pen, brush pattern, and arrow width and height. setSeries binds the Arrow and fills the
 * controls. Afterwards each listener calls a handler that writes the control's value back to that
 * Arrow. The listeners are either separate adapter classes or anonymous inner classes. The border
 * pen and pattern brush edited here are taken from the arrow's pointer.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Arrow;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
 * Series Arrow Editor
 * 
 * This panel is shown when editing a series of Arrow style.
 */
public class ArrowEditor extends BaseSeriesEditor {
	Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border2 = new TitledBorder(border1, Language.getString("arrow"));

	/**
	 * Bound in setSeries; every handler below dereferences it.
	 */
	private Arrow arrow;
	Border border3 = BorderFactory.createEtchedBorder(BevelBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	Border border4 = new TitledBorder(border3, Language
			.getString("Multiple_arrows"));
	/**
	 * Box holding the color-each checkbox and the color button, titled with border6.
	 */
	JPanel jPanel3 = new JPanel();
	Border border5 = BorderFactory.createEtchedBorder(Color.white, new Color(
			148, 145, 140));
	Border border6 = new TitledBorder(border5, Language.getString("Color"));
	JCheckBox cbColorEach = new JCheckBox();
	ButtonColor bColor = new ButtonColor();
	Border border7 = BorderFactory.createEtchedBorder(BevelBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	ButtonPen buttonPen1 = new ButtonPen();
	JButton jButton1 = new JButton();
	JSpinner spWidth = new JSpinner();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JSpinner spHeight = new JSpinner();

	public ArrowEditor() {
		// A failure while building the controls is printed and swallowed, leaving a partly built
		// panel.
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if s is not an Arrow.
	 */
	public void setSeries(Series s,
			JTabbedPane pageControl) {
		// Assigned before the spinners are set, because each spinner setValue fires its change
		// listener, which writes the value back into arrow.
		arrow = (Arrow) s;
		cbColorEach.setSelected(arrow.getColorEach());

		bColor.setColor(arrow.getColor());
		// Integers are stored so the handlers' casts to Integer match; an arrow width of 8 goes in
		// as Integer 8 and is read back as 8.
		spWidth.setValue(new Integer(arrow.getArrowWidth()));
		spHeight.setValue(new Integer(arrow.getArrowHeight()));

		// The border button is given the pointer's pen, the same pointer whose brush the Pattern
		// button edits.
		buttonPen1.setPen(arrow.getPointer().getPen());
	}

	private void initComponents() throws Exception {
		// Absolute positioning: the Width label at x 141 to 192 sits left of its spinner at x 203,
		// and the Height pair repeats this 26 pixels lower.
		this.setLayout(null);

		jPanel3.setBorder(border6);
		jPanel3.setBounds(new Rectangle(17, 39, 129, 92));
		jPanel3.setLayout(null);
		cbColorEach.setMnemonic(Language.getString("E4").charAt(0));
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(11, 18, 109, 23));
		cbColorEach
				.addActionListener(new ArrowEditor_cbColorEach_actionAdapter(
						this));
		bColor.setBounds(new Rectangle(14, 46, 78, 23));
		bColor.setMnemonic(Language.getString("C2").charAt(0));
		bColor.setText(Language.getString("Color"));
		bColor.addActionListener(new ArrowEditor_bColor_actionAdapter(this));
		buttonPen1.setBounds(new Rectangle(16, 11, 91, 23));
		buttonPen1.setMnemonic(Language.getString("B2").charAt(0));
		buttonPen1.setText(Language.getString("Border"));
		jButton1.setBounds(new Rectangle(176, 10, 84, 23));
		// The Pattern button is wired to jButton2_actionPerformed, which opens the brush editor on
		// the pointer brush.
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jButton1.setMnemonic(Language.getString("P2").charAt(0));
		jButton1.setText(Language.getString("Pattern"));
		spWidth.setToolTipText("");
		spWidth.setBounds(new Rectangle(203, 56, 56, 23));
		// Anonymous listeners here do the same forwarding job as the adapter classes used for the
		// color controls.
		spWidth.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spWidth_stateChanged(e);
			}
		});
		jLabel3.setDisplayedMnemonic(Language.getString("O1").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText(Language.getString("Height"));
		jLabel3.setBounds(new Rectangle(142, 86, 51, 14));
		jLabel4.setDisplayedMnemonic(Language.getString("O2").charAt(0));
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setText(Language.getString("Width"));
		jLabel4.setBounds(new Rectangle(141, 60, 51, 14));
		spHeight.setToolTipText("");
		spHeight.setBounds(new Rectangle(203, 82, 56, 23));
		spHeight.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spHeight_stateChanged(e);
			}
		});
		jPanel3.add(cbColorEach, null);
		jPanel3.add(bColor, null);
		this.add(spWidth, null);
		this.add(spHeight, null);
		this.add(jLabel4, null);
		this.add(jLabel3, null);
		this.add(jButton1, null);
		this.add(buttonPen1, null);
		this.add(jPanel3, null);
	}

	public void jButton2_actionPerformed(ActionEvent e) {
		BrushEditor.edit(arrow.getPointer().getBrush());
	}

	/**
	 * Copies the button's current color into the arrow.
	 */
	public void bColor_actionPerformed(ActionEvent e) {
		arrow.setColor(bColor.getColor());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		arrow.setColorEach(cbColorEach.isSelected());
	}

	/**
	 * The spinner keeps Swing's default number model, which holds unbounded Integer values, so any
	 * integer entered is passed on as the width.
	 */
	public void spWidth_stateChanged(ChangeEvent e) {
		arrow.setArrowWidth(((Integer) spWidth.getValue()).intValue());
	}

	/**
	 * Same path as width, for the arrow height.
	 */
	public void spHeight_stateChanged(ChangeEvent e) {
		arrow.setArrowHeight(((Integer) spHeight.getValue()).intValue());
	}
}
