package com.ibm.jikes.bmtk;

import java.io.PrintStream;

public class LocalVariableTableAttribute extends Attribute {
    public int[][] localVariableTable;

    /**
     * List of the class file descriptors parsed from
     * the description of the types of the entries. 
     */
    public Descriptor[] descriptors;

    /**
     * Same length as the localVariableTable array and contains
     * the names of the local in the method which this attribute
     * describes.
     */
    public String[] names;

    /**
     * Reads in data from a given byte array.
     */
    synchronized void init(ClassInfo cls, 
			   int nameIndex, int length, byte[] data) 
	throws ClassFileException 
    {
	super.init(cls, nameIndex, length, data);

	// Rows of five u2 values; column 2 is the name index and column 3 the descriptor index.
	localVariableTable = getU2ArrayArrayValue(0, 5);

	// An empty table gives zero-length names and descriptors arrays.
	int len = localVariableTable.length;
	descriptors = new Descriptor[len];
	names = new String[len];

	// names and descriptors run parallel to the rows: row i maps to names[i] and descriptors[i].
	for (int i = 0; i < len; i++) {
	    int descriptorIndex = localVariableTable[i][3];
	    int nameIndex0 = localVariableTable[i][2];
	    // Both indexes must point at Utf8Info entries, or the cast throws ClassCastException.
	    names[i] = ((Utf8Info)(cls.constantPool.cp[nameIndex0])).getValue();
	    descriptors[i] = new Descriptor(cls,
					    ((Utf8Info)(cls.constantPool.
							cp[descriptorIndex])).
					    getValue(), 
					    descriptorIndex,
					    names[i]);
	}
    }

    /**
     * Accessor for the code attribute which contains
     * this.
     */
    public CodeAttribute getCodeAttribute() {
	return (CodeAttribute)getContainingItem();
    }

    public String toString(){
	String val = "";
	// All five raw numbers of each row are printed, e.g. one row gives "((0,10,5,6,1))".
	for (int i = 0; i < localVariableTable.length; i++) {
	    val += "(" + localVariableTable[i][0];
	    val += "," + localVariableTable[i][1];
	    val += "," + localVariableTable[i][2];
	    val += "," + localVariableTable[i][3];
	    val += "," + localVariableTable[i][4] + ")";
	    if (i!=localVariableTable.length-1)
		val += ","; 
	}
	return "(" + val + ")";
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	for (int i = 0; i < indentSize; i++) spaces+="  ";
	super.dump(out, indentSize);
	String valsy = toString();
	out.print(spaces + "  "+Messages.msg("cff.VALUMSG"));
	// Wrapping works as in the line number table dump.
	while (valsy.length() > 56) {
	    int where = valsy.substring(0,56).lastIndexOf("),");
	    out.println(valsy.substring(0, where + 2));
	    valsy = valsy.substring(where + 2);  
	    out.print(spaces + "  "+Messages.msg("cff.VALBMSG"));
	}
	out.println(valsy.length() > 0 ? valsy : "");
    }
}
