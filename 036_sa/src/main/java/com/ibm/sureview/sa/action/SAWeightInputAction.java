package com.ibm.sureview.sa.action;

import com.ibm.sureview.action.WeightInputAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.sa.factory.SAGUIComponentFactory;
import com.ibm.sureview.util.ConfigurableFormat;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

/**
 * 	Class to handle weight input
 */

public class SAWeightInputAction extends WeightInputAction {

	private static final String copyrightNotice =
	                                         "Licensed Materials - Property of IBM " +
	                                         "Restricted Materials of IBM " +
	                                         "5799-RQQ, 5639-N74 " +
	                                         "(c) Copyright IBM Corp. 1999, 2003  All Rights " +
	                                         "Reserved. US Government Users Restricted Rights - " +
	                                         "Use, duplication or disclosure restricted by GSA " +
	                                         "ADP Schedule Contract with IBM Corp.";
	/**
	 * Contructor passing identity of the function that invoked this class
	 * 
	 */
	
	public SAWeightInputAction(String aID){
		// Builds through the parent constructor; the decimal switch is set only in
		// makeInputValidation, so this class never forces it here.
		super(aID);
		
	}
	
	/**
	 * Constructor passing SureviewActionData.
	 * @param aSureviewActionData SureviewActionData.
	 */
	
	public SAWeightInputAction(SureviewActionData aSureviewActionData){
		super(aSureviewActionData);
		
	}
	
	/**
	 * Create instance with an ID and add attributes to it.
	 * 
	 * @param aID Identity of the command that invoked this listener, ie, TOTAL.
 	 * @param attributes Collection of attributes paired with their respective values.
	 */

	public SAWeightInputAction( String aID, Hashtable attributes ){
		super(aID, attributes);
		
	}
	
	/**
	 * Set up the input validation and error switches for this entry object.  Sets decimal validation
	 * to false.
	 */
	
	protected void makeInputValidation(){
		super.makeInputValidation();
		// The parent may leave inputValidation null, so the guard keeps the decimal switch from
		// throwing. Turning decimals off means weight is keyed as whole digits.
		if (inputValidation!= null)
			inputValidation.setDecimal(false);
	}
	
	/**
 	 * Makes the weight format if none is set yet, then processes the action.
	 * 
	 * @param event ActionEvent whose source is the parent that contains this listener.
	 */
	
	public void actionPerformed( ActionEvent event ) {
		// The weight format is built lazily, once per instance, before the parent handles the
		// event, so the parent always formats with a weight format rather than a default one. The
		// cast assumes the registered GUI component factory is an SAGUIComponentFactory; any other
		// factory throws ClassCastException here.
		if (cFormat == null)
            cFormat = (ConfigurableFormat) ((SAGUIComponentFactory) FactoryTable.getGUIComponentFactory()).makeWeightFormat();
            
		super.actionPerformed(event);
	}}
