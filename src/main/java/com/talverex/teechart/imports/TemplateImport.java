package com.talverex.teechart.imports;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.exports.ChartTemplate;
import com.talverex.teechart.exports.SerializedXML;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.URL;

/**
 * Reads a chart template into the chart: the XML form (from a stream, a file or a URL) or the
 * serialized form (from a stream or a file) that
 * {@link com.talverex.teechart.exports.TemplateExport} writes. The template's axes, titles,
 * legend, panel, walls and other settings replace the chart's, and its series and tools
 * replace the chart's series and tools.
 */
public class TemplateImport extends TeeBase {

	private static final long serialVersionUID = 1L;

	public TemplateImport(IBaseChart chart) {
		super(chart);
	}

	/**
	 * Reads a template in serialized form from the stream. The stream is left open.
	 */
	public void fromStream(InputStream stream) throws IOException {
		// Every class descriptor in the stream is checked by name before it is loaded. A name
		// outside the allowed prefixes throws InvalidClassException and stops the read.
		ObjectInputStream in = new ObjectInputStream(stream) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isTemplateClass(desc.getName()))
					throw new InvalidClassException(desc.getName(), "Not a chart template class");
				return super.resolveClass(desc);
			}
		};
		Object o;
		try {
			o = in.readObject();
		} catch (ClassNotFoundException e) {
			// Turned into an IOException subtype, so callers handle a single exception type.
			throw new InvalidClassException(e.getMessage());
		}
		// The top-level object must be a ChartTemplate; null is rejected too.
		if (!(o instanceof ChartTemplate))
			throw new InvalidClassException(o == null ? "null" : o.getClass().getName(),
					"Not a chart template");
		((ChartTemplate) o).applyTo((Chart) chart);
	}

	private static boolean isTemplateClass(String name) {
		String n = name;
		// Array names start with one "[" per dimension.
		while (n.startsWith("["))
			n = n.substring(1);
		// After the brackets, a single character is a primitive element type, such as "I" for
		// int[].
		if (n.length() == 1)
			return true;
		// Object arrays name their element as "L<class>;".
		if (n.startsWith("L") && n.endsWith(";"))
			n = n.substring(1, n.length() - 1);
		// A template holds the chart's own classes and the JDK's, Swing components included.
		return n.startsWith("com.talverex.teechart.") || n.startsWith("java.")
				|| n.startsWith("javax.");
	}

	/**
	 * Reads a template in serialized form from the named file.
	 */
	public void fromFile(String fileName) throws IOException {
		// This method opens the file, so it closes it, even when the read fails.
		InputStream in = new BufferedInputStream(new FileInputStream(fileName));
		try {
			fromStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads a template in XML form from the stream. The stream is left open.
	 */
	public void fromXML(InputStream stream) throws IOException {
		// The XML becomes serialized bytes in memory and then goes through the same class checks
		// as fromStream.
		fromStream(new ByteArrayInputStream(SerializedXML.fromXML(stream)));
	}

	/**
	 * Reads a template in XML form from the named file.
	 */
	public void fromXML(String fileName) throws IOException {
		InputStream in = new BufferedInputStream(new FileInputStream(fileName));
		try {
			fromXML(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Reads a template in XML form from the URL.
	 */
	public void fromXML(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			fromXML(in);
		} finally {
			in.close();
		}
	}
}
