/*
 * Declares one callback, transactionVoided, for objects that must react when a store transaction
 * is voided; it extends the EventListener marker interface to follow the standard Java listener
 * pattern.
 */
package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * The callback takes no arguments, so an implementer must get any details of the voided
 * transaction from state it can already reach.
 */
public interface TransactionVoidListener extends EventListener {
    
    /**
     * copyright notice
     */
    public final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Perform void store transaction and clear up data structures 
     * 
     */
    public void transactionVoided();  
}
