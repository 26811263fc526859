/*
 * Supplies the English message strings that TOFResourceUtil loads with ResourceBundle.getBundle
 * under this class's name and looks up by key through getString. ListResourceBundle calls
 * getContents to obtain the static contents table, where each row is a two-element pair of key
 * then message. Many messages end in a space or ": " so the caller can append a class name, path,
 * count or value straight after the text.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * TOF resources contained here
 *
 **/
public class TOFResources extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself rather than a copy; ListResourceBundle reads these
	 * rows when it builds its key lookup, so each row must stay a key/value pair with a String
	 * key.
	 */
	public Object[][] getContents()
	{
		// Every value here must be a String, because TOFResourceUtil.getString casts the result of
		// getObject to String and any other type would fail with a ClassCastException at lookup
		// time. Keys are matched exactly, so a caller asking for a key not in this table gets a
		// MissingResourceException from the bundle instead of a message.
		return contents;
	}

	/*
	 * Don't mess with key names as they are used as keys to the resource bundle
	 */
	static final Object[][] contents = {
	{"already present", " already present..." },
	{"no export name", "No export resource zip filename given" },
	{"export resources to", "Exporting resources to zip file: " },
	{"read resources from", "Reading list of resources from file: " },
	{"export resources from", "Exporting resources from zip file: " },
	{"duplicate entry", "  duplicate resource entry of: " },
	{"resource of", "  resource of: " },
	{"done creating zip", "Done creating zip file..." },
	{"incorrect arguments", "Incorrect number of arguments: " },
	{"copyfiles start", "Copying files in list: " },
	{"copy file", "Copying file: " },
	{"finish copy", "  Finished copying to: " },

	{"no class name", "No application class name defined" },
	{"include class", "Including in dependency list, class: " },
	{"dependent on", "  dependent on class: " },
	{"explictly including", "  explicitly including class: " },
	{"ignoring", "  ignoring class: " },
	{"inserted at", "  inserted in checked classes at: " },
	{"perform checking", "--- Performing Dependency Checking ---" },
	{"classes checked", " classes completed dependency checking" },
	{"add from jar", "  adding from jar file: " },
	{"classes to load", "Classes to load: " },

	{"classes to exclude", "--- Classes to exclude ---" },
	{"display exclude list", "--- Displaying classes in exclude list ---" },
	{"classes to include", "--- Classes to include ---" },
	{"extract from zip", "--- Extracting classes from zip files ---" },
	{"display include list", "--- Displaying classes in include list ---" },
	{"export dependencies", "Exporting class name dependencies to: " },
	{"dc run status", "--- Dependency Checker run status ---" },
	{"using last run", "Resume dependency checking from last run"},
	{"error lastrun", "Error in dependency checking resuming last run"},
	{"saving dependencies", "Save dependency checking status on error"},
	{"read from", "Reading classes from: " },
	{"no export file name", "No dependency output file given" },
	{"export to", "Exporting classes to: " },
	{"resource not found", "Resource not found: " },
	{"writing zip entries", "Exporting Zip Entries"},
	{"writing font files", "Copying Font Files"},

	{"no dependency file name", "No dependency input file given" },
	{"read classes from", "Reading classes from: " },
	{"adding class", "  Adding class: " },
	{"classes to load", "  Total number of classes to be loaded: " },
	{"load classes into mcl", "--- Loading classes into memory ---" },
	{"load class", "  Load class: " },

	{"classes in memory", "--- Classes in memory ---" },
	{"removing classes", "Removing classes from memory" },
	{"mcl run status", "--- Memory Class Loader run status ---" },
	{"file does not exist", "File does not exist: " },
	{"delay loading", "Number of ms to delay class loading: " },
	{"mcl thread status ok", "Memory Class Loader thread status: OK" },
	{"mcl finished", "All classes are pre-loaded, ready for offline" },
	{"mcl exception", "An exception has occurred, the Terminal Offline program has stopped" },
	{"mcl status window", "Java Terminal Offline Status" },
	{"ok", "Okay" },

	{"app thread status ok" , "Application thread status: OK" },
	{"TOF status", "TOF Status:  " },
	{"TOF status ok", "TOF Status: OK" },
	{"invalid delay time", "Invalid delay time: " },
	{"usage format", "Usage: java TOFClass [-st] <TOF properties file>\n\r\n\r       -st  Show call stack of errors." },
	{"read hints status", "--- TOF status after reading hints file ---" },
	{"dep checking status", "--- TOF status after running dependency checker ---" },
	{"res creation status", "--- TOF status after running resource creation ---" },
	{"init mcl thread status", "--- TOF status after initializing memory class loader thread ---" },
	{"create app thread", "--- Attempting to create application thread using ---" },
	{"no application name", "No application name given" },
	{"application name", "Application Name: " },
	{"application args", "Application Args: " },
	{"init app thread status", "--- TOF status after initializing application thread ---" },

	{"run resource creation", "Running TOF Resource Creation" },
	{"skip resource creation", "TOF Resource Creation not running, current run value: " },
	{"run dep checking", "Running TOF Dependency Checker" },
	{"skip dep checking", "TOF Dependency Checker not running, current run value: " },
	{"run class loader", "Running TOF Memory Class Loader" },
	{"skip class loader", "TOF Memory Class Loader not running, current run value: " },
	{"run application", "Running Application" },
	{"skip run application", "Application not running, current run value: " }
	};
}
