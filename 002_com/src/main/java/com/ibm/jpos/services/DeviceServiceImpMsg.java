package com.ibm.jpos.services;

/**
 * Messages of the exceptions thrown while the service implementation is created.
 */
public interface DeviceServiceImpMsg
{
   /**
    * Used for every failure to locate or call createImp, not only a missing class.
    */
   String IMPCLASS_NOT_FOUND_MSG = "Service implementation class not found";
   String IMPCLASS_NOT_COMPLIANT_MSG = "Service implementation class has no constructor taking a DeviceServiceAbstraction";
   /**
    * Used when createImp itself throws something other than a JposException.
    */
   String IMPCLASS_INSTANTIATION_ERROR_MSG = "Service implementation could not be created";
}
