package com.ibm.retail.si.mgmt;

import com.ibm.OS4690.Runtime4690;
import com.ibm.retail.si.mgmt.util.MgmtUtils;
import com.ibm.retail.si.mgmt.util.PropertySource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Encapsulates any environment variables from the OS that the RMA in the store may need
 * to query.  In fact, it is Properties-based so most RMA code doesn't even know that this
 * class gets populated from the environment variables, while the few objects that are
 * responsible for retrieving environment values essentially only use statements such as:
 *
 * <pre>
 *   if( log.isInfoEnabled() )
 *   {
 *       log.info( "URL from env: " + RMAAgentFactory.getInstance()
 *                                                  .getAgentEnvironmentProperty( "url" ) );
 *   }
 * </pre>
 *
 * The environment variables are decorated with the "env" namespace; the environment variable
 * for a property may vary depending upon the target system that the RMA is running on.
 *
 */
public class AgentEnvironment implements PropertySource
{
    public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
    /**
     * Singleton instance
     */
    private static AgentEnvironment instance = null;

    /**
     * Logging instance
     */
    private static Log log = LogFactory.getLog( AgentEnvironment.class );

    /**
     * Name of system property that can be be used to set (and override) the location for RMA
     * configuration files including all persisted data such as configuration parameters. This
     * value can be hard-coded based at installation or startup-time depending on the device, and
     * must end with a path delimiter
     */

    public static final String VAR_NAME_RMA_DATA_DIR = "rma.data.dir";

    /**
     * Collection of properties representing agent environment variables and properties
     */
    private Properties properties = null;


    /**
     * Lazy creation without synchronization: concurrent first calls can each build an instance and
     * each run the environment command.
     */
    public static AgentEnvironment getInstance()
    {
        if( instance == null )
        {
            instance = new AgentEnvironment();
        }
        return instance;
    }                                                    

    private AgentEnvironment()
    {
        properties = new Properties();

        if( log.isInfoEnabled() )
        {
            log.info( "Loading environment variables..." );
        }
        loadEnvironmentVariables();
        if( log.isInfoEnabled() )
        {
            log.info( "Loading properties..." );
        }
        loadProperties();
    } // ctor

    /**
     * Uses the Java runtime to get the operating system environment variables and load them
     * into the properties collection
     */
    private void loadEnvironmentVariables()
    {
        if( log.isTraceEnabled() )
        {
            log.trace( "AgentEnvironment.loadEnvironmentVariables() entered" );
        }

        java.lang.Process proc = null;
        // Device-type codes pick the command that lists the environment. Codes outside the switch
        // leave proc null, and only system properties get loaded.
        int deviceType = MgmtUtils.getDeviceType();
        try
        {
            switch( deviceType )
            {
                case MgmtConst.dType4690:
                case MgmtConst.dTypePOSTerm:
                {
                    // 4690 devices: run the 4690 command shell to list the defined variables
                    Runtime4690 rt = Runtime4690.getRuntime();
                    // The 4690 shell's "define" command lists variables in key=value form, which
                    // is the same form the parser below expects.
                    String[] args = { "c:\\adx_spgm\\command.286", "-C", "define" };
                    proc = rt.exec( args );
                    break;
                }

                case MgmtConst.dTypeLinux:
                case MgmtConst.dTypeConsumer:
                case MgmtConst.dTypeIRESTerm:
                {
                    Runtime rt = Runtime.getRuntime(); // Get default runtime object
                    proc = rt.exec( "env" );
                    break;
                }

                case MgmtConst.dTypeWindows2000:
                case MgmtConst.dTypeWindowsXP:
                case MgmtConst.dTypeWindows2003:
                case MgmtConst.dTypeWindowsVista:
                {
                    Runtime rt = Runtime.getRuntime(); // Get default runtime object
                    // The whole command line goes to exec as one string, which exec splits on
                    // whitespace into arguments.
                    proc = rt.exec( "cmd.exe /c set" ); // run the Windows-based SET command to display env vars
                    break;
                }

                default:
                {
                    if( log.isWarnEnabled() )
                    {
                        log.warn( "AgentEnvironment not initializing for unrecognized device type: " +
                            MgmtUtils.getDeviceTypeName( deviceType ) );
                    }

                    break;
                } // case default
            } // switch( deviceType )

            if( proc != null )
            {
                // Get input stream and read in all of the lines containing an
                // environment variable
                BufferedReader br = null;
                try
                {
                    br = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );
                    String input = null;
                    // The child's error stream and exit status are never read. Output is decoded
                    // with the platform default charset.
                    while( (input = br.readLine()) != null )
                    {
                        // Find the '=' sign
                        int i = input.indexOf( "=" );
                        // Lines without '=' are skipped. A line is split at the first '=', so
                        // values may contain '=', while a leading '=' gives an empty key.
                        if( i == -1 ) continue;

                        String key = input.substring( 0, i );
                        String val = input.substring( i + 1 );
                        // The "env." prefix keeps OS variables from clashing with the system
                        // properties loaded afterwards.
                        properties.setProperty( "env." + key, val );
                        if( log.isTraceEnabled() )
                        {
                            log.trace( "loadEnvironmentVariables(): Read entry: " +
                                "env." + key + "=" + val );
                        }
                    } // while input string != null
                } // try
                catch( IOException e )
                {
                    // Rethrowing here lets the finally close the reader; the outer catch then logs
                    // the error, so construction still completes.
                    throw e; // Rethrow to outer handler
                } // catch
                finally
                {
                    if( br != null )
                    {
                        try
                        {
                            br.close();
                        } // try
                        catch( IOException e )
                        {
                            // ignored, nothing to do when closing fails
                        } // catch
                    } // if reader exists
                } // finally
            } // if process exists
        } // try
        catch( IOException iox )
        {
            if( log.isErrorEnabled() )
            {
                log.error( "AgentEnvironment.loadEnvironmentVariables() Exception ", iox );
            } // if error enabled
        } // catch

        if( log.isTraceEnabled() )
        {
            log.trace( "AgentEnvironment.loadEnvironmentVariables() exit" );
        } // if trace
    } // loadEnvironmentVariables

    /**
     * Gets all of the defined system properties for RMA (as defined by static constants) and
     * attaches them to the internal properties object for this class.
     */
    private void loadProperties()
    {
        // Obtain the location for the RMA properties directory.  Actual file names
        // will be defined in each agent's respective configuration classes and will not
        // have any hardcoded values here
        
        properties.put( VAR_NAME_RMA_DATA_DIR, System.getProperty( VAR_NAME_RMA_DATA_DIR,
            System.getProperty( "com.ibm.retail.si.mgmt.config.dir", "" ) ));
    } // loadProperties


    /**
     * Implements the PropertySource interface which is a common interface for retrieving
     * any type of property values from any location.
     *
     * @see PropertySource#getPropertyValue( String )
     */
    public String getPropertyValue( String name )
    {
        if( name == null )
        {
            return null;
        }

        // Missing and null names both give null, so callers cannot tell them apart.
        if( !properties.containsKey( name ) )
        {
            return null;
        }

        return properties.getProperty( name );
    }


    /**
     * Gets all of the property names for the environment variables.
     *
     * @return String array containing the list of environment variable names obtained
     *         from the OS.
     */
    public String[] getPropertyNames()
    {
        // The names include the "env."-prefixed variables as well as the data-directory property.
        return properties.keySet().toArray( new String[0] );
    } // getPropertyNames
} // class AgentEnvironment
