package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** Superclass for {@link ConstantClassInfo}
 *  and string constant pool entries.
 */
public class ClassOrStringInfo extends ConstantPoolItem {

  /** index corresponding to a Utf8Info in the {@link ConstantPool}
   *  where the name is stored
   * <p>
   */
  public int nameIndex;

  public ClassOrStringInfo(int part, int nameIndex, byte tag) {
    super(tag, part);
    this.nameIndex = nameIndex;
  }

  /**
   * For a CONSTANT_Class entry the internal slash form is returned with dots, e.g.
   * java/lang/String becomes java.lang.String; string entries are returned unchanged.
   */
  public String getValue() {
    String s = ((Utf8Info)cps.cp[nameIndex]).getValue();
    if (tag == CONSTANT_Class) {
      return s.replace('/', '.');
    } else {
      return s;
    }
  }

  /**
   * Inverse of getValue: class names are stored in slash form. nameIndex is replaced by the index
   * addName returns, leaving the old Utf8 entry in the pool.
   */
  public void setValue(String theName) {
    if (tag == CONSTANT_Class) {
      nameIndex = cps.addName(theName.replace('.','/'));
    } else {
      nameIndex = cps.addName(theName);
    }
  }

  /**
   * Returns the stored text without the slash-to-dot conversion.
   */
  public String getRawValue() {
    return ((Utf8Info)cps.cp[nameIndex]).getValue();
  }

  public void write(DataOutputStream dstr) throws IOException {
    // Only the two-byte name index is written here; the tag byte is not written by this method.
    dstr.writeShort(nameIndex);
  }
/** Dump out the ClassOrStringInfo
 * @param printout The PrintStream to be dumped out to.
 * @param lev The hierarchical level of indentation.
 */
  public void dump(PrintStream printout, int lev) {
    String s = "";
    for (int i = 0; i < lev; ++i) {
      s += "  ";
    }
    super.dump(printout, lev);
    printout.println(s + "  " + Messages.msg("cff.NINXMSG", nameIndex));
  }

  public String toString(ConstantPool cp) {
    if (tag == CONSTANT_Class) {
      return "Class: \"" + getValue() + "\"";
    } else {
      return "String: \"" + getValue() + "\"";
    }
  }
}
