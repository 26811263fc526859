package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * A constant pool entry of a kind this toolkit does not interpret (the method handle, method
 * type, dynamic and invokedynamic entries of newer class files): its bytes are kept as read and
 * written back unchanged.
 */
public class OpaqueInfo extends ConstantPoolItem {

    public byte[] info;

    /**
     * size is the number of bytes after the tag; readFully throws EOFException if the stream ends
     * first.
     */
    public OpaqueInfo(byte tag, int offset, DataInputStream in, int size) throws IOException {
	super(tag, offset);
	info = new byte[size];
	in.readFully(info);
    }

    public void write(DataOutputStream out) throws IOException {
	// The bytes go back exactly as read; the tag is not written here.
	out.write(info);
    }

    public void dump(PrintStream out, int indentSize) {
	String spaces = "";
	for (int i = 0; i < indentSize; i++) spaces+="  ";
	super.dump(out, indentSize);
	String hex = "";
	// Masking with 0xff makes bytes above 0x7f positive, e.g. -1 becomes 255.
	for (int i = 0; i < info.length; i++) hex += ClassInfo.hexByte((short)(info[i] & 0xff));
	out.println(spaces + "  " + Messages.msg("cff.VALUMSG") + hex);
    }

    public String toString(ConstantPool cp)
    {
	// The content is not interpreted, so only the tag number identifies the entry.
	return "tag " + tag;
    }
}
