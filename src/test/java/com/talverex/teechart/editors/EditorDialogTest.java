/*
 * Drives the chart editor, its galleries and its option panes over a shown window whose chart has
 * a bar and a line of six sample points each. It clicks buttons, types and sends mouse events on
 * the event thread, then checks the chart's model and, by comparing painted pictures, whether the
 * chart changed. Clicks that open a window go through later, and the window is then looked up with
 * window. Steps whose effects are asserted right after are wrapped in run, and empty run calls
 * stand between a click and the reading of its result.
 */
package com.talverex.teechart.editors;

import static com.talverex.teechart.Examples.all;
import static com.talverex.teechart.Examples.changedPixels;
import static com.talverex.teechart.Examples.find;
import static com.talverex.teechart.editors.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talverex.teechart.Chart;
import com.talverex.teechart.TChart;
import com.talverex.teechart.axis.AxisLabelAlign;
import com.talverex.teechart.editors.gallery.ChartGallery;
import com.talverex.teechart.editors.gallery.GalleryChart;
import com.talverex.teechart.editors.gallery.GalleryPanel;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.LegendSymbolPosition;
import com.talverex.teechart.legend.LegendSymbolSize;
import com.talverex.teechart.styles.ArrowHeadStyle;
import com.talverex.teechart.styles.Area;
import com.talverex.teechart.styles.Bar;
import com.talverex.teechart.styles.Line;
import com.talverex.teechart.styles.Points;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.tools.Annotation;
import com.talverex.teechart.tools.Tool;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditorDialogTest
{
	/**
	 * The chart is set on the event thread in showChart and read by every test; it is the Chart
	 * behind the TChart in the frame.
	 */
	private Chart chart;

	@BeforeEach
	void showChart() throws Exception
	{
		// closeAll runs both before and after each test, so window lookups meet the windows this
		// test opens.
		closeAll();
		run(() -> {
			TChart tChart = new TChart();
			chart = tChart.getChart();
			// The tests count on the chart starting with two series, a Bar at index 0 and a Line
			// at index 1.
			new Bar(chart).fillSampleValues(6);
			new Line(chart).fillSampleValues(6);
			JFrame frame = new JFrame();
			frame.add(tChart);
			frame.setSize(500, 400);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception
	{
		closeAll();
	}

	private ChartEditor openEditor() throws Exception
	{
		// The editor is opened through later and then looked up as a window, so the test goes on
		// while the editor is open.
		later(() -> ChartEditor.editChart(chart));
		return window(ChartEditor.class);
	}

	/** Picks the sample chart of the style in the open gallery and presses OK. */
	private void pickInGallery(Class style) throws Exception
	{
		ChartGallery gallery = window(ChartGallery.class);
		run(() -> {
			// The sample's first series must be exactly of the given class; a subclass does not
			// match.
			GalleryChart sample = find(gallery, GalleryChart.class,
					c -> c.getSeriesCount() > 0 && c.getSeries(0).getClass() == style);
			// A single click at (5, 5) selects the sample, and OK then confirms it.
			sample.dispatchEvent(new MouseEvent(sample, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 1, false));
			button(gallery, Language.getString("OK")).doClick();
		});
		// The test waits for the gallery to close before the chart is checked.
		closed(ChartGallery.class);
	}

	/** Answers the open option pane: types text when it asks for one, then presses the button. */
	private void answer(String text, String button) throws Exception
	{
		JOptionPane p = window(JOptionPane.class);
		run(() -> {
			// A null text answers a yes-or-no question, which has no field to fill.
			if (text != null)
				find(p, JTextField.class).setText(text);
			button(p, button).doClick();
		});
	}

	@Test
	void seriesListButtonsChangeTheChart() throws Exception
	{
		BufferedImage before = picture(chart);
		ChartEditor editor = openEditor();
		SeriesEditor list = find(editor, SeriesEditor.class);

		// Adding shows the gallery; after Area is picked, the chart has a third series and the
		// list has it selected.
		later(() -> list.bAddSeries.doClick());
		pickInGallery(Area.class);
		assertEquals(3, chart.getSeriesCount());
		assertTrue(chart.getSeries(2) instanceof Area);
		assertSame(chart.getSeries(2), list.lbSeries.getSeries());

		// Cloning copies the selected Area, with its point count, as a fourth series.
		run(() -> list.bCloneSeries.doClick());
		assertEquals(4, chart.getSeriesCount());
		assertTrue(chart.getSeries(3) instanceof Area);
		assertEquals(chart.getSeries(2).getCount(), chart.getSeries(3).getCount());

		Series line = chart.getSeries(1);
		run(() -> {
			// The Line at index 1 moves up to 0 and then back down to 1.
			list.lbSeries.setSelectedSeries(line);
			list.bUp.doClick();
		});
		assertSame(line, chart.getSeries(0));
		run(() -> list.bDown.doClick());
		assertSame(line, chart.getSeries(1));

		later(() -> list.bTitleSeries.doClick());
		// The button text comes from the look and feel, so it matches the text the pane shows.
		answer("Renamed", UIManager.getString("OptionPane.okButtonText"));
		run(() -> {});
		assertEquals("Renamed", line.getTitle());

		// Changing the Line's style to Points keeps its place at index 1 and its title.
		later(() -> list.bChangeSeries.doClick());
		pickInGallery(Points.class);
		assertTrue(chart.getSeries(1) instanceof Points);
		assertEquals("Renamed", chart.getSeries(1).getTitle());

		later(() -> list.bDeleteSeries.doClick());
		// Answering yes removes the selected series, going from four series to three.
		answer(null, UIManager.getString("OptionPane.yesButtonText"));
		run(() -> {});
		assertEquals(3, chart.getSeriesCount());

		// More than 1000 pixels must differ from the picture taken before the editor opened.
		assertTrue(changedPixels(before, picture(chart)) > 1000);
	}

	@Test
	void cancelledGalleryAndQuestionsLeaveTheChart() throws Exception
	{
		BufferedImage before = picture(chart);
		ChartEditor editor = openEditor();
		SeriesEditor list = find(editor, SeriesEditor.class);

		later(() -> list.bAddSeries.doClick());
		ChartGallery gallery = window(ChartGallery.class);
		// Cancel in the gallery, No to deleting and Cancel to renaming must all leave the chart as
		// it was.
		run(() -> button(gallery, Language.getString("Cancel")).doClick());
		closed(ChartGallery.class);
		later(() -> list.bDeleteSeries.doClick());
		answer(null, UIManager.getString("OptionPane.noButtonText"));
		later(() -> list.bTitleSeries.doClick());
		answer("Renamed", UIManager.getString("OptionPane.cancelButtonText"));
		run(() -> {});

		// The chart and the editor's list both still hold two series, and the picture is unchanged
		// to the pixel.
		assertEquals(2, chart.getSeriesCount());
		assertEquals(2, list.lbSeries.getCount());
		assertEquals(0, changedPixels(before, picture(chart)));
	}

	@Test
	void anAddedSeriesGetsSampleValues() throws Exception
	{
		SeriesEditor list = find(openEditor(), SeriesEditor.class);
		later(() -> list.bAddSeries.doClick());
		pickInGallery(Area.class);
		// The new Area has points of its own rather than being empty.
		assertTrue(chart.getSeries(2).getCount() > 0);
	}

	/** Makes the change on the page (on the event thread) and asserts that the chart shows it. */
	private void assertShows(String what, Runnable change) throws Exception
	{
		// A change counts as shown when more than 100 pixels differ from the picture taken just
		// before it.
		BufferedImage before = picture(chart);
		run(change);
		assertTrue(changedPixels(before, picture(chart)) > 100, what + " did not change the chart");
	}

	@Test
	void eachChartPageEditsItsPart() throws Exception
	{
		ChartEditor editor = openEditor();
		AxesEditor axes = find(editor, AxesEditor.class);
		ChartEditor.TitlesPage titles = find(editor, ChartEditor.TitlesPage.class);
		LegendEditor legend = find(editor, LegendEditor.class);
		PanelEditor panel = find(editor, PanelEditor.class);
		PagingEditor paging = find(editor, PagingEditor.class);
		ChartEditor.WallsPage walls = find(editor, ChartEditor.WallsPage.class);
		ChartEditor.AspectPage aspect = find(editor, ChartEditor.AspectPage.class);

		// Each step toggles one control and then checks the model value it sets.
		assertShows("Walls", () -> walls.cbVisible.doClick());
		assertFalse(chart.getWalls().getVisible());
		assertShows("Axes", () -> axes.cbViewAxes.doClick());
		assertFalse(chart.getAxes().getVisible());
		assertShows("Titles", () -> titles.text.setText("First\nSecond"));
		// The newline in the titles text splits the header into two lines.
		assertArrayEquals(new String[] { "First", "Second" }, chart.getHeader().getLines());
		assertShows("Legend", () -> legend.cbVisible.doClick());
		assertFalse(chart.getLegend().getVisible());
		assertShows("Panel", () -> panel.cbTransp.doClick());
		// The spinner's 2, with six points in each series, gives 3 pages, as 6 / 2 = 3.
		assertShows("Paging", () -> paging.jSpinner1.setValue(2));
		assertEquals(3, chart.getPage().getCount());
		assertShows("3D", () -> aspect.cb3D.doClick());
		assertFalse(chart.getAspect().getView3D());
		// The step before turned 3D off, so it is turned back on before the orthogonal box and a
		// rotation of 320 are changed.
		assertShows("Rotation", () -> {
			aspect.cb3D.doClick();
			aspect.cbOrthogonal.doClick();
			aspect.spRotation.setValue(320);
		});
		assertEquals(320, chart.getAspect().getRotation());
	}

	@Test
	void openingTheEditorLeavesTheLegend() throws Exception
	{
		run(() -> {
			// A legend symbol on the right, measured in pixels: settings that the editor must show
			// and not reset.
			chart.getLegend().getSymbol().setPosition(LegendSymbolPosition.RIGHT);
			chart.getLegend().getSymbol().setWidthUnits(LegendSymbolSize.PIXELS);
		});
		BufferedImage before = picture(chart);
		LegendEditor legend = find(openEditor(), LegendEditor.class);
		// Index 1 of the position combo stands for the right-hand symbol.
		assertEquals(1, legend.cbSymbolPos.getSelectedIndex());
		closeAll();
		// After closing, the chart looks exactly as before, so opening the editor changed nothing.
		assertEquals(0, changedPixels(before, picture(chart)));
	}

	@Test
	void pagingLabelSeparatesItsWords() throws Exception
	{
		PagingEditor paging = find(openEditor(), PagingEditor.class);
		// The label is built from the translated words with a space between each word and number.
		assertEquals(Language.getString("Page") + " 1 " + Language.getString("of") + " 1", paging.labelPages.getText());
	}

	@Test
	void defaultAlignmentBoxSetsTheLabelsAlignment() throws Exception
	{
		AxesEditor axes = find(openEditor(), AxesEditor.class);
		// Clicking the default-alignment box switches the left axis labels to OPPOSITE.
		run(() -> axes.cbLabelAlign.doClick());
		assertSame(AxisLabelAlign.OPPOSITE, chart.getAxes().getLeft().getLabels().getAlign());
	}

	@Test
	void logBaseFollowsTheTypedKey() throws Exception
	{
		ChartEditor editor = openEditor();
		AxesEditor axes = find(editor, AxesEditor.class);
		run(() -> {
			// The Axes tab is selected first so that its controls are showing.
			editor.chartTabs.setSelectedComponent(axes);
			axes.cbLog.doClick();
			// The whole text is selected so that typing 2 replaces it.
			axes.eLogBase.selectAll();
			// The loop sends press, typed and release like a key stroke; a KEY_TYPED event must
			// carry VK_UNDEFINED as its key code, while the others carry VK_2.
			for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED })
				axes.eLogBase.dispatchEvent(new KeyEvent(axes.eLogBase, id, 0, 0,
						id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_2, '2'));
		});
		// The base follows the typed key with no change of focus.
		assertEquals(2, chart.getAxes().getLeft().getLogarithmicBase(), 0);
	}

	@Test
	void deletingACustomAxisRemovesItsRow() throws Exception
	{
		AxesEditor axes = find(openEditor(), AxesEditor.class);
		run(() -> {
			axes.bAdd.doClick();
			// Rows 0 to 5 are the standard axes, so the new custom axis is row 6, and after
			// deleting it the list is back to six rows.
			axes.lAxes.setSelectedIndex(6);
			axes.bDelete.doClick();
		});
		assertEquals(0, chart.getAxes().getCustom().size());
		assertEquals(6, axes.lAxes.getModel().getSize());
	}

	/** Opens the editor on its Series page, which shows the first series. */
	private SeriesGeneral seriesPage() throws Exception
	{
		ChartEditor editor = openEditor();
		// The Series tab shows the first series, the Bar.
		run(() -> editor.mainTabs.setSelectedComponent(editor.seriesPage));
		return find(editor, SeriesGeneral.class);
	}

	@Test
	void arrowHeadComboSetsTheMarksArrowHead() throws Exception
	{
		SeriesGeneral general = seriesPage();
		// Item 2 of the arrow head combo is SOLID.
		run(() -> general.cbArrowHead.setSelectedIndex(2));
		assertSame(ArrowHeadStyle.SOLID, chart.getSeries(0).getMarks().getCallout().getArrowHead());
	}

	@Test
	void depthControlsShowAndSetTheSeriesDepth() throws Exception
	{
		// The depth is set before the editor opens, so the spinner shows it on opening; the auto
		// box then sets AUTODEPTH.
		run(() -> chart.getSeries(0).setDepth(10));
		SeriesGeneral general = seriesPage();
		assertEquals(10, general.spDepth.getValue());
		run(() -> general.cbAutoDepth.doClick());
		assertEquals(Series.AUTODEPTH, chart.getSeries(0).getDepth());
	}

	@Test
	void functionPageFollowsThePickedSeries() throws Exception
	{
		SeriesGeneral general = seriesPage();
		run(() -> {
			// The style is chosen, then series 1 is picked and the style chosen again, so the
			// function page is built for series 1, and its source list starts with series 0.
			general.cbDatasourceStyle.setSelectedIndex(2);
			general.cbSeries.setSelectedItem(chart.getSeries(1));
			general.cbDatasourceStyle.setSelectedIndex(2);
		});
		assertSame(chart.getSeries(0), general.functionEditor.lbSources.getModel().getElementAt(0));
	}

	@Test
	void toolsPageAddsAToolAndShowsItsEditor() throws Exception
	{
		ChartEditor editor = openEditor();
		run(() -> editor.mainTabs.setSelectedComponent(editor.toolsPage));
		ChartEditor.ToolsPage page = find(editor, ChartEditor.ToolsPage.class);
		BufferedImage before = picture(chart);

		// The Add button opens the tools gallery as a window of its own, so it is clicked through
		// later.
		later(() -> page.bAdd.doClick());
		ToolsGallery gallery = window(ToolsGallery.class);
		run(() -> {
			// The Annotation entry is found by exact class in the Other tab's list, wherever it
			// stands.
			gallery.jTabbedPane1.setSelectedComponent(gallery.paneOther);
			for (int t = 0; t < gallery.lOther.getModel().getSize(); t++)
				if (gallery.lOther.getModel().getElementAt(t).getClass() == Annotation.class)
					gallery.lOther.setSelectedIndex(t);
			gallery.bOk.doClick();
		});
		closed(ToolsGallery.class);
		run(() -> {});

		assertEquals(1, chart.getTools().size());
		Tool tool = (Tool) chart.getTools().get(0);
		assertSame(Annotation.class, tool.getClass());
		// The new tool is selected in the list, and its editor, shown in the page's editor panel,
		// is an AnnotationEditor.
		assertSame(tool, page.lbTools.getSelectedValue());
		BaseToolsEditor toolEditor = find(page.editorPanel, BaseToolsEditor.class);
		assertTrue(toolEditor instanceof com.talverex.teechart.editors.tools.AnnotationEditor);
		// Typing in the editor's text area writes the tool's text.
		run(() -> {
			JTextArea text = find(toolEditor, JTextArea.class);
			text.setText("Note");
			text.dispatchEvent(new KeyEvent(text, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_E, 'e'));
		});
		assertArrayEquals(new String[] { "Note" }, ((Annotation) tool).getShape().getLines());
		// More than 50 pixels change once the annotation is drawn with its text.
		assertTrue(changedPixels(before, picture(chart)) > 50);
	}

	@Test
	void subGalleryPicksTheVariantOfTheNewSeries() throws Exception
	{
		ChartEditor editor = openEditor();
		SeriesEditor list = find(editor, SeriesEditor.class);
		later(() -> list.bAddSeries.doClick());
		ChartGallery gallery = window(ChartGallery.class);
		// onEdt reads on the event thread; of the gallery's panels, the showing one is taken, and
		// its selected style is Line.
		GalleryPanel panel = onEdt(() -> find(gallery, GalleryPanel.class, GalleryPanel::isShowing));
		assertSame(Line.class, panel.getSeriesType());

		// Alt+Down opens the selected style's sub-gallery; a double click there picks a variant.
		later(() -> panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), KeyEvent.ALT_DOWN_MASK, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		run(() -> {});
		// The sub-gallery is looked up among the showing dialogs after its queued opening has run.
		GalleryPanel sub = find(subGallery(gallery), GalleryPanel.class);
		run(() -> {
			// A double click, with count 2, on the second sample of the sub-gallery picks that
			// variant and must close the sub-gallery.
			GalleryChart stairs = (GalleryChart) ((java.util.List) sub.charts).get(1);
			stairs.dispatchEvent(new MouseEvent(stairs, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 5, 5, 2, false));
		});
		run(() -> {});
		assertFalse(onEdt(sub::isShowing), "sub-gallery still open");

		run(() -> button(gallery, Language.getString("OK")).doClick());
		closed(ChartGallery.class);
		run(() -> {});
		// The new series, third in the chart, is a Line with stairs on.
		assertTrue(((Line) chart.getSeries(2)).getStairs());
	}

	/** The open sub-gallery dialog: a showing dialog other than the gallery, with a GalleryPanel. */
	private JDialog subGallery(ChartGallery gallery) throws Exception
	{
		// Queued events are let run first, so a dialog they open is showing before the windows are
		// searched.
		run(() -> {});
		JDialog sub = onEdt(() -> {
			// The sub-gallery is told apart by being a showing JDialog, other than the gallery,
			// that holds a GalleryPanel; when none is found the result is null, which the
			// assertion turns into a failure.
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isShowing() && w != gallery && w instanceof JDialog && !all((JDialog) w, GalleryPanel.class).isEmpty())
					return (JDialog) w;
			return null;
		});
		assertNotNull(sub, "no sub-gallery");
		return sub;
	}

	@Test
	void cornerBoxOpensTheSubGalleryBelowTheSample() throws Exception
	{
		SeriesEditor list = find(openEditor(), SeriesEditor.class);
		later(() -> list.bAddSeries.doClick());
		ChartGallery gallery = window(ChartGallery.class);
		GalleryChart line = onEdt(() -> find(gallery, GalleryChart.class,
				c -> c.isShowing() && c.getSeriesCount() > 0 && c.getSeries(0).getClass() == Line.class));
		later(() -> {
			// The move and the click at (5, height - 5) hit the sample's lower-left corner, where
			// the box that opens the sub-gallery is.
			for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED })
				line.dispatchEvent(new MouseEvent(line, id, System.currentTimeMillis(), 0, 5, line.getHeight() - 5, 1, false));
		});
		JDialog sub = subGallery(gallery);
		// The sub-gallery's top edge sits exactly at the sample's bottom edge on screen.
		assertEquals(line.getLocationOnScreen().y + line.getHeight(), onEdt(sub::getY));
	}
}
