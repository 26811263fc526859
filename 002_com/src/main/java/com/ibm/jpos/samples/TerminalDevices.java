/*
 * Runs as a command-line demonstration: main hands each argument to run, which picks a device
 * group by its first word. open connects to the service and opens it with a new TerminalDevices
 * instance as its event callbacks, so events are printed under that logical name. Each group
 * follows the same order: open, claim, enable, enable data events where input is expected, give
 * the input, sleep, then read properties. The sleep gives the service time to fire its DataEvent
 * before the properties are read. mistake runs one call that is expected to fail, so the error is
 * printed and the group goes on.
 */
package com.ibm.jpos.samples;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.ibm.jpos.services.DeviceServiceAbstraction;

import jpos.BaseControl;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.LineDisplayConst;
import jpos.POSPrinterConst;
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
import jpos.services.POSKeyboardService13;
import jpos.services.POSPrinterService13;
import jpos.services.ScaleService13;
import jpos.services.ScannerService13;
import jpos.services.ToneIndicatorService13;

/**
 * A JavaPOS application of the terminal's device services: for each argument group=logical
 * name[:input] it opens the service of that registry entry through the JavaPOS loader, claims
 * and enables it, uses it, makes one harmless mistake and prints the JavaPOS error, then closes
 * it. Events the service fires are printed. Groups: drawer, totals, display, tone, printer (a
 * receipt), micr, and the input devices, whose input the person at the terminal gives on the
 * stand-in device: keyboard (keys), keylock (keylock word, hex), scanner (UPC-A label), msr
 * (track1;track2;track3), scale (grams).
 *
 * <pre>java com.ibm.jpos.samples.TerminalDevices drawer=CashDrawer3 scanner=FlatBedScanner:012345678905</pre>
 */
public class TerminalDevices implements EventCallbacks
{
   /**
    * The logical name of the service this callback object was opened with. It prefixes every event
    * line and is what the event source's toString returns.
    */
   private final String name;

   TerminalDevices(String name)
   {
      this.name = name;
   }

   public static void main(String[] args) throws Exception
   {
      for (int i = 0; i < args.length; i++) {
         try {
            // Appending ":" means an argument without input still splits into three parts. For
            // "drawer=CashDrawer3:" the parts are "drawer", "CashDrawer3" and "". For
            // "scanner=FlatBedScanner:012345678905:" the third part is "012345678905:", and the
            // trailing ":" is cut off. The limit of 3 keeps any later ":" inside the input.
            String[] a = (args[i] + ":").split("[=:]", 3);
            run(a[0], a[1], a[2].endsWith(":") ? a[2].substring(0, a[2].length() - 1) : a[2]);
         } catch (JposException e) {
            // Only a JposException is caught here, so one failing argument does not stop the ones
            // after it. Any other exception leaves main and ends the run.
            System.out.println(args[i] + ": JposException " + e.getErrorCode() + " " + e.getMessage());
         }
      }
      // Ends the JVM even if the loader or services left non-daemon threads running.
      System.exit(0);
   }

   static BaseService open(String logicalName) throws JposException
   {
      // The loader looks up the registry entry by logical name. The connection must be connected
      // before getService returns the service instance.
      JposServiceConnection connection = JposServiceLoader.findService(logicalName);
      connection.connect();
      BaseService service = (BaseService) connection.getService();
      service.open(logicalName, new TerminalDevices(logicalName));
      System.out.println(logicalName + ": opened " + service.getDeviceServiceDescription());
      return service;
   }

   /** The driver of the service's registry entry, where the person at the terminal gives input. */
   static String driver(BaseService service)
   {
      // Works only for services that extend DeviceServiceAbstraction; any other service throws
      // ClassCastException. The result is the registry entry's driverName property, the name the
      // input helpers below are given.
      return (String) ((DeviceServiceAbstraction) service).getDeviceServiceState().getJposEntryInfo()
         .getPropertyValue("driverName");
   }

   /**
    * Prints the JavaPOS error code and message of the expected failure instead of letting it end
    * the group. It prints "no error" if the call succeeds. Exceptions other than JposException
    * propagate.
    */
   static void mistake(String what, Mistake m)
   {
      try {
         m.run();
         System.out.println(what + ": no error");
      } catch (JposException e) {
         System.out.println(what + ": JposException " + e.getErrorCode() + " " + e.getMessage());
      }
   }

   interface Mistake
   {
      void run() throws JposException;
   }

   /**
    * Each branch closes its service at the end. A JposException thrown before that skips close and
    * reaches the catch in main.
    */
   static void run(String group, String logicalName, String input) throws Exception
   {
      if (group.equals("drawer")) {
         final CashDrawerService13 drawer = (CashDrawerService13) open(logicalName);
         drawer.claim(1000);
         // Called before setDeviceEnabled, so the drawer is still disabled when openDrawer runs.
         mistake("openDrawer while disabled", new Mistake() {
            public void run() throws JposException { drawer.openDrawer(); }
         });
         drawer.setDeviceEnabled(true);
         drawer.openDrawer();
         // Waits before reading DrawerOpened so the drawer state can change after openDrawer.
         Thread.sleep(600);
         System.out.println("CashDrawer: DrawerOpened=" + drawer.getDrawerOpened());
         drawer.close();
      } else if (group.equals("totals")) {
         final HardTotalsService13 totals = (HardTotalsService13) open(logicalName);
         totals.claim(1000);
         totals.setDeviceEnabled(true);
         final int[] id = new int[1];
         int[] size = new int[1];
         // Looks for the file named ""; if find fails, creates it with 64 bytes and no error
         // detection, and id[0] receives its handle either way.
         try {
            totals.find("", id, size);
         } catch (JposException e) {
            totals.create("", id, 64, false);
         }
         byte[] data = "TOTAL 0012.34".getBytes();
         // The 13 bytes fit in the 64-byte file, and the read below takes them back from offset 0.
         totals.write(id[0], data, 0, data.length);
         final byte[] back = new byte[data.length];
         totals.read(id[0], back, 0, back.length);
         System.out.println("HardTotals: read back \"" + new String(back) + "\"");
         // Offset 1000 lies beyond the end of a file created with 64 bytes.
         mistake("read past the end of the file", new Mistake() {
            public void run() throws JposException { totals.read(id[0], new byte[8], 1000, 8); }
         });
         totals.close();
      } else if (group.equals("display")) {
         final LineDisplayService13 display = (LineDisplayService13) open(logicalName);
         display.claim(1000);
         display.setDeviceEnabled(true);
         display.clearText();
         // Text is written to rows 0 and 1; row 5 in the mistake below is expected to be rejected.
         display.displayTextAt(0, 0, "WELCOME", LineDisplayConst.DISP_DT_NORMAL);
         display.displayTextAt(1, 0, "TOTAL 12.34", LineDisplayConst.DISP_DT_NORMAL);
         mistake("cursor to row 5", new Mistake() {
            public void run() throws JposException { display.setCursorRow(5); }
         });
         display.close();
      } else if (group.equals("tone")) {
         final ToneIndicatorService13 tone = (ToneIndicatorService13) open(logicalName);
         // A timeout of -5 is neither a wait time nor the JavaPOS forever value of -1.
         mistake("claim with timeout -5", new Mistake() {
            public void run() throws JposException { tone.claim(-5); }
         });
         tone.claim(1000);
         tone.setDeviceEnabled(true);
         tone.setTone1Pitch(1000);
         tone.setTone1Volume(100);
         tone.setTone1Duration(200);
         // One cycle with no wait between sounds, using the pitch, volume and duration set above.
         tone.sound(1, 0);
         tone.close();
      } else if (group.equals("keyboard")) {
         final POSKeyboardService13 keyboard = (POSKeyboardService13) open(logicalName);
         keyboard.claim(1000);
         keyboard.setDeviceEnabled(true);
         // Data events are enabled before the key press, so the press leads to a DataEvent and
         // POSKeyData is set.
         keyboard.setDataEventEnabled(true);
         os4690.standin.Keyboard.press(driver(keyboard), input.getBytes());
         Thread.sleep(500);
         System.out.println(logicalName + ": POSKeyData=0x" + Integer.toHexString(keyboard.getPOSKeyData()));
         mistake("event types 3", new Mistake() {
            public void run() throws JposException { keyboard.setEventTypes(3); }
         });
         keyboard.close();
      } else if (group.equals("keylock")) {
         final KeylockService13 keylock = (KeylockService13) open(logicalName);
         // The keylock is enabled without a claim.
         keylock.setDeviceEnabled(true);
         System.out.println(logicalName + ": KeyPosition=" + keylock.getKeyPosition());
         // The input is parsed as hexadecimal, so "0a" gives 10; input that is not hex throws
         // NumberFormatException.
         os4690.standin.Keyboard.setKeylock(driver(keylock), Integer.parseInt(input, 16));
         Thread.sleep(500);
         System.out.println(logicalName + ": KeyPosition=" + keylock.getKeyPosition());
         // Waits up to 1000 ms for the lock position.
         mistake("wait for the lock position", new Mistake() {
            public void run() throws JposException { keylock.waitForKeylockChange(KeylockConst.LOCK_KP_LOCK, 1000); }
         });
         keylock.close();
      } else if (group.equals("scanner")) {
         final ScannerService13 scanner = (ScannerService13) open(logicalName);
         // Enabling before claim is the expected mistake; claim follows right after it.
         mistake("enable before claim", new Mistake() {
            public void run() throws JposException { scanner.setDeviceEnabled(true); }
         });
         scanner.claim(1000);
         scanner.setDeviceEnabled(true);
         scanner.setDecodeData(true);
         scanner.setDataEventEnabled(true);
         os4690.standin.Scanner.scan(driver(scanner), 13, input);
         Thread.sleep(500);
         System.out.println(logicalName + ": ScanData=" + new String(scanner.getScanData())
            + " ScanDataType=" + scanner.getScanDataType());
         scanner.close();
      } else if (group.equals("msr")) {
         final MSRService13 msr = (MSRService13) open(logicalName);
         msr.claim(1000);
         msr.setDeviceEnabled(true);
         msr.setDataEventEnabled(true);
         // Appending ";;" and splitting with limit -1 makes at least three parts. "A;B" becomes
         // "A;B;;", which gives "A", "B", "", "" and tracks[2] is "". An empty input gives three
         // empty tracks.
         String[] tracks = (input + ";;").split(";", -1);
         os4690.standin.Msr.swipe(driver(msr), tracks[0], tracks[1], tracks[2]);
         Thread.sleep(500);
         System.out.println(logicalName + ": AccountNumber=" + msr.getAccountNumber() + " Surname="
            + msr.getSurname() + " FirstName=" + msr.getFirstName() + " ExpirationDate=" + msr.getExpirationDate());
         mistake("tracks to read 99", new Mistake() {
            public void run() throws JposException { msr.setTracksToRead(99); }
         });
         msr.close();
      } else if (group.equals("scale")) {
         final ScaleService13 scale = (ScaleService13) open(logicalName);
         scale.claim(1000);
         scale.setDeviceEnabled(true);
         // The input is the weight in grams and is placed before readWeight is called.
         os4690.standin.Scale.place(driver(scale), Integer.parseInt(input));
         // In async mode readWeight returns at once and the weight comes in a DataEvent, which is
         // why a sleep follows.
         scale.setAsyncMode(true);
         scale.setDataEventEnabled(true);
         final int[] weight = new int[1];
         scale.readWeight(weight, 2000);
         Thread.sleep(500);
         mistake("readWeight with timeout -5", new Mistake() {
            public void run() throws JposException { scale.readWeight(weight, -5); }
         });
         scale.close();
      } else if (group.equals("printer")) {
         final POSPrinterService13 printer = (POSPrinterService13) open(logicalName);
         printer.claim(1000);
         printer.setDeviceEnabled(true);
         // Each "\n" ends a receipt line; the second call prints two lines.
         printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "STORE 0001  TERMINAL 001\n");
         printer.printNormal(POSPrinterConst.PTR_S_RECEIPT, "MILK             1.29\nTOTAL            1.29\n");
         mistake("receipt line of 40 characters", new Mistake() {
            public void run() throws JposException { printer.setRecLineChars(40); }
         });
         printer.close();
      } else if (group.equals("micr")) {
         final MICRService13 micr = (MICRService13) open(logicalName);
         micr.claim(1000);
         micr.setDeviceEnabled(true);
         // Called before any beginInsertion, so it is expected to fail.
         mistake("endInsertion without beginInsertion", new Mistake() {
            public void run() throws JposException { micr.endInsertion(); }
         });
         micr.setDataEventEnabled(true);
         // The check is inserted before beginInsertion, so it is already there during the 5000 ms
         // wait. The sleep after endInsertion lets the data arrive before RawData is read.
         os4690.standin.Printer.insertCheck(driver(micr), input);
         micr.beginInsertion(5000);
         micr.endInsertion();
         Thread.sleep(1000);
         System.out.println(logicalName + ": RawData=" + micr.getRawData() + " TransitNumber="
            + micr.getTransitNumber() + " AccountNumber=" + micr.getAccountNumber());
         // The check is taken out first, so beginRemoval finds it gone within its 5000 ms wait.
         os4690.standin.Printer.removeCheck(driver(micr));
         micr.beginRemoval(5000);
         micr.endRemoval();
         micr.close();
      } else
         System.out.println(group + ": unknown device group");
   }

   // EventCallbacks

   public void fireDataEvent(DataEvent e)
   {
      // Prints the event status next to the logical name; the other callbacks below do the same
      // with their own value.
      System.out.println(name + ": DataEvent " + e.getStatus());
   }

   public void fireDirectIOEvent(DirectIOEvent e)
   {
      System.out.println(name + ": DirectIOEvent " + e.getEventNumber());
   }

   public void fireErrorEvent(ErrorEvent e)
   {
      System.out.println(name + ": ErrorEvent " + e.getErrorCode());
   }

   public void fireOutputCompleteEvent(OutputCompleteEvent e)
   {
      System.out.println(name + ": OutputCompleteEvent " + e.getOutputID());
   }

   public void fireStatusUpdateEvent(StatusUpdateEvent e)
   {
      System.out.println(name + ": StatusUpdateEvent " + e.getStatus());
   }

   /** The events' source: this application stands in for the control. */
   public BaseControl getEventSource()
   {
      // Every method call on the proxy returns null except toString, which returns the logical
      // name, so printing the source shows which device fired.
      return (BaseControl) Proxy.newProxyInstance(BaseControl.class.getClassLoader(),
         new Class[] { BaseControl.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
               return m.getName().equals("toString") ? name : null;
            }
         });
   }
}
