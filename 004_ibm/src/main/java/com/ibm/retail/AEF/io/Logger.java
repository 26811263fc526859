package com.ibm.retail.AEF.io;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
*	A framework for Java logging.
*/
public class Logger implements Log
{
	//	Copyright notice.
	//
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5639-P49 \n(C) Copyright IBM Corp. 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	//	Level section.
	//
	//	Numerically ordered strings for levels.
	//
	//	Level definitions.	The order of the levels represents their value;
	//						the lowest value emits the most information, the
	//						highest value emits the least information.
	//
	private static final String[] LEVEL_NAMES = new String[7 + 1];
	static
	{
		LEVEL_NAMES[0] = "ALL";
		LEVEL_NAMES[1] = "TRACE";
		LEVEL_NAMES[2] = "DEBUG";
		LEVEL_NAMES[3] = "INFO";
		LEVEL_NAMES[4] = "WARN";
		LEVEL_NAMES[5] = "ERROR";
		LEVEL_NAMES[6] = "FATAL";
		LEVEL_NAMES[7] = "OFF";
	}

	//	Default level.
	//
	public static final String LEVEL_DEFAULT = LEVEL_NAMES[4];

	//	Various attribute keys.
	//
	public static final String BUFSIZ_PROPERTY = "bufferSize";
	public static final String LEVEL_PROPERTY = "level";

	private static Logger instance;

	/**
	 * The logger shared by the JavaPOS services of the terminal.
	 */
	public static synchronized Logger getInstance()
	{
		if (instance == null)
			instance = new Logger("com.ibm.jpos");
		return instance;
	}

	//	Constructor.
	//
	public Logger(String name)
	{
		// The default is stored first so the plain "level" lookup below finds it when the resource
		// bundle does not supply one.
		attributes.put(LEVEL_PROPERTY, LEVEL_DEFAULT);
		try
		{
			//	Copy the resource entries; the loop ends with an
			//	exception when the resource is missing or the keys run out.
			//
			ResourceBundle resourceBundle = ResourceBundle.getBundle("com.ibm.retail.AEF.io.logging");
			Enumeration e = resourceBundle.getKeys();
			// Configuration happens only in the catch block below; nextElement throws
			// NoSuchElementException when the keys run out, so the normal path always lands there.
			while (true)
			{
				String key = (String) e.nextElement();
				attributes.put(key, resourceBundle.getString(key));
			}
		}
		catch(Exception x)
		{
			//	Configure level information.
			//
			String levelName = LEVEL_DEFAULT;
			try
			{
				// A per-name key such as "app.level" wins over the shared "level" key; a missing
				// key makes get return null and toString throw, which moves on to the next
				// fallback.
				levelName = attributes.get(new StringBuffer().append(name)
									.append(".")
									.append(LEVEL_PROPERTY).toString()
									).toString();
			}
			catch(Exception xx)
			{
				try
				{
					levelName = attributes.get(LEVEL_PROPERTY).toString();
				}
				catch(Exception xxx)
				{
					//	The level is not present; use the default level.
				}
			}
			int levelNumber;
			try
			{
				// A name not in LEVEL_NAMES walks past index 7 and throws, so an unknown level
				// falls back to WARN (4); matching ignores case.
				for (levelNumber = 0; !LEVEL_NAMES[levelNumber].equalsIgnoreCase(levelName); levelNumber++)
					;
			}
			catch(IndexOutOfBoundsException ioobx)
			{
				//	The level is undefined; use the default level.
				//
				levelNumber = 4;
			}
	
			//	Configure the level status fields.
			//
			fatalEnabled = levelNumber <= 6;
			// Each flag holds when the configured level is at or below it, e.g. INFO (3) enables
			// info, warn, error and fatal but not debug or trace; OFF (7) enables none.
			errorEnabled = levelNumber <= 5;
			warnEnabled = levelNumber <= 4;
			infoEnabled = levelNumber <= 3;
			debugEnabled = levelNumber <= 2;
			traceEnabled = levelNumber <= 1;
	
			//	Create the log file if there is anything to log.
			//
			if (fatalEnabled)
			{
				//	Get the buffer size.
				//	The default depends on the level, as follows:
				//		TRACE: 16k
				//		DEBUG: 8k
				//		other: 1k
				//
				try
				{
					// A negative size is replaced by 1024; an unparsable or absent per-name value
					// falls through to the shared "bufferSize" key.
					bufferSize = Integer.parseInt(attributes.get(new StringBuffer().append(name)
										.append(".")
										.append(BUFSIZ_PROPERTY).toString()
										).toString());
					if (bufferSize < 0)
					{
						bufferSize = 1024;
					}
				}
				catch(Exception xx)
				{
					try
					{
						bufferSize = Integer.parseInt(attributes.get(BUFSIZ_PROPERTY).toString());
						if (bufferSize < 0)
						{
							bufferSize = 1024;
						}
					}
					catch(Exception xxx)
					{
						//	Use the default size.
						//
						if (traceEnabled)
						{
							bufferSize = 16 * 1024;
						}
						else if (debugEnabled)
						{
							bufferSize = 8 * 1024;
						}
						else
						{
							bufferSize = 1024;
						}
					}
				}
				// The size in effect is written back so later readers of the attributes see it;
				// the writer below still uses a fixed 1024-character buffer.
				attributes.put(BUFSIZ_PROPERTY, Integer.toString(bufferSize));

				//	Open the log file.
				//
				try
				{
					// The file is "<name>.log" in the working directory, opened without append, so
					// each new Logger for a name replaces the previous file.
					fileWriter = new FileWriter(new StringBuffer().append(name).append(".log").toString());
					bufferedWriter = new BufferedWriter(fileWriter, 1024);
					logWriter = new PrintWriter(bufferedWriter);
	
					//	Write the log header.
					//
					logWriter.write(new SimpleDateFormat("'Log started on' MMMM dd, yyyy 'at' hh:mm:ss.SSS aa\n")
										.format(date));
					logWriter.write("HH:MM:SS.mmm Thread Name          Event\n");
					logWriter.write("------------ -------------------- ----------------------------------------------------\n");

					//	Make sure the log file is flushed.
					//
					Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
				}
				catch(Exception xxx)
				{
					xxx.printStackTrace();
					// A Logger that should write but cannot open its file fails construction
					// rather than silently dropping events.
					throw new RuntimeException();
				}
			}
		}
	}	//	Logger()


	//	Level status fields.
	//
	private boolean fatalEnabled;
	private boolean errorEnabled;
	private boolean warnEnabled;
	private boolean infoEnabled;
	private boolean debugEnabled;
	private boolean traceEnabled;


	//	Return true to indicate that it is okay to fatal logging level.
	//
	public final boolean isFatalEnabled()
	{
		return fatalEnabled;
	}

	//	Return true to indicate that it is okay to error logging level.
	//
	public final boolean isErrorEnabled()
	{
		return errorEnabled;
	}

	//	Return true to indicate that it is okay to warn logging level.
	//
	public final boolean isWarnEnabled()
	{
		return warnEnabled;
	}

	//	Return true to indicate that it is okay to info logging level.
	//
	public final boolean isInfoEnabled()
	{
		return infoEnabled;
	}

	//	Return true to indicate that it is okay to debug logging level.
	//
	public final boolean isDebugEnabled()
	{
		return debugEnabled;
	}

	//	Return true to indicate that it is okay to trace logging level.
	//
	public final boolean isTraceEnabled()
	{
		return traceEnabled;
	}

	//	Fatal logging level.
	//
	public final void fatal(Object message)
	{
		if (fatalEnabled)
		{
			log(6, message, null);
		}
	}

	//	Fatal logging level.
	//
	public final void fatal(Object message, Throwable t)
	{
		if (fatalEnabled)
		{
			log(6, message, t);
		}
	}

	//	Error logging level.
	//
	public final void error(Object message)
	{
		if (errorEnabled)
		{
			log(5, message, null);
		}
	}

	//	Error logging level.
	//
	public final void error(Object message, Throwable t)
	{
		if (errorEnabled)
		{
			log(5, message, t);
		}
	}

	//	Warning logging level.
	//
	public final void warn(Object message)
	{
		if (warnEnabled)
		{
			log(4, message, null);
		}
	}

	//	Warning logging level.
	//
	public final void warn(Object message, Throwable t)
	{
		if (warnEnabled)
		{
			log(4, message, t);
		}
	}


	//	info logging level.
	//
	public final void info(Object message)
	{
		if (infoEnabled)
		{
			log(3, message, null);
		}
	}

	//	info logging level.
	//
	public final void info(Object message, Throwable t)
	{
		if (infoEnabled)
		{
			log(3, message, t);
		}
	}


	//	Debug logging level.
	//
	public final void debug(Object message)
	{
		if (debugEnabled)
		{
			log(2, message, null);
		}
	}

	//	Debug logging level.
	//
	public final void debug(Object message, Throwable t)
	{
		if (debugEnabled)
		{
			log(2, message, t);
		}
	}


	//	trace logging level.
	//
	public final void trace(Object message)
	{
		if (traceEnabled)
		{
			log(1, message, null);
		}
	}

	//	trace logging level.
	//
	public final void trace(Object message, Throwable t)
	{
		if (traceEnabled)
		{
			log(1, message, t);
		}
	}



	//	Core logging routine.
	//
	protected synchronized void log(int level, Object message, Throwable t)
	{
		try
		{
			String threadName;
			int nameLength;
			int pad;
			int callDepth;

			//	Log the time for this message.
			//
			date.setTime(System.currentTimeMillis());
			// Padded thread names are cached per thread name so the trimming and padding run once
			// per name.
			threadName = (String) threadNames.get(Thread.currentThread().getName());
			if (threadName == null)
			{
				nameLength = 20;	//	Width of the thread name field
				sb.setLength(0);
				sb.append(Thread.currentThread().getName().trim());
				if (sb.length() > nameLength)
				{
					sb.setLength(nameLength - 2);
					sb.append("..");
				}
				// The field is 21 columns: 20 for the name plus one separator; a 25-character name
				// becomes 18 characters plus "..", giving pad 1.
				pad = 1 + nameLength - sb.length();
				// Padding is built from 8-space tab chunks plus a remainder, e.g. pad 13 gives one
				// 8-space chunk and 5 spaces.
				sb.append(indentTab[pad / indentTab[1].length()])
					.append(indentSpace[pad % indentTab[1].length()]);
				threadName = sb.toString();
				threadNames.put(Thread.currentThread().getName(), threadName);
			}

			//	Fill in a stack trace of our own to find the calling
			//	method, also when an exception was passed.
			//
			sourceStringWriter.getBuffer().setLength(0);
			// The shared Throwable is refilled here, so its trace is taken inside log; a caller's
			// exception is only printed with the event below.
			throwable.fillInStackTrace();
			throwable.printStackTrace(sourcePrintWriter);
			String[] lines = linesPattern.split(sourceStringWriter.toString());
			callDepth = (lines.length - 4) % 15;

			//	Extract the class and method names.
			//
			sourceMatcher.reset(lines[3]);
			sourceMatcher.find();

			//	Output the log event.
			//
			logWriter.write(dateFormatter.format(date));
			logWriter.write(threadName);
			logWriter.write(sourceMatcher.group(1));
			logWriter.write(": ");
			logWriter.write(message.toString());
			logWriter.write("\n");
			if (t != null)
			{
				t.printStackTrace(logWriter);
			}

			// Every event is flushed at once so entries survive an abrupt exit, at the cost of a
			// write per event.
			flush();
		}
		catch(Exception x)
		{
			//	Must catch everything here so we don't propagate
			//	exceptions to the caller.
			//	There is nothing we can do but display
			//	the exception.
			//
			x.printStackTrace();
		}
	}

	//	Flush the entire output pipeline.
	//
	private void flush() throws IOException
	{
		// Flushing runs outermost first so buffered text moves down through each writer to the
		// file.
		logWriter.flush();
		bufferedWriter.flush();
		fileWriter.flush();
	}

	//	Class ShutdownHook implements a shutdown thread object.
	//	Because the output pipeline is buffered, events
	//	could be lost during system shutdown unless
	//	the buffers are flushed.
	//
	static private class ShutdownHook extends Thread
	{
		//	Remember the Logger that is to be flushed.
		//
		private final Logger logger;

		//	Constructor.
		//
		private ShutdownHook(Logger logger)
		{
			this.logger = logger;
		}

		//	Shutdown action is to flush the buffered data.
		//
		public void run()
		{
			try
			{
				logger.flush();
			}
			catch(Exception x)
			{
				//	do nothing
			}
		}
	}

	//	Various variables.
	//	These are shared amongst the member routines.
	//
	private final StringBuffer sb = new StringBuffer(100);
	/**
	 * Shared scratch objects are reused on each call; log is synchronized because they are not
	 * safe for concurrent use.
	 */
	private final Throwable throwable = new Throwable();
	private final HashMap attributes = new HashMap();
	private final SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm:ss.SSS ");
	private final Date date = new Date();
	private final HashMap threadNames = new HashMap();
	private final StringWriter sourceStringWriter = new StringWriter();
	private final PrintWriter sourcePrintWriter = new PrintWriter(sourceStringWriter);
	/**
	 * Group 1 matches the last "Class.method" before "(" in a frame, skipping package parts and
	 * inner-class "$" segments.
	 */
	private final Matcher sourceMatcher = Pattern.compile("([^\\s\\.\\$]+\\.[^\\(\\.]+)\\(").matcher("");
	private final Pattern linesPattern = Pattern.compile("\n|\r\n|\r|\u0085|\u2028|\u2029",
												Pattern.MULTILINE);
	private static final String[] indentTab = {
			"",
			"        ",
			"                ",
			"                        ",
			"                                ",
			"                                        ",
			"                                                "
		};
	private static final String[] indentSpace = {
			"",
			" ",
			"  ",
			"   ",
			"    ",
			"     ",
			"      ",
			"       "
		};

	//	To ensure proper flushing of the log file,
	//	we need a handle to the stream(s) as well as
	//	a shutdown hook to flush the stream(s).
	//
	private BufferedWriter bufferedWriter;
	private FileWriter fileWriter;
	private PrintWriter logWriter;

	private int bufferSize;



}	//	class Logger
