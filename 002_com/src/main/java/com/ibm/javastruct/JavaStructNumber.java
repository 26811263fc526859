package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

/**
 * the values are stored as longs internally to prevent
 * recasting when dealing with unsigned types
 */
public abstract class JavaStructNumber implements JavaStructObject {

	/**
	 * Held as a long so an unsigned 32-bit value such as 0xffffffff fits as 4294967295 without
	 * turning negative.
	 */
	protected long value;
	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract boolean isSigned();

	public byte getByteValue() {
		return (byte) value;
	}

	public short getShortValue() {
		return (short) value;
	}

	public int getIntValue() {
		return (int) value;
	}

	/**
	 * Keeps only the low 8 bits, e.g. -1 reads as 255.
	 */
	public short getUnsignedByteValue() {
		return (short) (value & 0x000000ff);
	}

	public int getUnsignedShortValue() {
		return (int) (value & 0x0000ffff);
	}

	public long getUnsignedIntValue() {
		return (value & 0x00000000ffffffffL);
	}

	public void setByteValue(byte b) {
		value = b;	// this performs the cast for us
	}

	public void setShortValue(short s) {
		value = s;	// this performs the cast for us
	}

	public void setIntValue(int i) {
		value = i;	// this performs the cast for us
	}

	public void setValue(long l) {
		value = l;	// this performs the cast for us
	}

	/**
	 * Masking drops the sign extension, so (short)-1 is stored as 255.
	 */
	public void setUnsignedByteValue(short s) {
		value = s & 0x000000ff;
	}

	public void setUnsignedShortValue(int i) {
		value = i & 0x0000ffff;
	}

	/**
	 * Keeps the low 32 bits, so -1L is stored as 4294967295.
	 */
	public void setUnsignedIntValue(long l) {
		value = l & 0x00000000ffffffffL;
	}

	/**
	 * two JavaStructNumbers are equal when their stored values are equal
	 * @param o the operand
	 * @return boolean the results
	 */
	public boolean equals(Object o) {

			if (o == null) { return false; }

			if (o instanceof JavaStructNumber) {
				// Only stored values are compared, so numbers of different widths or signedness
				// are equal when their longs match.
				if (((JavaStructNumber) o).value == value) {
						return true;
				}
		}
		return false;
	}

	public abstract int sizeof();
	public abstract void readValueFromPopulator(Populator p) throws Exception;
	public abstract void writeValueToPopulator(Populator p) throws Exception;

}
