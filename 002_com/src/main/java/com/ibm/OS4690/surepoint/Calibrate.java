package com.ibm.OS4690.surepoint;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ResourceBundle;

/**
* Utility that launches a calibration utility for 4690 touch monitors
*/

public class Calibrate
{
  private static final boolean AUTOFLUSH = true;
  private static final String DEBUG_OUT = "c:\\java\\calib.out";
  private static final String DEBUG_ERR = "c:\\java\\calib.err";
  private static boolean debug = false;
  private static PrintWriter out;
  private static PrintWriter err;

  private static void initDebug( String[] args )
  {
    // Only "-d" as the first argument turns on debug output; any other argument leaves it off.
    if ( args.length > 0 && args[0].equals("-d") )
    {
      debug = true;
      try   // try to redirect to files on the C: drive
      {
	    out = new PrintWriter( new BufferedWriter(new FileWriter(DEBUG_OUT)), AUTOFLUSH );
	    err = new PrintWriter( new BufferedWriter(new FileWriter(DEBUG_ERR)), AUTOFLUSH );
      }
      catch ( Exception e1 )
      {
	    try  // try to redirect to files on the R: drive
	    {
          // Same file names with an r:: prefix, tried only if the C: files cannot be created.
          out = new PrintWriter( new BufferedWriter(new FileWriter("r::"+DEBUG_OUT)), AUTOFLUSH );
	      err = new PrintWriter( new BufferedWriter(new FileWriter("r::"+DEBUG_ERR)), AUTOFLUSH );
        }
	    catch ( Exception e2 )
	    {
		  // can't redirect, so just print to the default output streams.
	      out = new PrintWriter(new OutputStreamWriter(System.out));
	      err = new PrintWriter(new OutputStreamWriter(System.err));
	      System.err.println("REDIRECTION FAILED!!! CANNOT WRITE TO " + DEBUG_OUT + 
	                         " OR r::"+DEBUG_OUT );
	    }
      }
    }
    else
      debug = false;
  }	

  protected static void debugOut(String s)
  {
    if (debug)
      out.println(s);
  }

  protected static void debugErr(String s)
  {
    if (debug)
  	  err.println(s);
  }

  private static ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.OS4690.surepoint.CalibrateResourceBundle");

  private static CalibrateFrame calibrateFrame;

  public static void main(String[] args)
  {
    try
    {
      initDebug(args);
      new CountDownScreen(bundle);
      // Type 1 is the cursor test and type 2 is touch calibration; anything else reloads
      // applications.
      int type = new CalibrationTypeScreen(bundle).getType_2();
      switch(type)
      {
      case 1: // cursor movement test
    	    	new CursorScreen(bundle).show();
    	    	break;
      case 2: // touch calibration
        		calibrateFrame = new CalibrateFrame(bundle);
        		break;
     default:
        		System.err.println("Invalid type from CalibrationTypeScreen: " + type);
        	    reloadAll(false);
      }
    }
    catch (Exception e)
    {
        // Failure during setup asks for a reload, not a re-IPL.
        exceptionThrown(e, false);
    }
  }

  private static int adxserveRequest(int handle, int request)
  {
    int returnCode = 0;

    try
    {
	  // One zero-length array serves as both data buffers.
	  byte nullByteArray[] = new byte[0]; // allocate once for 2 uses below
	  Native4690.adxservSpecial(handle, (short)request, nullByteArray,
				                                        0, (short)0, nullByteArray, 0);
    }
    catch (FlexosException fe)
    {
	  // A failure is turned into its return code; 0 means the request succeeded.
	  returnCode = fe.getReturnCode();
    }
    return returnCode;
  }


	  /*****************************************************************************/
	  /*                                                                           */
	  /*                           RELOADALL                                       */
	  /*                      RELOAD ALL APPLICATIONS                              */
	  /*                                                                           */
	  /*   Unless an IPL is forced, this asks ADXALIVE to reload all 4690          */
	  /*   applications.  If that is forced or the reload request fails, then it   */
	  /*   asks ADXSERVE to re-IPL the system.                                     */
	  /*                                                                           */
	  /*****************************************************************************/


  public static void reloadAll(boolean forceIPL)
  {
	/* Inform the user and any listeners about what is happening: */
    Class myClass=null;
	// getString throws on a missing key instead of returning null, so the fallback below does not
	// run.
	String msg = bundle.getString(forceIPL ? "REIPLING" : "RELOADING");
	if (null == msg) msg = "reloadAll(forceIPL=" + forceIPL + ")";
	// myClass is always null here, so the class is looked up by name each time.
	msg = "\n" + (myClass != null ? myClass : (myClass = loadClass("com.ibm.OS4690.surepoint.Calibrate"))).getName() + ": " + msg;
	/* write the message to both System.out and System.err */
	System.out.println(msg);
	System.err.println(msg);

    try
    {
      ///////// RELOAD OR IPL ALL APPLICATIONS ////////////////////////////////////////

      boolean failure = false;             // whether adxalive reload failed
      byte nullByteArray[] = new byte[0];

      if (!forceIPL)
      {
		// first try to ask adxalive to reload
        try
        {
          // open request pipe to adxalive
		  int adxaliveHandle = Native4690.open("PI:ADXUPLQ", 28);

          // send reload request to adxalive
		  byte[] reloadMessage =  new byte[5];
		  // The first byte holds the message length, 5.
		  reloadMessage[0] = (byte)reloadMessage.length;
		  reloadMessage[1] = 11;
		  reloadMessage[2] = 0;
		  reloadMessage[3] = 9;
		  reloadMessage[4] = 0;
		  Native4690.write(0, adxaliveHandle, reloadMessage, reloadMessage.length,  0, (short)128);

		  // close request pipe to adxalive
		  Native4690.close(adxaliveHandle);
		}
        catch (FlexosException fe)
        {
          // the reload request failed; we must IPL instead
		  failure = true;
		}
      }
      // IPL is the fallback when adxalive cannot be opened or written.
      if (forceIPL || failure)
      {

        ///// IPL THE SYSTEM /////////////////////////////////////////////////////////////////////

        // open request pipe to adxserve
        int adxserveHandle = Native4690.open("ADXSERVE:", 0x0010);

        // ask adxserve to IPL the system
        adxserveRequest(adxserveHandle,53);
        // Return codes of both adxserve requests are ignored; only the open and close can abort.
        adxserveRequest(adxserveHandle,51);

        Native4690.close(adxserveHandle);
      }
    }

      //////// END RELOAD OR IPL ALL APPLICATIONS //////////////////////////////////////

    catch (FlexosException fe)
    {
      // Any failure on the IPL path returns quietly; the finally block still exits when no IPL was
      // forced.
      return;
    }
    finally
    {
	  // Exits after a reload request, even when it failed and the IPL path ran; a forced IPL
	  // returns to the caller.
	  if ( !forceIPL )
        System.exit(0);
    }
  }

  static void exceptionThrown( Exception e)
  {
    exceptionThrown(e, true);
  }

  /**
   * failureIsFullIpl picks between re-IPL (true) and application reload (false).
   */
  static void exceptionThrown( Exception e, boolean failureIsFullIpl )
  {
    debugOut("Calibrate.exceptionThrown: " + e);
    reloadAll(failureIsFullIpl);
  }

    static Class loadClass(String string) {
	try {
	    return Class.forName(string);
	} catch(ClassNotFoundException cnfe) {
	    // Turns the checked exception into an error so callers need no handler.
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
