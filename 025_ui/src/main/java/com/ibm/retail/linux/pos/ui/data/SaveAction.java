/*
 * Saves the session's configuration data for the remote user, has the repository MBean serialize
 * that configuration, clears the section's changed flag and sets "data.saved" in the session. Each
 * kind of failure maps to its own forward. On success control returns to the last requested URI
 * or, when there is none, to a page chosen by configuration name.
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.util.RepositoryMBeanInvoker;

import java.io.IOException;

import javax.management.InstanceNotFoundException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that saves the current configuration data to the repository.
 */
public class SaveAction extends BaseAction {
    
    /**
     * The Class object is cached in saveActionClass, which has no initializer, so the value set
     * here is kept.
     */
    private static Log LOG = LogFactory.getLog((SaveAction.saveActionClass == null
            ? (SaveAction.saveActionClass = classForName("com.ibm.retail.linux.pos.ui.data.SaveAction"))
            : SaveAction.saveActionClass));

    public SaveAction() {
        super();
    }

    /**
     * Saves and serializes the data, then forwards back to the last requested page.
     */

    public ActionForward executeAction(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse resp) throws Exception {
        
        try {
            XmlDataManager mgr = XmlDataManager.getXmlDataManager(req);
            // Steps run in order and stop at the first exception, so the changed flag and
            // "data.saved" are updated only after both the save and the serialize succeed.
            mgr.save(req.getRemoteUser());
            RepositoryMBeanInvoker.serialize(getMBeanServerConnection(), req.getRemoteUser(), mgr.getConfigurationName());
            
            SectionStateBean.getSectionStateBean(req).setChanged(false);

            if (LOG.isTraceEnabled())
            	LOG.trace("Saving data to Repository: " + getTagName(req));

            req.getSession().setAttribute("data.saved", "true");
            
        } catch (InstanceNotFoundException infe) {
            // A missing repository MBean goes to the no-repository page, a SecurityException to
            // "failed", an IOException to the shared handler and any other Throwable to "failed".
            if (LOG.isErrorEnabled())
                LOG.error("Unable to find RepositoryMBean!", infe);
            return forwardToNoRepository(mapping, infe);
        } catch (SecurityException se) {
            if (LOG.isErrorEnabled()) {
                LOG.error("Unable to save data to Repository!", se);
            }
            return mapping.findForward("failed");
        } catch (IOException ioe) {
            if (LOG.isErrorEnabled()) {
            }
            return handleIOException(mapping, ioe);
        } catch (Throwable t) {
            if (LOG.isErrorEnabled()) {
            }
            return mapping.findForward("failed");
        }

        // With no last URI, control goes to the Devices page for the DeviceCharacteristicsFile
        // configuration and to the home page for any other. Otherwise it returns to the last
        // requested URI.
        String uri = getLastRequestURI(req);
        if (uri == null) {
            String name = SectionStateBean.getSectionStateBean(req).getConfigurationName();
            if ("DeviceCharacteristicsFile".equals(name)) {
                return mapping.findForward("Devices");
            }
            return mapping.findForward("home");
        }
        // The stored context-relative URI is used as a forward path named "current", not as a
        // redirect.
        return new ActionForward("current", uri, false);
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class saveActionClass;
}
