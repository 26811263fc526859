/*
 * Turns one protocol message into a typed Message object. The caller has already read the header
 * and passes in version, command and the two lengths, and the parser reads exactly cmdLength +
 * dataLength payload bytes from the stream. Those bytes go to the message class chosen by the
 * command code. A null stream, an unknown version, bad lengths, an early end of stream or an
 * unknown command each yields null rather than an exception, though read errors still propagate as
 * IOException. The class also converts between RMAFile permissions and the short attribute bit
 * field carried by directory entry messages, in both directions.
 */
package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.RMAFile;
import com.ibm.retail.si.mgmt.Version;
import com.ibm.retail.si.mgmt.xfer.DirectoryEntry;
import com.ibm.retail.si.mgmt.xfer.stream.msg.AppendFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.CloseMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DataMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DeleteFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirEntryMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.DirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileDoneMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.FileInfoReplyMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.GetFileRootsMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.GetMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.Message;
import com.ibm.retail.si.mgmt.xfer.stream.msg.MkDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.NOOPMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.NotOkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.OkMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.PutMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.ReadFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RemoveDirMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.RenameFileMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.SetBandwidthMessage;
import com.ibm.retail.si.mgmt.xfer.stream.msg.StartFileMessage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads/parses RMAMessages off the supplied InputStream. 
 */
public class RMAFileTransferMessageParser 
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  private static Log log = LogFactory.getLog(RMAFileTransferMessageParser.class);
  
  /**
   * Single DataMessage reused for every CMD_DATA message: the first one constructs it and later
   * ones re-parse into it. Each readMessage call that returns a data message therefore overwrites
   * the contents of the object returned by the previous one, so callers must finish with a
   * DataMessage before reading the next message.
   */
  private DataMessage dataMsg = null;
  
  
  public RMAFileTransferMessageParser()
  {
  }

  
  /**
   * Accepts only PROT_VER_1, the same single version that readMessage dispatches on; a new version
   * has to be added in both places.
   */
  public boolean isValidVersion(short version)
  {
    return (version == RMAFileTransferConstants.PROT_VER_1);
  }
  
  
  public Message readMessage(short version, short command, int cmdLength,
                             int dataLength, InputStream stream)
  throws IOException
  {
    // The header fields are not checked here; a null stream returns null before anything is read.
    if (stream == null) return null;
    
    switch (version) {
      case RMAFileTransferConstants.PROT_VER_1:
        return parseV1Message(version, command, cmdLength, dataLength, stream);
      
      default:
        if (log.isWarnEnabled()) log.warn("Unknown protocol version: " + version + " in message");
    }
    
    return null;
  }

  
  private Message parseV1Message(short version, short command,
                                 int cmdLength, int dataLength, InputStream stream)
  throws IOException
  {

    // The sum is computed in long so it cannot wrap. For example, cmdLength 2,000,000,000 plus
    // dataLength 200,000,000 is 2,200,000,000, which is above Integer.MAX_VALUE (2,147,483,647)
    // and is rejected, whereas an int sum would wrap to a negative number. Nothing is read from
    // the stream on this path.
    if (cmdLength < 0 || dataLength < 0 || (long) cmdLength + dataLength > Integer.MAX_VALUE) {
      if (log.isWarnEnabled()) log.warn("Invalid payload lengths in message: " + cmdLength + ", " + dataLength);
      return null;
    }
    int payloadLength = cmdLength + dataLength;
    if (log.isTraceEnabled()) log.trace("Payload size: " + payloadLength);
    
    // read the data we were supposed to
    byte[]  payload = readPayload(stream, payloadLength);
    if (payload == null) return null; // stream ended before the full payload arrived
    
    Message msg = null;

    // Command bytes and data bytes arrive as one buffer, and every constructor gets both lengths
    // so the message class can split it. An unknown command falls to default and returns null, but
    // its payload has already been consumed, so the stream is left just past this message.
    switch (command) {
      case RMAFileTransferConstants.CMD_OK :
        msg = new OkMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_NOTOK :
        msg = new NotOkMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_CLOSE :
        msg = new CloseMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_PUT :
        msg = new PutMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_GET :
        msg = new GetMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_DATA :
        // reuse the cached data message instead of allocating a new one
        if (dataMsg == null)  
          dataMsg = new DataMessage(version, cmdLength, dataLength, payload);
        else
          dataMsg.parseCommandAndData(cmdLength, dataLength, payload);
        
        msg = dataMsg;
        break;
      
      case RMAFileTransferConstants.CMD_FILE_DONE :
        msg = new FileDoneMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_FILE_INFO :
        msg = new FileInfoMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_FILE_INFO_REPLY :
        msg = new FileInfoReplyMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_DEL_FILE :
        msg = new DeleteFileMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_RM_DIR :
        msg = new RemoveDirMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_MK_DIR :
        msg = new MkDirMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_DIR :
        msg = new DirMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_DIR_ENTRY :
        msg = new DirEntryMessage(version, cmdLength, dataLength, payload);
        break;

      case RMAFileTransferConstants.CMD_BNDWDTH_SET :
        msg = new SetBandwidthMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_FILE_START :
        msg = new StartFileMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_FILE_APPEND :
        msg = new AppendFileMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_FILE_READ :
        msg = new ReadFileMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_FILE_RENAME :
        msg = new RenameFileMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_GET_FILE_ROOTS :
        msg = new GetFileRootsMessage(version, cmdLength, dataLength, payload);
        break;
        
      case RMAFileTransferConstants.CMD_NOOP :
        msg = new NOOPMessage(version, cmdLength, dataLength, payload);
        break;
        
      default:
        if (log.isWarnEnabled()) log.warn("Unknown header command: " + command);
        break;
    }
    
    return msg;
  }
  
  
  /*
   * Reads exactly length bytes, growing the buffer as data arrives.
   * Returns null if the stream ends first.
   */
  private static byte[] readPayload(InputStream stream, int length)
  throws IOException
  {
    // The buffer starts at no more than 8192 bytes and doubles only when full, capped at length,
    // so memory grows with the bytes that actually arrive rather than with the length the header
    // claims. Example for length 20000: 8192, then 16384, then min(32768, 20000) = 20000. A length
    // of 0 gives an empty array and no read.
    byte[] buffer = new byte[Math.min(length, 8192)];
    int totalRead = 0;
    while (totalRead != length) {
      if (totalRead == buffer.length) {
        // The doubling is done in long so that a buffer above 1 GB cannot overflow int before the
        // cap to length is applied.
        byte[] larger = new byte[(int) Math.min((long) buffer.length * 2, (long) length)];
        System.arraycopy(buffer, 0, larger, 0, totalRead);
        buffer = larger;
      }
      // read may return fewer bytes than asked, so the loop repeats until exactly length bytes are
      // in. The requested count is always positive because a full buffer is grown first, and the
      // returned array is exactly length long.
      int bytesRead = stream.read(buffer, totalRead, (buffer.length - totalRead));
      if (log.isTraceEnabled()) log.trace("# payload bytes read: " + bytesRead + " total read: " + totalRead);
      if (bytesRead == -1) return null;
      
      totalRead += bytesRead;
    }
    return buffer;
  }
  
  
  /**
   * Only PROT_VER_1 entries are decoded; any other version logs a warning and returns null.
   * dirEntMsg must not be null, since its version is read straight away.
   */
  public DirectoryEntry createDirectoryEntry(DirEntryMessage dirEntMsg) {
    DirectoryEntry dirEntry = null;
    switch (dirEntMsg.getVersion()) {
      case RMAFileTransferConstants.PROT_VER_1 :
        dirEntry = parseV1DirEntry(dirEntMsg);
        break;
        
      default :
        if (log.isWarnEnabled())
          log.warn("Bad message parsing directory entry: " + dirEntMsg);
    }
    
    return dirEntry;
  }
  
  
  /**
   * Bit 1 is directory, 2 readable, 4 writable and 8 executable (for a file with no Java file
   * behind it, such as a 4690 file, set from canRead()). parseV1DirEntry reads back the same bit
   * positions.
   */
  public short createFileAttributes(RMAFile f) {
	  short attributes = 0;
	  
	  if (f.isDirectory()) {
		  attributes |= RMAFileTransferConstants.FILE_ATTR_ISDIR;
	  }
	  else {
		  // Every non-directory is marked ISFILE, but parseV1DirEntry does not test this bit, so
		  // on decode the type comes only from ISDIR.
		  attributes |= RMAFileTransferConstants.FILE_ATTR_ISFILE;
	  }
	  if (f.canRead()) {
		  attributes |= RMAFileTransferConstants.FILE_ATTR_ISREAD;
	  }
	  if (f.canWrite()) {
		  attributes |= RMAFileTransferConstants.FILE_ATTR_ISWRITE;
	  }
	  if (f.getRealFile() != null ? f.getRealFile().canExecute() : f.canRead()) {
		  attributes |= RMAFileTransferConstants.FILE_ATTR_ISEXEC;
	  }

	  return attributes;
  }
  
  
  private DirectoryEntry parseV1DirEntry(DirEntryMessage dirEntMsg) {
    RMAFileTransferDirectoryEntry  dirEntry = null;

    short attributes = dirEntMsg.getFileAttributes();
    // Long.toHexString sign-extends the short, so a value with its high bit set, such as (short)
    // 0x8001, logs as ffffffffffff8001.
    if (log.isDebugEnabled()) 
      log.debug("File attributes: " + Long.toHexString(attributes));
    // Each flag is true only when every bit of its mask is set. These are the same constants
    // createFileAttributes sets, so a value built there decodes to the same directory and
    // permission flags.
    boolean isDir = ((attributes & RMAFileTransferConstants.FILE_ATTR_ISDIR) == RMAFileTransferConstants.FILE_ATTR_ISDIR);
    boolean isReadable = ((attributes & RMAFileTransferConstants.FILE_ATTR_ISREAD) == RMAFileTransferConstants.FILE_ATTR_ISREAD);
    boolean isWritable = ((attributes & RMAFileTransferConstants.FILE_ATTR_ISWRITE) == RMAFileTransferConstants.FILE_ATTR_ISWRITE);
    boolean isExecutable = ((attributes & RMAFileTransferConstants.FILE_ATTR_ISEXEC) == RMAFileTransferConstants.FILE_ATTR_ISEXEC);
    
    // Name, size and date are copied from the message unchanged; only the attribute short is
    // decoded.
    dirEntry = new RMAFileTransferDirectoryEntry(dirEntMsg.getEntryName(),
                                                 dirEntMsg.getFileSize(), dirEntMsg.getFileDate(),
                                                 isDir, isReadable, isWritable, isExecutable);
    return dirEntry;
  }
}
