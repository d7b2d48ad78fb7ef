/*
 * Base for a data source bound to one series, which it unhooks from on disposal.
 */
package com.talverex.teechart.data;

import com.talverex.teechart.styles.ISeries;

abstract public class SeriesSource {
	private ISeries series;
	
	public ISeries getSeries() {
		return series;
	}

	public void setSeries (ISeries value) {
		series=value;
	}

	protected void dispose (boolean disposing) {
		if (disposing) {
			if (getSeries()!=null) {
				// Only clear the link while the series still uses this source.
				if (getSeries().getDataSource()==this) {
					getSeries().setDataSource(null);
				}
			}
		}
	}
	
	public void refreshData () {
		// Code in derived classes
	}
}
