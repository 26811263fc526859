/*
 * Pulls the data host and port out of an FTP PASV reply made of six comma-separated numbers, with
 * or without surrounding parentheses. The first four numbers are joined with dots into a host
 * string, and the last two give the port.
 */
package com.ibm.retail.si.mgmt.xfer.ftp;

import com.ibm.retail.si.mgmt.Version;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class FTPPASVReply {
	public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
	
	private InetAddress address;
	private int port;

	public FTPPASVReply(String ftpReply) {
		if(ftpReply != null) {
			StringBuffer s = new StringBuffer();

			int beg = ftpReply.indexOf("(") + 1;
			int end = ftpReply.indexOf(",");
			// With no '(', indexOf gives -1, so beg becomes 0; the scan instead walks back from
			// the first comma over digits to find where the first number starts.
			if(beg == 0) {
				beg = end;
				while(beg > 0 && Character.isDigit(ftpReply.charAt(beg - 1))) beg--;
			}

			for(int i=0; i<3; i++) {
				s.append(ftpReply.substring(beg, end).trim()).append(".");
				beg = end+1;
				end = ftpReply.indexOf(",", beg);
			}
			// A reply without the expected commas makes substring throw
			// StringIndexOutOfBoundsException.
			s.append(ftpReply.substring(beg, end).trim());

			beg = end+1;
			end = ftpReply.indexOf(",", beg);

			String upper = ftpReply.substring(beg, end).trim();

			beg = end+1;
			end = ftpReply.indexOf(")", beg);
			// With no ')', the last number ends after any leading whitespace and the digits that
			// follow it.
			if(end < 0) {
				end = beg;
				while(end < ftpReply.length() && Character.isWhitespace(ftpReply.charAt(end))) end++;
				while(end < ftpReply.length() && Character.isDigit(ftpReply.charAt(end))) end++;
			}

			String lower = ftpReply.substring(beg, end).trim();

			int u = 0;
			int l = 0;
			
			// If upper fails to parse, lower is never parsed, so both stay 0.
			try {
				u = Integer.parseInt(upper);
				l = Integer.parseInt(lower);
			 } catch(NumberFormatException nfx) {
			 	//ignore
			 }

			// For example, upper "19" and lower "137" give 19*256+137 = 5001.
			port = (u * 256) + l;

			String rHost = new String(s);
			// An unresolvable host leaves address null while port keeps its computed value.
			try {
				address = InetAddress.getByName(rHost);
			 } catch(UnknownHostException uhx) {
			 	//ignore
			 }


		} else { 
			address = null;
			port = 0;
		}
	}


	/**
	 * @return Returns the address.
	 */
	public InetAddress getHostFromPASVReply() {
		return address;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPortFromPASVReply() {
		return port;
	}

}
