/*
 * Totals files are byte arrays kept in a list whose slot index is the file handle minus one.
 * Deleting a file nulls its slot, and create refills the first empty slot. Free space is always
 * the totals size minus the lengths of the files still present. The transaction calls always fail.
 * Claim, release and the validation calls only check that the handle names an existing file. Every
 * method that reads or changes the list is synchronized on the emulator.
 */
package com.ibm.retail.AEF.io;

import java.util.ArrayList;

import jpos.HardTotalsConst;
import jpos.JposConst;
import jpos.JposException;
import jpos.config.JposEntry;
import jpos.loader.JposServiceInstance;
import jpos.services.HardTotalsService14;

/**
* Emulator of a JavaPOS hard totals service (the virtual HardTotals1 of a terminal
* without one): totals files held in memory, with no transactions and no error detection.
* The totals area is 64K, or the size given by the entry property "totalsSize".
**/
class HardTotalsEmulator extends DeviceEmulator implements HardTotalsService14
{
  static JposServiceInstance newInstance
    (
     String            logicalDeviceName,
     JposEntry         jposEntry
    )
    throws JposException
  {
    return new HardTotalsEmulator(jposEntry);
  }

  private HardTotalsEmulator(JposEntry jposEntry)
  {
    Object size = jposEntry == null ? null : jposEntry.getPropertyValue("totalsSize");
    // A missing entry or missing property gives 65536 bytes; otherwise the property value's text
    // is parsed, so "4096" gives a 4096-byte area.
    totalsSize = size == null ? 65536 : Integer.parseInt(size.toString());
  }

  public boolean getCapErrorDetection() { return false; }

  public boolean getCapSingleFile() { return false; }

  public boolean getCapTransactions() { return false; }

  public synchronized int getFreeData()
  {
    // Only live files count: with a 65536 area and files of 1000 and 24 bytes plus one deleted
    // slot, 64512 bytes are free.
    int used = 0;
    for (int i = 0; i < files.size(); i++)
      if (files.get(i) != null)
        used += ((TotalsFile)files.get(i)).data.length;
    return totalsSize - used;
  }

  public synchronized int getNumberOfFiles()
  {
    int n = 0;
    for (int i = 0; i < files.size(); i++)
      if (files.get(i) != null)
        n++;
    return n;
  }

  public int getTotalsSize() { return totalsSize; }

  public boolean getTransactionInProgress() { return false; }

  public void beginTrans() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }

  public void commitTrans() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }

  public void rollback() throws JposException { throw new JposException(JposConst.JPOS_E_ILLEGAL); }

  public void claimFile(int hTotalsFile, int timeout) throws JposException { file(hTotalsFile); }

  public void releaseFile(int hTotalsFile) throws JposException { file(hTotalsFile); }

  /** The handle of a new file is its index plus one. */
  public synchronized void create(String fileName, int[] hTotalsFile, int size, boolean errorDetection)
    throws JposException
  {
    // The name is checked before the size, so a duplicate name reports EXISTS even when the size
    // is also bad; a size equal to the free space still fits.
    if (indexOf(fileName) >= 0)
      throw new JposException(JposConst.JPOS_E_EXISTS);
    if (size <= 0)
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    if (size > getFreeData())
      throw new JposException(JposConst.JPOS_E_EXTENDED, HardTotalsConst.JPOS_ETOT_NOROOM);
    // With slots [A, null, C] the new file takes index 1 and handle 2, the handle the deleted file
    // had; only a full list grows.
    int index = files.indexOf(null);
    if (index < 0)
    {
      index = files.size();
      files.add(null);
    }
    files.set(index, new TotalsFile(fileName, size));
    // Handles start at 1, so 0 never names a file.
    hTotalsFile[0] = index + 1;
  }

  public synchronized void delete(String fileName) throws JposException
  {
    int index = indexOf(fileName);
    if (index < 0)
      throw new JposException(JposConst.JPOS_E_NOEXIST);
    // Nulling the slot instead of removing it keeps the indexes, and thus the handles, of later
    // files unchanged.
    files.set(index, null);
  }

  public synchronized void find(String fileName, int[] hTotalsFile, int[] size) throws JposException
  {
    int index = indexOf(fileName);
    if (index < 0)
      throw new JposException(JposConst.JPOS_E_NOEXIST);
    hTotalsFile[0] = index + 1;
    size[0] = ((TotalsFile)files.get(index)).data.length;
  }

  /** Index counts the existing files from 0. */
  public synchronized void findByIndex(int index, String[] fileName) throws JposException
  {
    // The counter drops only on live slots: with [A, null, C], index 1 finds C. A negative index
    // or one past the last file ends the loop and fails.
    for (int i = 0; i < files.size(); i++)
      if (files.get(i) != null && index-- == 0)
      {
        fileName[0] = ((TotalsFile)files.get(i)).name;
        return;
      }
    throw new JposException(JposConst.JPOS_E_ILLEGAL);
  }

  public synchronized void read(int hTotalsFile, byte[] data, int offset, int count) throws JposException
  {
    // The offset applies within the totals file; the caller's array is filled from its start.
    System.arraycopy(range(hTotalsFile, offset, count), offset, data, 0, count);
  }

  public synchronized void write(int hTotalsFile, byte[] data, int offset, int count) throws JposException
  {
    // The caller's bytes are taken from its array's start and land at the offset within the totals
    // file.
    System.arraycopy(data, 0, range(hTotalsFile, offset, count), offset, count);
  }

  public synchronized void setAll(int hTotalsFile, byte value) throws JposException
  {
    java.util.Arrays.fill(file(hTotalsFile).data, value);
  }

  public synchronized void rename(int hTotalsFile, String fileName) throws JposException
  {
    // The handle is checked first, so a bad handle reports ILLEGAL before any name clash can
    // report EXISTS.
    TotalsFile file = file(hTotalsFile);
    if (indexOf(fileName) >= 0)
      throw new JposException(JposConst.JPOS_E_EXISTS);
    file.name = fileName;
  }

  /**
   * No validation data are kept, so both validation calls only check the handle.
   */
  public void recalculateValidationData(int hTotalsFile) throws JposException { file(hTotalsFile); }

  public void validateData(int hTotalsFile) throws JposException { file(hTotalsFile); }

  private int indexOf(String fileName)
  {
    for (int i = 0; i < files.size(); i++)
      if (files.get(i) != null && ((TotalsFile)files.get(i)).name.equals(fileName))
        return i;
    return -1;
  }

  private TotalsFile file(int hTotalsFile) throws JposException
  {
    // Valid handles run from 1 to the list size, and the slot must not be a deleted one.
    if (hTotalsFile < 1 || hTotalsFile > files.size() || files.get(hTotalsFile - 1) == null)
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    return (TotalsFile)files.get(hTotalsFile - 1);
  }

  private byte[] range(int hTotalsFile, int offset, int count) throws JposException
  {
    byte[] data = file(hTotalsFile).data;
    // For a 10-byte file, offset 8 with count 2 passes, while count 3 fails.
    if (offset < 0 || count < 0 || offset + count > data.length)
      throw new JposException(JposConst.JPOS_E_ILLEGAL);
    return data;
  }

  private static class TotalsFile
  {
    String name;
    final byte[] data;

    TotalsFile(String name, int size)
    {
      this.name = name;
      this.data = new byte[size];
    }
  }

  private final int totalsSize;
  /** the files by handle - 1; a deleted file leaves null */
  private final ArrayList files = new ArrayList();
}
