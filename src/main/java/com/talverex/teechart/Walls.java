/*
 * Draws the chart's back, left, bottom and right walls, and reports how thick the left and bottom
 * walls are so that neighbouring walls can be extended to meet them. The four walls are inner
 * classes built in the constructor, and they call back into the enclosing instance for
 * calcWallSize and for the back wall's size. Each wall draws a solid cube when its size is above
 * zero and a flat rectangle otherwise, using the chart's 3D width as depth.
 */
package com.talverex.teechart;

import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

/**
 * Walls surrounding the chart.
 * 
 */
public class Walls extends TeeBase {

	/**
	 * Wall at the back of the chart.
	 * 
	 */
	public class BackWall extends Wall {
		/**
		 * The transparent flag is stored only when it is false, because this wall's constructor
		 * makes true its starting value.
		 */
		protected boolean shouldSerializeTransparent() {
			return !getTransparent();
		}

		public BackWall(IBaseChart chart, Walls walls) {
			super(chart);
			getBrush().setDefaultColor(Color.SILVER);
			bTransparent = true;
		}

		@Override
		public void paint(IGraphics3D g, Rectangle rect) {

			prepareGraphics(g);

			if (chart.getAspect().getView3D()) {
				int W = chart.getAspect().getWidth3D();
				// With a thickness, the back cube is widened leftward by the left wall size and
				// lengthened downward by the bottom wall size, so it meets both. Example: left
				// size 10 and bottom size 8 give r.x - 10, width + 10 and height + 8, with depth
				// running from W to W + iSize.
				if (iSize > 0) {
					Rectangle r = rect.copy();
					r.x = r.x
							- Walls.this.calcWallSize(chart.getAxes()
									.getLeft());
					r.width = r.width
							+ Walls.this.calcWallSize(chart.getAxes()
									.getLeft());
					r.height = r.height
							+ Walls.this.calcWallSize(chart.getAxes()
									.getBottom());
					g.cube(r, W, W + iSize, getShouldDark());
				} else
					g.rectangle(rect, W);
			} else {
				// In 2D the back wall is a plain rectangle with no depth.
				g.rectangle(rect);
			}

		}

	}

	/**
	 * Wall at the bottom of the chart.
	 * 
	 */
	public class BottomWall extends Wall {

		public BottomWall(IBaseChart chart, Walls walls) {
			super(chart);
			setColor(Color.WHITE);
		}

		@Override
		public void paint(IGraphics3D g, Rectangle rect) {
			prepareGraphics(g);

			int W = chart.getAspect().getWidth3D();
			if (iSize > 0) {
				Rectangle rr = rect.copy();
				// The cube sits under the plot: its top is the plot's bottom edge, its height is
				// iSize, and its depth runs from 0 to W.
				rr.y = rr.getBottom();
				rr.height = iSize;
				g.cube(rr, 0, W, getShouldDark());
			} else
				g.rectangleY(rect.x, rect.getBottom(), rect.getRight(), 0, W);
		}

	}

	/**
	 * Wall at the left side of the chart.
	 * 
	 */
	public class LeftWall extends Wall {

		public LeftWall(IBaseChart chart, Walls walls) {
			super(chart);
			getBrush().setDefaultColor(Color.LIGHT_YELLOW);
		}

		@Override
		public void paint(IGraphics3D g, Rectangle rect) {
			prepareGraphics(g);

			// S runs the wall past the plot's bottom by the bottom wall's thickness, so the corner
			// is covered; calcWallSize gives 0 when 3D or the walls are off.
			int S = rect.getBottom() + Walls.this.calcWallSize(chart.getAxes().getBottom());
			int W = chart.getAspect().getWidth3D();
			if (iSize > 0)
				g.cube(rect.x - iSize, rect.y, rect.x, S, 0, W,
						getShouldDark());
			else
				g.rectangleZ(rect.x, rect.y, S, 0, W);
		}

		@Override
		public Color getColor() {
			return super.getColor();
		}

		@Override
		public void setColor(Color color) {
			super.setColor(color);
		}

	}

	/**
	 * Wall at the right side of the chart.
	 * 
	 */
	public class RightWall extends Wall {

		public RightWall(IBaseChart chart, Walls walls) {
			super(chart);
			// The right wall starts hidden.
			visible = false;
			getBrush().setDefaultColor(Color.LIGHT_YELLOW);
		}

		@Override
		public void paint(IGraphics3D g, Rectangle rect) {
			prepareGraphics(g);

			int S = rect.getBottom() + Walls.this.calcWallSize(chart.getAxes().getBottom());
			int W = chart.getAspect().getWidth3D();
			if (iSize > 0) {
				// The depth extends to W plus the back wall's size, so the right wall reaches the
				// rear face of a thick back wall.
				g.cube(rect.getRight(), rect.y, rect.getRight() + iSize, S, 0,
						W + Walls.this.getBack().getSize(), getShouldDark());
			} else
				g.rectangleZ(rect.getRight(), rect.y, S, 0, W + 1);
		}

		@Override
		public boolean getVisible() {
			return super.getVisible();
		}

		@Override
		public void setVisible(boolean value) {
			super.setVisible(value);
		}

	}

	private LeftWall left;

	public LeftWall getLeft() {
		return left;
	}

	public void setLeft(LeftWall value) {
		this.left = value;
	}

	private RightWall right;

	public RightWall getRight() {
		return right;
	}

	public void setRight(RightWall value) {
		this.right = value;
	}

	private BackWall back;

	/**
	 * The Back wall between Left and Right wall.
	 */
	public BackWall getBack() {
		return back;
	}

	public void setBack(BackWall value) {
		this.back = value;
	}

	private BottomWall bottom;

	/**
	 * The bottom wall of the chart.
	 */
	public BottomWall getBottom() {
		return bottom;
	}

	public void setBottom(BottomWall value) {
		bottom = value;
	}

	private boolean visible = true;

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	private boolean view3D = true;

	public boolean getView3D() {
		return view3D;
	}

	public void setView3D(boolean value) {
		view3D = setBooleanProperty(view3D, value);
	}

	public Walls(IBaseChart chart) {
		super(chart);

		// paint, calcWallSize, setSize and setChart dereference all four fields, so each is built
		// here.
		left = new LeftWall(chart, this);
		right = new RightWall(chart, this);
		bottom = new BottomWall(chart, this);
		back = new BackWall(chart, this);
	}

	public void paint(IGraphics3D g, Rectangle r) {
		// The back wall depends only on its own visibility; it is painted first, and the other
		// walls are then drawn over it.
		if (back.getVisible()) {
			back.paint(g, r);
		}

		// Paint the left, bottom and right walls
		if (chart.getAspect().getView3D() && visible) {

			if (left.getVisible()) {
				left.paint(g, r);
			}

			if (bottom.getVisible()) {
				bottom.paint(g, r);
			}

			if (right.getVisible()) {
				right.paint(g, r);
			}
		}
	}

	/**
	 * Returns the size of the wall next to the given axis, or zero.
	 * 
	 * @param axis
	 * @return
	 */
	public int calcWallSize(Axis axis) {
		// Comparison is by reference, and only the left and bottom axes have a size. Any other
		// axis, and any axis when 3D or the walls are off, returns 0.
		if (chart.getAspect().getView3D() && visible) {
			if (axis == chart.getAxes().getLeft())
				return left.getSize();

			if (axis == chart.getAxes().getBottom())
				return bottom.getSize();
		}

		return 0;
	}

	/** Sets the size of all walls. */
	public void setSize(int value)
	{
		left.setSize(value);
		right.setSize(value);
		bottom.setSize(value);
		back.setSize(value);
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);

		// The inner walls keep their own chart reference, so each one is re-pointed here along
		// with the enclosing instance.
		left.setChart(c);
		right.setChart(c);
		bottom.setChart(c);
		back.setChart(c);
	}
}
