package com.ibm.retail.AEF.automation;

import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Interface for a sales transaction.<br>
 *
 * This interface is used to perform sales/return transactions.
 * A SalesTransaction has all of the standard methods of Transaction, in addition to those
 * added in this interface for customers, items, tenders and coupons. <br>
 *
 * @see Transaction
 *
 */
public interface SalesTransaction extends Transaction
{


	/**
	 * Gets the transaction totals for this transaction.
	 * @return TransactionTotals
	 * @throws RemoteException
	 */
	public TransactionTotals getTransactionTotals() throws RemoteException;

	/**
	 * Adds the customer birthdate.
	 * @param birthdate
	 * @throws RemoteException
	 */
	public void addCustomerBirthdate(Date birthdate) throws RemoteException;
	
	/**
	 * Adds the customer loyalty ID to a transaction.
	 * @param loyaltyID Customer loyalty ID.
	 * @return Populated <code>Customer</code>.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public Customer addCustomerLoyaltyID(String loyaltyID) throws AEFException, RemoteException;

	/**
	 * Adds an alternate ID to a transaction.
	 * @param id Customer alternate ID.
	 * @return Populated <code>Customer</code>.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public Customer addAlternateCustomerID(String id) throws AEFException, RemoteException;

	/**
	 * Adds the item by itemID.
	 * @param itemID
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList addItem(String itemID) throws AEFException, RemoteException;

	/**
	 * Adds the item by ItemIdentifier.
	 * @param itemIden <code>ItemIdentifier</code>
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public abstract ArrayList addItem(ItemIdentifier itemIden) throws AEFException, RemoteException;

	/**
	 * Voids the item by ItemIdentifier.
	 * @param itemIden <code>ItemIdentifier</code>
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList voidItem(ItemIdentifier itemIden) throws AEFException, RemoteException;

	/**
	 * Voids the item by itemID.
	 * @param itemID
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList voidItem(String itemID) throws AEFException, RemoteException;

	/**
	 * Returns the item by ItemIdentifier.
	 * @param itemIden <code>ItemIdentifier</code>
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList returnItem(ItemIdentifier itemIden) throws AEFException, RemoteException;

	/**
	 * Returns the item by itemID.
	 * @param itemID
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList returnItem(String itemID) throws AEFException, RemoteException;

	/**
	 * Void the specified LineItem.
	 * @param item <code>LineItem</code>
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList voidLineItem(LineItem item) throws AEFException, RemoteException;

	/**
	 * Adds the tender by TenderIdentifier.
	 *
	 * @param iden <code>TenderIdentifier</code>
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList addTender(TenderIdentifier iden) throws AEFException, RemoteException;

	/**
	 * Void the previous line item.
	 *
	 * @return ArrayList of LineItems.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList voidPreviousLineItem() throws AEFException, RemoteException;

	/**
	 * Suspends the sale under the given name.
	 *
	 * @param sName name for suspended sale.
	 * @return Transaction.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public abstract Transaction suspend(String sName) throws AEFException, RemoteException;

	/**
	 * Suspends the transaction.
	 *
	 * @return Transaction
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public abstract Transaction suspend() throws AEFException, RemoteException;

	/**
	 * Sets the customer tied to this transaction.
	 * @param customer <code>Customer</code>
	 * @throws RemoteException
	 */
	public abstract void setCustomer(Customer customer) throws RemoteException;

	/**
	 * Returns the customer tied to this transaction.
	 * @return <code>Customer</code>
	 * @throws RemoteException
	 */
	public abstract Customer getCustomer() throws RemoteException;

	/**
	 * Attempts to apply all coupons held by the sale, despite conditionals.
	 * @return ArrayList array list of line items added.
	 * @throws AEFException
	 * @throws RemoteException
	 */
	public ArrayList applyDelayedCoupons() throws AEFException, RemoteException;

	/**
	 * Checks to see if at least one item has been added to the transaction.
	 * @return boolean <code>true</code> if an item has been added.
	 * @throws RemoteException
	 */
	public boolean hasItems() throws RemoteException;

}
