package com.talverex.teechart;

import com.talverex.teechart.drawing.Graphics3DAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

/**
 * Compiles and runs a program of the examples folder against the library, as the source launcher
 * does, and looks at the window it shows; the helpers that the tests of every package share to
 * find components, compare pictures and send the mouse events a user makes.
 */
public final class Examples {

	private Examples() {
	}

	/**
	 * Compiles the program against the library, runs its main with the arguments, waits until
	 * the events it posted ran, and answers the window that it showed.
	 */
	static Frame run(String name, String... args) throws Exception {
		Path out = Files.createTempDirectory("example");
		// The folder or jar holding TChart is the classpath the example compiles against.
		String library = new File(TChart.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The source path is relative, so the tests must run from the project root.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-Xlint:-removal",
				"-cp", library, "-d", out.toString(), "examples/" + name + ".java");
		if (rc != 0)
			throw new IllegalStateException("examples/" + name + ".java does not compile");
		// The test class loader is the parent, so the example uses the same TChart classes as the
		// test. Otherwise class lookups and assertSame would not match.
		Class<?> program = new URLClassLoader(new URL[] { out.toUri().toURL() }, Examples.class.getClassLoader())
				.loadClass(name);
		// Frames that existed before are remembered, so the new one can be told apart.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(() -> {
			try {
				// The cast passes args as the single String[] argument instead of spreading it as
				// varargs.
				program.getMethod("main", String[].class).invoke(null, (Object) args);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		// This empty task runs only after the events that main posted with invokeLater have run.
		SwingUtilities.invokeAndWait(() -> {
		});
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && !before.contains(f))
				return f;
		// null when main showed no new window.
		return null;
	}

	/** Every component of the type in the container, depth first. */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	/** The first component of the type in the container that passes the test; fails when there is none. */
	public static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		for (T each : all(c, type))
			if (test.test(each))
				return each;
		throw new AssertionError("no " + type.getSimpleName() + " found");
	}

	/** The first component of the type in the container; fails when there is none. */
	public static <T> T find(Container c, Class<T> type) {
		return find(c, type, k -> true);
	}

	/** The component painted into an image. */
	public static BufferedImage image(Component c) {
		// The component must have a nonzero size, or BufferedImage throws.
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	/** Counts the pixels of the color in the image. */
	public static int pixels(BufferedImage image, Color color) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	/** Counts the pixels that differ between two images of one size. */
	public static int changedPixels(BufferedImage a, BufferedImage b) {
		int n = 0;
		for (int y = 0; y < a.getHeight(); y++)
			for (int x = 0; x < a.getWidth(); x++)
				if (a.getRGB(x, y) != b.getRGB(x, y))
					n++;
		return n;
	}

	/**
	 * Sends the component a mouse event at (x,y): a press or drag holds the button down, a move
	 * or drag names no button.
	 */
	public static void mouse(Component c, int id, int x, int y, int button) {
		// Any button other than BUTTON3 is sent with the button-1 mask.
		int mask = (button == MouseEvent.BUTTON3) ? InputEvent.BUTTON3_DOWN_MASK
				: InputEvent.BUTTON1_DOWN_MASK;
		boolean down = (id == MouseEvent.MOUSE_PRESSED) || (id == MouseEvent.MOUSE_DRAGGED);
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), down ? mask : 0, x, y, 1, false,
				(id == MouseEvent.MOUSE_MOVED || id == MouseEvent.MOUSE_DRAGGED) ? 0 : button));
	}

	/** Presses the button at from, drags through the middle to to, and releases it there. */
	public static void drag(Component c, int button, Point from, Point to) {
		mouse(c, MouseEvent.MOUSE_PRESSED, from.x, from.y, button);
		// The midpoint adds a second drag event, so handlers see a step before the end.
		mouse(c, MouseEvent.MOUSE_DRAGGED, (from.x + to.x) / 2, (from.y + to.y) / 2, button);
		mouse(c, MouseEvent.MOUSE_DRAGGED, to.x, to.y, button);
		mouse(c, MouseEvent.MOUSE_RELEASED, to.x, to.y, button);
	}

	/** Makes the chart draw through a graphics that records each text it draws. */
	public static List<String> recordTexts(Chart chart) {
		List<String> drawn = new ArrayList<>();
		// This replaces the chart's graphics. Texts are added as the chart draws, not when this is
		// called.
		chart.setGraphics3D(new Graphics3DAWT(chart) {
			public void textOut(int x, int y, String text) {
				drawn.add(text);
				super.textOut(x, y, text);
			}
		});
		return drawn;
	}
}
