package com.ibm.jpos.services.OS4690;

/**
 * Values of the terminal's POS subsystem printer driver used by the MICR service.
 */
public interface PosDef4690
{
}
