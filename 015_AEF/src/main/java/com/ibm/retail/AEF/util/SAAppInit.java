package com.ibm.retail.AEF.util;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This one-shot class will perform any initialization which the AEF must 
 * perform at startup time.
 */
public class SAAppInit {
	
	public SAAppInit() {
        String os = System.getProperty("os.name");
    
        // Descriptor loading and the file check run only when the OS name contains "4690".
        if (os.indexOf ("4690") >= 0) {
            DescriptorsImpl.getInstance(); // Force a load
            
            // Now, see if the eamaefxf.dat file can be located
            boolean ok = false;
            // Candidate paths are tried in a fixed order, and the first one that exists stops the
            // search. Not finding any is only logged, and startup continues.
            File desc = new File( "r::ADX_IPGM:eamaefxf.dat" );
            ok = desc.exists();
            if (!ok) {
              desc = new File( "ADX_IPGM:eamaefxf.dat" );
              ok = desc.exists();
            }
            if (!ok) {
              desc = new File( "r::$amaefxf" );
              ok = desc.exists();
            }
            if (!ok) {
              desc = new File( "$amaefxf" );
              ok = desc.exists();
            }
            if (!ok) {
              desc = new File( "eamaefxf" );
              ok = desc.exists();
            }
            
            if (!ok) {
              log.error("Unable to locate eamaefxf.dat on the controller.");
            }
        
        }
    }
	private static Log log = LogFactory.getLog(SAAppInit.class);
}
