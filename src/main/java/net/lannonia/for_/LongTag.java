/*
 * Tag holding one long, stored as eight big-endian bytes through DataOutput and DataInput, and
 * reporting type id 4.
 */
package net.lannonia.for_;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends Tag {
	public long value;

	public LongTag(String name) {
		super(name);
	}

	public LongTag(String name, long value) {
		super(name);
		this.value = value;
	}

	void writeTo(DataOutput output) throws IOException {
		output.writeLong(this.value);
	}

	void readFrom(DataInput input) throws IOException {
		this.value = input.readLong();
	}

	public byte getType() {
		return 4;
	}

	public void setFromString(String text) {
		// Long.valueOf throws NumberFormatException for text that is not an in-range decimal long,
		// and value is left unchanged.
		this.value = Long.valueOf(text).longValue();
	}

	public String toString() {
		return strings[0] + this.value;
	}

	private static String[] strings;
	private static void initStrings() {
	  strings = new String[]{""};
	}

	static {
	  initStrings();
	}
}
