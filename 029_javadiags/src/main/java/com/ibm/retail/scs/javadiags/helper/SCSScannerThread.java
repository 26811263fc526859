package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.ui.SCSDiagsErrorHandler;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import org.apache.log4j.Logger;

/**
 * SCSScannerThread is the Thread used to request data from the Scanner Scales, and keeps on sending requests to the respective devices.
 */
public class SCSScannerThread implements Runnable, SCSSecurityModuleDefs
{
	private Thread scannerThread;

	private Logger log = Logger.getLogger(getClass().getName());

	private SCSScannerScale scannerScale;

	/**
	 * This flag when turned true indicates that an exit has been requested and we start cleaning up & exit proceedures immediately.
	 */
	private static volatile boolean exitSSThread = false;// True for shutting down processes

	/**
	 * When true means we are in the middle of our shutdown process.
	 */
	private boolean localShutdownProcedureStarted = false;

	/**
	 * When true indicates that scale is not polling (Magellan Scanner Only No Scale connected).
	 */
	private boolean disableWeightPolling = false;

	// This is used to get the i18n localization for any display use
	private SCSDiagsLocaleInfo localeInfo = null;

	public SCSScannerThread() throws Exception
	{
		scannerScale = new SCSScannerScale();
		localeInfo = SCSDiagsLocaleInfo.getInstance();

		scannerThread = new Thread(this, "SSThread");
		// The thread starts inside the constructor, so scannerScale and localeInfo must be
		// assigned before this point. Fields set later would race with run.
		scannerThread.start();
	}// End of constructor

	/**
	 * exitSSThread is static, so one request stops every SCSScannerThread instance.
	 */
	private boolean isExitSSThread() // From UI to halt our processing
	{
		return exitSSThread;
	}

	public synchronized void setExitSSThread(boolean exitFlag)
	{
		exitSSThread = exitFlag;
	}

	public void run()
	{
		try
		{

			log.info("Scanner Scale Thread Started");

			// Check if the type of Scanner_Scale is Magellan Dual Cable.
			if (SCSDiagsConfigLoader.getScannerScaleType() == 2)
			{
				log.info("Scanner Scale Thread : Magellan Dual Cable Model, Initializing Auxiliary Scanner Scale Port");
				// The aux port is set up before the enable command is sent.
				scannerScale.initAuxSSPort();
			}
			else if (SCSDiagsConfigLoader.getScannerScaleType() == 4)
			{ // This is the No Scale only Scanner
				log.info("Scanner Scale Thread : Magellan Scanner Only Model, No Scale to Poll");
				disableWeightPolling = true;
			}

			// Send Scanner Wakeup Command.
			log.info("Scanner Scale Thread : Sending Scanner Scale Enable Command");
			scannerScale.sendScannerScaleCommand((byte) 100);

			// Handling condition when we have a HandScanner LS4071 model and need to send an Init/Wakeup
			if (SCSDiagsConfigLoader.getHandScannerType() == 1)
			{
				log.info("Scanner Scale Thread : handScanner LS4071 model, Initializing");
				scannerScale.initHandScannerPort();
			}

			log.info("Scanner Scale Thread : Sending Scanner Scale Wakeup Command");

			while (!localShutdownProcedureStarted)
			{

				// First exit attempt
				if (isExitSSThread())
				{
					log.info("Scanner Scale Thread Exit Procedure Started");
					// Setting this ends the loop after the current pass, so shutdown runs only
					// once.
					localShutdownProcedureStarted = true;

					// The scanner is disabled and given 500 ms before its ports are released. The
					// aux and hand scanner ports are released with the same commands that set them
					// up.
					scannerScale.sendScannerScaleCommand((byte) 102);
					Thread.sleep(500L);

					if (SCSDiagsConfigLoader.getScannerScaleType() == 2)
					{
						log.info("Scanner Scale Thread : Magellan Dual Cable Model, De-Initializing Auxiliary Scanner Scale Port");
						scannerScale.initAuxSSPort();
					}
					// Handling condition when we have a HandScanner LS4071 model and need to De-Initialize
					if (SCSDiagsConfigLoader.getHandScannerType() == 1)
					{
						log.info("Scanner Scale Thread : handScanner LS4071 model, De-Initializing");
						scannerScale.initHandScannerPort();
					}

					log.info("Exiting Scanner Scale Thread");
				}
				else if (isExitSSThread())
				{ // Exit was requested meanwhile: skip polling, the next pass shuts down.
				}
				else
				{
					// The poll command goes out only when a scale is present. Type 4 never polls,
					// and each pass waits 500 ms.
					if (!disableWeightPolling)
					{
						scannerScale.sendScannerScaleCommand((byte) 103);
					}
					// Pause between commands
					Thread.sleep(500L);
				}

			}// End of while loop

		}
		catch (InterruptedException ie)
		{
			log.error("Scanner Scale Thread : Scanner Scale Thread Interrupted...Please restart the application");
			SCSDiagsErrorHandler.showErrorMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSSSThreadInterrupted") + "\n" + localeInfo.loadDisplayString("SCSRestartApp"));
		}
		catch (Exception e)
		{
			// Exceptions are not logged after an exit request or while the main layout's exception
			// flag is set.
			if (!isExitSSThread()) // Just to insure a finishing thread does not generate a exception due to run when stop has been requested
				if (!SCSDiagsMainLayout.getExceptionFlag())
				{ // Just in case the exception from open is generated here, we suppress our messages
					log.error("Scanner Scale Thread : General Exception ", e);
				}
		}
		log.info("Scanner Scale Thread : Exiting Scanner Scale Thread");
	}// End of run
}// End of SCSScannerThread
