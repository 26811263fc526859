/*
 * Routes property change events from the application's model objects (operator authorization,
 * workstation status, terminal options, POS data and store options) to the parts of the user
 * interface that care about them. propertyChange first passes each event to the listeners
 * registered for that property name. It then branches on the event's source type: POS data and
 * workstation status changes become typed callbacks on their listener vectors, and each branch
 * ends in processPropertyChangeEvent. That method enables, disables, requires or relabels the
 * components registered under the property name. Components are registered by an ID that a
 * per-kind table maps to one property name or a Vector of names, and their starting state is read
 * from the models when they register. The class also keeps tables of lookup-key actions and
 * department data, keyed by function code string.
 */
package com.ibm.sureview.application;

import com.ibm.retail.AEF.event.CashReceiptEvent;
import com.ibm.sureview.action.ButtonAction;
import com.ibm.sureview.action.DepartmentAction;
import com.ibm.sureview.action.LatchableAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.PrintLineListener;
import com.ibm.sureview.guiComponent.TouchTextField;
import com.ibm.sureview.screen.ConfigurableScreenManager;
import com.ibm.sureview.screen.ScreenManager;
import com.ibm.sureview.screen.ViewController;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * This class is an event mediator in that it receives events and reroutes them to
 * the appropriate application components.
 */

public class POSMediator implements PropertyChangeListener{
	
	private static final String copyrightNotice="Licensed Materials - Property of IBM "+"Restricted Materials of IBM " + "5799-RQQ, " +
					"5639-N74 (c) Copyright IBM Corp. 1998, 2003  All Rights Reserved. "+
					"US Government Users Restricted Rights - Use, duplication or disclosure " +
					"restricted by GSA ADP Schedule Contract with IBM Corp.";
					
	//section property names
	public static final String AMOUNT_DUE = "amtdue";
	public static final String CHANGE_DUE = "changedue";
	public static final String REFUND_DUE = "refunddue";

	public static final String OPERATOR = "operator";
	public static final String TOTAL_VALUE = "tot_val";
	public static final String SUBTOTAL_VALUE = "subtot_val";
	public static final String TAX_VALUE = "tax_val";
	public static final String TERMINAL_NUMBER = "TermNum";

	//enableable components
	protected Hashtable enablableComponents;

	//maps component identifiers to POS property names
	protected Hashtable enablableCompIDToPOSPropertyNames;

	
	//disablableComponents
	protected Hashtable disablableComponents;
	
	//maps component identifiers to POS property names
	protected Hashtable disablableCompIDToPOSPropertyNames;
	
	//requirable components
	protected Hashtable requirableComponents;
	//maps component identifiers to POS property names
	protected Hashtable requirableCompIDToPOSPropertyNames;
	
	//ItemLatchable components
	protected Hashtable itemLatchableComponents;
	//maps component identifiers to POS property names
	protected Hashtable itemLatchableCompIDToPOSPropertyNames;
	
	
	//DisplayLabel components
	protected Hashtable displayLabels;
	//maps component identifiers to POS property names
	protected Hashtable displayLabelCompIDToPOSPropertyNames;

	
	/**
	 * Builds the five component tables and then the ID-to-property-name tables. The ID tables come
	 * from protected create methods, so a subclass can override them. The per-property listener
	 * table comes from its field initializer, which runs before this body.
	 */
	public POSMediator() {
		this.enablableComponents = new Hashtable();
		this.disablableComponents = new Hashtable();
		this.requirableComponents = new Hashtable();
		this.itemLatchableComponents = new Hashtable();
		this.displayLabels =  new Hashtable();
		this.createEnablableCompIDToPOSPropertyNames();
		this.createDisablableCompIDToPOSPropertyNames();
		this.createRequirableCompIDToPOSPropertyNames();
		this.createItemLatchableCompIDToPOSPropertyNames();
		this.createDisplayLabelCompIDToPOSPropertyNames();
		
		salesTransactionInProgressListeners = new Vector();
		nonSalesTransactionInProgressListeners = new Vector();
		tenderingInProgressListeners = new Vector();
		offlineListeners = new Vector();
		reentryListeners = new Vector();
		trainingListeners = new Vector();
 		itemVoidListeners = new Vector();
 		itemSoldListeners = new Vector();
 		transactionVoidListeners = new Vector();
 		tenderAcceptedListeners = new Vector();
 		printLineListeners = new Vector();
	}

	/**
	 * Adding a listener that is already present has no effect, so each listener is called at most
	 * once per fire. Every add method in this class follows the same rule.
	 */
	public void addSalesTransactionInProgressListener(SalesTransactionInProgressListener tal) {
		if(!salesTransactionInProgressListeners.contains(tal)) salesTransactionInProgressListeners.addElement(tal);
	}		

	public void removeSalesTransactionInProgressListener(SalesTransactionInProgressListener tal) {
		salesTransactionInProgressListeners.removeElement(tal);
	}

	//class specific implementation
	public void addPropertyChangeListener(String propID, PropertyChangeListener listener) {
		Vector listenerVector;
		// Listeners are grouped by property name. The vector for a name is created on its first
		// registration and is kept even after it becomes empty.
		listenerVector = (Vector)propChangeListenerVectors.get(propID);
		if(listenerVector == null) {
			listenerVector = new Vector();
			propChangeListenerVectors.put(propID, listenerVector);			
		}//end if
		if(!listenerVector.contains(listener)) listenerVector.addElement(listener);			

		//fire property change event and notify right away in case we have changed screens, etc.
		//we need to notify the component without taking a hit to the model
		OperatorAuthorization opAuth = SureviewApplication.getInstance().getOperatorAuthorization();
		TerminalOptions termOps = SureviewApplication.getInstance().getTerminalOptions();
		POSData posData = SureviewApplication.getInstance().getPOSData();
		StoreOptions storeOps = SureviewApplication.getInstance().getStoreOptions();
		WorkstationStatus workstationStat = SureviewApplication.getInstance().getWorkstationStatus();

		// The current value is looked up in a fixed order: POS data, workstation status, terminal
		// options, store options, then operator authorization. The first non-null value wins, so a
		// name found in more than one model takes the earlier model's value.
		Object propVal = posData.get(propID);
		if(propVal==null){
			propVal = workstationStat.get(propID);
			if(propVal==null){
				propVal = termOps.get(propID);
				if(propVal==null){
					propVal = storeOps.get(propID);
					if(propVal==null){
					propVal = opAuth.get(propID);
					}
				}
			}
		}

		// Only the newly added listener is called, directly, with an event whose old and new
		// values are both the current value. A component added after a screen change therefore
		// shows the present state without touching any model. If no model holds the name, nothing
		// is sent.
		if (propVal != null) {
			PropertyChangeEvent event = new PropertyChangeEvent(this, propID, propVal, propVal);
			listener.propertyChange(event);
		}//end if
		
	}

	/**
	 * Removing a listener that was never added, or using a name with no vector, does nothing.
	 */
	public void removePropertyChangeListener(String propID, PropertyChangeListener listener) {
		Vector listenerVector;
		listenerVector = (Vector)propChangeListenerVectors.get(propID);
		if(listenerVector != null && listenerVector.contains(listener)) listenerVector.removeElement(listener);
	}

	/**
	 * Listeners are called in the order they were added, on the caller's thread. An exception
	 * thrown by one listener stops the rest from being called. The other fire methods below work
	 * the same way.
	 */
	protected void fireSalesTransactionInProgressEvent(boolean inProgress) {
		SalesTransactionInProgressListener tal;
		for(Enumeration e = salesTransactionInProgressListeners.elements();e.hasMoreElements();) {
			tal = (SalesTransactionInProgressListener)e.nextElement();
			tal.salesTransactionInProgress(inProgress);				
		}
	}

	//offline listeners
	public void addOfflineListener(OfflineListener tol) {
		if(!offlineListeners.contains(tol)) offlineListeners.addElement(tol);
	}

	public void removeOfflineListener(OfflineListener tol) {
		offlineListeners.removeElement(tol);
	}

	/**
	 * Called only from workstationStatusPropertyChange, with the Boolean value of the offline mode
	 * property.
	 */
	protected void fireOfflineEvent(boolean offline) {
		OfflineListener tol;
		for(Enumeration e = offlineListeners.elements();e.hasMoreElements();) {
			tol = (OfflineListener)e.nextElement();
			tol.terminalOffline(offline);				
		}
	}

	//reentry listeners
	public void addReentryListener(ReentryListener tol) {
		if(!reentryListeners.contains(tol)) reentryListeners.addElement(tol);
	}

	public void removeReentryListener(ReentryListener tol) {
		reentryListeners.removeElement(tol);
	}	

	/**
	 * Called only from workstationStatusPropertyChange, with the Boolean value of the offline
	 * re-entry property.
	 */
	protected void fireReentryEvent(boolean reentry) {
		ReentryListener tol;
		for(Enumeration e = reentryListeners.elements();e.hasMoreElements();) {
			tol = (ReentryListener)e.nextElement();
			tol.offlineReentry(reentry);				
		}
	}

	//training listeners
	public void addTrainingListener(TrainingListener tol) {
		if(!trainingListeners.contains(tol)) trainingListeners.addElement(tol);
	}

	public void removeTrainingListener(TrainingListener tol) {
		trainingListeners.removeElement(tol);
	}

	/**
	 * Called only from workstationStatusPropertyChange, with the Boolean value of the training
	 * mode property.
	 */
	protected void fireTrainingEvent(boolean training) {
		TrainingListener tol;
		for(Enumeration e = trainingListeners.elements();e.hasMoreElements();) {
			tol = (TrainingListener)e.nextElement();
			tol.training(training);				
		}
	}

	public void addNonSalesTransactionInProgressListener(NonSalesTransactionInProgressListener tal) {
		if(!nonSalesTransactionInProgressListeners.contains(tal)) nonSalesTransactionInProgressListeners.addElement(tal);
	}		

	public void removeNonSalesTransactionInProgressListener(NonSalesTransactionInProgressListener tal) {
		nonSalesTransactionInProgressListeners.removeElement(tal);
	}

	protected void fireNonSalesTransactionInProgressEvent(boolean inProgress) {
		NonSalesTransactionInProgressListener tal;
		for(Enumeration e = nonSalesTransactionInProgressListeners.elements();e.hasMoreElements();) {
			tal = (NonSalesTransactionInProgressListener)e.nextElement();
			tal.nonSalesTransactionInProgress(inProgress);				
		}
	}

	public void addTenderingInProgressListener(TenderingInProgressListener tal) {
		if(!tenderingInProgressListeners.contains(tal)) tenderingInProgressListeners.addElement(tal);
	}

	public void removeTenderingInProgressListener(TenderingInProgressListener tal) {
		tenderingInProgressListeners.removeElement(tal);
	}

	protected void fireTenderingInProgressEvent(boolean inProgress) {
		TenderingInProgressListener tal;
		for(Enumeration e = tenderingInProgressListeners.elements();e.hasMoreElements();) {
			tal = (TenderingInProgressListener)e.nextElement();
			tal.tenderingInProgress(inProgress);				
		}
	}

	public void addItemVoidListener(ItemVoidListener l) {
		if(!itemVoidListeners.contains(l)) itemVoidListeners.addElement(l);		
	}

	public void addItemSoldListener(ItemSoldListener l) {
		if(!itemSoldListeners.contains(l)) itemSoldListeners.addElement(l);		
	}

	public void addTransactionVoidListener(TransactionVoidListener l) {
		if(!transactionVoidListeners.contains(l)) transactionVoidListeners.addElement(l);		
	}

	public void addTenderAcceptedListener(TenderAcceptedListener l) {
		if(!tenderAcceptedListeners.contains(l)) tenderAcceptedListeners.addElement(l);		
	}

	public void addPrintLineListener(PrintLineListener pll) {
		if(!printLineListeners.contains(pll)) printLineListeners.addElement(pll);	
	}

	public void removeItemVoidListener(ItemVoidListener l) {
		itemVoidListeners.removeElement(l);		
	}

	public void removeItemSoldListener(ItemSoldListener l) {
		itemSoldListeners.removeElement(l);		
	}

	public void removeTransactionVoidListener(TransactionVoidListener l) {
		transactionVoidListeners.removeElement(l);		
	}

	public void removeTenderAcceptedListener(TenderAcceptedListener l) {
		tenderAcceptedListeners.removeElement(l);		
	}

	public void removePrintLineListener(PrintLineListener pll) {
		printLineListeners.removeElement(pll);	
	}


	/**
	 * Triggered only from posDataPropertyChange, when the item voided flag becomes true.
	 */
	protected void fireItemVoidEvent() {
		ItemVoidListener ivl;
		for(Enumeration e = itemVoidListeners.elements();e.hasMoreElements();) {
			ivl = (ItemVoidListener)e.nextElement();
			ivl.itemVoided();
		}
	}

	/**
	 * Triggered only from posDataPropertyChange, when the item sold flag becomes true.
	 */
	protected void fireItemSoldEvent() {
		ItemSoldListener isl;
		for(Enumeration e = itemSoldListeners.elements();e.hasMoreElements();) {
			isl = (ItemSoldListener)e.nextElement();
			isl.itemSold();
		}
	}

	protected void fireTransactionVoidEvent() {
		TransactionVoidListener tvl;
		for(Enumeration e = transactionVoidListeners.elements();e.hasMoreElements();) {
			tvl = (TransactionVoidListener)e.nextElement();
			tvl.transactionVoided();
		}
	}

	/**
	 * The status is the Boolean new value of the tender accepted property, true or false, passed
	 * on unchanged to each listener.
	 */
	protected void fireTenderAcceptedEvent(boolean status) {
		TenderAcceptedListener tal;
		for(Enumeration e = tenderAcceptedListeners.elements();e.hasMoreElements();) {
			tal = (TenderAcceptedListener)e.nextElement();
			tal.tenderAccepted(status);
		}
	}

	/**
	 * Each print line listener receives the same receipt event object, in the order the listeners
	 * were added.
	 */
	protected void firePrintLineEvent(CashReceiptEvent evt) {
		SureviewApplication.getInstance().getPOSData();
		PrintLineListener pll;
		for(Enumeration e = printLineListeners.elements();e.hasMoreElements();) {
			pll = (PrintLineListener)e.nextElement();
			pll.printLineAvailable(evt);
		}
	}



	/**
	 * Only the listeners registered under this event's exact property name are called. A name with
	 * no registered vector calls nobody.
	 */
	protected void firePropertyChangeEvents(PropertyChangeEvent evt) {
		Vector listeners = (Vector)propChangeListenerVectors.get(evt.getPropertyName());
		PropertyChangeListener pcl;
		if(listeners != null) {
			for(Enumeration e = listeners.elements();e.hasMoreElements();) {
				pcl = (PropertyChangeListener)e.nextElement();
				pcl.propertyChange(evt);
			}
		}
	}


	//class specific implementation
	public void propertyChange(PropertyChangeEvent evt) {
		//propogate event to all other interested property change listeners
		firePropertyChangeEvents(evt);
		
		// The per-property listeners have already run by this point. The source is tested against
		// the five model types in this order, and only the first match is handled. An event from
		// any other source reaches only the per-property listeners and skips component processing.
		if (evt.getSource() instanceof OperatorAuthorization) {
			operatorAuthorizationPropertyChange(evt);
		}
		else if (evt.getSource() instanceof WorkstationStatus) {		
			workstationStatusPropertyChange(evt);
		}
		else if (evt.getSource() instanceof TerminalOptions) {
			terminalOptionsPropertyChange(evt);
		}		
		else if (evt.getSource() instanceof POSData) {
			posDataPropertyChange(evt);
		}		
		else if (evt.getSource() instanceof StoreOptions) {
			storeOptionsPropertyChange(evt);
		}
	}

	//class specific implementation
	protected void operatorAuthorizationPropertyChange(PropertyChangeEvent evt)	{
		//process component enabling/disabling and data requiring
		processPropertyChangeEvent(evt);
	}

	//class specific implementation
	protected void posDataPropertyChange(PropertyChangeEvent evt)	{
		//handle item and transaction void property change events
		if (  (evt.getPropertyName().equals(POSData.ITEM_WAS_SOLD)) || 
						( evt.getPropertyName().equals(POSData.ITEM_WAS_VOIDED) )   ) {
			//initialize appropriate latchable components
			this.checkForItemLatchableComponents(evt);
			// Only a true value fires the event; the flag is then set back to false with setValue,
			// which raises no change event.
			if(evt.getPropertyName().equals(POSData.ITEM_WAS_VOIDED) && Boolean.TRUE.equals(evt.getNewValue())){
				this.fireItemVoidEvent();
 			  //reset the property change 
			  SureviewApplication.getInstance().getPOSData().setValue( POSData.ITEM_WAS_VOIDED, new Boolean(false));
			}
			// Both flags are checked separately, so one event handles whichever flag it names.
			// Latchable actions have already been reset by the call above, before any item
			// listener runs.
			if(evt.getPropertyName().equals(POSData.ITEM_WAS_SOLD) && Boolean.TRUE.equals(evt.getNewValue())){
				this.fireItemSoldEvent();
 			  //reset the property change 
 			  SureviewApplication.getInstance().getPOSData().setValue( POSData.ITEM_WAS_SOLD, new Boolean(false));
			}
		}
 		// Transaction void uses the same fire-then-reset pattern as item void and item sold, but
 		// it does not touch latchable actions.
 		if ( evt.getPropertyName().equals(POSData.TRANSACTION_WAS_VOIDED) && Boolean.TRUE.equals(evt.getNewValue()) ){
			this.fireTransactionVoidEvent();
 			  //reset the property change 
			  SureviewApplication.getInstance().getPOSData().setValue( POSData.TRANSACTION_WAS_VOIDED, new Boolean(false));
		}
		//handle Tender Accepted property change
		if ( evt.getPropertyName().equals(POSData.TENDER_WAS_ACCEPTED) ){
			// Tender accepted fires for both a true and a false value, and the new value must be a
			// Boolean. After firing, the flag is removed from POS data instead of being set back
			// to false.
			boolean boolVal = ((Boolean)evt.getNewValue()).booleanValue();
			this.fireTenderAcceptedEvent(boolVal);
			// remove the Tender Was Accepted flag from the POSData
			SureviewApplication.getInstance().getPOSData().remove(POSData.TENDER_WAS_ACCEPTED);
		}
		//handle CashReceiptEvent (print lines)
		if ( evt.getPropertyName().equals(POSData.CASH_RECEIPT_EVENT) ){
			// The new value must be a CashReceiptEvent. It is handed to the print line listeners
			// and then goes through the normal component processing like any other POS data
			// property.
			this.firePrintLineEvent((CashReceiptEvent)evt.getNewValue());
			
		}
		//process component enabling/disabling and data requiring
		processPropertyChangeEvent(evt);
	}

	//class specific implementation
	protected void workstationStatusPropertyChange(PropertyChangeEvent evt) {
		//handle workstation state changes
		if ( evt.getPropertyName().equals(WorkstationStatus.SALES_TRANSACTION_IN_PROGRESS) ){
			// Each workstation state carries a Boolean value, and the branches are exclusive. One
			// event therefore fires at most one typed listener group before the generic processing
			// below.
			this.fireSalesTransactionInProgressEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.NONSALES_TRANSACTION_IN_PROGRESS) ){
			this.fireNonSalesTransactionInProgressEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.TENDERING_IN_PROGRESS) ){
			this.fireTenderingInProgressEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.OFFLINE_MODE) ){
			this.fireOfflineEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.REENTRY_OFFLINE_TRANSACTION) ){
			this.fireReentryEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.TRAINING_MODE) ){
			this.fireTrainingEvent(((Boolean)evt.getNewValue()).booleanValue());
		}
		else if ( evt.getPropertyName().equals(WorkstationStatus.DISABLE_TERMINAL_ACKNOWLEDGED) ) {
			// The screen manager is fetched when the event arrives, not cached. The new Boolean
			// value decides whether the disabled screen is shown.
			ScreenManager sm = ViewController.getInstance().getScreenManager();
			// this prevents us from calling this method before we have created a screen manager, or 
			// calling this method on a configurable screen manager
			if(sm!=null && (!(sm instanceof ConfigurableScreenManager))) sm.displayDisabledScreen( ((Boolean)evt.getNewValue()).booleanValue() );
		}

		//process component enabling/disabling and data requiring
		processPropertyChangeEvent(evt);
	}

	//class specific implementation
	protected void terminalOptionsPropertyChange(PropertyChangeEvent evt)	{
		//process component enabling/disabling and data requiring
		processPropertyChangeEvent(evt);
	}

	//class specific implementation
	protected void storeOptionsPropertyChange(PropertyChangeEvent evt)	{
		//process component enabling/disabling and data requiring
		processPropertyChangeEvent(evt);
	}	

	//class specific implementation
	protected void processPropertyChangeEvent(PropertyChangeEvent evt) {
		//see if components should be enabled
		if(	(!checkForEnablableComponents(evt)) && (!checkForRequireableComponents(evt)) ) {
			// Label text is set only when the property drove no enablable component and no
			// requirable component. The left-to-right short circuit has a further effect: when
			// enablable components matched, requirable fields are not updated at all for this
			// event.
			checkForLabelUpdates(evt);
		}
		// Disablable components are checked on every event, whatever the earlier checks returned.
		checkForDisablableComponents(evt);
	}

	/**
	 * The ID is translated through the enablable ID table. An ID with no entry there registers
	 * nothing, and the component keeps its current state.
	 */
	public void registerEnablableComponent(Component comp, String id){
		Object element = this.enablableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.enablableComponents, comp, id);
	}

	/**
	 * Button actions share the same enablable table as plain components. The two kinds are told
	 * apart only when their state is set.
	 */
	public void registerEnablableComponent(ButtonAction act, String id){
		Object element = this.enablableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.enablableComponents, act, id);
	}

	/**
	 * With the table built below, the ID "ReturnToItems" links a component to the tender amount in
	 * progress property. The component is then disabled while that property is true and enabled
	 * while it is false.
	 */
	public void registerDisablableComponent(Component comp, String id){
		Object element = this.disablableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.disablableComponents, comp, id);
	}

	public void registerDisablableComponent(ButtonAction act, String id){
		Object element = this.disablableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.disablableComponents, act, id);
	}

	/**
	 * A registered field has setDataRequired called with the property's Boolean value on each
	 * change. This happens only when no enablable component shares that property name.
	 */
	public void registerRequirableComponent(TouchTextField comp, String id){
		Object element = this.requirableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.requirableComponents, comp, id);
	}

	/**
	 * A registered action is reset to its first latch state only when it is latched and the item
	 * sold or item voided property it is mapped to becomes true.
	 */
	public void registerItemLatchableComponent(LatchableAction comp, String id){
		Object element = this.itemLatchableCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.itemLatchableComponents, comp, id);
	}

	/**
	 * Label IDs are the public constants above; for example, TOTAL_VALUE maps to the POS data
	 * total. On each change the property's String value becomes the label's text.
	 */
	public void registerDisplayLabel(JLabel lab, String id){
		Object element = this.displayLabelCompIDToPOSPropertyNames.get(id);
		this.registerWith(element, this.displayLabels, lab, id);
	}

	/**
	 * Created empty on the first call; later calls return the same vector.
	 */
	public Vector getRegisteredDepartmentActions(){
		if(this.registeredDepartmentActions==null){
			this.registeredDepartmentActions = new Vector();
		}
		return this.registeredDepartmentActions;
	}

	/**
	 * Returns one action per function code, namely the first action stored in that code's vector.
	 * The actions are ordered by name with an insertion sort, and the array is built fresh on each
	 * call.
	 */
	public SureviewAction[] getDepartmentActions(){
		SureviewAction action;
		String thisString;
		String newString;

		//add all department actions to display vector
		Vector actionVector = new Vector();
		Hashtable ht = this.getRegisteredLookUpKeyActions();
		Enumeration actionKeys = ht.keys();
		if ( actionKeys.hasMoreElements() ) {
			// The first key's action seeds the list. Hashtable key order is unspecified, so which
			// code comes first varies.
			action = (SureviewAction) ((Vector) ht.get(((String)actionKeys.nextElement()))).elementAt(0);
			actionVector.addElement(action);
		}

		//sort button list alphabetically by Action name
		while ( actionKeys.hasMoreElements() ) {
			action = (SureviewAction) ((Vector) ht.get(((String)actionKeys.nextElement()))).elementAt(0);
			thisString = action.getName();
			boolean inserted = false;
			int i = 0;
			int size = actionVector.size();
			if(thisString!=null){
				while (( !inserted ) &&  (i<size)) {
					newString = ((SureviewAction)actionVector.elementAt(i)).getName();	
					// The scan moves past names that are smaller or equal and stops before the
					// first larger or null name. For example, with [Apple, Pear] and the new name
					// Milk, Apple gives i=1, then Pear is larger, so Milk is inserted at 1, giving
					// [Apple, Milk, Pear].
					if (newString != null && thisString.compareTo(newString) >= 0) {
						i++;
					} else {
					  	actionVector.insertElementAt(action, i);
						inserted = true;
					}
				}
			}
			// An action with a null name, or one whose name is not smaller than any name in the
			// list, is appended at the end.
			if (!inserted) actionVector.addElement(action);
		}

		//convert vector to array of Actions
		SureviewAction[] deptActions = new SureviewAction[actionVector.size()];
		for (int q=0; q<actionVector.size(); q++) {
			deptActions[q] = (SureviewAction)actionVector.elementAt(q);
		}
		return deptActions;
	}

	/**
	 * Gives the state a component registered under this property name should start in. A granted
	 * operator authority or terminal option can still be vetoed by its linked entry in the other
	 * model, found through the cross-reference tables.
	 */
	public boolean isEnabled(String propName){
		boolean retVal = true;
		Boolean opAuthVal;
		String opAuthPropName;
		Boolean termOpsVal;
		String termOpsPropName;
		Boolean posDataVal;
		Boolean storeOpsVal;
		Boolean workstationStatVal;
		OperatorAuthorization opAuth = SureviewApplication.getInstance().getOperatorAuthorization();
		TerminalOptions termOps = SureviewApplication.getInstance().getTerminalOptions();
		POSData posData = SureviewApplication.getInstance().getPOSData();
		StoreOptions storeOps = SureviewApplication.getInstance().getStoreOptions();
		WorkstationStatus workstationStat = SureviewApplication.getInstance().getWorkstationStatus();

		// A property name that no enablable component was registered under is reported as enabled.
		// A name that is present but missing from every model is also reported as enabled.
		if(this.enablableComponents.containsKey(propName)){
		//component exists in the enablableComponents hash table
			opAuthVal=(Boolean)opAuth.get(propName);
			termOpsVal=(Boolean)termOps.get(propName);
			posDataVal=(Boolean)posData.get(propName);
			storeOpsVal=(Boolean)storeOps.get(propName);
			workstationStatVal=(Boolean)workstationStat.get(propName);			
			// Operator authorization is checked first and takes precedence. If it has the name,
			// terminal options are only looked at through the cross-reference table, never under
			// the same name.
			if(opAuthVal!=null){
			//the property exists in opAuth
				if(!opAuthVal.booleanValue()){
				//the property is not allowed
					retVal = false;
				}
				else{
				//the property is allowed so we need to check teminalOptions
					Hashtable xref = this.getOperatorAuthorizationsToTerminalOptionsTable();
					 // For example, if the authority maps to a terminal option that is set to
					 // false, the result is false even though the authority is granted. A missing
					 // link or a missing option leaves the result true.
					 termOpsPropName = (String)xref.get(propName);
					 if(termOpsPropName!=null){
					 //there is a correspinding entry in terminal options
						termOpsVal=(Boolean)termOps.get(termOpsPropName);
						if(termOpsVal!=null){
							if(!termOpsVal.booleanValue()){
								retVal = false;
							}
						}
					}
				}
			}
			else if(termOpsVal!=null){
				if(!termOpsVal.booleanValue()){
					retVal = false;
				}
				else{
					// This mirrors the branch above: an allowed terminal option is vetoed only
					// when its linked operator authority exists and is false.
					Hashtable xref = this.getTerminalOptionsToOperatorAuthorizationsTable();
					opAuthPropName = (String)xref.get(propName);
					if(opAuthPropName!=null){
					 //there is a correspinding entry in OperatorAuthorizations
						opAuthVal=(Boolean)opAuth.get(opAuthPropName);
						if(opAuthVal!=null){
							if(!opAuthVal.booleanValue()){
								retVal = false;
							}
						}
					}

				}
			}
			else if (posDataVal!=null){
				// POS data, store options and workstation status are only consulted when neither
				// operator authorization nor terminal options has the name. The first of these
				// that has a value is used directly, with no cross-reference check.
				retVal = posDataVal.booleanValue();
			}
			else if (storeOpsVal!=null){
				retVal=storeOpsVal.booleanValue();
			}
			else if (workstationStatVal!=null){
				retVal=workstationStatVal.booleanValue();
			}
		}
		return retVal;
	}

	/**
	 * Each slot of the vector holds null, a single action, or a Vector of actions. Adding to a
	 * slot that holds one action replaces it with a two-element Vector, and adding to a Vector
	 * slot appends to it.
	 */
	protected void updateVector(SureviewAction action, int index, Vector vect){
		if (vect.size()>index){
			//a registered component exists at this index
			Object oldElement = vect.elementAt(index);
			if(oldElement!=null){
			//there is already a registered entry at this spot
				if(oldElement instanceof SureviewAction){
				// there is a single action already registered here
				//change the vector at this index to a vector containing both actions
					Vector v = new Vector();
					v.addElement(oldElement);
					v.addElement(action);
					vect.removeElementAt(index);
					vect.insertElementAt(v, index);
				}
				else if (oldElement instanceof Vector){
				//we already have a vector at this index, so just put the new action
				//to it.
					((Vector)oldElement).addElement(action);
				}
			}
			else{
			// the space has been allocated, but no action is living there
			// put the current action in it
				vect.setElementAt(action, index);
			}
		}
		else {
			// there currently is no entry at this index--insert one
			if (index>=vect.size()){
			//handle case where vector is not big enough
				vect.setSize(index + 6);
			}
			// For example, with size 2 and index 4, the vector grows to 10 slots, all null past
			// the end. The insert then shifts slot 4 onward to the right, leaving the action at
			// index 4 and the size at 11.
			vect.insertElementAt(action, index);
		}
	}

	/**
	 * The element is the table entry for the ID: either one property name or a Vector of names.
	 * The object is added to the list for every name. An element that is null, or of any other
	 * type, registers nothing.
	 */
	protected void registerWith(Object element, Hashtable table, Object obj, String id){
		if(element!=null){
			if(element instanceof Vector){
			//put in every entry corresponding to this vector
				Vector v = (Vector)element;
				String propName;
				if(v!=null){
					for(Enumeration e = v.elements();e.hasMoreElements();) {
						propName = (String)e.nextElement();
						if(propName!=null){
							// There is no check for duplicates, so registering the same object
							// twice adds it twice. It is then updated twice on each change.
							Vector components = (Vector)table.get(propName);
							if(components==null){
								components = new Vector();
							}
							components.addElement(obj);
							table.put(propName, components);
							//set initial enabled state
							if(obj instanceof SureviewAction){
								((SureviewAction)obj).setEnableAllowed(this.isEnabled(propName));
							}
							else if(obj instanceof Component){
								((Component)obj).setEnabled(this.isEnabled(propName));
							}
						}
					}
				}
			}
			else if(element instanceof String){
				// A single name is handled the same way as a one-element Vector.
				Vector components = (Vector)table.get(element);
				if(components==null){
					components = new Vector();
				}
				components.addElement(obj);
				table.put((String)element, components);
				//set initial enabled state
				if(obj instanceof SureviewAction){
					((SureviewAction)obj).setEnableAllowed(this.isEnabled((String)element));
				}
				else if(obj instanceof Component){
					((Component)obj).setEnabled(this.isEnabled((String)element));
				}

			}
		}
	}

	/**
	 * Returns true if any object is registered under the property name, even if it is neither an
	 * action nor a Component. The new value must be a Boolean whenever any entry exists.
	 */
	protected boolean checkForEnablableComponents(PropertyChangeEvent evt) {
		boolean retVal = false;
		Vector comps = (Vector)this.enablableComponents.get(evt.getPropertyName());
		Object obj;
		if (comps != null) {
			for (Enumeration e = comps.elements(); e.hasMoreElements(); ) {
				obj = e.nextElement();	
				retVal = true;
				if(obj instanceof SureviewAction){
					((SureviewAction)obj).setEnableAllowed(((Boolean)evt.getNewValue()).booleanValue());
				}
				else if(obj instanceof Component){
					((Component)obj).setEnabled(((Boolean)evt.getNewValue()).booleanValue());
				}
			}
		}
		return retVal;
	}

	/**
	 * The logic is the same as for enablable components, but the value is inverted: a true
	 * property disables its components. The return value is not used by
	 * processPropertyChangeEvent.
	 */
	protected boolean checkForDisablableComponents(PropertyChangeEvent evt) {
		boolean retVal = false;
		Vector comps = (Vector)this.disablableComponents.get(evt.getPropertyName());
		Object obj;
		if (comps != null) {
			for (Enumeration e = comps.elements(); e.hasMoreElements(); ) {
				obj = e.nextElement();	
				retVal = true;
				if(obj instanceof SureviewAction){
					((SureviewAction)obj).setEnableAllowed(!((Boolean)evt.getNewValue()).booleanValue());
				}
				else if(obj instanceof Component){
					((Component)obj).setEnabled(!((Boolean)evt.getNewValue()).booleanValue());
				}
			}
		}
		return retVal;
	}
	
	/**
	 * Every entry must be a TouchTextField and the new value must be a Boolean. Anything else
	 * throws a ClassCastException partway through the loop.
	 */
	protected boolean checkForRequireableComponents(PropertyChangeEvent evt) {
		boolean retVal = false;
		Vector comps = (Vector)this.requirableComponents.get(evt.getPropertyName());
		TouchTextField textComp;
		if (comps != null) {
			for (Enumeration e = comps.elements(); e.hasMoreElements(); ) {
				retVal = true;
				textComp = (TouchTextField)e.nextElement();	
				textComp.setDataRequired(((Boolean)evt.getNewValue()).booleanValue());
			}
		}
		return retVal;
	}

	/**
	 * Every entry must be a JLabel and the new value must be a String, or null, which is passed to
	 * setText unchanged.
	 */
	protected boolean checkForLabelUpdates(PropertyChangeEvent evt) {
		boolean retVal = false;
		Vector comps = (Vector)this.displayLabels.get(evt.getPropertyName());
		JLabel lab;
		if (comps != null) {
			for (Enumeration e = comps.elements(); e.hasMoreElements(); ) {
				retVal = true;
				lab = (JLabel)e.nextElement();	
				lab.setText((String)evt.getNewValue());
			}
		}
		return retVal;
	}

	/**
	 * A false value returns false at once without looking up any component. The new value must be
	 * a Boolean.
	 */
	protected boolean checkForItemLatchableComponents(PropertyChangeEvent evt) {
	//initialize appropriate latchable components
	//this method is only called when an item is either voided or sold
		boolean retVal = false;
		boolean boolVal = ((Boolean)evt.getNewValue()).booleanValue();
		if(boolVal){
			Vector comps = (Vector)this.itemLatchableComponents.get(evt.getPropertyName());
			LatchableAction act;
			if (comps != null) {
				for (Enumeration e = comps.elements(); e.hasMoreElements(); ) {
					retVal = true;
					act = (LatchableAction)e.nextElement();	
					// Actions that are not latched are left alone, but they still count toward the
					// true result.
					if(act.isLatched()){
						act.initialLatchState();
					}
				}
			}
		}
		return retVal;
	}



	/**
	 * Makes sure each department function code has at least one lookup-key action, then records
	 * the data under that code.
	 */
	public void registerPOSDepartmentData(POSDepartmentData data){
		//create a department action for this POSDepartmentData if necessary
		Hashtable dActions = this.getRegisteredLookUpKeyActions();
		Vector actionVector = (Vector)dActions.get(data.getFunctionCode());
		if(actionVector==null){
			//no registered action exists for this key code
			data.getID();
			// A new department action is made only when no vector exists for the code. An action
			// registered earlier through registerLookUpKeyAction stops a general one from being
			// created.
			DepartmentAction action = FactoryTable.getActionFactory().makeDepartmentAction("GeneralDepartment");
			// The function code string is parsed as a decimal integer, so a non-numeric code
			// throws NumberFormatException before anything is stored.
			int fc = new Integer(data.getFunctionCode()).intValue();
			action.setFunctionKeyConstant(fc);
			Vector aVect = new Vector();
			aVect.addElement(action);
			dActions.put(data.getFunctionCode(), aVect);
		}
		//register the DepartmentData
		Hashtable ht = this.getRegisteredPOSDepartmentData();
		// Data registered again under the same function code replaces the earlier entry.
		ht.put(data.getFunctionCode(), data);
	}
		
	/**
	 * Only actions with a positive function key constant are stored; zero or a negative constant
	 * is ignored. The key is the decimal string of the constant, for example 42 becomes "42",
	 * which matches the codes used by registerPOSDepartmentData.
	 */
	public void registerLookUpKeyAction(SureviewAction action){
		//add registered department action to table

		if(action.getFunctionKeyConstant()>0){
			SureviewApplication.getInstance().getTerminalOptions();
			//check for a registered POSDepartmentData
			Hashtable ht = this.getRegisteredPOSDepartmentData();
			String fc = new Integer(action.getFunctionKeyConstant()).toString();
			POSDepartmentData data = (POSDepartmentData)ht.get(fc);
			Hashtable table = this.getRegisteredLookUpKeyActions();
			Vector aVect = (Vector)table.get(fc);
			if(aVect==null){
			//no registered action exists for this key code
				aVect = new Vector();
			}
		    // The action is appended even if it is already in the vector, so getDepartmentActions
		    // may return an action that was registered earlier for the same code.
		    aVect.addElement((Object)action);	
			table.put(fc, aVect);
		}
	}				

	/**
	 * Prepares for options to be reloaded. The department data table is dropped, so the next
	 * getter call creates an empty one. Every registered action is disabled but stays in the
	 * table.
	 */
	public void resetLookUpKeyInterfacesForOptionsLoading(){
		//falsify all registered actions
		this.deptData=null;
		Hashtable dActions = this.getRegisteredLookUpKeyActions();
		for(Enumeration actionKeys = dActions.keys();actionKeys.hasMoreElements();){
			Vector actionVector = (Vector)dActions.get((String)actionKeys.nextElement());
			for(int i=0; i<actionVector.size(); i++){
				SureviewAction action = (SureviewAction)actionVector.elementAt(i);
				action.setEnabled(false);
			}
		}
	}

	/**
	 * The action table is created on first use and kept after that. Callers change it in place.
	 */
	public Hashtable getRegisteredLookUpKeyActions(){
		if (this.deptActions==null){
			this.deptActions=new Hashtable();
		}
		return this.deptActions;
	}

	/**
	 * The data table is created on first use, again after a reset has dropped it.
	 */
	public Hashtable getRegisteredPOSDepartmentData(){
		if (this.deptData==null){
			this.deptData=new Hashtable();
		}	
		return this.deptData;	
	}
	

	/**
	 * Leaves the enablable ID table empty. The two getter calls only make sure both
	 * cross-reference tables exist, and the returned table is not used.
	 */
	protected void createEnablableCompIDToPOSPropertyNames(){
		this.enablableCompIDToPOSPropertyNames = new Hashtable();
		Hashtable ht=this.getTerminalOptionsToOperatorAuthorizationsTable();
		ht=this.getOperatorAuthorizationsToTerminalOptionsTable();
	}

	protected void createDisablableCompIDToPOSPropertyNames(){
		this.disablableCompIDToPOSPropertyNames = new Hashtable();
		// Only one disablable ID is mapped. Registering under any other ID has no effect.
		this.disablableCompIDToPOSPropertyNames.put("ReturnToItems", POSData.TENDER_AMOUNT_IN_PROGRESS);
	}

	protected void createRequirableCompIDToPOSPropertyNames(){
		this.requirableCompIDToPOSPropertyNames = new Hashtable();
	}

	protected void createItemLatchableCompIDToPOSPropertyNames(){
		this.itemLatchableCompIDToPOSPropertyNames = new Hashtable();
	}

	protected void createDisplayLabelCompIDToPOSPropertyNames(){
		this.displayLabelCompIDToPOSPropertyNames = new Hashtable();
		// Each label constant maps to a single property name, so registerWith takes its String
		// branch for every label.
		this.displayLabelCompIDToPOSPropertyNames.put(TERMINAL_NUMBER, WorkstationStatus.TERMINAL_NUMBER);
		this.displayLabelCompIDToPOSPropertyNames.put(OPERATOR, OperatorAuthorization.OPERATOR_NAME);
		this.displayLabelCompIDToPOSPropertyNames.put(TOTAL_VALUE, POSData.TOTAL);
		this.displayLabelCompIDToPOSPropertyNames.put(TAX_VALUE, POSData.TAX);
		this.displayLabelCompIDToPOSPropertyNames.put(SUBTOTAL_VALUE, POSData.SUB_TOTAL);
		this.displayLabelCompIDToPOSPropertyNames.put(AMOUNT_DUE, POSData.AMOUNT_DUE);
		this.displayLabelCompIDToPOSPropertyNames.put(REFUND_DUE, POSData.REFUND_DUE);
		this.displayLabelCompIDToPOSPropertyNames.put(CHANGE_DUE, POSData.CHANGE_DUE);
	}

	/**
	 * The table is created on first use. isEnabled reads it with a terminal option name as the key
	 * and expects the linked operator authority name as the value.
	 */
	protected Hashtable getTerminalOptionsToOperatorAuthorizationsTable(){
		if (this.termOpsToOpAuths==null){
			this.termOpsToOpAuths=new Hashtable();
		}
		return this.termOpsToOpAuths;
	}

	/**
	 * The table is created on first use. isEnabled reads it with an operator authority name as the
	 * key and expects the linked terminal option name as the value.
	 */
	protected Hashtable getOperatorAuthorizationsToTerminalOptionsTable(){
		if (this.opAuthsToTermOps==null){
			this.opAuthsToTermOps=new Hashtable();
		}
		return this.opAuthsToTermOps;
	}


/* *************   Sales Transaction Support ************** */
	
	/** a vector of SalesTransactionInProgressListeners */
	protected Vector salesTransactionInProgressListeners;
	
	/** a vector of NonSalesTransactionInProgressListeners */
	protected Vector nonSalesTransactionInProgressListeners;
	
	/** a vector of TenderingInProgressListeners */
	protected Vector tenderingInProgressListeners;

	/** a vector of OfflineListeners */
	protected Vector offlineListeners;

	/** a vector of ReentryListeners */
	protected Vector reentryListeners;

	/** a vector of TrainingListeners */
	protected Vector trainingListeners;

	/** a vector of itemVoidListeners */
	protected Vector itemVoidListeners;
	
	/** a vector of itemSoldListeners */
	protected Vector itemSoldListeners;

	/** a vector of transactionVoidListeners */
	protected Vector transactionVoidListeners;

	/** a vector of tenderAcceptedListeners */
	protected Vector tenderAcceptedListeners;

	
/* *************   Display Support ************** */

	/** a vector of PrintLineListeners */
	protected Vector printLineListeners;


	/**
	 * Created on first use by getRegisteredDepartmentActions.
	 */
	private Vector registeredDepartmentActions=null; //contains registered DepartmentAction objects
	protected Vector deptIndexes = null;

	protected DepartmentAction[] departmentActions;

	/**
	 * Kept separate from the reverse table below, so each direction is looked up independently in
	 * isEnabled.
	 */
	protected Hashtable termOpsToOpAuths = null;

	protected Hashtable opAuthsToTermOps = null;
	
	/** a Hashtable with property names as keys and a
	 * vector of registered PropertyChangeListeners as values.
	 */
	protected Hashtable propChangeListenerVectors = new Hashtable();

	/** A Hashtable with the function code string of a lookup key associated to
	 * Vectors of department actions
	 */
	protected Hashtable deptActions = null;

	/** A Hashtable with a function code string as key and the registered
	 * POSDepartmentData as value
	 */
	protected Hashtable deptData = null;
	
}
