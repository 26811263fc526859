package com.ibm.retail.si.mgmt.xfer.stream;

import com.ibm.retail.si.mgmt.Version;

import java.io.IOException;

/**
 * The MBean interface for administration and control of the file
 * transfer server.
 */
public interface RMAFileTransferServerMBean 
{
  public static final String COPYRIGHT = Version.IBM_COPYRIGHT_SHORT;

  /**
   * Used as the Id key of the object name.
   */
  public static final String OBJECT_NAME_ID = "RMAFileTransferServer";
  /**
   * The string starts with a colon, so a domain is meant to be put in front of it to form the full
   * ObjectName.
   */
  public static final String OBJECT_NAME_BASE = ":SIFMBean=true,SIFComponent=MGMT" + 
      ",SIFType=FileTransfer,Id=" + OBJECT_NAME_ID;;

  
  /*
   * Start the server
   */
  public void start() throws IOException;
  
  /*
   * Stop the server
   */
  public void stop() throws IOException;
  
  
  public boolean isActive();
}
