/*
 * Declares what a remote caller can invoke on a fiscal printer. That covers read-only capability
 * flags, readable properties (a few of them writable), and commands that open, fill and close
 * fiscal receipts, fiscal documents, non-fiscal output, fixed output, item lists, training
 * sessions and reports. It also covers header, trailer, VAT, ID and date settings. Every method
 * declares both JposException and java.rmi.RemoteException, so a caller has to handle a device
 * error and a remote-call failure as separate cases. Results beyond a single return value come
 * back through array parameters, as in getData, getDate, getTotalizer and getVatEntry. The
 * interface holds no state and only fixes the method set that RemoteFiscalPrinterControl14
 * inherits.
 */
package com.ibm.retail.AEF.io;

import jpos.JposException;

/**
 * Package-private, so only types in com.ibm.retail.AEF.io can implement or name it. None of the
 * Cap getters has a setter. Among the members marked as properties, only DuplicateReceipt,
 * PowerNotify, AsyncMode, CheckTotal, FlagWhenIdle and SlipSelection have setters.
 */
interface RemoteFiscalPrinterControl13 extends RemoteDeviceControl {

    //-----------------------------------------------------------------
    // capabilities
    //-----------------------------------------------------------------
    public boolean getCapAdditionalLines() throws JposException, java.rmi.RemoteException;
    /**
     * Item adjustments go through printRecItemAdjustment, where adjustmentType picks the kind.
     * This flag, together with the percent and positive flags below, relates to which kinds that
     * call can carry.
     */
    public boolean getCapAmountAdjustment() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to printRecNotPaid, declared below with a description and a long amount.
     */
    public boolean getCapAmountNotPaid() throws JposException, java.rmi.RemoteException;
    /**
     * Pairs with getCheckTotal and setCheckTotal further down, and with the total argument of
     * printRecTotal.
     */
    public boolean getCapCheckTotal() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the getCoverOpen property below.
     */
    public boolean getCapCoverSensor() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the doubleWidth argument taken by both setHeaderLine and setTrailerLine.
     */
    public boolean getCapDoubleWidth() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the DuplicateReceipt property just below and to printDuplicateReceipt.
     */
    public boolean getCapDuplicateReceipt() throws JposException, java.rmi.RemoteException;
    // getter/setter
    public boolean getDuplicateReceipt() throws JposException, java.rmi.RemoteException;
    /**
     * One of the few writable properties. Like every member here, the set can also end in
     * RemoteException, separate from any device error.
     */
    public void setDuplicateReceipt(boolean parm1) throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the beginFixedOutput, printFixedOutput and endFixedOutput sequence. documentType
     * is passed to both the begin and the print call, and beginFixedOutput also takes a station.
     */
    public boolean getCapFixedOutput() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the VAT members: getNumVatRates, getVatEntry (whose rate comes back in an int
     * array), setVatValue and setVatTable.
     */
    public boolean getCapHasVatTable() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the boolean printHeader argument of beginFiscalReceipt.
     */
    public boolean getCapIndependentHeader() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to beginItemList, verifyItem and endItemList. beginItemList and verifyItem both take
     * an int VAT identifier.
     */
    public boolean getCapItemList() throws JposException, java.rmi.RemoteException;
    /**
     * This flag and the next two relate to the journal, whose state is read through getJrnEmpty
     * and getJrnNearEnd below.
     */
    public boolean getCapJrnEmptySensor() throws JposException, java.rmi.RemoteException;
    public boolean getCapJrnNearEndSensor() throws JposException, java.rmi.RemoteException;
    public boolean getCapJrnPresent() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the beginNonFiscal and endNonFiscal pair, and to printNormal, which takes a
     * station number with the text.
     */
    public boolean getCapNonFiscalMode() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the order in which printRecItem and printRecItemAdjustment are called.
     */
    public boolean getCapOrderAdjustmentFirst() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to percent adjustments passed to printRecItemAdjustment; the sub-total forms have
     * their own flags further down.
     */
    public boolean getCapPercentAdjustment() throws JposException, java.rmi.RemoteException;
    public boolean getCapPositiveAdjustment() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to printPowerLossReport, which takes no arguments.
     */
    public boolean getCapPowerLossReport() throws JposException, java.rmi.RemoteException;
    /**
     * Unlike the boolean flags around it, this capability is an int, matching the int PowerNotify
     * and PowerState properties declared below.
     */
    public int getCapPowerReporting()
			throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the String returned by getPredefinedPaymentLines.
     */
    public boolean getCapPredefinedPaymentLines() throws JposException, java.rmi.RemoteException;
    public boolean getCapReceiptNotPaid() throws JposException, java.rmi.RemoteException;
    /**
     * This flag and the next two relate to the receipt station, read through getRecEmpty and
     * getRecNearEnd.
     */
    public boolean getCapRecEmptySensor() throws JposException, java.rmi.RemoteException;
    public boolean getCapRecNearEndSensor() throws JposException, java.rmi.RemoteException;
    public boolean getCapRecPresent() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to getRemainingFiscalMemory, which returns an int.
     */
    public boolean getCapRemainingFiscalMemory() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the String returned by getReservedWord.
     */
    public boolean getCapReservedWord() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to setHeaderLine and getNumHeaderLines. The interface does not state the valid range
     * of the int lineNumber.
     */
    public boolean getCapSetHeader() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to setPOSID, which takes a POS identifier and a cashier identifier as two Strings.
     */
    public boolean getCapSetPOSID() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to setStoreFiscalID, which takes a single String.
     */
    public boolean getCapSetStoreFiscalID() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to setTrailerLine and getNumTrailerLines, the trailer counterparts of the header
     * members.
     */
    public boolean getCapSetTrailer() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to the no-argument setVatTable, which follows one or more setVatValue calls.
     */
    public boolean getCapSetVatTable() throws JposException, java.rmi.RemoteException;
    /**
     * This flag and the sensor and presence flags below relate to the slip station, read through
     * getSlpEmpty and getSlpNearEnd.
     */
    public boolean getCapSlpEmptySensor() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to beginFiscalDocument, printFiscalDocumentLine and endFiscalDocument.
     * beginFiscalDocument takes an int printHeader, while beginFiscalReceipt takes a boolean of
     * the same name.
     */
    public boolean getCapSlpFiscalDocument() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to slip handling, which uses beginInsertion and beginRemoval with an int timeout and
     * closes with endInsertion and endRemoval.
     */
    public boolean getCapSlpFullSlip() throws JposException, java.rmi.RemoteException;
    public boolean getCapSlpNearEndSensor() throws JposException, java.rmi.RemoteException;
    public boolean getCapSlpPresent() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to slip validation and to the SlipSelection property read and set further down.
     */
    public boolean getCapSlpValidation() throws JposException, java.rmi.RemoteException;
    /**
     * This flag and the next relate to printRecSubtotalAdjustment, which is separate from the
     * item-level adjustment call.
     */
    public boolean getCapSubAmountAdjustment() throws JposException, java.rmi.RemoteException;
    public boolean getCapSubPercentAdjustment() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to printRecSubtotal, which takes a single long amount.
     */
    public boolean getCapSubtotal() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to beginTraining, endTraining and the read-only getTrainingModeActive.
     */
    public boolean getCapTrainingMode() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to journal validation; no method here takes a journal argument directly.
     */
    public boolean getCapValidateJournal() throws JposException, java.rmi.RemoteException;
    /**
     * Relates to printXReport. printZReport and printReport have no matching Cap flag in this
     * interface.
     */
    public boolean getCapXReport() throws JposException, java.rmi.RemoteException;

    // Property outputID
    public int getOutputID() throws JposException, java.rmi.RemoteException;

    //-----------------------------------------------------------------
    // properties
    //-----------------------------------------------------------------
    // Property powerNotify - getter/setter
    public int getPowerNotify()
			throws JposException, java.rmi.RemoteException;
    /**
     * Power notification is an int setting, read back through getPowerNotify; getPowerState is
     * separate and read-only.
     */
    public void setPowerNotify(int parm1)
			throws JposException, java.rmi.RemoteException;
    // Property powerState
    public int getPowerState()
			throws JposException, java.rmi.RemoteException;
    // Property amountDecimalPlace
    public int getAmountDecimalPlace() throws JposException, java.rmi.RemoteException;

    // Property asyncMode - getter/setter
    public boolean getAsyncMode() throws JposException, java.rmi.RemoteException;
    /**
     * Writable; the interface itself does not tie its value to any of the print methods.
     */
    public void setAsyncMode(boolean parm1) throws JposException, java.rmi.RemoteException;

    // Property checkTotal - getter/setter
    public boolean getCheckTotal() throws JposException, java.rmi.RemoteException;
    /**
     * Writable counterpart of getCheckTotal, related to getCapCheckTotal above.
     */
    public void setCheckTotal(boolean parm1) throws JposException, java.rmi.RemoteException;

    // Property countryCode
    public int getCountryCode() throws JposException, java.rmi.RemoteException;

    // Property coverOpen
    public boolean getCoverOpen() throws JposException, java.rmi.RemoteException;

    // Property dayOpened
    public boolean getDayOpened() throws JposException, java.rmi.RemoteException;

    // Property descriptionLength
    public int getDescriptionLength() throws JposException, java.rmi.RemoteException;

    // Property errorLevel
    public int getErrorLevel() throws JposException, java.rmi.RemoteException;

    // Property errorOutID;
    public int getErrorOutID() throws JposException, java.rmi.RemoteException;

    // Property errorState
    public int getErrorState() throws JposException, java.rmi.RemoteException;

    // Property errorStation
    public int getErrorStation() throws JposException, java.rmi.RemoteException;

    // Property errorString
    public String getErrorString() throws JposException, java.rmi.RemoteException;

    // Property flagWhenIdle - getter/setter
    public boolean getFlagWhenIdle() throws JposException, java.rmi.RemoteException;
    /**
     * Writable boolean with a matching getter; no other member here takes it as an argument.
     */
    public void setFlagWhenIdle(boolean parm1) throws JposException, java.rmi.RemoteException;

    // Property jrnEmpty
    public boolean getJrnEmpty() throws JposException, java.rmi.RemoteException;

    // Property jrnNearEnd
    public boolean getJrnNearEnd() throws JposException, java.rmi.RemoteException;

    // Property messageLength
    public int getMessageLength() throws JposException, java.rmi.RemoteException;

    // Property numHeaderLines
    public int getNumHeaderLines() throws JposException, java.rmi.RemoteException;

    // Property numTrailerLines
    public int getNumTrailerLines() throws JposException, java.rmi.RemoteException;

    // Property numVatRates
    public int getNumVatRates() throws JposException, java.rmi.RemoteException;

    // Property predefinedPaymentLines
    public String getPredefinedPaymentLines() throws JposException, java.rmi.RemoteException;

    // Property printerState
    public int getPrinterState() throws JposException, java.rmi.RemoteException;

    // Property quantityDecimalPlaces
    public int getQuantityDecimalPlaces() throws JposException, java.rmi.RemoteException;

    // Property quantityLength
    public int getQuantityLength() throws JposException, java.rmi.RemoteException;

    // Property recEmpty
    public boolean getRecEmpty() throws JposException, java.rmi.RemoteException;

    // Property recNearEnd
    public boolean getRecNearEnd() throws JposException, java.rmi.RemoteException;

    // Property remainingFiscalMemory
    public int getRemainingFiscalMemory() throws JposException, java.rmi.RemoteException;
    // Property reservedWord - read-only
    public String getReservedWord() throws JposException, java.rmi.RemoteException;


    // Property slpEmpty - read-only
    public boolean getSlpEmpty() throws JposException, java.rmi.RemoteException;

    // Property slpNearEnd - read-only
    public boolean getSlpNearEnd() throws JposException, java.rmi.RemoteException;

    // Property slipSelection - getter/setter
    public int getSlipSelection() throws JposException, java.rmi.RemoteException;
    /**
     * Writable int with a matching getter; the interface does not state which values are valid.
     */
    public void setSlipSelection(int parm1) throws JposException, java.rmi.RemoteException;

    // Property trainingModeActive - read-only
    public boolean getTrainingModeActive() throws JposException, java.rmi.RemoteException;

    // Method beginFiscalDocument
    public void beginFiscalDocument(int printHeader) throws JposException, java.rmi.RemoteException;

    // Method beginFiscalReceipt
    public void beginFiscalReceipt(boolean printHeader) throws JposException, java.rmi.RemoteException;

    // Method beginFixedOutput
    public void beginFixedOutput(int station, int documentType) throws JposException, java.rmi.RemoteException;

    // Method beginInsertion
    public void beginInsertion(int timeout) throws JposException, java.rmi.RemoteException;

    // Method beginItemList
    public void beginItemList(int vatID) throws JposException, java.rmi.RemoteException;

    // Method beginNonFiscal
    public void beginNonFiscal() throws JposException, java.rmi.RemoteException;

    // Method beginRemoval
    public void beginRemoval(int timeout) throws JposException, java.rmi.RemoteException;

    // Method beginTraining
    public void beginTraining() throws JposException, java.rmi.RemoteException;

    // Method clearError
    public void clearError() throws JposException, java.rmi.RemoteException;

    // Method clearOutput
    public void clearOutput() throws JposException, java.rmi.RemoteException;

    // Method endFiscalDocument
    public void endFiscalDocument() throws JposException, java.rmi.RemoteException;

    // Method endFiscalReceipt
    public void endFiscalReceipt(boolean printHeader) throws JposException, java.rmi.RemoteException;

    // Method endFixedOutput
    public void endFixedOutput() throws JposException, java.rmi.RemoteException;

    // Method endInsertion
    public void endInsertion() throws JposException, java.rmi.RemoteException;

    // Method endItemList
    public void endItemList() throws JposException, java.rmi.RemoteException;

    // Method endNonFiscal
    public void endNonFiscal() throws JposException, java.rmi.RemoteException;

    // Method endRemoval
    public void endRemoval() throws JposException, java.rmi.RemoteException;

    // Method endTraining
    public void endTraining() throws JposException, java.rmi.RemoteException;

    // Method getData
    public void getData(int dataItem, int[] dataIn, String[] dataOut) throws JposException, java.rmi.RemoteException;

    // Method getDate
    public void getDate(String[] date) throws JposException, java.rmi.RemoteException;

    // Method getTotalizer
    public void getTotalizer(int vatID, int optArgs, String[] data) throws JposException, java.rmi.RemoteException;

    // Method getVatEntry
    public void getVatEntry(int vatID, int vatIndex, int[] vatRate) throws JposException, java.rmi.RemoteException;

    // Method printDuplicateReceipt
    public void printDuplicateReceipt() throws JposException, java.rmi.RemoteException;

    // Method printFiscalDocumentLine
    public void printFiscalDocumentLine(String documentLine) throws JposException, java.rmi.RemoteException;

    // Method printFixedOutput
    public void printFixedOutput(int documentType, int lineChars, String data) throws JposException, java.rmi.RemoteException;

    // Method printNormal
    public void printNormal(int rcvStation, String data) throws JposException, java.rmi.RemoteException;

    // Method printPeriodicTotalsReport
    public void printPeriodicTotalsReport(String date1, String date2) throws JposException, java.rmi.RemoteException;

    // Method printPowerLossReport
    public void printPowerLossReport() throws JposException, java.rmi.RemoteException;

    // Method printRecItem
    public void printRecItem(String description, long price, int quantity, int vatInfo, long unitPrice, String unitName) throws JposException, java.rmi.RemoteException;

    // Method printRecItemAdjustment
    public void printRecItemAdjustment(int adjustmentType, String description, long adjustment, int vatInfo) throws JposException, java.rmi.RemoteException;

    // Method printRecMessage
    public void printRecMessage(String message) throws JposException, java.rmi.RemoteException;

    // Method printRecNotPaid
    public void printRecNotPaid(String description, long amount) throws JposException, java.rmi.RemoteException;

    // Method printRecRefund
    public void printRecRefund(String description, long amount, int vatInfo) throws JposException, java.rmi.RemoteException;

    // Method printRecSubtotal
    public void printRecSubtotal(long amount) throws JposException, java.rmi.RemoteException;

    // Method printRecSubtotalAdjustment
    public void printRecSubtotalAdjustment(int adjustmentType, String description, long amount) throws JposException, java.rmi.RemoteException;

    // Method printRecTotal
    public void printRecTotal(long total, long payment, String description) throws JposException, java.rmi.RemoteException;

    // Method printRecVoid
    public void printRecVoid(String description) throws JposException, java.rmi.RemoteException;

    // Method printRecVoidItem
    public void printRecVoidItem(String description, long amount, int quantity, int adjustmentType, long adjustment, int vatInfo) throws JposException, java.rmi.RemoteException;

    // Method printReport
    public void printReport(int reportType, String startNum, String endNum) throws JposException, java.rmi.RemoteException;

    // Method printXReport
    public void printXReport() throws JposException, java.rmi.RemoteException;

    // Method printZReport
    public void printZReport() throws JposException, java.rmi.RemoteException;

    // Method resetPrinter
    public void resetPrinter() throws JposException, java.rmi.RemoteException;

    // Method setDate
    public void setDate(String date) throws JposException, java.rmi.RemoteException;

    // Method setHeaderLine
    public void setHeaderLine(int lineNumber, String text, boolean doubleWidth) throws JposException, java.rmi.RemoteException;

    // Method setPOSID
    public void setPOSID(String posIDNumber, String cashierID) throws JposException, java.rmi.RemoteException;

    // Method setStoreFiscalID
    public void setStoreFiscalID(String id) throws JposException, java.rmi.RemoteException;

    // Method setTrailerLine
    public void setTrailerLine(int lineNumber, String text, boolean doubleWidth) throws JposException, java.rmi.RemoteException;

    // Method setVatTable
    public void setVatTable() throws JposException, java.rmi.RemoteException;

    // Method setVatValue
    public void setVatValue(int vatId, String vatValue) throws JposException, java.rmi.RemoteException;

    // Method verifyItem
    public void verifyItem(String itemName, int vatId) throws JposException, java.rmi.RemoteException;
}
