/*
 * Declares the operator event accessors for name, ID and authorization, plus string constants
 * naming the sign-on, sign-off, lock and unlock actions.
 */
package com.ibm.retail.AEF.event;

import com.ibm.retail.AEF.automation.OperatorAuthorization;
import com.ibm.retail.si.util.AEFException;

public interface OperatorEvent extends POSAppEvent
{
    String SIGNON_ACTION = "signOn";
    String SIGNOFF_ACTION = "signOff";
    String LOCK_ACTION = "lock";
    String UNLOCK_ACTION = "unlock";

    String getName();



    String getID();



    boolean isAuthorized( String authProperty ) throws AEFException;



    OperatorAuthorization getOperatorAuthorization();

}
