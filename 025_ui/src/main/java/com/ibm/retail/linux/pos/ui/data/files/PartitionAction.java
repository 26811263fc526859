package com.ibm.retail.linux.pos.ui.data.files;

import com.ibm.retail.linux.pos.ui.data.DataViewAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * Action configure properties of the <code>Partition</code> sections.
 */
public class PartitionAction
        extends DataViewAction {

	/**
	 * Initialize partition's editor parameters.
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

		// Any other kind of form gets the parent's forward with no partition defaults applied.
		if (!(form instanceof PartitionForm)) return fwd;

		PartitionForm pform = (PartitionForm)form;

		String size = (String)pform.getAttribute("size");
		Object number = pform.getAttribute("number");
		// A null number marks the New button: the size is blanked and the number is taken from the
		// session's current index for the list.
		if (number == null) {
			// on 'new' button
			request.setAttribute("Partition.new", "true");
			pform.setAttribute("size", "");
			String name = (String)request.getSession().getAttribute("indexed.current.name");
			if (name != null) {
				name = name.concat(".current.index");
				number = request.getSession().getAttribute(name);
				pform.setAttribute("number", number); 
			}
		}

		return fwd;
	}

}
