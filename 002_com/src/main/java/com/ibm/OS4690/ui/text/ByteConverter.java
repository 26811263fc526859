package com.ibm.OS4690.ui.text;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
 * This class converts keypad bytes to chars.
 * Simply casting the key byte to a char will not work in non-English languages.
 */
public class ByteConverter {
	private static CharsetDecoder byte2Char = null;
	
	static {
		try {
			String lang = System.getProperty("user.language","en").toLowerCase();	
			String c = null;
			
			if (lang.equals("ja"))
				c = "Cp942";
			else if (lang.equals("ko"))
				c = "Cp949";
			else if (lang.equals("zh")) {
				String region = System.getProperty("user.region","CN").toUpperCase();
				if (region.equals("CN"))
					c = "Cp1381";
				else
					c = "Cp950";
			}
			else {
				// For all other languages, use whatever is in the system property file.encoding 
				// If that system property is not set, just use ASCII7
				c = System.getProperty("file.encoding", "ASCII7");
		    }

			// The converter is chosen once per JVM; later changes to user.language have no effect.
			byte2Char = Charset.forName(c).newDecoder();
		}catch (Exception e) {
			// An unknown or unsupported encoding name falls back to the platform default
			// converter.
			byte2Char = Charset.defaultCharset().newDecoder();
		}
	}
	
	protected static char keyByte2Char(byte b) {
		byte b2[] = new byte[1];
		char c[] = new char[1];

		b2[0] = b;
		try {	
			// Converts exactly one byte into one char; multi-byte sequences cannot be decoded
			// here.
			c[0] = byte2Char.decode(ByteBuffer.wrap(b2, 0, 1)).get();
		}catch (Exception e) {
			
			// If the conversion fails, just cast the byte
			c[0] = (char) b ;
		}
		return c[0];	
	}
	
}
