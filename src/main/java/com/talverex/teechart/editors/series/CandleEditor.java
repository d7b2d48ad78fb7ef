/*
 * Builds a fixed-layout Swing panel that edits a candle series and writes each control change
 * straight into that series. The constructor lays out the controls once. setSeries then binds a
 * Candle and copies into the controls its style, open and close ticks, 3D flags, up and down
 * colors, width, pens and transparency. Radio buttons, checkboxes and color buttons reach their
 * public handlers through small adapter classes, while the width spinner and the transparency
 * slider use inline change listeners. Every handler writes into the candle field, so setSeries
 * must run before the user touches any control.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Candle;
import com.talverex.teechart.styles.CandleStyle;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CandleEditor extends BaseSeriesEditor
{
  Border border1 =
      BorderFactory.createEtchedBorder(Color.white,
                                       new Color(148, 145, 140));
  Border border2 = new TitledBorder(border1, Language.getString("Candle"));
  /**
   * Assigned by setSeries and read by every handler and listener below; it stays null until
   * setSeries runs.
   */
  private Candle candle;

  /**
   * Holds the four style radio buttons under its own null layout, so their bounds are measured
   * from this panel's corner, not the editor's.
   */
  JPanel jPanel2 = new JPanel();
  Border border3 =
      BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
                                       new Color(148, 145, 140));
  Border border4 =
      new TitledBorder(border3, Language.getString("Multiple_Candles"));

  JRadioButton rbStick = new JRadioButton();
  JRadioButton rbBar = new JRadioButton();
  JRadioButton rbOpenClose = new JRadioButton();

  Border border5 =
      BorderFactory.createEtchedBorder(Color.white,
                                       new Color(148, 145, 140));
  Border border6 = new TitledBorder(border5, Language.getString("Color"));
  JCheckBox cbDraw3D = new JCheckBox();
  ButtonColor bUpColor = new ButtonColor();
  Border border7 =
      BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
                                       new Color(148, 145, 140));
  JCheckBox cbShowOpen = new JCheckBox();
  Border border8 =
      BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white,
                                       new Color(148, 145, 140));
  /**
   * Titles jPanel2, the box that groups the style radio buttons.
   */
  Border border9 =
      new TitledBorder(border8, Language.getString("Style"));
  JRadioButton rbLine = new JRadioButton();
  ButtonPen bHighLow = new ButtonPen();
  ButtonColor bDownColor = new ButtonColor();
  JSpinner spWidth = new JSpinner();
  JLabel jLabel3 = new JLabel();
  JCheckBox cbShowClose = new JCheckBox();
  ButtonPen bPen = new ButtonPen();
  JLabel jLabel2 = new JLabel();
  JCheckBox cbDark3D = new JCheckBox();
  /**
   * Left at JSlider's default 0 to 100 range, so JSlider clamps any transparency that setSeries
   * passes from outside that range.
   */
  JSlider siTransp = new JSlider();

  /**
   * Lays out all controls once. A layout exception is only printed, which leaves a partly built
   * panel instead of failing construction.
   */
  public CandleEditor()
  {
    try
    {
      initCandleLayout();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * The cast means s must be a Candle, otherwise a ClassCastException is thrown before any control
   * changes.
   */
  public void setSeries(Series s, JTabbedPane tabs)
  {
    candle = (Candle) s;
    // Putting the four style radios in one group makes them exclusive, so a user click on one
    // deselects the one picked before.
    ButtonGroup group = new ButtonGroup();

    group.add(rbStick);
    group.add(rbBar);
    group.add(rbOpenClose);
    group.add(rbLine);
    // Each radio is compared against one fixed style; a CANDLEBAR series, for example, selects
    // only rbBar.
    rbStick.setSelected(candle.getStyle() == CandleStyle.CANDLESTICK);
    rbBar.setSelected(candle.getStyle() == CandleStyle.CANDLEBAR);
    rbOpenClose.setSelected(candle.getStyle() == CandleStyle.OPENCLOSE);
    rbLine.setSelected(candle.getStyle() == CandleStyle.LINE);
    cbShowOpen.setSelected(candle.getShowOpen());
    cbShowClose.setSelected(candle.getShowClose());
    // Draw 3D is read from the series pointer rather than the candle itself, the same place
    // cbDraw3D_actionPerformed writes it.
    cbDraw3D.setSelected(candle.getPointer().getDraw3D());
    cbDark3D.setSelected(candle.getDark3D());
    bUpColor.setColor(candle.getUpCloseColor());
    bDownColor.setColor(candle.getDownCloseColor());
    // Setting the spinner fires its change listener, which writes the same width back into candle;
    // this works only because candle was assigned above.
    spWidth.setValue(new Integer(candle.getCandleWidth()));
    bPen.setPen(candle.getPen());
    bHighLow.setPen(candle.getPen());
    // Like the spinner, this fires the slider listener and writes the value back through
    // slTransp_stateChanged.
    siTransp.setValue(candle.getTransparency());
  }

  /**
   * Every control gets absolute bounds under a null layout, so resizing or adding a control means
   * editing these rectangles by hand. Controls are configured first and added to the panels only
   * at the end.
   */
  private void initCandleLayout() throws Exception
  {
    setLayout(null);
    jPanel2.setBorder(border9);
    jPanel2.setBounds(new Rectangle(1, 1, 128, 113));
    jPanel2.setLayout(null);
    // Each mnemonic is the first character of the localized string for its key, so translations
    // decide the shortcut letter.
    rbStick.setMnemonic(Language.getString("S9").charAt(0));
    rbStick.setText(Language.getString("Stick"));
    rbStick.setBounds(new Rectangle(11, 16, 93, 23));
    // Each adapter forwards the click to the public handler of the same name below.
    rbStick.addActionListener(new CandleEditor_rbStick_actionAdapter(this));
    rbBar.setMnemonic(Language.getString("B10").charAt(0));
    rbBar.setText(Language.getString("Bar"));
    rbBar.setBounds(new Rectangle(11, 38, 93, 23));
    rbBar.addActionListener(new CandleEditor_rbBar_actionAdapter(this));
    rbOpenClose.setMnemonic(Language.getString("O14").charAt(0));
    rbOpenClose.setText(Language.getString("Open_Close"));
    rbOpenClose.setBounds(new Rectangle(11, 60, 111, 23));
    rbOpenClose.addActionListener(new CandleEditor_rbOpenClose_actionAdapter(this));
    cbDraw3D.setMnemonic('3');
    cbDraw3D.setText(Language.getString("Draw_3D"));
    cbDraw3D.setBounds(new Rectangle(158, 159, 92, 23));
    cbDraw3D.addActionListener(new CandleEditor_cbDraw3D_actionAdapter(this));
    bUpColor.setBounds(new Rectangle(136, 16, 129, 23));
    bUpColor.setPreferredSize(new Dimension(131, 23));
    bUpColor.setToolTipText("");
    bUpColor.setMnemonic(Language.getString("U3").charAt(0));
    bUpColor.setText(Language.getString("Up_Close"));
    bUpColor.addActionListener(new CandleEditor_bUpColor_actionAdapter(this));
    cbShowOpen.setMnemonic(Language.getString("P7").charAt(0));
    cbShowOpen.setText(Language.getString("Show_Open"));
    cbShowOpen.setBounds(new Rectangle(158, 115, 102, 23));
    cbShowOpen.addActionListener(new CandleEditor_cbShowOpen_actionAdapter(this));
    rbLine.setMnemonic(Language.getString("L6").charAt(0));
    rbLine.setText(Language.getString("Line"));
    rbLine.setBounds(new Rectangle(11, 82, 111, 23));
    rbLine.addActionListener(new CandleEditor_rbLine_actionAdapter(this));
    bHighLow.setBounds(new Rectangle(136, 65, 129, 23));
    bHighLow.setMnemonic(Language.getString("H3").charAt(0));
    bHighLow.setText(Language.getString("High_Low"));
    bDownColor.setBounds(new Rectangle(136, 40, 129, 23));
    bDownColor.setPreferredSize(new Dimension(129, 23));
    bDownColor.setToolTipText("");
    bDownColor.setMnemonic(Language.getString("D8").charAt(0));
    bDownColor.setText(Language.getString("Down_Close"));
    bDownColor.addActionListener(new CandleEditor_bDownColor_actionAdapter(this));
    spWidth.setBounds(new Rectangle(88, 116, 53, 23));
    // Reads the spinner's Integer value and sets it as the candle width on every change, including
    // the programmatic one made by setSeries.
    spWidth.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        candle.setCandleWidth(((Integer) spWidth.getValue()).intValue());
      }
    });
    // setLabelFor ties this label to spWidth, so pressing its mnemonic moves focus to the width
    // spinner.
    jLabel3.setDisplayedMnemonic(Language.getString("O15").charAt(0));
    jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel3.setLabelFor(spWidth);
    jLabel3.setText(Language.getString("Candle_Width"));
    jLabel3.setBounds(new Rectangle(5, 120, 77, 14));
    cbShowClose.setMnemonic(Language.getString("C13").charAt(0));
    cbShowClose.setText(Language.getString("Show_Close"));
    cbShowClose.setBounds(new Rectangle(158, 136, 107, 23));
    cbShowClose.addActionListener(new CandleEditor_cbShowClose_actionAdapter(this));
    bPen.setBounds(new Rectangle(15, 145, 75, 23));
    bPen.setMnemonic(Language.getString("B11").charAt(0));
    bPen.setText(Language.getString("Border"));
    jLabel2.setDisplayedMnemonic(Language.getString("N4").charAt(0));
    jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
    jLabel2.setText(Language.getString("Transparency"));
    jLabel2.setBounds(new Rectangle(1, 172, 80, 14));
    cbDark3D.setMnemonic(Language.getString("K").charAt(0));
    cbDark3D.setText(Language.getString("Dark_3D"));
    cbDark3D.setBounds(new Rectangle(158, 181, 92, 23));
    cbDark3D.addActionListener(new CandleEditor_cbDark3D_actionAdapter(this));
    siTransp.setBounds(new Rectangle(2, 188, 123, 23));
    // Routes slider changes to slTransp_stateChanged, which reads the slider position itself
    // rather than the event.
    siTransp.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        slTransp_stateChanged(e);
      }
    });
    // Only the style radios go inside jPanel2; every other control sits directly on the editor at
    // coordinates relative to it.
    jPanel2.add(rbBar);
    jPanel2.add(rbStick);
    jPanel2.add(rbOpenClose);
    jPanel2.add(rbLine);
    
    add(siTransp);
    add(jLabel3);
    add(bUpColor);
    add(cbDraw3D);
    add(cbDark3D);
    add(spWidth);
    add(cbShowClose);
    add(bDownColor);
    add(bHighLow);
    add(cbShowOpen);
    add(bPen);
    add(jLabel2);
    
    add(jPanel2);
  }

  /**
   * Each style handler sets one fixed style, and the button group keeps the other radios visibly
   * cleared.
   */
  public void rbStick_actionPerformed(ActionEvent e)
  {
    candle.setStyle(CandleStyle.CANDLESTICK);
  }

  public void rbBar_actionPerformed(ActionEvent e)
  {
    candle.setStyle(CandleStyle.CANDLEBAR);
  }

  public void rbOpenClose_actionPerformed(ActionEvent e)
  {
    candle.setStyle(CandleStyle.OPENCLOSE);
  }

  public void rbLine_actionPerformed(ActionEvent e)
  {
    candle.setStyle(CandleStyle.LINE);
  }

  /**
   * Reads whatever color the button holds once its action fires and stores it as the up-close
   * color.
   */
  public void bUpColor_actionPerformed(ActionEvent e)
  {
    candle.setUpCloseColor(bUpColor.getColor());
  }

  /**
   * Same pattern as the up-close handler, storing the color as the down-close color.
   */
  public void bDownColor_actionPerformed(ActionEvent e)
  {
    candle.setDownCloseColor(bDownColor.getColor());
  }

  /**
   * The checkbox handlers copy the box's new selected state into the matching candle flag.
   */
  public void cbShowOpen_actionPerformed(ActionEvent e)
  {
    candle.setShowOpen(cbShowOpen.isSelected());
  }

  public void cbShowClose_actionPerformed(ActionEvent e)
  {
    candle.setShowClose(cbShowClose.isSelected());
  }

  /**
   * Draw 3D sets the pointer's setting, which the candle bodies are drawn with.
   */
  public void cbDraw3D_actionPerformed(ActionEvent e)
  {
    candle.getPointer().setDraw3D(cbDraw3D.isSelected());
  }

  public void cbDark3D_actionPerformed(ActionEvent e)
  {
    candle.setDark3D(cbDark3D.isSelected());
  }

  /**
   * Takes the value from the slider, not from the event, so it always lies within the slider's
   * range.
   */
  public void slTransp_stateChanged(ChangeEvent e)
  {
    candle.setTransparency(siTransp.getValue());
  }
}
