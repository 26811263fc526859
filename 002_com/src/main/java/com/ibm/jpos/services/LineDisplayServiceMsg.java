/*
 * Constant strings for two line display kinds, a 2x20 alphanumeric display and a double-byte
 * all-points-addressable one; each kind has a service description, a physical device description
 * and a physical device name.
 */
package com.ibm.jpos.services;

/**
 * Descriptions of the terminal's line display services.
 */
public interface LineDisplayServiceMsg
{
   String IBMDISPLAY_ANOP20_DEVICE_SERVICE_DESCRIPTION = "IBM 2x20 Line Display Service";
   String IBMDISPLAY_ANOP20_PHYSICAL_DEVICE_DESCRIPTION = "IBM 2x20 Alphanumeric Operator Display";
   String IBMDISPLAY_ANOP20_PHYSICAL_DEVICE_NAME = "IBM ANOP 2x20 Display";
   String IBMDISPLAY_APA_DEVICE_SERVICE_DESCRIPTION = "IBM DBCS APA Line Display Service";
   String IBMDISPLAY_APA_PHYSICAL_DEVICE_DESCRIPTION = "IBM DBCS All Points Addressable Display";
   String IBMDISPLAY_APA_PHYSICAL_DEVICE_NAME = "IBM DBCS APA Display";
}
