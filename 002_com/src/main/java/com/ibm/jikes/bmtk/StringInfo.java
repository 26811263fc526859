/*
 * Constant pool string entry; passes all three constructor arguments unchanged to
 * ClassOrStringInfo.
 */
package com.ibm.jikes.bmtk;

public class StringInfo extends ClassOrStringInfo
{
    public StringInfo (int nameIndex, int pNumber, byte tag) 
    {
        super(nameIndex,pNumber,tag);
    }
}
