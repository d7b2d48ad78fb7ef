/*
 * Lets the user move or resize the bars of a Gantt series with the mouse. mouseEvent sends a press
 * to startDrag, which picks the bar and part to hold. A bar edge within minPixels becomes
 * HANDLE_START or HANDLE_END when allowResize is set. Otherwise, when allowDrag is set, the bar
 * under the point becomes HANDLE_ALL. startDrag also stores lastX. Moves and drags go to
 * dragMouse: with no bar held it only sets the hover cursor, and with a bar held it shifts that
 * bar's start and end values. A release clears dragBar, so dragBar, dragPart and lastX are the
 * state these steps share.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.events.SizeListener;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Gantt;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;

public class GanttTool extends ToolSeries {

	public static final int HANDLE_ALL = 0;
	public static final int HANDLE_START = 1;
	public static final int HANDLE_END = 2;
	
	// Properties:
	private boolean allowDrag = true;
	private boolean allowResize = true;
	private int dragBar = -1; // index of the bar being dragged, -1 when none
	private int dragPart; // HANDLE_ALL, HANDLE_START or HANDLE_END
	private Cursor cursorDrag = Cursors.HAND;
	private Cursor cursorResize = Cursors.SIZEWE;
	/**
	 * Pixel tolerance for edge hits: an edge counts when the mouse is fewer than minPixels away
	 * horizontally, so with 5 a distance of 4 hits and 5 does not.
	 */
	private int minPixels = 5;

	public GanttTool() {
		this((IBaseChart) null);
	}
	
	public GanttTool(IBaseChart c) {
		super(c);
	}
	
	/**
	 * Horizontal-axis value, not pixel, of the mouse at the press or the last drag step; dragMouse
	 * measures movement from it, so startDrag must set it before any drag.
	 */
	private double lastX;

	public void addSizeListener(SizeListener listener) {
		listenerList.add(SizeListener.class, listener);
	}
	
	public void removeSizeListener(SizeListener listener) {
		listenerList.remove(SizeListener.class, listener);
	}
	
	public void addDragListener(DragListener listener) {
		listenerList.add(DragListener.class, listener);
	}
	
	public void removeDragListener(DragListener listener) {
		listenerList.remove(DragListener.class, listener);
	}
	
	@Override
	public String getDescription() {
		return Language.getString("GanttTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("GanttToolSummary");
	}
	
	/**
	 * Null when no series is set or it is not a Gantt; mouseEvent then ignores every event.
	 */
	public Gantt getGantt() {
		return (iSeries != null && iSeries instanceof Gantt) ? (Gantt) iSeries : null;
	}
	
	/**
	 * A new snapshot on each call; a bar of -1 means nothing is held, because no bar was pressed
	 * or the button was released.
	 */
	public DragGanttBar getDragItem() {
		return new DragGanttBar(dragBar, dragPart);
	}
	
	/* Used to return information about which bar and the bar part being clicked */
    public final class DragGanttBar {
    	int bar;
    	int part;
    	
    	private DragGanttBar() {}
    	
    	DragGanttBar(int bar, int part) {
    		this.bar = bar;
    		this.part = part;
    	}

		public int getBar() {
			return bar;
		}
		
		public int getBarPart() {
			return part;
		}
    }

	public boolean getAllowDrag() {
		return allowDrag;
	}
	
	public void setAllowDrag(boolean value) {
		allowDrag = value;
	}

	public boolean getAllowResize() {
		return allowResize;
	}
	
	public void setAllowResize(boolean allowResize) {
		this.allowResize = allowResize;
	}

	public Cursor getCursorDrag() {
		return cursorDrag;
	}

	public void setCursorDrag(Cursor cursorDrag) {
		this.cursorDrag = cursorDrag;
	}

	public Cursor getCursorResize() {
		return cursorResize;
	}

	public void setCursorResize(Cursor cursorResize) {
		this.cursorResize = cursorResize;
	}
	
	public int getMinPixels() {
		return minPixels;
	}
	
	public void setMinPixels(int value) {
		minPixels = value;
	}

	@Override
	public Cursor mouseEvent(MouseEvent evt, Cursor currCursor) {
		
		if (getGantt() != null) {
			if (evt.getID() == MouseEvent.MOUSE_RELEASED) {
				// dragPart keeps its old value but is not read again until a press sets dragBar.
				dragBar = -1;
			} else if ((evt.getID() == MouseEvent.MOUSE_DRAGGED) ||
					   (evt.getID() == MouseEvent.MOUSE_MOVED)) {
				// Plain moves arrive here too; while no bar is held they only change the cursor.
				currCursor = dragMouse(evt, currCursor);
			} else if (evt.getID() == MouseEvent.MOUSE_PRESSED) {
				currCursor = startDrag(evt, currCursor);
			}			
		}
		return currCursor;
	}

	private Cursor dragMouse(MouseEvent evt, Cursor currCursor) {
		if (dragBar == -1) {
			if (allowResize) {
				// Half the pointer height sets the vertical catch band around each bar; with
				// vertSize 16, a bar at y=100 catches mouse y 92 to 108.
				int half = getGantt().getPointer().getVertSize() / 2;
				
				// Check if the mouse is over a bar start or end, if so show the resize cursor:
				for (int t = 0; t < getGantt().getCount(); t++) {
					
					int pos = getGantt().getVertAxis().calcPosValue(getGantt().getYValues().value[t]);
	
					if ((evt.getY() >= pos - half) && (evt.getY() <= pos + half)) {
						int edgeX = getGantt().getHorizAxis().calcPosValue(getGantt().getStartValues().value[t]);
						if (Math.abs(evt.getX() - edgeX) < minPixels) {
							currCursor = cursorResize;
							chart.setCancelMouse(true);
							break;
						} else {
							edgeX = getGantt().getHorizAxis().calcPosValue(getGantt().getEndValues().value[t]);
							if (Math.abs(edgeX - evt.getX()) < minPixels) {
								currCursor = cursorResize;
								chart.setCancelMouse(true);
								break;
							}
						}
					}
				}
			} 
			
			// Checked after the resize loop, so where the mouse is both near an edge and on a bar,
			// this drag cursor wins.
			if ((allowDrag) && (dragBar == -1) && (getGantt().clicked(evt.getPoint()) != -1)) {
				currCursor = cursorDrag;
				chart.setCancelMouse(true);
			}
		} else {
			// Movement is in axis units, so with lastX 10 and the mouse now at 12.5, the bar
			// values grow by 2.5.
			double diff = getGantt().getHorizAxis().calcPosPoint(evt.getX()) - lastX;
			
			if (dragPart == HANDLE_ALL) {
				getGantt().getStartValues().value[dragBar] += diff;
				getGantt().getEndValues().value[dragBar] += diff;			
				fireDragging(new ChangeEvent(this));
			} else if (dragPart == HANDLE_START) {
				getGantt().getStartValues().value[dragBar] += diff;
				// Start is clamped to end so the bar never gets a negative length; a start of 8
				// pushed past an end of 7 becomes 7.
				if (getGantt().getStartValues().value[dragBar] > getGantt().getEndValues().value[dragBar])
					getGantt().getStartValues().value[dragBar] = getGantt().getEndValues().value[dragBar];
				fireResized(new ChangeEvent(this));
			} else if (dragPart == HANDLE_END) {
				
				getGantt().getEndValues().value[dragBar] += diff;
				if (getGantt().getEndValues().value[dragBar] < getGantt().getStartValues().value[dragBar])
					getGantt().getEndValues().value[dragBar] = getGantt().getStartValues().value[dragBar];
				
				fireResized(new ChangeEvent(this));
			}
				
			// Resetting lastX makes the next step add only the new movement, not the total since
			// the press.
			lastX = getGantt().getHorizAxis().calcPosPoint(evt.getX());				
			getGantt().invalidate();
		}
		return currCursor;
	}

	private Cursor startDrag(MouseEvent evt, Cursor currCursor) {
		// Each press starts with no bar, so a press on empty space leaves later drags doing hover
		// only.
		dragBar = -1;
		lastX = getGantt().getHorizAxis().calcPosPoint(evt.getX());
		
		if (allowResize) {
			int half = getGantt().getPointer().getVertSize() / 2;
	
			for (int t = 0; t < getGantt().getCount(); t++) {
				int position = getGantt().getVertAxis().calcPosValue(getGantt().getYValues().value[t]);
				
				if (evt.getY() >= position - half && evt.getY() <= position + half) {
					
					int startX = getGantt().getHorizAxis().calcPosValue(getGantt().getStartValues().value[t]);
					int endX = getGantt().getHorizAxis().calcPosValue(getGantt().getEndValues().value[t]);
	
					// Start is tested before end, so on a bar narrower than the tolerance the
					// press takes the start edge.
					if (Math.abs(evt.getX() - startX) < minPixels) {
						dragBar = t;
						dragPart = HANDLE_START;
						break;
					} else if (Math.abs(evt.getX() - endX) < minPixels) {
						dragBar = t;
						dragPart = HANDLE_END;
						break;
					}
				}
			}
		}
		
		if (dragBar == -1) {
			if (allowDrag) {
				dragBar = getGantt().clicked(evt.getPoint());
				if (dragBar != -1) dragPart = HANDLE_ALL;
			}
		}		
		// A press that takes a bar cancels further mouse handling, so the chart does not zoom.
		if (dragBar != -1) chart.setCancelMouse(true);
		return currCursor;
	}

}
