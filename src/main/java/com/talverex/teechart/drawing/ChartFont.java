/*
 * Describes a text style: family name, size, bold, italic, underline and strikeout flags, plus a
 * fill brush, shadow and outline pen that are each created on first request. The AWT Font used for
 * drawing is cached and rebuilt only after invalidate() or assign clears it. Changes are reported
 * to the owning chart through doChangedFont, and setChart passes the chart on to whichever parts
 * exist.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Shadow;
import com.talverex.teechart.TeeBase;

import java.awt.Font;

public final class ChartFont extends TeeBase {
	private boolean bold;
	private ChartBrush brush;
	private transient Font drawingFont;
	private boolean italic;
	private String name;
	private Shadow shadow;
	private int size;
	private boolean strikeout;
	private boolean underline;
	private ChartPen outline;

	public final static transient int DEFAULTSIZE=11;
	public final static transient String DEFAULTFAMILY="Default";
	
	public String getName() {
		return name;
	}

	public void setName(String value) {
		name=this.setStringProperty(name,value);
	}

	private void notifyChanged () {
		if (chart!=null) {		
			chart.doChangedFont(this);
		}
	}

	/**
	 * Dropping the cached Font makes the next getDrawingFont call rebuild it from the current
	 * fields.
	 */
	public void invalidate() {
		super.invalidate();

	    if (drawingFont!=null) {
	        drawingFont=null;
	    }

	    notifyChanged();
	}

	boolean hasOutline() {
		return outline!=null && outline.getVisible();
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		size=this.setIntegerProperty(size,value);
	}

	public boolean getBold() {
		return bold;
	}

	public void setBold(boolean value) {
		bold=setBooleanProperty(bold,value);
	}

	public ChartFont(IBaseChart chart) {
		super(chart);

		name=DEFAULTFAMILY;
		size=DEFAULTSIZE;
	}
	
	public void reset() {
		setColor(Color.BLACK);
		setBold(false);
		setItalic(false);
		setUnderline(false);
		setName(DEFAULTFAMILY);
		setSize(DEFAULTSIZE);
	}

	public boolean getItalic() {
		return italic;
	}

	public void setItalic(boolean value) {
		italic=setBooleanProperty(italic,value);
	}

	public boolean getUnderline() {
		return underline;
	}

	public void setUnderline(boolean value) {
		underline=setBooleanProperty(underline,value);
	}

	public boolean getStrikeout() {
		return strikeout;
	}

	public void setStrikeout(boolean value) {
		strikeout=setBooleanProperty(strikeout,value);
	}

	/**
	 * Text colour lives in the brush, so reading it creates a black brush if none exists.
	 */
	public Color getColor() {
		return getBrush().getColor();
	}

	public void setColor(Color value) {
		getBrush().setColor(value);
	}

	public void setColor(java.awt.Color value) {
		setColor(new Color(value));
	}

	public Gradient getGradient() {
		return getBrush().getGradient();
	}

	public Shadow getShadow() {
		if (shadow==null) {
			shadow=new Shadow(chart,1);
		}

		return shadow;
	}

	/**
	 * Requires a shadow that exists, is visible and has a nonzero offset in at least one
	 * direction; unlike getShadow it never creates one.
	 */
	public boolean shouldDrawShadow() {
		return shadow!=null &&
			shadow.getVisible() &&
		  (shadow.getWidth()!=0 || shadow.getHeight()!=0);
		}

	/**
	 * Parts missing in the source are cleared here, and present ones are copied into this font's
	 * own instances. The cached Font is dropped so the copy draws with the new values.
	 */
	public void assign(ChartFont source) {
		if (source.brush==null) {
			brush=null;
		} else {
			getBrush().assign(source.brush);
		}

	    if (source.shadow==null) {
	    	shadow=null;
	    } else {
	    	getShadow().assign(source.shadow);
	    }

	    if (source.outline==null) {
	    	outline=null;
		} else {
			getOutline().assign(source.outline);
		}

	    bold=source.bold;
	    strikeout=source.strikeout;
	    underline=source.underline;
	    italic=source.italic;
	    name=source.name;
	    size=source.size;
	    drawingFont=null;

	    notifyChanged();
	}

	public Font getDrawingFont() {
	    if (drawingFont==null) {
			// Example: bold and italic give Font.BOLD | Font.ITALIC; neither gives Font.PLAIN (0).
			int style=(bold?Font.BOLD:0)|
					(italic?Font.ITALIC:0);
			//TODO: Implement UNDERLINE and STRIKETHROUGH
			
			drawingFont = new Font(name,style,size);
	    }

	    return drawingFont;
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);

		if (shadow!=null) shadow.setChart(chart);
		if (brush!=null) brush.setChart(chart);
		if (outline!=null) outline.setChart(chart);
	}

	public ChartBrush getBrush() {
		if (brush==null) {
			brush=new ChartBrush(chart,Color.BLACK);
		}

		return brush;
	}
	
	public ChartPen getOutline() {
		if (outline==null) {
			// New outlines start invisible, so hasOutline stays false until one is shown.
			outline=new ChartPen(chart,false);
		}

		return outline;
	}
}
