/*
 * Wraps a java.util.Properties table loaded from a file and offers typed getters with fallback
 * defaults, plus typed setters that store values as strings. The file constructor loads the table
 * and leaves its input stream open until closeFile, writePropertyFile or close releases it. When
 * propertyFile is null after a failed load or close, the getters return null, false or the
 * supplied default, while the setters need a live table. writePropertyFile saves the current
 * table, including changes made through the setters, to any file name.
 */
package com.ibm.retail.si.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyMgr {
    
    public       Properties propertyFile = null;
    boolean      changesMade = false;
    public       String    inputFileName = null;
    
    private      InputStream inStream  = null;
    private      FileOutputStream outStream = null;
    
    // Prefix prepended to file names passed to the constructor
    public final static String PATH = ""; 
    
    
    /**
     * Starts with an empty table, so the getters return defaults and the setters work without any
     * file.
     */
    public PropertyMgr() throws FileNotFoundException {
        propertyFile = new Properties();
        inStream = null;
    }
    
    public PropertyMgr(String filename) throws FileNotFoundException {
        this();
        
        // PATH is empty, so the name is used as given.
        String push = PATH+filename;
        try {
            inStream = new FileInputStream(push);
            changesMade = false;
            if (inStream == null)
            {
                propertyFile = null;
            }
            else
            {
                propertyFile.load(inStream);
            }
        } catch (FileNotFoundException fnf) {
            // The table is cleared before the exception propagates; any other load failure also
            // clears it but is swallowed, leaving an object whose getters only return defaults.
            propertyFile = null;
            throw fnf;
        } catch (Exception e) {
            propertyFile = null;
        }
    }
    
    public Properties getPropertyBase() {
        return propertyFile;
    }
    
    public String getProperty (String Prop) {
        if ((Prop != null) && (propertyFile != null)) {
            return propertyFile.getProperty (Prop);
        }
        return null;
    }
    
    /**
     * The default is returned only when the key is absent or the table is gone; a present key
     * returns its stored value even if that value is empty.
     */
    public String getProperty (String Prop, String original) {
        if ((Prop != null) && (propertyFile != null))
        {
            if (propertyFile.containsKey(Prop))
            {
                return propertyFile.getProperty(Prop);
            }
            return original;
        }
        return original;
    }
    
    /**
     * Case-insensitive prefix test: "Yes", "ON", "true" and "1" give true, but so do "online" or
     * "10"; a missing key, "0" or "no" give false.
     */
    public boolean getBooleanProp (String Prop) {
        if (Prop != null && propertyFile != null) {
            String props = propertyFile.getProperty (Prop);
            if (props != null &&
                    (props.toLowerCase().startsWith("true") ||
                    props.toLowerCase().startsWith("yes") ||
                    props.toLowerCase().startsWith("on") ||
                    props.toLowerCase().startsWith("1")))
            {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Unlike the one-argument form, an absent key returns the default, while a present value that
     * fails the prefix test returns false.
     */
    public boolean getBooleanProp (String Prop, boolean original) {
        if ((Prop != null) && (propertyFile != null)) {
            if (propertyFile.containsKey(Prop)) {
                String props = propertyFile.getProperty (Prop);
                if (props != null &&
                        (props.toLowerCase().startsWith("true") ||
                        props.toLowerCase().startsWith("yes") ||
                        props.toLowerCase().startsWith("on") ||
                        props.toLowerCase().startsWith("1"))) {
                    return true;
                }
                return false;
            }
            return original;
        }
        return original;
    }
    
    /**
     * A present value that does not parse as a long, such as "12 " with a trailing space or "abc",
     * propagates NumberFormatException instead of falling back to the default.
     */
    public long getLongProp (String Prop, long original) throws NumberFormatException {
        if ((Prop != null) && (propertyFile != null))   {
            if (propertyFile.containsKey(Prop)) {
                String props = propertyFile.getProperty (Prop);
                try {
                    return new Long(props).longValue();
                } catch (NumberFormatException nfe) {
                    throw nfe;
                }
            }
            return original;
        }
        return original;
    }
    
    public double getDoubleProp (String Prop, double original) throws NumberFormatException {
        if ((Prop != null) && (propertyFile != null))   {
            if (propertyFile.containsKey(Prop)) {
                String props = propertyFile.getProperty (Prop);
                try {
                    return new Double(props).doubleValue();
                } catch (NumberFormatException nfe) {
                    throw nfe;
                }
            }
            return original;
        }
        return original;
    }
    
    
    public Integer getIntegerProp (String Prop, Integer original) throws NumberFormatException {
        if ((Prop != null) && (propertyFile != null)) {
            if (propertyFile.containsKey(Prop)) {
                String props = propertyFile.getProperty (Prop);
                try {
                    return new Integer(props);
                } catch (NumberFormatException nfe) {
                    throw nfe;
                }
            }
            return original;
        }
        return original;
    }
    
    
    /**
     * Requires a live table; after close or a failed load propertyFile is null and this call
     * throws NullPointerException.
     */
    public void setProperty(String propertyName, String propertyField) {
        propertyFile.setProperty(propertyName, propertyField);
    }
    
    public void setBooleanProperty(String propertyName, boolean value) {
        setProperty(propertyName, (value?"true":"false"));
    }
    
    public void setIntegerProperty(String propertyName, Integer value) {
        // A null value throws NullPointerException before anything is stored.
        setProperty(propertyName, ""+value.intValue()); 
    }
    
    public void setLongProperty(String propertyName, long value) {
        setProperty(propertyName, ""+value); 
    }
    
    public void setDoubleProperty(String propertyName, double value) {
        setProperty(propertyName, ""+value); 
    }
    
    public boolean writePropertyFile(String filename, String header) {
        // Releases any input stream left open by the constructor before the output is opened.
        closeFile();
        boolean goodSave = true;
        
        try {
            outStream = new FileOutputStream(filename);
            // store writes the header as a comment line followed by every entry; any failure to
            // open, write or close makes the method return false instead of throwing.
            propertyFile.store(outStream, header);
        }
        catch (FileNotFoundException fnfe) {
            goodSave = false;
        }
        catch (IOException ioe) {
            goodSave = false;
        }
        finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            }
            catch (IOException ioe) {
                goodSave = false;
            }
            // Cleared so the field never refers to a closed stream between calls.
            outStream = null;
        }
        
        return goodSave;
    }
    
    public static void main(String[] args) {
        if (args.length != 1) {
            System.out.println("Usage: PropertyMgr filename");
        } else {
            
            PropertyMgr pm = null;
            try {
                pm = new PropertyMgr(args[0]);
                if (pm.getPropertyBase() != null) {
                    System.out.println(pm.getProperty("empolis.logname"));
                } 
            } catch (FileNotFoundException fnfe) {
                System.out.println("Requested property file not found");
            }
            pm = null;
        }
    }
    
    public void closeFile() {
        try {
            // Close errors are ignored; the field is reset only when the close succeeds.
            if (inStream != null)
            {
                inStream.close();
                inStream = null;
            }
        } catch (IOException io) {
        }
    }
    
    public void close() {
        closeFile();
        // Dropping the table makes later getters return null or their defaults.
        propertyFile = null;
    }
    
    public void dispose() {
        close();
    }
}
