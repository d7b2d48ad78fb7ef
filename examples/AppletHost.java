import com.talverex.teechart.CommanderApplet;
import com.talverex.teechart.TChartApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A stand-in for a browser's applet runtime, which these machines don't have: it does the host's
 * part for one page that holds a TChartApplet and a CommanderApplet, and no more.
 * <p>
 * The arguments are the chart applet's parameters, as NAME=VALUE (XMLSOURCE=chart.xml reads a
 * chart template); the current folder is the page's document base. Build the library, then run:
 * java -cp target/classes examples/AppletHost.java XMLSOURCE=chart.xml
 */
@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {

	/**
	 * Names are upper-cased both when stored and when looked up, so parameter names match whatever
	 * their case.
	 */
	private final Map<String, String> parameters = new HashMap<>();
	private final Map<String, Applet> applets = new HashMap<>();
	private final URL documentBase;

	/**
	 * Every argument must hold an '='. It splits at the first one, so a value may contain '='
	 * itself.
	 */
	AppletHost(String[] args) throws MalformedURLException {
		for (String arg : args) {
			int eq = arg.indexOf('=');
			parameters.put(arg.substring(0, eq).toUpperCase(), arg.substring(eq + 1));
		}
		// The folder the program runs in, as a file URL. For a folder that exists it ends in a
		// slash, so relative names such as chart.xml resolve inside it.
		documentBase = new File(".").getAbsoluteFile().toURI().toURL();
	}

	public static void main(String[] args) throws Exception {
		AppletHost host = new AppletHost(args);
		// The frame and applets are built and started on the AWT event thread.
		java.awt.EventQueue.invokeLater(host::show);
	}

	/** Lays out the page, starts the applets and runs the page's script. */
	void show() {
		TChartApplet chart = new TChartApplet();
		CommanderApplet commander = new CommanderApplet();
		// A HashMap gives no set order, so neither applet may rely on being initialised or started
		// before the other.
		applets.put("chart", chart);
		applets.put("commander", commander);

		Frame frame = new Frame("Applet host");
		frame.add(commander, BorderLayout.NORTH);
		frame.add(chart, BorderLayout.CENTER);
		// The stub is set before init, because applets read their parameters and document base
		// through it from init on.
		for (Applet applet : applets.values()) {
			applet.setStub(this);
			applet.init();
		}
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Stop comes before destroy, as in a browser's applet lifecycle.
				for (Applet applet : applets.values()) {
					applet.stop();
					applet.destroy();
				}
				frame.dispose();
			}
		});
		frame.setSize(640, 480);
		frame.setVisible(true);
		// The applets start only once the frame is visible.
		for (Applet applet : applets.values())
			applet.start();

		// The page's script: document.commander.setChart(document.chart)
		commander.setChart(chart);
	}

	// AppletStub: both applets share the page's parameters and document base.

	public boolean isActive() {
		// The page never goes inactive while the frame is open.
		return true;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return documentBase;
	}

	public String getParameter(String name) {
		return parameters.get(name.toUpperCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	/**
	 * The frame's size stays fixed, so resize requests from the applets are ignored.
	 */
	public void appletResize(int width, int height) {
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		// No audio is offered, so every clip request answers null.
		return null;
	}

	public Image getImage(URL url) {
		// Toolkit.getImage loads the image in the background, as a browser does.
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		// Only "chart" and "commander" are known; any other name answers null.
		return applets.get(name);
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(applets.values());
	}

	/**
	 * Navigation requests are ignored, since there is no browser to show them.
	 */
	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
		// Status text goes to standard output instead of a status bar.
		System.out.println(status);
	}

	/**
	 * Streams are not kept: setStream stores nothing and getStream always answers null.
	 */
	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
