package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * ParameterSection
 *
 * Holds the parameters of a method.
 */
public final class ParameterSection extends Section
{
    public Parameter[] parameter;

    /**
     * Construct a ParameterSection for a method.
     *
     * @param method The method whose parameters are represented
     */
    ParameterSection(
    Method           method)
    {
        init(method);
    }

    /**
     * Construct an empty ParameterSection construct.
     */
    public ParameterSection()
    {
    }

    /**
     * Initialize the Parameter Section from the method's descriptor
     *
     * @param method The method whose parameters are represented
     */
    synchronized void init(Method method)
    {
        // Built from the method's descriptor rather than read from the file, so there is no
        // offset.
        startingOffset = 0;
        cls = method.cls;

        Descriptor[] parmDescriptors = method.descriptor.getParameterDescriptors();
        int n = parmDescriptors.length;

        parameter = new Parameter[n];

        // The parameter number is short, so more than 32767 parameters would overflow.
        for (short x = 0; x < n; x++) {
            parameter[x] = new Parameter(method, parmDescriptors[x], x /* zero based */);
        }

        if (n > 0) {
            empty = false;
        }
    }

    /**
     * Get the current length of this section.
     *
     * @return The current length of this section in bytes.
     */
    public int getCurrentLength()
    {
        return 0;
    }

    /**
     * write
     *
     * Parameters are not written to the classfile; this does nothing.
     *
     * @param  out The stream to write to
     */
    public void write(DataOutputStream out) throws IOException
    {
    }

    /**
     * Debugging facility.
     * @param out The printstream on which to print the parameters.
     * @param level The indent level to use.
     */
    public void dump(PrintStream out, int level)
    {
        for (int i = 0; i < parameter.length; i++) {
            parameter[i].dump(out, level);
        }
    }
}
