/*
 * Bar series that draws an error bar, made of a stem and a crossing cap, for each point, using a
 * separate list of error values that the add overloads fill with each point. drawBar draws the bar
 * itself only when bDrawBar is set, then sizes the cap from the bar width and the stem from the
 * error value. drawErrorBar fills the shared Drawer with the current point before it draws.
 * Min/max values and margins are widened by the error and the pen width so the axes leave room for
 * the bars.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

public class CustomError extends Bar {
	protected ErrorStyle iErrorStyle = ErrorStyle.TOPBOTTOM;
	protected boolean bDrawBar = false;

	private ChartPen errorPen;
	private ValueList errorValues;
	private int errorWidth = 100;
	private ErrorWidthUnit errorWidthUnits = ErrorWidthUnit.PERCENT;
	/**
	 * Transient, so serialization leaves it null; readResolve rebuilds it.
	 */
	private transient Drawer drawer = new Drawer();

	public CustomError() {
		this(null);
	}

	public CustomError(IBaseChart chart) {
		super(chart);

		errorValues = new ValueList(this,Language.getString("ValuesStdError"));

		getMarks().setDefaultVisible(false);
	}                    

	protected Object readResolve()
	{                        
		drawer = new Drawer();
		return super.readResolve();
	}    

	// Gets the list of error values.
	public ValueList getErrorValues() {
		return errorValues;
	}

	// Changes error bars pen.
	public ChartPen getErrorPen() {
		if (this.errorPen == null)
			this.errorPen = new ChartPen(this.chart,Color.BLACK, true);

		return this.errorPen;
	}

	// Specifies on which sides of the bar the error bars are drawn.
	public ErrorStyle getErrorStyle() {
		return this.iErrorStyle;
	}

	public void setErrorStyle(ErrorStyle iErrorStyle) {
		if (this.iErrorStyle != iErrorStyle) {
			this.iErrorStyle = iErrorStyle;
			invalidate();
		}
	}

	// Specifies how is computed the error bar width related to the bar.
	public ErrorWidthUnit getErrorWidthUnits() {
		return this.errorWidthUnits;
	}

	public void setErrorWidthUnits(ErrorWidthUnit aErrorWidthUnits) {
		if (this.errorWidthUnits != aErrorWidthUnits) {
			this.errorWidthUnits = aErrorWidthUnits;
			invalidate();
		}
	}

	// Indicates the size of the error bar related to the size of the bars.
	public int getErrorWidth() {
		return errorWidth;
	}

	public void setErrorWidth(int value) {
		errorWidth=setIntegerProperty(errorWidth,value);
	}

	protected void addSampleValues(int numValues) {
		int valY;
		SeriesRandom rnd;

		rnd=randomBounds(numValues);

		for (int t=1; t<=numValues; t++) {                                
			valY=MathUtils.round(rnd.DifY*rnd.Random());
			add(rnd.tmpX,valY,rnd.DifY/(20+rnd.Random()));
			rnd.tmpX=rnd.tmpX+rnd.StepX;
		}
	}

	private void preparePen(IGraphics3D g, int valueIndex)  {
		Color c=Color.EMPTY;
		g.setPen(this.getErrorPen());
		// Index -1 keeps the pen's own color; otherwise, when no bar is drawn, the error bar takes
		// the point's color so each point stays distinguishable.
		if (valueIndex != -1) {
			if (!bDrawBar)
				g.getPen().setColor(getValueColor(valueIndex));
		}
	}

	public void calcHorizMargins(Margins m) {
		super.calcHorizMargins(m);
		int penWidth=getErrorPen().getWidth();
		// Reserves at least the error pen width on the sides where the chosen style draws caps, so
		// caps at the plot edge are not clipped.
		if ((iErrorStyle == ErrorStyle.LEFT) || (iErrorStyle == ErrorStyle.LEFTRIGHT)) 
			m.min=Math.max(m.min,penWidth);
		if ((iErrorStyle == ErrorStyle.RIGHT) || (iErrorStyle == ErrorStyle.LEFTRIGHT)) 
			m.max=Math.max(m.max,penWidth);
	}

	public void calcVerticalMargins(Margins m) {
		super.calcVerticalMargins(m);
		int penWidth=getErrorPen().getWidth();
		if ((iErrorStyle == ErrorStyle.TOP) || (iErrorStyle == ErrorStyle.TOPBOTTOM)) 
			m.min=Math.max(m.min,penWidth);
		if ((iErrorStyle == ErrorStyle.BOTTOM) || (iErrorStyle == ErrorStyle.TOPBOTTOM)) 
			m.max=Math.max(m.max,penWidth);
	}

	/**
	 * Loads the shared Drawer with the stem origin, the cap size s and the depth; l is the stem
	 * length in pixels, subtracted for left/top and added for right/bottom.
	 */
	private void drawErrorBar(IGraphics3D g, int x, int y, int s, int l, boolean d3) {
		drawer.g=g;
		drawer.x=x;
		drawer.y=y;
		drawer.z=getMiddleZ();
		drawer.s=s;
		drawer.d3=d3;
		
		if (iErrorStyle == ErrorStyle.LEFT)
			drawer.horizontalBar(x-l); 
		else if (iErrorStyle == ErrorStyle.RIGHT)
			drawer.horizontalBar(x+l);
		else if (iErrorStyle == ErrorStyle.LEFTRIGHT) {
			drawer.horizontalBar(x-l);
			drawer.horizontalBar(x+l);
		} else if (iErrorStyle == ErrorStyle.TOP)
			drawer.verticalBar(y-l);
		else if (iErrorStyle == ErrorStyle.BOTTOM)
			drawer.verticalBar(y+l);
		else if (iErrorStyle == ErrorStyle.TOPBOTTOM) {
			drawer.verticalBar(y-l);
			drawer.verticalBar(y+l);
		}
	}

	protected void drawLegendShape(IGraphics3D g, int ValueIndex, Rectangle rect) {
		preparePen(g, ValueIndex);
		
		// Legend sample: a 2D bar centered in the rect, with a cap as wide as the rect and a stem
		// of nearly half its height.
		drawErrorBar(g,(rect.x+rect.getRight())/2,
				(rect.y+rect.getBottom())/2,
				rect.width, rect.height/2-1, false);
	}

	public void prepareForGallery(boolean IsEnabled) {
		super.prepareForGallery(IsEnabled);
		getErrorPen().setColor(IsEnabled ? Color.RED : Color.WHITE);
		setColor(IsEnabled ? Color.BLUE : Color.SILVER);
	}

	public void setColor(Color value) {
		super.setColor(value);
	}

	public int add(double anX, double aY, double anErrorValue, String aLabel, Color aColor) {
		// Every add overload funnels here; the error is set on the error list before delegating to
		// the base add, and addValue uses the current count as X.
		errorValues.tempValue=anErrorValue;
		return add(anX,aY,aLabel,aColor);
	}

	public int add(double anX, double aY, double anErrorValue, String aLabel) {
		return add(anX,aY,anErrorValue,aLabel,Color.EMPTY);
	}

	public int add(double anX, double aY, double anErrorValue) {
		return add(anX,aY,anErrorValue,"",Color.EMPTY);
	}	    

	public int add(double anX, double aY, double anErrorValue, Color aColor) {
		return add(anX,aY,anErrorValue,"",aColor);
	}    

	public int addValue(double aY, double anErrorValue) {
		return add(getCount(),aY,anErrorValue,"",Color.EMPTY);
	}

	public void drawBar(int valueIndex, int x0, int y0) {
		if (bDrawBar)
			super.drawBar(valueIndex, x0, y0);

		if (getErrorPen().getVisible()) {
			// The absolute error is used, and a zero error draws nothing for that point.
			double t=Math.abs(errorValues.value[valueIndex]);

			if (t != 0) {
				// calculate total bar size in pixels

				int tmpSize=getBarBounds().width;

				// A width of 0 means full bar width. In percent mode, 50 on a 30-pixel bar gives
				// round(15)=15; otherwise the width is taken as pixels.
				if (errorWidth == 0)
					// zero is the same as 100 percent
					tmpSize=tmpSize;
				else
					if (errorWidthUnits == ErrorWidthUnit.PERCENT)
						tmpSize=MathUtils.round(errorWidth*tmpSize*0.01);
					else
						tmpSize=errorWidth;

				// x0 and y0 are reused here: x0 becomes the screen position of the point's value
				// and y0 the error length in pixels, measured on the X scale for left/right
				// styles.
				x0=calcYPosValue(vyValues.value[valueIndex]);

				if (((iErrorStyle == ErrorStyle.LEFT) | 
						(iErrorStyle == ErrorStyle.RIGHT) |
						(iErrorStyle == ErrorStyle.LEFTRIGHT))) {
					y0=calcXSizeValue(t);
				} else {
					y0=calcYSizeValue(t);
				}
				
				// For drawn bars below the origin the length is negated so the error bar extends
				// outward from the bar's end.
				if (bDrawBar && vyValues.value[valueIndex] < getOrigin())
					y0=-y0;

				preparePen(this.chart.getGraphics3D(), valueIndex);
				
				drawErrorBar(this.chart.getGraphics3D(),
						(getBarBounds().getRight()+getBarBounds().getLeft())/2,
						x0,tmpSize, y0, this.chart.getAspect().getView3D());
			}
		}
	}

	public double getMaxYValue() {
		double tmp;
		// Without bars, the result starts from the first point's y+error; for an empty series it
		// stays 0. With bars, each end is pushed away from zero by its error, so y=-5 with error 2
		// gives -7.
		double result=bDrawBar ? super.getMaxYValue() : 0;

		for (int t=0; t<getCount(); t++) 
			if (bDrawBar) {
				tmp=errorValues.value[t];
				double tmp1=vyValues.value[t];
				
				if (tmp1<0)
					tmp1=tmp1-tmp;
				else
					tmp1=tmp1+tmp;

				if (tmp1>result)
					result=tmp1;
			} else {
				tmp=vyValues.value[t]+errorValues.value[t];
				result=(t==0) ? tmp : Math.max(result,tmp);
			}

		return result;
	}

	public double getMinYValue() {
		double tmp;
		double result=bDrawBar ? super.getMinYValue() : 0;

		for (int t=0; t<getCount(); t++) 
			if (bDrawBar) {
				tmp=errorValues.value[t];
				double tmp1=vyValues.value[t];
				
				if (tmp1<0)
					tmp1=tmp1-tmp;
				else
					tmp1=tmp1+tmp;

				if (tmp1 < result)
					result=tmp1;
			} else {
				// Without bars the lower end is y-error; for example y=3 and error 1 give 2.
				tmp=vyValues.value[t]-errorValues.value[t];
				result=(t==0) ? tmp : Math.min(result,tmp);
			}
			

		return result; 
	}
	
	/** The point's share of getMinYValue/getMaxYValue: its error end, and its bar when drawn. */
	public double pointMinMax(int valueIndex, boolean isMin) {
		double y = vyValues.value[valueIndex], error = errorValues.value[valueIndex];
		if (!bDrawBar)
			return isMin ? y - error : y + error;
		// With bars the end moves away from zero: y=-5 with error 2 gives -7 for both isMin and
		// !isMin, and the result is then combined with the bar's own extent.
		double end = (y < 0) ? y - error : y + error;
		double bar = super.pointMinMax(valueIndex, isMin);
		return isMin ? Math.min(bar, end) : Math.max(bar, end);
	}

	/**
	 * Holds the current point's drawing state so the two bar shapes need only the end coordinate;
	 * drawErrorBar must set it before each use.
	 */
	private final class Drawer
	{
		private int x,y,s,z;
		private boolean d3;
		private IGraphics3D g;
		
		private void horizontalBar(int xx)
		{
			// Stem along x from the origin to xx, then a cap of height s centered on y at the far
			// end.
			if (d3)
			{
				g.horizontalLine(x,xx,y,z);
				g.verticalLine(xx,y-s/2,y+s/2,z);
			}
			else
			{
				g.horizontalLine(x,xx,y);
				g.verticalLine(xx,y-s/2,y+s/2);
			}
		}
		
		private void verticalBar(int yy)
		{
			// Stem along y from the origin to yy, then a cap of width s centered on x at the far
			// end.
			if (d3)
			{
				g.verticalLine(x,y,yy,z);
				g.horizontalLine(x-s/2,x+s/2,yy,z);
			}
			else
			{
				g.verticalLine(x,y,yy);
				g.horizontalLine(x-s/2,x+s/2,yy);
			}
		}
	}
}
