package com.talverex.teechart.editors.export;

import com.talverex.teechart.languages.Language;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the image formats the export dialog writes: folders, so the user can
 * browse, and files with a BMP, GIF, JPEG or PNG extension, in any case.
 */
public class ImageFilter extends FileFilter
{
	private static final String[] EXTENSIONS = { "bmp", "gif", "jpg", "jpeg", "png" };

	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;

		// Lower-cased so that "CHART.PNG" matches as well as "chart.png".
		String name = file.getName().toLowerCase();

		for (int t = 0; t < EXTENSIONS.length; t++)
			if (name.endsWith("." + EXTENSIONS[t]))
				return true;

		return false;
	}

	/** For example "Image (*.bmp, *.gif, *.jpg, *.jpeg, *.png)". */
	public String getDescription()
	{
		StringBuffer s = new StringBuffer(Language.getString("Image"));
		s.append(" (");

		for (int t = 0; t < EXTENSIONS.length; t++)
		{
			if (t > 0)
				s.append(", ");
			s.append("*.").append(EXTENSIONS[t]);
		}

		return s.append(')').toString();
	}
}
