/*
 * Puts a Commander above a TChart with five sample bars in a window, and tests that its buttons
 * and drag modes change the chart's aspect or open the matching dialogs. open builds the window on
 * the event thread before each test, and close disposes it after. Drags are made from events built
 * by Examples.drag and Examples.mouse after a mode button is clicked, and the aspect is then read
 * back. dialogsOpenedBy uses a repeating Swing timer to record and close any dialog that a button
 * opens while its click is still running.
 */
package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.editors.ChartEditor;
import com.talverex.teechart.editors.PreviewDialog;
import com.talverex.teechart.editors.export.ExportPanel;
import com.talverex.teechart.styles.Bar;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Commander on a chart in a window: its modes act on mouse drags, its buttons open what they name. */
class CommanderTest {

	private JFrame frame;
	private TChart tChart;
	private Commander commander;

	@BeforeEach
	void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			tChart = new TChart();
			new Bar(tChart.getChart()).fillSampleValues(5);
			commander = new Commander(tChart.getChart());
			frame = new JFrame();
			frame.add(commander, BorderLayout.NORTH);
			frame.add(tChart, BorderLayout.CENTER);
			frame.setSize(500, 400);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private Aspect aspect() {
		return tChart.getChart().getAspect();
	}

	/** Selects the mode button and drags on the chart with the button from (x0,y0) to (x1,y1). */
	private void drag(AbstractButton mode, int button, int x0, int y0, int x1, int y1) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			mode.doClick();
			Examples.drag(tChart, button, new Point(x0, y0), new Point(x1, y1));
		});
	}

	@Test
	void view3DButtonAndModesActOnTheChart() throws Exception {
		boolean view3D = aspect().getView3D();
		SwingUtilities.invokeAndWait(() -> commander.bView3D.doClick());
		assertEquals(!view3D, aspect().getView3D());

		// 3D is turned off first so the test can see that a rotate drag turns it back on.
		aspect().setView3D(false);
		int rotation = aspect().getRotation(), elevation = aspect().getElevation();
		drag(commander.bRotate, MouseEvent.BUTTON1, 200, 200, 260, 150);
		assertTrue(aspect().getView3D(), "dragging turns 3D on");
		assertNotEquals(rotation, aspect().getRotation());
		assertNotEquals(elevation, aspect().getElevation());

		int h = aspect().getHorizOffset(), v = aspect().getVertOffset();
		drag(commander.bMove, MouseEvent.BUTTON1, 200, 200, 230, 190);
		// The move mode shifts the offsets by the drag's own distance: x from 200 to 230 gives
		// +30, and y from 200 to 190 gives -10.
		assertEquals(h + 30, aspect().getHorizOffset());
		assertEquals(v - 10, aspect().getVertOffset());

		int zoom = aspect().getZoom();
		drag(commander.bZoom, MouseEvent.BUTTON1, 200, 200, 200, 100);
		assertTrue(aspect().getZoom() > zoom, "an upward drag zooms in");
		zoom = aspect().getZoom();
		drag(commander.bZoom, MouseEvent.BUTTON1, 200, 100, 200, 200);
		assertTrue(aspect().getZoom() < zoom, "a downward drag zooms out");

		// A small starting depth leaves room for the depth drag to raise it.
		aspect().setChart3DPercent(5);
		drag(commander.bDepth, MouseEvent.BUTTON1, 100, 100, 250, 200);
		assertTrue(aspect().getChart3DPercent() > 5);

		// The right button moves the chart in any drag mode; no drag mode, no change.
		h = aspect().getHorizOffset();
		// A right button drag of 20 pixels in zoom mode moves the chart by 20, and the same drag
		// in normal mode leaves the offset at h + 20.
		drag(commander.bZoom, MouseEvent.BUTTON3, 200, 200, 220, 200);
		assertEquals(h + 20, aspect().getHorizOffset());
		drag(commander.bNormal, MouseEvent.BUTTON3, 200, 200, 240, 200);
		assertEquals(h + 20, aspect().getHorizOffset());
	}

	/** A slow drag, one pixel an event, turns the chart as far as the whole drag goes. */
	@Test
	void rotateFollowsASlowDrag() throws Exception {
		// Both angles start at 300, and the expected values below are computed from that start.
		aspect().setRotation(300);
		aspect().setElevation(300);
		SwingUtilities.invokeAndWait(() -> {
			commander.bRotate.doClick();
			Examples.mouse(tChart, MouseEvent.MOUSE_PRESSED, 250, 200, MouseEvent.BUTTON1);
			// Forty drag events of one pixel left each and i*3/4 pixels up (integer division) add
			// up to 40 pixels left and 30 up at i = 40, which the release point repeats.
			for (int i = 1; i <= 40; i++)
				Examples.mouse(tChart, MouseEvent.MOUSE_DRAGGED, 250 - i, 200 - i * 3 / 4, MouseEvent.BUTTON1);
			Examples.mouse(tChart, MouseEvent.MOUSE_RELEASED, 210, 170, MouseEvent.BUTTON1);
		});
		// Rotation falls by 90 degrees per chart width of leftward travel; for a width of 480 that
		// is 300 - 7.5 = 292.5, with a tolerance of 1. Fast and slow drags must end at the same
		// angle.
		assertEquals(300 - 90 * 40.0 / tChart.getChart().getWidth(), aspect().getRotation(), 1);
		// Elevation rises by 90 degrees per chart height of upward travel; here the travel is 30
		// pixels.
		assertEquals(300 + 90 * 30.0 / tChart.getChart().getHeight(), aspect().getElevation(), 1);
	}

	/** Clicks the button, and closes (recording them) the dialogs that it opens. */
	private List<JDialog> dialogsOpenedBy(AbstractButton button) throws Exception {
		List<JDialog> opened = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			// While a modal dialog is open, doClick does not return. The timer still fires on the
			// event thread every 200 ms, and it records and disposes each JDialog that is showing.
			Timer closer = new Timer(200, e -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						opened.add((JDialog) w);
						w.dispose();
					}
			});
			closer.start();
			button.doClick();
			// The timer is stopped once the click returns, so later dialogs are left alone.
			closer.stop();
		});
		return opened;
	}

	@Test
	void editPrintAndExportOpenTheirDialogs() throws Exception {
		List<JDialog> edit = dialogsOpenedBy(commander.bEdit);
		assertEquals(1, edit.size());
		assertTrue(edit.get(0) instanceof ChartEditor);

		List<JDialog> print = dialogsOpenedBy(commander.bPrint);
		assertEquals(1, print.size());
		assertTrue(print.get(0) instanceof PreviewDialog);

		List<JDialog> export = dialogsOpenedBy(commander.bExport);
		assertEquals(1, export.size());
		// The export dialog is recognised by the ExportPanel it contains, not by its own class.
		Examples.find(export.get(0), ExportPanel.class);
	}

	@Test
	void copyPutsTheChartImageOnTheClipboard() throws Exception {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// Putting text on the clipboard first makes sure any image found there afterwards came
		// from the copy.
		clipboard.setContents(new StringSelection("before"), null);
		assertFalse(clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor));
		// Copying opens no dialog, yet leaves an image on the clipboard.
		assertTrue(dialogsOpenedBy(commander.bCopy).isEmpty());
		assertTrue(clipboard.isDataFlavorAvailable(DataFlavor.imageFlavor));
	}
}
