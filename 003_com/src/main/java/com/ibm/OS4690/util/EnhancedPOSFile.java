package com.ibm.OS4690.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.POSFile;

import java.io.File;

/**
 * POSFile that moves buffers larger than 64k in and out of POS
 * by transferring them in 64k chunks through a 64k staging buffer.
 */
public class EnhancedPOSFile extends POSFile {
    
    /**
     * 	used shorthand for constants in big math
     */
    public static final int K=(1 * 1024);
    
    /**
     * 	maximum size of a single transfer; larger buffers are split into chunks of this size.
     */
    public static final int K64=(64 * K);	
    
    // staging buffer for chunked transfers
    private byte[] _buffer=new byte[K64];		
    
    /**
     * per POSfile api 
     * @param file
     * @param copyMethod
     * @param maxRecordSize
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(File file, String copyMethod, int maxRecordSize) throws FlexosException, InvalidParameterException {
        super(file,copyMethod,maxRecordSize);
    }//END CTOR
    
    /**
     * per POSfile api 
     * @param file
     * @param copyMethod
     * @param maxRecordSize
     * @param blockSize
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(File file, String copyMethod, int maxRecordSize, int blockSize) throws FlexosException, InvalidParameterException {
        super(file,copyMethod,maxRecordSize,blockSize);
    }//END CTOR
    
    /**
     * per POSfile api 
     * @param file
     * @param copyMethod
     * @param maxRecordSize
     * @param blockSize
     * @param fileType
     * @param distributionMethod
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(File file, String copyMethod, int maxRecordSize, int blockSize, short fileType, byte distributionMethod) throws FlexosException, InvalidParameterException {
        super(file,copyMethod,maxRecordSize,blockSize,fileType,distributionMethod);
    }
    
    /**
     * per POS file api 
     * @param nativeName
     * @param copyMethod
     * @param maxRecordSize
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(String nativeName, String copyMethod, int maxRecordSize) throws FlexosException, InvalidParameterException {
        super(nativeName,copyMethod,maxRecordSize);
    }//END CTOR
    
    /**
     * per POS file api 
     * @param nativeName
     * @param copyMethod
     * @param maxRecordSize
     * @param blockSize
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(String nativeName, String copyMethod, int maxRecordSize, int blockSize) throws FlexosException, InvalidParameterException {
        super(nativeName,copyMethod,maxRecordSize,blockSize);
    }//END CTOR
    
    /**
     * per POS file api 
     * @param nativeName
     * @param copyMethod
     * @param maxRecordSize
     * @param blockSize
     * @param fileType
     * @param distributionMethod
     * @throws FlexosException
     * @throws InvalidParameterException
     */
    public EnhancedPOSFile(String nativeName, String copyMethod, int maxRecordSize, int blockSize, short fileType, byte distributionMethod) throws FlexosException, InvalidParameterException {
        super(nativeName,copyMethod,maxRecordSize,blockSize,fileType,distributionMethod);
    }//END CTOR
    
    /**
     * write the remainder of a buffer starting at the given offset in 64k chunks.
     *
     * @param b	- data in (local)
     * @param _offsetReference - position in b where the remaining data starts
     * @param flush
     * @param length of marshalled buffer.
     * @throws FlexosException
     */
    protected synchronized void writeFromPointer(byte[] b, int _offsetReference, short flush, int length) throws FlexosException{
        // The chunk count covers only full 64k blocks after the offset; with length 150000 and
        // offset 65536 it is 1 chunk, leaving a 18928-byte tail.
        int _chunks=(length-_offsetReference)/K64;
        int _bp=_offsetReference;
        for(int i=0;i<_chunks;++i){
            System.arraycopy(b,_bp,_buffer,0,K64);
            // Every chunk after the first is written with offset 0 and reference 256, so the
            // caller's offset and reference only reach the first block.
            super.write(_buffer,0,256,flush,_buffer.length);
            _bp+=_buffer.length;
        }//END FOR
        if(_bp<length){
            // The tail gets its own exact-size array so that no stale bytes from the staging
            // buffer are written past the data.
            byte[] _tail=new byte[length-_bp];
            System.arraycopy(b,_bp,_tail,0,_tail.length);
            super.write(_tail,0,256,flush,_tail.length);
        }//END IF
    }//END METHOD
    
    /**
     * do transfers synchronously in opaque chunks.
     * @param b
     * @param offset
     * @param offsetReference
     * @param flush
     * @param writeLength
     * @throws FlexosException
     */
    public synchronized void write(byte[] b, int offset, int offsetReference, short flush, int writeLength) throws FlexosException{
        // Only buffers longer than 64k are split; a null buffer or one of 64k or less goes
        // straight to POSFile unchanged.
        if((b!=null)&&(writeLength>K64)){	//enter chunking routines.
            // The first 64k always comes from index 0 of b, whatever offset is passed; the offset
            // only goes to the underlying write.
            System.arraycopy(b,0,_buffer,0,K64);
            super.write(_buffer,offset,offsetReference,flush,_buffer.length);
            // The rest resumes at K64 in b, so a 200000-byte write goes out as 65536 + 65536 +
            // 65536 + 3392.
            writeFromPointer(b,K64,flush,writeLength);
        }else{
            super.write(b,offset,offsetReference,flush,writeLength);
        }//END IF
    }//END METHOD
    
    /**
     * do transfers synchronously in opaque chunks.
     * @param b
     * @param writeLength
     * @throws FlexosException
     */
    public synchronized void writeAppend(byte[] b, int writeLength) throws FlexosException {
        if((b!=null)&&(writeLength>K64)){	//enter chunking routines.
            System.arraycopy(b,0,_buffer,0,K64);
            super.writeAppend(_buffer,_buffer.length);
            // Chunks after the first are sent through write with flush 1, not through writeAppend.
            writeFromPointer(b,K64,(short) 1,writeLength);
        }else{
            super.writeAppend(b,writeLength);
        }//END IF
    }//END METHOD
    
    /**
     * read the remainder of a buffer starting at the given offset in 64k chunks.
     *
     * @param b	- destination (local)
     * @param _bufferOffset - position in b where the remaining data goes
     * @param readMethod
     * @param length of marshalled buffer.
     * @return the number of bytes actually read
     * @throws FlexosException
     */
    protected synchronized int readFromPointer(byte[] b, int _bufferOffset, int readMethod, int length) throws FlexosException{
        // Mirrors writeFromPointer: only full 64k blocks are counted, and any shorter remainder is
        // read through a tail array.
        int _chunks=(length-_bufferOffset)/K64;
        int _bp=_bufferOffset;
        int _readTotal=0;
        for(int i=0;i<_chunks;++i){
            _readTotal+=super.read(_buffer,0,256,readMethod,_buffer.length);	//fill in -
            // The whole staging buffer is copied out even when the read returned fewer bytes, so b
            // can get stale data from an earlier chunk.
            System.arraycopy(_buffer,0,b,_bp,_buffer.length);					//copy out to the caller's buffer
            _bp+=_buffer.length;
        }//END FOR
        if(_bp<length){	//trickle tail in
            byte[] _tail=new byte[length-_bp];
            _readTotal+=super.read(_tail,0,256,readMethod,_tail.length);
            System.arraycopy(_tail,0,b,_bp,_tail.length);
        }//END IF
        // The sum of what each read reported, which can be less than length.
        return _readTotal;
    }//END METHOD
    
    /**
     * read in more than 64k in chunks.
     * @param b
     * @param offset
     * @param offsetReference
     * @param readMethod
     * @param length
     * @return the number of bytes actually read
     * @throws FlexosException
     */
    public synchronized int read(byte[] b, int offset, int offsetReference, int readMethod, int length) throws FlexosException{
        if((b!=null)&&(length>K64)){
            int _readTotal=0;
            // The first block is read with the caller's offset and reference; later blocks use
            // offset 0 and reference 256.
            _readTotal+=super.read(_buffer,offset,offsetReference,readMethod,_buffer.length);
            System.arraycopy(_buffer,0,b,0,_buffer.length);
            // b must hold at least length bytes, because the copies fill it from index 0 up to
            // length.
            _readTotal+=readFromPointer(b,K64,readMethod,length);
            return _readTotal;
        }else{
            return super.read(b,offset,offsetReference,readMethod,length);
        }//END IF
    }//END METHOD
    
}//END CLASS
