package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.commlib.MessageHandler;
import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.helper.SCSCashDevice;
import com.ibm.retail.scs.javadiags.helper.SCSCashFrameworkDeviceAccess;
import com.ibm.retail.scs.javadiags.helper.SCSConveyor;
import com.ibm.retail.scs.javadiags.helper.SCSCouponBox;
import com.ibm.retail.scs.javadiags.helper.SCSCurtain;
import com.ibm.retail.scs.javadiags.helper.SCSEASTest;
import com.ibm.retail.scs.javadiags.helper.SCSLights;
import com.ibm.retail.scs.javadiags.helper.SCSProximitySensor;
import com.ibm.retail.scs.javadiags.helper.SCSScannerScale;
import com.ibm.retail.scs.javadiags.helper.SCSScannerThread;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityController;
import com.ibm.retail.scs.javadiags.helper.SCSSecurityScale;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Timer;
import javax.swing.JButton;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/*****************************************************************************
* Name: 	SCSDiagsMainLayout
* Description :
* Contains methods to create the defined UI And 
* implements 'ISocketListener' interface on runtime to receive messages from MessageHandler
* through the callback method.
******************************************************************************************/


public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String> {

	private JButton exitFrame = null;
	private String exitingAppMessage;
	private String pleaseWaitMsg;
	private String initUploadMsg;
	private String flatPackSensorEnableStr;
	private String flatPackSensorDisableStr;
	private Logger log = Logger.getLogger(this.getClass().getName());
	private SCSSocketClient socClient= null;
	private SCSDiagsLocaleInfo localeInfo = null;	
	private JButton curtainFlatPackSensorBtn = null;
	private SCSDiagsSplashScreen splashScreen = SCSDiagsSplashScreen.getInstance(obj, true);
	private SCSCashDevice cashDevice;
	private static SCSSecurityController securityController;

	private SCSProximitySensor proximitySensor;
	private SCSSecurityScale securityScale;
	private SCSCouponBox couponBox;
	private SCSScannerThread scannerScaleThread;
	private SCSConveyor conveyorBelt;
	private SCSEASTest easTest;
	private SCSCurtain curtainDevice;
	private SCSCashFrameworkDeviceAccess cashFramework = null;
	private SCSDiagsLogUpdateDlg logUpdate = null;
	private SCSScannerScale scannerScale = null;
	private Timer timer;
	private static boolean disposeUIObjects = false;
	public static boolean exceptionFlag = false;
	private JButton scsUtility = null;
	private static float scaleFactor = 1;

	private SCSDiagsSecModUtilityConfirm utilityConfirm;

	/*****************************************************************************
	* Def Name:		getCurtainFlatPackSensorBtn
	* @return    	JButton to handle the click on the curtain ON/OFF button
	* Description: 	Method handles the click on the curtain ON/OFF button 
	* defined in the GUI builder through an anonymous inner class.
	******************************************************************************/
	private JButton getCurtainFlatPackSensorBtn() {
		// Lazily built on first call, so the listener is attached only once even if the getter is
		// called repeatedly.
		if (curtainFlatPackSensorBtn == null) {
			curtainFlatPackSensorBtn = new JButton();
			curtainFlatPackSensorBtn.setBounds(new Rectangle(Math.round(10 * scaleFactor), Math.round(626 * scaleFactor), Math.round(210* scaleFactor), Math.round(40 * scaleFactor)));
			curtainFlatPackSensorBtn.setFont(new Font("Dialog", Font.BOLD, Math.round(12 * scaleFactor)));
			//added action for the flat pack sensor button
			curtainFlatPackSensorBtn.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					try {
						/*
						 * when curtain sensor button with label 'Enable Flat Pack Sensor' is clicked in the main layout
						 * calls the SetEnableFlatPackSensor command to enable the Flat Pack Sensor
						 */
						if(flatPackSensorEnableStr.equals(curtainFlatPackSensorBtn.getText())) {
							// The button stays disabled after the command is sent; nothing in this
							// listener enables it again, so whatever handles the device reply must
							// restore it.
							curtainFlatPackSensorBtn.setEnabled(false); //disable the button
							curtainDevice.sendEnableFlatPackSensor(true);
							//check whether flat pack sensor is actually enabled
							if(SCSSecurityController.isColumbiaModel()) {
								curtainDevice.getFlatPackSensorStatus();
							}
						/*
						 * when curtain sensor button with label 'Disable Flat Pack Sensor' is clicked in the main layout,
						 * calls the SetEnableFlatPackSensor command to disable the Flat Pack Sensor
						 */
						} else if(flatPackSensorDisableStr.equals(curtainFlatPackSensorBtn.getText())) {
							curtainFlatPackSensorBtn.setEnabled(false); //disable the button
							curtainDevice.sendEnableFlatPackSensor(false);
							//check whether flat pack sensor is actually disabled
							if(SCSSecurityController.isColumbiaModel()) {
								curtainDevice.getFlatPackSensorStatus();
							}
						}
					} catch(UnknownHostException uhe) {
						log.error("UnknownHost Exception Trace ", uhe);
						// Setting the shared flag makes a later exit skip the device shutdown
						// sequence and the exit message, since the connection is assumed unusable;
						// a general exception does not set it.
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSUnknownHostError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(ConnectException ce) {
						log.error("Connect Exception Trace ", ce);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSConnectError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch(IOException ioe) {
						log.error("IO Exception Trace ", ioe);
						exceptionFlag = true;
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSIOError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					} catch (Exception exception) {
						log.error("General Exception Trace ", exception);
						displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
					}
				}
			});
		}
		return curtainFlatPackSensorBtn;
	}
	  class ExitThread extends Thread {
			@Override
			public void run() {
				try{
					// When a communication error has already been seen, the whole device shutdown
					// and exit handshake is skipped and only the finally block runs, closing the
					// socket and possibly disposing the UI.
					if(!exceptionFlag){	
						byte FDAStatus;
						if(SCSSecurityController.isColumbiaModel()) {
							FDAStatus = cashFramework.getCashFrameworkStatus();								
							//only shut down scanner scale and cash framework when the framework status is 0
							if(SCSSecurityController.isColumbiaModel() && FDAStatus == 0) {	
								//Turn off the Scanner Scale
								scannerScale.sendDisableScannerCMD();
								//Take the FDA framework to Shut Down mode
								cashFramework.shutDownFramework();
							}
						}
						//stop monitoring the coupon box state and telemetry
						if(couponBox.isOpenFlag()) {
							//also close the coupon box on exit
							couponBox.sendCBcommand((byte)50);
							couponBox.setOpenFlag(false);
							log.info("getExitFrame() : Closing Coupon Box");
						}
						log.info("getExitFrame() : Stopping CouponBox Task Timer ");
						// The timer must be cancelled before the short pause so no scheduled
						// coupon box task sends traffic while the remaining devices are shut down.
						timer.cancel();
						Thread.currentThread().sleep(100);
						//stop proximity sensor notifications
						proximitySensor.stopProximitySensorNotification();
						log.info("getExitFrame() : Stopped proximity sensor notifications");
						// Bill and coin acceptors and the scanner scale thread exist only on the
						// legacy controller, so their shutdown and port closing are limited to it.
						if(isLegacyController()) {
							cashDevice.enableBillAcceptor(false);
							cashDevice.enableCoinAcceptor(false);
							securityController.closeSecurityControllerPorts((byte)1, (byte)0x03, false);
							log.info("getExitFrame() : Closed scanner scale port");
							securityController.closeSecurityControllerPorts((byte)5, (byte)0x03, false);
							log.info("getExitFrame() : Closed cash machine port");
							log.info("getExitFrame() : Stopping Scanner Scale Thread ");
							scannerScaleThread.setExitSSThread(true);
							Thread.currentThread().sleep(100);
						}
						//stop monitoring the weight data in continuous update mode
						if(securityScale.isContinuousUpdateMode()) {
							//also, put the scale in normal mode
							securityScale.requestWeightData((byte)0x35);
							log.info("getExitFrame() : Putting The Scale In Normal Mode");
						}
						//switch off all the lights
						SCSLights.toggleLight((byte)48);
						SCSLights.toggleLight((byte)54);
						SCSLights.toggleLight((byte)51);
						SCSLights.toggleLight((byte)57);
						easTest.requestEPSOff();
						log.info("getExitFrame() : Switched Off All The Lights");
						//stop both conveyor belts
						if(isLegacyController() || isConveyorUnitController())
						{
							conveyorBelt.sendConveyorCMD("FRONT_CONVEYOR", (byte)49);
							conveyorBelt.sendConveyorCMD("REAR_CONVEYOR", (byte)49);
							log.info("getExitFrame() : Stop front and rear Conveyor belt movement");
						}
						//close security port as the security controller is needed to be registered anew
						securityController.closeSecurityControllerPorts((byte)6,(byte)0x03, false);
						log.info("getExitFrame() : Closed security controller / module port ");
						if(isConveyorUnitController()){
							securityController.closeSecurityControllerPorts((byte)16,(byte)0x03, false);
							log.info("getExitFrame() : Closed conveyor controller / module port ");
						}						
						// Listeners are removed before the message handler's exit flag is set, so
						// no callback reaches this frame while it is being torn down.
						MessageHandler.getInstance().unRegisterListener(SCSDiagsMainLayout.this);
						curtainDevice.unRegisterListener(SCSDiagsMainLayout.this);
						//log the socket messages
						SCSSocketClient.getSocketInstance().logSocketMsgCount();
						MessageHandler.getInstance().logMessageCount();
						//set the exit thread flag
						MessageHandler.setExitThreadFlag(true);
						Thread.currentThread().sleep(100);	
						//send exit message to the server
						sendExitMsg();
						socClient.waitForAck();
					}
					} catch(Exception exception){
						log.error(" Server Closed The Socket Connection. Safe To Exit");
					} finally {
						// The connection is closed whether or not the shutdown succeeded, and UI
						// objects are disposed only when the caller asked for it.
						socClient.closeConnection();
						if(disposeUIObjects) {
							log.info("getExitFrame() : Disposing UI Objects");
							splashScreen.setModal(false);
							splashScreen.hideSplash();
							SCSDiagsErrorHandler.setFrame(null);	
							splashScreen.dispose();	
							SCSDiagsMainLayout.this.setVisible(false);
							SCSDiagsMainLayout.this.dispose();
						}
					}
			}
		}
	  
	  /*******************************************************************************
     * Class Name: 	UploadThread
     * Description: This class will handle the firmware upload process in background. 
	 ******************************************************************************/
	
	class UploadThread extends Thread {

		@Override
		public void run() {
			try{
				if(!exceptionFlag){
					// The UI must stay alive here because the log update dialog is shown after the
					// exit sequence, so disposal is turned off before running it.
					disposeUIObjects = false;
					ExitThread myThread = new ExitThread();
					// run is called directly, not start, so the exit sequence completes on this
					// thread before the flash script is launched.
					myThread.run();		
					log.info("UploadThread() : Server to client communication terminated");
				} else {
					exitThreads();		
					log.info("UploadThread() : Exception Occured, Disposing UI Objects On Exit");
				}
				if(logUpdate==null)
					logUpdate = SCSDiagsLogUpdateDlg.getInstance(SCSDiagsMainLayout.this,localeInfo.loadLabel("SCSUploadFW"));
				else
					logUpdate.setTitle(localeInfo.loadLabel("SCSUploadFW"));
				SCSDiagsLogUpdateDlg.setCurrentTask("FIRMWARE_UPOAD");
				//reset the return value for process
				SCSDiagsLogUpdateDlg.setTaskReturnCode(-1);
				String binDirPath = System.getenv("BIN_DIR");
				// If BIN_DIR is unset the path begins with the text "null" and exec fails, which
				// is reported through the catch below.
				binDirPath = binDirPath + File.separator + "FlashSelfCheckoutHardware.sh";
				log.info("Calling the FlashDevice sh file"+binDirPath);
				Process p = Runtime.getRuntime().exec(binDirPath);
				//hide the splash screen first since the log update window is a modal dialog
				splashScreen.hideSplash();
				// Blocks until the flash script exits; setting the return code and the read loop
				// exit flag afterwards lets the log dialog stop following the file.
				int retCode = p.waitFor();
				//update the return value for process
				SCSDiagsLogUpdateDlg.setTaskReturnCode(retCode);
				SCSDiagsLogUpdateDlg.setExitReadLoop(true);
				log.info("Return Code from process"+retCode);
				log.info("Upload Finished");
			}
			catch(Exception exception){
				exception.printStackTrace();
				log.error("Exception in Upload Thread" + exception);

				splashScreen.hideSplash();
				displayError(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadDisplayString("SCSGeneralError")		+ "\n"+localeInfo.loadDisplayString("SCSRestartApp"));
			}
		}
	}	

	/*****************************************************************************
	* Def Name:		getExitFrame
	* @return    	JButton to handle the click on the EXIT button
	* Description: 	Method handles the click on the EXIT button 
	* defined in the GUI builder through an anonymous inner class.
	******************************************************************************/
	private JButton getExitFrame() {
		if (exitFrame == null) {
			exitFrame = new JButton();
			exitFrame.setBounds(new Rectangle(Math.round(895 * scaleFactor), Math.round(719 * scaleFactor), Math.round(110 * scaleFactor), Math.round(41 * scaleFactor)));
			exitFrame.setFont(new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)));
			exitFrame.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					log.info("Exiting the application ...");
					if(!exceptionFlag){
						int exitVal=1;
						// Only a result of 0 from the confirmation dialog counts as a yes; exitVal
						// starts at 1 so any other result keeps the application running.
						exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"),localeInfo.loadDisplayString("SCSConfirm"));
						if (exitVal==0){
							disposeUIObjects = true;
							ExitThread myThread = new ExitThread();
							myThread.start();
							SCSDiagsMainLayout.this.setAlwaysOnTop(false);
							splashScreen.displaySplash(exitingAppMessage, pleaseWaitMsg);
							splashScreen.setAlwaysOnTop(true);
							// System.exit is reached right after the exit thread starts, so
							// shutdown depends on how far that thread gets before the JVM stops.
							System.exit(0);
						}						
					}else {
						exitThreads();		
						log.info("getExitFrame() : Exception Occured, Disposing UI Objects On Exit");
						SCSDiagsErrorHandler.setFrame(null);	
						splashScreen.dispose();	
						setVisible(false);
						dispose();
						log.info("getExitFrame(): UI objects disposed");
						System.exit(0);
					}
				}
			});
		}
		return exitFrame;
	}	
	public void sendExitMsg() throws Exception {
		// The message is a fixed 64 byte block; only the first four bytes are set and the rest
		// stay zero.
		byte[] exitMsg = new byte[64];
		//MSD of rrcc
		exitMsg[0] = 0x00;
		//LSD of rrcc
		exitMsg[1] = 0x00;
		//MSD of nnxx
		exitMsg[2] = 1;
		exitMsg[3] = 0x58;
		int len = 64;
		try	{
			log.info("sendExitMsg() : Sending Exit Message");
			socClient.sendMessage(exitMsg, len);
			log.info("sendExitMsg() : Safe to close streams and connection now");
		} catch(Exception e)    {
			log.error("Exception : Send Exit Message Failed");
			throw e;
		}
	}
	/**
	 * This method initializes scsUtility
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getScsUtility() {
		if (scsUtility == null) {
			scsUtility = new JButton();
			scsUtility.setBounds(new Rectangle(Math.round(650 * scaleFactor), Math.round(719 * scaleFactor), Math.round(200 * scaleFactor), Math.round(41 * scaleFactor)));
			scsUtility.setFont(new Font("Dialog", Font.BOLD, Math.round(16 * scaleFactor)));
			scsUtility.addActionListener( new ActionListener(){
				public void actionPerformed(ActionEvent e ) {
					if(SCSSecurityController.isColumbiaModel()) {
						int exitVal = 2;
						// The prompt text depends on whether cash tracking is written, but both
						// paths require a result of 0 to start the upload.
						if ( SCSDiagsConfig.writeCashTracking) {
							exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadLabel("PromptOnFirmwareUpload"));
						}else {
							exitVal = SCSDiagsErrorHandler.showConfirmMsg(localeInfo.loadDisplayString("SCSAlert"), localeInfo.loadLabel("InitUploadConfirm"));
						}
						if ( exitVal == 0) {
							initUploadMsg = localeInfo.loadLabel("InitUploadFW");
							UploadThread uploadThread = new UploadThread();
							uploadThread.start();
							splashScreen.setAlwaysOnTop(true);
							splashScreen.displaySplash(initUploadMsg, pleaseWaitMsg);				
							String logDirPath = System.getenv("LOG_DIR");
							logDirPath = logDirPath + File.separator + "FirmwareUpdate.log";
							// logUpdate is used right after the thread starts but is created
							// inside that thread, so it can still be null here on the first
							// upload.
							logUpdate.viewFileContent(logDirPath);
							// The log dialog is modal, so this call blocks until the user closes
							// it; only then are the windows disposed and the process ended.
							logUpdate.setVisible(true);
							logUpdate.dispose();
							splashScreen.dispose();
							SCSDiagsMainLayout.this.dispose();
							// Exit code 4 marks a firmware upload exit, distinct from the normal
							// exit code 0.
							System.exit(4);
						}
					} else { //for secure module	
						utilityConfirm = new SCSDiagsSecModUtilityConfirm(SCSDiagsMainLayout.this,true);
						utilityConfirm.setVisible(true); // show dialog

						// The utility is started only after the confirmation dialog reports
						// successful verification; otherwise the click leaves the application
						// running.
						if(SCSDiagsSecModUtilityConfirm.getVerifySuccess()) {
							if(!exceptionFlag){
								disposeUIObjects = true;
								ExitThread myThread = new ExitThread();
								myThread.start();
								SCSDiagsMainLayout.this.setAlwaysOnTop(false);
								splashScreen.displaySplash(exitingAppMessage, pleaseWaitMsg);
								splashScreen.setAlwaysOnTop(true);
								log.info("getscsUtility(): sending return code to run Security Module Utility");
								// The process exit code comes from the confirmation dialog, so the
								// caller of this program can tell which utility to start next.
								System.exit(SCSDiagsSecModUtilityConfirm.getExitCode()); // terminate Security Module UI-Diagnostics and start Security Module Utility
							}else {
								// After a communication error the device shutdown is skipped and
								// the windows are disposed directly before exiting with 0.
								exitThreads();		
								log.info("getscsUtility() : Exception Occured, Disposing UI Objects On Exit");
								SCSDiagsErrorHandler.setFrame(null);	
								splashScreen.dispose();	
								setVisible(false);
								dispose();
								log.info("getscsUtility(): UI objects disposed");
								System.exit(0);
							}
						}
					}				
				}
			});	
		}
		return scsUtility;
	}

}
