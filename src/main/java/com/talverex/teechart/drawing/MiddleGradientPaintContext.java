package com.talverex.teechart.drawing;

import java.awt.PaintContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Paint context of a linear gradient with three colours: the start colour
 * at the start point, the middle colour half way, and the end colour at the
 * end point. Beyond the two points the end colours continue.
 */
class MiddleGradientPaintContext implements PaintContext {

	private final double startX, startY;
	private final double deltaX, deltaY;
	private final double lengthSquared;
	private final Color startColor;
	private final Color endColor;
	private final Color middleColor;

	/**
	 * The points are in user space; the transform maps them to device space,
	 * where the rasters are asked for.
	 */
	public MiddleGradientPaintContext(ColorModel cm, Point2D.Float startPoint, Point2D.Float endPoint,
			AffineTransform transform, Color startColor, Color endColor, Color middleColor) {
		// Both points are mapped to device space once here, so getRaster can work on device pixels
		// with no transform per pixel.
		Point2D start = transform.transform(startPoint, null);
		Point2D end = transform.transform(endPoint, null);
		this.startX = start.getX();
		this.startY = start.getY();
		this.deltaX = end.getX() - startX;
		this.deltaY = end.getY() - startY;
		// Zero when the two points coincide. getRaster then keeps t at 0, and the whole area takes
		// the start colour.
		this.lengthSquared = deltaX * deltaX + deltaY * deltaY;
		this.startColor = startColor;
		this.endColor = endColor;
		this.middleColor = middleColor;
	}

	public void dispose() {
		// nothing to release
	}

	public ColorModel getColorModel() {
		// The default ARGB model, whose packing matches the ints built in blend.
		return ColorModel.getRGBdefault();
	}

	/**
	 * Each pixel is projected on the start-end line: its position t goes from 0
	 * at the start to 1 at the end. The first half blends start into middle,
	 * the second half middle into end.
	 */
	public Raster getRaster(int x, int y, int w, int h) {
		// One packed ARGB int per pixel, row after row, as setDataElements expects for this model.
		int[] data = new int[w * h];
		int index = 0;
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				double t = 0;
				if (lengthSquared > 0) {
					// The 0.5 samples the pixel centre. For example, with start (0,0) and end
					// (10,0), the pixel at x 4 gets t = 4.5 / 10 = 0.45.
					t = ((x + i + 0.5 - startX) * deltaX + (y + j + 0.5 - startY) * deltaY) / lengthSquared;
					if (t < 0)
						t = 0;
					else if (t > 1)
						t = 1;
				}
				// A t of exactly 0.5 falls in the second half, which gives the middle colour.
				if (t < 0.5)
					data[index++] = blend(startColor, middleColor, t * 2);
				else
					data[index++] = blend(middleColor, endColor, (t - 0.5) * 2);
			}
		}
		WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
		raster.setDataElements(0, 0, w, h, data);
		return raster;
	}

	/**
	 * ARGB value of the colour ratio of the way from c0 to c1.
	 */
	private static int blend(Color c0, Color c1, double ratio) {
		// Channels are truncated, not rounded. For a ratio from 0 to 1 each one stays within 0 to
		// 255, so the shifted bytes do not overlap.
		int a = (int) (c0.getAlpha() + (c1.getAlpha() - c0.getAlpha()) * ratio);
		int r = (int) (c0.getRed() + (c1.getRed() - c0.getRed()) * ratio);
		int g = (int) (c0.getGreen() + (c1.getGreen() - c0.getGreen()) * ratio);
		int b = (int) (c0.getBlue() + (c1.getBlue() - c0.getBlue()) * ratio);
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
