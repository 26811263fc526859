/*
 * Command-line tool that sends a file to a server URL, one line per request, as separate
 * transactions. Each line is read ahead of sending so the last one can carry a last-transaction
 * header. Each line gets the message profile id and, unless the assurance id is -2 or lower, a
 * rising assurance id. Each response is checked for SOAP faults, and a fault ends the run with the
 * full fault text written to SendTransactions.err. A reset request for the profile follows unless
 * the assurance id is -2 or lower.
 */
package examples.testing;

import com.ibm.retail.di.net.protocol.MessageHeaders;
import com.ibm.retail.di.net.protocol.URLConnectionImpl;
import com.ibm.retail.di.service.mom.mqe.MqeAssuredOnewayStrategy;
import com.ibm.retail.di.xml.messaging.soap.SoapUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public class SendTransactions
{
	public static void main(String[] args)
	throws Exception
	{
		// Two to four arguments: a file or --reset, the assurance id, then an optional profile id
		// (default TLOG) and an optional URL.
		if (args.length < 2 || args.length > 4) {
			System.err.println("usage: SendTransactions {< file> | --reset} <aid> {message-profile-id} {diserver-url}");
			System.exit(1);
		}
		
		boolean resetOnly = false;
		if (args[0].toLowerCase().equals("--reset")) {
			resetOnly = true;
		}
		
		String mpId = "TLOG";
		String urlStr = "soep://pi_server/pi_tool";
		String filename = args[0];
		
		if (args.length >= 3) {
			mpId = args[2];
		}
		
		// With no URL argument, the built-in default is kept only when os.name contains "4690";
		// any other platform targets the local address.
		if (args.length < 4) {
			if (System.getProperty("os.name").indexOf("4690") == -1) {
				urlStr = "soeps://127.0.0.1";
			}
		}
		else {
			urlStr = args[3];
		}
		
		try {
			System.out.println("\nRetail DI Test Tools - SendTransactions");
			System.out.println("\nOpening ["+urlStr+"]");
			URL url = new URL(urlStr);
			long aId = Long.parseLong(args[1]);
			
			if (!resetOnly) {
				RandomAccessFile aFile = new RandomAccessFile(filename, "r");
				byte[] trans = null;
				// One line is read ahead, so the loop sends the current line while already knowing
				// whether another follows.
				byte[] nextTrans = readLine(aFile);
				int line = 0;
				
				System.out.println("Sending ["+filename+" ("+aFile.length()+" bytes)]\n");
				
				while (null != nextTrans) {
					trans = nextTrans;
					URLConnection uc = url.openConnection();
					
					// Ids rise by one per line: starting at 5, three lines carry 5, 6 and 7. An id
					// of -2 or lower sends no assurance id and also skips the reset below.
					if (aId > -2) {
						uc.setRequestProperty(MessageHeaders.getAssuranceIdFieldName(), ""+aId++);
					}
					
					uc.setRequestProperty(MessageHeaders.getMessageProfileIdFieldName(), mpId);
					boolean last = false;
					// A null read-ahead means this is the final line, so the header name "mom."
					// plus the shared key is set to "true" on this request only.
					if (null == (nextTrans=readLine(aFile))) {
						last = true;
						uc.setRequestProperty("mom."+TestingNames.HEADER_MSG_LAST_TRANSACTION_KEY, "true");
					}
					
					OutputStream out = uc.getOutputStream();
					out.write(trans);
					out.flush();
					String message = "[Line: "+(++line)+", Length: "+trans.length+"]";
					if (last) message = message + " * Last transaction";
					System.out.println(message);
					
					validateResponse((URLConnectionImpl) uc);
				}
			}
			
			if (aId > -2) {
				System.out.println("\nReset ["+mpId+"]");
				reset(url, mpId);
			}
			
			System.out.println("Done.");
		}
		catch (Exception e) {
			// Any exception, including a bad URL or a non-numeric id, leaves its stack trace in
			// SendTransactions.err and exits with status 1.
			FileWriter writer = new FileWriter("SendTransactions.err");
			e.printStackTrace(new PrintWriter(writer,true));
			writer.close();
			System.exit(1);
		}
		System.exit(0);
	}

	/**
	 * Reads bytes up to a newline and always ends the result with '\n', even for a final line
	 * without one. For "AB\n" it returns A, B, '\n'. Null is returned only at end of file when no
	 * byte was read, so an empty line gives just "\n".
	 */
	private static byte[] readLine(RandomAccessFile aFile) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		while (true) {
			int c = aFile.read();
			if (c == -1) {
				if (out.size() == 0) {
					return null;
				}
				break;
			}
			if (c == '\n') {
				break;
			}
			out.write((byte) c);
		}

		out.write('\n');
		return out.toByteArray();
	}

	private static void validateResponse(URLConnectionImpl uc)
	throws Exception
	{
		// Getting the input stream completes the exchange, so response headers are available
		// afterwards.
		uc.getInputStream();
		MessageHeaders headers = uc.getResponseHeaders();
		if (0 != SoapUtil.getHeaderFaultCount(headers)) {
			String faultMsg = headers.getHeaderField(MessageHeaders.getFaultMessageFieldName());
			String printableFaultMsg = faultMsg;
			// The console shows at most 60 characters plus "..."; the file gets the whole message.
			if (printableFaultMsg.length() > 60) {
				printableFaultMsg = faultMsg.substring(0,60)+"...";
			}
			System.out.println("Failed: "+printableFaultMsg);
			FileWriter writer = new FileWriter("SendTransactions.err");
			writer.write(faultMsg);
			writer.close();
			uc.disconnect();
			System.exit(1);
		}
	}
	
	private static void reset(URL aUrl, String aMessageProfileId)
	throws Exception
	{
		URLConnection uc = aUrl.openConnection();
		uc.setRequestProperty(MessageHeaders.getMessageProfileIdFieldName(), aMessageProfileId);
		// The reserved RESET_ASSURANCE value as the assurance id marks this request as a reset for
		// the profile.
		uc.setRequestProperty(MessageHeaders.getAssuranceIdFieldName(), ""+MqeAssuredOnewayStrategy.RESET_ASSURANCE);
		validateResponse((URLConnectionImpl) uc);
		((URLConnectionImpl) uc).disconnect();
	}
}
