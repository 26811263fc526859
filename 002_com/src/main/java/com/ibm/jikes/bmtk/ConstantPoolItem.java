package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
  A constant pool item is contained in the ConstantPool, which in turn is
  part of a ClassInfo class.
*/

public class ConstantPoolItem
implements Cloneable, ClassConstants {

  /**
   * One of the CONSTANT_ tag values; also written as the first byte of the entry by the pool.
   */
  public byte tag; //constant pool tags
  /**
   * Counts the tag byte too; set only when the item is read from a class file, so it stays zero
   * for items added later.
   */
  public int length; // Length of the entire constant pool item entry
  public int offset;
  /**
   * The pool that owns this item, set by the pool after the item is stored.
   */
  public ConstantPool cps;

  protected ConstantPoolItem(byte tag, int offset) {
    this.tag = tag;
    this.offset = offset;
  }

/**
 *  write to datastream.
 *  The tag byte has already been written by ConstantPool.
 *  This method must write the rest of the info.
 */
  void write(DataOutputStream dos)
  throws IOException {
    // Subclasses must override this; the base version writes nothing, so an item type without an
    // override would leave a tag with no body in the output and break the class file.
    System.err.println(this.getClass().getName() +
		       " ConstantPoolItem.write method not overwritten");
  }

  /* Standard method to clone self.
   * creates a new instance of the ConstantPoolItem for this class
   * with same tag value and offset number.
   */
  public Object clone() {
    // Builds a plain base item, so a subclass that does not override this loses its value, length
    // and pool.
    return new ConstantPoolItem(tag, offset);
  }

  public boolean equals(ConstantPool cps, ConstantPoolItem cpi) {
    // Never matches, so indexOf finds an item only if its subclass overrides this.
    return false;
  }

  public void print() {
    dump(System.out, 1);
  }

  public void dump(PrintStream p, int indentLevel) {
    String ind = "";
    for (int i=0; i<indentLevel ; i++) {
      ind += "  ";
    }
    p.print(ind+"  tag: ");
    switch(tag) {
    case CONSTANT_Class:              p.println("CONSTANT_Class");
		                      break;
    case CONSTANT_Fieldref:           p.println("CONSTANT_Fieldref");
                                      break;
    case CONSTANT_Methodref:          p.println("CONSTANT_Methodref");
                                      break;
    case CONSTANT_InterfaceMethodref: p.println("CONSTANT_InterfaceMethodref");
                                      break;
    case CONSTANT_String:             p.println("CONSTANT_String"); break;
    case CONSTANT_Integer:            p.println("CONSTANT_Integer"); break;
    case CONSTANT_Float:              p.println("CONSTANT_Float"); break;
    case CONSTANT_Long:               p.println("CONSTANT_Long"); break;
    case CONSTANT_Double:             p.println("CONSTANT_Double"); break;
    case CONSTANT_NameAndType:        p.println("CONSTANT_NameAndType");
                                      break;
    case CONSTANT_Utf8:               p.println("CONSTANT_Utf8"); break;
    default:
      // Unknown tags print through a message instead of a name, so dumping a bad item does not
      // throw.
      p.println(ind+"  "+Messages.msg("cff.ITAGMSG",tag));
    }
    p.println(ind+"  "+ Messages.msg("cff.OFFSMSG",offset));
    p.println(ind+"  "+ Messages.msg("cff.LENGMSG",length));
  }

  /** toString
   *  returns string representation of ConstantPoolItem tag value.
   */
  public String toString() {
    switch(tag) {
    case CONSTANT_Class:              return "CONSTANT_Class";
    case CONSTANT_Fieldref:           return "CONSTANT_Fieldref";
    case CONSTANT_Methodref:          return "CONSTANT_Methodref";
    case CONSTANT_InterfaceMethodref: return "CONSTANT_InterfaceMethodref";
    case CONSTANT_String:             return "CONSTANT_String";
    case CONSTANT_Integer:            return "CONSTANT_Integer";
    case CONSTANT_Float:              return "CONSTANT_Float";
    case CONSTANT_Long:               return "CONSTANT_Long";
    case CONSTANT_Double:             return "CONSTANT_Double";
    case CONSTANT_NameAndType:        return "CONSTANT_NameAndType";
    case CONSTANT_Utf8:               return "CONSTANT_Utf8";
    default:                          return "ConstantPoolItem: unexpected tag";
    }
  }

  /** toString
   *  returns string representation of the value contained within the
   *  ConstantPoolItem.
   */
  public String toString(ConstantPool cp) {
    // The base item has no value to resolve, so it falls back to the tag name.
    return toString();
  }

}
