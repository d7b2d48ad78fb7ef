/*
 * Builds a tabbed Swing panel that shows a chart legend's settings, its symbol and its title, and
 * pushes widget changes back into that Legend and its LegendTitle. The Legend constructor first
 * runs initComponents through the no-argument constructor, which lays out the widgets with
 * absolute bounds and attaches listener adapters. It then copies the legend's current values into
 * the widgets. Last, it fills the symbol-units and symbol-position combos, because filling a combo
 * fires its action handler. The public handler methods each read one widget and call the matching
 * setter. updatePositionControls and updateMargin keep the position and margin spinners consistent
 * with the legend, and editLegend shows the panel in a modal dialog.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendAlignment;
import com.talverex.teechart.legend.LegendStyle;
import com.talverex.teechart.legend.LegendSymbolPosition;
import com.talverex.teechart.legend.LegendSymbolSize;
import com.talverex.teechart.legend.LegendTextStyle;
import com.talverex.teechart.legend.LegendTitle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * The widget fields are created by field initializers. These run inside the no-argument
 * constructor before its body, so initComponents can configure them. The legend and title fields
 * are only set by the Legend constructor.
 */
public class LegendEditor extends JPanel
{
  /**
   * Builds and lays out the widgets only; legend and legendTitle stay null here. The editor must
   * therefore get a Legend through the other constructors before any handler that touches the
   * legend runs. A failure in initComponents is printed and the partly built panel is kept.
   */
  public LegendEditor()
  {
    try
    {
      this.initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Edits the chart's own legend; chart must be non-null, since getLegend is called on it
   * directly.
   */
  public LegendEditor(Chart chart)
  {
    this(chart.getLegend());
  }
  
  /**
   * Loads the legend's state into the widgets. this() must come first so the widgets exist. legend
   * is assigned before any widget change whose listener reaches the legend.
   */
  public LegendEditor(Legend legend)
  {
    this();
    
    // The cast requires the object returned by getChart to be a Chart; anything else throws
    // ClassCastException here.
    this.chart=(Chart)legend.getChart();
    this.legend=legend;  
    this.legendTitle=legend.getTitle();

    cbVisible.setSelected(legend.getVisible());
    cbInverted.setSelected(legend.getInverted());
    cbFontColor.setSelected(legend.getFontSeriesColor());
    
    bDividing.setPen(legend.getDividingLines());

    // Spinners are only ever given Integer values, because every stateChanged handler casts
    // getValue to Integer.
    spVertical.setValue(new Integer(legend.getVertSpacing()));

    // adding the first item fires the action listener, which resets the legend's check boxes
    boolean checkBoxes=legend.getCheckBoxes();

    cbCheckBox.addItem(Language.getString("No_check_boxes"));
    cbCheckBox.addItem(Language.getString("Check_boxes"));

    // Index 1 means check boxes on and index 0 means off, the same mapping
    // cbCheckBox_actionPerformed uses to write the value back.
    if(checkBoxes)
      cbCheckBox.setSelectedIndex(1);
    else
      cbCheckBox.setSelectedIndex(0);
    
    // The combo index is taken straight from getValue. The item order added in initComponents
    // (Automatic, Series_Names, Series_Values, Last_Values, Palette) must therefore match the
    // style values for the round trip through cbLegStyle_actionPerformed. For example, value 3
    // selects Last_Values, and the handler maps index 3 back to LASTVALUES.
    cbLegStyle.setSelectedIndex(legend.getLegendStyle().getValue());
    // Same round trip for text styles: index 0..9 must follow the order of the ten items, and
    // cbTextStyle_actionPerformed maps index 7 back to PERCENT.
    cbTextStyle.setSelectedIndex(legend.getTextStyle().getValue());

    cbResize.setSelected(legend.getResizeChart());
    
    // A single spinner stands for two margins: the horizontal one when getVertical is true,
    // otherwise the vertical one. spMargin_stateChanged makes the same choice, so a value is
    // always written back to the margin it was read from.
    if (legend.getVertical())
      spMargin.setValue(new Integer(legend.getHorizMargin()));
    else
      spMargin.setValue(new Integer(legend.getVertMargin()));

    spTopPos.setValue(new Integer(legend.getTopLeftPos()));

    cbSymVisible.setSelected(legend.getSymbol().getVisible());
    cbSymContinuous.setSelected(legend.getSymbol().getContinuous());
    spColWi.setValue(new Integer(legend.getSymbol().getWidth()));

    // The group makes the four alignment buttons mutually exclusive. The single setSelected call
    // in the switch below therefore leaves exactly one of them selected.
    ButtonGroup bg=new ButtonGroup();
    bg.add(rbLeft);
    bg.add(rbRight);
    bg.add(rbTop);
    bg.add(rbBottom);

    MemoText.setText(legendTitle.getText());
    
    // NEAR selects index 0 (Left), CENTER index 1 (Center), and any other alignment index 2
    // (Right). This is the inverse of cbTextAlign_actionPerformed.
    if (legendTitle.getTextAlign()==StringAlignment.NEAR)
      this.cbTextAlign.setSelectedIndex(0);
    else
      if (legendTitle.getTextAlign()==StringAlignment.CENTER)
        this.cbTextAlign.setSelectedIndex(1);
      else
        this.cbTextAlign.setSelectedIndex(2);
        
    this.cbTitleVisible.setSelected(this.legendTitle.getVisible());
    
    this.bSymPen.setPen(legend.getSymbol().getPen());
    
    // Alignment value 0 selects Left, 1 Right and 2 Top. Any other value selects Bottom, mirroring
    // the four rb*_actionPerformed handlers.
    switch(legend.getAlignment().getValue())
    {
      case 0: rbLeft.setSelected(true); break;
      case 1: rbRight.setSelected(true); break;
      case 2: rbTop.setSelected(true); break;
      default: rbBottom.setSelected(true); break;
    }
    
    // setSelected on a check box fires no action event, so this only updates the box.
    // updatePositionControls then applies the enabling that follows from it.
    if (legend.getCustomPosition())
      this.cbCustomPos.setSelected(true);
    else
      this.cbCustomPos.setSelected(false);
      
    this.updateMargin();

    // Reads getCustomPosition from the legend itself, not from the check box, so legend must
    // already be assigned.
    this.updatePositionControls();
    
    // The outer pane is paired with the legend and the nested title pane with the legend title.
    // Both tabbed panes already exist because initComponents built them.
    this.legendShapeEditor=new ShapeEditor(this.jTabbedPane1,legend);
    this.titleShapeEditor=new ShapeEditor(this.jTabbedPane2,legendTitle);
    
    // These two combos are filled last, after their listeners were attached in initComponents.
    // Adding the first item fires the listener with index 0, which sets the symbol width units to
    // PERCENT and the symbol position to LEFT, so the legend's values are read first and selected
    // back.
    LegendSymbolSize units=legend.getSymbol().getWidthUnits();
    LegendSymbolPosition position=legend.getSymbol().getPosition();

    cbColWUnits.addItem(Language.getString("Percent"));
    cbColWUnits.addItem(Language.getString("Pixels"));
    // Index 0 means PERCENT; any other units select Pixels, the same split
    // cbColWUnits_actionPerformed uses when writing back.
    cbColWUnits.setSelectedIndex(units==LegendSymbolSize.PERCENT ? 0 : 1);

    cbSymbolPos.addItem(Language.getString("Left"));
    cbSymbolPos.addItem(Language.getString("Right"));
    // Index 0 means LEFT and anything else selects Right, mirroring cbSymbolPos_actionPerformed.
    cbSymbolPos.setSelectedIndex(position==LegendSymbolPosition.LEFT ? 0 : 1);
  }
  
  /**
   * Shows a new 400 by 300 modal dialog holding an editor for the given legend. Because it is
   * modal, setVisible does not return until the dialog is closed. The dialog contains nothing but
   * the editor, whose handlers write to the legend as the widgets change.
   */
  public static void editLegend(Container container, Legend legend)
  {
    JDialog dlg=new JDialog();
    dlg.setSize(new Dimension(400,300));
    dlg.setModal(true);
    LegendEditor editor=new LegendEditor(legend);
    dlg.getContentPane().add(editor);
    // Positions the dialog relative to container; a null container centres it on the screen.
    dlg.setLocationRelativeTo(container);
    dlg.setVisible(true);
  }

  /**
   * Every inner panel except jPanel4 uses a null layout, so each widget's setBounds call alone
   * decides where it appears. Listeners are attached here before any combo has items, while legend
   * is still null. The text style, legend style and text alignment combos are only filled at the
   * end, behind size checks in their handlers.
   */
  private void initComponents() throws Exception
  {
    // The whole editor is one tabbed pane placed in the CENTER of this border layout, so it fills
    // the panel.
    this.setLayout(borderLayout2);
    
    jPanel2.setLayout(null);
    jPanel1.setLayout(null);

    // Each mnemonic is the first character of a localized string, so these strings must be
    // non-empty or charAt throws StringIndexOutOfBoundsException.
    cbVisible.setMnemonic(Language.getString("V9").charAt(0));
    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(11, 14, 123, 26));
    cbVisible.addActionListener(new LegendEditor_cbVisible_actionAdapter(this));
    
    cbInverted.setMnemonic(Language.getString("I7").charAt(0));
    cbInverted.setText(Language.getString("Inverted"));
    cbInverted.setBounds(new Rectangle(11, 44, 133, 19));
    cbInverted.addActionListener(new LegendEditor_cbInverted_actionAdapter(this));
    
    jTabbedPane1.setPreferredSize(new Dimension(55,280));
    
    cbFontColor.setText(Language.getString("Font_Series_Color"));
    cbFontColor.setBounds(new Rectangle(11, 68, 138, 23));
    cbFontColor.addActionListener(new LegendEditor_jCheckBox1_actionAdapter(this));
    
    jLabel1.setDisplayedMnemonic(Language.getString("S10").
                                 charAt(0));
    jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    // Linking the label to the combo lets the label's displayed mnemonic move keyboard focus to
    // the combo.
    jLabel1.setLabelFor(cbLegStyle);
    jLabel1.setText(Language.getString("Legend_Style"));
    jLabel1.setBounds(new Rectangle(122, 17, 84, 24));
    
    jLabel2.setDisplayedMnemonic(Language.getString("Y1").
                                 charAt(0));
    jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel2.setLabelFor(cbTextStyle);
    jLabel2.setText(Language.getString("Text_Style"));
    jLabel2.setBounds(new Rectangle(135, 50, 71, 20));
    
    cbLegStyle.setBounds(new Rectangle(215, 18, 122, 22));
    cbLegStyle.addActionListener(new LegendEditor_cbLegStyle_actionAdapter(this));
    
    cbTextStyle.setBounds(new Rectangle(215, 49, 122, 22));
    cbTextStyle.addActionListener(new LegendEditor_cbTextStyle_actionAdapter(this));

    bDividing.setBounds(new Rectangle(212, 123, 121, 25));
    bDividing.setMnemonic(Language.getString("D4").charAt(0));
    bDividing.setText(Language.getString("Dividing_Lines"));
    
    jLabel3.setDisplayedMnemonic(Language.getString("V10").charAt(0));
    jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel3.setLabelFor(spVertical);
    jLabel3.setText(Language.getString("Vertical_Spacing"));
    jLabel3.setBounds(new Rectangle(172, 91, 92, 14));
    
    spVertical.setBounds(new Rectangle(269, 87, 65, 22));
    spVertical.addChangeListener(new LegendEditor_spVertical_changeAdapter(this));
    
    // The two items of this combo are added in the Legend constructor, not here, so it starts
    // empty.
    cbCheckBox.setBounds(new Rectangle(16, 101, 143, 22));
    cbCheckBox.addActionListener(new LegendEditor_cbCheckBox_actionAdapter(this));
    cbCheckBox.addPropertyChangeListener(new LegendEditor_cbCheckBox_propertyChangeAdapter(this));

    // The titled etched border groups the four alignment radio buttons inside the Position tab.
    jPanel5.setBorder(border2);
    jPanel5.setBounds(new Rectangle(17, 11, 110, 115));
    jPanel5.setLayout(null);

    rbLeft.setMnemonic(Language.getString("L6").charAt(0));
    rbLeft.setText(Language.getString("Left"));
    rbLeft.setBounds(new Rectangle(10, 18, 93, 23));
    rbLeft.addActionListener(new LegendEditor_rbLeft_actionAdapter(this));
    
    rbRight.setMnemonic(Language.getString("R4").charAt(0));
    rbRight.setText(Language.getString("Right"));
    rbRight.setBounds(new Rectangle(10, 38, 93, 23));
    rbRight.addActionListener(new LegendEditor_rbRight_actionAdapter(this));
    
    rbTop.setMnemonic(Language.getString("T6").charAt(0));
    rbTop.setText(Language.getString("Top"));
    rbTop.setBounds(new Rectangle(10, 59, 93, 23));
    rbTop.addActionListener(new LegendEditor_rbTop_actionAdapter(this));
    
    rbBottom.setMnemonic(Language.getString("B6").charAt(0));
    rbBottom.setText(Language.getString("Bottom"));
    rbBottom.setBounds(new Rectangle(10, 81, 93, 23));
    rbBottom.addActionListener(new LegendEditor_rbBottom_actionAdapter(this));
    
    cbResize.setMnemonic(Language.getString("Z4").charAt(0));
    cbResize.setText(Language.getString("Resize_Chart"));
    cbResize.setBounds(new Rectangle(250, 16, 124, 23));
    cbResize.addActionListener(new LegendEditor_cbResize_actionAdapter(this));

    // This etched group holds the custom-position check box and its Left and Top spinners.
    jPanel6.setBorder(border3);
    jPanel6.setBounds(new Rectangle(17, 133, 163, 79));
    jPanel6.setLayout(null);

    cbCustomPos.setMnemonic(Language.getString("C11").charAt(0));
    cbCustomPos.setText(Language.getString("Custom"));
    cbCustomPos.setBounds(new Rectangle(7, 5, 81, 23));
    cbCustomPos.addActionListener(new LegendEditor_cbCustomPos_actionAdapter(this));
    
    jLabel4.setDisplayedMnemonic(Language.getString("E8").charAt(0));
    jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel4.setLabelFor(spCustLeft);
    jLabel4.setText(Language.getString("Left"));
    jLabel4.setBounds(new Rectangle(51, 30, 34, 14));
    
    jLabel5.setDisplayedMnemonic(Language.getString("O4").charAt(0));
    jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel5.setLabelFor(spCustTop);
    jLabel5.setText(Language.getString("Top"));
    jLabel5.setBounds(new Rectangle(51, 54, 34, 14));
    
    spCustLeft.setBounds(new Rectangle(92, 26, 61, 20));
    spCustLeft.addChangeListener(new LegendEditor_spCustLeft_changeAdapter(this));
    
    spCustTop.setBounds(new Rectangle(92, 52, 61, 20));
    spCustTop.setToolTipText("");
    spCustTop.addChangeListener(new LegendEditor_spCustTop_changeAdapter(this));
    
    jLabel6.setDisplayedMnemonic(Language.getString("M4").charAt(0));
    jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel6.setLabelFor(spMargin);
    jLabel6.setText(Language.getString("Margin"));
    jLabel6.setBounds(new Rectangle(163, 47, 79, 14));
    
    spMargin.setBounds(new Rectangle(250, 45, 86, 20));
    spMargin.addChangeListener(new LegendEditor_spMargin_changeAdapter(this));
    
    jLabel7.setDisplayedMnemonic(Language.getString("P5").charAt(0));
    jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel7.setLabelFor(spTopPos);
    jLabel7.setText(Language.getString("Position_Offset"));
    jLabel7.setBounds(new Rectangle(146, 75, 99, 14));
    
    spTopPos.setBounds(new Rectangle(250, 71, 86, 20));
    spTopPos.addChangeListener(new LegendEditor_spTopPos_changeAdapter(this));
    
    cbSymVisible.setMnemonic(Language.getString("V11").charAt(0));
    cbSymVisible.setText(Language.getString("Visible"));
    cbSymVisible.setBounds(new Rectangle(81, 12, 81, 23));
    cbSymVisible.addActionListener(new LegendEditor_cbSymVisible_actionAdapter(this));
    
    jPanel3.setLayout(null);

    cbSymContinuous.setMnemonic(Language.getString("C12").charAt(0));
    cbSymContinuous.setText(Language.getString("Continuous"));
    cbSymContinuous.setBounds(new Rectangle(81, 147, 114, 23));
    cbSymContinuous.addActionListener(new LegendEditor_cbSymContinuous_actionAdapter(this));
    
    cbSymSquared.setMnemonic(Language.getString("S11").charAt(0));
    cbSymSquared.setText(Language.getString("Squared"));
    cbSymSquared.setBounds(new Rectangle(81, 169, 81, 23));
    cbSymSquared.addActionListener(new LegendEditor_cbSymSquared_actionAdapter(this));
    
    jPanel4.setLayout(borderLayout3);
    
    // The lowered bevel border outlines the multi-line title text area.
    MemoText.setBorder(border7);
    MemoText.setBounds(new Rectangle(19, 30, 225, 96));
    MemoText.addKeyListener(new LegendEditor_MemoText_keyAdapter(this));
    
    jPanel7.setLayout(null);
    
    jLabel8.setDisplayedMnemonic(Language.getString("T7").charAt(0));
    jLabel8.setText(Language.getString("Text"));
    jLabel8.setBounds(new Rectangle(19, 9, 32, 17));
    
    jLabel9.setDisplayedMnemonic(Language.getString("A14").charAt(0));
    jLabel9.setText(Language.getString("Text_alignment"));
    jLabel9.setBounds(new Rectangle(19, 131, 100, 19));
    
    cbTextAlign.setBounds(new Rectangle(19, 152, 89, 21));
    cbTextAlign.addActionListener(new LegendEditor_cbTextAlign_actionAdapter(this));
    
    cbTitleVisible.setMnemonic(Language.getString("V12").charAt(0));
    cbTitleVisible.setText(Language.getString("Visible"));
    cbTitleVisible.setBounds(new Rectangle(118, 152, 77, 21));
    cbTitleVisible.addActionListener(new LegendEditor_cbTitleVisible_actionAdapter(this));
    
    // These symbol-tab mnemonics are fixed characters, not taken from Language, unlike the ones
    // above.
    jLabel10.setDisplayedMnemonic('W');
    jLabel10.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel10.setText(Language.getString("Width")+":");
    jLabel10.setBounds(new Rectangle(27, 54, 57, 18));
    
    spColWi.setBounds(new Rectangle(90, 50, 49, 22));
    spColWi.addChangeListener(new LegendEditor_spColWi_changeAdapter(this));
    
    jLabel11.setDisplayedMnemonic('U');
    jLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel11.setText(Language.getString("Width_Units")+":");
    jLabel11.setBounds(new Rectangle(10, 85, 74, 18));
    
    jLabel12.setDisplayedMnemonic('P');
    jLabel12.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel12.setText(Language.getString("Position")+":");
    jLabel12.setBounds(new Rectangle(26, 115, 58, 18));
    
    cbColWUnits.setBounds(new Rectangle(90, 82, 96, 22));
    cbColWUnits.addActionListener(new LegendEditor_cbColWUnits_actionAdapter(this));
    
    cbSymbolPos.setBounds(new Rectangle(90, 113, 96, 22));
    cbSymbolPos.addActionListener(new LegendEditor_cbSymbolPos_actionAdapter(this));

    cbSymPen.setMnemonic('D');
    // The text of this check box and of the border button below is a literal, not a Language
    // lookup.
    cbSymPen.setText("Default border");
    cbSymPen.setBounds(new Rectangle(199, 54, 109, 18));
    cbSymPen.addActionListener(new LegendEditor_cbSymPen_actionAdapter(this));
    
    bSymPen.setBounds(new Rectangle(209, 80, 73, 25));
    bSymPen.setMnemonic('B');
    bSymPen.setText("Border..");
    
    // The outer pane gets four tabs in this order: Style, Position, Symbols and Title. The Title
    // tab holds the nested jTabbedPane2.
    this.jTabbedPane1.add(jPanel1, Language.getString("Style"));
    jPanel1.add(cbVisible, null);
    jPanel1.add(cbInverted, null);
    jPanel1.add(cbFontColor, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(cbLegStyle, null);
    jPanel1.add(cbTextStyle, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(spVertical, null);
    jPanel1.add(jLabel3, null);
    jPanel1.add(cbCheckBox, null);
    jPanel1.add(bDividing, null);

    this.jTabbedPane1.add(jPanel2, Language.getString("Position"));
    jPanel2.add(jPanel5, null);
    jPanel2.add(cbResize, null);
    jPanel2.add(jPanel6, null);
    jPanel2.add(spMargin, null);
    jPanel2.add(jLabel6, null);
    jPanel2.add(spTopPos, null);
    jPanel2.add(jLabel7, null);

    jPanel6.add(spCustLeft, null);
    jPanel6.add(spCustTop, null);
    jPanel6.add(jLabel4, null);
    jPanel6.add(jLabel5, null);
    jPanel6.add(cbCustomPos, null);

    jPanel5.add(rbTop, null);
    jPanel5.add(rbBottom, null);
    jPanel5.add(rbLeft, null);
    jPanel5.add(rbRight, null);

    this.jTabbedPane1.add(jPanel3, Language.getString("Symbols"));
    jPanel3.add(cbSymVisible, null);
    jPanel3.add(jLabel10, null);
    jPanel3.add(spColWi, null);
    jPanel3.add(jLabel11, null);
    jPanel3.add(cbSymPen, null);
    jPanel3.add(bSymPen, null);
    jPanel3.add(cbSymSquared, null);
    jPanel3.add(cbSymContinuous, null);
    jPanel3.add(jLabel12, null);
    jPanel3.add(cbColWUnits, null);
    jPanel3.add(cbSymbolPos, null);
    
    this.jTabbedPane1.add(jPanel4, Language.getString("Title"));
    jPanel4.add(jTabbedPane2, BorderLayout.CENTER);

    this.add(jTabbedPane1,BorderLayout.CENTER);

    jPanel7.add(jLabel8, null);
    jPanel7.add(jLabel9, null);
    jPanel7.add(MemoText, null);
    jPanel7.add(cbTextAlign, null);
    jPanel7.add(cbTitleVisible, null);

    // The nested pane starts with only the Options tab. It is later passed to the title's
    // ShapeEditor.
    jTabbedPane2.add(jPanel7, Language.getString("Options"));
    
    // The first addItem on an empty combo selects item 0 and fires an action event. At that moment
    // the model has one item, so the size check in cbTextStyle_actionPerformed (10) skips it while
    // legend is still null. Later addItem calls do not change the selection and fire nothing.
    this.cbTextStyle.addItem(Language.getString("Plain"));
    this.cbTextStyle.addItem(Language.getString("Left_Value"));
    this.cbTextStyle.addItem(Language.getString("Right_Value"));
    this.cbTextStyle.addItem(Language.getString("Left_Percent"));
    this.cbTextStyle.addItem(Language.getString("Right_Percent"));
    this.cbTextStyle.addItem(Language.getString("XValue"));
    this.cbTextStyle.addItem(Language.getString("Value"));
    this.cbTextStyle.addItem(Language.getString("Percent"));
    this.cbTextStyle.addItem(Language.getString("Xand_Value"));
    this.cbTextStyle.addItem(Language.getString("Xand_Percent"));

    // Adding the first item passes the same way through the size check of 5 in
    // cbLegStyle_actionPerformed.
    this.cbLegStyle.addItem(Language.getString("Automatic"));
    this.cbLegStyle.addItem(Language.getString("Series_Names"));
    this.cbLegStyle.addItem(Language.getString("Series_Values"));
    this.cbLegStyle.addItem(Language.getString("Last_Values"));
    this.cbLegStyle.addItem(Language.getString("Palette"));
    
    // The first item here is skipped by the size check of 3 in cbTextAlign_actionPerformed.
    this.cbTextAlign.addItem(Language.getString("Left"));
    this.cbTextAlign.addItem(Language.getString("Center"));
    this.cbTextAlign.addItem(Language.getString("Right"));
  }
  
  /**
   * Re-reads the margin that matches the legend's orientation, as in the Legend constructor. A
   * vertical legend shows its horizontal margin; otherwise the vertical margin is shown.
   */
  private void updateMargin()
  {
    this.spMargin.setValue(new Integer((legend.getVertical())?
                              legend.getHorizMargin():
                              legend.getVertMargin()));
  }

  /**
   * These three are set once, in the Legend constructor, and stay null after the no-argument
   * constructor alone.
   */
  private Chart chart;
  private Legend legend;
  private LegendTitle legendTitle;

  BorderLayout borderLayout1 = new BorderLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JCheckBox cbVisible = new JCheckBox();
  JCheckBox cbInverted = new JCheckBox();
  BorderLayout borderLayout2 = new BorderLayout();
  JCheckBox cbFontColor = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JComboBox cbLegStyle = new JComboBox();
  JComboBox cbTextStyle = new JComboBox();
  ButtonPen bDividing = new ButtonPen();
  JLabel jLabel3 = new JLabel();
  JSpinner spVertical = new JSpinner();
  JComboBox cbCheckBox = new JComboBox();
  JPanel jPanel5 = new JPanel();
  /**
   * The etched border is shared as the base of border2, which adds the localized Position title.
   */
  Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border2 = new TitledBorder(border1,Language.getString("Position"));
  JRadioButton rbLeft = new JRadioButton();
  JRadioButton rbRight = new JRadioButton();
  JRadioButton rbTop = new JRadioButton();
  JRadioButton rbBottom = new JRadioButton();
  JCheckBox cbResize = new JCheckBox();
  JPanel jPanel6 = new JPanel();
  Border border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  JCheckBox cbCustomPos = new JCheckBox();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JSpinner spCustLeft = new JSpinner();
  JSpinner spCustTop = new JSpinner();
  JLabel jLabel6 = new JLabel();
  JSpinner spMargin = new JSpinner();
  JLabel jLabel7 = new JLabel();
  JSpinner spTopPos = new JSpinner();
  JCheckBox cbSymVisible = new JCheckBox();
  JCheckBox cbSymContinuous = new JCheckBox();
  JCheckBox cbSymSquared = new JCheckBox();

  /**
   * References to the two shape editors built at the end of the Legend constructor.
   */
  private ShapeEditor legendShapeEditor;
  private ShapeEditor titleShapeEditor;

  BorderLayout borderLayout3 = new BorderLayout();
  JTabbedPane jTabbedPane2 = new JTabbedPane();
  JPanel jPanel7 = new JPanel();
  JTextArea MemoText = new JTextArea();
  JLabel jLabel8 = new JLabel();
  Border border4 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178));
  Border border5 = BorderFactory.createLineBorder(Color.white,2);
  Border border6 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178));
  Border border7 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(124, 124, 124),new Color(178, 178, 178));
  JLabel jLabel9 = new JLabel();
  JComboBox cbTextAlign = new JComboBox();
  JCheckBox cbTitleVisible = new JCheckBox();
  JLabel jLabel10 = new JLabel();
  JSpinner spColWi = new JSpinner();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  JComboBox cbColWUnits = new JComboBox();
  JComboBox cbSymbolPos = new JComboBox();
  JCheckBox cbSymPen = new JCheckBox();
  ButtonPen bSymPen = new ButtonPen();

  public void cbVisible_actionPerformed(ActionEvent e)
  {
    this.legend.setVisible(cbVisible.isSelected());
  }

  public void cbInverted_actionPerformed(ActionEvent e)
  {
    this.legend.setInverted(cbInverted.isSelected());
  }

  public void jCheckBox1_actionPerformed(ActionEvent e)
  {
    this.legend.setFontSeriesColor(cbFontColor.isSelected());
  }

  public void spVertical_stateChanged(ChangeEvent e)
  {
    // The cast holds because the spinner only ever receives Integer values.
    this.legend.setVertSpacing(((Integer)this.spVertical.getValue()).intValue());
  }

  public void cbCheckBox_propertyChange(PropertyChangeEvent e)
  {
  }

  public void cbResize_actionPerformed(ActionEvent e)
  {
    this.legend.setResizeChart(cbResize.isSelected());
  }

  /**
   * Turning custom position on also forces resize-chart off in the legend and in its check box.
   * Turning it off leaves resize-chart as it is. Either way the position controls are re-enabled
   * or disabled to match.
   */
  public void cbCustomPos_actionPerformed(ActionEvent e)
  {
    this.legend.setCustomPosition(cbCustomPos.isSelected());
    
    if(this.legend.getCustomPosition())
    {
      // cbResize.setSelected fires no action event, so cbResize's handler would not clear the
      // legend's flag. It is therefore set here directly, and the box is then updated to match.
      this.legend.setResizeChart(false);
      this.cbResize.setSelected(false);
    }

    this.updatePositionControls();
  }
  
  /**
   * Custom positioning and automatic placement exclude each other. When getCustomPosition is true,
   * only the Left and Top spinners are enabled. Otherwise only resize, margin, position offset and
   * the four alignment buttons are enabled.
   */
  private void updatePositionControls()
  {
    boolean b=this.legend.getCustomPosition();

    this.spCustLeft.setEnabled(b);
    this.spCustTop.setEnabled(b);

    if (b)
    {
      // Loads the legend's current left and top into the spinners as they become editable.
      // setValue fires a change event only when the value differs, and that event just writes the
      // same numbers back.
      this.spCustLeft.setValue(new Integer(this.legend.getLeft()));
      this.spCustTop.setValue(new Integer(this.legend.getTop()));
    }

    this.cbResize.setEnabled(!b);
    this.spMargin.setEnabled(!b);
    this.spTopPos.setEnabled(!b);
    this.rbLeft.setEnabled(!b);
    this.rbTop.setEnabled(!b);
    this.rbRight.setEnabled(!b);
    this.rbBottom.setEnabled(!b);
  }

  public void rbLeft_actionPerformed(ActionEvent e)
  {
    this.legend.setAlignment(LegendAlignment.LEFT);
  }

  public void rbRight_actionPerformed(ActionEvent e)
  {
    this.legend.setAlignment(LegendAlignment.RIGHT);
  }

  public void rbTop_actionPerformed(ActionEvent e)
  {
    this.legend.setAlignment(LegendAlignment.TOP);
  }

  public void rbBottom_actionPerformed(ActionEvent e)
  {
    this.legend.setAlignment(LegendAlignment.BOTTOM);
  }

  public void spMargin_stateChanged(ChangeEvent e)
  {
    // The same orientation test as updateMargin decides which margin receives the value, so a
    // vertical legend's spinner edits its horizontal margin.
    if (this.legend.getVertical())
      this.legend.setHorizMargin(((Integer)this.spMargin.getValue()).intValue());
    else
      this.legend.setVertMargin(((Integer)this.spMargin.getValue()).intValue());
  }

  public void spTopPos_stateChanged(ChangeEvent e)
  {
    this.legend.setTopLeftPos(((Integer)this.spTopPos.getValue()).intValue());
  }

  public void cbSymVisible_actionPerformed(ActionEvent e)
  {
    this.legend.getSymbol().setVisible(cbSymVisible.isSelected());
  }

  public void cbSymContinuous_actionPerformed(ActionEvent e)
  {
    this.legend.getSymbol().setContinuous(cbSymContinuous.isSelected());
  }

  public void cbSymSquared_actionPerformed(ActionEvent e)
  {
    this.legend.getSymbol().setSquared(cbSymSquared.isSelected());
    // Calls the editor's own refresh method after the squared flag changes.
    this.refresh();
  }

  private void refresh()
  {

  }

  public void cbCheckBox_actionPerformed(ActionEvent e)
  {
    // Index 1 turns check boxes on. Index 0 turns them off, and so does -1 (no selection).
    if(this.cbCheckBox.getSelectedIndex()==1)
      this.legend.setCheckBoxes(true);
    else
      this.legend.setCheckBoxes(false);
  }

  public void cbLegStyle_actionPerformed(ActionEvent e)
  {
    // Acts only once the combo holds all five styles; this skips the event fired while
    // initComponents adds the first item. Index 0 maps to AUTO up to 3 to LASTVALUES. Index 4, and
    // -1 when nothing is selected, fall to PALETTE.
    if (cbLegStyle.getModel().getSize()==5)
    {
      switch(this.cbLegStyle.getSelectedIndex())
      {
        case 0: legend.setLegendStyle(LegendStyle.AUTO); break;
        case 1: legend.setLegendStyle(LegendStyle.SERIES); break;
        case 2: legend.setLegendStyle(LegendStyle.VALUES); break;
        case 3: legend.setLegendStyle(LegendStyle.LASTVALUES); break;
        default: legend.setLegendStyle(LegendStyle.PALETTE);
      }
    }
  }

  public void cbTextStyle_actionPerformed(ActionEvent e)
  {
    // Acts only once all ten text styles are present, skipping the event from the first addItem.
    // Index -1 (no selection) falls through to the default branch and sets VALUE.
    if (cbTextStyle.getModel().getSize()==10)
    {
      switch(cbTextStyle.getSelectedIndex())
      {
        case 0: legend.setTextStyle(LegendTextStyle.PLAIN); break;
        case 1: legend.setTextStyle(LegendTextStyle.LEFTVALUE); break;
        case 2: legend.setTextStyle(LegendTextStyle.RIGHTVALUE); break;
        case 3: legend.setTextStyle(LegendTextStyle.LEFTPERCENT); break;
        case 4: legend.setTextStyle(LegendTextStyle.RIGHTPERCENT); break;
        case 5: legend.setTextStyle(LegendTextStyle.XVALUE); break;
        case 6: legend.setTextStyle(LegendTextStyle.VALUE); break;
        case 7: legend.setTextStyle(LegendTextStyle.PERCENT); break;
        case 8: legend.setTextStyle(LegendTextStyle.XANDVALUE); break;
        case 9: legend.setTextStyle(LegendTextStyle.XANDPERCENT); break;
        default: legend.setTextStyle(LegendTextStyle.VALUE);
      }
    }
  }

  public void spCustLeft_stateChanged(ChangeEvent e)
  {
    // Only reachable through user edits while custom position is on, because
    // updatePositionControls disables the spinner otherwise.
    this.legend.setLeft(((Integer)this.spCustLeft.getValue()).intValue());
  }

  public void spCustTop_stateChanged(ChangeEvent e)
  {
    this.legend.setTop(((Integer)this.spCustTop.getValue()).intValue());
  }

  public void cbTitleVisible_actionPerformed(ActionEvent e)
  {
    this.legendTitle.setVisible(this.cbTitleVisible.isSelected());
  }

  public void cbTextAlign_actionPerformed(ActionEvent e)
  {
    // Acts only when all three items exist. Index 0 gives NEAR and 1 CENTER. Index 2, and -1 when
    // nothing is selected, give FAR.
    if(this.cbTextAlign.getModel().getSize()==3)
    {
      switch(this.cbTextAlign.getSelectedIndex())
      {
        case 0: legendTitle.setTextAlign(StringAlignment.NEAR); break;
        case 1: legendTitle.setTextAlign(StringAlignment.CENTER); break;
        default: legendTitle.setTextAlign(StringAlignment.FAR);
      }
    }
  }

  public void MemoText_keyReleased(KeyEvent e)
  {
    // Runs on every key release and copies the whole text area into the title each time, including
    // line breaks.
    this.legendTitle.setText(MemoText.getText());
  }
  
  public void spColWi_stateChanged(ChangeEvent e)
  {
    this.legend.getSymbol().setWidth(((Integer)this.spColWi.getValue()).intValue());
  }

  public void cbColWUnits_actionPerformed(ActionEvent e)
  {
    // Index 0 gives PERCENT; index 1 and -1 (no selection) both give PIXELS.
    if (cbColWUnits.getSelectedIndex()==0)
      legend.getSymbol().setWidthUnits(LegendSymbolSize.PERCENT);
    else
      legend.getSymbol().setWidthUnits(LegendSymbolSize.PIXELS);
  }

  public void cbSymbolPos_actionPerformed(ActionEvent e)
  {
    // Index 0 gives LEFT; index 1 and -1 (no selection) both give RIGHT.
    if (cbSymbolPos.getSelectedIndex()==0)
      this.legend.getSymbol().setPosition(LegendSymbolPosition.LEFT);
    else
      this.legend.getSymbol().setPosition(LegendSymbolPosition.RIGHT);
  }

  public void cbSymPen_actionPerformed(ActionEvent e)
  {
    // With the default pen selected the border button is disabled, so the symbol's own pen can
    // only be edited when the default is off.
    this.legend.getSymbol().setDefaultPen(cbSymPen.isSelected());
    this.bSymPen.setEnabled(!cbSymPen.isSelected());
  }
}
