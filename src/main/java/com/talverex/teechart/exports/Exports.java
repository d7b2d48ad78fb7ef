package com.talverex.teechart.exports;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;

/**
 * The chart's export object: the chart as a picture ({@link #getImage()}) in raster and vector
 * formats, and the whole chart as a template ({@link #getTemplate()}) that
 * {@link com.talverex.teechart.imports.Imports} reads back.<br>
 * The series values are exported through the data formats ({@link TextFormat},
 * {@link XMLFormat}, {@link HTMLFormat} and {@link ExcelFormat}).
 */
public class Exports extends TeeBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so after deserialization these are null and are made again on first use.
	 */
	private transient ImageExport image;
	private transient TemplateExport template;

	public Exports(IBaseChart chart) {
		super(chart);
	}

	/**
	 * The chart as an image, copied to the clipboard or saved as PNG, JPEG, GIF, BMP, PDF, SVG
	 * or VML.
	 */
	public ImageExport getImage() {
		// The export object is kept between calls so that settings such as the image size last; it
		// is only pointed at the current chart.
		if (image == null)
			image = new ImageExport(chart);
		else
			image.setChart(chart);
		return image;
	}

	/**
	 * The whole chart (series, tools and settings) written as XML or in serialized form.
	 */
	public TemplateExport getTemplate() {
		if (template == null)
			template = new TemplateExport(chart);
		else
			template.setChart(chart);
		return template;
	}
}
