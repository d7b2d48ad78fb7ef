package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.PictureDialog;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.ImageBar;
import com.talverex.teechart.styles.Series;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;

/**
 * Format page of the ImageBar series: the picture that fills the bars and whether it is tiled
 * or stretched. The bar options (BarEditor, with its Stack page) are added as a Bar page. Every
 * control writes straight to the series.
 */
public class ImageEditor extends BaseSeriesEditor {

	private ImageBar imageBar;

	private BarEditor barEditor;

	JButton bImage = new JButton();
	JCheckBox cbTiled = new JCheckBox();

	public ImageEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not an ImageBar. The Bar page is added on the
	 * first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// setSelected on the check box fires no ActionEvent, so loading it never writes back to
		// the series and needs no guard.
		imageBar = (ImageBar) series;
		cbTiled.setSelected(imageBar.getImageTiled());
		refreshImage();

		if (barEditor == null) {
			barEditor = new BarEditor();
			// The same tabs are passed so the bar editor can add its own Stack page.
			barEditor.setSeries(imageBar, tabs);
			tabs.add(barEditor, Language.getString("Bar"), 1);
		}
	}

	private void refreshImage() {
		// Tiling only matters once there is a picture, so Tiled is disabled without one, and the
		// button switches between browsing and clearing.
		boolean hasImage = imageBar.getImage() != null;
		bImage.setText(Language.getString(hasImage ? "ClearImage" : "BrowseImage"));
		cbTiled.setEnabled(hasImage);
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bImage.setText(Language.getString("BrowseImage"));
		bImage.setBounds(new Rectangle(10, 10, 130, 23));
		bImage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bImage_actionPerformed(e);
			}
		});
		cbTiled.setText(Language.getString("Tile"));
		cbTiled.setBounds(new Rectangle(10, 42, 130, 22));
		cbTiled.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbTiled_actionPerformed(e);
			}
		});
		this.add(bImage);
		this.add(cbTiled);
	}

	/**
	 * With a picture set the button clears it; otherwise it asks for a picture file and puts it
	 * in the bars.
	 */
	public void bImage_actionPerformed(ActionEvent e) {
		if (imageBar.getImage() != null)
			imageBar.setImage(null);
		else {
			File file = PictureDialog.getFileName(this);
			if (file != null) {
				try {
					Image image = ImageIO.read(file);
					// ImageIO.read returns null when no installed reader accepts the file, and the
					// bars then stay without a picture.
					if (image != null)
						imageBar.setImage(image);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		// This runs after every branch, including a cancelled dialog or a failed read, so the
		// button text and Tiled state always follow the picture the series really holds.
		refreshImage();
	}

	/**
	 * Repeats the picture inside each bar, or stretches it over the bar.
	 */
	public void cbTiled_actionPerformed(ActionEvent e) {
		imageBar.setImageTiled(cbTiled.isSelected());
	}
}
