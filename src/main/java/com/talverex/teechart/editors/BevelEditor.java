/*
 * Binds one Bevel and edits it in place. refreshControls stores the bevel and copies its values
 * into the controls while the setting flag is raised. Every listener first asks canWrite, so only
 * user changes reach the bevel and nothing is written before a bevel is bound. Both style combos
 * list their items in STYLES order, so a combo index is also a STYLES index.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Bevel;
import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.languages.Language;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel editing a Bevel in place: inner and outer style, width and the two bevel colours. Each
 * control writes straight to the bevel.
 */
public class BevelEditor extends JPanel
{
  /**
   * Style combo order: the item index is the index in this array.
   */
  private static final BevelStyle[] STYLES = { BevelStyle.NONE, BevelStyle.LOWERED,
      BevelStyle.RAISED };

  /**
   * Bound by refreshControls; while it is null, canWrite is false and every listener writes
   * nothing.
   */
  private Bevel bevel;
  /**
   * True while refreshControls copies the bevel into the controls, so the listeners fired by
   * those setters do not write back.
   */
  private boolean setting;

  JLabel lInner = new JLabel();
  JComboBox cbInner = new JComboBox();
  JLabel lOuter = new JLabel();
  JComboBox cbOuter = new JComboBox();
  JLabel lWidth = new JLabel();
  /**
   * Starts at 1; the arrows step by 1 between 0 and 100.
   */
  JSpinner spWidth = new JSpinner(new SpinnerNumberModel(1, 0, 100, 1));
  /**
   * Each button maps to one of the bevel's two colours; a ButtonColor tells its listeners only
   * after a colour has been picked.
   */
  ButtonColor bColorOne = new ButtonColor();
  ButtonColor bColorTwo = new ButtonColor();

  /**
   * Builds the controls with no bevel bound, so edits have no effect until refreshControls is
   * called.
   */
  public BevelEditor()
  {
    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public BevelEditor(Bevel bevel)
  {
    this();
    refreshControls(bevel);
  }

  private void initComponents() throws Exception
  {
    // With a null layout each control is placed only by its setBounds, which is why the preferred
    // size is set by hand at the end.
    setLayout(null);
    // Both combos get the same three items in STYLES order, so the listeners can use the selected
    // index directly.
    addStyles(cbInner);
    addStyles(cbOuter);

    lInner.setText(Language.getString("Inner_Bevel"));
    lInner.setHorizontalAlignment(SwingConstants.TRAILING);
    lInner.setLabelFor(cbInner);
    lInner.setBounds(new Rectangle(4, 8, 60, 18));
    cbInner.setBounds(new Rectangle(70, 6, 100, 22));
    lOuter.setText(Language.getString("Outer_Bevel"));
    lOuter.setHorizontalAlignment(SwingConstants.TRAILING);
    lOuter.setLabelFor(cbOuter);
    lOuter.setBounds(new Rectangle(4, 36, 60, 18));
    cbOuter.setBounds(new Rectangle(70, 34, 100, 22));
    lWidth.setText(Language.getString("Width"));
    lWidth.setHorizontalAlignment(SwingConstants.TRAILING);
    lWidth.setLabelFor(spWidth);
    lWidth.setBounds(new Rectangle(4, 64, 60, 18));
    spWidth.setBounds(new Rectangle(70, 62, 50, 22));
    bColorOne.setText(Language.getString("Color"));
    bColorOne.setBounds(new Rectangle(4, 92, 82, 23));
    bColorTwo.setText(Language.getString("Color"));
    bColorTwo.setBounds(new Rectangle(90, 92, 82, 23));

    cbInner.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // getSelectedIndex is -1 when nothing is selected; the guard avoids STYLES[-1]. For
        // example, picking Raised gives index 2, and STYLES[2] is RAISED.
        if (canWrite() && cbInner.getSelectedIndex() != -1)
          bevel.setInner(STYLES[cbInner.getSelectedIndex()]);
      }
    });
    cbOuter.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite() && cbOuter.getSelectedIndex() != -1)
          bevel.setOuter(STYLES[cbOuter.getSelectedIndex()]);
      }
    });
    spWidth.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        // The model was built with Integer values, so getValue answers an Integer and the cast
        // holds.
        if (canWrite())
          bevel.setWidth(((Integer) spWidth.getValue()).intValue());
      }
    });
    bColorOne.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          bevel.setColorOne(bColorOne.getColor());
      }
    });
    bColorTwo.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          bevel.setColorTwo(bColorTwo.getColor());
      }
    });

    add(lInner);
    add(cbInner);
    add(lOuter);
    add(cbOuter);
    add(lWidth);
    add(spWidth);
    add(bColorOne);
    add(bColorTwo);
    // Covers the lowest control: the colour buttons start at y 92 and are 23 high, ending at 115.
    // The second button ends at x 172, inside the width of 180.
    setPreferredSize(new Dimension(180, 122));
  }

  private static void addStyles(JComboBox combo)
  {
    combo.addItem(Language.getString("None"));
    combo.addItem(Language.getString("Lowered"));
    combo.addItem(Language.getString("Raised"));
  }

  private boolean canWrite()
  {
    return bevel != null && !setting;
  }

  public void refreshControls(Bevel value)
  {
    bevel = value;
    // The flag is raised before any setter runs, because setSelectedIndex, setValue and setColor
    // fire the listeners; finally clears it even if a getter throws.
    setting = true;
    try
    {
      // An inner or outer style that is not in STYLES leaves that combo's selection as it was.
      for (int t = 0; t < STYLES.length; t++)
      {
        if (STYLES[t] == bevel.getInner())
          cbInner.setSelectedIndex(t);
        if (STYLES[t] == bevel.getOuter())
          cbOuter.setSelectedIndex(t);
      }
      spWidth.setValue(new Integer(bevel.getWidth()));
      bColorOne.setColor(bevel.getColorOne());
      bColorTwo.setColor(bevel.getColorTwo());
    }
    finally
    {
      setting = false;
    }
  }

  /**
   * Enables or disables every control of the panel, for a bevel that is not in use.
   */
  public void doEnableControls(boolean value)
  {
    // Walks every child of the panel, so the labels are enabled or disabled along with the eight
    // controls.
    for (int t = 0; t < getComponentCount(); t++)
      getComponent(t).setEnabled(value);
  }
}
