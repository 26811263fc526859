/*
 * Loads a TOF properties file and turns it into settings for four tasks: resource creation,
 * dependency checking, font preload and application start. Each task is an inner TaskInfo object
 * that reads the tofProps table and jvmVersion of the enclosing instance. The constructor loads
 * the properties, checks java.version, builds the four task objects in a fixed order, and lets at
 * most one running task keep its ONLY flag, switching the others off. When local is true it then
 * resolves boot and user class paths, gives each running output task a TOFOutputSelector, and
 * collects command.* deployment properties, in that order.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class
TOFEnvironment
{
	/**
	 * Slot indexes into tasks; the constructor stores each task object at its matching index.
	 */
	public final static int TASK_RESOURCE_CREATION = 0;
	public final static int TASK_DEPENDENCY_CHECKER = 1;
	public final static int TASK_FONT_PRELOAD = 2;
	public final static int TASK_START_APP = 3;

	/**
	 * Common flags for a task; run and only default to false, and onlyProperty names the property
	 * that set only so the warning about it can quote it.
	 */
	abstract public
	class
	TaskInfo
	{
		public boolean debug;
		protected boolean run;
		protected boolean only;
		protected String onlyProperty = "???";
	}

	/**
	 * Adds output settings: writeOutput false makes initOutput use a TOFNullOutput, and bootSuffix
	 * builds bootOutputFile from outputFile when bootOutputFile is not given.
	 */
	abstract public
	class
	OutputTaskInfo
	extends TaskInfo
	{
		public TOFOutputSelector output;

		protected String outputFile;
		protected String bootOutputFile;
		protected boolean writeOutput;
		protected String bootSuffix;
	}

	public
	class
	ResourceCreationTaskInfo
	extends OutputTaskInfo
	{
		public String resourceFileList;
		public String runtimeJarFileList = "";
		public boolean exportBootImages;
		/**
		 * If resource.creation.run is not yes, no other field is read and all stay at their
		 * defaults; rcfp, which the constructor passes as local, enables the FileNotFoundException
		 * check on the resource file list.
		 */
		public
		ResourceCreationTaskInfo(boolean rcfp)
		throws IOException
		{
			this.run = getYesNoProperty("resource.creation.run");
			if(run) {
				this.onlyProperty = "resource.creation.only";
				this.only        = getYesNoProperty(onlyProperty);
				this.debug       = getYesNoProperty("resource.creation.debugon");
				this.resourceFileList  = getProperty("resource.creation.use.resourcefilelist");
				if(rcfp) {
					checkFileExists(resourceFileList);
				}
				this.outputFile  = getRequiredProperty("resource.creation.outputfile");
				this.bootOutputFile = getProperty("resource.creation.bootoutputfile");
				this.writeOutput = getYesNoProperty("resource.creation.writeoutput", true);

				this.bootSuffix = "BRES";
				// With the property absent, boot images are exported on every supported JVM except
				// 1.1.8; this needs jvmVersion set before the task is built.
				if(getProperty("resource.creation.exportBootImages") == null)
				{
					this.exportBootImages = !jvmVersion.equals("1.1.8");
				}
				else
				{
					this.exportBootImages = getYesNoProperty("resource.creation.exportBootImages");
				}
			}
		}
	}

	public
	class
	DependencyCheckerTaskInfo
	extends OutputTaskInfo
	{
		public String swingVersion;
		public String jarFileList;
		public String includeFile;
		public String excludeFile;
		public String appName;
		public String jposVersion;
		public boolean tolerateMissingClasses;

		/**
		 * Same pattern as resource creation: nothing is read unless depchecking.run is yes, and
		 * when rcfp is true each named list, include or exclude file must exist.
		 */
		public
		DependencyCheckerTaskInfo(boolean rcfp)
		throws IOException
		{
			this.run = getYesNoProperty("depchecking.run");
			if(run) {
				this.onlyProperty = "depchecking.only";
				this.only   = getYesNoProperty(onlyProperty);
				// A yes value here only prints a deprecation warning and changes nothing else.
				if(getYesNoProperty("depchecking.use.lastrun")) {
					deprecated("depchecking.use.lastrun");
				}
				this.debug = getYesNoProperty("depchecking.debugon");
				this.swingVersion = getProperty("depchecking.SWING.version");
				this.jposVersion  = getProperty("depchecking.javapos.version");
				this.jarFileList   = getProperty("depchecking.use.jarfilelist");
				if(rcfp) {
					checkFileExists(jarFileList);
				}
				this.includeFile = getProperty("depchecking.use.includefile");
				if(rcfp) {
					checkFileExists(includeFile);
				}
				this.excludeFile = getProperty("depchecking.use.excludefile");
				if(rcfp) {
					checkFileExists(excludeFile);
				}
				this.appName     = getRequiredProperty("depchecking.application.classname");
				this.outputFile  = getRequiredProperty("depchecking.outputfile");
				this.bootOutputFile = getProperty("depchecking.bootoutputfile");
				this.writeOutput = getYesNoProperty("depchecking.writeoutput", true);
				// Missing classes are not tolerated unless the property says yes.
				this.tolerateMissingClasses = getYesNoProperty("depchecking.tolerateMissingClasses", false);
				this.bootSuffix = "BDEP";
			}
		}
	}

	public
	class
	FontPreloadTaskInfo
	extends TaskInfo
	{
		public String path;
		public String properties;
		public String ramDrive;

		public
		FontPreloadTaskInfo(boolean rcfp)
		{
			// Unlike the other tasks, font preload runs when its property is absent, but never on
			// 1.1.8.
			this.run = getYesNoProperty("fontPreload.run", true)
								&& !jvmVersion.equals("1.1.8");
			if(run) {
				this.onlyProperty = "fontPreload.only";
				this.only   = getYesNoProperty(onlyProperty);
				this.debug  = getYesNoProperty("fontPreload.debugon");
				this.path   = getProperty("fontPreload.path");
				this.properties  = getProperty("fontPreload.properties");
				this.ramDrive    = getProperty("fontPreload.RAMdrive", "X:");
				// An empty value falls back to X:; otherwise only the first letter counts, so
				// "y:\" becomes "Y:" and "Z:" throws IllegalArgumentException.
				if(ramDrive.length() < 1)
				{
					ramDrive = "X:";
				}
				else
				{
					char c = Character.toUpperCase(ramDrive.charAt(0));
					if(!(c == 'X' || c == 'Y'))
					{
						throw new IllegalArgumentException("fontPreload.RAMdrive must equal X: or Y:");
					}
					ramDrive = c + ":";
				}
			}
		}
	}

	public
	class
	StartAppTaskInfo
	extends TaskInfo
	{
		public String appName;
		public String appArgs;

		/**
		 * application.classname is read every time, so a file without it makes the whole
		 * TOFEnvironment constructor throw even when local is false; run and only stay false for
		 * this task.
		 */
		public
		StartAppTaskInfo(boolean rcfp)
		{
			this.appName     = getRequiredProperty("application.classname");
			this.appArgs     = getProperty("application.args");
		}
	}

	/**
	 * Filled by the constructor in TASK_* order and scanned in that order by the ONLY check and
	 * initOutput.
	 */
	public TaskInfo[] tasks = new TaskInfo[4];

	public ResourceCreationTaskInfo resTaskInfo;
	public DependencyCheckerTaskInfo depTaskInfo;
	public FontPreloadTaskInfo fntTaskInfo;
	public StartAppTaskInfo staTaskInfo;

	public String propertiesName;

	/**
	 * Taken from the file's java.version, else the running JVM's, else 1.1.8, and restricted to
	 * four accepted values.
	 */
	public String jvmVersion;
	public String fileEncoding;
	/**
	 * These three are set only when local is true; classPath is boot followed by user.
	 */
	public ClassPath bootClassPath;
	public ClassPath userClassPath;
	public ClassPath classPath;

	/**
	 * Set only when local is true, by initCommandProps.
	 */
	public Properties propsCommands;

	// The raw property values as key=value pairs from the TOF Properties
	// file
	private Properties tofProps;


	// Constructor for the TOFEnvironment class.
	// propertiesName gives the absolute or relative file name of the TOF
	// properties file.
	//
	// If local is true, perform some additional tasks so that the class
	// is ready to be used on the PC.
	// If local is false, only populate the values from the properties file.
	// NOTE: if local is false, some field values are undefined and calling
	// methods in this object can lead to problems.
	//
	public TOFEnvironment(String propertiesName, boolean local)
	throws IOException
	{
		InputStream istream;

		this.propertiesName = propertiesName;

		tofProps = new Properties();

		// Locally the name is opened directly as a file path.
		if(local)
		{
			istream = new java.io.FileInputStream(propertiesName);
		}
		else
		{
			// Otherwise only the bare file name is searched for, first as a system class path
			// resource and then through this class's own loader, before the full name is tried as
			// a loose file and then as a URL.
			File fil = new File(propertiesName);
			final String name = fil.getName();

			istream = ClassLoader.getSystemResourceAsStream(name);
			if(istream != null)
			{
				System.out.println("[Loaded TOF properties file from classpath.]");
			}

			InputStream is = istream;
			if(is == null)
			{
				is = (tofEnvironmentClass != null ? tofEnvironmentClass : (tofEnvironmentClass = classForName("com.ibm.OS4690.TOF.TOFEnvironment")))
									.getResourceAsStream(name);
				if(is != null)
				{
					System.out.println("[Loaded TOF properties file from classpath.]");
				}
			}
			if(is == null)
			{

				if(fil.exists() && fil.canRead())
				{
					// File exists in local folder
					is = new FileInputStream(fil);
					if(is != null)
					{
						System.out.println("[Loaded TOF properties file as loose file.]");
					}
				}
			}
			if(is == null)
			{
				try
				{
					// A name that is not a URL throws MalformedURLException, an IOException, so it
					// is swallowed and the not-found error below is raised instead.
					final URL u = new URL(propertiesName);
					is = u.openStream();
					if(is != null)
					{
						System.out.println("[Loaded TOF properties file as URL.]");
					}
				}
				catch(IOException ioe)
				{
					;
				}
			}
			if(is == null)
			{
				throw new FileNotFoundException("Cannot find TOF Properties file \""
					+ name + "\", please make sure the TOF dependencies output file "
					+ "is on the classpath.");
			}
			istream = is;
		}

		tofProps.load(istream);
		istream.close();

		// Example: a file without java.version run on a JVM reporting 1.4.1 yields 1.4.1; unlike
		// getProperty, this value is not trimmed.
		jvmVersion = tofProps.getProperty("java.version", System.getProperties().getProperty("java.version", "1.1.8"));
		if(!jvmVersion.equals("1.1.8")
		&& !jvmVersion.equals("1.3.0")
		&& !jvmVersion.equals("1.4.0")
		&& !jvmVersion.equals("1.4.1")
		)
		{
			unsupportedVersion("java.version", jvmVersion, "{1.1.8, 1.3.0, 1.4.0, 1.4.1}");
		}
		// The file's value wins; without one the JVM's encoding is used, which may be null.
		fileEncoding = getProperty("file.encoding", System.getProperties().getProperty("file.encoding"));
		{
			int whichOnly = -1;

			// The task constructors read jvmVersion, so it must be assigned above first.
			tasks[TASK_RESOURCE_CREATION] = resTaskInfo = new ResourceCreationTaskInfo(local);
			tasks[TASK_DEPENDENCY_CHECKER] = depTaskInfo = new DependencyCheckerTaskInfo(local);
			tasks[TASK_FONT_PRELOAD] = fntTaskInfo = new FontPreloadTaskInfo(local);
			tasks[TASK_START_APP] = staTaskInfo = new StartAppTaskInfo(local);

			for(int i = 0; i < tasks.length; i++)
			{
				// Only tasks whose run is true count, so a stray ONLY flag on a disabled task is
				// ignored.
				if(tasks[i].run && tasks[i].only)
				{
					// A second running task with ONLY set aborts construction.
					if(whichOnly > -1)
					{
						throw new IllegalArgumentException("Only one task can have its \"ONLY\" property set to yes.");
					}
					if(local)
					{
						System.err.println("Warning! The property " + tasks[i].onlyProperty + " is set, no other tasks will be run.");
					}
					whichOnly = i;
				}
			}

			// Example: if font preload has ONLY set, resource creation and dependency checking get
			// run set to false.
			if(whichOnly > -1)
			{
				for(int i = 0; i < tasks.length; i++)
				{
					if(i != whichOnly)
					{
						tasks[i].run = false;
					}
				}
			}
		}

		if(local)
		{
			// Then do other initializations
			initClassPath();
			// initOutput builds boot filters from bootClassPath, so initClassPath must run first.
			initOutput();
			initCommandProps();
		}
	}


	/**
	 * A present but empty value passes; only a missing key throws.
	 */
	private String getRequiredProperty(String name)
	{
		String value = getProperty(name);
		if(value == null)
		{
			throw new IllegalArgumentException("Required property: " + name);
		}

		return value;
	}

	/**
	 * Every lookup through here trims surrounding white space; a missing key gives null.
	 */
	private String getProperty(String name)
	{
		String value = tofProps.getProperty(name);
		if(value != null)
		{
			value = value.trim();
		}

		return value;
	}

	private String getProperty(String name, String defaultValue)
	{
		String value = getProperty(name);
		if(value == null)
		{
			value = defaultValue;
		}

		return value;
	}

	/**
	 * Only "yes" in any letter case means true; "true" or "y" give false, and the default applies
	 * only when the key is absent.
	 */
	private boolean getYesNoProperty(String name, boolean defaultValue)
	{
		final String temp = getProperty(name);
		final boolean value;

		if(temp != null)
		{
			if(temp.equalsIgnoreCase("yes"))
			{
				value = true;
			}
			else
			{
				value = false;
			}
		}
		else
		{
			value = defaultValue;
		}

		return value;
	}

	private boolean getYesNoProperty(String name)
	{
		return getYesNoProperty(name, false);
	}

	/**
	 * A null path means the property was not set and is not checked.
	 */
	private void checkFileExists(String path)
	throws FileNotFoundException
	{
		if(path != null)
		{
			if(!new File(path).exists())
			{
				throw new FileNotFoundException(path);
			}
		}
	}

	private void deprecated(String name)
	{
		final String s = "Warning! Property " + name + " has been deprecated. It will be ignored.";
		System.err.println(s);
	}

	/**
	 * Always throws, so the caller stops at the first invalid value.
	 */
	private void unsupportedVersion(String name, String value, String allowed)
	{
		throw new IllegalArgumentException("Unsupported value for " + name
						 + ": " + value + ", (should be " + allowed + ")");
	}

	// Setup userClassPath and bootClassPath.
	private void initClassPath()
	{
		// Every plain file in each directory of java.ext.dirs is appended to the user class path
		// by canonical name, below.
		final String systemExtClassPath =
			System.getProperties().getProperty("java.ext.dirs");

		String userClassPath = getProperty("depchecking.classpath");
		if(userClassPath == null)
		{
			// If no classpath set, assume this is where jars are
			userClassPath =
					System.getProperties().getProperty("java.class.path", ".");

		}

		final String bootClassPath;
		// On 1.1.8 only depchecking.java1bootclasspath is consulted, with no fallback to the
		// running JVM.
		if(jvmVersion.equals("1.1.8"))
		{
			final String temp = getProperty("depchecking.java1bootclasspath");
			if(temp == null)
			{
				bootClassPath = "";
			}
			else
			{
				bootClassPath = temp.trim();
			}
		}
		else
		{
			// On later JVMs a missing setting falls back to the running JVM's sun.boot.class.path,
			// or an empty string.
			final String temp = getProperty("depchecking.bootclasspath");
			if(temp == null)
			{
				// Jar files on the underlying platform classpath
				bootClassPath =
						System.getProperty("sun.boot.class.path", "");
			}
			else
			{
				bootClassPath = temp;
			}
		}

		// Jar files in the extensions directory
		if(systemExtClassPath != null)
		{
			StringTokenizer strtok =
				new StringTokenizer(systemExtClassPath,
									File.pathSeparator);
			while(strtok.hasMoreTokens())
			{
				final File f = new File(strtok.nextToken());
				if(f.exists() && f.isDirectory())
				{
					final String[] members = f.list();
					for(int i = 0; i < members.length; i++)
					{
						final File f2 = new File(f, members[i]);
						if(f2.exists() && !f2.isDirectory())
						{
							try
							{
								userClassPath += (File.pathSeparator + f2.getCanonicalPath());
							}
							 catch(IOException ioe)
							 {
								 ioe.printStackTrace();
							 }
						}
					}
				}
			}
		}

		this.bootClassPath = new ClassPath(bootClassPath);
		this.userClassPath = new ClassPath(userClassPath);
		// With an empty boot path the combined string begins with the path separator.
		this.classPath = new ClassPath(bootClassPath + File.pathSeparator  + userClassPath);
	}


	// Setup output files for each task
	public void initOutput()
	throws IOException
	{
		// Only running tasks that produce output get a selector; font preload and application
		// start are skipped.
		for(int tsk = 0; tsk < tasks.length; tsk++)
		{
			if((tasks[tsk] instanceof OutputTaskInfo) && tasks[tsk].run)
			{
				initOutput((OutputTaskInfo)tasks[tsk]);
			}
		}
	}

	private void initOutput(OutputTaskInfo task)
	throws IOException
	{
		final TOFOutputSelector output = new TOFOutputSelector();
		final TOFOutputSelector.FileFilter filter;
		final TOFOutput out;

		filter = new TOFOutputSelector.ClassPathFileFilter(bootClassPath);
		// A boot output is registered only when the boot class path is non-empty; a missing
		// bootOutputFile is then derived from outputFile and bootSuffix.
		if(bootClassPath.toString().length() > 0)
		{
			if(task.bootOutputFile == null)
			{
				task.bootOutputFile = generateBootOutputName(task.outputFile, task.bootSuffix);
			}
			if(!task.writeOutput)
			{
				out = new TOFNullOutput();
			}
			else
			{
				out = getTOFOutput(task, new File(task.bootOutputFile));
			}
			output.addOutput("boot", filter, out);
		}

		final TOFOutputSelector.FileFilter filter2;
		final TOFOutput out2;
		// The catch-all user output is added after the boot one, so TOFOutputSelector.getOutput
		// tries the boot class path filter first and sends only what it rejects to the user file.
		filter2 = new TOFOutputSelector.AnyFileFilter();
		if(!task.writeOutput)
		{
			out2 = new TOFNullOutput();
		}
		else
		{
			out2 = getTOFOutput(task, new File(task.outputFile));
		}
		output.addOutput("user", filter2, out2);

		task.output = output;
	}


	// Setup command properties, ie. deployment instructions
	private void initCommandProps()
	{
		final Enumeration propnames = tofProps.keys();
		propsCommands = new Properties();
		// Default distribution command; a command.distribution entry in the file replaces it
		// because file keys are copied afterwards.
		propsCommands.put("command.distribution", "ADXCSU0L 3 5 %filename%");
		while(propnames.hasMoreElements())
		{
			final String key = (String) propnames.nextElement();
			if(key.startsWith("command."))
			{
				propsCommands.put(key, tofProps.getProperty(key));
			}
		}
	}

	// Get a new zip output for the given file.
	private TOFOutput getTOFOutput(OutputTaskInfo task, File outputFile)
	throws IOException
	{
		TOFOutput out = null;
		for(int tsk = 0; out != null && tsk < tasks.length; tsk++)
		{
			if(tasks[tsk] instanceof OutputTaskInfo)
			{
				OutputTaskInfo firstTask = (OutputTaskInfo) tasks[tsk];
				if((firstTask != task)
				&& (firstTask.output != null))
				{
					out = firstTask.output.getOutput(outputFile);
				}
			}
		}

		// If no existing output was picked above, a new zip output is created for the file.
		if(out == null)
		{
			out = new TOFZipOutput(outputFile);
		}

		return out;
	}

	// Append the suffix to the base name, e.g. user.jar becomes userBDEP.jar;
	// the base name is truncated so that it is at most 8 characters long.
	private String generateBootOutputName(String outFile, String suffix)
	{
		// The last separator of either kind marks the end of the directory part; -1 means none, so
		// dir is empty.
		final int slash = Math.max(
				Math.max(outFile.lastIndexOf(File.separatorChar),
						 outFile.lastIndexOf('/')
						),
				outFile.lastIndexOf('\\'));
		final int dot   = outFile.lastIndexOf('.');
		final int extpos = (dot != -1 ? dot : outFile.length());
		final String dir = outFile.substring(0, slash + 1);
		final String name = outFile.substring(slash + 1, extpos);
		// A trailing dot or no dot at all both give an empty extension.
		final String extension = (extpos == (outFile.length() - 1) ?
				   "" : outFile.substring(extpos));
		final String bootName;

		if(name.length() <= (8 - suffix.length()))
		{
			bootName = name + suffix;
		}
		else
		{
			bootName = name.substring(0, 8 - suffix.length()) + suffix;
		}

		return (dir + bootName + extension);
	}

	/**
	 * Filled on first use by the class path lookup in the constructor and reused after.
	 */
	static Class tofEnvironmentClass;

	/**
	 * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError carrying the same
	 * message.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
