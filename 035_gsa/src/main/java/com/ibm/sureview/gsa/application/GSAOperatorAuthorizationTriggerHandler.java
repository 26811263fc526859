/*
 * Registers this handler as a listener on all terminal option properties while it is enabled.
 * setEnabled compares the requested flag with the inherited enabled field before delegating. The
 * listener is therefore added only when going from disabled to enabled and removed only when going
 * from enabled to disabled, so repeated calls with the same flag change no registration here.
 */
package com.ibm.sureview.gsa.application;

import com.ibm.sureview.application.OperatorAuthorizationTriggerHandler;
import com.ibm.sureview.application.SureviewApplication;

import java.beans.PropertyChangeListener;

/**
  A the set to perform the attachment of mechanism
  to manage <code>POSData</code> changes.
*/
public class GSAOperatorAuthorizationTriggerHandler extends OperatorAuthorizationTriggerHandler
       implements PropertyChangeListener
{
  private static final String copyrightNotice = "Licensed Materials - Property of IBM " +
                                                "Restricted Materials of IBM 5799-RQQ " +
                                                "(c) Copyright IBM Corp. 2002, 2003  All Rights Reserved. " + 
                                                "US Government Users Restricted Rights - Use, duplication or disclosure " + 
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
    The hook to attach the trigger handler to the
    <code>TerminalOptions<code>.
    
    @see com.ibm.sureview.application.TerminalOptions;
  */
  public void setEnabled(boolean flag)
  {
    if (flag)
    {
      if (enabled == false)
      {
        SureviewApplication.getInstance().getTerminalOptions().addAllPropertyChangeListener(this);
      }
    }
    else
    {
      if (enabled)
      {
        SureviewApplication.getInstance().getTerminalOptions().removeAllPropertyChangeListener(this);
      }
    }

    // Runs after the checks above, so they compare against the enabled state held before this
    // call.
    super.setEnabled(flag);
  }
}
