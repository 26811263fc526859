/*
 * Base for the module's Struts forms, giving them the same session tag name lookup as
 * BaseAction.getTagName, null when unset.
 */
package com.ibm.retail.linux.pos.ui;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public abstract class BaseForm 
extends ActionForm 
implements UIConstants, SessionAttributeConstants
{

  public String getTagName(HttpServletRequest request)
  {
    return (String)request.getSession().getAttribute("DataViewAction.tagName");
  }  

}
