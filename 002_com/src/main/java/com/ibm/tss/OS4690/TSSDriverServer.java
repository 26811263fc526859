/*
 * Serves requests that arrive from the TSS driver over a pair of named pipes. start launches one
 * background thread, which creates the request and response pipes. It then loops: it reads one
 * PipeMessage, dispatches it by type in handleMessage, and writes the same object back as the
 * reply. Handlers answer through setResponse or setError, and a process-define listing spans
 * several requests, with iterator state kept per terminal between them.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.CRuntimes;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.tss.TSSUtilities;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/* **************************************************** */

/**
The TSSDriverServer is a Flexos-dependent class for handling requests from TSS driver.
 */

public class TSSDriverServer {
	/* **************************************************** */

	private static final String TSS_DRIVER_REQUEST_PIPE_NAME = "PI:TSSDCREQ";
	private static final String TSS_DRIVER_RESPONSE_PIPE_NAME = "PI:TSSDCRES";

	private static final int SIGBREAK = 10;
	
	private static final int ACK__PIPE_MESSAGE_TYPE = 0x0001;
	private static final int CORE__PIPE_MESSAGE_TYPE = 0x0002;
	private static final int CONNECT_DEBUGGER__PIPE_MESSAGE_TYPE = 0x0003;
	private static final int GET_PROCESS_DEFINE__PIPE_MESSAGE_TYPE = 0x0004;
	private static final int GET_PROCESS_DEFINE_RESULT__PIPE_MESSAGE_TYPE = 0x0005;
	private static final int GET_PROCESS_DEFINE_COMPLETE__PIPE_MESSAGE_TYPE = 0x0006;
	private static final int SET_SESSION_PID__PIPE_MESSAGE_TYPE = 0x0007;
	
	private static final int AdxTss_Err_Msg_Invalid = 0x80000005;
	private static final int AdxTss_Err_Msg_Bad_Session = 0x80000006;
	/* **************************************************** */

	static private TSSDriverServer singleton = new TSSDriverServer();

	/**
	 * Get the singleton instance
	 */
	static public TSSDriverServer getInstance() {
		return singleton;
	}

	/* **************************************************** */

	private Task task;

	private TSSDriverServer() {
	}

	/**
	 * Only the first call creates and starts the worker thread; later calls find task set and do
	 * nothing. The method is synchronized so two concurrent first calls cannot both start one.
	 */
	public synchronized void start () {
		if (task == null) {
			task = new Task(this);
			task.start();
		}
	}

	/* **************************************************** */

	private static class Task extends Thread {
		private final TSSDriverServer server;

		public Task (TSSDriverServer server) {
			super("TSSDriverServer$Task");
			this.server = server;
		}

		public void run () {
			int reqfid, resfid;

			try {
				// Both pipes must exist before any message is handled; if either creation fails,
				// the thread prints the error and ends without serving.
				reqfid = Native4690.create(TSS_DRIVER_REQUEST_PIPE_NAME,  (short) 0, 5400, 0, 4095, 200);
				resfid = Native4690.create(TSS_DRIVER_RESPONSE_PIPE_NAME, (short) 0, 5396, 0, 4095, 200);
			} catch (FlexosException fe) {
				fe.printStackTrace();
				return;
			}
		
			// One message object is reused for every request; read overwrites its type, payload
			// and return code, and the handler turns it into the reply in place.
			PipeMessage message = server.new PipeMessage();
			
			while (true) {
				try {
					message.read(reqfid);
					server.handleMessage(message);
					message.write(resfid);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

	/* ********************************************** */

	private void handleMessage (PipeMessage message) {
		switch (message.messageType) {
			case CORE__PIPE_MESSAGE_TYPE: {
				core(message);
				break;
			}
			case CONNECT_DEBUGGER__PIPE_MESSAGE_TYPE: {
				connectDebugger(message);
				break;
			}
			case SET_SESSION_PID__PIPE_MESSAGE_TYPE: {
				setSessionPid(message);
				break;
			}
			case GET_PROCESS_DEFINE__PIPE_MESSAGE_TYPE: {
				getProcessDefine(message);
				break;
			}
			default: {
				(new Exception("Invalid message type: 0x"+Integer.toHexString(message.messageType))).printStackTrace();
				// Unknown types are answered with an ACK that carries the invalid-message return
				// code instead of a payload.
				message.setError(AdxTss_Err_Msg_Invalid);
				break;
			}
		}
	}

	/**
	 * Asks the running JVM for a javacore by pointing the javacore and javadump environment
	 * settings at files under c:/tss and raising SIGBREAK. Any existing core file is deleted
	 * first, so that the file appearing again shows the new dump was written.
	 */
	private void core (PipeMessage message) {
		CRuntimes cruntimes = CRuntimes.getInstance();
		
		File coreFile = new File("c:/tss/javacore.txt");
		if (coreFile.exists()) {
			coreFile.delete();
		}
		
		String save1 = cruntimes.putenv("javacore", "c:/tss/javacore.txt");
		String save2 = cruntimes.putenv("javadump", "c:/tss/javadump.txt");
		cruntimes.raise(SIGBREAK);
		
		// Polls once a second, at most 30 times, so the reply can wait about 30 seconds; the ACK
		// is sent whether or not the file appeared.
		for (int i=0;  !coreFile.exists()  &&  i < 30;  i++) {
			try {
				Thread.currentThread().sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The values that putenv returned before the dump are put back, so the settings change
		// only for the length of this request.
		cruntimes.putenv("javacore", save1);
		cruntimes.putenv("javadump", save2);
		message.setResponse(ACK__PIPE_MESSAGE_TYPE, null);
	}

	private void connectDebugger (PipeMessage message) {

		ConnectDebuggerPayload payload = (ConnectDebuggerPayload)message.payload;

		// Replies with the bad-session error when the terminal has no session, and with the
		// FlexosException return code if connecting the debugger fails.
		TerminalSessionImpl ts = getSession(payload.terminalNumber);
		if (null == ts) {
			message.setError(AdxTss_Err_Msg_Bad_Session);
			return;
		} else {
			TerminalSessionServerImpl tsserver = TerminalSessionServerImpl.getTerminalSessionServer();
			try {
				((ApplicationLoaderHandlerImpl)tsserver.getApplicationLoaderHandler()).connectDebugger(payload.terminalNumber);
				message.setResponse(ACK__PIPE_MESSAGE_TYPE, null);
			} catch (FlexosException fe) {
				message.setError(fe.getReturnCode());
			}
		}
	}

	/** process define iterator state
	 */
	private Hashtable termNum2GetDefineState = new Hashtable(5);

	/**
	 * Returns one process define per request. Index 0 builds a fresh iterator for the terminal and
	 * replaces any earlier one; any other index continues the stored iterator, so the index value
	 * does not set its position. When the iterator is exhausted, its state is dropped and a
	 * COMPLETE reply with no payload is sent.
	 */
	private void getProcessDefine (PipeMessage message) {

		GetProcessDefinePayload payload = (GetProcessDefinePayload)message.payload;

		TerminalSessionImpl ts = getSession(payload.terminalNumber);
		if (null == ts) {
			message.setError(AdxTss_Err_Msg_Bad_Session);
			return;
		} else {
			GetProcessDefineState state;
			if (payload.index == 0) {
				state = new GetProcessDefineState(payload.terminalNumber);
				termNum2GetDefineState.put(new Integer(payload.terminalNumber), state);
			} else {
				state = (GetProcessDefineState) termNum2GetDefineState.get(new Integer(payload.terminalNumber));
			}

			String lname = state.nextProcessDefine();
			if (lname != null) {
				try {
					// The lookup tries the terminal's cache, then the all-terminals cache, then
					// the system call, so a name from either list resolves to its substitution.
					String prefix = TSSDefine.getProcessDefine(payload.terminalNumber, lname);
					message.setResponse(GET_PROCESS_DEFINE_RESULT__PIPE_MESSAGE_TYPE, new GetProcessDefineResultPayload(lname, prefix));
				} catch (FlexosException fe) {
					fe.printStackTrace();
					throw new RuntimeException("Should never happen!!!");
				}
			} else {
				termNum2GetDefineState.remove(new Integer(payload.terminalNumber));
				message.setResponse(GET_PROCESS_DEFINE_COMPLETE__PIPE_MESSAGE_TYPE, null);
			}
		}
	}
	
	private void setSessionPid (PipeMessage message) {

		SetSessionPidPayload payload = (SetSessionPidPayload)message.payload;

		TerminalSessionImpl ts = getSession(payload.terminalNumber);
		if (null == ts) {
			message.setError(AdxTss_Err_Msg_Bad_Session);
			return;
		} else {
			ts.changeApplicationPid(payload.pid);
			message.setResponse(ACK__PIPE_MESSAGE_TYPE, null);
		}
	}

	/**
	 Utility method for getting the TerminalSessionImpl that corresponds to the
	 given terminal number.

	 @param terminalNumber flexos terminal number
	 @return TerminalSessionImpl or null
	 */
	private TerminalSessionImpl getSession (int terminalNumber)
	{
		// A NullPointerException raised during the lookup is reported as no session, the same as
		// an unknown terminal number.
		try {
			TerminalSessionServerImpl tsserver = TerminalSessionServerImpl.getTerminalSessionServer();
			return tsserver.getTerminalSessionImpl(terminalNumber);
		} catch (NullPointerException e) {
			return null;
		}
	}
	
	/**
	 Utility object class for saving the get define per terminal state that spans getProcessDefine requests.
	 */
	private class GetProcessDefineState {
		private boolean termSpecific;
		private Enumeration defines;
		
		public GetProcessDefineState(int termNum) {
			defines = TSSDefine.getProcessDefines(termNum);
			termSpecific = true;
		}

		/**
		 Iterates thru the terminal specific defines followed by the all terminal specific defines.

		 @return lname or null if no more
		 */
		public String nextProcessDefine() {
			if (defines.hasMoreElements()) {
				return (String) defines.nextElement();
			} else if (termSpecific) {
				defines = TSSDefine.getProcessDefines(TSSDefine.ALL_TERMINALS);
				termSpecific = false;
				return nextProcessDefine();
			} else {
				return null;
			}
		}
	}
	
	/* **************************************************** */

	private class ConnectDebuggerPayload {
		public int terminalNumber; /* unsigned */

		public ConnectDebuggerPayload (byte[] input) {
			terminalNumber = TSSUtilities.bytesToShort(input, 0);
		}
	}

	private class SetSessionPidPayload {
		public int terminalNumber; /* unsigned */
		public int pid;

		/**
		 * Payload layout: terminal number in bytes 0-1, process id in bytes 2-5.
		 */
		public SetSessionPidPayload (byte[] input) {
			terminalNumber = TSSUtilities.bytesToShort(input, 0);
			pid = TSSUtilities.bytesToInt(input, 2);
		}
	}

	private class GetProcessDefinePayload {
		public int terminalNumber; /* unsigned */
		public int index; /* index of the requested define (0 based); 0 restarts the iteration */

		/**
		 * Payload layout: terminal number in bytes 0-1, index in bytes 2-3.
		 */
		public GetProcessDefinePayload (byte[] input) {
			terminalNumber = TSSUtilities.bytesToShort(input, 0);
			index = TSSUtilities.bytesToShort(input, 2);
		}
	}

	private class GetProcessDefineResultPayload implements WritablePayload {
		
		private String lname;
		private String prefix;
		
		public GetProcessDefineResultPayload (String lname, String prefix) {
			this.lname = lname;
			this.prefix = prefix;
		}

		/**
		 * The name field is a fixed 11 bytes whatever the name's length. Example: a 6-character
		 * prefix gives 11 + 2 + 6 + 1 = 20 bytes.
		 */
		public int getPayloadLength() {
			/* null terminated name (11 bytes), prefix length (2 bytes),
			 * null terminated prefix
			 */
			return 11+2+prefix.length()+1;
		}

		/**
		 * Name bytes start at offset and are followed by a zero, so a name of at most 10
		 * characters fits its 11-byte field. The prefix length goes at offset+11, the prefix at
		 * offset+13, and its zero right after it. Each char is cast to byte, which keeps only its
		 * low 8 bits.
		 */
		public void write(byte[] buffer, int offset) {
			for (int i = 0;  i < lname.length();  i++) {
				buffer[offset+i] = (byte)lname.charAt(i);
			}
			buffer[offset+lname.length()] = 0;
			TSSUtilities.shortToBytes((short) prefix.length(), buffer, offset+11);
			for (int i = 0;  i < prefix.length();  i++) {
				buffer[offset+11+2+i] = (byte)prefix.charAt(i);
			}
			buffer[offset+11+2+prefix.length()] = 0;
		}
	}

	/* **************************************************** */

	/**
	 Used to communicate with a TSS driver via named pipes.
	 */
	public class PipeMessage {

		/**
		 * Header layout: signature int at 0, message type short at 4, payload length short at 6
		 * and return code int at 8, 12 bytes in all; the payload follows directly after it.
		 */
		private final int SIZEOF_HEADER = 4 + 2 + 2 + 4;

		private final int SIGNATURE = 0x11223344;
 
		public int messageType;

		public Object payload; // payload

		public int retcode;

		/**
		 The pipe handle must have been opened prior to this call. 
		 */
		public void read(int pd) throws IOException, FlexosException {
			byte[] tmp = new byte[SIZEOF_HEADER];
			Native4690.read(0, pd, tmp, tmp.length, 0);

			int signature = TSSUtilities.bytesToInt(tmp, 0);
			if (signature != SIGNATURE) {
				throw new IOException("Invalid signature: 0x"+Integer.toHexString(signature));
			}
			
			messageType = TSSUtilities.bytesToShort(tmp, 4);
			int payloadLength = TSSUtilities.bytesToShort(tmp, 6);
			retcode = TSSUtilities.bytesToInt(tmp, 8);

			// Only the three request types that carry a payload are decoded; any other type that
			// declares a payload throws. A zero length leaves payload null, whatever the type.
			if (payloadLength > 0) {
				byte[] payloadData = new byte[payloadLength];
				Native4690.read(0, pd, payloadData, payloadData.length, 0);

				switch (messageType) {
					case CONNECT_DEBUGGER__PIPE_MESSAGE_TYPE: {
						payload = new ConnectDebuggerPayload(payloadData);
						break;
					}
					case SET_SESSION_PID__PIPE_MESSAGE_TYPE: {
						payload = new SetSessionPidPayload(payloadData);
						break;
					}					
					case GET_PROCESS_DEFINE__PIPE_MESSAGE_TYPE: {
						payload = new GetProcessDefinePayload(payloadData);
						break;
					}
					default: {
						throw new IOException("Unexpected messageType: 0x"+Integer.toHexString(messageType));
					}
				}
			}

			else {
				payload = null;
			}

		}

		/**
		 The pipe handle must have been opened prior to this call. 
		 */
		public void write(int pd) throws IOException {
			int payloadLength = 0;

			// Only reply payloads implement WritablePayload, so a null payload, or a request
			// payload left in place by setError, gives a reply with just the header.
			if (payload instanceof WritablePayload) {
				payloadLength = ((WritablePayload)payload).getPayloadLength();
			} else {
				payloadLength = 0;
			}

			// Example: a 20-byte result payload gives a 32-byte buffer, with the payload written
			// from offset 12.
			byte[] tmp = new byte[SIZEOF_HEADER+payloadLength];

			int position = 0;
			TSSUtilities.intToBytes(SIGNATURE, tmp, position+0);
			TSSUtilities.shortToBytes((short)messageType, tmp, position+4);
			TSSUtilities.shortToBytes((short)payloadLength, tmp, position+6);
			TSSUtilities.intToBytes(retcode, tmp, position+8);

			if (payloadLength > 0)
				((WritablePayload)payload).write(tmp, position+4+4+4);

			Native4690.write(0, pd, tmp, tmp.length, 0);
		}

		public void setResponse(int messageType, Object payload) {
			this.retcode = 0;
			this.messageType = messageType;
			this.payload = payload;
		}

		/**
		 * Keeps the current payload, which after read is a request payload or null; neither is
		 * writable, so the error reply carries only the header.
		 */
		public void setError(int retcode) {
			this.messageType = ACK__PIPE_MESSAGE_TYPE;
			this.retcode = retcode;
		}
	}

	/* **************************************************** */

	private interface WritablePayload {
		/**
		 * getPayloadLength must equal the number of bytes write fills, because write in
		 * PipeMessage sizes the buffer from it.
		 */
		public int getPayloadLength();
		public void write(byte[] buffer, int offset);
	}

	/* **************************************************** */
}
