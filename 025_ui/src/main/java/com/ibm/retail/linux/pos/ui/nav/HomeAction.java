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
 * The {@link HomeAction} class decides which page the body of the main window returns to: the activation page,
 * the home page, the list of the current configuration, or the last shown record page.
 */
public class HomeAction extends BaseAction {
	private static Log LOG = LogFactory.getLog(HomeAction.homeActionClass == null ? (HomeAction.homeActionClass =  classForName("com.ibm.retail.linux.pos.ui.nav.HomeAction")) : HomeAction.homeActionClass);

	static Class homeActionClass;

	/**
	 * <p>
	 * The {@link #executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)} method forwards to
	 * <i>Activation</i> while an activation key is in the session, to <i>home</i> for the "home" query, to <i>list</i>
	 * when no record is selected, and otherwise to the last request or body action of the current configuration.
	 * </p>
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The activation check comes before everything, including the "home" query and setting the
		// help path.
		if (request.getSession().getAttribute("Activation.key") != null) {
			return mapping.findForward("Activation");
		}

		setHelpPath(request, mapping);

		// Only the exact query "home" matches here. BannerAction, by contrast, tests help queries
		// with startsWith.
		if ("home".equals(request.getQueryString())) {
			return mapping.findForward("home");
		}

		String listName = ListBean.getListBean(request).getConfigurationName();

		if (listName != null) {
			String value = SectionStateBean.getSectionStateBean(request).getCurrentName();
			// A configuration with no selected record goes back to its list.
			if (value == null) {
				return mapping.findForward("list");
			}
			if (request.getSession().getAttribute("indexed.current.name") != null) {
				// The sub-list name is used as the forward name. If this mapping has no forward by
				// that name, the method falls through to the history-based choice.
				ActionForward path = mapping.findForward((String) request.getSession().getAttribute("indexed.current.name"));
				if (path != null) {
					return path;
				}
			}

			// get the last request URI
			String uri = getLastRequestURI(request);

			// get the last ActionMapping used for the body
			ActionMapping body = getLastBodyAction(request);

			if (uri != null) {
				// The last request URI takes precedence over the last body action. The request is
				// forwarded directly, and null is returned so Struts does not forward again.
				request.getRequestDispatcher(uri).forward(request, response);
				return null;
			} else {
				// return if no previous action is defined
				if (body == null) {
					// With no recorded body action, the forward named after the configuration is
					// used.
					return mapping.findForward(listName);
				}
				String locationTagName = getTagName(request);
				// If the body action has no forward for the tag name, the method ends at the
				// default "home" forward.
				ActionForward fwd = body.findForward(locationTagName);
				if (fwd != null) {
					if (LOG.isTraceEnabled()) {
						LOG.trace(new StringBuffer().append("Forwading to: ").append(fwd.getPath()).toString());
					}
					return fwd;
				}
			}
		}
		if (LOG.isTraceEnabled()) {
			LOG.trace("Forwarding to default ActionForward[home]");
		}
		return mapping.findForward("home");
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
