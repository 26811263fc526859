package com.ibm.retail.AEF.action;

import static org.junit.Assert.*;

import com.ibm.retail.AEF.automation.POSAutomationProvider;
import com.ibm.retail.AEF.automation.SalesTransaction;
import com.ibm.retail.AEF.data.POSDataProvider;
import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.retail.AEF.session.SimulatedController;
import com.ibm.retail.si.util.AEFException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Actions through the SA plug-in (015): the AEF on the terminal simulator with the
 * classes chain going on to saclasses and the key sequences to sasequence; the simulator's POS
 * application answers the SA actions' keys. Each test starts and ends signed off.
 */
public class SAAutomationTest {
    /**
     * Static, so all tests share one simulator and session; each test must end signed off, since
     * the next one begins with logon.
     */
    private static final SimulatedController controller = new SimulatedController();
    private static AEFSession session;
    private static POSAutomationProvider ap;
    private static POSDataProvider dp;

    @BeforeClass
    public static void start() throws Exception {
        // Only the classes and sequence chains are redirected; the states file is left as the
        // controller provides it.
        controller.files.put("siterminalclasses.properties", "nextFile=saclasses\n");
        controller.files.put("siterminalsequence.properties", "nextFile=sasequence\n");
        session = controller.session();
        ap = session.getPOSAutomationProvider();
        dp = session.getPOSDataProvider();
    }

    @AfterClass
    public static void stop() throws Exception {
        controller.stop();
    }

    private static String property(String category, String name) throws Exception {
        return String.valueOf(dp.getPropertyValue(category, name));
    }

    @Test(timeout = 120000)
    public void signsOnSellsAnItemVoidsTheSaleAndSignsOff() throws Exception {
        assertEquals("11", ap.logon().getInfo().getID());
        assertEquals("11038", property("POS_DEVICE", "subState"));
        SalesTransaction sale = ap.startTransaction();
        assertEquals(1, sale.addItem("1").size());
        assertEquals("true", property("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS"));
        sale.voidTransaction();
        assertEquals("false", property("WORKSTATION_STATUS", "SALES_TRANSACTION_IN_PROGRESS"));
        // The same sub-state as after logon shows the void returned the terminal to where the sale
        // began.
        assertEquals("11038", property("POS_DEVICE", "subState"));
        ap.logoff();
        assertEquals("2", property("POS_DEVICE", "POS_STATE"));
    }

    /**
     * SA's rules: no logon outside the ID state, no override cancelled outside the override state,
     * no logoff during a sale, and a sale the application never started (no item yet) is dropped
     * without keying a void.
     */
    @Test(timeout = 120000)
    public void refusesLogonAndLogoffInTheWrongStateAndDropsAnEmptySale() throws Exception {
        ap.logon();
        try {
            ap.logon();
            fail("logon in the main state");
        } catch (AEFException e) {
            // The second logon is refused because the terminal is no longer in the ID state.
            assertEquals(-102, e.getErrorCode());
        }
        try {
            ap.cancelOverride();
            fail("an override cancelled outside the override state");
        } catch (AEFException e) {
            assertEquals(e.toString(), -102, e.getErrorCode());
        }
        // A sale with no item is dropped without keying: no transaction remains and the sub-state
        // is unchanged.
        ap.startTransaction().voidTransaction();
        assertNull(ap.getTransaction());
        assertEquals("11038", property("POS_DEVICE", "subState"));
        SalesTransaction sale = ap.startTransaction();
        sale.addItem("2");
        try {
            ap.logoff();
            fail("logoff during a sale");
        } catch (AEFException e) {
            assertEquals(-310, e.getErrorCode());
            assertEquals(-2240, e.getErrorCodeExtended());
        }
        // Void and sign off so the shared session ends signed off for the next test.
        sale.voidTransaction();
        ap.logoff();
        assertEquals("2", property("POS_DEVICE", "POS_STATE"));
    }
}
