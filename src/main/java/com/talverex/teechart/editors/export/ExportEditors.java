package com.talverex.teechart.editors.export;

import javax.imageio.ImageWriteParam;
import javax.swing.JPanel;

/**
 * Base of the image format editors of the export dialog: each holds an options panel for its
 * format and copies the choices made there into the image writer's parameters.
 */
public abstract class ExportEditors
{
	/** The format's options panel, shown on the Options tab of the export dialog. */
	public JPanel options;

	/**
	 * Returns the field itself, which stays null unless the subclass constructor assigns it.
	 */
	public JPanel getOptions()
	{
		return options;
	}

	/**
	 * Copies the options panel's choices into param, the parameters the image will be written
	 * with (null when the format is written with its writer's defaults).
	 */
	public abstract void setOptions(ImageWriteParam param);
}
