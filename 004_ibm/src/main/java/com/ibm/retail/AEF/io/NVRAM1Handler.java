/*
 * Stores variable-length byte records in one file on the JavaPOS HardTotals device HardTotals1,
 * and protects each record with a 2-byte checksum. open connects, claims and enables the service
 * and creates or finds the file, and it must run before any read or write; close releases the
 * service and drops the checksum object. A record is a 2-byte length (low byte first, combined
 * with NVRAM_LENGTH_FLAG), then the data, then 2 checksum bytes, and a sequential write also puts
 * a 4-byte EOF marker after its record. read and write move through the file with the shared next
 * and previous cursors, while readDirect and writeDirect take a 1-based offset and leave the
 * cursors alone.
 */
package com.ibm.retail.AEF.io;

import com.ibm.OS4690.NVRAMHandler;
import com.ibm.OS4690.NVRAMHandlerException;

import jpos.JposConst;
import jpos.JposException;
import jpos.loader.JposServiceConnection;
import jpos.services.BaseService;
import jpos.services.HardTotalsService14;

import org.apache.commons.logging.Log;

public class NVRAM1Handler implements NVRAMHandler {
	// ////////////////////////////////////////////////////////////
	// Members...
	// ////////////////////////////////////////////////////////////
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5639-P49 \n(C) Copyright Example Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	// ////////////////////////////////////////////////////////////
	// Constructors...
	// ////////////////////////////////////////////////////////////
	public NVRAM1Handler(TerminalInterface terminalInterface) {
		// Only the terminal ID, used as the log prefix, and the interface are kept here; no device
		// is touched until open is called.
		terminalID = terminalInterface.getDeviceRegistry().getTerminalID();
		if (log.isTraceEnabled())
			log.trace(terminalID + ": invoked");

		this.terminalInterface = terminalInterface;

		if (log.isTraceEnabled())
			log.trace(terminalID + ": returning");
	}

	// ////////////////////////////////////////////////////////////
	// Methods...
	// ////////////////////////////////////////////////////////////
	public void open() throws NVRAMHandlerException {
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}

		// Every call to open rewinds both cursors to the start of the file and replaces the
		// checksum object, even on a handler that is already open.
		previous = 0;
		next = 0;
		checkSum = new Checksum4690();

		// Device setup runs only when no service is held, so a second open without a close in
		// between just resets the cursors.
		if (service == null) {
			String logicalDeviceName = "HardTotals1";
			try {
				serviceConnection = terminalInterface.getDeviceRegistry().findService(logicalDeviceName);
				serviceConnection.connect();
				if (log.isTraceEnabled()) {
					log.trace(terminalID + ": serviceConnection.connect() successful ");
				}
				service = (HardTotalsService14) serviceConnection.getService();
				if (log.isTraceEnabled()) {
					log.trace(terminalID + ": (HardTotalsService14)serviceConnection.getService() successful");
				}

				HardTotalsCallbacks callbacks = new HardTotalsCallbacks(service);
				service.open(logicalDeviceName, callbacks);

				// Claim waits up to 2000 milliseconds for exclusive access, and fails with a
				// JposException if access is not granted in time.
				service.claim(2000);
				service.setDeviceEnabled(true);
				// totalsSize is static, so this value is shared by every handler instance and
				// bounds all later offset and length checks.
				totalsSize = service.getTotalsSize();
				if (log.isDebugEnabled()) {
					log.debug(terminalID + ": service.getTotalsSize() = " + totalsSize);
				}

				if (totalsSize <= 0) {
					log.error(terminalID + ": HardTotals size = 0");
					hthx = new NVRAMHandlerException();
					hthx.setDefaultRC();
					throw hthx;
				}

				// Creates one file that spans the whole totals area, with error detection on; the
				// handle comes back in hTotalsFile[0] and is used for every later read and write.
				service.create(NVRAMDataFileName, hTotalsFile, totalsSize, true);
				if (log.isTraceEnabled()) {
					log.trace(terminalID + ": HardTotals file created with size= " + totalsSize);
				}

			} catch (JposException je) {
				// If the HardTotals file already exists, look up its handle;
				// any other error is reported as device offline.
				if (je.getErrorCode() == JposConst.JPOS_E_EXISTS) {
					// find puts the handle of the existing file into hTotalsFile[0], so reopening
					// a device that already holds the file keeps its records.
					try {
						int size[] = new int[1];
						size[0] = totalsSize;
						service.find(NVRAMDataFileName, hTotalsFile, size);
					} catch (JposException jx) {
						log.error(terminalID + ": JavaPOS bug: cannot find a file that exists");
						hthx = new NVRAMHandlerException();
						hthx.setDefaultRC();
						throw hthx;
					}
					if (log.isTraceEnabled()) {
						log.trace(terminalID + ": the handler to the HardTotals file found successfully");
					}
				} else {
					log.error(terminalID + ": JposException" + je);
					// Any other JavaPOS failure closes the service and clears the state, so the
					// next open starts a new connection instead of reusing a half-opened one.
					if (service != null) {
						try {
							service.close();
						} catch (Exception cx) {
							log.error(terminalID + ": cannot close" + cx);
						}
					}
					service = null;
					serviceConnection = null;
					checkSum = null;
					hthx = new NVRAMHandlerException();
					hthx.setDeviceOfflineRC();
					throw hthx;
				}
			} catch (NVRAMHandlerException hthx) {
				// Rethrows the zero-size error from the try body, so the generic handler below
				// does not replace its return code.
				throw hthx;
			} catch (Exception x) {
				// Failures that are not JavaPOS errors, such as a NullPointerException or
				// ClassCastException from the setup calls, also reset the state and report the
				// default return code.
				log.error(terminalID + ": can't open " + logicalDeviceName, x);
				service = null;
				serviceConnection = null;
				checkSum = null;
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}
		}

		if (log.isTraceEnabled())
			log.trace(terminalID + ": returning");
	}

	/**
	 * Callback object passed to service.open; it adds nothing to EventCallbacksImpl except binding
	 * it to this service.
	 */
	private class HardTotalsCallbacks extends EventCallbacksImpl {
		HardTotalsCallbacks(BaseService service) {
			super(service);
		}
	}

	public void close() {
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}

		// On a handler that is not open, service is null, and the resulting NullPointerException
		// is caught and logged here, so close does not throw.
		try {
			service.close();
		} catch (Exception e) {
			log.error(terminalID + ": cannot close" + e);
		}

		// Clearing service makes the next open reconnect; reads and writes fail until that open
		// happens.
		service = null;
		serviceConnection = null;
		checkSum = null;

		if (log.isTraceEnabled())
			log.trace(terminalID + ": returning");
	}

	public void set(int offset) throws NVRAMHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": invoked, offset = " + offset);
		}

		// Accepts 1-based offsets from 1 to totalsSize - 4; for example, with totalsSize 100,
		// offset 96 is allowed and 97 is rejected.
		if (offset < 1 || offset > (totalsSize - 4)) {
			log.error(terminalID + ": invalid offset = " + offset);
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		// Converts to the 0-based byte position the service uses; the next sequential read or
		// write starts there, and previous is left unchanged.
		next = offset - 1;
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": returning");
		}

	}

	public int get() throws NVRAMHandlerException {
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked, returning " + (previous + 1));
		}
		// Gives the 1-based offset of the record most recently read or written in sequence; right
		// after open this is 1.
		return previous + 1;
	}

	public int read(byte[] text) throws NVRAMHandlerException {
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": invoked");
		}

		checkNullArg(text);

		// Sized for a record whose data fills text: 2 length bytes, then text.length data bytes,
		// then 2 checksum bytes.
		byte[] buff = new byte[text.length + 4];
		int workLen;
		try {
			service.read(hTotalsFile[0], buff, next, buff.length);
			if( log.isDebugEnabled() )
			    log.debug(terminalID+": buff = " + byteToHexString(buff));
			// The length is stored low byte first, so buff[0] is the low byte. For example, the
			// bytes 0x0E, 0xA8 give 0xA80E, and XOR with the flag leaves 14, which is a record
			// with 10 data bytes. The XOR recovers the length only while it stays below 0x800,
			// because the flag's bits start at bit 11.
			workLen = bytesToInt(buff[1], buff[0]) ^ NVRAM_LENGTH_FLAG;
		} catch (JposException je) {
			// A failed full-size read is an error when its span ends at least 8 bytes before the
			// end of the file; only a read that reaches into the last 8 bytes is retried with a
			// shorter length.
			if ((text.length + next) <= (totalsSize - 8)) {
				log.error(terminalID + ": jposException " + je);
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}
			try {
				// Reads only the first 4 bytes. If they are the EOF marker there is no record
				// here; otherwise the decoded length sets the size of a second read that takes
				// exactly one record.
				service.read(hTotalsFile[0], buff, next, 4);

				if (isEOF(buff)) {
					if (log.isDebugEnabled()) {
						log.debug(terminalID + ": throwing NVRAMHandlerException (\"EOF\")--1");
					}
					throw new NVRAMHandlerException("Error reading the end of totals", NVRAM_ERR_EOF);
				}

				workLen = bytesToInt(buff[1], buff[0]) ^ NVRAM_LENGTH_FLAG;
				service.read(hTotalsFile[0], buff, next, workLen);
			} catch (JposException je2) {
				log.error(terminalID + ": JposException je2 " + je2);
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}
		} catch (Exception x) {
			// Handles other failures, such as the NullPointerException raised when read is called
			// on a handler that is not open.
			if (service == null)
				log.error(terminalID + ": service = null" + x);
			else
				log.error(terminalID + ": can't read from HardTotals" + x);
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		// The sequential data ends where the last write left its EOF marker, so finding the marker
		// at next means there is no further record.
		if (isEOF(buff)) {
			if (log.isDebugEnabled()) {
				log.debug(terminalID + ": throwing NVRAMHandlerException (\"EOF\")--2");
			}
			throw new NVRAMHandlerException("Error reading the end of totals", NVRAM_ERR_EOF);
		}

		// A valid record needs at least 5 bytes (2 length, 1 data, 2 checksum) and must fit in the
		// file. An all-zero header decodes to exactly NVRAM_LENGTH_FLAG, so it also counts as no
		// record.
		if (workLen < 5 || workLen > (totalsSize - 4) || workLen == NVRAM_LENGTH_FLAG) {
			if (log.isDebugEnabled()) {
				log.debug(terminalID + ": NVRAM_ERR_NORECORD -- 1");
			}
			throw new NVRAMHandlerException(NVRAM_ERR_NORECORD);
		}

		checkSum.reset();
		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": buff.length = " + buff.length);
			log.debug(terminalID + ": workLen -2 = " + (workLen - 2));
		}
		// The checksum covers the length bytes and the data, which are the first workLen - 2
		// bytes, and it must equal the 2 bytes that follow them.
		checkSum.update(buff, 0, workLen - 2);

		byte[] crc = checkSum.getBytes();
		if (crc[0] != buff[workLen - 2] || crc[1] != buff[workLen - 1]) {
			log.error(terminalID + ": CRC Error");
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		// Skips the 2 length bytes and leaves out the 2 checksum bytes, so workLen - 4 data bytes
		// are copied to the start of text.
		System.arraycopy(buff, 2, text, 0, workLen - 4);

		// Moves past the whole record. For example, with next 0 and workLen 14, previous becomes 0
		// and next becomes 14, where the next record or the EOF marker sits.
		previous = next;
		next = next + workLen;

		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": previous = " + previous);
			log.trace(terminalID + ": next = " + next);
		}
		if (log.isDebugEnabled()) {
			log.trace(terminalID + ": returning");
			log.debug(" text = " + byteToHexString(text));
		}

		buff = null;
		return workLen - 4;
	}

	/**
	 * Reads the record stored at the given offset into text.
	 * @param text byte[] receives the record data
	 * @param offset int 1-based position of the record
	 * @return int number of data bytes read
	 * @throws NVRAMHandlerException 
	 */
	public int readDirect(byte[] text, int offset) throws NVRAMHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": invoked, offset = " + offset);
		}

		byte[] buff;
		int workLen = 0;
		try {
			checkNullArg(text);

			buff = new byte[text.length + 4];
			try {
				// Uses the same record layout as read, but at the 1-based offset converted to
				// 0-based; the cursors are not used or changed, and the EOF marker is not checked.
				service.read(hTotalsFile[0], buff, offset - 1, buff.length);
				if( log.isDebugEnabled() )
				    log.debug(terminalID+": buff = " + byteToHexString(buff));
				workLen = bytesToInt(buff[1], buff[0]) ^ NVRAM_LENGTH_FLAG;
				
			} catch (JposException je) {
				
				// A failed full-size read is retried only when text.length + offset is larger than
				// totalsSize - 3; the retry reads the 2 length bytes and then exactly workLen
				// bytes.
				if ((text.length + offset) <= (totalsSize - 3)) 
				{
					log.error(terminalID + ": JposException je " + je);
					hthx = new NVRAMHandlerException();
					hthx.setDefaultRC();
					throw hthx;
				}
				try {

					service.read(hTotalsFile[0], buff, offset - 1, 2);
					workLen = bytesToInt(buff[1], buff[0]) ^ NVRAM_LENGTH_FLAG;
					service.read(hTotalsFile[0], buff, offset - 1, workLen);
					
				} catch (JposException je2) {
					log.error(terminalID + ": JposException je2 " + je2);
					hthx = new NVRAMHandlerException();
					hthx.setDefaultRC();
					throw hthx;
				}
			}catch (Exception x) {
				if (service == null) {
					log.error(terminalID + ": service = null: closed");
					hthx = new NVRAMHandlerException();
					hthx.setDefaultRC();
					throw hthx;
				} else {
					log.error(terminalID + ": can't read from HardTotals", x);
					hthx = new NVRAMHandlerException();
					hthx.setDefaultRC();
					throw hthx;
				}
			}

			// Applies the same length and checksum checks as read; a length outside the range
			// raises NVRAM_ERR_NORECORD.
			if (workLen < 5 || workLen > (totalsSize - 4) || workLen == NVRAM_LENGTH_FLAG) {
				if (log.isDebugEnabled()) {
					log.debug(terminalID + ": NVRAM_ERR_NORECORD -- 2");
				}
				throw new NVRAMHandlerException(NVRAM_ERR_NORECORD);
			}

			checkSum.reset();
			if (log.isDebugEnabled()) {
				log.debug(terminalID + ": buff.length = " + buff.length);
				log.debug(terminalID + ": workLen -2 = " + (workLen - 2));
			}
			checkSum.update(buff, 0, workLen - 2);
			
			byte[] crc = checkSum.getBytes();

			if (crc[0] != buff[workLen - 2] || crc[1] != buff[workLen - 1]) {
				log.error(terminalID + ": CRC Error");
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}

			System.arraycopy(buff, 2, text, 0, workLen - 4);
	
			if (log.isDebugEnabled()) {
				log.trace(terminalID + ": returning");
				log.debug(" text = " + byteToHexString(text));
			}
		} catch (NVRAMHandlerException nvhx) {
			// Keeps specific return codes such as NVRAM_ERR_NORECORD intact; any other unexpected
			// exception is wrapped with the default code.
			throw nvhx;
		} catch (Exception t) {
			log.error(" Unknow exception ", t);
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		buff = null;
		return workLen - 4;
	}

	public int write(byte[] text) throws NVRAMHandlerException {
		if (log.isDebugEnabled()) {
			log.trace(terminalID + ": invoked");
			log.debug(" text = " + byteToHexString(text));
		}

		checkNullArg(text);

		// Leaves room for 2 length bytes, 2 checksum bytes and 4 EOF bytes around the data; for
		// example, with totalsSize 100 and next 0, up to 92 data bytes fit.
		if ((next + text.length) > (totalsSize - 8)) {
			log.error(terminalID + ": not enough space");
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		// Layout: bytes 0 and 1 hold the length, then the data, then 2 checksum bytes, then the
		// 4-byte EOF marker.
		byte[] buff = new byte[text.length + 8];
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": text.length = " + text.length);
		}

		// The first 2 bytes hold the record length (data + length bytes +
		// checksum) plus the length flag, low byte first
		int outLength = text.length + 4 + NVRAM_LENGTH_FLAG;
		// The stored length leaves out the EOF marker and is written low byte first. For example,
		// 10 data bytes give 14 + 0xA800 = 0xA80E, written as 0x0E and then 0xA8, which read
		// decodes back to 14.
		buff[0] = (byte) (0xff & outLength);

		outLength >>= 8;
		buff[1] = (byte) (0xff & outLength);

		// now put the data right after the first two bytes from top
		System.arraycopy(text, 0, buff, 2, text.length);

		// Put in the buffer the checksum right after the information
		checkSum.reset();
		// Covers the 2 length bytes and the data, which are the same workLen - 2 bytes that read
		// checks.
		checkSum.update(buff, 0, text.length + 2);
		byte[] crc = checkSum.getBytes();
		System.arraycopy(crc, 0, buff, text.length + 2, 2);

		// Put the EOF at the end of the data
		System.arraycopy(NVRAM_EOF, 0, buff, text.length + 4, 4);
		if( log.isDebugEnabled() )
		    log.debug(terminalID+": buff = " + byteToHexString(buff));
		
		try {
			// Writes the record and its trailing EOF marker in one call, at the current cursor.
			service.write(hTotalsFile[0], buff, next, buff.length);
			if (log.isTraceEnabled()) {
				log.trace(terminalID + ": finish write");
			}
		} catch (Exception x) {
			if (service == null) {
				log.error(terminalID + ": closed");
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			} else {
				log.error(terminalID + ": can't write to HardTotals", x);
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}
		}

		// next moves to the EOF marker, not past it, so the next sequential write overwrites the
		// marker and read stops there; for example, 10 data bytes written at 0 leave next at 14.
		previous = next;
		next = next + text.length + 4;
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": previous = " + previous);
			log.trace(terminalID + ": next = " + next);
		}
		if (log.isTraceEnabled())
			log.trace(terminalID + ": returning");
		buff = null;
		return text.length;
	}

	public int writeDirect(byte[] text, int offset) throws NVRAMHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": invoked, offset = " + offset);
			log.debug(" text = " + byteToHexString(text));
		}

		byte[] buff;

		checkNullArg(text);

		// Uses the same 1-based offset range as set.
		if (offset < 1 || offset > (totalsSize - 4)) {
			log.error(terminalID + ": invalid offset");
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		// The record has no EOF marker but must end inside the file: offset - 1 + text.length + 4
		// must not be larger than totalsSize.
		if ((offset + text.length) > totalsSize - 3) {
			log.error(terminalID + ": not enough space");
			hthx = new NVRAMHandlerException();
			hthx.setDefaultRC();
			throw hthx;
		}

		buff = new byte[text.length + 4];

		// buff.length is text.length + 4, so the stored length matches what write produces for the
		// same data.
		int outLength = buff.length + NVRAM_LENGTH_FLAG;
		buff[0] = (byte) (0xff & outLength);

		outLength >>= 8;
		buff[1] = (byte) (0xff & outLength);

		System.arraycopy(text, 0, buff, 2, text.length);

		// Put in the buffer the checksum right after the information
		checkSum.reset();
		checkSum.update(buff, 0, text.length + 2);
		byte[] crc = checkSum.getBytes();
		System.arraycopy(crc, 0, buff, text.length + 2, 2);

		if (log.isDebugEnabled()) {
			log.debug(terminalID + ": buff = " + byteToHexString(buff));
		}

		try {
			// Writes at offset - 1 with no EOF marker and leaves next and previous unchanged.
			service.write(hTotalsFile[0], buff, offset - 1, buff.length);
		} catch (Exception x) {
			if (service == null) {
				log.error(terminalID + ": closed");
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			} else {
				log.error(terminalID + ": can't write to HardTotals", x);
				hthx = new NVRAMHandlerException();
				hthx.setDefaultRC();
				throw hthx;
			}
		}
		if (log.isTraceEnabled()) {
			log.trace(terminalID + ": returning");
		}

		buff = null;
		return text.length;
	}

	private boolean isEOF(byte[] b) {
		// True only when the first four bytes equal NVRAM_EOF; the caller must pass at least four
		// bytes.
		if (b[0] == NVRAM_EOF[0] && b[1] == NVRAM_EOF[1] && b[2] == NVRAM_EOF[2] && b[3] == NVRAM_EOF[3]) {
			return true;
		} else {
			return false;
		}
	}

	// ////////////////////////////////////////////////////////////
	// Attributes...
	// ////////////////////////////////////////////////////////////
	private int next = 0;
	/**
	 * previous is the 0-based start of the last record read or written in sequence, and get
	 * returns it plus one; next is the 0-based position of the next sequential read or write.
	 */
	private int previous = 0;
	/**
	 * Shared by all instances and set by the last successful open. Until then it is 0, and set and
	 * writeDirect reject every offset.
	 */
	private static int totalsSize = 0;

	/**
	 * A one-element array, so create and find can hand back the handle as an out-parameter.
	 */
	private int[] hTotalsFile = { 0, }; // Will hold the handle to the opened file
	private String NVRAMDataFileName = "";
	private HardTotalsService14 service = null;
	/**
	 * Holds the exception about to be thrown; each throw site replaces it.
	 */
	private NVRAMHandlerException hthx = null;
	private JposServiceConnection serviceConnection = null;

	/**
	 * Added to the record length before it is stored, and removed by XOR when the record is read.
	 */
	private static final int NVRAM_LENGTH_FLAG = 0x0000A800;
	/**
	 * Written after each record that is written in sequence, to mark the end of the sequential
	 * data.
	 */
	private static final byte[] NVRAM_EOF = { (byte) 0xAA, (byte) 0xAA, (byte) 0x01, (byte) 0xA4 };

	private Checksum4690 checkSum = null;

	private TerminalInterface terminalInterface = null;

	/**
	 * Return codes carried by NVRAMHandlerException. read and readDirect raise NVRAM_ERR_EOF and
	 * NVRAM_ERR_NORECORD; other failures here use setDefaultRC or setDeviceOfflineRC.
	 */
	public static final int NVRAM_ERR_CRCERROR = -2138897244;
	public static final int NVRAM_ERR_EOF = -2138897243;
	public static final int NVRAM_ERR_BADOFFSET = -2138897246;
	public static final int NVRAM_ERR_NOSPACEFORWRITE = -2138897240;
	public static final int NVRAM_ERR_NORECORD = -2138897245;

	// ////////////////////////////////////////////////////////////
	// Helper methods...
	// ////////////////////////////////////////////////////////////
	// Combines two bytes into an unsigned 16-bit value
	public static int bytesToInt(byte high, byte low) {
		// The masks remove the sign extension of the byte values; for example, high 0xA8 and low
		// 0x0E give 0xA80E, not a negative number.
		int h = high;
		int l = low;
		h <<= 8;
		return (h & 0x0000ff00) | (l & 0x000000ff);
	}

	protected String byteToHexString(byte[] data) {
		final char hexchar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', };
		int length = data.length;
		StringBuffer hexString = new StringBuffer(length * 2);

		// Put 26 bytes per line
		for (int i = 0; i < length; i++) {
			// Starts a new indented line before byte 0 and before every 26th byte after it; each
			// byte is shown as two uppercase hex digits and a space.
			if (i % 26 == 0) {
				hexString.append("\n  ");
			}
			hexString.append(hexchar[(data[i] >> 4) & 0x0f]).append(hexchar[data[i] & 0x0f]).append(" ");
		}
		return hexString.toString();
	}

	protected void checkNullArg(byte[] text) throws NVRAMHandlerException {
		// A null buffer is rejected with the default return code before any device access.
		if (text == null) {
			log.error("text = null");
			NVRAMHandlerException nvhx = new NVRAMHandlerException();
			nvhx.setDefaultRC();
			throw nvhx;
		}
	}

	/**
	 * Prefix for most log lines, taken from the device registry in the constructor.
	 */
	private String terminalID;

	// ////////////////////////////////////////////////////////////
	// Logging...
	// ////////////////////////////////////////////////////////////
	private static final Log log = LogManager.getLog();

}
