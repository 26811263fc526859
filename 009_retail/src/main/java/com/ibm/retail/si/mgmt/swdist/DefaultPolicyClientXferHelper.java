package com.ibm.retail.si.mgmt.swdist;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.FileTransferConnection;
import com.ibm.retail.si.mgmt.xfer.FileTransferException;
import com.ibm.retail.si.mgmt.xfer.FileTransferManager;

import java.io.File;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements the data transfer operations between server and client machine.
 */
public class DefaultPolicyClientXferHelper implements PolicyClientXferHelper {

    /** Copyright notice for the class */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT; 
    
    //For PSA, resource files are put under the /tmp/sysmgmt/ directory
    private static final String PSA_RES_FILE_DIR = "/tmp/sysmgmt/";
        
    /** Logger for debug/error tracing */
    private static Log log = LogFactory.getLog(DefaultPolicyClientXferHelper.class);
    
    //Device OS
    private String deviceOS = null;
    
    //FileTransferManager Connection ID
    private long connectionId = 0;
    
    /**
     * Constructor
     * @param deviceOS The device's Operating Environment
     */
    public DefaultPolicyClientXferHelper(String deviceOS) {
        this.deviceOS = deviceOS;
    }
    
    /**
     * Transfers the Software policy definition (XML) from the PDM server to 
     * the local client machine
     * @param progMark ProgressMark, must include local path for SW Policy File
     * @return 'true' if successful, 'false' if an error occurs.  Note that this 
     *         method may also "throw" an uncaught exception in some cases (i.e.
     *         an unexpected error condition occurs).  
     * @see FileTransferConnection
     */
    public boolean ftpSWPolicyXMLFileToClient(ProgressMark progMark) {
        FileTransferConnection xferSession = null;
        FileTransferManager xferMgr = FileTransferManager.instance();
        if (log.isDebugEnabled()) {
            log.debug("Got FileTransferManager");
        }
        
        // No connection has been made yet, so there is nothing to disconnect and the error code is
        // left unchanged.
        if (xferMgr == null) {
            if (log.isErrorEnabled()) {
                log.error("No FileTransferManager instance");
            }
            return false;
        }
        
        FTPAccessInfo ftpInfo = progMark.getFileTransferInfo();
        Properties xferProps = ftpInfo.getXferProperties();
        try {            
            // connectionId is stored in the field, not a local, so cancelCurrentTransfer on
            // another thread can disconnect this session while the transfer runs.
            connectionId = xferMgr.createConnection(xferProps);
            xferSession = xferMgr.getConnection(connectionId);
            if (log.isInfoEnabled()) {
                log.info("Established FTP server connection to host: " +
                          progMark.getFileTransferInfo().getFtpHostname() +
                          " for SW Policy XML File, SWPolicyID: " +
                          progMark.getSwPolicyID());
            }
            progMark.addClientExecMessage("client.policy.xml.xfer.connection.established", 
                                           new String[] {progMark.getFileTransferInfo().getFtpHostname()} );
            
            //Get the policy XML file!
            StringBuffer remoteFile = new StringBuffer(ftpInfo.getFtpDirectoryPath());
            remoteFile.append(progMark.getPolicyXMLFileName());
            if (log.isInfoEnabled()) {
                log.info("Getting remote policy XML File: " + remoteFile.toString());
            }
            // A false return from get is turned into a FileTransferException, so a plain failure
            // takes the same error mapping and messages as a thrown one.
            if (!xferSession.get(progMark.getSwpLocalXMLFilename(), remoteFile.toString())) {
                throw new FileTransferException("Unable to perform file transfer " +
                        "retrieval for policy XML file: " + progMark.getPolicyXMLFileName());
            }
            
            if (log.isInfoEnabled()) {
                log.info("Transferred software policy XML file: " + progMark.getSwpLocalXMLFilename() + 
                        " SWPolicyID: " + progMark.getSwPolicyID());
            }
            
        } catch (FileTransferException ftpe) {
            //Need to interpret the FTP Return codes, and change mark accordingly
            progMark.setErrorCode(mapFileTransferErrorCode(ftpe.getErrorCode()));
            // The message from the underlying cause is preferred for the user-facing text, while
            // the log keeps the wrapper's own message.
            String errMsg = (ftpe.getCause() == null) ? ftpe.getMessage() : ftpe.getCause().getMessage();
            
            StringBuffer msg = new StringBuffer();
            // These values come from mapFileTransferErrorCode: 2 is a login failure, 1 a
            // connection failure, and anything else falls into the generic client error 3.
            if (progMark.getErrorCode() == SWDClientConst.ERROR_CODE_FILE_XFER_LOGIN) {
                msg.append("File Transfer Login Failure retrieving SW Policy XML file from host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.xml.xfer.error.login", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            } else if (progMark.getErrorCode() == SWDClientConst.ERROR_CODE_FILE_XFER_CONNECT) {
                msg.append("File Transfer Connection failure retrieving SW Policy XML file from host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.xml.xfer.error.connect", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            } else { //Client error code will be used... 
                msg.append("Error retrieving SW Policy XML file from host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.xml.xfer.error", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            }
            msg.append(" SWPolicyID: ").append(progMark.getSwPolicyID());
            if (log.isWarnEnabled()) { 
                log.warn(msg.toString(), ftpe);
            }
            return false;
            
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Uncaught Exception transferring SW Policy XML file " +
                        "from host: " + progMark.getFileTransferInfo().getFtpHostname() +
                        " SWPolicyID: " + progMark.getSwPolicyID(), e);
            }
            progMark.setErrorCode(SWDClientConst.ERROR_CODE_FILE_XFER_ERROR); //client error
            progMark.addClientExecMessage("client.policy.xml.xfer.error", 
                                           new String[] { progMark.getFileTransferInfo().getFtpHostname(), e.getMessage() } );
            return false;
            
        } finally {
            // The disconnect runs on every exit path, including the early returns in the catch
            // blocks, so a failed transfer never leaves the connection open; resetting to 0 keeps
            // a later cancelCurrentTransfer from hitting a closed id.
            xferMgr.disconnect(connectionId);
            connectionId = 0;
        }

        return true;
    }
    
    /**
     * Transfers the resource files for a particular policy definition (XML) from 
     * the PDM server to the local client machine
     * 
     * @param progMark ProgressMark, must include local path for SW Policy File
     * @return 'true' if successful, 'false' if an error occurs.  Note that this 
     *         method may also "throw" an uncaught exception in some cases (i.e.
     *         an unexpected error condition occurs).  
     */
    public boolean ftpResourceFilesToClient(ProgressMark progMark, FileDesc[] resFiles, 
                                            SWPolicyNotificationEmitter notEmitter) {
        // Null and empty arrays count as success, and in that case no connection is ever opened.
        if (resFiles == null || resFiles.length == 0) {
            if (log.isDebugEnabled()) {
                log.debug("Null or empty array of resource files");
            }
            return true; //Consider this a success since there's nothing to transfer!
        }
        
        //Establish FTP Connection
        FileTransferManager xferMgr = FileTransferManager.instance();        
        if (xferMgr == null) {
            if (log.isErrorEnabled()) {
                log.error("No FileTransferManager instance");
            }
            return false;
        }
        
        Properties xferProps = progMark.getFileTransferInfo().getXferProperties();
        FileTransferConnection xferSession = null;
        try {            
            connectionId = xferMgr.createConnection(xferProps);
            xferSession = xferMgr.getConnection(connectionId);
            if (log.isInfoEnabled()) {
                log.info("Established file transfer connection to host: " +
                          progMark.getFileTransferInfo().getFtpHostname() +
                          " for policy resource files, SWPolicyID: " +
                          progMark.getSwPolicyID());
            }
            progMark.addClientExecMessage("client.policy.resfiles.xfer.connection.established", 
                                           new String[] { progMark.getFileTransferInfo().getFtpHostname() } );
            
        } catch (FileTransferException ftpe) {
            //Need to interpret the FTP Return codes, and change mark accordingly
            progMark.setErrorCode(mapFileTransferErrorCode(ftpe.getErrorCode()));
            String errMsg = (ftpe.getCause() == null) ? ftpe.getMessage() : ftpe.getCause().getMessage();
            
            StringBuffer msg = new StringBuffer();
            if (progMark.getErrorCode() == SWDClientConst.ERROR_CODE_FILE_XFER_LOGIN) {
                msg.append("Login Failure making file transfer connection to host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.resfiles.xfer.error.login", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            } else if (progMark.getErrorCode() == SWDClientConst.ERROR_CODE_FILE_XFER_CONNECT) {
                msg.append("Connection failure making file transfer connection to host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.resfiles.xfer.error.connect", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            } else { //Client error code will be used... 
                msg.append("Error making file transfer connection to host: ");
                msg.append(progMark.getFileTransferInfo().getFtpHostname());
                msg.append(", message: ").append(ftpe.getMessage());
                progMark.addClientExecMessage("client.policy.resfiles.xfer.error", 
                                               new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            }
            msg.append(" SWPolicyID: ").append(progMark.getSwPolicyID());
            if (log.isWarnEnabled()) { 
                log.warn(msg.toString(), ftpe);
            }
            // Disconnect is done by hand in each catch here because this try covers only the
            // connect step, and the transfer loop below reuses the connection after it.
            xferMgr.disconnect(connectionId);
            connectionId = 0;
            return false;
            
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Uncaught Exception transferring policy resource files " +
                        "file from host: " + progMark.getFileTransferInfo().getFtpHostname() +
                        " SWPolicyID: " + progMark.getSwPolicyID(), e);
            }
            xferMgr.disconnect(connectionId);
            connectionId = 0;
            progMark.setErrorCode(SWDClientConst.ERROR_CODE_FILE_XFER_ERROR); //client error
            // Here the cause's message is used when one exists, matching the FileTransferException
            // branch.
            String errMsg = (e.getCause() == null) ? e.getMessage() : e.getCause().getMessage();
            progMark.addClientExecMessage("client.policy.resfiles.xfer.error", 
                                           new String[] { progMark.getFileTransferInfo().getFtpHostname(), errMsg } );
            return false;
        }
        
        //Now we can do the transfer of resource files
        boolean failure = false; //any failures at all?
        String resFileRoot = progMark.getTargetPath();
        // On PSA devices the target path from the progress mark is ignored, and resource files
        // always go under the fixed temp directory.
        if ("PSA".equals(deviceOS)) {
            resFileRoot = PSA_RES_FILE_DIR;
        }
        StringBuffer remoteFile = new StringBuffer();
        FileDesc resourceFileDesc = null;
        for (int i = 0; i < resFiles.length; i++) {
            //Check for cancellation
            if (progMark.isCancelled()) {
                if (log.isInfoEnabled()) {
                    log.info("Policy cancelled, aborting the transfer of resource files");
                }
                // A cancelled policy returns before the disconnect below, so the connection is
                // left to cancelCurrentTransfer; the error code is not set, even when earlier
                // files failed.
                return true; //Consider this a "success" from SWD perspective. 
            }
            resourceFileDesc = resFiles[i];
            // The buffer is reused across iterations, so it must be cleared before each name is
            // appended.
            remoteFile.setLength(0);
            
            // Names with a '..' segment are skipped on non-PSA devices so that they cannot write
            // outside the target root. On PSA, getLocalFilePath rewrites the '..' into separators
            // instead.
            if (!"PSA".equals(deviceOS) && hasParentDirReference(resourceFileDesc.getResFilename())) {
                if (log.isWarnEnabled()) {
                    log.warn("Resource file name leads outside of target directory: " + 
                             resourceFileDesc.getResFilename() + " SWPolicyID: " + progMark.getSwPolicyID());
                }
                failure = true;
                continue;
            }
            
            RMAFile fileLocalPath = new RMAFile(getLocalFilePath(resFileRoot, 
                                         resourceFileDesc.getResFilename()));
            if (log.isDebugEnabled()) {
                log.debug("Local resource file path: " + fileLocalPath);
            }
            remoteFile.append(progMark.getFileTransferInfo().getResourceFileFTPPath());
            remoteFile.append(resourceFileDesc.getResFilename());
            if (log.isInfoEnabled()) {
                log.info("Downloading Resource File, remote path: " + remoteFile.toString() + 
                         " local path: " + fileLocalPath);
            }
            
            try {
                //See if we ensure parent directory exists in local filesystem
                RMAFile parent = fileLocalPath.getParentFile();
                if (log.isDebugEnabled()) {
                    log.debug("Resource file parent directory: " + parent);
                }
                // A missing parent is created on demand. If that fails only this file is marked
                // failed, and the loop goes on to the next one.
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    //This is bad, and prob not recoverable with the local file system!
                    progMark.addClientExecMessage("client.policy.resfile.localdir.create.error", 
                                       new String[] { fileLocalPath.toString(), resourceFileDesc.getResFilename() } );
                    if (log.isWarnEnabled()) {
                        log.warn("Unable to create local subdirectory: " + fileLocalPath + 
                                 " for resource file: " + resourceFileDesc.getResFilename());
                    }
                    failure = true;
                    continue; //can't xfer if we don't have a directory to write to
                }
                long fileSize = resourceFileDesc.getResFileSize();
               //special condition for directories, size set to negative for those
                if (fileSize < 0) {
                    boolean passed = true;
                    //This is a subdirectory, need to ensure it's created/exists!
                    if (fileLocalPath.exists()) {
                        // If a plain file already sits at the directory's path, that counts as a
                        // failure and the file is not removed.
                        if (!fileLocalPath.isDirectory()) {
                            passed = false;
                        } //else - it's already there, all set
                      
                    //not there, create it
                    } else if (!fileLocalPath.mkdirs()) {
                        passed = false;
                    }

                    if (!passed) {
                        //Hmm, means the filesystem is not working!?  
                        if (log.isWarnEnabled()) {
                            log.warn("Unable to create local subdirectory: " + fileLocalPath);
                        }
                        failure = true;
                    }
                    
                    //Now we are done with this resource file, it's a directory
                    continue;
                }
            
                //At this point, we are reasonably sure we can write to directory
                if (xferSession.get(fileLocalPath.getAbsolutePath(), remoteFile.toString())) {
                    resourceFileDesc.setTransferred();
                    progMark.addClientExecMessage("client.policy.resfile.xferred", 
                               new String[] { resourceFileDesc.getResFilename() } );
                    progMark.setNumTransferredResFiles(progMark.getNumTransferredResFiles()+1);
                    progMark.setTransferredResFileBytes(progMark.getTransferredResFileBytes() +
                                              (fileSize >= 0 ? fileSize : 0)); //belt/suspenders
                    if (log.isInfoEnabled()) {
                        log.info("Transferred resource file from server: " + fileLocalPath.getName() + 
                                 " SWPolicyID: " +  progMark.getSwPolicyID());
                    }
                    // A state notification goes out after each successful file, so the server sees
                    // progress on every file.
                    notEmitter.sendDeviceStateNotification(progMark, true); //show progress to server
                } else {
                    progMark.addClientExecMessage("client.policy.resfile.xfer.fail", 
                                       new String[] { remoteFile.toString(), 
                                       fileLocalPath.toString(), 
                                       Integer.toString(xferSession.getLastCmdReplyCode()) });
                    if (log.isWarnEnabled()) {
                        log.warn("Resource file transfer from server failed for file: " + remoteFile.toString() +
                                 " local path: " + fileLocalPath + " SWPolicyID: " + progMark.getSwPolicyID() +
                                 " error code: " + xferSession.getLastCmdReplyCode());
                    }
                    failure = true;
                }
            
            } catch (FileTransferException ftpe) {
                progMark.addClientExecMessage("client.policy.resfile.xfer.fail", 
                                               new String[] { remoteFile.toString(), 
                                               fileLocalPath.toString(),
                                               Integer.toString(xferSession.getLastCmdReplyCode()) });
                StringBuffer msg = new StringBuffer();
                msg.append("Resource file transfer from server failed for file: ").append(remoteFile.toString());
                msg.append(" local path: ").append(fileLocalPath);
                msg.append(" SWPolicyID: ").append(progMark.getSwPolicyID());
                if (log.isWarnEnabled()) { 
                    log.warn(msg.toString(), ftpe);
                }
                failure = true;
                // A thrown transfer exception ends the whole batch, while a false return from get
                // fails only the current file and the loop goes on.
                break;  //Leave the loop entirely
            }
        }
        
        // This is reached after the loop finishes or after the break; the cancel return above
        // skips it.
        xferMgr.disconnect(connectionId);
        connectionId = 0;
        if (log.isDebugEnabled()) {
            log.debug("Logged out of SW Policy resource file FTP session, SWPolicyID: " + progMark.getSwPolicyID());
        }
        
        // Any single failure turns the whole batch into client error 3, even when the other files
        // arrived.
        if (failure) {
            progMark.setErrorCode(SWDClientConst.ERROR_CODE_FILE_XFER_ERROR);
            return false;
        }
        
        return true;
    }
    
    /**
     * Cancels the current transfer operation
     */
    public void cancelCurrentTransfer() {
        if (log.isInfoEnabled()) {
            log.info("Cancelling current transfer, Id: " + connectionId);
        }
        FileTransferManager xferMgr = FileTransferManager.instance();
        if (xferMgr == null) {
            if (log.isErrorEnabled()) {
                log.error("No FileTransferManager instance");
            }
            return;
        }
        // The connection is not reset to 0 here. The transfer method that owns it resets it in its
        // own cleanup.
        xferMgr.disconnect(connectionId);
    }
   
    /** 
     * Converts a relative file path as found in a resource file description to 
     * a full path on the local file system
     * @param localRoot The "root" path of the target machine (e.g. target directory)
     * @param remoteFileName The remote file name - relative path to file for target
     * @return String representing path to use for putting the file onto the local system.
     */
    private String getLocalFilePath(String localRoot, String remoteFileName) {
        StringBuffer name = new StringBuffer(adjustDevDirForMissingSlash(localRoot));
        String localName = remoteFileName;
        
        //flip separators, linux vs Windows
        if (localName.indexOf('\\') != -1) {
            // Both separator styles are turned into the native one, so names from either platform
            // resolve. For example, "a\b/c" becomes "a/b/c" on Linux.
            localName = localName.replace('\\', RMAFile.getSeparatorChar());
        }
        
        if (localName.indexOf('/') != -1) {
            localName = localName.replace('/', RMAFile.getSeparatorChar());
        }
             
        //If separator at the beginning, remove it so it can be appended to root
        if (localName.charAt(0) == RMAFile.getSeparatorChar()) {
            localName = localName.substring(1);
        }
        
        //PSA resource file paths may contain explicit ..'s, which are not
        //  interpreted here.  Filter & replace w/ native path separators.
        if ("PSA".equals(deviceOS) && localName.indexOf("..") != -1) {
            if (log.isDebugEnabled()) {
                log.debug("PSA Resource file with ..'s : " + localName);
            }
            int pos = 0;
            StringBuffer newLocalName = new StringBuffer(localName);
            while ((pos = newLocalName.indexOf("..")) != -1) {
                newLocalName.replace(pos, pos+2, File.separator);
            }
            //reset to new value
            localName = newLocalName.toString();
            if (log.isDebugEnabled()) {
                log.debug("New resource file name: " + localName);
            }
        }
        name.append(localName);
        return name.toString();        
    }
    
    /**
     * Determines whether a relative resource file path contains a '..' segment
     * @param fileName The relative resource file path
     * @return 'true' if any path segment refers to a parent directory
     */
    private boolean hasParentDirReference(String fileName) {
        // Segments are trimmed, so " .. " also counts as a parent reference, while a name such as
        // "a..b" does not.
        String[] segments = fileName.replace('\\', '/').split("/");
        for (int i = 0; i < segments.length; i++) {
            if ("..".equals(segments[i].trim())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 'Fixes' a directory path for missing final slash
     * @param path The string to "fix"
     * @return 'path' with final slash appended if necessary
     */
    private String adjustDevDirForMissingSlash(String path) {
        // The root always ends with one separator, so the relative name, with its leading
        // separator removed, can be appended directly.
        if (path.endsWith(RMAFile.getSeparator())) {
            return path;
        } 
        StringBuffer newDevDir = new StringBuffer(path);
        newDevDir.append(RMAFile.getSeparator());
        return newDevDir.toString();
    }
    
    /**
     * Maps the FileTransferError code to one of those used in the ProgressMark
     * @param xferErrorCode Error code from FileTransferException
     * @return one of the error codes used in ProgressMark
     */
    private int mapFileTransferErrorCode(int xferErrorCode) {
        // The numbering is swapped: transfer code 1 maps to 2, which callers treat as a login
        // failure, and transfer code 2 maps to 1, a connection failure. Every other code becomes
        // 3, a client error.
        switch (xferErrorCode) {
            case FileTransferException.ERROR_AUTH:
                return SWDClientConst.ERROR_CODE_FILE_XFER_LOGIN;
            case FileTransferException.ERROR_CONNECT:
                return SWDClientConst.ERROR_CODE_FILE_XFER_CONNECT;
            default:
                return SWDClientConst.ERROR_CODE_FILE_XFER_ERROR;
        }
    }


    
}
