package com.talverex.teechart.editors;

import static com.talverex.teechart.Examples.all;
import static com.talverex.teechart.Examples.find;

import com.talverex.teechart.Chart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/** Drives Swing from a test: runs on the event thread, finds windows and components. */
final class Gui
{
	private Gui()
	{
	}

	/**
	 * Runs c on the event thread, waits for it, and rethrows on the caller's thread any exception
	 * that c threw.
	 */
	static <T> T onEdt(Callable<T> c) throws Exception
	{
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				result.set(c.call());
			}
			catch (Exception e)
			{
				error.set(e);
			}
		});
		// Rethrown here so the test fails with the exception that c threw.
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	static void run(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	/** Disposes every window, so that none is left from an earlier test. */
	static void closeAll() throws Exception
	{
		run(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Runs r later on the event thread: for actions that open a modal dialog. */
	static void later(Runnable r)
	{
		SwingUtilities.invokeLater(r);
	}

	/** Waits for a showing window of the type, or for a component of the type in a showing window. */
	static <T extends Component> T window(Class<T> type) throws Exception
	{
		// Polls every 20 ms for up to 10 s before failing.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			T w = onEdt(() -> {
				for (Window each : Window.getWindows())
					if (each.isShowing())
					{
						if (type.isInstance(each))
							return type.cast(each);
						// A panel inside a dialog counts too; the first one found in the first
						// matching window is returned.
						List<T> inside = all(each, type);
						if (!inside.isEmpty())
							return inside.get(0);
					}
				return null;
			});
			if (w != null)
			{
				// Lets the events queued while the window was shown run before the caller uses it.
				run(() -> {});
				return w;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showed");
	}

	/** Waits until no showing window of the type is left. */
	static void closed(Class<? extends Window> type) throws Exception
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			boolean open = onEdt(() -> {
				for (Window each : Window.getWindows())
					if (type.isInstance(each) && each.isShowing())
						return true;
				return false;
			});
			if (!open)
				return;
			Thread.sleep(20);
		}
		throw new AssertionError(type.getSimpleName() + " still open");
	}

	static AbstractButton button(Container root, String text)
	{
		// The text must match exactly, so callers pass the localized label.
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The chart painted into an image. */
	static BufferedImage picture(Chart chart) throws Exception
	{
		// Always 400 by 300; the cast relies on chart.image returning a BufferedImage.
		return onEdt(() -> (BufferedImage) chart.image(400, 300));
	}
}
