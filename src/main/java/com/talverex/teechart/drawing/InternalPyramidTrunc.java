package com.talverex.teechart.drawing;

import com.talverex.teechart.Rectangle;

import java.awt.Point;

/**
 * Draws a truncated pyramid: the base is the bottom of r, from startZ to
 * endZ in depth; the top face is at the top of r, inset by truncX on the left
 * and right and by truncZ at the front and back. Only the faces that look
 * towards the viewer are drawn, with the canvas pen and brush.
 */
class InternalPyramidTrunc {

	/**
	 * All five fields must be set before draw. r is read directly, and its right and bottom edges
	 * give the base.
	 */
	public Rectangle r;
	public int startZ;
	public int endZ;
	public int truncX;
	public int truncZ;

	public void draw(Graphics3D g) {
		int x0 = r.x;
		int x1 = r.getRight();
		int top = r.y;
		int bottom = r.getBottom();
		// For example, r running from x 0 to 100 with truncX 20 gives a top from 20 to 80. If
		// truncX is over half the width, the top edges cross.
		int tx0 = x0 + truncX;
		int tx1 = x1 - truncX;
		// For example, startZ 0, endZ 40 and truncZ 10 put the top face at depths 10 to 30.
		int tz0 = startZ + truncZ;
		int tz1 = endZ - truncZ;

		// Top face corners and base corners, projected once.
		Point topFrontLeft = g.calc3DPoint(tx0, top, tz0);
		Point topFrontRight = g.calc3DPoint(tx1, top, tz0);
		Point topBackLeft = g.calc3DPoint(tx0, top, tz1);
		Point topBackRight = g.calc3DPoint(tx1, top, tz1);
		Point baseFrontLeft = g.calc3DPoint(x0, bottom, startZ);
		Point baseFrontRight = g.calc3DPoint(x1, bottom, startZ);
		Point baseBackLeft = g.calc3DPoint(x0, bottom, endZ);
		Point baseBackRight = g.calc3DPoint(x1, bottom, endZ);

		// Each face lists its corners clockwise as seen from outside the solid.
		drawFace(g, topFrontLeft, topFrontRight, baseFrontRight, baseFrontLeft); // front
		drawFace(g, topBackRight, topBackLeft, baseBackLeft, baseBackRight); // back
		drawFace(g, topBackLeft, topFrontLeft, baseFrontLeft, baseBackLeft); // left
		drawFace(g, topFrontRight, topBackRight, baseBackRight, baseFrontRight); // right
		drawFace(g, topBackLeft, topBackRight, topFrontRight, topFrontLeft); // top
		drawFace(g, baseFrontLeft, baseFrontRight, baseBackRight, baseBackLeft); // base
	}

	/**
	 * Draws the face when its projected corners are still clockwise on the
	 * screen (y grows downwards), that is when the face looks towards the
	 * viewer.
	 */
	private static void drawFace(Graphics3D g, Point p0, Point p1, Point p2, Point p3) {
		Point[] p = new Point[] { p0, p1, p2, p3 };
		// Twice the signed area (shoelace sum). The products are taken as long so that large
		// screen coordinates cannot overflow int.
		long area = 0;
		for (int i = 0; i < p.length; i++) {
			Point a = p[i];
			Point b = p[(i + 1) % p.length];
			area += (long) a.x * b.y - (long) b.x * a.y;
		}
		// A face with zero area, seen exactly edge-on, is skipped as well.
		if (area > 0) {
			g.polygon(p);
		}
	}
}
