package com.ibm.jpos.services.ibmprinter;

/**
 * Held by the printer services for map mode conversions; they convert with their own methods
 * (convertFromMapModeToMicrons and its reverse).
 */
public class MapModeCalculator
{
}
