/*
 * Hands out one ACEInputSequences per factory instance, creating it on the first call to
 * makeInputSequences.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.inputSequences.ACEInputSequences;
import com.ibm.sureview.inputSequences.InputSequences;
import com.ibm.sureview.sa.factory.SAInputSequencesFactory;

public class ACEInputSequencesFactory extends SAInputSequencesFactory {

  private static final String copyrightNotice = 
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " + 
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Acme Corp. 1998, 2003 " + 
    " All Rights Reserved. " + 
    "US Government Users Restricted Rights - " + 
    "Use, duplication or disclosure restricted by " + 
    "GSA ADP Schedule Contract with Acme Corp.";

  /**
   * This field is private to this class. ACEFactoryTable registers a single instance of this
   * factory, so callers that fetch input sequences through that table share one object.
   */
  private InputSequences inputSequences = null;


  public ACEInputSequencesFactory() {
    super();
  }

  /**
   * Creates the InputSequences if it has not already been created.
   */
  public InputSequences makeInputSequences() {
    if ( inputSequences == null )
      inputSequences = new ACEInputSequences();
    return inputSequences;
  }

}
