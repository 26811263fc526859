/*
 * Demonstrates a producer that opens the queue for a fixed path and then puts two text messages. A
 * full queue makes it print the error, wait five seconds and retry with no limit. Any other
 * DiskQException ends the JVM.
 */
package com.ibm.retail.di.service.diskq;

class DiskQListenerExample {

    public static void main (String fred []){
      DiskQListenerExample listener = new DiskQListenerExample();
      System.out.println("init");
      listener.initInterfaceMethod();
      System.out.println("send hello");
      listener.messageInterfaceMethod("Hello World".getBytes());
      System.out.println("send hello agiain");
      listener.messageInterfaceMethod("Hello World again".getBytes());
      System.out.println("done");
    }

    public void initInterfaceMethod(){
      try {
        // Any DiskQException from getEMEInstance or open ends the program.
        DiskQ.getEMEInstance("/SATINDQ.DAT").open();
      } catch (DiskQException dqe){
        System.out.println(dqe);
        System.exit(0);
      }
    }

   public void messageInterfaceMethod(byte[] message){
     boolean tryAgain = true;
     // The loop ends only after putMessage returns normally.
     while (tryAgain){
       try {
         DiskQ.getEMEInstance("/SATINDQ.DAT").putMessage(message);
         tryAgain = false;
       } catch (DiskQFullException fe){
          System.out.println(fe);
          System.out.println("Waiting 5 seconds");
          DiskQUtil.sleepSeconds(5L);
       } catch (DiskQException dqe){
          System.out.println(dqe);
          System.exit(0);
       }
     }
   }

}
