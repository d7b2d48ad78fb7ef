package com.talverex.teechart;

import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.events.ITeeEventListener;
import com.talverex.teechart.events.SeriesEvent;
import com.talverex.teechart.events.TeeEvent;
import com.talverex.teechart.events.TeeMouseEvent;
import com.talverex.teechart.exports.Exports;
import com.talverex.teechart.imports.Imports;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.misc.ERMode;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.StringFormat;
import com.talverex.teechart.printer.Printer;
import com.talverex.teechart.styles.CustomBar;
import com.talverex.teechart.styles.Margins;
import com.talverex.teechart.styles.MouseClicked;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesCollection;
import com.talverex.teechart.styles.SeriesEventStyle;
import com.talverex.teechart.styles.StringList;
import com.talverex.teechart.styles.ValueList;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolsCollection;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chart model. It owns the series, axes, legend, titles, walls, panel, aspect, zoom,
 * panning, paging, tools, export, import and printer, lays out and paints all of them through
 * its Graphics3D, and handles the mouse (clicks, zoom and panning). The hosting control is its
 * IChart parent, which receives the events, cursor and repaint requests.
 */
public class Chart implements IBaseChart, Serializable {

	private static final long serialVersionUID = 1L;

	/** Draw event ids and draw parts, as the chart's paint listeners and tools expect them. */
	private static final int BEFORE_DRAW = 2004;
	private static final int AFTER_DRAW = 2005;
	private static final int PART_CHART = 1;
	private static final int PART_AXES = 2;
	private static final int PART_SERIES = 3;

	/** The control that hosts this chart, or null. */
	public transient IChart parent;

	/** The series, in drawing order. */
	public SeriesCollection series;

	/**
	 * Set while a mouse event is handled to stop the chart's own processing of that event (by
	 * listeners, tools or the control). The control clears it for each event.
	 */
	public transient boolean cancelMouse;

	/** True when the current mouse press was taken by a chart part (series, legend, title...). */
	public transient boolean iClicked;

	/** The cursor of the control when no chart part asks for another one. */
	public transient Cursor originalCursor;

	/** True while the chart is painted for printing. */
	public transient boolean printing;

	/** The rectangle that the axes enclose, computed at each paint. */
	public Rectangle chartRect = new Rectangle();

	/** The whole area the chart was last painted in. */
	public Rectangle chartBounds = new Rectangle();

	private Aspect aspect;
	private Axes axes;
	private Legend legend;
	private Header header;
	private Header subHeader;
	private Footer footer;
	private Footer subFooter;
	private Walls walls;
	private Panel panel;
	private Zoom zoom;
	private Scroll panning;
	private Page page;
	private ToolsCollection tools;

	private transient Exports export;
	private transient Imports imports;
	private transient Printer printer;
	private transient ToolTip toolTip;
	private transient IGraphics3D graphics3D;
	private transient ArrayList listeners;
	private transient ChartPen legendPen;

	private boolean autoRepaint = true;
	private int width;
	private int height;

	/** Highest Z order given to a series at the last layout; -1 before any was given. */
	private transient int maxZOrder = -1;

	/** True while paint runs: invalidations raised by the drawing itself are ignored. */
	private transient boolean painting;

	/** True when a zoom rectangle has been drawn for the current mouse drag. */
	private transient boolean zoomDrawn;

	/** Axis scales saved before the first zoom or scroll, restored by restoreAxisScales. */
	private transient ArrayList savedScales;

	public Chart() {
		this(null, null);
	}

	/**
	 * Creates a chart hosted by parent; cursor is the cursor the control shows by default.
	 */
	public Chart(IChart parent, Cursor cursor) {
		this.parent = parent;
		this.originalCursor = cursor;

		// The aspect comes first: the other parts read it while they are built.
		aspect = new Aspect(this);
		series = new SeriesCollection(this);
		tools = new ToolsCollection(this);
		panel = new Panel(this);
		walls = new Walls(this);
		header = new Header(this);
		subHeader = new Header(this);
		footer = new Footer(this);
		subFooter = new Footer(this);
		legend = new Legend(this);
		axes = new Axes(this);
		zoom = new Zoom(this);
		panning = new Scroll(this);
		page = new Page(this);
	}

	/**
	 * After deserialization the parts have no chart (their reference is transient): they are
	 * linked back to this chart.
	 */
	protected Object readResolve() {
		maxZOrder = -1;
		series.chart = this;
		tools.chart = this;
		aspect.setChart(this);
		panel.setChart(this);
		walls.setChart(this);
		header.setChart(this);
		subHeader.setChart(this);
		footer.setChart(this);
		subFooter.setChart(this);
		legend.setChart(this);
		axes.setChart(this);
		zoom.setChart(this);
		panning.setChart(this);
		page.setChart(this);
		for (int t = 0; t < series.size(); t++)
			getSeries(t).setChart(this);
		for (int t = 0; t < tools.size(); t++)
			tools.getTool(t).setChart(this);
		return this;
	}

	// ------------------------------------------------------------------ parts

	public IChart getParent() {
		return parent;
	}

	public Aspect getAspect() {
		return aspect;
	}

	public Axes getAxes() {
		return axes;
	}

	public void setAxes(Axes value) {
		axes = value;
		axes.setChart(this);
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	/**
	 * The legend is swapped as it is: tools swap in their own legend for a moment to paint it.
	 */
	public void setLegend(Legend value) {
		legend = value;
	}

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header value) {
		header = value;
		header.setChart(this);
		invalidate();
	}

	public Header getSubHeader() {
		return subHeader;
	}

	public void setSubHeader(Header value) {
		subHeader = value;
		subHeader.setChart(this);
		invalidate();
	}

	public Footer getFooter() {
		return footer;
	}

	public void setFooter(Footer value) {
		footer = value;
		footer.setChart(this);
		invalidate();
	}

	public Footer getSubFooter() {
		return subFooter;
	}

	public void setSubFooter(Footer value) {
		subFooter = value;
		subFooter.setChart(this);
		invalidate();
	}

	public Walls getWalls() {
		return walls;
	}

	public void setWalls(Walls value) {
		walls = value;
		walls.setChart(this);
		invalidate();
	}

	public Panel getPanel() {
		return panel;
	}

	public void setPanel(Panel value) {
		panel = value;
		panel.setChart(this);
		invalidate();
	}

	public Zoom getZoom() {
		return zoom;
	}

	public void setZoom(Zoom value) {
		zoom = value;
		zoom.setChart(this);
	}

	/** The mouse panning (scroll) settings. */
	public Scroll getPanning() {
		return panning;
	}

	public void setPanning(Scroll value) {
		panning = value;
		panning.setChart(this);
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page value) {
		page = value;
		page.setChart(this);
		invalidate();
	}

	public ToolsCollection getTools() {
		return tools;
	}

	public void setTools(ToolsCollection value) {
		tools = value;
		tools.chart = this;
		invalidate();
	}

	public SeriesCollection getSeries() {
		return series;
	}

	public void setSeries(SeriesCollection value) {
		series = value;
		series.chart = this;
		invalidate();
	}

	public Series getSeries(int index) {
		return series.getSeries(index);
	}

	public int getSeriesCount() {
		return series.size();
	}

	/** Exporting of the chart to images, data and templates. Created on first use. */
	public Exports getExport() {
		if (export == null)
			export = new Exports(this);
		return export;
	}

	/** Importing of templates into the chart. Created on first use. */
	public Imports getImport() {
		if (imports == null)
			imports = new Imports(this);
		return imports;
	}

	/** Printing of the chart. Created on first use. */
	public Printer getPrinter() {
		if (printer == null)
			printer = new Printer(this);
		return printer;
	}

	public void setPrinter(Printer value) {
		printer = value;
		printer.setChart(this);
	}

	/**
	 * The tooltip of the hosting control, created on first use; null while the chart has no
	 * control.
	 */
	public ToolTip getToolTip() {
		if ((toolTip == null) && (parent != null) && (parent.getControl() != null))
			toolTip = new ToolTip(this);
		return toolTip;
	}

	public IGraphics3D getGraphics3D() {
		return graphics3D;
	}

	public void setGraphics3D(IGraphics3D value) {
		graphics3D = value;
	}

	/** The listeners that receive the events the chart broadcasts (mouse, view changes...). */
	public ArrayList getListeners() {
		if (listeners == null)
			listeners = new ArrayList();
		return listeners;
	}

	public void removeListener(ITeeEventListener listener) {
		getListeners().remove(listener);
	}

	/**
	 * Removes every series, tool and listener, for example when the control is disposed.
	 */
	public void removeAllComponents() {
		series.clear();
		tools.clear();
		getListeners().clear();
	}

	// ------------------------------------------------------------------ state

	public boolean getAutoRepaint() {
		return autoRepaint;
	}

	/** While false, changes to the chart do not ask the control to repaint. */
	public void setAutoRepaint(boolean value) {
		autoRepaint = value;
	}

	public boolean getPrinting() {
		return printing;
	}

	public void setPrinting(boolean value) {
		printing = value;
	}

	public void setCancelMouse(boolean value) {
		cancelMouse = value;
	}

	public int getMaxZOrder() {
		return maxZOrder;
	}

	public void setMaxZOrder(int value) {
		maxZOrder = value;
	}

	public ChartPen getLegendPen() {
		return legendPen;
	}

	/** The pen for legend symbols, or null to use each series' own. */
	public void setLegendPen(ChartPen value) {
		legendPen = value;
	}

	public Rectangle getChartRect() {
		return chartRect;
	}

	public void setChartRect(Rectangle value) {
		chartRect = value;
	}

	public Rectangle getChartBounds() {
		return chartBounds;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
		chartBounds.width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
		chartBounds.height = value;
	}

	public int getLeft() {
		return chartRect.getLeft();
	}

	public int getTop() {
		return chartRect.getTop();
	}

	public int getRight() {
		return chartRect.getRight();
	}

	public int getBottom() {
		return chartRect.getBottom();
	}

	/**
	 * Keeps the rectangle from turning inside out when the parts around it take more room than
	 * there is.
	 */
	public Rectangle recalcWidthHeight(Rectangle r) {
		if (r.width < 0)
			r.width = 0;
		if (r.height < 0)
			r.height = 0;
		return r;
	}

	/** The panel background is painted on screen, and when printing only if the printer asks. */
	public boolean canDrawPanelBack() {
		return !printing || getPrinter().getPrintPanelBackground();
	}

	/** Series points are clipped to the chart rectangle only when the view is not rotated. */
	public boolean canClip() {
		return aspect.getClipPoints()
				&& (!aspect.getView3D() || aspect.getOrthogonal());
	}

	// ------------------------------------------------------------------ repaint and events

	/** A part of the chart changed; ignored while the chart paints itself. */
	public void doBaseInvalidate() {
		invalidate();
	}

	/**
	 * Asks the hosting control to repaint, unless auto-repaint is off or the chart is painting.
	 */
	public void invalidate() {
		if (painting)
			return;

		if (graphics3D != null)
			graphics3D.setDirty(true);

		if (autoRepaint && (parent != null))
			parent.doInvalidate();
	}

	public void doChangedBrush(ChartBrush brush) {
		if (graphics3D != null)
			graphics3D.changed(brush);
	}

	public void doChangedFont(ChartFont font) {
		if (graphics3D != null)
			graphics3D.changed(font);
	}

	/** Passes the event to every listener, in the order they were added. */
	public void broadcastEvent(TeeEvent event) {
		if (listeners == null)
			return;

		Object[] list = listeners.toArray();
		for (int t = 0; t < list.length; t++)
			((ITeeEventListener) list[t]).invokeEvent(event);
	}

	/**
	 * Tells the listeners that a series changed its title, colour or active state, and repaints.
	 */
	public TeeEvent broadcastEvent(Series s, SeriesEventStyle style) {
		TeeEvent event = new SeriesEvent(s, style);
		broadcastEvent(event);
		invalidate();
		return event;
	}

	private void broadcastDrawEvent(int id, int part) {
		ChartDrawEvent event = new ChartDrawEvent(this, id, part);
		for (int t = 0; t < tools.size(); t++) {
			Tool tool = tools.getTool(t);
			if (tool.getActive())
				tool.chartEvent(event);
		}
	}

	// ------------------------------------------------------------------ series

	/**
	 * Adds the series to this chart (moving it from its old chart, if any) and answers its
	 * position.
	 */
	public int addSeries(Series s) {
		if (s.getChart() == this)
			series.internalAdd(s);
		else
			s.setChart(this); // comes back here once the series belongs to this chart

		return series.indexOf(s);
	}

	/** Takes the series out of the list; the series itself changes its chart. */
	public void removeSeries(Series s) {
		series.remove(s);
	}

	public void moveSeriesTo(Series s, int position) {
		series.remove(s);
		position = Math.max(0, Math.min(position, series.size()));
		series.add(position, s);
		invalidate();
	}

	public int getSeriesIndexOf(Series s) {
		return series.indexOf(s);
	}

	public int countActiveSeries() {
		int result = 0;
		for (int t = 0; t < getSeriesCount(); t++)
			if (getSeries(t).getActive())
				result++;
		return result;
	}

	public Series getFirstActiveSeries() {
		for (int t = 0; t < getSeriesCount(); t++)
			if (getSeries(t).getActive())
				return getSeries(t);
		return null;
	}

	/** The largest number of points among the active series. */
	public int getMaxValuesCount() {
		int result = 0;
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive())
				result = Math.max(result, s.getCount());
		}
		return result;
	}

	/**
	 * The number of pages: the largest active series divided in pages of
	 * page.getMaxPointsPerPage() points; 1 when paging is off.
	 */
	public int getNumPages() {
		int perPage = page.getMaxPointsPerPage();
		if (perPage <= 0)
			return 1;

		int count = getMaxValuesCount();
		return (count == 0) ? 1 : (count + perPage - 1) / perPage;
	}

	/**
	 * The first palette colour that no series uses yet. With checkAll false, simply the palette
	 * colour for the next series. A chart that has no graphics yet takes the default palette.
	 */
	public Color freeSeriesColor(boolean checkAll) {
		int length = (graphics3D == null) ? Graphics3D.DefaultPalette.length
				: graphics3D.getColorPaletteLength();

		if (checkAll)
			for (int t = 0; t < length; t++) {
				Color c = paletteColor(t);
				if (!isSeriesColor(c))
					return c;
			}

		return paletteColor(getSeriesCount());
	}

	private Color paletteColor(int index) {
		return (graphics3D == null)
				? Graphics3D.DefaultPalette[index % Graphics3D.DefaultPalette.length]
				: graphics3D.getDefaultColor(index);
	}

	private boolean isSeriesColor(Color c) {
		for (int t = 0; t < getSeriesCount(); t++)
			if (c.equals(getSeries(t).getColor()))
				return true;
		return false;
	}

	/** Depth of one series in 3D: the 3D depth shared by the Z orders in use. */
	public int getSeriesWidth3D() {
		return aspect.getWidth3D() / Math.max(1, maxZOrder + 1);
	}

	public int getSeriesHeight3D() {
		return aspect.getHeight3D() / Math.max(1, maxZOrder + 1);
	}

	/** The widest mark text among the active series. */
	public int maxMarkWidth() {
		int result = 0;
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive())
				result = Math.max(result, s.maxMarkWidth());
		}
		return result;
	}

	/** The widest point label among the active series, in the current font. */
	public int maxTextWidth() {
		int result = 0;
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			StringList labels = s.getActive() ? s.getLabels() : null;
			if (labels != null)
				for (int i = 0; i < labels.size(); i++) {
					String text = labels.getString(i);
					if (text != null)
						result = Math.max(result, multiLineTextWidth(text).width);
				}
		}
		return result;
	}

	/**
	 * The number of lines of a text (split at the language's line separator by StringFormat.split:
	 * a separator at the end starts no line) and the width of its widest line in the current font.
	 */
	public MultiLine multiLineTextWidth(String text) {
		MultiLine result = new MultiLine();
		if (text == null)
			return result;

		String[] lines = StringFormat.split(text, Language.getString("LineSeparator"));
		for (int t = 0; t < lines.length; t++)
			result.width = Math.max(result.width, graphics3D.textWidth(lines[t]));
		result.count = lines.length;

		return result;
	}

	/**
	 * Prepares the graphics' brush from brush with color as its colour; a hatch brush gets
	 * backColor behind the hatch.
	 */
	public void setBrushCanvas(Color color, ChartBrush brush, Color backColor) {
		IGraphics3D g = graphics3D;
		g.setBrush(brush);
		g.getBrush().setColor(color);

		if (!brush.getSolid() && (brush.getImage() == null))
			g.getBrush().setForegroundColor(backColor);
	}

	// ------------------------------------------------------------------ legend

	/**
	 * The series at a legend position: counting the series shown in the legend, only the active
	 * ones when onlyActive is true (the legend lists inactive series too when it has check
	 * boxes). Null when there is no such series.
	 */
	public Series seriesLegend(int index, boolean onlyActive) {
		int count = 0;
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if ((!onlyActive || s.getActive()) && s.getShowInLegend()) {
				if (count == index)
					return s;
				count++;
			}
		}
		return null;
	}

	public Series activeSeriesLegend(int index) {
		return seriesLegend(index, true);
	}

	/** The title of the series at a legend position, as seriesLegend finds it. */
	public String getSeriesTitleLegend(int index, boolean onlyActive) {
		Series s = seriesLegend(index, onlyActive);
		return (s == null) ? "" : s.titleOrName();
	}

	public String formattedLegend(int seriesIndex) {
		return legend.formattedLegend(seriesIndex);
	}

	public String formattedValueLegend(Series s, int index) {
		return (s == null) ? "" : legend.formattedValue(s, index);
	}

	/**
	 * Paints the legend in rect and answers the rectangle that is left for the chart. The
	 * caller's rectangle is not changed.
	 */
	public Rectangle doDrawLegend(IGraphics3D g, Rectangle rect) {
		legend.paint(g, rect);

		// Only a legend that drew some item takes room from the chart.
		if (legend.getLastValue() >= legend.getFirstValue())
			return legend.resizeChartRect(rect.copy());

		return rect;
	}

	// ------------------------------------------------------------------ axes

	/** True for the axes the user added, beside the six standard ones. */
	public boolean isAxisCustom(Axis axis) {
		return (axis != axes.getLeft()) && (axis != axes.getTop()) && (axis != axes.getRight())
				&& (axis != axes.getBottom()) && (axis != axes.getDepth())
				&& (axis != axes.getDepthTop());
	}

	/**
	 * An axis shows when the axes and the axis are visible, and: depth axes in 3D; custom axes
	 * always; other axes when an active series uses them, or, on a chart without active series,
	 * the left and bottom axes.
	 */
	public boolean isAxisVisible(Axis axis) {
		if (!axes.getVisible() || !axis.getVisible())
			return false;

		if (axis.isDepthAxis)
			return aspect.getView3D();

		if (isAxisCustom(axis) || hasSeriesOn(axis))
			return true;

		return (getFirstActiveSeries() == null)
				&& ((axis == axes.getLeft()) || (axis == axes.getBottom()));
	}

	/**
	 * True when the series is drawn against the axis. Series that are not drawn against axes at
	 * all (a pie, for example) belong to none, whatever associatedToAxis says.
	 */
	private static boolean isSeriesOnAxis(Series s, Axis axis) {
		return s.getUseAxis() && s.associatedToAxis(axis);
	}

	/**
	 * The lowest (isMin) or highest value of the active series on the axis, of their X values
	 * when isX is true and their Y values otherwise; 0 when no series has points there. A depth
	 * axis spans the Z values. With paging on, only the points of the current page count.
	 */
	public double internalMinMax(Axis axis, boolean isMin, boolean isX) {
		double result = 0;
		boolean found = false;

		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			// Series off the axes count too: a polar series scales its radius by the left axis.
			// A depth axis spans every active series.
			if (s.getActive()
					&& (axis.isDepthAxis || (s.associatedToAxis(axis) && (s.getCount() > 0)))) {
				double value = axis.isDepthAxis ? depthMinMax(s, isMin)
						: seriesMinMax(s, isMin, isX);
				if (!found || (isMin ? value < result : value > result)) {
					result = value;
					found = true;
				}
			}
		}

		return result;
	}

	/**
	 * Series without their own Z values take half a unit around their Z order, so each one sits
	 * in the middle of its slot along the depth.
	 */
	private static double depthMinMax(Series s, boolean isMin) {
		double margin = s.getHasZValues() ? 0 : 0.5;
		return isMin ? s.getMinZValue() - margin : s.getMaxZValue() + margin;
	}

	private double seriesMinMax(Series s, boolean isMin, boolean isX) {
		if (page.getMaxPointsPerPage() > 0)
			return pageMinMax(s, isMin, isX, page.getMaxPointsPerPage());

		if (isX)
			return isMin ? s.getMinXValue() : s.getMaxXValue();
		else
			return isMin ? s.getMinYValue() : s.getMaxYValue();
	}

	/**
	 * The range of the points of the current page. When the last page is not full and it is not
	 * scaled on its own (getScaleLastPage false), the sequence axis keeps the size of a full
	 * page.
	 */
	private double pageMinMax(Series s, boolean isMin, boolean isX, int perPage) {
		ValueList list = isX ? s.getXValues() : s.getYValues();
		int count = s.getCount();
		int first = Math.max(0, (page.getCurrent() - 1) * perPage);
		int last = first + perPage - 1;

		if (first >= count)
			first = count - 1;
		int realLast = Math.min(last, count - 1);

		boolean sequence = isX == s.getYMandatory();
		// On the value axis each point counts with all it draws (a candle's high and low, a
		// stacked top, an error's end, a bar's or area's origin).
		double min = sequence ? list.value[first] : s.pointMinMax(first, true);
		double max = sequence ? min : s.pointMinMax(first, false);
		for (int t = first + 1; t <= realLast; t++) {
			min = Math.min(min, sequence ? list.value[t] : s.pointMinMax(t, true));
			max = Math.max(max, sequence ? list.value[t] : s.pointMinMax(t, false));
		}

		if (!isMin && sequence && (last > realLast) && !page.getScaleLastPage()) {
			double step = (realLast > first) ? (max - min) / (realLast - first) : 1;
			max = min + step * (last - first);
		}

		return isMin ? min : max;
	}

	public double getMaxXValue(Axis axis) {
		return internalMinMax(axis, false, true);
	}

	public double getMaxYValue(Axis axis) {
		return internalMinMax(axis, false, false);
	}

	public double getMinXValue(Axis axis) {
		return internalMinMax(axis, true, true);
	}

	public double getMinYValue(Axis axis) {
		return internalMinMax(axis, true, false);
	}

	// ------------------------------------------------------------------ zoom and scroll

	/**
	 * Sets the top, bottom, left and right axes to the given ranges (x is the minimum, y the
	 * maximum of each point), as zooming by a percentage does.
	 */
	public void doZoom(Point2D.Double topRange, Point2D.Double bottomRange,
			Point2D.Double leftRange, Point2D.Double rightRange) {
		saveAxisScales();
		axes.getTop().setMinMax(topRange.x, topRange.y);
		axes.getBottom().setMinMax(bottomRange.x, bottomRange.y);
		axes.getLeft().setMinMax(leftRange.x, leftRange.y);
		axes.getRight().setMinMax(rightRange.x, rightRange.y);
		zoomed();
	}

	/**
	 * Zooms the axes to the pixel rectangle left, top, right, bottom, in the directions the zoom
	 * allows. An animated zoom gets there in zoom.getAnimatedSteps() steps that start from the
	 * pixel rectangle lastLeft, lastTop, lastRight, lastBottom, each covering 1/animatedFactor of
	 * the way left.
	 */
	public void doZoom(double left, double top, double right, double bottom,
			double lastLeft, double lastRight, double lastTop, double lastBottom) {
		saveAxisScales();

		int steps = zoom.getAnimated() ? Math.max(1, zoom.getAnimatedSteps()) : 1;
		double factor = Math.max(1, zoom.animatedFactor);

		// All ranges are taken from the current scales first: each applied step repaints the
		// chart, which changes the scales.
		double[][][] ranges = new double[steps][][];
		for (int step = 0; step < steps; step++) {
			if (step == steps - 1) {
				lastLeft = left;
				lastTop = top;
				lastRight = right;
				lastBottom = bottom;
			} else {
				lastLeft += (left - lastLeft) / factor;
				lastTop += (top - lastTop) / factor;
				lastRight += (right - lastRight) / factor;
				lastBottom += (bottom - lastBottom) / factor;
			}
			ranges[step] = zoomRanges(lastLeft, lastTop, lastRight, lastBottom);
		}

		for (int step = 0; step < steps; step++) {
			applyRanges(ranges[step]);
			if ((step < steps - 1) && (parent != null))
				parent.refreshControl();
		}

		zoomed();
	}

	/**
	 * For each axis, the values under the pixel rectangle, or null for the axes that the zoom
	 * direction leaves alone and for axes without series.
	 */
	private double[][] zoomRanges(double left, double top, double right, double bottom) {
		ZoomDirections direction = zoom.getDirection();
		boolean horiz = direction != ZoomDirections.VERTICAL;
		boolean vert = direction != ZoomDirections.HORIZONTAL;

		double[][] result = new double[axes.getCount()][];
		for (int t = 0; t < result.length; t++) {
			Axis a = axes.getAxis(t);
			if (!hasSeriesOn(a))
				continue;

			if (a.getHorizontal() && horiz)
				result[t] = new double[] { a.calcPosPoint(MathUtils.round(left)),
						a.calcPosPoint(MathUtils.round(right)) };
			else if (!a.getHorizontal() && vert)
				result[t] = new double[] { a.calcPosPoint(MathUtils.round(bottom)),
						a.calcPosPoint(MathUtils.round(top)) };
		}
		return result;
	}

	/** True for a non-depth axis that some active series is drawn against. */
	private boolean hasSeriesOn(Axis a) {
		if (a.isDepthAxis)
			return false;

		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive() && isSeriesOnAxis(s, a))
				return true;
		}
		return false;
	}

	private void applyRanges(double[][] ranges) {
		for (int t = 0; t < ranges.length; t++)
			if (ranges[t] != null)
				axes.getAxis(t).setMinMax(ranges[t][0], ranges[t][1]);
	}

	private void zoomed() {
		zoom.setZoomed(true);
		if (parent != null)
			parent.doZoomed(zoom);
	}

	/**
	 * Remembers the axis scales before the first zoom or scroll, so restoreAxisScales can go
	 * back to them.
	 */
	private void saveAxisScales() {
		if (savedScales != null)
			return;

		savedScales = new ArrayList();
		for (int t = 0; t < axes.getCount(); t++)
			savedScales.add(new AxisScale(axes.getAxis(t)));
	}

	/**
	 * Puts the axes back as they were before zooming or scrolling; axes that were not saved
	 * become automatic.
	 */
	public void restoreAxisScales() {
		if (savedScales != null)
			for (int t = 0; t < savedScales.size(); t++)
				((AxisScale) savedScales.get(t)).restore();
		else
			for (int t = 0; t < axes.getCount(); t++)
				axes.getAxis(t).setAutomatic(true);

		savedScales = null;
		invalidate();
	}

	/** The scale settings of one axis. */
	private static class AxisScale {
		private final Axis axis;
		private final boolean automatic;
		private final boolean automaticMinimum;
		private final boolean automaticMaximum;
		private final double minimum;
		private final double maximum;

		AxisScale(Axis axis) {
			this.axis = axis;
			automatic = axis.getAutomatic();
			automaticMinimum = axis.getAutomaticMinimum();
			automaticMaximum = axis.getAutomaticMaximum();
			minimum = axis.getMinimum();
			maximum = axis.getMaximum();
		}

		void restore() {
			if (automatic)
				axis.setAutomatic(true);
			else {
				axis.setMinMax(minimum, maximum);
				axis.setAutomaticMinimum(automaticMinimum);
				axis.setAutomaticMaximum(automaticMaximum);
			}
		}
	}

	// ------------------------------------------------------------------ painting

	/** Paints the chart in the bounds it was last painted in (or its width and height). */
	public void paint(IGraphics3D g) {
		Rectangle r = ((chartBounds.width > 0) || (chartBounds.height > 0)) ? chartBounds.copy()
				: new Rectangle(0, 0, width, height);
		paint(g, r);
	}

	/**
	 * Lays out and paints the whole chart in r through g, which is the chart's graphics while
	 * the chart paints.
	 */
	public void paint(IGraphics3D g, Rectangle r) {
		IGraphics3D oldGraphics = graphics3D;
		if (g == null)
			g = graphics3D;

		graphics3D = g;
		painting = true;
		try {
			internalDraw(g, r);
		} finally {
			painting = false;
			if (oldGraphics != null)
				graphics3D = oldGraphics;
		}
	}

	private void internalDraw(IGraphics3D g, Rectangle r) {
		chartBounds = r.copy();
		chartRect = r.copy();
		width = r.width;
		height = r.height;

		g.initWindow(aspect, chartBounds, 100);
		g.prepareDrawImage();
		g.projection(0, chartRect);

		if (parent != null)
			parent.doBeforeDraw();
		broadcastDrawEvent(BEFORE_DRAW, PART_CHART);

		chartRect = panel.draw(g, chartRect);
		if (parent != null)
			parent.doDrawImage(g);

		drawTitles(g, false);
		calcZOrders();
		for (int t = 0; t < getSeriesCount(); t++)
			if (getSeries(t).getActive())
				getSeries(t).doBeforeDrawChart();

		if (legend.getVisible() && !legend.getCustomPosition())
			chartRect = doDrawLegend(g, chartRect);

		calcAxesLayout();
		g.projection(aspect.getWidth3D(), chartRect);
		setSeriesZPositions();

		drawWalls(g);

		boolean axesBehind = axes.getDrawBehind();
		if (axesBehind)
			drawAxes();

		if (parent != null)
			parent.doBeforeDrawSeries();
		broadcastDrawEvent(BEFORE_DRAW, PART_SERIES);

		drawAllSeries();

		if (parent != null)
			parent.doAfterDrawSeries();
		broadcastDrawEvent(AFTER_DRAW, PART_SERIES);

		if (!axesBehind)
			drawAxes();

		if (legend.getVisible() && legend.getCustomPosition())
			doDrawLegend(g, chartRect);

		drawTitles(g, true);

		broadcastDrawEvent(AFTER_DRAW, PART_CHART);
		if (parent != null)
			parent.doAfterDraw();

		if (zoom.getActive() && zoomDrawn)
			zoom.draw();

		ERMode.ERPublish(g, chartBounds);
		g.showImage();
	}

	/**
	 * Docked titles (customPosition false) take their room from the top and bottom of the chart
	 * rectangle; titles at a custom position are drawn over the finished chart.
	 */
	private void drawTitles(IGraphics3D g, boolean customPosition) {
		Rectangle r = customPosition ? chartRect.copy() : chartRect;

		r = header.doDraw(g, r, customPosition);
		r = subHeader.doDraw(g, r, customPosition);
		r = footer.doDraw(g, r, customPosition);
		r = subFooter.doDraw(g, r, customPosition);

		if (!customPosition)
			chartRect = r;
	}

	/** Gives each active series its Z order, from 0 at the front. */
	private void calcZOrders() {
		maxZOrder = -1;
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive())
				s.calcZOrder();
		}
	}

	private void setSeriesZPositions() {
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive())
				s.setZPositions();
		}
	}

	/**
	 * Fits the chart rectangle inside the axes and the 3D depth, and scales every axis: ranges
	 * are computed on the rectangle left by titles and legend, the axis labels and titles then
	 * take their room, and the final rectangle gets the final positions and the series margins.
	 */
	private void calcAxesLayout() {
		calcSize3D(chartRect);
		shrinkFor3D(true);

		for (int t = 0; t < axes.getCount(); t++)
			positionAxis(axes.getAxis(t));

		if (axes.getVisible()) {
			Axis[] sides = { axes.getLeft(), axes.getRight(), axes.getTop(), axes.getBottom() };
			for (int t = 0; t < sides.length; t++)
				if (isAxisVisible(sides[t]))
					chartRect = sides[t].calcRect(chartRect, true);
		}

		shrinkFor3D(false);
		chartRect = recalcWidthHeight(chartRect);

		for (int t = 0; t < axes.getCount(); t++) {
			Axis a = axes.getAxis(t);
			positionAxis(a);
			applySeriesMargins(a);
		}
	}

	/**
	 * The 3D depth is a share (chart3DPercent) of half the smaller side of r. In an orthogonal
	 * view the depth also rises by the slope of the ortho angle.
	 */
	private void calcSize3D(Rectangle r) {
		if (aspect.getView3D()) {
			int size = Math.min(r.width, r.height);
			int w = Math.max(0, MathUtils.round(size * aspect.getChart3DPercent() * 0.005));
			int h = w;

			if (aspect.getOrthogonal()) {
				// Angles above 90 slope as their fold below 90 does, as Graphics3D draws them.
				int ortho = aspect.getOrthoAngle();
				double angle = Math.toRadians(ortho > 90 ? 180 - ortho : ortho);
				double cos = Math.cos(angle);
				double slope = (cos < 0.01) ? 1 : Math.sin(angle) / cos;
				h = Math.min(MathUtils.round(w * slope), r.height / 2);
			}

			aspect.width3D = w;
			aspect.height3D = h;
		} else {
			aspect.width3D = 0;
			aspect.height3D = 0;
		}
	}

	/**
	 * In an orthogonal 3D view the back of the chart is moved up and sideways by the depth, so
	 * the front rectangle leaves that room. The room is taken on the far side of the axes that
	 * sit at the back (right and top), and on the near side of the front left axis when the
	 * depth turns to the left (ortho angles over 90 degrees): with beforeAxes the left part is
	 * taken, otherwise the right and top parts.
	 */
	private void shrinkFor3D(boolean beforeAxes) {
		if (aspect.getView3D() && aspect.getOrthogonal()) {
			int w = aspect.getWidth3D();
			boolean toLeft = aspect.getOrthoAngle() > 90;

			if (beforeAxes) {
				if (toLeft) {
					chartRect.x += w;
					chartRect.width -= w;
				}
			} else {
				if (!toLeft)
					chartRect.width -= w;
				chartRect.y += aspect.getHeight3D();
				chartRect.height -= aspect.getHeight3D();
			}
		}
	}

	/**
	 * Places the axis along the chart rectangle (or along the depth) and scales it to its range.
	 * An empty offset rectangle makes adjustMaxMinRect only place the axis; adjustMaxMin then
	 * takes the range from the series or the fixed limits at that size.
	 */
	private void positionAxis(Axis a) {
		a.adjustMaxMinRect(new Rectangle());
		a.adjustMaxMin();
	}

	/**
	 * Leaves the room that the series on the axis ask for before their lowest and after their
	 * highest value, plus the axis' own offsets.
	 */
	private void applySeriesMargins(Axis a) {
		if (a.isDepthAxis)
			return;

		// Series margins are in pixels: min at the left or top end, max at the right or bottom
		// end (each series minds an inverted axis itself).
		int start = 0;
		int end = 0;
		Margins m = new Margins();

		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive() && isSeriesOnAxis(s, a)) {
				if (a.getHorizontal())
					s.calcHorizMargins(m);
				else
					s.calcVerticalMargins(m);
				start = Math.max(start, m.min);
				end = Math.max(end, m.max);
			}
		}

		// The axis offsets go at its minimum and maximum values: values grow to the right and
		// upwards, unless the axis is inverted.
		boolean minAtStart = a.getHorizontal() != a.getInverted();
		start += minAtStart ? a.getMinimumOffset() : a.getMaximumOffset();
		end += minAtStart ? a.getMaximumOffset() : a.getMinimumOffset();

		if ((start != 0) || (end != 0)) {
			a.adjustMaxMinRect(a.getHorizontal() ? new Rectangle(start, 0, end - start, 0)
					: new Rectangle(0, start, 0, end - start));
		}
	}

	/** Charts without series on axes (a pie, for example) have no walls. */
	private void drawWalls(IGraphics3D g) {
		if (axes.getVisible() && hasAxisSeries())
			walls.paint(g, chartRect.copy());
	}

	private boolean hasAxisSeries() {
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive() && s.getUseAxis())
				return true;
		}
		return getFirstActiveSeries() == null;
	}

	private void drawAxes() {
		if (parent != null)
			parent.doBeforeDrawAxes();
		broadcastDrawEvent(BEFORE_DRAW, PART_AXES);

		for (int t = 0; t < axes.getCount(); t++) {
			Axis a = axes.getAxis(t);
			if (isAxisCustom(a))
				a.calcRect(chartRect, false);
			if (isAxisVisible(a))
				a.draw(true);
		}
	}

	/**
	 * Draws the active series from the back (highest Z order) to the front; series with the
	 * same Z order are drawn in list order.
	 */
	private void drawAllSeries() {
		int minZ = Integer.MAX_VALUE;
		int maxZ = Integer.MIN_VALUE;

		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive()) {
				minZ = Math.min(minZ, s.getZOrder());
				maxZ = Math.max(maxZ, s.getZOrder());
			}
		}

		for (int z = maxZ; z >= minZ; z--)
			for (int t = 0; t < getSeriesCount(); t++) {
				Series s = getSeries(t);
				if (s.getActive() && (s.getZOrder() == z))
					s.drawSeries();
			}
	}

	/**
	 * Renders the chart at the given size into a new image. The chart's bounds then are those
	 * of the image.
	 */
	public Image image(int w, int h) {
		BufferedImage result = new BufferedImage(Math.max(1, w), Math.max(1, h),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = result.createGraphics();
		try {
			// White paper behind a chart whose panel is not painted (when printing).
			g2.setColor(java.awt.Color.WHITE);
			g2.fillRect(0, 0, result.getWidth(), result.getHeight());

			IGraphics3D g = (graphics3D instanceof Graphics3DAWT) ? graphics3D
					: new Graphics3DAWT(this);
			g.setGraphics(g2);
			paint(g, new Rectangle(0, 0, w, h));
		} finally {
			g2.dispose();
		}
		return result;
	}

	// ------------------------------------------------------------------ mouse

	/**
	 * A mouse button went down: listeners, tools and series come first, then the clicked part
	 * (series point, legend, axis, title or background) is told through the parent. A press on
	 * the chart rectangle that no part took may start zooming or panning.
	 */
	public void mousePressed(MouseEvent e) {
		iClicked = false;

		broadcastEvent(new TeeMouseEvent(e));
		if (cancelMouse)
			return;

		toolsMouseEvent(e, null);
		if (cancelMouse)
			return;

		seriesMouseEvent(e, null);
		if (cancelMouse)
			return;

		boolean seriesHit = checkSeriesClick(e);
		if (iClicked || cancelMouse)
			return;

		if (!seriesHit) {
			// The parent starts zooming or panning from a title itself.
			if (checkLegendClick(e) || checkAxisClick(e) || checkTitleClick(e))
				return;

			if (parent != null)
				parent.checkBackground(this, e);
			if (iClicked || cancelMouse)
				return;
		}

		checkZoomPanning(e);
	}

	/**
	 * A mouse button went up: listeners, tools and series are told, and a zoom or panning drag
	 * ends.
	 */
	public void mouseReleased(MouseEvent e) {
		broadcastEvent(new TeeMouseEvent(e));

		if (!cancelMouse) {
			toolsMouseEvent(e, null);
			seriesMouseEvent(e, null);
		}

		if (zoom.getActive())
			finishZoom();
		else if (panning.getActive())
			panning.setActive(false);
	}

	/**
	 * The mouse moved or was dragged. A drag moves the zoom rectangle or pans the chart;
	 * otherwise tools, series and the legend may choose the cursor. Answers the cursor to show,
	 * or null for the control's original one.
	 */
	public Cursor mouseMoved(MouseEvent e) {
		broadcastEvent(new TeeMouseEvent(e));
		if (cancelMouse)
			return null;

		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			if (zoom.getActive()) {
				dragZoom(e.getX(), e.getY());
				return null;
			}
			if (panning.getActive()) {
				dragPanning(e.getX(), e.getY());
				return null;
			}
		}

		Cursor cursor = toolsMouseEvent(e, null);
		if (cancelMouse)
			return cursor;

		cursor = seriesMouseEvent(e, cursor);
		if (cancelMouse)
			return cursor;

		if (legendCheckBoxAt(e.getX(), e.getY()))
			cursor = Cursors.HAND;

		return cursor;
	}

	/** Every active tool gets the event; each may change the cursor. */
	private Cursor toolsMouseEvent(MouseEvent e, Cursor cursor) {
		for (int t = 0; t < tools.size(); t++) {
			Tool tool = tools.getTool(t);
			if (tool.getActive())
				cursor = tool.mouseEvent(e, cursor);
		}
		return cursor;
	}

	/**
	 * Every active series gets the event; on a plain move each one also checks whether the mouse
	 * is over one of its points, for its cursor and enter and exit events.
	 */
	private Cursor seriesMouseEvent(MouseEvent e, Cursor cursor) {
		for (int t = 0; t < getSeriesCount(); t++) {
			Series s = getSeries(t);
			if (s.getActive()) {
				cursor = s.mouseEvent(e, cursor);
				if (cancelMouse)
					break;

				if (e.getID() == MouseEvent.MOUSE_MOVED) {
					MouseClicked over = s.checkMouse(cursor, e.getX(), e.getY());
					cursor = over.cursor;
				}
			}
		}
		return cursor;
	}

	/**
	 * The front-most series with a point under the mouse gets the click; it takes the press when
	 * it has click listeners. Answers whether a point was hit.
	 */
	private boolean checkSeriesClick(MouseEvent e) {
		for (int t = getSeriesCount() - 1; t >= 0; t--) {
			Series s = getSeries(t);
			if (s.getActive()) {
				int index = s.clicked(e.getX(), e.getY());
				if (index != -1) {
					if (parent != null)
						parent.doClickSeries(this, s, index, e);

					if (e.getClickCount() > 1)
						s.doDoubleClick(index, e);
					else
						s.doClick(index, e);

					if (s.hasClickEvents())
						iClicked = true;
					return true;
				}
			}
		}
		return false;
	}

	/** True when the legend drew its items at the last paint. */
	private boolean legendShown() {
		return legend.getVisible() && (legend.getLastValue() >= legend.getFirstValue());
	}

	/**
	 * A press on the legend goes to the parent; on a check box it also switches its series on or
	 * off. Answers whether the legend was hit.
	 */
	private boolean checkLegendClick(MouseEvent e) {
		if (!legendShown() || !legend.getShapeBounds().contains(e.getX(), e.getY()))
			return false;

		if (legend.doMouseDown(e.getPoint()))
			iClicked = true;

		if (parent != null)
			parent.doClickLegend(legend, e);
		return true;
	}

	private boolean legendCheckBoxAt(int x, int y) {
		return legendShown() && legend.hasCheckBoxes() && (legend.clicked(x, y) != -1);
	}

	private boolean checkAxisClick(MouseEvent e) {
		for (int t = 0; t < axes.getCount(); t++) {
			Axis a = axes.getAxis(t);
			if (a.clicked(e.getX(), e.getY())) {
				if (parent != null)
					parent.doClickAxis(a, e);
				return true;
			}
		}
		return false;
	}

	/**
	 * A click on a title goes to the parent, which may also start zooming or panning from it.
	 */
	private boolean checkTitleClick(MouseEvent e) {
		Title[] titles = { header, subHeader, footer, subFooter };
		ClickedParts[] parts = { ClickedParts.HEADER, ClickedParts.SUBHEADER, ClickedParts.FOOTER,
				ClickedParts.SUBFOOTER };

		for (int t = 0; t < titles.length; t++)
			if (titles[t].clicked(e.getX(), e.getY())) {
				if (parent != null)
					parent.checkTitle(titles[t], e, parts[t]);
				return true;
			}

		return false;
	}

	/**
	 * Starts a zoom (zoom button, with the zoom key mask held) or a panning drag (panning button)
	 * when the mouse went down inside the chart rectangle.
	 */
	public void checkZoomPanning(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();

		if (!chartRect.contains(x, y))
			return;

		int keyMask = zoom.getKeyMask();

		if (zoom.getAllow() && (e.getButton() == zoom.getMouseButton())
				&& ((e.getModifiersEx() & keyMask) == keyMask)) {
			zoom.activate(x, y);

			// A zoom in one direction always spans the whole chart in the other one.
			if (zoom.getDirection() == ZoomDirections.HORIZONTAL) {
				zoom.y0 = chartRect.getTop();
				zoom.y1 = chartRect.getBottom();
			} else if (zoom.getDirection() == ZoomDirections.VERTICAL) {
				zoom.x0 = chartRect.getLeft();
				zoom.x1 = chartRect.getRight();
			}
			zoomDrawn = false;
		} else if ((panning.getAllow() != ScrollMode.NONE)
				&& (e.getButton() == panning.getMouseButton()))
			panning.activate(x, y);
	}

	/**
	 * Moves the zoom rectangle's free corner to the mouse, kept inside the chart rectangle. An
	 * XOR rectangle (zoom brush visible) is erased by drawing it again before it moves.
	 */
	private void dragZoom(int x, int y) {
		boolean xor = zoom.getBrush().getVisible();
		if (xor && zoomDrawn)
			zoom.draw();

		ZoomDirections direction = zoom.getDirection();
		if (direction != ZoomDirections.VERTICAL)
			zoom.x1 = Math.max(chartRect.getLeft(), Math.min(chartRect.getRight(), x));
		if (direction != ZoomDirections.HORIZONTAL)
			zoom.y1 = Math.max(chartRect.getTop(), Math.min(chartRect.getBottom(), y));

		zoom.draw();
		zoomDrawn = true;
	}

	/**
	 * Ends a zoom drag. A drag of at least zoom.getMinPixels() zooms into the rectangle; dragged
	 * backwards (to the left, or upwards for a vertical zoom) it undoes the zoom instead.
	 */
	private void finishZoom() {
		if (zoom.getBrush().getVisible() && zoomDrawn)
			zoom.draw();
		zoomDrawn = false;
		zoom.setActive(false);

		ZoomDirections direction = zoom.getDirection();
		boolean horiz = direction != ZoomDirections.VERTICAL;
		boolean vert = direction != ZoomDirections.HORIZONTAL;
		int dx = zoom.x1 - zoom.x0;
		int dy = zoom.y1 - zoom.y0;
		int min = zoom.getMinPixels();

		boolean bigEnough = (!horiz || (Math.abs(dx) >= min)) && (!vert || (Math.abs(dy) >= min));
		boolean backwards = horiz ? dx < 0 : dy < 0;

		if (bigEnough) {
			if (backwards)
				zoom.undo();
			else {
				zoom.check();
				doZoom(zoom.x0, zoom.y0, zoom.x1, zoom.y1, chartRect.getLeft(),
						chartRect.getRight(), chartRect.getTop(), chartRect.getBottom());
			}
		}

		invalidate();
	}

	/**
	 * Scrolls the axes with series that panning allows by the distance the mouse moved since the
	 * last drag event, so the chart follows the mouse.
	 */
	private void dragPanning(int x, int y) {
		ScrollMode mode = panning.getAllow();
		boolean horiz = (mode == ScrollMode.HORIZONTAL) || (mode == ScrollMode.BOTH);
		boolean vert = (mode == ScrollMode.VERTICAL) || (mode == ScrollMode.BOTH);

		saveAxisScales();

		for (int t = 0; t < axes.getCount(); t++) {
			Axis a = axes.getAxis(t);
			if (!hasSeriesOn(a))
				continue;

			if (a.getHorizontal() && horiz)
				scrollAxis(a, panning.x0, x);
			else if (!a.getHorizontal() && vert)
				scrollAxis(a, panning.y0, y);
		}

		panning.x0 = x;
		panning.y0 = y;
		panning.x1 = x;
		panning.y1 = y;

		if (parent != null)
			parent.doScroll(panning);
	}

	/**
	 * Scrolls the axis by the values between two pixels. The parent may refuse the scroll or
	 * change the limits first.
	 */
	private void scrollAxis(Axis a, int fromPos, int toPos) {
		double delta = a.calcPosPoint(fromPos) - a.calcPosPoint(toPos);
		if (delta == 0)
			return;

		ScrollResult result = new ScrollResult();
		result.min = a.getMinimum();
		result.max = a.getMaximum();

		if (parent != null)
			parent.doAllowScroll(a, delta, result);

		if (result.allow) {
			a.setMinimum(result.min);
			a.setMaximum(result.max);
			a.scroll(delta, false);
		}
	}
}
