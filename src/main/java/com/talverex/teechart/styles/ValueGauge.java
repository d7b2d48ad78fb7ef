package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.axis.Axis;

import java.util.Random;

/**
 * Base of the gauges that show a single value (point 0) on a scale from a minimum to a
 * maximum: Gauges and LinearGauge. The subclasses add point 0 when they are created.
 */
public abstract class ValueGauge extends Circular {

	protected double minimum = 0;
	protected double maximum = 100;

	protected ValueGauge(IBaseChart c) {
		super(c);
	}

	/**
	 * The gauge value, stored as point 0 (which is added back if the series was emptied).
	 */
	public double getValue() {
		if (getCount() == 0)
			add(0);
		return mandatory.value[0];
	}

	public void setValue(double value) {
		// The call to getValue also makes sure point 0 exists before mandatory.setValue writes to
		// it.
		if (getValue() != value) {
			mandatory.setValue(0, value);
			invalidate();
		}
	}

	/** The value at the start of the scale (of the arc for Gauges). */
	public double getMinimum() {
		return minimum;
	}

	public void setMinimum(double value) {
		minimum = setDoubleProperty(minimum, value);
	}

	/** The value at the end of the scale (of the arc for Gauges). */
	public double getMaximum() {
		return maximum;
	}

	public void setMaximum(double value) {
		maximum = setDoubleProperty(maximum, value);
	}

	/**
	 * The part of the range from the minimum up to value, from 0 to 1: values outside the range
	 * are kept at the ends, and an empty range gives 0.
	 */
	protected double valueShare(double value) {
		double range = maximum - minimum;
		// Example: with a minimum of 0 and a maximum of 100, a value of 70 gives 0.7, 150 gives 1
		// and -20 gives 0.
		double share = (range == 0) ? 0 : (value - minimum) / range;
		return Math.max(0, Math.min(1, share));
	}

	/**
	 * The increment between ticks: the axis increment, or a tenth of the range when the axis has
	 * none or one that would give more than 1000 ticks.
	 */
	protected double tickIncrement(Axis axis) {
		double inc = axis.getIncrement();
		// Example: a range from 0 to 100 with an axis increment of 0.05 would give 2000 ticks, so
		// 10 is used instead.
		if ((inc <= 0) || ((maximum - minimum) / inc > 1000))
			inc = (maximum - minimum) / 10.0;
		return inc;
	}

	/** Sets the value at random within the range. */
	@Override
	protected void addSampleValues(int numValues) {
		// numValues is ignored; a gauge holds one value, set within [minimum, maximum).
		setValue(minimum + (maximum - minimum) * new Random().nextDouble());
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		setValue(70);
	}
}
