/*
 * Copies every byte from an input stream to an output stream on a background thread, which the
 * constructor starts, so the caller is never blocked by the copying.
 */
package com.ibm.OS4690.TOF;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Input2Output
{
	private InputStream in;
	private OutputStream out;
	private Thread thread;
	private RedirectionThread redirectionThread;
	private class RedirectionThread implements Runnable
	{
		public void run()
		{
			// Copying stops at end of input or at the first read or write error, which is printed;
			// neither stream is closed here.
			while ( true )
			{
				byte[] buf = new byte[1024];
				try
				{
					int len = in.read( buf );
					if ( len < 0 )
						break;
					out.write( buf, 0, len );
				}
				catch ( IOException ex )
				{
					ex.printStackTrace();
					break;
				}
			}
		}
	}
/**
 * Creates a new Input2Output TOF stream redirection
 */
public Input2Output( InputStream in, OutputStream out )
{
	this.in = in;
	this.out = out;
	startRedirectionThread();
}
/**
 * startRedirectionThread - attempt to start redirection thread
 */
private void startRedirectionThread()
{
	redirectionThread = new RedirectionThread();
	thread = new Thread( redirectionThread );
	thread.start();
}
}
