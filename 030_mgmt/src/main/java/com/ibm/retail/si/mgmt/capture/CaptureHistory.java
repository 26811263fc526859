package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;

/**
 * Records history of completed invocations
 * for a policy.
 */
public interface CaptureHistory {

   /**
    * Copyright string
    */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /** 
    * Returns the policy ID associated with this 
    * history.
    *
    * @return The policy ID.
    */
   public String getPolicyId();


   /**
    * Returns the invocation record associated with a
    * given invocation start date.
    *
    * @param invocationStart The invocation start date.
    */
   public CapturePolicyInvocationRecord getInvocation(long invocationStart);


   /**
    * Returns all the invocation records for a given 
    * policy.
    *
    * @return The invocation records.
    */
   public CapturePolicyInvocationRecord[] getInvocations();


   /**
    * Obtains the context of all the records contained
    * in this history.
    *
    * @return The context.
    */
   public String getContext();
}
