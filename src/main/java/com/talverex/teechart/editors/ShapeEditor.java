/*
 * Builds a tabbed Swing editor for a TextShape with a Format tab of absolutely placed controls,
 * plus Text, Gradient, Shadow and Bevels tabs that host the font, gradient, shadow and bevel
 * sub-editors. refreshControls binds a shape and hands each of its parts to the matching
 * sub-editor, while the Format controls write back to the shape through listener adapters. The
 * tabs can stay in this panel's own tabbed pane or be moved into a caller's tabbed pane by
 * addTabsTo. A shape must be bound before any Format control is used, since every handler
 * dereferences it.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.TextShape;
import com.talverex.teechart.TextShapeStyle;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class ShapeEditor extends JPanel
{
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    /**
     * Shape being edited; it is null after the no-argument constructor until setShape or
     * refreshControls binds one.
     */
    private TextShape shape;
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Sub-editors are created unbound here and receive their targets in refreshControls.
     */
    private GradientEditor gradientEditor = new GradientEditor();
    private ShadowEditor shadowEditor = new ShadowEditor();
    private ChartFontEditor fontEditor = new ChartFontEditor();
    private BevelEditor bevelEditor = new BevelEditor();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    ButtonColor buttonColor1 = new ButtonColor();
    ButtonPen buttonPen1 = new ButtonPen();
    JButton jButton1 = new JButton();
    JCheckBox cbRoundFrame = new JCheckBox();
    JCheckBox cbTransparent = new JCheckBox();
    JLabel jLabel1 = new JLabel();
    JSpinner spTransp = new JSpinner();
    JCheckBox cbVisible = new JCheckBox();
    JPanel jPanel5 = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();

    /**
     * Builds the tabs, then places each sub-editor in the centre of its host panel so it fills the
     * tab; this runs after initComponents because that is where the host panels get their
     * BorderLayouts, and it still runs if initComponents threw.
     */
    public ShapeEditor()
    {
        try
        {
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        jPanel2.add(fontEditor, BorderLayout.CENTER);
        jPanel3.add(gradientEditor, BorderLayout.CENTER);
        jPanel4.add(shadowEditor, BorderLayout.CENTER);
        jPanel5.add(bevelEditor, BorderLayout.CENTER);
    }

    public ShapeEditor(TextShape shape)
    {
        this();

        this.shape = shape;
        refreshControls(shape);
    }

    /**
     * Builds a bound editor, then moves all five tabs into parent, leaving this panel's own tabbed
     * pane empty while this object still handles events from the moved controls.
     */
    public ShapeEditor(JTabbedPane parent, TextShape shape)
    {
        this(shape);

        addTabsTo(parent);
    }

    public static void showModal(TextShape shape)
    {
        BaseEditorDialog.showModal(new ShapeEditor(shape));
    }

    public void setShape(TextShape shape)
    {
        this.shape = shape;

        refreshControls(shape);
    }

    /**
     * Always takes index 0, so the pages arrive in parent in their original order; the loop ends
     * only because each add empties one slot of jTabbedPane1.
     */
    void addTabsTo(JTabbedPane parent)
    {
        // Adding a page to the parent removes it from jTabbedPane1.
        while (jTabbedPane1.getTabCount() > 0)
        {
            parent.add( jTabbedPane1.getComponentAt(0),
                        jTabbedPane1.getTitleAt(0) );
        }
    }

    /**
     * Binds the shape and pushes its state into every control, including the four sub-editors.
     */
    public void refreshControls(TextShape shape)
    {
        this.shape = shape;
        
        cbVisible.setSelected(shape.getVisible());
        buttonColor1.setColor(shape.getColor());
        buttonPen1.setPen(shape.getPen());
        // Each sub-editor receives the shape's own part object; ShadowEditor, for one, stores it
        // and writes later edits straight to it.
        fontEditor.refreshControls(shape.getFont());
        gradientEditor.refreshControls(shape.getGradient());
        shadowEditor.refreshControls(shape.getShadow());
        bevelEditor.refreshControls(shape.getBevel());

        // The box is checked only for ROUNDRECTANGLE, so any other style shows unchecked.
        cbRoundFrame.setSelected(shape.getShapeStyle() ==
                                 TextShapeStyle.ROUNDRECTANGLE);
        cbTransparent.setSelected(shape.getTransparent());
        // Set after this.shape is assigned because setValue can fire spTransp's listener, which
        // writes the transparency back to the shape.
        spTransp.setValue(new Integer(shape.getTransparency()));
    }

    private void initComponents() throws Exception
    {
        this.setLayout(borderLayout1);
        jPanel3.setLayout(borderLayout2);
        jPanel2.setLayout(borderLayout3);
        jPanel4.setLayout(borderLayout4);
        buttonColor1.setBounds(new Rectangle(5, 30, 91, 23));
        buttonColor1.setMnemonic(Language.getString("C18").charAt(0)); //$NON-NLS-1$
        buttonColor1.setText(Language.getString("Color")); //$NON-NLS-1$
        buttonColor1.addActionListener(new ShapeEditor_buttonColor1_actionAdapter(this));
        // The Format tab uses a null layout, so its controls rely on the bounds given to them
        // here.
        jPanel1.setLayout(null);
        buttonPen1.setBounds(new Rectangle(5, 61, 91, 23));
        buttonPen1.setMnemonic(Language.getString("F4").charAt(0)); //$NON-NLS-1$
        buttonPen1.setText(Language.getString("Frame")); //$NON-NLS-1$
        jButton1.setBounds(new Rectangle(5, 92, 91, 23));
        jButton1.setMnemonic(Language.getString("P8").charAt(0));
        jButton1.setText(Language.getString("Pattern"));
        jButton1.addActionListener(new ShapeEditor_jButton1_actionAdapter(this));
        cbRoundFrame.setMnemonic(Language.getString("R5").charAt(0));
        cbRoundFrame.setText(Language.getString("Round_frame"));
        cbRoundFrame.setBounds(new Rectangle(129, 30, 126, 23));
        cbRoundFrame.addActionListener(new ShapeEditor_cbRoundFrame_actionAdapter(this));
        cbTransparent.setMnemonic(Language.getString("T11").charAt(0));
        cbTransparent.setText(Language.getString("Transparent"));
        cbTransparent.setBounds(new Rectangle(129, 61, 128, 23));
        cbTransparent.addActionListener(new ShapeEditor_cbTransparent_actionAdapter(this));
        jLabel1.setDisplayedMnemonic(Language.getString("A20").charAt(0));
        jLabel1.setHorizontalAlignment(11);
        jLabel1.setLabelFor(spTransp);
        jLabel1.setText(Language.getString("Transparency"));
        jLabel1.setBounds(new Rectangle(46, 129, 101, 14));
        spTransp.setBounds(new Rectangle(150, 126, 53, 20));
        spTransp.addChangeListener(new ShapeEditor_spTransp_changeAdapter(this));
        cbVisible.setMnemonic(Language.getString("V21").charAt(0));
        cbVisible.setText(Language.getString("Visible"));
        cbVisible.setBounds(new Rectangle(5, 4, 108, 23));
        cbVisible.addActionListener(new ShapeEditor_cbVisible_actionAdapter(this));
        jPanel5.setLayout(borderLayout5);
        // Tabs are added in the order Format, Text, Gradient, Shadow, Bevels, which addTabsTo
        // keeps when moving them.
        this.add(jTabbedPane1, BorderLayout.CENTER);
        jTabbedPane1.add(jPanel1, Language.getString("Format"));
        jPanel1.add(buttonColor1, null);
        jPanel1.add(buttonPen1, null);
        jPanel1.add(jButton1, null);
        jPanel1.add(cbVisible, null);
        jPanel1.add(cbRoundFrame, null);
        jPanel1.add(cbTransparent, null);
        jPanel1.add(spTransp, null);
        jPanel1.add(jLabel1, null);
        jTabbedPane1.add(jPanel2, Language.getString("Text"));
        jTabbedPane1.add(jPanel3, Language.getString("Gradient"));
        jTabbedPane1.add(jPanel4, Language.getString("Shadow"));
        jTabbedPane1.add(jPanel5, Language.getString("Bevels"));

        this.setPreferredSize(new Dimension(250, 200));
    }

    public void jButton1_actionPerformed(ActionEvent e)
    {
        // Pattern editing is delegated to BrushEditor working on the shape's own brush.
        BrushEditor.edit(shape.getBrush());
    }

    public void buttonColor1_actionPerformed(ActionEvent e)
    {
        shape.setColor(buttonColor1.getColor());
    }

    public void cbRoundFrame_actionPerformed(ActionEvent e)
    {
        // Checked maps to ROUNDRECTANGLE and unchecked to RECTANGLE; for example, a shape with a
        // third style shows unchecked, and checking then unchecking the box leaves it RECTANGLE,
        // not its earlier style.
        shape.setShapeStyle( cbRoundFrame.isSelected() ?
                             TextShapeStyle.ROUNDRECTANGLE : TextShapeStyle.RECTANGLE);
    }

    public void cbTransparent_actionPerformed(ActionEvent e)
    {
        shape.setTransparent(cbTransparent.isSelected());
    }

    public void spTransp_stateChanged(ChangeEvent e)
    {
        // Works because spTransp keeps the default number model, which holds Integer values.
        shape.setTransparency( ( (Integer) spTransp.getValue()).intValue());
    }

    public void cbVisible_actionPerformed(ActionEvent e)
    {
        shape.setVisible(cbVisible.isSelected());
    }
}
