/*
 * Signed four-byte number for a struct: sizeof reports 4, and reading or writing passes this
 * object to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructInt extends JavaStructNumber {

	/**
	 * The int cast keeps the low 32 bits, e.g. stored 0x100000005 gives 5.
	 */
	public int getValue() {
		return (int)value;
	}

  public int sizeof() {
    return 4;
  }

  public boolean isSigned() {
    return true;
  }

  public void readValueFromPopulator(Populator p) throws Exception {
    p.populate(this);
  }

  public void writeValueToPopulator(Populator p) throws Exception {
    p.writeValueFrom(this);
  }
}
