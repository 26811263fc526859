/*
 * Receives image messages through a ConfigurableByteStreamSocket, stores each one as an ImageIcon
 * in the application user data, and writes an acknowledgment back. formatHeader keeps the header
 * and parses its command, name and body length. format queues a QueuedImageEvent on the Swing
 * event thread, and that event stores the image and calls sendResponse. sendResponse builds its
 * reply from msgHeader and nameStr, so it reflects the most recent formatHeader call. setSocket
 * must come before sendResponse.
 */
package com.ibm.sureview.util;

import com.ibm.sureview.application.OperatorAuthorization;
import com.ibm.sureview.application.SureviewApplication;
import com.ibm.sureview.application.WorkstationStatus;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class SocketByteStreamImageAdapter implements SocketByteStreamAdapter{
	/**
	 * The header is a 4-byte command, an 80-byte name and an 8-byte decimal length: 4 + 80 + 8 =
	 * 92.
	 */
	int HEADER_SIZE = 92;
	int COMMAND_SIZE = 4;
	int NAME_SIZE = 80;
	int LENGTH_SIZE = 8;
	ConfigurableByteStreamSocket socket;
	byte[] msgHeader; 
	String propertyName;
	String commandStr;
	String nameStr;


	public SocketByteStreamImageAdapter() {
		}
		public int formatHeader(byte[] header) {
		msgHeader = header;
		int buffsize = 0;
		try{
				new String(header);
				commandStr = new String(header,0,COMMAND_SIZE);
				nameStr = new String(header,COMMAND_SIZE, NAME_SIZE).trim();
				// The length is ASCII decimal in bytes 84 to 91, and trim removes its padding, so
				// "    1024" gives 1024. Text that is not a number, or a negative number, gives 0.
				String sizeStr = new String(header, COMMAND_SIZE+NAME_SIZE,LENGTH_SIZE);
				buffsize = (new Integer(sizeStr.trim())).intValue();
				if (buffsize < 0) {
						buffsize = 0;
				}
		}
		catch(Exception exc){
				buffsize =0;
		}

		return buffsize;
		}
		public void format(byte[] buf) {
			// Store the image and answer on the Swing event thread
			QueuedImageEvent qie = new QueuedImageEvent(this,buf,propertyName);
			SwingUtilities.invokeLater(qie);
		}
		public void sendResponse(){
				try{
					String terminal = (String) SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TERMINAL_NUMBER);
					String oper = (String) SureviewApplication.getInstance().getOperatorAuthorization().get(OperatorAuthorization.OPERATOR_ID);
					String trxNum = (String) SureviewApplication.getInstance().getWorkstationStatus().get(WorkstationStatus.TRANSACTION_NUMBER);
					
					String respStr = nameStr + " " + terminal + " " + trxNum + " " +oper + " "+ "OK" + " ";
					byte[] respStrArr = respStr.getBytes();
					// Layout: command, 4 zero bytes, 8 byte right-aligned length, body
					byte[] response = new byte[respStrArr.length + COMMAND_SIZE+COMMAND_SIZE+LENGTH_SIZE];
					StringBuffer buff = new StringBuffer((new Integer(respStrArr.length)).toString());
					// Left-pads the length with spaces, so 20 becomes "      20".
					while(buff.length() < LENGTH_SIZE){
					  buff.insert(0,' ');
					}
					byte[] size = buff.toString().getBytes();
					
					// One loop fills all three fields four bytes at a time. Bytes 0 to 3 copy the
					// command, 4 to 7 are zeroed, and 8 to 15 take the two halves of the length
					// text.
					for(int i=0; i <COMMAND_SIZE; i ++){
					  response[i] = msgHeader[i];
					  response[i+COMMAND_SIZE] =0;
						response[i+COMMAND_SIZE+ COMMAND_SIZE] = size[i];
						response[i+COMMAND_SIZE+COMMAND_SIZE+COMMAND_SIZE] = size[i+COMMAND_SIZE];
					}
					for(int r=0; r<respStrArr.length; r++){
					  response[r+COMMAND_SIZE+COMMAND_SIZE+LENGTH_SIZE] = respStrArr[r];
					}
					socket.writeByteStream(response);
					
				}
				catch(Exception exc){
				
				}
									
		}
		public void setSocket(ConfigurableByteStreamSocket sock) {
			this.socket = sock;
			socket.setHeaderSize(HEADER_SIZE);
		}
		public void setPropertyName(String prop) {
			propertyName = prop;
		}
		/**
		 * Captures the buffer and property name when it is queued, so a later setPropertyName does
		 * not change where a waiting image is stored.
		 */
		class QueuedImageEvent implements Runnable {
    SocketByteStreamImageAdapter adapter;
    byte[] streamMessage;
		String propertyName;
		QueuedImageEvent(SocketByteStreamImageAdapter adapter, byte[] streamMessage,String propertyName)
			{
			this.adapter = adapter;
			this.streamMessage = streamMessage;
			this.propertyName = propertyName;
			}
   			public void run() {
   			ImageIcon image = new ImageIcon(streamMessage);
   			SureviewApplication.getInstance().getUserData().put(propertyName,image);
   			// The acknowledgment is sent from the Swing event thread, after the image is in user
   			// data.
   			adapter.sendResponse();
			}
			}
}
