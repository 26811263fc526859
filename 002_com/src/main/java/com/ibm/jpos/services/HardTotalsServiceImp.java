/*
 * Declares the totals-file operations that HardTotalsService forwards after its enabled check; an
 * implementation performs them on the device.
 */
package com.ibm.jpos.services;

import jpos.JposException;

/**
 * The HardTotals calls of a service implementation.
 */
public interface HardTotalsServiceImp extends DeviceServiceImp
{
   void beginTrans() throws JposException;

   void claimFile(int fileID, int timeout) throws JposException;

   void commitTrans() throws JposException;

   /**
    * Following the JavaPOS convention for output values, fileID carries the new file's handle back
    * to the caller in its first element.
    */
   void create(String fileInfo, int[] fileID, int totalSize, boolean initialize) throws JposException;

   void delete(String fileInfo) throws JposException;

   /**
    * fileID and totalSize are likewise output arrays, filled for the file that fileInfo names.
    */
   void find(String fileInfo, int[] fileID, int[] totalSize) throws JposException;

   void findByIndex(int index, String[] fileInfo) throws JposException;

   void read(int fileID, byte[] buffer, int offset, int num) throws JposException;

   void recalculateValidationData(int fileID) throws JposException;

   void releaseFile(int fileID) throws JposException;

   void rename(int fileID, String newFileInfo) throws JposException;

   void rollback() throws JposException;

   void setAll(int fileID, byte filler) throws JposException;

   void validateData(int fileID) throws JposException;

   void write(int fileID, byte[] buffer, int offset, int num) throws JposException;
}
