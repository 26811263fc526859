package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import java.nio.charset.Charset;

/**
 * TOFCreate - The engine for TOF.
 *
 * The purpose of this class is to strip all files and packages which are
 * not referenced by a configured application class.  The resultant set of
 * files and packages will be written to a set of output archives.
 * 
 */
public class TOFCreate {
	
	/**
	 * This is the name of the file written out to the working
	 * directory that contains the names of classes that the
	 * dependency checker could not find.
	 */
	private static final String FILENAME_MISSING_CLASSES = "./TofMsCls.lst";
	
	/**
	 * All unique configuration parameters are stored in an instance
	 * of this somewhat "high-powered config file".
	 */
	private TOFEnvironment env;

	//*******************************************************************
	//**
	//**  Inner Classes
	//**
	//*******************************************************************
	
	/**
	 * This class is used as a common base class for the two call-backs
	 * passed to the DependencyChecker and ResourceCreation(exporting)
	 * modules.  It manages maintaining counts of the number of resources
	 * added either to the boot or user output sets and deciding which
	 * of the two sets each newly added resource should be added to
	 * automatically.
	 */
	private abstract class AbstractCallBack
	{
		private TOFOutputSelector outputSelector;
		private TOFOutput bootOutput;	
		private int bootCount;
		private int userCount;

	    //-------------------------------------------------------------------
	    // CONSTRUCTOR
	    //-------------------------------------------------------------------
	    public AbstractCallBack(TOFOutputSelector outputSelector)
	    {
	    	this.outputSelector = outputSelector;
	    	bootOutput = outputSelector.getOutputByLogicalName("boot");
	    }
		
		/**
		 * Adds the input stream specified by <code>is</code> to the 
		 * proper TOFOutput (either boot or user) as dictated by the
		 * output selector.  If the entry was not added successfully 
		 * this method returns false.
		 */
		public boolean addEntry(String entryName, InputStream is, long uncompressedSize)
	    	throws IOException
	    {
	        // The selector decides boot or user per entry name. A failed add (for example a
	        // duplicate) is counted in neither total.
	        TOFOutput output = outputSelector.getOutput(entryName);
	        boolean success = output.addEntry(entryName, is, uncompressedSize);
	        if (success) {
	        	// This is a reference comparison: only the exact TOFOutput the selector returns
	        	// for "boot" counts as boot. Any other output, including a null from either
	        	// lookup, is counted as user.
	        	if (output == bootOutput) {
	        		bootCount++;
	        	} else {
	        		userCount++;
	        	} 
	        }
	        return success;        
	    }	    	

		/**
		 * Returns the number of entries added to the User portion of the
		 * output archive.
		 */
	    public int getUserEntryCount()
	    {
	        return userCount;
	    }
	    
	    /**
	     * Returns the number of entries added to the Boot portion of the
	     * output archive.
	     */
	    public int getBootEntryCount()
	    {
	        return bootCount;
	    }	    

	    /**
	     * Returns the number of entries (user + boot) added to the output
	     * archive thus far.  This is used as a trigger value so we can
	     * periodically notify the use how many resources have already been
	     * processed.
	     */
	    public int getTotalEntryCount()
	    {
	        return userCount + bootCount;        
	    }
	}

	/**
	 * An instance of this class is passed to the DependencyChecker to
	 * handle extracting the referenced resources from the jar file or
	 * directory we're checking.
	 */
	private class DependencyCheckerCallBack extends AbstractCallBack 
		implements DependencyChecker.CallBack
	{
		private TOFEnvironment.DependencyCheckerTaskInfo info;
		private DependencyAutoLoad[] autoload;
		private Vector missingClasses;

	    //-------------------------------------------------------------------
	    // CONSTRUCTOR
	    //-------------------------------------------------------------------	    
	    public DependencyCheckerCallBack(
	    	TOFEnvironment.DependencyCheckerTaskInfo info,
			DependencyAutoLoad[] autoload)
	    {
	    	super(info.output);
	        missingClasses = new Vector();
	        this.info = info;
	        this.autoload = autoload;
	    }
	    
	    //-------------------------------------------------------------------
	    // getMissingClasses()
	    //-------------------------------------------------------------------	    
	    public Vector getMissingClasses()
	    {
	        return missingClasses;
	    }

	    //-------------------------------------------------------------------
	    // infoDependency()
	    //-------------------------------------------------------------------	    
	    public void infoDependency(String filename)
	    {
	    	if (info.debug) {
	    		System.out.println(TOFResourceUtil.getString("dependent on") + filename2classname(filename));
	    	}
	    }

	    //-------------------------------------------------------------------
	    // infoExplicitInclude()
	    //-------------------------------------------------------------------	    
	    public void infoExplicitInclude(String filename)
	    {
	    	if (info.debug) { 
	    		System.out.println(TOFResourceUtil.getString("explictly including") + filename2classname(filename));
	    	}
	    }

	    //-------------------------------------------------------------------
	    // infoIgnoring()
	    //-------------------------------------------------------------------	    
	    public void infoIgnoring(String filename)
	    {
	    	if (info.debug) {
	    		System.out.println(TOFResourceUtil.getString("ignoring") + filename2classname(filename));
	    	}
	    }

	    //-------------------------------------------------------------------
	    // containsDependency()
	    //-------------------------------------------------------------------	    
	    public boolean containsDependency(String filename)
	    {
	        // Asks whichever output the name would be routed to. This keeps the duplicate check
	        // consistent with addEntry's routing.
	        return info.output.getOutput(filename).contains(filename);
	    }

	    //-------------------------------------------------------------------
	    // addDependency()
	    //-------------------------------------------------------------------
	    public void addDependency(String filename, InputStream is, 
	        long uncompressedSize) throws IOException
	    {
	    	if (info.debug) {
	    		System.out.println(TOFResourceUtil.getString("include class") + filename2classname(filename));	
	    	}
		    // The boolean result is ignored, so a rejected duplicate still feeds the status count
		    // check and the auto-load triggers.
		    addEntry(filename, is, uncompressedSize);

		    // Periodically print a status message so the user knows something is
		    // happening.
		    if (getTotalEntryCount() % 500 == 0) {
		        System.out.println(getTotalEntryCount() + TOFResourceUtil.getString("classes checked"));
	        }		    
	    
	        // Tell the auto-loaders to look at the list of resources that have been
	        // added to see if they want to work their magic and insert some extra data
	        for (int i = 0; i < autoload.length; i++) {
	            autoload[i].checkTriggersAutoLoad(filename);
	        }
	    }
	    
	    //-------------------------------------------------------------------
	    // handleMissingDependency()
	    //-------------------------------------------------------------------	    
	    public void handleMissingDependency(String filename)
	    {
	        String missingClass = filename2classname(filename);
	        // This keeps each class name once, so the missing-classes file has no duplicates. The
	        // check is a linear search per call.
	        if (!missingClasses.contains(missingClass)) {
	            missingClasses.addElement(missingClass);
		    }
	    }
	    
	    private String filename2classname(String filename)
	    {
	        // Only names ending in ".class" are turned into dotted names. Both '/' and '\\' are
	        // accepted as separators, for example "a/b/C.class" gives "a.b.C". Other resources are
	        // returned unchanged.
	        if (filename.endsWith(".class")) {
	            filename = filename.substring(0, 
	                filename.length() - ".class".length());	
	            filename = filename.replace('/','.');
	            filename = filename.replace('\\','.');
	        }
	        return filename;
	    }
	}
	
	/**
	 * An instance of this class is passed to the ResourceCreation utility
	 * to use as a call-back when extracting resources and typically only
	 * does an additional trace output.
	 */	
	private class ResourceCreationCallBack extends AbstractCallBack
		implements TOFResourceUtil.CallBack
	{
		private TOFEnvironment.ResourceCreationTaskInfo info;
		
		//-------------------------------------------------------------------
	    // CONSTRUCTOR
	    //-------------------------------------------------------------------
	    public ResourceCreationCallBack(TOFEnvironment.ResourceCreationTaskInfo info)
	    {
	    	super(info.output);
	        this.info = info;
	    }
	    
	    public void exportEntry(ZipFile file, ZipEntry entry) throws IOException
		{
	    	if (info.debug) {
				System.out.println("  exporting resource: " + entry.getName());
		    }
		    // A false result is reported as a duplicate and the run continues. Only successful
		    // adds are counted.
		    if (!addEntry(entry.getName(), file.getInputStream(entry), entry.getSize())) {
		        System.out.println("    DUPLICATE ENTRY: " + entry.getName());
	        }
		}
	}

	/**
	 * The DependencyAutoLoad class is a common base class for the various 
	 * specific classes which have hard coded knowledge of what resources
	 * or packages need to get autoloaded given the precondition of some
	 * other package or class being found during the dependency check.  
	 */
	private abstract class DependencyAutoLoad
	{
	    /**
	     * Keep track of the name of the package we're representing.
	     */
	    protected String logicalName;
	    
	    /**
	     * This is the root of all files that this instance responsible
	     * for watching. 
	     */
	    private String pkg;
	    
	    /**
	     * Keeps track of whether we should do our auto-loading based on
	     * the java version being targeted (for example, don't Auto-load
	     * the RMI packages if the target java version is something other
	     * than 1.1.8).
	     */
	    private boolean supportedJavaVersion;
	    
	    /**
	     * The triggered flag keeps track of whether any resources that 
	     * we're watching for have been found.  This flag is queried and
	     * if false no auto-loading happens.
	     */
	    private boolean triggered;
	    
	    /**
	     * Certain packages might only be auto-loaded when they are needed
	     * by the application and when they're configured and the end-user
	     * wants their use.
	     */
	    private String property;
	    
	    /**
	     * The value 'property' is checked against to see if it is valid.
	     */
	    private String validPropertyValues;
	    
	    /**
	     * This is the value of the 'property' that we check to see if
	     * we should proceed.
	     */
	    private String propertyVal;
	    	    
	    //---------------------------------------------------------------------
	    // CONSTRUCTOR
	    //---------------------------------------------------------------------    
	    public DependencyAutoLoad(String logicalName, TOFEnvironment env, String supportedVersions,
	    	String property, String validPropertyValues, String propertyVal, String pkg)
	    {
	        this.logicalName = logicalName;
	        this.pkg = pkg;
	        this.property = property;
	        this.validPropertyValues = validPropertyValues;
	        this.propertyVal = propertyVal;
                // "*" accepts any target JVM. Otherwise supportedVersions is a
                // whitespace-separated list that must contain env.jvmVersion exactly. If nothing
                // matches, supportedJavaVersion stays false and the instance can never be
                // triggered.
                if (supportedVersions.equals("*")) {
                    supportedJavaVersion = true;
                } else {
                    StringTokenizer tokens = new StringTokenizer(supportedVersions);
                    while (tokens.hasMoreElements()) {
                      if (tokens.nextToken().equals(env.jvmVersion)) {
                        supportedJavaVersion = true;
                        break;
                      }
                    }
                }
	    }
	    
	    //-------------------------------------------------------------------
	    // getLogicalName()
	    //-------------------------------------------------------------------	    
	    public String getLogicalName()
	    {
	        return logicalName;
	    }
	    
	    //-------------------------------------------------------------------
	    // checkTriggersAutoLoad()
	    //-------------------------------------------------------------------	    
	    public void checkTriggersAutoLoad(String resource)
	    {
	        // pkg is a slash-separated path prefix such as "java/rmi/", matched against the entry
	        // file names handed to addDependency, not against dotted class names.
	        if (supportedJavaVersion && resource.startsWith(pkg)) {
	            triggered = true;
	        }
	    }
	    
	    //-------------------------------------------------------------------
	    // isTriggered()
	    //-------------------------------------------------------------------	    
	    public boolean isTriggered()
	    {
	        return triggered;
	    }

	    //-------------------------------------------------------------------
	    // configuredForAutoLoad()
	    //-------------------------------------------------------------------	    
	    public boolean configuredForAutoLoad()
	    {
	         // With no controlling property the auto-load is always configured. Otherwise
	         // propertyVal must equal one of the whitespace-separated validPropertyValues tokens
	         // exactly.
	         if (property == null) {
	             return true;
	         }
	         StringTokenizer tokens = new StringTokenizer(validPropertyValues);
	         while (tokens.hasMoreTokens()) {
	             if (tokens.nextToken().equals(propertyVal)) {
	             	return true;
	             }
	         }
	         return false;
	    }
	    
	    //-------------------------------------------------------------------
	    // getNotConfiguredMessage()
	    //-------------------------------------------------------------------	    
	    public String getNotConfiguredMessage()
	    {
		    StringBuffer buffer = new StringBuffer();
		    buffer.append("package=")
		    	.append(logicalName)
			    .append(", property=")
			    .append(property)
			    .append(", valid values=")
			    .append(validPropertyValues);
            return buffer.toString();
	    }

	    //-------------------------------------------------------------------
	    // doAutoLoad()
	    //-------------------------------------------------------------------	    
	    public abstract void doAutoLoad(DependencyChecker checker) 
	        throws IOException, ClassNotFoundException;
	}
	
	/**
	 * The DependencyAutoLoadList class is a base class for classes
	 * who's auto-loading is done exclusively via reading a named list
	 * of resources (classes, resource bundles or jar files).  This
	 * class exists to handle to do some final text substitutions before
	 * operating on the file.
	 */
	private abstract class DependencyAutoLoadList extends DependencyAutoLoad
	{
	    private String resourceName;
	    
	    //---------------------------------------------------------------------
	    // CONSTRUCTOR
	    //---------------------------------------------------------------------    
	    public DependencyAutoLoadList(String logicalName, TOFEnvironment env, String supportedVersions,
	    	String property, String validPropertyValues, String propertyVal, 
	    	String pkg, String resourceName)
	    {
	        super(logicalName, env, supportedVersions, property, validPropertyValues, propertyVal, pkg);
	        
	        // %version% is only replaced when a property value was given. With a null propertyVal
	        // the literal "%version%" stays in the resource name. Such an entry is also never
	        // configured, because configuredForAutoLoad compares tokens against null.
	        if (propertyVal != null && resourceName.indexOf("%version%") > -1) {
	            resourceName = substitute (
	               resourceName, 
					"%version%", 
					getVersionFilePrefix(propertyVal));
	        }
	        this.resourceName = resourceName;
	    }
	    
	    //-------------------------------------------------------------------
	    // getResourceType()
	    //-------------------------------------------------------------------	    
	    public String getResourceType()
	    {
	        return "classes";
	    }
	    
	    //-------------------------------------------------------------------
	    // doAutoLoad()
	    //-------------------------------------------------------------------	    
	    public void doAutoLoad(DependencyChecker checker)
	        throws IOException, ClassNotFoundException
	    {
			System.out.println("Loading " + getResourceType() + " for " + logicalName + "...");
	    	doAutoLoad(checker, resourceName);
	    }
	    
	    public abstract void doAutoLoad(DependencyChecker checker, String resourceName)
	        throws IOException, ClassNotFoundException;
	}

	/**
	 * Simple class which loads a list of classes into the dependency
	 * checker.
	 */
	private class DependencyAutoLoadClassList extends DependencyAutoLoadList
	{
	    //---------------------------------------------------------------------
	    // CONSTRUCTOR
	    //---------------------------------------------------------------------
	    public DependencyAutoLoadClassList(String logicalName, TOFEnvironment env, String supportedVersions,
	        String property, String validPropertyValues, String propertyVal, 
	        String pkg, String resourceName)
	    {
	        super(logicalName, env, supportedVersions, property, validPropertyValues, 
	            propertyVal, pkg, resourceName);
	    }
	    
	    //-------------------------------------------------------------------
	    // doAutoLoad()
	    //-------------------------------------------------------------------	    
	    public void doAutoLoad(DependencyChecker checker, String resourceName)
	        throws IOException, ClassNotFoundException
	    {
	        checkClasses(checker, TOFResourceUtil.getResourceAsStream(resourceName));
	    }
	}

	/**
	 * Simple class which loads a list of jar files and marks each of them
	 * for export at resource creation time.
	 */
	private class DependencyAutoLoadJarFileList extends DependencyAutoLoadList
	{
	    //---------------------------------------------------------------------
	    // CONSTRUCTOR
	    //---------------------------------------------------------------------
	    public DependencyAutoLoadJarFileList(String logicalName, TOFEnvironment env, String supportedVersions,
	        String property, String validPropertyValues, String propertyVal, 
	        String pkg, String resourceName)
	    {
	        super(logicalName, env, supportedVersions, property, validPropertyValues, 
	            propertyVal, pkg, resourceName);
	    }

	    //-------------------------------------------------------------------
	    // doAutoLoad()
	    //-------------------------------------------------------------------
	    public void doAutoLoad(DependencyChecker checker, String resourceName)
	        throws IOException, ClassNotFoundException
	    {
	        Vector jarFiles = checkJarFileList(checker, 
	            TOFResourceUtil.getResourceAsStream(resourceName));
	        for (int i = 0; i < jarFiles.size(); i++) {
	        	// The jar names are appended with a leading ';' each time. The StringTokenizer in
	        	// runResourceCreation skips empty tokens, so the leading separator does no harm.
	        	// This only reaches resource creation because runTasks runs dependency checking
	        	// first.
	        	env.resTaskInfo.runtimeJarFileList += (';' + (String) jarFiles.elementAt(i));
	        }
	    }
	}

	/**
	 * Simple class which loads a list of resource bundles into the dependency
	 * checker and then the contents of those files will be output in ResourceCreation
	 */
	private class DependencyAutoLoadResourceBundleList extends DependencyAutoLoadList
	{
	    //---------------------------------------------------------------------
	    // CONSTRUCTOR
	    //---------------------------------------------------------------------
	    public DependencyAutoLoadResourceBundleList(String logicalName, TOFEnvironment env, String supportedVersions,
	        String property, String validPropertyValues, String propertyVal, 
	        String pkg, String resourceName)
	    {
	        super(logicalName, env, supportedVersions, property, validPropertyValues, 
	            propertyVal, pkg, resourceName);
	    }

	    //-------------------------------------------------------------------
	    // getResourceType()
	    //-------------------------------------------------------------------
	    public String getResourceType()
	    {
	        return "resource bundles";
	    }
	    
	    //-------------------------------------------------------------------
	    // doAutoLoad()
	    //-------------------------------------------------------------------
	    public void doAutoLoad(DependencyChecker checker, String resourceName)
	        throws IOException, ClassNotFoundException
	    {
	        checkResourceBundles(checker, TOFResourceUtil.getResourceAsStream(resourceName));
	    }
	}

	//***********************************************************************
	//**
	//**
	//**  Static Members
	//**
	//**
	//***********************************************************************
	
	public static void main(String[] args)
	{
	    String propertiesName = null;
	    boolean debug = false;

	    // Pick off the command arguments
	    if (args.length < 1 || args.length > 2) {
	    	System.err.println(TOFResourceUtil.getString("usage format"));
	        return;
	    }

	    try {
		    if (args.length == 1) {
		        propertiesName = args[0];
		    } else if (args.length == 2) {
		        if (!args[0].equals("-st")) {
		        	System.err.println(TOFResourceUtil.getString("usage format"));
		            return;
		        }
		        debug = true;
		        propertiesName = args[1];
		    }
		    
		    TOFEnvironment env = new TOFEnvironment(propertiesName, true);
		    new TOFCreate(env).runTasks();

	    } catch (Throwable e) {
	        System.err.println();
	        System.err.println("*** AN ERROR OCCURED IN RUNNING TOFCreate. ***");
	        System.err.println();
	        
	        // Without -st only the type and message are printed. -st also turns on stack traces
	        // here.
	        if (!debug) {
	        	System.err.println(" Type of error: " + e.getClass().getName());
	        	System.err.println();
	        	System.err.println(" Message:       " + e.getMessage());
	        	System.err.println();
	        	System.err.println(" Note: Use the -st flag to see call stacks for errors.");
	        } else {
	        	e.printStackTrace();
	        }
	        System.exit(1);
	    }
	    
	}

	//*******************************************************************
	//**
	//**  Non-Static Members
	//**
	//*******************************************************************
	
	
	//-------------------------------------------------------------------
	// CONSTRUCTOR
	//-------------------------------------------------------------------	
	public TOFCreate(TOFEnvironment env)
	{
	    this.env = env;
	}
	
	//-------------------------------------------------------------------
	// showProp()
	//-------------------------------------------------------------------	
	private void showProp(String msg, boolean val)
	{
	    showProp(msg, String.valueOf(val));
	}

	//-------------------------------------------------------------------
	// showProp()
	//-------------------------------------------------------------------	
	private void showProp(String msg, int val)
	{
	    showProp(msg, String.valueOf(val));
	}

	//-------------------------------------------------------------------
	// showProp()
	//-------------------------------------------------------------------	
	private void showProp(String msg, String val)
	{
	    val = (val == null) ? "Not Specified" : val; 
	    System.out.println(msg + val);
	}

	//-------------------------------------------------------------------
	// showTOFCreateHeader()
	//-------------------------------------------------------------------	
	private void showTOFCreateHeader()
	{
	    System.out.println("====================================");
	    System.out.println("         Running TOFCreate");
	    System.out.println("====================================");
	    System.out.println("Parameters:");
	    showProp("  * Target Java Version:  ", env.jvmVersion);
	    showProp("  * Target File Encoding: ", env.fileEncoding);
	    showProp("  * Boot Class Path:      ", env.bootClassPath.toString());
	    showProp("  * User Class Path:      ", env.userClassPath.toString());
	    System.out.println();
	}

	//-------------------------------------------------------------------
	// showTOFCreatePrologue()
	//-------------------------------------------------------------------	
	private void showTOFCreatePrologue()
	{
	    System.out.println("------------------------------------");
	    System.out.println("  TOFCreate Successfully Completed");
	    System.out.println("------------------------------------");
	}

	//-------------------------------------------------------------------
	// showResourceCreationHeader()
	//-------------------------------------------------------------------	
	private void showResourceCreationHeader()
	{
	    TOFEnvironment.ResourceCreationTaskInfo info = env.resTaskInfo;
	    System.out.println("====================================");
	    System.out.println("     Running Resource Creation");
	    System.out.println("====================================");
	    System.out.println("Parameters:");
	    showProp("  * Resource File List:    ", info.resourceFileList);
	    showProp("  * Output Archive:        ", info.outputFile);
	    showProp("  * Boot Output Archive:   ", info.bootOutputFile);        
	    showProp("  * Exporting Boot Images: ", info.exportBootImages);
	    showProp("  * Writing Archives:      ", String.valueOf(info.writeOutput));
	    System.out.println();
	    System.out.println("Exporting resources...");
	}

	//-------------------------------------------------------------------
	// showResourceCreationPrologue()
	//-------------------------------------------------------------------	
	private void showResourceCreationPrologue(ResourceCreationCallBack cb)
	{
	    System.out.println();
	    System.out.println("Boot  Resources Exported: " + cb.getBootEntryCount());
	    System.out.println("User  Resources Exported: " + cb.getUserEntryCount());
	    System.out.println("Total Resources Exported: " +
	    	(cb.getBootEntryCount() + cb.getUserEntryCount()));
	    System.out.println("------------------------------------");
	    System.out.println("     Resource Creation Complete");
	    System.out.println("------------------------------------");
	}

	//-------------------------------------------------------------------
	// showDependencyCheckerHeader()
	//-------------------------------------------------------------------	
	private void showDependencyCheckerHeader()
	{
	    TOFEnvironment.DependencyCheckerTaskInfo info = env.depTaskInfo;
	    System.out.println("====================================");
	    System.out.println("  Running Class Dependency Checker");
	    System.out.println("====================================");
	    System.out.println("Parameters:");
	    showProp("  * Application Class:   ", info.appName);
	    showProp("  * Class Include File:  ", info.includeFile);
	    showProp("  * Class Exclude File:  ", info.excludeFile);        
	    showProp("  * Jar Include File:    ", info.jarFileList);
	    showProp("  * Swing Version:       ", info.swingVersion);
	    showProp("  * JavaPOS Version:     ", info.jposVersion);
	    showProp("  * Output Archive:      ", info.outputFile);
	    showProp("  * Boot Output Archive: ", info.bootOutputFile);
	    showProp("  * Writing Archives:    ", String.valueOf(info.writeOutput));
	    System.out.println();
	    System.out.println("Checking classes...");
	}

	//-------------------------------------------------------------------
	// showDependencyCheckerPrologue()
	//-------------------------------------------------------------------	
	private void showDependencyCheckerPrologue(
	    DependencyCheckerCallBack cb, DependencyAutoLoad[] autoloads)
	{
	    for (int i = 0; i < autoloads.length; i++) {
	        // The warning block is printed once at most. showNonConfiguredAutoLoads itself lists
	        // every offending package.
	        if (autoloads[i].isTriggered() && !autoloads[i].configuredForAutoLoad()) {
	            showNonConfiguredAutoLoads(autoloads);
	            break;
	        }
	    }
	        
	    System.out.println();
	    System.out.println("Boot  Classes Checked: " + cb.getBootEntryCount());
	    System.out.println("User  Classes Checked: " + cb.getUserEntryCount());
	    System.out.println("Total Classes Checked: " + 
	    	(cb.getBootEntryCount() + cb.getUserEntryCount()));      
	    
	    if (cb.getMissingClasses().size() > 0) {
		    System.out.println("** Missing Classes **: " + cb.getMissingClasses().size());
		    System.out.println("  (See " + FILENAME_MISSING_CLASSES + " for list of missing classes)");
		    if (!cb.info.tolerateMissingClasses) {
		   	  System.out.println("  If you would like TOFCreate to tolerate missing classes then add the following");
		   	  System.out.println("  to your TOF properties file:");
		      System.out.println("    depchecking.tolerateMissingClasses=yes");
		    }
	    } 
	    System.out.println("------------------------------------");
	    System.out.println("    Dependency Checking Complete");
	    System.out.println("------------------------------------");
	}

	//-------------------------------------------------------------------
	// showNonConfiguredAutoLoads()
	//-------------------------------------------------------------------
	private void showNonConfiguredAutoLoads(DependencyAutoLoad[] autoload)
	{
	    Vector displayedProperties = new Vector();
	    System.err.println();
	    System.err.println("Warning! The application references some packages that make extensive use of  \n\r" +
	     "runtime decision-making in loading classes. The Dependency Checker is not     \n\r" +
	     "capable of finding these classes without hints. TOFCreate provides hints for  \n\r" +
	     "these packages, but the properties file must specify that they are to be used.\n\r" +
	     "The following lines show how the properties should be configured:             ");
	    System.err.println();
	    
	    for (int i = 0; i < autoload.length; i++) {
	        DependencyAutoLoad item = autoload[i];
	        if (!displayedProperties.contains(item.getLogicalName()) &&
		    	item.isTriggered() && !item.configuredForAutoLoad()) {
	            System.err.println(item.getNotConfiguredMessage());
	            displayedProperties.addElement(item.getLogicalName());
		    }
	    }
	}

	//-------------------------------------------------------------------
	// showFontPreloadHeader()
	//-------------------------------------------------------------------	
	private void showFontPreloadHeader()
	{
	    TOFEnvironment.FontPreloadTaskInfo info = env.fntTaskInfo;
	    System.out.println("====================================");
	    System.out.println("       Running Font Preload");
	    System.out.println("====================================");
	    System.out.println("Parameters:");
	    showProp("  * File Distribute Command:  ", env.propsCommands.getProperty("command.distribution"));
	    showProp("  * Font Path Override:       ", info.path);
	    showProp("  * Font Properties Override: ", info.properties);        
	    showProp("  * Target RAM Drive:         ", info.ramDrive);
	    System.out.println();
	    System.out.println("Performing Font Preload...");
	}

	//-------------------------------------------------------------------
	// showFontPreloadPrologue()
	//-------------------------------------------------------------------	
	private void showFontPreloadPrologue()
	{
	    System.out.println("------------------------------------");
	    System.out.println("       Font Preload Complete");
	    System.out.println("------------------------------------");
	}

	//-------------------------------------------------------------------
	// runTasks()
	//------------------------------------------------------------------- 

	/**
	 * Primary interface to the TOFCreate engine - process all of the tasks specified
	 * by the TOFEnvironment.
	 */
	public void runTasks() throws IOException, ClassNotFoundException
	{
	    // Display TOF Tools header
	    showTOFCreateHeader();
       
        // Order matters: dependency checking must finish before resource creation, since
        // auto-loaded JavaPOS jars are appended to runtimeJarFileList during checking. The streams
        // are closed only after both tasks have run, because both tasks may write to the same
        // outputs.
        if (env.resTaskInfo.run || env.depTaskInfo.run) { 
           if (env.depTaskInfo.run) {
              runDependencyChecker();
           }
           if (env.resTaskInfo.run) {
              runResourceCreation();
           }
           // Both outputs are closed whenever either task is enabled, provided the output is not
           // null, even if that task itself did not run.
           if (env.resTaskInfo.output != null) {
        	  env.resTaskInfo.output.closeStreams();
           }
           if (env.depTaskInfo.output != null) {
              env.depTaskInfo.output.closeStreams();
           }
        }
        if (env.fntTaskInfo.run) {
           runFontPreload();
        }
	   	showTOFCreatePrologue();
	}
    
    //-------------------------------------------------------------------
    // runResourceCreation()
    //-------------------------------------------------------------------   
    private void runResourceCreation() throws IOException
    {
	    TOFEnvironment.ResourceCreationTaskInfo info = env.resTaskInfo;	
	    ResourceCreationCallBack cb = new ResourceCreationCallBack(info);
	
	    showResourceCreationHeader();
	    
	    if (info.exportBootImages) {
	        // The boot class path is split on ';'. Only image entries are exported from it, while
	        // later sources export all resources.
	        StringTokenizer tok = new StringTokenizer(env.bootClassPath.toString(), ";");
	        while (tok.hasMoreTokens()) {
	            exportResource(info, tok.nextToken(), cb, TOFResourceUtil.ENTRY_FILTER_IMAGES);
		    }
	    }
	
	    if (info.resourceFileList != null) {
	        Vector resourceFiles = ListReader.readList(new File(info.resourceFileList));
	        for (int i = 0; i < resourceFiles.size(); i++) {
	            exportResource(info, (String) resourceFiles.elementAt(i),
	                cb, TOFResourceUtil.ENTRY_FILTER_ALL_RESOURCES);
		    }
	    }

	    // This includes jars appended by the JavaPOS auto-load during dependency checking. The
	    // field must not be null here.
	    StringTokenizer tok = new StringTokenizer(info.runtimeJarFileList, ";");
	    while (tok.hasMoreTokens()) {
	        exportResource(info, tok.nextToken(), cb, TOFResourceUtil.ENTRY_FILTER_ALL_RESOURCES);
	    }
	
	    showResourceCreationPrologue(cb);
    }

    //-------------------------------------------------------------------
    // exportResource()
    //-------------------------------------------------------------------	
    private void exportResource(
	    TOFEnvironment.ResourceCreationTaskInfo info,
        String resourceName, ResourceCreationCallBack cb, 
        TOFResourceUtil.EntryFilter filter) throws IOException
    {
	    if (info.debug) {
		    System.out.println("Exporting resources from " + resourceName);
		    System.out.println("  Resource type: " + filter.getDescription());
	    }
        TOFResourceUtil.exportResources(resourceName, cb, filter);
    }

    //-------------------------------------------------------------------
    // runDependencyChecker()
    //-------------------------------------------------------------------   
    private void runDependencyChecker() throws IOException, ClassNotFoundException
    {
	    TOFEnvironment.DependencyCheckerTaskInfo info = env.depTaskInfo;
	    String jvmVersion = env.jvmVersion;
	    String jvmPrefix = "jvm" + getVersionFilePrefix(jvmVersion);
	
	    showDependencyCheckerHeader();
	    
	    DependencyAutoLoad[] autoload = createDependencyAutoLoad();
	    DependencyCheckerCallBack cb = new DependencyCheckerCallBack(info, autoload);
	    // Byte/char converters and the JVM implicit lists are checked first, so they are part of
	    // the output even if the application never refers to them.
	    DependencyChecker depChecker = new DependencyChecker(env.classPath, cb, 
	        buildExcludeList(jvmPrefix, info.excludeFile), info.debug);
	    
	    // Check dependencies for classes related to the byte/char converters.
	    checkByteCharConverters(depChecker);
	
	    // Check all the resources that the target JVM implicitly loads. This info
	    // was put in the resource files ".._include.txt" and ".._resourcebundle.txt"
	    checkClasses(depChecker, TOFResourceUtil.getResourceAsStream(
	        jvmPrefix + "_include.txt"));
	    checkResourceBundles(depChecker, TOFResourceUtil.getResourceAsStream(
	        jvmPrefix + "_resourcebundle.txt"));
	    depChecker.checkResourceBundle("com.ibm.OS4690.TOF.TOFResources");
	
	    // Check classes from the specified jar file list.
	    if (info.jarFileList != null) {
	        checkJarFileList(depChecker, new FileInputStream(info.jarFileList));
	    }
	    
	    // Check classes from the specified include file.
	    if (info.includeFile != null) {
	        checkClasses(depChecker, new FileInputStream(info.includeFile));
	    }
	    
	    // Check the dependencies for the specified application class.
	    depChecker.checkClass(info.appName);
	    // Checked after the application class so the launcher class is always in the output as
	    // well. Like every checkClass call here, it must run before the auto-load loop so the
	    // trigger flags see its dependencies.
	    depChecker.checkClass("TOFStartApp");
	
	    // Run as many auto-loads as are triggered by all the resources we've
	    // checked so far.
	    for (int i = 0; i < autoload.length; i++) {
	        // An auto-load that is triggered but not configured is skipped here. It is reported
	        // later by showDependencyCheckerPrologue as a warning, not as an error.
	        if (autoload[i].isTriggered() && autoload[i].configuredForAutoLoad()) {
	            autoload[i].doAutoLoad(depChecker);
		    }
	    }
	    
		// Add the properties file to the list of userfiles
		File propsFile = new File(env.propertiesName);
		// The properties file is written directly to the "user" output under its bare file name,
		// bypassing the call-back. It is therefore not counted in the checked totals and does not
		// pass through the output selector.
		info.output.getOutputByLogicalName("user").addEntry(
			propsFile.getName(), new FileInputStream(propsFile), propsFile.length());
	
	    // Display info and close everything up.
	    showDependencyCheckerPrologue(cb, autoload);

	    // The missing-class list file is written whether or not missing classes are tolerated. The
	    // exception is thrown only after the file exists and the summary has been printed.
	    if (cb.getMissingClasses().size() > 0) {
		    createMissingClassesFile(cb.getMissingClasses());
		    if (!cb.info.tolerateMissingClasses) {
			    // This is a RuntimeException, so it escapes the declared throws and is reported by
			    // the Throwable handler in main, which exits with status 1.
			    throw new RuntimeException("Could not find all dependencies");
	        }
	    }
    }
 	
	//-------------------------------------------------------------------
	// createMissingClassesFile()
	//-------------------------------------------------------------------
	private void createMissingClassesFile(Vector missingClasses)
		throws IOException
	{
		// The file goes to the current working directory and overwrites any earlier list. finally
		// makes sure the writer is closed even if a write fails.
		PrintWriter out = new PrintWriter(new FileWriter(FILENAME_MISSING_CLASSES));
		try {
	    	for (int i = 0, length = missingClasses.size(); i < length; i++) {
	    		out.println(missingClasses.elementAt(i));
			}
		} finally {
			out.close();
		}
	}

    //-------------------------------------------------------------------
    // buildExcludeList()
    //-------------------------------------------------------------------   
	private ExcludeList buildExcludeList(String jvmPrefix, String specifiedList)
		throws IOException
	{
	    ExcludeList excludeList = new ExcludeList();
	    if (specifiedList != null) {
	        excludeList.load(new File(specifiedList));
	    }
	    // The user exclude file is loaded first, then the built-in one for the target JVM. Both
	    // are merged into one list.
	    excludeList.load(TOFResourceUtil.getResource(jvmPrefix + "_exclude.txt"));
	    return excludeList;    
    }
	
	/**
	 * Creates the jvm and package file prefixes based on the version.
	 */
	private String getVersionFilePrefix(String version)
	{
	    // Removes the dots from a version, for example "1.1.8" gives "118" and "1.4" gives "14".
	    // This value forms the jvm resource-file prefix (such as "jvm118") and replaces %version%
	    // in list names.
	    StringTokenizer toks = new StringTokenizer(version, ".");
	    String result = "";
	    while (toks.hasMoreTokens()) {
	        result += toks.nextToken();
	    }
	    return result;
	}

	/**
	 * Private utility method to substitute a string escape sequence for another in
	 * some long string.
	 */
	private String substitute(String string, String source, String dest)
	{
		int index;
		int sourceLength = source.length();
		// Replaces every occurrence, rescanning from the start each time. If dest itself contains
		// source, this loop never ends.
		while (((index = string.indexOf(source)) > -1)) {
			String left = string.substring(0, index);
			String right = string.substring(index + sourceLength, string.length());
			string = left + dest + right;
		} 
		return string;
	}
	
    //-------------------------------------------------------------------
    // createDependencyAutoLoad()
    //-------------------------------------------------------------------   
	private DependencyAutoLoad[] createDependencyAutoLoad()
	{
	    // Two SWING entries share the logical name and trigger, so both fire together.
	    // showNonConfiguredAutoLoads de-duplicates by logical name so SWING is reported once.
	    return new DependencyAutoLoad[] {
	        new DependencyAutoLoadClassList("RMI", env, "1.1.8", null, null, null,
	            "java/rmi/", "rmi.txt"),
	        new DependencyAutoLoadClassList("SWING", env, "1.1.8", "depchecking.SWING.version", "1.1.1", 
	            env.depTaskInfo.swingVersion,
	            "javax/swing/", "swing%version%_metal_include.txt"),
	        new DependencyAutoLoadResourceBundleList("SWING", env, "1.1.8", "depchecking.SWING.version", "1.1.1",
	            env.depTaskInfo.swingVersion,
	            "javax/swing/", "swing%version%_metal_resourcebundle.txt"),
	        new DependencyAutoLoadJarFileList("JavaPOS", env, "*", "depchecking.javapos.version",
	             "1.4", env.depTaskInfo.jposVersion,
	            "jpos/", "jpos%version%_include.txt") 
	    };
    }
    
    //-------------------------------------------------------------------
    // runFontPreload()
    //-------------------------------------------------------------------   
    private void runFontPreload() throws IOException
    {
    	showFontPreloadHeader();
    	// The constructor does all the work; no reference to the object is kept.
    	new FontPreloadManager(
    		env.propsCommands.getProperty("command.distribution"),
    		env.fntTaskInfo.path,
			env.fntTaskInfo.properties,
			env.fntTaskInfo.ramDrive,
			env.fntTaskInfo.debug);
        showFontPreloadPrologue();
    }

	//***********************************************************************************
	//**
	//**  DEPENDENCY CHECKING "OHTER THAN CLASSES" SPECIAL CASE CHECKS
	//**
	//**
	//**
	//***********************************************************************************

	
    //-------------------------------------------------------------------
    // checkObject()
    //-------------------------------------------------------------------   
	private void checkObject(DependencyChecker depChecker, Object obj)
		throws IOException, ClassNotFoundException
	{
		// A converter lookup may give null, for example for an unknown encoding. That case is
		// skipped rather than failing.
		if (obj != null) {
			depChecker.checkClass(obj.getClass().getName());
		}
	}

    //-------------------------------------------------------------------
    // checkResourceBundles()
    //-------------------------------------------------------------------   
	private void checkResourceBundles(DependencyChecker depChecker, InputStream is)
		throws IOException, ClassNotFoundException
	{
        Vector classes = ListReader.readList(is);
		for (int i = 0; i < classes.size(); i++) {
	    	depChecker.checkResourceBundle((String) classes.elementAt(i));
	    }
	}

	//-------------------------------------------------------------------
	// checkClasses()
	//-------------------------------------------------------------------
	private void checkClasses(DependencyChecker depChecker, InputStream is) 
		throws IOException, ClassNotFoundException
	{
        Vector classes = ListReader.readList(is);
    	for (int i = 0; i < classes.size(); i++) {
	    	depChecker.checkClass((String) classes.elementAt(i));
	    }
	}
	 
	//-------------------------------------------------------------------
	// checkJarFileList()
	//-------------------------------------------------------------------
	private Vector checkJarFileList(DependencyChecker depChecker, InputStream is)
		throws IOException, ClassNotFoundException
	{
        Vector jarFiles = ListReader.readList(is);
		for (int i = 0; i < jarFiles.size(); i++) {
			File file = new File((String) jarFiles.elementAt(i));
            // A listed jar that is missing stops the whole run. No partial skipping happens.
            if (!file.exists()) {
                throw new FileNotFoundException("Cannot find jar file " +
                    jarFiles.elementAt(i));
            }
            Enumeration e = ZipFileCache.openZipFile(file).entries();
            // The jar is added to both class paths only once, so a repeated list entry does not
            // duplicate it. It must be on env.classPath before checkClassFile can resolve its
            // entries.
            if (!env.classPath.contains(file)) {
            	env.classPath.addEntry(file);
            	env.userClassPath.addEntry(file);
            }
		    while (e.hasMoreElements()) {
		        ZipEntry entry = (ZipEntry) e.nextElement();
		        if (entry.getName().endsWith(".class")) {
    	            depChecker.checkClassFile(entry.getName());
		        }
		    }        
            // This closes only on the normal path. An exception from checkClassFile leaves the
            // cached zip open.
            ZipFileCache.closeZipFile(file);
		}
		return jarFiles;
	}

	//-----------------------------------------------------------------------
    // checkByteCharConverters()
    //-----------------------------------------------------------------------  
	private void checkByteCharConverters(DependencyChecker depChecker)
		throws IOException, ClassNotFoundException
	{
	    // Include the converter classes for the default, ISO8859_1 and the
	    // target file encodings.
	    checkObject(depChecker, Charset.defaultCharset().newDecoder());
	    checkObject(depChecker, Charset.defaultCharset().newEncoder());
	    checkObject(depChecker, Charset.forName("ISO8859_1").newDecoder());
	    checkObject(depChecker, Charset.forName("ISO8859_1").newEncoder());
	    // The target encoding's converters are included because the runtime default and ISO8859_1
	    // may differ from it.
	    checkObject(depChecker, Charset.forName(env.fileEncoding).newDecoder());
	    checkObject(depChecker, Charset.forName(env.fileEncoding).newEncoder());
	}
}
