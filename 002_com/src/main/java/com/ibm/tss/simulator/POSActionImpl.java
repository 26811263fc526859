/*
 * Base for POS actions: it holds the state codes, the name and the table of accepted function
 * codes, and binds to the application's printer, line display and event handler. Subclasses supply
 * initialize and performAction. They use isValid to screen a function code, handleInvalidCommand
 * to reprompt, and setState, setSubState and setUnitOfWork to report progress as event strings.
 * setPOSApplication must run, directly or through the POSApplication constructor, before any of
 * those display or event helpers, since they use the fields it fills.
 */
package com.ibm.tss.simulator;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class POSActionImpl implements POSAction {

   static Class class$com$ibm$tss$simulator$POSActionImpl;

   private static Log log =
      LogFactory.getLog(class$com$ibm$tss$simulator$POSActionImpl == null ? (class$com$ibm$tss$simulator$POSActionImpl
                                                                                                                        = class$("com.ibm.tss.simulator.POSActionImpl"))
                                                                                                                      : class$com$ibm$tss$simulator$POSActionImpl);

   protected int state;
   protected int subState;
   protected int currentSubState;

   protected String stateName;
   protected String terminalNumber;
   /**
    * Keys are function codes as decimal strings; only containsKey is used, so the values are
    * ignored.
    */
   protected HashMap validFunctionCodes;
   protected POSApplication posapp;

   protected LineDisplay lineDisplay;
   protected POSPrinter printer;
   protected EventHandler eventHandler;

   public static int CLEAR_STATE = 1;
   public static int CLEAR_SUB_STATE = 10333;
   
   public static final String KEY_SEQUENCE_PROMPT = "KEY_SEQUENCE_PROMPT";

   public POSActionImpl() {
   }

   public POSActionImpl(POSApplication posApp) {
   	setPOSApplication(posApp);
   }

   /**
    * Leaves the device and event fields null, so setPOSApplication is still needed before the
    * helpers are used.
    */
   public POSActionImpl(int state, int subState, String stateName, HashMap validFunctionCodes) {
      this.state = state;
      this.subState = subState;
      this.stateName = stateName;
      this.validFunctionCodes = validFunctionCodes;      
   }

   public void setPOSApplication(POSApplication posApp) {
   	this.posapp = posApp;
   	this.printer = posApp.getPOSPrinter();
   	this.lineDisplay = posApp.getLineDisplay();
   	this.eventHandler = posApp.getEventHandler();
   	this.terminalNumber = posApp.getTerminalNumber();
   }
   
   /**
    * Converts the code to its decimal string, so 42 matches the key "42" but never an Integer key;
    * a null table accepts nothing.
    */
   protected boolean isValid(int funcCode) {
      boolean result = false;
      String fcode = String.valueOf(funcCode);

      if (this.validFunctionCodes != null) {
         if (this.validFunctionCodes.containsKey(fcode))
            result = true;
      }

      return result;
   }

   /**
    * Both rows are cleared before the prompt goes to row 0, column 0; with no line display nothing
    * happens.
    */
   protected void handleInvalidCommand() {
      if (lineDisplay != null) {
         lineDisplay.clearDisplay(0);
         lineDisplay.clearDisplay(1);
         lineDisplay.displayText(POSSimStrings.getString(KEY_SEQUENCE_PROMPT), 0, 0);
      }
   }

   /**
    * Only sends the event; the state field is not changed, while setSubState also records
    * currentSubState.
    */
   protected void setState(int newState) {
      eventHandler.sendEventString(EventStrings.makeStateEvent(newState));
   }
   
   protected void setSubState(int newSubState) {
   	currentSubState = newSubState;
      eventHandler.sendEventString(EventStrings.makeSubStateEvent(newSubState));
   }
   
   protected void setUnitOfWork(boolean value) {
   	eventHandler.sendEventString(EventStrings.makeUnitOfWork(value));
   }

   public String getName() {
      return this.stateName;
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
