/*
 * Configures an InputValidation from a table of string attributes, such as those of an
 * "input-validation" element, and keeps a copy of that table. The constructor stores the id first
 * and then calls initializeAttributes. That method looks up each known key, converts its text and
 * calls the matching setter. Absent keys leave the InputValidation defaults untouched. Numeric
 * values that fail to parse are reported through SureviewUtilities.caught and skipped, so one bad
 * entry does not stop the rest.
 */
package com.ibm.sureview.application;

import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.ElementListener;
import com.ibm.sureview.util.SureviewUtilities;

import java.math.BigDecimal;
import java.util.Hashtable;

public class ConfigurableInputValidation extends InputValidation implements ElementListener {

    private static final String copyrightNotice =
            "Licensed Materials - Property of IBM Restricted Materials of IBM " +
            "5799-RQQ, 5639-N74 (c) Copyright IBM Corp. 2002, 2003  " +
            "All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";

    /**
     * Static and not final, so assigning it changes the value for every user of the class.
     */
    public static String ELEMENT_TYPE = "input-validation";

    /**
     * id is set before initializeAttributes so that its error messages can name this validation.
     */
    public ConfigurableInputValidation(String id, Hashtable attributes) {
        this.id = id;
        initializeAttributes(this, attributes);
    }

    /**
     * Settings go onto iv, but the attribute copy and the id in error messages always come from
     * this object.
     */
    public void initializeAttributes(InputValidation iv, Hashtable attributes) {

        // The clone is shallow: the table is new, but its keys and values are the same objects.
        this.attrs = (Hashtable)attributes.clone();

        String tempStr = null;
        tempStr = (String)attributes.get("data-required");
        // Requiring data also allows it. Because data-allowed is read next, an explicit
        // data-allowed of "false" overrides that.
        if (tempStr != null) {
            iv.setDataRequired(Boolean.valueOf(tempStr).booleanValue());
            iv.setIsDataAllowed(true);
        }
        tempStr = (String)attributes.get("data-allowed");
        if (tempStr != null) {
            iv.setIsDataAllowed(Boolean.valueOf(tempStr).booleanValue());
        }
        tempStr = (String)attributes.get("min-data-length");
        if (tempStr != null) {
            // Integer.parseInt rejects "12.5" or "" with a NumberFormatException, in which case
            // neither the length nor hasDataLength is set.
            try {
                int minLen = Integer.parseInt(tempStr);
                iv.setMinimumDataLength(minLen);
                iv.setHasDataLength(true);
             } catch (Exception e) {
                SureviewUtilities.caught("Error in 'min-data-length' " +
                     "specification for input-validation with id = "+ this.id + ", " +
                     "value = " + tempStr, e);
            }
        }
        tempStr = (String)attributes.get("max-data-length");
        if (tempStr != null) {
            try {
                int maxLen = Integer.parseInt(tempStr);
                iv.setMaximumDataLength(maxLen);
                iv.setHasDataLength(true);
            } catch (Exception e) {
                SureviewUtilities.caught("Error in 'max-data-length' " +
                    "specification for input-validation with id = "+ this.id + ", " +
                    "value = " + tempStr, e);
            }
        }
        // BigDecimal keeps the exact decimal text, so "99.99" is stored as 99.99 with scale 2
        // rather than as a rounded double.
        tempStr = (String)attributes.get("max-data-value");
        if (tempStr != null) {
            try {
                BigDecimal max = new BigDecimal(tempStr);
                iv.setMaximumDataValue(max);
            } catch (Exception e) {
                SureviewUtilities.caught("Error in 'max-data-value' " +
                    "specification for input-validation with id = "+ this.id + ", " +
                    "value = " + tempStr, e);
            }
        }
        tempStr = (String)attributes.get("min-data-value");
        if (tempStr != null) {
            try {
                BigDecimal min = new BigDecimal(tempStr);
                iv.setMinimumDataValue(min);
            } catch (Exception e) {
                SureviewUtilities.caught("Error in 'min-data-value' " +
                    "specification for input-validation with id = "+ this.id + ", " +
                    "value = " + tempStr, e);
            }
        }
        // As with the other flags, only "true" in any case turns the setting on, and any other
        // text turns it off.
        tempStr = (String)attributes.get("negative-allowed");
        if (tempStr != null) {
            iv.setNegativeDataAllowed(Boolean.valueOf(tempStr).booleanValue());
        }
        tempStr = (String)attributes.get("is-money-format");
        if (tempStr != null) {
            iv.setMoney(Boolean.valueOf(tempStr).booleanValue());
        }
        tempStr = (String)attributes.get("is-decimal-format");
        if (tempStr != null) {
            iv.setDecimal(Boolean.valueOf(tempStr).booleanValue());
        }
        // Only the first character is used, so "*#" masks with '*'. An empty value makes charAt
        // throw StringIndexOutOfBoundsException, which is not caught here and leaves the
        // constructor.
        tempStr = (String)attributes.get("mask-character");
        if (tempStr != null) {
            iv.setMaskDisplay(true);
            iv.setMaskChar((tempStr.charAt(0)));
        }
        tempStr = (String)attributes.get("numeric-allowed");
        if (tempStr != null) {
            iv.setNumericAllowed(Boolean.valueOf(tempStr).booleanValue());
        }
        tempStr = (String)attributes.get("alpha-allowed");
        if (tempStr != null) {
            iv.setAlphaAllowed(Boolean.valueOf(tempStr).booleanValue());
        }
        tempStr = (String)attributes.get("special-characters-allowed");
        if (tempStr != null) {
            iv.setSpecialAllowed(Boolean.valueOf(tempStr).booleanValue());
        }
    }

    public String getID() {
        return this.id;
    }

    public String getElementType() {
        return this.elemType;
    }

    public void setElementType(String type) {
        this.elemType = type;
    }

    public void startElement(ElementEvent e) {
        if (e.getElementType().equals("text")) {
        }
    }

    public void endElement(ElementEvent e) {
        if (e.getElementType().equals(this.getElementType())) {
        }
    }

    /**
     * Returns the stored clone itself, so changes made by the caller alter this object's copy.
     */
    public Hashtable getAttributes() {
        return this.attrs;
    }
    public String id;
    public String elemType;
    public Hashtable attrs = null;
}
