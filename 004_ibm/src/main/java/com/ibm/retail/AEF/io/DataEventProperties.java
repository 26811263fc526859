package com.ibm.retail.AEF.io;

import java.io.Serializable;

import jpos.events.DataEvent;

/**
* Simple container for DataEvent properties that need to be communicated from
* a DeviceManager to its DeviceAccessors.
**/
class DataEventProperties implements Serializable
{
  private int status;


  /**
   * Only the status is copied, so this object can be serialized without the event or its source.
   */
  DataEventProperties(DataEvent dataEvent)
  {
    status = dataEvent.getStatus();
  }


  int getStatus()
  {
    return status;
  }
}
