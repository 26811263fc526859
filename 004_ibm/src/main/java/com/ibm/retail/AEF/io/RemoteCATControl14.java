/*
 * Declares the remote operations a client can invoke on a CAT device: capability queries,
 * properties read from or written to the device, and the authorize, daily-log and card-check
 * commands. Every method declares both JposException, for errors reported by the device layer, and
 * RemoteException, for failures of the remote call itself. Unlike the cash changer interfaces, it
 * extends RemoteDeviceControl directly, with no 1.2 or 1.3 level in between.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Package-private, so only code in this package can refer to it directly.
 */
interface RemoteCATControl14 extends RemoteDeviceControl {

/**
 * Capability getters report what the device supports; getCapDailyLog is the only one that returns
 * an int rather than a boolean.
 */
public boolean getCapAdditionalSecurityInformation() throws JposException, RemoteException;
public boolean getCapAuthorizeCompletion() throws JposException, RemoteException;
public boolean getCapAuthorizePreSales() throws JposException, RemoteException;
public boolean getCapAuthorizeRefund() throws JposException, RemoteException;
public boolean getCapAuthorizeVoid() throws JposException, RemoteException;
public boolean getCapAuthorizeVoidPreSales() throws JposException, RemoteException;
public boolean getCapCenterResultCode() throws JposException, RemoteException;
public boolean getCapCheckCard() throws JposException, RemoteException;
public int getCapDailyLog() throws JposException, RemoteException;
public boolean getCapInstallments() throws JposException, RemoteException;
public boolean getCapPaymentDetail() throws JposException, RemoteException;
public boolean getCapTaxOthers() throws JposException, RemoteException;
public boolean getCapTransactionNumber() throws JposException, RemoteException;
public boolean getCapTrainingMode() throws JposException, RemoteException;
public String getAccountNumber() throws JposException, RemoteException;
public String getAdditionalSecurityInformation() throws JposException, RemoteException;
/**
 * AdditionalSecurityInformation, AsyncMode and TrainingMode are the only properties here with
 * setters; all the other properties are read-only to the remote caller.
 */
public void setAdditionalSecurityInformation(String additionalSecurityInformation) throws JposException, RemoteException;
public String getApprovalCode() throws JposException, RemoteException;
public boolean getAsyncMode() throws JposException, RemoteException;
public void setAsyncMode(boolean asyncMode) throws JposException, RemoteException;
public String getCardCompanyID() throws JposException, RemoteException;
public String getCenterResultCode() throws JposException, RemoteException;
public String getDailyLog() throws JposException, RemoteException;
public int getPaymentCondition() throws JposException, RemoteException;
public String getPaymentDetail() throws JposException, RemoteException;
public int getSequenceNumber() throws JposException, RemoteException;
public String getSlipNumber() throws JposException, RemoteException;
public boolean getTrainingMode() throws JposException, RemoteException;
public void setTrainingMode(boolean trainingMode) throws JposException, RemoteException;
public String getTransactionNumber() throws JposException, RemoteException;
public int getTransactionType() throws JposException, RemoteException;
public void accessDailyLog(int type, int timeout, int responseLen) throws JposException, RemoteException;
/**
 * All six authorize variants take the same cashback, tax, others and timeout arguments, with tax
 * and others as long while cashback and timeout are int.
 */
public void authorizeCompletion(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void authorizePreSales(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void authorizeRefund(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void authorizeSales(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void authorizeVoid(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void authorizeVoidPreSales(int cashback, long tax, long others, int timeout) throws JposException, RemoteException;
public void checkCard(int timeout, int responseLen) throws JposException, RemoteException;
public void clearOutput() throws JposException, RemoteException;
}
