package com.ibm.retail.scs.javadiags.helper;

import com.ibm.retail.scs.javadiags.commlib.SCSSocketClient;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;
import com.ibm.retail.scs.javadiags.util.SCSDiagsLocaleInfo;
import com.ibm.retail.scs.javadiags.util.SCSDiagsUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class is used to get the data from the Scanner and Scanner Scale. It also contains methods to format the received data.
 */
public class SCSScannerScale implements SCSSecurityModuleDefs
{
	private SCSSocketClient client = null;

	private Logger log = Logger.getLogger(getClass().getName());

	private byte scaleType = 4;

	private byte handScannerType = 0;

	/** this flag is set true if data is received from Hand Scanner */
	private static boolean DataFromHandScanner = false;

	private SCSDiagsLocaleInfo localeInfo;

	private NumberFormat formatter;

	private String measurementType = "";

	/** for Magellan or Seminole request */
	private byte[] usbOutMsgDataReq = new byte[MSG_PACKET_SIZE];

	private byte[] weightBytes = new byte[10];

	private SCSDiagsUtil diagsUtility = null;

	/** This is used to store the FDA message to be sent to FDA for communication with FDA */
	private HashMap<String, String> fdaMsg = null;

	/** This is used to store the data received from FDA */
	private static ArrayList<String> scannerData = null;

	/** This is used to indicate if scale data received is from FDA */
	private static boolean scaleDataReceived = false;

	public SCSScannerScale() throws Exception
	{
		try
		{
			client = SCSSocketClient.getSocketInstance();
			localeInfo = SCSDiagsLocaleInfo.getInstance();
			scaleType = SCSDiagsConfigLoader.getScannerScaleType();
			handScannerType = SCSDiagsConfigLoader.getHandScannerType();

			if (SCSSecurityScale.isMetricFlag())
			{
				formatter = new DecimalFormat("#0.000");
				measurementType = " " + localeInfo.loadLabel("weightInKgs") + " ";
			}
			else
			{
				formatter = new DecimalFormat("#0.00");
				measurementType = " " + localeInfo.loadLabel("weightInLbs") + " ";
			}

			diagsUtility = new SCSDiagsUtil();
			fdaMsg = new HashMap<String, String>();
			scannerData = new ArrayList<String>();
			// slots: 0 message, 1 barcode, 2 weight display, 3 weight status
			scannerData.add("");
			scannerData.add("");
			scannerData.add("");
			scannerData.add("");

		}// End of try block
		catch (UnknownHostException uhe)
		{
			log.error("SCSScannerScale() : UnknownHost Exception");
			throw uhe;
		}
		catch (ConnectException ce)
		{
			log.error("SCSScannerScale() : Connect Exception ");
			throw ce;
		}
		catch (IOException ioe)
		{
			log.error("SCSScannerScale() : IO Exception ");
			throw ioe;
		}
		catch (Exception e)
		{
			log.error("SCSScannerScale() : General Exception ");
			throw e;
		}

	}

	@SuppressWarnings("unused")
	private String TruncateAdditionalApplnIdinUCC128Ids(String barcode)
	{
		String truncBarcode = "";
		if (barcode.startsWith("B301"))
		{
			if (barcode.length() > 18)
				truncBarcode = barcode.substring(0, 18);
		}
		if (barcode.startsWith("]C101"))
		{
			if (barcode.length() > 19)
				truncBarcode = barcode.substring(0, 19);
		}
		if ((truncBarcode.isEmpty()))
			return barcode; // returns original barcode
		else
			return truncBarcode; // return truncated barcode
	}

	/**
	 * Converts the received scale data to integer format. This integer data is used for further data processing.
	 * 
	 * @param weightStr receives the scale data from device
	 * @param length indicates the size of the data received from the device
	 * 
	 * @return converted scale data in integer format
	 */
	private int acsiiWeightToInt(byte[] weightStr, byte length)
	{
		int index, rtnPrice = 0;
		boolean convertToNegative = false;
		boolean breakLoop = false;

		for (index = 0; index < length; index++)
		{
			switch (weightStr[index])
			{

				case 45: // minus
					convertToNegative = true;
					break;

				case 36: // dollar sign
					break;

				case 44: // comma
					break;

				case 46: // decimal point
					break;

				case 48: // 0 to 9
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 55:
				case 56:
				case 57:
					rtnPrice = rtnPrice * 10; // shift the decimal place
					rtnPrice += (new Integer(weightStr[index])) - 48;
					break;

				default:
					if (rtnPrice > 0)
						breakLoop = true; // we are done
					break;
			}

			if (breakLoop)
				break;

		}// End of for loop

		if (convertToNegative)
			rtnPrice = -rtnPrice;

		return rtnPrice;

	}// End of method

	/**
	 * Sends the command for aux. port.
	 */

	public void initAuxSSPort() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte) 0); // Clear the buffer
		usbOutMsgDataReq[0] = 0x02;
		usbOutMsgDataReq[1] = 0x06;

		try
		{
			client.sendMessage(usbOutMsgDataReq, usbOutMsgDataReq.length);
		}
		catch (IOException ioe)
		{
			log.error("initAuxSSPort() : IO Exception");
			throw ioe;
		}
		catch (Exception e)
		{
			log.error("initAuxSSPort() : General Exception ");
			throw e;
		}
	}

	/**
	 * Sends the command to initialize hand scanner.
	 */
	public void initHandScannerPort() throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte) 0); // Clear the buffer
		usbOutMsgDataReq[0] = (byte) SCSDiagsConfigLoader.getHandScannerPort(); // handscanner
		usbOutMsgDataReq[1] = 0x06;// Format
		log.info("initHandScannerPort: after casting the value of handScanner port: " + usbOutMsgDataReq[0]);

		try
		{
			client.sendMessage(usbOutMsgDataReq, usbOutMsgDataReq.length);
		}
		catch (IOException ioe)
		{
			log.error("inithandScannerPort() : IO Exception");
			throw ioe;
		}
		catch (Exception e)
		{
			log.error("inithandScannerPort() : General Exception ");
			throw e;
		}
	}

	/**
	 * This is used for sending commands to the scanner/scale. Possible commands are Wakeup the scale, sleep the scale, poll the scale for weight value.
	 * 
	 * @param command receives the command to be sent to the Scanner/Scale
	 */
	public void sendScannerScaleCommand(byte command) throws Exception
	{
		Arrays.fill(usbOutMsgDataReq, (byte) 0); // Clear the buffer

		usbOutMsgDataReq[0] = 0x01;
		usbOutMsgDataReq[1] = 0x06; // Format

		switch (scaleType)
		{
			case 0:
			case 1:
				switch (command)
				{
					case 100:
					case 101:
						usbOutMsgDataReq[2] = 0x02;
						usbOutMsgDataReq[3] = 0x30;
						usbOutMsgDataReq[4] = 0x31;
						break;

					case 102:
						usbOutMsgDataReq[2] = 0x02;
						usbOutMsgDataReq[3] = 0x30;
						usbOutMsgDataReq[4] = 0x36;
						break;

					case 103:
						usbOutMsgDataReq[2] = 0x02;
						usbOutMsgDataReq[3] = 0x31;
						usbOutMsgDataReq[4] = 0x34;
						break;

					default:
						log.error("Invalid command for this scanner scale type");
						break;
				}
				break;

			case 2:
			case 4:
				switch (command)
				{
					case 100:
					case 101:
						usbOutMsgDataReq[2] = 0x01;
						usbOutMsgDataReq[3] = 0x45; // 'E' Enables ALL symbologies
						break;

					case 102:
						usbOutMsgDataReq[2] = 0x01;
						usbOutMsgDataReq[3] = 0x44; // 'D' Disables ALL symbologies
						break;

					case 103:
						if (scaleType == 2)
						{
							usbOutMsgDataReq[0] = 0x02;
							usbOutMsgDataReq[2] = 0x01;
							usbOutMsgDataReq[3] = 0x57; // 'W' Polling for SCALE
						}
						else
							log.error("Ignoring Scale Poll on non scale scanner");
						break;

					default:
						log.error("Invalid command for this scanner scale type");
						break;
				}
				break;

			case 8:
				log.info("No scanner configured. Ignoring command.");
				break;
			default:
				log.error("Invalid scanner scale command");
				break;
		}// End of switch

		try
		{
			client.sendMessage(usbOutMsgDataReq, usbOutMsgDataReq.length);
		}
		catch (IOException ioe)
		{
			log.error("sendScannerScaleCommand() : IO Exception");
			throw ioe;
		}
		catch (Exception e)
		{
			log.error("sendScannerScaleCommand() : General Exception ");
			throw e;
		}
	}

	/**
	 * This is used to format scale Item ID.
	 * 
	 * @param data receives the hex array of scale item ID
	 * @return itemID from scale
	 */
	public String formatItemID(byte[] data)
	{

		String itemID = "";

		/* Check if we got Scanner Data From Hand Scanner */
		switch (handScannerType)
		{
			case 1:
			case 2:
			case 3:
				if (data[0] == SCSDiagsConfigLoader.getHandScannerPort())
				{
					itemID = TruncateAdditionalApplnIdinUCC128Ids(new String(data, 3, data[2]));
					if ((itemID.length() < MAX_ITEM_ID_LENGTH) && (data[3] >= 0x41 && data[3] <= 0x5A))
					{
						setDataFromHandScanner(true);
					}
					else if ((itemID.length() < MAX_ITEM_ID_LENGTH) && handScannerType == 2)
					{
						setDataFromHandScanner(true);
					}
					else
					{
						log.error("Bad Scanner Data From Hand Scanner");
						return "";
					}
				}
				break;
		}

		switch (scaleType)
		{
			case 0:
			case 1:
				if (data[3] == 0x30 && data[4] == 0x38)
				{
					if ((data[2] - 2) <= 128)
						itemID = new String(data, 5, data[2] - 2);
					else
					{
						log.error("Scanner Scale data Ignored, Reason : Scanner Scale Data Exceeded Maximum Item ID length");
						return "";
					}

				}
				else if (data[3] == 0x30 && data[4] == 0x30)
				{
					log.info("Received Acknowledgement from Scanner Scale...This packet will be ignored");
					return "";
				}
				break;

			case 2:
			case 4:
				if (data[2] > 0)
				{
					if (data[3] == 0x30 && data[4] == 0x30)
					{
						log.info("Received Acknowledgement from Scanner Scale...This packet will be ignored");
						return "";
					}

					itemID = TruncateAdditionalApplnIdinUCC128Ids(new String(data, 3, data[2]));
					if (itemID.length() > MAX_ITEM_ID_LENGTH)
					{
						log.error("Scanner Scale data Ignored, Reason : Scanner Scale Data Exceeded Maximum Item ID length");
						return "";
					}
				}
				break;

		}

		return itemID;
	}

	/**
	 * This is used to format weight data.
	 * 
	 * @param data receives the hex array of weight data
	 * @return weightString containing formatted weight data to be updated on the display label
	 */
	public String formatWeightData(byte[] data)
	{
		Arrays.fill(weightBytes, (byte) 0); // Clear the buffer for next processing
		int currentScaleWeight = 0;
		byte currentScaleWeightStatus = -5;
		byte length = 0;

		switch (scaleType)
		{
			case 0:
			case 1:
				if (data[3] == 0x31 && data[4] == 0x34)
				{
					if (data[5] == 0x34)
					{
						if (data[2] == 0x07)
						{
							weightBytes[0] = data[6];
							weightBytes[1] = data[7];
							weightBytes[2] = data[8];
							weightBytes[3] = data[9];
							length = 4;
						}
						else if (data[2] == 0x08)
						{
							weightBytes[0] = data[6];
							weightBytes[1] = data[7];
							weightBytes[2] = data[8];
							weightBytes[3] = data[9];
							weightBytes[4] = data[10];
							length = 5;
						}

						currentScaleWeightStatus = 1;
						currentScaleWeight = acsiiWeightToInt(weightBytes, length);
					}
					else
					{
						switch (data[5])
						{

							case 0x30:
								currentScaleWeightStatus = -4;
								currentScaleWeight = -4;
								break;

							case 0x31:
								currentScaleWeightStatus = -1;
								currentScaleWeight = -1;
								break;

							case 0x32:
								currentScaleWeightStatus = -3;
								currentScaleWeight = -3;
								break;

							case 0x33:
								currentScaleWeightStatus = 0;
								currentScaleWeight = 0;
								break;

							case 0x35:
								currentScaleWeightStatus = -2;
								currentScaleWeight = -2;
								break;

							default:
								log.error("Errorneous Scale State Received");
								currentScaleWeightStatus = -5;
								currentScaleWeight = -5;
								break;
						}
					}
				}
				break;

			case 2:
				if (data[0] == 0x02)
				{
					byte offset = 3;

					if (data[3] == 0x02) // STX on our packet?
						offset = 4;

					if (data[2] >= 6) // Weight packets have 6 digits. CLR/ZERO are 3
					{
						length = (byte) (data.length - (offset + 2));
						System.arraycopy(data, offset + 1, weightBytes, 0, length);

						currentScaleWeightStatus = 1;
						currentScaleWeight = acsiiWeightToInt(weightBytes, length);

						if (currentScaleWeight == 0)
						{
							currentScaleWeightStatus = 0;
							currentScaleWeight = 0;
						}

					}
					else
					{ // Packet length less than 6... it is WT?, CLR or ZERO.
						if (data[offset] == '?')
						{
							int cTest = (char) (data[offset + 1] & 0x1F);
							// C is the scale status. While others are nearly constant
							if ((cTest & 0x10) == 0x10) // Cleared (Waiting for Data)
							{
								currentScaleWeightStatus = 0;
								currentScaleWeight = 0;
								break;
							}

							if ((cTest & 0x01) == 0x01) // Unstable
							{
								currentScaleWeightStatus = -1;
								currentScaleWeight = -1;
								break;
							}

							if ((cTest & 0x02) == 0x02) // Over Capacity
							{
								currentScaleWeightStatus = -3;
								currentScaleWeight = -3;
								break;
							}

							if ((cTest & 0x04) == 0x04) // Under Zero
							{
								currentScaleWeightStatus = -2;
								currentScaleWeight = -2;
								break;
							}

							if ((cTest & 0x08) == 0x08)
								log.error("Scale Under Zero : Ignoring packet");
							else
							{ // Not Ready
								currentScaleWeightStatus = -4;
								currentScaleWeight = -4;
							}

						}/* End of data[offset] == '?' */
					}
				}/* End of data[0] == 0x02 */
				break;

			case 4:
				log.error("This message is not applicable for this device type, Device is Magellan Scanner Only Model");
				break;
		}

		String weightString = formatWeightDataForDisplay(currentScaleWeightStatus, currentScaleWeight);
		return weightString;
	}

	/**
	 * This is used to format weight data for displaying on display label.
	 * 
	 * @param weightStatus receives the status of scale data
	 * @param scaleWeight receives the actual weight data
	 * @return displayWeight containing the actual data to be displayed on the label
	 */
	public String formatWeightDataForDisplay(byte weightStatus, int scaleWeight)
	{
		String displayWeight = "";
		double weight = 0;

		switch (weightStatus)
		{
			case -4:
				displayWeight = localeInfo.loadLabel("mainSSNotReady") + "_- - - ";
				break;
			case -3:
				displayWeight = localeInfo.loadLabel("mainSSOverCapacity") + "_> > > ";
				break;
			case -2:
				displayWeight = localeInfo.loadLabel("mainSSUnderZero") + "_< < < ";
				break;
			case -1:
				displayWeight = localeInfo.loadLabel("mainSSUnStable") + "_       ";
				break;
			case 0:
			case 1:
				if (SCSSecurityScale.isMetricFlag()) // If metric measurement.
				{
					weight = (double) scaleWeight / 1000; // 3 precision points
					displayWeight = formatter.format(weight);
				}
				else
				{
					weight = (double) scaleWeight / 100;
					displayWeight = formatter.format(weight);
				}
				displayWeight = localeInfo.loadLabel("mainSSStable") + "_" + displayWeight + measurementType;
				break;
			default:
				displayWeight = localeInfo.loadLabel("mainSSUnKnown") + "_? ? ? ";
				break;
		}// End of switch

		return displayWeight;
	}

	/**
	 * Used for sending data to FDA.
	 * 
	 * @param data receives the HashMap data object to be sent to FDA
	 */
	@SuppressWarnings("static-access")
	private void sendDataToFDA(HashMap<String, String> data) throws Exception
	{
		try
		{
			byte[] usbOutMsg = diagsUtility.createFDAMsg(data);
			client.sendMessageOverSoc2(usbOutMsg, usbOutMsg.length);

			log.info("sendDataToFDA() message sent to FrameDeviceAccess");
		}
		catch (IOException ioe)
		{
			log.error("sendDataToFDA() : IO Exception ");
			throw ioe;
		}
		catch (Exception e)
		{
			log.error("sendDataToFDA() : General Exception ");
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Used to send disable command to FDA.
	 */
	@SuppressWarnings("static-access")
	public void sendDisableScannerCMD() throws Exception
	{
		// stop the scanner
		fdaMsg.put("MessageType", "SendGeneralDeviceCommand");
		fdaMsg.put("DeviceClass", "Scanner");
		fdaMsg.put("DeviceName", "");
		fdaMsg.put("Function", "DEVICE_DISABLE_PACKET_ID");
		fdaMsg.put("Command", "");
		fdaMsg.put("Data", "");

		sendDataToFDA(fdaMsg);
		fdaMsg.clear();

		// stop the scale polling
		fdaMsg.put("MessageType", "SendGeneralDeviceCommand");
		fdaMsg.put("DeviceClass", "Scale");
		fdaMsg.put("DeviceName", "");
		fdaMsg.put("Function", "DEVICE_SEND_DATA_PACKET_ID");
		fdaMsg.put("Command", "StopContinuousPolling");
		fdaMsg.put("Data", "");

		sendDataToFDA(fdaMsg);
		fdaMsg.clear();
	}

	/**
	 * Used to send enable command to FDA.
	 */
	@SuppressWarnings("static-access")
	public void sendEnableScannerCMD() throws Exception
	{
		// start the scanner
		fdaMsg.put("MessageType", "SendGeneralDeviceCommand");
		fdaMsg.put("DeviceClass", "Scanner");
		fdaMsg.put("DeviceName", "");
		fdaMsg.put("Function", "DEVICE_ENABLE_PACKET_ID");
		fdaMsg.put("Command", "");
		fdaMsg.put("Data", "");

		sendDataToFDA(fdaMsg);
		fdaMsg.clear();
	}

	/**
	 * This is used to format the data received from FDA. Also it is used to request scale polling once the scale is initialized.
	 * 
	 * @param scannerMap receives the HashMap data object received from FDA
	 */
	@SuppressWarnings("rawtypes")
	public void formatFDAScannerData(HashMap scannerMap)
	{
		log.info("Scanner data received: " + scannerMap.toString());

		String enabled = null;
		String barcodeData = null;
		String initialized = "";
		String online = "";

		@SuppressWarnings("unchecked")
		HashMap<String, String> dataMap = (HashMap<String, String>) scannerMap.get("Data");
		String device = dataMap.get("DeviceClass");
		try
		{
			if ("Scanner".equals(device))
			{
				barcodeData = dataMap.get("BarcodeData");
				enabled = dataMap.get("Enabled");

				if (enabled == null || "".equals(enabled))
				{
					if (barcodeData == null || "".equals(barcodeData))
					{
						scannerData.set(0, "Received unexpected scanner message");
						log.info("formatFDAScannerData() : Received unexpected scanner message");
					}
					else
					{
						scannerData.set(1, barcodeData);
						log.info("formatFDAScannerData() : Barcode: " + barcodeData);
					}
				}
				else
				{// "Enabled" tag value is present we get value of "Initialized" and "Online" tag value also.
					initialized = dataMap.get("Initialized");
					online = dataMap.get("Online");

					log.info("formatFDAScannerData() : Scanner: Initialized = " + initialized + ", Online = " + online + ", Enabled= " + enabled);
				}

			}// End of check for scanner
			else if ("Scale".equals(device))
			{
				String scaleWeightStatus = dataMap.get("ScaleWeightStatus");
				String scaleWeightDisplay = "";
				enabled = dataMap.get("Enabled");

				if (enabled == null || "".equals(enabled))
				{

					if (scaleWeightStatus == null || "".equals(scaleWeightStatus))
					{
						scannerData.set(0, localeInfo.loadDisplayString("ScannerUnexpectedMsg"));
						log.info("formatFDAScannerData() : Received unexpected scale message");
					}
					else
					{
						log.info("formatFDAScannerData() : Scale weight message: " + scaleWeightStatus);
						if (scaleWeightStatus.startsWith("Scale"))
						{
							scaleWeightStatus = localeInfo.loadLabel(scaleWeightStatus);
							scannerData.set(3, scaleWeightStatus);
							log.info("formatFDAScannerData() : Scale weight message: " + scaleWeightStatus);
						}
						else
						{
							scannerData.set(3, scaleWeightStatus);
							log.info("formatFDAScannerData() : Scale weight message: " + scaleWeightStatus);
						}

						scaleWeightDisplay = dataMap.get("ScaleWeightDisplay");
						if (scaleWeightDisplay != null)
							scaleWeightDisplay = scaleWeightDisplay.trim() + " " + measurementType;
						scannerData.set(2, scaleWeightDisplay);
						log.info("formatFDAScannerData() : Scanner scale display message: " + scaleWeightDisplay);
					}
				}
				else
				{// "Enabled" tag value is present we get value of "Initialized" and "Online" tag value also.
					initialized = dataMap.get("Initialized");
					online = dataMap.get("Online");

					log.info("formatFDAScannerData() : Scanner: Initialized = " + initialized + ", Online = " + online + ", Enabled= " + enabled);

					if ("true".equals(initialized)) { // Scale types 0 and 1 need an explicit polling request.
						if(SCSDiagsConfigLoader.getScannerScaleType() == 1
						|| SCSDiagsConfigLoader.getScannerScaleType() == 0)
						{
						initScalePollingCMD();
						log.info("formatFDAScannerData() : Requested scanner to start polling for wait");
						}
						else 
						{
						log.info("formatFDAScannerData() : This is non-scale scanner so polling is not required");
						}
					}

				}
			}
		}
		catch (Exception e)
		{
			log.error("formatFDAScannerData() : Exception is there", e);
		}
	}

	/**
	 * Used to initiate polling as initialization is done. This is intended for Scale scanner.
	 */
	@SuppressWarnings("static-access")
	private void initScalePollingCMD() throws Exception
	{
		// start continuous scale polling
		fdaMsg.put("MessageType", "SendGeneralDeviceCommand");
		fdaMsg.put("DeviceClass", "Scale");
		fdaMsg.put("DeviceName", "Scale");
		fdaMsg.put("Function", "DEVICE_SEND_DATA_PACKET_ID");
		fdaMsg.put("Command", "StartContinuousPolling");
		fdaMsg.put("Data", "");

		sendDataToFDA(fdaMsg);
		fdaMsg.clear();
	}

	public static void setDataFromHandScanner(boolean dataFromHandScanner)
	{
		DataFromHandScanner = dataFromHandScanner;
	}

	public static boolean isDataFromHandScanner()
	{
		return DataFromHandScanner;
	}

	public static boolean isScaleDataReceived()
	{
		return scaleDataReceived;
	}

	/**
	 * is used to get the data in ArrayList format.
	 */
	public ArrayList<String> getScannerData()
	{
		return scannerData;
	}

}// End of Class SCSScannerScale
