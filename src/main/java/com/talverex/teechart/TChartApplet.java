/*
 * Shows a Chart in an AWT applet and forwards the applet's size, cursor, background, repaints and
 * mouse input to it. The constructor links the chart back to the applet and makes sure the chart
 * has a graphics object. It also enables mouse, motion, wheel and component events, so
 * processMouseEvent and processMouseMotionEvent receive events without any listener being
 * registered. Painting with auto-repaint on, and each event reaching those two methods, first
 * point the chart's graphics at an off-screen image the size of the applet, so the chart draws
 * there and paint copies the image to the screen. start can load a chart template from an XML
 * address given as an applet parameter. The draw, click, zoom and scroll callbacks, such as
 * doBeforeDraw and doClickSeries, are empty here.
 */
package com.talverex.teechart;

import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelAdapter;
import com.talverex.teechart.axis.AxisLabelResolver;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.ChartEditor;
import com.talverex.teechart.exports.Exports;
import com.talverex.teechart.imports.Imports;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendAdapter;
import com.talverex.teechart.legend.LegendResolver;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesCollection;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolsCollection;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * TeeChart Applet
 */
public class TChartApplet extends Applet implements Serializable, IChart,MouseListener, MouseMotionListener
{
    /**
     * The one chart this applet shows; its parent is set to the applet in the constructor and
     * again in setChart.
     */
    private Chart chart = new Chart();

    /**
     * Static, so every applet instance hands out these same two resolver objects from
     * getAxisLabelResolver and getLegendResolver.
     */
    private static final transient AxisLabelResolver axisLabelResolver = new AxisLabelAdapter();
    private static final transient LegendResolver legendResolver = new LegendAdapter();

    /**
     * Off-screen buffer the chart paints into; getImageGraphics drops and rebuilds it, together
     * with imageGraphics, whenever the applet's size no longer matches it.
     */
    private Image image; 
    private Graphics imageGraphics;
    
    @Override
    public Dimension getPreferredSize()
    {
        // Same 400 by 250 size that init sets.
        return new Dimension(400,250);
    }

    public TChartApplet()
    {
        chart.parent=this;
        // Creates a Graphics3DAWT only if the chart has no graphics yet.
        checkGraphics();

        doSetBuffered(true);
        setOpaque(true);

        // Enabling these masks makes AWT call processMouseEvent and processMouseMotionEvent below
        // even though no listener is added.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
        
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    }

    @Override
    public boolean isDoubleBuffered()
    {
        // Reports double buffering because all chart drawing goes through the off-screen image.
        return true;
    }

    public void doDrawImage(IGraphics3D g)
    {
        // empty
    }

    public void doAfterDraw()
    {
        // empty
    }

    public void doAfterDrawSeries()
    {
        // empty
    }

    public void doAllowScroll(Axis axis, double delta, ScrollResult result)
    {
        // empty
    }

    public void doBeforeDraw()
    {
        // empty
    }

    public void doBeforeDrawAxes()
    {
        // empty
    }

    public void doBeforeDrawSeries()
    {
        // empty
    }

    public void doChartPrint()
    {
        // empty
    }

    public void doClickAxis(Axis axis, MouseEvent e)
    {
        // empty
    }

    public void doClickLegend(Legend legend, MouseEvent e)
    {
        // empty

    }

    public void doClickSeries(Object sender, Series series, int valueIndex, MouseEvent e)
    {
        // empty

    }

    public void doSetBuffered(boolean value)
    {
        // empty
    }

    public void doZoomed(Object sender)
    {
        // empty
    }

    public void doUnZoomed(Object sender)
    {
        // empty
    }

    public void doScroll(Object sender)
    {
        // empty
    }

    public void setOpaque(boolean value)
    {
        // empty
    }

    public void checkBackground(Object sender, MouseEvent e)
    {
        // empty
    }

    public Chart getChart()
    {
        return chart;
    }

    protected void dispose(boolean dispose)
    {
        // Only a true argument stops automatic repaint and removes the chart's components; false
        // does nothing.
        if (dispose)
        {
            chart.setAutoRepaint(false);
            chart.removeAllComponents();
        }
    }

    public void checkTitle(Title title, MouseEvent e, ClickedParts what)
    {
        // empty
    }

    public Cursor getCursor()
    {
        return super.getCursor();
    }

    public void doInvalidate()
    {
        // Asks AWT for a repaint, which comes back through update and then paint.
        super.repaint();
    }

    public void setChart(IChart value)
    {
        chart.parent=this;
    }

    public Container getControl()
    {
        return this;
    }

    /**
     * This shifts p by the applet's on-screen origin and returns the same Point object,
     * changed in place. getLocationOnScreen throws if the applet is not showing.
     */
    public Point pointToScreen(Point p)
    {
       Point screen=getLocationOnScreen();
       p.translate(screen.x,screen.y);
       return p;
    }

    public void setCursor(Cursor value)
    {
        super.setCursor(value);
    }

    public AxisLabelResolver getAxisLabelResolver()
    {
        return TChartApplet.axisLabelResolver ;
    }

    public LegendResolver getLegendResolver()
    {
        return TChartApplet.legendResolver ;
    }

    public void refreshControl()
    {
        doInvalidate();
    }
    
    /**
     * Mouse events reach the chart through processMouseEvent and processMouseMotionEvent, enabled
     * in the constructor, so the applet does not also listen to itself.
     */
    public void init()
    {
      // With no layout manager, any component added keeps the bounds it is given.
      setLayout(null);
      setSize(400,250);
    }

    ////////////////////////////////////////////////////////////////
    // Double Buffer
        
    private Graphics getImageGraphics()
    {
       // A buffer left from an earlier size is dropped along with its Graphics, so both are
       // rebuilt below at the current width and height.
       if (image!=null)
           if (image.getWidth(null)!=getWidth() || image.getHeight(null)!=getHeight())
           {
                image=null;
                imageGraphics=null;
           }
           
       // createImage returns null while the applet is not displayable, so this relies on being
       // called from painting or event handling.
       if (image==null)
           image=createImage(getWidth(), getHeight());
       
       if (imageGraphics==null)
           imageGraphics=image.getGraphics();
        
       return imageGraphics;
    }
    
    public Graphics3D checkGraphics()
    {
        // Reuses the chart's existing graphics, so repeated calls keep one object; a new one is
        // made and set on the chart only when there is none.
        Graphics3D graphics=(Graphics3D)getGraphics3D();
        if (graphics==null)
        {
            graphics=new Graphics3DAWT(chart);
            chart.setGraphics3D(graphics);
        }
        
        return graphics;
    }
    
    @Override
    public void paint(Graphics g)
    {
        if (chart.getAutoRepaint())
        {
            // Points the chart graphics at the off-screen image, so chart.paint below draws into
            // the image rather than straight onto g.
            updateGraphics();
    
            // direct-repaint:
            chart.paint(chart.getGraphics3D(),new Rectangle(0,0,getWidth(),getHeight()));
            // Copies the finished image to the screen in one step, with the applet as image
            // observer.
            g.drawImage(image,0,0,this);
        }
    }
    
    // relay paint
    @Override
    public void update(Graphics g)
    {
        // Going straight to paint skips the default update, which clears the background before
        // painting.
        paint(g);
    }
    
    public void showEditor()
    {
        // After the editor call, cancelMouse is set; processMouseEvent and processMouseMotionEvent
        // check it before passing an event on to AWT listeners.
        ChartEditor.editChart(chart,getName());
        chart.setCancelMouse(true);
    }
    
    public void start()
    {
      // XMLSOURCE is resolved against the page's document base; with no such parameter the chart
      // is left as it is.
      String s=getParameter("XMLSOURCE");
      if (s!=null)  
      {
        try
        {
          URL url=new URL(getDocumentBase(),s);
          try
          {
            getChart().getImport().getTemplate().fromXML(url.openStream());              
          }
          catch (IOException e)
          {
            // A read failure is shown in the chart header, with the full address, instead of being
            // thrown.
            getChart().getHeader().setText("Cannot read XML file from: "+url.toString());  
          }
        }
        catch (MalformedURLException e)
        {
          // A malformed address is only printed; the chart is left unchanged.
          e.printStackTrace();
        }
      }
    }
    
    public void stop()
    {
      
    }
    
    public void destroy()
    {
      
    }
    
    public String getAppletInfo()
    {
      return "Talverex.com TeeChart Applet";
    }
    
    /**
     * The template parameter that start reads.
     */
    public String[][] getParameterInfo()
    {
        return new String[][]
        {
            {"XMLSOURCE","URL","TeeChart file"}
        };
    }

    ////////////////////////////////////////////////////////////////
    // IBaseChart implementation

    public Aspect getAspect()
    {
         return chart.getAspect();
    }

    public Color getBackColor()
    {
        return getBackground();
    }

    public IGraphics3D getCanvas()
    {
        return getGraphics3D();
    }

    public void setBackColor(Color value)
    {
        setBackground(value);
    }

    public void setCanvas(Graphics3D canvas)
    {
        // The canvas is set on the chart first and then invalidated.
        setGraphics3D(canvas);
        canvas.invalidate();
    }
    
    public IGraphics3D getGraphics3D()
    {
        return chart.getGraphics3D();
    }
    
    public void setGraphics3D(Graphics3D value)
    {
        chart.setGraphics3D(value);
    }
    
    public SeriesCollection getSeries()
    {
        return chart.series;
    }

    public Tool addTool(int type)
    {
       // type indexes Utils.toolTypesOf; a reflective creation failure is printed and null is
       // returned.
       Tool result=null;
       
       try
       {
           result=chart.getTools().add(Utils.toolTypesOf[type]);
       }
       catch (IllegalAccessException e)
       {
           e.printStackTrace();
       }
       catch (InstantiationException e)
       {
           e.printStackTrace();
       }
       
       return result;
    }
    
    public ToolsCollection getTools()
    {
        return chart.getTools();
    }
    
    public Walls getWalls()
    {
        return  chart.getWalls();
    }
    
    public Axes getAxes()
    {
        return  chart.getAxes();
    }

    public Exports getExport()
    {
        return  chart.getExport();
    }
    
    public Imports getImport()
    {
      return  chart.getImport();
    }
    
    public void clear()
    {
        // Removes only series and tools; walls, axes and other settings stay.
        getSeries().clear();
        getTools().clear();
    }
      
    public Series addSeries(int type)
    {
        Series result=null;
        
        try
        {
            // Creates an instance of the class at Utils.seriesTypesOf[type] and ties it to the
            // chart; null is returned if creation fails.
            result=Series.newFromType(Utils.seriesTypesOf[type]);
            result.setChart(chart);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public Series getSeries(int index)
    {
        return  chart.getSeries(index);
    }

    public void setSeries(int index, Series value)
    {
        chart.series.setSeries(index,value);
    }
    
    public void setToolTip(ToolTip tool, String toolText)
    {
        
    }

    
    public boolean checkClickSeries()
    {
     // Stops at the first series with click events; an empty collection gives false.
     for (int t=0; t<getSeries().size() ; t++)
        if (getSeries(t).hasClickEvents())
             return true;  
         
     return false;
    }
    
    
    protected void processMouseEvent(MouseEvent e)
    {
        // Cleared for each event; the chart's handlers may set it to keep this event from AWT
        // listeners.
        chart.cancelMouse=false;
        
        // Refreshes the graphics so any drawing done while handling the event goes to the current
        // off-screen image.
        updateGraphics();
        
        // Press and release go to the chart and exit goes to mouseExited; other IDs, such as
        // clicks and entries, reach only the AWT listeners.
        if (e.getID()==MouseEvent.MOUSE_PRESSED)
            chart.mousePressed(e);
        else
        if (e.getID()==MouseEvent.MOUSE_RELEASED)
            chart.mouseReleased(e);
        else
        if (e.getID()==MouseEvent.MOUSE_EXITED)            
            mouseExited(e);
            
        if (!chart.cancelMouse)
            super.processMouseEvent(e);
    }
    

    
    protected void processMouseMotionEvent(MouseEvent e)
    {
        chart.cancelMouse=false;
        
        updateGraphics();
        
        // The chart returns the cursor it wants at this position, or null when it has none.
        Cursor cursor=chart.mouseMoved(e);
        
        // With no chart cursor the original one is put back; when none was saved the default
        // cursor is set, since applyCursor ignores null.
        if (cursor==null)
        {
           if (chart.originalCursor==null)
               setCursor(Cursor.getDefaultCursor());
           
           applyCursor(chart.originalCursor);
        }
        else
            applyCursor(cursor);
        
        if (!chart.cancelMouse)
            super.processMouseMotionEvent(e);
    }
    
    private void applyCursor(Cursor cursor)
    {
        if (cursor!=null)
        {
            int n=cursor.getType();
            // Custom cursors are always set, because their type alone cannot tell two apart;
            // standard ones only when the type differs from the current one.
            if (n==Cursor.CUSTOM_CURSOR || n!=getCursor().getType())
                super.setCursor(cursor);
        }
    }
    
    private void updateGraphics()
    {
       // checkGraphics creates the chart graphics if needed, then binds them to the buffer's
       // Graphics.
       checkGraphics().setGraphics(getImageGraphics());
    }

    
    /**
     * MouseListener + MouseMotionListener interfaces
     */    
    
    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
        // Leaving the applet ends any panning in progress and restores the original cursor.
        chart.getPanning().setActive(false);
        setCursor(chart.originalCursor);
    }

    public void mousePressed(MouseEvent e)
    {
        chart.mousePressed(e);
    }

    public void mouseReleased(MouseEvent e)
    {
        chart.mouseReleased(e);
    }

    /**
     * A click is not a press: the chart is told of the press and the release themselves.
     */
    public void mouseClicked(MouseEvent e)
    {
    }
    
    public void mouseDragged(MouseEvent e)
    {
        // process inside AWT events
    }
    
    public void mouseMoved(MouseEvent e)
    {
        chart.mouseMoved(e);
    }    
    
}
