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
 * GSADescriptorsImpl reads the base descriptors from the descriptors file,
 * stores them, and returns descriptors and descriptor keys.
 */
public class GSADescriptorsImpl extends DescriptorsImpl
{
	
	//------------------------------------------------------------------------------
	// Member Variables
	//------------------------------------------------------------------------------
	// Get a log object
    private static Log           log = LogFactory.getLog(GSADescriptorsImpl.class);
	
	protected Vector baseDescriptors; // Controller version of base descriptors
    
    protected HashMap baseDescMap; // Used to get line of POS descriptor
                                   // file given description.
    
    protected HashMap vectorMap;   // Used to map description to vector

	
    static String copyright()
    {
        return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
    }


//------------------------------------------------------------------------------
// readDescriptors
//------------------------------------------------------------------------------
/**
 * readDescriptors creates new descriptor collections and fills them by
 * reading the base descriptors.
 * <p>
 */
public void readDescriptors()
{
    // Fresh collections are made on every read, so a second call drops what the earlier read
    // loaded.
    baseDescriptors = new Vector();
    baseDescMap = new HashMap();
    vectorMap = new HashMap();
    
    readBaseDescriptors();
}

//------------------------------------------------------------------------------
//getDescriptorKey
//------------------------------------------------------------------------------

   /**
    * Returns the key of the given description, padded or cut to 20 characters.
    */
    public String getDescriptorKey(String description)
    {
        String retVal = null;
        
        // Keys are stored under exactly 20 characters, so a short description is padded: "MILK"
        // becomes "MILK" followed by 16 spaces. A null description throws here.
        while(description.length() <20)
        {
            description += " ";
        }
        
        if(description.length() > 20)
        {
            description = description.substring(0,20);
        }
        
        // Returns null when no line of the file started with this 20-character text.
        retVal = (String)baseDescMap.get(description);
        
        return retVal;
    }

//------------------------------------------------------------------------------
//readBaseDescriptors
//------------------------------------------------------------------------------


public void readBaseDescriptors()
{
    String LOCAL_VECTOR = "BASE_DESC";

    // set the vector
    vectorMap.put(LOCAL_VECTOR, baseDescriptors);
    
    String line = null;
    
    InputStream fileInputStream = null;
    
    BufferedReader filein       = null;
    
    try
    {
        
        try
        {
            // The first file name is tried before the second; only an IOException from the first
            // open falls back to the second.
            fileInputStream = new FileInputStream("R::EALSDESC");
        }
        catch (IOException ie)
        {
            fileInputStream = new FileInputStream("EALSDESC");
        }
        
        filein = new BufferedReader( new InputStreamReader(fileInputStream) );
        line   = filein.readLine();
 
        String[] splitDesc = null;
        
        int position = 0;
        
        while(line != null)
        {
            
            /* The index of the descriptor is its physical (one per line)
             * position in the file.
             */
            
            splitDesc = line.split("\",\"");
            
            /* trim the leading quote of the first field */
            String descToAdd = splitDesc[0].substring(1, splitDesc[0].length());
            
            // Lines are stored in file order, so the first line sits at index 0 and is looked up
            // as index 1 through getDescriptor.
            baseDescriptors.add(position, descToAdd );
            
            position++;
            
            /* Map the first 20 characters of the descriptor to its key */
                       
            if(descToAdd.length() >= 20)
            {
               // The key uses the 1-based position after the increment: the third line maps to
               // "BASE_DESC3".
               baseDescMap.put(descToAdd.substring(0, 20), (LOCAL_VECTOR + Integer.toString(position) )); 
            }
            
            line = filein.readLine();
        }
        
    }
    catch(IOException ioe)
    {
        // The reader is never closed, and an error part way through leaves the lines read so far
        // in place.
        log.error("ERROR: Unable to open and read EALSDESC.DAT in GSADescriptorsImpl.java" , ioe);
    }

}

//------------------------------------------------------------------------------
//getDescriptor
//------------------------------------------------------------------------------

    public String getDescriptor(String descType, int index) 
    {
        String descriptor = null;
        
        Vector vec = (Vector)vectorMap.get(descType);

        if(vec != null)
        {
            try {
                // Index is 1-based, matching the key numbers; index 0 or beyond the last line is
                // logged and yields null.
                descriptor = (String)vec.elementAt(index-1);
            } catch (ArrayIndexOutOfBoundsException e) {
                log.error("ERROR: ArrayIndexOutOfBoundsException caught in GSADescriptorsImpl.java", e);
            } 
        }
        
        return descriptor;
    }

}
