package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * class RefInfo
 *
 * Represents a reference in the constant pool.
 */
public class RefInfo extends ConstantPoolItem
{
    public int classIndex;
    public int nameAndTypeIndex;

    public RefInfo(int constantPoolIndex, int classIndex, int nameAndTypeIndex, byte tag)
    {
        super(tag, constantPoolIndex);
        this.classIndex = classIndex;
        this.nameAndTypeIndex = nameAndTypeIndex;
    }

    /**
     * Check this ConstantPoolItem for equality to another.
     */
    public boolean equals(ConstantPool cp, ConstantPoolItem cpi)
    {
        // The tags must match so that, for example, a field reference never equals a method
        // reference with the same indexes.
        if (tag != cpi.tag) {
            return false;
        }
        if (!(cpi instanceof RefInfo)) {
            return false;
        }
        RefInfo other = (RefInfo) cpi;

        // Compares the resolved class and name-and-type entries, so two entries with different
        // indexes but the same content are equal.
        if (cp.cp[classIndex].equals(cp, cp.cp[other.classIndex]) &&
            cp.cp[nameAndTypeIndex].equals(cp, cp.cp[other.nameAndTypeIndex])) {
            return true;
        }

        return false;
    }

    /**
     * Write this constant pool item into a classfile.
     */
    public void write(DataOutputStream out) throws IOException
    {
        out.writeShort(classIndex);
        out.writeShort(nameAndTypeIndex);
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

        out.println(sp + "  " + Messages.msg("cff.CINXMSG", classIndex));
        out.println(sp + "  " + Messages.msg("cff.NTYPMSG", nameAndTypeIndex));
    }

    /**
     * Convert to a string value with reference to a constant pool.
     */
    public String toString(ConstantPool cp)
   {
        String rc = super.toString() + " " + cp.cp[classIndex] +
                    '.' + cp.cp[nameAndTypeIndex];

        return rc;
    }
}
