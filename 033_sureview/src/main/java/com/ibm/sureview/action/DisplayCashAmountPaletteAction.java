package com.ibm.sureview.action;

import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConfigurableButtonPalette;
import com.ibm.sureview.guiComponent.NumericTextDocument;
import com.ibm.sureview.guiComponent.TouchButton;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.util.SureviewUtilities;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>This action either displays or hides the cash amount tender
 * buttons depending on the amount of money owed.</p>
 */


public class DisplayCashAmountPaletteAction extends DisplayPaletteAction
                                          
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 2002, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * .ctor
	 * @param aID component ID from GuiComponents.properties
	 * @param attrs hashtable of valus found in the action table
	 */
    public DisplayCashAmountPaletteAction(String aID, Hashtable attrs)
    {
        super(aID, attrs);

        paymentAmounts = new Vector<>();

        //This list is used as a starting point to determine which
        //cash amount buttons should be used on the cash amount palette
        cashDenomination = new Vector<>();
        cashDenominationStrings = SVProperties.getCashDenominations();
        int numElements = cashDenominationStrings.size();

        // The configured denominations are reversed here, so the lookups in fillAmountVector rely
        // on the configured order.
        for (int i = numElements - 1; i >= 0; i--)
        {
            String denomination = (String)cashDenominationStrings.elementAt(i);
            // A denomination that is not an integer string throws NumberFormatException and stops
            // construction.
            Integer denominationInt = new Integer(denomination);
            cashDenomination.addElement(denominationInt);
        }

        dollarDenomination = SVProperties.getDefaultDollarDenomination();

        //set up arrays for the nearest dollar and the 5 other cash amount actions and buttons
        if(cashAction == null)
        {   
            // The six slots hold the nearest-dollar button at index 0 and CashAmount1 to
            // CashAmount5 at indices 1 to 5.
            cashAction = new SureviewAction[6];
        }

        if(tenderButton == null)
        {
            tenderButton = new TouchButton[6];
        }
    }
	
	
    public DisplayCashAmountPaletteAction(String id)
    {
        // The id argument is not used; this constructor always uses component ID "display-palette"
        // with empty attributes.
        super("display-palette", new Hashtable());

        paymentAmounts = new Vector<>();
      
        //This list is used as a starting point to determine which
        //cash amount buttons should be used on the cash amount palette
        cashDenomination = new Vector<>(); 
        cashDenominationStrings = SVProperties.getCashDenominations();
        
        int numElements = cashDenominationStrings.size();

        for(int i = numElements - 1 ; i >=0; i--)
        {
            String denomination = (String)cashDenominationStrings.elementAt(i);
            Integer denominationInt = new Integer(denomination);
            cashDenomination.addElement(denominationInt);
        }

        dollarDenomination = SVProperties.getDefaultDollarDenomination();

        //set up arrays for the nearest dollar and the 5 other cash amount actions and buttons
        if (cashAction == null)
        {
            cashAction = new SureviewAction[6];
        }

        if (tenderButton == null)
        {
            tenderButton = new TouchButton[6];
        }
    }


    public void actionPerformed(ActionEvent evt)
    {
        if(palette == null)
        {
            // The palette is built and scanned only once; later presses just recompute the amounts
            // on the existing buttons.
            palette = FactoryTable.getGUIComponentFactory().makeConfigurableButtonPalette(paletteID);
            
            initializePalette();
        }

        //compute and display buttons with proper cash amounts
        computeCashAmounts();
    }

    /**
     * <p>Initialize the palette buttons to the cash amount actions
     * Stores references in the exactCashAction and cashAction arrays so that 
     * these functions may be altered later on.
     */
    public void initializePalette()
    {
        Enumeration buttons = palette.getButtons();

        while (buttons != null && buttons.hasMoreElements())
        {
            TouchButton button = (TouchButton) buttons.nextElement();

            if (button != null)
            {
                SureviewAction action = (SureviewAction) button.getButtonAction();

                if (action != null)
                {
                    String compID = action.getComponentID();

                    // Matching is by component ID prefix, so an ID such as "CashAmount10" would
                    // fill slot 1. Buttons with unmatched IDs are left unchanged.
                    if (compID.startsWith("ExactChange"))
                    {
                        exactCashAction = action;
                    }
                    else if (compID.startsWith("NearestDollar"))
                    {
                        cashAction[0] = action;
                        tenderButton[0] = button;
                        nearestDollarAction = action;
                    }
                    else if (compID.startsWith("CashAmount1"))
                    {
                        cashAction[1] = action;
                        tenderButton[1] = button;
                    }
                    else if (compID.startsWith("CashAmount2"))
                    {
                        cashAction[2] = action;
                        tenderButton[2] = button;
                    }
                    else if (compID.startsWith("CashAmount3"))
                    {
                        cashAction[3] = action;
                        tenderButton[3] = button;
                    }
                    else if (compID.startsWith("CashAmount4"))
                    {
                        cashAction[4] = action;
                        tenderButton[4] = button;
                    }
                    else if (compID.startsWith("CashAmount5"))
                    {
                        cashAction[5] = action;
                        tenderButton[5] = button;
                    }
                }
            }
        }   
    } 
    
    /**
     * <p>Adds the appropriate amount that should become the next cash button to a vector.
     * The vector is empty at the start of this function.</p>
     * <p>It is sorted from from lowest first to highest last.
     * @param amountOwed - the integer representation of the required payment.  This amount will never have a
     * fraction part.  This is an amount in pennies.
     */
    protected void fillAmountVector(int amountOwed)
    {   
        paymentAmounts.removeAllElements();
        // numElements is the last index, not the count; fewer than two denominations makes
        // elementAt(numElements-1) throw.
        int numElements = cashDenomination.size() - 1;
        int sum = 0;

        //if the amount due if less than the minimum amount in the denomination,
        //just return the denomination as the next best thing.
        // For example, if I owe 3.5 and the min cash denomination is 5 bills, 
        // then the 5 bill should keep getting returned.
        if (amountOwed < ((Integer)cashDenomination.elementAt(numElements-1)).intValue())
        {
            // When the amount owed is below that denomination, every denomination except the one
            // at the last index is offered.
            for (int i = numElements-1; i >= 0; i--)
            {           
                insertIntoVector((Integer)cashDenomination.elementAt(i));    
            }
        }
        else
        {
            for (int i = numElements; i >= 0; i--)
            {
                //grab next possible integer from list of denominations
                sum = ((Integer)cashDenomination.elementAt(i)).intValue();

                //if it's > amountOwed, we're ok and can add this value
                if (sum > amountOwed)
                {
                    Integer temp1 = new Integer(sum);

                    if (!paymentAmounts.contains(temp1))
                    {
                        insertIntoVector(temp1);
                    }
                }
            }
        }
    }
    

    /**
     * Inserts the denomination in the searchable vector.  This vector
     * is sorted when the Integer values are added
     * @param number  The denomination that we are using to build our cash amount buttons
     */
    protected void insertIntoVector(Integer number)
    {
        int numberElements = paymentAmounts.size();
        boolean inserted = false;

        for (int i = 0; i < numberElements; i++)
        {
            // This keeps the list in ascending order: a value goes before the first larger one,
            // and equal values go after.
            if(((Integer)paymentAmounts.elementAt(i)).intValue() > number.intValue())
            {
                paymentAmounts.insertElementAt(number,i);
                inserted = true;
                break;
            }      
        }

        if (!inserted)
        {
            paymentAmounts.addElement(number);
        }
    }


    /**
     * Returns the amount of money owed (if any) from the POSData class.
     * @return  the amount of money owed as a String
     */
    protected String getAmountDue()
    {
        POSData posData = SureviewApplication.getInstance().getPOSData();
        return (String)posData.get(POSData.AMOUNT_DUE);
    }
	
    /**
     * <p>Get Amount Due from POSData and compute a list of cash amounts from this.
     * Set the palette buttons to display the proper amounts.</p>
     * <p>If there is change or refund due, the amount due is reset to
     * zero.</p>
     */
    public void computeCashAmounts()
    {
        NumericTextDocument numericFormatter = new NumericTextDocument();
        Integer amount = null;

        POSData posData = SureviewApplication.getInstance().getPOSData();

        String amountDue = getAmountDue();
        // CHANGE_DUE and REFUND_DUE must be present; a null value would throw on trim().
        String changeDue = ((String)posData.get(POSData.CHANGE_DUE)).trim();
        String refundDue = ((String)posData.get(POSData.REFUND_DUE)).trim();

        if(amountDue.trim().equals(""))
        {
            amountDue = "0.00";
        }

        //convert to a numeric string so we can do some math
        String output = SureviewUtilities.convertFormattedStringToNumericString(amountDue);

        // if there is a refund due and it is not zero, then there is NO AMOUNT DUE
        if (refundDue.equals("") || refundDue.equals("0.00") || refundDue.equals(".00"))
        {
            //if there is change due and that amount is not zero, then there is NO AMOUNT DUE
            if (changeDue.equals("") || changeDue.equals("0.00") || changeDue.equals(".00"))
            {
                //do nothing
            }
            else
            {
                //set amount due to zero
                output = SureviewUtilities.convertFormattedStringToNumericString("0");
            }
        }
        else
        {
            //set amount due to zero
            output = SureviewUtilities.convertFormattedStringToNumericString("0");
        }

        // The amount is in pennies, e.g. "12.34" becomes 1234, and stays an int from here on.
        amount = new Integer(output);
        amountDueAsInt = amount;

        //set text for buttons
        output = amount.toString();

        // set exact change amount to same as value to send to POS
        if (exactCashAction != null)
        {
            exactCashAction.setData(output);
        }

        amountDueAsInt = amount.intValue();

        int result = amountDueAsInt;

        //compute result for Nearest Dollar
        result = computeNearestDenomination(amountDueAsInt,  (new Integer(dollarDenomination)).intValue());

        //if the result == the exact amount , then the value for nearest dollar should be hidden
        //If no Exact button exists, display nearest dollar no matter what.
        if(result == amountDueAsInt && exactCashAction != null)
        {
            tenderButton[0].setVisible(false);
        }
        else
        {
            amount = new Integer(result);

            output = amount.toString();
            nearestDollarAction.setData(output);

            output = numericFormatter.formatCurrency(output);
                                       
            nearestDollarAction.setName(formatActionName( output));
            tenderButton[0].setVisible(true);
        }

        // The candidates are built from the rounded amount, so all of them are at least the
        // nearest-dollar value.
        fillAmountVector(result);

        //fill the five remaining array slots
        int i = 1;
        int j = 1;
        while(!paymentAmounts.isEmpty() && i < 6)
        {
            // Only values strictly above the exact amount fill the five slots, lowest first; the
            // rest are dropped.
            if(amountDueAsInt < ((Integer)paymentAmounts.elementAt(0)).intValue())
            {
                if (cashAction[j] != null)
                {
                    output = paymentAmounts.elementAt(0).toString();
                    cashAction[j].setData(output);
                    output = numericFormatter.formatCurrency(output);
                    cashAction[j].setName(formatActionName( output));
                }

                if (tenderButton[j] != null)
                {
                    tenderButton[j].setVisible(true);
                }

                j++;
                i++;
                paymentAmounts.removeElementAt(0);
            }    
            else
            {
                paymentAmounts.removeElementAt(0);   
            }
        }

        // Make sure tender buttons are only visible in proper situations.  

        // Hide all unused buttons
        while (j < 6)
        {
            if (tenderButton[j] != null)
            {
                tenderButton[j].setVisible(false);
            }
            j++;
        }

        //if there is refund due then hide all cash amount buttons
        if (!refundDue.trim().equals("") && !refundDue.equals("0")
            && !refundDue.equals("0.00") && !refundDue.equals(".00"))
        {
            for (int n = 1; n < 6; n++)
            {
                if (tenderButton[n] != null)
                {
                    tenderButton[n].setVisible(false);
                }
            }
        }
    }


    /**
     * Called by computeCashAmounts to calculate the nearest amount that is 
     * greater than or equal to the amount owed.
     * @return the amountDue rounded up to the next multiple of the denomination.
     */
    public int computeNearestDenomination(int amountDue, int denomination)
    {   
        // Assumes amounts of zero or more; a denomination of zero throws ArithmeticException.
        int remainder = amountDue % denomination; 
        int result = amountDue;

        if(remainder != 0)
        {
            int delta = denomination - remainder;
            result = amountDue + delta;
        }
 
        return result;   
    }


    /**
     * <p>This allows subclasses to format the name that appears on the cash
     * button without depending upon the Swing or java.awt classes.</p>
     * @return the string value passed in.
     */
    public String formatActionName(String value)
    {   
        return value;
    }


    protected int amountDueAsInt = 0;

    protected SureviewAction exactCashAction = null;
    protected SureviewAction nearestDollarAction = null;
    protected SureviewAction [] cashAction = null;
    protected TouchButton [] tenderButton = null;

    protected Vector paymentAmounts;
    protected Vector cashDenomination;
    protected Vector cashDenominationStrings;

    protected String dollarDenomination;
    protected String exactAmoumt;
    protected ConfigurableButtonPalette palette = null;
}
