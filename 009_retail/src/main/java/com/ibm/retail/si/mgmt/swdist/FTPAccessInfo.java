/*
 * Holds the host, port, credentials, directory paths and transfer-mechanism name needed to reach
 * files on a remote server, and renders them as transfer properties or as an XML fragment. Each
 * credential is kept twice, as a plain value and an encrypted form, and each setter for one form
 * recomputes the other through encryptValue or decryptValue, which share one lazily built
 * encrypter. Plain and encrypted credentials serialize by default, while the resource path and
 * transfer implementation are transient and are written by hand in writeObject and read back in
 * the same order in readObject. copy rebuilds an instance through the full constructor, so the
 * copy computes its own encrypted forms.
 */
package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;
import com.ibm.retail.si.util.RSSEncrypt;
import com.ibm.retail.si.util.RSSEncryptPBEJCEImpl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents the information needed for access to the
 * location of the resource file on the EST file-system.
 */
public class FTPAccessInfo implements Serializable, XMLFormattable
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Declared explicitly so the stream identity does not depend on a computed default; changing
     * it makes already serialized instances unreadable.
     */
    static final long serialVersionUID = 847856657089346612L;

    private static Log log = LogFactory.getLog(FTPAccessInfo.class);

    private String ftpDirectoryPath = "";

    private String ftpHostname = "";

    private String ftpUsername = "";

    private String ftpPassword = "";

    /**
     * Also the port the no-argument constructor passes in.
     */
    private int ftpPort = 21;

    /**
     * Encrypted counterpart of ftpUsername, kept in step by setFtpUsername and setEncUsername;
     * toXML writes this form, not the plain one.
     */
    private String encUsername = "";

    private String encPassword = "";

    /**
     * Transient, so writeObject and readObject carry it by hand.
     */
    private transient String resourceFilePath = "";

    private transient String xferImplementation = "FTP";

    /**
     * Transient, so it is null after deserialization and is rebuilt on the next encrypt or decrypt
     * call.
     */
    private transient RSSEncrypt encDec = null;

    /**
     * A null source yields a null copy.
     */
    static FTPAccessInfo copy(FTPAccessInfo source)
    {
        FTPAccessInfo copy = null;

        if (source != null)
        {
            // Passing plain values through the constructor re-encrypts them into the copy's own
            // encrypted fields and its own encrypter.
            copy = new FTPAccessInfo(source.getFtpHostname(), source.getFtpPort(), source.getFtpUsername(),
                    source.getFtpPassword(), source.getFtpDirectoryPath(), source.getXferImplementation());

            // The resource path is not a constructor parameter, so without this the copy would
            // keep its initial empty path.
            copy.setResourceFileFTPPath(source.getResourceFileFTPPath());
        }

        return (copy);
    }

    /**
     * Constructs a FTPAccessInfo object with specified FTP parameters
     * 
     * @param hostname
     * @param port
     * @param xferImpl file transfer implementation
     */
    public FTPAccessInfo(String hostname, int port, String xferImpl)
    {
        // The credential and directory setters are not called, so those fields and both encrypted
        // forms keep their field initial values.
        setFtpHostname(hostname);
        setFtpPort(port);
        setXferImplementation(xferImpl);
    }

    /**
     * Constructs a FTPAccessInfo object with specified FTP parameters
     * 
     * @param hostname
     * @param port
     * @param username
     * @param password
     * @param ftpDir (location of XML file on ftp)
     * @param xferImpl file transfer implementation
     */
    public FTPAccessInfo(String hostname, int port, String username, String password, String ftpDir, String xferImpl)
    {
        // Any null string argument makes its setter throw IllegalArgumentException before the
        // remaining setters run.
        setFtpHostname(hostname);
        setFtpPort(port);
        setFtpUsername(username);
        setFtpPassword(password);
        setFtpDirectoryPath(ftpDir);
        setXferImplementation(xferImpl);
    }

    /**
     * Creates an FTPAccessInfo object with default values of empty string.
     */
    public FTPAccessInfo()
    {
        this("", 21, "", "", "", "FTP");
    }

    /**
     * Encrypts the given value, creating the encrypter on first use.
     */
    private String encryptValue(String value)
    {
        // Returns null for a null value or when the encrypter cannot be built; callers store that
        // null as the encrypted form.
        String rv = null;
        if (value != null)
        {
            // The encrypter is built once per instance and reused by both encryptValue and
            // decryptValue.
            if (encDec == null)
            {
                final byte saltBytes[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
                try
                {
                    encDec = new RSSEncryptPBEJCEImpl("ENCRYPTION_PASSWORD_PLACEHOLDER", "PBEWithSHA1AndRC4_128", saltBytes);
                }
                catch (Exception e)
                {
                    if (log.isWarnEnabled())
                    {
                        log.warn("Caught Exception creating Encrypter", e);
                    }
                    // encDec stays null here, so the next call tries to build the encrypter again.
                    return (null);
                }
            }

            rv = encDec.encode(value);
        }
        return (rv);
    }

    /**
     * Decrypts the given value. Values enclosed in square brackets use the
     * legacy character encoding; all others use the encrypter.
     */
    private String decryptValue(String value)
    {
        String rv = null;
        if (value != null)
        {
            StringBuffer buf = new StringBuffer(value);
            // Only a value that starts with '[' and ends with ']' takes the legacy path; empty
            // values and all others go to the encrypter.
            if (buf.length() > 0 && buf.charAt(0) == '[' && buf.charAt(buf.length() - 1) == ']')
            {
                StringBuffer decValue = new StringBuffer();
                // decrypt the value if the string is in the legacy encrypted
                // format.
                buf.deleteCharAt(0);
                // Strips both brackets so the loop sees only the encoded characters.
                buf.deleteCharAt(buf.length() - 1);
                int len = buf.length();
                char decChar;
                for (int i = 0; i < len; i++)
                {
                    // Each character is XORed with '$' (0x24); for example 'E' (0x45) becomes 'a'
                    // (0x61).
                    decChar = (char) (buf.charAt(i) ^ '$');
                    // An underscore escapes the following character, which is copied unchanged and
                    // skipped by the loop; for example "[_xE]" decodes to "xa".
                    if (buf.charAt(i) == '_' && buf.charAt(i + 1) != '_')
                    {
                        // skip to next char and don't decrypt
                        decValue.append(buf.charAt(i + 1));
                        i++;
                    }
                    else if (buf.charAt(i) == '_' && buf.charAt(i + 1) == '_')
                    {
                        // skip to next char and let it be decrypted
                        decValue.append(decChar);
                        i++;
                    }
                    else
                    {
                        // just append the decrypted value
                        decValue.append(decChar);
                    }
                }
                // The decoded text replaces value so the shared assignment to rv below returns it.
                value = decValue.toString();
            }
            else
            {
                // decrypt using the encrypter
                if (encDec == null)
                {
                    // Same construction as in encryptValue, so whichever method runs first creates
                    // the shared encrypter.
                    final byte saltBytes[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
                    try
                    {
                        encDec = new RSSEncryptPBEJCEImpl("ENCRYPTION_PASSWORD_PLACEHOLDER", "PBEWithSHA1AndRC4_128", saltBytes);
                    }
                    catch (Exception e)
                    {
                        if (log.isWarnEnabled())
                        {
                            log.warn("Caught Exception creating Encrypter", e);
                        }
                        return (null);
                    }

                }

                value = encDec.decode(value);
            }
            rv = value;
        }

        return (rv);
    }

    /**
     * @return FTP directory path of Resource XML File on server
     */
    public String getFtpDirectoryPath()
    {
        return ftpDirectoryPath;
    }

    /**
     * @param ftpDirPath location of xml file on ftp server
     */
    public void setFtpDirectoryPath(String ftpDirPath)
    {
        if (ftpDirPath == null)
        {
            throw new IllegalArgumentException("XML file FTP Path cannot be null");
        }

        this.ftpDirectoryPath = ftpDirPath;
    }

    /**
     * @return location of resource files on ftp server
     */
    public String getResourceFileFTPPath()
    {
        return resourceFilePath;
    }

    /**
     * @param resourceFilePath location of resource file on ftp server
     */
    public void setResourceFileFTPPath(String resourceFilePath)
    {
        if (resourceFilePath == null)
        {
            throw new IllegalArgumentException("Resource file FTP Path cannot be null");
        }

        this.resourceFilePath = resourceFilePath;
    }

    /**
     * @return hostname
     */
    public String getFtpHostname()
    {
        return ftpHostname;
    }

    /**
     * @param hostname of ftp server
     */
    public void setFtpHostname(String hostname)
    {
        if (hostname == null)
        {
            throw new IllegalArgumentException("FTP Hostname cannot be null");
        }

        this.ftpHostname = hostname;
    }

    /**
     * @return username for authentication
     */
    public String getFtpUsername()
    {
        return ftpUsername;
    }

    /**
     * @param username for authentication to ftp server
     */
    public void setFtpUsername(String username)
    {
        if (username == null)
        {
            throw new IllegalArgumentException("Username cannot be null");
        }

        ftpUsername = username;
        // Re-encrypts on every change so encUsername always matches; it becomes null if the
        // encrypter could not be built.
        encUsername = encryptValue(username);
    }

    /**
     * @return encrypted username
     */
    public String getEncUsername()
    {
        return encUsername;
    }

    /**
     * @param encUsername encrypted username
     */
    public void setEncUsername(String encUsername)
    {
        if (encUsername == null)
        {
            throw new IllegalArgumentException("Encrypted username cannot be null");
        }

        this.encUsername = encUsername;
        // Setting the encrypted form replaces the plain username with its decryption, or null if
        // the encrypter could not be built.
        this.ftpUsername = decryptValue(encUsername);
    }

    /**
     * @return password for ftp authentication
     */
    public String getFtpPassword()
    {
        return ftpPassword;
    }

    /**
     * @param passwd for ftp authentication
     */
    public void setFtpPassword(String passwd)
    {
        if (passwd == null)
        {
            throw new IllegalArgumentException("Password cannot be null");
        }

        this.ftpPassword = passwd;
        // Keeps encPassword in step with the plain password, as setFtpUsername does for the
        // username.
        encPassword = encryptValue(passwd);
    }

    /**
     * @return encrypted password
     */
    public String getEncPassword()
    {
        return encPassword;
    }

    /**
     * @param encPassword encrypted password
     */
    public void setEncPassword(String encPassword)
    {
        if (encPassword == null)
        {
            throw new IllegalArgumentException("Encrypted password cannot be null");
        }

        this.encPassword = encPassword;
        // The plain password is derived from the encrypted value, accepting both the bracketed
        // legacy form and the encrypter's form.
        ftpPassword = decryptValue(encPassword);
    }

    /**
     * @return port (default FTP port 21)
     */
    public int getFtpPort()
    {
        return ftpPort;
    }

    /**
     * @param port for ftp communication
     */
    public void setFtpPort(int port)
    {
        // No range check is applied to the port.
        this.ftpPort = port;
    }

    /**
     * @return file transfer implementation
     */
    public String getXferImplementation()
    {
        return xferImplementation;
    }

    /**
     * @param xferImplementation file transfer implementation
     */
    public void setXferImplementation(String xferImplementation)
    {
        if (xferImplementation == null)
        {
            throw new IllegalArgumentException("File transfer implementation constant cannot be null");
        }

        this.xferImplementation = xferImplementation;
    }

    /**
     * @return properties specific to the configured attributes.
     */
    public Properties getXferProperties()
    {
        Properties xferProps = new Properties();

        // The implementation key is always present, whatever the implementation name.
        xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.impl", xferImplementation);

        // Matching is exact and case-sensitive: FTP and FTPS each add host, port, plain username
        // and password under their own prefix, STREAM adds only host and port, and any other name
        // yields just the implementation entry.
        if ("FTP".equals(xferImplementation))
        {
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.hostname", ftpHostname);
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.port", Integer.toString(ftpPort));
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.username", getFtpUsername());
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftp.password", getFtpPassword());
        }
        else if ("FTPS".equals(xferImplementation))
        {
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.hostname", ftpHostname);
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.port", Integer.toString(ftpPort));
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.username", getFtpUsername());
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.ftps.password", getFtpPassword());
        }
        else if ("STREAM".equals(xferImplementation))
        {
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.stream.hostname", ftpHostname);
            xferProps.setProperty("com.ibm.retail.si.mgmt.xfer.stream.port", Integer.toString(ftpPort));
        }

        return (xferProps);
    }

    public boolean equals(Object o)
    {
        if (o == null || o instanceof FTPAccessInfo == false)
        {
            return false;
        }

        FTPAccessInfo other = (FTPAccessInfo) o;

        // Compares port, host, password and username, then the implementation; directory path,
        // resource path and encrypted forms are ignored, so instances that differ only in paths
        // are equal.
        boolean rc = ftpPort == other.getFtpPort()
                && (ftpHostname == null ? other.getFtpHostname() == null : ftpHostname.equals(other.getFtpHostname()))
                && (ftpPassword == null ? other.getFtpPassword() == null : ftpPassword.equals(other.getFtpPassword()))
                && (ftpUsername == null ? other.getFtpUsername() == null : ftpUsername.equals(other.getFtpUsername()));

        if (rc)
        {
            rc = xferImplementation.equals(other.getXferImplementation());
        }

        return (rc);
    }

    public int hashCode()
    {
        // Hashes the same five fields equals compares, joined with '-'; port 21, host "h",
        // password "p", user "u" and implementation "FTP" give "21-h-p-u-FTP-", so equal objects
        // get equal codes.
        String temp = "";

        temp = temp + ftpPort + "-";
        temp = temp + (ftpHostname == null ? "null" : ftpHostname) + "-";
        temp = temp + (ftpPassword == null ? "null" : ftpPassword) + "-";
        temp = temp + (ftpUsername == null ? "null" : ftpUsername) + "-";
        temp = temp + (xferImplementation == null ? "null" : xferImplementation) + "-";

        return (temp.hashCode());
    }

    public String toString()
    {
        // toXML never reads its namespace parameter, so passing null has no effect on the output.
        return (this.toXML(0, null));
    }

    public String toXML(int numberOfTabs, String namespace)
    {
        StringBuffer buf = new StringBuffer();

        StringUtils.appendChar(numberOfTabs, '\t', buf);
        // Elements are written without any namespace prefix, unlike the step and file descriptors.
        buf.append("<FileTransferSettings implementation=\"").append(xferImplementation).append("\">");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        // Credentials are written as the base64 of their encrypted forms, never as plain values.
        buf.append("<FtpUserName>").append(StringUtils.base64Encode(getEncUsername())).append("</FtpUserName>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FtpPassword>").append(StringUtils.base64Encode(getEncPassword())).append("</FtpPassword>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FtpHostName>").append(getFtpHostname()).append("</FtpHostName>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FtpPort>").append(getFtpPort()).append("</FtpPort>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FtpXMLFilePath>").append(getFtpDirectoryPath()).append("</FtpXMLFilePath>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs + 1, '\t', buf);
        buf.append("<FtpResXMLFilePath>").append(getResourceFileFTPPath()).append("</FtpResXMLFilePath>");
        buf.append('\n');
        
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</FileTransferSettings>");

        return (buf.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Restores the non-transient fields, including both plain and encrypted credentials;
        // encDec stays null until next use.
        in.defaultReadObject();

        try
        {
            // Must read in the same order writeObject writes, resource path first.
            resourceFilePath = in.readUTF();
            xferImplementation = in.readUTF();
        }
        catch (Throwable t)
        {
            // The failure is only logged, so the object still deserializes, with these two
            // transient fields left at the default null that deserialization gives them.
            if (log.isWarnEnabled())
            {
                log.warn("Serialization error", t);
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException, ClassNotFoundException
    {
        out.defaultWriteObject();

        try
        {
            // Written after the default fields so readObject finds them at the same position in
            // the stream.
            out.writeUTF(resourceFilePath);
            out.writeUTF(xferImplementation);
        }
        catch (Throwable t)
        {
            if (log.isWarnEnabled())
            {
                log.warn("Deserialization error", t);
            }
        }
    }

}
