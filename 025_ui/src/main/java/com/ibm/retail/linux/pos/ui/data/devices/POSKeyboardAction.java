/*
 * Before the inherited device handling runs, stores the keyboard translation file list from
 * SessionUtils in the session attribute "KeyboardTranslationFile". If the attribute is not found,
 * an empty list is stored and processing continues. Repository, MBean and I/O failures return the
 * forwards from the inherited error handlers instead.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.util.SessionUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class POSKeyboardAction extends DeviceAction {
	
	private static final Log LOG = LogFactory.getLog(POSKeyboardAction.class);

    public ActionForward executeAction(ActionMapping mapping, ActionForm form,  HttpServletRequest request, HttpServletResponse response) throws Exception {
       
    	try {
			ArrayList translationlist = SessionUtils.createKeyboardTranslationFileList(request);
			request.getSession().setAttribute("KeyboardTranslationFile", translationlist);

		} catch (AttributeNotFoundException anfe) {
		     if (LOG.isWarnEnabled())
		    	 LOG.warn("KeyboardTranslationFile list could not be retrieved from Remote Repository!", anfe);
		     
		     // With an empty list in place, the rest of the request still runs and offers no
		     // translation files.
		     request.getSession().setAttribute("KeyboardTranslationFile", new ArrayList()); 	
		} catch (InstanceNotFoundException infe) {
		    return forwardToNoRepository(mapping,infe);
		} catch (MBeanException mbe) {
		    return handleMBeanException(mapping,mbe);
		} catch (IOException ioe) {
		    return handleIOException(mapping, ioe);
		}
    	    	
        return super.executeAction(mapping, form, request, response);	
    }
}
