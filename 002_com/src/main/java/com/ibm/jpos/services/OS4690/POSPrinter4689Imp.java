package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.DeviceServiceState;
import com.ibm.jpos.services.POSPrinter4689;
import com.ibm.jpos.services.POSPrinterServiceImp;
import com.ibm.jpos.services.POSPrinterServiceState;
import com.ibm.jpos.services.ibmprinter.CacheVector;
import com.ibm.jpos.services.ibmprinter.CacheVectorEntry;
import com.ibm.jpos.services.ibmprinter.DirectIOBitmapInfo;
import com.ibm.jpos.services.ibmprinter.POSPrinter4689DataValidator;
import com.ibm.jpos.services.ibmprinter.PrintBitmapImageInfo;
import com.ibm.jpos.services.ibmprinter.PrinterFont;
import com.ibm.jpos.util.JposEventContainer;

import jpos.JposException;
import jpos.POSPrinterConst;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;

public class POSPrinter4689Imp extends OS4690POSPrinterServiceImp
		implements POSPrinterServiceImp, POSPrinterConst, Def4690IBM4689POSPrinter {

	POSPrinter4689DataValidator dataValidator;

	/**
	 * A JposEventContainer implementation for handling an error event
	 */
	class OS4690Printer4689ErrorEvent implements JposEventContainer {

		private POSPrinterServiceState serviceState;
		private ErrorEvent errorEvent;
		private int errorLevel;
		private int errorStation;
		private String errorString;

		public OS4690Printer4689ErrorEvent(Object source, int errorCode, int errorCodeExtended, int errorLocus,
				int errorResponse, POSPrinterServiceState serviceState, int errorLevel, int errorStation,
				String errorString) {
			errorEvent = new ErrorEvent(source, errorCode, errorCodeExtended, errorLocus, errorResponse);
			this.serviceState = serviceState;
			this.errorLevel = errorLevel;
			this.errorStation = errorStation;
			this.errorString = new String(errorString);
		}

		public JposEvent getJposEvent() {
			return errorEvent;
		}

		public void doneFiring() {

			synchronized (firingComplete) {
				firingComplete.notifyAll();
			}

		}

		public void prepareToFire() {

			try {
				serviceState.setErrorLevel(errorLevel);
				serviceState.setErrorStation(errorStation);
				serviceState.setErrorString(errorString);
			} catch (Exception e) {
			}

		}
	}

	// signalled, means command has returned
	boolean checkPrinterErrorReturned = true;
	boolean sendCmdReturned = true;

	private boolean isNativeMode = false;

	private short writeOption;
	private short feedPapercutAndStamp;
	private int recLinesToPaperCut;

	private boolean savedJrnNearEnd = false;
	private boolean savedRecNearEnd = false;

	protected POSPrinter4689Imp(DeviceServiceAbstraction sa) throws JposException {

		super(sa);

		printerFonts = new PrinterFont[2];
		printerFonts[0] = new PrinterFont(2, 32, 432, 1, 0, 32);
		printerFonts[1] = new PrinterFont(1, 32, 432, 1, 0, 32);
	}

	void doDirectIOFlipCheck() throws JposException {
	}

	/*
	 * Print bitmaps is not supported by the 4689 device
	 */
	void doDirectIOPrintDownloadedBitmap(int directIOCommand, DirectIOBitmapInfo directIOBitmap) throws JposException {
	}

	/*
	 * Print bitmaps is not supported by the 4689 device
	 */
	void doDirectIOPrintDownloadedMessage(int directIOCommand) throws JposException {
	}

	public int doEjectDocument() throws JposException {

		return 0;
	}

	public int doRegisterDocument() throws JposException {

		// Document registration is a no-op
		return 2;
	}

	public void rotatePrint(int station, int rotation) throws JposException {

		if (printRotated[station] == rotation) {
			return;
		}

		switch (station) {
		case POSPrinterConst.PTR_S_RECEIPT:
			switch (rotation) {
			case POSPrinterConst.PTR_RP_NORMAL:

				// When switching back to normal, reset line spacing to the
				// last value set.
				setRecLineSpacing(serviceState.getRecLineSpacing());
				break;
			case POSPrinterConst.PTR_RP_RIGHT90:
				if (!serviceState.getCapRecRight90())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);

				// rotating right changes the line spacing
				setRecLineSpacing(15);
				break;
			case POSPrinterConst.PTR_RP_LEFT90:
				if (!serviceState.getCapRecLeft90())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
				break;
			case POSPrinterConst.PTR_RP_ROTATE180:
				if (!serviceState.getCapRecRotate180())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
				break;
			}
			break;

		case POSPrinterConst.PTR_S_SLIP:
			switch (rotation) {
			case POSPrinterConst.PTR_RP_NORMAL:
				break;
			case POSPrinterConst.PTR_RP_RIGHT90:
				if (!serviceState.getCapSlpRight90())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
				break;
			case POSPrinterConst.PTR_RP_LEFT90:
				if (!serviceState.getCapSlpLeft90())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
				break;
			case POSPrinterConst.PTR_RP_ROTATE180:
				if (!serviceState.getCapSlpRotate180())
					throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
				break;
			}
			break;

		default:
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
		}
		if (!serviceState.getAsyncMode() && serviceState.getCoverOpen()) {
			throw new JposException(jpos.JposConst.JPOS_E_EXTENDED, 201);
		}

		printRotated[station] = rotation;
	}

	/**
	 * Method which prints a bar code. Not supported by this service.
	 *
	 * @param station
	 *            The printer station to print the bar code on.
	 * @param data
	 *            The data to print on the bar code.
	 * @param symbology
	 *            The symbology of the bar code printed.
	 * @param height
	 *            The height of the bar code printed.
	 * @param width
	 *            The width of the bar code printed.
	 * @param alignment
	 *            The alignment of the bar code printed.
	 * @param textPosition
	 *            The text position of the bar code printed.
	 *
	 * @exception JposException
	 *                This exception is always thrown.
	 */
	public void printBarCode(int station, String data, int symbology, int height, int width, int alignment,
			int textPosition) throws JposException {

		throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

	}

	/**
	 * Retrieves the number of microns per print step.
	 * 
	 * @param station
	 *            PTR_S_RECEIPT or PTR_S_SLIP
	 */
	public int getMicronsPerStep(int station) {
		return (353); // 1 step = 1/72"
	}

	/**
	 * Return DotsPerInchHigh
	 * 
	 * @param station
	 * @return
	 */
	public int getDotsPerInchHigh(int station) {

		return 205;
	}

	/*
	 * 
	 * @see
	 * com.ibm.jpos.services.OS4690.OS4690POSPrinterServiceImp#getDotsPerInchWide
	 * (int)
	 */
	public int getDotsPerInchWide(int station) throws JposException {

		return 205;
	}

	/**
	 * Return the size of bitmap Download
	 * 
	 * @return
	 * @throws JposException
	 */
	public int getMaxSizeBitMapDownload() throws JposException {

		return (1622);

	}

	/**
	 * Return maximum # of bytes per buffer write to printer
	 * 
	 * @return
	 */
	public int getMaxBytesPerWrite(int station) throws JposException {
		return (1622);
	}

	/**
	 * Return # of bytes available in printer's internal buffer
	 * 
	 * @return
	 */
	public int getWriteBufferSize() {
		return 1622;
	}

	/**
	 * Which stations require use of LF, not CR
	 * 
	 * @param station
	 * @return
	 */
	public boolean requiresLinefeed(int station) {

		if (station == POSPrinterConst.PTR_S_RECEIPT)
			return false;
		else
			return true;

	}

	/**
	 * Only modes 2 and 16 are accepted.
	 * 
	 * @param station
	 */
	public void checkMode(int station, int mode) throws JposException {

		if (mode != 2 && mode != 16) {
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
		}
	}

	/**
	 * Return the maximum height of a bitmap for this station, in text rows
	 */
	public int getStationMaxBitmapHeight(int station) {

		return 53; // 424/8
	}

	/* *********************************************
	 * Routines related to Setting Bitmaps
	 ********************************************** */

	/**
	 * Convert a bytemapped bitmap to a format suitable for printing on this
	 * station.
	 */
	public short getNextByteForStation(int station, PrintBitmapImageInfo imageInfo) {

		return (getNextByteForThermal(imageInfo));
	}

	/**
	 * Convert a bitmap to a format suitable for this station.
	 * 
	 * @param imageInfo
	 * @return
	 */
	short getNextByteForThermal(PrintBitmapImageInfo imageInfo) {
		int convertedValue;

		if (imageInfo.row < imageInfo.height) {
			convertedValue = 0;
			for (int bit = 0; bit < 8; bit++) {
				int pixel;
				// a pixel value of 0xFFFFFFFF sets the bit
				if (imageInfo.pixels[(imageInfo.row * imageInfo.width) + imageInfo.col] == 0xFFFFFFFF)
					pixel = 1;
				else
					pixel = 0;

				convertedValue = (convertedValue << 1) | pixel;
				imageInfo.col++;

				if (imageInfo.col == imageInfo.width) {
					convertedValue <<= 7 - bit;
					bit = 8;

					// Have I sent last needed row of piece? If so, finished.
					if (imageInfo.row == imageInfo.height - 1 && imageInfo.row % 8 == 7)
						imageInfo.done = true;
					else {
						imageInfo.col = 0;
						imageInfo.row++;
					}
				}
			}
		} else {
			convertedValue = 0;
			imageInfo.col += 8;

			if (imageInfo.col >= imageInfo.width) {
				// Have I sent last needed row of piece? If so, finished.
				if (imageInfo.row % 8 == 7)
					imageInfo.done = true;
				else {
					imageInfo.col = 0;
					imageInfo.row++;
				}
			}
		}
		return ((short) convertedValue);
	}

	/**
	 * Add printer-specific header that's needed before each bitmap.
	 * 
	 * @param stationMap
	 * @param height
	 */
	public void addBitmapHeader(StringBuffer stationMap, int height) {
		stationMap.insert(0, (char) 1);
		stationMap.insert(0, (char) height); // height of bitmap
		stationMap.insert(0, (char) 2);

	}

	/**
	 * Empty the bitmap portion of the cache vector.
	 */
	public void clearBitmaps() throws JposException {
		if (printBitmapUtil != null) {
			printBitmapUtil.bitmapIndex = 1;
		}
	}

	/**
	 * Empty the message portion of the cache vector.
	 */
	public void clearMessages() throws JposException {
		if (printBitmapUtil != null) {
			printBitmapUtil.messageIndex = 1;
		}
	}

	/**
	 * Download a message or bitmap to this printer, for later printing.
	 */
	public void downloadData(int station, String message, int index, int id) throws JposException {

		if (printBitmapUtil != null) {
			printBitmapUtil.cacheVector.setDownloaded(CacheVector.MESSAGE, station, id, true);
		}

	}

	public void downloadData(int station, byte[] bitmap, int alignment, int id) throws JposException {

		if (printBitmapUtil != null) {
			printBitmapUtil.cacheVector.setDownloaded(CacheVector.BITMAP, station, id, true);
		}
	}

	private void downloadMsgInParts(String msg, int station) throws JposException {

	}

	/* *********************************************
	 * Routines related to Printing Bitmaps
	 ********************************************** */

	/**
	 * Convert a bytemapped bitmap to printer specific format, and print it at
	 * the same time
	 * 
	 * @param text
	 * @throws JposException
	 */

	public void doDownloadAndPrintBitmap(String text) throws JposException {

	}

	public void doDownloadAndPrintBitmap(byte[] bitmap) throws JposException {
		byte[] wrBuf = new byte[1622];
		int wrBufSiz = 0;

		if (isNativeMode) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
		}

		int width = bitmap[1] & 0xff;
		int height = bitmap[2] & 0xff;

		int bmpIdx = 3;

		// breakup into chunks of 30 rows each, fewer when 30 rows and their
		// header do not fit in the buffer
		int chunkRows = width * 30 + 4 > 1620 ? 1616 / width : 30;
		int chunkSize = width * chunkRows;
		int rowsLeft = (height) * 8;

		while (rowsLeft >= chunkRows) {

			if (wrBufSiz != 0) {
				wrBuf[wrBufSiz] = 27;
				wrBuf[wrBufSiz + 1] = 64;
				wrBuf[wrBufSiz + 2] = 0;
				wrBufSiz += 3;
			}
			wrBuf[wrBufSiz] = 0x1B;
			wrBuf[wrBufSiz + 1] = 0x5E;
			wrBuf[wrBufSiz + 2] = (byte) (chunkSize / 256);
			wrBuf[wrBufSiz + 3] = (byte) (chunkSize % 256);
			wrBufSiz += 4;

			for (int i = 0; i < chunkSize; i++) {
				wrBuf[wrBufSiz + i] = bitmap[bmpIdx + i];
			}
			wrBufSiz += chunkSize;

			// Flush when there is no room left for another chunk and its
			// header.
			if (1620 - wrBufSiz < chunkSize + 4) {
				enqueueCommand(wrBuf, -1, false, wrBufSiz);
				wrBufSiz = 0;
			}
			bmpIdx += chunkSize;
			rowsLeft -= chunkRows;
		}

		if (rowsLeft > 0) {
			int lastChunkSize = (rowsLeft) * width;

			if (wrBufSiz != 0) {
				wrBuf[wrBufSiz] = 27;
				wrBuf[wrBufSiz + 1] = 64;
				wrBuf[wrBufSiz + 2] = 0;
				wrBufSiz += 3;
			}

			wrBuf[wrBufSiz] = 0x1B;
			wrBuf[wrBufSiz + 1] = 0x5E;
			wrBuf[wrBufSiz + 2] = (byte) (chunkSize / 256);
			wrBuf[wrBufSiz + 3] = (byte) (chunkSize % 256);
			wrBufSiz += 4;

			// the last chunk is padded with zeros to a full chunk
			for (int i = 0; i < lastChunkSize; i++) {
				wrBuf[wrBufSiz + i] = bitmap[bmpIdx + i];
			}
			for (int i = lastChunkSize; i < chunkSize; i++) {
				wrBuf[wrBufSiz + i] = 0;
			}
			wrBufSiz += chunkSize;
			enqueueCommand(wrBuf, -1, false, wrBufSiz);
			wrBufSiz = 0;

		}

		if (wrBufSiz != 0) {
			enqueueCommand(wrBuf, -1, false, wrBufSiz);
		}

		wrBuf = null;
	}

	/**
	 * Convert a bytemapped bitmap to printer specific format, and download it
	 * to the printer
	 * 
	 * @param bitmap
	 */

	public void doDownloadBitmap(byte[] bitmap) throws JposException {

	}

	/**
	 * Print papercut. Append papercut control chars to the text to be sent.
	 * 
	 * @param station
	 * @param outBuffer
	 */
	public void doPapercut(int station, StringBuffer outBuffer) throws JposException {

		if (isNativeMode) {
			feedPapercutAndStamp = 0x40;
			return;
		}

		outBuffer.append("\f");

	}

	/**
	 * Print feed + papercut. Append feed/papercut control chars to the text.
	 * 
	 * @param station
	 * @param outBuffer
	 */
	public void doFeedAndPapercut(int station, StringBuffer outBuffer) throws JposException {

		if (isNativeMode) {
			feedPapercutAndStamp = 0x40;
			recLinesToPaperCut = ((POSPrinter4689) serviceAbstraction).getRecLinesToPaperCut();
			return;
		}

		outBuffer.append("\f");

	}

	/**
	 * Print feed + papercut + stamp. Only supported in native mode.
	 * 
	 * @param station
	 * @param outBuffer
	 */
	public void doFeedPapercutAndStamp(int station, StringBuffer outBuffer) throws JposException {
		if (isNativeMode) {
			feedPapercutAndStamp = 0x80;
			recLinesToPaperCut = ((POSPrinter4689) serviceAbstraction).getRecLinesToPaperCut();
			return;
		}

		throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

	}

	/**
	 * Fire stamp. Not supported.
	 * 
	 * @param outBuffer
	 */
	public void doFireStamp(StringBuffer outBuffer) throws JposException {
		throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

	}

	/**
	 * Print a bitmap whose control structure is already in the cache vector
	 * (i.e. already downloaded to the printer).
	 * 
	 * @param station
	 * @param id
	 * @param outBuffer
	 * @throws JposException
	 */
	public void doPrintBitmap(int station, int id, StringBuffer outBuffer) throws JposException {

		if (printBitmapUtil == null) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
		}

		CacheVectorEntry cve = printBitmapUtil.cacheVector.get(CacheVector.BITMAP, station, id);
		if (cve != null) {
			doPrinting(cve.station, cve.bitmap, cve.alignment, 2);
		} else {
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
		}
	}

	/**
	 * Print a message cached in the top-of-form logo portion of the cache
	 * vector.
	 * 
	 * @param outBuffer
	 * @throws JposException
	 */
	public void doPrintTopLogo(StringBuffer outBuffer) throws JposException {

		if (printBitmapUtil == null) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
		}

		CacheVectorEntry cve = printBitmapUtil.cacheVector.get(CacheVector.MESSAGE, -1, 1);
		if (cve == null) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
		}

		outBuffer.append(cve.message.substring(1));
	}

	/**
	 * Print a message cached in the bottom-of-form logo portion of the cache
	 * vector.
	 * 
	 * @param outBuffer
	 * @throws JposException
	 */
	public void doPrintBottomLogo(StringBuffer outBuffer) throws JposException {

		if (printBitmapUtil == null) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
		}

		CacheVectorEntry cve = printBitmapUtil.cacheVector.get(CacheVector.MESSAGE, -1, 2);
		if (cve == null) {
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);
		}

		outBuffer.append(cve.message.substring(1));
	}

	/**
	 * Make text bold. Not supported.
	 * 
	 * @param outBuffer
	 */
	public void doBold(StringBuffer outBuffer) throws JposException {

		throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
	}

	/**
	 * Underline text. Append underline control chars to the text.
	 * 
	 * @param outBuffer
	 */
	public void doUnderline(StringBuffer outBuffer) throws JposException {
		if (!isNativeMode) {
			outBuffer.append("");
		}
	}

	/**
	 * Reverse video. Append reverse video control chars to the text.
	 * 
	 * @param outBuffer
	 */
	public void doReverseVideo(StringBuffer outBuffer) throws JposException {
		if (!isNativeMode) {
			outBuffer.append("");
		}
	}

	/**
	 * Print text in double-wide characters. Append double-wide control chars
	 * to the text.
	 * 
	 * @param outBuffer
	 */
	public void doSizeDoubleWide(StringBuffer outBuffer) throws JposException {
		if (isNativeMode) {
			outBuffer.append("");
		} else {
			outBuffer.append("");
		}

	}

	/**
	 * Print text in double-high characters. Append double-high control chars
	 * to the text.
	 * 
	 * @param outBuffer
	 */
	public void doSizeDoubleHigh(StringBuffer outBuffer) throws JposException {
		if (isNativeMode) {
			outBuffer.append("");
		} else {
			outBuffer.append("");
		}

	}

	/**
	 * Print text in double-wide, double-high characters. Append control chars
	 * to the text to do both.
	 * 
	 * @param outBuffer
	 */
	public void doSizeDoubleHighDoubleWide(StringBuffer outBuffer) throws JposException {
		if (isNativeMode) {
			// doublewide plus doubleheight
			byte[] cmdSeq = new byte[2];

			cmdSeq[0] = 0x1B;
			cmdSeq[1] = 0x5C;

			outBuffer.append(new String(cmdSeq));

		} else {
			doSizeDoubleWide(outBuffer);
			doSizeDoubleHigh(outBuffer);
		}
	}

	/**
	 * Change text to normal size (single-high, single-wide). Append normal
	 * control chars to the text to get normal size.
	 * 
	 * @param outBuffer
	 */
	public void doSizeNormal(StringBuffer outBuffer) throws JposException {

		// turn off both double-wide and double-high
		if (isNativeMode) {
			outBuffer.append("");
		} else {
			outBuffer.append("");
			outBuffer.append("");
		}
	}

	/**
	 * Change text to normal weight and intensity.
	 * 
	 * @param outBuffer
	 */
	public void doNormal(StringBuffer outBuffer) throws JposException {

	}

	/**
	 * Feed forward or reverse by a specified number of print lines. Not
	 * supported.
	 * 
	 * @param station
	 * @param outBuffer
	 * @param forward
	 *            true feeds forward (down), false feeds backward (reverse)
	 */
	public void doFeedReverse(int station, StringBuffer outBuffer, boolean forward) throws JposException {

		throw new JposException(jpos.JposConst.JPOS_E_FAILURE);
	}

	/**
	 * Align text to the right margin.
	 * 
	 * @param outBuffer
	 */
	public void doAlignRight(StringBuffer outBuffer) throws JposException {

	}

	/**
	 * Align text to the left margin.
	 * 
	 * @param outBuffer
	 */
	public void doAlignLeft(StringBuffer outBuffer) throws JposException {

	}

	/**
	 * Align text to the center of the paper.
	 * 
	 * @param outBuffer
	 */
	public void doAlignCenter(StringBuffer outBuffer) throws JposException {

	}

	public void checkPrinterStatus(DeviceInfo devInfo, POSPrinterServiceState state, OS4690POSPrinterServiceImp imp) {

		checkPrinterStatus(devInfo, state, imp, false);
	}

	/**
	 * Read the printer status and update the service state.
	 * 
	 * @param suppressEvents
	 *            when true, no status events are posted
	 */
	public void checkPrinterStatus(DeviceInfo devInfo, POSPrinterServiceState state, OS4690POSPrinterServiceImp imp,
			boolean suppressEvents) {

		byte[] statusData = new byte[100];
		int flexo_status;

		// Wait until no command or status read is in progress.
		while (!sendCmdReturned || !checkPrinterErrorReturned) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}

		if (pst == null) {
			return;
		}

		checkPrinterErrorReturned = false;

		try {
			flexo_status = Native4690.read(0, devInfo.getFnum(), statusData, 100, 0, (short) 0);
		} catch (FlexosException ee) {
			flexo_status = ee.getReturnCode();
			System.out.println(Integer.toHexString(flexo_status));
			System.out.println(ee.getMessage());
			ee.printStackTrace();
		}

		checkPrinterErrorReturned = true;

		if (flexo_status > 0) {
			synchronized (devInfo.statusBytes) {
				for (int idx = 0; idx < 8; idx++) {
					devInfo.statusBytes[idx] = statusData[2 + idx];
				}

				synchronized (imp.documentRegistered) {
					imp.documentRegistered.set(true);
				}
				synchronized (imp.documentInserted) {
					imp.documentInserted.set(true);
				}

				if (state != null) {
					if ((devInfo.statusBytes[1] & 0x40) == 0x40) {
						state.setCoverOpen(true);
					} else {
						state.setCoverOpen(false);
					}

					if ((devInfo.statusBytes[6] & 0x40) == 0x40) {
						state.setRecEmpty(true);
					} else {
						state.setRecEmpty(false);
					}

					if ((devInfo.statusBytes[6] & 0x80) == 0x80) {
						state.setJrnEmpty(true);
					} else {
						state.setJrnEmpty(false);
					}

					// near-end status is only reported in native mode
					if (isNativeMode) {
						if ((devInfo.statusBytes[1] & 0x08) == 0x08) {
							state.setRecNearEnd(true);
						} else {
							state.setRecNearEnd(false);
						}

						if ((devInfo.statusBytes[1] & 0x10) == 0x10) {
							state.setJrnNearEnd(true);
						} else {
							state.setJrnNearEnd(false);
						}
					}
				}
			}
		}

		if (!suppressEvents) {
			if (isNativeMode && state != null) {
				boolean jrnNearEnd = state.getJrnNearEnd();
				boolean recNearEnd = state.getRecNearEnd();

				if (savedJrnNearEnd != jrnNearEnd) {
					savedJrnNearEnd = jrnNearEnd;
					int statusCode;
					if (jrnNearEnd) {
						statusCode = POSPrinterConst.PTR_SUE_JRN_NEAREMPTY;
					} else {
						statusCode = POSPrinterConst.PTR_SUE_JRN_PAPEROK;
					}
					StatusUpdateEvent event = new StatusUpdateEvent(serviceAbstraction, statusCode);
					serviceEventQueueManager.postEvent(event);
				}

				if (savedRecNearEnd != recNearEnd) {
					savedRecNearEnd = recNearEnd;
					int statusCode;
					if (recNearEnd) {
						statusCode = POSPrinterConst.PTR_SUE_REC_NEAREMPTY;
					} else {
						statusCode = POSPrinterConst.PTR_SUE_REC_PAPEROK;
					}
					StatusUpdateEvent event = new StatusUpdateEvent(serviceAbstraction, statusCode);
					serviceEventQueueManager.postEvent(event);
				}
			}

			super.processPrnStatusChange();
		}
	}

	protected StringBuffer setPrinterStation(StringBuffer data, int station) {

		StringBuffer result = new StringBuffer();

		if (station == POSPrinterConst.PTR_S_JOURNAL) {
			writeOption = 16;
			String text = data.toString();

			if (text.length() == 0) {
				if (isNativeMode) {
					result.append("  ");
				} else {
					result.append("");
				}
			} else if (text.length() == 1 && (text.charAt(0) == '\r' || text.charAt(0) == '\n')) {
				if (isNativeMode) {
					result.append("  ");
				} else {
					result.append("");
				}
			} else if (isNativeMode) {
				result.append(data);
			} else {
				result.append("" + data + "");
			}
		} else if (station == POSPrinterConst.PTR_S_RECEIPT) {
			writeOption = 8;

			if (printRotated[station] == POSPrinterConst.PTR_RP_RIGHT90) {
				if (isNativeMode) {
					result.append(data);
				} else {
					result.append("" + data + "");
				}
			} else if (isNativeMode) {
				result.append(data);
			} else {
				result.append("" + data + "");
			}
		} else {
			result.append(data);
		}

		return result;
	}

	public String setPrinterStation(String data, int station) {

		if (data.length() == 0) {
			return data;
		}

		// data starting with a control character is passed through unchanged
		if (data.charAt(0) < ' ') {
			return data;
		}

		String result;

		if (station == POSPrinterConst.PTR_S_JOURNAL) {
			writeOption = 16;

			if (isNativeMode) {
				result = new String(data);
			} else {
				result = new String("" + data + "");
			}
		} else if (station == POSPrinterConst.PTR_S_RECEIPT) {
			writeOption = 8;

			if (printRotated[station] == POSPrinterConst.PTR_RP_RIGHT90) {
				if (isNativeMode) {
					result = new String(data + "");
				} else {
					result = new String("" + data + "");
				}
			} else if (isNativeMode) {
				result = new String(data + "");
			} else {
				result = new String("" + data + "");
			}
		} else {
			result = data;
		}

		return result;
	}

	/**
	 * Do printer-specific initialization here
	 */
	public void initializePrinter(DeviceInfo devInfo) {

	}

	public synchronized void setJrnLineChars(int value) throws JposException {

		if (value != 32)
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);

	}

	public synchronized void setRecLineChars(int value) throws JposException {

		if (value != 32)
			throw new JposException(jpos.JposConst.JPOS_E_ILLEGAL);

	}

	/**
	 * Validate unparsed data
	 * 
	 * @param station
	 * @param text
	 * @param tmpBuffer
	 * @throws JposException
	 */
	public void doValidateData(int station, String text, StringBuffer tmpBuffer, boolean isRaw) throws JposException {

		if (dataValidator == null) {
			dataValidator = new POSPrinter4689DataValidator(serviceState, this);
			if (dataValidator == null) {
				throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

			}
		}

		dataValidator.validateData(station, text, tmpBuffer, isRaw);
	}

	/**
	 * 4689 specific shading functionality
	 * 
	 * @param columnCount
	 *            shading value, 0 to 100
	 * @param outBuffer
	 * @throws JposException
	 */
	public void doShading(int columnCount, StringBuffer outBuffer) throws JposException {

		if (columnCount == 0) {
			// turn off all shading
			if (isNativeMode) {
				outBuffer.append("");
			} else {
				outBuffer.append("");
				outBuffer.append("");
			}

		} else if (columnCount >= 1 && columnCount <= 50) {
			if (isNativeMode) {
				outBuffer.append("");
			} else {
				outBuffer.append("");
				outBuffer.append("");
			}

		} else if (columnCount >= 51 && columnCount <= 100) {
			if (isNativeMode) {
				outBuffer.append("");
			} else {
				outBuffer.append("");
				outBuffer.append("");
			}
		} else
			throw new JposException(JPOS_E_ILLEGAL);
	}

	int sendCmd(int command, DeviceInfo devInfo, DevCmd d) throws JposException {

		OS4690Printer4689ErrorEvent errorEvent = null;

		int status = 0;

		sendCmdReturned = false;
		d.cmd = command;
		d.cmdInProg = true;
		d.devInfo = devInfo;

		// Don't send command to printer if checkPrinterStatus isn't done.
		while (!checkPrinterErrorReturned) {
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
			}
		}
		try {
			status = sendCommand(d);
		} catch (JposException ex) {
			status = d.threadRet;
		}

		if (d.serviceEventQueueManager != null && d.threadRet < 0) {
			try {
				int responseCode = JPOS_E_EXTENDED;
				int locus = JPOS_EL_OUTPUT;
				int response = JPOS_ER_RETRY;
				int e_level = POSPrinterConst.PTR_EL_RECOVERABLE;
				int e_station = 0;
				String e_string = new String("");

				// Set the state to error
				((DeviceServiceState) this.serviceState).setState(JPOS_S_ERROR);

				// Set the errorcode extended according to whatever came back in
				// firmware cmdStatus
				int responseCodeExtended = OS4690DeviceThread.convertFlexOStoJPOS(status);
				errorEvent = new OS4690Printer4689ErrorEvent(d.serviceAbstraction.getEventSource(), responseCode,
						responseCodeExtended, locus, response, this.serviceState, e_level, e_station, e_string);
				synchronized (firingComplete) {
					d.serviceEventQueueManager.postEvent(errorEvent);
					firingComplete.wait();
				}
			} catch (Exception e) {
			}

			synchronized (splitInProgress) {
				splitError = true;

				if (errorEvent.errorEvent.getErrorResponse() == JPOS_ER_CLEAR) {
					// discard the partial print buffer
					this.clearOutput();

				} else if (errorEvent.errorEvent.getErrorResponse() == JPOS_ER_RETRY) {
					// discard the commands for this split
					this.clear4690CmdQueue();
					splitRetry = true;
					d.threadRet = 0;
				}
			}
		}

		sendCmdReturned = true;

		if (status < 0) {
			if (status == 0x80900522) {

				// Wait for the cover to close, then give the printer time to
				// recover.
				coverOpened.waitForFalse(-1);

				try {
					Thread.sleep(2000);
				} catch (Exception e) {
				}
			}

			DevCmd d2 = new DevCmd();
			d2.specialOption = 61;
			d2.cmd = 8;
			d2.cmdInProg = true;
			d2.devInfo = devInfo;

			try {
				sendCommand(d2);
			} catch (JposException ex) {

				// convert the FlexOS error codes to JPOS error codes and
				// rethrow
				int returnCode = OS4690DeviceThread.convertFlexOStoJPOS(status);

				switch (returnCode) {
				case 201:
				case 203:
				case 204: {
					throw new JposException(JPOS_E_EXTENDED, returnCode);
				}
				default: {
					// include the status error code as extended error code
					throw new JposException(JPOS_E_EXTENDED, status);
				}
				}

			}

			if (d.serviceEventQueueManager != null && errorEvent.errorEvent.getErrorResponse() == JPOS_ER_RETRY
					&& splitError == false) {
				sendCmd(d.cmd, d.devInfo, d);
			}
		}
		return (status);

	}

	/**
	 * 
	 * @param directIOCommand
	 * @param data
	 * @param obj
	 * @throws JposException
	 */
	public void directIO(int directIOCommand, int[] data, Object obj) throws JposException {

		((DeviceServiceState) this.serviceState).isOpenClaimEnable();
		switch (directIOCommand) {
		case 401: // switch printer mode
			doDirectIOModeSwitch(directIOCommand, data);
			break;
		case 402: // query printer mode
			doDirectIOModeQuery(directIOCommand, data);
			break;
		default:
			super.directIO(directIOCommand, data, obj);
		}
	}

	public void doDirectIOModeQuery(int directIOCommand, int[] data) throws JposException {

		int flexo_status = 0;
		if (data == null) {
			throw new JposException(JPOS_E_ILLEGAL);
		} else {
			if (directIOCommand == 402) {
				DeviceInfo devInfo = getDeviceInfo();

				byte[] statusData = new byte[100];

				while (!sendCmdReturned || !checkPrinterErrorReturned) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}

				checkPrinterErrorReturned = false;

				try {
					flexo_status = Native4690.read(0, devInfo.getFnum(), statusData, 100, 0, (short) 0);
				} catch (FlexosException ee) {
					flexo_status = ee.getReturnCode();
					System.out.println(Integer.toHexString(flexo_status));
					System.out.println(ee.getMessage());
					ee.printStackTrace();

				}

				checkPrinterErrorReturned = true;

				if (flexo_status > 0) {
					if ((statusData[26] & 0x02) == 0x02)
					// if true the printer is in native mode.
					{
						isNativeMode = true;
						data[0] = 1;
						// 1="Native mode"
					} else // The printer is in compatibility mode.
					{
						isNativeMode = false;
						data[0] = 0;
						// 0="Compatibility mode"
					}
				}

			}
		}
	}

	public void doDirectIOModeSwitch(int directIOCommand, int[] data) throws JposException {

		if (data == null) {
			throw new JposException(JPOS_E_ILLEGAL);
		}
		String dataStr = new String("");
		if (data[0] == 0) {
			// set Printer mode to compatibility mode.
			enqueueCommand(dataStr, outputIDCounter, false);
			isNativeMode = false;
			((POSPrinter4689) serviceAbstraction).setPrinterMode(false);

		} else {
			// set Printer mode to Native mode.
			enqueueCommand(dataStr, outputIDCounter, false);
			isNativeMode = true;
			((POSPrinter4689) serviceAbstraction).setPrinterMode(true);
		}
		outputIDCounter++;
	}

	protected void enqueueCommand(String text, int outputID, boolean flush) throws JposException {
		if (!isNativeMode) {

			super.enqueueCommand(text, outputID, flush);
			return;
		}

		// points to POSPrinter DeviceInfo object
		DeviceInfo devInfo = getDeviceInfo();

		// Convert String to byte array
		byte[] bArray = text.getBytes();

		// Construct the output array
		DevCmd d = new DevCmd();

		d.writeBuf = new byte[bArray.length + 48];

		d.writeBuf[0] = 0x0E;

		d.writeBuf[1] = 48;
		d.writeBuf[2] = (byte) (26 + 22 + recLinesToPaperCut);
		int idx;

		// copy data bytes to output buffer
		for (idx = 0; idx < bArray.length; ++idx)
			d.writeBuf[3 + idx] = bArray[idx];

		// Command mode
		d.writeBuf[3 + bArray.length] = 0x1b;
		d.writeBuf[4 + bArray.length] = (byte) 0xff;

		for (idx = 0; idx < 42; ++idx) {
			d.writeBuf[5 + bArray.length + idx] = 0x20;
		}

		d.writeBuf[47 + bArray.length] = (byte) (writeOption | feedPapercutAndStamp);
		feedPapercutAndStamp = 0x00;
		recLinesToPaperCut = 0x00;

		// Set up write commands for lengths and pass it to the
		// Device thread for the write.
		d.writeBufSiz = bArray.length + 48;

		d.logicalUID = outputID;

		// Pass the call back handler
		d.callbackHandler = callbackHandler;

		if (flush == true) {
			d.serviceAbstraction = serviceAbstraction;
			d.serviceEventQueueManager = serviceEventQueueManager;
		}

		((DeviceServiceState) this.serviceState).setState(JPOS_S_BUSY);

		sendCmd(2, devInfo, d);

		// Change state to idle
		setIdle();

	}

	protected void enqueueCommand(byte[] data, int outputID, boolean flush, int offset) throws JposException {

		if (!isNativeMode) {

			super.enqueueCommand(data, outputID, flush, offset);
			return;
		}

		// points to POSPrinter DeviceInfo object
		DeviceInfo devInfo = getDeviceInfo();

		// Construct the output array
		DevCmd d = new DevCmd();

		d.writeBuf = new byte[offset + 48];

		d.writeBuf[0] = 0x0E;

		d.writeBuf[1] = 48;
		d.writeBuf[2] = (byte) (26 + 22 + recLinesToPaperCut);
		int idx;

		// copy data bytes to output buffer
		for (idx = 0; idx < offset; ++idx)
			d.writeBuf[3 + idx] = data[idx];

		// Command mode
		d.writeBuf[3 + offset] = 0x1b;
		d.writeBuf[4 + offset] = (byte) 0xff;

		for (idx = 0; idx < 42; ++idx) {
			d.writeBuf[5 + offset + idx] = 0x20;
		}

		d.writeBuf[47 + offset] = (byte) (writeOption | feedPapercutAndStamp);
		feedPapercutAndStamp = 0x00;
		recLinesToPaperCut = 0x00;

		// Set up write commands for lengths and pass it to the
		// Device thread for the write.
		d.writeBufSiz = offset + 48;

		d.logicalUID = outputID;

		// Pass the call back handler
		d.callbackHandler = callbackHandler;

		if (flush == true) {
			d.serviceAbstraction = serviceAbstraction;
			d.serviceEventQueueManager = serviceEventQueueManager;
		}

		((DeviceServiceState) this.serviceState).setState(JPOS_S_BUSY);

		sendCmd(2, devInfo, d);

		// Change state to idle
		setIdle();

	}

	/**************************************************************************/
	/**
	 * Set one or more of the bitmaps in the bitmap cache. Not supported in
	 * native mode.
	 */

	public void setBitmap(int bitmapNumber, int station, String fileName, int width, int alignment)
			throws JposException {

		if (isNativeMode) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

		}

		super.setBitmap(bitmapNumber, station, fileName, width, alignment);
	}

	/**
	 * Prints a supported bitmap. Not supported in native mode.
	 *
	 * @param station
	 *            The printer station to print the bitmap on.
	 * @param filename
	 *            The source of the bitmap to print.
	 * @param width
	 *            The width of the bitmap printed.
	 * @param alignment
	 *            The alignment of the bitmap printed.
	 *
	 * @exception JposException
	 *                This exception is thrown whenever the method fails
	 */
	public void printBitmap(int station, String filename, int width, int alignment) throws JposException {

		if (isNativeMode) {
			throw new JposException(jpos.JposConst.JPOS_E_FAILURE);

		}

		super.printBitmap(station, filename, width, alignment);
	}
}
