/*
 * Wraps the 4690 native system calls as static Java methods, each reaching a private native
 * counterpart whose name starts with N, either directly or through a longer overload. The static
 * initializer loads the native library before any of them can run, and the class keeps no other
 * state. Most public methods turn a negative native result into a FlexosException holding that
 * result as its code, and pass a non-negative result back unchanged. Shorter overloads fill in
 * defaults such as disk 0, timeout 0, no console copy and a zero pmHandle. command differs: it
 * returns a long whose upper 32 bits carry the status.
 */
package com.ibm.OS4690;

/**
 *
 * Class Native4690.java is a more or less view of the original native system calls.
 * The user has to know the file system well and handle the errors wrapped in FlexosException.
 * Furthermore the user needs to know the definitions given in the interface Def4690.
 */
public class  Native4690 {

   /**
    * loads the native library
    */
   static {
       // The library is chosen by Java version: a first character above '1', a second character
       // other than '.', or a third character of '3' or more, selects os4690j2. For example
       // "1.2.2" loads os4690 while "1.4.2", "9" and "11.0.2" load os4690j2. A null or empty
       // version string, or a bare "1", loads os4690.
       String version = System.getProperty("java.version");
      
       if ( version != null &&
            version.length() > 0 &&
            (version.charAt(0) > '1' ||
             (version.length() > 1 && version.charAt(1) != '.') ||
             (version.length() >= 3 && version.charAt(2) >= '3')) ) {
           // If the chosen library cannot be found, loadLibrary throws UnsatisfiedLinkError, class
           // initialization fails and none of the methods here can be called.
           System.loadLibrary("os4690j2");
       } else {
           System.loadLibrary("os4690"); 
       }
   }
   
   /**
    * Uses disk 0 for the file; the three-argument form below checks the result.
    */
   public static int open(String fileName, int access) throws FlexosException  {
       return open(fileName, access, (short)0);
   }

   /**
    *
    * @param fileName access path to file
    * @param access access flags, see Def4690
    * @param disk    number of disk where file is located
    * @exception FlexosException thrown in the case of an error in native part.
    * @return file descriptor.
    */

   public static int open(String fileName, int access, short disk)
                          throws FlexosException  {
      int returnCode = 0;

      returnCode = Nopen(fileName, access, disk);
      // Error codes with the high bit set, such as the 0x80204001 that POSFile uses, are negative
      // as an int, so this sign test separates them from valid descriptors; any value from zero up
      // is returned as the descriptor.
      if (returnCode >= 0) {
         return returnCode;
      }
      else {
         // The message is the same fixed text in every wrapper, so the native code is the only
         // detail the exception carries.
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
   }


   /**
    * Returns the descriptor or a negative error code; the wrapper above does the checking.
    */
   private static native int Nopen(String fileName, int access, short disk);


   /**
    * Delegates with timeout 0 and copyToConsole false, giving the plain read.
    */
   public static int read(int access, int handle, byte[] target, int offset, int length) throws FlexosException {
       return read(access, handle, target, offset, length, (short)0, false);
   }

   public static int read(int access, int handle, byte[] target, int offset, int transferSize, short timeout) throws FlexosException {
       return read(access, handle, target, offset, transferSize, timeout, false);
   }

   public static int read(int access, int handle, byte[] target, int offset, int length, boolean copyToConsole) throws FlexosException {
       return read(access, handle, target, offset, length, (short)0, copyToConsole);
   }

   /**
    *
    * @param copyToConsole if set to TRUE the characters are copied to the attached console.
    *
    */

   public static int read (int access, int handle, byte [] target, int offset, int length, short timeout, boolean copyToConsole)
                           throws FlexosException {
      int returnCode = 0;

      // Only the start offset is compared with the buffer, before any native call: with a 10-byte
      // target, offset 10 passes and 11 throws ArrayIndexOutOfBoundsException naming 11, while
      // length is handed on as given.
      if (offset > target.length)
	 throw new ArrayIndexOutOfBoundsException(offset);

      returnCode = Nread(access, handle, target, offset, length, timeout, copyToConsole, 0);
      // zero means not for pm.handle

      if (returnCode >= 0) {
         // A non-negative native result is returned as is; POSFile passes it on as the number of
         // bytes read.
         return returnCode;
      }
      else {
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
   }


   /**
    * Only the read wrapper calls this, and it always passes pmHandle 0, so no public read exposes
    * a pmHandle.
    */
   private static native int Nread(int access, int handle, byte [] target, int offset, int length, short timeout,
				   boolean copyToConsole, int pmHandle);


   /**
    * Both short write forms end in the seven-argument write below, supplying timeout 0,
    * copyToConsole false, or both as defaults.
    */
   public static int write(int access, int handle, byte[] source, int offset, int transferSize) throws FlexosException {
       return write(access, handle, source, offset, transferSize, (short)0, false);
   }

   public static int write(int access, int handle, byte[] source, int offset, int transferSize, short timeout)throws FlexosException {
       return write(access, handle, source, offset, transferSize, timeout, false);
   }

   public static int write (int access, int handle, byte [] source, int offset, int length, boolean copyToConsole)
                            throws FlexosException  {
       return write(access, handle, source, offset, length, (short)0, copyToConsole);
   }

   public static int write(int access, int handle, byte[] source, int offset, int transferSize, short timeout, boolean copyToConsole)
                           throws FlexosException {
      int returnCode = 0;

      // Same rule as read: an offset equal to source.length is allowed and one more throws, though
      // here the exception carries no index.
      if (offset > source.length)
	 throw new ArrayIndexOutOfBoundsException();
    

      returnCode = Nwrite(access, handle, source, offset, transferSize, timeout, copyToConsole, 0); // zero means not for pm.handle

      // The sign test is written the other way round from read but has the same effect.
      if (returnCode < 0) {
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
      else {
         return returnCode;
      }
   }


   private static native int Nwrite(int access, int handle, byte[] source, int offset, int length, short timeout,
                                    boolean copyToConsole, int pmHandle);


   /**
    * There are four native special calls, Nspecial0 to Nspecial3, and Java picks among these
    * overloads purely by argument types; this pair takes an output buffer with an offset and an
    * input buffer with a length, and goes to Nspecial0.
    */
   public static int special(short option, int handle,	int access, byte[] outBuffer, int offset, byte [] inBuffer, int inLength )
	throws FlexosException {
       return special(option, handle, access, outBuffer, offset, inBuffer, inLength, false);
   }

   public static int special(short option, int handle, int access, byte[] outBuffer, int offset, byte [] inBuffer, int inLength,
			     boolean copyToConsole) throws FlexosException {
      int returnCode =0;

      returnCode = Nspecial0(option, handle, access, outBuffer, offset, inBuffer, inLength, copyToConsole, 0);

      if (returnCode< 0) throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      return returnCode;
    }

   private static native int Nspecial0(short option, int handle, int access, byte[] outBuffer, int offset, byte [] inBuffer,
				       int inLength, boolean copyToConsole, int pmHandle);

   /**
    * This pair replaces the output buffer with modifier and extent ints and goes to Nspecial1.
    */
   public static int special(short option, int handle, int access, int modifier, int extent, byte[] inBuffer, int inLength )
       throws FlexosException {
       return special(option, handle, access, modifier, extent, inBuffer, inLength, false);
   }

   public static int special(short option, int handle, int access, int modifier, int extent, byte[] inBuffer, int inLength, boolean copyToConsole)
       throws FlexosException {
      int returnCode =0;

      returnCode = Nspecial1(option, handle, access, modifier, extent, inBuffer, inLength, copyToConsole, 0);

      if (returnCode< 0) throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      return returnCode;
    }

   private static native int Nspecial1(short option, int handle, int access, int modifier, int extent, byte [] inBuffer,
				       int inLength, boolean copyToConsole, int pmHandle);

    /**
     * A byte array followed by offset, modifier and extent goes to Nspecial2; the call in
     * POSFile's makeDistributed, with a buffer and three ints after it, resolves to this overload.
     */
    public static int special(short option, int handle,	int access, byte[] buffer, int offset, int modifier, int extent )
	throws FlexosException {
        return special(option, handle, access, buffer, offset, modifier, extent, false);
    }

    public static int special(short option, int handle, int access, byte[] buffer, int offset, int modifier, int extent,
			      boolean copyToConsole) throws FlexosException {
      int returnCode =0;

      returnCode = Nspecial2(option, handle, access, buffer, offset, modifier, extent, copyToConsole, 0);

      if (returnCode< 0) throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      return returnCode;
    }

    private static native int Nspecial2(short option, int handle, int access, byte [] buffer, int offset, int modifier,
					int extent, boolean copyToConsole, int pmHandle );

    /**
     * With no buffer at all, the call carries address and displacement ints to Nspecial3.
     */
    public static int special(short option, int handle,	int access,	int modifier,
	int extent,	int address, int displacement)
	throws FlexosException {
        return special( option, handle, access, modifier, extent, address, displacement, false);
    }

    public static int special(short option, int handle,	int access,	int modifier,
	int extent,	int address, int displacement, boolean copyToConsole)
	throws FlexosException {
            int returnCode =0;

	// As in the other special forms, pmHandle is fixed at 0 and a negative result becomes a
	// FlexosException.
	returnCode = Nspecial3(option, handle, access, modifier, extent, address, displacement, copyToConsole, 0);

	if (returnCode < 0) throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
	return returnCode;
    }

    private static native int Nspecial3(short option, int handle, int access, int modifier, int extent, int address,
					int dispacement, boolean copyToConsole, int pmHandle );

    /**
     * Unlike most short forms, the full get exposes pmHandle so a caller may pass one; this form
     * uses 0.
     */
    public static int get( short option, int handle, byte[] buffer, int len ) throws FlexosException {
        return get( option, handle, buffer, len, 0 );
    }

    public static int get( short option, int handle, byte[] buffer, int len, int pmHandle)
                            throws FlexosException  {
        int returnCode =0;

        returnCode = Nget(option, handle, buffer, len, pmHandle);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Nget(short option, int handle, byte[] buffer, int len,
			   int pmHandle);


    public static int set( short option, int handle, byte[] buffer, int len ) throws FlexosException {
        return set( option, handle, buffer, len, 0);
    }

    public static int set( short option, int handle, byte[] buffer, int len, int pmHandle) throws FlexosException  {
        int returnCode =0;

        // With an 8-byte buffer, len 8 passes and 9 throws ArrayIndexOutOfBoundsException before
        // the native call.
        if (len > buffer.length) throw new ArrayIndexOutOfBoundsException();

        returnCode = Nset(option, handle, buffer, len, pmHandle);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Nset(short option, int handle, byte[] buffer, int len, int pmHandle);

    /**
     * disassociate defaults to false; POSFile calls false a full close and true a partial close.
     */
    public static int close(int handle) throws FlexosException  {
        return close(handle, false);
    }

    public static int close(int handle, boolean disassociate)
                            throws FlexosException  {
        int returnCode =0;

        returnCode = Nclose( handle, disassociate);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Nclose( int handle, boolean disassociate );

    /**
     * POSFile keeps the non-negative result as its file number and passes it to later calls; disk
     * and the masks are forwarded unchanged.
     */
    public static int create( String pathname, short disk, int creationMask,
			    int protectionMask, int fillSize,
			    int exposureMask ) throws FlexosException  {
        int returnCode =0;

        returnCode = Ncreate(pathname, disk, creationMask, protectionMask,
					fillSize, exposureMask);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Ncreate(String pathname, short disk,
                                    int creationMask, int protectionMask, int fillSize, int exposureMask);

    /**
     * delete and rename below follow the same pattern and return the native result when it is not
     * negative.
     */
    public static int delete( String pathname, int exposureMask )
        throws FlexosException  {
        int returnCode =0;

        returnCode = Ndelete(pathname, exposureMask);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    /**
     * exposureMask is forwarded as given; POSFile passes 0 when it removes a file whose setup
     * failed.
     */
    private static native int Ndelete( String pathname, int exposureMask );

    public static int rename( String oldpathname, String newpathname, int exposureMask )
        throws FlexosException  {
        int returnCode =0;

        returnCode = Nrename(oldpathname, newpathname, exposureMask);

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Nrename( String oldpathname, String newpathname, int exposureMask );

    public static int define( String name, byte buffer[], int offset, int len )
        throws FlexosException  {
        int returnCode =0;

        // Only len is compared with the buffer: a 4-byte buffer accepts len 4 and rejects 5,
        // whatever the offset.
        if (len > buffer.length) throw new ArrayIndexOutOfBoundsException();

        returnCode = Ndefine( name, buffer, offset, len );

        if (returnCode < 0) {
            throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
        }
        else {
            return returnCode;
        }
    }

    private static native int Ndefine( String name, byte buffer[], int offset, int len );

   /**
    * pmHandle is fixed at 0; timeused and events go to the parameters the native side names
    * timeUnused and eventMask.
    */
   public static int timer(int timeused, int events, boolean copyToConsole)
                           throws FlexosException  {
      int returnCode =0;

      returnCode = Ntimer(timeused, events, copyToConsole, 0);

      if (returnCode < 0) {
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
      else {
         return returnCode;
      }
   }

   private static native int Ntimer(int timeUnused, int eventMask, boolean copyCons,
				    int pmHandle);

   /**
    * wait, cancel, returnEvents, status, lock and seek share one shape: call the native, throw on
    * a negative code, otherwise return it.
    */
   public static int wait (int command) throws FlexosException  {
      int returnCode =0;

      returnCode = Nwait (command);

      if (returnCode < 0) {
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
      else {
         return returnCode;
      }
   }


   private static native int Nwait( int command );

   public static int cancel (int command) throws FlexosException  {
      int returnCode =0;

      returnCode = Ncancel (command);

      if (returnCode < 0) {
         throw new FlexosException(returnCode, "FLEXOSEXCEPTION");
      }
      else {
         return returnCode;
      }
   }


   private static native int Ncancel( int command );

   public static int returnEvents(int handle) throws FlexosException  {
      int res =0;

      // returnEvents forwards its handle to Nreturn, whose parameter is named command.
      res = Nreturn (handle);

      if (res < 0) {
         throw new FlexosException(res, "FLEXOSEXCEPTION");
      }
      else {
         return res;
      }
   }


   private static native int Nreturn( int command );

   public static int status()
                         throws FlexosException  {
      int res =0;

      res = Nstatus ();

      if (res < 0) {
         throw new FlexosException(res, "FLEXOSEXCEPTION");
      }
      else {
         return res;
      }
   }


   private static native int Nstatus( );

   /**
    * POSFile uses this for both locking and unlocking; only the access flags it builds tell the
    * two apart.
    */
   public static int lock(int access, int handle, int offset, int length)
                          throws FlexosException  {
      int res =0;

      res = Nlock (access, handle, offset, length);

      if (res < 0) {
         throw new FlexosException(res, "FLEXOSEXCEPTION");
      }
      else {
         return res;
      }
   }


   private static native int Nlock(int access, int handle, int offset, int length);

   /**
    * The result is the resulting position: POSFile seeks 0 bytes from the current pointer to read
    * the position, seeks 0 from the end to get the file length, then seeks back from the start.
    */
   public static int seek(int origin, int handle, int offset)
                          throws FlexosException  {
      int res =0;

      res = Nseek (origin, handle, offset);

      if (res < 0) {
         throw new FlexosException(res, "FLEXOSEXCEPTION");
      }
      else {
         return res;
      }
   }


   private static native int Nseek(int origin, int handle, int offset);

    /**
     * All arguments, including both byte arrays and their lengths, are passed to the native side
     * as given.
     */
    public static int adxservSpecial(int channel, short opcode, byte [] parms,
                                    int length, short type, byte [] cwa, int cwaLength)
        throws FlexosException {
        int res =0;

        res = NadxservSpecial(channel, opcode, parms, length, type, cwa, cwaLength);

        if (res < 0) {
            throw new FlexosException(res, "FLEXOSEXCEPTION");
        }
        else {
            return res;
        }
    }



    private static native int NadxservSpecial(int channel, short opcode, byte [] parms,
                                    int length, short type, byte [] cwa, int cwaLength);


    /**
     * Program name, command and ppc are raw byte arrays rather than Strings, so the caller
     * supplies them already encoded.
     */
    public static int adxservPstart(int channel, byte [] programName, byte [] command, byte [] ppc, short type)
                                    throws FlexosException  {
        int res =0;

        res = NadxservPstart(channel, programName, command, ppc, type);

        if (res < 0) {
            throw new FlexosException(res, "FLEXOSEXCEPTION");
        }
        else {
            return res;
        }
    }


    private static native int NadxservPstart(int channel, byte [] programName, byte [] command, byte [] ppc, short type);

    /**
     * Checks the given procName and throws IllegalArgumentException if it's length has greater
     * length than 10.
     */
    public static long command(int step, String procName, String prog, String cmd)
                                throws FlexosException {
        long res = 0;

        // The check runs before the native call; a null procName throws NullPointerException here
        // instead.
        if (procName.length() > 10) {
            throw new IllegalArgumentException("procName length must be <= 10");
        }
        res = Ncommand(step, procName, prog, cmd);

        // the upper 32 bits carry the return code
        int cmdReturn = (int) (res >> 32);
        // For example, 0xFFFFFFFF00000000L gives cmdReturn -1 and throws with code -1, while
        // 0x0000000200000007L gives 2 and the whole long is returned, leaving the caller to split
        // it.
        if ((cmdReturn) < 0) {
            throw new FlexosException(cmdReturn, "FLEXOSEXCEPTION");
        }
        else {
            return res;
        }
    }


    private static native long Ncommand(int step, String procName, String prog, String cmd);

    public static int abort(int pmHandle)
        throws FlexosException {
        int res = 0;

        res = Nabort(pmHandle);

        // For an int, Java uses only the low five bits of a shift count, so res >> 32 equals res:
        // a negative result throws with that code and any other result is returned.
        if ((res >>32) < 0) {
            throw new FlexosException(res>>32, "FLEXOSEXCEPTION");

        }
        else {
            return res;
        }
    }



    /**
     * Receives the same pmHandle that the caller passed to abort.
     */
    private static native int Nabort(int pmHandle);



}
