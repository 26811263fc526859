package com.ibm.retail.linux.pos.ui.tags;

import com.ibm.retail.linux.pos.ui.list.ListBean;
import com.ibm.retail.si.mgmt.ui.core.tags.HtmlBaseTag;

import java.net.MalformedURLException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <p>The ToggleTag outputs an expand/collapse anchor that links to
 * the given action with the tag's name as parameter. The tag body
 * is only rendered while the toggle is expanded.</p>
 */
public class ToggleTag extends HtmlBaseTag {

    private static Log log = LogFactory.getLog(ToggleTag.class);
    
    private String name;
    private String action;
    private String key;
    private String bundle;

    /**
     * Default constructor.
     */
    public ToggleTag() {
    }

    public int doStartTag() throws JspException {

        HttpServletRequest request =
                (HttpServletRequest) pageContext.getRequest();

        ToggleMap map = ToggleMap.getToggleMap(request);

        // Only reads the state; expanding or collapsing must be done by the action that the link
        // points to.
        boolean expanded = map.isExpanded(this.name);

        ResponseUtils.write(pageContext,
                            generateLink(expanded));

        // skip the body tag's content if not expanded
        if(expanded) {
            return EVAL_BODY_INCLUDE;
        }

        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    private String generateLink(boolean expanded) throws JspException {

        String type = "expand";
        String image;

        try {
            // The plus icon is computed first and replaced by the minus icon when expanded, so the
            // icon shows what a click will do.
            image = RequestUtils.computeURL(pageContext,
				null, null, "/images/plus.gif", null, null, null, false);
            if (expanded) {
                type = "collapse";
                image = RequestUtils.computeURL(pageContext,
					null, null, "/images/minus.gif", null, null, null, false);
            }
        } catch (MalformedURLException e) {
        	throw new JspException(e);
        }

        StringBuffer buf = new StringBuffer();

        buf.append("<a name='").append(this.name).append("' ");

        buf.append("href='");

        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        String actionUrl = RequestUtils.getActionMappingURL(action, pageContext);
        // encodeURL runs before the query string is appended, so any session id sits in the path
        // ahead of "?expand=" or "?collapse=".
        buf.append(response.encodeURL(actionUrl));
        buf.append("?");
        buf.append(type).append("=");
        // Name is written without HTML or URL escaping; a name holding quotes or '&' would break
        // the attribute or the parameter.
        buf.append(this.name).append("'");

        addStandardAttributes(buf);

        buf.append(">");

        buf.append("<img src='");
        buf.append(image);
        buf.append("' border='0'/> ");

        // With no key the anchor holds only the icon.
        if (key != null) {
            
            String bundle = this.bundle;
            // Use value from tag.
            if (bundle == null) {
                // The resolved bundle is kept in a local, so the lookup runs again on every request.
                ListBean bean = ListBean.getListBean((HttpServletRequest)pageContext.getRequest());
		if (bean != null) {
		    bundle = bean.getConfigurationName();
            	    
		} else {
		    // Default to application-defined resources.
		    bundle = Globals.MESSAGES_KEY;
		}

	    // Remap 'application' token to Struts' default identifier.
	    } else if ("application".equals(bundle)) {
		bundle = Globals.MESSAGES_KEY;
	    }
	    
	    MessageResources msgs = (MessageResources) pageContext.getAttribute(bundle, PageContext.APPLICATION_SCOPE);
	    
	    if (msgs != null) {
	        Locale locale = (Locale) pageContext.findAttribute(Globals.LOCALE_KEY);
	        // Unlike ResourceMessageTag no argument is substituted, and a "???" missing-key marker
	        // is written as returned.
	        String msg = msgs.getMessage(locale, key);
	        
	        buf.append(msg);
	        
	    } else {
	        // With no bundle in application scope the raw key is shown as the label.
	        buf.append(key);
	    }
        }

        buf.append("</a>");

        return buf.toString();
    }

    /**
     * Returns the action mapping to handle the toggle expand event.
     * 
     * @return the toggle handler action mapping
     */
    public String getAction() {
        return action;
    }

    /**
     * Returns the "bundle" used to lookup the "key".
     * 
     * @return the bundle identifier
     */
    public String getBundle() {
        return bundle;
    }

    /**
     * Returns the key used to lookup the given "bundle".
     * 
     * @return the key used to lookup the description
     */
    public String getKey() {
        return key;
    }

    /**
     * The name associated with this expand/collapse.  This value is
     * used as the anchor name, as the request parameter value and to
     * look up the expanded state.
     * 
     * @return the name associated with this toggle
     */
    public String getName() {
        return name;
    }

    /**
     * Set the toggle handler ActionMapping.
     * 
     * @param action	the toggle handler action mapping
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Sets the "bundle" used to lookup the "key".
     * 
     * @param bundle	the bundle identifier
     */
    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    /**
     * Sets the key used to lookup the given "bundle".
     * 
     * @param key	the key used to lookup the description
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The name associated with this expand/collapse.  This value is
     * used as the anchor name, as the request parameter value and to
     * look up the expanded state.
     * 
     * @param name	the name associated with this toggle
     */
    public void setName(String name) {
        this.name = name;
    }
}
