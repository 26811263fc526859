package com.ibm.retail.linux.pos.ui.user;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.SessionManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LoginAction is responsible for processing the login and logout request.
 */
public class LoginAction extends BaseAction
{
    /**
     * Holds this class once it has been looked up by name; the logger initialiser below fills it
     * on first use.
     */
    static Class loginActionClass;
    
    /**
     * The logger is keyed to this class. If the lookup fails, the error from loadClass stops this
     * class from initialising.
     */
    private static final Log LOG = LogFactory
    .getLog(loginActionClass == null ? (loginActionClass = loadClass("com.ibm.retail.linux.pos.ui.user.LoginAction"))
                                    : loginActionClass);
    
    /**
     * Constructor
     */
    public LoginAction()
    {
    }
    
    /**
     * Process the request.
     * 
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm representing this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * 
     * @return actionForward - The action forward indicating the View to route the request to.
     * 
     * @exception Exception - Thrown if a problem occurs processing the request.
     */
    public ActionForward executeAction(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception 
    {
        //
        // If this is a login request, the form will be the LoginForm.
        // Otherwise the mapping parameter tells whether a logout was requested.
        //
        if (form instanceof LoginForm)
        {
            LoginForm lform = (LoginForm) form;
            //
            // method is also the name of the forward to route to
            //
            String method = lform.getMethod();
            // Only the other session is flagged here. The session of the current request is left
            // valid so the forcing user stays logged in.
            if ("force".equals(method))
            {
                //
                // We are forcing a login for a user who already has another
                // session, so get the existing valid session and pass its
                // id to the SessionManager.
                //
                HttpSession existing = SessionManager.getSessionManager().getValidSession();
                
                if (LOG.isTraceEnabled())
                {
                    LOG.trace(new StringBuffer().append("Forcing login of user:").append(
                                                    request.getRemoteUser()).append(
                                                    ". Invalidating existing session. id:").append(existing.getId())
                                                    .toString());
                }
                
                //
                // Flag the old session as forcibly logged out.
                //
                SessionManager.getSessionManager().setForcedLogout(existing.getId());
                
            }
            else
            {
                if (LOG.isTraceEnabled())
                {
                    LOG.trace("");
                }
                //
                // Invalidate the session of this request.
                //
                request.getSession().invalidate();
            }
            
            // The method value names the forward. If no forward is mapped under that name, the
            // request falls through to the "wait" forward below.
            ActionForward fwd = mapping.findForward(method);
            if (fwd != null)
                return fwd;
        }
        else if ("logout".equals(mapping.getParameter()))
        {
            //
            // Logout was requested.
            //
            HttpSession session = request.getSession();
            //
            // Invalidate the session.
            // 
            session.invalidate();
            
            //
            // Remove the session from the SessionManager.
            //
            SessionManager.getSessionManager().remove(session.getId());
            
            //
            // Now redirect the request. The forward is named by the mapping
            // parameter.
            //
            ActionForward fwd = mapping.findForward(mapping.getParameter());
            // The forward must be mapped under the same name as the mapping parameter, or fwd is
            // null here. Its path is relative to the web application, so the context path is
            // prepended: "/pos" plus "/login.jsp" gives "/pos/login.jsp". Returning null tells
            // Struts that the response has already been sent.
            String path = request.getContextPath().concat(fwd.getPath());
            response.sendRedirect(path);
            return null;
        }
        // Reached when the form is not a LoginForm and the mapping is not a logout, or when a
        // login method has no matching forward.
        return mapping.findForward("wait");
    }
    
    
    /**
     * Turns the checked ClassNotFoundException into an Error, so the lookup can run inside static
     * field initialisers.
     */
    static Class loadClass(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw(new NoClassDefFoundError(e.getMessage()));
        }
    }
}
