package com.ibm.sureview.application;

import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.resource.SVProperties;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Input rules for one state and its function code. Every getter returns an override once its
 * setter has been called, and otherwise reads the function code definition, falling back to the
 * decimal function code where that applies. Every getter that reads fc without an override needs
 * fc to be non-null, so it must be built with a definition.
 */
public class InputValidation
{
    private static final String copyrightNotice =
        "Licensed Materials - Property of Northwind " +
        "Restricted Materials of Northwind " +
        "5799-RQQ, 5639-N74 " +
        "(c) Copyright Northwind Ltd. 1998, 2003  All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Northwind Ltd.";

    /**
     * The decimal separator used by the currency format of the current locale.
     */
    public static final char DECIMAL_SEPARATOR =
        ((DecimalFormat) NumberFormat.getCurrencyInstance()).
            getDecimalFormatSymbols().
            getDecimalSeparator();
    
    /**
    * The currency format option, such as "default" or "custom".
    */
    public static final String CURRENCY_OPTION = 
        SVProperties.getCurrencyFormatFlag();

    /**
     * Constructor.
     */
    public InputValidation ()
    {
        // The override flags start false, so each getter reads the function code definitions until
        // its matching setter is called.
        isNegativeDataAllowed = false;
        dataRequiredOverride = false;
        dataRequired = false;
        dataValueSet = false;
        autoEOF = false;
        isMoneyFormatOverride = false;
        isDecimalFormatOverride = false;
    }

    /**
     * Constructor.
     *
     * @param stateId the state id
     * @param f the FunctionCodeDefinition
     */
    public InputValidation (int stateId, FunctionCodeDefinition f)
    {
        // Runs the no-argument constructor first so the override flags are cleared before the
        // state and definition are stored.
        this();
        stateID = stateId;
        fc = f;
    }

    /**
     * This factory method checks for functionCodeID in the current
     * state, sets them in the input validation, 
     * does not actually check for errors.
     *
     * @param stateID	The state id
     * @param functionCodeConstantID	The function code id
     * @param decimalFunctionCodeConstantID	The decimal function code id
     * @return InputValidation   the input validation.
     */
    public static InputValidation makeInputValidation(int stateID,
        int functionCodeConstantID,
        int decimalFunctionCodeConstantID)
    {
        InputValidation iv = null;
        FunctionCodeDefinition fc = null;
        FunctionCodeDefinition testFC = null;
        FunctionCodeDefinition decfc = null;

        // Integer.MIN_VALUE is the "no state" marker. For that value nothing is looked up and null
        // is returned.
        if (stateID != Integer.MIN_VALUE)
        {
            FunctionCodeDefinition[] functionCodes =
                SureviewApplication.getInstance().getValidFunctionCodes(stateID);
            for (int i = 0; i < functionCodes.length; i++)
            {
                testFC = functionCodes[i];

                // A definition matches on its exact id, or, when it is a key range, on any id from
                // low range to high range inclusive. For example, a range of 10 to 19 matches id
                // 15.
                if (testFC.getId () == functionCodeConstantID ||
                    (testFC.isKeyRange() && 
                     testFC.getLowRange () <= functionCodeConstantID &&
                     testFC.getHighRange() >= functionCodeConstantID))
                {
                    fc = testFC;

                    // Setting i to the length ends the loop after this pass. Without a decimal
                    // code to find there is no need to keep scanning. When a decimal code is
                    // wanted, the scan runs through every definition, so a later match replaces
                    // fc.
                    if (decimalFunctionCodeConstantID == Integer.MIN_VALUE)
                    {
                        // Since we are not looking for a decimal function code
                        // then we are done looping
                        i = functionCodes.length;
                    }
                }

                // This is a separate check and not an else branch, so one definition can serve as
                // both the main code and the decimal code.
                if (decimalFunctionCodeConstantID != Integer.MIN_VALUE &&
                    functionCodes[i].getId() == decimalFunctionCodeConstantID)
                {
                    decfc = functionCodes[i];
                }
            }

            // Without a matching function code, the method returns null and the caller has to
            // handle that.
            if (fc != null)
            {
                // get a new input validation object
                iv = FactoryTable.getApplicationFactory().makeNewInputValidation(
                    stateID, fc);

                if (decfc != null)
                {
                    iv.setDecimalFunctionCode(decfc);
                }

                // Auto EOF comes from the state definition, not from the function code.
                boolean autoEOF = SureviewApplication.getInstance().
                    getStateDefinition(stateID).isAutoEOF();
                iv.setIsAutoEOF(autoEOF);

            }
            else
            {
                // the exception is built but not thrown
                new InputValidationException(
                    "Cannot make input validation for state = " + stateID +
                    " fcode = " + functionCodeConstantID +
                    " decFcode = " + decimalFunctionCodeConstantID);
            }
        }
        return iv;
    }

    /**
     * This method sets the decimal part of the current function code.
     *
     * @param f The FunctionCodeDefinition
     */
    public void setDecimalFunctionCode (FunctionCodeDefinition f)
    {
        decfc = f;
    }
    
    public void setNegativeDataAllowed (boolean allowed) 
    {
        isNegativeDataAllowed = allowed;
    }

    public void setIsAutoEOF(boolean implemented)
    {
        autoEOF = implemented;
    }

    /** 
     * This method returns whether the current state has autoEOF.
     *
     * @return boolean indicates if auto eof is defined for state.
     */
    public boolean isAutoEOF()
    {
        return autoEOF;
    }

    /** 
     * This method returns the ID of the current state.
     *
     * @return int  The integer value specifying the state id
     */
    public int getStateId()
    {
        return stateID;
    }

    /**
     * This method returns the integer id value of a function code constant.
     *
     * @return int  this returns the function code constant
     */
    public int getFunctionCodeId ()
    {
        // An id set through setFunctionCodeId wins over the definition's id from then on. No
        // setter turns the override back off.
        int retVal = 0;

        if (fCodeOverride)
        {
            retVal = fCode;
        }
        else
        {
            retVal = fc.getId ();
        }

        return retVal;
    }

    /** 
     * This method sets the function code.
     *
     * @param newfCode The new function code
     */
    public void setFunctionCodeId (int newfCode)
    {
        fCodeOverride = true;
        fCode = newfCode;
    }

    /**
     * This method returns a flag indicating if data is required for a
     * function code.
     *
     * @return boolean if data is required or not.
     */
    public boolean isDataRequired ()
    {
        boolean retVal;

        if (dataRequiredOverride)
        {
            retVal = dataRequired;
        }
        else
        {
            // Data is required when either the main code or the decimal code requires it.
            boolean isReq = fc.isDataRequired ();

            if (!isReq && decfc != null)
            {
                isReq = decfc.isDataRequired ();
            }

            retVal = isReq;
        }

        return retVal;
    }

    /**
     * This method returns a flag to indicate if there is a value 
     * set for data.
     *
     * @return boolean  if value is set or not
     */
    public boolean isDataValueSet ()
    {
        return hasDataValue ();
    }

    /**
     * This method sets the flag indicating the requirement of data.
     *
     * @param flag The requirement indicator
     */
    public void setDataRequired (boolean flag)
    {
        dataRequiredOverride = true;
        dataRequired = flag;
    }

    /** 
     * This method returns a flag that indicates if data is allowed for
     * function code.
     *
     * @return boolean true means data allowed for code
     */
    public boolean isDataAllowed()
    {
        boolean isAllowed = false;

        if (isDataAllowedOverride)
        {
            isAllowed = isDataAllowed;
        }
        else
        {
            // Data is allowed when either the main code or the decimal code allows it.
            isAllowed = fc.isDataAllowed ();

            if (!isAllowed && decfc != null)
            {
                isAllowed = decfc.isDataAllowed ();
            }
        }

        return isAllowed;
    }

    /** 
     * This method sets the flag for permission of data.
     *
     * @param flag boolean  set to true to indicate data allowed
     */
    public void setIsDataAllowed(boolean flag)
    {
        isDataAllowedOverride = true;
        isDataAllowed = flag;
    }

    /**
     * This method returns a flag that indicates if data length is set.
     *
     * @return boolean  true if a data length is set.
     */
    public boolean hasDataLength()
    {
        boolean isLengthSet = false;

        if (hasDataLenOverride)
        {
            isLengthSet = hasDataLen;
        }
        else
        {
            isLengthSet = fc.hasDataLengthSet ();

            if (!isLengthSet && decfc != null)
            {
                isLengthSet = decfc.hasDataLengthSet ();
            }
        }

        return isLengthSet;
    }

    /**
     * This method sets a flag that indicates if there is a length 
     * specified for data.
     *
     * @param flag  boolean indicator of the flag setting
     */
    public void setHasDataLength(boolean flag)
    {
        hasDataLenOverride = true;
        hasDataLen = flag;
    }

    /**
     * This method returns a flag to indicate if the value of the
     * data has been set.
     *
     * @return boolean  is value set or not.
     */
    public boolean hasDataValue ()
    {
        boolean isValueSet = false;

        if (hasDataValOverride)
        {
            isValueSet = hasDataVal;
        }
        else
        {
            isValueSet = fc.hasDataValueSet ();

            if (!isValueSet && decfc != null)
            {
                isValueSet = decfc.hasDataValueSet ();
            }
        }
        
        return isValueSet;
    }

    /**
     * This method sets the flag indicating if a data value is set.
     *
     * @param flag The flag indicating a data value is set
     */
    public void setHasDataValue (boolean flag)
    {
        hasDataValOverride = true;
        hasDataVal = flag;
    }

    /**
     * This method returns the maximum value of the data length.
     *
     * @return int  The maximum data length
     */
    public int getMaximumDataLength ()
    {
        // With a decimal code, the maximum length covers both parts plus one place for the
        // separator. For example, a maximum of 5 and a decimal maximum of 2 give 8.
        int retVal = Integer.MAX_VALUE;

        if (maxDataLenOverride)
        {
            retVal = maxDataLen;
        }
        else
        {
            retVal = fc.getDataLengthMaximum ();

            if (decfc != null)
            {
                retVal += (decfc.getDataLengthMaximum () + 1);
            }
        }

        return retVal;
    }

    /**
     * This method sets the maximum data value length.
     *
     * @param len int  the integer value specifying the maximum length 
     */
    public void setMaximumDataLength (int len)
    {
        maxDataLenOverride = true;
        maxDataLen = len;
    }

    /**
     * This method returns the minimum data length.
     *
     * @return int  the minimum data length
     */
    public int getMinimumDataLength ()
    {
        int retVal = Integer.MIN_VALUE;

        if (minDataLenOverride)
        {
            retVal = minDataLen;
        }
        else
        {
            retVal = fc.getDataLengthMinimum ();

            if (decfc != null)
            {
                // The decimal part and its separator count toward the minimum only when the
                // decimal part has a minimum above zero. For example, 3 plus a decimal minimum of
                // 2 gives 6, while 3 plus a decimal minimum of 0 stays 3.
                if (decfc.getDataLengthMinimum () > 0)
                {
                    retVal += (decfc.getDataLengthMinimum () + 1);
                }
            }
        }

        return retVal;
    }

    /**
     * This method sets the minimum data length.
     *
     * @param len   integer   the data length value
     */
    public void setMinimumDataLength (int len)
    {
        minDataLenOverride = true;
        minDataLen = len;
    }

    /**
     * This method returns the maximum data value.
     * @return BigDecimal The maximum data value.
     */
    public BigDecimal getMaximumDataValue ()
    {
        BigDecimal maxVal;
        if (maxDataValOverride)
        {
            maxVal = maxDataVal;
        }
        else
        {
            // The value is built as text, integer part, then '.', then the
            // decimal part. For example, 99 and 50 give "99.50".
            StringBuffer value =
                new StringBuffer(String.valueOf(getMaximumIntegerDataValue()));

            if (decfc != null)
            {
                value.append('.');
                value.append(String.valueOf(getMaximumDecimalDataValue()));
            }

            try
            {
                maxVal = new BigDecimal(value.toString());
            }
            catch (NumberFormatException nfe)
            {
                // If the built text cannot be parsed, the result is Integer.MAX_VALUE as a whole
                // number.
                maxVal = new BigDecimal(String.valueOf(Integer.MAX_VALUE));
            }
        }
        return maxVal;
    }

    /**
     * This method sets the maximum data value.
     *
     * @param val BigDecimal The maximum data value.
     */
    public void setMaximumDataValue (BigDecimal val)
    {
        maxDataValOverride = true;
        maxDataVal = val;
    }

    /**
     * This method returns the minimum data value.
     *
     * @return BigDecimal   the minimum value of data
     */
    public BigDecimal getMinimumDataValue ()
    {
        BigDecimal minVal;
        if (minDataValOverride)
        {
            minVal = minDataVal;
        }
        else
        {
            // integer part
            StringBuffer value =
                new StringBuffer(String.valueOf(getMinimumIntegerDataValue()));

            if (decfc != null)
            {
                value.append('.');
                value.append(String.valueOf(getMinimumDecimalDataValue()));
            }

            try
            {
                minVal = new BigDecimal(value.toString());
            }
            catch (NumberFormatException nfe)
            {
                // If the built text cannot be parsed, the result is Integer.MIN_VALUE as a whole
                // number.
                minVal = new BigDecimal(String.valueOf(Integer.MIN_VALUE));
            }
        }
        return minVal;
    }

    /**
     * This method sets the minimum data value.
     *
     * @param val BigDecimal The minimum data value
     */
    public void setMinimumDataValue (BigDecimal val)
    {
        minDataValOverride = true;
        minDataVal = val;
    }

    /**
     * This method returns the maximum integer data length.
     *
     * @return int  The maximum data length
     */
    public int getMaximumIntegerDataLength ()
    {
        int retVal = Integer.MAX_VALUE;

        if (maxIntDataLenOverride)
        {
            retVal = maxIntDataLen;
        }
        else
        {
            retVal = fc.getDataLengthMaximum ();
        }

        return retVal;
    }

    /**
     * This method sets the maximum integer data length.
     *
     * @param len   int maximum data length 
     */
    public void setMaximumIntegerDataLength (int len)
    {
        maxIntDataLenOverride = true;
        maxIntDataLen = len;
    }

    /**
     * This method returns the minimum integer data length.
     *
     * @return int  the minimum data length
     */
    public int getMinimumIntegerDataLength ()
    {
        int retVal = Integer.MIN_VALUE;

        if (minIntDataLenOverride)
        {
            retVal = minIntDataLen;
        }
        else
        {
            retVal = fc.getDataLengthMinimum ();
        }

        return retVal;
    }

    /**
     * This method sets the minimum integer data length value.
     *
     * @param len   int the data length 
     */
    public void setMinimumIntegerDataLength (int len)
    {
        minIntDataLenOverride = true;
        minIntDataLen = len;
    }

    /**
     * This method gets the maximum integer data value.
     *
     * @return  int the maximum data value
     */
    public int getMaximumIntegerDataValue ()
    {
        int retVal = Integer.MAX_VALUE;

        if (maxIntDataOverride)
        {
            retVal = maxIntData;
        }
        else
        {
            retVal = fc.getDataValueMaximum ();
        }

        return retVal;
    }

    /**
     * This method overrides the maximum integer data value.
     *
     * @param val   int the integer value of data
     */
    public void setMaximumIntegerDataValue (int val)
    {
        maxIntDataOverride = true;
        maxIntData = val;
    }

    /**
     * This method returns the minimum integer data value.
     *
     * @return int  the minimum data value
     */
    public int getMinimumIntegerDataValue ()
    {
        int retVal = Integer.MIN_VALUE;

        if (minIntDataOverride)
        {
            retVal = minIntData;
        }
        else
        {
            retVal = fc.getDataValueMinimum ();
        }

        return retVal;
    }

    /**
     * This method sets the minimum integer data value.
     *
     * @param val   int the minimum integer data value
     */
    public void setMinimumIntegerDataValue (int val)
    {
        minIntDataOverride = true;
        minIntData = val;
    }

    /**
     * This method returns the decimal function code.
     *
     * @return int  the function code identifier
     */
    public int getDecimalFunctionCodeId ()
    {
        int retVal = Integer.MIN_VALUE;

        if (decFuncCodeOverride)
        {
            retVal = decFuncCode;
        }

        // A decimal definition always takes precedence, even over an id set through
        // setDecimalFunctionCodeId. The override is used only when no decimal definition is
        // present. With neither, the result is Integer.MIN_VALUE.
        if (decfc != null)
        {
            retVal = decfc.getId ();
        }

        return retVal;
    }

    /**
     * This method sets the decimal function code identifier.
     *
     * @param fCode The function code details
     */
    public void setDecimalFunctionCodeId (int fCode)
    {
        decFuncCodeOverride = true;
        decFuncCode = fCode;
    }

    /**
     * This method returns a flag that identifies if the decimal data is
     * required for the entry
     *
     * @return boolean Returns true if decimal data is required, to the user
     */
    public boolean isDecimalDataRequired ()
    {
        boolean retVal = false;

        if (decDataRequiredOverride)
        {
            retVal = decDataRequired;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.isDataRequired ();
            }
        }

        return retVal;
    }

    /**
     * This method sets a flag that determines if decimal data is required
     * in the entry field.
     *
     * @param required Indicator of whether decimal data is required for the user
     */
    public void setDecimalDataRequired (boolean required)
    {
        decDataRequiredOverride = true;
        decDataRequired = required;
    }

    /**
     * This method returns a flag that indicates if decimal data is allowed.
     *
     * @return boolean Indicator if decimal data is allowed or not
     */
    public boolean isDecimalDataAllowed ()
    {
        boolean retVal = false;

        if (decDataAllowedOverride)
        {
            retVal = decDataAllowed;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.isDataAllowed ();
            }
        }

        return retVal;
    }

    /**
     * This method sets the flag indicating if decimal data is allowed.
     *
     * @param allowed The flag indicating if the data is allowed or not
     */
    public void setDecimalDataAllowed (boolean allowed)
    {
        decDataAllowedOverride = true;
        decDataAllowed = allowed;
    }

    /**
     * This method indicates if negative data is allowed.
     *
     * @return boolean Returns true if negative data is allowed
     */
    public boolean isNegativeDataAllowed ()
    {
        return isNegativeDataAllowed;
    }

    /**
     * This method identifies if the data being entered is monetary.
     *
     * @return boolean if money format will be observed
     */
    public boolean isMoney()
    {
        if (isMoneyFormatOverride)
        {
            return isMoneyFormat;
        }
        else
        { 
            boolean retVal = false;
            // CURRENCY_OPTION selects where currency states are looked up. Any value other than
            // "default" or "custom" makes this return false. The SUSPEND function code is never
            // treated as money.
            if (CURRENCY_OPTION.equals("default"))
            {
                if (SureviewApplication.getInstance().
                    getSureviewState().isCurrencyStateID(stateID) &&
                    fc.getId() != CommonFunctionCode.SUSPEND)
                {
                    retVal = true;
                }
            }
            else if (CURRENCY_OPTION.equals("custom"))
            {
                if (SVProperties.isCurrencyStateID(stateID) &&
                    fc.getId() != CommonFunctionCode.SUSPEND)
                {
                    retVal = true;
                }
            }
            return retVal;
        }
    }

    /**
     * This method determines if the value being entered is decimal.
     *
     * @return boolean if decimal format is observed
     */
    public boolean isDecimal ()
    {
        if (isDecimalFormatOverride)
        {
            return isDecimalFormat;
        }
        else
        {
            boolean retVal = false;
            // This uses the same rule as isMoney, so money and decimal formats agree unless one of
            // them is overridden.
            if (CURRENCY_OPTION.equals("default"))
            {
                if (SureviewApplication.getInstance().
                    getSureviewState().isCurrencyStateID(stateID) &&
                    fc.getId() != CommonFunctionCode.SUSPEND)
                {
                    retVal = true;
                }
            }
            else if (CURRENCY_OPTION.equals("custom"))
            {
                if (SVProperties.isCurrencyStateID(stateID) &&
                    fc.getId() != CommonFunctionCode.SUSPEND)
                {
                    retVal = true;
                }
            }
            return retVal;
        }
    }

    /**
     * This method returns the maximum allowable entry data length.
     *
     * @return int the maximum length
     */
    public int getMaximumDecimalDataLength ()
    {
        int retVal = Integer.MAX_VALUE;

        if (maxDecLenOverride)
        {
            retVal = maxDecLen;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.getDataLengthMaximum ();
            }
        }
        return retVal;
    }

    /**
     * This method sets the maximum decimal length of the data value.
     *
     * @param len int the maximum data length
     */
    public void setMaximumDecimalDataLength (int len)
    {
        maxDecLenOverride = true;
        maxDecLen = len;
    }

    /**
     * This method returns the minimum allowable length of the data entry.
     *
     * @return int the minimum length
     */
    public int getMinimumDecimalDataLength ()
    {
        int retVal = Integer.MIN_VALUE;

        if (minDecLenOverride)
        {
            retVal = minDecLen;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.getDataLengthMinimum ();
            }
        }
        return retVal;
    }

    /**
     * This method sets the value of the minimum decimal length value.
     *
     * @param len int the minimum length value
     */
    public void setMinimumDecimalDataLength (int len)
    {
        minDecLenOverride = true;
        minDecLen = len;
    }

    /**
     * This method returns the maximum value of the decimal data entered.
     *
     * @return int the maximum decimal value of data
     */
    public int getMaximumDecimalDataValue ()
    {
        int retVal = Integer.MAX_VALUE;

        if (maxDecValOverride)
        {
            retVal = maxDecVal;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.getDataValueMaximum ();
            }
        }
        return retVal;
    }

    /**
     * This method sets the maximum decimal value allowed in the data.
     *
     * @param val the maximum decimal value
     */
    public void setMaximumDecimalDataValue (int val)
    {
        maxDecValOverride = true;
        maxDecVal = val;
    }

    /**
     * This method returns the minimum decimal value allowable for data.
     *
     * @return int the minimum
     */
    public int getMinimumDecimalDataValue ()
    {
        int retVal = Integer.MIN_VALUE;

        if (minDecValOverride)
        {
            retVal = minDecVal;
        }
        else
        {
            if (decfc != null)
            {
                retVal = decfc.getDataValueMinimum ();
            }
        }
        return retVal;
    }

    /**
     * Tests whether the display of the entry field should be masked.
     * @return boolean True if the entered data should be masked.
    */
    public boolean maskDisplay()
    {
        // Masking follows the state's data-displayed flag, inverted, unless setMaskDisplay has
        // been called.
        boolean retVal =
            !SureviewApplication.getInstance().
            getStateDefinition(stateID).isDataDisplayed();
        if (maskDisplayOverride)
        {
            retVal = maskDisplayFlag;
        }
        return retVal;
    }

    /**
     * Sets the flag to control whether display is masked.
     * @param  flag   boolean  True if the display should be masked.
     */
    public void setMaskDisplay (boolean flag)
    {
        maskDisplayFlag = flag;
        maskDisplayOverride = true;
    }

    /**
     * This method returns the mask character for the display.
     *
     * @return char The mask character specified
     */
    public char maskCharacter()
    {
        return maskChar;
    }

    /**
     * This method sets the mask character value.
     *
     * @param c char The mask character
     */
    public void setMaskChar(char c)
    {
        maskChar = c;
    }

    /**
     * This method sets the flag that is used to indicate that the minimum
     * decimal value allowable needs to be set.
     *
     * @param val The minimum decimal value allowed
     */
    public void setMinimumDecimalDataValue (int val)
    {
        minDecValOverride = true;
        minDecVal = val;
    }

    /**
     * This method sets the format to monetary.
     *
     * @param value true if format is money
     */
    public void setMoney (boolean value)
    {
        isMoneyFormatOverride = true;
        isMoneyFormat = value;
    }

    /**
     * This method sets the format to decimal.
     *
     * @param value true if format is decimal
     */
    public void setDecimal (boolean value)
    {
        isDecimalFormatOverride = true;
        isDecimalFormat = value;
    }
    
    /**
     * This method sets the flag to control whether numeric data is allowed.
     * @param value   boolean  True if numeric data is allowed.
     */
    public void setNumericAllowed (boolean value)
    {
        numericAllowed = value;
        numericAllowedOverride = true;
    }

    /**
     * This method returns whether numeric data is allowed.
     *
     * @return boolean  true if numeric data is allowed
     */
    public boolean isNumericAllowed()
    {
        // Returns the stored flag directly. The override flag is set by the setter but never read
        // here.
        return numericAllowed;
    }

    /**
     * This method sets whether alpha data is allowed.
     *
     * @param value boolean  true if alpha data is allowed.
     */
    protected void setAllowAlpha(boolean value)
    {
        // Changes the flag without marking it as overridden, in contrast to setAlphaAllowed.
        alphaAllowed = value;
    }

    /**
     * This method sets the flag to control whether alpha is allowed.
     * @param  value   boolean  True if alpha data is allowed. 
     */
    public void setAlphaAllowed (boolean value)
    {
        alphaAllowed = value;
        alphaAllowedOverride = true;
    }
    /**
     * This method returns whether alpha data is allowed.
     *
     * @return boolean  true if alpha data is allowed
     */
    public boolean isAlphaAllowed()
    {
        return alphaAllowed;
    }

    /**
     * This method sets whether special char data is allowed.
     *
     * @param value boolean  true if special char data is allowed.
     */
    protected void setAllowSpecial(boolean value)
    {
        // Changes the flag without marking it as overridden, in contrast to setSpecialAllowed.
        specialAllowed = value;
    }

    /**
     * This method sets the flag to control whether special characters are allowed.
     * @param  value   boolean  True if special characters are allowed. 
     */
    public void setSpecialAllowed (boolean value)
    {
        specialAllowed = value;
        specialAllowedOverride = true;
    }
    /**
     * This method returns whether special char data is allowed.
     *
     * @return boolean  true if special char data is allowed
     */
    public boolean isSpecialAllowed()
    {
        return specialAllowed;
    }
	
    /**
     * This method returns a flag that indicates if keyboard data is allowed.
     *
     * @return boolean Indicates whether keyboard data is allowed
     */
    public boolean isKeyboardAllowed()
    {
        return
            SureviewApplication.getInstance().
                getStateDefinition(stateID).isKeyboardAllowed();
    }

	/**
	 * This flag indicates if negative data is allowed.
	 */ 
    protected boolean isNegativeDataAllowed;

	/**
	 * The associated FunctionCodeDefinition.
	 */ 
    protected FunctionCodeDefinition fc = null;

	/**
	 * The associated decimal FunctionCodeDefinition.
	 */ 
    protected FunctionCodeDefinition decfc = null;

	/**
	 * The ID of the state.
	 */ 
    protected int stateID;

	/**
	 * If DataRequired is overriding the original value.
	 */ 
    protected boolean dataRequiredOverride;

	/**
	 * The DataRequired value.
	 */ 
    protected boolean dataRequired;

	/**
	 * UNUSED
	 */ 
    protected boolean dataValueSet;

	/**
	 * The MoneyFormat value.
	 */ 
    protected boolean isMoneyFormat;

	/**
	 * If MoneyFormat is overriding the original value.
	 */ 
    protected boolean isMoneyFormatOverride;

	/**
	 * The DecimalFormat value.
	 */ 
    protected boolean isDecimalFormat;

	/**
	 * If DecimalFormat is overriding the original value.
	 */ 
    protected boolean isDecimalFormatOverride;

	/**
	 * If MinDecimalDataValue is overriding the original value.
	 */ 
    protected boolean minDecValOverride;

	/**
	 * The MinDecimalDataValue value.
	 */ 
    protected int minDecVal;

	/**
	 * If MaxDecimalDataValue is overriding the original value.
	 */
    protected boolean maxDecValOverride;

	/**
	 * The MaxDecimalDataValue value.
	 */ 
    protected int maxDecVal;

	/**
	 * If MinDecimalDataLength is overriding the original value.
	 */ 
    protected boolean minDecLenOverride;

	/**
	 * The MinDecimalDataLength value.
	 */ 
    protected int minDecLen;

	/**
	 * If MaxDecimalDataLength is overriding the original value.
	 */ 
    protected boolean maxDecLenOverride;

	/**
	 * The MaxDecimalDataLength value.
	 */
    protected int maxDecLen;

	/**
	 * If MinIntegerDataValue is overriding the original value.
	 */ 
    protected boolean minIntDataOverride;

	/**
	 * The MinIntegerDataValue value.
	 */ 
    protected int minIntData;

	/**
	 * If MaxIntegerDataValue is overriding the original value.
	 */
    protected boolean maxIntDataOverride;

	/**
	 * The MaxIntegerDataValue value.
	 */
    protected int maxIntData;

	/**
	 * If MinIntegerDataLength is overriding the original value.
	 */ 
    protected boolean minIntDataLenOverride;

	/**
	 * The MinIntegerDataLength value.
	 */ 
    protected int minIntDataLen;

	/**
	 * If MaxIntegerDataLength is overriding the original value.
	 */
    protected boolean maxIntDataLenOverride;

	/**
	 * The MaxIntegerDataLength value.
	 */ 
    protected int maxIntDataLen;

	/**
	 * If MinDataLength is overriding the original value.
	 */ 
    protected boolean minDataLenOverride;

	/**
	 * The MinDataLength value.
	 */
    protected int minDataLen;

	/**
	 * If MaxDataLength is overriding the original value.
	 */ 
    protected boolean maxDataLenOverride;

	/**
	 * The MaxDataLength value.
	 */ 
    protected int maxDataLen;

	/**
	 * If DecimalFunctionCode is overriding the original value.
	 */
    protected boolean decFuncCodeOverride;

	/**
	 * The DecimalFunctionCode value.
	 */
    protected int decFuncCode;

	/**
	 * If MinDataValue is overriding the original value.
	 */ 
    protected boolean minDataValOverride;

	/**
	 * The MinDataValue value.
	 */ 
    protected BigDecimal minDataVal;

	/**
	 * If MaxDataValue is overriding the original value.
	 */ 
    protected boolean maxDataValOverride;

	/**
	 * The MaxDataValue value.
	 */ 
    protected BigDecimal maxDataVal;

	/**
	 * If DecimalDataAllowed is overriding the original value.
	 */ 
    protected boolean decDataAllowedOverride;

	/**
	 * The DecimalDataAllowed value.
	 */ 
    protected boolean decDataAllowed;

	/**
	 * If DecimalDataRequired is overriding the original value.
	 */ 
    protected boolean decDataRequiredOverride;

	/**
	 * The DecimalDataRequired value.
	 */ 
    protected boolean decDataRequired;

	/**
	 * If HasDataValue is overriding the original value.
	 */ 
    protected boolean hasDataValOverride;

	/**
	 * The HasDataValue value.
	 */ 
    protected boolean hasDataVal;

	/**
	 * If HasDataLengths is overriding the original value.
	 */
    protected boolean hasDataLenOverride;

	/**
	 * The HasDataLengths value.
	 */ 
    protected boolean hasDataLen;

	/**
	 * If IsDataAllowed is overriding the original value.
	 */
    protected boolean isDataAllowedOverride;

	/**
	 * The IsDataAllowed value.
	 */ 
    protected boolean isDataAllowed;

	/**
	 * If FunctionCode is overriding the original value.
	 */
    protected boolean fCodeOverride;

	/**
	 * The FunctionCode value.
	 */ 
    protected int fCode;

	/**
	 * The NumericAllowed value.
	 */ 
    protected boolean numericAllowed = true;
    
	/**
	 * If NumericAllowed is overriding the original value.
	 */ 
    protected boolean numericAllowedOverride = false;

	/**
	 * The AlphaAllowed value.
	 */ 
    protected boolean alphaAllowed = false;

	/**
	 * If AlphaAllowed is overriding the original value.
	 */ 
    protected boolean alphaAllowedOverride = false;

	/**
	 * The SpecialCharsAllowed value.
	 */ 
    protected boolean specialAllowed = false;
    
    /**
	 * The SpecialCharsAllowedOverride value.
	 */ 
    protected boolean specialAllowedOverride = false;

	/**
	 * The MaskDisplay value.
	 */ 
	protected boolean maskDisplayFlag = false;

	/**
	 * If MaskDisplay is overriding the original value.
	 */ 
	protected boolean maskDisplayOverride = false;

	/**
	 * The MaskChar value.
	 */ 
	protected char maskChar;

	/**
	 * The IsAutoEOF value.
	 */ 
	protected boolean autoEOF;
}
