package com.talverex.teechart.editors.export;

import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;

import javax.imageio.ImageWriteParam;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * JPEG format editor: a compression quality slider, from 0 (smallest file) to 100 (best image).
 */
public class JPEGEditor extends ExportEditors
{
	private static final int DEFAULT_QUALITY = 95;

	JSlider quality = new JSlider(0, 100, DEFAULT_QUALITY);

	public JPEGEditor()
	{
		// Ticks every 25 give labels at 0, 25, 50, 75 and 100.
		quality.setMajorTickSpacing(25);
		quality.setPaintTicks(true);
		quality.setPaintLabels(true);

		JLabel label = new JLabel(Language.getString("Quality"));
		label.setLabelFor(quality);

		// Kept at the top of the options page, at the slider's own height.
		JPanel top = new JPanel(new BorderLayout());
		top.add(label, BorderLayout.NORTH);
		top.add(quality, BorderLayout.CENTER);

		options = new JPanel(new BorderLayout());
		options.add(top, BorderLayout.NORTH);
	}

	/**
	 * Sets an explicit compression with the slider's quality, as a fraction of 1.
	 */
	public void setOptions(ImageWriteParam param)
	{
		if (param != null)
		{
			// Must come first: setCompressionQuality throws unless the mode is explicit.
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			// Maps 0..100 to 0.0..1.0, so the default 95 gives 0.95.
			param.setCompressionQuality(quality.getValue() / 100f);
		}
	}
}
