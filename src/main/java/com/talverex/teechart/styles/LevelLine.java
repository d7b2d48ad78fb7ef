package com.talverex.teechart.styles;

import java.io.Serializable;

/**
 * One segment of a contour level line, in screen coordinates: from (x1, z1) to (x2, z2),
 * where z is the depth (or the vertical position when the chart is flat).
 */
public class LevelLine implements Serializable {

	/**
	 * This is fixed so that the serialized form does not depend on a computed version ID.
	 */
	private static final long serialVersionUID = 1L;

	public int x1;
	public int z1;
	public int x2;
	public int z2;
}
