package com.ibm.retail.AEF.util;

import java.io.IOException;

/**
 * Retail application framework API for issuing trace messages.
 */
public interface SessionTrace
{
	/** When performing a trace operation, indicates that no 
	 * tracing is to be done.
	 */
	public static final int OFF = -1;
	
	/** When performing a trace operation, indicates that no 
	 * caching is to be done. Log records
	 * are to be sent directly to the output handler. 
	 */
	public static final int DUMP = 0;

	/** When performing a trace operation, indicates that minimal 
	 * data should be traced. Messages at this level are generally
	 * associated with major events or operations.
	 */
	public static final int COARSE = 1;
	
	/** When performing a trace operation, indicates that moderate 
	 * amounts of data should be traced. This
	 * 	is the action of caching and to be done only if the handler's level permits tracing.
	 */
	public static final int MEDIUM = 2;

	/** When performing a trace operation, indicates that large 
	 * amounts of data should be traced. Messages at this level
	 * generally relate to method invocations or variable values.
	 */
	public static final int FINE = 3;

	/** Outputs trace messages to the trace handler associated with
	 * this session tracer. A trace message is pushed to the handler only
	 * if it is currently traceable by the session tracer.
	 *
	 * @param aLevel The logging level of the message being traced (the message's severity)
	 * @param aMessage The message being traced.
	 * @exception IllegalArgumentException Invalid trace level used.
	 */
	public void trace(int aLevel, String aMessage);

	/** Tests whether the provided level is currently traceable
	 * on this session tracer's level. 
	 *
	 * @param aLevel The level against which we are to test.
	 * @return true if the provided level is loggable
	 * @exception IllegalArgumentException Invalid trace level used.
	 */
	public boolean isEnabled(int aLevel);

	/**
	 * Indicates whether the current <code>SessionTrace</code> is operating in
	 * auto-dump mode. In this mode, the caching buffers are automatically
	 * dumped to disk after a finishing a unit of work (e.g. at the end of
	 * the <code>execute(..)</code> method in a COMMAND transaction.)
	 */
	public boolean isAutoDump();

	/** Sets the trace level used, and re-initializing the trace levels on
	 *  the <code>java.util.logging.Handler</code>
	 *  objects associated with the session's tracer.
	 *
	 * @param newLevel The new trace level to be applied. This should always
	 * be one of FINE, MEDIUM, COARSE, DUMP, or OFF ONLY.
	 * @exception IllegalArgumentException Invalid trace level used.
	 */
	public void setLevel(int newLevel);

	/** Retrieves the current trace logging level.
	 *
	 * @return An integer representing the current tracing level on this
	 * <code>SessionTrace</code>
	 */
	public int getLevel();

	/** Retrieves the terminal number associated with this instance of
	 * the <code>SessionTrace</code> class.
	 *
	 * @return The terminal number on which this handler is operating.
	 */
	public String getTerminalNumber();


	/** Dynamically adds a tracing socket port/handler to the SessionTrace.
	 * If a handler is already configured on the specified port, this
	 * method does nothing.
	 *
	 * <p>
	 *
	 * See the documentation for <code>java.util.logging.SocketHandler</code>
	 * for more info about how the host/port parameters are used.
	 *
	 * @param host Name of the host to be traced at.
	 * @param port Port number of the trace agent.
	 * @throws IOException If the new connection can't be established.
	 */
	public void addSocketHandler(String host, int port)	throws IOException;

	/** Dynamically removes the socket handler from the <code>SessionTrace</code>.
	 * Does nothing if the handler isn't found.
	 */
	public void removeSocketHandler();

	/** Dump the current cached SessionTrace buffers to the end-point(s)
	 * configured in the appropriate logging properties file.
	 */
	public void dump();

	/** Retrieves the current trace buffer data. This data is the information cached
	 * in the trace buffer and written to disk only when the caching 
	 * level is exceeded.
	 */
	public String[] getTraceBuffer();
}
