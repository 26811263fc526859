/*
 * Declares the remotely callable PIN pad device contract: capability queries, transaction and
 * PIN-entry properties, and the EFT transaction, MAC and key-update operations. Every method
 * declares both JposException, for device-level failures, and RemoteException, so callers must
 * handle device errors and transport errors as separate cases. Most properties come as get/set
 * pairs. Those with only a getter here, such as the capability flags, EncryptedPIN, DataCount,
 * PINEntryEnabled and PowerState, can be read through this interface but not assigned.
 */
package com.ibm.retail.AEF.io;

import java.rmi.RemoteException;

import jpos.JposException;

/**
 * Package-private, so only code in this package can name it; it inherits further members from
 * RemoteDeviceControl.
 */
interface RemotePINPadControl13
    extends RemoteDeviceControl
{
    
    /**
     * Capability getters report what the device supports; some come as int values and others as
     * boolean flags, and none of them has a setter.
     */
    public int getCapDisplay()
        throws JposException, RemoteException;
    
    public int getCapLanguage()
        throws JposException, RemoteException;
    
    public boolean getCapKeyboard()
        throws JposException, RemoteException;
    
    public boolean getCapMACCalculation()
        throws JposException, RemoteException;
    
    public int getCapPowerReporting()
        throws JposException, RemoteException;
    
    public boolean getCapTone()
        throws JposException, RemoteException;
    
    /**
     * Account number, merchant ID and terminal ID are plain String properties that can be written
     * before a transaction and read back.
     */
    public String getAccountNumber()
        throws JposException, RemoteException;
    
    public void setAccountNumber(String value)
        throws JposException, RemoteException;
    
    public String getAdditionalSecurityInformation()
        throws JposException, RemoteException;
    
    /**
     * The amount is exchanged as a long, with no fractional part in the type itself.
     */
    public long getAmount()
        throws JposException, RemoteException;
    
    public void setAmount(long value)
        throws JposException, RemoteException;
    
    public String getAvailableLanguagesList()
        throws JposException, RemoteException;
    
    public String getAvailablePromptsList()
        throws JposException, RemoteException;
    
    public int getDataCount()
        throws JposException, RemoteException;
    
    public boolean getDataEventEnabled()
        throws JposException, RemoteException;
    
    public void setDataEventEnabled(boolean value)
        throws JposException, RemoteException;
    
    public String getEncryptedPIN()
        throws JposException, RemoteException;
    
    public int getMaximumPINLength()
        throws JposException, RemoteException;
    
    /**
     * Maximum and minimum PIN length are separate int properties, each with its own setter.
     */
    public void setMaximumPINLength(int value)
        throws JposException, RemoteException;
    
    public String getMerchantID()
        throws JposException, RemoteException;
    
    public void setMerchantID(String value)
        throws JposException, RemoteException;
    
    public int getMinimumPINLength()
        throws JposException, RemoteException;
    
    public void setMinimumPINLength(int value)
        throws JposException, RemoteException;
    
    public boolean getPINEntryEnabled()
        throws JposException, RemoteException;
    
    public int getPowerNotify()
        throws JposException, RemoteException;
    
    public void setPowerNotify(int value)
        throws JposException, RemoteException;
    
    public int getPowerState()
        throws JposException, RemoteException;
    
    public int getPrompt()
        throws JposException, RemoteException;
    
    public void setPrompt(int value)
        throws JposException, RemoteException;
    
    public String getPromptLanguage()
        throws JposException, RemoteException;
    
    public void setPromptLanguage(String value)
        throws JposException, RemoteException;
    
    public String getTerminalID()
        throws JposException, RemoteException;
    
    public void setTerminalID(String value)
        throws JposException, RemoteException;
    
    /**
     * Each of the three track data properties is passed whole as a byte array in both directions,
     * never as text.
     */
    public byte[] getTrack1Data()
        throws JposException, RemoteException;
    
    public void setTrack1Data(byte[] value)
        throws JposException, RemoteException;
    
    public byte[] getTrack2Data()
        throws JposException, RemoteException;
    
    public void setTrack2Data(byte[] value)
        throws JposException, RemoteException;
    
    public byte[] getTrack3Data()
        throws JposException, RemoteException;
    
    public void setTrack3Data(byte[] value)
        throws JposException, RemoteException;
    
    public int getTransactionType()
        throws JposException, RemoteException;
    
    public void setTransactionType(int value)
        throws JposException, RemoteException;
    
    /**
     * Starting a transaction takes a host name and an int type. Ending one takes only an int
     * completion code.
     */
    public void beginEFTTransaction(String transactionHost, int transactionType)
        throws JposException, RemoteException;
    
    public void clearInput()
        throws JposException, RemoteException;
    
    public void computeMAC(String message, String[] response)
        throws JposException, RemoteException;
    
    public void enablePINEntry()
        throws JposException, RemoteException;
    
    public void endEFTTransaction(int completionCode)
        throws JposException, RemoteException;
    
    public void updateKey(int key, String value)
        throws JposException, RemoteException;
    
    public void verifyMAC(String message)
        throws JposException, RemoteException;
    
}
