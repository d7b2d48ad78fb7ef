package com.talverex.teechart.styles;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

/**
 * Base class to all circular Series.<br>
 * Common properties and methods to manage ellipse Series. <br>
 */
public class Circular extends Series {
	
    /**
     * The Circular Series of a Chart.
     * @param c Parent chart to use this Series.
     */
	public Circular(IBaseChart c){
		super(c);	
		// Circular series are laid out around a center and radii, not against axes.
		this.useAxis=(false);
		this.calcVisiblePoints=false;
		
		this.vxValues.name=(Language.getString("ValuesAngle"));

		iAdjustCircleForMarks=(true);

		// A series built with a chart joins it without setChart, so it sets the chart's view here.
		if (chart!=null)
			setParentProperties(false);
	}
	
    /**
     * The Circular Series.
     */	
	public Circular(){
	    this((IBaseChart)null);
	}	
	
	private boolean circled;
	private int rotationAngle;
	private int customXRadius;
	private int customYRadius;
	protected int circleWidth;
	protected int circleHeight;
	
	/**
	 * Calculated horizontal radius of the Ellipse around the Center.
	 */
	protected int iXRadius;
	
	/**
	 * Calculated vertical radius of the Ellipse around the Center.	
	 */
	protected int iYRadius;	
	
	public final static double PIDEGREE=Math.PI/180;
	
	/**
	 * Horizontal center of the Series ellipse relative to the Panel.
	 */
	protected int iCircleXCenter;	
	
	/**
	 * Vertical center of the Series ellipse relative to the Panel.
	 */
	protected int iCircleYCenter;	
		
	/**
	 * The Ellipse Rectangle, relative to the Panel.	
	 */
	protected Rectangle rCircleRect;	
	
	/**
	 * Current rotation angle, in radians.
	 */
	protected double rotDegree;
	
	/**
	 * Used by Marks position.	
	 */
	protected boolean iAdjustCircleForMarks;
	
	private Color circleBackColor=Color.EMPTY;

	private Gradient circleGradient;
	
	private transient Aspect parentAspect;

	/**
	 * Returns the color used to "erase" the Ellipse, computing a default
	 * from the Chart when CircleBackColor is empty.
	 */
	protected Color calcCircleBackColor()
	{
		Color result;
		
		// An empty color falls back first to white when printing, then to the back wall color if the
		// back wall is opaque, and finally to the panel color.
		result=this.circleBackColor;
				
		if (result.isEmpty())
		{
			if (chart.getPrinting())
				result=Color.WHITE;
			else
				if (!chart.getWalls().getBack().getTransparent())
					result=chart.getWalls().getBack().getColor();
		}
		
		if (result.isEmpty())
			result=chart.getPanel().getColor();

		return result;
	}
	
	/**
	 * Returns the gradient used to fill the Ellipse background.
	 */
	protected Gradient calcCircleGradient(){
		return circleGradient;
	}
	
	/**
	 * Calculates fields iXRadius and iYRadius
	 */
	protected void calcRadius()
	{
		// A nonzero custom radius overrides the computed one and resets the diameter to match;
		// zero means use the laid-out size.
		if (customXRadius != 0) {
			iXRadius = customXRadius;
			circleWidth = iXRadius * 2;
		} else iXRadius = circleWidth / 2;

		if (customYRadius != 0) {
			iYRadius = customYRadius;
			circleHeight = iYRadius * 2;
		} else iYRadius = circleHeight / 2;

		rCircleRect.x = iCircleXCenter - iXRadius;
		rCircleRect.width = iXRadius + iXRadius;
		rCircleRect.y = iCircleYCenter - iYRadius;
		rCircleRect.height = iYRadius + iYRadius;
	}
	
	private static double correctForAspect(double old, IGraphics3D g)
	{
		double result = old;
		double r;
		
		int h=Graphics3D.getScreenHeight();
		int w=Graphics3D.getScreenWidth();
		
		if (h!=0)
		{
			// Divides by the screen width/height ratio; on a zero height the value is returned
			// unchanged.
			r=1.0*w/h;
			if (r!=0)
			{
				result=1.0*old/r;
			}
		}
		
		return result;
	}
	
	private void adjustCircleForAspect()
	{
		int i;
		
		double r = correctForAspect(1.0*Graphics3D.getScreenWidth()/Graphics3D.getScreenHeight(),this.chart.getGraphics3D());

		calcRadius();

		// The longer side is shrunk around the center until both radii match on screen, so the
		// ellipse is drawn as a circle.
		if (MathUtils.round(r*iYRadius)<iXRadius)
		{
			i=iXRadius-MathUtils.round(r*iYRadius);
			rCircleRect.x+=i;
			rCircleRect.width-=(2*i);
		}
		else
		{
			i=iYRadius-MathUtils.round((1.0*iXRadius)/(r));
			rCircleRect.y+=i;
			rCircleRect.height-=(2*i);
		}

		adjustCircleRect();
	}

	protected void adjustCircleRect()
	{
		Rectangle r = rCircleRect;
		
		// Odd sizes are rounded down to even so the center lands on a whole pixel; 4 is the
		// smallest allowed size.
		if (r.width%2==1)
			r.width--;
		
		if (r.height%2==1)
			r.height--;

		if (r.width<4)
			r.width=4;
		
		if (r.height<4)
			r.height=4;
		
		this.circleWidth=r.width;
		this.circleHeight=r.height;
		
		Point p = this.rCircleRect.center();
		this.iCircleXCenter=p.x;
		this.iCircleYCenter=p.y;
	}

	// Adjusts 	the space the Circle will use, for Marks drawing
	private void adjustCircleForMarks()
	{
		int m = this.getMarks().getCallout().getLength();
		if (getMarks().getPen().getVisible())
			m+=MathUtils.round((2*getMarks().getPen().getWidth()));

		chart.getGraphics3D().setFont(getMarks().getFont());

		int h = chart.getGraphics3D().getFontHeight();

		// Room for a mark above and below: font height plus callout length and twice the mark pen
		// width, taken from each side.
		int diffy = h+m;
		rCircleRect.y+=diffy;
		rCircleRect.height-=(2*diffy);

		double w = maxMarkWidth();
		double dif = w + chart.getGraphics3D().textWidth(Language.getString("CharForHeight"))+m;
		int diffx = MathUtils.round(dif);
		rCircleRect.x+=diffx;
		rCircleRect.width-=(2*diffx);

		adjustCircleRect();
	}
	
	/**
	 * Implementation of SERIES Styles.Series virtual method.
	 */
	@Override
	protected void doBeforeDrawValues()
	{
		super.doBeforeDrawValues();

		// Layout restarts from the chart rectangle each draw, then shrinks for marks and aspect
		// before radii are computed.
		rCircleRect = chart.getChartRect().copy();

		adjustCircleRect();

		if (getMarks().getVisible())
			if (iAdjustCircleForMarks)
				adjustCircleForMarks();

		if (circled)
			adjustCircleForAspect();

		calcRadius();
	}

	/**
	 * Virtual method called by Styles.Series to prepare the colors and such.
	 */
	@Override
	protected void prepareLegendCanvas(IGraphics3D g, int valueIndex, Color textColor, ChartBrush brush)
	{
		calcCircleBackColor();
	}

	/**
	 * Determines if Styles.Series is drawn and calculated.
	 */
	@Override
	public void setActive(boolean value)
	{
		super.setActive(value);
		setParentProperties(!bActive);
	}
	
	/**
	 * Called when this Styles.Series is freed.
	 */
	@Override
	public void onDisposing()
	{
		setParentProperties(true);
	}
	
	/**
	 * Changes the parent chart that holds the Styles.Series.
	 */
	@Override
	public void setChart(IBaseChart value)
	{
		if ( value == null )
			setParentProperties(true);
		
		if (value!=chart)
		{
			super.setChart( value);
			if (chart!=null)
				setParentProperties(false);
        }
	}
	
	
	/**
	 * Used to change Aspect properties when this Styles.Series is active.
	 * @param undo
	 */
	protected void setParentProperties(boolean undo)
	{
		if (chart != null)
		{
			IGraphics3D g = chart.getGraphics3D();

			// Canvases with full rotation are left as they are; others get an aspect forced to
			// non-orthogonal with zero tilt.
			if (g==null || !g.getSupportsFullRotation())
			{
				if (undo)
				{
					// Each circular series gives back the aspect it saved when it joined the chart.
					if (parentAspect!=null)
					{
						chart.getAspect().assign(parentAspect);
					}
					parentAspect=null;
				}
				else
				{
					if (parentAspect==null)
					{
						parentAspect=new Aspect();
						Aspect aspect = chart.getAspect();
						parentAspect.assign(aspect);

						if (aspect.getOrthogonal())
						{
							aspect.setOrthogonal(false);
							aspect.setRotation(360);
							aspect.setElevation(315);
							aspect.setPerspective(0);
						}

						aspect.setTilt(0);
					}
				}
			}
		}
	}

	/**
	 * Angle in degrees to rotate this Styles.Series.
	 */
	public int getRotationAngle()
	{
		return rotationAngle;
	}
	
	/**
	 *	Angle in degrees to rotate this Styles.Series.
	 */
	public void setRotationAngle( int value)
	{
		// Angles are kept within the range -359 to 359 and also stored in radians; for example,
		// 450 becomes 90, about 1.571 radians.
		rotationAngle= setIntegerProperty(rotationAngle,value % 360);
		rotDegree=rotationAngle*PIDEGREE;
	}
	
	/**
	 * Returns the point at the given angle (in radians, plus the current
	 * rotation) on an ellipse with the given horizontal and vertical radii,
	 * relative to the center of Circular series.
	 * @param AdjacentSide
	 * @param OppositeSide
	 * @param BaseSide
	 * @return Point
	 */
	public java.awt.Point angleToPos( double AdjacentSide,
				double OppositeSide, double BaseSide)
	{
		double
		d=Math.sin(rotDegree+AdjacentSide);
		double c=Math.cos(rotDegree+AdjacentSide);

		return new Point(this.iCircleXCenter+MathUtils.round(OppositeSide*c),
				iCircleYCenter-MathUtils.round(BaseSide*d));
	}

	/**
	 * Returns always true, meaning that Circular Series do not have any axis relativity.
	 */	
	@Override
	public boolean associatedToAxis(Axis anAxis)
	{
		return true;
	}
	
	public double pointToAngle(int x, int y)
	{
		double result;
		// A point straight above the center gives PI/2, and one straight below gives -PI/2, before
		// the angle is wrapped.
		if (x-iCircleXCenter==0)
		{
			if (y>iCircleYCenter)
				result=-Math.PI/2;
			else
				result=Math.PI/2;
		}
		else
			if ((iXRadius==0)||(iYRadius==0))
				result=0;
			else
			{
				// atan2: tangent to x and y
				result=MathUtils.atan2(1.0*(this.iCircleYCenter-y)/this.iYRadius, 1.0*(x-this.iCircleXCenter)/iXRadius) ;
			}

		// The angle is moved into the range 0 to 2PI, the rotation is removed, and it is wrapped
		// again so it matches angleToPos.
		if (result<0)
			result+=2*Math.PI;

		result-=rotDegree;

		if (result<0)
			result+=2*Math.PI;

		return result;
	}

	/**
	 * Given a relative xy point, returns the absolute radius value.
	 * @param x
	 * @param y
	 * @return double
	 */
	public double pointToRadius(int x, int y)
	{
		double result = 0.0;
		if (this.getVertAxis()!=null)
		{
			double r=this.getVertAxis().getMaximum()-this.getVertAxis().getMinimum();
			if (r==0)
			{
				result=0;
			}
			else
			{
				double k=x-iCircleXCenter;
				double m=y-iCircleYCenter;

				// Each offset is scaled so that a full radius equals the axis range; an offset of
				// half the radius with a range of 10 gives 5 plus the minimum.
				k=k*(r/iXRadius);
				m=m*(r/iYRadius);

				result=Math.sqrt(k*k+m*m)+this.getVertAxis().getMinimum();
			}
		}

		return result;
	}

	/**
	 * Adds degrees to rotationAngle.
	 * @param value
	 */
	public void rotate(int value)
	{
		setRotationAngle( (this.rotationAngle+value) % 360);
	}
	
	/**
	 * Horizontal radius of the Series' Ellipse.
	 */
	public int getXRadius()
	{
		return iXRadius;
	}
	
	/**
	 * Vertical radius of the Series' Ellipse.
	 */	
	public int getYRadius()
	{
		return iYRadius;
	}
	
	/**
	 * Horizontal center of Ellipse, relative to the Panel.
	 */
	public int getCircleXCenter()
	{
		return iCircleXCenter;
	}
	
	/**
	 * Vertical center of Ellipse, relative to the Panel.
	 */	
	public int getCircleYCenter()
	{
		return iCircleYCenter;
	}
	
	/**
	 * Horizontal Ellipse size in pixels.
	 */
	public int getCircleWidth()
	{
		return circleWidth;
	}
	
	/**
	 * Vertical Ellipse size in pixels.
	 */	
	public int getCircleHeight()
	{
		return circleHeight;
	}
	
	/**
	 * Bounding Rectangle of Ellipse, relative to the Panel.
	 */
	public Rectangle getCircleRect()
	{
		return rCircleRect;
	}
	
	/**
	 * Evaluated if CircleBackColor is not default.
	 */
	protected boolean shouldSerializeCircleBackColor()
	{
		return  !circleBackColor.isEmpty();
	}
	
	/**
	 * Color used to "erase" the Ellipse.<br>
	 * By default, computes it automatically from Chart and series.
	 * (transparent if Style is transparent in dark)
	 */
	public Color getCircleBackColor()
	{
		return circleBackColor;
	}
	
	/**
	 * Color used to "erase" the Ellipse.<br>
	 * By default, computes it automatically from Chart and series.
	 * (transparent if Style is transparent in dark)
	 */
	public void setCircleBackColor(Color value)
	{
		// When the brush is transparent, the color is stored with that transparency applied,
		// without going through the property setter.
		if (bBrush.getTransparency()!=0)
			this.circleBackColor=value.transparentColor(bBrush.getTransparency());
		else
			circleBackColor=setColorProperty(circleBackColor, value);
	}
	
	/**
	 * Provides access to the Circle Gradient properties.
	 */
	public Gradient getCircleGradient()
	{
		if (circleGradient == null)
			circleGradient = new Gradient(chart);
		return circleGradient;
	}
	
	public boolean getCircled()
	{
		return circled;
	}
	
	public void setCircled(boolean value)
	{
		circled=setBooleanProperty(circled, value);
	}
	
	/**
	 * Custom horizontal radius of this Series Ellipse.
	 */
	public int getCustomXRadius()
	{
		return customXRadius;
	}
	
	/**
	 * Custom horizontal radius of this Series Ellipse.
	 */
	public void setCustomXRadius(int value)
	{
		customXRadius=setIntegerProperty(customXRadius, value);
	}
	
	/**
	 * Custom vertical radius of this Series Ellipse.
	 */
	public int getCustomYRadius()
	{
		return customYRadius;
	}
	
	/**
	 * Custom vertical radius of this Series Ellipse.
	 */
	public void setCustomYRadius( int value)
	{
		customYRadius=setIntegerProperty(customYRadius, value);
	}
	
	private static final double HALF_PI=Math.PI/2;
}
