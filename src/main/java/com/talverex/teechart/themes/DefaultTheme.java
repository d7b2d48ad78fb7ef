package com.talverex.teechart.themes;

import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Wall;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.ChartFont;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.GradientDirection;
import com.talverex.teechart.styles.Series;

import java.awt.Dimension;
import java.awt.SystemColor;

// How chart and all items are by default when a newly instantiated ("Default" theme)
public class DefaultTheme extends Theme {

	public DefaultTheme(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Resets every property that other themes change, so applying this theme after another one
	 * restores the default look; series and axes are taken as they exist at call time.
	 */
	public void apply() {
		// Panel (background)
		chart.getPanel().getBevel().setInner(BevelStyle.NONE);
		chart.getPanel().getBevel().setOuter(BevelStyle.RAISED);
		chart.getPanel().getBevel().setWidth(1);
		chart.getPanel().getPen().setVisible(false);
		chart.getPanel().setBorderRound(0);
		chart.getPanel().getShadow().setSize(new Dimension(0, 0));
		chart.getPanel().setColor(new Color(SystemColor.control));
		// Turning the gradient off alone is not enough, because a later theme that only sets it
		// visible would reuse colors left here.
		resetGradient(chart.getPanel().getGradient());

		// Titles
		chart.getHeader().getFont().reset();

		// Legend
		chart.getLegend().getShadow().setHeight(3);
		chart.getLegend().getShadow().setWidth(3);
		chart.getLegend().getShadow().setTransparency(0);
		chart.getLegend().getFont().setName("Arial");
		chart.getLegend().getFont().setSize(8);
		chart.getLegend().getSymbol().setDefaultPen(true);
		chart.getLegend().setTransparent(false);
		chart.getLegend().getPen().setVisible(true);
		chart.getLegend().getDividingLines().setVisible(false);
		chart.getLegend().getGradient().setVisible(false);

		// Walls
		changeWall(chart.getWalls().getLeft(), Color.fromArgb(2021720063));
		changeWall(chart.getWalls().getRight(), Color.SILVER);
		changeWall(chart.getWalls().getBack(), Color.SILVER);
		changeWall(chart.getWalls().getBottom(), Color.WHITE);
		// Only the back wall is transparent by default; ClassicTheme and ExcelTheme set it opaque
		// again.
		chart.getWalls().getBack().setTransparent(true);

		// Axes
		for (int i = 0; i < chart.getAxes().getCount(); i++)
			changeAxis(chart.getAxes().getAxis(i));

		// Series
		for (int i = 0; i < chart.getSeriesCount(); i++)
			changeSeries(chart.getSeries(i));

		// Color palette
		ColorPalettes.applyPalette(chart, 0);
	}

	public String getDescription() {
		return "TeeChart default";
	}

	/**
	 * Public so subclasses can put any gradient back to a hidden white to yellow vertical fill
	 * with no middle color.
	 */
	public void resetGradient(Gradient gradient) {
		gradient.setVisible(false);
		gradient.setStartColor(Color.WHITE);
		gradient.setDirection(GradientDirection.VERTICAL);
		gradient.setEndColor(Color.YELLOW);
		gradient.setMiddleColor(Color.EMPTY);
	}

	/**
	 * Size 0 draws the wall flat; ApplyDark shades the wall, where the other themes turn it off.
	 */
	public void changeWall(Wall wall, final Color wallColor) {
		wall.getPen().setVisible(true);
		wall.getPen().setColor(Color.BLACK);
		wall.getPen().setWidth(1);
		wall.getPen().setStyle(DashStyle.SOLID);
		wall.getGradient().setVisible(false);
		wall.setColor(wallColor);
		wall.setApplyDark(true);
		wall.setSize(0);
	}

	/**
	 * Changes the default appearance of the Series marks.
	 * <p>
	 * By default, the following properties are set:
	 * <ul>
	 * <li>Transparent: False
	 * <li>The Gradient is turned off
	 * <li>The font is set to "Arial", size 8
	 * <li>The mark arrow color is set to white
	 * </ul>
	 * 
	 * @param series
	 *            The series to modify
	 */
	public void changeSeries(Series series) {
		series.getMarks().setTransparent(false);
		series.getMarks().getGradient().setVisible(false);
		series.getMarks().getFont().setName("Arial");
		series.getMarks().getFont().setSize(8);
		series.getMarks().getArrow().setColor(Color.WHITE);
	}

	/*
	 * Changes the default appearance of the axes. By default, the following
	 * properties are set:
	 */
	public void changeAxis(Axis axis) {
		/* The Size of the Axis is set to 2 */
		axis.getAxisPen().setWidth(2);

		/* The axis color is set to black */
		axis.getAxisPen().setColor(Color.BLACK);

		/* The grid color is (default) gray and the style is turned into Dot */
		axis.getGrid().setVisible(true);
		axis.getGrid().setColor(Color.GRAY);
		axis.getGrid().setStyle(DashStyle.DOT);
		// Reset here because ClassicTheme and ExcelTheme set the bottom grid centered and
		// otherwise it would stay centered after switching back.
		axis.getGrid().setCentered(false);

		/* The Tick color is dark gray */
		axis.getTicks().setColor(Color.DARK_GRAY);

		/* The size of the inner ticks is set to 0 and Visible is set to True */
		axis.getTicksInner().setVisible(true);
		axis.getMinorTicks().setVisible(true);
		axis.getMinorGrid().setVisible(false);

		/*
		 * The Minor Tick count is set to 3 and the size of the minor ticks and
		 * ticks is 2
		 */
		axis.setMinorTickCount(3);
		axis.getMinorTicks().setLength(2);
		axis.getTicks().setLength(2);
		// Inner ticks stay visible but with zero length, so they take no space.
		axis.getTicksInner().setLength(0);

		/* The font size of the Axis labels is set to 8 */
		ChartFont font = axis.getLabels().getFont();
		font.setName("Arial");
		font.setSize(8);
		font.setColor(Color.BLACK);

		axis.getTitle().getFont().setName("Arial");
	}
}
