/*
 * Keeps one chart axis's value range and pixel span, converts between data values and screen
 * coordinates in both directions, picks label increments, and lays out and draws labels and
 * titles. A layout pass runs calcRect, which records whether the axis holds date-time data and
 * where the title, labels and axis line sit. internalCalcPositions turns the chart rectangle and
 * the start/end percentages into iStartPos and iEndPos. calcPositions and internalCalcRange then
 * derive iAxisSize, iCenterPos and the linear and log scales, which every value-to-pixel call
 * reads, so these must run after iMinimum and iMaximum are set. Line drawing goes to a lazily
 * created AxisDraw, and several draw overloads swap in temporary positions or limits and then
 * restore them.
 */
package com.talverex.teechart.axis;

import com.talverex.teechart.ChartException;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.DateTimeStep;
import com.talverex.teechart.FloatRange;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.MultiLine;
import com.talverex.teechart.PositionUnits;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.styles.ISeries;
import com.talverex.teechart.styles.SeriesCollection;

import java.awt.Point;
import java.text.DateFormat;

/**
 * Holds two kinds of state: persisted settings in plain fields, and per-layout caches (mostly
 * transient, many prefixed with i) that Java serialization skips and that are rebuilt on each
 * pass.
 */
public class Axis extends TeeBase {
	private com.talverex.teechart.axis.AxisLabels labels;
	public transient com.talverex.teechart.axis.AxisDraw axisDraw;
	public static final double MINAXISRANGE = 1E-10;
	/**
	 * Bound on the pixel coordinates returned by calcXPosValue and calcYPosValue; results are
	 * clamped into plus or minus this value.
	 */
	private static final int MAX_COORDINATE = 32767;
	/**
	 * Floor for the numeric increment from calcIncrementForMaxCount, and the increment used when
	 * the label count is zero or less; readResolve resets it to 1e-12.
	 */
	transient double iMinAxisIncrement;
	/**
	 * When true, calcMinMax takes both ends from the series data, whichever per-end flag is set.
	 */
	private boolean automatic = true;
	private boolean automaticMaximum = true;
	private boolean automaticMinimum = true;
	private double increment;
	private double maximumValue;
	private double minimumValue;
	private boolean logarithmic;
	/**
	 * Used only to divide the computed increment when alternate labels are on a logarithmic axis;
	 * the logs themselves go through MathUtils.log.
	 */
	private double logBase = 10.0;
	protected com.talverex.teechart.axis.AxisLinePen axispen;
	/**
	 * Pixel coordinate of the axis line across its own direction: a y value for horizontal axes
	 * and an x value for vertical ones.
	 */
	transient int posAxis;
	private int maximumOffset;
	private int minimumOffset;
	protected com.talverex.teechart.axis.AxisTitle axisTitle;
	transient int posTitle;
	protected com.talverex.teechart.axis.GridPen grid;
	public transient boolean hideBackGrid;
	protected com.talverex.teechart.drawing.ChartPen minorGrid;
	private int minorTickCount = 3;
	private com.talverex.teechart.axis.TicksPen minorTicks;
	private com.talverex.teechart.axis.TicksPen ticks;
	private com.talverex.teechart.axis.TicksPen ticksInner;
	private boolean tickOnLabelsOnly = true;
	protected boolean inverted;
	protected boolean horizontal;
	private boolean otherSide;
	protected boolean bVisible = true;
	/**
	 * Start and end of the axis as percentages of the chart rectangle's length along the axis;
	 * setPositionRange turns them into pixels.
	 */
	private double startPosition;
	private double endPosition = 100.0;
	/**
	 * Shift of the axis line, labels and title toward the chart interior, in pixels or percent
	 * depending on positionUnits; applied by applyPosition.
	 */
	private double relativePosition;
	private PositionUnits positionUnits;
	/**
	 * Percentage of the 3D depth (of the chart height for depth axes) that calcZPos turns into
	 * iZPos.
	 */
	protected double zPosition;
	/**
	 * Cached by calcRect from isDateTime; it selects the date-time step table over the numeric
	 * increment search.
	 */
	protected transient boolean iAxisDateTime;
	/**
	 * Pixels per unit of log value and pixels per unit of value; both are 0 when their range is
	 * zero.
	 */
	private transient double logScale;
	private transient double scale;
	/**
	 * Integer midpoint of the pixel span, returned by the position methods when the range is zero.
	 */
	transient int iCenterPos;
	private transient double logMax;
	private transient double logMin;
	/**
	 * Working limits used for drawing, which can differ from the stored minimumValue/maximumValue
	 * after adjustMaxMinRect or a temporary draw.
	 */
	transient double iMaximum;
	transient double iMinimum;
	transient double iRange;
	transient double iRangelog;
	transient boolean iRangezero;
	transient SeriesCollection iSeriesList;
	/**
	 * Pixel ends of the axis along its direction, and their difference; vertical axes map larger
	 * values toward iStartPos.
	 */
	public transient int iStartPos;
	public transient int iEndPos;
	public transient int iAxisSize;
	public boolean isDepthAxis;
	/**
	 * Pixel depth offset from calcZPos, refreshed by every internalCalcRange and passed as z to
	 * the 3D text calls.
	 */
	public transient int iZPos;
	public static final int AXISCLICKGAP = 3;

	/**
	 * Sets the field directly, skipping setBooleanProperty and the depth-axis pairing that
	 * setInverted applies.
	 */
	public void internalSetInverted(boolean inverted) {
		this.inverted = inverted;
	}

	public Axis() {
		this((IBaseChart) null);
	}

	/**
	 * readResolve is called here too, so freshly built and deserialized axes start with the same
	 * transient defaults.
	 */
	public Axis(IBaseChart chart) {
		super(chart);
		this.positionUnits = PositionUnits.PERCENT;
		this.zPosition = 0.0;
		this.labels = new AxisLabels(this);
		this.axispen = new AxisLinePen(chart);
		this.readResolve();
	}

	/**
	 * Orientation is assigned only after this(chart) returns, so the labels and axis pen are built
	 * before horizontal and otherSide are known.
	 */
	public Axis(boolean horizontal, boolean otherSide, IBaseChart chart) {
		this(chart);
		this.horizontal = horizontal;
		this.otherSide = otherSide;
	}

	// Restores transient defaults, also after deserialization.
	protected Object readResolve() {
		this.iMinAxisIncrement = 1.0E-12;
		return this;
	}

	private void setMaximumValue(double value) {
		this.maximumValue = this.setDoubleProperty(this.maximumValue, value);
	}

	private void setMinimumValue(double value) {
		this.minimumValue = this.setDoubleProperty(this.minimumValue, value);
	}

	public double getRange() {
		return this.iRange;
	}

	public AxisLabels getLabels() {
		return this.labels;
	}

	public AxisLabelsItems getCustomLabels() {
		return this.labels.getItems();
	}

	public boolean getAutomatic() {
		return this.automatic;
	}

	/**
	 * Writes both per-end flags to the same value directly, not through setAutoLimit.
	 */
	public void setAutomatic(boolean value) {
		this.automatic = this.setBooleanProperty(this.automatic, value);
		this.automaticMinimum = value;
		this.automaticMaximum = value;
	}

	/**
	 * Only custom axes persist their orientation.
	 */
	protected boolean shouldSerializeHorizontal() {
		return this.isCustom();
	}

	public boolean getHorizontal() {
		return this.horizontal;
	}

	public void setHorizontal(boolean value) {
		this.horizontal = this.setBooleanProperty(this.horizontal, value);
	}

	protected boolean shouldSerializeOtherSide() {
		return this.isCustom();
	}

	public boolean getOtherSide() {
		return this.otherSide;
	}

	public void setOtherSide(boolean value) {
		this.otherSide = this.setBooleanProperty(this.otherSide, value);
	}

	/**
	 * Derives range and scale from iMinimum and iMaximum. For example, limits 0 and 50 on a
	 * 400-pixel axis give iRange 50 and scale 8 pixels per unit. On log axes a limit at or below
	 * zero counts as log 0, so the log range never includes a non-finite log.
	 */
	public void internalCalcRange() {
		this.iRange = this.iMaximum - this.iMinimum;
		this.iRangezero = this.iRange == 0.0;
		this.scale = this.iRangezero ? 0.0 : (double) this.iAxisSize / this.iRange;
		if (this.logarithmic) {
			this.logMin = this.iMinimum <= 0.0 ? 0.0 : MathUtils.log(this.iMinimum);
			this.logMax = this.iMaximum <= 0.0 ? 0.0 : MathUtils.log(this.iMaximum);
			this.iRangelog = this.logMax - this.logMin;
			this.logScale = this.iRangelog == 0.0 ? 0.0 : (double) this.iAxisSize / this.iRangelog;
		}

		// Recomputed here because it depends on the chart's current 3D width or height.
		this.iZPos = this.calcZPos();
	}

	/**
	 * Shrinks the pixel span by the two offsets, then maps the old end pixels through the new span
	 * while iMinimum and iRange keep their old values. Horizontal example: range 0..100 over
	 * pixels 0..400, offsets 40 and 40, gives a span of 40..360 (size 320); pixel 0 maps to -12.5
	 * and pixel 400 to 112.5, a widened range.
	 */
	private FloatRange adjustPositions(int startOffset, int endOffset) {
		int oldStart = this.iStartPos;
		int oldEnd = this.iEndPos;
		this.iStartPos += startOffset;
		this.iEndPos -= endOffset;
		this.iAxisSize = this.iEndPos - this.iStartPos;
		return new FloatRange(this.calcPosPoint(oldStart), this.calcPosPoint(oldEnd));
	}

	/**
	 * The rectangle's x (or y) is taken as the start offset and its getRight (or getBottom) value
	 * as the end offset.
	 */
	public void adjustMaxMinRect(Rectangle rect) {
		FloatRange range;
		if (this.horizontal) {
			range = this.adjustPositions(rect.x, rect.getRight());
		} else {
			range = this.adjustPositions(rect.y, rect.getBottom());
		}

		// Resets iStartPos and iEndPos from the chart rectangle, so the shrink in adjustPositions
		// only serves to compute the widened value range.
		this.internalCalcPositions();
		this.iMaximum = range.max;
		this.iMinimum = range.min;
		// calcPosPoint returns larger values at iStartPos on vertical or inverted axes, so the
		// pair can arrive reversed.
		if (this.iMinimum > this.iMaximum) {
			double tmp = this.iMinimum;
			this.iMinimum = this.iMaximum;
			this.iMaximum = tmp;
		}

		this.internalCalcRange();
	}

	public boolean isCustom() {
		return this.chart.isAxisCustom(this);
	}

	/**
	 * Overwrites the stored limits with calcMinMax's result without setDoubleProperty: automatic
	 * ends become the series extremes and fixed ends keep their values.
	 */
	public void adjustMaxMin() {
		FloatRange range = new FloatRange();
		this.calcMinMax(range);
		this.minimumValue = range.min;
		this.maximumValue = range.max;
		this.iMaximum = this.maximumValue;
		this.iMinimum = this.minimumValue;
		this.internalCalcRange();
	}

	/**
	 * Clearing either end always clears automatic. Setting an end sets automatic only when the
	 * other end is already automatic: with minimum automatic, setting maximum to true sets
	 * automatic to true as well.
	 */
	private boolean setAutoLimit(boolean current, boolean other, boolean value) {
		boolean result = this.setBooleanProperty(current, value);
		if (value) {
			if (other) {
				this.automatic = true;
			}
		} else {
			this.automatic = false;
		}

		return result;
	}

	public boolean getAutomaticMaximum() {
		return this.automaticMaximum;
	}

	public void setAutomaticMaximum(boolean value) {
		this.automaticMaximum = this.setAutoLimit(this.automaticMaximum, this.automaticMinimum, value);
	}

	public boolean getAutomaticMinimum() {
		return this.automaticMinimum;
	}

	public void setAutomaticMinimum(boolean value) {
		this.automaticMinimum = this.setAutoLimit(this.automaticMinimum, this.automaticMaximum, value);
	}

	public AxisLinePen getAxisPen() {
		return this.axispen;
	}

	public GridPen getGrid() {
		if (this.grid == null) {
			this.grid = new GridPen(this.chart);
		}

		return this.grid;
	}

	public boolean getLabelsOnAxis() {
		return this.labels.bOnAxis;
	}

	public void setLabelsOnAxis(boolean value) {
		this.labels.bOnAxis = value;
	}

	/**
	 * Only the first active series tied to this axis decides; a horizontal axis reads its X values
	 * and a vertical axis its Y values.
	 */
	public boolean isDateTime() {
		for (int t = 0; t < this.chart.getSeriesCount(); ++t) {
			ISeries series = this.chart.getSeries(t);
			if (series.getActive() && series.associatedToAxis(this)) {
				return this.getHorizontal() ? series.getXValues().getDateTime() : series.getYValues().getDateTime();
			}
		}

		return false;
	}

	public double getIncrement() {
		return this.increment;
	}

	public void setIncrement(double value) {
		this.increment = this.setDoubleProperty(this.increment, value);
	}

	public boolean getInverted() {
		return this.inverted;
	}

	/**
	 * For depth axes the partner depth axis gets the same value by direct field write, so the two
	 * stay in step without calling each other's setter.
	 */
	public void setInverted(boolean value) {
		this.inverted = this.setBooleanProperty(this.inverted, value);
		if (this.isDepthAxis) {
			if (this == this.getChart().getAxes().getDepth()) {
				this.chart.getAxes().getDepthTop().inverted = this.getInverted();
			} else {
				this.chart.getAxes().getDepth().inverted = this.getInverted();
			}
		}

	}

	public boolean getLogarithmic() {
		return this.logarithmic;
	}

	/**
	 * The checks run only when a chart is attached. Enabling log calls adjustMaxMin, which also
	 * overwrites the stored limits. A limit of exactly zero passes the check; internalCalcRange
	 * then treats it as log 0.
	 */
	public void setLogarithmic(boolean value) throws ChartException {
		if (this.chart != null) {
			if (value && this.isDateTime()) {
				throw new ChartException(Language.getString("AxisLogDateTime"));
			}

			if (value) {
				this.adjustMaxMin();
				if (this.iMinimum < 0.0 || this.iMaximum < 0.0) {
					throw new ChartException(Language.getString("AxisLogNotPositive"));
				}
			}
		}

		this.logarithmic = this.setBooleanProperty(this.logarithmic, value);
	}

	/**
	 * Fixed limits are written only when both automatic and the matching per-end flag are off.
	 */
	protected boolean shouldSerializeMaximum() {
		return !this.automatic && !this.automaticMaximum;
	}

	public int getMaximumOffset() {
		return this.maximumOffset;
	}

	public void setMaximumOffset(int value) {
		this.maximumOffset = this.setIntegerProperty(this.maximumOffset, value);
	}

	public double getMaximum() {
		return this.maximumValue;
	}

	public void setMaximum(double value) {
		this.setMaximumValue(value);
	}

	protected boolean shouldSerializeMinimum() {
		return !this.automatic && !this.automaticMinimum;
	}

	public double getMinAxisIncrement() {
		return this.iMinAxisIncrement;
	}

	public void setMinAxisIncrement(double value) {
		this.iMinAxisIncrement = value;
	}

	public double getMinimum() {
		return this.minimumValue;
	}

	public void setMinimum(double value) {
		this.setMinimumValue(value);
	}

	public int getMinimumOffset() {
		return this.minimumOffset;
	}

	public void setMinimumOffset(int value) {
		this.minimumOffset = this.setIntegerProperty(this.minimumOffset, value);
	}

	public int getMinorTickCount() {
		return this.minorTickCount;
	}

	public void setMinorTickCount(int value) {
		this.minorTickCount = this.setIntegerProperty(this.minorTickCount, value);
	}

	/**
	 * Lazy getter: minor ticks default to length 2, major ticks (getTicks) to 4.
	 */
	public TicksPen getMinorTicks() {
		if (this.minorTicks == null) {
			this.minorTicks = new TicksPen(this.chart);
			this.minorTicks.length = 2;
			this.minorTicks.defaultLength = 2;
		}

		return this.minorTicks;
	}

	public void setMinorTicks(TicksPen value) {
		this.minorTicks = value;
	}

	public int getPosAxis() {
		return this.posAxis;
	}

	public int getPosition() {
		return this.posAxis;
	}

	public boolean getTickOnLabelsOnly() {
		return this.tickOnLabelsOnly;
	}

	public void setTickOnLabelsOnly(boolean value) {
		this.tickOnLabelsOnly = this.setBooleanProperty(this.tickOnLabelsOnly, value);
	}

	public TicksPen getTicks() {
		if (this.ticks == null) {
			this.ticks = new TicksPen(this.chart);
			this.ticks.length = 4;
			this.ticks.defaultLength = 4;
		}

		return this.ticks;
	}

	public void setTicks(TicksPen value) {
		this.ticks = value;
	}

	public TicksPen getTicksInner() {
		if (this.ticksInner == null) {
			this.ticksInner = new TicksPen(this.chart);
		}

		return this.ticksInner;
	}

	public AxisTitle getTitle() {
		if (this.axisTitle == null) {
			this.axisTitle = new AxisTitle(this.chart);
		}

		return this.axisTitle;
	}

	public void setTitle(AxisTitle value) {
		this.axisTitle = value;
	}

	public int getTitleSize() {
		return this.getTitle().getCustomSize();
	}

	public void setTitleSize(int value) {
		this.getTitle().setCustomSize(value);
	}

	public boolean getVisible() {
		return this.bVisible;
	}

	public void setVisible(boolean value) {
		this.bVisible = this.setBooleanProperty(this.bVisible, value);
	}

	/**
	 * Persisted only when it differs from 100 on the other side or from 0 otherwise; never for
	 * depth axes.
	 */
	protected boolean shouldSerializeZPosition() {
		return !this.isDepthAxis && (this.getOtherSide() && this.zPosition != 100.0 || !this.getOtherSide() && this.zPosition != 0.0);
	}

	public double getZPosition() {
		return this.zPosition;
	}

	public void setZPosition(double value) {
		this.zPosition = this.setDoubleProperty(this.zPosition, value);
	}

	public boolean getGridCentered() {
		return this.getGrid().centered;
	}

	public void setGridCentered(boolean value) {
		this.getGrid().setCentered(value);
	}

	public double getRelativePosition() {
		return this.relativePosition;
	}

	public void setRelativePosition(double value) {
		this.relativePosition = this.setDoubleProperty(this.relativePosition, value);
	}

	public PositionUnits getPositionUnits() {
		return this.positionUnits;
	}

	/**
	 * Invalidates only on an actual change.
	 */
	public void setPositionUnits(PositionUnits value) {
		if (this.positionUnits != value) {
			this.positionUnits = value;
			this.invalidate();
		}

	}

	public double getStartPosition() {
		return this.startPosition;
	}

	public void setStartPosition(double value) {
		this.startPosition = this.setDoubleProperty(this.startPosition, value);
	}

	public double getEndPosition() {
		return this.endPosition;
	}

	public void setEndPosition(double value) {
		this.endPosition = this.setDoubleProperty(this.endPosition, value);
	}

	public double getLogarithmicBase() {
		return this.logBase;
	}

	public void setLogarithmicBase(double value) {
		this.logBase = this.setDoubleProperty(this.logBase, value);
	}

	public ChartPen getMinorGrid() {
		if (this.minorGrid == null) {
			this.minorGrid = new ChartPen(this.chart, Color.BLACK, false);
			this.minorGrid.setDefaultStyle(DashStyle.DOT);
		}

		return this.minorGrid;
	}

	/**
	 * An empty caption falls back to a localized name chosen by orientation and side. A depth axis
	 * that is neither of the chart's two depth axes returns the empty caption.
	 */
	public String titleOrName() {
		String caption = this.getTitle().getCaption();
		if (caption.length() == 0) {
			if (!this.isDepthAxis) {
				if (this.horizontal) {
					if (this.otherSide) {
						return Language.getString("TopAxis");
					}

					return Language.getString("BottomAxis");
				}

				if (this.otherSide) {
					return Language.getString("RightAxis");
				}

				return Language.getString("LeftAxis");
			}

			if (this == this.getChart().getAxes().getDepth()) {
				return Language.getString("DepthAxis");
			}

			if (this == this.getChart().getAxes().getDepthTop()) {
				return Language.getString("DepthTopAxis");
			}
		}

		return caption;
	}

	/**
	 * Each end comes from the chart's series scan if automatic or that end's flag is set,
	 * otherwise from the stored limit.
	 */
	public void calcMinMax(FloatRange range) {
		if (this.automatic || this.automaticMaximum) {
			range.max = this.chart.internalMinMax(this, false, this.horizontal);
		} else {
			range.max = this.maximumValue;
		}

		if (this.automatic || this.automaticMinimum) {
			range.min = this.chart.internalMinMax(this, true, this.horizontal);
		} else {
			range.min = this.minimumValue;
		}

	}

	/**
	 * Width of the wider of the two end labels plus one space. With exact date-time or a rounded
	 * first label, the ends are first floored to multiples of the increment: increment 5 with
	 * limits 3 and 47 measures the labels for 0 and 45.
	 */
	private int valueLabelsWidth() {
		double max;
		double min;
		if ((!this.isDateTime() || !this.getLabels().getExactDateTime()) && !this.getLabels().getRoundFirstLabel()) {
			min = this.iMinimum;
			max = this.iMaximum;
		} else {
			double increment = this.getCalcIncrement();
			min = increment * Math.floor(this.iMinimum / increment);
			max = increment * Math.floor(this.iMaximum / increment);
		}

		return this.chart.getGraphics3D().textWidth(" ") + Math.max(this.chart.multiLineTextWidth(this.labels.labelValue(min)).width, this.chart.multiLineTextWidth(this.labels.labelValue(max)).width);
	}

	/**
	 * Custom label items, if any, win: each item's font is set before measuring and the widest
	 * text is returned. Otherwise the width comes from the resolved label style, with 0 for any
	 * other style.
	 */
	public int maxLabelsWidth() {
		if (this.getLabels().getItems().size() == 0) {
			AxisLabelStyle style = this.calcLabelStyle();
			if (style == AxisLabelStyle.VALUE) {
				return this.valueLabelsWidth();
			}

			if (style == AxisLabelStyle.MARK) {
				return this.chart.maxMarkWidth();
			}

			if (style == AxisLabelStyle.TEXT) {
				return this.chart.maxTextWidth();
			}
		} else {
			int result = 0;

			for (int t = 0; t < this.getLabels().getItems().size(); ++t) {
				this.chart.getGraphics3D().setFont(this.getLabels().getItems().getItem(t).getFont());
				result = Math.max(result, this.chart.multiLineTextWidth(this.getLabels().getItems().getItem(t).getText()).width);
			}

			return result;
		}

		return 0;
	}

	/**
	 * A non-zero custom size wins. When text runs along the axis (0 or 180 degrees on horizontal
	 * axes, 90 or 270 on vertical), only the font height matters. Any other angle, such as 45,
	 * uses text width, or the widest label when text is empty.
	 */
	private int labelSize(ChartFont font, int angle, String text, int customSize) {
		if (customSize != 0) {
			return customSize;
		} else {
			IGraphics3D g = this.chart.getGraphics3D();
			if (this.horizontal) {
				switch (angle) {
					case 0:
					case 180:
						return g.fontTextHeight(font);
					default:
						if (text.length() == 0) {
							g.setFont(font);
							return this.maxLabelsWidth();
						} else {
							return g.textWidth(font, text);
						}
				}
			} else {
				switch (angle) {
					case 90:
					case 270:
						return g.fontTextHeight(font);
					default:
						if (text.length() == 0) {
							g.setFont(font);
							return this.maxLabelsWidth();
						} else {
							return g.textWidth(font, text);
						}
				}
			}
		}
	}

	/**
	 * Doubled when alternate labels are on.
	 */
	public int getSizeLabels() {
		int result = this.labelSize(this.labels.getFont(), this.labels.getAngle(), "", this.labels.getCustomSize());
		if (this.labels.getAlternate()) {
			result *= 2;
		}

		return result;
	}

	/**
	 * Measured from 0, not from iStartPos, and truncated rather than rounded.
	 */
	private int depthPosValue(double value) {
		if (this.iRangezero) {
			return this.iCenterPos;
		} else {
			return (int) (this.scale * (this.inverted ? this.iMaximum - value : value - this.iMinimum));
		}
	}

	/**
	 * Values at or below zero are pinned to the end that holds the minimum. Vertical positions are
	 * counted up from iEndPos because screen y grows downward.
	 */
	private int logPos(boolean isX, double value) {
		if (this.iRangelog == 0.0) {
			return this.iCenterPos;
		} else if (value <= 0.0) {
			return isX && this.inverted || !isX && !this.inverted ? this.iEndPos : this.iStartPos;
		} else {
			int pos = MathUtils.round(this.inverted ? (this.logMax - MathUtils.log(value)) * this.logScale : (MathUtils.log(value) - this.logMin) * this.logScale);
			return isX ? this.iStartPos + pos : this.iEndPos - pos;
		}
	}

	public int calcPosValue(double value) {
		return this.horizontal ? this.calcXPosValue(value) : this.calcYPosValue(value);
	}

	/**
	 * Example for a non-inverted horizontal axis: limits 0..100 over pixels 50..450 give scale 4,
	 * so value 25 maps to 50 + 100 = 150; inverted, it maps to 450 - 100 = 350.
	 */
	public int calcXPosValue(double value) {
		if (this.isDepthAxis) {
			return this.depthPosValue(value);
		} else if (this.logarithmic) {
			return this.logPos(true, value);
		} else if (this.iRangezero) {
			return this.iCenterPos;
		} else {
			double pos = (value - this.iMinimum) * this.scale;
			pos = this.inverted ? (double) this.iEndPos - pos : (double) this.iStartPos + pos;
			// clamp to a 16-bit coordinate range
			if (pos > MAX_COORDINATE) {
				pos = MAX_COORDINATE;
			} else if (pos < -MAX_COORDINATE) {
				pos = -MAX_COORDINATE;
			}

			return (int) pos;
		}
	}

	/**
	 * Example for a non-inverted vertical axis: limits 0..100 over pixels 50..450, value 25 gives
	 * pos 100 and returns 450 - 100 = 350; inverted, it returns 150.
	 */
	public int calcYPosValue(double value) {
		if (this.isDepthAxis) {
			return this.depthPosValue(value);
		} else if (this.logarithmic) {
			return this.logPos(false, value);
		} else if (this.iRangezero) {
			return this.iCenterPos;
		} else {
			double pos = (value - this.iMinimum) * this.scale;
			pos = this.inverted ? (double) this.iStartPos + pos : (double) this.iEndPos - pos;
			// clamp to a 16-bit coordinate range
			if (pos > MAX_COORDINATE) {
				pos = MAX_COORDINATE;
			} else if (pos < -MAX_COORDINATE) {
				pos = -MAX_COORDINATE;
			}

			return (int) pos;
		}
	}

	/**
	 * Example: zPosition 50 with a 3D width of 30 gives round(15) = 15.
	 */
	public int calcZPos() {
		return MathUtils.round((this.isDepthAxis ? (double) this.chart.getHeight() : (double) this.chart.getAspect().getWidth3D()) * this.zPosition * 0.01);
	}

	/**
	 * Returns a pixel length for a value span, not a screen position; non-positive values and zero
	 * ranges give 0.
	 */
	public int calcSizeValue(double value) {
		if (value > 0.0) {
			if (this.logarithmic) {
				return this.iRangelog != 0.0 ? MathUtils.round(MathUtils.log(value) * this.logScale) : 0;
			} else {
				return this.iRange != 0.0 ? MathUtils.round(value * this.scale) : 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Returns first for horizontal-inverted and vertical-normal axes, where iStartPos holds the
	 * maximum.
	 */
	private double selectByOrientation(double first, double second) {
		return this.horizontal && this.inverted || !this.horizontal && !this.inverted ? first : second;
	}

	/**
	 * Inverse of calcPosValue. Example for a vertical axis: pixels 50..450 with limits 0..100 and
	 * pixel 350 give delta 300 * 0.25 = 75, returning 100 - 75 = 25. Log axes return the limits
	 * directly at the end pixels instead of going through exp.
	 */
	public double calcPosPoint(int pos) {
		if (this.logarithmic) {
			if (pos == this.iStartPos) {
				return this.selectByOrientation(this.iMaximum, this.iMinimum);
			} else if (pos == this.iEndPos) {
				return this.selectByOrientation(this.iMinimum, this.iMaximum);
			} else {
				double rangeLog = this.iRangelog;
				if (rangeLog == 0.0) {
					return this.iMinimum;
				} else {
					double delta;
					if (this.inverted) {
						delta = (double) (this.iEndPos - pos) * rangeLog / (double) this.iAxisSize;
					} else {
						delta = (double) (pos - this.iStartPos) * rangeLog / (double) this.iAxisSize;
					}

					return MathUtils.exp(this.horizontal ? this.logMin + delta : this.logMax - delta);
				}
			}
		} else if (this.iAxisSize > 0) {
			double delta = (double) (this.inverted ? this.iEndPos - pos : pos - this.iStartPos) * (this.iRange / (double) this.iAxisSize);
			return this.horizontal ? this.iMinimum + delta : this.iMaximum - delta;
		} else {
			// Zero or negative pixel span: no mapping exists, so 0 is returned.
			return 0.0;
		}
	}

	/**
	 * Covers the axis span in sorted order and the band between the axis line and the label
	 * position, padded 3 pixels beyond the axis line.
	 */
	private Rectangle axisClickRect() {
		int startPos;
		int endPos;
		if (this.iStartPos > this.iEndPos) {
			startPos = this.iEndPos;
			endPos = this.iStartPos;
		} else {
			startPos = this.iStartPos;
			endPos = this.iEndPos;
		}

		int lowPos;
		int highPos;
		if (this.posAxis > this.labels.position) {
			lowPos = this.labels.position;
			highPos = this.posAxis + 3;
		} else {
			lowPos = this.posAxis - 3;
			highPos = this.labels.position;
		}

		return this.horizontal ? Rectangle.fromLTRB(startPos, lowPos, endPos, highPos) : Rectangle.fromLTRB(lowPos, startPos, highPos, endPos);
	}

	public boolean clicked(Point point) {
		return this.clicked(point.x, point.y);
	}

	public boolean clicked(int x, int y) {
		return this.chart.isAxisVisible(this) && this.axisClickRect().contains(x, y);
	}

	public double getMaxXValue() {
		return this.chart.getMaxXValue(this);
	}

	public double getMaxYValue() {
		return this.chart.getMaxYValue(this);
	}

	public double getMinXValue() {
		return this.chart.getMinXValue(this);
	}

	public double getMinYValue() {
		return this.chart.getMinYValue(this);
	}

	/**
	 * DateFormat style 3 is SHORT: steps up to 1.0 get a short time format, larger steps a short
	 * date format.
	 */
	public DateFormat dateTimeDefaultFormat(double step) {
		return step <= 1.0 ? DateFormat.getTimeInstance(3) : DateFormat.getDateInstance(3);
	}

	/**
	 * Scales a positive step into [1, 10) by powers of ten and rounds it up to 2, 5 or 10, so the
	 * result is always larger than the input: 0.37 gives 0.1 * niceStep(3.7) = 0.5, and 23 gives
	 * 10 * niceStep(2.3) = 50.
	 */
	private double niceStep(double step) {
		if (step >= 10.0) {
			return 10.0 * this.niceStep(0.1 * step);
		} else if (step < 1.0) {
			return 0.1 * this.niceStep(step * 10.0);
		} else if (step < 2.0) {
			return 2.0;
		} else if (step < 5.0) {
			return 5.0;
		} else {
			return 10.0;
		}
	}

	/**
	 * Depth axes default to TEXT and switch to VALUE when any active series has Z values or a Z
	 * spread. Other axes give NONE with no active tied series and VALUE otherwise, but TEXT when a
	 * matching-orientation series has a non-empty first label.
	 */
	private AxisLabelStyle autoLabelStyle() {
		AxisLabelStyle style = AxisLabelStyle.NONE;
		if (this.isDepthAxis) {
			style = AxisLabelStyle.TEXT;

			for (int t = 0; t < this.chart.getSeriesCount(); ++t) {
				ISeries series = this.chart.getSeries(t);
				if (series.getActive() && (series.getHasZValues() || series.getMinZValue() != series.getMaxZValue())) {
					return AxisLabelStyle.VALUE;
				}
			}
		} else {
			for (int t = 0; t < this.chart.getSeriesCount(); ++t) {
				ISeries series = this.chart.getSeries(t);
				if (series.getActive() && series.associatedToAxis(this)) {
					style = AxisLabelStyle.VALUE;
					if (this.horizontal && series.getYMandatory() || !this.horizontal && !series.getYMandatory()) {
						if (series.getLabels() != null && series.getLabels().getString(0).length() != 0) {
							return AxisLabelStyle.TEXT;
						}
					}
				}
			}
		}

		return style;
	}

	/**
	 * Starts from a positive user increment, or range / (maxCount + 1), raised to at least 1 when
	 * a matching series has few points. It then grows the step with niceStep until the range holds
	 * at most maxCount steps. Example: range 100, maxCount 4 gives 20, which yields 5 steps, so
	 * niceStep gives 50 and 2 steps.
	 */
	private double calcIncrementForMaxCount(int maxCount) {
		double step;
		if (this.increment <= 0.0) {
			if (this.iRange == 0.0) {
				step = 1.0;
			} else {
				step = Math.abs(this.iRange) / (double) (maxCount + 1);
				if (this.hasFewPointsSeries(maxCount)) {
					step = Math.max(1.0, step);
				}
			}
		} else {
			step = this.increment;
		}

		int count = maxCount + 1;
		boolean infinite = false;
		if (Double.isInfinite(this.iRange)) {
			return 1.0;
		}

		// A negative separation skips the search and keeps the starting step.
		if (this.labels.iSeparation >= 0) {
			do {
				double ratio = this.iRange / step;
				// Ratios past the int range skip rounding and just grow the step; count keeps its
				// previous value, so the loop continues.
				if (Math.abs(ratio) < 2.147483647E9) {
					count = MathUtils.round(ratio);
					if (count > maxCount) {
						step = this.niceStep(step);
					}
				} else {
					step = this.niceStep(step);
				}

				infinite = Double.isInfinite(step);
			} while (count > maxCount && step <= this.iRange && !infinite);
		}

		// If the step overflowed to infinity, the whole range becomes one step.
		return infinite ? this.iRange : Math.max(step, this.iMinAxisIncrement);
	}

	/**
	 * Returns the entry after the highest index t from 24 down to 0 whose table value is at most
	 * step, or entry 25 if none matches.
	 */
	private static double nextDateTimeStep(double step) {
		for (int t = 24; t >= 0; --t) {
			if (step >= DateTimeStep.STEP[t]) {
				return DateTimeStep.STEP[t + 1];
			}
		}

		return DateTimeStep.STEP[25];
	}

	/**
	 * Starts at the larger of the user increment and table entry 0, caps the count at one million
	 * steps, then moves through the table, doubling past entry 25, until round(range / step) is at
	 * most maxCount.
	 */
	private double dateTimeStepForCount(int maxCount) {
		double step = Math.max(this.increment, DateTimeStep.STEP[0]);
		if (step > 0.0 && maxCount > 0) {
			if (this.iRange / step > 1000000.0) {
				step = this.iRange / 1000000.0;
			}

			int count;
			do {
				count = MathUtils.round(this.iRange / step);
				if (count > maxCount) {
					if (step < DateTimeStep.STEP[25]) {
						step = nextDateTimeStep(step);
					} else {
						step *= 2.0;
					}
				}
			} while (count > maxCount);
		}

		return Math.max(step, DateTimeStep.STEP[0]);
	}

	/**
	 * True as soon as an active series tied to this axis, with its non-mandatory values on this
	 * axis's direction, has at most count points.
	 */
	private boolean hasFewPointsSeries(int count) {
		boolean result = false;

		for (int t = 0; t < this.chart.getSeriesCount(); ++t) {
			ISeries series = this.chart.getSeries(t);
			if (series.getActive() && (series.getYMandatory() && this.getHorizontal() || !series.getYMandatory() && !this.getHorizontal()) && series.associatedToAxis(this)) {
				result = series.getCount() <= count;
				if (result) {
					return result;
				}
			}
		}

		return result;
	}

	/**
	 * A zero or negative count falls back to the smallest step: table entry 0 for date-time axes,
	 * iMinAxisIncrement otherwise.
	 */
	private double calcIncrementForCount(int count) {
		double result;
		if (count > 0) {
			if (this.iAxisDateTime) {
				result = this.dateTimeStepForCount(count);
			} else {
				result = this.calcIncrementForMaxCount(count);
			}
		} else if (this.iAxisDateTime) {
			result = DateTimeStep.STEP[0];
		} else {
			result = this.iMinAxisIncrement;
		}

		return result;
	}

	/**
	 * Label count is axis length over label size widened by the separation percent. Example: 400
	 * pixels, size 40 and separation 10 add 4, giving round(400 / 44) = 9 labels.
	 */
	public double calcXYIncrement(int labelSize) {
		int count;
		if (labelSize > 0) {
			if (this.labels.iSeparation > 0) {
				count = MathUtils.round(0.01 * (double) this.labels.iSeparation * (double) labelSize);
				labelSize += count;
			}

			count = MathUtils.round((double) this.iAxisSize * 1.0 / (double) labelSize);
		} else {
			count = 1;
		}

		return this.calcIncrementForCount(count);
	}

	/**
	 * Label size is the larger of the two end labels' widths (horizontal) or heights (vertical).
	 */
	public double getCalcIncrement() {
		int labelSize;
		if (this.horizontal) {
			labelSize = Math.max(this.labels.labelWidth(this.iMinimum), this.labels.labelWidth(this.iMaximum));
		} else {
			labelSize = Math.max(this.labels.labelHeight(this.iMinimum), this.labels.labelHeight(this.iMaximum));
		}

		double result = this.calcXYIncrement(labelSize);
		if (this.labels.getAlternate()) {
			if (this.getLogarithmic()) {
				result /= this.logBase;
			} else {
				result /= 2.0;
			}
		}

		return result;
	}

	/**
	 * Axis pen width plus one when visible, then the tick length; minor ticks only raise the total
	 * to their own length. Example: width 1, ticks 4 and minor 2 give 2 + 4 = 6.
	 */
	public int getSizeTickAxis() {
		int result = 0;
		if (this.getVisible()) {
			result = this.axispen.getWidth() + 1;
		}

		if (this.getTicks().getVisible()) {
			result += this.ticks.length;
		}

		if (this.getMinorTicks().getVisible()) {
			result = Math.max(result, this.minorTicks.length);
		}

		return result;
	}

	/**
	 * The edge the axis sits on: top, bottom, right or left.
	 */
	int getRectangleEdge(Rectangle rect) {
		if (this.otherSide) {
			return this.horizontal ? rect.y : rect.getRight();
		} else {
			return this.horizontal ? rect.getBottom() : rect.x;
		}
	}

	/**
	 * Cuts size pixels off the axis's side and mutates the passed rectangle, returning the same
	 * object.
	 */
	private Rectangle shrinkRectangle(int size, Rectangle rect) {
		int left = rect.x;
		int top = rect.y;
		int right = rect.getRight();
		int bottom = rect.getBottom();
		if (this.horizontal) {
			if (this.otherSide) {
				top += size;
			} else {
				bottom -= size;
			}
		} else if (this.otherSide) {
			right -= size;
		} else {
			left += size;
		}

		rect.x = left;
		rect.y = top;
		rect.width = right - left;
		rect.height = bottom - top;
		return rect;
	}

	/**
	 * Moves pos outward, away from the chart: bottom and right add the offset, top and left
	 * subtract it.
	 */
	int offsetPosition(int pos, int offset) {
		int result = pos;
		if (this.horizontal) {
			if (this.otherSide) {
				result = pos - offset;
			} else {
				result = pos + offset;
			}
		} else if (this.otherSide) {
			result = pos + offset;
		} else {
			result = pos - offset;
		}

		return result;
	}

	/**
	 * Shrinks rect in place, so the title and labels each consume space from the caller's
	 * rectangle in turn.
	 */
	private CalcLabelsResults calcLabels(int size, Rectangle rect) {
		CalcLabelsResults results = new CalcLabelsResults();
		results.rect = this.shrinkRectangle(size, rect);
		results.position = this.getRectangleEdge(results.rect);
		return results;
	}

	/**
	 * With shrinkRect, the title, then the labels, then ticks and wall take space from the outside
	 * in, each position taken at the new edge. Without it, positions step outward from the
	 * rectangle edge: axis line, labels past the ticks, title past the labels.
	 */
	public Rectangle calcRect(Rectangle rect, boolean shrinkRect) {
		// Cached here for the increment and date-time stepping code that runs later.
		this.iAxisDateTime = this.isDateTime();
		if (shrinkRect) {
			int size;
			if (this.isDepthAxis) {
				if (this.otherSide) {
					this.posTitle = rect.getRight();
				} else {
					this.posTitle = rect.getLeft();
				}
			} else if (this.axisTitle != null && this.axisTitle.getVisible() && this.axisTitle.getCaption().length() != 0) {
				size = this.labelSize(this.axisTitle.getFont(), this.axisTitle.getAngle(), this.axisTitle.getCaption(), this.axisTitle.getCustomSize());
				CalcLabelsResults titleResults = this.calcLabels(size, rect);
				this.posTitle = titleResults.position;
			}

			if (this.labels.getVisible()) {
				CalcLabelsResults labelResults = this.calcLabels(this.getSizeLabels(), rect);
				this.labels.position = labelResults.position;
			}

			size = this.getSizeTickAxis() + this.chart.getWalls().calcWallSize(this);
			if (size > 0) {
				rect = this.shrinkRectangle(size, rect);
			}

			this.posTitle = this.applyPosition(this.posTitle, rect);
			this.labels.position = this.applyPosition(this.labels.position, rect);
		} else {
			this.posAxis = this.applyPosition(this.getRectangleEdge(rect), rect);
			this.labels.position = this.offsetPosition(this.posAxis, this.getSizeTickAxis());
			this.posTitle = this.offsetPosition(this.labels.position, this.getSizeLabels());
		}

		return rect;
	}

	/**
	 * A positive relative position moves toward the chart interior on every side. Example: 10
	 * percent of a 300-pixel-high rectangle on a bottom axis gives an offset of 30, applied as -30
	 * (upward).
	 */
	int applyPosition(int pos, Rectangle rect) {
		if (this.relativePosition != 0.0) {
			int offset;
			if (this.positionUnits == PositionUnits.PERCENT) {
				int size = this.horizontal ? rect.height : rect.width;
				offset = MathUtils.round(0.01 * this.relativePosition * (double) size);
			} else {
				offset = MathUtils.round(this.relativePosition);
			}

			if (this.otherSide) {
				offset = -offset;
			}

			if (this.horizontal) {
				offset = -offset;
			}

			pos += offset;
		}

		return pos;
	}

	/**
	 * Index of the table entry within STEP[0] of step, searched from 25 down to 0; 26 means no
	 * match.
	 */
	public static int findDateTimeStep(double step) {
		for (int t = 25; t >= 0; --t) {
			if (Math.abs(DateTimeStep.STEP[t] - step) < DateTimeStep.STEP[0]) {
				return t;
			}
		}

		return 26;
	}

	/**
	 * Splits at the first E, either case, and draws the exponent in a font a quarter smaller and
	 * raised by about half the font size. Near alignment draws the base first with the exponent to
	 * its right; other alignments draw the exponent at x and the base to its left. The font size
	 * is restored afterward.
	 */
	private String drawExponentText(int x, int y, int z, String text) {
		IGraphics3D g = this.chart.getGraphics3D();
		int expPos = text.toUpperCase().indexOf('E');
		if (expPos == -1) {
			g.textOut(x, y, z, text);
		} else {
			String base = "";
			String exponent = "";
			if (expPos - 1 < 0) {
				base = text.substring(0, 1);
				exponent = text.substring(1);
			} else {
				base = text.substring(0, expPos);
				exponent = text.substring(expPos + 1);
			}

			int fontSize = g.getFont().getSize();
			int sizeMinusOne = fontSize - 1;
			if (g.getTextAlign() == StringAlignment.NEAR) {
				g.textOut(x, y, z, base);
				float width = (float) (g.textWidth(base) + 1);
				g.getFont().setSize(g.getFont().getSize() - (int) ((double) fontSize * 0.25));
				g.textOut((int) ((float) x + width), (int) (y - sizeMinusOne * 0.5) + 2, z, exponent);
				g.getFont().setSize(fontSize);
			} else {
				g.getFont().setSize(g.getFont().getSize() - (int) ((double) fontSize * 0.25));
				g.textOut(x, y - (int) (sizeMinusOne * 0.5) + 2, z, exponent);
				float width = (float) (g.textWidth(exponent) + 1);
				g.getFont().setSize(fontSize);
				g.textOut((int) ((float) x - width), y, z, base);
			}
		}

		return text;
	}

	/**
	 * Counts separators, advancing one character past each, plus one if text remains: a,
	 * separator, b gives 2, while a trailing separator adds nothing.
	 */
	private static int countLines(String text) {
		int pos = text.indexOf(Language.getString("LineSeparator"));
		if (pos == -1) {
			return 1;
		} else {
			int count;
			for (count = 0; pos != -1; pos = text.indexOf(Language.getString("LineSeparator"))) {
				++count;
				text = text.substring(pos + 1);
			}

			if (text.length() != 0) {
				++count;
			}

			return count;
		}
	}

	public void drawAxisLabel(int x, int y, int angle, String text, TextShape shape) {
		this.drawAxisLabel(this.labels.getFont(), x, y, angle, text, shape);
	}

	/**
	 * For each side and angle range, moves the anchor off the axis by font heights and picks an
	 * alignment. A non-default label alignment also shifts the anchor by the widest label width
	 * and flips the alignment.
	 */
	public void drawAxisLabel(ChartFont font, int x, int y, int angle, String text, TextShape shape) {
		StringAlignment[][] alignments = new StringAlignment[][]{{StringAlignment.FAR, StringAlignment.NEAR}, {StringAlignment.CENTER, StringAlignment.CENTER}};
		IGraphics3D g = this.chart.getGraphics3D();
		StringAlignment oldAlign = g.getTextAlign();
		// A null shape means the axis labels' shape with the given font; a passed shape's own font
		// replaces the font argument.
		if (shape == null) {
			shape = this.getLabels();
		} else {
			font = shape.getFont();
		}

		g.setFont(font);
		int fontHeight = g.getFontHeight();
		int halfHeight = fontHeight / 2;
		int horizontalIndex = this.horizontal ? 1 : 0;
		int otherSideIndex = this.otherSide ? 1 : 0;
		int notOtherSideIndex = this.otherSide ? 0 : 1;
		int zPos = this.iZPos;
		int lineCount = countLines(text);
		StringAlignment align = StringAlignment.CENTER;
		int lineHeight = fontHeight;
		if (this.horizontal && this.otherSide) {
			if (angle > 90 && angle <= 180) {
				y += fontHeight;
				align = StringAlignment.CENTER;
			} else if (angle > 0 && angle <= 90) {
				x = x - fontHeight - fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.NEAR;
				} else {
					y -= this.maxLabelsWidth();
					align = StringAlignment.FAR;
				}
			} else if (angle > 180 && angle <= 270) {
				x = x + fontHeight + fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.FAR;
				} else {
					y -= this.maxLabelsWidth();
					align = StringAlignment.NEAR;
				}
			} else {
				align = StringAlignment.CENTER;
				y -= fontHeight * (lineCount + 1);
			}
		} else if (this.horizontal) {
			if (angle > 90 && angle <= 180) {
				y = y + fontHeight + fontHeight * lineCount;
				align = StringAlignment.CENTER;
			} else if (angle > 0 && angle <= 90) {
				x = x - fontHeight - fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.FAR;
				} else {
					y += this.maxLabelsWidth();
					align = StringAlignment.NEAR;
				}
			} else if (angle > 180 && angle <= 270) {
				x += fontHeight + fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.NEAR;
				} else {
					y += this.maxLabelsWidth();
					align = StringAlignment.FAR;
				}
			} else {
				align = StringAlignment.CENTER;
				y -= fontHeight;
			}
		} else if (this.otherSide) {
			if (angle > 270 && angle <= 360 || angle == 0) {
				y = y - fontHeight - fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.NEAR;
				} else {
					x += this.maxLabelsWidth();
					align = StringAlignment.FAR;
				}
			} else if (angle > 90 && angle <= 180) {
				y = y + fontHeight + fontHeight * lineCount / 2;
				if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
					align = StringAlignment.FAR;
				} else {
					x += this.maxLabelsWidth();
					align = StringAlignment.NEAR;
				}
			} else if (angle > 0 && angle <= 90) {
				x -= fontHeight;
				align = StringAlignment.CENTER;
			} else {
				x += fontHeight * (lineCount + 1);
				align = StringAlignment.CENTER;
			}
		} else if (angle > 270 && angle <= 360 || angle == 0) {
			y = y - fontHeight - fontHeight * lineCount / 2;
			if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
				align = StringAlignment.FAR;
			} else {
				x -= this.maxLabelsWidth();
				align = StringAlignment.NEAR;
			}
		} else if (angle > 90 && angle <= 180) {
			y = y + fontHeight + fontHeight * lineCount / 2;
			if (this.getLabels().getAlign() == AxisLabelAlign.DEFAULT) {
				align = StringAlignment.NEAR;
			} else {
				x -= this.maxLabelsWidth();
				align = StringAlignment.FAR;
			}
		} else if (angle > 0 && angle <= 90) {
			x -= fontHeight * (lineCount + 1);
			align = StringAlignment.CENTER;
		} else {
			x += fontHeight;
			align = StringAlignment.CENTER;
		}

		// An opaque shape gets a background box sized from the text's widest line and line count,
		// placed by alignment and padded by a quarter of a W width, and projected when zPos is
		// non-zero.
		if (!shape.getTransparent()) {
			int margin = g.textWidth("W") / 4;
			shape.setLeft(x);
			shape.setTop(y + fontHeight);
			MultiLine lines = this.chart.multiLineTextWidth(text);
			int width = lines.width;
			int height = fontHeight * lines.count;
			StringAlignment shapeAlign = align;
			shape.setBottom(shape.getTop() + height);
			shape.setRight(shape.getLeft() + width);
			if (shapeAlign == StringAlignment.FAR) {
				width = shape.getRight() - shape.getLeft();
				shape.setLeft(shape.getLeft() - width);
				shape.setRight(shape.getLeft() + width);
			} else if (shapeAlign == StringAlignment.CENTER) {
				width = (shape.getRight() - shape.getLeft()) / 2;
				shape.setLeft(shape.getLeft() - width);
				shape.setRight(shape.getRight() + width);
			}

			shape.setLeft(shape.getLeft() - margin);
			shape.setRight(shape.getRight() + margin);
			if (zPos != 0) {
				shape.setShapeBounds(g.calcRect3D(shape.getShapeBounds(), zPos));
			}

			shape.drawRectRotated(g, shape.getShapeBounds(), this.getLabels().getAngle(), zPos);
			g.getBrush().setVisible(false);
		}

		g.setTextAlign(align);
		int totalHeight = lineHeight * lineCount;
		String remaining = text;
		String line = "";
		boolean view3D = this.chart.getAspect().getView3D();

		// Each pass takes text up to the next separator. Angle 0 advances y a line before drawing.
		// Other angles step x or y by a line height according to the quadrant and draw rotated.
		for (int t = 1; t <= lineCount; ++t) {
			int sepPos = remaining.indexOf(Language.getString("LineSeparator"));
			if (sepPos != -1) {
				line = remaining.substring(0, sepPos);
			} else {
				line = remaining;
			}

			if (angle == 0) {
				y += lineHeight;
				g.setFont(font);
				if (this.labels.getExponent()) {
					this.drawExponentText(x, y, zPos, line);
				} else if (view3D) {
					g.textOut(x, y, zPos, line);
				} else {
					g.textOut(x, y, line);
				}
			} else {
				if (angle >= 0 && angle <= 90) {
					x += lineHeight;
				} else if (angle > 90 && angle <= 180) {
					y -= lineHeight;
				} else if (angle > 180 && angle <= 270) {
					x -= lineHeight;
				} else if (angle > 270 && angle < 360) {
					y += lineHeight;
				}

				g.rotateLabel(x, y, zPos, line, angle);
			}

			// Skips one character past the separator, matching countLines.
			if (sepPos >= 0) {
				remaining = remaining.substring(sepPos + 1);
			}
		}

		g.setTextAlign(oldAlign);
	}

	protected StringAlignment getDepthAxisAlign() {
		if (this.otherSide) {
			return StringAlignment.NEAR;
		} else {
			return StringAlignment.FAR;
		}
	}

	private int depthAxisPosition() {
		if (this.otherSide) {
			return this.chart.getChartRect().getBottom() - this.calcZPos();
		} else {
			return this.chart.getChartRect().getTop() + this.calcZPos();
		}
	}

	/**
	 * Depth axes draw the caption at mid-depth. Other axes reuse drawAxisLabel with
	 * labels.bExponent cleared for the call and then restored.
	 */
	public void drawTitle(int x, int y) {
		IGraphics3D g;
		if (this.isDepthAxis) {
			g = this.chart.getGraphics3D();
			g.setTextAlign(this.getDepthAxisAlign());
			g.setFont(this.axisTitle.getFont());
			g.textOut(x, y, this.chart.getAspect().getWidth3D() / 2, this.axisTitle.getCaption());
		} else {
			boolean exponent = this.labels.bExponent;
			this.labels.bExponent = false;
			this.drawAxisLabel(this.axisTitle.getFont(), x, y, this.axisTitle.getAngle(), this.axisTitle.getCaption(), null);
			this.labels.bExponent = exponent;
		}

	}

	private Axis.DateParts subtractMonths(int months, Axis.DateParts parts) {
		return this.subtractMonths(months, parts.day, parts.month, parts.year);
	}

	/**
	 * Arguments here are day, month, year, unlike addMonths. Handles at most one year wrap and
	 * always returns day 1: month 2 minus 3 gives month 11 of the previous year.
	 */
	private Axis.DateParts subtractMonths(int months, int day, int month, int year) {
		int firstDay = 1;
		if (month > months) {
			month -= months;
		} else {
			--year;
			month = 12 - (months - month);
		}

		return new Axis.DateParts(year, month, firstDay);
	}

	private Axis.DateParts addMonths(int months, Axis.DateParts parts) {
		return this.addMonths(months, parts.year, parts.month, parts.day);
	}

	/**
	 * Wraps at most once past 12 and always returns day 1: month 11 plus 3 gives month 2 of the
	 * next year.
	 */
	private Axis.DateParts addMonths(int months, int year, int month, int day) {
		int firstDay = 1;
		month += months;
		if (month > 12) {
			++year;
			month -= 12;
		}

		return new Axis.DateParts(year, month, firstDay);
	}

	/**
	 * Calendar stepping applies only with exact date-time labels on a date-time axis for table
	 * indices 19 and up; otherwise the plain step is added or subtracted.
	 */
	protected double incDecDateTime(boolean increment, double value, double step, int stepIndex) {
		return this.dateTimeIncrement(this.labels.getExactDateTime() && this.iAxisDateTime && stepIndex >= 19, increment, value, step, stepIndex);
	}

	private Axis.DateParts shiftDate(int months, Axis.DateParts parts, boolean forward) {
		return forward ? this.addMonths(months, parts) : this.subtractMonths(months, parts);
	}

	/**
	 * In exact mode, index 19 steps by half months, 20 to 24 by 1, 2, 3, 4 or 6 months, and 25 by
	 * a year; other indices add or subtract step.
	 */
	public double dateTimeIncrement(boolean exact, boolean increment, double value, double step, int stepIndex) {
		double result;
		if (exact) {
			DateTime time = new DateTime(value);
			Axis.DateParts parts = new Axis.DateParts(time.getYear(), time.getMonth(), time.getDay());
			switch (stepIndex) {
				case 19:
					// half-month steps snap to the 1st or the 15th
					if (parts.day > 15) {
						parts.day = 15;
						break;
					}

					if (parts.day > 1) {
						parts.day = 1;
						break;
					}

					parts = this.shiftDate(1, parts, increment);
					parts.day = 15;
					break;
				case 20:
					parts = this.shiftDate(1, parts, increment);
					break;
				case 21:
					parts = this.shiftDate(2, parts, increment);
					break;
				case 22:
					parts = this.shiftDate(3, parts, increment);
					break;
				case 23:
					parts = this.shiftDate(4, parts, increment);
					break;
				case 24:
					parts = this.shiftDate(6, parts, increment);
					break;
				case 25:
					if (increment) {
						++parts.year;
					} else {
						--parts.year;
					}
					break;
				default:
					result = increment ? value + step : value - step;
					return result;
			}

			result = parts.toDouble();
		} else {
			result = value + (increment ? step : -step);
		}

		return result;
	}

	public AxisLabelStyle calcLabelStyle() {
		return this.getLabels().iStyle == AxisLabelStyle.AUTO ? this.autoLabelStyle() : this.labels.iStyle;
	}

	/**
	 * Temporarily makes g the chart's graphics for this draw and then puts the previous one back.
	 */
	public void draw(IGraphics3D g, boolean calcPosAxis) {
		IGraphics3D oldGraphics = this.chart.getGraphics3D();
		this.chart.setGraphics3D(g);
		this.draw(calcPosAxis);
		this.chart.setGraphics3D(oldGraphics);
	}

	/**
	 * AxisDraw is created on first use and reused.
	 */
	public void draw(boolean calcPosAxis) {
		if (this.axisDraw == null) {
			this.axisDraw = new AxisDraw(this);
		}

		this.axisDraw.draw(calcPosAxis);
	}

	private void calcPositions() {
		this.iAxisSize = this.iEndPos - this.iStartPos;
		this.iCenterPos = (this.iStartPos + this.iEndPos) / 2;
		this.internalCalcRange();
	}

	/**
	 * Example: start 50, size 400, startPosition 0 and endPosition 50 give pixels 50 and 250.
	 */
	private void setPositionRange(int start, int size) {
		this.iStartPos = start + MathUtils.round(0.01 * (double) size * this.startPosition);
		this.iEndPos = start + MathUtils.round(0.01 * (double) size * this.endPosition);
	}

	/**
	 * Depth axes span 0 to the 3D width; others span the chart rectangle along their direction.
	 */
	protected void internalCalcPositions() {
		if (this.isDepthAxis) {
			this.setPositionRange(0, this.chart.getAspect().getWidth3D());
		} else {
			Rectangle chartRect = this.chart.getChartRect();
			if (this.horizontal) {
				this.setPositionRange(chartRect.x, this.chart.getChartRect().width);
			} else {
				this.setPositionRange(chartRect.y, this.chart.getChartRect().height);
			}
		}

		this.calcPositions();
	}

	public void draw(int labelPos, int titlePos, int axisPos, boolean gridVisible) {
		this.internalCalcPositions();
		this.draw(labelPos, titlePos, axisPos, gridVisible, this.iStartPos, this.iEndPos);
	}

	/**
	 * Uses the caller's pixel span via calcPositions, not internalCalcPositions, and forces grid
	 * visibility only for this draw.
	 */
	public void draw(int labelPos, int titlePos, int axisPos, boolean gridVisible, int startPos, int endPos) {
		this.getLabels().position = labelPos;
		this.posTitle = titlePos;
		this.posAxis = axisPos;
		this.iStartPos = startPos;
		this.iEndPos = endPos;
		this.calcPositions();
		// getGrid creates the grid if needed, so the direct field use below is never null.
		boolean oldGridVisible = this.getGrid().getVisible();
		this.grid.setVisible(gridVisible);
		this.draw(false);
		this.grid.setVisible(oldGridVisible);
	}

	/**
	 * With checkLimits, moves forward only while the maximum is below the data maximum and
	 * backward only while the minimum is above the data minimum; there is no clamp, so one step
	 * can pass the data. Any scroll switches both ends to fixed limits.
	 */
	public void scroll(double delta, boolean checkLimits) {
		if (!checkLimits || delta > 0.0 && this.maximumValue < this.chart.internalMinMax(this, false, this.getHorizontal())
				|| delta < 0.0 && this.minimumValue > this.chart.internalMinMax(this, true, this.getHorizontal())) {
			this.automatic = false;
			this.automaticMaximum = false;
			this.maximumValue += delta;
			this.automaticMinimum = false;
			this.minimumValue += delta;
			this.invalidate();
		}
	}

	public void setMinMax(DateTime min, DateTime max) {
		this.setMinMax(min.toDouble(), max.toDouble());
	}

	/**
	 * Swaps reversed arguments and keeps a span of at least 1e-10: min = max = 5 gives 5 and 5 +
	 * 1e-10.
	 */
	public void setMinMax(double min, double max) {
		this.automatic = false;
		this.automaticMinimum = false;
		this.automaticMaximum = false;
		if (min > max) {
			double tmp = min;
			min = max;
			max = tmp;
		}

		this.setMinimumValue(min);
		this.setMaximumValue(max);
		if (this.maximumValue - this.minimumValue < 1.0E-10) {
			this.setMaximumValue(this.minimumValue + 1.0E-10);
		}

	}

	/**
	 * Passes the new chart to the labels and any existing AxisDraw, and points the labels back at
	 * this axis.
	 */
	public void setChart(IBaseChart chart) {
		super.setChart(chart);
		this.labels.setChart(this.chart);
		this.labels.axis = this;
		if (this.axisDraw != null) {
			this.axisDraw.setChart(this.chart);
		}

	}

	private void refreshRange() {
		this.iMaximum = this.maximumValue;
		this.iMinimum = this.minimumValue;
		this.internalCalcRange();
	}

	public void draw(int labelPos, int titlePos, int axisPos, boolean gridVisible, double min, double max, int startPos, int endPos) {
		this.draw(labelPos, titlePos, axisPos, gridVisible, min, max, this.increment, startPos, endPos);
	}

	/**
	 * Swaps in the given limits and increment for one draw, then restores them; the final
	 * refreshRange leaves the cached range at the stored limits.
	 */
	public void draw(int labelPos, int titlePos, int axisPos, boolean gridVisible, double min, double max, double increment, int startPos, int endPos) {
		double oldMin = this.minimumValue;
		double oldMax = this.maximumValue;
		double oldIncrement = this.increment;
		boolean oldAutomatic = this.automatic;
		this.automatic = false;
		this.minimumValue = min;
		this.maximumValue = max;
		this.increment = increment;
		this.refreshRange();
		this.draw(labelPos, titlePos, axisPos, gridVisible, startPos, endPos);
		this.minimumValue = oldMin;
		this.maximumValue = oldMax;
		this.increment = oldIncrement;
		this.automatic = oldAutomatic;
		this.refreshRange();
	}

	final class DateParts {
		int year;
		int month;
		int day;

		public DateParts() {
			this(0, 0, 0);
		}

		public DateParts(int year, int month, int day) {
			this.day = day;
			this.month = month;
			this.year = year;
		}

		public double toDouble() {
			return (new DateTime(this.year, this.month, this.day)).toDouble();
		}
	}

	/**
	 * Position and shrunk rectangle returned by calcLabels.
	 */
	private class CalcLabelsResults {
		int position;
		Rectangle rect;

		public CalcLabelsResults() {
		}
	}
}
