package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * descriptor of a field, method, etc.
 *
 */
public
class Descriptor extends Item {

    /** construct, where "descPart" is a type description such as
     *  "Ljava/lang/Object;"; an empty "descPart" stands for the result of a
     *  constructor and is taken as "V".  A description containing ')' is
     *  rejected and ends the program.  If "name" is null
     *  then a phony name is formed from "descPart".
     */
    Descriptor(ClassInfo cls, String descPart, int nameIndex, String name) {
        this.nameIndex = nameIndex;
        this.cls = cls;
        // An empty description marks a constructor result. The flag is set before "V" replaces the
        // empty text, so isConstructorResult() can still tell this apart from a real void.
        if (descPart.length() == 0) {
            resultFromConstructor = true;
            descPart = "V";
        }
        this.descPart = descPart;
        if (name == null) {
            this.name = Messages.msg("cff.DNAMMSG", descPart);
        } else {
            this.name = name;
        }
        // The check runs after the name is formed, so the phony name is built even for a
        // description that is then rejected.
        if (descPart.indexOf(')') > -1) {
            System.out.println("Unexpected description "+descPart);
            new Exception("").printStackTrace();
            System.exit(1);
        }
    }

    void set(String descPart, int nameIndex) {
        this.descPart = descPart;
        this.nameIndex = nameIndex;
        dimensions = -1;
        classNameLength = -1;
    }

    public boolean isArray() {
        if (descPart.charAt(0) == '[') {
            return true;
        }
        return false;
    }

    public boolean isObject() {
        // This is true if an 'L' appears anywhere in the description, so arrays of objects count
        // as objects too.
        if (descPart.indexOf('L') >= 0) {
            return true;
        }
        return false;
    }

    /** is result of this description that of a constructor (.init)
     */
    public boolean isConstructorResult() { return resultFromConstructor; }

    /** get array dimensions, that is, the number
     *  of '[' characters at the beginning of the descriptor.
     */
    public short getArrayDimensions() {
        // The count is cached after the first call; -1 marks it as not yet computed. For "[[I" the
        // loop stops at index 2 and yields 2.
        if (dimensions != -1) return dimensions;

        for (dimensions = 0; descPart.charAt(dimensions) == '['; dimensions++);
        return dimensions;
    }

    /** set class name of an object descriptor
     */
    public void setClassName(String name) throws ClassFileException {
        // Single-character names are accepted without the 'L' check, so primitive codes such as
        // "I" pass.
        if (name.length() > 1 && name.charAt(0) != 'L') {
            throw new ClassFileException("Invalid classname \""+name+"\", "
                    +"should be like \"L"+name+";\"");
        }
        this.descPart = name;
        dimensions = -1;
        classNameLength = -1;
    }

    /** get class name from object descriptor, if this is one
     */
    public String getClassName(boolean stripPackage) {
        // classNameLength caches the lookup: -1 means not yet computed, 0 means this is not an
        // object descriptor (null is returned), and a positive value means className holds the
        // dotted name.
        if (classNameLength >= 0) {
            if (classNameLength > 0) {
                if (stripPackage) return ClassInfo.getSimpleName(className);
                return className;
            }
            return null;
        }
        int i = descPart.indexOf('L');
        if (i < 0 || i > descPart.length()-1) {
            classNameLength = 0;
            return null;
        }
        // This skips the leading 'L' and drops the final character, the ';'. For example,
        // "[Ljava/lang/String;" gives "java/lang/String", which then becomes "java.lang.String".
        className = descPart.substring(i+1, descPart.length()-1);
        className = className.replace('/', '.');
        classNameLength = className.length();
        if (stripPackage) return ClassInfo.getSimpleName(className);
        return className;
    }

    /** get the descriptor type character for primitive types, or
     *  'L' for object types.  Array types get their base type code.
     */
    public char getTypeCode() {
        int i;

        // This skips every leading '[' to reach the element type. For "[[J" it returns 'J', and
        // for "[Ljava/lang/Object;" it returns 'L'.
        for (i = 0; descPart.charAt(i) == '['; i++);
        return descPart.charAt(i);
    }

    /** get a Java source form for the descriptor.  When strippingPackage is
     *  true, class descriptor names are just stripped of
     *  package name.  When includeName is true, the name is put after the
     *  type description; if nameAtEnd then the name is placed at the very end,
     *  for example, in a method type signature, arguments come before the
     *  method name.
     */
    public String toJavaSourceForm(boolean strippingPackage,
                                   boolean includeName, boolean nameAtEnd)
    {
       String descr;

       if (descPart == null || descPart.length() == 0) return "";

       String nam = "";
       if (includeName && name != null && name.length() > 0) nam = " "+name;

       switch (descPart.charAt(0)) {
       case 'B':  descr = "byte"+nam; break;
       case 'D':  descr = "double"+nam; break;
       case 'F':  descr = "float"+nam; break;
       case 'I':  descr = "int"+nam; break;
       case 'J':  descr = "long"+nam; break;
       case 'S':  descr = "short"+nam; break;
       case 'V':  descr = "void"+nam; break;
       case 'C':  descr = "char"+nam; break;
       case 'Z':  descr = "boolean"+nam; break;
       case 'L':  // class name
          // strip package name!!
          if (strippingPackage) {
             descr =
                ClassInfo.getSimpleName
                   (descPart.substring(1, descPart.indexOf(';')).replace('/','.'))
                + nam;
          } else {
             descr = descPart.substring(1, descPart.indexOf(';')).replace('/', '.') + nam;
          }
          break;
       case '[':  // array
          // The array case recurses on the text after one '['. The inner call leaves the name out,
          // so the name is placed only once, at this level.
          Descriptor ad = new Descriptor
             (cls, descPart.substring(1), 0, name);
          descr = ad.toJavaSourceForm(strippingPackage, false, true)+"[]";
          if (!includeName) return descr;
          if (nameAtEnd) return descr+nam;
          // To put the name before the brackets, the text is split at the first '['. For example,
          // "int[][]" with name "a" becomes "int a[][]".
          int pos = descr.indexOf('[');
          return descr.substring(0,pos)+nam+descr.substring(pos);
       default:  descr = "";
       }
       return descr;
    }

    /** given a type name such as "int" or "java.lang.String",
     *  return the corresponding descriptor code, such as "Ljava/lang/String;"
     *  CAUTION:  this is not quite the reverse process of toJavaSourceForm().
     */
    public static String mapFromJavaNameToDescriptorName(String nm) {
       String descr = (String) typeList.get(nm);
       if (descr == null) {
          // Each '[' in the Java name adds one dimension, so "int[][]" gives "[[" followed by the
          // code for "int", which is "[[I". Names not in typeList are treated as classes:
          // "java.lang.String" becomes "Ljava/lang/String;".
          int i = nm.indexOf('[');
          if (i > -1) {
             String baseName = nm.substring(0, i);
             descr = "";
             do {
                descr += "[";
                i = nm.indexOf('[', i+1);
             } while (i > -1);
             descr += mapFromJavaNameToDescriptorName(baseName);
          } else descr = "L"+nm.replace('.', '/')+";";
       }
       return descr;
    }

    /**
     * This table maps Java primitive names, including void, to their one-letter descriptor codes.
     * mapFromJavaNameToDescriptorName consults it first.
     */
    protected static java.util.Hashtable typeList = initTypeList();

    protected static java.util.Hashtable initTypeList() {
       java.util.Hashtable tl = new java.util.Hashtable();

       tl.put("byte",    "B");
       tl.put("char",    "C");
       tl.put("double",  "D");
       tl.put("void",    "V");
       tl.put("float",   "F");
       tl.put("int",     "I");
       tl.put("long",    "J");
       tl.put("short",   "S");
       tl.put("boolean", "Z");
       return tl;
    }

    public void dump(PrintStream out, int level) {
        String incend = "";

        for (int i = 0; i < level; i++) incend += "  ";
        out.println();
	out.println(incend+Messages.msg("cff.DITMMSG"));
        out.println(incend+"  "+Messages.msg("cff.NAM2MSG", name));
	out.println(incend+"  "+Messages.msg("cff.DESCMSG", toString()));
    }

    public String toString() { return descPart; }

    private String descPart;
    private short dimensions = -1;
    private String className;
    private int classNameLength = -1;
    private boolean resultFromConstructor = false;
}
