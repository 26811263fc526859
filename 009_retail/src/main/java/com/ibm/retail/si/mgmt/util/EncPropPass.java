package com.ibm.retail.si.mgmt.util;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.util.SiSecure;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <P>A static class that encrypts the password properties
 * of a properties file.</P>
 */
public class EncPropPass {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	/**
	 * Log instance for logging.
	 */
	private static Log log = LogFactory.getLog(EncPropPass.class);
	
	/**
	 * Encrypts all properties matching ".*Password" in the given file.
	 * 
	 * @param  file   passed in - usually jvm SI properties file.
	 */ 	
	public static void process(final String file) {
	
		 SiSecure siSecure = new SiSecure();
		 		
		 siSecure.setPropertiesFile(file);            
		 siSecure.setRegularExpression(".*Password");
	       
		 RSSEncryptPBEJCEImpl rmaEncImpl = (RSSEncryptPBEJCEImpl) RegisterSecEnc.getEncImpl();
		 // The result is only logged, and encode runs even if setting the keys failed.
		 boolean rc = siSecure.setEncryptKeys(rmaEncImpl.getIdentifier());
		 
		 if (log.isDebugEnabled()) {
	        	log.debug("SetEncryptKeys("+rmaEncImpl.getIdentifier()+") returned:" + rc);
	        }

	     siSecure.encode(); 
	}
	
	public static void main(String[] args) {
		// Expects the properties file path as the first argument. With no argument, this throws
		// ArrayIndexOutOfBoundsException.
		process(args[0]);
	}
}
