/*
 * Draws a box-and-whisker plot from one list of sample values, with the box spanning the first to
 * third quartile at a fixed position on the other axis. Before each drawing pass,
 * doBeforeDrawValues calls reconstructFromData, which fills the median, quartile, fence and
 * adjacent-point fields; when custom values are enabled, whatever was set through the setters is
 * used instead. drawValue then uses the fences to draw each sample as no marker, a mild outlier or
 * an extreme outlier. draw adds the box, the median line and two whiskers. iVertical chooses which
 * screen axis carries the values.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.misc.MathUtils;

import java.util.Random;

/**
 * Derived statistics are plain fields shared between reconstructFromData, drawValue and draw, so
 * they are valid only after the pre-draw step or after explicit setting.
 */
public class CustomBox extends Points {  
	protected double dPosition;
	protected boolean iVertical=true;
	private SeriesPointer extrOut;
	private ChartPen medianPen;
	private SeriesPointer mildOut;
	/**
	 * Whisker multiplier: inner fences sit iFactor times the interquartile range beyond the
	 * quartiles, and outer fences sit twice that.
	 */
	private double iFactor=1.5;
	private ChartPen whiskerPen;
	private boolean bUseCustomValues=false;
	private double median;
	private double quartile1;
	private double quartile3;
	private double innerFence1;
	private double innerFence3;
	private double outerFence1;
	private double outerFence3;
	private double adjacentPoint1;
	private double adjacentPoint3;
	
	public CustomBox() {
		this(null);
	}
		
	public CustomBox(IBaseChart chart) {
		super(chart);
		
		allowSinglePoint=false;
		calcVisiblePoints=false;
		
		vxValues.name="";
		vyValues.name="Samples";

		marks.setDefaultVisible(false);
		marks.getCallout().setDefaultLength(0);

		getPointer().setDraw3D(false);
		getPointer().getPen().setWidth(1);
		getPointer().setVertSize(15);
		getPointer().setHorizSize(15);
		getPointer().getBrush().setColor(Color.WHITE);

		// Both outlier pointers start with an EMPTY brush, so drawValue paints them in each
		// point's own series color until a brush color is set.
		mildOut=new SeriesPointer(this.chart,this);
		mildOut.getBrush().setColor(Color.EMPTY);
		mildOut.setStyle(PointerStyle.CIRCLE);
		
		extrOut=new SeriesPointer(this.chart,this);
		getExtrOut().getBrush().setColor(Color.EMPTY);
		getExtrOut().setStyle(PointerStyle.STAR);  
	}
	
	// Copies the contents of "source" to this series.
	public void assign(Series source) {
		// Only the box settings are copied; the computed statistics are not, and the base copy
		// still runs for any source type.
		if (source instanceof CustomBox) {
			final CustomBox s=(CustomBox)source;

			extrOut.assign(s.extrOut);
			mildOut.assign(s.mildOut);
			getMedianPen().assign(s.getMedianPen());
			getWhiskerPen().assign(s.getWhiskerPen());
			dPosition=s.dPosition;
			iFactor=s.iFactor;
			bUseCustomValues=s.bUseCustomValues;
		}

		super.assign(source);
	}
	
	// Indicates the whisker extension of the box. By default it's 1.5
	public double getWhiskerLength() {
		return iFactor;
	}
       
	public void setWhiskerLength(double value) {
		// The two-sided fence range depends on this factor, so changing it moves which samples are
		// drawn as outliers on the next draw.
		iFactor=setDoubleProperty(iFactor, value);
	}

	public SeriesPointer getBox() {
		return getPointer();
	}
	
	// Gets the values that hold the corresponding sample data.
	public ValueList getSampleValues() {
		return mandatory;
	}
	
	// Indicates the position where the box extreme items are drawn.
	public double getPosition() {
		return dPosition;
	}
	
	public void setPosition(double value) {
		dPosition=setDoubleProperty(dPosition, value);
	}
	
	public ChartPen getWhiskerPen() {
		// Created lazily on first access, so assign and setChart always work on an existing pen.
		if (this.whiskerPen==null)
			this.whiskerPen=new ChartPen(this.chart,Color.BLACK);
		return whiskerPen;
	}
	
	// Container of the pen used to draw the median or middle line of the typical boxplot.
	public ChartPen getMedianPen() {
		if (this.medianPen==null) {
			this.medianPen=new ChartPen(this.chart,Color.BLACK);
			this.medianPen.setStyle(DashStyle.DOT);
		}
		return medianPen;
	}
	
	private double percentile(ValueList data, double per) {
		int t=data.getCount();
		// Uses the (n+1)·p position with linear interpolation; for 10 samples and p=0.25, k=2.75,
		// j=2, u=0.75, giving 0.25·v[1]+0.75·v[2].
		double k=per*(t+1);
		double u = k != 0 ? k-MathUtils.trunc(k):0;
		int j = k != 0 ? (int)MathUtils.trunc(k) : 0;

		return interpolate(data, t, j, u);
	}
	
	private double interpolate(ValueList data, int t, int j, double u) {
		// Positions before the first sample or past the last clamp to that end value, so small
		// sample counts still return a member of the data.
		if (j<1)
			return data.getValue(0);
		else if (j>(t-1))
			return data.getValue(t-1);
		else
			return (1-u)*data.getValue(j-1)+u*data.getValue(j);
	}
	
	// Assigns drawings values for the items in case the application uses sample data.
	public void reconstructFromData() {
		double h, iqr;
				
		// All statistics are read by index, so they match the usual definitions only if the
		// samples are in ascending order.
		int nsamples = getSampleValues().count;
		
		if(nsamples > 0) {
			h = 1 / (double)nsamples;

			// Median by position: 4 samples give k=2 and 0.5·(v[1]+v[2]); 5 samples give v[2].
			int k = nsamples / 2;
			if (nsamples % 2 == 0)
				median = 0.5 * (getSampleValues().value[k - 1] + getSampleValues().value[k]);
			else
				median = getSampleValues().value[k];

			// With a single sample the quartiles collapse onto it, so iqr is 0 and every fence
			// equals that sample.
			if(nsamples > 1) {
				quartile1 = percentile(getSampleValues(), 0.25);
				quartile3 = percentile(getSampleValues(), 0.75);
			} else {
				quartile1 = getSampleValues().value[0];
				quartile3 = getSampleValues().value[0];
			}

			iqr = quartile3 - quartile1;
			innerFence1 = quartile1 - iFactor * iqr;
			innerFence3 = quartile3 + iFactor * iqr;
			
			// Lower adjacent point is the first sample in the lower half at or above innerFence1;
			// if none qualifies, j stays 0 and the first sample is used.
			int j = 0;
			for (int i = 0; i < k; i++) {
				if (innerFence1 <= getSampleValues().value[i])
				{
					j = i;
					break;
				}
			}
			
			adjacentPoint1 = getSampleValues().value[j];
			// Starting at nsamples means that if no upper-half sample reaches innerFence3, the
			// last sample becomes the upper adjacent point.
			j = nsamples; 
			
			for (int i = k; i < nsamples; i++) {
				if (innerFence3 <= getSampleValues().value[i]){
					j = i;
					break;
				}
			}

			// j is the first sample at or past the fence, so the one before it is the largest
			// sample inside; with one sample j ends at 0 and the previous value is kept.
			if (j > 0)
				adjacentPoint3 = getSampleValues().value[j - 1];
			outerFence1  = quartile1  - ((2 * iFactor) * iqr);
			outerFence3 = quartile3 + ((2 * iFactor) * iqr);
		}
				
	}

	public void doBeforeDrawValues() {
		super.doBeforeDrawValues();

		if (!bUseCustomValues)
			reconstructFromData();
	}
	
	// Draws a single point or data element using the specified color.
	public void drawValue(int valueIndex) {
		SeriesPointer p =null;
		double v = getSampleValues().value[valueIndex];
		
		// Both range tests are inclusive, so a value exactly on an inner fence counts as inside.
		// With q1=10, q3=20 and factor 1.5, the inner fences are -5..35 and the outer fences
		// -20..50, so 40 is mild and 60 is extreme.
		if (v >= innerFence1 && v <= innerFence3) {
			p = null;
		} else {
			if ((v >= innerFence3 && v <= outerFence3) || 
					(v <= innerFence1 && v >= outerFence1)) 
				p = getMildOut();
			else 
				p = getExtrOut();
		}
				
		if (p != null)
			if (p.getVisible()) {
				Color c = Color.EMPTY;
				if (p.getBrush().getColor() == Color.EMPTY)
					c = getValueColor(valueIndex);
				else
					c = p.getBrush().getColor();

				p.prepareCanvas(chart.getGraphics3D(),c);

				// Outliers sit in the box's column: dPosition gives the cross-axis coordinate and
				// the sample gives the value-axis coordinate.
				if (iVertical) 
					p.draw(calcXPosValue(dPosition),calcYPos(valueIndex),c);
				else
					p.draw(calcXPos(valueIndex),calcYPosValue(dPosition),c); 
			}
	}
	
	protected void addSampleValues(int numValues) {
		Random tmpRandom;
		int tmpDiff;
		int value;
		tmpRandom=new Random();
		// nextInt(10) yields 0..9, so the spread is 3..12 times one more than the series count.
		// The values added are ascending, as reconstructFromData needs; with 10 values and spread
		// 12, the list is -12, 2, 3, 4, 6, 7, 8, 9, 24.
		tmpDiff=(chart.getSeriesCount()+1)*(3+tmpRandom.nextInt(10));
		value=-tmpDiff;
		add(value);

		for (int t=2; t<numValues-1; t++) {
			value=t*tmpDiff/numValues;
			add(value);
		}
		
		value=2*tmpDiff;
		add(value);
	}

	private void initGallery() {
		// Each box is placed at its series index plus one so gallery boxes stand side by side, and
		// later series get more samples.
		dPosition=chart.getSeriesIndexOf(this)+1;
		getPointer().setHorizSize(12);
		getMildOut().setHorizSize(3);
		getExtrOut().setVertSize(3); 
		fillSampleValues(MathUtils.round(10*dPosition));
	}
	
	public void prepareForGallery(boolean IsEnabled) {	
		super.prepareForGallery(IsEnabled);

		// Every CustomBox on the chart is re-initialized, not only this one, so their positions
		// stay consistent with each other.
		for (int i=0; i<this.chart.getSeriesCount(); i++) {
			Series s=chart.getSeries(i);

			if (s instanceof CustomBox)
				((CustomBox)s).initGallery();
		}
	}
	
	protected void drawMark(int valueIndex, String str, SeriesMarksPosition aPosition) {
		if (iVertical) {
			// Marks are snapped onto the box column and centered on it, so they line up with the
			// box instead of the point's own cross-axis position.
			aPosition.arrowTo.x=calcXPosValue(dPosition);
			aPosition.arrowFrom.x=aPosition.arrowTo.x;
			aPosition.leftTop.x=aPosition.arrowTo.x-aPosition.width/2;
		} else {
			aPosition.arrowTo.y=calcYPosValue(dPosition);
			aPosition.arrowFrom.y=aPosition.arrowTo.y;
			aPosition.leftTop.y=aPosition.arrowTo.y-aPosition.height/2;
		}

		super.drawMark(valueIndex, str, aPosition);
	}

	private int screenPos(double value) {
		return iVertical ? calcYPosValue(value) : calcXPosValue(value);
	}
	
	private void drawWhisker(double value, int position, int z, int tmpSize, int tmid) {
		// Draws the stem from the quartile edge to the adjacent point, then a cap of ±tmpSize
		// across it at the adjacent point; in 3D, z places both lines at that depth.
		int pos=screenPos(value);

		final IGraphics3D g3d=this.chart.getGraphics3D();

		if (this.chart.getAspect().getView3D())
			if (iVertical) {
				g3d.verticalLine(tmid, position, pos, z);
				g3d.horizontalLine(tmid-tmpSize, tmid+tmpSize, pos, z);
			}
			else {
				g3d.horizontalLine(position, pos, tmid, z);
				g3d.verticalLine(pos, tmid-tmpSize, tmid+tmpSize, z);
			}
		else
			if (iVertical) {
				g3d.verticalLine(tmid, position, pos);
				g3d.horizontalLine(tmid-tmpSize, tmid+tmpSize, pos);
			}
			else {
				g3d.horizontalLine(position, pos, tmid);
				g3d.verticalLine(pos, tmid-tmpSize, tmid+tmpSize);
			}
	}

	protected void draw() {
		super.draw();

		final IGraphics3D g3d=this.chart.getGraphics3D();

		int tmpSize, mid2, mid1, tmin, tmax, whisker1, whisker3;

		tmpSize=getPointer().getHorizSize();

		// mid1/mid2 are horizontal screen bounds, tmin/tmax vertical ones.
		// Whiskers start at the quartile edges taken before any axis inversion.
		if (iVertical) {
			mid1=calcXPosValue(dPosition)-tmpSize;
			mid2=calcXPosValue(dPosition)+tmpSize;
			tmin=calcYPosValue(quartile3);
			tmax=calcYPosValue(quartile1);
			whisker1=tmax;
			whisker3=tmin;
		} else {
			tmin=calcYPosValue(dPosition)-tmpSize;
			tmax=calcYPosValue(dPosition)+tmpSize;
			mid2=calcXPosValue(quartile3);
			mid1=calcXPosValue(quartile1);
			whisker1=mid1;
			whisker3=mid2;
		}

		if (getHorizAxis().getInverted()) {
			int d=mid1;
			mid1=mid2;
			mid2=d;
		}

		if (getVertAxis().getInverted()) {
			int d=tmin;
			tmin=tmax;
			tmax=d;
		}

		if (getPointer().getVisible()) {
			// The box is drawn from its center point with half-width and half-height, hence the -1
			// insets and halved spans.
			getPointer().prepareCanvas(g3d, getPointer().getBrush().getColor());

			if (iVertical)
				getPointer().draw(g3d, this.chart.getAspect().getView3D(),
						mid1+tmpSize-1, tmin+(tmax-tmin)/2,
						getPointer().getHorizSize()-1, (tmax-tmin)/2-1,
						getPointer().getBrush().getColor(),
						getPointer().getStyle());
			else
				getPointer().draw(g3d, this.chart.getAspect().getView3D(),
						mid1+(mid2-mid1)/2, tmin+tmpSize-1,
						(mid2-mid1)/2-1, getPointer().getVertSize()-1,
						getPointer().getBrush().getColor(),
						getPointer().getStyle());
		}

		if (getMedianPen().getVisible()) {
			g3d.setPen(medianPen);
			g3d.getBrush().setVisible(false);

			// tmpSize is reused here as the median's screen coordinate.
			tmpSize=screenPos(median);

			if (iVertical) {
				if (this.chart.getAspect().getView3D())
					g3d.horizontalLine(mid1, mid2, tmpSize, getStartZ());
				else
					g3d.horizontalLine(mid1, mid2, tmpSize);
			}
			else {
				if (this.chart.getAspect().getView3D())
					g3d.verticalLine(tmpSize, tmin, tmax, getStartZ());
				else
					g3d.verticalLine(tmpSize, tmin, tmax);
			}
		}

		if (getWhiskerPen().getVisible()) {
			// Whiskers go at the box's middle depth when the box is drawn in 3D, otherwise at its
			// front.
			if (getPointer().getVisible() && getPointer().getDraw3D())
				tmpSize=getMiddleZ();
			else
				tmpSize=getStartZ();

			g3d.setPen(whiskerPen);

			// mid1 is reused as the center line of the box across the value axis, which both
			// whisker stems and caps use.
			if (iVertical)
				mid1=(mid1+mid2)/2;
			else
				mid1=(tmin+tmax)/2;

			drawWhisker(adjacentPoint1,whisker1, tmpSize, getPointer().getHorizSize(),mid1);  
			drawWhisker(adjacentPoint3,whisker3, tmpSize,getPointer().getHorizSize(),mid1);
		}
	}
	
	public void setChart(IBaseChart astyleControl) {
		// The outlier pointers and the pens are propagated to the new chart too, so all parts of
		// the box draw on the same chart.
		super.setChart(astyleControl);
		getExtrOut().setChart(astyleControl);
		getMildOut().setChart(astyleControl);
		getMedianPen().setChart(astyleControl);
		getWhiskerPen().setChart(astyleControl);
	}
	
	public double getAdjacentPoint1() {
		return adjacentPoint1;
	}
	
	public void setAdjacentPoint1(double value) {
		adjacentPoint1=setDoubleProperty(adjacentPoint1,value);
	}
	
	public double getAdjacentPoint3() {
		return adjacentPoint3;
	}
	
	public void setAdjacentPoint3(double value) {
		adjacentPoint3=setDoubleProperty(adjacentPoint3,value);
	}
	
	public double getOuterFence3() {
		return outerFence3;
	}

	public void setOuterFence3(double value) {
		outerFence3=setDoubleProperty(outerFence3,value);
	}

	public double getOuterFence1() {
		return outerFence1;
	}

	public void setOuterFence1(double value) {
		outerFence1=setDoubleProperty(outerFence1,value);
	}

	public double getInnerFence1() {
		return innerFence1;
	}

	public void setInnerFence1(double value) {
		innerFence1=setDoubleProperty(innerFence1,value);
	}

	public double getInnerFence3() {
		return innerFence3;
	}

	public void setInnerFence3(double value) {
		innerFence3=setDoubleProperty(innerFence3,value);
	}

	public double getQuartile1() {
		return quartile1;
	}

	public void setQuartile1(double value) {
		quartile1=setDoubleProperty(quartile1,value);
	}

	public double getQuartile3() {
		return quartile3;
	}

	public void setQuartile3(double value) {
		quartile3=setDoubleProperty(quartile3,value);
	}

	public double getMedian() {
		return median;
	}

	public void setMedian(double value) {
		median=setDoubleProperty(median,value);
	}

	// If the bUseCustomValues property is set to true, you should associate your own values for 
	// the box items, otherwise this property should be false and the application has to set 
	// Samples using the traditional routines.
	public boolean getUseCustomValues() {
		return bUseCustomValues;
	}

	public void setUseCustomValues(boolean value) {
		// When true, doBeforeDrawValues skips recomputation and the values given through the
		// setters below drive all drawing.
		bUseCustomValues=setBooleanProperty(bUseCustomValues,value);
	}

	// Style of pointer used to draw mild outliers.
	public SeriesPointer getMildOut() {
		return mildOut;
	}

	// Style of pointer used to draw point that lies outside of the outer fence.
	public SeriesPointer getExtrOut() {
		return extrOut;
	}    	
}
