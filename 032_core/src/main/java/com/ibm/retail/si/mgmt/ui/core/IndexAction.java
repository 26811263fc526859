package com.ibm.retail.si.mgmt.ui.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * IndexAction is the entry point for the management application.  The action's
 * role is to determine whether the user already has a valid session.  If the 
 * user has a valid session, then the application continues as usual.  However,
 * if the user does not have a valid session, then they are presented the login
 * page.
 *
 */
public class IndexAction extends MgmtBaseAction {
	
	/** Commons-Logging instance. */
	private static Log log = LogFactory.getLog(
		IndexAction.class );	
	
	/**
	 * Index page entry point.
	 * <p>
	 * This method verifies that the user is in the correct role.  
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request (if any).
	 * @param request The HTTP request we are processing.
	 * @param response The HTTP response we are creating.
	 * @exception Exception if business logic throws an exception.
	 * @return The forward for "index.frame" to send the user into the application, or
	 * 		   "login.main" for users who are not logged in.
	 */
	public ActionForward execute(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response ) throws Exception {
				
		// Only users in the EMPLOYEES_ROLE role get into the application. Everyone else is sent to
		// the login page.
		if (request.isUserInRole(Constants.EMPLOYEES_ROLE)) {				
	        if (log.isTraceEnabled()) {
	        	log.trace( "IndexAction: Redirecting to index.frame." );
	        }
			
	        // The User-Agent header may be absent, so the value can be null.
	        String UA = request.getHeader("User-Agent");
	        boolean IE = ( UA != null && UA.indexOf("MSIE") > -1 );
	        if ( IE ) {
	        	request.getSession().setAttribute( "si.mgmt.user.agent.MSIE", "1" );
	        }
			
			return mapping.findForward("index.frame");
		} else {
			return mapping.findForward("login.main");
		}
	}
}
