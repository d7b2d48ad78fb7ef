package com.talverex.teechart;

import java.io.Serializable;

/**
 * A triangle in 3D chart space given by its three corners.
 */
public class Triangle3D implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each corner starts as its own new Point3D, so none of them is null.
	 */
	public Point3D p0 = new Point3D();
	public Point3D p1 = new Point3D();
	public Point3D p2 = new Point3D();
}
