package com.ibm.retail.AEF.device;

import com.ibm.retail.AEF.io.Checksum4690;
import com.ibm.retail.AEF.util.AEFMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ACEHardTotalsHookImpl - hard totals hook for IBM ACE.
 **/
public class ACEHardTotalsHookImpl extends HardTotalsHookImpl
{
    public static String copyright()
    {
        return( "\n\n(C) Copyright IBM Corp. 2004. All Rights Reserved.\n\n" );
    }

    /**
     * HardTotals: Class constructor
     *
     **/
    public ACEHardTotalsHookImpl()
    {
        if( log.isTraceEnabled() )
        {
            log.trace(new AEFMessage(terminalNumber , "ACEHardTotalsHookImpl created"));
        }
    }

    /**
     * preprocessTotals: This method takes the third block of the hard
     *    totals record, writes the terminal number into it and updates
     *    the block's last two bytes with the proper 2 byte crc.
     *
     * @param      buffer    The hard totals record
     *
     * @return        nothing returned here.  Buffer is updated in place
     **/
    protected void preprocessTotals( byte[] buffer )
    {
        byte[] temp = new byte[BLKSIZE];
        if( log.isTraceEnabled() )
        {
            log.trace(new AEFMessage(terminalNumber , "+Enter preprocessTotals()"));
        }

        // The third 60-byte block starts at offset 120, which is 2 × 60. The buffer must hold at
        // least 180 bytes.
        System.arraycopy( buffer, 120, temp, 0, BLKSIZE );

        if( log.isDebugEnabled() )
        {
            log.debug(new AEFMessage(terminalNumber , "Temp buffer: " + convertToHex( temp ) ));
        }

        // terminalNumber must have at least three decimal digits. Otherwise substring or parseByte
        // throws. The first digit goes in as its plain value. The second and third are packed into
        // one byte as high and low nibbles. For example, "123" gives bytes 0x01 and 0x23 at OFFSET
        // 10 and 11.
        byte first = Byte.parseByte( terminalNumber.substring(0, 1) );
        byte digit = Byte.parseByte( terminalNumber.substring(1, 2) );
        byte second = (byte)((digit & 0x0f) * 16);
        digit = Byte.parseByte( terminalNumber.substring(2, 3) );
        second = (byte)(second + (byte)(digit & 0x0f));
        temp[OFFSET] = first;
        temp[OFFSET + 1] = second;

        checkSum = new Checksum4690();

        // Reset the checksum utility
        checkSum.reset();

        // The checksum covers bytes 0 to 57 of the block. Its two bytes are written into bytes 58
        // and 59, so the terminal number must be in place before this step.
        checkSum.update( temp, 0, temp.length-2 );

        byte[] crc = checkSum.getBytes();

        System.arraycopy( crc, 0, temp, temp.length-2, 2 );

        if( log.isDebugEnabled() )
        {
            log.debug(new AEFMessage(terminalNumber , "Temp buffer: " + convertToHex( temp ) ));
        }

        // Only the 60 bytes of the third block are written back. The rest of the record is left as
        // it was.
        System.arraycopy( temp, 0, buffer, 120, BLKSIZE );

        if( log.isTraceEnabled() )
        {
            log.trace(new AEFMessage(terminalNumber , "-Exit preprocessTotals()"));
        }
    }



    Checksum4690 checkSum = null;

    private static final int BLKSIZE = 60;
    private static final int RECORD = 3;
    private static final int OFFSET = 10;

   private static Log log = LogFactory.getLog( ACEHardTotalsHookImpl.class );
   
}
