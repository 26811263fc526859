/*
 * Frames a message as the protocol name, a '~', a run of name=value| header pairs, a second '~'
 * and then the raw body bytes, and parses that frame back. format builds these bytes from a header
 * list and an optional body object. parse checks the name, adds each pair to the given
 * MessageHeaders and returns the bytes after the second '~'. Both methods take the leading name
 * from getProtocolName, so a subclass that overrides it keeps the same framing under another name.
 */
package com.ibm.retail.di.net.protocol.soep;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.Protocol;
import com.ibm.retail.di.util.ByteTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.StringTokenizer;

public class SoepProtocol implements Protocol
{

	// Instance of Soep Protocol
	public static SoepProtocol SOEP_PROTOCOL = null;

	/**
	 * Example: headers a=1 and b=2 with a body that serializes to XY give "soep~a=1|b=2|~XY", and
	 * a null body ends the frame at the second '~'. Each header element is cast to a two-string
	 * array, and names and values use the platform default charset.
	 */
	public Object format(MessageHeaders requests, Object body) throws IOException
	{
		byte[] d = null;
		if (null != body)
		{
			d = ByteTools.getObjectAsBytes(body);
		}
		ByteArrayOutputStream baos = null;

		if (d != null)
			baos = new ByteArrayOutputStream(d.length);
		else
			baos = new ByteArrayOutputStream();

		baos.write(getProtocolName().getBytes());
		baos.write('~');
		for (int i = 0; i < requests.size(); ++i)
		{
			String[] header = (String[]) requests.elementAt(i);
			byte[] _pn = header[0].getBytes();
			byte[] _pv = header[1].getBytes();
			baos.write(_pn, 0, _pn.length);
			baos.write('=');
			baos.write(_pv, 0, _pv.length);
			baos.write('|');
		}
		baos.write('~');
		if (d != null)
			baos.write(d, 0, d.length);

		return baos.toByteArray();
	}

	/**
	 * Example: "soep~a=1|~XY" stops at index 4 and checks "soep". It then scans the header section
	 * from 5 to the '~' at 9, adds header a=1 and returns the bytes X and Y. "soep~~" returns
	 * null. Only the first two '~' are searched, so the body itself may contain '~'.
	 */
	public Object parse(Object body, MessageHeaders headers) throws ProtocolException
	{
		if (body == null)
		{
			throw new ProtocolException("Cannot parse null object");
		}
		int pointer = 0;

		if (!(body instanceof byte[]))
		{
			throw new ProtocolException("Only byte arrays are supported for parsing [received: "
				+ body.getClass().getName() + "]");
		}
		byte[] message = (byte[]) body;

		// locate the first ~, which ends the protocol name
		while (pointer < message.length)
		{
			if (message[pointer] == '~')
				break;
			++pointer;
		}
		if (pointer == message.length)
		{
			int len = Math.min(80, message.length);
			String s = new String(message, 0, len);
			throw new ProtocolException("Message format not supported by this protocol (len="
				+ message.length + ": " + s);
		}
		String protocol = new String(message, 0, pointer);
		if (!protocol.equals(getProtocolName()))
		{
			throw new ProtocolException("Message format not supported by this protocol");
		}
		++pointer;

		int properties_ofs = pointer;

		// Strip off message protocol headers
		while (pointer < message.length && message[pointer] != '~')
		{
			++pointer;
		}
		if (pointer == message.length)
		{
			throw new ProtocolException("Invalid message format: Missing ~ character");
		}
		if (pointer != properties_ofs)
		{
			// There is at least 1 protocol header
			// create a string and parse
			String properties_sect =
				new String(message, properties_ofs, pointer - properties_ofs);

			// StringTokenizer skips empty tokens, so "a=1||" yields one header, and a value keeps
			// any text after its first '='.
			StringTokenizer st = new StringTokenizer(properties_sect, "|");
			while (st.hasMoreTokens())
			{
				String token = st.nextToken();
				int ofs = token.indexOf('=');
				if (ofs == -1)
				{
					throw new ProtocolException("Invalid message format: Expected = character");
				}
				String pn = token.substring(0, ofs);
				String pv = token.substring(ofs + 1);
				headers.addHeader(pn, pv);
			}
		}
		++pointer;
		if (pointer >= message.length)
			return null; // no body in request
		else
		{
			byte[] b = new byte[message.length - pointer];
			System.arraycopy(message, pointer, b, 0, b.length);
			return b;
		}
	}

	public boolean isValidHeaderTerm(String term)
	{
		return ((term != null) && term.indexOf('~') == -1 && term.indexOf('|') == -1 && term
			.indexOf('=') == -1);
	}

	public String getProtocolName()
	{
		return "soep"; //$NON-NLS-1$
	}

	/**
	 * Creates the instance on the first call and returns that same object afterward.
	 */
	public static Protocol getInstance()
	{
		if (SOEP_PROTOCOL == null)
		{
			SOEP_PROTOCOL = new SoepProtocol();
		}

		return SOEP_PROTOCOL;
	}
}
