/*
 * On apply, this merges the inherited errors with a check that numeric vendorID and productID are
 * not zero. If nothing failed, it scans the session's "Entry.list.xml" element for another Entry
 * with the same vendorID and productID but a different number. Without the apply parameter, it
 * just returns the inherited validation.
 */
package com.ibm.retail.linux.pos.ui.data.devices;

import com.ibm.retail.linux.pos.ui.data.XmlDataForm;
import com.ibm.retail.xml.XmlElement;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class EntryForm extends XmlDataForm {

	private static final Log LOG = LogFactory.getLog(EntryForm.class);	
	
	/**
	 * On apply, checks that vendorID and productID are nonzero and that no other
	 * entry in the session's "Entry.list.xml" has the same vendorID and productID.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		if( request.getParameter("DataViewActionApply") != null) {
			if( LOG.isTraceEnabled() ) {
				LOG.trace("DATA_APPLY_BUTTON pressed, validating request.");
			}
			ActionErrors errors = new ActionErrors();
			String vendorID = (String)getAttribute("vendorID");
			String productID = (String)getAttribute("productID");
			
			ActionErrors perrors = super.validate(mapping, request);
			// The zero check runs only when the inherited validation reported nothing for
			// vendorID, so the field never gets two errors. Any text that parses to 0, such as "0"
			// or "00", is rejected, while non-numeric text gets no error here.
			if (perrors == null || perrors.isEmpty() || perrors.get("vendorID") == null) {
				try {
					int i = Integer.parseInt(vendorID);
					if (i == 0)
						errors.add("vendorID", new ActionError("nonzero.field"));
				}
				catch(NumberFormatException e) {
					// not a number, ignored here
				} 

			}
			if (perrors == null || perrors.isEmpty() || perrors.get("productID") == null) {
				try {
					int i = Integer.parseInt(productID);
					if (i == 0)
						errors.add("productID", new ActionError("nonzero.field"));
				}
				catch(NumberFormatException e) {
					// not a number, ignored here
				} 

			}
			// The inherited errors are merged so one result carries all field errors.
			if (perrors != null) {
				errors.add(perrors);
			}
			// The duplicate scan runs only when every field check passed.
			if (errors.isEmpty()) {
				XmlElement e = (XmlElement)request.getSession().getAttribute("Entry.list.xml");
				if (e != null) {
					// Every entry with this vendorID is compared.
					for (Iterator i = e.children(); i.hasNext();) {
						XmlElement child = (XmlElement) i.next();
						// This skips children that are not Entry elements or have a different
						// vendorID. A null vendorID skips every child.
						if (!"Entry".equals(child.getName()) || vendorID == null
							|| !vendorID.equals(child.getValue("vendorID"))) {
							continue;
						}
						String pID = child.getValue("productID");
						if (productID.equals(pID)) {
							String me = (String)getAttribute("number");
							// The entry's own number is excluded, so re-applying an unchanged
							// entry is not a duplicate. For example, if number 2 is given the
							// vendorID and productID of number 1, duplicate.entry is added once
							// and the scan stops.
							if (!me.equals(child.getValue("number"))) {
								errors.add("Entry", new ActionError("duplicate.entry"));
								break;
							}
						}
					}
				}
			}
			return errors;
		}
		if( LOG.isTraceEnabled() ) {
			LOG.trace("DATA_APPLY_BUTTON IS null, no validation done.");
		}
		return super.validate(mapping, request);
	}
}
