/*
 * Builds small 2D charts, paints them into images and reads back the label texts each axis reports
 * through the label resolver. It checks how limits, increments, calendar steps, logarithmic and
 * inverted scales, label styles and alignments come out, and how a custom axis works over its own
 * span. Pixel positions are read through calcYPosValue, calcXPosValue and calcPosPoint after a
 * paint has laid the axes out.
 */
package com.talverex.teechart.axis;

import static com.talverex.teechart.Examples.recordTexts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.ChartException;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.DateTimeStep;
import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Line;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Axis scaling and labels: automatic and custom limits, increments, date-time, logarithmic and
 * inverted axes, label styles, formats, exponent and alignment, custom axes.
 */
class AxisTest {

	/**
	 * Makes a 2D chart, with one Line of the values when any are given; tests that need dates,
	 * bars or their own series pass none and add them.
	 */
	private static TChart chart(double... values) {
		TChart chart = new TChart();
		chart.getAspect().setView3D(false);
		if (values.length > 0) {
			new Line(chart.getChart()).add(values);
		}
		return chart;
	}

	/** Paints the chart and returns the texts of the labels of the axis, from the top down. */
	private static List<String> labels(TChart chart, Axis axis) {
		List<String> result = new ArrayList<>();
		// The resolver is handed each axis label text before drawing; it keeps those of the wanted
		// axis and returns every text unchanged, so the picture is the same as without it.
		chart.setAxisLabelResolver((a, series, index, text) -> {
			if (a == axis) {
				result.add(text);
			}
			return text;
		});
		// Labels are produced only while painting, so the chart is rendered into a 400 by 300
		// image; the list follows the order of the resolver calls, which the tests find to run
		// from the high end of the axis down.
		chart.getChart().image(400, 300);
		return result;
	}

	@Test
	void automaticLimitsComeFromTheSeriesAndLabelsFallOnNiceMultiples() {
		TChart chart = chart(3, 17, 8, 42, 25);
		Axis left = chart.getAxes().getLeft();

		// The data runs from 3 to 42; the labels are the multiples of 5 inside that range, so
		// neither 3 nor 42 is labeled, yet the limits stay at the data's own 3 and 42, and the
		// bottom axis counts the five points as 0 to 4.
		assertEquals(Arrays.asList("40", "35", "30", "25", "20", "15", "10", "5"), labels(chart, left));
		assertEquals(3, left.getMinimum());
		assertEquals(42, left.getMaximum());
		assertEquals(Arrays.asList("4", "3", "2", "1", "0"), labels(chart, chart.getAxes().getBottom()));
	}

	@Test
	void customLimitsIncrementsAndFirstLabel() {
		TChart chart = chart(3, 17, 8, 42, 25);
		Axis left = chart.getAxes().getLeft();

		// reversed limits are swapped, and automatic is off
		left.setMinMax(20, 10);
		// setMinMax(20, 10) is read as 10 to 20, so 20 is still the top label and 10 the bottom
		// one.
		assertFalse(left.getAutomatic());
		List<String> fixed = labels(chart, left);
		assertEquals("20", fixed.get(0));
		assertEquals("10", fixed.get(fixed.size() - 1));

		// one fixed limit: the other one still follows the data
		left.setAutomatic(true);
		// Only the minimum is fixed, at -10; the maximum follows the data and stays 42, so the top
		// label is 40.
		left.setAutomaticMinimum(false);
		left.setMinimum(-10);
		List<String> halfFixed = labels(chart, left);
		assertEquals("40", halfFixed.get(0));
		assertEquals("-10", halfFixed.get(halfFixed.size() - 1));
		assertEquals(42, left.getMaximum());

		// a fixed increment: labels at its multiples, or counted down from the maximum
		left.setAutomatic(true);
		// With a step of 10 and the limits back at 3 and 42, the labels are the multiples 40, 30,
		// 20 and 10.
		left.setIncrement(10);
		assertEquals(Arrays.asList("40", "30", "20", "10"), labels(chart, left));
		// Without rounding, labels count down from the maximum 42 in steps of 10; the next one, 2,
		// lies below the minimum 3.
		left.getLabels().setRoundFirstLabel(false);
		assertEquals(Arrays.asList("42", "32", "22", "12"), labels(chart, left));

		left.getLabels().setValueFormat("0.00");
		// The comma is replaced so that locales with a decimal comma also give 42.00.
		assertEquals("42.00", labels(chart, left).get(0).replace(',', '.'));
	}

	@Test
	void labelRoomIsMeasuredOnTheRoundedEnds() {
		// The lowest label of both charts is a multiple of the increment ("0" or none), so both
		// reserve the same room for the left labels.
		TChart whole = chart(0, 100);
		TChart fraction = chart(0.001, 100);
		labels(whole, whole.getAxes().getLeft());
		labels(fraction, fraction.getAxes().getLeft());

		// Equal axis positions mean both charts kept the same width for the left labels.
		assertEquals(whole.getAxes().getLeft().getPosAxis(), fraction.getAxes().getLeft().getPosAxis());
	}

	@Test
	void exponentLabelsDrawTheWholeBaseAndARaisedExponent() {
		TChart chart = chart(0, 2000);
		AxisLabels labels = chart.getAxes().getLeft().getLabels();
		// The format writes values such as 2.0E3; with exponent drawing on, the part before E and
		// the part after it must each be drawn as a text of their own, and the joined text never.
		labels.setValueFormat("0.0E0");
		labels.setExponent(true);
		// Recording is set up before labels paints, so the texts drawn in that paint are caught.
		List<String> drawn = recordTexts(chart.getChart());
		List<String> texts = labels(chart, chart.getAxes().getLeft());

		assertTrue(texts.size() > 2);
		for (String text : texts) {
			int e = text.indexOf('E');
			assertTrue(drawn.contains(text.substring(0, e)), text + " drawn as " + drawn);
			assertTrue(drawn.contains(text.substring(e + 1)), text + " drawn as " + drawn);
			assertFalse(drawn.contains(text));
		}
	}

	@Test
	void dateTimeAxesStepThroughTheCalendar() {
		TChart chart = chart();
		Line line = new Line(chart.getChart());
		for (int year = 2001; year <= 2009; year++) {
			// X is 10 March of each year, Y the year itself.
			line.add(new DateTime(year, 3, 10), year);
		}
		Axis bottom = chart.getAxes().getBottom();
		bottom.getLabels().setDateTimeFormat("yyyy-MM-dd");
		bottom.getLabels().setAngle(90);

		// yearly steps land on the 1st of January
		bottom.setIncrement(DateTimeStep.STEP[25]);
		List<String> yearly = labels(chart, bottom);
		// The points span 10 March 2001 to 10 March 2009, so 1 January of 2002 to 2009 falls
		// inside: eight labels from the top down, where t = 0 gives 2009 and t = 7 gives 2002.
		assertEquals(8, yearly.size());
		for (int t = 0; t < yearly.size(); t++) {
			assertEquals((2009 - t) + "-01-01", yearly.get(t));
		}

		// monthly steps land on the 1st of the month
		bottom.setIncrement(DateTimeStep.STEP[20]);
		for (String label : labels(chart, bottom)) {
			assertTrue(label.endsWith("-01"), label);
		}

		// a short range shows times
		TChart hours = chart();
		Line day = new Line(hours.getChart());
		// Day 45000 at .25 and .75 is 06:00 and 18:00, so noon lies between the two points.
		day.add(new DateTime(45000.25), 1);
		day.add(new DateTime(45000.75), 2);
		hours.getAxes().getBottom().getLabels().setDateTimeFormat("HH:mm");
		List<String> times = labels(hours, hours.getAxes().getBottom());
		assertTrue(times.contains("12:00"), times.toString());
		// Every label lands on a whole hour.
		assertTrue(times.stream().allMatch(s -> s.endsWith(":00")), times.toString());
	}

	@Test
	void logarithmicAxesSpacePowersEvenlyAndRefuseNegatives() throws ChartException {
		TChart chart = chart(2, 50, 900, 4000);
		Axis left = chart.getAxes().getLeft();
		left.setLogarithmic(true);
		// The data runs from 2 to 4000, so of the powers of ten only 10, 100 and 1000 lie inside;
		// swapping dot for comma lets either kind of thousands separator match.
		assertEquals(Arrays.asList("1,000", "100", "10"), labels(chart, left).stream()
				.map(s -> s.replace('.', ',')).toList());

		int p10 = left.calcYPosValue(10);
		int p100 = left.calcYPosValue(100);
		int p1000 = left.calcYPosValue(1000);
		assertTrue(p10 > p100 && p100 > p1000);
		// Each decade takes the same height, within one pixel of rounding.
		assertTrue(Math.abs((p10 - p100) - (p100 - p1000)) <= 1);
		// calcPosPoint turns the pixel back into a value, here 100 within 2.
		assertEquals(100, left.calcPosPoint(p100), 2);

		left.setInverted(true);
		// Repainting lays the inverted axis out before the positions are read again; inverted, 10
		// sits above 100.
		labels(chart, left);
		assertTrue(left.calcYPosValue(10) < left.calcYPosValue(100));

		// The axis is made linear before the negative point is added; turning logarithmic on again
		// then throws and leaves the axis linear.
		left.setLogarithmic(false);
		((Line) chart.getSeries(0)).add(-5);
		assertThrows(ChartException.class, () -> left.setLogarithmic(true));
		assertFalse(left.getLogarithmic());
	}

	@Test
	void invertedAxesSwapTheEnds() {
		TChart chart = chart(0, 50, 100);
		Axis left = chart.getAxes().getLeft();
		Axis bottom = chart.getAxes().getBottom();
		// A paint is needed before positions are read; pixel y grows downward, so 100 lies above
		// 0.
		labels(chart, left);
		int top = left.calcYPosValue(100);
		int low = left.calcYPosValue(0);
		int leftEnd = bottom.calcXPosValue(0);
		assertTrue(top < low);

		left.setInverted(true);
		bottom.setInverted(true);
		labels(chart, left);
		// Inverting swaps the ends exactly: 0 now takes the pixel that 100 had, and on the bottom
		// axis point 2 takes the left end that point 0 had.
		assertEquals(top, left.calcYPosValue(0));
		assertEquals(low, left.calcYPosValue(100));
		assertTrue(bottom.calcXPosValue(0) > bottom.calcXPosValue(2));
		assertEquals(leftEnd, bottom.calcXPosValue(2));
		// Mapping a value to a pixel and back lands within 1 on the left axis and within 0.05 on
		// the bottom one.
		assertEquals(25, left.calcPosPoint(left.calcYPosValue(25)), 1);
		assertEquals(1, bottom.calcPosPoint(bottom.calcXPosValue(1)), 0.05);
	}

	@Test
	void labelStylesTextValueMarkNoneAndCustomLabels() {
		TChart chart = chart();
		Bar bar = new Bar(chart.getChart());
		bar.add(5, "Apples");
		bar.add(8, "Pears");
		bar.add(3, "Figs");
		Axis bottom = chart.getAxes().getBottom();
		AxisLabels labels = bottom.getLabels();

		// By default the bottom axis shows the point labels, from the last point down.
		assertEquals(Arrays.asList("Figs", "Pears", "Apples"), labels(chart, bottom));
		labels.setStyle(AxisLabelStyle.VALUE);
		// The VALUE style shows the X values, here the point indices 0 to 2.
		assertEquals(Arrays.asList("2", "1", "0"), labels(chart, bottom));
		labels.setStyle(AxisLabelStyle.MARK);
		assertEquals(Arrays.asList(bar.getValueMarkText(2), bar.getValueMarkText(1),
				bar.getValueMarkText(0)), labels(chart, bottom));
		labels.setStyle(AxisLabelStyle.NONE);
		// NONE still reports a text for each label, but an empty one.
		assertTrue(labels(chart, bottom).stream().allMatch(String::isEmpty));

		// custom labels replace the computed ones; those outside the axis range are left out
		labels.setStyle(AxisLabelStyle.AUTO);
		// The X range is 0 to 2, so the item at 1.0 lies inside and the one at 7.0 does not.
		labels.getItems().add(1.0, "Middle");
		labels.getItems().add(7.0, "Outside");
		// Hiding the marks and the legend leaves the axis as the only place the point label Pears
		// could be drawn, so its absence shows that the custom items replaced the computed labels.
		bar.getMarks().setVisible(false);
		chart.getLegend().setVisible(false);
		List<String> drawn = recordTexts(chart.getChart());
		labels(chart, bottom);
		assertTrue(drawn.contains("Middle"));
		assertFalse(drawn.contains("Outside"));
		assertFalse(drawn.contains("Pears"));
	}

	@Test
	void oppositeAlignmentMovesVerticalLabelsToTheFarEdge() {
		// Labels from 500 to 5000 differ in width, so right-aligned labels start at different x.
		TChart chart = chart(500, 5000);
		Axis left = chart.getAxes().getLeft();
		List<Integer> defaultStarts = labelStarts(chart, left);
		left.getLabels().setAlign(AxisLabelAlign.OPPOSITE);
		List<Integer> oppositeStarts = labelStarts(chart, left);

		// default: right-aligned against the axis, so short labels start further right;
		// opposite: left-aligned at the far edge, so all start at the same x
		assertTrue(defaultStarts.stream().distinct().count() > 1);
		assertEquals(1, oppositeStarts.stream().distinct().count());
		// The shared start of the opposite labels is no further right than any default start, so
		// they sit at the outer edge.
		assertTrue(oppositeStarts.get(0) <= defaultStarts.stream().min(Integer::compare).get());
	}

	/** The left x of each label of the axis, as drawn. */
	private static List<Integer> labelStarts(TChart chart, Axis axis) {
		List<Integer> starts = new ArrayList<>();
		List<String> texts = new ArrayList<>();
		// The legend is hidden so that a legend text equal to a label text is not measured.
		chart.getLegend().setVisible(false);
		// textOut gets an anchor x that depends on the alignment; this turns it into the left
		// edge: centered text starts half its width earlier, far-aligned text its whole width
		// earlier.
		chart.getChart().setGraphics3D(new Graphics3DAWT(chart.getChart()) {
			public void textOut(int x, int y, String text) {
				// Only texts that the axis reported as labels are measured.
				if (texts.contains(text)) {
					int width = textWidth(text);
					if (getTextAlign() == StringAlignment.CENTER) {
						starts.add(x - width / 2);
					} else if (getTextAlign() == StringAlignment.FAR) {
						starts.add(x - width);
					} else {
						starts.add(x);
					}
				}
				super.textOut(x, y, text);
			}
		});
		// During the first paint the list of texts is still empty, so nothing is measured; the
		// second paint measures the labels that the first one found.
		texts.addAll(labels(chart, axis));
		starts.clear();
		chart.getChart().image(400, 300);
		return starts;
	}

	@Test
	void customAxesScaleTheirOwnSeriesOverTheirOwnSpan() {
		TChart chart = chart(1, 2, 3);
		Line big = new Line(chart.getChart());
		big.add(new double[] { 1000, 5000, 3000 });
		Axis custom = new Axis(false, false, chart.getChart());
		chart.getAxes().getCustom().add(custom);
		big.setCustomVertAxis(custom);
		// The custom axis takes the span from 50 percent on, and the left axis ends at 50 percent,
		// so the two split the height without overlap.
		custom.setStartPosition(50);
		custom.setRelativePosition(50);
		chart.getAxes().getLeft().setEndPosition(50);

		List<String> texts = labels(chart, custom);
		assertEquals("5,000", texts.get(0).replace('.', ','));
		assertEquals("1,000", texts.get(texts.size() - 1).replace('.', ','));
		// The big series is scaled on the custom axis only, so the left axis still ends at 3.
		assertEquals(3, chart.getAxes().getLeft().getMaximum());
		// 5000 maps to the custom axis's start pixel and 1000 to its end, and its start is the
		// left axis's end pixel.
		assertEquals(custom.iStartPos, custom.calcYPosValue(5000));
		assertEquals(chart.getAxes().getLeft().iEndPos, custom.iStartPos);
		assertEquals(custom.iEndPos, custom.calcYPosValue(1000));

		// its labels are drawn beside its own line, halfway across the chart
		List<Integer> starts = labelStarts(chart, custom);
		int middle = chart.getChart().getChartRect().x + chart.getChart().getChartRect().width / 2;
		// There is one measured start for each label.
		assertEquals(texts.size(), starts.size());
		for (int start : starts) {
			// Each label starts right of the left axis and left of the middle of the chart
			// rectangle.
			assertTrue(start > chart.getAxes().getLeft().getPosAxis() && start < middle, starts.toString());
		}
	}
}
