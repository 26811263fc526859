/*
 * Launches the application named in a TOF environment: main requires exactly one argument, builds
 * a TOFEnvironment from it, prepares fonts, reports classpath problems, and then reflectively
 * calls the public static main of the class in staTaskInfo.appName with staTaskInfo.appArgs split
 * on spaces. The classpath checks treat any drive other than X, Y or an ADXRSM-prefixed device as
 * the controller and print findings to stderr. Two static fields tie the checks together:
 * firstClassPathProblem makes the warning banner appear once, and cpType2files collects controller
 * archives that summarizeClassPathProblems reports last.
 */
package com.ibm.OS4690.TOF;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Starts the application named in the TOF environment. Fonts are loaded
 * and the classpath is checked first, then Class.forName and Method.invoke
 * are used to obtain a reference to the application's main method and call it.
 *
 **/
public class TOFStartApp
{
    private static final String PROP_APP_CLASSNAME     = "application.classname";
    private static final String PROP_APP_ARGS         = "application.args";

    private static final boolean REQUIRED = true;
    private static final boolean OPTIONAL = false;

    private static File CURRENT_DIR = new File( "." );

    static
	{
		try
		{
			// The canonical form lets translatesToCurrent print the full directory that an empty
			// classpath entry stands for; if canonicalization fails, CURRENT_DIR stays as "." and
			// startup continues after the stack trace.
			CURRENT_DIR = new File( CURRENT_DIR.getCanonicalPath() );
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
	}

    /**
     * main static method as called by the JVM
     *
     * @param     args     String[] holding the single TOF environment argument
     */
    public static void main( String[] args ) throws Exception
    {
        // showUsage exits the JVM with status 1, so args[0] below is only reached when exactly one
        // argument was given.
        if ((args.length != 1))
        {
		    showUsage();
        }

		// The environment built from the single argument supplies fntTaskInfo for loadFonts and
		// staTaskInfo for startApplication.
		TOFEnvironment tofEnvironment = new TOFEnvironment( args[0], false );

		// Fonts are prepared and the classpath is checked before the application's main is
		// invoked, so the font path properties set here are already in place when the application
		// starts.
		loadFonts( tofEnvironment );
		checkClassPath();

		try
		{
		    startApplication( tofEnvironment );
		}
		catch( InvocationTargetException e )
		{
			// invoke wraps anything thrown by the application's main; only that underlying
			// exception's trace is printed and main returns normally, while lookup failures such
			// as ClassNotFoundException or NoSuchMethodException propagate out of main.
			e.getTargetException().printStackTrace();
		}
    }

    private static void startApplication( TOFEnvironment tofEnvironment ) throws Exception
    {
    	String   appName = tofEnvironment.staTaskInfo.appName;
	String[] appArgs = getAppArgs( tofEnvironment.staTaskInfo.appArgs );

	Class definedAppClass     = Class.forName( appName );
	Class[]  temp             = new Class[1];
	// This name resolves to String[].class, the parameter type of a standard main method.
	temp[0]                   = Class.forName( "[Ljava.lang.String;" );
	// getMethod only finds public methods, so an application class without a public main(String[])
	// fails here with NoSuchMethodException.
	Method methodsPublicMains = definedAppClass.getMethod( "main", temp );
	Object[] mainArgs         = new Object[1];
	// The String[] is wrapped as the single element of the argument array, so invoke passes it as
	// one parameter rather than treating each string as a separate argument.
	mainArgs[0]               = appArgs;

        // The receiver is null because main is static.
        methodsPublicMains.invoke( null, mainArgs );
    }

    /**
     * Read and return property, checking if required.
     *
     * @param    props    properties instance
     * @param    key      String representing property key
     * @param    required boolean representing whether property is required
     *
     * @return   String   String representing property value
     */
    private static String getProperty( Properties props, String key, boolean required ) throws Exception
    {
        String value = (String) props.get( key );

	if( value == null )
	{
	    if( required )
		throw new Exception(key + " is a required propterty.");
	}
	else
	    value = value.trim();

	return( value );
    }

    /**
     * Return arguments parsed from StringTokenizer.
     *
     * @param    args     String containing command-line arguments
     *
     * @return   String[] contained parsed command-line arguments
     */
    private static String[] getAppArgs( String args ) throws Exception
    {
        String[] retval;

	// Splits on single spaces only; runs of spaces yield no empty tokens and tabs are not
	// separators. For example "-a  b" gives {"-a", "b"}, and a null string gives an empty array.
	if( args != null )
	{
	    StringTokenizer st = new StringTokenizer( args, " " );

	    retval = new String[st.countTokens()];

	    for( int i = 0; i < retval.length; i++ )
	        retval[i] = st.nextToken();
	}
	else
		retval = new String[0];

	return retval;
    }

    /**
     * Show this TOFClass usage.
     */
    private static void showUsage()
    {
        System.err.println();
        System.err.println( "Usage:" );
        System.err.println( "       java   com.ibm.OS4690.TOFStartup   <propFile>" );
        System.err.println();
        System.err.println( "       propFile - property file containing application classname and application arguments." );
        System.err.println();
        System.err.println( "       Note: propFile is placed in the class dependencies ZIP generated by TOFCreate and is loaded as a resource. Only the base name of the property file is needed, as any directory information is stripped off by TOFCreate" );
        System.err.println();

        // Exits with status 1, so this method never returns to its caller.
        System.exit( 1 );
    }

	/**
	 * Loads fonts.
	 * <p>
	 * On a 1.1.8 JVM the metrics of a fixed set of fonts are preloaded; the older
	 * set is used if the UseOldFonts system property is set.
	 * <p>
	 * On other JVMs, if the font task is enabled, x:/ and y:/ are put in front of
	 * the font path and the font properties directory is set to the RAM drive.
	 */
	private static void loadFonts( TOFEnvironment tofEnvironment ) throws IOException
	{
       // If java.version is absent the JVM is treated as 1.1.8.
       String jVersion = System.getProperty("java.version", "1.1.8");
       if (jVersion.equals("1.1.8")) {
           String gp = System.getProperty("UseOldFonts");
           Toolkit toolkit = Toolkit.getDefaultToolkit();
           FontMetrics fm;
           // Requesting FontMetrics for each font forces it to be loaded; the returned metrics are
           // discarded. Style 0 is Font.PLAIN, and the UseOldFonts property only needs to exist,
           // not hold any particular value.
           if (gp != null) {	// use OLD fonts
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,6));
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,8));
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,10));
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,12));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,8));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,10));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,12));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,14));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,16));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,18));
               fm = toolkit.getFontMetrics(new Font("Serif",0,8));
               fm = toolkit.getFontMetrics(new Font("Serif",0,10));
               fm = toolkit.getFontMetrics(new Font("Serif",0,12));
               fm = toolkit.getFontMetrics(new Font("Serif",0,14));
               fm = toolkit.getFontMetrics(new Font("Serif",0,16));
               fm = toolkit.getFontMetrics(new Font("Serif",0,18));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,9));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,10));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,14));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,16));
           } else {
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,12));
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,14));
               fm = toolkit.getFontMetrics(new Font("Monospaced",0,16));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,12));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,14));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,16));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,19));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,23));
               fm = toolkit.getFontMetrics(new Font("SansSerif",0,29));
               fm = toolkit.getFontMetrics(new Font("Serif",0,12));
               fm = toolkit.getFontMetrics(new Font("Serif",0,14));
               fm = toolkit.getFontMetrics(new Font("Serif",0,15));
               fm = toolkit.getFontMetrics(new Font("Serif",0,17));
               fm = toolkit.getFontMetrics(new Font("Serif",0,21));
               fm = toolkit.getFontMetrics(new Font("Serif",0,27));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,12));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,13));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,15));
               fm = toolkit.getFontMetrics(new Font("Dialog",0,17));
           }
       } else {
    		// On newer JVMs the font path is changed only when the font task is enabled in the
    		// environment.
    		if( tofEnvironment.fntTaskInfo.run ) 
    		{
    			
    		// The 1.3.0 JVM reads its font path from java.awt.fonts, every other version from
    		// sun.java2d.fontpath.default.
    		String sysProp = ( System.getProperties().getProperty( "java.version" ).equals( "1.3.0" ) ? "java.awt.fonts" : "sun.java2d.fontpath.default");
    		// The two drives are put in front of any existing path; with ";" as separator and an
    		// existing value of "c:/fonts" the result is "x:/;y:/;c:/fonts", and with no existing
    		// value it is "x:/;y:/;".
    		String initialPath = "x:/"+ File.pathSeparator +"y:/"+  File.pathSeparator;
    		System.getProperties().put( sysProp, (initialPath+System.getProperty(sysProp, "")));
    		
    		System.getProperties().put( "ibm.jvm.fontproperties.dir", tofEnvironment.fntTaskInfo.ramDrive );
    		}
       }

	}

    private static class Int {
        Int() { }
        public int val;
    }

    /**
     * The user and boot checks must run before summarizeClassPathProblems, because that summary
     * reports the controller archives they collected in cpType2files.
     */
    private static void checkClassPath() {

	    checkClassPath( System.getProperty( "java.class.path", "" ), "USER" );

	    checkClassPath( System.getProperty( "sun.boot.class.path", "" ), "BOOT" );

	    checkJavaExtDirs();

	    summarizeClassPathProblems();
    }

    private static void checkJavaExtDirs() {
        String   s_extDirs = System.getProperty( "java.ext.dirs", "" );
        // java.ext.dirs is split on ";" literally rather than on File.pathSeparator.
        StringTokenizer tok = new StringTokenizer( s_extDirs, ";" );
        StringBuffer dirList = new StringBuffer();
        int numDirs = 0;

        while( tok.hasMoreTokens() ) {
            String s_extDirName = tok.nextToken();
            File extDir = new File( s_extDirName );

            // Only existing directories on the controller are reported; each one also triggers the
            // one-time warning banner.
            if( isOnController( extDir ) && extDir.isDirectory() ) {

                numDirs++;

                echoClassPathProblem();

                dirList.append( extDir.getPath() );
                dirList.append( ' ' );
            }
        }
        // All offending extension directories are reported together in one HIGH severity entry.
        if( dirList.length() > 0 ) {
            System.err.println( "problem: System property java.ext.dirs references directories on controller." );
            System.err.println( "severity: HIGH" );
            System.err.println( "dirs: " + dirList.toString() );
            System.err.println( "Note: See the Java related chapters in the 4690 Programming Guide for info on java.ext.dirs" );
            System.err.println();
        }

    }
    private static void checkClassPath( String s_classPath, String competence ) {

	    // A null or empty classpath is skipped, which also guarantees the charAt(0) in
	    // checkClassPathForEmptyEntries is safe.
	    if( s_classPath == null || s_classPath.length() <= 0 ) return;

	    checkClassPathForEmptyEntries( s_classPath, competence );

	    checkClassPathForControllerEntries( s_classPath, competence );
    }

    /**
     * Check classpath for empty entries and leading or trailing semi colons
     *
     */
    private static void checkClassPathForEmptyEntries( String s_classPath, String competence ) {

        // Empty entries resolve to the current directory, so they are only reported when that
        // directory is itself on the controller.
        if( !isOnController( CURRENT_DIR ) ) {
            return;
        }

        int n_len = s_classPath.length();

        boolean b_lastCharWasSemiColon = false;
        for( int i = 0; i < n_len; i++ ) {
            // Each separator directly after another reports the first of the pair; for "a;;b" the
            // second ";" at index 2 reports index 1, and ";;;" produces two reports.
            if( s_classPath.charAt( i ) == File.pathSeparatorChar ) {
                if( b_lastCharWasSemiColon ) {
                    echoClassPathProblem( s_classPath, competence, i - 1, translatesToCurrent( "Double semi-colon" ), "HIGH" );
                }
                b_lastCharWasSemiColon = true;
            } else {
                b_lastCharWasSemiColon = false;
            }
        }
        if( s_classPath.charAt( 0 ) == File.pathSeparatorChar ) {
		    echoClassPathProblem( s_classPath, competence, 0, translatesToCurrent( "Leading semi-colon" ), "HIGH" );
        }
        // Requiring length above 1 keeps a classpath of just ";" from being reported as both
        // leading and trailing.
        if( n_len > 1 &&
            s_classPath.charAt( n_len - 1 ) == File.pathSeparatorChar ) {
		    echoClassPathProblem( s_classPath, competence, n_len - 1, translatesToCurrent( "Trailing semi-colon" ), "HIGH" );
        }
    }


    /**
     * Check classpath entries
     *
     */
    private static void checkClassPathForControllerEntries( String s_classPath, String competence ) {
        // StringTokenizer drops empty entries, so n_numTokens counts only non-empty entries.
        StringTokenizer tok = new StringTokenizer( s_classPath, File.pathSeparator );

        int n_idxInClassPath = 0;
        int n_dot = 0;
        int n_numTokens = tok.countTokens();
        while( tok.hasMoreTokens() ) {
            String s_token = tok.nextToken();
            File elem = new File( s_token );

            // If the JVM is 1.1.8 then by default it uses the CLASSES.ZIP and OS4690.ZIP 
            // at the end of the classpath. Skip checking the elements if it is these files.
            boolean checkZipFiles = System.getProperty( "java.version", "" ).equals( "1.1.8" );
            // Searching from the previous match onward gives the entry's position for the caret
            // line; for "a.zip;b" the first token is found at 0 and the next search, starting at
            // 1, finds "b" at 6.
            n_idxInClassPath = s_classPath.indexOf( s_token, n_idxInClassPath );
            boolean b_checkInClassPath = true;

            if( elem != null ) {
        	    // On a 1.1.8 JVM only the last two entries are exempt if their upper-cased name
        	    // contains CLASSES.ZIP or OS4690.ZIP; with 5 entries, positions 3 and 4 are
        	    // tested.
        	    if( checkZipFiles && n_dot >= n_numTokens - 2 ) {
        	        String zipFileName = elem.getName().toUpperCase();
                    b_checkInClassPath = zipFileName.indexOf( "CLASSES.ZIP" ) > -1 ||
        	                             zipFileName.indexOf( "OS4690.ZIP" ) > -1 ? false : true;
        	    }
                // A controller directory is reported at once with severity HIGH; any other entry,
                // including a file that does not exist, is collected for the MODERATE archive
                // summary.
                if( b_checkInClassPath && isOnController( elem ) ) {
                    if( elem.isDirectory() ) {
		                echoClassPathProblem( s_classPath, competence, n_idxInClassPath, "Directory on controller", "HIGH" );
                    } else {
                        foundClassPathControllerArchive( competence, elem );
                    }
                }
            }
            n_idxInClassPath++;
            n_dot++;
        }
    }

    private static boolean isOnController( File f ) {
	  String canonicalPath ;
          try
	  {
             canonicalPath = f.getCanonicalPath() ;
	  }
	  catch( IOException e )
	  {
	      System.err.println( "Warning! TOF failed to canonicalize " +  f.getAbsolutePath() );
	      return false ;
	  }
      // The text before the first colon is the device; "x:\fonts" gives "X" and returns false,
      // while "c:\app\lib.jar" gives "C" and returns true.
      int colonIdx =  canonicalPath.indexOf( ':' ) ;
      if( colonIdx > -1 )
      {
		  String driveName = canonicalPath.substring( 0, colonIdx ).toUpperCase() ;
		  if( driveName.equals( "X" ) || driveName.equals( "Y" ) )
		  {
		      return false ;
		  }
		  else if( driveName.startsWith( "ADXRSM" ) )
		  {
		      return false ;
		  }
		  else
		  {
              return true ;
		  }
	  }
      else
      {
		  // A path with no colon cannot be placed on a device, so it is reported and treated as
		  // not on the controller.
		  new Exception( "Failed to determine device! (" + canonicalPath + ")" ).printStackTrace();
		  return false ;
      }
    }

    private static String translatesToCurrent( String s_msg ) {
 		// Appends the resolved current directory, turning "Leading semi-colon" into "Leading
 		// semi-colon (translates to " plus that path plus ")".
 		s_msg += " (translates to ";
 		s_msg += CURRENT_DIR.getAbsolutePath();
 		s_msg += ")";
 		return s_msg;
 	}

    private static boolean firstClassPathProblem = true;
    private static synchronized void echoClassPathProblem() {
	// The flag makes the stdout pointer and the stderr header appear only once, however many
	// problems are found.
	if( firstClassPathProblem ) {
	    firstClassPathProblem = false;
	    System.out.println( "Warning! TOF has found problems in the classpath. Please see stderr for details." );
	    System.err.println( "TOF has found the following problems in the classpath:" );
		System.err.println();
	}
    }

    private static void echoClassPathProblem( String s_classPath, String competence, int idxInClassPath, String problem, String severity ) {
 		echoClassPathProblem();
 		System.err.println( "problem: " + problem );
	    System.err.println( "severity: " + severity );
 		System.err.println( "classpath type: " + competence );
 		System.err.println( s_classPath );
 		// The caret line is idxInClassPath spaces followed by "^", so the marker sits under the
 		// reported character; an index of 3 prints "   ^".
 		StringBuffer pointer = new StringBuffer( idxInClassPath + 1 );
 		for( int i = 0; i < idxInClassPath; i++ ) {
 		    pointer.append( ' ' );
 		}
 		pointer.append( '^' );
 		System.err.println( pointer );
 		System.err.println();
 	}

    /**
     * Maps the classpath type label, "USER" or "BOOT", to a Vector of controller archive Files;
     * filled by foundClassPathControllerArchive and read by summarizeClassPathProblems.
     */
    private static Hashtable cpType2files = new Hashtable();

    private static synchronized void foundClassPathControllerArchive(String competence, File f) {
        Vector v = (Vector) cpType2files.get( competence );
        if( v == null ) {
            v = new Vector();
            cpType2files.put( competence, v );
        }
        v.addElement( f );
    }

    private static void summarizeClassPathProblems() {
        // One MODERATE report is printed per classpath type that collected archives, in the
        // Hashtable's key order, which is not defined.
        if( cpType2files.size() > 0 ) {
            echoClassPathProblem();
            Enumeration e_type = cpType2files.keys();
            while( e_type.hasMoreElements() ) {
                String competence = (String) e_type.nextElement();
                Vector v = (Vector) cpType2files.get( competence );
                StringBuffer sb_fileList = new StringBuffer();
                System.err.println( "problem:  Archives located on controller." );
                System.err.println( "severity: MODERATE" );
                System.err.println( "classpath type: " + competence );
                for( int i = 0; i < v.size(); i++ ) {
                    sb_fileList.append( ((File) v.elementAt( i )).getPath() );
                    sb_fileList.append( ' ' );
                }
                System.err.println( "files: " + sb_fileList.toString() );
                System.err.println();
            }
        }
    }
}
