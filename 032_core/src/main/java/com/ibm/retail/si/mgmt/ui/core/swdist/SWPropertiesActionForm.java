package com.ibm.retail.si.mgmt.ui.core.swdist;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The struts back end class to hold the properties document data
 */
public final class SWPropertiesActionForm
  extends ActionForm
{
  /**
   * String that stores the button value of the button pressed.
   */
  private String submit = ""; //Will house value of button pressed

  /**
   * boolean that stores the true/false state of the enable clean history checkbox
   */
  private boolean cleanHistoryEnable;
  
  /**
   * int stores the age of the clean history files
   */
  private int cleanHistory;
  
  /**
   * int stores the failed connection threshold
   */
  private int connectionThreshold;
  
  /**
   * Receives the label of the pressed button, which the action compares with the localized Save
   * text.
   */
  public void setSubmit(String submit)
  {
    this.submit = submit;
  }
  
  public String getSubmit()
  {
    return submit;
  }
  
  /**
   * Set only when the checkbox is sent. An unchecked box sends no parameter, so validate clears
   * it.
   */
  public void setCleanHistoryEnable(boolean cleanHistoryEnable)
  {
    this.cleanHistoryEnable = cleanHistoryEnable;
  }
  
  public boolean getCleanHistoryEnable()
  {
    return cleanHistoryEnable;
  }
    
  /**
   * Cleanup age in days. The action converts it to hours.
   */
  public void setCleanHistory(int cleanHistory)
  {    
    this.cleanHistory = cleanHistory;
  }
  
  public int getCleanHistory()
  {
    return cleanHistory;
  }
  
  /**
   * Failed connection threshold, passed to the master MBean as a string.
   */
  public void setConnectionThreshold(int connectionThreshold)
  {
    this.connectionThreshold = connectionThreshold;
  }
  
  public int getConnectionThreshold()
  {
    return connectionThreshold;
  }
  
  /**
   * Invoked by Struts before this form is populated and before the
   * SWPropertiesAction is called 
   */
  public void reset(ActionMapping mapping, HttpServletRequest request)
  {
    // Clearing submit stops an earlier button value from carrying over to a request that sends
    // none.
    submit = "";
  }

  /**
   * Invoked by Struts when this form is populated and before the
   * SWPropertiesAction is called in order to perform any necessary
   * data validation.
   */
  public ActionErrors validate(
    ActionMapping mapping,
    HttpServletRequest request)
  {
    // Browsers omit unchecked checkboxes, so a missing parameter means the box was cleared.
    // Without this reset the field would keep its earlier true value.
    if (request.getParameter("cleanHistoryEnable") == null)
      cleanHistoryEnable = false;
    ActionErrors errors = new ActionErrors();

    // No checks are made, so the returned error list is always empty.
    return errors; //No errors, so return the empty action errors object
  }
}
