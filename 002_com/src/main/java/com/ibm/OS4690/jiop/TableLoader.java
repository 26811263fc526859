/*
 * Loads a table file into memory once, then serves typed, sequential reads over it. The
 * constructor runs setupTableFile, which resolves the name through the OS4690 accessor, reads the
 * whole file from disk or through POSFile, and wraps the bytes in an IOPFile. An IOException from
 * that step is only traced, which leaves file null. Every read helper delegates to that IOPFile,
 * so readHeader, readFunctionCode and the others must be called in the exact order of the file's
 * layout.
 */
package com.ibm.OS4690.jiop;

import com.ibm.OS4690.POSFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class TableLoader
{
	JIOPBackEnd jiop;
	/**
	 * Holds the loaded image, and all read helpers and available() go through it, so none may be
	 * used unless setupTableFile completed.
	 */
	private IOPFile file;
	/**
	 * Selects the longer full-screen attribute layout in readFunctionCode; it must match the file,
	 * or each read after the first full-screen function code is misaligned.
	 */
	protected boolean fullScreenTableLoaded = false;

	TableLoader(JIOPBackEnd jiop, String filename)
	{
		this.jiop = jiop;

		try
		{
			setupTableFile( filename );
		}
		catch( IOException e )
		{
			jiop.trace.caught( this, "IOException in loading table - " + filename, (short)0, e );
		}
	}
	
	void setupTableFile( String filename ) throws IOException
	{
		// Attempt to load the file.
		int attempts = 0;
		int totalRead = 0;
		InputStream fin = null;
		// bytesToRead and bytes persist across retries: the size taken from the first opened
		// stream is reused later, and a size of zero is measured again on the next attempt.
		int bytesToRead = 0;
		byte[] bytes = null;
		// With retryForever true the test in the catch always passes, so a failed load sleeps
		// three seconds and tries again until one succeeds.
		boolean retryForever = true;

		do {
			try {
				String name = jiop.getOS4690Accessor().convertFilename(filename);
				if (new File(name).exists()) {
					fin = new FileInputStream(name);
				} else {
					// a name of the terminal OS (R::, logical names) through its file layer
					POSFile table = new POSFile(name, "r", POSFile.SHARED_READ_ACCESS);
					byte[] image = new byte[table.length()];
					table.read(image, 0, 0, 0, image.length);
					table.closeFull();
					fin = new ByteArrayInputStream(image);
				}
				// attempts counts only failures since the last successful open, so a failure while
				// reading restarts the count at one.
				attempts = 0;

				if (bytesToRead <= 0)
					bytesToRead = fin.available();
				if (bytes == null)
					bytes = new byte[bytesToRead];

				totalRead = 0;
				// read may return fewer bytes than asked, so the loop resumes at totalRead until
				// the buffer is full; a result of zero or less, as an empty file gives, raises EOF
				// and leads to another attempt.
				do {
					int n = fin.read(bytes, totalRead, bytesToRead -
						totalRead);
					if (n <= 0)
						throw new IOException("EOF after reading " +
							totalRead + " of " + bytesToRead + " bytes");

					totalRead += n;
				} while (totalRead < bytesToRead);

				fin.close();
			} catch(IOException ioe) {
				++attempts;
				if (attempts < 100 || retryForever) {
					// Only the fifth consecutive failure prints a warning, so a lasting problem is
					// reported once.
					if (attempts == 5) {
						String message = "Failed to load JIOP table file " +
							filename + ", continuing to retry... - " +
							ioe.getClass().getName() + ": " + ioe.getMessage();
						System.err.println(message);
					}
					try {
						Thread.sleep(3000);
					} catch (InterruptedException ie) {
						// just reloop
					}
					continue;
				} else {
					throw ioe;
				}
			} finally {
				if (fin != null)
					fin.close();
			}

			if (attempts >= 5) {
				System.err.println("Successfully loaded JIOP table file " +
					filename + " after " + attempts + " retries.");
			}
			// Reached only after a complete read; break ends the outer loop, which repeats only
			// through the continue in the catch.
			file = new IOPFile(jiop, bytes);
			jiop.debug.println("Table file loaded, bytes: " + bytes.length );
			break;
		} while (true);		
	}	

	/**
	 * Reads from the current position in file order: checksum as an unsigned short, two identifier
	 * bytes, then size.
	 */
	FileHeader readHeader() throws IOException
	{
		FileHeader fh = new FileHeader();
		
		// store the contents of the header
		fh.checksum = readUnsignedShort();
		fh.identifier[0] = readUnsignedByte();
		fh.identifier[1] = readUnsignedByte();
		fh.size = readUnsignedShort();

		jiop.debug.println( "File Header: " + fh.toString() );
		
		return fh;
	}

	String readString(short len) throws IOException
	{
		return file.readString(len);

	} 

	void readFunctionCode( FunctionCodeDefinition fcd ) throws IOException
	{
		fcd.functionCodeValue.low = readUnsignedByte();
		fcd.functionCodeValue.high = readUnsignedByte();
		// Equal low and high bytes denote a single code; otherwise the definition covers the range
		// from low to high.
		if ( fcd.functionCodeValue.low == fcd.functionCodeValue.high )
			 jiop.debug.println( "Function Code id: " + fcd.functionCodeValue.low );
		else
			jiop.debug.println( "Function Code range: " + fcd.functionCodeValue.low + " - " + fcd.functionCodeValue.high);

		fcd.Flags = readUnsignedByte();

		fcd.actionIDForViolationsOf.MgrKeyRequired = readByte();
		jiop.debug.println( "Mgrs Key: " + fcd.actionIDForViolationsOf.MgrKeyRequired );
		fcd.actionIDForViolationsOf.DataRequired = readByte();
		jiop.debug.println( "Data Required: " + fcd.actionIDForViolationsOf.DataRequired );
		fcd.actionIDForViolationsOf.DataNotAllowed = readByte();
		jiop.debug.println( "Data Not Allowed: " + fcd.actionIDForViolationsOf.DataNotAllowed );

		fcd.dataLength.Maximum = readByte();
		jiop.debug.println( "Data length Maximum: " + fcd.dataLength.Maximum );
		fcd.dataLength.Minimum = readByte();
		jiop.debug.println( "Data length Minimum: " + fcd.dataLength.Minimum );
		fcd.dataLength.ErrorActionID = readByte();

		fcd.dataValue.Maximum = readInt();
		jiop.debug.println( "Data value maximum " + fcd.dataValue.Maximum );
		fcd.dataValue.Minimum = readInt();
		jiop.debug.println( "Data value minimum " + fcd.dataValue.Minimum );
		fcd.dataValue.ErrorActionID = readByte();

		fcd.moduloCheck.TableNumber = readByte();
		fcd.moduloCheck.ErrorActionID = readByte();

		fcd.relativePosition.Position = readByte();
		fcd.relativePosition.NumOf = readByte();
		// The mutually exclusive list always takes ten bytes in the file, whatever NumOf holds.
		for( int i = 0; i < 10; i++ )
			fcd.relativePosition.MutuallyExclusive[i] = readByte();
		fcd.relativePosition.ErrorActionID = readByte();

		fcd.SuccessfulCompletionActionID = readByte();

		// Only full-screen definitions carry these eight attribute bytes; when
		// fullScreenTableLoaded is set, two more follow, Attributes3 and a pad byte.
		if ( fcd.belongsToFullScreenState() )
		{
			fcd.r3Attributes.Flags = readByte();
			jiop.debug.println( "Flags: " + fcd.r3Attributes.Flags );
			fcd.r3Attributes.Column = readByte();
			jiop.debug.println( "Column: " + fcd.r3Attributes.Column );
			fcd.r3Attributes.Row = readByte();
			jiop.debug.println( "Row: " + fcd.r3Attributes.Row );
			fcd.r3Attributes.Attributes = readUnsignedByte();
			jiop.debug.println( "Attributes: " + fcd.r3Attributes.Attributes );
			fcd.r3Attributes.Order = readByte();
			jiop.debug.println( "Order: " + fcd.r3Attributes.Order );
			fcd.r3Attributes.Previous = readByte(); 
			jiop.debug.println( "Previous: " + fcd.r3Attributes.Previous );
			fcd.r3Attributes.Next = readByte();
			jiop.debug.println( "Next: " + fcd.r3Attributes.Next );
			fcd.r3Attributes.Attributes2 = readUnsignedByte();
			jiop.debug.println( "Attributes2: " + fcd.r3Attributes.Attributes2 );

			if (fullScreenTableLoaded) {
			
				//read additional attributes
				fcd.r3Attributes.Attributes3 = readUnsignedByte();
				jiop.debug.println( "Attributes3: " + fcd.r3Attributes.Attributes3 );
				//skip this padding
				fcd.r3Attributes.Pad = readByte();

			}

		}
	}	

	int readInt() throws IOException
	{
		return file.readInt();
	}
	
	short readUnsignedByte() throws IOException
	{
		return file.readUnsignedByte();
	}

	byte readByte() throws IOException
	{
		return file.readByte();
	}

	int readUnsignedShort() throws IOException
	{
		return file.readUnsignedShort();
	}

	short readShort() throws IOException
	{
		return file.readShort();
	}

	IOPFile getFile()
	{
		return file;
	}

	int available()
	{
		return file.available();
	}

}
