/*
 * Holds one customer's details as strings and collections, plus a per-field updated flag and one
 * overall flag recording that some field was marked updated. updateField maps a field key to the
 * matching setter and its updated flag. clearUpdateFlags resets every flag, so a caller can mark
 * changes, read isAnyDataUpdated and the is*Updated methods, then clear them before the next
 * round. Plain setters store values without touching any flag.
 */
package com.ibm.sureview.application;

import java.util.Collection;

/**
 * A container for data related to a customer
 *
 */
public class Customer {

    private static final String copyrightNotice =
            "Licensed Materials - Property of IBM Restricted Materials of IBM " +
            "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 1998, 2003  " +
            "All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";

    /**
     * Keys accepted by updateField. They are public and not final, so reassigning one changes
     * which key updateField matches.
     */
    public static String ID = "CustomerId";
    public static String NAME = "Name";
    public static String ADDRESS1 = "AddressLine1";
    public static String ADDRESS2 = "AddressLine2";
    public static String CITY = "City";
    public static String STATE = "State";
    public static String ZIP = "ZipAlphanumeric";
    public static String PHONE = "BusPhone";
    public static String CONTACT = "Contact";
    public static String FAX = "FaxNbr";
    public static String EMAIL = "EmailAddr";

	/**
	 * Values are stored exactly as given, nulls included; no getter or setter checks or converts
	 * them.
	 */
	protected String custID;
	protected String custIDType;
    /**
     * The expiration date is kept as plain text, with no parsing or format check.
     */
    protected String IDExpirationDate;
	protected String name;
	protected String address1;
	protected String address2;
	protected String city;
	protected String state;
	protected String zip;
	protected String phone;
	protected String contact;
	protected String fax;
	protected String email;
	/**
	 * Year-to-date points and savings are strings; nothing here converts them to numbers.
	 */
	protected String ytdPoints;
	protected String ytdSaved;
	/**
	 * Collections are held by reference: setters keep the caller's object and getters return it,
	 * so changes made through either side show in both.
	 */
	protected Collection targetedCoupons;
	protected Collection pointsTotals;
	protected Collection pointsBalances;
	protected Collection messages;
    /**
     * Set to true by every set*Updated call and cleared only by clearUpdateFlags.
     */
    protected boolean dataHasBeenUpdated;
    protected boolean IDUpdated;
    protected boolean nameUpdated;
    protected boolean address1Updated;
    protected boolean address2Updated;
    protected boolean cityUpdated;
    protected boolean stateUpdated;
    protected boolean zipUpdated;
    protected boolean phoneUpdated;
    protected boolean contactUpdated;
    protected boolean faxUpdated;
    protected boolean emailUpdated;

    public Customer() {
    }

    /**
     * Sets only the ID; all other fields and every flag start as null or false.
     */
    public Customer(String customerID) {
        this.custID = customerID;
    }

	public String getID() {
		return custID;
	}

	public String getIDType() {
		return custIDType;
	}

    public String getIDExpirationDate() {
        return IDExpirationDate;
    }

	public String getName() {
		return name;
	}

	public String getAddress1() {
		return address1;
	}

	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZip() {
		return zip;
	}

	public String getPhone() {
		return phone;
	}

	public String getContactName() {
        return contact;
	}

    public String getFax() {
        return fax;
    }

    public String getEMail() {
        return email;
    }

    public String getYTDPoints() {
        return ytdPoints;
    }

    public String getYTDSaved() {
        return ytdSaved;
    }

   public Collection getTargetedCoupons() {
        return targetedCoupons;
    }

    public Collection getPointsTotals() {
        return pointsTotals;
    }

    public Collection getPointsBalances() {
        return pointsBalances;
    }

    public Collection getMessages() {
        return messages;
    }

	/**
	 * Only stores the key. Unlike updateField with the ID key, it leaves IDUpdated and the overall
	 * flag alone.
	 */
	public void setID(String key) {
		custID = key;
	}

	public void setIDType(String iDType) {
		custIDType = iDType;
	}

    public void setIDExpirationDate(String expDate) {
        IDExpirationDate = expDate;
    }

	/**
	 * Like every plain setter, it does not mark the field updated; call setNameUpdated or use
	 * updateField for that.
	 */
	public void setName(String value) {
		name = value;
	}

	public void setAddress1(String value) {
		address1 = value;
	}

	public void setAddress2(String value) {
		address2 = value;
	}

	public void setCity(String value) {
		city = value;
	}

	public void setState(String value) {
		state = value;
	}

	public void setZip(String value) {
		zip = value;
	}

	public void setPhone(String value) {
		phone =  value;
	}

	/**
	 * updateField routes the CONTACT key, "Contact", to this setter.
	 */
	public void setContactName(String value) {
		contact = value;
	}

	public void setFax(String value) {
		fax = value;
	}

    public void setEMail(String value) {
        email = value;
    }

    public void setYTDPoints(String ytdP) {
       ytdPoints = ytdP;
    }

    public void setYTDSaved(String ytdS) {
        ytdSaved = ytdS;
    }

    public void setTargetedCoupons(Collection c) {
        targetedCoupons = c;
    }

    public void setPointsTotals(Collection c) {
        pointsTotals = c;
    }

    public void setPointsBalances(Collection c) {
        pointsBalances = c;
    }

    public void setMessages(Collection c) {
        messages = c;
    }

    /**
     * This and each following set*Updated method set dataHasBeenUpdated to true even when value is
     * false. Passing false therefore clears this field's flag but not the overall one.
     */
    public void setIDUpdated(boolean value) {
        this.IDUpdated = value;
        dataHasBeenUpdated = true;
    }

	public void setNameUpdated(boolean value) {
		this.nameUpdated = value;
        dataHasBeenUpdated = true;
	}

	public void setAddress1Updated(boolean value) {
		this.address1Updated = value;
        dataHasBeenUpdated = true;
	}

	public void setAddress2Updated(boolean value) {
		this.address2Updated = value;
        dataHasBeenUpdated = true;
	}

	public void setCityUpdated(boolean value) {
		this.cityUpdated = value;
        dataHasBeenUpdated = true;
	}

	public void setStateUpdated(boolean value) {
		this.stateUpdated = value;
        dataHasBeenUpdated = true;
	}

	public void setZipUpdated(boolean value) {
		this.zipUpdated = value;
        dataHasBeenUpdated = true;
	}

	public void setPhoneUpdated(boolean value) {
		this.phoneUpdated =  value;
        dataHasBeenUpdated = true;
	}

	public void setContactNameUpdated(boolean value) {
		this.contactUpdated = value;
        dataHasBeenUpdated = true;
	}

	public void setFaxUpdated(boolean value) {
		this.faxUpdated = value;
        dataHasBeenUpdated = true;
	}

    public void setEMailUpdated(boolean value) {
        this.emailUpdated = value;
        dataHasBeenUpdated = true;
    }

    /**
     * Can be true while every per-field flag is false, for instance after setNameUpdated(false).
     */
    public boolean isAnyDataUpdated() {
        return dataHasBeenUpdated;
    }

	/**
	 * Reports only what setNameUpdated or updateField recorded; it does not compare old and new
	 * names.
	 */
	public boolean isNameUpdated() {
		return this.nameUpdated;
	}

	public boolean isAddress1Updated() {
		return this.address1Updated;
	}

	public boolean isAddress2Updated() {
		return this.address2Updated;
	}

	public boolean isCityUpdated() {
		return this.cityUpdated;
	}

	public boolean isStateUpdated() {
		return this.stateUpdated;
	}

	public boolean isZipUpdated() {
		return this.zipUpdated;
	}

	public boolean isPhoneUpdated() {
		return this.phoneUpdated;
	}

	public boolean isContactNameUpdated() {
		return this.contactUpdated;
	}

	public boolean isFaxUpdated() {
		return this.faxUpdated;
	}

    public boolean isEMailUpdated() {
        return this.emailUpdated;
    }

    /**
     * Must be called to start a new round of change tracking, since no setter resets the overall
     * flag.
     */
    public void clearUpdateFlags() {
        this.dataHasBeenUpdated = false;
        this.IDUpdated = false;
        this.nameUpdated = false;
        this.address1Updated = false;
        this.address2Updated = false;
        this.cityUpdated = false;
        this.stateUpdated = false;
        this.zipUpdated = false;
        this.phoneUpdated =  false;
        this.contactUpdated = false;
        this.faxUpdated = false;
        this.emailUpdated = false;
    }

    /**
     * Returns false for an unknown field ID and changes nothing; a null fieldID throws
     * NullPointerException.
     */
    public boolean updateField(String fieldID, String fieldValue) {
        // Starts true; only the final else branch, reached when no key matches, sets it false.
        boolean updated = true;
        // The ID flag has no is*Updated reader here, so an ID change shows only through
        // isAnyDataUpdated.
        if (fieldID.equals(ID)) {
            setID(fieldValue);
            setIDUpdated(true);
        } else if (fieldID.equals(NAME)) {
            setName(fieldValue);
            setNameUpdated(true);
        } else if (fieldID.equals(ADDRESS1)) {
            setAddress1(fieldValue);
            setAddress1Updated(true);
        } else if (fieldID.equals(ADDRESS2)) {
            setAddress2(fieldValue);
            setAddress2Updated(true);
        } else if (fieldID.equals(CITY)) {
            setCity(fieldValue);
            setCityUpdated(true);
        } else if (fieldID.equals(STATE)) {
            setState(fieldValue);
            setStateUpdated(true);
        } else if (fieldID.equals(ZIP)) {
            setZip(fieldValue);
            setZipUpdated(true);
        } else if (fieldID.equals(PHONE)) {
            setPhone(fieldValue);
            setPhoneUpdated(true);
        } else if (fieldID.equals(CONTACT)) {
            setContactName(fieldValue);
            setContactNameUpdated(true);
        } else if (fieldID.equals(FAX)) {
            setFax(fieldValue);
            setFaxUpdated(true);
        } else if (fieldID.equals(EMAIL)) {
            setEMail(fieldValue);
            setEMailUpdated(true);
        } else {
            updated = false;
        }

        return updated;
    }
}
