package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * a double value in a constant pool
 *
 */
public
class DoubleInfo extends ConstantPoolItem {

    /** constructor
     */
    public DoubleInfo(int index, double value) {
	// Tag 6 is the class-file constant pool tag for a double entry.
	super(CONSTANT_Double, index);
	this.value = value;
    }

    /** return the double value represented by this
     */
    public double getValue() { return value; }

    /** write a internal representation of this into a DataOutputStream
     */
    public void write(DataOutputStream stream) throws IOException {
	// writeDouble emits the 8-byte big-endian IEEE 754 form. The tag is not written here.
	stream.writeDouble(value);
    }

    public void dump(PrintStream out, int level) {
	String incend = "";

	for (int i = 0; i < level; i++) incend += "  ";
	super.dump(out, level);
	out.println(incend+"  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }

    public String toString(ConstantPool cp) {
        // The output is the base description followed by the value. The pool argument is not
        // consulted.
        return toString()+" "+value;
    }

    public double value;
}
