package com.talverex.teechart.misc;

import java.io.ByteArrayOutputStream;

/**
 * An output stream that keeps the bytes written to it in memory.
 */
public class MemoryOutputStream extends ByteArrayOutputStream {

	/**
	 * The number of bytes written so far.
	 */
	public int getCount() {
		// Reads the inherited count field, the same value size() returns.
		return count;
	}
}
