/*
 * Draws a chart series made of filled or outlined 2D shapes, one shape per series value. Each
 * Polygon keeps its own PolygonSeries of x/y points. Its index field ties it to a value slot of
 * the owner Map, so its Z, label and color are read from the Map at that index. PolygonList and
 * the delete and swap methods keep that index equal to the shape's list position. Axis extents
 * come from the union of all shapes' points. In 3D view the shapes are sorted by Z through a
 * shared temporary array before drawing; otherwise drawing is left to the base series, and
 * drawValue paints one shape by its index.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.Comparator;
import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.Rectangle;
import com.talverex.teechart.Swapper;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.axis.AxisLabelStyle;
import com.talverex.teechart.drawing.ChartBrush;
import com.talverex.teechart.drawing.ChartPen;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.Gradient;
import com.talverex.teechart.drawing.Graphics3D;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

/**
 * Map series is used to draw a combination of colored 2D Shapes.
 * <p>The Map series is made of 3 elements:
 * <ul>
 * <li>Values (or its Z and XY numeric sources): Each value or Z value will display a color from the palette.</li>
 * <li>Labels: The label will display the name of the associated shape.</li>
 * <li>Palette: A list of colors that will be used for filling the Shapes. Usually linked to the series values (or its Z values).</li>
 * </ul>
 */
public class Map extends Custom3DPalette {
	/**
	 * Index order matches the series value order; each polygon's index field must equal its
	 * position, because Z, label and color lookups use it.
	 */
	private PolygonList polygons=new PolygonList(this);
	/**
	 * Filled only during drawSorted and cleared in its finally block; CompareOrder and SwapPolygon
	 * read and write it, so they work only inside that call.
	 */
	private Polygon[] sortedPolygons;
	/**
	 * Created on the first addShape; it supplies the sample offsets and the random Z of each new
	 * shape.
	 */
	private transient Random random;
	/**
	 * Together with chartRect, copied from the chart by clicked just before isVisible reads them;
	 * any other caller of isVisible sees whatever values were last copied.
	 */
	private transient boolean clipPoints;
	private transient Rectangle chartRect;

	/** Creates a new instance of Map with the specified IBaseChart. */
	public Map(IBaseChart parent) {
		super(parent);
		calcVisiblePoints = false;
		yMandatory = false;
		// Z values are the mandatory list, because each shape's depth order and color come from
		// its Z rather than from Y.
		mandatory = getZValues();
	}
	
	public Map() {
		this((IBaseChart) null);
	}

	/**
	 * Deletes all points from the Map series. 
	 */
	public void clear() {
		super.clear();

		if (polygons!=null)
			polygons.clear();
	}
	
	public double getMaxXValue() {
		// An empty map reports 0 for each extent instead of reading polygon 0.
		if (polygons.size() == 0)
			return 0;
		else {
			// Folds each shape's own point extent into one value, e.g. shapes spanning x 1..6 and
			// x 4..8 give 8 here and 1 in getMinXValue.
			double result = polygons.getPolygon(0).getPoints().getMaxXValue();

			for (int t = 1; t < polygons.size(); t++)
				result = Math.max(result, polygons.getPolygon(t).getPoints().getMaxXValue());

			return result;
		}
	}
	
	public double getMaxYValue() {
		if (polygons.size() == 0)
			return 0;
		else {
			double result = polygons.getPolygon(0).getPoints().getMaxYValue();

			for (int t = 1; t < polygons.size(); t++)
				result = Math.max(result, polygons.getPolygon(t).getPoints().getMaxYValue());

			return result;
		}
	}
	
	public double getMinXValue() {
		if (polygons.size() == 0)
			return 0;
		else {
			double result = polygons.getPolygon(0).getPoints().getMinXValue();

			for (int t = 1; t < polygons.size(); t++)
				result = Math.min(result, polygons.getPolygon(t).getPoints().getMinXValue());

			return result;
		}
	}
	
	public double getMinYValue() {
		if (polygons.size() == 0)
			return 0;
		else {
			double result = polygons.getPolygon(0).getPoints().getMinYValue();

			for (int t = 1; t < polygons.size(); t++)
				result = Math.min(result, polygons.getPolygon(t).getPoints().getMinYValue());

			return result;
		}
	}
	
	/**
	 * Removes the specified point from a Map series. Deletes a 
	 * Shape as well. 
	 */
	public void delete(int idx) {
		super.delete(idx);
		if (polygons!=null) {
			// Removes the shape that owned the deleted value, then renumbers the shapes that
			// shifted left, e.g. deleting 1 of 4 shapes gives the old shapes 2 and 3 the indexes 1
			// and 2.
			polygons.remove(idx);
			for (int t=idx; t<polygons.size(); t++)
				polygons.getPolygon(t).index=t;
		}
	}

	/**
	 * Removes a range of points from the Map series. Deletes the
	 * Shapes of that range as well. 
	 */
	public void delete(int start, int end, boolean repaint) {
		super.delete(start, end, repaint);
		if (polygons!=null) {
			// removeRange treats end as an inclusive index, so start 2 and end 4 remove three
			// shapes; renumbering from start restores index equal to position.
			polygons.removeRange(start, end);
			for (int t=start; t<polygons.size(); t++)
				polygons.getPolygon(t).index=t;
		}
	}

	public int clicked(int x, int y) {
		int result = -1;

		if (getChart() != null) {
			// Cached for isVisible, which reads these fields instead of asking the chart.
			clipPoints = getChart().getAspect().getClipPoints();
			chartRect = getChart().getChartRect();
	
			// Scans from the highest index down and returns the first hit, so where shapes overlap
			// the larger index wins; -1 means no chart or no shape contains the point.
			for (int t=polygons.size()-1; t>=0; t--) {
				Polygon poly = polygons.getPolygon(t);

				if (isVisible(poly.getPoints())) {
					// The mouse position is mapped back at this shape's own depth, so in 3D view
					// each shape is hit-tested in its own plane.
					Point p = getChart().getGraphics3D().calculate2DPosition(x, y, calcZPos(t));

					if (Graphics3D.pointInPolygon(p, poly.getPolygonPoints())) 
					return t;
				}
			}
		}

		return result;
	}

	private boolean isVisible(PolygonSeries polygon) {
		// With clipping off every shape counts as visible.
		boolean result = true;

		if (clipPoints) {
			Axis horizontal = getHorizAxis();
			int x1 = horizontal.calcPosValue(polygon.getXValues().getMinimum());

			// the horizontal position does not change the result
			if (x1 < chartRect.getLeft() || x1 > chartRect.getRight()) {
				x1 = horizontal.calcPosValue(polygon.getXValues().getMaximum());
			}

			Axis vertical = getVertAxis();
			// Only the vertical extent decides: the shape is rejected only when both its top (max
			// Y) and bottom (min Y) screen positions lie outside the chart rectangle's
			// top-to-bottom band.
			x1 = vertical.calcPosValue(polygon.getYValues().getMaximum());

			if ((x1 < chartRect.getTop()) || (x1 > chartRect.getBottom())) {
				x1 = vertical.calcPosValue(polygon.getYValues().getMinimum());

				if ( ((x1 < chartRect.getTop()) || (x1 > chartRect.getBottom())) && 
						!( (x1 > chartRect.getBottom()) && (x1 < chartRect.getTop())) ) {
					result = false;
				}
			}
		}
		return result;
	}
	
	public void setShapes(PolygonList shapes) {
		// Replaces the contents with the other list's items; the polygons' index fields are left
		// as they were.
		this.polygons.assign(shapes);
	}

	protected void swapValueIndex(int a, int b) {
		// After the base swaps the values at a and b, the shapes swap positions and exchange index
		// fields, so after swapping 0 and 2 the shape now at position 0 has index 0 and still
		// matches its value.
		super.swapValueIndex(a, b);

		Polygon polyA = polygons.getPolygon(a);
		Polygon polyB = polygons.getPolygon(b);

		int oldIndex = polyA.index;
		polyA.index = polyB.index;
		polyB.index = oldIndex;
		this.polygons.set(a, polyB);
		this.polygons.set(b, polyA);
	}
	
	/**
	 * Returns a Polygon instance defining a "shape" of a Map series by its index.
	 */
	public Polygon getPolygon(int i) {
		return polygons.getPolygon(i);
	}
	
	/**
	 * Returns the list of Polygon instances defining "shapes" of a Map series.
	 */
	public PolygonList getShapes() {
		return polygons;
	}
	
	/**
	 * Adds a Polygon to a map. Note: the Polygon is defined by consecutive coordinates
	 * of (x, y) pairs that are stored into two int arrays (one for x, another for y).<br>
	 * The last parameter defines a name of the Polygon (may be not unique).
	 */
	public void addShape(int[] xValues, int[] yValues, String name) {
		int startX = 0, startY = 0;
		if (random==null)
			random = new Random();

		// Checked before the new Polygon adds its value: with 12 values no offset is used, while
		// with 13 the next shape moves by a random 0 to getNumSampleValues()-1 on each axis.
		if (getCount() > getNumSampleValues()) {
			startX = random.nextInt(getNumSampleValues());
			startY = random.nextInt(getNumSampleValues());
		}

		// Building the Polygon with this list adds a (0,0) value to the Map, giving the shape a
		// value slot before polygons.add stamps the matching index.
		Polygon poly = new Polygon(polygons,getChart());

		for (int x=0; x<xValues.length; x++)
			poly.add(startX+xValues[x],startY+yValues[x]);

		int idx = polygons.add(poly);
		// An empty name falls back to the index as text, e.g. the fifth shape is labelled "4".
		if (name.equals(""))
			polygons.getPolygon(idx).setText(Integer.toString(idx));
		else
			polygons.getPolygon(idx).setText(name);
		// Z is random from 0 to 0.999 in steps of 0.001 and sets the shape's place in drawSorted's
		// depth order.
		polygons.getPolygon(idx).setZ(random.nextInt(1000)/1000.0);
	}
	
	protected int numSampleValues() {
		// Matches the twelve sample shapes A to L in addSampleValues, whose switch cycles on this
		// count.
		return 12;
	}

	public void calcHorizMargins(Margins margins) {
		super.calcHorizMargins(margins);

		// Widens both sides by the pen width to leave room for an outline on the outermost points,
		// e.g. a 2-pixel pen adds 2 to min and 2 to max.
		if (getPen().getVisible()) {
			int w = getPen().getWidth();
			margins.min+=w;
			margins.max+=w;
		}
	}

	public void calcVerticalMargins(Margins margins) {
		super.calcVerticalMargins(margins);

		// One extra pixel on the max side is always reserved, before any pen width is added.
		margins.max++;

		if (getPen().getVisible()) {
			int h = getPen().getWidth();
			margins.min += h;
			margins.max += h;
		}
	}

	public void createSubGallery(Gallery gallery) {
		super.createSubGallery(gallery);
		gallery.createSubChart(Language.getString("Colors"));
	}

	public void setSubGallery(int index) {
		// Index 2 turns on a separate color per shape; other indexes go to the base gallery.
		if (index == 2)
			setColorEach(true);
		else
			super.setSubGallery(index);
	}

	public void prepareForGallery(boolean asBar) {
		super.prepareForGallery(asBar);

		// Gallery previews other than the bar style show every shape in silver; the loop expects
		// one polygon per counted value.
		if (!asBar) 
			for (int t = 0; t < getCount(); t++)
				polygons.getPolygon(t).setColor(Color.SILVER);
	}

	public void galleryChanged3D(boolean is3D) {
		// Leaving 3D in the gallery turns the chart's 3D view off instead of delegating to the
		// base.
		if (is3D)
			super.galleryChanged3D(is3D);
		else
			getChart().getAspect().setView3D(false);
	}

	protected void draw() {
		// In 3D the shapes need depth ordering, so they go through drawSorted; in 2D the base draw
		// is used.
		if (getChart().getAspect().getView3D()) {
			drawSorted();
		} else
			super.draw();
	}

	public void drawValue(int index) {
		// Indexes with no shape are skipped silently.
		if (polygons.size() > index)
			polygons.getPolygon(index).draw(getChart().getGraphics3D(), index);
	}
	
	public void dispose() {
		// Undoes the VALUE label style that addSampleValues puts on the vertical axis.
		if (!(getVertAxis().getLabels().getStyle() == AxisLabelStyle.AUTO))
			getVertAxis().getLabels().setStyle(AxisLabelStyle.AUTO);

		super.dispose();
	}

	protected void drawMark(int valueIndex, String s, SeriesMarksPosition pos) {
		// centre the mark over the bounds of its shape
		if (polygons.size() > valueIndex) {
			// E.g. bounds left 10, right 50 and a mark 20 wide give leftTop.x = 30 - 10 = 20.
			Rectangle bounds = polygons.getPolygon(valueIndex).getBounds();
			pos.leftTop.x = (bounds.getRight() + bounds.getLeft()) / 2 - (pos.width / 2);
			pos.leftTop.y = (bounds.getTop() + bounds.getBottom()) / 2 - (pos.height / 2);
		}
		super.drawMark(valueIndex, s, pos);
	}
	
	/**
	 * Orders positions of sortedPolygons by ascending Z; Utils.sort works on positions only,
	 * through this comparator and SwapPolygon.
	 */
	protected class CompareOrder implements Comparator
	{
		public final int compare(int index1, int index2) {
			double zA = sortedPolygons[index1].getZ();
			double zB = sortedPolygons[index2].getZ();

			if (zA > zB)
				return 1;
			else if (zA < zB)
				return -1;
			else
				return 0;
		}
	}

	/**
	 * Moves entries of sortedPolygons only; the shapes' index fields and the polygons list stay
	 * untouched, so value lookups keep working during the sort.
	 */
	protected class SwapPolygon implements Swapper {
		public final void swap(int index1, int index2) {
			Polygon tmpPolygon;

			tmpPolygon = sortedPolygons[index1];
			sortedPolygons[index1] = sortedPolygons[index2];
			sortedPolygons[index2] = tmpPolygon;
		}
	}
	
	private void drawSorted() {
		int oldCount = polygons.size();

		if (oldCount > 0) {
			// A copy of the list order is sorted, leaving polygons and its index mapping
			// unchanged.
			sortedPolygons = new Polygon[oldCount];

			try {
				for (int t=0; t<oldCount; ++t)
					sortedPolygons[t] = polygons.getPolygon(t);

				Utils.sort(0, oldCount-1, new CompareOrder(), new SwapPolygon());

				// Walks from the largest Z to the smallest, so shapes with smaller Z are painted
				// last and end up on top; each draw gets the shape's own index, not its sorted
				// position, so its color and depth stay its own.
				for (int t=oldCount-1;t>=0;--t) {
					sortedPolygons[t].draw(getChart().getGraphics3D(), sortedPolygons[t].index);	

					// Records the fill color just used on the shape's point series.
					if (sortedPolygons[t].getParentBrush())
						sortedPolygons[t].setColor(getValueColor(sortedPolygons[t].index));
					else
						sortedPolygons[t].setColor(sortedPolygons[t].getBrush().getColor());
				}
			} finally {
				// Cleared even if drawing throws, so the comparator never sees an old array.
				sortedPolygons = null;
			}
		}
	}
		
	public String getDescription() {
		return Language.getString("MapSeries");
	}

	protected void addSampleValues(int numValues) {
		// A
        // poly
        	int shapeAXs[]={1,3,4,4,5,5,6,6,4,3,2,1,2,2};
        	int shapeAYs[]={7,5,5,7,8,9,10,11,11,12,12,11,10,8};
 		// B
        // poly
        	int shapeBXs[]={5,7,8,8,7,6,5,4,4};
        	int shapeBYs[]={4,4,5,6,7,7,8,7,5};
        // C
        // poly
        	int shapeCXs[]={9,10,11,11,12,9,8,7,6,6,5,5,6,7,8,8};
        	int shapeCYs[]={5,6,6,7,8,11,11,12,11,10,9,8,7,7,6,5};
        // D
        // poly
        	int shapeDXs[]={12,14,15,14,13,12,11,11};
        	int shapeDYs[]={5,5,6,7,7,8,7,6};
        // E
        // poly
        	int shapeEXs[]={4,6,7,7,6,6,5,4,3,3,2};
        	int shapeEYs[]={11,11,12,13,14,15,16,16,15,14,13};
        // F
        // poly
        	int shapeFXs[]={7,8,9,11,10,8,7,6,5,5,6,6}; 
        	int shapeFYs[]={13,14,14,16,17,17,18,18,17,16,15,14}; 
        // G
        // poly
        	int shapeGXs[]={10,12,12,14,13,11,9,8,7,7,8,9};
        	int shapeGYs[]={10,12,13,15,16,16,14,14,13,12,11,11};
        // H
        // poly
        	int shapeHXs[]={17,19,18,18,17,15,14,13,15,16};
        	int shapeHYs[]={11,13,14,16,17,15,15,14,12,12};
        // I
        // poly
        	int shapeIXs[]={15,16,17,16,15,14,14,13,12,11,10,11,12,13,14};
        	int shapeIYs[]={6,6,7,8,8,9,10,11,12,11,10,9,8,7,7};
        // J
        // poly
        	int shapeJXs[]={15,16,16,17,17,16,15,13,12,12,14,14};
        	int shapeJYs[]={8,8,9,10,11,12,12,14,13,12,10,9};
        // K
        // poly
        	int shapeKXs[]={17,19,20,20,19,17,16,16,17,16};
        	int shapeKYs[]={5,5,6,8,8,10,9,8,7,6};
        // L
        // poly
        	int shapeLXs[]={19,20,21,21,19,17,17};
        	int shapeLYs[]={8,8,9,11,13,11,10};
	
		// Now add some Polygons
		for (int t = 0; t < numValues; t++) {
			// Cycles through the twelve shapes, so 14 requested values give A to L, then A and B
			// again; repeats added once the count exceeds twelve get addShape's random offset.
			switch (t % getNumSampleValues()) {
			// Sample Polygons
			case 0: addShape(shapeAXs,shapeAYs,"A"); break;
			case 1: addShape(shapeBXs,shapeBYs,"B"); break;
			case 2: addShape(shapeCXs,shapeCYs,"C"); break;
			case 3: addShape(shapeDXs,shapeDYs,"D"); break;
			case 4: addShape(shapeEXs,shapeEYs,"E"); break;
			case 5: addShape(shapeFXs,shapeFYs,"F"); break;
			case 6: addShape(shapeGXs,shapeGYs,"G"); break;
			case 7: addShape(shapeHXs,shapeHYs,"H"); break;
			case 8: addShape(shapeIXs,shapeIYs,"I"); break;
			case 9: addShape(shapeJXs,shapeJYs,"J"); break;
			case 10: addShape(shapeKXs,shapeKYs,"K"); break;
			case 11: addShape(shapeLXs,shapeLYs,"L"); break;
			}

			// Switches the vertical axis from AUTO to VALUE labels; dispose switches it back.
			if (getVertAxis().getLabels().getStyle() == AxisLabelStyle.AUTO)
				getVertAxis().getLabels().setStyle(AxisLabelStyle.VALUE);
		}
	}
// Inner class Polygon
	/**
	 * Contains a set of points defining a polygon. Each value in the Map is related to a polygon and a palette. 
	 */
	public final class Polygon extends TeeBase {
		/**
		 * Position of this shape in its PolygonList and of its value slot in the owner Map; getZ,
		 * getText and the color lookups read the Map at this index.
		 */
		private int index;
		private PolygonSeries points;
		private boolean closed;
		private boolean parentPen;
		private boolean parentBrush;
		/**
		 * Screen points from the last getPolygonPoints call; draw refreshes it before painting.
		 */
		private java.awt.Point[] polygonPoints;
		
		/**
		* Index value. Returns the index of a Polygon value.
		*/
		public int getIndex() {
			return index;
		}
		
		/**
		* Index value. Modifies the index of a Polygon value.
		*/
		public void setIndex(int index) {
			this.index = index;
		}

		public Polygon(IBaseChart parent) {
			this(null,parent);
		}
		
		public Polygon(PolygonList parentOwnerPolygons,IBaseChart parent) {
			super(parent);
			
			setChart(parent);
			closed = true;
			points = new PolygonSeries();
			points.polygon = this;
			// X values are kept unordered, so points stay in the order added and trace the
			// outline.
			points.getXValues().setOrder(ValueListOrder.NONE);
			points.setShowInLegend(false);
			parentPen = true;
			parentBrush = true;
			if (parentOwnerPolygons!=null) {
				// With an owner list the shape binds to that list's Map and adds a (0,0) value
				// there; without one, parentSeries stays null.
				parentSeries = parentOwnerPolygons.owner;
				parentSeries.add(0.0, 0.0);
			}
		}
		
		
		public boolean visible()
		{
			Axis vAxis;
			int x12;
			int y12;
			int x22;
			int y22;
			Rectangle rect;
			boolean result;

			rect = new Rectangle(); 
			// With clipping off the shape is always visible.
			result = !getChart().getAspect().getClipPoints();

			if (!result)
			{
				vAxis = parentSeries.getHorizAxis();

				x12 = vAxis.calcPosValue(getPoints().getXValues().getMinimum());
				rect.x = x12;

				x22 = vAxis.calcPosValue(getPoints().getXValues().getMaximum());
				rect.width = x22 - x12;
				
				// An inverted axis gives a negative width; this swaps the edges, e.g. x 200 with
				// width -100 becomes x 100 with width 100.
				if (vAxis.getInverted())
				{
					x12 = rect.getLeft();
					x22 = rect.getRight();
					rect.x=x22;
					rect.width=x12-rect.getLeft();
				}

				vAxis = parentSeries.getVertAxis();

				y12 = vAxis.calcPosValue(getPoints().getYValues().getMaximum());
				rect.y = y12;

				y22 = vAxis.calcPosValue(getPoints().getYValues().getMinimum());
				rect.height = y22 - y12;
				
				if (vAxis.getInverted())
				{
					y12 = rect.y;
					y22 = rect.getBottom();
					rect.y=y22;
					rect.height=y12-rect.y;
				}

				// clip narrows the chart rectangle toward the shape's rectangle and reports
				// whether its width and height remain non-negative.
				result = clip(getChart().getChartRect(), rect);
			}

			return result;
		}

		private boolean clip(Rectangle rect1, Rectangle rect2)
		{
			if (rect2.x > rect1.x)
				rect1.x=rect2.x;

			if (rect2.getRight() < rect1.getRight())
				rect1.width=rect2.getRight() - rect2.x;
			
			if (rect2.y > rect1.y)
				rect1.y=rect2.y;

			if (rect2.getBottom() < rect1.getBottom())
				rect1.height=rect2.getBottom() - rect2.y;
			
			return (rect1.getRight()>=rect1.x) && (rect1.getBottom()>=rect1.y);
		}
		
		public Map parentSeries;
		public void draw(IGraphics3D g3d, int index) {
			// Shapes with fewer than two points, an inactive point series or a hidden Map are not
			// drawn.
			if (getPoints().getActive() && getPoints().getCount()>1 && Map.this.getVisible()) {
				if (getParentPen())
					g3d.setPen(parentSeries.getPen());
				else
					g3d.setPen(getPen());

				if (getParentBrush()) {
					g3d.setBrush(parentSeries.getBrush());

					// With the parent brush, the fill is the Map's color for this value, and that
					// color is copied to the point series.
					Color customColor = parentSeries.getValueColor(index);
					g3d.getBrush().setColor(customColor);
					
					setColor(customColor);
				} else {
					g3d.setBrush(getBrush());
					setColor(getBrush().getColor());
				}
		
				// Refreshes polygonPoints from the current axis scales; the drawing calls below
				// read that field.
				getPolygonPoints();
				
				boolean view3d = parentSeries.getChart().getAspect().getView3D();
				// Depth comes from the Map's z position for this index only in 3D; the 2D calls
				// take no depth.
				int z = view3d? parentSeries.calcZPos(index) : 0;
				
				if (view3d) {
					if (closed)
						g3d.polygon(z, polygonPoints);
					else
						g3d.polyLine(z,polygonPoints);
				} else {
					if (closed)
						g3d.polygon(polygonPoints);
					else
						g3d.polyLine(polygonPoints);
				}
			}
		}

		public Rectangle getBounds() {
			return Graphics3D.polygonRect(getPolygonPoints());
		}
		
		public PolygonSeries getPoints() {
			return this.points;
		}
		
		public void setPoints(PolygonSeries points) {
			this.points = points;
		}

		public java.awt.Point[] getPolygonPoints() {
			Axis horizAxis = parentSeries.getHorizAxis();
			Axis vertAxis = parentSeries.getVertAxis();
			ValueList X1 = this.getPoints().getXValues();
			ValueList Y1 = this.getPoints().getYValues();
			int numValues = this.getPoints().getCount();
			// A new array on each call, one screen point per stored point, each coordinate
			// converted by its own axis.
			this.polygonPoints = new java.awt.Point[numValues];
			java.awt.Point[] p = polygonPoints;

			for (int t = 0 ; t < numValues; t++)  {
				p[t] = new java.awt.Point(horizAxis.calcPosValue(X1.getValue(t)), vertAxis.calcPosValue(Y1.getValue(t)));
			}
			return p;
		}

		public ChartBrush getBrush() {
			return this.getPoints().bBrush;
		}

		public boolean getClosed() {
			return closed;
		} 
		
		public void setClosed(boolean closed) {
			this.closed = setBooleanProperty(this.closed, closed);
		}

		public boolean getParentPen() {
			return this.parentPen;
		}
		
		public void setParentPen(boolean parentPen) {
			this.parentPen = setBooleanProperty(this.parentPen, parentPen);
		}

		public Color getColor(int index) {
			return parentSeries.getValueColor(index);
		}
		
		public void setColor(Color color) {
			this.getPoints().setColor(color);
		}
		
		public Gradient getGradient() {
			return getPoints().bBrush.getGradient();
		}

		public boolean getParentBrush() {
			return this.parentBrush;
		}
		
		public void setParentBrush(boolean parentBrush) {
			this.parentBrush=setBooleanProperty(this.parentBrush, parentBrush);
		}

		public double getZ() {
			// Z, label and color live in the owner Map at this shape's index, so they follow the
			// shape only while index matches its position.
			return parentSeries.getZValues().getValue(index);
		}
		
		public void setZ(double z) {
			parentSeries.getZValues().setValue(index, z);
			// Each Z change redraws the Map.
			parentSeries.repaint();
		}

		public int add(Point point) {
			return getPoints().add(point.x,point.y);
		}

		public int add(double x, double y) {
			return getPoints().add(x,y);
		}

		public String getText() {
			return parentSeries.getLabels().getString(index);
		}

		public void setText(String text) {
			parentSeries.getLabels().setString(index, text);
			// The text goes both to the Map's label at index and to the point series' title.
			getPoints().setTitle(text);
		}
	
		public ChartPen getPen() {
			return this.getPoints().getPen();
		}
		
		public int getTransparency() {
			return getBrush().getTransparency();
		}
		
		public void setTransparency(int transparency) {
			getBrush().setTransparency(transparency);
		}
	}

	/** Holds the points of a Polygon of the Map series. */
	public final class PolygonSeries extends Series {
		private ChartPen pen;
		/**
		 * Back-reference set by the Polygon constructor; prepareLegendCanvas and setActive reach
		 * the owning Map through it.
		 */
		private Polygon polygon;

		public PolygonSeries(IBaseChart parent) {
			super(parent);
		}
		
		public PolygonSeries() {
			this((IBaseChart) null);
		}

		protected void drawLegendShape(IGraphics3D g, int ValueIndex, Rectangle r) {
			super.drawLegendShape(g, ValueIndex, r);
		}

		protected void prepareLegendCanvas(IGraphics3D g, int valueIndex, Color textColor, ChartBrush brush) {
			super.prepareLegendCanvas(g, valueIndex, textColor, brush);
			// Lets the owning Map run its pre-draw step before the legend item is painted.
			this.getPolygon().parentSeries.doBeforeDrawChart();
		}

		public void setActive(boolean value) {
			super.setActive(value);		
			// Toggling a shape's points redraws the whole Map.
			this.getPolygon().parentSeries.repaint();
		}

		public void setColor(Color color) {
			super.setColor(color);
		}

		/**
		 * A shape's points come only from its Polygon, so no sample points are made.
		 */
		protected void addSampleValues(int numValues) {
		}

		public ChartPen getPen() {
			// Created lazily in black on first use.
			if (this.pen == null)
				this.pen=new ChartPen(Color.BLACK);

			return this.pen;
		}

		public Polygon getPolygon() {
			return this.polygon;
		}
	}

// PolygonList
	/** List of Polygons objects (shapes) used in the Map series. */
	public final class PolygonList extends ArrayList {
		private Map owner;
		public int add(Polygon valueItem) {
		  // Appends and stamps the new position into the item's index, e.g. adding to a list of 3
		  // gives index 3.
		  super.add(valueItem);
		  int result=super.size()-1;
		  valueItem.index=result;
		  return result;
		}
		
		public int indexOf(Series valueItem) {
			return super.indexOf(valueItem);
		}
		
		public void removeRange(int index,int count) {
			// count is the last index removed, inclusive; each pass removes at index as later
			// items shift down, so index 1 and count 2 remove two items.
			for (int t=index; t<=count; t++)
				this.remove(index);
		}
		
		public void assign(PolygonList other) {
			this.clear();
			this.addAll(other);
		}
		
		/**
		 * Returns a Polygon item defined by its index.
		 */
		public Polygon getPolygon(int index) {
		  return (Polygon) get(index);
		}
		
		/**
		 * Returns a Polygon item defined by its name.
		 */
		public Polygon getPolygon(String name) {
			return findPolygon(name);
		}
		
		/**
		 * Replaces the Polygon item at the given index.
		 */
		public void setPolygon(int index, Polygon value) {
			set(index,value);
		}
		
		/**
		 * Case-insensitive match on each item's text. Returns null when nothing matches.
		 */
		private Polygon findPolygon(String name) {
			Polygon result=null;
			// Both sides are upper-cased; the loop bound is the enclosing Map's count, and the
			// first match wins among duplicate names.
			name=name.toUpperCase();
			for (int t=0; t<Map.this.getCount(); t++)
				if (this.getPolygon(t).getText().toUpperCase().equals(name)) {
					result=this.getPolygon(t); 
					break;
				}
			return result;
		}
		
		public PolygonList(Map owner) {
			// owner is the Map that each Polygon built with this list binds to and adds a value
			// to.
			this.owner=owner; 
		}
		
		public Map getOwner() {
			return this.owner; 
		}
		
		public void setOwner(Map value) {
			this.owner=value; 
		}
	}
}
