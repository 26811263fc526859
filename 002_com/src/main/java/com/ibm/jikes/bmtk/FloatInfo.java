package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FloatInfo extends ConstantPoolItem {
    /**
     * The four byte float value which this entry
     * in the constant pool contains.
     */
    public float value;

    /**
     * Constructor which receives the index of the item
     * and the value associated with this item.
     */
    public FloatInfo(int index, float value) {
	super(CONSTANT_Float, index);
	this.value = value;
    }

    /**
     * The float value which this item de-references.
     */
    public float getValue() {
	return this.value;
    }

    /**
     * Writes the datastream of information which accounts
     * for this constant pool entry.
     */
    public void write(DataOutputStream out) throws IOException {
	// DataOutputStream writes the float as its four IEEE 754 bytes, high byte first; no tag byte
	// is written here.
	out.writeFloat(value);
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	// Each indent level adds two spaces, e.g. indentSize 3 gives six.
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
