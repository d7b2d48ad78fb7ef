/*
 * Colours each point of a 3D series from its mandatory value, in one of three ways, chosen in this
 * order: a continuous colour range, a stepped palette, or the series colour. For the range, the
 * channel differences between end, optional mid and start colours are worked out in advance by
 * updateColors. Each value is then mapped to a position between 0 and 1 using a scale that is set
 * in doBeforeDrawChart. For the palette, createDefaultPalette builds a list of entries, each with
 * an upper value and a colour, sorted by that value. paletteColor returns the first entry whose
 * upper value covers the point's value. The legend methods pick evenly spaced palette entries so
 * that legend labels and swatches follow the same steps.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.legend.LegendStyle;
import com.talverex.teechart.legend.LegendTextStyle;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.themes.ColorPalettes;
import com.talverex.teechart.themes.Theme;

import java.text.DecimalFormat;

public class Custom3DPalette extends Custom3D {
	
	/**
	 * Sets how many entries createDefaultPalette builds; the default is 32.
	 */
	protected int   iPaletteSteps;
	protected boolean bUseColorRange, bUsePalette;
	
	private Color startColor, endColor, midColor;
	private PaletteStyle paletteStyle;
	/**
	 * When paletteStep is zero, the step is derived from paletteRange or from the data range.
	 * paletteMin is only used as the first upper value when usePaletteMin is set.
	 */
	private double paletteMin, paletteStep, paletteRange;
	private boolean usePaletteMin;
	private PaletteList palette;
	private ChartPen pen;
	
	/**
	 * Each factor divides the angle passed to that channel's sine or cosine in the non-gray
	 * palettes, so a larger factor changes that channel more slowly across the steps.
	 */
	private double redFactor  = 2.0;
	private double greenFactor= 1.0;
	private double blueFactor = 1.0;
	
	/**
	 * Colour differences worked out in advance by updateColors. When there is no mid colour, the
	 * EndToMid fields hold the whole difference from end to start, and the MidToStart fields are
	 * not used.
	 */
	private transient Color midCache, endCache;
	private transient int alphaEndToMid, redEndToMid, greenEndToMid, blueEndToMid, 
				alphaMidToStart, redMidToStart, greenMidToStart, blueMidToStart;
	/**
	 * Holds 1 / (maximum - minimum) of the mandatory values, or 0 when all values are equal. It is
	 * set in doBeforeDrawChart.
	 */
	private transient double colorRangeScale;
	private transient ColorResolver colorResolver;
	
	private static final double  COLOR_SCALE = 127.0;

	public Custom3DPalette(IBaseChart chart) {
		super(chart);
		
		iPaletteSteps  = 32;

		bUseColorRange = true;
		bUsePalette    = false;
		
		initDefaults();
	}
	
	public Custom3DPalette() {
		this(null);
	}
	
	public void setColorResolver(ColorResolver c) {
        colorResolver = c;
    }

    public void removeColorResolver() {
        colorResolver = null;
    }
	
	private void initDefaults() {
		palette = new PaletteList();
		
		paletteStyle = PaletteStyle.PALE;

		startColor = Color.NAVY;
		endColor = Color.WHITE;
		midColor = Color.TRANSPARENT;

		updateColors();
	}
	
	protected Object readResolve() {
        // A read series keeps its palette and colors (the Series constructor calls this first).
        if (palette == null)
            initDefaults();
        else
            updateColors();
        return super.readResolve();
    }
	
	public ChartPen getPen() {
		if (pen == null)
			pen = new ChartPen(chart, Color.BLACK);

		return pen;
	}
	
	public double getPaletteRange() {
		return paletteRange;
	}
	
	public void setPaletteRange(double value) {
		paletteRange = setDoubleProperty(paletteRange, value);
	}
	
	public int getPaletteSteps() {
		return iPaletteSteps;
	}

	public void setPaletteSteps(int steps) {
		iPaletteSteps = steps;

		createDefaultPalette(iPaletteSteps);
	}
	
	public double getRedFactor() {
		return redFactor;
	}
	
	public void setRedFactor(double redFactor) {
		this.redFactor = setDoubleProperty(this.redFactor, redFactor);
	}
	
	public double getGreenFactor() {
		return greenFactor;
	}
	
	public void setGreenFactor(double greenFactor) {
		this.greenFactor = setDoubleProperty(this.greenFactor, greenFactor);
	}
	
	public double getBlueFactor() {
		return blueFactor;
	}
	
	public void setBlueFactor(double blueFactor) {
		this.blueFactor = setDoubleProperty(this.blueFactor, blueFactor);
	}
	
	protected void drawLegendShape(IGraphics3D g, int index,
			Rectangle rect) {

		// Index -1 asks for the whole colour-range swatch. The gradient runs from the end colour
		// to the start colour, matching rangeColor, where the lowest value gets the end colour.
		if (index==-1 && getUseColorRange()) {
			g.getBrush().setVisible(false);
			g.setPen(new ChartPen(Color.BLACK));
			g.rectangle(rect);

			Gradient gradient = new Gradient();
			gradient.setStartColor(getEndColor());
			gradient.setMiddleColor(getMidColor());
			gradient.setEndColor(getStartColor());

			rect.offset(1, 1);
			gradient.draw(g, rect);
		} else
			super.drawLegendShape(g, index, rect);
	}
	
	public Color getEndColor() {
		return endColor;
	}
	
	public void setEndColor(Color endColor) {
		this.endColor = setColorProperty(this.endColor, endColor);
		updateColors();
	}
	
	public Color getMidColor() {
		return midColor;
	}
	
	public void setMidColor(Color midColor) {
		this.midColor = setColorProperty(this.midColor, midColor);
		updateColors();
	}
	
	public Color getStartColor() {
		return startColor;
	}
	
	public void setStartColor(Color startColor) {
		this.startColor = setColorProperty(this.startColor, startColor);
		updateColors();
	}
	
	public ChartBrush getBrush() {
		return bBrush;
	}
	
	public void setPaletteStyle(PaletteStyle value) {
		if (paletteStyle != value)
		{
			paletteStyle = value;
			clearPalette();
			invalidate();
		}
	}
	
	public PaletteStyle getPaletteStyle() {
		return paletteStyle;
	}
	
	public double getPaletteStep() {
		return paletteStep;
	}

	public void setPaletteStep(double value) {
		paletteStep = setDoubleProperty(paletteStep, value);
	}

	public PaletteList getPalette() {
		return palette;
	}
	
	public double getPaletteMin() {
		return paletteMin;
	}
	
	public void setPaletteMin(double value) {
		paletteMin = setDoubleProperty(paletteMin, value);
	}
	
	private void updateColors() {
		// Must run after any change to the start, mid or end colour, because rangeColor reads only
		// these cached differences. For example, an end of white and a start of navy give
		// redEndToMid = 0 - 255 = -255.
		endCache = getEndColor();

		if (!getMidColor().isNull()) {
			midCache = getMidColor();
			alphaMidToStart = getStartColor().getAlpha() - midCache.getAlpha();
			redMidToStart   = getStartColor().getRed() - midCache.getRed();
			greenMidToStart = getStartColor().getGreen() - midCache.getGreen();
			blueMidToStart  = getStartColor().getBlue() - midCache.getBlue();

			alphaEndToMid   = midCache.getAlpha() - endCache.getAlpha();
			redEndToMid     = midCache.getRed() - endCache.getRed();
			greenEndToMid   = midCache.getGreen() - endCache.getGreen();
			blueEndToMid    = midCache.getBlue() - endCache.getBlue();
		} else {
			alphaEndToMid = getStartColor().getAlpha() - endCache.getAlpha();
			redEndToMid   = getStartColor().getRed() - endCache.getRed();
			greenEndToMid = getStartColor().getGreen() - endCache.getGreen();
			blueEndToMid  = getStartColor().getBlue() - endCache.getBlue();
		}
	}
	
	public void clearPalette() {
		if (palette != null)
			palette.clear();
	}
	
	/**
	 * Inserts the entry before the first earlier entry with a larger upper value, which keeps the
	 * list sorted by upper value, and returns the index where it was placed. Entries added in
	 * ascending order, as createDefaultPalette adds them, always go at the end.
	 */
	public int addPalette(double upToValue, Color color) {
		for (int t = 0; t < palette.size() - 1; t++)
			if (upToValue < palette.getPalette(t).upToValue) {
				palette.add(t, new GridPalette(upToValue, color));
				return t;
			}

		palette.add(new GridPalette(upToValue, color));
		return palette.size() - 1;
		
	}
	
	public void createSubGallery(Gallery gallery) {
		super.createSubGallery(gallery);
		
		gallery.createSubChart(Language.getString("ColorRange"));
	}
	
	protected void setRainbowPalette(int numSteps, double firstValue,
			double stepValue) {
		
		// Applies the rainbow theme to the chart first, so the chart's default colours, taken by
		// step index, form the rainbow.
		ColorPalettes.applyPalette(getChart(), Theme.RainbowPalette);

		for (int t = 0; t < numSteps; t++)
			addPalette(firstValue + stepValue * t, 
					getChart().getGraphics3D().getDefaultColor(t));		
	}
	
	protected void createDefaultPalette(int numSteps) {

		clearPalette();

		// Only the STRONG style uses aStep, stepping through twice the angle per step. The other
		// styles step by 255 / numSteps, so t runs over roughly the 0..255 span.
		double aStep = Math.PI / numSteps;

		double default_decr;

		if (paletteStyle == PaletteStyle.STRONG)
			default_decr = aStep * 2;
		else
			default_decr = 255.0 / numSteps;

		double vStep = paletteStep;

		// Example: with paletteStep and paletteRange both 0, 32 steps and data from 10 to 41,
		// vStep = 31 / 31 = 1, so the upper values are 10, 11, ..., 41 and the last one equals the
		// maximum.
		if (paletteStep == 0.0) {
			
			if (paletteRange == 0.0) {
				vStep = mandatory.getRange() / Math.max(1, numSteps - 1);
			}
			else
				vStep = paletteRange / numSteps;
		}

		double vMin = usePaletteMin ?
				paletteMin :
				mandatory.getMinimum();

		if (paletteStyle == PaletteStyle.RAINBOW) {
			// defaultPalette - rainbow of colors
			setRainbowPalette(numSteps, vMin, vStep);
		} else {
			for (int t = 0; t < numSteps; t++) {

				Color tmpColor;

				// Example: in GRAYSCALE with 32 steps, t = 31 gives 31 * 255 / 32 = 247.03, so the
				// gray level is 247. The sine and cosine styles map a range of -1 to 1 onto 0 to
				// 254 through COLOR_SCALE.
				final double colorValue = t * default_decr;

				if (paletteStyle == PaletteStyle.GRAYSCALE) {
					final int grayValue = (int) colorValue;
					tmpColor = Color.fromArgb(grayValue, grayValue, grayValue);
				} else if (paletteStyle == PaletteStyle.INVERTED_GRAYSCALE) {
					final int grayValue = 255 - (int) colorValue;
					tmpColor = Color.fromArgb(grayValue, grayValue, grayValue);
				} else
					tmpColor = Color.fromArgb(
							(int) (COLOR_SCALE * (Math.sin(colorValue / getRedFactor()) + 1)),
							(int) (COLOR_SCALE * (Math.sin(colorValue / getGreenFactor()) + 1)),
							(int) (COLOR_SCALE * (Math.cos(colorValue / getBlueFactor()) + 1)));

				addPalette(vMin + vStep * t, tmpColor);
			}
		}

		invalidate();
	}

	public void setSubGallery(int index) {
		// 1:Default colorRange

		if (index == 1) {
			setUseColorRange(true);
			setUsePalette(false);
		} else
			super.setSubGallery(index);
	}
	
	/**
	 * Returns the first entry whose upper value is at least the given value. Values above every
	 * upper value get the last entry's colour. Callers check that the palette is not empty first.
	 */
	private Color paletteColor(double value) {
		for (int t = 0; t < palette.size(); t++) {			
			GridPalette pal = palette.getPalette(t);
			
			if (pal.upToValue >= value)
				return pal.color;			
		}

		return palette.getPalette(palette.size() - 1).color;
	}
	
	/**
	 * scalePos 0 gives the end colour and scalePos 1 gives the start colour. With a mid colour,
	 * the scale is split at 0.5, and each half is stretched twice as far so the mid colour falls
	 * at 0.5. Alpha is taken from the end colour or the mid colour; it is not interpolated.
	 */
	private Color rangeColor(double scalePos) {
		final Color result;

		if (midColor.isNull())
			result = Color.fromArgb(endCache.getAlpha(), endCache.getRed()
					+ MathUtils.round(scalePos * redEndToMid), endCache.getGreen()
					+ MathUtils.round(scalePos * greenEndToMid), endCache.getBlue()
					+ MathUtils.round(scalePos * blueEndToMid));
		else if (scalePos < 0.5)
			result = Color.fromArgb(endCache.getAlpha(), endCache.getRed()
					+ MathUtils.round(scalePos * 2 * redEndToMid), endCache.getGreen()
					+ MathUtils.round(scalePos * 2 * greenEndToMid), endCache.getBlue()
					+ MathUtils.round(scalePos * 2 * blueEndToMid));
		else
			result = Color.fromArgb(midCache.getAlpha(), midCache.getRed()
					+ MathUtils.round((scalePos - 0.5) * 2 * redMidToStart), midCache
					.getGreen()
					+ MathUtils.round((scalePos - 0.5) * 2 * greenMidToStart), midCache
					.getBlue()
					+ MathUtils.round((scalePos - 0.5) * 2 * blueMidToStart));

		return result;
	}
	
	public boolean getUseColorRange() {
		return bUseColorRange;
	}
	
	public void setUseColorRange(boolean value) {
		// Turning the range on also turns off per-point colours, because those would otherwise
		// override the computed colours.
		bUseColorRange = setBooleanProperty(bUseColorRange, value);

		if (value)
			setColorEach(false);
	}
	
	public boolean getUsePalette() {
		return bUsePalette;
	}
	
	public void setUsePalette(boolean value) {
		bUsePalette = setBooleanProperty(bUsePalette, value);

		if (value) {
			setColorEach(false);
			
			// A palette is built only if the series has data and no palette exists yet.
			ensurePalette();
		}
	}

	public boolean getUsePaletteMin() {
		return usePaletteMin;
	}
	
	public void setUsePaletteMin(boolean value) {
		usePaletteMin = setBooleanProperty(usePaletteMin, value);
	}
	
	protected Color getValueColorValue(double position) {

		final Color result;

		// Example: for data from 10 to 30 the scale is 0.05, so a value of 20 maps to scalePos
		// 0.5. The colour range takes priority over the palette when both are on.
		if (bUseColorRange) {
			if (colorRangeScale == 0.0)
				result = getEndColor();
			else
				result = rangeColor((position - mandatory.getMinimum()) * colorRangeScale);
		}
		else if (getUsePalette() && (palette.size() > 0))
			result = paletteColor(position);
		else
			result = getColor();

		return result;
	}
	
	public Color getValueColor(int index) {
		Color result = super.getValueColor(index);

		// A computed colour replaces the inherited one only when no per-point colour list covers
		// the index, the inherited colour is not null, and per-point colouring is off. A set
		// ColorResolver gets the final say on every index.
		if (((iColors == null) || iColors.getCount() < index) &&
				((!result.isNull()) && (!bColorEach))) {

			if (bUseColorRange || bUsePalette)
				result = getValueColorValue(
						mandatory.value[index]);
			else if (result.isEmpty())
				result = getColor();			
		}

		if (colorResolver != null)
            result = colorResolver.getColor(this, index, result);

		return result;
	}

	public int getCountLegendItems() {
		// In the PALETTE and AUTO legend styles, the item count is the smaller of the legend's row
		// limit and the palette size. The other styles show one item per palette entry.
		if (getCount() > 0 && (bUseColorRange || bUsePalette)) {
			
			if (chart.getLegend().getLegendStyle()==LegendStyle.PALETTE ||
				chart.getLegend().getLegendStyle()==LegendStyle.AUTO)
					if (chart.getLegend().getMaxNumRows() <= palette.size())
						return	chart.getLegend().getMaxNumRows();
					else
						return palette.size();				
				else
					return palette.size();
		} else
			return super.getCountLegendItems();
	}
	
	public String getLegendString(int itemIndex, LegendTextStyle style) {
		String result = "";

		if (getCount() > 0 && (bUseColorRange || bUsePalette)) {
			final int countItems = getCountLegendItems();
			
			if ((chart.getLegend().getLegendStyle()==LegendStyle.PALETTE || 
					chart.getLegend().getLegendStyle()==LegendStyle.AUTO) &&
					(countItems > 0) && (palette.size() > 0)) {
				
				final int xx = countItems - 1;

				// Item 0 shows the highest upper value and the last item shows the lowest. The
				// middle items step down by the integer quotient of the two counts. Example: a
				// palette of 32 and 10 items give a stride of 31 / 9 = 3, so item 1 uses entry 3 *
				// 8 = 24.
				final int valuePosition = ((palette.size() - 1) / Math.max(1, countItems - 1)) *
						(xx - itemIndex);
				final double valueLabel;

				if (itemIndex == 0)
					valueLabel = palette.getPalette(palette.size() - 1).upToValue;
				else if (itemIndex == xx)
					valueLabel = palette.getPalette(0).upToValue;
				else
					valueLabel = palette.getPalette(valuePosition).upToValue;

				result = new DecimalFormat(getValueFormat()).format(valueLabel);
			}
			else if (chart.getLegend().getLegendStyle()==LegendStyle.LASTVALUES &&
					(palette.size() > 0)) {
				
				final double valueLabel;
				valueLabel = palette.getPalette(0).upToValue;

				result = new DecimalFormat(getValueFormat()).format(valueLabel);
			}
			else if (palette.size() > 0) {
				final double valueLabel;
				// One item per entry in reverse order, so item 0 is the last (highest) palette
				// entry.
				valueLabel = palette.getPalette(palette.size() - itemIndex - 1).upToValue;

				result = new DecimalFormat(getValueFormat()).format(valueLabel);
			}
		} else
			result = super.getLegendString(itemIndex, style);

		return result;
	}

	public Color legendItemColor(int index) {
		Color result = Color.EMPTY;

		if ((getCount() > 0) && (bUseColorRange || bUsePalette)) {
						
			if (chart.getLegend().getLegendStyle()==LegendStyle.PALETTE || 
				chart.getLegend().getLegendStyle()==LegendStyle.AUTO) {
					// Uses the same entry choice as getLegendString, so each swatch is coloured
					// from the value its label shows.
					final int xx = getCountLegendItems() - 1;

					final int valuePosition = ((palette.size() - 1) / Math.max(1, getCountLegendItems() - 1)) *
							(xx - index);

					final double valueLabel;
					if (index == 0)
						valueLabel = palette.getPalette(palette.size() - 1).upToValue;
					else if (index == xx)
						valueLabel = palette.getPalette(0).upToValue;
					else
						valueLabel = palette.getPalette(valuePosition).upToValue;

					result = getValueColorValue(valueLabel);
			}
			else
				result = getValueColorValue(
					palette.getPalette(palette.size() - index - 1).upToValue);
		} else
			result = super.legendItemColor(index);

		return result;
	}
	
	public void setChart(IBaseChart value) {
		super.setChart(value);

		if (pen != null)
			pen.setChart(value);
	}
	
	public void prepareForGallery(boolean state) {
		super.prepareForGallery(state);

		// The gallery sample always turns the colour range off and, when state is true, shows the
		// stepped palette.
		setUseColorRange(false);
		
		getPen().setColor(state ? Color.BLACK : Color.GRAY);
		
		setUsePalette(state);
	}
	
	private void ensurePalette() {
		if ((getCount() > 0) && (palette.size() == 0))
			createDefaultPalette(iPaletteSteps);
	}
	
	public void doBeforeDrawChart() {
		super.doBeforeDrawChart();

		ensurePalette();

		// Set after ensurePalette, on every draw, so it follows the current data range.
		colorRangeScale = mandatory.getRange();
		if (colorRangeScale != 0.0)
			colorRangeScale = 1.0 / colorRangeScale;
	}
	
	public void galleryChanged3D(final boolean state) {
        super.galleryChanged3D(state);

        chart.getAspect().setZoom(70);
        chart.getAspect().setVertOffset(-2);        
    }
	
	/**
	 * Lets callers replace the colour of any point. It receives the colour that getValueColor
	 * would otherwise return.
	 */
	public interface ColorResolver {

        Color getColor(ISeries series, final int index, final Color defaultColor);

    }

}
