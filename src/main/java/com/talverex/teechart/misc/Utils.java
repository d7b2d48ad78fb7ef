package com.talverex.teechart.misc;

import com.talverex.teechart.Comparator;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.DateTimeStep;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Swapper;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.styles.ISeries;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

public class Utils
{
	
	public static final double PISTEP = Math.PI / 180;
	final static public String BuildNumber="2.0.0." + "701";
	final static public String VersionMode = "EVALUATION VERSION";
	
	/**
	 * A tick is 100 nanoseconds, so 10000 ticks make one millisecond and TicksPerDay is
	 * 864,000,000,000; these constants are long because that exceeds the int range.
	 */
	final static long TicksPerMillisecond = 10000;
	final static long TicksPerSecond = TicksPerMillisecond * 1000;
	final static long TicksPerMinute = TicksPerSecond * 60;
	final static long TicksPerHour = TicksPerMinute * 60;
	final static long TicksPerDay = TicksPerHour * 24;

	final static int MillisPerSecond = 1000;
	final static int MillisPerMinute = MillisPerSecond * 60;
	final static int MillisPerHour = MillisPerMinute * 60;
	final static int MillisPerDay = MillisPerHour * 24;

	final static int DaysPerYear = 365;
	final static int DaysPer4Years = DaysPerYear * 4 + 1; // 1461
	final static int DaysPer100Years = DaysPer4Years * 25 - 1; // 36524
	final static int DaysPer400Years = DaysPer100Years * 4 + 1; // 146097
	/**
	 * Day count from day zero of the proleptic calendar to 30 December 1899, the zero point of OLE
	 * Automation dates: 4*146097 + 3*36524 - 367 = 693593.
	 */
	final static int DaysTo1899 = DaysPer400Years * 4 + DaysPer100Years * 3 - 367; // 693593
	/**
	 * int times long is promoted to long, so 693593 * TicksPerDay does not overflow.
	 */
	final static long DoubleDateOffset = DaysTo1899 * TicksPerDay;
	/**
	 * Smallest accepted tick value: (36524 - 365) * TicksPerDay, i.e. 36159 days from day zero.
	 */
	final static long OADateMinAsTicks = (DaysPer100Years - DaysPerYear) * TicksPerDay;

	/**
	 * Returns the DateTimeStep.STEP value at the given index, truncated to a whole number.
	 * 
	 * @param index
	 */
	public static double getDateTimeStep(int index)
	{
		// The cast to int drops any fraction of the STEP entry before it is widened back to
		// double.
		return (int) DateTimeStep.STEP[index];
	}

	/**
	 * Converts a tick count to an OLE Automation date value.
	 * 
	 * @param millis
	 * @throws Exception
	 */
	private static double ticksToOADate(long millis) throws Exception
	{
		long value;
		// Zero ticks maps straight to 0.0 and skips the range check below.
		if (millis==0)
			return 0.0;
		// A value under one day is treated as a pure time of day and placed on the OLE zero date,
		// so half a day in ticks returns 0.5.
		if (millis < TicksPerDay) // values below one day are shifted to the OLE date base
  			millis += DoubleDateOffset;
		if (millis < OADateMinAsTicks)
			throw new Exception("Arg_OleAutDateInvalid");
		// Whole milliseconds from the OLE zero date; the integer division drops sub-millisecond
		// ticks.
		value = (millis - DoubleDateOffset) / TicksPerMillisecond;
		// OLE dates before the zero point store the day count as negative but the time of day as a
		// positive fraction, so a negative value with a time part is adjusted instead of simply
		// divided.
		if (value < 0) 
		{
			long fraction = value % MillisPerDay;
			if (fraction != 0) 
				value -= (MillisPerDay + fraction) * 2;
		}
		return (double)value / MillisPerDay;
	}
	
	/**
	 * Convert a string to a double.
	 * 
	 */
	public static double stringToDouble(String aValue, double defaultValue)
	{
		// A null string throws here; only an empty string or text that does not parse returns the
		// default.
		if (aValue.length() == 0)
			return defaultValue;
		try
		{
			return Double.parseDouble(aValue);
		} catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Swaps the parameter copies only; ints are passed by value, so the caller sees no change.
	 * 
	 * @param value1
	 * @param value2
	 */
	public static void swapInteger(int value1, int value2)
	{
		int tmp1 = value2;
		int tmp2 = value1;
		value1 = tmp1;
		value2 = tmp2;
	}

	/**
	 * Quicksort over the index range min..max using the comparator and swapper.
	 */
	private static void privateSort(int min, int max,
			Comparator comparator, Swapper swapper)
	{
		int i = min;
		int k = max;
		// The pivot is tracked by index, not by value, so it must follow the element whenever a
		// swap moves it.
		int mid = (i+k) / 2;

		while (i < k) 
		{
			while (comparator.compare(i, mid) < 0)
				i++;
			while (comparator.compare(mid, k) < 0)
				k--;
			if(i < k)
			{
				swapper.swap(i, k);
				// After swapping the pivot's slot, mid is pointed at the slot the pivot moved to
				// so later compares still use the pivot.
				if (i == mid)
					mid = k;
				else if (k == mid)
					mid = i;
			} 
			// Both cursors step past the pair they just handled; when they meet they cross, which
			// splits the range into min..k and i..max.
			if (i <= k) 
			{
				i++;
				k--;
			}
		}
		// Recursion happens only on ranges with at least two elements; an empty or single range
		// (min >= max) returns at once.
		if(min < k)
			privateSort(min, k, comparator, swapper);
		if(i < max)
			privateSort(i, max, comparator, swapper);
	}
	

	/**
	 * min and max are inclusive indices; the comparator and swapper receive indices, so any
	 * indexable data can be sorted.
	 */
	public static void sort(int min, int max, Comparator comparator, Swapper swapper)
	{
		privateSort(min, max, comparator, swapper);
	}
	

	public static void sort(final int[] values, int min, int max, final Comparator comparator)
	{
		// The comparator must compare the same array positions this swapper moves.
		sort(min, max, comparator, new Swapper()
		{
			
			@Override
			public void swap(int index1, int index2)
			{	
				int temp = values[index1];
				values[index1] = values[index2];
				values[index2] = temp;
			}
		});
	}
	
	
	/*
	 * ****************************************************************
	 * Tools
	 */

	public static final Class[] toolTypesOf = {
		com.talverex.teechart.tools.Annotation.class,
		com.talverex.teechart.tools.Rotate.class,
		com.talverex.teechart.tools.ChartImage.class,
		com.talverex.teechart.tools.CursorTool.class,
		com.talverex.teechart.tools.DragMarks.class,
		com.talverex.teechart.tools.AxisArrow.class,
		com.talverex.teechart.tools.ColorLine.class,
		com.talverex.teechart.tools.ColorBand.class,
		com.talverex.teechart.tools.DrawLine.class,
		com.talverex.teechart.tools.NearestPoint.class,
		com.talverex.teechart.tools.MarksTip.class,
		com.talverex.teechart.tools.ExtraLegend.class,
		com.talverex.teechart.tools.DragPoint.class,
		com.talverex.teechart.tools.SeriesAnimation.class,
		com.talverex.teechart.tools.PieTool.class,
		com.talverex.teechart.tools.GridTranspose.class,
		com.talverex.teechart.tools.GanttTool.class,
		com.talverex.teechart.tools.GridBand.class,
		com.talverex.teechart.tools.PageNumber.class,
		com.talverex.teechart.tools.SeriesBand.class,	
	};
	
	/**
	 * Must equal the length of toolTypesOf; toolTypeIndex loops to this count, not to the array
	 * length.
	 */
	public static final int TOOLTYPESCOUNT = 20;

	/**
	 * Get the tool type index based on the class type.
	 * @param value
	 */
	public static int toolTypeIndex(com.talverex.teechart.tools.Tool value)
	{
		// Matching is by exact class, so a subclass of a listed tool gets -1.
		for (int t=0; t < TOOLTYPESCOUNT ; t++)
			if (toolTypesOf[t] == value.getClass())
				return t;
		return -1;
	}

	/*
	 * ****************************************************************
	 * Functions
	 */

	public static final  Class[] functionTypesOf = {
		com.talverex.teechart.functions.Add.class,
		com.talverex.teechart.functions.Subtract.class,
		com.talverex.teechart.functions.Multiply.class,
		com.talverex.teechart.functions.Divide.class,
		com.talverex.teechart.functions.High.class,
		com.talverex.teechart.functions.Low.class,
		com.talverex.teechart.functions.Average.class,
		com.talverex.teechart.functions.Count.class,
		com.talverex.teechart.functions.Momentum.class,
		com.talverex.teechart.functions.MomentumDivision.class,
		com.talverex.teechart.functions.Cumulative.class,
		com.talverex.teechart.functions.ExpAverage.class,
		com.talverex.teechart.functions.Smoothing.class,
		com.talverex.teechart.functions.Custom.class,
		com.talverex.teechart.functions.RootMeanSquare.class,
		com.talverex.teechart.functions.StdDeviation.class,
		com.talverex.teechart.functions.Stochastic.class,
		com.talverex.teechart.functions.ExpMovAverage.class,
		com.talverex.teechart.functions.Performance.class,
		com.talverex.teechart.functions.CrossPoints.class,
		com.talverex.teechart.functions.CompressOHLC.class,
		com.talverex.teechart.functions.CLV.class,
		com.talverex.teechart.functions.OBV.class,
		com.talverex.teechart.functions.CCI.class,
		com.talverex.teechart.functions.MovingAverage.class,
		com.talverex.teechart.functions.PVO.class,
		com.talverex.teechart.functions.DownSampling.class,
		com.talverex.teechart.functions.Trend.class,
		com.talverex.teechart.functions.Correlation.class,
		com.talverex.teechart.functions.Variance.class,
		com.talverex.teechart.functions.Perimeter.class,
		com.talverex.teechart.functions.CurveFitting.class,
		com.talverex.teechart.functions.ADX.class,
		com.talverex.teechart.functions.Bollinger.class,
		com.talverex.teechart.functions.MACD.class,
		com.talverex.teechart.functions.SAR.class,
		com.talverex.teechart.functions.RSI.class,
		com.talverex.teechart.functions.HistogramFunction.class,
	};
	
	/**
	 * Functions galleries page as Function index*/
	public static final int[] functionGalleryPage = {
		0, 0, 0, 0, 0, 0,			// Add .. Low
		0, 0,						// Average, Count
		2, 2,						// Momentum, MomentumDivision
		1, 1,						// Cumulative, ExpAverage
		3, 3,						// Smoothing, Custom
		1,							// RootMeanSquare
		1,							// StdDeviation
		2,							// Stochastic
		2,							// ExpMovAverage
		2,							// Performance
		3,							// CrossPoints
		2, 							// CompressOHLC
		2,							// CLV
		2,							// OBV
		2,							// CCI
		1,							// MovingAverage
		2,							// PVO
		3,							// DownSampling
		3,							// Trend
		1,							// Correlation
		1,							// Variance
		3,							// Perimeter
		3,							// Curve Fitting
		2,							// ADX
		2,							// Bollinger Bands
		2,							// MACD
		2,							// SAR
		2, 							// RSI
		1							// HistogramFunction
	};
	
	/**
	 * Must equal the length of functionTypesOf and of functionGalleryPage.
	 */
	public static final int FUNCTIONTYPESCOUNT = 38;

    /*
     * ****************************************************************
     * Series
     */

	/**
	 * Get the Series type index based on the class type.
	 * @param value
	 */
	public static int seriesTypesIndex(ISeries value)
	{
		return seriesTypesIndex(value.getClass());
	}
	
	/**
	 * Get the Series type index based on the class type.
	 * @param value
	 */
	public static int seriesTypesIndex(Class value)
	{
		// Exact class match; subclasses of a listed series are not found and give -1.
		for (int t=0; t < Utils.SERIESTYPESCOUNT; t++)
	        if (Utils.seriesTypesOf[t] == value)
	        	return t;
		return -1;
	}
	
	// Series Galleries info
	
	/**
	 * Number of styles for this series type*/
	public static final int[] seriesGalleryCount = {
		2,
		2,
		2,
		2,
		2,
		2,
		2,
		1,						//Pie
		3,						//Shape
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		2,
		2,
		1,						// Clock
		1,
		1,
		1,						// Surface
		1,
		1,
		1,
		1,
		1,						// Histogram
		1,						// Error
		1,						// ErrorBar
		1,
		2,						// Smith
		2,						// Calendar
		1,
		1,
		1,
		1,
		1,
		1,
		2,						// Tower
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		1,
		1						// HorizHistogram
	};
	
	
	// Series gallery page as Series index
	public static final int[] seriesGalleryPage = {
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		3,						// Arrow
		0,
		0,
		2,						// Candle
		3,
		2,
		4,						// 3d Bar
		4,						// 3d points
		3,
		3,						// Radar
		5,						// Clock
		5,
		3,
		4,						// Surface
		5,
		5,
		4,
		4,
		1,
		1, 						// Error
		1,						// ErrorBar
		4,
		3,
		5,
		1,
		4,						// TriSurface
		1,
		1,
		1,
		0,
		4,						// Tower
		2,
		3,
		4,
		3,						// Map
		3,
		5,
		4,						// IsoSurface
		5,
		5,
		5,
		1						// HorizHistogram
	};	

	/**
	 * Must equal the length of seriesTypesOf, seriesGalleryCount and seriesGalleryPage, all of
	 * which hold 51 entries.
	 */
	public static final int SERIESTYPESCOUNT = 51;
	public static final Class[] seriesTypesOf = {
		com.talverex.teechart.styles.Line.class,
		com.talverex.teechart.styles.Points.class,
		com.talverex.teechart.styles.Area.class,
		com.talverex.teechart.styles.FastLine.class,
		com.talverex.teechart.styles.HorizLine.class,
		com.talverex.teechart.styles.Bar.class,
		com.talverex.teechart.styles.HorizBar.class,
		com.talverex.teechart.styles.Pie.class,
		com.talverex.teechart.styles.Shape.class,
		com.talverex.teechart.styles.Arrow.class,
		com.talverex.teechart.styles.Bubble.class,
		com.talverex.teechart.styles.Gantt.class,
		com.talverex.teechart.styles.Candle.class,
		com.talverex.teechart.styles.Donut.class,
		com.talverex.teechart.styles.Volume.class,
		com.talverex.teechart.styles.Bar3D.class,
		com.talverex.teechart.styles.Points3D.class,
		com.talverex.teechart.styles.Polar.class,
		com.talverex.teechart.styles.Radar.class,
		com.talverex.teechart.styles.Clock.class,
		com.talverex.teechart.styles.WindRose.class,
		com.talverex.teechart.styles.Pyramid.class,
		com.talverex.teechart.styles.Surface.class,
		com.talverex.teechart.styles.LinePoint.class,
		com.talverex.teechart.styles.BarJoin.class,
		com.talverex.teechart.styles.ColorGrid.class,
		com.talverex.teechart.styles.Waterfall.class,
		com.talverex.teechart.styles.Histogram.class,
		com.talverex.teechart.styles.Error.class,
		com.talverex.teechart.styles.ErrorBar.class,
		com.talverex.teechart.styles.Contour.class,
		com.talverex.teechart.styles.Smith.class,
		com.talverex.teechart.styles.Calendar.class,
		com.talverex.teechart.styles.HighLow.class,
		com.talverex.teechart.styles.TriSurface.class,
		com.talverex.teechart.styles.Funnel.class,
		com.talverex.teechart.styles.Box.class,
		com.talverex.teechart.styles.HorizBox.class,
		com.talverex.teechart.styles.HorizArea.class,
		com.talverex.teechart.styles.Tower.class,
		com.talverex.teechart.styles.PointFigure.class,
		com.talverex.teechart.styles.Gauges.class,
		com.talverex.teechart.styles.Vector3D.class,
		com.talverex.teechart.styles.Map.class,
		com.talverex.teechart.styles.Bezier.class,
		com.talverex.teechart.styles.ImageBar.class,
		com.talverex.teechart.styles.IsoSurface.class,
		com.talverex.teechart.styles.CircularGauge.class,
		com.talverex.teechart.styles.LinearGauge.class,
		com.talverex.teechart.styles.VerticalLinearGauge.class,
        com.talverex.teechart.styles.HorizHistogram.class,	
	};
		

	/*
	 * **************************************************************** TeeUtils
	 */
	
	/**
	 * Downloads a remote URL.
	 * @param s
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public static InputStream downloadURLStream(String s) throws MalformedURLException, IOException 
	{
		URL url;
		InputStream returnStream = null;
		url = new URL(s);
		// The caller owns the returned stream and must close it.
		returnStream = url.openStream();
		return returnStream;
	}

	/**
	 * Downloads a remote URL.
	 * @param s
	 * @throws IOException
	 */
	public static String downloadURLString(String s) throws IOException
	{
		// The text is decoded as UTF-8 whatever the server declares; the reader is read to end of
		// stream.
		Reader rd = new InputStreamReader(downloadURLStream(s), "UTF-8");
		StringBuffer buffer=new StringBuffer();
		int c;
		while ((c = rd.read()) != -1) 
		{
			buffer.append((char)c);
		}
		return buffer.toString();
	}
	
	
	/**
	 * Multiplies X by Y, divides the result by Z, and returns the result rounded,
	 * which must be in the range of a 32-bit integer.
	 * 
	 * @param x
	 * @param y
	 * @param z
	 */
	public static int MulDiv(int x, int y, int z)
	{
		// x * y is computed in int before widening, so a product beyond the int range wraps before
		// the division.
		long numerator = x * y;
		
		long denominator = z;
		
		int rem = (int)(numerator % denominator);
		int result = (int)(numerator / denominator);
		
		// Rounds half up when the remainder reaches half of z; for example MulDiv(7, 3, 4) gives
		// 21/4 = 5 with remainder 1, which is below 2, so 5 is returned. A zero z throws
		// ArithmeticException.
		if (rem >= z/2) result ++;
		
		return result;
	}

	/**
	 * Returns date as a string.
	 * @param dateValue
	 */
	public static String dateTimeToStr(double dateValue)
	{
		DateTime d = new DateTime(dateValue);
		return d.toShortDateString();
	}
	
	/**
	 * Returns date as a string.
	 * @param date
	 */
	public static String dateTimeToStr(DateTime date)
	{
		return date.toShortDateString();
	}
	
	/**
	 * Returns date and time in shortDateFormat + shortTimeFormat
	 */
	public static String dateTimeToDateTimeStr(DateTime date)
	{
		return date.toShortDateString()  + " " + date.toShortTimeString();
	}
	
	/**
	 * Returns a time value as a string.
	 * @param dateValue
	 */
	public static String timeToStr(double dateValue)
	{
		DateTime d = new DateTime(dateValue);
		return d.toShortTimeString();
	}
	
	/**
	 * Returns a time value as a string.
	 * @param date
	 */
	public static String timeToStr(DateTime date)
	{
		return date.toShortTimeString();
	}
	
	/**
	* Returns an array of strings as a single string, newline separated.
	* @param strings
	*/
	public static String arrayToString(String[] strings)
	{
		return arrayToString(strings, '\n');
	}	
	
	/**
	* Returns an array of strings as a single string separated by a character.
	* @param strings
	*/
	public static String arrayToString(String[] strings, char separator)
	{
		StringBuffer s = new StringBuffer();
		// An empty array yields an empty string; no separator is added after the last element.
		if (strings.length > 0)
		{
			s.append(strings[0]);
			for (int l=1; l < strings.length; l++)
			{
				s.append(separator);
				s.append(strings[l]);
			}
		}
		return s.toString();
	}	
	
	/**
	 * Draw a checkbox
	 * @param x
	 * @param y
	 * @param g3d
	 * @param checked
	 * @param enabled
	 * @param bkgnd
	 */
	public static void drawCheckBox(int x, int y, IGraphics3D g3d, boolean checked, boolean enabled, java.awt.Color bkgnd)
	{
		// Draw frame
	    int size=11;
	    g3d.getPen().setStyle(DashStyle.SOLID);
	    g3d.getPen().setWidth(1);

	    g3d.getPen().setColor(Color.GRAY);
	    g3d.line(x+size, y, x, y);
	    g3d.line(x, y, x, y+size+1);		// left
	   
	    g3d.getPen().setColor(Color.lightGray);
	    g3d.line(x, y+size+1, x+size+1, y+size+1);
	    g3d.line(x+size+1, y+size+1, x+size+1, y);
	    g3d.getPen().setColor(Color.BLACK);
	    
	    g3d.line(x+1, y+1, x+size, y+1);
	    g3d.line(x+1, y+1, x+1, y+size);	// left
 
	    // Draw checkbox
	    if (checked)
	    {
	        g3d.getPen().setStyle(DashStyle.SOLID);
	        g3d.getPen().setColor(Color.BLACK);
	        
	        // The tick is drawn as two runs of vertical three-pixel strokes: a short one stepping
	        // down, then a longer one stepping up.
	        for (int c=1; c < 4; c++)
	        	g3d.line(x+2+c, y+4+c, x+2+c, y+7+c);
	        
	        for (int c=1; c < 5; c++)
	        	g3d.line(x+5+c, y+7-c, x+5+c, y+10-c);
	    }
	}
	
	/**
	 * Returns an "empty" color.
	 */
	public static Color getEmptyColor()
	{
		// Fully transparent black marks an unset color; a real transparent black color is
		// indistinguishable from it.
		return Color.fromArgb(0, 0, 0, 0);
	}
	
	/**
	 * Returns true if the color is the "empty" color value.
	 * @param c
	 */
	public static boolean colorIsEmpty(Color c)
	{
		return c.equals(Utils.getEmptyColor());
	}
	

	private static int reduceByte(int value, int percent)
	{
		double result=value;
		// percent is the share kept, not removed: 200 at 75 percent gives 150, and 100 percent
		// leaves the channel unchanged. Alpha is kept as it is.
		if (value!=0)
			result=value * ((double)percent / 100);

		return (int)result;
	}
	
    /**
     * Darkens a color with percent
     * 
     */
    public static Color darkenColor(Color color, int percent)
    {
    	int r=reduceByte(color.getRed(), percent);
    	int g=reduceByte(color.getGreen(), percent);
    	int b=reduceByte(color.getBlue(), percent);
    	
    	return Color.fromArgb(color.getAlpha(), r, g, b);
    }

    public static int round(double value)
    {
    	// Halves round toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
    	return (int)Math.floor(value + 0.5);
    }
    
    /**
     * Returns the distance from the origin point to the line segment
     * going from (x1,y1) to (x2,y2).
     * @param origin
     * @param x1 coordinate of the starting points.
     * @param y1
     * @param x2 coordinate of the ending points.
     * @param y2
     * @return distance between the origin and the segment.
     */
    public static double calcDistance(Point origin, final int x1,final int y1,final int x2,final int y2)
    {
        // A segment of zero length reduces to the plain point distance and avoids dividing by zero
        // below.
        if ((x2 == x1) && (y2 == y1)) 
        {
        	double ifx=origin.x - x1;
        	double ify=origin.y - y1;
        	return Math.sqrt((ifx * ifx) + (ify *ify));
        }
        else
        {
            double u=x2 - x1;
            double v=y2 - y1;
            
            // a is the projection of the origin onto the segment as a fraction of its length;
            // below 0 the start point is nearest, above 1 the end point.
            double a=( (origin.x - x1) * u + (origin.y - y1) * v ) / ( (u * u) + (v * v));
            double ifx,ify;
            if (a < 0.0) 
            {
            	ifx=origin.x - x1;
            	ify=origin.y - y1;
            }
            else if (a > 1.0) 
            {
            	ifx=origin.x - x2;
            	ify=origin.y - y2;
            }
            else 
            {
            	ifx=origin.x - (x1 + (a * u));
            	ify=origin.y - (y1 + (a * v));
            }
            return Math.sqrt( (ifx * ifx) + (ify * ify));
        }
    }
    
    public static final double sqr(double val)
    {
    	return val*val;
    }
    
    // Natural logarithm.
    public static double log(double value)
    {
    	return Math.log(value);
    }
    
    public static double log(double num, double base)
    {
    	return Math.log(num) / Math.log(base);
    }
    
    public static Point pointAtDistance(Point first, Point second, int distance)
    {
    	
    	Point dest=new Point(second.x, second.y);
        
    	// A vertical line is handled separately with a direct y step; otherwise the result is
    	// moved from second back toward first by distance pixels along the line.
    	if (first.x != second.x)
        {
          double d = atan2(second.y - first.y, second.x - first.x);
          double a2s = Math.sin(d);
          double a2c = Math.cos(d);

          int i1 = round(distance * a2c);
          int i2 = round(distance * a2s);

	      dest.x -= i1;
	      dest.y -= i2;
        }
        else if (second.y < first.y)
          dest.y += distance;
        else
          dest.y -= distance;
    	
	    return dest;
    }
    
    public static boolean pointInLineTolerance(Point point, int startLine_X, int startLine_Y, int endline_X, int endline_Y, int tolerance)
    {
      // An exact endpoint hit counts as inside whatever the tolerance.
      if (((point.x == startLine_X) && (point.y == startLine_Y)) || 
    	  ((point.x == endline_X) && (point.y == endline_Y)))
        return true;

      double d = calcDistance(point, startLine_X, startLine_Y, endline_X, endline_Y);
      d = Math.abs(d);

      return d <= tolerance;
    }
    
    public static int compareDoubles(double x, double y)
    {
        if( x < y )
        	return -1;
        if( x > y )
        	return 1;
        // Equal or unordered values (NaN) fall through to bit comparison, so NaN sorts above every
        // number and -0.0 below 0.0, as in Double.compare.
        long i = Double.doubleToLongBits(x);
        long j = Double.doubleToLongBits(y);
        if( i == j )
        	return 0;
        return ((i < j) ? -1 : 1);
    }
    
    public static double atan2(double y, double x)
    {
    	return Math.atan2(y, x);
    }
    
    public static double pow(double x, double y)
    {
    	return Math.pow(x, y);
    }

    public static double exp(double x)
    {
    	return Math.exp(x);
    }
    
    public static double trunc(double x)
    {
    	// Cast to long truncates toward zero: -2.7 gives -2.
    	return (long)x;
    }
    
    public static Point[] rectToPolygon(Rectangle rect)
    {
        Point[] buffer = new Point[5];

        Point p1 = new Point(rect.getLeft(), rect.getTop());
        Point p2 = new Point(rect.getRight(), rect.getTop());
        Point p3 = new Point(rect.getRight(), rect.getBottom());
        Point p4 = new Point(rect.getLeft(), rect.getBottom());
          
        buffer[0] = p1;
        buffer[1] = p2;
        buffer[2] = p3;
        buffer[3] = p4;
        // The first corner is repeated so the polygon is closed; the array always holds five
        // points.
        buffer[4] = p1;
        return buffer;
    }

}// Utils
