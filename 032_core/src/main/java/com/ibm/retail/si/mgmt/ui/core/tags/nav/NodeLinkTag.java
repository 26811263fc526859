package com.ibm.retail.si.mgmt.ui.core.tags.nav;

import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeDevice;
import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeNode;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Renders a navigation node's display name, linked into the "body" frame when the node is online
 * and greyed out when it is offline. Nothing is written unless the named attribute is a
 * NavigationTreeNode.
 */
public class NodeLinkTag extends BodyTagSupport {
	private String name;
	private String property;
	private String key;
	private String style;
	private String styleClass;
	private String onclick;
	
	private static Log log = LogFactory.getLog(NodeLinkTag.class);
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// find the name passed in
		Object obj = pageContext.findAttribute(name);
		// check make sure its not null and is the correct object
		if (obj != null && obj instanceof NavigationTreeNode) {
			NavigationTreeNode node = (NavigationTreeNode)obj;
			String result = null;
			if (node.isOnline()) {
				// if the node is online, link it
				// into the content section
				result = link(node);
			}
			else {
				// if the node is offline, just
				// bust out an offline message
				result = offlineNode(node);	
			}
			// write the result out
			ResponseUtils.write(pageContext, result);
		}
 		// The body is buffered but never written out, so any body content is discarded.
 		return EVAL_BODY_BUFFERED;
	}

	/*
	 * Returns a String containing the markup for an offline node.
	 * If the node is a device node, show the node grayed out with a
	 * link to its notifications and a hyperlink to remove it.
	 * Otherwise show the name grayed out with no hyperlink.
	 */
	private String offlineNode(NavigationTreeNode node) {
		StringBuffer buf = new StringBuffer();
		// Offline device nodes stay clickable through notification and remove links, so they use
		// an anchor. Other offline nodes use a plain span.
		String tag = node instanceof NavigationTreeDevice ? "a" : "span";
		buf.append("<").append(tag).append(" ");
		if (styleClass != null) {
			// The "_offline" suffix lets the stylesheet style offline nodes separately from online
			// ones.
			buf.append("class=\"").append(styleClass).append("_offline\" ");
		}
		if (node instanceof NavigationTreeDevice) {
			HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
			buf.append("href='");
			buf.append(response.encodeURL(RequestUtils.getActionMappingURL("device/notifications", pageContext)));
			buf.append("?");
			buf.append("id").append("=");
			// The system id is HTML-filtered because it lands inside a quoted attribute value.
			buf.append(ResponseUtils.filter(((NavigationTreeDevice)node).getSystemId())).append("' target='").append("body").append("'");
			if (onclick != null)
				buf.append(" onclick=\"").append(onclick).append("\"");
			buf.append(">");
			buf.append(lookupName(node));
			buf.append("</a>");
			buf.append(" <a href=\"");
			buf.append(response.encodeURL(RequestUtils.getActionMappingURL("navigation", pageContext)));
			// The remove parameter uses the node's hashCode, matching the key scheme used by the
			// show link.
			buf.append("?").append("remove").append("=").append(node.hashCode()).append("\"");
			buf.append("><img src=\"images/delete.gif\" border=\"0\"></a>");
		}
		else {
			// A non-device offline node gets no link and no onclick.
			buf.append(">");
			buf.append(lookupName(node));
		}
		buf.append("</").append(tag).append(">");
		return buf.toString();
	}
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}
	
	/*
	 * Returns a String containing the hyperlinked node.
	 * If the node has an object name, link it to the
	 * navigation action by its hash.
	 * If the node is a device node, link it to the device
	 * notifications page.
	 * Otherwise just show the name of the node.
	 */
	private String link(NavigationTreeNode node) throws JspException {
		StringBuffer buf = new StringBuffer();
		String param = null;
		String action = null;
		String target = null;
		String value = null;
		// has an object name ?
    if (node.getObjectName() != null) {
		param = "show";
		action = "navigation";
		target = "body";
		value = String.valueOf(node.hashCode());
    }
    // is a device node ?
		else if (node instanceof NavigationTreeDevice) {
			param = "id";
			action = "device/notifications";
			target = "body";
			value = ResponseUtils.filter(((NavigationTreeDevice)node).getSystemId());
		}
		// With no param, only the escaped name is written, with no anchor.
		if (param != null) {
			buf.append("<a href='");
			HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
			buf.append(response.encodeURL(RequestUtils.getActionMappingURL(action, pageContext)));
			buf.append("?");
			buf.append(param).append("=");
			buf.append(value).append("' target='").append(target).append("'");
			if (style != null)
				buf.append(" style='").append(style).append("'");
			if (styleClass != null)
				buf.append(" class='").append(styleClass).append("'");
			if (onclick != null)
				buf.append(" onclick=\"").append(onclick).append("\"");
			buf.append(">");
		}
		String name = lookupName(node);
		buf.append(name);
		if (param != null)
			buf.append("</a>");
		return buf.toString();
	}
	
	/**
	 * Resolves the display text. The value of the given property, when set, replaces the node
	 * name, and a null result falls back to the node name. Any reflection error is logged and the
	 * node name is kept. The result is then escaped and, when a key is set, replaced by the bundle
	 * message with the escaped name as argument.
	 */
	private String lookupName(NavigationTreeNode node) {
		String name = node.getName();
		if (property != null) {
			try {
				name = BeanUtils.getProperty(node, property);
				if (log.isDebugEnabled()) log.debug(MgmtLogger.format("Looked up property {0}: {1}",
					new Object[] { property, name }));
				if (name == null)
					name = node.getName();
			}
			catch (IllegalAccessException e) {
				if (log.isErrorEnabled()) log.error("Error Looking up property with BeanUtils", e);
			}
			catch (InvocationTargetException e) {
				if (log.isErrorEnabled()) log.error("Error Looking up property with BeanUtils", e);
			}
			catch (NoSuchMethodException e) {
				if (log.isErrorEnabled()) log.error("Error Looking up property with BeanUtils", e);
			}
		}
		// Filtering happens before the message lookup, so the escaped name is the substituted
		// argument and the message text itself is not escaped.
		name = ResponseUtils.filter(name);
		if (key != null) {
			MessageResources messages = (MessageResources)pageContext.findAttribute(Globals.MESSAGES_KEY);
			if (messages != null) {
				// The locale comes from the session under the Struts key and may be null.
				Locale locale = (Locale)pageContext.getSession().getAttribute(Globals.LOCALE_KEY);
				name = messages.getMessage(locale, key, name);
			}
			else {
				if (log.isErrorEnabled()) log.error("Error finding a bundle");
			}
		}
		return name;
	}

	/**
	 * @return name of the bean holding the navigation node
	 */
	public String getName() {
		return name;
	}

	/**
	* @return style to put to the link if rendered
	*/
	public String getStyle() {
		return style;
	}
	
	/**
	 * @return CSS class to use on the link
	 */
	public String getStyleClass() {
		return styleClass;
	}
	
	public void setName(String value) {
		this.name = value;
	}

	public void setStyle(String value) {
		this.style = value;
	}
	
	public void setStyleClass(String value) {
		this.styleClass = value;
	}
	
	/**
	 * @return key to lookup the name to display
	 */
	public String getKey() {
		return key;
	}
	
	public void setKey(String value) {
		this.key = value;
	}

	/**
	 * @return property on the object to use
	 * for the display name of the node
	 */
	public String getProperty() {
		return property;
	}
	
	public void setProperty(String value) {
		this.property = value;
	}

	/**
	 * @return (Web) JavaScript to invoke when the user clicks on
	 * the generated hyperlink.
	 */
	public String getOnclick() {
		return onclick;
	}
	
	public void setOnclick(String value) {
		this.onclick = value;
	}
}
