package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.events.ChartDrawEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.Legend;
import com.talverex.teechart.legend.LegendStyle;

/**
 *  Tool to display an additional Legend in the chart.
 *  The legend can be positioned in any desired location.
 *  
 */
public class ExtraLegend extends ToolSeries {

        private Legend legend;

        public ExtraLegend() {
                this((IBaseChart) null);
        }

        public ExtraLegend(IBaseChart aOwner) {
                super(aOwner);
        }

        /**
         * Extra ChartLegend Tool.
         * Once created it can be configured. It is displayed when Visible is True.
         * 
         * @return Legend
         */
        public Legend getLegend() {
                // Created lazily with a custom position and values style; these defaults apply
                // only when first created.
                if (legend == null) {
                        legend = new Legend(chart);
                        legend.setCustomPosition(true);
                        legend.setLegendStyle(LegendStyle.VALUES);
                }
                return legend;
        }

        public void setLegend(Legend legend) {
                // Copies the given legend's settings into this tool's legend rather than keeping
                // the given object.
                getLegend().assign(legend);
        }

        @Override
        public void chartEvent(ChartDrawEvent e) {
                super.chartEvent(e);

                // draw the extra legend before the series, during the first drawing part
                if (e.getID() == 2005 &&
                                e.getDrawPart() == 1 &&
                                chart != null) {

                	// Nothing is drawn until a series is assigned; the legend is then bound to
                	// that series on each paint.
                	if ( getSeries() != null ) {
                                getLegend().setSeries(getSeries());
                                if (getLegend().getVisible()) {
                                        drawLegend();
                                }
                        }
                }
        }

        private void drawLegend() {
                Rectangle ar = chart.getChartRect();

                Legend origLegend = chart.getLegend();
                // The chart legend is swapped temporarily so the chart's own legend drawing
                // renders this one. The original is restored afterwards, but not if drawing
                // throws.
                chart.setLegend(getLegend());
                chart.doDrawLegend(chart.getGraphics3D(), ar);
                chart.setLegend(origLegend);
        }

        @Override
        public String getDescription() {

                return Language.getString("ExtraLegendTool"); //$NON-NLS-1$
        }

        @Override
        public String getSummary() {

                return Language.getString("ExtraLegendSummary"); //$NON-NLS-1$
        }

}
