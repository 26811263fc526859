/*
 * Builds the ACE variants of tender, alternate tender, sign-off, supervisor override and quantity
 * latch actions. Each method constructs a new object on every call and returns it typed as the
 * broader action type the caller expects. ACEFactoryTable registers one instance of this class
 * under the action factory key, so code that fetches the action factory from that table receives
 * these ACE objects. No state is kept; each overload forwards its arguments to the matching
 * constructor.
 */
package com.ibm.sureview.ace.factory;

import com.ibm.sureview.ace.action.ACEAlternateTenderAction;
import com.ibm.sureview.ace.action.ACEOverrideAction;
import com.ibm.sureview.ace.action.ACEQuantityLatchAction;
import com.ibm.sureview.ace.action.ACESignOffAction;
import com.ibm.sureview.ace.action.ACETenderAction;
import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.action.SAAlternateTenderAction;
import com.ibm.sureview.sa.factory.SAActionFactory;

import java.util.Hashtable;

public class ACEActionFactory extends SAActionFactory {

  public ACEActionFactory() {
    super();
  }

  // tender
  public TenderAction makeTenderAction(String actionID) {
  	// The three tender overloads match the three ways an action can be built: from an ID alone,
  	// from SureviewActionData, or from an ID plus an attribute Hashtable. The quantity latch
  	// methods below repeat the same pattern.
  	return new ACETenderAction(actionID);
  }

  public TenderAction makeTenderAction(SureviewActionData actionData) {
  	return new ACETenderAction(actionData);
  }

  public TenderAction makeTenderAction(String actionID, Hashtable attributes) {
  	return new ACETenderAction(actionID, attributes);
  }

  public SAAlternateTenderAction makeSAAlternateTenderAction(SureviewActionData actionData) {
  	// Returns an ACEAlternateTenderAction under the SA type, so callers reach no ACE-specific
  	// members without a cast.
  	return new ACEAlternateTenderAction(actionData);
  }

  public SAAlternateTenderAction makeSAAlternateTenderAction(String actionID, Hashtable attributes) {
  	return new ACEAlternateTenderAction(actionID, attributes);
  }

  // ACESignOffAction
  public SureviewAction makeACESignOffAction(String compID, String secondCompID, int secondStateID,
    int secondfCode, String secondData) {

  	// The five arguments pass through in order, and the second* values reach ACESignOffAction
  	// unchanged and unchecked.
  	return new ACESignOffAction(compID, secondCompID, secondStateID, secondfCode, secondData);
  }

  public SureviewAction makeACESignOffAction(SureviewActionData actionData) {
  	return new ACESignOffAction(actionData);
  }
	 
  public ACESignOffAction makeACESignOffAction(String actionID, Hashtable attributes) {
  	// Unlike the other two sign-off overloads, this one is typed as ACESignOffAction, so callers
  	// get the concrete class without casting.
  	return new ACESignOffAction(actionID, attributes);
  }
  
 	// request supervisor override
  public SureviewAction makeSAOverrideAction(String id) {
  	// Override requests are built as ACEOverrideAction, even though the method names keep the SA
  	// prefix.
  	return new ACEOverrideAction(id);
  }
  
  public SureviewAction makeSAOverrideAction(String actionID, Hashtable attributes) {
  	return new ACEOverrideAction(actionID, attributes);
  }
  
  // quantity latch
  public QuantityLatchAction makeQuantityLatchAction(String actionID) {
  	return new ACEQuantityLatchAction(actionID);
  }
  
  public QuantityLatchAction makeQuantityLatchAction(SureviewActionData actionData) {
  	return new ACEQuantityLatchAction(actionData);
  }

  public QuantityLatchAction makeQuantityLatchAction(String actionID, Hashtable attributes) {
  	return new ACEQuantityLatchAction(actionID, attributes);
  }

  private static final String copyrightNotice =
    "Licensed Materials - Property of Acme " +
    "Restricted Materials of Acme " +
    "5639-M79, 5799-RQQ, 5639-N74 " +
    "(c) Copyright Acme Corp. 1999, 2003 " +
    " All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp.";
}
