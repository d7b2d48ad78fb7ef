/*
 * Animates a series by growing its values from a start value to their real values. execute copies
 * the values into a temporary series of the same type that holds the targets, and wraps the run in
 * beginUpdate and endUpdate. It disposes the copy afterwards, even when the animation throws.
 * animate sets every value to the start, either the minimum or startValue, then moves points
 * toward their targets in getSteps steps and repaints after each step. Points move one group of
 * drawEvery points after another, or all together when drawEvery is 0.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.events.DefaultResolvers;
import com.talverex.teechart.events.NumberResolver;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

/**
 * 
 * Animates the values of a series.
 * 
 */
public class SeriesAnimation extends ToolSeries {

	private Series animatedSeries;
	private int drawEvery;
	private double startValue;
	private int steps = 100;
	private boolean startAtMin = true;
	private boolean stopped = true;

	protected transient NumberResolver customStep;

	public SeriesAnimation(Series iSeries) {
		this(iSeries.getChart());
		this.iSeries = iSeries;
	}

	public SeriesAnimation() {
		this((IBaseChart)null);
	}

	public SeriesAnimation(IBaseChart iChart) {
		super(iChart);
	}

	public void setStepResolver(NumberResolver value) {
		if (value != null)
			customStep = value;
		else
			removeStepResolver();
	}

	public void removeStepResolver() {
		customStep = DefaultResolvers.NUMBER_RESOLVER;
	}

	/**
	 * Tool's constructor also calls readResolve, so this sets the default resolver on construction
	 * as well as after deserialization.
	 */
	protected Object readResolve() {

		customStep = DefaultResolvers.NUMBER_RESOLVER;
		return super.readResolve();
	}

	public String getDescription() {
		return Language.getString("SeriesAnimTool");
	}

	public String getSummary() {
		return Language.getString("SeriesAnimationSummary");
	}

	private void refresh() {
		chart.getParent().refreshControl();
	}

	private void animate() {

		ValueList ml;
		int t, i, t2, t3;
		double stepDelta, start;

		ml = iSeries.getMandatory();

		if (getStartAtMin()) {
			// The minimum is read before the loop below overwrites every value with the start.
			start = ml.getMinimum();
		} else {
			start = getStartValue();
		}

		for (int n = 0; n < iSeries.getCount(); n++) {
			ml.value[n] = start;
		}

		refresh();

		// Fraction of the distance per step: with 100 steps each step adds 0.01, so step 50 puts
		// every value halfway to its target.
		stepDelta = (1 / (double) getSteps());

		ValueList m2 = animatedSeries.getMandatory();

		if (getDrawEvery() == 0) {
			t2 = 0;
		} else {

			// Index of the last group: 10 points with drawEvery 3 give 3, so groups start at 0, 3,
			// 6 and 9. With 9 points the remainder is 0, which gives 2.
			t2 = (iSeries.getCount() / getDrawEvery());

			if ((iSeries.getCount() % getDrawEvery()) == 0)
				t2--;
		}

		for (t = 0; t <= t2; t++) {

			i = t * getDrawEvery();

			if (getDrawEvery() == 0) {
				t3 = iSeries.getCount() - 1;
			} else {
				t3 = Math.min(iSeries.getCount() - 1, i + getDrawEvery() - 1);
			}

			for (int s = 0; s <= getSteps(); s++) {
				for (int x = i; x <= t3; x++) {
					ml.value[x] = start + ((m2.value[x] - start) * s * stepDelta);
				}

				// The resolver's result replaces the loop counter, so a resolver can skip or
				// repeat steps.
				s = customStep.getNumber(this, s);
				
				refresh();

				if (stopped)
					break;
			}
		}

	}

	public void execute() throws InstantiationException, IllegalAccessException {

		if (iSeries != null) {

			// While an animation runs, stopped is false, so a nested call does nothing.
			if (stopped) {
				animatedSeries = Series.newFromType(iSeries.getClass());

				try {
					animatedSeries.assignValues(iSeries);
					iSeries.beginUpdate();
					stopped = false;
					try {
						animate();
					} finally {
						stopped = true;
						iSeries.endUpdate();
					}
				} finally {
					animatedSeries.dispose();
				}

			}

		}
	}

	public int getDrawEvery() {
		return drawEvery;
	}

	public void setDrawEvery(int value) {
		drawEvery = value;
	}

	public boolean getStartAtMin() {
		return startAtMin;
	}

	public void setStartAtMin(boolean value) {
		startAtMin = value;
	}

	public double getStartValue() {
		return startValue;
	}

	public void setStartValue(double value) {
		startValue = value;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int value) {
		steps = value;
	}

}
