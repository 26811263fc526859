/*
 * Runs one background reader per keyboard device, shared by the keyboard, keylock and tone
 * indicator services that target it. The first start call negotiates a driver pipe and starts the
 * thread, and later calls only register their service. run() reads length-prefixed packets from
 * that pipe. Each packet's status word sets the device's online state and the keylock position.
 * Its key bytes become keyboard data events, or are forwarded to the IOP pipe when no keyboard
 * service is registered or when they form double-escape or hot-key sequences. Removing the last
 * service restores the IOP pipe and closes the driver pipe, which ends the read loop.
 */
package com.ibm.jpos.services.OS4690;

import com.ibm.OS4690.Def4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.jpos.services.POSKeyboardServiceState;
import com.ibm.jpos.util.JposEventContainer;
import com.ibm.jpos.util.OS4690.ArrayUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import jpos.JposConst;
import jpos.JposException;
import jpos.KeylockConst;
import jpos.POSKeyboardConst;
import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.StatusUpdateEvent;

class KeyboardMonitorThread extends Thread implements POSKeyboardConst,
		Def4690IBMKeyboard, Def4690, JposConst, KeylockConst {

	/**
	 * Maps each DeviceInfo to its single monitor. Every lookup, insert and removal holds this
	 * map's lock, so two services for one device cannot create two monitors.
	 */
	private static Hashtable deviceInfo2MonitorThread = new Hashtable();

	private DeviceInfo deviceInfo;

	private OS4690KeyboardServiceImp keyboardService;

	private Vector keylockServices;

	private Vector toneServices;

	private InputStream driverPipe;
	
	private Integer driverFnum;
	
	/**
	 * Returns the existing monitor for the service's device after adding the service to it, or
	 * builds and starts a new one. A JposException from addService, such as a second keyboard
	 * service, leaves the map untouched.
	 */
	public static KeyboardMonitorThread start(OS4690DeviceServiceImp service)
			throws JposException {

		KeyboardMonitorThread monitor;
		DeviceInfo deviceInfo = service.getDeviceInfo();
		synchronized (deviceInfo2MonitorThread) {
			if (!deviceInfo2MonitorThread.containsKey(deviceInfo)) {
				monitor = new KeyboardMonitorThread(service);
				deviceInfo2MonitorThread.put(deviceInfo, monitor);
			} else {
				monitor = (KeyboardMonitorThread) 
						deviceInfo2MonitorThread.get(deviceInfo);
				monitor.addService(service);
			}
		}
		return monitor;
	}
	
	/**
	 * Lock order is the map, then the monitor inside removeService. run() takes its locks in the
	 * same order on shutdown.
	 */
	public static void stop(OS4690DeviceServiceImp service) throws JposException {
		DeviceInfo deviceInfo = service.getDeviceInfo();
		synchronized (deviceInfo2MonitorThread) {
			if (deviceInfo2MonitorThread.containsKey(deviceInfo)) {
				((KeyboardMonitorThread) deviceInfo2MonitorThread
						.get(deviceInfo)).removeService(service);
			} else {
				System.err.println("ATTEMPT MADE TO REMOVE SERVICE FROM NON-EXISTING MONITOR!!!");
				System.err.println("REQUESTING SERVICE: " + service);
				throw new JposException(JPOS_E_NOTCLAIMED,
						"No keyboard monitor exists for the device this service represents");
			}
		}		
		
	}
	 
	/**
	 * File number of the IOP pipe, opened lazily by sendToIOP. It stays -1 until an open succeeds.
	 */
	private int iopFnum = -1;
	
	/**
	 * Scratch buffer used only by adjustAndSendToIOP to build the reduced packet. It is sized like
	 * a full packet: 2 length bytes, 4 header bytes and 18 data bytes.
	 */
	private byte[] iopBuffer = new byte[2 + 4 + 18]; // max size

	/**
	 * Cached keylock position, -1 until first known. It is shared between run() and addService
	 * under this monitor's lock.
	 */
	private int jposKeylockStatus = -1;

	/**
	 * The service is registered before deviceInfo and the pipe are set, and the thread starts
	 * last, so run() never sees a null driverPipe.
	 */
	private KeyboardMonitorThread(OS4690DeviceServiceImp service)
			throws JposException {
		this.keylockServices = new Vector();
		this.toneServices = new Vector();
		this.addService(service);
		deviceInfo = service.getDeviceInfo();
		driverPipe = negotiateDriverPipe(service);
		
		start();
		
	}
	
	private InputStream negotiateDriverPipe(OS4690DeviceServiceImp service) throws JposException {
		// Builds the pipe name from the driver name with each ':' turned into '_'. The same name
		// is passed to the driver and then opened for reading.
		String pipeName = "PI:" + deviceInfo.driverName.replace(':', '_');
		try {
			DevCmd command = new DevCmd();
			command.cmd = 8;
			command.specialOption = 83;
			command.specialFlag = 0;
			command.specialBuf = pipeName.getBytes();
			command.specialBufSiz = pipeName.length();
			command.specialParmBuf = new byte[0];
			command.specialPbufSiz = 0;
			command.cmdInProg = true;
			int threadRet;
			try {
				service.sendCommand(command);
				threadRet = command.threadRet;
			} catch (Exception e) {
				threadRet = -1;
			}
			
			// Any exception from sendCommand is folded into -1 here, so every failure is reported
			// as JPOS_E_FAILURE with the return code in hex.
			if (threadRet < 0) {
				throw new JposException(JPOS_E_FAILURE, 
						"Failed negotiating pipe with driver: " + Integer.toHexString(threadRet));
			}
			
			return new FileInputStream(pipeName);
		} catch (FileNotFoundException e) {
			throw new JposException(JPOS_E_FAILURE, 
					"Failed in opening " + pipeName + ": file not found");
		}
	}
	
	/**
	 * Sends the same driver command as negotiateDriverPipe, but names the IOP pipe. A failure is
	 * only printed, so shutdown continues.
	 */
	private void restoreIOP(OS4690DeviceServiceImp service) { 
		DevCmd command = new DevCmd();
		command.cmd = 8;
		command.specialOption = 83;
		command.specialFlag = 0;
		command.specialBuf = "PI:ADXPII1P".getBytes();
		command.specialBufSiz = "PI:ADXPII1P".length();
		command.specialParmBuf = new byte[0];
		command.specialPbufSiz = 0;
		command.cmdInProg = true;
		int threadRet;
		try {
			service.sendCommand(command);
			threadRet = command.threadRet;
		} catch (Exception e) {
			threadRet = -1;
		}
		
		if (threadRet < 0) {
			System.err.println("FAILED RESTORING IOP PIPE: " + Integer.toHexString(threadRet));
		}
		
	}
	
	/**
	 * Only one keyboard service may own the monitor. Keylock and tone services are kept in lists
	 * without duplicates.
	 */
	private void addService(OS4690DeviceServiceImp service) throws JposException {
		synchronized (this) {
			if (service instanceof OS4690KeyboardServiceImp) {
				if (this.keyboardService != null) {
					throw new JposException(JPOS_E_CLAIMED,
							"Monitor already owned by a keyboard service");
				}
				this.keyboardService = (OS4690KeyboardServiceImp) service;
				
			} else if (service instanceof OS4690KeylockServiceImp) {
				if (!this.keylockServices.contains(service)) {
					this.keylockServices.addElement(service);
				}
				// The first keylock service asks the hardware through updateKeyPosition. Later
				// ones reuse the cached position so all keylock services agree.
				if (jposKeylockStatus > -1) {
					((OS4690KeylockServiceImp)service).setKeyPosition(jposKeylockStatus);
				} else {
					jposKeylockStatus = ((OS4690KeylockServiceImp)service).updateKeyPosition();
					((OS4690KeylockServiceImp)service).setKeyPosition(jposKeylockStatus);
				}
			} else if (service instanceof OS4690ToneIndicatorServiceImp) {
				if (!this.toneServices.contains(service)) {
					this.toneServices.addElement(service);
				}
			} else {
				// unknown service type... shouldn't get here...
				throw new RuntimeException("Unsupported service: "
						+ service.getClass());
			}
		}
	}
	
	/**
	 * Set only under this monitor's lock during the final removeService. It tells run() that the
	 * IOException from the closed pipe is the signal to exit.
	 */
	private boolean stopFlag;
	
	private void removeService(OS4690DeviceServiceImp service)
			throws JposException {
		synchronized (this) {
			if (service instanceof OS4690KeyboardServiceImp) {
				if (this.keyboardService != service) {
					System.err.println("ATTEMPT TO REMOVE NON-REGISTERED KEYBOARD SERVICE!!!");
					System.err.println("EXISTING SERVICE: " + keyboardService);
					System.err.println("REQUESTING SERVICE: " + service);
					throw new JposException(JPOS_E_NOTCLAIMED,
							"Monitor not owned by this keyboard service");
				}
				this.keyboardService = null;
				
			} else if (service instanceof OS4690KeylockServiceImp) {
				if (!this.keylockServices.contains(service)) {
					throw new JposException(JPOS_E_NOTCLAIMED,
							"Monitor not owned by this keylock service");
				}
				this.keylockServices.removeElement(service);
			} else if (service instanceof OS4690ToneIndicatorServiceImp) {
				if (!this.toneServices.contains(service)) {
					throw new JposException(JPOS_E_NOTCLAIMED,
							"Monitor not owned by this tone service");
				}
				this.toneServices.removeElement(service);
			} else {
				// unknown service type... shouldn't get here...
				throw new RuntimeException("Unsupported service: "
						+ service.getClass());
			}
			// Teardown happens only when no keyboard, keylock or tone service remains. Removing
			// the map entry lets a later start build a fresh monitor.
			if (keyboardService == null && keylockServices.size() < 1 && toneServices.size() < 1) {
				// stop monitoring device...
				stopFlag = true;
				try {
					restoreIOP(service);
					deviceInfo2MonitorThread.remove(deviceInfo);
					driverPipe.close();
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
		}
	}
	
	/**
	 * A status update event that also holds the monitor that raised it.
	 */
	static class KeylockStatusUpdateEvent extends StatusUpdateEvent {

		private KeyboardMonitorThread monitor;
		
		public KeylockStatusUpdateEvent(KeyboardMonitorThread monitor,
				Object source, int status) {
			super(source, status);
			this.monitor = monitor;
			this.monitor = monitor;
		}
	}
	
	/**
	 * Loops until a read fails after stopFlag is set. Any other IOException is printed and the
	 * loop continues with the next packet.
	 */
	public void run() {
		// Lives outside the loop, so a double-escape sequence opened in one packet still holds for
		// the next one.
		boolean doubleEscapeLatch = false;
		byte[] pipeBuf = new byte[2 + 4 + 18]; // max size
		int byteCount;
		while (true) 
		{
			try {
				byteCount = driverPipe.read(pipeBuf, 0, 2);
				int bufPtr = 0;
				// The length word counts the whole packet. Example: a word of 9 gives packetSize
				// 3, and since 9 is between 6 and 24 it passes, then 7 more bytes are read at
				// offset 2.
				short packetSize = (short)(ArrayUtil.bytesToShort(pipeBuf, bufPtr) - 2 - 4);
				bufPtr += 2;
				
				if (2 + packetSize + 4 < 2 + 4 || 2+packetSize+4 > 2+4+18) {
					throw new IOException("Expecting 6-byte header and up to 18 data bytes from pipe describing length of data... only found " + byteCount + " byte(s)");
				}
				
				byteCount = driverPipe.read(pipeBuf, bufPtr, 2 + packetSize + 4 - 2);
				if (byteCount != 2 + packetSize + 4 - 2) {
					throw new IOException("Expecting " + (2+packetSize+4-2) + " bytes from pipe, only received " + byteCount);
				}
				short command = ArrayUtil.bytesToShort(pipeBuf, bufPtr);
				bufPtr += 2;
				// The word after the command carries status bits. 0x4000 marks the device online.
				// 0x0C00 without 0x4000 marks it offline once and sends an error event to every
				// service.
				short keylockPosition = ArrayUtil.bytesToShort(pipeBuf, bufPtr);
				bufPtr += 2;
				/*
				 * use keylock position as deviceStatus; 0x4000 == online
				 */

				if ((keylockPosition & 0x4000) != 0) {
					if (!this.deviceInfo.isOnline()) {
						this.deviceInfo.setOnline(true);
					}
						
				} else if ((keylockPosition & 0x0C00) != 0) {
					if (this.deviceInfo.isOnline()) {
						this.deviceInfo.setOnline(false);
						postErrorEvent(JPOS_E_FAILURE, 0, JPOS_EL_INPUT,
								JPOS_ER_RETRY);
					}

				}

				// Maps status bits to a keylock position, checking 0x8000 first, then 0x80, then
				// both bits 0x11, then an all-zero word. Any other pattern keeps the previous
				// value.
				synchronized (this) {
					if ((keylockPosition & 0x8000) == 0x8000) {
						jposKeylockStatus = 3;
					} else if ((keylockPosition & 0x80) == 0x80) {
						this.jposKeylockStatus = 4;
					} else if ((keylockPosition & 0x11) == 0x11) {
						this.jposKeylockStatus = 1;
					} else if ((keylockPosition & 0xFFFF) == 0x0) {
						this.jposKeylockStatus = 2;
					}

					// The first keylock service stands for all of them. An event goes out only
					// when its stored position differs from the new one.
					if (this.keylockServices.size() > 0) {
						if (jposKeylockStatus != ((OS4690KeylockServiceImp) this.keylockServices
								.firstElement()).getKeyPosition()) { // check if
							// Keylock
							// position
							// change
							// to send
							// an event.
							postKeylockStatusUpdateEvent(jposKeylockStatus);
						}
					}
								
				}
				synchronized (this) {
					if (this.keyboardService != null) {
						int startDblEsc = -1, endDblEsc = -1;
						byte kbFlags = 0;
						// bit of the flag words belonging to the current data byte
						int flagBit = packetSize - 1;
						
						// For command 8 the first data byte is a flag byte and is not a key.
						// flagBit starts at packetSize - 1 and drops once per byte. Example:
						// packetSize 3 puts the flags at index 6, and keys 7 and 8 use bits 1 and
						// 0.
						if (command == 8 && packetSize > 0) {
							kbFlags = pipeBuf[bufPtr];
							bufPtr += 1;
							flagBit--;
						}

						// now iterate those bytes to find double escapes...
						for (int parseIndex = bufPtr; parseIndex < 2 + 4 + packetSize; parseIndex++, flagBit--) {
							// start of double esc string?
							if (pipeBuf[parseIndex] == 0 && ((kbFlags >> flagBit & 0x1) == 0) && (deviceInfo.driverName.indexOf("ADXPPK0:") == -1)) {
								// A zero byte with its flag bit clear opens a double-escape
								// sequence, except for drivers named with "ADXPPK0:". Bytes seen
								// while latched are not posted as key events.
								startDblEsc = parseIndex;
								endDblEsc = -1;
								doubleEscapeLatch = true;
							} 
							// end of double esc string?
							if (pipeBuf[parseIndex] == 1 && ((kbFlags >> flagBit & 0x1) == 0) && doubleEscapeLatch) {
								// A byte of 1 with its flag bit clear closes the open sequence.
								// The span from its start to this byte is forwarded to the IOP.
								adjustAndSendToIOP(pipeBuf, startDblEsc,
										parseIndex, packetSize, command);
								startDblEsc = -1;
								endDblEsc = -1;
								doubleEscapeLatch = false;
							} else if (!doubleEscapeLatch) {
								// Event flags start at 4. The matching bit of the status word adds
								// 0x8000, and the matching bit of the flag byte marks the key as
								// shifted.
								short bitEventFlags = 4;
								if (((keylockPosition >> flagBit & 0x1) != 0)) {
									bitEventFlags |= 0x8000;
								}
								boolean shift = ((kbFlags >> flagBit & 0x1) != 0);
								byte key = pipeBuf[parseIndex];
								int hotKeySequenceLength;
								// Hot keys are checked only for command 8. The index and flagBit
								// skip the rest of the sequence, and the loop's own increment
								// covers the last byte.
								if (command == 8 && (hotKeySequenceLength = isHotKeySequence(pipeBuf, parseIndex, 2 + 4 + packetSize)) > 0) {
									postHotKeySequence(pipeBuf, parseIndex, packetSize, hotKeySequenceLength);
									parseIndex += hotKeySequenceLength - 1;
									flagBit -= hotKeySequenceLength - 1;
								} else {
									postKeyboardDataEvent(shift, bitEventFlags, key);
								}	
								
							}
						}

						// an unterminated double escape string goes to the iop
						if (doubleEscapeLatch) {
							// An open sequence at packet end is forwarded from its start to the
							// packet's last byte. When it began in an earlier packet, startDblEsc
							// is -1 and it runs from the first data byte.
							adjustAndSendToIOP(pipeBuf, startDblEsc,
									endDblEsc, packetSize, command);
						}
						
					} else {
						// send command, keyData, keyStatus, ... to iop
						this.sendToIOP(pipeBuf, packetSize);
					}
				}
			} catch (IOException e) {
				// Taking the map lock first matches stop(), so this check sees stopFlag only after
				// removeService has finished its teardown.
				synchronized (deviceInfo2MonitorThread) {
					synchronized (this) {
						if (stopFlag)
							return;
					}
				}
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Only a single byte of -113 counts as a hot key, returning length 1. Any other byte returns
	 * 0.
	 */
	private int isHotKeySequence (byte[] buffer, int offset, int length) {
		if (buffer[offset] == -113) {
			return 1; // hot key code lasts for only 1 byte...
		}
		return 0;
	}
	
	/**
	 * Forwards the whole current packet unchanged to the IOP. The offset and length of the
	 * sequence are not used.
	 */
	private void postHotKeySequence (byte[] buffer, int offset, int length, int hotKeySequenceLength) {
		// hot keys are passed through to the iop
		sendToIOP(buffer, length);
	}
	
	/**
	 * Writes the 6-byte header plus payloadSize bytes, so buffer must already hold a full packet.
	 * A failed open is printed and the packet is dropped.
	 */
	private void sendToIOP(byte[] buffer, int payloadSize) {
		if (iopFnum < 0) {
			try {
				iopFnum = Native4690.open("PI:ADXPII1P", 20);
			} catch (FlexosException e) {
				System.err.println("ERROR OPENING IOPROCESSOR PIPE: 0x"
						+ Integer.toHexString(e.getReturnCode()));
				return;
			}
		}

		try {
			Native4690.write(0, iopFnum, buffer, 2 + 4 + payloadSize, 0);
		} catch (FlexosException e) {
			System.err.println("ERROR WRITING TO IOPROCESSOR PIPE: 0x"
					+ Integer.toHexString(e.getReturnCode()));
		}
	}	
	
	/**
	 * Builds a smaller packet holding only a double-escape span and forwards it. Negative offsets
	 * mean the span starts at the first data byte or ends at the packet's last byte.
	 */
	private void adjustAndSendToIOP(byte[] iopBuffer, int dblEscOffset, int dblEscEndOffset, short packetDataSize, short command) {
		int kbFlagsDblEsc;
		int flags;
		short iopDblEscLen;
		
		// Command 8 packets keep their flag byte, so the copied header is 5 bytes instead of 4 and
		// data starts at index 7 instead of 6.
		if (command == 8) {
			kbFlagsDblEsc = 1;
		} else {
			kbFlagsDblEsc = 0;
		}
		
		// copy the header (and keyboard flags) behind the length word
		System.arraycopy(iopBuffer, 2, this.iopBuffer, 2, 2 + 4 + kbFlagsDblEsc - 2);
		if (dblEscOffset < 0) {
			dblEscOffset = 2 + 4 + kbFlagsDblEsc;
		} else if (dblEscOffset > 2 + 4 + kbFlagsDblEsc) {
			// Clears flag bits for bytes dropped before the span. Example: data start 7 and span
			// start 8 give ~(0xff << 2), which keeps only bits 0 and 1.
			flags = ~(0xff << dblEscOffset - (2 + 4 + kbFlagsDblEsc) + 1);
			this.iopBuffer[4] &= flags;
			if (command == 8) {
				this.iopBuffer[6] &= flags;
			}
		}
		if (dblEscEndOffset < 0) {
			dblEscEndOffset = 2 + 4 + packetDataSize - 1;
		} else if (dblEscEndOffset < 2 + 4 + packetDataSize - 1) {
			// Shifts out flag bits for bytes dropped after the span. Example: packetSize 4 with
			// the span ending at 8 shifts right by 4 - 3 = 1.
			flags = packetDataSize - (dblEscEndOffset - (2 + 4) + 1);
			this.iopBuffer[4] >>= flags;
			if (command == 8) {
				this.iopBuffer[6] >>= flags;
			}
		}
		iopDblEscLen = (short) (dblEscEndOffset - dblEscOffset + 1);
		// Continuing the example with span 7 to 8 and command 8, the length word becomes 6 + 1 + 2
		// = 9 and sendToIOP writes 9 bytes.
		ArrayUtil.shortToBytes((short) (2 + 4 + kbFlagsDblEsc + iopDblEscLen), this.iopBuffer, 0);
		System.arraycopy(iopBuffer, dblEscOffset, this.iopBuffer, 2 + 4 + kbFlagsDblEsc, iopDblEscLen);
		sendToIOP(this.iopBuffer, iopDblEscLen + kbFlagsDblEsc);
	}

	
	
	
	/**
	 * Does nothing when no keyboard service is registered. A failure while posting is printed and
	 * does not stop the reader.
	 */
	private void postKeyboardDataEvent(boolean shift, short bitEventFlags, byte key) {
		synchronized (this) {
			if (this.keyboardService != null) {
				// The translation key is the unsigned byte plus 256 when shifted. Example: byte
				// 0x41 with shift becomes 0x141.
				int translatedKey = keyboardService.getKeyTranslation((key & 0xFF)|((shift)?256:0));
				KeyboardDataEvent dataEvent = new KeyboardDataEvent(keyboardService, bitEventFlags, translatedKey, 2);
				try {
					keyboardService.postEvent(dataEvent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends a separate ErrorEvent to each registered service, each with that service's own event
	 * source. Each post is wrapped so one failure does not skip the rest.
	 */
	private void postErrorEvent(int errorCode, int errorCodeExtended,
			int errorLocus, int errorResponse) {
		synchronized (this) {
			if (this.keyboardService != null) {
				try {
					keyboardService.postEvent(new ErrorEvent(keyboardService
							.getEventSource(), errorCode, errorCodeExtended,
							errorLocus, errorResponse));
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			for (int i = 0; i < keylockServices.size(); i++) {
				OS4690KeylockServiceImp nextKeylockService = (OS4690KeylockServiceImp) keylockServices
						.elementAt(i);
				ErrorEvent errorEvent = new ErrorEvent(nextKeylockService
						.getEventSource(), errorCode, errorCodeExtended,
						errorLocus, errorResponse);
				try {
					nextKeylockService.postEvent(errorEvent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			for (int i = 0; i < toneServices.size(); i++) {
				OS4690ToneIndicatorServiceImp nextToneService = (OS4690ToneIndicatorServiceImp) toneServices
						.elementAt(i);
				ErrorEvent errorEvent = new ErrorEvent(nextToneService
						.getEventSource(), errorCode, errorCodeExtended,
						errorLocus, errorResponse);
				try {
					nextToneService.postEvent(errorEvent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends a separate status event to each keylock service with its own event source.
	 */
	private void postKeylockStatusUpdateEvent(int newPosition) {
		synchronized (this) {
			for (int i = 0; i < keylockServices.size(); i++) {
				OS4690KeylockServiceImp nextKeylockService = (OS4690KeylockServiceImp) keylockServices
						.elementAt(i);
				StatusUpdateEvent statusEvent = new KeylockStatusUpdateEvent(
						this, nextKeylockService.getEventSource(), newPosition);
				try {
					nextKeylockService.postEvent(statusEvent);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

		}
	}
	
	   /**
	    * Formats bytes as padded lowercase hex. Example: bytes 0x0A and 0xFF give "{ 0a ff }".
	    */
	   private static String getString(byte[] payload, int offset, int length) {
		   int end = offset + length;
			StringBuffer buffer = new StringBuffer(3 + payload.length * 3);
			buffer.append("{ ");
			for (; offset < end; offset++) {
				if ((payload[offset] & 0xFF) < 0x10) {
					buffer.append('0'); // pad single digit lowercase hex codes...
				}
				buffer.append(
						Integer
								.toHexString(
										payload[offset] & 0xFF).toString()
										+ " ");
			}
			buffer.append('}');
			return buffer.toString();
		   }
	
	
	/**
	 * The wrapped DataEvent has status 0. The key data and event type reach the keyboard service
	 * state only in prepareToFire, under that state's lock.
	 */
	class KeyboardDataEvent implements JposEventContainer {

		private OS4690KeyboardServiceImp keyboardService;
		
		public short flag;

		public int keyData;

		public int eventType;

		private POSKeyboardServiceState serviceState;

		private DataEvent dataEvent;

		private Object eventSource;

		public KeyboardDataEvent(OS4690KeyboardServiceImp keyboardService,
														short flag, int keyData, int eventType) {
			this.keyboardService = keyboardService;
			this.flag =  flag;
			
			serviceState = keyboardService.getServiceState();
			eventSource = keyboardService.getEventSource();

			this.keyData = keyData;
			this.eventType = eventType;

			dataEvent = new DataEvent(eventSource, 0);
		}

		/* (non-Javadoc)
		 * @see com.ibm.jpos.util.JposEventContainer#getJposEvent()
		 */
		public JposEvent getJposEvent() {
			return dataEvent;
		}

		/* (non-Javadoc)
		 * @see com.ibm.jpos.util.JposEventContainer#prepareToFire()
		 */
		public void prepareToFire() {
			synchronized (serviceState) {
				try {
					serviceState.setPOSKeyData(keyData);
					serviceState.setPOSKeyEventType(eventType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/* (non-Javadoc)
		 * @see com.ibm.jpos.util.JposEventContainer#doneFiring()
		 */
		public void doneFiring() {
		}
	}

}
