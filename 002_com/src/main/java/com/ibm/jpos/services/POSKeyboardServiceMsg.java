package com.ibm.jpos.services;

/**
 * Descriptions of the terminal's POS keyboard services.
 */
public interface POSKeyboardServiceMsg
{
   /**
    * Fixed description and name strings for the keyboard service.
    */
   String IBMPOSKEYBOARD_DEVICE_SERVICE_DESCRIPTION = "IBM POS Keyboard Service";
   String IBMPOSKEYBOARD_PHYSICAL_DEVICE_DESCRIPTION = "IBM POS Keyboard";
   String IBMPOSKEYBOARD_PHYSICAL_DEVICE_NAME = "IBM POS Keyboard";
}
