/*
 * A class-type constant pool entry whose equals compares two such entries by the pool items their
 * name indexes point to in a given pool.
 */
package com.ibm.jikes.bmtk;

public class ConstantClassInfo extends ClassOrStringInfo {

  public ConstantClassInfo(int part, int nameIndex, byte tag) {
    super(part, nameIndex, tag);
  }

  public boolean equals(ConstantPool cp, ConstantPoolItem cpItem) {
    if (!(cpItem instanceof ConstantClassInfo)) {
      return false;
    } else {
      ClassOrStringInfo os = (ConstantClassInfo) cpItem;
      return (cp.cp[nameIndex].equals(cp.cp[os.nameIndex]));
    }
  }
}
