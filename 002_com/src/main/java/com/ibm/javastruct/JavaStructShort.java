/*
 * Signed two-byte number for a struct: sizeof reports 2, and reading or writing passes this object
 * to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructShort extends JavaStructNumber {

	/**
	 * The short cast keeps the low 16 bits as signed, e.g. stored 0xFFFF gives -1.
	 */
	public short getValue() {
		return (short) value;
	}

  public int sizeof() {
    return 2;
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
