package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.application.POSDepartmentData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.resource.SureviewMissingResourceException;

import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Department look-up key whose POS department data is keyed by its function key constant, and
 * which is enabled only while that data exists.
 */
public class SALookUpKeyAction extends SimpleKeyAction implements SALookUpKeyInterface
{
  private static final String copyrightNotice = "Licensed Materials - Property of Acme Restricted Materials of Acme 5799-RQQ, 5639-N74 (c) Copyright Acme Corp. 2002, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  protected String deptID = "";

  public SALookUpKeyAction(String aID)
  {
    super(aID);

    setInfoMessageKey("departmentSelected");

     // With a universal department function code, every look-up key shares that code and carries
     // its department ID in the action data instead.
     if (SVProperties.isUniversalDepartmentFCode())
    {
      setData(deptID);
      setFunctionKeyConstant(SVProperties.getUniversalDepartmentFCode());
    }

    // Listens for department table changes so the enabled state can be recomputed when POS data
    // arrives after construction.
    SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(TerminalOptions.POS_DEPARTMENT_DATA_TABLE,this);
  }

  public SALookUpKeyAction(SureviewActionData actionData)
  {
    super(actionData);

    setInfoMessageKey("departmentSelected");

    if (SVProperties.isUniversalDepartmentFCode())
    {
      setData(deptID);
      setFunctionKeyConstant(SVProperties.getUniversalDepartmentFCode());
    }

    SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(TerminalOptions.POS_DEPARTMENT_DATA_TABLE,this);
  }

  public SALookUpKeyAction(String aID, Hashtable attributeList)
  {
    super(aID, attributeList);

    setInfoMessageKey("departmentSelected");

    if (SVProperties.isUniversalDepartmentFCode())
    {
      setData(deptID);
      setFunctionKeyConstant(SVProperties.getUniversalDepartmentFCode());
    }

    SureviewApplication.getInstance().getTerminalOptions().addPropertyChangeListener(TerminalOptions.POS_DEPARTMENT_DATA_TABLE,this);
  }

  /**
   * registerActionPostParse This method contains the post parse end
   * of initialization actions, called from the initializeAction method.
   */
  protected void registerActionPostParse()
  {
    POSMediator posMed  = SureviewApplication.getInstance().getPOSMediator();
    // Registration must follow initializeAction so the mediator sees the final function key
    // constant.
    posMed.registerLookUpKeyAction(this);

    // If already initialized with the department data,
    // we've passed by the event processing and we
    // need to determine if we should be enabled?
    POSDepartmentData deptData = getPOSDepartmentData();
    // When the data table is absent or has no entry for this key, the button starts disabled and
    // may not be re-enabled until data appears.
    if (deptData == null)
    {
      setEnabled(false);
      setEnableAllowed(false);
    }
    
}
  
  /**
   * Performs the initialization steps associated with 
   * defining all derived/inferred action attributes.  
   * This includes the following steps: 
   * <p><ul><li>set derived attributes, i.e., accelerators, when possible
   * <li>set functionKeyConstant based on class or ID
   * </ul><p>
   * This override exists so we know when to register so that
   * we get the correct enabled state for the button initially.
   */
  protected void initializeAction()
  {
    super.initializeAction();
    // Runs after the parent initialization because the lookup ID depends on the function key
    // constant set there.
    registerActionPostParse();
  }
  
  /**
   * Override defaults initializeText to ensure Look Up doesn't
   * steal the ButtonText from the Department if present.
   * 
   * @param componentID
   */
  public void initializeText( String componentID )
  {
    String aString = null;
    // Reset first so getName falls back to the department description unless text is found below.
    defaultNameProvided = false;

    if ( text != null )
    {
      try
      {
        aString = text.getString( buttonText );
      }
      catch ( SureviewMissingResourceException mrex )
      {
        // A missing bundle entry yields an empty string, which skips the manager lookup and leaves
        // the name unset.
        aString = "";
      }
    }

    //   If text not set by bundle try get the button text
    if ( aString == null )
    {
      aString = mgr.getButtonText( componentID );
    }

    //   If we have text then updata the name
    if ( aString != null && aString.length()>0)
    {
      setName(aString);
      defaultNameProvided = true;
    }
} 	  

  public void setDepartmentID(String departmentID)
  {
    // The department ID and the action data are kept equal.
    deptID = departmentID;

    // make sure we set the data value as well as the departmentID value.
    setData(deptID);
  }

  /**
   * The parameter is ignored; the stored department ID is returned.
   */
  public String getDepartmentID(String departmentID)
  {
    return deptID;
  }

  /**
   * Method required by interface PropertyChangeListener
   * which we implement.
   * We listen for changes to TerminalOptions that could
   * effect this department button, such as when the
   * POS data becomes available
   */
  public void propertyChange(java.beans.PropertyChangeEvent evt)
  {
    String propertyName = evt.getPropertyName();

    // The department entry is read from the table carried by the event, keyed by the function key
    // constant as a decimal string, for example 42 becomes "42".
    if (propertyName.equals(TerminalOptions.POS_DEPARTMENT_DATA_TABLE))
    {
      Hashtable ht = (Hashtable)evt.getNewValue();
      String functionKey = new Integer(this.getFunctionKeyConstant()).toString();
      POSDepartmentData data = (POSDepartmentData) ht.get(functionKey);
      boolean isValid = isDepartmentValid(data);
      // Enable permission is set before enabling so the setEnabled call is not refused.
      setEnableAllowed(isValid);
      setEnabled(isValid);
    }
  }

  public boolean isDepartmentValid(POSDepartmentData deptData)
  {
    boolean canUse = false;

    // Any non-null department entry counts as valid.
    if (deptData == null)
    {
      canUse = false;
    }
    else
    {
      canUse = true;
    }

    return canUse;
  }

  /**
   * @return boolean
   */
  public boolean storeCouponsAllowed()
  {
    boolean retVal = false;

    POSDepartmentData deptData = getPOSDepartmentData();

    if (deptData != null)
    {
      retVal = deptData.getStoreCoupon();
    }

    return retVal;
  }

  /**
   * @return boolean
   */
  public boolean foodStampsAllowed()
  {
    boolean retVal = false;

    POSDepartmentData deptData = getPOSDepartmentData();

    if (deptData != null)
    {
      retVal = deptData.getFsNoFs();
    }

    return retVal;
  }

  /**
   * @return boolean
   */
  public boolean manufacturerCouponsAllowed()
  {
    boolean retVal = false;

    POSDepartmentData deptData = getPOSDepartmentData();

    if (deptData != null)
    {
      retVal = deptData.getManufacturerCoupon();
    }

    return retVal;
  }

  /**
   * @return boolean
   */
  public boolean taxNoTaxAllowed()
  {
    boolean retVal = false;
    
    POSDepartmentData deptData = getPOSDepartmentData();

    if (deptData != null)
    {
      retVal = deptData.getTaxNoTax();
    }

    return retVal;
  }

  /**
   * @return String
   */
  public String getName()
  {
    String theName = (String)null;

    // An explicit button text takes priority over the POS department description.
    if (!getDefaultNameProvided())
    {
      POSDepartmentData deptData = getPOSDepartmentData();
  
      if (deptData != null)
      {
        theName = deptData.getDepartmentDescription().trim();
      }
    }

    // fall back to the default name when no description is available
    if (theName == null || theName.length() == 0)
      theName = super.getName();

    return theName;
  }

  /**
   * getPOSDepartmentData
   * @return POSDepartmentData
   */
  public POSDepartmentData getPOSDepartmentData()
  {
    // Returns null when the department table has not been loaded or has no entry for this key.
    POSDepartmentData deptData = null;

    TerminalOptions termOpts = SureviewApplication.getInstance().getTerminalOptions();

    Hashtable ht = (Hashtable)termOpts.get(TerminalOptions.POS_DEPARTMENT_DATA_TABLE);

    if (ht != null)
    {
      deptData = (POSDepartmentData)ht.get(getPOSDataLookupId());
    }

    return deptData;
  }

  public String getPOSDataLookupId()
  {
    // Key form used in the POS data tables, the function key constant in decimal.
    return new Integer(getFunctionKeyConstant()).toString();
  }
}
