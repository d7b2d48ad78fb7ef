/*
 * Swing component that hosts a Chart model. It forwards most getters and setters to that Chart,
 * paints it into the component's inner area, and turns the Chart's mouse and drawing callbacks
 * into notifications for registered listeners. The Chart keeps a back-reference to this component
 * in its parent field and calls the do and check methods here while it paints and handles the
 * mouse; those methods fire the matching listener methods through one EventListenerList. Mouse
 * events enter through processMouseEvent and processMouseMotionEvent, which prepare a graphics
 * context and hand the event to the Chart. Ordinary Swing listeners see the event only when the
 * Chart has not set cancelMouse. The component is also a Transferable that offers the chart as an
 * image or as template XML.
 */
package com.talverex.teechart;

import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelAdapter;
import com.talverex.teechart.axis.AxisLabelResolver;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.ChartEvent;
import com.talverex.teechart.events.ChartListener;
import com.talverex.teechart.events.ChartMotionListener;
import com.talverex.teechart.events.ChartMouseEvent;
import com.talverex.teechart.events.ChartMouseListener;
import com.talverex.teechart.events.ChartPaintListener;
import com.talverex.teechart.events.ChartPrintListener;
import com.talverex.teechart.events.SeriesMouseEvent;
import com.talverex.teechart.events.SeriesMouseListener;
import com.talverex.teechart.exports.Exports;
import com.talverex.teechart.imports.Imports;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendAdapter;
import com.talverex.teechart.legend.LegendResolver;
import com.talverex.teechart.misc.JMultiLineToolTip;
import com.talverex.teechart.printer.Printer;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesCollection;
import com.talverex.teechart.tools.ToolsCollection;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.Beans;
import java.io.IOException;

/**
 * Implements MouseMotionListener on itself only to record the last pointer position. Transferable
 * lets the whole chart go to a clipboard or a drag operation.
 */
public class TChart extends javax.swing.JComponent implements java.io.Serializable,
  IChart, MouseMotionListener, java.awt.datatransfer.Transferable {

  /**
   * The model that nearly everything delegates to. It is created in the constructor and replaced
   * only through setChart(Chart), which also points its parent back here. Most accessors
   * dereference it without a null check.
   */
  private Chart chart;

  /**
   * Stores every kind of listener as class and listener pairs. Each fire method walks it from the
   * end, so the listener added most recently is notified first.
   */
  private transient javax.swing.event.EventListenerList
    listenerList = new javax.swing.event.EventListenerList();

  /**
   * Last pointer location in component coordinates, updated on every move or drag. getGetCursorPos
   * returns this same public, mutable object rather than a copy.
   */
  public Point mousePosition = new Point();

  /**
   * Optional veto hook that doAllowScroll consults; null means every scroll is allowed.
   */
  protected Scrollable scrollable;

  /**
   * Stays null, and doDrawImage draws nothing, until getBackgroundImage creates it.
   */
  private Image backgroundImage;

  /**
   * Registers ChartListener to receive events from this chart.
   *
   * @param l The listener to register
   */
  public void addChartListener(ChartListener l) {
    listenerList.add(ChartListener.class, l);
  }

  /**
   * Removes a ChartListener from the list of registered Listeners.
   *
   * @param l The ChartListener to be removed from the list
   */
  public void removeChartListener(ChartListener l) {
    listenerList.remove(ChartListener.class, l);
  }

  /**
   * Registers ChartMouseListener to receive mouse events from this chart.
   *
   * @param l The ChartMouseListener to be added
   */
  public void addChartMouseListener(ChartMouseListener l) {
    listenerList.add(ChartMouseListener.class, l);
  }

  /**
   * Removes a ChartMouseListener from the list of registered Listeners.
   *
   * @param l The ChartMouseListener to be removed from the list
   */
  public void removeChartMouseListener(ChartMouseListener l) {
    listenerList.remove(ChartMouseListener.class, l);
  }

  /**
   * Registers ChartMotionListener to receive motion events from this chart.
   *
   * @param l The ChartMotionListener to be added
   */
  public void addChartMotionListener(ChartMotionListener l) {
    listenerList.add(ChartMotionListener.class, l);
  }

  /**
   * Removes a ChartMotionListener from the list of registered Listeners.
   *
   * @param l The ChartMotionListener to be removed from the list
   */
  public void removeChartMotionListener(ChartMotionListener l) {
    listenerList.remove(ChartMotionListener.class, l);
  }

  /**
   * Registers ChartPaintListener to receive paint events from this chart.
   *
   * @param l The ChartPaintListener to be added
   */
  public void addChartPaintListener(ChartPaintListener l) {
    listenerList.add(ChartPaintListener.class, l);
  }

  /**
   * Removes a ChartPaintListener from the list of registered Listeners.
   *
   * @param l The ChartPaintListener to be removed from the list
   */
  public void removeChartPaintListener(ChartPaintListener l) {
    listenerList.remove(ChartPaintListener.class, l);
  }

  public void addChartPrintListener(ChartPrintListener l) {
    listenerList.add(ChartPrintListener.class, l);
  }

  public void removeChartPrintListener(ChartPrintListener l) {
    listenerList.remove(ChartPrintListener.class, l);
  }

  public void addSeriesMouseListener(SeriesMouseListener l) {
    listenerList.add(SeriesMouseListener.class, l);
  }

  public void removeSeriesMouseListener(SeriesMouseListener l) {
    listenerList.remove(SeriesMouseListener.class, l);
  }

  /**
   * Notifies every SeriesMouseListener; with no such listener the call does nothing.
   */
  protected void fireSeriesClick(SeriesMouseEvent e) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == SeriesMouseListener.class) {
        ((SeriesMouseListener) listeners[i + 1]).seriesClicked(e);
      }
    }
  }

  /**
   * Picks the callback from the type of the event source: a Series gives seriesAdded, a Tool gives
   * toolAdded, and any other source notifies nobody.
   */
  protected void fireChartAdded(ChartEvent e) {
    Object src = e.getSource();

    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChartListener.class) {
        if (src instanceof com.talverex.teechart.styles.Series) {
          ( (ChartListener) listeners[i + 1]).seriesAdded(e);
        }
        else if (src instanceof com.talverex.teechart.tools.Tool) {
          ( (ChartListener) listeners[i + 1]).toolAdded(e);
        }
      }
    }
  }

  /**
   * Returns true only when at least one ChartMouseListener exists and the clicked part's value is
   * one of the handled cases; callers use the result to set cancelMouse. With no listeners, or
   * with a part value such as 2 or 9, nobody is notified and the result is false.
   */
  protected boolean fireChartClicked(ChartMouseEvent e) {
    boolean result = false;
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChartMouseListener.class) {
        // TODO: Add more parts...
        switch (e.getClickedPart().getValue()) {
          case 1:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).legendClicked(e);
            break;
          case 3:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).axesClicked(e);
            break;
          // Values 4 through 7 all reach titleClicked, so a listener that must tell them apart has
          // to inspect the event itself.
          case 4:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).titleClicked(e);
            break;
          case 5:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).titleClicked(e);
            break;
          case 6:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).titleClicked(e);
            break;
          case 7:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).titleClicked(e);
            break;
          case 8:
            result = true;
            ( (ChartMouseListener) listeners[i + 1]).backgroundClicked(e);
            break;
        }
      }
    }
    return result;
  }

  /**
   * Routes by event ID: 2001 from doScroll reaches scrolled, 2002 from doUnZoomed reaches
   * unzoomed, and 2003 from doZoomed reaches zoomed. Any other ID notifies nobody.
   */
  protected void fireChartMotion(ChartEvent e) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChartMotionListener.class) {
        switch (e.getID()) {
          case 2001:
            ( (ChartMotionListener) listeners[i + 1]).scrolled(e);
            break;
          case 2002:
            ( (ChartMotionListener) listeners[i + 1]).unzoomed(e);
            break;
          case 2003:
            ( (ChartMotionListener) listeners[i + 1]).zoomed(e);
            break;
        }
      }
    }
  }

  /**
   * Dispatch depends on both the draw part and the ID. Part 1 maps 2004 to chartPainting and 2005
   * to chartPainted. Part 2 handles only 2004, as axesPainting. Part 3 maps 2004 to seriesPainting
   * and 2005 to seriesPainted. For example, doAfterDraw builds ID 2005 with part 1 and so reaches
   * chartPainted; any other combination notifies nobody.
   */
  protected void fireChartPaint(ChartDrawEvent e) {
    e.getSource();
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChartPaintListener.class) {
        switch (e.getDrawPart()) {
          case 1:
            if (e.getID() == 2004)
              ( (ChartPaintListener) listeners[i + 1]).chartPainting(e);
            else if (e.getID() == 2005)
              ( (ChartPaintListener) listeners[i + 1]).chartPainted(e);
            break;
          case 2:
            if (e.getID() == 2004)
              ( (ChartPaintListener) listeners[i + 1]).axesPainting(e);
            break;
          case 3:
            if (e.getID() == 2004)
              ( (ChartPaintListener) listeners[i + 1]).seriesPainting(e);
            else if (e.getID() == 2005)
              ( (ChartPaintListener) listeners[i + 1]).seriesPainted(e);
        }
      }
    }
  }

  /**
   * Every ChartPrintListener is called, whatever the event's ID or part.
   */
  protected void fireChartPrint(ChartDrawEvent e) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    // Process the listeners last to first, notifying
    // those that are interested in this event

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChartPrintListener.class) {
        ( (ChartPrintListener) listeners[i + 1]).chartPrinted(e);
      }
    }
  }

  /**
   * Fixed size of 400 by 250, independent of the chart's content.
   */
  public java.awt.Dimension getPreferredSize() {
    return new Dimension(400, 250);
  }

  /**
   * This method disposes the TChart instance and frees resources.
   *
   * @param disposing boolean
   */
  protected void dispose(boolean disposing) {
    // With false nothing happens. With true, auto repaint is switched off before the chart's
    // components are removed, and it stays off afterwards.
    if (disposing) {
      chart.setAutoRepaint(false);
      chart.removeAllComponents();
    }
  }

  public boolean getPrinting() {
    return chart.printing;
  }

  public void setPrinting(boolean value) {
    // Writes the Chart's field directly and then requests a repaint, so the next paint sees the
    // new printing state.
    chart.printing = value;
    doInvalidate();
  }

  public boolean getMetafiling() {
    return chart.getGraphics3D().getMetafiling();
  }

  public boolean getClipPoints() {
    return (chart.getAspect().getClipPoints());
  }

  public void setClipPoints(boolean clip) {
    chart.getAspect().setClipPoints(clip);
  }

  public boolean getApplyZOrder() {
    return (chart.getSeries().getApplyZOrder());
  }

  public void setApplyZOrder(boolean apply) {
    chart.getSeries().setApplyZOrder(apply);
  }

  public Color getBackColor() {
    return chart.getPanel().getColor();
  }

  public void setBackColor(java.awt.Color color) {
    this.setBackground(color);
  }

  public void setBackColor(com.talverex.teechart.drawing.Color color) {
    this.setBackground(color);
  }

  /**
   * Overrides the Swing background: the color is kept only in the chart panel, so getBackground
   * and painting use the panel color rather than JComponent's own background field.
   */
  public void setBackground(com.talverex.teechart.drawing.Color color) {
    chart.getPanel().setColor(color);
  }

  public java.awt.Color getBackground() {
    return chart.getPanel().getColor();
  }

  public void setBackground(java.awt.Color color) {
    // Wraps the AWT color in the chart's own Color type before storing it in the panel.
    setBackground(new com.talverex.teechart.drawing.Color(color));
  }

  public void mouseDragged(MouseEvent e) {
    // Drag and move only record the pointer. The chart's own mouse handling runs separately,
    // through processMouseMotionEvent.
    mousePosition = e.getPoint();
  }

  public void mouseMoved(MouseEvent e) {
    mousePosition = e.getPoint();
  }

  public Point getGetCursorPos() {
    return mousePosition;
  }

  public Series addSeries(Series series) {
    // The event source is the series passed in, and the event fires after the collection has
    // accepted it; the return value is whatever the collection's add returns.
    com.talverex.teechart.styles.Series result = chart.getSeries().add(series);

    fireChartAdded(new ChartEvent(series, 2000));
    return result;
  }

  public boolean getAutoRepaint() {
    return chart.getAutoRepaint();
  }

  public void setAutoRepaint(boolean value) {
    chart.setAutoRepaint(value);
  }

  public Image getImage() {
    // Asks the export for an image at the component's current width and height, which are 0 by 0
    // before layout.
    return getExport().getImage().image(this.getWidth(), this.getHeight());
  }

  public void setHeight(int v) {
    // Keeps the current width and changes only the height; setWidth below does the reverse.
    this.setSize(getWidth(), v);
  }

  public void setWidth(int v) {
    this.setSize(v, getHeight());
  }

  public void removeAllSeries() {
    chart.getSeries().clear();
  }

  public void exchangeSeries(int Index1, int Index2) {
    chart.getSeries().exchange(Index1, Index2);
  }

  public ChartPen getFrame() {
    return chart.getWalls().getBack().getPen();
  }

  public int getSeriesCount() {
    return chart.getSeries().size();
  }

  public void setScrollable(Scrollable scrollable) {
    this.scrollable = scrollable;
  }

  public void removeScrollable() {
    scrollable = null;
  }

  public Image getBackgroundImage() {
    // The size is fixed at the first call, so an image created at 400 by 250 keeps that size after
    // a resize. BufferedImage needs a positive width and height and throws
    // IllegalArgumentException for 0.
    if (backgroundImage == null)
      backgroundImage = new java.awt.image.BufferedImage(this.getWidth(),
        this.getHeight(), BufferedImage.TYPE_INT_ARGB);

    return backgroundImage;
  }

  public void doDrawImage(IGraphics3D g) {
    // Draws only an image created earlier by getBackgroundImage, with its top-left corner at the
    // chart rectangle's origin.
    if (backgroundImage != null)
      g.draw(chart.chartRect.x, chart.chartRect.y, backgroundImage);
  }

  public void paint(Graphics g, Rectangle bounds) {
    chart.getGraphics3D().setGraphics(g);
    // r2 is the same object as bounds, so with a border the insets are subtracted from the
    // caller's rectangle itself. For example, bounds of 0,0,400,250 with insets of 5 on every side
    // become 5,5,390,240.
    Rectangle r2 = bounds;

    if (getBorder() != null) {
      Insets ins = getInsets();

      r2.x += ins.left;
      r2.y += ins.top;
      r2.width -= (ins.left + ins.right);
      r2.height -= (ins.top + ins.bottom);
    }

    chart.paint(chart.getGraphics3D(), r2);
    // The border is painted after the chart so it stays on top, and always at the component's full
    // size rather than at bounds.
    if (getBorder() != null)
      getBorder().paintBorder(this, g, 0, 0, getWidth(), getHeight());

  }

  public void paint(Graphics g, int width, int height) {
    this.paint(g,
               new Rectangle(0, 0, width, height));
  }

  protected void paintComponent(Graphics g) {
    // checkGraphics first installs the component's own Graphics, then the Graphics that Swing
    // passed in replaces it, so the chart paints through the context Swing supplied.
    checkGraphics().setGraphics(g);

    // getBounds is in the parent's coordinates, so the origin is reset to 0,0. A 400 by 250
    // component with a 2 pixel border then gives a chart area at 2,2 of size 396 by 246.
    java.awt.Rectangle r = getBounds();
    r.x = 0;
    r.y = 0;
    if (getBorder() != null) {
      Insets ins = getInsets();
      r.x += ins.left;
      r.y += ins.top;
      r.width -= (ins.left + ins.right);
      r.height -= (ins.top + ins.bottom);
    }

    chart.paint(chart.getGraphics3D(), new
                Rectangle(r.getLocation(),
      r.getSize()));
  }

  public void doBeforeDrawAxes() {
    // Each of these paint hooks pairs an ID with a part, and fireChartPaint maps the pair to one
    // listener method; this one reaches axesPainting.
    fireChartPaint(new ChartDrawEvent(this, 2004,
                                      2));
  }

  public void doAfterDrawSeries() {
    // This pair reaches seriesPainted in fireChartPaint.
    fireChartPaint(new ChartDrawEvent(this, 2005,
                                      3));
  }

  public void doBeforeDrawSeries() {
    // This pair reaches seriesPainting in fireChartPaint.
    fireChartPaint(new ChartDrawEvent(this, 2004,
                                      3));
  }

  public void doAfterDraw() {
    // This pair reaches chartPainted in fireChartPaint.
    fireChartPaint(new ChartDrawEvent(this, 2005,
                                      1));
  }

  public void doBeforeDraw() {
    // This pair reaches chartPainting in fireChartPaint.
    fireChartPaint(new ChartDrawEvent(this, 2004,
                                      1));
  }

  public void doClickSeries(Object sender, Series series, int valueIndex,
                            MouseEvent e) {
    // The series becomes the event source and the clicked value index travels inside the event;
    // sender is not passed on.
    fireSeriesClick(new SeriesMouseEvent(series, 2000,
                                         valueIndex, e));
  }

  public void doAllowScroll(Axis a, double delta, ScrollResult result) {
    // allow is set to true first, so without a Scrollable every scroll goes ahead. The hook must
    // change the object it is given, because the value isScrollable returns is not used here.
    result.allow = true; // do allow scrolling, unless use-code cancels that...
    if (scrollable != null)
      scrollable.isScrollable(a, result);
  }

  /**
   * One default instance shared by every TChart; removeAxisLabelResolver restores this instance
   * rather than creating a new one.
   */
  private static final transient AxisLabelResolver
    DEFAULT_AXIS_LABEL_RESOLVER = new AxisLabelAdapter();

  /**
   * Starts as the shared default; the set and remove methods only swap this reference.
   */
  protected transient AxisLabelResolver axisLabelResolver =
    DEFAULT_AXIS_LABEL_RESOLVER;

  /**
   * Sets the chart axis labels (tick values) resolver.
   *
   * See also <code>
   * public void removeAxisLabelResolver()
   * </code>
   */
  public void setAxisLabelResolver(AxisLabelResolver axisLabelResolver) {
    this.axisLabelResolver = axisLabelResolver;
  }

  /**
   * Revert chart axis labels (tick values) resolver to it's default instance.
   *
   * See also <code>
   * public void setAxisLabelResolver(AxisLabelResolver)
   * </code>
   */
  public void removeAxisLabelResolver() {
    axisLabelResolver = DEFAULT_AXIS_LABEL_RESOLVER;
  }

  /**
   * Return the AxisLabelResolver instance for this chart.
   */
  public AxisLabelResolver getAxisLabelResolver() {
    return axisLabelResolver;
  }

  /**
   * Shared default legend resolver, restored by removeLegendResolver in the same way as the axis
   * label default.
   */
  private static final transient LegendResolver DEFAULT_LEGEND_RESOLVER =
    new LegendAdapter();

  protected transient LegendResolver legendResolver =
    DEFAULT_LEGEND_RESOLVER;

  /**
   * Sets the chart legend resolver.
   *
   * See also <code>
   * public void removeLegendResolver()
   * </code>
   */
  public void setLegendResolver(LegendResolver legendResolver) {
    this.legendResolver = legendResolver;
  }

  /**
   * Revert chart legend resolver to it's default instance.
   *
   * See also <code>
   * public void setLegendResolver(LegendResolver)
   * </code>
   */
  public void removeLegendResolver() {
    legendResolver = DEFAULT_LEGEND_RESOLVER;
  }

  /**
   * Return the LegendResolver instance for this chart.
   */
  public LegendResolver getLegendResolver() {
    return legendResolver;
  }

  public void doChartPrint() {
    // Raises a print notification with ID 2006; fireChartPrint calls every print listener whatever
    // the ID.
    fireChartPrint(new ChartDrawEvent(this, 2006,
                                      1));
  }

  public void doClickAxis(Axis a, MouseEvent e) {
    // When a listener handles the axis click, only cancelMouse is set, which keeps the event from
    // ordinary Swing listeners. Unlike the legend, title and background paths, iClicked is left
    // unchanged.
    if (fireChartClicked(new ChartMouseEvent(a, 2004,
      ClickedParts.AXIS, e))) {
      chart.cancelMouse = true;
    }
  }

  public void checkBackground(Object sender, MouseEvent e) {

    // A handled background click sets cancelMouse and copies it into iClicked, so both flags end
    // up true.
    if (fireChartClicked(new ChartMouseEvent(sender,
      2004, ClickedParts.CHARTRECT, e))) {
      chart.cancelMouse = true;
      chart.iClicked = chart.cancelMouse;
    }
  }

  public Graphics3D checkGraphics() {
    // On first use this creates an AWT graphics wrapper and registers it with the Chart, so later
    // calls reuse it. For that AWT type it installs the component's current Graphics on every
    // call; callers that have a better Graphics, such as paintComponent, overwrite it straight
    // afterwards.
    Graphics3D result = (Graphics3D) getGraphics3D();
    if (result == null) {
      result = new Graphics3DAWT(this.chart);
      chart.setGraphics3D(result);
    }

    if (result instanceof Graphics3DAWT)
      result.setGraphics( (Graphics2D) getControl().getGraphics());

    return result;
  }

  public void checkTitle( Title sender, MouseEvent e, ClickedParts part ) {
    if ( fireChartClicked( new ChartMouseEvent( sender,
                                                2004,
                                                part, e ) ) ) {
      chart.cancelMouse = true;
      chart.iClicked = chart.cancelMouse;
    }
    // Zoom and pan checking runs only when iClicked is false. A title click handled by a listener
    // sets it to true and stops the check, and this method never resets it to false.
    if( !chart.iClicked ) {
      chart.checkZoomPanning( e );
    }
  }

  public void doClickLegend(Legend legend, MouseEvent e) {
    // Same flag handling as checkBackground, here for a legend click.
    if (fireChartClicked(new ChartMouseEvent(legend,
      2004, ClickedParts.LEGEND, e))) {
      chart.cancelMouse = true;
      chart.iClicked = chart.cancelMouse;
    }
  }

  public void doScroll(Object sender) {
    // The ID chosen in each of these motion methods decides the listener method that
    // fireChartMotion calls.
    fireChartMotion(new ChartEvent(sender, 2001));
  }

  public void doZoomed(Object sender) {
    fireChartMotion(new ChartEvent(sender, 2003));
  }

  public void doSetBuffered(boolean value) {
    setDoubleBuffered(value);
  }

  public void doUnZoomed(Object sender) {
    fireChartMotion(new ChartEvent(sender, 2002));
  }

  public Cursor getCursor() {
    return super.getCursor();
  }

  public void setChart(Chart c) {
    // A null chart is ignored and the current one is kept. A new chart gets this component as its
    // parent, so its callbacks reach this instance's listeners.
    if (c != null) {
      chart = c;
      chart.parent = this;
    }
  }

  public void setAxes(Axes fAxes) {
    chart.setAxes(fAxes);
  }

  public void setFooter(Footer fFoot) {
    chart.setFooter(fFoot);
  }

  public void setFont(java.awt.Font f) {
    super.setFont(f);
  }

  public void setHeader(Header fHead) {
    chart.setHeader(fHead);
  }

  public void setLegend(Legend fLegend) {
    chart.setLegend(fLegend);
  }

  public void setSubFooter(Footer fSubFooter) {
    chart.setSubFooter(fSubFooter);
  }

  public void setSubHeader(Header fSubTitle) {
    chart.setSubHeader(fSubTitle);
  }

  public void setWalls(Walls fWalls) {
    chart.setWalls(fWalls);
  }

  public void setZoom(Zoom fZoom) {
    chart.setZoom(fZoom);
  }

  public void setSeries(SeriesCollection fSeries) {
    chart.setSeries(fSeries);
  }

  public void setPrinter(Printer fPrinter) {
    chart.setPrinter(fPrinter);
  }

  public void setPanning(Scroll fPanning) {
    chart.setPanning(fPanning);
  }

  public void setPanel(Panel fPanel) {
    chart.setPanel(fPanel);
  }

  public void setPage(Page fPage) {
    chart.setPage(fPage);
  }

  public void setChart(IChart Ichart) {
    this.chart.parent = this;
  }

  public Container getControl() {
    return this;
  }

  public void doInvalidate() {
    // Invalidating only queues a repaint; doBaseInvalidate below does nothing.
    repaint();
  }

  public void doBaseInvalidate() {
  }

  /**
   * Moves the given point in place by the screen location, mapping component coordinates to
   * screen coordinates; the caller's Point is modified.
   */
  public Point pointToScreen(Point p) {
    Point pLocation = this.getLocationOnScreen();

    p.translate(pLocation.x, pLocation.y);
    return p;
  }

  public void setCursor(Cursor value) {
    // Also stores the cursor as the Chart's originalCursor, which mouse handling restores when the
    // chart offers no cursor of its own and when the pointer leaves. Temporary cursor changes go
    // through super.setCursor, so this stored value is not overwritten.
    super.setCursor(value);
    chart.originalCursor = value;
  }

  public void refreshControl() {
    // Repaints the chart's bounds synchronously instead of queuing a repaint.
    paintImmediately(chart.chartBounds);
  }

  public javax.swing.JToolTip createToolTip() {
    return new JMultiLineToolTip();
  }

  public TChart() {
    // Order matters: the Chart must exist before checkGraphics, which reads it through
    // getGraphics3D. enableEvents makes the process methods run even when no Swing mouse listener
    // is registered. super.setOpaque bypasses this class's setOpaque and its back color logic.
    doSetBuffered(true);
    chart = new Chart(this, this.getCursor());
    checkGraphics();
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    addMouseMotionListener(this);
    super.setOpaque(true);
  }

  public void showEditor() {
    com.talverex.teechart.editors.ChartEditor.editChart(this.getChart(),
      this.getName());
    this.getChart().setCancelMouse(true);
  }

  public Chart getChart() {
    return chart;
  }

  public boolean isOpaque() {
    return super.isOpaque();
  }

  public String getText() {
    // The header text serves as the component's text; with no chart, getText returns an empty
    // string and setText does nothing.
    return (chart == null) ? "" : chart.getHeader().getText();
  }

  public void setText(String value) {
    if (chart != null)
      chart.getHeader().setText(value);
  }

  public Panel getPanel() {
    return chart.getPanel();
  }

  public Printer getPrinter() {
    return chart.getPrinter();
  }

  public void setOpaque(boolean newValue) {

    super.setOpaque(newValue);

    // Turning opacity on replaces a back color marked as none with the panel default. Turning it
    // off sets a transparent back color, whatever the previous one was.
    if (newValue) {
      if (getBackColor().getNone()) {
        setBackColor(Panel.defaultColor);
        invalidate();
      }

    }
    else
      setBackColor(Color.TRANSPARENT);

  }

  public Page getPage() {
    return chart.getPage();
  }

  public Legend getLegend() {
    return chart.getLegend();
  }

  public Header getHeader() {
    return chart.getHeader();
  }

  public Header getSubHeader() {
    return chart.getSubHeader();
  }

  public java.awt.Font getFont() {
    return super.getFont();
  }

  public java.awt.Color getForeground() {
    return super.getForeground();
  }

  public Footer getFooter() {
    return chart.getFooter();
  }

  public Zoom getZoom() {
    return chart.getZoom();
  }

  public Scroll getPanning() {
    return chart.getPanning();
  }

  public Footer getSubFooter() {
    return chart.getSubFooter();
  }

  public Aspect getAspect() {
    return chart.getAspect();
  }

  public IGraphics3D getCanvas() {
    return getGraphics3D();
  }

  public void setCanvas(IGraphics3D newCanvas) {
    setGraphics3D(newCanvas);
  }

  public IGraphics3D getGraphics3D() {
    // Returns null when there is no Chart or the Chart has no graphics yet; checkGraphics then
    // creates one.
    return (chart == null) ? null : chart.getGraphics3D();
  }

  public void setGraphics3D(IGraphics3D value) {
    chart.setGraphics3D(value);
  }

  public SeriesCollection getSeries() {
    // Reads the Chart's field directly, unlike most accessors here, which go through Chart
    // getters.
    return chart.series;
  }

  public Series getSeries(int index) {
    return chart.getSeries(index);
  }

  public ToolsCollection getTools() {
    return chart.getTools();
  }

  public Walls getWalls() {
    return chart.getWalls();
  }

  public Axes getAxes() {
    return chart.getAxes();
  }

  public Exports getExport() {
    return chart.getExport();
  }

  public Imports getImport() {
    return chart.getImport();
  }

  public void setSeries(int index, Series s) {
    chart.series.setSeries(index, s);
  }

  public boolean checkClickSeries() {
    // True as soon as one series reports click events; with no series the loop never runs and the
    // result is false.
    for (int t = 0; t < getSeriesCount(); t++)
      if (getSeries(t).hasClickEvents())
        return true;

    return false;
  }

  protected void processMouseEvent(MouseEvent e) {
    // cancelMouse is cleared first, so a value left over from an earlier event cannot swallow this
    // one. Press and release go to the Chart, whose click handling may set cancelMouse. Leaving
    // the component turns panning off and restores the stored cursor. At design time the Chart is
    // skipped and the event always reaches Swing listeners.
    chart.cancelMouse = false;

    if (!Beans.isDesignTime()) {
      prepareGraphics();

      if (e.getID() == MouseEvent.MOUSE_PRESSED)
        chart.mousePressed(e);
      else if (e.getID() == MouseEvent.MOUSE_RELEASED)
        chart.mouseReleased(e);
      else if ( ( e.getID() == MouseEvent.MOUSE_EXITED) ) {
        chart.getPanning().setActive(false);
        setCursor(chart.originalCursor);
      }
    }
    // Only events the Chart did not cancel reach listeners added through addMouseListener.
    if (!chart.cancelMouse) {
      super.processMouseEvent(e);
    }
  }

  protected void processMouseMotionEvent(MouseEvent e) {
    chart.cancelMouse = false;
    if (!Beans.isDesignTime()) {
      prepareGraphics();
      // The Chart returns the cursor to show at the pointer position, or null when it has none.
      Cursor tmpCursor = chart.mouseMoved(e);

      if (tmpCursor == null) {
        // If no cursor was ever stored, setCursor installs the default. Because setCursor also
        // stores that cursor, originalCursor is no longer null when the next line uses it.
        if (chart.originalCursor == null)
          setCursor(Cursor.getDefaultCursor());

        setCursorIfChanged(chart.originalCursor);
      }
      else
        setCursorIfChanged(tmpCursor);
    }

    if (!chart.cancelMouse) {
      super.processMouseMotionEvent(e);
    }
  }

  // Only replaces the cursor when its type differs; custom cursors always apply
  private void setCursorIfChanged(Cursor tmpCursor) {
    // Uses super.setCursor, so a temporary chart cursor does not replace originalCursor. For
    // example, a hand cursor over a cursor that is already a hand is skipped, while a custom
    // cursor is always applied because all custom cursors share one type value.
    int cType = tmpCursor.getType();

    if (cType == Cursor.CUSTOM_CURSOR
        || cType != getCursor().getType())
      super.setCursor(tmpCursor);
  }

  private void prepareGraphics() {
    // Installs the component's current Graphics into the chart's graphics wrapper before the Chart
    // handles a mouse event.
    checkGraphics().setGraphics(getGraphics());
  }

  public void setToolTip(ToolTip tip, String value) {
    tip.setToolTip(this, value);
  }

  public void setTools(ToolsCollection value) {
    chart.setTools(value);
  }

  /********** Transferable Interface implementation ********************/

  public DataFlavor[] getTransferDataFlavors() {
    // The image flavor comes before the string flavor, so a client that takes the first offered
    // flavor gets the picture.
    return new DataFlavor[]{
        DataFlavor.imageFlavor,
        DataFlavor.stringFlavor
    };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return (flavor.equals(DataFlavor.imageFlavor)
            || flavor.equals(DataFlavor.stringFlavor));
  }

  public synchronized Object getTransferData(DataFlavor flavor) throws IOException,
    UnsupportedFlavorException {

    // The image is requested without size arguments, unlike getImage, which passes the component's
    // size. A flavor other than image or string gives null rather than an
    // UnsupportedFlavorException.
    if (flavor.equals(DataFlavor.imageFlavor))
      return getExport().getImage().image();
    else if (flavor.equals(DataFlavor.stringFlavor))
      return getExport().getTemplate().getXML();
    else
      return null;
  }

/********** End of Transferable Interface implementation **************/

  /* Inner Interface: */

  public static interface Scrollable {
    /**
     * Called before an axis scrolls. Custom code can disallow scrolling
     * by changing the given ScrollResult object.
     *
     * @param a   the axis to scroll
     * @param res the scroll result to inspect or change
     * @return Type: ScrollResult
     */
    public ScrollResult isScrollable(Axis a, ScrollResult res);
  }

}
