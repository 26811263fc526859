package com.ibm.tss;

/**
 * The NVRAMHandler provides for reading and writing access to the
 * encrypted non-volatile ram (NVRAM) that is supported by the platform 
 * that this handler is running on.
 * <p>
 * <h3>Terminal notes:</h3>
 * <p>
 * This deals with the flash footprint present on the terminal.  This is a NOOP
 * on the virtual implementation.
 * 
 */
public interface NVRAMHandler {

    /**
     * Opens non-volatile ram with the capability
     * of reading and/or writing the NVRAM.
     * 
     * Multiple open calls are allowed.
     * 
     * @exception NVRAMHandlerException Thrown if the non-volatile ram cannot 
     *    be opened.
     */
    void open() throws NVRAMHandlerException;
    
    /**
     * Closes non-volatile ram transaction.
     * 
     * @exception NVRAMHandlerException Thrown if the non-volatile ram cannot 
     *    be closed.
     */
    void close() throws NVRAMHandlerException;
    
    /**
     * State-value meaning is defined by implementations.
     */
    void set(int state) throws NVRAMHandlerException;
    
    int get() throws NVRAMHandlerException;

    /**
     * Reads non-volatile ram.  The data is decoded by this method prior
     * to placing the data into the buffer.  This method returns the number 
     * of bytes read from NVRAM, 
     * 
     * 
     * @param buffer Byte array that receives the data read from NVRAM.
     * @param length Maximum number of bytes that may be read from the 
     *   NVRAM default part.
     * @return Number of bytes read from NVRAM to the buffer.
     * 
     * @exception NVRAMHandlerException Thrown if there is problem reading 
     *   a byte from non-volatile ram.
     */
    int read(byte[] buffer, int length) throws NVRAMHandlerException;

    /**
     * Reads non-volatile ram.  The data is placed in the buffer without
     * any decoding performed by this method.
     * <p>
     * This method reads from a specified offset on the NVRAM part.<br>
     * <p>
     * <h3>Terminal notes:</h3>
     * The following table defines the valid part identifiers when working
     * with this platform.
     * <pre>
     *   Part  Value   Definition
     *   DEFAULT 0     Default physical part on this terminal.
     * </pre>
     * The implementation on the terminal enforces the parts on a 32 byte 
     * boundry, therefore this will attempt to adjust the part input to 
     * this offset.<br>
     * <dl>
     * <dt>offset</dt><dd>Offset from the start of the part.</dd>
     * <dt>length</dt><dd>Truncated to the nearest value that is a multiple of 32.</dd>
     * <dt>return code</dt><dd>Number of bytes read from part, may be less than the requested amount.</dd>
     * </dl>
     * 
     * @param buffer Byte array that receives the data read from NVRAM.
     * @param offset Offset from within the specified partition of NVRAM.
     * @param length Maximum number of bytes that may be read from the 
     *   specified area of NVRAM.
     * @return Number of bytes read from NVRAM to the buffer.
     * 
     * @exception NVRAMHandlerException Thrown if there is problem reading a byte from non-volatile ram.
     */
    int readDirect(byte[] buffer, int offset, int length) throws NVRAMHandlerException;

    /**
     * Writes to non-volatile ram.   This method will encode the data 
     * contained in the buffer prior to writing the data to NVRAM.  A 
     * return code is returned with the actual number of bytes written 
     * to the NVRAM.
     * <p>
     * The 16 byte header on the NVRAM part will also be updated to reflect
     * that it has been modified.<br>
     * 
     * @param buffer Byte array that contains the data to be written to NVRAM.
     * @param length Maximum number of bytes that may be written to the 
     *   NVRAM default part.
     *   
     * @return Number of bytes actually written to NVRAM.
     * 
     * @exception NVRAMHandlerException Thrown if there is problem writing 
     *   a byte to non-volatile ram.
     */
    int write(byte[] buffer, int length) throws NVRAMHandlerException;

    /**
     * Writes to the specified non-volatile ram part.   The data is placed 
     * directly on the part without any modification by this routine.   A 
     * return code containing the number of bytes that were actually written 
     * is returned.
     * <p>
     * This method writes from a specified offset on the NVRAM part.  As 
     * a part of this writing process, the 16 byte header for the specified 
     * part will be set to indicate the part has been modified.
     * <p>
     * <h3>Terminal notes:</h3>
     * The following table defines the valid part identifiers when working
     * with this platform.
     * <pre>
     *   Part  Value   Definition
     *   DEFAULT 0     Default physical part on this terminal.
     * </pre>
     * The implementation on the terminal enforces the parts on a 32 byte 
     * boundry, therefore this will attempt to adjust the part input to 
     * this offset.<br>
     * <dl>
     * <dt>offset</dt><dd>Offset from the start of the part.</dd>
     * <dt>length</dt><dd>Truncated to the nearest value that is a multiple of 32.</dd>
     * <dt>return code</dt><dd>Number of bytes written to part, may be less than the requested amount.</dd>
     * </dl>
     * 
     * @param buffer Byte array that contains the data to be written to NVRAM.
     * @param offset Offset bytes from within the specified partition to begin 
     *   writing to.
     * @param length Maximum number of bytes that may be written to the specified 
     *   area of NVRAM.
     * 
     * @return Number of bytes actually written to NVRAM.
     * 
     * @exception NVRAMHandlerException Thrown if there is problem writing 
     *   a byte to non-volatile ram.
     */
    int writeDirect(byte[] buffer, int offset, int length) throws NVRAMHandlerException;

}
