package com.talverex.teechart.styles;

import com.talverex.teechart.drawing.Color;

import java.io.Serializable;

/**
 * One entry of a 3D palette: values up to upToValue are painted with color.
 */
public class GridPalette implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The highest value painted with this color. */
	public double upToValue;

	/** The color of the values up to upToValue. */
	public Color color;

	/**
	 * Nothing is checked: any value and any color, null included, are stored as given.
	 */
	public GridPalette(double upToValue, Color color) {
		this.upToValue = upToValue;
		this.color = color;
	}
}
