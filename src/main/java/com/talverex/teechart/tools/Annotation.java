/*
 * Draws a framed text box on the chart and reports mouse presses and hover over it; a callout line
 * and arrow can point from a fixed point to the box. A TextShapePosition keeps the text, font,
 * frame, bounds and custom-position flag, and an AnnotationCallout keeps the pointer's settings.
 * On the draw event with id 2005 and part 1, chartEvent calls drawText, which works out the box
 * bounds again, paints the frame, writes the lines and then draws the callout. mouseEvent and
 * clicked test against the bounds stored by the last paint.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.Cursors;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.MultiLine;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShapePosition;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.ToolMouseListener;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.StringFormat;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class Annotation extends Tool {
  private AnnotationPosition position = AnnotationPosition.LEFTTOP;
  private TextShapePosition shape;
  private StringAlignment textAlign = StringAlignment.NEAR;
  private Cursor cursor = Cursors.DEFAULT;
  private AnnotationCallout callout;
  private boolean customSize;

  public Annotation() {
    this((IBaseChart) null);
  }

  public Annotation(IBaseChart chart) {
    super(chart);

    // The shape paints only the frame, because drawText writes the lines itself with textAlign and
    // its own line layout.
    getShape().setDrawText(false);
    getShape().getShadow().setVisible(true);

    // getCallout makes the callout with no series, so it gets its chart here and again in
    // setChart.
    getCallout().setChart(this.chart);
  }

  /**
   * drawText is transient and the shape sets it back to true when it is read, so after a
   * template import the shape is told again not to draw the text.
   */
  protected Object readResolve() {
    if (shape != null)
      shape.setDrawText(false);
    return super.readResolve();
  }

  public Annotation(IBaseChart chart, String text) {
    this(chart);
    this.setText(text);
  }

  public Annotation(String text) {
    this(null, text);
  }

  public void addToolMouseListener(final ToolMouseListener listener) {
    listenerList.add(ToolMouseListener.class, listener);
  }

  public void removeToolMouseListener(final ToolMouseListener listener) {
    listenerList.remove(ToolMouseListener.class, listener);
  }

  public AnnotationCallout getCallout() {
    if (callout == null)
      callout = new AnnotationCallout(null);

    return callout;
  }

  public Cursor getCursor() {
    return this.cursor;
  }

  public void setCursor(final Cursor cursor) {
    this.cursor = cursor;
  }

  @Override
  public void setChart(final IBaseChart c) {
    super.setChart(c);
    getShape().setChart(chart);
    getCallout().setChart(chart);
  }

  public StringAlignment getTextAlign() {
    return textAlign;
  }

  public void setTextAlign(final StringAlignment value) {
    if (textAlign != value) {
      textAlign = value;
      invalidate();
    }
  }

  public int getLeft() {
    return shape.getLeft();
  }

  /**
   * Setting left or top turns on custom placement, so drawText starts from the shape's own corner
   * and ignores position until setPosition is called with a different corner.
   */
  public void setLeft(final int value) {
    shape.setLeft(value);
    shape.setCustomPosition(true);
  }

  public int getTop() {
    return shape.getTop();
  }

  public void setTop(final int value) {
    shape.setTop(value);
    shape.setCustomPosition(true);
  }

  public AnnotationPosition getPosition() {
    return position;
  }

  public void setPosition(final AnnotationPosition value) {
    if (position != value) {
      position = value;
      // Choosing a new corner drops any placement made through setLeft or setTop.
      shape.setCustomPosition(false);
      invalidate();
    }
  }

  public TextShapePosition getShape() {
    if (shape == null)
      shape = new TextShapePosition(this.chart);

    return shape;
  }

  /**
   * drawText reads the text through getText, which calls this method, so a subclass override
   * changes the drawn text too.
   */
  protected String getInnerText() {
    return shape.getText();
  }

  public String getText() {
    return getInnerText();
  }

  public void setText(final String value) {
    getShape().setText(value);
  }

  @Override
  public String getDescription() {
    return Language.getString("AnnotationTool");
  }

  @Override
  public String getSummary() {
    return Language.getString("AnnotationSummary");
  }

  public int getHeight() {
    return shape.getHeight();
  }

  public void setHeight(final int value) {
    shape.setHeight(value);
  }

  public int getWidth() {
    return shape.getWidth();
  }

  public void setWidth(final int value) {
    shape.setWidth(value);
  }

  public boolean getCustomSize() {
    return customSize;
  }

  public void setCustomSize(boolean customSize) {
    this.customSize = customSize;
  }

  private void drawText() {
    final String text;

    {
      final String aux = getText();
      // Empty text is replaced by one space, so the layout below measures one blank line instead
      // of nothing.
      text = (aux.length() == 0) ? " " : aux;
    }

    final IGraphics3D g = chart.getGraphics3D();
    g.setFont(shape.getFont());

    final int fontH = g.getFontHeight();

    int x, y;

    // width is the widest line and count is the number of lines, so three lines at a font height
    // of 12 give h = 36.
    final MultiLine multiline = chart.multiLineTextWidth(text);
    final int w = multiline.width;
    final int l = multiline.count;
    final int h = l * fontH;

    // The +4 and +2 undo the -4 and -2 applied to the bounds further down, so a custom box stays
    // at the corner it was given.
    if (shape.getCustomPosition()) {
      x = shape.getShapeBounds().getLeft() + 4;
      y = shape.getShapeBounds().getTop() + 2;
    } else {
      // These corners place the text block 8 pixels in from the chart's right and bottom edges.
      // For a chart 400 wide and text 100 wide, the text starts at x = 292.
      final int right = chart.getWidth() - w - 8;
      final int bottom = chart.getHeight() - h - 8;

      // The final else covers RIGHTBOTTOM and any other value.
      if (position == AnnotationPosition.LEFTTOP) {
        x = 10;
        y = 10;
      } else if (position == AnnotationPosition.LEFTBOTTOM) {
        x = 10;
        y = bottom;
      } else if (position == AnnotationPosition.RIGHTTOP) {
        x = right;
        y = 10;
      } else {
        x = right;
        y = bottom;
      }
    }

    // The box runs from 4 pixels left of the text to 2 pixels right of it, and from 2 above to 2
    // below. For x=10, y=10, w=100 and h=36, the bounds are (6, 8, 106, 40).
    shape.setShapeBounds(new Rectangle(x - 4, y - 2, x + w + 2 - (x - 4), y
        + h + 2 - (y - 2)));

    // Bounds are stored even when the shape is hidden, so clicked still hit-tests an invisible
    // box.
    if (shape.getVisible())
      shape.paint();

    // The brush is turned off so the text is written without a background fill.
    g.getBrush().setVisible(false);
    g.setTextAlign(textAlign);

    // NEAR keeps the x from above. For bounds from 6 to 112, CENTER gives (6+112)/2+2 = 61 and FAR
    // gives 110.
    if (textAlign == StringAlignment.CENTER)
      x = (shape.getShapeBounds().x + shape.getShapeBounds().getRight()) / 2
          + 2;
    else if (textAlign == StringAlignment.FAR)
      x = shape.getShapeBounds().getRight() - 2;

    // The loop reads lines[0] to lines[l-1], so the split must give at least as many pieces as
    // multiLineTextWidth counted.
    final String[] lines = StringFormat.split(text,
        Language.getString("LineSeparator"));

    for (int t = 1; t <= l; t++)
      g.textOut(x, y + (t - 1) * fontH, lines[t - 1]);

    // The pointer starts at the callout's x/y point and ends at the nearest point of the box. When
    // distance is nonzero, the start is replaced by the point that MathUtils.pointAtDistance gives
    // from those two points and that distance.
    if (callout.getVisible() || callout.getArrow().getVisible()) {
      Point from = new Point(callout.getXPosition(), callout.getYPosition());

      final Point to = callout.closerPoint(shape.getShapeBounds(), from);

      if (callout.getDistance() != 0) {
        from = MathUtils.pointAtDistance(to, from, callout.getDistance());
      }

      callout.draw(Color.EMPTY, from, to, callout.getZPosition());
    }
  }

  @Override
  public void chartEvent(final ChartDrawEvent evt) {
    super.chartEvent(evt);

    // Only this draw event paints the annotation; all other events go only to the base class.
    if (evt.getID() == 2005
        && evt.getDrawPart() == 1) {
      drawText();
    }
  }

  public boolean clicked(final Point p) {
    return getShape().getShapeBounds().contains(p);
  }

  @Override
  public Cursor mouseEvent(final MouseEvent e, Cursor current) {
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      // A press inside the last painted bounds is passed to fireClicked, with this tool set as the
      // event's source.
      if (clicked(e.getPoint())) {
        e.setSource(this);
        fireClicked(e);
      }
    } else if (e.getID() == MouseEvent.MOUSE_MOVED
        && this.cursor != Cursor.getDefaultCursor()) {
      final Point pos = e.getPoint();

      if (clicked(pos))
        current = this.cursor;
    }

    return current;
  }

}
