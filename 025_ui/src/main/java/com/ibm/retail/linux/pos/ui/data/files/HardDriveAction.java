package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.DataViewAction;
import com.ibm.retail.linux.pos.ui.data.XmlDataForm;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Manage general data from <code>FS</code> section.
 */
public class HardDriveAction
        extends DataViewAction {
    private static final Log LOG = LogFactory.getLog(HardDriveAction.class);

	/**
	 * Separately add HardDrive section in order to generate default partition.
     * @param request the request
     * @param tagName the tag name of the child
     * @param manager the XML data manager
     * @param xmlForm the form
     * @return true if and only if child was created
	 */
	protected boolean createChildFromApply(HttpServletRequest request, String tagName,
			XmlDataManager manager, XmlDataForm xmlForm)
	{
		// The parent creates the child first; the default partition fixup below reads the model
		// that the parent just changed.
		boolean created = super.createChildFromApply(request, tagName, manager, xmlForm);
		if ("HardDrive".equals(tagName)) {
            // This assumes the session bean already holds the top-level element and that the new
            // HardDrive has at least one child partition.
            XmlElement hd = FileSystemBean.getFileSystemBean(request).getElement().getChildByTag("HardDrive");
            int i = 1;
            XmlElement p = hd.getChild(i - 1);
            String mountPoint = p.getValue("mountPoint");
            // If the first partition's mount point collides with a RAM drive, it is renamed to "/"
            // plus the element name and number, for example "/Partition1" for number 1.
            XmlElement match = FileSystemBean.getFileSystemBean(request).findRAMDrive(mountPoint, null);
            if (match != null) {
                p.addAttribute("mountPoint", "/".concat(p.getName()).concat(p.getValue("number")));
            }
		}
		return created;
	}

    /**
	 * Gets HardDrive information. It sets data required for setting attributes of the form.
	 * @param mapping the mapping
	 * @param form the action form
	 * @param request the request
	 * @param response the response
     * @return an action forward
     * @throws Exception thrown by parent class
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    throws Exception
	{
		ActionForward fwd = super.executeAction(mapping, form, request, response);

		XmlDataManager manager = XmlDataManager.getXmlDataManager(request);
        XmlElement topLevel = manager.getToplevelElement();
        // The session bean is pointed at the current model so the later uniqueness and free-space
        // checks read up-to-date data.
        FileSystemBean.getFileSystemBean(request).setElement(topLevel);

        // start enumeration from 1
        request.getSession().setAttribute("indexed.current.name", "HardDrive");
        // New items are numbered starting from 1; the partition and RAM drive actions read this
        // index when creating a new entry.
        String key = "HardDrive".concat(".current.index");
        request.getSession().setAttribute(key, new Integer(1));

        return fwd;
	}

}
