package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;

import java.awt.Point;

/**
 * A Styles.Series to draw a Candle Series.<br>
 * This Series uses DateValues , OpenValues , CloseValues , HighValues , LowValues.
 * 
 */
public class Candle extends OHLC {

	private final static int DEFAULT_WIDTH=4;

	private Color upCloseColor=Color.WHITE;
	private Color downCloseColor=Color.RED;
	private int candleWidth=DEFAULT_WIDTH;
	private CandleStyle style=CandleStyle.CANDLESTICK;
	private boolean showOpen=true;
	private boolean showClose=true;

	private transient java.awt.Point lastPoint;

    /**
     * The Candle Series of a Chart.
     * @param c Parent chart to use this Series.
     */
	public Candle(IBaseChart c) {
		super(c);
		getPointer().setDraw3D(false);
	}
	
    /**
     * The Candle Series.
     */
	public Candle(){		
		this(null);
	}
	
	/**
	 * The Style of this Candle Series.
	 */
	public CandleStyle getStyle(){
		return style;
	}
	
	/**
	 * Changes the Style of this Candle Series.
	 */
	public void setStyle(CandleStyle value)
	{
		if (style!=value)
		{
			style=value;
			invalidate();
		}
	}
	
	/**
	 * Creates a SubGallery for this Candle Series.
	 * Implementation of ISeries VIRTUAL interface.
	 */
	@Override
	public void createSubGallery(Gallery g)
	{
		super.createSubGallery(g);
		g.createSubChart (Language.getString("CandleBar"));
		g.createSubChart (Language.getString("CandleNoOpen"));
		g.createSubChart(Language.getString("CandleNoClose"));
		g.createSubChart(Language.getString("NoBorder"));
		g.createSubChart(Language.getString("Line"));
	}	

	/**
	 * Assigns a SubGallery for this Candle Series.
	 * * Implementation of ISeries VIRTUAL interface.
	 * @param index SubGallery index.
	 */
	@Override
	public void setSubGallery(int index)
	{
		switch (index)
		{
			case 1:
			{
				setStyle(CandleStyle.CANDLEBAR);
				break;
			}
			case 2:
			{
				// Sub-gallery 2 and 3 are bar styles that hide the open or close tick; the pen is
				// made visible because bar styles draw with it.
				getPen().setVisible(true);
				setStyle(CandleStyle.CANDLEBAR);
				showOpen=false;
				break;
			}
			case 3:
			{
				getPen().setVisible(true);
				setStyle(CandleStyle.CANDLEBAR);
				showClose=false;
				break;
			}
			case 4:
			{
				setStyle(CandleStyle.CANDLESTICK);
				getPen().setVisible(false);
				break;
			}
			case 5:
			{
				setStyle(CandleStyle.LINE);
				break;
			}
			default:
			{
				super.setSubGallery(index);
				break;
			}
		}
	}	

    /**
     * The width in pixels of the candle bar.
     * @return int
     */
	public int getCandleWidth(){
		return candleWidth;
	}
	
	/**
	 * Changes the width in pixels of the Candle bar.
	 */
	public void setCandleWidth(int value)
	{
		candleWidth=setIntegerProperty(candleWidth, value);
	}
	
    /**
     * The color of an Up candlestick bar.
     * @return Color
     */
	public Color getUpCloseColor(){
		return upCloseColor;
	}
	
	/**
	 * Changes the color of an Up candlestick bar.
	 */
	public void setUpCloseColor(Color value)
	{
		upCloseColor=setColorProperty(upCloseColor, value);
	}	
	
	/**
	 * The color of a Down candlestick bar.
	 */
	public Color getDownCloseColor(){
		return downCloseColor;		
	}

	/**
	 * Changes the color of a Down candlestick bar.
	 */
	public void setDownCloseColor(Color value)
	{
		downCloseColor=setColorProperty(downCloseColor, value);
	}
	
    /**
     * If false no opening line is drawn on each candlestick.
     * @return boolean
     */
	public boolean getShowOpen(){
		return showOpen;
		
	}
	
	/**
	 * Changes if false no opening line is drawn on each candlestick.
	 */
	public void setShowOpen(boolean value)
	{
		showOpen=setBooleanProperty(showOpen, value);
	}
	
    /**
     * If false no closing line is drawn on each candlestick.
     * @return boolean
     */
	public boolean getShowClose(){
		return showClose;		
	}	

	/**
	 * Changes If false no closing line is drawn on each candlestick.
	 */
	public void setShowClose(boolean value)
	{
		showClose=setBooleanProperty(showClose, value);
	}	
	
	private Color candleColor(int index)
	{
		Color ch;
		ch=getValueColor(index);
		// Only points still using the series color get an up or down color; a per-point custom
		// color is kept.
		if (ch==getColor())
		{
			if (vOpenValues.value [index]>getCloseValues().value[index])
			{
				ch=downCloseColor;
			}
			else
				if (vOpenValues.value[index]<getCloseValues().value[index])
				{
					ch=upCloseColor;
				}
				else
					if (index==0)
					{
						ch=upCloseColor;
					}
					else
						if (getCloseValues().value[index-1]>getCloseValues().value[index])
						{
							ch=downCloseColor;
						}
						else
							if (getCloseValues().value[index-1]<getCloseValues().value[index])
							{
								ch=upCloseColor;
							}
							else
							{
								// Equal opens, closes and previous close repeat the previous
								// point's color, so a flat run keeps the last direction.
								ch=getValueColor(index-1);
							}
		}
		return ch;
	}
	
	/**
	 * Implementation of ISeries Styles.Series class abstract method.
	 */
	@Override
	public void drawValue(int index)
	{
		int tmpY;
		int yLow;
		int yHigh;
		int yOpen;
		int x;
		int yClose;
		int left;
		int width;
		int pos;
		Point pp;
		IGraphics3D g;

		onGetPointerStyle(index, PointerStyle.RECTANGLE);
		
		g=chart.getGraphics3D();
		
		this.point.prepareCanvas(g, Color.EMPTY);

		x = calcXPosValue(getDateValues().value[index]);
		yOpen = calcYPosValue(vOpenValues.value[index]);
		yHigh = calcYPosValue(vHighValues.value[index]);
		yLow = calcYPosValue(vLowValues.value[index]);
		yClose = calcYPosValue(getCloseValues().value[index]);
		
		// Half the width goes left of the x position and the rest right, so odd widths stay whole:
		// width 5 gives pos 2, left x-2 and width 3, spanning x-2 to x+3.
		pos=candleWidth/2;
		left=x-pos;
		width=candleWidth-pos;
		if ((style==CandleStyle.CANDLESTICK)||(style==CandleStyle.OPENCLOSE))
		{
			if ((chart.getAspect().getView3D())&&(this.point.getDraw3D()))
			{
				int ayClose=0;
				int ayOpen=0;

				// The cube wants the upper screen edge first; larger y is lower on screen, so the
				// open and close rows are swapped when close lies below open.
				if (yClose>yOpen)
				{
					ayClose=yOpen;
					ayOpen=yClose;
				}
				else
				{
					ayClose=yClose;
					ayOpen=yOpen;
				}

				if (style==CandleStyle.CANDLESTICK)
				{
					// In 3D the lower wick runs from the lower body edge to the low, and the upper
					// wick is drawn after the cube so the body does not cover it.
					g.verticalLine(x, ayOpen, yLow, getMiddleZ());
				}

				g.getBrush().setColor(candleColor(index));
				// With open equal to close the cube has no height, so the pen takes the candle
				// color to keep the flat body visible.
				if (yOpen==yClose)
				{
					g.getPen().setColor(candleColor(index));
				}

				if (getTransparency()>0)
				{
					g.getBrush().setTransparency(getTransparency());
				}
				
				g.cube(x-pos, ayClose, x+width, ayOpen, getStartZ(), getEndZ(), getDark3D());
				
				if (style==CandleStyle.CANDLESTICK)
				{
					g.verticalLine(x, ayClose, yHigh, getMiddleZ());
				}
			}
			else
			{
				if (style==CandleStyle.CANDLESTICK)
				{
					if (chart.getAspect().getView3D())
					{
						g.verticalLine(x, yLow, yHigh, getMiddleZ());
					}
					else
					{
						g.verticalLine(x, yLow, yHigh);
					}
				}

				// A zero-height body would vanish in 2D, so close is moved up one pixel to keep a
				// one-pixel bar.
				if (yOpen==yClose)
				{
					yClose=yClose-1;
				}

				g.getBrush().setColor(candleColor(index));

				if (getTransparency()>0)
				{
					g.getBrush().setTransparency(getTransparency());
				}

				if (chart.getAspect().getView3D())
				{
					g.rectangle(new Rectangle(left,yOpen, width+pos, yClose-yOpen), getMiddleZ());
				}
				else
				{
					// Without a border pen the body edge is extended by one pixel on the upper
					// side, keeping the bar the same height as when outlined.
					if (!this.point.getPen().getVisible())
					{
						if (yOpen<yClose)
						{
							yOpen=yOpen-1;
						}
						else
						{
							yClose=yClose-1;
						}
					}

					// Here the third and fourth arguments are right and bottom edges, not width
					// and height as in the 3D branch.
					g.rectangle(left,yOpen, x+width+1, yClose);
				}
			}
		}
		else
			if (style==CandleStyle.CANDLEBAR)
			{
				int tmpLeft = 0;
				int tmpRight = 0;

				g.setPen(this.point.getPen());
				g.getPen().setColor(candleColor(index));

				if (chart.getAspect().getView3D())
				{
					g.verticalLine(x, yLow, yHigh, getMiddleZ());
					if (showOpen)
					{
						tmpLeft=x-pos-1;
						g.horizontalLine(x, tmpLeft, yOpen, getMiddleZ());
					}
					if (showClose)
					{
						tmpRight=x+width+1;
						g.horizontalLine(x, tmpRight, yClose, getMiddleZ());
					}
				}
				else
				{
					g.verticalLine(x,yLow, yHigh);
					if (showOpen)
					{
						tmpLeft=x-pos-1;
						g.horizontalLine(x, tmpLeft, yOpen);
					}
					if (showClose)
					{
						tmpRight=x+width+1;
						g.horizontalLine(x,tmpRight, yClose);
					}
				}
			}
			else
			{
				// LINE style joins each close to the previous one; the first drawn point only
				// records its position, since lastPoint holds nothing yet.
				pp=new Point(x, yClose);

				// Drawing may run right to left, so the starting index depends on the draw
				// direction.
				tmpY=drawValuesForward()?firstVisible:lastVisible;
				if ((index!=tmpY)&&(!isNull(index)))
				{
					g.setPen(getPen());
					g.getPen().setColor(candleColor(index));
					if (chart.getAspect().getView3D())
					{
						g.line(lastPoint, pp, getMiddleZ());
					}
					else
					{
						g.line(lastPoint, pp);
					}
				}
				lastPoint=pp;
			}		
	}
	

	public ChartPen getPen(){
		return getPointer().getPen();
	}
	
	/**
	 * Implementation of ISeries VIRTUAL INTERFACE
	 */
	@Override
	public void prepareForGallery(boolean isEnabled)
	{
		super.prepareForGallery(isEnabled);
		// Four sample points keep the gallery thumbnail readable at the wider 12-pixel candles set
		// below.
		fillSampleValues (4);
		setColorEach(true);

		if (isEnabled)
		{
			upCloseColor=Color.BLUE;
		}
		else
		{
			upCloseColor=Color.SILVER;
			downCloseColor=Color.SILVER;
			point.getPen().setColor(Color.GRAY);
		}

		point.getPen().setWidth(2);
		candleWidth=12;
	}
	
	@Override
	public String getDescription()
	{
		return Language.getString ("GalleryCandle");
	}
	
	/**
	 * Returns the index of the item (-1 for none) that was clicked by the mouseEvent.
	 * @param x
	 * @param y
	 * @return int
	 */
	@Override
	public int clicked (int x, int y)
	{
		return clicked (new Point (x,y));
	}
	
	/**
	 * Returns the index of the item (-1 for none) that was clicked by the mouseEvent.
	 * @param pos java.awt.Point
	 * @return int
	 */
	@Override
	public int clicked (Point pos)
	{
		int result = -1;
		
		// Both indexes are -1 when nothing is visible, and then no candle can match.
		if ((firstVisible > -1) && (lastVisible > -1))
		{
			if (chart != null)
			{
				pos = chart.getGraphics3D().calculate2DPosition(pos.x, pos.y, this.startZ);
			}

			// The lowest matching index wins, so where candles overlap the earlier one is
			// reported.
			for (int t = firstVisible; t <= lastVisible; t++)
			{
				if (clickedCandle (t, pos))
				{
					return t;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true if the Candle at index t has been clicked 
	 * @param t int
	 * @param tt java.awt.Point
	 * @return boolean
	 */
	public boolean clickedCandle (int t, Point tt)
	{
		boolean result = false;

		int tmpX;
		int yLow;
		int yHigh;
		int yOpen;
		int xValue;
		int yClose;
		int left;
		int width;
		int tmp;
		int right;

		xValue = calcXPosValue(getDateValues().value[t]);
		yOpen = calcYPosValue(vOpenValues.value[t]);
		yHigh = calcYPosValue(vHighValues.value[t]);
		yLow = calcYPosValue(vLowValues.value[t]);
		yClose = calcYPosValue(getCloseValues().value[t]);
		tmp=candleWidth/2;
		left=xValue-tmp;
		width=candleWidth-tmp;
		right=xValue+width;
		Point p=new Point();

		// Hit tests repeat the geometry of drawValue, including the one-pixel adjustments, so
		// clicks match what was painted.
		if ((style==CandleStyle.CANDLESTICK)||(style==CandleStyle.OPENCLOSE))
		{
			if ((chart.getAspect().getView3D())&&(this.getPointer().getDraw3D()))
			{
				if (yClose>yOpen)
				{
					tmpX=yClose;
					yClose=yOpen;
					yOpen=tmpX;
				}

				if (style==CandleStyle.CANDLESTICK)
				{
					// Wicks get a 3-pixel tolerance since a one-pixel line is hard to hit exactly.
					if (Graphics3D.pointInLineTolerance(tt, xValue,yOpen, xValue, yLow,3)||Graphics3D.pointInLineTolerance(tt, xValue,yClose, xValue, yHigh,3))
					{
						return true;
					}
				}

				if (Rectangle.fromLTRB(left, yClose, right, yOpen).contains(tt.getX(), tt.getY()))
				{
					return true;
				}
			}
			else
			{
				if (style==CandleStyle.CANDLESTICK)
				{
					if (Graphics3D.pointInLineTolerance(tt, xValue,yLow, xValue, yHigh,3))
					{
						return true;
					}
				}

				if (yOpen==yClose)
				{
					yClose=yClose-1;
				}

				if (chart.getAspect().getView3D())
				{
					if (Rectangle.fromLTRB(left, yOpen, right,yClose).contains(tt.getX(), tt.getY()))
					{
						return true;
					}
				}
				else
				{
					if (!getPen().getVisible())
					{
						if (yOpen<yClose)
						{
							yOpen=yOpen-1;
						}
						else
						{
							yClose=yClose-1;
						}
					}
					if (Rectangle.fromLTRB(left,yOpen, right+1, yClose).contains(tt.getX(), tt.getY()))
					{
						return true;
					}
				}
			}
		}
		else
			if (style!=CandleStyle.LINE)
			{
				if (Graphics3D.pointInLineTolerance(tt, xValue,yLow, xValue, yHigh,3)||(showOpen&&Graphics3D.pointInLineTolerance(tt, xValue,yOpen, xValue-tmp-1, yOpen,3))||(showClose && Graphics3D.pointInLineTolerance(tt, xValue,yClose, xValue+width+1, yClose,3)))
					result=true;
			}
			else
			{
				// In LINE style each call stores its point in lastPoint, so candles must be tested
				// in ascending order from firstVisible for each segment to join the right pair.
				tmpX=this.firstVisible;
				p.x=xValue;
				p.y=yClose;

				if (t!=tmpX)
				{
					result=Graphics3D.pointInLineTolerance(tt, lastPoint.x,lastPoint.y, p.x, p.y,3);
				}
				lastPoint=p;
			}

		return result;
	}
}
