/*
 * Swing panel with a follow-mouse checkbox, a style combo and three sliders labelled Left, Top and
 * Factor, placed at fixed pixel positions in a null layout. The constructor lays out the controls
 * and registers one adapter listener per control. It then adds the two style items and sets each
 * slider to 0. setTool and all five event handlers have empty bodies, so a change to a control
 * affects only that control, and no tool is read or written.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Tool;

import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class LightToolEditor extends BaseToolsEditor
{
    /**
     * initComponents creates it checked.
     */
    JCheckBox cbFollow = new JCheckBox();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JComboBox cbStyle = new JComboBox();
    /**
     * A JSlider made with the no-argument constructor spans 0 to 100 and starts at 50; the
     * constructor moves all three sliders to 0.
     */
    JSlider hSBTop = new JSlider();
    JSlider hSBFactor = new JSlider();
    JSlider hSBLeft = new JSlider();

    public LightToolEditor()
    {
        try
        {
            initComponents();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Added after the listeners are registered, so the first addItem selects Linear and fires
        // cbStyle_actionPerformed; index 0 is Linear and 1 is SpotLight.
        cbStyle.addItem(Language.getString("Linear"));
        cbStyle.addItem(Language.getString("SpotLight"));
        // Each value moves from the default 50 to 0, so each slider fires its change listener once
        // here.
        hSBLeft.setValue(0);
        hSBTop.setValue(0);
        hSBFactor.setValue(0);
    }

    @Override
    public void setTool(Tool tool)
    {
    }

    private void initComponents() throws Exception
    {
        this.setLayout((LayoutManager) null);
        cbFollow.setMnemonic(Language.getString("F5").charAt(0));
        // setSelected raises item and change events, not action events, so
        // cbFollow_actionPerformed does not run for this initial check.
        cbFollow.setSelected(true);
        cbFollow.setText(Language.getString("Follow_Mouse1"));
        cbFollow.setBounds(new Rectangle(52, 17, 120, 23));
        cbFollow.addActionListener(new com.talverex.teechart.editors.tools.LightToolEditor_cbFollow_actionAdapter(this));
        jLabel1.setDisplayedMnemonic(Language.getString("L3").charAt(0));
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        // Pressing the label's mnemonic moves focus to the linked slider.
        jLabel1.setLabelFor(hSBLeft);
        jLabel1.setText(Language.getString("Left"));
        jLabel1.setBounds(new Rectangle(36, 95, 50, 15));
        jLabel2.setDisplayedMnemonic(Language.getString("T7").charAt(0));
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setLabelFor(hSBTop);
        jLabel2.setText(Language.getString("Top"));
        jLabel2.setBounds(new Rectangle(36, 125, 50, 15));
        jLabel3.setDisplayedMnemonic(Language.getString("F6").charAt(0));
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setLabelFor(hSBFactor);
        jLabel3.setText(Language.getString("Factor"));
        jLabel3.setBounds(new Rectangle(36, 155, 50, 15));
        jLabel4.setDisplayedMnemonic(Language.getString("S10").charAt(0));
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setLabelFor(cbStyle);
        jLabel4.setText(Language.getString("Style_12"));
        // The style row at y=63 sits above the slider rows at y=95, 125 and 155, which are 30
        // pixels apart; labels span x=36 to 86 and controls start at x=97 or 98.
        jLabel4.setBounds(new Rectangle(36, 63, 50, 15));
        cbStyle.setBounds(new Rectangle(98, 59, 93, 23));
        cbStyle.addActionListener(new com.talverex.teechart.editors.tools.LightToolEditor_cbStyle_actionAdapter(this));
        hSBTop.setBounds(new Rectangle(97, 123, 97, 19));
        hSBTop.addChangeListener(new com.talverex.teechart.editors.tools.LightToolEditor_hSBTop_changeAdapter(this));
        hSBFactor.setBounds(new Rectangle(97, 153, 97, 19));
        hSBFactor.addChangeListener(new com.talverex.teechart.editors.tools.LightToolEditor_hSBFactor_changeAdapter( this));
        hSBLeft.setBounds(new Rectangle(97, 93, 97, 19));
        hSBLeft.addChangeListener(new com.talverex.teechart.editors.tools.LightToolEditor_hSBLeft_changeAdapter(
          this));
        this.add(cbFollow);
        this.add(jLabel1);
        this.add(jLabel4);
        this.add(jLabel3);
        this.add(jLabel2);
        this.add(cbStyle);
        this.add(hSBTop);
        this.add(hSBLeft);
        this.add(hSBFactor);
    }

    /**
     * Reached through LightToolEditor_cbFollow_actionAdapter only when the user toggles the
     * checkbox.
     */
    public void cbFollow_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Reached through LightToolEditor_hSBLeft_changeAdapter, including once for the constructor's
     * setValue(0).
     */
    public void hSBLeft_stateChanged(ChangeEvent e)
    {
    }

    public void hSBTop_stateChanged(ChangeEvent e)
    {
    }

    public void hSBFactor_stateChanged(ChangeEvent e)
    {
    }

    public void cbStyle_actionPerformed(ActionEvent e)
    {
    }
}
