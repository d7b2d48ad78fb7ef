/*
 * Lets the user draw straight or paired parallel lines on a chart with the mouse, then select,
 * move and reshape them, keeping each line as a DrawLineItem in the lines list. mouseEvent sends
 * presses, drags or moves, and releases to three handlers that share fromPoint, toPoint, iHandle,
 * drawing, firstDrag, clickedItem, lastPoint and selectedItem. A press either picks a line found
 * by clicked or starts a new one. Each drag rewrites the screen points and copies them into the
 * items through screenPoint, and a release commits the result and fires events. chartEvent
 * repaints every stored line, converted back to pixels with axisPoint, inside a clipped region,
 * plus the handles of the selected line.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.DragListener;
import com.talverex.teechart.languages.Language;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 *  Adds the ability to draw line joining two points (start point and end point) in the chart by dragging the mouse.
 */
public class DrawLine extends ToolSeries {

        /**
         * Consulted on a press that hits a line other than the current selection; the incoming
         * selectable argument is always true, and returning false vetoes the selection and leaves
         * iHandle at NONE, so that press neither selects nor drags the line.
         */
        public interface DrawLineSelector {
                /**
                 * Implements halting a DrawLine select.
                 * 
                 * @param tool
                 *            : DrawLine
                 * @param item
                 *            : DrawLineItem
                 * @param selectable
                 *            : boolean
                 * @return boolean
                 */
                boolean selectable(DrawLine tool, DrawLineItem item, boolean selectable);
        }

        /**
         * lineNew is fired on the release that ends a drawing drag, and lineSelected is fired on
         * the press that changes the selection to another line.
         */
        public interface DrawLineListener extends EventListener {

                /**
                 * Fired when a new line is drawn.
                 * 
                 * @param event
                 *            ChangeEvent
                 */
                void lineNew(ChangeEvent event);

                /**
                 * Fired when an existing line is selected.
                 * 
                 * @param event
                 *            ChangeEvent
                 */
                void lineSelected(ChangeEvent event);
        }

        /**
         * Empty bodies let a listener override only the event it needs; being a non-static inner
         * class, an instance needs an enclosing DrawLine.
         */
        public class DrawLineAdapter implements DrawLineListener {
                public void lineNew(ChangeEvent e) {
                }

                public void lineSelected(ChangeEvent e) {
                }
        }

        /**
         * checkCursor must return two values: the cursor to show and whether the tool claims the
         * mouse event.
         */
        private final class CheckCursorResults {
                boolean result;
                Cursor cursor;
        }

        /**
         * Start of the line being drawn or dragged, in screen pixels; it is replaced with a new
         * Point on some paths and shifted in place when a whole line is moved.
         */
        public java.awt.Point fromPoint = new java.awt.Point();

        /**
         * End of the line being drawn or dragged, in screen pixels, with the same replace-or-shift
         * handling as fromPoint.
         */
        public java.awt.Point toPoint = new java.awt.Point();

        /**
         * What the current drag changes: NONE for nothing, START or END for one end, SERIES for
         * moving the whole line.
         */
        protected DrawLineHandle iHandle = DrawLineHandle.NONE;

        private int button = MouseEvent.BUTTON1;

        private boolean enableDraw = true;

        private boolean enableSelect = true;

        /**
         * Every line created by this tool; the constructor gives this list a back-reference to the
         * tool.
         */
        private DrawLines lines = new DrawLines();

        /**
         * Set on every press; the first drag of a drawing press creates the new item and clears
         * it, and the release reads it to decide whether a line was made.
         */
        private boolean firstDrag;

        /**
         * The line hit by the last press, or the item created during the current drawing drag;
         * each active drag writes the mouse positions into it.
         */
        private DrawLineItem clickedItem = null;

        private boolean drawing;

        /**
         * Mouse position at the previous drag step, used only by SERIES drags to compute how far
         * to shift both ends.
         */
        private Point lastPoint;

        private DrawLineItem selectedItem;

        protected transient DrawLineSelector drawLineSelector;

        /**
         * Creates the tool with no chart, so it must be given one before it can draw or react to
         * the mouse.
         */
        public DrawLine() {
                this((IBaseChart) null);
        }

        public DrawLine(IBaseChart aOwner) {
                super(aOwner);
                // Hands the list a reference back to this tool.
                lines.tool = this;
        }

        /**
         * Holds only one selector; a second call replaces the first rather than adding to it.
         */
        public void addDrawLineSelector(DrawLineSelector drawLineSelector) {
                this.drawLineSelector = drawLineSelector;
        }

        public void removeDrawLineSelector() {
                this.drawLineSelector = null;
        }

        /**
         * Add a drag listener.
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

        public void addDrawLineListener(DrawLineListener l) {
                listenerList.add(DrawLineListener.class, l);
        }

        public void removeDrawLineListener(DrawLineListener l) {
                listenerList.remove(DrawLineListener.class, l);
        }

        /**
         * EventListenerList stores class and listener in pairs, so the loop steps by two from the
         * end; listeners are therefore called in reverse order of registration, and only the
         * DrawLineListener entries are called.
         */
        protected void fireNew(ChangeEvent e) {
                Object[] listeners = listenerList.getListenerList();

                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                        if (listeners[i] == DrawLineListener.class) {
                                ((DrawLineListener) listeners[i + 1]).lineNew(e);
                        }
                }
        }

        /**
         * Same reverse-order walk as fireNew, calling lineSelected on each DrawLineListener.
         */
        protected void fireSelected(ChangeEvent e) {
                Object[] listeners = listenerList.getListenerList();

                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                        if (listeners[i] == DrawLineListener.class) {
                                ((DrawLineListener) listeners[i + 1]).lineSelected(e);
                        }
                }
        }

        /**
         * List of lines added to the chart by user interaction.
         * 
         * @return DrawLines
         */
        public DrawLines getLines() {
                return lines;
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
         * Indicates if end-users can add lines to the DrawLine by clicking and dragging with the mouse.
         * 
         * @return boolean
         */
        public boolean getEnableDraw() {
                return enableDraw;
        }

        /**
         * Determines if a user can interactively draw lines in the chart with the left mouse button.
         * 
         * @param value
         *            boolean
         */
        public void setEnableDraw(boolean value) {
                enableDraw = value;
        }

        /**
         * Indicates if end-users can select and delete existing lines on the chart (EnableDraw property, of this tool, is not necessary in order to enable this
         * functionality).
         * 
         * @return boolean
         */
        public boolean getEnableSelect() {
                return enableSelect;
        }

        /**
         * Determines if a user can interactively select/delete already existing lines in the chart with the left mouse button.
         * 
         * @param value
         *            boolean
         */
        public void setEnableSelect(boolean value) {
                enableSelect = value;

        }

        @Override
        public String getDescription() {

                return Language.getString("DrawLineTool"); //$NON-NLS-1$
        }

        @Override
        public String getSummary() {

                return Language.getString("DrawLineSummary"); //$NON-NLS-1$
        }

        /**
         * LINE joins pa and pb; HORIZPARALLEL draws two horizontal lines over pa.x to pb.x at each
         * end's y, and any other style draws two vertical lines at each end's x. For pa (10,20),
         * pb (50,80), HORIZPARALLEL draws y=20 and y=80 from x 10 to 50. In a 3D view the z=0
         * overloads are used.
         */
        private void drawSegment(Point pa, Point pb, DrawLineStyle aStyle, IGraphics3D g) {
                if (chart.getAspect().getView3D()) {
                        if (aStyle == DrawLineStyle.LINE) {
                                g.moveTo(pa, 0);
                                g.lineTo(pb, 0);
                        } else if (aStyle == DrawLineStyle.HORIZPARALLEL) {
                                g.horizontalLine(pa.x, pb.x, pa.y, 0);
                                g.horizontalLine(pa.x, pb.x, pb.y, 0);
                        } else {
                                g.verticalLine(pa.x, pa.y, pb.y, 0);
                                g.verticalLine(pb.x, pa.y, pb.y, 0);
                        }
                } else if (aStyle == DrawLineStyle.LINE) {
                        g.line(pa, pb);
                } else if (aStyle == DrawLineStyle.HORIZPARALLEL) {
                        g.horizontalLine(pa.x, pb.x, pa.y);
                        g.horizontalLine(pa.x, pb.x, pb.y);
                } else {
                        g.verticalLine(pa.x, pa.y, pb.y);
                        g.verticalLine(pb.x, pa.y, pb.y);
                }
        }

        /**
         * For internal use only.
         * 
         * @param item
         *            DrawLineItem
         * @param aHandle
         *            DrawLineHandle
         * @param p
         *            Point
         * @return boolean
         */
        private boolean hitsItem(DrawLineItem item, DrawLineHandle aHandle, Point p) {
                // START and END test only the 6 by 6 handle rectangles; otherwise the same
                // segments drawSegment paints are tested within clickTolerance. For a
                // vertical-parallel item from (10,20) to (50,80), the tested segments are x=10 and
                // x=50, each from y 20 to 80.
                Point startPoint = axisPoint(item.getStartPos());
                Point endPoint = axisPoint(item.getEndPos());
                if (aHandle == DrawLineHandle.START) {
                        return item.getStartHandle().contains(p);
                } else if (aHandle == DrawLineHandle.END) {
                        return item.getEndHandle().contains(p);
                } else if (item.getDrawLineStyle() == DrawLineStyle.LINE) {
                        return Graphics3D.pointInLineTolerance(p, startPoint.x, startPoint.y, endPoint.x, endPoint.y, clickTolerance);
                } else if (item.getDrawLineStyle() == DrawLineStyle.HORIZPARALLEL) {
                        boolean result = Graphics3D.pointInLineTolerance(p, startPoint.x, startPoint.y, endPoint.x, startPoint.y, clickTolerance);
                        if (!result) {
                                result = Graphics3D.pointInLineTolerance(p, startPoint.x, endPoint.y, endPoint.x, endPoint.y, clickTolerance);
                        }
                        return result;
                } else {
                        boolean result = Graphics3D.pointInLineTolerance(p, startPoint.x, startPoint.y, startPoint.x, endPoint.y, clickTolerance);
                        if (!result) {
                                result = Graphics3D.pointInLineTolerance(p, endPoint.x, startPoint.y, endPoint.x, endPoint.y, clickTolerance);
                        }
                        return result;
                }

        }

        private DrawLineItem findItem(Point p, DrawLineHandle aHandle) {
                // Maps the mouse point to its 2D position at depth 0, matching lines that are
                // painted at z 0 in a 3D view.
                p = chart.getGraphics3D().calculate2DPosition(p.x, p.y, 0);

                // Testing the selected line first lets it win where lines overlap; otherwise the
                // first hit in list order is returned.
                if (selectedItem != null && hitsItem(selectedItem, aHandle, p)) {
                        return selectedItem;
                }

                for (int t = 0; t < lines.size(); t++) {
                        DrawLineItem temp = lines.getLine(t);
                        if (hitsItem(temp, aHandle, p)) {
                                return temp;
                        }
                }

                return null;
        }

        /**
         * Returns the line that is clicked by the mouse, if any.
         * 
         * @param x
         *            int
         * @param y
         *            int
         * @return DrawLineItem
         */
        public DrawLineItem clicked(int x, int y) {
                return clicked(new Point(x, y));
        }

        /**
         * Returns the line that is clicked by the mouse, if any.
         * 
         * @param p
         *            Point The coordinate of the mouse position.
         * @return DrawLineItem
         */
        public DrawLineItem clicked(Point p) {
                // Tries line bodies, then start handles, then end handles, returning null when
                // nothing is within reach.
                DrawLineItem result = findItem(p, DrawLineHandle.NONE);
                if (result == null) {
                        result = findItem(p, DrawLineHandle.START);
                }

                if (result == null) {
                        result = findItem(p, DrawLineHandle.END);
                }

                return result;
        }

        /**
         * Converts a stored position to a pixel point with the tool's horizontal and vertical
         * axes.
         */
        public Point axisPoint(Point2D.Double p) {
                return new Point(getHorizAxis().calcPosValue(p.x), getVertAxis().calcPosValue(p.y));
        }

        /**
         * Reverse of axisPoint: turns a pixel point into the Point2D.Double form stored in each
         * item, so stored lines are redrawn through the axes.
         */
        public Point2D.Double screenPoint(Point p) {
                return new Point2D.Double(getHorizAxis().calcPosPoint(p.x), getVertAxis().calcPosPoint(p.y));
        }

        /**
         * Clearing drawing and iHandle first stops a drag in progress from writing into the
         * removed item; it does nothing when no line is selected.
         */
        public void deleteSelected() {
                if (selectedItem != null) {
                        drawing = false;
                        iHandle = DrawLineHandle.NONE;
                        lines.remove(selectedItem);
                        selectedItem = null;
                        invalidate();
                }
        }

        /**
         * The currently selected DrawLineItem or null .
         * 
         * @return DrawLineItem
         */
        public DrawLineItem getSelected() {
                return selectedItem;
        }

        /**
         * Repaints only when the selection really changes; this path neither consults the selector
         * nor fires lineSelected.
         */
        public void setSelected(DrawLineItem item) {
                if (selectedItem != item) {
                        selectedItem = item;
                        invalidate();
                }

        }

        /**
         * Returns the ChartPen used to draw lines in chart during user-interaction.
         * 
         * @return ChartPen
         */
        public ChartPen getPen() {
                // Created lazily as a black pen on first use and reused afterwards.
                if (pPen == null) {
                        pPen = new ChartPen(chart, Color.BLACK);
                }
                return pPen;
        }

        private void drawItem(DrawLineItem item) {
                IGraphics3D g = chart.getGraphics3D();

                if (chart != null) {
                        g.setPen(getPen());

                        // A null item draws nothing; a present item is painted in its own style.
                        DrawLineStyle lStyle = item == null ? DrawLineStyle.LINE : item.getDrawLineStyle();
                        if (item != null) {
                                drawSegment(axisPoint(item.getStartPos()), axisPoint(item.getEndPos()), lStyle, g);
                        }
                }
        }

        /**
         * With a series, the clip is the area between the axes' start and end pixels: horizontal
         * axis from 40 to 440 gives x 40, width 400. Without one, it is the chart rectangle, and
         * clipping is applied only when the chart allows it.
         */
        protected void clipDrawingRegion() {
                Rectangle r = null;
                if (iSeries != null) {
                        r = new Rectangle();
                        r.x = getHorizAxis().iStartPos;
                        r.y = getVertAxis().iStartPos;
                        r.width = getHorizAxis().iEndPos - r.x;
                        r.height = getVertAxis().iEndPos - r.y;
                } else {
                        r = chart.getChartRect();
                }
                if (chart.canClip()) {
                        chart.getGraphics3D().clipCube(r, 0, chart.getAspect().getWidth3D());
                }
        }

        @Override
        public void chartEvent(ChartDrawEvent e) {
                // The base handling runs first; lines are then painted only when the list is not
                // empty, with handles of the selected line drawn over them, and unClip afterwards
                // stops the clip from affecting later drawing.
                super.chartEvent(e);
                // draw the lines before the series, during the first drawing part
                if (e.getID() == 2005 && e.getDrawPart() == 1 && lines.size() > 0) {
                        clipDrawingRegion();
                        for (int t = 0; t < lines.size(); t++) {
                                drawItem(lines.getLine(t));
                        }
                        if (selectedItem != null) {
                                selectedItem.drawHandles();
                        }
                        chart.getGraphics3D().unClip();
                }
        }

        /**
         * Over a handle of the selected line the cursor becomes CROSS; over any line part it
         * becomes HAND; result stays false elsewhere so the chart keeps the event.
         */
        private CheckCursorResults checkCursor(Point p, Cursor aCursor) {
                CheckCursorResults result = new CheckCursorResults();
                result.cursor = aCursor;
                result.result = false;

                if (selectedItem != null && (findItem(p, DrawLineHandle.START) == selectedItem || findItem(p, DrawLineHandle.END) == selectedItem)) {
                        result.cursor = Cursors.CROSS;
                        result.result = true;
                } else if (clicked(p) != null) {
                        result.cursor = Cursors.HAND;
                        result.result = true;
                }
                return result;
        }

        @Override
        public Cursor mouseEvent(MouseEvent event, Cursor c) {

                // Moves and drags both go to onMouseDragged so hovering can change the cursor; any
                // other event leaves the cursor unchanged.
                if (event.getID() == MouseEvent.MOUSE_PRESSED) {
                        return onMousePressed(event, c);
                } else if (event.getID() == MouseEvent.MOUSE_DRAGGED || event.getID() == MouseEvent.MOUSE_MOVED) {
                        return onMouseDragged(event, c);
                } else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
                        return onMouseReleased(event, c);
                }
                return c;
        }

        private Cursor onMousePressed(MouseEvent e, Cursor c) {

                // Only the configured button acts; with selection disabled every press is treated
                // as empty space.
                if (e.getButton() == button) {
                        clickedItem = enableSelect ? clicked(e.getPoint()) : null;

                        // Reset on every press so a click without movement can be told apart from
                        // a real drag.
                        firstDrag = true;

                        if (clickedItem != null) {
                                // Pixel positions of the hit line seed the drag, so the deltas
                                // applied during SERIES moves start from where the line is drawn.
                                fromPoint = axisPoint(clickedItem.getStartPos());
                                toPoint = axisPoint(clickedItem.getEndPos());
                                // The default for a hit is moving the whole line; a handle only
                                // overrides this when the hit line is already selected.
                                iHandle = DrawLineHandle.SERIES;

                                lastPoint = new Point(e.getPoint());

                                // A line not yet selected is only selected (and possibly moved) by
                                // this press; its handles can be used from the next press on.
                                if (clickedItem != selectedItem) {
                                        boolean selectable = true;
                                        if (drawLineSelector != null) {
                                                selectable = drawLineSelector.selectable(this, clickedItem, selectable);
                                        }
                                        if (selectable) {
                                                // With an older selection on screen a full repaint
                                                // removes its handles; otherwise handles are drawn
                                                // straight away.
                                                if (selectedItem != null) {
                                                        selectedItem = clickedItem;
                                                        invalidate();
                                                } else {
                                                        selectedItem = clickedItem;
                                                        selectedItem.drawHandles();
                                                }
                                                fireSelected(new ChangeEvent(this));
                                        } else {
                                                // The veto leaves no handle active, so the following
                                                // drag only hovers.
                                                iHandle = DrawLineHandle.NONE;
                                        }
                                } else {
                                        // The start handle is tested before the end handle, so
                                        // where both overlap the start end is dragged.
                                        if (findItem(e.getPoint(), DrawLineHandle.START) != null) {
                                                iHandle = DrawLineHandle.START;
                                        } else if (findItem(e.getPoint(), DrawLineHandle.END) != null) {
                                                iHandle = DrawLineHandle.END;
                                        }
                                }

                                // Marks the press as taken by this tool for the chart.
                                chart.setCancelMouse(true);
                        } else {
                                // A press on empty space clears the selection without firing an
                                // event or repainting.
                                selectedItem = null;
                                if (enableDraw) {
                                        drawing = true;
                                        fromPoint = new Point(e.getPoint());
                                        // Both ends start at the press point, giving a zero-length
                                        // line until the first drag.
                                        toPoint.x = fromPoint.x;
                                        toPoint.y = fromPoint.y;
                                        chart.setCancelMouse(true);
                                }
                        }
                }
                return c;
        }

        /**
         * Writes both ends, converted from pixels, even when only one end was moved.
         */
        private void updateItem(DrawLineItem item) {
                item.setStartPos(screenPoint(fromPoint));
                item.setEndPos(screenPoint(toPoint));
        }

        private Cursor onMouseDragged(MouseEvent e, Cursor c) {
                // Only a drawing press or an active handle turns a drag into an edit; otherwise
                // the event is treated as hovering.
                if (drawing || iHandle != DrawLineHandle.NONE) {

                        Point curPoint = new Point(e.getPoint());

                        if (drawing) {
                                toPoint = curPoint;
                                if (firstDrag) {
                                        // The item is created on the first drag rather than on the
                                        // press, so a plain click adds no line; the DrawLineItem
                                        // constructor appends itself to lines with style LINE.
                                        clickedItem = new DrawLineItem(this);
                                        firstDrag = false;
                                }
                        } else {
                                if (iHandle == DrawLineHandle.START) {
                                        fromPoint = curPoint;
                                } else if (iHandle == DrawLineHandle.END) {
                                        toPoint = curPoint;
                                } else if (iHandle == DrawLineHandle.SERIES) {
                                        // Both ends shift by the movement since the last step:
                                        // from (100,50) to (104,47) moves each end by +4 and -3.
                                        fromPoint.x += e.getX() - lastPoint.x;
                                        fromPoint.y += e.getY() - lastPoint.y;
                                        toPoint.x += e.getX() - lastPoint.x;
                                        toPoint.y += e.getY() - lastPoint.y;
                                        lastPoint = curPoint;
                                }

                                // Fired only while editing an existing line, not while drawing a
                                // new one.
                                fireDragging(new ChangeEvent(this));
                        }

                        // While drawing, selectedItem was cleared on the press, so only the new
                        // item is updated; while editing, both references usually point to the
                        // same line.
                        if (clickedItem != null) {
                                updateItem(clickedItem);
                        }

                        if (selectedItem != null) {
                                updateItem(selectedItem);
                        }

                        invalidate();
                        chart.setCancelMouse(true);
                } else if (enableSelect) {
                        CheckCursorResults result;
                        result = checkCursor(e.getPoint(), c);
                        chart.setCancelMouse(result.result);
                        c = result.cursor;
                }

                return c;
        }

        private Cursor onMouseReleased(MouseEvent e, Cursor c) {
                // Only the configured button ends an edit or a drawing.
                if (e.getButton() == button) {
                        if (iHandle != DrawLineHandle.NONE && selectedItem != null) {
                                // A press that selected a line leaves iHandle at SERIES, so even a
                                // click without movement reaches this branch and fires dragged.
                                if (iHandle == DrawLineHandle.START || iHandle == DrawLineHandle.SERIES) {
                                        selectedItem.setStartPos(screenPoint(fromPoint));
                                }

                                if (iHandle == DrawLineHandle.END || iHandle == DrawLineHandle.SERIES) {
                                        selectedItem.setEndPos(screenPoint(toPoint));
                                }

                                iHandle = DrawLineHandle.NONE;
                                invalidate();
                                fireDragged(new ChangeEvent(this));
                        } else if (drawing) {
                                // The finished line is not selected, and lineNew fires only if a
                                // drag actually created an item.
                                drawing = false;
                                // A click with no drag made no line.
                                if (!firstDrag) {
                                        fireNew(new ChangeEvent(this));
                                }
                        }
                }

                return c;
        }
}
