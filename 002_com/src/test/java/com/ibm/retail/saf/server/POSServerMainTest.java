/*
 * Starts server main classes in a child JVM on a free loopback RMI port and reaches them over RMI
 * as a client would. start chooses free ports, writes userconfig.properties into a new temporary
 * working directory, adds the simulated controller's files and JVM options when asked, launches
 * java with output going to server.log, and polls the registry until every expected name is bound.
 * The fields server, port and log are set by start and read by the tests, and stop destroys the
 * child after each test. The state test needs no child JVM: it drives KioskServerTransaction and
 * BusyServerState against an in-memory ServerContext.
 */
package com.ibm.retail.saf.server;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.event.TransactionStatusListener;
import com.ibm.retail.AEF.server.SessionServer;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionParameters;
import com.ibm.retail.AEF.session.SessionStatusListener;
import com.ibm.retail.AEF.util.LoggerControl;
import com.ibm.retail.saf.provider.CreditPaymentInfo;
import com.ibm.retail.saf.provider.DefaultPOSRequestFactory;
import com.ibm.retail.saf.provider.POSException;
import com.ibm.retail.saf.provider.POSRequestFactory;
import com.ibm.retail.saf.provider.PaymentRequest;
import com.ibm.retail.saf.provider.PaymentResult;
import com.ibm.retail.saf.provider.PriceInfo;
import com.ibm.retail.saf.provider.PriceRequest;
import com.ibm.retail.saf.provider.PrintLine;
import com.ibm.retail.saf.provider.ProviderRequest;
import com.ibm.retail.saf.provider.ReceiptLineItem;
import com.ibm.retail.saf.provider.RequestException;
import com.ibm.retail.saf.provider.SalesTransaction;
import com.ibm.retail.saf.provider.StateConstants;
import com.ibm.retail.saf.provider.TenderException;
import com.ibm.retail.saf.provider.TransactionInProgressException;
import com.ibm.retail.saf.provider.TransactionRequest;
import com.ibm.retail.saf.provider.TransactionStateException;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProvider;
import com.ibm.retail.saf.provider.kiosk.KioskPOSProviderFactory;
import com.ibm.retail.saf.server.kiosk.BusyServerState;
import com.ibm.retail.saf.server.kiosk.KioskServerTransaction;
import com.ibm.retail.si.util.AEFException;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The AEF server (AEFMain, StandAloneSessionServer) and the kiosk POS
 * server (POSServerMain) started as their own JVM on a loopback RMI port, reached over RMI
 * by a client: the session server, the logger control and the kiosk provider library.
 * Off the terminal OS there is no session factory, so a session request is refused; on the
 * terminal simulator as store controller the kiosk server drives the simulated POS application.
 */
public class POSServerMainTest {
    /**
     * Child JVM of the current test; it stays null when the test starts none, which stop checks.
     */
    private Process server;
    /**
     * RMI registry port chosen by start; the kiosk client tests pass it on as aefPort.
     */
    private int port;
    /**
     * server.log in the child's working directory; holds the child's stdout and stderr.
     */
    private File log;

    /**
     * Starts mainClass without the simulated controller's files and options.
     */
    private Registry start(String mainClass, String... expectedNames) throws Exception {
        return start(false, mainClass, expectedNames);
    }

    /**
     * Starts mainClass in its own JVM; as controller, on the terminal OS stand-in as node
     * "controller" with virtual terminals 101-102, whose POS application (the terminal simulator)
     * reads its input state table and item table from the working directory.
     */
    private Registry start(boolean controller, String mainClass, String... expectedNames) throws Exception {
        // Port 0 asks the OS for a free port; the socket is closed before the child starts so that
        // the child can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        int multicastPort;
        // A second free port, used as multicast.port in the configuration below.
        try (ServerSocket s = new ServerSocket(0)) {
            multicastPort = s.getLocalPort();
        }
        File dir = Files.createTempDirectory("aefserver").toFile();
        try (FileWriter w = new FileWriter(new File(dir, "userconfig.properties"))) {
            // The same port is given for both RMI port keys, and server.id matches the name
            // TestSessionServer the tests wait for and look up.
            w.write("general.rmi.port=" + port + "\n4690.controller.rmi.port=" + port
                    + "\nserver.id=TestSessionServer\nmgmt.enable=false\n"
                    + "multicast.address=127.0.0.1\nmulticast.port=" + multicastPort + "\n");
        }
        // The working directory comes first on the child's class path, ahead of the test class
        // path.
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Dorg.apache.commons.logging.Log=org.apache.commons.logging.impl.Jdk14Logger",
                "-cp", dir.getPath() + File.pathSeparator + System.getProperty("java.class.path")));
        if (controller) {
            // CSS configuration of the controller: terminals 101 and 102 and an initial pool size
            // of 1.
            try (FileWriter w = new FileWriter(new File(dir, "\\ADX_IPGM\\ADXAECCF.DAT"))) {
                w.write("css.terminals=101-102\ncss.initial.pool.size=1\n");
            }
            new File(dir, "jiop").mkdir();
            // Missing resources make getResourceAsStream return null, and Files.copy then throws,
            // so the start fails before any JVM is launched.
            for (String r : new String[] {"jiop/keys.ist", "items.xml"})
                Files.copy(getClass().getClassLoader().getResourceAsStream(r), new File(dir, r).toPath());
            // Controller-only options: the native library path of this JVM, the node name
            // controller and the OS root under dir/os.
            command.addAll(Arrays.asList("-Djava.library.path=" + System.getProperty("java.library.path"),
                    "-Dos4690.node=controller", "-Dos4690.root=" + new File(dir, "os")));
        }
        command.add(mainClass);
        log = new File(dir, "server.log");
        // Stdout and stderr both go to server.log, which the startup failure message and the hard
        // totals check read.
        server = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectOutput(log).start();
        Registry registry = LocateRegistry.getRegistry("127.0.0.1", port);
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // A RemoteException while the child has not yet created its registry counts as not
            // ready.
            try {
                List<String> names = Arrays.asList(registry.list());
                // Every expected name must be bound; extra names are ignored.
                if (names.containsAll(Arrays.asList(expectedNames)))
                    return registry;
            } catch (java.rmi.RemoteException notYet) {
            }
            // Fails with the child's log once 60 s have passed or the child has exited, whichever
            // happens first.
            assertTrue(mainClass + " did not come up: " + new String(Files.readAllBytes(new File(dir, "server.log").toPath())),
                    System.currentTimeMillis() < end && server.isAlive());
            Thread.sleep(250);
        }
    }

    /**
     * Runs after each test, so no child JVM outlives its test; waitFor blocks until the process
     * has ended.
     */
    @After
    public void stop() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    @Test(timeout = 120000)
    public void kioskServerAnswersThroughTheProviderLibrary() throws Exception {
        // Waits for the session server, the logger control and the kiosk factory to be bound.
        Registry registry = start("com.ibm.retail.saf.server.POSServerMain",
                "TestSessionServer", "LoggerControl", "KioskPOSServerFactory");
        SessionServer sessionServer = (SessionServer) registry.lookup("TestSessionServer");
        LoggerControl loggerControl = (LoggerControl) registry.lookup("LoggerControl");
        assertNotNull(loggerControl.getLoggerNames());
        try {
            // Without a session factory terminal 1 has no session, so getSession must throw
            // AEFException.
            sessionServer.getSession("1", new SessionParameters());
            fail("a session without a session factory");
        } catch (AEFException expected) {
        }

        // The kiosk provider library in this JVM is pointed at the child's registry through these
        // properties.
        System.setProperty("aefIP", "127.0.0.1");
        System.setProperty("aefPort", Integer.toString(port));
        ProviderRequest request = DefaultPOSRequestFactory.getInstance().makeProviderRequest();
        request.setPOSTerminalNumber("1");
        try {
            KioskPOSProviderFactory.getInstance().makePOSProvider(request);
            fail("a kiosk provider for a terminal the server does not have");
        } catch (RequestException expected) {
            // The refusal names the requested terminal in parentheses.
            assertTrue(expected.getMessage(), expected.getMessage().contains("(1)"));
        }
    }

    /**
     * On the simulated controller: the kiosk server in the AEF's JVM gets the session of
     * terminal 101 from its own factory; a kiosk client prices an item, sells two items, pays the
     * balance by credit card and reads the receipt the POS application printed.
     */
    @Test(timeout = 240000)
    public void aKioskSaleIsPaidByCreditCardOnTheSimulatedController() throws Exception {
        start(true, "com.ibm.retail.saf.server.POSServerMain", "TestSessionServer", "KioskPOSServerFactory");
        System.setProperty("aefIP", "127.0.0.1");
        System.setProperty("aefPort", Integer.toString(port));
        POSRequestFactory rf = DefaultPOSRequestFactory.getInstance();
        ProviderRequest request = rf.makeProviderRequest();
        request.setPOSTerminalNumber("101");
        KioskPOSProvider pos = null;
        long end = System.currentTimeMillis() + 90000;
        // The provider is created once, then polled until its POS is active, with 500 ms between
        // tries and a 90 s deadline.
        while (pos == null || !pos.isPOSActive()) {
            try {
                if (pos == null) // refused until the factory has created the terminal's session
                    pos = (KioskPOSProvider) KioskPOSProviderFactory.getInstance().makePOSProvider(request);
            } catch (POSException notYet) {
            }
            assertTrue("the kiosk server got no ready session", System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
        String serverLog = new String(Files.readAllBytes(log.toPath()));
        // The log must list HardTotals1 among every session's installed device hooks and hold no
        // SEVERE line about hard totals.
        assertTrue(serverLog, com.ibm.retail.AEF.session.SimulatedController.hardTotalsHookInstalled(serverLog));

        PriceRequest price = rf.makePriceRequest();
        price.addItem(rf.makeDefaultItemIdentifier("3"));
        // Looks up item 3 alone; its description and regular price come from the simulator's item
        // table.
        PriceInfo coffee = pos.getBaseItemPrices(price).getPrice(rf.makeDefaultItemIdentifier("3"));
        assertEquals("COFFEE 500G", coffee.getItemDescription());
        assertEquals("4.49", coffee.getRegularPrice());

        SalesTransaction sale = pos.makeSalesTransaction();
        TransactionRequest items = rf.makeTransactionRequest();
        items.addLineItem(rf.makeDefaultLineItem("1", "1"));
        // Item 3 in quantity 2 at 4.49 gives the extended price 8.98; with item 1 at 1.99 the
        // lines come to 10.97, and the balance due 11.74 is 0.77 above that.
        items.addLineItem(rf.makeDefaultLineItem("3", "2"));
        Iterator lines = sale.performSales(items).getReceiptLineItems();
        assertEquals("1.99", ((ReceiptLineItem) lines.next()).getExtendedPrice());
        assertEquals("8.98", ((ReceiptLineItem) lines.next()).getExtendedPrice());
        assertEquals("11.74", sale.getTransactionTotals().getBalanceDue());
        // After a sale the transaction must accept payment.
        assertTrue(sale.isPaymentAllowed());

        CreditPaymentInfo card = rf.makeCreditPaymentInfo();
        card.setAccountNumber("4111111111111111");
        card.setExpirationDate("1245");
        PaymentRequest payment = rf.makePaymentRequest();
        payment.setPaymentInformation(card);
        // the result carries the POS application's tender: its approval code and the card's masked account
        PaymentResult paid = sale.payBalance(payment);
        assertEquals("000003", paid.getApprovalCode());
        // Only the last four digits of the card's account number stay visible.
        assertEquals("********1111", paid.getMaskedAccountNumber());
        assertTrue(sale.isConfirmAllowed());
        List<String> receipt = new ArrayList<String>();
        // Collects the text of each print line of the cash receipt, in printed order.
        for (Iterator it = sale.getCashReceiptImage().getPrintLines(); it.hasNext();)
            receipt.add(((PrintLine) it.next()).getText());
        assertEquals(receipt.toString(), "STORE 0001", receipt.get(0));
        // Both the balance and the credit tender must show the full 11.74.
        assertTrue(receipt.toString(), receipt.contains("BALANCE DUE 11.74") && receipt.contains("CREDIT CARD 11.74"));
        // Confirming ends the transaction, so the status checked next must be SERVER_READY.
        sale.confirm();
        // the POS application ended the transaction: the server is ready for the next one
        assertEquals(StateConstants.SERVER_READY, pos.getPOSStatus().getState());

        // a card the POS application declines: the server voids the sale, and cancel then ends the
        // transaction, which is reset for a new sale
        SalesTransaction declined = pos.makeSalesTransaction();
        // A second sale on the same provider with the same two items.
        declined.performSales(items);
        card.setAccountNumber("4000000000000002");
        try {
            declined.payBalance(payment);
            fail("a declined card paid");
        } catch (TenderException expected) {
            // Only the ending of the tender failure message is checked, not its full text.
            assertTrue(expected.getMessage(), expected.getMessage().endsWith("=-167"));
        }
        assertTrue(declined.isCancelAllowed());
        // Cancel is allowed after the declined payment; afterwards a new sale is allowed but
        // payment is not.
        declined.cancel();
        assertTrue(declined.isSalesAllowed());
        assertFalse(declined.isPaymentAllowed());
        // Releases the provider once both transactions are done.
        pos.release();
    }

    /**
     * The kiosk transaction's states: a new transaction takes a sale but refuses payment and
     * confirmation; a busy server refuses a second transaction.
     */
    @Test
    public void aNewTransactionRefusesPaymentAndABusyServerASecondTransaction() throws Exception {
        // A ServerContext that only keeps its state; the other members do nothing or return null,
        // which is enough for the transaction and busy state used here.
        ServerContext server = new ServerContext() {
            State state;
            public void setState(State s) { state = s; }
            public State getState() { return state; }
            public void resetRequestInProgress() { }
            public void setRequestInProgress(String r) { }
            public void setSession(AEFSession s) { }
            public AEFSession getSession() { return null; }
            public SessionStatusListener getSessionStatusListener() { return null; }
            public TransactionStatusListener getTransactionStatusListener() { return null; }
        };
        // The transaction is exported for RMI when built; the finally unexports it with force true
        // so it does not stay exported after the test.
        KioskServerTransaction transaction = new KioskServerTransaction(server);
        try {
            assertTrue(transaction.isSalesAllowed());
            assertFalse(transaction.isPaymentAllowed());
            try {
                transaction.payBalance(DefaultPOSRequestFactory.getInstance().makePaymentRequest());
                fail("payment before a sale");
            } catch (TransactionStateException expected) {
                // A new transaction starts in TRANSACTION_RESET, and the message names the state
                // and the refused input.
                assertEquals("State = TRANSACTION_RESET Input = payBalance", expected.getMessage());
            }
            try {
                transaction.confirm();
                fail("confirmation before a payment");
            } catch (TransactionStateException expected) {
            }
        } finally {
            UnicastRemoteObject.unexportObject(transaction, true);
        }
        // Puts the context into the busy state, in which opening another sales transaction must
        // throw TransactionInProgressException.
        server.setState(new BusyServerState(server));
        try {
            ((BusyServerState) server.getState()).makeSalesTransaction();
            fail("a second transaction on a busy server");
        } catch (TransactionInProgressException expected) {
        }
    }

    @Test(timeout = 120000)
    public void standAloneSessionServerBindsItsSessionServer() throws Exception {
        // StandAloneSessionServer binds only the session server, so only that name is awaited.
        Registry registry = start("com.ibm.retail.AEF.server.StandAloneSessionServer", "TestSessionServer");
        SessionServer sessionServer = (SessionServer) registry.lookup("TestSessionServer");
        try {
            // Without a session factory no session is available, so the call must throw
            // AEFException.
            sessionServer.getAvailableSession(new SessionParameters());
            fail("an available session without a session factory");
        } catch (AEFException expected) {
        }
    }
}
