package com.ibm.jikes.bmtk;

import java.io.PrintStream;

public class LineNumberTableAttribute extends Attribute {
    /**
     * Contains the set of the line numbers in the method containing this
     * entry.  
     */
    public int[][] lineNumberTable;

    /**
     * Reads in data from a given byte array.
     */
    synchronized void init(ClassInfo cls, 
			   int nameIndex, int length, byte[] data) 
	throws ClassFileException 
    {
	super.init(cls, nameIndex, length, data);
	
	// Rows of two u2 values, read from offset 0 of the attribute data.
	lineNumberTable = getU2ArrayArrayValue(0, 2);

	// Toss the attribute if the option is not on.
	if (!Code.useLineNumberTables) {
	    // The table is still parsed but then dropped, so toString prints "()".
	    this.lineNumberTable = null;
	}
    }

    /**
     * Accessor for the code attribute which contains
     * this.
     */
    public CodeAttribute getCodeAttribute() {
	// The cast assumes the containing item is a CodeAttribute.
	return (CodeAttribute)getContainingItem();
    }

    public String toString(){
	String val = "";
	if (lineNumberTable != null) {
	    for (int i = 0; i < lineNumberTable.length; i++) {
		val += "(" + lineNumberTable[i][0];
		val += "," + lineNumberTable[i][1] + ")";
		if (i!=lineNumberTable.length-1)
		    val += ","; 
	    }
	}
	return "(" + val + ")";
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	for (int i = 0; i < indentSize; i++) spaces+="  ";
	super.dump(out, indentSize);
	String valsy = toString();
	out.print(spaces + "  "+Messages.msg("cff.VALUMSG"));
	// Lines are wrapped near 56 characters, breaking after the last "),", so no row is split.
	while (valsy.length() > 56) {
	    int where = valsy.substring(0,56).lastIndexOf("),");
	    out.println(valsy.substring(0, where + 2));
	    valsy = valsy.substring(where + 2);  
	    out.print(spaces + "  "+Messages.msg("cff.VALBMSG"));
	}
	out.println(valsy.length() > 0 ? valsy : "");
    }
}
