/*
 * Keeps a lookup table that maps each point of a 3D grid series from its X and Z position to its
 * point index, and fills the series with sample or calculated surfaces. createValues clears the
 * series and adds one point per (x, z) position from 1 up to the grid size, taking each Y from a
 * YCalculator if one is set, otherwise from a built-in formula when sample data is allowed. Before
 * each chart draw, fillGridIndex rebuilds the table from the current X and Z values, either by
 * rounding them to whole steps or by ranking their distinct values. It then updates the stored
 * grid size. Subclasses read the table through getIndex or existFourGridIndex to find the four
 * corner points of each cell.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.misc.MathUtils;

import java.util.ArrayList;

public class Custom3DGrid extends Custom3DPalette {

	/**
	 * Holds MAX_CELLS slots addressed by 1-based X position. A null slot means no point has that X
	 * position yet; otherwise the slot holds a CellsRow of point indexes by Z position, with -1
	 * marking an empty cell.
	 */
	protected PCellsRow gridIndex;

	protected int iNumXValues, iNumZValues;

	private boolean irregularGrid;

	private static final int MAX_CELLS = 2000;

	protected boolean iInGallery;

	/**
	 * existFourGridIndex writes the point indexes of a cell's four corners into valueIndex0..3.
	 * iNextXCell and iNextZCell are the offsets from a cell's first corner to its neighbouring
	 * corners.
	 */
	protected int valueIndex0, valueIndex1, valueIndex2, valueIndex3,
			iNextXCell, iNextZCell;

	public Custom3DGrid() {
		this(null);
	}

	public Custom3DGrid(IBaseChart chart) {
		super(chart);

		// The table is filled with nulls so that get and set work on every slot up to MAX_CELLS;
		// an ArrayList with only reserved capacity would throw on those positions.
		gridIndex = new PCellsRow();

		gridIndex.setCapacity(MAX_CELLS);

		for (int t = 0; t < MAX_CELLS; t++)
			gridIndex.add(null);

		iNumXValues = 10;
		iNumZValues = iNumXValues;
	}

	private YCalculator yCalculator;

	public void setYCalculator(YCalculator c) {
		yCalculator = c;
	}

	public void removeYCalculator() {
		yCalculator = null;
	}

	/**
	 * Returns 0.0 when no YCalculator is set.
	 */
	protected double doGetYValue(int xvalue, int zvalue) {
		double result = 0.0;

		if (yCalculator != null)
			result = yCalculator.calculate(this, xvalue, zvalue);

		return result;
	}

	public void clear() {
		super.clear();
		// Grid points repeat each X value once per Z row, so the X value list is given no ordering
		// here.
		vxValues.setOrder(ValueListOrder.NONE);

		clearGridIndex();
	}

	private void clearGridIndex() {
		for (int t = 0; t < MAX_CELLS; t++)
			gridIndex.set(t, null);
	}

	public boolean getIrregularGrid() {
		return irregularGrid;
	}

	public void setIrregularGrid(boolean value) {
		irregularGrid = setBooleanProperty(irregularGrid, value);
	}

	/**
	 * Checks the corners (x, z), (x+iNextXCell, z), (x+iNextXCell, z+iNextZCell) and (x,
	 * z+iNextZCell) in that order and stops at the first empty one. On success valueIndex0..3 hold
	 * those corners' point indexes. On failure some of those fields may still hold values from
	 * this call or an earlier one.
	 */
	protected boolean existFourGridIndex(int xPos, int zPos) {

		if (gridIndex.get(xPos) == null)
			return false;

		if (gridIndex.get(xPos + iNextXCell) == null)
			return false;

		valueIndex0 = gridIndex.getPCells(xPos).getCells(zPos);
		if (valueIndex0 > -1) {
			valueIndex1 = gridIndex.getPCells(xPos + iNextXCell).getCells(zPos);
			if (valueIndex1 > -1) {
				valueIndex2 = gridIndex.getPCells(xPos + iNextXCell).getCells(
						zPos + iNextZCell);

				if (valueIndex2 > -1) {
					valueIndex3 = gridIndex.getPCells(xPos).getCells(
							zPos + iNextZCell);
					return valueIndex3 > -1;
				}
			}
		}

		return false;
	}

	protected boolean isValidSeriesSource(ISeries value) {
		return (value instanceof Custom3DGrid);
	}

	protected void addSampleValues(int numPoints) {
		if (numPoints > 0) {
			// The flag is set so that canCreateValues and calculateValue treat this as sample
			// data. The finally block restores the old value even if createValues throws.
			boolean tmpOld = iInGallery;
			iInGallery = true;

			try {
				// Sample grids are capped at MAX_CELLS - 1 per side so every 1-based position written
				// later stays inside the index table.
				int tmpValues = Math.min(MAX_CELLS - 1, numPoints);

				createValues(tmpValues, tmpValues);
			} finally {
				iInGallery = tmpOld;
			}

		}
	}

	/**
	 * Points are added row by row with Z in the outer loop, and both positions start at 1. For
	 * example, createValues(3, 2) adds six points at (1,1), (2,1), (3,1), (1,2), (2,2) and (3,2).
	 * The palette is rebuilt after endUpdate so that its steps span the new Y range.
	 */
	public void createValues(int numX, int numZ) {
		if (canCreateValues()) {
			iNumXValues = numX;
			iNumZValues = numZ;

			beginUpdate();

			clear();

			for (int z = 1; z <= numZ; z++)
				for (int x = 1; x <= numX; x++) {
					add(x, calculateValue(x, z), z);
				}

			endUpdate();

			createDefaultPalette(iPaletteSteps);
		}
	}

	protected boolean canCreateValues() {
		// Values can be created if random points are allowed, if a gallery sample is being built,
		// or if a YCalculator will supply each Y value.
		return canAddRandomPoints() || iInGallery || (yCalculator != null);
	}

	private double calculateValue(int xPos, int zPos) {

		// A YCalculator takes priority over the built-in sample surface. The sample surface is a
		// sum of cosines scaled by the current grid size, so it keeps the same shape at any grid
		// size.
		if (yCalculator != null)
			return yCalculator.calculate(this, xPos, zPos);
		else if (canAddRandomPoints() || iInGallery)
			return 0.5 * MathUtils.pow((Math.cos(xPos / (iNumXValues * 0.2))),
					2) + MathUtils.pow((Math.cos((zPos / (iNumZValues * 0.2)))), 2)
					- Math.cos(zPos / (iNumZValues * 0.5));
		else
			return 0.0;
	}

	/**
	 * Returns -1 when no point has that X position. Otherwise it returns the stored index, which
	 * is also -1 for an empty cell.
	 */
	public int getIndex(int xpos, int zpos) {
		return gridIndex.getPCells(xpos) != null ? gridIndex.getPCells(xpos)
				.getCells(zpos) : -1;
	}

	public void setIndex(int xpos, int zpos, int value) {
		if (xpos >= 0 && xpos < MAX_CELLS && zpos >= 0 && zpos < MAX_CELLS)
			storeIndex(xpos, zpos, value);
	}

	private void storeIndex(int xpos, int zpos, int value) {
		// The first index stored for an X position creates that position's row with MAX_CELLS
		// entries, all set to -1, so every Z position in the row can be read.
		if (gridIndex.get(xpos) == null) {
			gridIndex.set(xpos, new CellsRow());

			for (int t = 0; t < MAX_CELLS; t++)
				gridIndex.getPCells(xpos).add(new Integer(-1));
		}

		gridIndex.getPCells(xpos).setCells(zpos, value);
	}

	public void doBeforeDrawChart() {
		super.doBeforeDrawChart();

		if (getCount() > 0)
			fillGridIndex();
	}

	/**
	 * Rebuilds the index table and then sets iNumXValues and iNumZValues to the number of grid
	 * positions actually found. This replaces any size set through createValues.
	 */
	public void fillGridIndex() {

		clearGridIndex();

		final double xMin = vxValues.getMinimum();
		final double zMin = vzValues.getMinimum();

		final XZCount count = irregularGrid ? irregularCount(xMin, zMin)
				: regularCount(xMin, zMin);

		if (count.xCount != iNumXValues)
			iNumXValues = count.xCount;

		if (count.zCount != iNumZValues)
			iNumZValues = count.zCount;
	}

	// Collects the distinct X and Z values, sorts them and stores each
	// point under the positions of its X and Z values.
	private XZCount irregularCount(final double xMin, final double zMin) {
		// Trace: X values 2.5, 1.0 and 7.0 with xMin 1.0 give the table [1.0, 2.5, 7.0] and XCount
		// 3. A point with X 2.5 is then found at slot 1 and stored at 1-based position 2.
		final double[] xValues = new double[MAX_CELLS];
		final double[] zValues = new double[MAX_CELLS];

		int XCount = 1; // first min value has to be added

		xValues[0] = xMin;

		int ZCount = 1; // first min value has to be added

		zValues[0] = zMin;

		for (int t = 0; t < getCount(); t++) {			
			XCount = addDistinct(XCount, xValues, vxValues.value[t]);
			ZCount = addDistinct(ZCount, zValues, vzValues.value[t]);
		}

		sortValues(XCount, xValues);
		sortValues(ZCount, zValues);

		for (int t = 0; t < getCount(); t++) {			

			final int vXPos = findValueIndex(XCount, xValues, vxValues.value[t]);
			final int vZPos = findValueIndex(ZCount, zValues, vzValues.value[t]);

			storeIndex(vXPos, vZPos, t);
		}
		
		return new XZCount(XCount, ZCount);
	}

	/**
	 * Appends value after the first count entries only if none of them equals it, and returns the
	 * new count. Equality is exact on doubles, so nearly equal values become separate grid
	 * positions.
	 */
	private static int addDistinct(int count, final double[] values, final double value) {

		int pos = 0;

		while (pos < count && (values[pos] != value)) {
			pos++;

			if (pos == count) {
				values[pos] = value;
				count++;
			}
		}

		return count;
	}

	private static void sortValues(int count, final double[] values) {

		// Selection sort from slot 1 onward. Slot 0 already holds the minimum, so it stays in
		// place.
		for (int t = 1; t < count - 1; t++) {

			int pos = t;
			double minZValue = values[t];

			for (int z = t + 1; z < count; z++)
				if (values[z] < minZValue) {
					minZValue = values[z];
					pos = z;
				}

			if (pos != t) {
				values[pos] = values[t];
				values[t] = minZValue;
			}
		}
	}

	// Returns the 1-based position of value in values.
	private static int findValueIndex(int iCount, final double[] values, final double value) {
		int pos = 0;

		while (value != values[pos] && pos < iCount) {
			pos++;
		}

		return pos + 1;
	}

	private XZCount regularCount(double xMin, double zMin) {

    	// Each value is mapped to a whole-number position by rounding its distance from the
    	// minimum. For example, X values 3, 4 and 5 give positions 1, 2 and 3 and a count of 3.
    	// Non-integer spacing is rounded onto that whole-step grid.
    	int iCount = 1 + MathUtils.round(vxValues.getMaximum() - xMin);
    	int iZCount = 1 + MathUtils.round(vzValues.getMaximum() - zMin);

    	for (int h = 0; h < getCount(); h++)
    		storeIndex(1 + MathUtils.round(vxValues.value[h] - xMin), 1 + MathUtils.round(vzValues.value[h]
    				- zMin), h);

		return new XZCount(iCount, iZCount);
    }

	protected int numSampleValues() {
		// The sample point count for this grid is the number of X positions per side.
		return iNumXValues;
	}

	public int getNumXValues() {
		return iNumXValues;
	}

	public void setNumXValues(int iNumXValues) {
		// Changing the size rebuilds all values through createValues, which does nothing unless
		// canCreateValues allows it.
		if (this.iNumXValues != iNumXValues) {
			this.iNumXValues = iNumXValues;
			reCreateValues();
		}
	}

	public int getNumZValues() {
		return iNumZValues;
	}

	public void setNumZValues(int iNumZValues) {
		if (this.iNumZValues != iNumZValues) {
			this.iNumZValues = iNumZValues;
			reCreateValues();
		}
	}

	public void reCreateValues() {
		createValues(iNumXValues, iNumZValues);
	}
	
	/**
	 * Supplies the Y value for a grid position, both when values are created and through
	 * doGetYValue.
	 */
	public static interface YCalculator {
        double calculate(final ISeries s, int x, int z);
    }
	
	/**
	 * Holds the numbers of X and Z grid positions found by fillGridIndex.
	 */
	final class XZCount {
		
		int xCount;
		int zCount;

		public XZCount(int a, int b) {
			xCount = a;
			zCount = b;
		}

	}
	
	/**
	 * The elements are CellsRow instances or null, stored in a raw ArrayList, so getPCells casts
	 * on each read.
	 */
	protected final class PCellsRow extends ArrayList {

		public PCellsRow() {}

		public CellsRow getPCells(int index) {
			return (CellsRow) super.get(index);
		}

		public void setPCells(int index, CellsRow value) {
			super.set(index, value);
		}

		public void setCapacity(int capacity) {
			this.ensureCapacity(capacity);
		}

	}

	/**
	 * Stores boxed point indexes by Z position. Room for MAX_CELLS entries is reserved up front,
	 * but the entries themselves are added by storeIndex.
	 */
	protected final class CellsRow extends ArrayList {
		
		public CellsRow() {
			super(MAX_CELLS);
		}

		public int getCells(int index) {
			return ((Integer) super.get(index)).intValue();
		}

		public void setCells(int index, int value) {
			super.set(index, new Integer(value));
		}
		
	}

}
