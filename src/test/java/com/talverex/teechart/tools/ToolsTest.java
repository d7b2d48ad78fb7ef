/*
 * Each test builds a TChart whose getGraphics draws into an in-memory image, gives it the applet's
 * chart, and adds tools through the applet's addTool(int). It then renders with chart.image and
 * either compares pixels or reads tool and series state after synthetic mouse events from
 * Examples. Screen pixels and data values are converted through the axes' calcPosPoint and
 * calcPosValue. Tests render at least once before sending mouse events, and the parameterized test
 * renders before and after configuring a tool. One parameterized test goes over every tool index,
 * and the others each exercise one tool's drawing or mouse handling.
 */
package com.talverex.teechart.tools;

import static com.talverex.teechart.Examples.changedPixels;
import static com.talverex.teechart.Examples.mouse;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.Chart;
import com.talverex.teechart.Examples;
import com.talverex.teechart.TChart;
import com.talverex.teechart.TChartApplet;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Gantt;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Pie;
import com.talverex.teechart.styles.Points;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Surface;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The twenty tools of Utils.toolTypesOf, added through the library's addTool(int), draw into the
 * chart and answer the mouse events that reach the TChart.
 */
class ToolsTest {

	/**
	 * One size for both the offscreen renders and the component, so mouse coordinates and image
	 * pixels use the same frame.
	 */
	private static final int W = 400, H = 300;

	/** What the chart draws straight onto its component (outside a paint) lands here. */
	private final BufferedImage screen = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);

	private TChartApplet applet;
	private TChart tChart;
	private Chart chart;

	@BeforeEach
	void setUp() {
		applet = new TChartApplet();
		// The override sends any direct drawing into screen, where tests such as the pie test can
		// see it.
		tChart = new TChart() {
			@Override
			public Graphics getGraphics() {
				return screen.createGraphics();
			}
		};
		tChart.setSize(W, H);
		// TChart has no addTool(int): the applet's adds to the chart that the TChart now hosts.
		tChart.setChart(applet.getChart());
		chart = tChart.getChart();
		// Most tests work in 2D, and the rotate tests turn 3D back on themselves.
		chart.getAspect().setView3D(false);
		// screen starts white, so anything a tool draws on it shows up as changed pixels.
		Graphics g = screen.getGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, W, H);
	}

	/**
	 * Finds the index of the class in Utils.toolTypesOf; getAsInt throws if the class is not in
	 * the table.
	 */
	private Tool addTool(Class type) {
		return applet.addTool(IntStream.range(0, Utils.TOOLTYPESCOUNT)
				.filter(i -> Utils.toolTypesOf[i] == type).findFirst().getAsInt());
	}

	private BufferedImage paint() {
		return (BufferedImage) chart.image(W, H);
	}

	private void move(int x, int y) {
		mouse(tChart, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
	}

	private void drag(Point from, Point to) {
		Examples.drag(tChart, MouseEvent.BUTTON1, from, to);
	}

	/**
	 * Screen position of a point, from the series' own X and Y pixel calculations.
	 */
	private static Point pointOf(Series s, int index) {
		return new Point(s.calcXPos(index), s.calcYPos(index));
	}

	static IntStream toolIndexes() {
		return IntStream.range(0, Utils.TOOLTYPESCOUNT);
	}

	/**
	 * Each tool, given what a caller gives it to work on, changes the picture; the tools that
	 * only answer the mouse or change data on demand leave it as it was.
	 */
	@ParameterizedTest
	@MethodSource("toolIndexes")
	void everyToolDraws(int type) {
		Class toolClass = Utils.toolTypesOf[type];
		Series s1, s2 = null;
		// Pie, Gantt and grid-transpose tools get the series type they work on; the others get two
		// lines, the second one for SeriesBand.
		if (toolClass == PieTool.class)
			s1 = new Pie(chart);
		else if (toolClass == GanttTool.class)
			s1 = new Gantt(chart);
		else if (toolClass == GridTranspose.class)
			s1 = new Surface(chart);
		else {
			s1 = new Line(chart);
			s2 = new Line(chart);
			s2.fillSampleValues(10);
		}
		s1.fillSampleValues(10);
		// Two renders are made and only the second is kept; the same is done after the tool is
		// configured, so both compared images come from a chart that has already been rendered
		// once.
		paint();
		BufferedImage without = paint();

		Tool tool = applet.addTool(type);
		assertEquals(toolClass, tool.getClass());
		assertTrue(chart.getTools().contains(tool));

		// Each tool gets what it needs before it can draw anything: a series, an axis, a value, a
		// band range, a second series, an image, text or a line.
		if (tool instanceof ToolSeries)
			((ToolSeries) tool).setSeries(s1);
		if (tool instanceof ToolAxis)
			((ToolAxis) tool).setAxis(chart.getAxes().getLeft());
		if (tool instanceof ColorLine)
			((ColorLine) tool).setValue(s1.getYValues().getValue(3));
		if (tool instanceof ColorBand) {
			((ColorBand) tool).setStart(s1.getMinYValue());
			((ColorBand) tool).setEnd(s1.getMaxYValue());
		}
		if (tool instanceof SeriesBand)
			((SeriesBand) tool).setSeries2(s2);
		if (tool instanceof ChartImage)
			((ChartImage) tool).setImage(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB));
		if (toolClass == Annotation.class)
			((Annotation) tool).setText("Annotation");
		if (tool instanceof DrawLine) {
			DrawLineItem line = new DrawLineItem((DrawLine) tool);
			// Positions are given as axis values, X 1 to 8 and Y from the series' minimum to its
			// maximum.
			line.setStartPos(new Point2D.Double(1, s1.getMinYValue()));
			line.setEndPos(new Point2D.Double(8, s1.getMaxYValue()));
		}
		if (tool instanceof GridTranspose)
			((GridTranspose) tool).setSeries((Surface) s1);

		paint();
		int changed = changedPixels(without, paint());
		// These tools are expected to leave the render unchanged when no mouse event has reached
		// them.
		boolean draws = !((tool instanceof Rotate) || (tool instanceof DragMarks)
				|| (tool instanceof MarksTip) || (tool instanceof DragPoint)
				|| (tool instanceof SeriesAnimation) || (tool instanceof PieTool)
				|| (tool instanceof GanttTool) || (tool instanceof NearestPoint)
				|| (tool instanceof GridTranspose));
		assertEquals(draws, changed > 0, toolClass.getSimpleName() + " changed " + changed);
	}

	private Line line(int count) {
		Line s = new Line(chart);
		s.fillSampleValues(count);
		return s;
	}

	@Test
	void cursorToolFollowsTheMouseAndDragsItsLine() {
		line(10);
		CursorTool cursor = (CursorTool) addTool(CursorTool.class);
		Axis bottom = chart.getAxes().getBottom();
		Axis left = chart.getAxes().getLeft();
		cursor.setFollowMouse(true);
		paint();

		move(200, 150);
		// While following the mouse, the cursor holds the axis values under the pointer, here at
		// (200, 150).
		assertEquals(bottom.calcPosPoint(200), cursor.getXValue(), 1e-9);
		assertEquals(left.calcPosPoint(150), cursor.getYValue(), 1e-9);

		// Without following, a press on the vertical line grabs it and a drag moves only it; each
		// change event carries the new screen point.
		cursor.setFollowMouse(false);
		paint();
		List<Point> points = new ArrayList<>();
		cursor.addCursorListener(e -> points.add(e.getPoint()));
		// The press at x 200 lands on the vertical line; the expected x values of 230 and then 260
		// mean two change events, the first one halfway along the drag.
		drag(new Point(200, 100), new Point(260, 120));
		assertEquals(bottom.calcPosPoint(260), cursor.getXValue(), 1e-9);
		assertEquals(left.calcPosPoint(150), cursor.getYValue(), 1e-9);
		assertEquals(2, points.size());
		assertEquals(230, points.get(0).x, 1);
		assertEquals(260, points.get(1).x, 1);
	}

	@Test
	void dragPointDragsAPoint() {
		Points points = new Points(chart);
		points.add(new double[] { 3, 8, 5, 9, 2, 7, 4, 6 });
		DragPoint tool = (DragPoint) addTool(DragPoint.class);
		// With style Y only Y changes, so X stays put despite the 30 pixel horizontal move.
		tool.setStyle(DragPointStyle.Y);
		paint();
		Point p = pointOf(points, 3);
		double x = points.getXValues().getValue(3);

		drag(p, new Point(p.x + 30, p.y - 40));
		assertEquals(chart.getAxes().getLeft().calcPosPoint(p.y - 40),
				points.getYValues().getValue(3), 1e-9);
		assertEquals(x, points.getXValues().getValue(3));
	}

	@Test
	void drawLineDrawsALineWhereTheMouseIsDragged() {
		line(10);
		DrawLine tool = (DrawLine) addTool(DrawLine.class);
		List news = new ArrayList();
		tool.addDrawLineListener(tool.new DrawLineAdapter() {
			public void lineNew(javax.swing.event.ChangeEvent e) {
				news.add(e);
			}
		});
		paint();
		BufferedImage before = paint();

		// A click with no drag makes no line, and tells of none.
		mouse(tChart, MouseEvent.MOUSE_PRESSED, 100, 80, MouseEvent.BUTTON1);
		mouse(tChart, MouseEvent.MOUSE_RELEASED, 100, 80, MouseEvent.BUTTON1);
		assertEquals(0, news.size());
		drag(new Point(100, 80), new Point(250, 200));
		assertEquals(1, tool.getLines().size());
		assertEquals(1, news.size());
		DrawLineItem item = tool.getLines().getLine(0);
		Axis bottom = chart.getAxes().getBottom();
		Axis left = chart.getAxes().getLeft();
		// The line's ends are stored as axis values of the press and release pixels.
		assertEquals(bottom.calcPosPoint(100), item.getStartPos().x, 1e-9);
		assertEquals(left.calcPosPoint(80), item.getStartPos().y, 1e-9);
		assertEquals(bottom.calcPosPoint(250), item.getEndPos().x, 1e-9);
		assertEquals(left.calcPosPoint(200), item.getEndPos().y, 1e-9);
		assertTrue(changedPixels(before, paint()) > 0);
	}

	@Test
	void nearestPointMarksThePointNearestToTheMouse() {
		Line s = new Line(chart);
		// The zigzag keeps point 4 (value 20) well away from its neighbours on screen.
		for (double v : new double[] { 0, 100, 20, 80, 20, 80, 20, 80, 20, 100 }) {
			s.add(v);
		}
		NearestPoint tool = (NearestPoint) addTool(NearestPoint.class);
		tool.setSeries(s);
		paint();
		BufferedImage before = paint();

		Point p = pointOf(s, 4);
		// The pointer is 3 right and 4 down of point 4, 5 pixels away; the tool's point field
		// should then name index 4.
		move(p.x + 3, p.y + 4);
		assertEquals(4, tool.point);
		assertTrue(changedPixels(before, paint()) > 0);
	}

	@Test
	void marksTipShowsTheMarkOfThePointUnderTheMouse() {
		Points points = new Points(chart);
		points.add(new double[] { 3, 8, 5, 9, 2, 7, 4, 6 });
		addTool(MarksTip.class);
		paint();

		Point p = pointOf(points, 2);
		move(p.x, p.y);
		assertEquals(points.getValueMarkText(2), chart.getToolTip().getText());
	}

	@Test
	void rotateTurnsTheChartWhileDragged() {
		line(10);
		chart.getAspect().setView3D(true);
		// 3D with orthogonal off, so the drag is able to change both rotation and elevation.
		chart.getAspect().setOrthogonal(false);
		addTool(Rotate.class);
		paint();
		int rotation = chart.getAspect().getRotation();
		int elevation = chart.getAspect().getElevation();

		drag(new Point(150, 150), new Point(200, 170));
		assertNotEquals(rotation, chart.getAspect().getRotation());
		assertNotEquals(elevation, chart.getAspect().getElevation());
	}

	/** A slow drag, one pixel an event, turns the chart as far as the whole drag goes. */
	@Test
	void rotateFollowsASlowDrag() {
		line(10);
		addTool(Rotate.class);
		chart.getAspect().setRotation(300);
		chart.getAspect().setElevation(300);
		paint();
		mouse(tChart, MouseEvent.MOUSE_PRESSED, 250, 200, MouseEvent.BUTTON1);
		for (int i = 1; i <= 40; i++)
			mouse(tChart, MouseEvent.MOUSE_DRAGGED, 250 - i, 200 - i * 3 / 4, MouseEvent.BUTTON1);
		mouse(tChart, MouseEvent.MOUSE_RELEASED, 210, 170, MouseEvent.BUTTON1);
		// 40 pixels left gives 300 - 90 * 40 / 400 = 291, and 30 pixels up gives 300 + 90 * 30 /
		// 300 = 309, each within 1.
		assertEquals(300 - 90 * 40.0 / W, chart.getAspect().getRotation(), 1);
		assertEquals(300 + 90 * 30.0 / H, chart.getAspect().getElevation(), 1);
	}

	/** A click without a drag, with the outline pen shown, leaves the chart's auto-repaint on. */
	@Test
	void rotateClickKeepsAutoRepaint() {
		line(10);
		((Rotate) addTool(Rotate.class)).getPen().setVisible(true);
		paint();
		mouse(tChart, MouseEvent.MOUSE_PRESSED, 150, 150, MouseEvent.BUTTON1);
		mouse(tChart, MouseEvent.MOUSE_RELEASED, 150, 150, MouseEvent.BUTTON1);
		assertTrue(chart.getAutoRepaint());
	}

	@Test
	void colorLineIsDraggedAlongItsAxis() {
		line(10);
		ColorLine tool = (ColorLine) addTool(ColorLine.class);
		Axis left = chart.getAxes().getLeft();
		tool.setAxis(left);
		paint();
		// The line is placed at the value under row 150, and y is then read back from that value,
		// so the press hits the line exactly.
		tool.setValue(left.calcPosPoint(150));
		paint();
		int y = left.calcPosValue(tool.getValue());

		drag(new Point(200, y), new Point(210, y - 50));
		// After a drag 50 pixels up, the value is the one under the new row.
		assertEquals(left.calcPosPoint(y - 50), tool.getValue(), 1e-9);
	}

	@Test
	void colorBandFillsInItsColour() {
		line(10);
		ColorBand tool = (ColorBand) addTool(ColorBand.class);
		tool.setColor(com.talverex.teechart.drawing.Color.BLUE);
		Axis left = chart.getAxes().getLeft();
		tool.setAxis(left);
		paint();
		// The band covers the values under rows 100 and 200.
		tool.setStart(left.calcPosPoint(100));
		tool.setEnd(left.calcPosPoint(200));
		assertTrue(Examples.pixels(paint(), java.awt.Color.BLUE) > 0);
	}

	/** A band drawn with its gradient keeps its brush shown. */
	@Test
	void colorBandWithAGradientKeepsItsBrush() {
		line(10);
		ColorBand tool = (ColorBand) addTool(ColorBand.class);
		Axis left = chart.getAxes().getLeft();
		tool.setAxis(left);
		tool.getGradient().setVisible(true);
		paint();
		tool.setStart(left.calcPosPoint(200));
		tool.setEnd(left.calcPosPoint(100));
		paint();
		assertTrue(tool.getBrush().getVisible());
	}

	/** The dragged end line gives its value to the band, and gets each mouse event once. */
	@Test
	void colorBandEndIsDragged() {
		line(10);
		ColorBand tool = (ColorBand) addTool(ColorBand.class);
		Axis left = chart.getAxes().getLeft();
		tool.setAxis(left);
		tool.setResizeEnd(true);
		paint();
		tool.setEnd(left.calcPosPoint(150));
		List drags = new ArrayList();
		tool.getEndLine().addDragListener(new com.talverex.teechart.events.DragListener() {
			public void dragFinished(javax.swing.event.ChangeEvent e) {
				drags.add(e);
			}

			public void dragMoving(javax.swing.event.ChangeEvent e) {
			}
		});
		paint();

		// The press at row 150 is on the end line; only the end moves, and the listener sees one
		// finished drag.
		drag(new Point(200, 150), new Point(210, 120));
		assertEquals(left.calcPosPoint(120), tool.getEnd(), 1e-9);
		assertEquals(1, drags.size());
	}

	@Test
	void annotationTellsItsListenersOfAClickOnIt() {
		Annotation tool = (Annotation) addTool(Annotation.class);
		tool.setText("Click me");
		List clicks = new ArrayList();
		tool.addToolMouseListener(e -> clicks.add(e.getPoint()));
		paint();

		// A press near the bottom-left corner is expected to miss the annotation and report
		// nothing.
		mouse(tChart, MouseEvent.MOUSE_PRESSED, 5, H - 5, MouseEvent.BUTTON1);
		assertTrue(clicks.isEmpty());
		com.talverex.teechart.Rectangle r = tool.getShape().getShapeBounds();
		mouse(tChart, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 5, MouseEvent.BUTTON1);
		assertEquals(1, clicks.size());
	}

	@Test
	void pieToolHighlightsTheSliceUnderTheMouse() {
		Pie pie = new Pie(chart);
		pie.add(10);
		pie.add(20);
		pie.add(30);
		PieTool tool = (PieTool) addTool(PieTool.class);
		tool.setSeries(pie);
		paint();
		java.awt.Point inside = null;
		// Scans every fourth pixel for a point that lies inside slice 1.
		for (int x = 0; x < W && inside == null; x += 4)
			for (int y = 0; y < H && inside == null; y += 4)
				if (pie.clicked(x, y) == 1)
					inside = new Point(x, y);

		// The focus outline is drawn straight onto the component, and the chart is not
		// invalidated: a repaint would erase it.
		BufferedImage before = copy(screen);
		move(inside.x, inside.y);
		assertEquals(1, tool.getSlice());
		assertTrue(changedPixels(before, screen) > 0);
		assertFalse(chart.getGraphics3D().getDirty());

		// Exploding changes the render itself; moving away restores the plain picture.
		tool.setStyle(PieToolStyle.EXPLODE);
		move(0, 0);
		BufferedImage plain = paint();
		move(inside.x, inside.y);
		assertTrue(changedPixels(plain, paint()) > 0);
		move(0, 0);
		assertEquals(0, changedPixels(plain, paint()));
	}

	private static BufferedImage copy(BufferedImage image) {
		BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), image.getType());
		result.getGraphics().drawImage(image, 0, 0, null);
		return result;
	}

	@Test
	void ganttToolDragsAndResizesABar() {
		Gantt gantt = new Gantt(chart);
		gantt.add(0, 4, 0);
		gantt.add(2, 8, 1);
		GanttTool tool = (GanttTool) addTool(GanttTool.class);
		tool.setSeries(gantt);
		paint();
		Axis bottom = chart.getAxes().getBottom();
		// The row of the bar at Y 1; X 5 lies inside its 2 to 8 span, away from both ends.
		int y = chart.getAxes().getLeft().calcPosValue(1);
		int x = bottom.calcPosValue(5);

		drag(new Point(x, y), new Point(x + 20, y));
		// The drag moves both ends by the same value shift.
		double shift = bottom.calcPosPoint(x + 20) - bottom.calcPosPoint(x);
		assertEquals(2 + shift, gantt.getStartValues().getValue(1), 1e-9);
		assertEquals(8 + shift, gantt.getEndValues().getValue(1), 1e-9);

		paint();
		int end = bottom.calcPosValue(gantt.getEndValues().getValue(1));
		// A press on the end edge resizes the bar: the start stays and only the end moves.
		drag(new Point(end, y), new Point(end + 20, y));
		assertEquals(2 + shift, gantt.getStartValues().getValue(1), 1e-9);
		assertEquals(8 + shift + bottom.calcPosPoint(end + 20) - bottom.calcPosPoint(end),
				gantt.getEndValues().getValue(1), 1e-9);

		// With resizing off, a drag moves the bar by the mouse's movement from its press.
		tool.setAllowResize(false);
		paint();
		double first = gantt.getStartValues().getValue(1), last = gantt.getEndValues().getValue(1);
		// A drag 50 pixels left shifts both ends by the value difference between the two columns.
		drag(new Point(x, y), new Point(x - 50, y));
		double back = bottom.calcPosPoint(x - 50) - bottom.calcPosPoint(x);
		assertEquals(first + back, gantt.getStartValues().getValue(1), 1e-9);
		assertEquals(last + back, gantt.getEndValues().getValue(1), 1e-9);
	}

	@Test
	void dragMarksMovesAMark() {
		Line s = new Line(chart);
		s.add(new double[] { 300, 800, 500, 900, 200 });
		s.getMarks().setVisible(true);
		addTool(DragMarks.class);
		paint();
		com.talverex.teechart.styles.SeriesMarksPosition mark = s.getMarks().getPositions().getPosition(2);
		// Two pixels inside the mark's top-left corner, so the press hits the mark.
		Point start = new Point(mark.leftTop.x + 2, mark.leftTop.y + 2);

		drag(start, new Point(start.x + 20, start.y + 10));
		// The corner moves by the drag, 20 right and 10 down, and the position is flagged as
		// custom.
		assertEquals(start.x - 2 + 20, mark.leftTop.x);
		assertEquals(start.y - 2 + 10, mark.leftTop.y);
		assertTrue(mark.custom);
	}

	@Test
	void axisArrowScrollsItsAxisOnAClick() {
		line(10);
		AxisArrow tool = (AxisArrow) addTool(AxisArrow.class);
		Axis left = chart.getAxes().getLeft();
		tool.setAxis(left);
		paint();
		double min = left.getMinimum();
		double max = left.getMaximum();
		// The expected scroll step is a tenth of the axis range.
		double step = (max - min) * 0.1;

		// A press near the axis start shifts the minimum and maximum by that step, and by the same
		// amount.
		mouse(tChart, MouseEvent.MOUSE_PRESSED, left.getPosition(), left.iStartPos + 5, MouseEvent.BUTTON1);
		assertEquals(step, Math.abs(left.getMinimum() - min), 1e-9);
		assertEquals(left.getMinimum() - min, left.getMaximum() - max, 1e-9);

		// A press near the other end scrolls back to the original range.
		mouse(tChart, MouseEvent.MOUSE_PRESSED, left.getPosition(), left.iEndPos - 5, MouseEvent.BUTTON1);
		assertEquals(min, left.getMinimum(), 1e-9);
		assertEquals(max, left.getMaximum(), 1e-9);
	}

	@Test
	void seriesAnimationGrowsTheValuesFromTheStartValue() throws Exception {
		Line s = new Line(chart);
		s.add(10);
		s.add(20);
		SeriesAnimation tool = (SeriesAnimation) addTool(SeriesAnimation.class);
		tool.setSeries(s);
		tool.setSteps(4);
		tool.setStartAtMin(false);
		tool.setStartValue(0);
		List steps = new ArrayList();
		// The resolver records point 1's value at each step and returns the step unchanged: 20 / 4
		// = 5 per step gives 0, 5, 10, 15, 20.
		tool.setStepResolver((sender, step) -> {
			steps.add(s.getYValues().getValue(1));
			return step;
		});

		tool.execute();
		assertEquals(List.of(0.0, 5.0, 10.0, 15.0, 20.0), steps);
		// After execute the series holds its original values again.
		assertEquals(10, s.getYValues().getValue(0));
		assertEquals(20, s.getYValues().getValue(1));
	}

	@Test
	void pageNumberShowsThePageOfThePages() {
		line(20);
		PageNumber tool = (PageNumber) addTool(PageNumber.class);
		// 20 points at 5 per page make 4 pages.
		chart.getPage().setMaxPointsPerPage(5);
		paint();
		assertEquals("Page 1 of 4", tool.getText());

		chart.getPage().next();
		BufferedImage second = paint();
		assertEquals("Page 2 of 4", tool.getText());
		// The text is drawn at the bottom right corner.
		com.talverex.teechart.Rectangle r = tool.getShape().getShapeBounds();
		assertTrue(r.getRight() > W - 20 && r.getBottom() > H - 20);
		// Hiding the tool removes its text, so the render changes.
		tool.setActive(false);
		assertTrue(changedPixels(second, paint()) > 0);
	}

	@Test
	void seriesBandFillsBetweenTwoSeries() {
		Line low = new Line(chart);
		Line high = new Line(chart);
		for (int t = 0; t < 5; t++) {
			low.add(t, 10);
			high.add(t, 20);
		}
		// A fixed range of 0 to 30 puts rows 15, 25 and 5 between, above and below the two lines.
		chart.getAxes().getLeft().setMinMax(0, 30);
		SeriesBand tool = (SeriesBand) addTool(SeriesBand.class);
		tool.setSeries(low);
		tool.setSeries2(high);
		tool.getBrush().setColor(com.talverex.teechart.drawing.Color.RED);
		paint();
		BufferedImage image = paint();

		// X 2.5 lies in the middle of both series.
		int x = chart.getAxes().getBottom().calcPosValue(2.5);
		Axis left = chart.getAxes().getLeft();
		assertEquals(java.awt.Color.RED.getRGB(), image.getRGB(x, left.calcPosValue(15)));
		assertNotEquals(java.awt.Color.RED.getRGB(), image.getRGB(x, left.calcPosValue(25)));
		assertNotEquals(java.awt.Color.RED.getRGB(), image.getRGB(x, left.calcPosValue(5)));
	}

	/** GridBand fills the bands of a vertical axis in its two brushes' colours, alternating. */
	@Test
	void gridBandAlternatesItsBandColours() {
		GridBand tool = (GridBand) addTool(GridBand.class);
		tool.setAxis(chart.getAxes().getLeft());
		tool.getBand1().setColor(com.talverex.teechart.drawing.Color.RED);
		paint();
		BufferedImage image = paint();

		com.talverex.teechart.Rectangle r = chart.getChartRect();
		List colours = new ArrayList();
		// Samples one column 10 pixels inside the chart rectangle, skipping 2 pixels at the top
		// and bottom.
		for (int y = r.y + 2; y < r.getBottom() - 2; y++)
			colours.add(image.getRGB(r.x + 10, y));
		assertTrue(colours.contains(java.awt.Color.RED.getRGB()));
		assertTrue(colours.contains(java.awt.Color.WHITE.getRGB()));

		// The right axis, with no series on it, is never drawn: it has no ticks to band.
		tool.setAxis(chart.getAxes().getRight());
		// No assertion follows; the render only has to finish without throwing.
		paint();
	}

	@Test
	void gridBandDrawsOnAHorizontalAxis() {
		line(10);
		GridBand tool = (GridBand) addTool(GridBand.class);
		tool.setAxis(chart.getAxes().getBottom());
		// An inactive tool gives the baseline render, to compare with the render once it is
		// active.
		tool.setActive(false);
		BufferedImage without = paint();
		tool.setActive(true);
		assertTrue(changedPixels(without, paint()) > 0);
	}
}
