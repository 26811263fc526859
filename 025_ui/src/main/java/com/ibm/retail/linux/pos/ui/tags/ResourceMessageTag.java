package com.ibm.retail.linux.pos.ui.tags;

import com.ibm.retail.linux.pos.ui.list.ListBean;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Renders a message from a Message resource bundle based on a key. Uses the
 * configuration name of the session's ListBean if "bundle" is not set.
 * An optional message parameter can be supplied in two ways.
 * <BR/>
 * <b>Options</b>
 * <UL>
 * <li><code>name</code> And <code>property</code>: Look up the value of the
 * property in the named bean.</li>
 * <li><code>property</code> only: Look up the value as an attribute in any scope.</li>
 * </UL>
 */

public class ResourceMessageTag extends BodyTagSupport {

    private static final Log LOG = LogFactory.getLog(ResourceMessageTag.class);

    private String key;
    private String bundle;
    private String name;
    private String property;

    /**
     * Default constructor.
     */
    public ResourceMessageTag() {
    }

    public int doEndTag() throws JspException {
	return EVAL_PAGE;
    }

    public int doStartTag() throws JspException {

	// Key is mandatory; without it there is nothing to look up or to write.
	if (key == null) {
	    throw new JspException("ResourceMessageTag: The \"key\" attribute is required.");
	}

	String arg = null;

	// With name set, the argument comes from a bean property; a missing bean or a failed property
	// read only logs and leaves the argument null.
	if (name != null) {
	    if (property == null) {
		throw new JspException("ResourceMessageTag: The \"property\" attribute is required.");
	    }

	    try {
		Object obj = pageContext.findAttribute(name);

		if (obj == null) {
		    if (LOG.isWarnEnabled()) {
			LOG.warn("ResourceMessageTag: Unable to find bean " + name + " in any scope.");
		    }
		} else {
		    arg = BeanUtils.getProperty(obj, property);
		}
	    } catch (IllegalAccessException e) {
		if (LOG.isWarnEnabled()) {
		    LOG.warn("", e);
		}

	    } catch (InvocationTargetException e) {
		if (LOG.isWarnEnabled()) {
		    LOG.warn("", e);
		}

	    } catch (NoSuchMethodException e) {
		if (LOG.isWarnEnabled()) {
		    LOG.warn("", e);
		}
	    }

	} else if (property != null) {
	    // With only property set, the attribute itself from any scope is the argument, converted
	    // through toString.
	    Object obj = pageContext.findAttribute(property);

	    if (obj != null) {
		arg = obj.toString();
	    } else {
		if (LOG.isWarnEnabled()) {
		    LOG.warn("ResourceMessageTag: Unable to find bean " + property + " in any scope.");
		}
	    }
	}

	// The resolved bundle is kept in a local variable, so the bundle attribute itself stays as set.
	String resolvedBundle = bundle;
	if (bundle == null) {
	    ListBean bean = (ListBean) pageContext.getSession().getAttribute("ListBean");
	    if (bean != null) {
		resolvedBundle = bean.getConfigurationName();
	    } else {
		// Default to application-defined resources.
		resolvedBundle = Globals.MESSAGES_KEY;
	    }

	} else if ("application".equals(bundle)) {
	    // Remap 'application' token to Struts' default identifier.
	    resolvedBundle = Globals.MESSAGES_KEY;
	}

	// Bundles are looked up only in application scope under the resolved name.
	MessageResources msgs = (MessageResources) pageContext.getAttribute(resolvedBundle, PageContext.APPLICATION_SCOPE);

	if (msgs != null) {
	    Locale locale = (Locale) pageContext.findAttribute(Globals.LOCALE_KEY);

	    if (arg != null) {
		// With an argument, the key is first resolved with that argument and the result is then
		// used as a second key. For example key "x" with pattern "item {0}" and argument "5"
		// yields "item 5", which is then looked up again.
		key = msgs.getMessage(locale, key, arg);
	    }

	    String msg = msgs.getMessage(locale, key);
	    // If the second lookup misses, the once-resolved text is written rather than the "???"
	    // marker; with no argument the marker is written as is.
	    if (msg.startsWith("???") && arg != null) {
		msg = key;
	    }

	    ResponseUtils.write(pageContext, msg);

	} else {
	    if (LOG.isWarnEnabled()) {
		LOG.warn("No MessageResources found in page context under key=" + resolvedBundle);
	    }

	    // With no bundle found, the raw key is written so the page still shows something.
	    ResponseUtils.write(pageContext, key);
	}

	return SKIP_BODY;
    }

    /**
     * Returns the application-scope key of the resource bundle to use.
     * 
     * @return
     */
    public String getBundle() {
	return bundle;
    }

    /**
     * Returns the key to lookup in the resource bundle.
     * 
     * @return
     */
    public String getKey() {
	return key;
    }

    /**
     * Returns the property whose value is inserted as a parameter
     * into the template pattern.
     * 
     * @return
     */
    public String getProperty() {
	return property;
    }

    /**
     * Sets the application-scope key of the resource bundle to use.
     * 
     * @param value
     */
    public void setBundle(String value) {
	bundle = value;
    }

    /**
     * Sets the key to use in the resource bundle.
     * 
     * @param value
     */
    public void setKey(String value) {
	key = value;
    }

    /**
     * Sets the JavaBean property key. 
     * 
     * @param value
     */
    public void setProperty(String value) {
	property = value;
    }

    public String getName() {
	return name;
    }

    public void setName(String string) {
	name = string;
    }

}
