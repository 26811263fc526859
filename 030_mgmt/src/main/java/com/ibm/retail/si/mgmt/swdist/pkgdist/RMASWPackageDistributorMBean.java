package com.ibm.retail.si.mgmt.swdist.pkgdist;

/**
 * <p>Management interface for unpacking software package archives,
 * staging their files for target devices and deploying them via
 * activation policies.</p>
 *
 * <p>A typical sequence is:
 * <br><ol>
 *     <li>Extract and stage the package using the
 *     {@link #unpackAndStagePackage(String, String, String[], int[])}
 *     method.</li>
 *     
 *     <li>Clean up the staged package when the package distribution is
 *     complete.  See
 *     {@link #cleanupPackageJar(String) cleanupPackageJar()} for details.
 *     </li>
 * </ol>
 *
 */
public interface RMASWPackageDistributorMBean
{
    /**
     * This method:
     * <ul>
     * <li>unpacks a program's software pack,</li>
     * <li>places the pack files on a file server for downloading by
     * client devices, and</li>
     * <li>deploys the package via Activation
     * policies.</li>
     * </ul>
     *
     * @param fullPackageJarName fully qualified file name and path of the
     * software pack to distribute.
     * @param fullPolicyXMLDirName fully qualified directory name
     * that contains the policy xml files.
     * @param deviceIds <code>String</code> array of devices who will be
     * sent the package archive files.
     * @param devTypeIds <code>int</code> array of device types
     * for the matching entries in the <code>deviceIds</code>
     */
    void unpackAndStagePackage(
        String fullPackageJarName,
        String fullPolicyXMLDirName,
        String[] deviceIds, int[] devTypeIds);    

    /**
     * Sends the cancel notification to an in-progress package staging task.
     *
     * @param fullPackageJarName the software pack whose staging is to be
     * cancelled
     */
    void cancelPackageStagingAndDeployment(String fullPackageJarName);

    /**
     * Gets the MBean attribute <code>PackageJarTempDirectory</code>.
     * @return the directory where package archives are placed for unpacking
     * and staging.
     */
    String getPackageJarTempDirectory();
    
    /**
     * Sets the MBean attribute <code>FtpHost</code>.
     * @param ftpHost the fully qualified name of the FTP server to use
     * for transferring files
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setFtpHost(String ftpHost);
    
    /**
     * Gets the MBean attribute <code>FtpHost</code>.
     * @return the MBean attribute <code>FtpHost</code>.
     */
    String getFtpHost();
    
    /**
     * Sets the MBean attribute <code>FtpPort</code>.
     * @param ftpPort the port to use on the FTP server.
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setFtpPort(int ftpPort);
    
    /**
     * Gets the MBean attribute <code>FtpPort</code>.
     * @return the MBean attribute <code>FtpPort</code>.
     */
    int getFtpPort();
    
    /**
     * Sets the MBean attribute <code>FtpPw</code>.
     * @param ftpPw the password to use when transferring files to the
     * FTP server.
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setFtpPw(String ftpPw);
    
    /**
     * Is the FTP password set?
     * @return <code>true</code> if the password has been set, otherwise
     * <code>false</code>. The password itself is never returned.
     */
    boolean isFtpPasswordSet();
    
    /**
     * Sets the MBean attribute <code>FtpUser</code>.
     * @param ftpUser the user name to use when transferring files to the
     * FTP server.
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setFtpUser(String ftpUser);
    
    /**
     * Gets the MBean attribute <code>FtpUser</code>.
     * @return the MBean attribute <code>FtpUser</code>.
     */
    String getFtpUser();
    
    /**
     * Sets the MBean attribute <code>XferImplementation</code>.
     * @param xferImplementation the class name of the transfer
     * implementation to use.
     * 
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setXferImplementation (String xferImplementation);
    
    /**
     * Gets the MBean attribute <code>XferImplementation</code>.
     * @return the MBean attribute <code>XferImplementation</code>.
     */
    String getXferImplementation();
    
    /**
     * Sets the MBean attribute <code>FtpRoot</code>.
     * @param ftpRoot the FTP root directory used by this implementation.
     * @return <code>true</code> if successful, <code>false</code> otherwise
     */
    boolean setFtpRoot(String ftpRoot);
    
    /**
     * Gets the MBean attribute <code>FtpRoot</code>.
     * @return the MBean attribute <code>FtpRoot</code>.
     */
    String getFtpRoot();
    
    /**
     * This method cleans up an unpacked package by deleting files
     * and directories resulting from the
     * {@link #unpackAndStagePackage(String, String, String[], int[])}
     * method calls.
     * @param fullPackageJarName fully qualified file name and path of the
     * software pack to clean up.
     */
    public void cleanupPackageJar(String fullPackageJarName);
}
