package com.ibm.retail.di.service.mom;

/**
 * The base level delivery data specified by a Mom service: target queue,
 * target queue manager and assurance data.
 */
public interface MomOnewayEnvelope extends MomEnvelope {
	String COPYRIGHT = "\n\n(C) Copyright IBM Corp. 2002.\n\n";

	/**
	 * Destination of a oneway send, together with the assurance data below.
	 */
	String getTargetQueueMgr();

	String getTargetQueue();

	long getAssuranceId();

	boolean isAssured();
}
