package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;

/**
 * Vertical linear gauge: the bar grows upwards from the minimum at the bottom, with the scale on
 * the left of the frame, drawn with the vertical axis settings.
 */
public class VerticalLinearGauge extends LinearGauge {

	public VerticalLinearGauge() {
		this((IBaseChart) null);
	}

	public VerticalLinearGauge(IBaseChart c) {
		super(c);
		// Set after the base constructor has run, so it replaces whatever orientation LinearGauge
		// chose.
		horizontal = false;
	}

	@Override
	public String getDescription() {
		return Language.getString("GalleryVerticalLinearGauge");
	}
}
