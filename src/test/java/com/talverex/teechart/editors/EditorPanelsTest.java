/*
 * Each test shows a chart in a 420 by 320 frame and opens the chart editor on it. It then picks a
 * page and finds the panel for a series style, tool or function, and checks that its class is the
 * entry the editors' Utils table holds at the same index as the type in misc.Utils. Controls are
 * then changed one at a time, and a byte snapshot of the chart is compared before and after each
 * change. The chart field set by showChart or showChartWith is shared by every helper, so one of
 * those must run before openEditor or state.
 */
package com.talverex.teechart.editors;

import static com.talverex.teechart.Examples.all;
import static com.talverex.teechart.Examples.find;
import static com.talverex.teechart.editors.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talverex.teechart.Chart;
import com.talverex.teechart.TChart;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelStyle;
import com.talverex.teechart.editors.series.ArrowEditor;
import com.talverex.teechart.editors.series.CandleEditor;
import com.talverex.teechart.editors.series.ContourEditor;
import com.talverex.teechart.editors.series.CustomEditor;
import com.talverex.teechart.editors.series.TriSurfaceEditor;
import com.talverex.teechart.editors.tools.AxisToolEdit;
import com.talverex.teechart.editors.tools.GridTransposeEditor;
import com.talverex.teechart.editors.tools.PieToolEditor;
import com.talverex.teechart.editors.functions.BaseFunctionEditor;
import com.talverex.teechart.functions.ADX;
import com.talverex.teechart.functions.CCI;
import com.talverex.teechart.functions.CLV;
import com.talverex.teechart.functions.CompressOHLC;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.functions.OBV;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Arrow;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Candle;
import com.talverex.teechart.styles.Contour;
import com.talverex.teechart.styles.Gauges;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Pie;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Surface;
import com.talverex.teechart.styles.TriSurface;
import com.talverex.teechart.styles.VerticalAxis;
import com.talverex.teechart.tools.ColorLine;
import com.talverex.teechart.tools.GridTranspose;
import com.talverex.teechart.tools.PieTool;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolSeries;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Each series style, tool and function that has a panel in editors.Utils shows it in the chart
 * editor, and a control of that panel changes the chart.
 */
class EditorPanelsTest
{
	/**
	 * Set by showChart; it is null in a test until showChart or showChartWith has run.
	 */
	private Chart chart;

	/**
	 * Both annotations sit on one method, so closeAll runs before each test and again after it.
	 */
	@BeforeEach
	@AfterEach
	void close() throws Exception
	{
		closeAll();
	}

	private void showChart() throws Exception
	{
		// The frame holds the TChart, while the field keeps its Chart, which is what the editor
		// and the snapshots work on.
		run(() -> {
			TChart tChart = new TChart();
			chart = tChart.getChart();
			JFrame frame = new JFrame();
			frame.add(tChart);
			frame.setSize(420, 320);
			frame.setVisible(true);
		});
	}

	/** Shows a chart with a series of the style, filled with sample values. */
	private void showChartWith(Class style) throws Exception
	{
		showChart();
		run(() -> {
			try
			{
				// The null third argument is passed as it stands; the new series gets
				// createNewSeries' own sample values through fillSampleValues.
				Series.createNewSeries(chart, style, null).fillSampleValues();
			}
			catch (ReflectiveOperationException e)
			{
				// The checked reflection exception is rethrown unchecked, so it can leave the
				// lambda and fail the test.
				throw new IllegalStateException(e);
			}
		});
	}

	private ChartEditor openEditor() throws Exception
	{
		// editChart is started through later, and the editor window is then looked up by its
		// class, so this method does not wait on editChart returning.
		later(() -> ChartEditor.editChart(chart));
		return window(ChartEditor.class);
	}

	/** What the chart shows and holds: its picture and its serialized form. */
	private byte[] state() throws Exception
	{
		// Both snapshots of a comparison come from this method, so they cover the same 400 by 300
		// image and the same template stream.
		return onEdt(() -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BufferedImage image = (BufferedImage) chart.image(400, 300);
			for (int y = 0; y < image.getHeight(); y++)
				for (int x = 0; x < image.getWidth(); x++)
					out.write(image.getRGB(x, y) >> 8);
			try
			{
				chart.getExport().getTemplate().toStream(out);
			}
			catch (NotSerializableException e)
			{
				// A chart that cannot be serialized still yields comparable bytes: the exception
				// text stands in the stream, so a control that only changes serialized settings is
				// then seen through the image alone.
				out.write(e.toString().getBytes());
			}
			return out.toByteArray();
		});
	}

	/**
	 * Changes the panel's check boxes, radio buttons, combos, spinners and sliders one at a time,
	 * then presses its buttons (using the dialog a button opens), until one of them changes the
	 * chart; fails when none does.
	 */
	private void assertSomeControlChangesChart(Container panel) throws Exception
	{
		// Plain controls are tried first; buttons come last because a button may open a dialog,
		// which buttonChangesChart has to handle.
		if (someControlChangesChart(panel))
			return;
		// Each enabled button is pressed in turn, and the first one that changes the snapshot ends
		// the search.
		for (JButton button : onEdt(() -> all(panel, JButton.class)))
			if (onEdt(() -> button.isEnabled()) && buttonChangesChart(button))
				return;
		fail("no control changed the chart");
	}

	private boolean someControlChangesChart(Container panel) throws Exception
	{
		// Changes are not undone, so each control is judged against the state that the controls
		// before it left.
		for (Component c : onEdt(() -> all(panel, Component.class)))
		{
			if (!onEdt(() -> c.isEnabled()))
				continue;
			byte[] before = state();
			// The && stops a second snapshot when change left the component alone, as it does for
			// labels, panels and text fields.
			if (onEdt(() -> change(c)) && !Arrays.equals(before, state()))
				return true;
		}
		return false;
	}

	/**
	 * Presses the button; in a dialog that it opens, picks another colour or changes the
	 * controls, then closes the dialog. Answers whether the chart changed.
	 */
	private boolean buttonChangesChart(JButton button) throws Exception
	{
		byte[] before = state();
		// The windows open before the click are kept, so a dialog the button opens can be told
		// apart from them.
		List<Window> open = onEdt(() -> Arrays.asList(Window.getWindows()));
		later(() -> button.doClick());
		// An empty task run after the click, so the window list below is read after the work the
		// click set going.
		run(() -> {});
		Window dialog = onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !open.contains(w))
					return w;
			return null;
		});
		if (dialog != null)
		{
			// A colour dialog gets a fixed colour and its OK button, found by its text; any other
			// dialog has its own controls changed, and that call's answer is ignored because the
			// final comparison below decides.
			List<JColorChooser> chooser = onEdt(() -> all(dialog, JColorChooser.class));
			if (!chooser.isEmpty())
				run(() -> {
					chooser.get(0).setColor(new Color(200, 30, 160));
					find(dialog, JButton.class, b -> "OK".equals(b.getText())).doClick();
				});
			else
				someControlChangesChart(dialog);
			run(() -> dialog.dispose());
			run(() -> {});
		}
		// The snapshot is compared after the dialog is gone, so changes applied on closing it also
		// count.
		return !Arrays.equals(before, state());
	}

	/**
	 * Answers whether it acted on the component; false means its type is not handled or a spinner
	 * had neither a next nor a previous value.
	 */
	private static boolean change(Component c)
	{
		// A selected radio button is skipped, since clicking it again would leave it selected.
		if (c instanceof JCheckBox || (c instanceof JRadioButton && !((AbstractButton) c).isSelected()))
			((AbstractButton) c).doClick();
		else if (c instanceof JComboBox && ((JComboBox) c).getItemCount() > 1)
		{
			JComboBox combo = (JComboBox) c;
			// The selection steps to the next item and wraps: with 3 items, index 2 goes to (2 +
			// 1) % 3 = 0.
			combo.setSelectedIndex((combo.getSelectedIndex() + 1) % combo.getItemCount());
		}
		else if (c instanceof JSpinner)
		{
			JSpinner spinner = (JSpinner) c;
			Object next = spinner.getNextValue() != null ? spinner.getNextValue() : spinner.getPreviousValue();
			if (next == null)
				return false;
			spinner.setValue(next);
		}
		else if (c instanceof JSlider)
		{
			JSlider slider = (JSlider) c;
			// The slider jumps to its maximum, or to its minimum when it is already at the
			// maximum, so its value always moves unless the range is a single value.
			slider.setValue(slider.getValue() < slider.getMaximum() ? slider.getMaximum() : slider.getMinimum());
		}
		else
			return false;
		return true;
	}

	static IntStream seriesStyles()
	{
		// Only indexes with an editor entry are tested, and the same index picks the style from
		// misc.Utils.seriesTypesOf, so the two tables must line up by position.
		return IntStream.range(0, Utils.seriesEditorsOf.length).filter(t -> Utils.seriesEditorsOf[t] != null);
	}

	@ParameterizedTest
	@MethodSource("seriesStyles")
	void seriesStylePanelChangesChart(int index) throws Exception
	{
		showChartWith(com.talverex.teechart.misc.Utils.seriesTypesOf[index]);
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		BaseSeriesEditor panel = find(editor.seriesPage, BaseSeriesEditor.class);
		assertSame(Utils.seriesEditorsOf[index], panel.getClass());
		assertSomeControlChangesChart(panel);
	}

	/**
	 * The arrow panel's width and height spinners show and set the size of the arrow heads; its
	 * Pattern button edits their brush.
	 */
	@Test
	void arrowPanelSizesTheArrowHeadsAndOpensItsBrush() throws Exception
	{
		showChartWith(Arrow.class);
		Arrow arrow = onEdt(() -> (Arrow) chart.getSeries(0));
		// The sizes are set before the editor opens, so the spinners must show them rather than
		// defaults: the first spinner holds the width and the second the height.
		run(() -> {
			arrow.setArrowWidth(9);
			arrow.setArrowHeight(7);
		});
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		List<JSpinner> sizes = onEdt(() -> all(find(editor.seriesPage, ArrowEditor.class), JSpinner.class));
		assertEquals(List.of(9, 7), onEdt(() -> List.of(sizes.get(0).getValue(), sizes.get(1).getValue())));
		run(() -> {
			sizes.get(0).setValue(15);
			sizes.get(1).setValue(12);
		});
		// The arrow is read right after the run that set the spinners, so the panel must pass
		// spinner changes straight to the series.
		assertEquals(15, arrow.getArrowWidth());
		assertEquals(12, arrow.getArrowHeight());

		AbstractButton pattern = onEdt(() -> button(find(editor.seriesPage, ArrowEditor.class),
				Language.getString("Pattern")));
		// The click goes through later, and the test then asks window for a BrushEditor.
		later(pattern::doClick);
		window(BrushEditor.class);
	}

	/**
	 * The candle panel's Show open, Show close, Draw 3D and Dark 3D boxes, width spinner,
	 * transparency slider and High-Low pen button each set the candle.
	 */
	@Test
	void candlePanelControlsSetTheCandle() throws Exception
	{
		showChartWith(Candle.class);
		Candle candle = onEdt(() -> (Candle) chart.getSeries(0));
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		CandleEditor panel = onEdt(() -> find(editor.seriesPage, CandleEditor.class));
		// Each box is clicked once; the expected list below shows that Show open, Show close and
		// Dark 3D end off and Draw 3D ends on.
		run(() -> {
			for (String box : new String[] { "Show_Open", "Show_Close", "Draw_3D", "Dark_3D" })
				button(panel, Language.getString(box)).doClick();
			// find takes the panel's first spinner and first slider, which here are the candle
			// width and the transparency.
			find(panel, JSpinner.class).setValue(9);
			find(panel, JSlider.class).setValue(40);
		});
		assertEquals(List.of(false, false, true, false, 9, 40), List.of(candle.getShowOpen(), candle.getShowClose(),
				candle.getPointer().getDraw3D(), candle.getDark3D(), candle.getCandleWidth(),
				candle.getTransparency()));
		AbstractButton highLow = onEdt(() -> button(panel, Language.getString("High_Low")));
		later(highLow::doClick);
		ChartPenEditor pen = window(ChartPenEditor.class);
		// One click on Visible must turn the High-Low pen off, so the pen is visible when the
		// dialog opens.
		run(() -> pen.cbVisible.doClick());
		assertFalse(candle.getPen().getVisible());
	}

	/** The TriSurface panel's Outline button edits a pen drawn round the surface's outer edge. */
	@Test
	void triSurfaceOutlineButtonDrawsTheOuterEdge() throws Exception
	{
		showChartWith(TriSurface.class);
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		BufferedImage before = picture(chart);
		AbstractButton outline = onEdt(() -> button(find(editor.seriesPage, TriSurfaceEditor.class),
				Language.getString("Outline")));
		later(outline::doClick);
		ChartPenEditor pen = window(ChartPenEditor.class);
		run(() -> {
			pen.cbVisible.doClick();
			pen.spWidth.setValue(4);
		});
		BufferedImage after = picture(chart);
		// The whole 400 by 300 pixel arrays of the two pictures are compared; turning the outline
		// on with width 4 must change at least one pixel.
		assertFalse(Arrays.equals(before.getRGB(0, 0, 400, 300, null, 0, 400), after.getRGB(0, 0, 400, 300, null, 0, 400)));
	}

	/** Showing the gauge panel keeps a value of 37.6; a value typed in its spinner reaches the gauge. */
	@Test
	void gaugePanelKeepsAndSetsTheValueAsTyped() throws Exception
	{
		showChartWith(Gauges.class);
		Gauges gauge = onEdt(() -> (Gauges) chart.getSeries(0));
		// The value is set before the panel is shown; the assertion after opening the series page
		// checks that showing the panel left 37.6 as it was.
		run(() -> gauge.setValue(37.6));
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		assertEquals(37.6, gauge.getValue());
		// The spinner is reached through the JLabel reading the localized Value, by way of its
		// labelFor, then its default editor's text field.
		JFormattedTextField field = onEdt(() -> ((JSpinner.DefaultEditor) ((JSpinner) find(editor.seriesPage,
				JLabel.class, l -> Language.getString("Value").equals(l.getText())).getLabelFor()).getEditor())
				.getTextField());
		// commitEdit declares a checked ParseException; the call sits in onEdt, whose task returns
		// null here.
		onEdt(() -> {
			field.setText("41.3");
			field.commitEdit();
			return null;
		});
		assertEquals(41.3, gauge.getValue());
	}

	static IntStream tools()
	{
		// Unlike series styles and functions, every index is tested, so each tool type must have a
		// panel entry.
		return IntStream.range(0, Utils.toolsEditorsOf.length);
	}

	@ParameterizedTest
	@MethodSource("tools")
	void toolPanelChangesChart(int index) throws Exception
	{
		showChart();
		run(() -> {
			try
			{
				// The tool is built by reflection from the tool type at the same index as its
				// expected panel.
				Tool tool = (Tool) com.talverex.teechart.misc.Utils.toolTypesOf[index].newInstance();
				// The grid transpose tool acts on 3D grid series only.
				Series series = tool instanceof GridTranspose ? new Surface(chart) : new Bar(chart);
				series.fillSampleValues(6);
				tool.setChart(chart);
				// The contains check keeps the tool from being listed twice if setChart already
				// added it.
				if (!chart.getTools().contains(tool))
					chart.getTools().add(tool);
				// Tools that work on one series get the sample series; the others only get the
				// chart.
				if (tool instanceof ToolSeries)
					((ToolSeries) tool).setSeries(series);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		});
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.toolsPage));
		BaseToolsEditor panel = find(editor.toolsPage, BaseToolsEditor.class);
		assertSame(Utils.toolsEditorsOf[index], panel.getClass());
		assertSomeControlChangesChart(panel);
	}

	/** A tool on a custom axis: the axis combo of its panel shows that axis. */
	@Test
	void axisToolPanelShowsItsCustomAxis() throws Exception
	{
		showChart();
		run(() -> {
			new Bar(chart).fillSampleValues(6);
			// The custom axis is added to the chart's custom axes before the ColorLine is created
			// on it.
			Axis custom = new Axis(false, false, chart);
			chart.getAxes().getCustom().add(custom);
			new ColorLine(custom);
		});
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.toolsPage));
		JComboBox axes = find(find(editor.toolsPage, AxisToolEdit.class), JComboBox.class);
		assertEquals(1 + 6, onEdt(() -> axes.getSelectedIndex()));
	}

	static IntStream functions()
	{
		return IntStream.range(0, Utils.functionEditorsOf.length).filter(t -> Utils.functionEditorsOf[t] != null);
	}

	@ParameterizedTest
	@MethodSource("functions")
	void functionPanelChangesChart(int index) throws Exception
	{
		showChart();
		Class type = com.talverex.teechart.misc.Utils.functionTypesOf[index];
		// A Candle with 30 sample values is the source for every function; only CompressOHLC gets
		// a Candle result, and the others get a Line.
		Series calculated = onEdt(() -> {
			Candle source = new Candle(chart);
			source.fillSampleValues(30);
			Series result = type == CompressOHLC.class ? new Candle(chart) : new Line(chart);
			result.setFunction(Function.newInstance(type));
			result.setDataSource(source);
			return result;
		});
		ChartEditor editor = openEditor();
		run(() -> dataSourcePage(editor, calculated));
		BaseFunctionEditor panel = find(editor.seriesPage, BaseFunctionEditor.class);
		assertSame(Utils.functionEditorsOf[index], panel.getClass());
		assertSomeControlChangesChart(panel);
	}

	/**
	 * On a new series, a function whose source list the function page hides gets its OHLC source
	 * from its own panel; choosing ADX then keeps that source.
	 */
	@ParameterizedTest
	@ValueSource(classes = { CCI.class, ADX.class, CLV.class, OBV.class, CompressOHLC.class })
	void functionPanelPicksTheHiddenSource(Class type) throws Exception
	{
		showChart();
		Candle source = onEdt(() -> new Candle(chart));
		Series calculated = onEdt(() -> type == CompressOHLC.class ? new Candle(chart) : new Line(chart));
		run(() -> source.fillSampleValues(30));
		ChartEditor editor = openEditor();
		run(() -> {
			SeriesGeneral general = dataSourcePage(editor, calculated);
			// The third entry of the data source style combo is chosen before any function.
			general.cbDatasourceStyle.setSelectedIndex(2);
			List<Class> types = Arrays.asList(com.talverex.teechart.misc.Utils.functionTypesOf);
			JComboBox functions = find(general, FuncEdit.class).cbFunction;
			// The function combo sits one entry ahead of misc.Utils.functionTypesOf, so a type at
			// position 5 there is picked with index 6.
			functions.setSelectedIndex(types.indexOf(type) + 1);
			((JComboBox) find(find(general, BaseFunctionEditor.class), JLabel.class,
					l -> Language.getString("Series").equals(l.getText())).getLabelFor()).setSelectedItem(source);
			// Switching to ADX afterwards must leave the source picked in the first function's
			// panel.
			functions.setSelectedIndex(types.indexOf(ADX.class) + 1);
		});
		assertSame(source, calculated.getDataSource());
	}

	/** Shows the series' Data Source page in the editor; called on the event thread. */
	private static SeriesGeneral dataSourcePage(ChartEditor editor, Series series)
	{
		// The series is selected in the list before the page is shown, so SeriesGeneral is found
		// for that series; the inner tab then goes to jPanel5.
		editor.seriesEditor.lbSeries.setSelectedSeries(series);
		editor.mainTabs.setSelectedComponent(editor.seriesPage);
		SeriesGeneral general = find(editor.seriesPage, SeriesGeneral.class);
		general.jTabbedPane1.setSelectedComponent(general.jPanel5);
		return general;
	}

	/** A style without a panel in the table: the series page shows no Format tab. */
	@Test
	void seriesPageOfAStyleWithoutPanelHasNoFormatTab() throws Exception
	{
		// Indexes at or past the end of the editor table count as having no panel; getAsInt throws
		// if every style has one.
		int index = IntStream.range(0, com.talverex.teechart.misc.Utils.SERIESTYPESCOUNT)
				.filter(t -> t >= Utils.seriesEditorsOf.length || Utils.seriesEditorsOf[t] == null)
				.findFirst().getAsInt();
		showChartWith(com.talverex.teechart.misc.Utils.seriesTypesOf[index]);
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		SeriesGeneral general = find(editor.seriesPage, SeriesGeneral.class);
		assertEquals(-1, general.jTabbedPane1.indexOfComponent(general.jPanel2));
		assertTrue(general.jTabbedPane1.getTabCount() >= 3);
	}

	/**
	 * Opening a panel, or switching its series, keeps what it shows: axis label formats, the
	 * legend symbol width, a series' vertical axis and a tool's series.
	 */
	@Test
	void panelsKeepTheSettingsTheyShow() throws Exception
	{
		showChart();
		Axis left = onEdt(() -> chart.getAxes().getLeft());
		run(() -> left.getLabels().setValueFormat("0.00"));
		// The editor is only built, never shown: building it must not overwrite the axis value
		// format.
		run(() -> new AxesEditor(chart));
		assertEquals("0.00", left.getLabels().getValueFormat(), "AxesEditor value format");

		Chart dates = new TChart().getChart();
		Axis bottom = onEdt(() -> {
			Line line = new Line(dates);
			line.getXValues().setDateTime(true);
			line.fillSampleValues();
			dates.getAxes().getBottom().getLabels().setDateTimeFormat("yyyy");
			new AxisLabelsEditor().SetAxis(dates.getAxes().getBottom());
			return dates.getAxes().getBottom();
		});
		assertEquals("yyyy", bottom.getLabels().getDateTimeFormat(), "AxisLabelsEditor date format");

		run(() -> chart.getLegend().getSymbol().setWidth(35));
		assertEquals(35, onEdt(() -> new LegendEditor(chart).spColWi.getValue()), "LegendEditor symbol width");

		Chart two = new TChart().getChart();
		Line a2 = onEdt(() -> {
			Line a1 = new Line(two), other = new Line(two);
			Axis custom = new Axis(false, false, two);
			two.getAxes().getCustom().add(custom);
			a1.setCustomVertAxis(custom);
			other.setVerticalAxis(VerticalAxis.RIGHT);
			// The panel is built for a1, which uses a custom vertical axis, then switched to
			// other; that switch must not move other off the right axis.
			new SeriesGeneral(a1, null).cbSeries.setSelectedItem(other);
			return other;
		});
		assertSame(VerticalAxis.RIGHT, a2.getVerticalAxis(), "SeriesGeneral vertical axis of the picked series");

		Chart grids = new TChart().getChart();
		List<Series> tools = onEdt(() -> {
			// Series indexes in grids follow creation order: 0 and 1 are surfaces, with 1 given to
			// the transpose tool, and 2 and 3 are pies, with 3 given to one pie tool.
			new Surface(grids);
			GridTranspose transpose = new GridTranspose(grids);
			transpose.setSeries(new Surface(grids));
			new GridTransposeEditor().setTool(transpose);
			new Pie(grids);
			PieTool pie = new PieTool(grids), none = new PieTool(grids);
			pie.setSeries(new Pie(grids));
			new PieToolEditor().setTool(pie);
			// This pie tool has no series, so the assertions below expect the editor to give it
			// series 2, the first pie.
			new PieToolEditor().setTool(none);
			return List.of(transpose.getSeries(), pie.getSeries(), none.getSeries());
		});
		assertSame(grids.getSeries(1), tools.get(0), "GridTransposeEditor keeps the second surface");
		assertSame(grids.getSeries(3), tools.get(1), "PieToolEditor keeps the second pie");
		assertSame(grids.getSeries(2), tools.get(2), "PieToolEditor gives a tool without series the first pie");
	}

	/** The legend width spinner steps from the symbol's width; the None style button hides the axis labels. */
	@Test
	void widthSpinnerAndStyleButtonSetTheirSetting() throws Exception
	{
		showChart();
		run(() -> {
			chart.getLegend().getSymbol().setWidth(35);
			JSpinner width = new LegendEditor(chart).spColWi;
			// From a symbol width of 35 the next spinner value must be 36, so the spinner starts
			// from the symbol width and steps by one.
			width.setValue(width.getNextValue());
			AxisLabelsEditor labels = new AxisLabelsEditor();
			labels.SetAxis(chart.getAxes().getLeft());
			labels.rbNone.doClick();
		});
		assertEquals(36, chart.getLegend().getSymbol().getWidth());
		assertSame(AxisLabelStyle.NONE, chart.getAxes().getLeft().getLabels().getStyle());
	}

	/** On an empty chart the series list's Clone and Title buttons do nothing. */
	@Test
	void cloneAndTitleOnAnEmptyChartDoNothing() throws Exception
	{
		showChart();
		run(() -> {
			SeriesEditor list = new SeriesEditor(chart);
			// Both buttons are clicked with no series in the chart; the test passes when nothing
			// is added and no exception leaves the run.
			list.bCloneSeries.doClick();
			list.bTitleSeries.doClick();
		});
		assertEquals(0, chart.getSeriesCount());
	}

	/** The custom series panel's stack combo lists None, Overlap, Stack and Stacked 100%. */
	@Test
	void stackComboListsStacked100() throws Exception
	{
		JComboBox stack = onEdt(() -> find(new CustomEditor(), JComboBox.class));
		// The fourth item, index 3, must be the localized Stacked_100 text.
		assertEquals(Language.getString("Stacked_100"), stack.getItemAt(3));
	}

	/** The contour panel's level spinner, stepped past the last level, is set back to the last one. */
	@Test
	void contourLevelSpinnerStaysOnTheLevels() throws Exception
	{
		List<Object> shown = onEdt(() -> {
			Contour contour = new Contour(new TChart().getChart());
			contour.fillSampleValues();
			ContourEditor panel = new ContourEditor();
			panel.setSeries(contour, new JTabbedPane());
			JSpinner level = (JSpinner) find(panel, JLabel.class,
					l -> l.getText().equals(Language.getString("Level"))).getLabelFor();
			// 99 lies past the sample contour's levels; the panel must bring the spinner back to
			// the last level index, levels size minus one.
			level.setValue(99);
			return List.of(level.getValue(), contour.getLevels().size() - 1);
		});
		assertEquals(shown.get(1), shown.get(0));
	}

	/** With editing on, a number typed into a value cell of the data grid becomes the point's value. */
	@Test
	void dataGridStoresAnEditedValue() throws Exception
	{
		Bar bar = onEdt(() -> {
			Chart data = new TChart().getChart();
			Bar b = new Bar(data);
			b.add(new double[] { 3, 5 });
			ChartGrid grid = new ChartGrid(data);
			// Editing is turned on before the write; the cell at row 1, column 1 is expected to
			// land on the second point's Y value.
			grid.setEditable(true);
			// The value goes in as the text "12", and the assertion reads it back as the number
			// 12.
			grid.getModel().setValueAt("12", 1, 1);
			return b;
		});
		assertEquals(12, bar.getYValues().getValue(1), 0);
	}
}
