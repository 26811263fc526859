/*
 * Writes a plus or minus image link that switches a navigation tree node between expanded and
 * collapsed. doStartTag turns a named page bean or a literal hash attribute into a node key.
 * expandCollapseLink asks the tree wrapper stored under si.mgmt.user.nav.tree whether that key is
 * expanded. It then writes an anchor to the navigation action carrying expand=key or collapse=key.
 */
package com.ibm.retail.si.mgmt.ui.core.tags.nav;

import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;
import com.ibm.retail.si.mgmt.ui.core.tags.HtmlBaseTag;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class ExpandCollapseLinkTag extends HtmlBaseTag {
	private String name;
	private String hash;
	
	private static Log log = LogFactory.getLog(ExpandCollapseLinkTag.class);

	public int doStartTag() throws JspException {
		// if we were given neither a name or a hash then no idea
		if (hash == null && name == null) {
			if (log.isWarnEnabled()) log.warn("ExpandCollapseLinkTag called with null name and null hash");
			return SKIP_BODY;
		} else {
			// if we were given a name, try to find the bean
			// and get its hash
			if (name != null) {
				// A named bean wins over the hash attribute, and its hashCode becomes the key. If
				// no bean is found, hash keeps whatever value was set.
				Object obj = pageContext.findAttribute(name);
				if (obj != null) {
					hash = String.valueOf(obj.hashCode());
				}
			}
			else {
				// A literal hash is hashed again, so "abc" becomes "96354", and the wrapper sees
				// "96354".
				hash = String.valueOf(hash.hashCode());
			}
			String link = expandCollapseLink(hash);
			ResponseUtils.write(pageContext, link);
		}
	 	// The body is never evaluated, so the link is all the tag writes.
	 	return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}
	
	private String expandCollapseLink(String hash) throws JspException {
		String action = "expand";
		String image = "images/plus.gif";
		NavigationTreeWrapper wrapper = (NavigationTreeWrapper)
			pageContext.findAttribute("si.mgmt.user.nav.tree");
		// Expanded nodes get a collapse link with the minus image. All others keep the expand and
		// plus defaults.
		if (wrapper.isExpanded(hash)) {
			action = "collapse";
			image = "images/minus.gif";
		}
		StringBuffer buf = new StringBuffer();
		buf.append("<a name='a").append(hash).append("' ");
		buf.append("href='");
		HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
		buf.append(response.encodeURL(RequestUtils.getActionMappingURL("navigation", pageContext)));
		buf.append("?");
		buf.append(action).append("=");
		buf.append(hash).append("'");
		addStandardAttributes(buf);
		buf.append(">");
		buf.append("<img src='");
		buf.append(image);
		buf.append("' border='0'/>");
		buf.append("</a>");
		return buf.toString();
	}
	
	/**
	* @return name of the bean to hash
	*/
	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
	
	/**
	 * @return hash of the navigation node to check for expanded
	 */
	public String getHash() {
		return hash;
	}
	
	public void setHash(String value) {
		this.hash = value;
	}
}
