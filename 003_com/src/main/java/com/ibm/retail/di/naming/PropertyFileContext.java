/*
 * Builds a context preloaded with the key/value pairs of a Java properties source. The constructor
 * first asks Resources for a stream by the given name, then tries the same name as a file path,
 * and puts each loaded property into the inherited hashtable so later lookups see them. Any
 * failure, including a missing source, reaches the caller as a NamingException.
 */
package com.ibm.retail.di.naming;

import com.ibm.retail.di.net.Resources;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An implemenation of Context supported by the contents of a standard
 * Java Properties file, located as a resource through {@link Resources}
 * or, failing that, as a file.
 */

public class PropertyFileContext extends ContextImpl  {

    static String COPYRIGHT = "\n\n(C) Copyright IBM Corp. " + "2002" + ".\n\n";

    static Log logger = 
        LogFactory.getLog((PropertyFileContext.propertyFileContextClass == null)?
            (PropertyFileContext.propertyFileContextClass = classForName("com.ibm.retail.di.naming.PropertyFileContext")) :
            PropertyFileContext.propertyFileContextClass);

    public PropertyFileContext(String aContextFilename) throws NamingException {
        if (logger.isDebugEnabled())
                logger.debug(
                    "PropertyFileContext: "
                        + "Loading context properties from file ["
                        + aContextFilename 
                        + "]");
        
        
        Properties p = new Properties();
    	try {
    		InputStream in = Resources.findResourceAsStream(aContextFilename);
            if( null == in) {
	    		// A failed file open is ignored, leaving in null so the check below reports the
	    		// missing context file.
	    		try {
					in = new FileInputStream(aContextFilename);
				} catch (IOException ioE) {
                }
            }
            
            if( null == in) {
                throw new NamingException( "Could not locate context file: " + aContextFilename );
            }
    		p.load(in);

            // Entries are added with put, which skips the already-bound check that bind performs.
            for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
                String prop = (String) e.nextElement();
                put(prop, p.getProperty(prop));
            }
				    		
    		
    	} catch (Exception e) {
            // This also catches the NamingException thrown above, so its message arrives wrapped
            // after "Failed to create context:".
            throw new NamingException("Failed to create context: " + e.toString());
        }
    
    }

	static Class propertyFileContextClass;
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
