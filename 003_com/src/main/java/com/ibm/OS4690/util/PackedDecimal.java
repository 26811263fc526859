package com.ibm.OS4690.util;

import java.io.FileOutputStream;

/**
 * Conversion between strings of digits and 4690 packed decimal byte arrays.
 */
public class PackedDecimal
{

    /**
     * Converts a signed byte to its unsigned int value (0-255).
     * @param theByte
     * @return the unsigned value of the byte
     */
    public static int convertByteToInt(byte theByte)
    {
        // Mask off sign and then set it if needed
        int theInt = theByte & 0x007F;

        // Puts bit 7 back after the 0x7F mask, which gives the same result as theByte & 0xFF.
        if ( (theByte & 0x0080) == 0x0080)
            theInt = theInt | 0x0080;

        return theInt;

    }
    //end method

    /**
     * Packs a string of digits into packed decimal, two digits per byte,
     * right-aligned and zero-padded to outLength bytes.
     * @param inString string of digit chars
     * @param outLength length of the returned array
     * @return POS packed decimal
     */
    public static byte[] stringToPackedDecimal(String inString, int outLength)
    {
        // Strip leading zeroes
        for (int i = 0; i < inString.length(); i++)
        {
            // Every leading zero is skipped except the last character, so "000" is left as "0" and
            // never as an empty string.
            if ( '0' == inString.charAt(i) && i != inString.length() - 1)
            {
                // This char is a zero and is not the last character
                continue;
            }
            inString = inString.substring(i);
            break;
        }

        // Two digits per byte, rounded up: "12345" needs 3 bytes.
        int packLength = inString.length() / 2;

        // If length is odd, have an additional byte
        if ( inString.length() % 2 != 0)
            packLength++;

        byte[] packBuffer = new byte[ packLength];

        if ( inString.length() % 2 != 0)
        {
            // Handle first byte
            packBuffer[0] = (byte)( (byte)inString.charAt(0) & 0x0f);
            for ( int i = 1; i <= inString.length() / 2; i++)
            {
                packBuffer[i] = (byte)( ( (byte)inString.charAt(i * 2 - 1) & 0x0f) << 4);
                // Shifting left and then right keeps only the low 4 bits, so this adds the second
                // digit as the low half.
                packBuffer[i] += (byte) ( ( ( (byte)inString.charAt(i * 2) & 0x0f) << 4) >> 4);
            }
        }
        else
        {
            // Even number of digits
            for (int i = 0; i < inString.length() / 2; i++)
            {
                packBuffer[i] = (byte) ( ( (byte)inString.charAt(i * 2) & 0x0f) << 4);
                packBuffer[i] += (byte) ( ( ( (byte)inString.charAt(i * 2 + 1) & 0x0f) << 4) >> 4);
            }
        }

        // Pad packBuffer to outLength
        int diff = outLength - packBuffer.length;

        // Make sure this is non-negative
        if ( diff < 0)
            diff = 0;

        byte[] outBuffer = new byte[outLength];

        for (int i = 0; i < outBuffer.length; i++)
        {
            // For the first diff indexes, set outBuffer to zero
            if ( i < diff)
            {
                outBuffer[i] = 0;
                continue;
            }

            outBuffer[i] = packBuffer[i - diff];
        }
        return outBuffer;
    }

    /**
     * Appends the digit for one packed decimal half-byte to the buffer.
     * Leading zeroes are skipped; values above 9 are ignored.
     * @param pdByte
     * @param buffer
     */
    private static void packedDecimalByteToBuffer(int pdByte, StringBuffer buffer)
    {
        // Half-byte values 10 to 15 produce no digit and are dropped without any error.
        switch (pdByte)
        {
            // No digit case
            case 0:
                // A zero is added only after the first nonzero digit, which strips leading zeroes.
                if ( buffer.length() > 0)
                    buffer.append("0");
                break;

            // 1 thru 9
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                buffer.append( Integer.toString( pdByte));
                break;
        }
    }
    //end method

    /**
     * Unpacks a packed decimal array into a string of digits without leading zeroes.
     * @param inArray
     * @return the digits, or "0" if there are none
     */
    public static String packedDecimalToString(byte[] inArray)
    {
        StringBuffer buffer = new StringBuffer();

        // Iterate over all bytes
        for (int i = 0; i < inArray.length; i++)
        {
            int value = convertByteToInt( inArray[i]);

            // Get first digit
            packedDecimalByteToBuffer( ( value & 0xF0) >> 4, buffer);

            // Get second digit
            packedDecimalByteToBuffer( value & 0x0F, buffer);
        }

        // If no digits were parsed, append a single '0' (it was all zeros)
        if ( buffer.length() == 0)
            buffer.append("0");

        return buffer.toString();
    }
    //end method

    /**
     * @param args
     */
    public static void main(String[] args) throws Exception
    {
        String s = "019992345967890";
        byte[] bArray = PackedDecimal.stringToPackedDecimal(s, 10);

        for(int i=0;i<bArray.length;++i){
            System.out.println( Integer.toHexString(bArray[i]));
        }//END FOR

        // Write bArray to file
        FileOutputStream fos = new FileOutputStream( "results.bin", true);

        fos.write(bArray);
        fos.close();

        // Packs as the digits 01 23 49 99 95 67 89 00, so this prints "12349999567890".
        byte [] bArray1={0x01,0x23,0x49,(byte)0x99,(byte)0x95,0x67,(byte)0x89,0x0};
        String s1 = PackedDecimal.packedDecimalToString(bArray1);
        System.out.println(s1);

    }
    //end method
}
