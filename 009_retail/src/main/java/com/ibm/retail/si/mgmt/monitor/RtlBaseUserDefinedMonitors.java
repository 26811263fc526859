package com.ibm.retail.si.mgmt.monitor;

import com.ibm.retail.si.mgmt.Version;

import java.util.Hashtable;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Computes disk, memory and temperature values from related attributes of CIM-style MBeans, chosen
 * by substring matches on the class key. Any other class gives null.
 */
public class RtlBaseUserDefinedMonitors implements RMAUserDefinedMonitorCallback
{
	/**
	 * copyright statement
	 */
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

	private static Log log = LogFactory.getLog(RtlBaseUserDefinedMonitors.class);

	public Object getMonitorDataValue(MBeanServer mbeanServer, ObjectName objectName, String attribute)
	{
		Object retValue = null;

		// get classname (if any) and make sure we're looking at the right OperatingSystem MBean
		String idClassKey = "Id";
		String sifComp = objectName.getKeyProperty("SIFComponent");
		// For CIM components the class name is stored under CIMClass instead of Id.
		if ((sifComp != null) && (sifComp.equals("CIM")))
			idClassKey = "CIMClass";

		String className = objectName.getKeyProperty(idClassKey);
		if ((className != null) && (attribute != null))
		{
			boolean isLinuxFSType =
				(className.indexOf("Linux_ReiserFileSystem") >= 0) ||
				(className.indexOf("Linux_Ext2FileSystem") >= 0) ||
				(className.indexOf("Linux_Ext3FileSystem") >= 0) ||
				(className.indexOf("Linux_Ext4FileSystem") >= 0);

			// The LogicalDrive test comes after the Windows and Linux names but is also checked
			// first below, so a name containing it uses the LogicalDrive attribute names.
			if ((className.indexOf("Win32_LogicalDisk") >= 0) || isLinuxFSType ||
				(className.indexOf("LogicalDrive") >= 0))
			{
				// raw values are divided by 1024 to the power of unitFactor
				int unitFactor = 2;

				// attributes to get the total and free size values
				String[] propList = {"Size","FreeSpace"};
				if (className.indexOf("LogicalDrive") >= 0)
				{
					propList[0] = "LogicalTotalSize";
					propList[1] = "LogicalRemainingFreeSpace";
					unitFactor = 1;
				}
				else if (isLinuxFSType)
				{
					// Linux support
					propList[0] = "FileSystemSize";
					propList[1] = "AvailableSpace";
					unitFactor = 2;
				}


				// get the value from the specific attributes
				try
				{
					// Both sizes are scaled by the same factor, so the percentage does not depend
					// on it. For example, 100 total and 25 free gives 75%.
					AttributeList attrList = mbeanServer.getAttributes(objectName, propList);
					if (attrList != null)
					{
						double totalSize = 0;
						double freeSize = 0;

						for (int i=0; i < attrList.size(); i++)
						{
							Attribute attr = (Attribute) attrList.get(i);
							Object value = attr.getValue();
							if ((value != null) && (value instanceof Number))
							{
								if (attr.getName().equals(propList[0]))
									totalSize = ((Number) value).doubleValue() / Math.pow(1024,unitFactor);
								else if (attr.getName().equals(propList[1]))
									freeSize = ((Number) value).doubleValue() / Math.pow(1024,unitFactor);
							}
						}

						// std 'fake' monitors can change the attribute to be any one of these
						// the code must be robust enough to handle each
						if ((attribute.equals("FreeSpace")))
							retValue = new Double(freeSize);
						else if (totalSize > 0)
						{
							// With a zero or missing total, only FreeSpace yields a value; other
							// attributes return null instead of dividing by zero.
							if (attribute.equals("DiskUtilization"))
								retValue = new Double(((totalSize - freeSize) / totalSize) * 100.0);
							else if (attribute.equals("UsedDiskSpace"))
								retValue = new Double(totalSize - freeSize);
						}

						if (log.isDebugEnabled())
							log.debug("RtlBaseUserDefinedMonitors.getMonitorDataValue(): freeSize=" + freeSize + ", totalSize=" + totalSize + ", ret=" + retValue);
					}
				}
				catch (Exception exc)
				{
					if (log.isWarnEnabled())
						log.warn(">> RtlBaseUserDefinedMonitors.getMonitorDataValue() - error retrieving attributes", exc);
				}
			}
			else if ((className.indexOf("Win32_OperatingSystem") >= 0) ||
				(className.indexOf("Linux_OperatingSystem") >= 0) ||
				(className.indexOf("Memory") >= 0))
			{
				// extra divisor applied to the total memory value
				int unitFactor = 1024;

				// attributes for free and total memory
				ObjectName objectName2 = objectName;
				String[] propList = {"TotalPhysicalMemory","FreePhysicalMemory"};
				// Memory is tested first, so a class name containing both Memory and
				// OperatingSystem takes this branch.
				if (className.indexOf("Memory") >= 0)
				{
					propList[0] = "PhysicalMemoryInstalled";
					propList[1] = "FreeVirtualMemory";
					unitFactor = 1;
				}
				else if (className.indexOf("Linux_OperatingSystem") >= 0)
				{
					// Linux support
					propList[0] = "TotalVisibleMemorySize";
					propList[1] = "FreePhysicalMemory";
					unitFactor = 1;
				}
				else
				{
					// Windows support; need to lookup the ComputerSystem instance
					//  for this cpu given the OperatingSystem instance MBean
					String objDomain = objectName.getDomain();
					Hashtable origProps = objectName.getKeyPropertyList();
					// A missing SystemId puts the text "null" into the pattern. In that case the
					// query usually matches nothing and the OperatingSystem MBean itself is used.
					String sysID = (String) origProps.get("SystemId");

					// build the ObjectName query
					StringBuffer buf = new StringBuffer();
					buf.append(objDomain).append(":*,");
					buf.append("SystemId").append('=').append(sysID);
					buf.append(",SIFComponent=CIM,CIMClass=Win32_ComputerSystem");
					try
					{
						ObjectName objPattern = new ObjectName(buf.toString());
						Set mbSet1 = mbeanServer.queryNames(objPattern, null);
						if ((mbSet1 != null) && (!mbSet1.isEmpty()))
						{
							ObjectName[] names = (ObjectName[]) mbSet1.toArray(new ObjectName[0]);
							// If several ComputerSystem MBeans match, the first one returned by
							// the set is used, and that choice is not predictable.
							objectName2 = names[0];
						}
					}
					catch (javax.management.MalformedObjectNameException monx)
					{
						if (log.isWarnEnabled())
							log.warn("RtlBaseUserDefinedMonitors.getMonitorDataValue() - malformed ObjectName query:", monx);
					}
				}

				// attempt to get free and total memory for the cpu
				try
				{
					// Free memory is always read from the observed MBean, while the total may come
					// from the ComputerSystem MBean found above.
					Object value1 = mbeanServer.getAttribute(objectName, propList[1]);
					Object value2 = mbeanServer.getAttribute(objectName2, propList[0]);
					if ((value1 != null) && (value2 != null))
					{
						try
						{
							if (value1 instanceof String)
								value1 = new Double((String) value1);
							if (value2 instanceof String)
								value2 = new Double((String) value2);
						}
						catch (NumberFormatException nfx)
						{
							// value is not numeric; the check below skips the calculations
						}

						if ((value1 instanceof Number) && (value2 instanceof Number))
						{
							double freeMem = ((Number) value1).doubleValue() / 1024;
							// On Windows the total gets an extra 1024 divisor so both values end
							// in the same unit. For example, 8589934592 bytes gives 8192, while
							// free memory in KB, 4194304, gives 4096.
							double totalMem = ((Number) value2).doubleValue() / (1024 * unitFactor);

							if (attribute.equals("FreePhysicalMemory"))
								retValue = new Double(freeMem);
							else if (totalMem > 0)
							{
								// Any attribute other than the two named ones returns used memory,
								// total minus free.
								if (attribute.equals("MemoryUtilization"))
									retValue = new Double(((totalMem - freeMem) / totalMem) * 100.0);
								else
									retValue = new Double(totalMem - freeMem);
							}

							if (log.isDebugEnabled())
								log.debug(new StringBuffer().append("RtlBaseUserDefinedMonitors.getMonitorDataValue(): freeMem=").append(freeMem).append(", totalMem=").append(totalMem).append(", ret=").append(retValue).toString());
						}
					}
				}
				catch (Exception exc)
				{
					if (log.isWarnEnabled())
						log.warn(">> RtlBaseUserDefinedMonitors.getMonitorDataValue() - error retrieving attributes", exc);
				}
			}
			else if (className.indexOf("MSAcpi_ThermalZoneTemperature") >= 0)
			{
				// this is a thermal zone temperature object; convert from deciKelvin units to
				// degCelsius
				if ((attribute != null) && (attribute.equals("CurrentTemperature")))
				{
					try
					{
						Object value = mbeanServer.getAttribute(objectName, attribute);
						if ((value != null) && (value instanceof Number))
						{
							// convert temperature in deciKelvin to degrees Celsius
							double degreeCelsius = (((Number) value).doubleValue()/10) - 273.15;
							retValue = new Double(degreeCelsius);
						}
					}
					catch (Exception exc)
					{
						if (log.isWarnEnabled())
							log.warn(">> RtlBaseUserDefinedMonitors.getMonitorDataValue() - error retrieving attributes", exc);
					}
				}
			}
		}
		else
		{
			// if something is wrong with ObjectName, this will be reported at the monitor level
			if (log.isWarnEnabled())
				log.warn(">> RtlBaseUserDefinedMonitors.getMonitorDataValue() - error retrieving classinfo");
		}

		return retValue;
	}

}
