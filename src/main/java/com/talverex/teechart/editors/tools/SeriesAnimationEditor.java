/*
 * Edits the settings of a SeriesAnimation tool and can run the animation. setTool stores the tool
 * and lets the base class fill and select the series combo. It then copies the steps, draw-every,
 * start-at-minimum and start value into the controls while the inherited setting flag is up. After
 * that, each control writes its value straight to the tool. The start-at-minimum box and a series
 * change also call enableControls, which reads the tool, not the controls, to decide which
 * controls are enabled.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.tools.SeriesAnimation;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor panel for a SeriesAnimation tool: the number of steps, how many points grow at a time,
 * the value the points grow from, and a button that runs the animation now.
 */
public class SeriesAnimationEditor extends ToolSeriesEditor {
	/**
	 * Refers to the same object as the base class's toolSeries, typed as SeriesAnimation; it stays
	 * null until setTool runs.
	 */
	SeriesAnimation seriesAnimation;

	JLabel jLabel1 = new JLabel();
	/**
	 * The spinner models keep steps within 1 to 10000 and draw-every within 0 to 10000, starting
	 * at 100 and 0.
	 */
	JSpinner spSteps = new JSpinner(new SpinnerNumberModel(100, 1, 10000, 1));
	JLabel jLabel2 = new JLabel();
	JSpinner spDrawEvery = new JSpinner(new SpinnerNumberModel(0, 0, 10000, 1));
	JCheckBox cbStartAtMin = new JCheckBox();
	JLabel jLabel3 = new JLabel();
	/**
	 * Free text, parsed on each key release rather than on Enter or loss of focus.
	 */
	JTextField tbStartValue = new JTextField();
	JButton bExecute = new JButton();

	public SeriesAnimationEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be a SeriesAnimation or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		// Assigned before super.setTool, so the cbSeries_actionPerformed override never sees a
		// previous tool while the base class fills the combo.
		seriesAnimation = (SeriesAnimation) tool;
		super.setTool(seriesAnimation);

		// super.setTool clears setting when it returns, so the flag is raised again here before
		// the spinners and check box fire their listeners.
		setting = true;
		spSteps.setValue(new Integer(seriesAnimation.getSteps()));
		spDrawEvery.setValue(new Integer(seriesAnimation.getDrawEvery()));
		cbStartAtMin.setSelected(seriesAnimation.getStartAtMin());
		// String.valueOf prints the double in Java's form; for example, 5 shows as 5.0.
		tbStartValue.setText(String.valueOf(seriesAnimation.getStartValue()));
		enableControls();
		setting = false;
	}

	/**
	 * The start value counts only when the points do not start at the minimum; the animation
	 * needs a series.
	 */
	private void enableControls() {
		// Reads the tool rather than the check box, so the tool must be updated first, as
		// cbStartAtMin_actionPerformed does.
		tbStartValue.setEnabled(!seriesAnimation.getStartAtMin());
		bExecute.setEnabled(seriesAnimation.getSeries() != null);
	}

	private void initComponents() throws Exception {
		jLabel1.setDisplayedMnemonic(Language.getString("T").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel1.setLabelFor(spSteps);
		jLabel1.setText(Language.getString("Steps"));
		jLabel1.setBounds(new Rectangle(1, 51, 77, 15));
		// Controls sit at x 85, right of the 77-pixel labels, starting at y 47, just below the
		// base class's series combo at y 13.
		spSteps.setBounds(new Rectangle(85, 47, 64, 23));
		spSteps.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spSteps_stateChanged(e);
			}
		});

		jLabel2.setDisplayedMnemonic(Language.getString("D").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(spDrawEvery);
		jLabel2.setText(Language.getString("Draw_Every"));
		jLabel2.setBounds(new Rectangle(1, 82, 77, 15));
		spDrawEvery.setBounds(new Rectangle(85, 78, 64, 23));
		spDrawEvery.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				spDrawEvery_stateChanged(e);
			}
		});

		cbStartAtMin.setMnemonic(Language.getString("M").charAt(0));
		cbStartAtMin.setText(Language.getString("Start_at_Min"));
		cbStartAtMin.setBounds(new Rectangle(82, 108, 134, 23));
		cbStartAtMin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbStartAtMin_actionPerformed(e);
			}
		});

		jLabel3.setDisplayedMnemonic(Language.getString("V").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel3.setLabelFor(tbStartValue);
		jLabel3.setText(Language.getString("Start_Value"));
		jLabel3.setBounds(new Rectangle(1, 141, 77, 15));
		tbStartValue.setBounds(new Rectangle(85, 138, 64, 20));
		// setText in setTool fires no key events, so this handler needs no setting check.
		tbStartValue.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbStartValue_keyReleased(e);
			}
		});

		bExecute.setBounds(new Rectangle(85, 168, 87, 23));
		bExecute.setMnemonic(Language.getString("E").charAt(0));
		bExecute.setText(Language.getString("Execute"));
		bExecute.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bExecute_actionPerformed(e);
			}
		});

		add(jLabel1);
		add(spSteps);
		add(jLabel2);
		add(spDrawEvery);
		add(cbStartAtMin);
		add(jLabel3);
		add(tbStartValue);
		add(bExecute);
	}

	/**
	 * A new series also decides whether the animation can run.
	 */
	public void cbSeries_actionPerformed(ActionEvent e) {
		// The base handler writes the new series to the tool first, and enableControls then reads
		// it, so the Execute button follows the choice. The null check covers actions fired before
		// setTool.
		super.cbSeries_actionPerformed(e);
		if (!setting && (seriesAnimation != null))
			enableControls();
	}

	public void spSteps_stateChanged(ChangeEvent e) {
		if (!setting)
			seriesAnimation.setSteps(((Integer) spSteps.getValue()).intValue());
	}

	public void spDrawEvery_stateChanged(ChangeEvent e) {
		if (!setting)
			seriesAnimation.setDrawEvery(((Integer) spDrawEvery.getValue()).intValue());
	}

	public void cbStartAtMin_actionPerformed(ActionEvent e) {
		if (!setting) {
			seriesAnimation.setStartAtMin(cbStartAtMin.isSelected());
			enableControls();
		}
	}

	/**
	 * Text that does not parse sets 0.
	 */
	public void tbStartValue_keyReleased(KeyEvent e) {
		// Each key release parses the whole text again, so the tool follows the field while it is
		// typed; seriesAnimation must already be set by setTool.
		seriesAnimation.setStartValue(Utils.stringToDouble(tbStartValue.getText(), 0.0d));
	}

	/**
	 * Runs the animation on the tool's series; the call returns when the animation ends.
	 */
	public void bExecute_actionPerformed(ActionEvent e) {
		try {
			// Execute is enabled only when the tool had a series at the last enableControls call.
			// The two checked exceptions are only printed, and the editor shows no message.
			seriesAnimation.execute();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		}
	}
}
