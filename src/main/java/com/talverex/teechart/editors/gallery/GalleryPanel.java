/*
 * Shows a grid of small preview charts, one per series or function type on a gallery page, and
 * lets the user pick one by mouse or keyboard. createGalleryPage clears the grid, sizes the rows
 * and builds each chart through createChart. It then lays the charts out and focuses a default. A
 * click on a chart's corner box, or Alt+Down, opens a modal dialog holding a second GalleryPanel
 * filled with variants of the selected chart's series type. Picking a variant there writes its
 * index back onto the selected chart through subSelected. selectedChart, subPanel and
 * gallerySeries are the state shared across these steps.
 */
package com.talverex.teechart.editors.gallery;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.functions.CompressOHLC;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Candle;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class GalleryPanel extends JPanel implements Gallery
{

    /**
     * Default row count; createGalleryPage falls back to it whenever a page's charts fit in this
     * many rows.
     */
    public static final int galleryNumRows = 3;
    public static final int galleryNumCols = 4;
    public GalleryChartCollection charts;
    public boolean functionsVisible = true;
    private int numCols;
    private int numRows;

    /**
     * Series whose sub-gallery is being built; loadSubGallery creates it from a class and disposes
     * it once the sub panel is filled.
     */
    private Series gallerySeries; // used to make sub-gallery
    private int chartWidth;
    private int chartHeight;
    /**
     * Panel that receives sub-gallery charts: the dialog's own panel, or this panel itself after
     * addSubCharts.
     */
    private GalleryPanel subPanel;

    private boolean view3D;
    public GalleryChart selectedChart;
    private boolean smooth;
    private boolean displaySub;
    private JDialog subDialog;

    public Series selectedSeries;
    private final boolean focusEnabled = true;

    /**
     * Collects the toString of every type added by createGalleryPage or createGallerySeries.
     */
    private ArrayList pageNames;

    public ActionListener onSelectedChart;
    public ActionListener onSubSelected;
    public ActionListener onChangeChart;

    public final static Cursor cursorDisabled = Cursors.NO;

    /**
     * Fired by fireChangeChart every time updateFocus focuses a chart.
     */
    transient ActionListener changeChart;

    public final static boolean checkMaximize = true;

    /**
     * The layout is null because layoutChart positions every chart by hand, and each resize
     * re-runs that layout.
     */
    public GalleryPanel()
    {
        super();

        charts = new GalleryChartCollection(this);
        view3D = true;
        displaySub = true;

        pageNames = new ArrayList();

        setLayout(null);

        numCols = galleryNumCols;
        numRows = galleryNumRows;

        this.addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentResized(ComponentEvent e)
            {
                resizeCharts();
            }
        });
    }

    /** Returns whether anti-aliasing (Smoothing) is enabled for Gallery charts. */
    public boolean getSmooth()
    {
        return smooth;
    }

    /** Enable anti-aliasing (Smoothing) for Gallery charts. */
    public void setSmooth(boolean value)
    {
        if (smooth != value)
        {
            smooth = value;

            for (int t = 0; t < charts.size(); t++)
                charts.getChart(t).getGraphics3D().setSmoothingMode(smooth);
        }
    }

    public boolean getDisplaySub()
    {
        return displaySub;
    }

    public void setDisplaySub(boolean disp)
    {
        displaySub = disp;
    }

    public int getNumRows()
    {
        return numRows;
    }

    public void setNumRows(int rows)
    {
        if (numRows != rows)
        {
            numRows = rows;
            resizeCharts();
        }
    }

    public int getNumCols()
    {
        return numCols;
    }

    public void setNumCols(int cols)
    {
        if (numCols != cols)
        {
            numCols = cols;
            resizeCharts();
        }
    }

    public boolean getView3D()
    {
        return view3D;
    }

    /**
     * A change is pushed to every series of every chart, and each chart then recomputes its
     * margins.
     */
    public void setView3D(boolean bValue)
    {
        if (view3D != bValue)
        {
            view3D = bValue;

            GalleryChart c;
            for (int t = 0; t < charts.size(); t++)
            {
                c = charts.getChart(t);

                for (int tt = 0; tt < c.getSeriesCount(); tt++)
                    c.getSeries(tt).galleryChanged3D(view3D);

                c.setMargins();
            }
        }
    }

    /**
     * Double click and Enter both end up here, so onSelectedChart is the single hook for a
     * confirmed choice.
     */
    private void notifySelected(GalleryChart chart)
    {
         selectedChart = chart;

         if (onSelectedChart != null)
             onSelectedChart.actionPerformed(new ActionEvent(this, 0, ""));
    }

    /**
     * Moves focus only when the chart changes, then checks whether the click landed in the
     * sub-gallery box. With a chart height of 100 the box is the rectangle from (0,88), 12 pixels
     * square.
     */
    private void selectChart(GalleryChart chart)
    throws IllegalAccessException,InstantiationException
    {
        if (chart != selectedChart)
        {
            selectedChart = chart;
            updateFocus();
        }

        // A click on the 12x12 box at the chart's bottom-left corner opens the sub-gallery.
        if (displaySub)
        {
            final Rectangle r = new Rectangle(0,
                                              selectedChart.getHeight() - 12,
                                              12, 12);
            if (r.contains(selectedChart.mousePosition))
                showSubGalleryDialog();
        }
    }

    /**
     * number is the sub panel's chart count before this chart is added, so charts created in
     * sequence get sub-gallery indices 0, 1, 2 and so on. That index matches the chart's position,
     * which subSelected later reads back through indexOf.
     */
    public IBaseChart createSubChart(String description)
    {
         int number = subPanel.charts.size();
         GalleryChart c = subPanel.createChart(Utils.seriesTypesIndex(gallerySeries),
                                               description, null);

         for (int t = 0; t < c.getSeriesCount(); t++)
             c.getSeries(t).setSubGallery(number);

         return c.getChart();
    }

    /**
     * Pointing subPanel at this panel makes createSubChart add the variants to this panel's own
     * grid instead of a dialog's.
     */
    protected void addSubCharts(Series series)
    {
        subPanel = this;
        gallerySeries = series;

        loadSubCharts(this);
    }

    /**
     * Clears the target panel first, so its old charts and components are gone before the series
     * fills it with variants. The paint pushes the cleared state to the screen before the charts
     * are built.
     */
    private void loadSubCharts(GalleryPanel panel)
    {
        panel.charts.clear();

        if (gallerySeries != null)
        {
            paintImmediately(getBounds());

            gallerySeries.createSubGallery(this);
            panel.updateChartSize();
        }
    }

    /**
     * Rows are found by rounding up: 7 charts in 4 columns gives 7/4 = 1 plus 1 for the remainder,
     * so 2 rows. The dialog height becomes 38 plus 2 chart heights.
     */
    private void loadSubGallery(GalleryPanel panel, Class aClass)
    throws IllegalAccessException,InstantiationException
    {
        gallerySeries = Series.createNewSeries(null, aClass, null);

        loadSubCharts(panel);

        int rows = panel.charts.size() / panel.getNumCols();

        if ((panel.charts.size() % panel.getNumCols()) > 0)
            rows++;

        panel.getParent().setSize(
                panel.getParent().getWidth(),
                38 + (panel.chartHeight * rows));

        // setNumRows re-lays out the charts at the new row count. The template series is then
        // disposed, because the variants have already been built from it.
        panel.setNumRows(rows);

        gallerySeries.dispose();
    }

    /**
     * tag records which variant was picked, as its position in the sub panel. Variant 0 rebuilds
     * the chart's series: same class, same count, 3D state taken from the sub panel. Any other
     * index is passed to each existing series as its sub-gallery index.
     */
    protected void subSelected(Object sender)
    throws IllegalAccessException,InstantiationException
    {
        int tag = subPanel.charts.indexOf(subPanel.selectedChart);

        selectedChart.tag = tag;

        if (getSubIndex() == 0)
        {
            Class seriesClass = selectedChart.getSeries(0).getClass();

            int S = selectedChart.getSeriesCount();
            // S is captured before clearing, because the series count drops to zero here and the
            // loop below must recreate the same number.
            selectedChart.getSeries().clear();

            for (int t = 1; t <= S; t++)
                Series.createNewSeries(selectedChart.getChart(), seriesClass, null);

            selectedChart.getSeries(0).galleryChanged3D(subPanel.getView3D());

            for (int t = 0; t < selectedChart.getSeriesCount(); t++)
                selectedChart.getSeries(t).prepareForGallery(true);
        }
        else
        for (int t = 0; t < selectedChart.getSeriesCount(); t++)
            setSubSelected(selectedChart.getSeries(t), getSubIndex());

        if (subDialog != null)
        {
            subDialog.setVisible( false );
            subDialog.dispose();
        }
    }

    public void setSubSelected(Series series, int index)
    {
         series.setSubGallery(index);
    }

    /**
     * Any earlier dialog is disposed, and the selected chart is unfocused while the dialog is up.
     */
    private void showSubGalleryDialog()
    throws IllegalAccessException,InstantiationException
    {
        if (subDialog != null)
            subDialog.dispose();

        selectedChart.unFocus(view3D);

        subDialog = new JDialog();

        subDialog.setResizable(true);

        Point p = selectedChart.pointToScreen(new Point());

        subDialog.setLocation(p.x, p.y + selectedChart.getHeight());

        subDialog.setSize(new Dimension(300,200));

        // Sub-gallery display is turned off on the new panel, so its charts cannot open a nested
        // dialog of their own.
        subPanel = new GalleryPanel();
        subPanel.setView3D(view3D);
        subPanel.setDisplaySub(false);

        // A double click or Enter on a sub chart picks that variant; subSelected closes the dialog.
        subPanel.onSelectedChart = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try { subSelected(subPanel); }
                catch (IllegalAccessException ia) {}
                catch (InstantiationException ie) {}
            }
        };

        subDialog.getContentPane().add(subPanel, BorderLayout.CENTER);
        subPanel.setSize(subPanel.getWidth(), subDialog.getHeight());

        Class seriesClass = selectedChart.getSeries(0).getClass();

        // The variants are built from the class of the selected chart's first series;
        // loadSubGallery also resizes the dialog to fit them.
        loadSubGallery(subPanel, seriesClass);

        subPanel.updateFocus();

        // Keep the dialog inside the screen's right edge
        final java.awt.Rectangle screenBounds = getParent().getGraphicsConfiguration().getDevice().getDefaultConfiguration().getBounds();
        final java.awt.Rectangle subDialogBounds = subDialog.getBounds();

        // Only the right edge is checked; a dialog running past the screen width is shifted left
        // until its right edge meets it.
        if ((subDialogBounds.x + subDialogBounds.width) > screenBounds.width)
            subDialog.setLocation(screenBounds.width - subDialog.getWidth(), subDialog.getY());

        subDialog.setModal(true);
        // A modal dialog blocks here until it is hidden, for example by subSelected. Focus is then
        // restored to this panel's selection.
        subDialog.setVisible(true);
        subDialog.dispose();

        updateFocus();
    }

    /**
     * Returns the function class of the selected chart's first series, or null when nothing is
     * selected or the series has no function.
     */
    public Class getFunctionType()
    {
        if ((selectedChart!=null)&&(
            selectedChart.getSeries(0).getFunction()!=null))
        return selectedChart.getSeries(0).getFunction().getClass();

        return null;
    }

    public Class getSeriesType()
    {
        return selectedChart!=null ? selectedChart.getSeries(0).getClass() : null;
    }

    /**
     * With no selection the sub index is 0, the same value subSelected treats as a plain rebuild.
     */
    public int getSubIndex()
    {
        return selectedChart==null ? 0 : selectedChart.tag;
    }

    /**
     * With nothing selected the first chart becomes the selection. The selected chart is focused
     * and the change event fired, and every other chart is unfocused, so at most one shows focus.
     */
    private void updateFocus()
    {
        if ((selectedChart==null)&&(charts.size()>0))
            selectedChart=charts.getChart(0);

        if (selectedChart!=null)
        {
            selectedChart.doFocus(view3D);
            fireChangeChart();
        }

        GalleryChart c;
        for (int t=0; t<charts.size(); t++)
        {
             c=charts.getChart(t);
             if (c!=selectedChart)
                 c.unFocus(view3D);
        }
    }

    private void fireChangeChart()
    {
        if (changeChart!=null)
           changeChart.actionPerformed(new java.awt.event.ActionEvent(
                                       this,0,""));
    }

    /**
     * When a series is being edited, the first chart without a function is preferred. Otherwise
     * the selection stays null and updateFocus falls back to the first chart.
     */
    private void selectDefaultChart()
    {
        selectedChart=null;

        if (selectedSeries!=null)
         for (int t=0; t<charts.size(); t++)
             if (charts.getChart(t).getSeries(0).getFunction()==null)
             {
                  selectedChart=charts.getChart(t);
                  return;
             }
    }

    /**
     * Builds as many series as the type's gallery count says, with at least one even when that
     * count is 0. Creation failures are swallowed, which can leave the chart with fewer series.
     */
    private static void createSeries(GalleryChart c, int index)
    {
        try
        {
            for (int t = 1; t <= Math.max(1, Utils.seriesGalleryCount[index]); t++)
                Series.createNewSeries(c.getChart(),
                        Utils.seriesTypesOf[index], null);
        } catch (IllegalAccessException e) {
        } catch (InstantiationException e) {
        }
    }

    /**
     * Grid cells are filled row by row: index 5 with 4 columns gives column 5 % 4 = 1 and row 5 /
     * 4 = 1.
     */
    private Point getChartPosition(GalleryChart chart)
    {
        final int index = charts.indexOf(chart);

        return new Point(index % numCols, index / numCols);
    }

    /**
     * The cell at (1,1) with 100-pixel cells starts at (101,101) once the 1-pixel offset is added.
     * Its size is the cell size capped by the panel size, minus one, which leaves a 1-pixel gap
     * between charts.
     */
    private void layoutChart(GalleryChart chart)
    {
        if ((getNumCols()>0)&&(getNumRows()>0))
        {
            final Point pos = getChartPosition(chart);

            int offset;
            if (checkMaximize)
                offset=1;
            else
                offset=0;

            chart.setLocation(offset + (pos.x * chartWidth),
                              offset + (pos.y * chartHeight));

            chart.setSize(Math.min(chartWidth, getWidth() - offset) - 1,
                          Math.min(chartHeight, getHeight() - offset) - 1);

            chart.checkShowLabels();
        }
    }

    public void resizeCharts()
    {
        updateChartSize();

        for (int t = 0; t < charts.size(); t++)
            layoutChart(charts.getChart(t));
    }

    /**
     * A 401x301 panel with 3 rows and 4 columns gives (301-1)/3 = 100 high and (401-1)/4 = 100
     * wide. A zero row or column count yields zero sizes instead of a division by zero.
     */
    private void updateChartSize()
    {
        if ((getNumRows()>0)&&(getNumCols()>0))
        {
             int offset;
             if (checkMaximize)
                 offset=1;
             else
                 offset=0;

             this.chartHeight = (this.getBounds().height-offset) / getNumRows();
             this.chartWidth = (this.getBounds().width-offset) / getNumCols();
        }
        else
        {
          this.chartHeight = 0;
          this.chartWidth = 0;
        }
    }

    private static String getFunctionDescription(Class type)
    throws IllegalAccessException,InstantiationException
    {
        return Function.newInstance(type).getDescription();
    }

    private GalleryChart addChartFor(Class aClass)
    {
        return createChart(Utils.seriesTypesIndex(aClass), "", null);
    }

    /**
     * A chart is not created when the function cannot be instantiated for its description; null is
     * returned instead.
     */
    private GalleryChart addFunctionChart(int seriesIndex, Class function )
    {
        try
        {
            return createChart(seriesIndex, getFunctionDescription(function),
                                function);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InstantiationException e) {
            return null;
        }
    }

    /**
     * The chart joins the collection before layoutChart runs, because its grid cell comes from its
     * index in that collection.
     */
    private GalleryChart createChart(int seriesIndex, String description,
                                     Class function)
    {
        GalleryChart c = new GalleryChart(getSmooth());

        charts.add(c);
        c.setOpaque(false);
        add(c);
        layoutChart(c);
        c.setVisible(true);

        if (function == null)
           createSeries(c, seriesIndex);
        else
        try  // 2 series
        {
            // Function previews always get two series: candles for CompressOHLC, lines for any
            // other function.
            for (int f=1; f<=2; f++)
            if (function==CompressOHLC.class)
               Series.createNewSeries(c.getChart(), Candle.class, function);
            else
               Series.createNewSeries(c.getChart(), Line.class, function);

        } catch (IllegalAccessException e) {}
          catch (InstantiationException e) {}

        // When no description is given, the first series' description is used. The header text is
        // split into lines on the localized separator.
        if ((description.length()==0)&&(c.getSeriesCount()>0))
          description = c.getSeries(0).getDescription();

        c.getHeader().setLines(description.split(Language.getString("LineSeparator")));

        // A chart is compatible when no series is being edited, or when its first series can act
        // as a source for that series.
        boolean compatible = (selectedSeries==null)||
             c.getSeries(0).isValidSourceOf(selectedSeries);

        // set as read-only if incompatible with the selected series
        boolean readOnly = !compatible;

        // An incompatible chart loses all its mouse listeners and gets the disabled cursor.
        // processKeyEvent also skips it, since it only selects charts showing the hand cursor.
        if (readOnly)
        {
          c.setCursor(cursorDisabled);

          final MouseListener[] listeners = c.getMouseListeners();

          for (int t=0; t<listeners.length; t++)
              c.removeMouseListener(listeners[t]);

          c.getHeader().getFont().setColor(Color.GRAY);
          c.getWalls().getLeft().getPen().setColor(Color.GRAY);
          c.getWalls().getBottom().getPen().setColor(Color.GRAY);

          c.getAxes().getLeft().getAxisPen().setWidth(1);
          c.getAxes().getLeft().getAxisPen().setColor(Color.WHITE);
          c.getAxes().getBottom().getAxisPen().setWidth(1);
          c.getAxes().getBottom().getAxisPen().setColor(Color.WHITE);
        }
        else
        {
          c.setCursor(Cursors.HAND);

          // A single click selects the chart and may open the sub-gallery; a double click confirms
          // the choice through notifySelected.
          c.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 1)
                    try
                    {
                        selectChart((GalleryChart) e.getSource());
                    } catch (InstantiationException ie)
                    {
                    } catch (IllegalAccessException ia)
                    {
                    }
                    else
                    if (e.getClickCount() == 2)
                    {
                        notifySelected((GalleryChart) e.getSource());
                    }
                }
            });
        }

        if (c.getSeriesCount() > 0)
            c.getSeries(0).galleryChanged3D(view3D);

        for (int t = 0; t < c.getSeriesCount(); t++)
            c.getSeries(t).prepareForGallery(!readOnly);

        c.setMargins();
        c.checkShowLabels();

        return c;
    }

    /**
     * Indices 0 to 4 map to named pages, and any other index maps to the samples page.
     */
    public static String galleryPages(int index)
    {
        switch(index)
        {
        case 0 : return Language.getString("GalleryStandard");
        case 1 : return Language.getString("GalleryStats");
        case 2 : return Language.getString("GalleryFinancial");
        case 3 : return Language.getString("GalleryExtended");
        case 4 : return Language.getString("Gallery3D");
                default : return Language.getString("GallerySamples");
        }
    }

    /**
     * Page membership is decided by comparing localized page titles, so the title passed in must
     * match what galleryPages returns.
     */
    private static boolean isFunctionInPage(int type, String page)
    {
        return galleryPages( Utils.functionGalleryPage[type] ).equals(page);
    }

    private static boolean isSeriesInPage(int type, String page)
    {
        return galleryPages( Utils.seriesGalleryPage[type] ).equals(page);
    }

    public void createGalleryPage(String page)
    {
        createGalleryPage(page, false);
    }

    /**
     * Scans the fixed function or series type index range and counts the types whose page title
     * equals the given one.
     */
    private int countInPage(String title, boolean isFunctionPage)
    {
        int res=0;
        if (isFunctionPage)
        {
            for (int t = 0; t < 37; t++)
                if (isFunctionInPage(t, title))
                    res++;
        }
        else
            for (int t=0; t<46; t++)
                if (isSeriesInPage(t,title)) res++;

        return res;
    }

    public void createGalleryPage(String title, boolean isFunctionPage)
    {
        charts.clear();

        final int count = countInPage(title, isFunctionPage);

        // Ensure enough room for charts
        if (count > (galleryNumRows * numCols))
            numRows = 1 + ( (count - 1) / numCols);
        else
            numRows = galleryNumRows;

        if (isFunctionPage)
        {
            for (int t = 0; t < 37; t++)
                if (isFunctionInPage(t, title))
                {
                     pageNames.add(Utils.functionTypesOf[t].toString());
                     addFunctionChart(t, Utils.functionTypesOf[t]);
                }
        }
        else for (int t=0; t<46; t++)
             if (isSeriesInPage(t,title))
             {
                 pageNames.add(Utils.seriesTypesOf[t].toString());
                 addChartFor(Utils.seriesTypesOf[t]);
             }

         // Layout runs after every chart exists, so each one gets a cell from the final row count.
         resizeCharts();

         selectDefaultChart();
         updateFocus();
     }

     /**
      * Adds a single chart for the given series type. It does not re-lay out the grid or change
      * the focus.
      */
     public void createGallerySeries(Class aClass)
     {
         pageNames.add(aClass.toString());
         addChartFor(aClass);
     }

     private void handleEscape(Object sender, KeyEvent e)
     {
         if (e.getKeyCode() == 27)
         {
             subDialog.setVisible(false);
             subDialog.dispose();
         }
     }

     /**
      * Linear search for the chart whose grid cell matches; it returns null when no chart fills
      * that cell.
      */
     private GalleryChart getChartAt(int position_x, int position_y)
     {
         for (int tt = 0; tt < this.charts.size(); tt++)
         {
             GalleryChart gc = this.charts.getChart(tt);

             final Point cPos = this.getChartPosition(gc);

             if ((position_x == cPos.x) && (position_y == cPos.y))
                 return gc;
         }

         return null;
     }

     /**
      * Arrow keys move a grid position from the selected chart, and the chart found there is
      * selected. Enter confirms the current selection, and Alt+Down opens the sub-gallery when
      * enabled.
      */
     protected void processKeyEvent(KeyEvent e)
     {
         super.processKeyEvent(e);

         if (e.getID()==KeyEvent.KEY_PRESSED)
         {
             final Point pos = getChartPosition(selectedChart);

             switch(e.getKeyCode())
             {
               case KeyEvent.VK_ENTER : notifySelected(selectedChart); break;
               case KeyEvent.VK_LEFT :  if (pos.x > 0) pos.x--; break;
               case KeyEvent.VK_UP   :  if (pos.y > 0) pos.y--; break;
               case KeyEvent.VK_RIGHT :  if (pos.x < this.getNumCols()) pos.x++; break;
               case KeyEvent.VK_DOWN :  if (e.isAltDown())
                                        {
                                          // Alt+Down opens the sub-gallery
                                          if (displaySub)
                                            try
                                            { showSubGalleryDialog(); } catch
                                            (InstantiationException ie) {}
                                            catch (IllegalAccessException ia) {}
                                          }
                                        else
                                        if (pos.y < this.getNumRows()) pos.y++; break;
             }

             // Modify selected position
             final GalleryChart gc = getChartAt(pos.x, pos.y);

             // If a valid chart...
             if ((gc!=null)&&(gc.getCursor()==Cursors.HAND))
                try
                { // ...select it
                   selectChart(gc); }
                   catch (InstantiationException ie) {}
                   catch (IllegalAccessException ia) {}
         }
     }

    // -----------------------------------------------------------------
    final class GalleryChartCollection extends ArrayList
    {

         public GalleryChartCollection(GalleryPanel p)
         { owner=p; }

         public GalleryChart getChart(int i)
         {
           return (GalleryChart)super.get(i);
         }

         private GalleryPanel owner; // parent panel

         /**
          * Clearing also removes every child component from the owning panel, so emptying the list
          * takes the charts off screen as well.
          */
         @Override
         public void clear()
         {
           super.clear();
           owner.removeAll();
         }
    }
}
