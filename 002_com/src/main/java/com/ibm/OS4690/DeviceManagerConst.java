package com.ibm.OS4690;

/**
 * Device IDs used by the manager. Each value N selects handler slot N - 1, so IDs must stay within
 * 1..DM_MAX_DEVICE_ID. IDs 8, 15, 22 and 23 are unassigned. The printer station values PS_* equal
 * the handler IDs for the same printers, so one number serves both uses. The DM_RC_REG_* codes are
 * zero on success and negative on failure.
 */
public interface DeviceManagerConst {


        /**
         * Value for Java access to device 1, I/O processor.
         */

        static final short DM_HANDLER_IO_PROCESSOR = 1;

        /**
         * Value for Java access to device 2, primary alphanumeric display.
         */
        static final short DM_HANDLER_ANDISPLAY1 = 2;

        
        /** Value for Java access to device 3, cash receipt monitor.
         *
         */
         static final short DM_MONITOR_CASH_RECEIPT = 3 ;
        
        
        /**
         * Value for Java access to device 4, secondary alphanumeric display.
         */
        static final short DM_HANDLER_ANDISPLAY2 = 4;
        
        /**
         * Value for Java access to device 5, Java Invocation.
         */
        static final short DM_HANDLER_BASIC = 5;

        /**
         * Value for Java access to device 6, MSR.
         */
        static final short DM_HANDLER_MSR = 6;
        
        /**
         * Value for Java access to device 7, third alphanumeric display.
         */
        static final short DM_HANDLER_ANDISPLAY3 = 7;
        
        /**
         * Value for Java access to device 9, Cash Drawer Handler
         */
        static final short DM_HANDLER_CASH_DRAWER = 9;
        
        /**
         * Value for Java access to device 10, cash receipt printer.
         */
        static final short DM_HANDLER_CASH_RECEIPT = 10;
        /**
         * Value for Java access to device 11, document insert printer.
         */
        static final short DM_HANDLER_DOCUMENT_INSERT = 11;
        /**
         * Value for Java access to device 12, summary journal printer.
         */
        static final short DM_HANDLER_SUMMARY_JOURNAL = 12;
        /**
         * Value for Java access to device 13, Tones.
         */
        static final short DM_HANDLER_TONE = 13;
        /**
         * Value for Java access to device 14, NVRAM.
         */
        static final short DM_HANDLER_NVRAM = 14;
        /**
         * Value for Java access to device 16, Serial Port 1.
         */
        static final short DM_HANDLER_SERIAL_PORT1 = 16;
        /**
         * Value for Java access to device 17, Serial Port 2.
         */
        static final short DM_HANDLER_SERIAL_PORT2 = 17;
        /**
         * Value for Java access to device 18, Serial Port 3.
         */
        static final short DM_HANDLER_SERIAL_PORT3 = 18;
        /**
         * Value for Java access to device 19, Serial Port 4.
         */
        static final short DM_HANDLER_SERIAL_PORT4 = 19;
        /**
         * Value for Java access to device 20, Scale.
         */
        static final short DM_HANDLER_SCALE = 20;
        /**
         * Value for Java access to device 21, Video Character Display.
         */
        static final short DM_HANDLER_VIDEO = 21;
        /**
         * Value for Java access to device 24, AdxServe.
         */
        static final short DM_HANDLER_ADXSERVE = 24;

        /**
         * The highest device ID supported.
         */

        static final int DM_MAX_DEVICE_ID = 24;


        /**
         * Value for the cash receipt printer station.
         */
         static final short PS_CASH_RECEIPT = 10;

        /**
         * Value for the document insert printer station.
         */
         static final short PS_DOCUMENT_INSERT = 11;

        /**
         * Value for the summary journal printer station.
         */
         static final short PS_SUMMARY_JOURNAL = 12;

         
         /**
         * Maximum length for a cash receipt
         */

         static final int  CR_MAX_BUF_LENGTH = 250;
         
         /**
         * Maximum length for a document insert
         */

         static final int  DI_MAX_BUF_LENGTH = 250;
         
         
         /**
         * Maximum length for a summary journal
         */

         static final int  SJ_MAX_BUF_LENGTH = 250;
        

        /**
         * Response code for success.
         */
        static final int DM_RC_REG_SUCCESS = 0;
        /**
         * Response code for duplicate resource declared.
         */
        static final int DM_RC_REG_DUPLICATE = -1;
        /**
         * Response code for an illegal I/O processor request.
         */
        static final int DM_RC_REG_IOP_ILLEGAL_REQUEST = -2;
        /**
         * Response code for illegal HANDLER value specified in resource
         */
        static final int DM_RC_REG_ILLEGAL_REQUEST = -3;
        
        
}
