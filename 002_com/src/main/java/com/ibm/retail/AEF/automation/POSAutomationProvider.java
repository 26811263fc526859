package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.util.AEFErrorCallback;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An interface that defines the POSAutomator POS automation provider used to control an instance of POS application
 * and works in conjunction with the POSAutomator Automation Engine (AE) to provide POS automation functionality.
 *
 * The POSAutomationProvider can be extended and implemented for the supported POS applications.
 *
 * A POSAutomationProvider is typically deployed with remote object activation to an object registry server so that
 * it can be accessed remotely. The POSAutomationProvider can provide POS automation functionality to different POS
 * clients, which connect to the deployed POSAutomationProvider on the host. For using the POSAutomationProvider
 * to drive POS, authenticate a user using the POS logon() API. Upon successful authentication, an Operator object is
 * returned and the POS POSAutomationProvider invalidates the previous session of the same user name, if any,  and
 * places the provider in initialized state. A POSAutomationProvider must be initialized using a call to the
 * initialize() API, before POS automation functionality can be used. A call to the initialize API loads the user
 * specific data required for performing business transactions.
 *
 * To start another POS transaction, clients must first call the startTransaction() primitive. The startTransaction
 * primitive is exposed through the POSAutomationProvider and only starts a new transaction; it does not perform any
 * POS automation work. Only when operations are invoked against the returned Transaction (which is an instance of
 * POSAutomationProvider's Transaction interface) is POS automation work performed.
 *
 * A POSAutomationProvider provides several automation properties that can control POS automation functionality.
 * Specifically, the Automatic Override property, if enabled, instructs the automation engine (AE) to automatically
 * handle restricted transaction operations that might prompt POS to display the override dialog.
 * In addition, an error handler callback can be connected to the POSAutomationProvider. The automation engine (AE)
 * will call the registered callback, when the POSAutomationProvider automation functionality encounters a POS dialog
 * that has not been configured to be automatically handled.
 *
 * Another important property that can be controlled is the Error Handling Mode. This mode determines how errors are
 * handled by the POS Automation Provider in response to failed operations. These modes are:
 * "Immediate Exit", "Max Errors in Transaction Dialog", and "Transaction Dialog Excluding Cancelled Items".
 * For example, if UpdateInventory primitive is used to add an item and POS displays an error dialog, the
 * automation engine (AE) will handle this using the currently configured Error Handling Mode to determine how the LineItem
 * should be treated. If Immediate Exit mode is used, the AutomationException is thrown immediately.
 * If Max Errors in Transaction Dialog mode is used and the maximum number of errors has been exceeded, the transaction is
 * suspended. Otherwise (if the maximum number of errors has not been exceeded) POS is instructed to close its current dialog
 * (only after the dialog contents are captured) and display a transaction dialog. The LineItem is then verified against
 * the updated transaction dialog contents. If "Transaction Dialog Excluding Cancelled Items" mode is used, then the
 * same processing described above is done with the following difference - Line items that are canceled due to the error,
 * are excluded when verifying the LineItem is present in the transaction dialog. For ease of handling errors in the
 * "Max Errors in Transaction Dialog" and "Transaction Dialog Excluding Cancelled Items" modes, check out the
 * registerCallback() API and its related interfaces.
 *
 * The provider is defined to be in initialized state when a valid user is signed on the POS and all POS properties are loaded for
 * automation purpose. At this point, all subsequent POSAutomationProvider APIs can be used. For instance, calling the
 * startTransaction() API creates a SalesTransaction object for the current operator that allows the caller to use the
 * SalesTransaction object to enter  sales to POS through automation.
 *
 * Here is an example of how to use POSAutomationProvider along with the AutomationEngine using the provider on the
 * server side:
 *
 * 1. Connect to the automation engine implementation object using the automation engine's connect primitive
 * 2. Using the provider, get the Operator object using the Operator logon primitive
 * 3. Intialize the provider to be ready to perform automation functionality
 * 4. Start a transaction and get the Transaction object by calling the startTransaction() API
 * 5. Now call the various automation primitives in the Transaction interface (e.g. SalesTransaction)
 * 6. Close the transaction to get a Receipt object
 * 7. Iterate the receipt to verify the sales data
 * 8. Call the close primitive for the AutomationEngine object using the post logoff primitive.
 *
 * @see AutomationEngine
 * @see Operator
 * @see SalesTransaction
 * @see SuspendedTransactionInfo
 * @see Receipt
 *
 */

public interface POSAutomationProvider extends Remote {

   /**
    *
    *  This is an AutomationProvider-specific existing property that can be used on the setProperty primitive.
    *  This property allows users to control automatic handling of restricted transaction operations
    *  which might prompt POS to display the manager authorization dialog. For example, applying line item discounts
    *  can result in this authorization dialog being displayed. If the value of this property is set to "true"
    *  then prior to operations that might display the authorization dialog, the AutomationEngine trains POS to
    *  automatically log in using the operator specified in the POS credentials of the AutomationEngine.
    *  The default logged in operator authorization dialog is handled during these automated authorizations.
    *  <p>
    * <I><B>Default Value</B><I><p>
    * "true"
    */
   public static final String AUTO_MGR_OVERRIDE =
         "com\\ibm\\retail\\AEF\\automation\\automatic.manager.override";

   /**
    * Property holding the manager number used for automatic manager overrides.
    */
   public static final String MGR_OVERRIDE_NUMBER =
         "com\\ibm\\retail\\AEF\\automation\\automatic.manager.override.number";

      /**
    *
    *  This is an AutomationProvider-specific existing property that can be used on the setProperty primitive and determines
    *  the number of errors to handle while processing an errant transaction in "Max Errors in Transaction Dialog"
    *  and "Transaction Dialog Excluding Cancelled Items" error handling modes. This property determines the maximum
    *  number of errors the error callback will be invoked to handle in getLineItem and getUncommitedTransactionDialogLines
    *  calls. Providing error callback will have the effect of adding the corresponding number to the Sub Total of transaction
    *  dialog. If the number of errors left to handle goes below 0 (after the error callback is invoked one last time) or
    *  if the operator has resumed after cancel this property is reset and no more error callback(s) will be made.
    *  <p>
    * <I><B>Default Value</B><I><p>
    * "1"
    */
   public static final String MAX_ERRORS_TO_HANDLE =
         "com\\ibm\\retail\\AEF\\automation\\error.max.errors.to.handle";

   /**
    *
    *  This is a AutomationProvider-specific property that can be used on the setProperty API to control automatic
    *  handling of operator override dialogs.
    *  <p>
    * <I><B>Default Value</B><I><p>
    * "true"
    */

   public static final String AUTO_OPR_OVERRIDE =
                 "com\\ibm\\retail\\AEF\\automation\\automatic.operator.override";

   /**
    *
    * This is a AutomationProvider-specific property that can be used on the setProperty API to enable/disable automatic age restriction.
    * This property enables or disables automatic age restriction. If this property is enabled then
    * alcohol product age restriction is enabled else age restrictions are disabled.
    *  <p>
    * <I><B>Default Value</B><I><p>
    * "true"
    * */

   public static final String AGE_RESTRICT =
                 "com\\ibm\\retail\\AEF\\automation\\item.age.restriction";

   /**
    *
    * This is a AutomationProvider-specific property that can be used on the setProperty API to control automatic till exchange. This property enables or
    * disables automatic till exchange. If this property is enabled then a till exchange is done automatically for the
    * operator at the start of the sign on.
    *
    *  <p>
    * <I><B>Default Value</B><I><p>
    * "false"
    * */

   public static final String AUTO_TILL_EXCHANGE =
         "com\\ibm\\retail\\AEF\\automation\\automatic.till.exchange";

   /**
    *
    * This is a AutomationProvider-specific property that can be used on the setProperty API to
    * control the error handling of the line items in a transaction. This property controls how the line items in a transaction are
    * handled when multiple errors occur while entering item(s) during a transaction.
    *
    * <p>
    * <I><B>Valid Values</B><I><p>* "1" - Immediately exit on first error.
    * "2" - Handle error by checking the transaction display following the handling of
    * the error. The getLineItem method accepts either the previous or new transaction.
    * <p>
    * Incrementing <b><i>com\\ibm\\retail\\AEF\\automation\\error.max.errors.to.handle</i></b> will have the effect of allowing that many more attempts to obtain the line item on the transaction
    * screen; thereby increasing the running subtotal. If any error occurs after the property has been decremented to zero or less, the transaction is suspended.
    *
    * <p>
    * "3" - Handle errors through the registered AEFErrorCallback.
    * <p>
    * <I><B>Default Value</B><I><p>
    *    "1" - Immediately exit on first error.
    */
   public static final String ERROR_HANDLING_MODE =
         "com\\ibm\\retail\\AEF\\automation\\error.handling.mode";

   // values for the mode parameter in initialize() call

   /**
    * A constant identifier to indicate the sign-on mode of the initialize primitive
    */
   public static final int SIGNON = 1;

   /**
    * A constant identifier to indicate the start-transaction mode of the initialize primitive
    */
   public static final int START_TRANSACTION = 2;


   /**
    *  Constant for error callback handling mode   - Call error handling provider Automatically
    */
   public static final int HANDLE_AUTOMATIC = 1;

   /**
    *  Constant for error callback handling mode   - not being handled, registered callback will not be invoked
    */
   public static final int HANDLE_DEFAULT = 2;

   /**
    *  Constant for error callback handling mode   - Call registered handler via AEFErrorCallback interface
    */
   public static final int HANDLE_CALLBACK = 3;

   // INTERFACE METHOD: logon
   /**
    * This method logs on the uniquely identified user whose credentials matches the user's credentials defined in the
    * POS application. The user id can be of type "Operator" or of type "Super User". This operation is synchronous.
    * If the caller wants to perform transaction operations against the returned Operator object, the POSAutomationProvider
    * initialize() primitive must be called immediately after logging on.
    * <p>
    * <I><B>Notes</B><I><p>
    * Upon successful authentication, the POSAutomationProvider invalidates any previous session of the same
    *                        user, if it was already logged on. The provider logoff() primitive will not make an application logoff.
    * <p>
    * <I><B>Valid Scenarios</B><I><p>
    *  - This operation is valid when the POS application is gracefully signed off, in signon state, in transaction state, or in operator dialog.
    *  <p>
    *  -This operation is valid under all POS application states.
    *
    * @return an object representing an Operator that corresponds to the logged on user or null if there is a problem
    *
    * @param operatorIdentifier - contains the logon credentials of the user
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - validation of the user credentials failed
    */
   public Operator logon(OperatorIdentifier operatorIdentifier)
         throws RemoteException, AEFException;

   // INTERFACE METHOD: logon
   /**
    * This method logs on the user with the specified operatorID and password. This operation is synchronous.
    * The operatorID will be of type of "Operator" or of type "Super User" only. If the caller wants to
    * perform transaction operations against the returned Operator object, the POSAutomationProvider initialize()
    * primitive must be called immediately after logging on.
    *<p>
    * <I><B>Notes</B><I><p>
    * Upon successful authentication, the POSAutomationProvider invalidates any previous session of the same user,
    *                         if it was already logged on. The provider logoff() primitive will not make an application logoff.
    *<p>
    * <I><B>Valid Scenarios</B><I><p>
    *  - This operation is valid when the POS application is gracefully signed off, in signon state, in transaction state,
    * or in operator dialog.
    *  <p>
    *  -This operation is valid under all POS application states.
    *
    * @param operatorId - the operator's user id
    * @param password - the operator's password
    *
    * @return an object representing an Operator that corresponds to the logged on user or null if there is a problem
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - validation of the user credentials failed
    */
   public Operator logon(String operatorId, String password)
         throws RemoteException, AEFException;

   // INTERFACE METHOD: logon
   /**
    * This method logs on an operator without explicitly supplied credentials.
    * This operation is synchronous.  If you want to perform transaction operations against the returned object, the POSAutomationProvider
    * initialize() primitive must be called immediately after logging on.
    * <p>
    * <I><B>Notes</B><I><p>
    * If there is a different user logged in when this method is used, the new user signed on may overwrite or cause problems with the existing user.
    *                          Also, if the user is already logged on, the provider logoff() primitive will not make an application logoff.
    * <p>
    * <I><B>Valid Scenarios</B><I><p>
    *  - This operation is valid when the POS application is gracefully signed off, in signon state, in transaction state, or in operator dialog.
    *  <p>
    *  - This operation is valid under all POS application states.
    *
    * @return an object representing an operator that corresponds to the logged on user or null if there is a problem.
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - validation of the user credentials failed
    *
    */
   public Operator logon() throws RemoteException, AEFException;

   // INTERFACE METHOD: getOperator
   /**
    * This method returns a reference to the operator who is logged on. You can then subsequently use the returned
    * Operator object to call the operator's methods. <p>
    *
    * <I><B>Notes</B><I><p>
    * This is a retrieval method and does not access the POS client.
    * @return - an Operator representing the user name and password for the currently logged on user. Will return null
    *              if no user has logged on
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    */
   public Operator getOperator() throws RemoteException;

   // INTERFACE METHOD: setOperator
   /**
    * Associates the specified operator with an automation provider so it can use the operator's scanner repository
    * for using substitute UPCs and use the operator's credentials for POS user authorization if it is required in
    * any of the invoked API.
    * This API must be called in Sign On (initial) or Transaction (uncommitted) state. <p>
    *
    * @param operator - the operator to be associated with the AutomationEngine
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    *
    */
   public void setOperator(Operator operator) throws RemoteException;

   // ////////// METHOD: getTerminalNumber //////////////
   /**
    * This method returns the POS terminal number to which the POSAutomationProvider is associated.
    * <p>
    * <I><B>Notes</B><I><p>
    * This is a retrieval method and does not access the POS client.
    *
    * @return a string representing the terminal number
    *
    * @throws RemoteException
    */
   public String getTerminalNumber() throws RemoteException;

   /**
    *
    *  This method initializes the automation provider to return the specified mode (SIGNON or START_TRANSACTION).<p>
    *
    * Calling this API is mandatory in order to use the automation engine. If initialize() is not called before accessing the AutomationEngine,
    * undetermined behavior may result as the automation engine(s) will not know the mode to work.
    * <p>
    * Supported POS arguments include the following:<p>
    * 1. <I><B>initialize(POSAutomationProvider.SIGNON) </B></I><p>
    *     This argument puts POS into the signon state with a valid operator signed on the POS application.<p>
    * 2. <I><B>initialize(POSAutomationProvider.START_TRANSACTION) </B></I><p>
    *     This argument puts POS into the NEW CHECK state with a valid operator signed on the POS application.<p>
    *
    * <I><B>Valid Scenarios</B></I><p>
    * This operation is valid under all POS application states.<p>
    *
    * @param mode an int specifying the mode. Will be one of the supported POSAutomationProvider constants - SIGNON or START_TRANSACTION.
    * @throws RemoteException indicates problems with the RMI activation
    * @throws AEFException - Invalid route state of POS.
    */

   public void initialize(int mode) throws RemoteException, AEFException;



   /**
    * Set the specified property of the automation provider to the specified value.
    *
    * This method will validate if the specified property is valid for the automation provider and set the property value accordingly.
    * By calling this method, the systems property as defined by the automation provider is changed temporarily for the specified value.
    *
    * @param name
    * @param value
    * @throws RemoteException
    * @throws AEFException: parameter not found
    */
   public void setProperty(String name, String value)
         throws RemoteException, AEFException;

   /**
    * Set the specified properties of the provider to the specified values.
    *
    * This method will validate if the specified properties are valid for the provider and set the property values accordingly.
    * By calling this method, the systems property as defined by the automation provider is changed temporarily for the specified value.
    *
    * @param names
    * @param values
    * @throws RemoteException
    * @throws AEFException
    */
   public void setProperty(String[] names, String[] values)
         throws RemoteException, AEFException;

   /**
    * Gets the value of the specified property.
    *
    * @param name
    * @throws RemoteException
    * @throws AEFException: parameter not found
    */
   public String getProperty(String name) throws RemoteException,
         AEFException;


   /**
    * This method will require the current user (operator) to log out of the POS application. This method should be called as
    * part of a normal operating procedure and is preferred over forceLogoff. It should be used when the automation provider is no
    * longer needed in order to release resources on the AutomationEngine.
    * <p>
    * <I><B>Notes</B></I><p>
    * This API will free resources associated with the current operator POS record (e.g. transaction records, till, etc) on the POS client.<p>
    *
    * @throws RemoteException indicates problems with the RMI activation
    *
    */
   public void logoff() throws RemoteException, AEFException;

   /**
    * This method will forceLogoff the current user (operator) to log out of the POS application. This should only be used if the
    * normal operating procedure is blocked; i.e. not possible to execute a regular logoff. This method should be used when the
    * automation provider is no longer needed in order to release resources on the AutomationEngine.
    * <p>
    * <I><B>Notes</B></I><p>
    * This API will free resources associated with the current operator POS record (e.g. transaction records, till, etc) on the POS client.<p>
    *
    * @throws RemoteException indicates problems with the RMI activation
    *
    */
   public void forceLogoff() throws RemoteException, AEFException;


   // INTERFACE METHOD: startTransaction
   /**
    * This method connects to the AutomationEngine and generates a new transaction of the type identified by the given
    * TransactionIdentifier.
    * <p>
    * This method is similar to the startTransaction() method except it enables you to specify the transaction to be started.
    * <p>
    * The generated Transaction object can then be used to perform transactional operations.
    *
    @param transactionType - an instance of TransactionIdentifier that logically represents the transaction to be started
    *                         should not be null
    *
    * @return object representing a Transaction
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException   - the provider is not initialized or the transaction could not be started
    * @see Transaction
    *
    */
   public Transaction startTransaction(TransactionIdentifier transactionType)
         throws RemoteException, AEFException;


   // INTERFACE METHOD: startTransaction
   /**
    * This method connects to the AutomationEngine and generates a new SalesTransaction.  The generated SalesTransaction
    * object can then be used to perform transactional operations.
    * <p>
    * <I><B>Notes</B><I><p>
    * The operator that was logged on by the provider will start the transaction.
    *
    * @return object representing a SalesTransaction
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - the provider is not initialized or the transaction could not be started
    *
    * @see SalesTransaction
    *
    */

   public SalesTransaction startTransaction() throws RemoteException,
         AEFException;


   // INTERFACE METHOD: getTransaction
   /**
    * This method returns a reference to the Transaction that is currently selected in the POS Automation Engine. You
    * can then subsequently use the returned Transaction object to call the transaction's methods.  The current
    * Transaction will be null if the current operator has not started an uncommitted transaction or if the
    * AutomationEngine was not initialized correctly.
    * <p>
    * <I><B>Notes</B><I><p>
    * This is a retrieval method and does not access the POS client.
    *
    * @return an object representing a Transaction or null
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    */
   public Transaction getTransaction() throws RemoteException;

   // INTERFACE METHOD: retrieveTransaction
   /**
    * This method retrieves the transaction indicated by terminalNumber and transactionNumber from the host.
    *
    * If transaction number and terminal number combination is not present at host, an AEFException is thrown with the appropriate error message.
    * The transaction now becomes the current POS transaction.
    *
    * @param terminalNumber - the terminal number of the transaction.
    * @param transactionNumber - the transaction number.
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException
    *
    * @return a Transaction
    */
   public Transaction retrieveTransaction(int terminalNumber,
                                          int transactionNumber) throws RemoteException, AEFException;



   // INTERFACE METHOD: setTransaction
   /**
    * Associate a Transaction with the AutomationEngine so it can perform its transactional functionality. You can
    * then subsequently use the Transaction object associated with the AutomationEngine with the various automation
    * APIs in the Transaction interface.  This method copies the content of the passed-in Transaction object to the
    * current Transaction object.
    * <p>
    * <I><B>Notes</B><I><p>
    * This method updates the internal structure of current Transaction with the contents of the given Transaction object,
    * not the current POS transaction.
    * The current Transaction will include new changes but will not be sync with current POS transaction.
    *
    * @param transaction - A Transaction object to be synced with current transaction.
    *
    * @throws RemoteException  - indicates problems with the RMI activation.
    */
   public void setTransaction(Transaction transaction) throws RemoteException;

   // INTERFACE METHOD: suspendCurrentTransaction
   /**
    * This method instructs the automation engine to suspend the current transaction using the given reason.
    *
    * If no transaction exists when invoking this method, an AEFException is thrown.
    *
    * @param reason - the reason for suspending the transaction
    * @throws RemoteException - indicates problems with the RMI activation
    * @throws AEFException
    * @return the suspended transaction object obtained from capturing the suspended transaction in POS at the time of suspend
    * */

   public Transaction suspendCurrentTransaction(String reason) throws AEFException, RemoteException;

   // INTERFACE METHOD: suspendCurrentTransaction
   /**
    * This method instructs the automation engine to suspend the current transaction. If no transaction exists when invoking
    * this method, an AEFException is thrown.
    *
    * @throws RemoteException - indicates problems with the RMI activation.
    * @throws AEFException
    * @return the suspended transaction object obtained from capturing the suspended transaction in POS at the time of suspend
    *
    */

   public Transaction suspendCurrentTransaction() throws AEFException, RemoteException;


   // INTERFACE METHOD: retrieveSuspendedTransactionList
   /**
    * This method retrieves the suspended transactions from POS.
    *
    * @throws RemoteException indicates problems with the RMI activation
    * @throws AEFException
    * @return an array of SuspendedTransactionInfo objects
    *
    */

   public SuspendedTransactionInfo[] retrieveSuspendedTransactionList()
         throws RemoteException, AEFException;

   //// METHOD DEFINITION ////////
   //// retrieveSuspendedTransactionList ////////

   /**
    * This method will return specified number of Suspended Transactions on the terminal
    *
    * @param numberOfTxn - the number of suspended transactions to retrieve
    *
    * @return an array of SuspendedTransactionInfo objects
    *
    * @throws RemoteException - indicates problems with the RMI activation
    * @throws AEFException    - thrown if transactions cannot be retrieved
    */
   public SuspendedTransactionInfo[] retrieveSuspendedTransactionList(int numberOfTxn) throws RemoteException, AEFException;


   // INTERFACE METHOD: operatorOverride
   /**
    * This method instructs the automation engine to provide an operator override when using POS.
    *
    * This method will fail if the automation provider's operator is not active on the POS client.
    *
    * @param password - the override password string to be used
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - the attempt to override using operator is reported invalid by POS application
    *
    */
   public void operatorOverride(String password) throws RemoteException, AEFException;

   // INTERFACE METHOD: managerOverride
   /**
    * This method instructs the automation engine to provide a manager override when using POS.
    *
    * This method will fail if the automation provider's operator is not active on the POS client.
    *
    * @param password - the override password string to be used
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - the attempt to override using the manager is reported invalid by POS application
    *
    */
   public void managerOverride(String password) throws RemoteException, AEFException;

   // INTERFACE METHOD: managerOverride
   /**
    * This method instructs the automation engine to provide a pre-defined manager override when using POS.
    * This version of the method can be used in place of managerOverride(String password) for cases where every
    * manager override can be done with the same POS manager login.
    *
    * @throws RemoteException - indicates problems with the RMI activation
    * @throws AEFException - the attempt to override using the manager is reported invalid by POS application
    */
   public void managerOverride() throws RemoteException, AEFException;

   // INTERFACE METHOD: cancelOverride
   /**
    * This method instructs the POS automation engine to cancel the current override dialog
    * on POS application.
    *
    * If POS displays an operator or a manager override prompt for a user, the AE refers to this as an Override dialog.
    * Please see the operatorOverride() and managerOverride() APIs. The AE can be commanded to cancel (which includes escaping) a
    * dialog using this API. If for some reason, user wants to cancel an override prompt, user can invoke this API.
    *
    * If the API is used improperly, an exception will be raised
    *
    * @throws RemoteException - indicates problems with the RMI activation
    * @throws AEFException - improper use of API where for instance when this API is invoked when the override dialog is not displayed in POS
    */
   public void cancelOverride() throws RemoteException, AEFException;


   // INTERFACE METHOD: voidCurrentTransaction
   /**
    * This method instructs the POS automation engine to void the transaction that is currently displayed
    * on the POS Application.
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - the void could not be performed
    */
   public void voidCurrentTransaction() throws RemoteException, AEFException;

   // INTERFACE METHOD: performAction
   /**
    * This method instructs the POS automation engine to perform the operation specified by the
    * ActionRequest. The ActionRequest must be populated by the caller with the appropriate data
    * in order for the performAction operation to succeed.
    *
    * @param request - the action request specifying the POS action to be performed
    *
    * @return the resulting value of the POS action
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException - the action could not be performed
    *
    * @see ActionRequest
    */
   public Object performAction(ActionRequest request)
         throws RemoteException, AEFException;

   // INTERFACE METHOD: getSession
   /**
    * This method returns a current session object to which the current Operator is bound.
    *
    * @return - an AEFSession representing the user name and password for the currently logged on user. Will return null
    *            if no user has logged on
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    */
   public AEFSession getSession() throws RemoteException;

   // INTERFACE METHOD: getErrorHandlingMode
   /**
    * This method returns the Error Handling Mode used by the POS Automation Provider automation engine in the property
    * "com\\ibm\\retail\\AEF\\automation\\error.handling.mode".
    *
    * <p>
    * <I><B>Notes</B><I><p>
    * This is a retrieval method and does not access the POS client.
    *
    * @return the current error handling mode
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException
    */
   public int getErrorHandlingMode() throws RemoteException, AEFException;

   // INTERFACE METHOD: registerCallback
   /**
    * This method registers a callback with Automation Engine which will be called when POSAutomationProvider encounters
    * a POS dialog & actions that is not configured for automatic handling.
    * Refer to the AEFErrorCallback interface.
    * <p>
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    */
   public void registerCallback(AEFErrorCallback callback) throws RemoteException;

   // INTERFACE METHOD: getCallback
   /**
    * This method returns the last value set for callback registration. If no value had been set, null will be returned.
    * <p>
    *
    * @return The callback function
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    */
   public AEFErrorCallback getCallback() throws RemoteException;

   // INTERFACE METHOD: getMaxErrorToHandle
   /**
    * This method returns the current value of maxErrorToHandle.
    * This is a retrieval method and does not access the POS client.
    *
    * @return the maximum number of errors to handle
    *
    * @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException
    */
   public int getMaxErrorToHandle() throws RemoteException, AEFException;

   /**
    *
    *  This method allows you to change the terminal/station to training mode. This only changes the terminal on the fly
    * and will not reflect in the POS configuration tables.
    *
    *  <p>
    * @param trainingMode - <code>true</code> - <code>false</code>
    *  value of <code>true</code> indicates training mode for the terminal. A value of <code>false</code> indicates non-training mode for the terminal.
    *  <p>
    *  @throws RemoteException  - indicates problems with the RMI activation
    * @throws AEFException   - thrown if the operation is not
    * allowed in the current POS client state or if an unexpected error occurs
    *
    */
   public void setTrainingMode(boolean trainingMode)
           throws RemoteException, AEFException;

   /**
    *
    *  This method allows you to retrieve the training mode state of the terminal (POS).
    *
    *  @return <code>true</code> - <code>false</code>
    *  value of <code>true</code> indicates training mode for the terminal is enabled. A value of <code>false</code> indicates training mode is disabled for the terminal.
    *  <p>
    *  @throws RemoteException  - indicates problems with the RMI activation
    *  <p>
    */
   public boolean getTrainingMode()
           throws RemoteException;
}
