/*
 * Constants for reading and writing class files: the magic number, constant-pool tags, access-flag
 * bits, this package's attribute codes with their file names, column positions within exception,
 * line-number and local-variable table rows, and selectors for instance and class methods.
 */
package com.ibm.jikes.bmtk;

public interface ClassConstants {
    
    /**
     * Every class file starts with this magic value; as a signed int it is negative.
     */
    public final static int CLASSMAGIC = 0xCAFEBABE;

    /**
     * These match the one-byte tags on constant-pool entries in the class file; 2 is not used.
     */
    public final static byte CONSTANT_Utf8               = 1;
    public final static byte CONSTANT_Integer            = 3;
    public final static byte CONSTANT_Float              = 4;
    public final static byte CONSTANT_Long               = 5;
    public final static byte CONSTANT_Double             = 6;
    public final static byte CONSTANT_Class              = 7;
    public final static byte CONSTANT_String             = 8;
    public final static byte CONSTANT_Fieldref           = 9;
    public final static byte CONSTANT_Methodref          = 10;
    public final static byte CONSTANT_InterfaceMethodref = 11;
    public final static byte CONSTANT_NameAndType        = 12;

    
    /**
     * Flags combine bitwise, so a public static member has 0x0001 | 0x0008 = 0x0009.
     */
    public final static short  ACC_PUBLIC       = 0x0001;
    public final static short  ACC_PRIVATE 	    = 0x0002;
    public final static short  ACC_PROTECTED 	= 0x0004;
    public final static short  ACC_STATIC 	    = 0x0008;
    public final static short  ACC_FINAL	    = 0x0010;
    public final static short  ACC_SYNCHRONIZED = 0x0020;
    /**
     * Shares 0x0020 with ACC_SYNCHRONIZED: the bit means synchronized on a method and ACC_SUPER on
     * a class, so reading it depends on where it appears.
     */
    public final static short  ACC_SUPER        = 0x0020;   /* Classes old invokespecial */ 
    public final static short  ACC_VOLATILE  	= 0x0040;   /* FIELDS */
    public final static short  ACC_TRANSIENT   	= 0x0080;   /* FIELDS */
    public final static short  ACC_NATIVE    	= 0x0100;
    public final static short  ACC_INTERFACE    = 0x0200;
    public final static short  ACC_ABSTRACT     = 0x0400;

    /**
     * The access flags under the names Method uses.
     */
    public final static short  J_PUBLIC         = ACC_PUBLIC;
    public final static short  J_PRIVATE        = ACC_PRIVATE;
    public final static short  J_PROTECTED      = ACC_PROTECTED;
    public final static short  J_STATIC         = ACC_STATIC;
    public final static short  J_FINAL          = ACC_FINAL;
    public final static short  J_SYNCHRONIZED   = ACC_SYNCHRONIZED;
    public final static short  J_NATIVE         = ACC_NATIVE;
    public final static short  J_ABSTRACT       = ACC_ABSTRACT;

    /**
     * The loadable constant pool tags under the names Method uses.
     */
    public final static byte INTEGER = CONSTANT_Integer;
    public final static byte FLOAT   = CONSTANT_Float;
    public final static byte LONG    = CONSTANT_Long;
    public final static byte DOUBLE  = CONSTANT_Double;
    public final static byte STRING  = CONSTANT_String;

    /**
     * A numbering used by this package, not bytes from the file; the string constants below are
     * the attribute names as they appear in the file.
     */
    public final static short ATTRIBUTE_SourceFile       = 1;
    public final static short ATTRIBUTE_Code             = 2;
    public final static short ATTRIBUTE_Exceptions       = 3;
    public final static short ATTRIBUTE_ConstantValue    = 4;
    public final static short ATTRIBUTE_LineNumberTable  = 5;
    public final static short ATTRIBUTE_LocalVariableTable = 6;
    public final static short ATTRIBUTE_UserDefined      = 8;
    
    public final static String JAVA_SRCFATTR    = "SourceFile";
    public final static String JAVA_CODEATTR    = "Code";
    public final static String JAVA_EXCPATTR    = "Exceptions";
    public final static String JAVA_CNSTATTR    = "ConstantValue";
    public final static String JAVA_LNTATTR     = "LineNumberTable";
    public final static String JAVA_LVTATTR     = "LocalVariableTable";
    
    /**
     * Positions of the four values in one exception-table row, in class-file order: start pc, end
     * pc, handler pc, catch type.
     */
    public final static short EXCPTABLE_startPc    = 0;
    public final static short EXCPTABLE_endPc      = 1;
    public final static short EXCPTABLE_handlerPc  = 2;
    public final static short EXCPTABLE_catchType  = 3;
    
    /**
     * Positions in one line-number row: start pc, then source line.
     */
    public final static short LINETABLE_startPc    = 0;
    public final static short LINETABLE_lineNumber = 1;

    /**
     * Positions in one local-variable row: start pc, length, name index, descriptor index and slot
     * index.
     */
    public final static short LOCALTABLE_startPc   = 0;
    public final static short LOCALTABLE_length    = 1;
    public final static short LOCALTABLE_nameIndex = 2;
    public final static short LOCALTABLE_descIndex = 3;
    public final static short LOCALTABLE_index     = 4;

    public final static short INSTMETHS_ONLY  = 1;
    public final static short CLASSMETHS_ONLY = 2;
    /**
     * 3 is 1 | 2, so a test against either single bit also matches BOTH_METHODTYPES.
     */
    public final static short BOTH_METHODTYPES = 3;

}
