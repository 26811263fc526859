package com.ibm.retail.si.mgmt.config;

import com.ibm.retail.si.mgmt.MgmtException;
import com.ibm.retail.si.mgmt.svc.Version;
import com.ibm.retail.si.mgmt.util.MgmtUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HardwareModelConfig - reads static config data
 * related to hardware model information for various
 * hardware platforms.  This information is used to 
 * determine the appropriate types of provided
 * assets/hardware elements (particular cims, mibs, etc)
 * based on this general machine type (ie. model)
 */
public class HardwareModelConfig
{
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	private static Log log = LogFactory.getLog(HardwareModelConfig.class);
	public static final String MODELS_FILE_NAME = "hwmodels.properties";
	public static final String MODEL_KIOSK = "Kiosk";
	public static final String MODEL_SUREONE = "SureOne";
	public static final String MODEL_SUREPOS100 = "SurePOS100";
	public static final String MODEL_SUREPOS300 = "SurePOS300";
	public static final String MODEL_SUREPOS500 = "SurePOS500";
	public static final String MODEL_SUREPOS600 = "SurePOS600";
	public static final String MODEL_SUREPOS700 = "SurePOS700";
	public static final String MODEL_IBM469X = "IBM469X";
	private static HardwareModelConfig instance = null;
	private Properties models = null;
	
	/**
	 * The single instance access method
	 * @return the global instance of this class
	 */
	public static HardwareModelConfig getInstance()
	{
		// The lazy initialisation is unsynchronised, so concurrent first calls can each build and
		// load a separate instance.
		if (instance == null) instance = new HardwareModelConfig();
		return instance;
	}

	/**
	 * Private constructor
	 */
	private HardwareModelConfig()
	{
		// If the properties file is missing or unreadable, models stays empty and every
		// getMachineTypes call returns an empty list.
		models = new Properties();
		
		// read models info from models file
		InputStream propStream = this.getClass().getClassLoader().getResourceAsStream(MODELS_FILE_NAME);
		if (propStream != null)
		{
			try
			{
				models.load(propStream);
			}
			catch (IOException e)
			{
				if (log.isWarnEnabled()) log.warn("Error loading Hardware Model File: "+MODELS_FILE_NAME, e);
			}
		}
		else
		{
			if (log.isInfoEnabled()) log.info("Hardware Roles file not found: "+MODELS_FILE_NAME);
		}
	}
	
	/**
	 * Returns a list of all the allowed machine types
	 * for the specified model.
	 * @param modelName the machine model name to check
	 * @return a list of the machine types supported by
	 * 		the specified model or an empty list if
	 * 		the specified model is not configured
	 */
	public List getMachineTypes(String modelName)
	{
		List typeList = new LinkedList();
		
		// get the machine types for the model
		if (models.containsKey(modelName))
		{
			String typeListStr = models.getProperty(modelName);
			// The value is a comma-separated list, with delimiters dropped and tokens kept
			// untrimmed; for example "A, B" gives "A" and " B", and adjacent commas give no empty
			// token.
			StringTokenizer tokens = new StringTokenizer(typeListStr, ",", false);
			while (tokens.hasMoreTokens()) typeList.add(tokens.nextToken());
		}
		
		return typeList;
	}
	
	/**
	 * Obtains the hardware model name for the specified 
	 * device type.
	 * @param deviceType the device type
	 * @return the machine model string, or null if it
	 * 		could not be determined
	 */
	public static String getMachineModel(int deviceType)
	{
		CIMClient client = null;
		
		// Device types other than 1, 2, 5, 6, 7, 8 and 9 return null without any lookup.
		switch(deviceType)
		{
			case 1:
			{	
				
				try
				{
					// Open the 4690 VPD file
					String vpdFile = "C:\\ADX_SPGM\\ADXCSCVF.DAT";
							
					// This case reads the model from the VPD file using the controller id for this
					// device type; an MgmtException is logged, and the method then returns null.
					String controllerId = MgmtUtils.getDeviceId(deviceType);
					
					// create the reader
					OS4690VPDFileReader vpdReader = new OS4690VPDFileReader(vpdFile, controllerId);
					return vpdReader.getMachineModel();
				}
				catch (MgmtException ioe)
				{
					if (log.isWarnEnabled()) log.warn("Error obtaining hardware model information", ioe);
				}
				break;
			}
			
			case 2:
			case 8:
			{
				// connect to the local cim server
				try
				{
					// Types 2 and 8 query the local CIM server's root/cimv2 namespace, where only
					// the first Linux_BIOSFeature instance is used.
					client = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"), new UserPrincipal("user"), new PasswordCredential("pw"));
	        		
	        		// enumerate the instances of Linux_BIOSFeature
	        		Enumeration e = client.enumerateInstanceNames(new CIMObjectPath("Linux_BIOSFeature"));
	        		if (e.hasMoreElements())
	        		{
	        			CIMObjectPath instanceOp = (CIMObjectPath)e.nextElement();
	        			
	        			// get the instance and read its product name
	        			CIMInstance instance = client.getInstance(instanceOp);
	    	        	CIMProperty modelProp = instance.getProperty("ProductName");
	    	        	CIMValue modelPropCimVal = modelProp.getValue();
	    	        	String model = (String)modelPropCimVal.getValue();
	    	        	
	    	        	// do some parsing on the model to isolate the actual numeric model 
	    	        	// number
	    	        	if (model != null)
	    	        	{
	    	        		// The pattern picks out four digits followed by three alphanumerics,
	    	        		// so "xx 4840563 yy" becomes "4840563"; with no match, the whole
	    	        		// ProductName is returned.
	    	        		Pattern p = Pattern.compile("[0-9]{4}\\p{Alnum}{3}");
	    	        		Matcher m = p.matcher(model);
	    	        		if (m.find())
	    	        		{
	    	        			model = m.group();
	    	        		}
	    	        	}
	    	        	
	    	        	return model;
	        		}
				}
				catch (CIMException e)
				{
					if (log.isDebugEnabled()) log.debug("Caught CIMException obtaining hardware model", e);
				}
				catch (RuntimeException re)
				{
					if (log.isDebugEnabled()) log.debug("getMachineModel(): Unexpected error", re);
				}
				finally
				{
					// The client is closed on every path, and any error during close is ignored so
					// that it cannot hide the result.
					if (client != null) try { client.close(); } catch (RuntimeException re) {}
				}
				// This is reached when no instance exists or a CIM error occurred, and the method
				// then returns null.
				break;
			}
			
			case 5:
			case 6:
			case 7:
			case 9:
			{
				try
				{
					// connect to the local cim server
					client = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"), new UserPrincipal("user"), new PasswordCredential("pw"));
		        	
		        	// enumerate the instances of Win32_ComputerSystem
					Enumeration e = client.enumerateInstanceNames(new CIMObjectPath("Win32_ComputerSystem"));
					
		        	// Only the first Win32_ComputerSystem instance is read, and null is returned
		        	// when there is none.
		        	CIMProperty modelProp;
		        	if (e.hasMoreElements())
		        	{
			        	CIMObjectPath instanceOp = (CIMObjectPath)e.nextElement();
		    			
		    			// get the instance and read its model
		    			CIMInstance instance = client.getInstance(instanceOp);
		    			modelProp = instance.getProperty("Model");
		    			
		        	}
		        	else
		        	{
		        		return null;
		        	}
		        
		        	CIMValue modelPropCimVal = modelProp.getValue();
		        	String model = (String)modelPropCimVal.getValue();
		        	
		        	// do some parsing on the model to isolate the actual numeric model 
		        	// number
		        	if (model != null)
		        	{
		        		// This case trims the value before matching; for example, if no
		        		// seven-character code is found, " Model X " is returned as "Model X".
		        		model = model.trim();
		        		Pattern p = Pattern.compile("[0-9]{4}\\p{Alnum}{3}");
		        		Matcher m = p.matcher(model);
		        		if (m.find())
		        		{
		        			model = m.group();
		        		}
		        	}
		        	return model;
				}
	        	catch (CIMException e)
	        	{
	        		if (log.isDebugEnabled()) log.debug("Caught CIMException obtaining model", e);
	        		return null;
	        	}
	        	catch (RuntimeException re)
	        	{
	        		if (log.isDebugEnabled()) log.debug("getMachineModel(): Unexpected error", re);
	        		return null;
	        	}
	        	finally
	        	{
	        		if (client != null) try { client.close(); } catch (RuntimeException re) {}
	        	}
			}
			
			default:
				return null;
		}
		
		return null;
	}

}
