/*
 * Paints an image over the chart area covered by one series' data range, or by the full ranges of
 * the horizontal and vertical axes when no series is set. Painting happens on the draw event with
 * id 2004 and part 3, is clipped to the chart rectangle when the chart allows clipping, and uses
 * imageMode to fit the image. The Image field is transient, so custom serialization writes and
 * reads it through ImageUtils after the default fields.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.ImageUtils;

import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ChartImage extends ToolSeries {
  private transient Image image;
  private ImageMode imageMode = ImageMode.STRETCH;

  public ChartImage() {
    this(null);
  }

  public ChartImage(IBaseChart chart) {
    super(chart);
  }

  @Override
  public String getDescription() {
    return Language.getString("ImageTool");
  }

  @Override
  public String getSummary() {
    return Language.getString("ImageToolSummary");
  }

  public Image getImage() {
    return image;
  }

  public void setImage(final Image img) {
    this.image = img;
    invalidate();
  }

  public ImageMode getImageMode() {
    return imageMode;
  }

  public void setImageMode(final ImageMode imageMode) {
    if (this.imageMode != imageMode) {
      this.imageMode = imageMode;
      invalidate();
    }
  }

  @Override
  public void chartEvent(final ChartDrawEvent e) {
    super.chartEvent(e);

    if (e.getID() == 2004
        && e.getDrawPart() == 3 && image != null) {

      final Rectangle r = new Rectangle();

      if (getSeries() != null) {
        // The top edge comes from the largest Y value and the height runs down to the smallest
        // one. If max Y maps to pixel 40 and min Y to 240, then r.y = 40 and the height is 200.
        r.x = getSeries().calcXPosValue(getSeries().getMinXValue());
        r.width = getSeries().calcXPosValue(getSeries().getMaxXValue()) - r.x;
        r.y = getSeries().calcYPosValue(getSeries().getMaxYValue());
        r.height = getSeries().calcYPosValue(getSeries().getMinYValue()) - r.y;
      } else {
        // The vertical axis is mapped with calcYPosValue, while the horizontal axis uses
        // calcPosValue.
        r.x = getHorizAxis().calcPosValue(getHorizAxis().getMinimum());
        r.width = getHorizAxis().calcPosValue(getHorizAxis().getMaximum()) - r.x;
        r.y = getVertAxis().calcYPosValue(getVertAxis().getMaximum());
        r.height = getVertAxis().calcYPosValue(getVertAxis().getMinimum()) - r.y;
      }

      final IGraphics3D g = chart.getGraphics3D();

      if (chart.canClip())
        g.clipCube(chart.getChartRect(), 0, chart.getAspect().getWidth3D());

      // A depth of 0 puts the image on the front plane of a 3D chart.
      g.draw(g.calcRect3D(r, 0), image, imageMode, false);
      g.unClip();

    }
  }

  private void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
    // The image is encoded with the chart's graphics when a chart is set, and with null otherwise.
    ImageUtils.writeImage(s, image, chart == null ? null : chart.getGraphics3D());
  }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // The image is read after the default fields, the same order writeObject wrote it in.
    image = ImageUtils.readImage(s);
  }

}
