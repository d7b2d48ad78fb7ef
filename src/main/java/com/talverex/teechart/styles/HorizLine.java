package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Horizontal Line series: the X values are the mandatory ones and the points are joined in the
 * order of their Y values, from bottom to top.
 */
public class HorizLine extends Line {

	public HorizLine() {
		this((IBaseChart) null);
	}

	public HorizLine(IBaseChart c) {
		super(c);

		// This makes X the mandatory values, so the orders below apply to the Y values and the X
		// values as named.
		setHorizontal();

		// Y values are kept ascending and X values unsorted, as the line runs along the vertical
		// axis.
		notMandatory.setOrder(ValueListOrder.ASCENDING);
		mandatory.setOrder(ValueListOrder.NONE);
	}

	public String getDescription() {
		return Language.getString("GalleryHorizLine");
	}
}
