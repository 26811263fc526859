package com.ibm.jpos.services.ibmprinter;

/**
 * The id of the last output cleared in asynchronous mode (the PrintDataVectors lock it).
 */
class ClearedOutputId
{
   /**
    * Not final and with no lock of its own, so every read and write must happen under the holders'
    * lock.
    */
   int id;

   ClearedOutputId(int id)
   {
      this.id = id;
   }
}
