/*
 * Handles a restart request from the RMA page. When the form is a RestartMasterAgentForm with a
 * non-null restartAction, it asks RMAConnectionManager to restart the Master Agent through its
 * init script. A nonzero result goes to the "failed" forward. On success it may pause briefly,
 * then forwards to the home page itself. Every other case ends at "no-master".
 */
package com.ibm.retail.linux.pos.ui.rma;

import com.ibm.retail.linux.pos.ui.BaseAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//
// Restarts the Master Agent when requested through a RestartMasterAgentForm.
//
public class RestartMasterAgentAction extends BaseAction {

    private static final Log log = LogFactory.getLog(RestartMasterAgentAction.class);

    public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

	if (form instanceof RestartMasterAgentForm) {
	    RestartMasterAgentForm rmaform = (RestartMasterAgentForm) form;

	    if (rmaform.getRestartAction() != null) {
		// rc is the exit code of the restart command, or -27 if running it threw. Any value other
		// than 0 counts as a failure.
		int rc = RMAConnectionManager.startMasterAgent();
		if (rc != 0) {
		    if (log.isInfoEnabled()) {
			log.info("RMA failed to restart. rc=" + rc);
		    }
		    return mapping.findForward("failed");
		}

		if (log.isInfoEnabled()) {
		    log.info("RMA successfully restarted...waiting to reconnect");
		}

		// Give the Master Agent time to reconnect
		if (!getMasterAgentConnectionMonitor().isConnected()) {
		    // This is a single one-second wait, and the connection is not checked again
		    // afterwards.
		    Thread.sleep(1000);
		}

		// Forward to the home page.
		request.getRequestDispatcher("/home.ibm").forward(request, response);
		// Null tells Struts the response was already handled by the forward above, so it must not
		// forward a second time.
		return null;
	    }
	}

	// This is also reached when the form is a RestartMasterAgentForm but its restartAction is
	// null.
	if (log.isErrorEnabled()) {
	    log.error("RestartMasterAgentAction executed without a RestartMasterAgentForm.");
	}

	return mapping.findForward("no-master");
    }
}
