package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Radar series: a polar series whose points are spread at equal angles, one spoke per point, in
 * point order. The rings are drawn as polygons with one corner per point, and the angle labels
 * show the point labels.
 */
public class Radar extends CustomPolar {

	public Radar() {
		this((IBaseChart) null);
	}

	public Radar(IBaseChart c) {
		super(c);
		setCircleLabels(true);
	}

	/**
	 * The angle of point i, in degrees: points share the full circle equally.
	 */
	@Override
	protected double getXValue(int i) {
		int n = getCount();
		// With 6 points, point 2 is at 120 degrees. An empty series returns 0 and avoids a
		// division by zero.
		return (n == 0) ? 0 : 360.0 * i / n;
	}

	/**
	 * One spoke and one ring corner per point. The horizontal axis increment drives the spokes
	 * and labels, so it follows the point count.
	 */
	@Override
	protected void doBeforeDrawValues() {
		int n = getCount();
		// The value count follows the point count, so there is one ring corner per point.
		iMaxValuesCount = n;

		// n > 0 avoids a division by zero. The increment is written only when it differs; with 5
		// points it is 72.
		if ((n > 0) && (getHorizAxis() != null) && (getHorizAxis().getIncrement() != 360.0 / n))
			getHorizAxis().setIncrement(360.0 / n);

		super.doBeforeDrawValues();
	}

	/**
	 * Label of spoke i: the point label, or the point number when it has none. A spoke past the
	 * last point (rounding of the angle steps) has no label.
	 */
	@Override
	protected String getCircleLabel(double angle, int i) {
		// A spoke index at or past the point count gets an empty label.
		if (i >= getCount())
			return "";
		// The label list may be missing or shorter than the points. For 3 points with only the
		// first labelled, spokes 1 and 2 show "1" and "2".
		if ((sLabels != null) && (i < sLabels.getCount())) {
			String s = sLabels.getString(i);
			if ((s != null) && (s.length() != 0))
				return s;
		}
		return Integer.toString(i);
	}

	/**
	 * The radius scale starts at zero unless a value is negative.
	 */
	@Override
	public double getMinYValue() {
		return Math.min(0, super.getMinYValue());
	}

	@Override
	public double pointMinMax(int valueIndex, boolean isMin) {
		double value = super.pointMinMax(valueIndex, isMin);
		return isMin ? Math.min(0, value) : value;
	}

	@Override
	protected int numSampleValues() {
		return 6;
	}

	/**
	 * Sample points are random radii, one per spoke.
	 */
	@Override
	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);
		double dif = (r.DifY > 0) ? r.DifY : 1000;

		// The stored X value t has no effect on position, because getXValue gives the angle from
		// the index alone.
		for (int t = 0; t < numValues; t++)
			add(t, r.MinY + dif * r.Random());
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		// The gallery preview is refilled with 6 points after the superclass has prepared it.
		fillSampleValues(6);
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryRadar");
	}
}
