package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.DataViewAction;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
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
 * Action configure properties of the <code>RAM Drive</code> sections.
 */
public class RAMDriveAction
        extends DataViewAction {
    private static final Log LOG = LogFactory.getLog(RAMDriveAction.class);
    
	/**
	 * Remove the hard drive section if the <code>diskless</code> parameter
	 * is present and the session was marked as diskless.
     * @param request the request
     * @param tagName the tag name being applied
     * @param manager the XML data manager
     * @param form the form
     * @return true if and only if apply was successful
	 */
	protected boolean apply(HttpServletRequest request, String tagName,
			XmlDataManager manager, ActionForm form)
	{
		// Removing the hard drive requires both the diskless parameter on this request and the
		// diskless flag that was set on New. The flag is then cleared, so the conversion happens
		// only once.
		if (null != request.getParameter("diskless")) {
			if (null != request.getSession().getAttribute("RAMDrive.diskless")) {
				if (LOG.isTraceEnabled()) { LOG.trace("Converting to diskless system..."); }
				XmlElement hd = manager.findTagName("HardDrive");
				// This assumes a HardDrive exists in the model when the session is marked
				// diskless.
				manager.getToplevelElement().removeChild(hd);
				request.getSession().removeAttribute("RAMDrive.diskless");
	        	// The section is flagged as changed because removing the child happens outside the
	        	// normal apply.
	        	SectionStateBean.getSectionStateBean(request).setChanged(true);
			}
		}
		return super.apply(request, tagName, manager, form);
	}

	/**
	 * Initialize Ram Drive editor parameters.
     * @param mapping The mapping used to select this instance
     * @param form The optional ActionForm bean for this request
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     * @return an action forward
     * @throws Exception thrown by parent class
	 * @see DataViewAction#executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    throws Exception
	{
		ActionForward fwd = super.executeAction(mapping, form, request, response);

		if (!(form instanceof XmlDataForm)) return fwd;

        XmlDataForm xmlform = (XmlDataForm)form;

        Object number = xmlform.getAttribute("number");
		// On New, the number is taken from the session's current index for the list, as is done
		// for partitions.
		if (number == null) {
			// on 'new' button
			request.setAttribute("RAMDrive.new", "true");
			String name = (String)request.getSession().getAttribute("indexed.current.name");
			if (name != null) {
				name = name.concat(".current.index");
				number = request.getSession().getAttribute(name);
                xmlform.setAttribute("number", number); 
			}
		}

		return fwd;
	}

}
