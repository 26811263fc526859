package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * class SourceFileAttribute
 *
 * Represents a SourceFile attribute.
 */
public class SourceFileAttribute extends Attribute
{
    public String sourceFilename; // precomputed for ease of access.
    public int sourceNameIndex;

    public SourceFileAttribute() { }

    public SourceFileAttribute(ClassInfo c, String v)
    {
        // The value is the pool index of the name, stored as a big-endian u2 in two bytes.
        int i = c.getConstantPool().addName(v);
        byte[] temp = new byte[] {(byte)(i >> 8) , (byte)(i)};

        try {
            init(c, 0, c.getConstantPool().addName("SourceFile"), temp);
        }
        catch (ClassFileException ce) {
            // Ignored; the attribute simply stays uninitialized.
        }
    }

    /**
     * Initialize the attribute from a class file.  The input file must
     * be at the location of the attribute's value.  For this reason, the
     * attribute name itself is passed in as a parameter, rather than being
     * read inline in this method.
     *
     * @param cls The ClassInfo that this attribute is a part of.
     * @param offset The offset of the attribute in the classfile.
     * @param attributeName_index The index that refers to this attribute's name.
     * @param attributeValueBytes The value of this attribute in byte form.
     */
    synchronized void init(
    ClassInfo            cls,
    int                  offset,
    int                  attributeName_index,
    byte[]               attributeValueBytes) throws ClassFileException
    {
        // super() will cause the attributeValueBytes member to be set.
        super.init(cls, offset, attributeName_index, attributeValueBytes);

        // Fill in sourceFile member.
        sourceNameIndex = getU2Value(0);
        sourceFilename = ((Utf8Info) cp[sourceNameIndex]).getValue();
    }

    /**
     * Adds or finds the name in the pool, so writes use the new index.
     */
    public void setValue(String value)
    {
        sourceFilename = value;
        sourceNameIndex = cls.getConstantPool().addName(value);
    }

    public String getValueAsString()
    {
        return sourceFilename;
    }

    public String toString()
    {
        return sourceFilename;
    }

    /**
     * Write this attribute's value into a classfile.
     */
    public void write(DataOutputStream out) throws IOException
    {
        // The length written first is the fixed two bytes of the u2 index.
        int length = 2; // length of a (u2) is 2.
        out.writeInt(length);
        out.writeShort(sourceNameIndex);
    }

    public void dump(PrintStream out, int level)
    {
        String sp = "";
        for (int i = 0; i < level; i++) {
            sp += "  ";
        }

        super.dump(out, level);

        out.println(sp + "  " + Messages.msg("cff.VAL4MSG", sourceFilename));
    }
}
