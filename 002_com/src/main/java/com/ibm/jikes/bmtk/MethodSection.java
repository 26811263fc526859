package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * MethodSection
 *
 * The methods section of a class file, held in a MethodVector.
 */
public final class MethodSection extends Section
{
    private MethodVector methods;

    /**
     * Construct an MethodSection from a class file.
     *
     * @param offset The offset of the method section
     * @param cls    The ClassInfo representing the class
     * @param in     The stream to read the methods from
     */
    MethodSection(
    int                  offset,
    ClassInfo            cls,
    DataInputStream      in) throws ClassFileException
    {
        init(offset, cls, in);
    }

    /**
     * Construct an empty MethodSection
     */
    public MethodSection()
    {
        methods = new MethodVector(0);
    }

    /**
     * Initialize the Method Section from a file
     *
     * @param offset The offset of the method section
     * @param cls    The ClassInfo representing the class
     * @param in     The stream to read the methods from
     */
    synchronized void init(int offset, ClassInfo cls, DataInputStream in)
    throws ClassFileException
    {
        this.startingOffset = offset;
        this.cls = cls;

        try // to read the methods
        {
            // Count of methods, then for each method three u2 fields and its attributes; offset
            // tracks the bytes read for error reports.
            int n = in.readUnsignedShort();
            offset += 2;
            methods = new MethodVector(n);

            for (int x = 0; x < n; x++)
            {
                int accessFlags = in.readUnsignedShort();
                offset += 2;
                int nameIndex = in.readUnsignedShort();
                offset += 2;
                int descriptorIndex = in.readUnsignedShort();
                offset += 2;
                AttributeSection attrSection = new AttributeSection();
                attrSection.init(offset, cls, in, null);
                // The attribute section's length gives the next method's start offset.
                offset += attrSection.getCurrentLength();

                methods.addElement(new Method(cls,
                                              accessFlags,
                                              nameIndex,
                                              descriptorIndex,
                                              attrSection));
            } // end of the for loop

            if (n > 0) {
                empty = false;
            }
        }
        catch (IOException ioe) {
            // The error carries the offset reached so far.
            throw new ClassFileException(Messages.msg("cff.IOERR", ioe.getMessage()), cls.filename, offset);
        }
    }

    /**
     * Get the methods vector
     */
    public MethodVector getMethods()
    {
        return methods;
    }

    /**
     * Set the methods vector
     */
    public void setMethods(MethodVector V)
    {
        this.methods = V;
    }

    /**
     * Get the current length of this section.
     *
     * @return The current length of this section in bytes.
     */
    public int getCurrentLength()
    {
        // Two bytes for the method count; each method adds three u2 fields (6 bytes) plus its
        // attributes.
        int size = 2;

        if (!empty)
        {
            for (int i = 0; i < methods.size(); i++) {
                Method m = methods.elementAt(i);
                size += (3 * 2) + m.attributeSection.getCurrentLength();
            }
        }
        return size;
    }

    /**
     * resolveItemByName
     *
     * Resolve an used item within this method section
     *
     *
     * @param  fullName
     * @return Item
     */
    Item resolveItemByName(String fullName)
    {
        // fullName is "method.rest"; the first method whose name matches gets the rest. Overloaded
        // methods share a name, so only the first is searched.
        int dotPosition;
        String search = "";
        String remainder = "";

        dotPosition = fullName.indexOf('.');
        if (dotPosition >= 0)
        {
            search = fullName.substring(0, dotPosition);
            remainder = fullName.substring(dotPosition + 1);
        }
        else {
            search = fullName;
        }

        if (search != null && !search.equals(""))
        {
            for (int i = 0; i < methods.size(); i++)
            {
                Method m = methods.elementAt(i);
                if (search.equals(m.name)) {
                    return m.resolveItemByName(remainder);
                }
            }
        }
        return null;
    }

    /**
     * write
     *
     * Write the methods to a new classfile
     *
     * @param  out The stream to write the methods to
     */
    public void write(DataOutputStream out) throws IOException
    {
        // Writes the count from the vector's current size, while getCurrentLength skips methods if
        // the section was read empty.
        out.writeShort(methods.size());

        for (int i = 0; i < methods.size(); i++)
        {
            Method m = methods.elementAt(i);
            out.writeShort(m.accessFlags);
            out.writeShort(m.nameIndex);
            out.writeShort(m.descriptorIndex);

            m.attributeSection.write(out);
        }
    }

    /**
     * Debugging facility.
     * @param out The printstream on which to print the methods.
     * @param level The indent level to use.
     */
    public void dump(PrintStream out, int level)
    {
        for (int i = 0; i < methods.size(); i++) {
            methods.elementAt(i).dump(out, level);
        }
    }
}
