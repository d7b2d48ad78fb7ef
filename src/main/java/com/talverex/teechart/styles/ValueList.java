package com.talverex.teechart.styles;

import com.talverex.teechart.Comparator;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.TeeBase;
import com.talverex.teechart.misc.Utils;

/**
 * Holds one numeric column of a series; count, not value.length, gives how many entries are valid,
 * and the array may carry unused slack at the end.
 */
public final class ValueList extends TeeBase {
	private ValueListOrder order=ValueListOrder.NONE;

	/**
	 * Temporary value, set before adding a point so the new value
	 * can be stored in this list.
	 */
	public transient double tempValue;

	// Default growth step for each ValueList instance.
	public static int defaultCapacity;

	boolean dateTime;  // as opposed to "Value"

	// Array of chart values
	public double[] value = new double[1];

	// Number of values in this list
	public int count;

	// Amount of items added to the Value array each time it grows
	public transient int capacity;

	// DataMember associated with this List
	// (DataSource column name, or field)
	public transient String valueSource="";

	// Statistics
	transient double maximum;
	transient double minimum;
	transient double total;
	transient double totalABS;
	transient boolean statsOk;

	// Who owns this list
	public transient ISeries series;

	protected String name;

	/**
	 * 
	 * @param aSeries
	 * @param name
	 */
	public ValueList(ISeries aSeries, String name) {

		this(aSeries, name, defaultCapacity);
	}

	/**
	 * 
	 * @param aSeries
	 * @param name
	 * @param capacity
	 */
	public ValueList(ISeries aSeries, String name, int capacity) {

		super(null);
		this.series = aSeries;

		this.series.valuesListAdd(this);

		this.name = name;
		this.capacity = capacity;
	}

	/**
	 * 
	 * @return the DataMember
	 */
	public String getDataMember() {

		return this.valueSource;
	}

	/**
	 * 
	 * @param aValueSource
	 */
	public void setDataMember(String aValueSource) {

		if (!this.valueSource.equals(aValueSource)) {

			this.valueSource = aValueSource;

			if (this.series != null) {

				this.series.checkDataSource();
			}
		}
	}

	/**
	 * 
	 * @return if the dataType is a DateTime.
	 */
	public boolean getDateTime() {

		return this.dateTime;
	}

	/**
	 * 
	 * @param aDateTime
	 */
	public void setDateTime(boolean aDateTime) {

		if (this.dateTime != aDateTime) {

			this.dateTime = aDateTime;
			this.series.invalidate();
		}
	}

	/**
	 * 
	 * @return the sort order of the values.
	 */
	public ValueListOrder getOrder() {

		return this.order;
	}

	/**
	 * 
	 * @param aOrder
	 */
	public void setOrder(ValueListOrder aOrder) {

		if (this.order != aOrder) {

			this.order = aOrder;
		}
	}

	public void setName(String name) {

		this.name = name;
	}

	public String getName() {

		return this.name;
	}

	/**
	 * Removes all the values in the series.
	 */

	public void clear() {

		this.count = 0;
		// Resets to a one-slot array, releasing any grown storage.
		this.value = new double[(1)];
		this.statsOk = false;
	}

	public int indexOf(double aValue) {
		int result;
		int t;

		result = -1;
		t = 0;
		do {
			// Searches the first count entries and returns the first match or -1.
			if (t >= this.count) {
				break;
			}

			if (this.value[t] == aValue) {
				result = t;
			} else {
				t++;
			}
		} while (result == -1);
		return result;
	}

	/**
	 * 
	 * @param index - of the first point to remove.
	 * @param quantity - of points to remove.
	 */
	public void removeRange(int index, int quantity) {

		int t1;
		int tmp;

		// No bounds check: index plus quantity must not exceed count, or the shift reads past the
		// valid data.
		this.count -= quantity;
		tmp = index + quantity;
		for (t1 = index; t1 < this.count; t1++) {

			this.value[t1] = this.value[tmp];
			tmp++;
		}
		this.statsOk = false;
	}

	/**
	 * 
	 * @param index - of the value to remove.
	 */
	public void removeAt(int index) {

		this.removeRange(index, 1);
	}

	/**
	 * Sorts the values in the list
	 */
	public void sort() {

		if (this.order != ValueListOrder.NONE) {

			// Sorts through the series swapper so every value list of the series is reordered
			// together, not just this one.
			Utils.sort(0, this.count - 1, new CompareValueIndex(), this.series.getValueIndexSwapper());
		}
	}

	/**
	 * Deletes any extra allocated space
	 */
	public void trim() {

		int t1;
		double[] a;

		// Shrinks the array to exactly count entries; the next add will grow it again.
		a = new double[(this.count)];

		for (t1 = 0; t1 < this.count; t1++)
			a[t1] = this.value[t1];

		this.value = a;
	}

	/**
	 * 
	 * @return the first value in the series.
	 */
	public double getFirst() {

		// Throws on a freshly created list only if the array is empty; otherwise it returns slot 0
		// even when count is zero.
		return this.value[0];
	}

	/**
	 * 
	 * @param index - of the new value.
	 * @param aValue - of the new value
	 */
	void insertChartValue(int index, double aValue) {

		int t;

		// aH raises count first, so the shift loop starts at the new last slot.
		this.aH();

		for (t = this.count - 1; t > index; t--) {

			this.value[t] = this.value[t - 1];
		}

		this.value[index] = aValue;
		this.statsOk = false;
	}

	/**
	 * 
	 * @return the last point in the series.
	 */
	public double getLast() {

		return this.value[this.count - 1];
	}

	/**
	 * 
	 * @param aValue to lookup.
	 * @return the index of the supplied value in the ValueList.
	 */
	public int locate(double aValue) {

		return indexOf(aValue);
	}

	/**
	 * 
	 * @param source - The ValueList to copy.
	 */
	public void assign(ValueList source) {

		// Copies only settings, not the values or count.
		this.order = source.order;
		this.dateTime = source.dateTime;
		this.name = source.name;
		this.valueSource = source.valueSource;
	}

	/**
	 * Recomputes minimum, maximum, total and absolute total over the first count entries and marks
	 * them valid.
	 */
	private void aI() {

		int t;
		double tmp;

		// An empty list reports zero for every statistic instead of leaving stale values.
		if (this.count > 0) {

			this.minimum = this.value[0];
			this.maximum = this.minimum;
			this.total = this.minimum;
			this.totalABS = Math.abs(this.total);

			for (t = 1; t < this.count; t++) {

				tmp = this.value[t];
				if (tmp < this.minimum)
					this.minimum = tmp;
				if (tmp > this.maximum)
					this.maximum = tmp;
				this.total += tmp;
				this.totalABS += Math.abs(tmp);
			}
		} else {

			this.minimum = 0;
			this.maximum = 0;
			this.total = 0;
			this.totalABS = 0;
		}

		this.statsOk = true;
	}

	/**
	 * 
	 * @return the range for the series.
	 */
	public double getRange() {

		if (!this.statsOk) {
			this.aI();
		}

		return this.maximum - this.minimum;
	}

	/**
	 * 
	 * @return the maximum value
	 * After finding the max value,
	 * the statsOk flag is set to true, 
	 * so subsequent calls to getMaximum return the max immediately.
	 */
	public double getMaximum() {

		if (!this.statsOk) {

			this.aI();
		}

		return this.maximum;
	}

	/**
	 * Returns the last calculated maximum, without recalculating statistics.
	 * @return the maximum value
	 */
	public double getMaxValue() {

		return this.maximum;
	}

	/**
	 * Returns the last calculated minimum, without recalculating statistics.
	 * @return the minimum value
	 */
	public double getMinValue() {

		return this.minimum;
	}

	/**
	 * 
	 * @return the minimum value
	 */
	public double getMinimum() {

		if (!this.statsOk)
			this.aI();

		return this.minimum;
	}

	/**
	 * 
	 * @return the sum of the values in this value list.
	 */
	public double getTotal() {

		if (!this.statsOk) {

			this.aI();
		}

		return this.total;
	}

	/**
	 * 
	 * @return the total (abs)
	 */
	public double getTotalABS() {

		if (!this.statsOk) {

			this.aI();
		}

		return this.totalABS;
	}

	/**
	 * 
	 * @param index
	 * @return the value at the given index.
	 */
	public double getValue(int index) {

		return this.value[index];
	}

	/**
	 * 
	 * @param index
	 * @param aValue
	 */
	public void setValue(int index, double aValue) {

		this.value[index] = aValue;
		this.statsOk = false;
	}

	/**
	 * @return the array of values.
	 */
	public double[] getValues() {
		return value;
	}

	/**
	 * @param value - the new array of values.
	 */
	public void setValues(double[] value) {
		// Replaces the array without touching count or the statistics cache.
		this.value = value;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Translate the point at the given index to a DateTime.
	 * @param index
	 * @return the DateTime value for the point at the given 
	 * index.
	 */
	public DateTime asDateTime(int index) {
		
		return new DateTime(this.value[index]);
	}
	  
	// Increments count, enlarging the value array when full
	private void aH() {

		int size;
		double[] a;

		size = this.value.length;

		// Post-increment compares the old count, so the array grows only when the new item would
		// not fit; after this line count already includes it.
		if (this.count++ >= size) {

			if (this.capacity > 0) {

				size += this.capacity; 
				
			}else {
				
				if (this.count > 3) {
										
					// With no fixed capacity the array grows by a quarter of count, so a list of
					// 400 full slots grows to 500.
					size += this.count / 4;
					
				} else {

					// Small lists jump by 100 slots, so the first few adds never reallocate one at
					// a time.
					size += 100;
				}
			}

			a = new double[(size)];								

			// Copies count - 1 entries because count was already incremented for the item being
			// added.
			System.arraycopy(this.value, 0, a, 0, this.count - 1);
			this.value = a;
		}
	}

	/**
	 * 
	 * @param aValue to add to the value list.
	 * @return the index of the value in the series.
	 */
	int addChartValue(double aValue) {

		int aIndex;

		if (this.order == ValueListOrder.NONE) {

			aIndex = this.count;
			this.aH();
			this.value[aIndex] = aValue;

		} else {


			// In sorted mode start from the last entry; a new value that keeps the order is
			// appended without shifting.
			aIndex = this.count - 1;

			if ( (aIndex == -1) 
					|| 
					( (this.order == ValueListOrder.ASCENDING) && (aValue >= this.value[aIndex]) )
					|| 
					( (this.order == ValueListOrder.DESCENDING) && (aValue <= this.value[aIndex]) )
					) {

				aIndex = this.count;
				this.aH();
				this.value[aIndex] = aValue;

			} else {


				if (this.order == ValueListOrder.ASCENDING) {

					// Walk back past larger values so equal values stay before the new one,
					// keeping insertion stable.
					while ( (aIndex >= 0) && (this.value[aIndex] > aValue)){
						
						aIndex--;
					}						

				} else {

					while ( (aIndex >= 0) && (this.value[aIndex] < aValue)) {
						
						aIndex--;						
					}
										
				}

				// The scan stops one slot before the insertion point, or at -1 for a new first
				// element, hence the increment.
				aIndex++;
				this.aH();

				// Runs after aH so count already includes the new slot; shifting right from the
				// end opens the slot at aIndex.
				for (int t = this.count - 1; t > aIndex; t--) {
					
					this.value[t] = this.value[t - 1];
				}

				this.value[aIndex] = aValue;
			}
		}

		this.statsOk = false;

		return aIndex;
	}

	/**
	 * Sets each value to its own index.
	 */
	public void fillSequence() {

		for (int t = 0; t < count; t++) {
			
			this.value[t] = t;
		}

		this.statsOk = false;
	}

	/**
	 * Swaps two values.
	 * @param a - index of the first value
	 * @param b - index of the second value
	 */
	public void exchange(int a, int b) {

		double tmp;
		tmp = this.value[a];
		this.value[a] = this.value[b];
		this.value[b] = tmp;		
	}

	private class CompareValueIndex implements Comparator {

		public final int compare(int a,int b) {

			int result = ValueList.this.value[a] < ValueList.this.value[b] ? -1 : ValueList.this.value[a] > ValueList.this.value[b] ? 1 : 0;

			if (ValueList.this.order == ValueListOrder.DESCENDING) {
				result = -result;}

			return result;
		}
	}

}
