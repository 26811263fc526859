/*
 * Sends command packets to a security scale through a shared socket client, formats its weight
 * replies and runs two measurements on them. formatData is the hub: each parsed reply also feeds
 * the six-sigma buffer while sixSigmaTest is set, and drives the lane-test conveyor logic while
 * laneTestOn is set. Most flags, counters and lane-test tallies are static, so every instance
 * shares them. A lane test runs initLaneTest, then processLaneTestInput for the target weight and
 * then the sample count, then arch events until the summary is built. Weights are kept in pounds,
 * as hundredths in ints, and converted to kilograms only for display.
 */
package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class provides methods to get Weight data from the Checkout Security Scale device.
 */
public class SCSSecurityScale implements SCSSecurityModuleDefs {
	private Logger log = Logger.getLogger(this.getClass().getName());
	private SCSSocketClient client = null;
	/**
	 * Weight and scale-type request packet. Every write to it in the class touches only bytes 0–4,
	 * so the remaining bytes stay zero even where a sender does not clear it first.
	 */
	private byte[] usbOutMsgDataReq = new byte[MSG_PACKET_SIZE];
	/**
	 * Mode, calibration, reset and model packet. Each sender clears it before filling, so bytes
	 * written past index 4 by calibrateWeightData or setSecurityScaleModel never reach a later
	 * command.
	 */
	private byte[] usbOutMsgDataMode = new byte[MSG_PACKET_SIZE];

	/**
	 * Static, so a flag set through one instance is seen by all of them; setters written as this.x
	 * still assign the shared field.
	 */
	private static boolean calibrationFlag = false;
	private static boolean sixSigmaTest = false;
	private static boolean sixSigmaResultReady = false;
	private static boolean sixSigmaCalcStart = false;
	private static boolean isContinuousUpdateMode = false;
	private static boolean scaleTypeCarousel = false;
	private static boolean requestCalibrateWeight = false;
	private static boolean isMetric = false;
	private static boolean initCommandFailed = false;
	/**
	 * Six-sigma samples in reception order, indexed by countForSixSigma starting at 1.
	 * startSixSigmaCalculations reads indices 10 through 394, so COUNT_FOR_SIXSIGMA must be at
	 * least 395.
	 */
	private double[] weightForSixSigma = new double[COUNT_FOR_SIXSIGMA];
	/**
	 * Result lines of the last six-sigma run. Each run replaces it with a new list, and
	 * sixSigmaResult hands it out.
	 */
	private List<String> formattedWeightStr;
	/**
	 * Recorded lane-test weights in hundredths of a pound. countWeight is incremented before each
	 * store, so samples occupy indices 1 to countWeight and index 0 stays unused. countWeight must
	 * stay below COUNT_FOR_WEIGHT.
	 */
	private static int[] weightStorage = new int[COUNT_FOR_WEIGHT];
	/**
	 * Set while an off-target item is held at the front conveyor, so one held item raises
	 * holdAtFrontCurtain only once.
	 */
	private static boolean bHoldAtFrontCurtain = false;
	private static boolean FrontCurtainUnbreak = false;
	/**
	 * Set by a front-arch unbreak during a lane test; laneTestRearArchBreak acts only while it is
	 * set.
	 */
	private static boolean frontArchPassed = false;
	private static boolean laneTestFinished = false;
	private static boolean WeightEntered = false;
	private static boolean NoTimesEntered = false;
	private static boolean laneTestOn = false;
	private static boolean showWeight = false;
	/**
	 * Latch that stops the same item from being recorded twice: it is set when a weight is stored
	 * and cleared when the rear arch breaks.
	 */
	private static boolean rearArchBreak = false;

	/**
	 * Number of recorded samples equal to each of the eleven buckets, from target minus 5 to
	 * target plus 5 hundredths. The counts accumulate until initLaneTest clears them.
	 */
	private static int weight1Count = 0;
	private static int weight2Count = 0;
	private static int weight3Count = 0;
	private static int weight4Count = 0;
	private static int weight5Count = 0;
	private static int weight6Count = 0;
	private static int weight7Count = 0;
	private static int weight8Count = 0;
	private static int weight9Count = 0;
	private static int weight10Count = 0;
	private static int weight11Count = 0;

	/**
	 * Latest lane-test reading in hundredths, set by doWeightTest and laneTestFrontArchBreak; it
	 * is the value stored as a sample.
	 */
	private static int OriginalWeight1Int = 0;
	/**
	 * Absolute gap between the reading and the target, in hundredths. It is forced to 0 below 6,
	 * so 0 means the reading is within ±5 hundredths.
	 */
	private static int differenceInWeight = 0;
	private static int holdCount = 0;
	private static int countWeight = 0;
	private static int holdAtFrontCurtain = 0;
	private static int rejectCount = 0;
	/**
	 * Readings counted while an item is held off target; at 300, doWeightTest runs the reject
	 * sequence.
	 */
	private static int countForWeightSleep = 0;
	/**
	 * Snapshots taken when the summary is built, so getLaneTestResult can still print them after
	 * the live counters are reset.
	 */
	private static int countWeightForPrinting = 0;
	private static int holdAtFrontCurtainForPrinting = 0;
	private static int rejectCountForPrinting = 0;
	private static double originalWeight1 = 0;
	/**
	 * Target weight in pounds; targetWeightInt holds the same value in truncated hundredths.
	 */
	private static double targetweight = 0;
	private static double weight1 = 0;
	private static double weight2 = 0;
	private static double weight3 = 0;
	private static double weight4 = 0;
	private static double weight5 = 0;
	private static double weight6 = 0;
	private static double weight7 = 0;
	private static double weight8 = 0;
	private static double weight9 = 0;
	private static double weight10 = 0;
	private static double weight11 = 0;
	/**
	 * Share of samples, in percent, that fell in each bucket.
	 */
	private static double weightAverage1 = 0;
	private static double weightAverage2 = 0;
	private static double weightAverage3 = 0;
	private static double weightAverage4 = 0;
	private static double weightAverage5 = 0;
	private static double weightAverage6 = 0;
	private static double weightAverage7 = 0;
	private static double weightAverage8 = 0;
	private static double weightAverage9 = 0;
	private static double weightAverage10 = 0;
	private static double weightAverage11 = 0;
	/**
	 * Mean, sample standard deviation and six times that deviation of the last completed lane
	 * test, all in pounds.
	 */
	private static double cumulativeAverageWeight = 0;
	private static double deviation = 0;
	private static double sixSigmaDeviation = 0;
	private static double lastWeightForPrinting = 0;
	/**
	 * Last reading as formatData produced it before units and status labels were added, for
	 * example "12.34"; the lane-test methods parse it. After an error or version reply it holds
	 * label text instead.
	 */
	private static String laneTestScaleWeightMsg = "";
	private static int targetWeightInt = 0;
	/**
	 * Samples still to record. storeWeightValuesInArray decrements it and builds the summary when
	 * it reaches 0.
	 */
	private static int noTimes = 0;
	/**
	 * Bucket centres in hundredths, set from targetWeightInt when the summary is built.
	 */
	private static int Weight1Int = 0;
	private static int Weight2Int = 0;
	private static int Weight3Int = 0;
	private static int Weight4Int = 0;
	private static int Weight5Int = 0;
	private static int Weight6Int = 0;
	private static int Weight7Int = 0;
	private static int Weight8Int = 0;
	private static int Weight9Int = 0;
	private static int Weight10Int = 0;
	private static int Weight11Int = 0;
	/**
	 * Lane-test display lines, with the newest inserted at index 0. laneTestFrontArchBreak starts
	 * a new list on each call.
	 */
	private ArrayList<String> laneTestResultStr;
	/**
	 * Localized label texts, filled by loadLaneTestStrings.
	 */
	private static String laneTestHoldWeightStr = "";
	private static String laneTestWeightRecordedStr = "";
	private static String laneTestNoOfSampleStr = "";
	private static String laneTestTargetWeightStr = "";
	private static String laneTestLastWeightStr = "";
	private static String laneTestStdDeviationStr = "";
	private static String laneTestSixSigmaDeviationStr = "";
	private static String laneTestHoldAtFrontCurtainStr = "";
	private static String laneTestRejectCountStr = "";
	private static String laneTestTimeStr = "";
	private static String laneTestWeightCountStr = "";
	private static String laneTestAverageWeightStr = "";
	private static String PrintTestDateTimeStr = "";
	/**
	 * sixSigmaCount counts the samples received in the current six-sigma run; countForSixSigma
	 * copies it to serve as the store index.
	 */
	private int sixSigmaCount = 0;
	private int countForSixSigma = 0;
	/**
	 * Status tallies that formatData counts only while sixSigmaTest is set.
	 * startSixSigmaCalculations reports and resets them.
	 */
	private int unStableWeightCount = 0;
	private int unStableNegativeWeightCount = 0;
	private int negativeWeightCount = 0;
	private SCSDiagsLocaleInfo localeInfo;
	private SCSErrorMap errorMap = null;
	/**
	 * Display format chosen in the constructor from the metric flag: three decimals for kilograms,
	 * two for pounds. It is not rebuilt later.
	 */
	private NumberFormat formatter;
	/**
	 * Rebuilt by setPrecision, so each use must follow a setPrecision call with the wanted number
	 * of decimals.
	 */
	private NumberFormat precisionFormat;
	/**
	 * Created on first use with US symbols, so the decimal separator is always a dot, which
	 * convertWeight then removes.
	 */
	private NumberFormat formatCalibrateWeight = null;
	private String measurementType = "";
	private SCSConveyor conveyor = null;
	/**
	 * Maps carousel error codes to label keys; it is built on the first lookup.
	 */
	private Map<String, String> carouselErrorMap = null;

	/**
	 * Set by formatData when a reply carries an error instead of a weight. The code keeps bytes
	 * 10–11 of that reply and is a key into getErrorMap.
	 */
	public static boolean carouselScaleErr = false;
	public static String carouselScaleErrorCode = "";
	/**
	 * Default Constructor for SCSSecurityScale. Establishes a connection with the Socket Server. The server in turn
	 * connects to the required module through USB.
	 * 
	 */
	public SCSSecurityScale() throws Exception {
		try {
			// The shared socket client, error map and locale info must exist before the label
			// lookups below.
			this.client = SCSSocketClient.getSocketInstance();
			errorMap = SCSErrorMap.getErroMapInstance();
			localeInfo = SCSDiagsLocaleInfo.getInstance();
			conveyor = new SCSConveyor();
			// initialize the LaneTest strings
			loadLaneTestStrings();
			// The metric flag is read once here, so setMetricFlag must be called before
			// construction to get kilogram formatting.
			if(isMetricFlag()) {
				formatter = new DecimalFormat("#0.000");
				measurementType = " " + localeInfo.loadLabel("weightInKgs") + " ";
			} else {
				formatter = new DecimalFormat("#0.00");
				measurementType = " " + localeInfo.loadLabel("weightInLbs") + " ";
			}
		} catch (UnknownHostException uhe) {
			log.error("SCSSecurityScale() : UnknownHost Exception");
			throw uhe;
		} catch (ConnectException ce) {
			log.error("SCSSecurityScale() : Connect Exception ");
			throw ce;
		} catch (IOException ioe) {
			log.error("SCSSecurityScale() : IO Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("SCSSecurityScale() : General Exception ");
			throw e;
		}
	}

	public void setRequestCalibrateWeight(boolean rcw) {
		requestCalibrateWeight = rcw;
	}

	public boolean isRequestCalibrateWeight() {
		return requestCalibrateWeight;
	}

	/**
	 * Returns true if the scale is carousel type
	 */
	public static boolean isScaleTypeCarousel() {
		// Static and set only by formatScaleType, so it stays false until a scale-type reply has
		// been parsed.
		return scaleTypeCarousel;
	}

	public boolean isSixSigmaTest() {
		return sixSigmaTest;
	}

	public void setSixSigmaTest(boolean sixSigmaTest) {
		this.sixSigmaTest = sixSigmaTest;
	}

	public boolean isCalibrationFlag() {
		return calibrationFlag;
	}

	public void setInitCommandFailed(boolean iCF) {
		initCommandFailed = iCF;
	}

	public boolean isInitCommandFailed() {
		return initCommandFailed;
	}

	public void setCalibrationFlag(boolean calibrationFlag) {
		this.calibrationFlag = calibrationFlag;
	}

	public static boolean isMetricFlag() {
		return isMetric;
	}

	public static void setMetricFlag(boolean metric) {
		isMetric = metric;
	}

	public boolean isSixSigmaResultReady() {
		return sixSigmaResultReady;
	}

	public void setSixSigmaResultReady(boolean sixSigmaReady) {
		this.sixSigmaResultReady = sixSigmaReady;
	}

	public static boolean isContinuousUpdateMode() {
		return isContinuousUpdateMode;
	}

	public void setContinuousUpdateModeFlag(boolean flag) {
		isContinuousUpdateMode = flag;
	}

	/**
	 * This method is used to send command to get Security Scale weight.
	 * 
	 */
	public void requestWeightData(byte mode) throws Exception {

		// Both buffers are cleared, so no byte from an earlier command remains past the header.
		Arrays.fill(usbOutMsgDataMode, (byte) 0);
		Arrays.fill(usbOutMsgDataReq, (byte) 0);

		try {
			// The first packet carries the requested update mode in byte 4. The second, with 48 in
			// byte 4, asks for the weight itself. Both are sent, in this order, on every call.
			usbOutMsgDataMode[0] = 6;
			usbOutMsgDataMode[1] = 6;
			usbOutMsgDataMode[2] = 2;
			usbOutMsgDataMode[3] = 83;
			usbOutMsgDataMode[4] = mode;
			log.info(" requestWeightData() : Requested Update Mode :" + mode);
			client.sendMessage(usbOutMsgDataMode, MSG_PACKET_SIZE);

			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 83;
			usbOutMsgDataReq[4] = 48;
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);

		} catch (IOException ioe) {
			log.error("requestWeightData() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("requestWeightData() : General Exception ");
			throw e;
		}
	}

	/**
	 * This method is used to convert a weight in Kg into the calibration weight bytes in Lb
	 * 
	 */
	public byte[] convertWeight(String newWeight) throws Exception {
		log.info("convertWeight() : input weight in Kg: " + newWeight);
		String tmp = "";
		try {
			// The input is digits without a decimal point, and a dot goes after the first two, so
			// "2500" becomes "25.00". An input shorter than two characters makes insert throw;
			// that exception is logged and rethrown.
			StringBuilder currentWeight = new StringBuilder(newWeight);
			currentWeight.insert(2, ".");
			newWeight = currentWeight.toString();
			double weightInDouble = Double.parseDouble(newWeight);
			weightInDouble = weightInDouble * POUNDS_PER_KG;

			if (formatCalibrateWeight == null) {
				formatCalibrateWeight = new DecimalFormat("#00.00", new DecimalFormatSymbols(Locale.US));
			}
			// The #00.00 pattern gives at least two integer digits and two decimals: 5.5 formats
			// as "05.50" and 55.12 as "55.12".
			tmp = formatCalibrateWeight.format(weightInDouble);

			StringBuilder tmpStr = new StringBuilder(tmp);
			// Removing the dot leaves only digits, so "55.12" becomes "5512". Values from 0 to
			// 99.99 yield exactly four characters, which is the number calibrateWeightData copies.
			tmpStr.deleteCharAt(tmpStr.indexOf("."));
			tmp = tmpStr.toString();
			log.info("convertWeight() : weight to calibrate: " + tmp);
		} catch (Exception e) {
			log.error("convertWeight() : exception occurred - ", e);
			throw e;
		}
		// Returns the digit characters as bytes.
		return tmp.getBytes();
	}

	/**
	 * This method is used to correct weight data
	 * 
	 */
	public void calibrateWeightData(byte[] correctedData) throws Exception {

		// Only the mode buffer is used here; clearing it removes bytes left by any earlier
		// command.
		Arrays.fill(usbOutMsgDataMode, (byte) 0);

		try {
			usbOutMsgDataMode[0] = 6;
			usbOutMsgDataMode[1] = 6;
			usbOutMsgDataMode[2] = 6;
			usbOutMsgDataMode[3] = 83;
			usbOutMsgDataMode[4] = 54;
			// correctedData needs at least four bytes, normally the output of convertWeight. A
			// shorter array throws, and the exception is logged and rethrown.
			usbOutMsgDataMode[5] = correctedData[0];
			usbOutMsgDataMode[6] = correctedData[1];
			usbOutMsgDataMode[7] = correctedData[2];
			usbOutMsgDataMode[8] = correctedData[3];
			log.info("calibrateWeightData : send command to security scale to calibrate the weight");
			client.sendMessage(usbOutMsgDataMode, MSG_PACKET_SIZE);

		} catch (IOException ioe) {
			log.error("calibrateWeightData() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("calibrateWeightData() : General Exception ");
			throw e;
		}
	}

	/**
	 * This method is used to perform post calibration action. A Carousel Scale receives a reset command before the
	 * weight data request.
	 * 
	 */
	public void doPostCalibrationAction() throws Exception {

		// Cleared even when no reset is sent; the weight request below uses the other buffer.
		Arrays.fill(usbOutMsgDataMode, (byte) 0);

		try {
			// Only a carousel scale, as detected by formatScaleType, gets the reset packet before
			// the weight request.
			if (isScaleTypeCarousel()) {
				usbOutMsgDataMode[0] = 6;
				usbOutMsgDataMode[1] = 6;
				usbOutMsgDataMode[2] = 2;
				usbOutMsgDataMode[3] = 83;
				usbOutMsgDataMode[4] = 65;
				log.info("doPostCalibrationAction() : send reset command to Carousel security scale");
				client.sendMessage(usbOutMsgDataMode, MSG_PACKET_SIZE);
			}
			// Same weight request as the second packet of requestWeightData, sent without changing
			// the update mode.
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 83;
			usbOutMsgDataReq[4] = 48;
			log.info("doPostCalibrationAction() : send request for weight data");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("doPostCalibrationAction() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("doPostCalibrationAction() : General Exception ");
			throw e;
		}
	}

	/**
	 * This method is used to initiate the calibration process
	 * 
	 */
	public void sendCarouselScaleCalibrationCmd() throws Exception {

		Arrays.fill(usbOutMsgDataMode, (byte) 0);

		try {
			usbOutMsgDataMode[0] = 6;
			usbOutMsgDataMode[1] = 6;
			usbOutMsgDataMode[2] = 2;
			usbOutMsgDataMode[3] = 83;
			// Byte 4 of 69 sets this command apart from the reset (65) and the weight request
			// (48), which share the same header.
			usbOutMsgDataMode[4] = 69;
			log.info("sendCarouselScaleCalibrationCmd() : "
					+ "send command to security scale to ready carousel scale for calibration");
			client.sendMessage(usbOutMsgDataMode, MSG_PACKET_SIZE);

		} catch (IOException ioe) {
			log.error("sendCarouselScaleCalibrationCmd() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("sendCarouselScaleCalibrationCmd() : General Exception ");
			throw e;
		}
	}

	/**
	 * This method is used to set the Security Scale model.
	 * 
	 */
	public void setSecurityScaleModel(byte[] data) throws Exception {

		Arrays.fill(usbOutMsgDataMode, (byte) 0);

		try {
			// Bytes 2 and 3 differ from the other commands' header, and three model bytes are
			// copied, so data needs at least three bytes.
			usbOutMsgDataMode[0] = 6;
			usbOutMsgDataMode[1] = 6;
			usbOutMsgDataMode[2] = 5;
			usbOutMsgDataMode[3] = 90;
			usbOutMsgDataMode[4] = 54;
			usbOutMsgDataMode[5] = data[0];
			usbOutMsgDataMode[6] = data[1];
			usbOutMsgDataMode[7] = data[2];
			log.info(" setSecurityScaleModel() : send command to security scale for setting model type");
			client.sendMessage(usbOutMsgDataMode, MSG_PACKET_SIZE);

		} catch (IOException ioe) {
			log.error("setSecurityScaleModel() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("setSecurityScaleModel() : General Exception ");
			throw e;
		}
	}

	/**
	 * This method is used to format the Weight data
	 * 
	 */
	public String formatData(byte[] data, boolean appendUnit) {
		String receivedata = "";
		// The unit label is recomputed on every call from the metric flag and padded with spaces.
		// The numeric formatter stays as the constructor chose it.
		measurementType = isMetricFlag() ? " " + localeInfo.loadLabel("weightInKgs") + " " : " "
				+ localeInfo.loadLabel("weightInLbs") + " ";
		// The reading comes from fixed offsets: three characters at bytes 7–9 form the whole part
		// and two at bytes 10–11 the fraction, so "012" and "34" give "012.34". The reply must be
		// at least 12 bytes long.
		receivedata = new String(data, 8 - 1, 3);
		receivedata = receivedata + ".";
		receivedata = receivedata + new String(data, 11 - 1, 2);
		
		// A leading E or 999 marks an error reply. Bytes 10–11 are saved as the error code and the
		// text becomes the error label. No unit is appended, because the label cannot be parsed as
		// a number.
		if(receivedata.startsWith("E") || receivedata.startsWith("999")) {
			// Received weight data is actually an ascii error code.
			carouselScaleErr = true;
			carouselScaleErrorCode = new String(data, 11 - 1, 2);
			receivedata = localeInfo.loadLabel("secModScaleErr");
			log.error("Carousel scale error ocurred: " + receivedata);
			appendUnit = false;
		} else if (receivedata.startsWith("C")) {
			receivedata = new String(data, 11 - 1, 2);
			receivedata = localeInfo.loadLabel("secModScaleFirmwareVer") + receivedata;
			log.error("Carousel scale firmware version: " + receivedata);
			appendUnit = false;
		}
		
		// The regex drops leading zeros unless they run to the end of the string: "012.34" becomes
		// "12.34", and "000.50" becomes ".50", which the dot check below turns into "0.50". An
		// all-zero reading is replaced by a zero with the unit's precision.
		if (!receivedata.equalsIgnoreCase("000.00")) {
			// Remove any leading zeros from the front of the string
			receivedata = receivedata.replaceAll("^0+(?!$)", "");
		} else if (receivedata.equalsIgnoreCase("000.00")) {
			if (isMetricFlag()) {
				receivedata = "0.000";
			} else {
				receivedata = "0.00";
			}
		}
		//prepend a zero, if it starts with a dot
		if(receivedata.startsWith(".")) {
			receivedata = "0" + receivedata;
		}

		// Stored before units and status labels are added, so the lane-test code can parse it.
		laneTestScaleWeightMsg = receivedata;

		// The metric branch converts pounds to kilograms before formatting. Without the metric
		// flag, "12.34" yields "12.34" followed by the pound label.
		if (appendUnit) {
			if (isMetricFlag()) {
				receivedata = formatter.format(Double.parseDouble(receivedata) * KGS_PER_POUND) + measurementType;
			} else {
				receivedata = formatter.format(Double.parseDouble(receivedata)) + measurementType;
			}
		}

		// Byte 5 is a status code: 48 to 51 append the stable, unstable, negative or
		// unstable-negative label, and during a six-sigma run the last three are tallied. Any
		// other value appends nothing.
		if (data[5] == 48) {
			receivedata = receivedata + localeInfo.loadLabel("secScaleStableWeight");
		} else if (data[5] == 49) {
			receivedata = receivedata + localeInfo.loadLabel("secScaleUnstableWeight");
			if (sixSigmaTest) {
				unStableWeightCount++;
			}
		} else if (data[5] == 50) {
			receivedata = receivedata + localeInfo.loadLabel("secScaleNegativeWeight");
			if (sixSigmaTest) {
				negativeWeightCount++;
			}
		} else if (data[5] == 51) {
			receivedata = receivedata + localeInfo.loadLabel("secScaleUnstableNegativeWeight");
			if (sixSigmaTest) {
				unStableNegativeWeightCount++;
			}
		}

		// The six-sigma sample uses four whole-part characters from bytes 6–9, one more than the
		// display uses, plus the same fraction, so "0012" and "34" give 12.34. The count is raised
		// before storing, so the first sample lands at index 1.
		if (sixSigmaTest) {
			String sixSigmaWt = new String(data, 7 - 1, 4);
			sixSigmaWt = sixSigmaWt + ".";
			sixSigmaWt = sixSigmaWt + new String(data, 11 - 1, 2);
			sixSigmaCount++;
			countForSixSigma = sixSigmaCount;
			sixSigmaWeightStore(sixSigmaWt);
		}
		//laneTest started, do some test
		if (isLaneTestOn()) {
			try {
				doWeightTest(laneTestScaleWeightMsg);
			} catch (Exception e) {
				log.error("formatData(): Exception occurred: " + e.getMessage());
				return "";
			}
		}
		return receivedata;
	}

	/**
	 * This method is used to get the error message from the ErrorMap.
	 * 
	 */
	public String formatErrorMsg(String errCode) {
		String errMsg = "";
		try {
			log.info("formatErrorMsg() gettting message for error code: " + errCode);
			// The code is looked up in the carousel map, then the label key is localized. If
			// either step throws, the exception is logged and errMsg keeps its last value: empty,
			// or the raw label key when only the localization failed.
			errMsg = this.getErrorMap().get(errCode);
			
			errMsg = localeInfo.loadDisplayString(errMsg);
		} catch (NullPointerException npe) {
			log.error("formatErrorMsg() not an error code : " + errCode);
			log.error("formatErrorMsg() - exception ocurred - " + npe.getMessage());
			log.error("formatErrorMsg() - null pointer exception: ", npe);
		} catch (Exception e) {
			log.error("formatErrorMsg() - exception ocurred - " + e.getMessage());
			log.error("formatErrorMsg() - general exception: ", e);
		}
		return errMsg;
	}

	private Map<String, String> getErrorMap() {
		// Built once per instance. The keys are the two-character codes formatData stores from
		// bytes 10–11, matched case-sensitively, so "0a" does not find "0A".
		if (carouselErrorMap == null) {
			carouselErrorMap = new HashMap<String, String>();
			carouselErrorMap.put("01", "CarouselErrGeneralFail");
			carouselErrorMap.put("02", "CarouselErrUnderLoad");
			carouselErrorMap.put("03", "CarouselErrOverLoad");
			carouselErrorMap.put("04", "CarouselErrIncorrectResponse");
			carouselErrorMap.put("05", "CarouselErrIncorrectResponseEOT");
			carouselErrorMap.put("06", "CarouselErrTimeout");
			carouselErrorMap.put("07", "CarouselErrArithmeticErr");
			carouselErrorMap.put("08", "CarouselErrMissingLoadCell");
			carouselErrorMap.put("09", "CarouselErrRebootFailed");
			carouselErrorMap.put("0A", "CarouselErrZeroFailed");
			carouselErrorMap.put("0F", "CarouselErrGeneralCMDFailed");
			carouselErrorMap.put("EE", "CarouselErrScaleNotClear");

			carouselErrorMap.put("10", "CarouselColumbiaErrScaleNotZero");
			carouselErrorMap.put("11", "CarouselColumbiaErrStartFailed");
			carouselErrorMap.put("12", "CarouselColumbiaErrCalibrationFailed");
			carouselErrorMap.put("13", "CarouselColumbiaErrEboxRebootFailed");
			carouselErrorMap.put("14", "CarouselColumbiaErrZeroFailed");
			carouselErrorMap.put("15", "CarouselColumbiaErrEBoxToDefaultFailed");
			carouselErrorMap.put("16", "CarouselColumbiaErrTimeOut");
			carouselErrorMap.put("17", "CarouselColumbiaErrEboxOffLine");

		}
		return carouselErrorMap;
	}

	/**
	 * This method is used to Acquire the Weight data. A total of 400 weight values are taken.
	 * Using this, 6 Sigma and other measurements are provided.
	 * 
	 */
	public void requestSixSigmaTest() throws Exception {
		// Clears the buffer and counters and sets sixSigmaTest before any command is sent, so
		// formatData starts storing at index 1 with the next reply.
		Arrays.fill(weightForSixSigma, 0);
		sixSigmaCount = 0;
		countForSixSigma = 0;
		setSixSigmaTest(true);
		// Each requestWeightData call sends a weight request after its mode packet, so mode 51,
		// mode 53 and finally mode 52 each come with a weight request.
		requestWeightData((byte) 51);
		requestWeightData((byte) 53);
		// sixSigmaCalcStart lets the calculation run once, when the count reaches
		// COUNT_FOR_SIXSIGMA. sixSigmaResultReady stays false until it finishes.
		sixSigmaCalcStart = true;
		sixSigmaResultReady = false;
		unStableWeightCount = 0;
		negativeWeightCount = 0;
		unStableNegativeWeightCount = 0;

		requestWeightData((byte) 52);

	}

	/**
	 * This method is used to receive the weight and store it in weightForSixSigma
	 * 
	 */
	private void sixSigmaWeightStore(String sixSigmaWeight) {
		double weightReceived = 0;
		try {
			// Padding is trimmed before parsing. A malformed sample is logged and skipped but
			// still counted, because sixSigmaCount was already raised; its slot keeps the 0
			// written by requestSixSigmaTest.
			weightReceived = Double.valueOf(sixSigmaWeight.trim()).doubleValue();
			// Samples beyond the buffer size are dropped rather than stored.
			if (countForSixSigma < COUNT_FOR_SIXSIGMA) {
				weightForSixSigma[countForSixSigma] = weightReceived;
			}
			// Runs when the count equals COUNT_FOR_SIXSIGMA and the start flag is set;
			// startSixSigmaCalculations clears the flag, so it runs once per request. Errors here
			// are logged, not rethrown, so formatData still returns the reading.
			if (sixSigmaCount == COUNT_FOR_SIXSIGMA && sixSigmaCalcStart) {
				requestWeightData((byte) 53);
				startSixSigmaCalculations();
			}
		} catch (NumberFormatException nfe) {
			log.error("sixSigmaWeightStore() : Number Format Exception Trace ", nfe);
		} catch (IOException ioe) {
			log.error("sixSigmaWeightStore() : IO Exception Exception ", ioe);
		} catch (Exception e) {
			log.error("sixSigmaWeightStore() : General Exception ", e);
		}

	}

	/**
	 * This method is used to perform 6-Sigma Calculations
	 * 
	 */
	private void startSixSigmaCalculations() throws Exception {
		String weightString = "";
		// A new list each run, so a list returned earlier by sixSigmaResult is not changed.
		formattedWeightStr = new ArrayList<String>();
		// This local formatter shadows the field, so results always show two decimals, even in
		// kilograms.
		NumberFormat formatter = new DecimalFormat("#0.00");
		sixSigmaCalcStart = false; // initialize the value
		double totalWeight = 0;
		double averageWeight = 0;
		double weightSq = 0;
		double deviation = 0;

		// A local unit label, without the padding spaces that formatData uses.
		String measurementType = isMetricFlag() ? localeInfo.loadLabel("weightInKgs") : localeInfo
				.loadLabel("weightInLbs");

		try {
			// The first 10 & last 5 samples are not used for calculations
			for (int weightCount = 10; weightCount < 395; weightCount++) {
				// Mean over the 385 samples at indices 10–394. If every sample is 12.34, the total
				// is 4750.90 and the average is 12.34.
				totalWeight = totalWeight + weightForSixSigma[weightCount];
			}
			averageWeight = totalWeight / (double) 385;

			formattedWeightStr.add("--------------------------------------");
			formattedWeightStr.add("------------SIX SIGMA TEST------------");
			formattedWeightStr.add("--------------------------------------");

			if (isMetricFlag()) {
				double averageInMetric = averageWeight * KGS_PER_POUND;
				weightString = formatter.format(averageInMetric);
			} else {
				weightString = formatter.format(averageWeight);
			}
			formattedWeightStr.add(localeInfo.loadLabel("secScaleAverage") + " " + weightString + " "
					+ measurementType);

			// Calculate STANDARD DEVIATION
			for (int weightCount = 10; weightCount < 395; weightCount++) {
				// Population standard deviation: the squared gaps to the mean are divided by 385,
				// then the root is taken. Samples of 12.30 and 12.38 in equal numbers around a
				// 12.34 mean give 0.04.
				weightSq = weightSq + (Math.pow((weightForSixSigma[weightCount] - averageWeight), 2));
			}
			deviation = weightSq / 385;
			deviation = Math.sqrt(deviation);
			if (isMetricFlag()) {
				double deviationInMetric = deviation * KGS_PER_POUND;
				weightString = formatter.format(deviationInMetric);
			} else {
				weightString = formatter.format(deviation);
			}
			formattedWeightStr.add(localeInfo.loadLabel("secScaleDeviation") + " " + weightString + " "
					+ measurementType);
			// Calculate SIGMA
			deviation = 6 * deviation;
			if (isMetricFlag()) {
				double deviationInMetric = deviation * KGS_PER_POUND;
				weightString = formatter.format(deviationInMetric);
			} else {
				weightString = formatter.format(deviation);
			}
			formattedWeightStr.add(localeInfo.loadLabel("sixSigmaDeviation") + " " + weightString + " "
					+ measurementType);

			formattedWeightStr.add(localeInfo.loadLabel("unStableWeightCount") + " " + unStableWeightCount);
			formattedWeightStr.add(localeInfo.loadLabel("negativeWeightCount") + " " + negativeWeightCount);
			formattedWeightStr
					.add(localeInfo.loadLabel("unStableNegativeWeightCount") + " " + unStableNegativeWeightCount);

			formattedWeightStr.add("--------------------------------------");

			// Counters and flags are reset and sixSigmaResultReady is set last, after the list is
			// complete, so the ready flag rises only once all lines are in place.
			sixSigmaCount = 0;
			countForSixSigma = 0;
			sixSigmaTest = false;
			sixSigmaResultReady = true;
			unStableNegativeWeightCount = 0;
			negativeWeightCount = 0;
			unStableWeightCount = 0;

			// Another mode 53 request closes the run; sixSigmaWeightStore already sent one before
			// calling here.
			requestWeightData((byte) 53);
		} catch (NumberFormatException nfe) {
			// Exceptions are rethrown to sixSigmaWeightStore, which logs them again and does not
			// pass them on.
			log.error("startSixSigmaCalculations() : Number Format Exception ");
			throw nfe;
		} catch (IOException ioe) {
			log.error("startSixSigmaCalculations() : IO Exception Exception ");
			throw ioe;
		} catch (Exception e) {
			log.error("startSixSigmaCalculations() : General Exception ");
			throw e;
		}

	}

	/**
	 * This method is used to get the acquired 6-Sigma results. Once the method collects the data, it resets the
	 * sixSigmaResultReady flag and returns the ArrayList that holds the results.
	 * 
	 */
	public List<String> sixSigmaResult() {
		// One-shot read: the ready flag is cleared in both branches, so a caller polling here gets
		// the list once per run and null otherwise.
		if (sixSigmaResultReady && formattedWeightStr != null) {
			setSixSigmaResultReady(false);
			return formattedWeightStr;
		} else {
			setSixSigmaResultReady(false);
			return null;
		}
	}

	/**
	 * This method is used to determine the Scale type.
	 * 
	 */
	public void requestScaleType() throws Exception {

		Arrays.fill(usbOutMsgDataReq, (byte) 0);
		try {
			// The reply is parsed by formatScaleType, which sets the carousel flag that
			// doPostCalibrationAction uses.
			usbOutMsgDataReq[0] = 6;
			usbOutMsgDataReq[1] = 6;
			usbOutMsgDataReq[2] = 2;
			usbOutMsgDataReq[3] = 83;
			usbOutMsgDataReq[4] = 68;
			log.info(" requestScaleType() : Requesting Scale Type ");
			client.sendMessage(usbOutMsgDataReq, MSG_PACKET_SIZE);
		} catch (IOException ioe) {
			log.error("requestScaleType() : IO Exception");
			throw ioe;
		} catch (Exception e) {
			log.error("requestScaleType() : General Exception ");
			throw e;
		}

	}

	/**
	 * This method is used to convert the Scale type reply into a String format (in LB or KG ).
	 * 
	 */
	public String formatScaleType(byte[] inData) {
		String maxWeight = "";
		String measurementType = isMetricFlag() ? localeInfo.loadLabel("weightInKgs") : localeInfo
				.loadLabel("weightInLbs");
		// Bytes 4 and 5 choose between carousel and analog; any other pair leaves
		// scaleTypeCarousel as it was.
		if (inData[5 - 1] == 49 && inData[6 - 1] == 99) { // 1, 'c'
			scaleTypeCarousel = true;
			log.info(" formatScaleType() : Carousel scale is detected ");
		} else if (inData[5 - 1] == 49 && inData[6 - 1] == 97) { // 1, 'a'
			scaleTypeCarousel = false;
			log.info(" formatScaleType() : Analog scale is detected ");
		}
		// Capacity uses the same offsets as formatData: "030" and "00" give 30.00, shown as
		// "30.00" followed directly by the unit label, since this local label has no padding.
		maxWeight = new String(inData, 8 - 1, 3);
		maxWeight = maxWeight + ".";
		maxWeight = maxWeight + new String(inData, 11 - 1, 2);

		if (isMetricFlag()) {
			maxWeight = formatter.format(Double.parseDouble(maxWeight) * KGS_PER_POUND) + measurementType;
		} else {
			maxWeight = formatter.format(Double.parseDouble(maxWeight)) + measurementType;
		}

		log.info("Maximum Weight is" + maxWeight);
		return maxWeight;
	}

	// **************************LANE TEST***************************************/

	public void loadLaneTestStrings() {
		// The labels are static, so loading them in any instance refreshes them for all. The
		// constructor calls this before any lane-test text is built.
		laneTestHoldWeightStr = localeInfo.loadLabel("laneTestHoldWeight");
		laneTestWeightRecordedStr = localeInfo.loadLabel("laneTestWeightRecorded");
		laneTestTimeStr = localeInfo.loadLabel("laneTestTime");
		laneTestNoOfSampleStr = localeInfo.loadLabel("laneTestNoOfSample");
		laneTestTargetWeightStr = localeInfo.loadLabel("laneTestTargetWeight");
		laneTestAverageWeightStr = localeInfo.loadLabel("laneTestAverageWeight");
		laneTestLastWeightStr = localeInfo.loadLabel("laneTestLastWeight");
		laneTestStdDeviationStr = localeInfo.loadLabel("laneTestStdDeviation");
		laneTestSixSigmaDeviationStr = localeInfo.loadLabel("laneTestSixSigmaDeviation");
		laneTestHoldAtFrontCurtainStr = localeInfo.loadLabel("laneTestHoldAtFrontCurtain");
		laneTestRejectCountStr = localeInfo.loadLabel("laneTestRejectCount");
		laneTestWeightCountStr = localeInfo.loadLabel("laneTestWeightCount");
		PrintTestDateTimeStr = localeInfo.loadLabel("PrintTestDateTime");
	}

	public void initLaneTest() throws Exception {
		// Resets the lane-test tallies, buckets and printing snapshots and turns laneTestOn off,
		// so formatData stops calling doWeightTest until processLaneTestInput. rearArchBreak,
		// frontArchPassed, laneTestFinished and targetWeightInt are left as they are.
		for (int i = 0; i < COUNT_FOR_WEIGHT; i++) {
			weightStorage[i] = 0;
		}
		holdCount = 0;
		targetweight = 0;
		noTimes = 0;
		WeightEntered = false;
		NoTimesEntered = false;
		showWeight = false;
		countWeight = 0;
		laneTestScaleWeightMsg = "";
		calibrationFlag = false;
		holdAtFrontCurtain = 0;
		rejectCount = 0;
		countForWeightSleep = 0;
		bHoldAtFrontCurtain = false;
		originalWeight1 = 0;
		holdAtFrontCurtain = 0;
		FrontCurtainUnbreak = false;
		laneTestOn = false;
		rejectCount = 0;
		countForWeightSleep = 0;
		bHoldAtFrontCurtain = false;
		weight1 = 0;
		weight2 = 0;
		weight3 = 0;
		weight4 = 0;
		weight5 = 0;
		weight6 = 0;
		weight7 = 0;
		weight8 = 0;
		weight9 = 0;
		weight10 = 0;
		weight11 = 0;
		weight1Count = 0;
		weight2Count = 0;
		weight3Count = 0;
		weight4Count = 0;
		weight5Count = 0;
		weight6Count = 0;
		weight7Count = 0;
		weight8Count = 0;
		weight9Count = 0;
		weight10Count = 0;
		weight11Count = 0;
		weightAverage1 = 0;
		weightAverage2 = 0;
		weightAverage3 = 0;
		weightAverage4 = 0;
		weightAverage5 = 0;
		weightAverage6 = 0;
		weightAverage7 = 0;
		weightAverage8 = 0;
		weightAverage9 = 0;
		weightAverage10 = 0;
		weightAverage11 = 0;
		cumulativeAverageWeight = 0;
		deviation = 0;
		sixSigmaDeviation = 0;
		countWeightForPrinting = 0;
		holdAtFrontCurtainForPrinting = 0;
		rejectCountForPrinting = 0;
		lastWeightForPrinting = 0;
		WeightEntered = false;
		NoTimesEntered = false;
	}

	public void processLaneTestInput(String userInput) throws Exception {
		// Setting laneTestOn here makes formatData pass each reading to doWeightTest from now on.
		laneTestOn = true;
		FrontCurtainUnbreak = false;

		try {
			// First call: neither value has been entered, so the input is the target weight. ".5"
			// becomes "0.5" before parsing.
			if (!isWeightEntered() && !isNoTimesEntered()) {
				// prepend a zero, if it starts with a dot
				if (userInput.startsWith(".")) {
					userInput = "0" + userInput;
				}
				double weightInput = Double.parseDouble(userInput);
				WeightEntered = weightEnteredTrue(weightInput);
				return;
			}
			// Later calls take the sample count, and a decimal input is truncated, so "10.7" gives
			// 10. Because WeightEntered stays set, a further call replaces the count and restarts
			// countWeight at 0.
			if (isWeightEntered()) {
				showWeight = true;

				countWeight = 0;
				if (!userInput.contains(".")) {
					noTimes = Integer.parseInt(userInput);
				} else {
					noTimes = (int) Double.parseDouble(userInput);
				}
				NoTimesEntered = true;
			}
		} catch (Exception e) {
			log.error("processLaneTest() : General Exception occurred: " + e.getMessage());
			throw e;
		}
	}

	private boolean weightEnteredTrue(double weight) throws Exception {
		boolean statusOK = true;
		double tmp1 = 0;
		// Stored in pounds: metric input is converted first, then the value is truncated to
		// hundredths, so 12.345 lb gives targetWeightInt 1234. Returns true; failures propagate as
		// exceptions.
		targetweight = weight;
		try {
			if (isMetricFlag()) {
				targetweight = targetweight * POUNDS_PER_KG;
			}
			tmp1 = targetweight * 100;
			targetWeightInt = (int) tmp1;
		} catch (Exception e) {
			statusOK = false;
			log.error("WeightEnteredTrue() : General Exception occurred: " + e.getMessage());
			throw e;
		}
		return statusOK;
	}

	public void doWeightTest(String weight) throws Exception {
		try {
			// The reading is converted to truncated hundredths, so "12.38" gives 1238.
			originalWeight1 = Double.parseDouble(weight);
			originalWeight1 = originalWeight1 * 100;
			OriginalWeight1Int = (int) originalWeight1;

			// Absolute gap to the target. A reading within 5 hundredths counts as on target: with
			// target 1234, a reading of 1238 yields 0 and 1245 yields 11.
			if (targetWeightInt >= OriginalWeight1Int) {
				differenceInWeight = targetWeightInt - OriginalWeight1Int;
			}
			if (OriginalWeight1Int > targetWeightInt) {
				differenceInWeight = OriginalWeight1Int - targetWeightInt;
			}

			if (differenceInWeight < 6) {
				differenceInWeight = 0;
			}
			// An on-target reading ends any hold.
			if (differenceInWeight == 0) {
				countForWeightSleep = 0;
				bHoldAtFrontCurtain = false;
			}
			// While no hold is running and samples remain, each reading sends front conveyor
			// command 50 and a mode 53 request.
			if (countForWeightSleep == 0 && isWeightEntered() && isNoTimesEntered() && noTimes != 0) {
				conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 50);
				requestWeightData((byte) 53);
			}

			// While holding, each reading requests another and advances the hold counter.
			if (countForWeightSleep > 0) {
				requestWeightData((byte) 53);
				countForWeightSleep++;
			}
			// After 300 held readings the item is rejected. Commands 51, 49 and 50 go to the front
			// conveyor with waits of 1.5 s and 2 s, blocking the formatData caller for 3.5 s, and
			// rejectCount rises.
			if (countForWeightSleep == 300 && bHoldAtFrontCurtain) {
				countForWeightSleep = 0;
				conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 51);
				Thread.sleep(1500);
				conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
				Thread.sleep(2000);
				rejectCount++;

				conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 50);
				bHoldAtFrontCurtain = false;
			}
		} catch (Exception e) {
			log.error("doLaneTest() Exception occured: " + e.getMessage());
			throw e;
		}
	}

	public void finishLaneTest() throws Exception {
		try {
			// Clears the entry and arch state and sends command 49 to both conveyors. The printing
			// snapshots and results are kept, so getLaneTestResult can still print the last
			// completed run.
			holdCount = 0;
			noTimes = 0;
			countWeight = 0;
			setShowWeight(false);
			setWeightEntered(false);
			setNoTimesEntered(false);
			setLaneTestOn(false);
			FrontCurtainUnbreak = false;
			setRearArchBreak(false);
			frontArchPassed = false;
			conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
			conveyor.sendConveyorCMD("REAR_CONVEYOR", (byte) 49);
			setLaneTestFinished(true);
		} catch (Exception e) {
			log.error("stopLaneTest(): exception occured: " + e.getMessage());
			throw e;
		}
	}

	public List<String> laneTestFrontArchBreak() throws Exception {
		try {
			String message = "";
			// A new list per call, so the returned lines describe this event only.
			// laneTestFrontArchUnBreak and storeWeightValuesInArray add to it afterwards.
			laneTestResultStr = new ArrayList<String>();
			// With no reading yet, the empty list is returned.
			if (!laneTestScaleWeightMsg.equals("")) {
				originalWeight1 = Double.parseDouble(laneTestScaleWeightMsg);
				originalWeight1 = originalWeight1 * 100;
				OriginalWeight1Int = (int) originalWeight1;

				// Same gap rule as doWeightTest, recomputed from the stored reading.
				if (targetWeightInt > OriginalWeight1Int) {
					differenceInWeight = targetWeightInt - OriginalWeight1Int;
				} else {
					differenceInWeight = OriginalWeight1Int - targetWeightInt;
				}
				if (differenceInWeight < 6) {
					differenceInWeight = 0;
				}
				if (isLaneTestOn() == true && FrontCurtainUnbreak == false) {

					// Off target: a numbered hold line is inserted, front conveyor command 49 is
					// sent, the hold is counted once per item, and the hold counter starts with a
					// mode 53 request. For example, holdCount 1 and 12.45 lb give "1 ", then the
					// hold label, then "12.45".
					if (differenceInWeight != 0) {
						double tempD = 0.0;
						tempD = (double) OriginalWeight1Int;
						tempD = tempD / 100;
						holdCount++;
						if (isMetricFlag()) {
							double tnum = tempD * KGS_PER_POUND;
							message = formatter.format(tnum);
						} else {
							message = formatter.format(tempD);
						}
						laneTestResultStr.add(0, new StringBuilder().append(holdCount).append(" ")
								.append(laneTestHoldWeightStr).append(message).toString());
						conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
						if (!bHoldAtFrontCurtain) {
							holdAtFrontCurtain++;
							bHoldAtFrontCurtain = true;
						}

						if (countForWeightSleep == 0) {
							requestWeightData((byte) 53);
						}
						countForWeightSleep++;
						if (differenceInWeight == 0) {
							countForWeightSleep = 0;
						}
					}
					// On target, with both inputs entered, no hold running and the item not yet
					// recorded: the latch is set, countWeight advances and the reading is stored,
					// which may return the full summary.
					if (differenceInWeight == 0 && isWeightEntered() == true && isNoTimesEntered() == true
							&& FrontCurtainUnbreak == false && countForWeightSleep == 0 && !isRearArchBreak()) {
						setRearArchBreak(true);
						countWeight++;
						return storeWeightValuesInArray(OriginalWeight1Int);
					}
				}
			}
			return laneTestResultStr;
		} catch (Exception e) {
			log.error("laneTestFrontArchBreak() Exception occured: " + e.getMessage());
			throw e;
		}
	}

	public List<String> laneTestFrontArchUnBreak() throws Exception {
		try {
			if (isLaneTestOn()) {
				// Marks the front arch as passed, which laneTestRearArchBreak requires.
				frontArchPassed = true;
			}

			String weightStr = laneTestScaleWeightMsg;
			// Parsing an empty reading throws NumberFormatException, which is logged and rethrown.
			// The result goes to originalWeight1 only. The stored sample is OriginalWeight1Int,
			// and differenceInWeight comes from the last doWeightTest or front-arch break.
			originalWeight1 = Double.parseDouble(weightStr);
			originalWeight1 = originalWeight1 * 100;
			originalWeight1 = ((int) originalWeight1);

			if (differenceInWeight == 0) {
				countForWeightSleep = 0;
			}
			// Same recording rule as in laneTestFrontArchBreak, so an on-target item can be
			// recorded on either event, but only once per latch.
			if (differenceInWeight == 0 && WeightEntered == true && isNoTimesEntered() == true
					&& FrontCurtainUnbreak == false && countForWeightSleep == 0 && !isRearArchBreak()) {
				setRearArchBreak(true);
				countWeight++;
				return storeWeightValuesInArray(OriginalWeight1Int);
			}
		} catch (Exception e) {
			log.error("laneTestFrontArchUnBreak() Exception occured: " + e.getMessage());
			throw e;
		}
		// Nothing was recorded, so an empty list is returned.
		return new ArrayList<String>();
	}

	public void laneTestRearArchBreak() throws Exception {
		try {
			if (isLaneTestOn() && frontArchPassed) {
				// Clearing the latch lets the next item be recorded. The rear conveyor gets
				// command 50, then 49 after 1.5 s, blocking the caller. The front-arch flag is
				// then cleared, so the next rear break waits for another unbreak.
				setRearArchBreak(false);
				// Rear Curtain gates break
				conveyor.sendConveyorCMD("REAR_CONVEYOR", (byte) 50);

				Thread.sleep(1500);
				conveyor.sendConveyorCMD("REAR_CONVEYOR", (byte) 49);

				frontArchPassed = false;

				if (differenceInWeight == 0 && isWeightEntered() == true && isNoTimesEntered() == true) {
				}
				// With no samples left, both conveyors get command 49 and the test turns off. The
				// hold and reject counts were already copied for printing.
				if (noTimes == 0) {
					conveyor.sendConveyorCMD("FRONT_CONVEYOR", (byte) 49);
					conveyor.sendConveyorCMD("REAR_CONVEYOR", (byte) 49);
					setShowWeight(false);
					holdAtFrontCurtain = 0;
					rejectCount = 0;
					FrontCurtainUnbreak = false;
					setLaneTestOn(false);
				}
			}
		} catch (Exception e) {
			log.error("laneTestRearArchBreak() Exception occured: " + e.getMessage());
			throw e;
		}
	}

	public List<String> storeWeightValuesInArray(int originalWeight) throws Exception {
		try {
			String message = "";
			// Decrements the remaining count and stores OriginalWeight1Int at index countWeight,
			// which the caller already advanced, so the first sample lands at index 1.
			noTimes--;
			double tempD = 0.0;
			weightStorage[countWeight] = OriginalWeight1Int;
			tempD = (double) weightStorage[countWeight];
			tempD = tempD / 100;
			if (isMetricFlag()) {
				double tnum = tempD * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(tempD);
			}

			// Inserted at the top as recorded label, sample number, time label and weight; 1238 is
			// shown as "12.38" in pounds.
			laneTestResultStr.add(0, new StringBuilder().append(laneTestWeightRecordedStr).append(countWeight)
					.append(" ").append(laneTestTimeStr).append(message).toString());
			// The last sample triggers the summary.
			if (noTimes == 0) {
				return showWeightAverageInTheScreen();
			}
		} catch (Exception e) {
			log.error("storeWeightValuesInArray() Exception occured: " + e.getMessage());
			throw e;
		}
		return laneTestResultStr;
	}

	public ArrayList<String> showWeightAverageInTheScreen() throws Exception {
		try {
			double weightTotalD = 0.0;
			double tempD = 0.0;
			int MaxCountWeight = 0;
			// The loops run from 1 up to countWeight, matching where the samples are stored.
			MaxCountWeight = countWeight + 1;
			// Snapshots for getLaneTestResult, taken before laneTestRearArchBreak can reset the
			// live counts.
			countWeightForPrinting = countWeight;
			holdAtFrontCurtainForPrinting = holdAtFrontCurtain;
			rejectCountForPrinting = rejectCount;
			// Eleven buckets, one hundredth apart, around the target: target 1234 gives 1229 to
			// 1239. Samples are recorded only when within 5 hundredths of the target, so each
			// recorded sample matches exactly one bucket.
			Weight1Int = targetWeightInt - 5;
			Weight2Int = targetWeightInt - 4;
			Weight3Int = targetWeightInt - 3;
			Weight4Int = targetWeightInt - 2;
			Weight5Int = targetWeightInt - 1;
			Weight6Int = targetWeightInt - 0;
			Weight7Int = targetWeightInt + 1;
			Weight8Int = targetWeightInt + 2;
			Weight9Int = targetWeightInt + 3;
			Weight10Int = targetWeightInt + 4;
			Weight11Int = targetWeightInt + 5;

			int tempInt = 0;
			for (tempInt = 1; tempInt < MaxCountWeight; tempInt++) {

				if (weightStorage[tempInt] == Weight1Int) {
					weight1Count++;
				}
				if (weightStorage[tempInt] == Weight2Int) {
					weight2Count++;
				}
				if (weightStorage[tempInt] == Weight3Int) {
					weight3Count++;
				}
				if (weightStorage[tempInt] == Weight4Int) {
					weight4Count++;
				}
				if (weightStorage[tempInt] == Weight5Int) {
					weight5Count++;
				}
				if (weightStorage[tempInt] == Weight6Int) {
					weight6Count++;
				}
				if (weightStorage[tempInt] == Weight7Int) {
					weight7Count++;
				}
				if (weightStorage[tempInt] == Weight8Int) {
					weight8Count++;
				}
				if (weightStorage[tempInt] == Weight9Int) {
					weight9Count++;
				}
				if (weightStorage[tempInt] == Weight10Int) {
					weight10Count++;
				}
				if (weightStorage[tempInt] == Weight11Int) {
					weight11Count++;
				}

			}

			for (tempInt = 1; tempInt <= countWeight; tempInt++) {
			}
			// Share in percent: 3 of 10 samples gives 30.
			if (weight1Count > 0) {
				weightAverage1 = weight1Count * 100;
			}
			weightAverage1 = weightAverage1 / countWeight;

			if (weight2Count > 0) {
				weightAverage2 = weight2Count * 100;
			}
			weightAverage2 = weightAverage2 / countWeight;

			if (weight3Count > 0) {
				weightAverage3 = weight3Count * 100;
			}
			weightAverage3 = weightAverage3 / countWeight;

			if (weight4Count > 0) {
				weightAverage4 = weight4Count * 100;
			}
			weightAverage4 = weightAverage4 / countWeight;

			if (weight5Count > 0) {
				weightAverage5 = weight5Count * 100;
			}
			weightAverage5 = weightAverage5 / countWeight;

			if (weight6Count > 0) {
				weightAverage6 = weight6Count * 100;
			}
			weightAverage6 = weightAverage6 / countWeight;

			if (weight7Count > 0) {
				weightAverage7 = weight7Count * 100;
			}
			weightAverage7 = weightAverage7 / countWeight;

			if (weight8Count > 0) {
				weightAverage8 = weight8Count * 100;
			}
			weightAverage8 = weightAverage8 / countWeight;

			if (weight9Count > 0) {
				weightAverage9 = weight9Count * 100;
			}
			weightAverage9 = weightAverage9 / countWeight;

			if (weight10Count > 0) {
				weightAverage10 = weight10Count * 100;
			}
			weightAverage10 = weightAverage10 / countWeight;

			if (weight11Count > 0) {
				weightAverage11 = weight11Count * 100;
			}
			weightAverage11 = weightAverage11 / countWeight;

			// Lines are inserted at index 0, so the finished list reads in reverse order: the LANE
			// TEST banner added last appears first, and the recorded samples come last.
			laneTestResultStr.add(0, "--------------------------------------");
			/* Calculation for Average weight. */
			tempD = 0.0;
			// Mean in pounds: samples 1230, 1234 and 1238 give 37.02 / 3 = 12.34.
			for (tempInt = 1; tempInt < MaxCountWeight; tempInt++) {
				tempD = (double) weightStorage[tempInt];
				tempD = tempD / 100;
				weightTotalD = weightTotalD + tempD;
			}
			int temp = MaxCountWeight - 1;
			cumulativeAverageWeight = weightTotalD / (temp);

			/* Calculation for Standard Deviation. */
			double weightSq = 0.0;
			tempD = 0.0;
			// Sample standard deviation, dividing by countWeight − 1. The example gives 0.0032 / 2
			// = 0.0016, whose root is 0.04, and six sigma is 0.24.
			for (tempInt = 1; tempInt <= countWeight; tempInt++) {
				tempD = (double) weightStorage[tempInt];
				tempD = tempD / 100;
				weightSq = weightSq + (Math.pow(tempD - cumulativeAverageWeight, 2));
			}
			deviation = weightSq / (countWeight - 1);
			deviation = Math.sqrt(deviation);
			sixSigmaDeviation = deviation * 6;
			double lastWeight = 0.0;
			laneTestResultStr.add(0, new StringBuilder().append(laneTestNoOfSampleStr).append(countWeight).toString());
			String message;
			if (isMetricFlag()) {
				double tnum = targetweight * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(targetweight);
			}
			laneTestResultStr.add(0, new StringBuilder().append(laneTestTargetWeightStr).append(message).toString());
			lastWeight = (double) weightStorage[countWeight];
			lastWeight = lastWeight / 100;
			if (isMetricFlag()) {
				double tnum = lastWeight * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(lastWeight);
			}
			laneTestResultStr.add(0, new StringBuilder().append(laneTestLastWeightStr).append(message).toString());
			if (isMetricFlag()) {
				double tnum = cumulativeAverageWeight * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(cumulativeAverageWeight);
			}
			laneTestResultStr.add(0, new StringBuilder().append(laneTestAverageWeightStr).append(message).toString());

			// Six decimals for the deviations.
			setPrecision(6);
			// With a single sample the divisor is zero, so both deviation lines are shown with
			// empty values.
			if (countWeight != 1) {
				String temp1 = precisionFormat.format(isMetricFlag() ? deviation * KGS_PER_POUND : deviation);
				laneTestResultStr.add(0, new StringBuilder().append(laneTestStdDeviationStr).append(temp1).toString());

				temp1 = precisionFormat.format(isMetricFlag() ? sixSigmaDeviation * KGS_PER_POUND : sixSigmaDeviation);
				laneTestResultStr.add(0,
						new StringBuilder().append(laneTestSixSigmaDeviationStr).append(temp1).toString());
			} else {
				String temp1 = "";
				laneTestResultStr.add(0, new StringBuilder().append(laneTestStdDeviationStr).append(temp1).toString());
				laneTestResultStr.add(0,
						new StringBuilder().append(laneTestSixSigmaDeviationStr).append(temp1).toString());
			}
			laneTestResultStr.add(0, new StringBuilder().append(laneTestHoldAtFrontCurtainStr)
					.append(holdAtFrontCurtain).toString());

			laneTestResultStr.add(0, new StringBuilder().append(laneTestRejectCountStr).append(rejectCount).toString());
			// Kept in pounds for getLaneTestResult.
			lastWeightForPrinting = (double) weightStorage[countWeight];
			lastWeightForPrinting = lastWeightForPrinting / 100;
			laneTestResultStr.add(0, "--------------------------------------");

			String percentage = "%";
			// Bucket centres are converted back to pounds for display.
			weight1 = (double) Weight1Int;
			weight1 = weight1 / 100;
			weight2 = (double) Weight2Int;
			weight2 = weight2 / 100;
			weight3 = (double) Weight3Int;
			weight3 = weight3 / 100;
			weight4 = (double) Weight4Int;
			weight4 = weight4 / 100;
			weight5 = (double) Weight5Int;
			weight5 = weight5 / 100;
			weight6 = (double) Weight6Int;
			weight6 = weight6 / 100;
			weight7 = (double) Weight7Int;
			weight7 = weight7 / 100;
			weight8 = (double) Weight8Int;
			weight8 = weight8 / 100;
			weight9 = (double) Weight9Int;
			weight9 = weight9 / 100;
			weight10 = (double) Weight10Int;
			weight10 = weight10 / 100;
			weight11 = (double) Weight11Int;
			weight11 = weight11 / 100;

			double w1 = 0.0;
			double w2 = 0.0;
			double w3 = 0.0;
			double w4 = 0.0;
			double w5 = 0.0;
			double w6 = 0.0;
			double w7 = 0.0;
			double w8 = 0.0;
			double w9 = 0.0;
			double w10 = 0.0;
			double w11 = 0.0;

			String W1, W2, W3, W4, W5, W6, W7, W8, W9, W10, W11;

			if (isMetricFlag()) {
				w1 = weight1 * KGS_PER_POUND;
				w2 = weight2 * KGS_PER_POUND;
				w3 = weight3 * KGS_PER_POUND;
				w4 = weight4 * KGS_PER_POUND;
				w5 = weight5 * KGS_PER_POUND;
				w6 = weight6 * KGS_PER_POUND;
				w7 = weight7 * KGS_PER_POUND;
				w8 = weight8 * KGS_PER_POUND;
				w9 = weight9 * KGS_PER_POUND;
				w10 = weight10 * KGS_PER_POUND;
				w11 = weight11 * KGS_PER_POUND;

				// Bucket weights get three decimals in kilograms or two in pounds; the percentages
				// below reuse the same format.
				setPrecision(3);

				W1 = precisionFormat.format(w1);
				W2 = precisionFormat.format(w2);
				W3 = precisionFormat.format(w3);
				W4 = precisionFormat.format(w4);
				W5 = precisionFormat.format(w5);
				W6 = precisionFormat.format(w6);
				W7 = precisionFormat.format(w7);
				W8 = precisionFormat.format(w8);
				W9 = precisionFormat.format(w9);
				W10 = precisionFormat.format(w10);
				W11 = precisionFormat.format(w11);
			} else {
				setPrecision(2);

				W1 = precisionFormat.format(weight1);
				W2 = precisionFormat.format(weight2);
				W3 = precisionFormat.format(weight3);
				W4 = precisionFormat.format(weight4);
				W5 = precisionFormat.format(weight5);
				W6 = precisionFormat.format(weight6);
				W7 = precisionFormat.format(weight7);
				W8 = precisionFormat.format(weight8);
				W9 = precisionFormat.format(weight9);
				W10 = precisionFormat.format(weight10);
				W11 = precisionFormat.format(weight11);
			}
			
			String WA1 = precisionFormat.format(weightAverage1);
			String WA2 = precisionFormat.format(weightAverage2);
			String WA3 = precisionFormat.format(weightAverage3);
			String WA4 = precisionFormat.format(weightAverage4);
			String WA5 = precisionFormat.format(weightAverage5);
			String WA6 = precisionFormat.format(weightAverage6);
			String WA7 = precisionFormat.format(weightAverage7);
			String WA8 = precisionFormat.format(weightAverage8);
			String WA9 = precisionFormat.format(weightAverage9);
			String WA10 = precisionFormat.format(weightAverage10);
			String WA11 = precisionFormat.format(weightAverage11);

			laneTestResultStr.add(0, new StringBuilder().append(W1).append("  ").append(laneTestWeightCountStr)
					.append(weight1Count).append("  ").append(WA1).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W2).append("  ").append(laneTestWeightCountStr)
					.append(weight2Count).append("  ").append(WA2).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W3).append("  ").append(laneTestWeightCountStr)
					.append(weight3Count).append("  ").append(WA3).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W4).append("  ").append(laneTestWeightCountStr)
					.append(weight4Count).append("  ").append(WA4).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W5).append("  ").append(laneTestWeightCountStr)
					.append(weight5Count).append("  ").append(WA5).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W6).append("  ").append(laneTestWeightCountStr)
					.append(weight6Count).append("  ").append(WA6).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W7).append("  ").append(laneTestWeightCountStr)
					.append(weight7Count).append("  ").append(WA7).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W8).append("  ").append(laneTestWeightCountStr)
					.append(weight8Count).append("  ").append(WA8).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W9).append("  ").append(laneTestWeightCountStr)
					.append(weight9Count).append("  ").append(WA9).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W10).append("  ").append(laneTestWeightCountStr)
					.append(weight10Count).append("  ").append(WA10).append(percentage).toString());
			laneTestResultStr.add(0, new StringBuilder().append(W11).append("  ").append(laneTestWeightCountStr)
					.append(weight11Count).append("  ").append(WA11).append(percentage).toString());
			laneTestResultStr.add(0, "--------------------------------------");
			laneTestResultStr.add(0, "---------------LANE TEST--------------");
			laneTestResultStr.add(0, "--------------------------------------");
			// Clears the inputs and stored samples and marks the test finished. Counts and
			// averages stay available to getLaneTestResult until initLaneTest runs.
			setWeightEntered(false);
			setNoTimesEntered(false);
			Arrays.fill(weightStorage, 0);
			countWeight = 0;
			setLaneTestFinished(true);
		} catch (Exception e) {
			log.error("StoreWeightValuesInArray() Exception occured: " + e.getMessage());
			throw e;
		}
		return laneTestResultStr;
	}

	public ArrayList<String> getLaneTestResult() {
		// Builds a printable report in reading order from the snapshots and static results, so it
		// can be called after the live state is reset. The date uses the default locale.
		ArrayList<String> result = new ArrayList<String>();

		try {

			Date today = new Date();
			SimpleDateFormat formatDate = new SimpleDateFormat("MMM dd, yyyy h:mm:ss a");
			String date = formatDate.format(today);
			result.add(new StringBuilder().append(PrintTestDateTimeStr).append(date).toString());
			String percentage = "%";
			result.add("____________________________________________");
			result.add(new StringBuilder().append(laneTestNoOfSampleStr).append(countWeightForPrinting).toString());
			String message;
			if (isMetricFlag()) {
				double tnum = targetweight * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(targetweight);
			}
			result.add(new StringBuilder().append(laneTestTargetWeightStr).append(message).toString());

			if (isMetricFlag()) {
				double tnum = lastWeightForPrinting * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(lastWeightForPrinting);
			}
			result.add(new StringBuilder().append(laneTestLastWeightStr).append(message).toString());
			if (isMetricFlag()) {
				double tnum = cumulativeAverageWeight * KGS_PER_POUND;
				message = formatter.format(tnum);
			} else {
				message = formatter.format(cumulativeAverageWeight);
			}
			result.add(new StringBuilder().append(laneTestAverageWeightStr).append(message).toString());
			// Deviations are printed with six decimals, even for a single sample.
			setPrecision(6);

			/* Part of 6 Sigma calculations */
			message = precisionFormat.format(isMetricFlag() ? deviation * KGS_PER_POUND : deviation);
			result.add(new StringBuilder().append(laneTestStdDeviationStr).append(message).toString());

			message = precisionFormat.format(isMetricFlag() ? sixSigmaDeviation * KGS_PER_POUND : sixSigmaDeviation);
			result.add(new StringBuilder().append(laneTestSixSigmaDeviationStr).append(message).toString());

			result.add(new StringBuilder().append(laneTestHoldAtFrontCurtainStr)
					.append(holdAtFrontCurtainForPrinting).toString());
			result.add(new StringBuilder().append(laneTestRejectCountStr).append(rejectCountForPrinting).toString());
			result.add("____________________________________________");

			String W1, W2, W3, W4, W5, W6, W7, W8, W9, W10, W11;
			String WA1, WA2, WA3, WA4, WA5, WA6, WA7, WA8, WA9, WA10, WA11;

			if (isMetricFlag()) {
				double w1 = weight1 * KGS_PER_POUND;
				double w2 = weight2 * KGS_PER_POUND;
				double w3 = weight3 * KGS_PER_POUND;
				double w4 = weight4 * KGS_PER_POUND;
				double w5 = weight5 * KGS_PER_POUND;
				double w6 = weight6 * KGS_PER_POUND;
				double w7 = weight7 * KGS_PER_POUND;
				double w8 = weight8 * KGS_PER_POUND;
				double w9 = weight9 * KGS_PER_POUND;
				double w10 = weight10 * KGS_PER_POUND;
				double w11 = weight11 * KGS_PER_POUND;

				setPrecision(3);

				W1 = precisionFormat.format(w1);
				W2 = precisionFormat.format(w2);
				W3 = precisionFormat.format(w3);
				W4 = precisionFormat.format(w4);
				W5 = precisionFormat.format(w5);
				W6 = precisionFormat.format(w6);
				W7 = precisionFormat.format(w7);
				W8 = precisionFormat.format(w8);
				W9 = precisionFormat.format(w9);
				W10 = precisionFormat.format(w10);
				W11 = precisionFormat.format(w11);

				// the averages are percentages and need no unit conversion
				double wA1 = weightAverage1;
				double wA2 = weightAverage2;
				double wA3 = weightAverage3;
				double wA4 = weightAverage4;
				double wA5 = weightAverage5;
				double wA6 = weightAverage6;
				double wA7 = weightAverage7;
				double wA8 = weightAverage8;
				double wA9 = weightAverage9;
				double wA10 = weightAverage10;
				double wA11 = weightAverage11;

				WA1 = precisionFormat.format(wA1);
				WA2 = precisionFormat.format(wA2);
				WA3 = precisionFormat.format(wA3);
				WA4 = precisionFormat.format(wA4);
				WA5 = precisionFormat.format(wA5);
				WA6 = precisionFormat.format(wA6);
				WA7 = precisionFormat.format(wA7);
				WA8 = precisionFormat.format(wA8);
				WA9 = precisionFormat.format(wA9);
				WA10 = precisionFormat.format(wA10);
				WA11 = precisionFormat.format(wA11);
			} else {
				setPrecision(2);

				W1 = precisionFormat.format(weight1);
				W2 = precisionFormat.format(weight2);
				W3 = precisionFormat.format(weight3);
				W4 = precisionFormat.format(weight4);
				W5 = precisionFormat.format(weight5);
				W6 = precisionFormat.format(weight6);
				W7 = precisionFormat.format(weight7);
				W8 = precisionFormat.format(weight8);
				W9 = precisionFormat.format(weight9);
				W10 = precisionFormat.format(weight10);
				W11 = precisionFormat.format(weight11);
				WA1 = precisionFormat.format(weightAverage1);
				WA2 = precisionFormat.format(weightAverage2);
				WA3 = precisionFormat.format(weightAverage3);
				WA4 = precisionFormat.format(weightAverage4);
				WA5 = precisionFormat.format(weightAverage5);
				WA6 = precisionFormat.format(weightAverage6);
				WA7 = precisionFormat.format(weightAverage7);
				WA8 = precisionFormat.format(weightAverage8);
				WA9 = precisionFormat.format(weightAverage9);
				WA10 = precisionFormat.format(weightAverage10);
				WA11 = precisionFormat.format(weightAverage11);
			}
			result.add(new StringBuilder().append(W1).append("  ").append(laneTestWeightCountStr).append(weight1Count)
					.append("  ").append(WA1).append(percentage).toString());
			result.add(new StringBuilder().append(W2).append("  ").append(laneTestWeightCountStr).append(weight2Count)
					.append("  ").append(WA2).append(percentage).toString());
			result.add(new StringBuilder().append(W3).append("  ").append(laneTestWeightCountStr).append(weight3Count)
					.append("  ").append(WA3).append(percentage).toString());
			result.add(new StringBuilder().append(W4).append("  ").append(laneTestWeightCountStr).append(weight4Count)
					.append("  ").append(WA4).append(percentage).toString());
			result.add(new StringBuilder().append(W5).append("  ").append(laneTestWeightCountStr).append(weight5Count)
					.append("  ").append(WA5).append(percentage).toString());
			result.add(new StringBuilder().append(W6).append("  ").append(laneTestWeightCountStr).append(weight6Count)
					.append("  ").append(WA6).append(percentage).toString());
			result.add(new StringBuilder().append(W7).append("  ").append(laneTestWeightCountStr).append(weight7Count)
					.append("  ").append(WA7).append(percentage).toString());
			result.add(new StringBuilder().append(W8).append("  ").append(laneTestWeightCountStr).append(weight8Count)
					.append("  ").append(WA8).append(percentage).toString());
			result.add(new StringBuilder().append(W9).append("  ").append(laneTestWeightCountStr).append(weight9Count)
					.append("  ").append(WA9).append(percentage).toString());
			result.add(new StringBuilder().append(W10).append("  ").append(laneTestWeightCountStr).append(weight10Count)
					.append("  ").append(WA10).append(percentage).toString());
			result.add(new StringBuilder().append(W11).append("  ").append(laneTestWeightCountStr).append(weight11Count)
					.append("  ").append(WA11).append(percentage).toString());
			result.add("____________________________________________");

		} catch (Exception e) {
			log.error("getLaneTestResult() Exception occured: ", e);
		}
		return result;
	}

	private void setPrecision(int precision) throws Exception {
		try {
			// The pattern is "0." plus one zero per decimal: 3 gives "0.000", so 12.3 formats as
			// "12.300".
			String precisionStr = "0.";
			for (int j = 0; j < precision; j++)
				precisionStr = precisionStr + "0";
			precisionFormat = new DecimalFormat(precisionStr);
		} catch (Exception e) {
			log.error("setPrecision() Exception occured: " + e.getMessage());
			throw e;
		}
	}

	public boolean isShowWeight() {
		return showWeight;
	}

	public void setShowWeight(boolean showWeight) {
		this.showWeight = showWeight;
	}

	public boolean isRearArchBreak() {
		return rearArchBreak;
	}

	public void setRearArchBreak(boolean rearArchBreak) {
		this.rearArchBreak = rearArchBreak;
	}

	public boolean isFrontCurtainUnbreak() {
		return FrontCurtainUnbreak;
	}

	public void setFrontCurtainUnbreak(boolean frontCurtainUnbreak) {
		// Every other write in the class sets this to false, and the hold and recording paths run
		// only while it is false.
		FrontCurtainUnbreak = frontCurtainUnbreak;
	}

	public boolean isLaneTestFinished() {
		return laneTestFinished;
	}

	public void setLaneTestFinished(boolean laneTestFinished) {
		this.laneTestFinished = laneTestFinished;
	}

	public boolean isNoTimesEntered() {
		return NoTimesEntered;
	}

	public void setNoTimesEntered(boolean noTimesEntered) {
		NoTimesEntered = noTimesEntered;
	}

	public boolean isWeightEntered() {
		return WeightEntered;
	}

	public void setWeightEntered(boolean weightEntered) {
		WeightEntered = weightEntered;
	}

	public boolean isLaneTestOn() {
		return laneTestOn;
	}

	public void setLaneTestOn(boolean laneTestOn) {
		this.laneTestOn = laneTestOn;
	}

	public boolean isCarouselScaleErr() {
		// Reads the static flag set by formatData; it stays set until setCarouselScaleErr clears
		// it.
		return carouselScaleErr;
	}

	public static void setCarouselScaleErr(boolean carouselScaleErr) {
		SCSSecurityScale.carouselScaleErr = carouselScaleErr;
	}

	public static String getCarouselScaleErrorCode() {
		// The two-character code from the last error reply, used as a key for formatErrorMsg.
		return carouselScaleErrorCode;
	}

}
