/*
 * Plots complex values (resistance, reactance) as a Smith chart. toPoint maps each pair onto the
 * circle area with a bilinear transform, and the same transform positions the polyline, the
 * pointers and the hit tests. Only the first active Smith series in the chart shrinks the chart
 * rectangle for labels and paints the shared background and grid. The grid reuses the vertical
 * axis for the constant-reactance arcs (C circles) and the horizontal axis for the
 * constant-resistance circles (R circles), including their grid pens, label visibility and fonts.
 * drawValue keeps the previous pixel in lastX/lastY, so values must be drawn in index order
 * starting at firstVisible.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.axis.GridPen;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.beans.Beans;

/**
 * Draws a smith chart, which is a plot of complex variables, with 
 * the real part shown by the horizontal circles, and the imaginary
 * part by the vertical circles.
 */
@SuppressWarnings("serial")
public class Smith extends Circular {    
  
    // The color of the possible border around the circle plot
    private ChartPen circlePen;

    // The color and style of the "line" unique to a smith chart
    private ChartPen pen;

    /**
     * Reactance values of the C circles; each positive value also yields a mirrored negative arc,
     * and 0 draws the horizontal diameter.
     */
    private static final double[] cCircleValues={0.0, 0.1, 0.3, 0.5, 0.8, 1.0, 1.5, 2.0, 3.0, 5.0, 7.0, 10.0};
    /**
     * Resistance values of the R circles; 0 gives the full outer circle.
     */
    private static final double[] rCircleValues={0.0, 0.2, 0.5, 1.0, 2.0, 5.0, 10.0};

    private String imagSymbol;
    
    private SeriesPointer pointer;

    /**
     * Last screen point drawn by drawValue, used only to skip zero-length segments within one
     * drawing pass.
     */
    private transient int lastX;
    private transient int lastY;

    public Smith() {
      this(null);
    }
    
    public Smith(IBaseChart chart) {
      super(chart);

      getXValues().name = Language.getString("SmithResistance");
      // Keeps resistance values unsorted so the line follows the order in which points were added.
      getXValues().setOrder(ValueListOrder.NONE);
      getYValues().name = Language.getString("SmithReactance");

      pointer=new SeriesPointer(this.chart, this);
      circlePen=new ChartPen(Color.BLACK);
      
      // Symbol appended to imaginary values in the labels
      imagSymbol="i";

      
      // No circle background color for this series
      setCircleBackColor(Color.EMPTY);

      iAdjustCircleForMarks=false;
    }
    
    public ChartPen getPen() {
      if (pen==null)
        pen=new ChartPen(chart);
        
      return pen;
    }

    public SeriesPointer getPointer() {
      if (pointer==null)
        pointer=new SeriesPointer(chart, this);
      
      return pointer;
    }

    /**
     * The character or label used for representing the imaginary unit.
     * Default is &quot;i&quot;,
     */
    public String getImagSymbol() {
      return imagSymbol;
    }

    public void setImagSymbol(String value) {
      imagSymbol=setStringProperty(imagSymbol, value);
    }

    public ChartBrush getBrush() {
      return bBrush;
    }

    @Override
    protected void addSampleValues(int NumValues) {
      // Adds NumValues+1 points, because the loop bound is inclusive, with resistance rising
      // linearly from 0 to 6.5.
      SeriesRandom r=randomBounds(NumValues);
      
      for(int t=0; t<=NumValues; t++ )
        add(6.5*t/NumValues, (r.Random()*t+3.8)/NumValues);
    }

    /**
     * C circles are styled by the vertical axis grid pen, so hiding or restyling that grid changes
     * them.
     */
    public GridPen getCCirclePen() {
        return getVertAxis().getGrid();
    }

    public GridPen getRCirclePen() {
      return getHorizAxis().getGrid();
    }

    /**
     * The pen used for the circle border.
     */
    public ChartPen getCirclePen() {
      if (circlePen==null)
        circlePen=new ChartPen(chart);
        
      return circlePen;
    }
 
    /**
     * If true, shows special labels around the Smith plot area.
     * Labels are painted in the position of the vertical circles 
     * grid.
     */
    public boolean getCLabels() {
      return getVertAxis().getLabels().getVisible();
    }

    public void setCLabels(boolean value) {
      getVertAxis().getLabels().setVisible(value);
    }

    public boolean getRLabels() {
      return getHorizAxis().getLabels().getVisible();
    }

    public void setRLabels(boolean value) {
      getHorizAxis().getLabels().setVisible(value);
    }

    private void drawCCircles() {
      chart.getGraphics3D().setPen(getCCirclePen());
      
      // Index 0 to 11 covers all twelve entries of cCircleValues.
      for(int t=0; t<=11; t++)
        drawCCircle(cCircleValues[t], getMiddleZ(), getCLabels());
    }

    private void drawRCircles() {
      chart.getGraphics3D().setPen(getRCirclePen());

      // Index 0 to 6 covers all seven entries of rCircleValues.
      for(int t=0; t<=6; t++)
        drawRCircle(rCircleValues[t], getMiddleZ(), getRLabels());
    }

    private void drawGrid() {
      if (getVertAxis().getVisible())
        drawCCircles();

      // Clears any clipping region before the R circles, which are drawn without a clip.
      chart.getGraphics3D().unClip();

      if (getHorizAxis().getVisible())
        drawRCircles();
    }
    
    private void drawBackground() {
        IGraphics3D g = chart.getGraphics3D();

        // With no back color and no gradient the brush is hidden, so the ellipse below only
        // strokes the border.
        if (getCircleBackColor().isEmpty() && (calcCircleGradient() == null)) {
            g.getBrush().setVisible(false);
        } else {
            g.getBrush().setVisible(true);
            g.getBrush().setSolid(true);
            g.getBrush().setColor(calcCircleBackColor());
            g.getBrush().setGradient(getCircleGradient());
        }

        final int radX = getCircleWidth() / 2;
        final int radY = getCircleHeight() / 2;

        g.setPen(getCirclePen());

        g.ellipse(getCircleXCenter() - radX, getCircleYCenter()
                - radY, getCircleXCenter() + radX, getCircleYCenter() + radY,
                getEndZ());
    }

    @Override
    protected void doBeforeDrawValues() {
        // check if we have enough room in chart rectangle for
        // drawing Axis labels (numbers on each grid circle around the
        // Smith chart)
        boolean iFoundPrevious = false;

        // Only the first active Smith series reserves label space; later Smith series find an
        // earlier one and leave the rectangle alone, so the margin is applied once per chart.
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            final ISeries s = chart.getSeries(i);

            if (s.getActive() && s instanceof Smith) {
                if (s == this) {
                    if (!iFoundPrevious && getCLabels()) {
                        // leave room for labels
                        final Rectangle r = chart.getChartRect();
                        // Shrinks each side by the width of "360" horizontally and by the font
                        // height minus 2 vertically; this happens before
                        // super.doBeforeDrawValues() runs, so the reduced rectangle is the one it
                        // works with.
                        r.grow(-chart.getGraphics3D().textWidth("360"),
                        		-chart.getGraphics3D().getFontHeight() + 2);
                        chart.setChartRect(r);
                    }
                    break;
                } else
                    iFoundPrevious = true;
            }
        }

        super.doBeforeDrawValues();

        // check if we are the first Smith visible series

        iFoundPrevious = false;

        // Same scan again: the background and, when axes are visible and drawn behind, the grid
        // are painted once, by the first active Smith series, underneath all series.
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            final ISeries s = chart.getSeries(i);

            if (s.getActive() && s instanceof Smith) {
                if (s == this) {
                    if (!iFoundPrevious) {
                        drawBackground();
                        
                        if (chart.getAxes().getVisible()
                                && chart.getAxes().getDrawBehind())
                            drawGrid();

                    }
                    break;
                } else
                    iFoundPrevious = true;
            }
        }
        
    }
    
    @Override
    protected void draw() {
        super.draw();
        // Pointers use calcXPos/calcYPos, which apply the same toPoint transform as the line, so
        // markers sit on its vertices.
        if (pointer.getVisible()) {
            for (int t = firstVisible; t <= lastVisible; t++) {
                final Color c = getValueColor(t);
                pointer.prepareCanvas(chart.getGraphics3D(), c);
                pointer.draw(calcXPos(t), calcYPos(t), c);
            }
        }
    }

    @Override
    public void drawValue(int valueIndex) {
        final Point tmp = toPoint(vxValues.getValue(valueIndex), vyValues.getValue(valueIndex));

        applyPen(valueIndex);

        // The first visible value starts a new path; each later value connects to the previous
        // pixel.
        if (valueIndex == firstVisible)
            chart.getGraphics3D().moveTo(tmp, getStartZ());
        else {
            // Skips segments whose endpoints round to the same pixel.
            if (tmp.x != lastX || tmp.y != lastY)
                chart.getGraphics3D().lineTo(tmp, getStartZ());
        }

        lastX = tmp.x;
        lastY = tmp.y;
    }

    private String formatValue(double value) {
        // Double.toString plus the symbol, so 0.5 with the default symbol becomes "0.5i".
        return new Double(value).toString() + imagSymbol;
    }
    
    private void applyPen(int valueIndex) {
      IGraphics3D g=chart.getGraphics3D();

      if (getPen().getVisible()) {
        g.setPen(getPen());
        // An index of -1 selects the series color instead of a per-point color.
        g.getPen().setColor( (valueIndex==-1) ? getColor() : getValueColor(valueIndex));
      }
      else
        g.getPen().setVisible(false);
    }
    
    
    /**
     * Prepares the chart tab for drawing the default Smith series.
     */
    @Override
    public void prepareForGallery(boolean asBar) {
      // Change some Axis and Panel properties
      super.prepareForGallery(asBar);

      // Sets the gallery preview look: shallow 3D depth, no right or top axis labels,
      // non-orthogonal view, elevation 360 and zoom 90.
      chart.getAspect().setChart3DPercent(5);
      chart.getAxes().getRight().getLabels().setVisible(false);
      chart.getAxes().getTop().getLabels().setVisible(false);
      chart.getAspect().setOrthogonal(false);
      chart.getAspect().setElevation(360);
      chart.getAspect().setZoom(90);
    }		    

    /**
     * Sets the Chart where this Series is placed.
     *
     * @param c	The new Chart where this series is placed.
     */
    @Override
    public void setChart(IBaseChart c) {
      super.setChart(c);

      // Keeps the pointer attached to the same chart as the series.
      if ( pointer!=null )
        pointer.setChart(c);

      // At design time the chart is switched to a 2D view.
      if ((this.chart!=null) && Beans.isDesignTime())
        this.chart.getAspect().setView3D(false);
    }		    

	@Override
	public int calcXPos(int index) {
		return toPoint(vxValues.getValue(index), vyValues.getValue(index)).x;
	}

	@Override
	public int calcYPos(int index) {
		return toPoint(vxValues.getValue(index), vyValues.getValue(index)).y;
	}

    @Override
    public int clicked(int x, int y) {
      if (chart!=null) {
        // Converts the click from projected 3D coordinates to the 2D plane at this series' start
        // depth, so it can be compared with toPoint results.
        Point p=chart.getGraphics3D().calculate2DPosition(x, y, getStartZ());
        x=p.x;
        y=p.y;
      }

      int result=super.clicked(x, y);
      
      // If the base hit test fails, a click counts as a hit on the first visible point whose
      // pointer box, within the pointer's horizontal and vertical size, contains it.
      if ((result==-1) && (firstVisible>-1) && (lastVisible>-1)) {
        if (pointer.getVisible())
          for(int t=firstVisible; t<=lastVisible; t++)
            if ((Math.abs(calcXPos(t)-x)<pointer.getHorizSize()) && (Math.abs(calcYPos(t)-y)<pointer.getVertSize()))
              return(t);
      }

      return result;
    }

    private void drawRLabel(double value, int x, int y)
    {
      if (getHorizAxis().getVisible())
      {
        chart.getGraphics3D().setFont( getRLabelsFont());
        chart.getGraphics3D().setTextAlign(StringAlignment.CENTER);
        // R labels use Double.toString with no imaginary symbol, for example "1.0".
        chart.getGraphics3D().textOut( x, y, getEndZ(), new Double(value).toString());
      }
    }

    private void drawRCircle(double value, int z, boolean doLabels) {
      // Skips the value for which 1+value is zero.
      if (value!=-1)
      { 
        // Radius scale 1/(1+r); for r=1, t=0.5, so the circle spans from the center to the right
        // edge, and for r=0 it fills the whole plot.
        final double t=1/(1+value);
        final int tempRX=MathUtils.round(t*getXRadius());
        final int tempRY=MathUtils.round(t*getYRadius());

        // Every R circle touches the right edge of the circle rectangle and is centered
        // vertically.
        chart.getGraphics3D().ellipse( getCircleRect().getRight()-2*tempRX,
          getCircleYCenter()-tempRY,
          getCircleRect().getRight(),
          getCircleYCenter()+tempRY,
          z);

        if (doLabels)
          drawRLabel( value, getCircleRect().getRight()-2*tempRX, getCircleYCenter());
      }
    }

    public ChartFont getCLabelsFont() {
      return getVertAxis().getLabels().getFont();
    }

    public ChartFont getRLabelsFont() {
      return getHorizAxis().getLabels().getFont();
    }

    private void drawCLabel(double value, int x, int y)
    {
      if (getVertAxis().getVisible())
      {
        chart.getGraphics3D().setFont(getCLabelsFont());

        int dy=chart.getGraphics3D().getFontHeight();

        final String s=formatValue(value);

        // Converts radians to degrees and folds 360 back to 0.
        double a=pointToAngle(x,y)*57.29577;
        if (a>=360) a=a-360;

        // At 0 and 180 the label is centered vertically; for angles strictly between 0 and 180 it
        // is raised a full font height.
        if (a==0 || a==180)
          y=y-dy/2;
        else
          if ((a>0) && (a<180))
            y=y-dy;

        // At 90 and 270 text is centered; between 90 and 270 it is aligned FAR (towards the
        // point), otherwise NEAR.
        if ((a==90) || (a==270))
          chart.getGraphics3D().setTextAlign(StringAlignment.CENTER);
        else
          if (a>90 && a<270)
            chart.getGraphics3D().setTextAlign(StringAlignment.FAR);
          else
            chart.getGraphics3D().setTextAlign(StringAlignment.NEAR);

        // dy is reused as half the width of "0" to move labels at 0 and 180 horizontally by that
        // much.
        dy=chart.getGraphics3D().textWidth("0")/2;

        if (a==0)
          x=x+dy;
        else
          if (a==180)
            x=x-dy;

        chart.getGraphics3D().textOut( x, y, getEndZ(), s);
      }
    }

    private void drawCCircle(double value, int z, boolean labels) {
      final Point P1=new Point();
      final Point P2=new Point();

      // A reactance of 0 is the straight horizontal diameter, handled in the else branch.
      if (value != 0) {
        final double t=1/value;
        // Label position where this reactance meets the outer circle; for value=1, toPoint(0,1) is
        // the top of the plot.
        final Point temp=toPoint( 0, value);
        
        if (labels)
          drawCLabel( value, temp.x, temp.y);

        final Point temp1=toPoint( 100, value);

        // Arc radius is R/x; for x=1 it equals the plot radius.
        final int tempRX=MathUtils.round(t*getXRadius());
        final int tempRY=MathUtils.round(t*getYRadius());

        // The arc's bounding box is centered horizontally on the right edge of the circle
        // rectangle.
        P1.x=getCircleRect().getRight() - tempRX;
        P2.x=getCircleRect().getRight() + tempRX;

        P1.y=getCircleYCenter();
        // Upper box spans from yCenter-2*tempRY down to yCenter, so the positive-reactance circle
        // touches the diameter at the right edge.
        P2.y=P1.y - 2*tempRY;
        
        // Clipping to the plot ellipse keeps only the part of each full 360-degree arc inside the
        // chart; arcs are drawn only in 2D or orthogonal views.
        chart.getGraphics3D().clipEllipse(getCircleRect());
        if (!chart.getAspect().getView3D() || chart.getAspect().getOrthogonal())
          chart.getGraphics3D().arc(P1.x, P2.y, 2*tempRX, 2*tempRY, 0, 360);

        final Point temp2=toPoint( 0, -value);

        // Mirror arc below the diameter for the negative reactance.
        if (!chart.getAspect().getView3D() || chart.getAspect().getOrthogonal())
          chart.getGraphics3D().arc(P1.x, P1.y, 2*tempRX, 2*tempRY, 0, 360);

        chart.getGraphics3D().unClip();

        if (labels)
          drawCLabel( -value, temp2.x, temp2.y);
      }
      else
      {
        P1.x=getCircleRect().x;
        P2.x=getCircleRect().getRight();
        P1.y=getCircleYCenter();
        chart.getGraphics3D().line(P1.x, P1.y, P2.x, P1.y,getMiddleZ());
        
        if (labels)
          drawCLabel( 0, P1.x, P1.y);
      }
    }
    
    private Point2D.Double screenToComplex(int x, int y) {
      // Inverse of toPoint: normalizes the pixel to the unit circle (u, v), then returns
      // (1-|Γ|²)/((1-u)²+v²) as the real part and 2v divided by the same value as the imaginary
      // part.
      final int xCenter=getCircleXCenter();
      final int yCenter=getCircleYCenter();

      final double nx=1.0*(x-xCenter)/getXRadius();
      final double ny=1.0*(yCenter-y)/getYRadius();

      final double den=nx*nx+ny*ny;
      final double dr=1/(den-2*nx+1);

      return new Point2D.Double(dr*(1-den), dr*2*ny);
    }

    private Point toPoint(double re, double img) {
      final Double t=Double.valueOf(re);
      final Double j=Double.valueOf(img);

      // den+2t+1 equals (t+1)²+j², giving Γ=((t²+j²-1)+2ji)/((t+1)²+j²); for (0,0) this is the
      // left edge, for (1,0) the center, and for (0,1) the top.
      final Double den=t*t+j*j;
      final Double dr=1/(den+2*t+1);

      return new Point( //Screen coords
        getCircleXCenter() + MathUtils.round( (den-1)*dr*getXRadius()),
        getCircleYCenter() - MathUtils.round( (2*j*dr*getYRadius())));
    }
    
    @Override
    public String getDescription() {
      return Language.getString("GallerySmith");
    }
}
