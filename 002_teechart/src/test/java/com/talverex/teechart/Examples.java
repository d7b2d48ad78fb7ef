package com.talverex.teechart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

/**
 * Compiles and runs a program of the examples folder against the library, as the source launcher
 * does, and looks at the window it shows.
 */
final class Examples {

	private Examples() {
	}

	/**
	 * Compiles the program against the library, runs its main with the arguments, waits until
	 * the events it posted ran, and answers the window that it showed.
	 */
	static Frame run(String name, String... args) throws Exception {
		Path out = Files.createTempDirectory("example");
		String library = new File(TChart.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-Xlint:-removal",
				"-cp", library, "-d", out.toString(), "examples/" + name + ".java");
		if (rc != 0)
			throw new IllegalStateException("examples/" + name + ".java does not compile");
		Class<?> program = new URLClassLoader(new URL[] { out.toUri().toURL() }, Examples.class.getClassLoader())
				.loadClass(name);
		List<Frame> before = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(() -> {
			try {
				program.getMethod("main", String[].class).invoke(null, (Object) args);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		SwingUtilities.invokeAndWait(() -> {
		});
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && !before.contains(f))
				return f;
		return null;
	}

	/** The first component of the type in the container. */
	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container) {
				T found = find((Container) k, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The component painted into an image. */
	static BufferedImage image(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	/** Counts the pixels of the color in the image. */
	static int pixels(BufferedImage image, Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}
}
