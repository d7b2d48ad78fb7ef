/*
 * Fills the strips between an axis's tick positions with two brushes in turn. chartEvent calls
 * drawBands for one draw event and part, and only when a chart and an axis are set. drawBands
 * first fills from the axis edge to the first tick, then between each pair of ticks, then from the
 * last tick to the other edge. It swaps currentBand after each strip, and drawBand reads
 * currentBand to fill a rectangle spanning the chart rect.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;

// The GridBand tool allows you to highlight regions of an axis grid 
// (major grid lines) with alternate colors and patterns.

public class GridBand extends ToolAxis {
	
	// Properties:
	private ChartBrush band1;
	private ChartBrush band2;
    
    /**
     * Brush for the next drawBand call; drawBands sets it before each strip.
     */
    private ChartBrush currentBand;
	
	public GridBand() {
		this((IBaseChart) null);
	}
	
	public GridBand(IBaseChart c) {
		super(c);
		
		// Default band colours are black and white; each getter also creates its brush on first
		// use.
		getBand1().setColor(Color.BLACK);
		getBand2().setColor(Color.WHITE);
	}

	@Override
	public String getDescription() {
		return Language.getString("GridBandTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("GridBandSummary");
	}

	/**
	 * Created on first use. Every call invalidates the chart.
	 */
	public ChartBrush getBand1() {
		if (band1 == null) {
			band1 = new ChartBrush(chart);
		}
			
		// drawBands compares currentBand with getBand1() through this getter, so each comparison
		// also invalidates the chart.
		if (chart != null) chart.invalidate();
		return band1;
	}

	public ChartBrush getBand2() {
		if (band2 == null) {
			band2 = new ChartBrush(chart);
		}

		if (chart != null) chart.invalidate();
		return band2;
	}

	private void drawBand(int Start, int End) {
		Rectangle chartRect = chart.getChartRect();
		IGraphics3D g = chart.getGraphics3D();
		
		g.setBrush(currentBand);
		g.getPen().setVisible(false);

		Rectangle r= null;
		// The ticks of a horizontal axis come right to left, so End can be left of Start.
		if (iAxis.getHorizontal())
			r=Rectangle.fromLTRB(Math.min(Start, End), chartRect.getTop(), Math.max(Start, End), chartRect.getBottom());
		else 
			r=Rectangle.fromLTRB(chartRect.getLeft() +1, Start, chartRect.getRight(), End+1);
		
		if (chart.getAspect().getView3D())
			chart.getGraphics3D().rectangle(r,
					chart.getAspect().getWidth3D());
		else {
			r.grow(1, 0);
			chart.getGraphics3D().rectangle(r);
		}
	}
	
	@Override
	public void chartEvent(ChartDrawEvent draw) {
		super.chartEvent(draw);
		
		// Drawing happens only for this one event id and draw part.
		if (draw.getID() == 2004 &&
			draw.getDrawPart() == 3 &&
			chart != null &&
			getAxis() != null)
			drawBands();
	}

	private void drawBands() {
		int tmpCount = 0;
		// An axis that is not drawn (hidden, or with no series) has no ticks.
		if (!getActive() || (iAxis.axisDraw == null)) return;
		
		tmpCount = iAxis.axisDraw.getNumTicks();
		if (tmpCount > 0) {
			currentBand = getBand1();
			
			if (iAxis.getHorizontal()) {
				// On a horizontal axis the first band runs from iEndPos-1 to ticks[0]; with
				// iEndPos 500 and ticks[0] 450, it fills 450 to 499 with band1, and band2 comes
				// next.
				if (iAxis.axisDraw.ticks[0] < iAxis.iEndPos) {
					drawBand(iAxis.iEndPos - 1, iAxis.axisDraw.ticks[0]);
					currentBand = getBand2();
				}
			} else {
				// On a vertical axis the first band runs from iStartPos+1 to the first tick, and
				// only when that tick lies past the start.
				if (iAxis.axisDraw.ticks[0] > iAxis.iStartPos) {
					drawBand(iAxis.iStartPos + 1, iAxis.axisDraw.ticks[0]);
					currentBand = getBand2();
				}
			}
			
			for (int t = 1; t < tmpCount; t++) {
				drawBand(iAxis.axisDraw.ticks[t - 1],
						iAxis.axisDraw.ticks[t]);
				// Swapping after every strip keeps neighbouring strips in different brushes.
				if (currentBand == getBand1())
					currentBand = getBand2();
				else
					currentBand = getBand1();
			}
			
			if (iAxis.getHorizontal()) {
				// The closing band is drawn only when the last tick has not reached the opposite
				// edge.
				if (iAxis.axisDraw.ticks[tmpCount - 1] > iAxis.iStartPos) {
					drawBand(iAxis.axisDraw.ticks[tmpCount - 1],
							iAxis.iStartPos);
				}
			} else {
				if (iAxis.axisDraw.ticks[tmpCount - 1] < iAxis.iEndPos) {
					drawBand(iAxis.axisDraw.ticks[tmpCount - 1],
							iAxis.iEndPos);
				}
			}
		}
	}	
	
}
