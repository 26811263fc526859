package com.ibm.jpos.services.ibmprinter;

/**
 * Marker a PrintDataVector queues between its print data (see its mode setters).
 */
class RotateSidewaysModeStartFlag
{
}
