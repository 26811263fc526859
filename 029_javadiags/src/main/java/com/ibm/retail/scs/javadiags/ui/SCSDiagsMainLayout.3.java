package com.ibm.retail.scs.javadiags.ui;

import com.ibm.retail.scs.javadiags.commlib.ISocketListener;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Main diagnostics window. It receives String data from the socket layer through ISocketListener,
 * and its tabs cover the scale/scanner, security module, cash, coupon, curtain and EAS controls.
 */
public class SCSDiagsMainLayout extends JFrame implements ISocketListener<String>{

	/*
	 * Main tab, Sub Panel - Scale / Scanner Data
	 */
	private JButton exitFrame = null;
	private JLabel smRomVer = null;
	private JLabel smDate = null;
	private JLabel smChecksum = null;
	private JLabel smScaleType = null;
	private JLabel ssModel = null;
	private JLabel ssScan = null;
	private JLabel ssStatus = null;
	private JLabel ssWeight = null;
	private JLabel sensorsProximity = null;
	private JLabel sensorsBagging = null;
	private JLabel mainMessages = null;
	private JButton mainClearMsgs = null;
	private JButton secScaleZero = null;
	private JButton secScaleTare = null;
	private JButton secScaleGross = null;
	private JButton secScaleContinuous = null;
	private JButton secScaleNormal = null;
	private JButton secScaleTP = null;
	private JButton secScaleReset = null;
	private JButton calScaleGetWeight = null;
	private JLabel calScaleWeightLabel = null;
	private JButton calScaleCalibrate = null;
	private JButton sixSigmaOn = null;
	private JButton secModClearMsgBtn = null;
	private JButton secModLaneTestBtn = null;
	private JButton secModPrintTestBtn = null;
	private JButton secModLaneTestOKBtn = null;
	private JButton secModLaneTestExitTestBtn = null;
	private JLabel secModMessages = null;

	// Coupon dispenser
	private JLabel couponMessage = null;
	private JButton couponClearMsgs = null;

	// Localized labels
	private String frameExit;
	private String scsUtilityLbl ;
	private String exitingAppMessage;
	private String mainSMRomVerLabel ;
	private String mainSMDateLabel ;
	private String mainSMChecksumLabel ;
	private String mainSMScaleTypeLabel ;
	private String mainSSModelLabel ;
	private String mainSSScanLabel ;
	private String mainSSStatusLabel ;
	private String mainSSMessagesLabel ;
	private String mainLightOnBtnLbl ;
	private String mainLightOffBtnLbl ;
	private String mainSensorBaggingStr ;
	/**
	 * These three are static, so every instance shares them, and each UIStart call overwrites them
	 * with the current locale's text.
	 */
	private static String secScaleFullLane, secScaleScanAndBag, secScaleKiosk;
	private String mainGreenLightOnMsg, mainGreenLightOffMsg;
	private String mainRedLightOnMsg, mainRedLightOffMsg;
	private String mainYellowLightOnMsg ;
	private String mainSensorsProximityLabel ;
	private String mainClearMsgsLabel ;
	private String mainMessagesLabel ;
	private String mainYellowLightOffMsg ;
	private String mainLaneLightOnMsg, mainLaneLightOffMsg;
	private String secModMessagesLabel ;
	private String secModClearMsgsLabel ;
	private String secScaleMaxWeight;
	private String secModSixSigmaProgressMsg ;
	private String secModSSZero ;
	private String secModSSTare ;
	private String secModSSGross ;
	private String secModSSContinuous ;
	private String secModSSNormal ;
	private String secModSSTPC ;
	private String secModSSReset ;
	private String secModCalibrationProgressMsg ;
	private String generateCoinLogProgressMsg ;
	private String secModCSGCW ;
	private String secModCSApply ;
	private String secModCSWeight ;
	private String secModCSDot ;
	private String secModSixSigmaOn ;
	private String secModConfigButtonLabel;
	private String secScaleConfigCurrentValLbl;
	private String secScaleLaneTestBtnStr;
	private String secScalePrintTestBtnStr;
	private String secScaleLaneTestOKBtnStr;
	private String secScaleLaneTestExitBtnStr;
	private String couponMessagesLabel;
	private String couponClearMsgsLabel;
	private String couponStatusLabel;
	private String couponOpenLabel;
	private String couponCloseLabel;
	private String couponTopRowLbl;
	private String couponBottomRowLbl;
	private String scsDiagsVersionLbl;
	private String scsDiagsVersionNoLbl;
	private String mainAudioTestLbl;
	private String curtainNormalTestStr;
	private String curtainMinMaxTestStr;
	private String forwardStr;
	private String stopStr;
	private String reverseStr;
	private String curtainFCurtStr;
	private String curtainRCurtStr;
	private String errorInvalidBeltDirectionMsgStr;
	private String errorMsgTitleStr;
	private String curtainDetNoStr;
	private String curtainWIRStr;
	private String curtainNoIRStr;
	private String curtainDiffStr;
	private String curtainStatusStr;
	private String curtainMinStr;
	private String curtainMaxStr;
	private String easEPSTimelblStr;
	private String easNoneBtnStr;
	private String easScanMaxBtnStr;
	private String easScanMaxProBtnStr;
	private String easCheckPointBtnStr;
	private String easMessagesLblStr;
	private String easClearMessagesStr;
	private String easQueryHardTagStr;
	private String easDeactivatorOffStr;
	private String easDeactivatorOnStr;
	private String flatPackSensorEnableStr;
	private String flatPackSensorDisableStr;

	private JLabel calScaleDot = null;
	private JButton couponStatus = null;
	private JButton couponOpen = null;
	private JButton couponClosed = null;
	private JButton configButton = null;

	/**
	 * Must be set before UIStart or loadCashLabels runs, because both read every label through it.
	 */
	private SCSDiagsLocaleInfo localeInfo = null;

	private JLabel couponTopRow = null;


	/**
	 * Initialize the labels
	 */
	private void UIStart() {

		// Reads every localized string first and then pushes them into the components. All the
		// components named below must already exist when this runs.
		frameExit = localeInfo.loadLabel("frameExit");
		exitingAppMessage = localeInfo.loadLabel("exitMessage");
		scsDiagsVersionLbl = localeInfo.loadLabel("scsDiagsVersion");
		scsDiagsVersionNoLbl = localeInfo.loadLabel("scsDiagsVersionNo");
		scsUtilityLbl = localeInfo.loadLabel("scsUtility");
		mainSMRomVerLabel = localeInfo.loadLabel("mainSMRom");
		mainSMDateLabel = localeInfo.loadLabel("mainSMDate");
		mainSMChecksumLabel = localeInfo.loadLabel("mainSMChecksum");
		mainSMScaleTypeLabel = localeInfo.loadLabel("mainSMScaleType");
		mainSSModelLabel = localeInfo.loadLabel("mainSSModel");
		mainSSScanLabel = localeInfo.loadLabel("mainSSScan");
		mainSSStatusLabel = localeInfo.loadLabel("mainSSStatus");
		mainSSMessagesLabel = localeInfo.loadLabel("mainSSMessages");
		mainSensorsProximityLabel = localeInfo.loadLabel("mainSensorProximity");
		mainClearMsgsLabel = localeInfo.loadLabel("mainClearMsgs");
		mainMessagesLabel = localeInfo.loadLabel("mainMessages");
		mainLightOnBtnLbl = localeInfo.loadLabel("mainLightOnBtnTxt");
		mainLightOffBtnLbl = localeInfo.loadLabel("mainLightOffBtnTxt");
		mainGreenLightOnMsg = localeInfo.loadLabel("mainGreenLightOnMsg");
		mainGreenLightOffMsg = localeInfo.loadLabel("mainGreenLightOffMsg");
		mainRedLightOnMsg = localeInfo.loadLabel("mainRedLightOnMsg");
		mainRedLightOffMsg = localeInfo.loadLabel("mainRedLightOffMsg");
		mainYellowLightOnMsg = localeInfo.loadLabel("mainYellowLightOnMsg");
		mainYellowLightOffMsg = localeInfo.loadLabel("mainYellowLightOffMsg");		
		mainLaneLightOnMsg = localeInfo.loadLabel("mainLaneLightOnMsg");
		mainLaneLightOffMsg = localeInfo.loadLabel("mainLaneLightOffMsg");	
		mainAudioTestLbl = localeInfo.loadLabel("mainAudioTest");
		mainSensorBaggingStr = localeInfo.loadLabel("mainSensorBagging");
		secModSSZero = localeInfo.loadLabel("secModSSZero");
		secModSSTare = localeInfo.loadLabel("secModSSTare");
		secModSSGross = localeInfo.loadLabel("secModSSGross");
		secModSSContinuous = localeInfo.loadLabel("secModSSContinuous");
		secModSSNormal = localeInfo.loadLabel("secModSSNormal");
		secModSSReset = localeInfo.loadLabel("secModSSReset");
		secModSSTPC = localeInfo.loadLabel("secModSSTPC");
		secModCSGCW = localeInfo.loadLabel("secModCSGCW");
		secModCSWeight = localeInfo.loadLabel("secModCSWeight");
		secModCSApply = localeInfo.loadLabel("secModCSApply");
		secModCSDot = localeInfo.loadLabel("secModCSDot");		
		secModClearMsgsLabel = localeInfo.loadLabel("secModClearMsgs");
		secModMessagesLabel = localeInfo.loadLabel("secModMessages");
		secModSixSigmaOn = localeInfo.loadLabel("secModSixSON");
		secModSixSigmaProgressMsg = localeInfo.loadLabel("secModSixSigmaProgressMsg");
		secModConfigButtonLabel = localeInfo.loadLabel("secModConfigButton");
		secScaleConfigCurrentValLbl = localeInfo.loadLabel("secScaleConfigCurrentValue");
		secScaleMaxWeight = localeInfo.loadLabel("secModSSMaxWeightLbl");
		secScaleFullLane = localeInfo.loadLabel("secScaleFullLane");
		secScaleScanAndBag = localeInfo.loadLabel("secScaleScanAndBag");
		secScaleKiosk = localeInfo.loadLabel("secScaleKiosk");
		secScaleLaneTestBtnStr = localeInfo.loadLabel("secScaleLaneTestBtn");
		secScalePrintTestBtnStr = localeInfo.loadLabel("secScalePrintTestBtn");
		secScaleLaneTestOKBtnStr = localeInfo.loadLabel("secScaleLaneTestOK");
		secScaleLaneTestExitBtnStr = localeInfo.loadLabel("secScaleLaneTestExit");
		
		secModCalibrationProgressMsg = localeInfo.loadLabel("secModCalibrationProgress");
		generateCoinLogProgressMsg = localeInfo.loadLabel("generateCoinLogProgressMsg");
		
		
		couponStatusLabel = localeInfo.loadLabel("couponStatus");
		couponOpenLabel = localeInfo.loadLabel("couponOpen");
		couponCloseLabel = localeInfo.loadLabel("couponClose");
		couponMessagesLabel = localeInfo.loadLabel("couponMessages");
		couponClearMsgsLabel = localeInfo.loadLabel("couponClearMsgs");
		couponTopRowLbl = localeInfo.loadLabel("couponTopRow");
		couponBottomRowLbl = localeInfo.loadLabel("couponBottomRow");
		
		curtainNormalTestStr = localeInfo.loadLabel("curtainNormalTest");
		curtainMinMaxTestStr = localeInfo.loadLabel("curtainMinMaxTest");
		forwardStr = localeInfo.loadLabel("curtainForward");
		stopStr = localeInfo.loadLabel("curtainStop");
		reverseStr = localeInfo.loadLabel("curtainReverse");
		curtainFCurtStr = localeInfo.loadLabel("curtainFCurt");
		curtainRCurtStr = localeInfo.loadLabel("curtainRCurt");
		curtainDetNoStr = localeInfo.loadLabel("curtainDetNo");
		curtainWIRStr = localeInfo.loadLabel("curtainWIR");
		curtainNoIRStr = localeInfo.loadLabel("curtainNoIR");
		curtainDiffStr = localeInfo.loadLabel("curtainDiff");
		curtainStatusStr = localeInfo.loadLabel("curtainStatus");
		curtainMinStr = localeInfo.loadLabel("curtainMin");
		curtainMaxStr = localeInfo.loadLabel("curtainMax");
		
		flatPackSensorEnableStr = localeInfo.loadLabel("flatPackSensorEnable");
		flatPackSensorDisableStr =localeInfo.loadLabel("flatPackSensorDisable");
		
		// These two use loadDisplayString rather than loadLabel, so they come from the
		// display-string set and not the label set.
		errorInvalidBeltDirectionMsgStr = localeInfo.loadDisplayString("ErrorInvalidBeltDirectionMsg");
		errorMsgTitleStr = localeInfo.loadDisplayString("SCSAlert");
		
		// EAS labels
		easEPSTimelblStr = localeInfo.loadLabel("EASEPSTime");
		easNoneBtnStr = localeInfo.loadLabel("EASNoneBtn");
		easScanMaxBtnStr = localeInfo.loadLabel("EASScanMaxBtn");
		easScanMaxProBtnStr = localeInfo.loadLabel("EASScanMaxProBtn");
		easCheckPointBtnStr = localeInfo.loadLabel("EASCheckPointBtn");
		easMessagesLblStr = localeInfo.loadLabel("EASMessages");
		easClearMessagesStr = localeInfo.loadLabel("EASClearMessage");
		easQueryHardTagStr = localeInfo.loadLabel("EASQueryHardTag");
		easDeactivatorOffStr = localeInfo.loadLabel("EASDeactivatorOff");
		easDeactivatorOnStr = localeInfo.loadLabel("EASDeactivatorOn");
		
		exitFrame.setText(frameExit);
		scsDiagsVersion.setText(scsDiagsVersionLbl);
		scsDiagsVersionNo.setText(scsDiagsVersionNoLbl);
		scsUtility.setText(scsUtilityLbl);
		smRomVer.setText(mainSMRomVerLabel);
		smDate.setText(mainSMDateLabel);
		smChecksum.setText(mainSMChecksumLabel);
		smScaleType.setText(mainSMScaleTypeLabel);
		ssModel.setText(mainSSModelLabel);
		ssScan.setText(mainSSScanLabel);
		ssStatus.setText(mainSSStatusLabel);
		// The weight label takes the scanner-messages text, not a weight-specific one.
		ssWeight.setText(mainSSMessagesLabel);
		sensorsProximity.setText(mainSensorsProximityLabel);
		mainMessages.setText(mainMessagesLabel);
		mainClearMsgs.setText(mainClearMsgsLabel);
		// The lane light and all three tower-light buttons start with the "on" text.
		mainLaneLightButton.setText(mainLightOnBtnLbl);
		mainTWGreenButton.setText(mainLightOnBtnLbl);
		mainTWRedButton.setText(mainLightOnBtnLbl);
		mainTWYellowButton.setText(mainLightOnBtnLbl);	
		mainAudioTestBtn.setText(mainAudioTestLbl);
		sensorsBagging.setText(mainSensorBaggingStr);
		mainFrontConveyorForwardBtn.setText(forwardStr);
		mainFrontConveyorStopBtn.setText(stopStr);
		mainFrontConveyorReverseBtn.setText(reverseStr);
		mainRearConveyorForwardBtn.setText(forwardStr);
		mainRearConveyorStopBtn.setText(stopStr);
		mainRearConveyorReverseBtn.setText(reverseStr);
		secScaleZero.setText(secModSSZero);
		secScaleTare.setText(secModSSTare);
		secScaleGross.setText(secModSSGross);
		secScaleContinuous.setText(secModSSContinuous);
		secScaleNormal.setText(secModSSNormal);
		// These buttons get their localized default only while their text is empty. Text already
		// set elsewhere is kept, so running UIStart again does not overwrite it.
		if("".equals(secScaleTP.getText()))
			secScaleTP.setText(secModSSTPC);
		if("".equals(secScaleReset.getText()))
			secScaleReset.setText(secModSSReset);
		secScaleMaxWeightLbl.setText(secScaleMaxWeight);
		if("".equals(calScaleGetWeight.getText()))
			calScaleGetWeight.setText(secModCSGCW);
		calScaleCalibrate.setText(secModCSApply);
		calScaleWeightLabel.setText(secModCSWeight);
		calScaleDot.setText(secModCSDot);
		sixSigmaOn.setText(secModSixSigmaOn);
		configButton.setText(secModConfigButtonLabel);
		secScaleConfigCurrentValueLbl.setText(secScaleConfigCurrentValLbl);
		secModClearMsgBtn.setText(secModClearMsgsLabel);
		secModMessages.setText(secModMessagesLabel);
		secModFrontConveyorForwardBtn.setText(forwardStr);
		secModFrontConveyorStopBtn.setText(stopStr);
		secModFrontConveyorReverseBtn.setText(reverseStr);
		secModRearConveyorForwardBtn.setText(forwardStr);
		secModRearConveyorStopBtn.setText(stopStr);
		secModRearConveyorReverseBtn.setText(reverseStr);
		secModLaneTestBtn.setText(secScaleLaneTestBtnStr);
		secModPrintTestBtn.setText(secScalePrintTestBtnStr);
		secModLaneTestOKBtn.setText(secScaleLaneTestOKBtnStr);
		secModLaneTestExitTestBtn.setText(secScaleLaneTestExitBtnStr);
		couponStatus.setText(couponStatusLabel);
		couponOpen.setText(couponOpenLabel);
		couponClosed.setText(couponCloseLabel);
		couponMessage.setText(couponMessagesLabel);
		couponClearMsgs.setText(couponClearMsgsLabel);
		couponTopRow.setText(couponTopRowLbl);
		couponBottonRow.setText(couponBottomRowLbl);
		normalTestBtn.setText(curtainNormalTestStr);
		minMaxTestBtn.setText(curtainMinMaxTestStr);
		frontConveyorForwardBtn.setText(forwardStr);
		frontConveyorStopBtn.setText(stopStr);
		frontConveyorReverseBtn.setText(reverseStr);
		rearConveyorForwardBtn.setText(forwardStr);
		rearConveyorStopBtn.setText(stopStr);
		rearConveyorReverseBtn.setText(reverseStr);
		normalTestFCurtBtn.setText(curtainFCurtStr);
		normalTestRCurtBtn.setText(curtainRCurtStr);
		minMaxFCurtBtn.setText(curtainFCurtStr);
		minMaxRCurtBtn.setText(curtainRCurtStr);
		// The flat-pack sensor button starts with the "disable" text.
		curtainFlatPackSensorBtn.setText(flatPackSensorDisableStr);
									
		// EAS components
		EASEPSTimeLbl.setText(easEPSTimelblStr);
		EASNoneBtn.setText(easNoneBtnStr);
		EASScanMaxBtn.setText(easScanMaxBtnStr);
		EASScanMaxProBtn.setText(easScanMaxProBtnStr);
		EASCheckPoint.setText(easCheckPointBtnStr);
		EASMessageLbl.setText(easMessagesLblStr);
		EASClearMessageBtn.setText(easClearMessagesStr);
		EASQueryHardTagBtn.setText(easQueryHardTagStr);
		EASDeactivatorOffBtn.setText(easDeactivatorOffStr);
		EASDeactivatorOnBtn.setText(easDeactivatorOnStr);
	}
				
	/**
	 * Load the cash tab labels
	 */
	private void loadCashLabels() {
		// Only loads the cash strings into fields. It does not set them on any component.
		cashBACRCLabel = localeInfo.loadLabel("cashBACRC");
		cashBAModelLabel = localeInfo.loadLabel("cashBAModel");
		cashBARevisionLabel = localeInfo.loadLabel("cashBARevision");
		cashBACalibrateLabel = localeInfo.loadLabel("cashBACalibrate");
		cashBDCassette1Label = localeInfo.loadLabel("cashBDCassette1");
		cashBDCassette2Label = localeInfo.loadLabel("cashBDCassette2");
		cashBDCassette3Label = localeInfo.loadLabel("cashBDCassette3");
		cashAcceptedLabel = localeInfo.loadLabel("cashAccepted");
		cashAccVal = localeInfo.loadLabel("cashAccVal");
		cashDispenseLabel = localeInfo.loadLabel("cashDispense");
		cashResetCashLabel = localeInfo.loadLabel("cashReset");
		cashMessagesLabel = localeInfo.loadLabel("cashMessages");
		cashClearMsgsLabel = localeInfo.loadLabel("cashClearMsgs");
		cashAttentionMsg = localeInfo.loadLabel("cashAttentionMsg");
		cashAdjustThicknessLbl = localeInfo.loadLabel("cashAdjustThicknessSensor");
		cashBDShowLogBtnStr = localeInfo.loadLabel("cashBDShowLog");
		cashBDClearTotalsBtnStr = localeInfo.loadLabel("cashBDClearTotals");
		
		cashControllerAcceptorFWLblStr = localeInfo.loadLabel("CashControllerAcceptorFWLbl");
		cashTransferBillsBtnStr = localeInfo.loadLabel("CashTransferBills");
		cashShowVersionInfoBtnStr = localeInfo.loadLabel("CashShowVersionInfo");
		cashParkRecyclerBtnStr = localeInfo.loadLabel("CashParkRecycler");
		cashEnableAcceptorsBtnStr = localeInfo.loadLabel("CashEnableAcceptors");
		cashDisableAcceptorsBtnStr = localeInfo.loadLabel("CashDisableAcceptors");
		cashCoinInputLblStr = localeInfo.loadLabel("CashCoinInput");
		cashCoinOutputLblStr = localeInfo.loadLabel("CashCoinOutput");
		cashBillOutputLblStr = localeInfo.loadLabel("CashBillOutput");
		cashLightOnBtnStr = localeInfo.loadLabel("CashLightOnBtn");
		cashLightOffBtnStr = localeInfo.loadLabel("CashLightOffBtn");
		cashPurgeCoinCarouselStr = localeInfo.loadLabel("PurgeCoinCarousel");
		cashFrameworkAttentionMsg = localeInfo.loadLabel("CashFrameworkAttentionMsg");
		CashBACurrencyStr = localeInfo.loadLabel("CashBACurrency");
		CashBAFWLevelStr = localeInfo.loadLabel("CashBAFWLevel");
		generateCoinLogLbl = localeInfo.loadLabel("GENERATE_COIN_LOG");
	}

	/**
	 * Initialize List Models
	 */
	public void initListModel(){
		
		// Creates fresh, empty models for each message box. Calling this again replaces the
		// models, so any list still bound to an old model keeps showing that old model's contents.
		mainMessagesBox = new DefaultListModel<String>();
		secScaleMessagesBox = new DefaultListModel<String>();
		
		cashMessagesBox = new DefaultListModel<String>();
		couponMessagesBox = new DefaultListModel<String>();
		easMessageBox = new DefaultListModel<String>();

	}
	
	/**
	 * 
	 * Function to update list model for messages; keeps at most 1000 counted messages per module
	 * @param aCountModel message list model
	 * @param msgs list showing the messages
	 * @param data message data
	 * @param modelName key of the module's message count
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void updateListMsg(DefaultListModel aCountModel,JList msgs, String data,String modelName) {
		// Locks on the list model so two callers can't interleave the insert, the trim and the
		// count update for the same module. The lock is the model object itself, so any other code
		// that changes this model should synchronize on it too.
		synchronized (aCountModel) {
			// An empty message is dropped and changes neither the list nor the count. A null
			// message would throw here, so callers must pass at least an empty string.
			if (!data.equals("")) {
				
				// Newest message goes to the top, index 0, which pushes every older entry down one
				// place.
				aCountModel.add(0,data);
				
				// The count for modelName must already be in countMsg, or unboxing its null value
				// throws. Once the count reaches 1000 it stops rising. Each later insert then
				// removes the entry at index 1000, which is the oldest one after the add, so the
				// list stays at 1000 entries plus none.
				if(countMsg.get(modelName).intValue()==1000) {
					if(!aCountModel.isEmpty())
						aCountModel.removeElementAt(1000);
				}
				else {
					// Until the cap is reached, each accepted message raises the module's count by
					// one. After 1000 accepted messages the count reads 1000 and the trim branch
					// takes over.
					countMsg.put(modelName, countMsg.get(modelName).intValue()+1);
				}
				// Selects the newest entry so the list shows the message just added.
				if(!aCountModel.isEmpty())
					msgs.setSelectedIndex(0);
			}
		}
	}
	
}
