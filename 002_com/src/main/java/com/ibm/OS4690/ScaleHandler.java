package com.ibm.OS4690;

/**
 * A marker type so ScaleParser can cast handlers; all behaviour comes from DMHandler.
 */
public interface ScaleHandler extends com.ibm.OS4690.DMHandler
{
   // No generic methods needed on Scale Devices
}
