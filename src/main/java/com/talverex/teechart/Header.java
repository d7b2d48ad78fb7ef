package com.talverex.teechart;

/**
 * A title at the top of the chart; titles stack downward from the top of the panel.
 */
public class Header extends Title {

	private static final long serialVersionUID = 1L;

	public Header(IBaseChart chart) {
		// Unlike Footer, onTop is left as Title sets it.
		super(chart);
	}
}
