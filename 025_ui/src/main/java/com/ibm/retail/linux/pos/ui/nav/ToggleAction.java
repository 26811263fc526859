/*
 * Updates the session's ToggleMap from the request: an expand parameter marks its value as
 * expanded, and otherwise the collapse parameter's value is removed.
 */
package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.tags.ToggleMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract StrutsAction which calls the ToggleMap Bean.
 */
public abstract class ToggleAction extends BaseAction {
	
        public ActionForward executeAction(
                ActionMapping mapping,
                ActionForm form,
                HttpServletRequest request,
                HttpServletResponse response) throws Exception {
                
        	
		String expand = request.getParameter("expand");
		String collapse = request.getParameter("collapse");
		ToggleMap tmap = ToggleMap.getToggleMap(request);
		// Expand wins when both parameters are sent, and when neither is sent, remove receives
		// null.
		if (expand != null) {
			tmap.setExpanded(expand);
		} else {
			tmap.remove(collapse);
		}
		
		// Returning null gives Struts no forward, so no page is rendered after the toggle.
		return null;
        }


}
