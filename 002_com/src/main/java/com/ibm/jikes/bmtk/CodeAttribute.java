package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** A class to represent the Code Attribute  of a method.
 *  For information on the attribute, see <i>The Java Virtual Machine Specification</i>.
 */

public class CodeAttribute extends Attribute {
  /** Maximum number of items pushed onto the operand stack at any time during the execution of this method. */
  private int maxStack;
  /** Number of local variables in this method. */
  private int maxLocals;
  /** Virtual machine code. */
  byte[] code;
  /** Variable used by {@link getCode()} to cache the disassembled code. */
  private Code disassembledCode;
  /** Variable used by {@link setCode(Code)} to hide Code and CodeAttribute distinctions.
   * <p>If the contents of <code>codeOwner</code> is not null then the information
   * in <code>codeOwner</code> will supercede the other information in the method.
   * When the bytes are written out they will be generated from <code>codeOwner</code>.
   */
  Code codeOwner; // If the codeOwner is set then it will be what is written out.
  /** The exception table.
   * <p>The format of information this two dimensional array follows:
   * <ul><li>exceptionTable[i][j=0] = <code>start_pc</code>
   * <li>exceptionTable[i][j=1] = <code>end_pc</code>
   * <li>exceptionTable[i][j=2] = <code>handler_pc</code>
   * <li>exceptionTable[i][j=3] = <code>catch_type</code>
   * </ul>where i = <code>exception_table_length</code>
   */
  public int[][] exceptionTable;

  /** return the contents of the max_stack field. */
  public int getMaxStack() {
      return maxStack;
  }
  /** set the contents of the max_stack field. */
  public void setMaxStack(int value)
  {
    maxStack = value;
    if (info != null)
      Bytecode.shortToBytes(info, 0, (short)maxStack);;
  }

  /** returns the contents of the max_locals field. */
  public int getMaxLocals()
  {
    return maxLocals;
  }
  /** sets the contents of the max_locals field. */
  public void setMaxLocals(int value)
  {
    maxLocals = value;
    if (info != null)
      Bytecode.shortToBytes(info, 2, (short)maxLocals);
  }

  /** gets the raw bytecodes. */
  public byte[] getBytecodes() {
    return code;
  }
  /** sets the raw bytecodes. */
  public void setBytecodes(byte[] bytes) {
    code = bytes;
  }

  /** returns the disassembled instruction vector.
   * Warning: if the bytecodes are modified, you must re-create
   * the disassembled code (a time consuming task).
   */
  public Code getCode() {
    if (disassembledCode == null)
      disassembledCode = new Code(this);
    return disassembledCode;
  }

  /** represents the AttributeSection field. */
  public AttributeSection attributeSection = new AttributeSection();

  synchronized void init(ClassInfo cls, int part, int length, byte[] info)
    throws ClassFileException
  {
    super.init(cls, part, length, info);
    if (info != null) {
      int offset = 0;

      // Layout of info: u2 max_stack, u2 max_locals, u4 code_length, code bytes, then the
      // exception table and nested attributes.
      maxStack = getU2Value(offset);
      offset += 2;
      maxLocals = getU2Value(offset);
      offset += 2;

      int codeLength = getU4Value(offset);
      offset += 4;
      code = getU1ArrayValue(offset, codeLength);
      offset += code.length;

      exceptionTable = getU2ArrayArrayValue(offset, 4);
      // The table takes a u2 count plus 8 bytes per entry, four u2 fields each; e.g. 3 entries
      // advance offset by 26.
      offset += 2+8*exceptionTable.length;

      // Nested attributes start at part + offset, their absolute position, since part is where
      // this attribute's info begins.
      attributeSection.init(part+offset,cls,this.info,this);
    }
  }

  /** builds a String containing the instructions in the method. */
  public String toString()
  {
    // Disassembles fresh on every call rather than using the cached getCode() result.
    ConstantPool cp = containedIn.getClassInfo().getConstantPool();
    StringBuffer sb = new StringBuffer("");
    Code code = new Code(this);
    BCInstrVector instructions = code.getInstructions();
    for (int i=0;i<instructions.size();i++){
	sb.append("\n\t" + i + "\t" + instructions.elementAt(i).pc + "\t");
	sb.append(instructions.elementAt(i).toString(cp));
    }
    return sb.toString();
  }

  /** returns the attribute section that would be nested in the
    *  attribute section represented by this CodeAttribute object.
    */
  public AttributeSection getNestedAttributeSection()
    { return attributeSection; }

  Item resolveItemByName(String name) {
    if (name.equals(""))
      return this;
    else
      return attributeSection.resolveItemByName(name);
  }

  /** removes the contents of the exceptionTable field. */
  public void removeExceptionTable() {
      exceptionTable = new int[0][];
  }

/** Dumps out the CodeAttribute format to the specified PrintStream at the given indentation level.
 * @param ps The PrintStream being dumped out.
 * @param level The hierarchical level of indentation.
 */
  public void dump(PrintStream ps, int level)
  {
    String s = "";
    for (int i = 0; i < level; ++i) s += "  ";
    super.dump(ps, level);
    ps.println(s + "  " + Messages.msg("cff.CSIZMSG", code.length));
    String theValue = toString();
    String label = "  " + Messages.msg("cff.VALUMSG");
    ps.println(s + label + theValue);

    if (exceptionTable.length > 0) {
      ps.println("\n" + s + "  " + Messages.msg("cff.ETH1MSG"));
      ps.println(s + "  " + Messages.msg("cff.ETH2MSG"));
      for (int i = 0; i < exceptionTable.length; ++i) {
	// Left-pads each pc with spaces and keeps the last five characters, for right-aligned columns
	// up to five digits.
	String m = "     " + exceptionTable[i][0];
	String n = "     " + exceptionTable[i][1];
	ps.print(s + "  "
		 + Messages.msg("cff.ETD1MSG",
				m.substring(m.length()-5),
				n.substring(n.length()-5)));
	m = "     " + exceptionTable[i][2];
	ps.println(Messages.msg("cff.ETD1MSG",
				m.substring(m.length()-5),
				((exceptionTable[i][3] == 0)
				 ? Messages.msg("cff.FINYMSG")
				 : ((ClassOrStringInfo)cp[exceptionTable[i][3]]).getValue())));
      }
    }

    if (attributeSection != null) {
      attributeSection.dump(ps, level + 1);
    }
  }

  /** returns the length of this CodeAttribute. */
  public int length() {
      if (info==null){
	  return codeOwner.length();
      }
      return info.length;
  }
  
  /** writes the contents of this CodeAttribute to a DataOutputStream. */
  public void write(DataOutputStream dstr) throws IOException {
    if (info != null) {
      /* force use of up to date code array */
      new Code(this);
    }
    // After setCode, output comes from codeOwner; otherwise the length and the raw info bytes are
    // written.
    if (info == null){
	codeOwner.write(dstr);
    } else {
	dstr.writeInt(info.length);
	dstr.write(info,0,info.length);
    }
  }

  /** sets the exceptionTable field. */
  public void setExceptionTable(int[][] exceptionTable) {
    this.exceptionTable = exceptionTable;
  }

  /** Gets the exceptionTable field. */
  public int[][] getExceptionTable() {
    return this.exceptionTable;
  }
  /** Sets the code field. */
  public void setCode(Code code) {
    this.codeOwner = code;
    info = null;
  }
}
