/*
 * Union struct whose size is its widest member; unlike JavaStruct, it passes itself whole to the
 * Populator rather than each field in turn, and holds an optional raw byte buffer.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructUnion extends JavaStruct {

	private byte[] buffer;

	public byte[] getBuffer() {
		return buffer;
	}

	public void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	/**
	 * Cached while sizeof is non-zero; fields must already be set, e.g. members of 1, 4 and 2
	 * bytes give 4.
	 */
	public int sizeof() {
		if (sizeof == 0) {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].sizeof() > sizeof) {
					sizeof = fields[i].sizeof();
				}
			}
		}
		return sizeof;
	}

	public void readValueFromPopulator(Populator p) throws Exception {
		p.populate(this);
	}

	public void writeValueToPopulator(Populator p) throws Exception {
		p.writeValueFrom(this);
	}

}
