package com.ibm.sureview.util;

import com.ibm.retail.AEF.session.AEFSession;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.UserData;
import com.ibm.sureview.application.WorkstationStatus;
import com.ibm.sureview.factory.FactoryTable;
import com.ibm.sureview.guiComponent.ConnectionLostDialog;
import com.ibm.sureview.guiComponent.DisableInputDialogWithText;
import com.ibm.sureview.resource.SVProperties;
import com.ibm.sureview.screen.WindowImplementation;

import java.beans.ExceptionListener;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.rmi.RemoteException;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

public class SureviewUtilities
{
	private static final String copyrightNotice = "Licensed Materials - Property of Examplesoft "
			+ "Restricted Materials of Examplesoft 5799-RQQ, 5639-N74 "
			+ "(c) Copyright Examplesoft 1998, 2003 "
			+ " All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * Parses string in a fairly dumb fashion, splitting into strings where
	 * each element is terminated by either tab, newline, carriage return or a colon.
	 * @param pString String to parse
	 * @param maxElements Expected maximum number of elements
	 * @todo: Change to use regexp's and work better.
	 * @return String[] where entry 'n' is element 'n' from the input, or null
	 *			if there is no element.
	 */
	public static String[] parseString(String pString, int maxElements)
	{
		// Tokens past maxElements are dropped; slots beyond the tokens found stay null, so callers
		// must null-check. Empty fields between adjacent delimiters are never counted.
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(pString, "\t\n\r:");

		while (st.hasMoreTokens()) {
			v.addElement(st.nextToken());
		}

		String[] stringArray = new String[maxElements];

		Enumeration e = v.elements();
		for (int i=0; e.hasMoreElements() && i<maxElements; i++) {
			stringArray[i] = (String) e.nextElement();
		}

		return stringArray;
	}

	/**
	 * Parses a string, splitting into multiple strings at each
	 * instance of the delim "type" passed to method.  e.g.  If
	 * the input string "1:2:3:4" is parsed using ":" as the delim,
	 * this method would return a string array of {"1","2","3","4"}.
	 * Empty tokens are not returned.
	 *
	 *
	 * @param pString String to parse.
	 * @param delim  characters to use as the delimiter (e.g. ":")
	 * @return a String[] containing the tokens parsed.
	 */
	public static String[] parseString(String pString, String delim)
	{
		return(parseString(pString, delim, false));
	}

	/**
	 * Parses a string, splitting into multiple strings at each
	 * instance of the delim "type" passed to method.  e.g.  If
	 * the input string "1:2:3:4" is parsed using ":" as the delim,
	 * this method would return a string array of {"1","2","3","4"}.
	 * If the returnEmptyToken flag is true, an empty string is placed in
	 * the array for each empty token between two adjacent delimiters
	 * (e.g. input "1::2" yields {"1","","2"}).
	 *
	 * If the returnEmptyToken flag is false, empty tokens are skipped
	 * (e.g. input "1::2" yields {"1","2"}).
	 *
	 *
	 * @param pString String to parse.
	 * @param delim  characters to use as the delimiter (e.g. ":")
	 * @param returnEmptyToken to return all empty tokens or not.
	 * @return a String[] containing the tokens parsed.
	 */
	public static String[] parseString(String pString, String delim, boolean returnEmptyToken)
	{
		Vector v = new Vector();
		// With returnEmptyToken true the tokenizer also returns each delimiter as its own token,
		// and the loop below uses those delimiter tokens to detect empty fields.
		StringTokenizer st = new StringTokenizer(pString, delim, returnEmptyToken);
		String lastToken = new String("");

		while (st.hasMoreTokens()) {
			if(returnEmptyToken){

				String thisToken = st.nextToken();
				// Two equal tokens in a row that are both the delimiter mean an empty field:
				// "1::2" gives "1", ":", ":", "2" and the second ":" adds "". This works only for
				// a one-character delim, and two identical non-delimiter tokens in a row can never
				// be told apart here.
				if(thisToken.equals(lastToken)){
					if(thisToken.equals(delim)){
						v.addElement(new String(""));
					}
				}
				else{
					// A delimiter token that follows a real token is only a separator and adds
					// nothing.
					if(!thisToken.equals(delim)) {
						v.addElement(thisToken);
					}
				}
				lastToken = new String(thisToken);
			}
			else{
				v.addElement(st.nextToken());
			}
		}
	    // Unlike the maxElements overload, the array is sized exactly to the token count, so no
	    // slot is null.
	    int numElements = v.size();
		String[] stringArray = new String[numElements];

		Enumeration e = v.elements();
		for (int i=0; e.hasMoreElements() && i<numElements; i++) {
			stringArray[i] = (String) e.nextElement();
		}

		return stringArray;
	}

	/**
	 * Initializes the system.  The sysdefs file (whose location can
	 * be overridden with the -D switch) is queried for values to be placed in class variables.
	 * Method assumes process is system jvm (jvmID = 1)
	 */
	public static void systemInit()
	{
		// jvmID 1 selects the "systemerr" key in the sysdefs file rather than "systemerr2".
		int jvmID = 1;
		systemInit(jvmID);

	}
	/**
	 * Initializes the system.  The sysdefs file (whose location can
	 * be overridden with the -D switch) is queried for values to be placed in class variables.
	 * @param jvmID if '1' use the "systemerr" value in the sysdefs file for system error logging.
	 *		used in LOB container.
	 *		if '2' use the "systemerr2" value in the sysdefs file for system error logging.
	 *		used in codeOnLOB JVM.
	 */
	public static void systemInit(int jvmID)
	{
		try {

			Properties commandProps = SVProperties.getCommandLineProperties();

			// A SYSDEFS command-line property overrides the default sysdefs path.
			Object sysObj = commandProps.get("SYSDEFS");
			if(sysObj != null){
				sysdefs = (String) sysObj;
			}
			else{
				sysdefs = sysdefsDefault;
			}

			FileReader fr = new FileReader(getFileName(sysdefs));
			BufferedReader br = new BufferedReader(fr);
			int j                 = 0;
			String nextLine = br.readLine();
			String nextValue = null;

			while(nextLine != null){
				// nextValue is only replaced when the line contains '=', so a key line without '='
				// reuses the value from the last line that had one.
				j = nextLine.indexOf("=");
				if(j != -1){
					nextValue = nextLine.substring(j+1);
				}

				if(nextLine.startsWith("#")){
					//skip it
				}
				else if(nextLine.indexOf("remotehost") != -1){
					remoteHost = nextValue;
				}
				else if(nextLine.indexOf("remoteport") != -1){
					try{
						remotePort = Integer.parseInt(nextValue);
					}
					catch(Throwable e){
						// A port that does not parse disables remote logging, because
						// getClientOutputStream needs a port other than -1.
						remotePort = -1;
					}

				}
				else if(jvmID == 2 && nextLine.indexOf("systemerr2") != -1){
					systemErr = nextValue;
				}
				else if(jvmID == 1 && nextLine.indexOf("systemerr") != -1 && nextLine.indexOf("systemerr2") == -1){
					systemErr = nextValue;
				}
				nextLine = br.readLine();
			}
		}
		catch(Throwable ex) {
			//Use defaults if there is a problem
			return;
		}

		setSystemError();
	}

	/**
	 * get the fully qualified file name.
	 **/
	protected static String getFileName(String name)
	{
		StringBuffer fileName = new StringBuffer();
		if(SVProperties.is4690){
			// On 4690 the "R::" prefix is placed in front of the name.
			fileName.append("R::");
		}
		fileName.append(name);
		return fileName.toString();
	}

	/**
	 * get the OutputStream for continuos logging.
	 **/
	protected static OutputStream getClientOutputStream(){

		OutputStream os = null;
		if(remoteHost != null && remotePort != -1){
			try{
				// The socket is kept in a static field so it stays open for the whole run.
				client = new Socket(remoteHost, remotePort);
				os = client.getOutputStream();
			}
			catch(Throwable ex){
				System.err.println(ex);
			}
		}
		return os;
	}

	/**
	 * set the system error
	 **/
	protected static void setSystemError(){

		if (systemErr != null)
		{
		   try
		   {

			   if(systemErr.equals("remote")){
				   // In remote mode, a failed connection passes a null stream to PrintStream,
				   // which throws; the catch below reports that on System.out.
				   errorWriter = new PrintStream(getClientOutputStream());
			   }
			   else{
				   String errorFileName = getErrorFileName(systemErr);
				   if (errorFileName != null) {
					   // Autoflush is on so each line reaches the file even if the process ends
					   // abruptly.
					   errorWriter = new PrintStream(new FileOutputStream(errorFileName), true);
				   }
			   }

			   if(errorWriter != null){
					System.setErr(errorWriter);
			   }

		   } catch (Throwable ex){
				System.out.println("Error redirecting system.err " + ex);
		   }
		}
	}

	/**
	 * Propogate the terminal number to the error file name.
	 * If we aren't running in remote mode
	 * (e.g. Remote flag is not set), then we're running
	 * in local mode and the terminal number must be
	 * obtained from the WorkstationStatus object.
	 **/
	protected static String getErrorFileName(String baseName) {
		 String errorFileName = baseName;
		 // The command-line RemoteTermNum is used only in remote mode; in local mode it is
		 // replaced by the workstation's terminal number.
		 String terminalNumber = (String)SVProperties.getCommandLineProperties().get("RemoteTermNum");
		 if(!SVProperties.isRemote){
			 terminalNumber = ((String)SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TERMINAL_NUMBER)).trim();
		 }

		 // With an empty terminal number the result is null and the caller does no redirection.
		 if (terminalNumber.length() > 0) {
			// The name runs from after the last backslash to the first '.', which assumes the path
			// has a '.' after its last backslash.
			String fileNameOnly = errorFileName.substring(errorFileName.lastIndexOf("\\") + 1, errorFileName.indexOf("."));

			// 0123456789
			// abcde1234

			String temp;
			// Locally, the base name is cut to 5 characters before the terminal number is added.
			// For example, C:\\syserror.log with terminal 123 becomes C:\\syser123.log.
			if (SVProperties.isRemote || fileNameOnly.length() <= 5) {
				temp = errorFileName.substring(0, errorFileName.lastIndexOf("\\") + 1) + fileNameOnly + terminalNumber + errorFileName.substring(errorFileName.indexOf("."));
			} else {
				temp = errorFileName.substring(0, errorFileName.lastIndexOf("\\") + 1) + fileNameOnly.substring(0, 5) + terminalNumber + errorFileName.substring(errorFileName.indexOf("."));
			}

			errorFileName = temp;

		 } else {
			 errorFileName = null;
		 }


		return errorFileName;
	}

	/**
	 * Convert text included between tags on multiple lines of source to a single line.
	 *
	 * This utility method takes a potentially multi-line string as input, and returns
	 * the equivalent text after it has been converted to a single line.  To convert,
	 * this method finds all of the linefeeds and replaces them with a single space.
	 *
	 * WARNING:  This method is intended to be run against text that is *contained by* a
	 * display tag (i.e. up to text includes the start tag for this guiComponent's
	 * corresponding display tag, but not including that tag).  If this is *not* the case,
	 * one risks potentially losing a significant piece of the textobject argument.
	 * (e.g. if start and end tags were included with the labelText argument, the
	 * end </guiComponent> close tag would be stripped)
	 *
	 * @param labelText String to be converted
	 * @return String that is a single-line version of an argument string
	 */
	public static String convertToSingleLine(String labelText)
	{
		// Check for and return null
		if (labelText == null) {
			return labelText;
		}

		String result = new String();
		String nextLine = null;
		int nextLineFeedPos = 0;
		int prevLineFeedPos = 0;

		int labelLength = labelText.length();

		//begin by looking for the first line feed
		nextLineFeedPos = labelText.indexOf("\n", prevLineFeedPos);

		//loop through text, appending each line to our result after trimming
		//the whitespace from the the start and end positions of the line
		while(nextLineFeedPos != -1 && nextLineFeedPos < labelLength){
			nextLine = labelText.substring(prevLineFeedPos, nextLineFeedPos);
			result = result + " " + nextLine.trim();
			prevLineFeedPos = nextLineFeedPos + 1;
			if(prevLineFeedPos < labelLength){
				nextLineFeedPos = labelText.indexOf("\n", prevLineFeedPos);
			}
			else{
				nextLineFeedPos = -1;
			}
		}

		//append whatever is remaining to our result
		if(nextLine != null){
			result = result + " " + labelText.substring(prevLineFeedPos, labelLength).trim();
		}
		else{
			result = labelText;
		}

		//trim our result of leading and trailing spaces, and return
		return(result.trim());
	}

	public static String convertFormattedStringToBigDecimalString(String s) {
		String temp = new String();
		try {
			// On a parse failure the result is the empty string, not null. A null input also ends
			// up here, because trim throws inside the try.
			temp = NumberFormat.getNumberInstance().parse(s.trim()).toString();
		}
		catch (Throwable e) {
		}

		return(temp);
	}

	/**
	 * Strips off any non-numeric characters from the input string and returns the numeric
	 * part of the input string.
	 * @param s String to parse
	 * @return a string consisting of only numeric characters (e.g. input "$1,234.00" yields
	 *			output "123400"
	 */
	public static String convertFormattedStringToNumericString(String s) {
		StringBuffer temp = new StringBuffer();

		// A null input throws NullPointerException.
		int length = s.length();
		for(int i = 0; i < length; i++) {
			char c = s.charAt(i);
			if (Character.isDigit(c)) {
				temp.append(c);
			}
		}

		return(temp.toString());
	}

	private static Pattern eolPattern = Pattern.compile("\n|\r\n|\r|\u0085|\u2028|\u2029");
	/**
	 * This writer is shared and reset on each use, so it may only be used while holding the class
	 * lock that caught keeps.
	 */
	private static StringWriter stringWriter = new StringWriter();
	private static PrintWriter printWriter = new PrintWriter(stringWriter);

	//Full-path name of sysdefs file
	private static String sysdefs = null;

	//File name of sysdefs file
	private static String sysdefsDefault = "C:\\sysdefs.txt";

	//Stream to use for redirecting System.err.println messages
	private static PrintStream errorWriter;

	//Full-path name of file to redirect System.err to
	private static String systemErr           = null;

	//remote end sytem connection info.
	private static Socket client           = null;
	private static int remotePort         = -1;
	private static String remoteHost        = null;
	private static OutputStream clientOut = null;

	//protected variables used in buffering 'trace' data
	protected static Vector savedStrings = null;
	protected static boolean bufferedData = false;



	//Used to send trace data to the session
	private static AEFSession session;

	private static Vector listeners = new Vector();

	/**
	* Add an exception listener.
	**/
	public static synchronized void addExceptionListener(ExceptionListener uc){

		// prevent duplicates
		if(listeners.contains(uc)){
			return;
		}

		listeners.addElement(uc);
	}

	/**
	* Remove an exception listener.
	**/
	public static synchronized void removeExceptionListener(ExceptionListener uc){

		listeners.removeElement(uc);

	}

	/**
	* Notify all listening components that an exception was caught.
	**/
	protected static synchronized void fireExceptionEvent(Throwable t){
		Enumeration e = listeners.elements();
		while(e.hasMoreElements()){
			ExceptionListener ul = (ExceptionListener)e.nextElement();
			// Listeners get a new Exception, not the throwable t that was passed in.
			ul.exceptionThrown(new Exception());
		}
	}

	/**
	 * Send datapoint of the entire stack with no
	 * preceding message
	 **/
	public static void dump(){
		dump(null);
	}

	/**
	 * Send datapoint of the entire stack with the
	 * given preceding message
	 **/
	public static void dump(String message){
		caught(message, new Exception());
	}

	/**
	 * Send datapoint of the entire stack with no
	 * preceding message
	 * @param t throwable instance to dump
	 **/
	public static void caught(Throwable t){
		caught(null, t);
	}

	/**
	 * send datapoint of the entire stack with the
	 * preceding message
	 * @param message to send in datapoint
	 * @param t to get stack from
	 **/
	public static synchronized void caught(String message, Throwable t){

		//Rediremt messge and exception info to System.err
		//in case there is an exception in the code dealing
		//with session.
		System.err.println(message);
		System.err.println(t);
		//Check for remote exception and if so, show the connection
		//lost dialog instead of tracing the stack.
		if(t instanceof RemoteException){
			handleRemoteException();
			return;
		}

		// the stand-alone layout check runs without an application
		if(session == null && SureviewApplication.getInstance() != null){
			session = SureviewApplication.getInstance().getSession();
		}

		try{
			//write the message if there is one.
			if(message != null){
				if(session != null){
					session.sessionTrace(1, message);
				}
			}

			// build message with entire stack trace.
			stringWriter.getBuffer().setLength(0);
			t.printStackTrace(printWriter);
			String[] lines = eolPattern.split(stringWriter.toString());

			// The first line is the exception itself; the frames after it are indented by five
			// spaces.
			trace(lines[0]);

			for (int i=1; i<lines.length; i++) {
				trace("     " + lines[i]);
			}

			fireExceptionEvent(t);

			if(session != null){
				session.dumpSessionTrace();
			}
			else{
				// With no session the trace stays buffered, so it is also echoed to System.err
				// here rather than being lost.
				if(bufferedTrace != null){
					Enumeration en = bufferedTrace.elements();
					while(en.hasMoreElements()){
						System.err.println((String)en.nextElement());
					}
				}
			}

		} catch(Throwable e){
			System.err.println("Session unavailable, error = " + e);
		}

	}

	private static Vector bufferedTrace = null;
	/**
	 * send data to the session trace, buffering it
	 * until a session is available.
	 * @param traceData (datapoint value) to be traced
	 **/
	public static void trace(String traceData){

		// the stand-alone layout check runs without an application
		if(session == null && SureviewApplication.getInstance() != null){
			session = SureviewApplication.getInstance().getSession();
		}

		try{
			// Once a session appears, buffered lines are flushed first so the trace keeps its
			// order, and then the buffer is dropped.
			if(session != null){
				if(bufferedTrace != null){
					Enumeration en = bufferedTrace.elements();
					while(en.hasMoreElements()){
						session.sessionTrace(1, (String)en.nextElement());
					}
					bufferedTrace = null;
				}
				session.sessionTrace(1, traceData);
			}
			else{
				if(bufferedTrace == null){
					bufferedTrace = new Vector();
				}
				bufferedTrace.addElement(traceData);
			}

		}catch(Throwable e){
			System.err.println(e);
		}


		//If running in debug mode, write data to system error stream
		if(SVProperties.isDebugOn){
			if(errorWriter != null){
				sendDataToSystemError(traceData);
			}
			else{
				//If there is no System.err object yet, set it, and see what happens.
				setSystemError();
				if(errorWriter != null){
					sendDataToSystemError(traceData);
				}
				else{
					//if at this point you still can't find a place to write
					//the trace data, save it in a vector and try again later
					//on
					bufferedData = true;
					if(savedStrings == null){
						savedStrings = new Vector();
					}
					savedStrings.addElement(traceData);
				}
			}
		}
	}

	/**
	 * method to send data to System.err
	 * @param traceData to be written to System.err
	 **/
	protected static void sendDataToSystemError(String traceData){
		if(bufferedData){
			// savedStrings is only non-null once bufferedData has been set, so the enumeration
			// here is only reached when it exists.
			Enumeration e = savedStrings.elements();
			while(e.hasMoreElements()){
				System.err.println(e.nextElement());
			}
			bufferedData = false;
		}
		System.err.println(traceData);
	}

	/**
	 * Show the connection lost dialog on the event thread
	 **/
     protected static void handleRemoteException() {

		Runnable displayError = new Runnable(){
			public void run(){

				UserData userData = SureviewApplication.getInstance().getUserData();
				// The user-data flag stops a second dialog when several remote failures are
				// reported before the first is shown. It is not cleared here.
				if(userData.get(DisableInputDialogWithText.DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING) == null){
					userData.put(DisableInputDialogWithText.DISABLE_INPUT_DIALOG_WITH_TEXT_SHOWING, "true");

					//get the error text to display
					ResourceBundle labelText = FactoryTable.getI18NFactory().makeLabelBundle();

					ConnectionLostDialog cl
					= FactoryTable.getGUIComponentFactory().makeConnectionLostDialog(WindowImplementation.getFrame(),
					labelText.getString("remoteConnectionError"));

					cl.show();
				}
			}
		};
		// The dialog is built on the Swing event thread, because caught may run on any thread.
		SwingUtilities.invokeLater(displayError);

     }
}
