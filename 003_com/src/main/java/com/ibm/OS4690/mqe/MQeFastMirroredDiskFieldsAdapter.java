package com.ibm.OS4690.mqe;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds no behavior beyond the parent adapter; it only sets up its own logger.
 */
public class MQeFastMirroredDiskFieldsAdapter extends MQeMirroredDiskFieldsAdapter 
{ 
  static String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2002.\n\n";
  
  static Log logger = LogFactory.getLog(MQeFastMirroredDiskFieldsAdapter.class);

    public MQeFastMirroredDiskFieldsAdapter() {
    }
    
}
