/*
 * Forwards terminal messages from a named pipe to a log pipe. The constructor sets the process
 * define for the pipe's logical name, creates the inbound pipe and opens the log pipe, so
 * construction must succeed before the thread is started. run then loops: it reads a 4-byte header
 * and a body sized from header[1], converts both with TerminalApplicationMessage and writes the
 * log-format bytes out. Any Flexos or TSS error ends the loop, and both pipes are then closed.
 */
package com.ibm.tss.OS4690;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.tss.TSSException;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class TerminalMsgLogHandler extends Thread implements TSSMsgFile {
    private static final String TSS_TSSPIPE             = "ADXTSSMP"; // TSS named pipe                   
    private static final String TSS_LOGPIPE             = "ADXLOGX";  // Log pipe                        
    private static final String METHOD_RUN              = "run";
    private static final String TSS_PIPE_LOGICAL_NAME   = "ADXTSTMP";
    private static final String TSS_INPUT_PIPE          = "pi:" + TSS_TSSPIPE;
    private static final int    HEADER_SIZE             = 6;
    /**
     * Flexos file number of the created inbound pipe; run reads from it and closes it.
     */
    private int                 inputFNum;
    /**
     * Flexos file number of the log pipe; run writes to it and closes it.
     */
    private int                 outputFNum;
    
    private Logger log = LogManager.getLogManager().getLogger("com.ibm.tss.OS4690");
    
    public TerminalMsgLogHandler() throws TSSException {
        super("TerminalMsgLogHandler");

        try {
            // The define is set before the pipe is created; a Flexos failure becomes a
            // TSSException carrying the return code.
            TSSDefine.setProcessDefine(TSS_PIPE_LOGICAL_NAME, TSS_TSSPIPE);
        } catch (FlexosException e) {
            throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
        }
    
        /* create the inbound named pipe */
        try {
            inputFNum = Native4690.create(TSS_INPUT_PIPE, (short)0, 1289, 1, 0, 1024);
        } catch (FlexosException e) {
            throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
        }

        try {
            outputFNum = Native4690.open(TSS_LOGPIPE, 20);
        } catch (FlexosException e) {
            throw new TSSException(TSSERR_FLEXOS, e.getReturnCode());
        }
    }

    public void run() {
        boolean keepProcessing = true;
        byte [] body = new byte[32];
        byte [] header = new byte[4];
        byte [] logFormatMsg;
        
        // One message object is reused for every read, and setMessage replaces its contents each
        // time.
        TerminalApplicationMessage msg = new TerminalApplicationMessage();
        
        while ( keepProcessing ) { 
            try {
                // Read pipe: header first, then the body whose length is in header[1]
                Native4690.read(256,inputFNum,header,4,0);
                // header[1] is a signed byte, so 10 gives a 16-byte read, while 0x80 gives -122
                // and falls into the range check below.
                int bodyLength = header[1] + 6;
                // Only lengths from 0 to 32 fit the body buffer; anything else is logged, its body
                // (of the unsigned length) is read and discarded, and the loop goes on to the next header.
                if (bodyLength < 0 || bodyLength > body.length) {
                    log.log(Level.WARNING, "Message length out of range: " + bodyLength);
                    // Here the length is taken unsigned: 0x80 gives 134, read as four 32-byte
                    // chunks and then 6 bytes.
                    for (int left = (header[1] & 0xFF) + 6; left > 0; left -= body.length) {
                        Native4690.read(256,inputFNum,body,Math.min(left, body.length),0);
                    }
                    continue;
                }
                Native4690.read(256,inputFNum,body,bodyLength,0);

                // Convert to log format
                msg.setMessage(header,body);
                logFormatMsg = msg.getLogFormat();

                // Write log file
                Native4690.write(256,outputFNum,logFormatMsg,logFormatMsg.length,0);
            } catch ( FlexosException e ) {
                TSSException ex = new TSSException(TSSERR_FLEXOS, e.getReturnCode());
                log.log(Level.SEVERE, "", ex);
                // Clearing the flag ends the loop, so no later messages are read.
                keepProcessing = false;
            } catch (TSSException e) {
                log.log(Level.SEVERE, "", e);
                keepProcessing = false;
            }
        }
        
        // This line is reached only after an error has stopped the loop.
        log.log(Level.SEVERE,"0022");
        
        try {
            Native4690.close(inputFNum);
            Native4690.close(outputFNum);
        } catch ( Exception e ) {
            // ignore -- during shutdown
        }
    }
}
