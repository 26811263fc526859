package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;

import java.util.List;
import java.util.Properties;

/**
 * <p>
 * This interface defines methods to be implemented by a class that handles
 * the bulk of the work required to unpack and deploy a software package.
 * This includes copying files, transferring them to client systems,
 * parsing deployment information, etc.
 */
public interface PackageDeployer
{
    /** Copyright string */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

    /**
     * Gets the directory where the software pack archive files are located.
     * @return the directory where the software pack archive files are located.
     */
    String getPackageJarDirectory();
    
    /**
     * Gets the directory where the software pack files are unpacked and staged
     * for deployment.
     * @return the directory where the software pack files are unpacked, as
     * an {@link com.ibm.retail.si.mgmt.RMAFile RMAFile}.
     */
    RMAFile getPackageStagingDirectory();
    
    /**
     * Determines if a specific software pack is acceptable.
     * @param packageJarName the name of the software pack archive JAR file to
     * check.  The name of the archive is assumed to have no path (e.g. should
     * match an entry in directory returned by the getPackageJarDirectory()).
     * @return <code>true</code> if the pack file is acceptable, otherwise
     * <code>false</code>
     * @throws PackageDeploymentException if an error occurred checking the
     * software pack.
     */
    boolean checkPackageJar(String packageJarName)
    throws PackageDeploymentException;
    
    /**
     * Creates a temporary directory under the package staging directory where
     * the contents of a specific software pack archive file will
     * be unpacked.
     * @param packageJarName the name of the software pack archive file whose
     * unpack directory is to be created.  Assumed to have no path.
     * @return the created directory as an {@link com.ibm.retail.si.mgmt.RMAFile
     * RMAFile}.
     * @throws PackageDeploymentException is thrown if an exception occurs
     * creating the temporary directory.
     */
    RMAFile makePackageTempDirectory(String packageJarName)
    throws PackageDeploymentException;
    
    /**
     * This routine extracts the specified software pack archive file
     * to the specified temporary directory
     * @param packageJarName the name of the JAR file containing software pack
     * archive. Assumed to have no path.
     * @param tempDirectory is an {@link com.ibm.retail.si.mgmt.RMAFile
     * RMAFile} representing the directory where the archive files are to be
     * extracted to.
     * @return a <code>List</code> of the files extracted from the software
     * pack archive.
     * @exception PackageDeploymentException is thrown if an exception occurs
     * opening or reading the file.
     */
    List extractPackageFiles(String packageJarName, RMAFile tempDirectory)
    throws PackageDeploymentException;
    
    /**
     * This routine reads the package deployment configuration properties
     * from a <code>List</code> of software package files.  Intended to be
     * used with the output of the <code>extractPackageFiles()</code>
     * method.
     * @param packageFiles is a <code>List</code> of unpacked files from a
     * software pack archive.
     * @return a <code>Properties</code> structure containing deployment
     * configuration properties.
     * @exception PackageDeploymentException is thrown if an exception occurs
     * opening or reading the file.
     */
    Properties readDeploymentProperties(List packageFiles)
        throws PackageDeploymentException;
    
    /**
     * This routine deletes the contents of a directory
     * and the directory itself.
     * @param directory an {@link com.ibm.retail.si.mgmt.RMAFile RMAFile}
     * representing the directory tree to delete.
     * @return <code>true</code> if no failures occurred, otherwise
     * <code>false</code>
     */
    boolean deleteDirectoryTree(RMAFile directory);
    
    /**
     * Deletes a package's files and directories from the staging
     * area.  See {@link
     * #getPackageStagingDirectory() getPackageStagingDirectory()}.
     * @param packageJarName the name of the software pack archive JAR file to
     * remove files for.  The name of the archive is assumed to have no path
     * (e.g. should match an entry in directory returned by the
     * getPackageJarDirectory()).
     * @return <code>true</code> if package staging area is successfully 
     * deleted, otherwise <code>false</code>
     */
    boolean cleanupPackageStagingDirectory(String packageJarName);
    
    /**
     * This method transfers the package archive files to a software
     * transport/file server so they can be downloaded
     * by devices.
     * @param packageJarName the name of the software pack archive JAR file to
     * transfer.  The name of the archive is assumed to have no path
     * (e.g. should match an entry in directory returned by the
     * getPackageJarDirectory()).
     * @param packageFiles is a <code>List</code> of unpacked files from a
     * software pack archive.
     * @param deviceId the id of the device to download the pack archive onto.
     * @param deployProps contains implementation specific deployment 
     * information that will be required by the transfer method to
     * perform a successful transfer.
     * @return <code>true</code> if the transfer is successful, otherwise
     * <code>false</code>
     * @throws FileTransferException if an error occurs while creating the
     * appropriate directories or while transferring files.
     */
    boolean transferPackageFiles(String packageJarName,
        List packageFiles, String deviceId, Properties deployProps)
        throws FileTransferException;
    
    /**
     * This method cleans up the file server by removing 
     * transferred files for this device, etc.
     * @param packageJarName the name of the software pack archive JAR file to
     * clean up files for.  The name of the archive is assumed to have no path
     * (e.g. should match an entry in directory returned by the
     * getPackageJarDirectory()).
     * @param deviceId the id of the device to cleanup the pack archive for.
     * @param deployProps contains implementation specific deployment 
     * information that will be required by the clean up method.
     * @return <code>true</code> if the cleanup is
     * successfully completed, otherwise <code>false</code>
     */
    boolean cleanupFTPServer(String packageJarName,
        String deviceId, Properties deployProps);
}
