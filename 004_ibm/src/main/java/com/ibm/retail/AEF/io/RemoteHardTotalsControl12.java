/*
 * Declares the hard totals operations a client can call over RMI on the server proxy, on top of
 * the common device calls of RemoteDeviceControl. Each call can fail with a JposException from the
 * device service or a RemoteException from the transport.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 RemoteHardTotalsControl12 is the remote interface of the server proxy object
 for hard totals devices
*/
interface RemoteHardTotalsControl12
	extends RemoteDeviceControl
{
	void beginTrans()
		throws JposException, RemoteException;

	/**
	 * hTotalsFile is the file handle obtained from create or find, as in the JavaPOS hard totals
	 * model.
	 */
	void claimFile(int hTotalsFile, int timeout)
		throws JposException, RemoteException;

	void commitTrans()
		throws JposException, RemoteException;

	/**
	 * In the JavaPOS signature the new handle is returned in hTotalsFile[0].
	 */
	void create(String fileName, int[] hTotalsFile, int size, boolean errorDetection)
		throws JposException, RemoteException;

	void delete(String fileName)
		throws JposException, RemoteException;

	/**
	 * In the JavaPOS signature the handle and size come back in hTotalsFile[0] and size[0].
	 */
	void find(String fileName, int[] hTotalsFile, int[] size)
		throws JposException, RemoteException;

	void findByIndex(int index, String[] fileName)
		throws JposException, RemoteException;

	boolean getCapErrorDetection()
		throws JposException, RemoteException;

	boolean getCapSingleFile()
		throws JposException, RemoteException;

	boolean getCapTransactions()
		throws JposException, RemoteException;

	int getFreeData()
		throws JposException, RemoteException;

	int getNumberOfFiles()
		throws JposException, RemoteException;

	int getTotalsSize()
		throws JposException, RemoteException;

	boolean getTransactionInProgress()
		throws JposException, RemoteException;

	void read(int hTotalsFile, byte[] data, int offset, int count)
		throws JposException, RemoteException;

	void recalculateValidationData(int hTotalsFile)
		throws JposException, RemoteException;

	void releaseFile(int hTotalsFile)
		throws JposException, RemoteException;

	void rename(int hTotalsFile, String fileName)
		throws JposException, RemoteException;

	void rollback()
		throws JposException, RemoteException;

	void setAll(int hTotalsFile, byte value)
		throws JposException, RemoteException;

	void validateData(int hTotalsFile)
		throws JposException, RemoteException;

	void write(int hTotalsFile, byte[] data, int offset, int count)
		throws JposException, RemoteException;
}
