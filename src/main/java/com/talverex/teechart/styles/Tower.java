/*
 * Renders a 3D grid series as one solid per point, shaped by the chosen TowerStyle and sized by
 * percentWidth and percentDepth. draw() caches whether the brush is visible, sets pen and brush,
 * and calls drawCells. drawCells derives the half width and half depth, then visits cells in an
 * order set by depth inversion and drawValuesForward. Each drawCell finds its value index through
 * gridIndex, sets the brush colour, and gets screen geometry from getCellPosition. Axis extents
 * are padded by half a unit so edge towers fit.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

public class Tower extends Custom3DGrid {
    private boolean dark3D = true;
    private double origin;
    private int percentDepth = 100;
    private int percentWidth = 100;
    private TowerStyle style = TowerStyle.CUBE;
    private boolean useOrigin;
    /**
     * Half of a tower's footprint in axis units, set in drawCells as percent*0.005: 100 gives 0.5,
     * so towers one unit apart touch, and 60 gives 0.3.
     */
    private transient double halfWidth;
    private transient double halfDepth;
    /**
     * Cached at each draw so drawCell knows whether to recolour the brush per cell.
     */
    private transient boolean brushVisible;

    /**
     * Screen geometry of one tower: its bounding rectangle, the raw pixels of its value (top) and
     * base (bottom), and its depth range z0 to z1.
     */
    private final class CellPosition {
        Rectangle r = new Rectangle();
        int top;
        int bottom;
        int z0;
        int z1;
    }

    public Tower() {
        this((IBaseChart) null);
    }

    public Tower(IBaseChart chart) {
        super(chart);
    }

    /**
     * The rectangle spans value plus or minus halfWidth on x. Its base is the origin when
     * useOrigin is set, otherwise the minimum y value. The smaller of top and bottom becomes r.y
     * so the height is never negative: top=50, bottom=200 gives y=50 and height 150, while
     * top=220, bottom=200 gives y=200 and height 20. top keeps the raw value pixel for styles
     * drawn from it.
     */
    private CellPosition getCellPosition(int index) {
        double value;
        CellPosition r = new CellPosition();
        value = getXValues().value[index];
        r.r.x = calcXPosValue(value - halfWidth);
        r.r.width = calcXPosValue(value + halfWidth) - r.r.x;
        r.top = calcYPos(index);
        r.r.y = r.top;
        r.bottom = useOrigin ? calcYPosValue(getOrigin()) : calcYPosValue(getYValues().getMinimum());
        if (r.r.y > r.bottom) {
            int oldY = r.r.y;
            r.r.y = r.bottom;
            r.r.height = oldY - r.bottom;
        } else
            r.r.height = r.bottom - r.r.y;
        value = getZValues().value[index];
        // Depth pixels come from the depth axis at z plus or minus halfDepth.
        r.z0 = chart.getAxes().getDepth().calcYPosValue(value - halfDepth);
        r.z1 = chart.getAxes().getDepth().calcYPosValue(value + halfDepth);
        return r;
    }

    public boolean getDark3D() {
        return dark3D;
    }

    public void setDark3D(boolean value) {
        dark3D = setBooleanProperty(dark3D, value);
    }

    public int getPercentDepth() {
        return percentDepth;
    }

    public void setPercentDepth(int value) {
        percentDepth = setIntegerProperty(percentDepth, value);
    }

    public int getPercentWidth() {
        return percentWidth;
    }

    public void setPercentWidth(int value) {
        percentWidth = setIntegerProperty(percentWidth, value);
    }

    public TowerStyle getTowerStyle() {
        return style;
    }

    public void setTowerStyle(TowerStyle value) {
        if (style != value) {
            style = value;
            invalidate();
        }
    }

    public double getOrigin() {
        return origin;
    }

    public void setOrigin(double value) {
        origin = setDoubleProperty(origin, value);
    }

    public boolean getUseOrigin() {
        return useOrigin;
    }

    public void setUseOrigin(boolean value) {
        useOrigin = setBooleanProperty(useOrigin, value);
    }

    /**
     * Transparency lives on the brush; drawCell applies it to each cell colour.
     */
    public int getTransparency() {
        return getBrush().getTransparency();
    }

    public void setTransparency(int value) {
        getBrush().setTransparency(value);
    }

    public void createSubGallery(Gallery gallery) {
        super.createSubGallery(gallery);
        gallery.createSubChart(Language.getString("NoBorder"));
        gallery.createSubChart(Language.getString("SingleColor"));
        gallery.createSubChart(Language.getString("Marks"));
        gallery.createSubChart(Language.getString("Hollow"));
        gallery.createSubChart(Language.getString("Rectangle"));
        gallery.createSubChart(Language.getString("Cover"));
        gallery.createSubChart(Language.getString("Circle"));
        gallery.createSubChart(Language.getString("GalleryArrow"));
        gallery.createSubChart(Language.getString("Cone"));
        gallery.createSubChart(Language.getString("Pyramid"));
    }

    /**
     * The arrow length is applied to the mark position before the base class draws the mark.
     */
    protected void drawMark(int valueIndex, String s, SeriesMarksPosition p) {
        getMarks().applyArrowLength(p);
        super.drawMark(valueIndex, s, p);
    }

    public void prepareForGallery(boolean flag) {
        super.prepareForGallery(flag);
        iInGallery = true;
        createValues(5, 5);
    }

    /**
     * Indices 2 to 11 follow the order of the entries added in createSubGallery; the Circle entry
     * selects CYLINDER and GalleryArrow selects ARROW.
     */
    public void setSubGallery(int index) {
        switch (index) {
            case 2:
                getPen().setVisible(false);
                break;

            case 3:
                setUsePalette(false);
                break;

            case 4:
                getMarks().setVisible(true);
                break;

            case 5:
                getBrush().setVisible(false);
                break;

            case 6:
                setTowerStyle(TowerStyle.RECTANGLE);
                break;

            case 7:
                setTowerStyle(TowerStyle.COVER);
                break;

            case 8:
                setTowerStyle(TowerStyle.CYLINDER);
                break;

            case 9:
                setTowerStyle(TowerStyle.ARROW);
                break;

            case 10:
                setTowerStyle(TowerStyle.CONE);
                break;

            case 11:
                setTowerStyle(TowerStyle.PYRAMID);
                break;

            default:
                super.setSubGallery(index);
                break;
        }
    }

    /**
     * The half-unit padding on these four extents matches the half width at 100 percent, so towers
     * on the outer grid points stay inside the axes.
     */
    public double getMaxXValue() {
        return getXValues().getMaximum() + 0.5;
    }

    public double getMaxZValue() {
        return getZValues().getMaximum() + 0.5;
    }

    public double getMinXValue() {
        return getXValues().getMinimum() - 0.5;
    }

    public double getMinZValue() {
        return getZValues().getMinimum() - 0.5;
    }

    private void drawCell(int ii, int jj) {
        int index;

        // -1 marks a grid slot with no point, and such slots are skipped.
        index = gridIndex.getPCells(ii).getCells(jj);
        if (index != -1) {
            Color color;

            color = getValueColor(index);
            // Compared by reference with Color.EMPTY; only that exact instance skips the cell.
            if (color != Color.EMPTY) {
                // With a hidden brush the per-cell colour is not applied, and cells use the brush
                // set in draw().
                if (brushVisible) {
                    chart.getGraphics3D().setBrush(getBrush());
                    chart.getGraphics3D().getBrush().setColor(color.transparentColor(this.getTransparency()));
                }
                {
                    CellPosition r;

                    r = getCellPosition(index);
                    // Rectangle and arrow are drawn at mid depth; cover is a horizontal plate at
                    // the top pixel; cone and pyramid span from top to bottom.
                    if (style == TowerStyle.CUBE)
                        chart.getGraphics3D().cube(r.r, r.z0, r.z1, dark3D);
                    else if (style == TowerStyle.RECTANGLE)
                        chart.getGraphics3D().rectangle(r.r, (r.z0 + r.z1) / 2);
                    else if (style == TowerStyle.COVER)
                        chart.getGraphics3D().rectangleY(r.r.x, r.top, r.r.getRight(), r.z0, r.z1);
                    else if (style == TowerStyle.CYLINDER)
                        chart.getGraphics3D().cylinder(true, r.r, r.z0, r.z1, getDark3D());
                    else if (style == TowerStyle.ARROW) {
                        int px;

                        // The arrow runs from base to top through the tower's centre x.
                        px = (r.r.x + r.r.getRight()) / 2;
                        chart.getGraphics3D().arrow(true, new Point(px, r.bottom), new Point(px, r.top),
                                r.r.getRight() - r.r.x, (r.r.getRight() - r.r.x) / 2, (r.z0 + r.z1) / 2);
                    } else if (style == TowerStyle.CONE)
                        chart.getGraphics3D().cone(true, r.r.x, r.top, r.r.getRight(), r.bottom, r.z0, r.z1, dark3D);
                    else if (style == TowerStyle.PYRAMID)
                        chart.getGraphics3D().pyramid(true, r.r.x, r.top, r.r.getRight(), r.bottom, r.z0, r.z1, dark3D);
                }
            }
        }
    }

    private void drawCells() {
        int ii, jj;

        // Recomputed at each draw, so changes to the percent properties take effect on the next
        // paint.
        halfWidth = (double) percentWidth * 0.005;
        halfDepth = (double) percentDepth * 0.005;
        // On an inverted depth axis z ascends, and x descends when values are not drawn forward;
        // otherwise z descends from the last row, with x descending or ascending by
        // drawValuesForward.
        if (chart.getAxes().getDepth().getInverted()) {
            boolean ok;

            ok = !drawValuesForward();
            for (ii = ok ? getNumXValues() : 1; ok ? ii >= 1 : ii <= getNumXValues(); ii += ok ? -1
                    : 1) {
                for (jj = 1; jj <= getNumZValues(); jj++)
                    drawCell(ii, jj);
            }
        } else if (!drawValuesForward()) {
            for (ii = getNumXValues(); ii >= 1; ii--) {
                for (jj = getNumZValues(); jj >= 1; jj--)
                    drawCell(ii, jj);
            }
        } else {
            for (ii = 1; ii <= getNumXValues(); ii++) {
                for (jj = getNumZValues(); jj >= 1; jj--)
                    drawCell(ii, jj);
            }
        }
    }

    protected void draw() {
        // Cached before drawCells so that each cell reads the same brush visibility.
        brushVisible = getBrush().getVisible();
        chart.getGraphics3D().setPen(getPen());
        chart.getGraphics3D().setBrush(getBrush());
        drawCells();
    }

    public String getDescription() {
        return Language.getString("GalleryTower");
    }
}
