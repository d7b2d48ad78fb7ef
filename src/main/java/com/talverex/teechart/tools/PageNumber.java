package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Page;
import com.talverex.teechart.languages.Language;

/**
 * An annotation that shows the chart's current page and its page count, such as "Page 2 of 5".
 * The text follows the chart's paging on every paint; it is placed at the bottom right corner by
 * default.
 */
public class PageNumber extends Annotation {

	public PageNumber() {
		this((IBaseChart) null);
	}

	public PageNumber(IBaseChart chart) {
		super(chart);
		// Set after the Annotation constructor, so this position replaces the base default.
		setPosition(AnnotationPosition.RIGHTBOTTOM);
	}

	/**
	 * The text is made from the chart's page each time it is asked for, so text set on the tool
	 * is not shown.
	 */
	@Override
	protected String getInnerText() {
		// A chart must be attached, since its page is read on every call.
		final Page page = chart.getPage();

		return Language.getString("Page") + " " + page.getCurrent() + " "
				+ Language.getString("of") + " " + page.getCount();
	}

	@Override
	public String getDescription() {
		return Language.getString("PageNumberTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("PageNumberSummary");
	}
}
