/*
 * Restyles a chart in a plain black-on-white look with Times New Roman text, built on top of the
 * default settings. apply first runs DefaultTheme.apply, then overwrites the panel, legend, walls,
 * every axis, every series and the header, and last swaps the color palette. The three private
 * helpers hold the per-wall, per-axis and per-series settings that apply loops over; anything they
 * leave alone keeps the value the default pass gave it.
 */
package com.talverex.teechart.themes;

import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Wall;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.DashStyle;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.awt.Dimension;

public class ClassicTheme extends DefaultTheme {

	public ClassicTheme(IBaseChart chart) {
		super(chart);
	}

	@Override
	public String toString() {
		// The label comes from the Language lookup under the key ClassicTheme; getDescription is
		// not overridden, so it still returns the DefaultTheme text.
		return Language.getString("ClassicTheme");
	}

	@Override
	public void apply() {
		// Must run first so the default values fill every property not set below (for example the
		// axis pen color stays black from changeAxis); everything after this overrides it,
		// including its palette 0, replaced by palette 5 at the end.
		super.apply();

		// Panel (Chart background)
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
		chart.getLegend().getShadow().setSize(new Dimension(0, 0));
		chart.getLegend().getDividingLines().setVisible(false);
		chart.getLegend().getFont().setName("Times New Roman");
		chart.getLegend().getFont().setSize(10);
		chart.getLegend().setTransparent(true);
		chart.getLegend().getPen().setVisible(false);
		chart.getLegend().getGradient().setVisible(false);
		chart.getLegend().getSymbol().setDefaultPen(false);
		chart.getLegend().getSymbol().getPen().setVisible(false);

		applyWall(chart.getWalls().getLeft());
		applyWall(chart.getWalls().getRight());
		applyWall(chart.getWalls().getBack());
		applyWall(chart.getWalls().getBottom());
		// applyWall leaves transparency alone, so this line undoes the default pass, which makes
		// the back wall transparent.
		chart.getWalls().getBack().setTransparent(false);

		// Axes
		for (int i = 0; i < chart.getAxes().getCount(); i++)
			applyAxis(chart.getAxes().getAxis(i));

		// changeAxis sets every grid to not centered and applyAxis does not touch that flag, so
		// only the bottom axis ends up centered.
		chart.getAxes().getBottom().getGrid().setCentered(true);

		// Series
		for (int i = 0; i < chart.getSeriesCount(); i++)
			applySeries(chart.getSeries(i));

		// Header
		chart.getHeader().getFont().setName("Times New Roman");
		chart.getHeader().getFont().setSize(12);
		chart.getHeader().getFont().setColor(Color.BLACK);
		chart.getHeader().getFont().setBold(false);

		// Color Palette
		ColorPalettes.applyPalette(chart, 5);
	}

	private void applyWall(Wall wall) {
		wall.getPen().setVisible(true);
		wall.getPen().setColor(Color.BLACK);
		wall.getPen().setWidth(1);
		wall.getPen().setStyle(DashStyle.SOLID);
		wall.getGradient().setVisible(false);
		wall.setColor(Color.WHITE);
		wall.setApplyDark(false);
		// The default pass sets wall size 0; here each of the four walls gets 8.
		wall.setSize(8);
	}

	private void applyAxis(Axis axis) {
		axis.getAxisPen().setWidth(1);
		axis.getGrid().setVisible(true);
		axis.getGrid().setColor(Color.BLACK);
		axis.getGrid().setStyle(DashStyle.SOLID);
		axis.getTicks().setColor(Color.BLACK);
		axis.getMinorTicks().setVisible(false);
		axis.getTicksInner().setVisible(false);
		axis.getLabels().getFont().setName("Times New Roman");
		axis.getLabels().getFont().setSize(10);
		axis.getTitle().getFont().setName("Times New Roman");
	}

	private void applySeries(Series series) {
		series.getMarks().getGradient().setVisible(false);
		series.getMarks().setTransparent(true);
		series.getMarks().getFont().setName("Times New Roman");
		series.getMarks().getFont().setSize(10);
		series.getMarks().getArrow().setColor(Color.BLACK);
	}
}
