/*
 * Declares the FTP settings the distributor reads and writes: host, port, user, password, root
 * directory and transfer implementation name. Host, user and password each have a second setter,
 * setEncFtpHost, setEncFtpUser and setEncFtpPw, beside the plain one, and these have no matching
 * getter. persist stores the current values and may throw IOException.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;

import java.io.IOException;

public interface DistributorSettings {
	

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
    public abstract String getFtpHost();

    public abstract void setFtpHost(String ftpHost);

    public abstract void setEncFtpHost(String ftpHost);

    public abstract String getFtpPw();

    public abstract void setFtpPw(String ftpPw);

    public abstract void setEncFtpPw(String ftpPw);

    public abstract int getFtpPort();

    public abstract void setFtpPort(int ftpPort);

    public abstract String getFtpUser();

    public abstract void setFtpUser(String ftpUser);

    public abstract void setEncFtpUser(String ftpUser);

    public abstract String getXferImplementation();

    public abstract void setXferImplementation(String xferImplementation);

    public abstract String getFtpRoot();

    public abstract void setFtpRoot(String ftpRoot);
    
    public void persist() throws IOException;
}
