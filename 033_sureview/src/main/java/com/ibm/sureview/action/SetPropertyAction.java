/*
 * Writes configured values into the application's data tables when the action fires. During
 * parsing, startElement turns each recognised child element into a PropertyFunction that pairs one
 * table with a property name and a string value. The tables are POS data, terminal options,
 * workstation status, operator authorization, store options or user data. actionPerformed later
 * walks these pending writes in the order they were parsed, converting each value to the type of
 * the property already stored under that name.
 */
package com.ibm.sureview.action;

import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewPOSData;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SetPropertyAction extends SureviewAction {
	private static final String copyrightNotice = 
		"Licensed Materials - Property of Example Vendor Restricted Materials of Example Vendor 5799-RQQ, 5639-N74 (c) Copyright Example Vendor 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public SetPropertyAction (String aID, Hashtable attributes) {
        super (aID, attributes);
    }

    /**
     * Only the element name picks the target table. The "name" and "value" attributes are stored
     * as given, and element names outside the six listed add nothing.
     */
    public void startElement(ElementEvent e) {
        super.startElement(e);
        SureviewApplication.getInstance().getOperatorAuthorization();
		SureviewApplication.getInstance().getTerminalOptions();
		SureviewApplication.getInstance().getPOSData();
		SureviewApplication.getInstance().getStoreOptions();
		SureviewApplication.getInstance().getWorkstationStatus();
        String nname=e.getElementType();
        e.getElementValue();
        Hashtable attrs = null;
        if (nname.equals("pos-data-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getPOSData(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        } else if (nname.equals("terminal-options-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getTerminalOptions(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        } else if (nname.equals("workstation-status-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getWorkstationStatus(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        } else if (nname.equals("operator-authorization-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getOperatorAuthorization(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        } else if (nname.equals("store-options-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getStoreOptions(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        } else if (nname.equals("user-data-property")) {
            attrs = e.getAttributes();
            propertyOperations.addElement(new PropertyFunction(SureviewApplication.getInstance().getUserData(),
                    (String) attrs.get("name"),
                    (String) attrs.get("value")));
        }

	}



	/**
	 * Operations are applied in insertion order, so when two entries target the same name in the
	 * same table, the later one wins.
	 */
	public void actionPerformed(ActionEvent e) {
		PropertyFunction function = null;
        SureviewPOSData sureviewData = null;
        Object propVal = null;
        for (Enumeration propOps = propertyOperations.elements(); propOps.hasMoreElements(); ) {
			function = (PropertyFunction) propOps.nextElement();
			sureviewData = function.data;
            // convert the value to the type of the existing property
            propVal = sureviewData.get(function.name);
			// The existing value's type decides the conversion. A property that is present but
			// neither String, Boolean nor Integer is left unchanged.
			if (propVal != null) {
                if (propVal instanceof String) {
					sureviewData.put(function.name, function.value);
                } else if(propVal instanceof Boolean) {
                    // For example, "TRUE" becomes Boolean.TRUE, while any text other than "true"
                    // in any case, such as "yes", becomes Boolean.FALSE.
                    sureviewData.put(function.name, Boolean.valueOf(function.value.toLowerCase()));
                } else if (propVal instanceof Integer) {
                    try {
                        // For example, "42" is stored as Integer 42, while "4x" throws. The
                        // exception is reported and the old value is kept.
                        sureviewData.put(function.name, new Integer(function.value));
                    } catch (Exception ex) {
                        SureviewUtilities.caught(new StringBuffer()
                                .append("Illegal Integer value for SetPropertyAction, value = ")
                                .append(function.value).toString(), ex);
                    }
                }
            }
            else {
                // A property that does not exist yet is created holding the raw string, whatever
                // type later readers expect.
                sureviewData.put(function.name, function.value);
			}
		}
	}

	/**
	 * Filled by startElement and never cleared in this class, so each actionPerformed call
	 * reapplies every collected operation.
	 */
	public Vector propertyOperations = new Vector();    

	/**
	 * One pending write: the target table, the property name and the unconverted string value
	 * taken from the element's attributes.
	 */
	class PropertyFunction {
        public SureviewPOSData data;
		public String name;
		public String value;

        PropertyFunction(SureviewPOSData data, String name, String value) {
			this.data = data;
			this.name = name;
			this.value = value;
		}
	}

    class GroupFunction {
        public String id;
        public String function;
        
        GroupFunction(String id, String function) {
            this.id = new String(id);
            this.function = new String(function);
        }
    }
}
