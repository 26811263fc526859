/*
 * Loads the agent's configuration properties, serves them to callers and writes them back to their
 * file. The constructor that takes a file name runs readProperties and then readPropertiesFile.
 * readProperties finds the properties, first as a classpath resource and then under the factory's
 * configuration directory, and sets propFilePath. readPropertiesFile uses that path to keep the
 * file's raw lines. Getters and setters work only on the in-memory Properties. persist replays the
 * kept lines: it keeps comments, rewrites lines for keys still present and drops lines for removed
 * keys, then appends keys the file never had.
 */
package com.ibm.retail.si.mgmt;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * MgmtAgentConfiguration 
 */
public class MgmtAgentConfigurationImpl implements MgmtAgentConfiguration {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;    

    // Define our serialization ID
    static final long serialVersionUID = 432969500663377372L;
    /**
     * Set only when a location is found; while it is null, readPropertiesFile and persist do
     * nothing but log.
     */
    private RMAFile propFilePath = null;
    
    /**
     * In-memory store that every getter and setter uses, and the source of the values persist
     * writes.
     */
    private Properties config = null;
    
    /**
     * Trimmed lines of the file in read order, used by persist as a template to keep comments and
     * key order.
     */
    private List fileBuffer = null;
    
    private static Log log = LogFactory.getLog(MgmtAgentConfigurationImpl.class); 
        
	/**
	 * MgmtAgentConfigurationImpl constructor comment.
	 */
	public MgmtAgentConfigurationImpl() {
		super();
		// Allocate a properties object
		config = new Properties();	
		// initialize the file buffer
		fileBuffer = new LinkedList();
	}


	/**
	 * MgmtAgentConfigurationImpl constructor comment.
	 */
	public MgmtAgentConfigurationImpl(String propFile) {
		// The no-argument constructor must run first so that config and fileBuffer exist before
		// loading.
		this();
		
		// Initialize the configuration
		readProperties(propFile);
		// Must follow readProperties because it reads from the propFilePath that readProperties
		// sets.
		readPropertiesFile();
	}

    /**
     * Initialize a set of properties that are read, generally, from some form of
     * persistent storage
     */
    private void readProperties(String propFile) {
        // A null stream means the resource is not on the classpath, so the else branch looks in
        // the configuration directory instead.
        InputStream propStream = 
        	getClass().getClassLoader().getResourceAsStream(propFile);
        
        if (propStream != null) {
            try {	                
                config.load(propStream);              
                
                // Get the file location
                String fileName = getClass().getClassLoader().getResource(propFile).getFile();
                
                if (log.isTraceEnabled()) {
                	log.trace("Preformatted propery file path: " + fileName);
                }
                // Decode encoded spaces in the URL path
                if (fileName.indexOf("%20") != -1) {
                	// Only %20 is decoded; other escapes stay as they are. Example:
                	// "/opt/my%20dir/agent.properties" becomes "/opt/my dir/agent.properties".
                	fileName = fileName.replaceAll("%20", " ");
                }
                
                if (log.isTraceEnabled()) {
                    log.trace("Formatted URL property file path: " + fileName);
                }
                propFilePath = new RMAFile(fileName);
                if (log.isInfoEnabled()) {
                    log.info("Loaded agent configuration from path: " + propFilePath);   
                }
	        } catch (IOException ioe) {
	        	if (log.isWarnEnabled()) {
	        		log.warn("Error reading Remote Management Agent configuration from classpath, loading defaults",
	        				 ioe);	        		
	        	}
	            // load may have stored some entries before failing, so they are cleared to leave
	            // an empty set. propFilePath stays null here because the failure comes before it
	            // is assigned.
	            config.clear();
	        }
        } else {
        	
        	
        	// Get the propFile configuration directory
        	if (MgmtAgentFactory.getConfigurationDirectory() != null) {
                RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
	            // The properties file name is resolved relative to the configuration directory.
	            propFilePath = new RMAFile(rmaDataDir, propFile);
	            
	            if (log.isDebugEnabled()) {
	                log.debug("Properties file path: " + propFilePath);
	            }
	            try {
			        propStream = propFilePath.createInputStream();
			        config.load(propStream);         
			        if (log.isInfoEnabled()) {
			            log.info("Loaded agent configuration from path: " + propFilePath);   
			        }
	            } catch (FileNotFoundException e) {
		            if (log.isWarnEnabled()) {
		                log.warn("Error reading Remote Management Agent configuration, loading defaults",
		                         e);	        		
		            }                               
	            } catch (IOException ioe) {
		            if (log.isWarnEnabled()) {
		            	log.warn("Error reading Remote Management Agent configuration, loading defaults",
		            			 ioe);	        		
		            }                               
		            // Discards any entries a partial load stored before the error.
		            config.clear();
	            } finally {
			        if (propStream != null) {
			            try {
			                propStream.close();
			            } catch (IOException ignore) {}
			        }
	            }
        	} else {
        		if (log.isInfoEnabled()) {
        			log.info("Remote Management Agent Property RMAFile: " + propFile + 
	                         " was not found in the classpath, loading defaults");	        		
        		}
        	}
        }
    }
    
    /**
     * Reads the persisted configuration values 
     */
    private void readPropertiesFile() {
        if (propFilePath != null) {
        	// Only warns; the read below is still attempted and leaves the buffer empty if the
        	// file cannot be opened.
        	if (!propFilePath.exists()) {
	            if (log.isWarnEnabled()) {
	            	log.warn("Properties file doesn't exist: " + propFilePath);	        		
	            }
        	}

	        // (re)initialize the file buffer
		    fileBuffer = new LinkedList();
		    
        	// Read the original file
            InputStream propFileStream = null;
            
		    BufferedReader reader = null;
	        
		    try {	
		        propFileStream = propFilePath.createInputStream();
				reader = new BufferedReader(new InputStreamReader(propFileStream));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// Lines are trimmed here, so persist writes comments and entries back without
					// their indentation.
					fileBuffer.add(line.trim());
				}
            } catch (FileNotFoundException e) {        		
            } catch (IOException ioe) {
	            if (log.isWarnEnabled()) {
	            	log.warn("Error reading properties file: " + propFilePath,
	            			 ioe);	        		
	            }                               
            } finally {
		        if (reader != null) {
		        	try {
				        reader.close();
				    } catch (IOException ignore) {}			        	
		        }
		        if (propFileStream != null) {
			        try {
				        propFileStream.close();
				    } catch (IOException ignore) {}
		        }            	
            }        
        } else {
        	if (log.isInfoEnabled()) {
        		log.info("No properties file to read");
        	}
        }        
    }

    /**
     * Returns the value of a property (key).  If the property is not found,
     * this will return null.
     *
     */
    public String getProperty(String key) {
        String retVal = config.getProperty(key);
        // Values come back trimmed, so "  8080 " reads as "8080"; a missing key gives null.
        return (retVal == null?(String)null:retVal.trim());
    }
    
    /**
     * Returns the value of a property (key). If the property is not found
     * the original value is returned (defaultVal).
     */
    public String getProperty(String key, String defaultVal) {
        // The default value is trimmed as well; null is returned only when the key is missing and
        // defaultVal is null.
        String retVal = config.getProperty(key,defaultVal);
        return (retVal == null?(String)null:retVal.trim());
    }
    
    
    /**
     *  Tests whether the property exists
     */
    public boolean containsKey(String key) {
    	return config.containsKey(key);
    }
    
    /**
     * Assign a property value
     */
    public void setProperty(String key, String value) {
        // Changes stay in memory until persist is called. Properties is a Hashtable, so a null key
        // or value throws NullPointerException.
        config.setProperty(key, value);
    }
    
    /**
     * Removes the property with the specified name from the cached 
     * configuration
     */
    public void deleteProperty(String key) {
        // The null check matters because Hashtable.containsKey(null) throws NullPointerException.
        if ((key != null) && (config.containsKey(key))) {
            config.remove(key);
        }
    }
       
    /**
     * Returns the set of property names
     */
    public String[] getPropertyNames() {
        return config.keySet().toArray(new String[0]);
    }

    /**
     * Persists the properties from memory to persistent storage 
     * @concurrency Guarded by 'this'
     */
    public synchronized void persist() throws MgmtException {
        // Only an existing file is rewritten; if the path is unknown or the file is gone, nothing
        // is created and the call only logs.
        if (propFilePath != null && propFilePath.exists()) {
            // rewrite the configuration      
	        OutputStream out = null;
	        
	        BufferedWriter writer = null;
	        
	    	try {	
		        out = propFilePath.createOutputStream(false); // overwrite the file
		        
		        if (fileBuffer != null) {
				    
			        // A snapshot of the keys. Each key met in the file is removed from it, so the
			        // later loop appends only keys that the file lacks.
			        Set keyCopy = createKeyCopy();
			        	
		        	writer = 
		        		new BufferedWriter(new OutputStreamWriter(out));
		        	
		        	String line = null;
		        	int equalPos = -1;
			        StringBuffer buf = new StringBuffer();
					
					synchronized (fileBuffer) {
						// Rewrite the original lines, keeping comments and updating known keys
						for (Iterator iter = fileBuffer.iterator(); iter.hasNext();) {
							line = (String)iter.next();
							buf.setLength(0);
							buf.append(line);
							
							// Comment lines are copied through unchanged except for trimming.
							if (buf.toString().trim().startsWith("#")) {
								writer.write(line.trim());
								writer.newLine();							
							} else {								
								// The first '=' ends the key. Lines that are not comments and have
								// no '=', blank lines among them, are not written back.
								equalPos = buf.indexOf("=");
								if (equalPos != -1) {
									String keyName = buf.substring(0, equalPos).trim();
									if (log.isTraceEnabled()) {
										log.trace("Key name: " + keyName);
									}
									// A key that has been deleted from config fails this check, so
									// its line is left out and the key disappears from the file.
									// Example: lines ["# c", "port = 80", "old=1"] with config
									// {port=8080, new=x} give "# c", "port=8080", "new=x".
									if (config.containsKey(keyName)) {									
										buf.setLength(0);
										// Backslashes in values are doubled, so that load reads
										// "a=b\\c" back as "b\c".
										buf.append(keyName).
											append('=').
											append(config.getProperty(keyName).replace("\\", "\\\\"));
										
										writer.write(buf.toString().trim());
										writer.newLine();									
									}
									// Removed whether or not the key is still in config, so a
									// deleted key is not appended later either.
									keyCopy.remove(keyName); // take the keyName out so we don't re-write it
								}
							}						
						}
					}
					
					// Append the keys that were not in the original file
					for (Iterator iter = keyCopy.iterator(); iter.hasNext();) {
						String keyName = (String)iter.next();
						
						// Guards against a key removed from config after the snapshot was taken.
						if (config.containsKey(keyName)) {
							buf.setLength(0);
							buf.append(keyName).
								append('=').
								append(config.getProperty(keyName).replace("\\", "\\\\"));
							
							writer.write(buf.toString());
							writer.newLine();
						}
					}
		        } else {
		            config.store(out, "#");
		        }	            
	        } catch (FileNotFoundException e) {
	            if (log.isWarnEnabled()) {
	            	log.warn("Unable to locate file to persist configuration",
	            			e);           		
	            }
	    	} catch (IOException ioe) {
	            if (log.isWarnEnabled()) {
	            	log.warn("Unable to persist configuration", ioe);           		
	            }
	    	} finally {
	    		
		        // Closing the BufferedWriter flushes its buffer to out; without this the rewritten
		        // lines could be lost.
		        if (writer != null) {
		        	try {
				        writer.close();
				    } catch (IOException ignore) {}			        	
		        }
		        
		        if (out != null) {
			        try {
				        out.close();
				    } catch (IOException ignore) {}
		        }            	
	    	}
        } else {
        	if (log.isInfoEnabled()) {
            	log.info("Configuration file path does not exist: " + propFilePath);   
        	}	
        }
    }
    
    /**
     * Creates a temporary set of keys
     * @return a snapshot of the current key set
     */
    private Set createKeyCopy() {
    	// A separate HashSet, because removing from config.keySet() itself would delete the
    	// entries from config.
    	Set rv = new HashSet();
    	
        for (Iterator iter = config.keySet().iterator(); iter.hasNext();) {
			String key = (String)iter.next();
			rv.add(key);
		}
    	
    	return rv;
    }

}
