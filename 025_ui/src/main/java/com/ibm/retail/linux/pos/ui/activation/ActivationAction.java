/*
 * Struts action that activates a repository configuration, choosing its work from the mapping
 * parameter. "Inactive" validates every entry of the inactive terminal-roles list and activates
 * only if all pass. "Archive" lists the archived configurations with locale-formatted dates and
 * activates the chosen one. "Activation" resets the session list bean. Activation happens only
 * when the form's activationAction was submitted; unless an exception handler returns early, the
 * mapping is stored in the session and the forward named after the parameter is returned.
 */
package com.ibm.retail.linux.pos.ui.activation;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.roles.POSClientBean;
import com.ibm.retail.linux.pos.ui.list.ListBean;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;
import com.ibm.retail.linux.pos.ui.util.SessionUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.LabelValueBean;

/**
 * ActivationAction - 
 * Struts Action class for activating the user changes made.
 */
public class ActivationAction extends BaseAction  {
	/**
	 * Logger.
	 */
	private static final Log LOG =
		LogFactory.getLog (
			ActivationAction.activationActionClass == null
				? (ActivationAction.activationActionClass = loadClass (
						"com.ibm.retail.linux.pos.ui.activation.ActivationAction"))
				: ActivationAction.activationActionClass);
			
	/**
	 * Date format string...
	 */
	private static final String DATE_FORMAT_STR = "yyMMddHHmmss";
	/**
	 * Message key for saved messages...
	 */
	private static final String ACTIVATION_MESSAGES = "activation.messages";
	/**
	 * Message key for saved errors...
	 */
	private static final String ACTIVATION_ERRORS = "activation.errors";

	/**
	 * Cached class object used to create the logger.
	 */
	static Class activationActionClass;

	/**
	 * Stores the mapping in the session under the activation key.
	 */
	protected void setActivationKey(HttpServletRequest request, 
			ActionMapping mapping) {
		// Add the key so this is unloaded.
		getSessionUnloadManager(request).addAttribute("Activation.key");
		// The attribute name is first registered with the session unload manager, so the stored
		// mapping is unloaded along with the other tracked session attributes.
		request.getSession().setAttribute("Activation.key", mapping);
	} // End of method
	
	/**
	 * This method processes the Struts Action request.
	 */
	public ActionForward executeAction(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
			throws Exception {
		setHelpPath(request, mapping);
		// An unrecognised parameter matches no branch but still stores the activation key and
		// looks up a forward of that same name.
		String param = mapping.getParameter();
		// The forms are the same, but we need to know what text to display.
		if ("Inactive".equals(param)) {
			ActivationForm aform = (ActivationForm)form;
			// A null activationAction means the page is only being displayed, so nothing is
			// validated or activated.
			if (aform.getActivationAction() != null) {
				try {
					if (LOG.isTraceEnabled()) {
						LOG.trace("Activating the current inactive configuration.");
					}
					// Get details of all configurations to validate.
					ActionErrors errors = new ActionErrors();
					// Each bean's value is passed to POSClientBean.validateRole, and the results
					// are merged into one ActionErrors.
					ArrayList list = SessionUtils.createConfigurationList(
							request, "inactive", 
							"TerminalRolesFile");
					Iterator i = list.iterator();
					while (i.hasNext()) {
						LabelValueBean bean = (LabelValueBean)i.next();
						errors.add(POSClientBean.validateRole(
								getMBeanServerConnection(), bean.getValue()));
					}
					// The errors are saved even when empty, and activation runs only if no entry
					// produced an error.
					saveErrors(request, errors);
					if (errors.isEmpty()) {
						// Activate the inactive configuration.
						RepositoryMBeanInvoker.activate(
								getMBeanServerConnection(), request.getRemoteUser(), null);
						ActionMessages msgs = new ActionMessages();
						msgs.add("complete", new ActionMessage("activation.complete"));
						saveMessages(request, msgs);
						if (LOG.isTraceEnabled()) {
							LOG.trace("Activation of the inactive configuration complete.");
						}
					}
				} catch (InstanceNotFoundException e) {
					// A missing repository MBean ends the request here, so the activation key is
					// not stored.
					return forwardToNoRepository(mapping, e);
				} catch (MBeanException e) {
					// An IOException wrapped by the MBean becomes a page error and processing
					// continues to the normal forward; any other cause is passed to the shared
					// handler.
					Exception target = e.getTargetException();
					if (target instanceof IOException) {
						ActionErrors errs = new ActionErrors();
						ActionError err = new ActionError(target.getMessage());
						errs.add("errors", err);
						saveErrors(request, errs);
						if (LOG.isTraceEnabled()) {
							LOG.trace("Activation of the inactive configuration failed.", e);
						}
					} else {
						return handleMBeanException(mapping, e);
					}
				} catch (IOException e) {
					return handleIOException(mapping, e);
				}
			}
		} else if ("Archive".equals(param)) {
			// Fetch list of archived configurations
			String[] dates = RepositoryMBeanInvoker.getArchiveList(getMBeanServerConnection());
			// The pattern expects twelve digits, two each for year, month, day, hour, minute and
			// second.
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_STR);
			Locale locale = (Locale)request.getAttribute(Globals.LOCALE_KEY);
			int len = dates.length;
			ArrayList list = new ArrayList(len);
			for (int i = 0; i < len; i++) {
				String date = dates[i];
				// SimpleDateFormat.parse throws ParseException for a string that does not match
				// the pattern, and that exception leaves executeAction.
				Date dateData = dateFormat.parse(date);
				String format;
				if (dateData == null) {
					format = getMessageResource(request, 
							"Activation", "archiveDateUnknown", null);
				} else {
					// FULL date and time styles in the request's Struts locale produce the label
					// shown to the user.
					format = DateFormat.getDateTimeInstance(
							DateFormat.FULL, DateFormat.FULL, locale).format(dateData);
				}
				// The label is the readable date and the value keeps the raw archive string.
				list.add(new LabelValueBean(format, date));
			}
			// The list is set before any activation, so the page shows it whether or not
			// activation succeeds.
			request.setAttribute("archivedList", list);
			ActivationForm aform = (ActivationForm)form;
			if (aform.getActivationAction() != null) {
				try {
					if (LOG.isTraceEnabled()) {
						LOG.trace("Activating an archived configuration.");
					}
					// The form's selection names the archive to activate, where the inactive
					// branch passes null.
					RepositoryMBeanInvoker.activate(
							getMBeanServerConnection(), 
							request.getRemoteUser(), 
							aform.getSelection());
					ActionMessages msgs = new ActionMessages();
					msgs.add("complete", new ActionMessage("activation.archived.complete"));
					saveMessages(request, msgs);
					if (LOG.isTraceEnabled()) {
						LOG.trace("Activation of an archived configuration complete.");
					}
				} catch (InstanceNotFoundException e) {
					return forwardToNoRepository(mapping, e);
				} catch (MBeanException e) {
					Exception target = e.getTargetException();
					if (target instanceof IOException) {
						ActionErrors errs = new ActionErrors();
						ActionError err = new ActionError(target.getMessage());
						errs.add("errors", err);
						saveErrors(request, errs);
						if (LOG.isTraceEnabled()) {
							LOG.trace("Activation of an archived configuration failed.", e);
						}
					} else {
						return handleMBeanException(mapping, e);
					}
				} catch (IOException e) {
					return handleIOException(mapping, e);
				}
			}
		} else if ("Activation".equals(param)) {
			// Entering the activation page clears the session list bean's state.
			ListBean.getListBean(request).reset();
		}
		setActivationKey(request, mapping);
		// The forward name is the mapping parameter itself, so each parameter needs a matching
		// forward.
		return mapping.findForward(param);
	} // End of method

    /**
     * Turns the checked ClassNotFoundException into an error, so the call can sit in the static
     * initializer of LOG, whose result is cached in activationActionClass.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

}
