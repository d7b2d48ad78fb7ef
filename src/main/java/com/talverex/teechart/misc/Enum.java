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

	/**
	 * A deserialized constant is replaced by the class's own constant of the same value, so
	 * that constants stay comparable by reference.
	 */
	protected Object readResolve() throws java.io.ObjectStreamException {
		// getDeclaredFields lists only fields of the runtime class itself, so constants declared
		// in a superclass are not found and the read object is kept.
		java.lang.reflect.Field[] fields = getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			int m = fields[i].getModifiers();
			if (java.lang.reflect.Modifier.isStatic(m) && fields[i].getType() == getClass()) {
				try {
					fields[i].setAccessible(true);
					Object c = fields[i].get(null);
					// The first constant with the same value wins; constants that share a value
					// become one after reading.
					if (equals(c)) {
						return c;
					}
				} catch (IllegalAccessException e) {
					// left as read
				}
			}
		}
		return this;
	}

	public boolean equals(Object o) {
		// Exact class match, so constants of different subclasses with equal values are never
		// equal.
		return o != null && o.getClass() == getClass() && ((Enum) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return getClass().getSimpleName() + "(" + value + ")";
	}
}
