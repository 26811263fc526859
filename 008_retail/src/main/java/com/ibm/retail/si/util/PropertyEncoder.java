/*
 * Rewrites a properties file in place, replacing each clear-text value with its encrypted form
 * from the RSSEncryptImpl registry. encode reads the whole file line by line into an in-memory
 * buffer, transforming assignment lines and copying every other line. Only after reading completes
 * does it truncate and rewrite the file from that buffer. Failures end the JVM through System.exit
 * with distinct codes rather than exceptions, and main passes a single file-name argument to
 * setPropertiesFile before calling encode.
 */
package com.ibm.retail.si.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.regex.Pattern;

/** This class scans the given properties file, identifies clear text
 *  entries, encrypts them, and then overwrites the entries in the given
 *  properties file.
 *  <p>
 *  The given properties file <b>will</b> be modified and rewritten,
 *  every line is written back trimmed.
 *  <p>
 *  This class also defines a simple main program which can be used as a 
 *  command-line interface to this method.
 *  <p>
 *  Usage.
 *  <pre>
 *      PropertyEncoder.main (
 *          new String[] {"filename"}
 *          );
 *  </pre>
 *  or
 *  <pre>
 *      java com.ibm.retail.si.util.PropertyEncoder {filename}
 *  </pre>
 */

public class PropertyEncoder {
    private String propertiesFile = "";
    private String propertyComment = "";
    private String propertyName = "";
    private String propertyValue = "";
    
    public String getPropertiesFile()    {  return propertiesFile; }
    /**
     * Each setter trims its argument, so a null argument throws NullPointerException.
     */
    public void setPropertiesFile(String s) {  propertiesFile = s.trim(); }
    public String getPropertyComment() {  return propertyComment; }
    public void setPropertyComment(String s) { propertyComment = s.trim(); }
    public String getPropertyName() {  return propertyName; }
    public void setPropertyName(String s) { propertyName = s.trim(); }
    public String getPropertyValue() {  return propertyValue; }
    public void setPropertyValue(String s) { propertyValue = s.trim(); }
    /**
     * Registry whose getIdentifier gives the prefix that marks an already encoded value; encode
     * skips such values, so a second run leaves them alone.
     */
    public RSSEncrypt se = new RSSEncryptImpl();
    
    /**
     * When true, each line and the decision made for it are printed to standard output.
     */
    private static boolean unit_test = false;
    
    public void encode() { 
        String              lineSeparator = System.getProperty("line.separator");
        String              filename = getPropertiesFile();
        BufferedReader      bufferedReader = null;
        FileReader          fileReader = null;
        
        System.out.println("Encrypting property file \"" + filename + "\"");
        
        try {
            fileReader = new FileReader(filename);
            bufferedReader = new BufferedReader(fileReader);
        } catch (IOException iox) {
            System.err.println("Can't read properties file \"" + filename + "\", " + iox.getMessage());
            // Exit code 1 means the file could not be opened; 2 below means a read or write
            // failure, and main uses 3 for a wrong argument count.
            System.exit(1);
        }
        
        boolean     propertyFound = false;
        StringWriter  stringWriter = new StringWriter();    
        String        line;
        // Matches any line containing at least one equals sign; readLine has already removed the
        // line terminator.
        Pattern       pattern = Pattern.compile("^.*=.*");
        String        y;
        boolean       changed = false;
        
        try {
            line = bufferedReader.readLine();
            while (line != null) {
                if (unit_test) System.out.println("Considering\n  \"" + line + "\"");
                line = line.trim();
                changed = false;
                
                if (pattern.matcher(line).matches()) {  // look only for "....=...."
                    if (unit_test) System.out.println(" Possible Match");
                    if (!line.startsWith("#"))          // Ignore comments
                    {
                        // Everything after the first equals sign, trimmed, is the value; for
                        // example "pw = secret" gives "secret", and the rewritten line keeps "pw
                        // =" followed directly by the encoded value.
                        y = line.substring(line.indexOf("=") + 1).trim();
                        if (!y.startsWith(se.getIdentifier())) {
                            y = se.encode(y);
                            changed = true;
                            stringWriter.write (line.substring(0, line.indexOf("=") + 1) + y + lineSeparator);
                        } else {
                            if (unit_test) System.out.println("Already encoded...");
                        }
                    }
                }
                // Comments, lines without an equals sign and already encoded values are copied
                // through, trimmed.
                if (!changed) {  // unchanged - or not matching
                    if (unit_test) System.out.println("  No change");
                    stringWriter.write (line + lineSeparator);
                }
                line = bufferedReader.readLine();
            }
            fileReader.close();
        } catch (IOException iox) {
            System.err.println("Can't read properties file \"" + filename + "\", " + iox.getMessage());
            System.exit(2);
        }
        try {
            // Opening with append false truncates the file, which is why the whole content was
            // buffered and the reader closed first.
            FileWriter  fileWriter = new FileWriter(filename, false);
            
            fileWriter.write(stringWriter.toString());
            fileWriter.close();
            System.out.println("Flushed buffer to file");
        } catch (IOException iox) {
            System.err.println("Can't write properties file \"" + filename + "\", " + iox.getMessage());
            System.exit(2);
        }
        System.out.println("Property file update successful");
    }
    public static void main(String[] args)
    {
        if (args.length != 1)
        {
            System.err.println("Usage: PropertyEncoder filename");
            System.exit(3);
        }
        else
        {
            PropertyEncoder pe = new PropertyEncoder();
            
            pe.setPropertiesFile(args[0]);
            pe.encode();
            pe = null;
            System.exit(0);
        }
    }
}
