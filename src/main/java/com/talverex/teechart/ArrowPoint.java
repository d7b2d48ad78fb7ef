package com.talverex.teechart;

import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/** An (x,y,z) point used when drawing 3D arrows. */
public class ArrowPoint
{
	/** x position. */
	public double x;
	
	/** y position. */
	public double y;
	
	/** z position. */
	public int z;
	
	/** Sine of the arrow angle. */ 
	public double sinA;
	
	/** Cosine of the arrow angle. */
	public double cosA;

	/**
	 * Graphics used to project the rotated point into 3D; calc() needs it non-null.
	 */
	public IGraphics3D g;
	
	/**
	 * Rotates (x, y) in the plane by the stored angle, rounds to whole pixels and then projects at
	 * depth z; g must be set before calling.
	 */
	public Point calc()
	{
		/* as 3D Points X and Y are Integer, we must round them */
		Point p = new Point(MathUtils.round((x * cosA + y * sinA)), 
				MathUtils.round((-x * sinA + y * cosA )));
		return g.calc3DPoint(p, z);
	}
}
