package com.ibm.sureview.action;

import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.sureview.application.CommonFunctionCode;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Hashtable;

/**
 * Runs a primary key action and, once the application reaches a chosen second state, runs a second
 * simple key action exactly once.
 */
public class DualStateSimpleKeyAction extends SimpleKeyAction
implements StateChangeListener {
    private static final String copyrightNotice
    = "Licensed Materials - Property of Sample Vendor " +
    "Restricted Materials of Sample Vendor " +
    "5799-RQQ, 5639-N74 " + 
    "(c) Copyright Sample Vendor 2000, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Construct an object of this type with a component ID and key code
     * 
     * @param aID       The componentID.
     * @param fCode     The integer key code
     */
    public DualStateSimpleKeyAction(String aID, String secondID, 
        int state, int fCode, String data, boolean stateListener){
        super(aID);
        secondState=state;
        // The second action is built here and configured with the second state, key code and data
        // passed in.
        secondAction=FactoryTable.getActionFactory().makeSimpleKeyAction(secondID);
        secondAction.setFunctionKeyConstant(fCode);
        secondAction.setPOSStateID(state);
        secondAction.setData(data);
        // When true, state change events are awaited instead of property change events.
        listenForState=stateListener;
    }
    /**
     * Construct an object of this type with a component ID and key code
     * 
     * @param aID       The componentID.
     * @param fCode     The integer key code
     */
    public DualStateSimpleKeyAction(String aID, String secondID, 
        int state, int fCode, String data){
        // Defaults to listening for property change events.
        this(aID, secondID, state, fCode, data, false);
    }
    /**
     * Constructs an object with specified action data.
     * 
     * @param actionData - action data to use.
     */
    public DualStateSimpleKeyAction(SureviewActionData actionData){
        super(actionData);
        secondAction=FactoryTable.getActionFactory().makeSimpleKeyAction(actionData.getParam1());
        // Param2 holds the second state and param3 the key code; both must parse as integers or
        // the constructor throws NumberFormatException.
        Integer fint = new Integer(actionData.getParam2());
        secondAction.setPOSStateID(fint);
        secondState = fint.intValue();
        fint = new Integer(actionData.getParam3());
        secondAction.setFunctionKeyConstant(fint);
        secondAction.setData(actionData.getParam4());       
    }
    /**
     * Construct an object of this type with a component ID and attribute list
     * 
     * @param aID             String representing the componentID.
     * @param attributes      Attribute list representing the GUI Component's
     *                        attributes.
     */
    public DualStateSimpleKeyAction(String aID, Hashtable attributes){
        // The second action is not built here; postParseInitialization builds it once the XML
        // element has been read.
        super(aID,attributes);
    }
    /**
     * Builds the second action from fields gathered by startElement, so it must run only after
     * parsing has finished.
     */
    protected void postParseInitialization(){
        secondAction = FactoryTable.getActionFactory().makeSimpleKeyAction(
          secondActionName);
        secondAction.setPOSStateID( secondState);
        secondAction.setFunctionKeyConstant(secondActionFunctionCode);
        secondAction.setData(secondActionData);
    }
    /**
     * Request to do action represented by this Object.
     */
    public void actionPerformed(ActionEvent e){
        // The listener is registered before the primary action runs, so a state change raised by
        // the primary action is still seen.
        if(listenForState){
            SureviewApplication.getInstance().addStateChangeListener(this);
        } else {
            SureviewApplication.getInstance().addPropertyChangeListener(this);
        }
        // Reset on every press so the second action can fire once for each press.
        secondActionPerformed=false;
        //now do the primary action(first component).
        super.actionPerformed(e);
    }

    /**
     * Handle propertyChange events
     */
    public void propertyChange(PropertyChangeEvent evt){
        // Only the state properties count; other property events keep this object registered.
        if(evt.getPropertyName().equals("posState") ||
           evt.getPropertyName().equals("svState")){
            // Assumes the new value of these properties is an Integer; any other type throws
            // ClassCastException.
            int newStateId=((Integer)evt.getNewValue()).intValue();
            // Any matching or non-matching state ends the wait: every branch below removes this
            // listener, so only the first state after the press counts.
            if(newStateId==secondState){
                if(!secondActionPerformed){
                    secondActionPerformed=true;
                    secondAction.actionPerformed(null);
                    SureviewApplication.getInstance().removePropertyChangeListener(
                      this);
                } else {
                    SureviewApplication.getInstance().removePropertyChangeListener(
                      this);
                }
            } else {
                // Reaching a clear state instead of the second state posts CLEAR to undo the
                // pending input.
                if(inputSequences.isClearState(newStateId)){
                    inputSequences.postCommand(CommonFunctionCode.CLEAR);
                    SureviewApplication.getInstance().removePropertyChangeListener(
                      this);
                } else {                            
                    SureviewApplication.getInstance().removePropertyChangeListener(
                      this);
                }
            }
        }
    }
    /**
     * Listener for State Change events
     */
    public void stateChanged(StateChangeEvent sc){
        // Same rules as propertyChange, driven by the state change listener instead.
        int newStateId = sc.getStateId();
        if(newStateId==secondState){
            if(!secondActionPerformed){
                secondActionPerformed=true;
                secondAction.actionPerformed(null);
                SureviewApplication.getInstance().removeStateChangeListener(
                  this);
            } else {
                SureviewApplication.getInstance().removeStateChangeListener(
                  this);
            }
        } else {
            if(inputSequences.isClearState(newStateId)){
                inputSequences.postCommand(CommonFunctionCode.CLEAR);
                SureviewApplication.getInstance().removeStateChangeListener(
                  this);
            } else {
                SureviewApplication.getInstance().removeStateChangeListener(
                  this);
            }      
        }
    }
    
      
    /**
     * Callback from SAX parser when a new startElement is encountered.
     * 
     * @param e Event object representing SureviewAction sub-element of
     *             ActionLayout element
     */
    public void startElement(ElementEvent e){
        super.startElement(e);
        String nname = e.getElementType();
        String nvalue = e.getElementValue();
        if (nvalue != null) {
            // Values are stored only; the second action is built when the element ends.
            if (nname.equals("second-component-id")) {
                secondActionName = (nvalue);
            } else if (nname.equals("second-state")){
                // A value that is not an integer throws NumberFormatException during parsing.
                Integer fint = new Integer(nvalue);
                secondState = fint.intValue();
            } else if (nname.equals("second-function-code")) {
                Integer fint = new Integer(nvalue);
                secondActionFunctionCode = fint.intValue();
            } else if (nname.equals("second-data")){
                     secondActionData = nvalue;
            } 
        } 
    }
    /**
     * Callback from SAX parser when a new endElement is encountered
     * Indicates that the no more data for this object will be encountered.
     * 
     * @param e Event object representing SureviewAction sub-element of
     *             ActionLayout element
     */
    public void endElement (ElementEvent e) {
        super.endElement(e);
        // Matches on the suffix of the element type, so the second action is built when this
        // action's own element closes.
        if (e.getElementType().endsWith(getElementType())) {
            postParseInitialization();
        }
    }
    
    // The secondary action, performed once the second state is reached.
    protected SureviewAction secondAction;
    // Parameters for the secondary actions to be performed.
    protected String secondActionData = null;
    protected String secondActionName = null;
    protected int secondActionFunctionCode;
    protected int secondState;
    // Only for the second action is performed only once.
    protected boolean secondActionPerformed;
    // To decide to listen to statechabge event or property chance event.
    protected boolean listenForState=false;
    
}
