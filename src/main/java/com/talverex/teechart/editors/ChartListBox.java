package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.editors.gallery.ChartGallery;
import com.talverex.teechart.styles.Series;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Window;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * List of the series of a chart, each shown with a swatch of its colour and its title, with the
 * actions of the series editor on the selected series: delete, change type and move up or down.
 * Every action changes the chart's series list and is shown in the list at once.
 */
public class ChartListBox extends JList
{
  private Chart chart;
  /**
   * The model holds the Series objects themselves. getSeries and the renderer cast them back.
   */
  private final DefaultListModel model = new DefaultListModel();

  public ChartListBox()
  {
    super();
    setModel(model);
    // Single selection, since every action works on one series.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setCellRenderer(new SeriesRenderer());
  }

  public void setChart(Chart value)
  {
    chart = value;
    fillSeries();
  }

  /**
   * Refills the list with the chart's series, in chart order. The previous selection is lost.
   */
  public void fillSeries()
  {
    model.clear();
    if (chart != null)
      for (int t = 0; t < chart.getSeriesCount(); t++)
        model.addElement(chart.getSeries(t));
  }

  public int getCount()
  {
    return model.getSize();
  }

  /**
   * The selected series, or null when none is selected.
   */
  public Series getSeries()
  {
    return (Series) getSelectedValue();
  }

  public void setSelectedSeries(Series series)
  {
    setSelectedValue(series, true);
  }

  /**
   * Asks for confirmation and removes the selected series from the chart. The series after it
   * (or the new last one) is selected. Returns false when nothing was deleted.
   */
  public boolean deleteSeries()
  {
    Series series = getSeries();
    // Nothing changes when no series is selected or the user declines.
    if (series == null || !Utils.yesNoDelete(series.toString()))
      return false;

    // The index is read before the refill, because fillSeries clears the selection.
    int index = getSelectedIndex();
    series.dispose();
    fillSeries();

    if (getCount() > 0)
      setSelectedIndex(Math.min(index, getCount() - 1));
    return true;
  }

  /**
   * Lets the user pick another style in the gallery and replaces the selected series with a
   * series of that style, keeping its title, colours and values and its place in the chart.
   */
  public void changeTypeSeries(Container parent)
  {
    Series old = getSeries();
    if (old == null)
      return;

    // The gallery gets a Dialog owner only when the enclosing window is a Dialog. Otherwise it
    // gets null.
    Window window = (parent instanceof Window) ? (Window) parent
        : (parent == null ? null : SwingUtilities.getWindowAncestor(parent));

    Series picked = ChartGallery.createNew((window instanceof Dialog) ? (Dialog) window : null,
        chart);

    if (picked != null)
    {
      // The returned series replaces the old one in the chart, so the selection follows it.
      Series result = Series.assignDispose(old, picked);
      fillSeries();
      setSelectedSeries(result);
    }
  }

  public void moveCurrentUp()
  {
    moveCurrent(-1);
  }

  public void moveCurrentDown()
  {
    moveCurrent(1);
  }

  /**
   * Moves the selected series delta places in the chart's series order (which is the drawing and
   * legend order) and keeps it selected.
   */
  private void moveCurrent(int delta)
  {
    Series series = getSeries();
    if (series == null)
      return;

    // Moving past either end does nothing. For example, moving up at index 0 is ignored.
    int index = getSelectedIndex() + delta;
    if (index < 0 || index >= getCount())
      return;

    chart.moveSeriesTo(series, index);
    fillSeries();
    // Selected again by object, since its index has changed.
    setSelectedSeries(series);
  }

  /**
   * Shows each series as a swatch of its colour beside its title; inactive series are greyed.
   */
  private static class SeriesRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus)
    {
      // Sets the selection colours first. The text, enabled state and icon are then overwritten
      // for series.
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      if (value instanceof Series)
      {
        final Series series = (Series) value;
        setText(series.toString());
        setEnabled(series.getActive());
        setIcon(new Icon()
        {
          public int getIconWidth()
          {
            return 16;
          }

          public int getIconHeight()
          {
            return 10;
          }

          public void paintIcon(Component c, Graphics g, int x, int y)
          {
            g.setColor(series.getColor());
            g.fillRect(x, y, 16, 10);
            g.setColor(java.awt.Color.darkGray);
            // The outline is one pixel smaller than the fill so it stays inside the 16 by 10
            // swatch.
            g.drawRect(x, y, 15, 9);
          }
        });
      }
      return this;
    }
  }
}
