/*
 * Draws contour lines for a grid of X/Z points that carry Y values, one set of line segments per
 * level. Before each chart draw, doBeforeDrawChart rebuilds evenly spaced levels when automatic
 * levels are on. draw then hands off to ContourDraw, which copies the levels into TempLevel
 * buffers and walks every grid cell. For each level that falls inside a cell's value range, it
 * classifies the corners and the centre against the level, looks up SIDES and stores segments.
 * drawLines paints the segments last, flat in 2D or at a chosen height in 3D. The iModifyingLevels
 * flag lets ContourLevel setters tell generated changes apart from user edits.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.axis.Axis;
import com.talverex.teechart.drawing.Color;
import com.talverex.teechart.drawing.IGraphics3D;
import com.talverex.teechart.editors.gallery.Gallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;

import java.awt.Point;
import java.util.Arrays;

/**
 * 
 * Contour series.
 * 
 * 
 * 
 */
public class Contour extends Custom3DGrid {

	/**
	 * Set true only while createAutoLevels fills the list, so the setters in ContourLevel do not
	 * switch automaticLevels off for changes the series makes itself.
	 */
	protected transient boolean iModifyingLevels;

	/**
	 * Adds two sub-chart entries; setSubGallery handles indexes 2 and 3 itself and passes every
	 * other index to the base class.
	 */
	public void createSubGallery(Gallery gallery) {

		super.createSubGallery(gallery);

		gallery.createSubChart(Language.getString("Colors"));
		gallery.createSubChart(Language.getString("Positions"));
	}

	/** The Automatic Levels property. */
	private boolean automaticLevels = true;

	/** The Levels property. */
	private ContourLevels levels = new ContourLevels();

	/** The Level property. */
	private int numLevels = 10;

	/** The Y Position property. */
	private double yPosition;

	/** The Y Position Base property. */
	private boolean yPositionLevel;

	/**
	 * Transient, so it is recreated in readResolve, which the constructor also calls so a new
	 * series can draw at once.
	 */
	private transient ContourDraw contourDraw;

	/**
	 * The Level Resolver property.
	 * 
	 * Enables custom color and level calculation for filled contours.
	 */
	protected transient LevelResolver levelResolver;

	/**
	 * Represents the reference to a Level Resolver.
	 * 
	 */
	public interface LevelResolver {
		/**
		 * Called once per generated level with its index, computed value and color; both fields of
		 * the result replace the level's values, so the result must be non-null.
		 */
		public LevelProps getLevel(int index, double value, Color color);
	}
	
	/**
	 * Enables custom color and level calculation for filled contours.
	 */	
	public void setContourLevelResolver(LevelResolver value) {
		levelResolver = value;
	}
	
	/**
	 * Removes the custom contour level resolver.
	 * 
	 */
	public void removeContourLevelResolver() {
		levelResolver = null;
	}

	/**
	 * The Description for the Contour series.
	 */
	public String getDescription() {
		return Language.getString("GalleryContour");
	}

	public Contour() {
		this((IBaseChart) null);
	}

	public Contour(IBaseChart chart) {
		super(chart);

		setColorEach(true);

		readResolve();
	}

	protected Object readResolve() {
		contourDraw = new ContourDraw(this);

		return super.readResolve();
	}

	/**
	 * The ContourLevels array where the properties of each filled contour item
	 * are stored.
	 * 
	 */
	public ContourLevels getLevels() {
		return levels;
	}

	public void setLevels(ContourLevels value) {
		levels = value;
	}

	public boolean getAutomaticLevels() {
		return automaticLevels;
	}

	public void setAutomaticLevels(boolean value) {
		automaticLevels = setBooleanProperty(automaticLevels, value);
	}

	/**
	 * Determines the number of filled contour levels to draw.
	 * 
	 * The boundaries of each level are a linear mapping of the Y values of the
	 * series.
	 * 
	 * Example: if Y values range from 0 to 10, and the Levels value for Contour
	 * is set to 5, then five levels will be created (if AutomaticLevels
	 * property is set to 'true'), using values 0, 2, 4, 6 and 8.
	 * 
	 */
	public int getNumLevels() {
		return numLevels;
	}

	/**
	 * With automatic levels on, the list is emptied so that createAutoLevels refills it with the
	 * new count before the next draw.
	 */
	private void updateNumLevels(int value) {
		numLevels = setIntegerProperty(numLevels, value);

		if (getAutomaticLevels()) {
			levels.clear();
			setAutomaticLevels(true);
		}
	}

	/**
	 * In automatic mode this is numLevels even before the list is built; drawContour reads that
	 * many entries from getLevels(), so createAutoLevels must have run first.
	 */
	private int getLevelCount() {
		if (getAutomaticLevels())
			return numLevels;
		else
			return getLevels().size();
	}

	public void setNumLevels(int value) {
		updateNumLevels(value);
	}

	/**
	 * The Y position where the lines of the contour are drawn.
	 * 
	 */
	public double getYPosition() {
		return yPosition;
	}

	public void setYPosition(double value) {
		yPosition = setDoubleProperty(yPosition, value);
	}

	/**
	 * Indicates the Y axis position for drawing each contour level.
	 * 
	 * If set to 'true', each level is drawn at its own value along the
	 * vertical axis. If set to 'false', all levels are drawn at YPosition.
	 * 
	 */
	public boolean getYPositionLevel() {
		return yPositionLevel;
	}

	public void setYPositionLevel(boolean value) {
		yPositionLevel = setBooleanProperty(yPositionLevel, value);
	}

	protected void addSampleValues(int randomValues) {

		super.addSampleValues(randomValues);
		// Puts the drawing height halfway through the Y values, e.g. Y from 0 to 10 gives 5; the
		// field is written directly rather than through setDoubleProperty.
		yPosition = 0.5 * (vyValues.getMaximum() + vyValues.getMinimum());
	}

	/**
	 * Counts the stored levels, which is zero until automatic levels have been generated or levels
	 * were added by hand.
	 */
	public int getCountLegendItems() {
		return levels.size();
	}

	public void setSubGallery(int index) {

		if (index == 2)
			setColorEach(true);
		else if (index == 3)
			setYPositionLevel(true);
		else
			super.setSubGallery(index);
	}

	protected void draw() {
		
		if (getCount() > 0)
			contourDraw.drawContour();
	}

	/**
	 * Indexed by sign plus one (0..2) of the edge start corner, the cell centre and the edge end
	 * corner; 0 means no segment, and any other value picks the addLine case.
	 */
	static final byte[][][] SIDES = { { { 0, 0, 8 }, { 0, 2, 5 },
			{ 7, 6, 9 } }, { { 0, 3, 4 }, { 1, 3, 1 }, { 4, 3, 0 } },
			{ { 9, 6, 7 }, { 5, 2, 0 }, { 8, 0, 0 } } };

	/**
	 * In 2D the Z values are plotted on the vertical axis (see drawContour), so they supply the
	 * vertical extent; in 3D the base calculation is kept.
	 */
	public double getMaxYValue() {
		return (chart.getAspect().getView3D()) ? super.getMaxYValue() : vzValues.getMaximum();
	}

	
	public double getMinYValue() {
		return (chart.getAspect().getView3D()) ? super.getMinYValue() : vzValues.getMinimum();
	}

	public double pointMinMax(int valueIndex, boolean isMin) {
		return (chart.getAspect().getView3D()) ? super.pointMinMax(valueIndex, isMin) : vzValues.value[valueIndex];
	}
		
	
	public void doBeforeDrawChart() {
		super.doBeforeDrawChart();

		if (getCount() > 0)
			createAutoLevels();
	}

	/**
	 * Creates a list of attributes on each filled contour of the series.
	 * 
	 */
	public void createAutoLevels() {

		// Manual levels, or a level count of zero, leave the existing list untouched.
		if (automaticLevels && (numLevels > 0))
		{
			iModifyingLevels = true;
			
			// Repaints are suppressed while the list is rebuilt, and auto-repaint is set to true
			// afterwards whatever it was before.
			chart.setAutoRepaint(false);
			
			// Example: Y values from 0 to 10 with 5 levels give a spacing of 2, so levels 0, 2, 4,
			// 6, 8; no level sits at the maximum.
			double spacing = getYValues().getRange() / numLevels;

			levels.clear();

			for (int t = 0; t < numLevels; t++) {
				ContourLevel lev = new ContourLevel(this);
				levels.add(lev);

				lev.setUpToValue(vyValues.getMinimum() + spacing * t);

				// With ColorEach the color follows the level index; otherwise it is the color
				// mapped from the level's own value.
				lev.setColor((getColorEach()) ? getValueColor(t) : getValueColorValue(lev.getUpToValue()));

				if (levelResolver != null) {

					LevelProps props = levelResolver.getLevel(t,
							lev.getUpToValue(), lev.getColor());

					lev.setUpToValue(props.lValue);
					lev.setColor(props.color);
				}
			}
			
			
			iModifyingLevels = false;			
			chart.setAutoRepaint(true);			
		}
	}

	/**
	 * Represents the properties of a specific level: Level Value and its
	 * corresponding Color.
	 * 
	 */
	public final class LevelProps {
		/**
		 * Package-private so createAutoLevels can read the resolver's answer directly.
		 */
		double lValue;

		Color color;

		private LevelProps() {
		}

		public LevelProps(LevelProps from) {
			this(from.lValue, from.color);
		}

		public LevelProps(double value, Color color2) {
			color = color2;
			lValue = value;
		}

		/**
		 * Sets the color of this level item.
		 * 
		 */
		public void setColor(Color value) {
			color = value;
		}

		/**
		 * Sets the value of this level item.
		 * 
		 * @param value
		 */
		public void setLevelValue(double value) {
			lValue = value;
		}

		public Color getColor() {
			return color;
		}

		public double getLevelValue() {
			return lValue;
		}
	}

	/**
	 * Per-draw segment buffer for one level: Count is the number of used slots in Line and
	 * Allocated is its capacity.
	 */
	final class TempLevel {

		public double UpToValue;

		public Color Color;

		public int Count = 0;

		public int Allocated = 10;

		public LevelLine[] Line = new LevelLine[Allocated];

		public TempLevel(double aUpToValue, Color aColor) {
			UpToValue = aUpToValue;
			Color = aColor;
		}
	}

	/**
	 * Scratch arrays use index 0 for the cell centre and 1..4 for the corners, taken in order
	 * around the cell, so edges run 1-2, 2-3, 3-4, 4-1.
	 */
	public final class ContourDraw extends TeeBase {
		
		private Contour contour;
		private int levelCount;

		private TempLevel tempLevel;

		/**
		 * Each entry is a point's Y value minus the current level's value; only its sign and, for
		 * interpolation, its size matter.
		 */
		private double[] relZ = new double[4 + 1];

		private int[] xPos = new int[4 + 1];

		private int[] yPos = new int[4 + 1];

		private TempLevel[] tempLevels;

		public ContourDraw(Contour contour) {			
			super(contour.chart);
			
			this.contour = contour;
		}

		private void drawContour() {

			Axis vAx = null;

			if (contour.getCount() > 0) {

				// The four point indexes of a cell are read from valueIndex0..3 once
				// existFourGridIndex accepts the cell.
				contour.iNextXCell = 1;
				contour.iNextZCell = 1;

				// Z values are turned into pixels on the depth axis in 3D and on the vertical axis
				// in 2D.
				if (contour.chart.getAspect().getView3D()) {
					vAx = contour.chart.getAxes().getDepth();
				} else {
					vAx = contour.getVertAxis();
				}

				levelCount = contour.getLevelCount();

				// Rebuilt on every draw, so segments from earlier draws are dropped.
				tempLevels = new TempLevel[levelCount];

				ContourLevel tempLevel1 = null;

				for (int t = 0; t < levelCount; t++) {
					tempLevel1 = contour.getLevels().getLevel(t);
					tempLevels[t] = new TempLevel(tempLevel1.getUpToValue(),
							tempLevel1.getColor());
				}

				double val1;
				double val2;
				double val3;
				double val4;
				double min;
				double max;
				double avg;

				for (int zIndex = 0; zIndex < contour.iNumZValues; zIndex ++) {
					
					for (int xIndex = 0; xIndex < contour.iNumXValues; xIndex ++) {
						
						if (!contour.existFourGridIndex(xIndex, zIndex))
							continue;

						yPos[1] = vAx
								.calcYPosValue(contour.vzValues
										.getValue(contour.valueIndex0));

						yPos[3] = vAx
								.calcYPosValue(contour.vzValues
										.getValue(contour.valueIndex3));

						yPos[2] = yPos[1];
						yPos[4] = yPos[3];

						// The centre uses integer midpoints of the corner pixels.
						yPos[0] = (yPos[1] + yPos[3]) / 2;

						Axis hAx = contour.getHorizAxis();

						xPos[1] = hAx.calcXPosValue(contour.getXValues()
								.getValue(contour.valueIndex0));
						xPos[2] = hAx.calcXPosValue(contour.getXValues()
								.getValue(contour.valueIndex1));

						xPos[3] = xPos[2];
						xPos[4] = xPos[1];

						xPos[0] = (xPos[1] + xPos[2]) / 2;

						ValueList yValues = contour.getYValues();

						val1 = yValues.getValue(contour.valueIndex0);
						val2 = yValues.getValue(contour.valueIndex3);
						val3 = yValues.getValue(contour.valueIndex1);
						val4 = yValues.getValue(contour.valueIndex2);

						min = val1;

						if (val2 < min)
							min = val2;

						if (val3 < min)
							min = val3;

						if (val4 < min)
							min = val4;

						// Skips the cell when there are no levels or when even its lowest corner
						// lies above the last level; this shortcut, like the one at the first
						// level, assumes levels ascend by value.
						if ((levelCount > 0) && (min <= tempLevels[levelCount - 1].UpToValue)) {
							max = val1;

							if (val2 > max)
								max = val2;

							if (val3 > max)
								max = val3;

							if (val4 > max)
								max = val4;

							// The centre value is the corner mean, e.g. corners 1, 3, 5, 7 give 4.
							avg = 0.25 * (val1 + val2 + val3 + val4);

							if (max >= tempLevels[0].UpToValue) {

								for (int currentLevel = 0; currentLevel < levelCount; currentLevel ++) {

									tempLevel = tempLevels[currentLevel];

									// Only levels within the cell's inclusive min..max range can
									// cross it.
									if (tempLevel.UpToValue >= min
											&& tempLevel.UpToValue <= max) {

										relZ[1] = val1 - tempLevel.UpToValue;
										relZ[2] = val3 - tempLevel.UpToValue;
										relZ[3] = val4 - tempLevel.UpToValue;
										relZ[4] = val2 - tempLevel.UpToValue;
										relZ[0] = avg - tempLevel.UpToValue;

										processCell(currentLevel);
									}
								}
							}
						}
					}
				}

				drawLines();
			}
		}

		private void processCell(int currentLevel) {

			int[] which = new int[4 + 1];

			int side;

			// Sign of each point relative to the level: 1 above, -1 below, 0 exactly on it.
			for (int t = 0; t <= 4; t++)
				if (relZ[t] > 0)
					which[t] = 1;
				else if (relZ[t] < 0)
					which[t] = -1;
				else
					which[t] = 0;

			int first = which[0];

			// Edge t runs from corner t to corner t+1, with corner 4 wrapping back to 1.
			for (int t = 1; t <= 4; t++) {

				int start = t;
				int end;

				if (t == 4)
					end = 1;
				else
					end = t + 1;

				side = SIDES[which[start] + 1][first + 1][which[end] + 1];

				if (side != 0)
					addLine(start, end, side, currentLevel);
			}
		}

		private Point intersection(int index0, int index1) {

			// The crossing lies where the linearly interpolated relZ is zero: x = (x0*r1 - x1*r0)
			// / (r1 - r0). Example: x0=0 with r0=-1 and x1=10 with r1=3 give 10/4 = 2.5 before
			// rounding.
			double rD = (relZ[index1] - relZ[index0]);

			Point r = new Point();

			if (rD != 0) {
				rD = 1 / rD;
				r.x = MathUtils.round((xPos[index0] * relZ[index1] - xPos[index1]
						* relZ[index0])
						* rD);
				r.y = MathUtils.round((yPos[index0] * relZ[index1] - yPos[index1]
						* relZ[index0])
						* rD);
			} else {
				r.x = MathUtils.round(xPos[index1] - xPos[index0]);
				r.y = MathUtils.round(yPos[index1] - yPos[index0]);
			}

			return r;
		}

		private void addLine(int line, int next, int which, int currentLevel) {

			TempLevel level = tempLevels[currentLevel];

			// Capacity grows by 100 slots at a time, keeping the existing segments.
			if (level.Count >= level.Allocated) {
				level.Allocated += 100;
				level.Line = Arrays.copyOf(level.Line, level.Allocated);
			}

			// Slots are filled lazily, so a slot is only created when it is first used.
			if (level.Line[level.Count] == null)
				level.Line[level.Count] = new LevelLine();

			LevelLine myLine = level.Line[level.Count];

			// Cases 1-3 join corner and centre pixels directly, and cases 4-9 use points
			// interpolated by intersection. z1/z2 hold the vertical pixel in 2D and the depth
			// pixel in 3D.
			switch (which) {
			case 1:
				myLine.x1 = xPos[line];
				myLine.z1 = yPos[line];
				myLine.x2 = xPos[0];
				myLine.z2 = yPos[0];
				break;
			case 2:
				myLine.x1 = xPos[0];
				myLine.z1 = yPos[0];
				myLine.x2 = xPos[next];
				myLine.z2 = yPos[next];
				break;
			case 3:
				myLine.x1 = xPos[next];
				myLine.z1 = yPos[next];
				myLine.x2 = xPos[line];
				myLine.z2 = yPos[line];
				break;
			case 4: {
				myLine.x1 = xPos[line];
				myLine.z1 = yPos[line];

				Point inter = intersection(0, next);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			case 5: {
				myLine.x1 = xPos[0];
				myLine.z1 = yPos[0];

				Point inter = intersection(next, line);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			case 6: {
				myLine.x1 = xPos[next];
				myLine.z1 = yPos[next];

				Point inter = intersection(line, 0);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			case 7: {
				Point inter = intersection(line, 0);

				myLine.x1 = inter.x;
				myLine.z1 = inter.y;

				inter = intersection(0, next);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			case 8: {
				Point inter = intersection(0, next);

				myLine.x1 = inter.x;
				myLine.z1 = inter.y;

				inter = intersection(next, line);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			case 9: {
				Point inter = intersection(next, line);

				myLine.x1 = inter.x;
				myLine.z1 = inter.y;

				inter = intersection(line, 0);

				myLine.x2 = inter.x;
				myLine.z2 = inter.y;

				break;
			}
			}

			level.Line[level.Count] = myLine;
			level.Count++;
			tempLevels[currentLevel] = level;
		}

		private void drawLines() {

			IGraphics3D g3d = contour.chart.getGraphics3D();

			// Default height of every level in 3D, from yPosition on the vertical axis; with
			// yPositionLevel each level uses its own value instead.
			int yp = contour.getVertAxis().calcYPosValue(contour.yPosition);

			for (int currentLevel = 0; currentLevel < levelCount; currentLevel++) {

				TempLevel level = tempLevels[currentLevel];

				g3d.setPen(contour.getPen());
				g3d.getPen().setColor(level.Color);

				if (contour.yPositionLevel)
					yp = contour.getVertAxis().calcYPosValue(level.UpToValue);

				// In 3D the segments are drawn at height yp with z as depth; in 2D yp is unused
				// and the z fields are vertical pixel positions.
				boolean view3DOn = contour.chart.getAspect().getView3D();
				
				for (int t = 0; t < level.Count; t++) {

					LevelLine myLine = level.Line[t];

					if (myLine != null)
						if (view3DOn) {
							g3d.moveTo(myLine.x1, yp, myLine.z1);
							g3d.lineTo(myLine.x2, yp, myLine.z2);
						} else
							g3d.line(myLine.x1, myLine.z1, myLine.x2, myLine.z2);
				}
			}
		}
	}
}
