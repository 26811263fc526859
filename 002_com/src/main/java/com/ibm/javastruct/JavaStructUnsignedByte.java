/*
 * Unsigned one-byte number for a struct: sizeof reports 1, and reading or writing passes this
 * object to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructUnsignedByte extends JavaStructNumber {

	/**
	 * No mask is applied here, so 0..255 holds only if set through setUnsignedByteValue, e.g. 200
	 * stays 200.
	 */
	public short getValue() {
		return (short) value;
	}

  public int sizeof() {
    return 1;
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
