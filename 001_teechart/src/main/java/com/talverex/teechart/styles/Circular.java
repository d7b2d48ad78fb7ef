/*
 * Lays out and maps a circular or elliptical plot area for series drawn around a centre point.
 * Before each draw, doBeforeDrawValues copies the chart rectangle into rCircleRect.
 * reCalcCircleRect then makes its sides even, shrinks it for marks, optionally forces a true
 * circle for the screen's aspect ratio, and applies any custom radii. The resulting centre, radii
 * and rotation are shared by angleToPos, pointToAngle and pointToRadius to convert between angles,
 * values and pixels. A static Aspect snapshot lets the chart's 3D view be overridden while a
 * series is attached and restored afterwards.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

public class Circular extends Series
{
	/**
	 * Degrees-to-radians factor; for example 90 * PIDEGREE = π/2.
	 */
	public static final double PIDEGREE=Math.PI/180;

	/**
	 * While true, setting a custom radius also writes it into every series of the same class on
	 * the chart.
	 */
	private boolean uniqueCustomRadius = true;
	private boolean circled;
	private int rotationAngle;
	/**
	 * Zero means calcRadius derives the radius from the circle size instead.
	 */
	private int customXRadius;
	private int customYRadius;
	
  // Circle
  protected int circleWidth;
  protected int circleHeight;

  // rCircle Axis
  protected int iXRadius;   // is a half of circleWidth
  protected int iYRadius;   // is a half of circleHeight

  // Circle background
  private Color circleBackColor=Color.EMPTY;
  private Gradient circleGradient;

  /**
   * Static, so every instance shares one snapshot of the chart Aspect taken before the first
   * override; it is non-null only while an override is in force.
   */
  private static Aspect iBack3D;

	protected int iCircleXCenter;
	protected int iCircleYCenter;

	/**
	 * Rebuilt from the chart rectangle on every draw pass and then shrunk in place.
	 */
	protected Rectangle rCircleRect;

	protected double rotDegree;

	protected boolean iAdjustCircleForMarks;

	private static final double HALFPI=Math.PI/2;
	
	/**
	 * Also run by the constructor, so new and deserialized instances get the same defaults.
	 */
	@Override
  protected Object readResolve()
  {
	  super.readResolve();

	  useAxis=false;
	  calcVisiblePoints=false;

	  vxValues.name=Language.getString("ValuesAngle");
	  iAdjustCircleForMarks=true;
	  return this;
  }

	public Circular()
	{
		this((IBaseChart)null);
	}

	public Circular(IBaseChart c)
	{
		super(c);
	  readResolve();
	}
	
	/**
	 * tmpRect is the same object as rCircleRect, so it is edited in place: width 301 becomes 300,
	 * and height 3 becomes 2 and then the minimum of 4.
	 */
	protected void adjustCircleRect()
	{
		Rectangle tmpRect=rCircleRect;

		if ((tmpRect.width % 2)==1)
		     tmpRect.width--;

		if ((tmpRect.height % 2)==1)
		     tmpRect.height--;

		if (tmpRect.width<4)
		     tmpRect.width=4;

		if (tmpRect.height<4)
		     tmpRect.height=4;

		circleWidth=tmpRect.width;
		circleHeight=tmpRect.height;

		Point center=rCircleRect.center();

		iCircleXCenter=center.x;
		iCircleYCenter=center.y;
	}
	
	/**
	 * Order matters: marks space is taken first, the circled ratio works on the result, and
	 * calcRadius applies custom radii last around the final centre.
	 */
	protected void reCalcCircleRect()
	{
		adjustCircleRect();

		if (getMarks().getVisible() && iAdjustCircleForMarks)
		    adjustCircleMarks();

		if (circled)
			calcCircledRatio();

		calcRadius();
	}

	/**
	 * Fallback chain: own colour, then white when printing, then the back wall colour if the wall
	 * is not transparent, then the panel colour.
	 */
	protected Color calcCircleBackColor()
	{
		Color l = circleBackColor;

		if (l.isEmpty())
		{
			if (chart.getPrinting())
			    l=Color.WHITE;
			else
				if (!chart.getWalls().getBack().getTransparent())
					  l=chart.getWalls().getBack().getColor();
			
		}

		if (l.isEmpty())
		    l=chart.getPanel().getColor();

		return l;
	}

	protected Gradient calcCircleGradient()
	{
		return circleGradient;
	}
	
	/**
	 * A custom radius overrides the size; for example customXRadius 50 with centre x 200 gives
	 * rect x 150 and width 100.
	 */
	protected void calcRadius()
	{
		// Calculate the Radius in X and Y
		if (customXRadius!=0)
		{
			iXRadius=customXRadius;
			circleWidth=2 * iXRadius;
		}
		else
			iXRadius=circleWidth / 2;

		if (customYRadius!=0)
		{
			iYRadius=customYRadius;
			circleHeight=2 * iYRadius;
		}
		else
			iYRadius=circleHeight / 2;

		rCircleRect.x=iCircleXCenter - iXRadius;
		rCircleRect.width=2 * iXRadius;
		rCircleRect.y=iCircleYCenter - iYRadius;
		rCircleRect.height=2 * iYRadius;
	}
	
	/**
	 * Divides ratio by the screen's width/height ratio; a zero height leaves the ratio unchanged.
	 */
	private static double adjustRatio(double ratio, IBaseChart ch3D)
	{
		double result;

		int height = ch3D.getScreenHeight();
		int width = ch3D.getScreenWidth();

		if (height!=0)
		{
		  double rr=1.0 * width / (double)height;
		  
		  if (rr!=0)
		  {
		      result=(1.0 * ratio) / rr;
		  }	
		  else result=ratio;
			   
		}
		else result=ratio;

		return result;
	}
	
  void setCircleRect()
  {
    rCircleRect=chart.getChartRect().copy();
  }	

	/**
	 * On an 800x600 screen, r = 1.333, and adjustRatio divides by the same ratio, giving 1. With
	 * radii 150 and 100, round(1*100) < 150, so aValue = 50 and the width shrinks by 100 to 200,
	 * equal to the height.
	 */
	private void calcCircledRatio()
	{
		double r=1.0 * chart.getScreenWidth() / (double)chart.getScreenHeight();

		r=adjustRatio(r, chart);
		
		calcRadius();

		int aValue;
		if (Utils.round(r * iYRadius) < iXRadius)
		{
			aValue=iXRadius - Utils.round(r * iYRadius);
			rCircleRect.x+=aValue;
			rCircleRect.width-=(aValue * 2);
		}
		else
		{
			aValue=iYRadius - Utils.round(1.0 * iXRadius / r);
			rCircleRect.y+=aValue;
			rCircleRect.height-=(aValue * 2);
		}

		adjustCircleRect();
	}

	/**
	 * Top and bottom lose the callout length, plus twice the pen width, plus the font height. Left
	 * and right lose the widest mark plus one sample character plus that same pen and callout
	 * margin.
	 */
	private void adjustCircleMarks()
	{
		int th=getMarks().getCallout().getLength();

		if (getMarks().getPen().getVisible())
		    th+=Utils.round(2 * getMarks().getPen().getWidth());

		chart.getGraphics3D().setFont(getMarks().getFont());

		int aValue=th + chart.getGraphics3D().getFontHeight();

		rCircleRect.y+=aValue;
		rCircleRect.height-=(aValue * 2);

    int val=Utils.round(maxMarkWidth() + 
        chart.getGraphics3D().textWidth(Language.getString("CharForHeight")) + th);
    
		rCircleRect.x+=val;
		rCircleRect.width-=(val * 2);

		adjustCircleRect();
	}

	/**
	 * Circle geometry is recomputed on every draw pass, so it tracks chart resizing.
	 */
	@Override
	protected void doBeforeDrawValues()
	{
		super.doBeforeDrawValues();

		setCircleRect();
		reCalcCircleRect();
	}
	
	@Override
	protected void prepareLegendCanvas(IGraphics3D g, int pos, Color c, ChartBrush brush)
	{
		calcCircleBackColor();
	}

  /**
   * Deactivating restores the saved aspect; activating saves it and applies the override.
   */
  @Override
	public void setActive(boolean value)
	{
    super.setActive(value);
		setParentProperties(!bActive);
	}

	@Override
	public void onDisposing()
  {
    setParentProperties(true);
  }
  
	/**
	 * On detach, the aspect of the current chart is restored before super.setChart clears it; a
	 * new chart gets the override.
	 */
	@Override
	public void setChart(IBaseChart value)
  {
	  if (value==null)
	    setParentProperties(true);

	  if (value!=chart)
	  {
	    super.setChart(value);
      
      if (chart!=null)
		    setParentProperties(false);
	  }
  }
	
  /**
   * Acts only when graphics are absent or lack full rotation. true restores and clears the
   * snapshot. false saves it once, then replaces orthogonal views with rotation 360, elevation 315
   * and perspective 0, and always zeroes the tilt.
   */
  protected void setParentProperties(boolean OldValue)
  {
    if (chart!=null)
    {
      IGraphics3D g3d=chart.getGraphics3D();
      
      if (g3d==null || !g3d.getSupportsFullRotation())
      {
		    Aspect aspect;

		    if (OldValue)
		    {
		      if (iBack3D!=null)
		      {
			      aspect=chart.getAspect();
			      aspect.assign(iBack3D);
		      }

		      iBack3D=null;
		    }
		    else
		    if (iBack3D==null)
		    {
		      iBack3D=new Aspect();
		      aspect=chart.getAspect();
		      iBack3D.assign(aspect);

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
  
	public int getRotationAngle()
	{
		return rotationAngle;
	}

	/**
	 * 450 becomes 90, so rotDegree = π/2.
	 */
	public void setRotationAngle(int value)
	{
		rotationAngle=setIntegerProperty(rotationAngle, value % 360);
		rotDegree=(rotationAngle * Circular.PIDEGREE);
	}

	/**
	 * The angle is in radians counter-clockwise from the rotation; y is subtracted because screen
	 * y grows downward. With rotation 90, angle 0 lands ratio pixels above the centre.
	 */
	public Point angleToPos(double tmpAngle, double r, double ratio)
	{
	  double fSin=Math.sin(rotDegree + tmpAngle);
	  double fCos=Math.cos(rotDegree + tmpAngle);
	  return new Point(iCircleXCenter + Utils.round(r * fCos), 
	                   iCircleYCenter - Utils.round(ratio * fSin));
	}
	
	@Override
	public boolean associatedToAxis(Axis axis)
	{
		return true;
	}
	
	/**
	 * Inverse of angleToPos. Offsets are scaled by the radii, passed through atan2, wrapped into
	 * [0, 2π), reduced by the rotation and wrapped again. A point straight above the centre with
	 * rotation 90 gives π/2 - π/2 = 0.
	 */
	public double pointToAngle(int x, int y)
	{
		double result;

		if (x - iCircleXCenter==0)
		{
		  if (y>iCircleYCenter)
		     result=-HALFPI;
		    else result=HALFPI;
		}
    else
    if (iYRadius==0 || iYRadius==0)
      result=0;
    else result = Utils.atan2((double)(iCircleYCenter - y) / iYRadius, 
					  ((double)(x - iCircleXCenter)) / iXRadius);		
		if (result<0)
		    result+=(Math.PI*2);
		
		result-=rotDegree;
		if (result<0)
		    result+=(Math.PI*2);

		return result;
	}
	
	/**
	 * Scales the pixel offsets so one radius spans the axis range, then adds the minimum. With
	 * range 0–100 and radius 50, a point 25 px right of centre gives 50.
	 */
	public double pointToRadius(int x, int y)
	{
		if (getVertAxis()!=null)
		{
			double Total=(getVertAxis().getMaximum() - getVertAxis().getMinimum());

			if (Total==0)
			    return 0;
			else
			{
				double dX=x - iCircleXCenter;
				double dY=y - iCircleYCenter;
				dX*=Total / iXRadius;
				dY*=Total / iYRadius;
				return Math.sqrt(dX * dX + dY * dY) + getVertAxis().getMinimum();
			}
		}
		else
		    return 0;
	}
	
	public void rotate(int rotAngle)
	{
		setRotationAngle((rotationAngle+rotAngle) % 360);
	}

	public int getXRadius()
	{
		return iXRadius; 
	}
	
	public int getYRadius() 
	{
		return iYRadius; 
	}
	
	public int getCircleXCenter() 
	{
		return iCircleXCenter; 
	}
	
	public int getCircleYCenter() 
	{
		return iCircleYCenter; 
	}
	
	public int getCircleWidth()
	{
		return circleWidth; 
	}
	
	public int getCircleHeight() 
	{
		return circleHeight; 
	}

	public Rectangle getCircleRect()
	{
		return rCircleRect; 
	}

  protected boolean shouldSerializeCircleBackColor()
  {
    return !circleBackColor.isEmpty();
  }

	public Color getCircleBackColor()
	{
		return circleBackColor;
	}

	/**
	 * With brush transparency set, the stored colour carries that transparency and bypasses
	 * setColorProperty.
	 */
	public void setCircleBackColor(Color value)
	{
		if (bBrush.getTransparency()!=0)
    {
			circleBackColor=value.transparentColor(bBrush.getTransparency());
    }
		else
			circleBackColor=setColorProperty(circleBackColor, value);
	}
	
	public Gradient getCircleGradient()
  {
    if (circleGradient==null)
      circleGradient=new Gradient(chart);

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
	 * Writes the fields directly, this series included, so the setters do not recurse.
	 */
	private void SetOtherCustomRadius(Boolean isX, int value)
	{
		Series s;

		if (chart!=null)
		for (int t=0; t<chart.getSeriesCount(); t++)
		{
			s=(Series)chart.getSeries(t);

			if (sameClass(s))
			{
			  if (isX)
				  ((Circular)s).customXRadius=value;
			  else
				  ((Circular)s).customYRadius=value;
			}
		}
	}

	public int getCustomXRadius()
	{
		return customXRadius;
	}

	public void setCustomXRadius(int value)
	{
		customXRadius=setIntegerProperty(customXRadius, value);

		if (uniqueCustomRadius)
			  SetOtherCustomRadius(true, value);
	}

	public int getCustomYRadius()
	{
		return customYRadius;
	}

	public void setCustomYRadius(int value)
	{
		customYRadius=setIntegerProperty(customYRadius, value);

		if (uniqueCustomRadius)
    			SetOtherCustomRadius(false, value);	
	}

	public Boolean getUniqueCustomRadius()
	{
		return uniqueCustomRadius;
	}

	/**
	 * The new flag is also copied into every same-class series, keeping them in agreement.
	 */
	public void setUniqueCustomRadius(Boolean value)
	{
		Series s;
		
		uniqueCustomRadius=setBooleanProperty(uniqueCustomRadius, value);

		if (chart!=null)
		  for (int t=0; t<chart.getSeriesCount(); t++)
		  {
			  s=(Series)chart.getSeries(t);
			  if (sameClass(s))
			      ((Circular)s).uniqueCustomRadius=value;
		  }
	}	
}
