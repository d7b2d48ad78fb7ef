package com.talverex.teechart.styles;

/**
 * Callout drawn for the marks of a Series, with a pointer of a given length.
 */
public class MarksCallout extends Callout {
	protected int length = 8;
	private transient int defaultLength;
	
	/** Creates a new instance of Callout for the specified Series component. */
	public MarksCallout(ISeries parent) {
		super(parent);
		// Shares initialisation with deserialisation, since defaultLength is transient and not
		// restored.
		readResolve();
		setDefaultVisible(false);
	}
	
	/**
	 * Called after deserialisation to reset the transient default length to 8.
	 */
	protected Object readResolve() {
		defaultLength = 8;
		return super.readResolve();
	}

	/**
	 * The length of the callout pointer, in pixels. 
	 */
	public int getLength() {
		return this.length;
	}
	
	/**
	 * The length of the callout pointer, in pixels. 
	 */
	public void setLength(int length) {
		// Repaints only on an actual change.
		if (this.length != length) {
			this.length = length;
			invalidate();
		}
	}
	
	/**
	 * Sets both the default and the current length.
	 */
	void setDefaultLength(int value) {
		defaultLength=value;
		this.length=value;
	}
}
