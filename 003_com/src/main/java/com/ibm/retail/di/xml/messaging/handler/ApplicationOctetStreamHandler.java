package com.ibm.retail.di.xml.messaging.handler;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.util.ByteTools;

import java.awt.datatransfer.DataFlavor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;

/**
 * This class reads and writes octet streams, using the binary mime type
 * defined by MessageHeaders.
 */
public class ApplicationOctetStreamHandler implements DataContentHandler {

	static String COPYRIGHT =
		"\n\n" + "(C) Copyright Northwind Traders 2002." + "\n\n";

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { getApplicationOctetStreamFlavor()};
	}

	/**
	 * Read an octet stream into a byte array and then return an input stream in that byte array.
	 */
	public Object getContent(DataSource aDataSource) throws IOException {
		// The whole stream is buffered into memory, so the returned stream can be read again
		// independently of the data source.
		InputStream in = aDataSource.getInputStream();
		byte[] b = ByteTools.getObjectAsBytes(in);
		return new ByteArrayInputStream(b);
	}

	public Object getTransferData(DataFlavor aDataFlavor, DataSource aDataSource)
		throws IOException {
		// Only the octet stream flavour is served. Any other flavour yields null rather than an
		// exception.
		if (aDataFlavor.equals(getApplicationOctetStreamFlavor())) {
			return getContent(aDataSource);

		} else {
			return null;
		}
	}

	/**
	 * The caller has specified the desired mime type, which must be the octet stream
	 * mime type. Byte arrays, input streams and data sources have their bytes written
	 * directly to the target.
	 */
	public void writeTo(Object theSource, String aMimeType, OutputStream theTarget)
		throws IOException {
		String requiredMimeType = getApplicationOctetStreamFlavor().getMimeType();
		if (!aMimeType.equalsIgnoreCase(requiredMimeType)) {
			throw new IllegalArgumentException(
				"Mime type " + aMimeType + " not supported");
		}

		if (theSource instanceof InputStream || theSource instanceof DataSource) {
			if (theSource instanceof DataSource) {
				theSource = getContent((DataSource) theSource);
			}

			BufferedInputStream bIn = new BufferedInputStream((InputStream) theSource);
			BufferedOutputStream bOut = new BufferedOutputStream(theTarget);
			// Copying continues until end of stream, so data that has not yet arrived is waited
			// for. A DataSource has already been fully buffered, so its copy is complete.
			int c;
			while ((c = bIn.read()) != -1) {
				bOut.write(c);
			}
			// Only the buffered wrapper is flushed. The target stream itself stays open for the
			// caller.
			bOut.flush();

		} else if (theSource instanceof byte[]) {
			byte[] b = (byte[]) theSource;
			theTarget.write(b);
			theTarget.flush();

		} else {
			// A null source reaches this branch and throws NullPointerException from getClass
			// rather than this IOException.
			throw new IOException(
				"Mime type \""
					+ requiredMimeType
					+ "\" requires byte[] or InputStream object; was given "
					+ theSource.getClass().getName());
		}
	}

	protected ActivationDataFlavor getApplicationOctetStreamFlavor() {
		return octetStreamDataFlavor;
	}

	/**
	 * The representation class is InputStream, so getTransferData returns a stream even though the
	 * human name says byte array.
	 */
	private static ActivationDataFlavor octetStreamDataFlavor =
		new ActivationDataFlavor(
			InputStream.class,
			MessageHeaders.getBinaryMimeType(),
			"byte array");
}
