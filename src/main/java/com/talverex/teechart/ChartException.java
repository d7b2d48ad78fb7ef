package com.talverex.teechart;

/**
 * Raised when a chart setting or operation is rejected, for example a logarithmic axis over
 * non-positive values or a series that would be its own data source.
 */
public class ChartException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is kept; no cause exception is attached.
	 */
	public ChartException(String message) {
		super(message);
	}
}
