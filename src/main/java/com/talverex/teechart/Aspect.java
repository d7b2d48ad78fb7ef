package com.talverex.teechart;

import com.talverex.teechart.events.View3DEvent;

/**
* <p>Provides the parameters (properties) that affect the view 3D chart:</p>
* 
* <p>Use this class to control view 3D properties (amount of 3D, rotation,
* elevation, Zoom, etc...)</p>
*/
public final class Aspect extends TeeBase
{
	/**
	 * Defaults below are the initial view; assign() copies all of them, so a new field must be
	 * added there too.
	 */
	private boolean applyZOrder = true;
	private int chart3DPercent = 15;
	private boolean clipPoints = true;
	private int elevation = 345;
	private int horizOffset = 0;
	private int orthoAngle = 45;
	private boolean orthogonal = true;
	private int perspective = 100;
	private int rotation = 345;
	private int tilt = 0;
	private int vertOffset = 0;
	private boolean view3D = true;
	private int zoom = 100;
	private boolean zoomText = true;
	
	/**
	 * Computed 3D extents, not serialized and not copied by assign(); only read here through
	 * getWidth3D/getHeight3D.
	 */
	transient int height3D;
	transient int width3D;

	/**
	   Creates an instance of this class.
	*/
	public Aspect() 
	{
		// No owning chart, so setView3D would fail on the null chart and smoothing getters report
		// false.
		this(null);
	}

	public Aspect(IBaseChart c)
	{
		super(c);
	}

	/**
	 * <p>Indicates the horizontal rotation angle for the 3D chart.</p>
	 * 
	 * @return int, the horizontal rotation angle (in degrees) for
	 * the 3D chart. Default value is 345.
	 */
	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int value)
	{
		// Setters go through setIntegerProperty so the stored value and change notification stay
		// consistent; no range is enforced here.
		rotation = setIntegerProperty(rotation, value);
	}

	/**
	 * <p>Determines the vertical rotation angle for the 3D chart.</p>
	 *  
	 * @return int, the vertical rotation angle (in degrees) for the 3D
	 * chart. Default value is 345.
	 */
	public int getElevation()
	{
		return elevation;
	}

	public void setElevation(int value)
	{
		elevation = setIntegerProperty(elevation, value);
	}

	/**
	 * <p>Determines the Z rotation angle for the 3D chart.</p>
	 * 
	 * @return int, the Z rotation angle (in degrees) for the 3D
	 * chart. Default value is 0.
	 */
	public int getTilt()
	{
		return tilt;
	}

	public void setTilt(int value)
	{
		tilt = setIntegerProperty(tilt, value);
	}

	/**
	 * Indicates if the Z Order should be applied to the 3D chart.
	 * 
	 * @return boolean, true if Z order is applied. Default is true.
	 */
	public boolean getApplyZOrder()
	{
		return applyZOrder;
	}

	public void setApplyZOrder(boolean value)
	{
		applyZOrder = setBooleanProperty(applyZOrder, value);
	}

	/**
	 * <p>Indicates if 3D chart components that are drawn outside the 
	 * rectangular chart series area should be clipped.</p>
	 * 
	 * @return boolean, default is true.
	 */
	public boolean getClipPoints()
	{
		return clipPoints;
	}

	public void setClipPoints(boolean value)
	{
		clipPoints = setBooleanProperty(clipPoints, value);
	}

	/**
	 * <p>Indicates if the 3D chart appears orthogonal or not.</p>
	 * 
	 * <ul>If this property is true, the chart is shown without depth 
	 * perception. - Parallel lines are always parallel. </ul>
	 * <ul>If this property is set to false, the chart is drawn with some 
	 * perspective.</ul>
	 * 
	 * @see #getPerspective()
	 * @see #getOrthoAngle()
	 * @return boolean, indicates if the 3D chart appears orthogonal or not.
	 * Default is true.
	 */
	public boolean getOrthogonal()
	{
		return orthogonal;
	}

	public void setOrthogonal(boolean value)
	{
		orthogonal = setBooleanProperty(orthogonal, value);
	}

	/**
	 * If true, uses a higher quality display 
	 * (effects are less-pixelated, with some smoothing).
	 * Returns false when the chart has no graphics.
	 * 
	 * @return boolean
	 */
	public boolean getSmoothingMode()
	{   
		// Smoothing lives on the chart's graphics, not in this object, so without a chart or
		// graphics the getter returns false and the setter does nothing.
		if (chart != null && chart.getGraphics3D() != null)
			return chart.getGraphics3D().getSmoothingMode();
		else
			return false;
	}
	
	public void setSmoothingMode(boolean value)
	{
		if (chart != null && chart.getGraphics3D() != null)
			chart.getGraphics3D().setSmoothingMode(value);
	}
	
	/**
	 * Unlike getSmoothingMode, this assumes both chart and its graphics exist.
	 */
	public boolean getTextSmooth()
	{
		return chart.getGraphics3D().getTextSmooth();
	}
	
	/**
	 * Needs a chart with graphics, or it throws.
	 */
	public void setTextSmooth(boolean value)
	{ 
		chart.getGraphics3D().setTextSmooth(value);
	}

	/**
	 * <p>Zooms the entire 3D chart in or out, as a percentage.</p>
	 *
	 * <p>If Zoom is 200, the 3D chart is twice the size. If Zoom is 50,
	 * it is half the size. Default value is 100.</p>
	 */
	public int getZoom()
	{
		return zoom;
	}

	public void setZoom(int value)
	{
		zoom = setIntegerProperty(zoom, value);
	}

	/**
	 * Perspective of the 3D chart when it is not orthogonal.
	 * 
	 * @see #setOrthogonal(boolean)
	 * @see #setOrthoAngle(int)
	 * @return int, the perspective of the 3D chart. Default value is 100.
	 */
	public int getPerspective()
	{
		return perspective;
	}

	public void setPerspective(int value)
	{
		perspective = setIntegerProperty(perspective, value);
	}

	/**
	 * <p>Sets the vanishing angle in degrees, of a 3D chart when Orthogonal
	 * is true.</p>
	 * 
	 * @see #getOrthogonal()
	 * @return int, the vanishing angle, in degrees, of a 3D chart when
	 * Orthogonal is true. Default is 45.
	 */
	public int getOrthoAngle()
	{
		return orthoAngle;
	}
	
	public void setOrthoAngle(int value)
	{
		orthoAngle = setIntegerProperty(orthoAngle, value);
	}

	/**
	 * <p>Sets the amount of 3D for the chart, as a percentage.</p>
	 *  
	 * @return int, the amount of 3D to use in the 3D chart as a percentage
	 * (%). Default is 15 (%).
	 */
	public int getChart3DPercent()
	{
		return chart3DPercent;
	}

	public void setChart3DPercent(int value)
	{
		chart3DPercent = setIntegerProperty(chart3DPercent, value);
	}

	public int getWidth3D()
	{
		return width3D;
	}

	public int getHeight3D()
	{
		return height3D;
	}

	/**
	 * horizOffset: The number of pixels that the 3D display is moved to the
	 * left/right in the chart window. Default is 0.
	 * 
	 * @see #getVertOffset()
	 */
	public int getHorizOffset()
	{
		return horizOffset;
	}

	public void setHorizOffset(int value)
	{
		horizOffset = setIntegerProperty(horizOffset, value);
	}

	/**
	 * The number of pixels that the 3D display is moved up/down in the
	 * chart window. Default is 0.
	 * 
	 * @see #getHorizOffset()
	 */
	public int getVertOffset()
	{
		return vertOffset;
	}

	public void setVertOffset(int value)
	{
		vertOffset = setIntegerProperty(vertOffset, value);
	}
	
	public boolean getView3D()
	{
		return view3D;
	}
	
	/**
	 * View3D property controls whether the chart is shown in 3D or not.<br>
	 * Set to true to show the chart in 3D, set to false to draw the chart 
	 * in 2D. A View3DEvent is broadcast to the chart.
	 */
	public void setView3D(boolean value)
	{
		view3D = setBooleanProperty(view3D, value);
		// The event is sent even when the value did not change, and this throws if the aspect has
		// no chart.
		chart.broadcastEvent(new View3DEvent());
	}

	/**
	   Defines if the text of the 3D chart is zoomed too.
	    @return Returns zoomText. Default is true.
	  */
	public boolean getZoomText() 
	{
		return zoomText;
	}
 
	public void setZoomText(boolean b) 
	{
		zoomText = setBooleanProperty(zoomText, b);
	}
	
    /**
     * Copies settings only; the owning chart and the transient 3D sizes stay as they were.
     */
    public void assign(Aspect a)
    {
		applyZOrder = a.applyZOrder;
		chart3DPercent = a.chart3DPercent;
		clipPoints = a.clipPoints;
		elevation = a.elevation;
		horizOffset = a.horizOffset;
		orthoAngle = a.orthoAngle;
		orthogonal = a.orthogonal;
		perspective = a.perspective;
		rotation = a.rotation;
		tilt = a.tilt;
		vertOffset = a.vertOffset;
		view3D = a.view3D;
		zoom = a.zoom;
		zoomText = a.zoomText;
    }
}
