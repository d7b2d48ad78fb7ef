package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Polar series: each point is an angle in degrees (X value) and a radius (Y value), drawn
 * around the centre and joined in order. Points, lines and the optional filled triangles to the
 * centre come from CustomPolar.
 */
public class Polar extends CustomPolar {

	public Polar() {
		this((IBaseChart) null);
	}

	public Polar(IBaseChart c) {
		super(c);
		// Angles need not grow with the point index.
		vxValues.setOrder(ValueListOrder.NONE);
		// Only the outline and the points are drawn until a fill is asked for.
		getBrush().setVisible(false);
	}

	/**
	 * Sample points go once around the circle at equal angle steps with random radii.
	 */
	@Override
	protected void addSampleValues(int numValues) {
		SeriesRandom r = randomBounds(numValues);
		// A zero or negative spread, as when there is no data range yet, is replaced by 1000 so
		// the sample radii still vary.
		double dif = (r.DifY > 0) ? r.DifY : 1000;
		// Math.max keeps the division away from zero when numValues is 0. With 4 values the angles
		// are 0, 90, 180 and 270.
		double step = 360.0 / Math.max(1, numValues);

		for (int t = 0; t < numValues; t++)
			add(t * step, r.MinY + dif * r.Random());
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
		// Only the low bound is clamped to zero; the high bound is the point's own value.
		return isMin ? Math.min(0, value) : value;
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryPolar");
	}
}
