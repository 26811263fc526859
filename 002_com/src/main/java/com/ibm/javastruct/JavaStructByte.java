/*
 * Signed one-byte number for a struct: sizeof reports 1, and reading or writing hands this object
 * itself to the Populator.
 */
package com.ibm.javastruct;

import com.ibm.javastruct.populator.Populator;

public class JavaStructByte extends JavaStructNumber {

	/**
	 * Keeps only the low 8 bits and reinterprets them as signed, e.g. stored 0x1FF gives 0xFF,
	 * which is -1.
	 */
	public byte getValue() {
		return (byte) (value & 0x000000ff);
	}

  public int sizeof() {
    return 1;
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
