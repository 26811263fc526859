package com.ibm.retail.si.mgmt.config;

import com.ibm.OS4690.KeyedFile;
import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * Reads the OS4690 VPD file and provides the machine model of a specific
 * controller.
 * 
 */
public class OS4690VPDFileReader
{
	
	/** Class Copyright attribute */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	// Retrieve the system logger
	private static Log log = LogFactory.getLog(OS4690VPDFileReader.class);
	
	private String controllerId = null;
	private String machineModel = null;
		

	/**
	 * Creates the reader and reads the VPD record of the given controller.
	 * 	
	 * @throws com.ibm.retail.si.mgmt.MgmtException If an error occurs reading the VPD file
	 */
	public OS4690VPDFileReader(String vpdFile, String controllerId) throws MgmtException
	{
		// The controller ID must have at least two characters, since only its first two are used
		// in the record key.
		this.controllerId = controllerId;
		readFile(vpdFile);
	}
		
	public String getMachineModel()
	{
		return machineModel;
	}

	/**
	 * Reads and parses the VPD file
	 * 
	 * @param vpdFile The name of the VPD file, used for logging only.		
	 * @throws com.ibm.retail.si.mgmt.MgmtException If an error occurs reading the VPD file
	 */
	private void readFile(
			String vpdFile)
		throws MgmtException
	{
		if (log.isTraceEnabled())
		{
			log.trace("Reading OS4690 VPD file: " + vpdFile);
		}
		
		KeyedFile keyFile = null;
			
			
		try
		{
			// force vpd to read from C: drive
			keyFile = new KeyedFile("C:\\ADX_SPGM\\ADXCSCVF.DAT","r",0x10);
				
			if (log.isDebugEnabled())
			{
				log.debug("Key length: " + keyFile.getKeyLength() + " rec size: " + keyFile.getRecordSize());
			}
			
			// Record buffer of 100 bytes; the first five bytes hold the lookup key on the way in.
			byte[] data = new byte[100]; 
			
			// key: controller Id followed by "000"
			data[0] = (byte)controllerId.charAt(0);
			data[1] = (byte)controllerId.charAt(1);
			data[2] = '0';
			data[3] = '0';
			data[4] = '0';				
				
			int bytesRead = 0;

			// On success the key bytes are overwritten by the record, which begins with the
			// controller ID again.
			bytesRead = keyFile.read(data, 0);
			
			if (log.isDebugEnabled())
			{
				log.debug("Read: " + bytesRead + " data.length: " + data.length);
			}
				
			// A short or oversized read leaves machineModel null without raising an error.
			if (bytesRead == data.length)
			{
				parseData(data);
			}
			
			
		}	
		catch(Exception e)
		{
			throw new MgmtException("Error reading VPD: " + e.getMessage(), e);
		}
		finally
		{
						
			if (keyFile != null)
			{				
				try
				{				
					keyFile.closeFull();
				}
				catch (Exception ioe) {}
			}
		}						
	}

	protected boolean parseData(byte[] data)
	{
		if (log.isTraceEnabled())
		{
			log.trace("Parsing VPD buffer");
		}
		
		boolean matches = false;
		
		byte[] ctrlId = new byte[2];
		
		// get the controller Id.
		System.arraycopy(data, 0, ctrlId, 0, ctrlId.length);	
		String readCtrlId = new String(ctrlId);
		
		if (log.isDebugEnabled())
		{
			log.debug("Parsed controller Id: " + readCtrlId + " expected: " + controllerId);
		}
		
		// The match ignores case, so "cc" and "CC" are treated as the same controller.
		if (readCtrlId.equalsIgnoreCase(controllerId))
		{
			matches = true;
			
			byte[] modelData = new byte[7];
			
			// The model is the seven bytes at offsets 5 to 11, just after the two-byte ID and
			// "000".
			System.arraycopy(data, 5, modelData, 0, modelData.length);	
			
			this.machineModel = new String(modelData);
			
		}
		else
		{		
			matches = false;
		}
				
		return matches;		
	}
}
