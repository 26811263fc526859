/*
 * Opens each JavaPOS service through the JavaPOS service loader by logical name and drives it as
 * an application would: open, claim, enable, use, close. The @BeforeClass step points os4690.root
 * at a fresh temporary directory and registers the populator's entries for one driver table, so
 * all tests share one registry and one root. Tests that need another unit call register again with
 * their own table, adding its entries. Device input and output pass through the os4690.standin
 * classes and through files under the root. Events come back through an Events collector handed to
 * the service at open.
 */
package com.ibm.jpos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.jpos.config.OS4690.IBMJposRegPopulator;
import com.ibm.jpos.config.OS4690.PropertiesFileParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;

import jpos.CashDrawerConst;
import jpos.JposConst;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.LineDisplayConst;
import jpos.POSPrinterConst;
import jpos.ScaleConst;
import jpos.ScannerConst;
import jpos.config.JposEntry;
import jpos.config.JposEntryRegistry;
import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;
import jpos.loader.JposServiceConnection;
import jpos.loader.JposServiceLoader;
import jpos.services.BaseService;
import jpos.services.CashDrawerService13;
import jpos.services.EventCallbacks;
import jpos.services.HardTotalsService13;
import jpos.services.KeylockService13;
import jpos.services.LineDisplayService13;
import jpos.services.MICRService13;
import jpos.services.MSRService13;
import jpos.services.ScaleService13;
import jpos.services.POSKeyboardService13;
import jpos.services.POSPrinterService13;
import jpos.services.ScannerService13;
import jpos.services.ToneIndicatorService13;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The terminal's JavaPOS services, opened through the JavaPOS loader on the entries the IBM
 * populator makes from the OS stand-in's driver table, claimed, enabled and used on the stand-in
 * devices; one per device group.
 */
public class TerminalServicesTest {

    /**
     * Shared by every test; files such as nvram.dat, services.log and the printer output files are
     * read from here.
     */
    static File root;

    @BeforeClass
    public static void registry() throws Exception {
        root = Files.createTempDirectory("os4690").toFile();
        // Set before any service opens, so the files the tests read later, such as
        // printer-ADXPIP1.prn, appear under root.
        System.setProperty("os4690.root", root.getPath());
        // a cash drawer on unit 3, a keyboard (with tone and keylock) and a display on unit 4, a
        // flatbed scanner on unit 5, a two-track (1 and 2) MSR on unit 6, a scale on unit 7, a 4689
        // printer on unit 1
        register("035400000000,041A10000000,042000000000,054A00000200,064607000201,076E00000000,013200000000");
    }

    /** Registers the entries the IBM populator makes from this driver table. */
    static void register(String devices) {
        // Set before load, which is where the populator is expected to take the table from.
        System.setProperty("os4690.devices", devices);
        IBMJposRegPopulator populator = new IBMJposRegPopulator();
        populator.setParser(new PropertiesFileParser());
        populator.load();
        JposEntryRegistry registry = JposServiceLoader.getManager().getEntryRegistry();
        // Each entry is added under its logicalName property, the name the tests pass to open.
        for (Enumeration e = populator.getEntries(); e.hasMoreElements();) {
            JposEntry entry = (JposEntry) e.nextElement();
            registry.addJposEntry((String) entry.getPropertyValue("logicalName"), entry);
        }
    }

    @AfterClass
    public static void clear() {
        System.clearProperty("os4690.devices");
    }

    /** The application side: events of the service in order. */
    static class Events implements EventCallbacks {
        /**
         * Vector's methods are synchronized, so service threads can add events while a test scans
         * the list.
         */
        final Vector events = new Vector();
        public void fireDataEvent(DataEvent e) { events.add(e); }
        public void fireDirectIOEvent(DirectIOEvent e) { events.add(e); }
        public void fireErrorEvent(ErrorEvent e) { events.add(e); }
        public void fireOutputCompleteEvent(OutputCompleteEvent e) { events.add(e); }
        public void fireStatusUpdateEvent(StatusUpdateEvent e) { events.add(e); }
        /**
         * A new control on each call; the collector records events without looking at their
         * source.
         */
        public jpos.BaseControl getEventSource() { return new jpos.ToneIndicator(); }

        /** Waits up to 5 s for a data event. */
        boolean waitForData() throws InterruptedException {
            // 100 rounds of 50 ms make the 5 s. Each round rescans from index 0, so any data event
            // counts, old or new, which is why tests clear the list between reads.
            for (int i = 0; i < 100; i++) {
                for (int j = 0; j < events.size(); j++)
                    if (events.get(j) instanceof DataEvent)
                        return true;
                Thread.sleep(50);
            }
            return false;
        }

        /** Waits up to 5 s for a status update event with this status. */
        boolean waitForStatus(int status) throws InterruptedException {
            // Matches the status value exactly; as in waitForData, events left over from earlier
            // actions count too.
            for (int i = 0; i < 100; i++) {
                for (int j = 0; j < events.size(); j++)
                    if (events.get(j) instanceof StatusUpdateEvent && ((StatusUpdateEvent) events.get(j)).getStatus() == status)
                        return true;
                Thread.sleep(50);
            }
            return false;
        }
    }

    static BaseService open(String logicalName, Events events) throws JposException {
        // findService looks the name up in the registry that register filled; connect must come
        // before getService returns the service.
        JposServiceConnection connection = JposServiceLoader.findService(logicalName);
        connection.connect();
        BaseService service = (BaseService) connection.getService();
        // The collector passed here is where the service sends every event from now on.
        service.open(logicalName, events);
        return service;
    }

    static void assertError(int code, JposException e) {
        assertEquals(e.getMessage(), code, e.getErrorCode());
    }

    interface Call { void run() throws JposException; }

    /**
     * Passes only if the call throws JposException with JPOS_E_ILLEGAL. Another error code fails
     * in assertError, and no exception fails as accepted.
     */
    static void assertIllegal(Call call) {
        try {
            call.run();
            fail("accepted");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
    }

    @Test(timeout = 30000)
    public void cashDrawerOpens() throws Exception {
        Events events = new Events();
        CashDrawerService13 drawer = (CashDrawerService13) open("CashDrawer3", events);
        // Claimed but not enabled, so openDrawer must fail with JPOS_E_DISABLED until
        // setDeviceEnabled(true).
        drawer.claim(1000);
        try {
            drawer.openDrawer();
            fail("opened while disabled");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_DISABLED, e);
        }
        drawer.setDeviceEnabled(true);
        drawer.openDrawer();
        assertTrue(os4690.standin.Drawer.isOpen("ADXPID3:", 0));
        // Besides the drawer state checked directly, the service reports the open drawer as a
        // status update event.
        assertTrue(events.waitForStatus(CashDrawerConst.CASH_SUE_DRAWEROPEN));
        assertTrue(drawer.getDrawerOpened());
        drawer.close();
    }

    @Test(timeout = 30000)
    public void hardTotalsWriteAndReadBack() throws Exception {
        HardTotalsService13 totals = (HardTotalsService13) open("HardTotals", new Events());
        totals.claim(1000);
        totals.setDeviceEnabled(true);
        int[] id = new int[1];
        // Creates a 64-byte totals file with an empty name; id[0] receives the handle used by
        // write and read.
        totals.create("", id, 64, false);
        byte[] data = "TOTAL 0012.34".getBytes();
        // 13 bytes at offset 10, ending at 23, well inside the 64.
        totals.write(id[0], data, 10, data.length);
        byte[] back = new byte[data.length];
        totals.read(id[0], back, 10, back.length);
        assertEquals("TOTAL 0012.34", new String(back));
        try {
            // Offset 1000 is past the end of the 64-byte file, so the read is refused.
            totals.read(id[0], new byte[8], 1000, 8);
            fail("read past the end");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        totals.close();
        // After close, the totals are on disk under root.
        assertTrue(new File(root, "nvram.dat").length() > 0);
    }

    @Test(timeout = 30000)
    public void lineDisplayShowsText() throws Exception {
        LineDisplayService13 display = (LineDisplayService13) open("Display", new Events());
        display.claim(1000);
        display.setDeviceEnabled(true);
        display.clearText();
        display.displayTextAt(0, 0, "WELCOME", LineDisplayConst.DISP_DT_NORMAL);
        display.displayTextAt(1, 2, "TOTAL 12.34", LineDisplayConst.DISP_DT_NORMAL);
        // A 2 by 20 display: row 0 is WELCOME padded with 13 spaces, and row 1 is TOTAL 12.34 from
        // column 2 padded with 7, the rows joined by a newline.
        assertEquals("WELCOME             \n  TOTAL 12.34       ", os4690.standin.Display.text("ADXPIA4:", 2, 20));
        try {
            // Only rows 0 and 1 exist.
            display.setCursorRow(5);
            fail("row 5 of 2");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        display.close();
    }

    @Test(timeout = 30000)
    public void lineDisplayWritesAfterALineFeedOnTheLastRow() throws Exception {
        LineDisplayService13 display = (LineDisplayService13) open("Display", new Events());
        display.claim(1000);
        display.setDeviceEnabled(true);
        display.setCursorUpdate(true);
        display.clearText();
        // The trailing newline on the last row, with cursor update on, scrolls the text up. The
        // expected text shows the TOTAL line moved to row 0 and THANK YOU written on row 1.
        display.displayTextAt(1, 0, "TOTAL 12.34\n", LineDisplayConst.DISP_DT_NORMAL);
        display.displayText("THANK YOU", LineDisplayConst.DISP_DT_NORMAL);
        assertEquals("TOTAL 12.34         \nTHANK YOU           ", os4690.standin.Display.text("ADXPIA4:", 2, 20));
        display.close();
    }

    @Test(timeout = 30000)
    public void keyboardToneAndKeylock() throws Exception {
        ToneIndicatorService13 tone = (ToneIndicatorService13) open("ToneIndicator4", new Events());
        try {
            // A negative timeout other than JPOS_FOREVER (-1) is refused before any claim happens.
            tone.claim(-5);
            fail("negative timeout");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        tone.claim(1000);
        tone.setDeviceEnabled(true);
        tone.setTone1Pitch(800);
        tone.setTone1Volume(100);
        tone.setTone1Duration(100);
        // One cycle with no interval; the keyboard device's recorded writes are compared as an
        // ordered list.
        tone.sound(1, 0);
        assertEquals(Arrays.asList("1000HI ", "0750ON ", "1000OFF"), os4690.standin.Keyboard.writes("ADXPIK4:"));

        Events keys = new Events();
        POSKeyboardService13 keyboard = (POSKeyboardService13) open("POSKeyboard4", keys);
        keyboard.claim(1000);
        keyboard.setDeviceEnabled(true);
        keyboard.setDataEventEnabled(true);
        // A press on the keyboard's device reaches the application as POSKeyData 0x31 once data
        // events are enabled.
        os4690.standin.Keyboard.press("ADXPIK4:", new byte[] { 0x31 });
        assertTrue(keys.waitForData());
        assertEquals(0x31, keyboard.getPOSKeyData());
        // 1 is accepted and read back; 3 is not a value the service takes.
        keyboard.setEventTypes(1);
        assertEquals(1, keyboard.getEventTypes());
        try {
            keyboard.setEventTypes(3);
            fail("event types 3");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }

        Events events = new Events();
        KeylockService13 keylock = (KeylockService13) open("Keylock4", events);
        // A JavaPOS keylock is sharable, so it is enabled without a claim.
        keylock.setDeviceEnabled(true);
        assertEquals(KeylockConst.LOCK_KP_NORM, keylock.getKeyPosition());
        // The position change blocks waitForKeylockChange until LOCK_KP_SUPR, within 10 s, and
        // also arrives as a status update with that position.
        os4690.standin.Keyboard.setKeylock("ADXPIK4:", 0xC000);
        keylock.waitForKeylockChange(KeylockConst.LOCK_KP_SUPR, 10000);
        assertTrue(events.waitForStatus(KeylockConst.LOCK_KP_SUPR));
        assertEquals(KeylockConst.LOCK_KP_SUPR, keylock.getKeyPosition());
        // Tone, keylock and keyboard share unit 4 and are all closed at the end.
        tone.close();
        keylock.close();
        keyboard.close();
    }

    @Test(timeout = 30000)
    public void scannerScans() throws Exception {
        Events events = new Events();
        ScannerService13 scanner = (ScannerService13) open("FlatBedScanner", events);
        try {
            // An exclusive device must be claimed before it can be enabled.
            scanner.setDeviceEnabled(true);
            fail("enabled before claim");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_NOTCLAIMED, e);
        }
        scanner.claim(1000);
        scanner.setDeviceEnabled(true);
        scanner.setDecodeData(true);
        scanner.setDataEventEnabled(true);
        // With decoding on, the service reports the plain 12 digits and SCAN_SDT_UPCA for this
        // label.
        os4690.standin.Scanner.scan("ADXPIS5:", 13, "012345678905");
        assertTrue(events.waitForData());
        assertEquals("012345678905", new String(scanner.getScanData()));
        assertEquals(ScannerConst.SCAN_SDT_UPCA, scanner.getScanDataType());
        scanner.close();
    }

    @Test(timeout = 30000)
    public void msrReadsCard() throws Exception {
        Events events = new Events();
        MSRService13 msr = (MSRService13) open("MSR6", events);
        // refused before claim as after it
        assertIllegal(() -> msr.setTracksToRead(0));
        msr.claim(1000);
        msr.setDeviceEnabled(true);
        msr.setDecodeData(true);
        msr.setParseDecodeData(true);
        msr.setDataEventEnabled(true);
        // refused before the first swipe: the reader keeps reading the tracks it had
        try {
            msr.setTracksToRead(99);
            fail("tracks 99");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        // Tracks 1 and 2 with track 3 empty. Parsing splits them as asserted below: in track 2,
        // after '=' come expiry 2512, service code 101 and discretionary data 789. Track 1 gives
        // the surname and first name around the '/' and 000456 after its expiry and service code.
        os4690.standin.Msr.swipe("ADXPIM6:", "B4111111111111111^DOE/JOHN^2512101000456", "4111111111111111=2512101789", "");
        assertTrue(events.waitForData());
        assertEquals("4111111111111111=2512101789", new String(msr.getTrack2Data()));
        assertEquals("4111111111111111", msr.getAccountNumber());
        assertEquals("DOE", msr.getSurname());
        assertEquals("JOHN", msr.getFirstName());
        assertEquals("2512", msr.getExpirationDate());
        assertEquals("000456", new String(msr.getTrack1DiscretionaryData()));
        assertEquals("789", new String(msr.getTrack2DiscretionaryData()));
        events.events.clear();
        // JavaPOS turns DataEventEnabled off once a data event is delivered, so the second swipe
        // needs it enabled again.
        msr.setDataEventEnabled(true);
        os4690.standin.Msr.swipe("ADXPIM6:", "B5500000000000004^ROE/JANE^2611101000111", "5500000000000004=2611101222", "");
        assertTrue(events.waitForData());
        assertEquals("5500000000000004", msr.getAccountNumber());
        msr.close();
    }

    @Test(timeout = 30000)
    public void juccMsrReadsCard() throws Exception {
        // a JUCC reader of track 2 and the JIS-II track (configuration 10) on unit 10
        register("0A461B000202");
        Events events = new Events();
        MSRService13 msr = (MSRService13) open("JUCCMSR10", events);
        // refused before claim by the JUCC rule (2, 8 or 10); it keeps the tracks of its configuration
        assertIllegal(() -> msr.setTracksToRead(0));
        assertEquals(JUCCMSRConst.MSR_TR_2_J, msr.getTracksToRead());
        msr.claim(1000);
        msr.setDeviceEnabled(true);
        msr.setDataEventEnabled(true);
        // The fifth argument is the JIS-II track, read back below through jisTwo.
        os4690.standin.Msr.swipe("ADXPIM10:", "", "4111111111111111=3005101445", "", "JIS-II ONE");
        assertTrue(events.waitForData());
        assertEquals("4111111111111111=3005101445", new String(msr.getTrack2Data()));
        assertEquals("4111111111111111", msr.getAccountNumber());
        assertEquals("JIS-II ONE", jisTwo(msr));
        events.events.clear();
        msr.setDataEventEnabled(true);
        os4690.standin.Msr.swipe("ADXPIM10:", "", "5555555555554444=2712201999", "", "JIS-II TWO");
        assertTrue(events.waitForData());
        assertEquals("5555555555554444", msr.getAccountNumber());
        assertEquals("JIS-II TWO", jisTwo(msr));
        msr.close();
    }

    /** The JIS-II track of the last card (directIO 301: its length, then its bytes). */
    static String jisTwo(MSRService13 msr) throws JposException {
        int[] data = new int[128];
        // data[0] receives the length and data[1] to data[length] the characters, so the array
        // must hold the length plus one.
        msr.directIO(301, data, null);
        StringBuilder track = new StringBuilder();
        // Each int becomes one char; for 'JIS-II ONE' the length is 10 and data[1] to data[10] are
        // read.
        for (int i = 1; i <= data[0]; i++)
            track.append((char) data[i]);
        return track.toString();
    }

    @Test(timeout = 30000)
    public void printerPrintsReceipt() throws Exception {
        POSPrinterService13 printer = (POSPrinterService13) open("IBM4689Printer1", new Events());
        printer.claim(1000);
        printer.setDeviceEnabled(true);
        // Receipt text goes to printer-ADXPIP1.prn under root and is read right after printNormal
        // returns.
        printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "MILK             1.29\nTOTAL            1.29\n");
        String printed = new String(Files.readAllBytes(new File(root, "printer-ADXPIP1.prn").toPath()));
        assertTrue(printed, printed.contains("MILK             1.29\nTOTAL            1.29\n"));
        try {
            // 40 is not a line width this printer accepts.
            printer.setRecLineChars(40);
            fail("40 characters");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        // the 4689 has no slip station; 99 is no station
        assertIllegal(() -> printer.printNormal(POSPrinterConst.PTR_S_SLIP, "SLIP\n"));
        assertIllegal(() -> printer.printNormal(99, "X\n"));
        // A two-station print that includes the slip fails just as the slip alone does.
        assertIllegal(() -> printer.printTwoNormal(POSPrinterConst.PTR_S_JOURNAL_SLIP, "J\n", "S\n"));
        printer.close();
    }

    @Test(timeout = 30000)
    public void printer4689PrintsABitmapAsWideAsItsReceipt() throws Exception {
        POSPrinterService13 printer = (POSPrinterService13) open("IBM4689Printer1", new Events());
        printer.claim(1000);
        printer.setDeviceEnabled(true);
        // 432 dots: 54 bytes a row, all black
        File logo = new File(root, "logo432.bmp");
        // A new TYPE_INT_RGB image is all zero, which is black. Printed as is, each 432-dot row
        // packs into 54 bytes of 0xFF, so 8 rows give 432 bytes.
        ImageIO.write(new BufferedImage(432, 8, BufferedImage.TYPE_INT_RGB), "bmp", logo);
        printer.printBitmap(POSPrinterConst.PTR_S_RECEIPT, logo.getPath(), POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT);
        char[] rows = new char[8 * 54];
        Arrays.fill(rows, (char) 0xFF);
        // ISO-8859-1 maps each byte to the char of the same value, so 0xFF bytes compare equal to
        // the chars filled above.
        String printed = new String(Files.readAllBytes(new File(root, "printer-ADXPIP1.prn").toPath()), "ISO-8859-1");
        assertTrue(printed.contains(new String(rows)));
        printer.close();
    }

    @Test(timeout = 30000)
    public void printer4610RefusesABitmapWiderThanItsReceipt() throws Exception {
        register("083515000000");
        POSPrinterService13 printer = (POSPrinterService13) open("IBM4610Printer8", new Events());
        printer.claim(1000);
        printer.setDeviceEnabled(true);
        File wide = new File(root, "wide.bmp");
        // 1024 dots are wider than the receipt; setBitmap must report JPOS_EPTR_TOOBIG as its
        // extended code.
        ImageIO.write(new BufferedImage(1024, 8, BufferedImage.TYPE_INT_RGB), "bmp", wide);
        try {
            printer.setBitmap(1, POSPrinterConst.PTR_S_RECEIPT, wide.getPath(), POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT);
            fail("1024 dots stored");
        } catch (JposException e) {
            assertEquals(POSPrinterConst.JPOS_EPTR_TOOBIG, e.getErrorCodeExtended());
        }
        printer.close();
    }

    @Test(timeout = 30000)
    public void printer4610LogoThePrinterFailsToTakeIsAnError() throws Exception {
        register("083515000000");
        POSPrinterService13 printer = (POSPrinterService13) open("IBM4610Printer8", new Events());
        printer.claim(1000);
        printer.setDeviceEnabled(true);
        // the printer fails every write: its output file is a directory
        File prn = new File(root, "printer-ADXPIP8.prn");
        prn.delete();
        prn.mkdir();
        File bmp = new File(root, "logo64.bmp");
        ImageIO.write(new BufferedImage(64, 8, BufferedImage.TYPE_INT_RGB), "bmp", bmp);
        char[] longLogo = new char[300];
        Arrays.fill(longLogo, '*');
        try {
            try {
                printer.setLogo(POSPrinterConst.PTR_L_TOP, "CORNER SHOP");
                fail("a logo the printer failed to take was stored");
            } catch (JposException expected) {
            }
            // one longer than a write, sent in parts
            try {
                printer.setLogo(POSPrinterConst.PTR_L_BOTTOM, new String(longLogo));
                fail("a long logo the printer failed to take was stored");
            } catch (JposException expected) {
            }
            try {
                printer.setBitmap(1, POSPrinterConst.PTR_S_RECEIPT, bmp.getPath(), POSPrinterConst.PTR_BM_ASIS, POSPrinterConst.PTR_BM_LEFT);
                fail("a bitmap the printer failed to take was stored");
            } catch (JposException expected) {
            }
        } finally {
            prn.delete();
        }
        printer.close();
    }

    @Test(timeout = 30000)
    public void micrReadsCheck() throws Exception {
        // a 4610 printer with its MICR on unit 8 (a driver table maps one printer only)
        register("083515000000");
        Events events = new Events();
        MICRService13 micr = (MICRService13) open("MICR8", events);
        micr.claim(1000);
        micr.setDeviceEnabled(true);
        try {
            // endInsertion without a preceding beginInsertion is illegal.
            micr.endInsertion();
            fail("no insertion");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        // The transit number sits between the two T symbols and the account number before A; in
        // the shorter line below, the serial 0101 follows the transit number.
        readCheck(micr, events, "T021000021T 123456789A 0101");
        assertEquals("021000021", micr.getTransitNumber());
        assertEquals("123456789", micr.getAccountNumber());
        // a line that ends in a short field
        readCheck(micr, events, "T021000021T 0101");
        assertEquals("021000021", micr.getTransitNumber());
        assertEquals("0101", micr.getSerialNumber());
        micr.close();
    }

    @Test(timeout = 30000)
    public void micrReadsACheckAfterAFailedWrite() throws Exception {
        register("083515000000");
        Events events = new Events();
        MICRService13 micr = (MICRService13) open("MICR8", events);
        micr.claim(1000);
        micr.setDeviceEnabled(true);
        // the printer fails every write while its output file is a directory
        File prn = new File(root, "printer-ADXPIP8.prn");
        prn.delete();
        prn.mkdir();
        // The check goes in while writes fail. endInsertion may throw, but either way the file is
        // freed and the check removed, and the service must be back at JPOS_S_IDLE.
        os4690.standin.Printer.insertCheck("ADXPIP8:", "T021000021T 123456789A 0101");
        micr.beginInsertion(5000);
        try {
            micr.endInsertion();
        } catch (JposException expected) {
        } finally {
            prn.delete();
            os4690.standin.Printer.removeCheck("ADXPIP8:");
        }
        assertEquals(JposConst.JPOS_S_IDLE, micr.getState());
        readCheck(micr, events, "T021000021T 123456789A 0101");
        assertEquals("123456789", micr.getAccountNumber());
        micr.close();
    }

    /** Inserts a check with this MICR line, waits for its data event and takes the check out. */
    private static void readCheck(MICRService13 micr, Events events, String line) throws Exception {
        // Events from earlier checks are cleared, so waitForData sees only this check's event.
        events.events.clear();
        // Enabled again for each check, since delivering a data event turns it off.
        micr.setDataEventEnabled(true);
        os4690.standin.Printer.insertCheck("ADXPIP8:", line);
        micr.beginInsertion(5000);
        micr.endInsertion();
        assertTrue(events.waitForData());
        // Removing the check leaves the printer ready for the next insertion.
        os4690.standin.Printer.removeCheck("ADXPIP8:");
        micr.beginRemoval(5000);
        micr.endRemoval();
    }

    @Test(timeout = 30000)
    public void scaleWeighs() throws Exception {
        Events events = new Events();
        ScaleService13 scale = (ScaleService13) open("Scale7", events);
        scale.claim(1000);
        scale.setDeviceEnabled(true);
        // The scale reports in kilograms, and readWeight returns the placed value unchanged: 1250
        // in, 1250 out.
        assertEquals(ScaleConst.SCAL_WU_KILOGRAM, scale.getWeightUnit());
        os4690.standin.Scale.place("ADXPIW7:", 1250);
        int[] weight = new int[1];
        scale.readWeight(weight, 2000);
        assertEquals(1250, weight[0]);
        os4690.standin.Scale.place("ADXPIW7:", 340);
        // In async mode readWeight returns at once, and the weight, 340, arrives as the data
        // event's status.
        scale.setAsyncMode(true);
        scale.setDataEventEnabled(true);
        scale.readWeight(weight, 2000);
        assertTrue(events.waitForData());
        assertEquals(340, ((DataEvent) events.events.firstElement()).getStatus());
        try {
            // A negative timeout other than JPOS_FOREVER is refused.
            scale.readWeight(weight, -5);
            fail("timeout -5");
        } catch (JposException e) {
            assertError(JposConst.JPOS_E_ILLEGAL, e);
        }
        scale.close();
    }

    /** The services' logger names the method that logged an event, also when it carries an exception. */
    @Test(timeout = 30000)
    public void theLoggerNamesTheMethodThatLoggedAnException() throws Exception {
        // Given a base path, the logger writes to that path with .log appended, as the read below
        // expects.
        com.ibm.retail.AEF.io.Logger logger = new com.ibm.retail.AEF.io.Logger(new File(root, "services").getPath());
        logger.error("scale read failed", new JposException(JposConst.JPOS_E_TIMEOUT, "no answer"));
        String log = new String(Files.readAllBytes(new File(root, "services.log").toPath()));
        // The entry names the class and method that called error, even when an exception is
        // attached.
        assertTrue(log, log.contains(" TerminalServicesTest.theLoggerNamesTheMethodThatLoggedAnException: scale read failed\n"));
    }

    @Test(timeout = 30000)
    public void scaleWeighsAfterReadsThatTimedOut() throws Exception {
        ScaleService13 scale = (ScaleService13) open("Scale7", new Events());
        scale.claim(1000);
        scale.setDeviceEnabled(true);
        int[] weight = new int[1];
        // a timeout of 0 gives up before the scale answers; the next read waits for its answer
        for (int grams = 1001; grams <= 1400; grams++) {
            os4690.standin.Scale.place("ADXPIW7:", grams);
            try {
                // A zero timeout may still succeed; if it throws, only JPOS_E_TIMEOUT is allowed.
                scale.readWeight(weight, 0);
            } catch (JposException e) {
                assertError(JposConst.JPOS_E_TIMEOUT, e);
            }
            scale.readWeight(weight, 2000);
            assertEquals(grams, weight[0]);
        }
        scale.close();
    }
}
