package com.talverex.teechart.exports;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.Chart;
import com.talverex.teechart.Footer;
import com.talverex.teechart.Header;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Page;
import com.talverex.teechart.Panel;
import com.talverex.teechart.Scroll;
import com.talverex.teechart.Walls;
import com.talverex.teechart.Zoom;
import com.talverex.teechart.axis.Axes;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.SeriesCollection;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolsCollection;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The content of a chart template: the parts of a chart that make up its look and data (aspect,
 * axes, titles, legend, panel, walls, paging, zoom and scroll settings, series and tools).<br>
 * The template export serializes one of these; the template import reads it back and
 * {@link #applyTo(Chart) applies} it to a chart.
 */
public class ChartTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Aspect aspect;
	private Axes axes;
	private Header header;
	private Header subHeader;
	private Footer footer;
	private Footer subFooter;
	private Legend legend;
	private Panel panel;
	private Walls walls;
	private Page page;
	private Zoom zoom;
	private Scroll panning;
	private Series[] series;
	private Tool[] tools;

	/**
	 * Takes the parts of the chart (not copies: the template is meant to be serialized).
	 */
	public ChartTemplate(Chart chart) {
		aspect = chart.getAspect();
		axes = chart.getAxes();
		header = chart.getHeader();
		subHeader = chart.getSubHeader();
		footer = chart.getFooter();
		subFooter = chart.getSubFooter();
		legend = chart.getLegend();
		panel = chart.getPanel();
		walls = chart.getWalls();
		page = chart.getPage();
		zoom = chart.getZoom();
		panning = chart.getPanning();

		SeriesCollection s = chart.getSeries();
		series = (Series[]) s.toArray(new Series[s.size()]);

		ToolsCollection t = chart.getTools();
		tools = (Tool[]) t.toArray(new Tool[t.size()]);
	}

	/** Removes the points of the template's series. */
	void clearData() {
		for (int t = 0; t < series.length; t++)
			series[t].clear();
	}

	/**
	 * Makes the chart show this template: its parts replace the chart's own, and its series and
	 * tools replace the chart's series and tools.<br>
	 * A read template has no chart references (they are transient); every part is bound to the
	 * chart here.
	 */
	public void applyTo(Chart chart) {
		bind(chart);

		// Axes go first: series look up their axes when they are added.
		chart.setAxes(axes);
		chart.setHeader(header);
		chart.setSubHeader(subHeader);
		chart.setFooter(footer);
		chart.setSubFooter(subFooter);
		chart.setLegend(legend);
		chart.setPanel(panel);
		chart.setWalls(walls);
		chart.setPage(page);
		chart.setZoom(zoom);
		chart.setPanning(panning);

		chart.getTools().clear();
		chart.getSeries().clear();

		// Adding a series (or tool) that has no chart sets it, which registers it with the
		// chart and lets it take its axes and a free color.
		for (int t = 0; t < series.length; t++)
			chart.getSeries().add(series[t]);

		for (int t = 0; t < tools.length; t++)
			chart.getTools().add(tools[t]);

		// The aspect goes last: removing and adding series (circular ones) changes it.
		chart.getAspect().assign(aspect);
		chart.invalidate();
	}

	/**
	 * Sets every empty chart reference in the template's objects to the chart, except the
	 * references of the series and tools themselves, which are set when they are added.
	 */
	private void bind(Chart chart) {
		IdentityHashMap done = new IdentityHashMap();
		ArrayList todo = new ArrayList();
		todo.add(this);

		while (!todo.isEmpty()) {
			Object o = todo.remove(todo.size() - 1);
			if (o == null || done.containsKey(o))
				continue;
			done.put(o, o);

			Class c = o.getClass();
			if (c.isArray()) {
				if (!c.getComponentType().isPrimitive())
					for (int t = 0; t < Array.getLength(o); t++)
						todo.add(Array.get(o, t));
				continue;
			}

			if (o instanceof Collection)
				todo.addAll((Collection) o);
			else if (o instanceof Map) {
				for (Iterator i = ((Map) o).entrySet().iterator(); i.hasNext();) {
					Map.Entry e = (Map.Entry) i.next();
					todo.add(e.getKey());
					todo.add(e.getValue());
				}
			}

			// Fields are followed only in the chart's own classes.
			if (!c.getName().startsWith("com.talverex."))
				continue;

			boolean owner = (o instanceof Series) || (o instanceof Tool);

			for (; c != null && c.getName().startsWith("com.talverex."); c = c.getSuperclass()) {
				Field[] fields = c.getDeclaredFields();
				for (int t = 0; t < fields.length; t++) {
					Field f = fields[t];
					if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive())
						continue;
					try {
						f.setAccessible(true);
						Object value = f.get(o);
						if (value == null) {
							if (!owner && IBaseChart.class.isAssignableFrom(f.getType())
									&& f.getType().isInstance(chart)
									&& !Modifier.isFinal(f.getModifiers()))
								f.set(o, chart);
						} else
							todo.add(value);
					} catch (IllegalAccessException e) {
						// the chart's own fields are always accessible
					}
				}
			}
		}
	}
}
