package com.ibm.retail.rpsvc;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class is used to build the dictionary for pos which is a
 * packed list of null terminated strings along with code page info.
  */
class PosDictionary {

	ILog log;

	/** Class we use to house each string in the dictionary. */
	class DictionaryEntry {
		String name;
		byte[] originalText;
		byte[] altText;
		String codePage;
		int SourceIndex;
		int AltIndex;
	}

	/**
	** The Table of Contents Class contains the codepage translation vector plus 
	** the dictionary entries
	**/
	class TOC {
		Vector cpe_vector;
		Vector MsgEntry;
	}


	/** All dictionary entries, in order of addition. */
	ArrayList entries = new ArrayList();
	/** Convenience list of all code pages used in this dictionary */
	ArrayList codePageList = new ArrayList();

	/** Encoders of the usable code pages, see CharsetUtils.getEncoders() **/
	Vector encoders = CharsetUtils.getEncoders();

	private static final String noCodePage="No Code Page";

	/**
	 * Adds the given name to the list of strings.
	 */
	public boolean addEntry(String text) {
		DictionaryEntry de = new DictionaryEntry();

		de.name = text;
		// getBytes() uses the platform default charset, so the stored original depends on the JVM
		// locale.
		de.originalText = text.getBytes();

		/*
		** Add the code page conversion of the string.
		** If the code page cannot encode it,
		** a placeholder text is stored instead.
		*/

		convert(de);

		return entries.add(de);
	}

	/**
	** CodePage Conversion
	** This routine encodes the string with the first encoder that can map it
	** Will also set the Entry's CodePage
	*/

	public void convert(DictionaryEntry de) {
		// Encoders are tried in order until one encodes the whole string; with no
		// encoders the fallback branch always runs.
		Iterator it = encoders.iterator();
		boolean encodingComplete=false;
		// The output is capped at 16 KB; a longer encoding overflows and falls back to the
		// placeholder.
		ByteBuffer bb = ByteBuffer.allocate(16 * 1024);

		/*
		** Encoders are created once in the Util class
		** and reused here.
		*/

		while(it.hasNext() && !encodingComplete) {
			CharsetEncoder ce = (CharsetEncoder) it.next();

			bb.clear();
			ce.reset();

			CoderResult result = ce.encode(CharBuffer.wrap(de.name),bb,true);

			// Underflow means the whole input was encoded; overflow or an unmappable character
			// leaves this false.
			encodingComplete=result.isUnderflow();

			de.codePage = ce.charset().name(); // may be redundant (see below)
			/*
			** remember code pages used
			** codePageList holds all codepage names
			*/

			if(encodingComplete && !codePageList.contains(de.codePage)){
				codePageList.add(de.codePage);
			}

			// Copies only the bytes written, e.g. 5 characters in IBM-850 give position 5 and a
			// 5-byte array.
			de.altText = new byte[bb.position()];

			bb.rewind();
			bb.get(de.altText); // copy into standard size buffer
		}

		if(encodingComplete) {
			log.finest( new String(de.codePage) + ":Added:" + de.name + ":");
		} else {
			log.finest( "ERROR: No CodePage for :" + de.name + ":");
			// try to setup an entry that is readable
			de.codePage = "IBM-850";
			try {
				de.altText = noCodePage.getBytes("IBM-850");
			} catch( UnsupportedEncodingException e ) {
				log.severe( "Unexpected UnsupportedEncodingException" );
				e.printStackTrace();
				// The exit code 2 marks a JVM without IBM-850 as a hard failure.
				System.exit( 2 );
			}
		}
	}

	private PosDictionary() {
		// instances are created through build()
	}

	public static PosDictionary build() throws IOException {
		return build(new NoLog());
	}
	public static PosDictionary build(ILog l) throws IOException {
		PosDictionary pd = new PosDictionary();
		pd.log = l;
		pd.populate();
		return pd;
	}

	/**
	 * Role names come first, then message file strings, so an entry's position depends on this
	 * order.
	 */
	void populate() throws IOException {
		RolesFileReader rfr;
		rfr = new RolesFileReader();
		String s;
		while(rfr.ready()){
			s=rfr.readLine();
			log.finest("Adding " + s);
			this.addEntry(s);
		}

		/////////////////////////////////////////////
		// Add strings from the message files
		//
		Iterator moFiles = new StncMessageFiles().iterator();
		while(moFiles.hasNext()) {
			MoFileReader mfr = new MoFileReader( (File) moFiles.next(), log);
			while(mfr.ready()){
				this.addEntry(mfr.readLine());
			}
		}
	}

	/**
	 * Show the contents of the dictionary.
	 **/
	public String toString() {
		Iterator it = entries.iterator();
		StringBuffer sb = new StringBuffer("\nDictionary Contains:\n");
		boolean isFirst=true;
		while(it.hasNext()) {
			if(!isFirst){
				sb.append("\n");
			}else{
				isFirst=false;
			}
			sb.append(((DictionaryEntry)it.next()).name);
		}
		sb.append("\n\nCode Pages In Use:\n");
		it = codePageList.iterator();
		while(it.hasNext()){
			String cpName = (String) it.next();
			sb.append(this.codePageList.indexOf(cpName));
			sb.append(". " + cpName + "\n");
		}
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Save the dictionary to a file.
	 */
	public void store(String fileName) throws IOException {
		File f = new File(fileName);
		// Deleting first ensures no old content survives in the output file.
		if(f.exists()) {
			f.delete();
		}
		BufferedOutputStream os = new BufferedOutputStream (new FileOutputStream (f),4096);
		Iterator it = entries.iterator();

		boolean isFirst=true;
		while(it.hasNext()) {
			DictionaryEntry de = (DictionaryEntry) it.next();
			// Layout per entry: original bytes, NUL, code page bytes, and a NUL between entries
			// but none after the last one.
			if(isFirst==true) {
				isFirst=false;
			}else{
				os.write(0x00); // Null separating entries
			}
			os.write(de.originalText,0,de.originalText.length);
			os.write(0x00); // Write null separator
			os.write(de.altText,0,de.altText.length); // code page text here
		}
		os.close();
	}

	/**
	 * Create the dictionary and store it.
	 * @param args<br>
	 * <li>[0] - The output dictionary file.  If this parameter is absent, usage help is shown.
	 */
	public static void main(String[] args) throws IOException {
		if(args.length ==0) {
			showHelp();
		} else {
			PosDictionary d = PosDictionary.build();
			d.store(args[0]);
		}
	}

	public static void showHelp() {
		System.out.println("Usage: java -classpath xxx PosDictionary /path/to/output.file");
	}
}
