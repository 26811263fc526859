package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.IndexedListAction;
import com.ibm.retail.linux.pos.ui.data.IndexedListForm;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Determines RAMDrive list contents.
 */
public class RAMDriveListAction extends IndexedListAction {

	/**
	 * Marks the session as diskless if the form requests it, then
	 * continues with the default new behavior.
	 *
     * @param mapping  the current mapping for this request.
	 * @param form  the current form for this request.
	 * @param request  the request being processed.
     * @return the ActionForward by reference.
     * @throws IOException thrown by the parent class.
	 */
	protected ActionForward doNew(ActionMapping mapping, IndexedListForm form,
    		HttpServletRequest request) throws IOException
	{
		// The cast assumes this action is always mapped with a RAMDriveListForm.
		RAMDriveListForm rform = (RAMDriveListForm)form;
		if (rform.isDiskless()) {
			// The flag lasts for the session until RAMDriveAction.apply converts the system and
			// removes it.
			request.getSession().setAttribute("RAMDrive.diskless", "1");
		}

		return super.doNew(mapping, form, request);
	}

}
