package com.ibm.sureview.application;

import java.util.EventListener;

/**
 * Listener told when the training flag changes.
 */
public interface TrainingListener extends EventListener {
    
    /**
     * copyright notice
     */
    public final static String copyrightNotice = "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp 5799-RQQ, 5639-N74 (c) Copyright Example Corp. 2000, 2003  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Performs actions based on training flag change
     * 
     * @param b boolean - the training flag
     */
    public void training(boolean b);  
}
