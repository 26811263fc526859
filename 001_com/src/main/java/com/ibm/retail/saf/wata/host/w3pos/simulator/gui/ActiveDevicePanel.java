/*
 * Abstract Swing panel base for a simulated device that forwards user actions as event messages to
 * a host simulator object and reads logs and identity back from it. The second constructor
 * registers the activity log listener, starts the host object on its own thread and blocks while
 * polling for a connection. constructPanel then runs the subclass setup hooks only if the host
 * reports a connection. Every submit path ends in submit(Message, String), which fires the message
 * and logs its title. stopDevice releases the agent, interrupts the thread and drops the host
 * reference.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.gui;

import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.HostApplicationSimulatorInterface;
import com.ibm.retail.saf.wata.host.w3pos.simulator.device.DeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.host.w3pos.simulator.gui.util.SimulatorDataLoader;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.ActivityLogListener;
import com.ibm.retail.saf.wata.host.w3pos.simulator.util.listener.DeviceEnabledListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import msg.d.DeviceNotResponding;
import msg.d.DeviceOffLine;
import msg.d.DeviceOnLine;
import msg.d.DevicePowerOff;
import msg.d.DevicePowerStateUnknown;
import msg.d.ErrorEvent;
import msg.w.EventMessage;
import msg.w.Message;

public abstract class ActiveDevicePanel extends JPanel
	implements ActiveDeviceInterface, ActionListener, DeviceEnabledListener
{
	// Instance Variables
    protected W3POSDeviceSimulatorInterface w3POSDeviceSimulatorInterface = null;
    /**
     * Created lazily by populateDataSamples, so it stays null until constructPanel runs with a
     * connected host.
     */
    protected SimulatorDataLoader simulatorDataLoader         = null;
    protected HostApplicationSimulatorInterface hostApplicationSimulatorInterface 
    													      = null;
	/**
	 * Set from the host's state when the constructor's wait ends, and set again by constructPanel;
	 * getObtainable returns this copy rather than asking the host.
	 */
	private boolean obtainable = false;
	/**
	 * Runs the host simulator object; stopDevice interrupts it.
	 */
	private Thread deviceThread = null;
	
	// Instance methods

	public ActiveDevicePanel()
	{
	
	}
		
	public ActiveDevicePanel( HostApplicationSimulatorInterface hostApplicationSimulatorInterface, W3POSDeviceSimulatorInterface w3POSDeviceSimulatorInterface  )
	{
		this.hostApplicationSimulatorInterface = hostApplicationSimulatorInterface;
		this.w3POSDeviceSimulatorInterface = w3POSDeviceSimulatorInterface;
		// Registration comes before the thread starts, so the log listener is in place before the
		// host runs.
		preInitialize();
		deviceThread = new Thread( hostApplicationSimulatorInterface, "SimulatorInterface Thread" );
		deviceThread.start();
		// Each try sleeps one second and the loop breaks once the count drops below zero: 45 goes
		// down to -1 after 46 sleeps, so the wait lasts at most about 46 seconds.
		int retryCount = 45;	// allow about 45 seconds to connect to the W3POS server
		try
			{	
				while( !hostApplicationSimulatorInterface.getObtainable())
				  {			 
		    		Thread.sleep( 1000 );
		    		retryCount--;
		    		if( retryCount < 0 ) 
		    			break;	// time out the retries
				  }
				// Read again after the loop because the loop ends either on success or on timeout.
				obtainable = hostApplicationSimulatorInterface.getObtainable();
				if( !obtainable )
				{
					// Failure is only reported in the device simulator log with the arguments 3
					// and true; construction still completes, and constructPanel skips UI setup
					// while the host is not obtainable.
					w3POSDeviceSimulatorInterface.appendLog( "Unable to connect to W3POS server due to " +
																					HostApplicationSimulatorInterface.newline +
																					"Invalid IPAddress or " +
																					HostApplicationSimulatorInterface.newline +
																					"Invalid Host Name or " +
																					HostApplicationSimulatorInterface.newline +
																					"W3POS server not running  " +
																					HostApplicationSimulatorInterface.newline, 3, true );
				}
			}
			catch( Exception e )
			{
				// An interrupted sleep ends the wait here with obtainable still false.
				e.printStackTrace();
			}			  		
	}
		
	protected void preInitialize()
	{
		addActivityLogListener();
	}
	
	public boolean getObtainable()
	{
		return obtainable;
	}
	
	private void loadSampleData()
	{
		simulatorDataLoader = new SimulatorDataLoader();
		simulatorDataLoader.loadProperties();
	}
	
	protected void constructPanel()
	{
		// Runs the hooks in a fixed order only when the host reports a connection; this also sets
		// obtainable to true if the connection came up after the constructor's wait timed out.
		if( hostApplicationSimulatorInterface.getObtainable() )
		{
			obtainable = true;
			initialize();
			setDefaults();
			configureEnterAndEscapeKeys();
			addListeners();
			populateDataSamples();			
		}
	}
	
	protected abstract void addListeners();
	protected abstract void initialize();
	
	public void actionPerformed( ActionEvent event )
	{
		// Routes button action commands; any command other than Submit or Clear is ignored.
		if( event.getActionCommand().equals( "Submit" ) )
		    submit();
		else if( event.getActionCommand().equals( "Clear" ) )
		    clear();
	}
	
	/**
	 * Has the Enter key perform the submit action
	 * and the Esc key perform the clear action
	 */
	protected void configureEnterAndEscapeKeys()
	{
	    // WHEN_IN_FOCUSED_WINDOW makes Enter and Esc work whichever component in the window has
	    // focus.
	    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(
	    		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enterPressed");
	    getActionMap().put("enterPressed", new AbstractAction("enterPressed") {
			public void actionPerformed(ActionEvent e) 
			{
			    submit();
			}} );// enterpressed
	
	    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(
	    		KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escPressed");
	    getActionMap().put("escPressed", new AbstractAction("escPressed") {
			public void actionPerformed(ActionEvent e) 
			{
			    clear();
			}} );// escpressed
		
	}
	
	/**
	 * Maps a status code to a new event message and log title; an unknown id leaves message null,
	 * so nothing is fired or logged. For example, submit(3) fires a DevicePowerOff logged as
	 * StatusUpdateEvent::DevicePowerOff.
	 */
	public void submit( int id )
	{
		EventMessage message = null;
		String eventTitle = null;
		
		switch( id )
		{
			case DEVICE_ONLINE:
						message = new DeviceOnLine();
						eventTitle = "StatusUpdateEvent::DeviceOnLine";			
						break;
			case DEVICE_OFFLINE:
						message = new DeviceOffLine();
						eventTitle = "StatusUpdateEvent::DeviceOffLine";			
						break;
			case DEVICE_POWER_OFF:
						message = new DevicePowerOff();
						eventTitle = "StatusUpdateEvent::DevicePowerOff";			
						break;
			case DEVICE_NOT_RESPONDING:
						message = new DeviceNotResponding();
						eventTitle = "StatusUpdateEvent::DeviceNotResponding";			
						break;
			case DEVICE_POWER_STATE_UNKNOWN:
						message = new DevicePowerStateUnknown();
						eventTitle = "StatusUpdateEvent::DevicePowerStateUnknown";			
						break;
			case ERROR_EVENT:
						W3POSException w3e = new W3POSException( "DeviceSimulator", 1000, "Simulated Error Event from Device Simulator" );
						message = new ErrorEvent( w3e );
						eventTitle = "ErrorEvent";			
						break;
		}
		if( message != null )
			submit( message, eventTitle );	
	}
	public abstract void submit();
	
	/**
	 * Fires the message through the host, then appends the title plus a newline to the activity
	 * log, passing the argument 1.
	 */
	public void submit( Message m, String title )
	{
		hostApplicationSimulatorInterface.fireEvent( m );
		hostApplicationSimulatorInterface.appendLog( title + HostApplicationSimulatorInterface.newline, 1 );
	}
	
	/**
	 * A utility method to fire the event and indicate in the activity log
	 * what type of message was fired
	 * @param m The message to send
	 */
	public void submit( Message m )
	{
		// The message's toString becomes the log title.
		this.submit( m, m.toString() );
	}
	
	protected abstract void clear();
	protected abstract void clearAndHide();

	/**
	 * Set the default values of JComponents
	 */
	protected void setDefaults()
	{
		
	}
	
	public void saveLog( File filePath )
	{
		hostApplicationSimulatorInterface.saveLog( filePath );
	}
	
	public static void saveMasterLog( File filePath )
	{
		// Static, so saving the master log needs no panel instance; it delegates to
		// DeviceHostApplicationSimulator.
		DeviceHostApplicationSimulator.saveMasterLog( filePath );
	}

	protected void populateDataSamples()
	{
		// Properties load only once per panel; later calls reuse the existing loader.
		if( simulatorDataLoader == null )
		{
			loadSampleData();
		}
	}

	protected void addDeviceEnabledListener()
	{
		// Guarded so that a null host reference makes this a no-op.
		if( hostApplicationSimulatorInterface != null )
		{
			hostApplicationSimulatorInterface.registerDeviceEnabledListener( this );
		}
	}
	
	protected void addActivityLogListener()
	{
		// Registers only when the device simulator object also implements ActivityLogListener;
		// otherwise host activity is not routed to it.
		if( hostApplicationSimulatorInterface != null &&
			w3POSDeviceSimulatorInterface instanceof ActivityLogListener )
			{
				hostApplicationSimulatorInterface.registerActivityLogListener( (ActivityLogListener) w3POSDeviceSimulatorInterface );
			}
	}

	abstract public void notifyDeviceEnabled( boolean enabled );
	
	public File readLog()
	{
		return hostApplicationSimulatorInterface.readLog();
	}
	
	public void clearDeviceLog()
	{
		hostApplicationSimulatorInterface.clearDeviceLog();
	}
	
	public void writeLog( String log )
	{
		
	}
	
	/**
	 * The identity getters read from the host on every call instead of caching values.
	 */
	public String  getDeviceID()
	{
		return hostApplicationSimulatorInterface.getDeviceID();
	}

	public String getIPAddress()
	{
		return 	hostApplicationSimulatorInterface.getIPAddress();
	}	
	
	public String getDeviceCategory()
	{
		return hostApplicationSimulatorInterface.getDeviceCategory();
	}    

	
	/**
	 * The agent is released before its thread is interrupted. Afterwards the host reference is null,
	 * so any later call that uses it throws NullPointerException.
	 */
	public void stopDevice()
	{
		hostApplicationSimulatorInterface.releaseAgent();
		deviceThread.interrupt();
		hostApplicationSimulatorInterface = null;		
	}
}
