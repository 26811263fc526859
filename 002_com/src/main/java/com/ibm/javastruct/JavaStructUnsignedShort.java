/*
 * Unsigned two-byte number for a struct: sizeof reports 2, and reading or writing passes this
 * object to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructUnsignedShort extends JavaStructNumber {

	/**
	 * Keeps the low 16 bits in a short; getUnsignedShortValue returns the same bits as an int in
	 * 0..65535.
	 */
	public short getValue() {
		return (short)(value & 0x0000ffff);
	}

  public int sizeof() {
    return 2;
  }

  public boolean isSigned() {
    return false;
  }

  public void readValueFromPopulator(Populator p) throws Exception {
    p.populate(this);
  }

  public void writeValueToPopulator(Populator p) throws Exception {
    p.writeValueFrom(this);
  }
}
