/*
 * Drives a TChart with synthetic mouse events from the Examples helpers and checks the results:
 * axis ranges, the zoom flag, page numbers and what the registered listeners receive. setUp builds
 * a 2D chart with a header and twenty points. It registers a motion listener that appends to
 * events, then paints once so that axes, legend and titles have pixel positions. Most tests first
 * turn pixels into expected values with the axis conversions on the current scale, then send the
 * mouse events, and compare the new ranges within a tolerance.
 */
package com.talverex.teechart;

import static com.talverex.teechart.Examples.drag;
import static com.talverex.teechart.Examples.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.events.ChartEvent;
import com.talverex.teechart.events.ChartMotionListener;
import com.talverex.teechart.events.ChartMouseEvent;
import com.talverex.teechart.events.ChartMouseListener;
import com.talverex.teechart.events.ITeeEventListener;
import com.talverex.teechart.events.SeriesEvent;
import com.talverex.teechart.events.SeriesMouseEvent;
import com.talverex.teechart.events.SeriesMouseListener;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendAlignment;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Points;
import com.talverex.teechart.styles.SeriesEventStyle;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Zoom, scroll, paging and clicks through the mouse events that a TChart gets, and the listeners
 * that the TChart registers.
 */
class ChartMouseTest {

	/**
	 * One size serves both the component and every rendered image, so mouse coordinates and image
	 * pixels refer to the same layout.
	 */
	private static final int W = 400, H = 300;

	/** What the chart draws straight onto its component (the zoom rectangle) lands here. */
	private final BufferedImage screen = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);

	/** The events the listeners got, each as "kind:source class". */
	private final List<String> events = new ArrayList<>();

	private TChart tChart;
	private Chart chart;
	private Points points;
	private Axis bottom, left;

	@BeforeEach
	void setUp() {
		// Returning graphics on the screen image makes anything the chart draws straight onto the
		// component, such as the zoom rectangle, visible to pixel checks.
		tChart = new TChart() {
			@Override
			public Graphics getGraphics() {
				return screen.createGraphics();
			}
		};
		tChart.setSize(W, H);
		chart = tChart.getChart();
		chart.getAspect().setView3D(false);
		chart.getHeader().setText("Header");
		points = new Points(chart);
		// X runs from 0 to 19 and y cycles through 10 to 40 in steps of 5; for example t = 8 gives
		// 10 + 1 * 5 = 15.
		for (int t = 0; t < 20; t++)
			points.add(t, 10 + (t % 7) * 5);
		bottom = chart.getAxes().getBottom();
		left = chart.getAxes().getLeft();

		tChart.addChartMotionListener(new ChartMotionListener() {
			public void scrolled(ChartEvent e) {
				events.add("scrolled");
			}

			public void unzoomed(ChartEvent e) {
				events.add("unzoomed");
			}

			public void zoomed(ChartEvent e) {
				events.add("zoomed");
			}
		});
		// Without a first paint the axes have no pixel positions, and calcPosPoint in the tests
		// would have nothing to work from.
		paint();
	}

	private void paint() {
		// Every test repaints after changing a scale or page, so that later pixel-to-value
		// conversions use the new ranges.
		chart.image(W, H);
	}

	/**
	 * Press and release at the same spot, with no drag in between, so it counts as a click rather
	 * than a zoom.
	 */
	private void click(Point p) {
		mouse(tChart, MouseEvent.MOUSE_PRESSED, p.x, p.y, MouseEvent.BUTTON1);
		mouse(tChart, MouseEvent.MOUSE_RELEASED, p.x, p.y, MouseEvent.BUTTON1);
	}

	@Test
	void draggingZoomsIntoTheRectangleAndBackwardsUnzooms() {
		double min = bottom.getMinimum(), max = bottom.getMaximum();
		double lMin = left.getMinimum(), lMax = left.getMaximum();
		Point from = new Point(120, 60), to = new Point(260, 200);
		double x0 = bottom.calcPosPoint(from.x), x1 = bottom.calcPosPoint(to.x);
		// Pixel y grows downward, so the lower pixel, to.y, gives the left axis minimum.
		double y0 = left.calcPosPoint(to.y), y1 = left.calcPosPoint(from.y);
		// Painting the screen white means any non-white pixel after the drag was drawn by the
		// chart during that drag.
		Graphics g = screen.getGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, W, H);

		mouse(tChart, MouseEvent.MOUSE_PRESSED, from.x, from.y, MouseEvent.BUTTON1);
		mouse(tChart, MouseEvent.MOUSE_DRAGGED, to.x, to.y, MouseEvent.BUTTON1);
		// The zoom rectangle is drawn on the component while dragging.
		assertTrue(screen.getRGB(from.x, from.y + 20) != java.awt.Color.WHITE.getRGB());
		mouse(tChart, MouseEvent.MOUSE_RELEASED, to.x, to.y, MouseEvent.BUTTON1);
		assertEquals(x0, bottom.getMinimum(), 1e-9);
		assertEquals(x1, bottom.getMaximum(), 1e-9);
		assertEquals(y0, left.getMinimum(), 1e-9);
		assertEquals(y1, left.getMaximum(), 1e-9);
		assertTrue(chart.getZoom().getZoomed());
		assertEquals(List.of("zoomed"), events);

		paint();
		// Dragging from the bottom-right corner back up to the top-left one is the backwards drag
		// that unzooms.
		drag(tChart, MouseEvent.BUTTON1, to, from);
		paint();
		assertEquals(min, bottom.getMinimum(), 1e-9);
		assertEquals(max, bottom.getMaximum(), 1e-9);
		assertEquals(lMin, left.getMinimum(), 1e-9);
		assertEquals(lMax, left.getMaximum(), 1e-9);
		assertFalse(chart.getZoom().getZoomed());
		assertEquals(List.of("zoomed", "unzoomed"), events);
	}

	@Test
	void zoomRectZoomsAndUndoPutsBackAManualScale() {
		left.setMinMax(0, 100);
		paint();
		// The rectangle below spans pixel rows 60 to 200, so its values are read on the manual 0
		// to 100 scale set just above.
		double y0 = left.calcPosPoint(200), y1 = left.calcPosPoint(60);

		chart.getZoom().zoomRect(new Rectangle(120, 60, 140, 140));
		assertEquals(y0, left.getMinimum(), 1e-9);
		assertEquals(y1, left.getMaximum(), 1e-9);
		assertTrue(chart.getZoom().getZoomed());

		// Undo restores the manual 0 to 100 range that was in force before zooming, not an
		// automatic one.
		chart.getZoom().undo();
		paint();
		assertEquals(0, left.getMinimum(), 1e-9);
		assertEquals(100, left.getMaximum(), 1e-9);
	}

	/** Zooming to 110% takes a tenth of the range off each end of an axis. */
	@Test
	void zoomPercentAboveAHundredZoomsIn() {
		bottom.setMinMax(0, 100);
		chart.getZoom().zoomPercent(110);
		// Range 100, one tenth is 10, so 0..100 becomes 10..90.
		assertEquals(10, bottom.getMinimum(), 1e-9);
		assertEquals(90, bottom.getMaximum(), 1e-9);
	}

	@Test
	void aZoomDragShorterThanTheMinimumDoesNothing() {
		double min = bottom.getMinimum(), max = bottom.getMaximum();

		// A two-pixel drag, which must change neither axis nor the zoom flag.
		drag(tChart, MouseEvent.BUTTON1, new Point(150, 150), new Point(152, 152));
		assertEquals(min, bottom.getMinimum());
		assertEquals(max, bottom.getMaximum());
		assertFalse(chart.getZoom().getZoomed());
	}

	@Test
	void draggingTheRightButtonScrollsTheChartAlongWithTheMouse() {
		double min = bottom.getMinimum(), max = bottom.getMaximum();
		double lMin = left.getMinimum(), lMax = left.getMaximum();
		// Dragging right by 60 pixels and up by 30 shifts each range by the value those pixels
		// span, in the opposite direction, so the points follow the mouse.
		double dx = bottom.calcPosPoint(200) - bottom.calcPosPoint(260);
		double dy = left.calcPosPoint(150) - left.calcPosPoint(120);

		drag(tChart, MouseEvent.BUTTON3, new Point(200, 150), new Point(260, 120));
		assertEquals(min + dx, bottom.getMinimum(), 1e-6);
		assertEquals(max + dx, bottom.getMaximum(), 1e-6);
		assertEquals(lMin + dy, left.getMinimum(), 1e-6);
		assertEquals(lMax + dy, left.getMaximum(), 1e-6);
		assertTrue(events.contains("scrolled"));
		assertFalse(chart.getZoom().getZoomed());

		// With only horizontal panning allowed, a purely vertical drag must leave the left axis
		// where the first drag put it.
		chart.getPanning().setAllow(ScrollMode.HORIZONTAL);
		drag(tChart, MouseEvent.BUTTON3, new Point(200, 150), new Point(200, 100));
		assertEquals(lMin + dy, left.getMinimum(), 1e-6);
	}

	@Test
	void pagingShowsThePointsOfOnePageAtATime() {
		Page page = chart.getPage();
		// Twenty points at six per page make four pages: x 0..5, 6..11, 12..17 and 18..19.
		page.setMaxPointsPerPage(6);
		paint();
		assertEquals(4, page.getCount());
		assertEquals(1, page.getCurrent());
		assertEquals(0, bottom.getMinimum(), 1e-9);
		assertEquals(5, bottom.getMaximum(), 1e-9);

		page.next();
		paint();
		assertEquals(2, page.getCurrent());
		assertEquals(6, bottom.getMinimum(), 1e-9);
		assertEquals(11, bottom.getMaximum(), 1e-9);

		// On the last page next does not move; the current page stays 4.
		page.setCurrent(4);
		page.next();
		paint();
		// The last page holds two points, scaled on their own or as on a full page.
		assertEquals(4, page.getCurrent());
		assertEquals(18, bottom.getMinimum(), 1e-9);
		assertEquals(19, bottom.getMaximum(), 1e-9);
		// Scaled as a full page of six points, the last page runs from 18 to 23.
		page.setScaleLastPage(false);
		paint();
		assertEquals(18, bottom.getMinimum(), 1e-9);
		assertEquals(23, bottom.getMaximum(), 1e-9);

		page.previous();
		paint();
		assertEquals(3, page.getCurrent());
		assertEquals(12, bottom.getMinimum(), 1e-9);
	}

	@Test
	void clicksOnASeriesTheLegendAnAxisAndATitleReachTheListeners() {
		List<Object> sources = new ArrayList<>();
		tChart.addSeriesMouseListener(new SeriesMouseListener() {
			public void seriesClicked(SeriesMouseEvent e) {
				events.add("series " + e.getValueIndex());
				sources.add(e.getSeries());
			}

			public void seriesEntered(SeriesMouseEvent e) {
			}

			public void seriesExited(SeriesMouseEvent e) {
			}
		});
		tChart.addChartMouseListener(new ChartMouseListener() {
			public void axesClicked(ChartMouseEvent e) {
				events.add("axis");
				sources.add(e.getSource());
			}

			public void backgroundClicked(ChartMouseEvent e) {
				events.add("background");
			}

			public void legendClicked(ChartMouseEvent e) {
				events.add("legend");
				sources.add(e.getSource());
			}

			public void titleClicked(ChartMouseEvent e) {
				events.add("title " + e.getClickedPart().getValue());
				sources.add(e.getSource());
			}
		});

		// The pixel position of the point with index 5, so the series listener should report value
		// index 5.
		click(new Point(points.calcXPos(5), points.calcYPos(5)));
		click(chart.getLegend().getShapeBounds().center());
		// Two pixels left of the left axis line, at the height of value 20, is the spot that
		// reaches axesClicked.
		click(new Point(left.getPosition() - 2, left.calcPosValue(20)));
		click(chart.getHeader().getShapeBounds().center());

		assertEquals(List.of("series 5", "legend", "axis",
				"title " + ClickedParts.HEADER.getValue()), events);
		// Each listener passes on the object clicked: the series, the legend, the axis and the
		// header title.
		assertEquals(List.of(points, chart.getLegend(), left, chart.getHeader()), sources);
	}

	/**
	 * A click on a legend item with check boxes turns off its own series: when the legend starts
	 * at the third series, and on a top, inverted legend.
	 */
	@Test
	void legendCheckBoxClickTogglesTheClickedSeries() {
		// With the points gone the legend lists only the five one-value bars, one item per series.
		chart.removeSeries(points);
		Color[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.FUCHSIA };
		for (Color c : colors) {
			Bar bar = new Bar(chart);
			bar.add(1);
			bar.setColor(c);
		}
		Legend legend = chart.getLegend();
		legend.setCheckBoxes(true);
		// The legend starts at the third series, so a click on the item for series 2 must turn off
		// series 2, not the second item shown.
		legend.setFirstValue(2);
		assertEquals(List.of(2), clickLegendItem(2));

		legend.setFirstValue(0);
		legend.setAlignment(LegendAlignment.TOP);
		legend.setInverted(true);
		assertEquals(List.of(0), clickLegendItem(0));
	}

	/** Clicks the middle of the series' legend symbol; answers the series then off, turned on again. */
	private List<Integer> clickLegendItem(int series) {
		// Finds the symbol by averaging the positions of every pixel inside the legend bounds that
		// has the series colour, then clicks that centre.
		BufferedImage image = (BufferedImage) chart.image(W, H);
		Rectangle r = chart.getLegend().getShapeBounds();
		int rgb = chart.getSeries(series).getColor().getRGB(), sx = 0, sy = 0, n = 0;
		for (int x = r.x; x < r.getRight(); x++)
			for (int y = r.y; y < r.getBottom(); y++)
				if (image.getRGB(x, y) == rgb) {
					sx += x;
					sy += y;
					n++;
				}
		click(new Point(sx / n, sy / n));
		// Series turned off are recorded and made active again, so each call starts with every
		// series on.
		List<Integer> off = new ArrayList<>();
		for (int t = 0; t < chart.getSeriesCount(); t++)
			if (!chart.getSeries(t).getActive()) {
				off.add(t);
				chart.getSeries(t).setActive(true);
			}
		return off;
	}

	/** A series that changes its title tells the chart's listeners which series and what changed. */
	@Test
	void seriesChangeReachesTheListenersWithItsSeries() {
		List<SeriesEvent> got = new ArrayList<>();
		// The cast lets the lambda stand for the listener interface; events other than SeriesEvent
		// are ignored.
		chart.getListeners().add((ITeeEventListener) e -> {
			if (e instanceof SeriesEvent)
				got.add((SeriesEvent) e);
		});
		points.setTitle("Sales");
		// One title change must give exactly one series event, carrying the series and the
		// CHANGETITLE style.
		assertEquals(1, got.size());
		assertSame(points, got.get(0).series);
		assertSame(SeriesEventStyle.CHANGETITLE, got.get(0).style);
	}
}
