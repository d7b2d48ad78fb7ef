/*
 * Binds one ChartBrush and edits it in place. refreshControls stores the brush and copies it into
 * the controls while the setting flag is raised, and canWrite keeps those setters' listeners from
 * writing back. In the style list item 0 means a solid brush and item t+1 means HATCHES[t]. The
 * picture button alternates between loading and clearing, and refreshImage keeps its text, the
 * mode combo and the preview in step with the brush. The static edit methods wrap a new editor in
 * a modal dialog.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.ImageMode;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.HatchStyle;
import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel editing a ChartBrush in place: visible, colour, solid or hatch style with its hatch
 * colour, gradient, and a picture with its drawing mode. Each control writes straight to the
 * brush, so there is no apply or cancel step.
 */
public class BrushEditor extends JPanel
{
  /**
   * Style list order: item 0 is Solid, item t+1 is HATCHES[t].
   */
  private static final HatchStyle[] HATCHES = { HatchStyle.HORIZONTAL, HatchStyle.VERTICAL,
      HatchStyle.FORWARDDIAGONAL, HatchStyle.BACKWARDDIAGONAL, HatchStyle.CROSS,
      HatchStyle.DIAGONALCROSS, HatchStyle.DIAGONALBRICK, HatchStyle.DIVOT,
      HatchStyle.LARGECONFETTI, HatchStyle.OUTLINEDDIAMOND, HatchStyle.PLAID, HatchStyle.SHINGLE,
      HatchStyle.SOLIDDIAMOND, HatchStyle.SPHERE, HatchStyle.TRELLIS, HatchStyle.WAVE,
      HatchStyle.WEAVE, HatchStyle.ZIGZAG };

  /**
   * Parallel to HATCHES: HATCH_KEYS[t] is the language key of HATCHES[t], so both arrays must keep
   * the same length and order.
   */
  private static final String[] HATCH_KEYS = { "Horizontal", "Vertical", "Forward_Diagonal",
      "Backward_Diagonal", "Cross", "Diagonal_Cross", "Diagonal_Brick", "Divot",
      "Large_Confetti", "Outlined_Diamond", "Plaid", "Shingle", "Solid_Diamond", "Sphere",
      "Trellis", "Wave", "Weave", "Zigzag" };

  /**
   * Image mode combo order: the item index is the index in this array.
   */
  private static final ImageMode[] MODES = { ImageMode.NORMAL, ImageMode.STRETCH,
      ImageMode.CENTER, ImageMode.TILE };

  /**
   * Bound by refreshControls; while it is null, canWrite is false and the buttons do nothing.
   */
  private ChartBrush brush;
  /**
   * True while refreshControls copies the brush into the controls, so the listeners fired by
   * those setters do not write back.
   */
  private boolean setting;

  JCheckBox cbVisible = new JCheckBox();
  ButtonColor bColor = new ButtonColor();
  ButtonColor bForeColor = new ButtonColor();
  JButton bGradient = new JButton();
  JList lStyle = new JList();
  JScrollPane spStyle = new JScrollPane();
  JPanel panelImage = new JPanel();
  JButton bImage = new JButton();
  JLabel lMode = new JLabel();
  JComboBox cbMode = new JComboBox();
  ImagePanel imagePreview = new ImagePanel();

  /**
   * Builds the controls with no brush bound; refreshControls must be called before edits reach a
   * brush.
   */
  public BrushEditor()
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

  public BrushEditor(ChartBrush brush)
  {
    this();
    refreshControls(brush);
  }

  /**
   * Opens a modal brush dialog centred on screen.
   */
  public static void edit(ChartBrush brush)
  {
    // A null parent makes setLocationRelativeTo centre the dialog on screen.
    edit(null, brush);
  }

  /**
   * Opens a modal dialog on the brush near the parent; it returns when the dialog is closed, with
   * every change already made to the brush.
   */
  public static void edit(Component parent, ChartBrush brush)
  {
    // Each call builds a new dialog and a new editor. Because the dialog is modal,
    // setVisible(true) blocks until it is closed, and DISPOSE_ON_CLOSE then frees it.
    JDialog d = new JDialog();
    d.setTitle(Language.getString("Brush_Editor"));
    d.setModal(true);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    d.getContentPane().add(new BrushEditor(brush), BorderLayout.CENTER);
    d.setSize(new Dimension(340, 300));
    d.setLocationRelativeTo(parent);
    d.setVisible(true);
  }

  private void initComponents() throws Exception
  {
    setLayout(null);

    cbVisible.setText(Language.getString("Visible"));
    cbVisible.setBounds(new Rectangle(8, 6, 110, 23));
    bColor.setText(Language.getString("Color"));
    bColor.setBounds(new Rectangle(8, 34, 110, 23));
    bForeColor.setText(Language.getString("Hatch_Color"));
    bForeColor.setBounds(new Rectangle(8, 62, 110, 23));
    bGradient.setText(Language.getString("Gradient"));
    bGradient.setBounds(new Rectangle(8, 90, 110, 23));

    // One slot longer than HATCHES: items[0] is Solid and items[t+1] is the name of HATCHES[t], so
    // 18 hatches give 19 items.
    String[] items = new String[HATCHES.length + 1];
    items[0] = Language.getString("Solid");
    for (int t = 0; t < HATCHES.length; t++)
      items[t + 1] = Language.getString(HATCH_KEYS[t]);
    lStyle.setListData(items);
    lStyle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    spStyle.setBounds(new Rectangle(128, 8, 190, 110));
    spStyle.getViewport().add(lStyle);

    // The image group uses its own null layout, so its children's bounds are relative to
    // panelImage.
    panelImage.setLayout(null);
    panelImage.setBorder(BorderFactory.createTitledBorder(Language.getString("Image")));
    panelImage.setBounds(new Rectangle(8, 124, 310, 120));
    bImage.setBounds(new Rectangle(10, 22, 110, 23));
    lMode.setText(Language.getString("Mode"));
    lMode.setLabelFor(cbMode);
    lMode.setBounds(new Rectangle(10, 52, 110, 18));
    cbMode.addItem(Language.getString("Normal"));
    cbMode.addItem(Language.getString("Stretch"));
    cbMode.addItem(Language.getString("Center"));
    cbMode.addItem(Language.getString("Tile"));
    cbMode.setBounds(new Rectangle(10, 72, 110, 22));
    imagePreview.setBorder(BorderFactory.createEtchedBorder());
    imagePreview.setBounds(new Rectangle(140, 20, 150, 90));
    panelImage.add(bImage);
    panelImage.add(lMode);
    panelImage.add(cbMode);
    panelImage.add(imagePreview);

    cbVisible.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          brush.setVisible(cbVisible.isSelected());
      }
    });
    bColor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          brush.setColor(bColor.getColor());
      }
    });
    bForeColor.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (canWrite())
          brush.setForegroundColor(bForeColor.getColor());
      }
    });
    // Checks only for a bound brush, not the setting flag, because refreshControls never clicks
    // this button.
    bGradient.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (brush != null)
          GradientEditor.edit(BrushEditor.this, brush.getGradient());
      }
    });
    lStyle.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        lStyle_valueChanged(e);
      }
    });
    bImage.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        bImage_actionPerformed(e);
      }
    });
    cbMode.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // -1 means no selection; otherwise the index maps through MODES, so item 3 (Tile) gives
        // TILE.
        if (canWrite() && cbMode.getSelectedIndex() != -1)
          brush.setImageMode(MODES[cbMode.getSelectedIndex()]);
      }
    });

    add(cbVisible);
    add(bColor);
    add(bForeColor);
    add(bGradient);
    add(spStyle);
    add(panelImage);
    // The image group ends at y 244 and x 318, which this size covers with a small margin.
    setPreferredSize(new Dimension(326, 252));
  }

  private boolean canWrite()
  {
    return brush != null && !setting;
  }

  void lStyle_valueChanged(ListSelectionEvent e)
  {
    // Skips intermediate events during a drag, so only the final selection is written.
    if (!canWrite() || e.getValueIsAdjusting())
      return;

    int index = lStyle.getSelectedIndex();
    // Item 0 makes the brush solid, and item t sets HATCHES[t-1]: for example, item 5 sets CROSS.
    // A cleared selection (-1) writes nothing.
    if (index == 0)
      brush.setSolid(true);
    else if (index > 0)
      brush.setStyle(HATCHES[index - 1]);

    // The hatch colour button is enabled only for a hatch style; with no selection it is disabled
    // too.
    bForeColor.setEnabled(index > 0);
  }

  /**
   * With a picture set the button clears it; otherwise it asks for a picture file and puts it
   * in the brush.
   */
  void bImage_actionPerformed(ActionEvent e)
  {
    if (brush == null)
      return;

    if (brush.getImage() != null)
      brush.clearImage();
    else
    {
      // A null file leaves the brush as it is.
      File file = PictureDialog.getFileName(this);
      if (file != null)
      {
        try
        {
          // ImageIO.read answers null when no registered reader can decode the file, and the brush
          // then keeps no picture. An IOException is printed and likewise changes nothing.
          Image image = ImageIO.read(file);
          if (image != null)
            brush.setImage(image);
        }
        catch (IOException ex)
        {
          ex.printStackTrace();
        }
      }
    }
    // Runs after either branch, so the button text flips between browse and clear and the preview
    // follows the brush.
    refreshImage();
  }

  private void refreshImage()
  {
    // Reads the brush directly, so it needs a bound brush; the mode combo is usable only while a
    // picture is set.
    boolean hasImage = brush.getImage() != null;
    bImage.setText(Language.getString(hasImage ? "ClearImage" : "BrowseImage"));
    cbMode.setEnabled(hasImage);
    imagePreview.setImage(brush.getImage());
  }

  public void refreshControls(ChartBrush value)
  {
    brush = value;
    setting = true;
    try
    {
      cbVisible.setSelected(brush.getVisible());
      bColor.setColor(brush.getColor());
      bForeColor.setColor(brush.getForegroundColor());

      // A solid brush, or a style not in HATCHES, selects item 0. For example, DIVOT is HATCHES[7]
      // and selects item 8.
      int index = 0;
      if (!brush.getSolid())
        for (int t = 0; t < HATCHES.length; t++)
          if (HATCHES[t] == brush.getStyle())
            index = t + 1;
      lStyle.setSelectedIndex(index);
      // Set here as well because lStyle_valueChanged returns early while setting is raised and so
      // does not update the button.
      bForeColor.setEnabled(index > 0);

      // An image mode that is not in MODES leaves the combo's selection as it was.
      for (int t = 0; t < MODES.length; t++)
        if (MODES[t] == brush.getImageMode())
          cbMode.setSelectedIndex(t);
      refreshImage();
    }
    finally
    {
      setting = false;
    }
  }
}
