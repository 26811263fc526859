package com.ibm.retail.si.mgmt.capture;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.LongDescendingComparator;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements the CaptureHistory interface.
 */
public class CaptureHistoryImpl implements CaptureHistory, Serializable, XMLFormattable {

   /* Copyright */
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

   /* Serialization */
   static final long serialVersionUID = 8542764339282228647L;

   private String policyId = null;
   private String context = "ACTIVE";
   private Map invocationRecords = null;


   /**
    * Constructor.
    *
    * @param policyId The policy ID.
    */
   CaptureHistoryImpl(String policyId)
   {
      super();
      init();

      setPolicyId(policyId);
   }


   /*
    * Initialize.
    * Used by constructors and deserialization.
    */
   private void init() {
      // Keys are start dates ordered descending, so iteration and getInvocations return the newest
      // invocation first; the map is synchronized for single calls only.
      invocationRecords = Collections.synchronizedSortedMap(new TreeMap(new LongDescendingComparator()));
   }


   /*
    * Initializes state.
    */
   private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
   {
      // Deserialization bypasses the constructor, so the map must be rebuilt before records are
      // added.
      init();

      // Reads must follow the order writeObject uses: policy ID, context, then the record array.
      setPolicyId((String)in.readObject());
      setContext((String)in.readObject());

      CapturePolicyInvocationRecord[] iRecs =
         (CapturePolicyInvocationRecord[])in.readObject();
      for (int i = 0; i < iRecs.length; i++) {
         Long key =
            new Long(iRecs[i].getStartDate());
         // On duplicate start dates the first record in the stream wins and later ones are
         // dropped.
         if (!invocationRecords.containsKey(key)) {
            invocationRecords.put(key, iRecs[i]);
         }
      }
   }


   /*
    * Returns state for serialization.
    */
   private void writeObject(ObjectOutputStream out)
      throws IOException, ClassNotFoundException
   {
      out.writeObject(policyId);
      out.writeObject(context);
      // Records are written as an array snapshot rather than the map, so the comparator is
      // restored by init on read.
      out.writeObject(getInvocations());
   }


   /**
    * Returns the policy ID associated with this 
    * history.
    *
    * @return The policy ID.
    */
   public String getPolicyId() {
      return this.policyId;
   }


   /**
    * Set the policy ID.
    *
    * @param policyId The policy ID.
    * @throws IllegalArgumentException if NULL.
    */
   void setPolicyId(String policyId) {
      if (policyId == null) {
         throw new IllegalArgumentException("Policy ID cannot be null");
      }
      this.policyId = policyId;
   }


   /**
    * Obtains the context of all the records contained
    * in this history.
    *
    * @return The context.
    */
   public String getContext() {
      return this.context;
   }


   /**
    * Set context.
    *
    * @param context The context.
    * @throws IllegalArgumentException if invalid.
    */
   void setContext(String context) {
      // Only values listed in DataCaptureConst.CONTEXT_VALS are accepted; null is rejected.
      if (!validContext(context)) {
         throw new IllegalArgumentException("Invalid Context: " + context);
      }
      this.context = context;
   }


   /*
    * Return true if a valid state.
    */
   private boolean validContext(String state) {
      if (state == null) {
         return false;
      }
      for (int i = 0; i < DataCaptureConst.CONTEXT_VALS.length; i++) {
         if (state.equals(DataCaptureConst.CONTEXT_VALS[i])) {
            return true;
         }
      }
      return false;
   }


   /**
    * Returns the invocation record associated with a
    * given invocation start date.
    *
    * @param startDate The invocation start date.
    */
   public CapturePolicyInvocationRecord getInvocation(long startDate) {
      Long key = new Long(startDate);
      // Check then get is not atomic across the synchronized map; a concurrent remove yields null,
      // which this method already returns for a miss.
      if (invocationRecords.containsKey(key)) {
         return (CapturePolicyInvocationRecord)invocationRecords.get(key);
      } else {
         return null;
      }
   }


   /**
    * Remove an invocation record.
    *  
    * @param startDate Start date of invocation.
    * @return The record removed.
    */
   CapturePolicyInvocationRecord removeInvocationRecord(long startDate) {
      Long key = new Long(startDate);
      if (!invocationRecords.containsKey(key)) {
         return null;
      } 
      return (CapturePolicyInvocationRecord)invocationRecords.remove(key);
   }


   /**
    * Add an invocation record.
    *
    * @param startDate Start date of invocation.
    */
   CapturePolicyInvocationRecordImpl addInvocationRecord(long startDate) {
      Long key = new Long(startDate);
      // Duplicate start dates are refused with null rather than overwriting the existing record.
      if (invocationRecords.containsKey(key)) {
         return null;
      } 
      CapturePolicyInvocationRecordImpl newRec = 
         new CapturePolicyInvocationRecordImpl(startDate);
      invocationRecords.put(key, newRec);
      return newRec;
   }


   /**
    * Returns all the invocation records for a given 
    * policy.
    *
    * @return The invocation records.
    */
   public CapturePolicyInvocationRecord[] getInvocations() {
      return (CapturePolicyInvocationRecord[])
         invocationRecords.values().toArray(new CapturePolicyInvocationRecord[0]);
   }


   /**
    * Obtain the invocation record associated with a particular MBean instance.
    *
    * Returns the first invocation containing an instance record for the
    * capture ID; the system ID is not used in the lookup.
    *
    * @param systemId The system ID.
    * @param captureId The capture ID.
    * @return The invocation record.
    */
   CapturePolicyInvocationRecord getInvocationRecord(String systemId,
                                                     String captureId)
   {
      if (captureId == null) {
         return null;
      }
      CapturePolicyInvocationRecord[] invocationRecs = 
         getInvocations();
      // Searches newest invocation first, because getInvocations follows the descending key order.
      for (int i = 0; i < invocationRecs.length; i++) {
         CaptureAgentRecord[] agentRecs = 
            invocationRecs[i].getAgentRecords();
         for (int j = 0; j < agentRecs.length; j++) {
            CaptureInstanceRecord instRec = 
               agentRecs[j].getInstanceRecordForCapture(captureId);
            if (instRec != null) {
               return invocationRecs[i];
            }
         }
      }
      return null;
   }

   
   /**
    * Object equals override.
    *
    * @param o Object for comparison.
    * @return True if equal.
    */
   public boolean equals(Object o) {
      if ((o == null) ||
         (!(o instanceof CaptureHistoryImpl))) {
         return false;
      }
      CaptureHistoryImpl other = (CaptureHistoryImpl)o;
      // Record arrays are compared in order; both are sorted by the same descending key, so equal
      // contents compare equal.
      return ((policyId == null ? other.getPolicyId() == null :
               policyId.equals(other.getPolicyId())) &&
              (context == null ? other.getContext() == null :
               context.equals(other.getContext())) &&
              (Arrays.equals(getInvocations(), other.getInvocations())));
   }


   /**
    * Return hashcode for object.
    *
    * @return The calculated hash code.
    */
   public int hashCode() {
      int hash = 1;

      // Multiplier 19 over policyId, context and each record in order, consistent with equals.
      hash = hash * 19 + (policyId == null ? 0 : policyId.hashCode());
      hash = hash * 19 + (context == null ? 0 : context.hashCode());
      CapturePolicyInvocationRecord[] iRecs = getInvocations();
      for (int i = 0; i < iRecs.length; i++) {
         hash = hash * 19 + iRecs[i].hashCode();
      }

      return hash;
   }


   /**
    * To string.
    *
    * @return This object in string format.
    */
   public String toString() {
      return toXML(0, null);
   }


   /** 
    * Returns xml representation, without the
    * xml declaration header.
    * 
    * @param numberOfTabs The number of tabs.
    * @param namespace The namespace for child
    *        tags.
    * @return The xml.
    */
   public String toXML(int numberOfTabs, String namespace) {
      StringBuffer buf = new StringBuffer();

      StringUtils.appendChar(numberOfTabs, '\t', buf);
      buf.append("<CaptureHistory");
      buf.append(" context=\"").append(context).append('\"');
      buf.append(" policyId=\"").append(policyId).append("\">");

      // Iterating a synchronized map needs its own lock to avoid concurrent modification during
      // the walk.
      synchronized (invocationRecords) {
         Iterator iter = invocationRecords.values().iterator();
         while (iter.hasNext()) {
            buf.append('\n').
               append(((XMLFormattable)iter.next()).toXML(numberOfTabs + 1, namespace));
         }
      }
      buf.append('\n');
      StringUtils.appendChar(numberOfTabs, '\t', buf);
      buf.append("</CaptureHistory>");

      return buf.toString();
   }
}
