package com.ibm.retail.di.util;

import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.soap.SOAPMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for working with arrays of bytes
 * as input streams, arrays, and strings.
 */
public class ByteTools
{
	static String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2002.\n\n";

	//logger
	static Log logger = LogFactory.getLog(ByteTools.class);

	/**
	 * Returns a string representation of the provided byte array.
	 *
	 * @param buffer         the byte array data
	 * @param columnCount    the number of columns to print
	 * @param hex            whether to print hex (true) or decimal (false)
	 * @param chars          whether to print character equivalent
	 */
	public static String getBytesAsString(
		byte[] buffer,
		int columnCount,
		boolean hex,
		boolean chars
	) {
		// Each row holds up to columnCount bytes in brackets; rows are separated by a newline
		// only, with none after the last row.
		StringBuffer rv = new StringBuffer();
		if (buffer == null) {
			rv.append("[<null>]");
		} else {
			int i = 0;
			while (i < buffer.length) {
				rv.append('[');
				// i is advanced by this loop and not by the outer while, so a row ends after
				// columnCount bytes or at the end of the buffer. A columnCount of zero or less
				// never enters this loop and never advances i, so the outer loop would not end.
				for (int j = 1; j <= columnCount && i < buffer.length; i++, j++) {
					String s = null;
					// Masking with 0xff turns the signed byte into 0..255, so (byte) 128 prints as
					// 128 or 80h rather than -128.
					int b = buffer[i] & 0xff;
					if (hex) {
						s = Integer.toString(b, 16).toUpperCase();
						// Hex is zero-padded to two digits and decimal to three, so columns line
						// up; for example, 10 becomes "0Ah" or "010".
						s = padLeft(s, 2, '0');
						s = s + 'h';
					} else {
						s = String.valueOf(b);
						s = padLeft(s, 3, '0');
					}
					rv.append(s);
					if (chars) {
						rv.append(" (");
						// The cast keeps the sign, so bytes 128..255 become chars in the
						// U+FF80..U+FFFF range, not Latin-1 characters.
						char c = (char) buffer[i];
						if (!Character.isISOControl(c)) {
							rv.append((char) buffer[i]);
						} else {
							rv.append(' ');
						}
						rv.append(')');
					}
					// Two spaces separate values within a row, but none follow the last value of a
					// row or of the buffer.
					if (j < columnCount && i + 1 < buffer.length) {
						rv.append("  ");
					}
				}
				rv.append(']');
				if (i < buffer.length) {
					rv.append('\n');
				}
			} // end while
		} // end else
		return rv.toString();
	}

	/**
	 * Adds padding (with pad character on the left) to s
	 * to ensure it equals length (does nothing
	 * if s is already at least length characters long).
	 *
	 * @param s
	 * @param length
	 * @param padChar
	 */
	private static String padLeft(String s, int length, char padChar) {
		while (s.length() < length) {
			s = padChar + s;
		}
		return s;
	}

	/**
	 * Returns a byte array for the given input stream.
	 *
	 * @param inputStream
	 * @return a byte array
	 * @throws IOException
	 */
	public static byte[] getStreamAsBytes(InputStream inputStream) throws IOException {

		// If there is nothing available, don't even bother
		// attempting to read more.
		byte[] rv = null;
		// Returns null, not an empty array, when the stream is null or reports nothing available,
		// even if a later read would have produced data.
		if (null != inputStream && inputStream.available() > 0) {
			ByteArrayOutputStream outputStream = null;
			int initialAvailableBytes = inputStream.available();
			int bytesWritten = 0;
			boolean done = false;

			// For an InflaterInputStream, the number of bytes reported as
			// available is not the full content length, so an 8kb buffer
			// is used instead.
			if (inputStream instanceof InflaterInputStream) {
				// The fixed 8192-byte buffer serves only as a per-read chunk; the result is built
				// from the chunks.
				rv = new byte[8192];
			} else {
				rv = new byte[initialAvailableBytes];
			}

			while (!done) {
				// Write the bytes we read this pass into the output stream
				int bytesReadThisPass = inputStream.read(rv);
				if (bytesReadThisPass > 0) {
					bytesWritten += bytesReadThisPass;

					// We need to use a double buffer (outputStream) since although
					// available() reports the total number of bytes that can be read
					// without blocking, it does not stay in sync necessarily with read(),
					// as input streams are typically chunked. Therefore, we may start
					// out with a byte array of x bytes, read() only 1 byte into rv
					// (x-1 bytes left) but get x-2 bytes back from available(). If we were to
					// use the rv array only, then when we read again, we would write too many bytes
					// into rv (x-1, as we have already populated 1 item in the array) and
					// the stream has x-2 bytes available. Thus available does not agree with read()
					// in chunked streams...so the safest alternative is to use a second buffer
					// to be sure that we consume and include all the contents of the stream
					// in the result.
					if (null == outputStream) {
						// If nothing more is available after the first read, the single chunk is
						// the whole result and the second buffer is never created.
						if (inputStream.available() > 0) {
							outputStream = new ByteArrayOutputStream();
						} else {
							// available() may report zero before the next chunk arrives, so read
							// once more (blocking) to tell a slow stream from its end.
							int nextByte = inputStream.read();
							if (nextByte >= 0) {
								outputStream = new ByteArrayOutputStream();
								outputStream.write(rv, 0, bytesReadThisPass);
								rv[0] = (byte) nextByte;
								bytesReadThisPass = 1;
								bytesWritten++;
							} else {
							//trim the rv array to the precise size:
							if (rv.length != bytesWritten) {
								// Example: a 100-byte buffer whose first read returned 60 bytes is
								// cut to a 60-byte copy.
								byte[] temp = new byte[bytesWritten];
								System.arraycopy(rv, 0, temp, 0, bytesWritten);
								rv = temp;
							}
							done = true;
							}

						}
					}
					if (!done) {
						// Once outputStream exists, every chunk, the first one included, is
						// appended to it; rv is reused as scratch space for the next read.
						outputStream.write(rv, 0, bytesReadThisPass);
					}
				} else {
					// EOF
					done = true;
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug(
					"getStreamAsBytes ["
						+ "stream: "
						+ inputStream
						+ ", "
						+ initialAvailableBytes
						+ " bytes reported, "
						+ bytesWritten
						+ " bytes returned]");
			}

			// If we used the secondary buffer, convert it to rv:
			if (outputStream != null) {
				// With the second buffer in use, the result is the concatenated chunks, and the
				// scratch array is discarded.
				rv = outputStream.toByteArray();
			}
		}
		return rv;
	}

	/**
	 * Returns an input stream for the given object. The byte data
	 * provided by the input stream can be obtained in two ways:
	 *
	 * <ol>
	 * <li>If anObject is already an input stream, anObject is returned as is.
	 * <li>Otherwise, the object is converted to a byte[] (see getObjectAsBytes
	 *     for more information) and a ByteArrayInputStream containing those bytes
	 *     is returned.
	 * </ol>
	 *
	 * <p>Note that if although the input stream contains bytes (no exception),
	 * the NUMBER of bytes in the input stream is not necessarily the same number
	 * of bytes that are in the object. It is recommended that if you plan to get
	 * the size of the object, use getObjectAsBytes instead, as its byte count
	 * is reliable.
	 *
	 * @param anObject    the object to convert
	 * @return an InputStream
	 * @throws IOException
	 */
	public static InputStream getObjectAsStream(Object anObject) throws IOException {
		// The stream is returned without being read, so its byte count may differ from what
		// getObjectAsBytes would report.
		if (anObject instanceof InputStream) {
			return (InputStream) anObject;
		} else {
			// Leverage getObject as bytes:
			byte[] bytes = getObjectAsBytes(anObject);
			if (null != bytes) {
				return new ByteArrayInputStream(bytes);
			} else {
				return null;
			}
		}
	}

	/**
	 * Converts anObject into a byte array.
	 * This method accepts:
	 *
	 * <ul>
	 * <li>byte[]
	 * <li>InputStream - which will be fully read
	 * <li>SOAPMessage - which will be written to a byte array
	 * <li>String - which will use the platform encoding
	 * </ul>
	 *
	 * <p>If anObject is not one of these types, an IllegalArgumentException
	 * will be thrown.
	 *
	 * <p>If an object is provided that is null (cannot be bytized),
	 * a null return value is returned.
	 *
	 * <p>WARNING: if anObject is an input stream, the contents of
	 * that stream WILL be fully read (if available). You should
	 * always assume that this method will consume the contents
	 * if it is successful. However, if an IOException is thrown
	 * by the comming InputStream, this method may leave the stream
	 * in an indeterminate state.
	 *
	 * @param anObject    the object to convert
	 * @return a byte array
	 * @throws IOException if an error occurs while writing to or
	 *         from the input stream
	 */
	public static byte[] getObjectAsBytes(Object anObject) throws IOException {
		byte[] rv = null;
		if (null == anObject) {
			return rv;
		} else if (anObject instanceof byte[]) {
			// The caller's array is returned as is, so changes made through either reference are
			// seen by the other.
			rv = (byte[]) anObject;
		} else if (anObject instanceof InputStream) {
			//Use getStreamAsBytes:
			rv = ByteTools.getStreamAsBytes((InputStream) anObject);
		} else if (anObject instanceof String) {
			// This uses the platform default charset, so the bytes depend on the JVM's default
			// encoding.
			rv = ((String) anObject).getBytes();
		} else if (anObject instanceof SOAPMessage) {
			try {
				// Any failure, checked or unchecked, is rethrown as an IOException carrying only
				// the message text.
				rv = SoapUtil.serializeSoapMessage((SOAPMessage) anObject, null);
			} catch (Exception soapE) {
				//Wrap as an IOException:
				throw new IOException("Failed to serialize SOAP message: " + soapE.toString());
			}
		} else {
			// The message names only byte[], String and InputStream, although SOAPMessage is
			// accepted too.
			throw new IllegalArgumentException(
				"Cannot convert object ["
					+ anObject
					+ "] to bytes: object must be an instance "
					+ "of byte[], String, or "
					+ InputStream.class);
		}
		return rv;
	}

	/**
	 * Converts anObject to a String.
	 *
	 * <ul>
	 * <li>String - returned as is
	 * <li>byte[]
	 * <li>InputStream - which will be fully read
	 * <li>SOAPMessage - which will be written to a byte array
	 * </ul>
	 *
	 * @param anObject
	 * @return a string, if anObject is not null
	 * @throws IOException
	 */
	public static String getObjectAsString(Object anObject) throws IOException {
		String rv = null;
		if (null == anObject) {
			return null;
		} else if (anObject instanceof String) {
			rv = (String) anObject;
		} else {
			//Default behavior (convert to bytes then use the bytes as a string):
			byte[] bytes = getObjectAsBytes(anObject);
			// If getObjectAsBytes returns null for a stream that reports nothing available, an
			// empty string is returned. Otherwise the bytes are decoded with the platform
			// default charset.
			rv = (null == bytes) ? "" : new String(bytes);
		}
		return rv;
	}

	/**
	 * INTENDED FOR TESTING.
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		byte[] bytes =
			{
				0, 1, 2, 3, 'a', 'Z', '1', '.', '_', '%', '$', (byte) 128 };
		//First, non-char output:
		System.out.println(getBytesAsString(bytes, 5, false, false));
		System.out.println();
		System.out.println(getBytesAsString(bytes, 10, true, false));
		//Now char output:
		System.out.println();
		System.out.println(getBytesAsString(bytes, 20, false, true));
		System.out.println();
		System.out.println(getBytesAsString(bytes, 7, true, true));
		//Finally, test with null
		System.out.println();
		System.out.println(getBytesAsString(null, 20, true, true));
	}
}
