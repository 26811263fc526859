/*
 * Copies one department definition into plain fields and hands the object to the application's POS
 * mediator. The constructor parses first, then registers this object. Each allowance flag becomes
 * true when its source text is non-null and not exactly "false". The department's function code
 * doubles as its lookup ID.
 */
package com.ibm.sureview.application;

import com.ibm.retail.AEF.event.DepartmentDefinition;

/**
*<b>Title:</b>POSDepartmentData
*<p><b>Description:</b>This component handles the translation of a department's
* definition data to SureView's named member values.
*</p>
*/
public class POSDepartmentData
{
  private static final String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1998, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

 /**
    * Constructor - parses the department definition and registers
    * the result with the POS mediator
    * @param dd Department Definition object to be parsed
    */
    public POSDepartmentData(DepartmentDefinition dd)
    {
        // Parsing before registration means the fields are already filled in when
        // registerPOSDepartmentData receives this object.
        parseData(dd);
        POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();

        posMed.registerPOSDepartmentData(this);
    }

    /**
    * Accepts department data, but it needs to be parsed/analyzed to
    * determine the values for the defined constants for this class
    * @param dd Department definition object
    */
    protected void parseData(DepartmentDefinition dd)
    {
        setID(dd.getDepartmentNumber());
        setDepartmentDescription(dd.getDescription());
        setFunctionCode(dd.getKey());

        String temp = dd.getToggleTaxAllowed();
        // Any non-null text other than exactly "false" counts as allowed, so "true", "1" and
        // "FALSE" all set the flag. Null or "false" leaves it false.
        if((temp != null) && !temp.equals("false"))
        {
            // The setters here are only ever called with true, so parseData never lowers a flag
            // that is already set.
            setTaxNoTax(true);
        }

        temp = dd.getToggleFoodstampAllowed();
        if((temp != null) && !temp.equals("false"))
        {
            setFsNoFs(true);
        }

        String storeCoup =    dd.getStoreCouponAllowed();
        if((storeCoup != null) && !storeCoup.equals("false"))
        {
            setStoreCoupon(true);
        }

        String mfgCoup =  dd.getManufacturerCouponAllowed();
        if((mfgCoup != null) && !mfgCoup.equals("false"))
        {
            setManufacturerCoupon(true);
        }

        String refAllowed = dd.getRefundAllowed();
        if((refAllowed != null) && !refAllowed.equals("false"))
        {
            setRefund(true);
        }

        String vPAllowed =    dd.getPriceAllowed();
        if((vPAllowed != null) && !vPAllowed.equals("false"))
        {
            setValidatePrice(true);
        }
    }

    /**
     * The function code, not the department number, is the lookup ID.
     */
    public String getLookupID()
    {
            return functionCode;
    }

    public String getID()
    {
            return deptID;
    }

    public String getDepartmentDescription()
    {
            return deptDesc;
    }
    public String getFunctionCode()
    {
            return functionCode;
    }

    public boolean getTaxNoTax()
    {
            return taxNoTax;
    }

    public boolean getFsNoFs()
    {
        return fsNoFs;
    }

    public boolean getRefund()
    {
            return refund;
    }

    public boolean getStoreCoupon()
    {
            return storeCoupon;
    }

    public boolean getManufacturerCoupon()
    {
            return manufacturerCoupon;
    }

    public boolean getValidatePrice()
    {
            return validatePrice;
    }

    public void setID(String id)
    {
            deptID = id;
    }

    public void setDepartmentDescription(String desc)
    {
            deptDesc = desc;
    }
    public void setFunctionCode(String fc)
    {
            functionCode = fc;
    }

    public void setTaxNoTax(boolean val)
    {
            taxNoTax = val;
    }

    public void setFsNoFs(boolean val)
    {
            fsNoFs = val;
    }

    public void setRefund(boolean val)
    {
            refund = val;
    }

    public void setStoreCoupon(boolean val)
    {
            storeCoupon = val;
    }


    public void setManufacturerCoupon(boolean val)
    {
            manufacturerCoupon = val;
    }

    public void setValidatePrice(boolean val)
    {
            validatePrice = val;
    }

    /**
     * Returns false only for exactly "3" and true for any other text. A null argument throws
     * NullPointerException.
     */
    protected boolean getBooleanForString(String text)
    {
        boolean ret = true;
        if(text.equals("3"))
        {
            ret = false;
        }
        return ret;
    }

    /**
     * The text fields start empty, but the setters store whatever the definition returns,
     * including null.
     */
    protected String deptID = "";
    protected String deptDesc = "";
    protected String functionCode = "";

    /**
     * All flags start false, and parseData can only raise them.
     */
    protected boolean taxNoTax = false;
    protected boolean fsNoFs = false;
    protected boolean refund = false;
    protected boolean storeCoupon = false;
    protected boolean manufacturerCoupon = false;
    protected boolean validatePrice = false;

}
