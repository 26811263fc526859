/*
 * Holds the transfer settings a package distributor uses: host, user, password, port, transfer
 * kind and remote root. Host, user and password are each kept in a plain form and an encoded form,
 * and every setter updates both forms through one RSSEncrypt instance. The constructor builds that
 * encoder, makes sure the config directory exists, then hands this object to
 * DistributorSettingsParser to read pkgDistSettings.xml. A missing or unreadable file leaves the
 * field values already in place. persist writes toXML output back to that same file. Getters and
 * setters synchronize on the instance, and equals and hashCode compare only plain values.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;
import com.ibm.retail.si.util.RSSEncrypt;
import com.ibm.retail.si.util.RSSEncryptPBEJCEImpl;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

class DefaultDistributorSettings implements XMLFormattable, DistributorSettings {

    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    // Location where settings get persisted
    private static final String SETTINGS_XML_FILE_NAME = "pkgDistSettings.xml";
    
    // Encryption/decryption variables
    private RSSEncrypt encdec = null;
    
    // FTP variables needed for distribution
    private String ftpUser = "user";
    /**
     * The encoded forms start empty and are filled only by the setters. Until then, toXML writes
     * empty host, user and password elements even though the plain fields hold defaults.
     */
    private String encFtpUser = "";
    private String ftpPw = "password";
    private String encFtpPw = "";
    private String ftpHost = "host";
    private String encFtpHost = "";
    /**
     * Upper case is what setXferImplementation stores, so this default matches that form.
     */
    private String xferImplementation = "FTP";
    private int ftpPort = 21;
    private String ftpRoot = "/";

    // Location where settings are stored
    private RMAFile configDir = null;
    
    /**
     * Points at pkgDistSettings.xml inside configDir. Both readDistributorSettings and persist use
     * it.
     */
    private RMAFile settingsFile = null;
    
    private static Log log = LogFactory.getLog(DefaultDistributorSettings.class);
    
    /**
     * The order matters: the encoder is created first, checkConfigDirectory sets configDir before
     * settingsFile is built from it, and only then is the file read.
     */
    DefaultDistributorSettings() throws Exception {
        // Initialize the encryption/decryption interface
        byte salt[]=
            { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00, (byte) 0x00 };
        // Every encode and decode in the setters goes through this one instance.
        this.encdec = new RSSEncryptPBEJCEImpl("CHANGE_ME", "PBEWithSHA1AndRC4_128", salt);
        
        // configDir is null until this runs, so the next line depends on it.
        checkConfigDirectory();
        this.settingsFile = new RMAFile(this.configDir, SETTINGS_XML_FILE_NAME);
        readDistributorSettings();
    }
    
    private void checkConfigDirectory() {
        // Get the base config/data directory from the agent factory
        RMAFile rmaDataDir = new RMAFile(MgmtAgentFactory.getConfigurationDirectory());
        // Resolves config/swd/pkgdist under the agent's configuration directory.
        this.configDir = new RMAFile(rmaDataDir, "config/swd/pkgdist");
        
        // Check if a file exists with the same name as the directory
        if (this.configDir.exists() && this.configDir.isFile()) {
            // Try to delete the file, just log if that fails
            if (!this.configDir.delete()) {
                // A failed delete is only logged, so construction continues.
                if (log.isWarnEnabled()) {
                    log.warn("Unable to delete file with same name as SWD Package Distributor directory: " + 
                        this.configDir);
                }
            }
        }
        
        // Make sure the configDir exists
        if((!this.configDir.exists()) && (!this.configDir.mkdirs())) {
            // mkdirs is attempted only when the directory is missing. A failure is logged rather
            // than thrown, and any later file access error is handled where the file is opened.
            if (log.isWarnEnabled()) {
                log.warn("Unable to make SWD Package Distributor config directory: " + 
                    this.configDir);
            }
        } else {
            if (log.isInfoEnabled()) {
                log.info("Found/Created SWD Package Distributor config directory: " + 
                        this.configDir);
            }
        }
    }

    private void readDistributorSettings() {
        // A missing file is only noted here; the open and parse below are still attempted.
        if ((!this.settingsFile.exists()) && (log.isDebugEnabled())) {
            log.debug("readDistributorSettings: SWD Pkg Distributor Config XML file: " + 
                    this.settingsFile + " does not exist");
        }
            
        // Parse the settings XML file
        InputStream iStream = null;
        try {
            iStream = this.settingsFile.createInputStream();
            DistributorSettingsParser parser = new DistributorSettingsParser(this);
            parser.parseFromXMLSrc(iStream);
        } catch (FileNotFoundException e) {
            if (log.isInfoEnabled()) {
                log.info("SWD Pkg Distributor Config XML file not found: " + this.settingsFile + " loading defaults");
            }
        } catch(SAXException saxe) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to parse SWD Pkg Distributor Config XML file: " +
                        this.settingsFile + ", loading defaults");
            }
            if (log.isDebugEnabled()) {
                log.debug(saxe);
            }
        } catch (IOException ioe) {
            if (log.isWarnEnabled()) {
                log.warn("Unable to open SWD Pkg Distributor Config XML file: " +
                        this.settingsFile + ", loading defaults");
            }
            if (log.isDebugEnabled()) {
                log.debug(ioe);
            }
        } finally {
            // The stream is closed whichever path was taken, and errors from close are ignored.
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (IOException ioe) {
                    // Swallow
                }
            }
        }
    }   
    
    /*
     * @see com.ibm.retail.si.mgmt.util.XMLFormattable#toXML(int, java.lang.String)
     */
    public String toXML(int numberOfTabs, String namespace) {
        // At numberOfTabs 1, the outer element is indented one tab and each child two. Host, user
        // and password are written in encoded form, while port, transfer kind and root are written
        // plain.
        StringBuffer buf = new StringBuffer();
        
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<DefaultDistributorSettings>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FTPHost>").append(this.encFtpHost).append("</FTPHost>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FTPUsername>").append(this.encFtpUser).append("</FTPUsername>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FTPPassword>").append(this.encFtpPw).append("</FTPPassword>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FTPPort>").append(this.ftpPort).append("</FTPPort>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<XferImplementation>").append(this.xferImplementation).append("</XferImplementation>\n");
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FTPDirectory>").append(this.ftpRoot).append("</FTPDirectory>\n");
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</DefaultDistributorSettings>\n");
        
        return buf.toString();
    }
    
    public boolean equals(Object o) {
        // Any object that is not a DefaultDistributorSettings, including null, is unequal.
        if ((o == null) || (!(o instanceof DefaultDistributorSettings))) {
            return false;
        }
        
        DefaultDistributorSettings other = (DefaultDistributorSettings)o;
        
        // Compares port, host, password, user, root and transfer kind by their plain values,
        // through the other object's synchronized getters. The encoded forms and file locations
        // are not compared, and a null field matches only null.
        return((this.ftpPort == other.getFtpPort()) &&
            ((this.ftpHost == null) ? (other.getFtpHost() == null) : 
                this.ftpHost.equals(other.getFtpHost())) &&
            ((this.ftpPw == null) ? (other.getFtpPw() == null) : 
                this.ftpPw.equals(other.getFtpPw())) &&
            ((this.ftpUser == null) ? (other.getFtpUser() == null) : 
                this.ftpUser.equals(other.getFtpUser())) &&
            ((this.ftpRoot == null) ? (other.getFtpRoot() == null) : 
                this.ftpRoot.equals(other.getFtpRoot())) &&
                ((this.xferImplementation == null) ? (other.getXferImplementation() == null) : 
                    this.xferImplementation.equals(other.getXferImplementation())));
    }
    
    public int hashCode() {
        // Uses the same six fields as equals, so equal settings hash alike. With port 21 and every
        // string null, the value runs 1, 50, 1450, 42050, 1219450, 35364050, 1025557450.
        int hashCode = 1;
        hashCode = hashCode * 29 + this.ftpPort;
        hashCode = hashCode * 29 + ((this.ftpHost == null) ? 0 : this.ftpHost.hashCode());
        hashCode = hashCode * 29 + ((this.ftpPw == null) ? 0 : this.ftpPw.hashCode());
        hashCode = hashCode * 29 + ((this.ftpUser == null) ? 0 : this.ftpUser.hashCode());
        hashCode = hashCode * 29 + ((this.ftpRoot == null) ? 0 : this.ftpRoot.hashCode());
        hashCode = hashCode * 29 + ((this.xferImplementation == null) ? 0 : this.xferImplementation.hashCode());
        
        return hashCode;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#persist()
     */
    public synchronized void persist() throws IOException {
        // Being synchronized keeps setters from changing fields while the XML is built.
        OutputStream oStream = null;
        try {
            // Get a string of the object
            String xmlStr = toXML(0, null);
            // getBytes with no argument encodes with the platform default charset.
            byte[] bytes = xmlStr.getBytes();
            
            oStream = this.settingsFile.createOutputStream(false);
            oStream.write(bytes);
        } catch (FileNotFoundException e) {
            if (log.isErrorEnabled()) {
                // Write errors are logged here and not rethrown, so the caller sees a normal
                // return.
                log.error("persistSettings: SWD Pkg Distributor Config XML not found: " + this.settingsFile, e);
            }
        } catch (IOException ioe) {
            if (log.isErrorEnabled()) {
                log.error("persistSettings: Error writing XML file", ioe);
            }
        } finally {
            if (oStream != null) {
                try {
                    // Close failures are ignored so the logged write result stands.
                    oStream.close();
                } catch (IOException ioe) {
                    // Swallow
                }
            }
        }
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getFtpHost()
     */
    public synchronized String getFtpHost() {
        return ftpHost;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setFtpHost(java.lang.String)
     */
    public synchronized void setFtpHost(String ftpHost) {
        // Host must be non-empty. The encoded form is computed before the plain field is assigned,
        // so an exception from encode leaves both fields unchanged.
        if ((ftpHost == null) || ("".equals(ftpHost))) {
            throw new IllegalArgumentException("FTP Hostname cannot be null or empty");
        }
        this.encFtpHost = this.encdec.encode(ftpHost);
        this.ftpHost = ftpHost;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setEncFtpHost(java.lang.String)
     */
    public synchronized void setEncFtpHost(String encFtpHost) {
        // Takes an already encoded value, for example one read from the settings file, and decodes
        // it into the plain field. An empty string is not rejected here as it is in setFtpHost.
        if (encFtpHost == null) {
            throw new IllegalArgumentException("Encrypted FTP Hostname cannot be null");
        }
        this.encFtpHost = encFtpHost;
        this.ftpHost = this.encdec.decode(encFtpHost);
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getFtpPw()
     */
    public synchronized String getFtpPw() {
        return ftpPw;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setFtpPw(java.lang.String)
     */
    public synchronized void setFtpPw(String ftpPw) {
        if(ftpPw == null) {
            // Unlike the host, an empty password is accepted.
            throw new IllegalArgumentException("FTP PW cannot be null");
        }
        this.ftpPw = ftpPw;
        this.encFtpPw = this.encdec.encode(ftpPw);
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setEncFtpPw(java.lang.String)
     */
    public synchronized void setEncFtpPw(String encFtpPw) {
        if (encFtpPw == null) {
            throw new IllegalArgumentException("Encrypted FTP PW cannot be null");
        }
        this.encFtpPw = encFtpPw;
        this.ftpPw = this.encdec.decode(encFtpPw);
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getFtpPort()
     */
    public synchronized int getFtpPort() {
        return ftpPort;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setFtpPort(int)
     */
    public synchronized void setFtpPort(int port) {
        // No range check is made; any int is stored and written as is.
        this.ftpPort = port;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getFtpUser()
     */
    public synchronized String getFtpUser() {
        return ftpUser;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setFtpUser(java.lang.String)
     */
    public synchronized void setFtpUser(String ftpUser) {
        if (ftpUser == null) {
            // Only null is rejected; an empty user name is accepted.
            throw new IllegalArgumentException("FTP Username cannot be null");
        }
        this.ftpUser = ftpUser;
        this.encFtpUser = this.encdec.encode(ftpUser);
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setEncFtpUser(java.lang.String)
     */
    public synchronized void setEncFtpUser(String encUsername) {
        if(encUsername == null) {
            throw new IllegalArgumentException("Encrypted FTP Username cannot be null");
        }
        this.encFtpUser = encUsername;
        // Decodes the field just assigned, which holds the same value as the parameter.
        this.ftpUser = this.encdec.decode(encFtpUser);
    }

    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getXferImplementation()
     */
    public synchronized String getXferImplementation() {
        return xferImplementation;
    }

    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setXferImplementation(java.lang.String)
     */
    public synchronized void setXferImplementation(String xferImplementation) {
        // Null or empty falls back to "FTP".
        if ((xferImplementation == null) || ("".equals(xferImplementation))) {
            this.xferImplementation = "FTP";
        } else {
            // Anything else is upper-cased with the default locale, so "sftp" is stored as "SFTP".
            this.xferImplementation = xferImplementation.toUpperCase();
        }
    }

    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#getFtpRoot()
     */
    public synchronized String getFtpRoot() {
        return this.ftpRoot;
    }
    
    /*
     * @see com.ibm.retail.si.mgmt.swdist.pkgdist.DistributorSettings#setFtpRoot(java.lang.String)
     */
    public synchronized void setFtpRoot(String ftpRoot) {
        if ((ftpRoot == null) || ("".equals(ftpRoot))) {
            // Null or empty becomes the root path "/", and any other value is kept unchanged.
            ftpRoot = "/";
        }
        this.ftpRoot = ftpRoot;
    }
}
