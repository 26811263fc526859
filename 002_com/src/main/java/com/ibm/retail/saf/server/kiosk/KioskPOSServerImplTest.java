/*
 * Exercises a kiosk POS server through the KioskPOSProvider interface under JUnit 3. Before each
 * test, setUp builds a new server for terminal "400" through makeServer, which also stores the
 * request factory that the price tests reuse. After each test, tearDown releases that server
 * unless the test has set the field to null. Tests that release the server themselves null the
 * field so that no second release happens in teardown. The cases cover rejected terminal numbers,
 * status after setup, base item prices, sales transactions, release and the active check.
 */
package com.ibm.retail.saf.server.kiosk;

import com.ibm.retail.saf.provider.ItemIdentifier;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSRequestFactory;
import com.ibm.retail.saf.provider.POSStatus;
import com.ibm.retail.saf.provider.PriceInfo;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PriceResult;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.ProviderStateException;
import com.ibm.retail.saf.provider.RecoveryException;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;
import com.ibm.retail.saf.provider.kiosk.KioskRequestFactory;

import java.rmi.RemoteException;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

public class KioskPOSServerImplTest extends TestCase {

	/**
	 * Reassigned on every makeServer call, so it is usable only after setUp has run; the price
	 * tests build requests and item identifiers from it.
	 */
	protected POSRequestFactory requestFactory;
	/**
	 * Server under test; null means it was already released, which tearDown checks before calling
	 * release.
	 */
	protected KioskPOSProvider myPOSServer;
	
	/**
	 * Constructor for KioskPOSServerImplTest
	 * @param arg0 name of the test case
	 */
	public KioskPOSServerImplTest(String arg0) {
		super(arg0);
	}

	/**
	 * KioskPOSServerImplTest tester
	 */
	public static void main(String[] args) {
	}

	/**
	 * Sets up for the test case
	 */
	protected void setUp() throws Exception {
		super.setUp();

		try {
			// Every test starts from a server bound to terminal "400"; the price and status
			// expectations below assume that terminal.
			myPOSServer = makeServer("400");
			System.out.println("setup -- got server");

		} catch (RemoteException e) {
			e.printStackTrace();
			// A construction failure fails the test here rather than letting it run against a null
			// server.
			Assert.fail();
		} catch (POSException e) {
			e.printStackTrace();
			Assert.fail();
		}

	}

	/**
	 * Creates a server for the given POS terminal number.
	 * @param terminal POS terminal number
	 * @return the new server
	 * @throws RemoteException
	 * @throws POSException
	 */
	protected KioskPOSProvider makeServer(String terminal)
		throws RemoteException, POSException {
		
		// Also reached from testBadRequests, so the field is overwritten with the same factory on
		// each of those calls.
		requestFactory = KioskRequestFactory.getInstance();
		ProviderRequest request = requestFactory.makeProviderRequest();
		request.setPOSTerminalNumber(terminal);
		// testBadRequests checks that any POSException raised while building a server for a bad
		// terminal number is a RequestException.
		return new KioskPOSServerImpl(request);
	}


	/**
	 * Tears down for the test case
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		// Tests that released the server already set this field to null, so teardown skips a
		// second release.
		if (myPOSServer != null)
		{
			try {
				myPOSServer.release();
				System.out.println("teardown -- released session");
			} catch(Exception e) {
				e.printStackTrace();
				// A failed release fails the test even if the test body passed.
				Assert.fail("failed to release. ");
			}
		}
		requestFactory = null;
		myPOSServer = null;
		
	}
	
	
	/**
	 * Tests the KioskPOSServerImpl constructor
	 */
	public void testBadRequests() {
		KioskPOSProvider server = null;
		
		try {
			// Each of the three blocks accepts either a normal return or a POSException that is a
			// RequestException; a RemoteException fails the test.
			makeServer("999");
		} catch (RemoteException e) {
			Assert.fail();
		} catch (POSException e) {
			Assert.assertTrue(e instanceof RequestException);
		}

		try {
			makeServer(null);
		} catch (RemoteException e) {
			Assert.fail();
		} catch (POSException e) {
			Assert.assertTrue(e instanceof RequestException);
		}

		try {
			makeServer("x7y");
		} catch (RemoteException e) {
			Assert.fail();
		} catch (POSException e) {
			Assert.assertTrue(e instanceof RequestException);
		}
	}


   /**
	* Tests the KioskPOSServerImpl getPOSStatus method
	*/
	public void testGetPOSStatus() {
	
		try {
			POSStatus status = myPOSServer.getPOSStatus();
			Assert.assertNotNull("status returned was null", status);
			// The check passes only when getState() returns exactly 2.
			boolean stateResult = status.getState() == 2;
			Assert.assertTrue("Returned status wasn't Reset or Initializing", stateResult);
			// Right after setup no request should be in progress, so the value must be null.
			Assert.assertNull("request=" + status.getRequestInProgress(),
							  status.getRequestInProgress());
		} catch (POSException e) {
			Assert.fail("Caught a POSException");

		} catch(RemoteException e) {
			Assert.fail("Caught a Remote Exception");
		}
		
	}


	/**
	 * Placeholder test for the KioskPOSServerImpl getTransactionPrices method
	 */
	public void testGetTransactionPrices() {
	}
	

	/**
	 * Tests the KioskPOSServerImpl getBaseItemPrices method
	 */
	public void testGetBaseItemPrices() {
		try {
			PriceRequest priceRequest = requestFactory.makePriceRequest();
			ItemIdentifier item1 = requestFactory.makeDefaultItemIdentifier("1");
			// The request holds one item, identifier "1", so exactly one price is expected back.
			priceRequest.addItem(item1);
			PriceResult priceResult = myPOSServer.getBaseItemPrices(priceRequest);

			Iterator items = priceResult.itemIdentifiers();

			// With one price the loop below runs once, for the identifier sent.
			Assert.assertEquals(1, priceResult.getNumberOfPrices());
			while (items.hasNext()) {
				ItemIdentifier itemID = (ItemIdentifier) items.next();
				// Relies on ItemIdentifier equality: the identifier returned must equal the one
				// added to the request.
				Assert.assertEquals(itemID, item1);
				try {
					PriceInfo priceInfo = priceResult.getPrice(itemID);
					if (priceInfo != null) {
						System.out.println("Item: "+itemID.toString()+" Price: "+priceInfo.getRegularPrice());
						// The regular price is compared as text, so "1.00" passes but "1.0" would
						// fail.
						Assert.assertEquals(priceInfo.getRegularPrice(), "1.00");
					} else {

						System.out.println("Item: "+itemID.toString()+" *** No Price Found ***");
						Assert.fail("no price for item 1");
					}						
				} catch (com.ibm.retail.saf.provider.POSException pe) {
						// A POSException from getPrice is reported the same way as a missing
						// price.
						Assert.fail("Item: "+itemID.toString()+" *** No Price Found ***");
				}
			} //while
		} catch(RecoveryException e) {
			e.printStackTrace();
			Assert.fail();
		} catch (TransactionInProgressException e) {
			e.printStackTrace();
			Assert.fail();
		} catch(RemoteException e) {
			e.printStackTrace();
			Assert.fail();
		} catch (POSException e) {
			e.printStackTrace();
			Assert.fail();
		}
	}
	
	
	/**
	 * Tests the KioskPOSServerImpl.getBaseItemPrices method
	 */
	public void testMultipleGetBaseItemPrices() {
		try {
			PriceRequest priceRequest = requestFactory.makePriceRequest();
			ItemIdentifier item1 = requestFactory.makeDefaultItemIdentifier("1");
			priceRequest.addItem(item1);

			// get first batch of prices
			myPOSServer.getBaseItemPrices(priceRequest);

			// The first call's result is discarded; this second call on the same server and
			// request must still return the single price "1.00".
			PriceResult priceResult = myPOSServer.getBaseItemPrices(priceRequest);

			Iterator items = priceResult.itemIdentifiers();

			Assert.assertEquals(1, priceResult.getNumberOfPrices());
			while (items.hasNext()) {
				ItemIdentifier itemID = (ItemIdentifier) items.next();
				Assert.assertEquals(itemID, item1);
				try {
					PriceInfo priceInfo = priceResult.getPrice(itemID);
					if (priceInfo != null) {
						System.out.println("Item: "+itemID.toString()+" Price: "+priceInfo.getRegularPrice());
						Assert.assertEquals(priceInfo.getRegularPrice(), "1.00");
					} else {

						System.out.println("Item: "+itemID.toString()+" *** No Price Found ***");
						Assert.fail("no price for item 1");
					}						
				} catch (com.ibm.retail.saf.provider.POSException pe) {
					Assert.fail("Item: "+itemID.toString()+" *** No Price Found ***");
				}
			} // while
		} catch(RecoveryException e) {
			e.printStackTrace();
			Assert.fail();
		} catch (TransactionInProgressException e) {
			e.printStackTrace();
			Assert.fail();
		} catch(RemoteException e) {
			e.printStackTrace();
			Assert.fail();
		} catch (POSException e) {
			e.printStackTrace();
			Assert.fail();
		}
	}

	
	/**
	 * Tests the KioskPOSServerImpl.getBaseItemPrices method
	 */
	public void testInvalidGetBaseItemPrices() {
		try {
			PriceRequest priceRequest = requestFactory.makePriceRequest();
			// Calling getBaseItemPrices after release must raise ProviderStateException.
			myPOSServer.release();
			myPOSServer.getBaseItemPrices(priceRequest);
		} catch (Exception e) {
			Assert.assertTrue(e instanceof ProviderStateException);
		} finally {
			// Nulled in finally so tearDown does not release the already released server.
			myPOSServer = null;
		}
	}


	/**
	 * Tests the KioskPOSServerImpl makeSalesTransaction method
	 */
	public void testMakeSalesTransaction() {
		try {
			SalesTransaction t = myPOSServer.makeSalesTransaction();
			Assert.assertNotNull(t);
		} catch (TransactionInProgressException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RecoveryException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RemoteException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (POSException e) {
			Assert.fail();
			e.printStackTrace();
		}
	}


	/**
	 * Tests the KioskPOSServerImpl.makeSalesTransaction method
	 */
	public void testMultipleMakeSalesTransaction() {
		try {
			SalesTransaction t1 = myPOSServer.makeSalesTransaction();
			Assert.assertNotNull(t1);
			// A second transaction is requested without finishing the first, and it must not raise
			// TransactionInProgressException.
			SalesTransaction t2 = myPOSServer.makeSalesTransaction();
			Assert.assertNotNull(t2);
		} catch (TransactionInProgressException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RecoveryException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RemoteException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (POSException e) {
			Assert.fail();
			e.printStackTrace();
		}
	}


	
   /**
	* Tests the KioskPOSServerImpl release method
	*/
	public void testRelease() {
		
		try {
			myPOSServer.release();
			// Nulled so tearDown does not release again.
			myPOSServer = null;
		} catch (RemoteException e) {
			Assert.fail("Caught a Remote Exception");
		} catch (POSException e) {
			Assert.fail("Caught a POSException");
		}

	}


	/**
	 * Tests the KioskPOSServerImpl.release method
	 */
	public void testInvalidRelease() {
		try {
			// The first release must succeed; a ProviderStateException from the second release is
			// accepted, and any other POSException fails the test.
			myPOSServer.release();
			// try to release it again
			myPOSServer.release();
		} catch (RemoteException e) {
			Assert.fail("Caught a Remote Exception");
		} catch(ProviderStateException e) {
			// expected for a second release
		} catch (POSException e) {
			Assert.fail("Caught a POSException");
		} finally {
			myPOSServer = null;
		}
	}


	
   /**
	* Placeholder test for the KioskPOSServerImpl sessionEnded method
	*/
	public void testSessionEndedEvent() {
	}


	/**
	 * Tests the KioskPOSServerImpl.isPOSActive method
	 */
	public void testIsPOSActive() {
		try {
			POSStatus status = myPOSServer.getPOSStatus();
			// Printed for diagnostics only; the assertion uses isPOSActive.
			System.out.println("status="+status.toString());

			boolean active = myPOSServer.isPOSActive();
			Assert.assertTrue(active);

		} catch (RecoveryException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RemoteException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (POSException e) {
			Assert.fail();
			e.printStackTrace();
		}
	}
	

	/**
	 * Tests the KioskPOSServerImpl.isPOSActive method
	 */
	public void testBadIsPOSActive() {
		try {
			myPOSServer.release();
			// On a released server isPOSActive must return false rather than throw.
			boolean active = myPOSServer.isPOSActive();
			// Nulled before the assertion so tearDown skips release even when the assertion fails.
			myPOSServer = null;
			Assert.assertFalse(active);

		} catch (RecoveryException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (RemoteException e) {
			Assert.fail();
			e.printStackTrace();
		} catch (POSException e) {
			Assert.fail();
			e.printStackTrace();
		}
	}



}
