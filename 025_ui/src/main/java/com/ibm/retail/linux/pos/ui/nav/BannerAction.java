/*
 * Fills the request with the banner's title, a long-format date in the request locale, and the
 * list of LinkBean links under "link.list", then forwards to "banner". The branch is chosen in
 * order: a query string starting with "help", then a selected configuration and record taken from
 * ListBean and SectionStateBean, then an activation key in the session, else the home links. Each
 * list is built the first time and stored in the session under its own key, so later requests
 * reuse the same list, including its jsessionid paths.
 */
package com.ibm.retail.linux.pos.ui.nav;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
import com.ibm.retail.linux.pos.ui.list.ListBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.RequestUtils;

/**
 * The {@link BannerAction} class builds the list of links shown in the banner of the main window, and sets the
 * current date and title.
 */
public class BannerAction extends BaseAction {
	/**
	 * The Class object is looked up once through classForName and kept in bannerActionClass; a
	 * failed lookup becomes a NoClassDefFoundError while the class initializes.
	 */
	private static final Log LOG = LogFactory.getLog(BannerAction.bannerActionClass == null ? (BannerAction.bannerActionClass =  classForName("com.ibm.retail.linux.pos.ui.nav.BannerAction")) : BannerAction.bannerActionClass);

	static Class bannerActionClass;

	/**
	 * Joins the mapping name of path with the Struts servlet mapping minus its first character;
	 * for a "*.ibm" mapping, "/help" gives "/help.ibm". It reads the mapping from the servlet
	 * context, so that attribute must be present.
	 */
	private String getActionName(HttpServletRequest req, String path) {
		String mapping = (String) req.getSession().getServletContext().getAttribute("org.apache.struts.action.SERVLET_MAPPING");
		String action = RequestUtils.getActionMappingName(path);
		StringBuffer sb = new StringBuffer(action);
		sb.append(mapping.substring(1));
		return sb.toString();
	}

	private String createActionLink(HttpServletRequest request, String base) {
		return createActionLink(request, base, false);
	}

	/**
	 * Prefixes "." and adds ".ibm", or ".jsp" when jspPage is true, so "/unload" becomes
	 * "./unload.ibm". When the session id came in the URL, ";jsessionid=" and the id are appended
	 * so the link keeps the session without cookies; callers add query strings such as "?home"
	 * after this suffix.
	 */
	private String createActionLink(HttpServletRequest request, String base, boolean jspPage) {
		base = ".".concat(base).concat(jspPage ? ".jsp" : ".ibm");
		if (request.isRequestedSessionIdFromURL()) {
			base = base.concat(";jsessionid=").concat(request.getSession().getId());
		}
		return base;
	}

	/**
	 * <p>
	 * The {@link #executeAction(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)} method chooses the
	 * banner links for the help pages, the current configuration, the activation page or the home page, caches them
	 * in the session, and forwards to <i>banner</i>.
	 * </p>
	 * <p>
	 * NOTE:<br>
	 * <span style="margin-left: 20px">The method sets "<i>title</i>", "<i>date</i>", "<i>link.list</i>" and, for
	 * help pages, "<i>HELP.banner</i>" to the request.</span>
	 * </p>
	 */
	public ActionForward executeAction(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Default title; the help branch replaces it with "help".
		request.setAttribute("title", "app");
		String name = ListBean.getListBean(request).getConfigurationName();
		String model = SectionStateBean.getSectionStateBean(request).getCurrentName();
		request.setAttribute("date", DateFormat.getDateInstance(DateFormat.LONG, getLocale(request)).format(new Date()));
		// Help wins over every other branch: any query string that starts with "help", such as
		// "help" or "helpIndex", takes this path even when a configuration is selected.
		if (request.getQueryString() != null && request.getQueryString().startsWith("help")) {
			ArrayList list = (ArrayList) request.getSession().getAttribute("Help.links");
			if (list == null) {
				list = new ArrayList(2);
				LinkBean link = new LinkBean();
				link.setTarget("_top");
				link.setPath(createActionLink(request, "/help").concat("?home"));
				link.setLabelKey("home");
				list.add(link);
				request.getSession().setAttribute("Help.links", list);
			}
			// Marks the banner as a help banner; no other branch sets this attribute.
			request.setAttribute("HELP.banner", "help");
			request.setAttribute("link.list", list);
			request.setAttribute("title", "help");
		} else if (model != null && name != null) {
			if ("DisplayCharacteristicsFile".equals(name)) {
				ArrayList list = (ArrayList) request.getSession().getAttribute("DisplayCharacteristicsFile.links");
				if (list == null) {
					list = new ArrayList(2);
					LinkBean link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload").concat("?home"));
					link.setLabelKey("home");
					list.add(link);
					link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload"));
					link.setLabelKey("DisplayCharacteristicsFile.list.title");
					list.add(link);
					request.getSession().setAttribute("DisplayCharacteristicsFile.links", list);
				}
				request.setAttribute("link.list", list);
			} else if ("DeviceCharacteristicsFile".equals(name)) {
				ArrayList list = null;
				// Check if the user is drilling into lists' sub list.
				if (request.getSession().getAttribute("indexed.current.name") != null) {
					list = (ArrayList) request.getSession().getAttribute("Devices.links");
					if (list == null) {
						list = new ArrayList(3);
						LinkBean link = new LinkBean();
						link.setTarget("_top");
						link.setPath(createActionLink(request, "/unload").concat("?home"));
						link.setLabelKey("home");
						list.add(link);
						link = new LinkBean();
						link.setTarget("_top");
						link.setPath(createActionLink(request, "/unload"));
						link.setLabelKey("DeviceCharacteristicsFile.list.title");
						list.add(link);
						link = new LinkBean();
						link.setTarget("_top");
						link.setPath(createActionLink(request, "/unload").concat("?Devices"));
						// Only this link turns alert off; every other LinkBean keeps the default
						// of true.
						link.setAlert(false);
						link.setLabelKey("Devices.link");
						list.add(link);
						request.getSession().setAttribute("Devices.links", list);
					}
				} else {
					list = (ArrayList) request.getSession().getAttribute("DeviceCharacteristicsFile.links");
					if (list == null) {
						list = new ArrayList(2);
						LinkBean link = new LinkBean();
						link.setTarget("_top");
						link.setPath(createActionLink(request, "/unload").concat("?home"));
						link.setLabelKey("home");
						list.add(link);
						link = new LinkBean();
						link.setTarget("_top");
						link.setPath(createActionLink(request, "/unload"));
						link.setLabelKey("DeviceCharacteristicsFile.list.title");
						list.add(link);
						request.getSession().setAttribute("DeviceCharacteristicsFile.links", list);
					}
				}
				request.setAttribute("link.list", list);
			} else if ("FileSystemCharacteristicsFile".equals(name)) {
				ArrayList list = (ArrayList) request.getSession().getAttribute("FileSystemCharacteristicsFile.links");
				if (list == null) {
					list = new ArrayList(2);
					LinkBean link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload").concat("?home"));
					link.setLabelKey("home");
					list.add(link);
					link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload"));
					link.setLabelKey("FileSystemCharacteristicsFile.list.title");
					list.add(link);
					request.getSession().setAttribute("FileSystemCharacteristicsFile.links", list);
				}
				request.setAttribute("link.list", list);
			} else if ("TerminalRolesFile".equals(name)) {
				ArrayList list = (ArrayList) request.getSession().getAttribute("TerminalRolesFile.links");
				if (list == null) {
					list = new ArrayList(2);
					LinkBean link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload").concat("?home"));
					link.setLabelKey("home");
					list.add(link);
					link = new LinkBean();
					link.setTarget("_top");
					link.setPath(createActionLink(request, "/unload"));
					link.setLabelKey("TerminalRolesFile.list.title");
					list.add(link);
					request.getSession().setAttribute("TerminalRolesFile.links", list);
				}
				request.setAttribute("link.list", list);
			}
		} else if (request.getSession().getAttribute("Activation.key") != null) {
			ArrayList list = (ArrayList) request.getSession().getAttribute("Activation.links");
			if (list == null) {
				list = new ArrayList(1);
				LinkBean link = new LinkBean();
				link.setTarget("_top");
				link.setPath(createActionLink(request, "/unload").concat("?home"));
				link.setLabelKey("home");
				list.add(link);
				request.getSession().setAttribute("Activation.links", list);
			}
			request.setAttribute("link.list", list);
		} else {
			ArrayList list = (ArrayList) request.getSession().getAttribute("Home.links");
			if (list == null) {
				list = new ArrayList(2);
				LinkBean link = new LinkBean();
				link.setTarget("_top");
				link.setPath(createActionLink(request, "/unload").concat("?home"));
				link.setLabelKey("home");
				list.add(link);
				link = new LinkBean();
				// Unlike the "_top" links, the language link uses the target "body".
				link.setTarget("body");
				link.setPath(createActionLink(request, "/language"));
				link.setLabelKey("language");
				list.add(link);
				request.getSession().setAttribute("Home.links", list);
			}
			request.setAttribute("link.list", list);
		}
		// Returns the "banner" forward in every branch, including the one that sets no link list.
		return mapping.findForward("banner");
}

	/**
	 * Turns the checked ClassNotFoundException into an error so the lookup can run inside the LOG
	 * field initializer.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
