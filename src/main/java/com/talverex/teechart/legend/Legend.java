package com.talverex.teechart.legend;

import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TextShapePosition;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Custom3DPalette;
import com.talverex.teechart.styles.Series;

import java.awt.Point;

/**
 * Class that draws a Chart's legend.
 */
public class Legend extends TextShapePosition {
	/**
	 * Size of the check box edge, if the @see CheckBoxes property is true
	 */
	static final int CHECKBOXSIZE = 11;
	/**
	 * Legend Symbol sides offset
	 */
	static final int LEGENDOFF2 = 2;
	/**
	 * Legend Symbol sides offset
	 */
	static final int LEGENDOFF4 = 4;
	/**
	 * Max number of columns in the legend
	 */
	static final int MAXLEGENDCOLUMNS = 2;
	/**
	 * Sentinel returned by hit tests when no legend item is under the point.
	 */
	private static final int noItem = -1;
	/**
	 * Resolved LegendStyle
	 */
	public transient LegendStyle iLegendStyle;

	/**
	 * whether the default column width should be automatically calculated
	 */
	protected boolean columnWidthAuto = true;
	/**
	 * array containing the current width of the columns, if the columnWidthAuto
	 * is false
	 */
	protected int[] columnWidths = new int[10];
	/**
	 * Current starting position/item in the list of legends
	 */
	protected transient int firstValue;
	/**
	 * current last value in the list of legend items
	 */
	protected transient int iLastValue;
	private boolean resizeChart = true;
	private boolean checkBoxes = false;
	private LegendTextStyle textStyle = LegendTextStyle.LEFTVALUE;
	private transient Series series;
	private LegendStyle legendStyle = LegendStyle.AUTO;
	private boolean currentPage = true;
	private int vertSpacing;
	private int horizMargin;
	private int vertMargin;
	private int topLeftPos = 10;
	private LegendAlignment alignment = LegendAlignment.RIGHT;
	private int numColumns; // columns of text to fit
	private int numRows; // rows of text to fit
	private int maxNumRows = 10;
	private boolean fontSeriesColor;
	private boolean inverted;

	private ChartPen dividingLines;

	private LegendTitle title;

	private int borderWidth;

	private transient int symbolWidth;
	private transient boolean columnDrawn;
	private transient int itemCount; // #of lines in Chart legend
	private transient int textX;
	private transient int textY; // Current Y position in Chart legend
	private transient int spaceWidth; // Total text width separation
	/**
	 * Text per displayed row and column, indexed from 0 at firstValue; rebuilt on each paint.
	 */
	private transient String[][] cells = null;
	private transient Series currentSeries; // For Series Color when FontSeriesColor is enabled

	private transient int itemHeight;
	private LegendSymbol symbol;

	private transient int symbolLeft;
	private transient int textLeft;
	private transient int checkBoxLeft;
	private transient int columnsWidth; // the sum of the column widths (column=0..1)
	private transient int legendWidth; // total width for Chart legend

	private ChartPen getBorderPen() {
		return getPen();
	}

	/**
	 * Legend Constructor that takes an instance of an object that implements IBaseChart as
	 * a parameter
	 */
	public Legend(IBaseChart chart) {
		super(chart);
		readResolve();
		getShadow().getBrush().setDefaultColor(Color.BLACK);
		shadow.setDefaultSize(3);
		shadow.setDefaultVisible(true);
	}

	/** {@inheritDoc} */
	protected Object readResolve() {
		iLegendStyle = LegendStyle.AUTO;
		cells = new String[100][10];
		return this;
	}

	/**
	 * Specifies the text style of each legend item in the legend.
	 * @see LegendTextStyle
	 */
	public LegendTextStyle getTextStyle() {
		return textStyle;
	}

	public int getLastValue() {
		return iLastValue;
	}

	/**
	 * Specifies the text style of each legend item in the legend.
	 * @see LegendTextStyle
	 **/
	public void setTextStyle(LegendTextStyle textStyle) {
		if (this.textStyle != textStyle) {
			this.textStyle = textStyle;
			invalidate();
		}
	}

	/**
	 * Specifies the preferred Series will be taken as a reference to generate the
	 * default title of the panel as well as to get the color of the series, as well ad the
	 * style of the symbol used in the legend
	 */
	public Series getSeries() {
		return series;
	}

	/**
	 * Specifies the preferred Series will be taken as a reference to generate the
	 * default title of the panel as well as to get the color of the series, as well ad the
	 * style of the symbol used in the legend
	 */
	public void setSeries(Series series) {
		this.series = series;
		invalidate();
	}

	/**
	 * Sets whether will be a check box in each legend item
	 */
	public boolean getCheckBoxes() {
		return checkBoxes;
	}

	/** {@inheritDoc} */
	public void setChart(IBaseChart chart) {
		super.setChart(chart);
		if (symbol != null) {
			symbol.legend = this;
		}
	}

	/**
	 * Sets whether will be a check box in each legend item
	 * @param value
	 */
	public void setCheckBoxes(boolean value) {
		checkBoxes = setBooleanProperty(checkBoxes, value);
		invalidate();
	}

	/**
	 * Boolean property of the legend Specifies Whether the legend content is
	 * related to the active chart page
	 */
	public boolean getCurrentPage() {
		return currentPage;
	}

	/**
	 * Sets Whether the legend content is related to the active chart page
	 * @param value
	 */
	public void setCurrentPage(boolean value) {
		currentPage = setBooleanProperty(currentPage, value);
	}

	/**
	 * specifies Whether legend item text is drawn with the color of its series
	 */
	public boolean getFontSeriesColor() {
		return fontSeriesColor;
	}

	/**
	 * sets Whether legend item text is drawn with the color of its series
	 */
	public void setFontSeriesColor(boolean value) {
		fontSeriesColor = setBooleanProperty(fontSeriesColor, value);
	}

	/**
	 * Determines if there is a line dividing each legend item
	 */
	public ChartPen getDividingLines() {
		if (dividingLines == null) {
			dividingLines = new ChartPen(chart, Color.BLACK, false);
		}
		return dividingLines;
	}

	/**
	 * Sets if there is a line dividing each legend item
	 **/
	public void setDividingLines(ChartPen dividingLines) {
		this.dividingLines = dividingLines;
	}

	/**
	 * Controls the default symbol displayed in the legend for each Series.
	 */
	public LegendSymbol getSymbol() {
		if (symbol == null) {
			symbol = new LegendSymbol(this);
		}
		return symbol;
	}

	/**
	 * sets the default symbol displayed in the legend for each Series.
	 */
	public void setSymbol(LegendSymbol symbol) {
		this.symbol = symbol;
	}

	/**
	 * specifies If the legend items are inverted in the display order
	 */
	public boolean getInverted() {
		return inverted;
	}

	/**
	 * sets If the legend items are inverted in the display order
	 */
	public void setInverted(boolean value) {
		inverted = setBooleanProperty(inverted, value);
	}

	/**
	 * Specifies where the Legend should be placed in relation to the Chart
	 * region it belongs to.
	 * @see LegendAlignment
	 */
	public LegendAlignment getAlignment() {
		return alignment;
	}

	/**
	 * sets where the Legend should be placed in relation to the Chart region it
	 * belongs to.
	 * @see LegendAlignment
	 */
	public void setAlignment(LegendAlignment alignment) {
		if (this.alignment != alignment) {
			this.alignment = alignment;
			invalidate();
		}
	}

	/**
	 * Returns the width of the column.
	 * 
	 * @param column
	 */
	public int getColumnWidth(int column) {
		if (column < 2) {
			return columnWidths[column];
		} else {
			return -1;
		}
	}

	/**
	 * Sets the width of the column.
	 * 
	 * @param column
	 * @param width
	 * @see Legend#columnWidthAuto
	 */
	public void setColumnWidth(int column, int width) {
		if (column < 2) {
			columnWidths[column] = width;
		}
		invalidate();
	}

	/**
	 * returns whether the default column width should be automatically calculated
	 */
	public boolean getColumnWidthAuto() {
		return columnWidthAuto;
	}

	/**
	 * sets whether the default column width should be automatically calculated
	 */
	public void setColumnWidthAuto(boolean value) {
		columnWidthAuto = setBooleanProperty(columnWidthAuto, value);
	}

	/**
	 * returns the starting value index of the List of Legends<br>
	 * For instance, FirstValue can be equal to 2 if the first two values are
	 * present in the previous page
	 */
	public int getFirstValue() {
		return firstValue;
	}

	/**
	 * sets the starting value index of the List of Legends<br>
	 * For instance, a FirstValue of 2 means that the first two values are
	 * present in the previous page
	 */
	public void setFirstValue(int value) {
		firstValue = setIntegerProperty(firstValue, value);
	}

	/**
	 * Controls whether if the Legend is horizontal, then this property may
	 * indicate the legend's left position with respect to the chart rectangle
	 */
	public int getTopLeftPos() {
		return topLeftPos;
	}

	public void setTopLeftPos(int value) {
		topLeftPos = setIntegerProperty(topLeftPos, value);
	}

	/**
	 * maximum number of rows that can be present in the legend This property
	 * makes the legend size larger if it is set to a value different to zero
	 */
	public int getMaxNumRows() {
		return maxNumRows;
	}

	public void setMaxNumRows(int value) {
		maxNumRows = setIntegerProperty(maxNumRows, value);
	}

	/**
	 * gets the array of text lines displayed in the Legend Panel
	 */
	public String[] getLines() {
		return super.getLines();
	}

	/**
	 * sets the array of text lines displayed in the Legend Panel
	 */
	public void setLines(String[] value) {
		super.setLines(value);
	}

	/**
	 * Gets the text of the legend title
	 * 
	 * @return a String representing the legend title
	 */
	public String getText() {
		return super.getText();
	}

	/**
	 * Sets the text of the legend title
	 * 
	 * @param value
	 *            will be shown as the title of the panel
	 */
	public void setText(String value) {
		super.setText(value);
	}

	/**
	 * Indicates the number of vertical pixels that differentiates a legend item
	 * from another
	 */
	public int getVertSpacing() {
		return vertSpacing;
	}

	/**
	 * Specifies the number of vertical pixels that differentiates a legend item
	 * from another
	 */
	public void setVertSpacing(int value) {
		vertSpacing = setIntegerProperty(vertSpacing, value);
	}

	public int getHorizMargin() {
		return horizMargin;
	}

	public void setHorizMargin(int value) {
		horizMargin = setIntegerProperty(horizMargin, value);
	}

	public int getVertMargin() {
		return vertMargin;
	}

	public void setVertMargin(int value) {
		vertMargin = setIntegerProperty(vertMargin, value);
	}

	/**
	 * If True, the chart rectangle will be resized due to the legend size
	 * Otherwise, the chart size does not depend on the legend properties
	 */
	public boolean getResizeChart() {
		return resizeChart;
	}

	/**
	 * If True, the chart rectangle will be resized due to the legend size
	 * Otherwise, the chart size does not depend on the legend properties
	 */
	public void setResizeChart(boolean value) {
		resizeChart = setBooleanProperty(resizeChart, value);
	}

	private Series getLegendSeries() {
		Series ref = series;
		if (ref == null) {
			return chart.getFirstActiveSeries();
		} else {
			return ref;
		}
	}

	/**
	 * If LegendStyle= lsAuto, the chart decides which content the legend
	 * displays when it is drawn (series, values, etc) Otherwise, the legend is
	 * always drawn with the user defined style
	 * 
	 * @see LegendStyle
	 */
	public LegendStyle getLegendStyle() {
		return legendStyle;
	}

	/**
	 * If LegendStyle= lsAuto, the chart decides which content the legend
	 * displays when it is drawn (series, values, etc) Otherwise, the legend is
	 * always drawn with the user defined style
	 * 
	 * @see LegendStyle
	 */
	public void setLegendStyle(LegendStyle legendStyle) {
		if (this.legendStyle != legendStyle) {
			this.legendStyle = legendStyle;
			updateLegendStyle();
			invalidate();
		}
	}

	/**
	 * This property holds the legend Title attributes, such as
	 * text, color, center alignment, etc
	 */
	public LegendTitle getTitle() {
		if (title == null) {
			title = new LegendTitle(chart);
		}
		return title;
	}

	/** Toggles the active state of the series whose check box was clicked */
	public boolean doMouseDown(Point point) {
		boolean result = false;

		if (hasCheckBoxes()) {
			int seriesIndex = clicked(point);

			if (seriesIndex != -1) {
				Series ser = chart.seriesLegend(seriesIndex + firstValue, false);
				ser.setActive(!ser.getActive());

				result = true;
			}
		}

		return result;
	}

	/**
	 * Maps a y coordinate to a row index of height tmpHeight below the title, or noItem. When
	 * inverted, the row is mirrored so it matches the drawing order.
	 */
	private int rowAt(int tmpHeight, int y) {
		int row = 0;
		int result = noItem;

		while (row < numRows) {
			int rowY = getTextTop() + 1 + (row * tmpHeight);

			if (y < rowY || y > rowY + tmpHeight) {
				row++;
			} else {
				result = row;
				if (getInverted()) {
					result = numRows - row - 1;
				}

				break;
			}
		}

		return result;
	}

	/**
	 * Determines the index of the legend item clicked by the user
	 ***/
	public int clicked(Point point) {
		return clicked(point.x, point.y);
	}

	/**
	 * Determines the index of the legend item clicked by the user
	 **/
	public int clicked(int x, int y) {
		int itemNum = noItem;

		if (getShapeBounds().contains(x, y)) {
			// Search rectangle
			chart.getGraphics3D().setFont(getFont());
			int tmpHeight = calcItemHeight();
			int columnWidth;

			if (getVertical()) {
				if (numRows > 0) {
					itemNum = rowAt(tmpHeight, y);
				}
			} else if (numColumns > 0) {
				// Search columns
				columnWidth = (getShapeBounds().getRight() - getShapeBounds().getLeft()) / numColumns;

				for (int column = 0; column < numColumns; column++) {
					int columnX = getShapeBounds().getLeft() + 1 + (columnWidth * column);

					if (x >= columnX && x <= columnX + columnWidth) {
						// Search Rows
						itemNum = rowAt(tmpHeight, y);

						if (itemNum != noItem) {
							itemNum *= numColumns;

							if (getInverted()) {
								itemNum += numColumns - column - 1 + (iLastValue - firstValue + 1) - numRows * numColumns;
							} else {
								itemNum += column;
							}

							if (itemNum < 0 || itemNum > itemCount - 1) {
								itemNum = noItem;
							}
						}
					}
				}
			}
		}

		return itemNum;
	}

	/**
	 * Rows are at least tall enough for a check box plus 6 pixels. Dividing-line width is added
	 * only for vertical legends, where the lines run between rows.
	 */
	protected int calcItemHeight() {
		int result = chart.getGraphics3D().getFontHeight();
		if (hasCheckBoxes()) {
			result = Math.max(CHECKBOXSIZE + 6, result);
		}
		result += vertSpacing;
		if (getVertical()) {
			if (dividingLines != null && dividingLines.getVisible()) {
				result += MathUtils.round(dividingLines.getWidth());
			}
		}
		return result;
	}

	protected boolean drawTitle() {
		return (getTitle().getVisible() && !"".equals(getTitle().getText()));
	}

	/**
	 * In AUTO mode, check boxes or more than one active series give a series list. A palette
	 * series gives a palette with 8 rows, and anything else gives values with 10 rows. These
	 * resets overwrite any maxNumRows set by the user.
	 */
	private void updateLegendStyle() {
		if (legendStyle == LegendStyle.AUTO) {
			if (checkBoxes || chart.countActiveSeries() > 1) {
				iLegendStyle = LegendStyle.SERIES;
			} else if (getLegendSeries() instanceof Custom3DPalette) {
				maxNumRows = 8;
				iLegendStyle = LegendStyle.PALETTE;
			} else {
				maxNumRows = 10;
				iLegendStyle = LegendStyle.VALUES;
			}
		} else {
			iLegendStyle = legendStyle;
		}
	}

	/**
	 * Counts items after skipping firstValue, never below 0. When check boxes are on, inactive
	 * series still count, so they can be switched back on.
	 */
	private int countLegendItems() {
		int count = 0;
		if (iLegendStyle == LegendStyle.SERIES || iLegendStyle == LegendStyle.LASTVALUES) {
			for (int i = 0; i < chart.getSeriesCount(); i++) {
				Series ser = chart.getSeries(i);
				if ((checkBoxes || ser.getActive()) && ser.getShowInLegend()) {
					count++;
				}
			}
			count -= firstValue;
		} else {
			Series ref = getLegendSeries();
			if (ref != null && ref.getShowInLegend()) {
				count = ref.getCountLegendItems() - firstValue;
			}
		}
		return Math.max(0, count);
	}

	/**
	 * Value legends never show check boxes, even when checkBoxes is true.
	 */
	public boolean hasCheckBoxes() {
		return checkBoxes && iLegendStyle != LegendStyle.VALUES;
	}

	/**
	 * Indicates if the alignment of the legend it is vertical
	 * @return true if it is vertical, false if it is horizontal
	 */
	public boolean getVertical() {
		return (alignment == LegendAlignment.LEFT || alignment == LegendAlignment.RIGHT);
	}

	private void layoutColumns(int checkBoxWidth) {
		int textLeftValue = checkBoxWidth + LEGENDOFF2 + LEGENDOFF4;
		if (getSymbol().position == LegendSymbolPosition.LEFT) {
			symbolLeft = textLeftValue;
			textLeft = textLeftValue + symbolWidth + LEGENDOFF4;
		} else {
			textLeft = textLeftValue;
			symbolLeft = textLeftValue + columnsWidth;
		}
	}

	/**
	 * Horizontal width is capped at the chart width and made even through half. topLeftPos is a
	 * percentage that shifts the centred legend across the free space: 10 with 200 pixels free
	 * moves it 20 pixels right.
	 */
	private void layoutHorizontal() {
		int checkBoxWidth;

		int tmpWidth = LEGENDOFF4 * 3
				+ (columnsWidth + symbolWidth) * numColumns + LEGENDOFF2 * 3 * (numColumns - 1);

		if (hasCheckBoxes()) {
			tmpWidth += LEGENDOFF4 + (CHECKBOXSIZE + LEGENDOFF2) * numColumns;
			tmpWidth += LEGENDOFF4 * 2;
		}

		tmpWidth = Math.min(chart.getWidth(), tmpWidth);

		int half = tmpWidth / 2;

		if (!getCustomPosition()) {
			int tmpOff = MathUtils.round(((double) topLeftPos) * ((chart.getRight() - chart.getLeft()) - (half * 2)) * 0.01);
			setLeft(chart.getGraphics3D().getXCenter() - half + tmpOff);
		}

		setRight(shapeBounds.x + (half * 2));

		checkBoxWidth = shapeBounds.x;

		if (hasCheckBoxes()) {
			checkBoxLeft = shapeBounds.x + LEGENDOFF4;
			checkBoxWidth += CHECKBOXSIZE + LEGENDOFF4;
		}

		layoutColumns(checkBoxWidth);
	}

	/**
	 * The rows argument is not used. Auto widths take the widest text per column over the built
	 * rows; the result adds 2*spaceWidth-1 for gaps.
	 */
	private int calcColumnWidths(int rows) {
		if (columnWidthAuto) {
			IGraphics3D g3d = chart.getGraphics3D();
			for (int column = 0; column < MAXLEGENDCOLUMNS; column++) {
				columnWidths[column] = 0;
				for (int i = firstValue; i <= iLastValue; i++) {
					String s = cells[i - firstValue][column];
					if (s != null) {
						columnWidths[column] = Math.max(columnWidths[column], MathUtils.round(g3d.textWidth(s)));
					}
				}
			}
		}
		int result = spaceWidth * 2 - 1;
		for (int column = 0; column < MAXLEGENDCOLUMNS; column++) {
			result += columnWidths[column];
		}
		return result;
	}

	/**indicates the width of the color bar of every legend item
	 **/
	public int getColorWidth() {
		return getSymbol().getWidth();
	}

	/**sets the width of the color bar of every legend item
	 **/
	public void setColorWidth(int value) {
		getSymbol().setWidth(value);
	}

	private void calcTextWidths() {
		columnsWidth = calcColumnWidths(numRows);
		legendWidth = LEGENDOFF4 * 2 + columnsWidth + 2;
		symbolWidth = getSymbol().calcWidth(legendWidth);
		legendWidth += symbolWidth + 2;
		if (drawTitle()) {
			legendWidth = Math.max(legendWidth, getTitle().getTotalWidth());
		}
	}

	/**
	 * Left or custom legends keep their x and grow rightwards. Right-aligned legends are anchored
	 * to the right edge after the shadow and border are removed, then widened leftwards for check
	 * boxes.
	 */
	private void layoutVertical() {
		if (getCustomPosition() || getAlignment() == LegendAlignment.LEFT) {
			if (!getCustomPosition() && getBorderPen().getVisible()) {
				shapeBounds.x += borderWidth + 1;
			}
			calcTextWidths();
		} else {
			if (getShadow().getVisible()) {
				shapeBounds.width -= Math.max(0, getShadow().getWidth());
			}
			if (getBorderPen().getVisible()) {
				shapeBounds.width -= borderWidth + 1;
			}
			calcTextWidths();
			shapeBounds.x = getRight() - legendWidth;
			shapeBounds.width = legendWidth;
			if (hasCheckBoxes()) {
				shapeBounds.x -= CHECKBOXSIZE + 4;
			}
		}
		int checkBoxWidth = shapeBounds.x;
		if (hasCheckBoxes()) {
			checkBoxLeft = checkBoxWidth + LEGENDOFF4;
			checkBoxWidth = checkBoxLeft + CHECKBOXSIZE;
		}
		// The width covers the check-box strip plus the text and symbol width.
		shapeBounds.width = checkBoxWidth + legendWidth - shapeBounds.x;
		layoutColumns(checkBoxWidth);
	}

	/**
	 * Right alignment draws at the far edge of the column, so textX moves by the width now.
	 * columnDrawn is cleared so drawItem does not add the width a second time.
	 */
	private void prepareText(int column, boolean rightAlign) {
		if (rightAlign) {
			chart.getGraphics3D().setTextAlign(StringAlignment.FAR);
			textX += columnWidths[column];
			columnDrawn = false;
		} else {
			chart.getGraphics3D().setTextAlign(StringAlignment.NEAR);
		}
	}

	private void drawSymbol(Series ser, int vi, Rectangle rect) {
		if (symbolWidth > 0) {
			if (ser != null) {
				ser.drawLegend(vi, rect);
			} else {
				chart.getGraphics3D().getBrush().setForegroundColor(Color.WHITE);
				chart.getGraphics3D().getBrush().setSolid(true);
				chart.getGraphics3D().rectangle(rect);
			}
		}
	}

	/** Draws the legend item for the given index at the given position (item) in the legend */
	private void drawItem(int index, int item) {
		int columnOff = 0;

		Rectangle rect = new Rectangle();

		// Checking the index. This condition is added in order to avoid some exceptions
		// if the "item" argument is equal or upper the itemCount
		if (item >= itemCount) {
			return;
		}

		IGraphics3D g3d = chart.getGraphics3D();

		g3d.getBrush().setForegroundColor(getColor());

		g3d.getBrush().setVisible(false);

		applyLegendPen();

		int tmpLeft = this.textLeft;
		int tmpLeftColor = this.symbolLeft;
		textY = getTextTop() + 1;

		int rectRow = item;

		if (!getVertical()) {
			// Horizontal items fill each row left to right; columnOff shifts the item into its
			// column.
			rectRow = item / numColumns;
			columnOff = columnsWidth + symbolWidth + LEGENDOFF4 + LEGENDOFF2;
			if (hasCheckBoxes()) {
				columnOff += CHECKBOXSIZE + LEGENDOFF2 * 2;
			}
			columnOff *= (item % numColumns);
			tmpLeft += columnOff;
			tmpLeftColor += columnOff;
		}

		textY += rectRow * itemHeight + vertSpacing / 2;

		// A parent chart's resolver may move each item; the coordinates it returns replace the
		// computed ones.
		if (chart.getParent() != null) {
			LegendItemCoordinates itemCoords = new LegendItemCoordinates(index, tmpLeft, textY, tmpLeftColor);
			itemCoords = chart.getParent().getLegendResolver().getItemCoordinates(this, itemCoords);
			tmpLeft = itemCoords.getX();
			textY = itemCoords.getY();
			tmpLeftColor = itemCoords.getXColor();
		}

		textX = tmpLeft;

		if (fontSeriesColor) {
			if ((iLegendStyle == LegendStyle.SERIES) || (iLegendStyle == LegendStyle.LASTVALUES)) {
				g3d.getFont().setColor(chart.seriesLegend(index, !checkBoxes).getColor());
			} else {
				g3d.getFont().setColor(currentSeries.legendItemColor(index));
			}
		}

		for (int column = 0; column < MAXLEGENDCOLUMNS; column++) {
			String s = cells[item][column];

			columnDrawn = true;

			if (s != null) {
				if (iLegendStyle == LegendStyle.SERIES) {
					g3d.setTextAlign(StringAlignment.NEAR);
				} else if (column == 0) {
					if (textStyle == LegendTextStyle.XVALUE || textStyle == LegendTextStyle.VALUE
							|| textStyle == LegendTextStyle.PERCENT || textStyle == LegendTextStyle.XANDVALUE
							|| textStyle == LegendTextStyle.XANDPERCENT || textStyle == LegendTextStyle.LEFTPERCENT
							|| textStyle == LegendTextStyle.LEFTVALUE) {

						prepareText(column, true);
					} else {
						prepareText(column, false);
					}
				} else if (column == MAXLEGENDCOLUMNS - 1) {
					if (textStyle == LegendTextStyle.RIGHTVALUE || textStyle == LegendTextStyle.XANDVALUE
							|| textStyle == LegendTextStyle.XANDPERCENT || textStyle == LegendTextStyle.RIGHTPERCENT) {

						prepareText(column, true);
					} else {
						prepareText(column, false);
					}
				}

				if (s.length() != 0) {
					int drawY = textY;
					if (hasCheckBoxes()) {
						drawY += 1;
					}
					g3d.textOut(textX, drawY, s);
				}
			}

			if (columnDrawn) {
				textX += columnWidths[column];
			}
			textX += spaceWidth;
		}

		rect.x = tmpLeftColor;
		rect.width = symbolWidth;
		rect.y = textY;
		rect.height = itemHeight + 1;

		// Continuous symbols touch between rows, so only the first item is inset at the top and
		// only the last is shortened at the bottom.
		if (!getSymbol().continuous || (item == 0)) {
			rect.y += 2;
			rect.height -= 2;
		}

		if (!getSymbol().continuous || (item == iLastValue - firstValue)) {
			rect.height -= (3 + vertSpacing);
		}

		if (iLegendStyle == LegendStyle.SERIES || iLegendStyle == LegendStyle.LASTVALUES) {
			if (checkBoxes) {
				int cLeft = checkBoxLeft;
				currentSeries = chart.seriesLegend(index, false);
				if (!getVertical()) {
					cLeft += columnOff;
				}
				if (g3d instanceof Graphics3D) {
					int checkPos = (itemHeight - vertSpacing - CHECKBOXSIZE) / 2;
					Utils.drawCheckBox(cLeft, textY + checkPos - 1, g3d, currentSeries.getActive(), true, getColor());
				}
				drawSymbol(currentSeries, -1, rect);
			} else {
				drawSymbol(chart.activeSeriesLegend(index), -1, rect);
			}

		} else if (currentSeries != null) {
			drawSymbol(currentSeries, currentSeries.legendToValueIndex(index), rect);
		} else {
			drawSymbol(null, -1, rect);
		}

		// Dividing lines are drawn before every item but the first, so they sit between items.
		if ((item > 0) && (dividingLines != null) && dividingLines.getVisible()) {
			g3d.setPen(dividingLines);
			if (getVertical()) {
				g3d.horizontalLine(getShapeBounds().getLeft(), getShapeBounds().getRight(), textY - vertSpacing / 2);
			} else {
				g3d.verticalLine(getShapeBounds().getLeft() + columnOff + LEGENDOFF2, getShapeBounds().getTop(),
						getShapeBounds().getBottom());
			}
		}
	}

	private void drawItems() {
		currentSeries = getLegendSeries();
		if (inverted) {
			for (int i = iLastValue; i >= firstValue; i--) {
				drawItem(i, iLastValue - i);
			}
		} else {
			for (int i = firstValue; i <= iLastValue; i++) {
				drawItem(i, i - firstValue);
			}
		}
	}

	/**
	 * Splits one formatted legend string into cells on the ColumnSeparator text, filling at most
	 * MAXLEGENDCOLUMNS cells; anything past the last column is dropped. The cut skips only one
	 * character after the separator, so it assumes a one-character separator.
	 */
	private void fillRow(int rowIndex, int valueIndex) {
		String s = chart.formattedLegend(valueIndex);
		int pos;
		int index = 0;

		do {
			pos = s.indexOf(Language.getString("ColumnSeparator"));
			if (pos != -1) {
				cells[rowIndex][index] = s.substring(0, pos);
				s = s.substring(pos + 1);
				index++;
			}
		} while (pos != -1 && s.length() != 0 && index <= MAXLEGENDCOLUMNS - 1);

		// Text left after the last separator (or the whole string when none was found) goes into
		// the next free cell, only if a column is still free.
		if (s.length() != 0 && index <= MAXLEGENDCOLUMNS - 1) {
			cells[rowIndex][index] = s;
		}
	}

	/**
	 * Rows are indexed from 0 by display position, so cells[0] is always the first drawn item;
	 * when inverted, row 0 holds iLastValue. If iLastValue < firstValue the array has zero rows.
	 */
	private void buildCells() {
		cells = new String[iLastValue - firstValue + 1][10];
		if (getInverted()) {
			for (int i = iLastValue; i >= firstValue; i--) {
				fillRow(iLastValue - i, i);
			}
		} else {
			for (int i = firstValue; i <= iLastValue; i++) {
				fillRow(i - firstValue, i);
			}
		}
	}

	/**
	 * Number of items of size itemH that fit in the chart extent past top, less both border
	 * widths, capped at itemCount. Returns 0 when top is not before bottom or itemH is not
	 * positive, which also avoids a division by zero. Example: height 300, y 20, top 40, border 1,
	 * itemH 16 gives (300-2-40+20)/16 = 17.
	 */
	private int fitCount(int top, int bottom, int extent, int extra, int itemH) {
		int result = 0;
		if ((top < bottom) && (itemH > 0)) {
			int fit = (int) ((double) (extent - 2 * getBorderPen().getWidth() - top + extra) / (double) itemH);
			result = Math.min(fit, itemCount);
		}
		return result;
	}

	/**
	 * Vertical legends count rows along the chart height, offset by its top; horizontal ones count
	 * columns along the width with no offset.
	 */
	private int calcFitCount(int top, int itemH) {
		Rectangle crect = chart.getChartRect();
		int result;
		if (getVertical()) {
			result = fitCount(top, crect.getBottom(), crect.height, crect.y, itemH);
		} else {
			result = fitCount(top, crect.getRight(), crect.width, 0, itemH);
		}
		return result;
	}

	private void calcHeight() {
		int height = LEGENDOFF2 * 2;
		height += itemHeight * numRows;

		if (drawTitle()) {
			height += getTitle().getHeight() + LEGENDOFF2;
			if (!getTitle().getTransparent()) {
				height += Math.abs(getTitle().getShadow().getVertSize());
			}
		}

		if (getAlignment() == LegendAlignment.BOTTOM && !getCustomPosition()) {
			shapeBounds.y = shapeBounds.getBottom() - height;
		}
		shapeBounds.height = height;
	}

	/**
	 * Zero means use percent of total, for example 3% of 600 is 18.
	 */
	private static int marginOrDefault(int value, int percent, int total) {
		return ((value == 0) ? (percent * total / 100) : value);
	}

	/** Reduces the given chart rectangle to leave room for the legend */
	public Rectangle resizeChartRect(Rectangle original) {
		if (getResizeChart() && !getCustomPosition()) {

			if (alignment == LegendAlignment.LEFT) {
				original.x = shapeBounds.getRight();
				original.width -= original.x;
			} else if (alignment == LegendAlignment.RIGHT) {
				original.width = shapeBounds.x - original.x;
				// A negative shadow width extends past the left edge, so the chart area gives back
				// that space.
				if (getShadow().getVisible() && shadow.getWidth() < 0) {
					original.width += shadow.getWidth();
				}
			} else if (alignment == LegendAlignment.TOP) {
				int tmp = original.y;
				original.y = shapeBounds.getBottom();
				if (getShadow().getVisible()) {
					original.y += Math.max(0, getShadow().getHeight());
				}
				if (original.y > tmp) {
					original.height -= original.y - tmp;
				}
			} else if (alignment == LegendAlignment.BOTTOM) {
				original.height = shapeBounds.y - original.y;
			}
		}

		if (getVertical()) {
			int marg = marginOrDefault(getHorizMargin(), 3, chart.getWidth());
			if (getAlignment() == LegendAlignment.LEFT) {
				original.x += marg;
			} else {
				original.width -= marg;
			}
		} else {
			int marg = marginOrDefault(getVertMargin(), 4, chart.getHeight());
			if (getAlignment() == LegendAlignment.TOP) {
				original.y += marg;
			} else {
				original.height -= marg;
			}
		}
		return original;

	}

	private int getTextTop() {
		int internalTop = getShapeBounds().getTop();

		if (drawTitle()) {
			internalTop += getTitle().getHeight();
			if (!getTitle().getTransparent()) {
				internalTop += Math.abs(getTitle().getShadow().getHeight());
			}
		}
		return internalTop;
	}

	/**
	 * The order matters: the style is resolved first, because item count, check boxes and cells
	 * depend on it. Cells must be built before column widths, and column widths before the symbol
	 * width and layout.
	 */
	public void paint(IGraphics3D graphics, Rectangle bounds) {
		if (bCustomPosition) {
			setShapeBounds(new Rectangle(getLeft(), getTop(), bounds.width, bounds.height));
		} else {
			setShapeBounds(bounds);
		}

		updateLegendStyle();

		boolean paging = iLegendStyle == LegendStyle.VALUES && currentPage
				&& chart.getPage().getMaxPointsPerPage() > 0;

		// Page numbers start at 1, so page 3 with 10 points per page starts at value 20.
		if (paging) {
			firstValue = (chart.getPage().getCurrent() - 1) * chart.getPage().getMaxPointsPerPage();
		}

		itemCount = countLegendItems();
		if (paging) {
			itemCount = Math.min(itemCount, chart.getPage().getMaxPointsPerPage());
		}

		graphics.setFont(getFont());

		// calc internal values
		spaceWidth = MathUtils.round(graphics.textWidth(" ")) - 1;
		itemHeight = calcItemHeight();

		if (drawTitle()) {
			getTitle().calcHeight();
		}

		if (getBorderPen().getVisible()) {
			borderWidth = MathUtils.round(getBorderPen().getWidth());
		} else {
			borderWidth = 0;
		}
		if (getBevel().getInner() != BevelStyle.NONE) {
			borderWidth = getBevel().getWidth();
		}

		// Vertical legends have one column and as many rows as fit below the title. Horizontal
		// legends need their cell widths first to know how many columns fit.
		if (getVertical()) {
			if (!bCustomPosition) {
				shapeBounds.y += (int) (topLeftPos * shapeBounds.height * 0.01);
			}
			numColumns = 1;
			numRows = calcFitCount(getTextTop(), itemHeight);
			// The last drawn index is inclusive; with no items it becomes firstValue-1, and then
			// nothing is laid out or painted.
			iLastValue = firstValue + Math.min(itemCount, numRows) - 1;
			buildCells();
		} else {
			iLastValue = firstValue + itemCount - 1;
			buildCells();
			columnsWidth = calcColumnWidths(-1);
			symbolWidth = getSymbol().calcWidth(columnsWidth);

			if (!bCustomPosition) {
				if (getAlignment() == LegendAlignment.BOTTOM) {
					setBottom(bounds.getBottom() - borderWidth - 1);
					if (getShadow().getVisible()) {
						shapeBounds.height -= getShadow().getHeight();
					}
				} else {
					shapeBounds.y = bounds.y + borderWidth + 1;
				}
			}

			int width = columnsWidth + symbolWidth /* legend width for the symbol and text */
					+ LEGENDOFF4 * 2; /* left*2 */
			if (hasCheckBoxes()) {
				width += LEGENDOFF4 + CHECKBOXSIZE + LEGENDOFF4 * 3; // check box
			}

			/* number of columns that fit */
			numColumns = calcFitCount(LEGENDOFF4 * 2, width);

			if (numColumns > 0) {
				// Ceiling division, for example 7 items in 3 columns gives 3 rows, capped by
				// maxNumRows.
				numRows = itemCount / numColumns;
				if (itemCount % numColumns > 0) {
					numRows += 1;
				}
				numRows = Math.min(numRows, maxNumRows);
			} else {
				numRows = 0;
			}

			iLastValue = firstValue + Math.min(itemCount, numColumns * numRows) - 1;
		}

		// Nothing, including the frame and title, is drawn when no item fits.
		if (iLastValue >= firstValue) {

			calcHeight();
			if (getVertical()) {
				layoutVertical();
			} else {
				layoutHorizontal();
			}
			if (chart.getParent() != null) {
				setShapeBounds(chart.getParent().getLegendResolver().getBounds(this, getShapeBounds()));
			}
			super.paint(graphics, getShapeBounds());
			if (drawTitle()) {
				getTitle().internalDraw(graphics, getShapeBounds());
				// Restores the legend font after the title has drawn with its own font, so items
				// use the legend font.
				graphics.getFont().assign(getFont());
			}
			drawItems();
		}
	}

	/**Returns the string used in a specific ValueIndex in the chart legend*/
	public String formattedLegend(int valueIndex) {
		String result;

		if (iLegendStyle == LegendStyle.SERIES) {
			result = chart.getSeriesTitleLegend(valueIndex, !getCheckBoxes());
		} else if (iLegendStyle == LegendStyle.VALUES) {
			result = chart.formattedValueLegend(getLegendSeries(), valueIndex);
		} else if (iLegendStyle == LegendStyle.LASTVALUES) {
			result = chart.formattedValueLegend(chart.getSeries(valueIndex), chart.getSeries(valueIndex).getCount() - 1);
		} else if (iLegendStyle == LegendStyle.PALETTE) {
			result = chart.formattedValueLegend(getLegendSeries(), valueIndex);
		} else {
			result = "";
		}
		return result;
	}

	private void applyLegendPen() {
		chart.setLegendPen(getSymbol().getDefaultPen() ? null : getSymbol().getPen());
	}

	/**
	 * Removes every occurrence by dropping one character at each match, so it assumes a
	 * one-character substring; for a longer one, its remaining characters stay in the result.
	 */
	private static String removeSubstring(String substring, String s) {
		int index = 0;
		while ((index = s.indexOf(substring)) != -1) {
			s = s.substring(0, index) + s.substring(index + 1);
		}
		return s;
	}

	/**Returns the text that belongs to a ValueIndex of a particular series<br>
	 * This string contains the series values based on the series format and is entirely formatted,
	 * for instance with or without the label<br>
	 * If the series cannot be displayed in the legend, Formatted returns empty ("")
	 **/
	public String formattedValue(Series ser, int valueIndex) {
		String result;
		if (valueIndex != -1) {
			result = ser.getLegendString(valueIndex, getTextStyle());
			result = removeSubstring(Language.getString("LineSeparator"), result);
		} else {
			result = "";
		}
		return result;
	}
}
