/*
 * Exports a sample chart to image files, the clipboard, PDF, SVG, VML, text data formats and
 * templates, and checks each output by parsing it or by comparing pixels with the chart's own
 * rendering at 400 by 300. Vector files are read as text and matched with regular expressions.
 * Shapes parsed from them are mapped back to screen pixels and checked against the bitmap, or
 * against the arcs recorded by a replaced Graphics3DAWT. Templates are written as XML or as a
 * serialized stream, imported into a fresh chart, and then compared by their values and by an
 * exact pixel match.
 */
package com.talverex.teechart.exports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.talverex.teechart.Chart;
import com.talverex.teechart.TChart;
import com.talverex.teechart.TChartApplet;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.SeriesPaintListener;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.CircularGauge;
import com.talverex.teechart.styles.ColorGrid;
import com.talverex.teechart.styles.Donut;
import com.talverex.teechart.styles.PointerStyle;
import com.talverex.teechart.styles.Points;
import com.talverex.teechart.styles.Polar;
import com.talverex.teechart.functions.Average;
import com.talverex.teechart.functions.CurveFitting;
import com.talverex.teechart.functions.MovingAverage;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Smith;
import com.talverex.teechart.styles.ValueList;
import com.talverex.teechart.tools.Annotation;
import com.talverex.teechart.tools.ChartImage;
import com.talverex.teechart.tools.DrawLine;
import com.talverex.teechart.tools.DrawLineItem;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Job 7: the chart exported as images (files and clipboard), vector drawings, data and
 * templates, and the templates read back by the import.
 */
class ExportTest {

	/**
	 * Every rendering and export uses this size, so bitmap and vector coordinates share one pixel
	 * grid.
	 */
	static final int W = 400, H = 300;

	/** A 2D chart: a green bar series with labels, a red line, a header and fixed left axis. */
	static TChart sampleChart() {
		TChart chart = new TChart();
		chart.setSize(W, H);
		chart.getAspect().setView3D(false);
		chart.getHeader().setText("Quarterly revenue by region and by product line");
		// Fixes the left axis range at 0 to 10 instead of letting it follow the data.
		chart.getAxes().getLeft().setMinMax(0, 10);
		Bar bar = new Bar(chart.getChart());
		bar.setTitle("Sales");
		bar.setColor(Color.GREEN);
		bar.add(3, "north");
		bar.add(5, "south");
		bar.add(2, "east");
		Line line = new Line(chart.getChart());
		line.setTitle("Cost");
		line.setColor(Color.RED);
		line.add(1);
		line.add(4);
		line.add(6);
		return chart;
	}

	/** Share of the pixels whose colors differ by more than tolerance in a channel. */
	static double differing(BufferedImage a, BufferedImage b, int tolerance) {
		assertEquals(a.getWidth(), b.getWidth());
		assertEquals(a.getHeight(), b.getHeight());
		// Shifts 0, 8 and 16 test blue, green and red, so alpha is ignored; the break counts a
		// pixel once even when several channels differ. For example, reds of 0xFF and 0xF0 differ
		// by 15, which counts at tolerance 0 but not at 48.
		int n = 0;
		for (int x = 0; x < a.getWidth(); x++)
			for (int y = 0; y < a.getHeight(); y++) {
				int p = a.getRGB(x, y), q = b.getRGB(x, y);
				for (int shift = 0; shift <= 16; shift += 8)
					if (Math.abs(((p >> shift) & 255) - ((q >> shift) & 255)) > tolerance) {
						n++;
						break;
					}
			}
		// A share, not a count: for example, 2400 differing pixels out of 400 times 300 = 120000
		// gives 0.02.
		return (double) n / (a.getWidth() * a.getHeight());
	}

	static BufferedImage image(TChart chart) {
		// The export returns an Image; the cast throws ClassCastException if it is not a
		// BufferedImage.
		return (BufferedImage) chart.getExport().getImage().image(W, H);
	}

	@ParameterizedTest
	@ValueSource(strings = { "png", "jpeg", "gif", "bmp" })
	void imageFilesShowTheChart(String format, @TempDir Path dir) throws Exception {
		TChart chart = sampleChart();
		File file = dir.resolve("chart." + format).toFile();
		// The file is read back with ImageIO and compared with a fresh rendering; a tolerance of
		// 48 per channel over at most 2% of pixels leaves room for JPEG's lossy coding and GIF's
		// limited palette.
		chart.getExport().getImage().save(file.getPath(), W, H);

		BufferedImage read = ImageIO.read(file);
		assertTrue(differing(image(chart), read, 48) < 0.02, format);
	}

	@Test
	void clipboardTakesTheChartImage() throws Exception {
		// The system clipboard needs a display, so on a headless JVM the test is skipped rather
		// than failed.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Asks for half the chart size; the clipboard image must come back at exactly 200 by 150.
		sampleChart().getExport().getImage().copyToClipboard(W / 2, H / 2);

		Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(DataFlavor.imageFlavor);
		assertEquals(W / 2, image.getWidth(null));
		assertEquals(H / 2, image.getHeight(null));
	}

	/** Every object of the cross-reference table starts where the table says. */
	@Test
	void pdfIsAValidDocumentWithCenteredTextAndImages() throws Exception {
		TChart chart = sampleChart();
		BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		new ChartImage(chart.getChart()).setImage(picture);
		chart.getLegend().getGradient().setVisible(true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getImage().save(out, "pdf", W, H);
		String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);

		assertTrue(pdf.startsWith("%PDF-"));
		// trim lets whitespace or a line break follow the final %%EOF.
		assertTrue(pdf.trim().endsWith("%%EOF"));
		Matcher start = Pattern.compile("startxref\\s+(\\d+)").matcher(pdf);
		assertTrue(start.find());
		// startxref gives the byte offset of the xref table; ISO-8859-1 keeps one char per byte,
		// so that offset indexes the string directly.
		int xref = Integer.parseInt(start.group(1));
		assertTrue(pdf.startsWith("xref", xref));
		// Only in-use entries, a ten-digit offset followed by 00000 n, match; they are taken in
		// order from object 1, so entry k must point at "k 0 obj".
		Matcher entry = Pattern.compile("(\\d{10}) 00000 n").matcher(pdf.substring(xref));
		int object = 1;
		while (entry.find())
			assertTrue(pdf.startsWith(object++ + " 0 obj", Integer.parseInt(entry.group(1))));
		// At least four objects were checked, so a nearly empty table cannot pass.
		assertTrue(object > 4);

		// The header is centered: its start lies well left of the middle.
		Matcher header = Pattern.compile("([-\\d.]+) [-\\d.]+ Tm \\(Quarterly revenue").matcher(pdf);
		assertTrue(header.find());
		double x = Double.parseDouble(header.group(1));
		// The number before Tm is the text matrix's x translation; with W = 400 the start must lie
		// between 20 and 140.
		assertTrue(x > 20 && x < W / 2 - 60, "header at " + x);

		// split with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
		// occurrences even when one ends the string.
		assertEquals(2, pdf.split("/Subtype /Image", -1).length - 1, "the image tool's picture and the legend's gradient");
	}

	/** A chart without a host component draws SVG and VML. */
	@Test
	void svgAndVmlAreValidDocuments() throws Exception {
		// A bare Chart without a Swing component must still export both vector formats.
		Chart chart = new Chart();
		Bar bar = new Bar(chart);
		bar.add(3, "north");
		bar.add(5, "south");
		bar.setColor(new Color(255, 8, 0));
		chart.getHeader().setText("Revenue");
		chart.getLegend().getGradient().setVisible(true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getImage().save(out, "svg", W, H);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// Turns off loading of the external DTD, so parsing the SVG's DOCTYPE fetches nothing.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document svg = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		assertEquals("http://www.w3.org/2000/svg", svg.getDocumentElement().getNamespaceURI());
		assertEquals("svg", svg.getDocumentElement().getLocalName());
		NodeList texts = svg.getElementsByTagNameNS("http://www.w3.org/2000/svg", "text");
		boolean header = false;
		for (int t = 0; t < texts.getLength(); t++)
			header |= texts.item(t).getTextContent().trim().equals("Revenue");
		assertTrue(header);
		// Only the legend has a gradient, so exactly one linearGradient exists, and a fill must
		// refer to it by the id gradient1.
		assertEquals(1, svg.getElementsByTagNameNS("http://www.w3.org/2000/svg", "linearGradient").getLength());
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("fill=\"url(#gradient1)\""), "the legend's gradient");

		out.reset();
		chart.getExport().getImage().save(out, "vml", W, H);
		String vml = new String(out.toByteArray(), StandardCharsets.UTF_8);
		// The HTML wrapper tags must come in this order around the VML.
		assertTrue(vml.indexOf("<html>") < vml.indexOf("<body>"));
		assertTrue(vml.indexOf("</body>") < vml.indexOf("</html>"));
		// Any number of name="value" pairs, where names may hold colons, such as v:ext.
		String attributes = "(\\s+[\\w:]+=\"[^\"]*\")*\\s*";
		// A shape line is either self-closing or holds exactly one v:stroke with a named dash
		// style, and then closes with the same tag name through the back-reference.
		Pattern tag = Pattern.compile("<v:(rect|line|oval)" + attributes
				+ "(/>|><v:stroke dashstyle=\"(dash|dot|dashdot|longdashdotdot)\"" + attributes
				+ "/></v:\\1>)");
		int shapes = 0;
		for (String line : vml.split("\n"))
			if (line.matches("<v:(rect|line|oval)\\b.*")) {
				assertTrue(tag.matcher(line).matches(), line);
				// The group captures one " name=" and the back-reference requires it again later
				// on the line.
				assertFalse(line.matches(".*(\\s[\\w:]+=).*\\1.*"), "an attribute twice: " + line);
				shapes++;
			}
		assertTrue(shapes > 10);
		assertTrue(vml.contains(">Revenue<"));
		// 255, 8, 0 must be written with two hex digits per channel; the 08 checks the zero
		// padding.
		assertTrue(vml.contains("\"#ff0800\""), "the bar's colour in six digits");
	}

	/** An underlined, struck out header is one well-formed text-decoration in SVG and in VML. */
	@Test
	void underlinedStruckOutHeaderExportsToSvgAndVml() throws Exception {
		Chart chart = new Chart();
		new Bar(chart).add(3);
		chart.getHeader().setText("Revenue");
		chart.getHeader().getFont().setUnderline(true);
		chart.getHeader().getFont().setStrikeout(true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getImage().save(out, "svg", W, H);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// For SVG only well-formedness is checked: parse throws on malformed XML.
		factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		out.reset();
		chart.getExport().getImage().save(out, "vml", W, H);
		// VML must hold both decorations in one value, underline first.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("underline line-through"));
	}

	/** The panel's gradient is exported to the vector formats, as the legend's is. */
	@Test
	void svgAndVmlDrawThePanelGradient() throws Exception {
		Chart chart = new Chart();
		new Bar(chart).add(3);
		chart.getPanel().getGradient().setVisible(true);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getImage().save(out, "svg", W, H);
		// SVG writes the panel gradient as a linearGradient element.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("<linearGradient"));
		out.reset();
		chart.getExport().getImage().save(out, "vml", W, H);
		// VML writes it as a fill of type gradient.
		assertTrue(out.toString(StandardCharsets.UTF_8).contains("type=\"gradient\""));
	}

	/**
	 * A donut, a sphere pointer, the image tool's picture (clipped to the chart), a bar 70%
	 * transparent, a small dot pointer and a polar zone's outline are in each vector file, drawn
	 * as that format draws a shape or an image.
	 */
	@ParameterizedTest
	@MethodSource("vectorParts")
	void vectorFilesHoldTheDonutSphereImageAndTransparentBar(String format, String[] parts) throws Exception {
		Chart chart = new Chart();
		chart.getAspect().setView3D(false);
		chart.getLegend().setVisible(false);
		Donut donut = new Donut(chart);
		donut.getMarks().setVisible(false);
		for (int t = 1; t <= 4; t++)
			donut.add(t, "", new Color(51, 102, 153));
		Points points = new Points(chart);
		points.getPointer().setStyle(PointerStyle.SPHERE);
		points.add(1, 1, new Color(204, 153, 102));
		new ChartImage(chart).setImage(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB));
		Bar bar = new Bar(chart);
		bar.add(2);
		bar.getBrush().setTransparency(70);
		Points dots = new Points(chart);
		dots.getPointer().setStyle(PointerStyle.SMALLDOT);
		dots.add(2, 2, new Color(17, 136, 68));
		Polar polar = new Polar(chart);
		polar.add(45, 1);
		polar.add(90, 3);
		// After the polar series paints, the listener draws a zone from the vertical axis's
		// maximum to its minimum with a pen of 17, 34, 51, which gives each format an outline to
		// look for.
		polar.addSeriesPaintListener(new SeriesPaintListener() {
			public void seriesPainting(ChartDrawEvent e) {}
			public void seriesPainted(ChartDrawEvent e) {
				chart.getGraphics3D().getPen().setColor(new Color(17, 34, 51));
				polar.drawZone(polar.getVertAxis().getMaximum(), polar.getVertAxis().getMinimum(), 0);
			}
		});

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getImage().save(out, format, W, H);
		// ISO-8859-1 keeps each byte of the binary PDF as one char, so the same regex search works
		// for every format.
		String file = out.toString(StandardCharsets.ISO_8859_1);
		for (String part : parts)
			assertTrue(Pattern.compile(part).matcher(file).find(), format + ": " + part);
	}

	/**
	 * Each color appears in each format's own notation: 51, 102, 153 is rgb(51,102,153) in SVG,
	 * #336699 in VML and 0.20 0.40 0.60 rg in PDF, the PDF form being each channel over 255 with
	 * two decimals. Transparency 70 gives an SVG fill-opacity of 0.29 or 0.3. The SMALLDOT is a 1
	 * by 1 rectangle. SVG has six patterns; VML and PDF have five each. VML's last pattern checks
	 * the picture inside an absolutely placed div with a clip rectangle.
	 */
	static Stream<Arguments> vectorParts() {
		return Stream.of(
				Arguments.of("svg", new String[] { "<polygon fill=\"rgb\\(51,102,153\\)\"",
						"<ellipse [^>]*fill=\"rgb\\(204,153,102\\)\"", "<image [^>]*\"data:image/png;base64,",
						"<rect [^>]*fill-opacity=\"0\\.(29|3)", "<rect [^>]*width=\"1\" height=\"1\" fill=\"rgb\\(17,136,68\\)\"",
						"rx=\"[1-9]\\d*\" ry=\"[1-9]\\d*\" fill=\"none\" stroke=\"rgb\\(17,34,51\\)\"" }),
				Arguments.of("vml", new String[] { "<v:shape [^>]*fillcolor=\"#336699\"",
						"<v:oval [^>]*fillcolor=\"#cc9966\"", "<v:image [^>]*src=\"data:image/png;base64,",
						"<v:rect [^>]*width:1;height:1\" fillcolor=\"#118844\"",
						"<div style=\"position:absolute;left:0;top:0;[^\"]*clip:rect\\(\\d+ \\d+ \\d+ \\d+\\)\">\n<v:image[^\n]*\n</div>" }),
				Arguments.of("pdf", new String[] { "0\\.20 0\\.40 0\\.60 rg", "0\\.80 0\\.60 0\\.40 rg", " Do Q",
						"0\\.07 0\\.53 0\\.27 rg [\\d.]+ [\\d.]+ 1 1 re f",
						"0\\.07 0\\.13 0\\.20 RG \\d+ w \\[ \\] 0 d [\\d.]+ [\\d.]+ m [\\d.]+ [\\d.]+ [\\d.]+" }));
	}

	/**
	 * Each arc that the screen draws (Smith's circles, the gauge's axis) lies in SVG and PDF on
	 * its box's ellipse, from its start angle over its sweep; VML writes the box and the angles.
	 */
	@ParameterizedTest
	@ValueSource(booleans = { true, false })
	void vectorArcsAreTheScreensArcs(boolean smith) throws Exception {
		Chart chart = new Chart();
		chart.getAspect().setView3D(false);
		chart.getLegend().setVisible(false);
		if (smith) {
			Smith series = new Smith(chart);
			series.add(0.5, 0.5);
			series.setCLabels(false);
		} else
			new CircularGauge(chart).setValue(50);
		List<double[]> arcs = new ArrayList<>();
		// The subclass records each arc call instead of drawing it, which captures the screen's
		// boxes and angles for comparison with the files.
		chart.setGraphics3D(new Graphics3DAWT(chart) {
			public void arc(int x, int y, int width, int height, double start, double sweep) {
				arcs.add(new double[] { x, y, width, height, start, sweep });
			}
		});
		// Painting through the recording graphics: a Smith chart with circle labels off draws 22
		// arcs, and the gauge draws one.
		chart.image(W, H);
		assertEquals(smith ? 22 : 1, arcs.size());
		String[] file = vectorFiles(chart);
		// Each drawn arc as its start, its end and the points on its way, in screen pixels.
		List<double[]> svg = new ArrayList<>(), pdf = new ArrayList<>();
		// A whole ellipse is recorded with both ends at its rightmost point, cx + rx, cy.
		Matcher m = Pattern.compile("<ellipse cx=\"(-?\\d+)\" cy=\"(-?\\d+)\" rx=\"(\\d+)\" [^>]*fill=\"none\"").matcher(file[0]);
		while (m.find()) {
			double x = Double.parseDouble(m.group(1)) + Double.parseDouble(m.group(3)), y = Double.parseDouble(m.group(2));
			svg.add(new double[] { x, y, x, y });
		}
		// An SVG arc path keeps the point after M and the end point after the A flags as four
		// numbers.
		Matcher path = Pattern.compile("<path d=\"M(-?\\d+),(-?\\d+) A\\d+,\\d+ 0 [01],0 (-?\\d+),(-?\\d+)\"").matcher(file[0]);
		while (path.find())
			svg.add(IntStream.rangeClosed(1, 4).mapToDouble(g -> Double.parseDouble(path.group(g))).toArray());
		// A PDF arc may start with a 1 0 0 a 0 f cm matrix, followed by a moveto and one or more
		// Bezier curves.
		Matcher p = Pattern.compile("(?:1 0 0 ([\\d.]+) 0 (-?[\\d.]+) cm\n)?(-?[\\d.]+) (-?[\\d.]+) m\n((?:.+ c\n)+)").matcher(file[1]);
		while (p.find()) {
			// Without a cm matrix, the scale a and the offset f default to 1 and 0.
			double a = p.group(1) == null ? 1 : Double.parseDouble(p.group(1)), f = p.group(1) == null ? 0 : Double.parseDouble(p.group(2));
			// The replace drops each curve's two control points and keeps its end point, leaving x
			// y pairs: the start, then each curve's end.
			String[] n = (p.group(3) + " " + p.group(4) + " " + p.group(5).replaceAll("(\\S+ \\S+ ){2}(\\S+ \\S+) c\n", "$2 ")).trim().split(" ");
			double[] points = new double[n.length];
			for (int i = 0; i < n.length; i++)
				points[i] = (i % 2 == 0) ? Double.parseDouble(n[i]) : H - (a * Double.parseDouble(n[i]) + f);
			double[] ends = { points[0], points[1], points[n.length - 2], points[n.length - 1] };
			// Stored as the two ends followed by all points, so indices 0 to 3 line up with the
			// SVG records for sameEnds.
			pdf.add(Stream.of(ends, points).flatMapToDouble(Arrays::stream).toArray());
		}
		for (double[] arc : arcs) {
			// For example, a box at 100, 50 of size 200 by 100 gives cx 200, cy 100, rx 100, ry
			// 50.
			double rx = arc[2] / 2, ry = arc[3] / 2, cx = arc[0] + rx, cy = arc[1] + ry;
			double s = Math.toRadians(arc[4]), e = Math.toRadians(arc[4] + arc[5]);
			// Screen y grows downwards, so the sine is subtracted: on that box, a start of 90
			// degrees lands at 200, 50.
			double[] ends = { cx + rx * Math.cos(s), cy - ry * Math.sin(s), cx + rx * Math.cos(e), cy - ry * Math.sin(e) };
			// 1.5 pixels absorbs the rounding of integer coordinates in the files.
			Predicate<double[]> sameEnds = d -> IntStream.range(0, 4).allMatch(i -> Math.abs(d[i] - ends[i]) < 1.5);
			assertTrue(svg.stream().anyMatch(sameEnds), "svg: " + Arrays.toString(arc));
			// Pairs from index 2 on are the curve points; each must lie on the ellipse, with a
			// normalized distance from the centre within 2% of 1.
			assertTrue(pdf.stream().anyMatch(d -> sameEnds.test(d) && IntStream.range(2, d.length / 2)
					.allMatch(i -> Math.abs(Math.hypot((d[2 * i] - cx) / rx, (d[2 * i + 1] - cy) / ry) - 1) < 0.02)),
					"pdf: " + Arrays.toString(arc));
			// The VML angles are derived from the screen's: for start 0 and sweep 90, startangle
			// is 90 − 90 = 0 and endangle is 0 + 90 = 90.
			long start = 90 - Math.round(arc[4] + arc[5]);
			assertTrue(file[2].contains("<v:arc style=\"position:absolute;left:" + (int) arc[0] + ";top:" + (int) arc[1] + ";width:"
					+ (int) arc[2] + ";height:" + (int) arc[3] + "\" startangle=\"" + start + "\" endangle=\""
					+ (start + Math.round(arc[5])) + "\""), "vml: " + Arrays.toString(arc));
		}
	}

	/** The chart saved in each vector format, as text. */
	static String[] vectorFiles(Chart chart) throws Exception {
		// The order svg, pdf, vml fixes the indexes 0, 1 and 2 that the callers read.
		String[] formats = { "svg", "pdf", "vml" }, file = new String[3];
		for (int f = 0; f < 3; f++) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			chart.getExport().getImage().save(out, formats[f], W, H);
			file[f] = out.toString(StandardCharsets.ISO_8859_1);
		}
		return file;
	}

	/**
	 * A gauge's hand is turned in SVG, PDF and VML as on screen: the middle of the hand, turned
	 * as each file turns it, is on the screen's blue hand.
	 */
	@Test
	void vectorGaugeHandTurnsAsOnScreen() throws Exception {
		Chart chart = new Chart();
		chart.getAspect().setView3D(false);
		chart.getLegend().setVisible(false);
		CircularGauge gauge = new CircularGauge(chart);
		gauge.setValue(25);
		// With the gradient off and a blue brush, SVG and VML fill the hand with "blue" and PDF
		// with 0.00 0.00 1.00 rg, which the patterns look for.
		gauge.getHand().getGradient().setVisible(false);
		gauge.getHand().getBrush().setColor(Color.BLUE);
		BufferedImage png = (BufferedImage) chart.image(W, H);
		String[] file = vectorFiles(chart);
		// The hand pattern skips lazily and never crosses a group end or a PDF restore, so each
		// match stays inside the hand's own transform.
		String number = "(-?[\\d.E]+)", hand = "(?:(?!</g>|Q\n).)*?";
		// Captures the rotation angle, its centre, and the first and third points of the blue
		// polygon.
		Matcher svg = Pattern.compile("rotate\\(" + number + ",(\\d+),(\\d+)\\)\">" + hand
				+ "<polygon fill=\"blue\"[^>]*points=\"(\\d+),(\\d+) \\d+,\\d+ (\\d+),(\\d+) ", Pattern.DOTALL).matcher(file[0]);
		// Captures the six cm numbers a b c d e f, then the first and third points of the blue
		// four-point path.
		Matcher pdf = Pattern.compile("q" + (" " + number).repeat(6) + " cm\n" + hand
				+ number + " " + number + " m\n\\S+ \\S+ l\n" + number + " " + number + " l\n\\S+ \\S+ l\nh 0\\.00 0\\.00 1\\.00 rg f", Pattern.DOTALL).matcher(file[1]);
		// Captures the rotation, the coordorigin, and the first and third points of the blue path.
		Matcher vml = Pattern.compile("rotation:" + number + "\" coordsize=\"\\d+,\\d+\" coordorigin=\"(-?\\d+),(-?\\d+)\">" + hand
				+ "fillcolor=\"blue\"[^>]*>\n<v:path v=\"m (\\d+),(\\d+) l \\d+,\\d+ (\\d+),(\\d+) ", Pattern.DOTALL).matcher(file[2]);
		assertTrue(svg.find() && pdf.find() && vml.find());
		double[] s = IntStream.rangeClosed(1, 7).mapToDouble(g -> Double.parseDouble(svg.group(g))).toArray();
		double[] p = IntStream.rangeClosed(1, 10).mapToDouble(g -> Double.parseDouble(pdf.group(g))).toArray();
		double[] v = IntStream.rangeClosed(1, 7).mapToDouble(g -> Double.parseDouble(vml.group(g))).toArray();
		// The middle of the first and third points; for example, 100, 50 and 110, 70 give 105, 60.
		// The PDF middle goes through the matrix as a·x + c·y + e and b·x + d·y + f, and is then
		// flipped by H.
		double px = (p[6] + p[8]) / 2, py = (p[7] + p[9]) / 2;
		double[][] middles = { turned(s[0], s[1], s[2], (s[3] + s[5]) / 2, (s[4] + s[6]) / 2),
				{ p[0] * px + p[2] * py + p[4], H - (p[1] * px + p[3] * py + p[5]) },
				turned(v[0], v[1] + W, v[2] + H, (v[3] + v[5]) / 2, (v[4] + v[6]) / 2) };
		// The VML centre is taken as the coordorigin plus W and H. Each of the three middles must
		// hit a blue pixel of the bitmap's hand.
		for (double[] m : middles)
			assertEquals(java.awt.Color.BLUE.getRGB(), png.getRGB((int) m[0], (int) m[1]), Arrays.toString(m));
	}

	/** The point x, y turned clockwise on screen by angle degrees about cx, cy. */
	static double[] turned(double angle, double cx, double cy, double x, double y) {
		// For example, angle 90 about 0, 0 takes the point 1, 0 to 0, 1, which is downwards on
		// screen, so the turn is clockwise.
		double a = Math.toRadians(angle);
		return new double[] { cx + (x - cx) * Math.cos(a) - (y - cy) * Math.sin(a), cy + (x - cx) * Math.sin(a) + (y - cy) * Math.cos(a) };
	}

	/**
	 * A color grid's cells, one picture over a rectangle that runs upwards, are drawn in SVG and
	 * VML where the screen draws them: each pixel of the picture lands on its cell's color.
	 */
	@Test
	void vectorColorGridCellsLieWhereTheScreensDo() throws Exception {
		Chart chart = new Chart();
		chart.getAspect().setView3D(false);
		ColorGrid grid = new ColorGrid(chart);
		grid.fillSampleValues();
		grid.getPen().setVisible(false);
		BufferedImage png = (BufferedImage) chart.image(W, H);
		String[] file = vectorFiles(chart);
		// The picture is placed at 0, 0 and then moved and flipped by translate and scale(1,-1),
		// so its box's top is the y translation minus h.
		Matcher svg = Pattern.compile("<image x=\"0\" y=\"0\"\\s+width=\"(\\d+)\" height=\"(\\d+)\" transform=\"translate\\((\\d+),(\\d+)\\) "
				+ "scale\\(1,-1\\)\" preserveAspectRatio=\"none\" xlink:href=\"data:image/png;base64,([^\"]+)").matcher(file[0]);
		Matcher vml = Pattern.compile("<v:image style=\"position:absolute;left:(\\d+);top:(\\d+);width:(\\d+);height:(\\d+);flip:y\" "
				+ "src=\"data:image/png;base64,([^\"]+)").matcher(file[2]);
		assertTrue(svg.find() && vml.find());
		int w = Integer.parseInt(svg.group(1)), h = Integer.parseInt(svg.group(2));
		// Both boxes are left, top, width, height, read from the SVG transform and from the VML
		// style.
		int[][] boxes = { { Integer.parseInt(svg.group(3)), Integer.parseInt(svg.group(4)) - h, w, h },
				IntStream.rangeClosed(1, 4).map(g -> Integer.parseInt(vml.group(g))).toArray() };
		String[] pictures = { svg.group(5), vml.group(5) };
		for (int f = 0; f < 2; f++) {
			BufferedImage picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(pictures[f])));
			int[] box = boxes[f];
			for (int i = 0; i < picture.getWidth(); i++)
				for (int j = 0; j < picture.getHeight(); j++) {
					// Flipped: the picture's first row is the box's lowest.
					int x = box[0] + (int) ((i + 0.5) * box[2] / picture.getWidth());
					// With j = 0 the row lands on box[1] + box[3] − 1 minus the offset, which is
					// the box's bottom row.
					int y = box[1] + box[3] - 1 - (int) ((j + 0.5) * box[3] / picture.getHeight());
					// Alpha is masked off, so only the RGB of the picture and the bitmap are
					// compared.
					assertEquals(picture.getRGB(i, j) & 0xFFFFFF, png.getRGB(x, y) & 0xFFFFFF, f + ": " + i + "," + j);
				}
		}
	}

	@Test
	void dataFormatsHoldTheValues() throws Exception {
		Chart chart = sampleChart().getChart();

		String text = new TextFormat(chart).getContent();
		// One tab-separated row: the bar's label and value, the line's empty label, then the
		// line's value.
		assertTrue(text.contains("south\t5\t\t4"), text);

		Document xml = parse(new XMLFormat(chart).getContent());
		NodeList series = xml.getElementsByTagName("series");
		assertEquals(2, series.getLength());
		NodeList points = xml.getElementsByTagName("point");
		// The points of both series share one list, bar first: item 1 is the bar's second point,
		// and item 4 is the line's second point, with Y = 4.
		assertEquals("south", ((org.w3c.dom.Element) points.item(1)).getAttribute("text"));
		assertEquals("4", ((org.w3c.dom.Element) points.item(4)).getAttribute("Y"));

		String html = new HTMLFormat(chart).getContent();
		assertTrue(html.contains("<td>east</td><td align=\"right\">2</td>"), html);

		Document excel = parse(new ExcelFormat(chart).getContent());
		NodeList data = excel.getElementsByTagName("Data");
		// 4 header cells, then the rows: label, number, (empty label cell), number
		assertEquals("north", data.item(4).getTextContent());
		assertEquals("3", data.item(5).getTextContent());
		// Numeric cells must carry the ss:Type Number; getAttribute takes the prefixed name as
		// written.
		assertEquals("Number", ((org.w3c.dom.Element) data.item(5)).getAttribute("ss:Type"));
		assertEquals("1", data.item(6).getTextContent());
	}

	/**
	 * The default factory is not namespace aware, so tag and attribute lookups use the names
	 * exactly as written.
	 */
	static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	@Test
	void templatesReadBackIntoAnEqualChart() throws Exception {
		TChart chart = sampleChart();
		chart.getLegend().setVisible(false);
		BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		// One magenta pixel makes the picture non-uniform, so a picture that changed on its way
		// through the template changes the rendering.
		picture.setRGB(2, 2, 0xff00ff);
		new ChartImage(chart.getChart()).setImage(picture);
		chart.getLegend().getGradient().setVisible(true);
		BufferedImage original = image(chart);

		TChart fromXML = new TChart();
		fromXML.getImport().getTemplate().fromXML(new ByteArrayInputStream(
				chart.getExport().getTemplate().getXML().getBytes(StandardCharsets.UTF_8)));
		assertEquals(2, fromXML.getSeriesCount());
		assertEquals(1, fromXML.getTools().size());
		// A tolerance of 0 means the import must reproduce every pixel exactly.
		assertEquals(0, differing(original, image(fromXML), 0));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		chart.getExport().getTemplate().toStream(out);
		TChart fromStream = new TChart();
		fromStream.getImport().getTemplate().fromStream(new ByteArrayInputStream(out.toByteArray()));
		// The serialized template must restore values: the bar's second value, 5.
		assertEquals(5.0, fromStream.getSeries(0).getYValues().getValue(1));
		assertEquals(0, differing(original, image(fromStream), 0));
	}

	/** An Annotation's text and the legend title are drawn once, in place, after the import. */
	@Test
	void templateDrawsAnnotationAndLegendTitleOnce() throws Exception {
		TChart chart = sampleChart();
		new Annotation(chart.getChart(), "Peak in the south");
		chart.getLegend().getTitle().setText("Series");
		TChart copy = new TChart();
		copy.getImport().getTemplate().fromXML(new ByteArrayInputStream(
				chart.getExport().getTemplate().getXML().getBytes(StandardCharsets.UTF_8)));
		// An exact match fails if the annotation or the legend title is drawn twice or out of
		// place after the import.
		assertEquals(0, differing(image(chart), image(copy), 0));
	}

	/**
	 * Charts of every style, every tool (over a line) and function series of a few kinds, each
	 * built as a caller builds it.
	 */
	static Stream<Arguments> chartParts() {
		// One case per series style index, named by the style's simple class name; each case adds
		// that style with its sample values.
		Stream<Arguments> styles = IntStream.range(0, Utils.seriesTypesOf.length)
				.mapToObj(t -> Arguments.of(Utils.seriesTypesOf[t].getSimpleName(),
						(Consumer<TChartApplet>) a -> a.addSeries(t).fillSampleValues()));
		Stream<Arguments> tools = IntStream.range(0, Utils.toolTypesOf.length)
				.mapToObj(t -> Arguments.of(Utils.toolTypesOf[t].getSimpleName(),
						(Consumer<TChartApplet>) a -> {
							// A DrawLine tool gets one item from 1, 200 to 4, 600, so it has a
							// line to draw and to store.
							a.addSeries(0).fillSampleValues(6);
							if (a.addTool(t) instanceof DrawLine d) {
								DrawLineItem line = new DrawLineItem(d);
								line.setStartPos(new Point2D.Double(1, 200));
								line.setEndPos(new Point2D.Double(4, 600));
							}
						}));
		Stream<Arguments> functions = Stream.of(Average.class, MovingAverage.class, CurveFitting.class)
				.map(f -> Arguments.of(f.getSimpleName(), (Consumer<TChartApplet>) a -> {
					// A source of style index 5 with four values feeds a Line series created with
					// the function class as its data source.
					Series source = a.addSeries(5);
					source.fillSampleValues(4);
					try {
						Series.createNewSeries(a.getChart(), Line.class, f).setDataSource(source);
					} catch (ReflectiveOperationException e) {
						// A Consumer cannot throw checked exceptions, so reflection failures
						// become assertion errors.
						throw new AssertionError(e);
					}
				}));
		return Stream.concat(styles, Stream.concat(tools, functions));
	}

	/** Every value of every list of every series, in order. */
	static String values(Chart chart) {
		// One line per series: its class name, its count, then the values of each list in list
		// order.
		StringBuilder b = new StringBuilder();
		for (int s = 0; s < chart.getSeriesCount(); s++) {
			Series series = chart.getSeries(s);
			b.append(series.getClass().getSimpleName()).append(' ').append(series.getCount());
			for (int l = 0; l < series.getValuesLists().size(); l++) {
				ValueList list = series.getValuesLists().getValueList(l);
				for (int t = 0; t < series.getCount(); t++)
					b.append(' ').append(list.getValue(t));
			}
			b.append('\n');
		}
		return b.toString();
	}

	/**
	 * Every part of a chart reads back from its XML template: the same values (also once the
	 * functions recalculate) and the same picture. The chart is viewed orthogonally, which a
	 * circular style does not choose by itself.
	 */
	@ParameterizedTest(name = "{0}")
	@MethodSource("chartParts")
	void everyPartReadsBackFromItsTemplate(String name, Consumer<TChartApplet> build) throws Exception {
		TChartApplet applet = new TChartApplet();
		build.accept(applet);
		Chart chart = applet.getChart();
		// Set before the export, so the orthogonal view goes into the template.
		chart.getAspect().setOrthogonal(true);

		// A fresh applet's chart is the import target, so nothing in it is left over from the
		// source chart.
		Chart copy = new TChartApplet().getChart();
		copy.getImport().getTemplate().fromXML(new ByteArrayInputStream(
				chart.getExport().getTemplate().getXML().getBytes(StandardCharsets.UTF_8)));
		assertEquals(chart.getTools().size(), copy.getTools().size());
		assertEquals(values(chart), values(copy));
		// A clock draws the time of its paint.
		if (!name.equals("Clock"))
			assertEquals(0, differing((BufferedImage) chart.image(W, H), (BufferedImage) copy.image(W, H), 0));

		// checkDataSource makes each function series recalculate from its imported source; the
		// values must still equal the original's.
		for (int s = 0; s < copy.getSeriesCount(); s++)
			copy.getSeries(s).checkDataSource();
		assertEquals(values(chart), values(copy));
	}

	@Test
	void importRejectsAStreamThatHoldsNoTemplate() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A serialized String is a valid object stream that holds no chart template.
		new ObjectOutputStream(out).writeObject("not a chart");
		TChart chart = sampleChart();

		// The import must reject it with InvalidClassException.
		assertThrows(InvalidClassException.class, () -> chart.getImport().getTemplate()
				.fromStream(new ByteArrayInputStream(out.toByteArray())));
		// After the failed import the chart still holds its two series and their points.
		assertEquals(2, chart.getSeriesCount());
		assertFalse(chart.getSeries(0).getCount() == 0);
	}
}
