package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.DataViewAction;
import com.ibm.retail.linux.pos.ui.data.XmlDataForm;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;

public class DeviceAction extends DataViewAction {

	private static final Log LOG = LogFactory.getLog(DeviceAction.class);	
	
	/**
	 * If the device element of the given name and number is not already the
	 * default one, sets "default" = "0" on all other devices of that name.
	 * @param mgr
	 * @param deviceName
	 * @param number
	 */
	public static void setDefaultDevice(XmlDataManager mgr, String deviceName, String number) {
		// Assumes a <Devices> child and a matching device element both exist; either missing ends
		// in a null dereference.
		XmlElement devices = mgr.getChild("Devices");
		XmlElement element = devices.getChild(deviceName, "number", number);
		element.getValue("logicalName");
		if (!"1".equals(element.getValue("default"))) {
			// find old default
			Iterator i = devices.children();
			while (i.hasNext()) {
				XmlElement device = (XmlElement)i.next();
				// Every other element of the same name is forced to "0", whatever its current
				// value, so at most the chosen number is left as default.
				if (deviceName.equals(device.getName()) 
					&& !number.equals(device.getValue("number"))) {					
					// new default is defined, set the old default to 0
					device.addAttribute("default", "0");
				}
			}
		}
	}
		
	/**
	 * If the element is set to default=="1", then it is to be the default device
	 * so we must set all others to default=="0".
	 */
	protected boolean apply(HttpServletRequest request, String tagName, XmlDataManager manager, ActionForm form) {
		if (form instanceof XmlDataForm) {
			XmlDataForm xform = (XmlDataForm)form;
			boolean isDefault = "1".equals(xform.getAttribute("default"));
			if (isDefault) {
				String number = (String)xform.getAttribute("number");
				// tagName is expected as "Devices.name"; the part after the first dot is the
				// device element name, and with no dot the whole tag is used.
				String deviceName = tagName.substring(tagName.indexOf('.')+1);
				setDefaultDevice(manager, deviceName, number);
			}
		}
		// Defaults of the other devices are cleared before the form values are applied, so the new
		// default is written last.
		return super.apply(request, tagName, manager, form);
	}
}
