/*
 * Adds scroll settings to ZoomScroll: the allowed scroll directions (both by default) and a mouse
 * button number (3 by default), both set directly.
 */
package com.talverex.teechart;

public class Scroll extends ZoomScroll {
	private ScrollMode allow = ScrollMode.BOTH;
	private int mouseButton = 3;

	public Scroll(IBaseChart chart) {
		super(chart);
	}
	
	public ScrollMode getAllow() {
		return allow;
	}
	
	public void setAllow(ScrollMode value) {
		this.allow = value;
	}
	
	public int getMouseButton() {
		return this.mouseButton;
	}
	
	public void setMouseButton(int value) {
		this.mouseButton = value;
	}
}
