/*
 * Builds a fixed-layout Swing panel that edits a circular series: circled shape, the chart's 3D
 * view, color, gradient, rotation, horizontal and vertical radius, and a transparent circle
 * background. setSeries binds the Circular and copies its state into the controls, and adapter
 * classes route each control event to a public handler that writes back into the series. A custom
 * radius of 0 counts as automatic, so each radius spinner and its Auto checkbox are kept in step.
 * The Transparent checkbox is tied to the color and gradient buttons: either button clears
 * Transparent and makes it usable again.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.Chart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.GradientEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Circular;
import com.talverex.teechart.styles.Series;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class CircledEditor extends BaseSeriesEditor
{
	/**
	 * Assigned by setSeries. The radius spinner handlers test it for null because their listeners
	 * can fire before any series is bound.
	 */
	private Circular circular;
	JCheckBox cbCircled = new JCheckBox();
	JCheckBox cb3D = new JCheckBox();
	ButtonColor bColor = new ButtonColor();
	JButton bGradient = new JButton();
	JLabel jLabel1 = new JLabel();
	JSpinner spRotation = new JSpinner();
	JPanel jPanel1 = new JPanel();
	/**
	 * Color here is the chart library's drawing Color, the same class whose EMPTY value marks a
	 * transparent circle background below.
	 */
	Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
			Color.white, new Color(148, 145, 140));
	/**
	 * Titles jPanel1, which groups the two radius spinners and their Auto boxes.
	 */
	Border border2 = new TitledBorder(border1, Language.getString("Radius"));
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JSpinner spHoriz = new JSpinner();
	JSpinner spVert = new JSpinner();
	JCheckBox cbAutoHoriz = new JCheckBox();
	JCheckBox cbAutoVert = new JCheckBox();
	JCheckBox cbTransp = new JCheckBox();

	public CircledEditor()
	{
		try
		{
			// After layout, both radius spinners get a minimum of 0. That change fires their
			// listeners while circular is still null, which is why the radius handlers skip work
			// in that case.
			initCircledLayout();
			((SpinnerNumberModel) spHoriz.getModel()).setMinimum(new Integer(0));
			((SpinnerNumberModel) spVert.getModel()).setMinimum(new Integer(0));

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The cast accepts only a Circular. circular is assigned first because the spinner setValue
	 * calls below fire listeners that write back into it.
	 */
	public void setSeries(Series s, JTabbedPane tabs)
	{
		circular = (Circular) s;
		// The 3D box reflects the chart's aspect, not a property of this series.
		cb3D.setSelected(((Chart) circular.getChart()).getAspect().getView3D());
		cbCircled.setSelected(circular.getCircled());
		bColor.setColor(circular.getColor());
		spRotation.setValue(new Integer(circular.getRotationAngle()));
		// A custom radius of 0 means automatic sizing: 0 ticks Auto, while 40 leaves it clear.
		spHoriz.setValue(new Integer(circular.getCustomXRadius()));
		cbAutoHoriz.setSelected(circular.getCustomXRadius() == 0);
		spVert.setValue(new Integer(circular.getCustomYRadius()));
		cbAutoVert.setSelected(circular.getCustomYRadius() == 0);
		// Transparent is ticked when the circle back color is Color.EMPTY, and a ticked box is
		// disabled, so the user can clear it only through the color or gradient buttons.
		cbTransp.setSelected(circular.getCircleBackColor() == Color.EMPTY);
		cbTransp.setEnabled(!cbTransp.isSelected());
	}

	/**
	 * Absolute layout as in CandleEditor: each control is placed by its own rectangle. The radius
	 * controls use coordinates inside jPanel1.
	 */
	private void initCircledLayout() throws Exception
	{
		setLayout(null);
		cbCircled.setMnemonic(Language.getString("C6").charAt(0));
		cbCircled.setText(Language.getString("Circled"));
		cbCircled.setBounds(new Rectangle(7, 10, 90, 23));
		cbCircled.addActionListener(new CircledEditor_cbCircled_actionAdapter(this));
		cb3D.setMnemonic('3');
		cb3D.setText(Language.getString("3Dimensions"));
		cb3D.setBounds(new Rectangle(7, 38, 115, 23));
		cb3D.addActionListener(new CircledEditor_cb3D_actionAdapter(this));
		bColor.setBounds(new Rectangle(10, 66, 97, 23));
		bColor.setMnemonic(Language.getString("O6").charAt(0));
		bColor.setText(Language.getString("Color"));
		bColor.addActionListener(new CircledEditor_bColor_actionAdapter(this));
		bGradient.setBounds(new Rectangle(118, 66, 93, 23));
		bGradient.setMnemonic(Language.getString("G1").charAt(0));
		bGradient.setText(Language.getString("Gradient"));
		bGradient.addActionListener(new CircledEditor_bGradient_actionAdapter(this));
		jLabel1.setDisplayedMnemonic(Language.getString("R2").charAt(0));
		jLabel1.setLabelFor(spRotation);
		jLabel1.setText(Language.getString("Rotation"));
		jLabel1.setBounds(new Rectangle(134, 15, 65, 15));
		spRotation.setBounds(new Rectangle(134, 34, 64, 20));
		spRotation.addChangeListener(new CircledEditor_spRotation_changeAdapter(
				this));
		jPanel1.setBorder(border2);
		jPanel1.setBounds(new Rectangle(8, 126, 212, 75));
		jPanel1.setLayout(null);
		jLabel2.setDisplayedMnemonic(Language.getString("H1").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setText(Language.getString("Horizontal"));
		jLabel2.setBounds(new Rectangle(11, 19, 79, 15));
		jLabel3.setDisplayedMnemonic(Language.getString("V").charAt(0));
		jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel3.setText(Language.getString("Vertical"));
		jLabel3.setBounds(new Rectangle(9, 46, 81, 15));
		spHoriz.setBounds(new Rectangle(94, 16, 53, 20));
		spHoriz.addChangeListener(new CircledEditor_spHoriz_changeAdapter(this));
		spVert.setBounds(new Rectangle(94, 44, 53, 20));
		spVert.addChangeListener(new CircledEditor_spVert_changeAdapter(this));
		cbAutoHoriz.setText(Language.getString("Auto"));
		cbAutoHoriz.setBounds(new Rectangle(150, 14, 54, 23));
		cbAutoHoriz.addActionListener(new CircledEditor_cbAutoHoriz_actionAdapter(
				this));
		cbAutoVert.setText(Language.getString("Auto"));
		cbAutoVert.setBounds(new Rectangle(150, 42, 55, 23));
		cbAutoVert.addActionListener(new CircledEditor_jCheckBox1_actionAdapter(
				this));
		cbTransp.setMnemonic(Language.getString("T2").charAt(0));
		cbTransp.setText(Language.getString("Transparent"));
		cbTransp.setBounds(new Rectangle(9, 97, 142, 23));
		cbTransp.addActionListener(new CircledEditor_cbTransp_actionAdapter(this));
		
		add(cbCircled);
		add(cb3D);
		add(spRotation);
		add(jLabel1);
		
		add(jPanel1);
		jPanel1.add(jLabel2);
		jPanel1.add(spHoriz);
		jPanel1.add(jLabel3);
		jPanel1.add(spVert);
		jPanel1.add(cbAutoHoriz);
		jPanel1.add(cbAutoVert);
		
		add(bGradient);
		add(cbTransp);
		add(bColor);		
	}

	public void cbCircled_actionPerformed(ActionEvent e)
	{
		circular.setCircled(cbCircled.isSelected());
	}

	/**
	 * Changes 3D on the chart's aspect as a whole, not just on this series.
	 */
	public void cb3D_actionPerformed(ActionEvent e)
	{
		((Chart) circular.getChart()).getAspect().setView3D(cb3D.isSelected());
	}

	/**
	 * Opens the gradient editor on the series' circle gradient, then unticks and re-enables
	 * Transparent.
	 */
	public void bGradient_actionPerformed(ActionEvent e)
	{
		GradientEditor.edit(this, circular.getCircleGradient());
		cbTransp.setSelected(false);
		cbTransp.setEnabled(true);
	}

	/**
	 * Applies the button's color to the series and, like the gradient handler, unticks and
	 * re-enables Transparent.
	 */
	public void bColor_actionPerformed(ActionEvent e)
	{
		circular.setColor(bColor.getColor());
		cbTransp.setSelected(false);
		cbTransp.setEnabled(true);
	}

	/**
	 * The default number model holds Integer values, so the cast holds.
	 */
	public void spRotation_stateChanged(ChangeEvent e)
	{
		circular.setRotationAngle(((Integer) spRotation.getValue()).intValue());
	}

	/**
	 * Ticking Auto zeroes the series radius and the spinner. Unticking it leaves the series
	 * unchanged until the spinner is edited.
	 */
	public void cbAutoHoriz_actionPerformed(ActionEvent e)
	{
		if (cbAutoHoriz.isSelected())
		{
			circular.setCustomXRadius(0);
			// If the spinner already shows 0, no change event fires. Otherwise its listener writes
			// 0 again and keeps Auto ticked.
			spHoriz.setValue(new Integer(0));
		}
	}

	/**
	 * Writes the spinner value as the custom X radius and works out Auto again from the stored
	 * value; for example, typing 0 ticks Auto and 15 clears it.
	 */
	public void spHoriz_stateChanged(ChangeEvent e)
	{
		if (circular != null)
		{
			circular.setCustomXRadius(((Integer) spHoriz.getValue()).intValue());
			cbAutoHoriz.setSelected(circular.getCustomXRadius() == 0);
		}
	}

	public void cbAutoVert_actionPerformed(ActionEvent e)
	{
		if (cbAutoVert.isSelected())
		{
			circular.setCustomYRadius(0);
			spVert.setValue(new Integer(0));
		}
	}

	/**
	 * Vertical twin of spHoriz_stateChanged, writing the custom Y radius and updating cbAutoVert.
	 */
	public void spVert_stateChanged(ChangeEvent e)
	{
		if (circular != null)
		{
			circular.setCustomYRadius(((Integer) spVert.getValue()).intValue());
			cbAutoVert.setSelected(circular.getCustomYRadius() == 0);
		}
	}

	/**
	 * Ticking the box sets the back color to Color.EMPTY, hides the circle gradient, and then
	 * disables the box, so it cannot be unticked directly.
	 */
	public void cbTransp_actionPerformed(ActionEvent e)
	{
		if (cbTransp.isSelected())
		{
			circular.setCircleBackColor(Color.EMPTY);
			circular.getCircleGradient().setVisible(false);
			bColor.invalidate();
		}
		cbTransp.setEnabled(!cbTransp.isSelected());
	}

}
