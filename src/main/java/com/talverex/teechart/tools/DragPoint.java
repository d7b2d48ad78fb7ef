package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.Series;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.event.ChangeEvent;

/**
 *  Drag point tool. This tool enables the dragging of a series points by the mouse in a TChart control.
 */
public class DragPoint extends ToolSeries {

        private DragPointStyle style = DragPointStyle.BOTH;

        private Series dragSeries;

        private int button = MouseEvent.BUTTON1;

        private Cursor cursor = Cursors.HAND;

        /**
         * -1 means no point is being dragged; it is set from a hit on press and reset to -1 on
         * release.
         */
        private int dragIndex = -1;

        /**
         * Default constructor tool is not assigned to a chart. You must call setChart() or use the addTool() method of the chart.
         */
        public DragPoint() {
                this((IBaseChart) null);
        }

        /**
         * Sets a chart for this tool to work with.
         * 
         * @param chart
         *            IBaseChart
         */
        public DragPoint(IBaseChart chart) {
                super(chart);
        }

        /**
         * Sets a series for this tool to work with.
         * 
         * @param series
         *            Series
         */
        public DragPoint(Series series) {
                super(series);
        }

        /**
         * The style property indicates which axis (X, Y or BOTH) will be used when dragging a point with the mouse.
         * 
         * @return DragPointStyle
         */
        public DragPointStyle getStyle() {
                return style;
        }

        /**
         * The style property indicates which axis (X, Y or BOTH) will be used when dragging a point with the mouse.
         * 
         * @param value
         *            DragPointStyle
         */
        public void setStyle(DragPointStyle value) {
                style = value;
        }

        /**
         * The Button property indicates which mouse button MouseEvent.BUTTON1 through MouseEvent.BUTTON3, will be used when dragging a point in a chart. Default is
         * MouseEvent.BUTTON1 (left = MouseEvent.BUTTON1).
         * 
         * @return int
         */
        public int getButton() {
                return button;
        }

        /**
         * The Button property indicates which mouse button MouseEvent.BUTTON1 through MouseEvent.BUTTON3, will be used when dragging a point in a chart. Default is
         * MouseEvent.BUTTON1 (left = MouseEvent.BUTTON1).
         * 
         * @param mouseButton
         *            int
         */
        public void setButton(int mouseButton) {
                this.button = mouseButton;
        }

        /**
         * Returns the shape of the cursor.
         * 
         * @return Cursor
         */
        public Cursor getCursor() {
                return cursor;
        }

        /**
         * Defines which shape the cursor assumes in the chart.
         * 
         * @param value
         *            Cursor
         */
        public void setCursor(Cursor value) {
                cursor = value;
        }

        /**
         * With no series assigned, searches every active series in chart order and returns the
         * first one clicked. Otherwise only the assigned series is tested. Returns null on no hit.
         */
        private ISeries findSeries(Point p) {

                if (iSeries == null) {
                        for (int t = 0; t < chart.getSeriesCount(); t++) {
                                Series tmpSeries = chart.getSeries(t);
                                if (tmpSeries.getActive() && tmpSeries.clicked(p) != -1) {
                                        return tmpSeries;
                                }
                        }
                } else if (iSeries.clicked(p) != -1) {
                        return iSeries;
                }

                return null;

        }

        /**
         * Get selected or dragged point.
         * 
         * @return int
         */
        public int getDragPoint() {
                return dragIndex;
        }

        @Override
        public String getDescription() {

                return Language.getString("DragPoint"); //$NON-NLS-1$
        }

        @Override
        public String getSummary() {

                return Language.getString("DragPointSummary"); //$NON-NLS-1$
        }

        @Override
        public Cursor mouseEvent(MouseEvent e, Cursor inCursor) {
                // A release resets the drag state and fires dragged for any button, even when no
                // point was being dragged.
                if (e.getID() == MouseEvent.MOUSE_RELEASED) {

                        dragIndex = -1;
                        fireDragged(new ChangeEvent(this));
                } else if ( e.getID() == MouseEvent.MOUSE_DRAGGED || e.getID() == MouseEvent.MOUSE_MOVED ) {
                	// With no drag under way, moves and drags only check for a point under the
                	// mouse so the cursor can change over it.
                	if (dragIndex != -1) {
                        boolean change = false;
                        if (style == DragPointStyle.X || style == DragPointStyle.BOTH) {
                                // Writes the converted screen coordinate straight into the value
                                // array at dragIndex. It relies on dragSeries and dragIndex having
                                // been set together on press.
                                dragSeries.getXValues().value[dragIndex] = dragSeries.xScreenToValue(e.getX());
                                change = true;
                        }

                        if (style == DragPointStyle.Y || style == DragPointStyle.BOTH) {
                                dragSeries.getYValues().value[dragIndex] = dragSeries.yScreenToValue(e.getY());
                                change = true;
                        }

                        // Dragging listeners are notified on every move during a drag, before the
                        // chart is invalidated.
                        fireDragging(new ChangeEvent(this));

                        if (change) {
                                invalidate();
                        }

                	} else {
                		if (findSeries(e.getPoint()) != null ) {
                			// Over a clickable point the tool's cursor replaces the incoming one,
                			// and other mouse handling is cancelled.
                			inCursor = cursor;
                			chart.setCancelMouse(true);
                		} 
                		
                	}
                } else if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getButton() == button) {
 
                        // look for a series point within the allowed bounds
                        dragSeries = null;
                        // Both fields are cleared first, so a press that hits nothing leaves no
                        // stale drag target.
                        dragIndex = -1;

                        if (iSeries == null) {
                                for (int t = 0; t < chart.getSeriesCount(); t++) {
                                        Series s = chart.getSeries(t);
                                        if (s.getActive()) {
                                                // dragIndex is overwritten for each active series;
                                                // the loop stops at the first hit, so earlier series
                                                // take priority.
                                                dragIndex = s.clicked(e.getPoint());

                                                if (dragIndex != -1) {
                                                        dragSeries = s;
                                                        break;
                                                }
                                        }
                                }
                        } else {
                                dragIndex = iSeries.clicked(e.getPoint());

                                if (dragIndex != -1) {
                                        dragSeries = iSeries;
                                }
                        }

                        if (dragIndex != -1) {
                                // Only a press that hits a point cancels further mouse handling;
                                // presses elsewhere pass through to the chart.
                                chart.setCancelMouse(true);
                        }
                }

                return inCursor;
        }

        /**
         * Adds a drag listener.
         * 
         * @param l
         *            DragListener
         */
        public void addDragListener(DragListener l) {
                listenerList.add(DragListener.class, l);
        }

        /**
         * Remove a drag listener.
         * 
         * @param l
         *            DragListener
         */
        public void removeDragListener(DragListener l) {
                listenerList.remove(DragListener.class, l);
        }

}
