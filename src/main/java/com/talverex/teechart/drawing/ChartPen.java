/*
 * Describes a line: colour, width, end and dash caps, dash style, visibility and transparency,
 * turned into a cached BasicStroke for drawing. Every constructor passes through the six-argument
 * one, which also stores the colour, visibility, end cap and dash style as defaults, and the
 * shouldSerialize methods report which fields differ from them. Setters that affect the stroke
 * rebuild it at once, while transparency is applied only when the colour is read.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.beans.EventHandler;

public class ChartPen extends TeeBase {
	public Color color;
	protected transient Color defaultColor;
	protected transient LineCap defaultEndCap;
	public int width;
	public LineCap endCap;
	public DashCap dashCap=DashCap.FLAT;
	public DashStyle dashStyle;
	protected transient DashStyle defaultStyle;
	public boolean visible=true;
	private int transparency;
	protected transient boolean defaultVisible;
	protected transient boolean usesVisible=true;
	/**
	 * Transient, so it is null after deserialization and getStroke rebuilds it.
	 */
	private transient Stroke stroke;

	// EventHandler(ChartPen)
	private EventHandler changeHandler;

	/**
	 * Copies every field of pen, including its cached stroke, onto a new pen tied to the same
	 * chart.
	 */
	public ChartPen(ChartPen pen) {
		this(pen.chart);
		assign(pen);
	}
	
	public ChartPen(IBaseChart chart, Color defaultColor, boolean defaultVisible, int width, LineCap endCap, DashStyle dashStyle) {
		super(chart);

		this.defaultColor=defaultColor;
		color=this.defaultColor;
		this.defaultVisible=defaultVisible;
		visible=this.defaultVisible;
		this.width=width;
		this.endCap=endCap;
		defaultEndCap=endCap;
		this.dashStyle=dashStyle;
		defaultStyle=dashStyle;
		updateStroke();
	}

	public ChartPen(IBaseChart chart) {
		this(chart, Color.EMPTY, true,1,LineCap.BEVEL,DashStyle.SOLID);
	}

	public ChartPen(Color color) {
		this(null,color);
	}
	
	public ChartPen(IBaseChart chart, boolean visible) {
		this(chart,Color.EMPTY,visible,1,LineCap.BEVEL,DashStyle.SOLID);
	}
	
	public ChartPen(IBaseChart chart, Color color, boolean visible) {
		this(chart,color,visible,1,LineCap.BEVEL,DashStyle.SOLID);
	}
	
	public ChartPen(IBaseChart chart, Color color, DashStyle dashStyle) {
		this(chart, color, true, 1, LineCap.BEVEL, dashStyle);
	}

	public ChartPen(IBaseChart chart, Color color, int width) {
		this(chart, color, true, width, LineCap.BEVEL, DashStyle.SOLID);
	}

	public ChartPen(IBaseChart chart, Color color) {
		this(chart, color, true, 1, LineCap.BEVEL, DashStyle.SOLID);
	}

	public ChartPen(IBaseChart chart, Color color, boolean visible, LineCap endCap) {
		this(chart, color, visible, 1, endCap, DashStyle.SOLID);
	}

	/**
	 * Reset uses black and a ROUND end cap, unlike the constructors' EMPTY and BEVEL defaults, and
	 * leaves visibility unchanged.
	 */
	public void reset() {
		setColor(Color.BLACK);
		setWidth(1);
		setStyle(DashStyle.SOLID);
		setEndCap(LineCap.ROUND);
		setDashCap(DashCap.FLAT);
		setTransparency(0);
	}

	/**
	 * Copies fields without notifying anyone; the stroke object is shared with the source.
	 */
	public void internalAssign(ChartPen source) {
		dashStyle=source.dashStyle;
		width=source.width;
		color=source.color;
		endCap=source.endCap;
		dashCap=source.dashCap;
		visible=source.visible;
		transparency=source.transparency;
		stroke=source.stroke;
	}

	public void assign(ChartPen source) {
		internalAssign(source);
		afterChange();
	}
	
	public void assign(ChartPen source, Color extraColor) {
		internalAssign(source);
		color=extraColor;
		afterChange();
	}

	public void setUsesVisible(boolean value) {
		usesVisible=value;
	}

	protected boolean shouldSerializeColor() {
		return color!=defaultColor;
	}

	public void setDefaultColor(Color value) {
		defaultColor=value;
		color=defaultColor;
	}

	public void setColor(java.awt.Color value) {
		setColor(new Color(value));
	}

	public void setColor(Color value) {
		// Compared by identity, so an equal but distinct Color still counts as a change; any
		// change handler runs before invalidation.
		if (color!=value) {
			color=value;

			if (changeHandler!=null)
				changeHandler.invoke(this,null,null);

			invalidate();
		}
	}

	public void setDefaultStyle(DashStyle value) {
		defaultStyle=value;
		setStyle(defaultStyle);
	}

	public void setDefaultVisible(boolean value) {
		defaultVisible=value;
		visible=defaultVisible;
	}

	protected boolean shouldSerializeVisible() {
		return visible!=defaultVisible;
	}

	public final boolean getVisible() {
		return visible;
	}
	
	public void setVisible(boolean value) {
		visible=setBooleanProperty(visible,value);
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int value) {
		transparency=setIntegerProperty(transparency,value);
	}
	
	public Color getColor() {
		// Transparency is a percentage applied on read: 40 gives the stored colour with alpha 153,
		// while 0 returns the stored instance itself.
		return (transparency==0)?color:color.transparentColor(transparency);
	}

	protected boolean shouldSerializeEndCap() {
		return endCap!=defaultEndCap;
	}

	public LineCap getEndCap() {
		return endCap;
	}
	
	public void setEndCap(LineCap value) {
		if (endCap!=value) {
			endCap=value;
			updateStroke();
			invalidate();
		}
	}
	
	public Stroke getStroke() {
		if (stroke==null)
			updateStroke();
		return stroke;
	}

	/**
	 * BasicStroke receives the dash cap as its cap argument and the end cap as its join argument;
	 * non-solid styles add their dash array with miter limit 1 and phase 0.
	 */
	private void updateStroke() {
		if (dashStyle==DashStyle.SOLID)
			stroke=new BasicStroke(width,dashCap.getValue(),endCap.getValue());
		else stroke=new BasicStroke(width,dashCap.getValue(),endCap.getValue(),1,dashStyle.getDash(),0);		
	}

	private void afterChange() {
	}

	public void invalidate() {
		super.invalidate();
		afterChange();
	}

	public DashCap getDashCap() {
		return dashCap;
	}

	public void setDashCap(DashCap value) {
		if (dashCap!=value) {
			dashCap=value;
			updateStroke();
			invalidate();
		}
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		if (width!=value) {
			width=setIntegerProperty(width,value);
			// Rebuilds the stroke so the new width takes effect on the next getStroke.
			updateStroke();
		}
	}

	protected boolean shouldSerializeStyle() {
		return dashStyle!=defaultStyle;
	}
	
	public DashStyle getStyle() {
		return dashStyle;
	}
	
	public void setStyle(DashStyle value) {
		if (dashStyle!=value) {
			dashStyle=value;
			// The dash style is given the current width before the stroke is rebuilt from its dash
			// array.
			dashStyle.setDashWidth(getWidth());
			
			updateStroke();
			invalidate();
		}
	}	
}
