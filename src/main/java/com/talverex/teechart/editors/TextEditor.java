package com.talverex.teechart.editors;

import com.talverex.teechart.drawing.ChartFont;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Font editor that places itself in a host panel with no layout manager (a tab page), filling
 * the whole host and following its size. Like ChartFontEditor, it writes each change straight to
 * the font.
 */
public class TextEditor extends ChartFontEditor
{
  public TextEditor(final Container host, ChartFont font)
  {
    super(font);

    // The editor fills the host at once, before any resize event arrives.
    setBounds(0, 0, host.getWidth(), host.getHeight());
    host.add(this);
    // This listener resizes the editor to the host after every resize. It is never removed, so it
    // stays for as long as the host does.
    host.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        setBounds(0, 0, host.getWidth(), host.getHeight());
      }
    });
    // The host lays itself out and redraws so that the newly added editor shows.
    host.validate();
    host.repaint();
  }
}
