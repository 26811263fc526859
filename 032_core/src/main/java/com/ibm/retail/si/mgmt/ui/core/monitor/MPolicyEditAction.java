package com.ibm.retail.si.mgmt.ui.core.monitor;

import com.ibm.retail.si.mgmt.monitor.MonitorManagerMBean;
import com.ibm.retail.si.mgmt.monitor.MonitorPolicy;
import com.ibm.retail.si.mgmt.ui.core.Cache;
import com.ibm.retail.si.mgmt.ui.core.MgmtBaseAction;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * The controller for the Struts web page that manages the monitoring policies.
 * </p>
 *
 * @see com.ibm.retail.si.mgmt.ui.core.monitor.MPolicyEditActionForm
 */
public class MPolicyEditAction extends MgmtBaseAction {

    // Lazily loaded monitor classes
    static Class counterMonitorClass;
    static Class gaugeMonitorClass;
    static Class stringMonitorClass;

    // ---------------------------------------------------------- Public Methods

    /**
    * Process the specified HTTP request, and create the corresponding HTTP
    * response (or forward to another web component that will create it). Return
    * an <code>ActionForward</code> instance describing where and how control
    * should be forwarded.
    *
    * @param mapping The ActionMapping used to select this instance
    * @param form The ActionForm bean for this request (if any)
    * @param request The HTTP request we are processing
    * @param response The HTTP response we are creating
    *
    * @exception Exception if business logic throws an exception
    */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    throws Exception {

        MPolicyEditActionForm mForm = MPolicyEditActionForm.class.cast(form);
        String saveStr = getResources(request, "monitor").getMessage(getLocale(request), "si.mgmt.ui.core.monitor.button.save");
        if (mForm.getSubmit().equals(saveStr)) {

            // Changes are saved only when the submit label matches the localized Save text; any
            // other submit just returns to the display page.
            HttpSession session = request.getSession();
            MonitorManagerMBean proxy = (MonitorManagerMBean)session.getAttribute("proxy");
            // The policy comes from the session, where MPolicyAction placed either a new or an
            // existing policy.
            MonitorPolicy policy = (MonitorPolicy)session.getAttribute("policy");

            String type = mForm.getType();
            AttributeList attrList = new AttributeList();
            attrList.add(new Attribute("ObservedAttribute", mForm.getAttr()));
            // The form takes seconds and the policy stores milliseconds, so 15 becomes 15000. A
            // null period throws here.
            attrList.add(new Attribute("GranularityPeriod", new Long(mForm.getGranularityPeriod().longValue()*1000)));
            // The monitor class is loaded once and cached in a static field, then compared by its
            // fully qualified name.
            if (type.equals((counterMonitorClass == null?(counterMonitorClass = loadClass("javax.management.monitor.CounterMonitor")):counterMonitorClass).getName())) {
                Cache cache = Cache.getInstance();
                // The observed attribute's Java type, read from the Cache, decides which Number
                // subclass each threshold is stored as.
                String attrType = cache.getType(mForm.getMbean(), mForm.getAttr());
                attrList.add(new Attribute("Notify", Boolean.TRUE));
                attrList.add(new Attribute("InitThreshold", convertToNumber(attrType, mForm.getThreshold())));
                attrList.add(new Attribute("Offset", convertToNumber(attrType, mForm.getOffset())));
                attrList.add(new Attribute("Modulus", convertToNumber(attrType, mForm.getModulus())));
            } else if (type.equals((gaugeMonitorClass == null?(gaugeMonitorClass = loadClass("javax.management.monitor.GaugeMonitor")):gaugeMonitorClass).getName())) {
                Cache cache = Cache.getInstance();
                String attrType = cache.getType(mForm.getMbean(), mForm.getAttr());
                attrList.add(new Attribute("NotifyHigh", new Boolean(mForm.getNotifyHigh())));
                attrList.add(new Attribute("NotifyLow", new Boolean(mForm.getNotifyLow())));
                attrList.add(new Attribute("HighThreshold", convertToNumber(attrType, mForm.getHighThreshold())));
                attrList.add(new Attribute("LowThreshold", convertToNumber(attrType, mForm.getLowThreshold())));
            } else if (type.equals((stringMonitorClass == null?(stringMonitorClass = loadClass("javax.management.monitor.StringMonitor")):stringMonitorClass).getName())) {
                attrList.add(new Attribute("NotifyMatch", new Boolean(mForm.getNotifyMatch())));
                attrList.add(new Attribute("NotifyDiffer", new Boolean(mForm.getNotifyDiffer())));
                attrList.add(new Attribute("StringToCompare", mForm.getStringComparator()));
            }

            // If the type matches no known monitor, only the observed attribute and period are
            // saved.
            policy.setMonitorClassName(type);
            policy.setAttributeList(attrList);
            policy.setQueryString(mForm.getMbean());
            policy.setDescription(mForm.getDesc());

            // An id the manager already knows is updated; any other id is added as a new policy.
            if (proxy.containsPolicy(policy.getId())) {
                proxy.updateMonitorPolicy(policy);
            } else {
                proxy.addMonitorPolicy(policy);
            }
        }
        return mapping.findForward("mbean.display");
    }

    /**
     * Converts given number to correct Number type (Integer, Float, etc)
     * based on given attribute type.  Assumes that parameter number contains
     * a value of the correct attribute type without becoming larger or smaller
     * than the max and min values of the correct Number type.
     * NO GUARANTEE IS MADE IF THIS CONDITION IS NOT MET.
     *
     * @param attrType Type of attribute as specified by the MBean Service.
     * @param number Double number that will be converted.
     * @return Number Correct Number type based on given attribute type.
     */
    private Number convertToNumber(String attrType, Double number) {

        // Narrowing from Double truncates, so 3.9 becomes 3 for Integer. Values out of range wrap
        // or clamp as Java narrowing defines, and unknown types stay Double.
        if (attrType.equals("java.lang.Byte")) {
            return new Byte(number.byteValue());
        } else if (attrType.equals("java.lang.Integer")) {
            return new Integer(number.intValue());
        } else if (attrType.equals("java.lang.Short")) {
            return new Short(number.shortValue());
        } else if (attrType.equals("java.lang.Long")) {
            return new Long(number.longValue());
        } else if (attrType.equals("java.lang.Float")) {
            return new Float(number.floatValue());
        } else {
            return number;
        }
    }

    /**
     * Load a class just like <code>Class.forName</code> except that on errors
     * rethrow as error instead of an exception.
     *
     * @param className Name of the class to load.
     * @return Class Class loaded.
     * @exception NoClassDefFoundError On any <code>ClassNotFoundException</code> errors.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error so the lazy class lookups can sit inside
            // expressions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
