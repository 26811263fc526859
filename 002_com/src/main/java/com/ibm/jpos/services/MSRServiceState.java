/*
 * Holds the magnetic stripe reader properties of a service as plain fields with getters and
 * setters, and sets the reader's defaults when the device opens. initProperties runs the base
 * class's initialization first. It then turns on ISO capability, decoding and parsing, selects all
 * three tracks and selects card-level error reporting. Strings start empty and track buffers start
 * as zero-length arrays, so before any value is set the getters return an empty value rather than
 * null.
 */
package com.ibm.jpos.services;

import jpos.JposException;
import jpos.MSRConst;

/**
 * The MSR properties of a device service.
 */
public class MSRServiceState extends DeviceServiceState
{
   private String accountNumber = "";
   private boolean capISO;
   /**
    * Nothing in this class assigns capJISOne or capJISTwo and neither has a setter, so both stay
    * at the Java default false. capISO is the one capability that initProperties turns on.
    */
   private boolean capJISOne;
   private boolean capJISTwo;
   private boolean decodeData;
   private int errorReportingType;
   private String expirationDate = "";
   private String firstName = "";
   private String middleInitial = "";
   private boolean parseDecodeData;
   private String serviceCode = "";
   private String suffix = "";
   private String surname = "";
   private String title = "";
   /**
    * The track setters store the caller's array itself, and the getters hand back that same array.
    * A caller that later changes its array therefore changes the stored track data too. Passing
    * null replaces the empty default with null.
    */
   private byte[] track1Data = new byte[0];
   private byte[] track1DiscretionaryData = new byte[0];
   private byte[] track2Data = new byte[0];
   private byte[] track2DiscretionaryData = new byte[0];
   private byte[] track3Data = new byte[0];
   /**
    * tracksToRead and errorReportingType are 0 until initProperties gives them MSR_TR_1_2_3 and
    * MSR_ERT_CARD.
    */
   private int tracksToRead;

   public String getAccountNumber() { return accountNumber; }
   public void setAccountNumber(String value) { accountNumber = value; }
   public boolean getCapISO() { return capISO; }
   public void setCapISO(boolean value) { capISO = value; }
   public boolean getCapJISOne() { return capJISOne; }
   public boolean getCapJISTwo() { return capJISTwo; }
   public boolean getDecodeData() { return decodeData; }
   public void setDecodeData(boolean value) { decodeData = value; }
   public int getErrorReportingType() { return errorReportingType; }
   public void setErrorReportingType(int value) { errorReportingType = value; }
   public String getExpirationDate() { return expirationDate; }
   public void setExpirationDate(String value) { expirationDate = value; }
   public String getFirstName() { return firstName; }
   public void setFirstName(String value) { firstName = value; }
   public String getMiddleInitial() { return middleInitial; }
   public void setMiddleInitial(String value) { middleInitial = value; }
   public boolean getParseDecodeData() { return parseDecodeData; }
   public void setParseDecodeData(boolean value) { parseDecodeData = value; }
   public String getServiceCode() { return serviceCode; }
   public void setServiceCode(String value) { serviceCode = value; }
   public String getSuffix() { return suffix; }
   public void setSuffix(String value) { suffix = value; }
   public String getSurname() { return surname; }
   public void setSurname(String value) { surname = value; }
   public String getTitle() { return title; }
   public void setTitle(String value) { title = value; }
   public byte[] getTrack1Data() { return track1Data; }
   public void setTrack1Data(byte[] value) { track1Data = value; }
   public byte[] getTrack1DiscretionaryData() { return track1DiscretionaryData; }
   public void setTrack1DiscretionaryData(byte[] value) { track1DiscretionaryData = value; }
   public byte[] getTrack2Data() { return track2Data; }
   public void setTrack2Data(byte[] value) { track2Data = value; }
   public byte[] getTrack2DiscretionaryData() { return track2DiscretionaryData; }
   public void setTrack2DiscretionaryData(byte[] value) { track2DiscretionaryData = value; }
   public byte[] getTrack3Data() { return track3Data; }
   public void setTrack3Data(byte[] value) { track3Data = value; }
   public int getTracksToRead() { return tracksToRead; }
   public void setTracksToRead(int value) { tracksToRead = value; }

   /** The values of the properties at open. */
   synchronized void initProperties() throws JposException
   {
      // Only these five properties are set here. The account, name, date, service code and track
      // fields keep whatever values they already hold.
      super.initProperties();
      setCapISO(true);
      setDecodeData(true);
      setParseDecodeData(true);
      setTracksToRead(MSRConst.MSR_TR_1_2_3);
      setErrorReportingType(MSRConst.MSR_ERT_CARD);
   }
}
