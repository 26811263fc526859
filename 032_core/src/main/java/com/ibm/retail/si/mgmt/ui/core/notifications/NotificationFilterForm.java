package com.ibm.retail.si.mgmt.ui.core.notifications;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * A simple form to manage the notification filters.
 */
public class NotificationFilterForm extends ActionForm {
    /**
     * Checkbox values are kept as the strings "1" and "0", so the form fields can bind to request
     * parameters directly; any other value counts as not selected.
     */
    private static final String FILTER_SELECTED = "1";
    private static final String FILTER_NOT_SELECTED = "0";
    /**
     * Each entry pairs a numeric type with a message key for its label; reset uses -1 when no
     * filter is stored, which matches none of these entries.
     */
    private static final DeviceType[] DEVICE_TYPES = new DeviceType[] {
            new DeviceType(0, "si.mgmt.device.type.unknown"),
            new DeviceType(1, "si.mgmt.device.type.4690"),
            new DeviceType(2, "si.mgmt.device.type.rolo"),
            new DeviceType(3, "si.mgmt.device.type.posterm"),
            new DeviceType(4, "si.mgmt.device.type.consumer"),
            new DeviceType(5, "si.mgmt.device.type.associate"),
            new DeviceType(6, "si.mgmt.device.type.was"),
            };
    private String debug;
    private String deviceId;
    private int deviceType;
    private String filterButton;
    private boolean filterShown;
    private String information;
    private String problems;
    private String serious;

    /**
     * @return the debug
     */
    public String getDebug() {
        return debug;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the deviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @return the filterButton
     */
    public String getFilterButton() {
        return filterButton;
    }

    /**
     * @return the filterShown
     */
    public boolean getFilterShown() {
        return filterShown;
    }

    /**
     * @return the information
     */
    public String getInformation() {
        return information;
    }

    /**
     * @return the problems
     */
    public String getProblems() {
        return problems;
    }

    /**
     * @return the serious
     */
    public String getSerious() {
        return serious;
    }

    /**
     * @return the filterShown
     */
    public boolean isFilterShown() {
        return filterShown;
    }

    /**
     * @return whether the filter button was submitted.
     */
    public boolean isSubmitted() {
        // An empty button value counts as not submitted, and reset sets it to empty, so only a
        // request that carries the button parameter flips this to true.
        return (filterButton != null && !"".equals(filterButton));
    }

    /**
     * Loads the form values from the filter stored in the session.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // The general notification filter is the default; the device filter replaces it only when
        // the mapping parameter names the device notification view.
        NotificationFilter filter = (NotificationFilter) request.getSession().getAttribute("si.mgmt.current.notification.filter");
        if ("si.mgmt.ui.core.param.device.notifications".equals(mapping.getParameter())) {
            filter = (NotificationFilter) request.getSession().getAttribute("si.mgmt.current.device.notification.filter");
        }
        // With no stored filter, every severity is cleared and deviceType becomes -1, so the form
        // shows an empty filter instead of the previous request's values.
        if (filter != null) {
            deviceType = filter.getDeviceType();
            deviceId = filter.getDeviceId();
            serious = filter.hasSeriousFilter() ? FILTER_SELECTED : FILTER_NOT_SELECTED;
            problems = filter.hasProblemsFilter() ? FILTER_SELECTED : FILTER_NOT_SELECTED;
            debug = filter.hasDebugFilter() ? FILTER_SELECTED : FILTER_NOT_SELECTED;
            information = filter.hasInformationFilter() ? FILTER_SELECTED : FILTER_NOT_SELECTED;
            filterShown = filter.isFilterShown();
        }
        else {
            deviceType = -1;
            deviceId = "";
            serious = FILTER_NOT_SELECTED;
            problems = FILTER_NOT_SELECTED;
            information = FILTER_NOT_SELECTED;
            debug = FILTER_NOT_SELECTED;
            filterShown = false;
        }
        // Cleared on every reset so a later request without the button is not treated as a
        // submission.
        filterButton = "";
    }

    /**
     * @param debug
     *            the debug to set
     */
    public void setDebug(String debug) {
        this.debug = debug;
    }

    /**
     * @param deviceId
     *            the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param deviceType
     *            the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @param filterButton
     *            the filterButton to set
     */
    public void setFilterButton(String filterButton) {
        this.filterButton = filterButton;
    }

    /**
     * @param filterShown
     *            the filterShown to set
     */
    public void setFilterShown(boolean filterShown) {
        this.filterShown = filterShown;
    }

    /**
     * @param information
     *            the information to set
     */
    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * @param problems
     *            the problems to set
     */
    public void setProblems(String problems) {
        this.problems = problems;
    }

    /**
     * @param serious
     *            the serious to set
     */
    public void setSerious(String serious) {
        this.serious = serious;
    }

    /**
     * Clears the filters whose checkboxes were not sent with a submitted form.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Browsers omit unchecked checkboxes from a submitted form, so a missing parameter must
        // clear the value reset loaded from the session. Outside a submission nothing is cleared,
        // and the session values stay.
        if (isSubmitted()) {
            if (request.getParameter("serious") == null) {
                serious = FILTER_NOT_SELECTED;
            }
            if (request.getParameter("problems") == null) {
                problems = FILTER_NOT_SELECTED;
            }
            if (request.getParameter("information") == null) {
                information = FILTER_NOT_SELECTED;
            }
            if (request.getParameter("debug") == null) {
                debug = FILTER_NOT_SELECTED;
            }
        }
        // Returning null reports no validation errors, so processing always continues.
        return null;
    }

    /**
     * @return the selectable device types.
     */
    public DeviceType[] getDeviceTypes() {
        return DEVICE_TYPES;
    }
    
    public boolean isSeriousSelected() {
        return isSelected(serious);
    }

    public boolean isProblemsSelected() {
        return isSelected(problems);
    }

    public boolean isInformationSelected() {
        return isSelected(information);
    }

    public boolean isDebugSelected() {
        return isSelected(debug);
    }
    
    /**
     * Null and any value other than "1" give false.
     */
    private boolean isSelected(String type) {
        return FILTER_SELECTED.equals(type);
    }
}
