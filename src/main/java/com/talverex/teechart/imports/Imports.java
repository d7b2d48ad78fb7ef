package com.talverex.teechart.imports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;

/**
 * The chart's import object: {@link #getTemplate()} reads back into the chart what the template
 * export ({@link com.talverex.teechart.exports.Exports#getTemplate()}) wrote.
 */
public class Imports extends TeeBase {

	private static final long serialVersionUID = 1L;

	private transient TemplateImport template;

	public Imports(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Reads a chart template, as XML or in serialized form, into the chart.
	 */
	public TemplateImport getTemplate() {
		// Created on first use and kept. On reuse it is given the current chart, since the chart
		// can change after creation. The field is transient, so a deserialized object creates it
		// again.
		if (template == null)
			template = new TemplateImport(chart);
		else
			template.setChart(chart);
		return template;
	}
}
