package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

/**
 * Triangulated surface: the x,y,z points need not lie on a grid. They are joined into triangles
 * over their x and z values (a Delaunay triangulation, rebuilt on each draw), and each
 * triangle is filled with the palette colour of its average height, or the point colour when no
 * palette or range is used. Triangles are drawn from the back to the front.
 */
public class TriSurface extends Custom3DPalette {

	/** Point indexes of each triangle, three per triangle. */
	private transient int[] triangles = new int[0];
	private ChartPen outLine;

	public TriSurface() {
		this((IBaseChart) null);
	}

	public TriSurface(IBaseChart c) {
		super(c);
	}

	@Override
	protected Object readResolve() {
		// The triangles field is transient and is not restored with the object, so it is reset to
		// empty to keep getNumTriangles and clicked from reading null.
		triangles = new int[0];
		return super.readResolve();
	}

	/** Pen of the line round the outer edge of the surface; hidden at first. */
	public ChartPen getOutLine() {
		if (outLine == null)
			outLine = new ChartPen(chart, Color.BLACK, false);
		return outLine;
	}

	@Override
	public void setChart(IBaseChart value) {
		super.setChart(value);
		if (outLine != null)
			outLine.setChart(value);
	}

	/** Number of triangles made by the last triangulation. */
	public int getNumTriangles() {
		// Example: an array of 12 indexes holds 4 triangles.
		return triangles.length / 3;
	}

	// ---- triangulation

	private static final class Tri {
		final int a, b, c;
		final double cx, cz, r2;

		Tri(int a, int b, int c, double[] xs, double[] zs) {
			this.a = a;
			this.b = b;
			this.c = c;

			// Circumcircle of the three points.
			double ax = xs[a], az = zs[a], bx = xs[b], bz = zs[b], qx = xs[c], qz = zs[c];
			// d is zero when the three points lie on one line. The infinite radius then puts every
			// point inside the circle, so the next insertion always removes such a triangle.
			double d = 2 * (ax * (bz - qz) + bx * (qz - az) + qx * (az - bz));
			if (d == 0) {
				cx = 0;
				cz = 0;
				r2 = Double.POSITIVE_INFINITY;
			} else {
				double a2 = ax * ax + az * az, b2 = bx * bx + bz * bz, c2 = qx * qx + qz * qz;
				cx = (a2 * (bz - qz) + b2 * (qz - az) + c2 * (az - bz)) / d;
				cz = (a2 * (qx - bx) + b2 * (ax - qx) + c2 * (bx - ax)) / d;
				r2 = (ax - cx) * (ax - cx) + (az - cz) * (az - cz);
			}
		}

		boolean inCircle(double x, double z) {
			// The test is strict, so a point lying exactly on the circle leaves the triangle in
			// place.
			return (x - cx) * (x - cx) + (z - cz) * (z - cz) < r2;
		}
	}

	/**
	 * Rebuilds the triangles from the x and z values by inserting the points one at a time into
	 * a triangulation that starts as one large triangle around all of them. Points at the same x
	 * and z as an earlier one are left out.
	 */
	public void triangulate() {
		int n = getCount();
		// Fewer than three points cannot form a triangle.
		if (n < 3) {
			triangles = new int[0];
			return;
		}

		double minX = vxValues.getMinimum(), maxX = vxValues.getMaximum();
		double minZ = vzValues.getMinimum(), maxZ = vzValues.getMaximum();
		// A flat extent divides by 1 instead of by zero, so every point maps to 0 on that axis.
		double dx = (maxX == minX) ? 1 : maxX - minX;
		double dz = (maxZ == minZ) ? 1 : maxZ - minZ;

		// Points scaled to the unit square, plus the three corners of the enclosing triangle.
		double[] xs = new double[n + 3];
		double[] zs = new double[n + 3];
		for (int t = 0; t < n; t++) {
			// Scaling makes the fixed corners at 1e5 far from the points whatever the data units
			// are. Example: x from 20 to 60 maps 40 to 0.5.
			xs[t] = (vxValues.value[t] - minX) / dx;
			zs[t] = (vzValues.value[t] - minZ) / dz;
		}
		// The corners lie far away, so that no triangle along the hull is lost to them.
		xs[n] = -1e5;
		zs[n] = -1e5;
		xs[n + 1] = 1e5;
		zs[n + 1] = -1e5;
		xs[n + 2] = 0.5;
		zs[n + 2] = 1e5;

		ArrayList tris = new ArrayList();
		// The corner indexes n to n+2 lie past every real point, so the final filter can drop them
		// by testing for an index below n.
		tris.add(new Tri(n, n + 1, n + 2, xs, zs));

		for (int p = 0; p < n; p++) {
			// isDuplicate checks every earlier point, including null points that were skipped.
			if (isNull(p) || isDuplicate(p, xs, zs))
				continue;

			ArrayList bad = new ArrayList();
			for (int t = 0; t < tris.size(); t++) {
				Tri tr = (Tri) tris.get(t);
				// The triangles whose circumcircle holds the new point are removed and replaced.
				if (tr.inCircle(xs[p], zs[p]))
					bad.add(tr);
			}

			// The edges of the hole that belong to only one removed triangle.
			ArrayList edges = new ArrayList();
			for (int t = 0; t < bad.size(); t++) {
				Tri tr = (Tri) bad.get(t);
				addEdge(edges, tr.a, tr.b);
				addEdge(edges, tr.b, tr.c);
				addEdge(edges, tr.c, tr.a);
			}

			// Tri does not override equals, so removeAll removes exactly these objects by
			// identity.
			tris.removeAll(bad);

			for (int t = 0; t < edges.size(); t++) {
				int[] e = (int[]) edges.get(t);
				// Each edge of the hole is joined to the new point, which fills the hole with new
				// triangles.
				tris.add(new Tri(e[0], e[1], p, xs, zs));
			}
		}

		// Triangles touching the enclosing corners are not part of the surface.
		ArrayList result = new ArrayList();
		for (int t = 0; t < tris.size(); t++) {
			Tri tr = (Tri) tris.get(t);
			// Any triangle with a corner index of n or more touches the enclosing triangle.
			if ((tr.a < n) && (tr.b < n) && (tr.c < n))
				result.add(tr);
		}

		triangles = new int[result.size() * 3];
		for (int t = 0; t < result.size(); t++) {
			Tri tr = (Tri) result.get(t);
			triangles[3 * t] = tr.a;
			triangles[3 * t + 1] = tr.b;
			triangles[3 * t + 2] = tr.c;
		}
	}

	private static boolean isDuplicate(int p, double[] xs, double[] zs) {
		// The scaled values are compared exactly, so points only a rounding step apart both stay
		// in.
		for (int t = 0; t < p; t++)
			if ((xs[t] == xs[p]) && (zs[t] == zs[p]))
				return true;
		return false;
	}

	/** Adds edge a-b, or removes it when it is already there (shared by two triangles). */
	private static void addEdge(ArrayList edges, int a, int b) {
		for (int t = 0; t < edges.size(); t++) {
			int[] e = (int[]) edges.get(t);
			if (((e[0] == a) && (e[1] == b)) || ((e[0] == b) && (e[1] == a))) {
				edges.remove(t);
				return;
			}
		}
		edges.add(new int[] { a, b });
	}

	// ---- drawing

	private Point[] projected(int triangle) {
		IGraphics3D g = chart.getGraphics3D();
		Point[] p = new Point[3];
		for (int t = 0; t < 3; t++) {
			int i = triangles[3 * triangle + t];
			p[t] = g.calc3DPoint(calcXPos(i), calcYPos(i), calcZPos(i));
		}
		return p;
	}

	private Color triangleColor(int triangle) {
		int i0 = triangles[3 * triangle];
		// Example: heights 1, 2 and 6 give an average of 3 for the palette lookup.
		if (bUseColorRange || bUsePalette) {
			double y = (vyValues.value[i0] + vyValues.value[triangles[3 * triangle + 1]]
					+ vyValues.value[triangles[3 * triangle + 2]]) / 3.0;
			return getValueColorValue(y);
		}
		// Without a palette or colour range, the whole triangle takes the colour of its first
		// corner point.
		return getValueColor(i0);
	}

	/**
	 * Triangles are drawn in order of depth, farthest first, with the series pen and brush; then,
	 * when the outline pen is visible, the triangle sides that belong to one triangle only.
	 */
	@Override
	protected void draw() {
		// Runs on every draw, so changed, added or removed values show without any other call.
		triangulate();

		final int count = getNumTriangles();
		if (count == 0)
			return;

		final double[] depth = new double[count];
		Integer[] order = new Integer[count];
		for (int t = 0; t < count; t++) {
			order[t] = new Integer(t);
			// A sum gives the same order as an average, so it is not divided by three.
			depth[t] = calcZPos(triangles[3 * t]) + calcZPos(triangles[3 * t + 1])
					+ calcZPos(triangles[3 * t + 2]);
		}

		Arrays.sort(order, new Comparator() {
			public int compare(Object o1, Object o2) {
				// o2 is compared to o1, so the largest depth sum sorts first.
				return Double.compare(depth[((Integer) o2).intValue()],
						depth[((Integer) o1).intValue()]);
			}
		});

		IGraphics3D g = chart.getGraphics3D();

		for (int t = 0; t < count; t++) {
			int tri = order[t].intValue();
			Color c = triangleColor(tri);
			// Triangles whose colour is null are left undrawn.
			if (c.isNull())
				continue;

			// The pen and brush are set again before each triangle, because the brush colour
			// changes for every triangle.
			g.setPen(getPen());
			g.setBrush(getBrush());
			g.getBrush().setColor(c);
			g.polygon(projected(tri));
		}

		if (getOutLine().getVisible()) {
			ArrayList edges = new ArrayList();
			for (int t = 0; t < count; t++) {
				// Sides shared by two triangles cancel out, so only the outer edge of the surface
				// is drawn.
				addEdge(edges, triangles[3 * t], triangles[3 * t + 1]);
				addEdge(edges, triangles[3 * t + 1], triangles[3 * t + 2]);
				addEdge(edges, triangles[3 * t + 2], triangles[3 * t]);
			}
			g.setPen(getOutLine());
			for (int t = 0; t < edges.size(); t++) {
				int[] e = (int[]) edges.get(t);
				g.line(g.calc3DPoint(calcXPos(e[0]), calcYPos(e[0]), calcZPos(e[0])),
						g.calc3DPoint(calcXPos(e[1]), calcYPos(e[1]), calcZPos(e[1])));
			}
		}
	}

	/**
	 * Returns the point of the clicked triangle nearest to the click, or -1.
	 */
	@Override
	public int clicked(int x, int y) {
		int result = super.clicked(x, y);
		// A hit found by the base class wins, and with no chart there is nothing to project.
		if ((result != -1) || (chart == null))
			return result;

		// Triangles from a draw before points were removed are not tested.
		for (int t = 0; t < triangles.length; t++)
			if (triangles[t] >= getCount())
				return -1;

		Point click = new Point(x, y);
		for (int t = 0; t < getNumTriangles(); t++) {
			Point[] p = projected(t);
			if (Graphics3D.pointInPolygon(click, p)) {
				// Takes the nearest corner by squared distance; on a tie, the earlier corner is
				// kept.
				int best = 0;
				for (int i = 1; i < 3; i++)
					if (click.distanceSq(p[i]) < click.distanceSq(p[best]))
						best = i;
				return triangles[3 * t + best];
			}
		}

		return -1;
	}

	// ---- sample values

	@Override
	protected int numSampleValues() {
		return 100;
	}

	/**
	 * Random x and z positions over a 10 by 10 area, with a smooth wave as height.
	 */
	@Override
	protected void addSampleValues(int numValues) {
		Random r = new Random();
		for (int t = 0; t < numValues; t++) {
			// x and z fall in the range [0, 10).
			double x = 10 * r.nextDouble();
			double z = 10 * r.nextDouble();
			double y = Math.sin(x * 0.6) * Math.cos(z * 0.5) + 0.1 * x;
			add(x, y, z);
		}

		// The palette is rebuilt after the sample points are added, so it spans their heights.
		createDefaultPalette(iPaletteSteps);
	}

	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		fillSampleValues(40);
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryTriSurface");
	}
}
