/*
 * Forwards fiscal printer property reads and commands from a remote caller to a local JavaPOS
 * fiscal printer service. Each public method fetches the service with getDeviceService(), casts it
 * to FiscalPrinterService13, passes its arguments through unchanged and hands back the service's
 * result as is. No fields are kept here, so nothing is cached between calls. Any required call
 * order, such as a begin before its matching end, is left to the service to enforce. All methods
 * share one error mapping: a JposException passes through, a ClassCastException becomes
 * JPOS_E_ILLEGAL, and any other exception becomes RemoteException("zombie"), JPOS_E_CLOSED or
 * JPOS_E_FAILURE, tested in that order.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposConst;
import jpos.JposException;
import jpos.services.FiscalPrinterService13;

/**
 * Package-private, so only code in the same package can name or create it. It is declared against
 * RemoteFiscalPrinterControl14 but reaches the device only through FiscalPrinterService13, so each
 * method here is limited to what that service interface declares.
 */
class RemoteFiscalPrinterControl 
extends RemoteDeviceControlImpl 
implements RemoteFiscalPrinterControl14
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


	/**
	 * Remote device control constructor.
	 * @see RemoteDeviceControlImpl#RemoteDeviceControlImpl
	 */
	RemoteFiscalPrinterControl(DeviceServer server) throws RemoteException
	{
		// The server goes straight to the base class and this class stores nothing of its own;
		// every method below reaches the device only through the inherited getDeviceService() and
		// isZombie().
		super(server);
	}


	/**
	 * Reports the service's additional-lines capability. Its body is the template that every
	 * method in this class repeats: one cast-and-forward in the try, then the same four-way error
	 * mapping. A change to that mapping must therefore be made in each method alike, or callers
	 * will see different errors for the same fault depending on which method they used.
	 */
	public boolean getCapAdditionalLines() throws JposException, RemoteException
	{
		try
		{
			// The cast is done on each call, not once at construction, so the result always comes
			// from whatever object getDeviceService() returns at that moment. A null service casts
			// without error and only fails at the method call, as a NullPointerException that
			// lands in the general catch below.
			return ((FiscalPrinterService13) getDeviceService()).getCapAdditionalLines();
		}
		catch (JposException jx)
		{
			// Rethrown unchanged so the caller keeps the service's own error code and message;
			// without this clause the general catch below would take it and report JPOS_E_FAILURE
			// instead.
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			// Reached when the object returned by getDeviceService() does not implement
			// FiscalPrinterService13, and also by any ClassCastException the service throws from
			// inside the call; both are reported as an illegal method rather than as a failure.
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			// Zombie state is tested first, so a control in that state reports RemoteException
			// even when the service is also null; only a control that is not a zombie goes on to
			// the closed and failure checks.
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			// getDeviceService() is read again here rather than reused from the try. Trace for a
			// closed device: it returns null, the cast passes, the call throws
			// NullPointerException, isZombie() is false, and this test turns the failure into
			// JPOS_E_CLOSED.
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			// Any other exception, such as a runtime error raised inside the service, is wrapped
			// with its toString() as the message and kept as the cause, so the original stack
			// trace stays reachable from the JposException the caller receives.
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the service's amount-adjustment capability flag as read at call time; this class
	 * holds no copy, so repeated calls each make a fresh request to the service.
	 */
	public boolean getCapAmountAdjustment() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapAmountAdjustment();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Passes the amount-not-paid capability straight from the service. If the service answers with
	 * a JposException, that exception, not a boolean, reaches the caller unchanged.
	 */
	public boolean getCapAmountNotPaid() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapAmountNotPaid();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability query behind the CheckTotal property pair further down. This class does not use
	 * the answer itself, so a call to setCheckTotal made without checking it leaves any refusal to
	 * the service.
	 */
	public boolean getCapCheckTotal() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapCheckTotal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the cover-sensor capability. Whether getCoverOpen below returns anything meaningful is
	 * the service's concern; neither method here consults the other.
	 */
	public boolean getCapCoverSensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapCoverSensor();
		} 
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx) 
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the double-width capability. The doubleWidth flags passed to setHeaderLine and
	 * setTrailerLine are forwarded without reference to this value.
	 */
	public boolean getCapDoubleWidth() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapDoubleWidth();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the duplicate-receipt capability, which relates to the DuplicateReceipt property and
	 * printDuplicateReceipt below; this class links none of them.
	 */
	public boolean getCapDuplicateReceipt() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapDuplicateReceipt();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Writes the flag through to the service with no check against getCapDuplicateReceipt; a
	 * service that refuses it answers with a JposException, which is rethrown exactly as received.
	 */
	public void setDuplicateReceipt(boolean duplicateReceipt) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setDuplicateReceipt(duplicateReceipt);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Fixed-output capability as reported by the service; beginFixedOutput, printFixedOutput and
	 * endFixedOutput further down forward their calls regardless of it.
	 */
	public boolean getCapFixedOutput() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapFixedOutput();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns whether the service reports a VAT table. The VAT methods near the end of this class
	 * forward their ids and values without consulting it.
	 */
	public boolean getCapHasVatTable() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapHasVatTable();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability flag read through on every call. A missing service here follows the same path as
	 * elsewhere and surfaces as JPOS_E_CLOSED when the control is not a zombie.
	 */
	public boolean getCapIndependentHeader() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapIndependentHeader();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Item-list capability; beginItemList and endItemList forward without reading it, so the
	 * service alone decides whether those calls are accepted.
	 */
	public boolean getCapItemList() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapItemList();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Journal empty-sensor capability, returned as the service gives it. getJrnEmpty is a separate
	 * forward and is not gated on this result.
	 */
	public boolean getCapJrnEmptySensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapJrnEmptySensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Journal near-end sensor capability. It is related at the service level to getJrnNearEnd, but
	 * the two calls are independent in this class.
	 */
	public boolean getCapJrnNearEndSensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapJrnNearEndSensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reports whether the service says a journal station exists. Station numbers passed to
	 * printNormal or beginFixedOutput are not checked against it here.
	 */
	public boolean getCapJrnPresent() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapJrnPresent();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Non-fiscal-mode capability; beginNonFiscal and endNonFiscal are forwarded whatever this
	 * returns.
	 */
	public boolean getCapNonFiscalMode() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapNonFiscalMode();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the service's ordering flag for adjustments. This class imposes no ordering between
	 * printRecItem and printRecItemAdjustment, so honoring the flag is up to the caller.
	 */
	public boolean getCapOrderAdjustmentFirst() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapOrderAdjustmentFirst();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Percent-adjustment capability. The adjustmentType arguments of the adjustment methods are
	 * forwarded without being compared to it.
	 */
	public boolean getCapPercentAdjustment() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapPercentAdjustment();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Positive-adjustment capability, read fresh on each call; an unchecked exception from the
	 * service here becomes JPOS_E_FAILURE with the exception text as its message.
	 */
	public boolean getCapPositiveAdjustment() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapPositiveAdjustment();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Power-loss report capability; printPowerLossReport is forwarded whether or not this is true.
	 */
	public boolean getCapPowerLossReport() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapPowerLossReport();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Unlike the boolean capability reads around it, this returns an int, passed through without
	 * range checking, so any value the service reports reaches the caller as is.
	 */
	public int getCapPowerReporting() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapPowerReporting();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability for predefined payment lines; the String property from getPredefinedPaymentLines
	 * is forwarded separately and its value is not inspected.
	 */
	public boolean getCapPredefinedPaymentLines() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapPredefinedPaymentLines();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Receipt-not-paid capability, related in the service to printRecNotPaid; here neither call
	 * reads the other.
	 */
	public boolean getCapReceiptNotPaid() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapReceiptNotPaid();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Receipt empty-sensor capability, taken from the service on each call with nothing remembered
	 * between calls.
	 */
	public boolean getCapRecEmptySensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapRecEmptySensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Receipt near-end sensor capability. A ClassCastException here means the object behind
	 * getDeviceService() is not a FiscalPrinterService13, and the caller gets JPOS_E_ILLEGAL.
	 */
	public boolean getCapRecNearEndSensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapRecNearEndSensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Whether the service reports a receipt station, forwarded unchanged.
	 */
	public boolean getCapRecPresent() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapRecPresent();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability for the remaining-fiscal-memory property; getRemainingFiscalMemory is still
	 * forwarded when this is false, and the service decides how to answer.
	 */
	public boolean getCapRemainingFiscalMemory() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapRemainingFiscalMemory();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reserved-word capability; getReservedWord returns its String without this class checking the
	 * flag.
	 */
	public boolean getCapReservedWord() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapReservedWord();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Header-setting capability that setHeaderLine below does not consult.
	 */
	public boolean getCapSetHeader() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSetHeader();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability for setPOSID; this class forwards the POS and cashier ids regardless of its
	 * value.
	 */
	public boolean getCapSetPOSID() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSetPOSID();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability for setStoreFiscalID, returned as the service reports it.
	 */
	public boolean getCapSetStoreFiscalID() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSetStoreFiscalID();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Trailer-setting capability; setTrailerLine does not read it.
	 */
	public boolean getCapSetTrailer() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSetTrailer();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability behind setVatValue and setVatTable; both are forwarded without it.
	 */
	public boolean getCapSetVatTable() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSetVatTable();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Slip empty-sensor capability, one of several slip-station flags that this class only relays.
	 */
	public boolean getCapSlpEmptySensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpEmptySensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Capability for fiscal documents on the slip; beginFiscalDocument, printFiscalDocumentLine
	 * and endFiscalDocument do not check it here.
	 */
	public boolean getCapSlpFiscalDocument() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpFiscalDocument();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Full-slip capability, read through to the service.
	 */
	public boolean getCapSlpFullSlip() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpFullSlip();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Slip near-end sensor capability; getSlpNearEnd is a separate forward.
	 */
	public boolean getCapSlpNearEndSensor() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpNearEndSensor();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Whether the service reports a slip station. beginInsertion and beginRemoval forward their
	 * timeouts without consulting it.
	 */
	public boolean getCapSlpPresent() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpPresent();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Slip validation capability, returned unchanged from the service.
	 */
	public boolean getCapSlpValidation() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSlpValidation();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Subtotal amount-adjustment capability; printRecSubtotalAdjustment forwards its
	 * adjustmentType whatever this reports.
	 */
	public boolean getCapSubAmountAdjustment() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSubAmountAdjustment();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Subtotal percent-adjustment capability, read live from the service.
	 */
	public boolean getCapSubPercentAdjustment() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSubPercentAdjustment();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Subtotal capability; printRecSubtotal is forwarded independently of it.
	 */
	public boolean getCapSubtotal() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapSubtotal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Training-mode capability. beginTraining and endTraining are relayed without it, and
	 * getTrainingModeActive reports the current state separately.
	 */
	public boolean getCapTrainingMode() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapTrainingMode();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Journal validation capability as given by the service.
	 */
	public boolean getCapValidateJournal() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapValidateJournal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * X-report capability; printXReport forwards without consulting it. This is the last of the
	 * capability reads; the methods after it are properties and commands.
	 */
	public boolean getCapXReport() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCapXReport();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the output id held by the service; this class keeps no id of its own, so each read
	 * goes to the service.
	 */
	public int getOutputID() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getOutputID();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the power-notify setting from the service. Set and get go to the same service object,
	 * so a value written through setPowerNotify is seen here only as the service keeps it.
	 */
	public int getPowerNotify() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getPowerNotify();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the int unchanged. No range check is made here; a value the service rejects comes
	 * back as its own JposException, while an unchecked error becomes JPOS_E_FAILURE.
	 */
	public void setPowerNotify(int powerNotify) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setPowerNotify(powerNotify);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Current power state as an int from the service; interpreting it is left to the caller.
	 */
	public int getPowerState() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getPowerState();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reports the service's amount decimal place. The long amounts taken by the print methods
	 * below are forwarded without being scaled by this value.
	 */
	public int getAmountDecimalPlace() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getAmountDecimalPlace();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the asynchronous-mode flag from the service.
	 */
	public boolean getAsyncMode() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getAsyncMode();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Switches async mode on the service. This class behaves the same in either mode: each command
	 * returns when the service call returns, and no queue or thread is kept here.
	 */
	public void setAsyncMode(boolean asyncMode) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setAsyncMode(asyncMode);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the CheckTotal property; the matching capability is getCapCheckTotal above.
	 */
	public boolean getCheckTotal() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCheckTotal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the flag as given; printRecTotal below relays its totals the same way whatever this
	 * is set to.
	 */
	public void setCheckTotal(boolean checkTotal) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setCheckTotal(checkTotal);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Country code from the service as an int, passed back without mapping.
	 */
	public int getCountryCode() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCountryCode();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Current cover state from the service; a JposException it raises reaches the caller
	 * unchanged.
	 */
	public boolean getCoverOpen() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getCoverOpen();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads whether the fiscal day is open according to the service; this class keeps no day
	 * state, so the answer comes fresh from each call.
	 */
	public boolean getDayOpened() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getDayOpened();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Returns the description length limit reported by the service. Description strings passed to
	 * printRecItem and similar calls are not truncated or checked against it here.
	 */
	public int getDescriptionLength() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getDescriptionLength();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads back the duplicate-receipt flag that setDuplicateReceipt writes.
	 */
	public boolean getDuplicateReceipt() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getDuplicateReceipt();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Error level from the service. It describes the service's own error state and is distinct
	 * from the JposException codes this class creates in its catch blocks.
	 */
	public int getErrorLevel() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getErrorLevel();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Output id tied to the service's last error, returned unchanged.
	 */
	public int getErrorOutID() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getErrorOutID();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Error state as an int from the service.
	 */
	public int getErrorState() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getErrorState();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Station involved in the service's error; clearError below is the forward that asks the
	 * service to reset such state.
	 */
	public int getErrorStation() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getErrorStation();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Error text from the service; a null from the service is returned as null, since nothing here
	 * replaces it.
	 */
	public String getErrorString() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getErrorString();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the flag-when-idle setting from the service.
	 */
	public boolean getFlagWhenIdle() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getFlagWhenIdle();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Writes the flag through; anything the service does when it becomes idle happens there, not
	 * in this class.
	 */
	public void setFlagWhenIdle(boolean flagWhenIdle) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setFlagWhenIdle(flagWhenIdle);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Journal empty state from the service.
	 */
	public boolean getJrnEmpty() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getJrnEmpty();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Journal near-end state from the service, read on each call.
	 */
	public boolean getJrnNearEnd() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getJrnNearEnd();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Message length limit from the service; printRecMessage does not enforce it here.
	 */
	public int getMessageLength() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getMessageLength();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Number of header lines the service reports; setHeaderLine forwards its line numbers without
	 * a bounds check against it.
	 */
	public int getNumHeaderLines() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getNumHeaderLines();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Trailer line count from the service, which setTrailerLine does not use to validate its line
	 * argument.
	 */
	public int getNumTrailerLines() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getNumTrailerLines();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * VAT rate count from the service. setVatValue and getVatEntry forward vatId without checking
	 * it against this count.
	 */
	public int getNumVatRates() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getNumVatRates();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * String of predefined payment lines from the service, returned unparsed; paymentDescription
	 * in printRecTotal is not matched against it here.
	 */
	public String getPredefinedPaymentLines() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getPredefinedPaymentLines();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Printer state as an int from the service. This class tracks no begin or end calls, so the
	 * current mode has to be read from the service through calls like this one.
	 */
	public int getPrinterState() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getPrinterState();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Quantity decimal places from the service; the int quantities in printRecItem and
	 * printRecVoidItem are forwarded unscaled.
	 */
	public int getQuantityDecimalPlaces() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getQuantityDecimalPlaces();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Quantity length limit from the service, not applied by this class.
	 */
	public int getQuantityLength() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getQuantityLength();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Receipt paper empty state from the service.
	 */
	public boolean getRecEmpty() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getRecEmpty();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Receipt near-end state from the service.
	 */
	public boolean getRecNearEnd() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getRecNearEnd();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Remaining fiscal memory as an int, passed back unchanged; getCapRemainingFiscalMemory is the
	 * matching capability.
	 */
	public int getRemainingFiscalMemory() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getRemainingFiscalMemory();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reserved word string from the service, returned as is even when null.
	 */
	public String getReservedWord() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getReservedWord();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Slip empty state from the service.
	 */
	public boolean getSlpEmpty() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getSlpEmpty();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Slip near-end state from the service.
	 */
	public boolean getSlpNearEnd() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getSlpNearEnd();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reads the slip selection value that setSlipSelection writes.
	 */
	public int getSlipSelection() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getSlipSelection();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the int selection unchanged, with no check that it is one the service accepts.
	 */
	public void setSlipSelection(int slipSelection) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setSlipSelection(slipSelection);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Reports whether training is active according to the service. beginTraining and endTraining
	 * change it only through the service; no flag is mirrored here.
	 */
	public boolean getTrainingModeActive() throws JposException, RemoteException
	{
		try
		{
			return ((FiscalPrinterService13) getDeviceService()).getTrainingModeActive();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Opens a fiscal document on the service with the given type. Lines then go through
	 * printFiscalDocumentLine and the document closes with endFiscalDocument; this class checks
	 * none of that order.
	 */
	public void beginFiscalDocument(int documentType) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginFiscalDocument(documentType);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Starts a fiscal receipt, passing the header flag unchanged. Item, total and end calls are
	 * expected to follow, but any check of their order is the service's, not this class's.
	 */
	public void beginFiscalReceipt(boolean printHeader) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginFiscalReceipt(printHeader);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Starts fixed output for the given station and document type, both forwarded as ints in that
	 * argument order; printFixedOutput and endFixedOutput continue it.
	 */
	public void beginFixedOutput(int station, int documentType) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginFixedOutput(station, documentType);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Asks the service to begin document insertion with the timeout forwarded unchanged. The call
	 * blocks for as long as the service call takes; no timeout of its own is applied here.
	 */
	public void beginInsertion(int timeout) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginInsertion(timeout);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Starts an item list for the given vatId; endItemList closes it.
	 */
	public void beginItemList(int vatId) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginItemList(vatId);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Enters non-fiscal mode on the service; printNormal calls can follow and endNonFiscal leaves
	 * it.
	 */
	public void beginNonFiscal() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginNonFiscal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Begins slip removal with the timeout as given; endRemoval finishes it.
	 */
	public void beginRemoval(int timeout) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginRemoval(timeout);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Starts training mode on the service.
	 */
	public void beginTraining() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).beginTraining();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Asks the service to clear its error state. Nothing is reset in this class, which keeps no
	 * error state.
	 */
	public void clearError() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).clearError();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Asks the service to clear pending output; no output id or record is held here to clear
	 * alongside it.
	 */
	public void clearOutput() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).clearOutput();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Closes the document begun with beginFiscalDocument. Without a prior begin, the outcome is
	 * whatever the service returns or throws, mapped by the usual catch chain.
	 */
	public void endFiscalDocument() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endFiscalDocument();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Ends the receipt. The parameter is named printHeader here and is forwarded as the service
	 * call's only argument, unchanged.
	 */
	public void endFiscalReceipt(boolean printHeader) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endFiscalReceipt(printHeader);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Ends fixed output begun by beginFixedOutput.
	 */
	public void endFixedOutput() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endFixedOutput();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Completes insertion begun by beginInsertion; a service failure here is reported with the
	 * same mapping as the begin call.
	 */
	public void endInsertion() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endInsertion();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Closes the item list opened by beginItemList.
	 */
	public void endItemList() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endItemList();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Leaves non-fiscal mode entered by beginNonFiscal.
	 */
	public void endNonFiscal() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endNonFiscal();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Completes removal begun with beginRemoval.
	 */
	public void endRemoval() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endRemoval();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Leaves training mode started by beginTraining.
	 */
	public void endTraining() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).endTraining();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Hands dataItem and both arrays to the service as received. If an empty or null array makes
	 * the service throw ArrayIndexOutOfBoundsException or NullPointerException, the general catch
	 * reports it as JPOS_E_FAILURE, or as JPOS_E_CLOSED when getDeviceService() has returned null.
	 */
	public void getData(int dataItem, int[] optValue, String[] data) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).getData(dataItem, optValue, data);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Passes the caller's String array for the service to fill with the date; a JposException
	 * raised while doing so passes through unchanged.
	 */
	public void getDate(String[] date) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).getDate(date);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards totalizer number, optional argument and result array in that order; the array is
	 * the one the caller supplied, with no length check here.
	 */
	public void getTotalizer(int totalizerNumber, int optArg, String[] data) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).getTotalizer(totalizerNumber, optArg, data);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards vatId and optArg with the int array that receives the rate; as with getData, a
	 * too-short array only fails inside the service.
	 */
	public void getVatEntry(int vatId, int optArg, int[] vatRate) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).getVatEntry(vatId, optArg, vatRate);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Prints a duplicate receipt through the service. Whether DuplicateReceipt was set first is
	 * not checked here.
	 */
	public void printDuplicateReceipt() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printDuplicateReceipt();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Sends one line of the current fiscal document; the string is not trimmed or length-checked.
	 */
	public void printFiscalDocumentLine(String documentLine) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printFiscalDocumentLine(documentLine);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards documentType, lineChars and data in the service's argument order. documentType and
	 * lineChars are both int, so swapping them would still compile; the order here must match the
	 * service signature.
	 */
	public void printFixedOutput(int documentType, int lineChars, String data) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printFixedOutput(documentType, lineChars, data);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Prints data on the given station. The station int and the string go through unchanged, and
	 * no station value is checked here.
	 */
	public void printNormal(int station, String data) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printNormal(station, data);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards both date strings in order, date1 then date2, without parsing them; any format
	 * checking is the service's.
	 */
	public void printPeriodicTotalsReport(String date1, String date2) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printPeriodicTotalsReport(date1, date2);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Requests the power-loss report from the service.
	 */
	public void printPowerLossReport() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printPowerLossReport();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the six item arguments in their declared order with no scaling: a price of 1500
	 * reaches the service as 1500, whatever getAmountDecimalPlace reports.
	 */
	public void printRecItem(String description, long price, int quantity, int vatInfo, long unitPrice, String unitName) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecItem(description, price, quantity, vatInfo, unitPrice, unitName);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards adjustment type, description, amount and vatInfo unchanged; what each
	 * adjustmentType value means is decided by the service.
	 */
	public void printRecItemAdjustment(int adjustmentType, String description, long amount, int vatInfo) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecItemAdjustment(adjustmentType, description, amount, vatInfo);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Sends a message line within the receipt; its length is not checked against getMessageLength
	 * here.
	 */
	public void printRecMessage(String message) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecMessage(message);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the not-paid description and amount as given.
	 */
	public void printRecNotPaid(String description, long amount) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecNotPaid(description, amount);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards refund description, amount and vatInfo unchanged; the amount's sign is not altered
	 * here, so a refund of 500 reaches the service as 500.
	 */
	public void printRecRefund(String description, long amount, int vatInfo) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecRefund(description, amount, vatInfo);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the subtotal amount as received; no running total is kept here to compare it with.
	 */
	public void printRecSubtotal(long amount) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecSubtotal(amount);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards adjustment type, description and amount for the subtotal.
	 */
	public void printRecSubtotalAdjustment(int adjustmentType, String description, long amount) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecSubtotalAdjustment(adjustmentType, description, amount);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Passes total, payment and payment description unchanged. No arithmetic is done here: total
	 * 1000 with payment 600 is forwarded as those two numbers, and nothing here computes a
	 * remaining balance.
	 */
	public void printRecTotal(long total, long payment, String paymentDescription) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecTotal(total, payment, paymentDescription);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Voids the current receipt through the service with the given description.
	 */
	public void printRecVoid(String description) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecVoid(description);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the six void-item arguments in declared order. amount and adjustment are both long
	 * and quantity and adjustmentType both int, so reordering them would still compile but send
	 * the wrong values.
	 */
	public void printRecVoidItem(String description, long amount, int quantity, int adjustmentType, long adjustment, int vatInfo) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printRecVoidItem(description, amount, quantity, adjustmentType, adjustment, vatInfo);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the report type and the start and end strings unparsed.
	 */
	public void printReport(int reportType, String startNum, String endNum) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printReport(reportType, startNum, endNum);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Requests an X report from the service.
	 */
	public void printXReport() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printXReport();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Requests a Z report from the service; this class changes no state of its own afterwards.
	 */
	public void printZReport() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).printZReport();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Asks the service to reset the printer. No local state exists to reset alongside it.
	 */
	public void resetPrinter() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).resetPrinter();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the date string unparsed; getDate reads the service's value back.
	 */
	public void setDate(String date) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setDate(date);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Sets one header line: line number, text and double-width flag go through unchanged. Line
	 * numbers are not range-checked here, so an out-of-range line reaches the service as given.
	 */
	public void setHeaderLine(int line, String data, boolean doubleWidth) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setHeaderLine(line, data, doubleWidth);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards POS id then cashier id; both are Strings, so swapping them would compile unnoticed.
	 */
	public void setPOSID(String posId, String cashierId) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setPOSID(posId, cashierId);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the store fiscal id string unchanged.
	 */
	public void setStoreFiscalID(String id) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setStoreFiscalID(id);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Trailer counterpart of setHeaderLine with the same three arguments, forwarded without
	 * checks.
	 */
	public void setTrailerLine(int line, String data, boolean doubleWidth) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setTrailerLine(line, data, doubleWidth);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Asks the service to apply the VAT values given through setVatValue; this class holds none of
	 * those values between the calls.
	 */
	public void setVatTable() throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setVatTable();
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards one vatId and its value as an unparsed string; nothing is stored here between this
	 * call and setVatTable.
	 */
	public void setVatValue(int vatId, String vatValue) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).setVatValue(vatId, vatValue);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}

	/**
	 * Forwards the item name and vatId for the service to check; a refusal arrives as the
	 * service's JposException and is rethrown unchanged.
	 */
	public void verifyItem(String itemName, int vatId) throws JposException, RemoteException
	{
		try
		{
			((FiscalPrinterService13) getDeviceService()).verifyItem(itemName, vatId);
		}
		catch (JposException jx)
		{
			throw jx;
		}
		catch (ClassCastException ccx)
		{
			throw new JposException(JposConst.JPOS_E_ILLEGAL, "illegal method");
		}
		catch (Exception x)
		{
			if (isZombie())
			{
				throw new RemoteException("zombie");
			}
			if (getDeviceService() == null) {
				throw new JposException(
					JposConst.JPOS_E_CLOSED);
			}
			throw new JposException(JposConst.JPOS_E_FAILURE, x.toString(), x);
		}
	}


}
