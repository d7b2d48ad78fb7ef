package com.talverex.teechart.styles;

/**
 * Defines the text or value that is displayed inside the Marks Callouts of a Series.
 * <pre class="javaCode">
 * public void initChart() {
 * 			Bar series1 = new Bar(tChart1);
 * 			series1.setColor(Color.YELLOW);
 * 			...
 * 			series1.getMarks().setVisible(true);
 * 			series1.getMarks().setStyle(MarksStyle.VALUE);
 * 			...
 * 	}
 * </pre>
 */
public final class MarksStyle extends com.talverex.teechart.misc.Enum {
	
	/** Displays the Mark Y value. */
	public static final MarksStyle VALUE = new MarksStyle(0);
	
	/**
	 * Displays the Mark text value and its percentage. 
	 */
	public static final MarksStyle PERCENT = new MarksStyle(1);
	
	/**
	 * Displays the Mark text value. 
	 */
	public static final MarksStyle LABEL = new MarksStyle(2);
	
	/**
	 * Displays the Mark text value and its percentage of this point to the sum of all points. 
	 */
	public static final MarksStyle LABELPERCENT = new MarksStyle(3);
	
    /**
     * Displays the Mark text value and its Y value. 
	 */
	public static final MarksStyle LABELVALUE = new MarksStyle(4);
	
	/**
	 * Displays the text value assigned as the Series Legend. 
	 */
	public static final MarksStyle LEGEND = new MarksStyle(5);
	
	/**
	 * Displays the percentage of this point (Y) to the sum of all points. 
	 */
	public static final MarksStyle PERCENTTOTAL = new MarksStyle(6);
	
	/**
	 * Displays the Mark Text and percentage of this point (Y) to the sum of all points. 
	 */
	public static final MarksStyle LABELPERCENTTOTAL = new MarksStyle(7);
	
	/**
	 * Displays the Mark text value and its X value. 
	 */
	public static final MarksStyle XVALUE = new MarksStyle(8);
	
	/**
	 * Displays the X and Y values.
	 */
	public static final MarksStyle XY = new MarksStyle(9);

	/**
	 * Private, so the constants below are the only instances.
	 */
	private MarksStyle(int v) {
	      super(v);
	}
	
	/**
	 * Maps stored integers back to styles. Any value outside 0..8, negatives included, becomes XY.
	 */
	public static MarksStyle fromInt(int i) {
		switch(i) {
		case 0: return VALUE;
		case 1: return PERCENT;
		case 2: return LABEL;
		case 3: return LABELPERCENT;
		case 4: return LABELVALUE;
		case 5: return LEGEND;
		case 6: return PERCENTTOTAL;
		case 7: return LABELPERCENTTOTAL;
		case 8: return XVALUE;
		default: return XY;
		}
	}
}
