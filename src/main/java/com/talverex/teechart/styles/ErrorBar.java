package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Error Bar series: a bar for each point with its error lines drawn from the end of the bar,
 * away from the origin. Bars are drawn and clicked as in Bar.
 */
public class ErrorBar extends CustomError {

	public ErrorBar() {
		this((IBaseChart) null);
	}

	public ErrorBar(IBaseChart c) {
		super(c);

		// A bar is drawn under the error lines, so bars are drawn and clicked by the base class.
		bDrawBar = true;
	}

	public String getDescription() {
		return Language.getString("GalleryErrorBar");
	}
}
