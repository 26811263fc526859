/*
 * Single callback that is told about parse/decode data, with a raw flag.
 */
package com.ibm.retail.saf.wata.host.w3pos.simulator.msr.listener;

public interface ParseDecodeDataListener {

     public void notifyParseDecodeData(boolean raw);
}
