package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.ActionParameterConstants;
import com.ibm.retail.xml.XmlElement;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Session-specific bean containing the current state of the <code>"FileSystem"</code>
 * item in the XML data model.
 */
public class FileSystemBean implements ActionParameterConstants
{
    private static final Log LOG = LogFactory.getLog(FileSystemBean.class);
    
    /** Session attribute identifier used to store and retrieve the shared <code>FileSystemBean</code> */
    public static final String FILE_SYSTEM_BEAN_KEY = "FileSystemBean";
    
    private XmlElement element;
    
    
    /**
     * Gets or creates the <code>FileSystemBean</code>, as a session-specific attribute of
     * the specified request.
     * @param request  the current request.
     * @return  the relevant <code>FileSystemBean</code>.
     */
    public static FileSystemBean getFileSystemBean(HttpServletRequest request)
    {
        // There is one bean per HTTP session, created the first time it is requested; later calls
        // return the same instance.
        FileSystemBean bean = (FileSystemBean)request.getSession().getAttribute(FILE_SYSTEM_BEAN_KEY);

        if (bean == null)
        {
            bean = new FileSystemBean();
            request.getSession().setAttribute(FILE_SYSTEM_BEAN_KEY, bean);

            if (LOG.isTraceEnabled()) { LOG.trace("Created FileSystemBean for session" + request.getSession().getId()); }
        }

        return bean;
    }

    /**
     * Gets percentage of free disk space of hard drive.
     * Sum of all partitions is the hard drive size.
     * @return hard drive free disk space percentage
     */
    public int getPartitionFreeSpace() {
    	// Partition sizes are treated as percentages of the drive, so free space is 100 minus
    	// their sum. For example, sizes 40 and 35 leave 25; if the sizes add up to more than 100,
    	// the result is negative.
    	int free = 100;

    	// With no element set, this reports 100 percent free; an element with no HardDrive child
    	// reports 0.
    	if (element != null) {
	    	XmlElement hardDrive = element.getChildByTag("HardDrive");
	    	if (hardDrive == null) return 0;
	    	
	    	Iterator partitions = hardDrive.children();
	    	while (partitions.hasNext()) {
	    		XmlElement partition = (XmlElement)partitions.next();
	            String ssize = partition.getValue("size");
	            // An unparsable size is logged and skipped, so it counts as using no space.
	            try {
	            	int size = Integer.parseInt(ssize);
	            	free -= size;
	            } catch (NumberFormatException e) {
	            	if (LOG.isErrorEnabled()) { LOG.error("Incorrect Partition size.", e); }
	            }
	    	}
    	}
    	return free;
    }

    public XmlElement getElement() {
    	return element;
    }

    /**
     * Hard disk is required if there is no RAMDrive.
     * @return true if there is not RAMDrive
     */
    public boolean isHardDriveRequired() {
    	// This requires setElement to have been called first; a null element throws here and in
    	// the two methods below.
    	return element.getChildByTag("RAMDrive") == null;
    }

    /**
     * RAM disk is required if there is no HardDrive.
     * @return true if there is not HardDrive
     */
    public boolean isRAMDriveRequired() {
    	return element.getChildByTag("HardDrive") == null;
    }

    /**
     * Search in HardDrive sub node for unique <code>mountPoint</code>.
     * @param mountPoint mount point to look for
     * @param numberToOmit number of partition to be omitted in check
     * @return first found node having specified <code>mountPoint</code> or null
     */
    public XmlElement findPartition(String mountPoint, String numberToOmit) {
    	// Partitions are searched only among the HardDrive's direct children; the RAM drives are
    	// not checked.
    	XmlElement hardDrive = element.getChildByTag("HardDrive");
    	if (hardDrive == null) return null;

    	Iterator children = hardDrive.children();

        while (children.hasNext())
        {
            XmlElement next = (XmlElement)children.next();
            // The partition being edited is skipped by its number, so its own mount point doesn't
            // count as a duplicate. Passing null skips nothing.
            if ((numberToOmit != null && numberToOmit.equals(next.getValue("number"))))
            {
            	continue;
            }
            // mountPoint must not be null, since equals is called on it.
            if (mountPoint.equals(next.getValue("mountPoint"))) {
            	return next;
            }
        }

    	return null;
    }

    /**
     * Search in whole <code>element</code> node for unique <code>mountPoint</code>.
     * @param mountPoint mount point to look for
     * @param numberToOmit number of RAM drive to be omitted in check
     * @return first found node having specified <code>mountPoint</code> or null
     */
    public XmlElement findRAMDrive(String mountPoint, String numberToOmit) {
    	// RAM drives are top-level children named RAMDrive; all other children are ignored.
    	Iterator children = element.children();
        while (children.hasNext())
        {
            XmlElement next = (XmlElement)children.next();
            if ("RAMDrive".equals(next.getName())
            		&& (numberToOmit == null || !numberToOmit.equals(next.getValue("number"))))
            {
            	if (mountPoint.equals(next.getValue("mountPoint"))) {
                	return next;
            	}
            }
        }
        return null;
    }

    /**
     * @param element new value of property element.
     */
    public void setElement(XmlElement element)
    {
        this.element = element;
    }
}
