/*
 * Packs controller status from an MBean server into a byte array that other code can send on.
 * preRegister stores the server reference, and until it runs both retrieve methods return null.
 * Each retrieve method queries for 4690 controller-status MBeans, the second narrowed to one
 * DeviceId, and passes the names to getControllerStatus. Each usable MBean becomes one 5-byte
 * record: two controller ID characters, a status bitmap, then a 16-bit port number in big-endian
 * order.
 */
package com.ibm.retail.si.mgmt.ext4690;

import java.util.Arrays;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControllerStatusManager implements ControllerStatusManagerMBean, MBeanRegistration
{
	// Retrieve the system logger
	private static Log log = LogFactory.getLog(ControllerStatusManager.class);
	
	private MBeanServer mbs = null;
	
	/**
	 * Constructor
	 */
	public ControllerStatusManager()
	{
		super();
	}

	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.retail.si.mgmt.ext4690.ControllerStatusManagerMBean#retrieveControllerStatus() 
	 */
	public byte[] retrieveControllerStatus()
	{
		byte[] retVal = null;
		
		if (mbs != null)
		{
			try
			{
				ObjectName queryName = new ObjectName("*:*,SIFMBean=true,SIFType=ControllerStatus,SIFComponent=4690");
				
				Set mbeans = mbs.queryNames(queryName, null);
				
				retVal = getControllerStatus(mbeans);
			}
			catch (Exception e)
			{
				if (log.isWarnEnabled()) log.warn("Error retrieving controller status.", e);
			}			
		}
		
		return retVal;
	}
	
	public byte[] retrieveControllerStatus(String controllerId)
	{
		byte[] retVal = null;
		
		if (mbs != null)
		{
			try
			{
				// An unmatched controllerId gives an empty set, and so a zero-length array rather
				// than null.
				ObjectName queryName = new ObjectName("*:*,SIFMBean=true,SIFType=ControllerStatus,SIFComponent=4690,DeviceId=" + controllerId);
				
				Set mbeans = mbs.queryNames(queryName, null);
				
				retVal = getControllerStatus(mbeans);
			}
			catch (Exception e)
			{
				if (log.isWarnEnabled()) log.warn("Error retrieving controller status.", e);
			}			
		}
		
		return retVal;
	}
	
	private byte[] getControllerStatus(Set mbeans)
	{
		byte[] retVal = null;
		
		if (mbs != null)
		{
			try
			{
				java.util.List controllerData = new java.util.LinkedList();
				
				String[] attributes = new String[]
				{
						"LocalControllerId",
						"IsMaster",
						"IsMCFSystem",
				};
								
				if (log.isTraceEnabled()) log.trace("Evaluating mbean set: " + mbeans);
				for (java.util.Iterator mbs_it = mbeans.iterator(); mbs_it.hasNext(); )
				{
					ObjectName next = (ObjectName)mbs_it.next();
					
					// The three names are read by index below, so their order here decides which
					// position holds the ID and which hold the two flags.
					AttributeList attList = mbs.getAttributes(next, attributes); 
					
					if (attList != null)
					{
						if (log.isTraceEnabled()) log.trace("Got attributes: " + Arrays.toString(attList.toArray()));
						
						// getAttributes leaves out any attribute it cannot read, so an MBean
						// missing one of the three is skipped rather than read at the wrong index.
						if (attList.size() == 3)
						{
							String Id = (String)((Attribute)attList.get(0)).getValue();
							boolean isMaster = ((Boolean)((Attribute)attList.get(1)).getValue()).booleanValue();
							boolean isMCF = ((Boolean)((Attribute)attList.get(2)).getValue()).booleanValue();
							
							byte[] dataBlock = new byte[5];
							// An ID shorter than two characters throws here, and the outer catch
							// then returns null for the whole call, not just this MBean.
							dataBlock[0] = (byte)Id.charAt(0);
							dataBlock[1] = (byte)Id.charAt(1);
							
							// Byte 3: Controller status bit-map
							//   bit 0: MCF system
							//   bit 1: master controller
							byte block = 0;
							
							int portNumber = 0;
							try
							{
								// The port is the part after the first dot of the SystemId key, so
								// "x.7" gives 7; a missing key or a non-numeric part leaves 0.
								String port = next.getKeyProperty("SystemId");
								String[] vals = port.split("\\.");
								portNumber = Integer.parseInt(vals[1]);
							}
							catch (Exception e)
							{}
								
							if (isMaster)
							{
								block |= (byte)2;
							}
								
							if (isMCF)
							{
								block |= (byte)1;
							}
							
							dataBlock[2] = block;

							// Only the low 16 bits are kept, high byte first; port 300 becomes
							// 0x01 then 0x2C.
							dataBlock[3] = (byte)(((portNumber & 0xff00) >>> 8)&0xff);
							dataBlock[4] = (byte)(portNumber & 0xff);
							
							if (log.isTraceEnabled()) log.trace("Output data[]: " + Arrays.toString(dataBlock));
							controllerData.add(dataBlock);
						}
					}					
				}

				
				// Record i starts at offset 5*i, so two controllers give 10 bytes.
				retVal = new byte [5 * controllerData.size()];
							
				for (int i = 0; i < controllerData.size(); i++)
				{
					byte[] buf = (byte[])controllerData.get(i);
					
					for (int j = 0; j < 5; j++)
					{		
						retVal[(5*i) +j] = buf[j];
					}
				}					
			}
			catch (Exception e)
			{
				if (log.isWarnEnabled()) log.warn("Error retrieving controller status.", e);
			}			
		}
		
		if (log.isTraceEnabled()) log.trace("FINAL Output data[]: " + Arrays.toString(retVal));
		return retVal;
	}

	
	public void postDeregister()
	{
	}

	public void postRegister(Boolean registrationDone)
	{
	}

	public void preDeregister()
		throws Exception
	{
	}

	public ObjectName preRegister(MBeanServer mbs, ObjectName name)
		throws Exception
	{
		// Get a reference to an instance of the MBeanServer
		this.mbs = mbs;
		
		ObjectName[] names = mbs.queryNames(new ObjectName("*:*,Id=ControllerStatusManager"), null).toArray(new ObjectName[0]);
		
		
				
		// Returning the given name unchanged keeps the name chosen by the caller.
		return name;
	}
}
