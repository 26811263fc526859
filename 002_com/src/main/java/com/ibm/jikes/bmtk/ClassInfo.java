package com.ibm.jikes.bmtk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

/** This class represents a java class.  An instance of this contains 
 *  all the information found in the class file.  Any necessary contant, 
 *  field, method, or attribute info found in the class file is accessible 
 *  through this class.
 */
public class ClassInfo extends Item {

    //--------------------------------------------------------------------------
    //  Static constants
    //--------------------------------------------------------------------------

    //used to convert from byte to hex
    private final static char[] hexTable = { 
        '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F' 
    };
    
    //--------------------------------------------------------------------------
    // Static methods
    //--------------------------------------------------------------------------

    /**
     * Convert a byte into a hex string.
     *
     * @param b  The byte to convert.
     * @return  A String representation of the byte.
     */
    static String hexByte(short b) {
        char[] c = new char[2];
        // The byte is masked to its low eight bits before shifting, so only the high nibble picks
        // the first digit. For example, 0xCA gives 'C' and then 'A'. Bits above the low byte never
        // reach the table.
        c[0] = hexTable[(b & 0x00FF) >> 4];
        c[1] = hexTable[b & 0x000f];
        return new String(c);
    }

    /**
     * Convert an int into a hex string.
     *
     * @param i  The int to convert.
     * @return  A String representation of the int.
     */
    static String hexInt(int i) {
        // The top byte uses an unsigned shift, so a negative int does not carry sign bits into the
        // index. For example, 0xcafebabe gives "CAFEBABE". Each call receives a value in 0 to 255.
        return hexByte((short)((i & 0xff000000) >>> 24)) +
               hexByte((short)((i & 0x00ff0000) >> 16)) +
               hexByte((short)((i & 0x0000ff00) >> 8)) + 
               hexByte((short)(i & 0x000000ff));
    }
    
    /** This method takes a fully qualified or partially qualified java name, 
     *  and returns the simple name of the API.  A simple name is just a name
     *  unqualified.  For example, given java.lang.String, getSimpleName() 
     *  will return String.
     */
    public static String getSimpleName(String name) {

        if (name == null) return "";

        int i = name.lastIndexOf('.');

        if (i >= 0) {
            return name.substring(i + 1);
        }
        return name;
    }

    /** This method returns simple name of this class.  For
     *  example, if this class if java.lang.Object getSimpleName() < br >
     *  returns 'Object'.
     */
    public String getSimpleName() {
        return getSimpleName(getName());
    }

    //--------------------------------------------------------------------------
    //  Fields
    //--------------------------------------------------------------------------

    /** The filename of this class.  This is the fully qualified name (including
     *  path. < br >
     *  < b > Example: </ b > <code>/usr/java/libexec/java/lang/Object.class</code>
     */
    public String filename;

    private byte[] bytes;
    
    /**
     * These defaults are written for a ClassInfo built empty. Parsing replaces them with the
     * file's values.
     */
    public int compilerMajorVersion = 45;   // default class file version
    public int compilerMinorVersion = 3;

    /** The Constant Pool is a list of constant values found in the class.  
     *  The constant pool for this object is publicly accessible. 
     */
    public ConstantPool constantPool;

    /** This value represents the access flags of the class. */
    public int accessFlags;

    /** This is the interface section.  It contains all interfaces that this
     *  object implements
     */
    public InterfaceSection interfaceSection;

    /** All the fields declared in this class are contained in the field 
     *  section.
     */
    public FieldSection fieldSection;

    /** All the methods declared in this class are contained in the method 
     *  section.
     */
    public MethodSection methodSection;

    /** The Attribute Section of the ClassInfo contains all the class file 
     *  attributes found in the .class file.
     */
    public AttributeSection attributeSection;

    /** The filesize of the class infile if it is known */
    public int fileSize;

    /**
     * Returns the Constant Pool for this object.
     */
    public ConstantPool getConstantPool() {
        return constantPool;
    }

    //--------------------------------------------------------------------------
    //  Protected fields
    //--------------------------------------------------------------------------

    /** Set to true if this was parsed successfully.  */
    public boolean parseComplete = false;

    // this represents total number of bytes read so far */
    int offset; 

    /** The superClass is the index into the constant pool of the direct 
     *  superclass declaration. A superclass of 0 indicates that this class i
     *  s java.lang.Object. Any other value indicates the index into the const
     *  ant pool of where the object is contained. i.e. the index for a class
     *  declared as 
     *  public class Operand extends Symbol { }
     *  is the index of Symbol in the constant pool.
     */
    public int superClass; // if ==0 then is java.lang.Object

    //--------------------------------------------------------------------------
    //  Private fields
    //--------------------------------------------------------------------------

    private int codeSize = -1; // needs to be set before use

    /**
     * Build the package name from the class name.
     */
    private String packageName;

    /**
     * All classes referenced by this class.
     */
    private StringVector importedNames;

    /**
     * Cached super class info.
     */
    private ClassInfo superClassInfo;

    /**
     * The file name that is in the source code for this class.
     */
    private String sourceFilename;

    private ClassInfoVector derivedClassInfos;
    private ClassInfoVector derivedClasses;
    private ClassInfoVector descendantClasses;
    private ClassInfoVector ancestorClasses;
    private ClassInfoVector superClasses;
    private ClassInfoVector implementors;
    private ClassInfoVector directImplementors;
    /**
     * This stamp is compared with Environment.lastChange to decide when the cached vectors above
     * are rebuilt.
     */
    private long lastAccessToEnvironment;
    private DataInputStream cs;

    /** Indicates if the user defined attributes like JPI Export should be 
     *  removed on write.  The removal does not take place if this is set 
     *  to false.
     */
    private boolean removeUserDefinedAttributes = true;

    //--------------------------------------------------------------------------
    //  ***** CONSTRUCTORS *****
    //--------------------------------------------------------------------------
 
    /** This creates a ClassInfo based on a fully qualified filename.
     * < br > < b > Parameters: < /b >< br >
     *         filename - the fully qualified filename that represents the 
     *                    class.
     */
    public ClassInfo(String filename) throws ClassFileException {
        this.filename = filename;
        this.bytes = (byte[]) null;
        init();
    }

    /** This creates a ClassInfo based on an array of bytes.
     * < br > < b > Parameters: < /b >< br >
     *         bytes - the array of bytes that represents the class.
     */
    public ClassInfo(byte[] bytes) throws ClassFileException {
        this.filename = (String)null;
        this.bytes = bytes;
        init();
    }

    /** This creates an empty ClassInfo.
     */
    public ClassInfo() {
        // An empty ClassInfo gets fresh, empty sections and no name, and init is not called.
        // setName later adds the name to the pool.
        constantPool = new ConstantPool(this);
        interfaceSection = new InterfaceSection(this);
        fieldSection = new FieldSection();
        methodSection = new MethodSection();
        attributeSection = new AttributeSection();
        setSourceFilename("");
    }

    //--------------------------------------------------------------------------
    //  ***** PUBLIC METHODS *****
    //--------------------------------------------------------------------------

    /** This method is used to initialize the constructor.  The synchronized
     *  keyword makes sure that only one instantiation of the constructor can
     *  is in progress at one time.
     */
    public synchronized void init() throws ClassFileException {

        // The link to this object is set on every call, even when parsing is skipped below.
        cls = this;    // link this CLASS with the ClassInfo
        // A nonzero offset means a parse has already consumed bytes, so calling init again does
        // not re-read the stream or rebuild the sections.
        if (offset != 0)
            return;
        else if (filename == null && bytes == null) {  //no initialization needed
            return;
        }

        offset = 0;
        cs = null;
        try {
            if (filename == null) {
                // Bytes take precedence only when no filename was given. The two constructors
                // always set exactly one of them.
                cs = new DataInputStream(new ByteArrayInputStream(bytes));
            } else {
                try {
                    cs = FileLocator.locateClassFile(filename);
                } catch (FileNotFoundException nfe) {
                    // The message reports the dotted class name turned into a relative path. For
                    // example, "a.b.C" becomes "a/b/C.class" on a system whose separator is '/'.
                    throw new ClassFileException(Messages.msg("cff.CNFFERR",
                            filename.replace('.', File.separatorChar) +
                            ".class"));
                }
                catch (IOException io) {
                    throw new ClassFileException(
                            Messages.msg("cff.IOERR", io.getMessage()),
                            filename); 
                }
            }

            //verify magic number
            int i = cs.readInt();

            // The magic number is checked before anything else is read. Any other leading four
            // bytes are rejected, and the expected and actual values both appear in hex in the
            // message.
            if (i != CLASSMAGIC) {
                throw new ClassFileException(
                    Messages.msg("cff.MAGIERR", hexInt(CLASSMAGIC), hexInt(i)),
                    filename);
            } 
            // Offset counts every byte consumed, in file order. It is passed with IO errors to
            // locate where parsing stopped, and its final value becomes fileSize.
            offset += 4;

            //read compiler minor version
            compilerMinorVersion = cs.readUnsignedShort();
            offset += 2;

            //read compiler major version
            compilerMajorVersion = cs.readUnsignedShort();
            offset += 2;

            //then read in constant pool
            constantPool = new ConstantPool(offset, this, cs);
            offset += getConstantPool().getCurrentLength();

            //then read in access flags
            accessFlags = cs.readUnsignedShort();
            offset += 2;

            //then read in this class name's index
            nameIndex = cs.readUnsignedShort();
            offset += 2;
            // nameIndex must address a class or string entry in the pool. Any other kind of entry
            // fails the cast here.
            name = ((ClassOrStringInfo)
                getConstantPool().cp[nameIndex]).getValue();

            //then read in super class name's index 
            //(0 means java/lang/Object) if not java.lang.Object
            //(i.e. myclass.extends myotherclass then read index 
            //of myotherclass into constant pool)
            superClass = cs.readUnsignedShort();
            offset += 2;

            //then read in interface section
            interfaceSection = new InterfaceSection(this);
            interfaceSection.init(offset, this, cs);
            offset += interfaceSection.getCurrentLength();

            //then read in field section
            fieldSection = new FieldSection();
            fieldSection.init(offset, this, cs);
            offset += fieldSection.getCurrentLength();

            //then read in method section
            methodSection = new MethodSection();
            methodSection.init(offset, this, cs);
            offset += methodSection.getCurrentLength();

            //then read in attribute section
            attributeSection = new AttributeSection();
            attributeSection.init(offset, this, cs, this);
            offset += attributeSection.getCurrentLength();

            // The file size is the number of bytes parsed up to the end of the attribute section.
            // Any trailing bytes in the stream are not read or counted.
            fileSize = offset;
            // This flag is set only when every section has parsed. On an exception it stays false,
            // and dump then reports the offset where parsing stopped.
            parseComplete = true;

            // The stream is closed only on this success path. The field still holds it afterwards,
            // because getResolvedClassFilename and wasFoundInZipFile pass it to FileLocator.
            cs.close();
        } catch (FileNotFoundException e) {
            throw new ClassFileException(Messages.msg("cff.FNFERR"), filename);
        } catch (IOException io) {
            // The offset passed here is the last fully completed step, not the exact byte where
            // the read failed.
            throw new ClassFileException(
                Messages.msg("cff.IOERR", io.getMessage()),
                filename, offset); 
        }
    }

    /** This method returns a boolean that indicates if this class 
     *  is a constant.
     */
    public boolean isConstant() {
        // Bit 16 is the same bit that isFinal tests, so for a class this returns the same answer
        // as isFinal.
        if ((accessFlags & ACC_FINAL) > 0)
            return true;
        return false;
    }

    /** This method returns a boolean that indicates if this Class is 
     *  a static class.
     */
    public boolean isStatic() {
        if ((accessFlags & ACC_STATIC) > 0)
            return true;
        return false;
    }

    /** This method returns true if this CLASS has private access.  Access is 
     *  denoted: 'private'.
     */
    public boolean isPrivate() {
        if ((accessFlags & ACC_PRIVATE) == 0)
            return false;
        return true;
    }

    /** This method returns true if this CLASS has final access.  Access is 
     *  denoted: 'final'.
     */
    public boolean isFinal() {
        if ((accessFlags & ACC_FINAL) == 0)
            return false;
        return true;
    }

    /** This method returns true if this CLASS has protected access.  Access 
     *  is denoted: 'protected'.
     */
    public boolean isProtected() {
        if ((accessFlags & ACC_PROTECTED) == 0)
            return false;
        return true;
    }

    /** This method returns true if this CLASS is abstract.  
     */
    public boolean isAbstract() {
        if ((accessFlags & ACC_ABSTRACT) == 0) return false;
        return true;
    }

    /** This method returns true if this CLASS has public access.  Access is 
     *  denoted: 'public'.
     */
    public boolean isPublic() {
        if ((accessFlags & ACC_PUBLIC) > 0) return true;
        else return false;
    }

    /** This method sets the access flags of the class.
     */
    public void setAccessFlags(int accessFlags) {
        this.accessFlags = accessFlags;
    }

    /** This method makes this class private.
     */
    public void becomePrivate() {
        // first remove any other access modifiers
        accessFlags = accessFlags & (~ACC_PROTECTED);
        accessFlags = accessFlags & (~ACC_PUBLIC);
        accessFlags |= ACC_PRIVATE;
    }

    /**
     * Only this bit is added. Existing access and other bits are not touched.
     */
    public void becomeFinal() {
        accessFlags |= ACC_FINAL;
    }

    /** This method makes this class protected.
     */
    public void becomeProtected() {
        // first remove any other access modifiers
        accessFlags = accessFlags & (~ACC_PRIVATE);
        accessFlags = accessFlags & (~ACC_PUBLIC);
        accessFlags |= ACC_PROTECTED;
    }

    public void becomeStatic() {
        accessFlags |= ACC_STATIC;
    }

    public void becomeAbstract() {
        accessFlags |= ACC_ABSTRACT;
    }

    /** This method makes this class public.
     */
    public void becomePublic() {
        // first remove any other access modifiers
        accessFlags = accessFlags & (~ACC_PRIVATE);
        accessFlags = accessFlags & (~ACC_PROTECTED);
        accessFlags |= ACC_PUBLIC;
    }

    public boolean equals(Object obj) {

        // Two ClassInfos are equal when their names match. Contents, versions and origin are
        // ignored, and a null name on this side throws.
        if (obj == null || ! (obj instanceof ClassInfo)) {
            return false;
        } else {
            ClassInfo c = (ClassInfo) obj;
            if (name.equals(c.name)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /** This method writes the class file to the DataOuputStream list in the 
     *  parameter.
     *  < br > < b > Parameters: < /b >< br >
     *           dataStream - the DataOutputStream that the output will be written to.
     */
    public void write(DataOutputStream dataStream) throws IOException {
              
        // The fields are written in the same order init reads them, so a parsed class round-trips
        // through write and init.
        dataStream.writeInt(CLASSMAGIC);

        dataStream.writeShort(compilerMinorVersion);
        dataStream.writeShort(compilerMajorVersion);
        // The pool is written before the class, super and interface indexes that refer into it.
        getConstantPool().write(dataStream);

        dataStream.writeShort(accessFlags);
        dataStream.writeShort(nameIndex);
        dataStream.writeShort(superClass);
        interfaceSection.write(dataStream);
        fieldSection.write(dataStream);
        methodSection.write(dataStream);

        // Removing the attributes changes this object's attribute section for good, not just the
        // output. Later writes and dumps no longer see those attributes.
        if (removeUserDefinedAttributes) {
            // The loop walks backwards so that removing an element does not shift an unvisited one
            // into the current index.
            for (int i = attributeSection.attributes.size() - 1; i >= 0; i--) {
                if (attributeSection.attributes.elementAt(i)
                    instanceof UserDefinedAttribute) {
                    attributeSection.attributes.removeElementAt(i);
                }
            }
        }

        attributeSection.write(dataStream);
    }

    /** This method writes the class file to the newfilename parameter. 
     *  < br > < b > Parameters: < /b >< br >
     *           newfilename - The new filename with the fully qualified 
     *                         path name.  For example, to write the class 
     *                         fileto your hard drive you can write: < br >
     *                         < code > ClassInfo.write("/home/mydir/myclass.class"); < /code>
     */
    public void write(String newfilename) throws IOException {
        /* initialize variables */

        boolean fileComplete = false;
        // Existence is checked before the stream opens, because opening creates the file. Only a
        // file this call created is deleted on failure; a file that already existed is left in
        // place.
        boolean fileCreated = false;
        DataOutputStream dataStream = null;
        File theNewFile = new File(newfilename);
        if (!theNewFile.exists()) fileCreated = true;

        try {
            dataStream = new DataOutputStream(
                new FileOutputStream(theNewFile));

            // fileComplete becomes true only if the whole class was written without an exception.
            write(dataStream);  //now write this class

            fileComplete = true;
        } finally {
            if (dataStream != null) {
                try {
                    // Exceptions from close are swallowed, so the original write exception, if
                    // any, is the one that propagates.
                    dataStream.close();
                } catch (IOException io) {}
            }

            if (!fileComplete && theNewFile != null && fileCreated) {
                theNewFile.delete();
            }
        }
    }    

    /** This method returns the byte array of the class file. 
     */
    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The in-memory stream gives the exact class-file bytes that write(String) would put
            // in a file.
            write(new DataOutputStream(baos));
            return baos.toByteArray();
        } catch (IOException io) {
            // On an IO failure the trace is printed and null is returned rather than an exception
            // being thrown.
            io.printStackTrace();
        }
        return null;
    }

    /**
     * Try to resolve a string to a field or method name in this class.
     *
     * @param name  The name to resolve.
     * @returns  The item that <code>name</code> resolves to or
     *           <code>null</code>.
     */
    public Item resolveItemByName(String name) {

       if (name == null) {
           return null;
       }
       // Surrounding whitespace is ignored, and a blank name resolves to nothing.
       name = name.trim();
       if (name.equals("")) {
           return null;
       }

       if (name.equals(this.name)) {
           return this;
       }

       // A leading "ClassName." prefix is stripped before member lookup. For example, with name
       // "a.B", "a.B.foo" is looked up as "foo".
       if (name.startsWith(this.name + ".")) {
           name = name.substring(this.name.length() + 1);
       }

       // The search order is fields, then methods, then attributes. The first match wins, so a
       // field hides a method or attribute with the same name.
       Item item = fieldSection.resolveItemByName(name);

       if (item != null) {
           return item;
       }

       item = methodSection.resolveItemByName(name);

       if (item != null) {
           return item;
       }

       item = attributeSection.resolveItemByName(name);

       return item;
    }

    /** This method returns the name of this class or interface.  It is the
     *  same as getName().
     */
    public String getClassOrInterfaceName() {
        return name;
    }

    /** This method returns the name of the class of the currently loaded
     *  ClassInfo.
     */
    public String getName() {
        return name;
    }

    /** This method sets the name of the class.
     */
    public void setName(String newfullname) {
        // A null name means an empty ClassInfo is being named for the first time. A SourceFile
        // attribute holding "Memory" is added then, and only then.
        if (name == null) {
            SourceFileAttribute sourceFileAttribute = new SourceFileAttribute(
                this, "Memory");
            attributeSection.addAttribute(sourceFileAttribute);
        }
        name = newfullname;
        // The name is added to the constant pool as a class entry, and nameIndex is updated so
        // that write emits the new name.
        nameIndex = getConstantPool().addClass(name);
    }

    /** This method returns a String representation of the class in the 
     *  constant pool found by referencing classOrInterfaceIndex.
     * < br > < b > Parameters: < /b >< br >
     *         classOrInterfaceIndex - index into the constant pool where 
     *                                 the class/interface will be found.
     */
    String getClassOrInterfaceName(int classOrInterfaceIndex) {
        return ((ClassOrStringInfo)
            getConstantPool().cp[classOrInterfaceIndex]).getValue();
    }

    /** This method returns the access flags of the class.
     */
    public int getAccessFlags() {
        return accessFlags;
    }

    /** This method converts the access flags in <code>flags</code> to a
     *  string of modifiers, each followed by a space.
     */
    public String getAccessFlags(int flags) {
        String accessFlagsAsString = "";

        // The bits are tested in a fixed order. For example, 0x0021 gives "public super ".
        if ((flags & ACC_PUBLIC) > 0) 
            accessFlagsAsString += "public ";

        if ((flags & ACC_FINAL) > 0) 
            accessFlagsAsString += "final ";

        if ((flags & ACC_SUPER) > 0) 
            accessFlagsAsString += "super ";

        if ((flags & ACC_ABSTRACT) > 0) 
            accessFlagsAsString += "abstract ";

        if ((flags & ACC_INTERFACE) > 0) 
            accessFlagsAsString += "interface ";

        // The substring keeps the whole string, so the last modifier still ends with a space.
        int i = accessFlagsAsString.length();

        if (i > 1) 
            return accessFlagsAsString.substring(0, i);

        return accessFlagsAsString;
    }

    /** This method returns the total length of the code in the code 
     *  attributes of all methods of this class.
     */
    public synchronized int getCodeSize() {
        // A negative value means the size has not been computed yet. The first result is kept, so
        // methods changed afterwards are not reflected.
        if (codeSize >= 0) {
            return codeSize;
        }
        codeSize = 0;
        if (!methodSection.empty) {
            MethodVector presentations = methodSection.getMethods();
            for (int i = 0; i < presentations.size(); i++) {
                int attSize = presentations.elementAt(i).attributeSection.empty ? 
                    0 : presentations.elementAt(i).attributeSection.attributes.size();
                for (int j = 0; j < attSize; j++) {
                    // Tag 2 marks a code attribute. Only those attributes are counted and cast to
                    // CodeAttribute.
                    if (
                        presentations.elementAt(i).attributeSection.attributes.
                        elementAt(j).tag == ATTRIBUTE_Code
                    ) {
                        CodeAttribute ca = (CodeAttribute)
                            presentations.elementAt(i).attributeSection.
                                attributes.elementAt(j);
                        // A code attribute without a code array counts as 0 bytes.
                        codeSize += ca.code == null ? 0 : ca.code.length;
                    }
                }
            }
        }
        return codeSize;
    }
    
    /** This method returns the CLASS name of the base class that 
     *  this CLASS extends.  If this CLASS has no super class, this method
     *  returns an empty string "". < br >
     *  < br > < b > Note: < /b >The empty String "" is returned instead of 
     *  NULL so that programmatic use of this function is easier.
     */
    public String getParentClassName() {
        // Zero means there is no superclass, and "" is returned instead of a pool lookup.
        if (superClass == 0) return "";
        return ((ClassOrStringInfo)
            getConstantPool().cp[superClass]).getValue();
    }

    /**
     * Get the types that this supports.
     *
     * @param env  The environment to search for this and any super
     *             types.  Cannot be <code>null</code>.
     * @return  An array of class names for this class and super types.  The name
     *          of <code>this</code> is always stored at index 0 of the
     *          returned array.
     */
    public String[] getSupportedTypes(Environment env) {

        // The hashtable acts as a set of names, so a type reached by several paths is listed once.
        // The values are never used.
        Hashtable classNames = new Hashtable(20);
        ClassInfo superClassInfo = null;

        // A superclass that cannot be loaded is treated as absent, so its types are left out
        // without an error.
        try {
            superClassInfo = getSuperClassInfo(env);
        } catch (ClassFileException cfe) {
        }

        // The recursion follows the superclass first, then each direct interface. Each level's
        // result already includes that level's own name.
        String[] names = (superClassInfo == null) ? 
            new String[0] : superClassInfo.getSupportedTypes(env);

        for (int i = 0; i < names.length; i++) {
            classNames.put(names[i], this);
        }
	
	for (int i = 0; i < interfaceSection.interfaces.size(); i++) {
	    names = new String[0];
	    // Each interface is resolved through its own ClassInfo, not through env, and its super
	    // types are merged in.
	    names = interfaceSection.interfaces.elementAt(i).getClassInfo().
		getSupportedTypes(env);
	    for (int j = 0; j < names.length; j++) {
		classNames.put(names[j], this); 
	    }
	}

        // The extra slot holds this class's own name at index 0. The others follow in the
        // hashtable's unspecified order.
        String[] namesToReturn = new String[classNames.size() + 1];
        namesToReturn[0] = name;
        Enumeration elements = classNames.keys();
        int i = 1;

        while (elements.hasMoreElements()) {
            namesToReturn[i++] = (String) elements.nextElement();
        }

        return namesToReturn;
    }

    /**
     * Get the ClassInfos for all of the types that this supports.
     *
     * @param environment  The environment to search for this and any super
     *                     types.  Cannot be <code>null</code>.
     * @return  An array of ClassInfos for this class and super types.
     */
    public ClassInfo [] getClassInfosForSupportedTypes(Environment environment) {

        String [] names = getSupportedTypes(environment);
        ClassInfo [] infos = new ClassInfo[names.length];
        int numNull = 0;

        // Index 0 is this object itself, not a reload, which matches the own name at index 0.
        infos[0] = this;

        for (int i = 1; i < infos.length; i++) {
            try {
                // The other types are reloaded from the class path by name rather than taken from
                // the environment. Any name that fails to load is dropped.
                infos[i] = new ClassInfo(names[i]);
            } catch (ClassFileException cfe) {
                infos[i] = null;
                numNull++;
            }
        }

        // Remove all of the nulls.
        if (numNull > 0) {
            // The result is packed so that it holds no nulls. Its length is the number of types
            // that loaded.
            ClassInfo [] continuousInfos = new ClassInfo[infos.length - numNull];
            int numFound = 0;
            for (int i = 0; i < infos.length; i++) {
                if (infos[i] != null) {
                    continuousInfos[numFound] = infos[i];
                    numFound++;
                }
            }
            return continuousInfos;
        }

        return infos;
    }

    /**
     * Determine if this is a proper subtype of another type.
     *
     * @param superType  The supertype to check for.  Cannot be <code>null</code>.
     * @param env  The environment to search for this and any super
     *             types.  Cannot be <code>null</code>.
     * @return  <code>true</code> iff <code>this</code> is a proper subtype.
     */
    public boolean isProperSubtypeOf(ClassInfo superType, Environment env) {

        ClassInfo [] infos = getClassInfosForSupportedTypes(env);

        // Check from 1 on to exclude this from the search.
        for (int i = 1; i < infos.length; i++) {
            if (superType.equals(infos[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determine if this a subtype of another type.
     *
     * @param superType  The supertype to check for.  Cannot be <code>null</code>.
     * @param env        The environment to search for this and any super
     *                   types.  Cannot be <code>null</code>.
     * @return  <code>true</code> iff <code>this</code> is a subtype.
     */
    public boolean isSubtypeOf(ClassInfo superType, Environment env) {

        ClassInfo [] infos = getClassInfosForSupportedTypes(env);

        // Check from 0 on to include this in the search.
        for (int i = 0; i < infos.length; i++) {
            if (superType.equals(infos[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get the most specialized set of interfaces that this implements.
     *
     * @param environment  The environment to search for this and any super
     *                     types.  Cannot be <code>null</code>.
     * @return  An array of ClassInfo for this class and super types.
     */
    public ClassInfo [] getMostSpecializedSupportedInterfaces(Environment environment) {

        ClassInfo [] supportedTypes = getClassInfosForSupportedTypes(environment);

        // Remove all non-interfaces.
        for (int i = 0; i < supportedTypes.length; i++) {
            // Only interfaces remain after this pass. This class itself is dropped unless it is an
            // interface.
            if (supportedTypes[i].isClass()) {
                supportedTypes[i] = null;
            }
        }

        // Zero out any that are super interfaces.
        for (int i = 0; i < supportedTypes.length; i++) {
            // The next check is not needed but will prevent any unnecessary processing.
            if (supportedTypes[i] != null) {
                for (int j = 0; j < supportedTypes.length; j++) {
                    if (supportedTypes[j] == null) {
                        continue;
                    }
                    // Any interface that another remaining interface extends is dropped. For
                    // example, with I2 extends I1, only I2 is kept.
                    if (supportedTypes[i].isProperSubtypeOf(supportedTypes[j], environment)) {
                        supportedTypes[j] = null;
                    }
                }
            }
        }

        // The count of non-null entries sets the size of the packed result.
        int numMSIs = 0;
        for (int i = 0; i < supportedTypes.length; i++) {
            if (supportedTypes[i] != null) {
                numMSIs++;
            }
        }

        // Create an array with the correct number of entries and pack
        // it.
        ClassInfo [] msis = new ClassInfo[numMSIs];
        int currMSI = 0;

        for (int i = 0; i < supportedTypes.length; i++) {
            if (supportedTypes[i] != null) {
                msis[currMSI++] = supportedTypes[i];
            }
        }

        return msis;
    }

    /**
     * Get the names of the most specialized set of interfaces that this implements.
     *
     * @param environment  The environment to search for this and any super
     *                     types.  Cannot be <code>null</code>.
     * @return  An array of ClassInfo for this class and super types.
     */
    public String [] getMostSpecializedSupportedInterfaceNames(Environment environment) {

        ClassInfo [] msis = getMostSpecializedSupportedInterfaces(environment);
        String [] names = new String[msis.length];

        for (int i = 0; i < names.length; i++) {
            names[i] = msis[i].name;
        }

        return names;
    }

    /** This method returns the package name associated with this class 
     *  and an empty string if this class is in no package. No package is also
     *  known as the unnamed package.
     */
    public synchronized String getPackageName() {

        // The first result is kept, so a later setName does not change the package returned.
        if (packageName != null) {
            return packageName;
        }
        packageName = "";

        // With no dot the package is "". For example, "a.b.C" gives "a.b".
        int lastIndex = name.lastIndexOf('.');
        if (lastIndex >= 0) {
            // everything before the last dot
            packageName = name.substring(0, lastIndex);
        }

        return packageName;
    }

    public synchronized StringVector getImportedNames() {

        // Create a hashtable to prevent duplicate imports.
        Hashtable requiredImports = new Hashtable(20);

        // The call fills the package-name cache before the imports are gathered.
        getPackageName();

        // Without a constant pool nothing is collected.
        if (constantPool != null) {

            ConstantPoolItem[] pool = getConstantPool().cp;
            int max = pool.length;
            for (int i = 0; i < max; i++) {
                // Tag 7 marks a class entry in the pool. Empty slots, such as the unused one after
                // a long or double entry, are null and skipped.
                if (pool[i] != null && pool[i].tag == CONSTANT_Class) {
                    String fullClassTypeName = ((ClassOrStringInfo) pool[i]).getValue();

                    // An array class name starts with '['. Its element class is taken from the
                    // descriptor, and a null result, such as for a primitive element type, is not
                    // added.
                    if (fullClassTypeName.charAt(0) == '[') {
                        Descriptor d = new Descriptor(this, fullClassTypeName, 0, null);
                        fullClassTypeName = d.getClassName(false);
                    }

                    if (fullClassTypeName != null) {
                        requiredImports.put(fullClassTypeName, this);
                    }
                }
            }

            FieldVector fields = fieldSection.getFields();
            for (int i = 0; i < fields.size(); i++) {
                Descriptor descriptor = fields.elementAt(i).descriptor;
                // Only object-typed descriptors name a class. Primitive field types add nothing.
                if (descriptor.isObject()) {
                    requiredImports.put(
                        descriptor.getClassName(false), this);
                }
            }

            MethodVector methods = methodSection.getMethods();
            for (int i = 0; i < methods.size(); i++) {
                Descriptor descriptor = methods.elementAt(i).descriptor;
                if (descriptor.isObject()) {
                    requiredImports.put(
                        descriptor.getClassName(false), this);
                }
                // Parameter types are gathered as well as return types, so every class in a method
                // signature is included.
                Parameter[] parms = methods.elementAt(i).parmSection.parameter;
                for (int j = 0; j < parms.length; j++) {
                    if (parms[j].descriptor.isObject()) {
                        requiredImports.put(
                            parms[j].descriptor.getClassName(false), this);
                    }
                }
            }

            // A new vector replaces the previous one on each call, so the returned list always
            // reflects the current pool and members.
            importedNames = new StringVector();
            Enumeration keys = requiredImports.keys();
            int size = requiredImports.size();
            for(int i = 0; i < size; i++) {
                importedNames.addElement((String)keys.nextElement());
            }

        }

        return importedNames;
    }

    /** This method returns the name of the superclass of this class. If
     *  this is java.lang.Object, then this will return null.
     */
    public String getSuperClassName() {
        // Null rather than "" is returned for no superclass. The ancestor walks below rely on null
        // to end their loops.
        if (superClass == 0) {
            return null;
        } else {
            return ((ClassOrStringInfo)
                getConstantPool().cp[superClass]).getValue();
        }
    }

    /** This method returns the ClassInfoVector of the classes that implement 
     *  this class or interface.
     *  @param env the Environment used to extract all classes defined in the loadpath
     */
    public ClassInfoVector getDirectImplementors(Environment env) {
        // Only interfaces have implementors. For a class, null is returned rather than an empty
        // vector.
        if (!isInterface()) return null;
        refreshCaches();
        // refreshCaches empties every cached vector of this object when the environment has
        // changed since the last refresh, so each is rebuilt on its next use.
        if (directImplementors == null) {
            directImplementors = new ClassInfoVector();
            ClassInfoVector classes = env.getClasses();
            for(int i = 0; i < classes.size(); i++) {
                ClassInfo classInfo = classes.elementAt(i);
                // Only classes that name this interface in their own interface list count here.
                // Subclasses that inherit it do not.
                if (classInfo.implementsInterfaceDirectly(getName(), env)) {
                    directImplementors.addElement(classInfo);
                }
            }
        }
        return directImplementors;
    }

    private void refreshCaches() {
        if (Environment.lastChange > lastAccessToEnvironment) {
            implementors = null;
            directImplementors = null;
            derivedClassInfos = null;
            derivedClasses = null;
            descendantClasses = null;
            ancestorClasses = null;
            superClasses = null;
            lastAccessToEnvironment = System.currentTimeMillis();
        }
    }

    /**
     * Determine whether <code>superClass</code> is one of the super classes
     * of <code>this</code>.
     *
     * @param superClass  The class to match.
     * @param env   The environment to use for searching.  Cannot be <code>null</code>.
     * @returns <code>true</code> iff this extends it.
     */
    public boolean isDerivedFrom(ClassInfo superClass, Environment env) {

        // Get set of all super class infos to this class.
        ClassInfoVector superClasses = getSuperClassInfos(env);

        // contains relies on equals, so the match is by class name.
        return superClasses.contains(superClass);
    }

    /** This method returns the ClassInfoVector of the classes that implement 
     *  this class or interface or extend an implementing class.
     *  @param env the Environment used to extract all classes defined in the loadpath
     */
    public ClassInfoVector getImplementors(Environment env) {
        if (!isInterface()) {
            return null;
        }
        refreshCaches();

        if (implementors == null) {
            implementors = new ClassInfoVector();
            ClassInfoVector classes = env.getClasses();
            for(int i = 0; i < classes.size(); i++) {
                ClassInfo classInfo = classes.elementAt(i);
                // Classes that get the interface through a superclass or a super-interface count
                // here as well.
                if (classInfo.implementsInterface(getName(), env)) {
                    implementors.addElement(classInfo);
                }
            }
        }
        return implementors;
    }

    /** This method returns the set of classes that directly extend this class, that is: have
     *  this class as their superclass.
     *
     * @param env the environment used to extract all of the classes from the 
     *            zip or jar files defined in the loadpath.
     */
    public ClassInfoVector getDirectlyDerivedClassInfos(Environment env) {
        refreshCaches();
        if (derivedClassInfos == null) {
            derivedClassInfos = new ClassInfoVector();
            ClassInfoVector classes = env.getClasses();
            for(int i = 0; i < classes.size(); i++) {
                ClassInfo classInfo = classes.elementAt(i);
                // An interface that lists this type directly among its own interfaces counts as
                // directly derived.
                if (classInfo.isInterface()) {
                    ClassInfoVector interfaces =
                            classInfo.getInterfacesDirectly(env);
                    if (interfaces != null) {
                        for(int h = 0; h < interfaces.size(); h++) {
                            ClassInfo interfaceClassInfo =
                                    interfaces.elementAt(h);
                            if (interfaceClassInfo != null &&
                                interfaceClassInfo.getName().equals(getName())) {
                                derivedClassInfos.addElement(classInfo);
                            }                    
                        }
                    }
                } else {
                    // Only the immediate superclass name is compared, not the whole chain.
                    if ((classInfo.getSuperClassName()).
                        equals(getName())) {
                        derivedClassInfos.addElement(classInfo);
                    }
                }
            }
        }
        return derivedClassInfos;
    }

    /** This method returns the set of classes that are derived (directly or 
     *  indirectly) off this class.
     *  @param env the environment used to extract all of the classes from the 
     *            zip or jar files defined in the loadpath.
     */
    public ClassInfoVector getDescendantClassInfos(Environment env) {
        refreshCaches();
        if (descendantClasses == null) {
            descendantClasses = new ClassInfoVector();
            ClassInfoVector classes = env.getClasses();
            for(int i = 0; i < classes.size(); i++) {
                ClassInfo classInfo = classes.elementAt(i);
                ClassInfoVector superClassv = 
                    classInfo.getSuperClassInfos(env);
                // Every class with this type anywhere in its superclass chain is added.
                if (superClassv.contains(this)) descendantClasses.addElement(classInfo);
		// For an interface, classes that implement it through any route are also added.
		if (isInterface() && classInfo.isClass())
		    if (classInfo.getInterfaces(env).contains(this))
			descendantClasses.addElement(classInfo);
            }
        }
        return descendantClasses;
    }

    /** This method returns the complete ancestor hierarchy of this class.
     *  This includes all superclasses and interfaces.
     *
     *  @param env the environment used to extract all of the classes from the 
     *         zip or jar files defined in the loadpath.
     */
    public ClassInfoVector getAncestorClassInfos(Environment env) {
        refreshCaches();
        if (ancestorClasses == null) {
            // The result starts from the superclass chain, then adds the interfaces that the
            // environment itself can resolve.
            ancestorClasses = new ClassInfoVector();
            ClassInfoVector supers = getSuperClassInfos(env);
            for (int s = 0; s < supers.size(); s++) {
                ancestorClasses.addElement(supers.elementAt(s));
            }
            ClassInfoVector interfaces = getInterfaces(env);
            for(int h = 0; h < interfaces.size(); h++) {
                ClassInfo interfaceClassInfo = interfaces.elementAt(h);
                ClassInfo resolved = interfaceClassInfo == null ? null
                        : env.findClass(interfaceClassInfo.getName());
		if (resolved != null) ancestorClasses.addElement(interfaceClassInfo);
            }
        }
        return ancestorClasses;
    }

    /** This method returns the set of all classes that extend this class,
     *  directly or indirectly.  Interfaces are not taken into consideration.
     *
     *  @param env the environment used to extract all of the classes from the 
     *             zip or jar files defined in the loadpath.
     */
    public ClassInfoVector getDerivedClassInfos(Environment env) {
        refreshCaches();
        if (derivedClasses == null) {
            derivedClasses = new ClassInfoVector();
            ClassInfoVector classes = env.getClasses();
            for(int i = 0; i < classes.size(); i++) {
                ClassInfo classInfo = classes.elementAt(i);
                // Only superclass chains are checked, so interfaces are never matched here.
                if (classInfo.getSuperClassInfos(env).contains(this)) {
                    derivedClasses.addElement(classInfo);
                }
            }
        }
        return derivedClasses;
    }

    /** This method returns the superclasses of this class.  This rips through
     *  the class hierarchy up to, but not including, java.lang.Object.
     *  Therefore
     *  class A extends B
     *  class B extends C
     *  class C extends Object
     *
     *  ClassA.getSuperClassInfos(env) will return this vector: < br >
     *  { B, C }
     *
     *  @param env the environment used to extract all of the classes from the 
     *         zip or jar files defined in the loadpath.
     */
    public ClassInfoVector getSuperClassInfos(Environment env) {
        refreshCaches();
        if (superClasses == null) {
            superClasses = new ClassInfoVector();
            try {
                ClassInfo superClassInfo = getSuperClassInfo(env);
                // The walk stops at java.lang.Object, so Object is never in the result. It also
                // stops when a superclass cannot be found.
                while (superClassInfo != null && 
                       !(superClassInfo.getName()).equals("java.lang.Object")) {
                    superClasses.addElement(superClassInfo);
                    // update supercalssinfo so that it is linked with 
                    // the previous 
                    // superClassInfo going up the ladder of inheritance 
                    // hierarchy 
                    superClassInfo = superClassInfo.getSuperClassInfo(env);
                }
            } catch (ClassFileException e) {
                // A failure to load any superclass ends the whole process with status 1 instead of
                // returning.
                e.printStackTrace();
                System.exit(1);
            }
        }
        return superClasses;
    }

    /** This method returns a vector of String names of all interfaces that 
     *  this class implements.  This includes all super classes and interfaces.
     *
     *  @param env the environment used to extract all of the classes from the 
     *         zip or jar files defined in the loadpath.
     */
    public StringVector getInterfaceNames(Environment env) {
        StringVector interfaceNames = new StringVector();
        ClassInfo current = this;
        // The loop climbs the superclass chain and collects each level's interfaces along with
        // their super-interfaces. It ends at the top or at the first superclass that the
        // environment cannot find.
        while ( current != null ){  //does we have a parent class (i.e. it's extended another class?)
            if ( !current.interfaceSection.empty ){
                for ( int i = 0; i < current.interfaceSection.interfaces.size(); i++){
                    String interfaceName = current.interfaceSection.interfaces.elementAt(i).name;
                    // Names are kept in first-seen order without duplicates.
                    if (!interfaceNames.contains(interfaceName)) {
                        interfaceNames.addElement(interfaceName);
                    }
                    // The environment is searched first, then the system classes. An interface
                    // found in neither adds only its own name.
                    ClassInfo ci = env.findClass(current.interfaceSection.interfaces.elementAt(i).name);
                    if (ci == null) {
                        ci = env.findSystemClass(current.interfaceSection.interfaces.elementAt(i).name);
                    }
                    if (ci != null) {
                        StringVector interfaces = ci.getInterfaceNames(env);
                        for (int z = 0; z < interfaces.size(); z++){
                            String name = interfaces.elementAt(z);
                            if ( interfaceNames.contains(name) == false ){
                                interfaceNames.addElement(name);
                            }
                        }
                    }
                }
            }

            String name = current.getSuperClassName();   //look up the parent class if exists
            if ( name == null ){   //is it at the end of the chain (extends Object)? make sure to mark this as such and exit loop
                current = null;
            } else { //current's parent class is lookup up (assuming it exists) to see if that class has any interfaces
                // Superclasses are looked up only through findClass here, so a system superclass
                // ends the walk.
                current = env.findClass(name);
           }
        }
        return interfaceNames;
    }


    /** This method returns a vector of String names of all interfaces that this
     *  class directly implements.  This not include any super classes or
     *  interfaces.
     *
     *  @param env the environment used to extract all of the classes from the
     *         zip or jar files defined in the loadpath.
     */
    public StringVector getInterfaceNamesDirectly(Environment env) {
        StringVector interfaceNames = new StringVector();
        //does we have a parent class (i.e. it's extended another class?)
        if ( !interfaceSection.empty ){
            for ( int i = 0; i < interfaceSection.interfaces.size(); i++){
                String interfaceName = 
                    interfaceSection.interfaces.elementAt(i).name;
                if (!interfaceNames.contains(interfaceName)) {
                    interfaceNames.addElement(interfaceName);
                }
            }
        }
        return interfaceNames;
    }

    /**
     * Removes an interface
     */
    public void removeInterface(String typeName) {
        interfaceSection.removeInterface(typeName);
    }
    public void removeInterface(ClassInfo interfaceClazz) {
        interfaceSection.removeInterface(interfaceClazz);
    }

    /**
     * Adds an interface
     */
    public void addInterface(String typeName) {
        interfaceSection.addInterface(typeName);
    }
    public void addInterface(ClassInfo interfaceClazz) {
        if (interfaceClazz != null) {
            interfaceSection.addInterface(interfaceClazz);
        }
    }

    /** This method returns a vector of classInfo objects for all interfaces that 
     *  this class implements.  This includes all super classes and interfaces.
     *  @param env is the Environment used to extract all classes defined in the 
     *         loadpath
     */
    public ClassInfoVector getInterfaces(Environment env) {
        ClassInfoVector interfaces = new ClassInfoVector();
        ClassInfo current = this;
        //does we have a parent class (i.e. it's extended another class?)
        while ( current != null ){
            if ( !current.interfaceSection.empty ){
                for ( int i = 0; 
                      i < current.interfaceSection.interfaces.size(); i++){
                    String interfaceName = 
                        current.interfaceSection.interfaces.elementAt(i).name;
                    // The load path is tried before the system classes, as in getSuperClassInfo.
                    ClassInfo interfaceClassInfo = env.findClass(interfaceName);
                    if (interfaceClassInfo == null) {
                        interfaceClassInfo = 
                            env.findSystemClass(interfaceName);
                    }
                    // An interface found in neither place is added as null, once.
                    if (!interfaces.contains(interfaceClassInfo)) {
                        interfaces.addElement(interfaceClassInfo);
                    }
                    if ( interfaceClassInfo != null ) {
                        ClassInfoVector interfacev = 
                            interfaceClassInfo.getInterfaces(env);
                        for ( int z = 0; z < interfacev.size(); z++){
                            if (!interfaces.contains(interfacev.elementAt(z))) {
                                interfaces.addElement(interfacev.elementAt(z));
                            }
                        }
                    }
                }
            }
            //look up the parent class if exists
            String parentName = current.getSuperClassName(); 
            //is it at the end of the chain (extends Object)? 
            if ( parentName == null ){
                //make sure to mark this as such and exit loop
                current = null;
            } else {
                //current's parent class is lookup up (assuming it exists) 
                //to see if that class has any interfaces
                current = env.findClass(parentName);
            }
        }
        return interfaces;
    }

    /** This method returns a vector of classInfo objects for all classInfo 
     *  objects that this class directly implements.  This not include any super 
     *  classes or interfaces.
     *  @param env is the Environment used to extract all classes defined in the 
     *         loadpath
     */
    public ClassInfoVector getInterfacesDirectly(Environment env) {
        ClassInfoVector interfaces = new ClassInfoVector();
        //does we have a parent class (i.e. it's extended another class?)
        if ( !interfaceSection.empty ){
            for ( int i = 0; i < interfaceSection.interfaces.size(); i++){
                String interfaceName = 
                    interfaceSection.interfaces.elementAt(i).name;
                ClassInfo interfaceClassInfo = env.findClass(interfaceName);
                if (interfaceClassInfo == null) {
                    interfaceClassInfo = env.findSystemClass(interfaceName);
                }
                // Interfaces that cannot be found are skipped, and so is any entry with this
                // class's own name.
                if ( interfaceClassInfo != null &&
                     (interfaceClassInfo.getName()).equals(getName()) == false ){
                    interfaces.addElement(interfaceClassInfo);
                }
            }
        }
        return interfaces;
    }

    /** This method sets the parent class of this class.  Basically this just sets 
     *  it in the constant pool
     */
    public void setSuperClassName(String fullname){
        // The name is added to the pool as a class entry, and superClass points at it, so write
        // emits the new parent.
        superClass = getConstantPool().addClass(fullname);
    }

    /** This method returns a boolean that indicates if this class is 
     *  derived from the superClassName. 
     *  @param superClassName the name of the class that we want to know if classToTest is
                         extended by - of course it can be either a class or interface
     *  @param env is the Environment used to extract all classes defined in the 
     *         loadpath
     */
    public boolean isSubClassOf(String superClassName, Environment env){
        ClassInfo current = this;
        //does we have a parent class (i.e. it's extended another class?)
        while ( current != null ){
            String parentName = current.getSuperClassName();  
                //look up the parent class if exists
            if ( parentName == null ){
                //is it at the end of the chain (extends Object)? 
                //make sure to mark this as such and exit loop
                current = null;
            } else {
                // Only superclass names are compared, so an interface name never matches here.
                if ( parentName.equals(superClassName) == true ){
                    return true;
                } else {
                    //current's parent class is lookup up (assuming it exists) 
                    //to see if that class has any interfaces
                    current = env.findClass(parentName);
                    // The system classes are tried when the load path has no such class. When
                    // neither has it, the loop ends with false.
                    if (current == null){
                        current = env.findSystemClass(parentName);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Get the super class of this class.
     *
     * @param env The environment in which this class is contained.  This is
     *            needed for the lookup.  Cannot be <code>null</code>.
     * @return  The super class info or <code>null</code> if there is no super
     *          class.
     * @throws  ClassFileException  If the super class info cannot be obtained.
     */
    public synchronized ClassInfo getSuperClassInfo(Environment env) throws ClassFileException {

        // A found superclass is kept. A lookup that finds nothing is not cached and is tried again
        // on the next call.
        if (superClassInfo != null) {
            return superClassInfo;
        }

        if (superClass == 0) {
            return null;
        } 

        // The superClass index must point to a class or string entry, or the cast fails.
        String sClassName = ((ClassOrStringInfo) getConstantPool().cp[superClass]).getValue();
        superClassInfo = env.findClass(sClassName);

        if (superClassInfo == null) {
            // if we didn't find the parent on the load path, 
            // look for it as a system class
            superClassInfo = env.findSystemClass(sClassName);
        }

        return superClassInfo;
    }

    /** This method sets the value of the existing sourcefile name attribute,
     *  if there is one.  Nothing is done otherwise.
     */
    public void setSourceFilename(String sourceFile) {
          // Only an existing SourceFile attribute is changed. None is ever created here.
          if (attributeSection.empty == true) {
              return;
          }
          for ( int i = 0; i < attributeSection.attributes.size(); i++){
              // Tag 1 marks a SourceFile attribute, and only the first one is updated.
              if (attributeSection.attributes.elementAt(i).tag == ATTRIBUTE_SourceFile){
                  SourceFileAttribute s = (SourceFileAttribute)attributeSection.attributes.elementAt(i);
                  s.setValue(sourceFile);
                  return;
              }
          }
    }


    /** This method returns the source file name recorded in the sourcefile
     *  name attribute, or an empty string if there is none.
     */
    public String getSourceFilename() {
        // The first result is kept, so a later setSourceFilename is not reflected here.
        if (sourceFilename != null) {
            return sourceFilename;
        } else {
            sourceFilename = "";
            if (attributeSection.empty == false) {
                for ( int i = 0; i < attributeSection.attributes.size(); i++){
                    
                    if (attributeSection.attributes.elementAt(i).tag == ATTRIBUTE_SourceFile) {
                        sourceFilename = 
                            attributeSection.attributes.elementAt(i).toString();
                        break;
                    }
                }
            }
        }
        return sourceFilename;
    }

    /** This method returns a boolean indicating if this class 
     *  implements the interfaceName.  Interfaces always return false.
     */
    public boolean implementsInterface(String interfaceName, Environment env){
        // Interfaces always answer false, even when they extend interfaceName.
        if ( !isInterface() ){
            StringVector interfaces = getInterfaceNames(env);
            for ( int i = 0; i < interfaces.size(); i++){
                if ( (interfaces.elementAt(i)).equals(interfaceName) ){
                    return true;
                }
            }
        }
        return false;
    }

    /** This method returns a boolean indicating if this class 
     *  implements the interfaceName directly.  Interfaces always return false.
     */
    public boolean implementsInterfaceDirectly(String interfaceName, Environment env){
        if ( !isInterface() ){
            StringVector interfaces = getInterfaceNamesDirectly(env);
            for ( int i = 0; i < interfaces.size(); i++){
                if ( (interfaces.elementAt(i)).equals(interfaceName) ){
                    return true;
                }
            }
        }
        return false;
    }

    /** This method returns whether the current class is an interface
     */
    public boolean isInterface(){
	// Bit 0x0200 is the interface flag, and isClass is its exact negation.
	return (accessFlags & ACC_INTERFACE) <= 0 ? false : true;    
    }

    /** This method returns whether the current class is not an interface
     */
    public boolean isClass(){
        return (accessFlags & ACC_INTERFACE) != 0 ? false : true;
    }

    /** This method returns whether this declaration has public access
     */    
    public boolean hasPublicAccess() {
    if ( (accessFlags & ACC_PUBLIC) > 0 ) return true;
    return false;
    }


    /** Returns whether this declaration has default (non-public) access
     */
    public boolean hasDefaultAccess() {
        // Any access other than public counts as default here, including private and protected.
        if ( (accessFlags & ACC_PUBLIC) == 0 ) return true;
    return false;
    }

    /** This method returns the MethodVector for all methods declared 
     *  in this class
     */
    public MethodVector getMethods(){
        return methodSection.getMethods();
    }

    /** This method returns the number of static methods in this class
     */
    public int getNumberOfStaticMethods(){
        MethodVector v = getMethods();
        int count = 0;
        for ( int i = 0; i < v.size(); i++){
            if ( v.elementAt(i).isClassMethod()){
                count++;
            }
        }
        return count;
    }

    /** This method returns the number of instance methods in this class
     */
    public int getNumberOfInstanceMethods(){
        MethodVector v = getMethods();
        // Instance methods are the total minus the static ones, as reported by isClassMethod.
        return (v.size() - getNumberOfStaticMethods());
    }

    /** This method returns the number of static fields in this class
     */
    public int getNumberOfStaticFields(){
        FieldVector v = getFields();
        int count = 0;
        for ( int i = 0; i < v.size(); i++){
            if ( v.elementAt(i).isStatic()){
                count++;
            }
        }
        return count;
    }

    /** This method returns the number of instance fields in this class
     */
    public int getNumberOfInstanceFields(){
        FieldVector v = getFields();
        // Instance fields are the total minus the static ones.
        return (v.size() - getNumberOfStaticFields());
    }

    /** This method sets the MethodVector
     */
    public void setMethods(MethodVector methods){
        methodSection.setMethods(methods);
    }

    /** This method returns the FieldVector for all fields declared in
     *  this class.
     */
    public FieldVector getFields(){
        return fieldSection.getFields();
    }

    /** This method sets the FieldVector
     */
    public void setFields(FieldVector fields){
        fieldSection.setFields(fields);
    }

    /** This will verify all fields, methods, interfaces, 
     *  class attributes, etc. in this class.  This
     *  method checks the code attributes and ensures that 
     *  the code does not violate any of the semantic rules
     *  or access flags of the definitions references 
     *  within this class.
     *  @param env is the Environment used to extract all classes 
     *  defined in the loadpath
     */
    public void verify(Environment env) {
        Verifier.verify(this, env);
    }

    /** This method dumps the class tree to the PrintStream.
     * < br > < b > Parameters: < /b >< br >
     *         out - the PrintStream that the output will be dumped to.
     *         indent - the indentation level.
     */
    public void dump(PrintStream out, int indent) {
        String tabs = "";
        for (int j = 0; j < indent; j++)
            tabs += "  ";
        out.println(tabs + Messages.msg("cff.CFILMSG", filename));
        // After a failed parse, the offset reached is shown as the point where parsing stopped.
        if (parseComplete == false) {
            out.println(tabs + "  " + Messages.msg("cff.PARSERR", offset));
        }
        out.println(tabs + "  " + Messages.msg("cff.NAMEMSG", name));
        if (parseComplete == true) {
            out.println(tabs + "  " + Messages.msg("cff.FSIZMSG", fileSize));
        }
        out.println(tabs + "  " + Messages.msg("cff.CDSZMSG", getCodeSize()));
        out.println(tabs + "  " + Messages.msg("cff.CLVLMSG", 
            compilerMajorVersion, compilerMinorVersion));
        out.println(tabs + "  " + 
            Messages.msg("cff.ACSFMSG",
                ((accessFlags == 0) ? 
                    Messages.msg("cff.NONEMSG") : getAccessFlags(accessFlags))));
        String parentName = getParentClassName();
        out.println(tabs + "  " + 
            Messages.msg("cff.SUPCMSG", ((parentName.length() == 0) ? 
                Messages.msg("cff.ROOTMSG") : parentName)));
        out.print(tabs + "  " + Messages.msg("cff.INTFMSG"));
        if ( !interfaceSection.empty ){
            for ( int i = 0; i < interfaceSection.interfaces.size(); i++){
                out.print(interfaceSection.interfaces.elementAt(i).name + " ");
            }
            out.println();
        } else {
            out.println(Messages.msg("cff.NONEMSG"));
        }
        indent += 1;
        interfaceSection.dump(out, indent);
        getConstantPool().dump(out, indent);
        fieldSection.dump(out, indent);
        methodSection.dump(out, indent);
        attributeSection.dump(out, indent);
    }

    /** This method returns the String form of the class.
     */
    public String toString() {
        return (isAbstract() ? "abstract " : "" ) + (isClass() ? "class " : "interface ") + getName();
    }    

    /** This method prints the current memory in use.
     */ 
    public static void memUsage(String message) {
        // A collection and finalization run first, so the figure reflects live memory rather than
        // garbage waiting to be collected.
        System.gc();
        System.runFinalization();
        System.out.println(message + " Mem used:" + 
            (Runtime.getRuntime().totalMemory() - 
            Runtime.getRuntime().freeMemory()));
    }

    /** Decides if <code>name</code> could be a valid java class name.
     *
     * @param name  The name to check.
     * @return  <code>true</code> iff <code>name</code> could be a valid java
     *          class name.
     */
    public static boolean isValidClassName(String name) {
        return FileLocator.isValidClassFileName(name);
    }

    /** This method returns the class path used to take out file names relative
     *  to it to produce the fully qualified file name of the the class.
     */
    public static String getClassPath() {
        // The message call forces Messages' static setup before FileLocator is used.
        Messages.msg("cff.HELLO", ""); // initializes Messages static info.
        return FileLocator.getClassPath();
    }

    /** This method sets the class path used to take out file names relative
     *  to it to produce the fully qualified file name of the the class.  This
     *  classpath must be set before constructors and static filename 
     *  representations of classes are used.
     *  @param classPath the String containing the entire classpath
     */
    public static void setClassPath(String classPath) {
        // The message call forces Messages' static setup before FileLocator is used.
        Messages.msg("cff.HELLO", ""); // initializes Messages static info.
        FileLocator.setClassPath(classPath);
    }

    /** This method returns the filename of where this class was resolved from
     *  in the classpath.
     */
    public String getResolvedClassFilename() {
        // The stream is null for classes built from bytes that were never located on the class
        // path, or from nothing at all, so "" is returned.
        if (cs == null) {
            return "";
        } else {
            return FileLocator.getFileNameFromStream(cs);
        }
    }

    /** This method returns the true if this class was found inside a zipfile.
     */
    public boolean wasFoundInZipFile() {
        // A class built in memory or from bytes never comes from a zip file.
        if (cs == null) {
            return false;
        } else {
            return FileLocator.isZipFileAssociatedWithStream(cs);
        }
    }
}
