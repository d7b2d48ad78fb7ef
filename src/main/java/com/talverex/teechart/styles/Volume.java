/*
 * Draws each point as a vertical line from a base level to the point's y pixel; area fill, lines
 * between points and the pointer are turned off by default. The base is the pixel of a custom
 * origin when useOrigin is set, or else the vertical axis start or end pixel, depending on whether
 * the axis is inverted. drawValue and originPosition compute it the same way, and clicked tests
 * clicks against the same segments.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;

public class Volume extends Custom {

	private boolean useOrigin=false;
	private double origin;

    public Volume() {
        this(null);
    }	  
    
    public Volume(IBaseChart c) {
        super(c);
        drawArea = false;
        drawBetweenPoints = false;

        setClickableLine(false);

        getPointer().setDefaultVisible(false);
    }

    public boolean getUseOrigin() {
    	return useOrigin;
    }
    
    public void setUseOrigin(boolean Value) {
    	useOrigin=setBooleanProperty(useOrigin,Value);
    }
    
    public double getOrigin() {
    	return origin;
    }
    
    public void setOrigin(double Value) {
    	origin=setDoubleProperty(origin,Value);
    }
    
    private Color lastColor;
    
    private void setPenFor(boolean emptyPen, Color c) {
    	IGraphics3D g=chart.getGraphics3D();
    	applyPen(g,emptyPen,c);
    }
    
    /**
     * The line pen is reapplied and recolored when emptyPen is true or when the color differs from
     * lastColor. drawValue passes true for the first visible point.
     */
    private void applyPen(IGraphics3D g, boolean emptyPen, Color cr) {
    	if ((emptyPen)||(cr!=lastColor)) {
    		g.setPen(getLinePen());
    		g.getPen().setColor(cr);
    	}
    }
    
    
    
    protected void addSampleValues(int NumValues) {
    	SeriesRandom rnd=randomBounds(NumValues);
    	
    	for (int t=1;t<=NumValues;t++) {
    		// The sample height is DifY/15, rounded to a whole number and then multiplied by the
    		// random factor.
    		add(rnd.tmpX,MathUtils.round(rnd.DifY/15.0)*rnd.Random());
    		rnd.tmpX+=rnd.StepX;
    	}
    }

    public void createSubGallery(Gallery AddSubChart) {
        super.createSubGallery(AddSubChart);
        AddSubChart.createSubChart(Language.getString("Dotted"));
        AddSubChart.createSubChart(Language.getString("Colors"));
        AddSubChart.createSubChart(Language.getString("Origin"));
    }

    /**
     * Indices 1 to 3 match the three entries added in createSubGallery; any other index is handled
     * by the base class.
     */
    public void setSubGallery(int Index) {
        switch (Index) {
        	case 1: getLinePen().setStyle(DashStyle.DOT); break;
        	case 2: setColorEach(true); break;
        	case 3: setUseOrigin (true); break;
        	default: super.setSubGallery(Index);
        }    
    }
    
    protected void drawLegendShape(IGraphics3D g, int ValueIndex, Rectangle r) {
    	applyPen(g,true,getValueColor(ValueIndex));
    	g.horizontalLine(r.x,r.getRight(),(r.y+r.getBottom())/2);    	
    }

    public void drawValue(int i) {
    	
        int iLower;
        IGraphics3D  g = chart.getGraphics3D();
        
        g. setPen(getLinePen());
        setPenFor(i==firstVisible,getValueColor(i));
        
        // Example: with useOrigin off and an inverted vertical axis, each line starts at
        // iStartPos.
        if (useOrigin)
        	iLower = calcYPosValue(origin);
        	else
          if (getVertAxis().getInverted())
          	iLower = getVertAxis().iStartPos;
          else
          	iLower = getVertAxis().iEndPos;

        // In 3D the line is placed at the series' middle depth; in 2D no z is given.
        if (chart.getAspect().getView3D()){
          g.verticalLine(calcXPos(i), calcYPos(i), iLower, getMiddleZ());
        }
        else
          g.verticalLine(calcXPos(i),iLower,calcYPos(i));
    }
    
  public int clicked(int x, int y) {
    int i, acc;
    Point P;

    acc = -1;
    if (chart != null) {
      // The click is converted to 2D at the series' start depth so it can be compared with segment
      // pixels.
      P = chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());

      x = P.x;
      y = P.y;
      final int iLower = originPosition();
      // Only the visible range is searched, and the first segment within the line pen's width
      // wins; -1 is returned when nothing is hit, no points are visible or there is no chart.
      if ((firstVisible > -1) && (lastVisible > -1))
        for (i = firstVisible; i <= lastVisible; i++) {
          final int aX = calcXPos(i);
          if (Graphics3D.pointInLineTolerance(
            P,
            new Point(aX, iLower),
            new Point(aX, calcYPos(i)),
            getLinePen().getWidth())) {
            acc = i;
            break;
          }
        }
    }

    return acc;
  }
  
    public int originPosition() {
    	if (useOrigin)
    		return calcYPosValue(getOrigin());
    	else
    		if (getVertAxis().getInverted())
    			return Math.round((float)getVertAxis().iStartPos);
    		else
    			return Math.round((float)getVertAxis().iEndPos);    		
    };
    
    public void prepareForGallery(boolean IsEnabled) {
        super.prepareForGallery(IsEnabled);
        fillSampleValues(26);
        point.setInflateMargins(true);
    }
  
    /**
     * The bars are drawn with the line pen, so it is recolored along with the series.
     */
    public void setColor(Color Value) {
        super.setColor(Value);
        getLinePen().setColor(Value);
    }
    
    protected int numSampleValues() {
        return 40;
    }    

    public String getDescription() {
		return Language.getString("GalleryVolume");
	}
}
