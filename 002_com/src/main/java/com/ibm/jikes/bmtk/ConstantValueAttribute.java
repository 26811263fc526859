package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** This class represents the ConstantValue attribute.
 */
public class ConstantValueAttribute
extends Attribute {

  public int constantValueIndex;

  synchronized void init(ClassInfo cls,
		  int offset,
		  int byteCount, // this is always 2
		  byte[] inbytes) throws ClassFileException {
    super.init(cls, offset, byteCount, inbytes);
    // Reads the two-byte constant pool index of the value from the start of the attribute data.
    constantValueIndex = Bytecode.shortFromBytes(inbytes, 0);
  }

  public void write(DataOutputStream out) throws IOException {
    // write attribute_length
    out.writeInt(2);
    // write attribute-specific information
    out.writeShort(constantValueIndex);
  }

  /** getValueAsString
   *  returns textual representation of value contained in this
   *  attribute.
   */
  public String getValueAsString() {
    String result = "";
    // Assumes the index is in range and the slot is not null; an invalid index or the second slot
    // of a Long or Double would throw here.
    ConstantPoolItem cpi = cp[getU2Value(0)]; //look in constant pool

    switch (cpi.tag) {
    case CONSTANT_Integer:
      // Boolean, char, byte, short and int constants all share the Integer tag, so the containing
      // field's descriptor decides how the value is shown.
      int val = ((IntegerInfo)cpi).value;
      com.ibm.jikes.bmtk.Descriptor
	d = ((Field)getContainingItem()).descriptor;

      if (d.getTypeCode() == 'Z') {
	// Any nonzero value counts as true.
	result = (val == 0)? "false" : "true";
      }
      else if (d.getTypeCode() == 'C') {
	result = "'" + (new Character((char)val)).toString() + "'";
      }
      else {
	result = (new Integer(val)).toString();
      }
      break;
    case CONSTANT_Float:
      result = (new Float(((FloatInfo)cpi).value)).toString();
      break;
    case CONSTANT_Long:
      result = (new Long(((LongInfo)cpi).value)).toString();
      break;
    case CONSTANT_Double:
      result = (new Double(((DoubleInfo)cpi).value)).toString();
      break;
    case CONSTANT_String:
      result = "\"" + ((ClassOrStringInfo)cpi).getValue() + "\"";
      break;
    // Other tags give an empty string.
    default:
      break;
    }
    return result;
  }

  /** getValueAsObject
   *  returns object representation of value contained in this
   *  attribute.  For numeric constants this is one of the primitive
   *  wrapper objects (Integer, Float, ...); otherwise the result of
   *  Attribute.getValueAsObject().
   */
  public Object getValueAsObject() {
    //look in constant pool
    ConstantPoolItem cpi = cp[getU2Value(0)];
    switch (cpi.tag) {
    case CONSTANT_Integer:
      int val = ((IntegerInfo)cpi).value;
      com.ibm.jikes.bmtk.Descriptor
	d = ((Field)getContainingItem()).descriptor;

      if (d.getTypeCode() == 'Z') {
	return new Boolean((val != 0));
      }
      else if (d.getTypeCode() == 'C') {
	return new Character((char)val);
      }
      else
        return new Integer(val);
    case CONSTANT_Float:
      return new Float(((FloatInfo)cpi).value);
    case CONSTANT_Long:
      return new Long(((LongInfo)cpi).value);
    case CONSTANT_Double:
      return new Double(((DoubleInfo)cpi).value);
    default:
      // Strings and all other tags fall back to the general attribute value.
      return super.getValueAsObject();
    }
  }

  /**
   * toString
   * returns the value text; integers get their hex form appended.
   */
  public String toString() {
    String s = getValueAsString();
    Object o = getValueAsObject();
    // Only int-like values get the hex suffix; booleans and chars come back as other wrapper types
    // and so do not.
    if (o instanceof Integer) {
      int intValue = ((Integer)o).intValue();
      s += Messages.msg("cff.HEXCMSG", ClassInfo.hexInt(intValue));
    }
    return s;
  }

  public void dump(PrintStream out, byte indentLevel) {
    String ind = "";
    for (int i=0; i<indentLevel; i++) {
      ind += "  ";
    }
    super.dump(out, indentLevel);
    //look in constant pool
    ConstantPoolItem cpi = cp[getU2Value(0)];

    switch (cpi.tag) {
    case CONSTANT_Integer:
    case CONSTANT_Float:
    case CONSTANT_Long:
    case CONSTANT_Double:
    // These tags are printed as a value; any other tag only prints its number.
    case CONSTANT_String:
      out.println(ind+"  "+ Messages.msg("cff.VAL2MSG", toString()));
      break;
    default:
      out.println(ind+"  "+ Messages.msg("cff.TAGVMSG",cpi.tag));
      break;
    }
  }
}
