// Stand-in for com.ibm.poss.Printer of the POS subsystem (POSS) device layer of the terminal OS.
package com.ibm.poss;

import jpos.JposConst;

/**
 * Stand-in for the printer interface of the POS subsystem (POSS) device layer of the
 * terminal OS: the error and state codes the printer services use, which they hand
 * on as JavaPOS error codes and compare with JavaPOS states.
 */
public interface Printer
{
    int E_ILLEGAL = JposConst.JPOS_E_ILLEGAL;
    int E_FAILURE = JposConst.JPOS_E_FAILURE;
    int E_TIMEOUT = JposConst.JPOS_E_TIMEOUT;
    int E_BUSY = JposConst.JPOS_E_BUSY;
    int E_EXTENDED = JposConst.JPOS_E_EXTENDED;

    int S_BUSY = JposConst.JPOS_S_BUSY;
}
