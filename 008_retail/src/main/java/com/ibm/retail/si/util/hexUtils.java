package com.ibm.retail.si.util;

/**
 * Encapuslate the 'magic' of convertting a character to 4 bits of value
 */
public class hexUtils
{

   /**
    * Just convert a character which is the assumed Hex value into a int value
    *
    * This is implemented using 8 bit characters.
    *
    * 30 ==> 0
    * 31 ==> 1
    * 32 ==> 2
    * 33 ==> 3
    * 34 ==> 4
    * 35 ==> 5
    * 36 ==> 6
    * 37 ==> 7
    * 38 ==> 8
    * 39 ==> 9
    * 41 ==> A
    * 42 ==> B
    * 43 ==> C
    * 44 ==> D
    * 45 ==> E
    * 46 ==> F
    * 61 ==> a
    * 62 ==> b
    * 63 ==> c
    * 64 ==> d
    * 65 ==> e
    * 66 ==> f
    *
    *
    * @param item
    * @return a char [0-f], hex digit
    * @throws NumberFormatException if outside [0-9a-fA-F]
    */
   public char nibbleMunger( char item ) throws NumberFormatException
   {
      char result = '0';

      int y = item; // get literal for debugger

      // Simplified for single integer process
      // subtraction is easier in 16 bits than 8
      // since the type promotion takes care of it
      // it is just easier typing ....
      // subtract out the ASCII ...
      if ( '0' <= item && item <= '9' )
      {
         result = '0';
      }
      else if ( 'A' <= item && item <= 'F' )
      {
         // '7' is 'A' minus 10, so 'C' (0x43) minus '7' (0x37) gives 12.
         result = '7';
      }
      else if ( 'a' <= item && item <= 'f' )
      {
         // 'W' is 'a' minus 10, so 'c' (0x63) minus 'W' (0x57) gives 12.
         result = 'W';
      }
      else
      {
         throw new NumberFormatException( "Unexpected non-hex digit: " + item );
      }
      // The result is the nibble value 0..15 held as a char, not the digit character.
      return (char) ( (char) ( ( item & 0xff ) - result ) & 0xff );
   }

   /**
    * Synopsis: String Input is 2 characters in MSB to LSB order which
    * represent 2 cahrs to hex (0-F digits. The 2 digits are converted to
    * a byte corresponding to those digits.
    *
    * The magic is to change a character into the int value of the 'binary'
    * data associated with it. In ASCII, the number consists of the characters
    * [0-9] a-f] (resp. 0x30-0x39 0x61-0x66).  By convention, the same string
    * in upper case is consisered to represent the same binary data.
    *
    * The magic is subtracting an appropriate amount of fixed value makes
    * for 'free anding' with than F to assure that no MSB data is going to
    * be kept.
    *
    * will return the combined value, as a bytes of '01'.
    *
    *  0 - 9 ==> 0 - 9
    *  a - f ==> a - f
    *  A - F ==> a - f
    */

   public int byteMunger( String items ) throws NumberFormatException
   {
      if ( items != null && items.length() >= 1 && items.length() <= 2 )
      {
         // a single digit is the value of that nibble
         if ( items.length() == 1 )
         {
            return nibbleMunger( items.charAt( 0 ) );
         }
         // The first character is the high nibble: "1F" gives 0x1F, which is 31.
         int y = ( nibbleMunger( items.charAt( 0 ) ) << 4 )
                  | (int) nibbleMunger( items.charAt( 1 ) );
         return y;
      }
      else
      {
         throw new NumberFormatException(
                  "Must contain 1 or 2 hex digits " + items );
      }
   }

   /**
    * Synopsis: a string of hex digits which can be NON-unique byte-wise will
    * return the appropriate value. The semantics of this thus means that the
    * components of the string represent a Big-endian value presenteds as
    * hexidecimal digits. Only 16 digits can map to a long.
    *
    * @param items
    * @return long from the items
    * @throws NumberFormatException
    */
   public long hexMunger( String items ) throws NumberFormatException
   {
      // An empty string returns 0; digits past 16 shift the highest nibbles out of the long.
      if ( items == null )
      {
         throw new NumberFormatException( "Must be non-null" );
      }

      long value = 0;

      int length = items.length();
      for ( int k = 0; k < length; k++ )
      {
         value = value << 4;
         value = value + (long) nibbleMunger( items.charAt( k ) );
      }
      return value;
   }

   /**
    * Convert a single byte to a hex string with upper case alphabetic
    * characters. The Hex value will have 2 characters for the byte of data
    * 
    * @param data - byte to be shown in hex
    * @return string of data
    */
   String convertToHex( byte data )
   {
      byte[] data1 = new byte[
                                1];
      data1[0] = data;
      return convertToHex( data1 );
   }
   
   /**
    * Convert a Byte array to a hex string with upper case alphabetic
    * characters. Each Hex value will have 2 characters for each byte of data
    * 
    * @param data - byte array to covert and display
    * @return string of the byte data
    */
   String convertToHex( byte [] data )
   {  
      int length = data.length;
      StringBuffer hexString = new StringBuffer(length*2);
      for ( int i = 0; i < length; i++ )
      {
         // The sign-extending shift is masked to four bits so that negative bytes still index
         // 0..15.
         int one = data[i] >> 4;
         one = one & 0xf;
         int two = data[i] & 0xf;
         hexString.append( hexchar[one] ).append( hexchar[two] );
      }
      return hexString.toString();
   }
   
   final char[] hexchar = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   final String hexString = "0123456789ABCDEF";

   /**
    * Convert a Hexadecimal String value to a binary value
    *
    * @param input Input string
    * @return byte[] - byte holding of converted data
    */
   public byte[] convertToByteArray( String input )
   {

      // A null input throws NullPointerException rather than NumberFormatException.
      int suddenLength = input.length();
      boolean even = true;
      int arrayLength = suddenLength / 2;
      // An odd length takes one extra byte, and the leading single character fills it alone: "123"
      // gives {0x01, 0x23}.
      if ( arrayLength * 2 != suddenLength )
      {
         arrayLength += 1;
         even = false;
      }

      byte[] sample = new byte[
                               arrayLength];
      for ( int k = 0, y = 0; k < suddenLength; k += 2 )
      {
         if ( even )
         {
            sample[y++] = (byte) byteMunger( input.substring( k, k + 2 ) );
         }
         else
         {
            sample[y++] = (byte) nibbleMunger( input.charAt( k ) );
            // Moving k back by one means the next step of k += 2 lands on index 1, which brings
            // the pairs into line after the lone first digit.
            k--;
            even = true;
         }
      }
      return sample;
   }

   /**
    * simple test of the byte munger
    */
   public static void main( String[] args )
   {
      hexUtils hex = new hexUtils();
      byte[] b = hex.convertToByteArray( "01234567890ABCDEFabcdef" );
      System.out.println( hex.convertToHex( b ) );
      b = hex.convertToByteArray( "0123456789" );
      System.out.println( hex.convertToHex( b ) );
      String[] samples = {
               "1", "12", "123", "1234", "12345", "123456", "1234567",
               "12345678", "123456789", "0f0f0f"};
      for ( int l = 0; l < samples.length; l++ )
      {
         System.out.println( "" + hex.hexMunger( samples[l] ) );
      }
   }
}
