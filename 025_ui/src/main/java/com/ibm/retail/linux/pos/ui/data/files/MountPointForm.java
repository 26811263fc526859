package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.XmlDataForm;
import com.ibm.retail.xml.XmlElement;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form of a data item in an XML-based configuration data model
 */
public class MountPointForm extends XmlDataForm
{
	
	/**
	 * Reset bean properties to their default state. Remove <code>number</code> attribute.
     * 
     * @param mapping  the mapping used to select this instance.
     * @param request  the servlet request we are processing
	 */
    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {
    	super.reset(mapping, request);
    	// Clearing number on each reset lets validate tell a fresh form, which is skipped, from
    	// one being edited.
    	this.removeAttribute("number");
    }
    
	/**
	 * Check that <code>mountPoint</code> is unique among the partitions
	 * and RAM drives, omitting the node being edited.
	 * @param errs error list
	 * @param tagName path of the node being edited
	 * @param request http request
	 */
	public void validateMountPoint(ActionErrors errs, String tagName, HttpServletRequest request) {
        String number = (String)this.getAttribute("number");
        XmlElement match = null;
        String mountPoint = (String)this.getAttribute("mountPoint");

        // A RAM drive omits only itself from the RAM drive search, and a partition omits only
        // itself from the partition search; the other kind is searched in full.
        if ("RAMDrive".equals(tagName.substring(tagName.lastIndexOf('.') + 1))) {
            match = FileSystemBean.getFileSystemBean(request).findPartition(mountPoint, null);
            if (match == null) {
            	match = FileSystemBean.getFileSystemBean(request).findRAMDrive(mountPoint, number);
            }
		} else {
            match = FileSystemBean.getFileSystemBean(request).findRAMDrive(mountPoint, null);
            if (match == null) {
	        	match = FileSystemBean.getFileSystemBean(request).findPartition(mountPoint, number);
            }
		}

        if (match != null) {
            Iterator i = errs.get("mountPoint");
            // Only one mount point error is reported; if another check already flagged the field,
            // this one adds nothing.
            if (i == null || !i.hasNext()) {
            	// tagName is a dotted path, and only its last segment is compared with the matched
            	// element's name.
            	int index = tagName.lastIndexOf('.');
            	tagName = tagName.substring(index + 1);

            	// A match counts as a conflict unless it is the same kind of element with the same
            	// number, meaning the node being edited.
            	if (!(tagName.equals(match.getName())) || (tagName.equals(match.getName()) && !number.equals(match.getValue("number"))))
            	{ 
                	errs.add("mountPoint", new ActionError("mountPoint.unique"));
            	}
            }
        }
	}
    
    /**
     * Validate the information entered into this form.
     *
     * @param mapping  the mapping used to select this instance.
     * @param request  the servlet request we are processing
     * @return the action errors detected during validation, or null
     *         if no validation was performed.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // If no number, then we haven't been initialized yet, so don't validate.
        String number = (String)this.getAttribute("number");
        // A missing number means the form has not been initialised, so validation is skipped and
        // null is returned.
        if (number == null) {
            return null;
        }
        ActionErrors errs = super.validate(mapping, request);
        if (errs == null) {
            errs = new ActionErrors();
        }
    	validateMountPoint(errs, mapping.getParameter(), request);
        return errs;
    }
}
