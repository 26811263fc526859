/*
 * Request/reply MOM envelope built from any MomEnvelope that also carries an MqeInterface.
 * Interactions can pass this one object for addressing and transport, and subclasses may replace
 * the interface through the protected setter.
 */
package com.ibm.retail.di.service.mom.mqe;

import com.ibm.retail.di.service.mom.DefaultMomReqRespEnvelope;
import com.ibm.retail.di.service.mom.MomEnvelope;

public class MqeReqRespEnvelope extends DefaultMomReqRespEnvelope implements MqeMomEnvelope {

   static String COPYRIGHT = "\n\n(C) Copyright Sample Company 2002.\n\n";

   private MqeInterface mqeI;

   public MqeReqRespEnvelope(MomEnvelope aMomEnvelope,
      MqeInterface anMqeInterface) throws Exception {

      super(aMomEnvelope);
      mqeI = anMqeInterface;
   }

   public MqeInterface getMqeInterface() {
      return mqeI;
   }
   
   protected void setMqeInterface(MqeInterface anMqeInterface) {
      mqeI = anMqeInterface;
   }
}
