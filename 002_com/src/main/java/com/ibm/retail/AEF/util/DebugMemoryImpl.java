package com.ibm.retail.AEF.util;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DebugMemoryImpl is use to print out memory information over the RMI.
 * This is just for debugging purposes.
 */

public class DebugMemoryImpl extends AEFRemoteObject implements DebugMemory
{
   /** The return type for the JNI method we use */
   private static final short T_MEM = 3;

   /* Set up the logger for messaging */
   private static Log log = LogFactory.getLog(
      (DebugMemoryImpl.debugMemoryClass == null)
         ? (debugMemoryClass = loadClass("com.ibm.retail.AEF.util.DebugMemory"))
         : DebugMemoryImpl.debugMemoryClass);

   /** Bytes of free memory */
   private long systemFree;

   /** Bytes of total memory */
   private long systemTotal;

   /** Bytes of memory controlled by the Kernel */
   private long systemKernel;

   /** This is the buffer we use for communication between the C and Java code */
   private byte[] buffer = new byte[12];

   /** Enable or disable the logging */
   private boolean logEnabled;
      
   /** Read timeout for the remote object */
   public static int SOCKET_READ_TIMEOUT =
   AEFRemoteObject.getClientSocketReadTimeout(((DebugMemoryImpl.debugMemoryImplClass == null)
            ? (debugMemoryImplClass = loadClass("com.ibm.retail.AEF.util.DebugMemoryImpl"))
            : DebugMemoryImpl.debugMemoryImplClass)
          .getName());
   
   /** Connect timeout for the remote object */
   public static int SOCKET_CONNECT_TIMEOUT =
        AEFRemoteObject.getClientSocketConnectTimeout(((DebugMemoryImpl.debugMemoryImplClass == null)
                  ? (debugMemoryImplClass = loadClass("com.ibm.retail.AEF.util.DebugMemoryImpl"))
                  : DebugMemoryImpl.debugMemoryImplClass)
                .getName());


   /**
    * Port 0 lets RMI pick an anonymous port; the timeouts come from per-class settings.
    */
   public DebugMemoryImpl() throws RemoteException
   {
      super(0, SOCKET_READ_TIMEOUT, SOCKET_CONNECT_TIMEOUT);
   }

   public void setLogEnabled(boolean enable) throws RemoteException
   {
      logEnabled = enable;

      String logging = "DebugMemory Logging is ";
      if (enable)
      {
         logging += "enabled.";
      }
      else
      {
         logging += "disabled.";
      }
      log.info(logging);

   }

   public boolean isLogEnabled() throws RemoteException
   {
      return logEnabled;
   }

   /**
    * Runs the finalization routines
    */
   public void runFinalization() throws RemoteException
   {
      Runtime.getRuntime().runFinalization();
      if (logEnabled)
         log.info("Start finalization");
   }

   /**
    * Runs the garbage collector
    */
   public void gc() throws RemoteException
   {
      Runtime.getRuntime().gc();
      if (logEnabled)
         log.info("Start garbage collection");
   }

   /**
    * Gets the amount of free memory
    */
   public long freeJVMMemory() throws RemoteException
   {
      long free = Runtime.getRuntime().freeMemory();

      if (logEnabled)
         log.info("Free JVM Memory: " + free);

      return free;
   }

   /**
    * Gets the amount of used memory
    */
   public long usedJVMMemory() throws RemoteException
   {
      // Calls two logged methods, so with logging on three lines are written for one request;
      // total and free are read separately and may not match a single instant.
      long total = this.totalJVMMemory() - this.freeJVMMemory();

      if (logEnabled)
         log.info("Used JVM Memory: " + total);

      return total;

   }

   /**
    * Gets the max memory
    */
   public long maxJVMMemory() throws RemoteException
   {
      long max = Runtime.getRuntime().maxMemory();

      if (logEnabled)
         log.info("Max JVM Memory: " + max);

      return max;
   }

   /**
    * Gets the total memory currently allocated
    */
   public long totalJVMMemory() throws RemoteException
   {
      long total = Runtime.getRuntime().totalMemory();

      if (logEnabled)
         log.info("Total JVM Memory: " + total);

      return total;

   }

   /**
    * Gets the free amount of system memory
    */
   public long freeSystemMemory()
      throws RemoteException
   {
      this.getSystemMemory();

      if (logEnabled)
         log.info("Free System Memory: " + systemFree);

      return systemFree;
   }

   /**
    * Gets the used amount of system memory
    */
   public long usedSystemMemory()
      throws RemoteException
   {
      this.getSystemMemory();

      // Reads fields set by the call above, so the two values come from the same snapshot.
      long used = systemTotal - systemFree;
      
      if (logEnabled)
         log.info("Used System Memory: " + used);

      return used;
   }

   /**
    * Gets the amount of memory used by the kernel
    */
   public long usedKernelMemory()
      throws RemoteException
   {
      this.getSystemMemory();

      if (logEnabled)
         log.info("Used Kernel Memory: " + systemKernel);

      return systemKernel;
   }

   /**
    * Gets the total amount of system memory
    */
   public long totalSystemMemory()
      throws RemoteException
   {
      this.getSystemMemory();

      if (logEnabled)
         log.info("Total System Memory: " + systemTotal);

      return systemTotal;
   }

   /**
    * Logs a user initiated memory log dump request
    */
   public void dumpMemoryLog() throws RemoteException
   {

      // Only writes a marker at error level so it shows regardless of the logEnabled flag.
      log.error("User Initiated Dump of Memory Log");
  
   }

   /**
    * Gets the free amount of system memory using jni call
    */
   private void getSystemMemory()
   {
      try
      {
         // Fills the 12-byte buffer with three 4-byte values: free, total and kernel memory, in
         // that order at offsets 0, 4 and 8.
         Native4690.get(T_MEM, 0, buffer, buffer.length);
         
         systemFree = this.getSwappedUInt(buffer, 0);
         systemTotal = this.getSwappedUInt(buffer, 4);
         systemKernel = this.getSwappedUInt(buffer, 8);
      }
      catch (FlexosException fe)
      {
         // On a native failure all three values become -1, which callers receive as the result,
         // and usedSystemMemory then yields 0.
         systemFree = -1;
         systemTotal = -1;
         systemKernel = -1;
      }
   }

   /**
    * Reads a little-endian unsigned 32-bit value from the array
    */
   private long getSwappedUInt(byte[] array, int offset)
   {
      long value = 0;

      // Assembles bytes low first; for bytes 01 02 00 00 the result is 0x0201 = 513.
      for (int i = offset; i < 4 + offset; i++)
      {
         int temp = array[i] & 0xFF;
         temp = temp << ((i - offset) * 8);
         // Masking to 32 bits keeps byte 3 values of 0x80 or more from sign-extending, so the
         // result always lies in 0..4294967295.
         value = value | (temp & 0xFFFFFFFFL);
      }

      return value;
   }

   static Class debugMemoryClass;
   static Class debugMemoryImplClass;
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException x)
      {
         throw new NoClassDefFoundError(x.getMessage());
      }
   }
}
