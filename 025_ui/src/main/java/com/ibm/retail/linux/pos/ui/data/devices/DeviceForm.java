/*
 * On apply, this runs the inherited validation and then rejects a logicalName that another device
 * under the Devices element already uses. A device with the same number, whose element name
 * appears in the mapping parameter, does not count as a clash. Requests without the apply
 * parameter skip validation entirely.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.XmlDataForm;
import com.ibm.retail.linux.pos.ui.data.XmlDataManager;
import com.ibm.retail.xml.XmlElement;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class DeviceForm extends XmlDataForm {
	/**
	 * Validates that we have correct device info.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		// only validate on apply...
		if (request.getParameter("DataViewActionApply") == null) {
			// In Struts, null ActionErrors means validation passed.
			return null; // ok
		}
		ActionErrors errs = super.validate(mapping, request);
		if (errs == null) {
			errs = new ActionErrors();
		}
		XmlDataManager mgr = XmlDataManager.getXmlDataManager(request);
		XmlElement record = mgr.getToplevelElement();
		if (record == null) {
			// no top level element
			errs.add("logicalName", new ActionError("no.top.level.element"));
			return errs;
		}
		// Only the record's first child is searched for devices.
		XmlElement devices = record.getChild(0); // this is the <Devices> element
		if (devices == null) {
			// this should never happen
			errs.add("logicalName", new ActionError("no.devices.element"));
			return errs;
		}
		String logicalName = (String)getAttribute("logicalName");
		if (logicalName != null && logicalName.length() > 0) {
			// This finds the device, if any, whose logicalName attribute equals the entered name.
			XmlElement dup = devices.getChild("logicalName", logicalName);
			if (dup == null) {
				return errs;
			} else if (mapping.getParameter().indexOf(dup.getName()) > -1) {
				String number = (String)getAttribute("number");
				String dnum = dup.getValue("number");
				if (!dnum.equals(number) && dup != null) {
					errs.add("logicalName", new ActionError("errors.duplicate.logicalName", logicalName));
				}
			} else {
				// A device of another element name already holds this logicalName.
				errs.add("logicalName", new ActionError("errors.duplicate.logicalName", logicalName));
			}
		}
		return errs;
	}
}
