/*
 * Renumbers the devices of one type in the order the user submitted, then lists them sorted by
 * number. The type comes from the session attribute "Devices.type". When the request has
 * "DataViewActionApply", the comma-separated logical names from ReorderDeviceForm are looked up
 * under "Devices" and numbered 1, 2, 3 in that order. On every request the "Devices.{type}"
 * children are then sorted into "ReorderDevice.list", and the action forwards to the mapping
 * parameter.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.BaseAction;
import com.ibm.retail.linux.pos.ui.data.SectionStateBean;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

public class ReorderDeviceAction extends BaseAction {

    private static final Log LOG = LogFactory.getLog(ReorderDeviceAction.class);

    /**
     * Compares the "number" values as strings, not integers, so "10" sorts before "2".
     */
    class DeviceNumberComparator implements Comparator {
        public int compare(Object o1, Object o2) {

            XmlElement el1 = (XmlElement)o1;
            XmlElement el2 = (XmlElement)o2;

            String num1 = el1.getValue("number");
            String num2 = el2.getValue("number");

            return num1.compareTo(num2);
        }
    }

    /**
     * Created on the first sort and reused by later calls on the same action instance.
     */
    private DeviceNumberComparator dnc;
    /**
     * Consumes the given iterator, sorts a copy of its elements, and returns an iterator over that
     * sorted copy.
     */
    private Iterator sortDevicesByNumber(Iterator devices) {
        ArrayList list = new ArrayList();
        while(devices.hasNext()) {
            XmlElement device = (XmlElement) devices.next();
            list.add(device);
        }
        if (dnc==null)
            dnc = new DeviceNumberComparator();
        Collections.sort(list, dnc);

        return list.iterator();
    }

    public ActionForward executeAction(ActionMapping mapping, ActionForm form,  HttpServletRequest request, HttpServletResponse response) throws Exception {
        setHelpPath(request, mapping);

        String type = (String) request.getSession().getAttribute("Devices.type");

        // Only the presence of this parameter starts renumbering; its value is never read.
        String DataViewActionApply = request.getParameter("DataViewActionApply");

        if(DataViewActionApply != null) {
			
            XmlDataManager mgr = XmlDataManager.getXmlDataManager(request);
            XmlElement item = null;
            XmlElement devices = mgr.getChild("Devices");

            ReorderDeviceForm rdform = (ReorderDeviceForm) form;
            String submitorder = rdform.getOrder();
            String DELIMITER = ",";
            // An order of "Scanner3,Scanner1" gives two tokens, and StringTokenizer skips empty
            // tokens. orderedDevices keeps the submitted order.
            StringTokenizer tokenizer = new StringTokenizer(submitorder, DELIMITER);
            ArrayList orderedDevices = new ArrayList(tokenizer.countTokens());

            while(tokenizer.hasMoreTokens()) {
                String logicalnameOfDevice = tokenizer.nextToken();
                item = devices.getChild("logicalName", logicalnameOfDevice);
                orderedDevices.add(item);
            }

            // Numbering starts at 1. A device that already has its new number is skipped, so only
            // real changes mark the section as changed.
            int i=1;
            Iterator itr = orderedDevices.iterator();
            while(itr.hasNext()) {

                item = (XmlElement) itr.next();

                String logicalName = item.getValue("logicalName");
                String originalNumber = item.getValue("number");
                String newNumber = String.valueOf(i++);

                if(newNumber.equals(originalNumber))
                    continue;

                if (LOG.isTraceEnabled())
                    LOG.trace(logicalName+": "+originalNumber+"->"+newNumber);

                item.addAttribute("number", newNumber);
                // The logical name is renamed only if it was exactly type plus the old number, so
                // type "Scanner" with number "3" turns "Scanner3" into "Scanner1". Any other name
                // keeps its value, and only the number changes.
                if (logicalName.equals(type.concat(originalNumber)))
                    item.addAttribute("logicalName", type.concat(newNumber));

                SectionStateBean.getSectionStateBean(request).setChanged(true);
            }
        }

        // Each list entry's value is the logicalName, and its label is the message for the element
        // name plus ".label", with the number as its argument.
        String deviceType ="Devices.".concat(type);

        ArrayList list = new ArrayList();
        XmlDataManager mgr = XmlDataManager.getXmlDataManager(request);
        Iterator children = sortDevicesByNumber(mgr.getChildByTag(deviceType));
		 while (children.hasNext()) {
            XmlElement child = (XmlElement) children.next();
            String value = child.getValue("logicalName");
            String key = child.getName().concat(".label");
            String number = child.getValue("number");
            String label = getMessageResource(request, key, new Object[] {number});
            list.add(new LabelValueBean(label, value));
		}

        request.setAttribute("ReorderDevice.list", list);

        return mapping.findForward(mapping.getParameter());
    }


}
