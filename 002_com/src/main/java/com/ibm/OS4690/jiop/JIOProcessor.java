package com.ibm.OS4690.jiop;

import com.ibm.OS4690.jiop.util.Debug;
import com.ibm.OS4690.jiop.util.OS4690Accessor;

import java.util.Properties;
import java.util.Vector;

/**
  *<p>This class provides an interface to the Java Input/Output
  *Processor (JIOP).  When it is instantiated, JIOP will be
  *initialized and started.
  *
  * <p>IOPReadyListeners which should be registered at startup
  * may be passed in within an array to the constructor.</p>
*/
public final class JIOProcessor
{
/**
 * Display area codes; each value is the index of its name in displayArea.
 */
public static final byte DEFAULT = 0;
public static final byte PROMPT  = 1;
public static final byte ERROR   = 2;
public static final byte DAK     = 3;

public static final String [] displayArea =
      { "DEFAULT", "PROMPT", "ERROR", "DAK" };

/**
 * Set only by init in a single-terminal environment, so it stays null until such a processor has
 * been created.
 */
public static Debug debug;
public static char    quoteSubstitute;

/**
  *<p>Instantiates JIOProcessor, initializes
  * it, and registers the supplied IOPReadyListeners with it.
  * The new instance becomes the one returned by getIOProcessor().
  *@param listeners Array containing instances of
  * implementations of IOPReadyListener which should
  * be registered with JIOProcessor by the constructor.
  * May be null.
     */
public JIOProcessor(IOPReadyListener [] listeners)
{
      // The instance is published only after init returns, so getIOProcessor() yields null while
      // listeners registered here are being added.
      init(OS4690Accessor.getRealTerminalInterface(),listeners);
      // Each construction through this constructor replaces the instance the static getters use.
      instance = this;
}


private static JIOProcessor instance = null;

private JIOPBackEnd backEnd;

/**
  *<p>Instantiates JIOProcessor for the supplied terminal
  * interface instead of the real terminal interface.
  * The new instance is not returned by getIOProcessor().
 */
public JIOProcessor(OS4690Accessor.Interface accessor, IOPReadyListener [] listeners)
{
      // Never stored in instance, so the static getters do not see this processor.
      init(accessor, listeners);
}


/**
  *<p>Get the JIOProcessor created through the public
  * constructor using the real terminal interface.</p>
  *@return JIOProcessor instance, or null if none was created
*/
   public static JIOProcessor getIOProcessor()
   {
      // Null until the real-terminal constructor has finished.
      return instance;
   }

/**
  *<p>Get IOPInputQueue instance for current JIOProcessor.</p>
  *@return IOPInputQueue instance, or null if there is no JIOProcessor
*/
   public static IOPInputQueue getInputQueue()
   {
      // Guards against a call before any real-terminal processor exists, since getIOProcessor()
      // would otherwise return null here.
      if (instance == null)
         return null;
      else
         return getIOProcessor().getInstanceInputQueue();
   }

/**
  *<p>Get StateTableProcessor instance for the current JIOProcessor.</p>
  *@return StateTableProcessor instance, or null if there is no JIOProcessor
*/
   public static StateTableProcessor getTableProcessor()
   {
      if (instance == null)
         return null;
      else
         return getIOProcessor().getInstanceTableProcessor();
   }


   /**
  *<p>Get InputSequenceFormatter instance for current JIOProcessor.</p>
  * @return InputSequenceFormatter instance, or null if there is no JIOProcessor
*/

 public static InputSequenceFormatter getInputSequenceFormatter()
      {
         if (instance == null)
            return null;
         else
            return getIOProcessor().getInstanceInputSequenceFormatter();
      }

/**
  *<p>Gets the Properties object created by JIOP for the
  * current JIOProcessor.</p>
  * @return Properties object, or null if there is no JIOProcessor
*/
   public static Properties getProperties()
   {
      if (instance == null)
         return null;
      else
         return getIOProcessor().getInstanceProperties();
   }

 private void init(OS4690Accessor.Interface accessor, IOPReadyListener[] listeners) {

 	 // Listeners are registered with the backend before registerJIOProcessor, so they are in place
 	 // when the processor is registered.
 	 backEnd = JIOPBackEnd.getBackEnd(accessor);

      // A null array registers nothing; null entries in it are passed on unchecked.
      if (listeners != null)
          for (int i = 0; i < listeners.length; i++)
              backEnd.addIOPReadyListener(this,listeners[i]);

      // The static debug and quoteSubstitute fields are shared by all processors, so they are
      // copied only when there is a single terminal.
      if (accessor.isSingleTerminalEnvironment()) {
        debug           = backEnd.debug;
        quoteSubstitute = backEnd.quoteSubstitute;
      }
       // Registration comes last, after listeners and statics are set up.
       backEnd.registerJIOProcessor(this);
}

/**
  *<p>Register an implementation of IOPReadyListener
  * with JIOProcessor. The
  * IOPReadyListener  will be notified when JIOProcessor
  * initialization or re-initialization has
  * been completed.
  *@param listener The IOPReadyListener to be registered.
*/
   public void addIOPReadyListener( IOPReadyListener listener )
   {
      backEnd.addIOPReadyListener(this, listener);
   }

/**
  *<p>Remove an IOPReadyListener from the JIOProcessor's
  * list of IOPReadyListeners.</p>
  *@param listener The IOPReadyListener to be removed.
  */
   public void removeIOPReadyListener( IOPReadyListener listener )
   {
       backEnd.removeIOPReadyListener(this, listener );
   }

   /**
    * Reloads the backend's quote substitute; the static quoteSubstitute copy is not refreshed
    * here.
    */
   public void loadQuoteSubstitute()
   {
      backEnd.loadQuoteSubstitute();
   }

 /**
  *<p>Concatenate a string to an existing two-line
  * prompt.<p>
  *@param trailer The string to be concatenated to
  * the prompt
  *@see #getPrompt()
  */
   public String concatenate2x20Prompt(String trailer)
   {
      return backEnd.concatenate2x20Prompt(trailer);
   }

/**
  *<p>Returns a string containing the currently displayed prompt.
  * For prompts containing multiple display lines,
  * will return a string which contains the contents
  * of all the display lines concatenated together.</p>
  *@return String
  *@see #concatenate2x20Prompt(String)
  */
   public String getPrompt()
   {
      return backEnd.getPrompt();
   }

/**
  * <p>Adds a PromptChangeListener instance to the list of listeners
  * which will be notified when the prompt is changed.
  *@param listener The listener to be added to the list.
  */

   public void addPromptChangeListener( PromptChangeListener listener )
   {
      backEnd.addPromptChangeListener(this, listener);
   }

/**
  * Removes a PromptChangeListener instance from the list of listeners
  * which will be notified when the prompt is changed.
  * @param listener The listener to be removed from the list.
  */

   public void removePromptChangeListener( PromptChangeListener listener )
   {
      backEnd.removePromptChangeListener(this, listener);
   }


/**
  *<p>Adds a SystemBusyListener instance to the list of listeners
  *which will be notified when the state of the system busy
  *indicator is changed.
  *@param listener The listener to be added to the list.
  */
   public void addSystemBusyListener( SystemBusyListener listener )
   {
       backEnd.addSystemBusyListener(this, listener);
   }

/**
  *<p>Removes a SystemBusyListener instance from the list of listeners
  *which will be notified when the state of the system busy
  *indicator is changed.
  *@param listener The listener to be removed from the list.
  */
   public void removeSystemBusyListener( SystemBusyListener listener )
   {
      backEnd.removeSystemBusyListener(this, listener);
   }

/**
  * <p>Adds an IOPShutdownListener instance to the list of listeners
  * which will be notified when JIOP is shutdown.
  *@param listener The listener to be added to the list.
  */

   public void addIOPShutdownListener( IOPShutdownListener listener )
   {
      backEnd.addIOPShutdownListener(this, listener);
   }

/**
  * Removes an IOPShutdownListener instance from the list of listeners
  * which will be notified when JIOP is shutdown.
  * @param listener The listener to be removed from the list.
  */

   public void removeIOPShutdownListener( IOPShutdownListener listener )
   {
      backEnd.removeIOPShutdownListener(this, listener);
   }

/**
  * Returns a value indicating whether or not the system busy
  * indicator is currently on.
  *@return the state of the system busy indicator.
  */
   public boolean isSystemBusy()
   {
      return backEnd.isSystemBusy();
   }

/**
  *<p>Returns a value indicating whether or not JIOP is
  *ready to accept input.
  *
  *@return true if JIOP is ready for input
  *
  */
   public boolean isReady()
   {
      return backEnd.isReady();
   }

/**
  * Returns the JIOP OEM mapping code for the IBM 4690 keycode
  * of a key.
  *@param keyCode The IBM 4690 keycode of the key in question
  *@return int containing the mapped 4683-format key code, as
  * defined by the current OEM keyboard file.
  */
   public int getMappedKeyCode(int keyCode)
   {
      // The result depends on the currently loaded OEM keyboard file.
      return backEnd.getMappedKeyCode(keyCode);
   }

/**
  * <p>Returns the 4683-style scancode for a
  * key, if any.</p>
  *@param keyCode The 4683-style OEM key value, as
  * returned by getMappedKeyCode().
  *@return An int containing the scancode for the key.
 */
  public int getScanCode( int keyCode )
  {
     return backEnd.getScanCode(keyCode);
  }

  /**
  *<p>Returns a Vector containing the 4683-style scancodes
  * defined for the key.</p>
  *@param keyCode The 4683-style OEM key value, as returned
  * getMappedKeyCode()
  *@return Vector containing the scancodes for the key
 */
  public Vector getScanCodes( int keyCode )
  {
     return backEnd.getScanCodes(keyCode);
  }


/**
  * <p>Returns a value indicating whether a scancode is a
  * double key.</p>
  *@param scancode The 4683-style scancode value
  *@return true if the scancode is a double key
 */
  public boolean isScancodeDoubleKey( int scancode )
  {
     return backEnd.isScancodeDoubleKey(scancode);
  }

/** <p>Returns a value indicating whether a key is a double
  * key.</p>
  *@param keyCode The OEM key code for the key
  *@return true if the key is a double key or false if not
*/
  public boolean isMappedCodeDoubleKey(int keyCode)
  {
     return backEnd.isMappedCodeDoubleKey(keyCode);
  }

/** <p>Returns a value indicating whether a key is the
  * 00 double key.</p>
  *@param keyCode The OEM key code for the key
  *@return true if the key is a 00 double key or false if not
*/
   public boolean isMappedCodeDoubleZeroKey(int keyCode)
   {
      return backEnd.isMappedCodeDoubleZeroKey(keyCode);
   }

 /** <p>Returns a value indicating whether a key is the
  * triple zero (000) double key.</p>
  *@param keyCode The OEM key code for the key
  *@return true if the key is a 000 double key or false if not
 */
   public boolean isMappedCodeTripleZeroKey(int keyCode)
   {
      return backEnd.isMappedCodeTripleZeroKey(keyCode);
   }

 // Non-static (instance) methods called by the
 // static versions of corresponding methods.

   /**
  *<p>Get the terminal number reported by this JIOProcessor's terminal interface.</p>
  *@return the terminal number, e.g. "001"
*/
   public String getTerminalNumber()
   {
     return backEnd.getOS4690Accessor().getTerminalNumber();
   }

   /**
  *<p>Opens the input processor and fires its ready event, as the terminal
  * application's IOP open through the device manager does; for an application
  * that drives this JIOProcessor itself (the terminal simulator).</p>
*/
   public void setIOPReady()
   {
     try
     {
       new OS4690Bridge(backEnd).open();
     }
     catch (com.ibm.OS4690.IOPHandlerException e)
     {
       throw new IllegalStateException("JIOP open failed: rc 0x" + Integer.toHexString(e.getReturnCode()));
     }
   }

   public IOPInputQueue getInstanceInputQueue()
   {
     return backEnd.getInputQueue();
   }

   public StateTableProcessor getInstanceTableProcessor()
   {
     return backEnd.getTableProcessor();
   }


   public InputSequenceFormatter getInstanceInputSequenceFormatter()
   {
     return backEnd.getInputSequenceFormatter();
   }

   public Properties getInstanceProperties()
   {
     return backEnd.getProperties();
   }

}
