package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.action.AEFAction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.event.TransactionStatusEvent;
import com.ibm.retail.AEF.factory.ActionFactory;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFRemoteObject;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Remote transaction that keeps its line items twice: as one flat list and as the lists they were
 * added in. A void is carried out through an action from the configured action factory.
 */
public class TransactionImpl extends AEFRemoteObject implements Transaction, Initializable
{
    public static int SOCKET_READ_TIMEOUT = getClientSocketReadTimeout(
        TransactionImpl.class.getName());
    public static int SOCKET_CONNECT_TIMEOUT = getClientSocketConnectTimeout(
        TransactionImpl.class.getName());

    /** Performance trace used for measuring call execution time. */
    private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();
    
	/** Transaction information for this transaction **/
	protected TransactionInfo transInfo;

	/** Session information for this transaction **/
	protected AEFSession session;

	/** The provider to use for accessing the POS data. */
	protected POSDataProvider data;

	/** A factory for making AEF actions. **/
	protected ActionFactory actionFactory;

    /**
     * An ArrayList of the LineItems that are in this Transaction.
     */
    protected java.util.ArrayList lineItems;

    /**
     * An ArrayList of ArrayLists of the LineItems that are in
     * this Transaction.
     */
    protected java.util.ArrayList lineItemList;
	
	/** Whether this Transaction is active **/
	protected boolean isActive;
	
	/** The AEF message instance for this instance */
	protected AEFMessage msg;

    /**
     * Constructor.
     */
    public TransactionImpl() throws java.rmi.RemoteException, AEFException
    {
        // The timeouts are read once, when the class loads. Because the statics are public and not
        // final, changing them affects only instances built afterwards.
        super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
        lineItems = new ArrayList();
        lineItemList = new ArrayList();

        if (log.isDebugEnabled()) 
        {
			log.debug("TransactionImpl()");
        	log.debug(" RMI Socket timeout values: read=" + SOCKET_READ_TIMEOUT + " connect=" +
				SOCKET_CONNECT_TIMEOUT);
        }
		msg = new AEFMessage();

		// The TransactionInfo is created before the factory lookup, so initialize() can update it
		// as soon as construction succeeds.
		setTransactionInfo(createTransactionInfo());
		
		try 
		{
			// The short key is tried first and then the fully qualified name. The exception is
			// thrown only when both lookups return null.
			actionFactory = (ActionFactory)FactoryImpl.getFactory("ActionFactory");
			if (actionFactory == null)
			{
				actionFactory = (ActionFactory)FactoryImpl.getFactory("com.ibm.retail.AEF.factory.ActionFactory");
			}
			if (actionFactory == null) 
			{
				log.error("Could not create ActionFactory.");
				throw new AEFException(-185, -1889,
					"POSAutomationProviderImpl() : Could not create ActionFactory.  Check classes.properties for correct classname.");
			}
		} 
		catch(ClassCastException cce) 
		{
			// A configured class that is not an ActionFactory is reported with the same codes as a
			// missing one.
			log.error("Class cast error trying to create ActionFactory.");
			throw new AEFException(-185, -1889,
				"POSAutomationProviderImpl() : ClassCastException : "+ cce.getMessage(), cce);
		}
    }

	/**
	 *  Updates the transaction information from a transaction status event.
     * 
     *  @param updateEvent -- The event to use to inform the specified object
     *                        of the update.
	 */
    public void initialize(Object updateEvent)
    {
        // Any other object is ignored. transInfo must already be set, which the constructor
        // guarantees.
        if (updateEvent instanceof TransactionStatusEvent)
    	{
            TransactionStatusEvent evt = (TransactionStatusEvent)updateEvent;
            transInfo.update(evt);
        }
    }

	/**
	 *  Gets the TransactionInfo attribute of the TransactionImpl object
     * 
     *  @return    transInfo -- Transaction Information object
	 */
	public TransactionInfo getTransactionInfo() throws RemoteException
	{
        // The timer is started and stopped with nothing in between, so it records only the entry
        // and exit marks. setSession must have been called first, because the terminal number
        // comes from the session.
        if ( perfTrace.isEnabled(AEFPerfTrace.COARSE) )
        {  perfTrace.startTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "getTransactionInfo", "+Enter TransactionImpl.getTransactionInfo().");
           perfTrace.endTimer(AEFPerfTrace.COARSE, session.getTerminalNumber(), "getTransactionInfo", "-Exit TransactionImpl.getTransactionInfo().");
        }
		return transInfo;
	}
	
	/**
	 *  Sets the TransactionInfo attribute of the TransactionImpl object
	 *
	 *  @param  info -- Transaction Information object to set.
	 */
	public void setTransactionInfo(TransactionInfo info)
	{
		transInfo = info;
	}

	/**
	 *  Utility method to create transaction information objects.
	 *
	 *	@return 	TransactionInfo
	 *  @throws    AEFException -- Thrown on any failure.
	 */
	public TransactionInfo createTransactionInfo() throws AEFException
	{
		TransactionInfo retVal = null;

		// A null result is returned as is. An object of another type fails the cast with
		// ClassCastException.
		retVal = (TransactionInfo)FactoryImpl.createObject( "TransactionInfo");

		return retVal;
	}

	/**
     *  Void this automated transaction on the POS.
     * 
     *  @throws    AEFException -- Thrown on any failure.
	 *  @throws RemoteException
     */
    public void voidTransaction() throws AEFException, RemoteException
    {
        // The session is bound to the calling thread before tracing or the action runs, because
        // remote calls may arrive on any thread.
        SessionContext.setSessionContext(getSession());
		if (session.isSessionTraceEnabled(1)) 
             session.sessionTrace(
				1, 
				"TransactionImpl.voidTransaction()");
		if (log.isDebugEnabled()) log.debug("TransactionImpl.voidTransaction()");
		// An inactive transaction is rejected with -310/-2237 before any action is built.
		if (isActive == false)
		{
			throw new AEFException(-310, -2237,
				"TransactionImpl.voidTransaction(): ERROR: Cannot void the transaction because it is not active.");
		} 
		else
		{
			HashMap params = new HashMap();
			AEFAction action = null;
			// A void takes no parameters, so the map stays empty.
			ActionRequest request = new ActionRequest("VoidTransaction", params);
			action = (AEFAction)actionFactory.makeAction(request);
			
			// execute the action
			action.performAction();
			if (log.isDebugEnabled()) log.debug("   voidTransaction action performed successfully.");
		}
    }

    /**
     * This returns an iterator of the LineItems.
     * 
     * @return An iterator of the LineItems.
     * @throws RemoteException
     *             when a remote exception occurs.
     */
    public Iterator getLineItems() throws RemoteException
    {
        // This iterates the live list. Adding items while iterating it locally fails with
        // ConcurrentModificationException.
        return this.lineItems.iterator();
    }

    /**
     * This returns an ArrayList of ArrayLists of Line Items.
     * 
     * @return An ArrayList of ArrayLists of the LineItems in the Transaction.
     * @throws RemoteException RemoteException
     */
    public ArrayList getLineItemArrays() throws RemoteException
    {
        // The internal list itself is returned, so a local caller's changes alter this
        // transaction.
        return this.lineItemList;
    }

    /**
     * This method adds a single item to the lineItem array in this transaction.
     * 
     * @param lineItem
     *            The item to add.
     * @throws RemoteException
     *             Remote exception.
     */
    public void addLineItem(LineItem lineItem) throws RemoteException
    {
        // This does not touch lineItemList, so lineItems may hold items that belong to no added
        // list.
        this.lineItems.add(lineItem);
    }

    /**
     * Adds a list of items to the ArrayList of Arraylists of this transaction,
     * and its items to the line items, unless the list was already added.
     * 
     * @param list
     *            The list of items to add.
     * @throws RemoteException
     *             when a remote exception occurs.
     */
    public void addLineItemList(ArrayList list) throws RemoteException
    {
        // contains() compares with equals, so any equal list counts as already added, even if it
        // is a different instance. For example, adding [a,b] twice leaves one entry in
        // lineItemList and lineItems as [a,b]. A second empty list is always skipped.
        if (this.lineItemList.contains(list))
        {
            return;
        }
        this.lineItemList.add(list);
        for (Iterator iter = list.iterator(); iter.hasNext();)
        {
            this.lineItems.add(iter.next());
        }
    }
	
	/**
	 * Sets the session associated with this transaction.
	 *
	 * @param	sess	The session associated with this transaction.
	 */
	public void setSession(AEFSession sess) throws RemoteException
	{
		session = sess;
		// If the provider lookup throws, the new session is kept while data and the message ID
		// keep their previous values.
		try
		{
			data = session.getPOSDataProvider();
			msg.setSessionID(session.getTerminalNumber());
		}
		catch (RemoteException re)
		{
		}
	}
	
	/**
	 * Return the session associated with this transaction.
	 */
	public AEFSession getSession() throws RemoteException
	{
		return session;
	}



    /**
     * Sets session data for this thread.
     */
    public void setSessionContext()
    {
    	SessionContext.setSessionContext(session);
    }

	/**
     * @return whether this transaction is active
     */
    public synchronized boolean getIsActive() throws RemoteException
    {
        // Synchronized on this instance, together with setIsActive.
        return this.isActive;
    }

    /**
     * @param b whether this transaction is active
     */
    public synchronized void setIsActive(boolean b) throws RemoteException
    {
        isActive = b;
    }

  /**
   * Resolves a class by name and reports a missing class as NoClassDefFoundError. It is used only
   * to find the class for the logger.
   */
  static java.lang.Class class$(String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException cnfex) {
      throw new java.lang.NoClassDefFoundError(cnfex.getMessage());
    }
  }
	
        /**
         * Cached Class object, filled on first use by the logger initializer below.
         */
        static java.lang.Class class$com$ibm$retail$AEF$automation$TransactionImpl;
	/** The logger for this class.*/
	private static Log log = LogFactory.getLog( (class$com$ibm$retail$AEF$automation$TransactionImpl == null)
            ? (class$com$ibm$retail$AEF$automation$TransactionImpl = class$("com.ibm.retail.AEF.automation.TransactionImpl"))
            : class$com$ibm$retail$AEF$automation$TransactionImpl);

}
