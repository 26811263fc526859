package com.ibm.tss.simulator;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.retail.AEF.util.AEFMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LineDisplay extends SimulatorDevice {

   static Class class$com$ibm$tss$simulator$LineDisplay;

   /**
    * The class literal is resolved once through class$ and cached in the static field, so the
    * logger is bound to this class.
    */
   private static Log log =
      LogFactory.getLog(class$com$ibm$tss$simulator$LineDisplay == null ? (class$com$ibm$tss$simulator$LineDisplay
                                                                                                                        = class$("com.ibm.tss.simulator.LineDisplay"))
                                                                                                                      : class$com$ibm$tss$simulator$LineDisplay);

   /**
    * Twenty spaces; clearing a row writes this over it rather than an empty string, so the row is
    * blanked on screen and in the prompt event.
    */
   protected static String CLEAR_TEXT = "                    ";

   protected String[] lineBuffer;

   protected SessionFrame frame;

   /** The handler of the terminal's redirected display 1, opened with the application, or null. */
   protected ANDisplayHandler handler;

   public LineDisplay(POSApplication posApp) {
      super(posApp);
      frame = posApp.getView();

      // When display 1 is redirected, its handler is in the terminal's device manager and the
      // application's display output goes to it.
      handler = DeviceManagerImpl.getDeviceManager(Integer.parseInt(terminalNumber)).getANDisplay1Handler();
      if (handler != null) {
         try {
            handler.open();
         } catch (Exception e) {
            log.error(new AEFMessage(terminalNumber, "*SIMULATOR: cannot open the display handler"), e);
            handler = null;
         }
      }

      // Holds the last text per row for getText; only rows 0 and 1 are kept.
      lineBuffer = new String[2];

      if (log.isTraceEnabled())
         log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: Create LineDisplay"));
   }

   public void displayText(String text, int row, int col) {
      if (log.isTraceEnabled())
         log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: displayText=" + text));

      // Rows 2 and above are not buffered but are still shown and sent; a negative row throws
      // ArrayIndexOutOfBoundsException here.
      if (row < 2) {
         this.lineBuffer[row] = text;
      }
      if (frame != null) {
         frame.displayLine(text, row);
      }
      // The connector event is sent even when no frame is attached, so a headless run still
      // reports the prompt.
      sendStringToConnector(EventStrings.makePromptEvent(row, text));
      write(text, row, col);
   }

   /**
    * Blanks the row on screen and in the event but leaves lineBuffer unchanged, so getText still
    * returns the old text.
    */
   public void clearDisplay(int row) {
      if (log.isTraceEnabled())
         log.trace(new AEFMessage(terminalNumber, "*SIMULATOR: clearDisplay"));
      if (frame != null) {
         frame.displayLine(CLEAR_TEXT, row);
      }
      sendStringToConnector(EventStrings.makePromptEvent(row, CLEAR_TEXT));
      write(CLEAR_TEXT, row, 0);
   }

   /**
    * Writes the text at the 0-based row and column through the display handler, as the terminal's
    * display I/O does: the cursor is located (1-based), then the bytes are written. As on the
    * frame, the text is the row's content: blanks fill the rest of the row, whose 20 columns
    * take no more.
    */
   protected void write(String text, int row, int col) {
      if (handler == null)
         return;
      try {
         handler.locate((short) (row + 1), (short) (col + 1));
         handler.write((text + CLEAR_TEXT).substring(0, CLEAR_TEXT.length() - col).getBytes("Cp437"));
      } catch (Exception e) {
         log.error(new AEFMessage(terminalNumber, "*SIMULATOR: display handler write failed"), e);
      }
   }

   /**
    * Returns null for rows 2 and above and for a row never written.
    */
   public String getText(int row) {
      String text = null;

      if (row < 2) {
         text = lineBuffer[row];
      }
      return text;
   }

   /** Resolves a class by name for the cached class field above. */
   static Class class$(String x0) {
      try {
         return Class.forName(x0);
      } catch (ClassNotFoundException x1) {
         throw new NoClassDefFoundError(x1.getMessage());
      }
   }
}
