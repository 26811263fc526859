package com.ibm.tss.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.tss.ApplicationLoaderDataListener;
import com.ibm.tss.ApplicationLoaderHandler;
import com.ibm.tss.TSSException;
import com.ibm.tss.TSSUtilities;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.event.EventListenerList;

/**
 * Thread that reads LDT requests from a single shared input pipe and passes them to listeners;
 * return codes go back through per terminal pipes.
 */
public class ApplicationLoaderHandlerImpl extends Thread implements ApplicationLoaderHandler, TSSMsgFile
{

	/*****************************************************************************
	 * Constants
	 ****************************************************************************/
	static final private String		METHOD_RUN = "run";
	static final private String		METHOD_SENDRC = "sendRC";
	static final private String		METHOD_CONSTRUCTOR = "ApplicationLoaderHandlerImpl";

	/** Pipe used for reading Application Loader requests. The pipe name
	 * must match that used in the MSG file.
	 */
	static final private String APPL_INPUT_PIPE				= "pi:ADXTSSUP"; // this must match the Msg file
	/**
	 * Logical name that is bound to the TSS pipe name so that LDT applications can find the input
	 * pipe.
	 */
	static final private String APPL_PIPE_LOGICAL_NAME	 		= "ADXUPLQ";
	static final private String APPL_TSSPIPE					= "ADXTSSUP";
	
	/**
	 *	Prefix of the return code pipe names. It is followed by the pipe type
	 *	and the three digit terminal number.
	 */
	private final static String APPL_RCPIPE = "pi:TSSR";
	/**
	 * Logical name under which each terminal's return code pipe name is published.
	 */
	private final static String APPL_RCPIPE_LOGICAL_NAME = "ADXUPLS";
	
	/** 
	 *  defines for the Table Type used in the Load Table Request Packet
	 */
	private final static int	TABLEID_INPUTSEQUENCE	= 1;
	private final static int	TABLEID_FORMAT		= 2;
	private final static int	TABLEID_MODULO		= 3;

	/** Return code pipe types. */
	private final static int	RC_PIPE_TYPE_STANDARD	= 1;
	private final static int	RC_PIPE_TYPE_DEBUGGER	= 2;

	/****************************************************************************
	 * Private fields
	 ****************************************************************************/
	private NumberFormat numberFormatter = null;
	
	/** Pipe from which requests are read. */
	private int inputFileNumber;
	
	/** SessionInfo objects for all the terminals in the system. */
	private SessionInfo[] sessionInfo = new SessionInfo[1000];
	
	/** Buffer used for reading an ApplicationLoaderRequest from the inputFileNumber.
	 * It is reused for every request since requests are read one at a time.
	 */
	private byte[]	requestBuffer = new byte[90];

	/** Set to true if there is a problem which forces us to quit running. */
	private boolean runtimeError = false;
	
	/** Logger for this package. */
	private Logger log = LogManager.getLogManager().getLogger("com.ibm.tss.OS4690");
	
	/** List of listeners that are notified when new information from the
	 * LDT application is available.
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	/*****************************************************************************
	 * Public constructors
	 ****************************************************************************/
	/**
	 * Constructs an ApplicationLoaderHandlerImpl for reading and responding to
	 * requests from any Log in Disconnected Tables (LDT) application from any
	 * terminal.
	 */
	public ApplicationLoaderHandlerImpl()
		throws TSSException
	{
		super("ApplicationLoaderHandlerImpl");
		
		numberFormatter = NumberFormat.getInstance();
		// Pads terminal numbers to three digits in pipe names, e.g. terminal 7 becomes "007".
		numberFormatter.setMinimumIntegerDigits(3);
		
		try
		{
			TSSDefine.setProcessDefine(APPL_PIPE_LOGICAL_NAME, APPL_TSSPIPE);
			// Creates the request input pipe; a failure here stops construction, so the thread is
			// never started without a pipe.
			inputFileNumber = Native4690.create(APPL_INPUT_PIPE, (short)0, 4380, 0, 4095, 80);
		}
		catch(FlexosException e)
		{
			throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
		}
	}
	
	/*****************************************************************************
	 * Public methods
	 ****************************************************************************/
	/*****************************************************************************
	 * Implement ApplicationLoaderHandler interface
	 ****************************************************************************/
	public void addApplicationLoaderDataListener(ApplicationLoaderDataListener appLoaderDataListener, int terminalNumber)
		throws TSSException
	{		
		// Terminal numbers must be 0 to 999 because they index sessionInfo directly.
		if(terminalNumber < 0 || terminalNumber >= sessionInfo.length)
		{
			Object[] args = {new Integer(terminalNumber)};
			throw new TSSException(MessageFormat.format(TSSERR_TERMRANGE, args));
		}

		// A listener is registered once per call and hears events from every terminal, not only
		// from terminalNumber.
		listenerList.add(ApplicationLoaderDataListener.class, appLoaderDataListener);

		// The return code pipe is created only for the first listener of a terminal; later calls
		// reuse it.
		if(sessionInfo[terminalNumber] == null)
		{
			try
			{
				sessionInfo[terminalNumber] = new SessionInfo(terminalNumber);
			}
			catch(FlexosException e)
			{
				throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
			}
		}
	}

	public void removeApplicationLoaderDataListener(ApplicationLoaderDataListener appLoaderDataListener)
	{		
		listenerList.remove(ApplicationLoaderDataListener.class, appLoaderDataListener);
	}

	public void shutdown(int terminalNumber)
	{
		// No range check here, so a terminal number outside 0 to 999 throws
		// ArrayIndexOutOfBoundsException.
		if(sessionInfo[terminalNumber] != null)
		{
			sessionInfo[terminalNumber].shutdown();
			sessionInfo[terminalNumber] = null;
		}
	}
	
	
	/*****************************************************************************
	 * Private methods
	 ****************************************************************************/
	/**
	 * Sends data from a Load Table Request to all the interested objects. When
	 * building the array of Tables to send, you don't need to include any
	 * Table objects for TABLEIDs which the controller did not send with the
	 * request.
	 * 
	 * @param pid pid associated with request
	 * @param tables Array of Table objects. The array may be trimmed such that
	 * no element contains a null reference.
	 */
	private void fireTableEvent(int pid, ApplicationLoaderDataListener.Table[] tables)
	{
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores (class, listener) pairs, so the walk goes in steps of two, from
		// last to first.
		for(int i = listeners.length-2; i >= 0; i -= 2)
		{
			if(listeners[i] == ApplicationLoaderDataListener.class)
			{
				ApplicationLoaderDataListener object = (ApplicationLoaderDataListener)listeners[i+1];
				object.loadTables(pid, tables);
			}
		}
		
		return;
	}
	
	/**
	 * Notifies listeners that some other request has been received.
	 * @param pid pid associated with request
	 * @param option Special option given by the 4690 for the request
	 */
	private void fireUnknownEvent(int pid, int option)
	{
		Object[] listeners = listenerList.getListenerList();
		for(int i = listeners.length-2; i >= 0; i -= 2)
		{
			if(listeners[i] == ApplicationLoaderDataListener.class)
			{
				ApplicationLoaderDataListener object = (ApplicationLoaderDataListener)listeners[i+1];
				object.handleMiscApplicationOptions(pid, option);
			}
		}
		
		return;
	}

	/**
	 * Read an ApplicationLoaderRequest from the pipe file and then hand off
	 * processing of all those goo-ie bytes to the processRequest() method.
	 */
	public void run()
	{
		final byte[] requestSize = new byte[2];
		ApplicationLoaderRequest request = null;
		
		do
		{
			try
			{
				// First get the size of the request
				int numberBytes = Native4690.read(256, inputFileNumber, requestSize, 1, 0);
				if(numberBytes != 1)
				{
					throw new TSSException(TSSERR_APPLLOADPIPE);
				}
				byte totalMsgLength = requestSize[0];
				// The length byte is signed: values from 128 up are negative and rejected, and
				// bodies longer than the 90 byte buffer are rejected too.
				if(totalMsgLength < 1 || totalMsgLength - 1 > requestBuffer.length)
				{
					throw new TSSException(TSSERR_APPLLOADPIPE);
				}

				// Get the actual request and then parse it
				numberBytes = Native4690.read(256, inputFileNumber, requestBuffer, totalMsgLength - 1, 0);
				if(numberBytes != totalMsgLength - 1)
				{
					throw new TSSException(TSSERR_APPLLOADPIPE);
				}

				// The whole 90 byte buffer is passed, so the parser sees its full length and not
				// just the body length.
				request = new ApplicationLoaderRequest(totalMsgLength, requestBuffer);

				processRequest(request);
				request = null;
				
			} // if exception, show it and quit
			catch(FlexosException e)
			{
				TSSException toss = new TSSException(TSSERR_FLEXOS, e.getReturnCode());
				log.log(Level.SEVERE, "", toss);
				runtimeError = true;
			}
			catch(TSSException toss)
			{
				log.log(Level.SEVERE, "", toss);
				runtimeError = true;
			}
		} while(!runtimeError);

		if(log.isLoggable(Level.SEVERE)) log.log(Level.SEVERE, "0029");
		
		// If we get here, cleanup and shutdown
		// Close the input pipe and the return code pipes of all sessions
		try
		{
			Native4690.close(inputFileNumber);

			// Closes every return code pipe still open once the reader stops.
			for(int terminalNumber = 0; terminalNumber < sessionInfo.length; terminalNumber++)
			{
				SessionInfo si = sessionInfo[terminalNumber];
				if(si != null)
				{
					si.shutdown();
				}
			}
		}catch(Exception e){}
	}

	
	/*****************************************************************************
	 * Private methods
	 ****************************************************************************/
	/**
	 * Analyze the ApplicationLoaderRequest packet then notify the listeners.
	 * Load table requests are passed on as an array holding only the tables
	 * that are really there; any other request is passed on with its option.
	 */
	private void processRequest(ApplicationLoaderRequest request)
	{
		if(log.isLoggable(Level.INFO)) log.log(Level.INFO,
			"pid=0x" + Integer.toHexString(request.getPid())
			+ ", isLoadTableRequest()=" + request.isLoadTableRequest()
			+ ", isInputSequenceTableAvailable()=" + request.isInputSequenceTableAvailable()
			+ ", isFormatTableAvailable()=" + request.isFormatTableAvailable()
			+ ", isModuloTableAvailable()=" + request.isModuloTableAvailable());
		if(!request.isLoadTableRequest())
		{
			fireUnknownEvent(request.getPid(), request.getOption());
		}
		else
		{
			// The array is sized to hold exactly the tables present, so it never contains null
			// elements.
			int numberTables = 0;
			numberTables += request.isInputSequenceTableAvailable() ? 1 : 0;
			numberTables += request.isFormatTableAvailable() ? 1 : 0;
			numberTables += request.isModuloTableAvailable() ? 1 : 0;
			ApplicationLoaderDataListener.Table[] tables = new ApplicationLoaderDataListener.Table[numberTables];
			int index = 0;
			if(request.isInputSequenceTableAvailable())
			{
				// Listener table IDs are 0, 1 and 2, one less than the TABLEID constants.
				tables[index++] = new ApplicationLoaderDataListener.Table(0, request.getInputSequenceTable());
			}
			
			if(request.isFormatTableAvailable())
			{
				tables[index++] = new ApplicationLoaderDataListener.Table(1, request.getFormatTable());
			}
			
			if(request.isModuloTableAvailable())
			{
				tables[index++] = new ApplicationLoaderDataListener.Table(2, request.getModuloTable());
			}
			
			fireTableEvent(request.getPid(), tables);
		}
	}
	
	/*****************************************************************************
	 * Public methods
	 ****************************************************************************/
	public void connectDebugger(int terminalNumber)
		throws FlexosException
	{
		// Throws NullPointerException if no listener was ever added for this terminal.
		sessionInfo[terminalNumber].connectDebugger();
	}
	
	public void ApplicationLoaderReturnCode(int terminalNumber, int option, int returnCode)
	{
		final int DEFAULT_TERMINAL_NUM = -2;
		final int RC_BUFFER_LENGTH = 4;
		
		byte[] reply = new byte[RC_BUFFER_LENGTH];
		int myTnum = DEFAULT_TERMINAL_NUM;
			
		if(log.isLoggable(Level.INFO)) log.log(Level.INFO, "terminalNumber=" + terminalNumber + ", option=" + option + ", rc=0x" + Integer.toHexString(returnCode));
		
		// Short circuit in case we get a bad terminalNumber
		if(terminalNumber >= 0 && terminalNumber < sessionInfo.length)
		{
			// Find the number of the return code pipe that we are to write return code to
			int fileNumberRCPipe = sessionInfo[terminalNumber] != null ? sessionInfo[terminalNumber].getRcPipeFnum(option) : -1;
			// A file number of 0 or less, including -1 when no session exists, means there is
			// nowhere to send the code.
			if(fileNumberRCPipe > 0 )
			{    	
				// write the rc to the return code pipe of this terminal
				TSSUtilities.intToBytes(returnCode, reply);
				try
				{
					Native4690.write(0, fileNumberRCPipe, reply, RC_BUFFER_LENGTH, 0);
				}
				catch(FlexosException toss)
				{
					TSSException te = new TSSException(TSSERR_FLEXOS, toss.getReturnCode());
					log.log(Level.SEVERE, "", te);
					// A failed write also stops the reader thread, because run() checks this flag.
					runtimeError = true;
				}
			}
			else
			{
				// For some reason, there is no output pipe handle
				log.log(Level.SEVERE, "0031", new Integer(terminalNumber));
			}
		}
		else
		{
			// the terminal is out of range
			log.log(Level.SEVERE, "0030", new Integer(terminalNumber));
		}
		return;
	}
	
	/****************************************************************************
	 * Inner classes
	 ***************************************************************************/
	/**
	 * Stores the return code pipes used to answer requests coming from the
	 * LDT application of one terminal.
	 */
	private class SessionInfo
	{
		/** The terminal number of this session. */
		private int tnum;

		/** File number of the STANDARD return code pipe, -1 if not open. */
		private int fnumRcPipeStandard;
		
		/** File number of the DEBUGGER return code pipe.
		 * <P>
		 * -1 until {@link ApplicationLoaderHandlerImpl#connectDebugger} is called.
		 * {@link #getRcPipeFnum} falls back to the standard pipe if the debugger
		 * pipe is not open when requesting option = 1.
		 */
		private int fnumRcPipeDebugger;

		/** Creates the standard return code pipe for communicating with the Log in
		 * Disconnected Tables application.
		 */
		public SessionInfo(int tnum)
			throws FlexosException
		{
			super();

			this.tnum = tnum;
			this.fnumRcPipeDebugger = -1;
			this.fnumRcPipeStandard = -1;

			// A pipe creation failure here throws out of the constructor, so a SessionInfo never
			// exists without its standard pipe.
			fnumRcPipeStandard = createPipe(RC_PIPE_TYPE_STANDARD);
		}

		public int getRcPipeFnum(int option)
		{
			// Option 1 uses the debugger pipe when one is open; every other option except -1 uses
			// the standard pipe.
			int retVal = 0;
			switch(option)
			{
				case 1:
				{
					if(fnumRcPipeDebugger > 0)
					{
						retVal = fnumRcPipeDebugger;
						if(log.isLoggable(Level.INFO)) log.log(Level.INFO, "pipeType=Debugger, fnum=0x" + Integer.toHexString(retVal));
						break;
					}
				}
				// Fall through to standard (also covers the case that there wasn't a debugger)
				default:
				{
					if(option == -1)
					{
						// -1 is rejected explicitly instead of being routed to the standard pipe.
						throw new IllegalStateException("Option == -1");
					}
					
					retVal = fnumRcPipeStandard;
					if(log.isLoggable(Level.INFO)) log.log(Level.INFO, "pipeType=Standard, fnum=0x" + Integer.toHexString(retVal));
				}
			}
			
			return(retVal);
		}
		
		public void connectDebugger()
			throws FlexosException
		{
			// Create the debugger pipe and mark the debugger as connected
			fnumRcPipeDebugger = createPipe(RC_PIPE_TYPE_DEBUGGER);
			// Tells the terminal that a debugger is attached; this is set only after the pipe
			// exists.
			TSSDefine.setProcessDefine(tnum, "tssdbgcon", "true");
		}
		
		public void shutdown()
		{
			closePipe(fnumRcPipeStandard);
			closePipe(fnumRcPipeDebugger);
			fnumRcPipeStandard = -1;
			fnumRcPipeDebugger = -1;
		}
		
		private int createPipe(int pipeType)
			throws FlexosException
		{
			// Name is prefix + type + terminal, e.g. type 2 for terminal 12 gives "pi:TSSR2012".
			final String pipeName = APPL_RCPIPE + pipeType + numberFormatter.format(tnum);
			
			// Make the pipe, tell everybody where it is and return its fnum
			int fnum = Native4690.create(pipeName, (short)0, 5404, 4, 4095, 4);
			// Both pipe types publish under the same logical name, so the debugger pipe replaces
			// the standard pipe's name for that terminal.
			TSSDefine.setProcessDefine(tnum, APPL_RCPIPE_LOGICAL_NAME, pipeName);

			return(fnum);
		}
		
		private void closePipe(int pipeHandle)
		{
			// -1 marks a pipe that was never opened or is already closed, so shutdown can be
			// called twice.
			if(pipeHandle != -1)
			{
				try{Native4690.close(pipeHandle);}catch(FlexosException e){e.printStackTrace();}
			}
		}
	}
}
