/*
 * Fills Bar and Line series from JDBC result sets over a three-row H2 table that is built before
 * each test and dropped after it. It checks that the named columns become Y values, X values that
 * are dates, labels and colors. It also checks that a scrollable result set can be read again, and
 * that a source which is not a result set is refused.
 */
package com.talverex.teechart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talverex.teechart.TChart;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Line;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 9: a series fills from a JDBC ResultSet set as its data source (an in-memory H2 database).
 */
class DataSourceTest {

	private Connection db;

	@BeforeEach
	void createTable() throws Exception {
		// The in-memory H2 database is named, so the statements of one test share it through this
		// connection.
		db = DriverManager.getConnection("jdbc:h2:mem:sales");
		db.createStatement().execute(
				"create table sales(region varchar(20), amount double, sold date, rgb int)");
		PreparedStatement insert = db.prepareStatement("insert into sales values(?, ?, ?, ?)");
		// Three rows, each with a region, an amount, a date and an rgb int, one day apart from
		// 2020-01-01.
		Object[][] rows = { { "north", 12.5, "2020-01-01", 0xff0000 },
				{ "south", 7.0, "2020-01-02", 0x00ff00 }, { "east", 3.25, "2020-01-03", 0x0000ff } };
		for (Object[] row : rows) {
			insert.setString(1, (String) row[0]);
			insert.setDouble(2, (Double) row[1]);
			insert.setDate(3, Date.valueOf((String) row[2]));
			insert.setInt(4, (Integer) row[3]);
			insert.executeUpdate();
		}
	}

	@AfterEach
	void dropTable() throws Exception {
		// Dropping the table before closing keeps the next test's create table from meeting this
		// one's rows.
		db.createStatement().execute("drop table sales");
		db.close();
	}

	/** Rows come in another order than the dates: each point keeps its own label and color. */
	@Test
	void resultSetFillsValuesLabelsAndColors() throws Exception {
		Bar bar = new Bar(new TChart().getChart());
		// H2 reports unquoted column names in upper case, so the members name them that way.
		bar.getYValues().setDataMember("AMOUNT");
		bar.getXValues().setDataMember("SOLD");
		bar.setLabelMember("REGION");
		bar.setColorMember("RGB");
		// The result set is scrollable and read-only, so it can be moved back to its first row
		// later.
		Statement st = db.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
				ResultSet.CONCUR_READ_ONLY);
		// Ordered by amount, the rows come as east, south, north, yet the points end up by date,
		// with north on 2020-01-01 first and east on 2020-01-03 last, and each keeps its own
		// label, amount and color.
		bar.setDataSource(st.executeQuery("select * from sales order by amount"));

		assertEquals(3, bar.getCount());
		// A date column makes the X values date-times.
		assertTrue(bar.getXValues().getDateTime());
		// days since 30 December 1899
		assertEquals(43831, bar.getXValues().getValue(0));
		assertEquals(43833, bar.getXValues().getValue(2));
		String[] labels = { "north", "south", "east" };
		double[] amounts = { 12.5, 7.0, 3.25 };
		Color[] colors = { new Color(0xff0000), new Color(0x00ff00), new Color(0x0000ff) };
		for (int t = 0; t < 3; t++) {
			assertEquals(labels[t], bar.getLabels().getString(t));
			assertEquals(amounts[t], bar.getYValues().getValue(t));
			assertEquals(colors[t].getRGB(), bar.getValueColor(t).getRGB());
		}

		// A scrollable result set is read again from its first row.
		bar.checkDataSource();
		// Reading the source again gives 3 points, not 6, so the refill replaces the points
		// instead of adding to them.
		assertEquals(3, bar.getCount());
	}

	@Test
	void withoutAColumnXCountsThePointsAndOtherSourcesAnswerFalse() throws Exception {
		Line line = new Line(new TChart().getChart());
		line.getYValues().setDataMember("AMOUNT");
		// With no X member, the X values are the point indices: the third point has X 2 and the
		// third row's amount, 3.25.
		line.setDataSource(db.createStatement().executeQuery("select amount from sales"));
		assertEquals(3, line.getCount());
		assertEquals(2, line.getXValues().getValue(2));
		assertEquals(3.25, line.getYValues().getValue(2));

		Line other = new Line(new TChart().getChart());
		other.add(4);
		// With a plain string as source, tryRefreshData answers false and the point added by hand
		// stays.
		other.setDataSource("not a result set");
		assertFalse(DataSeriesSource.tryRefreshData(other));
		assertEquals(1, other.getCount());
	}
}
