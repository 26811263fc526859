package com.ibm.retail.si.mgmt.ui.core.notifications;

import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;
import com.ibm.retail.si.mgmt.ui.core.MgmtLogger;
import com.ibm.retail.si.mgmt.ui.core.plugins.DeviceViewExtension;
import com.ibm.retail.si.mgmt.ui.core.plugins.MBeanViewExtension;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NotificationAction extends MgmtBaseAction {

    private static Log log = LogFactory.getLog(NotificationAction.class);
    public final static String ID_PARAMETER_KEY = "id";
    /**
     * Stays null if the name cannot be parsed, and the top-level notification view then fails when
     * it is used.
     */
    public static ObjectName NOTIFICATION_CONTROL_OBJECTNAME;

    static {
        try {
            NOTIFICATION_CONTROL_OBJECTNAME = new ObjectName("masteragent:SIFMBean=true,SIFComponent=MGMT,Id=NotificationControl");
        } catch (MalformedObjectNameException e) {
            if (log.isErrorEnabled())
                log.error("NotificationAction failed to create NotificationControl ObjectName");
        }
    }

    /**
     * Updates the session notification filter from the request and forwards
     * to the matching view extension.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Without a connection, every branch below would act on stale state, so control goes to
        // the disconnected page.
        if (!this.isConnected()) {
            return this.fowardToDisconnected(mapping);
        }

        // determine if it's a device view action or a top level menu item
        String deviceId = request.getParameter(ID_PARAMETER_KEY);

        // if it's a device view action then the id parameter will be non-null
        if (deviceId != null) {
            // check to see if we have a device-specific notification filter
            NotificationFilter notifications = getDeviceNotificationFilter(request);
            // A new filter is created but not stored until setDeviceNotificationFilter below, so
            // an exception in apply leaves the session unchanged.
            if (notifications == null) {
                // if this is a device we haven't seen before, create a new
                // filter
                notifications = new NotificationFilter(request.getSession());
            }

            notifications.setDeviceId(deviceId);
            // The form is cast without a check, so the mapping must supply a
            // NotificationFilterForm.
            if (form != null) {
                ((NotificationFilterForm) form).setDeviceId(deviceId);
            }
            notifications.apply();

            setDeviceNotificationFilter(request, notifications);

            // forward to the appropriate plugin view extension
            executeView(notifications.getDeviceId(), form, request, response);
        }
        else {
            // display the top level menu items
            if ("si.mgmt.ui.core.param.device.notifications".equals(mapping.getParameter())) {
                // This branch casts form with no null check; a mapping without a form throws here.
                NotificationFilterForm notificationFilterForm = (NotificationFilterForm) form;

                // device-specific filters are managed in the session scope
                NotificationFilter notifications = getDeviceNotificationFilter(request);

                if (notifications == null) {
                    if (log.isErrorEnabled()) {
                        // Reaching this branch without a stored device filter means the device
                        // page was not opened through an id link first; a fresh filter lets the
                        // request continue.
                        log.error(MgmtLogger.format("NotificationAction attempting to display notificaions for device {0}, but this session {1} has no NotificationFilter", new Object[] { notificationFilterForm.getDeviceId(), request.getSession().getId() }));
                    }
                    notifications = new NotificationFilter(request.getSession());
                }

                // reset the device type selection
                notificationFilterForm.setDeviceType(-1);
                // -1 resets the device type selection to match the form.
                notifications.setDeviceType(-1);

                // always know which device is being viewed in this case
                notifications.setDeviceId(notificationFilterForm.getDeviceId());

                // A toggle of the filter box keeps the current filters and skips the re-query;
                // only a submit rebuilds them.
                if (expandFilterBox(request, notificationFilterForm)) {
                    // if the filter was updated only (ie showFilter changed),
                    // just toggle the filter box
                    notifications.setFilterShown(!notifications.isFilterShown());
                } else {
                    // otherwise re-query for the notifications, the filter
                    // changed
                    notifications.clearFilters();

                    // Each checked severity adds its filter; with none checked, clearFilters
                    // leaves the filter list empty before apply.
                    if (notificationFilterForm.isSeriousSelected()) {
                        notifications.addFilters(NotificationControl.MOST_SERIOUS_FILTER);
                    }

                    if (notificationFilterForm.isProblemsSelected()) {
                        notifications.addFilters(NotificationControl.POTENTIAL_PROBLEM_FILTER);
                    }

                    if (notificationFilterForm.isInformationSelected()) {
                        notifications.addFilters(NotificationControl.INFORMATION_FILTER);
                    }

                    if (notificationFilterForm.isDebugSelected()) {
                        notifications.addFilters(NotificationControl.PROBLEM_DETERMINATION_FILTER);
                    }

                    notifications.apply();
                }

                setDeviceNotificationFilter(request, notifications);
                executeView(notifications.getDeviceId(), form, request, response);
            }
            // sif top level menu action
            else if ("si.mgmt.ui.core.param.notifications".equals(mapping.getParameter())) {
                // get the session-local filter to keep track of the device
                // filter selection
                NotificationFilterForm notificationFilterForm = (NotificationFilterForm) form;
                // The top-level filter uses a separate session key from the device filter, so the
                // two views keep their selections apart.
                NotificationFilter notifications = getNotificationFilter(request);

                if (notifications == null) {
                    notifications = new NotificationFilter(request.getSession());
                }

                // take over the device type selected in the form
                notifications.setDeviceType(notificationFilterForm.getDeviceType());

                // Device type -2 selects a single device by id; any other value clears the id so
                // an earlier choice does not narrow the query.
                if (notificationFilterForm.getDeviceType() == -2) {
                    notifications.setDeviceId(notificationFilterForm.getDeviceId());
                } else { // clear the device id in case it was previously selected
                    notifications.setDeviceId("");
                }

                if (expandFilterBox(request, notificationFilterForm)) {
                    // if the filter was updated only (ie showFilter changed),
                    // just toggle the filter box
                    notifications.setFilterShown(!notifications.isFilterShown());
                } else {
                    // otherwise re-query for the notifications, the filter
                    // changed
                    notifications.clearFilters();

                    if (notificationFilterForm.isSeriousSelected()) {
                        notifications.addFilters(NotificationControl.MOST_SERIOUS_FILTER);
                    }

                    if (notificationFilterForm.isProblemsSelected()) {
                        notifications.addFilters(NotificationControl.POTENTIAL_PROBLEM_FILTER);
                    }

                    if (notificationFilterForm.isInformationSelected()) {
                        notifications.addFilters(NotificationControl.INFORMATION_FILTER);
                    }

                    if (notificationFilterForm.isDebugSelected()) {
                        notifications.addFilters(NotificationControl.PROBLEM_DETERMINATION_FILTER);
                    }

                    notifications.apply();
                }

                setNotificationFilter(request, notifications);

                // use the notification control's view, which isn't device specific
                MBeanViewExtension extension = this.getPluginManager().getMBeanViewExtension(NOTIFICATION_CONTROL_OBJECTNAME);
                setCurrentPlugin(request, extension);

                extension.execute(form, request, response);
            }
        }

        // Returning null means the view extension has already written the response and Struts does
        // not forward.
        return null;

    }

    /**
     * Returns the notification filter for the selected device, tracked in
     * session context
     * @param request
     */
    private NotificationFilter getDeviceNotificationFilter(HttpServletRequest request) {
        return (NotificationFilter) request.getSession()
                .getAttribute("si.mgmt.current.device.notification.filter");
    }

    private void executeView(String deviceId, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws ServletException {
        DeviceViewExtension deviceViewExtension = this.getDeviceViewExtension(request, deviceId);

        // With no extension for the device, nothing is rendered and the action still returns null.
        if (deviceViewExtension != null) {
            deviceViewExtension.execute(form, request, response);
        }
    }

    /**
     * Sets the flag in the session indicating if the filter should be expanded
     * @param request
     * @return true if only the filter box was toggled
     */
    private boolean expandFilterBox(HttpServletRequest request, NotificationFilterForm notificationFilterForm)
            throws ServletException {
        // if the submit button wasn't pressed and the filter was toggled
        // then just store off the flag in the session and return
        if (!notificationFilterForm.isSubmitted() && (request.getParameter("filterShown") != null)) {
            // The flag is stored as the string "true" or "false", not a Boolean.
            request.getSession().setAttribute("si.mgmt.notification.filter",
                    String.valueOf(notificationFilterForm.isFilterShown()));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Get the plugin extension for the given device and make it the current plugin
     * @return plugin extension
     */
    protected DeviceViewExtension getDeviceViewExtension(HttpServletRequest request, String deviceId) {
        DeviceViewExtension extension = this.getPluginManager().getDeviceViewExtension(deviceId);

        setCurrentPlugin(request, extension);

        return extension;
    }

    /**
     * Returns the notification filter attached to the current server session
     * @param request
     */
    private NotificationFilter getNotificationFilter(HttpServletRequest request) {
        return (NotificationFilter) request.getSession().getAttribute("si.mgmt.current.notification.filter");
    }

    /**
     * Store off the current active notification filter
     * @param request
     * @param filter
     */
    private void setNotificationFilter(HttpServletRequest request, NotificationFilter filter) {
        request.getSession().setAttribute("si.mgmt.current.notification.filter", filter);
    }

    /**
     * Store off the current active notification filter for the current selected device
     * @param request
     * @param filter
     */
    private void setDeviceNotificationFilter(HttpServletRequest request, NotificationFilter filter) {
        request.getSession().setAttribute("si.mgmt.current.device.notification.filter", filter);
    }

}
