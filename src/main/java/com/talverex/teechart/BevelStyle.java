package com.talverex.teechart;

/**
 * Describes how a bevel frame is drawn: not at all, sunken or raised.
 */
public final class BevelStyle extends com.talverex.teechart.misc.Enum {

	/** No bevel is drawn. */
	public static final BevelStyle NONE = new BevelStyle(0);

	/** The bevel looks sunken: its top and left edges use the second colour. */
	public static final BevelStyle LOWERED = new BevelStyle(1);

	/** The bevel looks raised: its top and left edges use the first colour. */
	public static final BevelStyle RAISED = new BevelStyle(2);

	/**
	 * The constructor is private, so only these three instances exist.
	 */
	private BevelStyle(int value) {
		super(value);
	}
}
