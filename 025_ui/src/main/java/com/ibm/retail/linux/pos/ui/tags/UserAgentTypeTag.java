package com.ibm.retail.linux.pos.ui.tags;

import com.ibm.retail.si.mgmt.ui.core.tags.HtmlBaseTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

public class UserAgentTypeTag extends HtmlBaseTag {

    private String type;

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
	HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
	String agent = request.getHeader("User-Agent");
	
	// Throws when type is null or empty; a leading '!' inverts the match.
	boolean not = (type.charAt(0) == '!');
	// The type field keeps its '!', so a reused instance inverts the test again.
	String name = (not) ? type.substring(1) : type;
	
	// "IE" and "ICE" map to the User-Agent substrings "MSIE" and "ICEbrowser"; any other type is
	// matched case-sensitively as it stands.
	String key = (name.equalsIgnoreCase("IE"))?"MSIE":(name.equalsIgnoreCase("ICE"))?"ICEbrowser":name;
	
	// A request with no User-Agent header never matches, so a negated type includes the body.
	boolean isAgent = (agent != null && agent.indexOf(key) > -1);
	if (not) isAgent = !isAgent;
	
	return isAgent ? EVAL_BODY_INCLUDE : SKIP_BODY;	
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
	return EVAL_PAGE;
    }    
    
    /**
     * Returns the agent type tested for.
     * 
     * @return
     */
    public String getType() {
	return type;
    }

    /**
     * Sets the agent type tested for.
     * 
     * @param value
     */
    public void setType(String value) {
	type = value;
    }

}
