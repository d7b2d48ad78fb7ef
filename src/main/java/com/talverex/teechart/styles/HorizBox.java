package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Horizontal box plot: the samples are the X values, and the box, median, whiskers and outliers
 * are drawn lying at the Y value Position.
 */
public class HorizBox extends Box {

	public HorizBox() {
		this((IBaseChart) null);
	}

	public HorizBox(IBaseChart c) {
		super(c);

		setHorizontal();
		// Both are set: setHorizontal for the series lists, and iVertical for the Box's own layout
		// flag.
		iVertical = false;

		// The samples (now X) keep the value list names of the vertical box.
		vyValues.name = "";
		vxValues.name = "Samples";

		// The statistics read the samples by index, so they are kept ascending; checkOrder then
		// renumbers the Y values 0, 1, 2...
		mandatory.setOrder(ValueListOrder.ASCENDING);
		// The Y values keep their insertion order, and only the samples are sorted.
		notMandatory.setOrder(ValueListOrder.NONE);
	}

	public String getDescription() {
		return Language.getString("GalleryHorizBoxPlot");
	}
}
