package com.talverex.teechart.misc;

import java.io.Serializable;

/**
 * Base of the enum-like classes: each constant holds the int value it was created with.
 * Constants are compared by reference; a deserialized constant equals one of the same class
 * and value.
 */
public class Enum implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int value;

	protected Enum(int value) {
		this.value = value;
	}

	/**
	 * The int value of this constant.
	 */
	public int getValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((Enum) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return getClass().getSimpleName() + "(" + value + ")";
	}
}
