/*
 * Builds the Sureview application objects, shared helpers and the configurable triggers, tractions
 * and input validations described by parsed configuration elements. Several make methods return
 * null and the plain beans are built with new, so subclasses override them to supply concrete
 * instances. Configurable objects are made in two steps: the one-argument makeConfigurable method
 * hands this factory and an element type to the parser's pushElementListener, and createElement,
 * given an ElementEvent, dispatches on that type to the two-argument overload. That overload
 * builds the object from the element's attributes and pushes it as the parser's element listener.
 * The DB connector, memory logger, scheduler and property mapper are created lazily and held per
 * factory instance.
 */
package com.ibm.sureview.factory;

import com.ibm.retail.AEF.data.FunctionCodeDefinition;
import com.ibm.retail.AEF.event.DepartmentDefinition;
import com.ibm.retail.AEF.event.TenderDefinition;
import com.ibm.sureview.application.ConfigurableInputValidation;
import com.ibm.sureview.application.Customer;
import com.ibm.sureview.application.DBConnector;
import com.ibm.sureview.application.InputValidation;
import com.ibm.sureview.application.LineDisplayContainsDecimalCondition;
import com.ibm.sureview.application.LineDisplayExactMatchCondition;
import com.ibm.sureview.application.LineDisplayRegionMatchCondition;
import com.ibm.sureview.application.LineDisplayTrigger;
import com.ibm.sureview.application.LineDisplayTriggerHandler;
import com.ibm.sureview.application.LineFeedTrigger;
import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.OperatorAuthorizationTrigger;
import com.ibm.sureview.application.OperatorAuthorizationTriggerHandler;
import com.ibm.sureview.application.POSData;
import com.ibm.sureview.application.POSDataTrigger;
import com.ibm.sureview.application.POSDataTriggerHandler;
import com.ibm.sureview.application.POSDepartmentData;
import com.ibm.sureview.application.POSMediator;
import com.ibm.sureview.application.POSTenderData;
import com.ibm.sureview.application.PaperCutTrigger;
import com.ibm.sureview.application.PrintLineTrigger;
import com.ibm.sureview.application.PrintLineTriggerHandler;
import com.ibm.sureview.application.SIAdapter;
import com.ibm.sureview.application.SIPropertyMapper;
import com.ibm.sureview.application.StateChangeTrigger;
import com.ibm.sureview.application.StateChangeTriggerHandler;
import com.ibm.sureview.application.StoreOptions;
import com.ibm.sureview.application.StoreOptionsTrigger;
import com.ibm.sureview.application.StoreOptionsTriggerHandler;
import com.ibm.sureview.application.SureviewScheduler;
import com.ibm.sureview.application.SureviewState;
import com.ibm.sureview.application.TerminalOptions;
import com.ibm.sureview.application.TerminalOptionsTrigger;
import com.ibm.sureview.application.TerminalOptionsTriggerHandler;
import com.ibm.sureview.application.Traction;
import com.ibm.sureview.application.TractionGroup;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.application.UserDataTrigger;
import com.ibm.sureview.application.UserDataTriggerHandler;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.application.WorkstationStatusTrigger;
import com.ibm.sureview.application.WorkstationStatusTriggerHandler;
import com.ibm.sureview.guiComponent.ElementCreator;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.util.MemoryLogger;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * The ApplicationFactory is a central place for creating Sureview
 * application objects and the configurable triggers built from parsed
 * elements.
 * 
 * @see com.ibm.sureview.factory.SureviewFactory
 */
public class ApplicationFactory extends SureviewFactory implements
		ElementCreator {

	/**
	 * Allocates a SureviewState object. Returns null here; subclasses
	 * supply the actual instance.
	 * 
	 * @return the <code>SureviewState</code> representation of the store.
	 * @see com.ibm.sureview.application.SureviewState
	 */
	public SureviewState makeSureviewState() {
		return null;
	}

	/**
	 * Allocates a POSMediator object. Returns null here; subclasses
	 * supply the actual instance.
	 * 
	 * @return the <code>POSMediator</code> instance
	 * @see com.ibm.sureview.application.POSMediator
	 */
	public POSMediator makePOSMediator() {
		return null;
	}

	/**
	 * Allocates an <code>OperatorAuthorization</code> bean from the factory;
	 * returns null by default. 
	 */
	public OperatorAuthorization makeOperatorAuthorization() {
		return null;
	}
	
	/**
	 * Produce a new workstation status bean; returns null by default. 
	 */
	
	public WorkstationStatus makeWorkstationStatus() {
		
		return null;
	}
	
	
	/**
	 * Produces a new store options bean; returns null by default. 
	 */
	public StoreOptions makeStoreOptions() {
		return null;
	}
	
	/**
	 * Produces a new terminal options bean; returns null by default. 
	 */
	public TerminalOptions makeTerminalOptions() {
		return null;
	}
	
	/**
	 * Gets a POSData object created by the application factory 
	 */
	public POSData makePOSData() {
		
		// Unlike the null-returning makers above, this and makeUserData build a fresh default
		// instance on every call, so no two callers share one.
		return new POSData();		
	}
	
	/**
	 * Makes the user data object. 
	 */
	public UserData makeUserData() {
		return new UserData();
	}
	

	/**
	 * Creates an input validation instance
	 * 
	 * @param stateId
	 *            the state id of the validation
	 * @param functionCode
	 *            the function code of the validation
	 * @return the resulting input validation
	 */
	public InputValidation makeNewInputValidation(int stateId,
			FunctionCodeDefinition functionCode) {
		// Each call wraps the given state id and function code in a new InputValidation; nothing
		// is cached, so two calls with equal arguments give two distinct objects.
		return new InputValidation(stateId, functionCode);
	}

	/**
	 * Creates a Customer instance.
	 * 
	 * @param customerID
	 *            the id of the customer
	 * 
	 * @return the new Customer
	 */
	public Customer makeCustomer(String customerID) {
		// No lookup by id is done here; a new Customer is made on every call, even for an id seen
		// before.
		return new Customer(customerID);
	}

	/**
	 * Held per factory instance and filled lazily by getDBConnector; a subclass that assigns this
	 * field first gets its own connector back from the getter.
	 */
	protected DBConnector dbConnector;

	/**
	 * Creates the connector on the first call and returns that same object on every later call of
	 * this factory instance.
	 */
	public DBConnector getDBConnector() {
		if (dbConnector == null) {
			dbConnector = new DBConnector();
		}

		return dbConnector;
	}

	/**
	 * Lazily filled by getMemoryLogger, following the same create-once pattern as the DB
	 * connector.
	 */
	protected MemoryLogger mem;

	/**
	 * The first call creates the logger and later calls return it, so all users of this factory
	 * log into one MemoryLogger.
	 */
	public MemoryLogger getMemoryLogger() {
		if (mem == null) {
			mem = new MemoryLogger();
		}

		return mem;
	}

	/**
	 * Lazily filled by getScheduler; protected, so a subclass may set it before the first call.
	 */
	protected SureviewScheduler sched;

	/**
	 * Creates the scheduler once per factory instance and returns it on every later call.
	 */
	public SureviewScheduler getScheduler() {
		if (sched == null) {
			sched = new SureviewScheduler();
		}

		return sched;
	}

	protected static ResourceBundle stateFlowBundle = null;

	/**
	 * Returns null here, so no state-flow bundle exists unless a subclass overrides this.
	 */
	public ResourceBundle makeStateFlowBundle() {
		return null;
	}

	/**
	 * Three overloads build tender data from a tokenized string, from an explicit function code,
	 * description and allowed flag, or from a TenderDefinition; turning each form into fields is
	 * left to the matching POSTenderData constructor.
	 */
	public POSTenderData makePOSTenderData(String tokenizedString) {
		return new POSTenderData(tokenizedString);
	}

	public POSTenderData makePOSTenderData(String functionCode,
			String tenderDesc, boolean tenderAllowed) {
		return new POSTenderData(functionCode, tenderDesc, tenderAllowed);
	}

	public POSTenderData makePOSTenderData(TenderDefinition td) {
		return new POSTenderData(td);
	}

	/**
	 * Converts a department definition into POS department data with a new object per call.
	 */
	public POSDepartmentData makePOSDepartmentData(DepartmentDefinition dd) {
		return new POSDepartmentData(dd);
	}
	
	/**
	 * Looks up a cached traction under the literal key traction first; only on a miss does it ask
	 * the parser, passing this factory as creator so that the element comes back through
	 * createElement to the two-argument overload.
	 */
	public Traction makeConfigurableTraction(String name) {
		
		Traction trac = (Traction)retrieveCacheObject("traction", name, false);
		
		if (trac == null) {
			trac = (Traction)getSureviewParser().pushElementListener(this, name, "traction");
		}
		return trac;		
	
	}
	
	/**
	 * Called from createElement with the element's attributes. On a cache miss it builds the
	 * traction through the overridable makeTraction, stores it in the cache under its name before
	 * pushing it as element listener, so later calls with the same name can find it there instead
	 * of building another.
	 */
	public Traction makeConfigurableTraction(String name, Hashtable tractionAttrs) {
		Traction trac = (Traction)retrieveCacheObject("traction", name, true);
		if (trac == null) {
			trac = makeTraction(name, tractionAttrs);		
			cacheObject("traction", name, trac);
			getSureviewParser().pushElementListener(trac);
		}
		return trac;		
	}
	
	/**
	 * Overridable hook for the concrete Traction type; reached only on a cache miss in the
	 * overload above.
	 */
	public Traction makeTraction(String name, Hashtable attributes) {
		return new Traction(name, attributes);
	}

	/**
	 * Hands this factory and the trigger element type to the parser and casts what comes back to
	 * LineDisplayTrigger, so the object built for this element must be of that type or the cast
	 * throws a ClassCastException; every one-argument trigger maker below follows this pattern.
	 */
	public LineDisplayTrigger makeConfigurableLineDisplayTrigger(String name) {
		return (LineDisplayTrigger)getSureviewParser().pushElementListener(this, name, LineDisplayTrigger.ELEMENT_TYPE);
	}

	/**
	 * Builds the trigger from the element attributes, which must be non-null since the class entry
	 * is read directly. No cache is consulted, so each call creates a new trigger.
	 */
	public LineDisplayTrigger makeConfigurableLineDisplayTrigger(String name,
			Hashtable props) {
		
		LineDisplayTrigger trig = null;
		
		// A non-empty class attribute names a custom implementation built by
		// makeConfigurableObject; a missing or empty one, for example class="", falls back to the
		// overridable makeLineDisplayTrigger.
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (LineDisplayTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makeLineDisplayTrigger(name, props);
		}

		// Whichever branch built it, the trigger is registered with the parser as the next element
		// listener before being returned to createElement.
		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default construction when no class attribute is given; override to substitute a subclass of
	 * LineDisplayTrigger.
	 */
	public LineDisplayTrigger makeLineDisplayTrigger(String name, Hashtable props) {
		return new LineDisplayTrigger(name, props);	
	}
	
	/**
	 * Same parser round trip as the line display trigger, for the print line element type.
	 */
	public PrintLineTrigger makeConfigurablePrintLineTrigger(String name) {
		return (PrintLineTrigger)getSureviewParser().pushElementListener(this, name, PrintLineTrigger.ELEMENT_TYPE);
	}

	/**
	 * Same class-attribute choice and listener push as the line display trigger; props must be
	 * non-null and no cache is used.
	 */
	public PrintLineTrigger makeConfigurablePrintLineTrigger(String name,
			Hashtable props) {
		
		PrintLineTrigger trig = null;
		
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (PrintLineTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makePrintLineTrigger(name, props);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default print line trigger when the element names no class.
	 */
	public PrintLineTrigger makePrintLineTrigger(String name, Hashtable props) {
		return new PrintLineTrigger(name, props);	
	}
	
	/**
	 * Parser round trip for the line feed element type; the result is cast to LineFeedTrigger.
	 */
	public LineFeedTrigger makeConfigurableLineFeedTrigger(String name) {
		return (LineFeedTrigger)getSureviewParser().pushElementListener(this, name, LineFeedTrigger.ELEMENT_TYPE);
	}

	/**
	 * A non-empty class attribute selects makeConfigurableObject, otherwise makeLineFeedTrigger;
	 * the result is then pushed as element listener.
	 */
	public LineFeedTrigger makeConfigurableLineFeedTrigger(String name,
			Hashtable props) {
		
		LineFeedTrigger trig = null;
		
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (LineFeedTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makeLineFeedTrigger(name, props);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default line feed trigger; override to supply another subclass.
	 */
	public LineFeedTrigger makeLineFeedTrigger(String name, Hashtable props) {
		return new LineFeedTrigger(name, props);	
	}		

	/**
	 * Parser round trip for the paper cut element type.
	 */
	public PaperCutTrigger makeConfigurablePaperCutTrigger(String name) {
		return (PaperCutTrigger)getSureviewParser().pushElementListener(this, name, PaperCutTrigger.ELEMENT_TYPE);
	}

	/**
	 * Chooses between a named class and makePaperCutTrigger from the class attribute, then
	 * registers the trigger as element listener.
	 */
	public PaperCutTrigger makeConfigurablePaperCutTrigger(String name,
			Hashtable props) {
		
		PaperCutTrigger trig = null;
		
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (PaperCutTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makePaperCutTrigger(name, props);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default paper cut trigger when no class attribute is present.
	 */
	public PaperCutTrigger makePaperCutTrigger(String name, Hashtable props) {
		return new PaperCutTrigger(name, props);	
	}	
	
	/**
	 * Parser round trip for the state change element type.
	 */
	public StateChangeTrigger makeConfigurableStateChangeTrigger(String name) {
		return (StateChangeTrigger)getSureviewParser().pushElementListener(this, name, StateChangeTrigger.ELEMENT_TYPE);
	}

	/**
	 * Class attribute decides between makeConfigurableObject and makeStateChangeTrigger; a new
	 * trigger is built on every call.
	 */
	public StateChangeTrigger makeConfigurableStateChangeTrigger(String name,
			Hashtable props) {
		StateChangeTrigger trig = null;
		
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (StateChangeTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makeStateChangeTrigger(name, props);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default state change trigger built from the element name and properties.
	 */
	public StateChangeTrigger makeStateChangeTrigger(String name, Hashtable props) {
		return new StateChangeTrigger(name, props);		
	}
	
	/**
	 * Parser round trip for the POS data element type.
	 */
	public POSDataTrigger makeConfigurablePOSDataTrigger(String name) {
		return (POSDataTrigger)getSureviewParser().pushElementListener(this, name, POSDataTrigger.ELEMENT_TYPE);
	}

	/**
	 * Same class-attribute choice as the other triggers; the built trigger is pushed as element
	 * listener before return.
	 */
	public POSDataTrigger makeConfigurablePOSDataTrigger(String name,
			Hashtable props) {
		POSDataTrigger trig = null;
		
		String className = (String)props.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (POSDataTrigger)makeConfigurableObject(name, className, props);	
		}
		else {
			trig = makePOSDataTrigger(name, props);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;		
	}

	/**
	 * Default POS data trigger when the element names no class.
	 */
	public POSDataTrigger makePOSDataTrigger(String name, Hashtable props) {
		return new POSDataTrigger(name, props);		
	}

	/**
	 * Parser round trip for the user data element type.
	 */
	public UserDataTrigger makeConfigurableUserDataTrigger(String name) {
		
		return (UserDataTrigger)getSureviewParser().pushElementListener(this, name, UserDataTrigger.ELEMENT_TYPE);		
	}
	
	/**
	 * Uses the element name and attributes as given; a non-empty class attribute picks
	 * makeConfigurableObject, otherwise makeUserDataTrigger.
	 */
	public UserDataTrigger makeConfigurableUserDataTrigger(String elementName, Hashtable attributes) {
		
		UserDataTrigger trig = null;
		
		String className = (String)attributes.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (UserDataTrigger)makeConfigurableObject(elementName, className, attributes);
		}
		else {
			trig = makeUserDataTrigger(elementName, attributes);
		}
				
		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}

	/**
	 * Default user data trigger; override to substitute a subclass.
	 */
	public UserDataTrigger makeUserDataTrigger(String elementName, Hashtable attributes) {
		return new UserDataTrigger(elementName, attributes);
	}	
	
	/**
	 * Parser round trip for the workstation status element type.
	 */
	public WorkstationStatusTrigger makeConfigurableWorkstationStatusTrigger(String elementName) {
		return (WorkstationStatusTrigger)getSureviewParser().pushElementListener(this, elementName, WorkstationStatusTrigger.ELEMENT_TYPE);
	}
		
	/**
	 * Builds the workstation status trigger by the class attribute rule and pushes it as element
	 * listener.
	 */
	public WorkstationStatusTrigger makeConfigurableWorkstationStatusTrigger(String elementName,
			Hashtable attributes) {
		
		WorkstationStatusTrigger trig = null;
		
		String className = (String)attributes.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (WorkstationStatusTrigger)makeConfigurableObject(elementName, className, attributes);	
		}
		else {
			trig = makeWorkstationStatusTrigger(elementName, attributes);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;
	}	
	
	/**
	 * Default workstation status trigger when no class is named.
	 */
	public WorkstationStatusTrigger makeWorkstationStatusTrigger(String elementName, Hashtable attributes) {
		return new WorkstationStatusTrigger(elementName, attributes);		
	}
		
	/**
	 * Parser round trip for the operator authorization element type.
	 */
	public OperatorAuthorizationTrigger makeConfigurableOperatorAuthorizationTrigger(String elementName) {
		return (OperatorAuthorizationTrigger)getSureviewParser().pushElementListener(this, elementName, OperatorAuthorizationTrigger.ELEMENT_TYPE);
	}
	
	/**
	 * Same class-attribute choice and listener push as the other triggers; attributes must be
	 * non-null.
	 */
	public OperatorAuthorizationTrigger makeConfigurableOperatorAuthorizationTrigger(String elementName, Hashtable attributes) {
		OperatorAuthorizationTrigger trig = null;
		
		String className = (String)attributes.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (OperatorAuthorizationTrigger)makeConfigurableObject(elementName, className, attributes);	
		}
		else {
			trig = makeOperatorAuthorizationTrigger(elementName, attributes);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;		
	}
	
	/**
	 * Default operator authorization trigger.
	 */
	public OperatorAuthorizationTrigger makeOperatorAuthorizationTrigger(String elementName, Hashtable attributes) {
		return new OperatorAuthorizationTrigger(elementName, attributes);		
	}
	
	/**
	 * Parser round trip for the store options element type.
	 */
	public StoreOptionsTrigger makeConfigurableStoreOptionsTrigger(String elementName) {
		return (StoreOptionsTrigger)getSureviewParser().pushElementListener(this, elementName, StoreOptionsTrigger.ELEMENT_TYPE);
	}
	
	/**
	 * Class attribute decides the implementation; the result becomes the parser's element
	 * listener.
	 */
	public StoreOptionsTrigger makeConfigurableStoreOptionsTrigger(String elementName, Hashtable attributes) {
		StoreOptionsTrigger trig = null;
		
		String className = (String)attributes.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (StoreOptionsTrigger)makeConfigurableObject(elementName, className, attributes);	
		}
		else {
			trig = makeStoreOptionsTrigger(elementName, attributes);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;		
	}
	
	/**
	 * Default store options trigger when no class attribute is present.
	 */
	public StoreOptionsTrigger makeStoreOptionsTrigger(String elementName, Hashtable attributes) {
		return new StoreOptionsTrigger(elementName, attributes);		
	}
	
	/**
	 * Parser round trip for the terminal options element type.
	 */
	public TerminalOptionsTrigger makeConfigurableTerminalOptionsTrigger(String elementName) {
		return (TerminalOptionsTrigger)getSureviewParser().pushElementListener(this, elementName, TerminalOptionsTrigger.ELEMENT_TYPE);
	}	
	
	/**
	 * Same class-attribute rule as the other triggers, with a new trigger on every call.
	 */
	public TerminalOptionsTrigger makeConfigurableTerminalOptionsTrigger(String elementName, Hashtable attributes) {
		TerminalOptionsTrigger trig = null;
		
		String className = (String)attributes.get("class");
		
		if (className != null && className.length() != 0) {
			trig = (TerminalOptionsTrigger)makeConfigurableObject(elementName, className, attributes);	
		}
		else {
			trig = makeTerminalOptionsTrigger(elementName, attributes);
		}

		getSureviewParser().pushElementListener(trig);
		
		return trig;		
	}
	
	/**
	 * Default terminal options trigger; override to substitute a subclass.
	 */
	public TerminalOptionsTrigger makeTerminalOptionsTrigger(String elementName, Hashtable attributes) {
		return new TerminalOptionsTrigger(elementName, attributes);		
	}	
	
	/**
	 * Unlike the trigger makers, this checks the cache under the ConfigurableInputValidation
	 * element type first, so a validation already stored under the name is returned without
	 * involving the parser.
	 */
	public ConfigurableInputValidation makeConfigurableInputValidation(String elementName) {
		
		ConfigurableInputValidation iv = (ConfigurableInputValidation)retrieveCacheObject(ConfigurableInputValidation.ELEMENT_TYPE, elementName, false);
		
		if (iv == null) {			
			iv = (ConfigurableInputValidation)getSureviewParser().pushElementListener(this, elementName, ConfigurableInputValidation.ELEMENT_TYPE);
		}
		return iv;
	}
	
	/**
	 * When the cache already holds the name, the attributes are ignored and no listener is pushed;
	 * otherwise the class attribute chooses between makeConfigurableObject and
	 * makeConfigurableInputValidationImpl as for the triggers, and the result is pushed as element
	 * listener.
	 */
	public ConfigurableInputValidation makeConfigurableInputValidation(String elementName, Hashtable attributes) {
		
		ConfigurableInputValidation iv = (ConfigurableInputValidation)retrieveCacheObject(ConfigurableInputValidation.ELEMENT_TYPE, elementName, true);
		
		if (iv == null) {
			String className = (String)attributes.get("class");
			
			if (className != null && className.length() != 0) {
				iv = (ConfigurableInputValidation)makeConfigurableObject(elementName, className, attributes);
			}
			else {
				iv = makeConfigurableInputValidationImpl(elementName, attributes);
			}

			getSureviewParser().pushElementListener(iv);			
		}
		
		return iv;		
	}
	
	/**
	 * Default input validation when the element names no class.
	 */
	public ConfigurableInputValidation makeConfigurableInputValidationImpl(String elementName, Hashtable attributes) {
		return new ConfigurableInputValidation(elementName, attributes);
	}
	
	/**
	 * Each condition maker returns a new instance per call; no condition object is reused by the
	 * factory.
	 */
	public LineDisplayExactMatchCondition makeLineDisplayExactMatchCondition() {
		return new LineDisplayExactMatchCondition();		
	}
	
	public LineDisplayRegionMatchCondition makeLineDisplayRegionMatchCondition() {
		return new LineDisplayRegionMatchCondition();		
	}
	
	public LineDisplayContainsDecimalCondition makeLineDisplayContainsDecimalCondition() {
		return new LineDisplayContainsDecimalCondition();		
	}

	/**
	 * Handler makers likewise build a new handler on every call, one method per trigger kind.
	 */
	public LineDisplayTriggerHandler makeLineDisplayTriggerHandler() {
		return new LineDisplayTriggerHandler();
	}
	
	public StateChangeTriggerHandler makeStateChangeTriggerHandler() {
		return new StateChangeTriggerHandler();
	}
	public POSDataTriggerHandler makePOSDataTriggerHandler() {
		return new POSDataTriggerHandler();
	}
	
	public UserDataTriggerHandler makeUserDataTriggerHandler() {
		return new UserDataTriggerHandler();
	}	
	
	public PrintLineTriggerHandler makePrintLineTriggerHandler() {
		return new PrintLineTriggerHandler();
	}
	
	public WorkstationStatusTriggerHandler makeWorkstationStatusTriggerHandler() {
		return new WorkstationStatusTriggerHandler();
	}
	
	public OperatorAuthorizationTriggerHandler makeOperatorAuthorizationTriggerHandler() {
		return new OperatorAuthorizationTriggerHandler();
	}
	
	public StoreOptionsTriggerHandler makeStoreOptionsTriggerHandler() {
		return new StoreOptionsTriggerHandler();
	}
	
	public TerminalOptionsTriggerHandler makeTerminalOptionsTriggerHandler() {
		return new TerminalOptionsTriggerHandler();
	}
	
	/**
	 * New traction group per call, named by the element name.
	 */
	public TractionGroup makeTractionGroup(String elementName) {
		return new TractionGroup(elementName);
	}	
	  /**
	   * The property mapper, created lazily on first request. 
	   */
    protected SIPropertyMapper siMapper;
    
	/**
	 * Lazily creates the mapper on the first call and returns that same one afterwards, so despite
	 * the make prefix repeated calls do not build new mappers.
	 */
	public SIPropertyMapper makeSIPropertyMapper() {		
	    			
		if (siMapper == null) {
			siMapper = new SIPropertyMapper();	
		}	    	    
	    
	    return siMapper;
	}
	
	protected SIAdapter aSIAdapter;
	
	/**
	 * Returns null; meant to be overridden by an implementation. 
	 */
	public SIAdapter makeSIAdapter() {	
		return null;
	}
	
	/**
	 * Parser callback: reads the element's id attribute as the object name and dispatches on the
	 * element type through an equals chain. An unrecognised type yields null, a missing id passes
	 * null as the name, and a null element type or attribute table throws a NullPointerException.
	 */
	public Object createElement(ElementEvent e) {
		
		Object retObj =  null;
		
		Hashtable attrs = e.getAttributes();
		String idStr = (String)attrs.get("id");
        
		// Traction is checked first; every branch calls a two-argument overload, which also pushes
		// the result as element listener, so the parser gets back an object already registered
		// with it.
		if (e.getElementType().equals(Traction.ELEMENT_TYPE)) {
			retObj = makeConfigurableTraction(idStr, attrs);
		}
		else if (e.getElementType().equals(LineDisplayTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurableLineDisplayTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(PrintLineTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurablePrintLineTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(LineFeedTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurableLineFeedTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(PaperCutTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurablePaperCutTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(StateChangeTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurableStateChangeTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(POSDataTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurablePOSDataTrigger(idStr, attrs);	
		}
		else if (e.getElementType().equals(UserDataTrigger.ELEMENT_TYPE)) {			
			retObj = makeConfigurableUserDataTrigger(idStr, attrs);				
		}
		else if (e.getElementType().equals(WorkstationStatusTrigger.ELEMENT_TYPE)) {			
			retObj = makeConfigurableWorkstationStatusTrigger(idStr, attrs);				
		}
		else if (e.getElementType().equals(OperatorAuthorizationTrigger.ELEMENT_TYPE)) {			
			retObj = makeConfigurableOperatorAuthorizationTrigger(idStr, attrs);				
		}
		else if (e.getElementType().equals(ConfigurableInputValidation.ELEMENT_TYPE)) {
			// Input validations go through the cached path, so a repeated id returns any
			// validation already cached under it rather than building a new one.
			retObj = makeConfigurableInputValidation(idStr, attrs);			
		}
		else if (e.getElementType().equals(StoreOptionsTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurableStoreOptionsTrigger(idStr, attrs);			
		}
		else if (e.getElementType().equals(TerminalOptionsTrigger.ELEMENT_TYPE)) {
			retObj = makeConfigurableTerminalOptionsTrigger(idStr, attrs);			
		}			
		
		return retObj;
	}

	/**
	 * Both element callbacks are no-ops; all building happens in createElement.
	 */
	public void startElement(ElementEvent e) {
		
	}

	public void endElement(ElementEvent end) {
				
	}

	/**
	 * Backed by the public elemType field, which starts null and changes only through
	 * setElementType or direct assignment.
	 */
	public String getElementType() {
		return elemType;
	}

	public void setElementType(String type) {
		elemType = type;	
	}	
	
	public String elemType = null;	


	private static final String copyrightNotice =
	"Licensed Materials - Property of Sample Vendor "
	+ "Restricted Materials of Sample Vendor "
	+ "5799-RQQ, 5639-N74 "
	+ "(c) Copyright Sample Vendor 1999, 2003  All Rights Reserved. "
	+ "US Government Users Restricted Rights - "
	+ "Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with Sample Vendor.";
}
