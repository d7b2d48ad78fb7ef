/*
 * Groups static members that callers reach through the class name alone.
 */
package com.talverex.teechart.misc;

import com.talverex.teechart.Rectangle;
import com.talverex.teechart.drawing.IGraphics3D;

public class ERMode {
	/**
	 * Private, so no instance of this class can be created.
	 */
	private ERMode() {
		
	}
	
	public static void ERPublish(IGraphics3D graphic, com.talverex.teechart.Rectangle r) {
	
	}
	
	public static String ERDescription() {
		return "";
	}
}
