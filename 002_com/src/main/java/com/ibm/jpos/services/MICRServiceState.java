package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The MICR properties of a device service; the MICR is part of a printer, so its state is the
 * printer's too.
 */
public class MICRServiceState extends POSPrinterServiceState
{
   /**
    * String fields start empty rather than null, so their getters return an empty string before
    * any check is read.
    */
   private String accountNumber = "";
   private String amount = "";
   private String bankNumber = "";
   private boolean capValidationDevice;
   private int checkType;
   private int countryCode;
   private String ePC = "";
   private String rawData = "";
   private String serialNumber = "";
   private String transitNumber = "";

   public String getAccountNumber() { return accountNumber; }
   public void setAccountNumber(String value) { accountNumber = value; }
   public String getAmount() { return amount; }
   public void setAmount(String value) { amount = value; }
   public String getBankNumber() { return bankNumber; }
   public void setBankNumber(String value) { bankNumber = value; }
   public boolean getCapValidationDevice() { return capValidationDevice; }
   public int getCheckType() { return checkType; }
   /**
    * Declares JposException, though this body never throws it.
    */
   public void setCheckType(int value) throws JposException { checkType = value; }
   public int getCountryCode() { return countryCode; }
   public void setCountryCode(int value) throws JposException { countryCode = value; }
   public String getEPC() { return ePC; }
   public void setEPC(String value) { ePC = value; }
   public String getRawData() { return rawData; }
   public void setRawData(String value) { rawData = value; }
   public String getSerialNumber() { return serialNumber; }
   public void setSerialNumber(String value) { serialNumber = value; }
   public String getTransitNumber() { return transitNumber; }
   public void setTransitNumber(String value) { transitNumber = value; }

   /** The values of the properties at open: the MICR reads checks in the printer's slip station. */
   synchronized void initProperties() throws JposException
   {
      // Printer defaults are set first, so the slip-station flag set next is not overwritten by
      // them.
      super.initProperties();
      setCapSlpPresent(true);
   }
}
