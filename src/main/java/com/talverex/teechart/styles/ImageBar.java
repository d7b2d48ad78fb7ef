/*
 * Draws vertical bars as usual, then paints an image over each bar, either stretched to the bar or
 * tiled from its base. The image field is transient, so writeObject and readObject save it and
 * restore it through ImageUtils. After deserialization it remains null if no image is read, and
 * drawBar then skips the image step.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.misc.ImageUtils;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ImageIcon;

/**
 * The ImageBar series type is a vertical bar chart where each bar is filled
 * with a user defined image or a tiled image.
 * 
 */
public class ImageBar extends Bar {

	private transient Image image;
	private boolean tiled = false;

	public ImageBar() {
		this(null);
	}

	public ImageBar(IBaseChart c) {
		super(c);
		this.image=Toolkit.getDefaultToolkit().
				createImage(Chart.class.getResource("images/imagebar/Dollar.gif"));
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image i) {
		this.image=i;
		repaint();
	}

	public boolean getImageTiled() {
		return tiled;
	}

	public void setImageTiled(boolean v) {
		// Stored through setBooleanProperty.
		tiled = setBooleanProperty(tiled, v);
	}

	private void drawTiled(Image bm, Rectangle r, boolean getUp) {

		// The image is loaded until it completes or fails; a failed image reports no size.
		ImageIcon loaded = new ImageIcon(bm);
		int bmWidth = loaded.getIconWidth();
		int bmHeight = loaded.getIconHeight();

		// An image with no known size is skipped completely.
		if ((bmWidth > 0) && (bmHeight > 0)) {

			// internal clip to avoid painting outside rect
			chart.getGraphics3D().clipRectangle(r);

			int AWidth = r.width;
			int AHeight = r.height;

			// Whole tiles are laid until they cover the rectangle, and clipping trims the
			// overhang. For a height of 50 and a 16-pixel image, rows start at 0, 16, 32 and 48.
			// When getUp is false, the rows are counted up from the bottom edge.
			for (int y = 0; y < AHeight; y += bmHeight)
				for (int x = 0; x < AWidth; x += bmWidth) {
					Rectangle r2;

					if (getUp)
						r2 = Rectangle.fromLTRB(r.x + x, r.y + y, r.x + x + bmWidth,
								r.y + y + bmHeight);
					else
						r2 = Rectangle.fromLTRB(r.x + x, r.getBottom() - y
								- bmHeight, r.x + x + bmWidth, r.getBottom() - y);

					chart.getGraphics3D().draw(r2, image, false);
				}

			chart.getGraphics3D().unClip();
		}
	}

	public void prepareForGallery(boolean doSamples) {
		super.prepareForGallery(doSamples);
		fillSampleValues(2);
		chart.getAspect().setOrthogonal(true);
	}

	public void drawBar(int valueIndex, int x0, int x1) {
		super.drawBar(valueIndex, x0, x1);

		if (image != null) {
			Rectangle r = getBarBounds();
			// r is the bar's own bounds, so the direction is read before they are flipped.
			boolean getUp = r.getBottom() < r.y;

			if (r.getBottom() < r.y) {
				int tmp = r.y;
				r.y = r.getBottom();
				r.height = tmp - r.y;
			}

			// The image is inset by the pen width, with even widths above 1 reduced by one, so a
			// width of 4 insets by 3. In 2D, the width and height also shrink by one.
			if (getPen().getVisible()) {
				int penw = getPen().getWidth();

				if ((penw > 1) && (penw % 2 == 0))
					penw--;

				r.x += penw;
				r.y += penw;

				if (!chart.getAspect().getView3D()) {
					r.width--;
					r.height--;
				}
			}

			// The 2D bounds are projected to the series' start depth before drawing.
			r = chart.getGraphics3D().calcRect3D(r, getStartZ());

			if (tiled)
				drawTiled(image, r, getUp);
			else
				chart.getGraphics3D().draw(r, image, false);
		}
	}
	
	private void writeObject(ObjectOutputStream s)
    	throws IOException 
    {
		s.defaultWriteObject();

		// When no chart is attached, null is passed in place of the graphics.
		ImageUtils.writeImage(s, image, chart==null ? null : chart.getGraphics3D());
    }

	private void readObject (ObjectInputStream s)
    	throws IOException, ClassNotFoundException 
	{
		s.defaultReadObject();
		
		Image im=ImageUtils.readImage(s);
		
		if (im!=null)
			this.image=im;
	}	
	
}
