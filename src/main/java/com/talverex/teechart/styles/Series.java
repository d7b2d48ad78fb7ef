package com.talverex.teechart.styles;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.ChartException;
import com.talverex.teechart.Comparator;
import com.talverex.teechart.Cursors;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.MultiLine;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Swapper;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.TextShape;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.data.DataSeriesSource;
import com.talverex.teechart.data.SeriesSource;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.SeriesMouseEvent;
import com.talverex.teechart.events.SeriesMouseListener;
import com.talverex.teechart.events.SeriesPaintListener;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.LegendTextStyle;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.Utils;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.Beans;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.event.EventListenerList;

/**
* Base series class with common functionality for all series types.
* <p>Holds the X and Y values lists, the point labels and colors, the marks
* and the axis the series is associated to.</p>
*/
public class Series extends TeeBase implements ISeries, Cloneable {
	
	public interface MarkTextResolver {
		public String getMarkText(int index, String defaultText);
	}
	
	/** Used to automatically calculate the 3D Depth in points. */
	public final static int AUTODEPTH=-1;
	
	/** Used to automatically calculate the Z order. */
	public final static int AUTOZORDER=-1;
	
	/** Brush used to paint the series. */
	protected ChartBrush bBrush = new ChartBrush(null,Color.EMPTY);
	
	/** Specifies whether the series is visible or not within the chart. */
	protected boolean bActive = true;
	
	private String title = "";
	
	private transient int updateDepth;
	
	private HorizontalAxis horizontalAxisMode = HorizontalAxis.BOTTOM;
	private VerticalAxis verticalAxisMode = VerticalAxis.LEFT;
	private Axis customHorizAxis;
	private Axis customVertAxis;
	
	private transient Axis horizAxis;
	private transient Axis vertAxis;

	private ValuesLists valuesLists;
	
	// The Series always exposes repetitive X, Y and Color properties,
	// But each series has a custom named X, Y0 and Y1 values list. 
	protected ValueList vxValues;
	protected ValueList vyValues;
	
	protected StringList sLabels;
	protected ColorList iColors;
	protected boolean bColorEach;
	
	public boolean InternalUse;
	
	private int zOrderOverride = -1;
	public transient int iZOrder;
	
	private transient boolean mouseInside;
	private transient ValueListOrder sortOrder;
	private int depth = -1;
	
	/** Whether the series is shown in the chart legend. */
	private boolean showInLegend = true;
	
	protected ValueList mandatory;
	protected ValueList notMandatory;
	
	public boolean manualData;
	
	protected SeriesMarks marks;
	
	protected transient int startZ;
	protected transient int middleZ;
	protected transient int endZ;
	
	// Is used on internal methods, when drawing series to know if each point
	// is draw below or at over the next series point.
	protected boolean drawBetweenPoints = true;
	
	protected boolean yMandatory = true;
	
	boolean allowSinglePoint = true;
	
	/**
	 * If useAxis is true (default), this series will be drawn against with respect the axis.
	 * (this is used to know if the maximum and minimum values of this series
	 * axis must include in the maximum and minimum range calculation
	 * for axis). The useAxis property is set to false by functions to
	 * calculate point depending on other series, but not with respect
	 * the current series axis.
	 */
	public boolean useAxis = true;
	
	protected boolean useSeriesColor = true;
	
	protected boolean calcVisiblePoints = true;
	
	/** Point value label format. */
	protected String valueFormat = Language.getString("DefValueFormat");
	protected String labelMember = "";
	protected String colorMember = "";
	
	protected String percentFormat = Language.getString("DefPercentFormat");
	protected transient DecimalFormat percentDecimal;
	
	private Function function;
	
	public boolean hasZValues;
	
	protected transient int firstVisible;
	protected transient int lastVisible;
	
	private Cursor cursor = Cursors.DEFAULT;
	
	protected transient int iNumSampleValues;
	
	private Object dataSource;
	
	private static final transient MarkTextResolver defaultMarkTextResolver = new MarkTextResolver() {
		public String getMarkText(int index, String defaultText) { return defaultText; }
	};
	
	protected transient MarkTextResolver customMarkText;
	
	protected transient EventListenerList listenerList;
	
	/**
	* Optionally specifies a user routine code to override the series Mark.Text
	* property string. Just assign a different MarkTextResolver to this property within
	* your code to change the marks text.
	*/
	public void setMarkTextResolver(MarkTextResolver resolver) {
		if (resolver != null) {
			customMarkText = resolver;
		} else {
			removeMarkTextResolver();
		}
	}
	
	/* 
	 * Removes the MarkTextResolver object from the Series MarkTextResolver property. 
	 */
	public void removeMarkTextResolver() {
		customMarkText = defaultMarkTextResolver;
	}

	/**
	 * Adds the specified listener to the receiver, to receive events from this
	 * series.
	 */
	public void addSeriesPaintListener(SeriesPaintListener listener) {
		listenerList.add(SeriesPaintListener.class, listener);
	}

	/**
	 * Removes the specified listener from the receiver, to not receive any more
	 * events from this series.
	 */
	public void removeSeriesPaintListener(SeriesPaintListener listener) {
		listenerList.remove(SeriesPaintListener.class, listener);
	}

	protected void fireSeriesPaint(ChartDrawEvent e) {
		SeriesPaintListener o;
		Object[] lst = listenerList.getListenerList();

		// Listeners are stored as class/instance pairs, so the loop steps by 2 and reads the
		// instance at i+1. Going from last to first matches the order EventListenerList
		// recommends.
		for (int i = lst.length - 2; i >= 0; i -= 2) { // <-- from last to first!
			if (lst[i] == SeriesPaintListener.class) {
				switch (e.getDrawPart()) {
				// Only draw part 3 (series values) with IDs 2004/2005 reaches paint listeners.
				// doBeforeDrawValues and doAfterDrawValues create exactly these events.
				case 3: // series drawing part
					o = (SeriesPaintListener) lst[i + 1];
					switch (e.getID()) {
					case 2004: // before drawing values
						o.seriesPainting(e);
						break;
					case 2005: // after drawing values
						o.seriesPainted(e);
						break;
					}
					break;
				}
			}
		}
	}

	/**
	 * Adds the specified listener to the receiver, to receive events from this
	 * series.
	 */
	public void addSeriesMouseListener(SeriesMouseListener listener) {
		listenerList.add(SeriesMouseListener.class, listener);
	}

	/**
	 * Removes the specified listener from the receiver, to not receive any more
	 * events from this series.
	 */
	public void removeSeriesMouseListener(SeriesMouseListener listener) {
		listenerList.remove(SeriesMouseListener.class, listener);
	}

	protected void fireSeriesMouseEvent(SeriesMouseEvent e) {
		SeriesMouseListener o;
		Object[] lst = listenerList.getListenerList();
		int id;
		for (int i = lst.length - 2; i >= 0; i -= 2) {
			if (lst[i] == SeriesMouseListener.class) {
				id = e.getID();
				o = (SeriesMouseListener) lst[i + 1];
				switch (id) {
				// Click (2000), enter (2001) and exit (2002) match the IDs built in doClick,
				// doClickPointer and checkMouse. Other IDs are ignored.
				case 2000: // click
					o.seriesClicked(e);
					break;
				case 2001: // mouse enter
					o.seriesEntered(e);
					break;
				case 2002: // mouse exit
					o.seriesExited(e);
					break;
				}
			}
		}
	}

	/**
	 * Fires a click event for the given point at screen position x, y.
	 */
	protected void doClickPointer(int valueIndex, int x, int y) {
		fireSeriesMouseEvent(new SeriesMouseEvent(this,
				2000, valueIndex, new Point(x, y)));
	}

	/**
	 * Returns true if listener if registered for event o class (eg.
	 * SeriesMouseListener.class)
	 */
	protected boolean hasListenersOf(Class o) {
		Object[] lst = listenerList.getListenerList();
			// <-- from last to first!
		for (int i = lst.length - 2; i >= 0; i -= 2) {
			if (lst[i] == o)
				return true;
		}
		return false;
	}

	/**
	 * Returns the reference to the Horizontal axis used by the series.
	 *
	 * @return an Axis object
	 */
	public Axis getHorizAxis() {
		return horizAxis;
	}

	/**
	 * Returns the reference to the vertical axis used by the series.
	 *
	 * @return an Axis object
	 */
	public Axis getVertAxis() {
		return vertAxis;
	}
	
	private Series() {
		this((IBaseChart) null);
	}
	
	protected Series(IBaseChart chart) {
		super(chart);
		setColor(Color.EMPTY);
		initValuesLists();
		
		vxValues = new ValueList(this, Language.getString("ValuesX"));
		vxValues.setOrder(ValueListOrder.ASCENDING);
		
		vyValues = new ValueList(this,
				Language.getString("ValuesY"));

		// readResolve needs vxValues and vyValues, so it must run after they are created.
		readResolve();
		
		// A series built with a chart registers itself immediately, so added() can take a free
		// color and resolve the axes.
		if (this.chart != null) {
			bBrush.setChart(this.chart);
			this.chart.addSeries(this);
			added();
		}
	}
	
	/** @see ISeries#getNotMandatory() */
	public ValueList getNotMandatory() {
		return notMandatory;
	}
	
	/** @see ISeries#getMandatory() */
	public ValueList getMandatory() {
		return mandatory;
	}
	
	/** Frees internal resources. */
	public void dispose() {
		// Detaching the function first stops it from calling back into this series while the data
		// source and chart are being removed.
		if (function!=null) function.setSeries(null); // <-- avoid recursive problem
		setDataSource(null); // <-- remove dependency
		setChart(null); // <-- remove from the chart
	}
	
	/**
	 * Used to create with one line of code, a Series of the given type.
	 * @throws IllegalAccessException 
	 * @throws InstantiationException 
	 */
	public static Series newFromType(Class classType)
		throws InstantiationException, IllegalAccessException {
		return (Series) classType.newInstance();
	}
	
	private void initMandatoryLists() {
		mandatory = vyValues;
		notMandatory = vxValues;
	}
	
	private void initValuesLists() {
		if (valuesLists == null) valuesLists = new ValuesLists();
	}
	
	/**
	 * Transient state is rebuilt here both after construction and after deserialization. The
	 * listener list, resolver and formats are transient and would otherwise be null.
	 */
	protected Object readResolve() {
		initValuesLists();
		listenerList = new EventListenerList();
		customMarkText = defaultMarkTextResolver;
		percentDecimal = new DecimalFormat(percentFormat);
		
		// The mandatory list defaults to Y. Horizontal series switch it in setHorizontal, which
		// must run after this point or it is overwritten; a read series keeps its own.
		if (mandatory == null)
			initMandatoryLists();
		
		recalcGetAxis();
		
		return this;
	}
	
	/**
	 * Static method to create a new series of the indicated type,
	 * the AChart property, optional Function, and optional subGallery.
	 * The series created with this static method is associated to the
	 * AChart chart object you specify.
	 * Examples:<br>
	 * <pre>
	 * createNewSeries(TChart1, seriesBar, null, 0);
	 * createNewSeries(TChart1, seriesPVector)
	 * createNewSeries(TChart1, seriesBar, functionTriangle);
	 * </pre>
	 */
	public static Series createNewSeries(IBaseChart AChart, Class seriesType,
			Class functionType, int subGallery) throws InstantiationException,
			IllegalAccessException {
		
		Series series = newFromType(seriesType);
		series.setChart(AChart);
		
		if (functionType != null)
			series.setFunction((Function) functionType.newInstance());
		
		if (subGallery != 0)
			series.setSubGallery(subGallery);
		
		return series;
	}
	
	/**
	 * @see #createNewSeries(IBaseChart, Class, Class, int)
	 */
	public static Series createNewSeries(IBaseChart AChart, Class seriesType,
			Class functionType) throws InstantiationException,
			IllegalAccessException {
		return createNewSeries(AChart, seriesType, functionType, 0);
	}
	
	/**
	 * Executes the BeforeDrawValues series method, if any.
	 */
	protected void doBeforeDrawValues() {
		fireSeriesPaint(new ChartDrawEvent(this, 2004, 3));
	}
	
	/**
	 * Executes the AfterDrawValues series method, if any.
	 */
	protected void doAfterDrawValues() {
		fireSeriesPaint(new ChartDrawEvent(this, 2005, 3));
	}
	
	/**
	 * Internal, used to calculate a unique Z order value for the series
	 * when chart is in 3D mode.
	 */
	public void calcZOrder() {
		// In automatic mode each 3D series takes the next chart-wide Z slot, and in 2D all series
		// share 0. An explicit order only raises the chart maximum.
		if (zOrderOverride == AUTOZORDER) {
			if (chart.getAspect().getView3D()) {
				chart.setMaxZOrder(chart.getMaxZOrder() + 1);
				iZOrder = chart.getMaxZOrder();
			} else
				iZOrder = 0;
		} else
			chart.setMaxZOrder(Math.max(chart.getMaxZOrder(), getZOrder()));
	}
	
	/** Individual colors for each series point (if supported by the series). */
	public ColorList getColors() {
		if (iColors == null) {
			iColors = new ColorList((getCount() > 0) ? getCount()
					: ValueList.defaultCapacity);
		}
		return iColors;
	}
	
	public void setColors(ColorList colors) {
		iColors = colors;
	}
	
	/** Returns a SeriesXYPoint object referenced to a series index point. */
	public SeriesXYPoint getPoint(int index) {
		return new SeriesXYPoint(this, index);
	}
	
	/**
	 * Collection of independent values to be plotted against with Y values.
	 */
	public ValueList getXValues() {
		return vxValues;
	}
	
	public void setXValues(ValueList xValues) {
		this.vxValues = xValues;
	}
	
	/**
	 * Collection of dependent values to be plotted against with X values.
	 */
	public ValueList getYValues() {
		return vyValues;
	}
	
	public void setYValues(ValueList yValues) {
		this.vyValues = yValues;
	}
	
	/** Internal use. */
	public void assign(Series other) {
		title = other.title;
		bBrush.assign(other.bBrush);
		bColorEach = other.bColorEach;
		showInLegend = other.showInLegend;
		valueFormat = other.valueFormat;
		percentFormat = other.percentFormat;
		percentDecimal = other.percentDecimal;
		bActive = other.bActive;

		// Values are copied only when there is no data source; with one, checkDataSource refills
		// the values below.
		if (dataSource == null)
			assignValues(other);

		checkDataSource();
	}
	
	/**
	 * @see ISeries#getAllowSinglePoint()
	 */
	public boolean getAllowSinglePoint() {
		return allowSinglePoint;
	}
	
	/**
	 * Copies source into target, disposes source and moves target to the
	 * position source had in the chart series list.
	 */
	public static Series assignDispose(Series source, Series target) {
		// The index is read before dispose removes the source from the chart, so the target can be
		// moved into the old slot.
		int index = source.chart.getSeriesIndexOf(source);
		target.assign(source);
		source.dispose();
		target.chart.moveSeriesTo(target, index);
		return target;
	}
	
	/**
	 * Replaces series with a new series of the given type, keeping its
	 * properties and values.
	 */
	public static Series changeType(Series series, Class newType)
			throws InstantiationException, IllegalAccessException {
		if (series.getClass() != newType) {
			Series newSeries = createNewSeries(series.chart, newType, null);
			if (newSeries != null)
				series = assignDispose(series, newSeries);
		}
		return series;
	}
	
	public ValuesLists getValuesLists() {
		return valuesLists;
	}
	
	public void valuesListAdd(ValueList list) {
		initValuesLists();
		valuesLists.add(list);
	}
	
	/**
	 * Returns true if the not mandatory values are not the plain sequence
	 * 0, 1, 2... (only the first 10000 points are checked one by one).
	 */
	public boolean hasNoMandatoryValues() {
		// This is true when the non-mandatory values differ from the default 0, 1, 2... sequence.
		// The end values are checked first, then at most 10000 points one by one, so a difference
		// after index 9999 goes undetected.
		if (getCount() > 0) {
			ValueList v = getNotMandatory();
			if ((v.getFirst() != 0) || (v.getLast() != getCount() - 1))
				return true;
			
			int c = Math.min(10000, getCount());
			for (int t = 0; t < c; t++)
				if (v.getValue(t) != t)
					return true;
		}
		return false;
	}
	
	/** Returns the gallery icon resource for this series class. */
	public URL getBitmapEditor() {
		String name = getClass().getName();
		String fileName = "icons/" + name.substring(name.lastIndexOf('.') + 1) + ".gif";
		return Series.class.getResource(fileName);
	}
	
	/**
	 * Returns the custom values list with the given name (case insensitive),
	 * or the Y values if there is none.
	 */
	public ValueList getYValueList(String name) {
		String upperName = name.toUpperCase();
		// Indexes 0 and 1 are the X and Y lists, so only extra lists are searched by name,
		// case-insensitively. Any other name falls back to Y.
		for (int t = 2; t < valuesLists.size(); t++)
			if (upperName.equals(valuesLists.getValueList(t).name.toUpperCase()))
				return valuesLists.getValueList(t);
		return vyValues;
	}
	
	public Axis getCustomHorizAxis() {
		return customHorizAxis;
	}
	
	public void setCustomHorizAxis(Axis value) {
		customHorizAxis = value;
		// A null custom axis sets the mode back to the default bottom axis.
		horizontalAxisMode = (value != null) ? HorizontalAxis.CUSTOM : HorizontalAxis.BOTTOM;
		recalcGetAxis();
		repaint();
	}
	
	public void setCustomHorizAxis(int index) {
		if (getChart() != null)
			setCustomHorizAxis(getChart().getAxes().getCustom().getAxis(index));
	}
	
	public Axis getCustomVertAxis() {
		return customVertAxis;
	}
	
	public void setCustomVertAxis(int index) {
		if (getChart() != null)
			setCustomVertAxis(getChart().getAxes().getCustom().getAxis(index));
	}
	
	public void setCustomVertAxis(Axis value) {
		customVertAxis = value;
		verticalAxisMode = (value != null) ? VerticalAxis.CUSTOM : VerticalAxis.LEFT;
		recalcGetAxis();
		repaint();
	}
	
	/** Point labels. */
	public StringList getLabels() {
		if (sLabels == null) {
			sLabels = new StringList((getCount() > 0) ? getCount()
					: ValueList.defaultCapacity);
		}
		return sLabels;
	}
	
	public void setLabels(StringList labels) {
		sLabels = labels;
	}
	
	public String getLabelMember() {
		return labelMember;
	}
	
	public void setLabelMember(String value) {
		if (!labelMember.equals(value)) {
			labelMember = value;
			checkDataSource();
		}
	}
	
	public String getColorMember() {
		return colorMember;
	}
	
	public void setColorMember(String value) {
		if (!colorMember.equals(value)) {
			colorMember = value;
			checkDataSource();
		}
	}
	
	public void calcHorizMargins(Margins margins) {
		margins.min = 0;
		margins.max = 0;
	}
	
	public void calcVerticalMargins(Margins margins) {
		margins.min = 0;
		margins.max = 0;
	}
	
	public void galleryChanged3D(boolean value) {
		chart.getAspect().setView3D(value);
	}
	
	protected void paintLegend(Graphics g, Rectangle r) {
		IBaseChart previousChart = null;
		if (chart != null)
			chart.setAutoRepaint(false);
		if (chart == previousChart)
			setChart(null);
		else
			getChart().setAutoRepaint(true);
	}
	
	public boolean getUseAxis() {
		return useAxis;
	}
	
	/** Returns true if the series is drawn against the given axis. */
	public boolean associatedToAxis(Axis axis) {
		// Axis mode BOTH links the series to every axis of that orientation, not only the resolved
		// one.
		return useAxis
				&& ((axis.getHorizontal() && ((horizAxis == axis) || (horizontalAxisMode == HorizontalAxis.BOTH)))
				|| (!axis.getHorizontal() && ((vertAxis == axis) || (verticalAxisMode == VerticalAxis.BOTH))));
	}
	
	public Series cloneSeries() {
		return (Series) clone();
	}
	
	/** @see Object#clone() */
	public Object clone() {
		Class c = null;
		if (getFunction() != null)
			c = getFunction().getClass();
		
		try {
			// A failed creation returns null instead of throwing, so callers must check the
			// result.
			Series newSeries = createNewSeries(chart, getClass(), c);
			newSeries.assignValues(this);
			return newSeries;
		} catch (Exception ex) {
			return null;
		}
	}
	
	public void assignValues(Series source) {
		ArrayList anArr = new ArrayList();
		anArr.add(source);
		addValues(anArr);
	}
	
	protected int addChartValue(Series source, int valueIndex) {
		double tmpX = source.getXValues().value[valueIndex];
		double tmpY = source.getYValues().value[valueIndex];
		
		// When one series is horizontal (X mandatory) and the other vertical, X and Y swap so the
		// mandatory value of the source stays the mandatory value here.
		if (yMandatory != source.yMandatory) { // swap (X for Y)
			double tmp = tmpX;
			tmpX = tmpY;
			tmpY = tmp;
		}
		
		// The index comes from the X list's ordered insert, so a copied point may land at a
		// different index than valueIndex in the source.
		int index = vxValues.addChartValue(tmpX);
		getYValues().insertChartValue(index, tmpY);
		
		int c = valuesLists.size();
		if (c > 2) {
			// This is the last valid extra-list index of the source. Extra lists the source lacks
			// get 0. For example, a target with 4 lists from a source with 3 copies list 2 and
			// fills list 3 with 0.
			int sourceCount = source.valuesLists.size() - 1;
			for (int t = 2; t < c; t++) {
				double sourceVal = (t <= sourceCount) ? source.valuesLists
						.getValueList(t).value[valueIndex] : 0;
				valuesLists.getValueList(t).insertChartValue(index, sourceVal);
			}
		}
		
		return index;
	}
	
	private void copyPoint(Series source, int valueIndex) {
		int index = addChartValue(source, valueIndex);
		
		if (source.iColors != null)
			getColors().setColor(index, source.getColors().getColor(valueIndex));
		
		if (source.sLabels != null) {
			getLabels().setString(index, source.sLabels.getString(valueIndex));
		}
		
		repaintIfActive(this, index);
	}
	
	private static void unusedIndex(int index) {
	}
	
	public Cursor mouseEvent(MouseEvent e, Cursor c) {
		return c;
	}
	
	protected boolean sameClass(ISeries anotherSeries) {
		return getClass() == anotherSeries.getClass();
	}
	
	private void repaintIfActive(Series source, int valueIndex) {
		if (bActive) {
			repaint();
		}
	}
	
	private void setLabelIfNotEmpty(int valueIndex, String label) {
		if (label.length() != 0)
			getLabels().setString(valueIndex, label);
	}
	
	private void copyValuesFrom(Series source) {
		// A series cannot be its own source; copying into itself would clear the data being read.
		if (isValidSourceOf(source)) { // <-- validate that a series source is not itself
			
			beginUpdate();
			
			clear();
			
			if (getFunction() == null) {
				if (yMandatory != source.yMandatory) { // <-- swap
					getXValues().setDateTime(source.getYValues().getDateTime());
					getYValues().setDateTime(source.getXValues().getDateTime());
				} else {
					getXValues().setDateTime(source.getXValues().getDateTime());
					getYValues().setDateTime(source.getYValues().getDateTime());
				}
				int sc = source.getCount();
				for (int t = 0; t < sc; t++)
					copyPoint(source, t);
			} else {
				getXValues().setDateTime(source.getXValues().getDateTime());
				getYValues().setDateTime(source.getYValues().getDateTime());
				
				ArrayList anArr = new ArrayList();
				anArr.add(source);
				// With a function, the points are computed from the source rather than copied, and
				// the function adds them back through this series.
				getFunction().addPoints(anArr); // note: recursive call to addPoints
			}
			
			endUpdate();
		}
	}
	
	/**
	 * Refresh all series linked to "this" via a DataSource.
	 */
	public void refreshSeries() {
		if (chart != null) {
			ISeries s;
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				s = chart.getSeries(t);
				if (s.hasDataSource(this)) { // <-- ok, is refreshing
					s.checkDataSource();
				}
			}
		}
	}
	
	/**
	 * Use this method to add many points to a series and save execution time.
	 * <pre>
	 * // sample code:
	 * series.beginUpdate();
	 * ...
	 * series.add(x, y);
	 * ...
	 * series.endUpdate();
	 * </pre>
	 */
	public void beginUpdate() {
		updateDepth++;
	}
	
	/** Refresh related series after add points to a series. */
	public void endUpdate() {
		// Nested begin/end pairs are counted; linked series refresh and the repaint happen only
		// when the outer pair closes.
		updateDepth--;
		if (updateDepth == 0) {
			// Other series that use this one as a data source recalculate now that the points are
			// final.
			refreshSeries(); // <-- resync any linked series
			invalidate();
		}
	}

	/**
	 * Add the values from the specified source series to this series.
	 * The complete list of values is replaced in the destination series.
	 * 
	 * @param source
	 *            is the array of the source series. source should not be the
	 *            series itself, or you will enter in an infinite or invalid
	 *            loop.
	 */
	protected void addValues(ArrayList source) {

		Series source0 = (Series) source.get(0);

		if (isValidSourceOf(source0)) { // <-- validate that a series source is not itself
			
			beginUpdate();

			clear();

			if (function == null) {
				if (yMandatory != source0.yMandatory) { // <-- swap
					vxValues.dateTime = source0.vyValues.dateTime;
					vyValues.dateTime = source0.vxValues.dateTime;
				} else {
					vxValues.dateTime = source0.vxValues.dateTime;
					vyValues.dateTime = source0.vyValues.dateTime;
				}

				copyValuesFrom(source0);

			} else {
				vxValues.dateTime = source0.vxValues.dateTime;
				vyValues.dateTime = source0.vyValues.dateTime;
				
				function.addPoints(source); // note: recursive call to addPoints
			}

			endUpdate();
		}
	}
	
	public void setColorEach(boolean value) {
		bColorEach = setBooleanProperty(bColorEach, value);
		
		// Remove the stored colors when ColorEach is turned off,
		// unless some point is null (null points are kept as colors)
		
		if (bColorEach == false) {
			// Turning ColorEach off keeps the stored colors when any point is null, because null
			// is stored as a color and dropping the list would make every point non-null.
			for (int t = 0; t < getCount(); t++)
				if (isNull(t))
					return; // <-- null point stored = do not remove all colors
			
			iColors = null;
			invalidate();
		}
	}
	
	/**
	 * Returns the DataSource property as an ArrayList of Series.
	 * Used internally.
	 */
	public ArrayList dataSourceArray() {
		// Only a list whose first item is a Series is treated as series sources. An empty list
		// throws on get(0).
		if (dataSource instanceof ArrayList) {
			ArrayList oArr = (ArrayList) dataSource;
			if (oArr.get(0) instanceof Series) {
				ArrayList lst = new ArrayList();
				for (int t=0; t<oArr.size(); t++) lst.add(oArr.get(t));
				return lst;
			}
		} else {
			if (dataSource instanceof Series) {
				ArrayList lst = new ArrayList();
				lst.add(dataSource);
				return lst;
			} else {
				if (dataSource instanceof Series[]){
					Series[] ds = (Series[]) dataSource;
					ArrayList lst = new ArrayList();
					
					for (int t=0; t<ds.length; t++) lst.add(ds[t]);
					
					return lst;
				}	
			}
		}
		
		return null;
	}
	
	public boolean hasDataSource(Object o) {
		if (dataSource == null)
			return false;
		if (dataSource == o)
			return true;
		
		ArrayList oArr = dataSourceArray();
		if (oArr == null)
			return false;
		
		return (oArr.contains(o));
	}

	/** Used internally. */
	public void doDoubleClick(int valueIndex, MouseEvent mouse) {
		fireSeriesMouseEvent(new SeriesMouseEvent(this,
				2000, valueIndex, mouse));
	}

	/** Used internally. */
	public void doClick(int ValueIndex, MouseEvent mouse) {
		fireSeriesMouseEvent(new SeriesMouseEvent(this,
				2000, ValueIndex, mouse));
	}

	// Used at design-time.
	public boolean getColorEach() {
		return bColorEach;
	}

	// Legend Item plus RowCount
	public int getCountLegendItems() {
		return getCount();
	}

	public int getNumGallerySeries() {
		return 2; // by default series
	}

	/**
	 * @see ISeries#getDescription()
	 */
	public String getDescription() {
		return ""; // just virtual
	}
	
	private double screenToAxisPosition(int FirstX, int FirstY, int LastX,
			int LastY) {

		Axis axis = yMandatory ? horizAxis : vertAxis;

		if (yMandatory)
			return axis.getInverted() ? axis.calcPosPoint(LastX) : axis
					.calcPosPoint(FirstX);
		else
			return axis.getInverted() ? axis.calcPosPoint(FirstY) : axis
					.calcPosPoint(LastY);

	}

	// ************** Properties **************
	/** Specifies whether the series is visible or not within the chart. */
	public boolean getVisible() {
		return bActive;
	}

	public void setVisible(boolean newValue) {
		setActive(newValue);
	}

	/** Converts a horizontal screen X coordinate into an axis value. */
	public double xScreenToValue(int X) {
		return horizAxis.calcPosPoint(X);
	}

	/** Converts a vertical screen Y coordinate into an axis value. */
	public double yScreenToValue(int Y) {
		return vertAxis.calcPosPoint(Y);
	}

	/**
	 * Overriden and called by some Gallery series forms to enter some
	 * preview/preset data and styles.
	 * 
	 * @param AIsEnabled —
	 *            Whether the gallery thumbnail is shown enabled.
	 */
	public void prepareForGallery(boolean AIsEnabled) {
		fillSampleValues(4);
		getMarks().setVisible(false);
		getMarks().getFont().setSize(7);
		getMarks().setArrowLength(4);
		getMarks().setDrawEvery(2);
		getMarks().getCallout().setLength(4);

		setColorEach(false);

		if (AIsEnabled) {
			if (chart.getSeriesIndexOf(this) == 0)
				setColor(Color.RED);
			else
				setColor(Color.BLUE);
		} else
			setColor(Color.SILVER);
	}

	/** Allow each series type to make additional legend changes, like textOut, etc. */
	protected void prepareLegendCanvas(IGraphics3D g, int valueIndex, Color textColor,
			ChartBrush brush) {}

	protected void drawLegendShape(IGraphics3D g, int valueIndex, Rectangle r) // <-- for
																				// inheritance
	{
		g.rectangle(r);
		Color tmpColor;

		// When the brush matches the legend background, the shape would vanish, so an outline is
		// redrawn with no fill (white pen on black).
		if (g.getBrush().getForegroundColor() == chart.getLegend().getColor()) {
			tmpColor = g.getPen().getColor();
			if (g.getBrush().getForegroundColor() == Color.BLACK)
				g.getPen().setColor(Color.WHITE);
			g.getBrush().setVisible(false);
			g.rectangle(r);
			g.getPen().setColor(tmpColor);
		}
	}

	public Color legendItemColor(int index) {
		return getValueColor(index);
	}

	public void drawLegend(int legendIndex, Rectangle r) {
		drawLegend(chart.getGraphics3D(), legendIndex, r);
	}

	// Graphics 3D legend
	protected void drawLegend(IGraphics3D g, int valueIndex, Rectangle r) {
		Color tmp;

		// Index -1 is the whole series entry; with ColorEach that entry draws nothing, because the
		// points carry the colors.
		if ((valueIndex != -1) || (getColorEach() == false)) {
			tmp = valueIndex == -1 ? getColor()
					: legendItemColor(valueIndex);
			g.getBrush().setColor(tmp);
			
			// Items with an empty color draw no legend shape.
			if (tmp.isEmpty() == false) { // <- ONLY NON NULL CASES
				Color tmpColor = chart.getLegend().getColor();
				
				ChartBrush newBrush = new ChartBrush(chart);
				newBrush.assign(bBrush);
				prepareLegendCanvas(g, valueIndex, tmpColor, newBrush);

				if (chart.getLegendPen() != null)
					g.setPen(chart.getLegendPen());

				if (tmpColor.isEmpty()) {
					tmpColor = chart.getLegend().getColor();
					if (tmpColor.isEmpty()) tmpColor = chart.getPanel().getColor();
				}

				newBrush.setImageMode(ImageMode.TILE);
				
				chart.setBrushCanvas(g.getBrush().getColor(),
					newBrush, tmpColor);
				
				drawLegendShape(g, valueIndex, r);
			}
		}
	}

	public void calcFirstLastVisibleIndex() {

		firstVisible = -1;
		lastVisible = -1;

		if (getCount() > 0) {
			int lastValue = getCount() - 1;

			// The visible range is searched only when the non-mandatory values are ordered;
			// unordered data always draws every point from 0 to count-1.
			if (calcVisiblePoints && (notMandatory.getOrder() != ValueListOrder.NONE)) {
				Rectangle r = chart.getChartRect();
				// Corner order depends on axis inversion inside screenToAxisPosition. This call
				// yields the axis value at the low screen edge, the first value that may be
				// visible.
				double ar = screenToAxisPosition(r.x, r.y, r.getRight(), r.getBottom());
				firstVisible = 0;
				// This is a linear scan for the first value at or past the visible start. If every
				// value is below it, firstVisible becomes -1 and nothing is drawn.
				while (notMandatory.value[firstVisible] < ar) {
					firstVisible++;
					if (firstVisible > lastValue) {
						firstVisible = -1;
						break;
					}
				}
				if (firstVisible >= 0) {
					ar = screenToAxisPosition(r.getRight(), r.getBottom(), r.x, r.y);
					// If the last value already fits, the scan is skipped and every point from
					// firstVisible on is visible.
					if (notMandatory.getLast() <= ar)
						lastVisible = lastValue;
					else {
						lastVisible = firstVisible;
						while (notMandatory.value[lastVisible] < ar) {
							lastVisible++;
							if (lastVisible > lastValue) {
								lastVisible = lastValue;
								break;
							}
						}
						// When points are not drawn between neighbours, a point just past the
						// visible end is dropped. With drawBetweenPoints it stays so the segment
						// reaching the edge is drawn.
						if (!drawBetweenPoints 
								&& (notMandatory.value[lastVisible] > ar))
							lastVisible--;
					}
				}
			} else {
				firstVisible = 0;
				lastVisible = lastValue;
			}

			// With paging, only the points of the current page are drawn.
			int perPage = chart.getPage().getMaxPointsPerPage();
			if (perPage > 0) {
				int first = (chart.getPage().getCurrent() - 1) * perPage;
				firstVisible = Math.max(firstVisible, first);
				lastVisible = Math.min(lastVisible, first + perPage - 1);
				if (firstVisible > lastVisible)
					firstVisible = lastVisible = -1;
			}
		}
	}

	public int maxMarkWidth() {
		int tot = 0;
		int c = getCount();

		for (int t = 0; t < c; t++)
			tot = Math.max(tot, getMarks().textWidth(t));

		return tot;
	}

	/**
	 * @see ISeries#getMarkValue(int)
	 */
	public double getMarkValue(int index) {
		return mandatory.value[index];
	}

	// Formats a text value using a specified formatting (no exception).
	private String formatValue(double value) {
		// A format pattern that DecimalFormat rejects falls back to the default value format
		// instead of failing while drawing.
		try {
			return new DecimalFormat(valueFormat).format(value);
		} catch (Exception e) {
			// invalid format is not fatal, use the default format
			return new DecimalFormat(Language.getString("DefValueFormat")).format(value);
		}
	}

	// Returns the valueIndex label for current point. If empty, then return
	// the formatted value using current valueformat
	private String labelOrValueText(int valueIndex) {
		// An empty or missing label falls back to the formatted mark value.
		String s = sLabels == null ? "" : sLabels.getString(valueIndex);
		if (s.length() == 0)
			s = formatValue(getMarkValue(valueIndex));
		return s;
	}

	// Returns the formatted XValue according to the current Horizontal axis
	// format (DateTime or plain number)
	private String xValueText(int valueIndex) {
		String result;
		if (horizAxis != null) {
			if (vxValues.getDateTime()) {
				try {
					// An empty axis date format picks a default suited to the axis range. Any
					// failure falls back to plain number formatting.
					if (horizAxis.getLabels().getDateTimeFormat().equals(""))
						result = new DateTime(vxValues.value[valueIndex]).toString(
								horizAxis.dateTimeDefaultFormat(horizAxis.getRange()));

					else
						result = new DateTime(vxValues.value[valueIndex])
								.toString(horizAxis.getLabels()
										.getDateTimeFormat());
				} catch (Exception e) {
					result = new DecimalFormat(Language
							.getString("DefValueFormat")).format(vxValues.value[valueIndex]);
				}
			} else
				result = formatValue(vxValues.value[valueIndex]);
		} else
			result = formatValue(vxValues.value[valueIndex]);
		return result;
	}

	// Formats a MarkTo point Y value
	private String valueText(int valueIndex) {
		return formatValue(getMarkValue(valueIndex));
	}

	public String getMarkText(int valueIndex) {
		String result;
		String lineSeparator = marks.getMultiLine() ? Language
				.getString("LineSeparator") : " ";

		if (marks.markerStyle == MarksStyle.VALUE)
			result = valueText(valueIndex);
		else
			// tTotalPercent
			if (marks.markerStyle == MarksStyle.PERCENT)
				result = marks.percentString(valueIndex, false);
			else
				// tTotalLabel
				if (marks.markerStyle == MarksStyle.LABEL)
					result = labelOrValueText(valueIndex);
				else
					// tTotalLabelPercent
					if (marks.markerStyle == MarksStyle.LABELPERCENT)
						result = labelOrValueText(valueIndex) + lineSeparator
								+ marks.percentString(valueIndex, false);
					else
						// tTotalLabelValue
						if (marks.markerStyle == MarksStyle.LABELVALUE)
							result = labelOrValueText(valueIndex) + lineSeparator
									+ valueText(valueIndex);
						else
							// if MarkStyle.LEGEND
							if (marks.markerStyle == MarksStyle.LEGEND)
								result = chart.formattedValueLegend(this, valueIndex);
							else
								// tTotalPercentTotal
								if (marks.markerStyle == MarksStyle.PERCENTTOTAL)
									result = marks.percentString(valueIndex,
											true);
								else
									// tTotalLabelPercentTotal
									if (marks.markerStyle == MarksStyle.LABELPERCENTTOTAL)
										result = labelOrValueText(valueIndex)
												+ lineSeparator
												+ marks.percentString(valueIndex,
														true);
									else
										// tSeriesMarksXValue
										if (marks.markerStyle == MarksStyle.XVALUE)
											result = xValueText(valueIndex);
										else
											// tTotalXYValues
											if (marks.markerStyle == MarksStyle.XY)
												result = xValueText(valueIndex)
														+ lineSeparator
														+ valueText(valueIndex);
											else
												result = "";
		// The resolver gets the computed text last and may replace it; the default resolver
		// returns it unchanged.
		return customMarkText.getMarkText(valueIndex, result);
	}

	public String getValueMarkText(int valueIndex) {
		return getMarkText(valueIndex);
	}

	public void repaint() {
		invalidate();
	}

	public void sortByLabels(ValueListOrder sortOrder) {
		if (sortOrder != ValueListOrder.NONE) {
			this.sortOrder = sortOrder;
			Comparator c = new Comparator() {
				public final int compare(int a, int b) {
					int result = getLabels().getString(a).compareTo(
							getLabels().getString(b));
					// sortOrder is held in a field only so the comparator can read it, and it is
					// reset to NONE afterwards.
					return (Series.this.sortOrder == ValueListOrder.DESCENDING) ? 0 - result
							: result;
				}
			};
			// Sorting swaps every value list, color and label together. The non-mandatory list is
			// renumbered afterwards, so positions follow the new label order.
			Utils.sort(0, getCount() - 1, c, getValueIndexSwapper());
			this.sortOrder = ValueListOrder.NONE;
			notMandatory.fillSequence();
			invalidate();
		}
	}

	public void sortByLabels() {
		sortByLabels(ValueListOrder.ASCENDING);
	}

	/**
	 * @see Series#setZPositions()
	 */
	public int getStartZ() {
		return startZ;
	}
	
	/**
	 * @see Series#setZPositions()
	 */
	public void setStartZ(int value) {
		startZ = value;
	}
	
	public int getMiddleZ() {
		return middleZ;
	}

	public void setMarks(SeriesMarks value) {
		marks = value;
	}
	
	/**
	 * @see Series#setZPositions()
	 */
	public void setMiddleZ(int value) {
		middleZ = value;
	}
	
	/**
	 * Calculates the start, middle and end Z positions of the series
	 * from its Z order and depth.
	 */
	public void setZPositions() {
		// Z positions follow from the order. With series width 10 and order 2, start is 20, end is
		// 30 with auto depth, and middle is 25.
		int c = getChart().getSeriesWidth3D();

		setStartZ(iZOrder * c);

		if (getDepth() == AUTODEPTH)
			setEndZ(getStartZ() + c);
		else
			setEndZ(getStartZ() + getDepth());

		setMiddleZ((getStartZ() + getEndZ()) / 2);

		if (marks != null)
			marks.zPosition = getMiddleZ();
	}

	/**
	 * @see Series#setZPositions()
	 */
	public int getEndZ() {
		return endZ;
	}
	
	public void setEndZ(int endZ) {
		this.endZ = endZ;
	}

	/** Text of each point value using the custom defined format. */
	public String getValueFormat() {
		return valueFormat;
	}

	public void setValueFormat(String format) {
		valueFormat = setStringProperty(valueFormat, format);
	}

	/** Text of each point percentage using the custom defined format. */
	public String getPercentFormat() {
		return percentFormat;
	}

	public void setPercentFormat(String format) {
		percentFormat = setStringProperty(percentFormat, format);
		percentDecimal = new DecimalFormat(percentFormat);
	}

	/** Associate the series to a Bottom or Top horizontal axis. */
	public HorizontalAxis getHorizontalAxis() {
		return horizontalAxisMode;
	}

	public void setHorizontalAxis(HorizontalAxis value) {
		if (horizontalAxisMode != value) {
			horizontalAxisMode = value;

			// Leaving custom mode drops the custom axis reference, so later recalcGetAxis calls
			// cannot pick it up.
			if (horizontalAxisMode != HorizontalAxis.CUSTOM)
				customHorizAxis = null;

			recalcGetAxis();

			invalidate();
		}
	}
	
	/** Associate the series to a Left or Right vertical axis. */
	public VerticalAxis getVerticalAxis() {
		return verticalAxisMode;
	}
	
	public void setVerticalAxis(VerticalAxis value) {
		if (verticalAxisMode != value) {
			verticalAxisMode = value;

			if (verticalAxisMode != VerticalAxis.CUSTOM)
				customVertAxis = null;

			recalcGetAxis();
			invalidate();
		}
	}

	public int calcPosValue(double value) {
		return yMandatory ? calcYPosValue(value) : calcXPosValue(value);
	}

	public int calcXPos(int valueIndex) {
		return calcXPosValue(vxValues.value[valueIndex]);
	}

	public int calcXPosValue(double value) {
		return horizAxis.calcXPosValue(value);
	}

	public int calcYPos(int valueIndex) {
		return calcYPosValue(getYValues().value[valueIndex]);
	}

	public int calcYPosValue(double value) {
		return vertAxis.calcYPosValue(value);
	}

	/**
	 * Used internally to position and draw "Other" series slice in Pie and
	 * Donut series.
	 */
	public double getOriginValue(int valueIndex) {
		return getMarkValue(valueIndex);
	}

	protected void drawMark(int valueIndex, String text,
			SeriesMarksPosition position) {
		marks.internalDraw(valueIndex, getValueColor(valueIndex), text, position);
	}

	// Default repainting for each LineTo or AreaTo series point.
	private Color defaultValueColor(int AValueIndex) {
		// With ColorEach each point takes the palette color for its index, carrying the series
		// brush transparency; otherwise all points use the series color.
		return bColorEach ? getChart().getGraphics3D().getDefaultColor(AValueIndex)
				.transparentColor(bBrush.getTransparency()) : getColor();
	}

	/**
	 * Returns the color value in use by a specified series point
	 * (the painting color of a series point).
	 */
	public Color getValueColor(int AValueIndex) {
		// Points with active color...
		
		Color tmpC;
		// A stored color applies only if the color list reaches this index; otherwise, or if the
		// color is empty, the automatic color is used.
		if ((iColors != null) && (iColors.size()>AValueIndex)) {
			tmpC = iColors.getColor(AValueIndex);

			if (tmpC.isEmpty())
				tmpC = defaultValueColor(AValueIndex); // <-- set automatic color
		} else
			tmpC = defaultValueColor(AValueIndex); // <-- set automatic color

		return tmpC;
	}

	public void drawMarks() {

		IGraphics3D g = chart.getGraphics3D();

		Aspect a = chart.getAspect();

		// zoom the mark fonts when the graphics can't draw 3D text
		boolean ok = (a.getView3D())
				&& !g.getSupports3DText()
				&& a.getZoomText() && (a.getZoom() != 100);

		// Marks are drawn only for the visible range, so calcFirstLastVisibleIndex must run first.
		// With firstVisible -1 the loop does not run.
		for (int t = firstVisible; t <= lastVisible; t++) {

			// getDrawEvery spaces the marks. With 2, only points 0, 2, 4 and so on get a mark.
			// Null points never get one.
			if (((t % marks.getDrawEvery()) == 0) && (isNull(t) == false)) {
				
				String s = getMarkText(t);

				if (s.length() != 0) {
					
					TextShape tmpFont = marks.markItem(t);
					
					if (tmpFont.getVisible()) {
						
						g.setFont(tmpFont.getFont());
						
						if (ok) {
						
							ChartFont f = g.getFont();
							// When the graphics cannot zoom 3D text, the font is scaled by the
							// zoom percent instead. For example, size 8 at zoom 150 gives 12. The
							// minimum is 1.
							f.setSize(Math.max(
									1,
									MathUtils.round(0.01 * a.getZoom()
											* f.getSize())));
						}

						int fontHeight = g.getFontHeight();
						
						MultiLine tmpw = chart.multiLineTextWidth(s);
						
						int totalWidth = tmpw.width;
						int totalHeight = tmpw.count * fontHeight;

						if (marks.shouldDrawSymbol())
							totalWidth += fontHeight;

						g.setPen(tmpFont.getPen());
						if (tmpFont.getPen().getVisible()) {
							// A visible frame pen adds its width on both sides. Width 1 adds 2
							// pixels to both the width and the height.
							int e = 2 * MathUtils.round(tmpFont.getPen().getWidth());
							totalWidth += e;
							totalHeight += e;
						} else
							totalHeight++;

						SeriesMarksPosition pos = new SeriesMarksPosition();
						pos.width = totalWidth;
						pos.height = totalHeight;
						// arrowTo is the point over the series
						pos.arrowTo.x = calcXPos(t);
						pos.arrowTo.y = calcYPos(t);
						pos.arrowFrom.x = pos.arrowTo.x;
						pos.arrowFrom.y = pos.arrowTo.y;
						// calculate the rectangle leftTop point from the arrowTo point
						pos.leftTop.x = pos.arrowTo.x - totalWidth / 2;
						// The mark box sits centred horizontally above the point, with its bottom
						// edge on the point.
						pos.leftTop.y = pos.arrowTo.y - totalHeight + 1;
						
						if (marks.symbol != null) {
							Rectangle r = marks.symbol.getShapeBounds();
							r.y=pos.leftTop.y+2;
							r.x=pos.leftTop.x+2;
							r.width=fontHeight;
							r.height=fontHeight;
						}
						
						drawMark(t, s, pos);
					}
				}
			}
		}
	}

	private boolean clipChart(boolean clip) {
		Rectangle r = chart.getChartRect();
		if (chart.canClip()) {
			chart.getGraphics3D().clipCube(r, 0, chart.getAspect().getWidth3D());
			clip = true;
		}
		return clip;
	}
	
	private boolean unclipChart(boolean clip) {
		if (clip) {
			chart.getGraphics3D().unClip();
			clip = false;
		}
		return clip;
	}
	
	private boolean drawSeriesMarks(Series s, boolean clip) {
		if ((s.getCount() > 0) && (s.marks != null)
				&& s.getMarks().getVisible()) {
			
			if (s.getMarks().bClip)
				clip = clipChart(clip);
			s.drawMarks();
			if (s.getMarks().bClip)
				clip = unclipChart(clip);
		}

		return clip;
	}
	
	private void drawValueIfVisible(ISeries s, int valueIndex) {
		// Only active series with the same Z order that have a point at this index are drawn.
		if ((s.getActive() && (s.getZOrder() == getZOrder()))
				&& (valueIndex < s.getCount()))
			s.drawValue(valueIndex);
	}
	
	protected boolean drawSeriesForward(int valueIndex) {
		return true;
	}
	
	private void drawValueAtIndex(int valueIndex) {
		int a = chart.getSeriesIndexOf(this);
		int b = chart.getSeriesCount() - 1;

		if (valueIndex < getCount()) {
			if (drawSeriesForward(valueIndex))
				for (int t = a; t <= b; t++)
					drawValueIfVisible(chart.getSeries(t), valueIndex);
			else
				for (int t = b; t >= a; t--)
					drawValueIfVisible(chart.getSeries(t), valueIndex);
		} else
			for (int t = a; t <= b; t++) {
				ISeries s = chart.getSeries(t);
				drawValueIfVisible(s, valueIndex);
			}
	}
	
	/**
	 * This is true when no earlier active series in the chart list shares this Z order, so only
	 * one series leads the group drawing.
	 */
	private boolean isFirstAtZOrder() {
		if (getActive()) {
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				ISeries s = chart.getSeries(t);
				if (s == this)
					return true;
				if (s.getActive() && (s.getZOrder() == getZOrder()))
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * @see ISeries#getHasZValues()
	 */
	public boolean getHasZValues() {
		return hasZValues;
	}
	
	protected boolean moreSameZOrder() {
		if (chart.getAspect().getApplyZOrder()) {
			for (int t = 0; t < chart.getSeriesCount(); t++) {
				ISeries s = chart.getSeries(t);

				// Series with their own Z values are excluded because they do not share a Z slot.
				if ((s != this) && s.getActive()
						&& !s.getHasZValues()
						&& (s.getZOrder() == getZOrder()))
					return true;
			}
		}
		return false;
	}
	
	protected void draw() {
		if (drawValuesForward()) {
			for (int t = firstVisible; t <= lastVisible; t++)
				drawValue(t);
		} else
			for (int t = lastVisible; t >= firstVisible; t--)
				drawValue(t);
	}
	
	// event
	public void doBeforeDrawChart() {
	}
	
	public void drawSeries() {
		boolean clip = false;
	
		// In 3D, series sharing a Z order are drawn interleaved point by point so their shapes
		// overlap correctly. Only the first active series at that Z order does the drawing for the
		// whole group.
		if (chart.getAspect().getView3D() && moreSameZOrder()) {
			if (isFirstAtZOrder()) {

				boolean mustClip = false;
				int a = -1;
				int b = -1;

				for (int t = chart.getSeriesIndexOf(this); t < chart
						.getSeriesCount(); t++) {
					Series s = chart.getSeries(t);
					
					if (s.getActive() && (s.getZOrder() == getZOrder())) {
						s.calcFirstLastVisibleIndex();
						if (s.getFirstVisible() != -1) {
							// The shared index range spans every series in the group. Each
							// drawValueIfVisible call skips indexes past the count of its own
							// series.
							a = (a == -1) ? s.getFirstVisible() : Math.min(a, s
									.getFirstVisible());
							b = (b == -1) ? s.getLastVisible() : Math.max(b, s
									.getLastVisible());

							s.doBeforeDrawValues();

							if (chart.getAspect().getClipPoints()) {
								if (!mustClip)
									mustClip = clipChart(mustClip);
							}
						}
					}
				}
				if (a != -1) {
					if (drawValuesForward())
						for (int t = a; t <= b; t++)
							drawValueAtIndex(t);
					else
						for (int t = b; t >= a; t--)
							drawValueAtIndex(t);
				}
				// Clipping is removed before marks are drawn; drawSeriesMarks clips again only
				// when the marks ask for it.
				clip = unclipChart(mustClip);
				for (int t = 0; t < chart.getSeriesCount(); t++) {
					Series s = chart.getSeries(t);
					if (s.getActive() && (s.getZOrder() == getZOrder())
							&& (s.getFirstVisible() != -1)) {
						
						clip = drawSeriesMarks(s, clip);
						s.doAfterDrawValues();
					}
				}
			}
		} else {
			calcFirstLastVisibleIndex();

			if (firstVisible != -1) {
				doBeforeDrawValues();					
				if (useAxis && chart.getAspect().getClipPoints()) 
					clip = clipChart(clip);			
				draw();
				// Point clipping must end before marks are drawn, so marks are not cut off at the
				// chart rectangle unless marks.bClip asks for it.
				clip = drawSeriesMarks(this, unclipChart(clip));
				doAfterDrawValues();
			}
		}
	}
	
	protected void setSeriesColor(Color c) {
		setColor(c);
	}

	/**
	 * Returns true when sample values can be added automatically (design time).
	 */
	protected boolean canAddRandomPoints() {
		return Beans.isDesignTime();
	}
	
	/**
	 * @see ISeries#getDataSource()
	 */
	public Object getDataSource() {
		return dataSource;
	}
	
	/**
	 * @see ISeries#setDataSource(Object)
	 */
	public void setDataSource(Object value) {
		if (dataSource != value) {
			// A SeriesSource is told about the change on both sides, so the old source stops
			// feeding this series and the new one starts.
			if (dataSource instanceof SeriesSource)
				((SeriesSource) dataSource).setSeries(null); // <-- remove
																	// previous
																	// dependency
			dataSource = value;
			if (dataSource instanceof SeriesSource)
				((SeriesSource) dataSource).setSeries(this);
			// Functions need series sources; any other kind of data source removes the function.
			if (!(dataSource instanceof Series)
					&& !(dataSource instanceof Series[])
					&& !(dataSource instanceof ArrayList))
				setFunction(null);

			checkDataSource();
		}
	}
	
	/**
	 * Copies each Y double value from the specified array as new series points.
	 */
	public void add(ArrayList yValues) {
		for (int t = 0; t < yValues.size(); t++)
			add(((Double) yValues.get(t)).doubleValue());
	}
	
	/**
	 * Returns a custom index valueList from the ValuesLists collection.
	 * index specifies the corresponding custom valuesList.
	 */
	public ValueList getValueList(int index) {
		return valuesLists.getValueList(index);
	}
	
	/**
	 * @see ISeries#getValueList(String)
	 */
	public ValueList getValueList(String name) {
		for (int t = 0; t < valuesLists.size(); t++)
			if (valuesLists.getValueList(t).name.equals(name))
				return valuesLists.getValueList(t);
		return null;
	}
	
	protected int getFields(ValueList existingValueList) {
		// This counts the value lists bound to a data-source field.
		int c = 0;

		for (int t = 0; t < valuesLists.size(); t++) {
			ValueList v = valuesLists.getValueList(t);
			if (v.getDataMember().length() != 0) {
				c++;
				if (mandatory != v)
					existingValueList = v;
			}
		}

		return c;
	}
	
	public void checkOtherSeries(Series checkSeries) throws ChartException {
		ArrayList oArr;
		
		// A series reached again while walking data sources means a cycle, which would make
		// refreshes recurse forever.
		if (checkSeries == this)
			throw new ChartException(Language.getString("CircularSeries")); // <-- circular recursive call
		
		oArr = checkSeries.dataSourceArray();
		
		if (oArr != null) {
			for (int t = 0; t < oArr.size(); t++)
				((Series) oArr.get(t)).checkOtherSeries(this);
		}
	}
	
	private void refreshFromDataSource() {
	
		if (dataSource instanceof Series)
			copyValuesFrom((Series) dataSource);
		
		else if (dataSource instanceof ArrayList) {
			ArrayList a = (ArrayList) dataSource;
			if ((a.size() > 0) && (a.get(0) instanceof Series))
				addValues(a);
		}
		
		else if (dataSource instanceof Series[]) {
			Series[] s = (Series[]) dataSource;
			
			ArrayList oArr = new ArrayList();
			for (int t=0; t<s.length; t++) oArr.add(s[t]);
			
			addValues(oArr);
		}
		
		else if (dataSource instanceof SeriesSource)
			((SeriesSource) dataSource).refreshData();
		
		else if (!DataSeriesSource.tryRefreshData(this))
		; // Nothing ...
	}
	
	/**
	 * Internal, automatically called at design-time and and run-time to fill
	 * series data depending on the function and/or datasource properties,
	 * and/or the Manual property.
	 */
	public void checkDataSource() {
		
		// Priority order: a data source first, then a function that needs no source, then random
		// sample data only at design time when the data was not entered by hand.
		if (dataSource != null)
			refreshFromDataSource();
		
		else if (function != null) {
			if (function.noSourceRequired) {
				beginUpdate();
				clear();
				// A null source list is passed because functions with noSourceRequired compute
				// their points on their own.
				function.addPoints(null);
				endUpdate();
			}
		} else if (!manualData && canAddRandomPoints())
			fillSampleValues();
	}
	
	protected void recalcGetAxis() {
		// Without a chart both axes become null, and the axis-based position methods must not be
		// called until a chart is set.
		if (chart != null) {
			horizAxis = chart.getAxes().getBottom();
			if (horizontalAxisMode == HorizontalAxis.TOP)
				horizAxis = chart.getAxes().getTop();
			else
				if ((horizontalAxisMode == HorizontalAxis.CUSTOM)
						&& (customHorizAxis != null))
					horizAxis = customHorizAxis;

			vertAxis = chart.getAxes().getLeft();
			if (verticalAxisMode == VerticalAxis.RIGHT)
				vertAxis = chart.getAxes().getRight();
			else
				if ((verticalAxisMode == VerticalAxis.CUSTOM)
						&& (customVertAxis != null))
					vertAxis = customVertAxis;
		} else 
			horizAxis = vertAxis = null;
	}
	
	protected void added() {
		// Only an unset color is replaced; an explicit color survives re-adding to a chart.
		if (getColor().isEmpty()) setColor(chart.freeSeriesColor(true));
		recalcGetAxis();
		checkDataSource();
	}
	
	protected Color getSeriesColor() {
		return getColor();
	}
	
	/**
	 * @see ISeries#getColor()
	 */
	public Color getColor() {
		return bBrush.getColor();
	}
	
	/**
	 * @see ISeries#setColor(Color)
	 */
	public void setColor(Color value) {
		bBrush.setColor(value);
		if (chart != null)
			chart.broadcastEvent(this, SeriesEventStyle.CHANGECOLOR);
	}
	
	/**
	 * @see ISeries#getActive()
	 */
	public boolean getActive() {
		return bActive;
	}
	
	/**
	 * @see ISeries#setActive(boolean)
	 */
	public void setActive(boolean value) {
		bActive = setBooleanProperty(bActive, value);
		if (chart != null)
			chart.broadcastEvent(this, SeriesEventStyle.CHANGEACTIVE);
	}
	
	protected void swapValueIndex(int index0, int index1) {
		for (int t = 0; t < valuesLists.size(); t++)
			valuesLists.getValueList(t).exchange(index0, index1);

		if (iColors != null)
			iColors.exchange(index0, index1);

		if (sLabels != null)
			sLabels.exchange(index0, index1);
	}
	
	/**
	 * @see ISeries#getValueIndexSwapper()
	 */
	public Swapper getValueIndexSwapper() {
		Swapper s = new Swapper() {
			public final void swap(int a, int b) {
				swapValueIndex(a, b);
			}
		};
		
		return s;
	}
	
	/**
	 * @see ISeries#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @see ISeries#setTitle(String)
	 */
	public void setTitle(String value) {
		title = setStringProperty(title, value);
		if (chart != null)
			chart.broadcastEvent(this, SeriesEventStyle.CHANGETITLE);
	}
	
	public void onDisposing() {
	}
	
	/**
	 * @see ISeries#setChart(IBaseChart)
	 */
	public void setChart(IBaseChart value) {
		// Moving to another chart first unregisters from the old one, so a series is never listed
		// in two charts.
		if (chart != value) {
			if (chart != null)
				chart.removeSeries(this);

			super.setChart(value);

			bBrush.setChart(chart);

			if (chart != null) {
				chart.addSeries(this);
				added();
			}

			if (marks != null) {
				marks.iSeries = this;
				marks.setChart(chart);
				marks.getCallout().setChart(chart);
			}

			if (function != null)
				function.setChart(chart); // function is allowed to be null

			if (chart != null)
				chart.invalidate();

			// Value lists keep their own series and chart references and must follow the series
			// when it changes charts.
			for (int t = 0; t < valuesLists.size(); t++) {
				valuesLists.getValueList(t).series = this;
				valuesLists.getValueList(t).setChart(chart);
			}
		}
	}
	
	/**
	 * @see ISeries
	 */
	protected void setHorizontal() {
		// For horizontal series X becomes the mandatory value, so getCount, marks and ordering all
		// work on X.
		mandatory = vxValues;
		notMandatory = vyValues;
		yMandatory = false;
	}
	
	public int add(DateTime AX, double AY) {
		// DateTime overloads mark the list as date-time, so axes and marks format the values as
		// dates.
		vxValues.dateTime = true;
		return add(AX.toDouble(), AY);
	}
	
	/**
	 * Adds a new point to the series with specified AXValue and AYValue at next
	 * available index.
	 */
	public int add(DateTime AXValue, DateTime AYValue) {
		vxValues.dateTime = true;
		vyValues.dateTime = true;
		return add(AXValue.toDouble(), AYValue.toDouble());
	}
	
	public int add(DateTime AXValue, double AYValue, Color color) {
		vxValues.dateTime = true;
		return add(AXValue.toDouble(), AYValue, color);
	}
	
	public int add(DateTime AXValue, double AYValue, String label) { // Special cases for
																// each parameter
																// combination
		vxValues.dateTime = true;
		return add(AXValue.toDouble(), AYValue, label);
	}
	
	/**
	 * Adds a new Null point to the series with specified AXValue and AYValue at
	 * next available index.
	 */
	public int addNullXY(double AXValue, double AYValue) {
		return add(AXValue, AYValue, Color.TRANSPARENT);
	}
	
	/**
	 * Adds a new Null point to the series.<br>
	 * Null points specify no value at all.
	 */
	public int addNull() {
		return add();
	}
	
	/**
	 * Adds a new Null point to the series.
	 * Null points means no value.<br>
	 */
	public int add() {
		// A null point is stored as value 0 with a transparent color; isNull checks only the
		// color.
		return add(0, Color.TRANSPARENT); // <-- a null value is a zero + transparent color
	}
	
	/**
	 * Adds a new point to the series with specified AValue at next available
	 * position. If performance is critical then use add(double).
	 */
	public int add(int value) {
		// A single value goes into the mandatory list, and the other coordinate is the next
		// sequence number (the current count).
		if (yMandatory)
			return add(getCount(), value);
		
		return add(value, getCount());
	}
	
	/**
	 * @see ISeries#add(double)
	 */
	public int add(double value) {
		if (yMandatory)
			return add(getCount(), value);

		return add(value, getCount());
	}
	
	/**
	 * Adds a new point to the series with specified AValue at next available
	 * position.
	 */
	public int add(float value) {
		return add((double) value);
	}
	
	/**
	 * Adds a new point to the series with the specified value and label
	 * at next available position.
	 */
	public int add(double value, String label) {

		if (yMandatory)
			return add(getCount(), value, label);

		return add(value, getCount(), label);

	}
	
	/**
	 * @see ValueHolder#add(double, double)
	 */
	public int add(double X, double Y) {
		
		// The X list picks the insertion index (it may sort on insert), and that index is reused
		// for Y and every extra list so all lists stay aligned point by point. The double X is
		// reused to hold the returned index, which is why it is cast back to int below.
		X = vxValues.addChartValue(X); // add x and returns next x index
		vyValues.insertChartValue((int) X, Y);
		// A point inserted before others (sorted X) moves their colors and labels up with them.
		if ((iColors != null) && ((int) X < iColors.size()))
			iColors.add((int) X, Color.EMPTY);
		if ((sLabels != null) && ((int) X < sLabels.size()))
			sLabels.add((int) X, "");
		
		int c = valuesLists.size();
		if (c > 2) {

			for (int t = 2; t < c; t++) {
				ValueList v = valuesLists.getValueList(t);
				// Extra value lists (index 2 and up) take their pending tempValue, so a subclass
				// must set tempValue on each extra list before calling this overload.
				v.insertChartValue((int) X, v.tempValue);
			}
		}
		
		// Inside beginUpdate/endUpdate the repaint is deferred; endUpdate invalidates once when
		// the depth returns to zero.
		if (updateDepth == 0)
			invalidate();
		
		return (int) X;
	}

	/**
	 * Convenience method to add a point to the series using a Point2D.Double
	 * object.
	 */
	public int add(Point2D.Double point) {
		return add(point.x, point.y);
	}

	/**
	 * @see ValueHolder#add(double, double)
	 */
	public int add(double AXValue, double AYValue, String ALabel, Color AColor) {
		int result = add(AXValue, AYValue);

		// An empty color stores nothing, so the point keeps its automatic color.
		if (AColor.isEmpty() == false)
			getColors().setColor(result, AColor);

		// The label is stored at the point's index; add has moved later labels up already.
		if (ALabel != null)
			getLabels().setString(result, ALabel);

		return result;
	}

	/**
	 * @see ValueHolder#add(double, double, String)
	 */
	public int add(double AXValue, double AYValue, String ALabel) {
		return add(AXValue, AYValue, ALabel, Color.EMPTY);
	}

	/**
	 * Special overload of add procedure to copy AXValue, AYValue,
	 * labels and colors for DateTime values
	 */
	public int add(DateTime AXValue, double AYValue, String ALabel, Color AColor) {
		vxValues.dateTime = true;
		return add(AXValue.toDouble(), AYValue, ALabel, AColor);
	}

	public int add(double AXValue, double AYValue, Color AColor) {
		return add(AXValue, AYValue, "", AColor);
	}

	/**
	 * Adds a new point to the series with specified AValue and label at next
	 * available position, and the specified color (stored unless empty).
	 */
	public int add(double AValue, String label, Color color) {
		if (yMandatory)
			return add(getCount(), AValue, label, color);

		return add(AValue, getCount(), label, color);
	}

	/**
	 * Adds a new point to the series with specified AValue at next available
	 * position, and the specified color (stored unless empty).
	 */
	public int add(double AValue, Color AColor) {
		if (yMandatory)
			return add(getCount(), AValue, AColor);

		return add(AValue, getCount(), AColor);
	}

	/**
	 * Adds a new null point to the series with the specified ACategory label.
	 */
	public int add(String ACategory) {
		return add(0, ACategory, Color.TRANSPARENT);
	}

	/**
	 * Replaces the points of this series with the points of the specified
	 * source series.<br>
	 * Labels and colors are also copied.
	 */
	public void add(Series source) {
		copyValuesFrom(source);
	}

	protected double[] convertArray(ArrayList a) {
		// Every item must be a Double; any other type fails the array conversion.
		Double[] xx = (Double[]) a.toArray(new Double[0]);
		double[] x = new double[xx.length];
		for (int t=0; t<xx.length; t++) x[t] = xx[t].doubleValue();
		return x;
	}
	
	/**
	 * Adds all points from the specified X, Y arrays to this series.
	 * The X, Y arrays must contain double values and both arrays must have the
	 * same length.
	 */
	public void add(ArrayList arrayX, ArrayList arrayY) {
		add(convertArray(arrayX), convertArray(arrayY));
	}
	
	/**
	 * Adds all points from the specified Y array to this series.<br>
	 * The Y array must contain double values.
	 */
	public void add(double[] valuesY) {
		for (int t = 0; t < valuesY.length; t++)
			add(valuesY[t]);
	}
	
	/**
	 * Replaces the X and Y values of this series with the specified arrays.<br>
	 * The X, Y arrays must contain double values and both arrays must have the
	 * same length.
	 */
	public void add(double[] valuesX, double[] valuesY) {
		// The arrays are adopted as the lists' storage, not copied, so later changes to them show
		// up in the series. The count comes from valuesY only, so valuesX must be at least as
		// long.
		int c = valuesY.length;
		
		getXValues().count = c;
		getXValues().value = valuesX;
		
		getYValues().count = c;
		getYValues().value = valuesY;
		
		// Cached statistics (minimum, maximum, totals) must be recomputed because the storage was
		// swapped without going through the list's add methods.
		getXValues().statsOk = false;
		getYValues().statsOk = false;
		
		invalidate();
	}
	
	/**
	 * Adds all points from the specified Y array to this series.<br>
	 * The Y array must contain float values.
	 */
	public void add(float[] values) {
		for (int t = 0; t < values.length; t++)
			add(values[t]);
	}
	
	/**
	 * Adds all points from the specified Y array to this series.<br>
	 * The Y array must contain integer values.
	 */
	public void add(int[] values) {
		for (int t = 0; t < values.length; t++)
			add(values[t]);
	}
	
	public boolean hasClickEvents() {
		return hasListenersOf(SeriesMouseListener.class);
	}

	public MouseClicked checkMouse(Cursor atCursor, int x, int y) {
		MouseClicked result = new MouseClicked(atCursor, false);

		// Hit testing runs only when something uses it: a custom cursor or a registered mouse
		// listener.
		if ((getCursor() != Cursors.DEFAULT) 
				|| hasListenersOf(SeriesMouseListener.class)) {

			int v = clicked(x, y);

			if (v != -1) {
				if (getCursor() != Cursors.DEFAULT)
					result.cursor = getCursor();

				// mouseInside makes enter and exit fire once per transition, not on every mouse
				// move over the same point.
				if (mouseInside == false) {
					mouseInside = true;
					fireSeriesMouseEvent(new SeriesMouseEvent(this,
							2001, -1, new Point(x, y)));
				}
				result.clicked = true;
			} else
				if (mouseInside) {
					mouseInside = false;
					fireSeriesMouseEvent(new SeriesMouseEvent(this,
							2002, -1, new Point(x, y)));
				}
		}

		return result;
	}

	public void checkOrder() {
		// Sorting happens only for ordered lists. A non-mandatory list without a data-source field
		// is refilled with 0, 1, 2... so it stays a plain sequence after the sort.
		if (mandatory.getOrder() != ValueListOrder.NONE) {
			mandatory.sort();
			if (notMandatory.valueSource.length() == 0)
				notMandatory.fillSequence(); // if not DataSourced
			repaint();
		}
	}

	public void clear() {
		clearLists();
		if (updateDepth == 0)
			invalidate();
	}

	protected void clearLists() {
		for (int t = 0; t < valuesLists.size(); t++)
			valuesLists.getValueList(t).clear();

		if (sLabels != null)
			sLabels.clear();

		if (iColors != null)
			iColors.clear();

		if (marks != null)
			marks.clear();
	}

	public int clicked(Point AMousePos) {
		return clicked(AMousePos.x, AMousePos.y);
	}

	/** Each series implementation may support it or not. */
	public int clicked(int x, int y) {
		return -1;
	}

	/**
	 * Returns the number of series points.
	 */
	public int getCount() {
		// The count is always that of the mandatory list; other lists are expected to match it.
		return mandatory.count;
	}

	/**
	 * Deletes the value at the specified position from the series.
	 */
	public void delete(int valueIndex) {

		vxValues.removeAt(valueIndex);
		vyValues.removeAt(valueIndex);

		for (int t = 2; t < valuesLists.size(); t++)
			valuesLists.getValueList(t).removeAt(valueIndex);

		if ((sLabels != null) && (sLabels.size() > valueIndex))
			sLabels.remove(valueIndex);

		if ((iColors != null) && (iColors.size() > valueIndex))
			iColors.remove(valueIndex);

		if (marks != null) {
			if (marks.getPositions().size() > valueIndex)
				marks.getPositions().remove(valueIndex);
			if (marks.getItems().size() > valueIndex)
				marks.getItems().remove(valueIndex);
		}

		if (updateDepth == 0)
			invalidate();
	}

	/**
	 * Deletes the range value that starts at the specified position from the
	 * series.
	 */
	public void delete(int valueIndex, int numValues, boolean fillSequence) {

		vxValues.removeRange(valueIndex, numValues);
		vyValues.removeRange(valueIndex, numValues);

		for (int t = 2; t < valuesLists.size(); t++)
			valuesLists.getValueList(t).removeRange(valueIndex, numValues);

		// Labels, colors and mark positions are removed only if they reach the last deleted index;
		// shorter lists are left as they are.
		if ((sLabels != null) && (sLabels.size() > valueIndex + numValues - 1))
			sLabels.removeRange(valueIndex, numValues);

		if ((iColors != null) && (iColors.getCount() > valueIndex + numValues - 1))
			iColors.removeRange(valueIndex, numValues);

		if ((marks != null)
				&& (marks.getPositions().size() > valueIndex + numValues - 1))
			marks.getPositions().removeRange(valueIndex, numValues);

		if (fillSequence)
			notMandatory.fillSequence();

		if (updateDepth == 0)
			invalidate();
	}

	/**
	 * Delete the range of values that starts at the specified position from the 
	 * series.
	 */
	public void delete(int index, int numValues) {
		delete(index, numValues, false);
	}

	protected SeriesRandom randomBounds(int numValues) {
		SeriesRandom result = new SeriesRandom();

		result.MinY = 0;
		double maxy = 1000;
		double minx, maxx;

		if ((chart != null) && (chart.getMaxValuesCount() > 0)) {
			result.MinY = chart.getMinYValue(vertAxis);
			maxy = chart.getMaxYValue(vertAxis);

			// Equal bounds get a usable spread: 0..1000 when both are zero, otherwise
			// MinY..2*MinY.
			if (maxy == result.MinY)
				if (maxy == 0)
					maxy = 1000;
				else
					maxy = 2 * result.MinY;

			minx = chart.getMinXValue(horizAxis);
			maxx = chart.getMaxXValue(horizAxis);

			if (maxx == minx)
				if (maxx == 0)
					maxx = numValues;
				else
					maxx = 2 * minx;

			// For horizontal series the X and Y ranges swap so the random values follow the
			// mandatory axis.
			if (!yMandatory) {
				double tmp = minx;
				minx = result.MinY;
				result.MinY = tmp;

				tmp = maxx;
				maxx = maxy;
				maxy = tmp;
			}
		} else {
			if (vxValues.getDateTime()) {
				minx = DateTime.getNow().toDouble();
				maxx = minx + numValues - 1;
			} else {
				minx = 0;
				maxx = numValues - 1;
			}
		}

		// Protection against infinite bounds
		if (MathUtils.compareDoubles(Double.NEGATIVE_INFINITY, result.MinY) == 0)
			result.MinY = 0;
		if (MathUtils.compareDoubles(Double.NEGATIVE_INFINITY, minx) == 0)
			minx = 0;
		if (MathUtils.compareDoubles(Double.NEGATIVE_INFINITY, maxy) == 0)
			maxy = 0;
		if (MathUtils.compareDoubles(Double.NEGATIVE_INFINITY, maxx) == 0)
			maxx = 0;

		// StepX spreads the points across the X range. For example, 0..24 with 25 values gives a
		// step of 1.
		result.StepX = maxx - minx;
		if (numValues > 1)
			result.StepX /= (numValues - 1);

		result.DifY = maxy - result.MinY;

		// DifY is clamped to the int range because it is later rounded into an int trend.
		if (result.DifY > Integer.MAX_VALUE)
			result.DifY = Integer.MAX_VALUE;
		else
			if (result.DifY < -Integer.MAX_VALUE)
				result.DifY = (-Integer.MAX_VALUE);

		result.tmpY = result.MinY + result.DifY * result.Random();
		result.tmpX = minx;

		return result;
	}

	public int getNumSampleValues() {
		return numSampleValues();
	}

	protected int numSampleValues() {
		return 25;
	}

	/**
	 * Adds numValues random points within the bounds returned by randomBounds.
	 */
	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);

		// Each step moves Y by a random amount in about ±trend/2, which is a quarter of DifY. The
		// absolute value keeps samples non-negative.
		int trend = MathUtils.round(r.DifY * 0.25); // <-- trend 1/4 of difY

		for (int t = 1; t <= numValues; t++) {
			r.tmpY = (int) Math.abs(r.tmpY + trend * r.Random()
					- (trend / 2));

			if (yMandatory)
				add(r.tmpX, r.tmpY);
			else
				add(r.tmpY, r.tmpX);

			r.tmpX = r.tmpX + r.StepX;
		}
	}

	public void fillSampleValues() {
		fillSampleValues(getNumSampleValues());
	}

	/**
	 * Adds the specified number of sample random points to the series,
	 * and replaces all existing values.
	 */
	public void fillSampleValues(int numValues) {

		// Zero means use iNumSampleValues, or the series default (25 here) when that is not
		// positive.
		if (numValues == 0) {
			numValues = iNumSampleValues;
			if (numValues <= 0)
				numValues = getNumSampleValues();
		}

		// Clearing happens before beginUpdate, so an invalidate may fire immediately. The added
		// points and checkOrder are batched, and endUpdate refreshes linked series once.
		clear();
		beginUpdate();
		try {
			addSampleValues(numValues);
			checkOrder();
		} finally {
			endUpdate();
		}
		// Sample data counts as automatic, so checkDataSource may replace it later.
		manualData = false;
	}

	// Returns true if this point has no value/or color.
	/**
	 * @see ISeries#isNull(int)
	 */
	public boolean isNull(int index) {
		// A point is null only when a color is stored for its index and that color is null; points
		// beyond the color list are never null.
		return (iColors != null) && (iColors.getCount() > index)
				&& (iColors.getColor(index).isNull());
	}

	/**
	 * @see ISeries#isValidSourceOf(Series)
	 */
	public boolean isValidSourceOf(Series series) {
		return this != series;
	}
	protected boolean isValidSeriesSource(Series source) {
		return true;
	}

	/**
	 * The Function property defines the statistical function (if any) that
	 * will be charted against the current series.
	 */
	public Function getFunction() {
		return function;
	}
	
	public void setFunction(Function value) {		
		if (function != value) {
			if (function != null)
				function.setSeries(null); // the old function takes its extra series with it
			function = value;
			if (function != null) 
				function.setSeries(this);
			checkDataSource();
		}
	}

	/**
	 * Specifies the 3D depth of the series, in actual pixels.
	 */
	public int getDepth() {
		return depth;
	}
	
	public void setDepth(int value) {
		depth = setIntegerProperty(depth, value);
	}
	
	/**
	 * Specifies the Z position of the series in a group of
	 * series (with same 3D Depth).
	 */
	public int getZOrder() {
		// With AUTOZORDER the order comes from calcZOrder; any other value overrides it.
		return (zOrderOverride == AUTOZORDER) ? iZOrder : zOrderOverride;
	}
	
	/**
	 * Specifies the Z position of the series in a group of
	 * series (with same 3D Depth).
	 */
	public void setZOrder(int value) {
		zOrderOverride = setIntegerProperty(zOrderOverride, value);
		// Setting AUTOZORDER resets iZOrder to 0 until calcZOrder assigns it again.
		iZOrder = (zOrderOverride == AUTOZORDER) ? 0 : zOrderOverride;
	}
	
	/**
	 * Specifies if the series legend must be shown in the chart legend.
	 */
	public boolean getShowInLegend() {
		return showInLegend;
	}
	
	public void setShowInLegend(boolean value) {
		showInLegend = setBooleanProperty(showInLegend, value);
	}
	
	/** @see ISeries#getFirstVisible() */
	public int getFirstVisible() {
		return firstVisible;
	}
	
	public int firstDisplayed() {
		int result;
		if (drawValuesForward())
			result=firstVisible;
		else
			result=lastVisible;
		
		return result;
	}

	/** @see ISeries#getLastVisible() */
	public int getLastVisible() {
		return lastVisible;
	}
	
	/**
	 * Specifies the Cursor format that is showed when the mouse is over
	 * the series area.
	 */
	public Cursor getCursor() {
		return cursor;
	}
	
	public void setCursor (Cursor value) {
		cursor = value;
	}

	/**
	 * Defines the series point labels options.
	 */
	public SeriesMarks getMarks() {
		// Marks are created lazily and placed at the current middle Z.
		if (marks == null) {
			marks = new SeriesMarks(this);
			marks.zPosition = middleZ;
		}

		return marks;
	}

	/**
	 * Used internally.
	 */
	public boolean drawValuesForward() {
		// Vertical series draw in axis direction, reversed when the horizontal axis is inverted.
		// The direction flips once more in non-orthogonal 3D with rotation under 270, so nearer
		// points paint last.
		if (mandatory == vyValues) {
			boolean result = !horizAxis.getInverted();
			if (chart.getAspect().getView3D()
					&& (!chart.getAspect().getOrthogonal())
					&& (chart.getAspect().getRotation() < 270))
				result = !result;

			return result;
		}

		return !vertAxis.getInverted();
	}

	/**
	 * @see ISeries#drawValue(int)
	 */
	public void drawValue(int valueIndex) {
		// just abstract
	}

	public int legendToValueIndex(int legendItem) {
		return legendItem;
	}

	public void setNull(int valueIndex) {
		getColors().setColor(valueIndex, Color.TRANSPARENT);
	}

	/**
	 * Creates and stores a new SubChart when a new series type is added
	 * using the Gallery. Each series must implement it.
	 */
	public void createSubGallery(Gallery addSubChart) {
		addSubChart.createSubChart(Language.getString("Normal"));
	}

	/**
	 * @see ISeries#setSubGallery(int)
	 */
	public void setSubGallery(int index) {
		// just virtual
	}

	protected void setValueList(ValueList oldList, ValueList newList) {
		oldList.assign(newList);
		repaint();
	}

	public int calcXSizeValue(double value) {
		return horizAxis.calcSizeValue(value);
	}

	public int calcYSizeValue(double value) {
		return vertAxis.calcSizeValue(value);
	}

	// Uses Horizontal axis Label format, or the series value format when
	// there is no horizontal axis.
	private String xLabelText(int valueIndex) {
		String result;
		if (horizAxis != null) {
			result = horizAxis.getLabels().labelValue(vxValues.value[valueIndex]);
		}
		else
			result = formatValue(vxValues.value[valueIndex]);
		return result;
	}

	/**
	 * An empty title falls back to "Series" plus the chart index, or Object's text when there is
	 * no chart.
	 */
	public String toString() {
		String text = title;
		if (text.length() == 0) {
			if (text.length() == 0) {
				if (chart != null)
					text = Language.getString("Series") + " " + Integer.toString(chart.getSeriesIndexOf(this));
				else
					text = super.toString();
			}
		}
		return text;
	}
	
	public String titleOrName() {
		return toString();
	}

	// Uses the default valueList value format or Datetime special format
	private String valueLegendText(double value) {
		if (mandatory.getDateTime()) {
			// Date-time values below 1 have no whole-day part, so they are shown as a time;
			// otherwise as a short date.
			if (value < 1)
				return (new DateTime(value)).toShortTimeString();
			else
				return (new DateTime(value)).toShortDateString();
		} else
			return formatValue(value);
	}

	// Returns percent text for current series point
	private String percentLegendText(double value) {
		// The value is divided by the absolute total of the mandatory list. A zero total shows
		// 100.
		return percentDecimal
				.format(mandatory.getTotalABS() == 0 ? 100 : value
						/ mandatory.getTotalABS());
	}

	public String getLegendString(int legendIndex, LegendTextStyle textStyle) {
		String st;
		int valueIndex = legendToValueIndex(legendIndex);
		st = sLabels == null ? "" : sLabels.getString(valueIndex);

		if (textStyle != LegendTextStyle.PLAIN) {
			double value = getMarkValue(valueIndex);

			if (textStyle == LegendTextStyle.LEFTVALUE) {
				if (st.length() != 0)
					st = Language.getString("ColumnSeparator") + st;
				return valueLegendText(value) + st;
			} else
				if (textStyle == LegendTextStyle.RIGHTVALUE) {
					if (st.length() != 0)
						st = st + Language.getString("ColumnSeparator");
					return st + valueLegendText(value);
				} else
					if (textStyle == LegendTextStyle.LEFTPERCENT) {
						if (st.length() != 0)
							st = Language.getString("ColumnSeparator") + st;
						return percentLegendText(value) + st;
					} else
						if (textStyle == LegendTextStyle.RIGHTPERCENT) {
							if (st.length() != 0)
								st = st
										+ Language
												.getString("ColumnSeparator");
							return st + percentLegendText(value);
						} else
							if (textStyle == LegendTextStyle.XVALUE) // tLegendSeriesXValue
								return xLabelText(valueIndex);
							else
								if (textStyle == LegendTextStyle.VALUE) // tLegendSeriesValue
									return valueLegendText(value);
								else
									if (textStyle == LegendTextStyle.PERCENT) // tLegendSeriesPercent
										return percentLegendText(value);
									else
										if (textStyle == LegendTextStyle.XANDVALUE) // tLegendSeriesXAndValue
											return xLabelText(valueIndex)
													+ Language
															.getString("ColumnSeparator")
													+ valueLegendText(value);
										else
											if (textStyle == LegendTextStyle.XANDPERCENT) // tLegendSeriesXAndPercent
												return xLabelText(valueIndex)
														+ Language
																.getString("ColumnSeparator")
														+ percentLegendText(value);
		}

		return st;
	}

	public double getMaxXValue() {
		return vxValues.getMaximum();
	}

	public double getMaxYValue() {
		return vyValues.getMaximum();
	}
	
	/**
	 * @see ISeries#getMinXValue()
	 */
	public double getMinXValue() {
		return vxValues.getMinimum();
	}
	
	/**
	 * @see ISeries#getMinYValue()
	 */
	public double getMinYValue() {
		return vyValues.getMinimum();
	}

	/**
	 * The lowest (isMin) or highest value along the value axis (Y, or X when Y is not mandatory)
	 * that the point at valueIndex draws. Paging scales the value axis of a page by it.
	 */
	public double pointMinMax(int valueIndex, boolean isMin) {
		return mandatory.value[valueIndex];
	}
	
	public double getMaxZValue() {
		return getZOrder();
	}

	public double getMinZValue() {
		return getZOrder();
	}

	public boolean getYMandatory() {
		return yMandatory;
	}
}
