/*
 * Tests build series on fresh charts and check their X and Y value lists, along with the labels,
 * colours and statistics, after points are added, deleted, sorted, reordered or set to null. The
 * helper values copies only the live part of a list's backing array. The helper points builds a
 * Points series whose X order is chosen before any point goes in. Label storage is also tested on
 * its own through StringList.
 */
package com.talverex.teechart.styles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Value lists of a series: adding (in X order), deleting, sorting and ordering, nulls and the
 * labels that follow the points.
 */
class ValueListTest {

	/**
	 * Copies only the first count entries of the public array, so spare slots past count never
	 * reach an assertion.
	 */
	private static double[] values(ValueList list) {
		return Arrays.copyOf(list.value, list.count);
	}

	/**
	 * The order is set while the series is still empty, so every later add follows it.
	 */
	private static Series points(ValueListOrder xOrder) {
		Points series = new Points(new TChart().getChart());
		series.getXValues().setOrder(xOrder);
		return series;
	}

	@Test
	void pointsAddedOutOfOrderAreInsertedInXOrderWithTheirLabels() {
		Line line = new Line(new TChart().getChart());
		line.add(5, 50, "five");
		line.add(1, 10, "one");
		line.add(3, 30, "three");
		// A second point at X 3 goes after the first one, so equal X values keep the order they
		// were added in.
		line.add(3, 31, "three again");

		assertArrayEquals(new double[] { 1, 3, 3, 5 }, values(line.getXValues()));
		assertArrayEquals(new double[] { 10, 30, 31, 50 }, values(line.getYValues()));
		assertEquals(Arrays.asList("one", "three", "three again", "five"), line.getLabels());
		assertEquals(10, line.getYValues().getMinimum());
		assertEquals(50, line.getYValues().getMaximum());
		// The total is the sum of Y: 10 + 30 + 31 + 50 = 121.
		assertEquals(121, line.getYValues().getTotal());

		Series descending = points(ValueListOrder.DESCENDING);
		descending.add(1, 1);
		descending.add(9, 9);
		descending.add(4, 4);
		assertArrayEquals(new double[] { 9, 4, 1 }, values(descending.getXValues()));
		assertArrayEquals(new double[] { 9, 4, 1 }, values(descending.getYValues()));

		Series unordered = points(ValueListOrder.NONE);
		unordered.add(5, 50);
		unordered.add(1, 10);
		// With no order, points stay in the order they were added, 5 then 1.
		assertArrayEquals(new double[] { 5, 1 }, values(unordered.getXValues()));
	}

	@Test
	void listsGrowPastTheirStorageAndKeepStatisticsCurrent() {
		Bar bar = new Bar(new TChart().getChart());
		for (int t = 0; t < 500; t++) {
			bar.add(t);
		}
		assertEquals(500, bar.getCount());
		assertEquals(499, bar.getYValues().getLast());
		// 0 + 1 + ... + 499 = 499 * 500 / 2 = 124750.
		assertEquals(499 * 500 / 2, bar.getYValues().getTotal());

		// Index 0 held 0, so overwriting it with -1000 lowers the total by exactly 1000, to
		// 123750, and makes -1000 the minimum.
		bar.getYValues().setValue(0, -1000);
		assertEquals(-1000, bar.getYValues().getMinimum());
		assertEquals(499 * 500 / 2 - 1000, bar.getYValues().getTotal());
		bar.clear();
		assertEquals(0, bar.getCount());
		assertEquals(0, bar.getYValues().getTotal());
	}

	@Test
	void deletedPointsTakeTheirLabelsAndColorsAlongAndAreNotLocated() {
		Bar bar = new Bar(new TChart().getChart());
		String[] names = { "a", "b", "c", "d", "e", "f" };
		for (int t = 0; t < names.length; t++) {
			bar.add(t * 10, names[t], new Color(t, t, t));
		}

		// Two points are removed from index 1, namely b and c (10 and 20), so the colour now at
		// index 1 is the one that was added with d.
		bar.delete(1, 2);
		assertEquals(4, bar.getCount());
		assertArrayEquals(new double[] { 0, 30, 40, 50 }, values(bar.getYValues()));
		assertEquals(Arrays.asList("a", "d", "e", "f"), bar.getLabels());
		assertEquals(new Color(3, 3, 3), bar.getColors().getColor(1));

		bar.delete(0);
		assertArrayEquals(new double[] { 30, 40, 50 }, values(bar.getYValues()));
		assertEquals(Arrays.asList("d", "e", "f"), bar.getLabels());

		// Removes e and f at indices 1 and 2, so only d is left.
		bar.delete(1, 2, true);
		assertArrayEquals(new double[] { 0 }, values(bar.getXValues()));
		assertEquals(Arrays.asList("d"), bar.getLabels());
		// locate finds only the values of the points left, not those deleted from the storage
		assertEquals(0, bar.getYValues().locate(30));
		assertEquals(-1, bar.getYValues().locate(50));
	}

	@Test
	void sortingMovesEveryListLabelAndColorTogether() {
		Series series = points(ValueListOrder.NONE);
		series.add(5, 50, "five", Color.RED);
		series.add(1, 10, "one", Color.GREEN);
		series.add(3, 30, "three", Color.BLUE);

		series.getXValues().setOrder(ValueListOrder.ASCENDING);
		series.getXValues().sort();
		assertArrayEquals(new double[] { 1, 3, 5 }, values(series.getXValues()));
		assertArrayEquals(new double[] { 10, 30, 50 }, values(series.getYValues()));
		assertEquals(Arrays.asList("one", "three", "five"), series.getLabels());
		assertEquals(Color.GREEN, series.getColors().getColor(0));

		series.getXValues().setOrder(ValueListOrder.DESCENDING);
		series.getXValues().sort();
		assertArrayEquals(new double[] { 50, 30, 10 }, values(series.getYValues()));

		// sorting by label renumbers X as a plain sequence
		series.sortByLabels();
		assertEquals(Arrays.asList("five", "one", "three"), series.getLabels());
		assertArrayEquals(new double[] { 50, 10, 30 }, values(series.getYValues()));
		assertArrayEquals(new double[] { 0, 1, 2 }, values(series.getXValues()));

		// an ordered mandatory list is sorted by checkOrder, the other list renumbered
		Series ordered = points(ValueListOrder.NONE);
		ordered.getYValues().setOrder(ValueListOrder.ASCENDING);
		// The arrays and counts are written directly, without add, so checkOrder starts from
		// unsorted data.
		ordered.getYValues().value = new double[] { 7, 2, 9, 4 };
		ordered.getYValues().count = 4;
		ordered.getXValues().value = new double[] { 3, 3, 3, 3 };
		ordered.getXValues().count = 4;
		ordered.checkOrder();
		// Y ends up ascending, 2, 4, 7, 9, and the unordered X list becomes 0 to 3.
		assertArrayEquals(new double[] { 2, 4, 7, 9 }, values(ordered.getYValues()));
		assertArrayEquals(new double[] { 0, 1, 2, 3 }, values(ordered.getXValues()));
	}

	@Test
	void nullPointsKeepTheirPlace() {
		Bar bar = new Bar(new TChart().getChart());
		bar.add(3);
		bar.addNull();
		bar.add(7);
		// Marks an existing point as null while keeping its value, 7.
		bar.setNull(2);

		assertEquals(3, bar.getCount());
		assertFalse(bar.isNull(0));
		assertTrue(bar.isNull(1));
		assertTrue(bar.isNull(2));
		assertEquals(7, bar.getYValues().getValue(2));
	}

	@Test
	void stringListsReadMissingLabelsAsEmptyAndPadOnWrite() {
		StringList labels = new StringList(new String[] { "a", "b", "c", "d" });
		// The expected list a, d shows that this call removes both b and c.
		labels.removeRange(1, 2);
		assertEquals(Arrays.asList("a", "d"), labels);

		// Index 5 is past the size of 2, and reading it gives "" instead of failing.
		assertEquals("", labels.getString(5));
		// Writing to index 4 fills indices 2 and 3 with empty strings first.
		labels.setString(4, "x");
		assertEquals(Arrays.asList("a", "d", "", "", "x"), labels);
		// Inserting at 7 also fills 5 and 6 with empty strings.
		labels.insert(7, "y");
		assertEquals("y", labels.getString(7));
		// Swaps "a" at 0 with "x" at 4.
		labels.exchange(0, 4);
		assertEquals(Arrays.asList("x", "d", "", "", "a", "", "", "y"), labels);
	}

	/** Deleting bubbles, one or a range, removes their radii too, so the radius list keeps aligned. */
	@Test
	void deletedBubblesTakeTheirRadiiAlong() {
		Bubble bubble = new Bubble(new TChart().getChart());
		for (int t = 1; t <= 4; t++)
			bubble.add(t, t, 10 * t);
		bubble.delete(0);
		// The radii were 10, 20, 30 and 40, and deleting index 0 leaves 20, 30, 40.
		assertArrayEquals(new double[] { 20, 30, 40 }, values(bubble.getValueList(2)), "one deleted");
		bubble.delete(0, 2);
		assertArrayEquals(new double[] { 40 }, values(bubble.getValueList(2)), "two deleted");
	}

	/** A label added with a point stays on that point, whether X is unordered or ordered. */
	@Test
	void labelsStayOnTheirPoints() {
		Line unordered = new Line(new TChart().getChart());
		unordered.getXValues().setOrder(ValueListOrder.NONE);
		unordered.add(1, 5);
		unordered.add(2, 6, "b");
		assertEquals("b", unordered.getLabels().getString(1));

		Line ordered = new Line(new TChart().getChart());
		ordered.add(5, 1, "five");
		ordered.add(1, 2);
		// X 1 sorts before 5, so "five" moves to index 1 and the point added without a label reads
		// as "".
		assertEquals(Arrays.asList("", "five"), ordered.getLabels());
	}
}
