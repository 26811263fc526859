package com.ibm.retail.AEF.automation;

/**
 * Gives actions the object detectors of their session (AEFSessionImpl), so
 * they can wait for the objects the POS application creates in answer to
 * their key sequences.
 */
public interface DetectorAccess
{
    /**
     * Each getter gives the detector for one kind of object an action may wait for.
     */
    ObjectDetector getCustomerEntryDetector();

    ObjectDetector getLineItemDetector();

    ObjectDetector getOperatorDetector();

    ObjectDetector getTenderDetector();

    ObjectDetector getTransactionDetector();
}
