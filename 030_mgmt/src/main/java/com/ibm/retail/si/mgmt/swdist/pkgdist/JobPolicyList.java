package com.ibm.retail.si.mgmt.swdist.pkgdist;

import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.StringUtils;
import com.ibm.retail.si.mgmt.util.XMLFormattable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of the Job -> Policy ID relationship for a given Agent
 */
public class JobPolicyList implements XMLFormattable {
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    
    private static Log log = 
        LogFactory.getLog(JobPolicyList.class);
    
    /** Job Id associated with this list */
    private String jobId = null;
    /** List of V2 policy Ids */
    private List v2PolicyIds = null;
    /** List of Post V2 policy Ids */
    private List postV2PolicyIds = null;
    
    /**
     * Constructor
     * @param jobId Job Id for this agent list
     */
    public JobPolicyList(String jobId) {
        this.jobId = jobId;
        v2PolicyIds = Collections.synchronizedList(new LinkedList());
        postV2PolicyIds = Collections.synchronizedList(new LinkedList());
    }
    
    /**
     * @return Job Id associated with this list
     */
    public String getJobId() {
        return jobId;
    }
    
    /**
     * Add a new policy Id to this list.  If the pId is already
     * in the list of policies for this job then it is ignored.
     * @param version version of the job policy to add (2 or 3)
     * @param pId policy ID to add
     */
    public void addPolicyId(int version, int pId) {
        // Only versions 2 and 3 are stored; any other version is dropped without a log entry.
        Integer polId = new Integer(pId);
            
        // contains() then add() are two separate locked calls on the synchronized list, so two
        // threads adding the same Id concurrently can both pass the check and store a duplicate.
        if (version == 2 &&
                !v2PolicyIds.contains(polId)) {
            if ( log.isDebugEnabled() ) {
                log.debug("Adding V2 policy Id: " +
                        pId);
            }
            v2PolicyIds.add(polId);
        } else if (version == 3 && 
                !postV2PolicyIds.contains(polId)) {
            if ( log.isDebugEnabled() ) {
                log.debug("Adding V2R2 or later policy Id: " +
                        pId);
            }
            postV2PolicyIds.add(polId);
        }
    }
    
    /**
     * Remove the given policy Id from this list.  If the pId is not in
     * the list of policies for this job then it is ignored.
     * @param pId policy ID to remove
     */
    public void removePolicyId(int pId) {
        Integer polId = new Integer(pId);

        // An Id is only removed from one list; if it was held in both lists, the post-V2 copy
        // stays.
        if (v2PolicyIds.contains(polId)) {
            if ( log.isDebugEnabled() ) {
                log.debug("Removing V2 policy Id: " +
                        pId);
            }
            v2PolicyIds.remove(polId);
        } else if (postV2PolicyIds.contains(polId)) {
            if ( log.isDebugEnabled() ) {
                log.debug("Removing V2R2 or later policy Id: " +
                        pId);
            }
            postV2PolicyIds.remove(polId);
        }
    }
    
    /**
     * @return true if there are no policies assigned to this job
     */
    public boolean isEmpty() {
        return v2PolicyIds.isEmpty() && postV2PolicyIds.isEmpty();
    }
    
    /**
     * @return array of all policy Ids in this list; note that the
     * returned array will have the V2 policies first, then the Post
     * V2 policies.
     */
    public int[] getAllPolicyIds() {
        // Size the array-to-be-returned to contain all policy Ids;
        // Put the V2 policies first, then put the Post V2 policies
        // after them
        int[] pIds = new int[v2PolicyIds.size() + 
        	postV2PolicyIds.size()];
        // toArray on the synchronized list takes a consistent snapshot; sizing pIds from size()
        // earlier is a separate call, so a concurrent change between them can make the counts
        // differ.
        Integer[] v2Ids = (Integer[]) v2PolicyIds.toArray(
                new Integer[0]);
        Integer[] postV2Ids = (Integer[]) postV2PolicyIds.toArray(
                new Integer[0]);
        
        int j = 0;
        
        // Move the V2 policy Ids into the output array
        for (int i = 0; i < v2Ids.length; i++) {
            // V2 Ids come first, then post-V2 Ids. Example: V2 [5, 7] and post-V2 [9] give [5, 7,
            // 9].
            pIds[j] = v2Ids[i].intValue();
            j++;
        }
        
        // Move the Post V2 policy Ids into the output array
        for (int i = 0; i < postV2Ids.length; i++) {
            pIds[j] = postV2Ids[i].intValue();
            j++;
        }
        
        return pIds;
    }
    
    /**
     * @return true if the policy Id maps to a Version 2 policy
     * @param pId policy Id to check
     */
    public boolean isVer2PolicyId(int pId) {
        Integer pId2 = new Integer(pId);
        return v2PolicyIds.contains(pId2);
    }
    
    /**
     * @return true if the policy Id maps to a Post Version 2 policy
     * @param pId policy Id to check
     */
    public boolean isPostV2PolicyId(int pId) {
        Integer pId2 = new Integer(pId);
        return postV2PolicyIds.contains(pId2);
    }
    
    /**
     * @return array of V2 policy Ids; the array will have a size of 0
     * if there are no V2 policy Ids in the existing list.
     */
    public int[] getV2PolicyIds() {
        Integer[] v2Ids = (Integer[]) v2PolicyIds.toArray(new Integer[0]);
        int[] pIds = new int[v2Ids.length];
        
        for (int i = 0; i < v2Ids.length; i++) {
            pIds[i] = v2Ids[i].intValue();
        }
        
        return pIds;
    }
    
    /**
     * @return number of V2 policies associated with this job Id
     */
    public int getNumV2PolicyIds() {
        return v2PolicyIds.size();
    }
    
    /**
     * @return array of Post V2 policy Ids; the array will have a size
     * of 0 if there are no Post V2 policy Ids in the existing list.
     */
    public int[] getPostV2PolicyIds() {
        Integer[] postV2Ids = (Integer[]) postV2PolicyIds.toArray(new Integer[0]);
        int[] pIds = new int[postV2Ids.length];
        
        for (int i = 0; i < postV2Ids.length; i++) {
            pIds[i] = postV2Ids[i].intValue();
        }
        
        return pIds;
    }
    
    /**
     * @return number of Post V2 policies associated with this job Id
     */
    public int getNumPostV2PolicyIds() {
        return postV2PolicyIds.size();
    }
    
    /**
     * Complies with the toString() contract
     * @return string of data for this object
     */
    public String toString() {
        return toXML(0, null);
    }
    
    public String toXML(int numberOfTabs, String namespace) {
        StringBuffer buf = new StringBuffer();
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("<JobPolicyList jobId=\"");
        buf.append(jobId).append("\">\n");
        Integer policyId = null;
        
        // Write all of the V2 policy Ids
        for (Iterator iter = v2PolicyIds.iterator(); iter.hasNext();) {
            policyId = (Integer) iter.next();
            // Version 2 is written for this list and 3 for the next, matching the values
            // addPolicyId and JobPolicyListParser accept, so the output parses back into an equal
            // list.
            buf.append("<JobPolicy version=\"").append(2).append(
                    "\"");
            buf.append(" policyId=\"").append(policyId).append(
                    "\"/>\n");
        }
        
        // Write all of the Post V2 policy Ids
        for (Iterator iter = postV2PolicyIds.iterator(); iter.hasNext();) {
            policyId = (Integer) iter.next();
            buf.append("<JobPolicy version=\"").append(3).append(
                    "\"");
            buf.append(" policyId=\"").append(policyId).append(
                    "\"/>\n");
        }
        
        StringUtils.appendChar(numberOfTabs, '\t', buf);
        buf.append("</JobPolicyList>");
        return buf.toString();
    }
    
    /**
     * Overrides Object's equals() contract
     * @param o Object to be compared to this one
     * @return true if the given object is equal to this one; false otherwise
     */
    public boolean equals(Object o) {
        if ((o == null) || (!(o instanceof JobPolicyList))) {
            return false;
        }

        JobPolicyList other = (JobPolicyList) o;

        return (
        		// jobId
                (jobId == null ? other.getJobId() == null : 
                	jobId.equals(other.getJobId())) &&
                // V2 policies
                (Arrays.equals(getV2PolicyIds(), other.getV2PolicyIds())) &&
                // Post V2 policies
                (Arrays.equals(getPostV2PolicyIds(), other.getPostV2PolicyIds())));
    }

    /**
     * Overrides Object's hashCode() contract
     * @return the hash code for this object
     */
    public int hashCode() {
        int result = 1;
        final int prime = 13;

        // generate a (relatively) unique hashCode for this object from the
        // job Id and all policy Ids; see equals()
        int i = 0;

        // Example: jobId null, V2 [5], post-V2 [9]: 13*1+0=13, 13*13+5=174, 13*174+9=2271.
        result = prime * result + ((jobId == null) ? 0 : jobId.hashCode());
        int[] pIds = getAllPolicyIds();
        for (i = 0; i < pIds.length; i++) {
        	// The V2 and post-V2 split does not enter the hash, so the same Id sequence in either
        	// list gives the same hash; equals still tells them apart.
        	result = prime * result + pIds[i];
        }

        // result is still just an int, so this is no guarantee that it is
        // truly a unique hash code for this class instance
        return result;
    }

}
