package com.ibm.jikes.bmtk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

/**
 * AttributeSection object holds information about the attributes of a class
 */
public final class AttributeSection extends Section {
  /** 
   * Vector of all the attributes in this attributes section.
   *
   * <p>Note: the attributes are a mixture of implemented and unimplemented 
   * Attribute sub-type objects. 
  */
  public AttributeVector attributes = new AttributeVector();

  /** 
   * AttributeSection Constructor.
   * @param offset offset to attribute entries in class file (after constant pool)
   * @param cls ClassInfo that contains this attribute entry.
   * @param inS DataInputStream containing the ClassFile bytes objects
   * @param container item that will contain the attribute section (either 
   *        ClassInfo, MethodInfo or FieldInfo).
   * @throws ClassFileException on errors in reading the attributes.
   */
	AttributeSection(int offset, ClassInfo cls, DataInputStream inS, Item container) throws ClassFileException {
		init(offset, cls, inS, container);
		}
		
  /** 
   * AttributeSection API default constructor; starts with an empty
   * attributes vector.
  */
  public AttributeSection() {
    attributes = new AttributeVector();
    }

  /** Add a known attribute to the attribute section.
    * <p>This does not check for duplicates or legal counts.
    * @param attribute to add to the section.
    */
  public void addAttribute(Attribute attribute) {
    attributes.addElement(attribute);
    }
    
  /** Remove a known attribute to the attribute section.
    * @param attribute to remove from the section.
    */
  public void removeAttribute(Attribute attribute) {
    attributes.removeElement(attribute);
    }

  /** Remove an attribute with a certain name from the attributes section.
    * @param attributeName name of attribute to remove from the section.
    */
  public void removeAttributeByName(String attributeName) {
    for (int i = 0; i < attributes.size(); i++) {
      if (attributeName.equals(attributes.elementAt(i).name)) {
        attributes.removeElementAt(i);
        return;
        }
      }
    }


  /** 
   * Concrete initialiser of the attribute section (Stream version).  
   * <i>Note:</i> there may be 0..n attribute entries in the section.
   *
   * @param offset offset to attribute entries in class file (after constant pool)
   * @param cls ClassInfo that contains this attribute entry.
   * @param inS DataInputStream containing the ClassFile bytes objects
   * @param container item that will contain the attribute section (either 
   *        ClassInfo, MethodInfo or FieldInfo).
   * @throws ClassFileException on errors in reading the attributes.
   */
  synchronized void init(int offset, ClassInfo cls, DataInputStream inS, Item container) throws ClassFileException {
    this.startingOffset = offset;
    this.cls = cls;
    int index = offset;
		
    // index tracks the position in the class file only so it can be reported if an error occurs.
    try {
      // importantly: use unsigned representation to allow for 65535 attributes
      int attributeCount = inS.readUnsignedShort();
      index += 2;
			
      for (int i = 0; i < attributeCount; i++) {
        int attrNameIndex = inS.readUnsignedShort();
        index += 2;
        int attrLength = inS.readInt();
        index += 4;
  
				// Reads in 8192 byte chunks so a forged length cannot force one large allocation
				// before any data arrives.
				byte[] resultArray = readAttributeBytes(inS, attrLength); //if fails exception.
				
    	// Get an attr instance if possible and init on the data so far.
    	
	    	Attribute attr = getAttributeInstance(cls.constantPool.cp,attrNameIndex);
	    	if (attr != null) {
      		// The attribute offset is passed as 0 rather than the real position in the file.
      		attr.init(cls, 0, attrNameIndex, resultArray);
	    		attr.setContainedIn(container);
	    		attributes.addElement(attr);
	    	}
      }
			
      // empty stays at its default when the count is zero, and getCurrentLength then reports 2.
      if (attributeCount > 0) {
        empty = false;
        }
  	} catch (java.io.IOException e) {
      System.out.println(e.toString());
      throw new ClassFileException(Messages.msg("cff.IOERR", e.getMessage()), cls.filename, index);
      }
    }

  /** 
   * Concrete initialiser of the attribute section (Array version).  
   * <i>Note:</i> there may be 0..n attribute entries in the section.
   *
   * @param offset offset to attribute entries in the byte array
   * @param cls ClassInfo that contains this attribute entry.
   * @param bytes byte array containing the ClassFile bytes objects
   * @param container item that will contain the attribute section (either 
   *        ClassInfo, MethodInfo or FieldInfo).
   * @throws ClassFileException on errors in reading the attributes.
   */
  synchronized void init(int offset, ClassInfo cls, byte[] bytes, Item container) throws ClassFileException {
    // Unlike the stream version, this reads counts and name indices as signed shorts, so counts
    // above 32767 skip the loop.
    this.startingOffset = offset;
    this.cls = cls;
    int index = offset;
		
    short attributeCount = Bytecode.shortFromBytes(bytes, index);
    index += 2;
			
    for (int i = 0; i < attributeCount; i++) {
      short attrNameIndex = Bytecode.shortFromBytes(bytes, index);
      index += 2;
      int attrLength = Bytecode.intFromBytes(bytes, index);
      index += 4;
      // The bounds check runs before allocation, so a negative or overlong length fails with the
      // current index and never allocates.
      if (attrLength < 0 || attrLength > bytes.length - index) {
        throw new ClassFileException(Messages.msg("cff.IOERR", "attribute length " + attrLength), cls.filename, index);
        }
  
			byte[] resultArray =  new byte[attrLength];
      System.arraycopy(bytes, index, resultArray, 0, attrLength);
      index += attrLength;
		
    	// Get an attr instance if possible and init on the data so far.
    	
    	Attribute attr = getAttributeInstance(cls.constantPool.cp,attrNameIndex);
    	if (attr != null) {
      		attr.init(cls, 0, attrNameIndex, resultArray);
    		attr.setContainedIn(container);
    		attributes.addElement(attr);
    		}
    	}
    	
    if (attributeCount > 0) {
      empty = false;
      }
    }
  	
  /**
   * Reads the given number of attribute bytes from the stream, growing the
   * buffer only as data actually arrives.
   */
  private static byte[] readAttributeBytes(DataInputStream inS, int length) throws IOException {
    if (length < 0) {
      throw new IOException("attribute length " + length);
      }
    byte[] chunk = new byte[8192];
    // The initial buffer is limited to one chunk whatever length is claimed.
    ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, chunk.length));
    int remaining = length;
    while (remaining > 0) {
      // read may return fewer bytes than asked, so the loop repeats until remaining reaches 0.
      int n = inS.read(chunk, 0, Math.min(remaining, chunk.length));
      // A short stream becomes an EOFException, which init wraps in a ClassFileException.
      if (n < 0) {
        throw new EOFException();
        }
      buf.write(chunk, 0, n);
      remaining -= n;
      }
    return buf.toByteArray();
    }

  /**
   * @return length in bytes of the section: the count plus each attribute's
   *         header and value.
   */
  public int getCurrentLength() {
  
  	// The two count bytes, plus six header bytes for each attribute. Two attributes of 10 and 4
  	// bytes give 2+16+10=28.
  	int sum = 2;
  	// The section is marked empty only from the parsed count, so attributes added later are not
  	// counted while empty is still set.
  	if (empty) return sum;
 	  for (int i = 0; i < attributes.size(); i++) {
  		sum += 6 + attributes.elementAt(i).length();
			}
  	return sum;
  	}
  	
	public Attribute getAttributeInstance(ConstantPoolItem[] cp, int index) {
		
		String name = ((Utf8Info) cp[index]).getValue();
		
	  // Make instance of the correct attribute class.
	  
	  Attribute attr = null;
	  
		// The name gets the suffix "Attribute", so "Code" maps to CodeAttribute. Unknown names
		// become UserDefinedAttribute.
		String attrClassName = name + "Attribute";
	  if (attrClassName.equals("CodeAttribute")) {
  	  attr = new CodeAttribute();
	  } else
	  if (attrClassName.equals("ConstantValueAttribute")) {
  	  attr = new ConstantValueAttribute();
  	} else
	  if (attrClassName.equals("ExceptionsAttribute")) {
  	  attr = new ExceptionsAttribute();
  	} else
	  if (attrClassName.equals("LineNumberTableAttribute")) {
  	  attr = new LineNumberTableAttribute();
  	} else
	  if (attrClassName.equals("LocalVariableTableAttribute")) {
  	  attr = new LocalVariableTableAttribute();
  	} else 
	  if (attrClassName.equals("SourceFileAttribute")) {
  	  attr = new SourceFileAttribute();
  	} else
	  if (attrClassName.equals("UserDefinedAttribute")) {
  	  attr = new UserDefinedAttribute();
  	} else {
  	  attr = new UserDefinedAttribute();
  	}
				
	  if (attr == null) {
      System.err.println("cannot create attribute "+attrClassName);
      new Exception().printStackTrace();
      System.exit(0);
    }
		
  	return attr;
		}
    
    /* 
     * @see com.ibm.jikes.bmtk.Section#resolveItemByName(java.lang.String)
     */
    Item resolveItemByName(String itemName) {
  	String name = "";
  	String more = "";
  	
  	// A dotted name such as "Code.LineNumberTable" matches the first part here and passes the rest
  	// to that attribute.
  	int index = itemName.indexOf('.');
  	if (index >= 0) {
  	  name = itemName.substring(0, index);
  	  more = itemName.substring(index + 1);
  	  }
  	else {
  	  name = itemName;
  	  }
  	
  	if (name == null || name.equals("")) return null;
  	
  	for (int i = 0; i < attributes.size(); i++) {
  	  if (name.equals(attributes.elementAt(i).name)) {
  	    // Only the first attribute with a matching name is considered.
  	    if (more.equals("")) {
  	      return (Item) attributes.elementAt(i);
  	      }
  	    else if (attributes.elementAt(i).getNestedAttributeSection() != null) {
  	      return attributes.elementAt(i).resolveItemByName(more);
  	      }
  	    else {
  	      return null;
  	      }
  	    }
  	  }
  	  
  	return null;
		}
      
	/** 
	 * Writes the attribute count followed by each attribute's name index
	 * and value.
	 * 
	 * @param outS DataOutputStream the stream to write to
	 * @throws IOException
	 */ 
  public void write(DataOutputStream outS) throws IOException {
  	
  	// Write current count of entries.
		outS.writeShort(attributes.size());
		
		for (int i = 0; i < attributes.size(); i++) {
  		Attribute attr = attributes.elementAt(i);
			// The name index comes before the length and bytes that Attribute.write emits.
			outS.writeShort(attr.nameIndex);
			attr.write(outS);
			}
		}
        
  /** Dump method */
  public void dump(PrintStream out, int level) {
    for (int i = 0; i < attributes.size(); i++) {
      (attributes.elementAt(i)).dump(out, level);
      }
    }
	}
