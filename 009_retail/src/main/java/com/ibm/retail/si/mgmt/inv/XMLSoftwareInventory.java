/*
 * Serves the software inventory read from an XML file as a JMX MBean, parsing the file only when
 * it is first needed or has changed. Every attribute getter first calls checkAndUpdateIfModified,
 * which takes one of three paths: a path change (fileNameChanged, raised by setFilePath and so by
 * the constructor) builds a new RMAFile and parses it; a file loaded before is parsed again only
 * when its last-modified time exceeds lastModifiedDate; a file never checked is loaded and its
 * time recorded. A missing file, IOException or SAXException leaves an empty SoftwareInventoryInfo
 * in place, and a missing file raises fileNameChanged again so the next call retries.
 */
package com.ibm.retail.si.mgmt.inv;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.swdist.MgmtSftComponent;

import java.io.IOException;
import java.util.Date;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

public class XMLSoftwareInventory
    implements XMLSoftwareInventoryMBean, MBeanRegistration
{
    public static final String COPYRIGHT =
        Version.IBM_COPYRIGHT_SHORT;
    private static Log log =
    LogFactory.getLog(XMLSoftwareInventory.class);

    /**
     * Cached result of the last parse, or an empty SoftwareInventoryInfo after a missing file or
     * failed parse; null until the first checkAndUpdateIfModified call, which each getter makes
     * before reading it.
     */
    private SoftwareInventoryInfo info;
    /**
     * When true, the next check rebuilds versionXMLFile from filePath and parses; it is raised
     * again whenever the file is found missing, so lookup is retried.
     */
    private boolean fileNameChanged;
    private String filePath;
    /**
     * Handle built by the last check; null means no check has run yet, which selects the last
     * branch of checkAndUpdateIfModified.
     */
    private RMAFile versionXMLFile;
    /**
     * Modified time stored by the timestamp-driven branches; 0 means none, so any existing file
     * with a later time triggers a parse.
     */
    private long lastModifiedDate;

    /**
     * Leaves info null; setFilePath also raises fileNameChanged, so the first check goes through
     * the path-change branch rather than the never-checked one.
     */
    public XMLSoftwareInventory(String filePath)
    {
        info = null;
        versionXMLFile = null;
        fileNameChanged = false;
        // used to determine when the file is modified
        lastModifiedDate = 0;
        setFilePath(filePath);
    }

    /**
     * Returns the supplied name unchanged, so the object is registered under the name the caller
     * chose.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name)
        throws Exception
    {
        if(log.isTraceEnabled())
        {
           log.trace("XMLSoftwareInventory.preRegister() called on XMLSoftwareInventory");
        }
        return name;
    }

    /**
     * Loads the inventory right after registration, whatever registrationDone reports, so the
     * first attribute read finds it cached.
     */
    public void postRegister(Boolean registrationDone)
    {
        if(log.isDebugEnabled())
        {
            log.debug("XMLSoftwareInventory.postRegister() started");
        }
        checkAndUpdateIfModified();
        if(log.isDebugEnabled())
        {
            log.debug("XMLSoftwareInventory.postRegister() ended");
        }
    }

    public void preDeregister()
        throws Exception
    {
    }

    public void postDeregister()
    {
    }

    public boolean isFileNameChanged()
    {
        return fileNameChanged;
    }

    public void setFileNameChanged(boolean fileNameChanged)
    {
        this.fileNameChanged = fileNameChanged;
    }

    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Setting any path, even the current one, makes the next check rebuild the file handle and
     * parse again.
     */
    public void setFilePath(String filePath)
    {
        fileNameChanged = true;
        this.filePath = filePath;
    }

    public String getInstalledPath()
    {
       checkAndUpdateIfModified();
       return info.getInstalledPath();
    }

    public long getPackageSize()
    {
       checkAndUpdateIfModified();
       return info.getPackageSize();
    }

    /**
     * SoftwareInventoryInfo.getComponents returns null only when components were never set
     * (setComponents turns null into an empty array), reported here as 0; each call copies the
     * array, so this copies it twice.
     */
    public int getComponentCount()
    {
       checkAndUpdateIfModified();
       if (info.getComponents() == null)
       {
           return 0;
       }
       else
       {
           return info.getComponents().length;
       }
    }

    /**
     * Returns a new array from SoftwareInventoryInfo, so reordering it leaves the cache alone; the
     * component objects in it are the same ones.
     */
    public MgmtSftComponent[] getComponents()
    {
       checkAndUpdateIfModified();
       return info.getComponents();
    }

    public String getManufacturer()
    {
       checkAndUpdateIfModified();
       return info.getManufacturer();
    }

    public String getProductName()
    {
       checkAndUpdateIfModified();
       return info.getProductName();
    }

    public String getDescription()
    {
       checkAndUpdateIfModified();
       return info.getDescription();
    }

    public String getVersion()
    {
       checkAndUpdateIfModified();
       return info.getVersion();
    }

    public int getMajorVersion()
    {
       checkAndUpdateIfModified();
       return info.getMajorVersion();
    }

    public int getMinorVersion()
    {
       checkAndUpdateIfModified();
       return info.getMinorVersion();
    }

    public String getFixLevel()
    {
       checkAndUpdateIfModified();
       return info.getFixLevel();
    }

    public String getBuildNumber()
    {
       checkAndUpdateIfModified();
       return info.getBuildNumber();
    }

    public String getSerialNumber()
    {
       checkAndUpdateIfModified();
       return info.getSerialNumber();
    }

    /**
     * The Date is a copy, so changing it does not alter the cached inventory.
     */
    public Date getInstallationDate()
    {
       checkAndUpdateIfModified();
       return info.getInstallationDate();
    }

    public int getCurrentState()
    {
       checkAndUpdateIfModified();
       return info.getCurrentState();
    }

     /**
      * Package-private and not synchronized; exactly one branch runs per call, tested in order:
      * path changed, file handled before, first look.
      */
     void checkAndUpdateIfModified()
    {
        StringBuffer msgBuf;

        if(log.isTraceEnabled())
        {
            log.trace("checkAndUpdateIfModified called");
        }

        if(fileNameChanged)
        {
            if(log.isDebugEnabled()) {
                log.debug("RMAFile information changed (name or path), reloading version xml file");
            }

            // Cleared before the existence test so a load ends path-change handling; the
            // missing-file branch raises it again.
            fileNameChanged = false;
            versionXMLFile = new RMAFile(getFilePath());
            if(versionXMLFile.exists())
            {
               XMLSoftwareInventoryProtocolReader reader = new XMLSoftwareInventoryProtocolReader();
               XMLSoftwareInventoryProtocol message = null;
               try
               {
                   message = (XMLSoftwareInventoryProtocol)reader.parseFromXMLSrc(versionXMLFile.createInputStream());
                   // This branch leaves lastModifiedDate as it was, so the next call's timestamp
                   // branch parses again if the file time is later, e.g. always after
                   // construction, while the stored value is still 0.
                   info = message.getInfo();

                   if(log.isDebugEnabled()) {
                       log.debug("Parsed Software Inventory XML:\n"
                                   + message.toXML(0,null));
                   }
               }
               catch(IOException ioe)
               {
                   if(log.isWarnEnabled()) {
                       msgBuf = new StringBuffer();
                       msgBuf.append("IO Exception parsing version XML file:\n")
                       .append(versionXMLFile.getName()).append('\n');
                       log.warn(msgBuf.toString(),ioe);
                   }
                   // A failed parse replaces, not keeps, the previous inventory, so getters then
                   // return nulls and zeros.
                   info = new SoftwareInventoryInfo();
               }
               catch(SAXException se)
               {
                   if(log.isWarnEnabled()) {
                       msgBuf = new StringBuffer();
                       msgBuf.append("SAX Parse Exception parsing version XML file:\n")
                       .append(versionXMLFile.getName()).append('\n');
                       log.warn(msgBuf.toString(),se);
                   }
                   info = new SoftwareInventoryInfo();
               }
            }
            else
            {
                if(log.isDebugEnabled()) {
                    log.debug("Version file changed to " + getFilePath() + " but file was not found.");
                }
                // Keeps the path-change branch active, so each later call looks for the file at
                // the same path again.
                fileNameChanged = true;
            info = new SoftwareInventoryInfo();
            }
        }
        else if (versionXMLFile != null)
        {

            // files have been loaded, check last modified date or file removed
            if (versionXMLFile.exists())
            {
                    // file was modified or date set out of sync
                if(versionXMLFile.lastModified() > lastModifiedDate)
                {
                        // Stored before parsing, so a failed parse is not retried until the file
                        // is modified again.
                        lastModifiedDate = versionXMLFile.lastModified();
                        if(log.isDebugEnabled()) {
                            log.debug("Version file was modified, parsing file.");
                        }
                        XMLSoftwareInventoryProtocolReader reader = new XMLSoftwareInventoryProtocolReader();
                        XMLSoftwareInventoryProtocol message = null;
                        try
                        {
                            message = (XMLSoftwareInventoryProtocol)reader.parseFromXMLSrc(versionXMLFile.createInputStream());
                            info = message.getInfo();

                            if(log.isDebugEnabled()) {
                                log.debug("Parsed Software Inventory XML:\n"
                                        + message.toXML(0,null));
                            }
                        }
                        catch(IOException ioe)
                        {
                            if(log.isWarnEnabled()) {
                                msgBuf = new StringBuffer();
                                msgBuf.append("IO Exception parsing version XML file:\n")
                                .append(versionXMLFile.getName()).append('\n');
                                log.warn(msgBuf.toString(),ioe);
                            }
                            info = new SoftwareInventoryInfo();
                        }
                        catch(SAXException se)
                        {
                            if(log.isWarnEnabled()) {
                                msgBuf = new StringBuffer();
                                msgBuf.append("SAX Parse Exception parsing version XML file:\n")
                                .append(versionXMLFile.getName()).append('\n');
                                log.warn(msgBuf.toString(),se);
                            }
                            info = new SoftwareInventoryInfo();
                        }
                    }
            }
            else
            {
                    if(log.isDebugEnabled()) {
                        log.debug("Version file " + getFilePath() + " was previously loaded, but cannot be found at this time.");
                    }
                // The file vanished after a load; the next call rebuilds the handle through the
                // path-change branch and reloads if the file is back.
                fileNameChanged = true;
                    info = new SoftwareInventoryInfo();
            }
        }
        else // file has not been checked yet
        {
            // Reached only when setFileNameChanged(false) cleared the flag before any check, since
            // the constructor raises it.
            versionXMLFile = new RMAFile(getFilePath());
            if(versionXMLFile.exists())
            {
                    // Unlike the path-change branch, this records the time, so the next call
                    // parses only after a later modification.
                    lastModifiedDate = versionXMLFile.lastModified();
                    if(log.isDebugEnabled()) {
                        log.debug("Version file being loded for the first time, parsing file.");
                    }

                    XMLSoftwareInventoryProtocolReader reader = new XMLSoftwareInventoryProtocolReader();
                    XMLSoftwareInventoryProtocol message = null;
                    try
                    {
                        message = (XMLSoftwareInventoryProtocol)reader.parseFromXMLSrc(versionXMLFile.createInputStream());
                        info = message.getInfo();

                        if(log.isDebugEnabled()) {
                            log.debug("Parsed Software Inventory XML:\n"
                                        + message.toXML(0,null));
                        }
                    }
                    catch(IOException ioe)
                    {
                        if(log.isWarnEnabled()) {
                            msgBuf = new StringBuffer();
                            msgBuf.append("IO Exception parsing version XML file:\n")
                            .append(versionXMLFile.getName()).append('\n');
                            log.warn(msgBuf.toString(),ioe);
                        }
                        info = new SoftwareInventoryInfo();
                    }
                    catch(SAXException se)
                    {
                        if(log.isWarnEnabled()) {
                            msgBuf = new StringBuffer();
                            msgBuf.append("SAX Parse Exception parsing version XML file:\n")
                            .append(versionXMLFile.getName()).append('\n');
                            log.warn(msgBuf.toString(),se);
                        }
                        info = new SoftwareInventoryInfo();
                    }

            }
            else
            {
                    if(log.isDebugEnabled()) {
                        log.debug("Version file " + getFilePath() + " was not found.");
                    }
                // As in the other missing-file cases, retry is forced and getters see an empty
                // inventory meanwhile.
                fileNameChanged = true;
                    info = new SoftwareInventoryInfo();
            }
        }
    }
}
