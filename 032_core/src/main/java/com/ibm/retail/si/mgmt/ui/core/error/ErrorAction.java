package com.ibm.retail.si.mgmt.ui.core.error;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action that turns an error code into a global error message.
 *
 */
public class ErrorAction extends Action {
    
    /**
     * Creates a new instance of <code>ErrorAction</code>.
     */
    public ErrorAction() {
    }
    
    
    
    /**
     *
     * @param mapping an <code>ActionMapping</code> value
     * @param form an <code>ActionForm</code> value
     * @param request an <code>HttpServletRequest</code> value
     * @param response an <code>HttpServletResponse</code> value
     * @return an <code>ActionForward</code> value
     * @exception Exception if an error occurs
     */
    public ActionForward execute( ActionMapping mapping,
    ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Exception{
        // This initial target is overwritten before it is used, and the only other path throws.
        String target = new String("severe.error");
        ErrorForm errorform = (ErrorForm)form;
        ActionErrors errors = new ActionErrors();
        // This instance exists only for the getKey test below. A fresh ActionError is the one
        // actually saved.
        ActionError errormsg = new ActionError(errorform.getErrorCode());
        
        
        if(errormsg.getKey() != null){
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(errorform.getErrorCode()));
        }
        
        // Errors are saved to the request only when the "browser.error" forward is returned. An
        // empty collection throws, and the message names the code.
        if(!errors.isEmpty()){
            saveErrors(request, errors);
            target = "browser.error";
            return (mapping.findForward(target));
        }else{
            throw new ServletException("NO_RESOURCE_MESSAGE_FOUND for :" + errorform.getErrorCode() );
        }
        
        
        
        
    }
    
}
