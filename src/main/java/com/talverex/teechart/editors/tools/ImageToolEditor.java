/*
 * Swing panel that edits a ChartImage tool through a browse or clear button, a mode combo and an
 * ImagePanel preview inside a titled sub-panel. setTool stores the tool, passes it to the
 * ToolSeriesEditor base, refreshes the preview and button, and then selects the combo entry that
 * matches the tool's image mode. The button toggles on bBrowseTag: with an image it clears it, and
 * without one it asks PictureDialog for a file and loads it through the AWT Toolkit, then
 * refreshes the view. Changing the combo maps indexes 0 to 3 back to an ImageMode. Both controls
 * reach this class through adapter listeners.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.ImageMode;
import com.talverex.teechart.editors.ImagePanel;
import com.talverex.teechart.editors.PictureDialog;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.ChartImage;
import com.talverex.teechart.tools.Tool;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ImageToolEditor extends ToolSeriesEditor
{
    /**
     * Null until setTool; cbMode_actionPerformed checks it, while updateImageView and
     * bBrowse_actionPerformed assume it is set.
     */
    ChartImage chartImage;
    /**
     * 1 when the tool holds an image and the button means clear, 0 when it means browse; written
     * only by updateImageView.
     */
    int bBrowseTag;
    JPanel jPanel1 = new JPanel();
    Border bevelBorder1 = BorderFactory.createBevelBorder(
      BevelBorder.LOWERED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder1 = new TitledBorder(bevelBorder1,Language.getString("Image"));
    JButton bBrowse = new JButton();
    JLabel jLabel1 = new JLabel();
    JComboBox cbMode = new JComboBox();
    ImagePanel panelPicture = new ImagePanel();
    /**
     * Frames the preview panel.
     */
    Border etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(165, 163, 151));
    Border bevelBorder2 = BorderFactory.createBevelBorder(
      BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder2 = new TitledBorder(bevelBorder2,Language.getString("Image"));
    Border bevelBorder3 = BorderFactory.createBevelBorder(
      BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder3 = new TitledBorder(bevelBorder3,Language.getString("Image"));
    Border lineBorder1 = BorderFactory.createLineBorder(Color.white, 2);
    Border titledBorder4 = new TitledBorder(lineBorder1,Language.getString("Image"));
    Border lineBorder2 = BorderFactory.createLineBorder(Color.white, 2);
    Border titledBorder5 = new TitledBorder(lineBorder2,Language.getString("Image"));
    Border bevelBorder4 = BorderFactory.createBevelBorder(
      BevelBorder.LOWERED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder6 = new TitledBorder(bevelBorder4,Language.getString("Image"));
    Border bevelBorder5 = BorderFactory.createBevelBorder(
      BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder7 = new TitledBorder(bevelBorder5,Language.getString("Image"));
    /**
     * titledBorder8, built on this raised bevel, is the border initComponents puts on jPanel1.
     */
    Border bevelBorder6 = BorderFactory.createBevelBorder(
      BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105), new Color(165, 163, 151));
    Border titledBorder8 = new TitledBorder(bevelBorder6,Language.getString("Image"));

    public ImageToolEditor()
    {
        try
        {
          // Filling the items before initComponents adds the listener means none of these four
          // addItem calls fires cbMode_actionPerformed.
          fillModeItems();
          initComponents();
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
    }

    private void fillModeItems()
    {
      // The index order, 0 Normal, 1 Stretch, 2 Center and 3 Tile, must match both switches: the
      // one in setTool and the one in cbMode_actionPerformed.
      cbMode.addItem(Language.getString("Normal"));
      cbMode.addItem(Language.getString("Stretch"));
      cbMode.addItem(Language.getString("Center"));
      cbMode.addItem(Language.getString("Tile"));
    }

    @Override
    public void setTool(Tool tool)
    {
        chartImage = (ChartImage)tool;

        super.setTool(chartImage);

        if(chartImage != null)
        {
          // Runs before the combo is set, so the button text and tag already reflect the new tool.
          updateImageView();

          // Any value other than 1, 2 or 3 selects index 0. setSelectedIndex fires
          // cbMode_actionPerformed, which writes the mode back; for example, value 2 selects index
          // 2, and the handler then calls setImageMode(ImageMode.CENTER).
          switch (chartImage.getImageMode().getValue())
          {
            case 1:
              cbMode.setSelectedIndex(1);
              break;
            case 2:
              cbMode.setSelectedIndex(2);
                break;
            case 3:
              cbMode.setSelectedIndex(3);
                break;
            default: cbMode.setSelectedIndex(0);
                break;
          }
        }
    }

    private void updateImageView()
    {
      // Only the branch taken here sets bBrowseTag, so the tag and the button label always change
      // together.
      if(chartImage.getImage() != null)
      {
        bBrowseTag = 1;
        bBrowse.setText(Language.getString("ClearImage"));
        panelPicture.setImage(chartImage.getImage());
      }
      else
      {
        bBrowseTag = 0;
        bBrowse.setText(Language.getString("BrowseImage"));
        panelPicture.setImage(null);
      }

      // Repaints the preview synchronously rather than queuing a repaint, using this editor's
      // width and height as the region.
      panelPicture.paintImmediately(0, 0, this.getBounds().width, this.getBounds().height);
    }

  private void initComponents() throws Exception
  {
    this.setLayout(null);
    jPanel1.setBorder(titledBorder8);
    jPanel1.setBounds(new Rectangle(12, 48, 206, 118));
    // Bounds of the children below are relative to jPanel1, which sits at (12, 48) inside the
    // editor.
    jPanel1.setLayout(null);
    bBrowse.setBounds(new Rectangle(12, 18, 87, 23));
    // Initial text only; updateImageView replaces it with the clear or browse text once setTool
    // runs.
    bBrowse.setText(Language.getString("Browse"));
    bBrowse.addActionListener(new ImageEditor_bBrowse_actionAdapter(this));
    jLabel1.setDisplayedMnemonic(Language.getString("M").charAt(0));
    // Pressing the label's mnemonic moves focus to cbMode.
    jLabel1.setLabelFor(cbMode);
    jLabel1.setText(Language.getString("Mode"));
    jLabel1.setBounds(new Rectangle(12, 65, 34, 15));
    cbMode.setBounds(new Rectangle(12, 83, 69, 22));
    cbMode.addActionListener(new ImageEditor_cbMode_actionAdapter(this));
    panelPicture.setBorder(etchedBorder);
    panelPicture.setBounds(new Rectangle(105, 18, 87, 85));
    jPanel1.add(bBrowse);
    jPanel1.add(panelPicture);
    jPanel1.add(cbMode);
    jPanel1.add(jLabel1);
    this.add(jPanel1);
  }

    public void bBrowse_actionPerformed(ActionEvent e)
  {
    // The tag reflects the state at the most recent updateImageView call, which also set the
    // button text the user saw.
    if(bBrowseTag == 1)
    {
      chartImage.setImage(null);
    }
    else
    {
      File selectedFile = PictureDialog.getFileName(null);
      // Toolkit.createImage returns at once, and the pixels load later, when the image is first
      // drawn or measured.
      Image image = Toolkit.getDefaultToolkit().createImage(selectedFile.getPath());
      chartImage.setImage(image);
    }

    // Refreshes after either branch; for example, after a clear the tool has no image, so the tag
    // becomes 0 and the button shows the browse text.
    updateImageView();
  }

    public void cbMode_actionPerformed(ActionEvent e)
    {
      // Combo changes are ignored until setTool supplies a tool.
      if(chartImage != null)
        switch (cbMode.getSelectedIndex())
        {
          case 0: chartImage.setImageMode(ImageMode.NORMAL);
            break;
          case 1: chartImage.setImageMode(ImageMode.STRETCH);
              break;
          case 2: chartImage.setImageMode(ImageMode.CENTER);
              break;
          // Index 3, and any index other than 0, 1 or 2, maps to TILE.
          default: chartImage.setImageMode(ImageMode.TILE);
        }
    }
}
