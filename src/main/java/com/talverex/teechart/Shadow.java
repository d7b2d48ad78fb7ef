/*
 * Describes a drop shadow: a brush (dark gray unless a colour is given), horizontal and vertical
 * sizes, and a visibility flag. A default size and visibility sit beside them, and the
 * shouldSerialize methods compare against these defaults. The constructors chain: the base one
 * creates the brush, the second sets default and current size, and the third also sets and records
 * the colour. draw fills two strips offset by the shadow sizes, one below the rectangle and one to
 * its right. Panel.draw shrinks its area by these sizes so that the shadow fits.
 */
package com.talverex.teechart;

import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Dimension;

public class Shadow extends TeeBase {

	protected ChartBrush brush;
	private int height = 3;
	private int width = 3;
	protected boolean visible;

	/**
	 * Defaults are compared by shouldSerializeVisible, Width and Height to tell whether a value
	 * differs from its default.
	 */
	transient protected boolean defaultVisible;
	
	transient protected int defaultSize=3;
	transient protected Color defaultColor;

	public Shadow(IBaseChart chart) {
		super(chart);
		brush = new ChartBrush(chart, Color.DARK_GRAY);
	}

	public Shadow(IBaseChart chart, int defaultSize_) {
		this(chart);
		defaultSize=defaultSize_;
		width=defaultSize_;
		height=defaultSize_;
	}
	
	public Shadow(IBaseChart chart, int defaultSize_, Color defaultColor_) {
		this(chart,defaultSize_);
		setColor(defaultColor_);
		defaultColor=defaultColor_;
	}

	/**
	 * Copies sizes, visibility and brush, but leaves the defaults as they were.
	 */
	public void assign(Shadow value) {
		height = value.height;
		width = value.width;
		visible = value.visible;

		brush.assign(value.brush);
	}

	public Color getColor() {
		return brush.getColor();
	}

	public void setColor(Color value) {
		brush.setColor(value);
	}

	public void setColor(java.awt.Color value) {
		setColor(new Color(value));
	}
	
	/**
	 * Sets default and current size together, so shouldSerializeWidth and shouldSerializeHeight
	 * report false afterwards; setDefaultVisible works the same way.
	 */
	public void setDefaultSize(int value){
		defaultSize=value;
		height=value;
		width=value;
	}
	
	public void setDefaultVisible(boolean value){
		defaultVisible=value;
		visible=value;
	}
	
	protected boolean shouldSerializeHeight() {
		return height != defaultSize;
	}

	public int getTransparency() {
		return brush.getTransparency();
	}

	public void setTransparency(int value) {
		brush.setTransparency(value);
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		this.height = setIntegerProperty(this.height, value);
	}

	public int getHorizSize() {
		return width;
	}

	/**
	 * Unlike setWidth and setHeight, these assign directly without going through
	 * setIntegerProperty; setSize assigns directly too, then calls invalidate itself.
	 */
	public void setHorizSize(int value) {
		width = value;
	}

	public int getVertSize() {
		return height;
	}

	public void setVertSize(int value) {
		height = value;
	}

	protected boolean shouldSerializeWidth() {
		return width != defaultSize;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		this.width = setIntegerProperty(this.width, value);
	}

	public ChartBrush getBrush() {
		return brush;
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public void setSize(int value) {
		width = value;
		height = value;
		invalidate();
	}

	public void setSize(Dimension value) {
		width = value.width;
		height = value.height;
		invalidate();
	}

	protected boolean shouldSerializeVisible() {
		return visible != defaultVisible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible = setBooleanProperty(visible, value);
	}

	public void draw(IGraphics3D g, Rectangle r) {
		draw(g, r, 0, 0);
	}

	public void draw(IGraphics3D g, Rectangle r, int angle, int z) {
		// The pen is hidden so that only the brush fill is drawn.
		if ((height != 0) || (width != 0)) {
			g.getPen().setVisible(false);
			g.setBrush(getBrush());

			// With r = (10, 10, 100, 50) and sizes 3, the first strip is (13, 60, 100, 3) below r.
			// The second is (110, 13, 3, 47) to its right, and the two meet at the lower right
			// corner.
			Rectangle rLeft = new Rectangle(r.getLeft() + width, r.getBottom(),
					r.getRight() - r.getLeft(), height);
			Rectangle rTop = new Rectangle(r.getRight(), r.getTop() + height,
					width, r.getBottom() - r.getTop() - height);

			// A positive angle rotates each strip and draws it as a polygon at depth z; otherwise
			// it is drawn as a plain rectangle.
			if (angle > 0) {
				g.polygon(z, g.rotateRectangle(rLeft, angle));
				g.polygon(z, g.rotateRectangle(rTop, angle));
			} else {
				g.rectangle(rLeft);
				g.rectangle(rTop);
			}
		}
	}

	@Override
	public void setChart(IBaseChart value) {
		super.setChart(value);
		// Keeps the brush bound to the same chart; the null check covers a call made before the
		// constructor has created the brush.
		if (brush != null) {
			brush.setChart(chart);
		}
	}
}
