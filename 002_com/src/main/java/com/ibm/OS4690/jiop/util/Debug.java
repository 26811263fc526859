/*
 * Routes debug text to the console, a per-terminal file, a rotating set of per-terminal files, or
 * an in-memory buffer, chosen by the path string the constructor reads from a system or given
 * property. setup parses that path once and leaves either useConsole set or a PrintWriter open;
 * println then writes through it and, in rotating mode, counts lines and switches files through
 * getNewTraceFile. With no property, or when the file cannot be opened, println does nothing.
 */
package com.ibm.OS4690.jiop.util;

import com.ibm.OS4690.jiop.JIOPBackEnd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

//********************************************************************************
// Debugging output
//********************************************************************************

public class Debug {

	//********************************************************************************
	// Constructors for Debug, the key names the property holding the debug path
	//********************************************************************************

	public Debug(JIOPBackEnd jiop, String key) {
		this.jiop = jiop;
		setup(System.getProperty(key));
	}
	public Debug(JIOPBackEnd jiop, String key, Properties props) {
		this.jiop = jiop;
		setup(props.getProperty(key));
	}
	public Debug(String key) {
		this(JIOPBackEnd.getBackEnd(), key);
	}
	public Debug(String key, Properties props) {
		this(JIOPBackEnd.getBackEnd(), key, props);
	}
	
	void setup(String path) {

		// if we've got a debug path, open the trace file
		if (path == null)
			return;

		System.out.println("Debugpath = " + path);

		// A path of console, in any case, sends output to System.out and opens nothing.
		if (path.equalsIgnoreCase("console")) {
			useConsole = true;
			return;
		}

		accessor = jiop.getOS4690Accessor();
		final String terminalNumber = accessor.getTerminalNumber();

		// output goes to a file per terminal, a rotating set of up to 1000 files
		// of 500 to 500000 lines each, or an in-memory buffer.
		boolean inMemory = (path.toLowerCase().startsWith("inmemory"));
		// Size in kilobytes of the in-memory buffer; inmemory:64 gives 64, while plain inmemory or
		// a value below 1 gives 1.
		int traceSize = 1;
		
		if(path.equalsIgnoreCase("byterminal"))
			path = "R::ADXLXACN::C:\\J" + terminalNumber + ".OUT";
		else if(inMemory){
			int i = path.indexOf(":") + 1;
			if(i > 0){
				traceSize = Integer.parseInt(path.substring(i));
				traceSize = Math.max(traceSize, 1);
			}
		} else if(path.toLowerCase().startsWith("byterminal:")) {
			long oldest = Long.MAX_VALUE;
			int oldestind = 0;
			
			// Parses byterminal:count[:lines]. For byterminal:5:2000, start is 11 and end 12, so
			// lines is 2000, clamped to 500..500000, and count is 5, capped at 1000.
			int start = path.indexOf(":") + 1;
			int end = path.indexOf(":", start + 1);
			if(end == -1)
				end = path.length();
			else {
				maxTraceLines = Integer.parseInt(path.substring(end + 1));
				maxTraceLines = Math.max(maxTraceLines , 500);
				maxTraceLines = Math.min(maxTraceLines , 500000);
			}
			
			maxTraces = Integer.parseInt(path.substring(start, end));
			maxTraces = Math.min(maxTraces , 1000);
			// A count of 0 or less, or any exception while scanning, falls back to the single
			// JIOP.OUT file with the line limit off.
			if(maxTraces > 0){
				try {
					String filename = "R::ADXLXACN::C:\\J"+terminalNumber+".";
					
					// Picks the first missing file among suffixes 000 up to count-1, or else the
					// one with the oldest modification time, so writing resumes over the oldest
					// trace.
					for(int i = 0; i < maxTraces; i++){
						String tname = filename + make3Chars(i);
						
						File tfile = new File(tname);
						if(!tfile.exists()){
							oldestind = i;
							break;
						}
						long l = tfile.lastModified();
						if(l < oldest){
							oldest = l;
							oldestind = i;
						}
					}
					path = filename + make3Chars(oldestind);
					traceFilePrefix = filename;
					traceFileIndex = oldestind;
				
				} catch(Exception e) {
					path = "R::ADXLXACN::C:\\JIOP.OUT";
					maxTraceLines = -1;
				}
			} else {
				path = "R::ADXLXACN::C:\\JIOP.OUT";
				maxTraceLines = -1;
			}
		}

		// The buffer is named after the terminal number; if the number cannot be read the name
		// just omits it.
		if (inMemory) {
			String termno = "";
			try { termno=accessor.getTerminalNumber(); } catch (Throwable e){}
			String tracebuffer =  "EBUFFER"+termno+":";
			FixedBufferOutputStream f =
				new FixedBufferOutputStream(tracebuffer, new String("JIOPTRAC"), traceSize);
			printWriter = new PrintWriter(f);
		} else {
		try {
            FileOutputStream outStream = new FileOutputStream(accessor.convertFilename(path));
            printWriter = new PrintWriter (outStream);
        }
        catch (IOException e) {
			// On failure printWriter stays null and later println calls are dropped.
			jiop.trace.dump(this, e.toString());
        }}
	
	}
	//********************************************************************************
	// Print the string to the console or the trace output.
	//********************************************************************************
	public void println(String s) {
			if (useConsole) {
				System.out.println(s);
				return;
			}
			if (printWriter != null) {
				printWriter.println(s);
				printWriter.flush();
				// In rotating mode the limit line is written to the full file before it is closed,
				// then writing continues in the next numbered file.
				if (maxTraceLines >0 && (++traceLineCount == maxTraceLines)){
					printWriter.println("Max number of lines (" +   maxTraceLines + ") reached in JIOP trace. " + new Date().toString());
					close();
					getNewTraceFile();
					traceLineCount = 0;
				}
			} 
	}
	
	private void getNewTraceFile(){
		traceFileIndex++;
		// Wraps the suffix: with 5 files, index 4 is followed by 000, which is overwritten.
		if (traceFileIndex >= maxTraces)traceFileIndex = 0;
		String tname = traceFilePrefix + make3Chars(traceFileIndex);
		try {
		            FileOutputStream outStream = new FileOutputStream(accessor.convertFilename(tname));
		            printWriter = new PrintWriter (outStream);
		        }
		        catch (IOException e) {
					jiop.trace.dump(this, e.toString());
					printWriter = null ;
		        }
				if (printWriter != null) {
					printWriter.println("Continuation of JIOP Trace " + new Date().toString());
					printWriter.flush();
				}

		
	}

	//********************************************************************************
	//close()
	//********************************************************************************
	public void close() {
		if (printWriter != null) {
			printWriter.close();
			printWriter = null;
		}
	}

	//********************************************************************************
	// make3Chars()
	//********************************************************************************
	private synchronized static String make3Chars(int ii){
			if(ii < 100){
				if(ii < 10){
					return("00"+String.valueOf(ii));
				}
			return("0"+String.valueOf(ii));
			}
	
			else
				return(String.valueOf(ii));

	}

	// private methods/data
	boolean useConsole = false;
	/**
	 * A limit of -1 or 0 turns off line counting, and with it rotation.
	 */
	private int maxTraceLines = -1, traceLineCount, traceFileIndex, maxTraces;
	private String traceFilePrefix;
	// print writer to send debug output to
    PrintWriter printWriter;
    private JIOPBackEnd jiop;
	private OS4690Accessor.Interface accessor;

}
