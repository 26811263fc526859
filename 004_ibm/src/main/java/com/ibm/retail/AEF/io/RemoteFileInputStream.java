/*
 * Presents a file opened through a callbacks object as a standard InputStream. The constructor
 * opens the file and keeps the returned integer id, and each read, skip, available and reset call
 * passes that id to the same callbacks object. Remote failures are rethrown as IOException, and a
 * successful close clears the callbacks reference.
 */
package com.ibm.retail.AEF.io;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

/**
 * remote input stream to read locally opened files remotely
 *
 */
public class RemoteFileInputStream extends InputStream {

	private RemoteEventCallbacks remoteEventCallbacks;
	/**
	 * Handle returned by openFileForReading; identifies this file in every remote call.
	 */
	private int fileID;

	/**
	 * opens the given file through the remote callbacks
	 * @throws IOException if the file cannot be opened
	 *
	 */
	public RemoteFileInputStream(RemoteEventCallbacks remoteEventCallbacks, String filespec) throws IOException {
		this.remoteEventCallbacks = remoteEventCallbacks;
		this.fileID = remoteEventCallbacks.openFileForReading(filespec);
	}

	/**
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException {
		try {
			return this.remoteEventCallbacks.available(this.fileID);
		} catch (RemoteException rx) {
			// Rewraps the remote failure to fit InputStream's IOException contract, as the other
			// methods do.
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException {
		// A repeated close after a successful one returns here without another remote call.
		if (this.remoteEventCallbacks == null) {
			return;
		}
		try {
			this.remoteEventCallbacks.close(this.fileID);
			// Reached only when the remote close succeeds, so a failed close leaves the reference
			// in place for another attempt.
			this.remoteEventCallbacks = null;
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		try {
			return this.remoteEventCallbacks.read(this.fileID);
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte[] b) throws IOException {
		try {
			byte[] tmp = this.remoteEventCallbacks.read(this.fileID, b.length);
			// A null result marks end of file, reported as -1.
			if (tmp == null)
				return -1;
			// Copies only what came back, which may be fewer bytes than requested: asking for 8
			// and receiving 3 returns 3.
			System.arraycopy(tmp, 0, b, 0, tmp.length);
			return tmp.length;
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		try {
			byte[] tmp = this.remoteEventCallbacks.read(this.fileID, len);
			if (tmp == null)
				return -1;
			// The remote side receives only len; the offset is applied locally here.
			System.arraycopy(tmp, 0, b, off, tmp.length);
			return tmp.length;
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#reset()
	 */
	public void reset() throws IOException {
		try {
			this.remoteEventCallbacks.reset(this.fileID);
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long n) throws IOException {
		try {
			return this.remoteEventCallbacks.skip(this.fileID, n);
		} catch (RemoteException rx) {
			throw new IOException("caused by RemoteException");
		}
	}

	/**
	 * closes the stream, ignoring any failure
	 */
	protected void finalizer() {
		try {
			// Any exception from close is discarded.
			this.close();
		} catch (Exception x) {
		}
	}

}
