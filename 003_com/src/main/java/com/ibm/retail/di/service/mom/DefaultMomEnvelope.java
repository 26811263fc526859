/*
 * Holds a context envelope and a request envelope together with the message profile id. The
 * profile id is looked up once at construction from the request headers, and all three values are
 * then exposed through read-only getters.
 */
package com.ibm.retail.di.service.mom;

import com.ibm.retail.di.service.util.ContextEnvelope;
import com.ibm.retail.di.service.util.NamingTools;
import com.ibm.retail.di.service.util.RequestEnvelope;

public class DefaultMomEnvelope
    implements MomEnvelope {

    static String COPYRIGHT = "\n\n(C) Copyright Sample Holdings Ltd. 2002.\n\n";

    protected String msgProfileId;
    protected ContextEnvelope contextEnvelope;
    protected RequestEnvelope requestEnvelope;

   public DefaultMomEnvelope(ContextEnvelope aContextEnvelope, RequestEnvelope aRequestEnvelope)
       throws Exception {

      this.contextEnvelope = aContextEnvelope;
      this.requestEnvelope = aRequestEnvelope;
      // Reading requestHeaders dereferences the request envelope, so a null aRequestEnvelope makes
      // construction fail with a NullPointerException.
      this.msgProfileId = NamingTools.getMessageProfileId(aRequestEnvelope.requestHeaders);
   }

    public String getMessageProfileId() {
      return msgProfileId;
    }

    public ContextEnvelope getContextEnvelope() {
      return contextEnvelope;
    }

    public RequestEnvelope getRequestEnvelope() {
      return requestEnvelope;
    }
}
