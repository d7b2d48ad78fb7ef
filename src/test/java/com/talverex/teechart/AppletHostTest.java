/*
 * Runs the AppletHost example with an XMLSOURCE parameter and checks the TChartApplet it hosts.
 * One test writes a chart template to a temporary file and checks that the applet shows its
 * header, series colour and panel. Other tests check that an unreadable file is reported in the
 * header, that getParameterInfo names the parameter start reads, that a Commander in the same
 * frame acts on the applet's chart, and that mouse events reach chart listeners once each. Every
 * test assigns frame through host or Examples.run, and close disposes it on the event thread after
 * each test.
 */
package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.events.ITeeEventListener;
import com.talverex.teechart.events.TeeMouseEvent;
import com.talverex.teechart.styles.Bar;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * TChartApplet and CommanderApplet in examples/AppletHost.java, the stand-in for a browser's
 * applet runtime.
 */
class AppletHostTest {

	private Frame frame;
	private TChartApplet applet;

	/** Starts the host with the parameter XMLSOURCE, a path relative to the current folder. */
	private void host(Path xmlSource) throws Exception {
		// The path is made relative to the working folder, and backslashes become slashes so the
		// parameter has one form on every platform; unreadableSourceShowsInTheHeader relies on
		// this when it expects the header to end in "/missing.xml".
		String relative = Paths.get("").toAbsolutePath().relativize(xmlSource).toString().replace('\\', '/');
		frame = Examples.run("AppletHost", "XMLSOURCE=" + relative);
		applet = Examples.find(frame, TChartApplet.class);
	}

	@AfterEach
	void close() throws Exception {
		// frame stays null when Examples.run throws before returning, so there is nothing to
		// dispose.
		if (frame != null)
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	void chartAppletShowsTheTemplate(@TempDir Path dir) throws Exception {
		// The pixel checks below search the image for these exact colours, so they have to survive
		// the round trip through the template.
		Color color = new Color(10, 20, 200);
		TChart source = new TChart();
		source.getHeader().setText("From a template");
		Color panel = new Color(230, 240, 200);
		source.getPanel().setColor(panel);
		Bar bar = new Bar(source.getChart());
		bar.setColor(new com.talverex.teechart.drawing.Color(color));
		bar.add(5);
		bar.add(8);
		Path xml = dir.resolve("chart.xml");
		// The applet never sees the source chart, only this file, so whatever reaches its image
		// came through the XML template.
		source.getExport().getTemplate().toXML(xml.toString());

		host(xml);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("From a template", applet.getChart().getHeader().getText().trim());
			// The image is taken on the event thread, after the frame has been built and started.
			BufferedImage image = Examples.image(applet);
			assertTrue(Examples.pixels(image, color) > 1000, "the template's series shows");
			// Pixel (10,10) only has the panel colour if the chart's panel begins at the applet's
			// top left corner.
			assertEquals(panel.getRGB(), image.getRGB(10, 10), "the chart fills the applet from its top left corner");
		});
	}

	@Test
	void unreadableSourceShowsInTheHeader(@TempDir Path dir) throws Exception {
		host(dir.resolve("missing.xml"));
		String header = applet.getChart().getHeader().getText().trim();
		assertTrue(header.startsWith("Cannot read XML file from: ") && header.endsWith("/missing.xml"), header);
	}

	/** The parameter that getParameterInfo names is the one start reads the template from. */
	@Test
	void parameterInfoNamesTheTemplateParameter() throws Exception {
		// The first column of the first row of getParameterInfo is taken as the parameter name, so
		// the test fails if that entry and the name start reads ever differ.
		frame = Examples.run("AppletHost", new TChartApplet().getParameterInfo()[0][0] + "=missing.xml");
		applet = Examples.find(frame, TChartApplet.class);
		assertTrue(applet.getChart().getHeader().getText().trim().startsWith("Cannot read XML file from: "));
	}

	@Test
	void commanderAppletActsOnTheChartApplet(@TempDir Path dir) throws Exception {
		host(dir.resolve("missing.xml"));
		Aspect aspect = applet.getChart().getAspect();
		// The rotation is read off the event thread before the drag and compared after
		// invokeAndWait returns.
		int rotation = aspect.getRotation();
		SwingUtilities.invokeAndWait(() -> {
			Commander commander = Examples.find(frame, Commander.class);
			boolean view3D = aspect.getView3D();
			commander.bView3D.doClick();
			assertEquals(!view3D, aspect.getView3D());

			commander.bRotate.doClick();
			// A 60 pixel drag to the right in rotate mode should change the aspect's rotation.
			Examples.drag(applet, MouseEvent.BUTTON1, new Point(100, 100), new Point(160, 100));
		});
		assertNotEquals(rotation, aspect.getRotation());
	}

	@Test
	void chartAppletHandsEachMouseEventOnceAsWhatItIs(@TempDir Path dir) throws Exception {
		host(dir.resolve("missing.xml"));
		List<Integer> ids = new ArrayList<>();
		applet.getChart().getListeners().add((ITeeEventListener) e -> {
			if (e instanceof TeeMouseEvent)
				ids.add(((TeeMouseEvent) e).event.getID());
		});
		SwingUtilities.invokeAndWait(() -> {
			// A press, a release and a click at one point, as one plain click would send them.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				Examples.mouse(applet, id, 200, 150, MouseEvent.BUTTON1);
		});
		// Only the pressed and released events come back as TeeMouseEvents, each once; the clicked
		// event adds nothing to the list.
		assertEquals(Arrays.asList(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED), ids);
		// A press and release at the same point must not leave a zoom in progress.
		assertFalse(applet.getChart().getZoom().getActive(), "a zoom drag left active");
	}
}
