package com.talverex.teechart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.ChartPaintListener;
import com.talverex.teechart.styles.Area;
import com.talverex.teechart.styles.Arrow;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Bar3D;
import com.talverex.teechart.styles.Bubble;
import com.talverex.teechart.styles.Candle;
import com.talverex.teechart.styles.ColorGrid;
import com.talverex.teechart.styles.Contour;
import com.talverex.teechart.styles.Custom3D;
import com.talverex.teechart.styles.Donut;
import com.talverex.teechart.styles.CustomPoint;
import com.talverex.teechart.styles.CustomStack;
import com.talverex.teechart.styles.Gantt;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.MultiAreas;
import com.talverex.teechart.styles.CustomBar.MultiBars;

import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Job 1: a chart with series shows in a window and paints into an image, with its axes, labels
 * and titles, legend, header and footer, walls, panel, in 2D and 3D.
 */
class ChartPaintTest {

	static final int W = 500, H = 360;
	static final Color BAR = new Color(0, 128, 255);

	static TChart sampleChart(boolean view3D) {
		TChart chart = new TChart();
		chart.getAspect().setView3D(view3D);
		chart.getHeader().setText("Sales by month");
		chart.getFooter().setText("Source: sample data");
		chart.getFooter().setVisible(true);
		chart.getAxes().getLeft().getTitle().setText("Amount");
		chart.getAxes().getBottom().getTitle().setText("Month");

		Bar bar = new Bar(chart.getChart());
		bar.setColor(BAR);
		bar.getMarks().setVisible(false);
		Line line = new Line(chart.getChart());
		line.setColor(Color.RED);
		double[] values = { 4, 7, 5, 9, 6 };
		for (double v : values) {
			bar.add(v);
			line.add(v / 2);
		}
		return chart;
	}

	static BufferedImage image(TChart chart) {
		return (BufferedImage) chart.getExport().getImage().image(W, H);
	}

	/** Pixels that differ between a and b inside the region given in fractions of the image. */
	static int changed(BufferedImage a, BufferedImage b, double x0, double y0, double x1, double y1) {
		int x = (int) (x0 * W), y = (int) (y0 * H), w = (int) (x1 * W) - x, h = (int) (y1 * H) - y;
		return Examples.changedPixels(a.getSubimage(x, y, w, h), b.getSubimage(x, y, w, h));
	}

	@Test
	void chartShowsInWindow() throws Exception {
		TChart chart = sampleChart(false);
		CountDownLatch painted = new CountDownLatch(1);
		chart.addChartPaintListener(new ChartPaintListener() {
			public void axesPainting(ChartDrawEvent e) {}
			public void chartPainting(ChartDrawEvent e) {}
			public void seriesPainting(ChartDrawEvent e) {}
			public void seriesPainted(ChartDrawEvent e) {}
			public void chartPainted(ChartDrawEvent e) {
				painted.countDown();
			}
		});
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame("chart");
			frame[0].getContentPane().add(chart);
			frame[0].setSize(W, H);
			frame[0].setVisible(true);
		});
		try {
			assertTrue(painted.await(10, TimeUnit.SECONDS), "the window never painted the chart");
			Robot robot = new Robot();
			robot.waitForIdle();
			java.awt.Point p = chart.getLocationOnScreen();
			BufferedImage screen = robot.createScreenCapture(
					new java.awt.Rectangle(p.x, p.y, chart.getWidth(), chart.getHeight()));
			assertTrue(Examples.pixels(screen, BAR) > 1000, "the bars are not on the screen");
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	static Stream<Arguments> parts() {
		return Stream.of(
				part("header", c -> c.getHeader().setVisible(false), 0, 0, 1, 0.15),
				part("footer", c -> c.getFooter().setVisible(false), 0, 0.85, 1, 1),
				part("legend", c -> c.getLegend().setVisible(false), 0.7, 0, 1, 1),
				part("left labels", c -> c.getAxes().getLeft().getLabels().setVisible(false), 0, 0, 0.2, 1),
				part("left title", c -> c.getAxes().getLeft().getTitle().setText(""), 0, 0, 0.1, 1),
				part("bottom labels", c -> c.getAxes().getBottom().getLabels().setVisible(false), 0, 0.7, 1, 1),
				part("bottom title", c -> c.getAxes().getBottom().getTitle().setText(""), 0, 0.7, 1, 1),
				part("walls", c -> c.getWalls().setVisible(false), 0, 0, 1, 1),
				part("panel", c -> c.getPanel().setColor(Color.WHITE), 0, 0, 0.05, 0.05),
				part("3D aspect", c -> c.getAspect().setView3D(false), 0, 0, 1, 1));
	}

	static Arguments part(String name, Consumer<TChart> hide, double x0, double y0, double x1, double y1) {
		return Arguments.of(name, hide, new double[] { x0, y0, x1, y1 });
	}

	/** Each part draws where it belongs: without it, that region of the image changes. */
	@ParameterizedTest(name = "{0}")
	@MethodSource("parts")
	void chartPaintsEachPart(String name, Consumer<TChart> hide, double[] region) throws Exception {
		TChart chart = sampleChart(true);
		BufferedImage all = image(chart);
		assertTrue(Examples.pixels(all, BAR) > 1000, "the bars are not in the image");

		hide.accept(chart);
		BufferedImage without = image(chart);
		assertTrue(changed(all, without, region[0], region[1], region[2], region[3]) > 20,
				name + " is not drawn");
	}

	/** A transparent panel is not filled: its gradient leaves the image. */
	@Test
	void transparentPanelIsNotFilled() {
		TChart chart = sampleChart(false);
		chart.getPanel().getGradient().setVisible(true);
		BufferedImage filled = image(chart);

		chart.getPanel().setTransparent(true);
		assertTrue(changed(filled, image(chart), 0, 0, 0.05, 0.05) > 20, "the panel is still filled");
	}

	/** A Bar of the values 10 + 3i, labelled M1 to M12, from point from to the last. */
	static TChart months(int from, int perPage) {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		Bar bar = new Bar(chart.getChart());
		for (int i = from; i < 12; i++)
			bar.add(i, 10 + 3 * i, "M" + (i + 1));
		chart.getPage().setMaxPointsPerPage(perPage);
		return chart;
	}

	/** A page keeps the bars' origin: the left axis runs from 0 to the page's highest bar. */
	@Test
	void pagedBarsStandOnTheirOrigin() {
		TChart chart = months(0, 5);
		image(chart);
		assertEquals(0, chart.getAxes().getLeft().getMinimum());
		assertEquals(22, chart.getAxes().getLeft().getMaximum());
	}

	/** A page's value axis covers what its points draw: candles' highs and lows, stacked tops. */
	@Test
	void pageCoversWhatItsPointsDraw() {
		TChart bars = months(0, 4);
		Bar top = new Bar(bars.getChart());
		for (int i = 0; i < 12; i++)
			top.add(i, 10 + 3 * i);
		top.setMultiBar(MultiBars.STACKED);
		TChart candles = new TChart();
		Candle candle = new Candle(candles.getChart());
		for (int i = 0; i < 30; i++)
			candle.add(i, 40 + i, 50 + i, 30 + i, 40 + i);
		candles.getPage().setMaxPointsPerPage(10);
		bars.getPage().setCurrent(2);
		candles.getPage().setCurrent(2);
		image(bars);
		image(candles);
		assertEquals(62, bars.getAxes().getLeft().getMaximum());
		assertEquals(40, candles.getAxes().getLeft().getMinimum());
		assertEquals(69, candles.getAxes().getLeft().getMaximum());
	}

	/** The value axis of page 2 (points 4..7, four a page) of a 2D chart of the given series. */
	static double[] page2(Consumer<Chart> series) {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		series.accept(chart.getChart());
		chart.getPage().setMaxPointsPerPage(4);
		chart.getPage().setCurrent(2);
		image(chart);
		Axis axis = chart.getChart().getSeries(0).getYMandatory() ? chart.getAxes().getLeft() : chart.getAxes().getBottom();
		return new double[] { axis.getMinimum(), axis.getMaximum() };
	}

	/**
	 * A page counts each point's arrow or Gantt end, bubble radius, stacked top, area origin and
	 * 3D bar offset, and a grid's Z; an error without bars adds no origin.
	 */
	@Test
	void pageCoversEndsRadiiStacksOriginsAndOffsets() {
		assertArrayEquals(new double[] { 14, 32 }, page2(c -> {
			Arrow a = new Arrow(c);
			for (int i = 0; i < 12; i++)
				a.add(i, 10 + i, i + 0.5, 25 + i);
		}));
		assertArrayEquals(new double[] { 4, 17 }, page2(c -> {
			Gantt g = new Gantt(c);
			for (int i = 0; i < 12; i++)
				g.add(i, i + 10, i);
		}));
		assertArrayEquals(new double[] { 44, 67 }, page2(c -> {
			Bubble b = new Bubble(c);
			for (int i = 0; i < 12; i++)
				b.add(i, 50 + i, 10);
		}));
		for (boolean lines : new boolean[] { false, true })
			assertArrayEquals(new double[] { 14, 44 }, page2(c -> {
				CustomPoint first = lines ? new Line(c) : new Area(c), second = lines ? new Line(c) : new Area(c);
				for (int i = 0; i < 12; i++) {
					first.add(i, 10 + i);
					second.add(i, 20 + i);
				}
				if (lines)
					first.setStacked(CustomStack.STACK);
				else
					((Area) first).setMultiArea(MultiAreas.STACKED);
			}));
		assertArrayEquals(new double[] { 0, 57 }, page2(c -> {
			Area a = new Area(c);
			for (int i = 0; i < 12; i++)
				a.add(i, 50 + i);
			a.setUseOrigin(true);
			a.setOrigin(0);
		}));
		assertArrayEquals(new double[] { 0, 47 }, page2(c -> {
			Bar3D b = new Bar3D(c);
			for (int i = 0; i < 12; i++)
				b.add(i, 10 + i, 40 + i);
		}));
		assertArrayEquals(new double[] { -27, 17 }, page2(c -> {
			Bar3D b = new Bar3D(c);
			for (int i = 0; i < 12; i++)
				b.add(i, 10 + i, -20 - i);
		}));
		assertArrayEquals(new double[] { 51, 60 }, page2(c -> {
			com.talverex.teechart.styles.Error e = new com.talverex.teechart.styles.Error(c);
			for (int i = 0; i < 12; i++)
				e.add(i, 50 + i, 3);
		}));
		// In 2D a contour's and a color grid's vertical axis shows Z; a grid cell reaches one Z step.
		for (boolean grid : new boolean[] { false, true })
			assertArrayEquals(new double[] { 3, grid ? 5 : 4 }, page2(c -> {
				Custom3D s = grid ? new ColorGrid(c) : new Contour(c);
				for (int i = 0; i < 12; i++)
					s.add(1 + i % 2, 0.5, 1 + i / 2);
			}));
	}

	/** The last page, scaled on its own, paints as a chart of just its own points. */
	@Test
	void lastPageShowsItsOwnPointsOnly() {
		TChart chart = months(0, 5);
		chart.getPage().setCurrent(3);
		assertEquals(0, Examples.changedPixels(image(months(10, 0)), image(chart)));
	}

	/** Pages count from 1: page 0 is refused, and the chart still paints. */
	@Test
	void pageZeroIsRefused() {
		TChart chart = months(0, 5);
		chart.getPage().setCurrent(0);
		assertEquals(1, chart.getPage().getCurrent());
		image(chart);
	}

	/** A title's text reads back as set: the line separator goes between its lines only. */
	@Test
	void titleTextReadsBackAsSet() {
		TChart chart = sampleChart(false);
		chart.getHeader().setText("Sales\r\nQ1");
		assertEquals("Sales\r\nQ1", chart.getText());
	}

	/** A 3D donut and a text shape painted before its font was asked for paint without throwing. */
	@Test
	void donutAndTextShapePaintWithoutThrowing() {
		TChart donut = new TChart();
		donut.getAspect().setView3D(true);
		Donut d = new Donut(donut.getChart());
		d.add(95);
		d.add(5);
		assertDoesNotThrow(() -> image(donut), "3D donut");

		TChart chart = new TChart();
		TextShape shape = new TextShape(chart.getChart());
		shape.setText("Hello");
		Graphics3DAWT g = new Graphics3DAWT(chart.getChart());
		g.setGraphics(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB).createGraphics());
		assertDoesNotThrow(() -> shape.paint(g, new Rectangle(10, 10, 150, 40)), "text shape");
	}

	/** A far aligned header with an adjusted frame keeps its frame inside the image. */
	@Test
	void farHeaderFrameStaysInsideTheImage() {
		TChart chart = sampleChart(false);
		chart.getHeader().setAlignment(StringAlignment.FAR);
		chart.getHeader().setAdjustFrame(true);
		chart.getExport().getImage().image(400, 300);
		assertTrue(chart.getHeader().getShapeBounds().getRight() <= 400,
				"header frame ends at " + chart.getHeader().getShapeBounds().getRight());
	}

	/**
	 * The value axis covers what the bars draw: self stacked bars reach their series' total, a
	 * 3D bar reaches down to its negative offset.
	 */
	@Test
	void valueAxisCoversSelfStackedBarsAndBar3DOffsets() {
		TChart stacked = new TChart();
		for (double[] values : new double[][] { { 1, 2, 3 }, { 10, 20, 30 } }) {
			Bar bar = new Bar(stacked.getChart());
			bar.setMultiBar(MultiBars.SELFSTACK);
			bar.add(values);
		}
		image(stacked);
		assertEquals(60, stacked.getAxes().getLeft().getMaximum(), "self stacked");

		TChart offset = new TChart();
		offset.getAspect().setView3D(false);
		new Bar3D(offset.getChart()).add(0, 5, -8);
		image(offset);
		assertEquals(-8, offset.getAxes().getLeft().getMinimum(), "Bar3D offset");
	}

	/** Painting a line with a wide pen leaves its outline's own width as set. */
	@Test
	void lineOutlineKeepsItsWidth() {
		TChart chart = new TChart();
		Line line = new Line(chart.getChart());
		line.add(new double[] { 3, 5, 4 });
		line.getOutLine().setVisible(true);
		line.getOutLine().setWidth(1);
		line.getLinePen().setWidth(3);
		image(chart);
		assertEquals(1, line.getOutLine().getWidth());
	}

	/**
	 * A text shape centres its text, and one drawn rotated keeps its rectangle; a bevel draws its
	 * outer style outside its inner one.
	 */
	@Test
	void textShapeCentresAndKeepsItsRectangleAndBevelsNest() {
		TChart chart = new TChart();
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics3DAWT g = new Graphics3DAWT(chart.getChart());
		g.setGraphics(image.createGraphics());
		TextShape shape = new TextShape(chart.getChart());
		shape.setText("Hello world");
		Rectangle r = new Rectangle(10, 10, 100, 40);
		shape.paint(g, r);
		assertEquals(60, r.x + r.width / 2, 1, "centre of " + r);

		Rectangle rotated = new Rectangle(20, 20, 80, 30);
		shape.drawRectRotated(g, rotated, 30, 0);
		assertEquals(new Rectangle(20, 20, 80, 30), rotated);

		Bevel bevel = new Bevel(chart.getChart());
		bevel.setOuter(BevelStyle.RAISED);
		bevel.setInner(BevelStyle.LOWERED);
		bevel.setColorOne(Color.RED);
		bevel.setColorTwo(Color.BLUE);
		bevel.setWidth(2);
		bevel.draw(g, new Rectangle(20, 60, 100, 30));
		assertEquals(Color.RED.getRGB(), image.getRGB(50, 60), "outer ring");
		assertEquals(Color.BLUE.getRGB(), image.getRGB(50, 62), "inner ring");
	}

	/** The back wall with a size leaves the rectangle that the other walls are painted in. */
	@Test
	void backWallLeavesTheWallsRectangle() {
		TChart chart = sampleChart(true);
		chart.getWalls().getBack().setSize(8);
		chart.getWalls().getLeft().setSize(5);
		Graphics3DAWT g = new Graphics3DAWT(chart.getChart());
		g.setGraphics(new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB).createGraphics());
		Rectangle r = new Rectangle(60, 40, 300, 200);
		chart.getWalls().paint(g, r);
		assertEquals(new Rectangle(60, 40, 300, 200), r);
	}
}
