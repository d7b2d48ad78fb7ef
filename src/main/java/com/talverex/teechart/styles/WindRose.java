/*
 * A polar series whose circle labels are compass points, with circle labels shown and the rotation
 * set to 90 degrees.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

public class WindRose extends Custom2DPolar 
{
	public WindRose() {
		this((IBaseChart)null);
	}
	
	public WindRose(IBaseChart c) {
		super(c); 
		setCircleLabels(true);
		setRotationAngle(90);
	}

	protected String getCircleLabel(double angle,int  labelIndex) {
		  // The angle is rounded and matched only at multiples of 15 degrees from 0 to 345; any
		  // other value gives an empty label. For example, 44.6 gives NW, and 50 gives no label.
		  switch (MathUtils.round(angle)){
		    case   0: return "N";
		    case   15: return "NNNW";
		    case   30: return "NNW";
		    case   45: return "NW";
		    case   60: return "NWW";
		    case   75: return "NWWW";
		    case   90: return "W";
		    case  105: return "SWWW";
		    case  120: return "SWW";
		    case  135: return "SW";
		    case  150: return "SSW";
		    case  165: return "SSSW";
		    case 180: return "S";
		    case 195: return "SSSE";
		    case 210: return "SSE";
		    case 225: return "SE";
		    case 240: return "SEE";
		    case 255: return "SEEE";
		    case 270: return "E";
		    case 285: return "NEEE";
		    case 300: return "NEE";
		    case 315: return "NE";
		    case 330: return "NNE";
		    case 345: return "NNNE";
		  }
		  return "";   
	}
      
    public void prepareForGallery(boolean isEnabled) {
       super.prepareForGallery(isEnabled);
       // In the gallery, labels appear every 45 degrees, which shows only the eight main points.
       setAngleIncrement(45.0);
    }
  
    public String getDescription() {
		return Language.getString("GalleryWindRose");
    }
}
