package com.talverex.teechart.printer;

import com.talverex.teechart.Chart;
import com.talverex.teechart.Rectangle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.JPanel;

/**
 * The print preview: the page as the printer prints it (paper size and orientation of the
 * printer's job, margins, proportions, grayscale), scaled to fit the panel.
 */
public class PreviewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Space around the page, in pixels. */
	private static final int GAP = 10;

	/** Size of the page shadow, in pixels. */
	private static final int SHADOW = 4;

	private Chart chart;

	/**
	 * The printer whose page is shown. It is also what prints the page (a Printable), so the
	 * printout matches the preview.
	 */
	public Printer preview;

	/**
	 * @param chart the chart to show
	 * @param printer the printer settings to show the page with; null for the chart's printer
	 */
	public PreviewPanel(Chart chart, Printer printer) {
		this.chart = chart;
		this.preview = (printer != null) ? printer : chart.getPrinter();
		setBackground(Color.GRAY);
	}

	/**
	 * Shows another chart. The printer stays, unless there was none: then the chart's printer
	 * is taken.
	 */
	public void setChart(Chart value) {
		chart = value;
		if (preview == null && chart != null)
			preview = chart.getPrinter();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Only the gray background is drawn when there is no chart or no printer.
		if (chart == null || preview == null)
			return;

		// Orientation is set on this page format only. calcImagePrintMargins reads it to decide
		// whether to swap paper width and height.
		PageFormat format = preview.getPrinterJob().defaultPage();
		format.setOrientation(preview.getOrientation());
		Paper paper = format.getPaper();

		// The same layout the printer prints with, in points; it also sets the printer's paper
		// rectangle.
		Rectangle imageRect = preview.calcImagePrintMargins(chart, paper, format);
		Rectangle paperRect = preview.getPaperRect();
		if (paperRect.width <= 0 || paperRect.height <= 0)
			return;

		// Gaps on both sides plus the shadow take 24 pixels each way. Example: a 640x480 panel and
		// 612x792 paper give min(616/612, 456/792) = 0.576, so the page is 352x456.
		double scale = Math.min((double) (getWidth() - 2 * GAP - SHADOW) / paperRect.width,
				(double) (getHeight() - 2 * GAP - SHADOW) / paperRect.height);
		if (scale <= 0)
			return;

		int pageWidth = (int) Math.round(paperRect.width * scale);
		int pageHeight = (int) Math.round(paperRect.height * scale);
		Rectangle pageBounds = new Rectangle((getWidth() - pageWidth - SHADOW) / 2,
				(getHeight() - pageHeight - SHADOW) / 2, pageWidth, pageHeight);

		// The shadow is filled first, offset by SHADOW, and the page is drawn over it. Only the
		// lower and right edges of the shadow stay visible.
		g.setColor(Color.DARK_GRAY);
		g.fillRect(pageBounds.x + SHADOW, pageBounds.y + SHADOW, pageBounds.width, pageBounds.height);
		g.setColor(Color.WHITE);
		g.fillRect(pageBounds.x, pageBounds.y, pageBounds.width, pageBounds.height);
		g.setColor(Color.BLACK);
		g.drawRect(pageBounds.x, pageBounds.y, pageBounds.width, pageBounds.height);

		Rectangle marginBounds = new Rectangle(pageBounds.x + (int) Math.round(imageRect.x * scale), pageBounds.y
				+ (int) Math.round(imageRect.y * scale), (int) Math.round(imageRect.width * scale),
				(int) Math.round(imageRect.height * scale));
		// This is checked after the blank page is drawn, so an empty image area still shows the
		// page.
		if (imageRect.width <= 0 || imageRect.height <= 0 || marginBounds.width <= 0 || marginBounds.height <= 0)
			return;

		// The chart is drawn at its printed size (in points), in print mode as the printer draws
		// it, and scaled down to the preview.
		chart.setPrinting(true);
		Image image = chart.image(imageRect.width, imageRect.height);
		chart.setPrinting(false);
		if (preview.getGrayscale())
			image = grayscale(image, imageRect.width, imageRect.height);

		// The chart goes through the same PrintPage.drawImage that printing uses, scaled from
		// point size into the margin box.
		PrintPage page = new PrintPage(g, pageBounds, marginBounds);
		page.drawImage(image, marginBounds, new Rectangle(0, 0, imageRect.width, imageRect.height));
	}

	/** The image in shades of gray, as the printer prints in grayscale. */
	private static Image grayscale(Image image, int width, int height) {
		// Any other Image is first copied into an RGB buffer of the given size, because
		// ColorConvertOp filters only BufferedImage.
		BufferedImage source;
		if (image instanceof BufferedImage)
			source = (BufferedImage) image;
		else {
			source = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics g = source.createGraphics();
			g.drawImage(image, 0, 0, null);
			g.dispose();
		}
		BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
		new ColorConvertOp(ColorSpace.getInstance(ColorSpace.CS_GRAY), null).filter(source, result);
		return result;
	}
}
