package com.ibm.retail.AEF.action;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.automation.ActionRequest;
import com.ibm.retail.AEF.automation.CreditIdentifierImpl;
import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SessionContext;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.si.util.AEFConst;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

/**
 * Actions through the GSA plug-in: with the classes, states and sequence bundles chained
 * to gsaclasses, gsastates and gsasequence, a client's session on the AEF running on the terminal
 * simulator signs on, starts a sale, enters an item of items.xml, voids the sale and signs off, with the
 * simulator's POS application answering.
 */
public class GSAAutomationTest {
    private final SimulatedController controller = new SimulatedController();

    @After
    public void stop() throws Exception {
        controller.stop();
    }

    private AEFSession session() throws Exception {
        controller.files.put("siterminalclasses.properties", "nextFile=gsaclasses\n");
        controller.files.put("siterminalstates.properties", "nextFile=gsastates\n");
        controller.files.put("siterminalsequence.properties", "nextFile=gsasequence\n");
        return controller.session();
    }

    /** GSA's logon ends with the operator's sign-on event, which may come before the main state 10. */
    private static void logon(AEFSession session) throws Exception {
        assertEquals("11", session.getPOSAutomationProvider().logon().getInfo().getID());
        SimulatedController.awaitDeviceProperty(session.getPOSDataProvider(), "POS_STATE", "10");
    }

    @Test(timeout = 240000)
    public void theGSAPlugInSignsOnSellsVoidsAndSignsOff() throws Exception {
        AEFSession session = session();
        POSAutomationProvider ap = session.getPOSAutomationProvider();
        POSDataProvider dp = session.getPOSDataProvider();
        logon(session);
        SalesTransaction sale = ap.startTransaction();
        assertEquals(1, sale.addItem("1").size());
        assertEquals("true", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        sale.voidTransaction();
        assertEquals("false", String.valueOf(dp.getPropertyValue("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS")));
        ap.logoff();
        assertEquals("2", String.valueOf(dp.getPropertyValue("POS_DEVICE", "POS_STATE")));
        assertNull(ap.getOperator());
    }

    /** A logoff, on GSA or forced on ACE, whose look-up of the open transaction fails reports the failure, not a logoff. */
    @Test(timeout = 60000)
    public void aLogoffThatCannotReadTheTransactionFails() throws Exception {
        final POSAutomationProvider provider = stub(POSAutomationProvider.class, name -> {
            if (name.equals("getTransaction"))
                throw new RemoteException("connection refused");
            return name.equals("getErrorHandlingMode") ? (Object) POSAutomationProvider.HANDLE_DEFAULT : null;
        });
        final POSDataProvider data = stub(POSDataProvider.class, name -> name.equals("getPropertyValue") ? "0" : null);
        SessionContext.setSessionContext(stub(AEFSession.class, name -> name.equals("getPOSAutomationProvider") ? provider
                : name.equals("getPOSDataProvider") ? data : null));
        try {
            for (AEFAction logoff : new AEFAction[] {new GSALogoffActionImpl(new ActionRequest("LogoffAction", new HashMap())),
                    new ACEForcedLogoffActionImpl(new ActionRequest("ForcedLogoffAction", new HashMap()))}) {
                try {
                    logoff.performAction();
                    fail(logoff + " went on without knowing the transaction");
                } catch (AEFException e) {
                    assertEquals(e.toString(), AEFConst.APPLICATION_NOT_IN_PROPER_STATE, e.getErrorCode());
                }
            }
        } finally {
            SessionContext.setSessionContext(null);
        }
    }

    /** An initialize to the ID state whose forced logoff fails remotely reports it, not the ID state reached. */
    @Test(timeout = 60000)
    public void anInitializeWhoseLogoffFailsRemotelyFails() throws Exception {
        final POSAutomationProvider provider = stub(POSAutomationProvider.class, name -> {
            if (name.equals("forceLogoff"))
                throw new RemoteException("connection refused");
            return name.equals("getErrorHandlingMode") ? (Object) POSAutomationProvider.HANDLE_DEFAULT : null;
        });
        final POSDataProvider data = stub(POSDataProvider.class, name -> name.equals("getPropertyValue") ? "0" : null);
        SessionContext.setSessionContext(stub(AEFSession.class, name -> name.equals("getPOSAutomationProvider") ? provider
                : name.equals("getPOSDataProvider") ? data : null));
        HashMap args = new HashMap();
        args.put("state", Integer.valueOf(1));
        try {
            new InitializeActionImpl(new ActionRequest("InitializeAction", args)).performAction();
            fail("the initialize went on as if the POS were at the ID state");
        } catch (AEFException e) {
            assertEquals(e.toString(), AEFConst.APPLICATION_NOT_IN_PROPER_STATE, e.getErrorCode());
        } finally {
            SessionContext.setSessionContext(null);
        }
    }

    /** A stand-in whose methods return or throw what the function gives for their name, else 0, false or null. */
    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object r = answer.of(m.getName());
            if (r != null || !m.getReturnType().isPrimitive() || m.getReturnType() == void.class)
                return r;
            return m.getReturnType() == boolean.class ? (Object) false : (Object) 0;
        }));
    }

    private interface Answer {
        Object of(String name) throws Exception;
    }

    /**
     * An item the application does not know (it goes to its clear state 1, ITEM NOT FOUND) is a
     * bad condition of the GSA item entry: the GSA error finds no helper for it and goes to the
     * default helper, which reports the POS application's failure and, in the automatic
     * error handling mode, clears the error so the sale goes on.
     */
    @Test(timeout = 240000)
    public void anUnknownItemGoesToTheDefaultHelperWhichClearsIt() throws Exception {
        AEFSession session = session();
        POSAutomationProvider ap = session.getPOSAutomationProvider();
        logon(session);
        SalesTransaction sale = ap.startTransaction();
        try {
            sale.addItem("999");
            fail("an item the application does not know");
        } catch (AEFException e) {
            // (its error key is read from POS_STATE, which the JIOP's state 10 may reach first)
            assertEquals(e.toString(), AEFConst.POS_APP_FAILURE, e.getErrorCode());
        }
        assertEquals(1, sale.addItem("1").size());
        sale.voidTransaction();
    }

    /**
     * GSA's credit tender keys the amount and its tender key only; the account prompt (state 7,
     * ACCT_REQUIRED) is its error STATE_7, whose helper keys the identifier's account number. The
     * simulator takes it and asks for the expiration date (state 11, CREDIT_AUTHORIZATION), a second
     * error, more than the one the automation handles by default.
     */
    @Test(timeout = 240000)
    public void theAccountPromptOfTheCreditTenderGoesToTheAccountNumberHelper() throws Exception {
        AEFSession session = session();
        logon(session);
        SalesTransaction sale = session.getPOSAutomationProvider().startTransaction();
        sale.addItem("1");
        try {
            sale.addTender(new CreditIdentifierImpl("2.13", "Credit", "4111111111111111", "1245"));
            fail("the date prompt is a second error");
        } catch (AEFException e) {
            assertEquals(e.toString(), AEFConst.TOO_MANY_ERRORS, e.getErrorCode());
        }
        assertEquals("11162", String.valueOf(session.getPOSDataProvider().getPropertyValue("POS_DEVICE", "subState")));
    }
}
