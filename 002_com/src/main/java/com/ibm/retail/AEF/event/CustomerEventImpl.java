package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.xml.SAXElementHandler;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.Attributes;

/**
 * This class is an identified customer data transaction event that is sent 
 * by the POS service to listeners on change of state
 * <p>
 */
public class CustomerEventImpl extends POSAppEventImpl 
	implements CustomerEvent, SAXElementHandler {

	static String copyright() {
		return "\n\n(C) Copyright Example Corp. 2003. All Rights Reserved.\n\n";
	}

	private static Log log = LogFactory.getLog((CustomerEventImpl.customerEventImplClass == null) ? (CustomerEventImpl.customerEventImplClass  = classForName("com.ibm.retail.AEF.event.CustomerEventImpl")) : CustomerEventImpl.customerEventImplClass);

	/**
	 * All four lists stay null until their first element arrives, so the getters return null, not
	 * an empty list, for a customer with no entries.
	 */
	protected ArrayList targetedCoupons = null;
	protected ArrayList pointsTotals = null;
	protected ArrayList pointsBalances = null;
	protected ArrayList messages = null;
	
	/**
	 * Constructor; the collections are built when elements are received
	 */
	public CustomerEventImpl() {
	}

	/**
	 * This function creates default values for properties which are required
	 */
	public void setDefaultProperties() { }
    
	/**
	 * Returns ID associated with customer
	 *
	 * @return String	customer ID
	 */
	public String getID() {
		return (String) properties.get("id");
	}
	
	/**
	 * Returns ID qualifier (type) associated with customer.
	 *
	 * @return String	customer ID qualifier
	 */
	public String getIDType() {
		return (String) properties.get("idType");
	}
	
	/**
	 * Returns expiration date for Identifier
	 *
	 * @return String	id expiration date
	 */
	public String getIDExpirationDate() {
		return (String) properties.get("idExpirationDate");
	}

	/**
	 * Returns the customer name
	 *
	 * @return String	name
	 */
	public String getName() {
		return (String) properties.get("name");
	}

	/**
	 * Returns the first line of the customer address
	 *
	 * @return String	address1
	 */
	public String getAddress1() {
		return (String) properties.get("address1");
	}

	/**
	 * Returns the second line of the customer address
	 *
	 * @return String	address2
	 */
	public String getAddress2() {
		return (String) properties.get("address2");
	}

	/**
	 * Returns the customer city
	 *
	 * @return String	city
	 */
	public String getCity() {
		return (String) properties.get("city");
	}

	/**
	 * Returns the customer state
	 *
	 * @return String	state
	 */
	public String getState() {
		return (String) properties.get("state");
	}

	/**
	 * Returns the customer zip code
	 *
	 * @return String	zip
	 */
	public String getZip() {
		return (String) properties.get("zip");
	}

	/**
	 * Returns the customer phone number
	 *
	 * @return String	phone
	 */
	public String getPhone() {
		return (String) properties.get("phone");
	}

	/**
	 * Returns the customer contact
	 *
	 * @return String	contact
	 */
	public String getContact() {
		return (String) properties.get("contact");
	}

	/**
	 * Returns the customer fax number
	 *
	 * @return String	fax
	 */
	public String getFax() {
		return (String) properties.get("fax");
	}

	/**
	 * Returns the customer email address
	 *
	 * @return String	email
	 */
	public String getEmail() {
		return (String) properties.get("email");
	}

	/**
	 * Returns the year-to-date points accrued value
	 *
	 * @return String	ytd points value
	 */
	public String getYTDPoints() {
		return (String) properties.get("ytdPoints");
	}

	/**
	 * Returns the year-to-date savings
	 *
	 * @return String	ytd savings
	 */
	public String getYTDSaved() {
		return (String) properties.get("ytdSaved");
	}

	/**
	 * Returns the list of targeted coupon codes that are provided
	 * on behalf of the customer
	 *
	 * @return Collection	coupon codes
	 */
	public Collection getTargetedCoupons() {
		return (targetedCoupons);
	}

	/**
	 * Returns the list of points issuance totals for each points type
	 *
	 * @return Collection	points issuance totals
	 */
	public Collection getPointsTotals() {
		return (pointsTotals);
	}

	/**
	 * Returns the list of points balances for each points type
	 *
	 * @return Collection	points types and balances
	 */
	public Collection getPointsBalances() {
		return (pointsBalances);
	}

	/**
	 * Returns the list of messages intended for the customer or
	 * POS operator
	 *
	 * @return Collection	message Strings
	 */
	public Collection getMessages() {
		return (messages);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////
	// The sections below implement the SAXElementHandler interface.

	/**
	 * Start an XML element.
	 * @param name
	 * @param atts
	 */
	public void startElement(String name, Attributes atts) {
		// A message start element is ignored entirely; its text is taken in endElement, where the
		// element value is known.
		if (!name.equals("message")) {
			if (name.equals("targetedCoupon")) {
				nestLevel++;
				// The list is created and registered once, and later elements append to that same
				// list.
				if (targetedCoupons == null) {
					targetedCoupons = new ArrayList();
					properties.put("targetedCoupons", targetedCoupons);
				}
				String couponCode = atts.getValue("couponCode");
				// A targetedCoupon without couponCode adds nothing to the list.
				if (couponCode != null) {
					targetedCoupons.add(couponCode);
				}
				
			} else if ( name.equals("pointsTotal") ) {
				nestLevel++;
				if (pointsTotals == null) {
					pointsTotals = new ArrayList();
					properties.put("pointsTotals", pointsTotals);
				}

				String type = atts.getValue("type");
				String desc = atts.getValue("description");
				String value = atts.getValue("points");
				// Missing attributes are passed through as null.
				PointsTotal pt = new PointsTotal(type, desc, value);

				pointsTotals.add(pt);

			} else if ( name.equals("pointsBalance") ) {
				nestLevel++;
				if (pointsBalances == null) {
					pointsBalances = new ArrayList();
					properties.put("pointsBalances", pointsBalances);
				}

				String type = atts.getValue("type");
				String desc = atts.getValue("description");
				String value = atts.getValue("points");
				// Balances reuse the PointsTotal type, read from the same three attributes as
				// totals.
				PointsTotal pt = new PointsTotal(type, desc, value);

				pointsBalances.add(pt);

			} else {
				super.startElement(name,atts);
			}
		} 
	}

	/**
	 * End an XML element.
	 * @param name
	 */
	public void endElement(String name, String value) {
		// Messages are added in end-element order, one entry per message element, including any
		// null value passed in.
		if (name.equals("message")) {
			if (messages == null) {
				messages = new ArrayList();
			}
			messages.add(value);
			properties.put("messages", messages);

		} else if ( name.equals("targetedCoupons")) {
			// This checks "targetedCoupons" while startElement raises the level on
			// "targetedCoupon", so single coupon elements do not lower it here.
			nestLevel--;

		} else if ( name.equals("pointsTotal")) {
			nestLevel--;

		} else if ( name.equals("pointsBalance")) {
			nestLevel--;

		} else {
			super.endElement(name,value);
		}
	}
	
	public String toString() {
		return super.toString();
	}


    public String getPropertyChangeCategory()
    {
        // Customer events are grouped under this category.
        return "CUSTOMER";
    }
	/**
	 * Returns the Class object associated with the class or interface with the given string name.
	 * Throws NoClassDefFoundError instead of the checked ClassNotFoundException, if needed.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class customerEventImplClass;
}
