/*
 * Finds where the polylines of two source series intersect. It takes Y from the first two data
 * sources and X from the given list and the second source. It then walks both lists of segments
 * together in X order, testing the current pair with Graphics3D.crossingLines and adding each
 * intersection found to the output.
 */
package com.talverex.teechart.functions;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.LineCross;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.util.ArrayList;

// It calculates the cross point between two series
public class CrossPoints extends Function {
	private ValueList firstY;
	private ValueList secondY;
	private ValueList firstX;
	private ValueList secondX;

	public CrossPoints() {
		this((IBaseChart) null);
	}

	public CrossPoints(IBaseChart chart) {
		super(chart);
		canUsePeriod = false;
	}

	/**
	 * F1 and F2 are segment start indices, so F1 + 1 and F2 + 1 must be valid points.
	 */
	private LineCross crossingAt(int F1, int F2) {
		return Graphics3D.crossingLines(firstX.value[F1], firstY.value[F1],
				firstX.value[F1 + 1], firstY.value[F1 + 1], secondX.value[F2],
				secondY.value[F2], secondX.value[F2 + 1],
				secondY.value[F2 + 1]);
	}

	@Override
	public void addPoints(ArrayList arrays) {
		if (!(arrays.size()>0)) return;

		Series original = (Series) arrays.get(0);

		if (original.getCount() > 0)
			doCalculation(original, original.getNotMandatory());
	}

	@Override
	protected void doCalculation(Series origin, ValueList x) {
		// At least two data sources are required.
		if (getSeries().dataSourceArray().size()<=1) return;
		
		// Copy first series
		firstY = valueList((Series) getSeries().dataSourceArray().get(0));
		firstX = x;

		// Copy second series
		Series sec = (Series) getSeries().dataSourceArray().get(1);
		
		secondY = valueList(sec);
		secondX = sec.getNotMandatory();
		
		// Clear destination series
		getSeries().clear();

		// Each series needs at least two points to form a segment.
		if (!((firstX.count > 1) && (secondX.count > 1))) return; 
			
		// Find each point
		int f1 = 0, f2 = 0;

		do {
			LineCross N = crossingAt(f1, f2);
			if (N.result)
				getSeries().add(N.cross.x, N.cross.y);

			// The segment that ends first in X is advanced; if the first ends at x=5 and the
			// second at x=3, f2 moves on.
			if (secondX.value[f2 + 1] < firstX.value[f1 + 1])
				f2++;
			else
				f1++;

		} while (!((f1 >= firstX.count - 1) || (f2 >= secondX.count - 1)));
	}

	@Override
	public String getDescription() {
		return Language.getString("FunctionCross");
	}
}
