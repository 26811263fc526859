package com.ibm.tss.simulator;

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

   public LineDisplay(POSApplication posApp) {
      super(posApp);
      frame = posApp.getView();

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
