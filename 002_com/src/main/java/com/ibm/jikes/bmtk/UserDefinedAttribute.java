/*
 * Represents an attribute kept only as raw info bytes: toString yields an empty string, and dump
 * prints the inherited attribute output, then the bytes as hex text split into 48-character lines
 * under a localized label.
 */
package com.ibm.jikes.bmtk;

import java.io.PrintStream;

public class UserDefinedAttribute extends Attribute 
{

    public UserDefinedAttribute()
    {
		
    }
    
    public String toString()
    {
        return "";
    }

    /** 
     * Dump this attribute
     * @param pOut      the PrintStream to dump to
     * @param pIndent   a current amount of Indent to prefix.
     */
    public void dump(PrintStream pOut, int pIndent)
    {

		String sIndent = "";
		
		for (int i = 0; i < pIndent; i++)
		{
			sIndent += "  ";		
		}
		
        super.dump(pOut,pIndent);
        
        String s = "";
        String t = "  " + Messages.msg("cff.VALUMSG");
        
        for (int i = 0; i < info.length; i++)
            s += ClassInfo.hexByte((short)(info[i]));

        // The first 48-character chunk gets the first label and later chunks the continuation
        // label; a shorter remainder is printed after the loop, so empty info prints no value
        // line.
        while (s.length() > 48)
        {
			pOut.println(sIndent + t + s.substring(0,48));
            s = s.substring(48);
            t = "  " + Messages.msg("cff.VALBMSG");
        }
        
        if (s.length() > 0)
        {
            pOut.println(sIndent + t + s);
        }
	}

}
