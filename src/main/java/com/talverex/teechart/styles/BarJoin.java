package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;

/**
 * Bar Join series: vertical bars whose value ends are joined, each to the next, by a line drawn
 * with the join pen.
 */
public class BarJoin extends Bar {

	private ChartPen joinPen;

	public BarJoin() {
		this((IBaseChart) null);
	}

	public BarJoin(IBaseChart c) {
		super(c);

		// Created after super(c) returns, so joinPen is still null for anything the superclass
		// constructor calls.
		joinPen = new ChartPen(chart, Color.BLACK);
	}

	public String getDescription() {
		return Language.getString("GalleryBarJoin");
	}

	/** The pen of the line that joins the bars. */
	public ChartPen getJoinPen() {
		return joinPen;
	}

	public void setChart(IBaseChart c) {
		super.setChart(c);

		// The guard covers a setChart reached from the superclass constructor, before joinPen
		// exists.
		if (joinPen != null)
			joinPen.setChart(chart);
	}

	public void assign(Series source) {
		if (source instanceof BarJoin)
			joinPen.assign(((BarJoin) source).joinPen);

		super.assign(source);
	}

	/**
	 * After the bar, the join line is drawn from the middle of the value end of the previous bar
	 * to the middle of the value end of this one, so it lies over both bars.
	 */
	public void drawValue(int valueIndex) {
		super.drawValue(valueIndex);

		// The neighbour already drawn, in drawing order. Each join line is drawn once, with the
		// later bar of the pair.
		int previous = drawValuesForward() ? valueIndex - 1 : valueIndex + 1;

		// The first bar drawn gets no line. No line touches a null point or a point outside the
		// visible range.
		if (joinPen.getVisible() && (previous >= firstVisible) && (previous <= lastVisible)
				&& !isNull(previous) && !isNull(valueIndex)) {
			IGraphics3D g = chart.getGraphics3D();

			g.setPen(joinPen);

			// Half the bar width moves the end from calcXPos to the bar's middle.
			int x0 = calcXPos(previous) + (iBarSize / 2);
			int y0 = calcYPos(previous);
			int x1 = calcXPos(valueIndex) + (iBarSize / 2);
			int y1 = calcYPos(valueIndex);

			if (chart.getAspect().getView3D())
				g.line(x0, y0, x1, y1, getMiddleZ());
			else
				g.line(x0, y0, x1, y1);
		}
	}
}
