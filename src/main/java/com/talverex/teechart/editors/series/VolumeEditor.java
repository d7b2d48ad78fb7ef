/*
 * Builds a fixed-layout page that edits one Volume series: its line pen, colour, colour-each flag
 * and origin. setSeries stores the series and then copies its values into the controls. Afterwards
 * each button, checkbox and the text field writes user edits back through its handler method. The
 * origin field is enabled only while the series uses its origin, both on load and after the
 * checkbox is toggled.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Volume;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Format page of the Volume series: the line pen and colour, colour each, and the origin the
 * volume lines start from. Every control writes straight to the series.
 */
public class VolumeEditor extends BaseSeriesEditor {

	private Volume volume;

	Border etchedOrigin = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border originBorder = new TitledBorder(etchedOrigin,
			Language.getString("Origin"));

	/**
	 * Given the series' line pen in setSeries. No listener is attached to it here.
	 */
	ButtonPen bLine = new ButtonPen();
	ButtonColor bColor = new ButtonColor();
	JCheckBox cbColorEach = new JCheckBox();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbUseOrigin = new JCheckBox();
	JTextField eOrigin = new JTextField();

	public VolumeEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Volume.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// The series is stored before the controls are loaded. The checkbox and text field setters
		// used here fire no action events, so loading writes nothing back.
		volume = (Volume) series;
		bLine.setPen(volume.getLinePen());
		bColor.setColor(volume.getColor());
		cbColorEach.setSelected(volume.getColorEach());
		cbUseOrigin.setSelected(volume.getUseOrigin());
		eOrigin.setText(Double.toString(volume.getOrigin()));
		eOrigin.setEnabled(volume.getUseOrigin());
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bLine.setText(Language.getString("Line"));
		bLine.setBounds(new Rectangle(10, 10, 90, 23));
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(10, 40, 90, 23));
		// Each anonymous listener forwards to a public handler method, which does the actual
		// write.
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(10, 70, 110, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});
		jPanel1.setBorder(originBorder);
		jPanel1.setBounds(new Rectangle(130, 6, 150, 80));
		jPanel1.setLayout(null);
		cbUseOrigin.setText(Language.getString("Use_Origin"));
		cbUseOrigin.setBounds(new Rectangle(10, 18, 130, 22));
		cbUseOrigin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbUseOrigin_actionPerformed(e);
			}
		});
		// The origin is applied when Enter is pressed in the field.
		eOrigin.setBounds(new Rectangle(14, 46, 100, 21));
		eOrigin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eOrigin_actionPerformed(e);
			}
		});
		jPanel1.add(cbUseOrigin);
		jPanel1.add(eOrigin);
		this.add(bLine);
		this.add(bColor);
		this.add(cbColorEach);
		this.add(jPanel1);
	}

	/**
	 * Copies the colour the button holds to the series when the button fires its action event.
	 */
	public void bColor_actionPerformed(ActionEvent e) {
		volume.setColor(bColor.getColor());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		volume.setColorEach(cbColorEach.isSelected());
	}

	/**
	 * Writes the flag and sets the field's enabled state to match. The field text stays as it was.
	 */
	public void cbUseOrigin_actionPerformed(ActionEvent e) {
		volume.setUseOrigin(cbUseOrigin.isSelected());
		eOrigin.setEnabled(cbUseOrigin.isSelected());
	}

	/**
	 * Text that is not a number is replaced by the series' current origin.
	 */
	public void eOrigin_actionPerformed(ActionEvent e) {
		try {
			// Trimming lets " -2.5 " parse as -2.5 before it is stored.
			volume.setOrigin(Double.parseDouble(eOrigin.getText().trim()));
		} catch (NumberFormatException ex) {
			eOrigin.setText(Double.toString(volume.getOrigin()));
		}
	}
}
