/*
 * Renders a visible checkbox named "_" plus the property, followed by a hidden input named by the
 * property itself, which carries the submitted value. The starting value is the property of the
 * bean stored under the Struts html BEAN attribute. The box starts checked when that value matches
 * the value attribute or a common spelling of true. Clicking the box copies '1' or '0' into the
 * hidden field and then runs any onclick script given.
 */
package com.ibm.retail.linux.pos.ui.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class CheckboxTag extends BodyTagSupport {

    private String property;
    private String value;
    private String onclick;

    public int doEndTag() throws JspException {
	return EVAL_PAGE;
    }

    public int doStartTag() throws JspException {
	StringBuffer buf = new StringBuffer("<input type=\"checkbox\"");
	buf.append(" name=\"_");
	buf.append(property);
	buf.append("\"");
	buf.append(" value=\"");
	// With no value attribute the box submits "true"; the checked test below still matches "true",
	// "yes", "on" or "1".
	if (value == null) {
	    buf.append("true");
	} else {
	    buf.append(value);
	}
	buf.append("\"");

	Object pvalue = RequestUtils.lookup(pageContext, "org.apache.struts.taglib.html.BEAN", property, null);
	// A missing value becomes an empty string, which passes none of the checked tests, so the box
	// starts unchecked. String.valueOf turns, for example, Boolean.TRUE into "true".
	pvalue = (pvalue == null) ? "" : pvalue;

	pvalue = String.valueOf(pvalue);

	// need to check the default value
	String checked = (String) pvalue;
	// equalsIgnoreCase(null) is false, so when no value attribute is set only the fixed spellings
	// apply. For example, "ON" checks the box, but "0" does not.
	if (checked.equalsIgnoreCase(value) || checked.equalsIgnoreCase("true") || checked.equalsIgnoreCase("yes") || checked.equalsIgnoreCase("on") || checked.equals("1")) {
	    buf.append(" checked=\"checked\"");
	}

	// create onclick event
	buf.append(" onclick=\"document.forms[0].elements['");
	buf.append(property);
	buf.append("'].value=document.forms[0].elements['_");
	buf.append(property);
	// The hidden field gets '1' or '0' on click, as xsd:boolean attributes are stored.
	buf.append("'].checked ? '1' : '0'");
	if (onclick != null) {
	    buf.append(";").append(onclick);
	}
	buf.append("\"");

	buf.append(">");

	buf.append("\r\n");
	buf.append("<input type=\"hidden\"");
	buf.append(" name=\"");
	buf.append(property);
	buf.append("\"");
	buf.append(" value=\"");
	// The hidden field starts with the bean's current value, HTML-escaped, so a box that is never
	// clicked submits that value unchanged.
	buf.append(ResponseUtils.filter((String) pvalue));
	buf.append("\">");

	ResponseUtils.write(pageContext, buf.toString());

	return SKIP_BODY;
    }

    public String getOnclick() {
	return onclick;
    }

    public String getProperty() {
	return property;
    }

    public String getValue() {
	return value;
    }

    public void setOnclick(String value) {
	this.onclick = value;
    }

    public void setProperty(String value) {
	this.property = value;
    }

    public void setValue(String value) {
	this.value = value;
    }

}
