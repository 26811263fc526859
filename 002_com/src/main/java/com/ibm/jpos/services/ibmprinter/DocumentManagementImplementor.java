/*
 * Every wait method takes a timeout. Like the eject and register calls, the wait methods can throw
 * JposException. Only getCurrentStation throws PosException instead, so a caller that drives the
 * slip must handle both exception types.
 */
package com.ibm.jpos.services.ibmprinter;

import com.ibm.poss.PosException;

import jpos.JposException;

/**
 * The slip handling of a printer service that the DocumentManager drives.
 */
public interface DocumentManagementImplementor
{
   int doEjectDocument() throws JposException;
   int doRegisterDocument() throws JposException;
   int getCurrentStation() throws PosException;
   PrinterCommunicationsManager getPrinterManager() throws JposException;
   boolean isSlipInserted() throws JposException;
   boolean isSlipReady() throws JposException;
   void setStation(int station, boolean relative) throws JposException;
   void waitForSlipInserted(long timeout) throws JposException;
   void waitForSlipReady(long timeout) throws JposException;
   void waitForSlipRemoved(long timeout) throws JposException;
}
