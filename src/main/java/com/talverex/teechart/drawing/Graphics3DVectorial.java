/*
 * Base for chart renderers that write vector output as text lines to an OutputStream instead of
 * painting pixels. Text is measured through a stored Graphics2D, and images become inline PNG data
 * URIs. Raster conversions are handed to a new AWT renderer. Subclasses build the text and pass
 * each line to addToStream.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.IBaseChart;

import java.awt.Dimension;
import java.io.OutputStream;

public abstract class Graphics3DVectorial extends Graphics3D {
	
	private OutputStream stream;
	private java.awt.Graphics2D graphics2D;
	public Graphics3DVectorial(IBaseChart chart) {
		super(chart);
	}
	
	/**
	 * Buffering is off because output goes straight to the stream. The parent control's Graphics,
	 * if there is a parent, is kept for measuring text.
	 */
	public Graphics3DVectorial(OutputStream stream, IBaseChart chart) {
		this(chart);
		this.stream=stream;
		setUseBuffer(false);
		if (chart.getParent() != null)
			setGraphics(chart.getParent().getControl().getGraphics());
	}
	
	@Override
	public Object getGraphics() {
		
		// Without a stored Graphics2D, each call falls back to the parent control's Graphics.
		if (graphics2D==null) 
			return (java.awt.Graphics2D)chart.getParent().getControl().getGraphics();
		else return graphics2D;
	}

	@Override
	public void setGraphics(Object g) {
		if (g instanceof java.awt.Graphics2D)
			graphics2D=(java.awt.Graphics2D)g;
	}
	
	@Override
	public Dimension measureString(ChartFont font, java.lang.String s) {
		
		 java.awt.Font javaFont=font.getDrawingFont();
		 // Needs graphics2D to be set, since the font render context comes from it.
		 graphics2D.setFont(javaFont);	
		 
		 java.awt.geom.Rectangle2D r = javaFont.getStringBounds(s, graphics2D.getFontRenderContext());
		 // Truncates each bound and adds one, so a width of 10.7 becomes 11.
		 return new Dimension(1+(int)r.getWidth(),1+(int)r.getHeight()); 		 
	}
	
	/** Fills the rectangle (x0, y0)-(x1, y1) with a gradient from startColor to endColor. */
	public abstract void gradientFill(int x0, int y0, int x1, int y1, Color startColor, Color endColor,
			GradientDirection direction);

	/**
	 * Each call writes one newline-terminated line in the platform default charset. Write errors
	 * are ignored.
	 */
	protected void addToStream(java.lang.String s) {
		s=s+"\n";
		try {
			stream.write(s.getBytes());
		}
		catch (java.io.IOException e) {}
	}

	/**
	 * The image as a data: URI of a PNG, the form in which SVG and VML take an image inline.
	 */
	protected java.lang.String pngData(java.awt.Image image) {
		// ImageIcon waits until a toolkit image is loaded, so its size is known.
		java.awt.Image loaded = (image instanceof java.awt.image.BufferedImage) ? image
				: new javax.swing.ImageIcon(image).getImage();
		// Each side is at least 1, so an image that reports -1 or 0 still yields a valid
		// BufferedImage.
		java.awt.image.BufferedImage png = new java.awt.image.BufferedImage(Math.max(1, loaded.getWidth(null)),
				Math.max(1, loaded.getHeight(null)), java.awt.image.BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics g = png.getGraphics();
		g.drawImage(loaded, 0, 0, null);
		g.dispose();
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		try {
			javax.imageio.ImageIO.write(png, "png", bytes);
		}
		catch (java.io.IOException e) {}
		return "data:image/png;base64,"+java.util.Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	@Override
	public java.awt.image.BufferedImage bufferedFrom(java.awt.Image image, Color transparent) {
		// Raster work does not depend on the vector output, so it is handed to the AWT renderer.
		return new Graphics3DAWT().bufferedFrom(image, transparent);		
	}

	@Override
	public Object getImagePixels(java.awt.Image image) {
		return new Graphics3DAWT().getImagePixels(image);
	}

}
