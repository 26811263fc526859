package com.ibm.retail.rpsvc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The user exit remote properties server provides
 * the ability to run user defined commands when setting, 
 * removing or modifying permanent properties
 */
class UserExitRemotePropertiesServer extends RemotePropertiesServer {

	/** set rule file name */
	static String SET_EXIT_PROPERTIES = "/var/opt/ibm/retail/iresd/set.exit.properties";
	/** del rule file name */
	static String DEL_EXIT_PROPERTIES = "/var/opt/ibm/retail/iresd/del.exit.properties";
	/** mod rule file name */
	static String MOD_EXIT_PROPERTIES = "/var/opt/ibm/retail/iresd/mod.exit.properties";
	
	/** flag to indicate if set rules loaded */
	private static boolean setRulesLoaded = false;
	/** flag to indicate if del rules loaded */
	private static boolean delRulesLoaded = false;
	/** flag to indicate if mod rules loaded */
	private static boolean modRulesLoaded = false;
	/** flag to indicate if rule load attempted */
	private static boolean loadAttempted = false;

	/** set command-regex list */
	static Vector setExits = new Vector();
	/** del command-regex list */
	static Vector delExits = new Vector();
	/** mod command-regex list */
	static Vector modExits = new Vector();
	
	/**
	 * UserExit class, holds regex and cmdLine string
	 * methods to check if key-value matches regex and a toString method
	 */
	class UserExit {
		/** regular expression to check against */
		String regex;
		/** command line to run if regex matches */
		String cmdLine;
		
		/**
		 * Constructor sets regex and command line attributes
		 * @param regex - regular expression
		 * @param cmdLine - command string
		 */
		UserExit( String regex, String cmdLine ) {
			// Both values are stored as given; the regex is applied with String.matches, so it
			// must match the whole key, not just a part of it.
			this.regex = regex;
			this.cmdLine = cmdLine;
		}
		
		/**
		 * Method used to check test String against regex
		 */
		boolean matches( String expr ) {
			return (expr.matches( regex ));
		}
		/**
		 * Method used to build string containing cmd and regex
		 */
		public String toString() {
			return new String( "CMD: \"" + cmdLine + "\" when \"" + regex + "\"" );
		}
	}		

	/**
	 * method is used to perform some setup before main is run
	 */
	protected void prepareToRun() {
		// ensure that parent pre run method is called
		super.prepareToRun();
		
		// Rules are loaded once per process: the vectors and flags are static, so a second
		// prepareToRun must not append the same exits again.
		if ( loadAttempted == false ) {
			// load rules from rule files
			loadSetRules();
			loadDelRules();
			loadModRules();
			loadAttempted = true;
		}
	}
	
	/**
	 * Main method - starts the server with this class
	 */
	public static void main( String[] args ) {		
		// The instance is built only to get its class; main2 receives the class, not this object.
		main2( args, (new UserExitRemotePropertiesServer()).getClass());
	}
	
	/**
	 * method is used to load set rules
	 */
	private void loadSetRules() {
		setRulesLoaded = loadRules( UserExitRemotePropertiesServer.SET_EXIT_PROPERTIES,
				UserExitRemotePropertiesServer.setExits );
	}

	/**
	 * method is used to load del rules
	 */
	private void loadDelRules() {
		delRulesLoaded = loadRules( UserExitRemotePropertiesServer.DEL_EXIT_PROPERTIES,
				UserExitRemotePropertiesServer.delExits );
	}

	/**
	 * method is used to load mod rules
	 */
	private void loadModRules() {
		modRulesLoaded = loadRules( UserExitRemotePropertiesServer.MOD_EXIT_PROPERTIES,
				UserExitRemotePropertiesServer.modExits );
	}

	/**
	 * method is used to read rule file to Properties and then populate 
	 * vector with UserExit from rule file stored in Properties
	 * @param _ruleFileName name of rule file to load
	 * @param exitVector vector to load rules with 
	 * @return flag to indicate if load succeeded
	 */
	private boolean loadRules( String _ruleFileName, Vector exitVector ) {
		//
		// read the rule to property object
		//
		Properties p = readRuleFile( _ruleFileName );
		
		//
		// check for success of read
		//
		if ( p == null ) {
			// A missing or unreadable rule file leaves the matching loaded flag false, so that
			// operation never runs any exit.
			return( false );
		}
		
		//
		// load rules in properties to vector
		//
		Enumeration en = p.keys();
		while ( en.hasMoreElements() ) {
			// In a rule file the key is the command line and the value is the regex, so one
			// command can carry only one regex for each file.
			String exec = (String) en.nextElement();
			String regex = p.getProperty( exec );
			// create new exit for rule and add to vector
			exitVector.addElement(new UserExit( regex, exec ));			
		}
		
		// An empty but readable file counts as not loaded.
		return( p.size() > 0 );
	}

	/**
	 * method is used to read rule file into Properties obj
	 * @param _ruleFileName rule file to load up
	 * @return Properties obj - null returned if rulefile not found or read fails
	 */
	private Properties readRuleFile( String _ruleFileName ) {
		File pFile = new File( _ruleFileName );
		if ( pFile.exists() == true ) {
			try {
				// If load throws, fis is not closed on that path.
				FileInputStream fis = new FileInputStream( pFile );
				Properties p = new Properties();				
				p.load( fis );
				fis.close();
				return( p );
			} catch ( IOException e ) {
				if ( log.isLoggable( Level.WARNING ) )
					log.log( Level.WARNING, "Failed to read rule file: " + _ruleFileName , e );
				return( null );
			}

		} else {
			// rule file doesn't exist
			return( null );
		}
	}
	
	/**
	 * method is used to run an external command
	 */
	void runExit( String cmdLine ) {
			// This overload splits cmdLine on whitespace in Runtime.exec, and no property values
			// are passed to it.
			Runtime r = Runtime.getRuntime();
			try {
				r.exec( cmdLine );
			} catch ( IOException e ) {
				if ( log.isLoggable( Level.WARNING ) )
					log.log( Level.WARNING, "UE : " + cmdLine, e );
			}
	}	

	/**
	 * method is used to run an external command, passing each parameter
	 * as a single argument
	 */
	private void runExit( String cmdLine, String[] params ) {
			StringTokenizer st = new StringTokenizer( cmdLine );
			// The command tokens come first and each param follows as one whole argument, so a key
			// or value that holds spaces is not split. For example "cmd -x" with {"a b","c"} gives
			// [cmd, -x, a b, c].
			String[] cmdArray = new String[ st.countTokens() + params.length ];
			int i = 0;
			while ( st.hasMoreTokens() )
				cmdArray[i++] = st.nextToken();
			System.arraycopy( params, 0, cmdArray, i, params.length );
			Runtime r = Runtime.getRuntime();
			try {
				// exec starts the process without waiting for it, so the exit can still be running
				// when the property change is applied.
				r.exec( cmdArray );
			} catch ( IOException e ) {
				if ( log.isLoggable( Level.WARNING ) )
					log.log( Level.WARNING, "UE : " + cmdLine, e );
			}
	}
	
	/**
	 * method is overridden to support command removal of the property
	 * @return old value of property - null if no previous value
	 */
	Object removeProperty( String key ) {
		// check if del rule loaded
		if ( UserExitRemotePropertiesServer.delRulesLoaded == true ) {
			// walk through rule list and run matching commands
			Iterator it = delExits.iterator();
			// Every matching rule runs, in the Vector's order, which follows Properties key
			// enumeration and not the file order.
			while ( it.hasNext() ) {
				UserExit ue = (UserExit) it.next();
				if ( ue.matches( key )) 
					runExit( ue.cmdLine, new String[] { String.valueOf( key ) } );
			}
		}
		// Exits run before the property is removed, and they run even when the key does not exist.
		return( super.removeProperty( key ));
	}
	
	/**
	 * method is overridden to support command setting of the property
	 * @return old value of property - null if no previous value
	 */
	Object setProperty( String key, String value ) {
		int loopCount = 0;
		// check if property is already set
		if ( containsKey( key )) {
			// check if mod rules loaded
			if ( UserExitRemotePropertiesServer.modRulesLoaded == true ) {
				// walk through rule list and run matching commands
				Iterator it = modExits.iterator();
				while ( it.hasNext() ) {
					UserExit ue = (UserExit) it.next();
					if ( ue.matches( key )) 
						runExit( ue.cmdLine, new String[] { String.valueOf( key ), String.valueOf( value ) } );
				}
			}
		} else {
			// rule for setting exists
			if ( UserExitRemotePropertiesServer.setRulesLoaded == true ) {
				// walk through rule list and run matching commands
				Iterator it = setExits.iterator();
				while ( it.hasNext() ) {
					UserExit ue = (UserExit) it.next();
					if ( ue.matches( key )) 
						runExit( ue.cmdLine, new String[] { String.valueOf( key ), String.valueOf( value ) } );
				}
			}
		}
		
		// The change is applied after all the matching exits have been started.
		return( super.setProperty( key, value ));
	}
}
