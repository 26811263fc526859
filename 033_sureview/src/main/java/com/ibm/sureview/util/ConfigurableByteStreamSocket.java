package com.ibm.sureview.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * The ConfigurableByteStreamSocket is a class that makes it easier to
 *	deal with byte streams through socket communications.  This is
 *	a runnable socket class so after this runs as its own thread.
 *
 */
public class ConfigurableByteStreamSocket implements Runnable {

	private final String localHost = "localhost";
	/**
	* Constructor that is only used by the ConfigurableBuilder.
	**/
	public ConfigurableByteStreamSocket()
	{
	}



	/**
	* Constructor to create the socket with a specified port and host.
	*
	* @param port	An integer that holds the specified port number that
	*						the socket should run on.
	* @param host	The host that the socket should connect too.
	**/
	public ConfigurableByteStreamSocket(int port, String host)
	{
		this();	//call default constructor first
		setPort(port);
		setHost(host);
	}	//end of constructor ConfigurableByteStreamSocket(int, String)


	/**
	* Advanced Constructor for the ConfigurableByteStreamSocket class.
	*
	* @param host A String that specifies the host name that the socket
	*					is to connect to.
	* @param port An int that specifies the port to connect on the
	*							specified host.
	* @param adapt A SocketByteStreamAdapter that is to be attached to the socket
	*				to process the data recieved from the socket.
	**/
	public ConfigurableByteStreamSocket(String host, int port, SocketByteStreamAdapter adapt)
	{
		this(port, host);	//call other constructor
		setAdapter(adapt);
	}



	/**
	*	For a keyboard connection this is the bootstrapping method
	* 	that creates the initial connection to the TCP/IP server.
	*	If this connection fails the class retries at a 10s
	*	interval until a connection is established.
	**/
	public void connect()
	{
		// Loops until a socket and both streams exist; a failed attempt of any kind is swallowed
		// and retried after 10 seconds, so this call returns only once connected or once the
		// socket is stopped.
		while(!connected && keepOnTrucking)
		{
			try {
				// The literal "localhost" is resolved to this machine's own address before
				// connecting; any other name is passed to Socket as given. A null hostName throws
				// here and is retried like any other failure.
				if(hostName.equals(localHost)) {
					InetAddress.getLocalHost();
					socket = new Socket(InetAddress.getLocalHost().getHostAddress(),port);
				}else
					socket = new Socket(hostName, port);
                

				out = new DataOutputStream(socket.getOutputStream());
				in = new DataInputStream(socket.getInputStream());

				// Set only after both streams are open, so connected never holds with in or out
				// still null.
				connected = true;
			} catch (UnknownHostException e1) {
			} catch (IOException e2) {
			} catch (Exception e3) {
			}

			if (!connected) {
				try {
					// Exception on failure, sleep 10 secs.
					// and try again.
					Thread.currentThread().sleep(10000);
				} catch (Exception c) {}
			}
		}
	}


	/** This is a runnable class so this method must be
	*	implemented which holds the java thread logic.
	**/
	public void run()
	{
		// Reset on each start, since stopSocket clears it and run may be called again.
		keepOnTrucking = true;
		while(keepOnTrucking)
		{
			if(!connected)
				connect();
			// Each pass reads one message; after a read error stopSocket clears connected and the
			// next pass reconnects.
			readByteStream();
		}
	}



	/**
	* This method reads the byte stream from the port and calls the associated
	*	adapter to handle the data transfer.
	**/
	public void readByteStream()
	{
            try{
				byte[] dataBuf;
				int size = 0;

				// Size rules, in order: a header length wins, then a fixed block size, else
				// whatever is already buffered. With headerSize 4 the adapter turns those 4 bytes
				// into the body length.
				if(getHeaderSize() > 0){	//header_size is specified
					dataBuf = new byte[getHeaderSize()];
					in.readFully(dataBuf);
					size = adapter.formatHeader(dataBuf);
				}else if(getBlockSize() > 0)	//block size is specified
					size = blockSize;
				else	//otherwise there are just read all the available data
					size = in.available();

				// A size of zero or less reads nothing, so in available mode an idle stream
				// returns at once and run loops without blocking.
				if(size > 0)
				{
					dataBuf = readBlock(size);	//get the data from the stream
					//perform the adapter actions
					adapter.format(dataBuf);
				}
			}catch (IOException exc)
                        {
                            // Any read failure drops the connection but leaves the thread running,
                            // so run reconnects on its next pass, unless a stop was requested.
                            boolean restart = keepOnTrucking;
                            stopSocket();
                            //try to connect up again
	    		keepOnTrucking = restart;
                        }catch (Exception ec)
                        {
                            boolean restart = keepOnTrucking;
                            stopSocket();
                            //try to connect up again
                            keepOnTrucking = restart;
                        }
	}



	/**
	* Reads exactly size bytes from the stream, growing the buffer
	*	only as the data arrives.
	**/
	private byte[] readBlock(int size) throws IOException
	{
		// The buffer grows with the data received instead of allocating size bytes up front, so a
		// huge size from a header only costs memory as bytes arrive. Example: size 20000 reads
		// 8192, 8192, then 3616.
		byte[] chunk = new byte[Math.min(size, 8192)];
		ByteArrayOutputStream data = new ByteArrayOutputStream(chunk.length);
		int remaining = size;
		while(remaining > 0)
		{
			int len = Math.min(remaining, chunk.length);
			// readFully blocks until len bytes arrive and throws EOFException if the stream ends
			// first.
			in.readFully(chunk, 0, len);
			data.write(chunk, 0, len);
			remaining -= len;
		}
		return data.toByteArray();
	}





	/**
	* This method handles the writting of the byte stream when
	*	an external class wants to write to this socket
	**/
	public void writeByteStream(byte[] myMessage)
	{
		try {
			// Write errors are swallowed; the caller is not told, and the read loop finds the
			// broken connection. With no open stream nothing is sent.
			DataOutputStream o = out;
			if(o != null)
				o.write(myMessage);
		} catch (IOException e) {
		}
	}


	/**
	* This method handles the writting of the string when
	*	an external class wants to write to this socket
	**/
	public void writeString(String myMessage)
	{
		try {
			// writeBytes sends only the low byte of each char, so characters above 0xFF lose their
			// high byte. With no open stream nothing is sent.
			DataOutputStream o = out;
			if(o != null)
				o.writeBytes(myMessage);
		} catch (IOException e) {
		}

	}



	/**
	* Used to kill the socket and stop running.
	*	Drops the streams and closes the socket.
	**/
	public void stopSocket()
	{
		// Also stops run's loop; readByteStream restores it after a read error so the read error
		// reconnects, unless a stop was requested.
		keepOnTrucking = false;
		// Clearing the streams before close means a concurrent write finds no stream and sends nothing.
		try {
			out = null;
			in = null;
			if(socket != null)
				socket.close();
		} catch (IOException e) {
		}
		connected = false;
	}



	/**
	* Sets the port to use on the connection
	**/
	public void setPort(int port)
	{
		this.port = port;
	}



	/**
	* Sets the hostname of the TCP/IP server
	**/
	public void setHost(String host)
	{
		this.hostName = host;
	}



	/**
	* set the size of the header for retriving data from the socket
	**/
	public void setHeaderSize(int headerSize)
	{
		this.headerSize = headerSize;
	}



	/**
	* The set the size of block to read at a time from the socket
	**/
	public void setBlockSize(int blockSize)
	{
		this.blockSize = blockSize;
	}



	/**
	* Set the adapter to handle the byte stream.
	**/
	public void setAdapter(SocketByteStreamAdapter adapter)
	{
		this.adapter = adapter;
		// Links both ways so the adapter can write back through this socket; a null adapter throws
		// here.
		adapter.setSocket(this);
	}


	/**
	* get the TCP/IP port used by the socket
	**/
	public int getPort()
	{
		return port;
	}


	/**
	* get the TCP/IP server that the socket is connected to
	**/
	public String getHost()
	{
		return hostName;
	}


	/**
	* get the size of the header for the byte stream when
	* 	the stream is coming in from the socket.
	**/
	public int getHeaderSize()
	{
		return headerSize;
	}



	/**
	* get the block size of the recieve from the socket, this
	*	does not include the header size.
	**/
	public int getBlockSize()
	{
		return blockSize;
	}



				//sizes used when reading the stream
	protected int headerSize = 0;
	protected int blockSize = 0;

				//this socket info
	protected int port;
	protected String hostName;
	protected volatile boolean keepOnTrucking = true;
	protected volatile boolean connected = false;
	protected volatile Socket socket;


				//socket write and read handling
	protected volatile DataOutputStream out = null;
	protected volatile DataInputStream in = null;

				//callback adapter
	protected SocketByteStreamAdapter adapter;

}	//end of class ConfigurableByteStreamSocket
