package com.ibm.retail.AEF.data;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.AndThenCondition;
import com.ibm.retail.AEF.automation.Condition;
import com.ibm.retail.AEF.automation.CreditIdentifierImpl;
import com.ibm.retail.AEF.automation.ItemIdentifierImpl;
import com.ibm.retail.AEF.automation.MSRCreditIdentifierImpl;
import com.ibm.retail.AEF.automation.Operator;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.client.ItemSalesListenerProxy;
import com.ibm.retail.AEF.client.OperatorListenerProxy;
import com.ibm.retail.AEF.client.StateChangeListenerProxy;
import com.ibm.retail.AEF.client.TenderListenerProxy;
import com.ibm.retail.AEF.client.TransactionStatusListenerProxy;
import com.ibm.retail.AEF.client.TransactionTotalsListenerProxy;
import com.ibm.retail.AEF.event.ItemSalesEvent;
import com.ibm.retail.AEF.event.ItemSalesListener;
import com.ibm.retail.AEF.event.OperatorEvent;
import com.ibm.retail.AEF.event.POSAppEvent;
import com.ibm.retail.AEF.event.StateChangeEvent;
import com.ibm.retail.AEF.event.TenderEvent;
import com.ibm.retail.AEF.event.TransactionTotalsEvent;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.AEF.thread.ConditionLock;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;

/**
 * POS events: a client's listeners on a session of the AEF running on the terminal
 * simulator receive the events the POS application reports through the session's
 * ApplicationDataConnector (the XML the application hands to processEvent), and the data
 * provider's properties follow them.
 */
public class POSEventsTest {
    private final SimulatedController controller = new SimulatedController();
    private final LinkedBlockingQueue<POSAppEvent> events = new LinkedBlockingQueue<POSAppEvent>();

    @After
    public void stop() throws Exception {
        controller.stop();
    }

    private AEFSession session() throws Exception {
        return controller.session();
    }

    private POSAppEvent next() throws InterruptedException {
        POSAppEvent evt = events.poll(20, TimeUnit.SECONDS);
        assertNotNull("no event", evt);
        return evt;
    }

    @Test(timeout = 180000)
    public void listenersReceiveTheApplicationsEvents() throws Exception {
        AEFSession session = session();
        POSDataProvider dp = session.getPOSDataProvider();
        new StateChangeListenerProxy(dp, e -> events.add(e));
        new OperatorListenerProxy(dp, e -> events.add(e));
        new TransactionStatusListenerProxy(dp, e -> events.add(e));
        new TransactionTotalsListenerProxy(dp, e -> events.add(e));
        ApplicationDataConnector adc = session.getApplicationDataConnector();

        adc.processEvent("<state POS_STATE=\"10\"/>");
        assertEquals(10, ((StateChangeEvent) next()).getStateId());
        adc.processEvent("<signOn operatorID=\"11\" operatorName=\"OPERATOR 11\">"
                + "<authorization itemVoid=\"true\" managerOverride=\"false\"/></signOn>");
        POSAppEvent signOn = next();
        assertEquals("signOn", signOn.getEventType());
        assertEquals("11", ((OperatorEvent) signOn).getID());
        assertTrue(((OperatorEvent) signOn).isAuthorized("itemVoid"));
        // the operator detector makes the signed-on operator the automation provider's operator
        Operator operator = null;
        for (int i = 0; i < 100 && operator == null; i++, Thread.sleep(100))
            operator = session.getPOSAutomationProvider().getOperator();
        assertNotNull(operator);
        assertEquals("11", operator.getInfo().getID());
        assertTrue(operator.getAuthorization().isAuthorized("itemVoid"));
        assertFalse(operator.getAuthorization().isAuthorized("managerOverride"));
        try {
            operator.getAuthorization().isAuthorized("tillExchange");
            fail("authorization for a function the application named none for");
        } catch (AEFException expected) {
        }
        adc.processEvent("<transactionStart id=\"100\" category=\"sales\" type=\"sale\"/>");
        assertEquals("transactionStart", next().getEventType());
        adc.processEvent("<totals total=\"5.34\" tax=\"0.35\" subTotal=\"4.99\" balanceDue=\"5.34\" totalItems=\"1\"/>");
        assertEquals("5.34", ((TransactionTotalsEvent) next()).getTotal());

        assertEquals("10", dp.getPropertyValue("POS_DEVICE", "POS_STATE"));
        assertEquals("true", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        adc.processEvent("<transactionEnd id=\"100\" category=\"sales\" type=\"sale\"/>");
        assertEquals("transactionEnd", next().getEventType());
        // the transaction detector, another listener of the same event, clears the flag
        assertEquals("false", String.valueOf(SimulatedController.awaitProperty(dp, "WORKSTATION_STATUS",
                "SALES_TRANSACTION_IN_PROGRESS", "false")));
    }

    /**
     * Actions: the ACE plug-in's actions, keyed into the session's JIOP, drive the
     * simulator's POS application: sign on, start a sale, enter an item of items.xml, void it.
     */
    @Test(timeout = 240000)
    public void theAutomationProviderSignsOnAndSellsAnItem() throws Exception {
        AEFSession session = session();
        // the virtual terminal's session has its hard totals hook
        assertTrue(controller.log(), SimulatedController.hardTotalsHookInstalled(controller.log()));
        POSAutomationProvider ap = session.getPOSAutomationProvider();
        assertEquals("11", ap.logon().getInfo().getID());
        SalesTransaction sale = ap.startTransaction();
        assertEquals(1, sale.addItem("1").size());
        // the date and time the application sent with transactionStart, parsed by the shipped patterns
        assertNotNull(sale.getTransactionInfo().getTransactionDate());
        POSDataProvider dp = session.getPOSDataProvider();
        assertEquals("true", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        sale.voidTransaction();
        assertEquals("false", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        // a credit tender (account, then the expiration date the application asks for) ends a sale
        sale = ap.startTransaction();
        sale.addItem("1");
        // applying the delayed coupons totals the sale (the simulator has no coupons to apply)
        sale.applyDelayedCoupons();
        assertEquals("1002", String.valueOf(dp.getPropertyValue("POS_DEVICE", "subState")));
        // a credit tender without an account number is refused before any key is sent
        try {
            sale.addTender(new CreditIdentifierImpl("100.00", "Credit", null, "1245"));
            fail("credit tender without an account number");
        } catch (AEFException e) {
            assertEquals(-1262, e.getErrorCodeExtended());
        }
        sale.addTender(new CreditIdentifierImpl("100.00", "Credit", "4111111111111111", "1245"));
        assertEquals("false", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        // the next sale starts with no tender in progress: its return key does not go to the tender
        sale = ap.startTransaction();
        sale.addItem("3");
        assertEquals(1, sale.returnItem("1").size());
        // a card the simulator declines (-167), then the voided sale: the next one has no tender in progress either
        try {
            sale.addTender(new CreditIdentifierImpl("100.00", "Credit", "4000000000000002", "1245"));
            fail("tender with a declined card");
        } catch (AEFException e) {
            assertEquals(-167, e.getErrorCode());
        }
        sale.voidTransaction();
        sale = ap.startTransaction();
        sale.addItem("3");
        assertEquals(1, sale.returnItem("1").size());
        ItemIdentifierImpl priced = new ItemIdentifierImpl("1", null);
        priced.setPrice("1.99");
        assertEquals(1, sale.addItem(priced).size());
        assertEquals("1001", String.valueOf(dp.getPropertyValue("POS_DEVICE", "subState")));
        assertEquals(1, sale.addTender(new CreditIdentifierImpl("100.00", "Credit", "4111111111111111", "1245")).size());
        assertEquals("false", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
    }

    @Test(timeout = 180000)
    public void eventsItCannotParseOrMapAreDroppedAndLaterOnesStillArrive() throws Exception {
        AEFSession session = session();
        POSDataProvider dp = session.getPOSDataProvider();
        new StateChangeListenerProxy(dp, e -> events.add(e));
        ApplicationDataConnector adc = session.getApplicationDataConnector();
        adc.processEvent("<noSuchEvent POS_STATE=\"3\"/>");
        adc.processEvent("<state POS_STATE=\"2\"");
        adc.processEvent("<state POS_STATE=\"25\"/>");
        assertEquals(25, ((StateChangeEvent) next()).getStateId());
        assertNull(events.poll(1, TimeUnit.SECONDS));
        assertEquals("25", dp.getPropertyValue("POS_DEVICE", "POS_STATE"));
    }

    /** An event element the factory has no class for, after a known one in the same string. */
    @Test(timeout = 180000)
    public void anUnknownEventAfterAKnownOneIsNotTakenForIt() throws Exception {
        AEFSession session = session();
        POSDataProvider dp = session.getPOSDataProvider();
        new StateChangeListenerProxy(dp, e -> events.add(e));
        session.getApplicationDataConnector().processEvent("<state POS_STATE=\"25\"/><noSuchEvent POS_STATE=\"3\"/>");
        assertEquals(25, ((StateChangeEvent) next()).getStateId());
        assertNull(events.poll(1, TimeUnit.SECONDS));
        assertEquals("25", dp.getPropertyValue("POS_DEVICE", "POS_STATE"));
    }

    /** The simulator's item events name no restricted periods: such an item is not time restricted. */
    @Test(timeout = 180000)
    public void anItemWithoutRestrictedPeriodsIsNotTimeRestricted() throws Exception {
        AEFSession session = session();
        new ItemSalesListenerProxy(session.getPOSDataProvider(), new ItemSalesListener() {
            public void itemAdded(ItemSalesEvent e) { events.add(e); }
            public void itemRemoved(ItemSalesEvent e) { events.add(e); }
            public void itemDepositAdded(ItemSalesEvent e) { events.add(e); }
            public void itemRefund(ItemSalesEvent e) { events.add(e); }
            public void itemDepositRemoved(ItemSalesEvent e) { events.add(e); }
        });
        session.getApplicationDataConnector().processEvent("<itemEvent itemID=\"1\" description=\"BREAD\""
                + " unitPrice=\"1.99\" quantity=\"1\" extendedPrice=\"1.99\"/>");
        assertFalse(((ItemSalesEvent) next()).isTimeRestricted());
    }

    /**
     * Device input: at the account number prompt (tender keys injected through
     * SimpleKeySequenceAction) the POS application has the redirected MSR open; while the session's
     * input devices are locked a swipe is refused, once unlocked a swipe (SwipeMSRAction) reaches
     * the application, which takes its account number and expiration date (YYMM after the separator)
     * and completes the credit tender. SetPropertyAction sets a data provider property. The ACE
     * plug-in's credit tender with an MSRCreditIdentifier swipes the card the same way.
     */
    @Test(timeout = 180000)
    public void aSwipeReachesThePOSApplication() throws Exception {
        AEFSession session = session();
        POSDataProvider dp = session.getPOSDataProvider();
        new TenderListenerProxy(dp, e -> events.add(e));
        POSAutomationProvider ap = session.getPOSAutomationProvider();
        ap.logon();
        ap.startTransaction().addItem("1");
        ap.performAction(keys("total+amount", "2.13"));
        SimulatedController.awaitDeviceProperty(dp, "subState", "11041");
        session.getWorkstation().setInputDevicesLocked(true);
        try {
            session.getWorkstation().swipeMSR(null, "4111111111111111=4512", null);
            fail("swipe on a locked MSR");
        } catch (AEFException e) {
            assertEquals(-308, e.getErrorCode());
        }
        session.getWorkstation().setInputDevicesLocked(false);
        HashMap<String, Object> swipe = new HashMap<String, Object>();
        byte[] track2 = "4111111111111111=4512".getBytes("US-ASCII");
        for (int i = 0; i < track2.length; i++)
            track2[i] -= '0';
        swipe.put("TRACK2DATA", track2);
        ap.performAction(new ActionRequest("SwipeMSRAction", swipe));
        TenderEvent tender = (TenderEvent) next();
        assertEquals("4111111111111111", tender.getAccountNumber());
        assertEquals("1245", tender.getExpirationDate());

        HashMap<String, Object> property = new HashMap<String, Object>();
        property.put("category", "transactionStatus");
        property.put("name", "lastCreditApproved");
        property.put("value", "false");
        ap.performAction(new ActionRequest("SetPropertyAction", property));
        assertEquals(Boolean.FALSE, dp.getPropertyValue("transactionStatus", "lastCreditApproved"));

        SimulatedController.awaitDeviceProperty(dp, "POS_STATE", "10");
        SalesTransaction sale = ap.startTransaction();
        sale.addItem("1");
        assertEquals(1, sale.addTender(new MSRCreditIdentifierImpl("2.13", "Credit", null, "4111111111111111=4512", null)).size());
        assertEquals("false", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
    }

    /** The opposite of "A and then B" holds as soon as one of its parts does not. */
    @Test
    public void theOppositeOfAnAndThenConditionHoldsWhenAnyPartDoesNot() {
        Condition andThen = new AndThenCondition(new Condition[] {fixed(true), fixed(false)});
        assertFalse(andThen.evaluate());
        assertTrue(andThen.makeOpposite().evaluate());
    }

    /** A condition whose immediate evaluation throws leaves the caller's own hold on the lock. */
    @Test(timeout = 60000)
    public void aFailingImmediateEvaluationKeepsTheCallersHoldOnTheLock() throws Exception {
        SessionContext.setSessionContext(stub(AEFSession.class, name -> null));
        ConditionLock lock = new ConditionLock();
        Condition failing = stub(Condition.class, name -> {
            if (name.equals("evaluate"))
                throw new IllegalStateException("no value");
            return null;
        });
        lock.getLock().getMutexLock();
        try {
            lock.wait("failing", failing, 100, true);
            fail("no condition held");
        } catch (AEFException e) {
            assertEquals(-106, e.getErrorCode());
        }
        assertSame(Thread.currentThread(), lock.getLockOwner());
        try {
            lock.wait("failing", new Condition[] {failing}, failing, 100, true);
            fail("no condition held");
        } catch (AEFException e) {
            assertEquals(-106, e.getErrorCode());
        }
        assertSame(Thread.currentThread(), lock.getLockOwner());
        lock.getLock().freeMutexLock();
        SessionContext.setSessionContext(null);
    }

    /** A condition that evaluates to the value given; its opposite to the other one. */
    private static Condition fixed(boolean value) {
        return stub(Condition.class, name -> name.equals("evaluate") ? (Object) value
                : name.equals("makeOpposite") ? fixed(!value) : null);
    }

    /** A stand-in whose methods return what the function gives for their name, else 0, false or null. */
    private static <T> T stub(Class<T> type, Function<String, Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object r = answer.apply(m.getName());
            if (r != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class)
                return r;
            return m.getReturnType() == boolean.class ? (Object) false : (Object) 0;
        }));
    }

    private static ActionRequest keys(String sequence, String argument) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("SEQUENCE_ID", sequence);
        args.put("%0", argument);
        return new ActionRequest("SimpleKeySequenceAction", args);
    }
}
