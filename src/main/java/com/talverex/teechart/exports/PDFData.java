package com.talverex.teechart.exports;

import com.talverex.teechart.misc.MemoryOutputStream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;

import javax.swing.ImageIcon;

/**
 * What Graphics3DPDF draws a chart into, and the writer of the PDF document (one page) that
 * shows it.<br>
 * Graphics3DPDF writes the page's drawing operators to {@link #getStream() the stream}, except
 * the names of the fonts and images it uses: at each of those it records a segment (the bytes
 * written since the previous one and the number of the font or image, see
 * {@link PDFSegmentList}). {@link #save(OutputStream, int, int)} puts the names back in and
 * writes the page, its fonts and its images.<br>
 * Fonts and images are numbered from 1, each on their own, and both are named /R followed by
 * their number. The page's font and image resources are separate name spaces in PDF, so font 1
 * and image 1 can both be /R1.
 */
public class PDFData {

	private final MemoryOutputStream stream = new MemoryOutputStream();
	private final PDFFonts fonts = new PDFFonts();
	private final PDFImages images = new PDFImages();
	private final PDFSegmentList segments = new PDFSegmentList();

	/** The page's drawing operators, as Graphics3DPDF writes them. */
	public MemoryOutputStream getStream() {
		return stream;
	}

	/** The fonts the page uses. */
	public PDFFonts getFonts() {
		return fonts;
	}

	/** The images the page draws. */
	public PDFImages getImages() {
		return images;
	}

	/** Where the font and image names go in the stream. */
	public PDFSegmentList getSegments() {
		return segments;
	}

	/** The resource name of the font or image with the given number (from 1). */
	static String resourceName(int number) {
		return "/R" + number;
	}

	/**
	 * The page content: the stream with the font and image names put in at the segment ends.
	 */
	private byte[] content() {
		byte[] drawn = stream.toByteArray();
		int names = 0;
		// The names' total length sizes the buffer to the exact result.
		for (int t = 0; t < segments.size(); t++)
			names += segments.getNameLength(t);
		ByteArrayOutputStream result = new ByteArrayOutputStream(drawn.length + names);
		int pos = 0;
		for (int t = 0; t < segments.size(); t++) {
			// Clamped so that a segment claiming more bytes than were drawn cannot read past the
			// end.
			int count = Math.min(segments.getCount(t), drawn.length - pos);
			result.write(drawn, pos, count);
			pos += count;
			// An index of -1 (or 0) puts no name after the segment.
			if (segments.getIndex(t) > 0) {
				byte[] name = ascii(resourceName(segments.getIndex(t)));
				result.write(name, 0, name.length);
			}
		}
		// Anything drawn after the last segment.
		result.write(drawn, pos, drawn.length - pos);
		return result.toByteArray();
	}

	private static byte[] ascii(String s) {
		// ISO-8859-1 maps each char to one byte; the PDF syntax written here is all ASCII.
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/**
	 * Writes the PDF document: one page of the given size (in points, one per chart pixel) with
	 * what was drawn. The stream is left open.
	 */
	public void save(OutputStream out, int width, int height) throws IOException {
		PDFWriter w = new PDFWriter();

		// Object numbers: 1 catalog, 2 page tree, 3 page, 4 content, then fonts, then images
		// (each image followed by its transparency mask when it has one).
		int firstFont = 5;
		int next = firstFont + fonts.size();
		int[] imageObjects = new int[images.size()];
		byte[][] masks = new byte[images.size()][];
		for (int t = 0; t < images.size(); t++) {
			imageObjects[t] = next++;
			// The masks are worked out here, before any object is written, because whether an
			// image has one shifts the numbers of all later images.
			masks[t] = images.get(t).alpha();
			if (masks[t] != null)
				next++;
		}

		w.write("%PDF-1.4\n");
		// A comment line of bytes above 127 marks the file as binary for tools that would
		// otherwise treat it as text.
		w.write(new byte[] { '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n' });

		w.object(1, "<< /Type /Catalog /Pages 2 0 R >>");
		w.object(2, "<< /Type /Pages /Kids [3 0 R] /Count 1 >>");

		StringBuilder resources = new StringBuilder("<< /ProcSet [/PDF /Text /ImageC]");
		if (fonts.size() > 0) {
			resources.append(" /Font <<");
			for (int t = 0; t < fonts.size(); t++)
				resources.append(' ').append(fonts.get(t).getFontName()).append(' ').append(firstFont + t)
						.append(" 0 R");
			resources.append(" >>");
		}
		if (images.size() > 0) {
			resources.append(" /XObject <<");
			for (int t = 0; t < images.size(); t++)
				resources.append(' ').append(images.get(t).getImageName()).append(' ').append(imageObjects[t])
						.append(" 0 R");
			resources.append(" >>");
		}
		resources.append(" >>");

		// The MediaBox is in points, so each chart pixel becomes one point.
		w.object(3, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources "
				+ resources + " /Contents 4 0 R >>");

		w.stream(4, "", content());

		for (int t = 0; t < fonts.size(); t++)
			w.object(firstFont + t, "<< /Type /Font /Subtype /Type1 /BaseFont /" + fonts.get(t).getBaseFont()
					+ " /Encoding /WinAnsiEncoding >>");

		for (int t = 0; t < images.size(); t++) {
			PDFImage img = images.get(t);
			String common = "/Type /XObject /Subtype /Image /Width " + img.getWidth() + " /Height "
					+ img.getHeight() + " /BitsPerComponent 8 /Filter /FlateDecode";
			// An image's mask is always the object right after it.
			String mask = (masks[t] == null) ? "" : " /SMask " + (imageObjects[t] + 1) + " 0 R";
			w.stream(imageObjects[t], common + " /ColorSpace /DeviceRGB" + mask, deflate(img.rgb()));
			if (masks[t] != null)
				w.stream(imageObjects[t] + 1, common + " /ColorSpace /DeviceGray", deflate(masks[t]));
		}

		w.finish(out, next);
	}

	private static byte[] deflate(byte[] data) throws IOException {
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(result);
		z.write(data);
		// Closing ends the deflate stream; without it the last compressed bytes would be missing.
		z.close();
		return result.toByteArray();
	}

	/** Writes numbered objects and keeps their offsets for the cross-reference table. */
	private static final class PDFWriter {
		private final ByteArrayOutputStream doc = new ByteArrayOutputStream();
		private final ArrayList offsets = new ArrayList();

		void write(String s) {
			write(ascii(s));
		}

		void write(byte[] b) {
			doc.write(b, 0, b.length);
		}

		private void start(int number) {
			// offsets[n - 1] holds object n. Numbers never started stay null and are listed as
			// free.
			while (offsets.size() < number)
				offsets.add(null);
			offsets.set(number - 1, Integer.valueOf(doc.size()));
			write(number + " 0 obj\n");
		}

		void object(int number, String dictionary) {
			start(number);
			write(dictionary + "\nendobj\n");
		}

		void stream(int number, String entries, byte[] data) {
			start(number);
			// /Length counts the data only; the line feed before endstream is not part of it.
			write("<< " + entries + (entries.length() > 0 ? " " : "") + "/Length " + data.length + " >>\nstream\n");
			write(data);
			write("\nendstream\nendobj\n");
		}

		/** Writes the cross-reference table and the trailer, then the whole document. */
		void finish(OutputStream out, int size) throws IOException {
			int xref = doc.size();
			StringBuilder sb = new StringBuilder();
			sb.append("xref\n0 ").append(size).append('\n');
			// Each entry is exactly 20 bytes, as the table format demands. Object 0 heads the free
			// list with generation 65535.
			sb.append("0000000000 65535 f \n");
			for (int t = 1; t < size; t++) {
				Integer offset = (t <= offsets.size()) ? (Integer) offsets.get(t - 1) : null;
				String o = Integer.toString(offset == null ? 0 : offset.intValue());
				// Zero-padded to 10 digits, e.g. 1234 becomes "0000001234".
				for (int i = o.length(); i < 10; i++)
					sb.append('0');
				sb.append(o).append(offset == null ? " 65535 f \n" : " 00000 n \n");
			}
			sb.append("trailer\n<< /Size ").append(size).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
					.append("\n%%EOF\n");
			write(sb.toString());
			// The offsets count from the first byte of this document, so it must start the file
			// that out writes.
			doc.writeTo(out);
		}
	}

	/**
	 * The segments of the page stream: each holds the number of bytes written since the
	 * previous segment, the number (from 1) of the font or image whose name follows them, or -1
	 * when no name follows, and the length of that name.
	 */
	public static class PDFSegmentList {
		private int[] items = new int[48];
		private int size;

		/**
		 * Adds a segment.
		 * 
		 * @param count bytes written since the previous segment
		 * @param index number of the font or image named after them, or -1 for none
		 * @param nameLength length of that name
		 */
		public void add(int count, int index, int nameLength) {
			// Three ints per segment; the array doubles when full and starts with room for 16
			// segments.
			if (3 * size + 3 > items.length) {
				int[] bigger = new int[items.length * 2];
				System.arraycopy(items, 0, bigger, 0, 3 * size);
				items = bigger;
			}
			items[3 * size] = count;
			items[3 * size + 1] = index;
			items[3 * size + 2] = nameLength;
			size++;
		}

		public int size() {
			return size;
		}

		/** Bytes of the stream in the segment. */
		public int getCount(int segment) {
			return items[3 * segment];
		}

		/** Number of the font or image named after the segment, or -1. */
		public int getIndex(int segment) {
			return items[3 * segment + 1];
		}

		/** Length of the name after the segment. */
		public int getNameLength(int segment) {
			return items[3 * segment + 2];
		}
	}

	/**
	 * The images drawn on the page, each listed once.
	 */
	public static class PDFImages {
		private final ArrayList images = new ArrayList();

		/**
		 * Returns the index of the image, adding it when it is not listed yet.
		 */
		public int findImage(Image image) {
			// Compared by identity, so the same picture in two Image objects is listed twice.
			for (int t = 0; t < images.size(); t++)
				if (get(t).getImage() == image)
					return t;
			images.add(new PDFImage(image, images.size() + 1));
			return images.size() - 1;
		}

		public PDFImage get(int index) {
			return (PDFImage) images.get(index);
		}

		public int size() {
			return images.size();
		}
	}

	/**
	 * An image of the page, with the resource name by which the page content draws it.
	 */
	public static class PDFImage {
		private final Image image;
		private final String imageName;
		private BufferedImage pixels;

		PDFImage(Image image, int number) {
			this.image = image;
			this.imageName = resourceName(number);
		}

		public Image getImage() {
			return image;
		}

		/** The resource name written in the page content before the Do operator, e.g. "/R1". */
		public String getImageName() {
			return imageName;
		}

		private BufferedImage pixels() {
			if (pixels == null) {
				// ImageIcon waits until a toolkit image is loaded, so its size is known.
				Image loaded = (image instanceof BufferedImage) ? image : new ImageIcon(image).getImage();
				// getWidth(null) is -1 while the size is unknown. At least 1 keeps BufferedImage
				// from refusing the size.
				int w = Math.max(1, loaded.getWidth(null));
				int h = Math.max(1, loaded.getHeight(null));
				// ARGB keeps the alpha needed for the soft mask.
				pixels = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = pixels.createGraphics();
				g.drawImage(loaded, 0, 0, null);
				g.dispose();
			}
			return pixels;
		}

		int getWidth() {
			return pixels().getWidth();
		}

		int getHeight() {
			return pixels().getHeight();
		}

		/** Red, green and blue bytes of every pixel, row by row from the top. */
		byte[] rgb() {
			BufferedImage p = pixels();
			byte[] result = new byte[p.getWidth() * p.getHeight() * 3];
			int i = 0;
			for (int y = 0; y < p.getHeight(); y++)
				for (int x = 0; x < p.getWidth(); x++) {
					int argb = p.getRGB(x, y);
					result[i++] = (byte) (argb >> 16);
					result[i++] = (byte) (argb >> 8);
					result[i++] = (byte) argb;
				}
			return result;
		}

		/** The alpha byte of every pixel, or null when the image is opaque. */
		byte[] alpha() {
			BufferedImage p = pixels();
			byte[] result = new byte[p.getWidth() * p.getHeight()];
			boolean opaque = true;
			int i = 0;
			for (int y = 0; y < p.getHeight(); y++)
				for (int x = 0; x < p.getWidth(); x++) {
					// >>> so that alpha 255 comes out as 255, not as a negative number.
					int a = p.getRGB(x, y) >>> 24;
					result[i++] = (byte) a;
					if (a != 0xFF)
						opaque = false;
				}
			// null means the image gets no /SMask object.
			return opaque ? null : result;
		}
	}
}
