package com.ibm.retail.scs.javadiags.commlib;

import com.ibm.retail.scs.javadiags.helper.SCSSecurityModuleDefs;
import com.ibm.retail.scs.javadiags.ui.SCSDiagsMainLayout;
import com.ibm.retail.scs.javadiags.util.SCSDiagsConfigLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This SCSSocketClient used to send to / receive data from Socket.
 */
public final class SCSSocketClient implements SCSSecurityModuleDefs
{
    /**
    * Log4j
    */
   private Logger log = Logger.getLogger(getClass().getName());
   /*
    * Constructor Variables
    */
   private static SCSSocketClient socketClient = null;
   private int inStreamBufferSize;
   private int inStreamBufferSize2;
   private int outStreamBufferSize;
   private int outStreamBufferSize2;
   private int port;
   private int port2;
   private String host;
   private byte data[];
   private byte dataForSoc2[];
   private byte headerBytes [];
   private Socket clientSocket;
   private Socket clientSocket2;
   private BufferedInputStream inStream;
   private BufferedInputStream inStream2;
   private BufferedOutputStream outStream;
   private BufferedOutputStream outStream2;
   
   private int socketReceivedMsgCount=0;
   private int socket2ReceivedMsgCount=0;
   private int socketSendMsgCount=0;
   private int socket2SendMsgCount=0;

   private boolean isConnected = false;
   private boolean isConnectedOverSoc2 =false;
   private byte retry = 0;
   private int numBytes=0;
   private HashMap<String, Object> msgMap = new HashMap<String, Object>();

   /**
    *This constructor initializes the streams
    * and creating socket of type clientsocket.
    *If initialization fails code throws suitable exception,
    *this can be handled by the process accessing this class.
    *@throws  UnknownHostException if cannot connect to the
    *server or the server is unknown
    * @throws ConnectException cannot connect to the server/socket
    *@throws  IOException for socket creation has failed
    */
   private SCSSocketClient() throws UnknownHostException, 
   ConnectException, IOException
   {
      this.inStreamBufferSize = 20*1024;
      this.outStreamBufferSize = 20*1024;
      this.port = SCSDiagsConfigLoader.getPortNo();
      this.host = SCSDiagsConfigLoader.getHostName();
      this.data = new byte[inStreamBufferSize];
      this.retry=5;
      // Up to five connect attempts are made, each with a 5000 ms timeout. Only timeouts and
      // refused connections retry; an unknown host or other IO error fails at once.
      while(!this.isConnected){
         try{
            SocketAddress sockAddr = new InetSocketAddress(this.host, this.port);
            this.clientSocket = new Socket(); 
            clientSocket.connect(sockAddr, TIMEOUT);
            this.inStream = new BufferedInputStream(clientSocket.getInputStream(), inStreamBufferSize);
            this.outStream = new BufferedOutputStream(clientSocket.getOutputStream(), outStreamBufferSize);

            // Socket#2 streams default to the first socket until connectToSocket2() is called
            this.inStream2 =  new BufferedInputStream(clientSocket.getInputStream(), inStreamBufferSize);
            this.outStream2 = new BufferedOutputStream(clientSocket.getOutputStream(), outStreamBufferSize);

            this.isConnected = true;
         }
         catch(UnknownHostException uhe){
            log.error(" Error : Host " + host 
               + " is unknown" );
            // The init-failed flag is cleared for an unknown host and for the final refusal, but
            // not for the final timeout.
            SCSDiagsMainLayout.setInitFailed(false);
            throw uhe; 
         }
         catch(SocketTimeoutException ste){
            this.retry --;
            if(this.retry==0){
               log.error(" Error : No Process is listening on the remote server / port");
               this.isConnected=false;
               throw ste;
            }
         }
         catch(ConnectException ce){
            this.retry --;
            if(this.retry==0){
               log.error(" Error : No Process is listening on the remote server / port");
               this.isConnected=false;
               SCSDiagsMainLayout.setInitFailed(false);
               throw ce;
            }
         }
         catch(IOException ioe){
            log.error(" Error : IO Exception Cannot create socket");
            throw ioe;
         }
      }
      log.info("Client : Opening connection to host " +             
         this.host + 
         " at port " + this.port + " is successful");      
   }

   /**
    * This method initializes socket#2 for the application.
    * @return this will return true if socket#2 connects with ICMP Server
    */
   public boolean connectToSocket2(){
      // Only the first call sets up Socket#2. Later calls just log and return the current state.
      if(this.clientSocket2==null){
         
         
         this.inStreamBufferSize2 = 20*1024;
         this.outStreamBufferSize2 = 20*1024;
         // Socket#2 always uses the port right after the main one, for example 4000 gives 4001.
         this.port2 = port+1;
         this.host = SCSDiagsConfigLoader.getHostName();
         // This replaces the main receive buffer with a new one of the same 20 KB size. Any bytes
         // still held in the old buffer are discarded.
         this.data = new byte[inStreamBufferSize2];
         this.retry=5;
         
         
         // The loop repeats until a connection succeeds or the attempts run out. Failures only log
         // here and never throw to the caller.
         while(!this.isConnectedOverSoc2){
            try{
               SocketAddress sockAddr = new InetSocketAddress(this.host, this.port2);
               this.clientSocket2 = new Socket(); 
               this.clientSocket2.connect(sockAddr, TIMEOUT);
               this.inStream2 =  new BufferedInputStream(clientSocket2.getInputStream(), inStreamBufferSize2);
               this.outStream2 = new BufferedOutputStream(clientSocket2.getOutputStream(), outStreamBufferSize2);

               this.isConnectedOverSoc2 = true;
               this.headerBytes = new byte[4];
               // The 4610-byte buffer caps the Socket#2 payload. receiveDataOverSoc2() refuses any
               // larger header length.
               this.dataForSoc2 = new byte[4610];
            }
            catch(UnknownHostException uhe){
               log.error("connectToSocket2() Error : Host " + host 
                  + " is unknown" );
               return false;
            }
            catch(SocketTimeoutException ste){
               this.retry --;
               if(this.retry==0){
                  log.error("connectToSocket2() Error : No Process is listening on the remote server / port");
                  this.isConnectedOverSoc2=false;
                  return false;
               }
            }
            catch(ConnectException ce){
               this.retry --;
               if(this.retry==0){
                  log.error("connectToSocket2() Error : No Process is listening on the remote server / port");
                  this.isConnectedOverSoc2=false;
                  return false;
               }
            }
            catch(IOException ioe){
               log.error("connectToSocket2() Error : IO Exception Cannot create socket");
               return false;
            }
         }
         log.info("Client : Opening connection to host " +             
            this.host + 
            " at port " + this.port2 + " is successful");

      }   
      else {
         log.info("Client has already opened a connection to host "+             
            this.host + 
            " at port " + this.port2);
      }
      return this.isConnectedOverSoc2;
   }

   /**
    * Creation of singleton instance for SCSSocketClient
    * with the given host and port details
    * @return      instance of SCSSocketClient
    *@throws  UnknownHostException
    * @throws ConnectException 
    * @throws IOException
    */
   public static SCSSocketClient getSocketInstance() throws
   UnknownHostException,ConnectException, IOException {
      // This uses double-checked locking so that only one instance, and one connection, is ever
      // created. The constructor's exceptions reach the caller, and the next call tries again.
      if (socketClient == null)
      {
         synchronized (SCSSocketClient.class)
         {
            if (socketClient == null)
            {
               socketClient = new SCSSocketClient();
            }
         }
      }
      return socketClient;
   }

   /**
    *This method sends the user message as a String.
    * @param  msg -This string contains the buffer
    * to be sent as supported by JavaPOS messages.
    *@exception  IOException
    */
   public void sendMessage(String msg) throws IOException
   {
      // Each char is cast to a byte, so only its low 8 bits are sent. This is exact for ASCII text
      // only.
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream(msg.length());
      DataOutputStream out = new DataOutputStream(byteStream);
      for (int i = 0; i < msg.length(); i++) {
         out.write((byte) msg.charAt(i));
      }     
      log.info("Client: Sending  : " + msg);
      this.outStream.write(byteStream.toByteArray(),0,byteStream.size()); 
      this.outStream.flush();
   }

   /**
    *This method sends the user message to ICMP Server over Socket#2.
    * @param  vals -This byte array contains the buffer
    * to be sent as supported by JavaPOS messages.
    * @param len number of bytes to send
    *@exception  IOException
    */
   public synchronized void sendMessageOverSoc2(byte vals [], int len) throws IOException
   {
      socket2SendMsgCount++;
      // The log decodes all of vals with the default charset, and the size logged is vals.length,
      // not len.
      String msg = new String(vals);
      log.info("Client -> Server : "+msg+ ", Size: " +vals.length);
      this.outStream2.write(vals,0,len);  
      this.outStream2.flush();
   }
   
   /**
    *This method sends the user message to ICMP Server over Socket#2.
    * @param  msg -This string contains the buffer
    * to be sent as supported by JavaPOS messages.
    *@exception  IOException
    */
   public synchronized void sendMessageOverSoc2(String msg) throws IOException
   {
      ByteArrayOutputStream byteStream2 = new ByteArrayOutputStream(msg.length());
      DataOutputStream out2 = new DataOutputStream(byteStream2);
      
      for (int i = 0; i < msg.length(); i++) {
         out2.write((byte) msg.charAt(i));
      }     
      log.info("Client: Sending  : " + msg);
      this.outStream2.write(byteStream2.toByteArray(),0,byteStream2.size()); 
      this.outStream2.flush();
   }
   
   /**
    *This method sends the user message as a byte array.
    * @param  vals -This byte array contains the buffer
    * to be sent as supported by JavaPOS messages.
    * @param len number of bytes to send
    */
   public void sendMessage(byte vals [], int len) throws IOException
   {
      socketSendMsgCount++;
      // vals needs at least 3 + vals[2] bytes for the log line, even though only len bytes are
      // sent.
      log.info("Client -> Server : DA:"+vals[0] + " DC:"+vals[1]+ " DL:"+ vals[2]);
      log.info("      DeviceData :"+covertToHexString(vals,vals[2])+"("+convertToString(vals,vals[2])+")");
      this.outStream.write(vals,0,len);  
      this.outStream.flush();
   }
   /*
    *recieve message as string
    * returns string data to the caller.
    * this method waits till termChar is
    * received.
    * note: blocking call.
    */
   /**
    *This method receives the user message as a String.
    * @param  termChar -character that ends the message
    *@exception IOException
    */
   public String receiveData(char termChar)
   throws IOException
   {
      StringBuffer strBuffer = new StringBuffer(100);
      int chr;
      // This blocks until termChar arrives. The terminator itself is consumed but not returned.
      while( (chr = this.inStream.read()) != termChar) 
      {
         if(chr == -1){
            throw new EOFException("Connection closed before terminator was received");
         }
         strBuffer.append((char) chr);
      }
      log.info("Client: received Ack data from server : "+ strBuffer.toString());
      return strBuffer.toString();
   }
   
   /*
    *Receive message as string overSocket#2
    * returns string data to the caller.
    * this method waits till termChar is
    * received.
    * note: blocking call.
    */
   /**
    *This method receives the user message as a String
    * over socket#2 i.e.ICMP Server.
    * @param  termChar -character that ends the message
    *@exception IOException
    */
   public String receiveDataOverSoc2(char termChar)
   throws IOException
   {
      StringBuffer strBuffer = new StringBuffer(100);
      int chr;
      while( (chr = this.inStream2.read()) != termChar) 
      {
         if(chr == -1){
            throw new EOFException("Connection closed before terminator was received");
         }
         strBuffer.append((char) chr);
      }
      log.info("Client: received Ack data from server : "+ strBuffer.toString());
      return strBuffer.toString();
   }
   
   /**
    *This method receives byte message from channel 
    * to client.
    * @param  val -byte array the received data is copied into
    * @param maxLen expected maximum length of string
    * to be received
    * @return number of bytes received.
    *@exception IOException
    */
   public int receiveData(byte val [],int maxLen)
   throws IOException
   {
      
      socketReceivedMsgCount++;
      //wait till something arrives
      this.numBytes = this.inStream.read(data,0,maxLen);
      // copy the data to the caller's buffer
      System.arraycopy(data, 0, val, 0, this.numBytes); 
      // This logging assumes at least three bytes: DA, DC and DL. DL at index 2 is the device-data
      // length, and the data starts at index 3.
      log.info("Server -> Client : DA:"+val[0]+ " DC:"+val[1]+ " DL:"+ val[2]);
      log.info("      DeviceData :"+covertToHexString(val,val[2])+"("+convertToString(val,val[2])+")");
      return numBytes;
         
   }
   
   /**
    * This method receives byte message & converts it to a HashMap.
    * @return A HashMap with all the data received 
    * from ICMP server 
    * @throws IOException
    */
   public HashMap<String,Object> receiveDataOverSoc2() throws IOException
   {
      
      try{
         socket2ReceivedMsgCount++;
          // The four header bytes hold the payload length as decimal digits (see byteArrayToInt).
          // This must read before the payload, because the payload size depends on it.
          this.numBytes = readFully(this.inStream2, headerBytes, 4);
          int length = byteArrayToInt(headerBytes,0);
          String strMsg ="";
         // An oversized length skips the payload and returns the map from the previous
         // call. A length of 0 returns that map as well.
         if(length>dataForSoc2.length){
            log.error("receiveDataOverSoc2() : Either data is incomplete or got corrupted");
            log.error("receiveDataOverSoc2() : Data length " + length + " exceeds buffer size " + dataForSoc2.length);
            this.inStream2.skipNBytes(length);
         }
         else if(length>0){
            this.numBytes = readFully(this.inStream2, dataForSoc2, length);
            strMsg = new String(dataForSoc2,0,length);
            // The result replaces the shared msgMap field, so later calls that parse nothing keep
            // returning this map.
            msgMap = StringToHashMap(strMsg);
         }
         log.info("Server -> Client : Socket#2 Data Lenght: " + length);
         log.info("Server -> Client : Socket#2 Data: "+strMsg);
         
      }catch(IndexOutOfBoundsException iobe) {
         log.error("receiveDataOverSoc2() : Either data is incomplete or got corrupted");
         log.error("receiveDataOverSoc2() : Full stack trace - ",iobe);
      }
      return msgMap;
   }

   private int readFully(BufferedInputStream in, byte[] buf, int len) throws IOException
   {
      if(in.readNBytes(buf, 0, len) < len){
         throw new EOFException("Connection closed before full message was received");
      }
      return len;
   }

   /**
    *This method receives byte message from Socket#2 
    * to client.
    * @param  val -byte array the received data is copied into
    * @param maxLen expected maximum length of string
    * to be received
    * @return number of bytes received.
    *@exception IOException
    */
   public int receiveDataOverSoc2(byte val [],int maxLen)
   throws IOException
   {
      
      socket2ReceivedMsgCount++;
      //wait till something arrives
      this.numBytes = this.inStream2.read(dataForSoc2,0,maxLen);
      // copy the data to the caller's buffer
      System.arraycopy(dataForSoc2, 0, val, 0, this.numBytes); 
      log.info("Server -> Client : DA:"+val[0]+ " DC:"+val[1]+ " DL:"+ val[2]+"( "+new String(val)+" )");
      log.info("      DeviceData :"+covertToHexString(val,val[2]));
      return numBytes;
         
   }
   
   /**
    * This function waits on acknowledgement from the server
    * for Initialization call only
    * @return 0 on positive acknowledgement, otherwise the error code
    * @throws Exception 
    */
   public byte waitForAck() throws Exception
   {
      byte bytes[] = new byte[MSG_PACKET_SIZE];  
      byte retValue = 0;
      boolean ackRecvd = false;
      // Responses are skipped until one has zero bytes at index 0 and 1 and 'S' or 'F' at index 3.
      // The 64-byte buffer is reused, so bytes beyond a short read keep earlier values.
      while(!ackRecvd){
         try{
            receiveData(bytes,MSG_PACKET_SIZE);
            //For any response bytes[0] and bytes[1] are zero
            if(bytes[0]==0 && bytes[1]==0)
            {
               switch(bytes[3])
               {
                  case 'F': 
                     log.info("waitForAck() : Received Negative Acknowledgement from Server, Initialization call Failed");
                     log.info("Error Code   : " + bytes[4]);
                     // On a negative acknowledgement, byte 4 is the error code returned to the
                     // caller. 0 always means success.
                     retValue = bytes[4];
                     ackRecvd = true;
                     break;
                  case 'S': 
                     log.info("waitForAck() : Received Positive Acknowledgement from Server, Initialization call successful");
                     retValue =0;
                     ackRecvd = true;
                     break;
                  default:
                     break;         
               }
            } 
         }
         catch(IOException e){
            throw e;
         }
      }
      

      return retValue;
   }
   /**
    * Displays the client socket information.
    */
   public void displaySocketInfo()
   {
      log.info("Remote address : "+ 
         clientSocket.getInetAddress().toString());
      log.info("Remote port : "+ 
         clientSocket.getPort());
      log.info("Local socket address : "+ 
         clientSocket.getLocalSocketAddress().toString());
      log.info("Local address : "+ 
         clientSocket.getLocalAddress().toString());
      log.info("Local port : "+ 
         clientSocket.getLocalPort());
   }

   /**
    * Functionality to display information related to the Socket#2.
    */
   public void displaySocket2info()
   {
      if(isConnectedOverSoc2()){
         log.info("Remote port# 2 : "+ 
            clientSocket2.getPort());
         log.info("Local socket# 2 address : "+ 
            clientSocket2.getLocalSocketAddress().toString());
         log.info("Local port#2 : "+ 
            clientSocket2.getLocalPort());
      }
   }

   /**
    * This method is to display any message in hexa decimal
    * format.
    *@param  byteArray -array of bytes.
    *@param  dataLength -length of DATA Received
    *@return String of  hex data which is sent as supported by JavaPOS messages.
    */
   private String covertToHexString(byte[] byteArray, int dataLength)
   {
      int number;
      StringBuffer  strBuffer = new StringBuffer(dataLength *2);
      for(int deviceDataCnt = 0; deviceDataCnt < dataLength; deviceDataCnt++){
         // Device data starts at index 3, after DA, DC and DL. A negative dataLength yields an
         // empty string.
         number = byteArray[deviceDataCnt+3] & 255;
         if (number < 16) {
            // This pads to two hex digits, for example 10 becomes "0a,".
            strBuffer.append('0');
         }
         strBuffer.append(Integer.toHexString(number)+",");
      }
      return strBuffer.toString();
   }

   /**
    * Converts the device data to a readable form: letters and digits
    * as characters, other bytes as numbers.
    *@param  byteArray -array of bytes.
    *@param  dataLength -length of DATA Received
    *@return comma separated device data
    */
   private String convertToString(byte[] byteArray, int dataLength)
   {
      int number;
      StringBuffer  strBuffer = new StringBuffer(dataLength *2);
      for(int deviceDataCnt = 0; deviceDataCnt < dataLength; deviceDataCnt++){
         number = byteArray[deviceDataCnt+3] & 255;
         // Values below 16 get a leading '0' even in the numeric branch, for example 7 becomes
         // "07,".
         if (number < 16) {
            strBuffer.append('0');
         }
         // This round trip through hex returns the same value as number.
         int decimalNumber = Integer.parseInt(Integer.toHexString(number),16);
         /* ALPHABET NUMBER RANGES
          * 0 - 9 - 48 - 57
          * A-Z - 65-90
          * a-z - 97-122
          */
         if((decimalNumber >= 48  && decimalNumber <= 57)||
          (decimalNumber >= 65  && decimalNumber <= 90)||
          (decimalNumber >= 97  && decimalNumber <= 122)){
            char c = (char) decimalNumber;
            strBuffer.append(c+",");
         }else{
            strBuffer.append(number+",");
         }
      }
      return strBuffer.toString();
   }

   /**
    * To check whether a connection to socket#2 is established
    * @return isConnectedOverSoc2
    */
   public boolean isConnectedOverSoc2(){
      return this.isConnectedOverSoc2;
   }
   /**Function to close connection with
    * the Server /ICMP Server
    */
   public void closeConnection()
   {
      try{
         this.inStream.close();  
         this.outStream.close();  
         this.clientSocket.close();
         // Until Socket#2 connects, these streams wrap the main socket, which has already been
         // closed above.
         if(this.inStream2!=null){
            this.inStream2.close();   
         }
         if(this.outStream2!=null){
            this.outStream2.close();   
         }
         if(this.clientSocket2!=null){
            this.clientSocket2.close();
         }    
      }catch(IOException ioe){
         log.error("closeConnection() : Error Closing Connection ",ioe);
         log.info("Client: Socket Closed");
      }
      log.info("Client: Socket Closed");
   }

   @Override
   public Object clone() throws CloneNotSupportedException
   {
      // Refusing to clone keeps the single shared instance and its sockets unique.
      throw new CloneNotSupportedException();
   }
   
   /**
    * This method logs Packet Statistics
    */
   public void logSocketMsgCount(){
      log.info("====================================================================================");
      log.info("====================SOCKET COMMUNICATION LAYER PACKET STATISTICS===================="); 
      log.info("====================================================================================");
      log.info("\n");
      log.info(" Total Number of Messages received by socket from Server              : "+socketReceivedMsgCount);
      log.info("\n");
      log.info(" Total Number of  Messages sent by client to Server                   : "+socketSendMsgCount);
      log.info("\n");
      log.info(" Total Number of Messages received by socket# 2 from Server           : "+socket2ReceivedMsgCount);
      log.info("\n");
      log.info(" Total Number of  Messages sent by client to Server over socket# 2    : "+socket2SendMsgCount);
      log.info("\n");
      log.info("====================================================================================");
   }
   
   /**
    * This method converts the header bytes (one decimal digit each,
    * low nibble) to the data length.
    * @param val, the header buffer sent from Server
    * @param offset not used
    * @return data length, 0 if the header is not a number
    */
   public int byteArrayToInt(byte [] val,int offset){
      // Each header byte contributes only its low four bits, taken as one decimal digit, so ASCII
      // digits work directly. For example, the bytes '0','1','2','8' give "0128", which parses to
      // 128. The whole array is read and the offset is not used. An empty array parses "" and
      // returns 0.
      int headerLen=0;
      try{
         StringBuffer str = new StringBuffer();
         for (int i = 0; i<val.length; i++ ) {
            str.append(val[i]& 15);
         }
         headerLen = Integer.valueOf(str.toString()).intValue();
   
      }catch(NumberFormatException nume){
         log.error("byteArrayToInt() NumberFormatException occurred",nume);
      }
      return headerLen;
   }
   
   /**
    * This method is to convert String to HashMap
    * @param str message of comma separated key=value pairs, followed
    * by a Data section of '~' separated key=value pairs
    * @return HashMap of the keys, with the Data section as a nested map under "Data"
    */
   public HashMap<String,Object> StringToHashMap(String str){
      HashMap<String, Object> msgMap = new HashMap<String, Object>();
      HashMap<String, String> dataMap = new HashMap<String, String>();
      String key = null;
      String value = null;
      String msg = null;
      String dataMsg = null;
      StringTokenizer st = new StringTokenizer(str,",");
      
      while(st.hasMoreTokens()){
         msg = st.nextToken();
         if(  msg.substring(0,msg.indexOf("=")).equals("Data")){
            break;
         }
         key = msg.substring(0,msg.indexOf("="));
         value = msg.substring(msg.indexOf("=")+1,msg.length());
         msgMap.put(key, value);
      }
      // The data section starts five characters after the first "Data", which skips "Data=". For
      // example, "A=1,B=2,Data=x=3~y=4" gives {A=1, B=2, Data={x=3, y=4}}. Every token before Data
      // must contain '=', otherwise substring throws.
      String fullDataMsg = str.substring(str.indexOf("Data")+5,str.length());
      StringTokenizer stData = new StringTokenizer(fullDataMsg,"~");
      while(stData.hasMoreTokens()){
         dataMsg = stData.nextToken();
         // Tokens with no '=', or with '=' as their first character, are dropped instead of
         // stored.
         if(dataMsg.indexOf("=")>0){
            key = dataMsg.substring(0,dataMsg.indexOf("="));
            value = dataMsg.substring(dataMsg.indexOf("=")+1,dataMsg.length());
            dataMap.put(key, value);
         }
      }
      msgMap.put("Data",dataMap);
      return msgMap;
   }
}
