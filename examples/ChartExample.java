import com.talverex.teechart.Commander;
import com.talverex.teechart.TChart;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Line;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A chart in a window, with a few series of its own data and the Commander toolbar above it.
 * Build the library, then run: java -cp target/classes examples/ChartExample.java
 */
public class ChartExample {

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread.
		SwingUtilities.invokeLater(ChartExample::show);
	}

	static void show() {
		TChart chart = new TChart();
		chart.getHeader().setText("Sales and costs");

		String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun" };
		double[] sales = { 120, 150, 90, 180, 210, 170 };
		double[] costs = { 80, 95, 100, 110, 120, 115 };

		Bar salesBar = new Bar(chart.getChart());
		salesBar.setTitle("Sales");
		Line costsLine = new Line(chart.getChart());
		costsLine.setTitle("Costs");
		// The three arrays run in parallel, one entry per month, so they must be the same length.
		for (int t = 0; t < months.length; t++) {
			salesBar.add(sales[t], months[t]);
			costsLine.add(costs[t], months[t]);
		}

		JFrame frame = new JFrame("Chart example");
		// Closing disposes the window; it does not call System.exit.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The toolbar drives the chart model. The TChart component is what the frame shows.
		frame.getContentPane().add(new Commander(chart.getChart()), BorderLayout.NORTH);
		frame.getContentPane().add(chart, BorderLayout.CENTER);
		frame.setSize(640, 480);
		// A null reference centres the window on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
