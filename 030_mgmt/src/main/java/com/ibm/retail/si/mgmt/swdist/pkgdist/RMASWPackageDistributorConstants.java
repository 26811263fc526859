/*
 * Collects the string constants of the package distributor: a relative configuration directory
 * plus error and progress message keys. The class comment calls these keys in the resource
 * properties, so each value must match an entry there. Changing a value without changing that
 * entry loses the message. The ERR_MSG values suit the errMsgKey carried by
 * PackageDeploymentException and set through PackageStatusXML.setErrMsgForAll. The PROG_MSG values
 * name the stages of unpacking and staging a package.
 */
package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Defines constants used by RMASWPackageDistributor.
 * Constants are Strings (keys in the resource properties, etc.) or
 * directories
 *
 */
public final class RMASWPackageDistributorConstants
{
    /** Copyright string */
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    /** relative configuration directory of the package distributor */
    public static final String REL_CONFIG_DIR =
        "config/swd/pkgdist";
    
    /**** ERROR MESSAGE KEYS ****/
    public static final String ERR_MSG_PKG_DEPLOY_CANCEL =
        "pkgDeploymentCancelled";
    /**
     * The value differs from the constant's name, so look up messages by the string value and not
     * by the name.
     */
    public static final String ERR_MSG_NO_DEVICES = "noTargetDevices";
    public static final String ERR_MSG_NO_DTYPE_INFO = "noTargetDevTypeInfo";
    public static final String ERR_MSG_NO_MATCH_DEV_DEV_TYPES =
        "noMatchDevsDevTypes";
    /**
     * The three FTP keys cover a missing user name, password and host name, one key for each
     * setting.
     */
    public static final String ERR_MSG_NO_FTP_USER = "noFTPUserName";
    public static final String ERR_MSG_NO_FTP_PW = "noFTPPassword";
    public static final String ERR_MSG_NO_FTP_HOST = "noFTPHostName";
    public static final String ERR_MSG_NO_POLICY_XML = "noPolicyXML";
    public static final String ERR_MSG_NO_DEPLOY_PROPS = "noDeployProps";
    /**
     * Used for read failures of the package file, which is separate from the extraction failure
     * key below.
     */
    public static final String ERR_MSG_PKG_FILE_READ = "pkgFileReadErr";
    public static final String ERR_MSG_PKG_DIR_CREATE_ERR =
        "pkgDirCreateErr";
    public static final String ERR_MSG_PKG_FILE_EXTRACT_ERR =
        "pkgFileExtractErr";
    public static final String ERR_MSG_POL_REG_ERROR =
        "devPolicyRegErr";
    /**
     * Connection, logon and transfer failures each have their own key, so the message shows which
     * FTP step failed.
     */
    public static final String ERR_MSG_FTP_CON_ERR =
        "ftpConnectionError";
    public static final String ERR_MSG_FTP_LOGON = "ftpLogonFailure";
    public static final String ERR_MSG_FTP_ERR = "ftpTransferError";
    public static final String ERR_MSG_POL_ACTIVATE_ERROR =
        "devPolActivateErr";
    
    /**** PROGRESS MESSAGE KEYS ****/
    public static final String PROG_MSG_PKG_FILE_EXTRACTED =
        "progPkgFileExtracted";
    /**
     * The progress keys follow the staging stages in order: extraction, reading deployment info,
     * creating policies, transfer, then deleting the staging directory.
     */
    public static final String PROG_MSG_DEP_INFO_READ =
        "progDeploymentInfoRead";
    public static final String PROG_MSG_CREATING_DEV_POLICIES =
        "progDevPolCreate";
    public static final String PROG_MSG_XFER_PKG_FILES =
        "progPkgFileXfer";
    public static final String PROG_MSG_DELETING_STAGING_DIR =
        "progDelStagingDir";
}
