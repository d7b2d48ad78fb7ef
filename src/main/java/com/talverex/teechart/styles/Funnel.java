package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.LegendTextStyle;

import java.awt.Point;
import java.util.Random;

/**
 * Creates a new "Funnel" chart series.
 * <p>A Funnel series chart can represent various conversion and reduction 
 * values in a simple and clear way.
 * The Funnel has the vertical axis (Y axis) turned off, using the space       
 * for the funnel slices.
 * </p><p>Although a Funnel is a XY series by nature, its X values are not
 * taken into account for the moment.
 * </p>
 * @see Series
 *
 */
public class Funnel extends Series {
	
	private Color aboveColor = Color.GREEN;
	private boolean autoUpdate = true;
	private Color belowColor = Color.RED;
	private double differenceLimit = 30;
	private ChartPen pen;
	private ChartPen linesPen;
	private ValueList opportunityValues;
	private boolean quotesSorted;
	private Color withinColor = Color.YELLOW;
	
	private transient int polygonSize;
	private transient Point[] polygonPoints = new Point[5];
	private transient Point[] rectPoints = new Point[4];
	private boolean valuesSorted;
	private double lastQuote;
	private double firstQuote;
	private double step;
	private transient double ratio;

	public Funnel(IBaseChart c) {
		super(c);

		opportunityValues=new ValueList(this, Language.getString("OpportunityValues"));
		opportunityValues.setOrder(ValueListOrder.NONE);
		
		vxValues.setOrder(ValueListOrder.NONE);
        setPercentFormat(Language.getString("FunnelPercent"));
        getQuoteValues().setOrder(ValueListOrder.DESCENDING);
        getYValues().name=Language.getString("QuoteValues");
		useSeriesColor=false;
	}
	
	public Funnel() {
		this(null);
	}

	@Override
	public int clicked(int x, int y) {

		int result=super.clicked(x, y);

		if (result==-1 && firstVisible>-1 && lastVisible>-1) {
	
			for (int t=firstVisible; t<=lastVisible; t++) {
				
				updatePolygon(t);

				if (Graphics3D.pointInPolygon(new Point(x,y), Graphics3D.sliceArray(polygonPoints, polygonSize)))
				{
					return t;
				}
			}
		}

		return result;
	}

	@Override
	protected Object readResolve() {
		
		// The transient arrays are not restored after deserialization, so they are recreated here
		// before updatePolygon fills them.
		polygonPoints=new Point[5];
		rectPoints=new Point[4];

		return super.readResolve();
	}
	
	private Color updatePolygon(int valueIndex) {
		
		// ratio is opportunity divided by quote, and a zero quote gives ratio 0. For example,
		// opportunity 30 with quote 60 gives ratio 0.5.
		if (getQuoteValues().getValue(valueIndex) == 0)
			ratio = 0;
		else
			ratio = opportunityValues.getValue(valueIndex)/getQuoteValues().getValue(valueIndex);
		
		// The entries are allocated lazily because readResolve and the field initializers only
		// create arrays of nulls.
		for (int i=0; i<rectPoints.length; i++)
			if (rectPoints[i]==null)
				rectPoints[i]=new Point();
		
		for (int i=0; i<polygonPoints.length; i++)
			if (polygonPoints[i]==null)
				polygonPoints[i]=new Point();

		// Each segment spans x from valueIndex-0.5 to valueIndex+0.5. Its top edge falls from
		// firstQuote by step per segment and its bottom edge rises by step, which forms the funnel
		// taper.
		rectPoints[0].x = calcXPosValue(valueIndex - 0.5);
		rectPoints[0].y = calcYPosValue(firstQuote - step*valueIndex);

		rectPoints[1].x = calcXPosValue(valueIndex + 0.5);
		rectPoints[1].y = calcYPosValue(firstQuote - step*(valueIndex + 1));

		rectPoints[2].x = rectPoints[1].x;
		rectPoints[2].y = calcYPosValue(step*(valueIndex + 1));

		rectPoints[3].x = rectPoints[0].x;
		rectPoints[3].y = calcYPosValue(step*valueIndex);

		// yPos is the fill level, which is the slice height scaled by ratio, measured from the
		// bottom edge. The branches below clip the filled polygon against the sloping top edge, so
		// the polygon has 4, 5 or 3 corners.
		int yPos = calcYPosValue((firstQuote - 2*step*valueIndex)*ratio + step*valueIndex);

		if (yPos <= rectPoints[0].y) {
			polygonSize = 4;
			polygonPoints[0]=rectPoints[0];
			polygonPoints[1]=rectPoints[1];
			polygonPoints[2]=rectPoints[2];
			polygonPoints[3]=rectPoints[3];
		}
		else if ((yPos > rectPoints[0].y) && (yPos <= rectPoints[1].y)) {

			polygonSize = 5;
			polygonPoints[0].x = rectPoints[0].x;
			polygonPoints[0].y = yPos;
			
			int xPos=calcXPosValue((firstQuote - 2*step*valueIndex)*(1-ratio)/(step)+valueIndex-0.5);
			
			// must not share the corner point that is reused below
			if (polygonPoints[1]==null || polygonPoints[1]==rectPoints[1])
				polygonPoints[1]=new Point(); 

			polygonPoints[1].x = xPos;
			polygonPoints[1].y = yPos;			

			polygonPoints[2] = rectPoints[1];
			polygonPoints[3] = rectPoints[2];
			polygonPoints[4] = rectPoints[3];
		}
		else if (yPos > rectPoints[2].y) {
			
			polygonSize = 3;
			
			// The 3-corner case may follow a branch that aliased polygonPoints to rectPoints. Here
			// polygonPoints[0] and [1] get their coordinates overwritten in place.
			for (int t=0; t<2; t++)
				if (polygonPoints[t]==null)
					polygonPoints[t]=new Point(); 

			polygonPoints[0].x = rectPoints[0].x;
			polygonPoints[0].y = yPos;

			int xPos=calcXPosValue((firstQuote - 2*step*valueIndex)*ratio/(step) + valueIndex - 0.5);
			
			polygonPoints[1].x = xPos;
			polygonPoints[1].y = yPos;
			polygonPoints[2] = rectPoints[3];
		}
		else 
		{       
			polygonSize = 4;

			polygonPoints[0].x = rectPoints[0].x;
			polygonPoints[0].y = yPos;
			polygonPoints[1].x = rectPoints[1].x;
			polygonPoints[1].y = yPos;
			polygonPoints[2] = rectPoints[2];
			polygonPoints[3] = rectPoints[3];
		}
		
		// The color bands are chosen like this. At or above 100% the segment uses the above color.
		// A shortfall of more than differenceLimit percent uses the below color, and anything else
		// uses the within color. For example, with ratio 0.65 and a limit of 30, the shortfall is
		// 35, which gives belowColor.
		if (ratio >= 1.0)
			return aboveColor;
		else if (100.0*(1.0-ratio) > differenceLimit)
			return belowColor;
		else
			return withinColor;
	}
	
	/**
	 * Color to use when the opportunity value reaches or exceeds
	 * the quote value.
	 */
	public Color getAboveColor() {
		return aboveColor;
	}

	public void setAboveColor(Color value) {
		aboveColor=setColorProperty(aboveColor, value);
	}
	
	/**
	 * Color to use when the selected value is within the "difference limit"
	 * value.
	 */
	public Color getWithinColor() {
		return withinColor;
	}

	public void setWithinColor(Color value) {
		withinColor=setColorProperty(withinColor, value);
	}

	/**
	 * Color to use when the selected value is below the "difference limit"
	 * value.
	 */
	public Color getBelowColor() {
		return belowColor;
	}

	public void setBelowColor(Color value) {
		belowColor=setColorProperty(belowColor, value);
	}

	/**
	 * Outline Pen to draw the funnel rectangle
	 */
	public ChartPen getPen() {
		if (pen==null)
			pen=new ChartPen(chart, Color.BLACK);
		
		return pen;
	}
	
	/**
	 * Pen for the vertical lines separating the segments
	 */
	public ChartPen getLinesPen() {
		if (linesPen==null)
			linesPen=new ChartPen(chart, Color.BLACK);
		
		return linesPen;
	}

	/**
	 * Brush used to fill the segments
	 */
	public ChartBrush getBrush()
	{
		return bBrush;
	}
	
	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		
		if (linesPen!=null)
			linesPen.setChart(chart);
		
		if (pen!=null)
			pen.setChart(chart);
	}
	
	@Override
	public String getMarkText(int valueIndex) {
		
		// A zero quote here divides by zero, producing Infinity or NaN in the text.
		return percentDecimal.format(100.0*opportunityValues.getValue(valueIndex)/getQuoteValues().getValue(valueIndex));
	}

	@Override
	public void doBeforeDrawChart() {
		super.doBeforeDrawChart();

		if (getVisible() && getVertAxis()!=null)
			 getVertAxis().setVisible(false);
	}
	
	/**
	 * The legend always shows the three color bands (above, within and below) rather than one
	 * entry per point.
	 */
	@Override
	public int getCountLegendItems() {
		return 3;
	}
	
	/**
	 * Returns the legend color according to the quote values.
	 */
	@Override
	public Color legendItemColor(int valueIndex) {
		
		switch (valueIndex)
		{
			case 0: return aboveColor;
			case 1: return withinColor;
			default: return belowColor;
		}
	}
	
	@Override
	public String getLegendString(int legendIndex, LegendTextStyle textStyle) {
		
		switch (legendIndex) {
			case 0: return Language.getString("FunnelExceed");
			case 1: return percentDecimal.format(getDifferenceLimit()) + Language.getString("FunnelWithin");
		}
		
		return percentDecimal.format(getDifferenceLimit()) + Language.getString("FunnelBelow");
	}
	
	public int add(double opportunity, double quote, String label, Color color, boolean autoUpdate) {
		
		// The opportunity is staged in the secondary list's tempValue before add, so the base add
		// stores it alongside the quote.
		opportunityValues.tempValue=opportunity;
		
		int result=add(quote, label, color);
		
		// Unless quotesSorted is set, every insert re-sorts the Y (quote) values descending and
		// renumbers X as 0..n-1.
		if (!quotesSorted) {
			getYValues().sort();
			getXValues().fillSequence();
			valuesSorted=true;
		}
		
		if (autoUpdate)
			reCalc();
		
		return result;
	}

	@Override
	protected void addSampleValues(int max) {

		Random r = new Random();
		
		for (int t=0; t<max; t++)
			add(2.3*max*(t+1),(2.3-2*r.nextDouble())*max*(t+2),
					Language.getString("FunnelSegment")+Double.toString(t+1), 
					Color.EMPTY,true);
		
		reCalc();
	}

	@Override
	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {
		
		pos.leftTop.x=calcXPosValue(valueIndex)-(pos.width/2);
		pos.leftTop.y=calcYPosValue(firstQuote*0.5)-(pos.height/2);
		
		super.drawMark(valueIndex, st, pos);
	}
	
	public ValueList getQuoteValues() {
		return mandatory; 
	}

	/**
	 * Minimum percent difference allowed between the Quote
	 * and Opportunity values. If the value found is within the percent
	 * will be colored as Within
	 */
	public double getDifferenceLimit() {
		return differenceLimit;
	}
	
	public void setDifferenceLimit(double value) {
		differenceLimit=value;
		
		if (autoUpdate)
			reCalc();
		
		invalidate();
	}	

	@Override
	public double getMinYValue() {
		return 0;
	}

	@Override
	public double getMaxXValue() {
		// The X range is widened by half a unit on each side so the first and last segments are
		// fully visible.
		return (double)getCount() - 0.5;
	}

	@Override
	public double getMinXValue() {
		return -0.5;
	}
	
	@Override
	public void drawValue(int valueIndex) {
		
		IGraphics3D g=chart.getGraphics3D();
		g.setBrush(getBrush());
		g.getBrush().setColor(updatePolygon(valueIndex));
		g.getBrush().setVisible(true);

		Point[] v=polygonPoints;

		// Poly 3D:
		if (chart.getAspect().getView3D())
		{
			g.polygon(getStartZ(), Graphics3D.sliceArray(v, polygonSize));
		}
		else
		{
			// trimmed points array to correct size:
			g.polygon(Graphics3D.sliceArray(v, polygonSize));
		}
	}
	
	/**
	 * Indicates if the quotes are sorted in descending order
	 * in the series <b>Y</b> values.
	 * If so, these quote values are not sorted each time a point
	 * value is added or modified.
	 */
	public boolean getQuotesSorted() {
		return quotesSorted;
	}
	
	public void setQuotesSorted(boolean value) {
		quotesSorted=value;
		valuesSorted=quotesSorted;
	}
	
	/**
	 * A secondary list of point values that contains the opportunity values
	 * for each entry.
	 * For each position in this list, the corresponding <b>Y</b> value
	 * is the quote value.
	 */
	public void setOpportunityValues(ValueList value) {
		opportunityValues = value;
	}

	public ValueList getOpportunityValues() {
		return opportunityValues; 
	}	

	/**
	 * If <b>true</b>, the series is recalculated when the auto update
	 * or difference limit settings change.
	 */
	public boolean getAutoUpdate() {
		return autoUpdate;
	}
	
	public void setAutoUpdate(boolean value) {
		autoUpdate = value;

		if (autoUpdate)
			reCalc();
	}	

	public void reCalc() {
		
		if (!valuesSorted)
		{	
			getQuoteValues().sort();
			vxValues.fillSequence();
			valuesSorted = true;
		}

		if (getCount() > 0) {

			firstQuote = getQuoteValues().getFirst();
			lastQuote = getQuoteValues().getLast();
			// step is half the quote range divided by the segment count. For example, firstQuote
			// 100, lastQuote 20 and 4 segments give step 10.
			step = 0.5*(firstQuote-lastQuote) / (double)getCount();	
			
		}
	}

	/**
	 * Adds a new segment with an opportunity and a quote value,
	 * a label and a color.
	 * <br>If the <i>quotesSorted</i> property is <b>True</b>, values
	 * are not sorted after insertion.
	 */
	public int addSegment(double opportunity, double quote, String label, Color color) {

		opportunityValues.tempValue = opportunity;		

		int result=add(quote, label, color);
		
		if (!quotesSorted)
		{
			getYValues().sort();
			getXValues().fillSequence();
			valuesSorted=true;
		}
		
		return result;
	}

	@Override
	protected void draw() {
		super.draw();

		IGraphics3D g=chart.getGraphics3D();
		g.setPen(getPen());
		g.getBrush().setVisible(false);

		// The funnel outline is drawn after the segments, from the top-left at firstQuote to the
		// right side at the mid quotes and down to 0.
		rectPoints[0].x = calcXPosValue(-0.5);
		rectPoints[0].y = calcYPosValue(firstQuote);
		rectPoints[1].x = calcXPosValue(getCount()-0.5);
		rectPoints[1].y = calcYPosValue((firstQuote + lastQuote)*0.5);
		rectPoints[2].x = rectPoints[1].x;
		rectPoints[2].y = calcYPosValue((firstQuote - lastQuote)*0.5);
		rectPoints[3].x = rectPoints[0].x; 
		rectPoints[3].y = calcYPosValue(0);

		g.polygon(getStartZ(), rectPoints);

		if (linesPen != null && linesPen.getVisible()) {
			g.setPen(linesPen);
			// Separators are drawn only between visible segments, so there is one fewer than the
			// visible count.
			for (int t=firstVisible; t<lastVisible; t++)
				g.verticalLine( calcXPosValue(t + 0.5),
						calcYPosValue(firstQuote - step*(t+1)),
						calcYPosValue(step*(t+1)),
						getStartZ());
		}		
	}

	@Override
	public String getDescription() {
		return Language.getString("FunnelSeries");
	}	
}
