/*
 * Holds fixed description and name strings for two printer models: a service description, a
 * physical device description and a physical device name for each.
 */
package com.ibm.jpos.services;

/**
 * Descriptions of the terminal's printer services.
 */
public interface POSPrinterServiceMsg
{
   String IBM4610_DEVICE_SERVICE_DESCRIPTION = "IBM 4610 POS Printer Service";
   String IBM4610_PHYSICAL_DEVICE_DESCRIPTION = "IBM 4610 SureMark POS Printer";
   String IBM4610_PHYSICAL_DEVICE_NAME = "IBM 4610 Printer";
   String IBM4689_DEVICE_SERVICE_DESCRIPTION = "IBM 4689 POS Printer Service";
   String IBM4689_PHYSICAL_DEVICE_DESCRIPTION = "IBM 4689 Thermal POS Printer";
   String IBM4689_PHYSICAL_DEVICE_NAME = "IBM 4689 Printer";
}
