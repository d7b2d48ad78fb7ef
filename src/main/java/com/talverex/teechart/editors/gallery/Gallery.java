package com.talverex.teechart.editors.gallery;

import com.talverex.teechart.IBaseChart;

/**
 * What a series style sees of the gallery while it lists its sub-gallery variants (see
 * Series.createSubGallery): one call per variant, in the order the style's setSubGallery numbers
 * them.
 */
public interface Gallery
{
	/**
	 * Adds a sample chart for the next variant, titled with description, and returns that chart so
	 * the style's sample series live in it.
	 */
	IBaseChart createSubChart(String description);
}
