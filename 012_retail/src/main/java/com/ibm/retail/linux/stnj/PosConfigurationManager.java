package com.ibm.retail.linux.stnj;

import com.ibm.retail.linux.stnj.net.IRESDConnectionManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class manages the local POS config (posibm_config) file. 
 * 
 */
public class PosConfigurationManager  {

    private static final Log LOG = LogFactory.getLog(PosConfigurationManager.class);

    private static final String POSIBM_CONFIGURATION_PATH_KEY = 
        "posIBM_configuration.path";
    private static final String HIGHEST_TERMINAL_NUMBER_KEY = 
        "HighestTerminalNumber";
    private static final String LOWEST_TERMINAL_NUMBER_KEY = 
        "LowestTerminalNumber";
    private static final String SERVER_IP_ADDRESS_KEY = 
        "STN.ServerIPAddress";
    private static final String PRODUCT_ID_KEY = 
        "STN.Product.ID";
    private static final String MAC_ADDRESS_KEY = 
        "STN.MAC.0.Address";
    private static final String SERIAL_NUMBER_KEY = 
        "STN.SerialNumber";
    private static final String SMBIOS_ID = 
        "STN.SMBIOS_ID";
    
    private static PosConfigurationManager _singleton;
    private Properties posIBM_configuration;
    
    /**
     * Gets the singleton instance of the PosConfigurationManager.
     * 
     * @return the singleton instance of the PosConfigurationManager.
     * @throws InternalError
     */
    public static PosConfigurationManager getInstance() throws InternalError{
        // The singleton is created lazily on the first call, and this check is not synchronized.
        // The first call reads the configuration file, so a failure surfaces here as
        // InternalError.
        if ( _singleton == null )
            _singleton = new PosConfigurationManager();
        return _singleton;
    }
    
    /**
     * Hidden Constructor.
     * @throws InternalError
     */
    protected PosConfigurationManager() throws InternalError{
        readProperties();
    }
    
    /**
     * Reads the terminal configuration file 
     * @throws InternalError
     */
    private void readProperties() throws InternalError{
        String posPath = StnjPropertiesManager.getProperty(POSIBM_CONFIGURATION_PATH_KEY);
        // On Windows the configured path is taken as rooted on drive C, so the property must hold
        // a path that begins with a separator, for example "/etc/x" becomes "c:/etc/x".
        if (System.getProperty("os.name").indexOf("Windows") > -1) {
            posPath = "c:".concat(posPath);
        }
        try  {
            // The Properties object is assigned before the file is opened. If opening fails, the
            // field still holds an empty object, but the constructor throws and the instance is
            // never stored.
            posIBM_configuration = new Properties();
            FileInputStream fis = new FileInputStream(posPath);
            posIBM_configuration.load(fis); 
        }
        catch (FileNotFoundException e1) {
            if (LOG.isFatalEnabled()) {
                LOG.fatal("Failed to load local posIBM_configuration file. "+posPath,
                    e1);
            }
            // The localized message receives the path as argument {0}. The original exception is
            // logged but not chained.
            throw new InternalError(
                MessageFormat.format(ResourceBundleManager.getMessage("posIBM_configuration.not.found"),
                    new Object[]{posPath}));
            
        }
        catch(IOException e1) {
            if (LOG.isFatalEnabled()) {
                LOG.fatal("Failed to read local posIBM_configuration file. "+posPath,
                    e1);
            }
            throw new InternalError(
                MessageFormat.format(ResourceBundleManager.getMessage("posIBM_configuration.io.error"),
                    new Object[]{posPath}));
            
        }
    }
    
    /**
     * Returns a list of valid terminal numbers, leaving out the
     * terminals already defined in the RES
     * @return a list of valid terminal numbers.
     */
    public List getValidTerminalNumbers() {
        String low = getLowestTerminalNumber();
        String high = getHighestTerminalNumber();
        // A key missing from posIBM_configuration falls back to the jar defaults. Each bound is
        // chosen separately, so one can come from the file and the other from the defaults.
        if ( low == null )
            low = StnjPropertiesManager.getProperty("lowest.terminal.number.default");
        if ( high == null )
            high = StnjPropertiesManager.getProperty("highest.terminal.number.default");
        // In frame mode RES is not consulted, and a lowest number of "0" means no terminal numbers
        // are offered at all.
        if (SetTerminalName.isFrame()) {
            if ("0".equals(low))
                return new ArrayList(0);
            
            return createListFromRange(low, high);
        }
        else {
            // get all valid terminal numbers from low to high.
            List all = createListFromRange(low, high);
            // get all terminals already defined in RES
            List taken = IRESDConnectionManager.getInstance().getAllKnownTerminals();
            // A null or empty result from RES leaves the full range selectable.
            if(taken == null ||taken.isEmpty()){
                //no configured terminals
                if ( LOG.isInfoEnabled() ){
                    LOG.info("No terminals currently defined.");
                }
                return all;
            }
            Iterator i = taken.iterator();
            while ( i.hasNext() ){
                //remove the terminal number from the valid list
                String num = (String) i.next();
                if ( LOG.isTraceEnabled() )
                    LOG.trace("Removing terminal: " + num);
                // remove num if is in the list
                all.remove(num);
            }
            if ( LOG.isTraceEnabled() )
                LOG.trace("Valid terminals: " + all);
            return all;
        }
        
    }
    
    /**
     * Returns a List of all Terminal Numbers from low to high, inclusive.
     * @param low
     * @param high
     * @return
     */
    private List createListFromRange(String low, String high){
        if ( LOG.isInfoEnabled() ){
            LOG.info("Creating Terminal Number list from default Range: "+low+"-"+high);
        }
        // create the list with all valid terminal numbers defined
        // in the properties file
        int lowest = Integer.parseInt(low);
        int highest = Integer.parseInt(high);
        // If high is more than one below low, span is negative and the ArrayList constructor
        // throws IllegalArgumentException.
        int span = highest - lowest + 1;
        ArrayList list = new ArrayList(span);
        for ( int i = lowest; i <= highest; i ++ ){
            String number = String.valueOf(i); 
            list.add(number);
        }      
        
        return list;
    }

    /**
     * Returns the high terminal number from the posIBM.config file. 
     * @return the high terminal number from the posIBM.config file. .
     */
    public  String getHighestTerminalNumber() {
        return posIBM_configuration.getProperty(HIGHEST_TERMINAL_NUMBER_KEY);
    }

    /**
     * Returns the low terminal number from the posIBM.config file. 
     * @return the low terminal number from the posIBM.config file. .
     */
    public  String getLowestTerminalNumber() {
        return posIBM_configuration.getProperty(LOWEST_TERMINAL_NUMBER_KEY);
    }

    /**
     * Returns the RES server ip address from the posIBM.config file. 
     * @return the RES server ip address from the posIBM.config file. 
     */
    public  String getServerIpAddress() {
        return posIBM_configuration.getProperty(SERVER_IP_ADDRESS_KEY);
    }

    /**
     * Returns the product id for the device. 
     * @return the product id for the device. 
     */
    public  String getProductID() {
        return posIBM_configuration.getProperty(PRODUCT_ID_KEY);
    }

    /**
     * Returns the MAC address read from the posIBM_config file
     * @return the MAC address read from the posIBM_config file. 
     */
    public  String getMACAddress() {
        return posIBM_configuration.getProperty(MAC_ADDRESS_KEY);
    }

    /**
     * Returns The serial number to use when defining this terminal in the RES. 
     * @return the serial number to use when defining this terminal in the RES.
     */
    public  String getSerialNumber() {
        return posIBM_configuration.getProperty(SERIAL_NUMBER_KEY);
    }

    /**
     * Returns the SMBIOS id read from the posIBM_config file. 
     * @return the SMBIOS id read from the posIBM_config file.
     */
    public  String getSMBIOS_ID() {
        return posIBM_configuration.getProperty(SMBIOS_ID);
    }

    /**
     * @return The jpos log file
     */
    public String getJposLogginFile() {
        return posIBM_configuration.getProperty("AdvancedSettings.JPOSLogging.traceOutputFile");
    }
}
