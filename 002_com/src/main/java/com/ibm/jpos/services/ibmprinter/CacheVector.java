package com.ibm.jpos.services.ibmprinter;

import java.util.Vector;

/**
 * The bitmaps (setBitmap) and logo messages (setLogo) of a printer service, found by type,
 * station and number. Messages are kept with station -1.
 */
public class CacheVector extends Vector
{
   public static final int BITMAP = 1;
   public static final int MESSAGE = 2;

   public synchronized CacheVectorEntry get(int type, int station, int index)
   {
      // Linear search; the first match is returned, or null when none matches.
      for (int i = 0; i < size(); i++) {
         CacheVectorEntry e = (CacheVectorEntry) elementAt(i);
         if (e.type == type && e.station == station && e.index == index)
            return e;
      }
      return null;
   }

   /** Puts the entry in place of one of the same type, station and number. */
   public synchronized void put(CacheVectorEntry entry)
   {
      // get is reentered under the same lock, so lookup, removal and add cannot interleave with
      // other synchronized calls; the new entry always goes to the end.
      CacheVectorEntry old = get(entry.type, entry.station, entry.index);
      if (old != null)
         removeElement(old);
      addElement(entry);
   }

   public synchronized void setDownloaded(int type, int station, int index, boolean downloaded)
   {
      CacheVectorEntry e = get(type, station, index);
      // Does nothing when no entry matches.
      if (e != null)
         e.downloaded = downloaded;
   }
}
