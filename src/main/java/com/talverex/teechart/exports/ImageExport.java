package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.drawing.Graphics3DPDF;
import com.talverex.teechart.drawing.Graphics3DSVG;
import com.talverex.teechart.drawing.Graphics3DVML;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The chart as a picture: an image of a given size, copied to the clipboard or saved.<br>
 * Files are written in the raster formats of the export dialog (PNG, JPEG, GIF and BMP, through
 * javax.imageio) and in the vector formats PDF, SVG and VML (drawn by Graphics3DPDF,
 * Graphics3DSVG and Graphics3DVML).
 */
public class ImageExport extends TeeBase {

	private static final long serialVersionUID = 1L;

	private int width;
	private int height;

	public ImageExport(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Width of the exported picture when no size is given. 0 (the default) means the chart's
	 * own width.
	 */
	public int getWidth() {
		// Any width of 0 or less falls back to the chart's current width, read at each call.
		return (width > 0) ? width : chart.getWidth();
	}

	public void setWidth(int value) {
		width = value;
	}

	/**
	 * Height of the exported picture when no size is given. 0 (the default) means the chart's
	 * own height.
	 */
	public int getHeight() {
		return (height > 0) ? height : chart.getHeight();
	}

	public void setHeight(int value) {
		height = value;
	}

	/**
	 * The chart drawn into a new image at the default size ({@link #getWidth()} x
	 * {@link #getHeight()}).
	 */
	public Image image() {
		return image(getWidth(), getHeight());
	}

	/**
	 * The chart drawn into a new RGB image of the given size. The image can be written by any
	 * ImageIO writer (BMP and JPEG take no alpha).
	 */
	public Image image(int width, int height) {
		return chart.image(width, height);
	}

	/**
	 * Draws the chart with a vector graphics. Text is measured with the metrics of an image
	 * graphics, so no screen is needed.
	 */
	private void paintVector(IGraphics3D g, int width, int height) {
		// The 1x1 image only supplies a Graphics2D for measuring text; its pixels are never used.
		BufferedImage metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = metrics.createGraphics();
		try {
			g.setGraphics(g2);
			// The chart paints with g in place of its own graphics, and ends the drawing
			// (showImage), which closes the document.
			chart.paint(g, new Rectangle(0, 0, width, height));
		} finally {
			// Disposed even when painting throws.
			g2.dispose();
		}
	}

	/**
	 * Copies the chart to the system clipboard as an image of the default size.
	 */
	public void copyToClipboard() {
		copyToClipboard(getWidth(), getHeight());
	}

	/**
	 * Copies the chart to the system clipboard as an image of the given size.
	 */
	public void copyToClipboard(int width, int height) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
				new ImageSelection(image(width, height)), null);
	}

	/**
	 * Saves the chart at the default size, in the format named by the file extension (png, jpg,
	 * jpeg, gif, bmp, pdf, svg, vml, htm or html).
	 */
	public void save(String fileName) throws IOException {
		save(fileName, getWidth(), getHeight());
	}

	/**
	 * Saves the chart at the given size, in the format named by the file extension (png, jpg,
	 * jpeg, gif, bmp, pdf, svg, vml, htm or html).
	 */
	public void save(String fileName, int width, int height) throws IOException {
		// The format is the text after the last dot, e.g. "chart.v2.png" gives "png". With no dot,
		// nothing is created.
		int dot = fileName.lastIndexOf('.');
		if (dot < 0)
			throw new IOException("No format in the file name: " + fileName);
		String format = fileName.substring(dot + 1);
		// An HTML file gets the VML drawing.
		if (format.equalsIgnoreCase("htm") || format.equalsIgnoreCase("html"))
			format = "vml";

		// Closed even when writing fails; the file, once created, is not removed then.
		OutputStream out = new FileOutputStream(fileName);
		try {
			save(out, format, width, height);
		} finally {
			out.close();
		}
	}

	/**
	 * Writes the chart at the given size to the stream, in the given format: "png", "jpeg" (or
	 * "jpg"), "gif" or "bmp" for an image, "pdf", "svg" or "vml" for a vector drawing. The
	 * stream is left open.
	 */
	public void save(OutputStream out, String format, int width, int height) throws IOException {
		// Locale.ROOT, so that e.g. "GIF" does not become "gıf" under a Turkish default locale and
		// then match no format.
		String f = format.toLowerCase(Locale.ROOT);

		if (f.equals("pdf")) {
			// The PDF resources list every font and image the page uses. So the page is first
			// drawn into PDFData, and the document is written only after that.
			PDFData data = new PDFData();
			paintVector(new Graphics3DPDF(data, chart), width, height);
			data.save(out, width, height);
		} else if (f.equals("svg"))
			paintVector(new Graphics3DSVG(out, chart), width, height);
		else if (f.equals("vml"))
			paintVector(new Graphics3DVML(out, chart), width, height);
		else if (!ImageIO.write((BufferedImage) image(width, height), f, out))
			throw new IOException("No image writer for format " + format);
		// Only flushed: the caller owns the stream and closes it.
		out.flush();
	}

	/** An image on the clipboard. */
	private static final class ImageSelection implements Transferable {
		private final Image image;

		ImageSelection(Image image) {
			this.image = image;
		}

		public DataFlavor[] getTransferDataFlavors() {
			return new DataFlavor[] { DataFlavor.imageFlavor };
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.imageFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
			if (!isDataFlavorSupported(flavor))
				throw new UnsupportedFlavorException(flavor);
			return image;
		}
	}
}
