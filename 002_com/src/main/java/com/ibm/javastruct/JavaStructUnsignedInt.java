/*
 * Unsigned four-byte number for a struct: sizeof reports 4, and reading or writing passes this
 * object to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructUnsignedInt extends JavaStructNumber {

	/**
	 * Masking to the low 32 bits in a long gives the unsigned value, e.g. stored -1 returns
	 * 4294967295.
	 */
	public long getValue() {
		return (value & 0x00000000ffffffffL);
	}

  public int sizeof() {
    return 4;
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
