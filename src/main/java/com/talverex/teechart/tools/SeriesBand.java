package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.awt.Point;
import java.util.ArrayList;

/**
 * Fills the area between two series: the tool's series and a second series. The band is the
 * polygon that runs along the visible points of the first series and back along the visible
 * points of the second one. Nothing is drawn until both series are set and active.
 */
public class SeriesBand extends ToolSeries {

	/**
	 * Null until set, and drawBand paints nothing while it is null.
	 */
	private Series series2;

	public SeriesBand() {
		this((IBaseChart) null);
	}

	public SeriesBand(IBaseChart chart) {
		super(chart);
	}

	@Override
	public String getDescription() {
		return Language.getString("SeriesBandTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("SeriesBandSummary");
	}

	/**
	 * The series the band reaches to from the tool's series.
	 */
	public Series getSeries2() {
		return series2;
	}

	public void setSeries2(Series value) {
		if (series2 != value) {
			series2 = value;
			invalidate();
		}
	}

	/**
	 * The fill of the band. Created on first use.
	 */
	public ChartBrush getBrush() {
		if (bBrush == null) {
			bBrush = new ChartBrush(chart);
		}

		return bBrush;
	}

	/**
	 * The outline of the band, hidden by default. Created on first use.
	 */
	public ChartPen getPen() {
		if (pPen == null) {
			pPen = new ChartPen(chart, false);
		}

		return pPen;
	}

	/**
	 * Adds the screen positions of the series' visible, non-null points, from first to last or,
	 * when backwards, from last to first.
	 */
	private static void addPoints(ArrayList points, Series series, boolean backwards) {
		// Only the points from range.min to range.max are walked; when range.result is false
		// nothing is added.
		final GetFirstLast range = getFirstLastSeries(series);

		if (range.result) {
			for (int i = 0; i <= range.max - range.min; i++) {
				// With min 2 and max 5 this gives 2, 3, 4, 5 forwards and 5, 4, 3, 2 backwards.
				final int t = backwards ? range.max - i : range.min + i;

				// A null point is left out, so the outline joins its neighbours rather than
				// dropping to zero.
				if (!series.isNull(t)) {
					points.add(new Point(series.calcXPos(t), series.calcYPos(t)));
				}
			}
		}
	}

	private void drawBand() {
		// An inactive series hides the band too, not just its own points.
		if (iSeries == null || series2 == null || !iSeries.getActive() || !series2.getActive()) {
			return;
		}

		final ArrayList points = new ArrayList();
		// The first series runs forwards and the second backwards, so the outline goes out along
		// one and returns along the other instead of crossing itself.
		addPoints(points, iSeries, false);
		addPoints(points, series2, true);

		// A polygon needs three corners at least.
		if (points.size() < 3) {
			return;
		}

		final Point[] polygon = (Point[]) points.toArray(new Point[points.size()]);

		final IGraphics3D g = chart.getGraphics3D();

		// The band is kept inside the chart rectangle, as the series are, and unClip always
		// follows.
		if (chart.canClip()) {
			g.clipCube(chart.getChartRect(), 0, chart.getAspect().getWidth3D());
		}

		// Both getters create the brush and pen on first use, so this is never null.
		g.setBrush(getBrush());
		g.setPen(getPen());

		// In 3D the band lies at the middle depth of the first series.
		if (chart.getAspect().getView3D()) {
			g.polygon(iSeries.getMiddleZ(), polygon);
		} else {
			g.polygon(polygon);
		}

		g.unClip();
	}

	@Override
	public void chartEvent(ChartDrawEvent e) {
		super.chartEvent(e);

		// The back wall pass paints the band under the series, so the series lines show over it.
		if (e.getID() == 2004 && e.getDrawPart() == 3) {
			drawBand();
		}
	}
}
