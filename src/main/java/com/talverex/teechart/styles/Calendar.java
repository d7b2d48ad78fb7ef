package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.events.DateTimeResolver;
import com.talverex.teechart.events.DefaultResolvers;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Cursor;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.GregorianCalendar;

import javax.swing.JButton;

/**
 * A Series type that displays a Calendar.
 */
public class Calendar extends Series {

	/** 
	 * Resolves the date that is displayed when a new date is set with {@link #setDate}.
	 */
	protected transient DateTimeResolver customDate;

	// This method is used internally to restore a default custom date resolver
	// after deserialization.
	protected Object readResolve() {
		// customDate is transient, so it is null after deserialization and must be set before
		// setDate() is used.
		customDate = DefaultResolvers.DATETIME_RESOLVER;

		return super.readResolve();
	}

	/**
	 * Allows a custom DateTimeResolver to be assigned. The custom resolver calculates the date
	 * to display from the date passed to {@link #setDate}. Set to null to restore the default
	 * resolver.
	 * @see DateTimeResolver
	 */
	public void setDateTimeResolver(DateTimeResolver dateTimeResolver) {
		if (dateTimeResolver != null)
			customDate = dateTimeResolver;
		else
			removeDateTimeResolver();
	}

	/**
	 * Restores the default {@link DateTimeResolver}.
	 */
	public void removeDateTimeResolver() {
		customDate = DefaultResolvers.DATETIME_RESOLVER;
	}

	private DateTime currentDate = DateTime.getNow();

	public int dayOneRow;
	public int dayOneColumn;

	private CalendarCell days;
	private CalendarCellUpper months;
	private CalendarCell sunday;
	private CalendarCell today;
	private CalendarCell trailing;
	private CalendarCellUpper weekDays;
	private final transient int daysPerWeek = 7;
	
	private int firstDayOfWeek; // 1 to 7 as Calendar.SUNDAY ... Calendar.SATURDAY

	private final transient int maxRows = daysPerWeek + 1;

	private JButton nextMonthButton = new JButton();

	private JButton previousMonthButton = new JButton();

	private Menu popupMenu;

	private ChartPen pen;

	private final class NextDayData {
		int dayNumber;
		int column;
		int row;
	}

	public final class CalendarCellUpper extends CalendarCell {
		private boolean upperCase;

		private String format = "";

		public CalendarCellUpper() {
			super();
		}

		public CalendarCellUpper(Calendar series) {
			super(series);
			this.series = series;
		}

		public boolean getUpperCase() {
			return upperCase;
		}

		public void setUpperCase(boolean value) {
			upperCase = setBooleanProperty(upperCase, value);
		}

		public String getFormat() {
			return format;
		}

		public void setFormat(String value) {
			format = setStringProperty(format, value);
		}
	}

	public class CalendarCell extends TextShape {

		public Calendar series;

		public CalendarCell() {
			super(null);
		}

		public CalendarCell(Calendar series) {
			super(series.chart);
			this.series = series;
		}
	}

	/**
	 * Creates a new default Calendar with all default properties,
	 * and without a {@link TChart} object to which to add the series.
	 */
	public Calendar() {
		this(null);
	}

	/**
	 * Creates a new default Calendar with all default properties,
	 * assigned as a new Series to the passed TChart object.
	 */
	public Calendar(IBaseChart chart) {
		super(chart);

		// The first day of the week is taken from the default locale at construction and is not
		// serialized.
		firstDayOfWeek = new GregorianCalendar().getFirstDayOfWeek();

		calcVisiblePoints = false;
		setShowInLegend(false);

		add();

		currentDate = DateTime.getNow();

		weekDays = new CalendarCellUpper(this);
		weekDays.getPen().setVisible(false);
		weekDays.setFormat("E");

		months = new CalendarCellUpper(this);
		months.setTransparent(true);
		months.setFormat("MMMM, yyyy");

		days = new CalendarCell(this);
		days.setTransparent(true);

		today = new CalendarCell(this);
		today.getShadow().setVisible(false);
		today.getFont().setColor(Color.WHITE);
		today.setColor(Color.BLUE);

		sunday = new CalendarCell(this);
		sunday.getShadow().setVisible(false);
		sunday.setColor(Color.RED);
		sunday.getFont().setColor(Color.WHITE);

		trailing = new CalendarCell(this);
		trailing.setTransparent(true);
		trailing.getFont().setColor(Color.DARK_GRAY);

		this.getMarks().getBrush().setColor(Color.GOLD);
		useSeriesColor = false;
		// Calls readResolve() so the default date resolver is installed for newly built series as
		// well.
		readResolve();
		this.useAxis = false;
	}

	/**
	 * Returns the pen used to draw the calendar grid.
	 */
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);
		return pen;
	}

	/**
	 * Returns the current {@link DateTime} displayed by the {@link Calendar} series.
	 */
	public DateTime getDate() {
		return currentDate;
	}

	/**
	 * Sets the current {@link DateTime} to be displayed by the {@link Calendar} series.
	 */
	public void setDate(DateTime value) {
		// The resolver can change or keep the requested date; a redraw happens only when a
		// different DateTime object comes back.
		DateTime v = customDate.getDate(this, value);

		if (v != currentDate) {
			currentDate = v;
			invalidate();
		}
	}

	protected void drawCell(CalendarCell cell, int column, int row, String s) {

		int fontHeight = chart.getGraphics3D().getFontHeight();
		int x = columnX(column - 0.5);
		// Centers the text on the cell middle, half a row and column back from the cell's far
		// edge, and raises it by half the font height.
		int y = rowY(row - 0.5) - fontHeight / 2;

		if (cell.getShadow().getVisible()) {
			x -= cell.getShadow().getWidth() / 2;
			y -= cell.getShadow().getHeight() / 2;
		}

		chart.getGraphics3D().textOut(x, y, s);
	}

	/**
	 * Checks for mouse input and selects the clicked date when the left mouse button is pressed
	 * within the {@link Calendar} series.
	 * @param event Mouse event
	 */
	public Cursor mouseEvent(MouseEvent event, Cursor currCursor) {
		Cursor result = currCursor;

		if (event.getID() == MouseEvent.MOUSE_PRESSED && event.getButton() == MouseEvent.BUTTON1) {
			if (event.getClickCount() == 1) {
				checkClick(event.getPoint());
			}
		}

		return result;
	}

	/**
	 * Modifies the way that the Calendar will be painted in the gallery bitmaps.
	 */
	@Override
	public void prepareForGallery(boolean IsEnabled) {
		super.prepareForGallery(IsEnabled);

		getPen().setVisible(false);

		getDays().getFont().setSize(6);
		getMonths().setVisible(false);
		getWeekDays().getFont().setSize(5);
		getWeekDays().getShadow().setVisible(false);

		getSunday().getFont().setSize(6);
		getToday().getFont().setSize(6);

		getTrailing().setVisible(false);

		getNextMonthButton().setVisible(false);
		getPreviousMonthButton().setVisible(false);
	}

	public CalendarCell getDays() {
		return days;
	}

	public CalendarCellUpper getWeekDays() {
		return weekDays;
	}

	public CalendarCellUpper getMonths() {
		return months;
	}

	public CalendarCell getToday() {
		return today;
	}

	public CalendarCell getSunday() {
		return sunday;
	}

	public CalendarCell getTrailing() {
		return trailing;
	}

	public JButton getNextMonthButton() {
		return nextMonthButton;
	}

	public JButton getPreviousMonthButton() {
		return previousMonthButton;
	}

	private int columnX(double column) {
		// Column 0 is the left axis edge and column 7 the right edge, so column c spans
		// columnX(c-1) to columnX(c).
		return getHorizAxis().iStartPos + MathUtils.round(column * getHorizAxis().iAxisSize / daysPerWeek);
	}

	private int rowY(double row) {
		return getVertAxis().iStartPos + MathUtils.round(row * getVertAxis().iAxisSize / getRows());
	}

	@Override
	protected int numSampleValues() {
		return 1;
	}

	/**
	 * Tells whether the passed mouse position coordinates are inside the clickable area
	 * of the calendar.
	 * @param x
	 * @param y
	 * @return 0 if x,y is inside the Calendar bounds. -1 otherwise.
	 */
	public int clicked(int x, int y) {
		if (this.getActive() && getClickableArea().contains(x, y))
			return 0;
		else
			return -1;
	}

	public Rectangle rectCell(int column, int row) {
		return Rectangle.fromLTRB(columnX(column - 1) + 1, rowY(row - 1) + 1, columnX(column), rowY(row));
	}

	private void placeButton(JButton button, String s, int x) {
		button.setText(s);
		button.setRolloverEnabled(true);
		// The button is added to the chart's control only once, and only when a parent exists.
		if (button.getParent() == null && chart != null && chart.getParent() != null)
			chart.getParent().getControl().add(button);

		button.setLocation(x, 6);
		button.setVisible(true);
		button.updateUI();
	}

	public void monthClick(Object sender) {
		if (sender == nextMonthButton)
			nextMonth();
		else
			previousMonth();
	}

	@Override
	public void setActive(boolean value) {
		super.setActive(value);
		// Button visibility follows getVisible(), not the value just passed in.
		nextMonthButton.setVisible(getVisible()); // only if the series is visible
		previousMonthButton.setVisible(getVisible()); // only if the series is visible
	}

	@Override
	public void setChart(IBaseChart value) {
		super.setChart(value);

		days.setChart(this.chart);
		weekDays.setChart(this.chart);
		months.setChart(this.chart);
		today.setChart(this.chart);
		sunday.setChart(this.chart);
		trailing.setChart(this.chart);
		
		placeButton(nextMonthButton, ">", 30);
		placeButton(previousMonthButton, "<", 6);
	}

	private Rectangle getClickableArea() {
		Rectangle result = new Rectangle();

		result.x = getHorizAxis().iStartPos;
		result.width = getHorizAxis().iEndPos - result.x;
		result.y = getVertAxis().iStartPos;
		result.height = getVertAxis().iEndPos - result.y;

		// One row height is axis size over maxRows (8); each visible header row pushes the
		// clickable top down by one row.
		int row = MathUtils.round(getVertAxis().iAxisSize / maxRows);

		if (getWeekDays().getVisible())
			result.y += row;

		if (getMonths().getVisible())
			result.y += row;

		return result;
	}

	private void drawGrid() {
		
		if (getPen().getVisible()) {	
			
			int first = (getWeekDays().getVisible() ? 1 : 0) + (getMonths().getVisible() ? 1 : 0);
	
			IGraphics3D graphics3D = chart.getGraphics3D();
			graphics3D.setPen(this.pen);
			
			int i;
			for (i = 0; i <= daysPerWeek; i++)
				graphics3D.verticalLine(columnX(i), rowY(first), getVertAxis().iEndPos, getStartZ());
	
			for (i = first; i <= getRows(); i++)
				graphics3D.horizontalLine(getHorizAxis().iStartPos, getHorizAxis().iEndPos, rowY(i), getStartZ());
		
		}
	}

	private void drawCellRect(CalendarCell cell, Rectangle r) {
		if (cell.getShadow().getVisible()) {
			r.height -= cell.getShadow().getHeight();
			r.width -= cell.getShadow().getWidth();
		}
		cell.drawRectRotated(chart.getGraphics3D(), r, 0, getStartZ());
		cell.setShapeBounds(r);
	}

	private void drawDayCell(CalendarCell day, int column, int row, int dayNumber) {
		if (day.getVisible()) {
			drawCellRect(day, rectCell(column, row));

			// use day cell font
			chart.getGraphics3D().setFont(day.getFont());
			chart.getGraphics3D().setTextAlign(StringAlignment.CENTER);

			drawCell(day, column, row, Integer.toString(dayNumber));
		}
	}

	private void advance(NextDayData data) {
		data.dayNumber++;
		data.column++;
		// Wraps to column 1 of the next row after the seventh column.
		if (data.column > daysPerWeek) {
			data.column = 1;
			data.row++;
		}
	}

	/**
	 * The grid has up to 8 rows, 6 of days plus the month title and weekday names; each hidden
	 * header removes one.
	 */
	public int getRows() {
		int result = maxRows;
		if (!weekDays.getVisible())
			result--;
		if (!months.getVisible())
			result--;

		return result;
	}

	/**
	 * This method is an override, which provides the painting procedure of the Calendar
	 * series.
	 */
	protected void draw() {
		NextDayData data = new NextDayData();

		super.draw();

		int i;

		IGraphics3D graphics3D = chart.getGraphics3D();

		if (getWeekDays().getVisible()) {
			graphics3D.setFont(getWeekDays().getFont());
			graphics3D.setTextAlign(StringAlignment.CENTER);

			int weekDaysRow;

			weekDaysRow = 1;

			if (getMonths().getVisible())
				weekDaysRow++;

			for (i = 1; i <= daysPerWeek; i++) {
				drawCellRect(getWeekDays(), rectCell(i, weekDaysRow));
				
				// February 1970 (the 1st is a Sunday) supplies a sequence of weekdays whose labels
				// start from firstDayOfWeek; the format string decides the text shown.
				String s = new DateTime(1970, 2,  i + firstDayOfWeek - 1).toString(getWeekDays().getFormat());
				
				if (getWeekDays().getUpperCase())
					s = s.toUpperCase();

				drawCell(getWeekDays(), i, weekDaysRow, s);
			}
		}

		if (getMonths().getVisible()) {
			// paint months
			graphics3D.setFont(getMonths().getFont());
			graphics3D.setTextAlign(StringAlignment.CENTER);
			Rectangle r = getClickableArea();
			// The title spans the area of row 1 across the full clickable width, measured from the
			// bottoms of row 0 and row 1.
			r.y = rectCell((daysPerWeek + 1) / 2, 0).getBottom();
			r.height = rectCell((daysPerWeek + 1) / 2, 1).getBottom() - r.y;
			drawCellRect(getMonths(), r);
			
			String s = getDate().toString(getMonths().getFormat());
			
			if (getMonths().getUpperCase())
				s = s.toUpperCase();

			drawCell(getMonths(), (daysPerWeek + 1) / 2, 1, s);
		}

		int year = getDate().getYear();
		int month = getDate().getMonth();
		int currentDay = getDate().getDay();

		int dayNumber;

		// Calculate the first day of the selected month
		DateTime dt = new DateTime(year, month, 1);

		// Calculate the column offset of the first day of the month,
		// taking firstDayOfWeek into account
		i = dt.getDayOfWeek();

		if (i == 0)
			i = 7;

		// Shifts the weekday (Sunday=1..Saturday=7) so that firstDayOfWeek lands in column 1; e.g.
		// with firstDayOfWeek 2 (Monday) a Wednesday (4) gives (4+5-1)%7+1 = 2, the second column
		// of the row.
		i = i + (7 - firstDayOfWeek) - 1;
		i= i % 7;

		i++;

		// Holds the column just before day 1: advance() runs before the first day is drawn, so the
		// 1st lands one cell further on, which can wrap to the next row.
		int column = i;
		
		int row = 1;
		if (getWeekDays().getVisible())
			row++;

		if (getMonths().getVisible())
			row++;

		// Save first day row and column
		dayOneRow = row;
		dayOneColumn = column;

		// Get number of days in current month
		int daysInMonth = DateTime.getDaysInMonth(year, month);

		// paint the trailing days of the previous month
		if (getTrailing().getVisible() && column > 1) {
			i = month - 1;
			int y = year;
			if (i == 0) {
				i = 12;
				y--;
			}

			int prevDaysInMonth = DateTime.getDaysInMonth(y, i);
			// The loop stops at column inclusive; with column 3 and a 30-day previous month it
			// draws 28, 29 and 30 in columns 1 to 3, the first cells before day 1.
			for (int j = 1; j <= column; j++)
				drawDayCell(getTrailing(), j, row, prevDaysInMonth - (column - j));
		}

		// Save last pos
		data.column = column;
		data.row = row;

		// fill dates of the month, the first day follows the saved position
		do {
			advance(data);

			dayNumber = data.dayNumber;
			column = data.column;
			row = data.row;

			if ((dayNumber == currentDay) && getToday().getVisible()) {
				drawDayCell(getToday(), column, row, dayNumber);
			} else {
				// A getDayOfWeek() of 1 picks the sunday cell style; the today style takes
				// precedence when both apply.
				if (new DateTime(year, month, dayNumber).getDayOfWeek() == 1)
					drawDayCell(getSunday(), column, row, dayNumber);
				else
					drawDayCell(getDays(), column, row, dayNumber);
			}

		} while (dayNumber < daysInMonth);

		// Save last pos
		data.column = column++;
		data.row = row;

		// fill rest of days, starting at the cell after the last day of the month
		if (getTrailing().getVisible() && ((column <= daysPerWeek) || (row < getRows()))) {
			month++;

			// Resets to 0 so the next advance() gives day 1 of the next month, placed in the cell
			// after the month's last day.
			data.dayNumber = 0;
			advance(data);

			dayNumber = data.dayNumber;
			column = data.column;
			row = data.row;

			// Fills trailing cells until the last grid row is complete; getRows() is the bottom
			// row number once header rows are counted.
			while ((column <= daysPerWeek) && (row <= getRows())) {
				drawDayCell(getTrailing(), column, row, dayNumber);
				advance(data);

				dayNumber = data.dayNumber;
				column = data.column;
				row = data.row;
			}
		}

		if (getPen().getVisible())
			drawGrid();
	}

	/**
	 * Returns the string "CalendarSeries" in the currently defined local language string array used
	 * by {@link Language.getString}
	 * @return String
	 */
	public String getDescription() {
		return Language.getString("CalendarSeries");
	}

	protected void checkClick(int column, int row) {
	}

	protected void checkClick(Point point) {
		if (!getMonths().getShapeBounds().contains(point))
			if (clicked(point) == 0)
				setDate(cellDate(1 + (point.x - getHorizAxis().iStartPos) / (getHorizAxis().iAxisSize / getColumns()),
						1 + (point.y - getVertAxis().iStartPos) / (getVertAxis().iAxisSize / getRows())));

		// Always cancels further mouse handling by the chart, even for clicks outside the grid.
		this.chart.setCancelMouse(true);
	}

	protected DateTime cellDate(int column, int row) {
		DateTime result = getDate();

		int year = result.getYear();
		int month = result.getMonth();
		int day = result.getDay();

		// Clicks on the first day row before dayOneColumn map into the previous month, and only
		// while trailing days are shown; otherwise the current date is returned unchanged.
		if (row == dayOneRow) {
			if (column >= dayOneColumn)
				result = new DateTime(year, month, column - dayOneColumn);
			else if (getTrailing().getVisible()) {
				month--;
				if (month == 0) {
					month = 12;
					year--;
				}

				// With dayOneColumn 3 and a 31-day previous month, column 1 gives 31-3+1 = 29.
				day = DateTime.getDaysInMonth(year, month) - dayOneColumn + column;

				result = new DateTime(year, month, day);
			}
		} else if (row > dayOneRow) {
			// Counts days from dayOneColumn; e.g. one row below with dayOneColumn 3 and column 2
			// gives 7+2-3 = 6.
			day = (row - dayOneRow) * daysPerWeek + column - dayOneColumn;

			// Past the end of the month, the day rolls into the next month only when trailing days
			// are shown, otherwise the click leaves the date as it is.
			if (day > DateTime.getDaysInMonth(year, month)) {
				if (getTrailing().getVisible()) {
					day -= DateTime.getDaysInMonth(year, month);
					month++;
					if (month > 12) {
						month = 1;
						year++;
					}
				} else
					return result;
			}
			result = new DateTime(year, month, day);
		}

		return result;
	}

	public int getColumns() {
		return daysPerWeek;
	}

	private void resetToJanuary(Object sender) {

		int year = getDate().getYear();
		int day = getDate().getDay();
		int month = 1;

		int daysInMonth = DateTime.getDaysInMonth(year, month);
		if (day > daysInMonth)
			day = daysInMonth;

		setDate(new DateTime(year, month, day));

	}

	public Menu getPopupMenu() {
		if (popupMenu == null) {
			popupMenu = new PopupMenu();
			for (int i = 1; i <= 12; i++) {
				MenuItem menuItem = new MenuItem();

				menuItem.setLabel(new DateFormatSymbols().getMonths()[i - 1]);
				popupMenu.add(menuItem);
			}
		}

		return popupMenu;
	}

	public void nextMonth() {
		setDate(currentDate.addMonths(1));
	}

	public void previousMonth() {
		setDate(currentDate.addMonths(-1));
	}

	/**
	 * Returns the number of the month of the date currently selected in the calendar (1..12).
	 * @return int. Month number of the currently selected date.
	 */
	public int getMonth() {
		return currentDate.getMonth();
	}
}
