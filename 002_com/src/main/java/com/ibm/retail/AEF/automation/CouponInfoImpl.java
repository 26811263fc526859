/*
 * Stores coupon fields in the properties map inherited from LineItemInfoImpl, keyed by strings,
 * except the item identifier, which lives in its own field. Numbers and booleans are written as
 * their String.valueOf text and read back through the inherited integer and boolean parsers, with
 * 0 or false returned when those parsers throw AEFException. update refreshes the inherited state
 * from a POS event and then rebuilds the identifier, and toString renders every field in one
 * bracketed line.
 */
package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.TimeInterval;
import com.ibm.retail.si.util.AEFException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class CouponInfoImpl extends LineItemInfoImpl implements CouponInfo {
    static String copyright() {
        return "\n\n(C) Copyright IBM Corp. 2003. All Rights Reserved.\n\n";
    }

    /**
     * Kept outside the properties map; update replaces it, and setItemID stores whatever object it
     * is given, null included.
     */
    protected ItemIdentifier itemID;

    public void update(POSAppEvent e) {
        // The superclass update runs first; the identifier is then built from the itemID and
        // itemIDQualifier entries the map holds at that point, null values included.
        super.update(e);
        String itemIDStr = (String) properties.get("itemID");
        String qualifier = (String) properties.get("itemIDQualifier");
        itemID = new ItemIdentifierImpl(itemIDStr, qualifier);
    }

    public void setItemID(ItemIdentifier itemID) {
        this.itemID = itemID;
    }

    public ItemIdentifier getItemID() {
        return itemID;
    }

    public String getCouponType() {
        return (String) properties.get("couponType");
    }

    public void setCouponType(String couponType) {
        properties.put("couponType", couponType);
    }

    public void setItemModifier(String itemModifier) {
        properties.put("itemModifier", itemModifier);
    }

    public String getItemModifier() {
        return (String) properties.get("itemModifier");
    }

    public String getUnitPrice() {
        return (String) properties.get("unitPrice");
    }

    public void setUnitPrice(String unitPrice) {
        properties.put("unitPrice", unitPrice);
    }

    /**
     * Returns 0 when the parse throws AEFException, so a stored 0 and a failed read look the same;
     * setQuantity(3) stores "3", which reads back as 3.
     */
    public int getQuantity() {
        int retVal = 0;
        try {
            retVal = getIntegerPropertyValue("quantity");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setQuantity(int quantity) {
        properties.put("quantity", String.valueOf(quantity));
    }

    public String getWeight() {
        return (String) properties.get("weight");
    }

    public void setWeight(String weight) {
        properties.put("weight", weight);
    }

    public String getValue() {
        return (String) properties.get("value");
    }

    public void setValue(String value) {
        properties.put("value", value);
    }

    public int getAgeRestriction() {
        int retVal = 0;
        try {
            // Kept under "requiredAge", not under a key named after the method.
            retVal = getIntegerPropertyValue("requiredAge");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setAgeRestriction(int years) {
        properties.put("requiredAge", String.valueOf(years));
    }

    /**
     * Returns false when the parse throws, just as for a stored false.
     */
    public boolean reducesFoodstampBalanceDue() {
        boolean retVal = false;
        try {
            retVal = getBooleanPropertyValue("reducesFoodstampBalanceDue");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setReducesFoodstampBalanceDue(boolean reducesFoodstampBalanceDue) {
        properties.put("reducesFoodstampBalanceDue", String.valueOf(reducesFoodstampBalanceDue));
    }

    /**
     * True only for a non-null, non-empty restricted-period collection; no separate flag is
     * stored.
     */
    public boolean isTimeRestricted() {
        boolean retVal = false;
        Collection collection = getRestrictedPeriods();
        if (collection != null && !collection.isEmpty()) {
            retVal = true;
        }
        return retVal;
    }

    public int getDealQuantity() {
        int retVal = 0;
        try {
            retVal = getIntegerPropertyValue("dealQuantity");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setDealQuantity(int dealQuantity) {
        properties.put("dealQuantity", String.valueOf(dealQuantity));
    }

    public Collection getRestrictedPeriods() {
        // Kept under "restrict" and cast on the way out, so any other kind of object stored under
        // that key fails here with ClassCastException.
        return (Collection) properties.get("restrict");
    }

    public void setRestrictedPeriods(Collection restrictedPeriods) {
        properties.put("restrict", restrictedPeriods);
    }

    /**
     * Adds to the existing collection in place; when there is none a new Vector is made, and the
     * write-back below is what puts it into the map.
     */
    public void addRestrictedPeriod(TimeInterval interval) {
        Collection collection = getRestrictedPeriods();
        if (collection == null) {
            collection = new Vector();
        }
        collection.add(interval);
        setRestrictedPeriods(collection);
    }

    public String getDealPrice() {
        return (String) properties.get("dealPrice");
    }

    public void setDealPrice(String dealPrice) {
        properties.put("dealPrice", dealPrice);
    }

    public String getReducedPrice() {
        return (String) properties.get("reducedPrice");
    }

    public void setReducedPrice(String reducedPrice) {
        properties.put("reducedPrice", reducedPrice);
    }

    public String getMultiPricingGroup() {
        // The multi-pricing group is kept under the "groupID" key.
        return (String) properties.get("groupID");
    }

    public void setMultiPricingGroup(String multiPricingGroup) {
        properties.put("groupID", multiPricingGroup);
    }

    public boolean isItemRepeatAllowed() {
        boolean retVal = false;
        try {
            retVal = getBooleanPropertyValue("itemRepeatAllowed");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setItemRepeatAllowed(boolean itemRepeatAllowed) {
        properties.put("itemRepeatAllowed", String.valueOf(itemRepeatAllowed));
    }

    public boolean reducesTaxDue() {
        boolean retVal = false;
        try {
            retVal = getBooleanPropertyValue("reducesTaxDue");
        } catch (AEFException e) {
        }
        return retVal;
    }

    public void setReducesTaxDue(boolean reducesTaxDue) {
        properties.put("reducesTaxDue", String.valueOf(reducesTaxDue));
    }

    public String getPricingMethod() {
        return (String) properties.get("pricingMethod");
    }

    public void setPricingMethod(String pricingMethod) {
        properties.put("pricingMethod", pricingMethod);
    }

    public String getManufacturerNumber() {
        return (String) properties.get("manufacturerNumber");
    }

    public void setManufacturerNumber(String manufNbr) {
        properties.put("manufacturerNumber", manufNbr);
    }

    /**
     * Appends fields in a fixed order; numeric and boolean getters print their 0 or false
     * fallbacks, and unset object fields print as null.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();

        buf.append("CouponInfoImpl [Desc=");
        buf.append(getDescription());

        buf.append(", isVoided=");
        buf.append(isVoided());

        buf.append(", isRefunded=");
        buf.append(isRefunded());

        buf.append(", isDeposit=");
        buf.append(isDeposit());

        buf.append(", couponType=");
        buf.append(getCouponType());

        buf.append(", itemID=");
        buf.append(getItemID());

        buf.append(", itemModifier=");
        buf.append(getItemModifier());

        buf.append(", unitPrice=");
        buf.append(getUnitPrice());

        buf.append(", quantity=");
        buf.append(getQuantity());

        buf.append(", value=");
        buf.append(getValue());

        buf.append(", pricingMethod=");
        buf.append(getPricingMethod());

        buf.append(", ageRestriction=");
        buf.append(getAgeRestriction());

        buf.append(", timeRestriced=");
        buf.append(isTimeRestricted());

        buf.append(", reduceFoodstampBalance=");
        buf.append(reducesFoodstampBalanceDue());

        buf.append(", weight=");
        buf.append(getWeight());

        buf.append(", dealQuantity=");
        buf.append(getDealQuantity());

        buf.append(", dealPrice=");
        buf.append(getDealPrice());

        buf.append(", reducedPrice=");
        buf.append(getReducedPrice());

        buf.append(", multiPricingGroup=");
        buf.append(getMultiPricingGroup());

        buf.append(", itemRepeatAllowed=");
        buf.append(isItemRepeatAllowed());

        buf.append(", reducesTax=");
        buf.append(reducesTaxDue());

        buf.append(", manufacturerNumber=");
        buf.append(getManufacturerNumber());

        // Restricted periods appear only when non-empty, each rendered by its own toString and
        // separated by commas, e.g. two intervals a and b give ", restrictedPeriods=[a, b]".
        Collection col = getRestrictedPeriods();
        if (col != null && !col.isEmpty()) {
            buf.append(", restrictedPeriods=[");
            boolean includeComma = false;

            Iterator iter = col.iterator();
            while (iter.hasNext()) {
                if (includeComma) {
                    buf.append(", ");
                }

                buf.append(iter.next());
                includeComma = true;
            }

            buf.append("]");
        }

        // Closes the bracket opened by "CouponInfoImpl [" at the start.
        buf.append("]");

        return (new String (buf));
    }
}
