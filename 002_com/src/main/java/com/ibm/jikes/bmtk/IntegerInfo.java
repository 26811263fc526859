package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class IntegerInfo extends ConstantPoolItem {
    /**
     * The four byte int value which this entry
     * in the constant pool contains.
     */
    public int value;

    /**
     * Constructor which receives the index of the item
     * and the value associated with this item.
     */
    public IntegerInfo(int index, int value) {
	super(CONSTANT_Integer, index);
	this.value = value;
    }

    /**
     * The int value which this item de-references.
     */
    public int getValue() {
	return this.value;
    }

    /**
     * Writes the datastream of information which accounts
     * for this constant pool entry.
     */
    public void write(DataOutputStream out) throws IOException {
	// DataOutputStream writes the int as four bytes, high byte first; no tag byte is written here.
	out.writeInt(value);
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	// Each indent level adds two spaces, e.g. indentSize 2 gives four.
	for (int i = 0; i < indentSize; i++) spaces+="  ";
	super.dump(out, indentSize);
	out.println(spaces + "  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }

    public String toString(ConstantPool cp)
    {
	// A literal needs no pool lookup, so cp is ignored and the item's own toString is used.
	return this.toString();
    }
}
