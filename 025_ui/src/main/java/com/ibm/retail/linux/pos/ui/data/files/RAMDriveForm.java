package com.ibm.retail.linux.pos.ui.data.files;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Form of a data item in an XML-based configuration data model
 */
public class RAMDriveForm extends MountPointForm
{
	
	/**
	 * Override the original <code>validateMountPoint()</code>
	 * in order to avoid check if session is marked as diskless.
     * @param errs error list
     * @param tagName path of the node being edited
     * @param request http request
	 * @see MountPointForm#validateMountPoint(ActionErrors, String, HttpServletRequest)
	 */
	public void validateMountPoint(ActionErrors errs, String tagName, HttpServletRequest request) {
		// While the session is marked diskless, the hard drive is about to be removed, so mount
		// point clashes with its partitions are not checked.
		if (null != request.getSession().getAttribute("RAMDrive.diskless")) {
			return;
		}

		super.validateMountPoint(errs, tagName, request);
	}

}
