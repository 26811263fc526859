/*
 * Lists the device-side calls that POSPrinterService forwards to, one for each property setter and
 * one for each print or paper operation. It has no getters, because reads come from the service's
 * state.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The POSPrinter calls of a service implementation.
 */
public interface POSPrinterServiceImp extends DeviceServiceImp
{
   /**
    * Each setter runs before the service records the value. During the call the state still holds
    * the previous value, and if the call throws, that value stays.
    */
   void setAsyncMode(boolean p0) throws JposException;

   void setCharacterSet(int p0) throws JposException;

   void setFlagWhenIdle(boolean p0) throws JposException;

   void setJrnLetterQuality(boolean p0) throws JposException;

   void setJrnLineChars(int p0) throws JposException;

   void setJrnLineHeight(int p0) throws JposException;

   void setJrnLineSpacing(int p0) throws JposException;

   void setMapMode(int p0) throws JposException;

   void setRecLetterQuality(boolean p0) throws JposException;

   void setRecLineChars(int p0) throws JposException;

   void setRecLineHeight(int p0) throws JposException;

   void setRecLineSpacing(int p0) throws JposException;

   void setRotateSpecial(int p0) throws JposException;

   void setSlpLetterQuality(boolean p0) throws JposException;

   void setSlpLineChars(int p0) throws JposException;

   void setSlpLineHeight(int p0) throws JposException;

   void setSlpLineSpacing(int p0) throws JposException;

   /**
    * Operations arrive only after checkEnabled. Those that name a station arrive only with a
    * station that checkStation accepted.
    */
   void beginInsertion(int p0) throws JposException;

   void beginRemoval(int p0) throws JposException;

   void clearOutput() throws JposException;

   void cutPaper(int p0) throws JposException;

   void endInsertion() throws JposException;

   void endRemoval() throws JposException;

   void printBarCode(int p0, String p1, int p2, int p3, int p4, int p5, int p6) throws JposException;

   void printBitmap(int p0, String p1, int p2, int p3) throws JposException;

   void printImmediate(int p0, String p1) throws JposException;

   void printNormal(int p0, String p1) throws JposException;

   /**
    * p0 is the combined value, and each of its two single-station parts has already been accepted.
    */
   void printTwoNormal(int p0, String p1, String p2) throws JposException;

   void rotatePrint(int p0, int p1) throws JposException;

   /**
    * For setBitmap the checked station is p1, not p0.
    */
   void setBitmap(int p0, int p1, String p2, int p3, int p4) throws JposException;

   void setLogo(int p0, String p1) throws JposException;

   void transactionPrint(int p0, int p1) throws JposException;

   void validateData(int p0, String p1) throws JposException;
}
