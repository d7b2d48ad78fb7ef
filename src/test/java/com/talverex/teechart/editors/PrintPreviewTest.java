/*
 * Checks the modal print preview of a chart through Swing. Each test builds a chart on the event
 * thread and opens the preview with a later call, because the modal dialog would otherwise block
 * the test thread. The test then waits for the dialog and compares images of the preview panel, or
 * of a printed page, before and after each change. The first test also sends the printer job to a
 * PostScript stream service that writes into a byte buffer, so the print can be checked as text.
 * Windows are disposed before and after each test, so the next test cannot find a dialog left
 * open.
 */
package com.talverex.teechart.editors;

import static com.talverex.teechart.Examples.changedPixels;
import static com.talverex.teechart.Examples.find;
import static com.talverex.teechart.Examples.image;
import static com.talverex.teechart.Examples.pixels;
import static com.talverex.teechart.editors.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talverex.teechart.Chart;
import com.talverex.teechart.TChart;
import com.talverex.teechart.printer.PreviewPanel;
import com.talverex.teechart.printer.Printer;
import com.talverex.teechart.styles.Bar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import javax.print.StreamPrintServiceFactory;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PrintPreviewTest
{
	@BeforeEach
	@AfterEach
	void close() throws Exception
	{
		closeAll();
	}

	@Test
	void previewShowsThePageChangesItAndPrints() throws Exception
	{
		// Receives the PostScript that the stream print service writes; it is read only once the
		// Print button's click has returned.
		ByteArrayOutputStream postScript = new ByteArrayOutputStream();
		Chart chart = onEdt(() -> {
			TChart tChart = new TChart();
			Bar bar = new Bar(tChart.getChart());
			bar.add(123);
			bar.add(456);
			JFrame frame = new JFrame();
			frame.add(tChart);
			frame.setSize(420, 320);
			frame.setVisible(true);
			// Takes the first factory that can produce PostScript; if none exists, the empty array
			// throws inside onEdt, which rethrows the error to the test.
			tChart.getChart().getPrinter().getPrinterJob().setPrintService(
					StreamPrintServiceFactory.lookupStreamPrintServiceFactories(null,
							"application/postscript")[0].getPrintService(postScript));
			return tChart.getChart();
		});
		Printer printer = chart.getPrinter();

		// showModal does not return until the dialog closes, so it is queued with later, and
		// window then polls for up to ten seconds until the dialog shows.
		later(() -> PreviewFrame.showModal(chart));
		BaseEditorDialog dialog = window(BaseEditorDialog.class);
		// The preview frame is found by type as a component inside the dialog, not as the window
		// itself.
		PreviewFrame frame = find(dialog, PreviewFrame.class);
		PreviewPanel preview = frame.getPreviewPanel();

		BufferedImage portrait = onEdt(() -> image(preview));
		// A new TYPE_INT_RGB image is all black, so more than 1000 differing pixels means the
		// panel painted a page.
		BufferedImage blank = new BufferedImage(portrait.getWidth(), portrait.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		assertTrue(changedPixels(blank, portrait) > 1000, "no page shown");

		// The click must set the printer's landscape flag, and the repainted preview must then
		// differ from the portrait capture by more than 1000 pixels.
		run(() -> frame.radioButton2.doClick());
		assertTrue(printer.getLandscape());
		BufferedImage landscape = onEdt(() -> image(preview));
		assertTrue(changedPixels(portrait, landscape) > 1000, "orientation not shown");

		// The spinner's value must reach the printer's left margin; a margin shift changes fewer
		// pixels than a turn of the page, so the threshold drops to 100.
		run(() -> frame.spLeft.setValue(40));
		assertEquals(40, printer.getMargins().getLeft());
		assertTrue(changedPixels(landscape, onEdt(() -> image(preview))) > 100, "margin not shown");

		assertTrue(frame.bPrint.isEnabled(), "Print disabled");
		// run waits for the click handler, and the buffer is read right after, so the print must
		// be written by the time the click returns.
		run(() -> frame.bPrint.doClick());
		// ISO-8859-1 maps each byte to exactly one char, so binary bytes in the stream cannot
		// break the string searches.
		String printed = postScript.toString(StandardCharsets.ISO_8859_1);
		assertTrue(printed.startsWith("%!PS"), "no PostScript written");
		// The marks' texts are strings in hex: 123 is <313233>.
		assertTrue(printed.contains("<313233>") && printed.contains("<343536>"), "chart not printed");
		// Landscape: the page is drawn through a quarter-turn matrix [0 a -a 0 x y].
		assertTrue(Pattern.compile("\\[0\\.0 [0-9.]+ -[0-9.]+ -?0\\.0 ").matcher(printed).find(),
				"not landscape");
	}

	@Test
	void printBackgroundPutsThePanelOnThePageAndThePreview() throws Exception
	{
		Chart chart = onEdt(() -> {
			TChart tChart = new TChart();
			tChart.getChart().getPanel().setColor(Color.YELLOW);
			new Bar(tChart.getChart()).add(123);
			JFrame frame = new JFrame();
			frame.add(tChart);
			frame.setSize(420, 320);
			frame.setVisible(true);
			return tChart.getChart();
		});
		later(() -> PreviewFrame.showModal(chart));
		PreviewFrame frame = find(window(BaseEditorDialog.class), PreviewFrame.class);
		// The background starts off and is turned on by one click; both the preview and a page
		// printed into a 612 by 792 image must show over 1000 yellow pixels only when it is on.
		for (boolean on : new boolean[] { false, true })
		{
			if (on)
				run(() -> frame.cbPrintBackground.doClick());
			assertEquals(on, pixels(onEdt(() -> image(frame.getPreviewPanel())), Color.YELLOW) > 1000, "preview");
			BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = page.createGraphics();
			// Prints page index 0 with the job's default page format straight into the image's
			// graphics, without any print service.
			run(() -> chart.getPrinter().print(g, chart.getPrinter().getPrinterJob().defaultPage(), 0));
			assertEquals(on, pixels(page, Color.YELLOW) > 1000, "page");
		}
	}

	@Test
	void previewOfAGivenPanelShowsItsPage() throws Exception
	{
		Chart chart = onEdt(() -> {
			TChart tChart = new TChart();
			tChart.setSize(400, 300);
			new Bar(tChart.getChart()).add(123);
			return tChart.getChart();
		});
		// The panel is built on the event thread before the dialog exists, so the dialog can be
		// handed that instance.
		PreviewPanel panel = onEdt(() -> new PreviewPanel(chart, null));
		later(() -> PreviewFrame.showModal(chart, panel));
		// showModal with a given panel must put that same instance in the dialog, not a new one.
		assertSame(panel, find(window(BaseEditorDialog.class), PreviewPanel.class));
		BufferedImage shown = onEdt(() -> image(panel));
		// This chart is never shown in a frame, yet the page's white must still cover more than
		// 1000 pixels of the panel.
		assertTrue(pixels(shown, Color.WHITE) > 1000, "no page shown");
	}
}
