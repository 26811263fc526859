package com.ibm.retail.AEF.util;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * GSAAppInit - Used to perform any GSA specific application initialization.
 * 
 */
public class GSAAppInit
{

//------------------------------------------------------------------------------
//------- Begin Class Methods ------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
//copyright - Returns the Copyright
//------------------------------------------------------------------------------
static String copyright()
{
  return "\n\n(C) Copyright Example Corp. 2004. All Rights Reserved.\n\n";
}

//------------------------------------------------------------------------------
//------- End Class Methods ---------------------------------------------------
//------------------------------------------------------------------------------

//------------------------------------------------------------------------------
// GSAAppInit
//------------------------------------------------------------------------------
public GSAAppInit()
{
    // Perform Application Initialization here
    String os = System.getProperty("os.name");
    
    // Controller-only setup: the descriptor singleton is built and the data file check runs only
    // when the OS name contains "4690".
    if (os.indexOf("4690") >= 0) // We are running on the 4690 controller
    {
        DescriptorsImpl.getInstance();
        CheckForXMLFile();
    }
}

/**
 * NOTE: Method is for informational purpose only.  It logs an error if
 * ealaefxf.dat can't be found on the controller.
 */
public void CheckForXMLFile()
{
	// Tries each candidate name in turn and stops at the first one that exists; nothing is opened
	// or read.
	File f = new File("r::ADX_IPGM:ealaefxf.dat");
	
	boolean exists = f.exists();
	if ( exists == false )
	{
		f = new File("ADX_IPGM:ealaefxf.dat");
		exists = f.exists();
	}
	if ( exists == false )
	{
		f = new File("r::$alaefxf");
		exists = f.exists();
	}
	if ( exists == false )
	{
		f = new File("$alaefxf");
		exists = f.exists();
	}
	if ( exists == false )
	{
		f = new File("ealaefxf");
		exists = f.exists();
	}
	
	if ( exists == false )
	{
		// Only logs; construction continues even when no candidate file is found.
		log.error("Unable to locate ealaefxf.dat on the controller.");
	}
		
}


//------------------------------------------------------------------------------
//Member Variables (Instance)
//------------------------------------------------------------------------------
   // Get a Log object
   private static Log log = LogFactory.getLog(GSAAppInit.class);
}
