/*
 * Describes an area fill: a solid colour, a hatch pattern tinted with the foreground colour, an
 * image, or a gradient created on first use. Setters either go through the TeeBase property
 * helpers or call invalidate(), which first reports the brush to the owning chart through
 * doChangedBrush. Hatch and image fills become TexturePaint objects built from images converted by
 * the chart's Graphics3D. Both images are transient and travel through custom serialization after
 * the default fields.
 */
package com.talverex.teechart.drawing;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ImageMode;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.misc.ImageUtils;

import java.awt.Component;
import java.awt.Image;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

public class ChartBrush extends TeeBase {
	private Color foregroundColor;
	protected boolean visible;
	protected Color color;
	protected transient Color defaultColor;
	private transient Image image;
	private HatchStyle style;
	private boolean solid;
	private boolean wrapTile;
	private ImageMode imageMode;
	private Gradient gradient;
	private boolean imageTransparent;
	protected transient int internalTransparency;
	protected transient boolean defaultVisible;
	private transient Image hatchImage;

	public ChartBrush(IBaseChart chart) {
		this(chart,Color.WHITE,true);
	}

	public ChartBrush(IBaseChart chart,boolean defaultVisible) {
		this(chart,Color.WHITE,defaultVisible);
	}

	public ChartBrush(IBaseChart chart,Color defaultColor) {
		this(chart,defaultColor,true);
	}

	/**
	 * Field defaults are set first, then the given colour and visibility replace white and true
	 * and are remembered as the defaults.
	 */
	public ChartBrush(IBaseChart chart,Color defaultColor, boolean defaultVisible) {
		super(chart);

		foregroundColor=Color.SILVER;
		visible=true;
		color=Color.WHITE;
		style=HatchStyle.BACKWARDDIAGONAL;
		solid=true;
		wrapTile=true;
		imageMode=ImageMode.STRETCH;
		internalTransparency=0;

		this.defaultColor=defaultColor;
		color=this.defaultColor;

		this.visible=defaultVisible;
		this.defaultVisible=this.visible;
	}

	/**
	 * setStyle runs after setSolid and clears solid again whenever the style actually changes, so
	 * solid is not guaranteed after a reset.
	 */
	public void reset() {
		setColor(Color.WHITE);
		setSolid(true);
		setTransparency(0);
		setForegroundColor(Color.SILVER);
		setStyle(HatchStyle.BACKWARDDIAGONAL);
	}

	private BufferedImage toBufferedImage(Image image) {
		return chart.getGraphics3D().bufferedFrom (image,getForegroundColor());
	}
	
	/**
	 * Rebuilds the hatch image on every call from the style's image, converted with the foreground
	 * colour, and tiles it at its own size from the origin.
	 */
	public TexturePaint getHatchTexture() {
		hatchImage=toBufferedImage(style.getImage((Component)getChart().getParent()));
		Rectangle r=new Rectangle(0,0,hatchImage.getWidth(null),hatchImage.getHeight(null));
		return new TexturePaint((BufferedImage)hatchImage,r);
	}

	public TexturePaint getTexture(Rectangle r) {
		// In STRETCH mode the texture is anchored to the caller's rectangle; in any other mode it
		// uses the image's own size at the origin, so the image tiles unscaled.
		if (imageMode!=ImageMode.STRETCH) {
			r=getImageRect();
		}
		return new TexturePaint(toBufferedImage(image),r);
	}
	
	/**
	 * Copies fill settings but not transparency or default colour; the chart is taken from the
	 * source only when this brush has none.
	 */
	public void assign(ChartBrush source) {
		foregroundColor=source.foregroundColor;
		color=source.color;
		visible=source.visible;
		style=source.style;
		image=source.image;
		imageTransparent=source.imageTransparent;
		solid=source.solid;
		wrapTile=source.wrapTile;
		imageMode=source.imageMode;
	    if (chart==null) chart=source.chart;

	    if (source.gradient!=null) {
	    	// The source's gradient is copied into this brush's own gradient, which is created if
	    	// needed, rather than shared.
	    	getGradient().assign(source.gradient);
	    } else {
	    	gradient=null;
	    }

	    notifyChanged();
	}

	private void notifyChanged () {
		if (chart!=null) {
			chart.doChangedBrush(this);
		}
	}

	public void setDefaultColor(Color value) {
		defaultColor=value;
		color=defaultColor;
	}

	public void setChart(IBaseChart value) {
		super.setChart(value);
		if (gradient!=null) gradient.setChart(this.chart);
	}

	public int getTransparency() {
		return Color.transparencyOf(color);
	}

	/**
	 * Value is a percentage, 0 opaque to 100 clear, baked into the colour's alpha and passed to
	 * any existing gradient. internalTransparency only skips repeated calls, while getTransparency
	 * reads the alpha back. EMPTY is not replaced, so it keeps its identity.
	 */
	public void setTransparency(int value) {
		if (internalTransparency!=value) {
			internalTransparency=value;
			if (color!=Color.EMPTY) {
				setColor(color.transparentColor(value));
			}
			if (gradient!=null) {
				gradient.setTransparency(value);
			}
		}
	}

	public boolean getSolid() {
		return solid;
	}

	public void setSolid(boolean value) {
		solid=this.setBooleanProperty(solid,value);
	}

	 public boolean getImageTransparent() {
		 return this.imageTransparent;
	 }

	 public void setImageTransparent(boolean value) {
		 this.imageTransparent=this.setBooleanProperty(this.imageTransparent,value);
	 }

	 public boolean getGradientVisible() {
		 return gradient!=null && gradient.visible;
	 }

	 /**
	  * Created on first read, so just asking for the gradient allocates one; getGradientVisible
	  * avoids that.
	  */
	 public Gradient getGradient() {
		if (gradient==null) {
			gradient=new Gradient(chart);
		}

		return gradient;
	 }

     public void setGradient(Gradient value) {
    	 if (value==null) {
	    	 gradient = null;
		 } else {
	    	 getGradient().assign(value);
		 }
     }

	 public void invalidate() {
		notifyChanged();

		super.invalidate();
	 }

	 public ImageMode getImageMode() {
		 return imageMode;
	 }

	 public void setImageMode(ImageMode value) {
		if (imageMode!=value) {
			imageMode=value;
			invalidate();
		}
	}

	public Rectangle getImageRect() {
		if (image!=null)
			return new Rectangle(0,0,image.getWidth(null),image.getHeight(null));
		else return null;
	}

	public boolean getWrapTile() {
		return wrapTile;
	}

	public void setWrapTile(boolean value) {
		if (wrapTile!=value) {
			wrapTile=value;
			invalidate();
		}
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color value) {
		foregroundColor=this.setColorProperty(foregroundColor,value);
	}

	protected void applyDark(Color value, int amount) {
	    color=value;
	    applyDark(amount);
	}

	public void applyDark(int amount) {
		color=color.applyDark(amount);
	    notifyChanged();
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color value) {
		color=this.setColorProperty(color,value);
	}

	public void setColor(java.awt.Color value) {
		setColor(new Color(value));
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean value) {
		visible=setBooleanProperty(visible,value);
	}

	public HatchStyle getStyle() {
		return style;
	}

	public void setStyle(HatchStyle value) {
		if (style!=value) {
			style=value;
			// Choosing a hatch moves the fill away from solid and drops the cached hatch image.
			solid=false;
			hatchImage=null;
			invalidate();
		}
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image value) {
		image=value;
		// An image makes the fill non-solid; clearing it returns to solid colour.
		solid=(image==null);
		invalidate();
	}

	public void loadImage(String filename) {
		clearImage();
		setImage(ImageUtils.getImage(filename, (Component)getChart().getParent()));
	}

	public void loadImage(URL url) {
		clearImage();
		setImage(ImageUtils.getImage(url,(Component)getChart().getParent()));
	}

	public void clearImage() {
		setImage(null);
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();

		// Images go out image first, then hatch image, using the chart's Graphics3D when a chart
		// is set; readObject reads them back in the same order.
		IGraphics3D g=(chart==null)?null:chart.getGraphics3D();
		ImageUtils.writeImage(oos,image,g);
		ImageUtils.writeImage(oos,hatchImage,g);
	}

	private void readObject(ObjectInputStream ois) throws IOException,ClassNotFoundException {
		ois.defaultReadObject();
		Image o=ImageUtils.readImage(ois);
		if (o!=null) image=o;
		o=ImageUtils.readImage(ois);
		if (o!=null) hatchImage=o;
	}
}
