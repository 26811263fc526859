package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * class NameAndTypeInfo
 *
 * Represents an NameAndTypeInfo item in the constant pool.
 */
public class NameAndTypeInfo extends ConstantPoolItem
{
    public int nameIndex;
    public int descriptorIndex;

    public NameAndTypeInfo(int constantPoolIndex, int nameIndex, int descriptorIndex)
    {
        // 12 is the constant pool tag of a NameAndType entry.
        super(CONSTANT_NameAndType, constantPoolIndex);
        this.nameIndex = nameIndex;
        this.descriptorIndex = descriptorIndex;
    }

    /**
     * Write this constant pool item into a classfile.
     */
    public void write(DataOutputStream out) throws IOException
    {
        out.writeShort(nameIndex);
        out.writeShort(descriptorIndex);
    }

    /**
     * Debugging facility.
     */
    public void dump(PrintStream out, int level)
    {
        String sp = "";
        for (int i = 0; i < level; i++) {
            sp += "  ";
        }

        super.dump(out, level);

        out.println(sp + "  " + Messages.msg("cff.NINXMSG", nameIndex));
        out.println(sp + "  " + Messages.msg("cff.DINXMSG", descriptorIndex));
    }

    /**
     * Convert to a string value with reference to a constant pool.
     */
    public String toString(ConstantPool constantPool)
    {
        return "" + constantPool.cp[ nameIndex ] + ' ' + constantPool.cp[ descriptorIndex ];
    }

    /**
     * Check for equality.
     */
    public boolean equals(ConstantPool constantPool, ConstantPoolItem in)
    {
        if (!(in instanceof NameAndTypeInfo)) {
            return false;
        }
        NameAndTypeInfo other = (NameAndTypeInfo)in;

        // Both items are resolved in the same pool, so this only holds for two entries of one
        // class file.
        if (constantPool.cp[ nameIndex ].equals(constantPool.cp[other.nameIndex]) &&
            constantPool.cp[ descriptorIndex ].equals(constantPool.cp[other.descriptorIndex])) {
            return true;
        }

        return false;
    }
}
