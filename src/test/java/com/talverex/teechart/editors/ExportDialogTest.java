/*
 * Drives the chart export dialog end to end through its Swing controls. The test builds a
 * two-point bar chart in a visible frame, opens ExportPanel modally, then saves every offered
 * image format, copies the image, saves and copies a template, and saves the data. saveAs is the
 * shared step: a button press opens a file chooser, which is then found and approved with the
 * target file. Each result is checked by reading it back with ImageIO, the system clipboard, the
 * template's fromXML or a plain file read.
 */
package com.talverex.teechart.editors;

import static com.talverex.teechart.Examples.find;
import static com.talverex.teechart.editors.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.talverex.teechart.Chart;
import com.talverex.teechart.TChart;
import com.talverex.teechart.editors.export.ExportPanel;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Bar;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportDialogTest
{
	/**
	 * JUnit creates this directory for each test and deletes it afterwards, so the saved files
	 * never collide between runs.
	 */
	@TempDir
	Path dir;

	/**
	 * Runs closeAll both before and after each test, so a test that fails midway leaves nothing
	 * behind for the next one.
	 */
	@BeforeEach
	@AfterEach
	void close() throws Exception
	{
		closeAll();
	}

	/** Presses the button, then saves to file in the file chooser that it opens. */
	private void saveAs(Runnable press, File file) throws Exception
	{
		later(press);
		// The chooser is looked up only after the press has been handed to later, because the
		// press is what opens it.
		JFileChooser c = window(JFileChooser.class);
		run(() -> {
			c.setSelectedFile(file);
			c.approveSelection();
		});
		run(() -> {});
	}

	@Test
	void exportDialogSavesImagesTemplateAndDataAndCopies() throws Exception
	{
		Chart chart = onEdt(() -> {
			TChart tChart = new TChart();
			Bar bar = new Bar(tChart.getChart());
			bar.add(3, "Apples");
			bar.add(7, "Pears");
			JFrame frame = new JFrame();
			frame.add(tChart);
			frame.setSize(420, 320);
			frame.setVisible(true);
			// The chart takes its size when it is painted.
			tChart.paintImmediately(tChart.getVisibleRect());
			return tChart.getChart();
		});
		later(() -> ExportPanel.showModal(chart));
		BaseEditorDialog dialog = window(BaseEditorDialog.class);
		ExportPanel panel = find(dialog, ExportPanel.class);
		JList formats = find(panel, JList.class);
		int width = chart.getWidth();
		int height = chart.getHeight();
		// Guards the size checks below: if the chart had not been painted, its width and height
		// would not match a real image.
		assertTrue(width > 100 && height > 100);

		List<String> offered = onEdt(() -> {
			List<String> names = new ArrayList<String>();
			for (int t = 0; t < formats.getModel().getSize(); t++)
				names.add(formats.getModel().getElementAt(t).toString());
			return names;
		});
		assertTrue(offered.containsAll(List.of("BMP", "GIF", "JPEG", "PNG")), offered.toString());
		for (int t = 0; t < offered.size(); t++)
		{
			int index = t;
			// The file name follows the format's name, for example "PNG" gives chart.png.
			File file = dir.resolve("chart." + offered.get(t).toLowerCase()).toFile();
			saveAs(() -> {
				formats.setSelectedIndex(index);
				button(panel, Language.getString("Save")).doClick();
			}, file);
			BufferedImage image = ImageIO.read(file);
			assertNotNull(image, offered.get(t));
			assertEquals(width, image.getWidth(), offered.get(t));
			assertEquals(height, image.getHeight(), offered.get(t));
			// A corner pixel and the centre pixel must differ, so an image of a single flat colour
			// fails even when its size is right.
			assertNotEquals(image.getRGB(2, 2), image.getRGB(width / 2, height / 2), offered.get(t));
		}

		run(() -> button(panel, Language.getString("Copy")).doClick());
		BufferedImage copied = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard()
				.getData(DataFlavor.imageFlavor);
		assertEquals(width, copied.getWidth());

		File template = dir.resolve("chart.xml").toFile();
		saveAs(() -> {
			// Tab 1 is the one whose saved output fromXML can read back as a template.
			find(panel, JTabbedPane.class).setSelectedIndex(1);
			button(panel, Language.getString("Save")).doClick();
		}, template);
		Chart loaded = onEdt(() -> {
			TChart other = new TChart();
			other.getChart().getImport().getTemplate().fromXML(template.getPath());
			return other.getChart();
		});
		assertEquals(1, loaded.getSeriesCount());
		// Index 1 is the second point added, Pears with value 7.
		assertEquals(7, loaded.getSeries(0).getYValues().getValue(1), 0);

		// Without series data the copied template holds the series but not its points.
		JCheckBox includeData = find(panel, JCheckBox.class,
				c -> c.getText().equals(Language.getString("Include_Series_Data")));
		run(() -> {
			includeData.doClick();
			button(panel, Language.getString("Copy")).doClick();
		});
		String xml = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		Chart empty = onEdt(() -> {
			TChart other = new TChart();
			other.getChart().getImport().getTemplate().fromXML(
					new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
			return other.getChart();
		});
		assertEquals(1, empty.getSeriesCount());
		assertEquals(0, empty.getSeries(0).getCount());
		// The original chart still has both points, so clearing the check box changes only what is
		// exported, not the chart itself.
		assertEquals(2, chart.getSeries(0).getCount());

		File data = dir.resolve("chart.txt").toFile();
		saveAs(() -> {
			// Tab 2 saves the series data as text, which must contain the Pears label and its
			// value 7.
			find(panel, JTabbedPane.class).setSelectedIndex(2);
			button(panel, Language.getString("Save")).doClick();
		}, data);
		String text = Files.readString(data.toPath());
		assertTrue(text.contains("Pears") && text.contains("7"), text);
	}
}
