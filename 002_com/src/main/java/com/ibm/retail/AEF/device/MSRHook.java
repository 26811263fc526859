package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.data.POSDataProviderImpl;
import com.ibm.retail.AEF.io.DeviceAccessor;
import com.ibm.retail.AEF.io.DeviceEventQueue;
import com.ibm.retail.AEF.io.DeviceRegistry;
import com.ibm.retail.AEF.session.AEFSessionImpl;
import com.ibm.retail.AEF.util.AEFMessage;
import com.ibm.retail.AEF.util.AEFPerfTrace;
import com.ibm.retail.AEF.util.AEFUtilities;
import com.ibm.retail.si.util.AEFException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;

import jpos.JposConst;
import jpos.JposException;
import jpos.events.DataEvent;
import jpos.events.JposEvent;
import jpos.services.EventCallbacks;
import jpos.services.MSRService14;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class implements the <code>InputHook</code> interface for the MSR (Magnetic Stripe Reader).
 * Track data delivered by JavaPOS DataEvents is passed on to the POSDataProvider.&nbsp;
 * Simulated swipes are wrapped in a POSMSREvent and queued on the MSR's DeviceEventQueue.&nbsp;
 * The POSMSREvent keeps track of what the MSR track values are to be reported for the event; when
 * the event is fired these values are placed in the track1Override, track2Override, and
 * track3Override protected variables and in the POSDataProvider.
 */

public class MSRHook extends InputHookImpl
{

	/**
	 * The log is created from the cached class object. msrHookClass is declared further down
	 * without an initializer, so this assignment stays in place. Adding "= null" to that
	 * declaration would reset it after this line has run.
	 */
	private static Log log = LogFactory.getLog(MSRHook.msrHookClass == null ?
		(msrHookClass = classForName("com.ibm.retail.AEF.device.MSRHook")) : MSRHook.msrHookClass);
	private static AEFPerfTrace perfTrace = AEFPerfTrace.getInstance();

	/**
 	 * Returns the copyright string for this class.
	 */
	static String copyright()
	{
		return "\n\n(C) Copyright Sample Vendor 2003. All Rights Reserved.\n\n";
	}

	/**
	 * Maximum number of retries when waiting for device to be enabled.
	 */
	public static final int MAX_RETRIES = 5;

	/**
	 * Delay in milliseconds between retries when waiting for the
	 * device to be enabled.
	 */
	public static final int DELAY = 250;


	/**
	 * A reference to the POSDataProvider
	 */
	protected POSDataProviderImpl dataProvider;

	/**
	 * A reference to the device registry
	 */
	protected DeviceRegistry deviceRegistry;

	/**
	 * A hashmap of Methods that can be called on the hook service
	 */
	protected HashMap hookedMethodHandlers;


	/**
	 * A reference to the <code>DeviceAccessor</code> instance associated with the
	 * input hook, as returned by the <code>DeviceRegistry</code>.
	 */
	protected DeviceAccessor deviceAccessor;


	/**
	 * A reference to the <code>AEFSession</code> session ID
	 */
	protected String sessionID;

	/**
	 * Flag that determines whether data returned by the peripheral
	 * is being overridden by simulated track data.
	 */
	protected boolean dataPropertiesOverride;


	/**
	 * Track1 data that is being simulated.
	 */
	protected byte[] track1Override;


	/**
	 * Track2 data that is being simulated.
	 */
	protected byte[] track2Override;


	/**
	 * Track3 data that is being simulated.
	 */
	protected byte[] track3Override;


	/**
	 * A pointer to the arguments array of the
	 * <code>Method</code> being invoked.&nbsp;
	 * This pointer can be used to perform actions
	 * based on the method's parameters.
	 */
	private Object[] args;



	/**
	 * A reference to the <code>MSRService14</code> instance
	 * used to communicate directly with the underlying
	 * POS device.
	 */
	protected MSRService14 deviceService;

	/**
	 * These are the callbacks from the device accessor. Simulated DataEvents are fired through
	 * them, and they also supply the event source.
	 */
	protected EventCallbacks eventCallbacks;
	protected DeviceEventQueue deviceEventQueue;

	/**
	 * The DataEvent of the simulated swipe currently being fired.
	 */
	private JposEvent simulatedEvent;





// ---------------------------- PUBLIC METHODS -----------------------------
//

	/**
	 * Constructor for the <code>MSRHook</code> class.&nbsp;
	 * A pointer to the <code>POSDataProvider</code>
	 * and the logical name of the <code>MSRService14</code> device
	 * must be specified.
	 *
	 */
	public MSRHook(POSDataProviderImpl dataProvider,String logicalName) throws AEFException
	{
		super();
		try
		{
			this.dataProvider = dataProvider;
			this.logicalName = logicalName;
			session = dataProvider.getAEFSession();
			// If the terminal number cannot be fetched, sessionID stays null and every log message
			// from this hook carries null.
			try
			{
				sessionID = session.getTerminalNumber();
			}
			catch (RemoteException re)
			{
			}
			this.deviceRegistry = ((AEFSessionImpl)session).getDeviceRegistry();
			// The method table is built before the hook is registered with addDeviceHook, so
			// invoke never runs against a missing table.
			buildMethodTable();
			this.deviceAccessor = deviceRegistry.newDeviceAccessor(logicalName);
			this.deviceService = (MSRService14)deviceAccessor.getDeviceService();
			baseService = deviceService;
			this.eventCallbacks = deviceAccessor.getEventCallbacks();
			deviceEventQueue = new DeviceEventQueue("jpos.services.MSRService14",deviceAccessor);
			deviceAccessor.addDeviceHook(this);

			if (log.isDebugEnabled())
				log.debug(new AEFMessage(sessionID,"MSRHook created successfully for: "+logicalName));
		}
		catch (JposException jpex)
		{
			// Only the warning belongs to the else. The -254 throw below still runs for every
			// other error code, because the NOEXIST branch has already thrown.
			if (jpex.getErrorCode() == JposConst.JPOS_E_NOEXIST)
				throw new AEFException(-311,"No device defined for " + logicalName);
			else
				log.warn("Error installing MSRHook for "+logicalName+":  Exception="+jpex.getMessage());
				throw new AEFException(-254,"Error installing MSRHook");
		}
		catch (Exception ex)
		{
			// This also catches ClassNotFoundException from buildMethodTable and
			// ClassCastException when the session or the service is not of the expected class.
			log.warn("Error installing MSRHook for "+logicalName+" :  Exception="+ex.getMessage());
			throw new AEFException(-254,"Error installing MSRHook");
		}
	}



	/**
	 * Notifies the POSDataProvider of a change in the POS device
	 * associated with the <code>InputHook</code> implementation.&nbsp;
	 *
	 * @param propName the name of the POS_DEVICE property to set.
	 * @param data the new value of the property.
	 *
	 */
	protected void notifyPOSDataProvider(String propName, Object data)
	{
		try
		{
			// A remote failure is only logged. The caller carries on with the next track or the
			// event.
			dataProvider.setPropertyValue("POS_DEVICE", propName, data);
		}
		catch (RemoteException re)
		{
			log.error(new AEFMessage(sessionID,"Unexpected remote exception."));
		}
	}


	/**
	 * This method builds a table of method names that are hooked by <code>MSRHook</code> objects.&nbsp;
	 * With this method, those names are mapped to the corresponding
	 * <code>Method</code> objects.&nbsp;
	 */
	protected void buildMethodTable() throws ClassNotFoundException
	{
		// Keys are the interface Method objects and values are the public methods of the runtime
		// class with the same name and parameter types. Subclass overrides and inherited public
		// methods are included. Interface methods without a counterpart are left out.
		this.hookedMethodHandlers = new HashMap();
		Method[][] hookableMethods = new Method[][]{
			Class.forName("jpos.services.EventCallbacks").getMethods(),
			Class.forName("jpos.services.MSRService14").getMethods()
		};
		Class myClass = this.getClass();
		for (int i = 0; i < hookableMethods.length; i++)
		{
			for (int j = 0; j < hookableMethods[i].length; j++)
			{
				try
				{
					Method hookedMethodHandler = myClass.getMethod(hookableMethods[i][j].getName(),
																   hookableMethods[i][j].getParameterTypes());
					this.hookedMethodHandlers.put(hookableMethods[i][j], hookedMethodHandler);
				}
				catch (NoSuchMethodException nsmx)
				{
				}
			}
		}
	}




	/**
	 * Invokes the specified method and returns the method's return value.&nbsp;
	 *
	 * @param	consumed         A flag indicating whether the <code>MSRHook</code> has
	 *                              consumed this method call and the calling <code>DeviceAccessor</code> should
	 *                              thus not pass the call to the OPOS
	 *                              device.
	 * @param	m                The <code>Method</code> object representing
	 *                              the method that was called on the hooked device.
	 * @param	args             The array of arguments that were passed to the
	 *                              original method call.
	 *
	 */
	public synchronized Object invoke(boolean[] consumed,Method m,Object[] args) throws Throwable
	{
		// Method.equals compares the declaring class, name, parameter types and return type. A
		// method is found only if m comes from EventCallbacks, MSRService14 or an interface they
		// extend.
		Method hookedMethodHandler = (Method)this.hookedMethodHandlers.get(m);
		if(log.isTraceEnabled())
		{
			StringBuffer sb = new StringBuffer("invoked for method "+m+", args: ");
			if (args != null)
			{
				for(int i=0; i< args.length; i++)
				{
					sb.append("\n\targ").append(i).append(": ").append(args[i]);
				}
			}
			else
			{
				sb.append("null");
			}
			log.trace(new AEFMessage(sessionID,sb.toString()));
		}
		if (hookedMethodHandler != null)
		{
			try
			{
				// Handlers read consumed and args through fields. The method is synchronized so a
				// concurrent call cannot replace them in the middle of a handler.
				this.consumed = consumed;
				this.args = args;
				return hookedMethodHandler.invoke(this,args);
			}
			catch (InvocationTargetException itx)
			{
				// This unwraps the exception so the caller sees the handler's own exception, for
				// example a JposException.
				throw itx.getTargetException();
			}
		}
		// For unhooked methods the consumed flag is left untouched, and null is returned.
		return null;
	}


	/**
	 * Implements the fireDataEvent() method of
	 * <code>jpos.services.EventCallbacks</code>.&nbsp;
	 *
	 * @param	evt DataEvent that has occured
	 */
	public void fireDataEvent(DataEvent evt)
	{
		// When this is the DataEvent fired by a simulated swipe, the device is not read, so the
		// override tracks stay in the data provider. Any other DataEvent ends the override.
		if (dataPropertiesOverride && evt == simulatedEvent)
			return;
		dataPropertiesOverride = false;
		try
		{
			byte trackData[] = deviceService.getTrack1Data();
			// This builds signed decimal bytes for the log. For example {37, -1} becomes "37, -1".
			StringBuffer buf = new StringBuffer();
			Byte b = null;
			int ints;
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			if (trackData != null)
			{
				notifyPOSDataProvider("MSR_TRACK_1",trackData);
				if (log.isDebugEnabled())
					log.debug(new AEFMessage(sessionID,"**** MSR DataEvent. track1=[" + new String(buf) + "]"));
			}
			trackData = deviceService.getTrack2Data();
			buf = new StringBuffer();
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			if (trackData != null)
			{
				notifyPOSDataProvider("MSR_TRACK_2",trackData);
				if (log.isDebugEnabled())
					log.debug(new AEFMessage(sessionID,"**** MSR DataEvent. track2=[" + new String(buf) + "]"));
			}
			trackData = deviceService.getTrack3Data();
			buf = new StringBuffer();
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			if (trackData != null)
			{
				notifyPOSDataProvider("MSR_TRACK_3",trackData);
				if (log.isDebugEnabled())
					log.debug(new AEFMessage(sessionID,"**** MSR DataEvent. track3=[" + new String(buf) + "]"));
				}
		}
		catch (JposException j)
		{
			// Tracks already reported before the failure remain in the data provider.
			log.error(new AEFMessage(sessionID,"JavaPOS exception in MSRHook."+j));
		}



	}


	/**
	 * Called when the track 1 data of the hooked device is queried.&nbsp;
	 * Returns the simulated track data while an override is active,
	 * otherwise the data of the underlying device, and marks the call
	 * as consumed.
	 *
	 */
	public byte[] getTrack1Data() throws JposException
	{
		byte[] retVal = null;

		// The override stays active from POSMSREvent.fire() until the next DataEvent that is not
		// the simulated one.
		if(dataPropertiesOverride)
		{
			retVal = track1Override;
		}
		else
		{
			retVal = deviceService.getTrack1Data();
		}
		if (log.isTraceEnabled())
		{
			byte trackData[] = retVal;
			StringBuffer buf = new StringBuffer();
			Byte b = null;
			int ints;
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			log.trace(new AEFMessage(sessionID,"MSRHook.getTrack1Data() returning :[" + new String(buf) + "]"));
		}
		// The call always counts as consumed, because this method has already read the device
		// itself when no override is active.
		consumed[0] = true;
		return retVal;
	}


	/**
	 * Called when the track 2 data of the hooked device is queried.&nbsp;
	 * Returns the simulated track data while an override is active,
	 * otherwise the data of the underlying device, and marks the call
	 * as consumed.
	 *
	 */
	public byte[] getTrack2Data() throws JposException
	{
		byte[] retVal = null;

		if(dataPropertiesOverride)
		{
			retVal = track2Override;
		}
		else
		{
			retVal = deviceService.getTrack2Data();
		}
		if (log.isTraceEnabled())
		{
			byte trackData[] = retVal;
			StringBuffer buf = new StringBuffer();
			Byte b = null;
			int ints;
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			log.trace(new AEFMessage(sessionID,"MSRHook.getTrack2Data() returning :[" + new String(buf) + "]"));
		}
		consumed[0] = true;
		return retVal;
	}


	/**
	 * Called when the track 3 data of the hooked device is queried.&nbsp;
	 * Returns the simulated track data while an override is active,
	 * otherwise the data of the underlying device, and marks the call
	 * as consumed.
	 *
	 */
	public byte[] getTrack3Data() throws JposException
	{
		byte[] retVal = null;

		if(dataPropertiesOverride)
		{
			retVal = track3Override;
		}
		else
		{
			retVal = deviceService.getTrack3Data();
		}
		if (log.isTraceEnabled())
		{
			byte trackData[] = retVal;
			StringBuffer buf = new StringBuffer();
			Byte b = null;
			int ints;
			for (int i = 0; i < trackData.length; i++)
			{
				b = new Byte(trackData[i]);
				ints = b.intValue();
				buf.append(Integer.toString(ints));
				if(i < trackData.length -1)
					buf.append(", ");
			}
			log.trace(new AEFMessage(sessionID,"MSRHook.getTrack3Data() returning :[" + new String(buf) + "]"));
		}
		consumed[0] = true;
		return retVal;
	}


	/**
	 * Generates simulated input for a MSR (Magnetic Stripe Reader).&nbsp;
	 * The input data can consist of any or all of the possible tracks
	 * on a card.&nbsp; A track that is not supplied is simulated as
	 * empty data.<P>
	 *
	 * If AutoDisable is set, the device is disabled after the simulated
	 * data is queued.&nbsp; The swipe is queued on the device event queue
	 * once the device is enabled with DataEventEnabled set; if that does
	 * not happen within MAX_RETRIES attempts, an <code>AEFException</code>
	 * is thrown.<P>
	 *
	 * If the application has set DecodeData or ParseDecodeData to true, an
	 * <code>AEFException</code> is thrown.
	 *
	 * @param   track1Data   The byte array containing the data for track 1.&nbsp;
	 *                       If null, the track is simulated with empty data.
	 * @param   track2Data   The byte array containing the data for track 2.&nbsp;
	 *                       If null, the track is simulated with empty data.
	 * @param   track3Data   The byte array containing the data for track 3.&nbsp;
	 *                       If null, the track is simulated with empty data.
	 *
	 */
	public void swipe(byte[] track1Data,byte[] track2Data,byte[] track3Data) throws AEFException
	{
		byte[] t1 = null;
		byte[] t2 = null;
		byte[] t3 = null;

		if (log.isDebugEnabled())
		{
			// Track 1 bytes are logged as characters. Tracks 2 and 3 are logged with 48 added, the
			// value of the character '0', so the value 4 appears as '4'.
			String track1Str = null;
			String track2Str = null;
			String track3Str = null;
			StringBuffer buf = new StringBuffer();
			if (track1Data != null)
			{
				for (int i = 0; i < track1Data.length; i++)
				{
					buf.append((char)track1Data[i]);
				}
				track1Str = new String(buf);
				buf = new StringBuffer();
			}
			if (track2Data != null)
			{
				for (int i = 0; i < track2Data.length; i++)
				{
					buf.append((char)(byte)(track2Data[i]+48));
				}
				track2Str = new String(buf);
				buf = new StringBuffer();
			}
			if (track3Data != null)
			{
				for (int i = 0; i < track3Data.length; i++)
				{
					buf.append((char)(byte)(track3Data[i]+48));
				}
				track3Str = new String(buf);
			}
			log.debug(new AEFMessage(sessionID,"+Enter MSRHook.swipeMSR("+
										  track1Str+", "+
										  track2Str+", "+
										  track3Str+")"));
		}
		try
		{
			// Simulated tracks are returned exactly as given, with no decoding. Swipes are
			// therefore refused while either decode property is set.
			if (deviceService.getDecodeData() || deviceService.getParseDecodeData())
			{
				throw new AEFException(-308,-1016,
					"MSRHook.swipe() Error: Can't generate an MSR swipe because JavaPOS is configured to decode the track data.");
			}

			// Null tracks become empty arrays. fire() then never reports null, and the track's
			// length in the status word is 0.
			if (track1Data != null)
				t1 = track1Data;
			else
				t1 = new byte[0];
			if (track2Data != null)
				t2 = track2Data;
			else
				t2 = new byte[0];
			if (track3Data != null)
				t3 = track3Data;
			else
				t3 = new byte[0];

			// The loop makes 5 checks with up to 4 sleeps of 250 ms in between. A device that is
			// still not enabled fails after about 1000 ms.
			int retryCount = 0;
			boolean retry = true;
			while(retry)
			{
				if (deviceService.getDataEventEnabled() && deviceService.getDeviceEnabled())
				{
					// The event is queued, not fired here. It is fired later through
					// POSMSREvent.fire().
					deviceEventQueue.enqueue(new POSMSREvent(t1,t2,t3));
					retry = false;
					// This disables the device only after the swipe is queued, the way AutoDisable
					// turns the device off after a read.
					if (deviceService.getAutoDisable())
					{
						if (log.isDebugEnabled())
							log.debug(new AEFMessage(sessionID,"Automatically disabling MSR after enqueuing simulated card data."));
						deviceService.setDeviceEnabled(false);
					}
				}
				else
				{
					retryCount++;
					if(retryCount == MAX_RETRIES)
					{
						throw new AEFException(-308,-1017,
							"MSRHook.swipe() Error: Can't generate an MSR swipe because device is not enabled for data.");
					}
					else
					{
						try
						{
							// If sessionTrace throws RemoteException, the sleep is skipped, and
							// that attempt is retried at once.
							session.sessionTrace(1,
								"swipe: device not enabled, sleep");
							Thread.sleep(DELAY);
						}
						catch(java.lang.InterruptedException tie)
						{
							// No action necessary here, we'll retry
						}
						catch(java.rmi.RemoteException re)
						{
							// No action necessary here, we'll try again
						}
					}
				}
			}
		}
		catch(JposException jpe)
		{
			// Failures when reading or setting device properties are reported as -259.
			throw new AEFException(-259,0, jpe);
		}
	}


// ---------------------------- INNER CLASS DEFINITION -----------------------------
//
//
	public class POSMSREvent implements DeviceEventQueue.Element
	{
		/**
		 * This is an inner class. It sets the outer hook's override fields and reads its
		 * eventCallbacks and sessionID.
		 */
		private DataEvent deviceEvent;
		private byte[] track1Data;
		private byte[] track2Data;
		private byte[] track3Data;


		public POSMSREvent(byte[] track1Data, byte[] track2Data, byte[] track3Data)
		{
			if( log.isDebugEnabled())
				log.debug(new AEFMessage(sessionID,"MSRHook.POSMSREvent("+track1Data+","+track2Data+", "+track3Data+") constructed."));
			this.track1Data = AEFUtilities.copyBytes(track1Data);
			this.track2Data = AEFUtilities.copyBytes(track2Data);
			this.track3Data = AEFUtilities.copyBytes(track3Data);
			// status word: track 1 length in bits 0-7, track 2 in bits 8-15, track 3 in bits 16-23
			int trackLength = 0;
			// Example: track lengths 76, 37 and 0 give 76 + (37 << 8) = 9548. A length of 256 or
			// more spills into the next track's field.
			int status = 0;
			if (track1Data != null)
			{
				trackLength = track1Data.length;
				status += trackLength;
			}
			if (track2Data != null)
			{
				trackLength = track2Data.length;
				status += (trackLength << 8);
			}
			if (track3Data != null)
			{
				trackLength = track3Data.length;
				status += (trackLength << 16);
			}
			if(log.isDebugEnabled())
				log.debug(new AEFMessage(sessionID,"MSR status word = "+status));
			// The event source comes from the device callbacks, so the event carries the same
			// source as the device's own events.
			this.deviceEvent = new DataEvent(eventCallbacks.getEventSource(),status);
		}


		public void fire()
		{
			if(log.isDebugEnabled())
				log.debug(new AEFMessage(sessionID, "MSRHook.fire()"));
			// The override fields are set before the provider is notified and before the event is
			// fired. Track getters called while the event is handled then return the simulated
			// data.
			dataPropertiesOverride = true;
			track1Override = this.track1Data;
			track2Override = this.track2Data;
			track3Override = this.track3Data;
			notifyPOSDataProvider("MSR_TRACK_1",track1Override);
			notifyPOSDataProvider("MSR_TRACK_2",track2Override);
			notifyPOSDataProvider("MSR_TRACK_3",track3Override);

			// simulatedEvent is recorded before firing. If the event reaches this hook's
			// fireDataEvent, the identity check there matches it and the device is not read.
			simulatedEvent = getJposEvent();
			eventCallbacks.fireDataEvent((DataEvent)getJposEvent());
		}


		public JposEvent getJposEvent()
		{
			return this.deviceEvent;
		}


		public EventCallbacks getEventCallbacks()
		{
			return eventCallbacks;
		}


	}

// --------------- static code
	static Class msrHookClass;
	/**
	 * The checked exception is turned into an Error so this can be used in a static field
	 * initializer.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
