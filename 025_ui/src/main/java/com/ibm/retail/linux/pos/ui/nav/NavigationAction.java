package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
import com.ibm.retail.linux.pos.ui.list.ListBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The {@link NavigationAction} class chooses the navigation to load for the current configuration and record.
 */
public class NavigationAction extends BaseAction {
	/**
	 * The class is loaded by name once and cached in navigationActionClass for the logger.
	 */
	private static final Log LOG = LogFactory.getLog(NavigationAction.navigationActionClass == null ? (NavigationAction.navigationActionClass =  classForName("com.ibm.retail.linux.pos.ui.nav.NavigationAction")) : NavigationAction.navigationActionClass);

	static Class navigationActionClass;

	/**
	 * <p>
	 * The {@link #executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)} method forwards to the
	 * current configuration name when a configuration and a record are selected, otherwise to <i>Activation</i> while an
	 * activation key is in the session, otherwise to <i>home</i>.
	 * </p>
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		String name = ListBean.getListBean(request).getConfigurationName();
		String model = SectionStateBean.getSectionStateBean(request).getCurrentName();

		// A configuration without a selected record, or a record without a configuration, falls
		// back here.
		if (name == null || model == null) {
			// The activation key is consulted only in this fallback. Once a configuration and a
			// record are both selected, it is ignored, unlike in HomeAction.
			if (request.getSession().getAttribute("Activation.key") != null) {
				return mapping.findForward("Activation");
			}
			if (LOG.isTraceEnabled()) {
				LOG.trace("Loading 'home' navigation.");
			}
			return mapping.findForward("home");
		}

		if (LOG.isTraceEnabled()) {
			// The message is built only when trace logging is on.
			LOG.trace(new StringBuffer().append("Loading navigation for [").append(name).append(".").append(model).append("].").toString());
		}
		// The forward is named after the configuration, for example "TerminalRolesFile", so the
		// mapping needs one forward per configuration name.
		return mapping.findForward(name);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
