package com.ibm.retail.linux.stnj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the role files listed in the roles index file.
 */
public class RolesReader {

    private static final Log LOG = LogFactory.getLog(RolesReader.class);

    //singleton object
    private static RolesReader _singleton;
    private static final String ROLES_PATH_KEY = "roles.path";
    private String rolesFilePath;
    private ArrayList roles = new ArrayList();

    /**
     * Returns the sigleton instance of the RolesReader.
     * 
     * @return
     */
    public static RolesReader getInstance(){
        if (_singleton == null)
            _singleton = new RolesReader();
        return _singleton;
    }
    
    /**
     * Private constructor.
     */
    private RolesReader() {
        rolesFilePath = StnjPropertiesManager.getProperty(ROLES_PATH_KEY);
        // On Windows the configured path is prefixed with "c:", the same way as the
        // posIBM_configuration path.
        if (System.getProperty("os.name").indexOf("Windows") > -1) {
            rolesFilePath = "c:".concat(rolesFilePath);
        }
    }
    
    /**
     * Returns an array of all defined roles.
     * 
     * @return
     */
    public Object[] getDefinedRoles() {
        return roles.toArray();
    }
    
    /**
     * Reading the roles file to find the roleS files defined.
     * @throws IOException 
     */
    public void readRoleFiles() throws IOException { 
        // The role files named in the index are resolved against the directory that holds the
        // index file.
        File rolesFile = new File(rolesFilePath); 
        File parent = rolesFile.getParentFile(); 
        String files[] = readIndexFile();
        int len = files.length;
        // Files are read in reverse of the sorted order, so the role list ends up in descending
        // key order. Roles accumulate on every call, so calling this twice duplicates them.
        for(int i = len-1 ; i >=0 ; i--){
            try{
                if ( LOG.isTraceEnabled() ){
                    LOG.trace("Reading " + files[i]);
                }
                File roleFile = new File(parent, files[i]);
                FileInputStream fis = new FileInputStream (roleFile);
                Properties role =  new Properties();
                // A failure for one role file is logged and skipped, so the remaining files are
                // still read.
                role.load(fis);
        
                String name = role.getProperty("TerminalRole.name");
                String description = role.getProperty("TerminalRole.description");
                // TerminalRole trims the name, so a file without TerminalRole.name throws
                // NullPointerException. That exception is not caught here.
                TerminalRole trole = new TerminalRole(name, description);
                if (LOG.isTraceEnabled())
                    LOG.trace("Read role "+trole);
                roles.add(trole);
            }
            catch(java.io.FileNotFoundException e){
                if ( LOG.isWarnEnabled() )
                    LOG.warn("",e);
            }
            catch(IOException ioe) {
                if ( LOG.isWarnEnabled() )
                    LOG.warn("Error reading role file: " + files[i],ioe);
            }
            
        }
    }

    /**
     * Reads the index file and returns a String[] of the user defined roles files
     * @return a String[] of the user defined roles files
     * @throws FileNotFoundException
     * @throws IOException
     */
    protected String[] readIndexFile()
    throws 
        FileNotFoundException, 
        IOException  
    {
        try{
            Properties roles = new Properties();
            FileInputStream fis = new FileInputStream(rolesFilePath);
            roles.load(fis);
            
            Set keySet = roles.keySet();
            // The capacity assumes about one description key per role file. This is only a sizing
            // hint.
            ArrayList validKeys = new ArrayList(keySet.size()/2);
            Iterator i = keySet.iterator();
            while ( i.hasNext() ){
                // if the key contains .description, not a valid role file
                String key = (String)i.next();
                // Keys, not values, are the file names. Any key that contains ".description" is
                // excluded.
                if ( key.indexOf(".description") == -1 )
                    validKeys.add(key);
            }
            // The sort is lexicographic on strings, so "role10" comes before "role2".
            Collections.sort(validKeys);
            String[] keys = new String[validKeys.size()];
            keys = (String[])validKeys.toArray(keys);
            return keys;
        }
        catch(FileNotFoundException e){
            if ( LOG.isFatalEnabled() )
                LOG.fatal("Unable to find Roles file.", e);
            throw e;
        }
        catch(IOException ioe){
            if ( LOG.isFatalEnabled() )
                LOG.fatal("Unable to read Roles file.", ioe);
            throw ioe;
        }
    }

}
