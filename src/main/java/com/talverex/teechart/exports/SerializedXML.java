/*
 * Turns a Java serialization byte stream into an indented XML document and back, so that a chart
 * template can be stored as readable text and then deserialized as usual. StreamReader walks the
 * bytes with the stream's own grammar and writes an element for each item. It keeps a handle table
 * so that each object gets its handle number and so that references to earlier class descriptions
 * still give the field layout needed to read object data. StreamWriter walks the parsed DOM in
 * document order and writes the same bytes again. Handle numbers are not stored on the way back:
 * they come out the same only because the items are written in the same order, so element order in
 * the XML must be kept as is.
 */
package com.talverex.teechart.exports;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamConstants;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The XML form of a chart template.<br>
 * A template is the chart written with Java serialization (so that every class keeps its own
 * writeObject, readObject and readResolve rules). This class writes that byte stream as XML,
 * one element per item of the stream: objects with their class and field values, strings,
 * arrays, enums, class descriptions, references to earlier items and the raw data that a
 * class writes by itself (in hex, as are strings of more than 65535 bytes). The XML is read
 * back into the very same byte stream. Only the items that writing a template yields are known
 * (no proxy classes, resets or write errors).
 */
public final class SerializedXML implements ObjectStreamConstants {

	/** Name of the root element. */
	private static final String ROOT = "chartTemplate";

	/**
	 * Has no instances: only the static toXML and fromXML methods are used.
	 */
	private SerializedXML() {
	}

	/**
	 * Writes the serialized bytes as an XML document (UTF-8).
	 * 
	 * @param data bytes written by an ObjectOutputStream
	 * @param out where the XML goes
	 */
	public static void toXML(byte[] data, OutputStream out) throws IOException {
		// The text is encoded as UTF-8, to match the encoding named in the XML declaration that
		// StreamReader.read writes.
		Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		new StreamReader(data, w).read();
		// OutputStreamWriter buffers characters, so without this flush the end of the document
		// could stay unwritten; the caller's stream is not closed.
		w.flush();
	}

	/**
	 * Reads an XML document written by {@link #toXML(byte[], OutputStream)} and returns the
	 * serialized bytes it describes.
	 */
	public static byte[] fromXML(InputStream in) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			// The parser rejects any document with a DOCTYPE declaration, and XInclude processing
			// and entity expansion are switched off.
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			f.setXIncludeAware(false);
			f.setExpandEntityReferences(false);
			doc = f.newDocumentBuilder().parse(in);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}

		Element root = doc.getDocumentElement();
		if (!ROOT.equals(root.getTagName()))
			throw new StreamCorruptedException("Not a chart template: <" + root.getTagName() + ">");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StreamWriter w = new StreamWriter(new DataOutputStream(bytes));
		// The stream header is rebuilt here: the magic number, then the version from the root
		// attribute (STREAM_VERSION when the attribute is absent).
		w.out.writeShort(STREAM_MAGIC);
		w.out.writeShort(Short.parseShort(attr(root, "version", Short.toString(STREAM_VERSION))));
		// Each top-level element gives one item, in document order; text and whitespace between
		// the elements are skipped by children.
		for (Element e : children(root))
			w.content(e);
		w.out.flush();
		return bytes.toByteArray();
	}

	/* ---------------------------------------------------------------------------------- */
	/* Serialized bytes to XML */

	/** A class description read from the stream. */
	private static final class ClassDesc {
		/**
		 * The layout that newObject needs to read an instance: one type code and name per
		 * serialized field, in stream order, plus the superclass description, or null at the top
		 * of the chain.
		 */
		String name;
		byte flags;
		char[] fieldTypes = new char[0];
		String[] fieldNames = new String[0];
		ClassDesc superDesc;
	}

	/**
	 * Reads the serialized bytes in one pass and writes the XML as it goes, with no tree in
	 * memory; each item is written as soon as it has been read.
	 */
	private static final class StreamReader {
		private final DataInputStream in;
		private final Writer w;
		/** Objects by handle: the ClassDesc for class descriptions, else a String with the tag. */
		private final ArrayList handles = new ArrayList();
		/**
		 * Current indentation in tabs; open raises it by one and close lowers it again, so that
		 * nested elements line up.
		 */
		private int depth;

		StreamReader(byte[] data, Writer w) {
			this.in = new DataInputStream(new java.io.ByteArrayInputStream(data));
			this.w = w;
		}

		void read() throws IOException {
			if (in.readShort() != STREAM_MAGIC)
				throw new StreamCorruptedException("Not a serialized stream");
			short version = in.readShort();
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			w.write("<" + ROOT + " version=\"" + version + "\">\n");
			depth = 1;
			// A ByteArrayInputStream reports the bytes still unread, so the loop ends at the end
			// of the data; each top-level item is one object or one data block.
			while (in.available() > 0)
				content(in.readByte());
			w.write("</" + ROOT + ">\n");
		}

		private void indent() throws IOException {
			for (int t = 0; t < depth; t++)
				w.write('\t');
		}

		private void open(String tag, String attrs) throws IOException {
			indent();
			w.write("<" + tag + attrs + ">\n");
			depth++;
		}

		private void close(String tag) throws IOException {
			depth--;
			indent();
			w.write("</" + tag + ">\n");
		}

		private void empty(String tag, String attrs) throws IOException {
			indent();
			w.write("<" + tag + attrs + "/>\n");
		}

		/**
		 * Text and tags go on one line, so no indentation or line break gets into the text;
		 * StreamWriter.string reads the text content without trimming it.
		 */
		private void text(String tag, String attrs, String text) throws IOException {
			indent();
			w.write("<" + tag + attrs + ">" + text + "</" + tag + ">\n");
		}

		/**
		 * The index in the list is the handle number, so this must be called at the same point in
		 * the stream as ObjectInputStream assigns handles, or every later reference would point to
		 * the wrong item.
		 */
		private int newHandle(Object o) {
			handles.add(o);
			return handles.size() - 1;
		}

		/** Any item: an object or a block of data. */
		private void content(byte tc) throws IOException {
			switch (tc) {
			case TC_BLOCKDATA:
				// The short form has a one-byte length that is read unsigned, so 200 stays 200
				// instead of becoming -56.
				blockData(in.readUnsignedByte());
				break;
			case TC_BLOCKDATALONG:
				blockData(in.readInt());
				break;
			default:
				object(tc);
			}
		}

		private void blockData(int length) throws IOException {
			byte[] b = new byte[length];
			in.readFully(b);
			text("blockdata", "", hex(b));
		}

		/** The contents of an annotation, up to TC_ENDBLOCKDATA. */
		private void annotation() throws IOException {
			// The first byte is read ahead so that an annotation with nothing in it becomes a
			// single empty element.
			byte tc = in.readByte();
			if (tc == TC_ENDBLOCKDATA) {
				empty("annotation", "");
				return;
			}
			open("annotation", "");
			while (tc != TC_ENDBLOCKDATA) {
				content(tc);
				tc = in.readByte();
			}
			close("annotation");
		}

		private ClassDesc object(byte tc) throws IOException {
			switch (tc) {
			case TC_NULL:
				empty("null", "");
				return null;
			case TC_REFERENCE: {
				// Wire handles start at baseWireHandle (0x7E0000), so the wire value 0x7E0002 is
				// written as handle 2.
				int h = in.readInt() - baseWireHandle;
				empty("ref", " handle=\"" + h + "\"");
				Object o = handles.get(h);
				// A reference to a class description returns that description, so an object whose
				// class was described earlier in the stream still gets its field layout.
				return (o instanceof ClassDesc) ? (ClassDesc) o : null;
			}
			case TC_STRING:
				string(in.readUTF());
				return null;
			case TC_LONGSTRING: {
				// More than 65535 bytes of modified UTF-8, kept as they are.
				byte[] b = new byte[(int) in.readLong()];
				in.readFully(b);
				// Reading back writes the length as a long followed by the raw bytes, so the hex
				// keeps the exact bytes.
				text("longString", " id=\"" + newHandle("string") + "\"", hex(b));
				return null;
			}
			case TC_CLASSDESC:
				return classDesc();
			// The description comes before the new handle, matching the order in which the stream
			// numbers a class object.
			case TC_CLASS: {
				open("class", "");
				classDescContent();
				newHandle("class");
				close("class");
				return null;
			}
			case TC_OBJECT:
				newObject();
				return null;
			case TC_ARRAY:
				array();
				return null;
			case TC_ENUM: {
				open("enum", "");
				ClassDesc d = classDescContent();
				int h = newHandle("enum");
				// The constant's name follows as a string item, or as a reference to an earlier
				// string.
				open("constant", " id=\"" + h + "\" class=\"" + escape(d == null ? "" : d.name) + "\"");
				object(in.readByte());
				close("constant");
				close("enum");
				return null;
			}
			default:
				throw new StreamCorruptedException("Unexpected stream item: " + tc);
			}
		}

		private void string(String s) throws IOException {
			String attrs = " id=\"" + newHandle("string") + "\"";
			// A string that XML could not carry as it is, for example one with a carriage return
			// (which XML parsers turn into a line feed), is written as four hex digits per UTF-16
			// char.
			if (isXMLSafe(s))
				text("string", attrs, escape(s));
			else
				text("string", attrs + " encoding=\"utf16\"", utf16Hex(s));
		}

		/** A class description or a reference to one (or null), wrapped in a desc element. */
		private ClassDesc classDescContent() throws IOException {
			open("desc", "");
			ClassDesc d = object(in.readByte());
			close("desc");
			return d;
		}

		private ClassDesc classDesc() throws IOException {
			ClassDesc d = new ClassDesc();
			d.name = in.readUTF();
			long uid = in.readLong();
			// The handle is taken right after the name and UID, before the fields, so strings of
			// field types inside this description get later handles.
			int h = newHandle(d);
			d.flags = in.readByte();
			open("classDesc", " id=\"" + h + "\" name=\"" + escape(d.name) + "\" uid=\"" + uid
					+ "\" flags=\"" + d.flags + "\"");
			int count = in.readShort();
			d.fieldTypes = new char[count];
			d.fieldNames = new String[count];
			for (int t = 0; t < count; t++) {
				d.fieldTypes[t] = (char) in.readByte();
				d.fieldNames[t] = in.readUTF();
				String attrs = " type=\"" + d.fieldTypes[t] + "\" name=\"" + escape(d.fieldNames[t]) + "\"";
				// Only object and array fields are followed by their type name, as a new string or
				// a reference to an earlier one.
				if (d.fieldTypes[t] == 'L' || d.fieldTypes[t] == '[') {
					open("field", attrs);
					object(in.readByte()); // type name, a string
					close("field");
				} else
					empty("field", attrs);
			}
			// The class annotation comes before the superclass description, which is read
			// recursively and ends at a null.
			annotation();
			open("super", "");
			d.superDesc = object(in.readByte());
			close("super");
			close("classDesc");
			return d;
		}

		private void newObject() throws IOException {
			open("object", "");
			ClassDesc d = classDescContent();
			int h = newHandle("object");
			open("fields", " id=\"" + h + "\" class=\"" + escape(d == null ? "" : d.name) + "\"");

			// Class data goes from the top serializable superclass down to the class itself.
			ArrayList chain = new ArrayList();
			// Putting each superclass at the front gives the top-down order; for C extends B
			// extends A the chain is A, B, C.
			for (ClassDesc c = d; c != null; c = c.superDesc)
				chain.add(0, c);

			for (int t = 0; t < chain.size(); t++) {
				ClassDesc c = (ClassDesc) chain.get(t);
				open("data", " class=\"" + escape(c.name) + "\"");
				// Externalizable data is block data up to an end marker; without SC_BLOCK_DATA its
				// length is unknown, so it cannot be read.
				if ((c.flags & SC_EXTERNALIZABLE) != 0) {
					if ((c.flags & SC_BLOCK_DATA) == 0)
						throw new StreamCorruptedException("Old externalizable format of " + c.name);
					annotation();
				} else {
					for (int f = 0; f < c.fieldTypes.length; f++)
						value(c.fieldTypes[f], c.fieldNames[f]);
					// Only classes whose description carries SC_WRITE_METHOD add their own data
					// after the default fields.
					if ((c.flags & SC_WRITE_METHOD) != 0)
						annotation();
				}
				close("data");
			}
			close("fields");
			close("object");
		}

		private void value(char type, String name) throws IOException {
			String attrs = " name=\"" + escape(name) + "\" type=\"" + type + "\"";
			if (type == 'L' || type == '[') {
				open("value", attrs);
				object(in.readByte());
				close("value");
			} else
				text("value", attrs, primitive(type));
		}

		private String primitive(char type) throws IOException {
			switch (type) {
			case 'B':
				return Byte.toString(in.readByte());
			case 'C':
				// A char is written as its integer code, so control chars and lone surrogates
				// still come through the XML.
				return Integer.toString(in.readChar());
			case 'D':
				// Double.toString gives enough digits for Double.parseDouble to return the same
				// value on the way back.
				return Double.toString(in.readDouble());
			case 'F':
				return Float.toString(in.readFloat());
			case 'I':
				return Integer.toString(in.readInt());
			case 'J':
				return Long.toString(in.readLong());
			case 'S':
				return Short.toString(in.readShort());
			case 'Z':
				return Boolean.toString(in.readBoolean());
			default:
				throw new StreamCorruptedException("Unknown field type: " + type);
			}
		}

		private void array() throws IOException {
			open("array", "");
			ClassDesc d = classDescContent();
			int h = newHandle("array");
			int size = in.readInt();
			// The array class name gives the element type: "[I" gives 'I', "[[I" gives '[' and
			// "[Ljava.lang.String;" gives 'L'.
			char type = (d == null || d.name.length() < 2) ? 'L' : d.name.charAt(1);
			String attrs = " id=\"" + h + "\" type=\"" + type + "\" length=\"" + size + "\"";
			if (type == 'L' || type == '[') {
				open("elements", attrs);
				for (int t = 0; t < size; t++)
					object(in.readByte());
				close("elements");
			} else if (type == 'B') {
				byte[] b = new byte[size];
				in.readFully(b);
				text("elements", attrs, hex(b));
			} else {
				StringBuilder sb = new StringBuilder();
				for (int t = 0; t < size; t++) {
					if (t > 0)
						sb.append(' ');
					sb.append(primitive(type));
				}
				text("elements", attrs, sb.toString());
			}
			close("array");
		}
	}

	/* ---------------------------------------------------------------------------------- */
	/* XML to serialized bytes */

	private static final class StreamWriter {
		/**
		 * Used directly by fromXML, which writes the stream header before any items.
		 */
		final DataOutputStream out;

		StreamWriter(DataOutputStream out) {
			this.out = out;
		}

		/**
		 * The element names are the ones StreamReader writes; ids and class attributes are only
		 * for the reader of the XML and are not read back.
		 */
		void content(Element e) throws IOException {
			String tag = e.getTagName();
			if (tag.equals("blockdata")) {
				byte[] b = unhex(e.getTextContent());
				// The form is chosen by length: 255 bytes still fit TC_BLOCKDATA, while 300 bytes
				// need TC_BLOCKDATALONG with an int length.
				if (b.length <= 0xFF) {
					out.writeByte(TC_BLOCKDATA);
					out.writeByte(b.length);
				} else {
					out.writeByte(TC_BLOCKDATALONG);
					out.writeInt(b.length);
				}
				out.write(b);
			} else if (tag.equals("longString")) {
				byte[] b = unhex(e.getTextContent());
				out.writeByte(TC_LONGSTRING);
				out.writeLong(b.length);
				out.write(b);
			} else if (tag.equals("null"))
				out.writeByte(TC_NULL);
			else if (tag.equals("ref")) {
				out.writeByte(TC_REFERENCE);
				// The XML handle is turned back into a wire handle, so 2 is written as 0x7E0002.
				out.writeInt(baseWireHandle + Integer.parseInt(attr(e, "handle", null)));
			} else if (tag.equals("string"))
				string(e);
			else if (tag.equals("classDesc"))
				classDesc(e);
			else if (tag.equals("class")) {
				out.writeByte(TC_CLASS);
				single(child(e, "desc"));
			} else if (tag.equals("object"))
				object(e);
			else if (tag.equals("array"))
				array(e);
			else if (tag.equals("enum")) {
				out.writeByte(TC_ENUM);
				single(child(e, "desc"));
				single(child(e, "constant"));
			} else
				throw new StreamCorruptedException("Unknown template element: <" + tag + ">");
		}

		/** Writes the one item held by the element. */
		private void single(Element e) throws IOException {
			// Only element children count, so the whitespace written around the item makes no
			// difference; none or two items are refused.
			ArrayList c = children(e);
			if (c.size() != 1)
				throw new StreamCorruptedException("<" + e.getTagName() + "> must hold one item");
			content((Element) c.get(0));
		}

		private void annotation(Element e) throws IOException {
			if (e != null)
				for (Element c : children(e))
					content(c);
			// The end marker is always written, so a missing annotation element (null) still ends
			// an empty annotation.
			out.writeByte(TC_ENDBLOCKDATA);
		}

		private void string(Element e) throws IOException {
			String s = e.getTextContent();
			// Strings stored as UTF-16 hex are turned back into chars first; writeUTF then writes
			// the same modified UTF-8 that was read.
			if ("utf16".equals(e.getAttribute("encoding")))
				s = fromUtf16Hex(s);
			out.writeByte(TC_STRING);
			out.writeUTF(s);
		}

		private void classDesc(Element e) throws IOException {
			out.writeByte(TC_CLASSDESC);
			out.writeUTF(attr(e, "name", null));
			// The UID is written as it was read, since deserialization compares it with the local
			// class.
			out.writeLong(Long.parseLong(attr(e, "uid", null)));
			out.writeByte(Byte.parseByte(attr(e, "flags", null)));
			// The field count is taken from the field elements, not stored, so adding or removing
			// a field element changes the layout.
			ArrayList<Element> fields = children(e, "field");
			out.writeShort(fields.size());
			for (Element f : fields) {
				char type = attr(f, "type", null).charAt(0);
				out.writeByte(type);
				out.writeUTF(attr(f, "name", null));
				if (type == 'L' || type == '[')
					single(f);
			}
			annotation(child(e, "annotation"));
			single(child(e, "super"));
		}

		private void object(Element e) throws IOException {
			out.writeByte(TC_OBJECT);
			single(child(e, "desc"));
			// The data elements and their values are written in document order, which must be the
			// top-down order StreamReader wrote.
			for (Element data : children(child(e, "fields"), "data")) {
				for (Element c : children(data)) {
					if (c.getTagName().equals("value"))
						value(c);
					else if (c.getTagName().equals("annotation"))
						annotation(c);
				}
			}
		}

		private void value(Element e) throws IOException {
			char type = attr(e, "type", null).charAt(0);
			if (type == 'L' || type == '[')
				single(e);
			else
				primitive(type, e.getTextContent().trim());
		}

		private void primitive(char type, String s) throws IOException {
			switch (type) {
			case 'B':
				out.writeByte(Byte.parseByte(s));
				break;
			case 'C':
				// The integer code is written back as a char, so 65 comes back as 'A'.
				out.writeChar(Integer.parseInt(s));
				break;
			case 'D':
				out.writeDouble(Double.parseDouble(s));
				break;
			case 'F':
				out.writeFloat(Float.parseFloat(s));
				break;
			case 'I':
				out.writeInt(Integer.parseInt(s));
				break;
			case 'J':
				out.writeLong(Long.parseLong(s));
				break;
			case 'S':
				out.writeShort(Short.parseShort(s));
				break;
			case 'Z':
				out.writeBoolean(Boolean.parseBoolean(s));
				break;
			default:
				throw new StreamCorruptedException("Unknown field type: " + type);
			}
		}

		private void array(Element e) throws IOException {
			out.writeByte(TC_ARRAY);
			single(child(e, "desc"));
			Element elements = child(e, "elements");
			char type = attr(elements, "type", null).charAt(0);
			// The length is written from the attribute and not counted from the elements, so both
			// must agree for the stream to read back.
			int length = Integer.parseInt(attr(elements, "length", null));
			out.writeInt(length);
			if (type == 'L' || type == '[') {
				for (Element c : children(elements))
					content(c);
			} else if (type == 'B')
				out.write(unhex(elements.getTextContent()));
			else if (length > 0) {
				// The guard is needed because splitting an empty text gives one empty item, which
				// would fail to parse for an array of length 0.
				String[] items = elements.getTextContent().trim().split("\\s+");
				for (int t = 0; t < items.length; t++)
					primitive(type, items[t]);
			}
		}
	}

	/* ---------------------------------------------------------------------------------- */
	/* Helpers */

	private static String attr(Element e, String name, String def) throws StreamCorruptedException {
		// A null default marks the attribute as required, so a missing one throws instead of
		// returning null.
		if (e.hasAttribute(name))
			return e.getAttribute(name);
		if (def == null)
			throw new StreamCorruptedException("<" + e.getTagName() + "> lacks attribute " + name);
		return def;
	}

	private static ArrayList<Element> children(Element e) {
		ArrayList<Element> result = new ArrayList<Element>();
		// Text, whitespace and comment nodes are skipped, so the indentation has no effect on
		// reading.
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				result.add((Element) n);
		return result;
	}

	private static ArrayList<Element> children(Element e, String tag) {
		ArrayList<Element> result = new ArrayList<Element>();
		for (Element c : children(e))
			if (c.getTagName().equals(tag))
				result.add(c);
		return result;
	}

	private static Element child(Element e, String tag) throws StreamCorruptedException {
		for (Element c : children(e))
			if (c.getTagName().equals(tag))
				return c;
		// Only an annotation may be missing; annotation(null) then writes just the end marker.
		if (tag.equals("annotation"))
			return null;
		throw new StreamCorruptedException("<" + e.getTagName() + "> lacks <" + tag + ">");
	}

	/**
	 * True when the string can be XML text as is: no control characters other than tab and
	 * line feed, and no lone surrogates.
	 */
	private static boolean isXMLSafe(String s) {
		for (int t = 0; t < s.length(); t++) {
			char c = s.charAt(t);
			// These chars cannot appear in XML text, even as character references, so such strings
			// go to UTF-16 hex.
			if ((c < 0x20 && c != '\t' && c != '\n') || c == 0xFFFE || c == 0xFFFF)
				return false;
			// A surrogate pair is accepted and both chars are skipped; a lone high or low
			// surrogate is refused.
			if (Character.isHighSurrogate(c)) {
				if (t + 1 >= s.length() || !Character.isLowSurrogate(s.charAt(t + 1)))
					return false;
				t++;
			} else if (Character.isLowSurrogate(c))
				return false;
		}
		return true;
	}

	/**
	 * Used for both text and attribute values; tab and line feed become character references so
	 * that attribute value normalization does not turn them into spaces.
	 */
	static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int t = 0; t < s.length(); t++) {
			char c = s.charAt(t);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\t':
				sb.append("&#9;");
				break;
			case '\n':
				sb.append("&#10;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String hex(byte[] b) {
		return HexFormat.of().formatHex(b);
	}

	private static byte[] unhex(String s) {
		// Trimming allows whitespace around the hex digits in the element text.
		return HexFormat.of().parseHex(s.trim());
	}

	private static String utf16Hex(String s) {
		// Each char takes exactly four hex digits, for example "a" gives "0061".
		StringBuilder sb = new StringBuilder(s.length() * 4);
		for (int t = 0; t < s.length(); t++)
			sb.append(HexFormat.of().toHexDigits(s.charAt(t)));
		return sb.toString();
	}

	private static String fromUtf16Hex(String s) {
		s = s.trim();
		StringBuilder sb = new StringBuilder(s.length() / 4);
		// Four digits make one char; any trailing group of fewer than four digits is ignored.
		for (int t = 0; t + 4 <= s.length(); t += 4)
			sb.append((char) HexFormat.fromHexDigits(s, t, t + 4));
		return sb.toString();
	}
}
