/*
 * Exposes a magnetic stripe reader to a JavaPOS application. Track data and the fields decoded
 * from it are read, after the open check, from the cached MSRServiceState, and nothing in this
 * class writes them. The decode, parse, error-reporting and track-selection settings go to the
 * MSRServiceImp first and are cached only if that call returns normally. AutoDisable,
 * DataEventEnabled and clearInput continue to the base class in the same way.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.services.MSRService14;

/**
 * The MSR service the JavaPOS loader creates: properties from its MSRServiceState, the
 * device calls through its MSRServiceImp.
 */
public class MSRService extends DeviceServiceAbstraction implements MSRService14
{
   public MSRService()
   {
      super(new MSRServiceState());
   }

   /**
    * Valid while the base class holds the MSRServiceState built by the constructor; any other
    * object makes the cast throw ClassCastException.
    */
   private MSRServiceState state()
   {
      return (MSRServiceState) getDeviceServiceState();
   }

   private MSRServiceImp imp() throws JposException
   {
      return (MSRServiceImp) getImp();
   }

   public boolean getCapISO() throws JposException
   {
      checkOpen();
      return state().getCapISO();
   }

   public boolean getCapJISOne() throws JposException
   {
      checkOpen();
      return state().getCapJISOne();
   }

   public boolean getCapJISTwo() throws JposException
   {
      checkOpen();
      return state().getCapJISTwo();
   }

   public String getAccountNumber() throws JposException
   {
      checkOpen();
      return state().getAccountNumber();
   }

   /**
    * Unlike the MSR-specific setters below, the value is stored through the base class's setter
    * rather than in MSRServiceState; the implementation still sees it first.
    */
   public void setAutoDisable(boolean p0) throws JposException
   {
      checkOpen();
      imp().setAutoDisable(p0);
      super.setAutoDisable(p0);
   }

   public void setDataEventEnabled(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDataEventEnabled(p0);
      super.setDataEventEnabled(p0);
   }

   public boolean getDecodeData() throws JposException
   {
      checkOpen();
      return state().getDecodeData();
   }

   /**
    * The implementation may refuse the value with JposException, and then the cached DecodeData
    * keeps its earlier value.
    */
   public void setDecodeData(boolean p0) throws JposException
   {
      checkOpen();
      imp().setDecodeData(p0);
      state().setDecodeData(p0);
   }

   public int getErrorReportingType() throws JposException
   {
      checkOpen();
      return state().getErrorReportingType();
   }

   public void setErrorReportingType(int p0) throws JposException
   {
      checkOpen();
      imp().setErrorReportingType(p0);
      state().setErrorReportingType(p0);
   }

   public String getExpirationDate() throws JposException
   {
      checkOpen();
      return state().getExpirationDate();
   }

   public String getFirstName() throws JposException
   {
      checkOpen();
      return state().getFirstName();
   }

   public String getMiddleInitial() throws JposException
   {
      checkOpen();
      return state().getMiddleInitial();
   }

   public boolean getParseDecodeData() throws JposException
   {
      checkOpen();
      return state().getParseDecodeData();
   }

   /**
    * ParseDecodeData is cached separately from DecodeData; this method leaves DecodeData
    * unchanged, and nothing here links the two values.
    */
   public void setParseDecodeData(boolean p0) throws JposException
   {
      checkOpen();
      imp().setParseDecodeData(p0);
      state().setParseDecodeData(p0);
   }

   public String getServiceCode() throws JposException
   {
      checkOpen();
      return state().getServiceCode();
   }

   public String getSuffix() throws JposException
   {
      checkOpen();
      return state().getSuffix();
   }

   public String getSurname() throws JposException
   {
      checkOpen();
      return state().getSurname();
   }

   public String getTitle() throws JposException
   {
      checkOpen();
      return state().getTitle();
   }

   /**
    * Returns the array held by the cache as is; whether the caller gets a copy depends on
    * MSRServiceState.
    */
   public byte[] getTrack1Data() throws JposException
   {
      checkOpen();
      return state().getTrack1Data();
   }

   public byte[] getTrack1DiscretionaryData() throws JposException
   {
      checkOpen();
      return state().getTrack1DiscretionaryData();
   }

   public byte[] getTrack2Data() throws JposException
   {
      checkOpen();
      return state().getTrack2Data();
   }

   public byte[] getTrack2DiscretionaryData() throws JposException
   {
      checkOpen();
      return state().getTrack2DiscretionaryData();
   }

   public byte[] getTrack3Data() throws JposException
   {
      checkOpen();
      return state().getTrack3Data();
   }

   public int getTracksToRead() throws JposException
   {
      checkOpen();
      return state().getTracksToRead();
   }

   /**
    * p0 is the track selection, handed to the implementation before it is cached.
    */
   public void setTracksToRead(int p0) throws JposException
   {
      checkOpen();
      imp().setTracksToRead(p0);
      state().setTracksToRead(p0);
   }

   /**
    * checkClaimed, not checkEnabled, guards this call; the implementation clears first and the
    * base class only afterwards.
    */
   public void clearInput() throws JposException
   {
      checkClaimed();
      imp().clearInput();
      super.clearInput();
   }
}
