package com.ibm.sureview.action;

import com.ibm.sureview.application.POSDepartmentData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.resource.SureviewMissingResourceException;
import com.ibm.sureview.screen.ScreenManager;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * A subclass of CurrencyInputAction which is used to send the Department Key Sequence to POS using the POS mediator.
 */

public class DepartmentAction extends CurrencyInputAction
{
    private static final String copyrightNotice ="Licensed Materials - Property of Northwind Restricted Materials of Northwind 5799-RQQ, 5639-N74 (c) Copyright Northwind Corp. 1999, 2003  All Rights Reserved. "+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

    /**
     *Constructor
     *@param String representing Component ID for GUI Action
     */
    public DepartmentAction(String aID)
    {
        super(aID);
        setInfoMessageKey("departmentSelected");
        // Listening for POS_DEPARTMENT_DATA_TABLE changes starts during construction, so the name
        // and enabled state follow the POS table from then on.
        registerAction();

        // When a universal department function code is configured, every department key sends the
        // same function code, and the department ID travels as data to tell them apart.
        if (SVProperties.isUniversalDepartmentFCode())
        {
            // deptID is still an empty string at this point, because field initializers run after
            // super() but before this body; the real department ID only becomes the data once
            // setDepartmentID is called.
            setData ( deptID );
            setFunctionKeyConstant ( SVProperties.getUniversalDepartmentFCode() );
            deptFC = SVProperties.getUniversalDepartmentFCode();
        }
	}

    /**
     *Constructor
     *@param actionData the action data for this GUI Action
     */
    public DepartmentAction(SureviewActionData actionData)
    {
        super(actionData);
        setInfoMessageKey("departmentSelected");
        registerAction();

        if (SVProperties.isUniversalDepartmentFCode())
        {
            setData ( deptID );
            setFunctionKeyConstant ( SVProperties.getUniversalDepartmentFCode() );
            deptFC = SVProperties.getUniversalDepartmentFCode();
        }
	}

    /**
     *Constructor
     *@param String representing Component ID for Action List
     *@param Hashtable attribute list
     */
    public DepartmentAction(String aID,  Hashtable attributeList)
    {
        super(aID, attributeList);
        setInfoMessageKey("departmentSelected");
        registerAction();

        if (SVProperties.isUniversalDepartmentFCode())
        {
            setData ( deptID );
            setFunctionKeyConstant ( SVProperties.getUniversalDepartmentFCode() );
            deptFC = SVProperties.getUniversalDepartmentFCode();
        }
    }


    /**
     *This method initializes all member variables used for making this object function properly
     */
    protected void initializeAction()
    {
        super.initializeAction();
        // Registration with the POSMediator waits until after parsing, presumably so the function
        // key constant is already set when the mediator sees this action.
        registerActionPostParse();
    }


    /**
     * initialize text we dislpay name or button fields
     * @param componentID component IDs used for getting text, rate and additional attributes defined by GuiComponent.properties file
    */
    public void initializeText (String componentID)
    {
        String aString = null;
        defaultNameProvided = false;
        if (text != null)
        {
            try
            {
               aString = text.getString(buttonText);
            } catch (SureviewMissingResourceException mrex)
            {
                // A missing resource gives an empty string rather than null, so the fallback to
                // mgr.getButtonText is skipped and no configured name is applied.
                aString = "" ;
            }
        }
        if (aString == null)
        {
            aString = mgr.getButtonText(componentID);
        }
        // defaultNameProvided becomes true only for a non-empty name; otherwise propertyChange may
        // later name the button from the POS department description.
        if (aString != null && aString.length() > 0)
        {
            setName (aString);
            defaultNameProvided = true;
        }
    }

    /**
     * <p>Set the component's name to the value from the POSDepartmentData.  By
     * default, this is the department description.</p>
     * <p>If no POSDepartmentData value is available, the name is not altered.</p>
     * @param deptData the POSDepartmentData object from which to get the name
     */
    public void setNameFromPOSDepartmentData(POSDepartmentData deptData)
    {
        String theName = null;
        if (deptData != null)
        {
            theName = deptData.getDepartmentDescription();
        }

        if (theName != null)
        {
            // The description is trimmed before it becomes the name; a null deptData or a null
            // description leaves the current name unchanged.
            setName(theName.trim());
        }
    }
    /**
     * Registers the action with the TerminalOptions class.  If the TerminalOptions
     * POS_DEPARTMENT_DATA_TABLE changes, then the department will be enabled/disabled based on
     * the POS department data.
     */
    protected void registerAction()
    {
        SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(TerminalOptions.POS_DEPARTMENT_DATA_TABLE, this);
    }


    /**
     * Registers the action with the POSMediator class.  If the actionPerformed results in a
     * Departemnt key sequence hit, then the Mediator will use this action as the keysequence that
     * entered the system.
     */
    protected void registerActionPostParse()
    {
        POSMediator posMed = SureviewApplication.getInstance().getPOSMediator();
        posMed.registerLookUpKeyAction(this);
    }


    /**
     * <p>From SureviewAction. Common code to send the PRESET KEY to POS </p>
     * <p>Needs to set the WorkstationState before the preset message is
     * sent to POS so that Sureview knows what to expect</p>
     * <p>Sets the InfoLine message.
     */
    public void actionPerformed (ActionEvent e)
    {
        //compose the information message with the current name
        Object [] arguments = { getName() };
        String formattedMessage = MessageFormat.format(infoMessage, arguments);
        // infoMessage is overwritten with the formatted text, so any later call formats a string
        // whose placeholders are already filled.
        infoMessage = formattedMessage;

        if (SVProperties.isUniversalDepartmentFCode())
        {
            SureviewState currentState = null;
            currentState = SureviewApplication.getInstance().getSureviewState();

            inputSequences = currentState.getInputSequences();
            // The universal path queues the department ID with the shared function code directly
            // and never sets PRESET_KEY_IN_PROGRESS.
            inputSequences.sendToQueue ( data, deptFC );

            ScreenManager screenMgr = getViewController().getScreenManager();

            if (infoMessage != null)
            {
                screenMgr.updateInformation (infoMessage);
            }
        } else
        {
            // must set this before preset is executed.
            // if e is null, the preset key in progress status is not updated.
            if (e != null)
            {
                SureviewApplication.getInstance().getWorkstationStatus().put (WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(true));
            }
            super.actionPerformed(e);
        }
    }


    /**
     *<p>Overrides SureviewAction processInput(data)</p>
     *<p>Resets the preset key in progress status after the input is processed</p>
     */
    public boolean processInput(String input)
    {
        boolean retVal =  super.processInput(input);
        // The flag is cleared whatever super.processInput returns.
        SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false) );
        return retVal;
    }

    /**
     * <p>Called by the TerminalOptions class when a PropertyChangeEvent takes place</p>
     * <p>If the property that changed is the POS_DEPARTMENT_DATA_TABLE, then check to see
     * if the key sequence exists in the table to enable the action.</p>
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();

        if (propertyName.equals(TerminalOptions.POS_DEPARTMENT_DATA_TABLE))
        {
            Hashtable ht = (Hashtable) evt.getNewValue();
            // The table is keyed by the function key constant as a decimal string, e.g. constant
            // 42 is looked up as "42"; getPOSDataLookupId builds the same key.
            String fc = new Integer(getFunctionKeyConstant()).toString();
            POSDepartmentData posDData = (POSDepartmentData) ht.get(fc);

            if (! getDefaultNameProvided())
            {
                setNameFromPOSDepartmentData(posDData);
            }

            // A department missing from the new table disables the action, and setEnableAllowed
            // keeps it from being enabled again by other means.
            boolean isValid = isDepartmentValid(posDData);
            setEnableAllowed(isValid);
            setEnabled(isValid);
        }
    }


    /**
     * <p>Is this department in the hashtable?</p>
     * @param deptData the POSDepartmentData object to look for
     * @return true if the department is defined
     */
    public boolean isDepartmentValid(POSDepartmentData deptData)
    {
        // Valid means only that the department has an entry in the table; its contents are not
        // checked.
        boolean canUse = false;

        if (deptData == null)
        {
            canUse = false;
        } else
        {
            canUse = true;
        }
        return canUse;
   }


    /**
     *This method sets the deptID used as data when a universal department fcode is used
    */
    public void setDepartmentID ( String departmentID )
    {
        deptID = departmentID;
        // Both the field and the action data are updated, because actionPerformed sends data, not
        // deptID.
        setData(deptID);
    }


    /**
     *This is called by the POSmediator to get the department id
    */
    public String getDepartmentID (String departmentKey )
    {
        // The departmentKey argument is not used; the same ID is returned for every key.
        return ( deptID );
    }


    /**
     * Abort the operation in progress.
     */
    public void cancelAction()
    {
        super.cancelAction();

        // reset the preset status
        SureviewApplication.getInstance().getWorkstationStatus().put(WorkstationStatus.PRESET_KEY_IN_PROGRESS, new Boolean(false) );
    }


    /**
     * Returns the key for POS_DEPARTMENT_DATA_TABLE: the function key constant as a decimal
     * string.
     */
    public String getPOSDataLookupId()
    {
        return new Integer(getFunctionKeyConstant()).toString();
    }


    /**
     * Returns null when the table has not been set or has no entry for this department.
     */
    public POSDepartmentData getPOSDepartmentData()
    {
        POSDepartmentData deptData = null;

        TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();

        //get hashtable of POSDepartmentData
        Hashtable ht = (Hashtable) termOpts.get(TerminalOptions.POS_DEPARTMENT_DATA_TABLE);

        //look up department
        if (ht != null)
        {
            deptData = (POSDepartmentData) ht.get(getPOSDataLookupId());
        }

        return deptData;
    }

    /**
     * Integer.MIN_VALUE marks that no universal function code has been assigned.
     */
    protected int deptFC = Integer.MIN_VALUE;
    protected String deptID = "";
};
