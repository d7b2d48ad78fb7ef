package com.talverex.teechart.printer;

import com.talverex.teechart.Chart;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.RepaintManager;

/**
 * Print helper for working with chart jobs (single or batch jobs).<br>
 * Printing can be parameterized (margins, orientation, proportions, grayscale
 * and so on).
 */

public final class Printer extends TeeBase implements Printable {
	/** Chart width to height ratio. */
	private double aspectRatio;

	/** (Protected) Implements property <b>Proportional</b>. */
	private boolean proportional = true;

	/** (Protected) Is it a landscape graphical output ?. */
	private boolean landscape;

	/** (Protected) Implements property <b>Grayscale</b>. */
	private boolean grayscale;

	/** (Protected) Implements property <b>UseAntiAlias</b> */
	private boolean useAntiAlias;

	private int chartWidth;

	private int chartHeight;

	/** (protected) Implements property <b>MarginUnits</b>. */
	private PrintMarginUnit marginUnits = PrintMarginUnit.PERCENT;

	/** (Protected) Print margins. */
	private PrintMargins margins;

	private PrinterJob printerJob;

	/** Property for printing the panel gradient, color, or image. */
	private boolean printPanelBackground = false;

	/**
	 * The isPrinting member and isPrinting function will be true while the chart
	 * prints
	 */
	public transient boolean isPrinting = false;

	/**
	 * Indicates whether several charts are being printed into one page (true) or
	 * not (false).<br>
	 * It is set by beginPrint and cleared by endPrint.<br>
	 * Do not use this when printing a single chart into a whole page. Use the
	 * default print method for this.<br>
	 * For example, to print 4 charts into one page, call beginPrint, then
	 * print(Rectangle) once for each chart area, and finally endPrint.
	 */
	public boolean isPartial;

	/** Charts queued for printing into one page. */
	private ArrayList chartList;

	/**
	 * The quality of the directly printed image that is calculated or
	 * interpolated.<br>
	 * Resolution is an integer value ranging from <b>1</b> through <b>100</b>. The
	 * default value is <b>1</b>.<br>
	 * The resolution value is used to calculate a higher-resolution image on the
	 * fly. Use the resolution value to specify the quality of a calculated
	 * image.<br>
	 * For printouts, consider specifying a larger value to produce higher-quality
	 * printouts.<br>
	 * This member is used only for printing purposes.
	 */
	private int resolution = 1;

	/** (Protected) Holds page size info. */
	private Rectangle paperRect;
	
	private Component component;

	/** Default margin (in %) used when calculating margins. */
	private int defaultMargin = 15;

	/**
	 * Encapsulates lots of properties for customization of the printed image.
	 * 
	 * @param chart
	 *            The object where this printer is running. Usually a
	 *            {@link com.talverex.teechart.Chart Chart}.
	 */
	public Printer(IBaseChart chart) {
		super(chart);
		// Every margin starts at 20. hasNonDefaultMargins compares against this same value.
		margins = new PrintMargins(chart, 20, 20, 20, 20);
	}

	/** (Protected) Getter. Returns the attached #printerJob helper. */
	protected PrinterJob getDocument() {
		// The job is created lazily on first use and then reused, so settings made through
		// getPrinterJob persist.
		if (printerJob == null) {
			printerJob = PrinterJob.getPrinterJob();
		}
		return printerJob;
	}

	/**
	 * Reads the current chart size and proportions and applies the paper
	 * orientation to a new page format.
	 */
	public void getOptions() {
		getOptions(new PageFormat());
	}

	/*
	 * Reads the current chart bounds into chartWidth, chartHeight and the aspect
	 * ratio, and sets the orientation of the given pageFormat.
	 */
	public void getOptions(PageFormat pageFormat) {
		Rectangle rect = chart.getChartBounds();
		chartWidth = rect.width;
		chartHeight = rect.height;
		// A zero chart height gives an infinite or NaN ratio, which later breaks the sizing in
		// calcPageRect.
		aspectRatio = (double) chartWidth / (double) chartHeight;
		pageFormat.setOrientation(getOrientation());
	}

	/**
	 * Method for preparing a preview of the printed page.
	 * <p>
	 * Currently, the implementation of this method only reads the chart size and
	 * orientation options.
	 * </p>
	 */
	public void preview() {
		getOptions();
	}

	/**
	 * If true, the printed chart will have the same width and height to screen
	 * proportions. If false, the printed chart will always fill all the paper with
	 * the same horizontal and vertical margins values.
	 * <p>
	 * Default is true
	 * 
	 * @return True if print preserves screen proportions.
	 */
	public boolean getProportional() {
		return proportional;
	}

	public void setProportional(boolean proportional) {
		this.proportional = setBooleanProperty(this.proportional, proportional);
	}
	
	/** Property for printing the panel gradient, color, or image. */
	public boolean getPrintPanelBackground() {
		return printPanelBackground;
	}
	
	public void setPrintPanelBackground(boolean printPanelBackground) {
		this.printPanelBackground = printPanelBackground;
	}

	/**
	 * The quality of the directly printed image that is calculated or interpolated.
	 * <p>
	 * Resolution is an integer value ranging from 1 through 100. The default is 1.
	 * <p>
	 * The resolution value is used to calculate a higher-resolution image on the
	 * fly. Use the resolution value to specify the quality of a calculated image.
	 * <p>
	 * For printouts, consider specifying a larger value to produce higher-quality
	 * printouts.
	 * <p>
	 * This member is used only for printing purposes.
	 * 
	 * @return An integer value ranging from 1 through 100. The default is 1.
	 */
	public int getResolution() {
		return resolution;
	}

	public void setResolution(int res) {
		// Values outside 1..100 are ignored and the previous resolution stays.
		if (res >= 1 && res <= 100)
			resolution = res;
	}

	/** Getter for {@link com.talverex.teechart.printer.PrintMarginUnit marginUnits}. */
	public PrintMarginUnit getMarginUnits() {
		return marginUnits;
	}

	/** Setter for {@link com.talverex.teechart.printer.PrintMarginUnit marginUnits}. */
	public void setMarginUnits(PrintMarginUnit marginUnits) {
		this.marginUnits = marginUnits;
	}

	/**
	 * @return If true, antialiasing is enabled when printing.
	 */
	public boolean getUseAntiAlias() {
		return useAntiAlias;
	}

	/**
	 * @param antiAliased
	 *            If true, antialiasing is enabled when printing.
	 */
	public void setUseAntiAlias(boolean antiAliased) {
		this.useAntiAlias = setBooleanProperty(this.useAntiAlias, antiAliased);
	}

	/**
	 * @return If true, printed chart will be in grayscale colors.<br>
	 *         Useful when printers doesn't support color printing.
	 */
	public boolean getGrayscale() {
		return grayscale;
	}

	/**
	 * @param grayscale
	 *            Set to true for printing in grayscale colors.<br>
	 *            Useful when printers doesn't support color printing or output is
	 *            preferred to be grayscale.
	 */
	public void setGrayscale(boolean grayscale) {
		this.grayscale = setBooleanProperty(this.grayscale, grayscale);
	}

	/**
	 * The print orientation.<br>
	 * Default orientation is "Portrait"
	 * 
	 * @return If true, printing in landscape orientation
	 */
	public boolean getLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = setBooleanProperty(this.landscape, landscape);
	}

	/** (Protected) Optionally, {@link com.talverex.teechart.printer.ChartPrintJob charts} to print. */
	public ArrayList getChartList() {
		return chartList;
	}
	
	public void setArrayList(ArrayList list) {
		this.chartList = list;
	}

	/** True when any margin differs from the default value of 20. */
	private boolean hasNonDefaultMargins() {
		// The value 20 matches the margins set in the constructor.
		return (margins.getLeft() != 20 || margins.getTop() != 20 || margins.getRight() != 20 || margins.getBottom() != 20);
	}

	/** (Protected) Print margins. */
	public PrintMargins getMargins() {
		return margins;
	}

	public void setMargins(PrintMargins margins) {
		this.margins = margins;
	}

	/** (Protected) Print margins. */
	public void setMargins(int margLeft, int margTop, int margRight, int margBottom) {
		margins = new PrintMargins(chart, margLeft, margTop, margRight, margBottom);
	}

	/**
	 * The Java PrinterJob instance.
	 * <p>
	 * This instance can be configured before printing.
	 */
	public PrinterJob getPrinterJob() {
		return getDocument();
	}

	/**
	 * The calculated paper rectangle of the last printed page.
	 */
	public Rectangle getPaperRect() {
		return paperRect;
	}
	
	public void setPrinterJob(PrinterJob job) {
		if(printerJob != job)
			printerJob = job;
	}

	/** (Private) used internally. Margin (in %) that keeps the given ratio on the page. */
	private int proportionalMargin(int margin1, int margin2, double aspectRatio, boolean docolor, Printer obj) {
		double aspectRatioR = 1.0;
		if (docolor)
			aspectRatioR = 1.0;
		// Worked example with defaultMargin 15: margin1 600, margin2 800, ratio 0.75 gives 600 -
		// 2*15*600*0.01 = 420, times 0.75 = 315, then 100*(800-315)/800 = 60.6, rounded to 61 and
		// halved by integer division to 30 (%) per side.
		return MathUtils.round(100.0 * (margin2 - (margin1 - 2.0 * defaultMargin * margin1 * 0.01) * aspectRatio * aspectRatioR)
				/ margin2) / 2;
	}

	/**
	 * (Protected) used internally. Complex method that calculates margins (in %) for printing, keeping
	 * original chart proportion.
	 * 
	 * @param chart The target chart
	 * @param paperBounds The target printer page area
	 * @return a rectangle with margin information.
	 */
	public Rectangle calcProportionalMargins(Chart chart, Rectangle paperBounds) {
		// Only wholeMargin and ratio are used. The result holds margins in percent in x and y, not
		// a page area.
		int bestChartSize = 0;
		int wholeMargin = 0;
		int margins = 0;
		double ratio = 0;
		double w = chart.getWidth(), h = chart.getHeight();

		int pageWidth = 0;
		int pageHeight = 0;
		// The two orientations read the page width and height into opposite variables, so the long
		// side of the default page feeds the ratio differently in each case.
		if (getLandscape()) {
			pageWidth = (int) getPrinterJob().defaultPage().getWidth();
			pageHeight = (int) getPrinterJob().defaultPage().getHeight();
		}
		else {
			pageHeight = (int) getPrinterJob().defaultPage().getWidth();
			pageWidth = (int) getPrinterJob().defaultPage().getHeight();
		}

		boolean docolor = true;
		// Wide charts keep defaultMargin on the left and take the calculated margin on top. Tall
		// or square charts take the calculated margin on the left and keep defaultMargin on top.
		// Right and bottom are left at 0 in the returned rectangle.
		if (w > h) {
			ratio = h / w;
			wholeMargin = proportionalMargin(pageHeight, pageWidth, ratio, docolor, this);
			return new Rectangle(defaultMargin, wholeMargin, 0, 0);
		}
		ratio = w / h;
		wholeMargin = proportionalMargin(pageWidth, pageHeight, ratio, docolor, this);
		return new Rectangle(wholeMargin, defaultMargin, 0, 0);
	}

	/**
	 * (Protected) used internally. Sets paperRect from the paper size and
	 * orientation, and calculates the image rectangle for printing.
	 * 
	 * @param chart The target chart
	 * @param paper The target paper
	 * @param pageFormat The page format giving the orientation
	 * @return the rectangle where the chart image is printed.
	 */
	protected Rectangle calcImagePrintMargins(Chart chart, Paper paper, PageFormat pageFormat) {

		// In landscape the paper's width and height are swapped so that paperRect matches the
		// rotated page.
		if (pageFormat.getOrientation() == PageFormat.LANDSCAPE)
			this.paperRect = new Rectangle(0, 0, (int) paper.getHeight(), (int) paper.getWidth());
		else
			this.paperRect = new Rectangle(0, 0, (int) paper.getWidth(), (int) paper.getHeight());

		return calcImagePrintMargins(chart, paperRect);
	}

	/**
	 * (Protected) Calculates the image rectangle inside the paper area after
	 * applying the margins, optionally keeping original chart proportion.
	 * 
	 * @param chart The target chart
	 * @param paperRect The target printer page area
	 * @return the rectangle where the chart image is printed.
	 */
	protected Rectangle calcImagePrintMargins(Chart chart, Rectangle paperRect) {

		int paperWidth = paperRect.width;
		int paperHeight = paperRect.height;
		
		if (getMargins() != null) {
			// In proportional mode the margins are replaced on every call, so margins set by the
			// caller are overwritten before the image rectangle is worked out.
			if (this.getProportional()) {
				
				Rectangle r = calcProportionalMargins(chart, paperRect);
				this.setMargins(new PrintMargins(chart, r.getLeft(), r.getTop(), r.getRight(), r.getBottom())); //Calculates margins (in %) for printing, keeping original chart proportion.
			}
		} else {
			setMargins(new PrintMargins(chart, defaultMargin, defaultMargin, defaultMargin, defaultMargin));
		}

		Rectangle imgRect = new Rectangle();
		if (getMarginUnits() == PrintMarginUnit.PERCENT) {
			// With PERCENT units each margin is a share of the paper side. For example a
			// paperWidth of 600 and a left margin of 15 give x = 90. Integer arithmetic truncates
			// the result.
			imgRect.x = paperRect.getLeft() + getMargins().getLeft() * paperWidth / 100;
			imgRect.setRight(paperRect.getRight() - getMargins().getRight() * paperWidth / 100);
			imgRect.y = paperRect.getTop() + getMargins().getTop() * paperHeight / 100;
			imgRect.setBottom(paperRect.getBottom() - getMargins().getBottom() * paperHeight / 100);
		} else {
			// In any other unit the margin values are subtracted as raw page coordinates.
			imgRect.x = paperRect.getLeft() + getMargins().getLeft();
			imgRect.setRight(paperRect.getRight() - getMargins().getRight());

			imgRect.y = paperRect.getTop() + getMargins().getTop();
			imgRect.setBottom(paperRect.getBottom() - getMargins().getBottom());
		}
		
		return imgRect;
	}

	/**
	 * Prints the single page as a grayscale image of the chart.
	 * 
	 * @param graphics The page graphics
	 * @param pageFormat The page format
	 * @param pageIndex The zero-based page index
	 * @return PAGE_EXISTS, or NO_SUCH_PAGE for any page after the first
	 */
	public int printGrayscale(Graphics graphics, PageFormat pageFormat, int pageIndex) {

		// Only one page exists. Returning NO_SUCH_PAGE for any later index ends the print job.
		if ((pageIndex > 0)) {
			return NO_SUCH_PAGE;
		}

		this.getOptions(pageFormat);

		Paper paper = getDocument().defaultPage().getPaper();
		Rectangle printRectangle = calcImagePrintMargins((Chart)this.chart, paper, pageFormat);

		BufferedImage imgSrc = new BufferedImage(printRectangle.width, printRectangle.height, BufferedImage.TYPE_USHORT_GRAY);
		Image img = this.chart.image(printRectangle.width, printRectangle.height);
		BufferedImage bufferedImg = (BufferedImage) img;
		ColorSpace grayCS = ColorSpace.getInstance(ColorSpace.CS_GRAY);
		ColorConvertOp op = new ColorConvertOp(grayCS, null);
		op.filter(bufferedImg, imgSrc);
		
		// In this variant the image is drawn before the landscape transform is set, so the
		// rotation below does not affect it.
		graphics.drawImage(imgSrc, printRectangle.getLeft(), printRectangle.getTop(), printRectangle.width, printRectangle.height, null);

		this.chart.getGraphics3D().setGraphics(graphics);

		Graphics2D g2d = (Graphics2D) graphics;
		if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) {

			g2d.translate((int) paper.getWidth(), 0);
			g2d.rotate(Math.PI / 2);
		}
		return Printable.PAGE_EXISTS;			
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {

		if ((pageIndex > 0)) {
			return NO_SUCH_PAGE;
		}

		this.getOptions(pageFormat);

		Paper paper = getDocument().defaultPage().getPaper();
		Rectangle printRectangle = calcImagePrintMargins((Chart)this.chart, paper, pageFormat);

		// The chart's 3D canvas is pointed at the printer graphics before painting, so the
		// non-grayscale branch draws straight onto the page.
		this.chart.getGraphics3D().setGraphics(graphics); 

		// Prepare possible rotation 
		Graphics2D g2d = (Graphics2D) graphics;
		// The translate and rotate must come before drawing. They map portrait paper coordinates
		// to a landscape page by turning a quarter turn about the page's right edge.
		if (pageFormat.getOrientation() == PageFormat.LANDSCAPE) {

			g2d.translate((int) paper.getWidth(), 0);
			g2d.rotate(Math.PI / 2);
		}
		
		// The single chart is painted in print mode, so its panel shows only with
		// printPanelBackground; queued charts set their own flag.
		chart.setPrinting(!isPartial);
		// charts queued between beginPrint and endPrint, each in its own area
		if (this.isPartial)
			printChart(graphics, new PrintPage(graphics, paperRect, printRectangle));
		// grayscale
		else if (this.grayscale) {

			BufferedImage imgSrc = new BufferedImage(printRectangle.width, printRectangle.height, BufferedImage.TYPE_USHORT_GRAY);
			// The chart is rendered at the target size, as the colour print paints it, and
			// ColorConvertOp converts it into the TYPE_USHORT_GRAY buffer of that size.
			Image img = this.chart.image(printRectangle.width, printRectangle.height);
			BufferedImage bufferedImg = (BufferedImage) img;
			ColorSpace grayCS = ColorSpace.getInstance(ColorSpace.CS_GRAY);
			ColorConvertOp op = new ColorConvertOp(grayCS, null);
			op.filter(bufferedImg, imgSrc);

			// Draw grayscale image
			graphics.drawImage(imgSrc, printRectangle.getLeft(), printRectangle.getTop(), printRectangle.width, printRectangle.height, null);
			
		} else {
			this.chart.paint(this.chart.getGraphics3D(), printRectangle);
		}
		chart.setPrinting(false);
		
		return Printable.PAGE_EXISTS;
	}

	public void print() throws PrinterException {
		// This overload prints through the printer's job (getPrinterJob), with the print service
		// chosen on it. Printer errors are caught and printed rather than rethrown.
		this.isPartial = false;
		
		PrinterJob job = getDocument();
		job.setPrintable(this);
		try {
			job.print();            
		} catch (PrinterException e) {
			System.out.println("Error printing: " + e);            
		}
	}

	public void print(boolean showDialog) throws PrinterException {
		this.isPartial = false;
		this.getOptions();
		// The job comes from getDocument, which creates one if getPrinterJob or setPrinterJob has
		// not supplied it.
		getDocument().defaultPage().setOrientation(getOrientation());

		this.printerJob.setPrintable(this);
		this.printerJob.print();
	}
	
    public int getOrientation() {
    	return landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT;
    }
    
    public void setOrientation(int orientation) {
    	// Any value other than LANDSCAPE, including REVERSE_LANDSCAPE, is treated as portrait.
    	this.landscape = orientation == PageFormat.LANDSCAPE ? true : false; 
    }

    /* Updates pageFormat orientation from #landscape value. */	
	private void updateOrientation() {
		getDocument().defaultPage().setOrientation(getOrientation());
	}

	public void print(IBaseChart chart, Rectangle r) {
		updateOrientation();
		// beginPrint must be called first, because it creates chartList. Each call queues one
		// chart with its target area on the page.
		chartList.add(new ChartPrintJob(chart, r));
	}

	public void print(com.talverex.teechart.Rectangle r) {
		updateOrientation();
		chartList.add(new ChartPrintJob(getChart(), r));
	}

	public void beginPrint() {
		this.isPartial = true;
		// A new list is created each time, which drops any charts queued earlier.
		this.chartList = new ArrayList();
	}

	public void endPrint() throws PrinterException {
		PrinterJob job = getDocument();
		job.setPrintable(this);
		job.print();
		// isPartial is cleared only after print returns, so the queued list is what gets rendered
		// during the job.
		this.isPartial = false;
	}

	private void printChart(Object graphics, PrintPage page) {
		if (!isPartial) {
			// The printing flag is cleared in finally, so the chart leaves print mode even if
			// rendering throws.
			chart.setPrinting(true);
			try {
				printSingle(graphics, page);
			} finally {
				chart.setPrinting(false);
			}
		} else
			printChartList(graphics, page);
	}

	private void printChartList(Object graphics, PrintPage page) {
		for (int t = 0; t < chartList.size(); t++) {
			ChartPrintJob chartPrintJob = (ChartPrintJob) chartList.get(t);
			chartPrintJob.getChart().setPrinting(true);
			try {
				// A resolution of 1 takes the else branch, which renders at exactly the target
				// rectangle size.
				if (resolution > 1) {
					int oldW = chartPrintJob.getChart().getWidth();
					int oldH = chartPrintJob.getChart().getHeight();
					// A resolution r enlarges the chart by (1 + r/100). For example r = 50 turns a
					// 400x300 area into 600x450. The old size is restored after the image is
					// drawn.
					chartPrintJob.getChart().setWidth(MathUtils.round(chartPrintJob.getChartRect().width * (1 + (double) (resolution) / 100)));
					chartPrintJob.getChart().setHeight(MathUtils.round(chartPrintJob.getChartRect().height * (1 + (double) (resolution) / 100)));

					Image image = chartPrintJob.getChart().image(chartPrintJob.getChart().getWidth(),	chartPrintJob.getChart().getHeight());

					if (this.chart.getParent() != null)
						this.chart.getParent().doChartPrint();

					page.drawImage(image, chartPrintJob.getChartRect(), chartPrintJob.getChart().getChartBounds());

					chartPrintJob.getChart().setWidth(oldW);
					chartPrintJob.getChart().setHeight(oldH);

				} 
				else {
					Image image = chartPrintJob.getChart().image(chartPrintJob.getChartRect().width, chartPrintJob.getChartRect().height);

					if (this.chart.getParent() != null)
						this.chart.getParent().doChartPrint();

					page.drawImage(image, chartPrintJob.getChartRect(), chartPrintJob.getChart().getChartBounds());
				}
			} finally {
				// Cleared per chart in finally. This code restores the enlarged size only on the
				// normal path.
				chartPrintJob.getChart().setPrinting(false);
			}
		}
	}

	private void printSingle(Object graphics, PrintPage page) { 
		Rectangle pageRect = calcPageRect(page);
	
		if (resolution > 1) {
			// The same (1 + resolution/100) enlargement is applied to the page rectangle. The
			// unscaled branch renders at the chart's screen size taken by getOptions.
			Image image = this.chart.image(
					MathUtils.round(pageRect.width * (1 + (double) (resolution) / 100)),
					MathUtils.round(pageRect.height * (1 + (double) (resolution) / 100)));
	
			if (this.chart.getParent() != null)
				this.chart.getParent().doChartPrint();
			
			page.drawImage(image, pageRect, this.chart.getChartBounds());
		} 
		else {
			Image image = this.chart.image(chartWidth, chartHeight);
	
			if (this.chart.getParent() != null)
				this.chart.getParent().doChartPrint();
	
			page.drawImage(image, pageRect, this.chart.getChartBounds());
		}
	}

	private Rectangle calcPageRect(PrintPage page) { 
		Rectangle margin = page.getMarginBounds();
		
		int w = margin.getRight() - margin.getLeft();
		int h = margin.getBottom() - margin.getTop();
	
		// Without proportional mode the chart fills the margin box exactly.
		if (!proportional)
			return new Rectangle(margin.getLeft(), margin.getTop(),
					margin.getRight() - margin.getLeft(), margin.getBottom() - margin.getTop());
	
		// The rectangle is fitted inside the margin box while keeping aspectRatio. For example, a
		// 600x400 box with ratio 2 gives w = 600 and h = 300 (600/2 < 400).
		if (chartHeight > chartWidth) {
			h = margin.getBottom() - margin.getTop();
			if (h * aspectRatio < w)
				w = (int) (h * aspectRatio);
			else {
				w = margin.getRight() - margin.getLeft();
				h = (int) (w / aspectRatio);
			}
		} else {
			w = margin.getRight() - margin.getLeft();
			if (w / aspectRatio < h)
				h = (int) (w / aspectRatio);
			else {
				h = margin.getBottom() - margin.getTop();
				w = (int) (h * aspectRatio);
			}
		}
	
		// Centering when margin's are equal
		Rectangle pageBounds = page.getPageBounds();
		// When left and right margins match, and top and bottom margins match, the result is
		// centered on the whole page. Otherwise it is centered inside the margin box.
		if ((margin.getLeft() == pageBounds.width - margin.getRight())
				&& (margin.getTop() == pageBounds.height - margin.getBottom()))
			return new Rectangle(pageBounds.width / 2 - w / 2, pageBounds.height / 2 - h / 2, w, h);
		else
			return new Rectangle(margin.getLeft() + (margin.getRight() - margin.getLeft()) / 2
					- w / 2, margin.getTop() + (margin.getBottom() - margin.getTop()) / 2
					- h / 2, w, h);
	}
	
	public static void disableDoubleBuffering(Component c) {
		// RepaintManager settings apply to every component sharing that manager, not only c.
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}
	
	public static void enableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	}
}
