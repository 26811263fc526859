package com.ibm.retail.di.transform.util;

public class TLogDataConverter
{

	static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";

	/**
	 * Utility programs for converting tlog data types
	 */

     /**
      * Convert a string of data in which is a string representing the data type
      * to a non-terminated string, that is, every character in the original byte[] 
      * array has a representative character in the returned string.
    * 
    */
   public static String convertRawBytes(byte[] rawData, String type)
   {
       // A name convertStringToType does not know maps to -1, which falls to the default case and
       // returns null.
       return convertRawBytes(rawData, convertStringToType(type));
   }

     /**
      * Convert a string of data in which is a string representing the data type
      * to a non-terminated string, that is, every character in the original byte[] 
      * array has a representative character in the returned string.
    * 
    */
   public static String convertRawBytes(byte[] rawData, int type)
   {
       
       String rc;
       
       switch (type)
       {
           case TLogDataTypes.PD:
               rc = unpack(rawData, true);
               break;
               
           case TLogDataTypes.ASCII:
               // Decoded with the platform default charset.
               rc = new String(rawData);
               break;
               
           case TLogDataTypes.tlog_int:
              {
                short stmp = convertToShort(rawData);
                rc = Short.toString(stmp);
                break;
              }
               
           case TLogDataTypes.tlog_long:
              {
                int itmp = convertToInt(rawData);
                rc = Integer.toString(itmp);
                break;
              }
               
           case TLogDataTypes.packed:
               rc = unpack(rawData, false);
               break;

           // Unknown type codes return null rather than throwing.
           default: rc = null;
       }
       
       return rc;
   }
    

  /**
   * Convert the input string to the selected type. Unknown names give -1.
   */
  public static int convertStringToType(String typeStr)
  {
    
      // Starts at 0, but every branch overwrites it, so unknown names come back as -1. A null name
      // throws NullPointerException.
      int rc = 0;
    
      if (typeStr.equals("PD"))
      {
          rc = TLogDataTypes.PD;
      }
      else if (typeStr.equals("Int"))
      {
          rc = TLogDataTypes.tlog_int;
      }
      else if (typeStr.equals("Long"))
      {
          rc = TLogDataTypes.tlog_long;
      }
      else if (typeStr.equals("Pack"))
      {
          rc = TLogDataTypes.packed;
      }
      else if (typeStr.equals("ASCII"))
      {
          rc = TLogDataTypes.ASCII;
      }
      else
      {
          rc = -1;
      }
      
      return rc;
  }


  protected static int doNumberConvert(byte[] rawData)
  {

	int theNumber = 0;

 	// Any length is accepted; bytes past the fourth shift out of the int, and an empty array gives
 	// 0.
 	int length = rawData.length;
 	
	// bytes are stored least significant first
	for (int loop=rawData.length-1; loop>=0; loop--)
	{
	    // Each byte is masked to 0-255 before the add, so bytes of 0x80 or more are not
	    // sign-extended; {0x01, 0x80} gives 0x8001.
	    theNumber = (theNumber << 8) + (rawData[loop] & 0xFF);
	} 
	return theNumber;	
  }

  public static short convertToShort(byte[] rawData)
  {
	// The length is not enforced here; a longer array is truncated to its low 16 bits by the cast.
	if (rawData.length != 2) {}

 	return (short)TLogDataConverter.doNumberConvert(rawData);
  }


  public static int convertToInt(byte[] rawData)
  {
 	// The length is not enforced here; for arrays longer than 4 bytes only the last four read (the
 	// most significant) survive.
 	if (rawData.length != 4) {}

 	return TLogDataConverter.doNumberConvert(rawData);
  }


   public static String unpack(byte[] data, boolean packedDecimal)
   {
      StringBuffer sb = new StringBuffer();
      int startByte = 0;

      char highC;
      char lowC;

      if (packedDecimal) 
      {
         //need to make sure we capture the minus sign only
         //in the front of the data

         highC   = mapToChar((byte)((data[0]& 0xF0)>>4));
         lowC    = mapToChar((byte)(data[0] & 0x0F));
      
         switch (highC)
         {
            // A leading 0D byte becomes a bare minus sign; any other 0x byte is left for the loop
            // to print both digits.
            case '0':
               if (lowC == 'D') 
               {
                   sb.append('-');
                   startByte = 1;
               }
               break;
            
            // Fx is a zone byte: FD gives '-', and F5 gives "5" with the F dropped.
            case 'F':
               if (lowC == 'D') sb.append('-');
               else sb.append(lowC);
               startByte = 1;
               break;
            
            
            // Dx is a negative zone: D7 gives "-7".
            case 'D':
               sb.append('-');
               sb.append(lowC);
               startByte = 1;
               break;

            // Any other high nibble leaves startByte at 0, so the first byte is printed in full by
            // the loop.
            default:
         }

      }

      // Each byte gives two characters, high nibble first; {0x1F, 0xC9} gives "1FC9". Empty data
      // gives "" when packedDecimal is false but fails on data[0] when it is true.
      for (int loop = startByte; loop<data.length; loop++)
      {
        highC   = mapToChar((byte)((data[loop]& 0xF0)>>4));
        lowC    = mapToChar((byte)(data[loop] & 0x0F));
        sb.append(highC);
        sb.append(lowC);

      } 
      return sb.toString();
    }

    protected static char mapToChar(byte value)
    {
         char rc;

         // Nibbles 0-9 become '0'-'9' and 10-15 become 'A'-'F'; 12 gives 'C'.
         if (value < 10) rc = (char)(48 + value); //ascii numbers 0-9
         else rc = (char)(65 + (value - 10)); //ASCII alphabet 'A' - 'F'
         
         return rc;
   }


    public static void main(String []args)
    {
        byte []tmp = new byte[2];
        tmp[0]=(byte)0x1F;
        tmp[1]=(byte)0xC9;

        String s = unpack(tmp, false);

        System.out.println(s);
    }



}
