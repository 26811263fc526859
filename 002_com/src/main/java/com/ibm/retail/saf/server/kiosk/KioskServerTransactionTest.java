/*
 * JUnit 3 tests that drive a kiosk POS provider through the SalesTransaction interface. setUp
 * builds a KioskPOSServerImpl from a provider request for terminal "400", and tearDown releases
 * it. Each test therefore starts with a new server. Tests obtain a transaction from
 * makeSalesTransaction, sell default line items and check the permission flags, results, receipt
 * and totals. The expectations they encode are as follows: before a sale, sales and cancel are
 * allowed and payment is not. After a sale, payment and cancel are allowed and sales are not. A
 * second makeSalesTransaction while one is in progress throws TransactionInProgressException, but
 * it succeeds after cancel.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.CashReceiptImage;
import com.ibm.retail.saf.provider.LineItem;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSRequestFactory;
import com.ibm.retail.saf.provider.PrintLine;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.ReceiptLineItem;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.provider.TransactionTotals;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;
import com.ibm.retail.saf.provider.kiosk.KioskRequestFactory;

import java.rmi.RemoteException;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 *
 * The purpose of this class is to test the KioskServerTransaction class.
 */
public class KioskServerTransactionTest extends TestCase
{

  /**
   * The kiosk request factory instance 
   */
  protected POSRequestFactory requestFactory = null;

  /**
   * The POS provider implementation instance 
   */
  protected KioskPOSProvider myPOSServer = null;

  /* (non-Javadoc)
   * @see junit.framework.TestCase#setUp()
   */
  protected void setUp() throws Exception
  {
    // Runs the TestCase setup first, as JUnit 3 subclasses should.
    super.setUp();
    // This one factory instance also builds the transaction requests and line items used by every
    // test.
    requestFactory = KioskRequestFactory.getInstance();
    // The provider request is changed before the server is built, because the constructor below
    // takes it as input.
    ProviderRequest request = requestFactory.makeProviderRequest();
    // Make modifications to request if desired here...
    request.setPOSTerminalNumber("400");

     // Assert.fail throws out of setUp, so the test body never runs against a null server.
     try 
     {
       // Create a new POS provider using the request object.
       myPOSServer = new KioskPOSServerImpl(request);
       // Printed only when construction returned without an exception.
       System.out.println("setup -- got server");
     } 
      catch (java.rmi.RemoteException e) 
      {
        e.printStackTrace();
        Assert.fail();
      } 
      catch (POSException e) 
      {
        e.printStackTrace();
        Assert.fail();
      } 
  }

  /* (non-Javadoc)
   * @see junit.framework.TestCase#tearDown()
   */
  protected void tearDown() throws Exception
  {
    super.tearDown();
    // Guards the case where setUp failed before the server was assigned, leaving nothing to
    // release.
    if (myPOSServer != null)
    {
      try
      {
        // Releases the server built by setUp, so each test's server is ended before the next test
        // builds its own.
        myPOSServer.release();
        System.out.println("teardown -- released session");
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // A failure to release marks the test as failed even when its body passed.
        Assert.fail("failed to release. ");
      }
    }
    // Clears both fields so that state from one test cannot carry over to the next.
    requestFactory = null;
    myPOSServer = null;
  }

  /*
   * ************************************************
   * kiosk sales transaction methods tests
   * ************************************************
   */

  public void testKioskServerTransaction()
  {
  }

  /*
   * ************************************************
   * salesTransaction interface methods 
   * ************************************************
   */

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#performSales(com.ibm.retail.saf.provider.TransactionRequest)
   */
  public void testPerformSales()
  {
    try
    {
      // The first transaction on a fresh server, which the other tests expect to be allowed.
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      TransactionRequest request = requestFactory.makeTransactionRequest();
      // Both arguments are "1", so it does not matter which one is the item code and which the
      // quantity.
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      request.addLineItem(aLineItem);
      // Only a non-null result is checked here. testTransactionResult inspects the contents.
      TransactionResult result = t.performSales(request);
      Assert.assertNotNull(result);
    }
    catch (TransactionInProgressException e)
    {
      // Assert.fail throws AssertionFailedError, so the exception message is the only detail
      // reported and the next line is not reached.
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Checks that a transaction already holding a sale blocks creation of another one.
   */
  public void testInvalidMakeSalesTransaction()
  {
    try
    {
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      TransactionRequest request = requestFactory.makeTransactionRequest();
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      request.addLineItem(aLineItem);
      // Puts the first transaction in progress so that the next make call has something to collide
      // with.
      t.performSales(request);
      // Expected to throw TransactionInProgressException, which the empty catch below accepts as
      // the pass case.
      myPOSServer.makeSalesTransaction();
      // Reached only if the second make call returned normally.
      Assert.fail("should get a transaction in progress state exception");
    }
    catch (TransactionInProgressException e)
    {
    }
    catch (RecoveryException e)
    {
      // Any exception other than the expected one fails the test.
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#payBalance(com.ibm.retail.saf.provider.PaymentRequest)
   */
  public void testPayBalance()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isSalesAllowed()
   */
  public void testIsSalesAllowed()
  {
    try
    {
      // A new transaction must accept sales before anything has been sold.
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      boolean allowed = t.isSalesAllowed();
      Assert.assertTrue(allowed);
      //perform a sale
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      TransactionRequest request = requestFactory.makeTransactionRequest();
      request.addLineItem(aLineItem);
      // After one performSales call, the test expects further sales to be refused.
      t.performSales(request);
      allowed = t.isSalesAllowed();
      Assert.assertFalse(allowed);
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isCancelAllowed()
   */
  public void testIsCancelAllowed()
  {
    try
    {
      // Cancel is expected to be allowed both on an empty transaction and after a sale, as the two
      // assertions check.
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      boolean allowed = t.isCancelAllowed();
      Assert.assertTrue(allowed);
      //perform a sale
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      TransactionRequest request = requestFactory.makeTransactionRequest();
      request.addLineItem(aLineItem);
      t.performSales(request);
      allowed = t.isCancelAllowed();
      Assert.assertTrue(allowed);
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }

  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isPaymentAllowed()
   */
  public void testIsPaymentAllowed()
  {
    try
    {
      // Payment is refused while nothing has been sold.
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      boolean allowed = t.isPaymentAllowed();
      Assert.assertFalse(allowed);
      //perform a sale
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      TransactionRequest request = requestFactory.makeTransactionRequest();
      request.addLineItem(aLineItem);
      // Once a sale exists, payment becomes allowed.
      t.performSales(request);
      allowed = t.isPaymentAllowed();
      Assert.assertTrue(allowed);
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#isConfirmAllowed()
   */
  public void testIsConfirmAllowed()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#confirm()
   */
  public void testConfirm()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#cancel()
   */
  public void testCancel()
  {
    //test 1: cancel with no sales performed
    try
    {
      // First case: a transaction that is cancelled without any sale.
      SalesTransaction t1 = myPOSServer.makeSalesTransaction();
      boolean allowed = t1.isCancelAllowed();
      Assert.assertTrue(allowed);
      // Without this cancel, the next makeSalesTransaction would be expected to throw
      // TransactionInProgressException, as testInvalidMakeSalesTransaction shows.
      t1.cancel();

      //test 2: repeat with sales in progress
      SalesTransaction t2 = myPOSServer.makeSalesTransaction();
      //perform a sale
      LineItem aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      TransactionRequest request = requestFactory.makeTransactionRequest();
      request.addLineItem(aLineItem);
      // Second case: the same cancel path, but with a sale in progress.
      t2.performSales(request);
      allowed = t2.isCancelAllowed();
      Assert.assertTrue(allowed);
      t2.cancel();
      // Succeeds only if cancelling t2 ended the in-progress transaction. The returned transaction
      // is left for tearDown's release.
      myPOSServer.makeSalesTransaction();
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Sends three items in one request and checks one receipt line per item plus the ID and totals.
   */
  public void testTransactionResult()
  {
    try
    {
      SalesTransaction t = myPOSServer.makeSalesTransaction();
      TransactionRequest request = requestFactory.makeTransactionRequest();
      LineItem aLineItem = null;

      //add some test line items to transaction
      aLineItem = requestFactory.makeDefaultLineItem("1", "1");
      request.addLineItem(aLineItem);
      aLineItem = requestFactory.makeDefaultLineItem("2", "2");
      request.addLineItem(aLineItem);
      aLineItem = requestFactory.makeDefaultLineItem("3", "3");
      request.addLineItem(aLineItem);

      // All three items go in a single performSales call rather than three separate ones.
      TransactionResult result = t.performSales(request);

      Assert.assertNotNull(result);

      //do transaction id (no other unit tests to do)
      Assert.assertNotNull(result.getTransactionID());
      // Prints the POS number and terminal number for manual inspection. The only assertion on the
      // ID is the non-null check above.
      System.out.println("Transaction id=" + result.getTransactionID().getPOSTransactionNumber());

      System.out.println("Terminal number=" + result.getTransactionID().getTerminalNumber());

      //do transaction totals
      Assert.assertNotNull(result.getTransactionTotals());

      /*
       * Each line item was made with the same item code and quantity, so the
       * returned quantity is expected to equal the item code.
       */

      //get the line item objects from the transaction
      System.out.println("receipt line items");
      // Counts the returned receipt lines so they can be compared with the three items sent.
      int totalCount = 0;
      Iterator it = result.getReceiptLineItems();
      while (it.hasNext())
      {
        ReceiptLineItem aReceiptLineItem = (ReceiptLineItem) it.next();
        totalCount++;
        System.out.println(" item=" + aReceiptLineItem.getItemIdentifier().getItemCode());
        // Passes only when the quantity equals the item code, for example code "2" with quantity
        // "2". The message string is what gets reported on a mismatch.
        Assert.assertEquals(
          "Note:  SIMULATOR FIX REQUIRED",
          aReceiptLineItem.getItemIdentifier().getItemCode(),
          aReceiptLineItem.getQuantity());
        Assert.assertNotNull(aReceiptLineItem.getDescription());
        Assert.assertNotNull(aReceiptLineItem.getDescription());
        Assert.assertNotNull(aReceiptLineItem.getUnitPrice());
        Assert.assertNotNull(aReceiptLineItem.getExtendedPrice());
      }
      //ensure all three were returned
      Assert.assertEquals(totalCount, 3);
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Builds the same three-item sale as testTransactionResult and returns the transaction, still in
   * progress. Its exceptions go to the caller's catch blocks.
   */
  protected SalesTransaction makeTestSalesTransaction()
    throws
      TransactionInProgressException,
      RecoveryException,
      RemoteException,
      POSException
  {
    SalesTransaction t = myPOSServer.makeSalesTransaction();
    TransactionRequest request = requestFactory.makeTransactionRequest();

    LineItem aLineItem = null;

    //add some test line items to transaction
    aLineItem = requestFactory.makeDefaultLineItem("1", "1");
    request.addLineItem(aLineItem);
    aLineItem = requestFactory.makeDefaultLineItem("2", "2");
    request.addLineItem(aLineItem);
    aLineItem = requestFactory.makeDefaultLineItem("3", "3");
    request.addLineItem(aLineItem);

    // The result is discarded, and callers read receipt and totals back through the transaction's
    // getters.
    t.performSales(request);

    return t;
  }

  public void testGetCashReceiptImage()
  {
    try
    {
      // Uses the shared helper, so the receipt should reflect three sold items.
      SalesTransaction t = makeTestSalesTransaction();
      Assert.assertNotNull(t);
      System.out.println("Cash receipt image");
      CashReceiptImage aCashReceipt = t.getCashReceiptImage();
      // At least one print line must exist after the sale.
      int totalLines = aCashReceipt.getNumberOfPrintLines();
      Assert.assertTrue("Cash receipt does not contain print lines", totalLines > 0);

      int totalCount = 0;
      // First pass over the receipt, reading the plain text of each line.
      Iterator lineIterator = aCashReceipt.getPrintLines();
      Assert.assertNotNull(lineIterator);
      System.out.println("[ start plain receipt ]");
      //get printline objects from receipt iterator
      while (lineIterator.hasNext())
      {
        String aReceiptLine = ((PrintLine) lineIterator.next()).getText();
        totalCount++;
        System.out.println(" plain line=" + aReceiptLine);
        Assert.assertNotNull(aReceiptLine);
      }
      System.out.println("[ end plain receipt ]");

      //check raw receipt lines
      totalCount = 0;
      // A fresh iterator is needed because the first one is exhausted. This second pass reads the
      // raw text of each line.
      lineIterator = aCashReceipt.getPrintLines();
      Assert.assertNotNull(lineIterator);
      System.out.println("[ start raw receipt ]");
      //get printline objects from receipt iterator
      while (lineIterator.hasNext())
      {
        String aReceiptLine = ((PrintLine) lineIterator.next()).getRawText();
        totalCount++;
        System.out.println(" raw line=" + aReceiptLine);
        Assert.assertNotNull(aReceiptLine);
      }
      System.out.println("[ end raw receipt ]");
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }

  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getTransactionTotals()
   */
  public void testGetTransactionTotals()
  {
    try
    {
      // Totals are read after the three-item sale built by the helper.
      SalesTransaction t = makeTestSalesTransaction();
      Assert.assertNotNull(t);
      System.out.println("Cash transaction totals");
      // Every total getter returns a String, and each one is only checked for non-null except the
      // item count.
      TransactionTotals totals = t.getTransactionTotals();
      Assert.assertNotNull("Transaction Totals not NULL", totals);
      String string;
      string = totals.getTotal();
      System.out.println("  total          = " + string);
      Assert.assertNotNull("Total not NULL", string);
      string = totals.getBalanceDue();
      System.out.println("  balance due    = " + string);
      Assert.assertNotNull("Balance due not NULL", string);
      string = totals.getSubTotal();
      System.out.println("  subtotal       = " + string);
      Assert.assertNotNull("Subtotal not NULL", string);
      string = totals.getTax();
      System.out.println("  tax            = " + string);
      Assert.assertNotNull("Tax not NULL", string);
      string = totals.getItemCount();
      System.out.println("  total items    = " + string);
      Assert.assertNotNull("Total Items not NULL", string);
      // Quantities "1", "2" and "3" sum to 1+2+3 = 6, compared as the string "6".
      Assert.assertEquals("Total Items = 6", string, "6");
    }
    catch (TransactionInProgressException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RecoveryException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (RemoteException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
    catch (POSException e)
    {
      Assert.fail("Exception: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getTransactionID()
   */
  public void testGetTransactionID()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.provider.SalesTransaction#getPaymentResults()
   */
  public void testGetPaymentResults()
  {
  }

  /*
   * ************************************************
   * TransactionContext interface methods 
   * ************************************************
   */

  public void testAddReceiptLineItem()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#setSession(com.ibm.retail.AEF.session.AEFSession)
   */
  public void testSetSession()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#getSession()
   */
  public void testGetSession()
  {
  }

  /* (non-Javadoc)
   * @see com.ibm.retail.saf.server.TransactionContext#getSessionStatusListener()
   */
  public void testGetSessionStatusListener()
  {
  }

  /**
   * Tests setState.
   */
  public void testSetState()
  {
  }

  /**
   * Tests getState.
   */
  public void testGetState()
  {
  }

}
