package com.ibm.OS4690;

import java.io.File;

/** This class is used for accessing and manipulating RAF files
 *  The method signatures are similar to RandomAccessFile.
 */
public class POSFile implements Def4690 {

    /** Set lock flag for exclusive access. */
    public static final int EXCLUSIVE_ACCESS          = 0x0000;
    /** Set lock flag for shared read access. */
    public static final int SHARED_READ_ACCESS        = 0x0030;
    /** Set lock flag for shared read/write access. */
    public static final int SHARED_READ_WRITE_ACCESS  = 0x0010;
    /** Create mirrored file. */
    public static final short MIRRORED_FILE            = 0x0010;
    /** Create compound file. */
    public static final short COMPOUND_FILE            = 0x0020;
    /**
     * NO_DISTRIBUTE is private. Callers reach it only through the constructors that take no
     * distribution method.
     */
    private static final byte NO_DISTRIBUTE            = 0x0000;
    /** Distribution method on close. */
    public static final byte DISTRIBUTE_ON_CLOSE      = 0x0001;
    /** Distribution method on update. */
    public static final byte DISTRIBUTE_ON_UPDATE     = 0x0002;
    /** Seek origin. */
    public static final short FROM_START_OF_FILE          = 0;
    /** Seek origin. */
    public static final short FROM_CURRENT_FILE_POINTER   = 0x0100;
    /** Seek origin. */
    public static final short FROM_END_OF_FILE            = 0x0200;
    /** Read from read cache. */
    public static final short READ_FROM_CACHE            = 0;
    /** Read from disk. */
    public static final short READ_FROM_DISK             = 0x0001;
    /** Flush to disk. */
    public static final short FLUSH                      = 0x0001;
    /** Not flush to disk. */
    public static final short NO_FLUSH                   = 0;
    /** Used by lock. */
    public static final short LOCK_EXCLUSIVE             = 0x0001;
    /** Used by lock. */
    public static final short LOCK_WRITE                 = 0x0002;
    /** Used by lock. */
    public static final short LOCK_SHARED                = 0x0003;
    /** Used by lock. */
    public static final short WAIT_ON_LOCK               = 0;
    /** Used by lock. */
    public static final short NO_WAIT_ON_LOCK            = 0x0010;

    private static final int FILE_SECURITY             = 0x0FFF;
    private static final int READ_ACCESS               = 0x0008;
    private static final int WRITE_ACCESS              = 0x0004;
    private static final int DELETE_ACCESS             = 0x0001;
    private static final byte DIRECT_FILE               = 0x0008;
    private static final short LOCAL_FILE               = (short)0x0080;
    private static final short NO_HOLD                  = 0;
    /**
     * These are the disassociate flag for Native4690.close: false for a full close, true for a
     * partial one.
     */
    private static final boolean FULL_CLOSE            = false;
    private static final boolean PARTIAL_CLOSE         = true;
    /**
     * This is compared against the tail of the hex error code, so any return code whose hex form
     * ends in 4003 counts as end of file.
     */
    private static final String END_OF_FILE_RC         = "4003";

    // variable to hold file name
    private String fileName;
    // variable to hold file number
    private int fileNumber = 0;
    // variables to specify whether file is opened under standard java
    // or in 4690 TIP environment.
    private boolean inTerminal = true;

    /** Constructs a POSFile obtaining the file name from a <code>File</code> parameter.
     *  The file is created and opened.
     *  @param file The file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @param fillSize Passed to the native 'create file' call.
     *  @param fileMode The file mode - mirrored, compound or local.
     *  @param distributionMethod The distribution method of the file - on close or on update.
     *  @exception FlexosException If the file cannot be created.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (File file, String mode, int access, int fillSize, short fileMode,
                    byte distributionMethod) throws FlexosException, InvalidParameterException {
           // file.getPath() throws NullPointerException for a null file before anything is
           // created.
           this(file.getPath(), mode, access, fillSize, fileMode, distributionMethod);
    }

    /** Constructs a POSFile obtaining the file name from a <code>File</code> parameter.
     *  The file is created as a local, non-distributed file and opened.
     *  @param file The file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @param fillSize Passed to the native 'create file' call.
     *  @exception FlexosException If the file cannot be created.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (File file, String mode, int access, int fillSize)
                     throws FlexosException, InvalidParameterException {
           // Defaults to a local file with no distribution.
           this(file.getPath(), mode, access, fillSize, LOCAL_FILE, NO_DISTRIBUTE);
    }
    /** Constructs a POSFile. The name of the file is specified in the
     *  name parameter. The file is created and opened.
     *  @param name Name of the new file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @param fillSize Passed to the native 'create file' call.
     *  @param fileMode The file mode - mirrored, compound or local.
     *  @param distributionMethod The distribution method of the file - on close or on update.
     *  @exception FlexosException if called on a terminal or the native 'create file' fails.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (String name, String mode, int access, int fillSize,
                    short fileMode, byte distributionMethod) throws FlexosException, InvalidParameterException {
        int fileAccess = 0x1000;
        int accessTypeValue = 0;
        // files cannot be created on a terminal
        if(AdxServeUtilities.isTerminal()) {
            // Creation is refused on a terminal with code 0x80F34009, before any field is set.
            throw new FlexosException( (0x80F34009), "FlexosException");
        }
        else {
            // With inTerminal false, later lock calls use the caller's waitMode.
            inTerminal = false;
        }
        // assign file name to instance variable
        fileName = name;

        // process mode
        if ("r".equals(mode)) {
            fileAccess = fileAccess | DIRECT_FILE | READ_ACCESS;
        }else if ("rw".equals(mode)){
            // Any mode other than exactly "r" or "rw" is rejected, including null, because
            // "r".equals(null) is false. Example: "rw" with SHARED_READ_ACCESS gives 0x1000 | 0x08
            // | 0x04 | 0x01 | 0x30 = 0x103D.
            fileAccess = fileAccess | DIRECT_FILE | READ_ACCESS |
                         WRITE_ACCESS | DELETE_ACCESS;
        }else {
            throw new InvalidParameterException("POSFile: mode parameter invalid");
        }

        // now specify access type
        accessTypeValue = ((access == EXCLUSIVE_ACCESS) ? 1 : 0) |
                          ((access == SHARED_READ_ACCESS) ? 1 : 0) |
                          ((access == SHARED_READ_WRITE_ACCESS) ? 1 : 0);
        // access must equal one of the three constants, and any other value fails.
        // EXCLUSIVE_ACCESS is 0, so choosing it adds no bits to fileAccess.
        if (accessTypeValue == 0) {
            throw new InvalidParameterException("POSFile: access parameter invalid");
        }else {
            fileAccess = fileAccess | access;
        }
        // create file
        fileNumber = Native4690.create(fileName, (short)0, fileAccess, 0, FILE_SECURITY , fillSize);
        try {
        // setup distribution method and file mode
            makeDistributed(fileMode, distributionMethod);
        }catch(FlexosException e) {
            // If setting the file attributes fails with a FlexosException, the new file is closed
            // and deleted, so no half-configured file is left behind.
            try {
                Native4690.close(fileNumber);
                // This is cleared right after close, so the object no longer counts as open even
                // if the delete fails.
                fileNumber = 0;

                Native4690.delete(fileName, 0);
            }catch (FlexosException e1) {
                // in case not close/not delete catch it for preventing
                // to lose the first thrown
            }catch (Throwable e1) {
                // any other failure is ignored as well

            }

            // Cleanup errors are swallowed above so that this original exception reaches the
            // caller.
            throw e;
        }
    }
    /** Constructs a POSFile. The name of the file is specified in the
     *  name parameter. The file is created as a local, non-distributed file and opened.
     *  @param name Name of the new file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @param fillSize Passed to the native 'create file' call.
     *  @exception FlexosException if called on a terminal or the native 'create file' fails.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (String name, String mode, int access, int fillSize) throws FlexosException, InvalidParameterException {
            this(name, mode, access, fillSize, LOCAL_FILE, NO_DISTRIBUTE);
    }
    /** Constructs a POSFile obtaining the file name from a <code>File</code> parameter.
     *  The file is opened.
     *  @param file The file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @exception FlexosException If the file does not exist or cannot be otherwise opened.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (File file, String mode, int access) throws FlexosException, InvalidParameterException {
           this(file.getPath(), mode, access);
    }
    /** Constructs a POSFile. The name of the file is specified in the
     *  name parameter. The file is opened.
     *  @param name Name of the file.
     *  @param access The allocation of the file. can be exclusive, shared or read access only
     *                on crating the file.
     *  @param mode The type of access to the file; 'r' for reading, 'rw' for reading and writing.
     *  @exception FlexosException if call to the natvive 'open file' fails.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    public POSFile (String name, String mode, int access) throws FlexosException, InvalidParameterException {
        int fileAccess = 0;
        int accessTypeValue = 0;
        // remember whether this runs on a 4690 terminal
        if(AdxServeUtilities.isTerminal()) {
            // inTerminal decides whether lock may wait.
            inTerminal = true;
        }else {
            inTerminal = false;
        }
        fileName = name;
        if (fileNumber != 0) {
            throw new FlexosException(0x8020400C,
                                      "file " +fileName + " already open");
        }
        // process mode
        if ("r".equals(mode)) {
            fileAccess = fileAccess | DIRECT_FILE | READ_ACCESS;
        }else if ("rw".equals(mode)){
            fileAccess = fileAccess | DIRECT_FILE | READ_ACCESS |
                         WRITE_ACCESS | DELETE_ACCESS;
        }else {
            throw new InvalidParameterException("POSFile: mode parameter invalid");
        }

        // now specify access type
        accessTypeValue = ((access == EXCLUSIVE_ACCESS) ? 1 : 0) |
                          ((access == SHARED_READ_ACCESS) ? 1 : 0) |
                          ((access == SHARED_READ_WRITE_ACCESS) ? 1 : 0);
        if (accessTypeValue == 0) {
            throw new InvalidParameterException("POSFile: access parameter invalid");
        }else {
            fileAccess = fileAccess | access;
        }
        // Native4690.open throws on a negative result, so only a value of 0 or more comes back
        // here.
        int returnValue = Native4690.open(fileName, fileAccess);
        if (returnValue >= 0) {
            fileNumber = returnValue;
        }

    }
    /** Read data from file to the specified byte array.
     *  @param data Buffer area of type byte. Data will be read from the file to the buffer area.
     *  @param length The size of the data area specified in the buffer.
     *  @param timeout Timeout flags added to the access type.
     *  @param cache specifies which point the file is to be read from. 0 = cache,
     *         1 = real disk.
     *  @param offset The offset in the buffer.
     *  @return The number of bytes read or -1 if end of file reached.
     *  @exception FlexosException if the read fails.
    */
    public synchronized int read(byte[] data, int length, int timeout,
                     int cache, int offset) throws FlexosException {
        int readReturn = 0;
        int accessTypeExtension = 0;
        // setup access type
        accessTypeExtension = accessTypeExtension | timeout |
                              cache;
        // The timeout and cache flags are ORed into the access word. The file must be open before
        // any native call.
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,
                                      "file " +fileName + " is not open");
        }

        try {
            readReturn = Native4690.read(accessTypeExtension, fileNumber, data,
                                         offset, length);
        }catch (FlexosException e) {
            // check the return code of the caught exception
            String returnCode = Integer.toHexString(e.getReturnCode());
            // if it is 4003 the return value will be -1
            if (returnCode.endsWith(END_OF_FILE_RC)) {
                // As with RandomAccessFile, end of file gives -1 instead of an exception. For
                // example, code 0x80004003 becomes "80004003", which ends in "4003".
                readReturn = -1;
            }else {
                throw e;
            }
        }
        return readReturn;
    }

    /** Write data to file.
     *  @param data The data to be written.
     *  @param length The maximum number of bytes to write.
     *  @param timeout Timeout flags added to the access type.
     *  @param flush Specifies whether or not data is to be flushed from cache to disk.
     *         FLUSH=1, NO_FLUSH=0.
     *  @param offset The offset in the data buffer.
     *  @exception FlexosException if the write fails.
    */
    public synchronized void write(byte[] data, int length, int timeout,
                                   short flush, int offset) throws FlexosException {
        int writeReturn = 0;
        int accessTypeExtension = 0;
        // setup access type
        accessTypeExtension = accessTypeExtension | timeout |
                               flush;
        if (fileNumber == 0) {
                throw new FlexosException(0x80204001,
                                      "file " +fileName + " is not open");
        }
        try {
            // The timeout argument is carried in the access word, and the native timeout parameter
            // is always 0.
            writeReturn = Native4690.write(accessTypeExtension, fileNumber, data,
                                           offset, length,
                                           (short)0);
       }catch (FlexosException e) {
            throw e;
       }
    }

    /** Append the specified data to the end of the file.
     *  @param data The data to write.
     *  @param offset The offset in the data buffer.
     *  @exception FlexosException is thrown.
     */
    public synchronized void writeAppend(byte[] data, int offset) throws FlexosException {
        // The access flags 0x0200 have the same value as FROM_END_OF_FILE, and flush 1 has the
        // same value as FLUSH.
        this.write(data, 0, 0x0200, (short)1, offset);
    }

    /** Lock portion of file. Use wit "compound file" option!
     *  @param lockType Lock flags added to the access type.
     *  @param waitMode Wait flag added to the access type when not running on a terminal;
     *         on a terminal NO_WAIT_ON_LOCK is used.
     *  @param start The offset from the start of the file.
     *  @param errWaitTime Flags added to the access type.
     *  @param length The length, in bytes, of the area to be locked.
    */
    public synchronized void lock(int lockType, int waitMode, int start, int errWaitTime, int length) throws FlexosException {
        int lockReturn =0;
        int accessTypeExtension = 0;

        int flag = 0;
        // errWaitTime, lockType and the wait flag form one access word. For example, LOCK_SHARED
        // with NO_WAIT_ON_LOCK and no other flags gives 0x0013.
        accessTypeExtension = accessTypeExtension | errWaitTime | lockType;
        // on a terminal the lock never waits
        if (inTerminal) {
            flag = NO_WAIT_ON_LOCK;
        }else {
            flag = waitMode;
        }
        accessTypeExtension = accessTypeExtension | flag;
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,"file " +fileName + " is not open");
        }
        lockReturn = Native4690.lock(accessTypeExtension, fileNumber,
                                     start, length);
    }
    /** Unlock portion of file. Use wit "compound file" option!
     *  @param start The start offset.
     *  @param unlockType Flags used as the access type.
     *  @param length The length, in bytes, of the area to be unlocked.
     */
    public synchronized void unlock(int start, int unlockType, int length) throws FlexosException {
        int unlockReturn = 0;
        int accessTypeExtension = 0;
        // Unlocking goes through the same native lock call, and unlockType alone forms the access
        // word.
        accessTypeExtension = accessTypeExtension | unlockType;
        if (fileNumber == 0) {
           throw new FlexosException(0x80204001,"file " +fileName + " is not open");
        }
        unlockReturn = Native4690.lock(accessTypeExtension, fileNumber,
                                       start, length);
    }
    /** Get position of the file pointer in this file.
     *  @return the offset from the beginning of the file, in bytes, at which the next
     *          Read or Write for this file is performed.
     *  @exception FlexosException if seek fails.
    */
    public synchronized int getFilePointer() throws FlexosException {
        int seekReturn = 0;
        int accessTypeExtension = 0;
        int offset = 0;

        accessTypeExtension = accessTypeExtension | FROM_CURRENT_FILE_POINTER;
        if (fileNumber == 0) {
                throw new FlexosException(0x80204001,
                                  "file " +fileName + " is not open");
        }else {
            // Seeking 0 bytes from the current pointer leaves it in place and returns its
            // position.
            seekReturn = Native4690.seek(accessTypeExtension,
                                         fileNumber, offset);
        }
        return seekReturn;
    }

    /** Set the file pointer offset, measured from the beginning of the file,
     *  at which the next Read or Write on this file occurs.
     *  @param offset The offset position, measured  in bytes from the beginning of the file.
     *  @exception FlexosException if seek fails.
    */
    public synchronized void seek(int offset) throws FlexosException {
        int seekReturn = 0;
        int accessTypeExtension = 0;

        accessTypeExtension = accessTypeExtension | FROM_START_OF_FILE;
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,
                                  "file "+fileName + " is not open");
        }else {
        // This is an absolute seek measured from the start of the file.
        seekReturn = Native4690.seek(accessTypeExtension, fileNumber, offset);
        }
    }
    /** Gets the length of this file.
     *  @return the length of this file, measured in bytes.
     *  @exception FlexosException if seek fails.
    */
    public synchronized int length() throws FlexosException {
        int seekReturn = 0;
        int accessTypeExtension = 0;
        int returnValue = 0;
        int offset = 0;

        // get the current file pointer position
        if (fileNumber == 0) {
                throw new FlexosException(0x80204001,
                                  "file "+fileName + " is not open");
        }else {
            accessTypeExtension = accessTypeExtension | FROM_CURRENT_FILE_POINTER;
            // This must run first, because the seek to the end below moves the pointer.
            seekReturn = Native4690.seek(accessTypeExtension, fileNumber, offset);
        }
        // get file length
        accessTypeExtension = 0;
        accessTypeExtension = accessTypeExtension | FROM_END_OF_FILE;
        // Seeking 0 bytes from the end returns the file length.
        returnValue = Native4690.seek(accessTypeExtension, fileNumber, offset);

        // reset the file pointer
        accessTypeExtension = 0;
        accessTypeExtension = accessTypeExtension | FROM_START_OF_FILE;
        // Restores the saved position with an absolute seek. For example, with the pointer at 100
        // in a 500-byte file, length returns 500 and leaves the pointer at 100.
        seekReturn = Native4690.seek(accessTypeExtension, fileNumber, seekReturn);

       return returnValue;
    }
    /** Moves the file pointer <code>n</code> bytes forward from its current position.
     * @param numberOfBytesToSkip the number of bytes to be skipped.
     * @exception FlexosException if seek fails.
    */
    public synchronized void skipBytes(int numberOfBytesToSkip) throws FlexosException {
        int skipReturn = 0;
        int accessTypeExtension = 0;

        accessTypeExtension = accessTypeExtension | FROM_CURRENT_FILE_POINTER;
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,
                                  "file " +fileName + " is not open");
        }else {
        // This is a relative seek from the current pointer.
        skipReturn = Native4690.seek(accessTypeExtension, fileNumber, numberOfBytesToSkip);
        }
    }

    /** Construct byte stream which specifies the distribution and file mode of the file.
     *  @param fileMode The file mode - mirrored, compound or local.
     *  @param distributionMethod The distribution method of the file - on close or on update.
     *  @exception FlexosException On error setting file attributes.
     *  @exception InvalidParameterException If parameter(s) are invalid.
    */
    private synchronized void makeDistributed(short fileMode, byte distributionMethod)
            throws FlexosException, InvalidParameterException {
        int distResult;
        int sessionNumber = 0; //use session 0
        // The buffer is 14 bytes. Only bytes 0 and 1 are set, and the rest stay zero.
        byte[] fileDistribute = new byte[14];
        // initializing byte stream
        for(int i = 0; i < fileDistribute.length; i++){
            fileDistribute[i] = 0;
        }
        // This needs the file number returned by create, so it can only run after
        // Native4690.create.
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,
                                      "file " +fileName + " is not open");
        }
        // specify file organization
        fileDistribute[0] = (byte) (fileDistribute[0] | DIRECT_FILE);
        // check file mode parameter
        if ( (fileMode == MIRRORED_FILE) | (fileMode == COMPOUND_FILE) |
            (fileMode == LOCAL_FILE) ) {
             // Byte 0 combines DIRECT_FILE with the file mode: MIRRORED_FILE gives 0x18,
             // COMPOUND_FILE gives 0x28 and LOCAL_FILE gives 0x88. The checks use
             // non-short-circuit |, which gives the same result as || for these comparisons.
             fileDistribute[0] = (byte) (fileDistribute[0] | fileMode);
        }else {
             throw new InvalidParameterException("POSFile: fileType parameter invalid");
        }

        // check the parameter distribution method
        if ( (distributionMethod == DISTRIBUTE_ON_UPDATE) | (distributionMethod == NO_DISTRIBUTE) |
             (distributionMethod == DISTRIBUTE_ON_CLOSE) ) {
             // Byte 1 holds the distribution method, and NO_DISTRIBUTE leaves it 0.
             fileDistribute[1] |= distributionMethod;
        }else {
             throw new InvalidParameterException("POSFile: distributionMethod parameter invalid");
        }
        // A negative native result already arrives as a FlexosException, which the creating
        // constructor handles by closing and deleting the file.
        distResult = Native4690.special((short) 119,
                                              0, fileNumber, fileDistribute, fileDistribute.length, 0,
                                              sessionNumber);
    }

    /** Close the file.
    */
    public synchronized void closeFull() throws FlexosException {
        int closeReturn = 0;
        if (fileNumber == 0) {
           throw new FlexosException(0x80204001,
                                     "file " +fileName + " is not open");
        }else {
        // fileNumber is cleared only after a successful close. If close throws, the object still
        // counts as open.
        closeReturn = Native4690.close(fileNumber,
                                        FULL_CLOSE);
        fileNumber = 0;
        }
    }
    /** Close the file partially.
    */
    public synchronized void closePartial() throws FlexosException {
        if (fileNumber == 0) {
            throw new FlexosException(0x80204001,
                                      "file " +fileName + " is not open");
        }else {
        // fileNumber is kept, so the other methods still treat the file as open after a partial
        // close.
        Native4690.close(fileNumber,
                                        PARTIAL_CLOSE);
        }
    }

    /*
    * This method cannot be relied upon to release the system resources
    * that the POSFile holds.
    */
     protected void finalize() {
         try {
             // On an already closed file closeFull throws, and that exception is swallowed here,
             // so finalizing a closed POSFile is silent.
             this.closeFull();
         }catch (FlexosException e) {
         }
     }
}
