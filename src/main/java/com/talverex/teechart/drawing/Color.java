/*
 * Extends java.awt.Color with two flags that mark special values, empty and none. The EMPTY and
 * TRANSPARENT constants carry those flags, and callers detect them by identity, because the
 * inherited equals compares only the packed ARGB value. Named colour constants come in lower-case
 * and upper-case pairs that refer to the same instance. The static factories and the transparency,
 * darken and brighten helpers all return new instances with both flags cleared.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.misc.MathUtils;

import java.util.Random;

public final class Color extends java.awt.Color  {
	private static final long serialVersionUID = 618526816881161077L;
	
	private boolean empty;
	private boolean none;
	
	public static final Color EMPTY = new Color(true,false);

	public static final Color transparent = new Color(false,true);
	public static final Color TRANSPARENT = transparent;
	public static final Color black = new Color(java.awt.Color.black);
	public static final Color BLACK = black;
	public static final Color darkGray = new Color(169, 169, 169);
	public static final Color DARK_GRAY = darkGray;
	public static final Color yellow = new Color(java.awt.Color.yellow);
	public static final Color YELLOW = yellow;
	public static final Color red = new Color(java.awt.Color.red);
	public static final Color RED = red;
	public static final Color green = new Color(java.awt.Color.green);
	public static final Color GREEN = green;
	public static final Color blue = new Color(java.awt.Color.blue);
	public static final Color BLUE = blue;
	public static final Color silver = new Color(192, 192, 192);
	public static final Color SILVER = silver;
	public static final Color gray = new Color(java.awt.Color.gray);
	public static final Color GRAY = gray;
	public static final Color white = new Color(java.awt.Color.white);
	public static final Color WHITE = white; 
	public static final Color whiteSmoke = new Color(245, 245, 245);
	public static final Color WHITE_SMOKE = whiteSmoke;
	public static final Color navy = new Color(0, 0, 128);
	public static final Color NAVY = navy;
	public static final Color gold = new Color(255, 215, 0);
	public static final Color GOLD = gold;
	public static final Color lightYellow = new Color(255, 255, 224);
	public static final Color LIGHT_YELLOW = lightYellow;
	public static final Color fuchsia = new Color(255, 0, 255);
	public static final Color FUCHSIA = fuchsia;
	public static final Color teal = new Color(0, 128, 128);
	public static final Color TEAL = teal;
	public static final Color maroon = new Color(128,0,0);
	public static final Color MAROON = maroon;
	public static final Color lime = new Color(0,255,0);
	public static final Color LIME= lime;
	public static final Color olive = new Color(128,128,0);
	public static final Color OLIVE = olive;
	public static final Color purple = new Color(128,0,128);
	public static final Color PURPLE = purple;
	public static final Color aqua = new Color(0, 255, 255);
	public static final Color AQUA = aqua;
	public static final Color greenYellow = new Color(173, 255, 47);
	public static final Color GREEN_YELLOW = greenYellow;
	public static final Color skyBlue = new Color(135, 206, 235);
	public static final Color SKY_BLUE = skyBlue;
	public static final Color bisque = new Color(255, 228, 196);
	public static final Color BISQUE = bisque;
	public static final Color indigo = new Color(75, 0, 130);
	public static final Color INDIGO = indigo;
	public static final Color pink = new Color (java.awt.Color.pink);
	public static final Color PINK = pink;
	public static final Color orange = new Color (java.awt.Color.orange);
	public static final Color ORANGE = orange;
	public static final Color magenta = new Color (java.awt.Color.magenta);
	public static final Color MAGENTA = magenta;
	public static final Color cyan = new Color (java.awt.Color.cyan);
	public static final Color CYAN = cyan;
	
	private Color(boolean empty, boolean none) {
		super(0,0,0,0);
		
		this.empty=empty;
		this.none=none;
	}

	/** A read special colour is the shared constant again, so identity compares still hold. */
	private Object readResolve() {
		return empty ? EMPTY : none ? TRANSPARENT : this;
	}
	
	public Color() {
		super(0);
	}

	public Color(int red, int green, int blue, int alpha) {
		super(red, green, blue, alpha);
	}

	public Color(int red, int green, int blue) {		
		super(red, green, blue, 255);
	}

	/**
	 * java.awt.Color(int) ignores the top byte, so the result is always opaque; fromArgb(int)
	 * inherits this, and the no-argument constructor gives opaque black.
	 */
	public Color(int rgb) {
		super(rgb);
	}

	/**
	 * Only the packed value is passed to the int constructor, so a translucent AWT colour becomes
	 * opaque.
	 */
	public Color(java.awt.Color color) {
		super(color.getRGB());
	}

	public java.awt.Color toAWT() {
		// Unlike the int constructor, this keeps the alpha byte and returns a plain AWT colour
		// without the flags.
		return new java.awt.Color (getRGB(), true);
	}
		
	public boolean isEmpty() {
		return empty;
	}
	
	public boolean getEmpty() {
		return empty;
	}

	/**
	 * The flags are mutable, so setting them on a shared constant changes it for every user.
	 */
	public void setEmpty(boolean empty) {
		this.empty = empty;
	}
	
	public boolean isNull() {
		return none;
	}

	public boolean getNone() {
		return none;
	}
	
	public void setNone(boolean none) {
		this.none = none;
	}

	public static Color fromArgb(int rgb) {
		return new Color (rgb);
	}

	public static Color fromArgb(int alpha, Color color) {
		return new Color (color.getRed(),color.getGreen(),color.getBlue(),alpha);
	}

	public static Color fromArgb(int alpha, int red, int green, int blue) {
		return new Color (red,green,blue,alpha);
	}
	
	public static Color fromCode(String code) {
		// Color.decode reads the code as an opaque 24-bit number, so alpha is always 255; for
		// example "#FF8000" gives (255,128,0,255).
		return new Color(Color.decode(code).getRed(),Color.decode(code).getGreen(),Color.decode(code).getBlue(),Color.decode(code).getAlpha());
	}

	public static Color fromArgb(int red, int green, int blue) {
		return new Color (red,green,blue);
	}

	public static Color random() {
		// nextFloat is below 1, so each channel falls in 0..254.
		Random rand = new Random();
		return new Color ((int)(rand.nextFloat()*255),(int)(rand.nextFloat()*255),(int)(rand.nextFloat()*255));
	}
	
	public Color transparentColor(int value) {
		   // value is a percentage 0..100 mapped to alpha (100-value)*2.55 and rounded: 0 gives
		   // 255, 40 gives 153, 100 gives 0. Values outside that range give an alpha the AWT
		   // constructor rejects.
		   return new Color(getRed(),getGreen(),getBlue(),MathUtils.round((100-value)*2.55));
	}

	public static int transparencyOf(Color color) {
		int alpha=color.getAlpha();
		
		// Inverse of transparentColor: alpha 153 gives (int)(0.39216*102) = 40, and the two end
		// points are returned exactly.
		if (alpha==255) return 0;
		else if (alpha==0) return 100;
		else return (int)(0.39216*(255-alpha));
	}
		
	public Color applyDark (int amount) {
		int red, green, blue;
		
		// Each channel loses amount but stops at 0: (100,50,20) darkened by 30 becomes (70,20,0),
		// and alpha is kept.
		red=(getRed()>amount)?getRed()-amount:0;
		green=(getGreen()>amount)?getGreen()-amount:0;
		blue=(getBlue()>amount)?getBlue()-amount:0;
		
		return new Color(red,green,blue,getAlpha());
	}

	public Color applyBright (int amount) {
		int red, green, blue;
		
		// Each channel gains amount but stops at 255: (250,10,0) brightened by 10 becomes
		// (255,20,10), and alpha is kept.
		red=(getRed()+amount<256)?getRed()+amount:255;
		green=(getGreen()+amount<256)?getGreen()+amount:255;
		blue=(getBlue()+amount<256)?getBlue()+amount:255;
		
		return new Color(red,green,blue,getAlpha());
	}
}
