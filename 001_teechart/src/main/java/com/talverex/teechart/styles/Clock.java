/*
 * Draws an analogue clock showing the current time as a polar series. A Swing timer repaints once
 * a second while the series is attached to a chart. Each repaint runs draw, which reads the
 * current time, turns hours, minutes and seconds into degrees, and places the hands through
 * calcPos and angleToPos. Circle labels come from the same angles, shown as Roman or decimal
 * numbers depending on style.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.Point;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Clock extends Custom2DPolar
{
  /**
   * Indexed by hour number minus one.
   */
  private static final String[] ROMANNUMBER= { "I", "II", "III", "IV",
    "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII" };
  
	private ChartPen penHours;
	private ChartPen penMinutes;
	private ChartPen penSeconds;

	private ClockStyle style=ClockStyle.ROMAN;

	/**
	 * Not serialized; readResolve creates and starts a new one.
	 */
	private transient Timer timer;
	
	/**
	 * Created once and restarted on later calls. The listener stops the timer around repaint, so
	 * the next one-second delay starts after painting.
	 */
	private void startTimer()
	{
    if (timer==null)
        timer=new Timer(1000, new ActionListener() 
        {
          @Override
          public void actionPerformed(ActionEvent e) 
          {
            timer.stop();
            repaint();
            timer.start();
          }
        });

    timer.start();
	}

	@Override
  protected Object readResolve()
  {
    startTimer();
	  return super.readResolve();
  }

	public Clock()
  {
    this(null);
  }	
	  
  /**
   * One value gives the series a point to draw. Circled keeps the face round, and rotation 90 puts
   * angle 0 at the top.
   */
  public Clock(IBaseChart c)
	{
    super(c);

		penHours=new ChartPen(c, Color.BLACK);
		penMinutes=new ChartPen(c, Color.BLACK);
		penSeconds=new ChartPen(c, Color.BLACK);

		getPointer().setDefaultVisible(false);

		setShowInLegend(false);

		getBrush().setVisible(true);
		getBrush().setSolid(true);
		
		setCircleLabels(true);
		setRotationAngle(90);
		setCircled(true);

		add(0);
		
		startTimer();
	}

	/**
	 * Hides the axes, moves the hand pens to the new chart, and runs the timer only while a chart
	 * is attached.
	 */
	@Override
	public void setChart(IBaseChart c)
	{
		super.setChart(c);
		
		setAngleIncrement(30);

		if (chart!=null)
			chart.getAxes().setVisible(false);
			
		getPenHours().setChart(chart);
		getPenMinutes().setChart(chart);
		getPenSeconds().setChart(chart);

	  if (chart==null)
	      timer.stop();
	  else
	      startTimer();
	}

	/**
	 * a is in degrees; r is a fraction of half the radius, so 1.8 reaches 0.9 of the radius.
	 */
	private Point calcPos(double a, double r)
	{
		return angleToPos(a * Circular.PIDEGREE, r * 0.5 * getXRadius(),
			                               r * 0.5 * getYRadius());
	}
	
	@Override
  public void dispose()
  {
		timer.stop();
    super.dispose();
  }
	
	/**
	 * Angles grow counter-clockwise, so each is taken from 360 to make the hands turn clockwise.
	 * At 3:00 the hour hand gets 360 - 360*180/720 = 270, which plus the 90 rotation points right.
	 */
	@Override
	protected void draw()
	{
		DateTime now=DateTime.getNow();
		int hours=now.getHour();
		int minutes=now.getMinute();
		int seconds=now.getSecond();
		int milli=now.getMillisecond();

		int clockSize=60;
		Point tmpPt;


		IGraphics3D g3d=chart.getGraphics3D();
		
		g3d.setBrush(getBrush());
		g3d.getBrush().setColor(getColor());

		if (penHours.getVisible())
		{
			g3d.setPen(penHours);
			// Minutes advance the hour hand between marks; 3:30 gives 360 - 360*210/720 = 255.
			double angle=360-(360.0 * (hours * clockSize + minutes)) / (clockSize * 12);
			tmpPt=calcPos(angle, 1.3);
			g3d.arrow(true, new Point(getCircleXCenter(), getCircleYCenter()),
			    	    tmpPt, 14, 20, getEndZ());
		}

		if (penMinutes.getVisible())
		{
			g3d.setPen(penMinutes);
			double angle=360-(360.0 * (minutes)) / clockSize;
			tmpPt=calcPos(angle, 1.7);
			g3d.arrow(true, new Point(getCircleXCenter(), getCircleYCenter()),
			          tmpPt, 10, 16, getEndZ());
		}

		// Computed even when the second hand is hidden, because the pointer is drawn at the same
		// tip.
		double angle=360-(360.0 * (seconds + milli / 1000.0)) / clockSize;
		tmpPt=calcPos(angle, 1.8);

		if (penSeconds.getVisible())
		{
			g3d.setPen(penSeconds);
			g3d.moveTo(getCircleXCenter(), getCircleYCenter(), getEndZ());
			g3d.lineTo(tmpPt, getEndZ());
		}					

		if (this.iPointer.getVisible())
		{
			Color c=this.iPointer.getBrush().getColor();
			iPointer.prepareCanvas(g3d, c);
			iPointer.draw(tmpPt, c);
		}
	}
	
	/**
	 * Labels sit every 30 degrees; angle 330 gives 1 ("I"), and 360 rounds to 0, which becomes 12.
	 */
	@Override
	protected String getCircleLabel(double angle, int index)
	{
		int num=Utils.round((360-angle)/30);
		if (num==0) 
			num=12;
		
		return (style==ClockStyle.DECIMAL) ? Integer.toString(num) : 
			ROMANNUMBER[num-1];
	}
	
	@Override
	protected int numSampleValues()
	{
		return 1;
	}
	
	public Timer getTimer()
	{
		return timer;
	}

	@Override
  public String getDescription()
  {
    return Language.getString("GalleryClock");
  }
	
	public ChartPen getPenHours()
	{
    if (penHours==null)
      penHours=new ChartPen(chart, Color.BLACK);
    
		return penHours;
	}

	public ChartPen getPenMinutes()
	{
    if (penMinutes==null)
      penMinutes=new ChartPen(chart, Color.BLACK);
    
		return penMinutes;
	}
	
	public ChartPen getPenSeconds()
	{
    if (penSeconds==null)
      penSeconds=new ChartPen(chart, Color.BLACK);
    
		return penSeconds;
	}
	
	public ClockStyle getStyle()
	{
	  return style;
	}
	
	/**
	 * Repaints only when the style actually changes.
	 */
	public void setStyle(ClockStyle s)
	{
	  if (style!=s)
	  {
	    style=s;
	    invalidate();
	  }
	}	
}
