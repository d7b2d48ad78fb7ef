package com.talverex.teechart.editors.export;

import com.talverex.teechart.languages.Language;

import java.awt.BorderLayout;

import javax.imageio.ImageWriteParam;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * PNG format editor: a compression level slider, from 0 (no compression) to 9 (smallest file).
 * PNG compression is lossless, so the level only trades writing time for file size.
 */
public class PNGEditor extends ExportEditors
{
	private static final int MAX_LEVEL = 9;
	private static final int DEFAULT_LEVEL = 6;

	JSlider compression = new JSlider(0, MAX_LEVEL, DEFAULT_LEVEL);

	public PNGEditor()
	{
		compression.setMajorTickSpacing(1);
		compression.setSnapToTicks(true);
		compression.setPaintTicks(true);
		compression.setPaintLabels(true);

		JLabel label = new JLabel(Language.getString("Compression"));
		label.setLabelFor(compression);

		// Kept at the top of the options page, at the slider's own height.
		JPanel top = new JPanel(new BorderLayout());
		top.add(label, BorderLayout.NORTH);
		top.add(compression, BorderLayout.CENTER);

		options = new JPanel(new BorderLayout());
		options.add(top, BorderLayout.NORTH);
	}

	/**
	 * The PNG writer reads an explicit compression quality q as the level 9 * (1 - q), so level 0
	 * is quality 1 and level 9 is quality 0.
	 */
	public void setOptions(ImageWriteParam param)
	{
		if (param != null)
		{
			// Must come first: setCompressionQuality throws unless the mode is explicit.
			param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			// The cast makes the division float rather than integer, so the default level 6 gives
			// 1 - 6/9 = 0.333 instead of 1.
			param.setCompressionQuality(1f - (float) compression.getValue() / MAX_LEVEL);
		}
	}
}
