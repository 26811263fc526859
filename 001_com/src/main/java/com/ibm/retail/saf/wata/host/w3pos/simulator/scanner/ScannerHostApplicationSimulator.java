/*
 * Simulates a scanner host application on top of the input device simulator. It reports
 * obtainability as scanner status events and registers an agent listener that leaves all request
 * handling to the inherited listener. submitDataEvent turns scan text, label and symbology into a
 * scan data event. Device defaults enable the device and then turn auto-disable off.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.scanner;

import com.ibm.retail.saf.wata.host.w3pos.W3POSException;
import com.ibm.retail.saf.wata.host.w3pos.simulator.input.InputDeviceHostApplicationSimulator;
import com.ibm.retail.saf.wata.util.LoggingManager;

import java.util.EventObject;

import msg.d.StatusEvent;
import msg.s.ScanDataEvent;
import msg.s.ScannerNotObtainable;
import msg.s.ScannerObtainable;

public class ScannerHostApplicationSimulator 
		extends InputDeviceHostApplicationSimulator
{			
	public ScannerHostApplicationSimulator(String name)
	{
		// A null agent name is passed on to the two-argument constructor.
		this(name, null);
	}	

	public ScannerHostApplicationSimulator(String name, String agentName)
	{
		super(name, agentName);
		setLoggingInterface(LoggingManager.getLoggingInterface("ScannerHostApplicationSimulator", this));
		
		deviceCategory = "Scanner";
		physicalDeviceName = "AccessPOS Simulated Scanner";
		physicalDeviceDescription = "AccessPOS Simulated Scanner";		
		
		writeLogFileHeader();
	}


	protected StatusEvent getObtainStatus()
	{
		if (obtainable) return new ScannerObtainable(agentName);
		else return new ScannerNotObtainable(agentName);
	}
	
	protected void setAgentDefaults()
	{
		baseAgentListener = new ScannerHostApplicationSimulatorAgentListener();	
		agent.addListener(baseAgentListener);
	}
	
	
	public void submitDataEvent(String scanData, String scanLabel, int scanSymbology) throws W3POSException
	{	
		ScanDataEvent sde = new ScanDataEvent();
		// Text is converted with the platform default charset via getBytes; a null data or label
		// stays null in the event.
		sde.setData((scanData == null) ? null : scanData.getBytes());
		sde.setLabel((scanLabel == null) ? null : scanLabel.getBytes());
		sde.setSymbology(scanSymbology);
		System.out.println("ScannerHostApplicationSimulator:::Firing Scan Data Event"+scanData);
		System.out.println("ScannerHostApplicationSimulator:::Scan Data ="+scanData);
		System.out.println("ScannerHostApplicationSimulator:::Scan Data Label ="+scanLabel);
		System.out.println("ScannerHostApplicationSimulator:::Symbology = "+scanSymbology);
					fireEvent(sde);

	}
	



	protected void setDeviceDefaults() throws W3POSException
	{
		try 
		{
			System.out.println("Scanner Simulator::Setting Device Defaults");
            setDeviceEnabled(true);
            // The device is enabled first and auto-disable is then cleared. An exception from
            // either call is rethrown as the W3POSException built by createW3POSException, which
            // has empty text and code 0.
            setAutoDisable(false);
            System.out.println("Scanner Simulator::Setting Device Defaults Completed");
		} 
		catch (Exception e) 
		{
            log.error("ScannerHostApplicationSimulator :: setAutoDisable() : Error occured while processing setAutoDisable Request : Error Message = "+e.getMessage());                
            e.printStackTrace();
            throw createW3POSException(e);
		}
	}
	
	protected void releaseDevice() throws W3POSException
	{
		// empty implementation	
	}
			

	public static void main(String[] args)
	{
		if (args.length == 0)
		{
			System.out.println("ScannerHostApplicationSimulator :: main() : Missing Arguments. Unable to start Scanner Host Application.");
			return;
		}

		// The first argument is the simulator name; any further arguments are ignored.
		new ScannerHostApplicationSimulator(args[0]);
	}
	

	protected W3POSException createW3POSException(W3POSException ex)
	{
	    // Both overloads ignore their argument and return a new exception with empty text and code
	    // 0.
	    return new W3POSException("", 0, "");        	
	}
	
	protected W3POSException createW3POSException(Exception ex)
	{
	    return new W3POSException("", 0, "");
	}
			

	protected class ScannerHostApplicationSimulatorAgentListener 
		extends InputDeviceHostApplicationSimulatorAgentListener
	{

		protected ScannerHostApplicationSimulatorAgentListener()
		{
		}

		public void handleEvent(EventObject evt)
		{
			// unhandled events passed down to super
			super.handleEvent(evt);
		}
	}
}
