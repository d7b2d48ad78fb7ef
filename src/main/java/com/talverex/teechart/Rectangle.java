/*
 * A java.awt.Rectangle with edge-based accessors and small helpers, all reading or writing the
 * same x, y, width and height fields. Setting one edge keeps the opposite edge where it was.
 */
package com.talverex.teechart;

import java.awt.Dimension;
import java.awt.Point;

public final class Rectangle extends java.awt.Rectangle {

	public Rectangle(Point point, Dimension dimension) {
		super(point.x, point.y, dimension.width, dimension.height);
	}

	public Rectangle() {
		super(0, 0, 0, 0);
	}

	public Rectangle(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
	
	public Rectangle(Rectangle source) {
		super(source.x, source.y, source.width, source.height);
	}
	
	public Point center() {
		return new Point(x + width / 2, y + height / 2);
	}
	
	public Rectangle copy() {
		return new Rectangle(x, y, width, height);
	}

	public int getLeft() {
		return x;
	}
	
	/**
	 * Moves the left edge and keeps the right edge fixed: x = 10, width = 50, then setLeft(20)
	 * gives width 40. setTop does the same vertically.
	 */
	public void setLeft(int value){
		width += x - value;
		x = value;
	}

	public int getRight() {
		return x + width;
	}
	
	public void setRight(int value) {
		width = value - x;
	}

	public int getTop() {
		return y;
	}
	
	public void setTop(int value){
		height += y - value;
		y = value;
	}

	public int getBottom() {
		return y + height;
	}
	
	public void setBottom(int value){
		height = value - y;
	}
	

	public static Rectangle fromLTRB(int left, int top, int right, int bottom) {
		// The edges are inclusive: fromLTRB(10, 20, 19, 29) gives a rectangle 10 wide and 10 high.
		return new Rectangle(left, top, right - left + 1, bottom - top + 1);
	}
	
	/**
	 * Grows from the right and bottom only; x and y stay where they were.
	 */
	public void inflate(int x, int y) {
		width += x;
		height += y;
	}
	
	public void intersect(Rectangle rect) {
		// Stores the intersection with rect back into this rectangle through the static
		// Rectangle2D.intersect.
		Rectangle.intersect(this, rect, this);
	}
	
	public void offset(int ox, int oy) {
		x += ox;
		y += oy;
	}

	public static final Rectangle EMPTY=new Rectangle();
}
