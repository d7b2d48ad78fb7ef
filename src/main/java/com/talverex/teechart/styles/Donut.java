package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Donut series: a Pie with a hole in the middle. The hole size is a percent of the radius;
 * slices, clicks and outlines leave the hole out.
 */
public class Donut extends Pie {

	private static final int DEFAULT_DONUT_PERCENT = 50;

	public Donut() {
		this((IBaseChart) null);
	}

	public Donut(IBaseChart c) {
		super(c);
		// The hole defaults to half the radius. It is set after super(c), so it overrides whatever
		// the Pie constructor leaves.
		iDonutPercent = DEFAULT_DONUT_PERCENT;
	}

	/**
	 * Size of the hole, as a percent (0 to 100) of the radius.
	 */
	public int getDonutPercent() {
		return iDonutPercent;
	}

	/**
	 * Sets the hole size; values are kept within 0 and 100.
	 */
	public void setDonutPercent(int value) {
		// The value is clamped before it is passed on, so 150 becomes 100 and -5 becomes 0.
		iDonutPercent = setIntegerProperty(iDonutPercent, Math.max(0, Math.min(100, value)));
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryDonut");
	}
}
