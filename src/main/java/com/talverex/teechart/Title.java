/*
 * Lays out a text box at the top or bottom of a chart area and returns the space left for the rest
 * of the chart. draw works out the frame width from the pen and the inner bevel, places the box at
 * the top of the given rectangle when onTop is set and at its bottom otherwise, and sizes it to
 * the line count. With adjustFrame on, it also sizes the box to the widest line, then paints the
 * frame and each line with the chosen alignment. Unless a custom position is set, the rectangle
 * passed in then shrinks by the box height plus a margin and any shadow. fontHeight, textX,
 * frameWidth and wWidth are filled by draw and read by drawLine.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Title extends TextShapePosition
{
	private static final transient int MARGIN = 5;

	private boolean adjustFrame=true;
	private StringAlignment alignment=StringAlignment.CENTER;

	protected transient boolean onTop=true;
	private transient int fontHeight;
	private transient int textX;
	private transient int frameWidth;

	// Average 'W' width
	private transient int wWidth;

	public Title(IBaseChart chart) {
		super(chart);
		getBrush().setDefaultColor(Color.SILVER);

		// With drawText false, TextShape.paint draws only the frame, and the lines are written
		// here by drawLine.
		drawText = false;
		bTransparent = true;
	}

  @Override
  protected Object readResolve()
  {
      onTop=true;
      return this;
  }
  
	public boolean getAdjustFrame() {
		return adjustFrame;
	}

	public void setAdjustFrame(boolean value) {
		adjustFrame = setBooleanProperty(adjustFrame, value);
	}

	public StringAlignment getAlignment() {
		return alignment;
	}

	public void setAlignment(StringAlignment value) {
		if (alignment != value) {
			alignment = value;
			invalidate();
		}
	}

	private void drawLine(int t, IGraphics3D g) {
		String s = getLines()[t];
		if (s != null) {
			int y = (t * fontHeight) + frameWidth / 2;

			if (onTop)
				y += getShapeBounds().getTop();
			else
				y = getShapeBounds().getBottom() - (fontHeight + y);

			// FAR right-aligns the text with half a W of padding, and CENTER centres it on the
			// box; NEAR keeps the textX set in draw.
			if (alignment == StringAlignment.FAR)
				textX = shapeBounds.getRight() - MathUtils.round(g.textWidth(s)) - wWidth / 2;
			else if (alignment == StringAlignment.CENTER)
				textX = MathUtils.round((shapeBounds.x + shapeBounds.getRight()) / 2 - (g.textWidth(s) / 2));

			g.textOut(textX, y, s);
		}
	}

	public boolean clicked(Point mousePos)
	{
	  return (visible) && (getShapeBounds().contains(mousePos.x,mousePos.y));
	}

	public boolean clicked(int x, int y) {
		return (visible) && (getShapeBounds().contains(x, y));
	}

	protected Rectangle doDraw(IGraphics3D g, Rectangle r, boolean customPos) {
		// Draws only when customPos matches the title's own custom-position flag; otherwise r
		// comes back unchanged.
		if (bCustomPosition == customPos)
			r = draw(g, r);

		return r;
	}

	protected Rectangle draw(IGraphics3D g, Rectangle r) {
		boolean bAnchor;
		int tmpY;
		int t;
		int count = getLinesLength();

		if (visible) {
			if (count > 0) {
				bAnchor = bCustomPosition;

				// A pen whose colour is empty counts as no frame.
				if (getPen().getVisible() && (!getPen().getColor().isEmpty()))
					frameWidth = getPen().getWidth();
				else
					frameWidth = 0;

				if (getBevel().getInner() != BevelStyle.NONE)
					frameWidth += getBevel().getWidth();

				// Without a custom position the box starts at r, moved down by the frame width
				// when on top.
				if (!bAnchor) {
					setShapeBounds(r);

					if (onTop)
						shapeBounds.y += frameWidth;
				}

				g.setFont(getFont());
				g.setTextAlign(StringAlignment.NEAR);

				fontHeight = g.getFontHeight();

				// Calc Height
				if (onTop || bAnchor)
					shapeBounds.height = 0 + (count * fontHeight) + frameWidth;
				else {
					tmpY = shapeBounds.getBottom();
					shapeBounds.height = (count * fontHeight) + frameWidth;
					shapeBounds.y = tmpY - shapeBounds.height;
				}

				// The width of one W serves as horizontal padding in the sizing below and in
				// drawLine.
				wWidth = MathUtils.round(g.textWidth("W"));

				// Adjust frame
				if (adjustFrame) {
					int maxWidth = 0;
					for (t = 0; t < count; t++) {
						String[] lines = getLines();
						int tmpW = MathUtils.round(g.textWidth(lines[t]));

						if (tmpW > maxWidth)
							maxWidth = tmpW;
					}

					// Widest line plus one W plus the frame, so 80, 10 and 2 give 92; FAR keeps
					// the right edge, NEAR the left and CENTER the midpoint.
					maxWidth += (wWidth + frameWidth);

					if (alignment == StringAlignment.NEAR)
						shapeBounds.width = maxWidth;
					else if (alignment == StringAlignment.FAR) {
						shapeBounds.x = shapeBounds.getRight() - maxWidth;
						shapeBounds.width = maxWidth;
					}
					else {
						if (bAnchor)
							shapeBounds.width = maxWidth;

						int center = (shapeBounds.x + shapeBounds.getRight()) / 2;
						shapeBounds.x = center - (maxWidth / 2);
						shapeBounds.width = maxWidth;
					}
				}

				// Draw the frame before positioning each line
				super.paint(g, getShapeBounds());

				// NEAR lines all start half a W inside the left edge; other alignments set textX
				// per line in drawLine.
				if (alignment == StringAlignment.NEAR)
					textX = getShapeBounds().getLeft() + wWidth / 2;

				for (t = 0; t < count; t++) {
					drawLine(t, g);
				}

				if (!bAnchor) {
					// The space taken is the margin of 5 plus the frame, plus the shadow height
					// when a shadow is drawn.
					int z = MARGIN + frameWidth;

					if ((!getTransparent()) && getShadow().getVisible())
						z += getShadow().getHeight();

					// On top, r starts below the box and loses the height taken; at the bottom
					// only r's height shrinks, by z plus the text height.
					if (onTop) {
						tmpY = r.y;
						r.y = shapeBounds.getBottom() + z;
						r.height -= (r.y - tmpY);
					} else
						r.height -= (z + (count * fontHeight));
				}
			}
		}

		// r is passed through chart.recalcWidthHeight even when the title is hidden or has no
		// lines.
		return chart.recalcWidthHeight(r);
	}
}
