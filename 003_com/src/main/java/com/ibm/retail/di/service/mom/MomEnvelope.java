/*
 * Read-only view of a message's profile id together with the context and request envelopes it
 * travels with.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.RequestEnvelope;

public interface MomEnvelope {

  public static final String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

   public String getMessageProfileId();

   public ContextEnvelope getContextEnvelope();

   public RequestEnvelope getRequestEnvelope();

}
