/*
 * Base for chart tools. A tool registers itself in its chart's tool list, holds an optional pen
 * and brush, and keeps a listener list through which each fire method notifies the listeners of
 * one interface. Mouse events reach mouseEvent, which by default forwards drags and moves to
 * motion listeners. The listener list is transient and is rebuilt by readResolve, which the
 * constructor also calls.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.events.SizeListener;
import com.talverex.teechart.events.ToolMouseListener;
import com.talverex.teechart.styles.ISeries;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class Tool extends TeeBase {
	
	/**
	 * Static, so a change applies to every tool.
	 */
	public static int clickTolerance = 3;

	protected ChartPen pPen = null;
	protected ChartBrush bBrush = null;
	private boolean active = true;
	
	protected transient EventListenerList listenerList;

	protected Object readResolve() {		
		listenerList = new EventListenerList();
		return this;
	}

	/**
	 * Clamps the visible range to valid point indices: a negative first index becomes 0, and a
	 * negative or too large last index becomes count - 1. With 10 points, first -1 and last 15
	 * give 0 and 9. With no points the result flag is false.
	 */
	static GetFirstLast getFirstLastSeries(ISeries series) {
		GetFirstLast result;

		result = new GetFirstLast();

		result.min = series.getFirstVisible();
		if (result.min < 0) {
			result.min = 0;
		}

		result.max = series.getLastVisible();

		if (result.max < 0) {
			result.max = series.getCount() - 1;
		} else if (result.max >= series.getCount()) {
			result.max = series.getCount() - 1;
		}

		result.result = (series.getCount() > 0) && (result.min <= series.getCount()) && (result.max <= series.getCount());

		return result;
	}

	protected Tool(IBaseChart iChart) {
		super(iChart);

		if (this.chart != null) {
			this.chart.getTools().add(this);
		}
		
		// Creates the listener list. Because the call is virtual, a subclass override runs here,
		// before that subclass's own field initializers.
		readResolve();
	}

	protected Tool() {
		this((IBaseChart)null);
	}
	
	public String toString() {
		
		return getDescription();
		
	}
	
	public void addMouseMotionListener(MouseMotionListener listener) {

		listenerList.add(MouseMotionListener.class, listener);
	}

	public void removeMouseMotionListener(MouseMotionListener listener) {

		listenerList.remove(MouseMotionListener.class, listener);
	}

	protected void fireMouse(MouseEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		// Listeners are stored as class-and-listener pairs, so the walk steps by 2 from the end
		// and notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
		
			if (listeners[i] == MouseMotionListener.class) {
				
				if (evt.getID() == MouseEvent.MOUSE_DRAGGED) {
					((MouseMotionListener) listeners[i + 1]).mouseDragged(evt);
	
				} else if (evt.getID() == MouseEvent.MOUSE_MOVED) {
					((MouseMotionListener) listeners[i + 1]).mouseMoved(evt);
				}
			}
		
			if (listeners[i] == MouseListener.class) {
			}
		}
	}

    protected void fireChanged(ChangeEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		for (int i=listeners.length-2; i>=0; i-=2) {
		  
			if (listeners[i] == ChangeListener.class) {
			    ((ChangeListener)listeners[i+1]).stateChanged(evt);
			}
		}
	}
	  
    protected void fireClicked(MouseEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		for (int i=listeners.length-2; i>=0; i-=2) {
		  
			if (listeners[i] == ToolMouseListener.class) {
			    ((ToolMouseListener)listeners[i+1]).toolClicked(evt);
			}
		}		
	}

    protected void fireDragged(ChangeEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		for (int i=listeners.length-2; i>=0; i-=2) {
		  
			if (listeners[i] == DragListener.class) {
			    ((DragListener)listeners[i+1]).dragFinished(evt);
			}
		}		
	}
	
    protected void fireDragging(ChangeEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		for (int i=listeners.length-2; i>=0; i-=2) {
		  
			if (listeners[i] == DragListener.class) {
			    ((DragListener)listeners[i+1]).dragMoving(evt);
			}
		}		
	}	
    
    protected void fireResized(ChangeEvent evt) {
		Object[] listeners;
	
		listeners = listenerList.getListenerList();
		
		for (int i=listeners.length-2; i>=0; i-=2) {
		  
			if (listeners[i] == SizeListener.class) {
			    ((SizeListener)listeners[i+1]).sizeChanged(evt);
			}
		}		
	}	

	public void setActive(boolean value) {
		active = setBooleanProperty(active, value);
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * Moves the tool from the old chart's list to the new one and rebinds the pen and brush, so
	 * they draw on the same chart as the tool.
	 */
	public void setChart(IBaseChart value) {

		if (chart != value) {

			if (chart != null) {
				chart.getTools().remove(this);
			}

			super.setChart(value);

			if (chart != null) {
				chart.getTools().internalAdd(this);
			}

			if (pPen != null) {
				pPen.setChart(chart);
			}
			
			if (bBrush != null) {
				bBrush.setChart(chart);
			}

			if (chart != null) {
				chart.invalidate();
			}
		}
	}

	public void chartEvent(ChartDrawEvent e) {
	}

	/**
	 * Subclasses that override this without calling it do not notify motion listeners.
	 */
	public Cursor mouseEvent(MouseEvent e, Cursor cursor) {

		fireMouse(e);
		
		return cursor;
	}

	public String getDescription() {
		return "";
	}

	public String getSummary() {
		return "";
	}

	/**
	 * Builds the icon path from the simple class name, so a PieTool gives icons/PieTool.gif,
	 * resolved relative to Tool's package. The result is null when no such resource exists.
	 */
	public URL getBitmapEditor() {

		String name;
		
		name = getClass().getName();
		
		int t = name.lastIndexOf('.');
		String n = "icons/" + name.substring(t + 1) + ".gif";
		
		return Tool.class.getResource(n);
	}

}
