package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

/**
 * Iso-surface: a Surface painted in bands of equal height. Each cell takes the palette colour of
 * its average height and has no border, and the level lines, where the surface crosses each
 * palette level, are drawn over it with the level lines pen.
 */
public class IsoSurface extends Surface {

	private static final int DEFAULT_LEVELS = 10;

	private ChartPen levelLines;

	public IsoSurface() {
		this((IBaseChart) null);
	}

	public IsoSurface(IBaseChart c) {
		super(c);
		// Ten palette levels are used by default.
		iPaletteSteps = DEFAULT_LEVELS;
		bUsePalette = true;
		bUseColorRange = false;
		setSmoothPalette(true);
		// The cells have no border, so only the level lines separate the bands.
		getPen().setVisible(false);
	}

	/**
	 * Pen of the lines drawn along each palette level.
	 */
	public ChartPen getLevelLines() {
		// The pen is created on first use with the current chart, and setChart keeps it in step
		// afterwards.
		if (levelLines == null)
			levelLines = new ChartPen(chart, Color.BLACK);
		return levelLines;
	}

	@Override
	public void setChart(IBaseChart c) {
		super.setChart(c);
		if (levelLines != null)
			levelLines.setChart(chart);
	}

	/**
	 * The bands first, then the level lines over them.
	 */
	@Override
	protected void draw() {
		super.draw();

		// At least two palette entries are needed for one level to exist.
		if ((getCount() > 0) && getLevelLines().getVisible() && (getPalette().size() > 1))
			drawLevelLines();
	}

	/**
	 * Each cell is split into two triangles; where a palette level lies between the heights of a
	 * triangle's corners, the segment joining its crossings with the triangle's edges is drawn.
	 */
	private void drawLevelLines() {
		IGraphics3D g = chart.getGraphics3D();
		g.setPen(getLevelLines());

		// Every entry but the last bounds a band.
		int levels = getPalette().size() - 1;

		// Each cell uses its corner and the next one in x and z, so both loops stop one short of
		// the grid size.
		for (int x = 1; x < iNumXValues; x++)
			for (int z = 1; z < iNumZValues; z++) {
				int i0 = getIndex(x, z);
				int i1 = getIndex(x + 1, z);
				int i2 = getIndex(x + 1, z + 1);
				int i3 = getIndex(x, z + 1);

				// getIndex returns a negative value where the grid has no point, and such cells
				// get no lines.
				if ((i0 < 0) || (i1 < 0) || (i2 < 0) || (i3 < 0))
					continue;

				for (int l = 0; l < levels; l++) {
					double level = getPalette().getPalette(l).upToValue;
					drawLevelSegment(g, level, i0, i1, i2);
					drawLevelSegment(g, level, i0, i2, i3);
				}
			}
	}

	private void drawLevelSegment(IGraphics3D g, double level, int a, int b, int c) {
		int[] px = new int[2];
		int[] pz = new int[2];
		int n = 0;

		int[] from = { a, b, c };
		int[] to = { b, c, a };

		// A segment needs just two crossings, so the loop stops once it has two.
		for (int e = 0; (e < 3) && (n < 2); e++) {
			double ya = vyValues.value[from[e]];
			double yb = vyValues.value[to[e]];

			// The edge crosses the level when its ends lie on both sides of it (one end may touch).
			if ((ya != yb) && (((ya <= level) && (level < yb)) || ((yb <= level) && (level < ya)))) {
				// f is the fraction along the edge where the level falls. For example, corner
				// heights 2 and 6 with a level of 3 give 0.25.
				double f = (level - ya) / (yb - ya);
				px[n] = calcXPos(from[e]) + MathUtils.round(f * (calcXPos(to[e]) - calcXPos(from[e])));
				pz[n] = calcZPos(from[e]) + MathUtils.round(f * (calcZPos(to[e]) - calcZPos(from[e])));
				n++;
			}
		}

		if (n == 2) {
			// Both ends lie at the level height, so they share one Y.
			int y = calcYPosValue(level);
			g.line(px[0], y, pz[0], px[1], y, pz[1]);
		}
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryIsoSurface");
	}
}
