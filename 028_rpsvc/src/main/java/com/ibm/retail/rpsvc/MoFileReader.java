package com.ibm.retail.rpsvc;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Vector;

/**
 * Read the translated strings of an 'mo' file, using msgunfmt.
 */
class MoFileReader implements IReadLine {

	private String fileName;
	private String[] dataBuffer;
	/**
	 * Index of the next msgstr to return; it only moves forward, there is no rewind.
	 */
	private int nextLineToRead = 0;
	ILog log;

    public int size() {
        if (dataBuffer == null) {
            return 0;
        } else {
            return dataBuffer.length;
        }
    }

	public static void main( String[] args ) {
		MoFileReader mfr = new MoFileReader("/usr/share/locale/it/LC_MESSAGES/posIBM_stnc.mo");
		try {
			while(mfr.ready()) {
				System.out.println(mfr.readLine());
			}
		} catch( IOException e ) {
			e.printStackTrace();
			System.exit(1);
		}
	}

    /**
     * The File is turned into an absolute path because it is pasted into the msgunfmt command
     * line.
     */
    MoFileReader(File f, ILog l) {
		this(f.getAbsolutePath(), l);
	}

    MoFileReader(File f) {
		this(f, new NoLog());
	}

    MoFileReader(String s) {
		this(s,new NoLog());
	}

    MoFileReader(String s, ILog l) {
        this.fileName = s;
		this.log = l;
	}

	/**
	 * @return String The current line and advances the read pointer
	 * @throws IOException
	 */
    public String readLine() throws IOException {
		// The first readLine or ready call runs msgunfmt once; later calls reuse the buffer.
		if(dataBuffer==null) {
			buffer();
		}
		// Reading past the end throws EOFException rather than returning null, unlike
		// BufferedReader.
		if(nextLineToRead>=dataBuffer.length) {
			throw new EOFException();
		}
		return dataBuffer[nextLineToRead++];
	}

	/**
	 * @return boolean Whether or not readLine can be called
	 * @throws IOException
	 */
    public boolean ready() throws IOException {
		if(dataBuffer==null) {
			buffer();
		}
		return(nextLineToRead<dataBuffer.length);
	}


	/**
	 * Method that pre-reads the entire output of msgunfmt into dataBuffer,
	 * keeping only the msgstr texts.
	 */
	private void buffer() throws IOException {
		Vector stringVector = new Vector();
		// The path is joined with a space into a single command string, so a path with spaces is
		// split into several arguments.
		String unfmtCmd="/usr/bin/msgunfmt " + this.fileName;
		log.finest("Running cmd: " + unfmtCmd);
		Runtime r = Runtime.getRuntime();
		Process p = r.exec(unfmtCmd);
		final BufferedInputStream bes = new BufferedInputStream(p.getErrorStream());
		BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream(),Charset.forName("UTF-8")));
		// stderr is drained on its own thread while stdout is read below.
		final StringBuffer eBuffer = new StringBuffer();
		Thread errThread = new Thread() {
			public void run() {
				try {
					int c;
					while((c = bes.read()) != -1) {
						eBuffer.append((char) c);
					}
				} catch( IOException e ) {
					// Whatever was read so far is logged.
				}
			}
		};
		errThread.start();

		boolean msgstrActive=false;

		StringBuffer sb = new StringBuffer();
		String s;
		// Read until msgunfmt closes its output.
		while((s=b.readLine())!=null){
			if(msgstrActive==false){
				// An empty msgstr "" starts a multi-line value whose pieces follow as quoted
				// lines.
				if(s.startsWith("msgstr \"\"")){
					msgstrActive=true; // The only time we can begin word buffering.
				}else if(s.startsWith("msgstr \"")){
					msgstrActive=true; // The only time we can begin word buffering.
					sb.append(s.substring(8,s.length()-1)); // Chuck "msgstr " and trailing "
				}
			}else{
				// A line under 4 characters, such as the blank line between entries, ends the
				// current msgstr; the final entry, which has no blank line after it, ends below.
				if(s.length()<4) {
					msgstrActive=false; // No longer word buffering
					stringVector.add(sb.toString());
					log.finest("Added \"" + sb.toString() + "\"");
					sb.setLength(0);
				}else{
					sb.append(s.substring(1,s.length()-1)); // chuck leading and trailing "
				}
			}
		}
		if(msgstrActive) {
			stringVector.add(sb.toString());
			log.finest("Added \"" + sb.toString() + "\"");
		}
		// Wait for msgunfmt to complete its work.
		boolean interrupted=false;
		// Waits for msgunfmt and the stderr reader to finish, retrying on interrupt.
		do {
			interrupted=false;
			try {
				p.waitFor();
				errThread.join();
			} catch( InterruptedException e ) {
				// Keep trying waitFor
				interrupted=true;
			}
		} while(interrupted);
		// The stderr bytes are logged as raw byte-to-char casts without any charset decoding.
		if(eBuffer.length()>0) {
			log.warn(eBuffer.toString());
		}
		dataBuffer = new String[stringVector.size()];
		Iterator it = stringVector.iterator();
		int pos =0;
		while (it.hasNext()){
			dataBuffer[pos]= (String)it.next();
			pos++;
		}
	}
}
