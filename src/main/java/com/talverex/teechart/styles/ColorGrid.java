/*
 * Paints a grid series as a raster: draw writes each cell's colour into a one-pixel-per-cell
 * image, stretches it over the rectangle between the axis positions of the X and Z extents, then
 * optionally draws cell borders. The extent methods widen the data range by a whole cell on the
 * far side, or by half a cell on both sides when points are centred. drawGridLines, drawMark and
 * clicked apply matching half-cell offsets so lines, marks and hit tests line up with the painted
 * cells. For irregular grids the step methods return a spacing only when consecutive values are
 * evenly spaced, and draw zeroes both steps unless both are nonzero.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class ColorGrid extends Custom3DGrid {
  /**
   * When true each X and Z value marks a cell's centre rather than its lower corner.
   */
  private boolean centeredPoints;
  /**
   * Holds the image from the last draw, returned by getImage; null until a draw with points.
   */
  private transient BufferedImage bitmap;
  /**
   * Set in draw and read by drawGridLines and drawMark, which therefore use the values of the last
   * draw.
   */
  private transient double zStep;
  private transient double xStep;
  private transient int cellOffset;

  public void createSubGallery(Gallery gallery) {
    super.createSubGallery(gallery);
    gallery.createSubChart(Language.getString("NoGrid"));
  }

  public void setSubGallery(int index) {
    // Index 2 is the extra NoGrid entry added by createSubGallery; it hides the cell borders
    // instead of calling the base class.
    if (index == 2) {
      this.getPen().setVisible(false);
    } else {
      super.setSubGallery(index);
    }

  }

  public String getDescription() {
    return Language.getString("GalleryColorGrid");
  }

  public ColorGrid(IBaseChart chart) {
    super(chart);
    this.getMarks().getCallout().setLength(0);
  }

  public ColorGrid() {
    this((IBaseChart)null);
  }

  public boolean getCenteredPoints() {
    return this.centeredPoints;
  }

  public void setCenteredPoints(boolean value) {
    this.centeredPoints = this.setBooleanProperty(this.centeredPoints, value);
  }

  public Image getImage() {
    return this.bitmap;
  }

  /**
   * Sizes the grid to the image, then adds one point per pixel between beginUpdate and endUpdate:
   * column x and row z become the X and Z values, and the packed RGB int becomes both the Y value
   * and the point colour. Pixels are read from the cached bitmap, while width and height come from
   * the argument.
   */
  private void fillFromImage(Image image) {
    int width = image.getWidth(null);
    int height = image.getHeight(null);
    this.setNumXValues(width);
    this.setNumZValues(height);
    this.beginUpdate();

    for(int x = 0; x < width; ++x) {
      for(int z = 0; z < height; ++z) {
        int rgb = this.bitmap.getRGB(x, z);
        this.add(x, rgb, z, "", Color.fromArgb(rgb));
      }
    }

    this.endUpdate();
  }

  private void drawGridLines(Rectangle rect) {
    IGraphics3D g = this.chart.getGraphics3D();
    g.setPen(this.getPen());
    double xOffset = 0.0;
    double zOffset = 0.0;
    if (this.getIrregularGrid()) {
      // Centred points sit in the middle of a cell, so borders lie half a step (half a unit on a
      // regular grid) below each value.
      zOffset = this.centeredPoints ? this.zStep / 2.0 : 0.0;
      xOffset = this.centeredPoints ? this.xStep / 2.0 : 0.0;
    } else {
      zOffset = this.centeredPoints ? 0.5 : 0.0;
      xOffset = this.centeredPoints ? 0.5 : 0.0;
    }

    // Starts at the second row because the first border is the edge of the image; each line sits
    // at the Z value of that row's cell in the first column.
    for(int z = 2; z <= this.iNumZValues - this.cellOffset; ++z) {
      int pos = this.getVertAxis().calcPosValue(this.vzValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(1)).getCells(z)) - zOffset);
      // In 3D horizontal lines are drawn at middleZ and vertical ones at startZ.
      if (this.chart.getAspect().getView3D()) {
        g.horizontalLine(rect.x, rect.getRight(), pos, this.middleZ);
      } else {
        g.horizontalLine(rect.x, rect.getRight(), pos);
      }
    }

    // Vertical lines use the X value of each column's first cell.
    for(int x = 2; x <= this.iNumXValues - this.cellOffset; ++x) {
      int pos = this.getHorizAxis().calcPosValue(this.vxValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(x)).getCells(1)) - xOffset);
      if (this.chart.getAspect().getView3D()) {
        g.verticalLine(pos, rect.y, rect.getBottom(), this.startZ);
      } else {
        g.verticalLine(pos, rect.y, rect.getBottom());
      }
    }

  }

  /**
   * Walks the Z values of the first column, keeping the last difference while each difference
   * stays within 1e-5 of the one before. For 0, 2, 4 it returns 2; for 0, 2, 5 the second
   * difference 3 clears regular and it returns 0. With a single row no difference is taken and it
   * returns 0.
   */
  protected double getZStep() {
    double step = 0.0;
    boolean regular = true;

    for(int z = 1; z <= this.iNumZValues; ++z) {
      double value = this.vzValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(1)).getCells(z));
      if (z + 1 <= this.iNumZValues) {
        double diff = this.vzValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(1)).getCells(z + 1)) - value;
        if (z == 1) {
          step = diff;
        }

        // A mismatch found in the previous pass stops the walk before regular can be set back to
        // true.
        if (!regular) {
          break;
        }

        regular = Math.abs(step - diff) <= 1.0E-5;
        step = diff;
      }
    }

    if (regular) {
      return step;
    } else {
      return 0.0;
    }
  }

  /**
   * Same test as getZStep, along the first row of X values.
   */
  protected double getXStep() {
    double step = 0.0;
    boolean regular = true;

    for(int x = 1; x <= this.iNumXValues; ++x) {
      double value = this.vxValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(x)).getCells(1));
      if (x + 1 <= this.iNumXValues) {
        double diff = this.vxValues.getValue(((Custom3DGrid.CellsRow)this.gridIndex.get(x + 1)).getCells(1)) - value;
        if (x == 1) {
          step = diff;
        }

        if (!regular) {
          break;
        }

        regular = Math.abs(step - diff) <= 1.0E-5;
        step = diff;
      }
    }

    if (regular) {
      return step;
    } else {
      return 0.0;
    }
  }

  protected void draw() {
    if (this.getCount() > 0) {
      if (this.getIrregularGrid()) {
        this.zStep = this.getZStep();
        this.xStep = this.getXStep();
        // Steps count only as a pair: if either is 0 both become 0, so drawGridLines and drawMark
        // then apply no offset.
        this.zStep = this.xStep == 0.0 ? 0.0 : this.zStep;
        this.xStep = this.zStep == 0.0 ? 0.0 : this.xStep;
      }

      // With cellOffset at 0 the image, the painting loops and the grid-line loops span every row
      // and column.
      this.cellOffset = 0;
      // One pixel per cell.
      BufferedImage image = new BufferedImage(this.iNumXValues - this.cellOffset, this.iNumZValues - this.cellOffset, BufferedImage.TYPE_3BYTE_BGR);
      // Kept for getImage.
      this.bitmap = image;
      this.paintCells(image);
      // The returned rectangle is reused so grid lines span exactly the painted area.
      Rectangle rect = this.drawImage(image, new Rectangle());
      if (this.getPen().getVisible()) {
        this.drawGridLines(rect);
      }

    }
  }

  private Rectangle drawImage(Image image, Rectangle rect) {
    Axis horizAxis = this.getHorizAxis();
    // Edges come from getMinXValue, getMaxXValue, minZValue and maxZValue, so the image covers the
    // cell margins as well as the point values.
    rect.x = horizAxis.calcPosValue(this.getMinXValue());
    rect.width = horizAxis.calcPosValue(this.getMaxXValue()) - rect.x;
    Axis vertAxis = this.getVertAxis();
    rect.y = vertAxis.calcPosValue(this.minZValue());
    rect.height = vertAxis.calcPosValue(this.maxZValue()) - rect.y;
    IGraphics3D g = this.chart.getGraphics3D();
    g.prepareDrawImage();
    // In 3D the image is projected at the series' middle depth.
    if (this.chart.getAspect().getView3D()) {
      g.draw(g.calcRect3D(rect, this.getMiddleZ()), image, false);
    } else {
      g.draw(rect, image, false);
    }

    return rect;
  }

  private void paintCells(BufferedImage image) {
    for(int z = 1; z <= this.iNumZValues - this.cellOffset; ++z) {
      for(int x = 1; x <= this.iNumXValues - this.cellOffset; ++x) {
        // Grid coordinates are 1-based and pixels 0-based; an index of -1 means no point fills
        // that cell, leaving the pixel at the zero (black) value of a new image.
        int index = this.gridIndex.getPCells(x).getCells(z);
        if (index != -1) {
          image.setRGB(x - 1, z - 1, this.getValueColor(index).getRGB());
        }
      }
    }

  }

  public int clicked(int x, int y) {
    int result = -1;
    int notFound = -1;
    int zIndex = -1;
    double xValue = super.getHorizAxis().calcPosPoint(x);
    double zValue = super.getVertAxis().calcPosPoint(y);
    double offset = 0.0;
    if (this.centeredPoints) {
      offset = 0.5;
    }

    if (!this.getIrregularGrid()) {
      // Regular grid: cells are one unit wide, so the cell number is the truncated distance from
      // the minimum. With minimum 0, a Z of 2.7 gives cell 2; with centred points 2.6 + 0.5 gives
      // cell 3, the cell of value 3.
      double zDistance = zValue + offset - this.getZValues().getMinimum();
      int zCell;
      if (zDistance >= 0.0) {
        zCell = (int)zDistance;
      } else {
        zCell = -1;
      }

      // Negative or too-large cell numbers leave zIndex and the result at -1.
      if (zCell >= 0 && zCell < this.getNumZValues()) {
        zIndex = zCell;
      }

      if (zIndex != -1) {
        double xDistance = xValue + offset - this.getXValues().getMinimum();
        int xCell;
        if (xDistance >= 0.0) {
          xCell = (int)xDistance;
        } else {
          xCell = -1;
        }

        if (xCell >= 0 && xCell < this.getNumXValues()) {
          // getIndex takes a 1-based column and row.
          result = this.getIndex(xCell + 1, zIndex + 1);
        }
      }

      return result;
    } else if (super.getXValues().getCount() > 0) {
      int last;
      int i;
      // Reads Z from the first numZ points, so the scan relies on points being stored column by
      // column, numZ per column.
      if (this.getNumZValues() - 1 >= 0) {
        last = this.getNumZValues() - 1;
        i = 0;

        do {
          if (this.getZValues().getValue(i) - offset <= zValue && this.getZValues().getValue(i + 1) - offset > zValue || i == this.getNumZValues() - 1 && this.getZValues().getValue(i) - offset >= zValue) {
            zIndex = i;
            break;
          }
        } while(++i != last + 1);
      }

      if (zIndex != -1) {
        if (this.getNumXValues() - 1 >= 0) {
          last = this.getNumXValues() - 1;
          i = 0;

          do {
            // Column i starts at point i*numZ, whose X is the column's X, and the hit index is
            // zIndex + i*numZ; with numZ 5, row 2 of column 3 is point 17.
            if (this.getXValues().getValue(i * this.getNumZValues()) - offset <= xValue && this.getXValues().getValue((i + 1) * this.getNumZValues()) - offset > xValue || i == this.getNumXValues() - 1 && this.getXValues().getValue(i * this.getNumZValues()) - offset >= xValue) {
              return zIndex + i * this.getNumZValues();
            }
          } while(++i != last + 1);
        }

        return notFound;
      } else {
        return notFound;
      }
    } else {
      return notFound;
    }
  }

  protected void drawMark(int index, String text, SeriesMarksPosition position) {
    double xOffset = 0.0;
    double zOffset;
    if (this.getIrregularGrid()) {
      // Opposite of the grid-line offset: uncentred points are a cell's lower corner, so marks
      // shift half a step to the cell centre.
      zOffset = this.centeredPoints ? 0.0 : this.zStep / 2.0;
      xOffset = this.centeredPoints ? 0.0 : this.xStep / 2.0;
    } else {
      zOffset = this.centeredPoints ? 0.0 : 0.5;
      xOffset = this.centeredPoints ? 0.0 : 0.5;
    }

    // Subtracting half the mark size centres the mark on that point.
    position.leftTop.y = this.getVertAxis().calcPosValue(this.vzValues.value[index] + zOffset) - position.height / 2;
    position.leftTop.x = this.getHorizAxis().calcPosValue(this.vxValues.value[index] + xOffset) - position.width / 2;
    this.marks.internalDraw(index, this.getValueColor(index), text, position);
  }

  public void galleryChanged3D(boolean value) {
    super.galleryChanged3D(value);
    // Whatever the gallery asks, the grid is shown in 2D with points clipped.
    this.chart.getAspect().setView3D(false);
    this.chart.getAspect().setClipPoints(true);
  }

  /**
   * With centred points the left edge moves half a cell below the smallest X; irregular grids move
   * it only when getZStep is nonzero.
   */
  public double getMinXValue() {
    double result = this.vxValues.getMinimum();
    if (this.centeredPoints) {
      if (this.getIrregularGrid()) {
        if (this.getZStep() != 0.0) {
          result -= this.getXStep() / 2.0;
        }
      } else {
        result -= 0.5;
      }
    }

    return result;
  }

  /**
   * Uncentred cells extend a full step past their value, so a regular grid with X from 0 to 9
   * spans 0 to 10; centred it spans -0.5 to 9.5.
   */
  public double getMaxXValue() {
    double result = this.vxValues.getMaximum();
    if (this.centeredPoints) {
      if (this.getIrregularGrid()) {
        if (this.getZStep() != 0.0) {
          result += this.getXStep() / 2.0;
        }
      } else {
        result += 0.5;
      }
    } else if (this.getIrregularGrid()) {
      if (this.getZStep() != 0.0) {
        result += this.getXStep();
      }
    } else {
      ++result;
    }

    return result;
  }

  /**
   * The vertical axis shows Z, so the Y extents are the Z extents with their margins.
   */
  public double getMaxYValue() {
    return this.maxZValue();
  }

  public double getMinYValue() {
    return this.minZValue();
  }

  /** A cell reaches the margins that minZValue and maxZValue give the grid. */
  public double pointMinMax(int valueIndex, boolean isMin) {
    // Shifts this cell's Z by the grid's margin: for a regular, uncentred grid with Z up to 9 the
    // maximum is 10, so a cell at 4 reaches 5.
    return this.vzValues.value[valueIndex] + (isMin ? this.minZValue() - this.vzValues.getMinimum() : this.maxZValue() - this.vzValues.getMaximum());
  }

  /**
   * Mirrors getMaxXValue with the axes swapped: the Z step is added only when getXStep is nonzero.
   */
  public double maxZValue() {
    double result = this.vzValues.getMaximum();
    if (this.centeredPoints) {
      if (this.getIrregularGrid()) {
        if (this.getXStep() != 0.0) {
          result += this.getZStep() / 2.0;
        }
      } else {
        result += 0.5;
      }
    } else if (this.getIrregularGrid()) {
      if (this.getXStep() != 0.0) {
        result += this.getZStep();
      }
    } else {
      ++result;
    }

    return result;
  }

  public double minZValue() {
    double result = this.vzValues.getMinimum();
    if (this.centeredPoints) {
      if (this.getIrregularGrid()) {
        if (this.getXStep() != 0.0) {
          result -= this.getZStep() / 2.0;
        }
      } else {
        result -= 0.5;
      }
    }

    return result;
  }
}
