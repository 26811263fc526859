package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * This class contains application wide constants used in the 
 * RMA File Transfer application.  
 *
 */
public final class RMAFileTransferConstants
{
   public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;
   
   public static final int DEFAULT_SERVER_PORT = 10190;
   
   public static final String SSL_CONFIG_ALIAS = "SSL";
   /**
    * Size of a message header.
    * 
    */
   public static final int HEADER_SIZE = 16;
   
   /**
    * 32 KB, used as the read block when hashing files.
    */
   public static final int DATA_BLOCK_SIZE = 1024 * 32; //Size of a block of file data.
   
   /*
    * These opcodes define the operation that is being
    * requested by a client or a server
    */
   public static final short CMD_OK = 0;
   public static final short CMD_NOTOK = 1;
   public static final short CMD_CLOSE = 2;
   public static final short CMD_PUT = 3;
   public static final short CMD_GET = 4;
   public static final short CMD_DATA = 5;
   public static final short CMD_FILE_DONE = 6;
   /*
    * Command to ask the remote system for the size, date, checksum of a file
    */
   public static final short CMD_FILE_INFO = 7;
   /*
    * Response to file info request.
    */
   public static final short CMD_FILE_INFO_REPLY = 8;
   /*
    * Command to delete a file
    */
   public static final short CMD_DEL_FILE = 9;
   /*
    * Command for remove directory operation
    */
   public static final short CMD_RM_DIR = 10;
   /*
    * Command for make directory operation
    */   
   public static final short CMD_MK_DIR = 11;
   /*
    * Command indicating that a directory listing is to be performed.
    */
   public static final short CMD_DIR = 12;
   /*
    * Command indicating the format of the response for a CMD_DIR command
    */
   public static final short CMD_DIR_ENTRY = 13;
   
   /* Command indicating the kb/s to throttle to for file
    * transfers.
    */
   public static final short CMD_BNDWDTH_SET = 14;
   
   /* Command indicating the start of a file transfer 
    * 
    */
   public static final short CMD_FILE_START = 15;
   
   /* Command indicating the a file append operation is going
    * to occur during a file transfer for a preexisting file
    *  
    */
   public static final short CMD_FILE_APPEND = 16;

   /* Command indicating that several lines from a file are
    * requested. 
    */
   public static final short CMD_FILE_READ = 17;
   
   /*
    * Command indicating that a file rename is to be performed
    */
   
   public static final short CMD_FILE_RENAME = 18;
   
   /*
    * Command to get 'mount roots' for the RMA system.  Typically these will be 'drive letters' (C:\, D:\ etc.)
    * on Windows platforms and '/' (root) on UNIX platforms.
    */   
   public static final short CMD_GET_FILE_ROOTS = 19;

   /*
    * Command indicating no operation is to be performed
    */
   public static final short CMD_NOOP = 20;
    
   /*
    * Return codes for commands.
    */
   public static final int RC_OK = 0;
   /**
    * Error codes 1 to 21 are a separate number space from the CMD_ opcodes; the same number means
    * different things in each.
    */
   public static final int ERR_CHKSUM_CREATE = 1;
   public static final int ERR_CHKSUM_MISMATCH = 2;
   public static final int ERR_FILE_CREATE = 3;
   public static final int ERR_DEL_FILE_NOT_EXIST = 4;
   public static final int ERR_DEL_FILE_FAIL = 5;
   public static final int ERR_RMDIR_DIR_NOT_EXIST = 6;
   public static final int ERR_RMDIR_FAIL = 7;
   public static final int ERR_MKDIR_DIR_EXISTS = 8;
   public static final int ERR_MKDIR_FAIL = 9;
   public static final int ERR_DIR_PATH_NOT_EXIST = 10;
   public static final int ERR_MSG_UNEXPECTED = 11;
   public static final int ERR_FILE_READ = 12;
   public static final int ERR_MSG_SEND = 13;
   public static final int ERR_MSG_RCV = 14;
   public static final int ERR_FILE_NOT_EXIST = 15;
   public static final int ERR_NOT_AUTHORIZED = 16;
   public static final int ERR_XFER_ABORTED = 17;
   public static final int ERR_FILE_WRITE = 18;
   public static final int ERR_REN_SRC_NOT_EXIST = 19;
   public static final int ERR_REN_DEST_EXISTS = 20;
   public static final int ERR_REN_FAIL = 21;
   
   /**
    * ISFILE is 0, so no bit marks a plain file; an entry is a file when the ISDIR bit is clear.
    * The other values are single bits that can be OR'ed together.
    */
   public static final short FILE_ATTR_ISFILE = 0x00;
   public static final short FILE_ATTR_ISDIR = 0x01;
   public static final short FILE_ATTR_ISREAD = 0x02;
   public static final short FILE_ATTR_ISWRITE = 0x04;
   public static final short FILE_ATTR_ISEXEC = 0x08;
   
   /*
    * Magic number telling us we are getting a file transfer message.  This can be used to 
    * weed out bogus protocol messages.
    */
   public static final int MSG_SIGNATURE = -1394860838;
   
   /*
    * Protocol version 1.
    */
   public static final short PROT_VER_1 = 1;
   
   /**
    * Method to map byte code to String.
    * 
    * @param command
    * @return String representation of the command.
    */
   public static String mapCommandCodeToStr(short command)
   {
      // Every CMD_ value from 0 to 20 has a case; anything else yields "UNKNOWN:" followed by the
      // number, for example "UNKNOWN:42".
      switch (command)
      {
         case CMD_BNDWDTH_SET:
            return "CMD_BNDWDTH_SET";
         case CMD_CLOSE:
            return "CMD_CLOSE";
         case CMD_DATA:
            return "CMD_DATA";
         case CMD_DEL_FILE:
            return "CMD_DEL_FILE";
         case CMD_DIR:
            return "CMD_DIR";
         case CMD_DIR_ENTRY:
            return "CMD_DIR_ENTRY";
         case CMD_FILE_APPEND:
            return "CMD_FILE_APPEND";
         case CMD_FILE_DONE:
            return "CMD_FILE_DONE";
         case CMD_FILE_INFO:
            return "CMD_FILE_INFO";            
         case CMD_FILE_INFO_REPLY:
            return "CMD_FILE_INFO_REPLY";
         case CMD_FILE_READ:
            return "CMD_FILE_READ";
         case CMD_FILE_RENAME:
            return "CMD_FILE_RENAME";
         case CMD_FILE_START:
            return "CMD_FILE_START";
         case CMD_GET:
            return "CMD_GET";
         case CMD_GET_FILE_ROOTS:
            return "CMD_GET_FILE_ROOTS";
         case CMD_MK_DIR:
            return "CMD_MK_DIR";
         case CMD_NOOP:
            return "CMD_NOOP";   
         case CMD_NOTOK:
            return "CMD_NOTOK";
         case CMD_OK:
            return "CMD_OK";
         case CMD_PUT:
            return "CMD_PUT";
         case CMD_RM_DIR:
            return "CMD_RM_DIR";            
         default:
            return new StringBuffer().append("UNKNOWN:").append(command).toString();
      }
   }
   
   public static String mapErrorCodeToString(int code)
   {
      switch (code)
      {
         case ERR_CHKSUM_CREATE:
            return "ERR_CHKSUM_CREATE";
         case ERR_CHKSUM_MISMATCH:
            return "ERR_CHKSUM_MISMATCH";
         case ERR_DEL_FILE_FAIL:
            return "ERR_DEL_FILE_FAIL";
         case ERR_DEL_FILE_NOT_EXIST:
            return "ERR_DEL_FILE_NOT_EXIST";
         case ERR_DIR_PATH_NOT_EXIST:
            return "ERR_DIR_PATH_NOT_EXIST";
         case ERR_FILE_CREATE:
            return "ERR_FILE_CREATE";
         case ERR_FILE_NOT_EXIST:
            return "ERR_FILE_NOT_EXIST";
         case ERR_FILE_READ:
            return "ERR_FILE_READ";
         case ERR_FILE_WRITE:
            return "ERR_FILE_WRITE";
         case ERR_MKDIR_DIR_EXISTS:
            return "ERR_MKDIR_DIR_EXISTS";
         case ERR_MKDIR_FAIL:
            return "ERR_MKDIR_FAIL";
         case ERR_MSG_RCV:
            return "ERR_MSG_RCV";
         case ERR_MSG_SEND:
            return "ERR_MSG_SEND";
         case ERR_MSG_UNEXPECTED:
            return "ERR_MSG_UNEXPECTED";
         case ERR_NOT_AUTHORIZED:
            return "ERR_NOT_AUTHORIZED";
         case ERR_REN_DEST_EXISTS:
            return "ERR_REN_DEST_EXISTS";
         case ERR_REN_FAIL:
            return "ERR_REN_FAIL";
         case ERR_REN_SRC_NOT_EXIST:
            return "ERR_REN_SRC_NOT_EXIST";
         case ERR_RMDIR_DIR_NOT_EXIST:
            return "ERR_RMDIR_DIR_NOT_EXIST";
         case ERR_RMDIR_FAIL:
            return "ERR_RMDIR_FAIL";
         case ERR_XFER_ABORTED:
            return "ERR_XFER_ABORTED";
         case RC_OK:
            return "RC_OK";
         default:
            // Codes outside 0 to 21 map to "UNKNOWN:" followed by the number instead of throwing.
            return new StringBuffer().append("UNKNOWN:").append(code).toString();
      }
   }   
   
   /**
    * General purpose method design to be used to create file checksums throughout the application
    * 
    * <p>
    * 
    * @param fileName
    * @param scheduler An RMA File Transfer Task Scheduler; not used when creating the checksum.
    * 
    * @return The DIGEST() for the input file.  If there is a problem, an exception is thrown. 
    * In the case of a zero sized input file, the digest for the 0 sized file is produced and returned.
    * 
    * @throws Exception thrown in the following cases:
    *     1) File is not found
    *     2) One of the JCE methods used to create the checksum throws an exception 
    */
   public static byte[] createChecksum(String fileName, RMATransferTaskScheduler scheduler) throws Exception
   {
      InputStream fis = null;
      RMAFile file = new RMAFile(fileName);
      try
      {
         fis =  file.createInputStream();
 
         byte[] buf = new byte[DATA_BLOCK_SIZE];
 
         MessageDigest msgDigest = MessageDigest.getInstance("MD5");
  
         // A zero-length file reaches EOF on the first read, so the loop never runs and the MD5 of
         // empty input is returned.
         int bytesRead = fis.read(buf);
 
         while(bytesRead != -1)
         {                       
            msgDigest.update(buf, 0, bytesRead);
            bytesRead = fis.read(buf);
            Thread.yield(); //Yield the processor between blocks
         }
         return msgDigest.digest();
       }
       catch (Exception ex)
       {
           // Exceptions are rethrown unchanged; the stream is still closed in finally.
           throw ex;
       }
       finally
       {
          if (fis != null)
          {
             // Close failures are ignored so that they cannot hide the digest result or an
             // exception already being thrown.
             try { fis.close(); } catch (IOException ioe) {}
             //Don't care
          }
       }      
   }

   /**
    * Used by FileChecksumManager; throws if the file cannot be opened, so callers should check
    * that it exists first.
    */
   public static byte[] createChecksum(String fileName) throws Exception
   {
      InputStream fis = null;
      RMAFile file = new RMAFile(fileName);
      try
      {
         fis =  file.createInputStream();
 
         byte[] buf = new byte[DATA_BLOCK_SIZE];
 
         MessageDigest msgDigest = MessageDigest.getInstance("MD5");
  
         int bytesRead = fis.read(buf);
 
         while(bytesRead != -1)
         {                       
            msgDigest.update(buf, 0, bytesRead);
            bytesRead = fis.read(buf);
            Thread.yield(); //Yield the processor between blocks
         }
         return msgDigest.digest();
       }
       catch (Exception ex)
       {
           throw ex;
       }
       finally
       {
          if (fis != null)
          {
             try { fis.close(); } catch (IOException ioe) {}
             //Don't care
          }
       }      
   }   
}
