package com.talverex.teechart.tools;

import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 *  Special class used by the "DrawLine" tool. Used to store information of each line in the chart (start position, end position and style). 
 */
public class DrawLineItem implements java.io.Serializable {

        protected DrawLineStyle style;

        protected Point2D.Double endPos = new Point2D.Double();

        protected Point2D.Double startPos = new Point2D.Double();

        private DrawLine owner;

        public DrawLineItem(DrawLine aOwner) {
                super();
                owner = aOwner;
                style = DrawLineStyle.LINE;
                // Constructing an item registers it with the owner's lines, so every new item is
                // drawn and hit-tested.
                owner.getLines().add(this);
        }

        /**
         * This is a 6x6 pixel square centred on the point. Example: (100,50) gives x 97, y 47.
         */
        private static Rectangle handleAt(Point p) {
                return new Rectangle(p.x - 3, p.y - 3, 6, 6);
        }

        /**
         * The DrawLine Style of the line (LINE or HORIZPARALLEL VERTPARALLEL).
         * 
         * @return DrawLineStyle
         */
        public DrawLineStyle getDrawLineStyle() {
                return style;
        }
        public void setDrawLineStyle(DrawLineStyle style) {
                this.style = style;
        }

        /**
         * The ending point coordinates respect the X and Y axis.
         * 
         * @return Point2D.Double
         */
        public Point2D.Double getEndPos() {
                return endPos;
        }
        public void setEndPos(Point2D.Double endPos) {
                this.endPos = endPos;
        }

        /**
         * The starting point coordinates respect the X and Y axis.
         * 
         * @return Point2D.Double
         */
        public Point2D.Double getStartPos() {
                return startPos;
        }
        public void setStartPos(Point2D.Double startPos) {
                this.startPos = startPos;
        }


        public Rectangle getEndHandle() {
                return handleAt(owner.axisPoint(endPos));
        }

        public Rectangle getStartHandle() {
                return handleAt(owner.axisPoint(startPos));
        }

        public void drawHandles() {
                IGraphics3D g = owner.chart.getGraphics3D();
                g.getBrush().setVisible(true);
                g.getBrush().setSolid(true);
                // The handle colour contrasts with the panel: silver on a black panel, black
                // otherwise.
                g.getBrush().setColor(owner.chart.getPanel().getColor() == Color.BLACK ? Color.SILVER: Color.BLACK);
                // The pen is hidden so handles are drawn as solid filled squares.
                g.getPen().setVisible(false);
                g.rectangle(getStartHandle(), 0);
                g.rectangle(getEndHandle(), 0);
        }

}
