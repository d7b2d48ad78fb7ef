/*
 * Builds a small Swing panel that edits a Shadow through a visibility check box, a color button, a
 * fill button and two spinners for horizontal and vertical size. refreshControls binds the panel
 * to a Shadow and copies its values into the controls. After that, each control's listener adapter
 * calls back into a handler here that writes the control's value straight to the bound Shadow. The
 * panel can be embedded in another editor or shown alone through showModal. Handlers dereference
 * the stored Shadow, so refreshControls must run before a control is used.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Shadow;
import com.talverex.teechart.languages.Language;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class ShadowEditor extends JPanel
{
    /**
     * Shadow being edited; it is null until refreshControls runs, and every handler reads or
     * writes through it.
     */
    private Shadow shadow;
    ButtonColor buttonColor1 = new ButtonColor();
    JPanel jPanel1 = new JPanel();
    Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148,
            145, 140));
    /**
     * Titled border for the size group, built on the etched border1 with a localized caption.
     */
    Border border2 = new TitledBorder(border1, Language.getString("Size")); //$NON-NLS-1$
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JSpinner spHoriz = new JSpinner();
    JSpinner spVert = new JSpinner();
    JCheckBox cbVisible = new JCheckBox();
    JButton jButton1 = new JButton();

    /**
     * Builds the controls without binding a Shadow; an exception from initComponents is printed
     * and the panel is still constructed.
     */
    public ShadowEditor()
    {
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the controls first, then binds them to the given shadow and loads its values.
     */
    public ShadowEditor(Shadow shadow)
    {
        this();
        refreshControls(shadow);
    }

    public static void showModal(Shadow shadow)
    {
        BaseEditorDialog.showModal(new ShadowEditor(shadow));
    }
    
    private void initComponents() throws Exception
    {
        // Null layout, so every control is placed by the absolute bounds set below and the
        // preferred size at the end sets the panel's extent.
        this.setLayout(null);
        buttonColor1.setBounds(new Rectangle(10, 33, 75, 23));
        // The mnemonic is the first character of the localized string for this key.
        buttonColor1.setMnemonic(Language.getString("C17").charAt(0)); //$NON-NLS-1$
        buttonColor1.setText(Language.getString("Color")); //$NON-NLS-1$
        buttonColor1.addActionListener(new
                                       ShadowEditor_buttonColor1_actionAdapter(this));
        jPanel1.setBorder(border2);
        jPanel1.setBounds(new Rectangle(8, 59, 146, 73));
        jPanel1.setLayout(null);
        jLabel1.setDisplayedMnemonic(Language.getString("H2").charAt(0));
        jLabel1.setHorizontalAlignment(11);
        jLabel1.setLabelFor(spHoriz);
        jLabel1.setText(Language.getString("Horizontal"));
        jLabel1.setBounds(new Rectangle(9, 20, 62, 14));
        jLabel2.setDisplayedMnemonic(Language.getString("V18").charAt(0));
        jLabel2.setHorizontalAlignment(11);
        jLabel2.setLabelFor(spVert);
        jLabel2.setText(Language.getString("Vertical"));
        jLabel2.setBounds(new Rectangle(9, 46, 62, 14));
        spHoriz.setBounds(new Rectangle(82, 15, 51, 22));
        // The spinners keep Swing's default number model, whose values are Integers, which the
        // change handlers rely on when casting.
        spHoriz.addChangeListener(new ShadowEditor_spHoriz_changeAdapter(this));
        spVert.setBounds(new Rectangle(82, 43, 50, 22));
        spVert.addChangeListener(new ShadowEditor_spVert_changeAdapter(this));
        cbVisible.setMnemonic(Language.getString("V19").charAt(0));
        cbVisible.setText(Language.getString("Visible"));
        cbVisible.setBounds(new Rectangle(9, 5, 99, 23));
        cbVisible.addActionListener(new ShadowEditor_cbVisible_actionAdapter(this));
        jButton1.setBounds(new Rectangle(99, 33, 68, 22));
        jButton1.setMnemonic(Language.getString("F2").charAt(0));
        jButton1.setText(Language.getString("Fill")); //$NON-NLS-1$
        jButton1.addActionListener(new ShadowEditor_jButton1_actionAdapter(this));
        jPanel1.add(jLabel1, null);
        jPanel1.add(spHoriz, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(spVert, null);
        this.add(cbVisible, null);
        this.add(buttonColor1, null);
        this.add(jPanel1, null);
        this.add(jButton1, null);

        this.setPreferredSize(new Dimension(180, 140));
    }

    public void cbVisible_actionPerformed(ActionEvent e)
    {
        shadow.setVisible(cbVisible.isSelected());
    }

    public void spHoriz_stateChanged(ChangeEvent e)
    {
        // The cast holds because the default spinner model yields Integer values.
        shadow.setWidth( ( (Integer) spHoriz.getValue()).intValue());
    }

    public void spVert_stateChanged(ChangeEvent e)
    {
        shadow.setHeight( ( (Integer) spVert.getValue()).intValue());
    }

    /**
     * Copies whatever color buttonColor1 currently reports into the bound shadow.
     */
    public void buttonColor1_actionPerformed(ActionEvent e)
    {
        shadow.setColor(buttonColor1.getColor());
    }

    /**
     * Assigns the shadow before loading the controls because setting the spinners can fire their
     * change listeners, which write the width and height back to this.shadow and would hit the
     * previous or a null shadow otherwise.
     */
    void refreshControls(Shadow shadow)
    {
        this.shadow = shadow;
        buttonColor1.setColor(shadow.getColor());
        cbVisible.setSelected(shadow.getVisible());
        spHoriz.setValue(new Integer(shadow.getWidth()));
        spVert.setValue(new Integer(shadow.getHeight()));
    }

    /**
     * Opens BrushEditor on the shadow's own brush, so fill changes are made there rather than in
     * this panel.
     */
    void jButton1_actionPerformed(ActionEvent e)
    {
        BrushEditor.edit(shadow.getBrush());
    }
}
