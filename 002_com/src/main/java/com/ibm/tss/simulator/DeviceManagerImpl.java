package com.ibm.tss.simulator;

import com.ibm.OS4690.ANDisplayHandler;
import com.ibm.OS4690.AdxServeHandler;
import com.ibm.OS4690.AsyncOperationTag;
import com.ibm.OS4690.CashDrawerHandler;
import com.ibm.OS4690.CashReceiptMonitor;
import com.ibm.OS4690.DMDeviceRegistrationCompleteListener;
import com.ibm.OS4690.DeviceManagerInterface;
import com.ibm.OS4690.ExtendedIOPHandler;
import com.ibm.OS4690.HandlerException;
import com.ibm.OS4690.IOPHandler;
import com.ibm.OS4690.JavaInvocationHandler;
import com.ibm.OS4690.MSRHandler;
import com.ibm.OS4690.NVRAMHandler;
import com.ibm.OS4690.POSPrinterHandler;
import com.ibm.OS4690.ScaleHandler;
import com.ibm.OS4690.SerialPortHandler;
import com.ibm.OS4690.ToneHandler;
import com.ibm.OS4690.VideoCharDisplayHandler;
import com.ibm.tss.TerminalSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
*
* POS4690 Simulator
*
* Implementation of the DeviceManager interface
*
*/
public class DeviceManagerImpl implements DeviceManagerInterface
{
	private static Log log = LogFactory.getLog(DeviceManagerImpl.class);

	/**
	 * 
	 * Create a new DeviceManager and stash the reference in the array
	 * 
	 * @param Session and POSApplication
	 * @return DeviceMangerImpl 
	 */
	public static DeviceManagerImpl createDeviceManager(TerminalSession t, POSApplication posapp)
	{
		DeviceManagerImpl dm = new DeviceManagerImpl(t, posapp);
		int terminalNumber = t.getTerminalNumber();
		// The terminal number indexes dmArray directly, so it must be 0 to 999; a larger or
		// negative number throws ArrayIndexOutOfBoundsException after the manager is built. A
		// second session with the same number replaces the earlier entry.
		dmArray[terminalNumber] = dm;
		return dm;
	}
	
	/**
	 *
	 * Get the DeviceManger associated with the given terminal number
	 * 
	 * @param terminal number
	 * @return DeviceManagerImpl
	 */
	 
	public static DeviceManagerImpl getDeviceManager(int terminalNumber)
	{
		// Returns null for a terminal number that has no registered manager, and throws for
		// numbers outside 0 to 999.
		return dmArray[terminalNumber];
	}
	
	/**
	 * Protected so that managers are normally built through createDeviceManager, which also
	 * records them in dmArray.
	 */
	protected DeviceManagerImpl(TerminalSession t, POSApplication posapp)
	{
		this.session = t;
		this.posapp = posapp;
	}
	
	public POSApplication getPOSApplication()
	{
		return posapp;
	}
	
	public TerminalSession getTerminalSession()
	{
		return session;
	}
	
	/**
	 * The input processor of the session registers its handler here; the POS application's input
	 * is read from it (see IOPDataAvailable).
	 */
	public void setIOPHandler(IOPHandler h)
	{
		iop = h;
	}
	
	public void setExtendedIOPHandler(ExtendedIOPHandler h)
	{
		iop = h;
	}
	
	public void setANDisplay1Handler(ANDisplayHandler h)
	{
		anDisplay1Handler = h;
	}
	
	public void setANDisplay2Handler(ANDisplayHandler h)
	{
	}
	
	public void setCashReceiptMonitor(CashReceiptMonitor h)
	{
	}
	
	public void setMSRHandler(MSRHandler h)
	{
		msr = h;
	}
	
	public void setPOSPrinterHandler(POSPrinterHandler h)
	{
		posPrinterHandler = h;
	}
	
	/**
	 * Forwards the handler to the POS application; the handlers of the input processor, the
	 * display, the printer and the MSR are kept for the application's devices, the other setters
	 * discard their argument.
	 */
	public void setJavaInvocationHandler(JavaInvocationHandler h)
	{
		posapp.setJavaInvocationHandler(h);
	}
	
	public void setDeviceRegistrationComplete()
	{
	}
	
	/**
	 * Reads the input sequence the input processor has completed, as the terminal application's
	 * IOP read does, and posts its fields to the POS application: the data keyed before a function
	 * code as a string, then the function code as a command. The sequence is the quoted status
	 * field followed by one quoted field per position, its first character the function code.
	 */
	public void IOPDataAvailable()
	{
		byte[] buffer = new byte[1024];
		String sequence;
		try
		{
			sequence = new String(buffer, 0, iop.read(buffer), "ISO-8859-1");
		}
		catch (Exception e)
		{
			log.error("Cannot read the input sequence", e);
			return;
		}
		String[] parts = sequence.split("\"", -1);
		// parts[1] is the status field; the fields are the later odd parts
		for (int i = 3; i < parts.length; i += 2)
		{
			if (parts[i].length() == 0)
				continue;
			if (parts[i].length() > 1)
				posapp.postString(parts[i].substring(1), false);
			if (parts[i].charAt(0) != 0)
				posapp.postCommand(parts[i].charAt(0), false);
		}
	}
	
	/**
	 * The MSR handler calls this when a swipe is ready, before it marks the data available; as the
	 * terminal application's read follows the notice, the data is read on another thread. It starts
	 * with track 2 (the handler's default format: 37 bytes of digit values, 13 the field separator,
	 * then the track's length); the account number, its digits before the separator, is posted to
	 * the POS application as keyed data, then the enter key. The expiration date, the 4 digits
	 * after the separator (YYMM), is handed to the application too, which takes it as MMYY: with it
	 * the application asks for no date (AccountNumberActionImpl), and it is posted after the account.
	 */
	public void MSRDataAvailable()
	{
		new Thread("MSR-" + session.getTerminalNumber())
		{
			public void run()
			{
				byte[] buffer = new byte[1024];
				try
				{
					for (int i = 0; i < 100 && !msr.isMSRDataAvailable(); i++)
						Thread.sleep(10);
					msr.read(buffer);
				}
				catch (Exception e)
				{
					log.error("Cannot read the MSR", e);
					return;
				}
				StringBuffer account = new StringBuffer();
				for (int i = 0; i < buffer[37] && buffer[i] >= 0 && buffer[i] <= 9; i++)
					account.append((char) ('0' + buffer[i]));
				String date = null;
				int end = account.length();
				if (end + 4 < buffer[37] && buffer[end] == 13)
					date = "" + (char) ('0' + buffer[end + 3]) + (char) ('0' + buffer[end + 4])
						+ (char) ('0' + buffer[end + 1]) + (char) ('0' + buffer[end + 2]);
				posapp.setExpirationDate(date);
				posapp.postString(account.toString(), false);
				posapp.postCommand(80, false);
				if (date != null)
				{
					posapp.postString(date, false);
					posapp.postCommand(80, false);
				}
			}
		}.start();
	}
	
	/**
	 * The handler of the redirected MSR (the application opens it for account entry), or null.
	 */
	public MSRHandler getMSRHandler()
	{
		return msr;
	}
	
	public void POSPrinterDataAvailable(int i)
	{
	}
	
	public void dataAvailable(int i)
	{
	}
	
	public void passAsyncOperationRetCode(int i1, AsyncOperationTag tag, int i2)
	{
	}
	
	public void addDMDeviceRegistrationCompleteListener(DMDeviceRegistrationCompleteListener listener)
	{
	}
	
	public void setNVRAMHandler(NVRAMHandler nvramhandler)
	{
	}
	
	public void setCashDrawerHandler(CashDrawerHandler cashdrawerhandler)
	{
	}
	
	public void setToneHandler(ToneHandler tonehandler)
	{
	}
	
	public void setScaleHandler(ScaleHandler scalehandler)
	{
	}
	
	public void setSerialPort1Handler(SerialPortHandler serialporthandler)
	{
	}
	
	public void setSerialPort2Handler(SerialPortHandler serialporthandler)
	{
	}
	
	public void setSerialPort3Handler(SerialPortHandler serialporthandler)
	{
	}
	
	public void setSerialPort4Handler(SerialPortHandler serialporthandler)
	{
	}
	
	public void setVideoCharDisplayHandler(VideoCharDisplayHandler videochardisplayhandler)
	{
	}
	
	public void setAdxServeHandler(AdxServeHandler adxservehandler)
	{
	}
	
	/**
	 * The handler of the redirected display 1 (the application's LineDisplay writes to it), or null.
	 */
	public ANDisplayHandler getANDisplay1Handler()
	{
		return anDisplay1Handler;
	}
	
	/**
	 * The handler of the redirected printer (the application's POSPrinter prints with it), or null.
	 */
	public POSPrinterHandler getPOSPrinterHandler()
	{
		return posPrinterHandler;
	}
	
	/**
	 * The handler the input processor registered, or null.
	 */
	public IOPHandler getIOPHandler()
	{
		return iop;
	}
	
	public void setANDisplay3Handler(ANDisplayHandler andisplayhandler)
	{
	}
	
	/**
	 * One slot for each terminal number from 0 to 999, shared by all sessions in the JVM, with no
	 * synchronization on access.
	 */
	private static DeviceManagerImpl dmArray[] = new DeviceManagerImpl[1000];
	
	protected TerminalSession session;
	
	protected POSApplication posapp;
	
	protected IOPHandler iop;
	
	protected MSRHandler msr;
	
	protected ANDisplayHandler anDisplay1Handler;
	
	protected POSPrinterHandler posPrinterHandler;

	/**
	 * The async completion callbacks are accepted and ignored.
	 */
	public void asyncOperationComplete(int retCode, AsyncOperationTag tag) {}
	public void asyncOperationError(int retCode, AsyncOperationTag tag, HandlerException exception) {}
	public void asyncOperationCancelled(int retCode, AsyncOperationTag tag) {} 	
}
