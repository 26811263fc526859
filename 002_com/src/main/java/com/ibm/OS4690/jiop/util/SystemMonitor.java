/*
 * A thread group that reports exceptions escaping its threads: uncaughtException prints the error,
 * records it in the backend trace and notifies every registered ExceptionListener. The constructor
 * stores the new group in a static field for getInstance, so getInstance returns null until one is
 * built, and a later construction replaces the earlier one. ErrorStream is a PrintStream that
 * keeps everything printed in a byte buffer and also treats printed text naming the AWT event
 * dispatch thread as a reported exception.
 */
package com.ibm.OS4690.jiop.util;

import com.ibm.OS4690.jiop.JIOPBackEnd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class SystemMonitor extends ThreadGroup {

	//********************************************************************************
	// ErrorStream
	//********************************************************************************
	static class ErrorStream extends PrintStream {

		//********************************************************************************
		// Constructor
		//********************************************************************************
		ErrorStream(SystemMonitor monitor, ByteArrayOutputStream out) {
			super(out);
			this.monitor = monitor;
			this.monitor = monitor;
		}

		//********************************************************************************
		// println
		//********************************************************************************
		public void println(char x[]) {
			// Text goes both into the buffer, without a line end, and to System.out.
			super.print(x);
			System.out.println(x);
			// When a line names java.awt.EventDispatchThread, the whole buffer so far, not just
			// this line, is dumped to the trace before listeners are told.
			if(new String(x).indexOf("java.awt.EventDispatchThread", 0) != -1){
				JIOPBackEnd.getBackEnd().trace.dump(this, out.toString());
				monitor.fireExceptionEvent();
			}
		}
		private SystemMonitor monitor;
	}

	//********************************************************************************
	// Constructor
	//********************************************************************************
	public SystemMonitor() {
		super("Sureview ThreadGroup");
		instance = this;
	}

	//********************************************************************************
	// uncaughtException
	//********************************************************************************
	public void uncaughtException(Thread t, Throwable e) {
		System.err.println("*UNCAUGHT EXCEPTION*");
		System.err.println(e.getMessage());
		e.printStackTrace();
		JIOPBackEnd.getBackEnd().trace.caught(this, "Uncaught Exception", (short)0, e);
		fireExceptionEvent();
	}

	//********************************************************************************
	// getInstance
	//********************************************************************************
	public static SystemMonitor getInstance() {
		return instance;
	}

	//********************************************************************************
	// addExceptionListener
	//********************************************************************************
	public synchronized void addExceptionListener(ExceptionListener l) {
		listeners.addElement(l);
	}

	//********************************************************************************
	// removeExceptionListener
	//********************************************************************************
	public synchronized void removeExceptionListener(ExceptionListener l) {
		listeners.removeElement(l);
	}

	//********************************************************************************
	//fireExceptionEvent
	//********************************************************************************

	protected synchronized void fireExceptionEvent() {
		// Synchronized with add and remove, so the listener list cannot change mid-loop; each
		// listener gets a fresh event with no Throwable attached.
		Enumeration e = listeners.elements();
		while (e.hasMoreElements()) {
			((ExceptionListener)e.nextElement()).exception(new ExceptionEvent(this));
		}

	}
	// data fields

	private static SystemMonitor instance;
	private Vector listeners = new Vector();

}
