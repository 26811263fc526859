/*
 * JUnit 3 tests for KioskPOSProviderImpl that avoid RMI by giving the shared
 * KioskPOSProviderFactory singleton a MockKioskPOSServerFactory before any provider is made. setUp
 * builds requests through KioskRequestFactory, sets terminal "801" on the provider request, and
 * makes a fresh provider for each test. The tests cover status, activity, a single-item price,
 * release, transaction creation, and a three-item sale whose receipt lines and totals are checked
 * against values the mock server is expected to produce.
 */
package com.ibm.retail.saf.provider.kiosk;

import com.ibm.retail.saf.provider.ItemIdentifier;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSRequestFactory;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceInfo;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.ReceiptLineItem;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionResult;
import com.ibm.retail.saf.server.POSServerFactory;
import com.ibm.retail.saf.server.kiosk.MockKioskPOSServerFactory;

import java.rmi.RemoteException;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * KioskPOSProviderImplTest
 * 
 * 
 */
public class KioskPOSProviderImplTest extends TestCase
{

    /**
     * All four references are rebuilt in setUp before each test and cleared in tearDown.
     */
    KioskPOSProvider mPOSProvider;
    POSRequestFactory mRequestFactory;
    POSServerFactory mPOSServerFactory;
    KioskPOSProviderFactory mPosProviderFactory;

    /**
     * Constructor for KioskPOSProviderImplTest.
     * @param arg0
     */
    public KioskPOSProviderImplTest(String arg0)
    {
        super(arg0);
    }

    /**
     * Runs before every test method; a failure at any step stops that test before its body runs.
     */
    protected void setUp() throws Exception
    {
        super.setUp();
        this.mRequestFactory = KioskRequestFactory.getInstance();
        assertNotNull("Couldn't create POSRequestFactory", mRequestFactory);

        this.mPosProviderFactory = KioskPOSProviderFactory.getInstance();

        assertNotNull("Couldn't create POSProviderFactory", this.mPosProviderFactory);

        ProviderRequest myProviderReq =
            this.mRequestFactory.makeProviderRequest();
        assertNotNull("Couldn't create ProviderRequest", myProviderReq);

        /* use the mock server factory instead of an RMI lookup */
        this.mPOSServerFactory = new MockKioskPOSServerFactory();
        // This must come before makePOSProvider, because the provider constructor asks the
        // singleton for its server factory. Without it, the constructor would try an RMI lookup.
        // The singleton keeps the mock after tearDown, so later tests in the same JVM reuse it.
        this.mPosProviderFactory.setPOSServerFactory(this.mPOSServerFactory);

        // The terminal number goes on the same request object passed to makePOSProvider, which
        // forwards it to the server factory's makePOSServer.
        myProviderReq.setPOSTerminalNumber("801");

        try
        {
            // makePOSProvider returns a POSProvider, so the cast to KioskPOSProvider is needed to
            // reach the price and sales methods.
            this.mPOSProvider =
                (KioskPOSProvider)this.mPosProviderFactory.makePOSProvider(myProviderReq);
            assertNotNull("Couldn't create PosProvider", this.mPOSProvider);
        }
        catch (Exception e)
        {
            fail("setup threw up " + e.toString());
        }
    }

    /**
     * Clearing the fields does not undo setPOSServerFactory on the singleton.
     */
    protected void tearDown() throws Exception
    {
        super.tearDown();
        this.mPOSProvider = null;
        this.mRequestFactory = null;
        this.mPOSServerFactory = null;
        this.mPosProviderFactory = null;
    }

    public void testGetPOSStatus()
    {
        try
        {
            POSStatus status = this.mPOSProvider.getPOSStatus();
            assertNotNull("status returned was null", status);
            // The assertion compares against a byte value so that assertEquals(String, byte, byte)
            // is chosen to match getState's type.
            assertEquals(
                "Returned status wasn't INITIALIZING",
                (byte) 1,
                status.getState());

        }
        catch (POSException e)
        {
            fail("Caught a POSException");
        }
        catch (RemoteException e)
        {
            fail("Caught a Remote Exception");
        }
    }

    /**
     * Expects the mock server to report inactive right after the provider is made, with no other
     * call in between.
     */
    public void testIsPOSActiveReturnsFalseWhileInitializing()
    {
        try
        {
            assertFalse(
                "POS is not active - still initializing",
                this.mPOSProvider.isPOSActive());
        }
        catch (RecoveryException e1)
        {
            fail(
                "ProviderState Exception thrown: " + e1.getMessage());
        }
        catch (POSException e)
        {
            fail(
                "POSException thrown: "
                    + e.getMessage());
        }
        catch (RemoteException e)
        {
            fail(
                "Caught a Remote Exception: "
                    + e.getMessage());
        }
    }

    public void testSingleItemBasicUnitPriceCheck()
    {
        // A price request carries a list of items, and this one holds a single item.
        PriceRequest pr = this.mRequestFactory.makePriceRequest();
        ItemIdentifier itemIdent =
            this.mRequestFactory.makeDefaultItemIdentifier("017912345678");
        pr.addItem(itemIdent);

        try
        {
            PriceResult priceResult = this.mPOSProvider.getBaseItemPrices(pr);
            // The same ItemIdentifier object added to the request is used as the key to read its
            // price back.
            PriceInfo thePrice = priceResult.getPrice(itemIdent);
            // Prices are compared as formatted strings, leading zero included, so "1.79" would
            // fail.
            assertEquals("Correct Price not returned", "01.79", thePrice.getRegularPrice());
        }
        catch (Exception e)
        {
            fail(
                "Unexpected Exception, " + e.getMessage());
        }
    }

    public void testRelease()
    {
        try
        {
            // Passes if release completes without an exception; nothing afterward checks the
            // released state.
            this.mPOSProvider.release();
        }
        catch (POSException e)
        {
            fail("Problem releasing resources on POSProvider.release()");
        }
        catch (RemoteException e)
        {
            fail("Caught a Remote Exception");
        }
    }

    public void testMakeSalesTransaction()
    {
        try
        {
            SalesTransaction transaction =
                this.mPOSProvider.makeSalesTransaction();

            // Only checks that a transaction exists; it does not check that it is the provider's
            // KioskSalesTransaction.
            assertNotNull("Returned SalesTransaction is Null", transaction);

        }
        catch (TransactionInProgressException e)
        {
            fail(
                "Request already in progress " + e.getMessage());
        }
        catch (RecoveryException e)
        {
            fail(
                "Previous transaction being rolled back " + e.getMessage());
        }
        catch (POSException e)
        {
            fail(
                "POS Exception thrown " + e.getMessage());
        }
        catch (RemoteException e)
        {
            fail("Caught a Remote Exception");
        }
    }

    /**
     * Sends three line items in one request and checks each receipt line, then the totals on the
     * transaction object.
     */
    public void testPerformSalesTransactionBasic()
    {

        try
        {
            ReceiptLineItem rReceiptLineItem = null;
            ReceiptLineItem tReceiptLineItem = null;

            SalesTransaction transaction =
                this.mPOSProvider.makeSalesTransaction();
            assertNotNull("Returned SalesTransaction is Null", transaction);

            //Testing Basic 
            TransactionRequest transactionRequest =
                this.mRequestFactory.makeTransactionRequest();
            assertNotNull(
                "TransactionRequest returned was null",
                transactionRequest);

            // makeDefaultLineItem takes the item code and the quantity, both as strings.
            transactionRequest.addLineItem(
                this.mRequestFactory.makeDefaultLineItem(
                    "014911111111",
                    "3"));

            transactionRequest.addLineItem(
                this.mRequestFactory.makeDefaultLineItem(
                    "005922222222",
                    "1"));

            transactionRequest.addLineItem(
                this.mRequestFactory.makeDefaultLineItem(
                    "209933333333",
                    "1"));

            // performSales returns the receipt, and getTransactionTotals is later read from the
            // same transaction, so both must reflect this one request.
            TransactionResult transactionResult =
                transaction.performSales(transactionRequest);

            assertNotNull(
                "TransactionResult returned was null",
                transactionResult);

            Iterator resultLineItems =
                transactionResult.getReceiptLineItems();

            assertNotNull(
                "Receipt Line Item iterator returned was null",
                resultLineItems);

            // Receipt lines are matched by item code rather than by position, so the order the
            // server returns them in does not matter. A line whose code matches none of the three
            // is ignored.
            while (resultLineItems.hasNext())
            {
                rReceiptLineItem = (ReceiptLineItem)resultLineItems.next();
                if ("014911111111".equals(rReceiptLineItem
                    .getItemIdentifier()
                    .getItemCode()))
                {
                    assertEquals(
                        "Item Descr . wrong",
                        rReceiptLineItem.getDescription(),
                        "Item 014911111111");
                    // Extended price is quantity times unit price: 3 x 01.49 = 04.47.
                    assertEquals(
                        "Item Ext. Price wrong",
                        rReceiptLineItem.getExtendedPrice(),
                        "04.47");
                    assertEquals(
                        "Item Quantity wrong",
                        rReceiptLineItem.getQuantity(),
                        "3");
                    assertEquals(
                        "Item Unit Price wrong",
                        rReceiptLineItem.getUnitPrice(),
                        "01.49");
                }

                if ("005922222222".equals(rReceiptLineItem
                    .getItemIdentifier()
                    .getItemCode()))
                {
                    // Quantity 1 makes the extended price equal the unit price: 1 x 00.59 = 00.59.
                    assertEquals(
                        "Item Descr . wrong",
                        rReceiptLineItem.getDescription(),
                        "Item 005922222222");
                    assertEquals(
                        "Item Ext. Price wrong",
                        rReceiptLineItem.getExtendedPrice(),
                        "00.59");
                    assertEquals(
                        "Item Quantity wrong",
                        rReceiptLineItem.getQuantity(),
                        "1");
                    assertEquals(
                        "Item Unit Price wrong",
                        rReceiptLineItem.getUnitPrice(),
                        "00.59");
                }

                if ("209933333333".equals(rReceiptLineItem
                    .getItemIdentifier()
                    .getItemCode()))
                {
                    // The expected description is "Item " followed by the item code.
                    assertEquals(
                        "Item Descr . wrong",
                        rReceiptLineItem.getDescription(),
                        "Item 209933333333");
                    assertEquals(
                        "Item Ext. Price wrong",
                        rReceiptLineItem.getExtendedPrice(),
                        "20.99");
                    assertEquals(
                        "Item Quantity wrong",
                        rReceiptLineItem.getQuantity(),
                        "1");
                    assertEquals(
                        "Item Unit Price wrong",
                        rReceiptLineItem.getUnitPrice(),
                        "20.99");
                }

            }

            // The subtotal is the sum of the extended prices: 04.47 + 00.59 + 20.99 = 26.05.
            assertEquals(
                "SubTotal wrong",
                "26.05",
                transaction.getTransactionTotals().getSubTotal());
            assertEquals(
                "Tax wrong",
                "2.61",
                transaction.getTransactionTotals().getTax());
            // The total is the subtotal plus the tax: 26.05 + 2.61 = 28.66.
            assertEquals(
                "Total wrong",
                "28.66",
                transaction.getTransactionTotals().getTotal());
        }
        catch (TransactionInProgressException e)
        {
            fail(
                "Request already in progress " + e.getMessage());
        }
        catch (RecoveryException e)
        {
            fail(
                "Previous transaction being rolled back " + e.getMessage());
        }
        catch (POSException e)
        {
            fail(
                "POS Exception thrown " + e.getMessage());
        }
        catch (RemoteException e)
        {
            fail("Caught a Remote Exception");
        }

    }

    public void testGetTransactionPrices()
    {
        fail("incomplete");
    }

    private boolean isIdenticalRLI(
        ReceiptLineItem rli1,
        ReceiptLineItem rli2)
    {
        boolean isSame = false;
        if (rli1.getItemIdentifier().getItemCode()
            == rli2.getItemIdentifier().getItemCode()
            && rli1.getDescription() == rli2.getDescription()
            && rli1.getExtendedPrice() == rli2.getExtendedPrice()
            && rli1.getQuantity() == rli2.getQuantity()
            && rli1.getUnitPrice() == rli2.getUnitPrice())
        {
            isSame = true;
        }
        return isSame;
    }
}
