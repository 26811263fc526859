package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

/**
 * Title: Automation Extension Framework (AEF)
 * <p>
 * Description: Initializable interface provides initialized methods for
 * classes that are capable of initialize of themselves. 
 */

public interface Initializable
{
   /**
     * Initialize method. The argument specified
     * comes from calling code and can be used to perform the tasks
     * to setup the object.
     * @param obj Object used to initialize the object
     */
    public void initialize(Object obj) throws AEFException;
}
