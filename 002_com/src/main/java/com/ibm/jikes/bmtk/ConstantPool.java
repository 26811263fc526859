package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/** This class represents the class file constant pool.*/

public final class ConstantPool
extends Section
implements ClassConstants {

  //----------< Static Definitions >----------

  /** Constant pool entry type identifiers (names) from JVM Spec. **/
  static final String ConstantPoolEntryTypeNames[] = {
    "Illegal Value '0' (integer value zero)",
    "Utf8",
    "Illegal Value '2' (integer value two)",
    "Integer",
    "Float",
    "Long",
    "Double",
    "Class",
    "String",
    "Fieldref",
    "Methodref",
    "InterfaceMethodref",
    "NameAndType"
  };

  /**
   * Indexed by constant pool index; slot zero and the slot after each Long or Double entry stay
   * null, so every loop starting at 1 must skip nulls.
   */
  public ConstantPoolItem cp[];

  private static boolean checkForDuplicateEntriesInPool;

  /**
   * Builds an empty pool with only the unused slot zero, so the first added entry gets index 1.
   */
  ConstantPool(ClassInfo cls) {
    super();
    this.cls = cls;
    cp = new ConstantPoolItem[1]; // Slot zero is unused
    empty = true;
  }

  /**
   * Constructor for ConstantPool.
   */
  ConstantPool(int offset, ClassInfo cls, DataInputStream clf)
  throws ClassFileException {
    super();
    startingOffset = offset;
    this.cls = cls;

    int count;
    try {
      // The count read here is one more than the number of usable slots, which matches the array
      // length needed with slot zero unused.
      count = clf.readUnsignedShort();
      offset += 2;

      cp = new ConstantPoolItem[count];
      for (int i=1; i<count; i++) {
        offset = getCpItem(clf, i, offset);
        // Long and Double entries occupy two slots
        if (cp[i].tag == CONSTANT_Long || cp[i].tag == CONSTANT_Double) {
          // Skips the second slot of a Long or Double, leaving it null; without this the next
          // entry would be read into the wrong index and every later reference would be off by
          // one.
          i++;
        }
      }
    }
    catch (java.io.IOException e) {
      // The offset reported is the one past the last fully read item, so it points at the item
      // that failed.
      throw new ClassFileException
	(Messages.msg("cff.IOERR", e.getMessage()), cls.filename, offset);
    }

    // A count of zero leaves empty unset here, which then depends on the superclass default.
    if (count > 0) {
      empty = false;
    }
  }

  /** Returns the total size of the class file section in bytes.*/
  public int length() {
    return getCurrentLength();
  }

  /** Alias for length(). */
  public int size() {
    return getCurrentLength();
  }

  /** Returns the total size of the class file section in bytes.*/
  public int getCurrentLength() {
    // Two bytes for the entry count, which is always written even when the pool has no items.
    int len = 2;
    if (empty) {
      return len;
	  }
    for (int i=1; i<cp.length; i++) {
      if (cp[i] != null) {
	len += cp[i].length;
      }
    }
    return len;
  }

  /** static
   *  sets internal value of checkForDuplicateEntriesInPool. This flag determines
   *  if duplicate entries are entered into the constant pool.
   */
  public static void checkForDuplicates(boolean yes) {
    // Static, so the setting applies to every pool at once; only addUtf8 and the numeric add
    // methods consult it, and the ref, class, name-and-type and string adders always append.
    checkForDuplicateEntriesInPool = yes;
  }

  /**
   * getCpItem
   *
   * Read a constant pool item into the specified slot.
   */
  // previousOffset is the offset at which this item starts; the offset
  // just past the item is returned.
  public int getCpItem(DataInputStream clf, int i, int previousOffset)
  throws ClassFileException, IOException {
    // The returned offset is one byte short of the item end; the increment at the end adds the tag
    // byte, so the item length covers tag plus body.
    int offset = previousOffset;
    byte tag = clf.readByte();
    switch (tag) {
    case CONSTANT_Utf8:
      // get the first length byte
      clf.mark(2);
      int len = clf.readUnsignedShort();
      clf.reset();
      cp[i] = new Utf8Info(offset, clf);
      // Adds the length field plus the string bytes; for a 5-byte string the offset advances by 7,
      // and by 8 once the tag byte is counted.
      offset += len + 2;
      break;

    case CONSTANT_Integer:
      cp[i] = new IntegerInfo(offset, clf.readInt());
      offset += 4;
      break;

    case CONSTANT_Float:
      cp[i] = new FloatInfo(offset, clf.readFloat());
      offset += 4;
      break;

    case CONSTANT_Long:
      cp[i] = new LongInfo(offset, clf.readLong());
      offset += 8;
      break;

    case CONSTANT_Double:
      cp[i] = new DoubleInfo(offset, clf.readDouble());
      offset += 8;
      break;

    case CONSTANT_Class:
      cp[i] = new ConstantClassInfo(offset, clf.readUnsignedShort(), CONSTANT_Class);
      offset += 2;
      break;

    case CONSTANT_String:
      cp[i] = new StringInfo(offset, clf.readUnsignedShort(), CONSTANT_String);
      offset += 2;
      break;

    case CONSTANT_Fieldref:
      cp[i] = new RefInfo(offset, clf.readUnsignedShort(),
			  clf.readUnsignedShort(), CONSTANT_Fieldref);
      offset += 4;
      break;

    case CONSTANT_Methodref:
      cp[i] = new RefInfo(offset, clf.readUnsignedShort(),
			  clf.readUnsignedShort(), CONSTANT_Methodref);
      offset += 4;
      break;

    case CONSTANT_InterfaceMethodref:
      cp[i] = new RefInfo(offset, clf.readUnsignedShort(),
			  clf.readUnsignedShort(), CONSTANT_InterfaceMethodref);
      offset += 4;
      break;

    case CONSTANT_NameAndType:
      cp[i] = new NameAndTypeInfo(offset, clf.readUnsignedShort(),
				  clf.readUnsignedShort());
      offset += 4;
      break;

    case 15: // MethodHandle
      cp[i] = new OpaqueInfo(tag, offset, clf, 3);
      offset += 3;
      break;

    case 16: // MethodType
      cp[i] = new OpaqueInfo(tag, offset, clf, 2);
      offset += 2;
      break;

    case 17: // Dynamic
    case 18: // InvokeDynamic
      cp[i] = new OpaqueInfo(tag, offset, clf, 4);
      offset += 4;
      break;

    default:
      // Dumps the entries read so far to help locate the bad tag before the exception ends the
      // read.
      dump(System.out, 1);
      System.out.println("Error: getting CP Item "+i);
      throw new ClassFileException(
	 "Illegal constant pool item tag: "+tag,
	 cls.filename, offset);
    }
    // Example: an Integer item starting at 10 leaves offset at 14, so this stores length 5 and
    // returns 15, the start of the next tag.
    cp[i].length = ++offset - previousOffset;
    cp[i].cps = this;
    return offset;
  }

  /**
   * indexOfString
   * If there is already a string constant pool item with specified string,
   * return its index.
   * Otherwise, create a new string constant pool item with specified string
   * and return its index.
   */
  public int indexOfString(String str) {
    // Looks for a Utf8 entry with the same text, then for a String entry that points at it; either
    // miss leads to adding a new String entry.
    int ui = indexOf(str);
    if (ui == -1) {
      return addString(str);
    }
    else {
      for (int i = 1; i < cp.length; i++) {
	if (cp[i] != null && cp[i].tag == CONSTANT_String) {
          ClassOrStringInfo spi = (ClassOrStringInfo)cp[i];
          if (ui == spi.nameIndex) {
	    return i;
	  }
	}
      }
      // A Utf8 entry can exist without a String entry referring to it, for example as a class or
      // member name, so a new String entry is still needed.
      return addString(str);
    }
  }

  /** indexOf
  *   returns the index of first entry with matching ConstantPoolItem,
  *   -1 otherwise.
  */
  public int indexOf(ConstantPoolItem cpi) {
    for (int i=1; i < cp.length; i++) {
      if (cp[i] == null) continue;
      // Equality is decided by the item with the pool as context; the base item class never
      // reports a match.
      if (cp[i].equals(this, cpi)) return i;
    }
    return -1;
  }

  /**
   * addString.
   * Add a new string constant pool item with specified string.
   */
  public int addString(String str) {
    int ui = addUtf8(str);
    return addString(ui);
  }

  /**
   * Every add method grows the array by copying into a new one and swapping it in, so an index
   * returned earlier stays valid but the previous array reference goes stale.
   */
  public int addString(int ui) {
    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i=0; i<cp.length; i++) {
      np[i] = cp[i];
    }

    // add our new item at the end
    np[newlen-1] = new StringInfo(0, ui, CONSTANT_String );

    // Only the swap of the array and the empty flag is guarded; building the copy and setting the
    // back reference happen outside the lock.
    synchronized(this) {
      cp = np;
      empty = false;
    }
    // New entries get offset zero and no length; the back reference lets an entry resolve indexes
    // in this pool.
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int indexOf(String s) {
    for (int i = 1; i < cp.length; i++) {
      if (cp[i] != null && cp[i].tag == CONSTANT_Utf8) {
        Utf8Info ui = (Utf8Info)cp[i];
        // Compares with the argument first, so a null argument throws rather than matching.
        if (s.equals(ui.getValue())) {
	  return i;
        }
      }
    }
    return -1;
  }

  public int addName(String s) {
    return addUtf8(s);
  }

  public int addUtf8(String s) {
    // Reuse an existing entry when duplicate checking is on.
    int t;
    if (checkForDuplicateEntriesInPool) {
      t = indexOf(s);
      if (t != -1) {
	return t;
      }
    }

    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i=0; i<cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new Utf8Info(0, s);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addInteger(int i) {
    // Reuse an existing entry when duplicate checking is on.
    if (checkForDuplicateEntriesInPool) {
      for (int j = 1; j < cp.length; j++) {
	if (cp[j] != null && cp[j].tag == CONSTANT_Integer) {
	  IntegerInfo pi = (IntegerInfo)cp[j];
	  if (pi.value == i) {
	    return j;
	  }
	}
      }
    }

    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int j=0; j<cp.length; j++) {
      np[j] = cp[j];
    }
    // add our new item at the end

    np[newlen-1] = new IntegerInfo(0, i);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addFloat(float f) {
    // Reuse an existing entry when duplicate checking is on.
    if (checkForDuplicateEntriesInPool) {
      for (int j = 1; j < cp.length; j++) {
	if (cp[j] != null && cp[j].tag == CONSTANT_Float) {
	  FloatInfo pi = (FloatInfo)cp[j];
	  // Uses primitive equality, so a NaN value never matches an existing entry and 0.0f matches
	  // -0.0f.
	  if (pi.value == f) {
	    return j;
	  }
	}
      }
    }

    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int j=0; j<cp.length; j++) {
      np[j] = cp[j];
    }
    // add our new item at the end

    np[newlen-1] = new FloatInfo(0, f);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addDouble(double d) {
    // Reuse an existing entry when duplicate checking is on.
    if (checkForDuplicateEntriesInPool) {
      for (int j = 1; j < cp.length; j++) {
	if (cp[j] != null && cp[j].tag == CONSTANT_Double) {
	  DoubleInfo pi = (DoubleInfo)cp[j];
	  if (pi.value == d) {
	    return j;
	  }
	}
      }
    }

    // allocate a new constant pool item array 2 items larger
    int newlen = cp.length+2;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int j=0; j<cp.length; j++) {
      np[j] = cp[j];
    }
    // add our new item at the end

    np[newlen-2] = new DoubleInfo(0, d);
    // Keeps the second slot null so write skips it and loops treat it as unused.
    np[newlen-1] = null;

    synchronized( this ) {
      cp = np;
      empty = false;
    }
    cp[newlen-2].cps = this;
    return newlen-2;
  }

  public int addLong(long l) {
    // Reuse an existing entry when duplicate checking is on.
    if (checkForDuplicateEntriesInPool) {
      for (int j = 1; j < cp.length; j++) {
	if (cp[j] != null && cp[j].tag == CONSTANT_Long) {
	  LongInfo pi = (LongInfo)cp[j];
	  if (pi.value == l) {
	    return j;
	  }
	}
      }
    }

    // allocate a new constant pool item array 2 items larger
    int newlen = cp.length+2;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int j=0; j<cp.length; j++) {
      np[j] = cp[j];
    }
    // add our new item at the end

    np[newlen-2] = new LongInfo(0, l);
    np[newlen-1] = null;

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-2].cps = this;
    return newlen-2;
  }

  public void write(DataOutputStream out) throws IOException {
    // write number of constants
    out.writeShort(cp.length);

    // Starts at zero but slot zero is always null, so only real entries are written, each as its
    // tag followed by its body.
    for (int i=0; i<cp.length; i++) {
      // first byte is item type
      if (cp[i] != null) {
	out.writeByte(cp[i].tag);
	cp[i].write(out);
      }
    }
  }

  public void dump(PrintStream out, int indentLevel) {
    String ind = "";
    for (int ii=0; ii<indentLevel; ii++) {
      ind += "  ";
    }
    out.println();

    out.println(ind+Messages.msg("cff.CONPMSG"));
    // The displayed start and length exclude the two-byte entry count.
    out.println(ind+"  "+Messages.msg("cff.SOFFMSG",startingOffset+2));
    out.println(ind+"  "+Messages.msg("cff.CLENMSG",getCurrentLength()-2));
    out.println(ind+"  "+Messages.msg("cff.ENTCMSG",cp.length));
    for (int i=1; i<cp.length; i++) {
      if (cp[i] != null) {
	out.println(ind+"  Entry["+i+"]:");
	try {
	  cp[i].dump(out, indentLevel+1);
	} catch (Exception fe) {
	  System.out.println("error in entry "+i+" of "+cp.length+" "+fe);
	  fe.printStackTrace();
	}
      }
    }
  }

  /** addMethodRef
   *  adds a new Methodref entry to the constant pool.
   *  It returns the index of new entry.
   */

  public int addMethodRef(int classIndex, int natIndex) {
    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i=0; i<cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new RefInfo(0, classIndex, natIndex, CONSTANT_Methodref);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addMethodRef(String className, String name, String descriptor) {
    // Always adds a new class entry and a new name-and-type entry even if equal ones exist; only
    // the Utf8 entries may be reused, and only when duplicate checking is on.
    return addMethodRef(addClass(className), addNameAndType(name, descriptor));
  }

  /** addInterfaceMethodRef
   *  adds a new InterfaceMethodref entry to the constant pool.
   *  It returns the index of new entry.
   */
  public int addInterfaceMethodRef(int classIndex, int natIndex) {

    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i = 0; i < cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new RefInfo(0, classIndex, natIndex,
                               CONSTANT_InterfaceMethodref);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addInterfaceMethodRef(String className, String name,
                                   String descriptor) {
    return addInterfaceMethodRef(addClass(className),
                                 addNameAndType(name, descriptor));
  }

  /** addFieldRef
   *  adds a new Fieldref entry to the constant pool.
   *  It returns the index of new entry.
   */
  public int addFieldRef(int classIndex, int natIndex) {
    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i = 0; i < cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new RefInfo(0, classIndex, natIndex, CONSTANT_Fieldref);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  public int addFieldRef(String className, String name, String descriptor) {
    return addFieldRef(addClass(className), addNameAndType(name, descriptor));
  }

  /** addClass
   *  adds a new Class entry to the constant pool.
   *  It returns the index of new entry.
   */
  public int addClass(String name) {
    // Converts a dotted class name to the slash-separated internal form; a name without dots is
    // stored as given.
    if (name.indexOf('.') > -1) {
      return addClass(addUtf8(name.replace('.','/')));
    }
    return addClass(addUtf8(name));
  }

  /**
   * Takes an index of a Utf8 entry; the index is not checked here.
   */
  public int addClass(int nameIndex) {
    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i=0; i<cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new ConstantClassInfo(0, nameIndex, CONSTANT_Class);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

  /** addNameAndType
   *  adds a new NameAndType entry to the constant pool.
   *  It returns the index of new entry.
   */
  public int addNameAndType(String name, String descriptor) {
    return addNameAndType(addUtf8(name), addUtf8(descriptor));
  }

  public int addNameAndType(int nameIndex, int descriptorIndex) {
    // allocate a new constant pool item array 1 item larger
    int newlen = cp.length+1;
    ConstantPoolItem[] np = new ConstantPoolItem[newlen];
    for (int i=0; i<cp.length; i++) {
      np[i] = cp[i];
    }
    // add our new item at the end

    np[newlen-1] = new NameAndTypeInfo(0, nameIndex, descriptorIndex);

    synchronized(this) {
      cp = np;
      empty = false;
    }
    cp[newlen-1].cps = this;
    return newlen-1;
  }

}
