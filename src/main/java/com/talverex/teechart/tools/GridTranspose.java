/*
 * Rewrites a 3D grid series with its X and Z values swapped. transpose copies each point into a
 * temporary Custom3DGrid with the X and Z arguments swapped, then assignValues replaces the series
 * values. The temporary grid is disposed even if copying fails. Nothing happens while the tool is
 * inactive or no series is set.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Custom3DGrid;

/** 
* Exchanges X and Z values to "rotate" a 3D Grid
*/
public class GridTranspose extends Tool {
	
	// Properties:
	private Custom3DGrid series;

	public GridTranspose() {
		this((IBaseChart) null);
	}
	
	public GridTranspose(IBaseChart c) {
		super(c);
	}
	
	@Override
	public String getDescription() {
		return Language.getString("GridTranspose");
	}

	@Override
	public String getSummary() {
		return Language.getString("GridTransposeSummary");
	}
	
	public void transpose() {
		if (getActive() && (series != null)) {
			Custom3DGrid temp = new Custom3DGrid();
			
			try {
				for (int t = 0; t < series.getCount(); t++) {
					temp.add(series.getZValues().value[t], series.getYValues().value[t], series.getXValues().value[t]);
				}
				series.assignValues(temp);
			} finally {
				temp.dispose();
			}
		}
	}
	
	public Custom3DGrid getSeries() {
		return series;
	}

	public void setSeries(Custom3DGrid series) {
		this.series = series;
	}

}
