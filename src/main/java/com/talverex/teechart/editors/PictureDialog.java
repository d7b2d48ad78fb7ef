package com.talverex.teechart.editors;

import com.talverex.teechart.languages.Language;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Open dialog for a picture file (the image formats the JDK reads).
 */
public class PictureDialog
{
  /**
   * The class holds only the static getFileName, so no instance is made.
   */
  private PictureDialog()
  {
  }

  /**
   * Asks for a picture file near the parent (centred on screen for null) and returns it, or null
   * when the user cancels.
   */
  public static File getFileName(Component parent)
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(Language.getString("Image"));
    // Extensions match ignoring case.
    chooser.setFileFilter(new FileNameExtensionFilter(Language.getString("Image_Files"),
        new String[] { "gif", "jpg", "jpeg", "png", "bmp" }));

    // Cancel and a dialog error both give null.
    if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
      return chooser.getSelectedFile();
    else
      return null;
  }
}
