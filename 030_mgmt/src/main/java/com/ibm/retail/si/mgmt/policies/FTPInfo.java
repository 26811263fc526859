package com.ibm.retail.si.mgmt.policies;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.Serializable;

/**
 * Holds FTP-specific information for the transfer of files from the
 * Management server to remote devices.
 *
 */
public abstract class FTPInfo
implements Serializable
{

    /**
     * The static IBM Copyright notice attribute.
     */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * The hostname
     */
    private String hostname = null;

    /**
     * The port
     */
    protected int port = 21;
    
    /**
     * The name of the implementation class used to transfer
     * files.
     */
    protected String xferImplementation = "FTP";
    
    /**
     * The username
     */
    private String username = null;
    
    /**
     * The encoded username
     */
    private String encUsername = null;
    
    /**
     * The password
     */
    private String password = null;

    /**
     * The encoded password
     */
    private String encPassword = null;

    /**
     * Creates a new instance.  Hostname, port, user name, password and
     * transfer implementation are specified.
     * 
     * @param hostname The hostname of the target ftp server.
     * @param port The port to use to talk to the target ftp server.
     * @param username The username to login with
     * @param password The password to login with
     * @param xferImplementation The transfer implementation
     */
    public FTPInfo(String hostname, int port, String username, 
            String password, String xferImplementation)
    {
        // The username and password setters call the abstract encryptValue from the constructor,
        // before any subclass fields are initialised.
        this.hostname = hostname;
        this.port = port;
        setUsername(username);
        setPassword(password);
        // A null transfer implementation throws here, after the credentials have been set and
        // encrypted.
        setXferImplementation(xferImplementation);
    }

    /**
     * Indicates whether the specified object is the same as this object. For
     * two objects to be the same their user names, passwords, hostnames and 
     * ports must be equal.
     * 
     * @return <code>true</code> if the specified object is the same as this
     * object, otherwise <code>false</code>.
     */
    public boolean equals(Object o)
    {
        boolean returnVal = false;

        if (o != null && o instanceof FTPInfo)
        {
            FTPInfo other = (FTPInfo) o;

            // Only the port, hostname, plain password and username are compared; the encoded forms
            // and the transfer implementation are ignored.
            returnVal = (this.port == other.getPort())
            && (this.hostname == null ? 
                    other.getHostname() == null :
                        this.hostname.equals(other.getHostname()))
                    && (this.password == null ? 
                            other.getPassword() == null :
                                this.password.equals(other.getPassword()))
                            && (this.username == null ? 
                                    other.getUsername() == null :
                                        this.username.equals(other.getUsername()));
        }

        return returnVal;
    }

    /**
     * Returns a hash code for this object.
     * 
     * @return A hash code for this object.
     */
    public int hashCode()
    {
        // The hash is built from the same four fields as equals, joined with "-". Example: port
        // 21, host h, no password, user u gives "21-h-null-u".
        String temp = "";
        temp += (this.port + "-");
        temp += (this.hostname == null ? "null" : this.hostname) + "-";
        temp += (this.password == null ? "null" : this.password) + "-";
        temp += (this.username == null ? "null" : this.username);

        return temp.hashCode();
    }

    /**
     * Returns the hostname
     * @return The hostname
     */
    public String getHostname()
    {
        return this.hostname;
    }   

    /**
     * Sets the hostname
     * @param hostname The hostname
     */
    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }

    /**
     * Returns the password
     * @return The password
     */
    public String getPassword()
    {
        return this.password;
    }

    /**
     * Sets the password.  This is NOT encrypted yet.
     * @param pw The password
     */
    public void setPassword(String pw)
    {
        // The plain and encoded values are always set together, so the pair stays consistent; null
        // clears both.
        if (pw == null)
        {
            this.password = null;
            this.encPassword = null;
        }
        else
        {
            this.password = pw;
            this.encPassword = encryptValue(this.password);
        }
    }

    /**
     * Encrypt the specified value.  
     * @param value The value to encrypt
     * @return The encrypted value.
     */
    abstract protected String encryptValue(String value);
    
    /**
     * Decrypt the specified value.  
     * @param value The value to decrypt
     * @return The decrypted value.
     */
    abstract protected String decryptValue(String value);
    
    /**
     * Returns the encoded password
     * @return The encoded password
     */
    public String getEncPassword()
    {
        return this.encPassword;
    }

    /**
     * Sets the encoded password.  This is NOT decrypted yet.
     * @param encPw The encoded password
     */
    public void setEncPassword(String encPw)
    {
        // Setting the encoded form replaces the plain password with the decrypted value; null
        // clears both.
        if (encPw == null)
        {
            this.encPassword = null;
            this.password = null;
        }
        else
        {
            this.encPassword = encPw;
            this.password = decryptValue(this.encPassword);
        }
    }    

    /**
     * Returns the port
     * @return The port
     */
    public int getPort()
    {
        return this.port;
    }

    /**
     * Sets the port
     * @param port The port
     */
    public void setPort(int port)
    {
        this.port = port;
    }

    /**
     * Returns the username
     * @return The username
     */
    public String getUsername()
    {
        return this.username;
    }

    /**
     * Sets the username.  This is NOT encrypted yet.
     * @param user the username
     */
    public void setUsername(String user)
    {
        if (user == null)
        {
            this.username = null;
            this.encUsername = null;
        }
        else
        {
            this.username = user;
            this.encUsername = encryptValue(this.username);
        }
    }

    /**
     * Returns the encoded username.
     * @return The encoded username
     */
    public String getEncUsername()
    {
        return this.encUsername;
    }

    /**
     * Sets the encoded username.  This is NOT decrypted yet.
     * @param encUser the encoded username
     */
    public void setEncUsername(String encUser)
    {
        // The encoded username is decrypted into username here, mirroring setEncPassword.
        if (encUser == null)
        {
            this.encUsername = null;
            this.username = null;
        }
        else
        {
            this.encUsername = encUser;
            this.username = decryptValue(this.encUsername);
        }
    } 
    
    /**
     * Returns the name of the file transfer implementation.
     * @return The name of the file transfer implementation.
     */
    public String getXferImplementation()
    {
        return this.xferImplementation;
    }
    
    /**
     * Sets the name of the file transfer implementation class.
     * @param xferImplementation The name of the file transfer implementation class.
     */
    public void setXferImplementation(String xferImplementation)
    {
        // Null is rejected so that getXferImplementation never returns null.
        if (xferImplementation == null)
        {
            throw new IllegalArgumentException
                ("Transfer Implementation name cannot be null");
        }
        this.xferImplementation = xferImplementation;
    }

    /**
     * Returns the string representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
        // Falls back to Object's default string, so the credentials never appear in toString
        // output.
        return super.toString();
    }

}
