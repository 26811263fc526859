package com.ibm.retail.si.mgmt.ui.core.error;

import com.ibm.retail.si.mgmt.ui.core.MessageConstants;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.RequestUtils;

/**
 * Validates error codes and displays them through the configured error action.
 *
 */
public class BrowserErrorValidator {
    
    private ActionMapping defaultErrorMapping;
    private ErrorForm errorForm;
    private ErrorAction errorAction;
    private String errorCode;

    /**
     * Creates a new instance of <code>BrowserErrorValidator</code>.
     * @param errorCode a <code>String</code> value
     * @exception ServletException if the error code is null or empty
     */
    public BrowserErrorValidator(String errorCode)throws ServletException{
        // A null or empty code is rejected, so isResource always has a code to work with.
        if(errorCode != null && errorCode.length() > 0){
	    this.errorCode = errorCode;
	}else{
            throw new ServletException("si.mgmt.ui.core.servlet.error");
    	}
    }
    
    public boolean isResource(){
	// True when the console's default message bundle, which the error page shows, has a message
	// for the code.
	ActionError errormsg = new ActionError(errorCode);
	if(MessageResources.getMessageResources(MessageConstants.BASE_BUNDLE_NAME).isPresent(errormsg.getKey())){
	    return true;
	}
	return false;
    }
    
    
    
    /**
     *
     * @param actionmapping an <code>ActionMapping</code> value
     * @exception ClassNotFoundException if an error occurs
     * @exception IllegalAccessException if an error occurs
     * @exception InstantiationException if an error occurs
     */
    public  BrowserErrorValidator(ActionMapping actionmapping) throws ClassNotFoundException,
                IllegalAccessException,  InstantiationException, ServletException {
        
        // The mapping is stored before the null check, but the constructor still throws when it is
        // null.
        this.defaultErrorMapping = actionmapping;
        
        if (actionmapping == null){
            throw new ServletException("si.mgmt.ui.core.servlet.error.errorpage.actionmapping");
        }
        errorForm = new  ErrorForm();
        
        String className = this.defaultErrorMapping.getType();
        
        if (className == null){
            throw new ServletException("si.mgmt.ui.core.servlet.error.action");
        }
        
        // The mapping's type must name an ErrorAction subclass. Otherwise the cast throws
        // ClassCastException, which is not wrapped.
        errorAction = (ErrorAction)RequestUtils.applicationInstance(className);
        
        if (errorAction ==  null){
            throw new ServletException("si.mgmt.ui.core.servlet.error");
        }
        
    }
    
    
    /**
     *
     * @param perrorCode a <code>String</code> value
     * @param Request an <code>HttpServletRequest</code> value
     * @param Response an <code>HttpServletResponse</code> value
     * @return an <code>ActionForward</code> value
     */
    public ActionForward display(String perrorCode, HttpServletRequest Request, HttpServletResponse Response)throws ServletException
    {
        ActionMapping mapping = this.defaultErrorMapping;
        // A null or empty code leaves the form's previous code in place, because the form is
        // shared across calls.
        if(perrorCode != null && perrorCode.length() > 0){
            errorForm.setErrorCode(perrorCode);
        }
        try{
            return errorAction.execute(mapping, this.errorForm, Request,Response);
        } catch(Exception e){
            // Any failure from the action, including a missing message, is replaced by this
            // generic exception and the cause is dropped.
            throw new ServletException("si.mgmt.ui.core.servlet.error.resourcemapping");
        }
    }
    
    
    
}
