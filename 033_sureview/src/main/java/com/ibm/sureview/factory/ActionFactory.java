/*
 * Creates action objects for the screen configuration, either through one typed make<Type> method
 * per action class or through reflection driven by a type name. buildAction turns a name plus one
 * argument (an id String or a SureviewActionData) into a call of the matching public one-argument
 * make method on this factory's runtime class. Methods it finds are cached in methodTable; when
 * none matches, it falls back to a constructor of the class with that name. When XML is parsed,
 * createElement fills in a missing 'class' attribute from the element type and calls
 * makeConfigurableAction, which builds the object, pushes it onto the parser as an element
 * listener and then tells every registered CreateActionListener about it. Every reflective build
 * rewrites the instance fields parameterTypes and arguments, so one build has to finish before the
 * next one starts.
 */
package com.ibm.sureview.factory;

import com.ibm.sureview.action.ActionListAction;
import com.ibm.sureview.action.ActionResourceManager;
import com.ibm.sureview.action.ActivateTextFieldAction;
import com.ibm.sureview.action.BaseAction;
import com.ibm.sureview.action.BasicDataRequiredAction;
import com.ibm.sureview.action.BasicInputAction;
import com.ibm.sureview.action.BrowserAction;
import com.ibm.sureview.action.BrowserControlAction;
import com.ibm.sureview.action.CashCountAction;
import com.ibm.sureview.action.ClearReceiptAction;
import com.ibm.sureview.action.ClearTextFieldAction;
import com.ibm.sureview.action.ComponentVisibilityAction;
import com.ibm.sureview.action.ConditionalAction;
import com.ibm.sureview.action.CurrencyInputAction;
import com.ibm.sureview.action.CustomerIDEntryAction;
import com.ibm.sureview.action.CustomerSearchAction;
import com.ibm.sureview.action.DealQuantityAction;
import com.ibm.sureview.action.DebugTextDialogAction;
import com.ibm.sureview.action.DepartmentAction;
import com.ibm.sureview.action.DepartmentListAction;
import com.ibm.sureview.action.DiscountRateAction;
import com.ibm.sureview.action.DisplayCashAmountPaletteAction;
import com.ibm.sureview.action.DisplayFileListAction;
import com.ibm.sureview.action.DisplayModalMessageAction;
import com.ibm.sureview.action.DisplayNotebookAction;
import com.ibm.sureview.action.DisplayNotebookPageAction;
import com.ibm.sureview.action.DisplayPaletteAction;
import com.ibm.sureview.action.DisplayScreenAction;
import com.ibm.sureview.action.DoubleCancelAction;
import com.ibm.sureview.action.DrillDownAction;
import com.ibm.sureview.action.DualStateBasicInputAction;
import com.ibm.sureview.action.DualStateSimpleKeyAction;
import com.ibm.sureview.action.EnableElementAction;
import com.ibm.sureview.action.ExecAction;
import com.ibm.sureview.action.FSBasicInputAction;
import com.ibm.sureview.action.FiftyKeyViewToggleAction;
import com.ibm.sureview.action.HelpAction;
import com.ibm.sureview.action.ItemAllowanceAction;
import com.ibm.sureview.action.ItemDiscountAction;
import com.ibm.sureview.action.ItemEntryDealQuantityAction;
import com.ibm.sureview.action.ItemSearchAction;
import com.ibm.sureview.action.ItemVoidAction;
import com.ibm.sureview.action.JDBCCustomerSearchAction;
import com.ibm.sureview.action.LeftRightAction;
import com.ibm.sureview.action.MenuListAction;
import com.ibm.sureview.action.MouseUpAction;
import com.ibm.sureview.action.OfflineTransactionReentryAction;
import com.ibm.sureview.action.PopEntryPanelAction;
import com.ibm.sureview.action.PresetDealQuantityAction;
import com.ibm.sureview.action.QuantityLatchAction;
import com.ibm.sureview.action.ReinitializeScreenAction;
import com.ibm.sureview.action.RetrieveAction;
import com.ibm.sureview.action.RetrieveListAction;
import com.ibm.sureview.action.ReturnTransactionLatchAction;
import com.ibm.sureview.action.SVXMLInterpreter;
import com.ibm.sureview.action.ScrollReceiptAction;
import com.ibm.sureview.action.ScrollScrollFrameAction;
import com.ibm.sureview.action.SelectNotebookPageAction;
import com.ibm.sureview.action.SetBrowserURLAction;
import com.ibm.sureview.action.SetLineDisplayTextAction;
import com.ibm.sureview.action.SetMessageBarTextAction;
import com.ibm.sureview.action.SetNotebookFrontPageAction;
import com.ibm.sureview.action.SetPropertyAction;
import com.ibm.sureview.action.SetTextFieldDataTypeAction;
import com.ibm.sureview.action.ShowDynamicKeyPadAction;
import com.ibm.sureview.action.SignonAction;
import com.ibm.sureview.action.SimpleDataAction;
import com.ibm.sureview.action.SimpleKeyAction;
import com.ibm.sureview.action.SimpleKeyActionWithConfirm;
import com.ibm.sureview.action.SimpleKeyActionWithMessage;
import com.ibm.sureview.action.SimpleKeyActionWithMultipleFCs;
import com.ibm.sureview.action.SimpleKeyLatchAction;
import com.ibm.sureview.action.SimpleKeyPropertyListAction;
import com.ibm.sureview.action.SimpleStateListeningLatchAction;
import com.ibm.sureview.action.SocketAction;
import com.ibm.sureview.action.SureviewAction;
import com.ibm.sureview.action.SureviewServerWebAction;
import com.ibm.sureview.action.SystemMessagesDialogAction;
import com.ibm.sureview.action.TenderAction;
import com.ibm.sureview.action.ToggleLatchAction;
import com.ibm.sureview.action.ToggleTextKeyAction;
import com.ibm.sureview.action.TracePropertiesAction;
import com.ibm.sureview.action.TransactionDiscountAction;
import com.ibm.sureview.action.TransactionLatchAction;
import com.ibm.sureview.action.TransactionTypeAction;
import com.ibm.sureview.action.TransactionTypeListAction;
import com.ibm.sureview.action.TransactionVoidAction;
import com.ibm.sureview.action.UPCAction;
import com.ibm.sureview.action.UpdateTextFieldAction;
import com.ibm.sureview.action.VoidNextAction;
import com.ibm.sureview.action.WebAction;
import com.ibm.sureview.action.WebInterpreter;
import com.ibm.sureview.action.WeightInputAction;
import com.ibm.sureview.guiComponent.CreateActionListener;
import com.ibm.sureview.guiComponent.ElementCreator;
import com.ibm.sureview.guiComponent.ElementEvent;
import com.ibm.sureview.guiComponent.SureviewActionData;
import com.ibm.sureview.util.SureviewUtilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ActionFactory is an extension of SureviewFactory for Sureview Actions.
 * This class defines a hierarchy for methods to create Sureview Actions.
 * ActionFactory implements createElement(), startElement() and endElement().
 * Note: It is not thread safe, since the reflection lookup state is shared
 *  between calls.
 ******************************************************************************/
public class ActionFactory extends SureviewFactory implements  ElementCreator {
    
    
    // Copyright notice
    private static final String copyrightNotice =
    "Licensed Materials - Property of Example Corp Restricted Materials of Example Corp " +
    "5799-RQQ, 5639-N74 (c) Copyright Example Corp. 1999, 2003  All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Example Corp.";
  
	//Attributes 
	public Class actionFactoryClass = null;
	/**
	 * Starts as the one-entry SureviewActionData parameter list, loading that Class through
	 * classLiteral and caching it in the static field on first use. buildAction replaces this
	 * array before every lookup, so the initial value matters only to code that reads the field
	 * before any build.
	 */
	public Class[] parameterTypes = { (sureviewActionDataClass == null) ? 
			(sureviewActionDataClass = classLiteral("com.ibm.sureview.guiComponent.SureviewActionData")) : sureviewActionDataClass };
	/**
	 * Maps a key of actionName plus "0" (SureviewActionData argument) or "1" (String argument) to
	 * the make method found for it; for example "TenderAction1" maps to makeTenderAction(String).
	 * Only make methods are stored, so constructor fallbacks are looked up again on every call.
	 * Entries are never removed.
	 */
	public Hashtable methodTable = null;
	/**
	 * One-slot argument array handed to Method.invoke and Constructor.newInstance. buildAction
	 * overwrites slot 0 on each call and never clears it, so the last argument stays referenced
	 * until the next build.
	 */
	public Object[] arguments = null;
	/**
	 * Listeners told about each action made by makeConfigurableAction(String, Hashtable). It stays
	 * null until the first add or remove, and fireCreateActionEvent treats null as an empty list.
	 */
	public Vector createActionListeners = null;
	/**
	 * Element type held for the ElementCreator getter and setter; nothing else in this class reads
	 * it.
	 */
	public String elemType = null;

	/*************************************************************************************************
	* Constructor. Instantiate factory and initialize class attributes:
	**************************************************************************************************/	
	public ActionFactory() {
		// getClass() yields the runtime class, so when a subclass of this factory is instantiated,
		// buildAction's reflective lookup also finds public make methods that the subclass adds or
		// overrides.
		actionFactoryClass = getClass();
		// Must exist before the first buildAction call, which reads and writes it without a null
		// check.
		methodTable = new Hashtable();
		// Exactly one slot, matching the one-entry parameterTypes array, because every reflective
		// call made by buildAction passes a single argument.
		arguments = new Object[1];		
	}

	/*************************************************************************************************
	* Action Resource Manager Methods:
	**************************************************************************************************/	
	public ActionResourceManager makeActionResourceManager() {
	   	// Constructs nothing and returns whatever ActionResourceManager.getInstance() supplies. It
	   	// takes no parameter, so buildAction's one-argument lookup never reaches it.
	   	return ActionResourceManager.getInstance();
	}
	
	/*************************************************************************************************
	* SureviewAction Methods:
	*************************************************************************************************/
	public SureviewAction makeSureviewAction( String actionID ) {
	    // Reached by buildAction("SureviewAction", id) under the cache key "SureviewAction1".
	    return new SureviewAction( actionID );		
	}
	
	/**
	 * This is the SureviewActionData overload, which buildAction picks when its argument is a
	 * SureviewActionData; its methodTable key ends in "0".
	 */
	public SureviewAction makeSureviewAction( SureviewActionData actionData ) {
	    return new SureviewAction( actionData );		
	}
	
	/**
	 * buildAction never picks a two-parameter overload like this one, because its lookup always
	 * asks for exactly one parameter type. These overloads exist only for direct callers.
	 */
	public SureviewAction makeSureviewAction( String actionID, Hashtable attributes ) {
	    return new SureviewAction( actionID, attributes );		
	}
	/*************************************************************************************************
	* BasicInputAction Methods:
	*************************************************************************************************/
	public BasicInputAction makeBasicInputAction( String actionID ) {
	    // Having both the id and the data overloads gives buildAction a make method under both
	    // keys, "BasicInputAction1" and "BasicInputAction0".
	    return new BasicInputAction( actionID );		
	}
	
	public BasicInputAction makeBasicInputAction( SureviewActionData actionData ) {
	    return new BasicInputAction( actionData );		
	}
	
	public BasicInputAction makeBasicInputAction( String actionID, Hashtable attributes ) {
	    return new BasicInputAction( actionID, attributes );		
	}
	/*************************************************************************************************
	* FSBasicInputAction Methods:
	*************************************************************************************************/
	public FSBasicInputAction makeFSBasicInputAction( String actionID ) {
	    // Same three-overload pattern as BasicInputAction, so buildAction reaches
	    // FSBasicInputAction with either kind of argument.
	    return new FSBasicInputAction( actionID );		
	}
	
	public FSBasicInputAction makeFSBasicInputAction( SureviewActionData actionData ) {
	    return new FSBasicInputAction( actionData );		
	}
	
	public FSBasicInputAction makeFSBasicInputAction( String actionID, Hashtable attributes ) {
	    return new FSBasicInputAction( actionID, attributes );		
	}

	/*************************************************************************************************
	* BasicDataRequiredAction Methods:
	*************************************************************************************************/
	public BasicDataRequiredAction makeBasicDataRequiredAction( String actionID ) {
	    // Both single-argument overloads are reflection targets; the Hashtable overload below
	    // serves direct callers.
	    return new BasicDataRequiredAction( actionID );		
	}
	
	public BasicDataRequiredAction makeBasicDataRequiredAction( SureviewActionData actionData ) {
	    return new BasicDataRequiredAction( actionData );		
	}
	
	public BasicDataRequiredAction makeBasicDataRequiredAction( String actionID, Hashtable attributes ) {
	    return new BasicDataRequiredAction( actionID, attributes );		
	}

	/******************************
	* BrowserAction Methods:
	******************************/
	public BrowserAction makeBrowserAction() {
	    // This method takes no parameter, so buildAction cannot reach it.
	    // buildAction("BrowserAction", id) finds no one-String make method and falls through to
	    // Class.forName with that bare name.
	    return new BrowserAction();		
	}
	/*************************************************************************************************
	* ShowDynamicKeyPadAction Methods:
	*************************************************************************************************/
	public ShowDynamicKeyPadAction makeShowDynamicKeyPadAction() {
	    // The no-argument form; a (String, Hashtable) overload of the same name appears further
	    // down. Neither has one parameter, so buildAction cannot use either.
	    return new ShowDynamicKeyPadAction();		
	}

	/*************************************************************************************************
	* QuantityLatchAction Methods:
	*************************************************************************************************/
	public QuantityLatchAction makeQuantityLatchAction( String actionID ) {
	    // All three QuantityLatchAction overloads pass their arguments unchanged to the matching
	    // constructor.
	    return new QuantityLatchAction( actionID );		
	}
	
	public QuantityLatchAction makeQuantityLatchAction( SureviewActionData actionData ) {
	    return new QuantityLatchAction( actionData );		
	}
	
	public QuantityLatchAction makeQuantityLatchAction( String actionID, Hashtable attributes ) {
	    return new QuantityLatchAction( actionID, attributes );		
	}
	/*************************************************************************************************
	* SimpleKeyAction Methods:
	*************************************************************************************************/
	public SimpleKeyAction makeSimpleKeyAction( String actionID ) {
	    // The id overload is found by buildAction("SimpleKeyAction", id) under the key
	    // "SimpleKeyAction1".
	    return new SimpleKeyAction( actionID );		
	}
	
	public SimpleKeyAction makeSimpleKeyAction( SureviewActionData actionData ) {
	    return new SimpleKeyAction( actionData );		
	}
	
	public SimpleKeyAction makeSimpleKeyAction( String actionID, Hashtable attributes ) {
	    return new SimpleKeyAction( actionID, attributes );		
	}

	/*************************************************************************************************
	* SimpleKeyLatchAction Methods:
	*************************************************************************************************/
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID ) {
	    // VoidNextAction and SimpleStateListeningLatchAction are returned as this type further
	    // down, so they are built on this class.
	    return new SimpleKeyLatchAction( actionID );		
	}
	
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( SureviewActionData actionData ) {
	    return new SimpleKeyLatchAction( actionData );		
	}
	
	public SimpleKeyLatchAction makeSimpleKeyLatchAction( String actionID, Hashtable attributes ) {
	    return new SimpleKeyLatchAction( actionID, attributes );		
	}
	
	/*************************************************************************************************
	* HelpAction Methods:
	*************************************************************************************************/
	public HelpAction makeHelpAction() {
	    // There is no one-String overload for HelpAction, so a String argument sends buildAction
	    // to the class-name constructor fallback. A SureviewActionData argument reaches the
	    // overload below normally.
	    return new HelpAction();		
	}
	
	public HelpAction makeHelpAction(SureviewActionData actionData) {
	    return new HelpAction(actionData);		
	}
	
	public HelpAction makeHelpAction(String actionID, Hashtable attributes) {
	    return new HelpAction(actionID, attributes);		
	}
	/******************************
	* DisplayScreenAction Methods:
	******************************/
	public DisplayScreenAction makeDisplayScreenAction( String screenID ) {
	    // The single String goes to the constructor as a screen id, so
	    // buildAction("DisplayScreenAction", s) treats s as a screen id rather than an action id.
	    // No SureviewActionData overload exists, so a data argument takes the class-name fallback.
	    return new DisplayScreenAction( screenID );		
	}
	
	public DisplayScreenAction makeDisplayScreenAction( String actionID, Hashtable attributes ) {
	    return new DisplayScreenAction( actionID, attributes );		
	}	
	/******************************
	* DisplayPaletteAction Methods:
	******************************/
	public DisplayPaletteAction makeDisplayPaletteAction( String paletteID ) {
	    // As with DisplayScreenAction, the one String is the palette id, and a SureviewActionData
	    // argument has no make method here.
	    return new DisplayPaletteAction( paletteID );		
	}
	
	public DisplayPaletteAction makeDisplayPaletteAction( String actionID, Hashtable attributes ) {
	    return new DisplayPaletteAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* DisplayCashAmountPaletteAction Methods:
	*************************************************************************************************/
	public DisplayCashAmountPaletteAction makeDisplayCashAmountPaletteAction(String paletteID) {
	    // Only a String overload and a (String, Hashtable) overload exist, so a SureviewActionData
	    // argument falls through to the constructor lookup.
	    return new DisplayCashAmountPaletteAction( paletteID );		
	}
	
	public DisplayCashAmountPaletteAction makeDisplayCashAmountPaletteAction( String actionID, Hashtable attributes ) {
	    return new DisplayCashAmountPaletteAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* DisplayNotebookAction Methods:
	*************************************************************************************************/
	public DisplayNotebookAction makeDisplayNotebookAction( String paletteID ) {
	    // The single String goes unchanged to the DisplayNotebookAction constructor.
	    return new DisplayNotebookAction( paletteID );		
	}
	
	public DisplayNotebookAction makeDisplayNotebookAction( String actionID, Hashtable attributes ) {
	    return new DisplayNotebookAction( actionID, attributes );		
	}	
	/*************************************************************************************************
	* DisplayNotebookPageAction Methods:
	*************************************************************************************************/
	public DisplayNotebookPageAction makeDisplayNotebookPageAction( String actionID, Hashtable attributes ) {
	    // Only a two-parameter overload exists, so buildAction can never create this type through
	    // a make method and always tries the class-name constructor.
	    return new DisplayNotebookPageAction( actionID, attributes );		
	}		
	/*************************************************************************************************
	* DiscountRateAction Methods:
	*************************************************************************************************/
	public DiscountRateAction makeDiscountRateAction( String actionID ) {
	    // The same three-overload pattern as the input actions, so both reflection keys resolve.
	    return new DiscountRateAction( actionID );		
	}
	
	public DiscountRateAction makeDiscountRateAction( SureviewActionData actionData ) {
	    return new DiscountRateAction( actionData );		
	}
	
	public DiscountRateAction makeDiscountRateAction( String actionID, Hashtable attributes ) {
	    return new DiscountRateAction( actionID, attributes );		
	}	
	/*************************************************************************************************
	* SocketAction Methods:
	*************************************************************************************************/
	public SocketAction makeSocketAction( String actionID ) {
	    // All three overloads forward to the SocketAction constructor that matches their
	    // arguments.
	    return new SocketAction( actionID );		
	}
	
	public SocketAction makeSocketAction( SureviewActionData actionData ) {
	    return new SocketAction( actionData );		
	}
	
	public SocketAction makeSocketAction( String actionID, Hashtable attributes ) {
	    return new SocketAction( actionID, attributes );		
	}		
	/*************************************************************************************************
	* ItemVoidAction Methods:
	*************************************************************************************************/
	public ItemVoidAction makeItemVoidAction( ) {
	    // The no-argument form cannot be used by buildAction. A String id therefore misses under
	    // "ItemVoidAction1" and goes to the constructor fallback, while a SureviewActionData
	    // argument resolves to the overload below.
	    return new ItemVoidAction( );		
	}
	
	public ItemVoidAction makeItemVoidAction( SureviewActionData actionData ) {
	    return new ItemVoidAction( actionData );		
	}
	
	public ItemVoidAction makeItemVoidAction( String actionID, Hashtable attributes ) {
	    return new ItemVoidAction( actionID, attributes );		
	}
	
	/*************************************************************************************************
	* TransactionVoidAction Methods:
	*************************************************************************************************/
	public TransactionVoidAction makeTransactionVoidAction( ) {
	    // The same layout as ItemVoidAction, with no one-String overload.
	    return new TransactionVoidAction( );		
	}
	
	public TransactionVoidAction makeTransactionVoidAction( SureviewActionData actionData ) {
	    return new TransactionVoidAction( actionData );		
	}
	
	public TransactionVoidAction makeTransactionVoidAction( String actionID, Hashtable attributes ) {
	    return new TransactionVoidAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* UPCAction Methods:
	*************************************************************************************************/
	public UPCAction makeUPCAction( ) {
	    // The same layout again: the String path falls through to the constructor, and the data
	    // path resolves.
	    return new UPCAction( );		
	}
	
	public UPCAction makeUPCAction( SureviewActionData actionData ) {
	    return new UPCAction( actionData );		
	}
	
	public UPCAction makeUPCAction( String actionID, Hashtable attributes ) {
	    return new UPCAction( actionID, attributes );		
	}	
	
	/*************************************************************************************************
	* DealQuantityAction Methods:
	*************************************************************************************************/
	public DealQuantityAction makeDealQuantityAction( ) {
	    // The no-argument and data overloads together mean only SureviewActionData arguments
	    // resolve to a make method.
	    return new DealQuantityAction( );		
	}
	
	public DealQuantityAction makeDealQuantityAction( SureviewActionData actionData ) {
	    return new DealQuantityAction( actionData );		
	}
	
	public DealQuantityAction makeDealQuantityAction( String actionID, Hashtable attributes ) {
	    return new DealQuantityAction( actionID, attributes );		
	}	
	
	/*************************************************************************************************
	* ItemEntryDealQuantityAction Methods:
	*************************************************************************************************/
	public DealQuantityAction makeItemEntryDealQuantityAction( ) {
	    // Declared to return DealQuantityAction but builds an ItemEntryDealQuantityAction.
	    // Method.invoke returns the actual object, so buildAction's result is the subclass
	    // instance.
	    return new ItemEntryDealQuantityAction( );		
	}
	
	public DealQuantityAction makeItemEntryDealQuantityAction( SureviewActionData actionData ) {
	    return new ItemEntryDealQuantityAction( actionData );		
	}
	
	public DealQuantityAction makeItemEntryDealQuantityAction( String actionID, Hashtable attributes ) {
	    return new ItemEntryDealQuantityAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* LeftRightAction Methods:
	*************************************************************************************************/
	public LeftRightAction makeLeftRightAction( ) {
	    // There is no single-argument overload, so buildAction falls back to the constructor for
	    // either kind of argument.
	    return new LeftRightAction( );		
	}
	
	public LeftRightAction makeLeftRightAction( String actionID, Hashtable attributes ) {
	    return new LeftRightAction( actionID, attributes );		
	}

	/*************************************************************************************************
	* ItemDiscountAction Methods:
	*************************************************************************************************/
	public ItemDiscountAction makeItemDiscountAction( String actionID ) {
	    // All three overloads forward their arguments unchanged to the ItemDiscountAction
	    // constructor.
	    return new ItemDiscountAction( actionID );		
	}
	
	public ItemDiscountAction makeItemDiscountAction( SureviewActionData actionData ) {
	    return new ItemDiscountAction( actionData );		
	}
	
	public ItemDiscountAction makeItemDiscountAction( String actionID, Hashtable attributes ) {
	    return new ItemDiscountAction( actionID, attributes );		
	}		
	/*************************************************************************************************
	* ItemAllowanceAction Methods:
	*************************************************************************************************/
	public ItemAllowanceAction makeItemAllowanceAction( String actionID ) {
	    return new ItemAllowanceAction( actionID );		
	}
	
	public ItemAllowanceAction makeItemAllowanceAction( SureviewActionData actionData ) {
	    return new ItemAllowanceAction( actionData );		
	}
	
	public ItemAllowanceAction makeItemAllowanceAction( String actionID, Hashtable attributes ) {
	    return new ItemAllowanceAction( actionID, attributes );		
	}		
	/*************************************************************************************************
	* TransactionDiscountAction Methods:
	*************************************************************************************************/
	public TransactionDiscountAction makeTransactionDiscountAction( String actionID ) {
	    // Same pattern; the SureviewActionData overload below serves
	    // makeAction(SureviewActionData) calls whose type is "TransactionDiscountAction".
	    return new TransactionDiscountAction( actionID );		
	}
	
	public TransactionDiscountAction makeTransactionDiscountAction( SureviewActionData actionData ) {
	    return new TransactionDiscountAction( actionData );		
	}
	
	public TransactionDiscountAction makeTransactionDiscountAction( String actionID, Hashtable attributes ) {
	    return new TransactionDiscountAction( actionID, attributes );		
	}			
	/*************************************************************************************************
	* TransactionLatchAction Methods:
	*************************************************************************************************/
	public TransactionLatchAction makeTransactionLatchAction( String actionID ) {
	    return new TransactionLatchAction( actionID );		
	}
	
	public TransactionLatchAction makeTransactionLatchAction( SureviewActionData actionData ) {
	    return new TransactionLatchAction( actionData );		
	}
	
	public TransactionLatchAction makeTransactionLatchAction( String actionID, Hashtable attributes ) {
	    return new TransactionLatchAction( actionID, attributes );		
	}

	/*************************************************************************************************
	* TransactionTypeAction Methods:
	*************************************************************************************************/
	public TransactionTypeAction makeTransactionTypeAction( String actionID ) {
	    return new TransactionTypeAction( actionID );		
	}
	
	public TransactionTypeAction makeTransactionTypeAction( SureviewActionData actionData ) {
	    return new TransactionTypeAction( actionData );		
	}
	
	public TransactionTypeAction makeTransactionTypeAction( String actionID, Hashtable attributes ) {
	    return new TransactionTypeAction( actionID, attributes );		
	}

	/*************************************************************************************************
	* DepartmentListAction Methods:
	*************************************************************************************************/
	public DepartmentListAction makeDepartmentListAction( ) {
	    // A String id has no make method here; only the data overload is a reflection target.
	    return new DepartmentListAction( );		
	}
	
	public DepartmentListAction makeDepartmentListAction( SureviewActionData actionData) {
	    return new DepartmentListAction(actionData);		
	}
	
	public DepartmentListAction makeDepartmentListAction( String actionID, Hashtable attributes ) {
	    return new DepartmentListAction( actionID, attributes );		
	}	
	/*************************************************************************************************
	* TransactionTypeListAction Methods:
	*************************************************************************************************/
	public TransactionTypeListAction makeTransactionTypeListAction( ) {
	    return new TransactionTypeListAction( );		
	}
	
	public TransactionTypeListAction makeTransactionTypeListAction( SureviewActionData actionData) {
	    return new TransactionTypeListAction(actionData);		
	}
	
	public TransactionTypeListAction makeTransactionTypeListAction( String actionID, Hashtable attributes ) {
	    return new TransactionTypeListAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* RetrieveListAction Methods:
	*************************************************************************************************/
	public RetrieveListAction makeRetrieveListAction(String aID ) {
	    // The one String is taken as the action id and passed straight to the constructor.
	    return new RetrieveListAction( aID );		
	}
	
	public RetrieveListAction makeRetrieveListAction(SureviewActionData actionData ) {
	    return new RetrieveListAction(actionData);		
	}
	
	public RetrieveListAction makeRetrieveListAction(String actionID, Hashtable attributes ) {
	    return new RetrieveListAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* RetrieveAction Methods:
	*************************************************************************************************/
	// Not supported by this factory; always returns null.
	public RetrieveAction makeRetrieveAction( String aID, String termID, String transNum) {
	    return null;
	}




	/*************************************************************************************************
	* TenderAction Methods:
	*************************************************************************************************/
	public TenderAction makeTenderAction( String actionID ) {
	    // Example of a full lookup: buildAction("TenderAction", "T1") sets the key
	    // "TenderAction1", finds this method, caches it and returns new TenderAction("T1").
	    return new TenderAction( actionID );		
	}
	
	public TenderAction makeTenderAction( SureviewActionData actionData ) {
	    return new TenderAction( actionData );		
	}
	
	public TenderAction makeTenderAction( String actionID, Hashtable attributes ) {
	    return new TenderAction( actionID, attributes );		
	}	

	/*************************************************************************************************
	* DepartmentAction Methods:
	*************************************************************************************************/
	public DepartmentAction makeDepartmentAction( String actionID ) {
	    // Both single-argument overloads are reachable by reflection, so DepartmentAction builds
	    // from either an id or a data object.
	    return new DepartmentAction( actionID );		
	}
	
	public DepartmentAction makeDepartmentAction( SureviewActionData actionData ) {
	    return new DepartmentAction( actionData );		
	}
	
	public DepartmentAction makeDepartmentAction( String actionID, Hashtable attributes ) {
	    return new DepartmentAction( actionID, attributes );		
	}	
	
	/*************************************************************************************************
	* DoubleCancelAction Methods:
	*************************************************************************************************/
	public DoubleCancelAction makeDoubleCancelAction( String actionID ) {
	    // Each overload forwards to the DoubleCancelAction constructor with the same parameters.
	    return new DoubleCancelAction( actionID );		
	}
	
	public DoubleCancelAction makeDoubleCancelAction( SureviewActionData actionData ) {
	    return new DoubleCancelAction( actionData );		
	}
	
	public DoubleCancelAction makeDoubleCancelAction( String actionID, Hashtable attributes ) {
	    return new DoubleCancelAction( actionID, attributes );		
	}
	
	/*************************************************************************************************
	* ReturnTransactionLatchAction Methods:
	*************************************************************************************************/
	public ReturnTransactionLatchAction makeReturnTransactionLatchAction( String actionID ) {
	    return new ReturnTransactionLatchAction( actionID );		
	}
	
	public ReturnTransactionLatchAction makeReturnTransactionLatchAction( SureviewActionData actionData ) {
	    return new ReturnTransactionLatchAction( actionData );		
	}
	
	public ReturnTransactionLatchAction makeReturnTransactionLatchAction( String actionID, Hashtable attributes ) {
	    return new ReturnTransactionLatchAction( actionID, attributes );		
	}		
	/*************************************************************************************************
	* CashCountAction Methods:
	*************************************************************************************************/
	public CashCountAction makeCashCountAction( String actionID ) {
	    // Same pattern as TenderAction: the String and the SureviewActionData overloads are both
	    // reflection targets.
	    return new CashCountAction( actionID );		
	}
	
	public CashCountAction makeCashCountAction( SureviewActionData actionData ) {
	    return new CashCountAction( actionData );		
	}
	
	public CashCountAction makeCashCountAction( String actionID, Hashtable attributes ) {
	    return new CashCountAction( actionID, attributes );		
	}	


	/*************************************************************************************************
	* OfflineTransactionReentryAction Methods:
	*************************************************************************************************/
	public OfflineTransactionReentryAction makeOfflineTransactionReentryAction( String actionID ) {
	    // All three overloads pass their arguments through unchanged.
	    return new OfflineTransactionReentryAction( actionID );		
	}
	
	public OfflineTransactionReentryAction makeOfflineTransactionReentryAction( SureviewActionData actionData ) {
	    return new OfflineTransactionReentryAction( actionData );		
	}
	
	public OfflineTransactionReentryAction makeOfflineTransactionReentryAction( String actionID, Hashtable attributes ) {
	    return new OfflineTransactionReentryAction( actionID, attributes );		
	}	
	
	/******************************
	* WebAction Methods:
	******************************/
	public WebAction makeWebAction( String aID, String urlAddr) {
	    // This method takes two Strings, so it is not a buildAction target. A String argument
	    // finds no one-String make method and takes the Class.forName fallback, while a
	    // SureviewActionData argument reaches the overload below.
	    return new WebAction( aID, urlAddr );		
	}
	
	public WebAction makeWebAction(SureviewActionData actionData ) {
	    return new WebAction(actionData);		
	}
	
	public WebAction makeWebAction(String actionID, Hashtable attributes ) {
	    return new WebAction( actionID, attributes );		
	}	
	/*************************************************************************************************
	* SureviewServerWebAction Methods:
	*************************************************************************************************/
	public SureviewServerWebAction makeSureviewServerWebAction( String aID, String urlAddr) {
	    // Same layout as WebAction: only the data overload is found by reflection.
	    return new SureviewServerWebAction( aID, urlAddr );		
	}
	
	public SureviewServerWebAction makeSureviewServerWebAction(SureviewActionData actionData ) {
	    return new SureviewServerWebAction(actionData);		
	}
	
	public SureviewServerWebAction makeSureviewServerWebAction(String actionID, Hashtable attributes ) {
	    return new SureviewServerWebAction( actionID, attributes );		
	}	
	
	/******************************
	* WebInterpreter Methods:
	******************************/
	public WebInterpreter makeWebInterpreter() {
	    // Returns an interpreter, not an action, and takes no parameter, so buildAction never
	    // reaches it.
	    return new WebInterpreter();		
	}	
	public WebInterpreter makeXMLInterpreter() {
	    // The object built is an SVXMLInterpreter, handed back through its WebInterpreter type.
	    return new SVXMLInterpreter();		
	}	
	
	/******************************
	* Signon Action Methods:
	*******************************/
	public SureviewAction makeSignonAction() {
		// Declared as SureviewAction while the Hashtable overload returns SignonAction. Reflection
		// ignores the declared type, so buildAction gets the SignonAction either way.
		return new SignonAction();
	}
	
	public SureviewAction makeSignonAction(SureviewActionData actionData) {
		return new SignonAction(actionData);
	}

	public SignonAction makeSignonAction(String actionID, Hashtable attributes) {
		return new SignonAction(actionID, attributes);
	}

	/******************************
	* Currency Input Action Methods:
	*******************************/
	public SureviewAction makeCurrencyInputAction(String actionID) {
		// The id and data overloads both build a CurrencyInputAction and hand it back as
		// SureviewAction.
		return new CurrencyInputAction(actionID);
	}
	
	public SureviewAction makeCurrencyInputAction(SureviewActionData actionData) {
		return new CurrencyInputAction(actionData);
	}

	public CurrencyInputAction makeCurrencyInputAction(String actionID, Hashtable attributes) {
		return new CurrencyInputAction(actionID, attributes);
	}


	/******************************
	* Weight Input Action Methods:
	*******************************/
	public SureviewAction makeWeightInputAction(String actionID) {
		// Same as the currency input overloads, but building WeightInputAction.
		return new WeightInputAction(actionID);
	}
	
	public SureviewAction makeWeightInputAction(SureviewActionData actionData) {
		return new WeightInputAction(actionData);
	}

	public WeightInputAction makeWeightInputAction(String actionID, Hashtable attributes) {
		return new WeightInputAction(actionID, attributes);
	}


	/******************************
	* Exec Action Methods:
	*******************************/
    
    public SureviewAction makeExecAction(String compID, String exStmt, boolean wait)
    {
        // Three parameters, so only direct callers use it. The wait flag goes unchanged to the
        // ExecAction constructor.
        return new ExecAction(compID,exStmt,wait);
    }
    
	public SureviewAction makeExecAction(SureviewActionData actionData) {
		return new ExecAction(actionData);
	}

	public ExecAction makeExecAction(String actionID, Hashtable attributes) {
		return new ExecAction(actionID, attributes);
	}


	/******************************
	* DualStateSimpleKeyAction Action Methods:
	*******************************/
    
    public SureviewAction makeDualStateSimpleKeyAction(String compID, String secondCompID
                                                     , int secondStateID, int secondfCode
                                                     , String secondData)
    {
        // Five parameters, so this overload and the six-parameter one below are only for direct
        // callers. Each value is forwarded in order.
        return new DualStateSimpleKeyAction(compID, secondCompID
                                                     , secondStateID, secondfCode
                                                     , secondData);
    }
    
    public SureviewAction makeDualStateSimpleKeyAction(String compID, String secondCompID
                                                     , int secondStateID, int secondfCode
                                                     , String secondData, boolean stateListener)
    {
        // Identical to the previous overload except that stateListener is also forwarded.
        return new DualStateSimpleKeyAction(compID, secondCompID
                                                     , secondStateID, secondfCode
                                                     , secondData, stateListener);
    }
    
    /**
     * The only single-argument overload for this type, so a String id sends buildAction to the
     * constructor fallback.
     */
    public SureviewAction makeDualStateSimpleKeyAction(SureviewActionData actionData) {
		return new DualStateSimpleKeyAction(actionData);
	}

	public DualStateSimpleKeyAction makeDualStateSimpleKeyAction(String actionID, Hashtable attributes) {
		return new DualStateSimpleKeyAction(actionID, attributes);
	}

	/******************************
	* ToggleLatchAction Methods:
	*******************************/
	public ToggleLatchAction makeToggleLatchAction(SureviewActionData actionData) {
		// Data and Hashtable overloads only, so a String id makes buildAction try Class.forName.
		return new ToggleLatchAction(actionData);
	}
	public ToggleLatchAction makeToggleLatchAction(String actionID, Hashtable attributes) {
		return new ToggleLatchAction(actionID, attributes);
	}


	/******************************
	* SimpleKeyActionWithMessage methods:
	*******************************/
	public SimpleKeyActionWithMessage makeSimpleKeyActionWithMessage(SureviewActionData actionData) {
		// As with ToggleLatchAction, only SureviewActionData resolves through reflection.
		return new SimpleKeyActionWithMessage(actionData);
	}

	public SimpleKeyActionWithMessage makeSimpleKeyActionWithMessage(String actionID, Hashtable attributes) {
		return new SimpleKeyActionWithMessage(actionID, attributes);
	}

	/******************************
	* SimpleKeyActionWithConfirm methods:
	*******************************/
	public SimpleKeyActionWithConfirm makeSimpleKeyActionWithConfirm(SureviewActionData actionData) {
		return new SimpleKeyActionWithConfirm(actionData);
	}
    
    /**
     * Two Strings: compID and message are passed in that order to the two-String constructor. It
     * is not a buildAction target.
     */
    public SimpleKeyActionWithConfirm makeSimpleKeyActionWithConfirm(String compID, String message) {
		return new SimpleKeyActionWithConfirm(compID, message);
	}


	public SimpleKeyActionWithConfirm makeSimpleKeyActionWithConfirm(String actionID, Hashtable attributes) {
		return new SimpleKeyActionWithConfirm(actionID, attributes);
	}
    
    /******************************
    * PresetDealQuantityAction methods:
    *******************************/
    public SureviewAction makePresetDealQuantityAction() {
        // Neither overload has one parameter, so buildAction always uses the constructor fallback
        // for this type.
        return new PresetDealQuantityAction();
    }

    public SureviewAction makePresetDealQuantityAction(String actionID, Hashtable attributes)
    {
        return new PresetDealQuantityAction(actionID, attributes);
    }
    
    
    /******************************
     * JDBCCustomerSearchAction  methods:
     *******************************/
     public JDBCCustomerSearchAction makeJDBCCustomerSearchAction(SureviewActionData data) {
         // Only the data overload is single-argument; for a String id buildAction looks for a
         // class named "JDBCCustomerSearchAction".
         return new JDBCCustomerSearchAction(data);
     }
     
     public JDBCCustomerSearchAction makeJDBCCustomerSearchAction(String actionID,
        Hashtable attributes)
    {
         return new JDBCCustomerSearchAction(actionID, attributes);
     }

    /******************************
     * CustomerIDEntryAction  methods:
     *******************************/
     public CustomerIDEntryAction makeCustomerIDEntryAction(SureviewActionData actionData) {
         // Same pattern as the JDBC customer search: data overload plus Hashtable overload.
         return new CustomerIDEntryAction(actionData);
     }
     
     public CustomerIDEntryAction makeCustomerIDEntryAction(String actionID,
        Hashtable attributes)
    {
         return new CustomerIDEntryAction(actionID, attributes);
     }

    /******************************
    * DrillDownAction methods:
    *******************************/
    public SureviewAction makeDrillDownAction(SureviewActionData actionData) {
        // Returned as SureviewAction although a DrillDownAction is built; the Hashtable overload
        // returns the concrete type.
        return new DrillDownAction(actionData);
    }
    
    public DrillDownAction makeDrillDownAction(String actionID,
       Hashtable attributes)
   {
        return new DrillDownAction(actionID, attributes);
    }


    
    /******************************
    * PopEntryPanelAction methods:
    *******************************/
    public SureviewAction makePopEntryPanelAction(SureviewActionData actionData) {
        // Data overload only for reflection; a String id falls back to the constructor lookup.
        return new PopEntryPanelAction(actionData);
    }
    
    public PopEntryPanelAction makePopEntryPanelAction(String actionID,
       Hashtable attributes)
   {
        return new PopEntryPanelAction(actionID, attributes);
    }

    
	/******************************
	* ToggleTextKeyAction methods:
	*******************************/
	public SureviewAction makeToggleTextKeyAction(SureviewActionData actionData) {
		// Same shape as DrillDownAction: a SureviewActionData-based overload and a Hashtable
		// overload.
		return new ToggleTextKeyAction(actionData);
	}
    
	public ToggleTextKeyAction makeToggleTextKeyAction(String actionID,
	   Hashtable attributes)
   {
		return new ToggleTextKeyAction(actionID, attributes);
    }
    
	/******************************
	* DualStateBasicInputAction methods:
	*******************************/
	public SureviewAction makeDualStateBasicInputAction(SureviewActionData actionData) {
		// Only SureviewActionData arguments resolve to a make method for this type.
		return new DualStateBasicInputAction(actionData);
	}
    
	public DualStateBasicInputAction makeDualStateBasicInputAction(String actionID,
	   Hashtable attributes)
	{
		return new DualStateBasicInputAction(actionID, attributes);
   	}


	/*********************************************
	* SimpleKeyActionWithMultiple factoryCodes methods:
	*********************************************/
	public SimpleKeyAction makeSimpleKeyActionWithMultipleFCs(SureviewActionData actionData) {
		// Declared as SimpleKeyAction but builds SimpleKeyActionWithMultipleFCs, so callers that
		// need the subclass must cast.
		return new SimpleKeyActionWithMultipleFCs(actionData);
	}
    
	public SimpleKeyActionWithMultipleFCs makeSimpleKeyActionWithMultipleFCs(String actionID,
	   Hashtable attributes)
	{
		return new SimpleKeyActionWithMultipleFCs(actionID, attributes);
   	}
    
	/*************************************************************************************************
	* SimpleDataAction Methods:
	*************************************************************************************************/
	public SimpleDataAction makeSimpleDataAction(String actionID) {
		// SimpleDataAction has all three overloads, so both reflection keys resolve.
		return new SimpleDataAction(actionID);
	}
    

	public SimpleDataAction makeSimpleDataAction(String actionID, Hashtable attributes) {
		return new SimpleDataAction(actionID, attributes);
	}

	public SimpleDataAction makeSimpleDataAction(SureviewActionData actionData) {
		return new SimpleDataAction(actionData);
	}
    
    
	/*************************************************************************************************
	* VoidNextAction Methods:
	*************************************************************************************************/
	public SimpleKeyLatchAction makeVoidNextAction(String actionID) {
		// Every VoidNextAction overload is declared as SimpleKeyLatchAction. The object returned
		// is still a VoidNextAction.
		return new VoidNextAction(actionID);
	}
    
	public SimpleKeyLatchAction makeVoidNextAction(SureviewActionData actionData) {
		return new VoidNextAction(actionData);
	}
   
	public SimpleKeyLatchAction makeVoidNextAction(String actionID, Hashtable attributes) {
		return new VoidNextAction(actionID, attributes);
	}
    
	/*************************************************************************************************
	* SimpleStateListeningLatchAction Methods:
	*************************************************************************************************/
    public SimpleKeyLatchAction makeSimpleStateListeningLatchAction(SureviewActionData actionData) {
		// Declared as SimpleKeyLatchAction while building SimpleStateListeningLatchAction. A
		// String id has no make method here.
		return new SimpleStateListeningLatchAction(actionData);
	}

	public SimpleKeyLatchAction makeSimpleStateListeningLatchAction(String actionID, Hashtable attributes) {
		return new SimpleStateListeningLatchAction(actionID, attributes);
	}

     /*********************************************************
     * FiftyKeyViewToggleAction
     *********************************************************/
	public FiftyKeyViewToggleAction makeFiftyKeyViewToggleAction(SureviewActionData actionData) {
		return new FiftyKeyViewToggleAction(actionData);
	}
 
 	/**
 	 * The String overload sits between the other two; all three are present, so both reflection
 	 * keys resolve.
 	 */
 	public FiftyKeyViewToggleAction makeFiftyKeyViewToggleAction(String actionID) {
		return new FiftyKeyViewToggleAction(actionID);
	}
 
	public FiftyKeyViewToggleAction makeFiftyKeyViewToggleAction(String actionID, Hashtable attributes) {
		return new FiftyKeyViewToggleAction(actionID, attributes);
	}
 


     /*********************************************************
     * ActionListAction
     *********************************************************/
	public ActionListAction makeActionListAction(SureviewActionData actionData) {
		// Data and Hashtable overloads only; a String id goes to the constructor fallback.
		return new ActionListAction(actionData);
	}
 
	public ActionListAction makeActionListAction(String actionID, Hashtable attributes) {
		return new ActionListAction(actionID, attributes);
	}
 
 
     /*********************************************************
     * MenuListAction
     *********************************************************/
	public MenuListAction makeMenuListAction(SureviewActionData actionData) {
		// Same pattern as ActionListAction.
		return new MenuListAction(actionData);
	}
 
	public MenuListAction makeMenuListAction(String actionID, Hashtable attributes) {
		return new MenuListAction(actionID, attributes);
	}
 
     /*********************************************************
     * ItemSearchAction
     *********************************************************/
     
	public SureviewAction makeItemSearchAction(String id) {
		// Only an id overload is single-argument here, so a SureviewActionData argument makes
		// buildAction fall back to the constructor lookup.
		return new ItemSearchAction(id);
	}
 
	public SureviewAction makeItemSearchAction(String actionID, Hashtable attributes) {
		return new ItemSearchAction(actionID, attributes);
	}
     
     /***********************************************************
     * CustomerSearchAction
     ***********************************************************/
	public SureviewAction makeCustomerSearchAction(String id) {
		// Same as ItemSearchAction: the String path resolves and the data path does not.
		return new CustomerSearchAction(id);
	}
     
	public SureviewAction makeCustomerSearchAction(String actionID, Hashtable attributes) {
		return new CustomerSearchAction(actionID, attributes);
	}

	/**********************************************************
     * DebugTextDialog
     **********************************************************/
	public SureviewAction makeDebugTextDialogAction(String id) {
		// Same as the search actions: only a String id resolves through reflection.
		return new DebugTextDialogAction(id);
	}
     
	public SureviewAction makeDebugTextDialogAction(String actionID, Hashtable attributes) {
		return new DebugTextDialogAction(actionID, attributes);
	}


    /*********************************************************
    * System Messages Dialog Action:
    *********************************************************/
    public SureviewAction makeSystemMessagesDialogAction(  ) {
        // No parameter, so buildAction never reaches this method.
        return new SystemMessagesDialogAction(  );
}


    public SureviewAction makeSystemMessagesDialogAction(String actionID, Hashtable attributes ) {
        return new SystemMessagesDialogAction( actionID, attributes );
    }
	
    /*********************************************************
     * Change State Action
     *********************************************************/
	public SureviewAction makeChangeStateAction(String actionID) {
        // There is no ChangeState class here. All three overloads build a plain SureviewAction, so
        // buildAction("ChangeState", ...) yields the base type.
        return new SureviewAction( actionID );
	}
    
	public SureviewAction makeChangeStateAction(SureviewActionData actionData) {
		return new SureviewAction(actionData);
	}

	public SureviewAction makeChangeStateAction(String actionID, Hashtable attributes) {
        return new SureviewAction( actionID, attributes );
	}
    
    /*********************************************************
     * Component Visibility Action
     *********************************************************/
    public ComponentVisibilityAction makeComponentVisibilityAction( String actionID
                       ,Hashtable attributes ) {
        // Only this overload has a Hashtable; the two below take the component fields directly.
        return new ComponentVisibilityAction( actionID, attributes );
    }
	
	public ComponentVisibilityAction makeComponentVisibilityAction(String actionID
                                   , String componentType
                                    , String componentID
                                    , String function)
   {
        // The four Strings go in the same order to the four-String constructor.
        return new ComponentVisibilityAction(actionID, componentType
                                             , componentID, function);
    }
	
	public ComponentVisibilityAction makeComponentVisibilityAction(String actionID
                                    , String groupID
                                    , String function) {
        // Three-String form for a group id. The values are forwarded as given.
        return new ComponentVisibilityAction(actionID, groupID
                                           , function);
    }
	
	/*********************************************************
     * Enable Element Action
     *********************************************************/
    public EnableElementAction makeEnableElementAction( String actionID
        , Hashtable attributes ) {
        // Only a two-parameter overload, so buildAction always uses the constructor fallback for
        // this type.
        return new EnableElementAction( actionID, attributes );
    }
    
	/*********************************************************
     * Set Property Action
     *********************************************************/
    public SetPropertyAction makeSetPropertyAction( String actionID
        , Hashtable attributes ) {
        // Same as EnableElementAction: there is no single-argument make method.
        return new SetPropertyAction( actionID, attributes );
    }
    
    
    /*********************************************************
     * State Change Action
     *********************************************************/
	public SureviewAction makeStateChangeAction(String actionID, Hashtable attributes) {
		// Gives the same result as makeChangeStateAction(String, Hashtable): a plain
		// SureviewAction.
		return new SureviewAction(actionID, attributes);
	}


    /*********************************************************
     * ActivateTextFieldAction
     *********************************************************/
	public SureviewAction makeActivateTextFieldAction(String actionID, Hashtable attributes) {
		// This and the following Hashtable-only make methods are reachable only by direct calls,
		// not through buildAction's one-argument lookup.
		return new ActivateTextFieldAction(actionID, attributes);
	}
 
    /*********************************************************
     * showDynamicKeyPadAction
     *********************************************************/
	public SureviewAction makeShowDynamicKeyPadAction(String actionID, Hashtable attributes) {
		// Overload of the no-argument makeShowDynamicKeyPadAction above, forwarding id and
		// attributes.
		return new ShowDynamicKeyPadAction(actionID, attributes);
	}
 
    /*********************************************************
     * SetBrowserURLAction
     *********************************************************/
	public SureviewAction makeSetBrowserURLAction(String actionID, Hashtable attributes) {
		return new SetBrowserURLAction(actionID, attributes);
	}
    
    /*********************************************************
     * BrowserControlAction
     *********************************************************/
	public BrowserControlAction makeBrowserControlAction(String actionID, Hashtable attributes) {
		// Returns the concrete BrowserControlAction type, unlike the neighbouring methods that
		// return SureviewAction.
		return new BrowserControlAction(actionID, attributes);
	}



	/**********************************************************
     * DisplayModalMessageAction
     **********************************************************/
	public SureviewAction makeDisplayModalMessageAction(String actionID, Hashtable attributes) {
		return new DisplayModalMessageAction(actionID, attributes);
	}
    
	/**********************************************************
     * ClearTextFieldAction
     **********************************************************/
	public SureviewAction makeClearTextFieldAction(String actionID, Hashtable attributes) {
		return new ClearTextFieldAction(actionID, attributes);
	}
    

	/**********************************************************
     * SetTextFieldDataTypeAction
     **********************************************************/
	public SureviewAction makeSetTextFieldDataTypeAction(String actionID, Hashtable attributes) {
		return new SetTextFieldDataTypeAction(actionID, attributes);
	}
    

	/**********************************************************
     * UpdateTextFieldAction
     **********************************************************/
	public SureviewAction makeUpdateTextFieldAction(String actionID, Hashtable attributes) {
		return new UpdateTextFieldAction(actionID, attributes);
	}
    

	/**********************************************************
     * ClearReceiptAction
     **********************************************************/
	public ClearReceiptAction makeClearReceiptAction(String actionID) {
		// The String overload makes ClearReceiptAction reachable by buildAction with an id.
		return new ClearReceiptAction(actionID);
	}
    
	public ClearReceiptAction makeClearReceiptAction(String actionID, Hashtable attributes) {
		return new ClearReceiptAction(actionID, attributes);
	}

	/**********************************************************
     * SelectNotebookPageAction
     **********************************************************/
	public SureviewAction makeSelectNotebookPageAction(String actionID, Hashtable attributes) {
		return new SelectNotebookPageAction(actionID, attributes);
	}
    

	/**********************************************************
     * ReinitializeScreenAction
     **********************************************************/
	public SureviewAction makeReinitializeScreenAction(String actionID, Hashtable attributes) {
		return new ReinitializeScreenAction(actionID, attributes);
	}
    

	/**********************************************************
     * SetMessageBarTextAction
     **********************************************************/
	public SureviewAction makeSetMessageBarTextAction(String actionID, Hashtable attributes) {
		return new SetMessageBarTextAction(actionID, attributes);
	}
    

	/**********************************************************
     * SetLineDisplayTextAction
     **********************************************************/
	public SureviewAction makeSetLineDisplayTextAction(String actionID, Hashtable attributes) {
		return new SetLineDisplayTextAction(actionID, attributes);
	}
    

	/**********************************************************
     * TracePropertiesAction 
     **********************************************************/
	public SureviewAction makeTracePropertiesAction(String actionID, Hashtable attributes) {
		return new TracePropertiesAction(actionID, attributes);
	}


	/**********************************************************
     * SetNotebookFrontPageAction
     **********************************************************/
	public SureviewAction makeSetNotebookFrontPageAction(SureviewActionData actionData) {
		// Only the data overload is a reflection target for this type.
		return new SetNotebookFrontPageAction(actionData);
	}
    
	public SureviewAction makeSetNotebookFrontPageAction(String actionID, Hashtable attributes) {
		return new SetNotebookFrontPageAction(actionID, attributes);
	}

	/**********************************************************
     * SimpleKeyPropertyListAction methods:
     **********************************************************/
	public SureviewAction makeSimpleKeyPropertyListAction(String actionID,
	   Hashtable attributes)
	{
		// Hashtable-only, like the rest of this group, so buildAction cannot reach it.
		return new SimpleKeyPropertyListAction(actionID, attributes);
   	}


	/**********************************************************
     * ConditionalAction methods:
     **********************************************************/
	public SureviewAction makeConditionalAction(String actionID,
	   Hashtable attributes)
	{
		return new ConditionalAction(actionID, attributes);
    }


	/**********************************************************
     * ScrollReceipt methods:
     **********************************************************/
	public SureviewAction makeScrollReceiptAction(String actionID,
	   Hashtable attributes)
	{
		return new ScrollReceiptAction(actionID, attributes);
    }


	/**********************************************************
     * ScrollScrollFrame methods:
     **********************************************************/
	public SureviewAction makeScrollScrollFrameAction(String actionID,
	   Hashtable attributes)
	{
		return new ScrollScrollFrameAction(actionID, attributes);
    }


	/**********************************************************
     * DisplayFileListAction methods:
     **********************************************************/
	public DisplayFileListAction makeDisplayFileListAction(String actionID,
	   Hashtable attributes)
	{
		// Returns the concrete DisplayFileListAction type.
		return new DisplayFileListAction(actionID, attributes);
    }


       
	/**********************************************************
     * MouseUpAction methods:
     **********************************************************/
	public MouseUpAction makeMouseUpAction(String actionID,
	   Hashtable attributes)
	{
		// Returns the concrete MouseUpAction type.
		return new MouseUpAction(actionID, attributes);
    }

  
     /*************************************************************************************************
   	* MAKE GENERIC/CONFIGURABLE ACTION
   	*************************************************************************************************/	
	public SureviewAction makeAction(SureviewActionData actionData) {
        SureviewAction newAction = null;
        // actionData must not be null. Its getActionType() value becomes the name passed to
        // buildAction, so a data object whose type is "TenderAction" reaches
        // makeTenderAction(SureviewActionData).
        String actionType = actionData.getActionType();
        // A null action type gives a null result, because buildAction skips all lookups when the
        // name is null.
        newAction = buildAction(actionType, actionData);
        return newAction;
    }

     /*************************************************************************************************
      * Method to build an action given an action name and an action ID. 
      * Returns a newAction of the type indicated by 'actionName', configured 
      * by the String actionID.
      *************************************************************************************************/	
    public SureviewAction makeAction(String actionName, String actionID) {
        SureviewAction newAction = null;
        // actionID is a String, so buildAction searches the one-String overload; for example
        // ("TenderAction", "T1") calls makeTenderAction("T1"). The result is null when no make
        // method or constructor is found, or when construction fails.
        newAction = buildAction(actionName, actionID);
        return newAction;
    }
    
    /**
	 *************************************************************************************************
	 * @param actionName String Specifies the action's factory 'make' routine to call
	 * @param constructorData Object Either an actionID (String) as first parameter or 
	 *        'actionData' object. 'constructorData' is used as the first parameter to invoke
	 *         the make method or the action constructor.    
	 *
	 * @return SureviewAction  
	 *
	 * Implements the configurable action factory methods for creating new actions (using 
	 * make<ActionType> factory methods, or if none exists, the action class constructor).
	 * Uses Java Reflection for constructor and method lookup for action creation:
	 *************************************************************************************************
	 */
    protected SureviewAction buildAction(String actionName, Object constructorData) {
        Class actClass = null;
        Constructor aConstructor = null;
        SureviewAction newAction = null;
        String methodID = null;
        
        // The argument's runtime type decides which overload is searched. Anything that is not a
        // SureviewActionData, including null, is handled as the String case.
        if (constructorData instanceof SureviewActionData) {
			// A new array is assigned on each call rather than edited in place, and the
			// SureviewActionData Class is resolved only once through classLiteral.
			parameterTypes = new Class[] { (sureviewActionDataClass == null) ?
				(sureviewActionDataClass = classLiteral("com.ibm.sureview.guiComponent.SureviewActionData")) : sureviewActionDataClass };
            // The "0" suffix keeps the cache entry for the data overload apart from the String
            // one, e.g. "TenderAction0" versus "TenderAction1".
            methodID = actionName + "0";
        } else {
			parameterTypes = new Class[] { (stringClass == null) ?
		  		(stringClass = classLiteral("java.lang.String")) : stringClass };        
            // The "1" suffix marks the lookup for the one-String overload.
            methodID = actionName + "1";
        }

        // With a null name no lookup happens and null is returned.
        if (actionName != null) {
            Method makeMethod = null;
            // Stored before the lookup because both invoke and newInstance below read this shared
            // slot.
            arguments[0] = constructorData;
            
			// first try to get make method from the method table  
            makeMethod = (Method)methodTable.get(methodID);
            // A miss means no make method has been cached under this key. That covers a first
            // request, and also every request that earlier ended in the constructor fallback or
            // failed, since those repeat the whole lookup.
            if (makeMethod == null) {
                // not in table, see if there's a make<ActionName> method
                try {
                    // getMethod sees only public methods, inherited ones included, and matches the
                    // parameter type exactly. For example ("UPCAction", data) finds
                    // makeUPCAction(SureviewActionData).
                    makeMethod = actionFactoryClass.getMethod ("make" + actionName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // didn't find "make" method. get the class.
                    try {
                        // Class.forName needs the binary class name, with its package for classes
                        // in a package. A qualified name contains dots, so "make" plus that name
                        // can never be a method, and such names always land here.
                        actClass = Class.forName(actionName);
                        // Only a public constructor with that exact single parameter type
                        // qualifies. A class without one ends in the NoSuchMethodException branch.
                        aConstructor = actClass.getConstructor( parameterTypes );
                    }  
                    catch (ClassNotFoundException cnfe ) {      
                        // The missing class is reported and swallowed. With both makeMethod and
                        // aConstructor still null, the method returns null.
                        SureviewUtilities.caught( "makeAction - action factory getMethod(make" + actionName + "): ", cnfe);
                    }
                    catch (NoSuchMethodException nsme) {
                        // The class exists but has no matching public constructor. This is
                        // reported the same way and the result is null.
                        SureviewUtilities.caught( "makeAction - action factory getConstructor for actionName" + actionName, nsme);
                    }                                        
                }     
                // if makeMethod is not null, cache it in the table
                if (makeMethod != null) {
                    // Cached only after a successful getMethod, so the next request with the same
                    // key skips the reflective search.
                    methodTable.put(methodID, makeMethod);
                }               
            }
            try {  
                if (makeMethod != null) {
                    // Invoked on this instance with the single shared argument. If a matched make
                    // method returns something other than a SureviewAction, the cast throws
                    // ClassCastException, which is not caught here.
                    newAction = (SureviewAction) makeMethod.invoke (this, arguments);
                } else if (aConstructor != null) {
                    try { 
                        // Constructor path, reached only when no make method matched. Neither the
                        // constructor nor anything about this lookup is cached.
                        newAction = (SureviewAction)aConstructor.newInstance(arguments);
                    } 
                    catch (InstantiationException ie) {
                        // Instantiation and access failures of the constructor are logged, and the
                        // action stays null.
                        SureviewUtilities.caught( "makeAction - InstantiationException for action type '" + actionName + "'", ie);
                    }
                    catch (IllegalAccessException iae) {
                        SureviewUtilities.caught( "makeAction - IllegalAccessException for action type '" + actionName + "'", iae);
                    }
                }
            } catch (IllegalAccessException e) {
                // An inaccessible make method is logged, and the result stays null.
                SureviewUtilities.caught ("makeAction invoke() for factory method: make" +   actionName, e);            
            } catch (InvocationTargetException e) {
                // Also catches an exception thrown inside a constructor, because newInstance wraps
                // it the same way. The wrapped cause is reported, so the log shows the real
                // failure rather than the reflection wrapper.
                SureviewUtilities.caught ("makeAction invoke() for factory method: make" + actionName, e.getTargetException() );
            }       
        }

        // Null whenever a lookup or construction step failed, or when actionName was null.
        return newAction;
    }

	/*************************************************************************************************
	* Factory methods to create configurable Sureview actions from XML.
	*************************************************************************************************/
	
	/*************************************************************************************************
	* Makes a new Sureview action by registering this factory with the Sureview parser as the element
	* listener for the given action ID and tag type. The parser result is returned as the new action.
	*************************************************************************************************/
	public BaseAction makeConfigurableAction(String id, String tagType) {
		// Unlike the Hashtable overload, this only registers this factory with the parser and
		// casts whatever pushElementListener returns to BaseAction. A null result passes the cast;
		// any other non-BaseAction result throws ClassCastException.
		return (BaseAction) this.getSureviewParser().pushElementListener(this, id, tagType);
	}

	/*************************************************************************************************
	* Makes a new Sureview action based on the contents of the attributes hashtable. The 'class' attribute 
	* contains the name of the action's class. The 'class' attribute is used to lookup the actual action 
	* type. If the 'class' attribute is not specified, the action type defaults to SureviewAction.
	* After the action is created, the createActionEvent is fired. 
	*************************************************************************************************/
	public BaseAction makeConfigurableAction(String id, Hashtable attributes) {
        BaseAction ba;
        // attributes must not be null, and a "class" entry, when present, must be a String or the
        // cast fails.
        String className = (String)attributes.get("class"); 
		// A missing or empty class name gives a plain SureviewAction built from the id and the
		// attribute table.
		if ((className == null) || (className.length() == 0)) {
			ba = new SureviewAction(id, attributes);
		} 
		else {
			// Otherwise the inherited makeConfigurableObject builds the object for that class
			// name. Its result must be a BaseAction or null for the cast to succeed.
			ba = (BaseAction) makeConfigurableObject(id, className, attributes);
		}
        // A null result skips both the parser registration and the listener notification.
        if (ba != null) {
            // The new action is pushed onto the parser as an element listener before the listeners
            // are notified, so they receive an action that is already registered.
            getSureviewParser().pushElementListener(ba);
          	fireCreateActionEvent(ba);
		}
        return ba;
	}

	/*************************************************************************************************
	* Register a CreateActionListener. 
	* When a Sureview Action is created, the action is sent to the registered listeners.
	*************************************************************************************************/
	public void addCreateActionListener(CreateActionListener l) {

		// Created on first registration, which is why fireCreateActionEvent must allow a null
		// list.
		if (createActionListeners == null) {
			createActionListeners = new Vector();
		}
    
		// put the listener on the list
		if (!createActionListeners.contains(l)) {
			createActionListeners.addElement(l);
		}
	}

	/*************************************************************************************************
	* Unregister a CreateActionListener. 
	*************************************************************************************************/
	public void removeCreateActionListener(CreateActionListener l)  {

		// Creating the list even for a removal keeps the code free of null checks. removeElement
		// on an empty list, or for a listener that was never added, changes nothing.
		if (createActionListeners == null) {
			createActionListeners = new Vector();
		}
       	createActionListeners.removeElement(l); 
	}

	/*************************************************************************************************
	* Notifies all registered CreateActionListeners that the given action was created.
	*************************************************************************************************/
	protected void fireCreateActionEvent(BaseAction action) {
		// if there are no registered listeners, we're done.
		if (createActionListeners == null || createActionListeners.size() <= 0) {
			return;
		}
		
		// pass the action to each listener
		for (Enumeration e = createActionListeners.elements() ; e.hasMoreElements() ; ) {
			CreateActionListener l = (CreateActionListener)e.nextElement();
			// The same action object is handed to every listener.
			l.actionCreated(action);
		}	
	}

	/***********************************************************************************************
	* Creates an action from an XML element. Without a 'class' attribute the element type is used as
	* the class name. Only 'action' elements or element types containing "Action" produce an action.
	***********************************************************************************************/
	public Object createElement(ElementEvent e) {	
		Object retObj = null;
		// This attribute table is written to below and is not copied here.
		Hashtable attrs = e.getAttributes();
		// The id may be null; it is passed on as it is.
		String idStr = (String) attrs.get("id");
		String actionClass = (String) attrs.get("class");


		// With no explicit class, the element type stands in as the class name; for example an
		// element "TenderAction" gets class="TenderAction". This also happens for element types
		// that produce no action below.
		if (actionClass == null || actionClass.length() <= 0) {
		    attrs.put("class", e.getElementType());
		}
		// Case-sensitive. The type must equal "action" or contain "Action", so "SimpleKeyAction"
		// qualifies while "screen" or "myaction" returns null. An "action" element with no class
		// attribute now carries class="action" and therefore goes to makeConfigurableObject, not
		// to the SureviewAction default.
		if (e.getElementType().equals("action") || e.getElementType().indexOf("Action") >= 0) {
		    retObj = makeConfigurableAction(idStr, attrs);
		}
		// Null for any element type that did not qualify, or when the build itself returned null.
		return retObj;
	}

	/**
	 * Start and end events need no handling in this class; all the work happens in createElement.
	 */
	public void startElement(ElementEvent e){};
	public void endElement(ElementEvent end){};
	/**
	 * Returns whatever setElementType last stored, or null before any call.
	 */
	public String getElementType(){return this.elemType;};
	public void setElementType(String type){this.elemType = type;};     
	
    
    // Cached class objects used as reflection parameter types
    static Class sureviewActionDataClass;
    
    /**
     * Filled lazily by the first buildAction call that takes the String path.
     */
    static Class stringClass;

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into
     * NoClassDefFoundError, so field initializers and buildAction can call it without a throws
     * clause. A missing class therefore surfaces as an Error instead of being logged like the
     * lookups in buildAction.
     */
    static Class classLiteral(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
