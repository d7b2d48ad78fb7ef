package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.languages.Language;

/**
 * Horizontal Area series: the area between the left axis (or the origin) and the points is
 * filled, with the points joined in the order of their Y values.
 */
public class HorizArea extends Area {

	public HorizArea() {
		this((IBaseChart) null);
	}

	public HorizArea(IBaseChart c) {
		super(c);

		// The area runs along the vertical axis instead of the horizontal one.
		setHorizontal();

		// Y values are kept ascending and X values unsorted, as the area runs along the vertical
		// axis.
		notMandatory.setOrder(ValueListOrder.ASCENDING);
		mandatory.setOrder(ValueListOrder.NONE);

		// The gradient runs horizontally, along the direction the area grows.
		getGradient().setDirection(GradientDirection.HORIZONTAL);
	}

	public String getDescription() {
		return Language.getString("GalleryHorizArea");
	}
}
