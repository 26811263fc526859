package com.ibm.retail.oscommon;

/**
 * Delegates native file operations to a platform specific implementation
 * loaded by class name.
 */
public class NativeMethods 
{
	private static final String PFM_CLASSNAME =
		"com.ibm.retail.oscommon.platform.NativeMethodsImpl";
	private static final String TOF_INCLUDE =
		"com.ibm.retail.oscommon.platform.NativeMethodsImpl";

	/**
	 * The implementation is chosen once, when the class loads, and every static call below goes
	 * through it.
	 */
	private static Impl impl;

    static
    {
        try
        {
            // Loading by name keeps this class free of a compile-time link to the platform
            // package, so a different NativeMethodsImpl can be supplied per platform.
            impl = (Impl)Class.forName(PFM_CLASSNAME).newInstance();
        }
        catch( Throwable t )
        {
            // Any load failure, including linkage errors, ends the JVM with status 1, so no caller
            // ever sees a null impl.
            t.printStackTrace();
            System.exit( 1 );
        }
    }

	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.create() 
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * @param name filename including path
	 * @param type type of file
	 * @param flags Various flags - see the constants for values
	 * @param mode OS4690 mode
	 * @param maxSegs maximum segments in file
	 * @param segSize size of each segment in file
	 *
	 * @return File number for the successful opened file
     * @exception NativeException
	 */
    public static int create(
		String name,
		short type,
		int flags,
		int mode,
		int maxSegs,
		int segSize)
		throws NativeException
	{
		// Native failures reach the caller as NativeException carrying the platform return code.
		return impl.create(name,type,flags,mode,maxSegs,segSize);
	}

	/**
	 * The is the same as calling com.ibm.OS4690.Native4690.write()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * Write a segment to a message buffer.
	 *
	 * @param fd file handle to write to
	 * @param segNum segment number to write, or special paramater (if circular)
	 * @param buf Buffer containing segment data.
	 * @param bufOffset Offset into buffer where the segment data starts
	 * @param segmentLength Length of segment to write
	 * @param locErrorParm Location for error parameters if needed.
	 * @param errorParamLen error parameter flag
	 *
	 * @return Number of bytes written
     * @exception NativeException
	 */
    public static int write(
		int fd,
		int segNum,
		byte[] buf,
		int bufOffset,
		int segmentLength,
		short locErrorParm,
		boolean errorParamLen)
		throws NativeException
	{
		// The arguments are forwarded unchanged, so checking offsets and lengths is left to the
		// platform call.
		return impl.write(fd,segNum,buf,bufOffset,
			segmentLength,locErrorParm,errorParamLen);
	}

	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.read()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * Read a segment from a message buffer.
	 *
	 * @param fd file handle to read from
	 * @param segNum segment number to read, or special paramater (if circular)
	 * @param buf Buffer to receive segment data.
	 * @param bufOffset Offset into buffer to read data into
	 * @param maxLength Maximum amount of data to be read
	 * @param locErrorParm Location for error parameters if needed.
	 * @param errorParamLen error parameter flag
	 *
	 * @return Number of bytes read
     * @exception NativeException
	 */
    public static int read(
		int fd,
		int segNum,
		byte[] buf,
		int bufOffset,
		int maxLength,
		short locErrorParm,
		boolean errorParamLen)
		throws NativeException
	{
		// The returned count may be smaller than maxLength, and only that many bytes of buf are
		// filled.
		return impl.read(fd,segNum,buf,bufOffset,
			maxLength,locErrorParm,errorParamLen);
	}

	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.command()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * @param fd File descriptor
	 * @param cmd Operation to perform
	 * @param param0 Operation-specific parameter
	 * @param param1 Operation-specific parameter
	 *
	 * @return Operation specific return 
     * @exception NativeException
	 */
    public static long command(
		int fd,
		String cmd,
		String param0,
		String param1)
		throws NativeException
	{
		// The result is a long, unlike the other calls, and its meaning depends on cmd.
		return impl.command(fd,cmd,param0,param1);
	}


	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.wait()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * @param msgBufferFd File handle for a msgbuffer
	 * 
	 * @return the value returned by the platform call
     * @exception NativeException
	 */
    public static int waitEvents(int msgBufferFd)
		throws NativeException
	{
		// This may block until events arrive on the buffer, according to the platform wait call it
		// maps to.
		return impl.waitEvents(msgBufferFd);
	}

	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.returnEvents()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * @param msgBufferFd File handle for a msgbuffer
	 * 
	 * @return the value returned by the platform call
     * @exception NativeException
	 */
    public static int returnEvents(int msgBufferFd)
     throws NativeException
	{
		return impl.returnEvents(msgBufferFd);
	}

	/**
	 * This is the same as calling com.ibm.OS4690.Native4690.close()
	 * for operating systems that support com.ibm.OS4690.
	 *
	 * @param fd File handle to close
	 *
	 * @return the value returned by the platform call
     * @exception NativeException
	 */
    public static int close(int fd)
     throws NativeException
	{
		return impl.close(fd);
	}

	/**
	 * An implementation must have a public no-argument constructor, because it is created with
	 * newInstance.
	 */
	public interface Impl
	{
		public int create(
			String name,
			short type,
			int flags,
			int mode,
			int maxSegs,
			int segSize)
			throws NativeException;

		public int write(
			int fd,
			int segNum,
			byte[] buf,
			int bufOffset,
			int segmentLength,
			short locErrorParm,
			boolean errorParamLen)
			throws NativeException;

		public int read(
			int fd,
			int segNum,
			byte[] buf,
			int bufOffset,
			int maxLength,
			short locErrorParm,
			boolean errorParamLen)
			throws NativeException;

		public long command(
			int fd,
			String cmd,
			String param0,
			String param1)
			throws NativeException;

		public int waitEvents(int msgBufferFd)
			throws NativeException;

		public int returnEvents(int msgBufferFd)
			throws NativeException;

		public int close(int fd)
			throws NativeException;
	}
}
