package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class LongInfo extends ConstantPoolItem {
    /**
     * The eight byte long value which this entry
     * in the constant pool contains.
     */
    public long value;

    /**
     * Constructor which receives the index of the item
     * and the value associated with this item.
     */
    public LongInfo(int index, long value) {
	// The constant tag is narrowed to a byte for the base class.
	super(CONSTANT_Long, index);
	this.value = value;
    }

    /**
     * The long value which this item de-references.
     */
    public long getValue() {
	return this.value;
    }

    /**
     * Writes the datastream of information which accounts
     * for this constant pool entry.
     */
    public void write(DataOutputStream out) throws IOException {
	// DataOutputStream writes the eight bytes high byte first; no tag byte is written here.
	out.writeLong(value);
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	for (int i = 0; i < indentSize; i++) spaces+="  ";
	super.dump(out, indentSize);
	out.println(spaces + "  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }
	
    public String toString(ConstantPool cp)
    {
	// cp is ignored; a long needs no pool lookup.
	return this.toString();
    }
}
