package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talverex.teechart.Examples;
import com.talverex.teechart.TChart;
import com.talverex.teechart.events.SeriesMouseEvent;
import com.talverex.teechart.events.SeriesMouseListener;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Series.clicked finds the point under a screen position, on lines and on bars in 3D; a click
 * reaches the series' listeners once.
 */
class SeriesClickTest {

	static final double[] VALUES = { 3, 7, 2, 8, 5 };

	/** A click on the segment between points i and i+1 reports i; off the line nothing. */
	@Test
	void lineClickFindsTheSegment() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		Line line = new Line(chart.getChart());
		line.getPointer().setVisible(false);
		for (double v : VALUES)
			line.add(v);
		chart.getExport().getImage().image(400, 300);

		for (int i = 0; i < VALUES.length - 1; i++) {
			// The midpoint of a segment lies on it, and clicked reports its first index, i.
			int x = (line.calcXPos(i) + line.calcXPos(i + 1)) / 2;
			int y = (line.calcYPos(i) + line.calcYPos(i + 1)) / 2;
			assertEquals(i, line.clicked(x, y), "segment " + i);
		}
		// Halfway between the last point and the top left corner: no line there.
		int last = VALUES.length - 1;
		// -1 means no point or segment is under the position.
		assertEquals(-1, line.clicked(line.calcXPos(last) / 2, line.calcYPos(last) / 2));
	}

	/** In 3D a bar series behind another is hit where its front face shows on screen. */
	@Test
	void bar3DClickOnTheSeriesBehind() {
		TChart chart = new TChart();
		chart.getAspect().setView3D(true);
		Bar front = new Bar(chart.getChart());
		Bar back = new Bar(chart.getChart());
		// The front bars are 1 high and the back values are 2 to 8, so the top of every back bar
		// shows above the front series.
		front.setMultiBar(CustomBar.MultiBars.NONE);
		for (double v : VALUES) {
			front.add(1);
			back.add(v);
		}
		chart.getExport().getImage().image(400, 300);

		for (int i = 0; i < VALUES.length; i++) {
			// Just inside the top left corner of the back bar's front face.
			Point p = chart.getGraphics3D().calc3DPoint(back.calcXPos(i) + 2, back.calcYPos(i) + 2,
					back.getStartZ());
			assertEquals(i, back.clicked(p.x, p.y), "bar " + i);
		}
	}

	/** Over a point the series' listener hears it entered; a press on it is one click. */
	@Test
	void pointerClickReachesTheSeriesListenerOnce() {
		TChart chart = new TChart();
		// The chart gets the image's size, so positions computed while drawing match the
		// coordinates of the mouse events.
		chart.setSize(400, 300);
		chart.getAspect().setView3D(false);
		Line line = new Line(chart.getChart());
		line.getPointer().setVisible(true);
		for (double v : VALUES)
			line.add(v);
		List<String> events = new ArrayList<>();
		line.addSeriesMouseListener(new SeriesMouseListener() {
			public void seriesClicked(SeriesMouseEvent e) {
				events.add("click " + e.getValueIndex());
			}

			public void seriesEntered(SeriesMouseEvent e) {
				events.add("enter");
			}

			public void seriesExited(SeriesMouseEvent e) {
				events.add("exit");
			}
		});
		chart.getExport().getImage().image(400, 300);

		int x = line.calcXPos(3), y = line.calcYPos(3);
		// The move comes first, so "enter" comes before the click. No exit is heard, because the
		// mouse never leaves the point.
		Examples.mouse(chart, MouseEvent.MOUSE_MOVED, x, y, MouseEvent.NOBUTTON);
		Examples.mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		// Exactly one "click 3": a second delivery of the press would add another.
		assertEquals(List.of("enter", "click 3"), events);
	}
}
