/*
 * Implements the NativeMethods.Impl calls for OS 4690 by passing each call's arguments unchanged
 * to the matching Native4690 routine and returning its result. Any FlexosException from the native
 * layer is turned into a NativeException with the same return code, so callers of NativeMethods
 * deal with one exception type.
 */
package com.ibm.retail.oscommon.platform;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.retail.oscommon.NativeException;
import com.ibm.retail.oscommon.NativeMethods;

public class NativeMethodsImpl implements NativeMethods.Impl 
{      
    public int create(
		String name,
		short type,
		int flags,
		int mode,
		int maxSegs,
		int segSize)
		throws NativeException
	{
		try
		{
			// Arguments go through as given, with no range or null checks made at this level.
			return Native4690.create(name,type,flags,mode,maxSegs,segSize);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    public int write(
		int fd,
		int segNum,
		byte[] buf,
		int bufOffset,
		int segmentLength,
		short locErrorParm,
		boolean errorParamLen)
		throws NativeException
	{
		try
		{
			return Native4690.write(fd,segNum,buf,bufOffset,segmentLength,
				locErrorParm,errorParamLen);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    public int read(
		int fd,
		int segNum,
		byte[] buf,
		int bufOffset,
		int maxLength,
		short locErrorParm,
		boolean errorParamLen	)
		throws NativeException
	{
		try
		{
			return Native4690.read(fd,segNum,buf,bufOffset,maxLength,
				locErrorParm,errorParamLen);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    public long command(
		int fd,
		String cmd,
		String param0,
		String param1)
		throws NativeException
	{
		try
		{
			return Native4690.command(fd,cmd,param0,param1);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0L;
	}

    public int waitEvents(int msgBufferFd)
		throws NativeException
	{
		try
		{
			// Maps waitEvents onto Native4690.wait, the one method here whose native name differs
			// from its own.
			return Native4690.wait(msgBufferFd);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    public int returnEvents(int msgBufferFd)
		throws NativeException
	{
		try
		{
			return Native4690.returnEvents(msgBufferFd);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    public int close(int fd)
		throws NativeException
	{
		try
		{
			return Native4690.close(fd);
		}
		catch( FlexosException e)
		{
			handleFlexosException( e );
		}

		// never gets here
		return 0;
	}

    /**
     * Always throws and never returns normally, so the zero returned after each catch block is
     * unreachable but still needed for the method to compile; a return code of 255 yields a
     * message of error code=0xff.
     */
    private void handleFlexosException(FlexosException e) throws NativeException
    {
        throw new NativeException(e.getReturnCode());
    }
}
