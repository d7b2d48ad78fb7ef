/*
 * Renders a 3D grid series as a surface, drawing one cell at a time between neighbouring grid
 * points. draw() first sets the pen, the brush and the singleColor flag in prepareGraphics.
 * drawCells then visits the cells in an order set by depth-axis inversion and drawValuesForward,
 * and sets iNextXCell and iNextZCell before each drawCell call reads them. drawCell fills
 * cornerPoints and the inherited valueIndex fields, picks a colour and hands off to drawQuad.
 * drawQuad paints a filled quad, four dots, or a waterfall strip. When a visible side brush
 * exists, drawSides adds the outer walls after the cells.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

public class Surface extends Custom3DGrid {
    /**
     * Set against wireFrame: turning either one on through its setter clears the other.
     */
    private boolean dotFrame;
    private ChartBrush sideBrush;
    private boolean smoothPalette;
    private boolean waterFall;
    private ChartPen waterLines;
    private boolean wireFrame;
    /**
     * Screen corners of the cell being drawn, shared by loadFourGridPoints, drawCell and drawQuad;
     * transient, so readResolve rebuilds the array.
     */
    private transient Point[] cornerPoints = new Point[4];
    /**
     * Recomputed at each draw in prepareGraphics; when true, drawCell leaves the per-cell
     * colouring alone and every cell uses the one brush colour.
     */
    private transient boolean singleColor;

    public void createSubGallery(Gallery gallery) {
        super.createSubGallery(gallery);
        gallery.createSubChart(Language.getString("WireFrame"));
        gallery.createSubChart(Language.getString("DotFrame"));
        gallery.createSubChart(Language.getString("Sides"));
        gallery.createSubChart(Language.getString("NoBorder"));
    }

    public String getDescription() {
        return Language.getString("GallerySurface");
    }

    public Surface(IBaseChart chart) {
        super(chart);
        // Neighbour offsets start at -1 here; drawCells overwrites both before any cell is drawn.
        iNextXCell = -1;
        iNextZCell = -1;
    }

    public Surface() {
        this((IBaseChart) null);
    }

    public boolean getSmoothPalette() {
        return smoothPalette;
    }

    public void setSmoothPalette(boolean value) {
        smoothPalette = setBooleanProperty(smoothPalette, value);
    }

    /**
     * Deserialization leaves the transient array null, so it is allocated again before drawCell
     * writes into it.
     */
    protected Object readResolve() {
        cornerPoints = new Point[4];
        return super.readResolve();
    }

    public void setChart(IBaseChart chart) {
        super.setChart(chart);
        if (sideBrush != null) {
            sideBrush.setChart(chart);
        }
        if (waterLines != null) {
            waterLines.setChart(chart);
        }
    }

    /**
     * Indices 2 to 5 follow the order of the WireFrame, DotFrame, Sides and NoBorder entries added
     * in createSubGallery; any other index goes to the base class.
     */
    public void setSubGallery(int subGallery) {
        switch (subGallery) {
            case 2:
                setWireFrame(true);
                return;
            case 3:
                setDotFrame(true);
                return;
            case 4:
                getSideBrush().setVisible(true);
                return;
            case 5:
                getPen().setVisible(false);
                return;
            default:
                super.setSubGallery(subGallery);
                return;
        }
    }

    /**
     * Created on first access; draw() only checks for a non-null visible brush, so sides appear
     * once this getter has been called and the brush made visible.
     */
    public ChartBrush getSideBrush() {
        if (sideBrush == null) {
            sideBrush = new ChartBrush(chart, false);
        }
        return sideBrush;
    }

    /**
     * Created lazily with a black pen; drawQuad draws water lines only when this exists and is
     * visible.
     */
    public ChartPen getWaterLines() {
        if (waterLines == null) {
            waterLines = new ChartPen(chart, Color.BLACK);
        }
        return waterLines;
    }

    public boolean getWaterFall() {
        return waterFall;
    }

    public void setWaterFall(boolean value) {
        waterFall = setBooleanProperty(waterFall, value);
    }

    public boolean getWireFrame() {
        return wireFrame;
    }

    /**
     * Turning wireframe on forces the pen visible, because wireframe cells are drawn with the pen
     * alone, and clears dotFrame directly; turning it off changes nothing else.
     */
    public void setWireFrame(boolean value) {
        if (value) {
            getPen().setVisible(true);
            dotFrame = false;
        }
        wireFrame = setBooleanProperty(wireFrame, value);
    }

    public boolean getDotFrame() {
        return dotFrame;
    }

    public void setDotFrame(boolean value) {
        if (value) {
            getPen().setVisible(true);
            wireFrame = false;
        }
        dotFrame = setBooleanProperty(dotFrame, value);
    }

    /**
     * Maps a value index to screen x and y through the horizontal and vertical axes; depth comes
     * separately from calcZPos.
     */
    private Point pointAt(int index) {
        return new Point(getHorizAxis().calcXPosValue(vxValues.value[index]),
                getVertAxis().calcYPosValue(vyValues.value[index]));
    }

    /**
     * An empty series draws nothing; prepareGraphics must run before the cells, since it sets
     * singleColor and the canvas pen and brush that drawCells relies on.
     */
    protected void draw() {
        if (getCount() > 0) {
            prepareGraphics();
            if (chart.getGraphics3D().getSupportsFullRotation()) {
                drawFullRotation();
            } else {
                drawCells();
            }
            if (sideBrush != null && sideBrush.getVisible()) {
                drawSides();
            }
        }
    }

    private void prepareGraphicsPen(IGraphics3D graphics3D) {
        // Frame modes apply the series pen even when it is hidden; otherwise a hidden pen stays
        // off on the canvas.
        if (getPen().getVisible() || wireFrame || dotFrame) {
            graphics3D.setPen(getPen());
        } else {
            graphics3D.getPen().setVisible(false);
        }
    }

    public void prepareForGallery(boolean value) {
        super.prepareForGallery(value);
        iInGallery = true;
        createValues(10, 10);
    }

    protected void prepareLegendCanvas(IGraphics3D graphics3D, int i, Color color, ChartBrush brush) {
        super.prepareLegendCanvas(graphics3D, i, color, brush);
        prepareGraphicsPen(graphics3D);
    }

    private void prepareGraphics() {
        IGraphics3D graphics3D;
        graphics3D = chart.getGraphics3D();
        prepareGraphicsPen(graphics3D);
        graphics3D.setBrush(getBrush());
        graphics3D.getBrush().setColor(getColor());
        // One colour for all cells when neither colour range nor palette is in use, or when the
        // brush carries an image, which per-cell colours would otherwise replace.
        singleColor = (!bUseColorRange && !bUsePalette) || graphics3D.getBrush().getImage() != null;
        // Frame modes hide the fill so that only lines or dots show.
        if (wireFrame || dotFrame) {
            graphics3D.getBrush().setVisible(false);
        }
    }

    private static void drawFullRotation() {
    }

    private void drawCells() {
        int offset;

        // Quads need a following z row; waterfall lines do not.
        offset = waterFall ? 0 : 1;
        // With x descending from iNumXValues-1 the neighbour is x+1; with x ascending from 2 it is
        // x-1. For example, with 3 columns the backward pass draws x=2,1 against 3,2, and the
        // forward pass draws x=2,3 against 1,2. On an inverted depth axis z ascends with
        // iNextZCell=1; otherwise it descends with -1.
        if (chart.getAxes().getDepth().getInverted()) {
            iNextZCell = 1;
            if (!drawValuesForward()) {
                iNextXCell = 1;
                for (int x = iNumXValues - 1; x >= 1; x--) {
                    for (int z = 1; z <= iNumZValues - offset; z++) {
                        drawCell(x, z);
                    }
                }
            } else {
                iNextXCell = -1;
                for (int x = 2; x <= iNumXValues; x++) {
                    for (int z = 1; z <= iNumZValues - offset; z++) {
                        drawCell(x, z);
                    }
                }
            }
        } else {
            iNextZCell = -1;
            if (!drawValuesForward()) {
                iNextXCell = 1;
                for (int x = iNumXValues - 1; x >= 1; x--) {
                    for (int z = iNumZValues; z >= 1 + offset; z--) {
                        drawCell(x, z);
                    }
                }
            } else {
                iNextXCell = -1;
                for (int x = 2; x <= iNumXValues; x++) {
                    for (int z = iNumZValues; z >= 1 + offset; z--) {
                        drawCell(x, z);
                    }
                }
            }
        }
    }

    /**
     * Fills p1 with the screen point of grid cell (row, col) and p2 with the point straight below
     * it at the bottom pixel, and returns the cell's depth position.
     */
    private int getCellZ(int row, int col, Point p1, Point p2, int bottom) {
        int i;

        i = getIndex(row, col);
        p1.setLocation(pointAt(i));
        p2.setLocation(p1.x, bottom);
        return calcZPos(i);
    }

    /**
     * Builds one wall panel between two adjacent edge cells: poly[0] and poly[1] are the top and
     * bottom of the first cell at depth z1, poly[3] and poly[2] those of the second at depth z2.
     * The panel is painted only when Graphics3D.cull accepts the projected points.
     */
    private void drawSideSegment(int ii, int iii, int j, int k, int bottom, IGraphics3D c3d) {
        int z1, z2;
        Point[] poly;

        poly = new Point[4];
        for (int p = 0; p < 4; p++) {
            poly[p] = new Point();
        }
        z1 = getCellZ(ii, iii, poly[0], poly[1], bottom);
        z2 = getCellZ(j, k, poly[3], poly[2], bottom);
        poly[0] = c3d.calc3DPoint(poly[0], z1);
        poly[1] = c3d.calc3DPoint(poly[1], z1);
        poly[2] = c3d.calc3DPoint(poly[2], z2);
        poly[3] = c3d.calc3DPoint(poly[3], z2);
        if (Graphics3D.cull(poly)) {
            c3d.polygon(poly);
        }
    }

    private void drawSides() {
        int i;
        int z;
        int yBottom;

        IGraphics3D p = chart.getGraphics3D();
        p.setBrush(sideBrush);
        p.getPen().setVisible(false);
        // The wall floor is the pixel of the smallest y value, or of the largest when the vertical
        // axis is inverted.
        yBottom = calcYPosValue(getVertAxis().getInverted() ? vyValues.getMaximum() : vyValues.getMinimum());
        // The side wall runs along z at the first column when the horizontal axis is inverted,
        // otherwise at the last one.
        if (getHorizAxis().getInverted()) {
            i = 1;
        } else {
            i = iNumXValues;
        }
        for (int j = iNumZValues; j > 1; j--) {
            drawSideSegment(i, j, i, j - 1, yBottom, p);
        }
        // The front wall runs along x at the last z row when depth is inverted, otherwise at the
        // first.
        if (chart.getAxes().getDepth().getInverted()) {
            z = iNumZValues;
        } else {
            z = 1;
        }
        for (int x = 2; x <= iNumXValues; x++) {
            drawSideSegment(x, z, x - 1, z, yBottom, p);
        }
        // The corner where the two walls meet gets a vertical edge, drawn with the pen turned back
        // on after the walls were filled without it.
        Point p1 = new Point();
        Point p2 = new Point();
        int cl = getCellZ(i, z, p1, p2, yBottom);
        p.getPen().setVisible(true);
        p.verticalLine(p1.x, p1.y, yBottom, cl);
    }

    /**
     * When existFourGridIndex reports the cell complete, the four valueIndex fields are converted
     * into cornerPoints; otherwise the cell is skipped.
     */
    private boolean loadFourGridPoints(int row, int col) {
        if (existFourGridIndex(row, col)) {
            cornerPoints[0] = pointAt(valueIndex0);
            cornerPoints[1] = pointAt(valueIndex1);
            cornerPoints[2] = pointAt(valueIndex2);
            cornerPoints[3] = pointAt(valueIndex3);
            return true;
        }
        return false;
    }

    /**
     * z0 is the depth of corners 0 and 1, and z1 that of corners 2 and 3.
     */
    private void drawQuad(int z0, int z1) {
        IGraphics3D g3d;
        int bottom;

        g3d = chart.getGraphics3D();
        if (waterFall) {
            // Waterfall strips hang from the line down to the end position of the vertical axis.
            bottom = getVertAxis().iEndPos;
            // Wireframe waterfalls skip the fill and keep only the line.
            if (!wireFrame) {
                g3d.getPen().setVisible(false);
                g3d.plane(cornerPoints[0], cornerPoints[1], new Point(cornerPoints[1].x, bottom), new Point(cornerPoints[0].x, bottom), z0);
            }
            g3d.setPen(getPen());
            g3d.line(cornerPoints[0], cornerPoints[1], z0);
            if (waterLines != null && waterLines.getVisible()) {
                g3d.setPen(waterLines);
                g3d.verticalLine(cornerPoints[0].x, cornerPoints[0].y, bottom, z0);
                g3d.verticalLine(cornerPoints[1].x, cornerPoints[1].y, bottom, z0);
            }
            return;
        }
        // Dot mode plots each corner in its own value colour at its own depth.
        if (dotFrame) {
            g3d.setPixel(cornerPoints[0].x, cornerPoints[0].y, z0, getValueColor(valueIndex0));
            g3d.setPixel(cornerPoints[1].x, cornerPoints[1].y, z0, getValueColor(valueIndex1));
            g3d.setPixel(cornerPoints[2].x, cornerPoints[2].y, z1, getValueColor(valueIndex2));
            g3d.setPixel(cornerPoints[3].x, cornerPoints[3].y, z1, getValueColor(valueIndex3));
            return;
        }
        g3d.planeFour3D(z0, z1, cornerPoints);
    }

    /**
     * In waterfall mode only two points are needed, this cell and its x-neighbour, and z1 stays 0
     * because drawQuad uses only z0 there; otherwise z1 is the depth of valueIndex2.
     */
    private void drawCell(int row, int col) {
        int z0 = 0;
        int z1 = 0;
        boolean okDraw = false;

        if (waterFall) {
            valueIndex0 = getIndex(row, col);
            if (valueIndex0 > -1) {
                valueIndex1 = getIndex(row + iNextXCell, col);
                if (valueIndex1 > -1) {
                    cornerPoints[0] = pointAt(valueIndex0);
                    cornerPoints[1] = pointAt(valueIndex1);
                    okDraw = true;
                }
            }
        } else {
            if (loadFourGridPoints(row, col)) {
                okDraw = true;
                z1 = calcZPos(valueIndex2);
            }
        }
        if (okDraw) {
            Color color;

            color = getValueColor(valueIndex0);
            // Cells whose value colour is null are not drawn.
            if (!color.isNull()) {
                z0 = calcZPos(valueIndex0);
                if (singleColor) {
                    drawQuad(z0, z1);
                } else {
                    double cValue;

                    // The smooth palette colours a cell by the mean of its four corner y values;
                    // corners of 1, 2, 3 and 6 give (12)*0.25 = 3.0.
                    if (smoothPalette) {
                        cValue = (vyValues.value[valueIndex0] + vyValues.value[valueIndex1]
                                + vyValues.value[valueIndex2] + vyValues.value[valueIndex3]) * 0.25;
                        color = getValueColorValue(cValue);
                    }
                    // Wireframe cells carry their colour on the pen, and other cells on the brush.
                    // A pen or brush alpha below 255 is copied onto the cell colour, so a brush
                    // alpha of 128 yields the palette colour at alpha 128.
                    if (wireFrame) {
                        Color pen;

                        pen = getPen().getColor();
                        if (pen.getAlpha() < 255)
                            color = Color.fromArgb(pen.getAlpha(), color);

                        chart.getGraphics3D().getPen().setColor(color);
                    } else {
                        Color brushColor;

                        brushColor = getBrush().getColor();
                        if (brushColor.getAlpha() < 255)
                            color = Color.fromArgb(brushColor.getAlpha(), color);

                        chart.getGraphics3D().getBrush().setColor(color);
                    }
                    drawQuad(z0, z1);
                }
            }
        }
    }

}
