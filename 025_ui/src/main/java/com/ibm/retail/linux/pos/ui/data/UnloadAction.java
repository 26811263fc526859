/*
 * Closes the record open in the session and sends the user to the "home" forward. Any active
 * indexed list index is dropped first; then, unless the query string starts with "Devices", an
 * open record's XML data, history, section state, registered unload attributes and status title
 * are cleared. A query string of exactly "home" also resets the list bean and removes
 * "Activation.key".
 */
package com.ibm.retail.linux.pos.ui.data;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.list.ListBean;
import com.ibm.retail.linux.pos.ui.nav.HistoryBean;
import com.ibm.retail.linux.pos.ui.nav.StatusInformation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnloadAction extends BaseAction {
    private static final Log LOG = LogFactory.getLog((UnloadAction.unloadActionClass == null)
            ? (UnloadAction.unloadActionClass = classForName("com.ibm.retail.linux.pos.ui.data.UnloadAction"))
            : UnloadAction.unloadActionClass);
    public UnloadAction() {
        super();
    }

    public ActionForward executeAction(ActionMapping mapping, ActionForm form,
            HttpServletRequest req, HttpServletResponse resp) throws Exception {
        
        String requestUriFragment = req.getQueryString();
        
        // drop the current indexed element's index, if any
        String deviceType = (String) req.getSession().getAttribute("indexed.current.name");
        
        // Removing both keys matches how IndexedListAction.setCurrentIndex stores them, so its
        // getCurrentIndex then returns null.
        if (deviceType != null) {
            req.getSession().removeAttribute("indexed.current.name");
            req.getSession().removeAttribute(deviceType + ".current.index");
            setLastRequestURI(req, null);
            setLastBodyAction(req, null);
        }
        
        // A null query or "home" clears the open record, while "Devices" or "DevicesList" keeps
        // it; only the index step above runs in every case.
        if (requestUriFragment == null || !requestUriFragment.startsWith("Devices")) {
            
            String recordName =
                SectionStateBean.getSectionStateBean(req).getCurrentName();
                
            if (LOG.isTraceEnabled())
                LOG.trace("recordName=" + recordName);
                
            if (recordName != null) {
                if (LOG.isTraceEnabled())
                    LOG.trace("Unloading recordName=" + recordName);
                
                // Data is cleared before the section state is reset and the registered session
                // attributes are removed, ending with the changed flag false and the save
                // indicator hidden.
                XmlDataManager mgr = XmlDataManager.getXmlDataManager(req);
                mgr.clear();
                HistoryBean.getHistoryBean(req).setCurrent(null);
                SectionStateBean.getSectionStateBean(req).reset();
                
                this.getSessionUnloadManager(req).unload(req.getSession());
                
                StatusInformation.getStatusInformation(req).setSaveShown(false);
                StatusInformation.getStatusInformation(req).setTitle(null);
                SectionStateBean.getSectionStateBean(req).setChanged(false);
            } else {
                if (LOG.isTraceEnabled())
                    LOG.trace("Unloading with no current recordName.");
            }
        }

        // An exact "home" has already run the record clearing above, since it does not start with
        // "Devices".
        if (requestUriFragment != null && "home".equals(requestUriFragment)) {
            if (LOG.isTraceEnabled())
                LOG.trace("Unloading to HOME.");
            ListBean.getListBean(req).reset();
            req.getSession().removeAttribute("Activation.key");
        }
        
        return mapping.findForward("home");
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class unloadActionClass;

}
