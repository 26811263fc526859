package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Generic attribute class; supertype of all the 
 * implemented attributes in this toolkit.  Used to wrap user defined
 * and undefined attributes that do not have an implementation.
 */
public abstract class Attribute extends Item {
  
  /** 
   * Tag for the attribute type.  
   */
  public short tag;
  
  /** Offset of attribute into the loaded class file. */
  int offset;
  
  /** Reference to the owning ClassInfo's ConstantPoolItem array. */
 ConstantPoolItem cp[];
  
  /** Raw bytes of the attribute value.
  
      <p><strong>Warning</strong>: changing this value will have an 
      unpredictable effect on the class file bytes.
  */
  public byte[] info;
  
  /** Item containing this attribute.  
      <i>Note:</i> usually ClassInfo but could be FieldInfo or MethodInfo. */
  public Item containedIn;

  /** Constructs an Attribute; expects init() to be called to complete the type. */   
  protected Attribute() {
    super();
    }
    
  /** Concrete initialiser of Attribute.  
      <p>The init() method must be called for every attribute that is part of the 
      ClassInfo.  The information passed directly reflects the information read 
      from the loaded class file.
    
      @param cls class info object which contains the data 
      @param offset offset of the attribute
      @param nameIndex index into constant pool for information identifying attribute
      @param info bytes array of the attribute information
      @throws ClassFileException
     */
  synchronized void init(ClassInfo cls, int offset, int nameIndex, byte[] info) throws ClassFileException {
    // Records the constant pool and cls before the name lookup, which reads cp.
    this.offset = offset;
    this.cls = cls;
    this.info = info;
    this.cp = cls.constantPool.cp;
    
    // Throws ClassCastException if nameIndex does not point at a Utf8Info entry.
    name = ((Utf8Info) cp[nameIndex]).getValue();
    this.nameIndex = nameIndex;
    // tag values match the cases handled in dump()
    if (this instanceof SourceFileAttribute) 
      tag = ATTRIBUTE_SourceFile;
    else if (this instanceof CodeAttribute) 
      tag = ATTRIBUTE_Code;
    else if (this instanceof ExceptionsAttribute) 
      tag = ATTRIBUTE_Exceptions;
    else if (this instanceof ConstantValueAttribute) 
      tag = ATTRIBUTE_ConstantValue;
    else if (this instanceof LineNumberTableAttribute) 
      tag = ATTRIBUTE_LineNumberTable;
    else if (this instanceof LocalVariableTableAttribute) 
      tag = ATTRIBUTE_LocalVariableTable;
    else 
      tag = ATTRIBUTE_UserDefined;
    }  
                                  
  /** Attaches this item to its parent container. */  
  void setContainedIn(Item container) {
    containedIn = container;
    }
  
  /** @return the item that contains this Item. */
  public Item getContainingItem() {
    return containedIn;
    }
  
  /** @return two byte integer value converted from 
      endian sensitive format within the info array. */
  public synchronized int getU2Value(int index) {
    // Indices are relative to the start of info, not to the class file.
    return Bytecode.shortFromBytes(info, index);
    }
    
  /** @return four byte integer value converted from 
      endian sensitive format within the info array. */
  public synchronized int getU4Value(int index) {
    return Bytecode.intFromBytes(info, index);
    }
    
  /** @return byte value of <code>length</code> unconverted 
      endian sensitive format within the info array starting at the index. */
  public synchronized byte[] getU1ArrayValue(int index, int length) {
    byte[] u1Array = new byte[length];
    System.arraycopy(info, index, u1Array, 0, length);
    return u1Array;
    }
    
  /** @return two byte integer array converted from 
      endian sensitive format within the info array starting at the index. */
  public synchronized int[] getU2ArrayValue(int index) {
    // Reads a two byte count followed by that many two byte values. A count of zero or a negative
    // count gives an empty array.
    int i = 0;
    int[] returnableinArray = null;
    int localIndex = index;
    
    // The count is read as signed, so a count above 32767 comes back negative and yields an empty
    // array.
    short length = Bytecode.shortFromBytes(info, localIndex);
    localIndex += 2;
    if (length > 0) {
      returnableinArray = new int[length];
      for (i = 0; i < length; i++) {
        returnableinArray[i] = Bytecode.shortFromBytes(info, localIndex);
        localIndex += 2;
        }
    } else {
      returnableinArray = new int[0];
    }
    return returnableinArray;
  }
  
  /** @return two dimensional two byte integer array converted from 
      endian sensitive format within the info array starting at the index. */
  public synchronized int[][] getU2ArrayArrayValue(int index, int size) {
    int i = 0, j = 0;
    int[][] returnableinArray = new int[0][size];
    int localIndex = index;
    
    short length = Bytecode.shortFromBytes(info, localIndex);
    localIndex += 2;
    if (length > 0) {
      returnableinArray = new int[length][size];
      for (i = 0; i < length; i++) {
        for (j = 0; j < size; j++) {
          returnableinArray[i][j] = Bytecode.shortFromBytes(info, localIndex);
          localIndex += 2;
          }
        }
    } 
    return returnableinArray;
    }
  
  /** 
   * This returns the converted value in Strings of the attribute.
   * @return the value of the attribute.
   */
  public String getValueAsString() {
    return "";
    }
  
  /** 
   * This returns the converted value of the attribute
   * @return the value of the attribute.
   */
  public Object getValueAsObject() {
    return this;
    }   
  
  /**
   * Returns a full string description of the Attribute.
   * @return full string description of the Attribute.
   */
  public abstract String toString();
  
  /** Dump method */
  public void dump(PrintStream out, int level) {
    String indentStr = "";
    for (int i = 0; i < level; i++) {
      indentStr += "  ";
      }
    out.println();
    out.println(indentStr + Messages.msg("cff.ATTRMSG", name));
    out.println(indentStr + "  " + Messages.msg("cff.AINXMSG", nameIndex));
    out.print(indentStr + "  " + Messages.msg("cff.ATAGMSG"));
    switch (tag) {
	    case ATTRIBUTE_SourceFile : out.println("ATTRIBUTE_SourceFile");
	      break;
	    case ATTRIBUTE_Code : out.println("ATTRIBUTE_Code");
	      break;
	    case ATTRIBUTE_Exceptions : out.println("ATTRIBUTE_Exceptions");
	      break;
	    case ATTRIBUTE_ConstantValue : out.println("ATTRIBUTE_ConstantValue");
	      break;
	    case ATTRIBUTE_LineNumberTable : out.println("ATTRIBUTE_LineNumberTable");
	      break;
	    case ATTRIBUTE_LocalVariableTable : out.println("ATTRIBUTE_LocalVariableTable");
	      break;
	    default : out.println("ATTRIBUTE_UserDefined");
      break;
	    }
    out.println(indentStr + "  " + Messages.msg("cff.OFF2MSG", offset));
    out.println(indentStr + "  " + Messages.msg("cff.LEN2MSG", length()));
    // containedIn must be set, by setContainedIn for example, before dump is called.
    out.println(indentStr + "  " + Messages.msg("cff.CTINMSG", containedIn.name));
    }

  /**
   * @return length in byte of this attribute.
   */
  public int length() {
    return info.length;
    }
  
  /** 
   * Return the attribute section object or null if not applicable. 
   * @return AttributeSection which may be null.
   */
  public AttributeSection getNestedAttributeSection() {
    return null;
    }
  
  /** 
   * Resolves the marked item in the attribute given the reference name.
   * 
   * @param itemName name of the item to resolve
   * @return this attribute for an empty name, otherwise null
   */
  Item resolveItemByName(String itemName) {
  
    // An empty name resolves to this attribute; nested names are handled by AttributeSection.
    if (itemName.equals("")) return this;
  
    return null;
    }
    
	/** 
	 * Writes the attribute length followed by the info bytes.
	 * 
	 * @param outS DataOutputStream the stream to write to
	 * @throws IOException 
	 */
  public void write(DataOutputStream outS) throws IOException {
    outS.writeInt(length());
 		for (int i = 0; i < info.length; i++) {
			outS.writeByte(info[i]);
			}
		}
  
  }
