package com.talverex.teechart;

/**
 * A title at the bottom of the chart; footers stack upward from the bottom of the panel.
 */
public class Footer extends Title {

	private static final long serialVersionUID = 1L;

	public Footer(IBaseChart chart) {
		super(chart);
		onTop = false;
	}

	/**
	 * onTop is transient and Title sets it back to true after deserialization, so a footer puts
	 * it back to false.
	 */
	protected Object readResolve() {
		// The base call runs first, so the false set after it wins.
		super.readResolve();
		onTop = false;
		return this;
	}
}
