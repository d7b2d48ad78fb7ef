/*
 * Shows a bar series' settings in a Format page and writes each control change straight back to
 * that series. setSeries first clears bar, so the listeners fired while the controls are filled do
 * nothing. It then fills the controls, restores bar, enables the cone spinner and adds the Stack
 * page. After that, each handler sets one property of bar. The style combo and STYLES share one
 * index, so the item order and the array order must change together.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.GradientEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.BarJoin;
import com.talverex.teechart.styles.BarStyle;
import com.talverex.teechart.styles.CustomBar;
import com.talverex.teechart.styles.HorizBar;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Format page of the bar series (Bar, HorizBar, Bar3D, BarJoin and the bar-based styles). It
 * adds a Stack page the first time a series is set.
 */
public class BarEditor extends BaseSeriesEditor {

	/**
	 * Null until setSeries runs; the handlers check it, since loading the controls fires them.
	 */
	private CustomBar bar;

	/**
	 * Created by the first setSeries call and then kept: later calls add no second Stack tab, and
	 * they do not pass the new series to this editor.
	 */
	private StackBarEditor stackEditor;

	/**
	 * The styles in the order of the style combo's items.
	 */
	private static final BarStyle[] STYLES = { BarStyle.RECTANGLE,
			BarStyle.PYRAMID, BarStyle.INVPYRAMID, BarStyle.CYLINDER,
			BarStyle.ELLIPSE, BarStyle.ARROW, BarStyle.RECTGRADIENT,
			BarStyle.CONE };

	/**
	 * Both group frames use an etched edge with a white highlight and a grey shadow; the titles
	 * come from the language table.
	 */
	Border etchedBar = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border barBorder = new TitledBorder(etchedBar, Language.getString("Bar"));
	Border etchedColor = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border colorBorder = new TitledBorder(etchedColor,
			Language.getString("Color"));

	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	JLabel jLabel2 = new JLabel();
	/**
	 * Percent of the bar slot, from 1 to 100; it shows 70 until a series is loaded.
	 */
	JSpinner spWidth = new JSpinner(new SpinnerNumberModel(70, 1, 100, 1));
	JLabel jLabel3 = new JLabel();
	/**
	 * Negative values shift the bars one way and positive values the other, up to a full bar in
	 * each direction.
	 */
	JSpinner spOffset = new JSpinner(new SpinnerNumberModel(0, -100, 100, 1));
	JLabel jLabel4 = new JLabel();
	/**
	 * Only used by the cone style; enableCone keeps it disabled for every other style.
	 */
	JSpinner spCone = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
	JCheckBox cbDark3D = new JCheckBox();
	JCheckBox cbAutoMark = new JCheckBox();
	ButtonPen bBorder = new ButtonPen();
	JButton bPattern = new JButton();
	JButton bGradient = new JButton();
	ButtonPen bJoin = new ButtonPen();
	JPanel jPanel2 = new JPanel();
	JCheckBox cbColorEach = new JCheckBox();
	ButtonColor bColor = new ButtonColor();

	public BarEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The item order is the order of STYLES.
		cbStyle.addItem(Language.getString("Rectangle"));
		cbStyle.addItem(Language.getString("Pyramid"));
		cbStyle.addItem(Language.getString("Invert_Pyramid"));
		cbStyle.addItem(Language.getString("Cylinder"));
		cbStyle.addItem(Language.getString("Ellipse"));
		cbStyle.addItem(Language.getString("Arrow"));
		cbStyle.addItem(Language.getString("Rect_Gradient"));
		cbStyle.addItem(Language.getString("Cone"));
	}

	/**
	 * Throws ClassCastException if the series is not a bar series. The width spinner edits the
	 * bar width of vertical bars and the bar height of horizontal ones.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		bar = null;
		// The cast throws before any control changes. Clearing bar first matters because
		// setSelectedIndex and setValue below fire the combo and spinner listeners, and those
		// check bar for null.
		CustomBar s = (CustomBar) series;

		// If the series' style is not in STYLES, the combo keeps whatever it showed for the
		// previous series.
		for (int t = 0; t < STYLES.length; t++)
			if (STYLES[t] == s.getBarStyle())
				cbStyle.setSelectedIndex(t);
		// A series that is neither HorizBar nor Bar leaves the spinner at its old value; the next
		// lines disable it and its label.
		if (s instanceof HorizBar)
			spWidth.setValue(new Integer(((HorizBar) s).getBarHeightPercent()));
		else if (s instanceof Bar)
			spWidth.setValue(new Integer(((Bar) s).getBarWidthPercent()));
		spWidth.setEnabled((s instanceof Bar) || (s instanceof HorizBar));
		jLabel2.setEnabled(spWidth.isEnabled());
		spOffset.setValue(new Integer(s.getOffsetPercent()));
		spCone.setValue(new Integer(s.getConePercent()));
		cbDark3D.setSelected(s.getDark3D());
		cbAutoMark.setSelected(s.getAutoMarkPosition());
		bBorder.setPen(s.getPen());

		// Only BarJoin series have the joining lines.
		bJoin.setVisible(s instanceof BarJoin);
		if (s instanceof BarJoin)
			bJoin.setPen(((BarJoin) s).getJoinPen());

		cbColorEach.setSelected(s.getColorEach());
		bColor.setColor(s.getColor());

		// bar is restored only now, after every control is filled, so from here on the handlers
		// write to the series; enableCone reads the combo index selected above.
		bar = s;
		enableCone();

		// The Stack page is added once, next to this one.
		if (stackEditor == null) {
			stackEditor = new StackBarEditor();
			stackEditor.setSeries(s, tabs);
			tabs.add(stackEditor, Language.getString("Stack"), 1);
		}
	}

	/**
	 * The cone percent applies to the cone style only.
	 */
	private void enableCone() {
		// With eight styles, only index 7 (CONE) enables the spinner; any other index, or -1 for
		// no selection, disables it.
		boolean cone = cbStyle.getSelectedIndex() == STYLES.length - 1;
		spCone.setEnabled(cone);
		jLabel4.setEnabled(cone);
	}

	/**
	 * Absolute layout: every control is placed with setBounds in pixels. The Bar group holds the
	 * style, size and fill controls, the two check boxes sit below it, and the Color group is to
	 * their right.
	 */
	private void initComponents() throws Exception {
		this.setLayout(null);
		jPanel1.setBorder(barBorder);
		jPanel1.setBounds(new Rectangle(4, 4, 330, 150));
		jPanel1.setLayout(null);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(cbStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(6, 22, 60, 14));
		cbStyle.setBounds(new Rectangle(72, 18, 120, 22));
		cbStyle.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStyle_actionPerformed(e);
			}
		});
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spWidth);
		jLabel2.setText(Language.getString("Width"));
		jLabel2.setBounds(new Rectangle(6, 52, 60, 14));
		spWidth.setBounds(new Rectangle(72, 48, 55, 22));
		spWidth.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spWidth_stateChanged(e);
			}
		});
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setLabelFor(spOffset);
		jLabel3.setText(Language.getString("Offset"));
		jLabel3.setBounds(new Rectangle(6, 82, 60, 14));
		spOffset.setBounds(new Rectangle(72, 78, 55, 22));
		spOffset.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spOffset_stateChanged(e);
			}
		});
		jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel4.setLabelFor(spCone);
		jLabel4.setText(Language.getString("Cone"));
		jLabel4.setBounds(new Rectangle(6, 112, 60, 14));
		spCone.setBounds(new Rectangle(72, 108, 55, 22));
		spCone.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spCone_stateChanged(e);
			}
		});
		// bBorder and bJoin get no action listener in this class; setSeries gives them the series'
		// pens.
		bBorder.setText(Language.getString("Border"));
		bBorder.setBounds(new Rectangle(210, 18, 110, 23));
		bPattern.setText(Language.getString("Pattern"));
		bPattern.setBounds(new Rectangle(210, 46, 110, 23));
		bPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern_actionPerformed(e);
			}
		});
		bGradient.setText(Language.getString("Gradient"));
		bGradient.setBounds(new Rectangle(210, 74, 110, 23));
		bGradient.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bGradient_actionPerformed(e);
			}
		});
		bJoin.setText(Language.getString("Lines"));
		bJoin.setBounds(new Rectangle(210, 102, 110, 23));
		jPanel1.add(jLabel1);
		jPanel1.add(cbStyle);
		jPanel1.add(jLabel2);
		jPanel1.add(spWidth);
		jPanel1.add(jLabel3);
		jPanel1.add(spOffset);
		jPanel1.add(jLabel4);
		jPanel1.add(spCone);
		jPanel1.add(bBorder);
		jPanel1.add(bPattern);
		jPanel1.add(bGradient);
		jPanel1.add(bJoin);

		cbDark3D.setText(Language.getString("Dark_Bar_3D_sides"));
		cbDark3D.setBounds(new Rectangle(8, 160, 170, 22));
		cbDark3D.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbDark3D_actionPerformed(e);
			}
		});
		cbAutoMark.setText(Language.getString("Auto_Mark_Position"));
		cbAutoMark.setBounds(new Rectangle(8, 184, 170, 22));
		cbAutoMark.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbAutoMark_actionPerformed(e);
			}
		});

		jPanel2.setBorder(colorBorder);
		jPanel2.setBounds(new Rectangle(190, 158, 144, 80));
		jPanel2.setLayout(null);
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(10, 18, 125, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(12, 46, 90, 23));
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		jPanel2.add(cbColorEach);
		jPanel2.add(bColor);

		this.add(jPanel1);
		this.add(cbDark3D);
		this.add(cbAutoMark);
		this.add(jPanel2);
	}

	public void cbStyle_actionPerformed(ActionEvent e) {
		if (bar != null) {
			// The selected index maps straight into STYLES; for example, index 3 sets CYLINDER and
			// disables the cone spinner.
			bar.setBarStyle(STYLES[cbStyle.getSelectedIndex()]);
			enableCone();
		}
	}

	public void spWidth_stateChanged(ChangeEvent e) {
		if (bar != null) {
			// The same percent goes to the bar height for a HorizBar and to the bar width for a
			// Bar; other bar series ignore it, and for them the spinner is disabled.
			int value = ((Number) spWidth.getValue()).intValue();
			if (bar instanceof HorizBar)
				((HorizBar) bar).setBarHeightPercent(value);
			else if (bar instanceof Bar)
				((Bar) bar).setBarWidthPercent(value);
		}
	}

	public void spOffset_stateChanged(ChangeEvent e) {
		// The spinner's range keeps the offset between -100 and 100.
		if (bar != null)
			bar.setOffsetPercent(((Number) spOffset.getValue()).intValue());
	}

	public void spCone_stateChanged(ChangeEvent e) {
		if (bar != null)
			bar.setConePercent(((Number) spCone.getValue()).intValue());
	}

	/**
	 * Hands the series' own brush object to the brush dialog. There is no null check, so setSeries
	 * must have run before the button is pressed.
	 */
	public void bPattern_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, bar.getBrush());
	}

	/**
	 * Hands the series' own gradient to the gradient dialog, with the same need for setSeries to
	 * have run first.
	 */
	public void bGradient_actionPerformed(ActionEvent e) {
		GradientEditor.edit(this, bar.getGradient());
	}

	/**
	 * A check box's action listeners run on user clicks and not on the setSelected calls in
	 * setSeries, so this handler is not reached while the controls are loading.
	 */
	public void cbDark3D_actionPerformed(ActionEvent e) {
		bar.setDark3D(cbDark3D.isSelected());
	}

	public void cbAutoMark_actionPerformed(ActionEvent e) {
		bar.setAutoMarkPosition(cbAutoMark.isSelected());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		// When colour-each is set, the single colour below may not show on every bar.
		bar.setColorEach(cbColorEach.isSelected());
	}

	public void bColor_actionPerformed(ActionEvent e) {
		// Copies the colour that the button holds when its action fires to the whole series.
		bar.setColor(bColor.getColor());
	}
}
