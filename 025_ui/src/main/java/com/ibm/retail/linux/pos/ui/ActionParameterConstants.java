/*
 * Shared string constants for list actions, file storage kinds and activation states; BaseAction
 * implements this interface to use them unqualified.
 */
package com.ibm.retail.linux.pos.ui;

public interface ActionParameterConstants
{
  String LIST_LIST    = "LIST";
  String LIST_NEW     = "NEW";
  String LIST_RENAME  = "RENAME";

  String FILES_HARD_DRIVE = "HardDrive"; 
  String FILES_PARTITION = "Partition";
  String FILES_RAM_DRIVE = "RAMDrive";

  String ACTIVATION_ACTIVATION = "Activation";
  String ACTIVATION_INACTIVE   = "Inactive";
  String ACTIVATION_ARCHIVE    = "Archive";
}
