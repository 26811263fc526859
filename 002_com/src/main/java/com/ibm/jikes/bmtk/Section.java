package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Section
 *
 * Instances of this class are sections of a class file.
 *
 * Each Section construct corresponds to a sequence of byte items in a
 * classfile.
 */
public class Section
{
    protected int startingOffset;
    /**
     * Stays true until a subclass reads at least one element; MethodSection then skips its
     * elements when measuring length.
     */
    protected boolean empty = true;
    protected ClassInfo cls;

    /**
     * Get the current length of this section.
     *
     * @return The current length of this section in bytes.
     */
    public int getCurrentLength()
    {
        System.err.println("ConstantPoolItem.getCurrentLength method not overwritten");
        return 0;
    }

    /**
     * Return the value of an attribute given by its fully qualified name.
     * @param fullName The fully qualified name of the needed attribute.
     * @return The attribute's value as a string, or null if not found.
     */
    public String getAttributeValue(String fullName)
    {
        Item item = resolveItemByName(fullName);

        if (item == null) {
            return null;
        }

        if (!(item instanceof Attribute)) {
            return null;
        }

        return ((Attribute) item).toString();
    }

    /**
     * resolveItemByName
     *
     * Resolve an used item within this section
     *
     * @param  fullName
     * @return Item
     */
    Item resolveItemByName(String fullName)
    {
        return null;
    }

    /**
     * write
     *
     * Write this section to a new classfile
     *
     * @param  out The stream to write the section to
     */
    void write(DataOutputStream out) throws IOException
    {
        System.err.println(this.getClass().getName() + " ConstantPoolItem.write method not overwritten");
    }

}
