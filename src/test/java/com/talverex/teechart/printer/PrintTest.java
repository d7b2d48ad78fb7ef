package com.talverex.teechart.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.styles.Bar;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;

import org.junit.jupiter.api.Test;

/**
 * Job 8: Printer prints the chart through the printer job and the print service chosen on it;
 * the JDK's PostScript stream print service stands in for a printer.
 */
class PrintTest {

	static TChart sampleChart() {
		TChart chart = new TChart();
		chart.setSize(400, 300);
		Bar bar = new Bar(chart.getChart());
		bar.setColor(Color.BLUE);
		bar.add(3, "north");
		bar.add(5, "south");
		return chart;
	}

	/** The chart's printer, with a PostScript stream service chosen on its job. */
	static Printer postScriptPrinter(OutputStream out) throws Exception {
		// An empty result makes factories[0] throw, so the runtime must offer a PostScript stream
		// service.
		StreamPrintServiceFactory[] factories = StreamPrintServiceFactory
				.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
						"application/postscript");
		Printer printer = sampleChart().getPrinter();
		// The service is set on the printer's own job, so printing writes into out instead of
		// reaching a printer.
		printer.getPrinterJob().setPrintService(factories[0].getPrintService(out));
		return printer;
	}

	static void assertOnePage(ByteArrayOutputStream out) {
		// ISO-8859-1 maps each byte to one char, so binary parts of the stream cannot break the
		// conversion.
		String ps = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
		assertTrue(ps.startsWith("%!PS-Adobe"), "a PostScript document");
		// A limit of -1 keeps trailing empty pieces, so pieces minus one always equals the number
		// of page markers.
		assertEquals(1, ps.split("%%Page: ", -1).length - 1);
		assertTrue(ps.contains("showpage"));
	}

	@Test
	void printWritesTheChartPageToTheChosenService() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		postScriptPrinter(out).print();
		assertOnePage(out);

		// A fresh stream and printer, so the page counted is the one print(false) writes.
		out = new ByteArrayOutputStream();
		postScriptPrinter(out).print(false);
		assertOnePage(out);
	}

	/**
	 * A new chart's printer, never asked for its job, makes one to print(false) and to endPrint:
	 * each prints, or finds that no printer exists.
	 */
	@Test
	void printWithoutAnEarlierJobMakesOne() {
		// Without a printer a PrinterException is expected and ignored. Any other exception fails
		// the test.
		try {
			sampleChart().getPrinter().print(false);
		} catch (PrinterException noPrinter) {
		}
		Printer printer = sampleChart().getPrinter();
		try {
			printer.beginPrint();
			printer.endPrint();
		} catch (PrinterException noPrinter) {
		}
	}

	/** A grayscale print is the colour print in greys, and its page is written. */
	@Test
	void grayscalePrintIsTheColourPrintInGreys() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Printer printer = postScriptPrinter(out);
		printer.setProportional(false);
		// Both pages come from the same printer, with grayscale the only difference, so they
		// compare pixel by pixel.
		BufferedImage colour = page(printer);
		printer.setGrayscale(true);
		BufferedImage grey = page(printer);
		int far = 0;
		// 612 by 792 is the page image that page() draws.
		for (int x = 0; x < 612; x++)
			for (int y = 0; y < 792; y++) {
				int c = colour.getRGB(x, y), g = grey.getRGB(x, y) & 0xff;
				// A grey pixel repeats one byte in all three channels: g * 0x10101 turns 0x80 into
				// 0x808080.
				assertEquals(g * 0x10101, grey.getRGB(x, y) & 0xffffff);
				// 30/59/11 percent weights give the colour pixel's luminance. Grey more than 40
				// levels off it counts as far.
				if (Math.abs(g - ((c >> 16 & 0xff) * 30 + (c >> 8 & 0xff) * 59 + (c & 0xff) * 11) / 100) > 40)
					far++;
			}
		// Fewer than 10000 of the 484704 pixels, about 2 percent, may differ that much.
		assertTrue(far < 10000, far + " pixels unlike the colour print");
		printer.print();
		assertOnePage(out);
	}

	/** The printer's page drawn on white paper. */
	private static BufferedImage page(Printer printer) throws Exception {
		// A new TYPE_INT_RGB image is black, so it is painted white first.
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		// This calls the Printable directly with the job's default page format, so nothing goes to
		// the service.
		printer.print(g, printer.getPrinterJob().defaultPage(), 0);
		g.dispose();
		return page;
	}

	/**
	 * A chart queued between beginPrint and endPrint is painted in its own area of the page, and
	 * endPrint prints that page through the job.
	 */
	@Test
	void queuedChartFillsOnlyItsAreaAndPrints() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Printer printer = postScriptPrinter(out);
		printer.beginPrint();
		printer.print(new Rectangle(50, 60, 300, 200));

		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, 612, 792);
		assertEquals(Printable.PAGE_EXISTS,
				printer.print(g, printer.getPrinterJob().defaultPage(), 0));
		g.dispose();

		int inside = 0;
		for (int x = 0; x < 612; x++)
			for (int y = 0; y < 792; y++) {
				boolean blank = (page.getRGB(x, y) & 0xffffff) == 0xffffff;
				// Rectangle(50, 60, 300, 200) covers x 50..349 and y 60..259, so its last two
				// values are width and height.
				if (x >= 50 && x < 350 && y >= 60 && y < 260) {
					if (!blank)
						inside++;
				} else
					assertTrue(blank, "ink outside the area at " + x + "," + y);
			}
		// At least a tenth of the 60000 pixels in the area, 6000, must carry ink.
		assertTrue(inside > 300 * 200 / 10, "the chart in its area");

		printer.endPrint();
		assertOnePage(out);
	}

	/** A chart of another TChart queued on this printer is the one printed in its area. */
	@Test
	void queuedOtherChartIsTheOnePrinted() throws Exception {
		Printer printer = postScriptPrinter(new ByteArrayOutputStream());
		TChart other = sampleChart();
		// Series 0 of the other chart turns red, so its bars can be told from the printer's blue
		// ones.
		other.getSeries(0).setColor(Color.RED);
		printer.beginPrint();
		printer.print(other.getChart(), new Rectangle(50, 60, 300, 200));

		// No white fill is needed, because only exact red and blue pixels are looked for.
		BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		printer.print(g, printer.getPrinterJob().defaultPage(), 0);
		g.dispose();

		boolean red = false, blue = false;
		for (int x = 50; x < 350; x++)
			for (int y = 60; y < 260; y++) {
				int rgb = page.getRGB(x, y) & 0xffffff;
				// Only exact pure colours count, so blended edge pixels match neither.
				red |= rgb == 0xff0000;
				blue |= rgb == 0x0000ff;
			}
		assertTrue(red && !blue, "the queued chart's red bars, not the printer's blue ones");
	}
}
