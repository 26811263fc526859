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
	}
	
	public void setANDisplay2Handler(ANDisplayHandler h)
	{
	}
	
	public void setCashReceiptMonitor(CashReceiptMonitor h)
	{
	}
	
	public void setMSRHandler(MSRHandler h)
	{
	}
	
	public void setPOSPrinterHandler(POSPrinterHandler h)
	{
	}
	
	/**
	 * Forwards the handler to the POS application; the setters of the device handlers other than
	 * the input processor's discard their argument.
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
	
	public void MSRDataAvailable()
	{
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

	/**
	 * The async completion callbacks are accepted and ignored.
	 */
	public void asyncOperationComplete(int retCode, AsyncOperationTag tag) {}
	public void asyncOperationError(int retCode, AsyncOperationTag tag, HandlerException exception) {}
	public void asyncOperationCancelled(int retCode, AsyncOperationTag tag) {} 	
}
