package com.ibm.retail.linux.pos.ui.user;

import com.ibm.retail.linux.pos.ui.BaseForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The LoginForm is used to keep the state of an individual login request.
 */
public class LoginForm extends BaseForm
{
    /**
     * Holds the name of the forward to route to. Struts calls reset before it fills the form, so a
     * request without a method value routes to "wait".
     */
    private String method;
    
    /**
     * Reset method.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        //
        // The method to perform defaults to waiting.
        //
        method = "wait";
    }
    
    //---------- Getters and Setters
    public String getMethod()
    {
        return method;
    }
    
    
    public void setMethod(String value)
    {
        method = value;
    }
}
