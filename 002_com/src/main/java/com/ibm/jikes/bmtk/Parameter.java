package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * Parameter - a parameter on a method signature
 */
public class Parameter extends Item
{
    public Descriptor descriptor;
    public Method method;
    public short parameterNumber;

    Parameter(Method m, Descriptor d, short i)
    {
        // Parameters are not stored in the constant pool, so there is no name index.
        nameIndex = 0;
        // Stored counted from 1; the constructor argument counts from 0.
        parameterNumber = (short)(i + 1);
        cls = m.cls;
        method = m;
        descriptor = d;

        name = d.name;
    }

    /**
     * Debugging facility.
     */
    public void dump(PrintStream out, int level)
    {
        String sp = "";
        for (int x = 0; x < level; x++) {
            sp += "  ";
        }

        out.println();
        out.println(sp + Messages.msg("cff.PITMMSG"));
        out.println(sp + "  " + Messages.msg("cff.NAM2MSG", name));
        out.println(sp + "  " + Messages.msg("cff.NUMBMSG", parameterNumber));
        descriptor.dump(out, level + 1);

    }

    /**
     * Convert the value for this parameter to a string.
     */
    public String toString()
    {
        return method.cls.name + '.' + method.name + '.' + name;
    }

    /**
     * Return the type of this parameter in textual form.
     * @return A string version of the type of this parameter.
     */
    public String getType()
    {
        return descriptor.toString();
    }

    /**
     * Set the type of this parameter in textual form.
     */
    public void setType(String className) throws ClassFileException
    {
        descriptor.setClassName(className);
        method.descriptor.updateDescription();
    }

}
