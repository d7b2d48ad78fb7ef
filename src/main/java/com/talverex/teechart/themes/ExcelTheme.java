/*
 * Restyles a chart with Arial text, silver walls, a dark gray bottom wall and solid black grid
 * lines. Unlike ClassicTheme, apply does not call DefaultTheme.apply, so any property not set
 * here, such as axis pen width, the legend symbol pen, wall size or header bold, keeps whatever
 * value the chart already had. apply sets the panel, legend and walls directly, runs the static
 * helpers over every axis and series, then hides two grids and picks palette 1.
 */
package com.talverex.teechart.themes;

import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Wall;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.styles.Series;

public class ExcelTheme extends DefaultTheme {

	public ExcelTheme(IBaseChart chart) {
		super(chart);
	}

	@Override
	public String getDescription() {
		return "Microsoft Excel";
	}

	@Override
	public void apply() {
		// Panel (chart background)
		chart.getPanel().getBevel().setInner(BevelStyle.NONE);
		chart.getPanel().getBevel().setOuter(BevelStyle.NONE);
		chart.getPanel().setBorderRound(0);
		chart.getPanel().getPen().setVisible(true);
		chart.getPanel().getPen().setWidth(1);
		chart.getPanel().getPen().setStyle(DashStyle.SOLID);
		chart.getPanel().getPen().setColor(Color.BLACK);
		chart.getPanel().setColor(Color.WHITE);
		chart.getPanel().getGradient().setVisible(false);

		// Legend
		chart.getLegend().getShadow().setHeight(0);
		chart.getLegend().getShadow().setWidth(0);
		chart.getLegend().getDividingLines().setVisible(false);
		chart.getLegend().getFont().setName("Arial");
		chart.getLegend().getFont().setSize(10);
		chart.getLegend().getPen().setColor(Color.BLACK);
		chart.getLegend().getPen().setWidth(1);
		chart.getLegend().getPen().setStyle(DashStyle.SOLID);
		// Color, width and style are set even though the pen is then hidden, so they only show if
		// the pen is made visible later.
		chart.getLegend().getPen().setVisible(false);
		chart.getLegend().setTransparent(false);
		chart.getLegend().getGradient().setVisible(false);

		// Walls
		applyWall(chart.getWalls().getLeft(), Color.SILVER);
		applyWall(chart.getWalls().getRight(), Color.SILVER);
		applyWall(chart.getWalls().getBack(), Color.SILVER);
		applyWall(chart.getWalls().getBottom(), Color.DARK_GRAY);
		// applyWall does not touch transparency and nothing else in this apply resets it, so the
		// back wall is made opaque explicitly here.
		chart.getWalls().getBack().setTransparent(false);

		// Axes
		for (int i = 0; i < chart.getAxes().getCount(); i++)
			applyAxis(chart.getAxes().getAxis(i));

		// Must follow the axis loop: applyAxis turns every grid on, so the top and bottom grids
		// can only be hidden afterwards. The bottom grid is still marked centered, which matters
		// only if it is shown again.
		chart.getAxes().getTop().getGrid().setVisible(false);
		chart.getAxes().getBottom().getGrid().setVisible(false);
		chart.getAxes().getBottom().getGrid().setCentered(true);

		// Series
		for (int i = 0; i < chart.getSeriesCount(); i++)
			applySeries(chart.getSeries(i));

		// Header
		chart.getHeader().getFont().setName("Arial");
		chart.getHeader().getFont().setSize(10);
		chart.getHeader().getFont().setColor(Color.BLACK);

		// Color palette
		ColorPalettes.applyPalette(chart, 1);
	}

	private static void applyWall(Wall wall, final Color wallColor) {
		wall.getPen().setVisible(true);
		wall.getPen().setColor(Color.DARK_GRAY);
		wall.getPen().setWidth(1);
		wall.getPen().setStyle(DashStyle.SOLID);
		wall.getGradient().setVisible(false);
		wall.setColor(wallColor);
		// There is no setSize call, so the wall keeps the depth it had before this theme.
		wall.setApplyDark(false);
	}

	private static void applyAxis(Axis axis) {
		axis.getGrid().setWidth(1);
		axis.getGrid().setVisible(true);
		axis.getGrid().setColor(Color.BLACK);
		axis.getGrid().setStyle(DashStyle.SOLID);
		axis.getGrid().setCentered(false);
		axis.getTicks().setColor(Color.BLACK);
		axis.getMinorTicks().setVisible(false);
		axis.getTicksInner().setVisible(false);
		axis.getLabels().getFont().setName("Arial");
		axis.getLabels().getFont().setSize(10);
	}

	private static void applySeries(Series series) {
		series.getMarks().getGradient().setVisible(false);
		series.getMarks().setTransparent(true);
		series.getMarks().getFont().setName("Arial");
		series.getMarks().getFont().setSize(10);
		series.getMarks().getArrow().setColor(Color.WHITE);
	}
}
