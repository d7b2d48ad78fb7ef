package com.talverex.teechart;

import java.io.Serializable;

/**
 * A point in 3D chart space: x and y in pixels and z as depth.
 */
public class Point3D implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Public mutable fields, so a Point3D shared by several holders changes for all of them.
	 */
	public int x;
	public int y;
	public int z;

	/**
	 * Creates the point (0,0,0).
	 */
	public Point3D() {
	}
}
