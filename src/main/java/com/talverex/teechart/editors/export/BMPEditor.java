package com.talverex.teechart.editors.export;

import com.talverex.teechart.exports.editors.BMPOptions;

import javax.imageio.ImageWriteParam;

/**
 * BMP format editor: its options panel is a BMPOptions, whose colour reduction the export dialog
 * applies to the image itself before writing it.
 */
public class BMPEditor extends ExportEditors
{
	public BMPEditor()
	{
		// This must be a BMPOptions, because saveImage casts exportEditor.options to read the
		// colour reduction.
		options = new BMPOptions();
	}

	/**
	 * Nothing goes into the writer parameters: BMP is written with the writer's defaults (the
	 * export dialog gives it no parameters), and the colour reduction is applied to the image.
	 */
	public void setOptions(ImageWriteParam param)
	{
	}
}
