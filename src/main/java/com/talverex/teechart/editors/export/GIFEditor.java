package com.talverex.teechart.editors.export;

import com.talverex.teechart.languages.Language;

import java.awt.FlowLayout;

import javax.imageio.ImageWriteParam;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * GIF format editor: whether the image is written interlaced, so that viewers can show it
 * progressively while it loads.
 */
public class GIFEditor extends ExportEditors
{
	/**
	 * Starts unchecked, so unless the user ticks it setOptions turns progressive mode off.
	 */
	JCheckBox interlaced = new JCheckBox();

	public GIFEditor()
	{
		interlaced.setText(Language.getString("Interlaced"));

		options = new JPanel(new FlowLayout(FlowLayout.LEFT));
		options.add(interlaced);
	}

	/**
	 * The GIF writer interlaces the image unless the progressive mode is disabled.
	 */
	public void setOptions(ImageWriteParam param)
	{
		// With no param there is nothing to set, and the box's state is ignored.
		if (param != null)
			param.setProgressiveMode(interlaced.isSelected() ? ImageWriteParam.MODE_DEFAULT
					: ImageWriteParam.MODE_DISABLED);
	}
}
