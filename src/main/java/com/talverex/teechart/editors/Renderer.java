/*
 * Shows each Tool in a list as its description, with the image at its editor bitmap URL as the
 * icon; any other value keeps the default rendering.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.tools.Tool;

import java.awt.Component;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * List cell renderer for tools: the tool's gallery icon beside its description.
 */
class Renderer extends DefaultListCellRenderer
{
  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus)
  {
    // The superclass call comes first so that selection colours, font and border are set for every
    // cell, Tool or not.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof Tool)
    {
      Tool tool = (Tool) value;
      setText(tool.getDescription());
      URL icon = tool.getBitmapEditor();
      // A null URL leaves the cell without an icon instead of building an ImageIcon from it.
      setIcon(icon == null ? null : new ImageIcon(icon));
    }
    return this;
  }
}
