package com.talverex.teechart.editors.gallery;

import com.talverex.teechart.BevelStyle;
import com.talverex.teechart.Panel;
import com.talverex.teechart.PanelMarginUnits;
import com.talverex.teechart.ScrollMode;
import com.talverex.teechart.TChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;

/**
 * The small sample chart that GalleryPanel shows in each cell of its grid: no legend, no zoom or
 * scroll, a short header with the style's name, and axis labels only when the cell is big enough
 * to hold them.
 */
public class GalleryChart extends TChart
{
	/** Cells smaller than this (in pixels) show their axes without labels. */
	private static final int LABELS_MIN_WIDTH = 160;
	/**
	 * A cell must meet both minimums; e.g. 200 by 100 pixels hides labels because its height is
	 * under 120.
	 */
	private static final int LABELS_MIN_HEIGHT = 120;

	/** Panel colours of the selected chart and of the others. */
	private static final Color FOCUSED_COLOR = Color.WHITE;
	/**
	 * Read from the platform's control colour once, when the class loads.
	 */
	private static final Color UNFOCUSED_COLOR = new Color(java.awt.SystemColor.control);

	/**
	 * Index of the sub-gallery variant chosen for this chart; GalleryPanel sets it when a sub chart
	 * is picked and reads it back through getSubIndex. 0 is the plain style.
	 */
	public int tag;

	/**
	 * @param smooth whether the chart is drawn anti-aliased.
	 */
	public GalleryChart(boolean smooth)
	{
		super();

		getGraphics3D().setSmoothingMode(smooth);

		getLegend().setVisible(false);
		getZoom().setAllow(false);
		// Zoom and panning are off so that mouse gestures on a cell only select it.
		getPanning().setAllow(ScrollMode.NONE);

		getHeader().getFont().setSize(8);

		getPanel().getBevel().setOuter(BevelStyle.NONE);
		getPanel().getBorderPen().setVisible(false);
		getPanel().setColor(UNFOCUSED_COLOR);

		prepareAxis(getAxes().getLeft());
		prepareAxis(getAxes().getBottom());
	}

	/** Short ticks and small label fonts, so the axes take little room in a cell. */
	private static void prepareAxis(Axis axis)
	{
		axis.getTicks().setLength(2);
		axis.getMinorTicks().setVisible(false);
		axis.getLabels().getFont().setSize(7);
	}

	/**
	 * Shows the left and bottom axis labels only when the chart is at least LABELS_MIN_WIDTH by
	 * LABELS_MIN_HEIGHT pixels; called whenever the chart is resized.
	 */
	public void checkShowLabels()
	{
		boolean show = (getWidth() >= LABELS_MIN_WIDTH) && (getHeight() >= LABELS_MIN_HEIGHT);

		getAxes().getLeft().getLabels().setVisible(show);
		getAxes().getBottom().getLabels().setVisible(show);
	}

	/**
	 * Sets the panel margins for the current view: a 3D chart already gives up room to its depth,
	 * so it gets narrower margins than a 2D one.
	 */
	public void setMargins()
	{
		Panel p = getPanel();
		// The margins are in percent of the chart size, so they scale with the cell.
		p.setMarginUnits(PanelMarginUnits.PERCENT);

		if (getAspect().getView3D())
		{
			// 2% on every side in 3D, against 6, 4, 6 and 6 (left, top, right, bottom) in 2D.
			p.setMarginLeft(2);
			p.setMarginTop(2);
			p.setMarginRight(2);
			p.setMarginBottom(2);
		}
		else
		{
			p.setMarginLeft(6);
			p.setMarginTop(4);
			p.setMarginRight(6);
			p.setMarginBottom(6);
		}
	}

	/**
	 * Marks this chart as the gallery's selected one: a white panel, bold header, and a raised bevel
	 * in 3D view or a border line in 2D view.
	 */
	public void doFocus(boolean is3D)
	{
		Panel p = getPanel();
		p.setColor(FOCUSED_COLOR);

		if (is3D)
		{
			// The border line is hidden in 3D, where the raised bevel alone marks the selection.
			p.getBorderPen().setVisible(false);
			p.getBevel().setOuter(BevelStyle.RAISED);
		}
		else
		{
			p.getBevel().setOuter(BevelStyle.NONE);
			p.getBorderPen().setColor(Color.NAVY);
			p.getBorderPen().setVisible(true);
		}

		getHeader().getFont().setBold(true);
		repaint();
	}

	/**
	 * Shows this chart as not selected: the control-coloured panel with a plain header, sunken in 3D
	 * view and flat in 2D view.
	 */
	public void unFocus(boolean is3D)
	{
		Panel p = getPanel();
		p.setColor(UNFOCUSED_COLOR);
		// The border is hidden in both views, so a chart focused earlier in 2D loses its navy
		// line.
		p.getBorderPen().setVisible(false);
		p.getBevel().setOuter(is3D ? BevelStyle.LOWERED : BevelStyle.NONE);

		getHeader().getFont().setBold(false);
		repaint();
	}
}
