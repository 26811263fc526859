package com.ibm.jpos.services.OS4690;

import com.ibm.jpos.services.DeviceServiceAbstraction;
import com.ibm.jpos.services.EventQueueManager;

import jpos.services.EventCallbacks;

/**
 * One call into the terminal OS, queued to the OS4690DeviceThread of a device. cmd picks the call
 * (0 read, 1 extended read, 2 write, 3 extended write, 4 get, 6 set, 8 special, 9 extended special,
 * 10 wait, 11 return events, 12 timer, 13 cancel) and the fields of that call its arguments; the
 * thread puts the result in threadRet, clears cmdInProg and notifies the command.
 */
public class DevCmd
{
   /**
    * Only the fields of the call chosen here are read; the rest keep their previous values.
    */
   public int cmd;
   /**
    * The device thread writes this before it clears cmdInProg.
    */
   public int threadRet;
   public boolean cmdInProg;

   public int readFlag;
   /**
    * Buffers start empty rather than null, so a command built for another call still holds valid
    * arrays.
    */
   public byte[] readBuf = new byte[0];
   public int readBufSiz;
   public int readOffset;
   public short readOption;

   public int writeFlag;
   public byte[] writeBuf = new byte[0];
   public int writeBufSiz;
   public int writeOffset;
   public short writeOption;

   public short getTable;
   public byte[] getBuf = new byte[0];
   public int getBufSiz;
   public int getOption;

   public short setTable;
   public byte[] setBuf = new byte[0];
   public int setBufSiz;
   public int setOption;

   public short specialOption;
   public int specialFlag;
   public byte[] specialBuf = new byte[0];
   public int specialBufSiz;
   public byte[] specialParmBuf = new byte[0];
   public int specialPbufSiz;

   public int waitEventMask;
   public int returnEventMask;
   public int timerDelay;
   public int timerFlag;
   public int cancelEventMask;

   public int logicalUID;
   public DeviceInfo devInfo;
   public EventQueueManager serviceEventQueueManager;
   public DeviceServiceAbstraction serviceAbstraction;
   public EventCallbacks callbackHandler;
}
