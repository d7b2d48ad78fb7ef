package com.talverex.teechart.data;

import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Fills a series from a data source object that the series does not handle itself: a JDBC
 * ResultSet. Each row becomes a point; each value list takes the column named by its DataMember,
 * the labels the column named by the series' LabelMember and the point colours the column named
 * by its ColorMember.
 */
public final class DataSeriesSource {

	/** Day zero of date-time values (see DateTime). */
	private static final LocalDateTime DAY_ZERO = LocalDateTime.of(1899, 12, 30, 0, 0);

	/**
	 * Holds only static helpers, so no instances are made.
	 */
	private DataSeriesSource() {
	}

	/**
	 * Replaces the points of series with the rows of its data source, when that is a ResultSet.
	 * Answers false, leaving the series as it is, for any other kind of data source. A scrollable
	 * result set is read from its first row; a forward-only one from where its cursor stands.
	 * A database error is thrown on as an IllegalStateException.
	 */
	public static boolean tryRefreshData(Series series) {
		// This check comes before beginUpdate, so any other kind of source leaves the series
		// untouched.
		if (!(series.getDataSource() instanceof ResultSet))
			return false;

		ResultSet rs = (ResultSet) series.getDataSource();

		// The finally keeps beginUpdate and endUpdate paired. If a read fails, the series is left
		// holding the rows read so far.
		series.beginUpdate();
		try {
			series.clear();

			// beforeFirst is not allowed on a forward-only set. On a scrollable set it lets the
			// next refresh read all rows again.
			if (rs.getType() != ResultSet.TYPE_FORWARD_ONLY)
				rs.beforeFirst();

			String labelMember = series.getLabelMember();
			String colorMember = series.getColorMember();
			ValueList xList = series.getXValues();
			ValueList yList = series.getYValues();
			int listCount = series.getValuesLists().size();

			while (rs.next()) {
				// This is the count before this row is added, so it is the 0-based index the new
				// point will get.
				int index = series.getCount();

				// Lists after X and Y are read from their tempValue by add.
				for (int t = 2; t < listCount; t++) {
					ValueList v = series.getValueList(t);
					v.tempValue = readValue(rs, v, 0);
				}

				// Without a column, the position list counts the points; other lists get 0.
				double x = readValue(rs, xList, (xList == series.getNotMandatory()) ? index : 0);
				double y = readValue(rs, yList, (yList == series.getNotMandatory()) ? index : 0);

				// An empty LabelMember gives a null label, and so does an SQL NULL in the column.
				String label = (labelMember.length() == 0) ? null : rs.getString(labelMember);

				Color color = Color.EMPTY;
				if (colorMember.length() != 0) {
					Object c = rs.getObject(colorMember);
					// A number is taken as packed RGB, so 0xFF0000 is red. Any other value goes
					// through Color.decode, which throws NumberFormatException; that exception is
					// outside the SQLException catch.
					if (c instanceof Number)
						color = new Color(((Number) c).intValue());
					else if (c != null)
						color = Color.fromCode(c.toString());
				}

				series.add(x, y, label, color);
			}
		} catch (SQLException e) {
			// The SQLException is kept as the cause, and endUpdate still runs in the finally.
			throw new IllegalStateException(e.getMessage(), e);
		} finally {
			series.endUpdate();
		}

		return true;
	}

	/**
	 * The value of the list's column in the current row; date and time columns give days since
	 * 30 December 1899 and mark the list as date-time. A list with no column, or an SQL NULL,
	 * gives defaultValue.
	 */
	private static double readValue(ResultSet rs, ValueList list, double defaultValue)
			throws SQLException {
		String member = list.getDataMember();
		if (member.length() == 0)
			return defaultValue;

		Object o = rs.getObject(member);
		if (o == null)
			return defaultValue;

		if (o instanceof java.util.Date) {
			// A single date or time value marks the whole list as date-time.
			list.setDateTime(true);
			LocalDateTime time = new Timestamp(((java.util.Date) o).getTime()).toLocalDateTime();
			// The conversion goes through Timestamp in the default time zone. For example, 6 hours
			// after day zero gives 0.25.
			return ChronoUnit.MILLIS.between(DAY_ZERO, time) / 86400000.0;
		}

		if (o instanceof Number)
			return ((Number) o).doubleValue();

		// For any other type the driver converts the value, and it throws SQLException if it
		// cannot.
		return rs.getDouble(member);
	}
}
