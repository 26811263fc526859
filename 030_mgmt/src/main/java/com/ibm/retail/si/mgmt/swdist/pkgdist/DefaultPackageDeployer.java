/*
 * Prepares and distributes software packages delivered as jar files. The constructor makes sure
 * the data directory and its pkgJars and pkgStaging subdirectories exist, throwing MgmtException
 * if one cannot be made. checkPackageJar validates that a jar holds policy.xml and
 * deployment.properties. extractPackageFiles unpacks a jar into a per-package staging directory
 * and returns a list of ExtractedFile entries. readDeploymentProperties takes the properties file
 * out of that list, and transferPackageFiles uploads the remaining entries over a
 * FileTransferManager connection. The cleanup methods remove the local staging directory and the
 * remote package directory, and each opened connection is disconnected in a finally block.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.MgmtAgentFactory;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.swdist.ExtractedFile;
import com.ibm.retail.si.mgmt.swdist.SWDUtils;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.xfer.FileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.mgmt.xfer.FileTransferManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultPackageDeployer implements PackageDeployer {

	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(DefaultPackageDeployer.class);

	/**
	 * Resolved against the agent configuration directory; the jar and staging directories below
	 * are resolved against the result.
	 */
	public static final String REL_DATA_DIR = "data/swd/pkgdist";

	public static final String REL_PKG_JAR_DIR = "pkgJars";

	public static final String REL_PKG_STAGING_DIR = "pkgStaging";

	/**
	 * These directory fields are all set by the constructor and are not reassigned afterwards.
	 */
	private RMAFile dataDir = null;

	private RMAFile packageJarDirectory = null;

	/**
	 * Absolute path of packageJarDirectory, always ending in the file separator.
	 */
	private String packageJarDirectoryPath = null;

	private RMAFile packageStagingDirectory = null;

	public DefaultPackageDeployer() throws MgmtException {

		// The order matters: dataDir must be set before the next two checks, because both build
		// their paths from dataDir.getAbsolutePath().
		checkDataDirectory();

		checkPackageJarDirectory();

		checkPackageStagingDirectory();
	}

	private void checkDataDirectory() throws MgmtException {

		/*
		 * Check the software package data directory.
		 */
		dataDir =
			new RMAFile(MgmtAgentFactory.getConfigurationDirectory(), REL_DATA_DIR);

		// A plain file at the directory path is removed so mkdirs can succeed. Here, unlike a
		// warning, a failed delete aborts construction with MgmtException.
		if (dataDir.exists() && dataDir.isFile()) {

			if (!dataDir.delete()) {

				StringBuffer buf = new StringBuffer();

				buf.append(
					"Unable to delete file with same name as software package data directory: ");

				buf.append(dataDir);

				throw new MgmtException(buf.toString());
			}
		}

		if (!dataDir.exists()) {

			if (!dataDir.mkdirs()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to make software package data directory: ");

				buf.append(dataDir);

				throw new MgmtException(buf.toString());
			}
		}
	}

	private void checkPackageJarDirectory() throws MgmtException {

		/*
		 * Check the package jar directory.
		 */
		packageJarDirectory =
			new RMAFile(dataDir.getAbsolutePath(), REL_PKG_JAR_DIR);

		if (packageJarDirectory.exists() && packageJarDirectory.isFile()) {

			if (!packageJarDirectory.delete()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to delete file with same name as package jar directory: ");

				buf.append(packageJarDirectory);

				throw new MgmtException(buf.toString());
			}
		}

		if (!packageJarDirectory.exists()) {

			if (!packageJarDirectory.mkdirs()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to make package jar directory: ");

				buf.append(packageJarDirectory);

				throw new MgmtException(buf.toString());
			}
		}

		// The trailing separator lets callers append a jar file name directly. For example,
		// "/cfg/data/swd/pkgdist/pkgJars" becomes ".../pkgJars/".
		packageJarDirectoryPath = packageJarDirectory.getAbsolutePath();

		if (!packageJarDirectoryPath.endsWith(File.separator)) {
			packageJarDirectoryPath += File.separator;
			if (log.isDebugEnabled()) {
				StringBuffer buf = new StringBuffer();
				buf.append("Package jar directory path: ");
				buf.append(packageJarDirectoryPath);
				log.debug(buf.toString());
			}
		}

	}

	private void checkPackageStagingDirectory() throws MgmtException{

		/*
		 * Check the package staging directory.
		 */
		packageStagingDirectory =
			new RMAFile(dataDir.getAbsolutePath(), REL_PKG_STAGING_DIR);

		if (packageStagingDirectory.exists()
			&& packageStagingDirectory.isFile()) {

			if (!packageStagingDirectory.delete()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to delete file with same name as package staging directory: ");

				buf.append(packageStagingDirectory);

				throw new MgmtException(buf.toString());
			}
		}

		if (!packageStagingDirectory.exists()) {

			if (!packageStagingDirectory.mkdirs()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to make package staging directory: ");

				buf.append(packageStagingDirectory);

				throw new MgmtException(buf.toString());
			}
		}
	}
	
	/**
	 * Get the package jar file directory.
	 * 
	 * @return the name of the package jar file directory.
	 */
	public String getPackageJarDirectory() {
		return packageJarDirectoryPath;
	}

	/**
	 * Get the package staging directory.
	 * 
	 * @return the package staging directory.
	 */
	public RMAFile getPackageStagingDirectory() {
		return packageStagingDirectory;
	}

	/**
	 * Checks whether the given file is a valid package jar file.
	 * 
	 * @param packageJarFileName the package jar file name.
	 * @return true if it is a valid package jar file.
	 * @throws PackageDeploymentException
	 */
	public boolean checkPackageJar(String packageJarFileName)
	throws PackageDeploymentException {

		// getJvmFile gives the java.io.File that JarFile needs to open the package.
		RMAFile pkgJarFile = new RMAFile(packageJarFileName);

		JarFile pkgJar = null;

		try {

			File jvmFile = pkgJarFile.getJvmFile();

			if (log.isDebugEnabled()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Pkg JVM File: ");
				buf.append(jvmFile);

				log.debug(buf.toString());
			}

			pkgJar = new JarFile(jvmFile);

			// Listing every entry is done only at trace level, since it costs a full scan of the
			// jar.
			if (log.isTraceEnabled()) {

				Enumeration entries = pkgJar.entries();

				ZipEntry entry = null;

				while (entries.hasMoreElements()) {

					entry = (ZipEntry) entries.nextElement();

					StringBuffer buf = new StringBuffer();

					buf.append("Jar file entry: ");
					buf.append(entry.toString());

					log.trace(buf.toString());
				}
			}

			/*
			 * Check the jar file 
			 * -- for a policy.xml file
			 * -- for a deployment properties file
			 */
			ZipEntry policyXML = null;

			// The backslash-prefixed entry name is tried first and the plain name second, so a jar
			// using either form passes.
			policyXML = pkgJar.getEntry("\\policy.xml");

			if (policyXML == null) {
				policyXML = pkgJar.getEntry("policy.xml");

			}

			if (policyXML == null) {

				StringBuffer buf = new StringBuffer();

				buf.append("No policy.xml file in package jar file: ");

				buf.append(packageJarFileName);

				throw new PackageDeploymentException(
					buf.toString(),
					"noPolicyXML");
			}

			ZipEntry depProps = null;

			// The same two-name lookup is used for the deployment properties entry.
			depProps = pkgJar.getEntry("\\deployment.properties");

			if (depProps == null) {
				depProps = pkgJar.getEntry("deployment.properties");
			}

			if (depProps == null) {

				StringBuffer buf = new StringBuffer();

				buf.append("No deployment properties file in package jar file: ");

				buf.append(packageJarFileName);

				throw new PackageDeploymentException(
					buf.toString(),
					"noDeployProps");
			}

		} catch (IOException e) {

			StringBuffer buf = new StringBuffer();

			buf.append("Unable to open package jar file: ");

			buf.append(packageJarFileName);

			buf.append(" msg: ");
			buf.append(e.getMessage());

			if (log.isDebugEnabled()) {
				log.debug(buf.toString());
			}

			throw new PackageDeploymentException(
				buf.toString(),
				"pkgFileReadErr",
				e);
		} finally {
			// Closing in finally releases the jar on success and on every exception path; errors
			// on close are ignored.
			if (null != pkgJar) {
				try {
					pkgJar.close();
				} catch (IOException ioe) {
				}
				pkgJar = null;
			}
		}

		// The only result is true; an invalid jar is signalled by an exception, never by false.
		return true;
	}


	/**
	 * Make the package staging temp directory.
	 * 
	 * @param packageId
	 *            the job id used to create the temp directory name.
	 * 
	 * @return The package temp directory.
	 */
	public RMAFile makePackageTempDirectory(String packageId)
	throws PackageDeploymentException {

		// Each package gets its own staging subdirectory named by packageId, the same path that
		// cleanupPackageStagingDirectory rebuilds from a job id.
		RMAFile tempDir =
			new RMAFile(packageStagingDirectory.getAbsolutePath(), packageId);

		if (log.isDebugEnabled()) {

			StringBuffer buf = new StringBuffer();

			buf.append("Job: ");
			buf.append(packageId);
			buf.append(" Temporary package directory ");
			buf.append(tempDir);

			log.debug(buf.toString());
		}

		if (!tempDir.exists()) {
			if (!tempDir.mkdirs()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Unable to create temporary package directory: ");

				buf.append(tempDir);

				String bufStr = buf.toString();

				if (log.isWarnEnabled()) {
					log.warn(bufStr);
				}

				throw new PackageDeploymentException(bufStr, "pkgDirCreateErr");
			}
		} else {
			tempDir.delete();
		}

		return tempDir;
	}

	/**
	 * Extract package files from the package jar file.
	 *
	 * @param packageJarFile
	 * @param tempPackageDir
	 * @return the list of extracted files
	 * @throws PackageDeploymentException
	 */
	public List extractPackageFiles(
		String packageJarFile,
		RMAFile tempPackageDir)	throws PackageDeploymentException {

		List pkgFileList = new LinkedList();

		// Only a return code of -1 is treated as failure; extractJar fills pkgFileList with the
		// entries it extracted.
		int rc = SWDUtils.extractJar(packageJarFile, tempPackageDir, pkgFileList);

		if (rc == -1) {

			StringBuffer buf = new StringBuffer();

			buf.append("Error extracting package jar file: ");
			buf.append(packageJarFile);
			buf.append(" to directory: ");
			buf.append(tempPackageDir);

			String bufStr = buf.toString();

			if (log.isWarnEnabled()) {
				log.warn(bufStr);
			}

			// Clean up the directory 
			SWDUtils.deleteDirTree(tempPackageDir);

			// The partly filled staging tree has already been removed, so the caller gets the
			// exception with nothing left behind.
			throw new PackageDeploymentException(bufStr, "pkgFileExtractErr");
		}

		return pkgFileList;
	}

	/**
	 * Read the deployment properties.
	 *
	 * @param packageFiles
	 * @return the deployment properties
	 * @throws PackageDeploymentException
	 */
	public Properties readDeploymentProperties(List packageFiles)
		throws PackageDeploymentException {

		// Read the deployment.properties file from the temp dir.
		Properties props = new Properties();

		ExtractedFile extFile = null;

		// The search covers only a top-level deployment.properties, that is, one with no relative
		// directory. Only the first match is used, and the loop breaks after it. If none is found,
		// an empty Properties object is returned.
		for (Iterator iter = packageFiles.iterator(); iter.hasNext();) {

			extFile = (ExtractedFile) iter.next();

			// If this is the deployment.properties file...
			if (extFile.getRelativeDirPath() == null
				&& ("deployment.properties").equals(extFile.getFileName())) {

				// Removing the entry from the caller's list means that a list passed on
				// afterwards, for example to transferPackageFiles, no longer includes the
				// properties file.
				iter.remove();

				// Get the properties
				InputStream fis = null;
				BufferedInputStream bis = null;
				try {
					fis = extFile.getFullLocalPath().createInputStream();
					
					bis = new BufferedInputStream(fis);
					
					props.load(bis);

				} catch (IOException e) {

					StringBuffer buf = new StringBuffer();

					buf.append(
						"Caught IOException reading deployment.properties: ");

					buf.append(e.getMessage());

					String bufStr = buf.toString();

					if (log.isWarnEnabled()) {

						log.warn(bufStr, e);
					}

					throw new PackageDeploymentException(
						bufStr,
						"pkgFileReadErr");

				} finally {
					// Closing the buffered stream also closes the stream it wraps, so fis is
					// closed on its own only when the wrapper was never created.
					if (bis != null) {
						try {
							bis.close();
						} catch (IOException e) {
							//do nothing
						}
					} else if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							//do nothing
						}
					}
				}

				break;
			}
		}

		return props;
	}

	public boolean deleteDirectoryTree(RMAFile dirToDelete) {
		// The result is always true, whatever deleteDirTree achieved.
		SWDUtils.deleteDirTree(dirToDelete);
		return true;
	}

	/**
	 * Clean up the package staging directory.  
	 * 
	 */
	public boolean cleanupPackageStagingDirectory(String jobId) {

		RMAFile tempDir =
			new RMAFile(packageStagingDirectory.getAbsolutePath(), jobId);

		if (log.isDebugEnabled()) {

			StringBuffer buf = new StringBuffer();

			buf.append("Job: ");
			buf.append(jobId);
			buf.append(" Temporary package directory: ");
			buf.append(tempDir);

			log.debug(buf.toString());
		}

		// Clean up the directory
		// -- try up to 3 times to remove the tree, waiting longer each time

		boolean retVal = false;

		// The counter is checked before it is incremented, so the loop makes at most three
		// attempts. After failed attempts it waits 2000*i ms with i already raised, which gives 4
		// s, 6 s and 8 s, including a wait after the third failure. The loop stops as soon as a
		// delete succeeds.
		for (int i = 1; !retVal && i++ <= 3;) {

			retVal = MgmtUtils.deleteDirOrFile(tempDir);

			if (!retVal) {

				try {
					// An interrupt ends the current wait early and is then ignored.
					Thread.sleep(2000 * i);
				} catch (InterruptedException intExcp) {
				}
			}
		}

		if (retVal) {

			if (log.isInfoEnabled()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Job: ");
				buf.append(jobId);

				buf.append("Directory: ");
				buf.append(tempDir);
				buf.append("  cleanup SUCCESS");

				log.info(buf.toString());
			}

		} else {

			// If any varieties of cleanup FAIL...
			if (log.isWarnEnabled()) {

				StringBuffer buf = new StringBuffer();

				buf.append("Job: ");
				buf.append(jobId);

				buf.append("Directory: ");
				buf.append(tempDir);
				buf.append("  cleanup FAILED");

				log.warn(buf.toString());
			}
		}

		return retVal;
	}

	/**
	 * Transfer files for the given job to the FTP server.
	 * 
	 * @param packageName
	 * @param packageFileList
	 * @param ftpRoot
	 * @param connectionProps
	 * @return true when all files were transferred
	 * @throws FileTransferException
	 */
	public boolean transferPackageFiles(
		String packageName,
		List packageFileList,
		String ftpRoot,
		Properties connectionProps) throws FileTransferException {

		FileTransferManager xferMgr = FileTransferManager.instance();

		// -1 means no connection was opened, so the finally block disconnects only a connection
		// that createConnection actually returned.
		long connectionId = -1;

		try {
			connectionId = xferMgr.createConnection(connectionProps);

			FileTransferConnection xferConnection =
				xferMgr.getConnection(connectionId);

			// Always use binary mode to transfer files.
			xferConnection.binary();

			// Files are sent as binary from ftpRoot onward; each file's target directory is built
			// below.
			xferConnection.changeDir(ftpRoot);

			ExtractedFile extFile = null;

			StringBuffer relPath = new StringBuffer();

			for (Iterator iter = packageFileList.iterator();
				iter.hasNext();
				) {

				extFile = (ExtractedFile) iter.next();

				// The buffer is reused and reset for each file. For ftpRoot "/pub", packageName
				// "pkgA" and relative dir "bin" the result is "/pub/pkgA/bin". A file with no
				// relative dir gives "/pub/pkgA", and a slash is added only when ftpRoot lacks
				// one.
				relPath.setLength(0);
				relPath.append(ftpRoot);

				if (!ftpRoot.endsWith("/")) {
					relPath.append('/');
				}

				relPath.append(packageName);

				if (extFile.getRelativeDirPath() != null) {

					relPath.append('/');
					relPath.append(extFile.getRelativeDirPath());
				}

				if (log.isInfoEnabled()) {
					StringBuffer buf = new StringBuffer();
					buf.append("Relative directory path: ");
					buf.append(relPath.toString());
					buf.append(" for file: ");
					buf.append(extFile.getFileName());

					log.info(buf.toString());
				}

				// The full directory path is created before the upload; put sends the local
				// absolute path under the file's bare name.
				xferConnection.mkdirFull(relPath.toString());

				xferConnection.put(
					extFile.getFullLocalPath().getAbsolutePath(),
					extFile.getFileName());
			}

		} catch (RuntimeException re) {

			// Unchecked errors are wrapped so callers see only FileTransferException;
			// FileTransferExceptions thrown by the calls pass through unchanged.
			throw new FileTransferException("RuntimeException transferring files", re);

		} finally {

			// Always disconnect.
			if (connectionId != -1) {
				xferMgr.disconnect(connectionId);
			}
		}

		// The result is true or an exception is thrown, so false is never returned.
		return true;
	}

	/**
	 * Clean up directory from the FTP server.
	 * 
	 * @param packageId the name of the directory to remove
	 * @param ftpRoot the ftp working directory root
	 * @param connectionProps connection parameters for the FTP server
	 * 
	 * @return true if successful
	 */
	public boolean cleanupFTPServer(String packageId, String ftpRoot,
			Properties connectionProps) {

		if (log.isInfoEnabled()) {
			StringBuffer buf = new StringBuffer();
			buf.append("Package: ");
			buf.append(packageId);
			log.info(buf.toString());
		}

		FileTransferManager xferMgr = FileTransferManager.instance();

		long connectionId = -1;

		try {

			connectionId = xferMgr.createConnection(connectionProps);

			FileTransferConnection xferConnection =
				xferMgr.getConnection(connectionId);

			StringBuffer jobPath = new StringBuffer();

			jobPath.setLength(0);
			jobPath.append(ftpRoot);
			// The remote path is ftpRoot, a slash and packageId, for example "/pub" and "pkgA"
			// give "/pub/pkgA". Unlike in transferPackageFiles, no check is made for a trailing
			// slash.
			jobPath.append('/').append(packageId);

			// The remote delete's own result is returned; transfer and runtime errors are logged
			// and turned into false instead of being thrown.
			return xferConnection.rmdirFull(jobPath.toString());

		} catch (FileTransferException fte) {
			if (log.isWarnEnabled()) {
				StringBuffer buf = new StringBuffer();

				buf.append(
						"Caught FileTransferException cleaning up FTP server for job: ")
						.append(packageId);

				log.warn(buf.toString(), fte);
			}

			return false;
		} catch (RuntimeException re) {
			if (log.isWarnEnabled()) {
				StringBuffer buf = new StringBuffer();

				buf.append(
						"Caught RuntimeException cleaning up FTP server for job: ")
						.append(packageId);

				log.warn(buf.toString(), re);
			}

			return false;
		} finally {

			if (connectionId != -1) {
				// Always disconnect.
				xferMgr.disconnect(connectionId);
			}

		}

	}
}
