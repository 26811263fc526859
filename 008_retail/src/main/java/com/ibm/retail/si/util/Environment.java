package com.ibm.retail.si.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Returns environment variables and their values.
 * 
 * The environment variables can be returned individually or as a set. They are read by running
 * a shell command and separating the variables and values of its output into the Properties class:
 *
 * <UL>
 * <LI>Windows NT/2000/XP:   Shell command: "cmd.exe /C set"
 * <LI>4690:   Shell command: "command.286 -C define -s -n"
 * </UL>
 *
 * If the command ends with a non-zero exit value, the returned Properties contain the
 * error output of the command under the key "ENVLoadError".
 *
 * The Properties class provides operations that manage and retrieve the environment variable
 * values, as in the example:
 *
 * <PRE> Properties p = null;
 * String variable = "PROCESSOR_LEVEL";
 * String value = null;
 * <P>
 * p = Environment.getEnvironmentVariables();
 * if (p == null) {
 *    ... unable to retrieve environment variables...
 *    } else {
 *    value = p.getProperty(variable);
 *    System.out.println(variable + " = [" + value + "]");
 *  }</PRE>
 *
 */
public class Environment {

    /** 
     * Internal copyright reference.
     */
    static String copyright()
    {
        return ("\n\n(C) Copyright Example Vendor Inc. 2004,2008. All Rights Reserved.\n\n");
    };

    /**
     * Shared instance that lets the static methods reach the instance method that runs the shell
     * command.
     */
    private static Environment me = new Environment();

	//---------------------------------- main ------------------------------------
	public static void main (String[] args) {
		Object result = null;
		String parm = null;

		if (args.length == 0) {
			result = getEnvironmentVariables();		
			parm = "(all)";
		} else {
			parm = args[0];
			// A trailing '*' asks for every variable whose name starts with the rest of the
			// argument.
			if (parm.endsWith("*")) {			
				result = getEnvironmentVariables(parm);
			} else {
				result = getEnvironmentVariable(parm);
			}
		}

		System.out.println("Env " + parm + " = " + result);
	}



    //---------------------------------- getEnvironmentVariable ------------------------------------

	/**
	 * Retrieve a single environment variable by name.
	 *
	 * @param varName Name of the environment variable to return.
	 * @return String Value of the variable requested.
	 */
	public static String getEnvironmentVariable(String varName) {
		// After a non-zero exit the Properties hold only "ENVLoadError", so this returns null for
		// the name asked.
		Properties p = getEnvironmentVariables(varName);
		return p.getProperty(varName);
	}

    //---------------------------------- getEnvironmentVariables ------------------------------------

	/**
	 * Retrieve all the environment variables.
	 *
	 * @return Properties List of properties (variables) and their current values.
	 */
	public static Properties getEnvironmentVariables() {

		return (getEnvironmentVariables(null));
	}


	/**
	 * Retrieve a environment variable(s) - single or set.
	 *
	 * @param varName Name of the environment variable to return, a name prefix ending with '*', or NULL to return them all.
	 * @return Properties List of properties (variables) and their current values.
	 */
	public static Properties getEnvironmentVariables(String varName) {
		boolean exactMatchOnly = false;


		if (varName != null) {
			if (varName.endsWith("*")) {
				exactMatchOnly = false;  // ends with a wildcard means we will match any names that begin with the specified string
				// "PROC*" becomes "PROC", which StreamProcessor then matches as a prefix.
				varName = varName.substring(0, varName.length()-1);
				exactMatchOnly = false;
			} else {
				exactMatchOnly = true;
			}
			
			return me.getEnvironmentVariable(varName, exactMatchOnly);
		} else {
			return me.getEnvironmentVariable(null, false);
		}
	}

	
	/**
	 * Returns the matching variables when the command exits with 0. When it exits with any other
	 * value, the result holds only "ENVLoadError". It returns null when the command cannot be run
	 * or the wait is interrupted. It throws RuntimeException on an operating system it does not
	 * recognise.
	 */
	protected Properties getEnvironmentVariable(String varName, boolean exactMatchOnly) {

		String[]	cmd = new String[3];
		String result = "";
		Properties propList = null;
		
		String OS = System.getProperty("os.name");
		if (OS.equals("Windows XP") || OS.equals("Windows NT") || (OS.startsWith("Windows 2"))) {
			// This will take care of Win2K, Win2K Server, and WinXP.
			// Set up the arguments needed to get a list of EnvironmentVariable through the cmd.exe executable.
			cmd[0] = "cmd.exe";
			cmd[1] = "/C";
			// cmd's set with a name lists every variable starting with that name. The exact or
			// prefix filtering is done again by StreamProcessor.
			cmd[2] = "set" + ((varName != null)? " " + varName : "");

		} else if (OS.indexOf("4690") > 0) {
			// 4690 reads the variables through "command.286".
			cmd = new String[3];
			// Reached only when "4690" appears in os.name after its first character.
			cmd[0] = "command.286";
			cmd[1] = "-C";
			cmd[2] = "define" + ((varName != null)? " -s -n "+varName : "");

		} else {
			// Any other OS is not supported.
			String sMessage = "The 'Environment' class will not work on " + OS;
			System.out.println(sMessage);
			throw new RuntimeException(sMessage);
		}			

		try {
			Runtime 	rt = Runtime.getRuntime();
			
			// Get the output from the underlying shell.
			Process 	p = rt.exec(cmd);

			// get the output of the process
			StreamProcessor inputProcessor = new StreamProcessor(this, p.getInputStream(), StreamProcessor.STDIN, varName, exactMatchOnly);

			// get the error output of the process
			StreamProcessor errorProcessor = new StreamProcessor(this, p.getErrorStream(), StreamProcessor.STDERR, varName, exactMatchOnly);

			// If output buffers are not read and reset as soon as possible, processes
			// will hang, and they will hang in such a way that waitFor()
			// will also hang.... so read them first...then wait.

			boolean active = true;

			inputProcessor.start();
			errorProcessor.start();

			// Polls every 200 ms until both streams are fully read, and only then calls waitFor,
			// for the reason given above.
			while (active) {
				if (inputProcessor.isAlive() || errorProcessor.isAlive()) {
					Thread.sleep(200);
				} else {
					active = false;
				}
			}

			int iResult = p.waitFor();
			if (iResult == 0)
			{
				propList = inputProcessor.getProperties();
			}
			else
			{
				result = errorProcessor.getErrorOutput();
				propList = new Properties();
				propList.put("ENVLoadError", result);
			}
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		return (propList);
	}



     /**
      * Reads one output stream of the command on its own thread. STDIN marks the command's
      * standard output and STDERR its error output.
      */
     static class StreamProcessor extends Thread {
		 
         public static final int STDIN = 0;
         public static final int STDERR = 1;

		 String 		varName;
		 boolean 		exactMatchOnly;
         InputStream 	is;
         int 			type;
         String 		errorOutput;		// captured STDERR output from the command
         Properties 	valuesFound;
		 private final Environment environment;

         StreamProcessor(final Environment environment, InputStream is, int type, String varName, boolean exactMatchOnly) {
			 this.environment = environment;
             this.is = is;
             this.type = type;
             this.varName = varName;
             errorOutput = "";
             this.exactMatchOnly = exactMatchOnly;
         }

         public String getErrorOutput() {

             return errorOutput;
         }


		public Properties getProperties() {

			return valuesFound;
		}

		 


         public void run() {
             StringBuffer buf = null;
			 valuesFound = new Properties();

             // The buffer collects every STDERR line. For a full listing it also collects any
             // standard output line without '='. Lines are joined with no separator.
             if ((type == STDERR) || (varName == null)){
                 buf = new StringBuffer(1042);
             }

             try {
                 InputStreamReader isr = new InputStreamReader(is);
                 BufferedReader br = new BufferedReader(isr);
                 String line = null;
                 while ( (line = br.readLine()) != null) {

                    // A line starting with '=' is not treated as a variable.
                    if ((type == STDIN) && (line.indexOf("=") > 0)) {

						if (varName == null) {
							addProperty(line);
						} else {
							if (!exactMatchOnly) {
								
								if ((line.startsWith(varName)) && (varName != null)) {
									addProperty(line);
								} 
							} else {
								// For an exact match only the trimmed text before the first '=' is
								// compared with the name.
								StringTokenizer st = new StringTokenizer(line, "=");
								String key = st.nextToken().trim();

								if (key.equals(varName)) {
									addProperty(line);
									break;		// no need to read any more data
								}
							}
						}						                     		
                    } else {
                         buf.append(line);
                    }
                 }

                 if (buf != null) {
 	                errorOutput = buf.toString();
                 }
            } catch (IOException ioe) {
              ioe.printStackTrace();
            }
        }

		/*
          * Load into the Properties class.
          */
		public void addProperty(String line) {
			// The key is the text before the first '=' and is not trimmed. The value is everything
			// after it, so "A=b=c" gives key "A" and value "b=c".
			StringTokenizer st = new StringTokenizer(line, "=");
			String key = st.nextToken();
			String value = line.substring(line.indexOf('=') + 1);

			if ((key != null) && (value != null))
				valuesFound.put(key, value);
		}

	}
}
