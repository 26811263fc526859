package com.ibm.retail.si.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to quickly encrypt the property files.
 *
 */
public class SiSecure
{

   /**
    * Creates a new instance of SiSecure
    */
   public SiSecure()
   {
      // The identifier already held by the encryption service is reused as the default key, so a
      // run without -identifier encodes with the service's current identifier.
      setEncryptKeys( se.getIdentifier() );
   }
   /**
    * Read in property file and write out the encoded property
    */
   public void encode()
   {
      // a line in the properties file.
      String line = "";
      // Every rewritten line ends with the platform separator, so the output file can differ in
      // line endings from the input.
      String lineSeparator = System.getProperty( "line.separator" );

      // holds the properties file to encrypt.
      String filename = getPropertiesFile();
      // reads an entire line.
      BufferedReader fileBufferedInput = null;
      // input of the actual file.
      FileReader propFile = null;

      log.info( "\nEncrypting property file \"" + filename + "\"" );
      // open the file
      try
      {
         // A failed open ends the process with exit code 1 before any line is read or written.
         propFile = new FileReader( filename );
         fileBufferedInput = new BufferedReader( propFile );
      }
      catch ( IOException iox )
      {
         log.error( "Can't read properties file \"" + filename + "\", "
                  + iox.getMessage() );
         System.exit( 1 );
      }

      boolean changed = false;

      // holds the new property file
      StringWriter sw = new StringWriter();
      // Any line holding an '=' matches, comment lines included; those are counted as keys but
      // never altered.
      Pattern pp = Pattern.compile( "^.*=.*" );
      try
      {
         // read each line of the property file and encrypt it.
         for ( line = fileBufferedInput.readLine(); line != null; line = fileBufferedInput
                  .readLine() )
         {
            if ( unit_test )
            {
               log.info( "Considering\n  \"" + line + "\"" );
            }

            // Trimming happens before the match, so leading whitespace is lost on every line
            // written back, changed or not.
            line = line.trim();
            // Reset for each line; a line that is not rewritten in the encrypt branch falls
            // through to the verbatim write at the bottom.
            changed = false;

            if ( pp.matcher( line ).matches() )
            {
               if ( unit_test )
               {
                  log.info( " Possible Match" );
               }
               // The key ends at the first '=', so a value holding '=' stays entirely in the value
               // part.
               String key = line.substring( 0, line.indexOf( "=" ) ).trim();

               log.info( key );
               numberOfKeys++;
               // do not handle comment lines
               if ( !line.startsWith( "#" ) )
               {
                  String y = line.substring( line.indexOf( "=" ) + 1 ).trim();
                  // Keys whose whole name matches the expression are renamed with the suffix; with
                  // the default "[0-9]?[0-9]?[0-9]", keys of one to three digits, such as "7" or
                  // "123", become "7_encrypted" and "123_encrypted".
                  if ( getRegularExpression() != null
                           && !key.endsWith( encrypted_suffix )
                           && key.matches( getRegularExpression() ) )
                  {
                     // append the SUFFIX ENCRYPTED
                     key = key + encrypted_suffix;
                     // The new key is joined to everything from the first '=' on, so the value
                     // text is kept unchanged at this point.
                     line = key + line.substring( line.indexOf( "=" ) );
                  }

                  // A value already starting with the service identifier is treated as encrypted,
                  // which keeps a second run over the same file from encoding it twice.
                  if ( !y.startsWith( se.getIdentifier() ) )
                  {
                     // Only keys carrying the suffix, given directly or added above, have their
                     // value encoded; other values are left as they are.
                     if ( key.endsWith( encrypted_suffix ) )
                     {
                        try
                        {
                           y = se.encode( y, EncryptKeys );
                           changed = true;
                           numberOfKeysEncrypted++;
                           // The rewritten line keeps the key text up to and including the '=' and
                           // replaces only the value.
                           line = line.substring( 0, line.indexOf( "=" ) + 1 )
                                    + y + lineSeparator;
                           // This line has been written here, so changed stops the verbatim write
                           // below from adding it a second time.
                           sw.write( line );
                        }
                        catch ( IllegalArgumentException iae )
                        {
                           log
                                    .error( "Supplied Encrypt key: "
                                             + EncryptKeys
                                             + ", is not a valid encoder" );
                           // An encoder that rejects the key stops the run with exit code 6 and
                           // leaves the output file unwritten.
                           System.exit( 6 );
                        }
                     }
                  }
                  else
                  {
                     numberOfKeysAlreadyEncrypted++;
                     // already encrypted
                     if ( unit_test )
                     {
                        log.info( "Already encoded..." );
                     }
                  }
               }

            }
            if ( !changed )
            {
               if ( unit_test )
               {
                  log.info( "  No change" );
               }
               // Non-matching, comment, already-encoded and non-suffixed lines are copied through
               // trimmed.
               sw.write( line + lineSeparator );
            }
         }
         // The reader is closed only on the success path; an IOException exits with code 2
         // instead.
         propFile.close();
         summary();
      }
      catch ( IOException iox )
      {
         log.error( "Can't read properties file \"" + filename + "\", "
                  + iox.getMessage() );
         System.exit( 2 );
      }
      // Open the file and then write all the new properties to the File.
      try
      {
         log.info( "Writing encrypted property file  to \""
                  + getOutputPropertiesFile() + "\"" );
         // The whole new content is held in memory and written only after reading ends, so the
         // output may be the input file itself.
         FileWriter writer = new FileWriter( outputPropertiesFile, false );
         writer.write( sw.toString() );

         writer.close();
         log.info( "Flushed buffer to file" );
      }
      catch ( IOException iox )
      {
         log.error( "Can't write properties file \"" + outputPropertiesFile
                  + "\", " + iox.getMessage() );
         System.exit( 3 );
      }
      log.info( "Property file update successful" );

   }

   /**
    * Usage of SiSecure
    */
   public static void usage()
   {
      // Exit codes: 1 open failure, 2 read failure, 3 write failure, 4 usage, 5 bad regex, 6 bad
      // key.
      String usage = "Usage: SiSecure filename [-output outFile] [-identifier keyID] [-regex expression]";
      log.error( usage );
      System.err.println( usage );
      System.exit( 4 );
   }

   /**
    * Parse the passed command line options
    */
   public static void main( String[] args )
   {
      // An odd count is needed: the filename plus option/value pairs. A trailing option with no
      // value is rejected by this check before any args[argItem + 1] is read.
      if ( 0 < ( args.length & 1 ) )
      {
         SiSecure pe = new SiSecure();
         pe.setPropertiesFile( args[0] );

         for ( int argItem = 1; argItem < args.length; )
         {
            if ( args[argItem].equalsIgnoreCase( "-output" ) )
            {

               pe.setOutputPropertiesFile( args[argItem + 1] );
               argItem += 2;
            }

            else
            {
               if ( args[argItem].equalsIgnoreCase( "-identifier" ) )
               {

                  // A key that is not exactly two characters prints usage and exits with code 4.
                  if ( !pe.setEncryptKeys( args[argItem + 1] ) )
                  {
                     usage();
                  }
                  argItem += 2;
               }
               else
               {
                  if ( args[argItem].equalsIgnoreCase( "-regex" ) )
                  {
                     String expression = args[argItem + 1];
                     // check that this is a good regular expression
                     try
                     {
                        "1234".matches( expression );
                     }
                     catch ( Exception e )
                     {
                        log
                                 .error( "Illegal Regular Expression supplied, nothing encrypted" );
                        // The pattern is compiled once here against a test string so that a bad
                        // expression stops the run before any file is touched.
                        System.exit( 5 );
                     }

                     pe.setRegularExpression( expression );
                     argItem += 2;

                  }
                  else
                  {
                     usage();
                  }
               }
            }

         }

         pe.encode();
         pe = null;
         System.exit( 0 );

      }
      else
      {
         usage();
      }
   }

   /**
    * Logs a summary of the processed keys.
    */
   private void summary()
   {
      StringBuffer sb = new StringBuffer();

      sb
               .append( "\n\n==============================================\n" );
      sb.append( "Number of keys processed           : " + numberOfKeys
               + "\n" );
      sb.append( "Number of keys encrypted           : "
               + numberOfKeysEncrypted + "\n" );
      sb.append( "Number of keys previously Encrypted: "
               + numberOfKeysAlreadyEncrypted + "\n" );

      sb
               .append( "==============================================\n" );
      log.info( sb.toString() );
   }
   /**
    * @return the propertiesFile
    */
   public String getPropertiesFile()
   {
      return propertiesFile;
   }

   /**
    * @param propertiesFile the propertiesFile to set
    */
   public void setPropertiesFile( String propertiesFile )
   {
      // The one-argument form writes the output back over the input file unless -output is given
      // later.
      this.outputPropertiesFile = this.propertiesFile = propertiesFile.trim();
   }
   /**
    * @param propertiesFile the propertiesFile to set
    * @param outputFile the outputPropertiesFile to set
    */
   public void setPropertiesFile( String propertiesFile, String outputFile )
   {
      this.propertiesFile = propertiesFile.trim();
      this.outputPropertiesFile = outputFile;
      // A null or empty output name falls back to overwriting the input file.
      if ( outputFile == null || outputFile.length() == 0 )
      {
         this.outputPropertiesFile = this.propertiesFile;
      }
   }
   /**
    * @return the propertyComment
    */
   public String getPropertyComment()
   {
      return propertyComment;
   }

   /**
    * @param propertyComment the propertyComment to set
    */
   public void setPropertyComment( String propertyComment )
   {
      this.propertyComment = propertyComment.trim();
   }

   /**
    * @return the propertyName
    */
   public String getPropertyName()
   {
      return propertyName;
   }

   /**
    * @param propertyName the propertyName to set
    */
   public void setPropertyName( String propertyName )
   {
      this.propertyName = propertyName.trim();
   }

   /**
    * @return the propertyValue
    */
   public String getPropertyValue()
   {
      return propertyValue;
   }

   /**
    * @param propertyValue the propertyValue to set
    */
   public void setPropertyValue( String propertyValue )
   {
      this.propertyValue = propertyValue.trim();
   }

   /**
    * @return the outputPropertiesFile
    */
   public String getOutputPropertiesFile()
   {
      return outputPropertiesFile;
   }

   /**
    * @param outputPropertiesFile the outputPropertiesFile to set
    */
   public void setOutputPropertiesFile( String outputPropertiesFile )
   {
      this.outputPropertiesFile = outputPropertiesFile;
   }

   /**
    * @return the EncryptKeys
    */
   public String getEncryptKeys()
   {
      return EncryptKeys;
   }

   /**
    * @param EncryptKeys the EncryptKeys to set
    */
   public boolean setEncryptKeys( String EncryptKeys )
   {
      // Only two-character identifiers are accepted; the stored key is upper-cased, but the
      // service gets the value as passed.
      if ( EncryptKeys != null && EncryptKeys.length() == 2 )
      {
         this.EncryptKeys = EncryptKeys.toUpperCase();
         se.setIdentifier( EncryptKeys );
         return true;
      }
      else
      {
         log.error( "Unrecognized Encrypt Key identifier." );
         return false;
      }

   }

   /**
    * @return the RegularExpression
    */
   public String getRegularExpression()
   {
      return RegularExpression;
   }

   /**
    * @param RegularExpression the RegularExpression to set
    */
   public void setRegularExpression( String RegularExpression )
   {
      this.RegularExpression = RegularExpression;
   }
   // number of keys of properties file
   private int numberOfKeys = 0;

   // number of keys of properties file encrypted
   private int numberOfKeysEncrypted = 0;

   // number of keys of properties file previously encrypted
   private int numberOfKeysAlreadyEncrypted = 0;

   // property file to be encrypted.
   private String propertiesFile = "";

   // output property file to be written.
   private String outputPropertiesFile = "";

   // property file Comments
   private String propertyComment = "";

   // the property name
   private String propertyName = "";

   // the property value
   private String propertyValue = "";

   // The encrypt key to be used.
   private String EncryptKeys = "";

   private static boolean unit_test = false;

   private static final String encrypted_suffix = "_encrypted";

   private String RegularExpression = "[0-9]?[0-9]?[0-9]";

   private RSSSecurityInt se = RSSEncryptImpl.getInstance();

   // The static copyright String.
   static String copyright()
   {
      String retVal = "\n\n(C) Copyright Example Vendor 2004,2008. All Rights Reserved.\n\n";
      return retVal;
   }

   /**
    * The Class is looked up by name and cached in siSecureClass; a missing class becomes
    * NoClassDefFoundError during class initialisation.
    */
   private static Log log = LogFactory.getLog( SiSecure.siSecureClass == null
            ? ( SiSecure.siSecureClass = loadClass( "com.ibm.retail.si.util.SiSecure" ) )
            : SiSecure.siSecureClass );

   /**Class literal replacement method*/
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

   static Class siSecureClass;

}
