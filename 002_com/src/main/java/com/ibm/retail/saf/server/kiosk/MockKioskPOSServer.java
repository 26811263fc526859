/*
 * KioskPOSProvider that answers from memory without a real POS. Status is a fixed POSStatus with
 * state byte 1, base prices are built from the item codes, and each makeSalesTransaction returns a
 * new MockKioskServerTransaction. release clears the status field that getPOSStatus returns and
 * that isPOSActive reads, so release belongs after every other call.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.DefaultPriceInfo;
import com.ibm.retail.saf.provider.DefaultPriceResult;
import com.ibm.retail.saf.provider.ItemIdentifier;
import com.ibm.retail.saf.provider.LogRequest;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceInfo;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;

import java.rmi.RemoteException;
import java.util.Iterator;

public class MockKioskPOSServer implements KioskPOSProvider {
  POSStatus mPOSStatus = new POSStatus((byte) 1, null);

  public POSStatus getPOSStatus() throws POSException, RemoteException {
    return mPOSStatus;
  }

  public void release() throws POSException, RemoteException {
    mPOSStatus = null;
  }

  public PriceResult getBaseItemPrices(PriceRequest priceRequest) throws IllegalStateException,
      TransactionInProgressException, POSException, RemoteException {
    DefaultPriceResult result = new DefaultPriceResult();
    // One PriceInfo is added per item in the request's list, keyed by its ItemIdentifier. The
    // description is "Item " followed by the identifier's toString.
    Iterator iter = priceRequest.getItemList().iterator();
    while (iter.hasNext()) {
      ItemIdentifier id = (ItemIdentifier) iter.next();
      String desc = "Item " + id.toString();

      // The price is the first two characters of the item code, a dot, then characters three and
      // four. For example, code "1299A" gives "12.99". A code shorter than four characters makes
      // substring throw StringIndexOutOfBoundsException.
      String tempPrice = id.getItemCode().substring(0, 2) + "." + id.getItemCode().substring(2, 4);
      PriceInfo price = new DefaultPriceInfo(id, desc, tempPrice);

      result.addPrice(id, price);
    }
    return result;
  }

  public boolean isPOSActive() throws POSException, RecoveryException, RemoteException {   

    boolean isActive = false;

    
      // Any state other than 1 counts as active. The initial status has state 1, so a fresh mock
      // reports the POS as inactive.
      if (getPOSStatus().getState() != 1) {
        isActive = true;      
        
      
    }

    return isActive;
  }

  public SalesTransaction makeSalesTransaction() throws TransactionInProgressException, 
  RecoveryException, RemoteException, POSException {
    return new MockKioskServerTransaction();
  }

  /**
   * The log request is accepted and dropped, so nothing is recorded.
   */
  public void logPOSException(LogRequest exception) throws POSException, RemoteException {
    
    
  }
  public TransactionResult getTransactionPrices(TransactionRequest transactionRequest) throws TransactionInProgressException, IllegalStateException, 
  POSException, RemoteException {
    return null;
  }
}
