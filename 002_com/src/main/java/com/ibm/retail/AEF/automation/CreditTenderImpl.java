package com.ibm.retail.AEF.automation;

import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.factory.FactoryImpl;
import com.ibm.retail.si.util.AEFException;

import java.rmi.RemoteException;

/**
 * All credit tenders must support the CreditTender interface
 *
 */

public class CreditTenderImpl extends TenderImpl implements CreditTender {
    static String copyright() {
        return "\n\n(C) Copyright Example Vendor 2003. All Rights Reserved.\n\n";
    }

    /**
     * Create a credit tender
     *
     * @exception RemoteException Thrown on a remote communication failure
     * @exception AEFException Thrown when creating the tender fails
     */
    public CreditTenderImpl() throws RemoteException, AEFException {
    }

    /**
     * Create a line item info
     *
     * @return A line item info that is unique to the credit tender
     */
    public LineItemInfo createLineItemInfo() throws AEFException {
        LineItemInfo retVal = null;

        // The factory builds whatever class is registered under CreditInfo.CLASS_KEY; the cast
        // fails if that class does not implement LineItemInfo.
        retVal = (LineItemInfo) FactoryImpl.createObject(CreditInfo.CLASS_KEY);

        return retVal;
    }

    /**
     * Creates and identifier for the credit tender that is unique among all identifiers
     *
     * @return The identifier that is unique.
     */
    public Identifier createIdentifier() throws AEFException {
        // The factory key "CreditIdentifier" is not the same as getKey()'s "Credit"; the
        // registered class must implement CreditIdentifier or the cast fails.
        CreditIdentifier id = (CreditIdentifier) FactoryImpl.createObject("CreditIdentifier");

        return id;
    }

    /**
     * This method initializes the identifier with values based upon information in
     * the passed in POSAppEvent.  This allows an identifier to be uniquely initialized
     * for each item on a transaction where one item can have different options than
     * another, and they are different transaction events
     *
     * @param id The identifier that will be initialized
     * @param evt The POSApp event containing the identifier's values
     */
    public void initializeIdentifier(Identifier id, POSAppEvent evt) {
        // The superclass sets the common tender fields, such as the amount, before the
        // credit-specific fields are added.
        super.initializeIdentifier(id, evt);

        // For events that are not tender events, only the superclass initialization takes place.
        if (evt instanceof TenderEvent) {
            // Assumes the identifier came from createIdentifier; any other Identifier type throws
            // ClassCastException here.
            CreditIdentifier credId = (CreditIdentifier) id;
            TenderEvent tendEvt = (TenderEvent) evt;

            // The card type is taken from the event's description, not from a separate card type
            // field.
            credId.setCardType(tendEvt.getDescription());
            credId.setAccountNumber(tendEvt.getAccountNumber());
            credId.setExpirationDate(tendEvt.getExpirationDate());
            credId.setCardID(tendEvt.getCardID());
        }
    }
}
