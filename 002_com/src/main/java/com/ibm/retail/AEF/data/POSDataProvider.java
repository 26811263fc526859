/*
 * Defines the remote contract through which a client registers for POS data events and reads or
 * writes POS data properties. Because it extends java.rmi.Remote, every method declares
 * RemoteException, and a client calls through a stub whose calls can fail in transit. Typed
 * listeners are registered in add/remove pairs, and properties are reached by category and
 * property name. A session can be attached with setSession and read back, and state and
 * function-code definitions are fetched through the same interface.
 */
package com.ibm.retail.AEF.data;

import com.ibm.retail.AEF.event.AEFPropertyChangeListener;
import com.ibm.retail.AEF.event.CashReceiptListener;
import com.ibm.retail.AEF.event.CouponListener;
import com.ibm.retail.AEF.event.CustomerListener;
import com.ibm.retail.AEF.event.DiscountListener;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.event.OperatorListener;
import com.ibm.retail.AEF.event.OptionsListener;
import com.ibm.retail.AEF.event.POSAppEventListener;
import com.ibm.retail.AEF.event.POSAppEventListenerSupport;
import com.ibm.retail.AEF.event.PointsListener;
import com.ibm.retail.AEF.event.ReportListener;
import com.ibm.retail.AEF.event.ScaleListener;
import com.ibm.retail.AEF.event.StateChangeListener;
import com.ibm.retail.AEF.event.TenderListener;
import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.event.TransactionTotalsListener;
import com.ibm.retail.AEF.event.WorkstationStatusListener;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.si.util.AEFException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface defines the application callable methods of the
 * POS data provider.
 */
public interface POSDataProvider extends Remote
{
  /**
   * Each typed add/remove pair also declares AEFException. The support, POSAppEvent and
   * property-change registrations below differ here: some declare only RemoteException.
   */
  public void addItemSalesListener(ItemSalesListener l) throws RemoteException,AEFException;
  public void removeItemSalesListener(ItemSalesListener l) throws RemoteException,AEFException;

  public void addCashReceiptListener(CashReceiptListener l) throws RemoteException,AEFException;
  public void removeCashReceiptListener(CashReceiptListener l) throws RemoteException,AEFException;

  public void addTenderListener(TenderListener l) throws RemoteException, AEFException;
  public void removeTenderListener(TenderListener l) throws RemoteException, AEFException;

  public void addCouponListener(CouponListener l) throws RemoteException, AEFException ;
  public void removeCouponListener(CouponListener l) throws RemoteException, AEFException; 

  public void addCustomerListener(CustomerListener l) throws RemoteException,AEFException;
  public void removeCustomerListener(CustomerListener l) throws RemoteException,AEFException;

  public void addPointsListener(PointsListener l) throws RemoteException, AEFException;
  public void removePointsListener(PointsListener l) throws RemoteException, AEFException;

  public void addOperatorListener(OperatorListener l) throws RemoteException,AEFException;
  public void removeOperatorListener(OperatorListener l) throws RemoteException,AEFException;

  public void addOptionsListener(OptionsListener l) throws RemoteException,AEFException;
  public void removeOptionsListener(OptionsListener l) throws RemoteException,AEFException;

  public void addDiscountListener(DiscountListener l) throws RemoteException,AEFException;
  public void removeDiscountListener(DiscountListener l) throws RemoteException,AEFException;

  public void addTransactionTotalsListener(TransactionTotalsListener l) throws RemoteException,AEFException;
  public void removeTransactionTotalsListener(TransactionTotalsListener l) throws RemoteException,AEFException;
  
  public void addTransactionStatusListener(TransactionStatusListener l) throws RemoteException,AEFException;
  public void removeTransactionStatusListener(TransactionStatusListener l) throws RemoteException,AEFException;

  public void addReportListener(ReportListener l) throws RemoteException,AEFException;
  public void removeReportListener(ReportListener l) throws RemoteException,AEFException;

  public void addScaleListener(ScaleListener l) throws RemoteException, AEFException;
  public void removeScaleListener(ScaleListener l) throws RemoteException, AEFException;

  public void addStateChangeListener(StateChangeListener l) throws RemoteException, AEFException;
  public void removeStateChangeListener(StateChangeListener l) throws RemoteException, AEFException;

  public void addWorkstationStatusListener(WorkstationStatusListener l) throws RemoteException, AEFException;
  public void removeWorkstationStatusListener(WorkstationStatusListener l) throws RemoteException, AEFException;

  /**
   * Support registrations declare only RemoteException. POSAppEventListener registrations take an
   * eventId string alongside the listener, and the matching remove takes the same pair.
   */
  public void addPOSAppEventListenerSupport(POSAppEventListenerSupport l) throws RemoteException;
  public void removePOSAppEventListenerSupport(POSAppEventListenerSupport l) throws RemoteException;
  public void addPOSAppEventListener(String eventId,POSAppEventListener l) throws RemoteException,AEFException;
  public void removePOSAppEventListener(String eventId,POSAppEventListener l) throws RemoteException,AEFException;
  
  /**
   * Three add/remove overload pairs, taking no filter, a category, or a category and property
   * name; each remove overload mirrors the parameters of its add.
   */
  public void addAEFPropertyChangeListener(AEFPropertyChangeListener l) throws RemoteException;
  public void removeAEFPropertyChangeListener(AEFPropertyChangeListener l) throws RemoteException;
  public void addAEFPropertyChangeListener(AEFPropertyChangeListener l,String category) throws RemoteException;
  public void removeAEFPropertyChangeListener(AEFPropertyChangeListener l,String category) throws RemoteException;
  public void addAEFPropertyChangeListener(AEFPropertyChangeListener l,String category,String propertyName) throws RemoteException;
  public void removeAEFPropertyChangeListener(AEFPropertyChangeListener l,String category,String propertyName) throws RemoteException;


  /**
   * Properties are addressed by category and name, for example
   * OperatorAuthorizationProperties.CATEGORY ("opAuth") with OPERATOR_NAME ("operatorName").
   * Values travel as Object, so under RMI a value must be serializable or itself a remote object
   * to be passed.
   */
  public void setPropertyValue(String category,String propertyName,Object value) throws RemoteException;
  public Object getPropertyValue(String category,String propertyName) throws RemoteException;
  /**
   * Single-string overload that takes a propertyID in place of the category and name pair.
   */
  public Object getPropertyValue(String propertyID) throws RemoteException;
  /**
   * Same category and name lookup, with an extra boolean named deepCopy.
   */
  public Object getPropertyValue(String category,String propertyName,boolean deepCopy) throws RemoteException;
  
  /**
   * Remove all listeners from the specified owner  
   */
  public void removeAllListeners(Object owner) throws RemoteException;
  
  
  public String getPropertiesAsString() throws RemoteException;
  /**
   * Under RMI, the AEFSession argument is passed by serialization unless it is itself a remote
   * object, so the provider may end up holding a copy rather than the caller's instance.
   */
  public void setSession(AEFSession session) throws RemoteException;
  public AEFSession getSession() throws RemoteException;

  /**
   * StateDefinition extends Serializable. When the returned object is not itself remote, it
   * reaches the client as a copy, and calling its setters there changes only that copy.
   */
  public StateDefinition getStateDefinition(int stateID) throws RemoteException;
  /**
   * Returns the global function codes as one array, separate from the array each StateDefinition
   * gives through getValidFunctionCodes.
   */
  public FunctionCodeDefinition[] getGlobalFunctionCodes() throws RemoteException;


}
