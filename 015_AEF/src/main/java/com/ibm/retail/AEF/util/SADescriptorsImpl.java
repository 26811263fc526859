package com.ibm.retail.AEF.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the SA Descriptors service
 * 
 */
public class SADescriptorsImpl extends DescriptorsImpl
{

    // Get the Apache logger
    private static Log log = LogFactory.getLog( (SADescriptorsImpl.class$com$ibm$retail$AEF$util$SADescriptorsImpl == null) ? (SADescriptorsImpl.class$com$ibm$retail$AEF$util$SADescriptorsImpl = class$("com.ibm.retail.AEF.util.SADescriptorsImpl")) : SADescriptorsImpl.class$com$ibm$retail$AEF$util$SADescriptorsImpl );

    // Data members needed for descriptor lookups
    protected Vector baseDescriptors;       // Keeps descriptors from EAMSDESC
    /**
     * Entries sit at position index-1 for the one-based key "EFT_DESC<index>", in file line order.
     */
    protected Vector eftDescriptors;        // Keeps descriptors from $AMEESDS

    protected HashMap baseDescMap;          // Keeps descriptors from EAMSDESC
    /**
     * Maps the first 20 characters of each descriptor to its key; descriptors shorter than 20
     * characters are never added, and a later line with the same 20-character prefix replaces the
     * earlier key.
     */
    protected HashMap eftDescMap;           // Keeps descriptors from $AMEESDS

    protected HashMap base40CharDescMap;     // Keeps 40 char descriptors from EAMSDESC
    /**
     * Keys here are always exactly 40 characters, truncated or space-padded, so lookups must be
     * normalised the same way.
     */
    protected HashMap eft40CharDescMap;      // Keeps 40 char descriptors from $AMEESDS

    /**
     * Lets getDescriptor find a vector by the key prefix, so these names must match the prefixes
     * used when building keys.
     */
    protected HashMap vectorMap;         // Maps descriptor name to the vectors

    /**
     * Holds 49 spaces; padding slices take at most 40 of them.
     */
    protected static String spaces = "                                                 ";

    /** 
     * Returns the copyright statement.
     * @return copyright statement
     */
    static String copyright()
    {
      return "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n";
    }

    /**
     * This method is where each descriptor is read from each of its descriptor files
     * and stored in the appropriate lookup structures.
     */
    public void readDescriptors()
    {
        // Initialize the data members
        baseDescriptors = new Vector();
        // Everything is rebuilt fresh, so calling readDescriptors again drops earlier contents
        // instead of merging.
        eftDescriptors = new Vector();

        baseDescMap = new HashMap();
        eftDescMap = new HashMap();

        base40CharDescMap = new HashMap();
        eft40CharDescMap = new HashMap();

        vectorMap = new HashMap();

        // Read Base descriptors
        readBaseDescriptors();

        // Read EFT descriptors
        readEFTDescriptors();
    }

    /**
     * This method will return the key that is associated with the 20 or 40 character descriptor passed to it
     * How this method is implemented depends on which implementation of the Descriptors service
     * is being used.
     * @param descriptorText descriptor that is to be converted to a descriptor key
     * @return the descriptor key, will be null if the descriptor can't be resolved to a key
     */
    public String getDescriptorKey( String descriptorText )
    {
        String retVal = null;

        // Make sure the text is at least 20 characters long
        // If it isn't pad it to 20 characters.
        if ( descriptorText.length() < 20 )
        {
            // Example: "ABC" becomes "ABC" plus 17 spaces. A null argument throws
            // NullPointerException at the length check above.
            descriptorText += spaces.substring(0,20 - descriptorText.length());
        }

        // Check if string greater than 40.  If it is, we will truncate to 40.
        if (descriptorText.length() > 40)
        {
             descriptorText = descriptorText.substring(0,40);
        }

        //  Pad strings between 20 and 40 characters to 40 characters
        if (descriptorText.length() > 20 &&
            descriptorText.length() < 40)
        {
            // Example: a 25-character text gets 15 spaces. Texts of exactly 20 characters are not
            // padded and go to the 20-character maps below.
            descriptorText += spaces.substring(0,40 - descriptorText.length());
        }


        // After the normalising steps the length is always 20 or 40, so one of these branches
        // always runs.
        if (descriptorText.length() == 20)
        {
           // Look up key by the passed in descriptor.
           retVal = (String)baseDescMap.get(descriptorText);

           // If base descriptor isn't found, check in the EFT descriptor map
           if ( retVal == null)
           {
              // Base matches take precedence over EFT matches for the same text.
              retVal = (String)eftDescMap.get(descriptorText);
           }
        }
        else if (descriptorText.length() == 40)
        {
           // Look up key by the passed in descriptor
           retVal = (String)base40CharDescMap.get(descriptorText);

           // If base descriptor isn't found, check in the EFT descriptor map
           if ( retVal == null)
           {
              retVal = (String)eft40CharDescMap.get(descriptorText);
           }
        }
        return retVal;
    }


    /**
     * This method reads the base (EAMSDESC) descriptors
     * and stores them.
     */
    public void readBaseDescriptors()
    {
        String prefix = "BASE_DESC";
        // The vector is registered before reading, so getDescriptor can find it even when the file
        // fails to open.
        vectorMap.put(prefix, baseDescriptors);

        InputStream fileInputStream = null;
        BufferedReader filein = null;

        try
        {
            /* Try the R:: file first, then fall back to the plain file name */
            try
            {
                // A missing first name is reported as FileNotFoundException, an IOException, which
                // triggers the fallback. If the fallback also fails, the outer catch logs and the
                // maps stay empty.
                fileInputStream = new FileInputStream("R::EAMSDESC");
            }
            catch (IOException ie)
            {
                fileInputStream = new FileInputStream("EAMSDESC");
            }
  
            // The reader is never closed in this method. It decodes with the platform default
            // charset.
            filein = new BufferedReader(new InputStreamReader(fileInputStream));

            String line = filein.readLine();
            int index = 0;
            while( line != null )
            {
                // Create the description vector entry and map
                String[] parts = line.split("\",\"");

                // Takes the first quoted field without its leading quote. Example: "ABC","X"
                // splits into "ABC and X", and this yields ABC. An empty line throws
                // StringIndexOutOfBoundsException, which nothing here catches.
                String descriptor = parts[0].substring(1, parts[0].length());
                // The index is incremented right after this, so the key for element 0 is
                // BASE_DESC1.
                baseDescriptors.add(index, descriptor);

                // Increment the index for lookup into the vector
                index++;

                // Create the lookup key into the transaction vector
                String indexStr = prefix + Integer.toString(index);

                // Normalised exactly like getDescriptorKey pads its 40-character lookups, so both
                // sides produce equal keys.
                String desc40Char = descriptor;
                // Truncate to 40 chars
                if (desc40Char.length() > 40)
                {
                   desc40Char = desc40Char.substring(0,40);
                }
                //  Make sure string is a 40 characters
                if (desc40Char.length() < 40)
                {
                    desc40Char += spaces.substring(0,40 - desc40Char.length());
                }

                // Add entry to the descriptor map with the truncated desc and transaction key
                base40CharDescMap.put(desc40Char, indexStr );

                // Validate that the descriptor is long enough
                if (descriptor.length() >= 20)
                {
                  // Add entry to the descriptor map with the truncated desc and transaction key
                  baseDescMap.put(descriptor.substring(0,20), indexStr );
                }

                // Get the next descriptor from the file
                line = filein.readLine();
            }
        }
        catch (IOException ioe)
        {
           // A read error partway through keeps the entries already loaded.
           log.error("ERROR: Unable to open and read EAMSDESC.DAT", ioe);  
        }
    }

    /**
     * This method reads the EFT ($AMEESDS) descriptors
     * and stores them.
     */
    public void readEFTDescriptors()
    {
        String prefix = "EFT_DESC";
        // Registered before reading, as for the base set. A missing EFT file only leaves this
        // vector empty.
        vectorMap.put(prefix, eftDescriptors);

        InputStream fileInputStream = null;
        BufferedReader filein = null;

        try
        {
            try
            {
                fileInputStream = new FileInputStream("R::$AMEESDS");
            }
            catch (IOException ie)
            {
                fileInputStream = new FileInputStream("$AMEESDS");
            }
  
            filein = new BufferedReader(new InputStreamReader(fileInputStream));
        
            String line = filein.readLine();
            int index = 0;
            while( line != null )
            {
                // Create the description vector entry and map
                String[] parts = line.split("\",\"");

                // Parsed the same way as the base file: the first quoted field, without its
                // leading quote.
                String descriptor = parts[0].substring(1, parts[0].length());
                eftDescriptors.add(index, descriptor);

                // Increment the index for lookup into the vector
                index++;

                // Create the lookup key into the transaction vector
                String indexStr = prefix + Integer.toString(index);

                String desc40Char = descriptor;
                // Truncate to 40 chars
                if (desc40Char.length() > 40)
                {
                   desc40Char = desc40Char.substring(0,40);
                }
                //  Make sure string is a 40 characters
                if (desc40Char.length() < 40)
                {
                    desc40Char += spaces.substring(0,40 - desc40Char.length());
                }

                // Add entry to the 40 char descriptor map with the truncated desc and transaction key
                eft40CharDescMap.put(desc40Char, indexStr );

                // Validation on length of descriptor
                if (descriptor.length() >= 20)
                {
                  // Add entry to the 20 char descriptor map with the truncated desc and transaction key
                  eftDescMap.put(descriptor.substring(0,20), indexStr );
                }

                // Get the next descriptor from the file
                line = filein.readLine();
            }
        }
        catch (IOException ioe)
        {
           // Logged as a warning, not an error, because the EFT file is optional.
           log.warn("WARNING: Unable to open and read EAMEESDS.DAT.  This is only a problem if EFT is installed, otherwise ignore the warning.", ioe);  
        }

    }

     /**
     * Convenience method for looking up a descriptor in the SA specific descriptor formats.
     * @param type the descriptor set name (BASE_DESC or EFT_DESC)
     * @param index one-based index of the descriptor
     * @return the descriptor, or null if it can't be found
     */
     public String getDescriptor(String type, int index)
     {
        String retVal = null;
        Vector vec = (Vector)vectorMap.get(type);
        if ( vec != null )
        {
           try
           {
               // Converts the one-based index to the vector's zero-based position. Vector throws
               // ArrayIndexOutOfBoundsException for out-of-range values, including 0 and
               // negatives, which gives null.
               retVal = (String)vec.elementAt(index - 1);
           }
           catch ( ArrayIndexOutOfBoundsException e)
           {
              //do nothing, just return null
           }
        }
            
        return retVal;

     }                                                     



    /**
     * Resolves a class by name for the cached class literal used by the logger. A missing class
     * becomes an Error.
     */
    static Class class$(String arg0)
    {
        try
        {
            return Class.forName(arg0);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    static Class class$com$ibm$retail$AEF$util$SADescriptorsImpl;

}
