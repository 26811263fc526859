package com.ibm.retail.si.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is used to convert Terminal Numbers into formatted Strings for both
 * logging and for writing data while protecting against possible numeric
 * injection attacks.
 *
 * The resulting description of the class is formatally "Singleton", however
 * it is not actually 'final' so that it can be enhanced.
 *
 */
public class TerminalNumberFormatter
{

   /**
    * This is the starting point for all to access the Factory. This is
    * formatally a Singleton through 'getInstance' and a protected constructor.
    * However, it is not actually 'final', so it can be appropriately enhanced.
    * Default for this class is the singular instance, enhanced classes will need
    * to override this method and return their singular instance
    *
    * @return TerminalNumberFormatter the singular instance
    */
   public static TerminalNumberFormatter getInstance()
   {
      // Lazy creation with no synchronisation; threads racing on the first call can each build a
      // separate instance.
      if ( instance == null )
      {
         instance = new TerminalNumberFormatter();
      }
      return instance;
   }

   /**
    * "Hide" the constructor.
    */
   protected TerminalNumberFormatter()
   {
      super();
   }

   /**
    * This allows to access the formatted for logging, terminal number which is
    * based on passed in int String value. It should be called when formatting
    * is expected and required.
    *
    * @param terminalNumber as a String
    * @return String the formatted log value
    *
    * @throws NumberFormatException - If the terminal number is not a valid int
    */
   public String getFormattedTerminalLog( String terminalNumber )
            throws NumberFormatException
   {
      return getFormattedTerminalLog( Integer.parseInt( terminalNumber ) );
   }

   /**
    * This allows to access the formatted for logging, terminal number which is
    * based on passed in int value. It should be called when formatting is
    * expected and required.
    *
    * @param terminalNumber as an int
    * @return String the formatted log value
    */
   public String getFormattedTerminalLog( int terminalNumber )
   {
      // This only sizes the buffer up front; a terminal number longer than digits just makes it
      // grow.
      int size = digits;
      if ( leader != null )
      {
         size += leader.length();
      }
      if ( trailer != null )
      {
         size += trailer.length();
      }

      StringBuffer buf = new StringBuffer( size );
      // leader and trailer are not null unless a subclass changes them directly; a null would be
      // appended as "null".
      buf.append( leader ).append( terminalNumber ).append( trailer );
      return buf.toString();
   }

   /**
    * This allows to access the formatted terminal number which based on passed
    * in int String value. It should be called whenever referring to a terminal
    * number. Note: This does <B>NOT</B> currently assure that hexadecimal
    * terminal numbers are safe
    *
    * @param terminalNumber as a String
    * @return String the formatted value
    * @throws NumberFormatException - If terminal number is not a valid int
    */
   public String getFormattedTerminal( String terminalNumber )
            throws NumberFormatException
   {

      // With quickCheck on (the default) the string is not parsed, so text that is not a number is
      // padded and returned unchecked.
      if ( !quickCheck )
      {
         // Just for checking validity
         Integer.parseInt( terminalNumber );
      }

      String ret = terminalNumber;

      // A null input is returned as null when quickCheck is on; with the check off, the parse
      // throws NumberFormatException first.
      if ( leadingZeros && ret != null )
      {
         // Padding only widens the value: with digits 3, "7" becomes "007", while "12345" is
         // returned as it is.
         if ( ret.length() < digits )
         {
            StringBuffer buf = new StringBuffer( digits );
            int pad = digits - ret.length();
            while ( pad > 0 )
            {
               buf.append( '0' );
               pad--;
            }
            buf.append( ret );

            ret = buf.toString();
         }
      }
      return ret;
   }

   /**
    * This allows to access the formatted terminal number which based on passed
    * in int value. It should be called whenever referring to a terminal number.
    *
    * @param terminalNumber as an int
    * @return String the formatted value
    */
   public String getFormattedTerminal( int terminalNumber )
   {
      String ret = String.valueOf( terminalNumber );

      // A negative number is padded in front of its sign: -5 with digits 3 becomes "0-5".
      if ( leadingZeros && ret.length() < digits )
      {
         StringBuffer buf = new StringBuffer( digits );
         int pad = digits - ret.length();
         while ( pad > 0 )
         {
            buf.append( '0' );
            pad--;
         }
         buf.append( ret );

         ret = buf.toString();
      }

      return ret;
   }

   /**
    * This allows to access the formatter leading value, which is used when
    * formatting for logging. Return value is never null.
    * <P>
    * Default for this class is
    *
    * <PRE>
    * private String leader = &quot;:sessionID=&quot;;
    * </PRE>
    *
    *
    * @return String - this formatter leading value
    */
   protected String getLeader()
   {
      return leader;
   }

   /**
    * This allows to set the leading value for this formatter for whoever holds
    * the corresponding reference. Note: Any leading value that is null is
    * instead set to empty string, to avoid any chance of NullPointerException.
    *
    * @param leader
    */
   protected void setLeader( String leader )
   {
      if ( leader != null )
      {
         this.leader = leader;
      }
      else
      {
         this.leader = "";
      }
   }

   /**
    * This allows to access the formatter trailer value, which is used when
    * formatting for logging. Return value is never null.
    * <P>
    * Default for this class is
    *
    * <PRE>
    * private String trailer = &quot;: &quot;;
    * </PRE>
    *
    *
    * @return String this formatter trailer value
    */
   protected String getTrailer()
   {
      return trailer;
   }

   /**
    * This allows to set the trailing value for this formatter for whoever holds
    * the corresponding reference. Note: Any trailing value that is null is
    * instead set to empty string, to avoid any chance of NullPointerException.
    * <P>
    * Default for this class is
    *
    * <PRE>
    * private String trailer = &quot;: &quot;;
    * </PRE>
    *
    *
    * @param trailer
    */
   protected void setTrailer( String trailer )
   {
      if ( trailer != null )
      {
         this.trailer = trailer;
      }
      else
      {
         this.trailer = "";
      }
   }

   /**
    * This allows to access the formatter number of digits value
    * <P>
    * Default for this class is
    *
    * <PRE>
    * private int digits = 3;
    * </PRE>
    *
    * @return this formatter number of digits value
    */
   protected int getDigits()
   {
      return digits;
   }

   /**
    * This allows to set the number of digits for this formatter for whoever
    * holds the corresponding reference. For valid values, all values between 0
    * and MAX_DIGITS are permitted, inclusive. For invalid values (negative or
    * greater than MAX_DIGITS), the default value (DEFAULT_DIGITS) is used.
    *
    * @param digits
    */
   protected void setDigits( int digits )
   {
      // Out-of-range values fall back to 3 silently rather than being rejected.
      if ( digits < 0 || digits > MAX_DIGITS )
      {
         this.digits = DEFAULT_DIGITS;
      }
      else
      {
         this.digits = digits;
      }
   }

   /**
    * This allows to access the formatter leading zero value, which is true if
    * leading zeros should be added.
    *
    * @return true if leading zeros should be added.
    */
   protected boolean isLeadingZeros()
   {
      return leadingZeros;
   }

   /**
    * This allows to set the leading zero value for whoever holds the
    * corresponding reference. If true, then leading zeros will be added to
    * short station ID's
    *
    * @param leadingZeros true if leading zeros shall be added.
    */
   protected void setLeadingZeros( boolean leadingZeros )
   {
      this.leadingZeros = leadingZeros;
   }

   /**
    * Convienience call to turn off the quick check for formatting.
    */

   public void setQuickCheck( boolean quickCheck )
   {
      this.quickCheck = quickCheck;
   }

   public boolean getQuickCheck()
   {
      return quickCheck;
   }

   private String leader = ":sessionID="; // the leader added to formatted logging, if any return "" otherwise
   private String trailer =  ": "; // the trailer added to formatted logging, if any return "" otherwise
   private int digits = DEFAULT_DIGITS; // the number of digits to pad to the station ID, default is 3
   private boolean leadingZeros = true; //use leading zeros for sessionIDs
   private boolean quickCheck = true; // default is on for quick checking sessionIDs

   /**
    * Upper bound accepted by setDigits.
    */
   private static final int MAX_DIGITS = 8; // assume greater than 8 digits is an attack

   private static final int DEFAULT_DIGITS = 3; // default digits for pads in Station ID's

   private static TerminalNumberFormatter instance; // the singular instance

   private static Log log = LogFactory.getLog( TerminalNumberFormatter.terminalNumberFormatterClass == null
            ? ( TerminalNumberFormatter.terminalNumberFormatterClass = loadClass( "com.ibm.retail.si.util.TerminalNumberFormatter" ) )
            : TerminalNumberFormatter.terminalNumberFormatterClass );
   static Class loadClass( String className )
   {
      try
      {
         return Class.forName( className );
      }
       catch ( ClassNotFoundException e )
      {
         throw new NoClassDefFoundError( e.getMessage() );
      }
    }

   static Class terminalNumberFormatterClass;
}
