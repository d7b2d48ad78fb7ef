package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

/**
 * Gantt series creates an horizontal bar chart with a line
 * connecting each bar to its "next task".
 * <br><br>
 * By default, the series has two X ValueList sources, <i>XValues</i> and <i>EndValues</i> 
 * that the Gantt bar <b>start</b> and <b>end</b> dates.
 * <br>
 * Another ValueList source, <i>NextTasks</i>, contains the index of the next bar to
 * which connect. <br>
 * Gantt implements <b>Horizontal orientation only</b>.
 * <br><br>
 * @see Series
 */
public class Gantt extends Points {
	
	private static final int SAMPLE_KINDS=10;
	private ValueList endValues;
	private ValueList nextTasks;

	public Gantt() {
		this(null);
	}
	
	public Gantt(IBaseChart c) {
		super(c);
		
		setHorizontal();
        calcVisiblePoints=false;
        
        vxValues.name = Language.getString("ValuesGanttStart");
        vxValues.setDateTime(true);
        vxValues.setOrder(ValueListOrder.NONE);
        
        bColorEach=true;
        
		getLinePen().setColor(Color.BLACK);
		
        endValues = new ValueList(this, Language.getString("ValuesGanttEnd"));
        endValues.setDateTime(true);
        
        nextTasks = new ValueList(this, Language.getString("ValuesGanttNextTask"));
        
        point.setStyle(PointerStyle.RECTANGLE);
	}

	/**
	 * Start dates of each Gantt bar.
	 * Same as <i>XValues</i>.
	 */
	public ValueList getStartValues() {
		return vxValues;
	}
	
	/** 
	 * End dates of each Gantt bar.
	 */
	public ValueList getEndValues() {
		return endValues; 
	}	

	/** 
	 * Index of the next Gantt bar that is connected.
	 * If the <i>NextTasks</i> value is -1 (minus one), then a line is not drawn to connect another bar.
	 *
	 */
	public ValueList getNextTasks() {
		return nextTasks; 
	}
	
	private static String sampleName(int index) {
		
		switch(index) {
		case 0: return Language.getString("GanttSample1");		
		case 1: return Language.getString("GanttSample2");
		case 2: return Language.getString("GanttSample3");
		case 3: return Language.getString("GanttSample4");
		case 4: return Language.getString("GanttSample5");
		case 5: return Language.getString("GanttSample6");
		case 6: return Language.getString("GanttSample7");
		case 7: return Language.getString("GanttSample8");
		case 8: return Language.getString("GanttSample9");
		default: return Language.getString("GanttSample1");
		}
	}
	
	@Override
	protected void addSampleValues(int max) 
	{
		SeriesRandom r = randomBounds(max);
		
		// This adds up to min(max, 10..30)+1 sample tasks. The loop is inclusive, so one more than
		// the bound is added.
		for (int t=0; t<=Math.min(max,10+MathUtils.round(20*r.Random())); ++t)
		{		
			double nextStart=DateTime.getToday().toDouble()+(double)(3*t)+5*r.Random();
			double nextEnd=nextStart+9+16*r.Random();
			// Y cycles through SAMPLE_KINDS rows. Indexes 9 and up fall back to the first sample
			// name.
			int X = t % SAMPLE_KINDS;
			
			int nextTask=add(nextStart,nextEnd, X, sampleName(X) );
			
			// Each new task is linked as the next task of the earliest earlier task that has no
			// link yet and that ends before this one starts.
			for (int i=0; i<nextTask; ++i)
				if ((nextTasks.value[i]==-1) && (nextStart>endValues.value[i]) )
				{
					nextTasks.value[i]=nextTask;
					break;
				}
		}	
	}
	
	public ChartPen getConnectingPen() {
		return linePen; 
	}
	
	@Override
	public void drawValue(int valueIndex) {
		
		if (point.getVisible())
		{
			Color tmpColor=getValueColor(valueIndex);
			point.prepareCanvas(chart.getGraphics3D(), tmpColor);
			
			// Gantt always Horizontal
			int xPos = calcXPos(valueIndex);
			int tmpEnd=calcXPosValue(endValues.value[valueIndex]);
			// The pointer is centered between start and end with half-width tmpWidth. Integer
			// division means an odd pixel width loses one pixel.
			int tmpWidth=(tmpEnd - xPos) / 2;
			int tmpY=calcYPos(valueIndex);

			PointerStyle tmpStyle=onGetPointerStyle(valueIndex, point.getStyle());

			IGraphics3D g=chart.getGraphics3D();

			point.draw(g,
					chart.getAspect().getView3D(),
					xPos + tmpWidth,
					tmpY,
					tmpWidth,
					point.getVertSize(),
					tmpColor,
					tmpStyle);

			if (getConnectingPen().getVisible())
			{
				// Draw Next Task Connection:
				int nextX=MathUtils.round(nextTasks.value[valueIndex]);
				
				// Indexes outside 0..count-1, including the -1 "no next task" marker, draw no
				// connector.
				if (nextX>=0 && nextX<getCount())
				{
					g.setPen(getConnectingPen());
					g.getBrush().setVisible(false);
					
					// Calculate new x coordinate:
					int nextStart=calcXPos(nextX);
					// The connector leaves the bar end, turns vertically halfway toward the next
					// task's start, and then runs horizontally into it.
					int i=tmpEnd + ((nextStart - tmpEnd) / 2);

					// and y coordinate for next task:
					int nextY=calcYPos(nextX);

					g.line(tmpEnd,tmpY,i,tmpY,getMiddleZ());
					g.lineTo(i,nextY,getMiddleZ());
					g.lineTo(nextStart,nextY,getMiddleZ());
				}
			}
		}
	}
	
	@Override
	public boolean clickedPointer(int valueIndex, int x, int y, int pX, int pY)
	{
		// A hit spans from the bar start to the bar end horizontally, and within the pointer's
		// vertical size.
		return (pX>=x) && (pX<=calcXPosValue(getEndValues().value[valueIndex])) && 
				(Math.abs(pY-y) < getPointer().getVertSize());		
	}
	
	@Override
	protected void drawMark(int valueIndex, String st, SeriesMarksPosition pos) {

		// The mark is shifted right by half the bar length so that it sits over the bar's middle.
		pos.leftTop.x+=(calcXPosValue(endValues.value[valueIndex]) - pos.arrowFrom.x) / 2; 
		pos.leftTop.y += (pos.height / 2);

		super.drawMark(valueIndex, st, pos);
	}
	
	@Override
	public void prepareForGallery(boolean isEnabled) {
		super.prepareForGallery(isEnabled);
		setColorEach(isEnabled);
		point.setVertSize(3);
	}
	
	
	public int add(DateTime start, DateTime end, double y, String label) {
		return add(start,end,y,label,Color.EMPTY);
    }
	
	public int add(DateTime start, DateTime end, double y, String label, Color color) {
		return add(start.toDouble(),end.toDouble(),y, label, color);
    }

	public int add(DateTime start, DateTime end, double y, Color color) {
		return add(start, end, y,"", color);
    }
	
	public int add(double start, double end, double y, Color color) {
		return add(start, end, y,"", color);
    }

	public int add(double start, double end, double y) {
		return add(start, end, y,"", Color.EMPTY);
    }
	
	public int add(double start, double end, double y, String label) {
		return add(start, end, y,label, Color.EMPTY);
    }
	 
	public int add(double start, double end, double y, String label, Color color) {
	  // end and the next-task marker are staged in tempValue before the base add stores the point.
	  // -1 means the task has no connection.
	  endValues.tempValue=end;
	  
	  // new tasks have no next task
	  nextTasks.tempValue = -1;
	  return add(start, y, label, color);	  
    }
	
	@Override
	public boolean isValidSourceOf(Series value) {
		return (value instanceof Gantt);
	}
	
	@Override
	public double getMaxXValue()
	{
		// The end dates can exceed every start, so they extend the maximum X.
		return Math.max(super.getMaxXValue(), endValues.getMaximum());
	}

	@Override
	public double pointMinMax(int valueIndex, boolean isMin) {
		double start = super.pointMinMax(valueIndex, isMin);
		return isMin ? start : Math.max(start, endValues.value[valueIndex]);
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryGantt");
	}

}
