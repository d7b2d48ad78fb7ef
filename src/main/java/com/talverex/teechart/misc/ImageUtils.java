package com.talverex.teechart.misc;

import com.talverex.teechart.drawing.IGraphics3D;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

/**
 * Loading images, and writing and reading them in object streams (images themselves are not
 * serializable, so they are stored as their size and ARGB pixels).
 */
public final class ImageUtils {

	private ImageUtils() {
	}

	/**
	 * Loads the image file and waits until it is fully loaded. Answers null when it can't be
	 * read. The component, when given, is the one that tracks the loading.
	 */
	public static Image getImage(String filename, Component c) {
		return waitFor(Toolkit.getDefaultToolkit().createImage(filename), c);
	}

	/**
	 * Loads the image at the URL and waits until it is fully loaded. Answers null when it can't
	 * be read. The component, when given, is the one that tracks the loading.
	 */
	public static Image getImage(URL url, Component c) {
		return waitFor(Toolkit.getDefaultToolkit().createImage(url), c);
	}

	private static Image waitFor(Image image, Component c) {
		if (c == null) {
			// MediaTracker needs a component to track against; when none is given an empty
			// anonymous one is used.
			c = new Component() {
				private static final long serialVersionUID = 1L;
			};
		}

		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(image, 0);
		try {
			// Blocks the calling thread until the image has loaded or failed.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so the caller can still see it; the image is then
			// treated as unreadable.
			Thread.currentThread().interrupt();
			return null;
		}

		// A load error gives null instead of a partly loaded image.
		return tracker.isErrorID(0) ? null : image;
	}

	/**
	 * Writes the image to the stream: a flag telling whether there is one, then its width, height
	 * and ARGB pixels. The pixels are taken through g when it is given. A null image, or one whose
	 * pixels can't be read, is written as no image.
	 */
	public static void writeImage(ObjectOutputStream out, Image image, IGraphics3D g)
			throws IOException {
		int[] pixels = null;
		int width = -1;
		int height = -1;

		if (image != null) {
			// getWidth and getHeight answer -1 while the size is not yet known, which makes the
			// image be written as no image.
			width = image.getWidth(null);
			height = image.getHeight(null);

			if (width > 0 && height > 0) {
				Object p = (g != null) ? g.getImagePixels(image) : grabPixels(image);
				// The length check keeps readImage's setRGB within the array, which needs exactly
				// width * height entries.
				if (p instanceof int[] && ((int[]) p).length == width * height) {
					pixels = (int[]) p;
				}
			}
		}

		out.writeBoolean(pixels != null);
		if (pixels != null) {
			out.writeInt(width);
			out.writeInt(height);
			out.writeObject(pixels);
		}
	}

	private static int[] grabPixels(Image image) {
		// -1, -1 takes the whole image, and true forces the default RGB model so the pixels come
		// back as ARGB ints.
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
		try {
			if (grabber.grabPixels()) {
				return (int[]) grabber.getPixels();
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	/**
	 * Reads an image written by {@link #writeImage}; answers null when no image was written.
	 */
	public static Image readImage(ObjectInputStream in) throws IOException, ClassNotFoundException {
		if (!in.readBoolean()) {
			return null;
		}

		int width = in.readInt();
		int height = in.readInt();
		// Read in the order writeImage wrote: flag, width, height, pixels.
		int[] pixels = (int[]) in.readObject();

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		// A scan size of width means rows follow each other with no gap, matching the grabbed
		// layout.
		image.setRGB(0, 0, width, height, pixels, 0, width);
		return image;
	}
}
