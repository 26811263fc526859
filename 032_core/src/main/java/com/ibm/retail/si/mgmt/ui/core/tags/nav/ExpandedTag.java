package com.ibm.retail.si.mgmt.ui.core.tags.nav;

import com.ibm.retail.si.mgmt.ui.core.navigation.NavigationTreeWrapper;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JSP tag that includes its body only when the navigation tree reports the node as expanded. It
 * resolves the node the same way as DisplayedTag.
 */
public class ExpandedTag extends BodyTagSupport {
	private String name;
	private String hash;

	private static Log log = LogFactory.getLog(ExpandedTag.class);
	
	/**
	 * Checks to see if a node is expanded.
	 */
	public int doStartTag() throws JspException {
		// if we were given neither a name or a hash then no idea
		if (hash == null && name == null) {
			if (log.isWarnEnabled()) log.warn("ExpandedTag called with null name and null hash");
			return SKIP_BODY;
		}
		else {
			// if we were given a name, try to find the bean
			// and get its hash
			if (name != null) {
				Object obj = pageContext.findAttribute(name);
				if (obj != null) {
					// The key is the bean's identity hash as a decimal string. An absent bean
					// leaves hash unchanged.
					hash = String.valueOf(obj.hashCode());
				}
			}
			// else if we were given a hash, just create the hash string
			else {
				// The given hash string is hashed again. For example, "abc" is looked up as
				// "96354".
				hash = String.valueOf(hash.hashCode());
			}
			// The tree must be present under this attribute, or isExpanded throws a
			// NullPointerException.
			NavigationTreeWrapper wrapper = (NavigationTreeWrapper)
				pageContext.findAttribute("si.mgmt.user.nav.tree");
			if (wrapper.isExpanded(hash))
				return EVAL_BODY_INCLUDE;
			else
				return SKIP_BODY;
		}
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	* @return name of the bean to hash
	*/
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
