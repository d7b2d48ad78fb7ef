package com.talverex.teechart.exports;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the whole chart (axes, titles, legend, walls, panel, series with their values, tools
 * and the other settings) as a template, in two forms:
 * <ul>
 * <li>serialized (toStream, toFile), the Java serialization of a {@link ChartTemplate};</li>
 * <li>XML (toXML, getXML), the same serialization written as XML by {@link SerializedXML}.</li>
 * </ul>
 * {@link com.talverex.teechart.imports.Imports#getTemplate()} reads both back.
 */
public class TemplateExport extends TeeBase {

	private static final long serialVersionUID = 1L;

	private boolean includeData = true;

	public TemplateExport(IBaseChart chart) {
		super(chart);
	}

	private byte[] serialize() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		toStream(bytes);
		return bytes.toByteArray();
	}

	/**
	 * Sets whether the templates written hold the series' points. Without them the series are
	 * written empty, and the chart keeps its own points.
	 */
	public void setIncludeData(boolean value) {
		includeData = value;
	}

	/**
	 * Writes the chart in serialized form to the stream. The stream is left open.
	 */
	public void toStream(OutputStream stream) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(stream);
		ChartTemplate template = new ChartTemplate((Chart) chart);
		if (!includeData)
			template = emptyCopy(template);
		out.writeObject(template);
		out.flush();
	}

	/** A copy of the template, read back from its serialized form, whose series are cleared. */
	private static ChartTemplate emptyCopy(ChartTemplate template) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(template);
		out.flush();
		try {
			ChartTemplate result = (ChartTemplate) new ObjectInputStream(
					new ByteArrayInputStream(bytes.toByteArray())).readObject();
			result.clearData();
			return result;
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Writes the chart in serialized form to the named file.
	 */
	public void toFile(String fileName) throws IOException {
		OutputStream out = new FileOutputStream(fileName);
		try {
			toStream(out);
		} finally {
			out.close();
		}
	}

	/**
	 * Writes the chart as XML (UTF-8) to the stream. The stream is left open.
	 * 
	 * @throws UncheckedIOException when the chart cannot be written or the stream fails
	 */
	public void toXML(OutputStream stream) {
		try {
			SerializedXML.toXML(serialize(), stream);
			stream.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Writes the chart as XML to the named file.
	 */
	public void toXML(String fileName) throws IOException {
		byte[] data = serialize();
		OutputStream out = new FileOutputStream(fileName);
		try {
			SerializedXML.toXML(data, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Returns the chart as an XML document.
	 * 
	 * @throws UncheckedIOException when the chart cannot be written
	 */
	public String getXML() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		toXML(out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
