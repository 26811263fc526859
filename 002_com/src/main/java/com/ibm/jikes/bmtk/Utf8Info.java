package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UTFDataFormatException;
import java.util.Hashtable;

/**
 * This structure represents UTF8 information for a constant pool item
 *  a wrapper for UTF8 String Values in constant pools
 */
public class Utf8Info extends ConstantPoolItem
{
    /* to save space, we keep string entries for UTF8 as plain java strings, and only convert
                                 when needed */
    private String value; 
    /**
     * When bytes is non-null, write emits these raw bytes rather than value, so the entry is
     * written back exactly as it was read.
     */
    private byte[] bytes;

    public Utf8Info(int pNumber, String pValue)
    {
        // tag 1 == CONSTANT_Utf8
        super(CONSTANT_Utf8,pNumber);
        value = pValue;
        bytes = null;
    }


	
    public Utf8Info(int pNumber, DataInputStream pDataIn)
    {
        // tag 1 == CONSTANT_Utf8
        super(CONSTANT_Utf8,pNumber);
        // If the read fails, both fields stay null and getValue returns null.
        value = null;  
        
        try
        {       
            bytes = readUTF(pDataIn);
        }
        catch (IOException e)
        {  
            // bytes stays null if the entry cannot be read
        }
    }

    public String getName()
    {
        return getValue();
    }

    public void setValue(String pValue)
    {
        value = pValue;
        bytes = null;
    }

    public String getValue()
    {
        if (value != null)
        {
            return value;        
        }
        else
            if (bytes != null)
            {       
                try
                {
                    // The parsed string is cached in value, and bytes is kept so write still uses
                    // the original bytes.
                    value = parseUTF(bytes);
                }
                catch (UTFDataFormatException e)
                {
                    // The fallback decodes with the platform default charset. It is not cached, so
                    // every call repeats the parse attempt.
                    return new String(bytes);
                }
                return value;
            }
            else
                return null;
    }


    public void write(DataOutputStream pDataOut) throws IOException
    {
        if (bytes == null)
        {
            // Only strings set through the String constructor or setValue are re-encoded. writeUTF
            // adds its own two-byte length.
            pDataOut.writeUTF(getValue());
        }
        else
        {
            // Same layout that readUTF consumes: an unsigned 16-bit length followed by that many
            // bytes.
            pDataOut.writeShort(bytes.length);
            pDataOut.write(bytes);   
        }
    }

	
    public void dump(PrintStream pOut, int pIndent)
    {
		String sIndent = "";
		
		for (int i = 0; i < pIndent; i++)
		{
			sIndent += "  ";		
		}
		
        super.dump(pOut,pIndent);
        pOut.println(sIndent + "  " + Messages.msg("cff.STRGMSG",getValue()));
    }
  

    /**
     * a static modified copy of readUTF
     * treats string values as byte arrays
     * to retain unusual wide-character strings...
     */
    public final static byte[] readUTF(DataInputStream pDataIn) throws IOException
    {
        /* read in bytes */
        int utflen = pDataIn.readUnsignedShort();

        // utflen is 0 to 65535. readFully throws EOFException if the stream ends before that many
        // bytes.
        byte[] bytearr = new byte[utflen]; 
   
        //   read that many bytes into the array
        pDataIn.readFully(bytearr);  

        //   return that array 
        return bytearr;
 
    }


    /**
     * a static modified copy of readUTF
     * to emulate DataInputStream.readUTF functionality for
     *  incoming byte arrays.
     */
    public static final String parseUTF(byte[] bytearr) throws UTFDataFormatException
    {
      // Each char takes at least one byte, so the byte count is an upper bound on the char count.
      char[] chararr = new char[bytearr.length];
      int count = 0, chararr_count=0;
      int c, char2, char3;

      while (count < bytearr.length) {
        c = (int) bytearr[count++] & 0xff;
	switch (c >> 4) {
	  case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
            /* 0xxxxxxx*/
	    chararr[chararr_count++]=(char)c;
	    break;
	  case 12: case 13:
            /* 110x xxxx   10xx xxxx*/
	    if (count >= bytearr.length)
		throw new UTFDataFormatException();
	    char2 = (int) bytearr[count++];
	    if ((char2 & 0xC0) != 0x80)
		throw new UTFDataFormatException();
	    chararr[chararr_count++]=(char)(((c & 0x1F) << 6) | 
                                            (char2 & 0x3F));
	    break;
	  case 14:
            /* 1110 xxxx  10xx xxxx  10xx xxxx */
	    if (count + 1 >= bytearr.length)
		throw new UTFDataFormatException();
	    char2 = (int) bytearr[count++];
	    char3 = (int) bytearr[count++];
	    if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
		throw new UTFDataFormatException();
	    chararr[chararr_count++]=(char)(((c     & 0x0F) << 12) |
					    ((char2 & 0x3F) << 6)  |
					    ((char3 & 0x3F) << 0));
	    break;
	  default:
            /* 10xx xxxx,  1111 xxxx */
	    throw new UTFDataFormatException();
	}
      }
      // The number of chars produced may be less than bytearr.length
      return checkDictionary(new String(chararr, 0, chararr_count));
    }


    public String toString()
    {
        return "UTF8: \"" + getValue() + "\"";
    }

    /**
     * Equal strings parsed from any entry share one instance through this static table. Entries
     * are never removed.
     */
    private static String checkDictionary(String pString)
    {
        String r = (String)dictionary.get(pString);               
        if (r != null)
        {
 		    return r;
        }
        dictionary.put(pString,pString);
        return pString;
    }

    private static Hashtable dictionary = new Hashtable();
   
	
    /**
     * This overloads Object.equals(Object) rather than overriding it. Collections and any call
     * whose argument has static type Object use Object.equals instead.
     */
    public boolean equals(ConstantPoolItem pOther)
    {
        if (!(pOther instanceof Utf8Info))
        {
            return false;
        }       
        Utf8Info pu = (Utf8Info)pOther;        
        // Compares decoded strings, not raw bytes.
        return (getValue().equals(pu.getValue()));
    }


}
