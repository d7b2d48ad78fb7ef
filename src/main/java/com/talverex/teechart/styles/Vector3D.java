/*
 * Draws each point as a 3D line segment from its start, taken from the base series x, y and z
 * lists, to an end point held in three extra value lists, with optional arrow heads at either end.
 * The six-argument add methods put the end coordinates into each end list's tempValue and then
 * call the base add, so the end values must be set before that call. drawValue projects both ends
 * to the screen and stores the point color and the segment's sine and cosine in fields, and
 * drawArrow then reads those fields. The min and max overrides widen each axis range to cover the
 * end values too.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Vector3D extends Custom3DPalette {
	private int arrowHeight=4;
	private int arrowWidth=4;

	private ChartPen startArrow;
	private ChartPen endArrow;

	/**
	 * Because the series is passed in, each ValueList constructor calls valuesListAdd on it, so
	 * these end lists are registered with the series while it is still being constructed.
	 */
	private ValueList endXValues=new ValueList((ISeries)this,"EndXValues");
	private ValueList endYValues=new ValueList((ISeries)this,"EndYValues");
	private ValueList endZValues=new ValueList((ISeries)this,"EndZValues");

	public Vector3D() {
		this((IBaseChart)null);
	}

	public Vector3D(IBaseChart c) {
		super(c);
	}	

	public int getArrowHeight()  {
		return arrowHeight;
	}

	public void setArrowHeight(int Value) {
		arrowHeight=setIntegerProperty(arrowHeight,Value);
	}

	public int getArrowWidth() {
		return arrowWidth;
	}

	public void setArrowWidth(int Value) {
		arrowWidth=setIntegerProperty(arrowWidth,Value);
	}

	public ValueList getEndXValues() {
		return endXValues;
	}

	public ValueList getEndYValues() {
		return endYValues;
	}
	public ValueList getEndZValues() {
		return endZValues;
	}

	public ChartPen getEndArrow() {
		if (endArrow==null) {
			endArrow=new ChartPen(chart,true);
		}
		return endArrow;
	} 

	public ChartPen getStartArrow() {
		if (startArrow==null) {
			startArrow=new ChartPen(chart,false);
		}
		return startArrow;
	}	
	
	/**
	 * The angle r advances by 8π/NumValues per point, so the sample sweeps four full turns; a1
	 * counts 0, 1, 2 and serves as the start y and as an offset for x and the end values. For the
	 * default 250 points, a3 is about 0.1005 and a2 is 150.
	 */
	protected void addSampleValues(int NumValues) {
		double a1,a2,a4;
		double tmpX;
		double r=0;
		int t;
		double a3;

		r=0;
		a1=0;
		a2=(NumValues*0.6);
		a3=8 * Math.PI / NumValues;

		for (t=1;t<=NumValues;t++) {
			tmpX=a1+Math.sin(r);
			a4=Math.cos(r);
			add(tmpX,
					a1,
					a4,

					tmpX+Math.sin(r),
					a1+a2*Math.cos(r)*Math.sin(r),
					a4+Math.cos(r)*a1
					);
			a1++;
			r+=a3;
		}
	}

	/**
	 * The end coordinates go into tempValue first, because the base add stores the new point in
	 * every registered list, including the three end lists.
	 */
	public int add(double x,double y,double z,double xe,double ye,double ze) {
		getEndXValues().tempValue=xe;
		getEndYValues().tempValue=ye;
		getEndZValues().tempValue=ze;
		return add(x,y,z);
	}
	
	public int add(double x,double y,double z,double xe,double ye,double ze,String aLabel,Color aColor) {
		getEndXValues().tempValue=xe;
		getEndYValues().tempValue=ye;
		getEndZValues().tempValue=ze;
		return add(x,y,z,aLabel,aColor);
	}	

	// Draw an arrow head at the given point
	private void drawArrow(ChartPen pen, Point point, int iZ) {
		// The head is two strokes that meet at the tip, with each wing offset by arrowWidth back
		// along the segment and arrowHeight to one side, rotated by the stored angle. With angle 0
		// and the default 4 by 4, the wings sit at (-4,-4) and (-4,+4) from the tip.
		IGraphics3D g3d=chart.getGraphics3D();
		//check if empty to use series color (not style)
		if (pen.getColor()==Color.EMPTY) {
			g3d.getPen().assign(pen,valueColor);
		}else 
			g3d.getPen().assign(pen);
		g3d.moveTo(point.x + MathUtils.round(-arrowWidth*cosAngle-arrowHeight*sinAngle),
				point.y + MathUtils.round(arrowWidth*sinAngle-arrowHeight*cosAngle)
				);
		g3d.lineTo(point);
		g3d.lineTo(point.x + MathUtils.round(-arrowWidth*cosAngle+arrowHeight*sinAngle),
				point.y + MathUtils.round(arrowWidth*sinAngle+arrowHeight*cosAngle));
	}

	private transient Color valueColor;
	private transient double sinAngle,cosAngle;	
	
	public void drawValue(int valueIndex) {
		Point pos2=new Point();
		Point pos1=new Point();

		Point ppos1;
		Point ppos2;
		int iZ,aZ;
		double TheAngle;
		IGraphics3D g3d=chart.getGraphics3D();

		valueColor=getValueColor(valueIndex);
		// A BLACK series pen is treated as the default, so the line is drawn in the point's color
		// instead.
		if (getPen().getColor()==Color.BLACK) {
			g3d.getPen().assign(getPen(),valueColor);
		}else g3d.getPen().assign(getPen());

		iZ=calcZPos(valueIndex);
		pos1.x=calcXPos(valueIndex);
		pos1.y=calcYPos(valueIndex);
		g3d.moveTo(pos1,iZ);
		pos2.x=calcXPosValue(endXValues.value[valueIndex]);
		pos2.y=calcYPosValue(endYValues.value[valueIndex]);
		// The end z goes through the depth axis, while the end x and y go through the series' own
		// axes.
		aZ=chart.getAxes().getDepth().calcYPosValue(endZValues.value[valueIndex]);

		if (getPen().getVisible()) {
			g3d.lineTo(pos2.x,pos2.y,aZ);	
		}
		
		if ((getStartArrow().getVisible())||(getEndArrow().getVisible())) {
			// Both ends are projected to 2D so the arrow angle matches the slope shown on screen.
			ppos1=g3d.calc3DPoint(pos1.x,pos1.y,iZ);
			pos1.x=ppos1.x;
			pos1.y=ppos1.y;
			ppos2=g3d.calc3DPoint(pos2.x,pos2.y,aZ);
			pos2.x=ppos2.x;
			pos2.y=ppos2.y;
			// The y difference is reversed because screen y grows downward. An end 10 pixels right
			// of and 10 pixels above the start gives 45 degrees.
			TheAngle=MathUtils.atan2(pos1.y-pos2.y,pos2.x-pos1.x);
			sinAngle=Math.sin(TheAngle);
			cosAngle=Math.cos(TheAngle);
			if (getStartArrow().getVisible()) {
				drawArrow(getStartArrow(),pos1,iZ);
			}
			if (getEndArrow().getVisible()) {
				drawArrow(getEndArrow(),pos2,aZ);
			}
		}
	}

	// Return True if Series can be used with Source
	public boolean isValidSourceOf(ISeries anotherSeries) {
		return(anotherSeries instanceof Vector3D);
	}

	protected int numSampleValues() {
		return 250;
	}

	public double getMaxXValue() {
		return Math.max(super.getMaxXValue(),endXValues.getMaximum());
	}
	public double getMinXValue() {
		return Math.min(super.getMinXValue(),endXValues.getMinimum());
	}

	public double getMaxYValue() {
		return Math.max(super.getMaxYValue(),endYValues.getMaximum());
	}
	public double getMinYValue() {
		return Math.min(super.getMinYValue(),endYValues.getMinimum());
	}
	/**
	 * A point's y extent covers both its start y and its end y.
	 */
	public double pointMinMax(int valueIndex, boolean isMin) {
		double y = super.pointMinMax(valueIndex, isMin), end = endYValues.value[valueIndex];
		return isMin ? Math.min(y, end) : Math.max(y, end);
	}


	public double getMaxZValue() {
		return Math.max(super.getMaxZValue(),endZValues.getMaximum());
	}
	public double getMinZValue() {
		return Math.min(super.getMinZValue(),endZValues.getMinimum());
	}

	public String getDescription() {
		return Language.getString("GalleryVector3D");
	}

}
