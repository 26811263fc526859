/*
 * Defines the operations a printer handler supplies: opening and closing, asynchronous writes
 * identified by an AsyncOperationTag, reading, getting and setting status, and resuming with a
 * request block. All but isPOSPrinterDataAvailable may throw POSPrinterHandlerException.
 */
package com.ibm.OS4690;

public abstract interface POSPrinterHandler
{
	public abstract void open(int paramInt)
		throws POSPrinterHandlerException;

	public abstract void close(int paramInt, boolean fullClose)
		throws POSPrinterHandlerException;

	/**
	 * The opTag passed here accompanies the write so that its completion can later be matched to
	 * it.
	 */
	public abstract void asyncWrite(int paramInt, byte[] paramArrayOfByte, AsyncOperationTag opTag)
		throws POSPrinterHandlerException;

	public abstract void resume(boolean yieldStarter, byte[] requestBlock)
		throws POSPrinterHandlerException;

	public abstract int read(int paramInt, byte[] paramArrayOfByte)
		throws POSPrinterHandlerException;

	public abstract int getStatus(int paramInt)
		throws POSPrinterHandlerException;

	public abstract void setStatus(int paramInt1, int paramInt2)
		throws POSPrinterHandlerException;

	public abstract boolean isPOSPrinterDataAvailable();
}
